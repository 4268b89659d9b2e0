package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.env.Environ;

import java.io.File;
import java.sql.SQLException;

/**
 * Superclass for creating and updating files on remote device.
 * Handles creation of content and record XML files.
 */
public abstract class FileContentDepOp extends FileDepOp 
{
   private File mContentFile = null;
	private File mRecordXmlFile = null;
	
   public FileContentDepOp(Environ env, IDeployable depObj) 
   {
      super(env, depObj);
   }
   
   /**
    * Returns the content and record XML files to deploy, or null if neither is needed.
    */
   public File[] getEndpointMsgContentFile() throws CMSException, SQLException 
   {
      // Each init runs at most once per operation, because the files are cached in fields.
      if ( bDeployXmlFile() )
   	   initXmlFile();
   	   
		if ( bDeployContentFile() )
			initContentFile(); 
		
		// Null only when neither file was set. Otherwise the array always has two slots, content
		// first and XML second, and either slot may be null.
		if ( mContentFile == null && mRecordXmlFile == null )
			return null;
		
		return new File[]{mContentFile, mRecordXmlFile};
   }
   
   /**
    * Returns true if XML file needs to be deployed for a document
    */
   protected boolean bDeployXmlFile() throws CMSException, SQLException
   {
   	// PubModCount1 tracks the XML. For example, new 5 against old 4 deploys it, while 5 against 5
   	// deploys only when staleness is ignored.
   	return 
   		(getNewBundle().getPubModCount1() > getOldBundle().getPubModCount1())
   		|| bIgnoringStaleness();
   }
   
   /**
    * Returns true if content file needs to be deployed for a document
    */
   protected boolean bDeployContentFile() throws CMSException, SQLException
   {
   	// PubModCount2 tracks the content, with the same rule as above.
   	return 
   		(getNewBundle().getPubModCount2() > getOldBundle().getPubModCount2())
   		|| bIgnoringStaleness();
   }
   
   /**
    * Content file is either the current snapshot or the working version.
    */
   private void initContentFile() throws CMSException, SQLException 
   {
      if ( mContentFile != null )
      	return;
      
      // When a current snapshot exists, both files come from it, so content and record XML
      // describe the same version.
      ObjectId curSnapId = getCurrentSnapshotId();
      if ( curSnapId != null )
      {
         mContentFile = myDO().getSnapshotFile(mEnv, curSnapId);
      }
      else
      {
         mContentFile = myDO().getFile(mEnv);
      }
      
      logDebug("SF deployment: " 
         + "content file=" + mContentFile.getName()
         + ( curSnapId == null ? " no " : " " ) + "snapshot");
   }
   
   private void initXmlFile() throws CMSException, SQLException 
   {
      if ( mRecordXmlFile != null )
      	return;
      
      ObjectId curSnapId = getCurrentSnapshotId();
      if ( curSnapId != null )
      {
         mRecordXmlFile = myDO().getRecordXmlFile(mEnv, curSnapId);
      }
      else
      {
         mRecordXmlFile = myDO().getRecordXmlFile(mEnv);
      }
      
      logDebug("SF deployment: " 
         + "record xml=" + mRecordXmlFile.getName()
         + ( curSnapId == null ? " no " : " " ) + "snapshot");
   }
}
