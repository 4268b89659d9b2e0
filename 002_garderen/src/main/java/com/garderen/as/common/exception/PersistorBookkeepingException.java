/*
 * Subtype of PersistorException that only forwards the message and optional cause, letting callers
 * catch this case by its own type.
 */
package com.garderen.as.common.exception;

import com.garderen.util.MsgObject;

public class PersistorBookkeepingException extends PersistorException {

	public PersistorBookkeepingException(MsgObject securityFailureException, Throwable e)
	{
		super(securityFailureException, e);
	}

	public PersistorBookkeepingException(MsgObject securityFailureException)
	{
		super(securityFailureException);
	}

}
