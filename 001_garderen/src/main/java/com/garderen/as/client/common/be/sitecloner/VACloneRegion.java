/*
 * Runs a CACloneRegion for this action's object id as one virtual-action step. It feeds that
 * action the ccRegistry, regionIdRegistry, targetingRuleRegistry and channelIdRegistry entries
 * plus the target site id from the shared parameter map, then records and returns its outcome.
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
 * Has no state of its own, so every input arrives through the parameter map passed to execute.
 */
public class VACloneRegion extends VirtualAction implements SiteCloneConstants
{
	private static final long serialVersionUID = 7027832876526903443L;

	public VACloneRegion(String objectId, VirtualActionController controller)
	{
		super(objectId, controller);
        this.setDisplayName(BEMsg.getMsgObject("44"));
	}

	public VACloneRegion(String objectId, VirtualActionStep step)
	{
		super(objectId, step);
        this.setDisplayName(BEMsg.getMsgObject("44"));
	}

	protected boolean execute(Map<String, Object> parameterMap)
	  throws ApplicationException, ValidationException, AuthorizationException
	{

	  CACloneRegion ca = new CACloneRegion(this.getObjectId());
	  
	  ca.defineParamValue("ccRegistry", parameterMap.get("ccRegistry"));
	  ca.defineParamValue("regionIdRegistry", parameterMap.get("regionIdRegistry"));
	  ca.defineParamValue("targetingRuleRegistry", parameterMap.get("targetingRuleRegistry"));
	  ca.defineParamValue("channelIdRegistry", parameterMap.get("channelIdRegistry"));
	  ca.defineParamValue("targetSiteId", parameterMap.get("targetSiteId"));
	  
	  boolean ret = ca.execute(this.getUser());
	  // Both success and failure are recorded, so the caller sees this step's result either way.
	  this.addCAResult(ca, ret);

	  return ret;

	}
	
}
