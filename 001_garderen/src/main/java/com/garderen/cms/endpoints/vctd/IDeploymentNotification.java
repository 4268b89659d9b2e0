package com.garderen.cms.endpoints.vctd;

import java.util.HashMap;

/**
 * A IDeploymentNotification is a callback handler which
 * can be used by a IDeploymentHandler to get a notification or
 * event when a job is committed - or aborted.
 *
 * The job-start callback may be used to forward references
 * to the environment, update[r]Item or deployment[r]Item objects,
 * so they can be accessed during job-commit or job-abort.
 */
public interface IDeploymentNotification
{
  /**
   * Called at start of job. This is a good place to backup or delete
   * the state file in the working dir.
   * @param jobId Current job ID
   * @param jobHeaders Current job headers
   */
  public void jobStart(String jobId, HashMap jobHeaders);

  /**
   * Called at end of a job, when the job wants to commit all changes.
   * This is a good place to store the state file in the extracts dir.
   * @param jobId Current job ID
   * @param jobHeaders Current job headers
   */
  public void jobCommit(String jobId, HashMap jobHeaders);

  /**
   * Called at end of a job, when the job wants an abort of all changes.
   * This is a good place to restore the state file in the working dir
   * and to wipe out any other state files in the working dir.
   * @param jobId Current job ID
   * @param jobHeaders Current job headers
   */
  public void jobAbort(String jobId, HashMap jobHeaders);
}
