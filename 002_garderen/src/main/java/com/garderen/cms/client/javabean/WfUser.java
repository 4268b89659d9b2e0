package com.garderen.cms.client.javabean;

import com.garderen.authz.client.AuthzUserBundle;
import com.garderen.cms.client.common.CMSConstants;
import com.garderen.cms.client.common.CMSObjectType;

import java.io.Serializable;
import java.rmi.RemoteException;

/**
 * The operations of the WfUser class represent the workflow user.
 */
public class WfUser extends WfResource implements Serializable
{
	public static final String JNDI_NAME = "vignette.ejb.cms.WfUser";
	public static final String TYPE_CODE = "WFUS";
	/**
	 * Copied from CMSConstants.WfUser.TYPE when this class is initialized.
	 */
	public static CMSObjectType TYPE = CMSConstants.WfUser.TYPE;
	
	public com.garderen.cms.client.ejb.WfUser getWrappedWfUser() throws RemoteException {
		return (com.garderen.cms.client.ejb.WfUser)getWrappedObject();
	}
	/**
	 * Gets the set of WfRole objects that represent the user's roles.
	 * 
	 * @return the user's roles.
	 */
	public WfRole[] getRoles() throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
		// A null result is passed on as null. Each role is wrapped on this user's session, so
		// calls made on the roles use the same session.
		com.garderen.cms.client.ejb.WfRole[] returnVal = getWrappedWfUser().getRoles();
		if (returnVal == null) return null;
		WfRole[] returnArray = new WfRole[returnVal.length];
		for (int i = 0; i < returnVal.length; i++) {
			returnArray[i] = (WfRole)ObjectWrapper.wrapObject(returnVal[i],getSession(),WfRole.class);
		}
		return returnArray;
	}
	/**
	 * Gets the set of WfGroup objects that represent the user's groups.
	 * 
	 * @return the user's groups.
	 */
	public WfGroup[] getGroups() throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
		// Same pattern as getRoles: null stays null, and groups are wrapped one by one in remote
		// order.
		com.garderen.cms.client.ejb.WfGroup[] returnVal = getWrappedWfUser().getGroups();
		if (returnVal == null) return null;
		WfGroup[] returnArray = new WfGroup[returnVal.length];
		for (int i = 0; i < returnVal.length; i++) {
			returnArray[i] = (WfGroup)ObjectWrapper.wrapObject(returnVal[i],getSession(),WfGroup.class);
		}
		return returnArray;
	}
	/**
	 * Gets the AuthzUserBundle object that contains information about the
	 * user for authorization purposes.
	 * 
	 * @return the user's AuthzUserBundle.
	 */
	public AuthzUserBundle getAuthzUser() throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
		// The authorization bundle is returned as received from the remote bean, without wrapping
		// or session binding.
		return getWrappedWfUser().getAuthzUser();
	}
}
