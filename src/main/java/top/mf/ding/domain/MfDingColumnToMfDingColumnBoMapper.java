package top.mf.ding.domain;

import io.github.linpeilie.AutoMapperConfig__377;
import io.github.linpeilie.BaseMapper;

import org.mapstruct.Mapper;

import top.mf.ding.domain.bo.MfDingColumnBo;
import top.mf.ding.domain.bo.MfDingColumnBoToMfDingColumnMapper;
import top.mf.ding.domain.vo.MfDingColumnVoToMfDingColumnMapper;

/**
 * Mapper接口
 */
@Mapper(
    config = AutoMapperConfig__377.class,
    uses = {MfDingColumnBoToMfDingColumnMapper.class, MfDingColumnVoToMfDingColumnMapper.class, MfDingColumnToMfDingColumnVoMapper.class},
    imports = {}
)
public interface MfDingColumnToMfDingColumnBoMapper extends BaseMapper<MfDingColumn, MfDingColumnBo> {
}
