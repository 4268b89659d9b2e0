/*
 * Turns create, update and delete deployment operations into automatic job rows, and sends each
 * row either to local handling or to remote execution at the management stage. create and update
 * both call autoJob with a publish job type. delete calls autoJob with an unpublish type and then
 * passes the inserted row to unpublish, which reuses it to queue one unpublish job for each stage
 * holding a snapshot of the item. The local-or-remote choice in isLocalEligible depends on two
 * flags read from system properties, on the item id, and on the object type that getObjectType
 * derives from the message body. Any failure is rewrapped as a CMSException carrying the
 * deployment code and object id.
 */
package com.garderen.cms.server.bm;

import com.garderen.as.client.common.JobType;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.pluggable.search.AbstractSearchIndex;
import com.garderen.cms.client.common.AutoJobStatus;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.RecordItemBundle;
import com.garderen.cms.client.msg.deployment.DeploymentMsgBody;
import com.garderen.cms.client.msg.deployment.Slug;
import com.garderen.cms.client.msg.deployment.TrojanHorse;
import com.garderen.cms.server.common.AutoJobEvent;
import com.garderen.cms.server.common.JobEngineConst;
import com.garderen.cms.server.dao.CMSObjectTypeMapDao;
import com.garderen.cms.server.dao.JobDao;
import com.garderen.cms.server.dao.JobItemAutoStageDao;
import com.garderen.cms.server.dao.JobItemAutoStageRow;
import com.garderen.cms.server.dao.StageManifestDao;
import com.garderen.cms.server.dao.StageManifestRow;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.JobEngineDb;
import com.garderen.cms.server.objdata.JobEngineUtil;
import com.garderen.cms.server.objdata.RecordSourceData;
import com.garderen.cms.server.objdata.RecordSourceDb;
import com.garderen.cms.server.objdata.StageIdMap;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.Date;

public class AutoJobOps {

  /**
   * Read once at class load through Boolean.getBoolean, so it is true only when the system
   * property equals "true", ignoring case. When set, create, update and delete return at once and
   * isLocal reports false.
   */
  public static final boolean BYPASS
    = Boolean.getBoolean("autojob.bypass");
  /**
   * Defaults to true. Only setting the autojob.remote property to "true" makes it false, which
   * sends every job down the remote path in autoJob.
   */
  public static final boolean LOCAL
    = ! Boolean.getBoolean("autojob.remote");

  private static final ContextLogger log
    = LoggingManager.getContextLogger
      (JobEngineConst.JE_LOGGING_CONTEXT + ".AutoJobOps");

  public static final String AUTOJOB_PARAMETERS = "_AT_FF";

  /**
   * Create a local or remote management-delegated publish job.
   * The job is local if it is eligible for local deployment
   * (see isLocalEligible); otherwise it is remote.
   */
  public static void create(Environ env, IDeploymentOp op)
      throws CMSException {

    if (BYPASS) return;

    autoJob(env, op, JobType.PUBLISH);
  }

  public static void update(Environ env, IDeploymentOp op)
      throws CMSException {

    if (BYPASS) return;

    autoJob(env, op, JobType.PUBLISH);
  }

  /**
   * Create a local or remote management-delegated
   * automatic delete job, then remove the object from
   * the stages at which it is deployed.
   */
  public static void delete(Environ env, IDeploymentOp op)
      throws CMSException {

    if (BYPASS) return;

    // autoJob runs first so its inserted row can be handed on; unpublish then mutates and
    // reinserts that same row object once for each deployed stage.
    unpublish(env, op, autoJob(env, op, JobType.UNPUBLISH));
  }

