package com.garderen.as.server.logic.job;

import com.garderen.as.client.common.AutoPublisher;
import com.garderen.as.client.common.ChannelSeed;
import com.garderen.as.client.common.IPublishEnlister;
import com.garderen.as.client.common.JobQueueView;
import com.garderen.as.client.common.JobReport;
import com.garderen.as.client.common.JobState;
import com.garderen.as.client.common.JobType;
import com.garderen.as.client.common.PublishPolicy;
import com.garderen.as.client.common.PublishedCtItem;
import com.garderen.as.client.common.PublishedStatus;
import com.garderen.as.client.common.ReferentSeed;
import com.garderen.as.client.common.SiteSeed;
import com.garderen.as.client.common.SwitchData;
import com.garderen.as.client.common.SwitchMsg;
import com.garderen.as.client.common.SwitchState;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.logic.autopublish.AutoPublisherUtil;
import com.garderen.as.server.logic.autopublish.EnlisterFactory;
import com.garderen.as.server.logic.common.ServerLogicCommonMsg;
import com.garderen.as.server.logic.system.VcmSystemOpsUtil;
import com.garderen.as.server.persist.dao.DaoUtil;
import com.garderen.as.server.persist.dao.DeploymentUtilDao;
import com.garderen.as.server.persist.dao.ExpiredPublishedItemsDao;
import com.garderen.as.server.persist.dao.JobDao;
import com.garderen.as.server.persist.dao.JobSorter;
import com.garderen.as.server.persist.dao.MultiIdQuery;
import com.garderen.as.server.persist.dao.SiteDao;
import com.garderen.as.server.persist.dao.SiteStageAssocDao;
import com.garderen.as.server.persist.dao.StageInfoDao;
import com.garderen.as.server.persist.dao.StageManifestDao;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.RecordSourceBundle;
import com.garderen.cms.client.common.RecordSourceBundleFlags;
import com.garderen.cms.client.common.StageInfo;
import com.garderen.cms.server.dao.JobRow;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.RecordSourceData;
import com.garderen.cms.server.objdata.RecordSourceDb;
import com.garderen.dbms.DbConnection;
import com.garderen.dbms.EnvironBase;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.IVgnErrorCode;
import com.garderen.util.MsgObject;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

/**
 * This class contains server side deployment utility methods used to support the deployment API.
 */
public class DeploymentUtil {
	
	private static final ContextLogger logger = LoggingManager.getContextLogger( DeploymentUtil.class );
	
	/**
	 * Determine if a given Object is published. This is a convinience method
	 * for the Edit Content Type handler, which does not want the entire space
	 * of Object methods available since it also runs with some virtual
	 * Objects.
	 * @return true if published.
	 */
	public static boolean isPublished( ObjectId vcmRef ) throws ApplicationException {
		try {
			return StageManifestDao.isPublished( vcmRef );
		} catch( SQLException sqle ) {
			MsgObject mo = ServerLogicJobMsg.getMsgObject( "53", vcmRef.toString() );
			throw ApplicationException.getOne( vcmRef, mo, sqle );
		}
	}
	
	/**
	 * Add a job to the ACTIVE database table.
	 */
	public static Job addJob(
		JobType type,
		SiteRef siteId,
		ObjectId stageId,
		String name,
		String description,
		String requestor,
		String parameters
	) throws ApplicationException {
		// The ID is generated before the try, so a generation failure is reported as message 25
		// rather than as the insert failure.
		ObjectId jobId = genJobId( type );
		
		try {
			JobRow row = new JobRow();
			
			// Values that are supplied
			row.setId( jobId );
			row.setType( type.toString() );
			// New jobs always start in the "open" state with no end date.
			row.setState( "open" );
			// A null siteId fails here and is reported as the insert failure below.
			row.setSiteId( siteId.getId() );
			row.setStageId( stageId );
			row.setName( name );
			row.setCreateDate( new Date() );
			row.setEndDate( null );
			row.setRequestor( requestor );
			row.setDescription( description );
			row.setParameters( parameters );
			
			// Clean is last so that it'll clean up any outstanding issues if the source didn't already.
			row.clean();
			
			JobDao.insert( row );
			
			// The Job is built from the same row that was inserted, after clean() has adjusted it.
			return new Job( row );
				
		} catch( Exception ex ) {

			// Any failure, including a null argument, is reported with the generated job ID.
			MsgObject mo = ServerLogicJobMsg.getMsgObject( "17", jobId );
			throw ApplicationException.getOne( DeploymentUtil.class, mo, ex );
		}
	}
	
	/**
	 * Find a Job in the ACTIVE database table.
	 * @return the Job, or null if none was found with the requested ID.
	 */
	public static Job findJob( ObjectId jobId ) throws ApplicationException {
		return findJobInternal( jobId, false );
	}

	/**
	 * Find a Job in the ACTIVE database table, without using the transaction.
	 * @return the Job, or null if none was found with the requested ID.
	 */
	public static Job findJobNonTx( ObjectId jobId ) throws ApplicationException {
		return findJobInternal( jobId, true );
	}
	
	private static Job findJobInternal( ObjectId jobId, boolean bUseNonTx ) throws ApplicationException {
		
		Job job = null;
		
		try {
			JobRow row = JobDao.findRowById( jobId, bUseNonTx );
			// A missing row gives null rather than an exception.
			if ( row != null ) {
				job = new Job( row );
			}
			
			return job;
			
		} catch( Exception ex ) {
			MsgObject mo = ServerLogicJobMsg.getMsgObject( "24", jobId.toString() );
			throw ApplicationException.getOne( DeploymentOpsLogic.class, mo, ex );
		}
	}
	
