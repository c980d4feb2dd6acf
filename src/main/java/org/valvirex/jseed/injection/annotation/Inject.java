/*
 * Marker for methods, fields and constructors, retained at run time so reflection can detect it.
 */
package org.valvirex.jseed.injection.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(value = { ElementType.METHOD, ElementType.FIELD,
		ElementType.CONSTRUCTOR })
public @interface Inject {
}
