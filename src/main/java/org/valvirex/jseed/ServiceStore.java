/*
 * Holds services keyed by class, each stored either as a ready instance or as a Builder; get
 * returns an instance as is and runs a builder on each call. Binding a class wraps it in a
 * DependencyInjectedBuilder, which needs its dependencies already bound. Builders pass through
 * BuilderChainFactory, so annotations on the built type can add wrapping builders. Each key can be
 * bound once.
 */
package org.valvirex.jseed;

import java.util.HashMap;
import java.util.Map;

import org.valvirex.jseed.contract.Contract;

public class ServiceStore {

	private Map<Class<?>, Object> services = new HashMap<Class<?>, Object>();
	
	public ServiceStore() {
		
	}
	
	public boolean hasService(Class<?> key) {
		return services.containsKey(key);
	}
	
	/**
	 * validateBinding runs here and again in the Builder overload; the second run still passes
	 * because the key is stored only at the end.
	 */
	public <T> void bind(Class<T> key, Class<? extends T> service) {
		validateBinding(key, service);
		
		Builder<T> builder = new DependencyInjectedBuilder<T>(service, this);
		bind(key, builder);
	}
	
	public <T> void bind(Class<T> key, T service) {
		validateBinding(key, service);
		services.put(key, service);
	}
	
	public <T> void bind(Class<T> key, Builder<? extends T> builder) {
		validateBinding(key, builder.getType());
		validateBuilder(key, builder);
		
		BuilderChainFactory<T> factory = new BuilderChainFactory<T>(builder);
		// The chained builder, not the one passed in, is what gets stored.
		builder = factory.createChain();
		
		services.put(key, builder);		
	}
	
	private void validateBinding(Class<?> key, Object service) {
		Contract.argumentNotNull(key, "Key to be bound cannot be null");
		Contract.argumentNotNull(service, "%s cannot be bound to a null service", key.getName());
		Contract.keyNotInMap(key, this.services, "%s has already been bound", key.getName());
	}
	
	private <T> void validateBuilder(Class<T> key, Builder<? extends T> serviceBuilder) {
		if( ! key.isAssignableFrom(serviceBuilder.getType()) ) {
			String message = String.format("The bound service %s does not match the key type %s", serviceBuilder.getType().getName(), key.getName());
			throw new IllegalArgumentException(message);
		}
	}
	
	@SuppressWarnings("unchecked")
	public <T> T get(Class<T> key) {
		Contract.argumentNotNull(key, "Services cannot be registered with null key");
		
		if( this.hasService(key) ) {
			Object service = this.services.get(key);
			// Any stored object that is a Builder is run rather than returned.
			if( service instanceof Builder ) {
				service = ((Builder<T>)service).createInstance();
			}
			return (T) service;
		}
		
		throw new IllegalStateException(String.format("'%s' has not been registered", key.getName()));
	}
	
	public Object count() {
		return this.services.size();
	}
	
	/**
	 * Builds an instance without binding it; the class's dependencies must already be bound.
	 */
	public <T> T create(Class<T> toCreate) {
		DependencyInjectedBuilder<T> builder = new DependencyInjectedBuilder<T>(toCreate, this);
		return builder.createInstance();
	}
}
