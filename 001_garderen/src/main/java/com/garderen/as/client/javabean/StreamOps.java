package com.garderen.as.client.javabean;

import com.garderen.as.client.ejb.IStreamOps;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.Arrays;

/**
 * A handle on data held in server-side stream storage under a key. Uploading stores the data
 * and sets the key; downloading reads the data the key (or, in subclasses, the described
 * source) names. Transfers go in chunks through the stream ops.
 */
public class StreamOps implements Serializable
{
  /** Size of the chunks transferred per call. */
  private static final int CHUNK_SIZE = 32 * 1024;

  /** Seconds the server keeps the stored data after its last use. */
  private static final int STORAGE_TTL_SECONDS = 60 * 60;

  private String key;

  public StreamOps()
  {
  }

  public String getKey()
  {
    return key;
  }

  public void setKey(String key)
  {
    this.key = key;
  }

  public int getChunksize()
  {
    return CHUNK_SIZE;
  }

  public int getTTL()
  {
    return STORAGE_TTL_SECONDS;
  }

  /**
   * Stores the bytes of the stream, which is read to its end but not closed.
   */
  public void uploadStream(InputStream in) throws ApplicationException, ValidationException
  {
    IStreamOps ops = getStreamOps();
    try
    {
      ops.startUploadBytes(this);
      byte[] buf = new byte[getChunksize()];
      int n;
      while ((n = in.read(buf)) != -1)
      {
        if (n > 0)
        {
          ops.uploadBytes(Arrays.copyOf(buf, n));
        }
      }
      setKey(ops.finishUpload());
    }
    catch (IOException e)
    {
      throw ApplicationException.getOne(this, e);
    }
  }

  /**
   * Stores the characters of the reader, which is read to its end but not closed.
   */
  public void uploadReader(Reader in) throws ApplicationException, ValidationException
  {
    IStreamOps ops = getStreamOps();
    try
    {
      ops.startUploadChars(this);
      char[] buf = new char[getChunksize()];
      int n;
      while ((n = in.read(buf)) != -1)
      {
        if (n > 0)
        {
          ops.uploadChars(Arrays.copyOf(buf, n));
        }
      }
      setKey(ops.finishUpload());
    }
    catch (IOException e)
    {
      throw ApplicationException.getOne(this, e);
    }
  }

  /**
   * Writes the stored bytes to the stream, which is not closed.
   */
  public void downloadStream(OutputStream out) throws ApplicationException, ValidationException
  {
    IStreamOps ops = getStreamOps();
    try
    {
      ops.startDownloadBytes(this);
      byte[] chunk;
      while ((chunk = ops.downloadBytes(getChunksize())) != null)
      {
        out.write(chunk);
      }
      ops.finishDownload();
    }
    catch (IOException e)
    {
      throw ApplicationException.getOne(this, e);
    }
  }

  /**
   * Writes the stored characters to the writer, which is not closed.
   */
  public void downloadWriter(Writer out) throws ApplicationException, ValidationException
  {
    IStreamOps ops = getStreamOps();
    try
    {
      ops.startDownloadChars(this);
      char[] chunk;
      while ((chunk = ops.downloadChars(getChunksize())) != null)
      {
        out.write(chunk);
      }
      ops.finishDownload();
    }
    catch (IOException e)
    {
      throw ApplicationException.getOne(this, e);
    }
  }

  /**
   * Removes the stored data.
   */
  public void clean() throws ApplicationException, ValidationException
  {
    getStreamOps().clean(key);
  }

  private static IStreamOps getStreamOps() throws ApplicationException
  {
    return (IStreamOps) OpsFactory.create(IStreamOps.class);
  }

  public String toString()
  {
    return getClass().getName() + "(key=" + key + ")";
  }
}
