/*
 * Shows a caller binding services to a ServiceStore by instance, by class and through a
 * ServiceBuilder with constructor arguments, then reading them back with get, create and count. It
 * ends by passing the store to a BehaviorInjectionBuilder and reading the getter of the class it
 * returns for the abstract Report.
 */
package org.valvirex.jseed;

import org.valvirex.jseed.injection.BehaviorInjectionBuilder;
import org.valvirex.jseed.injection.annotation.ServiceFactory;
import org.valvirex.jseed.injection.annotation.Singleton;

/**
 * Uses the library as a caller would; README.md gives the command that runs it.
 */
public class Example {

	public static class Greeter {
		private final String name;

		public Greeter(String name) {
			this.name = name;
		}

		public String greet() {
			return "Hello, " + name;
		}
	}

	public static class Account {
		private final String owner;
		private final int balance;

		public Account(String owner, int balance) {
			this.owner = owner;
			this.balance = balance;
		}

		@Override
		public String toString() {
			return owner + " has " + balance;
		}
	}

	@Singleton
	public static class Counter {
		private int count;

		public int next() {
			// Pre-increment, so the first call on a fresh Counter returns 1.
			return ++count;
		}
	}

	public static abstract class Report {
		@ServiceFactory
		public abstract String getTitle();
	}

	public static void main(String[] args) throws Exception {
		ServiceStore store = new ServiceStore();
		store.bind(String.class, "world");
		store.bind(Greeter.class, Greeter.class);
		store.bind(Account.class, new ServiceBuilder<Account>(Account.class, "alice", 100));
		store.bind(Counter.class, Counter.class);

		System.out.println("instance binding: " + store.get(String.class));
		System.out.println("class binding: " + store.get(Greeter.class).greet());
		System.out.println("service builder: " + store.get(Account.class));
		store.get(Counter.class).next();
		// One shared Counter across both gets prints 2 here; a new instance per get would print 1.
		System.out.println("singleton, second count: " + store.get(Counter.class).next());
		System.out.println("create: " + store.create(Greeter.class).greet());
		System.out.println("services bound: " + store.count());

		Class<Report> reportClass = new BehaviorInjectionBuilder(store).inject(Report.class);
		Report report = reportClass.getDeclaredConstructor().newInstance();
		// Report declares no setTitle, so it is found by reflection; getMethod throws
		// NoSuchMethodException if the returned class lacks it.
		reportClass.getMethod("setTitle", String.class).invoke(report, "Monthly report");
		System.out.println("injected getter: " + report.getTitle());
	}
}
