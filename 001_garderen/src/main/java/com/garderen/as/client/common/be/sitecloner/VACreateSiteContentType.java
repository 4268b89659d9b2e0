/*
 * Clones site content types by running a CACreateSiteContentType with the target and source site
 * ids, selectedContentTypeList and cloneTemplatingAssets taken from the map.
 */
package com.garderen.as.client.common.be.sitecloner;

import com.garderen.as.client.common.be.BEMsg;
import com.garderen.as.client.common.be.VirtualAction;
import com.garderen.as.client.common.be.VirtualActionStep;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

import java.util.Map;

/**
 * Virtual action cloning SiteContentTypes.
 */
public class VACreateSiteContentType extends VirtualAction implements
		SiteCloneConstants
{
	private static final long serialVersionUID = 5134488368669111768L;

	public VACreateSiteContentType(String objectId, VirtualActionStep step)
	{
		super(objectId, step);
		this.setDisplayName(BEMsg.getMsgObject("32"));
	}

	protected boolean execute(Map<String, Object> map)
			throws ApplicationException, ValidationException,
			AuthorizationException
	{

		// Unlike the other steps, the concrete action is built with no object id, and this
		// action's object id is not passed on.
		CACreateSiteContentType ca = new CACreateSiteContentType();
		ca.defineParamValue("targetSiteId", map
				.get("targetSiteId"));
		ca.defineParamValue("sourceSiteId", map
				.get("sourceSiteId"));
		ca.defineParamValue("selectedContentTypeList", map
				.get("selectedContentTypeList"));
		ca.defineParamValue("cloneTemplatingAssets", map
				.get("cloneTemplatingAssets"));

		boolean ret = ca.execute(getUser());
		// Only a successful run is recorded; on failure, false is returned with no recorded
		// result.
		if (ret)
		{
			addCAResult(ca, ret);
		}

		return ret;

	}
}
