/*
 * Deployment operation that creates a file record item at an endpoint, reported as "create", with
 * content-file handling inherited from its parent.
 */
package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.server.env.Environ;

import java.sql.SQLException;

public class FileRecCreateDepOp
    extends FileRecContentDepOp
{
    public FileRecCreateDepOp(Environ env, IDeployable dObj)
    {
        super(env, dObj);
    }

    public String getDeploymentCode()
    {
        return "create";
    }

    public CMSObjectBundle getNewBundle()
    throws CMSException, SQLException
    {
        if (mNewBundle != null)
            return mNewBundle;

        // The new bundle comes from the live item unless a current snapshot id is set, in which
        // case the snapshot's bundle is read; either result is cached.
        if (getCurrentSnapshotId() == null)
            mNewBundle = myData().getBundle(mEnv, getEndpointBundleFlags());
        else
            mNewBundle =
                myDO().getSnapshotBundle(mEnv,
                    getCurrentSnapshotId(), getEndpointBundleFlags());
        return mNewBundle;
    }

}
