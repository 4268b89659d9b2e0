package com.garderen.as.server.logic.job;

import com.garderen.as.client.common.JobConst;
import com.garderen.as.client.common.JobData;
import com.garderen.as.client.common.JobState;
import com.garderen.as.client.common.JobType;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.cms.client.common.JobParamConst;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.common.JobEngineConst;
import com.garderen.cms.server.dao.JobRow;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.Date;

/**
 * Abstracts a generic job
 */

public class Job
{
  /**
   * Every getter reads from mRow. The state-changing methods below write through DeploymentUtil by
   * id and never update this row.
   */
  private static final ContextLogger logger = LoggingManager.getContextLogger(Job.class);
  private JobRow mRow = null;

  // Instantiates a job instance from a job row so that services on behalf of the job can be serviced
  public Job(JobRow row)
  {
    // A null row is accepted here, but any getter called afterwards throws NullPointerException.
    mRow = row;
  }

  public ObjectId getId()
  {
    return mRow.getId();
  }

  public String getName()
  {
    return mRow.getName();
  }

  public JobState getState()
  {
    return JobState.getInstance(mRow.getState());
  }

  public JobType getType()
  {
    return JobType.getInstance(mRow.getType());
  }

  public String getSiteId()
  {
    return mRow.getSiteId();
  }

  public ObjectId getStageId()
  {
    return mRow.getStageId();
  }

  // Convenience method to check if it's a stage specific job, rather than checking explicitly with the stageId
  public boolean isStageSpecific()
  {
    // A null stage id means the job is not tied to a stage.
    return getStageId() != null;
  }

  public Date getCreateDate()
  {
    return mRow.getCreateDate();
  }

  public Date getEndDate()
  {
    return mRow.getEndDate();
  }

  public String getParameters()
  {
    return mRow.getParameters();
  }

  /**
   * Cancel the Job object.
   * @throws ApplicationException
   */
  public void cancel()
    throws ApplicationException
  {
    if(logger.isDebugEnabled())
    {
      logger.debug(JobMgmtConst.JM + mRow.getName() + " has been workflow cancelled");
    }
    // Completion states go through updateJobCompletion, while launch, close and invalidate use
    // updateJobState. WFCANCELLED is one of the states isAbortable and isKillable accept.
    DeploymentUtil.updateJobCompletion(getId(), JobState.WFCANCELLED);
  }

  /**
   * Complete the Job object.
   * @throws ApplicationException
   */
  public void complete()
    throws ApplicationException
  {
    if(logger.isDebugEnabled())
    {
      logger.debug(JobMgmtConst.JM + mRow.getName() + " has become workflow completed");
    }
    DeploymentUtil.updateJobCompletion(getId(), JobState.WFCOMPLETED);
  }

  /**
   * Returns the JobData (used for list information).
   * @return JobData
   * @throws ApplicationException
   */
  public JobData getData()
    throws ApplicationException
  {
    JobData data = new JobData();
    data.setId(getId());
    data.setName(mRow.getName());
    data.setSiteId(mRow.getSiteId());
    data.setStageId(mRow.getStageId());
    data.setState(mRow.getState());
    data.setType(mRow.getType());
    data.setCreateDate(mRow.getCreateDate());
    data.setEndDate(mRow.getEndDate());
    data.setRequestor(mRow.getRequestor());
    data.setDescription(mRow.getDescription());
    data.setParameters(mRow.getParameters());
    return data;
  }

  // Helper method to check if the job is available to be populated via the API
  public boolean isOpen()
  {
    return JobState.OPEN.equals(getState());
  }

  // Helper method to check if the job has been closed such that it is available to preview/approve
  public boolean isClosed()
  {
    // Closed means INITIALIZED, the state close() writes. This is the same test as isLaunchable.
    return JobState.INITIALIZED.equals(getState());
  }

  // Helper method to check if the job is in a state suitable to be reaped (terminal state)
  public boolean isReapable()
  {
    // Throw the job away (always) if it's an auto-deployment job
    if(JobConst.isAutoDeploymentSite(getSiteId()))
    {
      return true;
    }

    // For other sites, only DPSUCCEEDED, DPFAILED, DPCOMPLETED and INVALID count as terminal.
    JobState state = getState();
    return (
           state.equals(JobState.DPSUCCEEDED)
           || state.equals(JobState.DPFAILED)
           || state.equals(JobState.DPCOMPLETED)
           || state.equals(JobState.INVALID)
           );
  }

