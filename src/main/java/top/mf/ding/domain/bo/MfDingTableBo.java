package top.mf.ding.domain.bo;

import io.github.linpeilie.annotations.AutoMapper;

import lombok.Data;
import lombok.EqualsAndHashCode;
import top.mf.ding.domain.BaseEntity;
import top.mf.ding.domain.vo.MfDingTableVo;

/**
 * Business object for one Yida form table.
 */
@EqualsAndHashCode(callSuper = true)
@Data
@AutoMapper(target = MfDingTableVo.class)
public class MfDingTableBo extends BaseEntity
{

    /** 主键 */
    private Long id;

    /** 表名 */
    private String tableName;

    /** 应用key */
    private String appKey;

    /** 应用密钥 */
    private String appSecret;

    /** 应用编码 */
    private String appType;

    /** 应用秘钥 */
    private String systemToken;

    /** 表单id */
    private String formid;

    /** java类名 */
    private String className;
}
