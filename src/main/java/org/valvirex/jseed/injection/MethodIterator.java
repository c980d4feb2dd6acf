/*
 * Lists the methods declared by a class, its superclasses and the interfaces these directly
 * implement, with Object left out. The constructor collects those types once each, keyed by name.
 * It then gathers every type's declared methods into one list, and that list's iterator backs
 * hasNext and next. The order is unspecified because it follows a HashMap.
 */
package org.valvirex.jseed.injection;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import sun.reflect.generics.reflectiveObjects.NotImplementedException;

public class MethodIterator implements Iterator<Method>, Iterable<Method> {

	private Iterator<Method> iterator;

	public MethodIterator(Class<?> javaClass) {
		Collection<Class<?>> hierarchy = getClassHierarchy(javaClass);
		List<Method> methods = getAllMethods(hierarchy);
		iterator = methods.iterator();
	}

	protected Collection<Class<?>> getClassHierarchy(Class<?> javaClass) {
		Map<String, Class<?>> result = new HashMap<String, Class<?>>();
		result.put(javaClass.getName(), javaClass);
		Class<?> currentClass = javaClass;
		while (hasSuperClass(currentClass)) {
			currentClass = getSuperClass(currentClass);
			result.put(currentClass.getName(), currentClass);
		}
		// iterate over a copy, since interfaces are added to the map in the loop
		for (Class<?> eachClass : new ArrayList<Class<?>>(result.values())) {
			// Only directly implemented interfaces are added; interfaces those extend are not
			// followed.
			for (Class<?> eachInterface : eachClass.getInterfaces()) {
				result.put(eachInterface.getName(), eachInterface);
			}
		}
		// Object's entry is dropped here, so its methods never reach the list.
		result.remove(Object.class.getName());
		return result.values();
	}

	private boolean hasSuperClass(Class<?> childClass) {
		if (childClass.getSuperclass() != null) {
			return true;
		} else {
			return false;
		}
	}

	private Class<?> getSuperClass(Class<?> childClass) {
		return childClass.getSuperclass();
	}

	protected List<Method> getAllMethods(Collection<Class<?>> hierarchy) {
		List<Method> result = new ArrayList<Method>();
		for (Class<?> each : hierarchy) {
			// This includes private and static methods, and it keeps an override alongside the
			// method it overrides.
			result.addAll(Arrays.asList(each.getDeclaredMethods()));
		}
		return result;
	}

	@Override
	public boolean hasNext() {
		return iterator.hasNext();
	}

	@Override
	public Method next() {
		return iterator.next();
	}

	@Override
	public void remove() {
		throw new NotImplementedException();
	}

	@Override
	public Iterator<Method> iterator() {
		// Returns itself, so the methods can be traversed only once.
		return this;
	}
}
