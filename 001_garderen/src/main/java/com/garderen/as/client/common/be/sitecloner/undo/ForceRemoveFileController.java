/*
 * Undo controller that force-removes the objects whose ids are stored under key_sfIds ("sfIds").
 * It only names that key and sets its display name; ForceRemoveController builds the removal
 * action for an id.
 */
package com.garderen.as.client.common.be.sitecloner.undo;

import com.garderen.as.client.common.be.BEMsg;
import com.garderen.as.client.common.be.VirtualActionStep;

public class ForceRemoveFileController extends ForceRemoveController {
	private static final long serialVersionUID = 903379929826141983L;

	/**
	 * @param objectId String
	 * @param step VirtualActionStep
	 */
	public ForceRemoveFileController(String objectId, VirtualActionStep step) {
		super(objectId, step);
		setDisplayName(BEMsg.getMsgObject("166"));
	}

	/**
	 * @see com.garderen.as.client.common.be.sitecloner.undo.ForceRemoveController#getCollectionKey()
	 */
	@Override
	protected String getCollectionKey() {
		return key_sfIds;
	}

}
