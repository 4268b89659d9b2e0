package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.env.Environ;

import java.io.File;
import java.sql.SQLException;

//
// RecordUpdateDepOp
//   deployment operation used when updating a Record
//////////

public class RecordUpdateDepOp
	extends RecordContentDepOp {

  /////////////////////////////////////////////////////////////////
  // construct

	public RecordUpdateDepOp(
					Environ env,IDeployable depObj,ObjectId prevSnapId)
		throws CMSException, SQLException {

		super(env,depObj);

		setOldBundle(
			myDO().getSnapshotBundle(
				env,prevSnapId,getEndpointBundleFlags()));

		setDeploymentPolicy(
			"Explicit");
	}

	public String getDeploymentCode() {
		return "update";
	}

	////////////////////////////////////////////////////////////////
  //
	// Endpoint Msg Base Info
  //////////
	
	public CMSObjectBundle getNewBundle()
		throws CMSException, SQLException {

	  if(mNewBundle == null) {	    
	  	mNewBundle = myDO().getSnapshotBundle(
	    	mEnv,getCurrentSnapshotId(),getEndpointBundleFlags());
		}
		return mNewBundle;
	}

  /////////////////////////////////////////////////////////////////
  
	public File[] getEndpointMsgContentFile()
		throws CMSException, SQLException {

		//   if Record PubModCount2 hasn't increased
		//   and staleness is not being ignored
		//   then we can skip this deployment operation

		if(getNewBundle().getPubModCount2() >
			 getOldBundle().getPubModCount2() || 
		   bIgnoringStaleness()) {
			return super.getEndpointMsgContentFile();
		} else {
			return null;
		}
	}

}
