/*
 * Gives read-only random access to a file and survives serialization by closing the file and
 * writing only the path through default serialization, since the file handle is transient.
 * Deserialization reopens the file at position zero, so the read position is not restored and
 * callers must seek again.
 */
package com.garderen.cms.server.common;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.RandomAccessFile;
import java.io.Serializable;

public class PersistentRandomFile implements Serializable
{
	private String mPath;

	private transient RandomAccessFile mIn;

	public PersistentRandomFile(String path) throws IOException
	{
		mPath = path;
		// Mode r opens read-only and fails if the file does not exist.
		mIn = new RandomAccessFile(mPath, "r");
	}

	private void writeObject(ObjectOutputStream out) throws IOException
	{
		try
		{
			mIn.close();
		}
		catch (IOException exception)
		{
		}

		mIn = null;

		out.defaultWriteObject();
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
	{
		in.defaultReadObject();

		mIn = new RandomAccessFile(mPath, "r");
	}

	public long getFilePointer() throws IOException
	{
		return mIn.getFilePointer();
	}

	public void close() throws IOException
	{
		mIn.close();
	}

	public void seek(long pos) throws IOException
	{
		mIn.seek(pos);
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
