/*
 * Serializable bean holding epName, historyCount, oldest start and end dates, state text and job
 * id. Setters assign directly with no validation, so null dates and negative counts are kept as
 * given. Fields stay null or 0 until set.
 */
package com.garderen.cms.client.common;

import java.io.Serializable;
import java.util.Date;

public class SubJobHistoryInfo
  implements Serializable
{
  private String epName;
  private int historyCount;
  private Date oldestStartDate;
  private Date oldestEndDate;
  private String state;
  private ObjectId jobId;
  
  public void setEpName(String x)
  {
    this.epName = x;
  }
  
  public String getEpName()
  {
    return this.epName;
  }
  
  public void setHistoryCount(int x)
  {
    this.historyCount = x;
  }
  
  public int getHistoryCount()
  {
    return this.historyCount;
  }
  
  public void setOldestStartDate(Date x)
  {
    this.oldestStartDate = x;
  }
  
  public Date getOldestStartDate()
  {
    return this.oldestStartDate;
  }
  
  public void setOldestEndDate(Date x)
  {
    this.oldestEndDate = x;
  }
  
  public Date getOldestEndDate()
  {
    return this.oldestEndDate;
  }
  
  public void setState(String x)
  {
    this.state = x;
  }
  
  public String getState()
  {
    return this.state;
  }
  
  public void setJobId(ObjectId x)
  {
    this.jobId = x;
  }
  
  public ObjectId getJobId()
  {
    return this.jobId;
  }
}
