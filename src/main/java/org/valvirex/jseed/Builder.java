/*
 * Lets a store ask what type an object producer makes and have it create an instance.
 */
package org.valvirex.jseed;

public interface Builder<E> {

	Class<? extends E> getType();
	E createInstance();
}
