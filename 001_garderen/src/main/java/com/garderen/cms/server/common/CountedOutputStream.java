package com.garderen.cms.server.common;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Counterpart of CountedInputStream: position starts at the given count and grows by each byte
 * written.
 */
public class CountedOutputStream extends FilterOutputStream
{
	private long mCount;

	public CountedOutputStream(OutputStream out, long count)
	{
		super(out);
		mCount = count;
	}

	public long getFilePointer()
	{
		return mCount;
	}

	public void write(int b) throws IOException
	{
		this.out.write(b);
		mCount += 1l;
	}

	public void write(byte b[], int off, int len) throws IOException
	{
		this.out.write(b, off, len);
		mCount += len;
	}
}
