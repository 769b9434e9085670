package top.mf.ding.domain;

import io.github.linpeilie.AutoMapperConfig__377;
import io.github.linpeilie.BaseMapper;

import org.mapstruct.Mapper;

import top.mf.ding.domain.bo.MfDingColumnBoToMfDingColumnMapper;
import top.mf.ding.domain.vo.MfDingColumnVo;
import top.mf.ding.domain.vo.MfDingColumnVoToMfDingColumnMapper;

/**
 * Mapper接口
 */
@Mapper(
    config = AutoMapperConfig__377.class,
    uses = {MfDingColumnBoToMfDingColumnMapper.class, MfDingColumnVoToMfDingColumnMapper.class, MfDingColumnToMfDingColumnBoMapper.class},
    imports = {}
)
public interface MfDingColumnToMfDingColumnVoMapper extends BaseMapper<MfDingColumn, MfDingColumnVo> {
}
