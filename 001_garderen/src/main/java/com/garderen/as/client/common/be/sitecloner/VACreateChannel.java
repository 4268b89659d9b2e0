/*
 * Creates a channel for the site clone by running a CACreateChannel whose source object is this
 * action's object id. chRegistry, channelIdRegistry and groupMap are taken from the parameter map,
 * and the result is recorded and returned.
 */
package com.garderen.as.client.common.be.sitecloner;

import com.garderen.as.client.common.be.BEMsg;
import com.garderen.as.client.common.be.VirtualAction;
import com.garderen.as.client.common.be.VirtualActionStep;
import com.garderen.as.client.common.be.controller.VirtualActionController;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

import java.util.Map;

/**
 * Virtual action cloning Channel
 * 
 */
public class VACreateChannel extends VirtualAction implements SiteCloneConstants
{
	private static final long serialVersionUID = -7703476976389978431L;

	public VACreateChannel(String objectId, VirtualActionController controller)
	{
		super(objectId, controller);
	}

	public VACreateChannel(String objectId, VirtualActionStep step)
	{
		super(objectId, step);
		this.setDisplayName(BEMsg.getMsgObject("34"));
	}

	protected boolean execute(Map<String, Object> parameterMap)
			throws ApplicationException, ValidationException,
			AuthorizationException
	{
		CACreateChannel ca = new CACreateChannel(this.getObjectId());
		// The same id serves as both the action's object id and its source object id.
		ca.setSourceObjectId(this.getObjectId());
		ca.defineParamValue("chRegistry", parameterMap
				.get("chRegistry"));
		ca.defineParamValue("channelIdRegistry", parameterMap
				.get("channelIdRegistry"));
		ca.defineParamValue("groupMap", parameterMap
				.get("groupMap"));
		boolean ret = ca.execute(this.getUser());
		// Recorded whether or not the channel was created, and the flag is returned unchanged.
		this.addCAResult(ca, ret);

		return ret;

	}

}
