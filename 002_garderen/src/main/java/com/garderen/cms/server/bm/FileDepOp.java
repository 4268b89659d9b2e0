/*
 * Shared base for file deployment operations. It holds the deployment policy, which defaults to
 * Automatic, and builds the bundle flags that decide which attributes a file bundle carries to an
 * endpoint.
 */
package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.StaticFileBundleFlags;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.StaticFileData;

/**
 *  Base class for deployment operations related to Files.
 */
public abstract class FileDepOp extends DeploymentOpBase 
{
   /**
    * Deployment policy for the file object.
    */
   protected String mDepPolicy = "Automatic";
   
   /**
    * Null until getEndpointBundleFlags first runs.
    */
   protected StaticFileBundleFlags mEpFlags = null;
   
   public FileDepOp(Environ env, IDeployable depObj) 
   {
      super(env, depObj);
   }

   public String getDeploymentPolicy()
   {
      return mDepPolicy;
   }

   /**
    * Built on the first call and cached in mEpFlags, so each operation reuses one flag set every
    * time it loads a bundle. The two publish mod counts it requests are what FileContentDepOp
    * compares to decide whether the XML and content files are redeployed.
    */
   public CMSObjectBundleFlags getEndpointBundleFlags()
   {
      if ( mEpFlags == null )
      {
         mEpFlags = (StaticFileBundleFlags)(
            myData().newBundleFlags());
            
         mEpFlags.setId();
         mEpFlags.setObjectType();
         mEpFlags.setName();
         mEpFlags.setModCount();
         mEpFlags.setPubModCount1(); // file: XML
         mEpFlags.setPubModCount2(); // file: content
         mEpFlags.setDeploymentType();
         mEpFlags.setRecordSourceId();
         mEpFlags.setPlacementPath();
         mEpFlags.setParentProjectId();
         mEpFlags.setProjectPath();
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
   
   /**
    * The cast fails with ClassCastException when the deployable object is not a StaticFileBm.
    */
   protected StaticFileBm myDO()
   {
      return (StaticFileBm)mDO;
   }
   
   protected StaticFileData myData()
   {
      return (StaticFileData)(myDO().mData);
   }
   
   protected void setDeploymentPolicy(String policy)
   {
      mDepPolicy = policy;
   }
}
