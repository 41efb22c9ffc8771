// Stand-in for the channel SDK (sign-in and billing service), not the SDK itself.
package com.lannoria.platform.exception;

public class ZenException extends Exception {
	public ZenException(String message) {
		super(message);
	}
}
