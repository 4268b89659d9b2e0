/*
 * Static entry points for workflow requests on deployment jobs: execute on a stage, cancel,
 * complete, release, and create and launch automatic publish or unpublish jobs. Ids arrive as
 * strings, and a Job is loaded through DeploymentUtil only where job state is needed. The real
 * operation goes to an IDeploymentOps bean, which is obtained again on every call. Results come
 * back as strings: an empty string means success, and executeJob can also return a short code or a
 * localized message. Stage choice runs through getTargetStageName, which compares the site's stage
 * names, in list order, with the StageInfo entries for stages the job has already visited.
 */
package com.garderen.as.server.logic.job;

import com.garderen.as.client.common.ApprovalPolicy;
import com.garderen.as.client.common.ContentInstancePattern;
import com.garderen.as.client.common.ContentPattern;
import com.garderen.as.client.common.DeploymentClient;
import com.garderen.as.client.common.DeploymentJobDefinition;
import com.garderen.as.client.common.JobConst;
import com.garderen.as.client.common.JobType;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.ejb.IDeploymentOps;
import com.garderen.as.client.ejb.IDeploymentOpsLocal;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.OpsFactory;
import com.garderen.as.client.javabean.Site;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.StageInfo;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.ejb.EJB;

/**
 * this class processes WFEngine request for jobs operations
 */
public class WfDeploymentClient {
    private static final ContextLogger logger = LoggingManager.getContextLogger(
            WfDeploymentClient.class);
    
    /**
     * Returned on success. cancelJob and completeJob also return it when the job does not exist,
     * so that case does not look like an error to the workflow.
     */
    private static final String SUCCESS = "";
    /**
     * Prefixes for debug text, built from JobMgmtConst.JM; they only affect log output.
     */
    private static final String DEPLOYMENT_EXCEPTION =
            JobMgmtConst.JM + "EXCEPTION: ";
    private static final String DEPLOYMENT_INFO = JobMgmtConst.JM +
                                                  "INFO: ";

    /**
     * executes a job on a stage
     * @param jobIdStr job id
     * @param stageName the stage name -
     * if null or empty then proceed through stages in order
     * if not null, stage name must exist for site and not already
     * be completed by the job
     * @return error type or message, or "" on success
     */
    public static String executeJob(String jobIdStr, String stageName)
            throws ApplicationException, ValidationException, RemoteException {
        ObjectId jobId = new ObjectId(jobIdStr);
        Job job = DeploymentUtil.findJob(jobId);
        // A missing job yields the fixed code "JobNotFound", whereas a job that cannot run yields
        // localized prose.
        if (null == job) {
            MsgObject msg = ServerLogicJobMsg.getMsgObject(ServerLogicJobMsg.
                    ERR_JOB_NOT_FOUND, jobId);
            if (logger.isInfoEnabled()) {
                logger.info(msg);
            }
            return "JobNotFound";
        }
        // Only jobs whose isExecutable returns true go on; otherwise the localized message text
        // itself is returned.
        if (!job.isExecutable()) {
            MsgObject msg = ServerLogicJobMsg.getMsgObject(
                    ServerLogicJobMsg.
                    ERR_INVALID_JOB_STATE_NOT_EXECUTED,
                    jobId.toString(), job.getName());
            if (logger.isInfoEnabled()) {
                logger.info(msg);
            }
            return msg.localize();
        }
        // Element 0 holds an error code or null and element 1 holds the stage to run. On a normal
        // return exactly one of them is set. An explicit stage the site does not have, or a site
        // with no stages, throws instead of returning a code.
        String[] nextStage = getTargetStageName(job, stageName);
        String exception = nextStage[0];
        if (null != exception) {
            // "NoMoreStages" is an expected end state, so only other codes are logged; every code,
            // including "NoMoreStages", is still returned.
            if (!"NoMoreStages".equals(exception)) {
                if (logger.isInfoEnabled()) {
                    MsgObject msg = ServerLogicJobMsg.getMsgObject(
                    		ServerLogicJobMsg.ERR_OBTAINING_TARGET_STAGE,
                            exception);
                    logger.info(msg);
                }
            }
            return exception;
        }
        // Reached only with a resolved stage name, so the bean never receives a null stage from
        // this path.
        getDeploymentOps().executeJob(jobId, nextStage[1]);
        return SUCCESS;
    }

