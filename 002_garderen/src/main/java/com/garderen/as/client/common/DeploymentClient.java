package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.ejb.IDeploymentOps;
import com.garderen.as.client.ejb.IDeploymentOpsLocal;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Authorization;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.OpsFactory;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.server.common.auth.ServerCommonAuthMsg;
import com.garderen.as.server.logic.job.ServerLogicJobMsg;
import com.garderen.as.server.logic.repository.CapabilityLogic;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.EndpointJobStatus;
import com.garderen.cms.client.common.JobResourceInfo;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.StageInfo;
import com.garderen.cms.client.ejb.IEpOps;
import com.garderen.cms.client.ejb.IEpOpsLocal;
import com.garderen.cms.client.ejb.IEpOpsRemote;
import com.garderen.cms.client.ejb.IProcessDataInfo;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.ArrayUtil;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalArgumentException;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import javax.ejb.EJB;
import javax.ejb.EJBException;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * DeploymentClient is a software interface API that allows developers
 * to create, launch and query jobs.
 */

public class DeploymentClient implements Serializable
{
    private static final ContextLogger logger = LoggingManager.getContextLogger(DeploymentClient.class);

	private SiteRef		mSiteRef=null;
	private ObjectId	mStageId=null;
	private static String DC="DEPLOYMENT_CLIENT: ";
	/**
	 * Public and mutable, so changing these affects every caller of waitForJob that passes
	 * non-positive values.
	 */
	public static int DEFAULT_WAIT_RETRY=30;
	public static int DEFAULT_WAIT_SLEEP=2;
	/**
	 * In minutes; used only when gcObsoleteDeploymentVersions is called with zero.
	 */
	public static int DEFAULT_OBSOLETE_SNAPSHOT_AGE=1;	// 1 min
	
	/** Constuct a Deployment client on a Site Reference */
	public DeploymentClient(SiteRef siteRef)
	{
		if (siteRef == null)
		{
			throw new IllegalArgumentException("the siteRef argument is null");
		}
		// Any authorization or lookup failure is rethrown as an unchecked argument exception.
		try
		{
			validateAuthorization(siteRef);
		}
		catch (Exception e)
		{
            MsgObject mo = ClientCommonMsg.getMsgObject("135");

			throw new VgnIllegalArgumentException(mo, e);
		}
		mSiteRef = siteRef;
	}
	
	/** Construct a Deployment client for a site that already has a known deployment job */
	public DeploymentClient(ObjectId jobId)
	{
		// A null jobId, or one with no job data, falls through to the exception at the end.
		if (jobId != null)
		{
			try
			{
		        IPagingList list = getJobData(new ObjectId[] {jobId});
       	
		        if (list.size() != 0)
		        {
		        	JobData jobData = (JobData)list.get(0);
       	
		        	mSiteRef = new SiteRef(jobData.getSiteId());
		        	mStageId = jobData.getStageId();
       	
		        	// Fields are set before the check; if it fails the exception below is thrown
		        	// and the object is never returned.
		        	validateAuthorization(mSiteRef);
       	
		        	// successfully created the client
		        	if (logger.isDebugEnabled())
		        		logger.debug(DC+" constructed from jobId. Site being used="+mSiteRef.getId());
       	
		        	// Returning here is what skips the unconditional throw below.
		        	return;
		        }
			}
			
			catch(Exception ex)
			{
				throw new IllegalArgumentException("Could not create DeploymentClient from JobId " + jobId +
						". Encountered an exception: " +
						ex.toString());
			}
		}
		
		throw new IllegalArgumentException("Could not create DeploymentClient from jobId " + jobId +
				".  The jobId could not be used to determine the Site for the DeploymentClient");
	}
	
	/**
	 * Unlike the SiteRef-only constructor, failures surface as checked exceptions; stageId may be
	 * null and is then passed to job creation as null.
	 */
	public DeploymentClient(SiteRef siteRef, ObjectId stageId)
			throws ApplicationException, AuthorizationException, ValidationException
	{
		validateNotNull(siteRef, "siteRef");
		validateAuthorization(siteRef);
		mSiteRef = siteRef;
		mStageId = stageId;
	}

	
    
