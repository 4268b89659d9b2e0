package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.RecordBundleFlags;
import com.garderen.cms.server.env.Environ;

/**
*	Class to support deployment of a Record encapsulated within an auto-deployment bundle.
*/

public abstract class RecordAutoDepOp extends RecordDepOp
{
	public RecordAutoDepOp(Environ env, IDeployable depObj)
	{
		super(env, depObj);
	}
	
	// update the endpoint flags to depopulate the reference list not needed on the endpoint for implied Record dispositions
	public CMSObjectBundleFlags getEndpointBundleFlags()
	{
		// Computed once and cached. The superclass result is cast to RecordBundleFlags, so it must
		// be record flags, and the three reference lists are then cleared for the endpoint.
		if(mEpFlags == null)
		{
			mEpFlags = (RecordBundleFlags)super.getEndpointBundleFlags();
			mEpFlags.clearAdhocReferenceList();
			mEpFlags.clearComputedReferenceList();
                        mEpFlags.clearHiddenComputedReferenceList();
		}
		return mEpFlags;
	}	
}
