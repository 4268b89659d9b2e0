/*
 * Adds no fields or logic to PersistorException; both constructors hand the message and optional
 * cause to the base.
 */
package com.garderen.as.common.exception;

import com.garderen.util.MsgObject;

public class PersistorUpdateException extends PersistorException {

	public PersistorUpdateException(MsgObject securityFailureException, Throwable e)
	{
		super(securityFailureException, e);
	}

	public PersistorUpdateException(MsgObject securityFailureException)
	{
		super(securityFailureException);
	}

}
