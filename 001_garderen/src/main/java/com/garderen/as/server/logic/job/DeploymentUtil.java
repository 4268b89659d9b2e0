/*
 * Static helpers for the deployment job subsystem. They create, find and update job rows through
 * JobDao, and they read seeds, stages and publish state through DeploymentUtilDao and the stage
 * DAOs. They also decide auto-publish and time-eligibility policy, read system switches, and
 * escalate or delete jobs through JobEngineDb. Most methods wrap one DAO call and turn an
 * SQLException into an ApplicationException, whose message comes from ServerLogicJobMsg under a
 * numeric key. Methods that open their own DbConnection or JDBC Connection close it in a finally
 * block. escalateJob runs isEscalatable, and so the site publish authorization check, before it
 * touches the job engine.
 */
package com.garderen.as.server.logic.job;

import com.garderen.as.client.common.AutoPublisher;
import com.garderen.as.client.common.CISeed;
import com.garderen.as.client.common.ChannelSeed;
import com.garderen.as.client.common.DeploymentClient;
import com.garderen.as.client.common.DeploymentJobDefinition;
import com.garderen.as.client.common.IPublishEnlister;
import com.garderen.as.client.common.JobConst;
import com.garderen.as.client.common.JobQueueInstanceView;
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
import com.garderen.as.client.common.SwitchState;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.common.Validate;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.caching.SiteAclCache;
import com.garderen.as.server.common.auth.ServerCommonAuthMsg;
import com.garderen.as.server.logic.autopublish.AutoPublisherUtil;
import com.garderen.as.server.logic.autopublish.EnlisterFactory;
import com.garderen.as.server.logic.common.ServerLogicCommonMsg;
import com.garderen.as.server.logic.system.VcmSystemOpsUtil;
import com.garderen.as.server.persist.dao.AsSiteDao;
import com.garderen.as.server.persist.dao.AsSiteStageAssocDao;
import com.garderen.as.server.persist.dao.DeploymentUtilDao;
import com.garderen.as.server.persist.dao.ExpiredPublishedItemsDao;
import com.garderen.as.server.persist.dao.JobDao;
import com.garderen.as.server.persist.dao.JobSorter;
import com.garderen.as.server.persist.dao.MultiIdQuery;
import com.garderen.as.server.persist.dao.StageInfoDao;
import com.garderen.as.server.persist.dao.SwitchDao;
import com.garderen.authz.Capabilities;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.RecordSourceBundle;
import com.garderen.cms.client.common.RecordSourceBundleFlags;
import com.garderen.cms.client.common.StageInfo;
import com.garderen.cms.server.dao.DaoUtil;
import com.garderen.cms.server.dao.JobRow;
import com.garderen.cms.server.dao.StageManifestDao;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.JobEngineDb;
import com.garderen.cms.server.objdata.RecordSourceData;
import com.garderen.cms.server.objdata.RecordSourceDb;
import com.garderen.cms.server.objdata.StageIdMap;
import com.garderen.config.client.common.ConfigException;
import com.garderen.dbms.DbConnection;
import com.garderen.dbms.EnvironBase;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.IVgnErrorCode;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;
import com.garderen.util.VgnRuntimeException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DeploymentUtil {
	/**
	 * Used only for debug output in getPublishedStatus and isSwitchEnabled.
	 */
	private static final ContextLogger logger = LoggingManager.getContextLogger(DeploymentUtil.class);

	/**
	 * Asks the stage manifest whether the object is published. A database failure is reported
	 * under message "53", with the object id both as the message argument and as the exception
	 * source.
	 */
	public static boolean isPublished(ObjectId vcmRef) throws ApplicationException {
		boolean retValue = false;
		try {
			retValue = StageManifestDao.isPublished(vcmRef);
		} catch (SQLException e) {
			MsgObject mo = ServerLogicJobMsg.getMsgObject("53", vcmRef.toString());
			throw ApplicationException.getOne(vcmRef, mo, e);
		}
		return retValue;
	}

	/**
	 * Builds a new job row and inserts it, then returns it wrapped as a Job. The id is generated
	 * before the try, so an id failure surfaces with genJobId's own message "25" rather than the
	 * insert message "17".
	 */
	public static Job addJob(JobType type, SiteRef siteId, ObjectId stageId, String name, String description,
			String requestor, String parameters) throws ApplicationException {

		ObjectId jobId = genJobId(type);

		try {
			JobRow row = new JobRow();
			row.setId(jobId);
			row.setType(type.toString());
			// Each new job starts in the "open" state, created now and with no end date; later
			// transitions go through updateJobState and updateJobCompletion.
			row.setState("open");
			row.setSiteId(siteId.getId());
			row.setStageId(stageId);
			row.setName(name);
			row.setCreateDate(new Date());
			row.setEndDate(null);
			row.setRequestor(requestor);
			row.setDescription(description);
			row.setParameters(parameters);
			row.clean();

			// Any failure while building or inserting the row is reported under message "17",
			// naming the id that was generated.
			JobDao.insert(row);
			return new Job(row);
		} catch (Exception ex) {
			MsgObject mo = ServerLogicJobMsg.getMsgObject("17", jobId);
			throw ApplicationException.getOne(DeploymentUtil.class, mo, ex);
		}
	}

	/**
	 * Transactional lookup; it returns null when no row has this id, rather than throwing.
	 */
	public static Job findJob(ObjectId jobId) throws ApplicationException {
		return findJobInternal(jobId, false);
	}

	/**
	 * Same lookup as findJob, but the flag passed through asks JobDao for its non-transactional
	 * read path.
	 */
	public static Job findJobNonTx(ObjectId jobId) throws ApplicationException {
		return findJobInternal(jobId, true);
	}

	/**
	 * Shared body of findJob and findJobNonTx. It yields null for a missing row and reports any
	 * other failure under message "24".
	 */
	private static Job findJobInternal(ObjectId jobId, boolean bUseNonTx) throws ApplicationException {
		Job job = null;
		try
		{
	 		JobRow row = JobDao.findRowById(jobId, bUseNonTx);
	 		if (row != null)
	 		{
	 			job = new Job(row);
	 		}
		}
		catch(Exception ex)
		{
	 		MsgObject mo = ServerLogicJobMsg.getMsgObject("24", jobId.toString());
			throw ApplicationException.getOne(DeploymentOpsLogic.class, mo, ex);
		}
		return job;
	}

	/**
	 * Lookup narrowed to a site; it returns null when the id exists only under a different site or
	 * not at all.
	 */
	public static Job findJob(ObjectId jobId, String siteId) throws ApplicationException {
		Job job = null;

		try {
			JobRow row = JobDao.findRowByIdAndSite(jobId, siteId);
			if (row != null) {
				job = new Job(row);
			}
		} catch (Exception ex) {
			MsgObject mo = ServerLogicJobMsg.getMsgObject("24", jobId.toString());
			throw ApplicationException.getOne(DeploymentOpsLogic.class, mo, ex);
		}

		return job;
	}

	/**
	 * Unlike findJob, a missing job is an error here: it raises a ValidationException with
	 * DAPI_JOB_NOT_FOUND_ERROR instead of returning null.
	 */
	public static JobReport getJobReport(ObjectId jobId) throws ApplicationException, ValidationException {
		Job job = findJob(jobId);

		if (job == null) {
			MsgObject mo = ServerLogicJobMsg.getMsgObject("7", jobId.toString());
			throw ValidationException.getOne(ASErrorCode.DAPI_JOB_NOT_FOUND_ERROR, DeploymentUtil.class, mo);
		}

		JobReport report = new JobReport(job);
		return report;
	}

	/**
	 * Only the state column changes. Compare updateJobCompletion, which goes through
	 * JobDao.updateCompletion and passes null for its third argument.
	 */
	static void updateJobState(ObjectId jobId, JobState state) throws ApplicationException {

		try {
			JobDao.updateState(jobId, state);
		} catch (SQLException ex) {
			MsgObject mo = ServerLogicJobMsg.getMsgObject("16", jobId.toString());
			throw ApplicationException.getOne(DeploymentUtil.class, mo, ex);
		}
	}

	/**
	 * Records a final state through JobDao.updateCompletion. Failures use message "13", where
	 * updateJobState uses "16".
	 */
	static void updateJobCompletion(ObjectId jobId, JobState state) throws ApplicationException {

		try {
			JobDao.updateCompletion(jobId, state, null);
		} catch (SQLException ex) {
			MsgObject mo = ServerLogicJobMsg.getMsgObject("13", jobId.toString());
			throw ApplicationException.getOne(DeploymentUtil.class, mo, ex);
		}
	}

	/**
	 * Returns a raw list of Job objects in the order JobDao returns the rows. selectForUpdate is
	 * passed straight to the DAO, which decides whether the rows are locked.
	 */
	public static ArrayList getSiteJobs(String siteIdStr, boolean selectForUpdate) throws ApplicationException {

		ArrayList jobList = new ArrayList();
		try {
			ArrayList jobRowList = JobDao.findRowsBySiteId(siteIdStr, selectForUpdate);

			// Sized ahead of time so that adding one Job per row does not grow the list
			// repeatedly.
			jobList.ensureCapacity(jobRowList.size());
			for (int i = 0; i < jobRowList.size(); i++) {
				jobList.add(new Job((JobRow) jobRowList.get(i)));
			}
		} catch (Exception ex) {
			MsgObject mo = ServerLogicJobMsg.getMsgObject("29", siteIdStr);

			throw ApplicationException.getOne(DeploymentUtil.class, mo, ex);
		}

		return jobList;
	}    
    
	/**
	 * Any database failure is wrapped with no message object, only the cause.
	 */
	public static ObjectId getSiteContentTypeId(SiteRef siteId) throws ApplicationException {
		try {
			return DeploymentUtilDao.getSiteContentTypeId(siteId);
		} catch (SQLException ex) {
			throw ApplicationException.getOne(DeploymentUtil.class, null, ex);
		}
	}

	/**
	 * The seed getters from here to getSubchannelSeeds share one pattern. A DAO failure is
	 * reported under message "44" with the job id and DAPI_DB_ERROR, and the job id is used only
	 * in that message, not in the query.
	 */
	public static List<ChannelSeed> getTopChannelSeeds(SiteRef siteId, ObjectId stageId, ObjectId jobId,
			DeploymentJobDefinition jobDef) throws ApplicationException {
		try {
			return DeploymentUtilDao.getTopChannelSeeds(siteId, stageId, jobDef);
		} catch (SQLException ex) {
			Object args[] = { jobId };
			throwAppEx(DeploymentUtil.class, "44", args, ASErrorCode.DAPI_DB_ERROR, ex);
		}
		// throwAppEx always throws, so this line is reached only in the compiler's view; it has no
		// way to tell that the call never returns.
		return null;
	}

	/**
	 * Single-channel form of the seed lookup; what the DAO returns for an unknown channel is
	 * passed back as is.
	 */
	public static ChannelSeed getChannelSeed(ObjectId chId, SiteRef siteId, ObjectId stageId, ObjectId jobId,
			DeploymentJobDefinition jobDef) throws ApplicationException {
		try {
			return DeploymentUtilDao.getChannelSeed(chId, siteId, stageId, jobDef);
		} catch (SQLException ex) {
			Object args[] = { jobId };
			throwAppEx(DeploymentUtil.class, "44", args, ASErrorCode.DAPI_DB_ERROR, ex);
		}
		return null;
	}
  
	/**
	 * Batch form of getChannelSeed for an array of channel ids.
	 */
	public static List<ChannelSeed> getChannelSeeds(ObjectId[] channelIds, SiteRef siteId, ObjectId stageId,
			ObjectId jobId, DeploymentJobDefinition jobDef) throws ApplicationException {
		try {
			return DeploymentUtilDao.getChannelSeeds(channelIds, siteId, stageId, jobDef);
		} catch (SQLException ex) {
			Object args[] = { jobId };
			throwAppEx(DeploymentUtil.class, "44", args, ASErrorCode.DAPI_DB_ERROR, ex);
		}
		return null;
	}

	/**
	 * Fetches the seed for the site itself as seen from the given stage and job definition.
	 */
	public static SiteSeed getSiteSeed(SiteRef siteId, ObjectId stageId, ObjectId jobId, DeploymentJobDefinition jobDef)
			throws ApplicationException {

		try {
			return DeploymentUtilDao.getSiteSeed(siteId, stageId, jobDef);
		} catch (SQLException ex) {
			Object args[] = { jobId };
			throwAppEx(DeploymentUtil.class, "44", args, ASErrorCode.DAPI_DB_ERROR, ex);
		}
		return null;
	}

	/**
	 * Fetches seeds for the given content items without parent channel data;
	 * getCISeedsWithParentChannel is the counterpart that includes it.
	 */
	public static List<CISeed> getCISeedsWithoutParentChannel(ObjectId[] ciArray, SiteRef siteId,
			ObjectId stageId, ObjectId jobId, DeploymentJobDefinition jobDef) throws ApplicationException {
		try {
			return DeploymentUtilDao.getCISeedsWithoutParentChannel(ciArray, siteId, stageId, jobDef);
		} catch (SQLException ex) {
			Object args[] = { jobId };
			throwAppEx(DeploymentUtil.class, "44", args, ASErrorCode.DAPI_DB_ERROR, ex);
		}
		return null;
	}

	/**
	 * Counterpart of getCISeedsWithoutParentChannel; it calls
	 * DeploymentUtilDao.getCISeedsWithParentChannel with the same arguments.
	 */
	public static List<CISeed> getCISeedsWithParentChannel(ObjectId[] ciArray, SiteRef siteId,
			ObjectId stageId, ObjectId jobId, DeploymentJobDefinition jobDef) throws ApplicationException {
		try {
			return DeploymentUtilDao.getCISeedsWithParentChannel(ciArray, siteId, stageId, jobDef);
		} catch (SQLException ex) {
			Object args[] = { jobId };
			throwAppEx(DeploymentUtil.class, "44", args, ASErrorCode.DAPI_DB_ERROR, ex);
		}
		return null;
	}

	/**
	 * Fetches the content item seeds under one channel.
	 */
	public static List<CISeed> getCISeedsForChannel(ObjectId channelId, SiteRef siteId, ObjectId stageId,
			ObjectId jobId, DeploymentJobDefinition jobDef) throws ApplicationException {
		try {
			return DeploymentUtilDao.getCISeedsForChannel(channelId, siteId, stageId, jobDef);
		} catch (SQLException ex) {
			Object args[] = { jobId };
			throwAppEx(DeploymentUtil.class, "44", args, ASErrorCode.DAPI_DB_ERROR, ex);
		}
		return null;
	}

	/**
	 * Fetches the seeds of the channels directly below one channel; callers can walk the tree by
	 * calling this again for each result.
	 */
	public static List<ChannelSeed> getSubchannelSeeds(ObjectId channelId, SiteRef siteId, ObjectId stageId,
			ObjectId jobId, DeploymentJobDefinition jobDef) throws ApplicationException {
		try {
			return DeploymentUtilDao.getSubchannelSeeds(channelId, siteId, stageId, jobDef);
		} catch (SQLException ex) {
			Object args[] = { jobId };
			throwAppEx(DeploymentUtil.class, "44", args, ASErrorCode.DAPI_DB_ERROR, ex);
		}
		return null;
	}

	/**
	 * Here both ids go into the query, and message "86" names the item first and then the job.
	 */
	public static ObjectId getPrimaryReferrerForItem(ObjectId jobId, ObjectId itemId) throws ApplicationException {
		try {
			return DeploymentUtilDao.getPrimaryReferrerForItem(jobId, itemId);
		} catch (SQLException ex) {
			Object args[] = { itemId, jobId };
			throwAppEx(DeploymentUtil.class, "86", args, ASErrorCode.DAPI_DB_ERROR, ex);
		}
		return null;
	}

	/**
	 * Returns the active jobs on the site that include the given object. A failure uses the
	 * generic message "94", with the operation name as its argument.
	 */
	public static ArrayList getActiveJobsWithObject(String siteId, ObjectId ciId, boolean bUseNonTx)
			throws ApplicationException {

		ArrayList list = null;
		try {
			list = DeploymentUtilDao.findActiveJobsWithObject(siteId, ciId, bUseNonTx);
		} catch (SQLException ex) {
			Object args[] = { "getActiveJobs" };
			throwAppEx(DeploymentUtil.class, "94", args, ASErrorCode.DAPI_DB_ERROR, ex);
		}
		return list;
	}
	
	/**
	 * Snapshot of the job queue; database errors use message "94" tagged "getJobQueueView".
	 */
	public static JobQueueView getJobQueueView() throws ApplicationException {
		
	    JobQueueView jqv = null;

	    try {
	    	jqv = DeploymentUtilDao.getJobQueueView();
	    } catch (SQLException ex) {
	        Object args[] = { "getJobQueueView" };
	        throwAppEx(DeploymentUtil.class, "94", args, ASErrorCode.DAPI_DB_ERROR, ex);
	    }
	    return jqv;
	}

	/**
	 * Queue view for one instance id; it is passed to the DAO as a String and not checked here.
	 */
	public static JobQueueInstanceView getJobQueueInstanceView(String id) throws ApplicationException {
		
	    JobQueueInstanceView jqv = null;

	    try {
			jqv = DeploymentUtilDao.getJobQueueInstanceView(id);
	    } catch (SQLException ex) {
	        Object args[] = { "getJobQueueInstanceView" };
	        throwAppEx(DeploymentUtil.class, "94", args, ASErrorCode.DAPI_DB_ERROR, ex);
	    }
	    return jqv;
	}
	
    /**
     * Returns the deployment workflow id stored for the site; failures use message "20".
     */
    public static String getSiteDeploymentWfId(String siteId) throws ApplicationException {
    	
        try {
            return AsSiteDao.getWfId(siteId);
        } catch (SQLException ex) {
            MsgObject mo = ServerLogicJobMsg.getMsgObject("20", siteId);
            throw ApplicationException.getOne(DeploymentUtil.class, mo, ex);
        }
    }

    /**
     * Looks up a site id by name; failures use message "36" with the name.
     */
    public static String getSiteIdFromName(String siteName) throws ApplicationException {
    	
        try {
            return AsSiteDao.getIdFromName(siteName);
        } catch (SQLException ex) {
            MsgObject mo = ServerLogicJobMsg.getMsgObject("36", siteName);
            throw ApplicationException.getOne(DeploymentUtil.class, mo, ex);
        }
    }

    /**
     * Converts the DAO's raw list into a typed array. An empty list gives an empty array, not
     * null.
     */
    public static StageInfo[] getStageInfoForSite(String siteIdStr, boolean bUseNonTx) throws ApplicationException {
    	StageInfo[] sInfo = null;

        try {
            ArrayList list = DeploymentUtilDao.getStageInfoForSite(siteIdStr, bUseNonTx);
            // The list must hold only StageInfo objects; any other element type makes toArray
            // throw ArrayStoreException.
            sInfo = (StageInfo[])list.toArray(new StageInfo[list.size()]);
        } catch (SQLException ex) {
            MsgObject mo = ServerLogicJobMsg.getMsgObject("40", siteIdStr);
            throw ApplicationException.getOne(DeploymentUtil.class, mo, ex);
        }

        return sInfo;
    }
    
  	/**
  	 * Flattens the published content types of every published stage of the site into one array,
  	 * grouped stage by stage in the order the DAO returns the stages.
  	 */
  	public static PublishedCtItem[] getPublishedCTsForSite(ObjectId siteId) throws ApplicationException {

		ArrayList siteList = new ArrayList();
		try {
			// get stageInfos for siteId
			ArrayList siList = DeploymentUtilDao.getStageInfoWherePublished(siteId);

			// Two queries per pass: the outer one returns the published stages once, then each
			// stage costs one more DAO call.
			for (int i = 0; i < siList.size(); i++) {
				StageInfo si = (StageInfo) siList.get(i);
				ArrayList list = DeploymentUtilDao.getPublishedCTsForStage(si.getId());
				for (int j = 0; j < list.size(); j++) {
					PublishedCtItem item = (PublishedCtItem) list.get(j);

					// Each item is stamped with its stage's name and id, because the per-stage
					// query is keyed by stage id only.
					item.setStageName(si.getName());
					item.setStageId(si.getId());
					siteList.add(item);
				}
			}

		} catch (SQLException e) {
			MsgObject msgObj = ServerLogicJobMsg.getMsgObject("94", "get published CTs");
			throw ApplicationException.getOne(DeploymentUtil.class, msgObj, e);
		}

		// With no published stages, or none holding content types, this returns an empty array.
		return (PublishedCtItem[]) siteList.toArray(new PublishedCtItem[siteList.size()]);
	}

    /**
     * Tells whether the job's history includes the named stage. Failures use message "31" with the
     * job id and the stage name.
     */
    static boolean bJobVisitedStage(ObjectId jobId, String stageName) throws ApplicationException {
        boolean bExists = false;

        try {
            bExists = DeploymentUtilDao.bJobVisitedStage(jobId, stageName);
        } catch (SQLException ex) {
            MsgObject mo = ServerLogicJobMsg.getMsgObject("31", jobId.toString(), stageName);
            throw ApplicationException.getOne(DeploymentUtil.class, mo, ex);
        } 

        return bExists;
    }

    /**
     * Returns the most recent stage the job visited, as the DAO decides it. Failures share message
     * "32" with getStagesVisitedByJob.
     */
    static StageInfo getLastVisitedStageInfo(ObjectId jobId) throws ApplicationException {
        StageInfo si = null;

        try {
            si = DeploymentUtilDao.getLastVisitedStage(jobId);
        } catch (SQLException ex) {
            MsgObject mo = ServerLogicJobMsg.getMsgObject("32", jobId.toString());
            throw ApplicationException.getOne(DeploymentUtil.class, mo, ex);
        } 

        return si;
    }

    /**
     * Full list of stages the job visited, returned as the DAO builds it.
     */
    static ArrayList getStagesVisitedByJob(ObjectId jobId) throws ApplicationException {
    	ArrayList list = null;

        try {
            list = DeploymentUtilDao.getStagesVisitedByJob(jobId);
        } catch (SQLException ex) {
            MsgObject mo = ServerLogicJobMsg.getMsgObject("32", jobId.toString());
            throw ApplicationException.getOne(DeploymentUtil.class, mo, ex);
        } 

        return list;
    }

    /**
     * Derives a publish status by comparing two pairs of modification counts the DAO returns for
     * the item on the stage.
     */
    public static PublishedStatus getPublishedStatus(ObjectId itemId, ObjectId stageId, boolean bUseNonTx) throws ApplicationException {
    	// Stays UNKNOWN when none of the branches below assigns a value.
    	PublishedStatus status = PublishedStatus.UNKNOWN;
        try {
            // The array is read as four counts: index 0 is compared with 2, and index 1 with 3.
            int modCount[] = DeploymentUtilDao.getDeployedItemModCounts(itemId, stageId, bUseNonTx);
            // No counts means the item has no deployed record on this stage.
            if (modCount == null)
            {
                status = PublishedStatus.UNPUBLISHED;
            }
            else if ((modCount[0] == modCount[2]) && (modCount[1] == modCount[3]))
            {
                // Both pairs match, for example {3,5,3,5}: the deployed copy is current.
                status = PublishedStatus.PUBLISHED;
            }
            else if ((modCount[0] <= modCount[2]) && (modCount[1] <= modCount[3]))
            {
                // Each count is less than or equal to its partner but not both equal, for example
                // {2,5,3,5}. The status is left UNKNOWN and this is only logged at debug level.
                if (logger.isDebugEnabled()) {
                	logger.debug("SMOKE ALERT!!! getDeploymentStatus found item's snapshot modCount to be greater than the item's.");
                }
            }
            else
            {
                // At least one of index 0 or 1 is larger than its partner, for example {4,5,3,5}
                // or {2,6,3,5}, so the item is STALE.
                status = PublishedStatus.STALE;
            }
        } catch (SQLException ex) {
            MsgObject mo = ServerLogicJobMsg.getMsgObject("38", itemId.toString(), stageId);
            throw ApplicationException.getOne(DeploymentUtil.class, mo, ex);
        }

        return status;
    }

    /**
     * Arrays.asList returns a fixed-size view; copying it into a new ArrayList lets callers add
     * and remove stage names.
     */
    static ArrayList getSiteStageNames(String siteIdStr) throws ApplicationException {
    	return new ArrayList(Arrays.asList(AsSiteStageAssocDao.getStagesBySite(new SiteRef(siteIdStr))));
    }
    
    
    /**
     * Lists the stages the object's manifest says it is published to. A database failure becomes
     * DB_ERROR with message "91".
     */
    public static ArrayList getStagesPublishedTo(ManagedObjectVCMRef movr) throws ApplicationException { 
         try {
             return StageManifestDao.getStagesPublishedTo(movr.getObjectId());
         } catch (SQLException e) {
             MsgObject msg = ServerLogicJobMsg.getMsgObject("91", movr);
             throw ApplicationException.getOne(ASErrorCode.DB_ERROR, DeploymentUtil.class, msg);
         }
     } // End of getStagesPublishedTo
    
    /**
     * Returns the stages tied to any of the given channels; errors use message "92" with no
     * arguments.
     */
    public static ArrayList getAssociatedStages(ChannelRef[] channelRefs) throws ApplicationException {
        try {
            return DeploymentUtilDao.getAssociatedStages(channelRefs);
        } catch (SQLException e) {
            MsgObject msg = ServerLogicJobMsg.getMsgObject("92");
            throw ApplicationException.getOne(ASErrorCode.DB_ERROR, DeploymentUtil.class, msg);
        }
    } // End of getAssociatedStages

    /**
     * Job ids are generated with the job type's id code, so each type gets its own id form.
     */
    private static ObjectId genJobId(JobType type) throws ApplicationException {
        try {
            return ObjectId.generateNew(type.getIdCode());
        } catch (Exception ex) {
            MsgObject mo = ServerLogicJobMsg.getMsgObject("25");
            throw ApplicationException.getOne(DeploymentUtil.class, mo, ex);
        }
    }

    /**
     * Unlike its neighbours, this passes SQLException to the caller instead of wrapping it. cutoff
     * and maxJobs go to JobDao unchanged.
     */
    public static ObjectId[] getSiteReleaseableJobs(String siteId, Calendar cutoff, int maxJobs) throws SQLException {
        return JobDao.findReleaseableJobsBySite(siteId, cutoff, maxJobs);
    }

    /**
     * A new array is built on each call, so a caller that changes it does not affect other
     * callers.
     */
    public static String[] getSystemDeploymentWfInputNames() {
        return new String[]
        {
            "isExpedite",
            "jobId"
        };
    }
    /**
     * Always throws: without a cause it uses the two-argument factory, otherwise it chains ex as
     * the cause.
     */
    static void throwValEx(Object src, String msg, Object[] args, IVgnErrorCode code, Throwable ex)
            throws ValidationException {
        MsgObject mo = ServerLogicJobMsg.getMsgObject(msg, args);

        if (ex == null)
            throw ValidationException.getOne(code, src, mo);
        else
            throw ValidationException.getOne(code, src, mo, ex);
    }

    /**
     * Same contract as throwValEx, but it raises an ApplicationException. Every path throws, which
     * is why callers follow it with an unreachable return.
     */
    static void throwAppEx(Object src, String msg, Object[] args, IVgnErrorCode code, Throwable ex)
            throws ApplicationException {
        MsgObject mo = ServerLogicJobMsg.getMsgObject(msg, args);

        if (ex == null)
            throw ApplicationException.getOne(code, src, mo);
        else
            throw ApplicationException.getOne(code, src, mo, ex);
    }

    /**
     * Passes null as the exception source, unlike the other helpers, which pass
     * DeploymentUtil.class.
     */
    static void dumpJobData(ObjectId jobId) throws ApplicationException {
        try {
            DeploymentUtilDao.dumpJobData(jobId);
        } catch (SQLException ex) {
            Object args[] = { jobId };
            throwAppEx(null, "44", args, ASErrorCode.DAPI_DB_ERROR, ex);
        }
    }

	/**
	 * Only the first auto publisher found for the site decides the policy; a site with none is
	 * treated as MANUAL.
	 */
	static PublishPolicy getPublishPolicy(SiteRef siteId) throws ApplicationException {

		// A null site is rejected up front with INVALID_PARAMETER rather than being passed to the
		// auto publisher lookup.
		if (siteId == null) {
			MsgObject msg = ServerLogicCommonMsg.getMsgObject("26", "siteId");
			throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, DeploymentUtil.class, msg);
		}

		AutoPublisher[] pubs = AutoPublisherUtil.findBySite(siteId);

		if ((pubs == null) || (pubs.length == 0))
			return PublishPolicy.MANUAL;

		// With several publishers, the others' policies are not consulted.
		return pubs[0].getPolicy();
	} // End getPublishPolicy
	
    /**
     * Returns 1 (ON) when the relevant publishers' enlisters are time sensitive and 2 (OFF)
     * otherwise. With a stage id only that stage's publisher counts; without one, every publisher
     * of the site must agree.
     */
    static int getTimeEligibilityPolicy(SiteRef siteId, ObjectId stageId)
            throws ApplicationException
        {
        final int ON = 1;
        final int OFF = 2;

        if (siteId == null) {
            MsgObject msg = ServerLogicCommonMsg.getMsgObject("26", "siteId");
            throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, DeploymentUtil.class, msg);
        }

        // Stage path: the stage id is turned into a name because publishers are looked up by site
        // and stage name. A missing enlister counts as OFF.
        if (stageId != null) {
            String stageName = getStageName(stageId);
            AutoPublisher pub = AutoPublisherUtil.findBySiteStage(siteId, stageName);
            IPublishEnlister enlister = EnlisterFactory.getInstance(pub);
            return (enlister != null && enlister.isTimeSensitive()) ? ON : OFF;
        }

        // Site path: no publishers at all means OFF.
        AutoPublisher[] pubs = AutoPublisherUtil.findBySite(siteId);

        if ((pubs == null) || (pubs.length == 0))
            return OFF;

        // A single publisher decides alone, with no consistency check needed.
        if (pubs.length == 1) {
            IPublishEnlister enlister = EnlisterFactory.getInstance(pubs[0]);
            return (enlister != null && enlister.isTimeSensitive()) ? ON : OFF;
        }

        // if any are time sensitive, they all must be the same type
        boolean commonTimeSensitive;
        // The first publisher sets the expected value, and each later one is compared against it.
        IPublishEnlister enlister = EnlisterFactory.getInstance(pubs[0]);
        commonTimeSensitive = (enlister != null && enlister.isTimeSensitive());

        for (int i = 1; i < pubs.length; i++) {
            IPublishEnlister nextEnlister = EnlisterFactory.getInstance(pubs[i]);
            boolean timeSensitive = (nextEnlister != null && nextEnlister.isTimeSensitive());
            // Any disagreement is a policy violation; for example, sensitivities true, true, false
            // throw at the third publisher, under message "87" with the site id.
            if (commonTimeSensitive != timeSensitive) {
                MsgObject msg = ServerLogicJobMsg.getMsgObject("87", siteId.getId());
                throw ApplicationException.getOne(ASErrorCode.DAPI_PUBLISH_POLICY_VIOLATION, DeploymentUtil.class,
                        msg);
            }
        }

        return commonTimeSensitive ? ON : OFF;
    } // End getTimeEligibilityPolicy

	/**
	 * Turns a stage id into its name; getTimeEligibilityPolicy relies on this to reach the stage's
	 * auto publisher.
	 */
	public static String getStageName(ObjectId stageId) throws ApplicationException {
		try {
			return StageInfoDao.getName(stageId);
		} catch (SQLException e) {
			MsgObject msg = ServerLogicJobMsg.getMsgObject("88", stageId.getId());
			throw ApplicationException.getOne(ASErrorCode.DB_ERROR, DeploymentUtil.class, msg);
		}
	}
	/**
	 * Reverse of getStageName. Both report failures under message "88" with DB_ERROR.
	 */
	public static ObjectId getStageId(String stageName) throws ApplicationException {
		try {
			return StageInfoDao.getId(stageName);
		} catch (SQLException e) {
			MsgObject msg = ServerLogicJobMsg.getMsgObject("88", stageName);
			throw ApplicationException.getOne(ASErrorCode.DB_ERROR, DeploymentUtil.class, msg);
		}
	} // End of getStageId

	/**
	 * Asks the DAO whether the site counts as published; errors use message "53", as isPublished
	 * does.
	 */
	public static boolean isSitePublished(SiteRef siteId) throws ApplicationException {
		try {
			return DeploymentUtilDao.isSitePublished(siteId);
		} catch (SQLException e) {
			MsgObject msg = ServerLogicJobMsg.getMsgObject("53", siteId);
			throw ApplicationException.getOne(ASErrorCode.DB_ERROR, DeploymentUtil.class, msg);
		}
	}

	/**
	 * Channel form of isSitePublished; the error message names the channel, not the site.
	 */
	public static boolean isChannelPublished(SiteRef siteId, ObjectId channelId) throws ApplicationException {
		try {
			return DeploymentUtilDao.isChannelPublished(siteId, channelId);
		} catch (SQLException e) {
			MsgObject msg = ServerLogicJobMsg.getMsgObject("53", channelId);
			throw ApplicationException.getOne(ASErrorCode.DB_ERROR, DeploymentUtil.class, msg);
		}
	} // End of isChannelPublished

	/**
	 * Returns the count the DAO returns from resetting the unpublish date for the stage; failures
	 * use message "90" with the stage id.
	 */
	public static int resetUnpublishDate(ObjectId stageId) throws ApplicationException {
		try {
			return DeploymentUtilDao.resetUnpublishDate(stageId);
		} catch (SQLException e) {
			MsgObject msg = ServerLogicJobMsg.getMsgObject("90", stageId.getId());
			throw ApplicationException.getOne(ASErrorCode.DB_ERROR, DeploymentUtil.class, msg);
		}
	} // End of resetUnpublishDate

	/**
	 * Reads the "Job Creation" switch. Under isSwitchEnabled's rules it counts as enabled unless
	 * the switch is found and its state is something other than enabled.
	 */
	public static boolean bJobCreationEnabled() {
		return isSwitchEnabled("Job Creation");
	}

	/**
	 * Fails open: if the lookup throws or finds no switch, the setting is taken as enabled.
	 */
	public static boolean isSwitchEnabled(String name) {
		SwitchData sdata = null;
		try {
			// An ApplicationException from the lookup is swallowed and shows only in debug logs;
			// sdata then stays null.
			sdata = VcmSystemOpsUtil.findSwitch(name);
		} catch (ApplicationException ex) {
			if (logger.isDebugEnabled()) {
				logger.debug("Failure occurred checking the " + name + " setting. Exception eaten, and we assumed setting is enabled.");
				logger.debug(ex.toString());
			}
		}
		if (sdata == null) {
			return true;
		}
		// The state is compared with ENABLED_STR without regard to case; any other value means
		// disabled.
		return SwitchState.ENABLED_STR.equalsIgnoreCase(sdata.getState());
	}

	/**
	 * Guard for job creation entry points. It raises DAPI_JOB_CREATION_SAFE_VIOLATION with message
	 * "93" when the switch is off.
	 */
	public static void verifyJobCreationEnabled() throws ValidationException {
		if (!DeploymentUtil.bJobCreationEnabled()) {
			MsgObject mo = ServerLogicJobMsg.getMsgObject("93");
			throw ValidationException.getOne(ASErrorCode.DAPI_JOB_CREATION_SAFE_VIOLATION, DeploymentUtil.class, mo);
		}
	}

	/**
	 * Blocks the caller when a record source schema change is pending and the expiry policy still
	 * has expired published items. It lists their content type names in the error.
	 */
	public static void verifyNoExpiredPublishedItemsForEp(ObjectId epId) throws ValidationException, SQLException {
		// If nothing is pending, the method returns at once and no further query runs.
		if (!RecordSourceDb.getChangePending().isPending()) {
			return; // check applies only when edit to schema is pending
		}
		String[] ctName = ExpiredPublishedItemsDao.getCTNamesOfExpiredItemsForEp(epId);
		if (ctName.length == 0) {
			return; // no expired published items associated with the expiry policy
		}
		// At most five names are printed; the rest are folded into a count.
		int MAX_CT_NAMES = 5;
		int count = ctName.length;
		int remainder = 0;
		// For example, seven names give count 5 and remainder 2.
		if (ctName.length > MAX_CT_NAMES) {
			count = MAX_CT_NAMES;
			remainder = ctName.length - MAX_CT_NAMES;
		}
		StringBuilder sb = new StringBuilder();
		// Each printed name is followed by ", ", so five names build "a, b, c, d, e, ".
		for (int i = 0; i < count; i++) {
			sb.append(ctName[i]);
			sb.append(", ");
		}
		// With a remainder, " and 2 more..." is appended after the last separator.
		if (remainder > 0) {
			sb.append(" and ");
			sb.append(remainder);
			sb.append(" more...");
		} else {
			// Without a remainder, the comma just before the trailing space is removed, so "a, b,
			// " becomes "a, b " and keeps that space.
			sb.deleteCharAt(sb.length() - 2); // delete last comma
		}
		// A non-empty list always ends in this exception; the method never returns normally once
		// names were found.
		MsgObject mo = ServerLogicJobMsg.getMsgObject("95", sb.toString());
		throw ValidationException.getOne(ASErrorCode.DAPI_JOB_CREATION_SAFE_VIOLATION, DeploymentUtil.class, mo);
	} // End of verifyNoExpiredPublishedItemsForEp

	public static String DEPLOYMENT_SUBSYSTEM = "DeploymentSubsystem";

	/**
	 *
	 * @param env
	 *            used to initialize subsystem
	 * @throws ApplicationException .
	 * @throws ValidationException .
	 *
	 */
	public static void init(EnvironBase env) throws ApplicationException, ValidationException {
		// Initializes SwitchDao with the given environment and wraps any failure, so callers only
		// see ApplicationException.
		try {
			SwitchDao.init(env);
		} catch (Exception e) {
			throw ApplicationException.getOne(DeploymentUtil.class, e);
		}
	}
	
    /**
     *
     * Returns the record source bundle of the given record source. Returns <code>null</code> if record source not found.
     *
     * @param name Name of the record source.
     *
     * @return Bundle of the record source.
     *
     * @throws ApplicationException Thrown on application errors.
     *
     */
    public static RecordSourceBundle getRecordSourceBundle(String name) throws ApplicationException {

        // Opens a dedicated connection for the lookup; the finally block closes it on every path,
        // including the early null return.
        DbConnection db = null;
        try {
            db = DaoUtil.getDbConnection();
            final Environ env = new Environ(db.getConnection());
            final RecordSourceData data = RecordSourceDb.findByName(env, name);
            // An unknown record source name gives null rather than an exception.
            if (data == null) {
                return null;
            }
            // setAll asks getBundle for every part the flags cover.
            final RecordSourceBundleFlags flags = new RecordSourceBundleFlags();
            flags.setAll();
            final RecordSourceBundle bundle = (RecordSourceBundle) data.getBundle(env, flags);
            return bundle;
        } catch (Exception e) {
            throw ApplicationException.getOne(DeploymentUtil.class, e);
        } finally {
            // Errors while closing are ignored, so they cannot replace the result or the exception
            // already under way.
            try {
                db.closeConnection();
            } catch (Exception ignore) {
            }
        }

    } // End getRecordSourceBundle

    /**
     * Runs the references query for one referrer and builds a ReferentSeed from each row, stamped
     * with the given site and stage.
     */
    public static ArrayList getReferentSeeds(ObjectId referrerId,
            SiteRef siteId, ObjectId stageId, DeploymentJobDefinition jobDef)
            throws ApplicationException {

        final ArrayList seedList = new ArrayList();
        MultiIdQuery.MultiIdQueryInstance query = null;
        Connection conn = null;
        ResultSet rs = null;
        try {
            // The query form depends on the stage and the job definition; only the referrer id is
            // bound per call.
            final MultiIdQuery miq = JobSorter.ReferencesQuery(stageId, jobDef);
            conn = ConfigUtil.getASConnection();
            query = miq.getInstance(conn);
            query.setId(referrerId);
            rs = query.execute();
            // Each ReferentSeed reads its values from the current row of the result set, so it
            // must be built before next() moves the cursor.
            while (rs.next()) {
                seedList.add(new ReferentSeed(rs, siteId, stageId));
            }
            return seedList;
        } catch (Exception e) {
            throw ApplicationException.getOne(DeploymentUtil.class, e);
        } finally {
            // Result set, query and connection are closed in that order, each in its own try. A
            // failure, or a null left by an early error, in one step does not skip the others.
            try {
                rs.close();
            } catch (Exception ignore) {
            }
            try {
                query.close();
            } catch (Exception ignore) {
            }
            if (conn != null) {
                try {
                    conn.close();
                } catch (Exception ignore) {
                }
            }
        }
    } // End getReferentSeeds

