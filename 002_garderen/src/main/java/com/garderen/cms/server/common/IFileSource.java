package com.garderen.cms.server.common;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.SchedOpBundle;

/**
 * Location in JNDI context:  "vignette.ejb.cms.FileSource" 
 * 
 * The FileSource object is responsible for organizing files having general contents 
 * in the physical file system. 
 */
public interface IFileSource extends ICMSObject {
  /**
   * Name used to look up this home interface via JNDI
   */
  public static final String JNDI_NAME = "vignette.ejb.cms.FileSource";

  /**
   * This constant is used to discriminate different descendants of this class
   * See {@link com.garderen.cms.client.common.CMSObjectType CMSObjectType}
   *
   * Value = "FLSR"
   */
  public static final String TYPE_CODE = "FLSR";

  /**
   * The mount path can be no longer than 255 characters.
   */
  public static final int MAX_MOUNT_PATH_LENGTH = 255;

  /**
   * Adds a default type to the deployment type mapping
   *  
   * @param typeOfTargetsToDeploy The type of targets to which this mapping applies
   * @param tmpName The new default type mapped to targets 
   * @param realType The actual type which the new type maps to in the deployment target
   * 
   * @exception com.garderen.cms.client.common.CMSException
   */
  public void addDefaultDeploymentType(CMSObjectType typeOfTargetsToDeploy,  
                                       String tmpName, String realType) 
                                       throws CMSException;

  /** 
   * Removes a default deployment type mapping
   * 
   * @param typeOfTargetsToDeploy The type of targets from which this mapping is to be removed
   * @param tmpName the temporary type to be removed
   * 
   * @exception com.garderen.cms.client.common.CMSException
   */
  public void removeDefaultDeploymentType(CMSObjectType typeOfTargetsToDeploy,  
                                          String tmpName) 
                                          throws CMSException;

  /**
   * Creates a schedule for a synchronization operation to be run with a repeating frequency.
   * 
   * @param daysOfWeek The days of the week to run the job, which is specified with  
   *        the mask with multiple individual days ORed together.
   * @param nthWeek Specifies the value n, to indicate the job is to be run every n weeks.
   * @param timeOutSeconds The number of seconds past the prescribed start time at which 
   *        the operation will timeout and be stopped if it is running.
   * @param userName The user name under which the job will be scheduled to run.
   * @param enabled Indicates whether the scheduled job is enabled for running.
   * @param priority The priority of the operation.
   * @param deploymentTypes A list of deployment source types included as part of the 
   *        synchronization operation.
   * @param schedOpName The unique name of the scheduled synchronization operation.
   * 
   * @exception com.garderen.cms.client.common.CMSException
   *
   */
  public void createScan(	int daysOfWeek, int nthWeek, long timeOutSeconds,
							java.lang.String userName, boolean enabled, int priority,
							String[] deploymentTypes, String schedOpName) 
							throws CMSException;

  /**
   * Creates a schedule for a synchronization operation to be run with a repeating frequency.
   * 
   * @param dayOfMonth The day of the month to run the job.
   * @param month The month to run the job.
   * @param daysOfWeek The days of the week to run the job, which is specified with  
   *        the mask with multiple individual days ORed together.
   * @param nthWeek The week interval in defining the job frequency, for example, 
   *        run every nth week.
   * @param timeOutSeconds The number of seconds past the prescribed start time at 
   *        which the operation will timeout and be stopped if it is running.
   * @param userName The user name under which the job will be scheduled to run.
   * @param enabled Indicates whether the scheduled job is enabled for running.
   * @param priority The priority of the operation.
   * @param deploymentTypes A list of deployment source types included as part of the 
   *        synchronization operation.
   * @param schedOpName The unique name of the scheduled synchronization operation.
   * 
   * @exception com.garderen.cms.client.common.CMSException
   */
  public void createScan(	int dayOfMonth, int month, int daysOfWeek, int nthWeek, 
							long timeOutSeconds, java.lang.String userName, 
							boolean enabled, int priority, String[] deploymentTypes, 
							String schedOpName) 
							throws CMSException;

  /**
   * Remove a scan operation associated with this object if there is one.
   *
   * @exception com.garderen.cms.client.common.CMSException
   */
  public void removeScan()
  throws CMSException;

  /**
   * Returns a scan operation bundle associated with this object or null if there is none.
   *
   * @return A scan operation bundle.
   *
   * @exception com.garderen.cms.client.common.CMSException
   */
  public SchedOpBundle getScanBundle()
  throws CMSException;
}