    /**
     * cancel the job,
     * @param jobIdStr job id
     */
    public static String cancelJob(String jobIdStr) throws
            ApplicationException, ValidationException, RemoteException {
        ObjectId jobId = new ObjectId(jobIdStr);
        Job job = DeploymentUtil.findJob(jobId);
        // A job that is already gone counts as cancelled and returns success without contacting
        // the bean.
        if (null == job) {
            MsgObject msg = ServerLogicJobMsg.
                    getMsgObject(ServerLogicJobMsg.ERR_JOB_NOT_FOUND, jobIdStr);
            if (logger.isInfoEnabled()) {
                logger.info(msg);
            }
            return SUCCESS;
        }
        // The job is cancelled before the workflow is signalled, so if cancel throws, no
        // completion signal is sent.
        job.cancel();
        getDeploymentOps().signalWorkflowComplete(job.getId());
        return SUCCESS;
    }

    /**
     * undo a job
     * @param jobIdStr job id
     * @param stageId
     */
    public static String undoJob(String jobIdStr, String stageId) throws
            ApplicationException, RemoteException {
        return SUCCESS;
    }

    /**
     * release a job
     * @param jobIdStr job id
     */
    public static String releaseJob(String jobIdStr) throws
            ApplicationException, RemoteException {
        // releaseJobs takes a batch, so the single id is wrapped in a one-element array; the job
        // is not looked up here first.
        ObjectId[] jobId = {new ObjectId(jobIdStr)};
        getDeploymentOps().releaseJobs(jobId);
        return SUCCESS;
    }

    /**
     * release jobs related to a site if they can be released
     * @param siteIdStr site id
     * @param ageInMinutes
     */
    public static String releaseSiteJobs(String siteIdStr, int ageInMinutes)
            throws
            ApplicationException, RemoteException {
        // Site id and age go straight to the bean without any lookup or check here.
        getDeploymentOps().releaseSiteJobs(siteIdStr, ageInMinutes);
        return SUCCESS;
    }

    /**
     * mark the job completed once the workflow confirms it is completed
     * @param jobIdStr job id
     */
    public static String completeJob(String jobIdStr) throws
            ApplicationException, ValidationException, RemoteException {
        ObjectId jobId = new ObjectId(jobIdStr);
        Job job = DeploymentUtil.findJob(jobId);
        // As in cancelJob, a missing job returns success without signalling.
        if (null == job) {
            MsgObject msg = ServerLogicJobMsg.
                    getMsgObject(ServerLogicJobMsg.ERR_JOB_NOT_FOUND, jobIdStr);
            if (logger.isInfoEnabled()) {
                logger.info(msg);
            }
            return SUCCESS;
        }
        // The job is marked complete before the workflow is signalled, so a failure in complete()
        // means no signal is sent.
        job.complete();
        getDeploymentOps().signalWorkflowComplete(job.getId());
        return SUCCESS;
    }

    /**
     * launch publish or unpublish job programatically
     * @param siteName
     * @param action publish or unpublish
     * @param content ObjectIds of CI to be published/unpublished
     * @param inputs Map of deploymentId/channelId(Strings)
     */
    public static String autoJob(String siteName, String action,
                                 ArrayList content, Map inputs)
            throws
            ApplicationException, ValidationException, AuthorizationException,
            RemoteException {

        // Job Naming
        String jobName = "AutoJob_" + siteName + "" +
                         System.currentTimeMillis();
        // The job name joins the site name and the current millisecond count with no separator
        // between them. Any action other than UNPUBLISH, compared case-insensitively and including
        // null, becomes a PUBLISH job.
        JobType type =
                "UNPUBLISH".equalsIgnoreCase(action) ? JobType.UNPUBLISH :
                JobType.PUBLISH;

        // Job content and properties
        DeploymentJobDefinition jobDef = new DeploymentJobDefinition(
                jobName, type);
        // Every auto job records the same fixed requestor.
        jobDef.setRequestor("autoDeploymentJob");

        // Every element of content must be an ObjectId; toArray into an ObjectId array throws
        // ArrayStoreException for any other type.
        ObjectId[] ciId = (ObjectId[]) (ObjectId[]) content.toArray(new
                ObjectId[content.size()]);
        jobDef.setContentPattern(new ContentInstancePattern(ciId),
                                 false);

        // The site is resolved by name here, and again later through Site.findByName on the
        // custom-policy path.
        String siteIdString = DeploymentUtil.getSiteIdFromName(siteName);
        SiteRef siteId = new SiteRef(siteIdString);
        // The custom path applies only to PUBLISH jobs on sites whose publish policy is custom;
        // UNPUBLISH jobs always take the single-job path.
        if (DeploymentUtil.getPublishPolicy(siteId).isCustom() && type.equals(JobType.PUBLISH)) {
            ApprovalPolicy policy = jobDef.getContentPattern().getApprovalPolicy();
            // A pattern without a policy gets a new ApprovalPolicy. The site's unapproved-content
            // policy name is mapped to its numeric value through JobConst, and the policy is set
            // back on the definition.
            if (null == policy) {
                policy = new ApprovalPolicy();
            }
            Site site = Site.findByName(siteName);
            String unapprovedDescendentActionPolicyName = site.getUnapprovedContentPolicy();
            int unapprovedDescendentActionPolicy = JobConst.getPolicyFromName(unapprovedDescendentActionPolicyName);
            policy
                    .setUnapprovedDescendentAction(unapprovedDescendentActionPolicy);
            policy.setUseCustomEligibilities(true);
            ContentPattern cp = jobDef.getContentPattern();
            cp.setApprovalPolicy(policy);

            jobDef.setContentPattern(cp, false);

            // One job is created and launched for each site stage name, in list order, each
            // through a stage-bound DeploymentClient with the same definition and inputs. An
            // exception partway through leaves the jobs for earlier stages already launched.
            List stageNamesList = DeploymentUtil.getSiteStageNames(siteIdString);
            Iterator i = stageNamesList.iterator();

            while (i.hasNext()) {
                String stageName = (String) i.next();
                ObjectId stageId  = DeploymentUtil.getStageId(stageName);
                DeploymentClient dc = new DeploymentClient(siteId, stageId);
                ObjectId jobId = dc.createJob(jobDef);
                dc.launchJob(jobId, inputs);
            }
        } else {
            // Without a custom policy, one job is created for the whole site with no stage
            // binding.
            DeploymentClient dc = new DeploymentClient(siteId);

            // Create and launch job
            ObjectId jobId = dc.createJob(jobDef);
            dc.launchJob(jobId, inputs);
        }
        return SUCCESS;
    }

