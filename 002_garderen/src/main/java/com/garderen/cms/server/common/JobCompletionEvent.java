/*
 * Asynchronous event recording that a publish or unpublish job finished for a stage, an epId and a
 * job. issue stores the event as a row through JobCompletionEventDao before passing it to the base
 * class. Later, findAny rebuilds an event from any stored row, and process runs every registered
 * listener on it and then deletes its row. Listeners read the affected object ids through getIds,
 * which queries the stage manifest by job date on first use and caches the result.
 */
package com.garderen.cms.server.common;

import com.garderen.as.client.common.ClientCommonMsg;
import com.garderen.as.client.common.JobType;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.dao.JobCompletionEventDao;
import com.garderen.cms.server.dao.JobCompletionEventRow;
import com.garderen.cms.server.dao.StageManifestDao;
import com.garderen.cms.server.env.Environ;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnRuntimeException;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

public class JobCompletionEvent extends AsynchronousEvent {
  private static final ContextLogger log = LoggingManager
      .getContextLogger(JobCompletionEvent.class);

  private ObjectId stageId;
  
  public ObjectId getStageId() {
    return stageId;
  }
  
  protected void setStageId(ObjectId stageId) {
    this.stageId = stageId;
  }
  
  private ObjectId epId;
  
  public ObjectId getEpId() {
    return epId;
  }
  
  protected void setEpId(ObjectId epId) {
    this.epId = epId;
  }
  
  private ObjectId jobId;
  
  public ObjectId getJobId() {
    return jobId;
  }
  
  protected void setJobId(ObjectId jobId) {
    this.jobId = jobId;
  }
  
  private JobType jobType;
  
  public JobType getJobType() {
    return jobType;
  }
  
  protected void setJobType(JobType jobType) {
    this.jobType = jobType;
  }
  
  private Date jobDate;
  
  public Date getJobDate() {
    return jobDate;
  }
  
  protected void setJobDate(Date jobDate) {
    this.jobDate = jobDate;
  }
  
  private Set<ObjectId> ids;

  /**
   * The result is computed once and cached, so all listeners on this event share the same set and
   * none should modify it. PUBLISH queries by last publish date, and any other type by last
   * unpublish date, matching the event's job date.
   */
  public Set<ObjectId> getIds(Environ env) {
    if (ids == null) {
      if (getJobType().equals(JobType.PUBLISH)) {
        ids = StageManifestDao.getIdsByLastPublishDate(env, getJobDate());
      } else {
        ids = StageManifestDao.getIdsByLastUnpublishDate(env, getJobDate());
      }
    }
    return ids;
  }

  /**
   * Issued to indicate that a job completed.
   */
  public JobCompletionEvent(ObjectId stageId, ObjectId epId, ObjectId jobId, JobType jobType,
      Date jobDate) {
    // All five arguments are required. The first null one found raises INVALID_PARAMETER naming
    // that argument, so no partly built event exists.
    MsgObject mo;

    if (stageId == null) {
      mo = ClientCommonMsg.getMsgObject("87", "stageId");
      throw new VgnRuntimeException(ASErrorCode.INVALID_PARAMETER, mo);
    }
    if (epId == null) {
      mo = ClientCommonMsg.getMsgObject("87", "epId");
      throw new VgnRuntimeException(ASErrorCode.INVALID_PARAMETER, mo);
    }
    if (jobId == null) {
      mo = ClientCommonMsg.getMsgObject("87", "jobId");
      throw new VgnRuntimeException(ASErrorCode.INVALID_PARAMETER, mo);
    }
    if (jobType == null) {
      mo = ClientCommonMsg.getMsgObject("87", "jobType");
      throw new VgnRuntimeException(ASErrorCode.INVALID_PARAMETER, mo);
    }
    if (jobDate == null) {
      mo = ClientCommonMsg.getMsgObject("87", "jobDate");
      throw new VgnRuntimeException(ASErrorCode.INVALID_PARAMETER, mo);
    }
    setStageId(stageId);
    setEpId(epId);
    setJobId(jobId);
    setJobType(jobType);
    setJobDate(jobDate);
  }

