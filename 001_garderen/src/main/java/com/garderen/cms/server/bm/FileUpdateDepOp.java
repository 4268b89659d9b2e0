package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.env.Environ;

import java.sql.SQLException;

/**
 * FileUpdateDepOp performs updates that involve changes to
 * the Bundle. The update is always explicit.
 */
public class FileUpdateDepOp extends FileContentDepOp
{
  public FileUpdateDepOp(Environ env, IDeployable depObj, ObjectId prevSnapId)
  throws CMSException, SQLException
  {
    super(env, depObj);
    // The old bundle is read from the previous snapshot once, here. The new bundle is read from
    // the current snapshot when first requested.
    setOldBundle(myDO().getSnapshotBundle(env, prevSnapId,
        getEndpointBundleFlags()));
    // ALWAYS make this an explicit update.
    setDeploymentPolicy("Explicit");
  }

  public String getDeploymentCode()
  {
    return "update";
  }

  /**
   * The current snapshot is used to get the new version of the bundle
   * for the deployment.
   */
  public CMSObjectBundle getNewBundle() throws CMSException, SQLException
  {
    // Loaded on first call and then cached. Setting a different current snapshot id afterwards
    // does not reload it.
    if (mNewBundle == null)
      mNewBundle = myDO().getSnapshotBundle(
          mEnv, getCurrentSnapshotId(), getEndpointBundleFlags()
          );
    return mNewBundle;
  }
}
