/*
 * Tree controller that wraps each requested container id in an UpdateAGObjectLabelController with
 * itself as parent, so a label update action is built for each container it is asked about.
 */
package com.garderen.as.client.common.be.authz;

import com.garderen.as.client.common.be.VirtualActionStep;
import com.garderen.as.client.common.be.controller.ContainerController;
import com.garderen.as.client.common.be.controller.TreeController;

public class UpdateAGObjectLabelTreeController extends TreeController {
    public UpdateAGObjectLabelTreeController(String objectId, VirtualActionStep step) {
        super(objectId, step);
    }

    @Override
    protected ContainerController newContainerController(String containerId) {
        return new UpdateAGObjectLabelController(containerId, this);
    }
}
