package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.ejb.IDeploymentOps;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.OpsFactory;
import com.garderen.as.common.Validate;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.logic.job.ServerLogicJobMsg;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.EndpointJobStatus;
import com.garderen.cms.client.common.JobResourceInfo;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.StageInfo;
import com.garderen.cms.client.ejb.IEpOps;
import com.garderen.cms.client.ejb.IProcessDataInfo;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.ArrayUtil;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalArgumentException;

import java.rmi.RemoteException;
import java.util.Hashtable;
import java.util.Map;
import java.util.Random;

/**
 * This class serves as the public interface for managing all of the
 * deployment jobs for a particular Vignette Application Server Site.
 * DeploymentClient is not usually shared across threads, thus
 * applications should typically construct a new DeploymentClient when required.
 *<p>
 * A DeploymentClient only allows publishing and unpublishing to that
 * particular site. Publish and unpublish operations for other sites
 * are disallowed.  Applications should obtain a SiteRef to instantiate
 * a DeploymentClient.
 *</p>
 * <p>
 * To create a deployment job:
 * <ul><li>
 * the application may create a DeploymentJobDefinition (job parameters)</li>
 * <li>
 *  a new deployment job is created by calling createJob()</li>
 * <li>
 *  after the deployment job is created, the job must be launched by
 *  calling launchJob() for the job to be processed by Application Server
 *   deployment manager (optionally the application may call run after the job is
 *   created to assert control over deployment job launch)</li>
 * <li>To track the progress of launched job data must be checked.
 *  The getJobReport() method provides detailed job information.</li>
 * <li>
 * When a deployment job has completed (end-state), no further updates to
 * the job will be allowed.</li></ul>
 *
 * <ul><li>DeploymentClient is not threadsafe</li>
 * </ul>
 */

public class DeploymentClient implements java.io.Serializable {

   private static final ContextLogger logger = LoggingManager.getContextLogger(DeploymentClient.class);

   // site ref associated with this client
   private SiteRef siteRef = null;

   private void setSiteRef(
       final SiteRef siteRef)
   {
      this.siteRef = siteRef;
   }

   /**
    * Obtains the site ref associated with this client
    * @return SiteRef
    */
   private SiteRef getSiteRef() {
      return siteRef;
   }

    // stage id for weak referential integrity
    private ObjectId stageId = null;

    /*
     * Sets the stage id that this DC belong to
     *
     * @param stageId the stage that this DC is pointing to
     */
    private void setStageId(ObjectId stageId) {
        this.stageId = stageId;
    }

    /**
     * Returns the Staging ObjectId of the DeploymentJob
     * associated with this DeploymentClient. A null can be returned.
     *
     * @return  staging id of the deployment job
     */
    private ObjectId getStageId() {
        return stageId;
    }

   private static String DC = "DEPLOYMENT_CLIENT: ";

   public static int DEFAULT_WAIT_RETRY = 30;
   public static int DEFAULT_WAIT_SLEEP = 2;
   public static int DEFAULT_OBSOLETE_SNAPSHOT_AGE = 1;


   /**
    * This constructor creates a DeploymentClient associated with the specified
    * SiteRef. <p>Throws IllegalArgumentException if siteRef is null.
    * Throws VgnIllegalArgumentException if the current user is not
    * authorized to publish to the site.</p>
    */

   public DeploymentClient(SiteRef siteRef) {
      if (siteRef == null) {
         throw new IllegalArgumentException("the siteRef argument is null");
      }
      // set the site context being used by this client
      try {
         // Any failure, including a server error, is reported as an argument exception. The site
         // is stored only after authorization passes.
         validateAuthorization(siteRef);
      } catch (Exception e) {
          MsgObject mo = ClientCommonMsg.getMsgObject("135");
          throw new VgnIllegalArgumentException(mo, e);
      }
      setSiteRef(siteRef);
   }


    /*
     * This constructor creates a DeploymentClient associated with the
     * specified jobId.  The DeploymentClient site and staging will be set.
     *
     * @param jobId jobId obtained from a previous job return result
     */
    public DeploymentClient(ObjectId jobId) {

        // A null jobId, or a jobId that matches no job, ends in the IllegalArgumentException
        // below.
        if (jobId != null) {

            try {
                IPagingList list = getJobData(new ObjectId[] { jobId });

                if (list.size() != 0) {
                    JobData jobData = (JobData)list.get(0);

                    // set the properties
                    setSiteRef(jobData.getSiteRef());
                    // Site and stage are set before the authorization check, but a failed check
                    // still stops construction through the catch below.
                    setStageId(jobData.getStageId());

                    // verify io is validated by the API
                    validateAuthorization(getSiteRef());

                    if (logger.isDebugEnabled())
                        logger.debug(DC
                                     + " constructed from jobId. Site being used="
                                     + getSiteRef().getId());

                    return;
                }

            }
            catch (Exception ex) {
                // Any exception is considered a failure to instantiate
                throw new IllegalArgumentException(
                    "Could not create DeploymentClient from JobId " + jobId +
                    ". Encountered an exception: " + ex.toString());
            }
        }

        throw new IllegalArgumentException(
            "Could not create DeploymentClient from jobId " + jobId +
            ".  The jobId could not be used to determine the Site for the " +
            "DeploymentClient");
    }

   /*
    * This constructor creates a DeploymentClient with the specified context.
    * The stageId is allowed to be null.
    * @param siteRef SiteRef pointing to the site to publish to
    * @param stageId ObjectId of the stage of the job  
    */
   public DeploymentClient(SiteRef siteRef, ObjectId stageId)
       throws ApplicationException, AuthorizationException,
              ValidationException

   {
      // require a site ref
      validateNotNull( siteRef, "siteRef");

      // verify user is validated by the API
      validateAuthorization(siteRef);

      // set the the site context being used by this client
      setSiteRef(siteRef);
      // Set the stage ID
      setStageId(stageId);
   }

