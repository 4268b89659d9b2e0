/*
 * Contract for a serializable message body of named serializable elements.
 */
package com.garderen.cms.client.msg;

public interface IMsgBody extends java.io.Serializable
{
  public void putElement(String key, java.io.Serializable element);

  public Object getElement(String key);

  public java.util.Set getElementSet();
}
