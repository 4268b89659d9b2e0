/*
 * A create-code file deployment that ships the content file but never the record XML. Its new
 * bundle is read from the deployable's current data, using the endpoint flags prepared by
 * FileAutoDepOp.
 */
package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.server.env.Environ;

import java.sql.SQLException;

public class FileAutoCreateDepOp extends FileAutoDepOp
{
	// ctors
	
	public FileAutoCreateDepOp (Environ env, IDeployable depObj)
		{super (env, depObj);}


	// methods

	public String getDeploymentCode()
		{return ("create");}

	public CMSObjectBundle getNewBundle() throws CMSException, SQLException
	{
		// The bundle is read on the first call and cached in the inherited mNewBundle, so later
		// calls reuse it.
		if (mNewBundle == null)
			{mNewBundle = myData().getBundle (mEnv, getEndpointBundleFlags());}
		return (mNewBundle);
	}


	////////////////////////////////////////////////////////////////////
	// protected methods
	////////////////////////////////////////////////////////////////////

	protected boolean bDeployXmlFile() throws CMSException, SQLException
		{return (false);}

	protected boolean bDeployContentFile() throws CMSException, SQLException
		{return (true);}
}