    /**
     * @param job
     * @param targetStageName
     * @return [0] = error code or null;
     * otherwise [1] = targetStageName
     */
    private static String[] getTargetStageName(Job job, String targetStageName)
            throws
            ApplicationException, ValidationException {
        String[] result = new String[2];
        // A blank or whitespace-only name is treated like null and means "run the next stage".
        if (null != targetStageName &&
            targetStageName.trim().length() == 0) {
            targetStageName = null;
        }
        ObjectId jobId = job.getId();
        String siteIdStr = job.getSiteId();
        // A stage-bound job can run only on its own stage. For example, a job bound to "s1" asked
        // for "s2" gets "StageNotApplicable". Asked for null or "s1", it runs "s1", or gets
        // "NoMoreStages" if "s1" is already in its visited list.
        if (job.isStageSpecific()) {
            String jobStage = DeploymentUtil.getStageName(job.getStageId());

            if (null != targetStageName && !targetStageName.equals(jobStage)) {
                Object[] args = {job.getName(),
                		DeploymentUtil.getStageName(job.getStageId()),
                        targetStageName};
                MsgObject msg = ServerLogicJobMsg.getMsgObject(ServerLogicJobMsg.
                        ERR_JOB_STAGE_SPECIFIC_MISMATCH, args);
                if (logger.isWarnEnabled()) {
                    logger.warn(msg);
                }
                result[0] = "StageNotApplicable";
            } else {
                if (!bStageInVisitedList(jobStage,
                                         DeploymentUtil.getStagesVisitedByJob(
                                                 jobId))) {
                    result[1] = jobStage;
                } else {
                    result[0] = "NoMoreStages";
                }
            }
        } else {
            // With no target given, the job runs the first site stage it has not visited yet.
            if (null == targetStageName) {
                if (logger.isDebugEnabled()) {
                    logger.debug(DEPLOYMENT_INFO + " computing target stage... ");
                }
                ArrayList visitedStageList = DeploymentUtil.
                                             getStagesVisitedByJob(jobId);
                result[1] = getNextSiteStage(siteIdStr, visitedStageList);
                if (null == result[1]) {
                    result[0] = "NoMoreStages";
                    if (logger.isDebugEnabled()) {
                        logger.debug(DEPLOYMENT_INFO +
                                     " job has already done all stages ");
                    }
                }
            } else {
                if (logger.isDebugEnabled()) {
                    logger.debug(DEPLOYMENT_INFO +
                                 " verifying target stage " + targetStageName);
                }
                // An explicit target must be one of the site's stages, otherwise an
                // ApplicationException is thrown; a target the job has already visited returns
                // "StageAlreadyComplete" instead.
                checkSiteStage(siteIdStr, targetStageName);
                if (DeploymentUtil.bJobVisitedStage(jobId, targetStageName)) {
                    result[0] = "StageAlreadyComplete";
                    if (logger.isDebugEnabled()) {
                        logger.debug(DEPLOYMENT_EXCEPTION +
                                     " job already did stage " +
                                     targetStageName);
                    }
                } else {
                    result[1] = targetStageName;
                }
            }
        }
        if (logger.isDebugEnabled()) {
            logger.debug(DEPLOYMENT_INFO + " target stage=" + result[1]);
        }
        return result;
    }

