package top.mf.ding.mapper;

import top.mf.ding.domain.MfDingTable;
import top.mf.ding.domain.vo.MfDingTableVo;
import top.mf.ding.helper.BaseMapperPlus;

/**
 * 钉钉表Mapper接口
 *
 */
public interface MfDingTableMapper extends BaseMapperPlus<MfDingTable, MfDingTableVo> {
}
