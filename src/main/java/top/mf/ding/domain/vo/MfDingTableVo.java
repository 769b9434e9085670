package top.mf.ding.domain.vo;

import io.github.linpeilie.annotations.AutoMapper;

import java.io.Serializable;

import lombok.Data;
import top.mf.ding.domain.MfDingTable;

/**
 * View object for one Yida form table.
 */
@Data
@AutoMapper(target = MfDingTable.class)
public class MfDingTableVo implements Serializable
{
   /**
    * AutoMapper targets the entity here, so field names must stay the same as in MfDingTable for
    * the generated conversion.
    */
   private static final long serialVersionUID=1L;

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
