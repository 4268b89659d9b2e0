/*
 * Each container this channel status tree visits is handed to a
 * SetContentComponentContainerStatusController, which queries that channel's items of four content
 * types in turn and sets their status. The tree itself only supplies those container controllers
 * and a display name chosen from the target status.
 */
package com.garderen.as.client.common.be.status;

import com.garderen.as.client.common.be.BEMsg;
import com.garderen.as.client.common.be.VirtualActionStep;
import com.garderen.as.client.common.be.controller.ContainerController;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

import java.util.Map;

/**
 * This controller is created to deal with container Content Component of the channel specified, 
 * along with all Content Component containers within the child channels.
 */
public class SetContentComponentContainerStatusTreeController extends
		SetChannelStatusTreeController {

	/**
	 * serialization version
	 */
	private static final long serialVersionUID = -5959774532128945990L;

	/**
	 * Constructor
	 * 
	 * @param objectId
	 * @param step
	 */
	public SetContentComponentContainerStatusTreeController(String objectId,
			VirtualActionStep step) {
		super(objectId, step);
	}
	
	/**
	 * Creates one container controller for each container ID, with this tree passed as its parent
	 * controller.
	 */
	@Override
	protected ContainerController newContainerController(String containerId) {
		return new SetContentComponentContainerStatusController(containerId, this);
		
	}

	@Override
	protected void init(Map<String, Object> parameterMap)
			throws ApplicationException, ValidationException,
			AuthorizationException {
		// Runs first so that getManagedObjectStatus reads the status as the parent's init leaves
		// it. The checks then pick message 104, 105 or 106, and message 103 when the status is
		// none of those three.
		super.init(parameterMap);
		
		if (getManagedObjectStatus().isApproved()) {
			setDisplayName(BEMsg.getMsgObject("104"));
		} else if (getManagedObjectStatus().isUnapproved()) {
			setDisplayName(BEMsg.getMsgObject("105"));
		} else if (getManagedObjectStatus().isDevelopment()) {
			setDisplayName(BEMsg.getMsgObject("106"));
		} else {
			setDisplayName(BEMsg.getMsgObject("103"));
		}
	}
}
