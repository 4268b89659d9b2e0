package com.garderen.cms.client.javabean;

import com.garderen.cms.client.common.WfEventAuditBundle;

import java.io.Serializable;
import java.rmi.RemoteException;

/**
 * An implementation of the WfRequester interface representing
 * a workflow requester.
 */
public class WfRequester extends ObjectWrapper implements Serializable
{
	public static final String JNDI_NAME = "vignette.ejb.cms.WfRequester";
	/**
	 * Published limit for requester names. Nothing in this class checks it.
	 */
	public static final int MAX_NAME_LENGTH = 80;

	public com.garderen.cms.client.ejb.WfRequester getWrappedWfRequester() throws RemoteException {
		return (com.garderen.cms.client.ejb.WfRequester)getWrappedObject();
	}

	/**
	 * Gets the name of the requester.
	 *
	 * @return the name of the requester.
	 */
	public String getName() throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
		return getWrappedWfRequester().getName();
	}
	/**
	 * Gets an array of WfProcess objects representing processes running
	 * in the context of this requester.
	 *
	 * @return the array of WfProcess objects.
	 */
	public WfProcess[] getProcesses() throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
		com.garderen.cms.client.ejb.WfProcess[] returnVal = getWrappedWfRequester().getProcesses();
		// A null from the remote bean is returned as null, not as an empty array, so callers must
		// test for both.
		if (returnVal == null) return null;
		WfProcess[] returnArray = new WfProcess[returnVal.length];
		for (int i = 0; i < returnVal.length; i++) {
			// Each element is wrapped on this requester's session. Positions keep the remote
			// order, and the result has the same length.
			returnArray[i] = (WfProcess)ObjectWrapper.wrapObject(returnVal[i],getSession(),WfProcess.class);
		}
		return returnArray;
	}
	/**
	 * Sends an event to this requester.
	 *
	 * @param event The WfEventAuditBundle object representing the event.
	 */
	public void receiveEvent(WfEventAuditBundle event) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
		// The event bundle is passed to the remote requester unchanged.
		getWrappedWfRequester().receiveEvent(event);
	}
	/**
	 * Removes this requester.
	 */
	public void remove() throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException, javax.ejb.RemoveException {
		// Removes the requester on the server. Throws RemoveException when the container refuses
		// the removal.
		getWrappedWfRequester().remove();
	}
}
