/*
 * Wraps a PrintWriter on a file so the writer can be serialized. Before only the path is written,
 * the writer is flushed and closed. Deserialization reopens the same file in append mode, so new
 * text follows what was already there. The remaining methods delegate to the PrintWriter.
 */
package com.garderen.cms.server.common;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;
import java.io.Serializable;

public class PersistentFileWriter implements Serializable
{
  private String mPath;
  private transient PrintWriter mOut;
  
  public PersistentFileWriter(String path) throws IOException
  {
    mPath = path;
    
    // Opens without append, so an existing file at this path is truncated.
    mOut = new PrintWriter(new FileOutputStream(mPath));
  }
  
  private void writeObject(ObjectOutputStream out) throws IOException
  {
    mOut.flush();
    mOut.close();
    
    out.writeObject(mPath);
  }
  
  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
  {
    mPath = (String) in.readObject();
    mOut = new PrintWriter(new FileOutputStream(mPath, true));
  }
  
  public boolean checkError()
  {
    return mOut.checkError();
  }
  
  public void close()
  {
    mOut.close();
  }
  
  public void flush()
  {
    mOut.flush();
  }
  
  public void print(String x)
  {
    mOut.print(x);
  }
  
  public void println(String x)
  {
    mOut.println(x);
  }
  
  public void println()
  {
    mOut.println();
  }
  
  public void write(char[] buf)
  {
    mOut.write(buf);
  }
}