	/**
	 * Find a Job in the ACTIVE database table.
	 * @return the Job, or null if none was found with the requested ID and site ID.
	 */
	public static Job findJob( ObjectId jobId, String siteId ) throws ApplicationException {
		
		Job job = null;
		
		try {
			JobRow row = JobDao.findRowByIdAndSite( jobId, siteId );
			if ( row != null ) {
				job = new Job( row );
			}
			
			return job;
			
		} catch( Exception ex ) {
			MsgObject mo = ServerLogicJobMsg.getMsgObject( "24", jobId.toString() );
			throw ApplicationException.getOne( DeploymentOpsLogic.class, mo, ex );
		}
	}
	
	/**
	 * Get the JobReport data object for a requested job.
	 * @return the JobReport.
	 */
	public static JobReport getJobReport( ObjectId jobId )
		throws ApplicationException, ValidationException
	{
		// Unlike findJob, a missing job is an error here and raises a ValidationException with
		// DAPI_JOB_NOT_FOUND_ERROR.
		Job job = findJob( jobId );
		if ( job == null ) {
			MsgObject mo = ServerLogicJobMsg.getMsgObject( "7", jobId.toString() );
			throw ValidationException.getOne( ASErrorCode.DAPI_JOB_NOT_FOUND_ERROR, DeploymentUtil.class, mo );
		}
		
		JobReport report = new JobReport( job );
		
		return report;
	}
	
	/**
	 * Update the JobState for an existing Job.
	 */
	static void updateJobState( ObjectId jobId, JobState state ) throws ApplicationException {
		try {
			JobDao.updateState( jobId, state );
		} catch( SQLException ex ) {

			MsgObject mo = ServerLogicJobMsg.getMsgObject( "16", jobId.toString() );
			throw ApplicationException.getOne( DeploymentUtil.class, mo, ex );
		}
	}
	
	/**
	 * Mark a job as completed.
	 */
	static void updateJobCompletion( ObjectId jobId, JobState state ) throws ApplicationException {
		try {
			JobDao.updateCompletion( jobId, state, null );
		} catch( SQLException ex ) {

			MsgObject mo = ServerLogicJobMsg.getMsgObject( "13", jobId.toString() );
			throw ApplicationException.getOne( DeploymentUtil.class, mo, ex );
		}
	}
	
	/**
	 * Get all of the Jobs for a site.
	 */
	public static ArrayList getSiteJobs( String siteIdStr, boolean selectForUpdate )
		throws ApplicationException
	{
		ArrayList jobList = new ArrayList();
		
		try {
			ArrayList jobRowList = JobDao.findRowsBySiteId( siteIdStr, selectForUpdate );
			
			jobList.ensureCapacity( jobRowList.size() );
			for( int i = 0; i < jobRowList.size(); ++i ) {
				jobList.add( new Job( (JobRow) jobRowList.get( i ) ) );
			}
			
			return jobList;
			
		} catch( Exception ex ) {

			MsgObject mo = ServerLogicJobMsg.getMsgObject( "29", siteIdStr );
			throw ApplicationException.getOne( DeploymentUtil.class, mo, ex );
		}
	}
	
	/**
	 * Get the ObjectId of the Site Content Type root of the content tree.
	 * @return the ObjectId of the root of the content tree for this Site.
	 */
	public static ObjectId getSiteContentTypeId( SiteRef siteId )
		throws ApplicationException
	{
		try {
			return DeploymentUtilDao.getSiteContentTypeId( siteId );
		} catch( SQLException sqle ) {
			throw ApplicationException.getOne( DeploymentUtil.class, null, sqle );
		}
	}
	
	/**
	 * Get an ArrayList of ChannelSeed objects for all of the top-level Channels for a given Site.
	 * All Channels returned will have a null parent link.
	 */
	public static ArrayList getTopChannelSeeds( SiteRef siteId, ObjectId stageId, ObjectId jobId )
		throws ApplicationException
	{
		try {
			return DeploymentUtilDao.getTopChannelSeeds( siteId, stageId );
		} catch( SQLException ex ) {
			Object[] args = new Object[] { jobId };
			throwAppEx(
				DeploymentUtil.class,
				"44",
				args,
				ASErrorCode.DAPI_DB_ERROR,
				ex
			);
			
			// This line is unreachable because throwAppEx always throws. The compiler cannot see
			// that from its void signature, so a return is still required.
			return null;
		}
	}
	
	/**
	 * Get a single ChannelSeed object.
	 */
	public static ChannelSeed getChannelSeed( ObjectId chId, SiteRef siteId, ObjectId stageId, ObjectId jobId )
		throws ApplicationException
	{
		try {
			return DeploymentUtilDao.getChannelSeed( chId, siteId, stageId );
		} catch( SQLException ex ) {
			Object[] args = new Object[] { jobId };
			throwAppEx(
				DeploymentUtil.class,
				"44",
				args,
				ASErrorCode.DAPI_DB_ERROR,
				ex
			);
			
			// Unreachable, since throwAppEx always throws. It is kept only for the compiler.
			return null;
		}
	}
	
	/**
	 * Get a list of ChannelSeed objects for a list of Channels.
	 */
	public static ArrayList getChannelSeeds(
		ObjectId[] channelIds,
		SiteRef siteId,
		ObjectId stageId,
		ObjectId jobId
	) throws ApplicationException {
		
		try {
			return DeploymentUtilDao.getChannelSeeds( channelIds, siteId, stageId );
			
		} catch( SQLException ex ) {
			Object[] args = new Object[] { jobId };
			throwAppEx(
				DeploymentUtil.class,
				"44",
				args,
				ASErrorCode.DAPI_DB_ERROR,
				ex
			);
			
			// Unreachable, since throwAppEx always throws. It is kept only for the compiler.
			return null;
		}
	}
	
