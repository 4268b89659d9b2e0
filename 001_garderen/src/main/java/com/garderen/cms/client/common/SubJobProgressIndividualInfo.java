/*
 * Serializable bean linking an epName and job id to an int itemPointer. Values are stored and
 * returned as given, and each field defaults to null or 0.
 */
package com.garderen.cms.client.common;

import java.io.Serializable;

public class SubJobProgressIndividualInfo
  implements Serializable
{
  private String epName;
  private ObjectId jobId;
  private int itemPointer;
  
  public void setEpName(String x)
  {
    this.epName = x;
  }
  
  public String getEpName()
  {
    return this.epName;
  }
  
  public void setJobId(ObjectId x)
  {
    this.jobId = x;
  }
  
  public ObjectId getJobId()
  {
    return this.jobId;
  }
  
  public void setItemPointer(int x)
  {
    this.itemPointer = x;
  }
  
  public int getItemPointer()
  {
    return this.itemPointer;
  }
}
