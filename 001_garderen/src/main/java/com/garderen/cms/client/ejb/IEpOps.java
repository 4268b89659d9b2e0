package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CDSInfo;
import com.garderen.cms.client.common.CDSSyncDetailInfo;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.EndpointBundle;
import com.garderen.cms.client.common.EndpointCmdInfo;
import com.garderen.cms.client.common.EpFailureInfo;
import com.garderen.cms.client.common.EpOverview;
import com.garderen.cms.client.common.EpStandardInfo;
import com.garderen.cms.client.common.EpSubscription;
import com.garderen.cms.client.common.IQueryResult;
import com.garderen.cms.client.common.JobInfo;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.StageInfo;
import com.garderen.cms.client.common.SubJobBundle;
import com.garderen.cms.client.common.SubJobDetailInfo;
import com.garderen.cms.client.common.SubJobHistoryInfo;
import com.garderen.cms.client.common.SubJobInfo;
import com.garderen.cms.client.common.SubJobProgressIndividualInfo;
import com.garderen.cms.client.common.SubJobProgressInfo;
import com.garderen.cms.client.common.SubJobSyncInfo;
import com.garderen.cms.client.msg.command.IEndpointCmdDef;
import com.garderen.util.GUID;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Map;

/**
 * Base class for registering Endpoints, CDSs, and Stages for the system.
 */
public interface IEpOps 
{
    /**
     * Also the prefix of IEpOpsRemote.JNDI, so changing it changes the remote lookup string.
     */
    String MAPPED_NAME         = "EpOps";
    /**
     * Plain string naming the server bean class, so the compiler will not catch a rename of that
     * class.
     */
    String AS_OPS_LOGIC_LOCAL  = "com.garderen.cms.server.ejb.EpOpsBean";
   
    /**
     * Register an endpoint for the system. Every endpoint must be
     * registered before it can be used
     * @param epName  The Name of the endpoint
     * @param epConfig The JNDI which locates the endpoint's configuration.
     * @param cdsId Optional CDS id to which the endpoint should synch.
     * @param type  The endpoint type
     * @return The ID of the created endpoint
     */
    GUID registerEP(String epName,
                    String epConfig,
                    GUID cdsId,
                    int type)
    throws CMSException;

    /**
     * Unregister a endpoint from the system
     * @param epId GUID of the endpoint
     */
    void unregisterEP(GUID epId)
    throws CMSException;

    /**
     * Force an unregistration of an endpoint.  This blindly deletes the endpoint
     * from the system without regard to CDS restrictions or job status.  Its purpose
     * is strictly for GUI use in order to remove a non-existent endpoint from the system.
     * @param epId GUID of the endpoint
     */
    void forceUnregisterEP(GUID epId)
    throws CMSException;

    /**
     * Takes an endpoint offline
     * @param epId GUID of the endpoint
     */
    void takeEPOffline(GUID epId)
    throws CMSException;

    /**
     * Restarts an endpoint. The endpoint must be offline in order to do this
     * @param epId GUID of the endpoint
     */
    void restartEP(GUID epId)
    throws CMSException;

    /**
     * Signals the endpoint to do a full resync the next time it starts
     * up
     * @param epId GUID of the endpoint
     */
    void resyncEP(GUID epId)
    throws CMSException;
    
    /**
     * Signals the endpoint to do a full resync the next time it starts
     * up
     * @param epId GUID of the endpoint
     * @param cdsId GUID to which the endpoint should sync
     */
    void resyncEP(GUID epId, GUID cdsId)
   	throws CMSException;


    /**
     * Resumes job execution for an endpoint.  The optional flag indicates
     * whether or not previously scheduled executions should be rescheduled
     * @param epId GUID of the endpoint
     * @param reschedule Whether existing executions should be rescheduled
     */
    void resumeEP(GUID epId, boolean reschedule)
    throws CMSException;

    /**
     * Resumes job execution for an endpoint.
     * @param epId GUID of the endpoint
     */
    void resumeEP(GUID epId)
    throws CMSException;

