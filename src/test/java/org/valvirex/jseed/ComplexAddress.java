/*
 * Test type whose constructor mixes a boxed Byte with primitive and String parameters.
 */
package org.valvirex.jseed;

public class ComplexAddress {

	public ComplexAddress(Byte streetNo, boolean isRented, String city, short zipCode) {}
}
