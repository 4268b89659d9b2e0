/*
 * Delete deployment of a file. Its bundle is loaded eagerly in the constructor, so a failed lookup
 * surfaces when the operation is built.
 */
package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.env.Environ;

import java.sql.SQLException;

public class FileDeleteDepOp extends FileDepOp 
{
   public FileDeleteDepOp(Environ env, IDeployable depObj)
      throws CMSException, SQLException 
   {
      super(env, depObj);
      setNewBundle(
         myData().getBundle(env, getEndpointBundleFlags()));
   }

   /**
    * Reads the bundle as of the given earlier snapshot. If that snapshot is NOT_FOUND, it falls
    * back to the live object's data; any other error is rethrown.
    */
   public FileDeleteDepOp(Environ env, IDeployable depObj, ObjectId prevSnapId)
      throws CMSException, SQLException 
   {
      super(env, depObj);
      
      try 
      {
         setNewBundle(
            myDO().getSnapshotBundle(env, prevSnapId, getEndpointBundleFlags()));
      }
      catch (CMSException ex) 
      {
         // convert 'snapshot not found' error 
         // to failover delete from live system:
         if ( ex.getErrorCode() == CMSErrorCode.NOT_FOUND )
         {
            setNewBundle(
               myData().getBundle(env, getEndpointBundleFlags()));
         }
         else
            throw ex;
      }
   }
   
   public String getDeploymentCode()
   {
      return "delete";
   }
}
