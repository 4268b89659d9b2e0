/*
 * Drives a set-status operation over projects. The inherited init stores the target status, and
 * this class names the operation from it. Each project the tree reaches is handed to a new
 * SetProjectStatusController, which does the per-project work.
 */
package com.garderen.as.client.common.be.status;

import com.garderen.as.client.common.be.BEMsg;
import com.garderen.as.client.common.be.VirtualActionStep;
import com.garderen.as.client.common.be.controller.ContainerController;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

import java.util.Map;

public class SetProjectStatusTreeController extends SetStatusTreeController {
	/**
	 * serialization version
	 */
	private static final long serialVersionUID = 7129583221933677942L;

	/**
	 * @param objectId
	 * @param step
	 */
	public SetProjectStatusTreeController(String objectId, VirtualActionStep step) {
		super(objectId, step);
	}
	
	/**
	 * The project ID becomes the object ID of the new controller, with this tree as its parent
	 * controller.
	 */
	@Override
	protected ContainerController newContainerController(String projectId) {
		return new SetProjectStatusController(projectId, this);
		
	}
	
	/* (non-Javadoc)
	 * @see com.garderen.as.client.common.be.controller.TreeController#init(java.util.Map)
	 */
	@Override
	protected void init(Map<String, Object> parameterMap)
			throws ApplicationException, ValidationException,
			AuthorizationException {
		// After super.init the status is either the "_status" parameter or APPROVED. Message 83
		// covers other statuses, the same fallback SetProjectStatusController uses.
		super.init(parameterMap);
		
		if (getManagedObjectStatus().isApproved()) {
			setDisplayName(BEMsg.getMsgObject("96"));
		} else if (getManagedObjectStatus().isUnapproved()) {
			setDisplayName(BEMsg.getMsgObject("97"));
		} else if (getManagedObjectStatus().isDevelopment()) {
			setDisplayName(BEMsg.getMsgObject("98"));
		} else {
			setDisplayName(BEMsg.getMsgObject("83"));
		}
	}
	
}
