/*
 * Wraps an input stream and tracks a position equal to the start offset plus the bytes consumed by
 * read and skip.
 */
package com.garderen.cms.server.common;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class CountedInputStream extends FilterInputStream
{
	private long mCount;

	/**
	 * count is the starting position: with 100, reading 10 bytes makes getFilePointer return 110.
	 */
	public CountedInputStream(InputStream in, long count)
	{
		super(in);
		mCount = count;
	}

	public long getFilePointer()
	{
		return mCount;
	}

	public int read() throws IOException
	{
		int result = this.in.read();
		if (result >= 0)
		{
			mCount += 1l;
		}
		return result;
	}

	public int read(byte b[], int off, int len) throws IOException
	{
		int result = this.in.read(b, off, len);
		// End of stream (-1) and zero-byte reads leave the count unchanged.
		if (result > 0)
		{
			mCount += result;
		}
		return result;
	}

	public long skip(long n) throws IOException
	{
		long result = this.in.skip(n);
		if (result > 0l)
		{
			mCount += result;
		}
		return result;
	}
}
