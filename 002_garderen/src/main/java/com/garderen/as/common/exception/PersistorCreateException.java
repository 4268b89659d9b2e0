/*
 * Subtype of PersistorException that adds nothing but its type; each constructor forwards the
 * message and, if given, the cause.
 */
package com.garderen.as.common.exception;

import com.garderen.util.MsgObject;

public class PersistorCreateException extends PersistorException {

	public PersistorCreateException(MsgObject securityFailureException, Throwable e)
	{
		super(securityFailureException, e);
	}

	public PersistorCreateException(MsgObject securityFailureException)
	{
		super(securityFailureException);
	}

}
