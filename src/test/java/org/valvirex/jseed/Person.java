package org.valvirex.jseed;

public class Person {

	private final String text;

	public Person(String text) {
		this.text = text;
	}
	
	public String getName() {
		return text;
	}
}
