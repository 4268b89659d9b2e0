package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.server.env.Environ;

import java.sql.SQLException;
import java.util.HashMap;

/**
 * Abstract base class for deployment update operations when the update results
 * in a deployment type change.<br>
 * It wraps a delete op and a create op and delegates to one of them.
 * The delete op is used by default; enableCreateOp switches to the create op
 * and enableDeleteOp switches back.
 */
public abstract class DeploymentTypeChangeOp extends DeploymentOpBase 
{
	/**
	 *  constructor 
	 */
	public DeploymentTypeChangeOp( Environ env, IDeploymentOp deleteOp, IDeploymentOp createOp )
	{
		// Both ops share the same deployable object; the delete op is the
		// initial delegate.
		super( env, deleteOp.getDeployableObject() );
		// Both ops are required, and their codes must be exactly "delete" and "create"
		// (case-sensitive), or construction fails with IllegalArgumentException.
		if ( (deleteOp==null) || (!"delete".equals( deleteOp.getDeploymentCode() ) ) || (createOp==null) || (!"create".equals( createOp.getDeploymentCode() ) ) )	
		{
			throw new IllegalArgumentException( "Tried to construct a DeploymentTypeChangeOp with an invalid delegate op. Expected a create and delete op." );
		}
		else
		{
			mDeleteOp = deleteOp;
			mCreateOp = createOp;
			// The delete op is the delegate until enableCreateOp is called.
			mDelegateOp = deleteOp;
		}
	}
	
	/**
	 * Switches every delegated method to the create op, so getDeploymentCode then returns "create"
	 * and the vgnDeploymentOperation header follows the switch.
	 */
	public void enableCreateOp()
	{
		mDelegateOp = mCreateOp;
	}
	/**
	 * Restores the delete op as the delegate; the two enable calls can alternate any number of
	 * times.
	 */
	public void enableDeleteOp()
	{
		mDelegateOp = mDeleteOp;
	}
	
	/**
	 * To provide the specific behavior required, we use the delegateOp.
	 * By default it is the delete op.  To change it we need to 
	 * call enableCreateOp.
	 * 
	 */
	public String getDeploymentPolicy()
	{
		// The answer depends on which enable call ran last, not on when the op was built.
		return mDelegateOp.getDeploymentPolicy();
	}

	/**
	 * To provide the specific behavior required, we use the delegateOp.
	 * By default it is the delete op.  To change it we need to 
	 * call enableCreateOp.
	 */
	public String getDeploymentCode()
	{
		return mDelegateOp.getDeploymentCode();
	}
	
	/**
	 * To provide the specific behavior required, we use the delegateOp.
	 * By default it is the delete op.  To change it we need to 
	 * call enableCreateOp.
	 */
	public CMSObjectBundle getNewBundle() throws CMSException, SQLException 
	{
		return mDelegateOp.getNewBundle();
	}
	
	/**
	 * To provide the specific behavior required, we use the delegateOp.
	 * By default it is the delete op.  To change it we need to 
	 * call enableCreateOp.
	 */
	public CMSObjectBundle getOldBundle() 
	{
		return mDelegateOp.getOldBundle();
	}

	/**
	 * To provide the specific behavior required, we use the delegateOp.
	 * By default it is the delete op.  To change it we need to 
	 * call enableCreateOp.
	 */
	public byte[] getEndpointMsgContent() throws CMSException, SQLException 
	{
		return mDelegateOp.getEndpointMsgContent();
	}

	/**
	 * To provide the specific behavior required, we use the delegateOp.
	 * By default it is the delete op.  To change it we need to 
	 * call enableCreateOp.
	 */
	public CMSObjectBundleFlags getEndpointBundleFlags()
	{
		return mDelegateOp.getEndpointBundleFlags();
	}

	/**
	 * To provide the specific behavior required, we use the delegateOp.
	 * By default it is the delete op.  To change it we need to 
	 * call enableCreateOp.
	 */
	public boolean bContentTransferRequired() throws CMSException, SQLException 
	{
		return mDelegateOp.bContentTransferRequired();
	}
	
	/**
	 * To provide the specific behavior required, we use the delegateOp.
	 * By default it is the delete op.  To change it we need to 
	 * call enableCreateOp.
	 */
	public void addEndpointMsgHeaders( HashMap headerMap ) throws CMSException, SQLException 
	{
		// The delegate adds its own headers, so which headers appear depends on the current
		// delegate.
		mDelegateOp.addEndpointMsgHeaders( headerMap );
	}

	/**
	 * To provide the specific behavior required, we use the delegateOp.
	 * By default it is the delete op.  To change it we need to 
	 * call enableCreateOp.
	 */
	public void addEndpointMsgBodyElements( HashMap bodyMap ) throws CMSException, SQLException 
	{
		mDelegateOp.addEndpointMsgBodyElements( bodyMap );
	}
	
	/**
	 * Both ops stay referenced so the delegate can be switched back and forth.
	 */
	protected IDeploymentOp mDeleteOp = null;
	protected IDeploymentOp mCreateOp = null;
	// the op currently delegated to
	protected IDeploymentOp mDelegateOp = null;
}
