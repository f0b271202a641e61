/*
 * Runtime annotation for types and methods that carries group names, an order number and value
 * strings; the nested Active interface tests a set of names.
 */
package run.kit.extension;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Activated.<br>
 *
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD})
public
@interface Activated
{
	public
	interface Active
	{
		boolean isActive(String[] names);
	}

	String[] group() default {};

	int order() default 0;

	String[] value() default {};
}
