/*
 * Clones one channel below the clone of its source parent. The source parent must already be
 * cloned, with its id in channelIdRegistry, either by CACreateSite for the four root channels or
 * by an earlier run of this class. The builder copies the source channel; publish and unpublish
 * dates are cleared, auto-enlist is off, and the ACL is rebuilt by getACL with groupMap. After the
 * commit, both registries map source to target, and later channel and content-item association
 * actions read them.
 */
package com.garderen.as.client.common.be.sitecloner;

import com.garderen.as.client.common.be.BEMsg;
import com.garderen.as.client.common.builder.BuilderFactory;
import com.garderen.as.client.common.builder.ChannelBuilder;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.util.MsgObject;

import java.util.Map;

public class CACreateChannel extends CACreateSiteChannel {
	private static final long serialVersionUID = -4153952516552393778L;

	public CACreateChannel(String sourceObjectId) {
		super(sourceObjectId);
	}

	public void defineParamTypes() {
		super.defineParamTypes();
		defineParamType("chRegistry", Map.class, true);
		defineParamType("channelIdRegistry", Map.class, true);
	}

	protected boolean execute(String user, Map<String, Object> outputParams) throws ApplicationException, ValidationException, AuthorizationException {
		boolean ret = false;
		Map chRegistry = (Map) outputParams.get("chRegistry");
		Map channelIdRegistry = (Map) outputParams.get("channelIdRegistry");
		ManagedObjectVCMRef sourceChannelVCMRef = new ManagedObjectVCMRef(getSourceObjectId());
		// Returns false with no change when the source channel does not exist, the builder yields
		// no channel, or the parent has no clone yet.
		if (sourceChannelVCMRef.exists()){
			ChannelBuilder channelBuilder = (ChannelBuilder) BuilderFactory.getInstance(sourceChannelVCMRef);
			Channel sourceChannel = channelBuilder.getSourceManagedObject();
			if (sourceChannel != null) {
				String sourceParentChannelId = sourceChannel.getData().getParentChannelRef().getId();
				String targetParentChannelId = (String)channelIdRegistry.get(sourceParentChannelId);
				if (targetParentChannelId != null){
					ChannelRef targetParentChannelRef = new ChannelRef(targetParentChannelId);
					channelBuilder.setParentChannelRef(targetParentChannelRef);
					channelBuilder.setPublishDate(null);
					channelBuilder.setUnpublishDate(null);
					channelBuilder.setAutoEnlist(false);
					channelBuilder.setACL(
							getACL(
								user,
								sourceChannelVCMRef,
								(Map)outputParams.get("groupMap")
							)
						);
					Channel targetChannel = channelBuilder.build();
					addToMsgArgs(targetChannel.getName());
					targetChannel.commit();
					ManagedObjectVCMRef targetChannelVCMRef = targetChannel.getContentManagementId();
					setNewObjectId(targetChannelVCMRef.getId());
					// chRegistry is keyed by content-management refs and channelIdRegistry by
					// channel ids; CACopyContentItemAssociation looks up channelIdRegistry.
					chRegistry.put(sourceChannelVCMRef, targetChannelVCMRef);
					channelIdRegistry.put(sourceChannel.getId().getId(), targetChannel.getId().getId());
					ret = true;
				}
			}
		}
		return ret;
	}

	public MsgObject getMsgObject() {
		return BEMsg.getMsgObject("6");
	}

}
