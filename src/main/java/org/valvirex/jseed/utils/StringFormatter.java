package org.valvirex.jseed.utils;

public class StringFormatter {

	/**
	 * Puts a tab before each line and keeps a trailing newline only when the input had one. For
	 * "a\nb" the result is "\ta\n\tb".
	 */
	public static String indentAllLines(String toIndent) {
		String result = "";
		boolean endsWithNewLine = toIndent.endsWith("\n");
		// The final newline is left out of the split, so blank lines before it are kept.
		String lines = endsWithNewLine ? toIndent.substring(0, toIndent.length() - 1) : toIndent;
		for (String each : lines.split("\n", -1)) {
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
