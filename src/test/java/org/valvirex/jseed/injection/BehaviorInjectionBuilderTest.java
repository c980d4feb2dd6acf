/*
 * Tests BehaviorInjectionBuilder end to end on two nested fixtures. An annotated abstract getter
 * gains a backing field and setter in the generated subclass. A class without annotations still
 * yields a distinct subclass that keeps inherited behaviour.
 */
package org.valvirex.jseed.injection;

import java.lang.reflect.Method;

import org.valvirex.jseed.ServiceStore;
import org.valvirex.jseed.injection.annotation.ServiceFactory;
import org.junit.Assert;
import org.junit.Test;

public class BehaviorInjectionBuilderTest {
    @Test
    public void testInjectService() throws Exception {
        ServiceStore store = new ServiceStore();

        BehaviorInjectionBuilder injectionBuilder = new BehaviorInjectionBuilder(store);

        Class<AbstractClass> javaClass = injectionBuilder.inject(AbstractClass.class);

        AbstractClass object = javaClass.newInstance();
        // setService exists only on the generated class, so it is found reflectively.
        Method method = javaClass.getMethod("setService", String.class);

        method.invoke(object, "message");

        // The value given to the setter is what the annotated getter returns.
        Assert.assertEquals("message", object.getService());
    }

    @Test
    public void testNoAbstractMethods() throws Exception {
        BehaviorInjectionBuilder injectionBuilder = new BehaviorInjectionBuilder(new ServiceStore());

        Class<ConcreteClass> javaClass = injectionBuilder.inject(ConcreteClass.class);

        // A new subclass is produced even with no annotated methods, and getValue is inherited
        // unchanged.
        Assert.assertNotEquals(ConcreteClass.class, javaClass);
        Assert.assertEquals("original", javaClass.newInstance().getValue());
    }

    public static abstract class AbstractClass {
        @ServiceFactory
        public abstract String getService();
    }

    public static class ConcreteClass {
        public String getValue() {
            return "original";
        }
    }

}