    /**
     * Create a new publish or unpublish job. Creating a job entails
     * defining the properties of the job. The jobId must be passed to
     * launchJob() to be processed.
     *
     * The Application can query the current state of the job via the
     * getJobReport method. Any monitoring/processing of the job done by
     * Application must be time bounded for expected state progress or a
     * timeout and release job should be performed by the Application .
     *
     * If the job is not valid it is rejected and a ValidationException
     * is thrown.
     *
     * @param def A jobDefinition with a supported job type
     * @return jobId JobId reference for obtaining job status data
     * @throws ApplicationException if a createJob deadlock occurs past 5 retries
     * @throws ValidationException
     *      See {@link #getInvalidJobReport getInvalidJobReport } for a
     *      description of the cause.
     */
    public ObjectId createJob(IJobDefinition def)
                            throws ApplicationException, ValidationException {
      // reset any invalid job report
      mReport = null;

      // perform the base createJob logic
      JobReport jr = createJob2(def);
      // The report comes from createJob2, which has already rejected the job on any failure up to
      // this point.
      ObjectId jobId = jr.getJobData().getId();

      if (jobId != null) {
          // get the invalid job report
          try{
             // The invalid-job report is fetched for every created job, including valid ones. If
             // the fetch fails, the job is rejected before the exception is rethrown.
             mReport = getInvalidJobReport(jobId);
          }catch(ApplicationException a){
             // Force a cleanup before proceeding
             rejectJobNoFail(jobId);
             throw a;
          }catch(ValidationException v){
             // Force a cleanup before proceeding
             rejectJobNoFail(jobId);
             throw v;
          }
      }
      // An invalid job is never returned to the caller. It is invalidated, released and reported
      // as a failed approval. A null jobId skips the reject but still throws.
      if ( ! jr.isJobValid()) {
          // an invalid job is rejected and reported as a failed approval
          rejectJobNoFail(jobId);
          MsgObject mo = ServerLogicJobMsg.getMsgObject("66");
          ValidationException e = ValidationException.getOne(ASErrorCode.DAPI_FAILED_APPROVAL_POLICY_ERROR, this, mo);

          // The thrown exception is attached to the stored report, so getInvalidJobReport() shows
          // the cause after the throw.
          if(mReport != null)
            ((InvalidJobReport)mReport).setException(e);

          throw e;
      }

      return jobId;
   } // createJob

   /**
    * Create a new publish or unpublish job. Creating a job entails
    * defining the properties of the job. The jobId must be passed to
    * launchJob() to be processed.
    *
    * The Application can query the current state of the job via the
    * getJobReport method. Any monitoring/processing of the job done by
    * Application must be time bounded for expected state progress or a
    * timeout and release job should be performed by the Application .
    *
    * If an error occurs while creating the job, the job is rejected and
    * the exception is rethrown.
    *
    * @param def A jobDefinition with a supported job type
    * @return jobReport Job report for the newly created deployment job.
    * @throws ApplicationException if a createJob deadlock occurs past 5 retries
    * @throws ValidationException
    */
   public JobReport createJob2(IJobDefinition def)
                         throws ApplicationException, ValidationException {

      //
      // Verify the DeploymentJob Definition including the contentPattern
      checkJobDefinition((DeploymentJobDefinition) def);

      ObjectId jobId = null;
      String siteId = getSiteRef().getId();
      // This must come after checkJobDefinition, which may have just set the stage id from an
      // explicit pattern. A null stage id is passed to the server as null.
      String stageId = getStageId() == null ? null : getStageId().getId();

      // perform the base createJob logic
      JobReport report = null;
      try {

          // jobId stays null if creation itself throws, so the cleanup below skips the reject. If
          // creation succeeds but reading the report fails, the new job is rejected so it is not
          // left open.
          jobId = _createJob(siteId, stageId, def);

          // get the new job report
          report = getDeploymentOps().getJobReport(jobId);

      }catch(ApplicationException a){
         // Force a cleanup before proceeding
         rejectJobNoFail(jobId);
         throw a;
      }catch(ValidationException v){
         // Force a cleanup before proceeding
         rejectJobNoFail(jobId);
         throw v;
      }catch(javax.ejb.EJBException e){
         // Force a cleanup before proceeding
         rejectJobNoFail(jobId);
         throw e;
      }

      return report;
   }

    // Retries job creation on deadlock with a growing random delay
    private ObjectId _createJob(String siteId, String stageId, IJobDefinition jobDef) throws ApplicationException, ValidationException {

        // At most six server calls are made: five inside the loop, where only deadlocks are
        // retried, and one after it. Any failure of that last call, deadlock included, goes to the
        // caller.
        final int RETRY = 5;
        int       i     = 0;
        long      DELAY = 1000;

        while (i < RETRY) {
           try {
                return getDeploymentOps().createJob2(siteId, stageId, jobDef);
           }
           catch (ApplicationException e) {
                // Any failure other than a deadlock goes straight to the caller without a retry.
                if (!e.isDeadlock()) {
                    throw e;
                }
                // The wait grows on every retry: 2^i times a random 0 to 999 ms is added to the
                // previous delay. For example, with draws of 500, 300, 800, 100 and 900 ms the
                // sleeps are 1500, 2100, 5300, 6100 and 20500 ms. The largest possible last sleep
                // is 1000 + 999 * 31 = 31969 ms. The remainder is taken before Math.abs, so the
                // value stays in 0..999 even for Long.MIN_VALUE.
                DELAY = DELAY + (long) Math.pow(2, i) * Math.abs((new Random()).nextLong()%1000);

                logger.warn(ClientCommonMsg.getMsgObject("130", Integer.valueOf(i+1), Long.valueOf(DELAY)));
                // An interrupt only cuts the current sleep short. The loop still retries, and the
                // interrupt status is not restored.
                try {
                    Thread.sleep(DELAY);
                }
                catch (InterruptedException ignore) {
                }
                i++;
            }
       }

       // one last attempt
       return getDeploymentOps().createJob2(siteId, stageId, jobDef);
    }

