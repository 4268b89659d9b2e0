package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.env.Environ;

import java.sql.SQLException;

/**
 * A delete-code file deployment whose new bundle is fixed in the constructor. It comes from the
 * deployable's current data, or from a given previous snapshot.
 */
public class FileDeleteDepOp extends FileDepOp
{
	// ctors
	
	public FileDeleteDepOp (Environ env, IDeployable depObj) 
	throws CMSException, SQLException 
	{
		super (env, depObj);
		// The new bundle is read from current data with the endpoint flags.
		setNewBundle (myData().getBundle(env, getEndpointBundleFlags()));
	}

	public FileDeleteDepOp (Environ env, IDeployable depObj, ObjectId prevSnapId)
	  throws CMSException, SQLException
	{
		super (env, depObj);
		try
		{
			// The previous snapshot's bundle is preferred; if that snapshot is NOT_FOUND, the
			// current data bundle is used instead.
			setNewBundle (myDO().getSnapshotBundle (env, 
				prevSnapId, getEndpointBundleFlags()));
		}
		catch (CMSException ex)
		{
			// Any error code other than NOT_FOUND is rethrown unchanged.
			if (ex.getErrorCode() != CMSErrorCode.NOT_FOUND)
				{throw ex;}
			else
				{setNewBundle (myData().getBundle (env, getEndpointBundleFlags()));}
		}
	}

	// methods

	public String getDeploymentCode()
		{return ("delete");}

}	// class FileDeleteDepOp
