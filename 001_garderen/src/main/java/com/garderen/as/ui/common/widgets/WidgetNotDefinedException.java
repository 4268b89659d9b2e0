/*
 * Exception based on SPFException for a widget that is not defined. The getOne factory avoids
 * double wrapping by returning the cause itself when it is already this type.
 */
package com.garderen.as.ui.common.widgets;

import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.util.IVgnErrorCode;
import com.garderen.util.MsgObject;

public class WidgetNotDefinedException extends SPFException
{
	/**
	 * The return type is SPFException; errorCode is used only when a new instance has to be built.
	 */
	public static SPFException getOne(SPFErrorCode errorCode, Object src, MsgObject msgObj, Throwable ex)
	{
		// If ex is already a WidgetNotDefinedException it is returned unchanged, and errorCode,
		// src and msgObj are ignored. A null ex fails the instanceof test, so a new instance is
		// created.
		return ex instanceof WidgetNotDefinedException ? (WidgetNotDefinedException)ex:new WidgetNotDefinedException(errorCode, src, msgObj, ex);
	}
	
	/////////
	// Constructors //
	/////////
	
	private WidgetNotDefinedException(IVgnErrorCode errorCode, Object src, MsgObject msgObj, Throwable ex)
	{
		// This constructor is private, so an instance with an error code can only be made through
		// getOne.
		super(errorCode, src, msgObj, ex);
	}
	
	public WidgetNotDefinedException(Object src, MsgObject msgObj, Throwable ex)
	{
		// The public constructors pass a null error code to SPFException.
		super(null, src, msgObj, ex);
	}
	
	public WidgetNotDefinedException(Object src, Throwable ex)
	{
		// Here both the error code and the message object are null; only the source and the cause
		// are kept.
		super(null, src, null, ex);
	}
}
