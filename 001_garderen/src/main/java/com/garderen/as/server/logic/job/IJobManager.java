package com.garderen.as.server.logic.job;

import com.garderen.as.client.common.IJobDefinition;
import com.garderen.as.client.common.IJobDetail;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.cms.client.common.ObjectId;

/**
 * All JobManagers must implement this interface.
 *
 */
public interface IJobManager
{
  /**
   * Validate the job details and return a JobDetail object if valid, otherwise return null
   */
  IJobDetail validateJob(SiteRef siteRef, IJobDefinition definition)
    throws ApplicationException;

  /**
   * Create a job based on the specified definition, returning the objectid for it.
   */
  ObjectId createJob(SiteRef siteRef, IJobDefinition definition)
    throws ApplicationException;

  /**
   * Implementations are built by JobManagerFactory through reflection, so they must sit in this
   * package and have a public no-argument constructor. Job.isLaunchable accepts only INITIALIZED
   * jobs, and Job.launch moves a job to INPROCESS.
   */
  void launchJob(SiteRef siteRef, ObjectId jobId)
    throws ApplicationException;

  /**
   * Undoes the job as well as all jobs which preceed it.  The undoToPosition
   * parameter determines the boundary of the undo.
   * @param siteRef the siteRef the site on which to do the undo
   * @param jobToUndo the objectId of the job to undo
   * @param undoToPosition the boundary of the undo
   * @exception ApplicationException
   */
  void undoJob(SiteRef siteRef, ObjectId jobToUndo, String undoToPosition)
    throws ApplicationException;

  /**
   * Takes and returns arrays of job ids, as cancelJobs does; which ids come back is decided by the
   * implementing manager.
   */
  ObjectId[] releaseJobs(SiteRef siteRef, ObjectId[] jobIds)
    throws ApplicationException;

  /**
   * Cancels the specified jobs, if applicable.
   * @throws ApplicationException if unable to complete cancellation
   */
  ObjectId[] cancelJobs(SiteRef siteRef, ObjectId[] jobIds)
    throws ApplicationException;

  /**
   * Fetches the job specific metadata information (JobData) and
   * returns a List of such JobData objects.
   * @return List
   */
  IPagingList getJobData(SiteRef siteRef, ObjectId[] jobIds)
    throws ApplicationException;
}
