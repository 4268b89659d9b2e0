package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.StaticFileBundleFlags;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.StaticFileData;

// high-level class representing a static-file operation
public abstract class FileDepOp extends DeploymentOpBase {

   /**
    * Policy name returned by getDeploymentPolicy until a subclass calls setDeploymentPolicy.
    */
   protected String mDepPolicy = "Automatic";
   protected StaticFileBundleFlags mEpFlags = null;
                                                                                                                           
   // If the deployable object is a subclass of StaticFileData, then
   // FileDepOp may be subclassed directly to implement a deployment operation.
   public FileDepOp(Environ e, IDeployable deployableObject) {
      super(e, deployableObject);
   }

   // Return the static file's deployment policy (Automatic by default).
   public String getDeploymentPolicy() {
      return mDepPolicy;
   }

   // Return the set of endpoint bundle flags to use to send the
   // static-file's entire state to the endpoint
   public CMSObjectBundleFlags getEndpointBundleFlags() {
      // Built once and cached. Every later call returns the same instance, so a caller that
      // changes these flags changes them for all later calls.
      if (mEpFlags == null) {
         // This cast, and the one in myData, only hold when the business object is a StaticFileBm
         // whose data is StaticFileData; otherwise a ClassCastException is thrown.
         mEpFlags = (StaticFileBundleFlags)myData().newBundleFlags();
         // we want to send everything to the endpoint!
         mEpFlags.setId();
         mEpFlags.setObjectType();
         // BaseFileItem flags
         mEpFlags.setName();
         mEpFlags.setModCount();
         mEpFlags.setPubModCount1();
         mEpFlags.setPubModCount2();
         mEpFlags.setPubModTime();
         // ProjectItem flags
         mEpFlags.setDeploymentType();
         mEpFlags.setRecordSourceId();
         mEpFlags.setFileSourceId();
         mEpFlags.setPlacementPath();
         mEpFlags.setParentProjectId();
         mEpFlags.setProjectPath();
         mEpFlags.setAssociationList();
         // SysInfo flags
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
         // StaticFileData flags
         mEpFlags.setFileModTime();
         mEpFlags.setFileSize();
         mEpFlags.setLocaleId();
         mEpFlags.setTranslationGroupId();
      }
      return mEpFlags;
   }

   // Downcast the base CMSObjectBm object to a StaticFileBm object
   protected StaticFileBm myDO() {
      return (StaticFileBm)mDO;
   }

   // Downcast the CMSObjectBm object's data object to a StaticFileData object
   protected StaticFileData myData() {
      return (StaticFileData)myDO().mData;
   }

   // Set the file's deployment policy.
   protected void setDeploymentPolicy(String policy) {
      // The string is stored as given, with no check against known policy names.
      mDepPolicy = policy;
   }
}
