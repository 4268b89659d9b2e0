/*
 * A delete deployment op whose bundle is fixed when it is constructed. Because it extends
 * RecordDepOp directly, getEndpointMsgContent returns null and no content is sent.
 */
package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.env.Environ;

import java.sql.SQLException;

public class RecordDeleteDepOp extends RecordDepOp {
   /**
    * Reads the bundle immediately, so it must be constructed while the record's data is still
    * present.
    */
   public RecordDeleteDepOp(Environ env, IDeployable depObj)
         throws CMSException, SQLException {
      super(env,depObj);
      setNewBundle(myData().getBundle (env,getEndpointBundleFlags()));
   }
   /**
    * Prefers the bundle saved in the given snapshot.
    */
   public RecordDeleteDepOp(Environ env, IDeployable depObj, ObjectId prevSnapId) 
        throws CMSException, SQLException {
        super(env,depObj);
        try {
           setNewBundle(myDO().getSnapshotBundle(env,prevSnapId,
              getEndpointBundleFlags()));
        }
        catch (CMSException ex) {
           // Only NOT_FOUND is handled here; any other error stops construction.
           if (ex.getErrorCode() != CMSErrorCode.NOT_FOUND) {
              throw ex;
           }
           //If the previous snapshot is gone, use the current bundle.
           setNewBundle(myData().getBundle (env,getEndpointBundleFlags()));
        }
     }
     public String getDeploymentCode() {
        return "delete";
     }
}
