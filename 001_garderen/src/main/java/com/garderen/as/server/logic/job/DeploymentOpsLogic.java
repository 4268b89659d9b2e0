/*
 * Exposes publishing-job operations over a content store: it builds deployment jobs, launches them
 * into a site's deployment workflow, and lets callers inspect, cancel, abort, kill, invalidate and
 * reap them. Job building happens in createJob2, which hands a DeploymentOpsHelper the job
 * definition and a parameter string that collectParameters builds from per-job settings and
 * configuration defaults. launchJob reads that same parameter string to set the workflow's
 * expedite input. Most state changes go through a JobOps handle that getJobOps fetches from
 * configuration, or through DeploymentUtil and the DAO classes. Each public method except
 * setWfGatewayOps pushes the "vcm.publishing" logging context and pops it in a finally block, and
 * methods that change state call enableInTransactionRollbackOnlyMode before rethrowing any
 * failure.
 */
package com.garderen.as.server.logic.job;

import com.garderen.as.client.common.CISeed;
import com.garderen.as.client.common.ChannelSeed;
import com.garderen.as.client.common.DebugUtil;
import com.garderen.as.client.common.DeploymentJobDefinition;
import com.garderen.as.client.common.IJobData;
import com.garderen.as.client.common.IJobDefinition;
import com.garderen.as.client.common.InvalidJobReport;
import com.garderen.as.client.common.JobConst;
import com.garderen.as.client.common.JobQueueInstanceView;
import com.garderen.as.client.common.JobQueueView;
import com.garderen.as.client.common.JobReport;
import com.garderen.as.client.common.JobState;
import com.garderen.as.client.common.JobType;
import com.garderen.as.client.common.PublishedCtItem;
import com.garderen.as.client.common.PublishedStatus;
import com.garderen.as.client.common.SiteSeed;
import com.garderen.as.client.common.TaxonomyPattern;
import com.garderen.as.client.common.WfProcessData;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.ejb.IDeploymentOps;
import com.garderen.as.client.ejb.IWfGatewayOps;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.OpsFactory;
import com.garderen.as.common.util.ArrayPagingList;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.logic.common.OpsLogic;
import com.garderen.as.server.logic.workflow.WorkflowMgmtUtil;
import com.garderen.as.server.persist.dao.JobDao;
import com.garderen.as.server.persist.dao.JobItemRejectDao;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.EndpointJobStatus;
import com.garderen.cms.client.common.JobItemInfo;
import com.garderen.cms.client.common.JobResourceInfo;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.RecordSourceBundle;
import com.garderen.cms.client.common.StageInfo;
import com.garderen.cms.client.ejb.IProcessDataInfo;
import com.garderen.cms.client.javabean.CMS;
import com.garderen.cms.client.javabean.JobOps;
import com.garderen.cms.client.javabean.WfDefinition;
import com.garderen.cms.client.javabean.WfProcessMgr;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.IVgnErrorCode;
import com.garderen.util.MsgObject;

import static com.garderen.logging.context.ContextLogger.popContext;
import static com.garderen.logging.context.ContextLogger.pushContext;

import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds a lazily created workflow gateway and three parameter defaults; the two non-final defaults
 * are filled on first use, so one instance reuses them for all later jobs.
 */
public class DeploymentOpsLogic extends OpsLogic implements IDeploymentOps {
	private final static ContextLogger log = LoggingManager
			.getContextLogger(com.garderen.as.server.logic.job.DeploymentOpsLogic.class);

	/**
	 * The management variants of countJobs and getJobIds pass this same literal site id when
	 * querying.
	 */
	private static final String AUTODEP_SITE_ID = "AUTO_SITE_ID0000000000000000000000000000";

	/**
	 * Null until initDefaultSettings runs; afterwards it holds one of the two tokens chosen from
	 * the deployment auto-prune setting.
	 */
	private String AutoPruneDefault = null;
	private final String ForceDeployDefault = "_FF"; // off unless the job definition sets FORCE_DEPLOY
	/**
	 * Null until initDefaultSettings runs; afterwards it holds the token chosen from the
	 * allow-overwrites setting.
	 */
	private String AllowOverwritesDefault = null;

	/**
	 * Either injected through setWfGatewayOps or created on demand by getWfGatewayOps.
	 */
	private IWfGatewayOps wfGatewayOps;

	public void setWfGatewayOps(IWfGatewayOps ops) {
		wfGatewayOps = ops;
	}

	/**
	 * Creates the gateway through OpsFactory only when none was injected, and keeps it for later
	 * calls.
	 */
	protected IWfGatewayOps getWfGatewayOps() throws ApplicationException {

		if (wfGatewayOps == null) {
			wfGatewayOps = (IWfGatewayOps) OpsFactory.create(IWfGatewayOps.class);
		}
		return wfGatewayOps;
	}

	/**
	 * Context name pushed at the start of every public operation so that log output from the whole
	 * call is grouped under it.
	 */
	protected String getLoggingContext() {
		return "vcm.publishing";
	}

	/**
	 * Turns the two boolean configuration flags into the tokens used in job parameter strings:
	 * auto-prune true gives "_AT", false gives "_AF"; allow-overwrites true gives "_OT", false
	 * gives "_OF". A configuration read failure becomes an ApplicationException.
	 */
	private void initDefaultSettings() throws ApplicationException {
		try {
			AutoPruneDefault = ConfigUtil.getDeploymentAutoprune() ? "_AT" : "_AF";
			AllowOverwritesDefault = ConfigUtil.getDeploymentAllowOverwrites() ? "_OT" : "_OF";
		} catch (ConfigException ex) {
			throw ApplicationException.getOne(com.garderen.as.server.logic.job.DeploymentOpsLogic.class, null, ex);
		}
	}

	/**
	 * Builds the job's parameter string by concatenating four tokens in a fixed order (auto-prune,
	 * force-deploy, expedite, allow-overwrites), each taken from the job definition when set and
	 * otherwise from a default; the order matters because other code scans this string by
	 * substring.
	 */
	private String collectParameters(DeploymentJobDefinition jobDef) throws ApplicationException {
		// Defaults are loaded from configuration on the first call only, so configuration changes
		// made later are not seen by this instance.
		if (AutoPruneDefault == null || "_FF" == null || AllowOverwritesDefault == null) {
			initDefaultSettings();
		}

		// collect the parameters
		String p;
		String jobParameters = "";

		// Example: with auto-prune on, allow-overwrites off and no parameters set on the
		// definition, the result is "_AT" + "_FF" + "" + "_OF" = "_AT_FF_OF".
		p = jobDef.getParameter("AUTO_PRUNE");
		jobParameters += (p == null ? AutoPruneDefault : p);
		p = jobDef.getParameter("FORCE_DEPLOY");
		jobParameters += (p == null ? "_FF" : p);
		// EXPEDITE has no default, so an unset value contributes nothing and launchJob later finds
		// no "_ET" token.
		p = jobDef.getParameter("EXPEDITE");
		jobParameters += (p == null ? "" : p);
		p = jobDef.getParameter("ALLOW_OVERWRITES");
		jobParameters += (p == null ? AllowOverwritesDefault : p);

		return jobParameters;
	}

	/**
	 * Creates a deployment job in three phases (open, add content, close) and returns the job id
	 * even when content targeting or closing reports an error; in that case the job has already
	 * been invalidated, and getInvalidJobReport can explain why.
	 */
	public ObjectId createJob2(String siteId, String stageId, IJobDefinition jobDef)
			throws ApplicationException, ValidationException {
		pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("createJob2(String siteId,String stageId,IJobDefinition jobDef)");
			DebugUtil.logParam(log, "createJob2", "siteId", siteId);
			DebugUtil.logParam(log, "createJob2", "stageId", stageId);
			DebugUtil.logParam(log, "createJob2", "jobDef", jobDef);
		}

