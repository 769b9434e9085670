/*
 * Shared MapStruct settings: generated mappers use the spring-lazy component model, may call the
 * converter adapter, ignore unmapped target properties and bypass builders.
 */
package io.github.linpeilie;

import org.mapstruct.Builder;
import org.mapstruct.MapperConfig;
import org.mapstruct.ReportingPolicy;

@MapperConfig(
    componentModel = "spring-lazy",
    uses = {
        ConverterMapperAdapter__377.class
    },
    unmappedTargetPolicy = ReportingPolicy.IGNORE,
    builder = @Builder(
        buildMethod = "build",
        disableBuilder = true
    )
)
public interface AutoMapperConfig__377 {
}