  // Helper method to check if the job is in a state allowing it to be cancelled
  public boolean isCancellable()
  {
    JobState state = getState();
    // Only INITIALIZED and INPROCESS jobs qualify; a job already in WFCANCELLED or WFCOMPLETED
    // does not.
    return (state.equals(JobState.INITIALIZED) || state.equals(JobState.INPROCESS));
  }

  // Helper method to check if the job is in a state allowing it to be aborted
  public boolean isAbortable()
  {
    JobState state = getState();
    return (state.equals(JobState.WFCOMPLETED) || state.equals(JobState.WFCANCELLED) || state.equals(JobState.INPROCESS));
  }

  public boolean isKillable()
  {
    JobState state = getState();
    // Accepts the same three states as isAbortable.
    return (state.equals(JobState.WFCOMPLETED) || state.equals(JobState.WFCANCELLED) || state.equals(JobState.INPROCESS));
  }

  // Helper method to check if the job is in a state allowing it to be launched into the deployment queue
  public boolean isLaunchable()
  {
    return JobState.INITIALIZED.equals(getState());
  }

  // Helper method to check if the job is in a state allowing it to be executed for deployment
  public boolean isExecutable()
  {
    return JobState.INPROCESS.equals(getState());
  }

  // Helper method to check if the job has been deployed, subject to being undone
  public boolean isUndoable()
  {
    JobState state = getState();
    return (state.equals(JobState.DPSUCCEEDED) || state.equals(JobState.DPCOMPLETED));
  }

  // Helper method to check if the job is in a state allowing it to be invalidated
  public boolean isInvalidateable()
  {
    // Any instance of an auto-deployment job is *always* invalidatable
    if(JobConst.isAutoDeploymentSite(getSiteId()))
    {
      return true;
    }

    JobState state = getState();
    // INVALID is included, so invalidating an already invalid job passes this check.
    return (state.equals(JobState.INITIALIZED) || state.equals(JobState.OPEN) || state.equals(JobState.INVALID));
  }

  protected JobType getJobType()
  {
    // The type comes from the type code inside the id, unlike getType, which reads the row's type
    // field.
    ObjectId jobId = new ObjectId(mRow.getId());
    return JobType.getInstance(jobId.getTypeCode());
  }

  // Marks the job as having been launched into the deployment queue
  void launch()
    throws ApplicationException
  {
    // The current state is not checked here; isLaunchable is the matching test.
    DeploymentUtil.updateJobState(getId(), JobState.INPROCESS);
  }

  // Marks the job as closed, making it available for preview/approval
  void close()
    throws ApplicationException
  {
    DeploymentUtil.updateJobState(getId(), JobState.INITIALIZED);
  }

  // Marks the job as invalid so that it cannot be launched or used to preview/approve
  void invalidate()
    throws ApplicationException
  {
    DeploymentUtil.updateJobState(getId(), JobState.INVALID);
  }

  // Is the job an auto-deployment job?
  public boolean isAutoJob()
  {
    // Compares with AUTODEP_SITE_ID directly, whereas isReapable and isInvalidateable use
    // JobConst.isAutoDeploymentSite.
    return JobEngineConst.AUTODEP_SITE_ID.equals(getSiteId());
  }

  // Is the job forcing a deployment?
  public boolean isForceDeploy()
  {
    // The parameter string is parsed again on every call to this and the two flag methods below.
    return JobParamConst.bForceDeploy(getParameters());
  }

  // Is the job supposed to attempt to perform pruning of objects no longer used on the target
  public boolean isAutoPrune()
  {
    return JobParamConst.bAutoPrune(getParameters());
  }

  // Are overwrites to newer versions of objects allowed?
  public boolean isAllowOverwrites()
  {
    return JobParamConst.bAllowOverwrites(getParameters());
  }

  @Override
  public String toString()
  {
    // stageId and description are not included in this text.
    StringBuilder sb = new StringBuilder("Job: ");
    sb.append(" Id=" + mRow.getId());
    sb.append(" name=" + mRow.getName());
    sb.append(" type=" + mRow.getType());
    sb.append(" siteId=" + mRow.getSiteId());
    sb.append(" createDate=" + mRow.getCreateDate());
    sb.append(" endDate=" + mRow.getEndDate());
    sb.append(" state=" + mRow.getState());
    sb.append(" requestor=" + mRow.getRequestor());
    sb.append(" parameters=" + mRow.getParameters());
    return sb.toString();
  }
}
