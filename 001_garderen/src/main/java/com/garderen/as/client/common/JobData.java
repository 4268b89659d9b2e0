package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.cms.client.common.JobParamConst;
import com.garderen.cms.client.common.ObjectId;

import java.util.Date;

/**
 * Represents the data for a Job.
 */
public class JobData implements IJobData
{
  /**
   * Sentinel meaning "no position". New instances start with it until setPosition is called.
   */
  public static final int UNDEFINED_POSITION = -1;

  private ObjectId    mId;
  
  private String      mName;

  private SiteRef     mSiteRef;
  private String      mSiteName;
  private ObjectId    mStageId;
  private String      mState;
  private String      mType;
  private Date        mCreateDate;
  private Date        mEndDate;
  private String      mRequestor;
  private String      mDescription;
  private String      mParameters;
  private int         mItemCount;
  private Date        pEscalateDate;

  // The position of the job in the job system, or UNDEFINED_POSITION.
  private int         mPosition = UNDEFINED_POSITION;

  /**
   * New records are not offline unless setOffline(true) is called.
   */
  private boolean     mOffline = false;

  /**
   * Returns the ID for this JobData.
   *
   * @return Job ID
   */
  public ObjectId getId() {
    return mId;
  }

  /**
   * Sets the ID for this JobData.
   *
   * @param id Job ID
   */
  public void setId(ObjectId id) {
    this.mId = id;
  }

  /**
   * Returns the name of this JobData.
   *
   * @return Job name
   */
  @Override
  public String getName() {
    return mName;
  }

  /**
   * Sets the name for this JobData.
   *
   * @param name Job name 
   */
  public void setName(String name) {
    this.mName = name;
  }

  /**
   * Gets the site reference for the job.
   *
   * @return SiteRef representing the site of this job, or null.
   */
  public SiteRef getSiteRef() {
    return mSiteRef;
  }

  /**
   * Gets the site id for the job.
   *
   * @return Site ID string representing the site of this job, or null.
   */
  public String getSiteId() {
    // The id comes from the SiteRef and is not kept separately, so it is null whenever no site is
    // set.
    return (mSiteRef != null) ? mSiteRef.getId() : null;
  }

  /**
   * Sets the site id; a null or empty id clears the site reference.
   */
  public void setSiteId(String siteId) {
    // An empty string clears the site just as null does. After setSiteId(""), getSiteId() returns
    // null rather than "".
    mSiteRef = (siteId == null) || (siteId.length() == 0) 
      ? null : new SiteRef(siteId);
    
  }

  public String getSiteName() {
    return mSiteName;
  }
  
  public void setSiteName(String siteName) {
    mSiteName = siteName;
  }

  /**
   * Returns the current stage Id
   * @return ObjectId stage Id
   */
  public ObjectId getStageId() {
        return mStageId;
    }

    /**
     * Sets the stage Id
     * @param stageId stage Id
     */
    public void setStageId(ObjectId stageId) {
        this.mStageId = stageId;
    }

  /**
   * The type of the job.
   *
   * @return Job type, or null if the job has no id
   */
  @Override
  public JobType getType() {
    // The type is reported only once an id is set. A job with a stored type but no id returns
    // null. The conversion happens on read, so the order of setId and setType does not matter.
    return (mId != null)
        ? JobType.getInstance(mType)
        : null;
  }

  /**
   * Sets the type.
   *
   * @see #getType
   *
   * @param type Job type
   */
  public void setType(String type) {
    this.mType = type;
  }

  /**
   * Gets the state of this JobData.
   *
   * @return Job state
   */
  @Override
  public JobState getState() {
    // Unlike getType, the state is converted even when no id is set.
    return JobState.getInstance(mState);
  }

  /**
   * Sets the state.
   *
   * @see #getState
   * @param state Job state
   */
  public void setState(String state) {
    this.mState = state;
  }

  /**
   * Returns the time this job was created.
   *
   * @return Date Create date
   */
  public Date getCreateDate() {
    return mCreateDate;
  }

  /**
   * Sets the create date.
   *
   * @see #getCreateDate
   *
   * @param createDate Date create date
   */
  public void setCreateDate(Date createDate) {
    this.mCreateDate = createDate;
  }

  /**
   * The time this job terminated, if it terminated.
   *
   * @return Date end date
   */
  public Date getEndDate() {
    return mEndDate;
  }

  /**
   * Sets the end date.
   *
   * @see #getEndDate
   *
   * @param date Date end date
   */
  public void setEndDate(Date date) {
    this.mEndDate = date;
  }

