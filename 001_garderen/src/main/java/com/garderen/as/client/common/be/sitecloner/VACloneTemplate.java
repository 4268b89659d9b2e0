/*
 * Clones one template as a virtual action. execute creates a CACloneTemplate for this action's
 * object id and copies eleven named entries into it from the parameter map: target site name and
 * id, delivery type, project path, the registries and cloneTemplateList. It then runs that action
 * as the current user and records the outcome.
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
 * Virtual action cloning a Template.
 */
public class VACloneTemplate extends VirtualAction implements SiteCloneConstants
{

	private static final long serialVersionUID = 3499595251280890999L;
	
	public VACloneTemplate(String objectId, VirtualActionController controller)
	{
		super(objectId, controller);
		// The display name comes from BEMsg under a fixed key, identical in both constructors.
		this.setDisplayName(BEMsg.getMsgObject("36"));
	}

	public VACloneTemplate(String objectId, VirtualActionStep step)
	{
		super(objectId, step);
		this.setDisplayName(BEMsg.getMsgObject("36"));
	}

	protected boolean execute(Map<String, Object> parameterMap)
	  throws ApplicationException, ValidationException, AuthorizationException
	{

	  // Entries missing from parameterMap are forwarded as null; this method adds no defaults or
	  // validation.
	  CACloneTemplate ca = new CACloneTemplate(this.getObjectId());
	  
	  // copy paramters
	  ca.defineParamValue("targetSiteName", parameterMap.get("targetSiteName"));
	  ca.defineParamValue("navItemRegistry", parameterMap.get("navItemRegistry"));
	  ca.defineParamValue("targetAppInstanceDeliveryType", parameterMap.get("targetAppInstanceDeliveryType"));
	  ca.defineParamValue("targetTemplateProjectPath", parameterMap.get("targetTemplateProjectPath"));
	  ca.defineParamValue("ccRegistry", parameterMap.get("ccRegistry"));
	  ca.defineParamValue("regionIdRegistry", parameterMap.get("regionIdRegistry"));
	  ca.defineParamValue("sharedAssetRegistry", parameterMap.get("sharedAssetRegistry"));
	  ca.defineParamValue("templateIdRegistry", parameterMap.get("templateIdRegistry"));
	  ca.defineParamValue("cloneTemplateList", parameterMap.get("cloneTemplateList"));
	  ca.defineParamValue("channelIdRegistry", parameterMap.get("channelIdRegistry"));
	  ca.defineParamValue("targetSiteId", parameterMap.get("targetSiteId"));
	  
	  boolean ret = ca.execute(this.getUser());
	  // Recorded even when ret is false, unlike the steps that record only on success.
	  this.addCAResult(ca, ret);

	  // The concrete action's own result is returned as is.
	  return ret;

	}
}
