/*
 * Wraps one page-clone step as a virtual action. execute builds a CAClonePresentationPage for this
 * action's object id and gives it the registries and target site id from the shared parameter map.
 * It then runs that action as the current user, records the result and returns the concrete
 * action's own outcome.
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
   * Virtual action cloning a Page.
   */
public class VAClonePage extends VirtualAction implements SiteCloneConstants
{

	private static final long serialVersionUID = 5423232224736928210L;

	/**
	  Main constructor of the class.
	 * @param objectId
	 * @param controller
	 */
	public VAClonePage(String objectId, VirtualActionController controller)
	{
		super(objectId, controller);
		// The display name is fetched through BEMsg by a fixed key, and both constructors set the
		// same one.
		this.setDisplayName(BEMsg.getMsgObject("37"));
	}

	/**
	  Additional constructor of the class.
	 * @param objectId
	 * @param step
	 */
	public VAClonePage(String objectId, VirtualActionStep step)
	{
		super(objectId, step);
		this.setDisplayName(BEMsg.getMsgObject("37"));
	}

	protected boolean execute(Map<String, Object> parameterMap)
	  throws ApplicationException, ValidationException, AuthorizationException
	{
	  
	  // Keys absent from parameterMap reach the concrete action as null values, and nothing here
	  // checks for them.
	  CAClonePresentationPage ca = new CAClonePresentationPage(this.getObjectId());
	  
	  // copy paramters
	  ca.defineParamValue("chRegistry", parameterMap.get("chRegistry"));
	  ca.defineParamValue("ccRegistry", parameterMap.get("ccRegistry"));
	  ca.defineParamValue("pageIdRegistry", parameterMap.get("pageIdRegistry"));
	  ca.defineParamValue("regionIdRegistry", parameterMap.get("regionIdRegistry"));
	  ca.defineParamValue("templateIdRegistry", parameterMap.get("templateIdRegistry"));
	  ca.defineParamValue("targetSiteId", parameterMap.get("targetSiteId"));
	  
	  boolean ret = ca.execute(this.getUser());
	  // The result is recorded whether the clone succeeded or failed.
	  this.addCAResult(ca, ret);

	  return ret;

	}
	
}