	/**
	 * Get single SiteSeed data bean for a given Site.
	 */
	public static SiteSeed getSiteSeed( SiteRef siteId, ObjectId stageId, ObjectId jobId )
		throws ApplicationException
	{
		try {
			return DeploymentUtilDao.getSiteSeed( siteId, stageId );
		} catch( SQLException ex ) {
			Object[] args = new Object[] { jobId };
			throwAppEx(
				DeploymentUtil.class,
				"44",
				args,
				ASErrorCode.DAPI_DB_ERROR,
				ex
			);
			
			// Unreachable, since throwAppEx always throws. It is kept only for the compiler.
			return null;
		}
	}
	
	/**
	 * Get an ArrayList of CISeed objects for a list Content Item ObjectIds, where the Content Item
	 * is not linked to any Channel.
	 */
	public static ArrayList getCISeedsWithoutParentChannel(
		ObjectId[] ciArray,
		SiteRef siteId,
		ObjectId stageId,
		ObjectId jobId
	) throws ApplicationException {
		
		try {
			
			return DeploymentUtilDao.getCISeedsWithoutParentChannel( ciArray, siteId, stageId );
			
		} catch( SQLException ex ) {
			Object[] args = new Object[] { jobId };
			throwAppEx(
				DeploymentUtil.class,
				"44",
				args,
				ASErrorCode.DAPI_DB_ERROR,
				ex
			);
			
			// Unreachable, since throwAppEx always throws. It is kept only for the compiler.
			return null;
		}
	}
	
	/**
	 * Get an ArrayList of CISeed objects for a list Content Item ObjectIds, where the Content Item
	 * is linked to at least one Channel.
	 */
	public static ArrayList getCISeedsWithParentChannel(
		ObjectId[] ciArray,
		SiteRef siteId,
		ObjectId stageId,
		ObjectId jobId
	) throws ApplicationException {
		
		try {
			
			return DeploymentUtilDao.getCISeedsWithParentChannel( ciArray, siteId, stageId );
			
		} catch( SQLException ex ) {
			Object[] args = new Object[] { jobId };
			throwAppEx(
				DeploymentUtil.class,
				"44",
				args,
				ASErrorCode.DAPI_DB_ERROR,
				ex
			);
			
			// Unreachable, since throwAppEx always throws. It is kept only for the compiler.
			return null;
		}
	}
	
	/**
	 * Get an ArrayList of CISeed objects for all of the Content Items under a given Channel.
	 */
	public static ArrayList getCISeedsForChannel( ObjectId channelId, SiteRef siteId, ObjectId stageId, ObjectId jobId )
		throws ApplicationException
	{
		try {
			return DeploymentUtilDao.getCISeedsForChannel( channelId, siteId, stageId );
		} catch( SQLException ex ) {
			Object[] args = new Object[] { jobId };
			throwAppEx(
				DeploymentUtil.class,
				"44",
				args,
				ASErrorCode.DAPI_DB_ERROR,
				ex
			);
			
			// Unreachable, since throwAppEx always throws. It is kept only for the compiler.
			return null;
		}
	}
	
	/**
	 * Get all of the ChannelSeed objects for a parent Channel ID.
	 */
	public static ArrayList getSubchannelSeeds( ObjectId channelId, SiteRef siteId, ObjectId stageId, ObjectId jobId )
		throws ApplicationException
	{
		try {
			return DeploymentUtilDao.getSubchannelSeeds( channelId, siteId, stageId );
		} catch( SQLException ex ) {
			Object[] args = new Object[] { jobId };
			throwAppEx(
				DeploymentUtil.class,
				"44",
				args,
				ASErrorCode.DAPI_DB_ERROR,
				ex
			);
			
			// Unreachable, since throwAppEx always throws. It is kept only for the compiler.
			return null;
		}
	}
	
	/**
	 * Looks up the primary referrer of an item within a job. SQL failures become message 86, with
	 * the item ID as the first argument and the job ID as the second.
	 */
	public static ObjectId getPrimaryReferrerForItem( ObjectId jobId, ObjectId itemId )
		throws ApplicationException
	{
		try {
			return DeploymentUtilDao.getPrimaryReferrerForItem( jobId, itemId );
		} catch( SQLException ex ) {
			Object[] args = new Object[] { itemId, jobId };
			throwAppEx(
				DeploymentUtil.class,
				"86",
				args,
				ASErrorCode.DAPI_DB_ERROR,
				ex
			);
			
			// Unreachable, since throwAppEx always throws. It is kept only for the compiler.
			return null;
		}
	}	
	
	/**
	 * Get ArrayList of Object IDs for each job currently in the Deployment System that
	 * are focused on the specified CI. That is, it will contain (a) all jobs for which
	 * the CI is a referrer, and (b) the one (if any) job for which this CI is the focus CI.
	 */
	public static ArrayList getActiveJobsWithObject(
		String siteId,
		ObjectId ciId,
		boolean bUseNonTx
	) throws ApplicationException {

		ArrayList list = null;
		
		try {
			list = DeploymentUtilDao.findActiveJobsWithObject( siteId, ciId, bUseNonTx );
		} catch( SQLException ex ) {
			Object[] args = new Object[] { "getActiveJobs" };
			throwAppEx(
				DeploymentUtil.class,
				"94",
				args,
				ASErrorCode.DAPI_DB_ERROR,
				ex
			);
		}
		
		// On failure throwAppEx always throws, so the value returned here is always the one the
		// DAO gave.
		return list;
	}
	
	/**
	 * Reads the current job queue view. SQL failures become message 94, naming this operation.
	 */
	public static JobQueueView getJobQueueView() throws ApplicationException  {
		
		JobQueueView jqv = null;

		try {
			jqv = DeploymentUtilDao.getJobQueueView();
		} catch( SQLException ex ) {
			Object[] args = new Object[] { "getJobQueueView" };
			throwAppEx(
				DeploymentUtil.class,
				"94",
				args,
				ASErrorCode.DAPI_DB_ERROR,
				ex
			);
		}
		
		// On failure throwAppEx always throws, so the value returned here is always the one the
		// DAO gave.
		return jqv;
	}
	
