/*
 * Declares the MapStruct mapper from MfDingTableVo to MfDingTable, built on the
 * AutoMapperConfig__377 config and the two convert methods of BaseMapper.
 */
package top.mf.ding.domain.vo;

import io.github.linpeilie.AutoMapperConfig__377;
import io.github.linpeilie.BaseMapper;

import org.mapstruct.Mapper;

import top.mf.ding.domain.MfDingTable;
import top.mf.ding.domain.MfDingTableToMfDingTableVoMapper;
import top.mf.ding.domain.bo.MfDingTableBoToMfDingTableVoMapper;

/**
 * The uses list names two other table mappers, but the implementation copies each field directly
 * without calling them.
 */
@Mapper(config = AutoMapperConfig__377.class, uses = {MfDingTableBoToMfDingTableVoMapper.class,MfDingTableToMfDingTableVoMapper.class}, imports ={})
public interface MfDingTableVoToMfDingTableMapper extends BaseMapper<MfDingTableVo, MfDingTable> {

}