	/** 
	 * Create a new deployment job using a deployment job definition.
	 * The jobId is only returned if the job is valid; an invalid job is rejected.
	 * 
	 * @param def deployment job defintion.
	 * @return ObjectId of the deployment job.
	 * @throws ApplicationException If the job cannot be created.
	 * 								Refer to client log file for error code details.
	 * @throws ValidationException Invalid job specified.
	 * 							   Refer to exception object for error details.
	 */
	public ObjectId createJob(IJobDefinition def) throws ApplicationException, ValidationException
	{
		// Cleared first so a failed call never leaves the report from an earlier job visible
		// through getInvalidJobReport().
		mReport = null;

		JobReport jr = createJob2(def);
		ObjectId jobId = jr.getJobData().getId();
		// A null id means nothing was created, so no report is fetched and rejecting it below does
		// nothing.
		if (jobId != null)
		{
			try
			{
				mReport = getInvalidJobReport(jobId);
			}
			catch (ApplicationException e)
			{
				// A job that was created but whose report cannot be read is removed before the
				// error is passed on, so no half-checked job is left behind.
				this.rejectJobNoFail(jobId);
				throw e;
			}
			catch (ValidationException e)
			{
				this.rejectJobNoFail(jobId);
				throw e;
			}
		}
		// Invalid jobs are removed before the exception is thrown; the caller gets no jobId for
		// them.
		if (!jr.isJobValid())
		{
	        this.rejectJobNoFail(jobId);

	        MsgObject mo = ServerLogicJobMsg.getMsgObject("66");
	        
			ValidationException e = ValidationException.getOne(
					ASErrorCode.DAPI_FAILED_APPROVAL_POLICY_ERROR,
					this, mo);

			// Attaching the exception lets callers read both the reasons and the thrown error from
			// getInvalidJobReport().
			if (mReport != null)
				((InvalidJobReport)mReport).setException(e);
			throw e;
		}
		return jobId;
		
	}

	/* create a deployment job.  Return a job report.
	 * The job is not guaranteed to be valid.
	 */
	public JobReport createJob2(IJobDefinition def) throws ApplicationException, ValidationException
	{
		// Only DeploymentJobDefinition is accepted; any other IJobDefinition fails this cast.
		DeploymentJobDefinition jobDef = (DeploymentJobDefinition)def;
		// Runs before the try, so a definition that fails the check never creates a job and needs
		// no cleanup.
		checkJobDefinition(jobDef);
		    
		ObjectId jobId = null;
		
		String siteId = mSiteRef.getId();
		// A client built without a stage sends a null stage id to the server.
		String stageId = (mStageId==null) ? null : mStageId.getId();
		
		
		try
		{
			// create a deployment job from the definition
			jobId = _createJob(siteId, stageId, def);
			JobReport report = getDeploymentOps().getJobReport(jobId);
			return report;
		}
		catch (ApplicationException e)
		{
			// jobId is still null if _createJob itself failed; rejectJobNoFail skips null ids.
			this.rejectJobNoFail(jobId);
			throw e;
		}
		catch (ValidationException e)
		{
			this.rejectJobNoFail(jobId);
			throw e;
		}
		catch (EJBException e)
		{
			this.rejectJobNoFail(jobId);
			throw e;
		}
	}
	
    /**
     * Retries only on deadlock; any other ApplicationException goes straight to the caller. Up to
     * five attempts sleep between tries, then a sixth is made with no catch, so its failure
     * propagates as is.
     */
    private ObjectId _createJob(String siteId, String stageId, IJobDefinition jobDef) throws ApplicationException, ValidationException
    {
		// retry when the call fails with a deadlock
		final int RETRY = 5;
		long DELAY = 1000L;
		
		for (int i = 0 ; i < RETRY ; i++)
		{
	        try
	        {
	            return getDeploymentOps().createJob2(siteId, stageId, jobDef);
	        }
	        catch (ApplicationException e)
	        {
	            if (!e.isDeadlock())
	                throw e;
       
	            // exponential growth of holdup period plus a random factor
	            DELAY = DELAY + (long)Math.pow(2, i)*Math.abs(new Random().nextLong() % 1000);
       
	            logger.warn(ClientCommonMsg.getMsgObject("130", Integer.valueOf(i + 1), Long.valueOf(DELAY)));
       
	            try
	            {
	                Thread.sleep(DELAY);
	            }
	            catch (InterruptedException ignore) {}
	        }
		}
       
		// still not successful, try one more and let go...
		return getDeploymentOps().createJob2(siteId, stageId, jobDef);

    }

	
	/**
	 * Remove a job that was created but invalid (from a ValidationException).
	 * Failures during cleanup are not passed on.
	 * @param jobId The jobId to be released
	 * @throws ValidationException If jobId is null.
	 */
	public void rejectJob(ObjectId jobId) throws ValidationException
	{
		checkNullParameter("jobId", jobId);
		try
		{
			// The job is invalidated before release; any failure in either step is only logged at
			// debug level and not thrown.
			invalidateJob(jobId);
			releaseJob(jobId);
		}
		catch(Exception ex)
		{
			if (logger.isDebugEnabled())
				logger.debug(DC+" rejectJob could not cleanup invalid job="+jobId);
		}
		
	}
	
	/**
	 * Swallows every failure and ignores null, so it can be called from cleanup paths without
	 * hiding the original exception.
	 */
	private void rejectJobNoFail(ObjectId jobId)
	{
		if (jobId != null)
		{
			try
			{
				rejectJob(jobId);
			}
			catch (Exception e)
			{}
		}
	}
	
