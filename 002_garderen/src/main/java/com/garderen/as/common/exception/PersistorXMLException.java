package com.garderen.as.common.exception;

import com.garderen.util.MsgObject;

/**
 * Subtype of PersistorException that only forwards its message and, in one constructor, a cause to
 * the base.
 */
public class PersistorXMLException extends PersistorException {

	public PersistorXMLException(MsgObject securityFailureException)
	{
		super(securityFailureException);
	}

	public PersistorXMLException(MsgObject securityFailureException, Throwable e)
	{
		super(securityFailureException, e);
	}

}
