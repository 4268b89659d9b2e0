/*
 * Removes the project container by running CARemoveProject for the action's object id and user,
 * then recording its outcome.
 */
package com.garderen.as.client.common.be.projectremover;

import com.garderen.as.client.common.be.VirtualAction;
import com.garderen.as.client.common.be.controller.VirtualActionController;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.cms.client.common.ObjectId;

import java.util.Map;

public class VARemoveProject extends VirtualAction
{
	private static final long serialVersionUID = -204396403873223787L;

	/**
	 *
	 * @param objectId - See {@link VirtualAction#getObjectId()}
	 * @param parent - the controller this action belongs to
	 */
	public VARemoveProject(String objectId, VirtualActionController parent)
	{
		super(objectId, parent);
	}

	@Override
	protected boolean execute(Map<String, Object> parameterMap) throws ApplicationException, ValidationException, AuthorizationException
	{
		// Passing true makes an authorization failure come back as false instead of an exception,
		// so this execute reports it through its return value.
		CARemoveProject ca = new CARemoveProject(new ObjectId(getObjectId()), true);
		boolean projectDeleted = ca.execute(getUser());
		// The result is recorded even when it is false.
		addCAResult(ca, projectDeleted);
		return projectDeleted;
	}

}
