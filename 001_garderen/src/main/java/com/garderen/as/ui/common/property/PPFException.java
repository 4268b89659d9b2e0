/*
 * SPFException subtype whose factory reuses a cause that is already a PPFException instead of
 * wrapping it again.
 */
package com.garderen.as.ui.common.property;

import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.util.IVgnErrorCode;
import com.garderen.util.MsgObject;

public class PPFException extends SPFException {

	/**
	 * For example, passing a PPFException as aEx returns that same instance and ignores the code,
	 * source and message given here.
	 */
	public static SPFException getOne(SPFErrorCode aVgnErrorCode,
			Object aSource, MsgObject aMsgObj, Throwable aEx) {
		if (aEx instanceof PPFException) {
			return (PPFException) aEx;
		} else {
			return new PPFException(aVgnErrorCode, aSource, aMsgObj, aEx);
		}
	}

	private PPFException(IVgnErrorCode aIVgnErrorCode, Object aSource,
			MsgObject aMsgObj, Throwable aEx) {
		super(aIVgnErrorCode, aSource, aMsgObj, aEx);
	}

	public PPFException(Object aSource, MsgObject aMsgObj, Throwable aEx) {
		super(aSource, aMsgObj, aEx);
	}

	/**
	 * Passes a null MsgObject, so only the source and the cause are kept.
	 */
	public PPFException(Object aSource, Throwable aEx) {
		super(aSource, null, aEx);
	}

}
