/*
 * Serializable, read-only snapshot of one sub-job. The constructor fills each field, and plain
 * getters read them back. toString prints all nine fields on one line and stands in defaults for a
 * null dropPending or processDate.
 */
package com.garderen.cms.client.common;

import java.io.Serializable;
import java.util.Date;

public class SubJobBundle
  implements Serializable
{
  public static String SYSTEM_SITE_ID = "AUTO_SITE_ID0000000000000000000000000000";
  public ObjectId epId = null;
  public ObjectId jobId = null;
  public SubJobState state = null;
  public String dropPending = null;
  public Date queueDate = null;
  public Date processDate = null;
  public String name = null;
  public String requestor = null;
  public String siteId = null;
  
  /**
   * Parameter names differ from the fields: sjState goes to state, startDate to queueDate and
   * inprocessDate to processDate. Values are stored as given, with no null checks.
   */
  public SubJobBundle(ObjectId epId, ObjectId jobId, SubJobState sjState, String dropPending, Date startDate, Date inprocessDate, String name, String requestor, String siteId)
  {
    this.epId = epId;
    this.jobId = jobId;
    this.state = sjState;
    this.dropPending = dropPending;
    this.queueDate = startDate;
    this.processDate = inprocessDate;
    this.name = name;
    this.requestor = requestor;
    this.siteId = siteId;
  }
  
  public ObjectId getEpId()
  {
    return this.epId;
  }
  
  public ObjectId getSubJobId()
  {
    return this.jobId;
  }
  
  public SubJobState getSubJobState()
  {
    return this.state;
  }
  
  public String getDropPendingFlag()
  {
    return this.dropPending;
  }
  
  public Date getQueueDate()
  {
    return this.queueDate;
  }
  
  public Date getProcessDate()
  {
    return this.processDate;
  }
  
  public String getSubJobName()
  {
    return this.name;
  }
  
  public String getRequestor()
  {
    return this.requestor;
  }
  
  public String getSiteId()
  {
    return this.siteId;
  }
  
  /**
   * Calls toString on epId, jobId, state and queueDate without null checks, so those four must be
   * set or a NullPointerException follows. A null dropPending prints as empty text and a null
   * processDate prints "not in process". A null name, requestor or siteId prints as "null".
   */
  public String toString()
  {
    return "epId=" + this.epId.toString() + ", " + "jobId=" + this.jobId.toString() + ", " + "state=" + this.state.toString() + ", " + "dropPending=" + (this.dropPending == null ? "" : this.dropPending) + ", " + "queueDate=" + this.queueDate.toString() + ", " + "processDate=" + (this.processDate == null ? "not in process" : this.processDate.toString()) + ", " + "name=" + this.name + ", " + "requestor=" + this.requestor + "," + "siteId=" + this.siteId;
  }
}