   //------------------------------------------------------------------------
   //
   /**
    * Attempts an invalidate and release of the job.  This is performed
    * in order to maintain state integrity and not leave an open job around.
    * DeploymentClient method to cleanup jobs which cannot be
    * validated. Failures of the cleanup are ignored; a ValidationException
    * is thrown only if jobId is null.
    */
   public void rejectJob(ObjectId jobId) throws ValidationException {
       checkNullParameter("jobId", jobId);

       try {
           // Invalidate runs before release, in one try block. If invalidate fails, the release is
           // skipped and the failure is only logged at debug level.
           invalidateJob(jobId);
           releaseJob(jobId);

       }
       catch (Exception ex) {
           if (logger.isDebugEnabled())
               logger.debug(DC + " rejectJob could not cleanup invalid job="
                            + jobId);
       }
   }

   //------------------------------------------------------------------------
   //
   /**
    * Rejects the job if jobId is not null, ignoring any exception.
    */
   private void rejectJobNoFail(ObjectId jobId) {
       // Used on error paths, where a failed cleanup must not hide the original exception.
       if (jobId != null) {
           try {
               rejectJob(jobId);
           }
           catch (Exception e) {
               // squelch
           }
       }
   }

   //------------------------------------------------------------------------
   //
   /**
    * Closes an open job setting it into a terminal END_CLOSED state.
    *
    * Basically this function means that the job is no more interesting
    * to the Application which called createJob.
    *
    * @return true if the job was released
   */
   public boolean releaseJob(ObjectId jobId)
                   throws ApplicationException, ValidationException {

     ObjectId[] result = releaseJobs(new ObjectId[]{jobId});
     // True only when the server reports no job as left unreleased.
     return result.length == 0;
   }

  /**
    * Closes a set of open jobs setting them into a terminal END_CLOSED state.
    * If failures occur on any of the jobs, these failed jobIds will be returned.
    *
    * Basically this function means that the jobs are no more interesting
    * to the Application which called createJob.
    *
    * @param jobId a set of job ids to be released
    * @return jobIds of the jobs that could not be released
    */
    public ObjectId[] releaseJobs(ObjectId[] jobId)
                            throws ApplicationException, ValidationException {
        checkNullParameter("jobId", jobId);
        ObjectId[] notReleasedIds = getDeploymentOps().releaseJobs(jobId);
        return notReleasedIds;
    }

   /**
    * Perform any open job house keeping.
    * @param ageInMinutes perform garbage collection of jobs created more
    * than ageInMinutes ago; negative values are treated as 0
    * @return int the number of jobs cleaned.
    * @throws ApplicationException
    */
   public int gcJobs(int ageInMinutes) throws ApplicationException {

      return gcJobs(ageInMinutes, 0);
   }

  /**
    * Perform any open job house keeping.
    * @param ageInMinutes perform garbage collection
    *  of jobs Created more than ageInMinutes ago
    * @param maxJobs maximum number of jobs to clean
    * @return int the number of jobs cleaned.
    * @throws ApplicationException
    */
   public int gcJobs(int ageInMinutes, int maxJobs)
                 throws ApplicationException {

       // negative ages are treated as 0
       ageInMinutes = ageInMinutes < 0 ? 0 : ageInMinutes;

       return getDeploymentOps().releaseSiteJobs(getSiteRef().getId(),
                                                 ageInMinutes, maxJobs);
   } // gcJobs

   /**
    * This method causes an Application Server job to be run.
    * A job must be launched in order for any
    * published end points to receive updates.
    */
   public void launchJob(ObjectId jobId)
       throws ApplicationException, ValidationException {
       launchJob(jobId, null);
   }

    /**
     * This method causes an Application Server job to be run.
     * A job must be launched in order for any
     * published end points to receive updates.
     *
     * This method also allows the caller to specify a map of inputs
     * for the job.
     *
     * @param jobId The jobId of the job to launch
     * @param inputs A Map of user defined inputs, may be null
     */

    public void launchJob(ObjectId jobId, Map inputs)
        throws ApplicationException, ValidationException
    {

        checkNullParameter("jobId", jobId);


        // The job runs under this client's site. A null inputs map is passed through.
        getDeploymentOps().launchJob(getSiteRef().getId(), jobId,
                                     inputs);
    } // launchJob


   /**
     * Runs the job at the given stage.
     *
     * @param jobId  the jobId returned of the createJob
     * @param stageName the stage at which the job is run; must not be null
     * @param markAsFinished if true, the job is completed after it is run
     * @throws ApplicationException
     * @throws ValidationException
     */
    public void runJob(ObjectId jobId, String stageName, boolean markAsFinished)
                 throws ApplicationException, ValidationException {

       checkNullParameter("jobId", jobId);
       checkNullParameter("stageName", stageName);
       // When markAsFinished is true the job is completed after this run. Otherwise it stays open
       // for further runs.
       if(markAsFinished)
           getDeploymentOps().executeJobAndComplete(jobId, stageName);
       else
           getDeploymentOps().executeJob(jobId, stageName);

   } // runJob

   /**
     * Same as runJob(jobId, stageName, true), the job is completed after
     * execution.
     * @param jobId  the jobId returned of the createJob
     * @param stageName the stage at which the job is run
     * @throws ApplicationException
     * @throws ValidationException
     */
    public void runJob(ObjectId jobId, String stageName)
                 throws ApplicationException, ValidationException {

       runJob(jobId, stageName, true);
   }

   /**
    *  Get data on a deployment job. An empty PagingList will be returned if
    *  no job with this id is found.
    *  @return IPagingList IPagingList
    */
   public IPagingList getJobData(ObjectId[] jobId)
                throws ApplicationException, ValidationException {

         checkNullParameter("jobId", jobId);

         // call Ops model to retrieve the job data
         return getDeploymentOps().getJobData(jobId);
   }

   /**
    *  Gets a count of jobs for this Site. If both type arrays are null,
    *  a total job count for the site for all job types/states is returned.
    *  @return int
    */
   public int countJobs(JobType[] type, JobState[] state)
       throws ApplicationException {
       return getDeploymentOps().countJobs(getSiteRef().getId(), type, state);
   }

