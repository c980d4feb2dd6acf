/*
 * Tests ServiceStore binding, lookup, counting and error messages, with classes as keys and
 * instances, classes or ServiceBuilder objects as services. Failing calls are checked for exact
 * exception type and message. Each test gets a fresh store from setUp, and helpers replace it
 * again, so no bindings carry over between tests.
 */
package org.valvirex.jseed;

import java.util.Date;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class ServiceStoreTest {
    /**
     * service and key are set by givenServiceStoreWithService; keyClass and serviceClass are set
     * by givenBinding and read by thenExceptionShouldBe.
     */
    private Object    service;
    private ServiceStore store;
    private Class<Object> key;
    private Class<?>  keyClass;
    private Class<?>  serviceClass;

    @Before
    public void setUp() {
        store = new ServiceStore();
    }

    @Test
    public void testInjectionThroughStore() {
        //register type
        store.bind(String.class, "bob");

        // Binds the key to a class rather than an instance; get is then expected to return a
        // Person object.
        store.bind(Person.class, Person.class);

        Assert.assertTrue(store.hasService(Person.class));
        Assert.assertTrue(store.get(Person.class) instanceof Person);
    }

    @Test
    public void testNotGivenBinding() {
        store.bind(String.class, "bob");

        // create is expected to build a Person even though Person itself was never bound.
        Assert.assertNotNull(store.create(Person.class));
    }

    @Test
    public void testRuntimeValidation() {
        store = new ServiceStore();
        store.bind(ComplexPerson.class, new ServiceBuilder(ComplexPerson.class, "name", 13, new Date()));

        Assert.assertNotNull(store.get(ComplexPerson.class));
        Assert.assertTrue(store.get(ComplexPerson.class) instanceof ComplexPerson);

        try {
            // A builder for String under the Person key must fail at bind time, with both class
            // names in the message.
            store.bind(Person.class, new ServiceBuilder(String.class, "bad service"));
            Assert.fail();
        } catch (IllegalArgumentException iae) {
            Assert.assertEquals("The bound service java.lang.String does not match the key type org.valvirex.jseed.Person", iae.getMessage());
        }
    }

    @Test
    public void testInjectionInvalidArgumentsInStore() {
        givenBinding(null, Person.class);
        thenExceptionShouldBe("Key to be bound cannot be null");

        givenBinding(Person.class, null);
        thenExceptionShouldBe("org.valvirex.jseed.Person cannot be bound to a null service");

        // givenBinding replaces the store, then Person is bound directly, so the helper's second
        // bind of the same key meets the duplicate check.
        givenBinding(Person.class, Person.class);
        store.bind(String.class, "person.name");
        store.bind(Person.class, Person.class);
        thenExceptionShouldBe("org.valvirex.jseed.Person has already been bound");

    }

    private void givenBinding(Class<?> key, Class<?> service) {
        keyClass = key;
        serviceClass = service;
        store = new ServiceStore();
    }

    private void thenExceptionShouldBe(String message) {
        try {
            // The casts let one helper pass null or any class through the typed bind; both
            // exception types are accepted because only the message is compared.
            store.bind((Class<Person>) keyClass, (Class<Person>) serviceClass);
            Assert.fail();
        } catch (IllegalArgumentException iae) {
            Assert.assertEquals(message, iae.getMessage());
        } catch (IllegalStateException iae) {
            Assert.assertEquals(message, iae.getMessage());
        }
    }

    @Test
    public void testServiceNotAdded() {
        givenEmptyServiceStore();

        // When we do not have any services (which is by default at beginning)
        Assert.assertFalse(store.hasService(Object.class));
        // A new store holds no bindings, so count is zero.
        Assert.assertEquals(0, store.count());
    }

    private void givenEmptyServiceStore() {
        store = new ServiceStore();
    }

    @Test
    public void testAddService() {
        givenServiceStoreWithService();

        // When_a_service_with_random_object_is_added
        Assert.assertTrue(store.hasService(key));

        // Then boundaries should be checked
        try {
            store.bind(null, new Object());
            Assert.fail();
        } catch (IllegalArgumentException ae) {
            Assert.assertEquals("Key to be bound cannot be null", ae.getMessage());
        }

        try {
            // The key is rejected even with a different instance, so rebinding needs a new store.
            store.bind(key, new Object());
            Assert.fail();
        } catch (IllegalArgumentException se) {
            Assert.assertEquals("java.lang.Object has already been bound", se.getMessage());
        }

        try {
            // The cast picks the instance overload of bind, so null reaches it as the service.
            store.bind(Integer.class, (Integer) null);
            Assert.fail();
        } catch (IllegalArgumentException iae) {
            Assert.assertEquals("java.lang.Integer cannot be bound to a null service", iae.getMessage());
        }
    }

    private void givenServiceStoreWithService() {
        store = new ServiceStore();
        key = Object.class;
        service = new Object();

        // when
        store.bind(key, service);
    }

    @Test
    public void testGetServiceByKey() {
        // given
        givenServiceStoreWithService();

        // when get is requested
        Assert.assertEquals(service, store.get(key));

        // Only the helper's single binding is present.
        Assert.assertEquals(1, store.count());
    }

    @Test
    public void testGetServiceWithInvalidKeys() {
        givenEmptyServiceStore();

        // when we get a service with correct key but it is not registered
        try {
            store.get(Object.class);
            Assert.fail();
        } catch (IllegalStateException ise) {
            // An unregistered key gives IllegalStateException with the name in quotes, while a
            // null key gives IllegalArgumentException.
            Assert.assertEquals("'java.lang.Object' has not been registered", ise.getMessage());
        }

        // when we get a service with invalid key
        try {
            store.get(null);
            Assert.fail();
        } catch (IllegalArgumentException iae) {
            Assert.assertEquals("Services cannot be registered with null key", iae.getMessage());
        }
    }

    @Test
    public void testRegisterMultipleServices() {
        // given
        givenServiceStoreWithService();

        // when
        store.bind(Integer.class, new Integer(12));
        store.bind(Long.class, new Long(15));

        Assert.assertTrue(store.hasService(key));
        Assert.assertTrue(store.hasService(Integer.class));
        Assert.assertTrue(store.hasService(Long.class));

        // One binding from the helper plus Integer and Long gives three.
        Assert.assertEquals(3, store.count());
    }

    @Test
    public void testRegisteredServiceExtendsFromKey() {
        //given
        givenServiceStoreWithService();

        //when
        store.bind(Number.class, new Integer(15));

        // The service may be a subtype of the key, and get returns it typed by the key, so Integer
        // 15 reads back as a Number.
        Number number = store.get(Number.class);
        Assert.assertEquals(15, number.intValue());
    }

    @Test
    public void testGenericClassExtensionWithBind()  {
        this.store = new ServiceStore();
        // Passes as long as bind does not throw for a class that extends the key.
        this.store.bind(Number.class, MyNumber.class);
    }

    /**
     * Minimal concrete Number whose values are all zero, used only as a bindable class.
     */
    public static class MyNumber extends Number {
        private static final long serialVersionUID = 1L;

        public double doubleValue() {
            return 0;
        }

        public float floatValue() {
            return 0;
        }

        public int intValue() {
            return 0;
        }

        public long longValue() {
            return 0;
        }
    }
}
