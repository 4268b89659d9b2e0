/*
 * Unchecked exception tagged with UtilErrorCode.NULL_POINTER; the constructors chain to the two
 * super calls that take the code, a String or MsgObject message, and a cause.
 */
package com.garderen.util;

public class VgnNullPointerException extends VgnRuntimeException {

	public VgnNullPointerException() {
		setErrorCode(UtilErrorCode.NULL_POINTER);
	}

	public VgnNullPointerException(String msg) {
		this(msg, null/*cause*/);
	}

	public VgnNullPointerException(Throwable ex) {
		// The text comes from the cause's message, or is null when the cause is null.
		this((ex == null) ? (String)null : ex.getMessage(), ex/*cause*/);
	}

	public VgnNullPointerException(MsgObject msgObj) {
		this(msgObj, null/*cause*/);
	}

	public VgnNullPointerException(String msg, Throwable ex/*cause*/) {
		super(UtilErrorCode.NULL_POINTER, msg, ex/*cause*/);
	}

	public VgnNullPointerException(MsgObject msgObj, Throwable ex/*cause*/) {
		super(UtilErrorCode.NULL_POINTER, msgObj, ex/*cause*/);
	}

}
