/*
 * Subtype of PersistorException whose two constructors just forward the message and, when given,
 * the cause.
 */
package com.garderen.as.common.exception;

import com.garderen.util.MsgObject;

public class PersistorConnectException extends PersistorException {

	public PersistorConnectException(MsgObject connectionFailure)
	{
		super(connectionFailure);
	}

	public PersistorConnectException(MsgObject connectionFailure, Throwable e)
	{
		super(connectionFailure, e);
	}

}
