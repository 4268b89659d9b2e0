package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.server.env.Environ;
import com.garderen.util.PropFlags;

import java.sql.SQLException;

/**
 * Represents a deployment on a file for updating on a target endpoint  
 */
public class FileAutoUpdateDepOp extends FileAutoDepOp 
{
   /**
    * The old bundle is read at construction, so it holds the state seen before any later
    * getNewBundle call.
    */
   public FileAutoUpdateDepOp(Environ env, IDeployable depObj)
      throws CMSException, SQLException
   {
      super(env, depObj);
      // set according to endpoint bundle:
      setOldBundle(
         myData().getBundle(env, getEndpointBundleFlags()));
   }

   /**
    * Constructor for deploying update of file. The old bundle is fetched only
    * if the endpoint is interested in the change.
    * @param env
    * @param depObj
    * @param changeFlags
    * @throws CMSException
    * @throws SQLException
    */
   public FileAutoUpdateDepOp(Environ env, IDeployable depObj, PropFlags changeFlags) 
         throws CMSException, SQLException
   {
      super(env, depObj);
      
      // The empty bundle avoids a database fetch. Later comparisons against it use whatever mod
      // counts a new, empty bundle carries.
      if ( bEndpointInterestedInChange(changeFlags) )
      {
         // set according to endpoint bundle:
         setOldBundle(
            myData().getBundle(env, getEndpointBundleFlags()));
      }
      else
      {
         // perf: stash small empty bundle, to avoid db fetch in the case that 
         // the endpoint is not interested in the change:
         setOldBundle(
            myData().newBundle());
      }
       
   }
   
   public String getDeploymentCode()
   {
      return "update";
   }
   
   /**
    * 
    * @see com.garderen.cms.server.bm.IDeploymentOp#getNewBundle()
    */
   public CMSObjectBundle getNewBundle() throws CMSException, SQLException
   {
      // Read lazily from live data with the same flags as the old bundle, so the two compare like
      // for like.
      if ( mNewBundle == null )
         mNewBundle = 
            myData().getBundle(mEnv, getEndpointBundleFlags());
      return mNewBundle;
   }
   
   /**
    * @see com.garderen.cms.server.bm.FileContentDepOp#bDeployXmlFile()
    */
   protected boolean bDeployXmlFile() throws CMSException, SQLException
   {
      return false;
   }
}
