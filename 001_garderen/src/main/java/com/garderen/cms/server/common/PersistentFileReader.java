package com.garderen.cms.server.common;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Keeps a character reader open across serialization. Only the path, the encoding and the number
 * of characters returned are written; on deserialization the file is reopened and that many
 * characters are skipped.
 */
public class PersistentFileReader implements Serializable
{
	private String mPath;
	private String mEncoding;
	private long mCharsRead;

	private transient InputStreamReader mIn;
	private transient CountedInputStream mCountIn;

	public PersistentFileReader(String path, String encoding) throws IOException
	{
		mPath = path;
		mEncoding = encoding;
		mCountIn = new CountedInputStream(new FileInputStream(mPath), 0L);
		mIn = new InputStreamReader(mCountIn, encoding);
	}

	private void writeObject(ObjectOutputStream out) throws IOException
	{
		out.writeObject(mPath);
		out.writeObject(mEncoding);

		// The offset counts characters returned, not bytes the decoder has read ahead.
		long offset = mCharsRead;

		out.writeLong(offset);

		// Serializing closes and drops both streams, so this instance cannot be read from
		// afterwards.
		try
		{
			mIn.close();
		}
		catch (IOException ex)
		{
			
		}

		mIn = null;
		
		try
		{
			mCountIn.close();
		}
		catch (IOException ex)
		{
			
		}

		mCountIn = null;
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
	{
		mPath = (String)in.readObject();
		mEncoding = (String)in.readObject();

		long offset = in.readLong();

		mCountIn = new CountedInputStream(new FileInputStream(mPath), 0L);

		mIn = new InputStreamReader(mCountIn, mEncoding);

		// Resume after the characters already returned, as writeObject saved them.
		mCharsRead = mIn.skip(offset);
	}

	public void close() throws IOException
	{
		mIn.close();

		mCountIn.close();
	}

	public int read(char[] buf, int offset, int length) throws IOException
	{
		int n = mIn.read(buf, offset, length);
		if (n > 0)
			mCharsRead += n;
		return n;
	}

	public int read(char[] buf) throws IOException
	{
		return read(buf, 0, buf.length);
	}
	
	public int read() throws IOException
	{
		int c = mIn.read();
		if (c >= 0)
			mCharsRead++;
		return c;
	}
}
