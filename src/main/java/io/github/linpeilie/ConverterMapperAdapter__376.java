/*
 * Spring component that holds an autowired Converter and declares no methods of its own.
 */
package io.github.linpeilie;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ConverterMapperAdapter__376 {

    @Autowired
    private Converter converter;
}
