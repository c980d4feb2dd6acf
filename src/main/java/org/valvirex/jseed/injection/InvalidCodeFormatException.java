/*
 * Unchecked exception holding a message; any handler for IllegalStateException also catches it.
 */
package org.valvirex.jseed.injection;

public class InvalidCodeFormatException extends IllegalStateException {
	private static final long serialVersionUID = 3600821019710204596L;

	public InvalidCodeFormatException(String message) {
		super(message);
	}
}