    /**
     * Gets a count of jobs across the management stage.
     * If both type arrays are null, a total job count for the site
     * for all job types/states is returned.
     * @return int
     */
    public static int countManagementJobs(JobType[] type, JobState[] state)
        throws ApplicationException {
        IDeploymentOps ops = (IDeploymentOps)OpsFactory.create(IDeploymentOps.class);
        return ops.countManagementJobs(type, state);
    }

   /**
    *  Gets a list of JobIds associated with this Site.
    *  If both type arrays are empty, a total job IDS for the site for all
    *  job types/states is returned.
    * @param type is an array of jobtypes
    * @param state is an array of jobstates
    * @return IPagingList IPagingList || empty
    */
    public IPagingList getJobIds(JobType[] type, JobState[] state)
                        throws ApplicationException, ValidationException {
        return getDeploymentOps().getJobIds(getSiteRef().getId(), type, state);
    }

    /**
     * Gets a list of JobIds associated with the management stage.
     * If both type arrays are empty, a total job IDS for the site for all
     * job types/states is returned.
     * @return IPagingList IPagingList || empty
     */
    public static IPagingList getManagementJobIds(JobType[] type, JobState[] state)
                                 throws ApplicationException {
        IDeploymentOps ops = (IDeploymentOps)OpsFactory.create(IDeploymentOps.class);
        return ops.getManagementJobIds(type, state);
    }


   /**
    *  Cancel the specified job(s). The ObjectIds of the jobs that could
    *  not be cancelled are returned.
    *  @return ObjectId[] -- normally, this is empty
    *  @throws ValidationException if jobId is null
    */
   public ObjectId[] cancelJobs(ObjectId[] jobId)
                  throws ApplicationException, ValidationException {

      if (logger.isDebugEnabled()){
         logger.debug( "cancelJobs: jobId=" + ArrayUtil.toString(jobId, 10));
      }
      // Need to check the arrgument according to the API and throw VSE up
      checkNullParameter("jobId", jobId);
      // call the EJB, and format exception if one is thrown
      return getDeploymentOps().cancelJobs(
                                       jobId,
                                       getSiteRef().getId());
   }

   /**
    *  Aborts the job at the specified stage.
    *  @throws ApplicationException AppServiceException
    *  @throws ValidationException  if jobId or stageId is null
    */
   public void abortJob(ObjectId jobId, ObjectId stageId)
                    throws ApplicationException, ValidationException {

       if (logger.isDebugEnabled())
           logger.debug("abortJob: jobId=" + jobId + ", stageId= " + stageId);

      // Need to check the arrgument according to the API and throw VSE else
      checkNullParameter("jobId", jobId);
      checkNullParameter("stageId", stageId);
      // call the EJB, and format exception if one is thrown
      this.getDeploymentOps().abortJob(jobId, stageId, getSiteRef().getId());
   } //abortJob


   /**
    *  Kill the specified job at the specified stage.
    *  @throws ValidationException if jobId or stageId is null
    */
   public void killJob(ObjectId jobId, ObjectId stageId)
                    throws ApplicationException, ValidationException {


       if (logger.isDebugEnabled())
           logger.debug("killJob: jobId=" + jobId + ", stageId= " + stageId);

      // Need to check the arrgument according to the API and throw VSE else
      checkNullParameter("jobId", jobId);
      checkNullParameter("stageId", stageId);
      // call the EJB, and format exception if one is thrown
      getDeploymentOps().killJob(jobId, stageId, getSiteRef().getId());
   } //killJob

   /**
    * Get the published status of ManagedObject to this site's deployment endpoints
    *
    * @param ciId ObjectId
    * @return PublishedStatus
    * @throws ApplicationException
    * @throws ValidationException
    */
   public PublishedStatus getPublishedStatus(ObjectId ciId)
                          throws ApplicationException, ValidationException {

       checkNullParameter("ciId", ciId);

       // publishing status in the latest publish stage which is the last item
       StageInfo[] stageInfo = doGetStageInfo();
       // A site with no stages is reported as unpublished without asking the server.
       if (stageInfo.length == 0) {
           return PublishedStatus.UNPUBLISHED;
       }

       // The last stage in the list is taken as the latest publish stage.
       ObjectId stageId = stageInfo[stageInfo.length - 1].getId();
       return getDeploymentOps().getPublishedStatus(
           ciId, stageId, getSiteRef().getId());
   }

   /**
    * Gets all the staging information for this site.
    *
    *
    * @return StageInfo[] Array of stage information objects
    * @exception ApplicationException
    */
   public StageInfo[] getStageInfo() throws ApplicationException {
         return doGetStageInfo();
   } // getStageInfo


   /**
    * The caller must requests the job's execution status within a given job
    * stage.
    *
    * @param jobId ObjectId
    * @param stageId ObjectId
    * @return EndpointJobStatus
    * @throws ApplicationException if something bad happened.
    */
   public EndpointJobStatus[] getJobStatus(ObjectId jobId, ObjectId stageId)
              throws ApplicationException, ValidationException {

       checkNullParameter("jobId", jobId);
       checkNullParameter("stageId", stageId);
       return doGetJobStatus(jobId, stageId);
   }

   /**
    *  This operation returns a list of JobItems associated with a particular
    *  job.
    *  For accessing all job items, the caller can use getJobItems(jobId).
    *  @return IPagingList IPagingList
    */
   public IPagingList getJobItemsForStage(ObjectId jobId, ObjectId stageId)
              throws ApplicationException, ValidationException {
       checkNullParameter("jobId", jobId);
       checkNullParameter("stageId", stageId);
       return doGetJobItemsForStage(jobId, stageId);
   }

