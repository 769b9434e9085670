/*
 * Stand-in for the yida library's YidaUtil (io.github.mufengzz.yida), which no registry serves.
 * Each Yida component is a class that holds the component's value as its one declared field.
 */
package io.github.mufengzz.yida.util;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YidaUtil {

    private static final Map<String, Class<?>> COMPONENTS = new HashMap<>();

    static {
        for (Class<?> component : YidaUtil.class.getDeclaredClasses()) {
            COMPONENTS.put(component.getSimpleName(), component);
        }
    }

    /**
     * The class of a Yida component by its componentName, or null for a component this doesn't know.
     */
    public static Class<?> getComponentClass(String componentName) {
        return COMPONENTS.get(componentName);
    }

    public static class TextField { private String value; }

    public static class TextareaField { private String value; }

    public static class SelectField { private String value; }

    public static class RadioField { private String value; }

    public static class ImageField { private String value; }

    public static class Attachment { private String value; }

    public static class DigitalSignatureField { private String value; }

    public static class NumberField { private Double value; }

    public static class DateField { private Date value; }

    public static class CheckboxField { private List<String> value; }

    public static class MultiSelectField { private List<String> value; }

    public static class EmployeeField { private List<String> value; }

    public static class TableField { private List<Map<String, Object>> value; }
}
