/*
 * Checks that CtMethodLocator, built over a javassist CtClass, maps a reflected Method to the
 * CtMethod of the same name. The method may be declared on the class, a superclass or an
 * implemented interface, and may have return values or parameters. The tests also fix the exact
 * exception types and messages for a null argument and for a method the class lacks. Each test
 * runs the given/when/then helpers in order, because each step reads the fields the earlier one
 * set.
 */
package org.valvirex.jseed.injection;

import java.lang.reflect.Method;
import java.util.List;

import javassist.ClassPool;
import javassist.CtClass;
import javassist.CtMethod;
import javassist.NotFoundException;

import org.junit.Assert;
import org.junit.Test;

public class CtMethodLocatorTest {

	private CtMethodLocator ctMethodLocator;
	private CtMethod ctMethod;
	private Class<?> javaClass;

	@Test
	public void testMethodInAbstractClass() throws Exception {
		givenTheClass(AbstractPerson.class);
		whenLocatingMethod("update");
		thenMethodFoundShouldBe("update");
	}

	private void givenTheClass(Class<?> javaClass) throws NotFoundException {
		this.javaClass = javaClass;
		// getName gives the binary name with "$" for nested classes, which ClassPool looks up on
		// the default class path.
		CtClass ctClazz = ClassPool.getDefault().get(javaClass.getName());
		ctMethodLocator = new CtMethodLocator(ctClazz);
	}

	private void whenLocatingMethod(String methodName, Class<?>... parameters)
			throws Exception {
		// getMethod finds only public methods, including inherited ones, and needs exact parameter
		// types; it throws NoSuchMethodException on a mismatch.
		Method method = javaClass.getMethod(methodName, parameters);
		ctMethod = ctMethodLocator.find(method);
	}

	private void thenMethodFoundShouldBe(String methodName) {
		Assert.assertNotNull(ctMethod);
		Assert.assertEquals(methodName, ctMethod.getName());
	}

	@Test
	public void testMethodInSuperClass() throws Exception {
		givenTheClass(Concrete.class);
		whenLocatingMethod("update");
		thenMethodFoundShouldBe("update");
	}

	@Test
	public void testMethodInInterface() throws Exception {
		givenTheClass(Concrete.class);
		whenLocatingMethod("run");
		thenMethodFoundShouldBe("run");
	}

	@Test
	public void testMethodInInterfaceOfSuperClass() throws Exception {
		givenTheClass(Concrete.class);
		// Concrete does not declare iterator itself, so the locator has to search beyond the
		// class.
		whenLocatingMethod("iterator");
		thenMethodFoundShouldBe("iterator");
	}

	@Test
	public void testReturningMethod() throws Exception {
		givenTheClass(Concrete.class);
		whenLocatingMethod("getString");
		thenMethodFoundShouldBe("getString");
	}

	@Test
	public void testParameteredMethod() throws Exception {
		givenTheClass(Concrete.class);
		whenLocatingMethod("setString", String.class);
		thenMethodFoundShouldBe("setString");
	}

	@Test
	public void testComplexMethod() throws Exception {
		givenTheClass(Concrete.class);
		// Boolean.TYPE matches the primitive boolean parameter, and List.class matches the erased
		// List<Runnable>.
		whenLocatingMethod("performAction", String.class, Boolean.TYPE,
				List.class);
		thenMethodFoundShouldBe("performAction");
	}

	@Test
	public void testFailOnNullArgument() throws Exception {
		givenTheClass(Concrete.class);

		try {
			ctMethodLocator.find(null);
			Assert.fail();
		} catch (IllegalArgumentException ise) {
			Assert.assertEquals("Method cannot be null", ise.getMessage());
		}
	}

	@Test
	public void testFailOnNoMethodFound() throws Exception {
		givenTheClass(Concrete.class);

		try {
			// String.indexOf(String) is public but not a member of Concrete, so the lookup has to
			// fail.
			ctMethodLocator.find(String.class.getMethod("indexOf",
					String.class));
			Assert.fail();
		} catch (IllegalStateException ise) {
			Assert.assertEquals(
					"indexOf(..) is not found in org.valvirex.jseed.injection.CtMethodLocatorTest$Concrete",
					ise.getMessage());
		}
	}

	/**
	 * Abstract so it can claim Runnable without implementing run.
	 */
	public static abstract class Concrete extends AbstractPerson implements
			Runnable {

		public String getString() {
			return null;
		}

		public void setString(String value) {
		}

		public int performAction(String value, boolean tag, List<Runnable> actions) {
			return 0;
		}
	}
}
