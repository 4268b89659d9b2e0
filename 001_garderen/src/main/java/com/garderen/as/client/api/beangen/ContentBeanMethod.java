package com.garderen.as.client.api.beangen;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method of a content bean that the bean factories expose; convert says whether its
 * result is converted to a bean. Kept at run time, where the factories read it by reflection.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ContentBeanMethod {
    boolean convert() default false;
}
