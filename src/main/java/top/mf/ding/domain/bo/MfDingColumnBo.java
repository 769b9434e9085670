/*
 * Holds one column's fields as a business object that extends BaseEntity, so it also carries the
 * shared base fields; the AutoMapper annotation pairs it with MfDingColumn for conversion.
 */
package top.mf.ding.domain.bo;

import io.github.linpeilie.annotations.AutoMapper;

import lombok.Data;
import lombok.EqualsAndHashCode;

import top.mf.ding.domain.BaseEntity;
import top.mf.ding.domain.MfDingColumn;

@EqualsAndHashCode(callSuper = true)
@Data
@AutoMapper(target = MfDingColumn.class)
public class MfDingColumnBo extends BaseEntity
{

    /**
     * Copied straight to MfDingColumn; tableId below is a String here and is parsed to a Long on
     * conversion.
     */
    private Long id;

    /** 组件文本翻译 */
    private String componentCh;

    /** 组件字段名称 */
    private String componentFieldId;

    /** 对应java类的字段名 */
    private String javaFieldName;

    /** 表ID */
    private String tableId;

    /** 父组件ID */
    private Long parentId;

    /** 无选项，则为文本框，否则为select */
    private Boolean hasSelect;

    /** 简化对应java类型 */
    private String simpleType;

    /** 对应原java类型string,list<string> */
    private String originType;


}
