package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.server.env.Environ;

import java.sql.SQLException;

/**
 * A create-code file deployment with the "Explicit" policy that always ships both the record XML
 * and the content file. Its new bundle comes from the current snapshot.
 */
public class FileCreateDepOp extends FileContentDepOp
{
	// ctors
	
	public FileCreateDepOp (Environ env, IDeployable depObj)
	{
		super (env, depObj);
		setDeploymentPolicy ("Explicit");
	}


	// methods
	
	public String getDeploymentCode()
		{return ("create");}

	public CMSObjectBundle getNewBundle() throws CMSException, SQLException
	{
		// The bundle is built from the current snapshot id with the endpoint flags on first use,
		// then cached in mNewBundle.
		if (mNewBundle == null)
			{mNewBundle = myDO().getSnapshotBundle (mEnv, getCurrentSnapshotId(), getEndpointBundleFlags());}
		return (mNewBundle);
	}

	
	////////////////////////////////////////////////////////////////////////
	/// protected methods
	////////////////////////////////////////////////////////////////////////
	
	protected boolean bDeployXmlFile() throws CMSException, SQLException
		{return (true);}

	protected boolean bDeployContentFile() throws CMSException, SQLException
		{return (true);}

}