	/**
	 * Get the workflow Id used for deploying the specified Site.
	 */
	public static String getSiteDeploymentWfId( String siteId ) throws ApplicationException {
		
		try {
			return SiteDao.getWfId( siteId );
			
		} catch( SQLException ex ) {
			MsgObject mo = ServerLogicJobMsg.getMsgObject( "20", siteId );
			throw ApplicationException.getOne( DeploymentUtil.class, mo, ex );
		}
	}
	
	/**
	 * Get the SiteID for a Site with the stated Name.
	 */
	public static String getSiteIdFromName( String siteName ) throws ApplicationException {
		
		try {
			return SiteDao.getIdFromName( siteName );
			
		} catch( SQLException ex ) {
			MsgObject mo = ServerLogicJobMsg.getMsgObject( "36", siteName );
			throw ApplicationException.getOne( DeploymentUtil.class, mo, ex );
		}
	}
	
	/**
	 * Get the stage information for the given Site
	 *
	 * @param siteIdStr String, The ID of the Site for which to return stage information
	 * @param bUseNonTx boolean, whether to run in the current transaction or use a separate ErtsConnection instance 
	 * @return StageInfo[], the stages for the Site
	 * @throws ApplicationException if the stage info cannot be accessed
	 */
	public static StageInfo[] getStageInfoForSite( String siteIdStr, boolean bUseNonTx ) throws ApplicationException {
		StageInfo[] sInfo = null;
		
		try {
			ArrayList list = DeploymentUtilDao.getStageInfoForSite( siteIdStr, bUseNonTx );
			// An empty DAO list yields an empty array.
			sInfo = (StageInfo[])( list.toArray( new StageInfo[list.size()] ) );
		} catch( SQLException ex ) {
			MsgObject mo = ServerLogicJobMsg.getMsgObject( "40", siteIdStr );
			throw ApplicationException.getOne( DeploymentUtil.class, mo, ex );
		}
				
		return sInfo;
	}
	
	/**
	 * Gets PublishedCtItem objects for published Content Types in a Site
	 * @param siteId ObjectId, The ID of the Site for which to return stage information
	 * @return PublishedCtItem[], the content types per stage for the site
	 * @throws ApplicationException if the published content types cannot be accessed
	 */
	public static PublishedCtItem[] getPublishedCTsForSite( ObjectId siteId ) throws ApplicationException {
		ArrayList siteList = new ArrayList();
		
		try {
			ArrayList siList = DeploymentUtilDao.getStageInfoWherePublished( siteId );
			
			// Items are grouped by stage in the order the stages come back. Each item is stamped
			// in place with its stage's name and ID.
			for( int i = 0; i < siList.size(); i++ ) {
				StageInfo si = (StageInfo) siList.get(i);
				ArrayList list = DeploymentUtilDao.getPublishedCTsForStage( si.getId() );
				for( int j = 0; j < list.size(); j++ ) {
					PublishedCtItem item = (PublishedCtItem) list.get(j);
					item.setStageName( si.getName() );
					item.setStageId( si.getId() );
					siteList.add( item );
				}
			}
		} catch( SQLException e ) {
			MsgObject msgObj = ServerLogicJobMsg.getMsgObject( "94", "get published CTs" );
            throw ApplicationException.getOne(DeploymentUtil.class, msgObj, e);
		}
		return (PublishedCtItem[])siteList.toArray( new PublishedCtItem[siteList.size()] );
	}
	
	/**
	 * Query the Deployment API database to determine if this Job visited the indicated Stage.
	 * This is a database query method as opposed to a simple in-memory search so that it can
	 * run in a Monitoring context for real-time queries on Job state.
	 */
	static boolean bJobVisitedStage( ObjectId jobId, String stageName ) throws ApplicationException {

		boolean bExists = false;
		
		try {
			bExists =  DeploymentUtilDao.bJobVisitedStage( jobId, stageName );
		} catch( SQLException ex ) {
			// Turn into TMS Exception
			MsgObject mo = ServerLogicJobMsg.getMsgObject( "31", jobId.toString(), stageName );
			throw ApplicationException.getOne( DeploymentUtil.class, mo, ex );
		}
		
		return bExists;
	}
	
	/**
	 * Get the StageInfo for the last Stage visited by this Job. 
	 */
	static StageInfo getLastVisitedStageInfo( ObjectId jobId ) throws ApplicationException {
		StageInfo si = null;
		
		try {
			si = DeploymentUtilDao.getLastVisitedStage( jobId );
		} catch( SQLException ex ) {
			// Turn into TMS Exception
			MsgObject mo = ServerLogicJobMsg.getMsgObject( "32", jobId.toString() );
			throw ApplicationException.getOne( DeploymentUtil.class, mo, ex );
		}
		
		return si;
	}
	
	/**
	 * Get the StageInfo for the stages visited by this Job. 
	 */
	static ArrayList getStagesVisitedByJob( ObjectId jobId ) throws ApplicationException {
		ArrayList list = null;
		
		try {
			list = DeploymentUtilDao.getStagesVisitedByJob( jobId );
		} catch( SQLException ex ) {
			// Turn into TMS Exception
			MsgObject mo = ServerLogicJobMsg.getMsgObject( "32", jobId.toString() );
			throw ApplicationException.getOne( DeploymentUtil.class, mo, ex );
		}
		
		return list;
	}
	
