/*
 * Tree-level controller for project removal that builds a RemoveProjectController for each project
 * id it is given, passing itself as the parent.
 */
package com.garderen.as.client.common.be.projectremover;

import com.garderen.as.client.common.be.BEMsg;
import com.garderen.as.client.common.be.VirtualActionStep;
import com.garderen.as.client.common.be.controller.ContainerController;
import com.garderen.as.client.common.be.controller.TreeController;

public class RemoveProjectTreeController extends TreeController
{
    private static final long serialVersionUID = -4857727311467187564L;

    public RemoveProjectTreeController(String projectId, VirtualActionStep step)
    {
        super(projectId, step);
        // The display name comes from the BEMsg catalog rather than from the project id.
        setDisplayName(BEMsg.getMsgObject("69"));
    }

	@Override
	protected ContainerController newContainerController(String projectId)
	{
		return new RemoveProjectController(projectId, this);
	}

}
