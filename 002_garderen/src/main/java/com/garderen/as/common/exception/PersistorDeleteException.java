/*
 * Carries no state of its own: both constructors pass the message and optional cause straight up
 * to PersistorException.
 */
package com.garderen.as.common.exception;

import com.garderen.util.MsgObject;

public class PersistorDeleteException extends PersistorException {
	public PersistorDeleteException(MsgObject securityFailureException, Throwable e)
	{
		super(securityFailureException, e);
	}

	public PersistorDeleteException(MsgObject securityFailureException)
	{
		super(securityFailureException);
	}

}
