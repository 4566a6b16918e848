/*
 * Declares an annotation kept at runtime for fields, holding one string value that falls back to
 * the constant defaultValue when a use sets none.
 */
package com.cyvozo.lib.common.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 字段配置注解，用于成员域
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface FieldOption {
    String defaultValue = "default_value";

    /**
     * @return 配置的值，默认为 {@link FieldOption#defaultValue}
     */
    String value() default defaultValue;
}
