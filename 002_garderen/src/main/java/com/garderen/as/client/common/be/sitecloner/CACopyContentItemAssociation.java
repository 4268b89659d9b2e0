/*
 * Copies a content item's channel associations into the cloned site by looking up each source
 * channel in a shared channel id registry and adding the matching target channel to the same item.
 * The action is keyed by the item's content management id, which is also the item's key in the
 * item registry, so an item already recorded there is not visited again. The user must hold read
 * capability on the item before anything changes; otherwise the item is left as it is and false is
 * returned.
 */
package com.garderen.as.client.common.be.sitecloner;

import com.garderen.as.client.common.be.BEMsg;
import com.garderen.as.client.common.be.ConcreteAction;
import com.garderen.as.client.common.be.ConcreteCloneAction;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentItem;
import com.garderen.as.client.javabean.ContentManagementOps;
import com.garderen.authz.client.Capability;
import com.garderen.util.MsgObject;

import java.util.Map;

/**
 * This action sets the channel associations for this item.
 */
public class CACopyContentItemAssociation extends ConcreteCloneAction implements
		SiteCloneConstants
{

	public CACopyContentItemAssociation(String sourceObjectId)
	{
		super(sourceObjectId);
	}

	@Override
	public void defineParamTypes()
	{
		// Both registries are maps shared with the other clone actions: channelIdRegistry maps
		// source channel ids to target channel ids, and ciRegistry records the content items
		// already handled.
		defineParamType("channelIdRegistry", Map.class, true);
		defineParamType("ciRegistry", Map.class, true);
	}

	/**
	 * Update the content item and put it in registry
	 *
	 * @return true if the content item got new channel associations
	 */
	@Override
	protected boolean execute(String userName, Map<String, Object> inputParams)
			throws ApplicationException, ValidationException,
			AuthorizationException
	{
		boolean ret = false;
		String ciId = getSourceObjectId();
		Map ciRegistry = (Map) inputParams.get("ciRegistry");
		// check if this content item has been processed before.
		if (ciRegistry.get(ciId) == null)
		{
			ContentItem ci = (ContentItem) ContentItem
					.findByContentManagementId(new ManagedObjectVCMRef(ciId));
			if (ci == null)
			{
				return ret;
			}
			try
			{
				checkAuthorization(
						userName,
						ContentManagementOps.getAcl(ci
								.getContentManagementId()),
						new Capability[] { ConcreteAction
								.getContentItemCapability(ci, "read") },
						ci.getName());
				boolean doCommit = false;
				if (ci != null)
				{
					Map channelIdRegistry = (Map) inputParams
							.get("channelIdRegistry");
					ChannelRef[] channelRefArray = ci.getChannelAssociations();
					if (channelRefArray != null)
					{
						// Source channels with no entry in channelIdRegistry are skipped. Each
						// channel that has an entry adds a target association, and the existing
						// source associations stay on the item.
						for (int i = 0; i < channelRefArray.length; i++)
						{
							ChannelRef sourceChannelRef = channelRefArray[i];
							String targetChannelId = (String) channelIdRegistry
									.get(sourceChannelRef.getId());
							if (targetChannelId != null)
							{
								ci.addChannelAssociation(new ChannelRef(
										targetChannelId));
								doCommit = true;
							}
						}
					}
				}
				if (doCommit)
				{
					addToMsgArgs(ci.getObjectType().getName());
					addToMsgArgs(ci.getName());
					ci.setManagedObjectStatus(ci.getManagedObjectStatus());
					ci.commit();
					// The item is recorded only after a commit, so an item with no mapped channel
					// stays out of the registry and is not skipped if the action runs for it
					// again.
					ciRegistry.put(ciId, ciId);
					ret = true;
				}
			}
			catch (AuthorizationException
					e)
			{
				// items the user may not read are skipped
			}
		}
		return ret;
	}

	@Override
	public MsgObject getMsgObject()
	{
		return BEMsg.getMsgObject("7");
	}
}
