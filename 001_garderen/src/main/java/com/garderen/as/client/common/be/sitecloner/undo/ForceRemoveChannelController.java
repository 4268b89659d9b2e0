/*
 * Undo controller that force-removes channels whose ids are stored under key_channelIds
 * ("channelIds"). It only names that key and sets its display name; ForceRemoveController builds
 * the removal action for an id.
 */
package com.garderen.as.client.common.be.sitecloner.undo;

import com.garderen.as.client.common.be.BEMsg;
import com.garderen.as.client.common.be.VirtualActionStep;

public class ForceRemoveChannelController extends ForceRemoveController {
	private static final long serialVersionUID = 6297631232235536839L;

	/**
	 * @param objectId String
	 * @param step VirtualActionStep
	 */
	public ForceRemoveChannelController(String objectId, VirtualActionStep step) {
		super(objectId, step);
		setDisplayName(BEMsg.getMsgObject("164"));
	}

	/**
	 * @see com.garderen.as.client.common.be.sitecloner.undo.ForceRemoveController#getCollectionKey()
	 */
	@Override
	protected String getCollectionKey() {
		return key_channelIds;
	}

}
