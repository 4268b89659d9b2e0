/*
 * Checked exception that Split throws when no token or remainder is left.
 */
package com.garderen.rms.common.util;

public class SplitException extends Exception
{
	public SplitException( String message )
	{
		super(message);
	}
}
