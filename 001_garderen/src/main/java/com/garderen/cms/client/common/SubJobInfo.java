/*
 * Serializable bean pairing a name and state text with two ints, mMinOrd and mCount. Each setter
 * overwrites its field, and each getter returns it unchanged. Until set, the strings are null and
 * the ints are 0.
 */
package com.garderen.cms.client.common;

import java.io.Serializable;

public class SubJobInfo
  implements Serializable
{
  private String mName;
  private String mState;
  private int mMinOrd;
  private int mCount;
  
  public void setName(String x)
  {
    this.mName = x;
  }
  
  public String getName()
  {
    return this.mName;
  }
  
  public void setState(String x)
  {
    this.mState = x;
  }
  
  public String getState()
  {
    return this.mState;
  }
  
  public void setMinOrd(int x)
  {
    this.mMinOrd = x;
  }
  
  public int getMinOrd()
  {
    return this.mMinOrd;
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
