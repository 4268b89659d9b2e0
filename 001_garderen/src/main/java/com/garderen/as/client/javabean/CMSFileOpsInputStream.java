package com.garderen.as.client.javabean;

import com.garderen.as.config.ConfigUtil;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.javabean.FileOps;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the contents of a repository file (or of a file snapshot) through the CMS file ops. The
 * download starts on the first read and is finished on close or at its end.
 */
public class CMSFileOpsInputStream extends InputStream
{
  private final ObjectId id;

  private final boolean snapshot;

  private FileOps fileOps;

  private long size;

  private int offset;

  private byte[] chunk;

  private int pos;

  private static final int CHUNK = 65536;

  private boolean finished;

  public CMSFileOpsInputStream(ObjectId fileId)
  {
    this(fileId, false);
  }

  /**
   * @param id the file id, or with snapshot true the snapshot id
   */
  public CMSFileOpsInputStream(ObjectId id, boolean snapshot)
  {
    this.id = id;
    this.snapshot = snapshot;
  }

  public int read() throws IOException
  {
    if (!fill())
    {
      return -1;
    }
    return chunk[pos++] & 0xFF;
  }

  public int read(byte[] b, int off, int len) throws IOException
  {
    if (len == 0)
    {
      return 0;
    }
    if (!fill())
    {
      return -1;
    }
    int n = Math.min(len, chunk.length - pos);
    System.arraycopy(chunk, pos, b, off, n);
    pos += n;
    return n;
  }

  /**
   * Makes unread bytes available; false at the end of the file.
   */
  private boolean fill() throws IOException
  {
    if (finished)
    {
      return false;
    }
    try
    {
      if (fileOps == null)
      {
        fileOps = ConfigUtil.getCMS().getFileOps();
        size = snapshot ? fileOps.startFileSnapshotDownload(id) : fileOps.startFileDownload(id);
      }
      while (chunk == null || pos >= chunk.length)
      {
        if (offset >= size)
        {
          close();
          return false;
        }
        // the file ops take the most bytes to send (not an offset): the rest of the file, at most CHUNK
        chunk = fileOps.continueFileDownload((int) Math.min(size - offset, CHUNK));
        pos = 0;
        if (chunk == null || chunk.length == 0)
        {
          close();
          return false;
        }
        offset += chunk.length;
      }
      return true;
    }
    catch (IOException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new IOException(e.getMessage(), e);
    }
  }

  public void close() throws IOException
  {
    if (!finished && fileOps != null)
    {
      finished = true;
      try
      {
        fileOps.finishFileDownload();
      }
      catch (Exception e)
      {
        throw new IOException(e.getMessage(), e);
      }
    }
    finished = true;
  }
}
