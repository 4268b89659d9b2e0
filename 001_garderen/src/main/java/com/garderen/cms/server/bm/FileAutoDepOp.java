package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.StaticFileBundleFlags;
import com.garderen.cms.server.env.Environ;

/**
 * deployment operation whose endpoint bundle flags carry no adhoc,
 * computed or hidden computed reference lists
 */
public abstract class FileAutoDepOp extends FileContentDepOp
{
	// ctors
	
	public FileAutoDepOp (Environ env, IDeployable depObj) {super (env, depObj);}


	// methods
	
	public CMSObjectBundleFlags getEndpointBundleFlags() 
	{
		// The flags are fetched and cleared once, then cached. The cast requires the superclass to
		// return StaticFileBundleFlags.
		if (mEpFlags == null)
		{
			mEpFlags = (StaticFileBundleFlags) super.getEndpointBundleFlags();
			mEpFlags.clearAdhocReferenceList();
			mEpFlags.clearComputedReferenceList();
			mEpFlags.clearHiddenComputedReferenceList();
		}
		return (mEpFlags);
	}

}	// class FileAutoDepOp
