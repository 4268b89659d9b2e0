/*
 * Virtual action that wraps one ConcreteAction, attached either under a parent step or directly to
 * a controller, and runs it on execute. The result is passed to addCAResult together with the
 * action. The display name falls back to the wrapped action's.
 */
package com.garderen.as.client.common.be;

import com.garderen.as.client.common.be.controller.VirtualActionController;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.util.MsgObject;

import java.util.Map;

public class DefaultVirtualAction extends VirtualAction {
	ConcreteAction concreteAction = null;

	public DefaultVirtualAction(
		String newObjectId,
		ConcreteAction concreteAction,
		VirtualActionStep parentStep) {
		super(newObjectId, parentStep);
		setConcreteAction(concreteAction);
	}

	public DefaultVirtualAction(
		String newObjectId,
		ConcreteAction concreteAction,
		VirtualActionController controller) {
		super(newObjectId, controller);
		setConcreteAction(concreteAction);
	}
	
	public ConcreteAction getConcreteAction() {
		return concreteAction;
	}

	public void setConcreteAction(ConcreteAction concreteAction) {
		this.concreteAction = concreteAction;
	}

	// @throws ApplicationException if application error condition occurs
	// @throws ValidationException if validation error occurs
	// @throws AuthorizationException if user cannot be authorized with CA
	public boolean execute(Map<String, Object> parameterMap)
			throws ApplicationException, ValidationException, AuthorizationException {
		// Without a concrete action nothing runs, false is returned and no result is recorded. The
		// wrapped action runs with its own values from defineParamValue, not with parameterMap,
		// and a null getUser() makes it look up the current user itself.
		boolean ret = false;
		ConcreteAction ca = getConcreteAction();

		if (ca != null) {
			ret = ca.execute(getUser());
			addCAResult(ca, ret);
		}

		return ret;
	}

	public MsgObject getDisplayName() {
		// A display name set on this action wins; otherwise the wrapped action's name is used, if
		// there is a wrapped action.
		if (this.displayName == null && getConcreteAction() != null) {
			return getConcreteAction().getDisplayName();
		} else {
			return super.getDisplayName();
		}
	}

	private static final long serialVersionUID = 183100786231358077L;
}
