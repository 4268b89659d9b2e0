package com.garderen.util;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

/**
 * Date formats shared by the XML import and export code.
 */
public final class DateUtil
{
	private DateUtil()
	{
	}

	/**
	 * The ISO 8601 format of dates in exported XML, in UTC with a literal 'Z', e.g.
	 * 2020-09-03T22:36:56Z. A new formatter on every call, because SimpleDateFormat is not
	 * thread-safe.
	 */
	public static SimpleDateFormat getISO8601Format()
	{
		SimpleDateFormat format = new SimpleDateFormat("yyyy'-'MM'-'dd'T'HH:mm:ss'Z'");
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		return format;
	}
}
