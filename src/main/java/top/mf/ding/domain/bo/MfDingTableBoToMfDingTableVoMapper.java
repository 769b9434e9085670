/*
 * Declares the MapStruct mapper from MfDingTableBo to MfDingTableVo, with its two convert methods
 * inherited from BaseMapper.
 */
package top.mf.ding.domain.bo;

import io.github.linpeilie.AutoMapperConfig__377;
import io.github.linpeilie.BaseMapper;

import org.mapstruct.Mapper;

import top.mf.ding.domain.vo.MfDingTableVo;

@Mapper(config = AutoMapperConfig__377.class, uses ={}, imports ={})
public interface MfDingTableBoToMfDingTableVoMapper extends BaseMapper<MfDingTableBo, MfDingTableVo> {

}
