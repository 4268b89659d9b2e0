/*
 * Stateless session bean that creates, launches, runs, cancels, aborts, kills, invalidates and
 * releases deployment jobs, and answers read-only queries about jobs, stages, published status and
 * deployment seeds. Methods that change jobs run under a required container transaction and mark
 * it rollback-only before rethrowing a failure; query methods inherit the class-level supports
 * setting. Most work is delegated: job lookup, reports and seeds go to DeploymentUtil, counts and
 * id lists to JobDao, content assembly to DeploymentOpsHelper, and execution, deletion and
 * workflow signalling to the JobOps bean from the configured CMS. The methods expect a sequence:
 * createJob2 yields a job id, launchJob needs a launchable job and starts the site's deployment
 * workflow, executeJob runs a stage, and the release methods delete reapable jobs. Every public
 * method pushes the publishing logging context first and pops it in a finally block, so the
 * context stack is balanced on every exit.
 */
package com.garderen.as.server.logic.job;

import com.garderen.as.client.common.ChannelSeed;
import com.garderen.as.client.common.DebugUtil;
import com.garderen.as.client.common.DeploymentJobDefinition;
import com.garderen.as.client.common.IJobData;
import com.garderen.as.client.common.IJobDefinition;
import com.garderen.as.client.common.JobQueueView;
import com.garderen.as.client.common.JobState;
import com.garderen.as.client.common.JobType;
import com.garderen.as.client.common.PublishedCtItem;
import com.garderen.as.client.common.PublishedStatus;
import com.garderen.as.client.common.SiteSeed;
import com.garderen.as.client.common.WfProcessData;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.ejb.IDeploymentOps;
import com.garderen.as.client.ejb.IDeploymentOpsLocal;
import com.garderen.as.client.ejb.IDeploymentOpsRemote;
import com.garderen.as.client.ejb.IWfGatewayOps;
import com.garderen.as.client.ejb.IWfGatewayOpsLocal;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.OpsFactory;
import com.garderen.as.common.util.ArrayPagingList;
import com.garderen.as.server.logic.workflow.WorkflowMgmtOpsLogic;
import com.garderen.as.server.persist.dao.JobDao;
import com.garderen.cms.client.common.JobItemInfo;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.RecordSourceBundle;
import com.garderen.cms.client.ejb.IProcessDataInfo;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;

import javax.annotation.Resource;
import javax.annotation.Resources;
import javax.annotation.security.RolesAllowed;
import javax.ejb.EJB;
import javax.ejb.EJBs;
import javax.ejb.Local;
import javax.ejb.Remote;
import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;

import weblogic.javaee.CallByReference;

/**
 * The implementation class of the DeploymentOps EJB bean.
 * This bean is stateless. For a detailed description of the methods in this
 * bean, refer to the interface class comments.
 */
@Stateless(name="DeploymentOps", description="The DeploymentOps bean", mappedName="DeploymentOps")
@Remote(IDeploymentOpsRemote.class)
@Local(IDeploymentOpsLocal.class)
@EJBs({
	// Container references bound into this bean's naming environment under fixed names, each tied
	// to a home interface and a global mapped name, so lookups made while serving these methods
	// can resolve them.
	@EJB(name="ejb/vignette.ejb.cms.CMSObjectGroup", beanInterface=com.garderen.cms.client.ejb.CMSObjectGroupHome.class, mappedName="vignette.ejb.cms.CMSObjectGroup"),
	@EJB(name="ejb/vignette.ejb.cms.FileSource", beanInterface=com.garderen.cms.client.ejb.FileSourceHome.class, mappedName="vignette.ejb.cms.FileSource"),
	@EJB(name="ejb/vignette.ejb.cms.ProgramInfo", beanInterface=com.garderen.cms.client.ejb.ProgramInfoHome.class, mappedName="vignette.ejb.cms.ProgramInfo"),
	@EJB(name="ejb/vignette.ejb.cms.Project", beanInterface=com.garderen.cms.client.ejb.ProjectHome.class, mappedName="vignette.ejb.cms.Project"),
	@EJB(name="ejb/vignette.ejb.cms.Record", beanInterface=com.garderen.cms.client.ejb.RecordHome.class, mappedName="vignette.ejb.cms.Record"),
	@EJB(name="ejb/vignette.ejb.cms.RecordSource", beanInterface=com.garderen.cms.client.ejb.RecordSourceHome.class, mappedName="vignette.ejb.cms.RecordSource"),
	@EJB(name="ejb/vignette.ejb.cms.StaticFile", beanInterface=com.garderen.cms.client.ejb.StaticFileHome.class, mappedName="vignette.ejb.cms.StaticFile"),
	@EJB(name="ejb/vignette.ejb.cms.Taxonomy", beanInterface=com.garderen.cms.client.ejb.TaxonomyHome.class, mappedName="vignette.ejb.cms.Taxonomy"),
	@EJB(name="ejb/vignette.ejb.cms.WfActivity", beanInterface=com.garderen.cms.client.ejb.WfActivityHome.class, mappedName="vignette.ejb.cms.WfActivity"),
	@EJB(name="ejb/vignette.ejb.cms.WfAssignment", beanInterface=com.garderen.cms.client.ejb.WfAssignmentHome.class, mappedName="vignette.ejb.cms.WfAssignment"),
	@EJB(name="ejb/vignette.ejb.cms.WfDefinition", beanInterface=com.garderen.cms.client.ejb.WfDefinitionHome.class, mappedName="vignette.ejb.cms.WfDefinition"),
	@EJB(name="ejb/vignette.ejb.cms.WfGroup", beanInterface=com.garderen.cms.client.ejb.WfGroupHome.class, mappedName="vignette.ejb.cms.WfGroup"),
	@EJB(name="ejb/vignette.ejb.cms.WfPayload", beanInterface=com.garderen.cms.client.ejb.WfPayloadHome.class, mappedName="vignette.ejb.cms.WfPayload"),
	@EJB(name="ejb/vignette.ejb.cms.WfProcess", beanInterface=com.garderen.cms.client.ejb.WfProcessHome.class, mappedName="vignette.ejb.cms.WfProcess"),
	@EJB(name="ejb/vignette.ejb.cms.WfProcessMgr", beanInterface=com.garderen.cms.client.ejb.WfProcessMgrHome.class, mappedName="vignette.ejb.cms.WfProcessMgr"),
	@EJB(name="ejb/vignette.ejb.cms.WfRequester", beanInterface=com.garderen.cms.client.ejb.WfRequesterHome.class, mappedName="vignette.ejb.cms.WfRequester"),
	@EJB(name="ejb/vignette.ejb.cms.WfRole", beanInterface=com.garderen.cms.client.ejb.WfRoleHome.class, mappedName="vignette.ejb.cms.WfRole"),
	@EJB(name="ejb/vignette.ejb.cms.WfUser", beanInterface=com.garderen.cms.client.ejb.WfUserHome.class, mappedName="vignette.ejb.cms.WfUser")
})
@Resources({
	// A transactional data source, a topic connection factory and one topic are bound into the
	// bean's environment the same way, under resource names that lookups use.
	@Resource(name="jdbc/VgnTxDataSource", type=javax.sql.DataSource.class, mappedName="vignette.jdbc.VgnTxDataSource"),
	@Resource(name="jms/VgnXATopicConnectionFactory", type=javax.jms.TopicConnectionFactory.class, mappedName="vignette.jms.VgnXATopicConnectionFactory"),
	@Resource(name="jms/vignette.jms.topic.common.VgnGlobalCache", type=javax.jms.Topic.class, mappedName="vignette.jms.topic.common.VgnGlobalCache")
})
@TransactionAttribute(TransactionAttributeType.SUPPORTS)
@RolesAllowed("VignetteUser")
@CallByReference
public class DeploymentOpsLogic implements IDeploymentOps, IDeploymentOpsLocal, IDeploymentOpsRemote {

	// Static logger shared by all instances; every debug, trace and info call below is guarded by
	// its level check so parameters and messages are only built when the level is on.
	private static final ContextLogger log = LoggingManager.getContextLogger(DeploymentOpsLogic.class);
	// Fixed site id that countManagementJobs and getManagementJobIds pass to the DAO in place of a
	// caller's site id, so management jobs are counted and listed under this one id.
	private static final java.lang.String AUTODEP_SITE_ID = "AUTO_SITE_ID0000000000000000000000000000";
	// Token appended first to a job's parameter string when the definition has no AUTO_PRUNE
	// value; null until initDefaultSettings reads configuration, then cached on this instance.
	private java.lang.String AutoPruneDefault = null;
	// Token used when FORCE_DEPLOY is absent; it is a constant, unlike the other two defaults,
	// which come from configuration.
	private final java.lang.String ForceDeployDefault = "_FF";
	// Token appended last when ALLOW_OVERWRITES is absent; lazily filled from configuration
	// together with AutoPruneDefault.
	private java.lang.String AllowOverwritesDefault = null;

	// Injected by the container; each setRollbackOnly call first checks for null, which covers an
	// instance created where nothing is injected.
	@Resource
	protected javax.ejb.SessionContext mCtx;

	// Context name that each public method pushes on the logging context stack before logging and
	// pops in its finally block.
	protected java.lang.String getLoggingContext() {
		return "vcm.publishing";
	}

	// Maps two boolean settings to tokens: autoprune true gives _AT and false _AF, overwrites true
	// gives _OT and false _OF. A ConfigException is wrapped into ApplicationException.
	private void initDefaultSettings() throws ApplicationException {
		try {
			// If this read succeeds and the next one fails, AutoPruneDefault is set but
			// AllowOverwritesDefault stays null, so the next collectParameters call runs both
			// reads again.
			AutoPruneDefault = com.garderen.as.config.ConfigUtil.getDeploymentAutoprune() ? "_AT" : "_AF";
			AllowOverwritesDefault = com.garderen.as.config.ConfigUtil.getDeploymentAllowOverwrites() ? "_OT" : "_OF";
		} catch (com.garderen.config.client.common.ConfigException ex) {
			throw ApplicationException.getOne(DeploymentOpsLogic.class, null, ex);
		}
	}

