/*
 * The base class for record deployment ops. It casts the deployable object back to a RecordBm and
 * its RecordData, and holds the deployment policy and the property flags used to read bundles for
 * an endpoint. Subclasses set the policy and supply the bundle and content.
 */
package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.RecordBundleFlags;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.RecordData;

import java.sql.SQLException;

public abstract class RecordDepOp extends DeploymentOpBase {
   /**
    * Subclasses or their creators replace this with "Explicit" or "Resync" through
    * setDeploymentPolicy.
    */
   protected String mDepPolicy = "Automatic";
   protected RecordBundleFlags mEpFlags = null;
   public RecordDepOp(Environ env, IDeployable depObj) {
      super(env,depObj);
   }
   public String getDeploymentPolicy() {
      return mDepPolicy;
   }
   /**
    * The flags are built on first use and reused afterwards. Each set call adds one record
    * property to bundles read with these flags; the XML content is not among them.
    */
   public CMSObjectBundleFlags getEndpointBundleFlags() {
      if (mEpFlags == null) {
         mEpFlags = (RecordBundleFlags)myData().newBundleFlags();
         mEpFlags.setId();
         mEpFlags.setObjectType();
         mEpFlags.setName();
         mEpFlags.setPubModCount1();
         mEpFlags.setPubModCount2();
         
         mEpFlags.setDeploymentType();
         mEpFlags.setRecordSourceId();
         mEpFlags.setKey();
         mEpFlags.setProjectPath();
         mEpFlags.setParentProjectId();
         mEpFlags.setAssociationList();
         mEpFlags.setDeploymentData();
         mEpFlags.setCreator();
         mEpFlags.setCreationTime();
         mEpFlags.setLastModifier();
         mEpFlags.setLastModTime();
         mEpFlags.setLastModComment();
         mEpFlags.setLockOwner();
         mEpFlags.setLockTime();
         mEpFlags.setAdhocReferenceList();
         mEpFlags.setComputedReferenceList();
         mEpFlags.setHiddenComputedReferenceList();
      }
      return mEpFlags;
   }
   public byte[] getEndpointMsgContent() throws CMSException, SQLException {
      return  null;
   }
   /**
    * Valid only when the IDeployable passed in is a RecordBm, which RecordBm.getIDeployable
    * ensures.
    */
   protected RecordBm myDO() {
      return (RecordBm)mDO;
   }
   protected RecordData myData() {
      return (RecordData)myDO().mData;
   }
   protected void setDeploymentPolicy(String policy) {
      mDepPolicy = policy;
   }   
}
