/*
 * Creates the target site from a source site, naming it from the caller's parameters, and seeds
 * the shared registries that later clone actions depend on. After the new site is committed, its
 * four built-in channels (home, unassigned content, application assets, archived content) are read
 * and paired with the matching channels of the source site. Each pair goes into
 * siteChannelRegistry by content management id, into channelIdRegistry by channel id, and into
 * translationRegistry by both. Channel creation uses these entries to find parents, and attribute
 * values that point at these channels can be rewritten through them.
 */
package com.garderen.as.client.common.be.sitecloner;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.SiteData;
import com.garderen.as.client.common.be.BEMsg;
import com.garderen.as.client.common.be.ConcreteCloneAction;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.Site;
import com.garderen.util.CustomerMsg;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;
import java.util.Map;

/**
 * This action creates a site.
 */
public class CACreateSite extends ConcreteCloneAction implements SiteCloneConstants
{
	public CACreateSite(String sourceObjectId)
	{
		super(sourceObjectId);
	}

	@Override
	public void defineParamTypes()
	{
		// The site name and URL come from the caller, and the description and application instance
		// name are optional. From the source site's data only the thumbnail is reused.
		defineParamType("targetSiteName", String.class, true);
		defineParamType("targetSiteDescription", String.class, false);
		defineParamType("targetSiteUrl", String.class, true);
		defineParamType("targetAppInstanceName", String.class, false);
		defineParamType("siteChannelRegistry", Map.class, true);
		defineParamType("channelIdRegistry", Map.class, true);
		defineParamType("translationRegistry", Map.class, true);
	}

	/**
	 * Create a site and transfer attributes.
	 *
	 * @return true if the site was created
	 */
	@Override
	protected boolean execute(String userName, Map<String, Object> inputParams)
			throws ApplicationException, ValidationException,
			AuthorizationException
	{
		boolean ret = false;
		Site sourceSite;
		sourceSite = (Site) Site.findByContentManagementId(new ManagedObjectVCMRef(
				getSourceObjectId()));
		if (sourceSite != null)
		{
			SiteData sourceSiteData = sourceSite.getData();
			Site site = Site.newInstance();
			SiteData siteData = new SiteData();
			String targetSiteName = (String) inputParams.get("targetSiteName");
			addToMsgArgs(targetSiteName);
			siteData.setName(targetSiteName);
			siteData.setDescription((String) inputParams
					.get("targetSiteDescription"));
			siteData.setSiteUrl((String) inputParams.get("targetSiteUrl"));
			siteData.setThumbnail(sourceSiteData.getThumbnail());
			// The new site always starts under construction, whatever the source site's flag is.
			siteData.setUnderConstruction(true); // by default, it is under
			// construction.

			String theAppInstanceName = (String)inputParams.get("targetAppInstanceName");
			// A null name and an empty name are both treated as absent, and the application
			// instance name is then left unset on the new data.
			if (theAppInstanceName!=null && theAppInstanceName.length()>0)
			{
				siteData.setAppInstanceName(theAppInstanceName);
			}

			site.setData(siteData);
			site.setManagedObjectStatus(sourceSite.getManagedObjectStatus());
			// The new site's id and its built-in channels below are all read from the site after
			// this commit.
			site.commit();
			setNewObjectId(site.getContentManagementId().getId());
			Map siteChannelRegistry = (Map) inputParams
					.get("siteChannelRegistry");
			Map channelIdRegistry = (Map) inputParams.get("channelIdRegistry");
			Map translationRegistry = (Map) inputParams.get("translationRegistry");

			// put the site id to another map for later tracking
			//
			siteChannelRegistry.put(getSourceObjectId(), getNewObjectId());
			// put the site id to the translation registry for updating
			// extensible attributes pointing to sites.
			translationRegistry.put(getSourceObjectId(), getNewObjectId());

			try
			{
				// If any of the eight channel lookups fails remotely, the remaining mappings are
				// not written.
				Channel sourcehomeChannel = sourceSite
						.getHomeChannel(new RequestParameters(true));
				Channel sourceucChannel = sourceSite
						.getUnassignedContentChannel(new RequestParameters(true));
				Channel sourceaaChannel = sourceSite
						.getApplicationAssetsChannel(new RequestParameters(true));
				Channel sourceacChannel = sourceSite
						.getArchivedContentChannel(new RequestParameters(true));

				Channel targethomeChannel = site
						.getHomeChannel(new RequestParameters(true));
				Channel targetucChannel = site
						.getUnassignedContentChannel(new RequestParameters(true));
				Channel targetaaChannel = site
						.getApplicationAssetsChannel(new RequestParameters(true));
				Channel targetacChannel = site
						.getArchivedContentChannel(new RequestParameters(true));

				siteChannelRegistry.put(sourcehomeChannel
										.getContentManagementId().getId(),
										targethomeChannel.getContentManagementId()
												.getId());
				siteChannelRegistry.put(sourceucChannel
										.getContentManagementId().getId(),
										targetucChannel.getContentManagementId()
												.getId());
				siteChannelRegistry.put(sourceaaChannel
										.getContentManagementId().getId(),
										targetaaChannel.getContentManagementId()
												.getId());
				siteChannelRegistry.put(sourceacChannel
										.getContentManagementId().getId(),
										targetacChannel.getContentManagementId()
												.getId());
				channelIdRegistry.put(sourcehomeChannel.getId().getId(),
									  targethomeChannel.getId().getId());
				channelIdRegistry.put(sourceucChannel.getId().getId(),
									  targetucChannel.getId().getId());
				channelIdRegistry.put(sourceaaChannel.getId().getId(),
									  targetaaChannel.getId().getId());
				channelIdRegistry.put(sourceacChannel.getId().getId(),
									  targetacChannel.getId().getId());
				// put the site's channels to translation registry for resolving
				// extensible attributes pointing to channels
				translationRegistry.put(sourcehomeChannel
										.getContentManagementId().getId(),
										targethomeChannel.getContentManagementId()
												.getId());
				translationRegistry.put(sourceucChannel
										.getContentManagementId().getId(),
										targetucChannel.getContentManagementId()
												.getId());
				translationRegistry.put(sourceaaChannel
										.getContentManagementId().getId(),
										targetaaChannel.getContentManagementId()
												.getId());
				translationRegistry.put(sourceacChannel
										.getContentManagementId().getId(),
										targetacChannel.getContentManagementId()
												.getId());

				translationRegistry.put(sourcehomeChannel.getId().getId(),
										targethomeChannel.getId().getId());
				translationRegistry.put(sourceucChannel.getId().getId(),
										targetucChannel.getId().getId());
				translationRegistry.put(sourceaaChannel.getId().getId(),
										targetaaChannel.getId().getId());
				translationRegistry.put(sourceacChannel.getId().getId(),
										targetacChannel.getId().getId());
				// True is returned only when the site and all four channel pairs have been
				// recorded.
				ret = true;
			}
			catch (RemoteException
					e)
			{
				// When this is thrown, the new site is already committed and its own id is already
				// in the registries. Some or all of the channel mappings may be missing.
				throw ApplicationException.getOne(this, CustomerMsg
						.getMsgObject(e.getMessage()), e);
			}
		}
		return ret;
	}

	@Override
	public MsgObject getMsgObject()
	{
		return BEMsg.getMsgObject("4");
	}
}