/**
 * Returns whether there are any record source changes pending, the result of which
 * may affect deployment.
 *
 * @return whether there are any record source changes pending,
 *    the result of which may affect deployment.
 *
 * @throws ApplicationException
 *            Thrown wherever application-specific errors are encountered.
 */
public static boolean isRecordSourceChangePending() throws ApplicationException
{
    // Reads the same pending flag that verifyNoExpiredPublishedItemsForEp checks, but turns
    // SQLException into ApplicationException.
    try
    {
        return RecordSourceDb.getChangePending().isPending();
    } catch (SQLException e)
    {
        throw ApplicationException.getOne(DeploymentUtil.class, e);
    }

} // End isRecordSourceChangePending

/**
 * Determines if the specified job is escalatable.
 * @param jobId reference id of the job to check
 * @param strict if true, generates a validation exception if job is
 *    not escalatable, else returns false
 * @return true if the job is escalatable, else false
 *
 * @throws AuthorizationException
 *             If the caller does not have authorization to publish the
 *             Site to which the job specified by jobId belongs.
 * @throws ValidationException
 *            If the job specified by jobId is not escalatable.
 * @throws ApplicationException
 *             Thrown wherever application-specific runtime exceptions are encountered.
 */
public static boolean isEscalatable(ObjectId jobId, boolean strict)
    throws AuthorizationException, ApplicationException, ValidationException
{
    try
    {
        // Fails fast on a null id, before any database work.
        Validate.notNull("jobId", jobId);

        // Transactional lookup. A missing job gives false when not strict, otherwise
        // DAPI_JOB_NOT_FOUND_ERROR.
        Job job = findJob(jobId);
        if (job == null)
        {
            if (!strict) return false;
            MsgObject msg = ServerLogicJobMsg.getMsgObject("7", jobId.toString());
            throw ValidationException.getOne(ASErrorCode.DAPI_JOB_NOT_FOUND_ERROR, DeploymentUtil.class, msg);
        }

        // Authorization is checked for the current config user before the state checks, so an
        // unauthorized caller gets AuthorizationException even in non-strict mode.
        validateSitePublish(ConfigUtil.getUser(), new SiteRef(job.getSiteId()));

        // Only a job in WFCOMPLETED can be escalated; the strict flag chooses between false and an
        // exception.
        if (!JobState.WFCOMPLETED.equals(job.getState()))
        {
            if (!strict) return false;
            MsgObject msg = ServerLogicJobMsg.getMsgObject("98");
            throw ValidationException.getOne(ASErrorCode.DAPI_INVALID_JOB_STATE_ERROR, DeploymentUtil.class, msg);
        }

        // The overwrite checks ignore the strict flag and always throw with message "97", either
        // because the job allows overwrites or because deployment is configured to.
        if (job.isAllowOverwrites())
        {
            MsgObject msg = ServerLogicJobMsg.getMsgObject("97");
            throw ValidationException.getOne(ASErrorCode.DAPI_INVALID_JOB_STATE_ERROR, DeploymentUtil.class, msg);
        }

        // The global setting is read through ConfigUtil; a ConfigException from it is wrapped as
        // ApplicationException below.
        if (ConfigUtil.getDeploymentAllowOverwrites())
        {
            MsgObject msg = ServerLogicJobMsg.getMsgObject("97");
            throw ValidationException.getOne(ASErrorCode.DAPI_INVALID_JOB_STATE_ERROR, DeploymentUtil.class, msg);
        }

    } catch (ConfigException e)
    {
        throw ApplicationException.getOne(DeploymentUtil.class, e);
    }

    // Reached only when every check above has passed.
    return true;
} // End isEscalatable

