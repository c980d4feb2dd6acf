package org.valvirex.jseed.utils;

public class StringFormatter {

	/**
	 * Puts a tab before each line and keeps a trailing newline only when the input had one. For
	 * "a\nb" the result is "\ta\n\tb".
	 */
	public static String indentAllLines(String toIndent) {
		String result = "";
		boolean endsWithNewLine = toIndent.endsWith("\n");
		for (String each : toIndent.split("\n")) {
			result += "\t" + each + "\n";
		}
		if (!endsWithNewLine) {
			// Drops the newline added after the last line. For an empty input, split gives one
			// empty string, so the result is "\t".
			result = result.substring(0, result.length() - 1);
		}
		return result;
	}

	private StringFormatter() {
	}
}
