/*
 * Runs a proxy endpoint command that sets up one endpoint's published asset manifest and records
 * the returned count as the command's proxy result.
 */
package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.msg.command.IEndpointCmdDef;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.EpOpsDb;

import java.sql.SQLException;

public class DmiProxyCmdProcessor extends ProxyEndpointCmdProcessor
{
	
	public DmiProxyCmdProcessor(Environ env, ObjectId cmdId, IEndpointCmdDef cmdDef)
	{
		super(env,cmdId,cmdDef);
		
	}
	
	public IEndpointCmdDef execute(ObjectId epId) throws SQLException, CMSException
	{
		int count =EpOpsDb.initPublishedAssetManifest(mEnv,epId);
		// The count is stored as a decimal string. Returning null hands no command definition
		// back.
		EndpointCommandOps.updateProxyResult(mEnv,mCmdId,""+count);
		return null;
	}

}