	/**
	 * Compares the item's mod counts with those of its deployed snapshot on the stage. The result
	 * is UNPUBLISHED when nothing is deployed, PUBLISHED when both pairs match, STALE when either
	 * item count is ahead, and UNKNOWN otherwise.
	 */
	public static PublishedStatus getPublishedStatus(
		ObjectId itemId,
		ObjectId stageId,
		boolean bUseNonTx
	) throws ApplicationException {
		PublishedStatus status = PublishedStatus.UNKNOWN;
		
		try {
			// Get the mod counts for the item and the snapshot.
			int[] modCount = DeploymentUtilDao.getDeployedItemModCounts( itemId, stageId, bUseNonTx );

			// Determine the published status.
			if( modCount == null ) {
				// A null array means the DAO found no deployed record for this item on this stage.
				status = PublishedStatus.UNPUBLISHED;
			} else if( modCount[0] == modCount[2] && modCount[1] == modCount[3] ) {
				// Indexes 0 and 1 are the item's counts and 2 and 3 are the snapshot's, compared
				// pairwise. For example, {5, 2, 5, 2} is PUBLISHED.
				status = PublishedStatus.PUBLISHED;
			} else if( modCount[0] > modCount[2] || modCount[1] > modCount[3] ) {
				// One count being ahead is enough even if the other is behind, so {6, 1, 5, 2} is
				// STALE. The status stays UNKNOWN only when neither count is ahead and the pairs
				// still differ, as in {5, 2, 6, 2}.
				status = PublishedStatus.STALE;
			} else {
				// TODO SMOKE ALERT!!!  This should never happen.  Consider FFDC, trace or other logging
				// mechanism to track.  Is it OK to log in a query method?
				if( logger.isDebugEnabled() ) {
					// This is only logged at debug level. The method still returns UNKNOWN rather
					// than throwing.
					logger.debug( "SMOKE ALERT!!! getDeploymentStatus found item's snapshot modCount to be greater than the item's." );
				}
			}
			
			return status;
			
		} catch( SQLException ex ) {
			// Turn into TMS Exception
			MsgObject mo = ServerLogicJobMsg.getMsgObject( "38", itemId.toString(), stageId );
			throw ApplicationException.getOne( DeploymentUtil.class, mo, ex );
		}
	}
	
	/**
	 * Get the ArrayList of String Stage Names for the Stages where the given Site is published.
	 */
	static ArrayList getSiteStageNames( String siteIdStr )
		throws ApplicationException 
	{
			
		// Arrays.asList returns a fixed-size list, so it is copied into an ArrayList that callers
		// can grow or shrink.
		return new ArrayList( Arrays.asList( SiteStageAssocDao.getStagesBySite(new SiteRef(siteIdStr)) ));
	}

	/**
	 * Get ArrayList of Stageinfo's for the Stages to which this CI is or has been published. If not
	 * published in any Stage, then the ArrayList will be empty.
	 */
	public static ArrayList getStagesPublishedTo( ManagedObjectVCMRef movr ) throws ApplicationException {
		
		try {
			return StageManifestDao.getStagesPublishedTo( movr.getObjectId() );
		} catch( SQLException e ) {
			// Turn into TMS Exception
            MsgObject msg = ServerLogicJobMsg.getMsgObject("91", movr);
            throw ApplicationException.getOne(ASErrorCode.DB_ERROR, DeploymentUtil.class, msg);
		}
	}
	
	/**
	 * Get a list of StageInfo objects for all Stages which include any of the 
	 * supplied ChannelRef ObjectIds in the associated Content Type.
	 */
	public static ArrayList getAssociatedStages( ChannelRef[] channelRefs )
		throws ApplicationException {
		
		try {
			return DeploymentUtilDao.getAssociatedStages( channelRefs );
			
		} catch (SQLException e) {
			// Turn into TMS Exception
            MsgObject msg = ServerLogicJobMsg.getMsgObject("92");
            throw ApplicationException.getOne(ASErrorCode.DB_ERROR, DeploymentUtil.class, msg);
		}
  	}
	
	private static ObjectId genJobId( JobType type ) throws ApplicationException {
		
		try {
			return ObjectId.generateNew( type.getIdCode() );
			
		} catch( Exception ex ) {
			MsgObject mo = ServerLogicJobMsg.getMsgObject( "25" );
			throw ApplicationException.getOne( DeploymentUtil.class, mo, ex );
		}
	}
	
	/**
	 * Get an array of Object IDs, one for each Job that was once submitted for publishing
	 * and has now completed with a State of FAILED and has expired. The contract is that
	 * the caller must release all Jobs whose IDs are returned in this array.
	 * Best effort is made to not return more than the specified maxJobs.  However,
	 * because Jobs can be part of a Batch, and Batches are decide indivisible, it is
	 * possible to at times return more than the specified maxJobs.
	 */
	public static ObjectId[] getSiteReleaseableJobs( String siteId, Calendar cutoff, int maxJobs )
		throws SQLException
	{
		// Unlike the other lookups here, SQL failures are not wrapped and reach the caller as
		// SQLException.
		return JobDao.findReleaseableJobsBySite( siteId, cutoff, maxJobs );
	}
	
	/**
	 * Get the array of Strings that define the set of names available for Workflow Input Values
	 * when defining the deployment workflow at the System level. 
	 */
	public static String[] getSystemDeploymentWfInputNames() {
		// A fresh array is built on each call, so one caller can change it without affecting
		// others.
		return new String[] {
			"isExpedite",
			"jobId"
		};
    }
	
	/**
	 * Utilitity function for throwing a ValidationException based on the specified
	 * message number.
	 */
	static void throwValEx(
		Object src,
		String msg,
		Object[] args,
		IVgnErrorCode code,
		Throwable ex
	) throws ValidationException {
		
		// This method always throws, and a null ex selects the overload without a cause.
		MsgObject mo = ServerLogicJobMsg.getMsgObject( msg, args );
		if ( ex == null ) {
			throw ValidationException.getOne( code, src, mo );
		} else {
			throw ValidationException.getOne( code, src, mo, ex );
		}
	}
	
