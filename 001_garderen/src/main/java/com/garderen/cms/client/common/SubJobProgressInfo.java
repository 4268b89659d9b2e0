/*
 * Serializable bean pairing an epName with an int count. Both are stored unchanged, and they
 * default to null and 0.
 */
package com.garderen.cms.client.common;

import java.io.Serializable;

public class SubJobProgressInfo
  implements Serializable
{
  private int mCount;
  private String epName;
  
  public void setEpName(String x)
  {
    this.epName = x;
  }
  
  public String getEpName()
  {
    return this.epName;
  }
  
  public void setCount(int x)
  {
    this.mCount = x;
  }
  
  public int getCount()
  {
    return this.mCount;
  }
}
