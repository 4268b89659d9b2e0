/*
 * Create deployment op for a record whose new bundle comes from the current snapshot, read once
 * and cached.
 */
package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.server.env.Environ;

import java.sql.SQLException;

/**
 * The standard create deployment operation for a record.
 */
public class RecordCreateDepOp extends RecordContentDepOp {
    public RecordCreateDepOp(Environ env, IDeployable depObj) {
        super(env, depObj);
        // Explicit replaces the Automatic default; callers may still change it afterwards, as the
        // redeploy op does.
        setDeploymentPolicy("Explicit");
    }

    public String getDeploymentCode() {
        return "create";
    }

    public CMSObjectBundle getNewBundle() throws CMSException, SQLException {
        if (mNewBundle == null) {
            mNewBundle = myDO().getSnapshotBundle(mEnv,
                    getCurrentSnapshotId(), getEndpointBundleFlags());
        }
        return mNewBundle;
    }
}
