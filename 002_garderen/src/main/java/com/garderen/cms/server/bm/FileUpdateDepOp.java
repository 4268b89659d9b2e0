/*
 * Deployment operation for updating a file at an endpoint. The old bundle is read from the
 * previous snapshot when the object is constructed. The new bundle is loaded from the current
 * snapshot on the first getNewBundle call and is then kept in mNewBundle.
 */
package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.env.Environ;

import java.sql.SQLException;

/**
 * DeployOp for File updates.
 */

public class FileUpdateDepOp extends FileContentDepOp {

    /**
     * Constructor used for processing deployment update operations.
     * 
     */

    public FileUpdateDepOp(Environ env, IDeployable depObj, ObjectId prevSnapId)
            throws CMSException, SQLException {
        super(env, depObj);
        // The old bundle comes from prevSnapId with the endpoint bundle flags. Because this runs
        // in the constructor, a lookup failure escapes from construction.
        setOldBundle(myDO().getSnapshotBundle(env, prevSnapId, getEndpointBundleFlags()));
        setDeploymentPolicy("Explicit");
    }

    public String getDeploymentCode() {
        return "update";
    }

    public CMSObjectBundle getNewBundle() throws CMSException, SQLException {
        // Only the first call queries the snapshot; later calls return the cached bundle.
        if (mNewBundle == null) {
            mNewBundle = myDO().getSnapshotBundle(mEnv, getCurrentSnapshotId(),
                    getEndpointBundleFlags());
        }
        return mNewBundle;
    }
}
