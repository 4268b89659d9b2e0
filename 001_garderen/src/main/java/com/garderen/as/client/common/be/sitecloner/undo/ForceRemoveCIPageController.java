/*
 * Undo controller that force-removes the CI pages whose ids are stored under key_ciPageIds
 * ("ciPageIds"). It only names that key and sets its display name; ForceRemoveController builds
 * the removal action.
 */
package com.garderen.as.client.common.be.sitecloner.undo;

import com.garderen.as.client.common.be.BEMsg;
import com.garderen.as.client.common.be.VirtualActionStep;

public class ForceRemoveCIPageController extends ForceRemoveController {
	private static final long serialVersionUID = 4091811572796247754L;

	/**
	 * @param objectId String
	 * @param step VirtualActionStep
	 */
	public ForceRemoveCIPageController(String objectId, VirtualActionStep step) {
		super(objectId, step);
		setDisplayName(BEMsg.getMsgObject("167"));
	}

	/**
	 * @see com.garderen.as.client.common.be.sitecloner.undo.ForceRemoveController#getCollectionKey()
	 */
	@Override
	protected String getCollectionKey() {
		return key_ciPageIds;
	}

}
