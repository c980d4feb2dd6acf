/*
 * Builds a generated subclass of a given class in which each yielded method annotated with
 * ServiceFactory returns a new private field, filled through a generated setter. Each inject call
 * starts a new ClassWriter, hands it the methods MethodIterator yields, then loads the class.
 */
package org.valvirex.jseed.injection;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

import org.valvirex.jseed.ServiceStore;
import org.valvirex.jseed.injection.annotation.ServiceFactory;

public class BehaviorInjectionBuilder {
    private ClassWriter javaWriter;

    public BehaviorInjectionBuilder(ServiceStore store) {

    }

    public <T> Class<T> inject(Class<T> javaClass) {
        javaWriter = new ClassWriter(javaClass);
        MethodIterator iterator = new MethodIterator(javaClass);
        for (Method each : iterator) {
            injectMethods(each);
        }

        return javaWriter.toJavaClass();
    }

    private void injectMethods(Method method) {
        for (Annotation each : method.getAnnotations()) {
            if (each.annotationType().equals(ServiceFactory.class)) {
                // Drops three characters, so getService gives field Service and setter setService.
                String property = method.getName().substring(3);
                javaWriter.addSetterMethod(property, method.getReturnType());
                javaWriter.writeBody(method, String.format("{ return %s; }", property));
            }
        }
    }
}
