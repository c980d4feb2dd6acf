/*
 * Test type with only private constructors, one taking a String, so it has no public constructor
 * while a declared one fits a String argument.
 */
package org.valvirex.jseed;

public class HiddenConstructor {

	@SuppressWarnings("unused")
	private HiddenConstructor() {}
	
	@SuppressWarnings("unused")
	private HiddenConstructor(String type) {}
}
