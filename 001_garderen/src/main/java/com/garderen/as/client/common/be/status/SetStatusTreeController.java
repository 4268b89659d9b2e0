/*
 * Base for tree controllers that apply one managed-object status. It keeps the target status,
 * fills it from the "_status" parameter during init, and exposes it to subclasses for naming and
 * to any other caller.
 */
package com.garderen.as.client.common.be.status;

import com.garderen.as.client.common.ManagedObjectStatus;
import com.garderen.as.client.common.be.VirtualActionStep;
import com.garderen.as.client.common.be.controller.TreeController;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

import java.util.Map;

public abstract class SetStatusTreeController extends TreeController {
	/**
	 * serialization version
	 */
	private static final long serialVersionUID = 4179546884550758292L;
	
	/**
	 * Starts as APPROVED, which stays the target when init finds no "_status" entry.
	 */
	private ManagedObjectStatus managedObjectStatus = ManagedObjectStatus.APPROVED;

	/**
	 * @param objectId
	 * @param step
	 */
	public SetStatusTreeController(String objectId, VirtualActionStep step) {
		super(objectId, step);
	}
	
	/* (non-Javadoc)
	 * @see com.garderen.as.client.common.be.controller.TreeController#init(java.util.Map)
	 */
	@Override
	protected void init(Map<String, Object> parameterMap)
			throws ApplicationException, ValidationException,
			AuthorizationException {
		super.init(parameterMap);
		ManagedObjectStatus status = (ManagedObjectStatus) parameterMap.get("_status");
		
		// A null entry keeps the current value instead of clearing it, so a status set earlier
		// through setManagedObjectStatus survives init.
		if (status != null) {
			setManagedObjectStatus(status);
		}
	}

	public ManagedObjectStatus getManagedObjectStatus() {
		return managedObjectStatus;
	}

	public void setManagedObjectStatus(ManagedObjectStatus managedObjectStatus) {
		this.managedObjectStatus = managedObjectStatus;
	}
}
