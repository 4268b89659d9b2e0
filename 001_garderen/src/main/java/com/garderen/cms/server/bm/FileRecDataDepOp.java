/*
 * Deployment update for a file record item whose content changed. It compares an old bundle fixed
 * at construction with a new bundle read lazily, and both are read with the endpoint flags.
 */
package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.env.Environ;

import java.sql.SQLException;

public class FileRecDataDepOp
    extends FileRecContentDepOp
{
    public FileRecDataDepOp(Environ env, IDeployable dObj)
    throws CMSException, SQLException
    {
        super(env, dObj);
        // Callers build this operation before the data change, so the live bundle read here is the
        // pre-change state.
        setOldBundle(myData().getBundle(env, getEndpointBundleFlags()));
    }
    public FileRecDataDepOp(Environ env, IDeployable dObj, ObjectId prevSnapId)
    throws CMSException, SQLException
    {
        super(env, dObj);
        // For promotion, the old state is the previous snapshot rather than the live item.
        setOldBundle(myDO().
            getSnapshotBundle(env, prevSnapId, getEndpointBundleFlags()));
    }

    public String getDeploymentCode()
    {
        return "update";
    }

    public CMSObjectBundle getNewBundle()
    throws CMSException, SQLException
    {
        if (mNewBundle != null)
            return mNewBundle;

        // Same choice as the create operation: the snapshot bundle when a current snapshot id
        // exists, the live bundle otherwise.
        if (getCurrentSnapshotId() == null)
            mNewBundle = myData().getBundle(mEnv, getEndpointBundleFlags());
        else
        {
            mNewBundle =
                myDO().getSnapshotBundle(mEnv,
                    getCurrentSnapshotId(), getEndpointBundleFlags());
        }
        return mNewBundle;
    }
}
