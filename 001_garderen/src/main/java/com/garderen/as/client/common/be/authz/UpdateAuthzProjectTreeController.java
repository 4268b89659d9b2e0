package com.garderen.as.client.common.be.authz;

import com.garderen.as.client.common.be.BEMsg;
import com.garderen.as.client.common.be.VirtualActionStep;
import com.garderen.as.client.common.be.controller.ContainerController;
import com.garderen.as.client.common.be.controller.TreeController;

/**
 * <p>
 * Tree controller that creates an ACL controller for its own project and audience group controllers for all other
 * projects.
 *
 */
public class UpdateAuthzProjectTreeController extends TreeController implements UpdateAuthzConstants
{
    private static final long    serialVersionUID = 3101716940181561703L;

    public UpdateAuthzProjectTreeController(String objectId, VirtualActionStep step)
    {
        super(objectId, step);
        this.setDisplayName(BEMsg.getMsgObject("74"));
    }

    @Override
    protected ContainerController newContainerController(String objectId)
    {
        // Only the tree's own project gets an ACL controller; every other project gets an audience
        // group controller. A null objectId would throw here.
        if(objectId.equals(this.getObjectId()))
            return new UpdateACLProjectController(objectId, this);
        else
            return new UpdateAGProjectController(objectId, this);
    }
}
