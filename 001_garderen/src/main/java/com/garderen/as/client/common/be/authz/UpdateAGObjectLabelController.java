package com.garderen.as.client.common.be.authz;

import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.be.VirtualAction;
import com.garderen.as.client.common.be.VirtualActionStep;
import com.garderen.as.client.common.be.controller.ObjectLabelController;
import com.garderen.as.client.common.be.controller.VirtualActionController;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

import java.util.List;
import java.util.Map;

/**
 * Object label controller that creates one VAUpdateAG action for the label itself and returns no
 * item action and no item query. It can be built under a parent controller or directly from a
 * step.
 */
public class UpdateAGObjectLabelController extends ObjectLabelController {
    public UpdateAGObjectLabelController(String objectId, VirtualActionController controller) {
        super(objectId, controller);
    }

    public UpdateAGObjectLabelController(String objectId, VirtualActionStep step) {
        super(objectId, step);
    }

    @Override
    protected VirtualAction getContainerAction() throws ApplicationException,
            AuthorizationException, ValidationException {

        // The container's own id is used directly, with no id conversion and no root-channel
        // exception as in the channel version.
        return new VAUpdateAG(getObjectId(), this);
    }

    @Override
    protected VirtualAction getItemAction(String itemId) throws ApplicationException,
            AuthorizationException, ValidationException {

        // Both item hooks return null; this controller's only action is the container action.
        return null;
    }

    @Override
    protected Query getItemQuery(Map<String, Object> parameterMap, List<String> excludedIds)
            throws ApplicationException, AuthorizationException, ValidationException {

        return null;
    }

}
