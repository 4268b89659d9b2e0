/*
 * Rejects a string longer than 80 characters with IllegalArgumentException, and lets null through
 * only when bNullable is true.
 */
package com.garderen.cms.server.dao;

public class ObjectNameValidator
{
	public static void validate(String x, boolean bNullable)
	{
		if (bNullable && x == null) return;
		final int max_length = 80;
		if (x.length() > max_length)
			throw new IllegalArgumentException("Value too long for ObjectName: length=" + x.length() + " max=" + max_length);

		return;
	}
}
