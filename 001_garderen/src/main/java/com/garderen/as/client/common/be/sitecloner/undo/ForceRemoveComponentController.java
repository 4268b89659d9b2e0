/*
 * Undo controller that force-removes components whose ids are stored under key_componentIds
 * ("componentIds"). It only names that key and sets its display name; ForceRemoveController builds
 * the removal action for an id.
 */
package com.garderen.as.client.common.be.sitecloner.undo;

import com.garderen.as.client.common.be.BEMsg;
import com.garderen.as.client.common.be.VirtualActionStep;

public class ForceRemoveComponentController extends ForceRemoveController {
	private static final long serialVersionUID = 6213511560811007548L;

	/**
	 * @param objectId String
	 * @param step VirtualActionStep
	 */
	public ForceRemoveComponentController(String objectId, VirtualActionStep step) {
		super(objectId, step);
		setDisplayName(BEMsg.getMsgObject("171"));
	}

	/**
	 * @see com.garderen.as.client.common.be.sitecloner.undo.ForceRemoveController#getCollectionKey()
	 */
	@Override
	protected String getCollectionKey() {
		return key_componentIds;
	}

}
