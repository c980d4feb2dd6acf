/*
 * Checks that binding a class tagged with Singleton yields the same instance from repeated get
 * calls. A DependencyInjectedBuilder alone creates a new instance on each get, so this passes only
 * through a builder that BuilderChainFactory adds for the annotation.
 */
package org.valvirex.jseed;

import org.valvirex.jseed.injection.annotation.Singleton;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class BuildSingleInstanceTest {
	
	private ServiceStore store;
	
	@Before
	public void setUp() {
		store = new ServiceStore();
	}

	@Test
	public void testSingletonTaggedInstance() {
		store.bind(MySingletonType.class, MySingletonType.class);
		
		MySingletonType expected = store.get(MySingletonType.class);
		MySingletonType secondCall = store.get(MySingletonType.class);
		
		Assert.assertSame(expected, secondCall);
	}
	
	@Singleton
	public static class MySingletonType {}
}
