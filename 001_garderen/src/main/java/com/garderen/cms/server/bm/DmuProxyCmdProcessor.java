/*
 * Runs a proxy endpoint command that reads one chunk of an endpoint's published asset manifest,
 * sized by the command definition's chunk size, and returns that same definition carrying the
 * chunk.
 */
package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.msg.command.DmuEndpointCmdDef;
import com.garderen.cms.client.msg.command.IEndpointCmdDef;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.EpOpsDb;

import java.sql.SQLException;

public class DmuProxyCmdProcessor extends ProxyEndpointCmdProcessor{
	
	public DmuProxyCmdProcessor(Environ env, ObjectId cmdId, IEndpointCmdDef cmdDef){
		super(env,cmdId, cmdDef);
	
	}
	
	public IEndpointCmdDef execute(ObjectId epId) throws SQLException, CMSException{
		// The cast requires the definition passed to the constructor to be a DmuEndpointCmdDef;
		// any other type fails here with ClassCastException.
		DmuEndpointCmdDef ecd = (DmuEndpointCmdDef)mCmdDef;
		StringBuffer chunk = EpOpsDb.getPublishedAssetManifestChunk(mEnv,
				epId, ecd.getChunkSize());
		ecd.setChunk(chunk);
		return ecd;
	}
	
	// processing is always reported as complete
	public boolean bProcessingComplete(){
		return true;
	}
}