    /**
     * Tells the endpoint to go into standby mode.  It will continue to
     * run its execution threads, but it won't schedule any new jobs to run
     * until it leaves standby.
     * @param epId GUID of the endpoint
     */
    void standbyEndpoint(GUID epId)
    throws CMSException;

    /**
     * Tells the endpoint to start scheduling jobs again
     * @param epId GUID of the endpoint
     */
    void startEndpoint(GUID epId)
    throws CMSException;

    /**
     * Tells the endpoint to stop scheduling any new jobs, and to stop
     * the execution threads the next time they are shutdown for running code changes
     * or for some other reason.
     * @param epId GUID of the endpoint
     */
    void stopEndpoint(GUID epId)
    throws CMSException;

    /**
     * Kill the job specified by jobId at the given endpoint. The
     * optional flag indicates whether or not the action is sent to
     * the target endpoint if and only if the endpoint is online.
     * @param jobId GUID of the job
     * @param epId GUID of the endpoint
     * @param versionJob boolean for whether the job should be versioned
     * @param deleteStaging boolean for whether the job files in
     * staging area should be deleted
     */
    void abandonJobAtEP(GUID jobId,
                        GUID epId,
                        boolean versionJob,
                        boolean deleteStaging)
    throws CMSException;

    /**
     * Abort the job context specified by jobId at the given endpoint. The
     * optional flag indicates whether or not the action is sent to
     * the target endpoint if and only if the endpoint is online.
     * @param jobId GUID of the job
     * @param epId GUID of the endpoint
     * @param versionJob boolean for whether the job should be versioned
     * @param deleteStaging boolean for whether the job files in
     * staging area should be deleted
     */
    void abortJobAtEP(GUID jobId,
                      GUID epId,
                      boolean versionJob,
                      boolean deleteStaging)
    throws CMSException;

    /**
     * Abort a job via the CDS.
     *
     * @param jobId The guid of the job to be killed.
     * @param epFilter The guid of the endpoint that wrote this job.
     */
    void killJobAtCds(GUID jobId, GUID epFilter)
    throws CMSException;

    /**
     * Returns a list of all the CDSs registered in the system.
     * @return Array of CDSInfo structures
     */
    CDSInfo[] getRegisteredCDSs()
    throws CMSException;

    /**
     * Register a CDS for the system. Every CDS must
     * registered before it can be used
     * @param cdsName The Name of the CDS
     * @param cdsConfig The JNDI which locates the CDS's configuration.
     * @param stageId GUID of the optional staging area that the CDS syncs to.
     * @return The ID of the created CDS
     */
    GUID registerCDS(String cdsName,
                     String cdsConfig,
                     GUID stageId)
    throws CMSException;

    /**
     * Unregister a CDS from the system.
     * @param cdsId GUID of the CDS
     */
    void unregisterCDS(GUID cdsId)
    throws CMSException;

    /**
     * Forces a CDS to be unregistered
     * @param cdsId GUID of the CDS
     */
    void forceUnregisterCDS(GUID cdsId)
    throws CMSException;

    /**
     * Takes a CDS offline
     * @param cdsId GUID of the CDS
     */
    void takeCDSOffline(GUID cdsId)
    throws CMSException;

    /**
     * Restarts a CDS. This can only be done after the CDS is taken
     * offline
     * @param cdsId GUID of the CDS
     */
    void restartCDS(GUID cdsId)
    throws CMSException;

    /**
     * Tells a CDS to resynchronize from a specific endpoint. The
     * CDS will resync the next time it's restarted.
     * @param cdsId GUID of the CDS
     * @param epId GUID of the Endpoint
     */
    void resyncCDS(GUID cdsId, GUID epId)
    throws CMSException;

    /**
     * Register a staging area for the system. Every staging area must be
     * registered before it can be used
     * @param stageName The Name of the staging area
     * @param stageConfig The JNDI which locates the staging area's configuration.
     * @return The ID of the created staging area
     */
    GUID registerStage(String stageName,
                       String stageConfig)
    throws CMSException;

    /**
     * Unregister a staging area from the system.
     * @param stageId GUID of the staging area
     */
    void unregisterStage(GUID stageId)
    throws CMSException;

