/*
 * Output stream handed to actions for writing a response body, adding print and println overloads
 * for strings, ints and longs. Subclasses must supply every method, including both array forms of
 * write that OutputStream would otherwise implement by looping.
 */
package com.garderen.http.server.action;

import java.io.IOException;
import java.io.OutputStream;

public abstract class ActionOutputStream extends OutputStream
{
  protected ActionOutputStream()
  {
  }

  public abstract void print(String str) throws IOException;

  public abstract void print(int value) throws IOException;

  public abstract void print(long value) throws IOException;

  public abstract void println(String str) throws IOException;

  public abstract void println(int value) throws IOException;

  public abstract void println(long value) throws IOException;

  public abstract void println() throws IOException;

  public abstract void write(byte buffer[]) throws IOException;

  public abstract void write(byte buffer[], int offset, int length) throws IOException;
}