	// Builds the parameter string stored with the job by concatenating four tokens in fixed order:
	// AUTO_PRUNE, FORCE_DEPLOY, EXPEDITE, ALLOW_OVERWRITES, each from the definition or its
	// default. Example: none set, autoprune on and overwrites off in configuration gives _AT + _FF
	// + empty + _OF, that is _AT_FF_OF. launchJob later searches this string for _ET.
	private java.lang.String collectParameters(DeploymentJobDefinition jobDef) throws ApplicationException {
		// initialize default settings
		if (AutoPruneDefault == null || ForceDeployDefault == null || AllowOverwritesDefault == null) {
			// Reads configuration only while a default is still null, so after one successful load
			// the instance reuses the cached tokens for every later job.
			initDefaultSettings();
		}
		// Starts empty so each step can append with plain concatenation; the order of the four
		// steps fixes the token order in the result.
		java.lang.String jobParameters = "";
		java.lang.String p;
		//check AutoPrune ...
		p = jobDef.getParameter("AUTO_PRUNE");
		// An explicit value from the definition replaces the default as given; no check is made on
		// its content.
		jobParameters = jobParameters + (p == null ? AutoPruneDefault : p);
		//check ForceDeploy ...
		p = jobDef.getParameter("FORCE_DEPLOY");
		// FORCE_DEPLOY falls back to the constant _FF, so this token is present in every result.
		jobParameters = jobParameters + (p == null ? ForceDeployDefault : p);
		//check expedite ...
		p = jobDef.getParameter("EXPEDITE");
		// EXPEDITE has no default: when absent nothing is appended and the string holds only three
		// tokens.
		jobParameters = jobParameters + (p == null ? "" : p);
		//check AllowOverwrites ...
		p = jobDef.getParameter("ALLOW_OVERWRITES");
		// Last token; with the example above an explicit ALLOW_OVERWRITES value would take the
		// place of _OF at the end.
		jobParameters = jobParameters + (p == null ? AllowOverwritesDefault : p);

		return jobParameters;
	}

