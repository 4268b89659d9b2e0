package com.garderen.cms.client.common;

import com.garderen.config.util.StringMsgObject;

/**
 * An exception thrown when a method has not yet been implemented.
 */
 
public class NotImplementedException extends CMSException 
{

/**
 * Creates a new exception
 */
public NotImplementedException(Object source, String method)
{
	super(CMSErrorCode.NOT_IMPLEMENTED, source, new StringMsgObject(method), null); 
}
/**
 * Creates a new exception
 */
public NotImplementedException(Object source)
{
	// Passes a null method name on to the two-argument constructor.
	this(source, null); 
}

}
