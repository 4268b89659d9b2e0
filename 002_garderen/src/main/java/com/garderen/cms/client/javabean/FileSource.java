/*
 * Client-side handle for a file source. Each operation forwards to the CMS session from getSession
 * and passes this object's id from getId first, so the server knows which file source to act on.
 * No state is kept here, so results and CMSException or RemoteException failures come straight
 * from the session.
 */
package com.garderen.cms.client.javabean;

import com.garderen.cms.client.common.CMSConstants;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.SchedOpBundle;

public class FileSource extends CMSObject
  implements java.io.Serializable
{
  public static final String JNDI_NAME = "vignette.ejb.cms.FileSource";
  public static final String TYPE_CODE = "FLSR";
  public static CMSObjectType TYPE = CMSConstants.FileSource.TYPE;

  public static final int MAX_MOUNT_PATH_LENGTH = 255;

  /**
   * Casts whatever getSession returns to CMS. A session of another type throws ClassCastException
   * before any remote call is made.
   */
  protected CMS getFileSourceSession()
    throws java.rmi.RemoteException
  {
    return (CMS)getSession();
  }

  public void addDefaultDeploymentType(CMSObjectType primaryType, String deploymentMethod, String key)
    throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
  {
    getFileSourceSession().addDefaultDeploymentType(getId(), primaryType, deploymentMethod, key);
  }

  public void removeDefaultDeploymentType(CMSObjectType primaryType, String key)
    throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
  {
    getFileSourceSession().removeDefaultDeploymentType(getId(), primaryType, key);
  }

  /**
   * Full form of scan scheduling, which also passes an offset and its unit type. Every argument
   * reaches the session unchanged, so periods, patterns and task counts are checked there, if at
   * all.
   */
  public void createScan(int period, int periodType, int offset, int offsetType, long expiration, 
                         String primaryProjectPath, boolean processSubdirs, int numAssetsPerTask, 
                         String[] patternInclude, String patternExclude)
    throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
  {
    getFileSourceSession().createScan(getId(), period, periodType, offset, offsetType, expiration, 
                                      primaryProjectPath, processSubdirs, numAssetsPerTask, 
                                      patternInclude, patternExclude);
  }

  /**
   * Same as the form above without offset and offsetType. The session overload picked by this
   * shorter argument list decides how the missing offset is handled.
   */
  public void createScan(int period, int periodType, long expiration, String primaryProjectPath, 
                         boolean processSubdirs, int numAssetsPerTask, String[] patternInclude, 
                         String patternExclude)
    throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
  {
    getFileSourceSession().createScan(getId(), period, periodType, expiration, primaryProjectPath, 
                                      processSubdirs, numAssetsPerTask, patternInclude, 
                                      patternExclude);
  }

  public void removeScan()
    throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
  {
    getFileSourceSession().removeScan(getId());
  }

  /**
   * Reads the scan schedule back from the session as a SchedOpBundle rather than from any local
   * field.
   */
  public SchedOpBundle getScanBundle()
    throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
  {
    return getFileSourceSession().getScanBundle(getId());
  }
}
