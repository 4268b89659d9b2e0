package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.FileRecItemBundleFlags;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.FileRecItemData;

/**
 * Multiple endpoint implementation for FileRec deployment operations. Handles
 * the abstraction of generating the default bundle flags to use when building
 * bundles for the endpoint.
 *  
 */
public abstract class FileRecDepOp extends DeploymentOpBase
{

  /** The deployment policy to pass to the endpoint object. */
  protected String mDepPolicy = "Automatic";

  /** Bundle flags. */
  protected FileRecItemBundleFlags mEpFlags = null;

  /**
   * Constructor.
   * 
   * @param env
   *          Environ object.
   * @param depObj
   *          Deployable
   */
  public FileRecDepOp(Environ env, IDeployable depObj)
  {
    super(env, depObj);
  }

  /**
   * Get the deployment policy.
   * 
   * @return The deployment policy. (String)
   */
  public String getDeploymentPolicy()
  {
    return mDepPolicy;
  }

  /**
   * Get the endpoint bundle flags.
   * 
   * @return Default bundle flags. (CMSObjectBundleFlags)
   */
  public CMSObjectBundleFlags getEndpointBundleFlags()
  {
    // Built once per op and shared by every bundle the op builds, so changing the returned object
    // changes later bundles too.
    if (mEpFlags == null)
    {
      // The cast requires myData() to return file-rec bundle flags.
      mEpFlags = (FileRecItemBundleFlags) myData().newBundleFlags();
      mEpFlags.setId();
      mEpFlags.setObjectType();
      mEpFlags.setName();
      mEpFlags.setModCount();
      mEpFlags.setDeploymentType();
      mEpFlags.setPlacementPath();
      mEpFlags.setParentProjectId();
      mEpFlags.setProjectPath();
      mEpFlags.setAssociationList();
      mEpFlags.setDeploymentData();
      mEpFlags.setRecordSourceId();
      mEpFlags.setKey();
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
   * Get the deployable object as a FileRecItemBm object.
   * 
   * @return The deployable object. (FileRecItemBm)
   */
  protected FileRecItemBm myDO()
  {
    // Requires the deployable to be a FileRecItemBm; any other type fails with ClassCastException.
    return (FileRecItemBm) mDO;
  }

  /**
   * Get the data object as a FileRecItemData object.
   * 
   * @return The FileRecItemData object. (FileRecItemData)
   */
  protected FileRecItemData myData()
  {
    // Requires the deployable's data to be a FileRecItemData; any other type fails with
    // ClassCastException.
    return (FileRecItemData) myDO().mData;
  }

  /**
   * Set the deployment policy.
   * 
   * @param policy
   *          The deployment policy. (String)
   */
  protected void setDeploymentPolicy(String policy)
  {
    mDepPolicy = policy;
  }

}
