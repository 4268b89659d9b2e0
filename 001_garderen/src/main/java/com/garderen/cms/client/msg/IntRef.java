/*
 * Serializable mutable int holder; callers read and write val directly.
 */
package com.garderen.cms.client.msg;

public class IntRef implements java.io.Serializable
{
  public int val;
  
  /** ctor */
  public IntRef(int n)
  {
    val = n;
  }
};