	/**
	 * Remove a job.
	 * @param jobId The jobId to be released
	 * @return true if the job was released.
	 * @throws ApplicationException If the job cannot be released.
	 * 								Refer to client log file for error code details.
	 */
	public boolean releaseJob(ObjectId jobId) throws ApplicationException, ValidationException
	{
		// True only when the server reports no ids left unreleased.
		ObjectId result[] = releaseJobs(new ObjectId[] {jobId});
		return result.length == 0;
	}
	
	public ObjectId[] releaseJobs(ObjectId[] jobId) throws ApplicationException, ValidationException
	{
		checkNullParameter("jobId", jobId);
		ObjectId[] notReleasedIds = getDeploymentOps().releaseJobs(jobId);
		return notReleasedIds;
	}


	/**
	 * Remove all jobs associated with the site.
	 * @param ageInMinutes The age of job, in minutes, to be removed.
	 * @return The number of jobs, associated with the site, released.
	 * @throws ApplicationException If the jobs cannot be released.
	 * 								Refer to client log file for error code details.
	 */
	public int gcJobs(int ageInMinutes) throws ApplicationException
	{
		return gcJobs(ageInMinutes, 0);
	}

	/**
	 * Remove a number of jobs associated with the site at a specified level of age.
	 * @param ageInMinutes The age, in minutes, of jobs to be removed.
	 * @param maxJobs The number of jobs to release.
	 * @return The number of jobs, associated with the site, released.
	 * @throws ApplicationException If the jobs cannot be released.
	 * 								Refer to client log file for error code details.
	 */
	public int gcJobs(int ageInMinutes, int maxJobs) throws ApplicationException
	{
		// Negative ages are clamped to zero before reaching the server.
		if (ageInMinutes < 0)
			ageInMinutes = 0;

		return getDeploymentOps().releaseSiteJobs(mSiteRef.getId(),
		                                          ageInMinutes, 
		                                          maxJobs);
	}
	
	/** Launches a previously submitted deployment job without inputs.
	 *  
	 * @param jobId jobId to launch
	 * @throws ValidationException The job is not valid.
	 * @throws ApplicationException An error occurred.
	 */
	public void launchJob(ObjectId jobId) throws ApplicationException, ValidationException
	{
		launchJob(jobId, null);
	}
	
	/** 
	 * Launches a previously submitted deployment job.
	 * @param jobId The job object.
	 * @param inputs The job input.
	 * @throws ValidationException The job is not valid.
	 * @throws ApplicationException An error occurred.
	 */
	public void launchJob(ObjectId jobId, Map inputs) throws ApplicationException, ValidationException
	{
		checkNullParameter("jobId", jobId);	
		
        getDeploymentOps().launchJob(this.mSiteRef.getId(), jobId, inputs);
	}
	
	/** Executes a previously submitted deployment job, optionally setting the job state to "Completed".
	 * @param jobId The job object.
	 * @param stageName The stage name in which to execute the job.
	 * @param markAsFinished Whether to complete the job after execution.
	 * @throws ApplicationException An error occurred.
	 * @throws ValidationException The job is not valid.
	 */
	public void runJob(ObjectId jobId, String stageName, boolean markAsFinished) throws ApplicationException, ValidationException
	{
		checkNullParameter("jobId", jobId);
		checkNullParameter("stageName", stageName);
		
		if (markAsFinished)
		{
			getDeploymentOps().executeJobAndComplete(jobId, stageName);
		}
		else
		{
			getDeploymentOps().executeJob(jobId, stageName);
		}
	}

	/** Executes a previously submitted deployment job and sets the job state to "Completed".
	 * @param jobId The job object.
	 * @param stageName The stage name in which to execute the job.
	 * @throws ApplicationException An error occurred.
	 * @throws ValidationException The job is not valid.
	 */
	public void runJob(ObjectId jobId, String stageName) throws ApplicationException, ValidationException
	{
		runJob(jobId, stageName, true);
	}
	
	/**
	 * Get deployment job information.
	 * @param jobId One or more jobIds.
	 * @return The requested data set.
	 * @throws ApplicationException If the job data cannot be retrieved.
     *                              Refer to client log file for error code details.
	 */
	public IPagingList getJobData(ObjectId[] jobId) throws ApplicationException, ValidationException
	{
		checkNullParameter("jobId", jobId);
		IPagingList pagingList = getDeploymentOps().getJobData(jobId);
		return pagingList;
	}
	
	/**
	 * Counts the site's jobs based on Type and State
	 * @param type can be null
	 * @param state can be null
	 * 
	 * @return The count for the jobs
	 */
	public int countJobs(JobType[] type, JobState[] state) throws ApplicationException
	{
	    return getDeploymentOps().countJobs(this.mSiteRef.getId(), type, state);
	}

	/**
	 * Counts the Management Jobs based on Type and State
	 * @param type can be null
	 * @param state can be null
	 * 
	 * @return The count for the management jobs
	 */
	public static int countManagementJobs(JobType[] type, JobState[] state)
	throws ApplicationException
	{
	    return new DeploymentOpsBeanHelper().getBean().countManagementJobs(type, state);
	}

