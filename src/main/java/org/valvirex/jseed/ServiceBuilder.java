/*
 * Creates instances of a class by calling a public constructor that fits a fixed list of arguments
 * given up front. The constructor is picked once, through ArgumentsToConstructorMatcher, and the
 * same argument array is passed on every createInstance call.
 */
package org.valvirex.jseed;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;

public class ServiceBuilder<E> implements Builder<E> {

	private final Class<? extends E> service;
	private final Object[] arguments;
	private Constructor<?> constructor;
	
	public ServiceBuilder(Class<? extends E> service, Object... arguments) throws SecurityException {
		this.service = service;
		this.arguments = arguments;
		
		try {
			constructor = new ArgumentsToConstructorMatcher(service, arguments).getConstructor();
			// The matcher also considers private constructors, so a fit that is not public is
			// rejected here.
			if( ! Modifier.isPublic(constructor.getModifiers()) ) {
				throw new IllegalStateException(String.format("Constructor must be public for %s", service.getName()));
			}
		} catch (NoSuchMethodException nsme) {
			// Reports only the first argument.
			Object argument = arguments.length > 0 ? arguments[0] : "An empty argument list";
			throw new IllegalStateException(String.format("%s is not a valid argument for %s", argument, service.getName()), nsme);
		}
	}
	
	@Override
	public Class<? extends E> getType() {
		return service;
	}

	@Override
	public E createInstance() {
		
		try {
			@SuppressWarnings("unchecked")
			E result = (E) constructor.newInstance(arguments);
			return result;
		} catch (Exception e) {
			throw new RuntimeException("Unexpected error occured", e);
		}
	}
}
