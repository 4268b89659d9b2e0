package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.env.Environ;

import java.io.File;
import java.sql.SQLException;

/**
 * Decides which files a content deployment sends to the endpoint: the record XML, the content
 * file, or both. Each file is chosen when its publish counter rose between the old and new
 * bundles, or when staleness is being ignored. Each file is fetched from the current snapshot when
 * one exists, otherwise from the live object, and is cached in a field.
 */
abstract public class FileContentDepOp extends FileDepOp
{
	// ctors
	
	public FileContentDepOp (Environ env, IDeployable depObj) {super (env, depObj);}


	// methods

	public File [] getEndpointMsgContentFile() 
		throws CMSException, SQLException
	{
		if (bDeployXmlFile())
			{initXmlFile();}
		if (bDeployContentFile())
			{initContentFile();}
		// Returns null only when neither file is set. Otherwise the array has the content file at
		// index 0 and the record XML at index 1, and either slot may be null.
		if (mContentFile == null && mRecordXmlFile == null)
			{return (null);}
		else
			return (new File [] {mContentFile, mRecordXmlFile});
	}


	////////////////////////////////////////////////////////////////////
	// protected methods
	////////////////////////////////////////////////////////////////////

	protected boolean bDeployXmlFile() throws CMSException, SQLException
	{
		// Counter 1 governs the record XML: new 5 against old 4 deploys it, while 4 against 4 does
		// not unless staleness is ignored.
		return (getNewBundle().getPubModCount1() >
			getOldBundle().getPubModCount1() || bIgnoringStaleness());
	}

	protected boolean bDeployContentFile() throws CMSException, SQLException
	{
		// Counter 2 governs the content file, in the same way as counter 1.
		return (getNewBundle().getPubModCount2() >
			getOldBundle().getPubModCount2() || bIgnoringStaleness());
	}

	
	// private methods
	
	private void initContentFile() throws CMSException, SQLException
	{
		// A file that is already set is kept, so repeated calls do not fetch it again.
		if (mContentFile != null)
			{return;}
		ObjectId curSnapId = getCurrentSnapshotId();
		// A current snapshot pins the file to that snapshot's version; without one, the live file
		// is used.
		if (curSnapId != null)
			{mContentFile = myDO().getSnapshotFile (mEnv, curSnapId);}
		else
			{mContentFile = myDO().getFile (mEnv);}
		logDebug ("SF deployment: " + "content file=" +
			(mContentFile == null ? "null" : mContentFile.getName()) +
			(curSnapId == null ? " no " : " ") + "snapshot");
	}

	private void initXmlFile() throws CMSException, SQLException
	{
		if (mRecordXmlFile != null)
			{return;}
		ObjectId curSnapId = getCurrentSnapshotId();
		if (curSnapId != null)
			{mRecordXmlFile = myDO().getRecordXmlFile (mEnv, curSnapId);}
		else
			{mRecordXmlFile = myDO().getRecordXmlFile (mEnv);}
		logDebug ("SF deployment: " + "record xml=" +  mRecordXmlFile.getName() +
			(curSnapId == null ? " no " : " ") + "snapshot");
	}


	// data
	
	private File mContentFile = null;
	private File mRecordXmlFile = null;
	
}
