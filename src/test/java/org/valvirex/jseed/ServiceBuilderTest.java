/*
 * Tests ServiceBuilder: building a String from no arguments and from a String, and the messages
 * for arguments that fit no constructor, no arguments, a null argument and a fit that is not
 * public.
 */
package org.valvirex.jseed;

import java.lang.reflect.InvocationTargetException;

import org.junit.Assert;
import org.junit.Test;

public class ServiceBuilderTest {

	private Class<?> service;
	private Object[] args;

	@Test
	public void testServiceCreated() throws InstantiationException, 
											IllegalAccessException, 
											SecurityException, 
											IllegalArgumentException, 
											NoSuchMethodException, 
											InvocationTargetException {
		
		// String's public no-argument constructor fits the empty list.
		ServiceBuilder<String> factory = new ServiceBuilder<String>(String.class);
		
		Assert.assertEquals(String.class, factory.getType());
		Assert.assertTrue( factory.createInstance() instanceof String );
		Assert.assertNotNull(factory.createInstance());
	}
	
	@Test
	public void testComplexCreation() {
		ServiceBuilder<String> factory = new ServiceBuilder<String>(String.class, "name");
		Assert.assertNotNull(factory.createInstance());
		Assert.assertEquals("name", factory.createInstance());
	}
	
	@Test
	public void testInvalidArgumentsOnConstruction() {
		
		// The test expects no String constructor to fit a single Integer; the message shows that
		// first argument.
		givenClassWithArg(String.class, 15);
		thenExceptionThrowShouldRead("15 is not a valid argument for java.lang.String");
		
		givenClassWithArg(Person.class);
		thenExceptionThrowShouldRead("An empty argument list is not a valid argument for org.valvirex.jseed.Person");
		
		// The array holding one null is passed as the varargs array itself, so the null reaches
		// the matcher's null check.
		givenClassWithArg(String.class, new Object[] {null});
		thenExceptionThrowShouldRead("Argument cannot be null");
		
		// The private String constructor fits, so the failure comes from the public check rather
		// than the matcher.
		givenClassWithArg(HiddenConstructor.class, "text");
		thenExceptionThrowShouldRead("Constructor must be public for org.valvirex.jseed.HiddenConstructor");
	}

	private void givenClassWithArg(Class<?> service, Object... args) {
		this.service = service;
		this.args = args;
	}
	
	/**
	 * Accepts either exception type, so the message is checked whichever one the failure raises.
	 */
	private void thenExceptionThrowShouldRead(String message) {
		try {
			new ServiceBuilder<Object>(service, args);
			Assert.fail();
		} catch( IllegalArgumentException iae ) {
			Assert.assertEquals(message, iae.getMessage());
		} catch( IllegalStateException iae ) {
			Assert.assertEquals(message, iae.getMessage());
		}
	}
}
