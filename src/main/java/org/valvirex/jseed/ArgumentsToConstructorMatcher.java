/*
 * Finds, by reflection, a declared constructor of a class whose parameter types fit a list of
 * arguments, letting boxed arguments stand for primitive parameters. For each candidate it first
 * builds a chain of StrategyMatcher links from that constructor's primitive parameter types. It
 * then maps every argument to a class through the chain and compares the result with the
 * parameters, ignoring order. The first fitting constructor is kept; if none fits, construction
 * throws NoSuchMethodException.
 */
package org.valvirex.jseed;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.valvirex.jseed.contract.Contract;

class ArgumentsToConstructorMatcher {

	private Constructor<?> constructor;
	private StrategyMatcher strategy;
	
	/**
	 * The strategy field must be rebuilt for each candidate before
	 * hasMatchingArgumentsWithParameters runs, because that method reads it.
	 * getDeclaredConstructors also returns non-public constructors, in no fixed order, so when
	 * several fit, which one is chosen is not fixed.
	 */
	public ArgumentsToConstructorMatcher(Class<?> cl, Object... args) throws NoSuchMethodException {	
		for(Constructor<?> each : cl.getDeclaredConstructors()) {
			strategy = createObjectToClassStrategy(each.getParameterTypes());
			if( hasMatchingArgumentsWithParameters(each.getParameterTypes(), args) ) {
				constructor = each;
				break;
			}
		}
		
		if( constructor == null ) {
			throw new NoSuchMethodException();
		}
	}
	
	/**
	 * Starts from a link that returns the argument's own class and wraps it once per primitive
	 * parameter; e.g. (String, int, Date) yields one Integer-to-int link, so 15 maps to int and
	 * "name" to String.
	 */
	public StrategyMatcher createObjectToClassStrategy(Class<?>[] parameterTypes) {
		StrategyMatcher result = new DefaultStrategyMatcher();
		
		for(Class<?> each : parameterTypes) {
			if( each.isPrimitive() ) {
				result = createStrategyIfPrimitiveType(each, int.class, Integer.class, result);
				result = createStrategyIfPrimitiveType(each, char.class, Character.class, result);
				result = createStrategyIfPrimitiveType(each, double.class, Double.class, result);
				result = createStrategyIfPrimitiveType(each, float.class, Float.class, result);
				result = createStrategyIfPrimitiveType(each, long.class, Long.class, result);
				result = createStrategyIfPrimitiveType(each, short.class, Short.class, result);
				result = createStrategyIfPrimitiveType(each, byte.class, Byte.class, result);
				result = createStrategyIfPrimitiveType(each, boolean.class, Boolean.class, result);
			}
		}
		
		return result;
	}
	
	private StrategyMatcher createStrategyIfPrimitiveType( Class<?> parameterType, 
														   Class<?> primitive, 
														   Class<?> object, 
														   StrategyMatcher result ) {
		if( parameterType.equals(primitive) ) {
			result = new ClassStrategyMatcher(object, primitive, result); 
		}
		return result;
	}
	
	/**
	 * Classes are compared exactly, so an argument whose class is a subtype of the parameter type
	 * does not fit. A null argument is rejected before any mapping.
	 */
	private boolean hasMatchingArgumentsWithParameters( Class<?>[] parameterTypes, Object[] args ) {
		
		ArrayList<Class<?>> list = new ArrayList<Class<?>>();
		for(Object each : args) {
			Contract.argumentNotNull(each);
			list.add( strategy.matchingClass(each) );
		}
		return haveSameClasses(parameterTypes, list.toArray(new Class<?>[list.size()]));
	}
	
	/**
	 * Determines whether the two arrays have the same classes defined in them, as often in each,
	 * regardless of their order.
	 */
	protected static boolean haveSameClasses(Class<?>[] first, Class<?>[] second) {
		// Copied into an ArrayList because the list from Arrays.asList cannot shrink. With equal
		// sizes, removing each element of second once succeeds only when both hold the same
		// classes equally often: {String, Integer} against {String, String} fails on the second
		// String.
		List<Class<?>> firstArgs = new ArrayList<Class<?>>(Arrays.asList(first));
		List<Class<?>> secondArgs = Arrays.asList(second);
		
		//instead of using collections.equals
		if( firstArgs.size() == secondArgs.size() ) {
			for(Class<?> each : secondArgs) {
				if( ! firstArgs.remove(each) ) {
					return false;
				}
			}
			return true;
		}
		
		return false;
	}
	
	public Constructor<?> getConstructor() {
		return constructor;
	}
	
	static class DefaultStrategyMatcher implements StrategyMatcher {
		@Override
		public Class<?> matchingClass(Object argument) {
			return argument.getClass();
		}
	}
	
	static class ClassStrategyMatcher implements StrategyMatcher {
		
		private Class<?> objectClass;
		private Class<?> primitiveClass;
		private StrategyMatcher nextLink;
		
		public ClassStrategyMatcher(Class<?> objectClass, Class<?> primitiveClass) {
			this(objectClass, primitiveClass, new DefaultStrategyMatcher());
		}
		
		public ClassStrategyMatcher(Class<?> objectClass, Class<?> primitiveClass, StrategyMatcher nextLink) {
			this.objectClass = objectClass;
			this.primitiveClass = primitiveClass;
			this.nextLink = nextLink;
		}
		
		/**
		 * Boxed values of objectClass map to the primitive; anything else passes down the chain,
		 * which ends at a link returning the argument's own class.
		 */
		@Override
		public Class<?> matchingClass(Object argument) {
			if( objectClass.isInstance(argument) ) {
				return primitiveClass;
			}
			return nextLink.matchingClass(argument);
		}
	}
	
	static interface StrategyMatcher {
		Class<?> matchingClass(Object argument);
	}	
}
