package com.garderen.as.ui.cm.ctm.shared.widgets;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.logging.VgnLoggedException;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;

/**
 * <p>
 * Title: VCMWidgetException
 * </p>
 * <p>
 * Description: Exception for problems encountered by VCMWidget-dervied types
 * </p>
 */
public class VCMWidgetException extends VgnLoggedException
{

	/**
	 * Creates an exception caused by an internal problem
	 *
	 * @param src source (usually <em>this</em>)
	 * @param msg error message
	 */
	public VCMWidgetException(Object src, MsgObject msg)
	{
		// The error code is always ASErrorCode.UNKNOWN, and no cause is recorded.
		super(ASErrorCode.UNKNOWN, src, msg, null);
	}

	/**
	 * Creates an exception caused by some other problem
	 *
	 * @param src source (usually <em>this</em>)
	 * @param ex underlying source of exception
	 */
	public VCMWidgetException(Object src, VgnException ex)
	{
		// Reuses the wrapped exception's message and keeps it as the cause. ex must not be null,
		// since getMsgObject is called on it.
		super(ASErrorCode.UNKNOWN, src, ex.getMsgObject(), ex);
	}
} // END: public class VCMWidgetException extends VgnLoggedException