  /**
   * Stores the job type as its string and the date as epoch milliseconds. The row constructor
   * reverses both through JobType.getInstance and new Date.
   */
  protected JobCompletionEventRow getRow() {
    JobCompletionEventRow row = new JobCompletionEventRow();

    row.setStageId(getStageId());
    row.setEpId(getEpId());
    row.setJobId(getJobId());
    row.setJobType(getJobType().toString());
    row.setJobDate(getJobDate().getTime());
    return row;
  }

  /**
   * Rebuilds an event from a stored row. Only row itself is checked for null; its fields are not.
   */
  protected JobCompletionEvent(JobCompletionEventRow row) {
    if (row == null) {
      MsgObject mo = ClientCommonMsg.getMsgObject("87", "row");
      throw new VgnRuntimeException(ASErrorCode.INVALID_PARAMETER, mo);
    }
    setStageId(row.getStageId());
    setEpId(row.getEpId());
    setJobId(row.getJobId());
    setJobType(JobType.getInstance(row.getJobType()));
    setJobDate(new Date(row.getJobDate()));
  }

  public static int count(Environ env) {
    return JobCompletionEventDao.count(env);
  }

  /**
   * Returns null when no row is stored. A rebuilt event has no cached ids, so its getIds queries
   * again.
   */
  public static JobCompletionEvent findAny(Environ env) {
    JobCompletionEventRow row = JobCompletionEventDao.select(env);

    if (row != null) {
      return new JobCompletionEvent(row);
    }
    return null;
  }

  @Override
  public void issue(Environ env) {
    try {
      // The row is inserted before super.issue. If the insert fails, the base class is never
      // reached and the failure is rethrown unchecked.
      JobCompletionEventDao.insert(env, getRow());
      super.issue(env);
    } catch (Exception e) {
      throw new VgnRuntimeException(e);
    }
  }

  @Override
  public void process(Environ env) {
    // A failing listener is logged and skipped, so later listeners still run. Listeners run in the
    // order they were registered.
    for (Listener listener : getListeners()) {
      try {
        log.debug(this + " enter listener " + listener);
        listener.consume(env, this);
        log.debug(this + " exit listener " + listener);
      } catch (Exception e) {
        log.error(this, e);
      }
    }
    log.debug(this + " deleting");
    // The row is deleted even if listeners failed, so a failed listener is not run again from this
    // stored row. delete gets a freshly built row with the same fields that were inserted.
    JobCompletionEventDao.delete(env, this.getRow());
  }

  public interface Listener {
    public void consume(Environ env, JobCompletionEvent evt);
  }

  /**
   * Static, so it is shared by every event of this type.
   */
  private static List<Listener> listeners = new ArrayList<Listener>();

  public static List<Listener> getListeners() {
    return listeners;
  }

  public static void addListener(Listener listener) {
    listeners.add(listener);
  }

  public static void removeListener(Listener listener) {
    listeners.remove(listener);
  }

  /**
   * Gives a form like JobCompletionEvent(EpId=<id>, JobType=<type>, JobDate=<date>). If any of
   * these fields is null, the exception is logged at debug level and the superclass form is
   * returned instead.
   */
  @Override
  public String toString() {
    try {
      StringBuilder sb = new StringBuilder("JobCompletionEvent");

      sb.append("(");
      sb.append("EpId=").append(getEpId().getId()).append(", ");
      sb.append("JobType=").append(getJobType().toString()).append(", ");
      sb.append("JobDate=").append(getJobDate().toString());
      sb.append(")");
      return sb.toString();
    } catch (Exception e) {
      log.debug("toString exception", e);
    }
    return super.toString();
  }
}
