package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.server.env.Environ;

import java.sql.SQLException;

/**
 * Deployment class for newly created content to a file record endpoint.
 *  
 */
public class FileRecCreateDepOp extends FileRecContentDepOp
{
  /**
   * Constructor.
   * 
   * @param env
   *          Environ object.
   * @param depObj
   *          Deployable object.
   */
  public FileRecCreateDepOp(Environ env, IDeployable depObj)
  {
    super(env, depObj);
  }

  /**
   * Get the deployment code name.
   * 
   * @return The deployment code name. (String)
   */
  public String getDeploymentCode()
  {
    return "create";
  }

  /**
   * Get the new object bundle.
   * 
   * @return The new object bundle. (CMSObjectBundle)
   * @throws CMSException
   *           A CMS exception.
   * @throws SQLException
   *           An SQL exception.
   */
  @Override
  public CMSObjectBundle getNewBundle() throws CMSException, SQLException
  {
    if (mNewBundle != null)
    {
      return mNewBundle;
    }
    // With a current snapshot, the endpoint receives the snapshot's contents; otherwise it
    // receives the live data. The result is cached after the first call.
    if (getCurrentSnapshotId() == null)
    {
      mNewBundle = myData().getBundle(mEnv, getEndpointBundleFlags());
    }
    else
    {
      mNewBundle = myDO().getSnapshotBundle(mEnv, getCurrentSnapshotId(),
          getEndpointBundleFlags());
    }
    return mNewBundle;
  }
}
