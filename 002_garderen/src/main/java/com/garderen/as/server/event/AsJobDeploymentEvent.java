/*
 * An event for a whole deployment job; the public constants give the start, commit, abort and
 * suspend type strings. It holds the job id along with optional site, stage, cds and ep names and
 * ids. The header-map constructor copies the recognized header keys into these fields, sets a
 * resync flag, and gathers every other header into an upper-cased custom-header map. getTarget
 * identifies the event by its job id.
 */
package com.garderen.as.server.event;

import com.garderen.cms.client.common.ObjectId;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class AsJobDeploymentEvent extends AsEvent
{
  /**
   * Null unless a constructor or setJobId supplies it, which changes what getTarget returns.
   */
  private ObjectId mJobId = null;
  private String mJobName = null;
  private String mSiteName = null;
  private ObjectId mSiteId = null;
  private String mStageName = null;
  private ObjectId mStageId = null;
  private String mCdsName = null;
  private ObjectId mCdsId = null;
  private String mEpName = null;
  private ObjectId mEpId = null;
  private String mReason = null;
  /**
   * Keys are upper-cased header names. The map starts empty, so the getter returns null only after
   * setCustomHeaders(null).
   */
  private HashMap mCustomHeaders = new HashMap();
  private boolean mbResync = false;
  public static final String JOB_START = "Deployment.JobStart";
  public static final String JOB_COMMIT = "Deployment.JobCommit";
  public static final String JOB_ABORT = "Deployment.JobAbort";
  public static final String JOB_SUSPEND = "Deployment.JobSuspend";

  public AsJobDeploymentEvent(String eventType)
  {
    super(eventType);
  }

  public AsJobDeploymentEvent(String eventType, ObjectId jobId) {
    super(eventType);
    this.mJobId = jobId;
  }

  /**
   * jobHeaders must not be null, and its keys and values must be Strings, otherwise a cast throws.
   * Key matching is case-sensitive and follows the exact spellings below, so "VgnEpName" and
   * "vgnSiteName" must arrive in that casing. Headers that are absent leave their fields null.
   */
  public AsJobDeploymentEvent(String eventType, String jobId, HashMap jobHeaders) {
    super(eventType);
    this.mJobId = new ObjectId(jobId);

    if (jobHeaders.containsKey("vgnSiteName")) {
      this.mSiteName = ((String)jobHeaders.get("vgnSiteName"));
    }
    if (jobHeaders.containsKey("vgnSiteId")) {
      this.mSiteId = new ObjectId((String)jobHeaders.get("vgnSiteId"));
    }
    if (jobHeaders.containsKey("vgnStageName")) {
      this.mStageName = ((String)jobHeaders.get("vgnStageName"));
    }
    if (jobHeaders.containsKey("vgnStageId")) {
      this.mStageId = new ObjectId((String)jobHeaders.get("vgnStageId"));
    }
    if (jobHeaders.containsKey("vgnCdsName")) {
      this.mCdsName = ((String)jobHeaders.get("vgnCdsName"));
    }
    if (jobHeaders.containsKey("vgnCdsId")) {
      this.mCdsId = new ObjectId((String)jobHeaders.get("vgnCdsId"));
    }
    if (jobHeaders.containsKey("VgnEpName")) {
      this.mEpName = ((String)jobHeaders.get("VgnEpName"));
    }
    if (jobHeaders.containsKey("VgnEpId")) {
      this.mEpId = new ObjectId((String)jobHeaders.get("VgnEpId"));
    }

    // Only the key's presence counts, so even a null value sets the flag.
    if (jobHeaders.containsKey("vgnResyncId")) {
      this.mbResync = true;
    }

    // Headers {"vgnSiteName":"x","myHdr":"v"} give custom headers {"MYHDR":"v"}, since
    // "VGNSITENAME" is excluded. Names differing only in case, such as "a" and "A", merge into one
    // key, and the one iterated last wins.
    Set keys = jobHeaders.keySet();
    Iterator itr = keys.iterator();
    while (itr.hasNext()) {
      String headerName = (String)itr.next();
      String key = headerName.toUpperCase();
      if (!key.startsWith("VGN")) {
        String value = (String)jobHeaders.get(headerName);
        this.mCustomHeaders.put(key, value);
      }
    }
  }

  public ObjectId getJobId() { return this.mJobId;
  }

  public void setJobId(ObjectId jobId) {
    this.mJobId = jobId;
  }

  public void setJobName(String jobName) { this.mJobName = jobName;
  }

  public String getJobName() {
    return this.mJobName;
  }

  public String getSiteName()
  {
    return this.mSiteName; } 
  public void setSiteName(String siteName) { this.mSiteName = siteName; } 
  public ObjectId getSiteId() {
    return this.mSiteId; } 
  public void setSiteId(ObjectId siteId) { this.mSiteId = siteId; } 
  public String getStageName() {
    return this.mStageName; } 
  public void setStageName(String stageName) { this.mStageName = stageName; } 
  public ObjectId getStageId() {
    return this.mStageId; } 
  public void setStageId(ObjectId stageId) { this.mStageId = stageId; } 
  public String getCdsName() {
    return this.mCdsName; } 
  public void setCdsName(String cdsName) { this.mCdsName = cdsName; } 
  public ObjectId getCdsId() {
    return this.mCdsId; } 
  public void setCdsId(ObjectId cdsId) { this.mCdsId = cdsId; } 
  public String getEpName() {
    return this.mEpName; } 
  public void setEpName(String ePName) { this.mEpName = ePName; } 
  public ObjectId getEpId() {
    return this.mEpId; } 
  public void setEpId(ObjectId epId) { this.mEpId = epId; } 
  public String getReason() {
    return this.mReason; } 
  public void setReason(String reason) { this.mReason = reason; } 
  public HashMap getCustomHeaders() {
    return this.mCustomHeaders; } 
  public void setCustomHeaders(HashMap customHeaders) { this.mCustomHeaders = customHeaders; } 
  public boolean isResync() {
    return this.mbResync;
  }

  /**
   * Uses the job id's string form, or a fixed default string when there is no job id.
   */
  public String getTarget()
  {
    String target = "glick0";
    if (this.mJobId != null) {
      target = this.mJobId.toString();
    }
    return target;
  }
}
