package com.garderen.util;

import java.io.IOException;
import java.io.Reader;

/**
 * Reader that decodes XML entity references from an underlying character
 * stream.
 * 
 */

public class XMLClobReader
	extends Reader
{
	// encapsulates all decoding characteristics and logic.
	// it returns -1 at the end of the stream, which is necessary to know
	// when to return -1 from read(char[] buf, int offset, int count)
	private XMLDecoder mDecoder;

	/**
	 * Constructs a reader from the given reader representing the database
	 * representation of the character stream.
	 * 
	 * @param in
	 *            the reader.
	 * @param version
	 *            passed on to the decoder.
	 */
	public XMLClobReader(Reader in, int version)
	{
		mDecoder = new XMLDecoder(in,
			version);

	} // XMLClobReader()

	public int
		read(char buf[], int offset, int count)
			throws IOException
	{
		int n = 0;

		// A count of zero returns 0 without consuming input.
		for (n = 0; n < count; ++n)
		{
			int c = mDecoder.getNext();

			if (c == -1)
			{
				if (n == 0)
				{
					return -1;
				} // if

				break;
			} // if

			// Decoder values other than -1 always fit in a char, so the cast loses nothing.
			buf[offset + n] = (char)c;

		} // for

		return n;
	}

	public int
		read(char buf[])
			throws IOException
	{
		return read(buf,
			0,
			buf.length);
	}

	public int
		read()
			throws IOException
	{
		// The decoder already uses -1 for end of stream, so its value is returned unchanged.
		return(mDecoder.getNext());
	}

	/**
	 * The wrapped reader stays open and must be closed by whoever opened it.
	 */
	public void
		close()
			throws IOException
	{
	}

}
