/*
 * Reads bytes from a file through a DataInputStream and survives serialization. It saves the path
 * and the byte offset reached, taken from the counting stream, then closes both streams.
 * Deserialization reopens the file and skips that many bytes, so reading continues where it
 * stopped. The serialized instance itself can no longer read afterwards.
 */
package com.garderen.cms.server.common;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class PersistentInputFile implements Serializable
{
	private String mPath;

	private transient DataInputStream mIn;
	private transient CountedInputStream mCountIn;

	public PersistentInputFile(String path) throws IOException
	{
		mPath = path;
		mCountIn = new CountedInputStream(new FileInputStream(mPath), 0L);
		mIn = new DataInputStream(mCountIn);
	}

	private void writeObject(ObjectOutputStream out) throws IOException
	{
		out.writeObject(mPath);

		long offset = mCountIn.getFilePointer();

		out.writeLong(offset);

		// Close failures are ignored so they cannot abort serialization after the path and offset
		// have already been written.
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

		mCountIn.skip(offset);

		mIn = new DataInputStream(mCountIn);
	}

	public void close() throws IOException
	{
		mIn.close();

		mCountIn.close();
	}

	public int read(byte[] buf, int offset, int length) throws IOException
	{
		return mIn.read(buf, offset, length);
	}

	public int read(byte[] buf) throws IOException
	{
		return read(buf, 0, buf.length);
	}

	public int readInt() throws IOException
	{
		return mIn.readInt();
	}
}
