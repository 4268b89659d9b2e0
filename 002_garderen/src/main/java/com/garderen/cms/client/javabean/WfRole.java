package com.garderen.cms.client.javabean;

import com.garderen.cms.client.common.CMSConstants;
import com.garderen.cms.client.common.CMSObjectType;

import java.io.Serializable;
import java.rmi.RemoteException;

/**
 * The operations of the WfRole class represent the workflow role.
 */
public class WfRole extends WfResource implements Serializable
{
	public static final String JNDI_NAME = "vignette.ejb.cms.WfRole";
	public static final String TYPE_CODE = "WFRL";
	/**
	 * Copied from CMSConstants.WfRole.TYPE when this class is initialized.
	 */
	public static CMSObjectType TYPE = CMSConstants.WfRole.TYPE;
	
	public com.garderen.cms.client.ejb.WfRole getWrappedWfRole() throws RemoteException {
		return (com.garderen.cms.client.ejb.WfRole)getWrappedObject();
	}
	/**
	 * Gets the set of WfUser objects that make up the members of the role.
	 * 
	 * @return the users that are in the role.
	 */
	public WfUser[] getUsers() throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
		// A null result is passed on as null, not turned into an empty array. Each user is wrapped
		// on this role's session, in remote order.
		com.garderen.cms.client.ejb.WfUser[] returnVal = getWrappedWfRole().getUsers();
		if (returnVal == null) return null;
		WfUser[] returnArray = new WfUser[returnVal.length];
		for (int i = 0; i < returnVal.length; i++) {
			returnArray[i] = (WfUser)ObjectWrapper.wrapObject(returnVal[i],getSession(),WfUser.class);
		}
		return returnArray;

	}
	/**
	 * Gets the set of WfGroup objects that make up the members of the role.
	 * 
	 * @return the groups that are in the role.
	 */
	public WfGroup[] getGroups() throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
		// Same pattern as getUsers: null stays null, and every group is wrapped on this role's
		// session.
		com.garderen.cms.client.ejb.WfGroup[] returnVal = getWrappedWfRole().getGroups();
		if (returnVal == null) return null;
		WfGroup[] returnArray = new WfGroup[returnVal.length];
		for (int i = 0; i < returnVal.length; i++) {
			returnArray[i] = (WfGroup)ObjectWrapper.wrapObject(returnVal[i],getSession(),WfGroup.class);
		}
		return returnArray;
	}
}
