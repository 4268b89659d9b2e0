/*
 * Unchecked exception carrying UtilErrorCode.MISSING_RESOURCE; the String and MsgObject
 * constructors without a cause pass null, and all of them end at the two super calls that receive
 * the code.
 */
package com.garderen.util;

public class VgnMissingResourceException extends VgnRuntimeException {

	public VgnMissingResourceException() {
		// No super arguments here, so the code is set on the built object afterwards.
		setErrorCode(UtilErrorCode.MISSING_RESOURCE);
	}

	public VgnMissingResourceException(String msg) {
		this(msg, null/*cause*/);
	}

	public VgnMissingResourceException(Throwable ex) {
		// Reuses the cause's message, or null if the cause is null.
		this((ex == null) ? (String)null : ex.getMessage(), ex/*cause*/);
	}

	public VgnMissingResourceException(MsgObject msgObj) {
		this(msgObj, null/*cause*/);
	}

	public VgnMissingResourceException(String msg, Throwable ex/*cause*/) {
		super(UtilErrorCode.MISSING_RESOURCE, msg, ex/*cause*/);
	}

	public VgnMissingResourceException(MsgObject msgObj, Throwable ex/*cause*/) {
		super(UtilErrorCode.MISSING_RESOURCE, msgObj, ex/*cause*/);
	}

}
