/*
 * Supplies the removal actions for a ProjectController: a VARemoveProject for the project itself
 * and a VARemoveManagedObject for each item id, each linked back to this controller as its parent.
 * CARemoveProject deletes only a project with no remaining items, so the project action succeeds
 * only once those items are gone.
 */
package com.garderen.as.client.common.be.projectremover;

import com.garderen.as.client.common.be.VirtualAction;
import com.garderen.as.client.common.be.controller.ProjectController;
import com.garderen.as.client.common.be.controller.VirtualActionController;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

public class RemoveProjectController extends ProjectController
{
	private static final long serialVersionUID = -8299692834823758443L;

	public RemoveProjectController(String projectId, VirtualActionController controller)
	{
		super(projectId, controller);
	}

	@Override
	protected VirtualAction getContainerAction() throws ApplicationException, AuthorizationException, ValidationException
	{
		return new VARemoveProject(getObjectId(), this);
	}

	@Override
	protected VirtualAction getItemAction(String itemId) throws ApplicationException, AuthorizationException, ValidationException
	{
		return new VARemoveManagedObject(itemId, this);
	}
}
