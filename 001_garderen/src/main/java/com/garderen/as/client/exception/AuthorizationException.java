package com.garderen.as.client.exception;

import com.garderen.util.IVgnErrorCode;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;

/**
 * An exception thrown when a user does not have appropriate privileges
 * to perform a certain operation.
 */
public class AuthorizationException extends ASException
{
	/**
	 * Primary constructor.
	 *
	 * @param vErrorCode
	 * @param oSource
	 * @param vMsgObject
	 * @param vThrowable
	 */
	public AuthorizationException(IVgnErrorCode vErrorCode, Object oSource,
                               MsgObject vMsgObject, Throwable vThrowable)
	{
		// Every constructor ends in this chain, so null and unknown codes follow the ASException
		// mapping.
		super(vErrorCode, oSource, vMsgObject, vThrowable);
	}

	/**
	 * Constructor.
	 *
	 * @param vErrorCode
	 * @param oSource
	 * @param vMsgObject
	 */
	public AuthorizationException(IVgnErrorCode vErrorCode, Object oSource,
                               MsgObject vMsgObject)
	{
		// With no cause, a null or unknown code stays unknown.
		super(vErrorCode, oSource, vMsgObject, null);
	}

	/**
	 * @param vErrorCode
	 * @param oSource
	 * @param vE
	 */
	public AuthorizationException(IVgnErrorCode vErrorCode, Object oSource,
	                               VgnException vE)
	{
		super(vErrorCode, oSource, vE.getMsgObject(), vE);
	}

	/**
	 * @param vErrorCode
	 * @param oSource
	 * @param vE
	 */
	public AuthorizationException(IVgnErrorCode vErrorCode, Object oSource,
                               Throwable vE)
	{
		// vE must not be null. Its plain message becomes the message object.
		super(vErrorCode, oSource, simpleMsgObject(vE.getMessage()), vE);
	}

	/**
	 * @param oSource
	 * @param vMsgObject
	 * @param vE
	 */
	public AuthorizationException(Object oSource, MsgObject vMsgObject,
	                               VgnException vE)
	{
		super(vE.getErrorCode(), oSource, vMsgObject, vE);
	}

	/**
	 * @param oSource
	 * @param vMsgObject
	 * @param vE
	 */
	public AuthorizationException(Object oSource, MsgObject vMsgObject,
                                                    Throwable vE)
	{
		// UNKNOWN is replaced from the cause's type when it is a remote, IO, CMS or config
		// exception.
		super(ASErrorCode.UNKNOWN, oSource, vMsgObject, vE);
	}

	/**
	 * @param oSource
	 * @param vE
	 */
	public AuthorizationException(Object oSource, VgnException vE)
	{
		super(vE.getErrorCode(), oSource, vE.getMsgObject(), vE);
	}

	/**
	 * @param oSource
	 * @param vE
	 */
	public AuthorizationException(Object oSource, Throwable vE)
	{
		// vE must not be null, since its message is read.
		super(ASErrorCode.UNKNOWN, oSource, simpleMsgObject(vE.getMessage()),
													   vE);
	}

	/** Factory method. */
	public static AuthorizationException getOne(Object oSource, Throwable vE)
	{
		// Always builds an AuthorizationException, even for a VgnException cause, so its code is
		// then derived only from the cause's type.
		return new com.garderen.as.client.exception.AuthorizationException(oSource, vE);
	}

}
