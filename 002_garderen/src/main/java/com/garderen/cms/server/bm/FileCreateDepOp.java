/*
 * Explicit create deployment of a file that always sends both the content and the record XML file.
 * As a result, FileContentDepOp.getEndpointMsgContentFile returns both files without comparing
 * publish counts.
 */
package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.server.env.Environ;

import java.sql.SQLException;

public class FileCreateDepOp extends FileContentDepOp 
{
   public FileCreateDepOp(Environ env, IDeployable depObj) 
   {
      super(env, depObj);
      setDeploymentPolicy("Explicit");
   }
   
   public String getDeploymentCode()
   {
      return "create";
   }
   
   public CMSObjectBundle getNewBundle() throws CMSException, SQLException
   {
      // Built from the current snapshot and cached, so only the first call reaches the data store.
      if ( mNewBundle == null )
         mNewBundle = 
            myDO().getSnapshotBundle(mEnv, getCurrentSnapshotId(), getEndpointBundleFlags());
      return mNewBundle;
   }

   protected boolean bDeployXmlFile() throws CMSException, SQLException
   {
      return true;
   }

   protected boolean bDeployContentFile() throws CMSException, SQLException
   {
      return true;
   }
}
