package top.mf.ding.domain;

import io.github.linpeilie.AutoMapperConfig__377;
import io.github.linpeilie.BaseMapper;

import org.mapstruct.Mapper;

import top.mf.ding.domain.bo.MfDingTableBoToMfDingTableVoMapper;
import top.mf.ding.domain.vo.MfDingTableVo;
import top.mf.ding.domain.vo.MfDingTableVoToMfDingTableMapper;

/**
 * Mapper接口
 */
@Mapper(
    config = AutoMapperConfig__377.class,
    uses = {MfDingTableBoToMfDingTableVoMapper.class, MfDingTableVoToMfDingTableMapper.class},
    imports = {}
)
public interface MfDingTableToMfDingTableVoMapper extends BaseMapper<MfDingTable, MfDingTableVo> {
}
