package com.garderen.cms.server.common;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Keeps a character reader open across serialization. Only the path and the byte offset are
 * written; on deserialization the file is reopened and skipped forward to that offset.
 */
public class PersistentFileReader implements Serializable
{
	private String mPath;

	private transient InputStreamReader mIn;
	private transient CountedInputStream mCountIn;

	public PersistentFileReader(String path, String encoding) throws IOException
	{
		mPath = path;
		mCountIn = new CountedInputStream(new FileInputStream(mPath), 0L);
		mIn = new InputStreamReader(mCountIn, encoding);
	}

	private void writeObject(ObjectOutputStream out) throws IOException
	{
		out.writeObject(mPath);

		// The offset counts bytes taken from the file by the counted stream, not characters
		// returned.
		long offset = mCountIn.getFilePointer();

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

		long offset = in.readLong();

		mCountIn = new CountedInputStream(new FileInputStream(mPath), 0L);

		// Resume at the byte offset saved by writeObject.
		mCountIn.skip(offset);

		mIn = new InputStreamReader(mCountIn);
	}

	public void close() throws IOException
	{
		mIn.close();

		mCountIn.close();
	}

	public int read(char[] buf, int offset, int length) throws IOException
	{
		return mIn.read(buf, offset, length);
	}

	public int read(char[] buf) throws IOException
	{
		return read(buf, 0, buf.length);
	}
	
	public int read() throws IOException
	{
		return mIn.read();
	}
}
