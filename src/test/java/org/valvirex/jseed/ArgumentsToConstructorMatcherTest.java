/*
 * Tests that ArgumentsToConstructorMatcher finds constructors from boxed arguments, including a
 * single primitive parameter of each kind, and that haveSameClasses compares class arrays as
 * counted sets regardless of order.
 */
package org.valvirex.jseed;

import java.util.Date;

import org.junit.Assert;
import org.junit.Test;

public class ArgumentsToConstructorMatcherTest {
	
	@Test
	public void testFindComplexConstructor() throws NoSuchMethodException {
		// 15 is boxed to Integer and maps to ComplexPerson's int parameter; the String and Date
		// match their own classes.
		ArgumentsToConstructorMatcher matcher = new ArgumentsToConstructorMatcher(ComplexPerson.class, "name", 15, new Date());
		Assert.assertNotNull(matcher.getConstructor());
		try {
			// Invoking with the same boxed values confirms the chosen constructor accepts them
			// after unboxing.
			matcher.getConstructor().newInstance("name", 15, new Date());
		} catch (Exception e) {
			Assert.fail();
		}
		
		// ComplexAddress takes a boxed Byte, so the byte argument keeps its class Byte; only
		// boolean and short get Boolean-to-boolean and Short-to-short links.
		matcher = new ArgumentsToConstructorMatcher(ComplexAddress.class, (byte)15, true, "Fredericia", (short)270);
		Assert.assertNotNull(matcher.getConstructor());
		try {
			matcher.getConstructor().newInstance((byte)15, true, "Fredericia", (short)270);
		} catch (Exception e) {
			Assert.fail();
		}
	}
	
	@Test
	public void testBothArraysHaveEqualElements() {
		Class<?>[] first = new Class<?>[] {String.class, Integer.class};
		Class<?>[] second = new Class<?>[] {Integer.class, String.class};
		Class<?>[] different = new Class<?>[] {Integer.class};
		
		Assert.assertTrue( ArgumentsToConstructorMatcher.haveSameClasses(first, second) );
		Assert.assertTrue( ArgumentsToConstructorMatcher.haveSameClasses(second, first) );
		Assert.assertFalse( ArgumentsToConstructorMatcher.haveSameClasses(first, different) );
		Assert.assertFalse( ArgumentsToConstructorMatcher.haveSameClasses(different, second) );
		// Same size, but String appears twice, so the second removal fails.
		Assert.assertFalse( ArgumentsToConstructorMatcher.haveSameClasses(first, new Class<?>[] {String.class, String.class}) );
	}
	
	@Test
	public void testPrimitiveClasses() {
		Assert.assertTrue( int.class.isPrimitive() );
		Assert.assertFalse( Integer.class.isPrimitive() );
	}
	
	@Test
	public void testAbleToNegotiateConstructorWithPrimitives() throws NoSuchMethodException {
		// Each Arg class has one constructor with a single primitive parameter, so a match shows
		// the boxed argument mapped to that primitive.
		assertConstructorForClass(IntArg.class, 13);
		assertConstructorForClass(CharArg.class, 't');
		assertConstructorForClass(LongArg.class, 25L);
		assertConstructorForClass(DoubleArg.class, 13.0);
		assertConstructorForClass(FloatArg.class, 14f);
		assertConstructorForClass(ByteArg.class, (byte)5);
		assertConstructorForClass(ShortArg.class, (short)15);
		assertConstructorForClass(BooleanArg.class, true);
	}

	private void assertConstructorForClass(Class<?> cl, Object argument) throws NoSuchMethodException {
		ArgumentsToConstructorMatcher matcher = new ArgumentsToConstructorMatcher(cl, argument);
		Assert.assertNotNull( matcher.getConstructor() );
	}
	
	public static class IntArg {
		public IntArg(int arg) {}
	}
	
	public static class IntegerArg {
		public IntegerArg(Integer arg) {}
	}
	
	public static class CharArg {
		public CharArg(char arg) {}
	}
	
	public static class LongArg {
		public LongArg(long arg) {}
	}
	
	public static class DoubleArg {
		public DoubleArg(double arg) {}
	}
	
	public static class FloatArg {
		public FloatArg(float arg) {}
	}
	
	public static class ByteArg {
		public ByteArg(byte arg) {}
	}
	
	public static class ShortArg {
		public ShortArg(short arg) {}
	}
	
	public static class BooleanArg {
		public BooleanArg(boolean arg) {}
	}
}