    /**
     * Forces a staging area to be unregistered
     * @param stageId GUID of the staging area
     */
    void forceUnregisterStage(GUID stageId)
    throws CMSException;

    /**
     * Takes a staging area offline
     * @param stageId GUID of the staging area
     */
    void takeStageOffline(GUID stageId)
    throws CMSException;

    /**
     * Restarts a staging area. This can only be done after the staging area
     * is taken offline.
     * @param stageId GUID of the staging area
     */
    void restartStage(GUID stageId)
    throws CMSException;

    /**
     * Tells a staging area to resynchronize from a specific endpoint. The
     * staging area will resync the next time it's restarted.
     * @param stageId GUID of the staging area
     * @param epId GUID of the Endpoint
     */
    void resyncStage(GUID stageId, GUID epId)
    throws CMSException;

    /**
     * Obtain a stage's ID, given it's name
     * @param stageName name of the stage
     */
    GUID getStageId(String stageName)
    throws CMSException;

    /**
     * Retrieve an array of the registered stages for a site
     * @return Array of StageInfo objects
     */
    StageInfo[] getRegisteredStages()
    throws CMSException;

    /**
     * Get guid of endpoint specified by the configuration.
     *
     * @param configLoc of endpoint
     */
    GUID getEPIdFromConfigId(String configLoc)
    throws CMSException;

    /**
     * Get a list of endpoints associated with this staging area
     *
     * @param stageId of staging area 
     */
    GUID[] getEpIdsOfStage(GUID stageId)
    throws CMSException;

    /**
     * Get a list of endpoints that synch to this CDS
     *
     * @param cdsId of CDS
     */
    GUID[] getEpIdsOfCDS(GUID cdsId)
    throws CMSException;

    /**
     * Get a list of CDSes associated with this staging area
     *
     * @param stageId of staging area 
     */
    GUID[] getCDSIdsOfStage(GUID stageId)
    throws CMSException;

    /**
     * Lookup a CDS id given its name
     *
     * @param cdsName The name of the cds
     * @param stageId context of the request.
     */
    GUID getCDSIdFromStageId(GUID stageId, String cdsName)
    throws CMSException;

    /**
     * Lookup a CDS id given its name
     *
     * @param cdsName The name of the cds
     * @param stageName context of the request.
     */
    GUID getCDSIdFromStageName(String stageName, String cdsName)
    throws CMSException;

    /**
     * Given a config location, return the id of the corresponding CDS.
     *
     * @param configLoc The value used to configure the CDS.
     * @return The id of the data store.
     */
    GUID getCDSIdFromConfigId(String configLoc)
    throws CMSException;

   /**
     * Set an endpoint's global init parameter
     * @param epId The guid of the endpoint that has the target global init param
     * @param paramName The name of the global init param.
     * @param paramValue The value of the paramter. Null values not allowed
     */
    void setEPInitParam(GUID epId, String paramName, String paramValue)
    throws CMSException;

    /**
     * Set an endpoint's global init parameters in bulk.
     *
     * @param epId The endpoint's GUID.
     * @param inputParams Map of [String, String] KV pairs
     */
    void setEPInitParams(GUID epId, Map inputParams)
    throws CMSException;

    /**
     * Get an endpoint's global init parameter
     * @param epId The guid of the endpoint that has the target global init param
     * @param paramName The name of the global init param.
     */
    String getEPInitParam(GUID epId, String paramName)
    throws CMSException;

    /**
     * Get an endpoint's global init parameters
     *
     * @param epId The endpoint's guid
     * @return Map of KV pairs
     */
    Map getEPInitParams(GUID epId)
    throws CMSException;

    /**
     * Remove an endpoint's global init parameter
     * @param epId The guid of the endpoint that has the target global init param
     * @param paramName The name of the global init param.
     */
    void removeEPInitParam(GUID epId, String paramName)
    throws CMSException;

    /**
     * Set a msg param for an endpoint
     *
     * @param epId The endpoint's guid
     * @param name Name of param
     * @param value Value of param
     */
    void setEPMsgParam(GUID epId, String name, String value)
    throws CMSException;

