package org.valvirex.jseed.injection;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.junit.Assert;
import org.junit.Test;

import sun.reflect.generics.reflectiveObjects.NotImplementedException;

public class MethodIteratorTest {

	/**
	 * Sorted by name: the iteration order follows a HashMap over class names and
	 * getDeclaredMethods, neither of which is specified. Iterable adds forEach and spliterator.
	 */
	List<String> methods = Arrays.asList("forEach", "getId", "iterator", "other",
			"spliterator", "tada", "update");

	@Test
	public void testFindAllMethods() {
		MethodIterator iterator = new MethodIterator(CPerson.class);
		List<String> iteratedOver = new ArrayList<String>();
		while (iterator.hasNext()) {
			Method method = iterator.next();
			iteratedOver.add(method.getName());
		}
		Collections.sort(iteratedOver);
		Assert.assertArrayEquals(methods.toArray(), iteratedOver.toArray());
	}

	@Test(expected = NotImplementedException.class)
	public void testNoMethodRemovalSupport() {
		MethodIterator iterator = new MethodIterator(CPerson.class);
		iterator.remove();
	}

	@Test
	public void testIdentifyHierarchy() {
		MethodIterator iterator = new MethodIterator(CPerson.class);
		// For String this is String and the interfaces it implements directly, with Object
		// removed: Serializable, Comparable, CharSequence, Constable and ConstantDesc on JDK 17.
		Collection<Class<?>> hierarchy = iterator.getClassHierarchy(String.class);
		Assert.assertEquals(6, hierarchy.size());
	}

	@Test
	public void testExtractAllMethods() {
		MethodIterator iterator = new MethodIterator(CPerson.class);
		Collection<Class<?>> classes = new ArrayList<Class<?>>();
		classes.add(AllMethodTypes.class);
		List<Method> foundMethods = iterator.getAllMethods(classes);
		List<String> found = new ArrayList<String>();
		for (Method each : foundMethods) {
			found.add(each.getName());
		}
		// Every declared method counts, whatever its visibility or static modifier.
		Assert.assertEquals(7, foundMethods.size());
		Assert.assertTrue(found.contains("one"));
		Assert.assertTrue(found.contains("two"));
		Assert.assertTrue(found.contains("three"));
		Assert.assertTrue(found.contains("four"));
		Assert.assertTrue(found.contains("five"));
		Assert.assertTrue(found.contains("six"));
		Assert.assertTrue(found.contains("seven"));
	}

	public static abstract class CPerson extends AbstractPerson {

		public void other() {
		}

		public int tada(boolean x) {
			return 0;
		}

	}
}
