package com.garderen.cms.client.common;

import java.io.Serializable;
import java.util.Date;

public class EndpointBundle implements Serializable
{
  private Date time = null;

  private ObjectId stageId = null;
  private String stageName = null;

  private ObjectId cdsId = null;
  private String cdsName = null;

  private ObjectId epId = null;
  private String endpointName = null;
  private EpState epState = null;

  private EndpointState endpointState = null;
  private long avgQueueTime = 0;
  private long avgProcessTime = 0;
  private int backlog = 0;

  /**
   * Backlog is not a constructor argument. It stays 0 until setBacklog is called.
   */
  public EndpointBundle(Date time, ObjectId stageId, String stageName, 
                        ObjectId cdsId, String cdsName, 
                        ObjectId epId, String endpointName, EpState epState,  
                        EndpointState endpointState,
                        long totalQTime, int iCount,  long totalPTime, int cCount)
  {
    this.time = time;

    this.stageId = stageId;
    this.stageName = stageName;

    this.cdsId = cdsId;
    this.cdsName = cdsName;

    this.epId = epId;
    this.endpointName = endpointName;
    this.epState = epState;

    this.endpointState = endpointState;

    // Integer division truncates, e.g. totalQTime 10 over iCount 3 gives 3. A zero or negative
    // total or count leaves the average at 0 instead of dividing by zero.
    if (totalQTime > 0 && iCount > 0)
    {
      this.avgQueueTime  = totalQTime / iCount;
    }

    if (totalPTime > 0 && cCount > 0)
    {
      this.avgProcessTime = totalPTime / cCount;
    }

  }

  /**
   * <p>Returns last time update</p>
   * 
   * @return Date 
  */
  public Date getTime()
  {
    return time;
  }

  /**
   * <p>Returns endpoint ObjectId</p>
   * 
   * @return ObjectId 
  */
  public ObjectId getEpId()
  {
    return epId;
  }

  /**
   * <p>Returns endpoint name</p>
   * 
   * @return String 
  */
  public String getEndpointName()
  {
    return endpointName;
  }

  /**
   * <p>Returns endpoint Proxy State</p>
   * 
   * @return EpState 
  */
  public EpState getEpState()
  {
    return epState;
  }

  /**
   * <p>Returns CDS ObjectId</p>
   * 
   * @return ObjectId 
  */
  public ObjectId getCdsId()
  {
    return cdsId;
  }

  /**
   * <p>Returns CDS name</p>
   * 
   * @return String 
  */
  public String getCdsName()
  {
    return cdsName;
  }

  /**
   * <p>Returns Stage ObjectId</p>
   * 
   * @return ObjectId 
  */
  public ObjectId getStageId()
  {
    return stageId;
  }

  /**
   * <p>Returns Stage Name</p>
   * 
   * @return String 
  */
  public String getStageName()
  {
    return stageName;
  }

  /**
   * <p>Returns Agent EndpointState</p>
   * 
   * @return EndpointState 
  */
  public EndpointState getEndpointState()
  {
    return endpointState;
  }

  /**
   * <p>Returns avg Queue Time for endpoint when available</p>
   * 
   * @return long 
  */
  public long getAvgQueueTime()
  {
    return avgQueueTime;
  }

  /**
   * <p>Returns avg Process Time for endpoint command processing</p>
   * 
   * @return long 
  */
  public long getAvgProcessTime()
  {
    return avgProcessTime;
  }

  /**
   * <p>Returns Backlog for endpoint</p>
   * 
   * @return int 
  */
  public int getBacklog()
  {
    return backlog;
  }

  /**
   * <p>Set Backlog for endpoint</p>
   * 
   * @param backlog 
  */
  public void setBacklog(int backlog)
  {
    this.backlog = backlog;
  }

  public String toString()
  {
    StringBuilder sb = new StringBuilder();
    sb.append("Name=").append(endpointName).append(", ");
    sb.append("State=").append(endpointState).append(",");
    sb.append("Proxy State=").append(epState).append(", ");
    sb.append("avg queue time=").append(avgQueueTime).append(", ");
    sb.append("avg process time=").append(avgProcessTime).append(", ");
    sb.append("backlog=").append(backlog).append(", ");
    // The three ids are dereferenced, so a null epId, cdsId or stageId makes toString throw. Null
    // names print as "null".
    sb.append("Id=").append(epId.toString()).append(", ");
    sb.append("CDS Name=").append(cdsName).append(", ");
    sb.append("CDS Id=").append(cdsId.toString()).append(", ");
    sb.append("Stage Name=").append(stageName).append(", ");
    sb.append("Stage Id=").append(stageId.toString());
    return sb.toString();
  }

}
