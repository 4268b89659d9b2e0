package com.garderen.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * URL-encodes text (application/x-www-form-urlencoded, UTF-8), so that fields holding spaces,
 * tabs or line breaks can be written into tab-separated records.
 */
public final class VgnURLEncoder
{
	private VgnURLEncoder()
	{
	}

	public static String encode(String s)
	{
		try {
			return URLEncoder.encode(s, "UTF-8");
		}
		catch (UnsupportedEncodingException e) {
			throw new VgnRuntimeException(e);
		}
	}
}
