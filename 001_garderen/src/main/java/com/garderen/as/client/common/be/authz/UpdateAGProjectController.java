/*
 * Project controller that creates a VAUpdateAG action for the project and another for each of its
 * items, each bound to this controller.
 */
package com.garderen.as.client.common.be.authz;

import com.garderen.as.client.common.be.VirtualAction;
import com.garderen.as.client.common.be.controller.ProjectController;
import com.garderen.as.client.common.be.controller.VirtualActionController;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

public class UpdateAGProjectController extends ProjectController
        implements
            UpdateAuthzConstants {
    private static final long serialVersionUID = -3370783367044543818L;

    /**
     * This is the only constructor, so this controller is always created under another controller
     * and never directly from a step.
     */
    public UpdateAGProjectController(String objectId, VirtualActionController controller) {
        super(objectId, controller);
    }

    @Override
    protected VirtualAction getContainerAction() throws ApplicationException,
            AuthorizationException, ValidationException {
        return new VAUpdateAG(getObjectId(), this);
    }

    @Override
    protected VirtualAction getItemAction(String itemId) throws ApplicationException,
            AuthorizationException, ValidationException {

        return new VAUpdateAG(itemId, this);
    }
}
