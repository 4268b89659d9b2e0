package com.garderen.ext.ecm.api.common;

/**
 * Checked exception of the ECM connector API.
 */
public class EcmException extends Exception {

	private static final long serialVersionUID = 1L;

	public EcmException(String message) {
		super(message);
	}

	public EcmException(String message, Throwable cause) {
		super(message, cause);
	}
}
