/*
 * Shared MapStruct settings for the Ding table and column mappers. Generated mappers use the
 * spring-lazy component model, ignore unmapped target properties, and have builders disabled so
 * targets are constructed directly. The uses list puts the converter adapter and seven entity, Bo
 * and Vo mappers within reach of the generated code.
 */
package io.github.linpeilie;

import org.mapstruct.Builder;
import org.mapstruct.MapperConfig;
import org.mapstruct.ReportingPolicy;

import top.mf.ding.domain.MfDingColumnToMfDingColumnBoMapper;
import top.mf.ding.domain.MfDingColumnToMfDingColumnVoMapper;
import top.mf.ding.domain.MfDingTableToMfDingTableVoMapper;
import top.mf.ding.domain.bo.MfDingColumnBoToMfDingColumnMapper;
import top.mf.ding.domain.bo.MfDingTableBoToMfDingTableVoMapper;
import top.mf.ding.domain.vo.MfDingColumnVoToMfDingColumnMapper;
import top.mf.ding.domain.vo.MfDingTableVoToMfDingTableMapper;

/**
 * Any mapper named in this uses list can be called by generated methods to convert nested
 * properties between the listed table and column types.
 */
@MapperConfig(
    componentModel = "spring-lazy",
    uses = {
        ConverterMapperAdapter__376.class,
        MfDingColumnVoToMfDingColumnMapper.class,
        MfDingColumnBoToMfDingColumnMapper.class,
        MfDingTableVoToMfDingTableMapper.class,
        MfDingTableBoToMfDingTableVoMapper.class,
        MfDingTableToMfDingTableVoMapper.class,
        MfDingColumnToMfDingColumnVoMapper.class,
        MfDingColumnToMfDingColumnBoMapper.class
    },
    unmappedTargetPolicy = ReportingPolicy.IGNORE,
    builder = @Builder(
        buildMethod = "build",
        disableBuilder = true
    )
)
public interface AutoMapperConfig__376 {
}
