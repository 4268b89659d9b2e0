/*
 * Undo controller that force-removes regions whose ids are stored under key_regionIds
 * ("regionIds"). It only names that key and sets its display name; ForceRemoveController builds
 * the removal action for an id.
 */
package com.garderen.as.client.common.be.sitecloner.undo;

import com.garderen.as.client.common.be.BEMsg;
import com.garderen.as.client.common.be.VirtualActionStep;

public class ForceRemoveRegionController extends ForceRemoveController {
	private static final long serialVersionUID = 3366901434886489282L;

	/**
	 * @param objectId String
	 * @param step VirtualActionStep
	 */
	public ForceRemoveRegionController(String objectId, VirtualActionStep step) {
		super(objectId, step);
		setDisplayName(BEMsg.getMsgObject("168"));
	}

	/**
	 * @see com.garderen.as.client.common.be.sitecloner.undo.ForceRemoveController#getCollectionKey()
	 */
	@Override
	protected String getCollectionKey() {
		return key_regionIds;
	}

}
