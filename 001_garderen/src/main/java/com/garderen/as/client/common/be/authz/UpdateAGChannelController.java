/*
 * Channel controller that creates a VAUpdateAG action for the channel being processed and no item
 * actions or item query. init reads once whether the root channel should be included.
 * getContainerAction then skips only the channel whose id matches the spawning action's object id,
 * unless that flag was set. The channel id is converted to its managed-object id before the action
 * is built.
 */
package com.garderen.as.client.common.be.authz;

import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.be.VirtualAction;
import com.garderen.as.client.common.be.VirtualActionStep;
import com.garderen.as.client.common.be.controller.ChannelController;
import com.garderen.as.client.common.be.controller.VirtualActionController;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

import java.rmi.RemoteException;
import java.util.List;
import java.util.Map;

public class UpdateAGChannelController extends ChannelController {

    private static final long serialVersionUID = 2681856569212115626L;

    /**
     * Null until the first init; later init calls keep the first value.
     */
    private Boolean updateRootChannel = null;

    public UpdateAGChannelController(String objectId, VirtualActionController controller) {
        super(objectId, controller);
    }

    public UpdateAGChannelController(String objectId, VirtualActionStep step) {
        super(objectId, step);
    }

    @Override
    protected void init(Map<String, Object> parameterMap) throws ApplicationException,
            ValidationException, AuthorizationException {
        super.init(parameterMap);

        if (updateRootChannel == null) {
            // The flag is on whenever the key maps to a non-null value; e.g. key_UpdateRootChannel
            // mapped to Boolean.FALSE still sets it true.
            updateRootChannel = (parameterMap.get(UpdateAuthzConstants.key_UpdateRootChannel) != null) ? true : false;
        }

    }

    @Override
    protected VirtualAction getContainerAction() throws ApplicationException,
            AuthorizationException, ValidationException {
        String rootChannelId = getSpawningAction().getObjectId();
        // True for every channel whose id differs from the spawning action's object id, and for
        // the matching root channel only when the flag is set.
        if (updateRootChannel || !(rootChannelId.equals(getObjectId()))) {

            ChannelRef channelRef = new ChannelRef(getObjectId());
            try {
                // The conversion can throw RemoteException, which is rethrown as
                // ApplicationException.
                return new VAUpdateAG(channelRef.asManagedObjectVCMRef().getId(), this);
            } catch (RemoteException e) {
                throw ApplicationException.getOne(this, e);
            }

        } else {
            return null;
        }
    }

    @Override
    protected VirtualAction getItemAction(String itemId) throws ApplicationException,
            AuthorizationException, ValidationException {

        return null;
    }

    @Override
    protected Query getItemQuery(Map<String, Object> parameterMap, List<String> excludedIds)
            throws ApplicationException, AuthorizationException, ValidationException {

        return null;
    }

}
