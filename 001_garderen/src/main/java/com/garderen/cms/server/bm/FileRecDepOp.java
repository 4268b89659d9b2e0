/*
 * Common base for file record deployment operations. It holds the deployment policy string, which
 * defaults to "Automatic". It builds, once, the bundle flags that subclasses use when reading
 * bundles for the endpoint. It also gives typed access to the deployable item and its data.
 */
package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.FileRecItemBundleFlags;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.FileRecItemData;

public abstract class FileRecDepOp
    extends DeploymentOpBase
{
    protected String mDepPolicy = "Automatic";
    /**
     * Filled lazily by getEndpointBundleFlags and reused afterwards.
     */
    protected FileRecItemBundleFlags mEpFlags = null;

    public FileRecDepOp(Environ env, IDeployable dObj)
    {
        super(env, dObj);
    }

    public String getDeploymentPolicy()
    {
        return mDepPolicy;
    }

    /**
     * Sets each field flag the endpoint bundle carries: identity, paths, audit, lock, reference
     * lists, file time and size, and locale. The same object is returned on every later call, so
     * changes to it affect all later bundle reads by this operation.
     */
    public CMSObjectBundleFlags getEndpointBundleFlags()
    {
        if (mEpFlags == null)
        {
            mEpFlags = (FileRecItemBundleFlags)myData().newBundleFlags();
            mEpFlags.setId();
            mEpFlags.setObjectType();
            mEpFlags.setName();
            mEpFlags.setModCount();
            mEpFlags.setDeploymentType();
            mEpFlags.setPlacementPath();
            mEpFlags.setParentProjectId();
            mEpFlags.setProjectPath();
            mEpFlags.setAssociationList();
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
            mEpFlags.setFileModTime();
            mEpFlags.setFileSize();
            mEpFlags.setLocaleId();
            mEpFlags.setTranslationGroupId();
        }
        return mEpFlags;
    }

    /**
     * The cast throws ClassCastException if the deployable is not a FileRecItemBm.
     */
    protected FileRecItemBm myDO()
    {
        return (FileRecItemBm)mDO;
    }

    protected FileRecItemData myData()
    {
        return (FileRecItemData)myDO().mData;
    }

    /**
     * FileRecItemBm uses this to mark promotion and demotion operations as "Explicit" and redeploy
     * operations as "Resync".
     */
    protected void setDeploymentPolicy(String policy)
    {
        mDepPolicy = policy;
    }
}