  /**
   * Create a local or remote management-delegated
   * job.
   */
  protected static JobItemAutoStageRow autoJob(Environ env, IDeploymentOp op,
      JobType jobType) throws CMSException {

    try {
      ObjectId id = op.getDeployableObjectId();
      DispatcherUtil.DeploymentMessageEnvelope envelope
        = DispatcherUtil.getMessageEnvelope(env, op);
      ObjectType ot = getObjectType(env, envelope.getBody());
      // With no object type, the row gets a new ObjectId from the no-argument constructor rather
      // than null.
      ObjectId otId = (ot != null) ? ot.getContentManagementId().getObjectId()
        : new ObjectId();

      if (log.isDebugEnabled()) {
        String otName = (ot != null) ? ot.getName() : "(none)";
        log.debug(jobType + " autoJob id=" + id + ", ot=" + otName);
      }

      // Row fields come from the operation and its envelope. The deployment type id string is
      // parsed as an int, so a non-numeric id throws NumberFormatException, which the catch below
      // rewraps. The stage starts as the management stage.
      JobItemAutoStageRow job = new JobItemAutoStageRow();

      job.setJobId(JobEngineUtil.genJobId(jobType));
      job.setItemId(id);
      job.setCType(CMSObjectTypeMapDao.getValue(env, op.getContentType()));
      job.setDType(Integer.parseInt(op.getDeploymentTypeId()));
      job.setStageId(StageIdMap.getMgmtStageId(env));
      job.setEnvelope(DispatcherUtil.getBytesFromEnvelope(envelope));
      job.setDeploymentOrder(1);
      job.setObjectTypeId(otId);
      job.setRequestor(ConfigUtil.getUser());
      job.setCreationDate(new Date());
      // The status picks the path taken after the insert: READY for local and REMOTE otherwise.
      // isLocalEligible can also drop search-index mappings as a side effect while deciding.
      job.setStatus(isLocalEligible(id, ot) ? AutoJobStatus.READY
        : AutoJobStatus.REMOTE);
      // The row is stored before either path runs, so a READY row stays stored even when the
      // switch below suppresses its event.
      JobItemAutoStageDao.insert(env, job);

      if (job.getStatus().isReady()) {
        // Local job: handed off through an autojob event
        if (com.garderen.as.server.logic.job.DeploymentUtil.isSwitchEnabled
        		("Auto Job Creation")) {
          // Issued only when the "Auto Job Creation" switch is enabled; otherwise nothing further
          // happens for a local job here.
          new AutoJobEvent(job).issue(env);
        }
      } else {
        // Remote job: turned into a job and executed at the management stage
        JobDao.jobify(env, job);
        // Remote rows are first turned into job records by jobify, then executed at once at the
        // management stage within this same call.
        JobOpsBm.getInstance(env).executeJob(env, job.getJobId(),
            JobEngineConst.MGMT_STAGE_NAME, true);
      }

      return job;

    } catch (Exception e) {
      // Checked and unchecked exceptions alike are wrapped with message "376", the deployment code
      // and the object id.
      throw getCMSException(e, op);
    }
  }

  /**
   * Remove the object from all stages at which it is deployed.
   */
  protected static void unpublish(Environ env, IDeploymentOp op,
      JobItemAutoStageRow autoJob) throws CMSException {

    try {
      // Every manifest row for the item is fetched, but only rows with a snapshot id get a job.
      StageManifestRow[] stages
        = StageManifestDao.findByObject(env, autoJob.getItemId());

      // For each matching stage, the same row object gets a new job id, that stage id and REMOTE
      // status, then is inserted and jobified again. Each stage therefore gets its own stored row,
      // while the object keeps the last stage's values. For example, with stages A (snapshot), B
      // (no snapshot) and C (snapshot), two rows are inserted and executed, for A and then C.
      for (StageManifestRow stage : stages) {
        if (stage.getSnapId() != null) {
          autoJob.setJobId(JobEngineUtil.genJobId(JobType.UNPUBLISH));
          autoJob.setStageId(stage.getStageId());
          autoJob.setStatus(AutoJobStatus.REMOTE);
          JobItemAutoStageDao.insert(env, autoJob);
          JobDao.jobify(env, autoJob);

          if (log.isDebugEnabled()) {
            log.debug("Automatic delete job executing at stage "
              + autoJob.getStageId().toString());
          }

          // This uses the executeJob overload without the boolean flag that autoJob passes for the
          // management stage.
          JobOpsBm.getInstance(env).executeJob(env, autoJob.getJobId(),
            autoJob.getStageId());
        }
      }

      // The item leaves the manifest whenever any manifest row existed, even if none had a
      // snapshot id and no job ran.
      if (stages.length > 0) {
        JobEngineDb.removeItemFromManifest(env, autoJob.getItemId());
      }
    } catch (Exception e) {
      throw getCMSException(e, op);
    }
  }

  public static boolean isLocal() {
    // Local handling requires both that the remote property is unset and that bypass is off.
    return LOCAL && !BYPASS;
  }

  /**
   * Return true if this object can be deployed locally.
   */
  private static boolean isLocalEligible(ObjectId id, ObjectType ot)
      throws Exception {

    // The checks run in order and the first match decides; for example, a slug id returns false
    // even when its type is null.
    if (! isLocal()) return false;

    // Slugs always go remote.
    if (isSlug(id)) return false;

    // Deployments without an object type are local.
    if (ot == null) return true;

    // Management Trojan Horses that are not autojob ones go remote.
    if (isMgmtDATrojanHorse(id, ot)) return false;

    // Site and Channel types always go remote.
    if (ot.getName().equals("Site")) return false;

    if (ot.getName().equals("Channel")) return false;

    // For ContentType and ObjectType, the search-index mappings for this id are removed before
    // returning false, so this check changes state.
    if (ot.getName().equals("ContentType")) {
      AbstractSearchIndex.removeObjectTypeMappings(id);
      return false;
    }

    if (ot.getName().equals("ObjectType")) {
      AbstractSearchIndex.removeObjectTypeMappings(id);
      return false;
    }

    // Everything else is fair game.
    return true;
  }