		DeploymentOpsHelper helper = null;
		try {
			// Job creation is checked before anything is built, so a disabled system fails without
			// opening a job.
			DeploymentUtil.verifyJobCreationEnabled();

			// A definition of any other type fails this cast; the resulting ClassCastException is
			// turned into an ApplicationException by the general catch.
			DeploymentJobDefinition djd = (DeploymentJobDefinition) jobDef;

			// Taxonomy patterns always get the lenient unapproved-descendant policy and ancestor
			// suppression, overriding what the caller asked for; setting suppressAncestors here
			// also makes the following null check skip the configuration default.
			if (djd.getContentPattern() instanceof TaxonomyPattern) {
				djd.getContentPattern().getApprovalPolicy().setUnapprovedDescendentAction(JobConst.UC_POLICY_LENIENT);
				djd.setSuppressAncestors(true);
			}

			// The two null checks only fill values the caller left unset, so an explicit true or
			// false on the definition wins over configuration.
			if (djd.getSuppressAncestors() == null) {
				djd.setSuppressAncestors(ConfigUtil.getDeploymentSuppressAncestors());
			}

			if (djd.getUnpublishTranslations() == null) {
				djd.setUnpublishTranslations(ConfigUtil.getDeploymentUnpublishTranslations());
			}

			SiteRef typedSiteId = new SiteRef(siteId);
			// A null stage id stays null rather than being wrapped, since ObjectId is only built
			// from a real string.
			ObjectId typedStagedId = (stageId == null) ? (ObjectId) null : new ObjectId(stageId);

			helper = new DeploymentOpsHelper();

			// Parameters are collected before openJob because the job stores them at creation;
			// launchJob reads them back later.
			String params = collectParameters(djd);

			Job job = helper.openJob(typedSiteId, typedStagedId, djd, params);
			ObjectId jobId = job.getId();

			// A non-null error code means content could not be targeted; the job is then neither
			// closed nor left valid.
			ASErrorCode error = helper.addContentToJob();

			if (log.isTraceEnabled()) {
				helper.dumpAncestorInfo();
			}

			// close the job only if the content was targeted without error
			if (error == null) {
				// closeJob can also return an error code, which is handled in the same way as a
				// content error below; a RemoteException here is wrapped instead.
				try {
					error = helper.closeJob();
				} catch (RemoteException e) // tier problem closing job
				{
					throw ApplicationException.getOne(com.garderen.as.server.logic.job.DeploymentOpsLogic.class, e);
				}
			}

			if (log.isTraceEnabled()) {
				DeploymentUtil.dumpJobData(jobId);
			}

			// Invalidation goes through the public invalidateJob, so it can itself throw a
			// ValidationException if the job's state does not allow invalidation.
			if (error != null) {
				invalidateJob(jobId);
			}

			return jobId;
		} catch (ApplicationException e) {
			enableInTransactionRollbackOnlyMode();
			throw e;
		} catch (ValidationException e) {
			enableInTransactionRollbackOnlyMode();
			throw e;
		} catch (Exception e) {
			enableInTransactionRollbackOnlyMode();
			throw applicationException(e);
		} finally {
			// Cleanup of the helper runs after the context pop, on success and failure alike; the
			// helper is null only if the failure came before it was constructed.
			popContext();

			if (helper != null)
				helper.cleanup();
		}
	}

	/**
	 * Reads the rejection report for a job straight from the reject table; an SQL failure is
	 * reported with message key "41" carrying the job id.
	 */
	public InvalidJobReport getInvalidJobReport(ObjectId jobId)
			throws ApplicationException, ValidationException {
		pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("getInvalidJobReport(ObjectId jobId)");
			DebugUtil.logParam(log, "getInvalidJobReport", "jobId", jobId);
		}

		if (log.isDebugEnabled()) {
			log.debug(JobMgmtConst.JM + " generating InvalidJobReport for jobId=" + jobId);
		}

		try {
			return JobItemRejectDao.getInvalidJobReportForJobId(jobId);

		} catch (SQLException e) {
			MsgObject mo = ServerLogicJobMsg.getMsgObject("41", jobId);
			throw ApplicationException.getOne(com.garderen.as.server.logic.job.DeploymentOpsLogic.class, mo, e);
		} finally {
			popContext();
		}
	}

	/**
	 * Read-only lookup delegated to DeploymentUtil; no rollback handling is needed because nothing
	 * is changed.
	 */
	public JobReport getJobReport(ObjectId jobId)
			throws ApplicationException, ValidationException {
		pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("getJobReport(ObjectId jobId)");
			DebugUtil.logParam(log, "getJobReport", "jobId", jobId);
		}

		if (log.isDebugEnabled()) {
			log.debug(JobMgmtConst.JM + " getJobReport jobId=" + jobId);
		}

		try {
			return DeploymentUtil.getJobReport(jobId);
		} finally {
			popContext();
		}
	}

	/**
	 * Starts a built job: it checks that the job belongs to the site and is launchable, marks it
	 * launched, then asks the site's deployment workflow to run it asynchronously.
	 */
	public void launchJob(String siteIdStr, ObjectId jobId, Map inputs)
			throws ApplicationException, ValidationException {
		pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("launchJob(String siteIdStr,ObjectId jobId,Map inputs)");
			DebugUtil.logParam(log, "launchJob", "siteIdStr", siteIdStr);
			DebugUtil.logParam(log, "launchJob", "jobId", jobId);
			DebugUtil.logParam(log, "launchJob", "inputs", inputs);
		}

		try {
			// verify given job id can be accessed given the siteid
			Job job = DeploymentUtil.findJob(jobId, siteIdStr);
			// findJob was given the site id, so a null here covers both an unknown job and a job
			// that belongs to another site; both are reported through throwValEx with
			// DAPI_JOB_SITE_ASSOC_NOT_FOUND_ERROR.
			if (job == null) {
				Object[] args = {jobId, siteIdStr};
				throwValEx("4", args,
						ASErrorCode.DAPI_JOB_SITE_ASSOC_NOT_FOUND_ERROR, null);
			}

			// A job in the wrong state is reported with message key "69" and
			// DAPI_INVALID_JOB_STATE_ERROR before any workflow lookup happens.
			if (!job.isLaunchable()) {
				Object[] args = {job.getId(), job.getName()};
				throwValEx("69", args,
						ASErrorCode.DAPI_INVALID_JOB_STATE_ERROR, null);
			}

			// The workflow definition is chosen per site, so two sites can launch jobs into
			// different workflows.
			String wfIdStr = DeploymentUtil.getSiteDeploymentWfId(siteIdStr);

			String jobIdStr = jobId.toString();
			// A caller-supplied map is changed in place: "jobId" and "isExpedite" are put into it,
			// replacing any values the caller put under those keys.
			if (inputs == null)
				inputs = new HashMap();

			// put jobId and the expedite flag in the workflow inputs
			inputs.put("jobId", jobIdStr);
			// Expedite is derived by searching the parameter string built by collectParameters;
			// for example "_AT_FF_ET_OF" contains "_ET" and yields true, while "_AT_FF_OF" yields
			// false.
			String parameters = job.getParameters();
			boolean bExpedite = parameters.indexOf("_ET") != -1;
			inputs.put("isExpedite", bExpedite ? Boolean.TRUE : Boolean.FALSE);

			WfProcessData wfpd = new WfProcessData(true);
			wfpd.setDefinitionId(wfIdStr);
			wfpd.setInputs(inputs);
			// The payload is a two-element list, site id first and job id second, so the workflow
			// receives both as strings.
			ArrayList content = new ArrayList();
			content.add(siteIdStr);
			content.add(jobIdStr);
			wfpd.setPayload(content);

			// The job is marked launched before the workflow is started; if starting the workflow
			// then fails, the whole call fails with message key "23" and the transaction is
			// flagged for rollback, so the launched state is not meant to stand alone.
			try {
				job.launch();
			} catch (Exception ex) {
				MsgObject mo = ServerLogicJobMsg.getMsgObject("23");
				throw ApplicationException.getOne(com.garderen.as.server.logic.job.DeploymentOpsLogic.class, mo, ex);
			}

			try {
				WorkflowMgmtUtil.startProcessAsynchronously(wfpd);
			} catch (Exception ex) {
				MsgObject mo = ServerLogicJobMsg.getMsgObject("23");
				throw ApplicationException.getOne(com.garderen.as.server.logic.job.DeploymentOpsLogic.class, mo, ex);
			}
		} catch (ApplicationException e) {
			enableInTransactionRollbackOnlyMode();
			throw e;
		} catch (ValidationException e) {
			enableInTransactionRollbackOnlyMode();
			throw e;
		} catch (Exception e) {
			enableInTransactionRollbackOnlyMode();
			throw applicationException(e);
		} finally {
			popContext();
		}
	}

	/**
	 * If there is no matching job or the job is not reapable, log it and add it to the returned array.
	 */
	public ObjectId[] releaseJobs(ObjectId[] jobId) throws ApplicationException {
		// Deletes each listed job that exists and is reapable, one at a time, and returns the ids
		// it skipped in input order; an empty input gives an empty result.
		pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("releaseJobs(ObjectId[] jobId)");
			DebugUtil.logParam(log, "releaseJobs", "jobId", jobId);
		}

		try {
			ArrayList skippedJobs = new ArrayList(jobId.length);

			for (int i = 0; i < jobId.length; i++) {
				Job job = DeploymentUtil.findJob(jobId[i]);
				// Missing jobs are logged at info level with message key "24" and skipped, so one
				// bad id does not stop the rest of the batch.
				if (job == null) {
					if (log.isInfoEnabled()) {
						MsgObject msg = ServerLogicJobMsg.getMsgObject("24", jobId[i].toString());
						log.info(msg);
					}
					skippedJobs.add(jobId[i]);
				} else {
					// Jobs that are not reapable are logged with key "70" and skipped in the same
					// way as missing jobs; callers see both cases only as entries in the returned
					// array.
					if (!job.isReapable()) {
						if (log.isInfoEnabled()) {
							MsgObject msg = ServerLogicJobMsg.getMsgObject("70", job.getId(),
									job.getName());
							log.info(msg);
						}
						skippedJobs.add(jobId[i]);
					} else {
						DeploymentUtil.deleteJob(job);
					}
				}
			}

			return (ObjectId[]) skippedJobs
					.toArray(new ObjectId[skippedJobs.size()]);
		} catch (Exception e) {
			enableInTransactionRollbackOnlyMode();
			throw applicationException(e);
		} finally {
			popContext();
		}
	}

	/**
	 * Reaps finished jobs of a site whose end date is at least ageInMinutes old and returns how
	 * many were deleted; jobs still running, too young or not reapable are left alone.
	 */
	public int releaseSiteJobs(String siteId, int ageInMinutes)
			throws ApplicationException {
		pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("releaseSiteJobs(String siteId,int ageInMinutes)");
			DebugUtil.logParam(log, "releaseSiteJobs", "siteId", siteId);
			DebugUtil.logParam(log, "releaseSiteJobs", "ageInMinutes", ageInMinutes);
		}

		try {

			ArrayList jobList = DeploymentUtil.getSiteJobs(siteId, true);

			if (log.isDebugEnabled()) {
				log.debug(JobMgmtConst.JM + "JobReaper found " + jobList.size() + " jobs.");
			}
			// Returns early with zero so that no Calendar work or delete call is made for a site
			// without jobs.
			if (jobList.size() == 0) {
				if (log.isDebugEnabled()) {
					log.debug(JobMgmtConst.JM + "JobReaper NOOP. Did not find any jobs for SiteId: " + siteId);
				}

				return 0;
			}

			// now is read once, so every job in this pass is judged against the same instant.
			Date now = new Date();
			Calendar releaseTime = Calendar.getInstance();
			ArrayList<ObjectId> releaseList = new ArrayList(jobList.size());

			for (int i = 0; i < jobList.size(); ++i) {
				Job job = (Job) jobList.get(i);

				// check whether can reap this job
				Date endDate = job.getEndDate();
				// A null end date marks a job that has not finished; such jobs are never reaped,
				// whatever their age.
				if (endDate == null) {
					//job is not finished; do not consider reaping this
					if (log.isDebugEnabled()) {
						log.debug(JobMgmtConst.JM + "JobReaper found unfinished job: " + job.getId());
					}
					continue;
				}

				// The shared Calendar is reset from each job's end date before adding the age;
				// field 12 is Calendar.MINUTE, so the age is added in minutes. Example: end 10:00,
				// age 30 gives a release time of 10:30; at 10:45 the job is taken, at 10:20 it is
				// too young.
				releaseTime.setTime(endDate);
				releaseTime.add(12, ageInMinutes);
				// The comparison is inclusive, so a job whose release time equals now is taken.
				if (now.getTime() >= releaseTime.getTime().getTime()) {
					// if not reapable, skip it

					if (!job.isReapable()) {
						MsgObject msg = ServerLogicJobMsg.getMsgObject("71", job.getId(), job.getName());

						if (log.isInfoEnabled())
							log.info(msg);

						continue;
					}

					releaseList.add(job.getId());
					if (log.isInfoEnabled()) {
						MsgObject msg = ServerLogicJobMsg.getMsgObject("10", job.getId());

						log.info(msg);
					}
				} else {
					if (log.isDebugEnabled()) {
						log.debug(new StringBuilder().append(JobMgmtConst.JM).append("JobReaper found job too young to take: ").append(
								job.getName()).append('(').append(job.getId()).append(')').append("; reapableTime=").append(
										releaseTime.getTime().toString()).append("; now: ").append(now.toString()).toString());
					}
				}
			}

			// All selected jobs go to JobOps in one deleteJobs call, and the count returned is the
			// number sent for deletion.
			int numReleaseJobs = releaseList.size();
			if (numReleaseJobs > 0) {
				ObjectId[] releaseArray = releaseList.toArray(new ObjectId[numReleaseJobs]);
				deleteJobs(releaseArray);
			}

			return numReleaseJobs;
		} catch (Exception e) {
			enableInTransactionRollbackOnlyMode();
			throw applicationException(e);
		} finally {
			popContext();
		}
	}

	/**
	 * Age-and-limit variant: the choice of jobs, capped by maxJobs, is made by
	 * DeploymentUtil.getSiteReleaseableJobs from a cutoff time, and the ids it returns are deleted
	 * in one batch.
	 */
	public int releaseSiteJobs(String siteId, int ageInMinutes, int maxJobs)
			throws ApplicationException {
		pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("releaseSiteJobs(String siteId,int ageInMinutes,int maxJobs)");
			DebugUtil.logParam(log, "releaseSiteJobs", "siteId", siteId);
			DebugUtil.logParam(log, "releaseSiteJobs", "ageInMinutes", ageInMinutes);
			DebugUtil.logParam(log, "releaseSiteJobs", "maxJobs", maxJobs);
		}

		try {
			Calendar cutoff = Calendar.getInstance();
			cutoff.setTime(new Date());
			// The cutoff is now minus the age; for example at 12:00 with ageInMinutes 90 the
			// cutoff is 10:30.
			cutoff.add(Calendar.MINUTE, -ageInMinutes);

			ObjectId[] releaseArray = null;
			try {
				releaseArray = DeploymentUtil.getSiteReleaseableJobs(siteId, cutoff,
						maxJobs);
			} catch (SQLException e) {
				MsgObject mo = ServerLogicJobMsg.getMsgObject("37");
				throw ApplicationException.getOne(com.garderen.as.server.logic.job.DeploymentOpsLogic.class, mo, e);
			}

			deleteJobs(releaseArray);

			// The return value is the number of ids selected and passed to deleteJobs.
			return releaseArray.length;
		} catch (Exception e) {
			enableInTransactionRollbackOnlyMode();
			throw applicationException(e);
		} finally {
			popContext();
		}
	}

	/**
	 * Passes straight to JobOps without first checking that the job exists, unlike
	 * executeJobAndComplete.
	 */
	public void executeJob(ObjectId jobId, String stageName)
			throws ApplicationException, ValidationException {

		pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("executeJob(ObjectId jobId,String stageName)");
			DebugUtil.logParam(log, "executeJob", "jobId", jobId);
			DebugUtil.logParam(log, "executeJob", "stageName", stageName);
		}

		try {
			getJobOps().executeJob(jobId, stageName);
		} catch (Exception e) {
			enableInTransactionRollbackOnlyMode();
			throw applicationException(e);
		} finally {
			popContext();
		}
	}

	/**
	 * Runs a job at a stage and then tells the workflow gateway that the deployment job is
	 * complete; the gateway call comes only after execution succeeds, and its first argument is
	 * null.
	 */
	public void executeJobAndComplete(ObjectId jobId, String stageName)
			throws ApplicationException, ValidationException {

		pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("executeJobAndComplete(ObjectId jobId,String stageName)");
			DebugUtil.logParam(log, "executeJobAndComplete", "jobId", jobId);
			DebugUtil.logParam(log, "executeJobAndComplete", "stageName", stageName);
		}

		try {
			// find the job that this maps to
			Job job = DeploymentUtil.findJob(jobId);
			// Fails with DAPI_JOB_NOT_FOUND_ERROR before anything runs when the id matches no job.
			checkNullJob(job, jobId);

			getJobOps().executeJob(jobId, stageName);

			getWfGatewayOps().completeDeploymentJob(null, jobId.toString());
		} catch (ApplicationException e) {
			enableInTransactionRollbackOnlyMode();
			throw e;
		} catch (ValidationException e) {
			enableInTransactionRollbackOnlyMode();
			throw e;
		} catch (Exception e) {
			enableInTransactionRollbackOnlyMode();
			throw applicationException(e);
		} finally {
			popContext();
		}
	}

	/**
	 * Collects job data for the given ids using a non-transactional lookup; ids with no job are
	 * logged with key "7" and dropped, so the result can be shorter than the input and positions
	 * need not line up.
	 */
	public IPagingList getJobData(ObjectId[] jobId) throws ApplicationException {
		pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("getJobData(ObjectId[] jobId)");
			DebugUtil.logParam(log, "getJobData", "jobId", jobId);
		}

		try {

			ArrayList jobDataList = new ArrayList(jobId.length);
			for (int i = 0; i < jobId.length; i++) {

				Job job = DeploymentUtil.findJobNonTx(jobId[i]);

				if (job == null) {
					if (log.isInfoEnabled()) {
						MsgObject msg = ServerLogicJobMsg.getMsgObject("7", jobId[i].toString());

						log.info(msg);
					}
					continue;
				}

				jobDataList.add(job.getData());
			}

			IJobData[] jobDataArray = (IJobData[]) jobDataList
					.toArray(new IJobData[jobDataList.size()]);

			return new ArrayPagingList(jobDataArray);
		} finally {
			popContext();
		}
	}

	/**
	 * Counts jobs of a site filtered by type and state; the SQL query and its error handling live
	 * in countJobsInternal.
	 */
	public int countJobs(String siteIdStr, JobType[] type, JobState[] state)
			throws ApplicationException {
		pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("countJobs(String siteIdStr,JobType[] type,JobState[] state)");
			DebugUtil.logParam(log, "countJobs", "siteIdStr", siteIdStr);
			DebugUtil.logParam(log, "countJobs", "type", type);
			DebugUtil.logParam(log, "countJobs", "state", state);
		}
		try {
			return countJobsInternal(siteIdStr, type, state);
		} finally {
			popContext();
		}
	}

	/**
	 * Same count as countJobs, but always against the fixed management site id instead of a
	 * caller's site.
	 */
	public int countManagementJobs(JobType[] type, JobState[] state)
			throws ApplicationException {
		pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("countManagementJobs(JobType[] type,JobState[] state)");
			DebugUtil.logParam(log, "countManagementJobs", "type", type);
			DebugUtil.logParam(log, "countManagementJobs", "state", state);
		}
		try {
			return countJobsInternal("AUTO_SITE_ID0000000000000000000000000000", type, state);
		} finally {
			popContext();
		}
	}

	/**
	 * Shared by both count methods; an SQL failure becomes an ApplicationException with message
	 * key "37".
	 */
	private int countJobsInternal(String siteIdStr, JobType[] type, JobState[] state)
			throws ApplicationException {
		try {
			return JobDao.countJobs(siteIdStr, type, state);
		} catch (SQLException sex) {
			MsgObject mo = ServerLogicJobMsg.getMsgObject("37");
			throw ApplicationException.getOne(com.garderen.as.server.logic.job.DeploymentOpsLogic.class, mo, sex);
		}
	}

	/**
	 * Site-scoped job id listing; the query and array conversion are done in getJobIdsInternal.
	 */
	public IPagingList getJobIds(String siteIdStr, JobType[] type, JobState[] state)
			throws ApplicationException {
		pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("getJobIds(String siteIdStr,JobType[] type,JobState[] state)");
			DebugUtil.logParam(log, "getJobIds", "siteIdStr", siteIdStr);
			DebugUtil.logParam(log, "getJobIds", "type", type);
			DebugUtil.logParam(log, "getJobIds", "state", state);
		}
		try {
			return getJobIdsInternal(siteIdStr, type, state);
		} finally {
			popContext();
		}
	}

	/**
	 * Lists job ids for the fixed management site id, mirroring countManagementJobs.
	 */
	public IPagingList getManagementJobIds(JobType[] type, JobState[] state)
			throws ApplicationException {
		pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("getManagementJobIds(JobType[] type,JobState[] state)");
			DebugUtil.logParam(log, "getManagementJobIds", "type", type);
			DebugUtil.logParam(log, "getManagementJobIds", "state", state);
		}
		try {
			return getJobIdsInternal("AUTO_SITE_ID0000000000000000000000000000", type, state);
		} finally {
			popContext();
		}
	}

	/**
	 * Cancels each listed job that belongs to the site and is cancellable, then signals workflow
	 * completion once for all cancelled jobs; the returned array holds the ids skipped, in input
	 * order.
	 */
	public ObjectId[] cancelJobs(ObjectId[] jobId, String siteId)
			throws ApplicationException {
		pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("cancelJobs(ObjectId[] jobId,String siteId)");
			DebugUtil.logParam(log, "cancelJobs", "jobId", jobId);
			DebugUtil.logParam(log, "cancelJobs", "siteId", siteId);
		}
		try {
			ArrayList skippedJobs = new ArrayList(jobId.length);
			ArrayList cancelList = new ArrayList(jobId.length);

			for (int i = 0; i < jobId.length; i++) {
				Job job = DeploymentUtil.findJob(jobId[i], siteId);
				// Jobs not found for this site are logged with key "4" and skipped rather than
				// failing the batch.
				if (job == null) {
					if (log.isInfoEnabled()) {
						MsgObject msg = ServerLogicJobMsg.getMsgObject("4", jobId[i]
								.toString(), siteId);
						log.info(msg);
					}
					skippedJobs.add(jobId[i]);
				} else {
					if (!job.isCancellable()) {
						if (log.isInfoEnabled()) {
							MsgObject msg = ServerLogicJobMsg.getMsgObject("72", jobId[i]
									.toString(), job.getName());
							log.info(msg);
						}
						skippedJobs.add(jobId[i]);
					} else {
						// Each job is cancelled immediately, but the workflow signal waits until
						// the loop ends so that all cancelled ids go in one call.
						job.cancel();
						cancelList.add(jobId[i]);
					}
				}
			}

			// No signal call is made when nothing was cancelled; if the signal fails, the whole
			// call fails and the transaction is flagged for rollback even though jobs were already
			// cancelled in it.
			if (cancelList.size() > 0) {
				ObjectId[] cancelArray = (ObjectId[]) cancelList
						.toArray(new ObjectId[cancelList.size()]);
				doSignalWorkflowComplete(cancelArray);
			}

			return (ObjectId[]) skippedJobs.toArray(new ObjectId[skippedJobs.size()]);
		} catch (Exception e) {
			enableInTransactionRollbackOnlyMode();
			throw applicationException(e);
		} finally {
			popContext();
		}
	}

	/**
	 * Checks the job/site association and the abortable state, then delegates to the two-argument
	 * abortJob overload that calls JobOps.
	 */
	public void abortJob(ObjectId jobId, ObjectId stageId, String siteIdStr)
			throws ApplicationException, ValidationException {
		pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("abortJob(ObjectId jobId,ObjectId stageId,String siteIdStr)");
			DebugUtil.logParam(log, "abortJob", "jobId", jobId);
			DebugUtil.logParam(log, "abortJob", "stageId", stageId);
			DebugUtil.logParam(log, "abortJob", "siteIdStr", siteIdStr);
		}
		try {
			Job job = DeploymentUtil.findJob(jobId, siteIdStr);
			if (job == null) {
				Object[] args = {jobId, siteIdStr};
				throwValEx("4", args,
						ASErrorCode.DAPI_JOB_SITE_ASSOC_NOT_FOUND_ERROR, null);
			} else {
				// A job in the wrong state is reported with key "73" and
				// DAPI_INVALID_JOB_STATE_ERROR.
				if (!job.isAbortable()) {
					Object[] args = {job.getId(), job.getName()};
					throwValEx("73", args,
							ASErrorCode.DAPI_INVALID_JOB_STATE_ERROR, null);
				}
				abortJob(jobId, stageId);
			}
		} catch (ApplicationException e) {
			enableInTransactionRollbackOnlyMode();
			throw e;
		} catch (ValidationException e) {
			enableInTransactionRollbackOnlyMode();
			throw e;
		} catch (Exception e) {
			enableInTransactionRollbackOnlyMode();
			throw applicationException(e);
		} finally {
			popContext();
		}
	}

	/**
	 * Same checks as abortJob but against the killable state, using key "74", then delegates to
	 * the two-argument killJob overload.
	 */
	public void killJob(ObjectId jobId, ObjectId stageId, String siteIdStr)
			throws ApplicationException, ValidationException {

		pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("killJob(ObjectId jobId,ObjectId stageId,String siteIdStr)");
			DebugUtil.logParam(log, "killJob", "jobId", jobId);
			DebugUtil.logParam(log, "killJob", "stageId", stageId);
			DebugUtil.logParam(log, "killJob", "siteIdStr", siteIdStr);
		}
		try {
			Job job = DeploymentUtil.findJob(jobId, siteIdStr);
			if (job == null) {
				Object[] args = {jobId, siteIdStr};
				throwValEx("4", args,
						ASErrorCode.DAPI_JOB_SITE_ASSOC_NOT_FOUND_ERROR, null);
			} else {
				if (!job.isKillable()) {
					Object[] args = {job.getId(), job.getName()};
					throwValEx("74", args,
							ASErrorCode.DAPI_INVALID_JOB_STATE_ERROR, null);
				}
				killJob(jobId, stageId);
			}
		} catch (ApplicationException e) {
			enableInTransactionRollbackOnlyMode();
			throw e;
		} catch (ValidationException e) {
			enableInTransactionRollbackOnlyMode();
			throw e;
		} catch (Exception e) {
			enableInTransactionRollbackOnlyMode();
			throw applicationException(e);
		} finally {
			popContext();
		}
	}

	/**
	 * Wraps the single id in a one-element array so that it shares doSignalWorkflowComplete with
	 * cancelJobs.
	 */
	public void signalWorkflowComplete(ObjectId jobId) throws ApplicationException {
		pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("signalWorkflowComplete(ObjectId jobId)");
			DebugUtil.logParam(log, "signalWorkflowComplete", "jobId", jobId);
		}
		try {
			final ObjectId[] arg = {jobId};
			doSignalWorkflowComplete(arg);
		} catch (Exception e) {
			enableInTransactionRollbackOnlyMode();
			throw applicationException(e);
		} finally {
			popContext();
		}
	}

	/**
	 * Converts the two JobOps failure types, CMSException and RemoteException, into
	 * ApplicationException; all the private JobOps wrappers below follow this pattern.
	 */
	private static final void doSignalWorkflowComplete(ObjectId[] jobId)
			throws ApplicationException {
		try {
			getJobOps().signalWorkflowComplete(jobId);
		} catch (CMSException cex) {
			throw ApplicationException.getOne(com.garderen.as.server.logic.job.DeploymentOpsLogic.class, cex);
		} catch (RemoteException e) {
			throw ApplicationException.getOne(com.garderen.as.server.logic.job.DeploymentOpsLogic.class, e);
		}
	}

	private static final void deleteJobs(ObjectId[] jobId) throws ApplicationException {
		// Batch delete used by both releaseSiteJobs variants.
		try {
			// the return value is not used
			getJobOps().deleteJobs(jobId);
		} catch (CMSException cex) {
			throw ApplicationException.getOne(com.garderen.as.server.logic.job.DeploymentOpsLogic.class, cex);
		} catch (RemoteException e) {
			throw ApplicationException.getOne(com.garderen.as.server.logic.job.DeploymentOpsLogic.class, e);
		}
	}

	/**
	 * Performs the abort once the public abortJob has validated it; no state checks happen here.
	 */
	private static final void abortJob(ObjectId jobId, ObjectId stageId)
			throws ApplicationException {
		try {
			getJobOps().abortJob(jobId, stageId);
		} catch (CMSException cex) {
			throw ApplicationException.getOne(com.garderen.as.server.logic.job.DeploymentOpsLogic.class, cex);
		} catch (RemoteException e) {
			throw ApplicationException.getOne(com.garderen.as.server.logic.job.DeploymentOpsLogic.class, e);
		}
	}

	/**
	 * Performs the kill once the public killJob has validated it.
	 */
	private static final void killJob(ObjectId jobId, ObjectId stageId)
			throws ApplicationException {
		try {
			getJobOps().killJob(jobId, stageId);
		} catch (CMSException cex) {
			throw ApplicationException.getOne(com.garderen.as.server.logic.job.DeploymentOpsLogic.class, cex);
		} catch (RemoteException e) {
			throw ApplicationException.getOne(com.garderen.as.server.logic.job.DeploymentOpsLogic.class, e);
		}
	}

	/**
	 * Turns the DAO's list of ids into an array and wraps it in a paging list; an SQL failure uses
	 * message key "37".
	 */
	private IPagingList getJobIdsInternal(String siteIdStr, JobType[] type, JobState[] state)
			throws ApplicationException {
		ArrayList jobIdList;
		try {
			jobIdList = JobDao.getJobIds(siteIdStr, type, state);
		} catch (SQLException sex) {
			MsgObject mo = ServerLogicJobMsg.getMsgObject("37");
			throw ApplicationException.getOne(com.garderen.as.server.logic.job.DeploymentOpsLogic.class, mo, sex);
		}

		ObjectId[] jobIdArray = (ObjectId[]) jobIdList
				.toArray(new ObjectId[jobIdList.size()]);
		return new ArrayPagingList(jobIdArray);
	}

	/**
	 * An item that appears in any active job of the site is reported as INPROCESS without
	 * consulting the stored published status; only otherwise is the status looked up for the
	 * stage.
	 */
	public PublishedStatus getPublishedStatus(ObjectId itemId, ObjectId stageId,
			String siteIdStr) throws ApplicationException {
		pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("getPublishedStatus(ObjectId itemId,ObjectId stageId,String siteIdStr)");
			DebugUtil.logParam(log, "getPublishedStatus", "itemId", itemId);
			DebugUtil.logParam(log, "getPublishedStatus", "stageId", stageId);
			DebugUtil.logParam(log, "getPublishedStatus", "siteIdStr", siteIdStr);
		}
		try {
			// an item that is part of an active job is reported as in process
			ArrayList jobList = DeploymentUtil.getActiveJobsWithObject(siteIdStr, itemId, true);
			if (jobList.size() > 0) {
				return PublishedStatus.INPROCESS;
			} else {
				PublishedStatus status = DeploymentUtil.getPublishedStatus(itemId, stageId, true) ;
				return status;
			}
		} finally {
			popContext();
		}


	}

	/**
	 * Returns the per-endpoint status reported by JobOps for the job at one stage; a CMSException
	 * is reported with key "39" and the job id.
	 */
	public EndpointJobStatus[] getJobStatusAtStage(ObjectId jobId, ObjectId stageId)
			throws ApplicationException {
		pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("getJobStatusAtStage(ObjectId jobId,ObjectId stageId)");
			DebugUtil.logParam(log, "getJobStatusAtStage", "jobId", jobId);
			DebugUtil.logParam(log, "getJobStatusAtStage", "stageId", stageId);
		}
		EndpointJobStatus[] epJobStatus;
		try {
			epJobStatus = getJobOps().getJobStatusAtStage(jobId, stageId);
			return epJobStatus;
		} catch (CMSException cex) {
			MsgObject msg = ServerLogicJobMsg.getMsgObject("39", jobId.toString());

			throw ApplicationException.getOne(com.garderen.as.server.logic.job.DeploymentOpsLogic.class, msg, cex);
		} catch (RemoteException e) {
			throw ApplicationException.getOne(com.garderen.as.server.logic.job.DeploymentOpsLogic.class, e);
		} finally {
			popContext();
		}
	}

	/**
	 * Returns the summary map reported by JobOps, keyed by object id with string-to-count entries;
	 * a CMSException is reported with key "64" and the stage id.
	 */
	public Map<ObjectId, Map<String, Integer>> getJobSummaryForStage(ObjectId stageId)
			throws ApplicationException {
		pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("getJobSummaryForStage(ObjectId stageId)");
			DebugUtil.logParam(log, "getJobSummaryForStage", "stageId", stageId);
		}
		Map<ObjectId, Map<String, Integer>> summary;
		try {
			summary = getJobOps().getJobSummaryForStage(stageId);
			return summary;
		} catch (CMSException cex) {
			MsgObject msg = ServerLogicJobMsg.getMsgObject("64", stageId.toString());
			throw ApplicationException.getOne(com.garderen.as.server.logic.job.DeploymentOpsLogic.class, msg, cex);
		} catch (RemoteException e) {
			throw ApplicationException.getOne(com.garderen.as.server.logic.job.DeploymentOpsLogic.class, e);
		} finally {
			popContext();
		}
	}

	/**
	 * Lists items across every stage; on failure it uses the same message key "58" as
	 * getJobItemsForStage, with the text "all stages" in place of a stage id.
	 */
	public IPagingList getJobItems(ObjectId jobId)
			throws ApplicationException {
		pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("getJobItems(ObjectId jobId)");
			DebugUtil.logParam(log, "getJobItems", "jobId", jobId);
		}
		try {
			JobItemInfo[] jiInfo = getJobOps().getJobItems(jobId);
			return new ArrayPagingList(jiInfo);
		} catch (CMSException cex) {
			MsgObject msg = ServerLogicJobMsg.getMsgObject("58", jobId.toString(),
					"all stages");

			throw ApplicationException.getOne(com.garderen.as.server.logic.job.DeploymentOpsLogic.class, msg, cex);
		} catch (RemoteException e) {
			throw ApplicationException.getOne(com.garderen.as.server.logic.job.DeploymentOpsLogic.class, e);
		} finally {
			popContext();
		}
	}

	/**
	 * Stage-scoped item listing; a CMSException is reported with key "58", the job id and the
	 * stage id.
	 */
	public IPagingList getJobItemsForStage(ObjectId jobId, ObjectId stageId)
			throws ApplicationException {
		pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("getJobItemsForStage(ObjectId jobId,ObjectId stageId)");
			DebugUtil.logParam(log, "getJobItemsForStage", "jobId", jobId);
			DebugUtil.logParam(log, "getJobItemsForStage", "stageId", stageId);
		}
		try {
			JobItemInfo[] jiInfo = getJobOps().getJobItemsForStage(jobId, stageId);
			return new ArrayPagingList(jiInfo);
		} catch (CMSException cex) {
			MsgObject msg = ServerLogicJobMsg.getMsgObject("58", jobId.toString(),
					stageId.toString());

			throw ApplicationException.getOne(com.garderen.as.server.logic.job.DeploymentOpsLogic.class, msg, cex);
		} catch (RemoteException e) {
			throw ApplicationException.getOne(com.garderen.as.server.logic.job.DeploymentOpsLogic.class, e);
		} finally {
			popContext();
		}
	}

	/**
	 * Read-only stage lookup delegated to DeploymentUtil.
	 */
	public StageInfo[] getStageInfoForSite(String siteIdStr) throws ApplicationException {
		pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("getStageInfoForSite(String siteIdStr)");
			DebugUtil.logParam(log, "getStageInfoForSite", "siteIdStr", siteIdStr);
		}
		try {
			return DeploymentUtil.getStageInfoForSite(siteIdStr, true);
		} finally {
			popContext();
		}
	}

	/**
	 * Invalidates the given job if its state allows it.
	 */
	public void invalidateJob(ObjectId jobId) throws ApplicationException, ValidationException {
		// Also called by createJob2 when building a job fails; because it is public, that call
		// pushes the logging context a second time and pops it again.
		pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("invalidateJob(ObjectId jobId)");
			DebugUtil.logParam(log, "invalidateJob", "jobId", jobId);
		}
		try {
			Job job = DeploymentUtil.findJob(jobId);
			checkNullJob(job, jobId);
			// Only jobs whose state allows invalidation are changed; others are reported with key
			// "75" and DAPI_INVALID_JOB_STATE_ERROR.
			if (!job.isInvalidateable()) {
				Object[] args = {job.getId(), job.getName()};
				throwValEx("75", args,
						ASErrorCode.DAPI_INVALID_JOB_STATE_ERROR, null);
			}
			job.invalidate();
		} catch (ApplicationException e) {
			enableInTransactionRollbackOnlyMode();
			throw e;
		} catch (ValidationException e) {
			enableInTransactionRollbackOnlyMode();
			throw e;
		} catch (Exception e) {
			enableInTransactionRollbackOnlyMode();
			throw applicationException(e);
		} finally {
			popContext();
		}
	}

	/**
	 * Returns the resource information reported by JobOps; a CMSException is reported with message
	 * key "62".
	 */
	public JobResourceInfo getJobResourceInfo() throws ApplicationException {
		pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("getJobResourceInfo()");
		}
		try {
			JobResourceInfo jri = getJobOps().getJobResourceInfo();
			return jri;
		} catch (CMSException cex) {
			MsgObject msg = ServerLogicJobMsg.getMsgObject("62");
			throw ApplicationException.getOne(com.garderen.as.server.logic.job.DeploymentOpsLogic.class, msg, cex);
		} catch (RemoteException e) {
			throw ApplicationException.getOne(com.garderen.as.server.logic.job.DeploymentOpsLogic.class, e);
		} finally {
			popContext();
		}
	}

	/**
	 * Asks JobOps to collect obsolete deployment versions older than the given age and returns the
	 * count it reports back; a CMSException is reported with key "63".
	 */
	public int gcObsoleteDeploymentVersions(int ageInMinutes)
			throws ApplicationException {
		pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("gcObsoleteDeploymentVersions(int ageInMinutes)");
			DebugUtil.logParam(log, "gcObsoleteDeploymentVersions", "ageInMinutes", ageInMinutes);
		}
		int numRemainingObsoleteSnapshots = 0;

		try {
			numRemainingObsoleteSnapshots = getJobOps().gcObsoleteDeploymentVersions(
					ageInMinutes);
			return numRemainingObsoleteSnapshots;
		} catch (CMSException cex) {
			enableInTransactionRollbackOnlyMode();
			MsgObject msg = ServerLogicJobMsg.getMsgObject("63");
			throw ApplicationException.getOne(com.garderen.as.server.logic.job.DeploymentOpsLogic.class, msg, cex);
		} catch (Exception e) {
			enableInTransactionRollbackOnlyMode();
			throw applicationException(e);
		} finally {
			popContext();
		}
	}

	/**
	 * Shared existence check that turns a null job into a ValidationException with
	 * DAPI_JOB_NOT_FOUND_ERROR and message key "7".
	 */
	private void checkNullJob(Job job, ObjectId jobId) throws ValidationException {
		if (job == null) {
			MsgObject msg = ServerLogicJobMsg.getMsgObject("7", jobId.toString());
			throw ValidationException.getOne(ASErrorCode.DAPI_JOB_NOT_FOUND_ERROR,
					com.garderen.as.server.logic.job.DeploymentOpsLogic.class, msg, null);
		}
	}

	/**
	 * Fetches JobOps from the configured CMS on every call instead of caching it, and converts
	 * configuration, CMS and remote failures into ApplicationException.
	 */
	private static JobOps getJobOps() throws ApplicationException {
		try {
			CMS cms = ConfigUtil.getCMS();
			JobOps jobOps = cms.getJobOps();
			return jobOps;
		} catch (ConfigException ex) {
			throw ApplicationException.getOne(com.garderen.as.server.logic.job.DeploymentOpsLogic.class, ex);
		} catch (CMSException ex) {
			throw ApplicationException.getOne(com.garderen.as.server.logic.job.DeploymentOpsLogic.class, ex);
		} catch (RemoteException e) {
			throw ApplicationException.getOne(com.garderen.as.server.logic.job.DeploymentOpsLogic.class, e);
		}
	}

	/**
	 * Passes the refresh request to JobOps; any failure flags the transaction for rollback.
	 */
	public void refreshEndpointMonitor() throws ApplicationException {
		pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("refreshEndpointMonitor()");
		}
		try {
			getJobOps().refreshEndpointMonitor();
		} catch (Exception e) {
			enableInTransactionRollbackOnlyMode();
			throw applicationException(e);
		} finally {
			popContext();
		}
	}

	/**
	 * Resource-monitor counterpart of refreshEndpointMonitor, with the same failure handling.
	 */
	public void refreshResourceMonitor() throws ApplicationException {
		pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("refreshResourceMonitor()");
		}
		try {
			getJobOps().refreshResourceMonitor();
		} catch (Exception e) {
			enableInTransactionRollbackOnlyMode();
			throw applicationException(e);
		} finally {
			popContext();
		}
	}

	/**
	 * Returns the inputs of the site's deployment workflow that are not system inputs, each mapped
	 * to its default value. For example, input names {a, b, jobId} with system names {jobId} give
	 * {a: default(a), b: default(b)}.
	 */
	public Map getWorkflowNonSystemInputs(SiteRef siteRef)
			throws ApplicationException {
		pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("getWorkflowNonSystemInputs(SiteRef siteRef)");
			DebugUtil.logParam(log, "getWorkflowNonSystemInputs", "siteRef", siteRef);
		}
		IProcessDataInfo pdi = null;
		try {
			String wfIdStr = null;
			Map nonSystemInputs = new HashMap();

			// get processMgr for workflow for siteref
			wfIdStr = DeploymentUtil.getSiteDeploymentWfId(siteRef.getId());
			// The workflow definition is found by the id configured for the site, and its process
			// manager provides the input descriptor.
			WfDefinition wfdef = (WfDefinition) ConfigUtil.getCMS().findObjectById(
					new ObjectId(wfIdStr));
			WfProcessMgr mgr = wfdef.getProcessMgr();

			pdi = mgr.getInputProcessDataInfo();
			String[] names = pdi.getNames();
			String[] systemInputs = DeploymentUtil.getSystemDeploymentWfInputNames();

			// Each input name is compared with every system name by exact, case-sensitive
			// equality; a name matching any of them is left out.
			for (int i = 0; i < names.length; i++) {
				String name = names[i];
				boolean isFound = false;
				for (int j = 0; j < systemInputs.length; j++) {
					if (systemInputs[j].equals(name)) {
						isFound = true;
						break;
					}
				}
				if (!isFound)
					nonSystemInputs.put(name, pdi.getDefault(name));
			}

			return nonSystemInputs;
		} catch (Exception ex) {
			MsgObject mo = ServerLogicJobMsg.getMsgObject("65");
			throw ApplicationException.getOne(com.garderen.as.server.logic.job.DeploymentOpsLogic.class, mo, ex);
		} finally {
			popContext();
			// The input descriptor is released in finally whether or not the lookup succeeded, and
			// errors from remove are ignored so that they cannot hide the result or the first
			// exception.
			if (pdi != null) {
				try {
					pdi.remove();
				} catch (Exception ignore) {
					// ignore
				}
			}
		}
	}

	/**
	 * Returns the site workflow's input descriptor itself; unlike getWorkflowNonSystemInputs, this
	 * method does not call remove on it, so the caller receives it unreleased.
	 */
	public IProcessDataInfo getSiteWorkflowDefinitionInputs(SiteRef sr)
			throws ApplicationException {
		pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("getSiteWorkflowDefinitionInputs(SiteRef sr)");
			DebugUtil.logParam(log, "getSiteWorkflowDefinitionInputs", "sr", sr);
		}
		try {
			String wfIdStr = DeploymentUtil.getSiteDeploymentWfId(sr.getId());
			WfDefinition wfdef = (WfDefinition) ConfigUtil.getCMS().findObjectById(
					new ObjectId(wfIdStr));
			WfProcessMgr mgr = wfdef.getProcessMgr();

			return mgr.getInputProcessDataInfo();
		} catch (ConfigException ce) {
			throw ApplicationException.getOne(com.garderen.as.server.logic.job.DeploymentOpsLogic.class, null, ce);
		} catch (CMSException cmse) {
			throw ApplicationException.getOne(com.garderen.as.server.logic.job.DeploymentOpsLogic.class, null, cmse);
		} catch (RemoteException e) {
			throw ApplicationException.getOne(com.garderen.as.server.logic.job.DeploymentOpsLogic.class, e);
		} finally {
			popContext();
		}
	}

	/**
	 * return a mini view of the job queue
	 */
	public JobQueueView getJobQueueView() throws ApplicationException {
		// Read-only queue snapshot delegated to DeploymentUtil.
		pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("getJobQueueView()");
		}
		try {
			return DeploymentUtil.getJobQueueView();
		} finally {
			popContext();
		}
	}

	/**
	 * Returns the queue view for a single instance id, delegated to DeploymentUtil.
	 */
	public JobQueueInstanceView getJobQueueInstanceView(String id) throws ApplicationException {
		pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("getJobQueueInstanceView()");
		}
		try {
			return DeploymentUtil.getJobQueueInstanceView(id);
		} finally {
			popContext();
		}
	}

	/**
	 * Passes this class as the origin so that validation errors raised by the checks above are
	 * attributed to it.
	 */
	private void throwValEx(String msg, Object[] args, IVgnErrorCode code,
			Throwable ex) throws ValidationException {
		DeploymentUtil.throwValEx(com.garderen.as.server.logic.job.DeploymentOpsLogic.class, msg, args, code,
				ex);
	}

	/**
	 * Stage name and id lookups, delegated to DeploymentUtil.
	 */
	public String getStageName(ObjectId stageId) throws ApplicationException {
		pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("getStageName(ObjectId stageId)");
			DebugUtil.logParam(log, "getStageName", "stageId", stageId);
		}
		try {
			return DeploymentUtil.getStageName(stageId);
		} finally {
			popContext();
		}
	}

	public ObjectId getStageId(String stageName) throws ApplicationException {
		pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("getStageId(String stageName)");
			DebugUtil.logParam(log, "getStageId", "stageName", stageName);
		}
		try {
			return DeploymentUtil.getStageId(stageName);
		} finally {
			popContext();
		}
	}

	/**
	 * Seed lookups from here down pass through to DeploymentUtil with null as their fourth
	 * argument and the caller's job definition last.
	 */
	public SiteSeed getSiteSeed(SiteRef siteId, ObjectId stageId, DeploymentJobDefinition jobDef)
			throws ApplicationException {
		pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("getSiteSeed(SiteRef siteId,ObjectId stageId)");
			DebugUtil.logParam(log, "getSiteSeed", "siteId", siteId);
			DebugUtil.logParam(log, "getSiteSeed", "stageId", stageId);
		}
		try {
			return DeploymentUtil.getSiteSeed(siteId, stageId, null, jobDef);
		} finally {
			popContext();
		}
	}

	public ChannelSeed getChannelSeed(ObjectId channelId, SiteRef siteId,
			ObjectId stageId, DeploymentJobDefinition jobDef) throws ApplicationException {
		pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("getChannelSeed(ObjectId channelId,SiteRef siteId,ObjectId stageId)");
			DebugUtil.logParam(log, "getChannelSeed", "channelId", channelId);
			DebugUtil.logParam(log, "getChannelSeed", "siteId", siteId);
			DebugUtil.logParam(log, "getChannelSeed", "stageId", stageId);
		}
		try {
			return DeploymentUtil.getChannelSeed(channelId, siteId, stageId, null, jobDef);
		} finally {
			popContext();
		}
	}

	public List<ChannelSeed> getChannelSeeds(ObjectId[] channelIds, SiteRef siteId,
			ObjectId stageId, DeploymentJobDefinition jobDef) throws ApplicationException {
		pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("getChannelSeeds(ObjectId[] channelIds,SiteRef siteId,ObjectId stageId)");
			DebugUtil.logParam(log, "getChannelSeeds", "channelIds", channelIds);
			DebugUtil.logParam(log, "getChannelSeeds", "siteId", siteId);
			DebugUtil.logParam(log, "getChannelSeeds", "stageId", stageId);
		}
		try {
			return DeploymentUtil.getChannelSeeds(channelIds, siteId, stageId, null, jobDef);
		} finally {
			popContext();
		}
	}

	public List<ChannelSeed> getTopChannelSeeds(SiteRef siteId, ObjectId stageId, DeploymentJobDefinition jobDef)
			throws ApplicationException {
		pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("getTopChannelSeeds(SiteRef siteId,ObjectId stageId)");
			DebugUtil.logParam(log, "getTopChannelSeeds", "siteId", siteId);
			DebugUtil.logParam(log, "getTopChannelSeeds", "stageId", stageId);
		}
		try {
			return DeploymentUtil.getTopChannelSeeds(siteId, stageId, null, jobDef);
		} finally {
			popContext();
		}
	}

	public List<ChannelSeed> getSubchannelSeeds(ObjectId channelId, SiteRef siteId,
			ObjectId stageId, DeploymentJobDefinition jobDef) throws ApplicationException {
		pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("getSubchannelSeeds(ObjectId channelId,SiteRef siteId,ObjectId stageId)");
			DebugUtil.logParam(log, "getSubchannelSeeds", "channelId", channelId);
			DebugUtil.logParam(log, "getSubchannelSeeds", "siteId", siteId);
			DebugUtil.logParam(log, "getSubchannelSeeds", "stageId", stageId);
		}
		try {
			return DeploymentUtil.getSubchannelSeeds(channelId, siteId, stageId, null, jobDef);
		} finally {
			popContext();
		}
	}

	public List<CISeed> getCISeedsWithParentChannel(ObjectId[] ciArray,
			SiteRef siteId, ObjectId stageId, DeploymentJobDefinition jobDef) throws ApplicationException {
		pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("getCISeedsWithParentChannel(ObjectId[] ciArray,SiteRef siteId,ObjectId stageId)");
			DebugUtil.logParam(log, "getCISeedsWithParentChannel", "ciArray", ciArray);
			DebugUtil.logParam(log, "getCISeedsWithParentChannel", "siteId", siteId);
			DebugUtil.logParam(log, "getCISeedsWithParentChannel", "stageId", stageId);
		}
		try {
			return DeploymentUtil.getCISeedsWithParentChannel(ciArray, siteId, stageId, null, jobDef);
		} finally {
			popContext();
		}
	}

	public List<CISeed> getCISeedsWithoutParentChannel(ObjectId[] ciArray,
			SiteRef siteId, ObjectId stageId, DeploymentJobDefinition jobDef) throws ApplicationException {
		pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("getCISeedsWithoutParentChannel(ObjectId[] ciArray,SiteRef siteId,ObjectId stageId)");
			DebugUtil.logParam(log, "getCISeedsWithoutParentChannel", "ciArray", ciArray);
			DebugUtil.logParam(log, "getCISeedsWithoutParentChannel", "siteId", siteId);
			DebugUtil.logParam(log, "getCISeedsWithoutParentChannel", "stageId", stageId);
		}
		try {
			return DeploymentUtil.getCISeedsWithoutParentChannel(ciArray, siteId, stageId, null, jobDef);
		} finally {
			popContext();
		}
	}

	public List<CISeed> getCISeedsForChannel(ObjectId channelId,
			SiteRef siteId, ObjectId stageId, DeploymentJobDefinition jobDef) throws ApplicationException {
		pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("getCISeedsForChannel(ObjectId channelId,SiteRef siteId,ObjectId stageId)");
			DebugUtil.logParam(log, "getCISeedsForChannel", "channelId", channelId);
			DebugUtil.logParam(log, "getCISeedsForChannel", "siteId", siteId);
			DebugUtil.logParam(log, "getCISeedsForChannel", "stageId", stageId);
		}
		try {
			return DeploymentUtil.getCISeedsForChannel(channelId, siteId, stageId, null, jobDef);
		} finally {
			popContext();
		}
	}

	/**
	 * Unlike the other seed lookups, this one passes no null argument to DeploymentUtil.
	 */
	public ArrayList getReferentSeeds(ObjectId referrerId, SiteRef siteId,
			ObjectId stageId, DeploymentJobDefinition jobDef) throws ApplicationException {
		pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("getReferentSeeds(ObjectId referrerId,SiteRef siteId,ObjectId stageId)");
			DebugUtil.logParam(log, "getReferentSeeds", "referrerId", referrerId);
			DebugUtil.logParam(log, "getReferentSeeds", "siteId", siteId);
			DebugUtil.logParam(log, "getReferentSeeds", "stageId", stageId);
		}
		try {
			return DeploymentUtil.getReferentSeeds(referrerId, siteId, stageId, jobDef);
		} finally {
			popContext();
		}
	}

	/**
	 * Published checks for a site, a channel and a single object, delegated to DeploymentUtil.
	 */
	public boolean isSitePublished(SiteRef siteId) throws ApplicationException {
		pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("isSitePublished(SiteRef siteId)");
			DebugUtil.logParam(log, "isSitePublished", "siteId", siteId);
		}
		try {
			return DeploymentUtil.isSitePublished(siteId);
		} finally {
			popContext();
		}
	}

	public boolean isChannelPublished(SiteRef siteId, ObjectId channelId)
			throws ApplicationException {
		pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("isChannelPublished(SiteRef siteId,ObjectId channelId)");
			DebugUtil.logParam(log, "isChannelPublished", "siteId", siteId);
			DebugUtil.logParam(log, "isChannelPublished", "channelId", channelId);
		}
		try {
			return DeploymentUtil.isChannelPublished(siteId, channelId);
		} finally {
			popContext();
		}
	}

	public boolean isPublished(ObjectId id) throws ApplicationException {
		pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("isPublished(ObjectId id)");
			DebugUtil.logParam(log, "isPublished", "id", id);
		}
		try {
			return DeploymentUtil.isPublished(id);
		} finally {
			popContext();
		}
	}

	/**
	 * Looks up a record source bundle by name through DeploymentUtil.
	 */
	public RecordSourceBundle getRecordSourceBundle(String name) throws ApplicationException {
		pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("getRecordSourceBundle(String name)");
			DebugUtil.logParam(log, "getRecordSourceBundle", "name", name);
		}
		try {
			return DeploymentUtil.getRecordSourceBundle(name);
		} finally {
			popContext();
		}
	}

	public boolean isRecordSourceChangePending() throws ApplicationException {
		pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("isRecordSourceChangePending()");
		}
		try {
			return DeploymentUtil.isRecordSourceChangePending();
		} finally {
			popContext();
		}
	}

	public PublishedCtItem[] getPublishedCTsForSite(ObjectId siteId) throws ApplicationException {
		pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("getPublishedCTsForSite(ObjectId siteId)");
			DebugUtil.logParam(log, "getPublishedCTsForSite", "siteId", siteId);
		}
		try {
			return DeploymentUtil.getPublishedCTsForSite(siteId);
		} finally {
			popContext();
		}
	}

	/**
	 * The result of isEscalatable is discarded, so only an exception it raises reaches the caller,
	 * converted by exception(e); unlike escalateJob, no rollback flag is set.
	 */
	public void validateEscalateJob(ObjectId jobId) throws AuthorizationException, ApplicationException, ValidationException {
		pushContext(getLoggingContext());
		try {
			DeploymentUtil.isEscalatable(jobId, true);
		} catch (Exception e) {
			throw exception(e);
		}
		finally {
			popContext();
		}
	}
	
	/**
	 * Escalation changes state, so any failure flags the transaction for rollback before the
	 * converted exception is thrown.
	 */
	public boolean escalateJob(
			ObjectId jobId) throws AuthorizationException, ApplicationException, ValidationException {
		pushContext(getLoggingContext());
		try {
			return DeploymentUtil.escalateJob(jobId);
		} catch (Exception e) {
			enableInTransactionRollbackOnlyMode();
			throw exception(e);
		} finally {
			popContext();
		}
	}
	

	/**
	 * There is no catch here, so authorization, application and validation errors from
	 * DeploymentUtil reach the caller unchanged.
	 */
	public void validateSitePublish( String user, SiteRef siteRef) throws AuthorizationException, ApplicationException, ValidationException {
		pushContext(getLoggingContext());
		try {
			DeploymentUtil.validateSitePublish(user, siteRef);
		} 
		finally {
			popContext();
		}
	}
	

}
