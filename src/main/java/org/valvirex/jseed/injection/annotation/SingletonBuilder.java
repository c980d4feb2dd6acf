/*
 * Wraps a builder and caches its first non-null createInstance result for later calls; a null
 * result makes the next call ask again.
 */
package org.valvirex.jseed.injection.annotation;

import org.valvirex.jseed.Builder;

public class SingletonBuilder<E> implements Builder<E> {

	private final Builder<E> builder;
	private E singleton = null;

	public SingletonBuilder(Builder<E> builder) {
		this.builder = builder;
	}

	@Override
	public E createInstance() {
		if (singleton == null) {
			singleton = builder.createInstance();
		}
		return singleton;
	}

	@Override
	public Class<? extends E> getType() {
		return builder.getType();
	}

}