/**
 * Escalates the specified job.
 * <p>
 * A job is escalated only if it is escalatable; a job which allows
 * overwrites, or a deployment configured to allow overwrites, is not
 * escalatable.
 *
 * @param jobId reference id of the job to escalate
 * @return true if the job was escalated, else false
 *
 * @throws AuthorizationException
 *             If the caller does not have authorization to publish
 *             the Site to which the job specified by jobId belongs.
 * @throws ValidationException
 *            If the job specified by jobId is not escalatable.
 * @throws ApplicationException
 *             Thrown wherever application-specific runtime exceptions are encountered.
 */
public static boolean escalateJob(ObjectId jobId)
    throws AuthorizationException, ValidationException, ApplicationException
{
	// Non-strict check: a missing job or the wrong state returns false. An authorization failure
	// or an overwrite setting still throws.
	if (!isEscalatable(jobId, false)) return false;

    DbConnection db = null;
    try
    {
        // The escalation runs on its own connection, which the finally block closes.
        db = DaoUtil.getDbConnection();
        Environ env = new Environ(db.getConnection());
        // Whether escalation actually happened is decided by JobEngineDb and returned unchanged.
        return JobEngineDb.escalateJob(env, jobId);

    } catch (Exception e)
    {
    	  throw ApplicationException.getOne(DeploymentUtil.class, e);
    } finally
    {
        try { db.closeConnection(); } catch (Exception ignore) {}
    }

} // End escalateJob
/**
 * Validates that the user has site publish capability for the specified site
 * @param user name of the user
 * @param siteRef reference to the site
 *
 * @throws AuthorizationException
 *             If the user does not have authorization to publish the site.
 * @throws ValidationException
 *            Thrown if any of the arguments fail validation.
 * @throws ApplicationException
 *             Thrown wherever a System exception occurs, for example,
 *             a database access error.
 */
