/*
 * A delete deployment op for a taxonomy that fixes its bundle at construction, taken either from
 * the live data or from a given earlier snapshot, and reports that no content or files need
 * transferring.
 */
package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.env.Environ;

import java.io.File;
import java.sql.SQLException;

/**
 * Specialized DepOp for Taxonomy delete() operations
 */
public class TaxonomyDeleteDepOp extends TaxonomyDepOp
{
public TaxonomyDeleteDepOp(Environ env, IDeployable depObj)
						throws CMSException, SQLException
	{
	super(env, depObj);
	// The bundle is read at construction, so callers must build this op while the data still
	// exists.
	setNewBundle(myData().getBundle(env, getEndpointBundleFlags()));
	}

public TaxonomyDeleteDepOp(Environ env, IDeployable depObj, ObjectId prevSnapId)
						throws CMSException, SQLException
	{
	super(env, depObj);
	// This constructor takes the bundle from the earlier snapshot instead of the live data.
	setNewBundle(myDO().getSnapshotBundle(env, 
											prevSnapId,
											getEndpointBundleFlags()));
	}

public byte[] getEndpointMsgContent() throws CMSException, SQLException
	{
	return null;
	}

public File[] getEndpointMsgContentFile() throws CMSException, SQLException
	{
	return null ;
	}

public boolean bContentTransferRequired() throws CMSException, SQLException
	{
	return false ;
	}
	
/**
 * @return the deployment code of this op
 */
public String getDeploymentCode()
	{
	return                            "delete";	
	}
}
