/*
 * Subtype of PersistorException with no added behavior; its constructors forward the message and
 * optional cause unchanged.
 */
package com.garderen.as.common.exception;

import com.garderen.util.MsgObject;

public class PersistorFactoryException extends PersistorException {

	public PersistorFactoryException(MsgObject securityFailureException, Throwable e)
	{
		super(securityFailureException, e);
	}

	public PersistorFactoryException(MsgObject securityFailureException)
	{
		super(securityFailureException);
	}

}
