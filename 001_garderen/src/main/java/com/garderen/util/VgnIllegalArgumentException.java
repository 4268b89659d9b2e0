/*
 * Unchecked exception tagged with UtilErrorCode.ILLEGAL_ARGUMENT; the constructors chain down to
 * the two super calls that take the code, a String or MsgObject message, and a cause.
 */
package com.garderen.util;

public class VgnIllegalArgumentException extends VgnRuntimeException {

	public VgnIllegalArgumentException() {
		// The no-argument form sets the code after the superclass default constructor has run.
		setErrorCode(UtilErrorCode.ILLEGAL_ARGUMENT);
	}

	public VgnIllegalArgumentException(String msg) {
		this(msg, null/*cause*/);
	}

	public VgnIllegalArgumentException(Throwable ex) {
		// Uses the cause's message as the text, or null when the cause itself is null.
		this((ex == null) ? (String)null : ex.getMessage(), ex/*cause*/);
	}

	public VgnIllegalArgumentException(MsgObject msgObj) {
		this(msgObj, null/*cause*/);
	}

	public VgnIllegalArgumentException(String msg, Throwable ex/*cause*/) {
		super(UtilErrorCode.ILLEGAL_ARGUMENT, msg, ex/*cause*/);
	}

	public VgnIllegalArgumentException(MsgObject msgObj, Throwable ex/*cause*/) {
		super(UtilErrorCode.ILLEGAL_ARGUMENT, msgObj, ex/*cause*/);
	}

}
