/*
 * Undo controller that force-removes pages whose ids are stored under key_pageIds ("pageIds"). It
 * only names that key and sets its display name; ForceRemoveController builds the removal action
 * for an id.
 */
package com.garderen.as.client.common.be.sitecloner.undo;

import com.garderen.as.client.common.be.BEMsg;
import com.garderen.as.client.common.be.VirtualActionStep;

public class ForceRemovePageController extends ForceRemoveController {
	private static final long serialVersionUID = 2314199075631189087L;

	/**
	 * @param objectId String
	 * @param step VirtualActionStep
	 */
	public ForceRemovePageController(String objectId, VirtualActionStep step) {
		super(objectId, step);
		setDisplayName(BEMsg.getMsgObject("169"));
	}

	/**
	 * @see com.garderen.as.client.common.be.sitecloner.undo.ForceRemoveController#getCollectionKey()
	 */
	@Override
	protected String getCollectionKey() {
		return key_pageIds;
	}

}
