package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.server.env.Environ;

import java.sql.SQLException;

/**
*	Class to support deployment of a Record disposition when the Record does not
*	already exist on the endpoint.
*/

public class RecordAutoCreateDepOp extends RecordAutoDepOp
{
	public RecordAutoCreateDepOp(Environ env, IDeployable depObj)
	{
		super(env, depObj);
	}

	public String getDeploymentCode()
	{
		return "create";
	}

	public CMSObjectBundle getNewBundle()
			throws CMSException, SQLException
	{
		// The bundle is built once and cached in mNewBundle. It uses the trimmed record flags from
		// getEndpointBundleFlags.
		if(mNewBundle == null)
			// make a new Bundle base on the included object
			mNewBundle = myData().getBundle(mEnv, getEndpointBundleFlags());
		return(mNewBundle);
	}
}