public static void validateSitePublish(String user,  SiteRef siteRef)
    throws AuthorizationException, ValidationException, ApplicationException
{
    try
    {
        // Both branches check the same single SITE_PUBLISH capability, but against different
        // sources.
        Capability[] capabilities = new Capability[] { Capabilities.SITE_PUBLISH };

        // Auto-deployment sites require the global publish capability
        if (JobConst.isAutoDeploymentSite(siteRef.getId()))
        {
            // Auto-deployment sites are checked against the user's capabilities through the authz
            // operations, with no site ACL involved.
            if (!ConfigUtil.getAuthzOps().hasCapabilities(user, capabilities).isOk())
            {
                String[] args = new String[] { Capabilities.SITE_PUBLISH.getName() };
                MsgObject msg = ServerCommonAuthMsg.getMsgObject("1", args);
                throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, DeploymentClient.class, msg);
            }
        }
        // Otherwise, we need to check for site publish capability
        else
        {
            // Other sites go through the site ACL cache, so the answer depends on that cache being
            // current.
            if (!SiteAclCache.getInstance().isAuthorized(user, siteRef, capabilities))
            {
                String[] args = new String[] { Capabilities.SITE_PUBLISH.getName() };
                MsgObject msg = ServerCommonAuthMsg.getMsgObject("1", args);
                throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, DeploymentClient.class, msg);
            }
        }
    }
    catch (AuthorizationException e) { throw e; }
    catch (VgnException e) { throw ApplicationException.getOne(DeploymentUtil.class, e); }
} // End validateSitePublish