    /**
     * Set the Map of msg parameters for an endpoint
     *
     * @param epId The endpoint's guid
     * @param inputParams The map of msg params
     */
    void setEPMsgParams(GUID epId, Map inputParams)
    throws CMSException;

    /**
     * Returns the msg param given the name for an endpoint
     *
     * @param epId The endpoint's guid
     * @param name Name of param
     */
    String getEPMsgParam(GUID epId, String name)
    throws CMSException;

    /**
     * Returns the msg params for an endpoint
     *
     * @param epId The endpoint's guid
     * @return The msg params
     */
    Map getEPMsgParams(GUID epId)
    throws CMSException;

    /**
     * Remove a msg param with the given name from an endpoint
     *
     * @param epId The endpoint's guid
     * @param name Name of param
     */
    void removeEPMsgParam(GUID epId, String name)
    throws CMSException;

    /**
     * Set a msg param for a CDS
     *
     * @param cdsId The CDS's guid
     * @param name Name of param
     * @param value Value of param
     */
    void setCDSMsgParam(GUID cdsId, String name, String value)
    throws CMSException;

    /**
     * Set the Map of msg parameters for a CDS
     *
     * @param cdsId The CDS's guid
     * @param inputParams The map of msg params
     */
    void setCDSMsgParams(GUID cdsId, Map inputParams)
    throws CMSException;

    /**
     * Returns the msg param given the name for a CDS
     *
     * @param cdsId The CDS's guid
     * @param name Name of param
     */
    String getCDSMsgParam(GUID cdsId, String name)
    throws CMSException;

    /**
     * Returns the msg params for a CDS
     *
     * @param cdsId The CDS's guid
     * @return The msg params
     */
    Map getCDSMsgParams(GUID cdsId)
    throws CMSException;

    /**
     * Remove a msg param with the given name from a CDS
     *
     * @param cdsId The CDS's guid
     * @param name Name of param
     */
    void removeCDSMsgParam(GUID cdsId, String name)
    throws CMSException;

    /**
     * Set a msg param for a stage
     *
     * @param stageId The stage's guid
     * @param name Name of param
     * @param value Value of param
     */
    void setStageMsgParam(GUID stageId, String name, String value)
    throws CMSException;

    /**
     * Set the Map of msg parameters for a stage
     *
     * @param stageId The stage's guid
     * @param inputParams The map of msg params
     */
    void setStageMsgParams(GUID stageId, Map inputParams)
    throws CMSException;

    /**
     * Returns the msg param given the name for a stage
     *
     * @param stageId The stage's guid
     * @param name Name of param
     */
    String getStageMsgParam(GUID stageId, String name)
    throws CMSException;

    /**
     * Returns the msg params for a stage
     *
     * @param stageId The stage's guid
     * @return The msg params
     */
    Map getStageMsgParams(GUID stageId)
    throws CMSException;

    /**
     * Remove a msg param with the given name from a stage
     *
     * @param stageId The stage's guid
     * @param name Name of param
     */
    void removeStageMsgParam(GUID stageId, String name)
    throws CMSException;

 
    /**
     * Given a guid for an endpoint, returns the guid for the context that the endpoint belongs to
     *
     * @param epId The guid of the endpoint
     */
    GUID getEPStageId(GUID epId)
    throws CMSException;

    /**
     * Given a guid for an endpoint, returns the guid of the associated CDS
     *
     * @param epId the guid of the endpoint
     */
    GUID getEPCDSId(GUID epId)
    throws CMSException;

    /**
     * Add a subscription to this endpoint.
     *
     * @param epId GUID of the endpoint.
     * @param objectType The type of the object.
     * @param eventTypeId the id of the event type to turn on for subscription.
     */
    void addSubscription(GUID epId,
                         CMSObjectType objectType,
                         int eventTypeId)
    throws CMSException;

    /**
     * Remove a subscription.
     *
     * @param epId GUID of the endpoint.
     * @param objectType The type of the object.
     * @param eventTypeId The event to remove from the endpoints subscription.
     */
    void removeSubscription(GUID epId,
                            CMSObjectType objectType,
                            int eventTypeId)
    throws CMSException;

