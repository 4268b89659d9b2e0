package com.garderen.as.client.common.be.sitecloner;

import com.garderen.as.client.common.be.BEMsg;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.Site;
import com.garderen.ext.templating.client.javabean.SiteAssociationHelper;
import com.garderen.util.CustomerMsg;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;
import java.util.HashSet;
import java.util.Map;

/**
 * This action sets the target site's components.
 */
public class CAShareComponents extends CAShareAssets
{
	@Override
	public void defineParamTypes()
	{
		// The parent's parameters are kept, and ccRegistry is added as required.
		super.defineParamTypes();
		defineParamType("ccRegistry", Map.class, true);
	}

	@Override
	protected Channel getSharedChannel(Site site)
			throws ValidationException, ApplicationException,
			AuthorizationException, RemoteException
	{
		return SiteAssociationHelper.getSharedComponentsChannel(site, false);
	}

	@Override
	public void shareToSite(Site site, HashSet assetIds)
			throws ValidationException, ApplicationException,
			AuthorizationException
	{
		SiteAssociationHelper.associateComponentsToSite(site, assetIds);
	}

	@Override
	public MsgObject getMsgObject()
	{
		return BEMsg.getMsgObject("62");
	}

	/**
	 * In this method, a set of source assets is found. Then a target set of
	 * asset ids is calculated from the above source asset set and a registry. This
	 * target set contains assets that are cloned and inside the target site.
	 *
	 * @return true if components were shared to the target site
	 */
	@Override
	protected boolean execute(String userName, Map<String, Object> params)
			throws ApplicationException, ValidationException,
			AuthorizationException
	{
		boolean ret = false;
		Site sourceSite = (Site) params.get("SOURCE_SITE");
		Site targetSite = (Site) params.get("TARGET_SITE");
		addToMsgArgs(targetSite.getData().getName());
		try
		{
			// If the source site has no shared channel, nothing is shared and the result is false.
			Channel sharedChannel = getSharedChannel(sourceSite);
			if (sharedChannel != null)
			{
				Map sharedAssetRegistry = (Map) params
						.get("sharedAssetRegistry");
				Map ccRegistry = (Map) params.get("ccRegistry");
				// Without ccRegistry the action does nothing and returns false.
				if (ccRegistry != null)
				{
					// The processing logic for CA_SHARE_COMPONENTS and CA_SHARE_ASSETS are
					// similar. So the method is only defined once in the super class.
					// See getSharedChannel and shareToSite methods.
					//
					HashSet sharedAssetIds = getSharedAssets(sourceSite, sharedChannel,
															 sharedAssetRegistry);
					// All selected assets should be put onto target site.
					// This loop creates a target asset set by replacing asset ids
					// in source set with the target asset ids. The target set
					// is then associated with the target site.
					//
					HashSet targetIds = new HashSet();
					// Only source assets that have an entry in ccRegistry are kept, mapped to
					// their cloned ids. Source ids themselves are never shared to the target site,
					// and unmapped assets are dropped.
					for (Object sharedAssetId : sharedAssetIds)
					{
						if (ccRegistry.containsKey(sharedAssetId))
						{
							// put the target asset into the set
							targetIds.add(ccRegistry.get(sharedAssetId));
						}
					}
					// An empty target set shares nothing and returns false.
					if (targetIds.size() > 0)
					{
						// share to site
						shareToSite(targetSite, targetIds);
						ret = true;
					}
				}
			}
			return ret;
		}
		catch (RemoteException
				e)
		{
			// A RemoteException from looking up the shared channel or assets is rethrown as an
			// ApplicationException carrying its message.
			throw ApplicationException.getOne(this, CustomerMsg
					.getMsgObject(e.getMessage()), e);
		}
	}
}
