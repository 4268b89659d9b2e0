/*
 * Creates the target site of a clone and publishes its ids for later steps. execute runs
 * CACreateSite with the name, description, url, application instance name, locales and registries
 * from the parameter map. On success it looks the new site up and writes its ids back into that
 * same map, and it keeps the new id in mainObjectId, read and written through getNewObjectId and
 * setNewObjectId.
 */
package com.garderen.as.client.common.be.sitecloner;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.be.BEMsg;
import com.garderen.as.client.common.be.IMainObjectCreator;
import com.garderen.as.client.common.be.VirtualAction;
import com.garderen.as.client.common.be.VirtualActionStep;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Site;

import java.util.Map;

/**
 * Virtual action cloning a Site
 * 
 */
public class VACreateSite extends VirtualAction implements SiteCloneConstants,
		IMainObjectCreator
{
	private static final long serialVersionUID = -3128299049784877418L;

	/**
	 * Null until execute succeeds and the new site is found; it is set only through
	 * setNewObjectId.
	 */
	protected String mainObjectId;

	public VACreateSite(String objectId, VirtualActionStep step)
	{
		super(objectId, step);
		this.setDisplayName(BEMsg.getMsgObject("149"));
	}

	protected boolean execute(Map<String, Object> parameterMap)
			throws ApplicationException, ValidationException,
			AuthorizationException
	{

		CACreateSite ca = new CACreateSite(this.getObjectId());
		ca.setSourceObjectId(this.getObjectId());
		ca.defineParamValue("targetSiteName", parameterMap
				.get("targetSiteName"));
		ca.defineParamValue("targetSiteDescription", parameterMap
				.get("targetSiteDescription"));
		ca.defineParamValue("targetSiteUrl", parameterMap
				.get("targetSiteUrl"));
		ca.defineParamValue("targetAppInstanceName", parameterMap
				.get("targetAppInstanceName"));
		ca.defineParamValue("siteRegistry", parameterMap
				.get("siteRegistry"));
		ca.defineParamValue("chRegistry", parameterMap
				.get("chRegistry"));
		ca.defineParamValue("channelIdRegistry", parameterMap
				.get("channelIdRegistry"));
		ca.defineParamValue("siteLocales", parameterMap
				.get("siteLocales"));
		ca.defineParamValue("groupMap", parameterMap
				.get("groupMap"));

		boolean ret = ca.execute(this.getUser());
		this.addCAResult(ca, ret);

		if (ret)
		{
			// Finds the new site by its content management id so that its application object id
			// can be read.
			Site targetSite = (Site) Site.findByContentManagementId(
					new ManagedObjectVCMRef(ca.getNewObjectId()),
					RequestParameters.getImmutableInstanceTopRelationOnly());
			// If the site cannot be found, ret stays true, but neither mainObjectId nor the
			// parameter map is updated.
			if (targetSite != null)
			{
				this.setNewObjectId(ca.getNewObjectId());
				// parameterMap is changed in place, so whoever holds it afterwards, such as steps
				// reading targetSiteId, sees the new site's ids.
				parameterMap.put("targetSiteId", ca.getNewObjectId());
				parameterMap
						.put("targetSiteAppObjectId", targetSite.getId().getId());
			}
		}

		return ret;

	}

	public String getNewObjectId()
	{
		return this.mainObjectId;
	}

	public void setNewObjectId(String mainObjectId)
	{
		this.mainObjectId = mainObjectId;
	}

}