	/**
	 * Utilitity function for throwing a ApplicationException based on the specified
	 * message number.
	 */
	static void throwAppEx(
		Object src,
		String msg,
		Object[] args, 
		IVgnErrorCode code,
		Throwable ex
	) throws ApplicationException {
		
		// This method always throws, and a null ex selects the overload without a cause. Callers
		// must still follow the call with a return or throw to satisfy the compiler.
		MsgObject mo = ServerLogicJobMsg.getMsgObject( msg, args );
		if ( ex == null ) {
			throw ApplicationException.getOne( code, src, mo );
		} else {
			throw ApplicationException.getOne( code, src, mo, ex );
		}
	}
	
	/**
	 * Debug function to dump all of the Job data to the trace file.
	 * It does not matter what trace settings are currently enabled,
	 * this writes the data to the trace no matter what.
	 */
	static void dumpJobData( ObjectId jobId ) throws ApplicationException {
		try {
			DeploymentUtilDao.dumpJobData( jobId );
		} catch( SQLException ex ) {
			Object[] args = new Object[] { jobId }; 
			throwAppEx(
				null,
				"44",
				args,
				ASErrorCode.DAPI_DB_ERROR,
				ex
			);
		}
	}
	
	/**
	 * Determine the Publish Policy used for the requested Site.
	 * The policy is taken to be the policy of the /root/System/Publisher Auto-Publisher,
	 * filtered by the Site.
	 */
	static PublishPolicy getPublishPolicy( SiteRef siteId ) throws ApplicationException {
		
		// Get all of the Auto-Publishers for this Site
		if ( siteId == null ) {
			MsgObject msg = ServerLogicCommonMsg.getMsgObject( "26", "siteId" );
			throw ApplicationException.getOne( ASErrorCode.INVALID_PARAMETER, DeploymentUtil.class, msg );
		}

		AutoPublisher[] pubs = AutoPublisherUtil.findBySite( siteId );
		if ( pubs == null || pubs.length == 0 ) {
			// A site with no auto-publishers defaults to MANUAL.
			return PublishPolicy.MANUAL;
		}
		
		// Only the first auto-publisher counts and any others are ignored, so the result depends
		// on the order findBySite returns.
		return pubs[0].getPolicy();
	}

	/**
	 * Determine if the Publish Policy allows for firing the specified workflow triggering transition.
	 * The policy is taken to be the policy of the /root/System/Publisher Auto-Publisher,
	 * filtered by the Site.
	 */
	static int getTimeEligibilityPolicy( SiteRef siteId, ObjectId stageId ) throws ApplicationException {
		// The method returns these ints, not a boolean: 1 means time sensitive and 2 means not. No
		// other value is ever returned.
		final int ON = 1;
		final int OFF = 2;
		
		// Get all of the Auto-Publishers for this Site.
		if ( siteId == null ) {
			MsgObject msg = ServerLogicCommonMsg.getMsgObject( "26", "siteId" );
			throw ApplicationException.getOne( ASErrorCode.INVALID_PARAMETER, DeploymentUtil.class, msg );
		}
		
		// When a stage is given, only that stage's auto-publisher decides. The cross-publisher
		// consistency check below is not made in that case.
		if ( stageId != null ) {
			// Determine what the target Stage of the requested transition is.
			
			String stageName = getStageName( stageId );
		
			AutoPublisher pub = AutoPublisherUtil.findBySiteStage( siteId, stageName );
			
			// Determine what the enlister thinks about Time Eligibility.  We do
			// it this way, instead of using the policy object, to not have any
			// builtin dependency on the ACTUAL object visibility for this feature.
			IPublishEnlister enlister = EnlisterFactory.getInstance( pub );
			// A null enlister counts as not time sensitive.
			return( enlister != null && enlister.isTimeSensitive() ) ? ON : OFF;
       }
		
		AutoPublisher[] pubs = AutoPublisherUtil.findBySite( siteId );
		if ( pubs == null || pubs.length == 0 ) {
			// A site with no auto-publishers is treated as not time sensitive.
			return OFF;
		}
		
		if ( pubs.length == 1 ) {
			// Determine what the enlister thinks about Time Eligibility.  We do
			// it this way, instead of using the policy object, to not have any
			// builtin dependency on the ACTUAL object visibility for this feature.
			IPublishEnlister enlister = EnlisterFactory.getInstance( pubs[0] );
			return( enlister != null && enlister.isTimeSensitive() ) ? ON : OFF;
		}
		
		// For the moment, impose the rule that the Site only has 1 Time Sensitive setting among 
		// all of its Auto-Publishers.  That is, there is no mixing/matching of Time Sensitive
		// and Non Time Sensitive Stages.
		
		// Get the setting for the first Auto-Publisher.  We do
		// it this way, instead of using the policy object, to not have any
		// builtin dependency on the ACTUAL object visibility for this feature.
		IPublishEnlister enlister = EnlisterFactory.getInstance( pubs[0] );
		boolean commonTimeSensitive = ( enlister != null && enlister.isTimeSensitive() );
		
		// Then verify that it's the same as the remaining Auto-Publishers.
		for( int i = 1; i < pubs.length; ++i ) {
			IPublishEnlister nextEnlister = EnlisterFactory.getInstance( pubs[i] );
			boolean timeSensitive = ( nextEnlister != null && nextEnlister.isTimeSensitive() );
			if ( commonTimeSensitive != timeSensitive ) {
				MsgObject msg = ServerLogicJobMsg.getMsgObject( "87", siteId.getId() );
				throw ApplicationException.getOne( ASErrorCode.DAPI_PUBLISH_POLICY_VIOLATION, DeploymentUtil.class, msg );
			}
		}
	
		// Yes, they're all the same.
		return( commonTimeSensitive ) ? ON : OFF;
	}

