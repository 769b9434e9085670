/*
 * One row of mf_ding_table: the Yida app and form whose fields are read, and the Java class name
 * that code generation uses, as in the tests where className Customer yields Customer.java.
 * MyBatis-Plus maps these camelCase fields to underscore columns by default, and @TableId marks id
 * as the key.
 */
package top.mf.ding.domain;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 对象 mf_ding_table
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("mf_ding_table")
public class MfDingTable extends BaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * 主键
     */
    @TableId(value = "id")
    private Long id;

    /**
     * 表名
     */
    private String tableName;

    /**
     * 应用key
     */
    private String appKey;

    /**
     * 应用密钥
     */
    private String appSecret;

    /**
     * 应用编码
     */
    private String appType;

    /**
     * 应用秘钥
     */
    private String systemToken;

    /**
     * 表单id
     */
    private String formid;

    /**
     * java类名
     */
    private String className;
}
