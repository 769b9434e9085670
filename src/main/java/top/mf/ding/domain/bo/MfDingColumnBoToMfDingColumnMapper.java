/*
 * Declares the MapStruct mapper from MfDingColumnBo to MfDingColumn;
 * MfDingColumnBoToMfDingColumnMapperImpl supplies the two convert methods it inherits from
 * BaseMapper.
 */
package top.mf.ding.domain.bo;

import io.github.linpeilie.AutoMapperConfig__377;
import io.github.linpeilie.BaseMapper;

import org.mapstruct.Mapper;

import top.mf.ding.domain.MfDingColumn;
import top.mf.ding.domain.MfDingColumnToMfDingColumnBoMapper;

@Mapper(config = AutoMapperConfig__377.class, uses = MfDingColumnToMfDingColumnBoMapper.class, imports ={})
public interface MfDingColumnBoToMfDingColumnMapper extends BaseMapper<MfDingColumnBo, MfDingColumn> {

}