   /**
    * This operation returns a Hashtable containing a summary
    * of a job item status for all endpoints.
    * You will find the following Hashtable structure:
    * { id1 -> { state -> #,
    *            ...
    *          }
    *   id2 -> {...}
    * }
    * @param stageId
    * @return Hashtable (Hashtable Hashtable Integer)
    */
   public static Hashtable getJobSummaryForStage(ObjectId stageId) 
       throws ApplicationException, ValidationException {

       checkNullParameter("stageId", stageId);
       IDeploymentOps ops = (IDeploymentOps)OpsFactory.create(IDeploymentOps.class);
       Map<ObjectId, Map<String, Integer>> resultMap = ops.getJobSummaryForStage(stageId);
       
       // The server map is copied into Hashtables. Hashtable rejects null keys and values, so a
       // null id or count ends in a NullPointerException.
       Hashtable<ObjectId, Hashtable> resultTable = 
           new Hashtable<ObjectId, Hashtable>(resultMap.size());
       for (ObjectId id : resultMap.keySet()) { 
           Map<String, Integer> epMap = resultMap.get(id);
           Hashtable<String, Integer> epTable = new Hashtable<String, Integer>();
           for (String state : epMap.keySet()) {
               Integer value = epMap.get(state);
               epTable.put(state, value);
           }
           resultTable.put(id, epTable);
       }
       return resultTable;
   }

    /**
     * Returns all job items of the job.
     *
     * @param jobId
     *
     * @return IPagingList
     *
     * @throws ApplicationException
     * @throws ValidationException
     */
    public IPagingList getJobItems(ObjectId jobId)
                  throws ApplicationException, ValidationException {
       checkNullParameter("jobId", jobId);
       return doGetJobItems(jobId);
    }

    /**
     * This operation returns job resource information related to an instance.
     *
     * @return JobResourceInfo
     * @throws ApplicationException
     */
    public static JobResourceInfo getJobResourceInfo()
                                             throws ApplicationException {
       return doGetJobResourceInfo();
    }

    /**
     * The API allows garbage collection of obsolete deployment versions
     * older than 'ageInMinutes' minutes.
     * A default value for ageInMinutes will be used if this parameter is zero.
     * @param ageInMinutes int
     * @return count int
     * @throws ApplicationException
     */
    public static int gcObsoleteDeploymentVersions(int ageInMinutes)
                                                    throws ApplicationException {
       // Only zero is replaced by the default of 1 minute. Negative ages are passed on unchanged.
       if (ageInMinutes == 0)
          ageInMinutes = DEFAULT_OBSOLETE_SNAPSHOT_AGE;
       IDeploymentOps ops = (IDeploymentOps)OpsFactory.create(IDeploymentOps.class);
       return ops.gcObsoleteDeploymentVersions(ageInMinutes);
    }

   /**
    * Waits for the specified job to reach a terminal state (ended/closed)
    * The function will timeout and return a failure if the job has not
    * reached a terminal state and sleep_time*retry_counter is exceeded.
    *
    * Default: if the count<=0 then 30 tries with 2 second sleeps.
    *
    * @param jobId The jobId to query. If the job is not found, true
    *   is returned.
    * @param retryCount retry count for failures
    * @param sleepTime sleep time between retries
    * @return boolean True is job completed false otherwise.
    */
   public boolean waitForJob(ObjectId jobId, int retryCount, int sleepTime)
           throws ApplicationException, ValidationException {
      checkNullParameter("jobId", jobId);

      retryCount = retryCount <= 0? DEFAULT_WAIT_RETRY : retryCount;
      sleepTime  = sleepTime <= 0? DEFAULT_WAIT_SLEEP : sleepTime;
      // With the defaults this polls 30 times, 2 seconds apart, so it gives up after about 60
      // seconds. Zero or negative arguments select the defaults.
      for (int i = 0; i < retryCount; i++) {
         // Each round sleeps before it checks, so even a job that has already finished costs one
         // sleep.
         sleep(sleepTime);
         IPagingList list = getJobData(new ObjectId[]{jobId});
         // A job that can no longer be found counts as finished.
         if (list.size() == 0) {
            if (logger.isDebugEnabled())
               logger.debug(DC+ " waitForJob did not find job " +
                              jobId +", it could have been autoPruned");

            return true;
         }
         JobData jobData = (JobData)list.get(0);
         switch( jobData.getState().getValue() ) {
         // terminal job states
         case JobState.DPCOMPLETED_VAL:
         case JobState.DPSUCCEEDED_VAL:
         case JobState.DPFAILED_VAL:
            return true;
         default:
            if (logger.isDebugEnabled())
               logger.debug(DC + " Waiting for job " +
                              jobId.toString() + " but still..." +
                              (jobData.getState().toString()));
            break;
         }
      }
      // Every try ended in a non-terminal state.
      return false;
   }

    // COMMON METHODS

    /**
     * If the job validation was approved by the AS approval policy,
     * this method returns null.  If the job was invalid, then a report
     * is returned.
     * @return InvalidJobReport in event of a failed job validation
     */
    public InvalidJobReport getInvalidJobReport() {
        // This holds the report from the most recent createJob on this client, or null if none has
        // run yet.
        return (InvalidJobReport) mReport;
    }

   /* Private methods */

   /**
    * Retrieve an InvalidJobReport to display the publishing params
    * and inform why publishing is not allowed.
    *
    * @param jobId
    * @return InvalidJobReport
    */
    private static InvalidJobReport getInvalidJobReport(ObjectId jobId)
           throws ApplicationException, ValidationException {

        // query the EJB to obtain the Job Report
        InvalidJobReport report = getDeploymentOps().getInvalidJobReport(jobId);
        return report;
    }

    /**
     * GetJobReport is used to retrieve the job report on the job.
     *
     * @param jobId
     * @return JobReport
     */
    public static JobReport getJobReport(ObjectId jobId)
                 throws ApplicationException, ValidationException {

        // query the EJB to obtain the Job Report
        JobReport report = getDeploymentOps().getJobReport(jobId);
        return report;
    }



