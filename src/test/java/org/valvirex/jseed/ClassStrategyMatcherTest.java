/*
 * Tests StrategyMatcher chains: one built by createObjectToClassStrategy from a mix of primitive
 * and boxed types, and one assembled by hand from two links.
 */
package org.valvirex.jseed;

import org.junit.Assert;
import org.junit.Test;

public class ClassStrategyMatcherTest {
	
	private ArgumentsToConstructorMatcher.StrategyMatcher strategy;
	
	@Test
	public void testCorrectlyIdentifyArrayOfPrimitivesAndObjects() throws NoSuchMethodException {
		
		givenPrimitivesClasses(Boolean.class, 
							   char.class, 
							   double.class, 
							   Float.class, 
							   Long.class, 
							   int.class, 
							   Short.class, 
							   Byte.class);
		thenStrategyShouldBe("BcdFLiSY");
	}

	private void givenPrimitivesClasses(Class<?>... args) throws NoSuchMethodException {
		// The matcher for String and "hello" only supplies an instance; the strategy comes from
		// args alone, where only char, double and int add links.
		strategy = new ArgumentsToConstructorMatcher(String.class, "hello").createObjectToClassStrategy(args);
	}
	
	/**
	 * A letter is lowercase when the value mapped to a primitive; byte uses y and Y so as not to
	 * clash with boolean's b and B. Only Character, Double and Integer map, giving "BcdFLiSY".
	 */
	private void thenStrategyShouldBe(String expected) {
		String result = "";
		
		result += isPrimitive(true) 	? "b" : "B";
		result += isPrimitive('c') 		? "c" : "C";
		result += isPrimitive(15.0) 	? "d" : "D";
		result += isPrimitive(-500.2938f) ? "f" : "F";
		result += isPrimitive(198L) 	? "l" : "L";
		result += isPrimitive(35)	 	? "i" : "I";
		result += isPrimitive((short)122) 	? "s" : "S";
		result += isPrimitive((byte)-123)	 	? "y" : "Y";
		
		Assert.assertEquals(expected, result);
	}
	
	private boolean isPrimitive(Object argument) {
		return strategy.matchingClass(argument).isPrimitive();
	}
	
	@Test
	public void testPrimitiveStrategyConcept() {
		ArgumentsToConstructorMatcher.StrategyMatcher strategy = new ArgumentsToConstructorMatcher.ClassStrategyMatcher(Integer.class, int.class);
		Assert.assertEquals(int.class, strategy.matchingClass(3));
		Assert.assertEquals(String.class, strategy.matchingClass("argument"));
		Assert.assertEquals(Boolean.class, strategy.matchingClass(true));
		
		// The Boolean link wraps the Integer link, so -2 falls through to int and 35L falls
		// through both to Long.
		strategy = new ArgumentsToConstructorMatcher.ClassStrategyMatcher(Boolean.class, boolean.class, strategy);
		Assert.assertEquals(int.class, strategy.matchingClass(-2));
		Assert.assertEquals(boolean.class, strategy.matchingClass(false));
		Assert.assertEquals(Long.class, strategy.matchingClass(35L));
	}
}