	/**
	 * Gets the job based on Type and State
	 * @param type can be null
	 * @param state can be null
	 * 
	 * @return a list of ObjectId
	 */
	public IPagingList getJobIds(JobType[] type, JobState[] state)
	throws ApplicationException, ValidationException
	{
	    IPagingList pagingList = getDeploymentOps().getJobIds(this.mSiteRef.getId(), type, state);
	    return pagingList;
	}

	/**
	 * Retrieves the Ids for the management jobs that have a given state and type.
	 * @param type can be null
	 * @param state can be null
	 * @return a list of ObjectId
	 */
	public static IPagingList getManagementJobIds(JobType[] type, JobState[] state)
	throws ApplicationException
	{
	    return new DeploymentOpsBeanHelper().getBean().getManagementJobIds(type, state);
	}

	/**
	 * Cancel the deployment of a job from queued endpoints.
	 * @param jobId One or more jobIds to be canceled
	 * @return Job ID that has failed cancel action.
	 */
	public ObjectId[] cancelJobs(ObjectId[] jobId) throws ApplicationException, ValidationException
	{
		if (logger.isDebugEnabled())
	        logger.debug("cancelJobs: jobId="+ArrayUtil.toString(jobId,10));

	    checkNullParameter("jobId", jobId);
		return getDeploymentOps().cancelJobs(jobId, this.mSiteRef.getId());
	}

	/**
	 * Aborts a running Job. Aborted jobs are put to READY state, so their endpoints return correct data.
	 * cancelJobs is not used, ONLY endpoints jobs that are Running are affected
	 */
	public void abortJob(ObjectId jobId, ObjectId stageId) throws ApplicationException, ValidationException
	{
		if (logger.isDebugEnabled())
	        logger.debug("abortJob: jobId="+jobId+", stageId= "+stageId);
		checkNullParameter("jobId", jobId);
		checkNullParameter("stageId", stageId);
		getDeploymentOps().abortJob(jobId, stageId, this.mSiteRef.getId());
	}

	/**
	 * Kills a running Job. Killed jobs are put to CANCELED state, so their endpoints return correct data.
	 * cancelJobs is not used, ONLY endpoints jobs that are Running or Scheduled are affected
	 */
	public void killJob(ObjectId jobId, ObjectId stageId) throws ApplicationException, ValidationException
	{
		if (logger.isDebugEnabled())
	        logger.debug("killJob: jobId="+jobId+", stageId= "+stageId);
		checkNullParameter("jobId", jobId);
		checkNullParameter("stageId", stageId);
		getDeploymentOps().killJob(jobId, stageId, this.mSiteRef.getId());
	}

	
	/**
	 * Get the published status (UNPUBLISHED or PUBLISHED) of object in the final stage of site.
	 * @param ciId ObjectId of the object .
	 * @return Published status.
	 * @exception ApplicationException
	 * @exception ValidationException
	 */
	public PublishedStatus getPublishedStatus(ObjectId ciId) throws ApplicationException, ValidationException
	{
		checkNullParameter("ciId", ciId);
		StageInfo[] stageInfo = doGetStageInfo();
		// A site with no stages reports UNPUBLISHED without asking the server.
		if (stageInfo.length == 0)
			return PublishedStatus.UNPUBLISHED;

		// The last entry of the stage list is taken as the site's final stage.
		ObjectId stageId = stageInfo[stageInfo.length-1].getId();

		return getDeploymentOps().getPublishedStatus(ciId, stageId, this.mSiteRef.getId());
	}

	public StageInfo[] getStageInfo() throws ApplicationException
	{
		return doGetStageInfo();
	}

	public com.garderen.cms.client.common.EndpointJobStatus[] getJobStatus(ObjectId jobId, ObjectId stageId) throws ApplicationException, ValidationException
	{
		checkNullParameter("jobId", jobId);
		checkNullParameter("stageId", stageId);
		return doGetJobStatus(jobId, stageId);
	}

	public IPagingList getJobItemsForStage(ObjectId jobId, ObjectId stageId) throws ApplicationException, ValidationException
	{
		checkNullParameter("jobId", jobId);
		checkNullParameter("stageId", stageId);
		return doGetJobItemsForStage(jobId, stageId);
	}
	
	public static Hashtable getJobSummaryForStage(ObjectId stageId) throws ApplicationException, ValidationException
	{
		checkNullParameter("stageId", stageId);
		return new DeploymentOpsBeanHelper().getBean().getJobSummaryForStage(stageId);
	}

	public IPagingList getJobItems(ObjectId jobId) throws ApplicationException, ValidationException
	{
		checkNullParameter("jobId", jobId);
		return doGetJobItems(jobId);
	}
	
	public static JobResourceInfo getJobResourceInfo() throws ApplicationException
	{
		return doGetJobResourceInfo();
	}

