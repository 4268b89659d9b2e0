/*
 * Creates the target copy of one source channel under the already cloned copy of its parent, then
 * records the source-to-new mapping so later clone actions can find it. A channel is created only
 * when its parent's id is already in channelIdRegistry, so parents must be cloned before their
 * children. The site creation action seeds that registry with the site's built-in channels. Each
 * mapping is stored by content management id in siteChannelRegistry and by channel id in
 * channelIdRegistry, and the translation registry gets both forms.
 */
package com.garderen.as.client.common.be.sitecloner;

import com.garderen.as.client.common.ChannelData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.be.BEMsg;
import com.garderen.as.client.common.be.ConcreteCloneAction;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.util.MsgObject;

import java.util.Map;

/**
 * This action creates a new channel and puts its ids in the site channel
 * registry, the channel id registry and the translation registry.
 */
public class CACreateChannel extends ConcreteCloneAction implements SiteCloneConstants
{
	public CACreateChannel(String sourceObjectId)
	{
		super(sourceObjectId);
	}

	@Override
	public void defineParamTypes()
	{
		defineParamType("siteChannelRegistry", Map.class, true);
		defineParamType("channelIdRegistry", Map.class, true);
		defineParamType("translationRegistry", Map.class, true);
	}

	/**
	 * Create a channel
	 *
	 * @return true if the channel was created
	 */
	@Override
	protected boolean execute(String userName, Map<String, Object> outputParams)
			throws ApplicationException, ValidationException,
			AuthorizationException
	{
		boolean ret = false;
		// Despite the parameter name, these maps are inputs shared across the clone run and are
		// changed in place.
		Map siteChannelIdRegistry = (Map) outputParams
				.get("siteChannelRegistry");
		Map channelIdRegistry = (Map) outputParams.get("channelIdRegistry");
		Map translationRegistry = (Map) outputParams.get("translationRegistry");
		String sourceChannelId = getSourceObjectId();
		Channel sourceChannel;
		sourceChannel = (Channel) Channel
				.findByContentManagementId(new ManagedObjectVCMRef(sourceChannelId),
										   new RequestParameters(true));
		if (sourceChannel != null)
		{
			String sourceParentChannelId = sourceChannel.getData()
					.getParentChannelRef().getId();
			// Example: if the source parent has id P and channelIdRegistry holds P -> T, the new
			// channel is placed under T. If P is absent, nothing is created and false is returned.
			String targetParentChannelId = (String) channelIdRegistry
					.get(sourceParentChannelId);
			if (targetParentChannelId != null)
			{
				ChannelRef targetParentChannelRef = new ChannelRef(
						targetParentChannelId);
				ChannelData sourceChannelData = sourceChannel.getData();
				Channel targetChannel = Channel.newInstance();
				ChannelData targetChannelData = new ChannelData();
				// Only the active flag, name, description and parent are set on the fresh data.
				// Nothing else from the source channel data is carried over.
				targetChannelData.setActive(sourceChannelData.getActive());
				String channelName = sourceChannelData.getName();
				addToMsgArgs(channelName);
				targetChannelData.setName(sourceChannelData.getName());
				targetChannelData.setDescription(sourceChannelData
						.getDescription());
				targetChannelData.setParentChannelRef(targetParentChannelRef);

				targetChannel.setData(targetChannelData);
				targetChannel.setManagedObjectStatus(sourceChannel
						.getManagedObjectStatus());
				// The registry entries below are written only after this commit, using ids read
				// from the committed channel.
				targetChannel.commit();
				// put in the registries
				String targetChannelId = targetChannel.getContentManagementId()
						.getId();
				setNewObjectId(targetChannelId);
				siteChannelIdRegistry.put(sourceChannelId, targetChannelId);
				channelIdRegistry.put(sourceChannel.getId().getId(),
									  targetChannel.getId().getId());
				// put the channel id to the translation registry for updating
				// extensible attributes pointing to channels
				translationRegistry.put(sourceChannelId, targetChannelId);
				translationRegistry.put(sourceChannel.getId().getId(),
										targetChannel.getId().getId());
				ret = true;
			}
		}
		return ret;
	}

	@Override
	public MsgObject getMsgObject()
	{
		return BEMsg.getMsgObject("6");
	}
}
