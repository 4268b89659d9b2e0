/*
 * Declares job operations keyed by ObjectId: versioning, execution, status lookups at endpoint,
 * CDS and stage level, deletion, abort and kill, item listings and monitor refreshes. All methods
 * declare CMSException.
 */
package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.EndpointJobStatus;
import com.garderen.cms.client.common.JobItemInfo;
import com.garderen.cms.client.common.JobResourceInfo;
import com.garderen.cms.client.common.ObjectId;

import java.util.Hashtable;
import java.util.Map;

public interface IJobOps
{
  static final String MAPPED_NAME = "JobOps";

  // CMSException required

  void versionJob(ObjectId cmsObjectId, Map attrProps) throws CMSException;

  void executeJob(ObjectId jobId, String ssMsg) throws CMSException;

  EndpointJobStatus getJobStatusAtEndpoint(ObjectId jobId, ObjectId endpointId)
      throws CMSException;

  EndpointJobStatus[] getJobStatusAtCDS(ObjectId jobId, ObjectId cmsObjectId)
      throws CMSException;

  EndpointJobStatus[] getJobStatusAtStage(ObjectId jobId, ObjectId cmsObjectId)
      throws CMSException;

  /**
   * Returns a raw Hashtable, so key and value types are unchecked and callers must cast.
   */
  Hashtable getJobSummaryForStage(ObjectId cmsObjectId) throws CMSException;

  void signalWorkflowComplete(ObjectId[] jobIds) throws CMSException;

  void deleteJobs(ObjectId[] jobIds) throws CMSException;

  /**
   * abortJob and killJob share the same signature, taking the job id and a command ObjectId.
   */
  void abortJob(ObjectId jobId, ObjectId commandId) throws CMSException;

  void killJob(ObjectId jobId, ObjectId commandId) throws CMSException;

  JobItemInfo[] getJobItemsForStage(ObjectId jobId, ObjectId cmsObjectId)
      throws CMSException;

  JobItemInfo[] getJobItems(ObjectId jobId) throws CMSException;

  JobResourceInfo getJobResourceInfo() throws CMSException;

  /**
   * Returns an int; the unit of timeLimit is not fixed by this signature.
   */
  int gcObsoleteDeploymentVersions(int timeLimit) throws CMSException;

  void refreshEndpointMonitor() throws CMSException;

  void refreshResourceMonitor() throws CMSException;
}