	/**
	 * Garbage collects obsolete content versions based on creation date
	 * @param ageInMinutes The number of minutes back from the current time that obsolete content versions are allowed to be garbage collected.
	 * @return The number of versions that were garbage collected.
	 * @throws ApplicationException If the snapshots cannot be garbage collected.
	 *                              Refer to client log file for error code details.
 	 */
	public static int gcObsoleteDeploymentVersions(int ageInMinutes) throws ApplicationException
	{
		
		
		// Only zero is replaced by the one-minute default; negative values are passed to the
		// server as they are.
		if (ageInMinutes == 0)
			ageInMinutes = DEFAULT_OBSOLETE_SNAPSHOT_AGE;
		return new DeploymentOpsBeanHelper().getBean().gcObsoleteDeploymentVersions(ageInMinutes);
	}
	
	/** Waits for a deployment job to reach a final state.
	 * Non-positive arguments are replaced by DEFAULT_WAIT_RETRY and DEFAULT_WAIT_SLEEP
	 * @param jobId The job object.
	 * @param retryCount The number of status checks.
	 * @param sleepTime The seconds to sleep before each check.
	 * @return True if the job reached a final state or no longer exists, false if it times out. 
	 * @throws ApplicationException
	 * @throws ValidationException
	 */
	public boolean waitForJob(ObjectId jobId, int retryCount, int sleepTime)
			throws ApplicationException, ValidationException
	{
		checkNullParameter("jobId", jobId);
		// With the defaults this polls 30 times, 2 seconds apart, so the wait lasts about 60
		// seconds before returning false.
		retryCount = retryCount <= 0 ? DEFAULT_WAIT_RETRY : retryCount;
		sleepTime = sleepTime <= 0 ? DEFAULT_WAIT_SLEEP : sleepTime;
		
		for (int i = 0; i < retryCount; i++)
		{
			// The sleep comes before each check, so even a job that is already finished costs at
			// least one sleepTime.
			sleep(sleepTime);
			IPagingList list = getJobData(new ObjectId[] {jobId});
			// if no job exists, lets return true
			if (list.size() == 0)
			{
				if (logger.isDebugEnabled())
					logger.debug(DC+" waitForJob did not find job "+jobId+", it could have been autoPruned");
				return true;
			}
			
			JobData jobData = (JobData)list.get(0);
			// Only these three state values end the wait early; any other value keeps polling
			// until retryCount runs out.
			switch (jobData.getState().getValue())
			{
			// final job states
			case 6007:
			case 6008:
			case 6009:
				return true;
			default:
				if (logger.isDebugEnabled())
					logger.debug(DC+" Waiting for job "+jobId+" but still..."+jobData.getState().toString());
			}			
		}
		return false;
	}
	
	public InvalidJobReport getInvalidJobReport()
	{
		return (InvalidJobReport)mReport;
	}
	
	private static InvalidJobReport getInvalidJobReport(ObjectId jobId)
	throws ApplicationException, ValidationException
	{
		InvalidJobReport report =
			getDeploymentOps().getInvalidJobReport(jobId);
		return report;
	}
	
	public static JobReport getJobReport(ObjectId jobId)
	throws ApplicationException, ValidationException
	{
		JobReport report =
			getDeploymentOps().getJobReport(jobId);
		return report;
	}
	


	
	/*
	 *  HELPERS
	 */
	
	public void invalidateJob(ObjectId jobId) throws ApplicationException, ValidationException
	{
		getDeploymentOps().invalidateJob(jobId);
	}
    
    private EndpointJobStatus[] doGetJobStatus(ObjectId jobId, ObjectId stageId) throws ApplicationException
    {
		return getDeploymentOps().getJobStatusAtStage(jobId, stageId);
    }

    private IPagingList doGetJobItemsForStage(ObjectId jobId, ObjectId stageId) throws ApplicationException
    {
		return getDeploymentOps().getJobItemsForStage(jobId, stageId);
    }

	private IPagingList doGetJobItems(ObjectId jobId) throws ApplicationException
    {
		return getDeploymentOps().getJobItems(jobId);
    }
	
	private static JobResourceInfo doGetJobResourceInfo() throws ApplicationException
	{
		return new DeploymentOpsBeanHelper().getBean().getJobResourceInfo();
	}

	
    private static void sleep(int numSecs)
	{
		try
		{
			// Seconds are converted to milliseconds; an interrupt only ends the sleep early and is
			// ignored.
			Thread.sleep(numSecs * 1000);
		}
		catch(Exception ex)
		{}
	}

