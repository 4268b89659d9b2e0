/*
 * Serializable value holder for a CDS name, a job ObjectId and two int counters, each set and read
 * on its own with no checks; the ints stay 0 and the references null until set.
 */
package com.garderen.cms.client.common;

import java.io.Serializable;

public class CDSSyncDetailInfo implements Serializable
{
  private String CDSName;
  private ObjectId mJobId;
  private int setSize;
  private int syncCount;

  public void setCDSName(String x)
  {
     CDSName = x;
  }
  public String getCDSName()
  {
    return CDSName;
  }
  public void setJobId(ObjectId x)
  {
     mJobId = x;
  }
  public ObjectId getJobId()
  {
    return mJobId;
  }
  public void setSetSize(int x)
  {
    setSize = x;
  }
  public int getSetSize()
       {
    return setSize;
  }
  public void setSyncCount(int x)
  {
    syncCount = x;
  }
  public int getSyncCount()
  {
    return syncCount;
  }

}
