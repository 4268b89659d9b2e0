package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.server.env.Environ;
import com.garderen.util.PropFlags;

import java.sql.SQLException;

/**
 * Deployment class for updated content to a file record endpoint.
 *  
 */
public class FileRecAutoUpdateDepOp extends FileRecDepOp
{

  /**
   * Constructor for general update op (i.e. no change flags specified, so can't
   * determine which endpoints (if any) are going to be interested).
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
  public FileRecAutoUpdateDepOp(Environ env, IDeployable depObj)
      throws CMSException, SQLException
  {
    super(env, depObj);
    // Without change flags, every endpoint may be interested, so the old bundle is always read
    // from the live data.
    setOldBundle(myData().getBundle(env, getEndpointBundleFlags()));
  }

  /**
   * Constructor for optimized update op (i.e. change flags specified, so can
   * bypass old bundle build step if no interest).
   * 
   * @param env
   *          Environ object.
   * @param depObj
   *          Deployable object.
   * @param changeFlags
   *          PropFlags object.
   * @throws CMSException
   *           A CMS exception.
   * @throws SQLException
   *           An SQL exception.
   */
  public FileRecAutoUpdateDepOp(Environ env,
                                IDeployable depObj,
                                PropFlags changeFlags) throws CMSException,
      SQLException
  {
    super(env, depObj);
    // The bundle read is skipped when no endpoint is interested in the change; an empty new bundle
    // is used as the old state instead.
    if (bEndpointInterestedInChange(changeFlags))
    {
      setOldBundle(myData().getBundle(env, getEndpointBundleFlags()));
    }
    else
    {
      setOldBundle(myData().newBundle());
    }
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
    // Built from the live data on the first call and then cached, so later calls return the same
    // bundle.
    if (mNewBundle != null)
    {
      return mNewBundle;
    }
    mNewBundle = myData().getBundle(mEnv, getEndpointBundleFlags());
    return mNewBundle;
  }

}