	private void validateAuthorization(SiteRef siteRef)
	throws ApplicationException, AuthorizationException,
		   ValidationException
	{
        List<Capability[]> capabilities = new ArrayList<Capability[]>();
        capabilities.add(CapabilityLogic.SITE_PUBLISH_CAPABILITIES);
       
        boolean authzResults[] = null;
       
        // The auto-deployment site is checked without a site object; every other site is checked
        // against the Site found by its reference.
        if (JobConst.isAutoDeploymentSite(siteRef.getId()))
        {
        	authzResults =
        		Authorization.isAuthorized(capabilities);
        }
        else
        {
        	authzResults =
        		Authorization.isAuthorized(Site.findById(siteRef),
        								   capabilities);
        }
       
        // Every requested capability must be granted; the first false result throws.
        for (int i = 0; i < authzResults.length; i++)
        {
            if (!authzResults[i])
            {
                MsgObject mo = ServerCommonAuthMsg
                	.getMsgObject("1", new String[] {"SITE_PUBLISH"});

				throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, this, mo);
            }
        }
	}
	
	private Object mReport=null;
	private static IDeploymentOps mDOps=null;
	
	private static IDeploymentOps getDeploymentOps() throws ApplicationException
	{
		// The bean is looked up once and then shared by all instances and static methods.
		if (mDOps == null)
		{
			mDOps = new DeploymentOpsBeanHelper().getBean();
        }
		return mDOps;
	}
	
    private static class DeploymentOpsBeanHelper
    {
        @EJB
        private IDeploymentOpsLocal _opsLocal;

        public IDeploymentOps getBean() throws ApplicationException
        {
            // Uses the injected local bean when the field is set, otherwise obtains one through
            // OpsFactory.
            return _opsLocal != null ? _opsLocal :
                (IDeploymentOps) OpsFactory.create(com.garderen.as.client.ejb.IDeploymentOps.class);
        }
    }

    private StageInfo[] mStageInfo=null;
    
	private StageInfo[] doGetStageInfo() throws ApplicationException
	{
		// Fetched once per client and kept for its lifetime; later stage changes on the site are
		// not seen by this instance.
		if (mStageInfo == null)
		{
			mStageInfo = getDeploymentOps().getStageInfoForSite(mSiteRef.getId());
		}

		return mStageInfo;
	}
	
	void checkJobDefinition(DeploymentJobDefinition jobDef)
		throws ApplicationException, ValidationException
	{
		checkNullParameter("jobDef", jobDef);
		
		if (!jobDef.bValid())
		{
            MsgObject msg = ClientCommonMsg.getMsgObject("88");
			throw ValidationException.getOne(
                      ASErrorCode.INVALID_PARAMETER, DeploymentClient.class, msg, null);
		
		}
		
		// if contentPattern is not set, we are using the cp of the content
		if (jobDef.getContentPattern() == null)
		{
			RandomPattern cp = new RandomPattern(jobDef.getContent());
			jobDef.setContentPattern(cp,false);
		}
		ContentPattern cp = jobDef.getContentPattern();
		ApprovalPolicy ap = cp.getApprovalPolicy();
		if (ap == null)
		{
		    ContentValidationPolicy cvp = getSiteContentValidationPolicy();
		    cp.setApprovalPolicy((ApprovalPolicy)cvp);
		}   
	}
	
	static void checkNullParameter(String parmName,
								   Object parm)
		throws ValidationException
	{
		if (parm == null)
		{
            MsgObject msg = ClientCommonMsg.getMsgObject("87",parmName);
			throw ValidationException.getOne(
                      ASErrorCode.INVALID_PARAMETER, DeploymentClient.class, msg, null);

		}
	}
    
    /**
     * Cached per client, so the policy built for this client's site is reused only by this
     * DeploymentClient.
     */
    private transient ApprovalPolicy mSiteCVP=null;
    
    private ContentValidationPolicy getSiteContentValidationPolicy() throws ApplicationException, ValidationException
    {

        try
        {
            if (mSiteCVP == null)
            {
                // The site's unapproved-content policy name is mapped to the descendant action on
                // a new ApprovalPolicy.
                String policyName = mSiteRef.getSite().getUnapprovedContentPolicy();
                ApprovalPolicy ap = new ApprovalPolicy();
                ap.setUnapprovedDescendentAction(JobConst.getPolicyFromName(policyName));
                mSiteCVP = ap;
            }
            return mSiteCVP;
        }
        catch (RemoteException e)
        {
            MsgObject mo = ClientCommonMsg.getMsgObject("78");

            throw ApplicationException.getOne(this, mo, e);
        }
  
    }
    
	/**
	 * Kills a running Job. Killed jobs are put to CANCELED state, so their endpoints return correct data.
	 * cancelJobs is not used, ONLY endpoints jobs that are Running or Scheduled are affected.
	 * Also, allows SystemAdmin to kill all jobs or jobs at a stage, even if the stage is not configured into the site for Deployments 
	 * @param jobId ObjectId of a job to be killed.
	 * @param stageId ObjectId of the stage for job to killed (which might not be configuried in site).  Can be null.
	 */
	public static void killJobAtStage(ObjectId jobId, ObjectId stageId) throws ValidationException, ApplicationException
	{
		if (logger.isDebugEnabled())
	        logger.debug("killJobAtStage: jobId="+jobId+", stageId= "+stageId);
		checkNullParameter("jobId", jobId);

	    // Static, so it uses its own bean rather than the cached one and works for stages not
	    // configured into a client's site.
	    IDeploymentOps dOps = new DeploymentOpsBeanHelper().getBean();

	    IPagingList list = dOps.getJobData(new ObjectId[] {jobId});
        // A missing job is reported as not found rather than silently ignored.
        if (list == null || list.size() == 0)
        {
            MsgObject msg = ServerLogicJobMsg.getMsgObject("7", jobId.toString());
            throw ApplicationException.getOne(ASErrorCode.OBJECT_NOT_FOUND_ERROR, null, msg);
        }

        JobData jobData = (JobData)list.get(0);
        String siteId = jobData.getSiteId();
		// On the auto-deployment site stageId is ignored and the current management-stage job is
		// killed instead.
		if (siteId != null &&
			siteId.equals(JobConst.AUTODEP_SITE_ID))
		{
			killCurrentManagementStageJob();
		}
		else
		if (stageId != null)
		{
			dOps.killJob(jobId, stageId, siteId);
		}
		else
		{
			// all the stages
			StageInfo[] stages = dOps.getStageInfoForSite(siteId) ;
			for (int i = 0 ; i < stages.length ; i++)
			{
				dOps.killJob(jobId, stages[i].getId(), siteId);
			}
		}
	}
	
	// for mgmt stage only - kills the current job at its CDS
	private static void killCurrentManagementStageJob()
		throws ApplicationException
	{
		IEpOps epOps = getEpOps();
		try
		{
			// The CDS is found by passing the management stage name for both arguments.
			epOps.killJobAtCds(null,
							   epOps.getCDSIdFromStageName(JobConst.MGMT_STAGE_NAME,
							   							   JobConst.MGMT_STAGE_NAME));
		}
		catch (CMSException cmse)
		{
			// CMSException from the endpoint layer is wrapped so callers see only
			// ApplicationException.
			throw ApplicationException.getOne(null, cmse);
		}
	}
	
	/** 
	 * Signals the deployment stage monitor to refresh job and processing status.
	 */
	public void refreshEndpointMonitor()
		throws ApplicationException
	{
		getDeploymentOps().refreshEndpointMonitor();
	}

	/** 
	 * Signals the deployment stage monitor to refresh resource status.
	 */
	public void refreshResourceMonitor()
		throws ApplicationException
	{		
		getDeploymentOps().refreshResourceMonitor();
	}

	/**
	 * Signals the deployment stage monitor to refresh resource and job status.
	 */
	public void refreshMonitors()
		throws ApplicationException
	{
		refreshEndpointMonitor();
		refreshResourceMonitor();
	}

	
	private static IEpOps  getEpOps()
		throws ApplicationException
	{
		try
		{
        	return new EpOpsBeanHelper().getBean();
		}
		catch (java.lang.Exception ex)
		{
			throw ApplicationException.getOne(null, null, ex);
		}
	}

    private static class EpOpsBeanHelper
    {
        @EJB
        private IEpOpsLocal _opsLocal;

        public IEpOps getBean() throws NamingException
        {
            // Falls back to a JNDI lookup of the remote interface; a NamingException is wrapped by
            // getEpOps.
            return _opsLocal != null ? _opsLocal : (IEpOpsRemote) new InitialContext().lookup(IEpOpsRemote.JNDI);
        }
    }

	/*
	 * returns all non-system input parameters for the site definition
	 */
	
	public Map getWorkflowNonSystemInputs()
		throws ApplicationException
	{
		Map map = getDeploymentOps().getWorkflowNonSystemInputs(mSiteRef);
		return map;
	}
	
	/*
	 * returns all input parameters for the site workflow definition
	 */
	public IProcessDataInfo getSiteWorkflowDefinitionInputs() throws ApplicationException
	{
		IProcessDataInfo pdi = getDeploymentOps().getSiteWorkflowDefinitionInputs(mSiteRef);
		return pdi;
	}
	
	/**
	 * Retrieves the job queue status for new and executing jobs
	 */
	public static JobQueueView getJobQueueView() throws ValidationException, ApplicationException
	{
		if (logger.isDebugEnabled())
			logger.debug("getJobQueueView()");
		JobQueueView jqv = getDeploymentOps().getJobQueueView();
		return jqv;
	}
	
	private void validateNotNull(Object o, String name)
	throws ValidationException
	{
		if (o == null)
		{
            MsgObject msg = ClientCommonMsg.getMsgObject("87",name);

			throw ValidationException.getOne(
				ASErrorCode.INVALID_PARAMETER, this, msg);
		}


	}
	
	/** Get a list of all published content type for the site.*/
	public PublishedCtInfo getPublishedContentTypeInfo() throws ValidationException, ApplicationException
	{
		if (logger.isDebugEnabled())
			logger.debug("getPublishedContentTypeInfo()");

		PublishedCtItem[] items = getDeploymentOps().getPublishedCTsForSite(this.getSiteVcmId());
		PublishedCtInfo pcti = new PublishedCtInfo(items); 
		return pcti;
	}

	/**
	 * Inner class, so each instance holds its DeploymentClient and uses it to create and run sync
	 * jobs.
	 */
	public class PublishedCtInfo implements Serializable
	{
		private PublishedCtItem[] mCtItem = null;
		private HashMap<String,List<PublishedCtItem>> mStageToCtItemMap = new HashMap<String,List<PublishedCtItem>>();


		protected PublishedCtInfo(PublishedCtItem[] allItems)
		{
			// Groups items by stage name; only stages with at least one item get a key.
			for (int i = 0; i < allItems.length; i++)
			{
				PublishedCtItem item = allItems[i];
				List<PublishedCtItem> ctList = mStageToCtItemMap.get(item.getStageName());
				if (ctList == null)
				{
					ctList = new ArrayList<PublishedCtItem>();
					mStageToCtItemMap.put(item.getStageName(), ctList);
				}
				ctList.add(item);
			}

			// The array passed in is kept and returned by getCtItems() without a copy.
			mCtItem = allItems;
		}


		/**
		 * Returns all the content types published for the site.
		 * @return Array of PublishedCtItem objects
		 */
		public PublishedCtItem[] getCtItems()
		{
			return mCtItem;
		}


		/**
		 * Returns the content types published for a stage
		 * @param stageName String representing stage
		 * @return Array of PublishedCtItem objects
		 * @throws ValidationException If the stage is invalid
		 */
		public PublishedCtItem[] getCtItems(String stageName)
		throws ValidationException
		{
			List<PublishedCtItem> ctList = mStageToCtItemMap.get(stageName);
			// A stage with no published content types is treated as an invalid stage name.
			if (ctList == null)
			{
				MsgObject msg = ClientCommonMsg.getMsgObject("117", "stageName");

				throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, msg);
			}

			return ctList.toArray(new PublishedCtItem[ctList.size()]);
		}


		/**
		 * Returns the stage names for this PublishedCtInfo (ones that have at least one published content type)
		 * @return Array of stage names
		 */
		public String[] getStageNames()
		{
			Set <String> s = mStageToCtItemMap.keySet();
			return s.toArray(new String[s.size()]);

		}


		/**
		 * Synchronizes all the approvable published content types for a stage.
		 * @param stageName String representing stage
		 * @throws ValidationException If the stage is invalid
		 */
		public void synchronize(String stageName)
		throws ApplicationException, ValidationException
		{
			// The same validation as getCtItems applies, so an unknown stage throws before any job
			// is created.
			PublishedCtItem[] ctItems = getCtItems(stageName);

			publish(ctItems, stageName);

		}

		
		private void publish(PublishedCtItem[] ctItems, String stageName) throws ApplicationException, ValidationException
		{
			checkSynchronize(ctItems, stageName);
			
			ContentPattern cp = new CtSyncPattern(ctItems);
			String requestor = JobConst.REQUESTOR_PUBCT_SYNCHRONIZER;
			// make job names unique without needing an indexer
			String jobName =  requestor + '_' + new java.util.Date().toString();
			
			DeploymentJobDefinition jobdef = new DeploymentJobDefinition(jobName, JobType.PUBLISH);
			jobdef.setRequestor(requestor);
			jobdef.setContentPattern(cp, false);	
		 	
			// createJob2 returns the job report, so an invalid job can be reported
		    JobReport report = DeploymentClient.this.createJob2(jobdef);
		    ObjectId jobId = report.getJobData().getId();
		    
		    // An invalid job is reported by id here and is not run.
		    if (!report.isJobValid())
		    {
		        DeploymentClient.this.rejectJobNoFail(jobId);
		        MsgObject msg = ClientCommonMsg.getMsgObject("119", jobId.toString());
		        throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, msg);
		    }
		    
		    // Runs and completes the job in the requested stage.
		    DeploymentClient.this.runJob(jobId, stageName, true);
		       
		}
		
		/**
		 * Passes if at least one item is approved; an empty array always throws.
		 */
		private void checkSynchronize(PublishedCtItem[] item, String stageName) throws ValidationException
		{
			for (int i = 0; i < item.length; i++)
			{
				if (ManagedObjectStatus.getInstance(item[i].getStatus()).isApproved())
					return;
			}
			
			MsgObject msg = ClientCommonMsg.getMsgObject("118", stageName);
			throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, msg);
		}
	}

	private ObjectId mSiteVcmId=null;
	private ObjectId getSiteVcmId() throws ApplicationException
	{
		if (mSiteVcmId == null)
		{
			// Resolved once per client and cached.
			mSiteVcmId = mSiteRef.retrieveManagedObject().getContentManagementId().getObjectId();
		}
		return mSiteVcmId;
	}
}
