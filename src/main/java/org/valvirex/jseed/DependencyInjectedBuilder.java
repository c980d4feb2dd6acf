/*
 * Creates instances of a class by calling its public constructor with values taken from a
 * ServiceStore, one per parameter type. Construction checks up front that there is exactly one
 * public constructor and that every parameter type is already bound, so dependencies must be bound
 * before the class that needs them. createInstance then asks the store for each parameter on every
 * call.
 */
package org.valvirex.jseed;

import java.lang.reflect.Constructor;
import java.util.ArrayList;

public class DependencyInjectedBuilder<E> implements Builder<E> {

	private final Class<? extends E> service;
	private final ServiceStore store;
	private Constructor<?> constructor;

	public DependencyInjectedBuilder(Class<? extends E> service, ServiceStore store) {
		this.service = service;
		this.store = store;
		
		Constructor<?>[] constructors = service.getConstructors();
		
		if( constructors.length > 1 ) {
			String message = String.format("%s must define only 1 constructor", service.getName());
			throw new IllegalStateException(message);
		}
		
		if( constructors.length == 0 ) {
			String message = String.format("no public constructor for %s", service.getName());
			throw new IllegalStateException(message);
		}
		
		constructor = constructors[0];
		
		for(Class<?> each : constructor.getParameterTypes()) {
			if( ! store.hasService(each) ) {
				String message = String.format("%s requires %s to be bound in the ServiceStore", service.getName(), each.getName());
				throw new IllegalStateException(message);
			}
		}
	}
		
	@Override
	public Class<? extends E> getType() {
		return service;
	}

	@Override
	public E createInstance() {
		ArrayList<Object> arguments = new ArrayList<Object>();
		
		for(Class<?> each : constructor.getParameterTypes()) {
			// store.get may run another builder, so each call can build fresh dependencies.
			arguments.add(store.get(each));
		}
		
		try {
			@SuppressWarnings("unchecked")
			E result = (E) constructor.newInstance(arguments.toArray());
			return result;
		} catch (Exception e) {
			// Reflection failures, including exceptions thrown by the constructor itself, are
			// rethrown unchecked.
			throw new RuntimeException("Unexpected error occured.", e);
		}
	}

}
