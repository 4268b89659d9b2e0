/*
 * Writes bytes to a file through a DataOutputStream over a counting stream and survives
 * serialization by flushing and closing the streams and saving only the path. Deserialization
 * reopens the file in append mode, so getFilePointer keeps reporting absolute offsets in the file.
 */
package com.garderen.cms.server.common;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class PersistentOutputFile implements Serializable
{
  private String mPath;

  private transient DataOutputStream mOut;
  private transient CountedOutputStream mCountOut;

  public PersistentOutputFile(String path) throws IOException
  {
    mPath = path;
    // Opens without append, so an existing file is truncated and the count starts at zero.
    mCountOut = new CountedOutputStream(new FileOutputStream(mPath), 0L);
    mOut = new DataOutputStream(mCountOut);
  }

  private void writeObject(ObjectOutputStream out) throws IOException
  {
    mOut.flush();
    mOut.close();
    mOut = null;
    mCountOut = null;

    out.writeObject(mPath);
  }

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
  {
    mPath = (String)in.readObject();
    File f = new File(mPath);
    
    // Seeding the count with the file length keeps offsets absolute: if the file holds 1024 bytes,
    // the next byte written is reported at offset 1024.
    mCountOut = new CountedOutputStream(new FileOutputStream(mPath, true), f.length());
    mOut = new DataOutputStream(mCountOut);
  }

  public long getFilePointer() throws IOException
  {
    // Flushed first so every byte passed to write has reached the counting stream before the count
    // is read.
    mOut.flush();

    return mCountOut.getFilePointer();
  }

  public void close() throws IOException
  {
    mOut.close();

    mCountOut.close();
  }

  public void flush() throws IOException
  {
    mOut.flush();
  }

  public void write(byte[] b, int off, int len) throws IOException
  {
    mOut.write(b, off, len);
  }

  public void write(byte[] b) throws IOException
  {
    write(b, 0, b.length);
  }

  public void write(int b) throws IOException
  {
    mOut.write(b);
  }

  public void writeInt(int x) throws IOException
  {
    mOut.writeInt(x);
  }
}
