/*
 * Throws IllegalArgumentException for strings longer than 80 characters; null returns early only
 * when bNullable is true.
 */
package com.garderen.cms.server.dao;

public class SmallStringValidator
{
	public static void validate(String x, boolean bNullable)
	{
		if ( bNullable && x == null ) return;
		if ( x.length() > 80 )
		{
			throw new IllegalArgumentException("Value too long for SmallString: length=" + x.length() + " max=" + 80);
		}
	}
}
