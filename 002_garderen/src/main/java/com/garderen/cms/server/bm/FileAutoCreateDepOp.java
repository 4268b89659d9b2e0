/*
 * Create deployment of a file whose new bundle comes from the object's current data rather than a
 * snapshot. It asks for the content file but not the record XML file.
 */
package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.server.env.Environ;

import java.sql.SQLException;

public class FileAutoCreateDepOp extends FileAutoDepOp 
{
   public FileAutoCreateDepOp(Environ env, IDeployable depObj) 
   {
      super(env, depObj);
   }
   
   public String getDeploymentCode()
   {
      return "create";
   }
   
   public CMSObjectBundle getNewBundle() throws CMSException, SQLException
   {
      // Fetched once and cached in mNewBundle; later calls reuse it without another read.
      if ( mNewBundle == null )
         mNewBundle = myData().getBundle(mEnv, getEndpointBundleFlags());
      return mNewBundle;
   }
   
   protected boolean bDeployXmlFile() throws CMSException, SQLException
   {
      return false;
   }
   
   protected boolean bDeployContentFile() throws CMSException, SQLException
   {
      return true;
   }
}
