package com.netease.nimlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * RUNTIME retention keeps the annotation readable through reflection.
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface ResponseType {
    // Responses name their packet in one of three forms: command/types, serviceId/commandIds or
    // type/codes.
    byte command() default 0;
    String[] types() default {};
    byte serviceId() default 0;
    String[] commandIds() default {};
    byte type() default 0;
    String[] codes() default {};
}
