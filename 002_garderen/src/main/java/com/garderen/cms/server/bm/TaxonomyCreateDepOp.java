package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.server.env.Environ;

import java.sql.SQLException;

/**
 * Specialized CreateDepOp for Taxonomy
 */
public class TaxonomyCreateDepOp extends TaxonomyDepOp
{

public TaxonomyCreateDepOp(Environ env, IDeployable depObj)
	{
	super(env, depObj);
	}

/**
 * @return the deployment code of this op
 */
public String getDeploymentCode()
	{
	// Identifies this op as a create, in contrast to "delete" on the delete op.
	return                            "create";	
	}

/** builds the bundle from the current snapshot, or from the live data when there is none */
public CMSObjectBundle getNewBundle() throws CMSException, SQLException
	{
	// The bundle is built on the first call and cached in mNewBundle. Later calls return that same
	// object even if the data has changed since.
	if (mNewBundle != null)
		return mNewBundle;
	// With no current snapshot the bundle comes from the live data; otherwise it comes from that
	// snapshot.
	if (getCurrentSnapshotId() == null)
		mNewBundle = myData().getBundle(mEnv, getEndpointBundleFlags());
	else
		mNewBundle = myDO().getSnapshotBundle(mEnv, 
										getCurrentSnapshotId(),
										getEndpointBundleFlags());
	return mNewBundle;
	}
}
