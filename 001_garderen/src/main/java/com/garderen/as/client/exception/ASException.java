package com.garderen.as.client.exception;

import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.VgnLoggedException;
import com.garderen.util.IVgnErrorCode;
import com.garderen.util.MsgObject;

import java.io.IOException;
import java.rmi.RemoteException;

/**
 * Root exception for all non-critical exceptions that are subject
 * to normal handling.
 */
public abstract class ASException extends VgnLoggedException
{
	/**
	 * Primary constructor
	 * 
	 * @param vErrorCode
	 * @param oSource
	 * @param vMsgObject
	 * @param vThrowable
	 */
	public ASException(IVgnErrorCode vErrorCode, Object oSource,
					   MsgObject vMsgObject, Throwable vThrowable)
	{
		// The superclass stores the code first; normalization then works on that stored value
		// rather than on the raw argument.
		super(vErrorCode, oSource, vMsgObject, vThrowable);
		// A specific code from the caller is kept. Only a null or unknown code is replaced with
		// one derived from the cause.
		setErrorCode(normalizeErrorCode(getErrorCode(), vThrowable));
	}

	/**
	 * Normalizes the error code
	 * @param vErrorCode
	 * @param vThrowable
	 * @return normalized error code
	 */
	private IVgnErrorCode normalizeErrorCode(IVgnErrorCode vErrorCode,
	                                         Throwable vThrowable)
	{
		// A null code always ends up as at least ASErrorCode.UNKNOWN.
		if (vErrorCode == null)
		{
			vErrorCode = ASErrorCode.UNKNOWN;
		}

		// Codes are compared by reference, and only the two unknown codes are replaced.
		if (vErrorCode == CMSErrorCode.UNKNOWN ||
			vErrorCode == ASErrorCode.UNKNOWN)
		{
			// RemoteException is a subclass of IOException, so it must be tested first or remote
			// failures would be reported as IO_ERROR.
			if (vThrowable instanceof RemoteException)
			{
				vErrorCode = ASErrorCode.REMOTE_ERROR;
			}
			else if (vThrowable instanceof IOException)
			{
				vErrorCode = ASErrorCode.IO_ERROR;
			}
			else if (vThrowable instanceof CMSException)
			{
				vErrorCode = ASErrorCode.CMS_ERROR;
			}
			else if (vThrowable instanceof ConfigException)
			{
				vErrorCode = ASErrorCode.CONFIG_ERROR;
			}
		}

		// If the cause is null or matches none of the types, the unknown code stays.
		// CMSErrorCode.UNKNOWN is returned as is, not turned into ASErrorCode.UNKNOWN.
		return vErrorCode;
	}

	/**
	 * The innermost cause in this exception's chain of causes; null when it has no cause.
	 */
	public Throwable getRootCause()
	{
		Throwable root = getCause();
		while (root != null && root.getCause() != null && root.getCause() != root)
		{
			root = root.getCause();
		}
		return root;
	}
}
