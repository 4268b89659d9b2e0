package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.server.env.Environ;

import java.sql.SQLException;

/**
 * Deployment op that publishes a taxonomy as a new object under the code "create".
 */
public class TaxonomyCreateDepOp extends TaxonomyDepOp {

    /**
     * Creates TaxonomyCreateDepOp Object.
     * @param env Environ
     * @param depObj IDeployable
     */
    public TaxonomyCreateDepOp(final Environ env, final IDeployable depObj) {
        super(env, depObj);
    }

    /**
     * Method getDeploymentCode.
     * @return String
     */
    @Override
    public String getDeploymentCode() {
        return "create";
    }

    /**
     * Returns the bundle to deploy, taken from the current snapshot if there
     * is one, else from the live data. The bundle is built once and reused.
     * @return CMSObjectBundle
     * @throws CMSException
     * @throws SQLException
     */
    @Override
    public CMSObjectBundle getNewBundle() throws CMSException, SQLException {

        // Once built, the bundle is fixed for this op. Data changed afterwards is not picked up by
        // later calls.
        if (mNewBundle != null) {
            return mNewBundle;
        }

        // With no current snapshot the live data is used. Both branches apply the endpoint's
        // bundle flags.
        if (getCurrentSnapshotId() == null) {
            mNewBundle = myData().getBundle(mEnv, getEndpointBundleFlags());
        } else {
            mNewBundle = myDO().getSnapshotBundle(mEnv, getCurrentSnapshotId(),
                                                  getEndpointBundleFlags());
        }

        return mNewBundle;
    }
}
