/*
 * Runtime annotation for types, with an optional string value that defaults to empty.
 */
package run.kit.extension;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public
@interface Extension
{
	String value() default "";
}
