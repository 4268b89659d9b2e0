/*
 * Wraps one persisted JobRow as a job and answers which lifecycle actions its current state
 * allows. Getters read straight from the row, and getInstance turns the stored state and type
 * codes into JobState and JobType. The state-changing methods write the new state through
 * DeploymentUtil by job id and none of them update mRow, so the predicates on this instance do not
 * see the state just written unless the row itself changes. launch writes INPROCESS, which
 * isExecutable checks, and cancel or complete write a workflow end state that isAbortable and
 * isKillable accept.
 */
package com.garderen.as.server.logic.job;

import com.garderen.as.client.common.JobConst;
import com.garderen.as.client.common.JobData;
import com.garderen.as.client.common.JobState;
import com.garderen.as.client.common.JobType;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.dao.JobRow;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.Date;

public class Job
{
  private static final ContextLogger logger = LoggingManager.getContextLogger(com.garderen.as.server.logic.job.Job.class);
  /**
   * Source of every value this class reports; it is set once in the constructor and never
   * reassigned.
   */
  private JobRow mRow = null;

  /**
   * Package-private, so only code in this package builds Job wrappers around rows.
   */
  Job(JobRow row)
  {
    this.mRow = row;
  }

  public ObjectId getId()
  {
    return this.mRow.getId();
  }

  public String getName()
  {
    return this.mRow.getName();
  }

  public JobState getState()
  {
    return JobState.getInstance(this.mRow.getState());
  }

  public JobType getType()
  {
    return JobType.getInstance(this.mRow.getType());
  }

  public String getSiteId()
  {
    return this.mRow.getSiteId();
  }

  public ObjectId getStageId()
  {
    return this.mRow.getStageId();
  }

  /**
   * A null stage id marks a job that is not bound to any stage.
   */
  public boolean isStageSpecific()
  {
    return getStageId() != null;
  }

  public Date getCreateDate()
  {
    return this.mRow.getCreateDate();
  }

  public Date getEndDate()
  {
    return this.mRow.getEndDate();
  }

  public String getParameters()
  {
    return this.mRow.getParameters();
  }

  public void cancel()
    throws ApplicationException
  {
    // The guard skips building the message string when debug logging is off.
    if (logger.isDebugEnabled()) {
      logger.debug(JobMgmtConst.JM + this.mRow.getName() + " has been workflow cancelled");
    }
    DeploymentUtil.updateJobCompletion(getId(), JobState.WFCANCELLED);
  }

  public void complete()
    throws ApplicationException
  {
    if (logger.isDebugEnabled()) {
      logger.debug(JobMgmtConst.JM + this.mRow.getName() + " has become workflow completed");
    }
    DeploymentUtil.updateJobCompletion(getId(), JobState.WFCOMPLETED);
  }

  public JobData getData()
    throws ApplicationException
  {
    // Copies the row's fields into a separate JobData, including the stage id and description that
    // toString leaves out.
    JobData jobData = new JobData();
    jobData.setId(getId());
    jobData.setName(this.mRow.getName());
    jobData.setSiteId(this.mRow.getSiteId());
    jobData.setStageId(this.mRow.getStageId());
    jobData.setState(this.mRow.getState());
    jobData.setType(this.mRow.getType());
    jobData.setCreateDate(this.mRow.getCreateDate());
    jobData.setEndDate(this.mRow.getEndDate());
    jobData.setRequestor(this.mRow.getRequestor());
    jobData.setDescription(this.mRow.getDescription());
    jobData.setParameters(this.mRow.getParameters());
    return jobData;
  }

  public boolean isOpen()
  {
    return JobState.OPEN.equals(getState());
  }

  /**
   * Closed and launchable test the same state, INITIALIZED, which close() writes, so a closed job
   * is exactly one that can be launched.
   */
  public boolean isClosed()
  {
    return JobState.INITIALIZED.equals(getState());
  }

  public boolean isReapable()
  {
    // Auto-deployment sites short-circuit: every state is reapable there, so an INPROCESS job
    // returns true on such a site and false on any other.
    if (JobConst.isAutoDeploymentSite(getSiteId())) {
      return true;
    }
    JobState state = getState();
    return (state.equals(JobState.DPSUCCEEDED)) || (state.equals(JobState.DPFAILED)) || (state.equals(JobState.DPCOMPLETED)) || (state.equals(JobState.INVALID));
  }

  public boolean isCancellable()
  {
    JobState state = getState();
    return (state.equals(JobState.INITIALIZED)) || (state.equals(JobState.INPROCESS));
  }

  public boolean isAbortable()
  {
    JobState state = getState();
    // Same state set as isKillable: WFCOMPLETED or WFCANCELLED, written by complete and cancel, or
    // INPROCESS, written by launch.
    return (state.equals(JobState.WFCOMPLETED)) || (state.equals(JobState.WFCANCELLED)) || (state.equals(JobState.INPROCESS));
  }

  public boolean isKillable()
  {
    JobState state = getState();
    return (state.equals(JobState.WFCOMPLETED)) || (state.equals(JobState.WFCANCELLED)) || (state.equals(JobState.INPROCESS));
  }

  public boolean isLaunchable()
  {
    return JobState.INITIALIZED.equals(getState());
  }

  public boolean isExecutable()
  {
    return JobState.INPROCESS.equals(getState());
  }

  public boolean isUndoable()
  {
    JobState state = getState();
    return (state.equals(JobState.DPSUCCEEDED)) || (state.equals(JobState.DPCOMPLETED));
  }

  public boolean isInvalidateable()
  {
    // As in isReapable, a job on an auto-deployment site can be invalidated in every state.
    if (JobConst.isAutoDeploymentSite(getSiteId())) {
      return true;
    }
    JobState state = getState();
    return (state.equals(JobState.INITIALIZED)) || (state.equals(JobState.OPEN)) || (state.equals(JobState.INVALID));
  }

  protected JobType getJobType()
  {
    // Takes the type from the code carried in an ObjectId built from the row id, not from the
    // row's type field that getType reads, so the two getters can return different types if those
    // values disagree.
    ObjectId jobId = new ObjectId(this.mRow.getId());
    return JobType.getInstance(jobId.getTypeCode());
  }

  void launch()
    throws ApplicationException
  {
    // Package-private like close and invalidate, so only this package can move a job to INPROCESS.
    DeploymentUtil.updateJobState(getId(), JobState.INPROCESS);
  }

  void close()
    throws ApplicationException
  {
    DeploymentUtil.updateJobState(getId(), JobState.INITIALIZED);
  }

  void invalidate()
    throws ApplicationException
  {
    DeploymentUtil.updateJobState(getId(), JobState.INVALID);
  }

  public String toString()
  {
    // Leaves out the stage id and description, which getData does include.
    StringBuilder sb = new StringBuilder("Job: ");

    sb.append(" Id=" + this.mRow.getId());
    sb.append(" name=" + this.mRow.getName());
    sb.append(" type=" + this.mRow.getType());
    sb.append(" siteId=" + this.mRow.getSiteId());
    sb.append(" createDate=" + this.mRow.getCreateDate());
    sb.append(" endDate=" + this.mRow.getEndDate());
    sb.append(" state=" + this.mRow.getState());
    sb.append(" requestor=" + this.mRow.getRequestor());
    sb.append(" parameters=" + this.mRow.getParameters());
    return sb.toString();
  }
}
