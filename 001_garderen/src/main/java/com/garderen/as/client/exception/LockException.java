package com.garderen.as.client.exception;

import com.garderen.util.IVgnErrorCode;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;

/**
 * An exception thrown when a lock cannot be acquired for a certain operation.
 */
public class LockException extends AuthorizationException
{
	/**
	 * Primary constructor.
	 *
	 * @param vErrorCode
	 * @param oSource
	 * @param vMsgObject
	 * @param vThrowable
	 */
	public LockException(IVgnErrorCode vErrorCode, Object oSource,
	                               MsgObject vMsgObject, Throwable vThrowable)
	{
		// Each constructor delegates to the matching AuthorizationException one, so handlers
		// catching AuthorizationException also catch lock failures.
		super(vErrorCode, oSource, vMsgObject, vThrowable);
	}
	
 	/**
	 * Constructor.
	 *
	 * @param vErrorCode
	 * @param oSource
	 * @param vMsgObject
	 */
	public LockException(IVgnErrorCode vErrorCode, Object oSource,
	                               MsgObject vMsgObject)
	{
		// The parent supplies a null cause, so an unknown code cannot be refined.
		super(vErrorCode, oSource, vMsgObject);
	}

	/**
	 * @param vErrorCode
	 * @param oSource
	 * @param vE
	 */
	public LockException(IVgnErrorCode vErrorCode, Object oSource,
	                               VgnException vE)
	{
		// The message comes from vE, which must not be null.
		super(vErrorCode, oSource, vE);
	}

	/**
	 * @param vErrorCode
	 * @param oSource
	 * @param vE
	 */
	public LockException(IVgnErrorCode vErrorCode, Object oSource,
	                               Throwable vE)
	{
		// vE must not be null. Its plain message is used.
		super(vErrorCode, oSource, vE);
	}

	/**
	 * @param oSource
	 * @param vMsgObject
	 * @param vE
	 */
	public LockException(Object oSource, MsgObject vMsgObject, VgnException vE)
	{
		super(oSource, vMsgObject, vE);
	}

	/**
	 * @param oSource
	 * @param vMsgObject
	 * @param vE
	 */
	public LockException(Object oSource, MsgObject vMsgObject, Throwable vE)
	{
		super(oSource, vMsgObject, vE);
	}

	/**
	 * @param oSource
	 * @param vE
	 */
	public LockException(Object oSource, VgnException vE)
	{
		super(oSource, vE);
	}

	/**
	 * @param oSource
	 * @param vE
	 */
	public LockException(Object oSource, Throwable vE)
	{
		// AuthorizationException.getOne never returns a LockException, so lock failures must use
		// these constructors.
		super(oSource, vE);
	}
}
