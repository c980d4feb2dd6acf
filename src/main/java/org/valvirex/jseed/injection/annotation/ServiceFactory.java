/*
 * Marker for methods only, retained at run time so reflection can find it.
 */
package org.valvirex.jseed.injection.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(value = ElementType.METHOD)
public @interface ServiceFactory {

}
