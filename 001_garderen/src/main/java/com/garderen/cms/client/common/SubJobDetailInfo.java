/*
 * Serializable bean for one sub-job detail row: epName, state text, ord number, job id and
 * drop-pending flag. Setters store values unchanged and getters return them with no checks. Until
 * set, the object fields are null and ord is 0.
 */
package com.garderen.cms.client.common;

import java.io.Serializable;

public class SubJobDetailInfo
  implements Serializable
{
  private String epName;
  private String state;
  private int ord;
  private ObjectId jobId;
  private String dropPending;
  
  public void setEpName(String x)
  {
    this.epName = x;
  }
  
  public String getEpName()
  {
    return this.epName;
  }
  
  public void setState(String x)
  {
    this.state = x;
  }
  
  public String getState()
  {
    return this.state;
  }
  
  public void setOrd(int x)
  {
    this.ord = x;
  }
  
  public int getOrd()
  {
    return this.ord;
  }
  
  public void setJobId(ObjectId x)
  {
    this.jobId = x;
  }
  
  public ObjectId getJobId()
  {
    return this.jobId;
  }
  
  public void setDropPending(String x)
  {
    this.dropPending = x;
  }
  
  public String getDropPending()
  {
    return this.dropPending;
  }
}
