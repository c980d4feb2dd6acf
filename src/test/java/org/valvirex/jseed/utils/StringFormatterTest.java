/*
 * Checks that indentAllLines tabs every line and keeps leading and trailing newlines as given.
 */
package org.valvirex.jseed.utils;

import org.junit.Assert;
import org.junit.Test;

public class StringFormatterTest {

	@Test
	public void testIndention() {
		String text = "file";
		Assert.assertEquals("\tfile", StringFormatter.indentAllLines(text));
		String multiLineText = "this\nand\nthat";
		Assert.assertEquals("\tthis\n\tand\n\tthat",
				StringFormatter.indentAllLines(multiLineText));
	}

	@Test
	public void testEnsureEndNewLinesKept() {
		String text = "\nfile";
		// "\nfile" splits into "" and "file", and both get a tab.
		Assert.assertEquals("\t\n\tfile", StringFormatter.indentAllLines(text));
		text = "file\n";
		// The trailing newline is not split, so it adds no indented empty line.
		Assert.assertEquals("\tfile\n", StringFormatter.indentAllLines(text));
	}
}
