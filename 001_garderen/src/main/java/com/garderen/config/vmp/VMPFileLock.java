/*
 * Extends File with an exclusive, non-blocking lock: tryacquire opens a write stream on the path,
 * which creates or truncates the file, and locks its channel, while release frees that lock and
 * closes the channel.
 */
package com.garderen.config.vmp;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.channels.FileLock;

public class VMPFileLock extends File
{
	public VMPFileLock(String pathname)
	{
		super(pathname);
	}

	public synchronized boolean tryacquire()
	{
		FileOutputStream outStream = null;
		try
		{
			outStream = new FileOutputStream(this);

			// On success the stream stays open, because the lock is bound to its channel; release
			// later closes it.
			m_javafilelock = outStream.getChannel().tryLock();

			if(m_javafilelock == null)
			{
				outStream.close();
				return false;
			}

			return true;
		}
		catch(Throwable t)
		{
			t.printStackTrace();
			if(outStream != null)
			{
				try
				{
					outStream.close();
				}
				catch(Throwable t2)
				{
					t2.printStackTrace();
				}
			}
		}

		return false;
	}

	public synchronized void release()
	{
		try
		{
			if(m_javafilelock != null)
			{
				m_javafilelock.release();
				m_javafilelock.channel().close();
				m_javafilelock = null;
			}
		}
		catch(Throwable t)
		{
			t.printStackTrace();
		}
	}

	private FileLock m_javafilelock = null;
}