	/**
	 * Lookup a Stage by its ID and return its name.
	 * 
	 * @param stageId
	 * 		ObjectId, the stage ID.
	 * 
	 * @return
	 * 		String the stage name.
	 */
	public static String getStageName( ObjectId stageId ) throws ApplicationException {
		try {
			return StageInfoDao.getName( stageId );
		} catch( SQLException e ) {
			MsgObject msg = ServerLogicJobMsg.getMsgObject( "88", stageId.getId() );
			throw ApplicationException.getOne( ASErrorCode.DB_ERROR, DeploymentUtil.class, msg );
		}
	}
	
	/**
	 * Lookup a Stage by name and return its ID.
	 * 
	 * @param stageName
	 * 		String, the case sensitive stage name.
	 * 
	 * @return
	 * 		ObjectId, the stage Id.
	 * 
	 * @throws ApplicationException
	 * 		TMS exception when this stage should occur.
	 */
	public static ObjectId getStageId( String stageName ) throws ApplicationException {
		try {
			return StageInfoDao.getId( stageName );
		} catch( SQLException e ) {
			MsgObject msg = ServerLogicJobMsg.getMsgObject( "88", stageName );
			throw ApplicationException.getOne( ASErrorCode.DB_ERROR, DeploymentUtil.class, msg );
		}
	}
	
	/**
	 * Determine whether at least one item in the requested Site is published.
	 */
	public static boolean isSitePublished( SiteRef siteId ) throws ApplicationException  {
		
		try {
			return DeploymentUtilDao.isSitePublished( siteId );
			
		} catch( SQLException e ) {
			
			MsgObject msg = ServerLogicJobMsg.getMsgObject( "53", siteId );
            throw ApplicationException.getOne(ASErrorCode.DB_ERROR, DeploymentUtil.class, msg);
		}
	}
	
	/**
	 * Determine whether at least one item in the requested Channel is published.
	 */
	public static boolean isChannelPublished( SiteRef siteId, ObjectId channelId ) throws ApplicationException  {
		
		try {
			return DeploymentUtilDao.isChannelPublished( siteId, channelId );
			
		} catch( SQLException e ) {
			
			MsgObject msg = ServerLogicJobMsg.getMsgObject( "53", channelId );
            throw ApplicationException.getOne(ASErrorCode.DB_ERROR, DeploymentUtil.class, msg);
		}
	}
	
	/**
	 * Reset the Unpublish Date on the records for the given Stage.
	 * 
	 * @return int, the number of records that were updated.
	 */
	public static int resetUnpublishDate( ObjectId stageId ) throws ApplicationException {

		try {
			// Returns 0 when no record on the stage was updated.
			return DeploymentUtilDao.resetUnpublishDate( stageId );
		} catch( SQLException e ) {
			MsgObject msg = ServerLogicJobMsg.getMsgObject( "90", stageId.getId() );
			throw ApplicationException.getOne( ASErrorCode.DB_ERROR, DeploymentUtil.class, msg );
		}
	}
	
	/**
	 * Reports whether the job creation switch allows new jobs. This method never throws, and a
	 * missing or unreadable switch counts as enabled.
	 */
	public static boolean bJobCreationEnabled() {
		
		SwitchData data = null;
		try {
			// A lookup failure falls through with data still null, so it is handled exactly like a
			// missing switch.
			data = VcmSystemOpsUtil.findSwitch( SwitchData.JOB_CREATION_SWITCH_NAME );
		} catch( ApplicationException ex ) {
			// Unlikely, but we'll eat the exception because we can account for the
			// switch not existing.
			if ( logger.isDebugEnabled() ) {
				logger.debug( "Failure occurred checking the " + SwitchData.JOB_CREATION_SWITCH_NAME + " setting. " +
						"Exception eaten, and we assumed setting is enabled." );
				logger.debug( ex.toString() );
			}
		}
		
		// If setting is missing, the default is enabled.
		if ( data == null ) {
			return true;
		}
		
		// Switch is either enabled or disabled.
		return SwitchState.ENABLED_STR.equalsIgnoreCase( data.getState() );
	}
	
	/**
	 * Verify whether non-TF Job Creation is presently enabled and
	 * throw a ValidationException if it is not.
	 */
	public static void verifyJobCreationEnabled() throws ValidationException {
		
		// Verify that creating non-TF Jobs is presently enabled on this ECM Tier.
		if ( !DeploymentUtil.bJobCreationEnabled() ) {
			
			// Throw an Exception.
			MsgObject mo = ServerLogicJobMsg.getMsgObject( "93" );
			// This is raised whenever the switch is set to anything other than enabled.
			throw ValidationException.getOne( ASErrorCode.DAPI_JOB_CREATION_SAFE_VIOLATION, DeploymentUtil.class, mo );
		}
    }
	
