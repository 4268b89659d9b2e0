package com.garderen.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads an input stream to its end.
 */
public final class ISReader
{
	private ISReader()
	{
	}

	/** All remaining bytes of is; the stream is left open. */
	public static byte[] getBytes(InputStream is) throws IOException
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		IOUtil.copy(is, out);
		return out.toByteArray();
	}
}
