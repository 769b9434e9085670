/*
 * Declares the MapStruct mapper from MfDingColumnVo to MfDingColumn;
 * MfDingColumnVoToMfDingColumnMapperImpl supplies the two convert methods it inherits from
 * BaseMapper.
 */
package top.mf.ding.domain.vo;

import io.github.linpeilie.AutoMapperConfig__377;
import io.github.linpeilie.BaseMapper;

import org.mapstruct.Mapper;

import top.mf.ding.domain.MfDingColumn;
import top.mf.ding.domain.MfDingColumnToMfDingColumnVoMapper;

@Mapper(config = AutoMapperConfig__377.class, uses = MfDingColumnToMfDingColumnVoMapper.class, imports ={})
public interface MfDingColumnVoToMfDingColumnMapper extends BaseMapper<MfDingColumnVo, MfDingColumn> {

}
