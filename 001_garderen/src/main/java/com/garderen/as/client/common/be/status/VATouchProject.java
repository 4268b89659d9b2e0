/*
 * Touches one project by running a CATouchProject for the action's object ID as the action's user.
 * SetProjectStatusController uses it as the container action for a project.
 */
package com.garderen.as.client.common.be.status;

import com.garderen.as.client.common.be.VirtualAction;
import com.garderen.as.client.common.be.controller.VirtualActionController;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

import java.util.Map;

public class VATouchProject extends VirtualAction {
	/**
	 * serialization version
	 */
	private static final long serialVersionUID = -8547636536213153868L;

	/**
	 * @param objectId
	 * @param controller
	 */
	public VATouchProject(String objectId, VirtualActionController controller) {
		super(objectId, controller);
	}
	
	@Override
	protected boolean execute(Map<String, Object> parameterMap)
			throws ApplicationException, ValidationException,
			AuthorizationException {
		// No values from the parameter map are passed to the command; its result is recorded
		// before the success flag is returned.
		CATouchProject ca = new CATouchProject(getObjectId());
		
		boolean ret = ca.execute(getUser());
		addCAResult(ca, ret);
		return ret;
	}
}
