/*
 * Delegates to CACloneSiteCTFormatMap for this action's object id, giving it the target site id
 * and the templateIdRegistry, failedAssetRegistry and sctfmIdRegistry entries of the parameter
 * map. The concrete action's result is recorded and returned unchanged.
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

public class VACloneSCTFMap extends VirtualAction implements SiteCloneConstants
{
	private static final long serialVersionUID = 5616157752574986502L;

	public VACloneSCTFMap(String objectId, VirtualActionController controller)
	{
		super(objectId, controller);
        this.setDisplayName(BEMsg.getMsgObject("43"));
	}

	public VACloneSCTFMap(String objectId, VirtualActionStep step)
	{
		super(objectId, step);
        this.setDisplayName(BEMsg.getMsgObject("43"));
	}

	/**
	 * Returns exactly what ca.execute returns, and no check is made here on whether targetSiteId
	 * or the registries are present.
	 */
	protected boolean execute(Map<String, Object> parameterMap)
		throws ApplicationException, ValidationException, AuthorizationException
	{
	  
	  CACloneSiteCTFormatMap ca = new CACloneSiteCTFormatMap(this.getObjectId());
	  
	  ca.defineParamValue("targetSiteId", parameterMap.get("targetSiteId"));
	  ca.defineParamValue("templateIdRegistry", parameterMap.get("templateIdRegistry"));
	  ca.defineParamValue("failedAssetRegistry", parameterMap.get("failedAssetRegistry"));
	  ca.defineParamValue("sctfmIdRegistry", parameterMap.get("sctfmIdRegistry"));
	  
	  boolean ret = ca.execute(this.getUser());
	  // Recorded on both success and failure.
	  this.addCAResult(ca, ret);

	  return ret;
	  
	}
	
}
