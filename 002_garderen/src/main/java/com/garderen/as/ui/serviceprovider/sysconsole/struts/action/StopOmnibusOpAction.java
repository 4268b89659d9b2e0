/*
 * Stops a console operation, refreshing it first so the stoppable check sees current state; an
 * operation that is not stoppable is left untouched and no error is raised.
 */
package com.garderen.as.ui.serviceprovider.sysconsole.struts.action;

import com.garderen.as.client.common.VcmSystem;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

public class StopOmnibusOpAction extends BaseOmnibusOpMultiAction {

	// OVERRIDES:::

	protected void doPerformAction(VcmSystem.OmnibusOp op)
		throws ApplicationException, ValidationException, AuthorizationException {

		op.refresh();

		if (op.bStoppable() == true) {

			op.stop();
		}
	}
}
