package com.garderen.cms.server.bm;

import com.garderen.as.client.common.JobType;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.SubJobState;
import com.garderen.cms.client.ejb.IJobNotifier;
import com.garderen.cms.server.common.JobEngineConst;
import com.garderen.cms.server.common.JobState;
import com.garderen.cms.server.dao.EndpointManifestDao;
import com.garderen.cms.server.dao.JobDao;
import com.garderen.cms.server.dao.JobSorter;
import com.garderen.cms.server.dao.SubJobDao;
import com.garderen.cms.server.dao.SubJobHistoryDao;
import com.garderen.cms.server.dao.SubJobRow;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.EpOpsDb;
import com.garderen.cms.server.objdata.JobEngineDb;
import com.garderen.cms.server.objdata.JobEngineUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Properties;

public class ResyncJobOps {

	private static final ContextLogger logger = LoggingManager.getContextLogger(
                                  JobEngineConst.JE_LOGGING_CONTEXT+".ResyncJobOps");

  ///////////////////////////////////////////////////////////////////////////
  // statics
  
  static public final String RESYNCJOB_PARAMETERS = "_AT_FF";  
	// magic parms for Resync Job

	static public void resyncEp(Environ env, ObjectId epId) throws CMSException, SQLException {

		if (logger.isDebugEnabled())
			logger.debug(" resync "+epId);
		//
    // 0. obtain CDS lock right away
    JobEngineDb.obtainCDSLockForEp(env, epId);
    //
    // 1. allocate a job in the Job table
    ObjectId jobId = createResyncJob(env, 
																		 JobType.PUBLISH,
                                     JobEngineConst.AUTODEP_SITE_ID,
                                     "resyncEp", null, null, RESYNCJOB_PARAMETERS);
		try {
			//
			// 1a. gather epId info
			ObjectId stageId = EpOpsDb.getStageIdOfEp(env, epId);
			//
			// reserve the place in the manifest queue where
			// the subjob for this Resync job will go
			int ord = JobEngineDb.getNextSubJobOrdinal(env, stageId);
			//
			// 2. seed/resolve the Job
			JobEngineDb.seedResyncJob(env, jobId, stageId);
	    //
	    // 3. resolve list
  	  JobSorter.resolveItemsForResyncJob(env, jobId);
	    //
	    // 4. set state of ready snapshots
    	JobEngineDb.getSnapshotsForResync(env, jobId, stageId);
	    //
	    // 5. mark job as "wfcompleted"
	    JobEngineDb.updateJobState(env, jobId, JobState.WFCOMPLETED);
      //
      // 6. remove the subjobs on the epid that are preempted by the resync
      int ordOfOldestUnplannedJob = JobEngineDb.getOrderOfOldestUnplannedSubjobOfStage(env, epId);
      ArrayList preemptedList = JobEngineDb.getSubjobsPreemptedByResync(env, epId, ordOfOldestUnplannedJob);
      cancelPreemptedSubjobs( env, epId, preemptedList );
      //
      // 7. create a new SubJob entry on endpoint
      SubJobRow sjrow = new SubJobRow();
      sjrow.setJobId( jobId );
      sjrow.setEpId( epId );
      sjrow.setState( "Ready" );
      sjrow.setOrd( ord );
      SubJobDao.insert( env, sjrow );
			// seed the history queue with a 'ready' record for the subjob
			SubJobHistoryDao.initializeEntry( env, jobId, epId, SubJobState.READY );
			//
			if (logger.isDebugEnabled()) {
				logger.debug(" Allocated Resync job. jobId=" +jobId.toString()+", epId = " +epId.toString());
			}
			// mark history for all preempted subjobs as cancelled
			cancelPreemptedSubjobHistories( env, epId, preemptedList );
			//
			// remove the endpoint manifest (flat files) *before*
			// sending notification to JobPlanner since that could
			// start a new deployment op on the endpoint which would
			//  overwrite the existing manifest
			EndpointManifestDao.removeByEpId(env, epId);
			//
			// notify the JobPlanner
			IJobNotifier notifier = JobEngineUtil.getJobNotifier();
			// send it check_jobcompleted events(s) on any removed jobs
			sendCheckJobComplete( epId, preemptedList, notifier );
			// then sends a resyncjob event to the JobPlanner
			sendResyncJobEvent(epId, jobId, notifier);
		} catch (Throwable t) {
			MsgObject mo = SBmMsg.getMsgObject("377");
			throw CMSException.getOne(ResyncJobOps.class, mo, t);
		}
  }


