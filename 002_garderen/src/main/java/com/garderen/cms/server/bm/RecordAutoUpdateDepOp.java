package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.server.env.Environ;

import java.sql.SQLException;

/**
 * A deployer operation that adds the old and new bundles
 * for an update code to the endpoint cmd def record.
 */ 
public class RecordAutoUpdateDepOp
    extends RecordAutoDepOp {

    public RecordAutoUpdateDepOp(Environ env, IDeployable iDep)
        throws CMSException, SQLException {

        super(env, iDep);

        // save the old data
        setOldBundle(
           myData().getBundle(env, getEndpointBundleFlags()));
    }

    public String getDeploymentCode() {
        return "update";
    }

    @Override
    public CMSObjectBundle getNewBundle()
        throws CMSException, SQLException {

        // The new bundle is read on first call and then cached, so it reflects the data as it was
        // at that first call.
        if (mNewBundle == null) {
            mNewBundle =
                myData().getBundle(mEnv, getEndpointBundleFlags());
        }
        return mNewBundle;
    }
}
