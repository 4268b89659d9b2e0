package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.server.env.Environ;

import java.sql.SQLException;
import java.util.HashMap;

/**
 * Abstract base class for a dual operation used when a deployment type switch is 
 * being performed.
 */
public abstract class DeploymentTypeChangeOp extends DeploymentOpBase
{
    public DeploymentTypeChangeOp(Environ env,IDeploymentOp deleteOp, IDeploymentOp createOp)
    {   
        // The deployable object is taken from the delete op.
        super(env, deleteOp.getDeployableObject());

        // Both ops must be present, and their codes must be "delete" and "create" respectively.
        // Any other combination throws IllegalArgumentException.
        if (deleteOp != null && "delete".equals(
            	deleteOp.getDeploymentCode()) &&
            createOp != null && "create".equals(
            	createOp.getDeploymentCode()))
        {
            // Save op refs.
            mDeleteOp = deleteOp;
            mCreateOp = createOp;
            
            // The delete op is active at first; enableCreateOp must be called to switch to the
            // create op.
            mDelegateOp = deleteOp;
        }
        else
        {
            throw new IllegalArgumentException(
                "Tried to construct a DeploymentTypeChangeOp with an invalid delegate op. " + 
                "Expected a create and delete op.");  // Non-localized
        }
    }

    /**
     * Enable the create op in this dual op. All methods will be delegated to the create op.
     */
    public void enableCreateOp()
    {
        // Switching changes the answer of every method delegated in this class. Methods not
        // overridden here, such as getEndpointMsgContentFile and bCleanupContentFile, still answer
        // from the base class.
        mDelegateOp = mCreateOp;
    }
    
    /**
     * Enable the delete op in this dual op. All methods will be delegated to the delete op.
     */
    public void enableDeleteOp()
    {
        mDelegateOp = mDeleteOp;
    }
    
    public String getDeploymentPolicy()
    {
        return mDelegateOp.getDeploymentPolicy();
    }

    public String getDeploymentCode()
    {
        return mDelegateOp.getDeploymentCode();
    }
    
    public CMSObjectBundle getNewBundle() throws CMSException, SQLException
    {
        return mDelegateOp.getNewBundle();
    }
    
    public CMSObjectBundle getOldBundle()
    {
        return mDelegateOp.getOldBundle();
    }
    
   	public byte[] getEndpointMsgContent() 
        throws CMSException, SQLException
	{
        return mDelegateOp.getEndpointMsgContent();
	}

    /**
     * The base bEndpointInterestedInChange calls this method, so interest checks follow the active
     * delegate's flags.
     */
    public CMSObjectBundleFlags getEndpointBundleFlags()
    {
        return mDelegateOp.getEndpointBundleFlags();
    }

	public boolean bContentTransferRequired() 
		throws CMSException, SQLException
	{
		return mDelegateOp.bContentTransferRequired();
		
	}
	
	public void addEndpointMsgHeaders(HashMap map) 
        throws CMSException, SQLException
	{
		mDelegateOp.addEndpointMsgHeaders(map);
	}

	public void addEndpointMsgBodyElements(HashMap map) 
        throws CMSException, SQLException
	{
		mDelegateOp.addEndpointMsgBodyElements(map);
	}

    
    /*
     * Member variables 
     */
    protected IDeploymentOp mDeleteOp = null;
    protected IDeploymentOp mCreateOp = null;
    protected IDeploymentOp mDelegateOp = null;
}
