/*
 * Supplies the concrete step for VACloneContentItem when the item is a static file.
 * launchConcreteAction runs a CACloneStaticFile for the given object id with ten entries copied
 * from the parameter map and records its result. It then turns that result into the id of the new
 * object, or null.
 */
package com.garderen.as.client.common.be.sitecloner;

import com.garderen.as.client.common.be.BEMsg;
import com.garderen.as.client.common.be.VirtualActionStep;
import com.garderen.as.client.common.be.controller.VirtualActionController;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

import java.util.Map;

/**
 * Virtual action cloning a StaticFile
 */
public class VACloneStaticFile extends VACloneContentItem
{

	private static final long serialVersionUID = 687748601037376922L;
	
	public VACloneStaticFile(String objectId, VirtualActionController controller)
	{
		super(objectId, controller);
		this.setDisplayName(BEMsg.getMsgObject("157"));
	}

	public VACloneStaticFile(String objectId, VirtualActionStep step)
	{
		super(objectId, step);
		this.setDisplayName(BEMsg.getMsgObject("157"));
	}

	/**
	 * The object id comes in as an argument rather than from getObjectId, so the caller chooses
	 * which item to clone; parameterMap is a raw Map here.
	 */
	protected String launchConcreteAction(String objectId, Map parameterMap)
	  throws ApplicationException, ValidationException, AuthorizationException
	{

	  CACloneStaticFile ca = new CACloneStaticFile(objectId);
	  
	  // copy paramters
	  ca.defineParamValue("userLocale", parameterMap.get("userLocale"));
	  ca.defineParamValue("sfRegistry", parameterMap.get("sfRegistry"));
	  ca.defineParamValue("translationGroupRegistry", parameterMap.get("translationGroupRegistry"));
	  ca.defineParamValue("failedAssetRegistry", parameterMap.get("failedAssetRegistry"));
	  ca.defineParamValue("prjInitClass", parameterMap.get("prjInitClass"));
	  ca.defineParamValue("copyOptionsMap", parameterMap.get("copyOptionsMap"));
	  ca.defineParamValue("defaultProjectPath", parameterMap.get("defaultProjectPath"));
	  ca.defineParamValue("sourceSiteId", parameterMap.get("sourceSiteId"));
	  ca.defineParamValue("channelIdRegistry", parameterMap.get("channelIdRegistry"));
	  ca.defineParamValue("siteRegistry", parameterMap.get("siteRegistry"));
	  
	  boolean ret = ca.execute(this.getUser());
	  // Recorded before the branch, so failures are registered too.
	  this.addCAResult(ca, ret);
	  // Success yields ca.getNewObjectId() and failure yields null, which is the only failure
	  // signal in the return value.
	  if( ret )
	  {
		  return ca.getNewObjectId();
	  }
	  else
	  {
		  return null;
	  }
	}
}
