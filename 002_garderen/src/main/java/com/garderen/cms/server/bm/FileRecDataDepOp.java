package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.env.Environ;

import java.sql.SQLException;

/**
 * Deployment class for new or updated file data to a file rec endpoint.
 *  
 */
public class FileRecDataDepOp extends FileRecContentDepOp
{

  /**
   * Constructor for initial creation of file record on endpoint.
   * 
   * @param env
   *          Environ object.
   * @param depObj
   *          Deployable object.
   * @throws CMSException
   *           A CMS exception.
   * @throws SQLException
   *           An SQL exception.
   */
  public FileRecDataDepOp(Environ env, IDeployable depObj) throws CMSException,
      SQLException
  {
    super(env, depObj);
    // The old bundle comes from the live data, the same source getNewBundle uses when no snapshot
    // is current.
    setOldBundle(myData().getBundle(env, getEndpointBundleFlags()));
  }

  /**
   * Constructor for updating existing file record on endpoint.
   * 
   * @param env
   *          Environ object.
   * @param depObj
   *          Deployable object.
   * @param prevSnapId
   *          ObjectId object.
   * @throws CMSException
   *           A CMS exception.
   * @throws SQLException
   *           An SQL exception.
   */
  public FileRecDataDepOp(Environ env, IDeployable depObj, ObjectId prevSnapId)
      throws CMSException, SQLException
  {
    super(env, depObj);
    // The old state is taken from the given previous snapshot, so the comparison is against that
    // snapshot rather than the live data.
    setOldBundle(myDO().getSnapshotBundle(env, prevSnapId,
        getEndpointBundleFlags()));
  }

  /**
   * Get the deployment code name.
   * 
   * @return The deployment code name. (String)
   */
  public String getDeploymentCode()
  {
    return "update";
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
    // Uses the current snapshot if one is set, otherwise the live data. The result is cached after
    // the first call.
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
