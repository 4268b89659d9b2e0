package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.env.Environ;

import java.sql.SQLException;

/**
 * Dual operation used when a deployment type switch is being performed.
 * This op is for the explicit deployment type switch feature and differs
 * from the auto dual op in that it has no delete bundle.
 */
public class DeploymentTypeChangeExplicitOp extends DeploymentTypeChangeOp
{
    public DeploymentTypeChangeExplicitOp(Environ env, IDeploymentOp deleteOp, IDeploymentOp createOp)
    {
        super(env, deleteOp, createOp);
    }

	/**
	 * Only the create op receives the id. This object's own field and the delete op stay unset, so
	 * getCurrentSnapshotId here returns null.
	 */
	public void setCurrentSnapshotId(ObjectId sId)
	{
		// Only the create op should have the current snap id.
		mCreateOp.setCurrentSnapshotId(sId);
	}

    /**
     * Snapshot use is asked of the active delegate, because the base field is never set on this
     * object.
     */
    public boolean bUsingSnapshot()
    {
        return mDelegateOp.bUsingSnapshot();
    }

    /**
     * In delete mode the name comes from the delegate's new bundle through getNewBundle, since
     * this op holds no separate delete bundle.
     */
    public String getDeploymentTypeName() throws SQLException, CMSException
    {
        if (mDelegateOp.getDeploymentCode() == "delete")
        {
            return getNewBundle().getDeploymentType();
        }
        
        return mDelegateOp.getDeploymentTypeName();
    }
}
