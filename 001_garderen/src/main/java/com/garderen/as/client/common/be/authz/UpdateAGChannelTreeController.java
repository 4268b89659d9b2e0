/*
 * Tree controller that gives each container id an UpdateAGChannelController with itself as the
 * parent controller. At construction it sets its display name from a BEMsg message.
 */
package com.garderen.as.client.common.be.authz;

import com.garderen.as.client.common.be.BEMsg;
import com.garderen.as.client.common.be.VirtualActionStep;
import com.garderen.as.client.common.be.controller.ContainerController;
import com.garderen.as.client.common.be.controller.TreeController;

public class UpdateAGChannelTreeController extends TreeController {

    private static final long serialVersionUID = 106292675145531803L;

    public UpdateAGChannelTreeController(String objectId, VirtualActionStep step) {
        super(objectId, step);

        setDisplayName(BEMsg.getMsgObject("75"));
    }

    @Override
    protected ContainerController newContainerController(String containerId) {

        // A new controller is created for every container id requested.
        return new UpdateAGChannelController(containerId, this);
    }
}
