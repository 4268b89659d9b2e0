/*
 * Turns string-keyed workflow requests into deployment job operations: running a job at a stage,
 * cancelling, completing and releasing jobs, and creating automatic publish or unpublish jobs for
 * a site. Public methods return the empty SUCCESS string when they finish, or a short status word
 * or localized message for expected outcomes, and throw for real failures. executeJob picks its
 * stage through getTargetStageName. That method compares the site's ordered stage names with the
 * StageInfo list of stages the job has visited, using getNextSiteStage, bStageInVisitedList and
 * checkSiteStage. Remote work goes through an IDeploymentOps fetched from OpsFactory on each call.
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

public class WfDeploymentClient
{
   /**
    * Returns "JobNotFound" for an unknown id, the localized message when the job is not
    * executable, or the status word from getTargetStageName. Only when no status word is set does
    * it execute the job at the chosen stage and return SUCCESS.
    */
   public static String executeJob(String jobIdString, String targetStage) throws ApplicationException, ValidationException, RemoteException
   {
      ObjectId id = new ObjectId(jobIdString);
      // find if job exists
      Job job = DeploymentUtil.findJob(id);
      if (job == null) {
         MsgObject logMsg = ServerLogicJobMsg.getMsgObject("7", id);
         if (logger.isInfoEnabled()) logger.info(logMsg);
         return "JobNotFound";
      }
      // validate
      if (!job.isExecutable()) {
         MsgObject logMsg = ServerLogicJobMsg.getMsgObject("76", id.toString(), job.getName());
         if (logger.isInfoEnabled()) logger.info(logMsg);
         return logMsg.localize();
      }
      
      // Element 0 holds a status word and element 1 holds a stage name. Exactly one of them is
      // non-null unless the stage lookup throws.
      String[] targetStageInfo = getTargetStageName(job, targetStage);
      String message = targetStageInfo[0];
      if (message != null) {
         // "NoMoreStages" is an ordinary end state, so it goes back to the caller without an info
         // log entry.
         if (!"NoMoreStages".equals(message) && logger.isInfoEnabled()) {
            MsgObject logMsg = ServerLogicJobMsg.getMsgObject("8", message);
            logger.info(logMsg);
         }
         return message;
      }
         
      getDeploymentOps().executeJob(id, targetStageInfo[1]); // execute job
  
      return SUCCESS;
   }
   
   /**
    * An unknown id counts as success, so repeated cancels are harmless. The job is cancelled
    * before the workflow is signalled complete.
    */
   public static String cancelJob(String jobIdString) throws ApplicationException, ValidationException, RemoteException
   {
      ObjectId id = new ObjectId(jobIdString);
      // find if job exists
      Job job = DeploymentUtil.findJob(id);
      if (job == null) {
         MsgObject logMsg = ServerLogicJobMsg.getMsgObject("7", jobIdString);
         if (logger.isInfoEnabled()) logger.info(logMsg);
         return SUCCESS;
      }
      
      job.cancel();
      getDeploymentOps().signalWorkflowComplete(job.getId());
      
      return SUCCESS;
   }
   
   public static String undoJob(String jobIdString, String targetStageName) throws ApplicationException, RemoteException
   {
      return SUCCESS;
   }
   
   public static String releaseJob(String jobIdString) throws ApplicationException, RemoteException
   {
      // The remote call takes an array, so the single id is wrapped in a one-element array.
      ObjectId id[] = { new ObjectId(jobIdString) };
      getDeploymentOps().releaseJobs(id);
      return SUCCESS;
   }
   
   public static String releaseSiteJobs(String siteIdString, int minutes) throws ApplicationException, RemoteException
   {
      getDeploymentOps().releaseSiteJobs(siteIdString, minutes);
      return SUCCESS;
   }
   
   /**
    * Follows the same pattern as cancelJob: a missing job still returns SUCCESS, and the state
    * change comes before the completion signal.
    */
   public static String completeJob(String jobIdString) throws ApplicationException, ValidationException, RemoteException
   {
      ObjectId id = new ObjectId(jobIdString);
      // find if job exists
      Job job = DeploymentUtil.findJob(id);
      if (job == null) {
         MsgObject logMsg = ServerLogicJobMsg.getMsgObject("7", jobIdString);
         if (logger.isInfoEnabled()) logger.info(logMsg);
         return SUCCESS;
      }
      
      job.complete();
      getDeploymentOps().signalWorkflowComplete(job.getId());
      
      return SUCCESS;
   }

   public static String autoJob(String siteName, String actionType, ArrayList ciObjectIdList, Map jobInput) 
         throws ApplicationException, ValidationException, AuthorizationException, RemoteException
   {
      // The name is "AutoJob_" plus the site name plus the current milliseconds, with no
      // separator. Site "News" gives "AutoJob_News" followed by the millisecond digits.
      String jobName = "AutoJob_" + siteName + "" + System.currentTimeMillis();
      // The match ignores case and anything else maps to PUBLISH: "unpublish" gives UNPUBLISH,
      // while "delete" or null gives PUBLISH.
      JobType jobType = "UNPUBLISH".equalsIgnoreCase(actionType) ? JobType.UNPUBLISH : JobType.PUBLISH;
      DeploymentJobDefinition jobDef = new DeploymentJobDefinition(jobName, jobType);
      
      jobDef.setRequestor("autoDeploymentJob");

      // Every list element must be an ObjectId, otherwise toArray throws ArrayStoreException.
      ObjectId[] ciId = (ObjectId[])ciObjectIdList.toArray(new ObjectId[ciObjectIdList.size()]);
      jobDef.setContentPattern(new ContentInstancePattern(ciId), false);

      String siteIdString = DeploymentUtil.getSiteIdFromName(siteName);
      SiteRef site = new SiteRef(siteIdString);

      // If the site's publish policy is Custom and the job type is PUBLISH, a job is created and launched for each stage;
      // otherwise a single job is created and launched for the site.
      if (DeploymentUtil.getPublishPolicy(site).isCustom() && jobType.equals(JobType.PUBLISH))
      {
         ApprovalPolicy approvalPolicy = jobDef.getContentPattern().getApprovalPolicy();

         // The content pattern may carry no approval policy yet, so a default one is created and
         // then filled in from the site.
         if (approvalPolicy == null)
         {
            approvalPolicy = new ApprovalPolicy();
         }
         // get site to determine which unapproved content policy to use
         Site siteJB = Site.findByName(siteName);

         String unapprovedDescendentActionPolicyName = siteJB.getUnapprovedContentPolicy();
         int unapprovedDescendentActionPolicy = JobConst.getPolicyFromName(unapprovedDescendentActionPolicyName);

         approvalPolicy.setUnapprovedDescendentAction(unapprovedDescendentActionPolicy);
         approvalPolicy.setUseCustomEligibilities(true);

         ContentPattern cp = jobDef.getContentPattern();
         cp.setApprovalPolicy(approvalPolicy);
         // The pattern is set back on the definition after its policy is changed so that the
         // definition holds the updated policy.
         jobDef.setContentPattern(cp , false);

         // The one definition is reused to create and launch a job for each stage in the site's
         // order. If one stage fails, the jobs already launched for earlier stages stay launched.
         List stageNamesList = DeploymentUtil.getSiteStageNames(siteIdString);
         for (Iterator<String> i = stageNamesList.iterator(); i.hasNext();) {
            String stageName = i.next();
            ObjectId stageId = DeploymentUtil.getStageId(stageName);
            DeploymentClient dc = new DeploymentClient(site, stageId);
            ObjectId jobId = dc.createJob(jobDef);
            dc.launchJob(jobId, jobInput);
         }
      }
      else
      {
         // Without the per-stage policy, one client scoped only to the site creates and launches a
         // single job.
         DeploymentClient dc = new DeploymentClient(site);
         ObjectId jobId = dc.createJob(jobDef);
         dc.launchJob(jobId, jobInput);
      }

      return SUCCESS;
   }
   
   // returns null stage name if job is complete; result[0] holds the reason when the job cannot move to the given stage
   private static String[] getTargetStageName(Job job, String targetStageName) throws ApplicationException, ValidationException
   {
      String[] result = new String[2];
      // A blank or whitespace-only target is treated like null, meaning the next stage is
      // computed.
      if (targetStageName != null && targetStageName.trim().length() == 0) targetStageName = null;
      ObjectId jobId = job.getId();
      String siteIdStr = job.getSiteId();
      // A stage-specific job can run only at its own stage, and only once. Naming any other stage
      // gives "StageNotApplicable".
      if (job.isStageSpecific())
      {
         String jobStage = DeploymentUtil.getStageName(job.getStageId());;
         if (targetStageName != null && !targetStageName.equals(jobStage))
         {
            Object[] args = { job.getName(), DeploymentUtil.getStageName(job.getStageId()), targetStageName };
            MsgObject logMsg = ServerLogicJobMsg.getMsgObject("89", args);
            if (logger.isWarnEnabled()) logger.warn(logMsg);

            result[0] = "StageNotApplicable";
         }
         else
         {
            if (!bStageInVisitedList(jobStage, DeploymentUtil.getStagesVisitedByJob(jobId)))
            {
               result[1] = jobStage;
            }
            else {
               result[0] = "NoMoreStages";
            }          
         }
      }
      else
      {
         // With no target given, the next stage is the first site stage the job has not visited.
         if (targetStageName == null)
         {
            if (logger.isDebugEnabled()) logger.debug(DEPLOYMENT_INFO + " computing target stage... ");
            ArrayList visitedStageList = DeploymentUtil.getStagesVisitedByJob(jobId);
            result[1] = getNextSiteStage(siteIdStr, visitedStageList);
            if (result[1] == null)
            {
               result[0] = "NoMoreStages";
               if (logger.isDebugEnabled()) logger.debug(DEPLOYMENT_INFO + " job has already done all stages ");
            }
         }
         else
         {
            if (logger.isDebugEnabled()) logger.debug(DEPLOYMENT_INFO + " verifying target stage " + targetStageName);
            // make sure that the targetStage is a member of the site's stages
            checkSiteStage(siteIdStr, targetStageName);
            // A stage the job already visited is reported as "StageAlreadyComplete" rather than
            // run again.
            if (DeploymentUtil.bJobVisitedStage(jobId, targetStageName))
            {
               result[0] = "StageAlreadyComplete";
               if (logger.isDebugEnabled()) logger.debug(DEPLOYMENT_EXCEPTION + " job already did stage " + targetStageName);
            }
            else
            {
               result[1] = targetStageName;
            }
         }
      }
      if (logger.isDebugEnabled()) logger.debug(DEPLOYMENT_INFO + " target stage=" + result[1]);
      return result;
   }
   
   // return null if all stages are done
   private static String getNextSiteStage(String siteIdStr, ArrayList visitedStageList) throws ApplicationException, ValidationException
   {
      // Stage names come back in site order. With stages [A,B,C], no visits gives A, visits [A]
      // gives B, and three visits gives null. Equal counts are taken to mean every stage is done.
      ArrayList ssadList = DeploymentUtil.getSiteStageNames(siteIdStr);
      int numSiteStages = ssadList.size();
      int numVisitedStages = visitedStageList.size();
      MsgObject mo = null;
      if (numSiteStages > 0)
      {
         if (numVisitedStages == 0) {
            // make next stage stages[0]
            return (String) ssadList.get(0);
         }
         if (numVisitedStages == numSiteStages) {
            // no more stages to process
            return null;
         }
         // With counts unequal, the scan returns the first site stage missing from the visited
         // list. If none is missing, because the visited list names stages outside the site, an
         // INVALID_PARAMETER exception follows.
         for (int i = 0; i < numSiteStages; i++)
         {
            String stageName = (String) ssadList.get(i);
            if (!bStageInVisitedList(stageName, visitedStageList)) return stageName;
         }
         mo = ServerLogicJobMsg.getMsgObject("34");
         throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, WfDeploymentClient.class, mo);
      }
      // A site with no stages is an INVALID_PARAMETER error, not "no more stages".
      mo = ServerLogicJobMsg.getMsgObject("35");
      throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, WfDeploymentClient.class, mo);
   }
   
   /**
    * Matches by exact name against StageInfo entries. Any other element type causes a
    * ClassCastException.
    */
   private static boolean bStageInVisitedList(String stageName, ArrayList list)
   {
      for (int j = 0; j < list.size(); j++)
      {
         StageInfo si = (StageInfo) list.get(j);
         if (stageName.equals(si.getName())) return true;
      }
      return false;
   }
   
   /**
    * Passes silently when the name is one of the site's stages. It throws INVALID_PARAMETER when
    * the site has no stages or the name is absent, and the match is case-sensitive.
    */
   private static void checkSiteStage(String siteId, String stageName) throws ApplicationException
   {
      ArrayList ssadList = DeploymentUtil.getSiteStageNames(siteId);
      int numStages = ssadList.size();
      MsgObject mo = null;
      if (numStages == 0)
      {
         mo = ServerLogicJobMsg.getMsgObject("35");
         throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, WfDeploymentClient.class, mo);
      }
      for (int i = 0; i < numStages; i++)
      {
         if (stageName.equals((String) ssadList.get(i))) return;
      }
      mo = ServerLogicJobMsg.getMsgObject("34");
      throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, WfDeploymentClient.class, mo);
   }   
   
   private static IDeploymentOps getDeploymentOps() throws ApplicationException
   {
      // A fresh operations object is requested on every call; none is cached in this class.
      return (IDeploymentOps) OpsFactory.create(IDeploymentOps.class);
   }
   
   private static final ContextLogger logger = LoggingManager.getContextLogger(WfDeploymentClient.class);
   /**
    * Success is signalled by the empty string, so callers treat any non-empty result as a status
    * word or message.
    */
   private static final String SUCCESS = "";
   private static final String DEPLOYMENT_EXCEPTION = JobMgmtConst.JM + "EXCEPTION: ";
   private static final String DEPLOYMENT_INFO = JobMgmtConst.JM + "INFO: ";
   
}
