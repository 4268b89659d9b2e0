/*
 * Records and runs automatic deployment jobs when deployable objects are created, updated or
 * deleted. Each public method builds a message envelope from the operation, inserts a job row,
 * records an auto-deployment against the management stage and runs the job there. create and
 * update issue a PUBLISH job, while delete issues UNPUBLISH and then repeats the deployment and
 * run at each stage-manifest stage that holds a snapshot of the item, before removing the item
 * from the manifest. Any failure, including Errors, is wrapped in a CMSException built from
 * message "376" with the deployment code and object id.
 */
package com.garderen.cms.server.bm;

import com.garderen.as.client.common.JobType;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.common.JobEngineConst;
import com.garderen.cms.server.dao.CMSObjectTypeMapDao;
import com.garderen.cms.server.dao.JobDao;
import com.garderen.cms.server.dao.StageManifestDao;
import com.garderen.cms.server.dao.StageManifestRow;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.EpOpsDb;
import com.garderen.cms.server.objdata.JobEngineDb;
import com.garderen.cms.server.objdata.JobEngineUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.sql.SQLException;
import java.util.Date;

/**
 * This class creates and runs management stage jobs for deployment of data
 * during create/update/delete of deployable objects.
 *
 */

public class AutoJobOps 
{
/**
 * Read once from the system property autojob.bypass when the class loads; it is not final, so code
 * may reassign it later. When true, create, update and delete return immediately without creating
 * any job.
 */
public static boolean BYPASS = Boolean.getBoolean("autojob.bypass");

private static final ContextLogger logger  = LoggingManager.getContextLogger(
											JobEngineConst.JE_LOGGING_CONTEXT
											+ ".AutoJobOps");

/**
 * Parameters value stored on each auto-job
 */
public static final String      AUTOJOB_PARAMETERS  = "_AT_FF";


/**
 * creates and runs an auto-deployment job for a create operation.
 */

public static void create (Environ env, IDeploymentOp iDeployOp) 
throws CMSException
{
		if( BYPASS )
		return;

		if( logger.isDebugEnabled() )
		logger.debug( " automatic create " +
					iDeployOp.getDeployableObjectId());

try
{
			DispatcherUtil.DeploymentMessageEnvelope envelope = 
					DispatcherUtil.getMessageEnvelope( env, iDeployOp);

			// The job name becomes the deployment code followed by the current millisecond count,
			// so two jobs for the same code differ unless they are created in the same
			// millisecond.
			ObjectId jobId = createAutoJob( env,
									JobType.PUBLISH,
									JobEngineConst.AUTODEP_SITE_ID,
									iDeployOp.getDeploymentCode(),
									null,
									null,
									AUTOJOB_PARAMETERS);

			int cType = CMSObjectTypeMapDao.getValue( env,
									iDeployOp.getContentType()); 

			// A non-numeric deployment type id throws NumberFormatException here, which the
			// Throwable catch below wraps like any other failure.
			int dType = Integer.parseInt( iDeployOp.getDeploymentTypeId());

			addAutoDeployment( env,
					 jobId,
					 iDeployOp.getDeployableObjectId(),
					 cType,
					 dType,
					 envelope);

			// The deployment row must already exist before this call, because the job is run at
			// the same management stage that addAutoDeployment recorded it against.
			JobOpsBm.getInstance(env).executeJob( env,
										jobId,
										JobEngineConst.MGMT_STAGE_NAME,
										true);
}
catch( Throwable t)
{
		// Catching Throwable means runtime exceptions and Errors from any step are all reported
		// with the same message and the original cause attached.
		final MsgObject mo	=	SBmMsg.getMsgObject("376",
												iDeployOp.getDeploymentCode(),
												iDeployOp.getDeployableObjectId());
		throw CMSException.getOne(AutoJobOps.class, mo, t);
}
}

/**
 * creates and runs an auto-deployment publish job for an update operation.
 */

public static void update(Environ env, IDeploymentOp iDeployOp)
throws CMSException
{
		if( BYPASS )
		return;

		if( logger.isDebugEnabled() )
		logger.debug( " automatic update " +
					iDeployOp.getDeployableObjectId());

try
{
			DispatcherUtil.DeploymentMessageEnvelope envelope = 
					DispatcherUtil.getMessageEnvelope( env, iDeployOp);

			ObjectId jobId = createAutoJob( env,
									JobType.PUBLISH,
									JobEngineConst.AUTODEP_SITE_ID,
									iDeployOp.getDeploymentCode(),
									null,
									null,
									AUTOJOB_PARAMETERS);

			int cType = CMSObjectTypeMapDao.getValue( env,
									iDeployOp.getContentType()); 

			int dType = Integer.parseInt( iDeployOp.getDeploymentTypeId());

			addAutoDeployment( env,
					 jobId,
					 iDeployOp.getDeployableObjectId(),
					 cType,
					 dType,
					 envelope);

			JobOpsBm.getInstance(env).executeJob( env,
										jobId,
										JobEngineConst.MGMT_STAGE_NAME,
										true);
}
catch( Throwable t)
{
		final MsgObject mo	=	SBmMsg.getMsgObject("376",
												iDeployOp.getDeploymentCode(),
												iDeployOp.getDeployableObjectId());
		throw CMSException.getOne(AutoJobOps.class, mo, t);
}
}


/**
 * creates an auto deployment job for a delete operation. Additionally, it
 * also performs a job at any explicit stage on which this item was deployed.
 * It then completes by removing the itemId composite rows from manifest if any.
 */

public static void delete(Environ env, IDeploymentOp iDeployOp)
throws CMSException
{

		if( BYPASS )
		return;

		if( logger.isDebugEnabled() )
		logger.debug( " automatic delete " +
					iDeployOp.getDeployableObjectId());

try
{
			DispatcherUtil.DeploymentMessageEnvelope envelope = 
					DispatcherUtil.getMessageEnvelope( env, iDeployOp);

			ObjectId jobId = createAutoJob( env,
									JobType.UNPUBLISH,
									JobEngineConst.AUTODEP_SITE_ID,
									iDeployOp.getDeploymentCode(),
									null,
									null,
									AUTOJOB_PARAMETERS);

			ObjectId itemId = iDeployOp.getDeployableObjectId(); 

			JobOpsBm jobOps = JobOpsBm.getInstance( env);

			int cType = CMSObjectTypeMapDao.getValue( env,
									iDeployOp.getContentType());

			int dType = Integer.parseInt( iDeployOp.getDeploymentTypeId());

			addAutoDeployment( env, jobId, itemId, cType, dType, envelope);

			jobOps.executeJob( env,
								jobId,
								JobEngineConst.MGMT_STAGE_NAME,
								true);

			// Looked up only after the management-stage run succeeds, so a failure there skips
			// every explicit-stage run and leaves the manifest untouched.
			StageManifestRow[] smRow = StageManifestDao.findByObject(
											env,itemId);

			if( smRow.length > 0 )
			{
					byte[] bytes = null;

					for( int i=0; i<smRow.length; i++ )
					{
							// Rows without a snapshot id get no job run, yet their item is still
							// removed from the manifest below.
							if( smRow[i].getSnapId() != null )
							{
									// The envelope is serialized at most once and the same array
									// is reused for every stage; if no row has a snapshot id it is
									// never serialized.
									if( bytes == null )
									bytes = DispatcherUtil.getBytesFromEnvelope(
													envelope);

									ObjectId stageId = smRow[i].getStageId();

									addAutoDeployment( env,
													 jobId,
													 itemId,
													 cType,
													 dType,
													 stageId,
													 bytes);

									// The same job id is run again at each explicit stage, using
									// the overload that takes no boolean flag.
									jobOps.executeJob( env, jobId, stageId);

									if( logger.isDebugEnabled() )
									logger.debug( " automatic delete job " +
												  "executed at explicit stage "+
												  stageId.toString());
							}
					}

					// Reached only when at least one manifest row exists, whether or not any of
					// those rows had a snapshot id.
					JobEngineDb.removeItemFromManifest( env, itemId);
			}
}
catch( Throwable t)
{
		final MsgObject mo	=	SBmMsg.getMsgObject("376",
												iDeployOp.getDeploymentCode(),
												iDeployOp.getDeployableObjectId());
		throw CMSException.getOne(AutoJobOps.class, mo, t);
}
}

private static ObjectId createAutoJob(Environ env,
									  JobType type,
									  String  siteId,
									  String  name,
									  String  description,
									  String  reqUserId,
									  String  parameters
								)
throws CMSException, SQLException
{
		// The id is derived from the job type, and the row is inserted already marked
		// "WfCompleted", so it needs no workflow step before executeJob runs it.
		ObjectId jobID = JobEngineUtil.genJobId(type);

		// For example, code "DEP" at millisecond count 42 gives the name "DEP42", since the number
		// is appended with no separator.
		JobDao.insert(env,
						jobID,
						type.toString(),
						"WfCompleted",
						siteId,
						name+System.currentTimeMillis(),
						new Date(),
						description,
						reqUserId,
						parameters);

		return jobID;
}

/**
 * Serializes the envelope and looks up the management stage id on every call, then stores both
 * through the shared JobEngineDb routine.
 */
private static void addAutoDeployment( Environ env,
									   ObjectId jobId,
									   ObjectId itemId,
									   int cType,
									   int dType,
									   DispatcherUtil.DeploymentMessageEnvelope
									   envelope)
throws CMSException, SQLException
{
		byte[] bytes = DispatcherUtil.getBytesFromEnvelope( envelope);

		JobEngineDb.addAutoDeployment( env,
									jobId,
									itemId,
									cType,
									dType,
									getMgmtStageId(env),
									bytes,
									1);
}


/**
 * Takes bytes serialized beforehand and an explicit stage, so delete can record one deployment per
 * stage without serializing the envelope each time.
 */
private static void addAutoDeployment( Environ env,
									   ObjectId jobId,
									   ObjectId itemId,
									   int cType,
									   int dType,
									   ObjectId stageId,
									   byte[] envelopeBytes)
throws SQLException
{
		JobEngineDb.addAutoDeployment( env,
											jobId,
											itemId,
											cType,
											dType,
											stageId,
											envelopeBytes,
											1);
}

/**
 * Resolves the stage by its name through a database lookup on every call, with no caching in this
 * class.
 */
private static ObjectId getMgmtStageId( Environ env)
throws SQLException
{
		return EpOpsDb.getStageId( env, JobEngineConst.MGMT_STAGE_NAME);
}
}
