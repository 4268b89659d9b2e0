package com.garderen.util;

import javax.ejb.RemoveException;

/**
 * This is the RemoveException with a wrapped 
 * underlying exception and a simple constructor .
 * @see  com.garderen.util.VgnException 
 */
public class VgnRemoveException extends RemoveException
{
	/**
	* @serial
	*/
	private Throwable causedBy;

	/**
	* Creates a remove exception with a wrapped exception.
	*
	* @param ex   The wrapped exception.
	*/
	public VgnRemoveException(Throwable ex)
	{
		// ex must not be null: its message is read before the cause is stored, so a null argument
		// throws here.
		super(ex.getMessage());
		causedBy = ex;
	}

	/** 
	* Retrieves the wrapped exception.
	* @return    The wrapped exception.
	*/
	public Throwable getCausedByException()
	{
		return  causedBy;
	}

}