    /**
     * Returns whether or not an endpoint is suspended
     *
     * @param epId GUID of the endpoint to check
     * @return True if the endpoint is suspended, false otherwise
     */
    boolean isEPSuspended(GUID epId)
    throws CMSException;

    /**
     * Returns whether or not an endpoint is offline
     *
     * @param epId GUID of the endpoint to check
     * @return True if the endpoint is offline, false otherwise
     */
    boolean isEPOffline(GUID epId)
    throws CMSException;

    /**
     * Pings the endpoint periodically until either it returns true, or the maximum
     * amount of time has been reached
     * @param epId GUID of the endpoint to ping
     */
    boolean pingEP(GUID epId)
    throws CMSException;

     /**
     * Returns true if the endpoint is being controlled by a coordinator,
     * false otherwise.
     * @return True if the endpoint is being controlled by a coordinator, false otherwise
     */
    boolean isCoordinatedEP(GUID epId)
    throws CMSException;

    /**
     * Returns an EpOverview struct, which characterizes the overall state of an endpoint
     * @param epId The guid of the endpoint in question
     */
    EpOverview getEpOverview(GUID epId)
    throws CMSException;

    /**
     * Returns a list of EpOverview structs for all of the endpoints
     * registered to a specific CDS
     * @param cdsId The guid of the CDS in question
     */
    ArrayList getEpOverviewForCDS(GUID cdsId)
    throws CMSException;

    /**
     * Returns a list of EpOverview structs for all of the endpoints
     * registered to a specific stage
     * @param stageId The guid of the stage in question
     */
    ArrayList getEpOverviewForStage(GUID stageId)
    throws CMSException;

    /**
     * Get the endpoint bundle
     *
     * @return A list of EndpointInfo objects
     */
    ArrayList getEndpointBundle()
    throws CMSException;

    /**
     * Get the endpoint bundle
     *
     * @return the endpoint bundles requested
     */
    EndpointBundle getEndpointBundle(ObjectId epId)
    throws CMSException;

    /**
     * Clear any endpoint statistics
     * @param epIds The list of the endpoints to clear.
     */
    void resetStatistics(ObjectId[] epIds)
    throws CMSException;

    /**
     * Get the information about the currently running
     * job for an endpoint.
     * @param epId The guid of the endpoint for which the job info is sought.
     */
    SubJobBundle getCurrentJob(ObjectId epId)
    throws CMSException;
    
       /**
     * Returns object that contains some architecturally
     * standard items on endpoints, such as the queue size
     * and the state of the statistics.
     * @return The requested data.
     */
    EpStandardInfo[] getStandardEpInfo()
    throws CMSException;

       /**
     * Returns info on the subJobs of the endpoints.
     * @return The requested data.
     */
    SubJobInfo[] getSubJobInfo()
    throws CMSException;

    /**
     * For each endpoint that is fulfilling the singleton
     * processing requirement returns the pair of objectId
     * and the detailed data for that subJob.
     * @return The requested data.
     */
    SubJobDetailInfo[] getSubJobSingletonInfo()
    throws CMSException;

        /**
     * For each endpoint that is doing independent job, 
     * returns info on the subJob that endpoint is working on.
     * @return The requested data.
     */
    SubJobDetailInfo[] getSubJobDetailInfo()
    throws CMSException;

       /**
     * Returns the list of the last finished subJobHistoryInfo for
     * each non singleton endpoint.
     */
    SubJobHistoryInfo[] getSubJobHistoryInfo()
    throws CMSException;

     /**
     * Returns the list of the last finished subJobs for
     * each endpoint (not limited to non singleton endpointsas 
     * getSubJobHistoryInfo).
     * @return The most recently completed subJob for each endpoint.
     */
    SubJobHistoryInfo[] getSubJobSingletonHistoryInfo()
    throws CMSException;
 
     /**
     * Returns basic progress information for eps that are actually doing
     * work at the time of interogation.
     * @return The requested data.
     */
    SubJobProgressInfo[] getSubJobProgressInfo()
    throws CMSException;

