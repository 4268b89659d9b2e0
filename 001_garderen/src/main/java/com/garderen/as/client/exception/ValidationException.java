package com.garderen.as.client.exception;

import com.garderen.util.IVgnErrorCode;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;

/**
 * An exception thrown when a persistent or other critical object fails
 * validation.
 */
public class ValidationException extends ASException
{
	/**
	 * Primary constructor.
	 *
	 * @param vErrorCode
	 * @param oSource
	 * @param vMsgObject
	 * @param vThrowable
	 */
	public ValidationException(IVgnErrorCode vErrorCode, Object oSource,
                               MsgObject vMsgObject, Throwable vThrowable)
	{
		// All constructors and factories end here, so null and unknown codes follow the
		// ASException mapping.
		super(vErrorCode, oSource, vMsgObject, vThrowable);
	}

	/**
	 * Constructor
	 *
	 * @param vErrorCode
	 * @param oSource
	 * @param vMsgObject
	 */
	public ValidationException(IVgnErrorCode vErrorCode, Object oSource,
                               MsgObject vMsgObject)
	{
		// With no cause, a null or unknown code stays unknown.
		super(vErrorCode, oSource, vMsgObject, null);
	}

	/**
	 * Constructor
	 *
	 * @param vErrorCode
	 * @param oSource
	 * @param vE
	 */
	public ValidationException(IVgnErrorCode vErrorCode, Object oSource,
	                               VgnException vE)
	{
		// The message comes from vE and the code from the caller.
		super(vErrorCode, oSource, vE.getMsgObject(), vE);
	}

	/**
	 * Constructor
	 *
	 * @param vErrorCode
	 * @param oSource
	 * @param vE
	 */
	public ValidationException(IVgnErrorCode vErrorCode, Object oSource,
                               Throwable vE)
	{
		// vE must not be null. Its plain message becomes the message object.
		super(vErrorCode, oSource, simpleMsgObject(vE.getMessage()), vE);
	}

	/**
	 * Constructor
	 *
	 * @param oSource
	 * @param vMsgObject
	 * @param vE
	 */
	public ValidationException(Object oSource, MsgObject vMsgObject,
	                               VgnException vE)
	{
		// The code comes from vE and the message from the caller.
		super(vE.getErrorCode(), oSource, vMsgObject, vE);
	}

	/**
	 * Constructor
	 *
	 * @param oSource
	 * @param vMsgObject
	 * @param vE
	 */
	public ValidationException(Object oSource, MsgObject vMsgObject,
                                                    Throwable vE)
	{
		// UNKNOWN is remapped only for remote, IO, CMS or config causes. Other causes keep it.
		super(ASErrorCode.UNKNOWN, oSource, vMsgObject, vE);
	}

	/**
	 * Constructor
	 *
	 * @param oSource
	 * @param vE
	 */
	public ValidationException(Object oSource, VgnException vE)
	{
		super(vE.getErrorCode(), oSource, vE.getMsgObject(), vE);
	}

	/**
	 * Constructor
	 *
	 * @param oSource
	 * @param vE
	 */
	public ValidationException(Object oSource, Throwable vE)
	{
		// vE must not be null, since its message is read.
		super(ASErrorCode.UNKNOWN, oSource,
							simpleMsgObject(vE.getMessage()), vE);
	}

	/** Factory method. */
	public static ValidationException getOne(IVgnErrorCode vErrorCode,
	                   Object oSource, MsgObject vMsgObject, Throwable vE)
	{
		return new com.garderen.as.client.exception.ValidationException(vErrorCode, oSource,
													   vMsgObject, vE);
	}

	/** Factory method. */
	public static ValidationException getOne(IVgnErrorCode vErrorCode,
														Object oSource,
		                                  MsgObject vMsgObject)
	{
		// No cause is given, so the code cannot be refined.
		return new com.garderen.as.client.exception.ValidationException(vErrorCode, oSource,
													   vMsgObject, null);
	}

	/** Factory method. */
	public static ValidationException getOne(
		IVgnErrorCode vErrorCode, Object oSource, VgnException vE)
	{
		return new com.garderen.as.client.exception.ValidationException(vErrorCode, oSource,
									   vE.getMsgObject(), vE);
	}

	/** Factory method. */
	public static ValidationException getOne(Object oSource,
	                             MsgObject vMsgObject, VgnException vE)
	{
		return new com.garderen.as.client.exception.ValidationException(vE.getErrorCode(), oSource,
										   vMsgObject, vE);
	}

	/** Factory method. */
	public static ValidationException getOne(Object oSource,
	                           MsgObject vMsgObject, Throwable vE)
	{
		// This overload is chosen by the static type. A VgnException held in a Throwable variable
		// gets UNKNOWN instead of its own code.
		return new com.garderen.as.client.exception.ValidationException(ASErrorCode.UNKNOWN, oSource,
										   vMsgObject, vE);
	}

	/** Factory method. */
	public static ValidationException getOne(Object oSource, VgnException vE)
	{
		// Keeps both the code and the message of vE.
		return new com.garderen.as.client.exception.ValidationException(vE.getErrorCode(), oSource,
				vE.getMsgObject(), vE);
	}
}