  /**
   * Return the objecttype for the record at the destination of the
   * record replication event.
   */
  public static ObjectType getObjectType(Environ env, DeploymentMsgBody body)
      throws Exception {

    // Static-file ids map to the StaticFile type. Ids that are neither static-file nor record ids
    // yield null, which isLocalEligible treats as local.
    ObjectId itemId = body.getContentItemId();

    if (itemId.isStaticFileId()) {
      return ObjectType.findByName("StaticFile");
    }

    if (! itemId.isRecordId()) return null;

    CMSObjectBundle bundle = body.getNewBundle();

    // Whenever the bundle, its record source id, the record source row or the named type is
    // missing, a warning is logged and the type named ObjectType is returned, which
    // isLocalEligible sends remote.
    if (bundle == null || ! (bundle instanceof RecordItemBundle)) {
      if (log.isWarnEnabled()) {
        log.warn("getObjectType(id=" + itemId + ") no RecordItemBundle");
      }
      return ObjectType.findByName("ObjectType");
    }

    RecordItemBundle recordBundle = (RecordItemBundle) bundle;

    if (! recordBundle.hasRecordSourceId()) {
      if (log.isWarnEnabled()) {
        log.warn("getObjectType(id=" + itemId + ") no recordSource property");
      }
      return ObjectType.findByName("ObjectType");
    }

    ObjectId recordSourceId = recordBundle.getRecordSourceId();

    if (recordSourceId == null) {
      if (log.isWarnEnabled()) {
        log.warn("getObjectType(id=" + itemId + ") null recordSource property");
      }
      return ObjectType.findByName("ObjectType");
    }

    RecordSourceData rsData = RecordSourceDb.findByPrimaryKey(env, recordSourceId);

    if (rsData == null) {
      if (log.isWarnEnabled()) {
        log.warn("getObjectType(id=" + itemId + ") recordSource not found");
      }
      return ObjectType.findByName("ObjectType");
    }

    // Records of the internal WfPWSProgImpl record source have no object type.
    String rsName = rsData.getName();

    if ("WfPWSProgImpl".equals(rsName)) return null;

    // The type is looked up by the record source's name, so a record source maps to a type only
    // when the two share a name.
    ObjectType ot = ObjectType.findByName(rsData.getName());

    if (ot == null) {
      if (log.isWarnEnabled()) {
        log.warn("getObjectType(id=" + itemId + ") ObjectType not found");
      }
      return ObjectType.findByName("ObjectType");
    }

    if (log.isTraceEnabled()) {
      log.trace("getObjectType(id=" + itemId + ") returns " + ot.getName()
          + " (" + ot.getContentManagementId().getId() + ")");
    }

    return ot;
  }

  private static boolean isSlug(ObjectId itemId) {
    // Matches ids whose string starts with Slug.NAME; a null id is never a slug.
    return (itemId != null) && itemId.getId().startsWith(Slug.NAME);
  }

  /**
   * Return true if this deployment is of a Trojan Horse that is
   * a management one and not an autojob one.
   */
  private static boolean isMgmtDATrojanHorse(ObjectId id, ObjectType ot) {
    // Any exception in this lookup is logged at debug and counts as not matching, so eligibility
    // checks carry on.
    try {
      if (ot == null) return false;
      if (! TrojanHorse.isTrojanHorseType(ot.getContentManagementId().getObjectId()))
        return false;

      // The item id is wrapped as a content-management reference to find its managed object; a
      // null from TrojanHorse.getInstance yields false.
      ManagedObjectVCMRef movRef = new ManagedObjectVCMRef(id);
      ManagedObject mo = ManagedObject.findByContentManagementId(movRef);
      TrojanHorse trojan = TrojanHorse.getInstance(mo);

      return (trojan != null) && trojan.isMgmt() && !trojan.isAutoJob();
    } catch (Exception e) {
      if (log.isDebugEnabled()) {
        log.debug("isMgmtDATrojanHorse", e);
      }
    }

    return false;
  }

  private static CMSException getCMSException(Exception e, IDeploymentOp op) {
    // Message arguments, in order: the deployment code, then the deployable object id.
    Object[] args = { op.getDeploymentCode(), op.getDeployableObjectId() };
    MsgObject msg = SBmMsg.getMsgObject("376", args);
    return CMSException.getOne(AutoJobOps.class, msg, e);
  }
}
