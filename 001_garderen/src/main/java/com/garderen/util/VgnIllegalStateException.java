/*
 * Unchecked exception tagged with UtilErrorCode.ILLEGAL_STATE; every other constructor delegates
 * to the two at the end, which pass the code, a String or MsgObject message, and a cause to the
 * superclass.
 */
package com.garderen.util;

public class VgnIllegalStateException extends VgnRuntimeException {

	public VgnIllegalStateException() {
		setErrorCode(UtilErrorCode.ILLEGAL_STATE);
	}

	public VgnIllegalStateException(String msg) {
		this(msg, null/*cause*/);
	}

	public VgnIllegalStateException(Throwable ex) {
		// Takes its text from the cause's message, or null when no cause is given.
		this((ex == null) ? (String)null : ex.getMessage(), ex/*cause*/);
	}

	public VgnIllegalStateException(MsgObject msgObj) {
		this(msgObj, null/*cause*/);
	}

	public VgnIllegalStateException(String msg, Throwable ex/*cause*/) {
		super(UtilErrorCode.ILLEGAL_STATE, msg, ex/*cause*/);
	}

	public VgnIllegalStateException(MsgObject msgObj, Throwable ex/*cause*/) {
		super(UtilErrorCode.ILLEGAL_STATE, msgObj, ex/*cause*/);
	}

}