	/**
	 * Cancel the incomplete subjobs preempted by a resync
	 *
	 */
	static private void cancelPreemptedSubjobs( Environ env, ObjectId epId, ArrayList preemptedList ) 
																throws SQLException, CMSException
	{
		//
		// delete the subjobs in the preempted list
		for( int i=0; i<preemptedList.size(); i++) {
      ObjectId subjobId = (ObjectId) preemptedList.get(i);
			if (logger.isDebugEnabled()) {
				logger.debug(" Resync removing preempted subjob "+subjobId+" at ep "+epId);
			}
			JobEngineDb.removeCompletedSubJob( env, subjobId, epId );
		}
	}
	
	/**
	 * Cancel the incomplete subjob-histories preempted by a resync
	 *	by marking them as canceled
	 */
	static private void cancelPreemptedSubjobHistories( Environ env, ObjectId epId, ArrayList preemptedList ) 
																throws SQLException, CMSException
	{
		//
		// mark the histories of the subjobs in the preempted list as cancelled
		for( int i=0; i<preemptedList.size(); i++) {
      ObjectId subjobId = (ObjectId) preemptedList.get(i);
			if (logger.isDebugEnabled()) {
				logger.debug(" Resync marking preempted subjob history "+subjobId+
								" cancelled at ep "+epId);
			}
			JobEngineDb.transitionSubJobHistoryState(env, subjobId, epId, 
											SubJobState.READY, SubJobState.RESYNC_CANCEL);
		}
	}


	static private void sendResyncJobEvent(ObjectId epId, ObjectId jobId, IJobNotifier notifier) 
																throws SQLException, CMSException
	{
		Properties props = new Properties();
		props.setProperty(JobEngineConst.PROP_PLANNER_EVENT, JobEngineConst.PLANNER_EVENT_RESYNCJOB);
		props.setProperty(JobEngineConst.PROP_EPID, epId.toString());
		props.setProperty(JobEngineConst.PROP_JOBID, jobId.toString());
		notifier.planJob(props);
		if (logger.isDebugEnabled()) {
			logger.debug(" sent JobPlanner a resyncJob event: epId="+epId +" jobId="+jobId);
		}
	}

	static private void sendCheckJobComplete( ObjectId epId, ArrayList preemptedList, 
																							IJobNotifier notifier) 
																throws SQLException, CMSException
	{
		Properties props = new Properties();
		props.setProperty(JobEngineConst.PROP_PLANNER_EVENT, JobEngineConst.PLANNER_EVENT_CHECK_JOBCOMPLETE);
		for( int i=0; i<preemptedList.size(); i++) {
      ObjectId subjobId = (ObjectId) preemptedList.get(i);
			props.setProperty(JobEngineConst.PROP_JOBID, subjobId.toString());
			notifier.planJob(props);
		}
	}


	static private ObjectId createResyncJob( Environ env,
                                  JobType type, String siteId, String name,
                                  String description, 
                                  String requestor, String parameters
                                 )
                        throws CMSException, SQLException
	{
		ObjectId jobId = JobEngineUtil.genJobId(type);
	  JobDao.insert(env, jobId, type.toString(), "open", siteId,
                		name + System.currentTimeMillis(),
      	          new Date(), description,
        	        requestor, parameters);
		return jobId;
	}


}
