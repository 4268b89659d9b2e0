package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.server.env.Environ;

import java.sql.SQLException;

/**
 * Dual operation used when a deployment type switch is being performed.
 * This op is for the automatic deployment type switch feature and differs
 * from the explicit dual op in that it has the delete bundle.
 */
public class DeploymentTypeChangeAutoOp extends DeploymentTypeChangeOp
{
    public DeploymentTypeChangeAutoOp(Environ env, IDeploymentOp deleteOp, IDeploymentOp createOp,
            CMSObjectBundle delBundle)
    {
        super(env, deleteOp, createOp);
    
        mDeleteBundle = delBundle;
    }

    /**
     * While the delete op is the delegate, the bundle given at construction is returned instead of
     * the delegate's new bundle. Callers therefore see the bundle being deleted.
     */
    public CMSObjectBundle getNewBundle() throws CMSException, SQLException
    {
        // When this op is delegating the delete op we have to reflect that
        // with the bundle.
        if (mDelegateOp.getDeploymentCode() == "delete")
        {
            return mDeleteBundle;
        }
        
        return mDelegateOp.getNewBundle();
    }
    
    /**
     * The same rule applies to the type name: in delete mode it is read from the delete bundle on
     * every call, not cached.
     */
    public String getDeploymentTypeName() throws SQLException, CMSException
    {
        if (mDelegateOp.getDeploymentCode() == "delete")
        {
            return mDeleteBundle.getDeploymentType();
        }
        
        return mDelegateOp.getDeploymentTypeName();
    }

    private CMSObjectBundle mDeleteBundle = null;
}
