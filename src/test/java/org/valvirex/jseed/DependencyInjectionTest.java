/*
 * Tests DependencyInjectedBuilder: building a Person once its String dependency is bound, and the
 * messages for an unbound dependency, several public constructors and none.
 */
package org.valvirex.jseed;

import org.junit.Assert;
import org.junit.Test;

public class DependencyInjectionTest {

	private ServiceStore store;
	private Class<?> service;

	@Test
	public void testDependencyInjection() {
		ServiceStore store = new ServiceStore();
		// Person's only constructor takes a String, so binding one makes the builder valid.
		store.bind(String.class, "peter");
		
		DependencyInjectedBuilder<Person> factory = new DependencyInjectedBuilder<Person>(Person.class, store);
		
		Assert.assertEquals(Person.class, factory.getType());
		Assert.assertNotNull( factory.createInstance() );
	}
	
	@Test
	public void testBadArgumentForDI() {
		givenServiceClass(Person.class);
		thenExceptionShouldBe("org.valvirex.jseed.Person requires java.lang.String to be bound in the ServiceStore");
		
		// String has several public constructors, so the count check fails before any dependency
		// check.
		givenServiceClass(String.class);
		thenExceptionShouldBe("java.lang.String must define only 1 constructor");
		
		givenServiceClass(HiddenConstructor.class);
		thenExceptionShouldBe("no public constructor for org.valvirex.jseed.HiddenConstructor");
	}
	
	/**
	 * Fills the fields read by thenExceptionShouldBe, with an empty store each time.
	 */
	private void givenServiceClass(Class<?> service) {
		this.service = service;
		store = new ServiceStore();
	}
	
	private void thenExceptionShouldBe(String message) {
		try {
			new DependencyInjectedBuilder<Object>(service, store);
			Assert.fail();
		} catch( IllegalStateException ise ) {
			Assert.assertEquals(message, ise.getMessage());
		}
	}
}
