/*
 * Changes the status of one managed object by running a CASetManagedObjectStatus for its ID as the
 * action's user, then records that result on the action.
 */
package com.garderen.as.client.common.be.status;

import com.garderen.as.client.common.ManagedObjectStatus;
import com.garderen.as.client.common.be.BEMsg;
import com.garderen.as.client.common.be.VirtualAction;
import com.garderen.as.client.common.be.VirtualActionStep;
import com.garderen.as.client.common.be.controller.VirtualActionController;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

import java.util.Map;

/**
 * VirtualAction for a "set status" operation on a managed object.
 */
public class VASetManagedObjectStatus extends VirtualAction {

	/**
	 * serialization version
	 */
	private static final long serialVersionUID = -9055189451921398339L;

	/**
	 * @param objectId
	 * @param controller
	 */
	public VASetManagedObjectStatus(String objectId,
			VirtualActionController controller) {
		super(objectId, controller);
	}

	/**
	 * @param objectId
	 * @param step
	 */
	public VASetManagedObjectStatus(String objectId, VirtualActionStep step) {
		super(objectId, step);
	}
	
	@Override
	protected boolean execute(Map<String, Object> parameterMap)
			throws ApplicationException, ValidationException,
			AuthorizationException {
		// A missing "_status" becomes APPROVED, and this defaulted value, not the raw map entry,
		// is what gets passed to the command below.
		ManagedObjectStatus status = (ManagedObjectStatus) parameterMap.get("_status");
		status = (status == null)? ManagedObjectStatus.APPROVED : status;
		
		if (status.isApproved()) {
			setDisplayName(BEMsg.getMsgObject("80"));
		} else if (status.isUnapproved()) {
			setDisplayName(BEMsg.getMsgObject("81"));
		} else if (status.isDevelopment()) {
			setDisplayName(BEMsg.getMsgObject("82"));
		} else {
			// Statuses other than the three checked share message 82 with the development case.
			setDisplayName(BEMsg.getMsgObject("82"));
		}
		
		// The command receives the status and the map's "userLocale" value, which is null when
		// that key is absent.
		CASetManagedObjectStatus ca = new CASetManagedObjectStatus(this.getObjectId());
		ca.defineParamValue("_status", status);
		ca.defineParamValue("userLocale", parameterMap.get("userLocale"));
		boolean ret = ca.execute(getUser());
		// The command result is stored on this action before its success flag is returned, so a
		// failed command is still recorded.
		addCAResult(ca, ret);
		return ret;
	}

}
