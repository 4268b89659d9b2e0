package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.EndpointJobStatus;
import com.garderen.cms.client.common.JobItemInfo;
import com.garderen.cms.client.common.JobResourceInfo;
import com.garderen.cms.client.common.ObjectId;

import java.util.Map;

/**
 * This session bean deals with allowing information and operations on
 * jobs that already exist.
 */
public interface IJobOps
{
    /**
     * Also the prefix of IJobOpsRemote.JNDI. deleteJobs takes job and endpoint ids as alternating
     * pairs, so its array length must be even: two jobs need four entries.
     * gcObsoleteDeploymentVersions uses its default when passed a negative count.
     */
    String MAPPED_NAME         = "JobOps";
    /**
     * Plain class-name string that the compiler does not check.
     */
    String AS_OPS_LOGIC_LOCAL  = "com.garderen.cms.server.ejb.JobOpsBean";

    /**
     * Version one or more endpoints with the given job version id.
     *
     * @param jobId the job to be versioned
     * @param methodParams Map where key is String, value is data
     */
    void versionJob(ObjectId jobId, Map methodParams)
    throws CMSException;

    /**
     * Initiate execution of an ep_active job
     *
     * @param jobId the job to be executed
     * @param callUridString uri to invoke
     */
    void executeJob(ObjectId jobId, String callUridString)
    throws CMSException;

    /**
     * Fetch the job status for an endpoint.
     *
     * @param jobId The guid of the job record.
     * @param epId The endpoint we are interested in status on.
     *
     * @return In progress if the job record exists for this endpoint already.
     */
    EndpointJobStatus getJobStatusAtEndpoint(ObjectId jobId,
                                             ObjectId epId)
    throws CMSException;

    /**
     * Fetch the job status for a cds, given a job and cds.
     *
     * @param jobId the job to check on.
     * @param cdsId the cds to check on.
     *
     * @return The job status at the endpoints of the cds.
     */
    EndpointJobStatus[] getJobStatusAtCDS(ObjectId jobId,
                                          ObjectId cdsId)
    throws CMSException;

    /**
     * Fetch the job status for a stage, given a job and stage.
     * No info might mean that all of it's endpoints have processed
     * it, or not enough info might have flowed back yet to tell.
     *
     * @param jobId the job to check on.
     * @param stageId the stage to check on.
     */
    EndpointJobStatus[] getJobStatusAtStage(ObjectId jobId,
                                            ObjectId stageId)
    throws CMSException;

    /**
     * Fetch the job summary for a stage, given a stage, in the
     * form of a map of maps:
     * {job id -&gt} {
     * 			"saved-package-id" : package id.
     * 			"inprocess" : n,
     *  		"processed" : n,
     * 			"failed" : n,
     * 			"suspended" : n ...
     * }
     *
     * @param stageId the stage to check on.
     * @return Map of jobs summaries:
     * Map = (Map)Map[String(jobId)] 
     * Map[String(String("suspended"))] -> Integer(n)
     */
    Map<ObjectId, Map<String, Integer>> getJobSummaryForStage(ObjectId stageId)
    throws CMSException;

    /**
     * Tells the system that a saved log file has been exported and
     * verified and can be saved to the export history.
     * @param snapshotLogFileIds ids of the SnapshotLogFiles to update
     */
    void signalWorkflowComplete(ObjectId[] snapshotLogFileIds)
    throws CMSException;

    /**
     * Delete job knowledge from endpoints and the CDS.  Useful for cleaning house after
     * jobs have completed processing or if you just want to delete snapshots because they
     * have been successfully exported.
     * @param jobIdAndEp an ObjectId pair array with format of:
     * ObjectId[] = [jobId1, epId1, jobId2, epId2, ...]
     */
    void deleteJobs(ObjectId[] jobIdAndEp)
    throws CMSException;

    /**
     * Abort a job at an endpoint.
     *
     * @param jobId The guid of the job record.
     * @param epId The endpoint at which to abort the job.
     */
    void abortJob(ObjectId jobId,
                  ObjectId epId)
    throws CMSException;

    /**
     * Kills the job at the endpoint and deletes and job state
     * it has in the CDS.  This will remove any job packages from the CDS
     * that are specific to that endpoint.
     *
     * @param jobId The guid of the job record to delete.
     * @param epId The guid of the endpoint to delete.
     */
    void killJob(ObjectId jobId, ObjectId epId)
    throws CMSException;

    /**
     * Return a list of fully resolved job item info, where the view of the lives of the
     * items is given from the point of view of a particular endpoint.  The
     * status of the job at the endpoint is also resolved.
     */
    JobItemInfo[] getJobItemsForStage(ObjectId jobId, ObjectId stageId)
    throws CMSException;

    /**
     * Return a list of fully resolved job items.  The item versus stage matrix
     * is flattened down, so that the all of the items across a stage check out
     * equally.  This is used to put together the cds item search results screen.
     */
    JobItemInfo[] getJobItems(ObjectId jobId)
    throws CMSException;

    /**
     * Get resource related info stored for a job.
     */
    JobResourceInfo getJobResourceInfo()
    throws CMSException;

    /**
     * Garbage collects prior job versions associated with a deployment name.
     * This should normally be called periodically after each deployment to
     * prevent the deployments table from growing infinitely large.
     *
     * @param oldestVersionsToKeep If less 0 will use the default.
     * @return The number of snapshots that were deleted.
     */
    int gcObsoleteDeploymentVersions(int oldestVersionsToKeep)
    throws CMSException;

    /**
     * Sends out jms messages to get the maintenance levels for each of the
     * endpoints.
     */
    void refreshEndpointMonitor()
    throws CMSException;

    /**
     * Causes each endpoint to update it's resource monitor and store the
     * most recent values in the resource manager's info table.
     */
    void refreshResourceMonitor()
    throws CMSException;
}