  /**
   * @return the requestor assigned to this job.
   */
  public String getRequestor() {
    return mRequestor;
  }

  /**
   * Sets the requestor.
   *
   * @see #getRequestor
   *
   * @param requestor The requestor user id
   */
  public void setRequestor(String requestor) {
    this.mRequestor = requestor;
  }

  /**
   * Returns the user-supplied description for this job.
   *
   * @return String description
   */
  public String getDescription() {
    return mDescription;
  }

  /**
   * Sets the description for this job.
   * @param description Job description
   */
  public void setDescription(String description) {
    this.mDescription = description;
  }

  /**
   * The auto prune flag, read from the job parameters.
   *
   * @return boolean get auto prune flag
   */
  public boolean getAutoPrune() {
    // The flags are not stored on their own. Each getter parses mParameters on every call, so all
    // of them follow the latest setParameters.
    return JobParamConst.bAutoPrune(mParameters);
  }

  /**
   * The force deploy flag, read from the job parameters.
   *
   * @return boolean get force deploy
   */
  public boolean getForceDeploy() {
    return JobParamConst.bForceDeploy(mParameters);
  }

  /**
   * The expedite flag, read from the job parameters.
   *
   * @return boolean get expedite
   */
  public boolean getExpedite() {
    return JobParamConst.bExpedite(mParameters);
  }

  /**
   * The allow overwrites flag, read from the job parameters.
   *
   * @return Boolean get allow overwrites
   */

  public boolean getAllowOverwrites() {
    return JobParamConst.bAllowOverwrites(mParameters);
  }


  /**
   * Sets the encoded job parameters from which the flags are read.
   *
   * @param p Parameter block
   */

  public void setParameters(String p) {
    // Replaces the whole block, so every flag getter reads from the new value.
    mParameters = p;
  }


  /**
   * Defaults to 0 until it is set.
   */
  public int getItemCount() {
    return mItemCount;
  }

  public void setItemCount(int itemCount) {
    mItemCount = itemCount;
  }

  /**
   * Gets the escalate date of the job.
   */
  public Date getEscalateDate() {
    return pEscalateDate;
  }

  /**
   * Sets the escalate date of the job.
   * 
   * @param escalateDate The new escalateDate
   */
  public void setEscalateDate(Date escalateDate) {
    this.pEscalateDate= escalateDate;
  }

  /**
   * The position is used to store the location of the job in the
   * job queue.
   * 
   * @return The position of the job in the job queue, or UNDEFINED_POSITION (-1).
   */
  public int getPosition() {
    return mPosition;
  }

  /**
   * Sets the position.
   * 
   * @param position The position of the job in the job queue.
   * @see #getPosition()
   */
  public void setPosition(int position) {
    mPosition = position;
  }

  /** Does the record represent an offline job */
  public boolean getOffline()
  {
    return mOffline;
  }

  /**
   * Marks the record as representing an offline job.
   */
  public void setOffline(boolean offline)
  {
    mOffline = offline;
  }
  
  /**
   * For debugging purposes only.
   */
  @Override
  public String toString()
  {
    // Shows the raw type and state strings rather than JobType or JobState. Of the parameter
    // flags, only autoPrune and forceDeploy are shown, and they are parsed from mParameters.
    StringBuilder buf = new StringBuilder("JobData: ");
    buf.append(" Id=" + ((mId != null) ? mId.toString() : "null"));
    buf.append(" name=" + ((mName != null) ? mName : "null"));
    buf.append(" type=" + mType);
    buf.append(" state=" + mState);
    buf.append(" siteId=" + ((mSiteRef != null) ? mSiteRef.getId() : "null"));
    buf.append(" siteName=" + ((mSiteName != null) ? mSiteName : "null"));
    buf.append(" createDate=" + ((mCreateDate != null) ? mCreateDate.toString() : "null"));
    buf.append(" endDate=" + ((mEndDate != null) ? mEndDate.toString() : "null"));
    buf.append(" escalateDate=" + ((pEscalateDate != null) ? pEscalateDate.toString() : "null"));
    buf.append(" requestor=" + ((mRequestor != null) ? mRequestor : "null"));
    buf.append(" description=" + ((mDescription != null) ? mDescription : "null"));
    buf.append(" autoPrune=" + (getAutoPrune() ? "true" : "false"));
    buf.append(" forceDeploy=" + (getForceDeploy() ? "true" : "false"));
    buf.append(" itemCount=" + mItemCount);
    buf.append(" position=" + mPosition);

	buf.append(" offline =" + (getOffline() ? "true" : "false"));
    return buf.toString();
  }
}
