package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.common.JobEngineConst;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.CMSObjectDeploymentTypeMap;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.PropFlags;

import java.io.File;
import java.sql.SQLException;
import java.util.HashMap;

/**
 * Abstract base class for IDeploymentOp.
 */
public abstract class DeploymentOpBase implements IDeploymentOp
{
    public DeploymentOpBase(Environ env, IDeployable depObj)
    {
        mEnv = env;
        mDO = depObj;
    }

    public IDeployable getDeployableObject()
    {
        return mDO;
    }

    public void setPreviousSnapshotId(ObjectId sId)
    {
        mPrevSnapId = sId;
    }    

	public void setCurrentSnapshotId(ObjectId sId)
	{
		mCurSnapId = sId;
	}
    
    /**
     * Get the new version of the bundle.
     * 
     * @throws CMSException
     * @throws SQLException
     */
    public CMSObjectBundle getNewBundle() throws CMSException, SQLException
    {
        // This is null until setNewBundle is called. getDeploymentTypeName dereferences it, so a
        // bundle must be set before the type name or type id is asked for.
        return mNewBundle;
    }
    
    /**
     * Set the new version of the bundle.
     * @param bundle bundle
     */
    public void setNewBundle(CMSObjectBundle bundle)
    {
        mNewBundle = bundle;
    }

    /**
     * Get the bundle for the previous version of the
     * deployable object that is being deployed.
     * 
     * @return the previous bundle or null if no such bundle
     * 		   exists.
     */
    public CMSObjectBundle getOldBundle()
    {
        return mOldBundle;
    }
    
    public void setOldBundle(CMSObjectBundle bundle)
    {
        mOldBundle = bundle;
    }
    
	public CMSObjectType getContentType()
	{
		return mDO.getContentType();
	}
	
	/**
	 * Returns the name of the deployment type associated with this bundle or null if
	 * the bundle is not associated with a deployment type.
	 * 
     * @throws SQLException
     * @throws CMSException
	 */
	public String getDeploymentTypeName()
            throws SQLException, CMSException
	{
	    // The name is read from the new bundle once and then cached. A null result is not cached,
	    // so it is fetched again on each call. A later setNewBundle does not refresh a name that
	    // is already cached.
	    if (mDeploymentTypeName == null)
	    {
	        mDeploymentTypeName = getNewBundle().getDeploymentType();
	    }
	    return mDeploymentTypeName;
	}

	/**
	 * Gets the ID of the deployment type associated with this bundle.
	 */
	public String getDeploymentTypeId() throws SQLException, CMSException
	{
        // String concatenation turns the looked-up deployment type id into its string form. The
        // lookup uses the deployable object's content type and the deployment type name.
        return "" + CMSObjectDeploymentTypeMap.getDeploymentTypeId(mEnv, mDO.getContentType(),
                getDeploymentTypeName());
	}
    
	public ObjectId getDeployableObjectId()
	{
	    return mDO.getId(mEnv);
	}
	

	/**
	 * Returns true if a current snapshot id has been set. Derived classes
	 * may override.
	 */
	public boolean bUsingSnapshot()
	{
		// Only the current snapshot id decides this; the previous snapshot id plays no part.
		return getCurrentSnapshotId() != null;
	}
	
	/**
	 * Derived classes should over ride this method to add
	 * Headers to the endpoint message. 
	 * Parameters:
	 *   map - Map to add headers to.
	 */
	public void addEndpointMsgHeaders(HashMap map) 
        throws CMSException, SQLException
	{
        // Do nothing.
	}

	/**
	 * Derived classes should over ride this method to add
	 * Flat file body elements to the endpoint message. 
	 * Parameters:
	 *   map - Map to add body elements to.
	 */
	public void addEndpointMsgBodyElements(HashMap map) 
        throws CMSException, SQLException
	{
        // Do nothing.
	}

	/**
	 * Derived classes should over ride this method to provide
	 * the bytes for a message that should be transmitted to
	 * the endpoint. Return null for no content. 
	 */
	public byte[] getEndpointMsgContent() 
        throws CMSException, SQLException
	{
        // Null means there is no inline content to transmit.
        return null;
	}
    
	public File[] getEndpointMsgContentFile() 
        throws CMSException, SQLException
    {
        return null;
    }

    public boolean bIgnoringStaleness()
    {
        return mIgnoreStaleness;
    }
    
	public void setIgnoreStaleness(boolean b)
	{
		mIgnoreStaleness = b;
	}
    
	/**
	 * Does the message need to transfer content.
	 * 
	 * Go ahead and let content check be overridable in each op.
	 * @throws CMSException
	 * @throws SQLException
	 */
	public boolean bContentTransferRequired() throws CMSException, SQLException
	{
		return false;
	}
	
	/**
   	 * Get The SnapShotid before the deployment is triggered. 
   	 *
   	 * @return null if not set.
   	 */
   	protected ObjectId getPreviousSnapshotId()
   	{
   		return mPrevSnapId;
   	}
	
	protected ObjectId getCurrentSnapshotId()
	{
		return mCurSnapId;
	}

	/**
	 * Returns true if the endpoint is interested in at least one of the deployment attributes
	 * which has changed.
	 */
	protected boolean bEndpointInterestedInChange(PropFlags changeFlags)
	{
		// The endpoint's flags come from the overridable getEndpointBundleFlags, so dual ops
		// answer with their active delegate's flags.
		CMSObjectBundleFlags epFlags = getEndpointBundleFlags();
		
		int count = changeFlags.getFlagCount();
		// Only bit positions present in both flag sets are compared. For example, 5 change flags
		// against 3 endpoint flags checks bits 0 to 2. If either set has zero flags, the result is
		// false.
		count = Math.min(epFlags.getFlagCount(), count);
		for (int i = 0; i < count; i++)
		{
			if (changeFlags.getFlagBit(i) &&
				epFlags.getFlagBit(i) )
			{
				return true;
			}
		}
		return false;
	}
	
	public boolean bCleanupContentFile()
		throws CMSException, SQLException
	{
		return false;
	}

    /**
     * Log a string at debug level.
     */
	protected void logDebug(String s) 
	{
        // The check skips the logger call when debug output is off. The message string has already
        // been built by the caller.
        if (logger.isDebugEnabled())
        {
            logger.debug(s);
        }
	}
    
    //
	// Member variables
    //
	protected Environ mEnv = null;
	protected IDeployable mDO = null;
	
    /** old snapshot ID if known */
    private ObjectId mPrevSnapId = null;
    
    private ObjectId mCurSnapId = null;
    
    /**
     * Subclasses may assign this field directly, and getNewBundle returns it unchanged.
     */
    protected CMSObjectBundle mNewBundle = null;
    private CMSObjectBundle mOldBundle = null;
	
	/** If true, ignore the content staleness checks. */
	private boolean mIgnoreStaleness = false;
	
    //
	// Cached data
    //
	/** cached deployment type name */
    private String mDeploymentTypeName = null;
    
    // Logging
    private static final ContextLogger logger = LoggingManager.getContextLogger(
        JobEngineConst.JE_LOGGING_CONTEXT + ".DeploymentOpBase");
}