/**
 * Deletes the specified job, using the auto job deletion for auto jobs.
 *
 * @param job the job to delete
 * @throws ApplicationException .
 */
public static void deleteJob(Job job)
	throws ApplicationException
{
    // Auto jobs and ordinary jobs use different JobEngineDb delete calls; isAutoJob on the Job
    // decides which one runs.
    DbConnection db = null;
    try
    {
        db = DaoUtil.getDbConnection();
        Environ env = new Environ(db.getConnection());
        if(job.isAutoJob()){
            JobEngineDb.deleteAutoJob(env, job.getId());
        }
        else {
            JobEngineDb.deleteJob(env, job.getId());
        }
    } catch (Exception e)
    {
        throw ApplicationException.getOne(DeploymentUtil.class, e);
    } finally
    {
        try { db.closeConnection(); } catch (Exception ignore) {}
    }

} // End deleteJob

/**
 * Returns the management stage id.
 * 
 * @return the management stage id.
 */
public static ObjectId getMgmtStageId()
{
    // Looks up the management stage id on a short-lived connection that is always closed
    // afterwards.
    DbConnection db = null;
    try
    {
        db = DaoUtil.getDbConnection();
        Environ env = new Environ(db.getConnection());
        return StageIdMap.getMgmtStageId(env);
    } catch (Exception e)
    {
        // Any failure becomes an unchecked VgnRuntimeException, which is why the method declares
        // no checked exceptions.
        throw new VgnRuntimeException(e);
    } finally
    {
        try
        {
            db.closeConnection();
        } catch (Exception ignore)
        {
        }
    }
}	// End getMgmtStageId
}
