package com.garderen.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;

public class XMLBlobInputStream
	extends InputStream
{
	private XMLByteDecoder mDecoder;

	public XMLBlobInputStream(Reader in)
	{
		mDecoder = new XMLByteDecoder(in);
	}

	public int read()
		throws IOException
	{
		// get the byte and store as an integer.
		int b = mDecoder.getNext();

		// 300 is the decoder's end-of-stream marker
		if (b == 300)
		{
			return -1;
		}
		else if (b < 0)
		{
			// java bytes span -128 to 127 - we want 0 to 255
			return(256 + b);
		} // if

		return (b);

	} // read()

	public int read(byte buf[], int offset, int count)
		throws IOException
	{
		int n = 0;

		// A count of zero returns 0 without reading anything.
		for (n = 0; n < count; n++)
		{
			// get the byte and store as an integer.
			int b = mDecoder.getNext();

			// 300 is the decoder's end-of-stream marker
			if (b == 300)
			{
				if (n == 0)
				{
					return -1;
				} // if
				break;
			} // if

			// The cast keeps the low 8 bits, so negative decoder values are stored as-is, without
			// the 256 adjustment done in read().
			buf[offset + n] = (byte)b;
		} // for

		return(n);
	}
}
