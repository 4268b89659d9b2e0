package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.server.env.Environ;

import java.sql.SQLException;

/**
 * A deployer operation that adds the new bundle
 * for a create code to the endpoint cmd def record.
 */ 
public class RecordAutoCreateDepOp
    extends RecordAutoDepOp {

    public RecordAutoCreateDepOp(Environ env, IDeployable iDep) {
        super(env, iDep);
    }

    public String getDeploymentCode() {
        return "create";
    }

    @Override
    public CMSObjectBundle getNewBundle()
        throws CMSException, SQLException {

        // The new bundle is read on first call and cached, so later calls return that same bundle
        // even if the data changes afterwards.
        if (mNewBundle == null) {
            mNewBundle =
                myData().getBundle(mEnv, getEndpointBundleFlags());
        }
        return mNewBundle;
    }
}
