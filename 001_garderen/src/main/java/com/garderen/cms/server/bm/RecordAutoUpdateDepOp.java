/*
 * Builds the automatic update deployment op for a record, pairing the bundle read when the op is
 * constructed (the old state) with a bundle read lazily on the first getNewBundle call (the new
 * state).
 */
package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.server.env.Environ;

import java.sql.SQLException;

/**
 * The standard autonomous update deployment operation for a record.
 */
public class RecordAutoUpdateDepOp extends RecordAutoDepOp {
    public RecordAutoUpdateDepOp(Environ env, IDeployable depObj)
            throws CMSException, SQLException {
        super(env, depObj);

        // Constructing this op before a change is applied is what makes this the pre-change
        // bundle.
        setOldBundle(myData().getBundle(env, getEndpointBundleFlags()));
    }

    public String getDeploymentCode() {
        return "update";
    }

    public CMSObjectBundle getNewBundle() throws CMSException, SQLException {
        if (mNewBundle == null) {
            mNewBundle = myData().getBundle(mEnv, getEndpointBundleFlags());
        }
        return mNewBundle;
    }
}
