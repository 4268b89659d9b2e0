package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.env.Environ;

import java.sql.SQLException;

/**
 * Deployment class for deleting a file rec from an endpoint.
 *  
 */
public class FileRecDeleteDepOp extends FileRecDepOp
{

  /**
   * Constructor for general delete op (i.e. where old bundle is live copy).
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
  public FileRecDeleteDepOp(Environ env, IDeployable depObj)
      throws CMSException, SQLException
  {
    super(env, depObj);
    // For a delete, the bundle describing the record is set as the new bundle and taken from the
    // live copy.
    setNewBundle(myData().getBundle(env, getEndpointBundleFlags()));
  }

  /**
   * Constructor for delete op where old bundle is previous snapshot; falls
   * back to the live copy if the snapshot is not found.
   * 
   * @param env
   *          Environ object.
   * @param depObj
   *          Deployable object.
   * @param prevSnapId
   *          Previously deployed snapshot ObjectId.
   * @throws CMSException
   *           A CMS exception.
   * @throws SQLException
   *           An SQL exception.
   */
  public FileRecDeleteDepOp(Environ env, IDeployable depObj,
      ObjectId prevSnapId) throws CMSException, SQLException
  {
    super(env, depObj);
    try
    {
      setNewBundle(myDO().getSnapshotBundle(env, prevSnapId,
          getEndpointBundleFlags()));
    } catch (CMSException ex)
    {
      // Only a missing snapshot falls back to the live copy. Any other error propagates unchanged.
      if (ex.getErrorCode() == CMSErrorCode.NOT_FOUND)
      {
        setNewBundle(myData().getBundle(env, getEndpointBundleFlags()));
      } else
      {
        throw ex;
      }
    }
  }

  /**
   * Get the deployment code name.
   * 
   * @return The deployment code name. (String)
   */
  public String getDeploymentCode()
  {
    return "delete";
  }
}
