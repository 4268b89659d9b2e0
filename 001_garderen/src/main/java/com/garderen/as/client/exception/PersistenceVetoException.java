package com.garderen.as.client.exception;

import com.garderen.util.IVgnErrorCode;
import com.garderen.util.MsgObject;

/**
 * Vetoing exception for an attempt to write an invalid persistent object.
 */
public class PersistenceVetoException extends ValidationException
{
	/**
	 * Primary constructor
	 * @param vErrorCode
	 * @param oSource
	 * @param vMsgObject
	 * @param vThrowable
	 */
	public PersistenceVetoException(IVgnErrorCode vErrorCode, Object oSource,
										MsgObject vMsgObject, Throwable vThrowable)
	{
		// Only the full constructor exists. ValidationException handlers also catch this, and a
		// null code becomes unknown before any mapping from the cause.
		super(vErrorCode, oSource, vMsgObject, vThrowable);
	}
}