    /**
     * Returns the first site stage name, in list order, that has no StageInfo with the same name
     * in visitedStageList, or null when every stage is done. Throws if the site has no stages.
     */
    private static String getNextSiteStage(String siteIdStr,
                                           ArrayList visitedStageList) throws
            ApplicationException, ValidationException {
        ArrayList ssadList = DeploymentUtil.getSiteStageNames(siteIdStr);
        int numSiteStages = ssadList.size();
        int numVisitedStages = visitedStageList.size();
        if (numSiteStages > 0) {
            if (numVisitedStages == 0) {
                return (String) ssadList.get(0);
            }
            // Equal counts are taken to mean every stage is done, without comparing names; for
            // example, 3 site stages and 3 visited entries return null.
            if (numVisitedStages == numSiteStages) {
                return null;
            }
            // Example: site stages [a, b, c] with visited [a] return b, and with visited [a, c]
            // they also return b.
            for (int i = 0; i < numSiteStages; i++) {
                String stageName = (String) ssadList.get(i);
                if (!bStageInVisitedList(stageName, visitedStageList)) {
                    return stageName;
                }
            }
            // Reached only when the counts differ yet every site stage appears in the visited
            // list, for example site [a, b] with visited [a, b, x].
            MsgObject mo = ServerLogicJobMsg.getMsgObject(ServerLogicJobMsg.
                    STAGE_NAME_INVALID);
            throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER,
                                              WfDeploymentClient.class, mo);
        }
        // An empty site stage list throws regardless of what the job has visited.
        MsgObject mo = ServerLogicJobMsg.getMsgObject(ServerLogicJobMsg.
                NO_STAGES_FOUND);
        throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER,
                                          WfDeploymentClient.class, mo);
    }

    /**
     * Every element of list must be a StageInfo. Names are matched exactly and case-sensitively,
     * and stageName must be non-null because equals is called on it.
     */
    private static boolean bStageInVisitedList(String stageName,
                                               ArrayList list) {
        for (int j = 0; j < list.size(); j++) {
            StageInfo si = (StageInfo) list.get(j);
            if (stageName.equals(si.getName())) {
                return true;
            }
        }
        return false;
    }

    private static void checkSiteStage(String siteId, String stageName) throws
            ApplicationException {
        ArrayList ssadList = DeploymentUtil.getSiteStageNames(siteId);
        int numStages = ssadList.size();
        // Checked before the name search so that an empty list reports NO_STAGES_FOUND rather than
        // STAGE_NAME_INVALID.
        if (numStages == 0) {
            MsgObject mo = ServerLogicJobMsg.getMsgObject(ServerLogicJobMsg.
                    NO_STAGES_FOUND);
            throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER,
                                              WfDeploymentClient.class, mo);
        }
        for (int i = 0; i < numStages; i++) {
            // Exact, case-sensitive match against each site stage name; the first match returns
            // without error.
            if (stageName.equals((String) ssadList.get(i))) {
                return;
            }
        }
        MsgObject mo = ServerLogicJobMsg.getMsgObject(ServerLogicJobMsg.
                STAGE_NAME_INVALID);
        throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER,
                                          WfDeploymentClient.class, mo);
    }

    /**
     * Obtains a connection to the deploymentops bean.
     */
    private static IDeploymentOps getDeploymentOps() throws
            ApplicationException {
        // A new helper is built on every call, so no bean reference is kept between calls.
        return new DeploymentOpsBeanHelper().getBean();
    }

    /**
     * Class that helps in obtaining ejb connections.
     */
    private static class DeploymentOpsBeanHelper {
        /**
         * Read as-is by getBean; a null value makes getBean fall back to OpsFactory.
         */
        @EJB private IDeploymentOpsLocal _opsLocal;

        public IDeploymentOps getBean() throws ApplicationException {
            // Prefers the local bean when it is set; otherwise OpsFactory supplies an
            // IDeploymentOps, whose failures surface as ApplicationException.
            return (null != _opsLocal) ? _opsLocal : (IDeploymentOps) OpsFactory
                    .create(IDeploymentOps.class);
        }
    }
}
