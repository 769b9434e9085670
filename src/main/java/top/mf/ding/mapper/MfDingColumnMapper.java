package top.mf.ding.mapper;

import top.mf.ding.domain.MfDingColumn;
import top.mf.ding.domain.vo.MfDingColumnVo;
import top.mf.ding.helper.BaseMapperPlus;

/**
 * 钉钉组件字段Mapper接口
 *
 */
public interface MfDingColumnMapper extends BaseMapperPlus<MfDingColumn, MfDingColumnVo> {
}