     /**
     * Returns the percent complete for each job that this endpoint is doing.
     * This is only meaningful for multithreaded endpoints.
     * @return The requested data.
     */
    SubJobProgressIndividualInfo[] getSubJobIndividualProgressInfo()
    throws CMSException;

  /**
     * Returns information on the current set of jobs being 
     * executed by the endpoints.
     * @return The information.
     */
    JobInfo[] getJobInfo()
    throws CMSException;

    /**
     * Returns info that tracks the jobs that are currently 
     * being executed, which have gone to long without an update.
     */
    JobInfo[] getSuspiciousJobInfo()
    throws CMSException;

    /**
     * Returns information on the current CDS Sync operations
     * in queue.
     * @return The list of sync operations.
     */
    CDSSyncDetailInfo[] getCDSSyncDetailInfo()
    throws CMSException;
    
     /**
     * Returns information on CDS Sync operations
     * that are currently being executed.
     * @return The list of sync operations.
     */
    SubJobSyncInfo[] getSubJobSyncInfo()
    throws CMSException;

    /**
     * Returns a list of all event subscriptions for this endpoint
     *
     * @param epId The guid to the endpoint to look at.
     * @return an array of EpSubscription structs
     */
    EpSubscription[] getEpSubscriptions(GUID epId)
    throws CMSException;

    /**
     * Returns the endpoint failure info associated 
     * with this endpoint.
     *
     * @param epId The guid to the endpoint to look at.
     * @return an array of EpFailureInfo structs
     */
    EpFailureInfo[] getEpFailureInfo(GUID epId)
    throws CMSException;

    /**
     * Hack method to restart and endpoint's work queue.
     * @param epId The guid of the endpoint whose job queue needs a poke.
     */
    void pokeJobQueue(GUID epId)
    throws CMSException;
    
     /**
     * Send a command to a particular ep.  Note that this should only
     * be done for those commands that come from the API.   This is to
     * prevent a command from being sent to an endpoint that should
     * only understand commands coming from other endpoints.  Such
     * a message would include stuff like ACP cache requested.
     * Furthermore those messages sent from the CDS must go out
     * through specialized paths on the sending side.   Such message would
     * include the new commands for doing job ops and data store ops.
     *
     * @param epId The id of the ep to which the message should go.
     * @param cmdDef The definition of the command.
     */
    ObjectId executeCommand(ObjectId epId, IEndpointCmdDef cmdDef)
    throws CMSException;

    /**
     * @param epId The id of the ep that has the command
     * @param cmdId The command to be looked at.
     */
    EndpointCmdInfo getEndpointCmdInfo(ObjectId epId, ObjectId cmdId)
    throws CMSException;

    /**
     * Retrieves a list of commands that have been sent to
     * a particular ep.
     * @param epId The id of the ep whose commands should be returned.
     */
    EndpointCmdInfo[] getEndpointCmdInfo(ObjectId epId)
    throws CMSException;

    /**
     * Deletes from the system a record of a command.   This does not
     * ensure that the command was deleted from the endpoints queue.
     *
     * @param cmdId The id of the command whose info the CDS should throw away.
     */
    void removeEndpointCmd(ObjectId cmdId)
    throws CMSException;

    /**
     * Deletes from the system a record of a command sent to the given endpoint
     *
     * @param epId GUID of the endpoint that should delete the command.
     * @param cmdId The id of the command whose info the CDS should throw away.
     */
    void removeEndpointCmd(ObjectId epId, ObjectId cmdId)
    throws CMSException;


    /**
     * Tell the endpoint to abort a command that it is currently 
     * executing.
     * @param cmdId The id of the command to be aborted.
     */
    void abortEndpointCmd(ObjectId cmdId)
    throws CMSException;

    /**
     * Unlike every other method here, this one throws java.sql.SQLException rather than
     * CMSException, so callers need a separate handler. It takes a result holder as well as
     * returning an IQueryResult.
     */
    IQueryResult executeQuery(String sql, IQueryResult results)
    throws SQLException;
}
