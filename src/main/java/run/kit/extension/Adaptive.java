package run.kit.extension;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Adaptive.<br>
 * On a class: marks the hand-written adaptive implementation of an extension interface, the one
 * {@link Extensions#getAdaptiveExtension()} returns. It picks the real extension per call, e.g.
 * from a parameter of the location. On a method: documents that the method is adaptive; value
 * names the location parameters the choice is made from, e.g. {@code @Adaptive("proxy")}.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD})
public
@interface Adaptive
{
	String[] value() default {};
}
