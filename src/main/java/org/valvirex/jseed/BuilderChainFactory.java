/*
 * Wraps a builder in further builders chosen by the annotations on the type it produces, and
 * returns the outermost one. For each annotation it looks up a class named after the annotation
 * with a "Builder" suffix, whose public constructor takes a Builder, and wraps the current builder
 * in it.
 */
package org.valvirex.jseed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;

class BuilderChainFactory<T> {

	private Builder<? extends T> builder;

	public BuilderChainFactory(Builder<? extends T> builder) {
		this.builder = builder;
	}
	
	public Builder<? extends T> createChain() {
		Annotation[] annotations = builder.getType().getAnnotations();
		
		for(Annotation each : annotations) {
			createBuilderLink(each.annotationType());
		}
		return builder;
	}
	
	@SuppressWarnings("unchecked")
	private void createBuilderLink(Class<? extends Annotation> annotationType) {
		try {
			// Any failure, such as no class of that name, prints the stack trace and leaves the
			// builder unwrapped.
			Class<?> builderClass = Class.forName(annotationType.getName() + "Builder");
			Constructor<?> constructor = builderClass.getConstructor(Builder.class);
			builder = (Builder<T>) constructor.newInstance(builder);
		} catch (Exception e) {
			e.printStackTrace(System.out);
		}
	}
}