	/**
	 * Verify for a given Content Type that any published items of that type which have an Expiration
	 * Date defined, are not allowed to be deleted.
	 * 
	 * @param epId ObjectId
	 * @throws ValidationException
	 * @throws SQLException
	 */
	public static void verifyNoExpiredPublishedItemsForEp( ObjectId epId ) throws ValidationException, SQLException  {
		
    	// If no pending change to a record source, then skip the query because the object deletion
    	// will certainly be permitted.
    	if ( !RecordSourceDb.getChangePending().isPending() ) {
    		// The expiration check only applies while a record source change is pending. Otherwise
    		// the deletion is always permitted and the query is skipped.
    		return;
    	}
    	
    	// Query to find the Content Type of any published item of this Content Type (as identified by the EP ID)
    	// which has an Expiration Date defined on it.
    	String[] ctName = ExpiredPublishedItemsDao.getCTNamesOfExpiredItemsForEp( epId );
    	// An empty result means no published item of this type has an expiration date, so the
    	// deletion may proceed.
    	if ( ctName.length == 0 ) {
    		return;
    	}
    	
    	// Okay, we have something to warn about.  Form up the error message.
    	
    	// Do not show more than 5 distinct CT names
    	final int MAX_CT_NAMES = 5;
    	int count = ctName.length;
    	int remainder = 0;
    	// At most MAX_CT_NAMES names are listed. For 7 names, count is 5 and remainder is 2.
    	if ( ctName.length > MAX_CT_NAMES ) {
    		count = MAX_CT_NAMES;
    		remainder = ctName.length - MAX_CT_NAMES;
    	}
    	StringBuilder sb = new StringBuilder();
    	for( int i = 0; i < count; ++i ) {
    		sb.append( ctName[i] );
    		sb.append( ", " );
    	}
    	// Print a "more than x CT names" when list is too long
    	if ( remainder > 0 ) {
    		// With overflow the trailing ", " is kept, so seven names give "A, B, C, D, E,  and 2
    		// more...".
    		sb.append( " and " );
    		sb.append( remainder );
    		sb.append( " more..." );
    	} else {
    		// With no overflow, only the comma of the last ", " is removed, so "A, B, " becomes
    		// "A, B " with a trailing space. The length minus 2 index needs at least one name
    		// appended, and the empty case has already returned above.
    		sb.deleteCharAt( sb.length()-2 );
    	}
    	MsgObject mo = ServerLogicJobMsg.getMsgObject( "95", sb.toString() );
		throw ValidationException.getOne( ASErrorCode.DAPI_JOB_CREATION_SAFE_VIOLATION, DeploymentUtil.class, mo );
    }
	
	// Deployment subsytem name used by the subsystem registration framework
	public static String DEPLOYMENT_SUBSYSTEM = "DeploymentSubsystem";
	
	/**
	 * The client hook-point to initialize the subsystem.
	 */
	public static void init( EnvironBase env ) throws ApplicationException, ValidationException {
		if ( logger.isDebugEnabled() ) {
			logger.debug( "initializing " + DEPLOYMENT_SUBSYSTEM );
		}
		
		// Add a SwitchData instance for the "Job Creation Switch"?
		SwitchData data = null;
		// The switch is only registered when absent. Calling init again leaves an existing switch
		// and its current state untouched.
		if ( VcmSystemOpsUtil.bSwitchExists( env, SwitchData.JOB_CREATION_SWITCH_NAME ) ) {
			if ( logger.isDebugEnabled() ) {
				logger.debug( SwitchData.JOB_CREATION_SWITCH_NAME + " found to be already initialized" );
			}
		} else {
			data = new SwitchData(
				SwitchData.JOB_CREATION_SWITCH_NAME,
				"com.garderen.as.client.common.SwitchOptionEnabledDisabled",
				SwitchMsg.getMsgObject( "11" ).localize()
			);
			VcmSystemOpsUtil.registerSwitch( env, data );
		}
	}
	
	/**
	 * Returns the named RecordSourceBundle or null if not found.
	 *  
	 * @param name String
	 * @return RecordSourceBundle or null if not found
	 * @throws ApplicationException
	 */
	public static RecordSourceBundle getRecordSourceBundle( String name ) throws ApplicationException {
		DbConnection db = null;
		try {
			db = DaoUtil.getDbConnection();
			// The bundle must be fetched through this Environ before the finally block closes its
			// connection.
			Environ env = new Environ( db.getConnection() );
			RecordSourceData data = RecordSourceDb.findByName( env, name );
			if ( data != null ) {
				RecordSourceBundleFlags flags = new RecordSourceBundleFlags();
				// Every flag is set, so the bundle is requested with all the parts the flags
				// cover.
				flags.setAll();
				RecordSourceBundle bundle = (RecordSourceBundle) data.getBundle( env, flags );
				return bundle;
			} else {
				return null;
			}
		} catch( Exception e ) {
			throw ApplicationException.getOne( DeploymentUtil.class, e );
		} finally {
			// db is still null if getDbConnection failed. The resulting NullPointerException is
			// swallowed here like any close failure, so the original exception is the one that
			// propagates.
			try { db.closeConnection(); } catch( Exception ignore ) { /*NO-OP*/ }
		}
	}
	
	/**
	 * Gets a list of ReferentSeeds for a given referrer ID
	 *
	 * @param referrerId ObjectId, the ID of the referrer 
	 * @param siteId SiteRef, the Site ID
	 * @param stageId ObjectId, the Stage ID
	 * @return ArrayList of ReferentSeed objects
	 */
	public static ArrayList getReferentSeeds( ObjectId referrerId, SiteRef siteId, ObjectId stageId )
		throws ApplicationException {
		
		ResultSet rs= null;
		MultiIdQuery.MultiIdQueryInstance query= null;
		ArrayList seedList= new ArrayList();
		
		try {
			MultiIdQuery miq= JobSorter.MIQ_GetPublishReferences( stageId );
			query= miq.getInstance(
				ConfigUtil.getASConnection()
			);

			query.setId( referrerId );
			rs= query.execute();
			
			// One ReferentSeed is added per row. No rows gives an empty list, not null.
			while ( rs.next() ) {
				seedList.add( new ReferentSeed( rs, siteId, stageId ) );
			}
		} catch( Exception e ) {
			throw ApplicationException.getOne( DeploymentUtil.class, e );
		} finally {
			// rs and query may still be null if setup failed, and the catches absorb that just as
			// they absorb close errors. The result set is closed before its query.
			try { rs.close(); } catch( Exception ignore ) {}
			try { query.close(); } catch( Exception ignore ) {}
		}
		
		return seedList;
	}
	
	/**
	 * Method to determine if there are any pending RecordSource changes
	 * @return true if so, false if not.
	 */
	public static boolean isRecordSourceChangePending() throws ApplicationException {
		try {
			return RecordSourceDb.getChangePending().isPending();
		} catch( SQLException e ) {
			throw ApplicationException.getOne( DeploymentUtil.class, e );
		}
	}
}
