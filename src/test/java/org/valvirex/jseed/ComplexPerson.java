/*
 * Test type whose constructor takes a String, a primitive int and a Date.
 */
package org.valvirex.jseed;

import java.util.Date;

public class ComplexPerson {

	public ComplexPerson(String name, int weight, Date dateOfBirth) {}
}
