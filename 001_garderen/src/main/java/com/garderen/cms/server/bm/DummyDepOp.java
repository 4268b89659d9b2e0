package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.server.env.Environ;

import java.sql.SQLException;

/**
 * A placeholder deployment operation with a settable policy and code
 * and an empty bundle.
 */
public class DummyDepOp extends DeploymentOpBase {

    /**
     * Policy defaults to "Automatic" until setDeploymentPolicy is called.
     */
    protected String mDepPolicy = "Automatic";

	protected String mDepCode;

    protected CMSObjectBundleFlags mEpFlags = null;

	/**
	 * Create a new dummy deployment operation. 
	 * 
	 * @param depObj The object to deploy
	 * @param depCode The type of deployment (create,update,delete)
	 */
	public DummyDepOp(Environ env, IDeployable depObj, String depCode) {
		super(env,depObj);
		mDepCode = depCode;
	}


	/**
	 * Create a new dummy deployment operation. 
	 * 
	 * @param depObj The object to deploy
	 * @param bundle not used
	 */
	public DummyDepOp(Environ env, IDeployable depObj, CMSObjectBundle bundle) {
		// This constructor leaves the deployment code null until setDeploymentCode is called.
		super(env,depObj);
	}


    public void setDeploymentCode(String code) {
        mDepCode = code;
    }
	/**
	 * Get deployment policy to use.
	 */
	public String getDeploymentPolicy() {
        return mDepPolicy;
	}

	/**
	 * Get deployment code (create,update,delete).
	 */
	public String getDeploymentCode() {
		return mDepCode;
	}

    /**
     * Set the deployment policy.
     */
    public void setDeploymentPolicy(String policy) {
        mDepPolicy = policy;
    }
	/**
	 * Get the flags that specify which data elements should be retrieved
	 * from the endpoint for any given staleness and staleness history check.
	 */
	public CMSObjectBundleFlags getEndpointBundleFlags() {
        if (mEpFlags == null) {
            // Created once on first use with every flag set, so all data elements are requested.
            mEpFlags = new CMSObjectBundleFlags();
		    mEpFlags.setAll();
        } 
		return mEpFlags;

	}
	/**
	 * Get the bundle of information to deploy.
	 */
	public CMSObjectBundle getNewBundle() throws CMSException, SQLException {
        if (mNewBundle == null) {
            mNewBundle = new CMSObjectBundle();
        }
        return mNewBundle; 
	}
	public CMSObjectBundle getOldBundle() {
        // A create has no old bundle; otherwise the old bundle is the same empty instance as the
        // new bundle.
        if ("create".equals(mDepCode)) {
            return null;
        }
        if (mNewBundle == null) {
            mNewBundle = new CMSObjectBundle();
        }
        return mNewBundle;
	}

}
