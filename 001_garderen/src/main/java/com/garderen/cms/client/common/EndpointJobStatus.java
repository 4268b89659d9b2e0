package com.garderen.cms.client.common;

import java.io.Serializable;
import java.util.Date;

/**
 * Stores information about the individual job status for
 * a single endpoint.
 */
public class EndpointJobStatus implements Serializable
{

  /**
   * All fields are set once in the constructor and never reassigned. There are no setters.
   */
  private ObjectId mJobId;
  private ObjectId mEpId;
  private String mEpName;
  private EpState mEpState;
  private ObjectId mCdsId;
  private String mCdsName;
  private ObjectId mStageId;
  private String mStageName;
  private SubJobState mSubJobState;
  private Date mStartDate;
  private Date mEndDate;
  /**
   * Constructor.
   * @param jobId
   * @param epId
   * @param epName
   * @param epState
   * @param cdsId
   * @param cdsName
   * @param stageId
   * @param stageName
   * @param sjState
   * @param startDate
   * @param endDate
   */
  public EndpointJobStatus(ObjectId jobId, ObjectId epId, String epName,
                           EpState epState,
                           ObjectId cdsId, String cdsName,
                           ObjectId stageId, String stageName,
                           SubJobState sjState,
                           Date startDate, Date endDate)
  {
    // References are stored as given. The Date arguments are mutable and shared with the caller,
    // and the getters return the same instances.
    mJobId = jobId;
    mEpId = epId;
    mEpName = epName;
    mEpState = epState;
    mCdsId = cdsId;
    mCdsName = cdsName;
    mStageId = stageId;
    mStageName = stageName;
    mSubJobState = sjState;
    mStartDate = startDate;
    mEndDate = endDate;
  }

  /**
   * Returns the job ObjectId
   * @return the job ObjectId
   */
  public ObjectId getJobId()
  {
    return mJobId;
  }

  /**
   * Return the endpoint ObjectId
   * @return the endpoint ObjectId
   */
  public ObjectId getEpId()
  {
    return mEpId;
  }

  /**
   * Returns the endpoint name
   * @return the endpoint name
   */
  public String getEpName()
  {
    return mEpName;
  }

  /**
   * return the endpoint state
   * @return the endpoint state
   */
  public EpState getEpState()
  {
    return mEpState;
  }


  /**
   * Returns the CDS ObjectId associated with the endpoint.
   * @return the CDS ObjectId associated with the endpoint.
   */
  public ObjectId getCdsId()
  {
    return mCdsId;
  }

  /**
   * Returns the CDS name associated with the endpoint.
   * @return the CDS name associated with the endpoint.
   */
  public String getCdsName()
  {
    return mCdsName;
  }

  /**
   * Returns the stage ObjectId associated with the
   * endpoint.
   * @return the stage ObjectId associated with the endpoint.
   */
  public ObjectId getStageId()
  {
    return mStageId;
  }

  /**
   * Returns the name of the stage associated with the endpoint
   * @return the stage name associated with the endpoint.
   */
  public String getStageName()
  {
    return mStageName;
  }


  /**
   * Returns the subjob state associated with this endpoint.
   * @return the SubJobState of this endpoint.
   */
  public SubJobState getSubJobState()
  {
    return mSubJobState;
  }

  /**
   * Return the start date of this job, or null if not started yet.
   * @return the start date of this job, or null if not started yet.
   */
  public Date getStartDate()
  {
    // Null means the job has not started. The Date returned is the stored instance.
    return mStartDate;
  }

  /**
   * Return the end date of this job, or null if not ended yet.
   * @return the end date of this job, or null if not ended yet.
   */
  public Date getEndDate()
  {
    return mEndDate;
  }

  /**
   * Returns a string representation of this object
   * @return a string representation of this object
   */
  public String toString()
  {
    // Uses the platform line separator. The output starts with a separator, so it begins on a
    // fresh line when appended after a log prefix.
    String NL = System.getProperty("line.separator");

    StringBuffer sb = new StringBuffer();
    sb.append(NL + "EndpointJobStatus:");
    // Each field goes through string concatenation, so null values print as "null" and never
    // throw, unlike the id handling in EndpointBundle.toString.
    sb.append(NL + "  jobId=" + mJobId);
    sb.append(NL + "  epId=" + mEpId);
    sb.append(NL + "  epName=" + mEpName);
    sb.append(NL + "  epState=" + mEpState);
    sb.append(NL + "  CdsId=" + mCdsId);
    sb.append(NL + "  cdsName=" + mCdsName);
    sb.append(NL + "  stageId=" + mStageId);
    sb.append(NL + "  stageName=" + mStageName);
    sb.append(NL + "  SubJobState=" + mSubJobState);
    sb.append(NL + "  startDate=" + mStartDate);
    sb.append(NL + "  endDate=" + mEndDate);

    return sb.toString();
  }
}
