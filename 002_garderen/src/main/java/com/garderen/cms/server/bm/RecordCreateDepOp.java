package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.server.env.Environ;

import java.sql.SQLException;

/**
 * A create deployment op that sends the record's current snapshot bundle and content. Its policy
 * defaults to "Explicit" instead of the "Automatic" inherited from RecordDepOp.
 */
public class RecordCreateDepOp extends RecordContentDepOp {
   public RecordCreateDepOp(Environ env,IDeployable depObj) {
       super(env,depObj);
       setDeploymentPolicy("Explicit");
   }
   public String getDeploymentCode() {
      return "create";
   }
   /**
    * The bundle is read once, from the current snapshot with the endpoint flags, and then returned
    * from mNewBundle on later calls.
    */
   public CMSObjectBundle getNewBundle() throws CMSException, SQLException {
      if (mNewBundle == null) {
         mNewBundle = myDO().getSnapshotBundle(mEnv,getCurrentSnapshotId(),
            getEndpointBundleFlags());
      }
      return mNewBundle;
   }

}
