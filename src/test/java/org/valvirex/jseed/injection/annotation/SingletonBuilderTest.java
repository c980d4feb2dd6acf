/*
 * Checks with EasyMock that SingletonBuilder calls the wrapped builder's createInstance once
 * across two calls and forwards getType.
 */
package org.valvirex.jseed.injection.annotation;

import static org.easymock.EasyMock.createMock;
import static org.easymock.EasyMock.expect;
import static org.easymock.EasyMock.replay;
import static org.easymock.EasyMock.verify;

import org.valvirex.jseed.Builder;
import org.junit.Test;

public class SingletonBuilderTest {

	@Test
	public void testCreateInstance() throws Exception {
		Builder<String> mock = createMock(Builder.class);
		SingletonBuilder<String> singleton = new SingletonBuilder<String>(mock);
		// An expectation with no count allows one call, so verify fails if the second
		// createInstance reaches the mock.
		expect(mock.createInstance()).andReturn("value");
		replay(mock);
		singleton.createInstance();
		singleton.createInstance();
		verify(mock);
	}

	@Test
	public void testGetTypeOf() throws Exception {
		Builder<String> mock = createMock(Builder.class);
		SingletonBuilder<String> singleton = new SingletonBuilder<String>(mock);
		expect(mock.getType()).andReturn(null);
		replay(mock);
		singleton.getType();
		verify(mock);
	}

}
