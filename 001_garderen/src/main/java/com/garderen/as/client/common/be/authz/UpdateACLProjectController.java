/*
 * Project controller that creates a VAUpdateACL action for each item id it is given, passing
 * itself as the controller. It creates no action for the project container.
 */
package com.garderen.as.client.common.be.authz;

import com.garderen.as.client.common.be.VirtualAction;
import com.garderen.as.client.common.be.VirtualActionStep;
import com.garderen.as.client.common.be.controller.ProjectController;
import com.garderen.as.client.common.be.controller.VirtualActionController;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

/**
 * Project controller that updates the ACLs of the project's items.
 *
 */
public class UpdateACLProjectController extends ProjectController
        implements
            UpdateAuthzConstants {
    private static final long serialVersionUID = -3509766065016473595L;

    public UpdateACLProjectController(String objectId, VirtualActionStep step) {
        super(objectId, step);
    }

    public UpdateACLProjectController(String objectId, VirtualActionController controller) {
        super(objectId, controller);
    }

    @Override
    protected VirtualAction getContainerAction() throws ApplicationException,
            AuthorizationException, ValidationException {
        // No container action is built, so the only actions this controller creates are
        // VAUpdateACL actions for items.
        return null;
    }

    @Override
    protected VirtualAction getItemAction(String itemId) throws ApplicationException,
            AuthorizationException, ValidationException {

        // The item id becomes the action's object id unchanged.
        return new VAUpdateACL(itemId, this);
    }
}
