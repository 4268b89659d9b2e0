package com.garderen.as.client.exception;

import com.garderen.logging.VgnLoggedRuntimeException;
import com.garderen.util.IVgnErrorCode;
import com.garderen.util.MsgObject;

/**
 * Application Server runtime exception.
 */
public class ASRuntimeException extends VgnLoggedRuntimeException
{
	/**
	 * Factory method.
	 *
	 * @param vErrorCode
	 * @param vSource
	 * @param vMsg
	 * @param vThrowable
	 */
	public static ASRuntimeException getOne(IVgnErrorCode vErrorCode,
	                                        Object vSource, MsgObject vMsg,
	                                        Throwable vThrowable)
	{
		return new ASRuntimeException(vErrorCode, vSource, vMsg, vThrowable);
	}

	/**
	 * Factory method.
	 *
	 * @param vSource
	 * @param vMsg
	 * @param vThrowable
	 */
	public static ASRuntimeException getOne(Object vSource, MsgObject vMsg,
	                                        Throwable vThrowable)
	{
		// A null code makes the constructor derive the code from the cause.
		return new ASRuntimeException(null, vSource, vMsg, vThrowable);
	}

	/**
	 * Factory method.
	 *
	 * @param vErrorCode
	 * @param vSource
	 * @param vMsg
	 */
	public static ASRuntimeException getOne(IVgnErrorCode vErrorCode, Object vSource,
	                                        MsgObject vMsg)
	{
		// With no cause, a null or unknown code is derived from a null Throwable.
		return new ASRuntimeException(vErrorCode, vSource, vMsg, null);
	}

	/**
	 * Primary constructor.
	 *
	 * @param vErrorCode - can be null or the "unknown" error code, in which
	 *                     case the error code is determined from the
	 *                     Throwable.
	 * @param vSource
	 * @param vMsg
	 * @param vThrowable - can be null
	 */
	protected ASRuntimeException(IVgnErrorCode vErrorCode, Object vSource,
	                         MsgObject vMsg, Throwable vThrowable)
	{
		// Unlike ASException, this uses equals() and delegates the mapping to
		// ASErrorCode.getInstance. A specific code passes through unchanged.
		super(
			(vErrorCode == null || ASErrorCode.UNKNOWN.equals(vErrorCode))
					? ASErrorCode.getInstance(vThrowable)
						: vErrorCode, vSource, vMsg, vThrowable);
	}

	/**
	* Returns default unknown error code.
	*/
	protected IVgnErrorCode getUnknownErrorCode ()
	{
		// Supplies the AS unknown code as the default.
		return ASErrorCode.UNKNOWN;
	}

	/**
	 * Converts ASException to runtime exception.
	 *
	 * @param e
	 * @param oSource
	 */
	public ASRuntimeException(ASException e, Object oSource)
	{
		// Keeps the checked exception's code and message and chains it as the cause. The code goes
		// straight to the superclass without the unknown-code mapping. e must not be null.
		super(e.getErrorCode(), oSource, e.getMsgObject(), e);
	}

}
