/*
 * Removes one managed object by handing the work to the site remover's CARemoveManagedObject, run
 * as the action's user.
 */
package com.garderen.as.client.common.be.projectremover;

import com.garderen.as.client.common.be.VirtualAction;
import com.garderen.as.client.common.be.controller.VirtualActionController;
import com.garderen.as.client.common.be.siteremover.CARemoveManagedObject;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

import java.util.Map;

/**
 * VARemoveManagedObject - concrete vas used to remove managed objects
 */
public class VARemoveManagedObject extends VirtualAction
{
	private static final long serialVersionUID = -6716473786080116890L;

	/**
	 *
	 * @param objectId - See {@link VirtualAction#getObjectId()}
	 * @param parent - the controller this action belongs to
	 */
	public VARemoveManagedObject(String objectId, VirtualActionController parent)
	{
		super(objectId, parent);
	}

	@Override
	protected boolean execute(Map<String, Object> parameterMap) throws ApplicationException, ValidationException, AuthorizationException
	{
		// The plain string object id is wrapped in a ManagedObjectVCMRef, the form the concrete
		// action takes.
		ManagedObjectVCMRef vcmRef = new ManagedObjectVCMRef(getObjectId());
		CARemoveManagedObject ca = new CARemoveManagedObject(vcmRef, true, true);
		boolean ret = ca.execute(getUser());
		// The outcome is recorded whether it is true or false, so failed removals also appear in
		// the results; the same boolean is returned to the caller.
		addCAResult(ca, ret);
		return ret;
	}

}
