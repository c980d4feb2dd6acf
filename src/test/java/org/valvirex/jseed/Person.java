/*
 * Test type with a single public constructor taking a String, which getName returns.
 */
package org.valvirex.jseed;

public class Person {

	private final String name;

	public Person(String name) {
		this.name = name;
	}
	
	public String getName() {
		return name;
	}
}
