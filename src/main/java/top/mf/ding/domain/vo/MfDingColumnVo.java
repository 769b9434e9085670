/*
 * Serializable view object for one column, with the same column fields as MfDingColumnBo but no
 * base-entity fields; AutoMapper pairs it with MfDingColumn.
 */
package top.mf.ding.domain.vo;

import io.github.linpeilie.annotations.AutoMapper;

import java.io.Serializable;

import lombok.Data;

import top.mf.ding.domain.MfDingColumn;

@Data
@AutoMapper(target = MfDingColumn.class)
public class MfDingColumnVo implements Serializable
{
   private static final long serialVersionUID=1L;

   /**
    * Copied as is; tableId below stays a String and is parsed to a Long when mapped to
    * MfDingColumn.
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
