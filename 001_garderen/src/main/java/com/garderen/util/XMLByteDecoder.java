package com.garderen.util;

import java.io.IOException;
import java.io.Reader;

/**
 * Decodes bytes written as hex text, two lowercase or uppercase hex digits per byte (the form
 * in which blobs and byte arrays are stored in XML). Whitespace between the digits is skipped.
 */
public class XMLByteDecoder
{
	/** What getNext returns once the input is used up. */
	public static final int END = 300;

	private final Reader mIn;

	public XMLByteDecoder(Reader in)
	{
		mIn = in;
	}

	/**
	 * Returns the next byte as a Java byte value (-128 to 127), or END (300) at the end of the input.
	 * @throws IOException on a character that is not a hex digit or a lone digit at the end
	 */
	public int getNext()
		throws IOException
	{
		int hi = nextDigit();
		if (hi == -1)
		{
			return END;
		}
		int lo = nextDigit();
		if (lo == -1)
		{
			throw new IOException("Odd number of hex digits");
		}
		return (byte)((hi << 4) | lo);
	}

	private int nextDigit()
		throws IOException
	{
		int c;
		do
		{
			c = (mIn == null) ? -1 : mIn.read();
		} while (c != -1 && Character.isWhitespace((char)c));
		if (c == -1)
		{
			return -1;
		}
		int d = Character.digit((char)c, 16);
		if (d == -1)
		{
			throw new IOException("Not a hex digit: '" + (char)c + "'");
		}
		return d;
	}
}