	/**
	 * @see com.garderen.as.client.ejb.IDeploymentOps#createJob2(String, String, IJobDefinition)
	 */
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public com.garderen.cms.client.common.ObjectId createJob2(
		java.lang.String siteId,
		java.lang.String stageId,
		IJobDefinition jobDef)
		throws ApplicationException, com.garderen.as.client.exception.ValidationException {
		// Creates a job in steps on one helper: open it for the site and optional stage with the
		// collected parameters, add content, close it only if adding returned no error, and
		// invalidate it if either step returned an error code. The job id is returned in both
		// outcomes, so the caller reads success from the job's state; thrown exceptions instead
		// mark the transaction rollback-only.
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("createJob2(String siteId,String stageId,IJobDefinition jobDef)");
			DebugUtil.logParam(log, "createJob2", "siteId", siteId);
			DebugUtil.logParam(log, "createJob2", "stageId", stageId);
			DebugUtil.logParam(log, "createJob2", "jobDef", jobDef);
		}
		// Declared outside the try so the finally block can call cleanup on a helper that was
		// created even when a later step throws.
		DeploymentOpsHelper helper = null;
		try {
			// Checked before anything is opened, so when job creation is disabled the method fails
			// with no job created.
			DeploymentUtil.verifyJobCreationEnabled();

			// make sure the suppress ancestors flag is set
			DeploymentJobDefinition djd = (DeploymentJobDefinition) jobDef;
			// The cast requires a DeploymentJobDefinition; any other IJobDefinition raises
			// ClassCastException here. A null flag is filled from configuration, which changes the
			// caller's definition object, while an explicit true or false is kept.
			Boolean suppressAncestors = djd.getSuppressAncestors();
			if (suppressAncestors == null){
				try {
					// A ConfigException is wrapped with its localized message, so the caller sees
					// the configuration error text rather than a deployment message key.
					djd.setSuppressAncestors(com.garderen.as.config.ConfigUtil.getDeploymentSuppressAncestors());
				}
				catch (com.garderen.config.client.common.ConfigException ex) {
					throw ApplicationException.getOne(ex.getLocalizedMessage(), ex);
				}
			}

			// get the parameters from the job definition or default value
			java.lang.String params = this.collectParameters(djd);

			// Convert siteId and stageId into typed objects
			com.garderen.as.client.common.ref.SiteRef typedSiteId = new com.garderen.as.client.common.ref.SiteRef(siteId);
			// stage may be null
			com.garderen.cms.client.common.ObjectId typedStagedId = (stageId == null) ? null : new com.garderen.cms.client.common.ObjectId(stageId);

			// Site id is always parsed; a null stage id string becomes a null ObjectId instead of
			// being parsed, which is how an unstaged job is opened. The helper is new per call, so
			// no job state carries over between calls.
			helper = new DeploymentOpsHelper();
			// Open the deployment job
			Job job = helper.openJob(typedSiteId, typedStagedId, djd, params);
			// openJob must run first: addContentToJob and closeJob take no arguments and work on
			// the job this helper opened.
			com.garderen.cms.client.common.ObjectId jobId = job.getId();

			// adds content to job.  returns an error if adding the content failed.
			ASErrorCode error = helper.addContentToJob();
			if (log.isTraceEnabled()) {
				helper.dumpAncestorInfo();
			}
			// addContentToJob reports content failures as a returned error code instead of
			// throwing; a null code means every item was added, so only then is the job closed.
			if (error == null) {
				// close the job. returns an error if closing failed.
				try {
					// Closing also returns an error code; a RemoteException from it is wrapped
					// into ApplicationException, which, unlike an error code, rolls the whole
					// transaction back.
					error = helper.closeJob();
				}
				catch (java.rmi.RemoteException ex) {
					throw ApplicationException.getOne(DeploymentOpsLogic.class, ex);
				}
			}
			if (log.isTraceEnabled()) {
				// Dumps the stored job data only at trace level; it runs before invalidation, so
				// it shows the job as it was after close.
				DeploymentUtil.dumpJobData(jobId);
			}

			// invalidateJob is called directly on this instance rather than through the container,
			// so it runs in the current transaction; if the job is not invalidateable it throws
			// ValidationException, which the catch below turns into a rollback.
			if (error != null) {
				// the job could not be completed, so invalidate it
				this.invalidateJob(jobId);
			}
			return jobId;
		}
		catch (ApplicationException e) {
			// Marks the transaction for rollback so the opened job and its content are not
			// committed, then rethrows the original exception unchanged.
			if (mCtx != null) {
				mCtx.setRollbackOnly();
			}
			throw e;
		}
		catch (com.garderen.as.client.exception.ValidationException e) {
			if (mCtx != null) {
				mCtx.setRollbackOnly();
			}
			throw e;
		}
		finally {
			// The logging context is popped before cleanup, so it is restored even if cleanup
			// throws.
			ContextLogger.popContext();
			if (helper != null) {
				helper.cleanup();
			}
		}
	}

	/**
	 * @see com.garderen.as.client.ejb.IDeploymentOps#getInvalidJobReport(ObjectId)
	 */
	public com.garderen.as.client.common.InvalidJobReport getInvalidJobReport(com.garderen.cms.client.common.ObjectId jobId) throws ApplicationException, com.garderen.as.client.exception.ValidationException {
		// Reads the invalid job report straight from the reject DAO. A SQLException is wrapped
		// with a message carrying the job id; no rollback is marked because this is a read under
		// the class-level supports setting.
		com.garderen.logging.context.ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("getInvalidJobReport(ObjectId jobId)");
			DebugUtil.logParam(log, "getInvalidJobReport", "jobId", jobId);
			log.debug(JobMgmtConst.JM + " generating InvalidJobReport for jobId=" + jobId);
		}
		try {
			return com.garderen.as.server.persist.dao.JobItemRejectDao.getInvalidJobReportForJobId(jobId);
		}
		catch (java.sql.SQLException e) {
			MsgObject mo = ServerLogicJobMsg.getMsgObject("41", jobId);
			throw ApplicationException.getOne(DeploymentOpsLogic.class, mo, e);
		}
		finally {
			com.garderen.logging.context.ContextLogger.popContext();
		}
	}

	/**
	 * @see com.garderen.as.client.ejb.IDeploymentOps#getJobReport(ObjectId)
	 */
	public com.garderen.as.client.common.JobReport getJobReport(com.garderen.cms.client.common.ObjectId jobId) throws ApplicationException, com.garderen.as.client.exception.ValidationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("getJobReport(ObjectId jobId)");
			DebugUtil.logParam(log, "getJobReport", "jobId", jobId);
			log.debug(JobMgmtConst.JM + " getJobReport jobId=" + jobId);
		}
		try {
			// Pure pass-through to DeploymentUtil; nothing is wrapped here, so its
			// ApplicationException reaches the caller unchanged.
			return DeploymentUtil.getJobReport(jobId);
		}
		finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * @see com.garderen.as.client.ejb.IDeploymentOps#launchJob(String, ObjectId, java.util.Map)
	 */
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public void launchJob(java.lang.String siteIdStr, com.garderen.cms.client.common.ObjectId jobId, java.util.Map inputs) throws ApplicationException, com.garderen.as.client.exception.ValidationException {
		// Validates that the job belongs to the site and is launchable, builds process data for
		// the site's deployment workflow, marks the job launched and then instantiates the
		// workflow process, in that order.
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("launchJob(String siteIdStr,ObjectId jobId,Map inputs)");
			DebugUtil.logParam(log, "launchJob", "siteIdStr", siteIdStr);
			DebugUtil.logParam(log, "launchJob", "jobId", jobId);
			DebugUtil.logParam(log, "launchJob", "inputs", inputs);
		}
		try {
			// Verify the site and job are valid
			Job job = DeploymentUtil.findJob(jobId, siteIdStr);
			// The lookup used both the job id and the site id, so a null result is reported with
			// the job-site association error code and both ids as message arguments.
			if (job == null) {
				Object[] args = new Object[] { jobId, siteIdStr};
				throwValEx("4", args, ASErrorCode.DAPI_JOB_SITE_ASSOC_NOT_FOUND_ERROR, null);
			}

			// Only a job whose state allows launching passes; otherwise ValidationException with
			// the invalid-state code, naming the job by id and name.
			if (!job.isLaunchable()) {
				Object[] args = new Object[] { job.getId(), job.getName()};
				throwValEx("69", args, ASErrorCode.DAPI_INVALID_JOB_STATE_ERROR, null);
			}
			// set up the workflow process data for opsWf
			java.lang.String wfIdStr = DeploymentUtil.getSiteDeploymentWfId(siteIdStr);
			// A new workflow logic object is created per call and holds no state from earlier
			// launches.
			WorkflowMgmtOpsLogic wfm = new WorkflowMgmtOpsLogic();
			java.lang.String jobIdStr = jobId.toString();

			// A null map is replaced with a new one; a caller's map is written into, so its jobId
			// and isExpedite entries are overwritten and the change is visible to the caller.
			if (inputs == null) {
				inputs = new java.util.HashMap();
			}
			// The job id goes in as its string form, the same string used in the payload below.
			inputs.put("jobId", jobIdStr);
			java.lang.String parameters = job.getParameters();
			// Expedite is detected by substring: a stored string containing _ET, such as
			// _AT_FF_ET_OF, gives true, while _AT_FF_OF gives false.
			boolean bExpedite = parameters.indexOf("_ET") != -1;
			// Stored as a Boolean object, not a string, so the workflow input receives a typed
			// value.
			inputs.put("isExpedite", bExpedite ? Boolean.TRUE : Boolean.FALSE);

			WfProcessData wfpd = new WfProcessData(true);
			// The workflow definition id comes from the site's deployment workflow setting, so
			// each site launches its own configured workflow.
			wfpd.setDefinitionId(wfIdStr);

			wfpd.setInputs(inputs);

			// payload construct:
			//  0=siteId
			//  1=jobId
			ArrayList content = new ArrayList();
			content.add(siteIdStr);
			content.add(jobIdStr);
			wfpd.setPayload(content);

			// launch the job and deployment opsWf
			try {
				// The job is marked launched before the workflow process exists. Any exception,
				// checked or unchecked, is wrapped with the launch-failure message.
				job.launch();
			}
			catch (Exception ex) {
				MsgObject mo = ServerLogicJobMsg.getMsgObject("23");
				throw ApplicationException.getOne(DeploymentOpsLogic.class, mo, ex);
			}

			try {
				// If instantiation fails, the catches below mark the same transaction
				// rollback-only, so the launch made above is part of what the container rolls
				// back.
				wfm.instantiateProcess(wfpd);
			}
			catch (com.garderen.as.client.exception.AuthorizationException ae) {
				// An authorization failure is wrapped with the same message key as a launch
				// failure, so callers see one error for either step.
				MsgObject mo = ServerLogicJobMsg.getMsgObject("23");
				throw ApplicationException.getOne(DeploymentOpsLogic.class, mo, ae);
			}
		}
		catch (ApplicationException e) {
			if (mCtx != null) {
				mCtx.setRollbackOnly();
			}
			throw e;
		}
		catch (com.garderen.as.client.exception.ValidationException e) {
			if (mCtx != null) {
				mCtx.setRollbackOnly();
			}
			throw e;
		}
		finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * @see com.garderen.as.client.ejb.IDeploymentOps#releaseJobs(ObjectId[])
	 */
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public com.garderen.cms.client.common.ObjectId[] releaseJobs(com.garderen.cms.client.common.ObjectId[] jobId) throws ApplicationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("releaseJobs(ObjectId[] jobId)");
			DebugUtil.logParam(log, "releaseJobs", "jobId", jobId);
		}

		try {
			// Splits the ids into skipped ones, missing or not reapable, and releasable ones,
			// deletes the releasable ones in one call and returns the skipped ones. Example: ids
			// a, b, c where a is missing, b is not reapable and c is reapable delete c and return
			// a and b. An empty input deletes nothing and returns an empty array.
			ArrayList<com.garderen.cms.client.common.ObjectId> skippedJobs = new ArrayList<com.garderen.cms.client.common.ObjectId>(jobId.length);
			ArrayList<com.garderen.cms.client.common.ObjectId> releaseList = new ArrayList<com.garderen.cms.client.common.ObjectId>(jobId.length);
			// for each given jobId, verify that job can be deleted
			for (int i = 0; i < jobId.length; i++) {
				// Looked up by job id alone, without a site check, unlike cancelJobs, abortJob and
				// killJob.
				Job job = DeploymentUtil.findJob(jobId[i]);
				// if the job doesn't exist, skip it
				if (job == null) {
					if (log.isInfoEnabled()) {
						MsgObject msg = ServerLogicJobMsg.getMsgObject("24", jobId[i].toString());
						log.info(msg);
					}
					// A missing job is not an error here: it is logged at info level and reported
					// back through the returned array.
					skippedJobs.add(jobId[i]);
				}
				else {
					// if job is not releasable,then skip it
					if (!job.isReapable()) {
						if (log.isInfoEnabled()) {
							// Not reapable means the job's state does not allow deletion yet; it
							// is logged with id and name and skipped.
							MsgObject msg = ServerLogicJobMsg.getMsgObject("70", job.getId(), job.getName());
							log.info(msg);
						}
						skippedJobs.add(jobId[i]);
					}
					else {
						releaseList.add(jobId[i]);
					}
				}
			}

			// deleteJobs is called only when at least one job qualified, and then once for all of
			// them.
			if (releaseList.size() > 0) {
				com.garderen.cms.client.common.ObjectId[] releaseArray = (com.garderen.cms.client.common.ObjectId[]) releaseList.toArray(new com.garderen.cms.client.common.ObjectId[releaseList.size()]);
				this.deleteJobs(releaseArray);
			}

			// The returned array holds only skipped ids, in input order; an empty result means
			// every id was released.
			return skippedJobs.toArray(new com.garderen.cms.client.common.ObjectId[skippedJobs.size()]);
		}
		catch (ApplicationException e) {
			if (mCtx != null) {
				mCtx.setRollbackOnly();
			}
			throw e;
		}
		finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * @see com.garderen.as.client.ejb.IDeploymentOps#releaseSiteJobs(String,int)
	 */
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public int releaseSiteJobs(java.lang.String siteId, int ageInMinutes) throws ApplicationException {
		// Deletes the site's finished, reapable jobs whose end time is at least ageInMinutes in
		// the past, and returns how many were deleted; unfinished, too young and unreapable jobs
		// are only logged.
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("releaseSiteJobs(String siteId,int ageInMinutes)");
			DebugUtil.logParam(log, "releaseSiteJobs", "siteId", siteId);
			DebugUtil.logParam(log, "releaseSiteJobs", "ageInMinutes", ageInMinutes);
		}
		try {
			ArrayList jobList = DeploymentUtil.getSiteJobs(siteId, true);
			if (log.isDebugEnabled()) {
				log.debug(JobMgmtConst.JM + "JobReaper found " + jobList.size() + " jobs.");
			}

			// No jobs for the site returns 0 at once, before any time values are built.
			if (jobList.size() == 0) {
				if (log.isDebugEnabled()) {
					log.debug(JobMgmtConst.JM + "JobReaper NOOP. Did not find any jobs for SiteId: " + siteId);
				}
				return 0;
			}

			// now is taken once so every job is compared with the same instant; releaseTime is one
			// Calendar reused for each job and reset by setTime on each pass.
			Date now = new Date();
			java.util.Calendar releaseTime = Calendar.getInstance();
			ArrayList<com.garderen.cms.client.common.ObjectId> releaseList = new ArrayList<com.garderen.cms.client.common.ObjectId>(jobList.size());

			// for each job, determine if the job has completed and has stayed there
			// long enough.
			for (int i = 0; i < jobList.size(); i++) {
				Job job = (Job) jobList.get(i);
				Date endDate = job.getEndDate();

				// A null end date means the job has not finished, so it is never released however
				// old it is, and it is not counted.
				if (endDate == null) {
					if (log.isDebugEnabled()) {
						log.debug(JobMgmtConst.JM + "JobReaper found unfinished job: " + job.getId());
					}

					continue;
				}

				// If the current time is beyond the end date plus the given age then this job is eligible to be released
				releaseTime.setTime(endDate);
				// Eligible time is end date plus age. Example: end 10:00 with age 30 gives 10:30,
				// so at 10:29 the job is too young and from 10:30 on it qualifies; age 0 qualifies
				// any finished job, and a negative age moves the threshold before the end date.
				releaseTime.add(Calendar.MINUTE, ageInMinutes);

				if (now.getTime() >= releaseTime.getTime().getTime()) {
					// Old enough but not reapable: logged at info level and left in place, and not
					// included in the returned count.
					if (!job.isReapable()) {
						MsgObject msg = ServerLogicJobMsg.getMsgObject("71", job.getId(), job.getName());
						if (log.isInfoEnabled()) {
							log.info(msg);
						}
					}
					else {
						// Only ids are collected here; deletion waits until the loop ends so all
						// qualifying jobs are deleted in a single call.
						releaseList.add(job.getId());
						if (log.isInfoEnabled()) {
							MsgObject msg = ServerLogicJobMsg.getMsgObject("10", job.getId());
							log.info(msg);
						}
					}
				}
				else {
					if (log.isDebugEnabled()) {
						log.debug(JobMgmtConst.JM + "JobReaper found job too young to take: " + job.getName() + '(' + job.getId() + ')');
						log.debug(JobMgmtConst.JM + "reapableTime=" + releaseTime.getTime().toString() + " now: " + now.toString());
					}
				}
			}
			// Release all jobs that passed criteria.
			int numReleaseJobs = releaseList.size();
			// The count returned equals the number of ids passed to deleteJobs, or 0 when none
			// qualified and no delete was made.
			if (numReleaseJobs > 0) {
				com.garderen.cms.client.common.ObjectId[] releaseArray = releaseList.toArray(new com.garderen.cms.client.common.ObjectId[numReleaseJobs]);
				this.deleteJobs(releaseArray);
			}

			return numReleaseJobs;
		}
		catch (ApplicationException e) {
			if (mCtx != null) {
				mCtx.setRollbackOnly();
			}
			throw e;
		}
		finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * @see com.garderen.as.client.ejb.IDeploymentOps#releaseSiteJobs(String, int, int)
	 */
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public int releaseSiteJobs(java.lang.String siteId, int ageInMinutes, int maxJobs) throws ApplicationException {
		// Unlike the two-argument form, the age filter and the limit are applied by the query: the
		// cutoff is now minus ageInMinutes, and up to maxJobs ids are returned and then deleted in
		// one call. The return value is the number of ids deleted.
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("releaseSiteJobs(String siteId,int ageInMinutes,int maxJobs)");
			DebugUtil.logParam(log, "releaseSiteJobs", "siteId", siteId);
			DebugUtil.logParam(log, "releaseSiteJobs", "ageInMinutes", ageInMinutes);
			DebugUtil.logParam(log, "releaseSiteJobs", "maxJobs", maxJobs);
		}

		try {
			java.util.Calendar cutoff = Calendar.getInstance();
			cutoff.setTime(new Date());
			// Subtracting the age moves the cutoff back in time: at 12:00 with age 90 the cutoff
			// is 10:30, and jobs compared against it must fall before that instant to be returned.
			cutoff.add(Calendar.MINUTE, -ageInMinutes);

			com.garderen.cms.client.common.ObjectId[] releaseArray = null;
			// A SQLException from the query is wrapped with the same message key used by the count
			// and id queries.
			try {
				// find releasable jobs. only returns [maxJobs] number
				// of jobs to release at a time.
				releaseArray = DeploymentUtil.getSiteReleaseableJobs(siteId, cutoff, maxJobs);
			}
			catch (java.sql.SQLException e) {
				MsgObject mo = ServerLogicJobMsg.getMsgObject("37");
				throw ApplicationException.getOne(DeploymentOpsLogic.class, mo, e);
			}

			// deleteJobs is called with whatever the query returned, including an empty array, and
			// the length of that array is returned.
			this.deleteJobs(releaseArray);
			return releaseArray.length;
		}
		catch (ApplicationException e) {
			if (mCtx != null) {
				mCtx.setRollbackOnly();
			}
			throw e;
		}
		finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * @see com.garderen.as.client.ejb.IDeploymentOps#executeJob(ObjectId, String)
	 */
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public void executeJob(com.garderen.cms.client.common.ObjectId jobId, java.lang.String stageName) throws ApplicationException, com.garderen.as.client.exception.ValidationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("executeJob(ObjectId jobId,String stageName)");
			DebugUtil.logParam(log, "executeJob", "jobId", jobId);
			DebugUtil.logParam(log, "executeJob", "stageName", stageName);
		}

		try {
			// Delegates the stage run to JobOps without first checking that the job exists; CMS,
			// remote and application failures all mark the transaction rollback-only and leave as
			// ApplicationException.
			this.getJobOps().executeJob(jobId, stageName);
		}
		catch (com.garderen.cms.client.common.CMSException cex) {
			if (mCtx != null) {
				mCtx.setRollbackOnly();
			}
			throw ApplicationException.getOne(DeploymentOpsLogic.class, cex);
		}
		catch (com.garderen.as.client.exception.ApplicationException e) {
			if (mCtx != null) {
				mCtx.setRollbackOnly();
			}
			throw e;
		}
		catch (java.rmi.RemoteException e) {
			if (mCtx != null) {
				mCtx.setRollbackOnly();
			}
			throw ApplicationException.getOne(DeploymentOpsLogic.class, e);
		}
		finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * Executes the specified job at the specified stage and then
	 * signals workflow completion for the job.
	 *
	 * @param jobId jobId to be executed
	 * @param stageName stage to be executed
	 * @exception ApplicationException - executing the job failed.
	 * @exception com.garderen.as.client.exception.ValidationException - the job is not found.
	 */
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public void executeJobAndComplete(com.garderen.cms.client.common.ObjectId jobId, java.lang.String stageName) throws ApplicationException, com.garderen.as.client.exception.ValidationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("executeJobAndComplete(ObjectId jobId,String stageName)");
			DebugUtil.logParam(log, "executeJobAndComplete", "jobId", jobId);
			DebugUtil.logParam(log, "executeJobAndComplete", "stageName", stageName);
		}

		try {
			// verify jobId exist
			Job job = DeploymentUtil.findJob(jobId);
			// Checked up front so a missing job yields ValidationException with the job-not-found
			// code rather than a failure from JobOps.
			checkNullJob(job, jobId);

			// Execution comes first; workflow completion is signalled only if it returns normally,
			// with null as the first argument and the job id as a string. A failure in either
			// marks rollback, so completion is not committed without the execution.
			this.getJobOps().executeJob(jobId, stageName);
			// always complete the workflow without checking for stages
			// remaining for the job
			this.getWfGatewayOps().completeDeploymentJob(null, jobId.toString());
		}
		catch (com.garderen.cms.client.common.CMSException cex) {
			if (mCtx != null) {
				mCtx.setRollbackOnly();
			}
			throw ApplicationException.getOne(DeploymentOpsLogic.class, cex);
		}
		catch (com.garderen.as.client.exception.ApplicationException e) {
			if (mCtx != null) {
				mCtx.setRollbackOnly();
			}
			throw e;
		}
		catch (com.garderen.as.client.exception.ValidationException e) {
			if (mCtx != null) {
				mCtx.setRollbackOnly();
			}
			throw e;
		}
		catch (java.rmi.RemoteException e) {
			if (mCtx != null) {
				mCtx.setRollbackOnly();
			}
			throw ApplicationException.getOne(DeploymentOpsLogic.class, e);
		}
		finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * @see com.garderen.as.client.ejb.IDeploymentOps#getJobData(ObjectId[])
	 */
	public IPagingList getJobData(com.garderen.cms.client.common.ObjectId[] jobId) throws ApplicationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("getJobData(ObjectId[] jobId)");
			DebugUtil.logParam(log, "getJobData", "jobId", jobId);
		}
		try {
			// find JobData obects and add to array list
			ArrayList<IJobData> jobDataList = new ArrayList<IJobData>(jobId.length);
			for (int i = 0; i < jobId.length; i++) {
				// Uses the non-transactional job lookup, matching this method's lack of a required
				// transaction.
				Job job = DeploymentUtil.findJobNonTx(jobId[i]);
				// Missing ids are logged and dropped, so the result can be shorter than the input
				// and its positions need not line up with the input's ids; an empty input gives an
				// empty list.
				if (job == null) {
					if (log.isInfoEnabled()) {
						MsgObject msg = ServerLogicJobMsg.getMsgObject("7", jobId[i].toString());
						log.info(msg);
					}
				}
				else {
					jobDataList.add(job.getData());
				}
			}

			IJobData[] jobDataArray = jobDataList.toArray(new IJobData[jobDataList.size()]);
			// The data array is wrapped in a paging list, the same wrapper used for id lists and
			// job items below.
			return new ArrayPagingList(jobDataArray);
		}
		finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * @see com.garderen.as.client.ejb.IDeploymentOps#countJobs(java.lang.String, JobType[], JobState[])
	 */
	public int countJobs(java.lang.String siteIdStr, JobType[] type, JobState[] state) throws ApplicationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("countJobs(String siteIdStr,JobType[] type,JobState[] state)");
			DebugUtil.logParam(log, "countJobs", "siteIdStr", siteIdStr);
			DebugUtil.logParam(log, "countJobs", "type", type);
			DebugUtil.logParam(log, "countJobs", "state", state);
		}
		try {
			// Delegates to the shared counter with the caller's site id; a SQLException surfaces
			// as ApplicationException.
			return (countJobsInternal(siteIdStr, type, state));
		}
		finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * @see com.garderen.as.client.ejb.IDeploymentOps#countManagementJobs(JobType[], JobState[])
	 */
	public int countManagementJobs(JobType[] type, JobState[] state) throws ApplicationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("countManagementJobs(JobType[] type,JobState[] state)");
			DebugUtil.logParam(log, "countManagementJobs", "type", type);
			DebugUtil.logParam(log, "countManagementJobs", "state", state);
		}
		try {
			// Management jobs are counted under the fixed AUTODEP_SITE_ID instead of a caller's
			// site.
			return (countJobsInternal(AUTODEP_SITE_ID, type, state));
		}
		finally {
			ContextLogger.popContext();
		}
	}

	// Shared by countJobs and countManagementJobs; the site id and the type and state filter
	// arrays go to JobDao as given, and a SQLException becomes ApplicationException with message
	// key 37.
	private int countJobsInternal(java.lang.String siteIdStr, JobType[] type, JobState[] state) throws ApplicationException {
		try {
			return JobDao.countJobs(siteIdStr, type, state);
		}
		catch (java.sql.SQLException sex) {
			MsgObject mo = ServerLogicJobMsg.getMsgObject("37");
			throw ApplicationException.getOne(DeploymentOpsLogic.class, mo, sex);
		}
	}

	/**
	 * @see com.garderen.as.client.ejb.IDeploymentOps#getJobIds(String, JobType[], JobState[])
	 */
	public com.garderen.as.client.javabean.IPagingList getJobIds(
		java.lang.String siteIdStr,
		com.garderen.as.client.common.JobType[] type,
		com.garderen.as.client.common.JobState[] state)
		throws ApplicationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("getJobIds(String siteIdStr,JobType[] type,JobState[] state)");
			DebugUtil.logParam(log, "getJobIds", "siteIdStr", siteIdStr);
			DebugUtil.logParam(log, "getJobIds", "type", type);
			DebugUtil.logParam(log, "getJobIds", "state", state);
		}
		try {
			// Same pattern as countJobs, returning the matching ids as a paging list instead of a
			// number.
			return getJobIdsInternal(siteIdStr, type, state);
		}
		finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * @see com.garderen.as.client.ejb.IDeploymentOps#getManagementJobIds(JobType[], JobState[])
	 */
	public com.garderen.as.client.javabean.IPagingList getManagementJobIds(JobType[] type, JobState[] state) throws ApplicationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("getManagementJobIds(JobType[] type,JobState[] state)");
			DebugUtil.logParam(log, "getManagementJobIds", "type", type);
			DebugUtil.logParam(log, "getManagementJobIds", "state", state);
		}
		try {
			// Lists management jobs under the fixed AUTODEP_SITE_ID, mirroring
			// countManagementJobs.
			return getJobIdsInternal(AUTODEP_SITE_ID, type, state);
		}
		finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * @see com.garderen.as.client.ejb.IDeploymentOps#cancelJobs(ObjectId[], String)
	 */
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public com.garderen.cms.client.common.ObjectId[] cancelJobs(com.garderen.cms.client.common.ObjectId[] jobId, java.lang.String siteId) throws ApplicationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("cancelJobs(ObjectId[] jobId,String siteId)");
			DebugUtil.logParam(log, "cancelJobs", "jobId", jobId);
			DebugUtil.logParam(log, "cancelJobs", "siteId", siteId);
		}
		try {
			// Both lists are sized to the input length, the most either can hold.
			ArrayList<com.garderen.cms.client.common.ObjectId> skippedJobs = new ArrayList<com.garderen.cms.client.common.ObjectId>(jobId.length);
			ArrayList<com.garderen.cms.client.common.ObjectId> cancelList = new ArrayList<com.garderen.cms.client.common.ObjectId>(jobId.length);
			// for each given objectIds check job, site validity and then cancel
			for (int i = 0; i < jobId.length; i++) {
				// Lookup by job and site, so a job of another site is skipped with the association
				// message rather than cancelled.
				Job job = DeploymentUtil.findJob(jobId[i], siteId);
				// if the job/site association does not exist, skip it
				if (job == null) {
					if (log.isInfoEnabled()) {
						MsgObject msg = ServerLogicJobMsg.getMsgObject("4", jobId[i].toString(), siteId);
						log.info(msg);
					}
					skippedJobs.add(jobId[i]);
				}
				else {
					// if job is not cancellable, skip it
					if (!job.isCancellable()) {
						// A job whose state does not allow cancelling is logged with its name and
						// returned as skipped.
						if (log.isInfoEnabled()) {
							MsgObject msg = ServerLogicJobMsg.getMsgObject("72", jobId[i].toString(), job.getName());
							log.info(msg);
						}
						skippedJobs.add(jobId[i]);
					}
					else {
						// Each job is cancelled inside the loop, one at a time, before any
						// workflow signal is sent.
						job.cancel();
						cancelList.add(jobId[i]);
					}
				}
			}
			// if there are cancelled jobs, then signal workflow complete:
			if (cancelList.size() > 0) {
				com.garderen.cms.client.common.ObjectId[] cancelArray = (com.garderen.cms.client.common.ObjectId[]) cancelList.toArray(new com.garderen.cms.client.common.ObjectId[cancelList.size()]);
				// Workflow completion is signalled once for all cancelled jobs, and only when at
				// least one was cancelled; if it fails, the transaction holding the cancellations
				// is marked rollback-only.
				doSignalWorkflowComplete(cancelArray);
			}
			// Returns the skipped ids in input order; the cancelled ones are not returned.
			return skippedJobs.toArray(new com.garderen.cms.client.common.ObjectId[skippedJobs.size()]);
		}
		catch (ApplicationException e) {
			if (mCtx != null) {
				mCtx.setRollbackOnly();
			}
			throw e;
		}
		finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * @see com.garderen.as.client.ejb.IDeploymentOps#abortJob(ObjectId,ObjectId,String)
	 */
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public void abortJob(com.garderen.cms.client.common.ObjectId jobId, com.garderen.cms.client.common.ObjectId stageId, java.lang.String siteIdStr) throws ApplicationException, com.garderen.as.client.exception.ValidationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("abortJob(ObjectId jobId,ObjectId stageId,String siteIdStr)");
			DebugUtil.logParam(log, "abortJob", "jobId", jobId);
			DebugUtil.logParam(log, "abortJob", "stageId", stageId);
			DebugUtil.logParam(log, "abortJob", "siteIdStr", siteIdStr);
		}
		// Checks the site association and abortable state, then delegates to JobOps through the
		// private two-argument abortJob.
		try {
			// Verify the site and job are valid
			Job job = DeploymentUtil.findJob(jobId, siteIdStr);
			if (job == null) {
				Object[] args = new Object[] { jobId, siteIdStr};
				throwValEx("4", args, ASErrorCode.DAPI_JOB_SITE_ASSOC_NOT_FOUND_ERROR, null);
			}
			else {
				// A job in a state that cannot be aborted raises ValidationException with the
				// invalid-state code, naming the job by id and name.
				if (!job.isAbortable()) {
					Object[] args = new Object[] { job.getId(), job.getName()};
					throwValEx("73", args, ASErrorCode.DAPI_INVALID_JOB_STATE_ERROR, null);
				}
				// With two arguments this call resolves to the private static overload, not this
				// public method, so it does not recurse.
				abortJob(jobId, stageId);
			}
		}
		catch (ApplicationException e) {
			if (mCtx != null) {
				mCtx.setRollbackOnly();
			}
			throw e;
		}
		catch (com.garderen.as.client.exception.ValidationException e) {
			if (mCtx != null) {
				mCtx.setRollbackOnly();
			}
			throw e;
		}
		finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * @see com.garderen.as.client.ejb.IDeploymentOps#killJob(ObjectId,ObjectId,String)
	 */
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public void killJob(com.garderen.cms.client.common.ObjectId jobId, com.garderen.cms.client.common.ObjectId stageId, java.lang.String siteIdStr) throws ApplicationException, com.garderen.as.client.exception.ValidationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("killJob(ObjectId jobId,ObjectId stageId,String siteIdStr)");
			DebugUtil.logParam(log, "killJob", "jobId", jobId);
			DebugUtil.logParam(log, "killJob", "stageId", stageId);
			DebugUtil.logParam(log, "killJob", "siteIdStr", siteIdStr);
		}
		// Same validation pattern as abortJob, with the killable check in place of the abortable
		// one.
		try {
			// Verify the site and job are valid
			Job job = DeploymentUtil.findJob(jobId, siteIdStr);
			if (job == null) {
				Object[] args = new Object[] { jobId, siteIdStr};
				throwValEx("4", args, ASErrorCode.DAPI_JOB_SITE_ASSOC_NOT_FOUND_ERROR, null);
			}
			else {
				if (!job.isKillable()) {
					Object[] args = new Object[] { job.getId(), job.getName()};
					throwValEx("74", args, ASErrorCode.DAPI_INVALID_JOB_STATE_ERROR, null);
				}
				// Resolves to the private static two-argument killJob, which forwards to JobOps.
				this.killJob(jobId, stageId);
			}
		}
		catch (ApplicationException e) {
			if (mCtx != null) {
				mCtx.setRollbackOnly();
			}
			throw e;
		}
		catch (com.garderen.as.client.exception.ValidationException e) {
			if (mCtx != null) {
				mCtx.setRollbackOnly();
			}
			throw e;
		}
		finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * @see com.garderen.as.client.ejb.IDeploymentOps#signalWorkflowComplete(ObjectId)
	 */
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public void signalWorkflowComplete(com.garderen.cms.client.common.ObjectId jobId) throws ApplicationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("signalWorkflowComplete(ObjectId jobId)");
			DebugUtil.logParam(log, "signalWorkflowComplete", "jobId", jobId);
		}
		try {
			// Wraps the single id in a one-element array so the same signalling path as cancelJobs
			// is used.
			com.garderen.cms.client.common.ObjectId[] arg = new com.garderen.cms.client.common.ObjectId[] { jobId};
			doSignalWorkflowComplete(arg);
		}
		catch (ApplicationException e) {
			if (mCtx != null) {
				mCtx.setRollbackOnly();
			}
			throw e;
		}
		finally {
			ContextLogger.popContext();
		}
	}

	// ===========================================================================
	// internal methods
	// ===========================================================================

	private static final void doSignalWorkflowComplete(com.garderen.cms.client.common.ObjectId[] jobId) throws ApplicationException {
		// This and the static helpers below fetch JobOps on each call and convert its CMS and
		// remote exceptions to ApplicationException; they mark no rollback, which is left to the
		// public callers' catch blocks.
		try {
			getJobOps().signalWorkflowComplete(jobId);
		}
		catch (com.garderen.cms.client.common.CMSException cex) {
			throw ApplicationException.getOne(DeploymentOpsLogic.class, cex);
		}
		catch (java.rmi.RemoteException e) {
			throw ApplicationException.getOne(DeploymentOpsLogic.class, e);
		}
	}

	// Deletes all given ids in one JobOps call; used by each release method.
	private static final void deleteJobs(com.garderen.cms.client.common.ObjectId[] jobId) throws ApplicationException {
		try {
			getJobOps().deleteJobs(jobId);
		}
		catch (com.garderen.cms.client.common.CMSException cex) {
			throw ApplicationException.getOne(DeploymentOpsLogic.class, cex);
		}
		catch (java.rmi.RemoteException e) {
			throw ApplicationException.getOne(DeploymentOpsLogic.class, e);
		}
	}

	// Its only caller is the public abortJob, after that method has validated the job's site and
	// state.
	private static final void abortJob(com.garderen.cms.client.common.ObjectId jobId, com.garderen.cms.client.common.ObjectId stageId) throws ApplicationException {
		try {
			getJobOps().abortJob(jobId, stageId);
		}
		catch (com.garderen.cms.client.common.CMSException cex) {
			throw ApplicationException.getOne(DeploymentOpsLogic.class, cex);
		}
		catch (java.rmi.RemoteException e) {
			throw ApplicationException.getOne(DeploymentOpsLogic.class, e);
		}
	}

	// Its only caller is the public killJob, after the same site and state validation.
	private static final void killJob(com.garderen.cms.client.common.ObjectId jobId, com.garderen.cms.client.common.ObjectId stageId) throws ApplicationException {
		try {
			getJobOps().killJob(jobId, stageId);
		}
		catch (com.garderen.cms.client.common.CMSException cex) {
			throw ApplicationException.getOne(DeploymentOpsLogic.class, cex);
		}
		catch (java.rmi.RemoteException e) {
			throw ApplicationException.getOne(DeploymentOpsLogic.class, e);
		}
	}

	// Shared by getJobIds and getManagementJobIds: the DAO's list of ids is copied into an
	// ObjectId array and wrapped in a paging list; a SQLException becomes ApplicationException
	// with message key 37.
	private IPagingList getJobIdsInternal(java.lang.String siteIdStr, JobType[] type, JobState[] state) throws ApplicationException {
		ArrayList jobIdList;
		try {
			jobIdList = JobDao.getJobIds(siteIdStr, type, state);
		}
		catch (java.sql.SQLException sex) {
			MsgObject mo = ServerLogicJobMsg.getMsgObject("37");
			throw ApplicationException.getOne(DeploymentOpsLogic.class, mo, sex);
		}
		com.garderen.cms.client.common.ObjectId[] jobIdArray = (com.garderen.cms.client.common.ObjectId[]) jobIdList.toArray(new com.garderen.cms.client.common.ObjectId[jobIdList.size()]);
		return new ArrayPagingList(jobIdArray);
	}

	/**
	 * @see com.garderen.as.client.ejb.IDeploymentOps#getPublishedStatus
	 */
	public PublishedStatus getPublishedStatus(com.garderen.cms.client.common.ObjectId itemId, com.garderen.cms.client.common.ObjectId stageId, java.lang.String siteIdStr) throws ApplicationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("getPublishedStatus(ObjectId itemId,ObjectId stageId,String siteIdStr)");
			DebugUtil.logParam(log, "getPublishedStatus", "itemId", itemId);
			DebugUtil.logParam(log, "getPublishedStatus", "stageId", stageId);
			DebugUtil.logParam(log, "getPublishedStatus", "siteIdStr", siteIdStr);
		}
		// An active job containing the item overrides the deploy history: INPROCESS is returned
		// without consulting the history.
		try {
			// if the object is contained in an active job
			// then return PublishedStatus.INPROCESS
			ArrayList jobList = DeploymentUtil.getActiveJobsWithObject(siteIdStr, itemId, true);
			if (jobList.size() > 0) {
				return PublishedStatus.INPROCESS;
			}

			// else return the status of the object given the deploy history
			PublishedStatus status = DeploymentUtil.getPublishedStatus(itemId, stageId, true);
			// Reached only when no active job holds the item; the status then comes from the
			// item's deploy history at the given stage.
			return status;
		}
		finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * @see com.garderen.as.client.ejb.IDeploymentOps#getJobStatusAtStage
	 */
	public com.garderen.cms.client.common.EndpointJobStatus[] getJobStatusAtStage(com.garderen.cms.client.common.ObjectId jobId, com.garderen.cms.client.common.ObjectId stageId) throws ApplicationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("getJobStatusAtStage(ObjectId jobId,ObjectId stageId)");
			DebugUtil.logParam(log, "getJobStatusAtStage", "jobId", jobId);
			DebugUtil.logParam(log, "getJobStatusAtStage", "stageId", stageId);
		}
		try {
			// From here, JobOps query methods wrap a CMS failure with a message that names the id
			// involved and a remote failure without a message; they mark no rollback.
			com.garderen.cms.client.common.EndpointJobStatus[] epJobStatus = this.getJobOps().getJobStatusAtStage(jobId, stageId);
			return epJobStatus;
		}
		catch (com.garderen.cms.client.common.CMSException cex) {
			MsgObject msg = ServerLogicJobMsg.getMsgObject("39", jobId.toString());
			throw ApplicationException.getOne(DeploymentOpsLogic.class, msg, cex);
		}
		catch (java.rmi.RemoteException e) {
			throw ApplicationException.getOne(DeploymentOpsLogic.class, e);
		}
		finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * @see com.garderen.as.client.ejb.IDeploymentOps#getJobSummaryForStage
	 */
	public Hashtable getJobSummaryForStage(com.garderen.cms.client.common.ObjectId stageId) throws ApplicationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("getJobSummaryForStage(ObjectId stageId)");
			DebugUtil.logParam(log, "getJobSummaryForStage", "stageId", stageId);
		}
		try {
			// Returns the summary table exactly as JobOps built it; this class neither reads nor
			// changes its keys.
			Hashtable summary = this.getJobOps().getJobSummaryForStage(stageId);
			return summary;
		}
		catch (com.garderen.cms.client.common.CMSException cex) {
			MsgObject msg = ServerLogicJobMsg.getMsgObject("64", stageId.toString());
			throw ApplicationException.getOne(DeploymentOpsLogic.class, msg, cex);
		}
		catch (java.rmi.RemoteException e) {
			throw ApplicationException.getOne(DeploymentOpsLogic.class, e);
		}
		finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * @see com.garderen.as.client.ejb.IDeploymentOps#getJobItems
	 */
	public IPagingList getJobItems(com.garderen.cms.client.common.ObjectId jobId) throws ApplicationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("getJobItems(ObjectId jobId)");
			DebugUtil.logParam(log, "getJobItems", "jobId", jobId);
		}
		try {
			// Covers the job's items at every stage; the failure message names all stages where
			// getJobItemsForStage names the stage id.
			JobItemInfo[] jiInfo = this.getJobOps().getJobItems(jobId);
			return new ArrayPagingList(jiInfo);
		}
		catch (com.garderen.cms.client.common.CMSException cex) {
			MsgObject msg = ServerLogicJobMsg.getMsgObject("58", jobId.toString(), "all stages");
			throw ApplicationException.getOne(DeploymentOpsLogic.class, msg, cex);
		}
		catch (java.rmi.RemoteException e) {
			throw ApplicationException.getOne(DeploymentOpsLogic.class, e);
		}
		finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * @see com.garderen.as.client.ejb.IDeploymentOps#getJobItemsForStage
	 */
	public com.garderen.as.client.javabean.IPagingList getJobItemsForStage(com.garderen.cms.client.common.ObjectId jobId, com.garderen.cms.client.common.ObjectId stageId) throws ApplicationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("getJobItemsForStage(ObjectId jobId,ObjectId stageId)");
			DebugUtil.logParam(log, "getJobItemsForStage", "jobId", jobId);
			DebugUtil.logParam(log, "getJobItemsForStage", "stageId", stageId);
		}
		try {
			// Same as getJobItems but restricted to one stage, wrapped in the same paging list
			// type.
			JobItemInfo[] jiInfo = this.getJobOps().getJobItemsForStage(jobId, stageId);
			return new ArrayPagingList(jiInfo);
		}
		catch (com.garderen.cms.client.common.CMSException cex) {
			MsgObject msg = ServerLogicJobMsg.getMsgObject("58", jobId.toString(), stageId.toString());
			throw ApplicationException.getOne(DeploymentOpsLogic.class, msg, cex);
		}
		catch (java.rmi.RemoteException e) {
			throw ApplicationException.getOne(DeploymentOpsLogic.class, e);
		}
		finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * @see com.garderen.as.client.ejb.IDeploymentOps#getStageInfoForSite
	 */
	public com.garderen.cms.client.common.StageInfo[] getStageInfoForSite(java.lang.String siteIdStr) throws ApplicationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("getStageInfoForSite(String siteIdStr)");
			DebugUtil.logParam(log, "getStageInfoForSite", "siteIdStr", siteIdStr);
		}
		try {
			// Pure pass-through for the site's stage information, with no exception wrapping.
			return DeploymentUtil.getStageInfoForSite(siteIdStr, true);
		}
		finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * @see com.garderen.as.client.ejb.IDeploymentOps#invalidateJob(ObjectId)
	 */
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public void invalidateJob(com.garderen.cms.client.common.ObjectId jobId) throws ApplicationException, com.garderen.as.client.exception.ValidationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("invalidateJob(ObjectId jobId)");
			DebugUtil.logParam(log, "invalidateJob", "jobId", jobId);
		}
		try {
			// Requires an existing job in a state that allows invalidation; otherwise
			// ValidationException, with rollback marked. createJob2 also calls this directly when
			// a new job could not be completed.
			Job job = DeploymentUtil.findJob(jobId);
			checkNullJob(job, jobId);

			if (!job.isInvalidateable()) {
				Object[] args = new Object[] { job.getId(), job.getName()};
				throwValEx("75", args, ASErrorCode.DAPI_INVALID_JOB_STATE_ERROR, null);
			}
			// Reached only after both checks pass.
			job.invalidate();
		}
		catch (ApplicationException e) {
			if (mCtx != null) {
				mCtx.setRollbackOnly();
			}
			throw e;
		}
		catch (com.garderen.as.client.exception.ValidationException e) {
			if (mCtx != null) {
				mCtx.setRollbackOnly();
			}
			throw e;
		}
		finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * @see com.garderen.as.client.ejb.IDeploymentOps#getJobResourceInfo
	 */
	public com.garderen.cms.client.common.JobResourceInfo getJobResourceInfo() throws ApplicationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("getJobResourceInfo()");
		}
		try {
			// Returns the resource info from JobOps unchanged; no parameters are needed.
			com.garderen.cms.client.common.JobResourceInfo jri = this.getJobOps().getJobResourceInfo();
			return jri;
		}
		catch (com.garderen.cms.client.common.CMSException cex) {
			MsgObject msg = ServerLogicJobMsg.getMsgObject("62");
			throw ApplicationException.getOne(DeploymentOpsLogic.class, msg, cex);
		}
		catch (java.rmi.RemoteException e) {
			throw ApplicationException.getOne(DeploymentOpsLogic.class, e);
		}
		finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * @see com.garderen.as.client.ejb.IDeploymentOps#gcObsoleteDeploymentVersions(int)
	 */
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public int gcObsoleteDeploymentVersions(int ageInMinutes) throws ApplicationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("gcObsoleteDeploymentVersions(int ageInMinutes)");
			DebugUtil.logParam(log, "gcObsoleteDeploymentVersions", "ageInMinutes", ageInMinutes);
		}
		try {
			// The count comes from JobOps unchanged; any failure, CMS, remote or application,
			// marks the transaction rollback-only before being rethrown.
			int numRemainingObsoleteSnapshots = this.getJobOps().gcObsoleteDeploymentVersions(ageInMinutes);
			return numRemainingObsoleteSnapshots;
		}
		catch (com.garderen.cms.client.common.CMSException cex) {
			if (mCtx != null) {
				mCtx.setRollbackOnly();
			}
			MsgObject msg = ServerLogicJobMsg.getMsgObject("63");
			throw ApplicationException.getOne(DeploymentOpsLogic.class, msg, cex);
		}
		catch (com.garderen.as.client.exception.ApplicationException e) {
			if (mCtx != null) {
				mCtx.setRollbackOnly();
			}
			throw e;
		}
		catch (java.rmi.RemoteException e) {
			if (mCtx != null) {
				mCtx.setRollbackOnly();
			}
			throw ApplicationException.getOne(DeploymentOpsLogic.class, e);
		}
		finally {
			ContextLogger.popContext();
		}
	}

	// ===========================================================================
	// internal utility methods
	// ===========================================================================

	private void checkNullJob(Job job, com.garderen.cms.client.common.ObjectId jobId) throws com.garderen.as.client.exception.ValidationException {
		// Turns a null lookup result into ValidationException with the job-not-found code and the
		// id in the message; used by executeJobAndComplete and invalidateJob.
		if (job == null) {
			MsgObject msg = ServerLogicJobMsg.getMsgObject("7", jobId.toString());
			throw com.garderen.as.client.exception.ValidationException.getOne(ASErrorCode.DAPI_JOB_NOT_FOUND_ERROR, DeploymentOpsLogic.class, msg, null);
		}
	}

	// ===========================================================================
	// internal EJB calls
	// ===========================================================================

	/** Returns a JobOps Bean */
	private static com.garderen.cms.client.javabean.JobOps getJobOps() throws com.garderen.as.client.exception.ApplicationException {
		try {
			// Fetched from the configured CMS on every call rather than cached, unlike the
			// workflow gateway bean below; config, CMS and remote failures all become
			// ApplicationException.
			com.garderen.cms.client.javabean.CMS cms = com.garderen.as.config.ConfigUtil.getCMS();
			return cms.getJobOps();
		}
		catch (com.garderen.config.client.common.ConfigException ex) {
			throw com.garderen.as.client.exception.ApplicationException.getOne(DeploymentOpsLogic.class, ex);
		}
		catch (com.garderen.cms.client.common.CMSException ex) {
			throw com.garderen.as.client.exception.ApplicationException.getOne(DeploymentOpsLogic.class, ex);
		}
		catch (java.rmi.RemoteException e) {
			throw com.garderen.as.client.exception.ApplicationException.getOne(DeploymentOpsLogic.class, e);
		}
	}

	// Cached in a static field, so once set it is shared by every instance of this bean in the
	// same class loader.
	private static com.garderen.as.client.ejb.IWfGatewayOps _wfGatewayOps = null;

	/** Returns a WfGatewayOps Bean */
	private static final IWfGatewayOps getWfGatewayOps() throws ApplicationException {
		// The first call obtains the bean through the helper; later calls reuse the cached
		// reference.
		if (_wfGatewayOps == null) {
			_wfGatewayOps = (new WfGatewayOpsBeanHelper()).getBean();
		}
		return _wfGatewayOps;
	}

	// Holds an injectable local reference to the workflow gateway.
	private static class WfGatewayOpsBeanHelper {
		@EJB
		private IWfGatewayOpsLocal _opsLocal;

		public IWfGatewayOps getBean() throws ApplicationException {
			// Returns the injected local reference when it is present, and otherwise one created
			// by OpsFactory for the IWfGatewayOps interface.
			return (_opsLocal != null) ? _opsLocal : (IWfGatewayOps) OpsFactory.create(IWfGatewayOps.class);
		}
	}

	/**
	 * @see com.garderen.as.client.ejb.IDeploymentOps#refreshEndpointMonitor
	 */
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public void refreshEndpointMonitor() throws ApplicationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("refreshEndpointMonitor()");
		}
		try {
			// A checked ApplicationException is rethrown unchanged; any other exception, runtime
			// ones included, is wrapped. The specific catch must stay first because Java rejects a
			// subclass catch placed after its superclass.
			this.getJobOps().refreshEndpointMonitor();
		}
		catch (ApplicationException e) {
			if (mCtx != null) {
				mCtx.setRollbackOnly();
			}
			throw e;
		}
		catch (java.lang.Exception e) {
			if (mCtx != null) {
				mCtx.setRollbackOnly();
			}
			throw ApplicationException.getOne(DeploymentOpsLogic.class, null, e);
		}
		finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * @see com.garderen.as.client.ejb.IDeploymentOps#refreshResourceMonitor
	 */
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public void refreshResourceMonitor() throws ApplicationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("refreshResourceMonitor()");
		}
		try {
			// Same error handling as refreshEndpointMonitor: every failure marks rollback, and
			// only ApplicationException passes through unwrapped.
			this.getJobOps().refreshResourceMonitor();
		}
		catch (ApplicationException e) {
			if (mCtx != null) {
				mCtx.setRollbackOnly();
			}
			throw e;
		}
		catch (java.lang.Exception e) {
			if (mCtx != null) {
				mCtx.setRollbackOnly();
			}
			throw ApplicationException.getOne(DeploymentOpsLogic.class, null, e);
		}
		finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * @see com.garderen.as.client.ejb.IDeploymentOps#getWorkflowNonSystemInputs
	 */
	public java.util.Map getWorkflowNonSystemInputs(com.garderen.as.client.common.ref.SiteRef siteRef) throws ApplicationException {
		// Looks up the site's deployment workflow definition, reads its process manager's input
		// descriptions and returns name-to-default entries for inputs not in the system list.
		// Example: inputs x, y, z with system names x and z give a map holding only y and its
		// default.
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("getWorkflowNonSystemInputs(SiteRef siteRef)");
			DebugUtil.logParam(log, "getWorkflowNonSystemInputs", "siteRef", siteRef);
		}
		// Declared before the try so the finally block can remove it on every exit; an error from
		// remove is swallowed so it cannot replace the result or the exception already being
		// thrown.
		IProcessDataInfo pdi = null;
		try {
			java.lang.String wfIdStr = null;
			java.util.Map nonSystemInputs = new java.util.HashMap();

			wfIdStr = DeploymentUtil.getSiteDeploymentWfId(siteRef.getId());

			com.garderen.cms.client.javabean.CMS cms = com.garderen.as.config.ConfigUtil.getCMS();
			// The found object is cast to a workflow definition; a failed cast falls into the
			// catch below like any other exception.
			com.garderen.cms.client.javabean.WfDefinition wfdef = (com.garderen.cms.client.javabean.WfDefinition) cms.findObjectById(new com.garderen.cms.client.common.ObjectId(wfIdStr));
			com.garderen.cms.client.javabean.WfProcessMgr mgr = wfdef.getProcessMgr();
			pdi = mgr.getInputProcessDataInfo();

			java.lang.String[] names = pdi.getNames();
			java.lang.String[] systemInputs = DeploymentUtil.getSystemDeploymentWfInputNames();
			// Each input name is compared with every system name in a nested linear scan; an
			// exact, case-sensitive equals match excludes it.
			for (int i = 0; i < names.length; i++) {
				java.lang.String name = names[i];
				boolean isFound = false;
				for (int j = 0; j < systemInputs.length; j++) {
					if (systemInputs[j].equals(name)) {
						isFound = true;
						break;
					}
				}
				if (!isFound) {
					// The value is the input's declared default; a name listed twice keeps the
					// default from its last occurrence.
					nonSystemInputs.put(name, pdi.getDefault(name));
				}
			}

			return nonSystemInputs;
		}
		catch (Exception ex) {
			// wrap any failure, keeping the original exception as the cause
			MsgObject mo = ServerLogicJobMsg.getMsgObject("65");
			// Any failure along the lookup chain gets the same message key, with the original
			// exception kept as the cause.
			throw ApplicationException.getOne(DeploymentOpsLogic.class, mo, ex);
		}
		finally {
			ContextLogger.popContext();
			if (pdi != null) {
				try {
					pdi.remove();
				}
				catch (Exception ignore) {
					
				}
			}
		}
	}

	/**
	 * @see com.garderen.as.client.ejb.IDeploymentOps#getSiteWorkflowDefinitionInputs
	 */
	public com.garderen.cms.client.ejb.IProcessDataInfo getSiteWorkflowDefinitionInputs(com.garderen.as.client.common.ref.SiteRef sr) throws ApplicationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("getSiteWorkflowDefinitionInputs(SiteRef sr)");
			DebugUtil.logParam(log, "getSiteWorkflowDefinitionInputs", "sr", sr);
		}
		try {
			// Same lookup chain as getWorkflowNonSystemInputs, but the data info is returned
			// unfiltered.
			java.lang.String wfIdStr = DeploymentUtil.getSiteDeploymentWfId(sr.getId());
			com.garderen.cms.client.javabean.CMS cms = com.garderen.as.config.ConfigUtil.getCMS();
			com.garderen.cms.client.javabean.WfDefinition wfdef = (com.garderen.cms.client.javabean.WfDefinition) cms.findObjectById(new com.garderen.cms.client.common.ObjectId(wfIdStr));
			com.garderen.cms.client.javabean.WfProcessMgr mgr = wfdef.getProcessMgr();
			// Not removed here, unlike in getWorkflowNonSystemInputs, so the caller receives it
			// still live.
			com.garderen.cms.client.ejb.IProcessDataInfo pdi = mgr.getInputProcessDataInfo();
			return pdi;
		}
		catch (com.garderen.config.client.common.ConfigException ce) {
			// Only config, CMS and remote exceptions are wrapped here; runtime exceptions such as
			// a failed cast pass through unwrapped.
			throw com.garderen.as.client.exception.ApplicationException.getOne(DeploymentOpsLogic.class, null, ce);
		}
		catch (com.garderen.cms.client.common.CMSException cmse) {
			throw com.garderen.as.client.exception.ApplicationException.getOne(DeploymentOpsLogic.class, null, cmse);
		}
		catch (java.rmi.RemoteException e) {
			throw com.garderen.as.client.exception.ApplicationException.getOne(DeploymentOpsLogic.class, e);
		}
		finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * @see com.garderen.as.client.ejb.IDeploymentOps#getJobQueueView
	 */
	public JobQueueView getJobQueueView() throws ApplicationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("getJobQueueView()");
		}
		try {
			// Pure pass-through for the job queue view, with no exception wrapping.
			return DeploymentUtil.getJobQueueView();
		}
		finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * Convenience method to throw ValidationException.
	 *
	 * @param msg message key
	 * @param args message arguments
	 * @param code IVgnErrorCode
	 * @param ex Throwable
	 * @throws com.garderen.as.client.exception.ValidationException
	 */
	private void throwValEx(java.lang.String msg, Object[] args, com.garderen.util.IVgnErrorCode code, Throwable ex) throws com.garderen.as.client.exception.ValidationException {
		// Adds this class as the source argument and forwards the message key, arguments, error
		// code and cause unchanged.
		DeploymentUtil.throwValEx(DeploymentOpsLogic.class, msg, args, code, ex);
	}

	// Stage name and stage id lookups below are pure pass-throughs to DeploymentUtil with no
	// exception wrapping.
	public String getStageName(ObjectId stageId) throws ApplicationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("getStageName(ObjectId stageId)");
			DebugUtil.logParam(log, "getStageName", "stageId", stageId);
		}
		try {
			return DeploymentUtil.getStageName(stageId);
		}
		finally {
			ContextLogger.popContext();
		}
	}

	// Reverse of getStageName: maps a stage name to its id.
	public ObjectId getStageId(String stageName) throws ApplicationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("getStageId(String stageName)");
			DebugUtil.logParam(log, "getStageId", "stageName", stageName);
		}
		try {
			return DeploymentUtil.getStageId(stageName);
		}
		finally {
			ContextLogger.popContext();
		}
	}

	// The seed lookups pass null as DeploymentUtil's last argument; getReferentSeeds is the only
	// one called without that extra argument.
	public SiteSeed getSiteSeed(SiteRef siteId, ObjectId stageId) throws ApplicationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("getSiteSeed(SiteRef siteId,ObjectId stageId)");
			DebugUtil.logParam(log, "getSiteSeed", "siteId", siteId);
			DebugUtil.logParam(log, "getSiteSeed", "stageId", stageId);
		}
		try {
			return DeploymentUtil.getSiteSeed(siteId, stageId, null);
		}
		finally {
			ContextLogger.popContext();
		}
	}

	// Single-channel seed for the given site and stage, forwarded with the null last argument.
	public ChannelSeed getChannelSeed(ObjectId channelId, SiteRef siteId, ObjectId stageId) throws ApplicationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("getChannelSeed(ObjectId channelId,SiteRef siteId,ObjectId stageId)");
			DebugUtil.logParam(log, "getChannelSeed", "channelId", channelId);
			DebugUtil.logParam(log, "getChannelSeed", "siteId", siteId);
			DebugUtil.logParam(log, "getChannelSeed", "stageId", stageId);
		}
		try {
			return DeploymentUtil.getChannelSeed(channelId, siteId, stageId, null);
		}
		finally {
			ContextLogger.popContext();
		}
	}

	// Batch form of getChannelSeed: all channel ids go to DeploymentUtil in one call and the list
	// comes back as built there.
	public ArrayList getChannelSeeds(ObjectId[] channelIds, SiteRef siteId, ObjectId stageId) throws ApplicationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("getChannelSeeds(ObjectId[] channelIds,SiteRef siteId,ObjectId stageId)");
			DebugUtil.logParam(log, "getChannelSeeds", "channelIds", channelIds);
			DebugUtil.logParam(log, "getChannelSeeds", "siteId", siteId);
			DebugUtil.logParam(log, "getChannelSeeds", "stageId", stageId);
		}
		try {
			return DeploymentUtil.getChannelSeeds(channelIds, siteId, stageId, null);
		}
		finally {
			ContextLogger.popContext();
		}
	}

	// Seeds for the site's top-level channels; no channel id is passed.
	public ArrayList getTopChannelSeeds(SiteRef siteId, ObjectId stageId) throws ApplicationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("getTopChannelSeeds(SiteRef siteId,ObjectId stageId)");
			DebugUtil.logParam(log, "getTopChannelSeeds", "siteId", siteId);
			DebugUtil.logParam(log, "getTopChannelSeeds", "stageId", stageId);
		}
		try {
			return DeploymentUtil.getTopChannelSeeds(siteId, stageId, null);
		}
		finally {
			ContextLogger.popContext();
		}
	}

	// Seeds for the children of one channel, forwarded with the same null last argument.
	public ArrayList getSubchannelSeeds(ObjectId channelId, SiteRef siteId, ObjectId stageId) throws ApplicationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("getSubchannelSeeds(ObjectId channelId,SiteRef siteId,ObjectId stageId)");
			DebugUtil.logParam(log, "getSubchannelSeeds", "channelId", channelId);
			DebugUtil.logParam(log, "getSubchannelSeeds", "siteId", siteId);
			DebugUtil.logParam(log, "getSubchannelSeeds", "stageId", stageId);
		}
		try {
			return DeploymentUtil.getSubchannelSeeds(channelId, siteId, stageId, null);
		}
		finally {
			ContextLogger.popContext();
		}
	}

	// The two content item seed methods differ only in which DeploymentUtil method receives the
	// same array, site and stage.
	public ArrayList getCISeedsWithParentChannel(ObjectId[] ciArray, SiteRef siteId, ObjectId stageId) throws ApplicationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("getCISeedsWithParentChannel(ObjectId[] ciArray,SiteRef siteId,ObjectId stageId)");
			DebugUtil.logParam(log, "getCISeedsWithParentChannel", "ciArray", ciArray);
			DebugUtil.logParam(log, "getCISeedsWithParentChannel", "siteId", siteId);
			DebugUtil.logParam(log, "getCISeedsWithParentChannel", "stageId", stageId);
		}
		try {
			return DeploymentUtil.getCISeedsWithParentChannel(ciArray, siteId, stageId, null);
		}
		finally {
			ContextLogger.popContext();
		}
	}

	// Counterpart of getCISeedsWithParentChannel, forwarding the same arguments to the
	// without-parent variant.
	public ArrayList getCISeedsWithoutParentChannel(ObjectId[] ciArray, SiteRef siteId, ObjectId stageId) throws ApplicationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("getCISeedsWithoutParentChannel(ObjectId[] ciArray,SiteRef siteId,ObjectId stageId)");
			DebugUtil.logParam(log, "getCISeedsWithoutParentChannel", "ciArray", ciArray);
			DebugUtil.logParam(log, "getCISeedsWithoutParentChannel", "siteId", siteId);
			DebugUtil.logParam(log, "getCISeedsWithoutParentChannel", "stageId", stageId);
		}
		try {
			return DeploymentUtil.getCISeedsWithoutParentChannel(ciArray, siteId, stageId, null);
		}
		finally {
			ContextLogger.popContext();
		}
	}

	// Takes one channel id instead of an item array and returns the seeds DeploymentUtil finds for
	// that channel.
	public ArrayList getCISeedsForChannel(ObjectId channelId, SiteRef siteId, ObjectId stageId) throws ApplicationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("getCISeedsForChannel(ObjectId channelId,SiteRef siteId,ObjectId stageId)");
			DebugUtil.logParam(log, "getCISeedsForChannel", "channelId", channelId);
			DebugUtil.logParam(log, "getCISeedsForChannel", "siteId", siteId);
			DebugUtil.logParam(log, "getCISeedsForChannel", "stageId", stageId);
		}
		try {
			return DeploymentUtil.getCISeedsForChannel(channelId, siteId, stageId, null);
		}
		finally {
			ContextLogger.popContext();
		}
	}

	// Forwards only the referrer, site and stage, with no fourth argument.
	public ArrayList getReferentSeeds(ObjectId referrerId, SiteRef siteId, ObjectId stageId) throws ApplicationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("getReferentSeeds(ObjectId referrerId,SiteRef siteId,ObjectId stageId)");
			DebugUtil.logParam(log, "getReferentSeeds", "referrerId", referrerId);
			DebugUtil.logParam(log, "getReferentSeeds", "siteId", siteId);
			DebugUtil.logParam(log, "getReferentSeeds", "stageId", stageId);
		}
		try {
			return DeploymentUtil.getReferentSeeds(referrerId, siteId, stageId);
		}
		finally {
			ContextLogger.popContext();
		}
	}

	// The three published checks below are pure pass-throughs that return DeploymentUtil's boolean
	// unchanged.
	public boolean isSitePublished(SiteRef siteId) throws ApplicationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("isSitePublished(SiteRef siteId)");
			DebugUtil.logParam(log, "isSitePublished", "siteId", siteId);
		}
		try {
			return DeploymentUtil.isSitePublished(siteId);
		}
		finally {
			ContextLogger.popContext();
		}
	}

	// Checks one channel within the given site.
	public boolean isChannelPublished(SiteRef siteId, ObjectId channelId) throws ApplicationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("isChannelPublished(SiteRef siteId,ObjectId channelId)");
			DebugUtil.logParam(log, "isChannelPublished", "siteId", siteId);
			DebugUtil.logParam(log, "isChannelPublished", "channelId", channelId);
		}
		try {
			return DeploymentUtil.isChannelPublished(siteId, channelId);
		}
		finally {
			ContextLogger.popContext();
		}
	}

	// Checks a single object by id with no site or stage argument.
	public boolean isPublished(ObjectId id) throws ApplicationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("isPublished(ObjectId id)");
			DebugUtil.logParam(log, "isPublished", "id", id);
		}
		try {
			return DeploymentUtil.isPublished(id);
		}
		finally {
			ContextLogger.popContext();
		}
	}

	// Pass-through lookup of a record source bundle by name, with no exception wrapping.
	public RecordSourceBundle getRecordSourceBundle(String name) throws ApplicationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("getRecordSourceBundle(String name)");
			DebugUtil.logParam(log, "getRecordSourceBundle", "name", name);
		}
		try {
			return DeploymentUtil.getRecordSourceBundle(name);
		}
		finally {
			ContextLogger.popContext();
		}
	}

	// Takes no arguments and returns DeploymentUtil's flag unchanged.
	public boolean isRecordSourceChangePending() throws ApplicationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("isRecordSourceChangePending()");
		}
		try {
			return DeploymentUtil.isRecordSourceChangePending();
		}
		finally {
			ContextLogger.popContext();
		}
	}

	// Takes the site as an ObjectId rather than a SiteRef, unlike the seed methods, and returns
	// the array as built by DeploymentUtil.
	public PublishedCtItem[] getPublishedCTsForSite(ObjectId siteId) throws ApplicationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("getPublishedCTsForSite(ObjectId siteId)");
			DebugUtil.logParam(log, "getPublishedCTsForSite", "siteId", siteId);
		}
		try {
			return DeploymentUtil.getPublishedCTsForSite(siteId);
		}
		finally {
			ContextLogger.popContext();
		}
	}
}
