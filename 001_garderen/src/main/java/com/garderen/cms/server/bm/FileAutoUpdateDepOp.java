package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.server.env.Environ;
import com.garderen.util.PropFlags;

import java.sql.SQLException;

/**
 * Update operation that never deploys the record xml. The content file is still deployed only when
 * its mod count rose or staleness is ignored.
 */
public class FileAutoUpdateDepOp extends FileAutoDepOp
{
	// ctors
	
	public FileAutoUpdateDepOp (Environ env, IDeployable depObj)
	throws CMSException, SQLException
	{
		super (env, depObj);
		// The old bundle is read at construction time with the reference lists already cleared.
		setOldBundle (myData().getBundle (env, getEndpointBundleFlags()));
	}

	public FileAutoUpdateDepOp (Environ env,  IDeployable depObj, PropFlags changeFlags)
	throws CMSException, SQLException
	{
		super (env, depObj);
		if (bEndpointInterestedInChange(changeFlags))
		{
			// endpoint interested in change, so the old bundle is read
			// with the endpoint's bundle flags
			setOldBundle (myData().getBundle (env, getEndpointBundleFlags()));
		}
		else
		{
			// endpoint not interested in change, use a new empty bundle
			setOldBundle (myData().newBundle());
		}
	}

	// methods

	public String getDeploymentCode()
	{
		return ("update");
	}

	/**
	 * The new bundle is read on first use and then cached, so it can differ from the old bundle
	 * read in the constructor.
	 */
	public CMSObjectBundle getNewBundle() throws CMSException, SQLException {
		if (mNewBundle == null) {
			mNewBundle = myData().getBundle(mEnv, getEndpointBundleFlags());}
		return (mNewBundle);
	}

	
	////////////////////////////////////////////////////////////////////
	// protected methods
	////////////////////////////////////////////////////////////////////

	protected boolean bDeployXmlFile() throws CMSException, SQLException
	{
		return (false);
	}

}
