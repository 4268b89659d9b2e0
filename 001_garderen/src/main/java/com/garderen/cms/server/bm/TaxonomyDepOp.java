package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.TaxonomyBundleFlags;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.TaxonomyData;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.File;
import java.sql.SQLException;
import java.util.HashMap;

/**
 * Base deployment op for the taxonomy business manager
 */
public abstract class TaxonomyDepOp extends DeploymentOpBase {

    private static final ContextLogger logger = LoggingManager.getContextLogger(TaxonomyDepOp.class);

    /**
     * Under "Automatic" the hierarchy is pushed only when a category_create or category_resync
     * operation is requested. Any other policy value always pushes.
     */
    protected String               mDepPolicy = "Automatic";
    protected TaxonomyBundleFlags mEpFlags = null;
    /**
     * Read by TaxonomyPushMgr under the key "category_operation". Null means no category operation
     * was requested.
     */
    protected HashMap mCatOpElements;

    // The category push manager
    protected TaxonomyPushMgr mTaxPushMgr = null;

    public TaxonomyDepOp(Environ env,IDeployable depObj)
    {
        super(env,depObj);
        // One push manager per op, so the streamed hierarchy can be reused across the content
        // calls of this op.
        mTaxPushMgr = new TaxonomyPushMgr(mEnv,this);
    }

    /**
     * Get the taxonomy's deployment policy.
     */
    public String getDeploymentPolicy() {
        return mDepPolicy;
    }


    /**
     * Get the endpoint bundle flags for the new view
     */
    public CMSObjectBundleFlags getEndpointBundleFlags() {
        // Built lazily once and then reused. TaxonomyDeleteDepOp calls this from its constructors
        // right after super, before any other setup.
        if ( mEpFlags == null ) {
            mEpFlags =
                (TaxonomyBundleFlags)myData().newBundleFlags();
            mEpFlags.setId();
            mEpFlags.setObjectType();
            mEpFlags.setName();
            mEpFlags.setModCount();
            mEpFlags.setDeploymentType();
            mEpFlags.setSingleAssocMode();

            // Flags on ProjectObject
            mEpFlags.setAssociationList();
            mEpFlags.setProjectPath();
            mEpFlags.setParentProjectId();

            mEpFlags.setAdhocReferenceList();
            mEpFlags.setComputedReferenceList();
            mEpFlags.setHiddenComputedReferenceList();
        }
        return mEpFlags;
    }

    /**
     * Create the taxonomy for inclusion in the deployment message payload.
     *
     * <p>The content can be included inline as long as it meets the configurable
     * limits, otherwise, the content is not included.
     */
    public byte[] getEndpointMsgContent() throws CMSException, SQLException {
        if (logger.isDebugEnabled())
            logger.debug("getEndpointMsgContent() mDepPolicy=" + mDepPolicy);


        byte[] bytes = mTaxPushMgr.getMsgContent( mDepPolicy );
        return bytes;
    }

    /**
     * Create the taxonomy for inclusion in the deployment message payload.
     *
     * <p>The content can be included inline as long as it meets the configurable
     * limits, otherwise, the content is not included.
     */
    public File[] getEndpointMsgContentFile() throws CMSException, SQLException {
        if (logger.isDebugEnabled())
            logger.debug("getEndpointMsgContentFile() mDepPolicy=" + mDepPolicy);

        return mTaxPushMgr.getEndpointMsgContentFile( mDepPolicy );
    }

    /** cleanup the content file */
    public boolean bCleanupContentFile()
        throws CMSException, SQLException
    {
        // Always true, so the transport may delete the content file once it has been sent.
        return true;
    }

    public boolean bContentTransferRequired()
        throws CMSException, SQLException
    {
        return mTaxPushMgr.bContentTransferRequired( mDepPolicy );
    }

    /** Synonym for cast(mDO); */
    protected TaxonomyBm myDO() { return (TaxonomyBm)mDO; }

    /** Synonym for cast(myDO().mData); */
    protected TaxonomyData myData() {
        // Throws ClassCastException if the deployable's data is not TaxonomyData.
        return (TaxonomyData)myDO().mData;
    }

    // Access for derived classes
    protected void setDeploymentPolicy(String policy) {
        mDepPolicy = policy;
    }

    protected HashMap getCatOpElements() {
        return mCatOpElements;
    }
}
