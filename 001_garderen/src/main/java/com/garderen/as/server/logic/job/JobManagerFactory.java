package com.garderen.as.server.logic.job;

import com.garderen.as.client.common.JobType;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalArgumentException;

/**
 * Returns an instance of the appropriate job manager based on a specified job type
 *
 */
public class JobManagerFactory
{
  /**
   * The trailing dot lets a bare class name be joined into a full name: "X" becomes
   * "com.garderen.as.server.logic.job.X".
   */
  private static String mPackageName = JobManagerFactory.class.getPackage().getName() + ".";

  public static IJobManager getManager(JobType type)
    throws ApplicationException
  {
    // Determine the appropriate job manager based on the job type
    String className = type.getJobManagerClassName();

    // Now use reflection to find the target class
    IJobManager jobMan = null;
    try
    {
      // A new manager is created on every call and nothing is cached. Any failure is reported as
      // manager-not-found, including a missing class, a failed construction, or a class that does
      // not implement IJobManager.
      Class clazz = Class.forName(mPackageName + className);
      jobMan = (IJobManager)clazz.newInstance();
      return jobMan;
    }
    catch(Exception e)
    {
      MsgObject msg = ServerLogicJobMsg.getMsgObject(ServerLogicJobMsg.ERR_JOB_MANAGER_NOT_FOUND, mPackageName+className);
      throw
        ApplicationException.getOne(
          ASErrorCode.DAPI_JOBMANAGER_NOT_FOUND_ERROR,
          JobManagerFactory.class,
          msg,
          e
        );
    }
  }


  // Given a jobId, determine the type and return the appropriate job manager
  public static IJobManager getManager(ObjectId jobId)
    throws ApplicationException
  {
    JobType type = null;
    try
    {
      // An unknown type code is rethrown with the same error code as a missing class, but with no
      // message object.
      type = JobType.getInstance(jobId.getTypeCode());
    }
    catch(VgnIllegalArgumentException e)
    {
      throw
        ApplicationException.getOne(
          ASErrorCode.DAPI_JOBMANAGER_NOT_FOUND_ERROR,
          JobManagerFactory.class,
          null,
          e
        );
    }
    return getManager(type);
  }

}