    /**
     * Explicitly invalidate a deployment job.
     *
     * @param jobId
     * @exception ApplicationException
     * @exception ValidationException
     *
     */
    public void invalidateJob(ObjectId jobId)
              throws ApplicationException, ValidationException {

        getDeploymentOps().invalidateJob(jobId);
    }
    /* Private Methods */


    private EndpointJobStatus[] doGetJobStatus(ObjectId jobId, ObjectId stageId)
                                         throws ApplicationException {

       return getDeploymentOps().getJobStatusAtStage(jobId, stageId);
    }

    private IPagingList doGetJobItemsForStage(ObjectId jobId, ObjectId stageId)
                                            throws ApplicationException {

       return getDeploymentOps().getJobItemsForStage(jobId, stageId);
    }

    private IPagingList doGetJobItems(ObjectId jobId)
                                            throws ApplicationException {

       return getDeploymentOps().getJobItems(jobId);
    }

    private static JobResourceInfo doGetJobResourceInfo()
                                             throws ApplicationException {

        IDeploymentOps ops = (IDeploymentOps)OpsFactory.create(IDeploymentOps.class);
        return ops.getJobResourceInfo();
    }

    /**
     * The argument is in seconds. Interruptions and other exceptions end the sleep early without
     * being reported.
     */
    private static void sleep(int numSecs) {
       try {
          Thread.sleep( numSecs * 1000 );
       }catch (Exception e) {
          // skip it
       }
    }

    /**
     * validateAuthorization - Calls the EJB to validate the current user's 
     * authorization to perform job operations via the API for this site
     * @param siteRef SiteRef
     */
    private void validateAuthorization(final SiteRef siteRef )
            throws ApplicationException, AuthorizationException,
                   ValidationException
    {
       getDeploymentOps().validateSitePublish( ConfigUtil.getUser(), siteRef );
    }


    private Object mReport = null;
    private static IDeploymentOps mDOps = null;

    /**
     * getDeploymentOps - Gets the IDeploymentOps interface
     */
    private static IDeploymentOps getDeploymentOps()
                           throws ApplicationException {

        // One ops instance is created on first use and shared by all clients and by the static
        // methods.
        if ( mDOps == null )
            mDOps = (IDeploymentOps) OpsFactory.create(IDeploymentOps.class);

        return mDOps;
    }

    private StageInfo[] mStageInfo = null;
    private StageInfo[] doGetStageInfo()
                           throws ApplicationException {

        // Stage info is read once per client and then reused. Stages added later are not seen by
        // this client.
        if ( mStageInfo == null )
            mStageInfo = getDeploymentOps().getStageInfoForSite(
	        getSiteRef().getId());

        return mStageInfo;
   }

    /**
     * Checks that the JobDefinition is complete and valid for this client
     * and sets the default content pattern and approval policy.
     *
     * @param jobDef
     * @throws ApplicationException
     * @throws ValidationException
     */
    void checkJobDefinition(DeploymentJobDefinition jobDef)
              throws ApplicationException, ValidationException {

       checkNullParameter("jobDef", jobDef);

       // An incomplete definition is refused before any pattern or policy defaults are filled in.
       if ( ! jobDef.bValid())
       {
           MsgObject msg = ClientCommonMsg.getMsgObject("88");
           throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER,
                                            DeploymentClient.class, msg, null);
       }

       // avoid null pointers in the jobdef constructor
       if (jobDef.getContentPattern() == null)
       {

           // A content pattern has to exist before its approval policy is read below. It is built
           // from the definition's content.
           RandomPattern cp = new RandomPattern(jobDef.getContent());
           jobDef.setContentPattern(cp, false);
       }

       ContentPattern cp = jobDef.getContentPattern();

       // Sets the default approval Policy for the job
       ApprovalPolicy ap = cp.getApprovalPolicy();
       // A pattern without its own policy takes a copy of the site's unapproved-content policy.
       if ( ap == null) {
           // inherit the site policy
           ap = (ApprovalPolicy) getSiteContentValidationPolicy();
           cp.setApprovalPolicy(ap);
        }

       // Checks that the content pattern and the client SiteRefs are matching
       if (cp instanceof ExplicitPattern)
       {
           ExplicitPattern pattern = (ExplicitPattern)cp;
           // An explicit pattern may name a site, but only the site of this client. A null site in
           // the pattern is accepted.
           if (pattern.getSiteRef() != null)
               Validate.parameter(
	           "siteRef", pattern.getSiteRef(),
                   pattern.getSiteRef().equals(getSiteRef()));
	   
           if (pattern.getStageName() != null)
           {
               ObjectId patternStageId =
	           getDeploymentOps().getStageId(pattern.getStageName());
               // Side effect: a client built without a stage takes the stage named by the pattern.
               // createJob2 reads the stage id only after this check, so the job is created at
               // that stage. Later jobs on this client also use it.
               if (getStageId() == null)
                   setStageId(patternStageId);

               // The stage is compared after adoption, so it fails only when the client already
               // had a different stage.
               Validate.parameter(
	           "stageName", pattern.getStageName(),
                   patternStageId.equals(getStageId()));
           }            
       }



        // Unpublish and labels-only jobs always run with approval disabled, even if the caller
        // enabled it.
        if ( jobDef.getType().isUnpublish() ) {

            // bypass approval policy
            ap.setEnabled( false );


        }else if ( jobDef.isPublishLabelsOnly() ) {

            // bypass approval policy
            ap.setEnabled( false );

        }

