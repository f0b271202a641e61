/*
 * Marks a type or method with an optional name string, empty by default, and keeps it at runtime
 * so it can be read by reflection.
 */
package run.kit.service.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 可定义名称作为Service类型与名称的映射
 *
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface ServiceMapping {

    String value() default "";

}