       // a publish always uses an enabled approval policy
       else if ( ! ap.isEnabled() )
       {
           logger.warn(ClientCommonMsg.getMsgObject("88"));
           // Any other job type is a publish. A disabled policy is logged as a warning and
           // switched back on, so callers cannot turn approval off for a publish.
           ap.setEnabled(true);
       }


    }

    /**
     * Ensures the validation of a client parameter
     *
     * @param parmName
     * @param parm
     * @throws ValidationException
     */
    static void checkNullParameter(String parmName, Object parm)
               throws ValidationException {
       // Shared null guard. It raises ValidationException with INVALID_PARAMETER rather than
       // IllegalArgumentException.
       if (parm == null)
       {
           MsgObject msg = ClientCommonMsg.getMsgObject("87", parmName);
           throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER,
                                            DeploymentClient.class, msg, null);
       }
    }

    /**
     *  cached approval policy built from the site's unapproved content policy
     */
    private transient ApprovalPolicy mSiteCVP = null;
    private ContentValidationPolicy getSiteContentValidationPolicy()
                throws ApplicationException, ValidationException {
        try {
            // The cache belongs to this client, so each client keeps the policy built from its
            // own site.
            if (mSiteCVP == null) {
                String policyName = getSiteRef().getSite().getUnapprovedContentPolicy();
                ApprovalPolicy ap = new ApprovalPolicy();
                ap.setUnapprovedDescendentAction(JobConst.getPolicyFromName(policyName));
                mSiteCVP = ap;
            }

            // A clone is returned so that checkJobDefinition can enable or disable the job's
            // policy without changing the shared cached one.
            return (ApprovalPolicy) mSiteCVP.clone();
        } catch(java.rmi.RemoteException e) {
  MsgObject mo = ClientCommonMsg.getMsgObject("78");

  throw ApplicationException.getOne( this, mo, e);
        }
    }

    /**
     * Kill a job from a specified stage.
     * If stageId is given a null value, then it will kill the job from
     * all stages of the job's site.
     * @param jobId ObjectId
     * @param stageId ObjectId
     * @throws ApplicationException
     * @throws ValidationException
     */
    public static void killJobAtStage(ObjectId jobId, ObjectId stageId)
                throws ValidationException, ApplicationException {

        if (logger.isDebugEnabled())
            logger.debug("killJobAtStage: jobId=" + jobId + ", stageId= " + stageId);

        checkNullParameter("jobId", jobId);

        IDeploymentOps dOps =
            (IDeploymentOps)OpsFactory.create(IDeploymentOps.class);
        // The site is taken from the job itself, so this static method needs no client.
        IPagingList list = dOps.getJobData(new ObjectId[]{jobId});

        // A job that cannot be found is an error here, unlike in waitForJob.
        if (list == null || list.size() == 0) {
            MsgObject msg = ServerLogicJobMsg.getMsgObject("7", jobId.toString());
            throw ApplicationException.getOne(
                ASErrorCode.OBJECT_NOT_FOUND_ERROR, null, msg);
        }

        JobData jobData = (JobData)list.get(0);
        String  siteId  = jobData.getSiteId();
        if (siteId != null && siteId.equals(JobConst.AUTODEP_SITE_ID)) {
            // For the management site the jobId and stageId are not used. Whatever job is current
            // at the management stage is killed.
            killCurrentManagementStageJob();
        }
        else {

            if (stageId != null) {
                dOps.killJob(jobId, stageId, siteId);
            }
            else {
                // no stage is given, so kill will be done for that job from every stage
                StageInfo[] stages =
                    dOps.getStageInfoForSite(siteId);

                // Stages are killed one after another. A failure at one stage stops the kills at
                // the remaining stages.
                for (int i = 0; i < stages.length; i++)
                    dOps.killJob(jobId, stages[i].getId(), siteId);
            }
        }
    }

    /**
     * Kills the current job at the management stage.
     */
    private static void killCurrentManagementStageJob() throws ApplicationException {
        IEpOps epOps = getEpOps();
        try {
            epOps.killJobAtCds(null, epOps.getCDSIdFromStageName(JobConst.MGMT_STAGE_NAME, JobConst.MGMT_STAGE_NAME));
        } catch(CMSException cmse){
            throw ApplicationException.getOne(null, cmse);
        }
    }



    //----------------------------------------------------------------
    //
    /**
     * Returns if a job can be escalated
     * @param jobId  Job to escalte
     * @return   <code> true </code>   If the job can be escalated currently
     *           <code> false </code>  If the validation of the escalation fails
     */
    public static boolean isEscalatable(ObjectId jobId){
        try {
          validateEscalateJob(jobId);
          return true;
        }
        // Any failure is treated as not escalatable for the
        // current user
        // This method should return booleans only
        catch(Exception e){
           // Any failure, including an authorization failure, means not escalatable. This method
           // never throws.
           return false;
        }

    }

    //----------------------------------------------------------------
    //
    /**
     * Validates that a job can be escalated
     * @param jobId  Job to escalte
     *
     */
    public static void validateEscalateJob(ObjectId jobId)
          throws com.garderen.as.client.exception.AuthorizationException,
                 com.garderen.as.client.exception.ValidationException,
                 com.garderen.as.client.exception.ApplicationException{

        getDeploymentOps().validateEscalateJob(jobId);

    }

    //----------------------------------------------------------------
    //
    /**
     * Escalate a job
     *
     *@param jobId ObjectId ( Valid JobId )
     *@return boolean true if the job was succesfully escalated
     */
    public static boolean escalateJob(ObjectId jobId)
          throws com.garderen.as.client.exception.AuthorizationException,
                 com.garderen.as.client.exception.ValidationException,
                 com.garderen.as.client.exception.ApplicationException{

        return getDeploymentOps().escalateJob(jobId);

    }


    public void refreshEndpointMonitor()
       throws ApplicationException {

        getDeploymentOps().refreshEndpointMonitor();
    }

    public void refreshResourceMonitor()
       throws ApplicationException {

        getDeploymentOps().refreshResourceMonitor();
    }

    // Refreshes the endpoint and resource monitors
    public void refreshMonitors()
       throws ApplicationException {
       refreshEndpointMonitor();
       refreshResourceMonitor();
    }

    private static IEpOps getEpOps() throws ApplicationException {
        try {
           return (IEpOps)OpsFactory.create(IEpOps.class, true);
        }
        catch(Exception ex){
            throw ApplicationException.getOne(null, null, ex);
       }
    }


    public java.util.Map getWorkflowNonSystemInputs()
        throws ApplicationException
    {
      java.util.Map map = this.getDeploymentOps().getWorkflowNonSystemInputs( this.getSiteRef() );
      return map;

    }

    public com.garderen.cms.client.ejb.IProcessDataInfo getSiteWorkflowDefinitionInputs()
        throws ApplicationException
    {
      IProcessDataInfo pdi = getDeploymentOps().getSiteWorkflowDefinitionInputs( this.getSiteRef() );
      return pdi;
    }

    public static JobQueueView getJobQueueView()
         throws ValidationException, ApplicationException
    {
      if ( logger.isDebugEnabled() ) {
        logger.debug("getJobQueueView()");
      }

      JobQueueView jqv = getDeploymentOps().getJobQueueView();
      return jqv;
    }

    public static JobQueueInstanceView getJobQueueInstanceView(final String id)
         throws ValidationException, ApplicationException
    {
      if ( logger.isDebugEnabled() ) {
        logger.debug("getJobQueueView()");
      }

      JobQueueInstanceView jqv = getDeploymentOps().getJobQueueInstanceView(id);
      return jqv;
    }

    private void validateNotNull(Object o, String name)
        throws ValidationException
    {
      if ( o == null )
      {
        MsgObject msg = ClientCommonMsg.getMsgObject("87", name);
        throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, msg);
      }
    }

    public PublishedCtInfo getPublishedContentTypeInfo()
        throws ValidationException, ApplicationException
    {
      if ( logger.isDebugEnabled() ) {
        logger.debug("getPublishedContentTypeInfo()");
      }
      PublishedCtItem[] items = getDeploymentOps().getPublishedCTsForSite(getSiteVcmId());
      PublishedCtInfo pcti = new PublishedCtInfo(items);
      return pcti;
    }

    /**
     * This is an inner class. It keeps its creating client and uses that client's site and stage
     * to create and run sync jobs.
     */
    public class PublishedCtInfo implements java.io.Serializable
    {
      private PublishedCtItem[] mCtItem = null;
      private java.util.HashMap<String, java.util.List<PublishedCtItem>> mStageToCtItemMap =
          new java.util.HashMap<>();

      protected PublishedCtInfo(PublishedCtItem[] allItems)
      {
        // Items are grouped by stage name, and each stage keeps the order of the input array.
        for ( int i = 0; i < allItems.length; i++ )
        {
          PublishedCtItem item = allItems[i];
          java.util.List<PublishedCtItem> ctList = mStageToCtItemMap.get( item.getStageName() );
          if ( ctList == null )
          {
            ctList = new java.util.ArrayList<>();
            mStageToCtItemMap.put(item.getStageName(), ctList);
          }
          ctList.add(item);
        }
        mCtItem = allItems;
      }

      public PublishedCtItem[] getCtItems()
      {
        // The array passed in is returned itself, not a copy.
        return this.mCtItem;
      }

      public PublishedCtItem[] getCtItems(String stageName)
          throws ValidationException
      {
        java.util.List<PublishedCtItem> ctList = this.mStageToCtItemMap.get(stageName);
        // A stage with no published types is refused rather than returned as an empty array.
        if ( ctList == null )
        {
          MsgObject msg = ClientCommonMsg.getMsgObject("117", "stageName");
          throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, msg);
        }
        return ctList.toArray(new PublishedCtItem[ctList.size()]);
      }

      public String[] getStageNames()
      {
        java.util.Set<String>  s = this.mStageToCtItemMap.keySet();
        return s.toArray(new String[s.size()]);
      }

      public void synchronize(String stageName)
          throws ApplicationException, ValidationException
      {
        PublishedCtItem[] ctItems = getCtItems(stageName);
        publish(ctItems, stageName);
      }

      private void publish(PublishedCtItem[] ctItems, String stageName)
                    throws ApplicationException, ValidationException {
        checkSynchronize(ctItems, stageName);
        ContentPattern cp = new CtSyncPattern(ctItems);
        String requestor = JobConst.REQUESTOR_PUBCT_SYNCHRONIZER;
        // The job name includes the current time from Date.toString(), so names differ only by
        // time.
        String jobName = requestor + '_' + (new java.util.Date()).toString();
        DeploymentJobDefinition jobdef =
                    new DeploymentJobDefinition(jobName, JobType.PUBLISH);
        jobdef.setRequestor(requestor);
        jobdef.setContentPattern(cp, false);
        // createJob2 fills in pattern defaults and may set the client's stage. Unlike createJob,
        // it returns invalid jobs without rejecting them.
        JobReport report = DeploymentClient.this.createJob2(jobdef);
        ObjectId jobId = report.getJobData().getId();
        if ( !report.isJobValid())
        {
          DeploymentClient.this.rejectJobNoFail(jobId);
          MsgObject msg = ClientCommonMsg.getMsgObject("119", jobId.toString());
          throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, msg);
        }
        // The job is run at the requested stage and completed after it runs.
        DeploymentClient.this.runJob(jobId, stageName, true);
      }

      private void checkSynchronize(PublishedCtItem[] item, String stageName)
        throws ValidationException
      {
        for ( int i = 0; i < item.length; i++ )
        {
          // One approved item is enough to allow the sync. An empty array is always refused.
          if ( ManagedObjectStatus.getInstance(item[i].getStatus()).isApproved() ) {
            return;
          }
        }
        MsgObject msg = ClientCommonMsg.getMsgObject("118", stageName);
        throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, msg);
      }
    }

    private ObjectId mSiteVcmId = null;
    private ObjectId getSiteVcmId() throws ApplicationException
    {
      // The VCM id is looked up once per client. A RemoteException is wrapped as an
      // ApplicationException.
      if (this.mSiteVcmId == null) {
        try
        {
          this.mSiteVcmId = getSiteRef().asManagedObjectVCMRef().getObjectId();
        }
        catch (RemoteException e)
        {
          MsgObject mo = ClientCommonMsg.getMsgObject("78");
          throw ApplicationException.getOne(this, mo, e);
        }
      }
      return this.mSiteVcmId;
    }
}
