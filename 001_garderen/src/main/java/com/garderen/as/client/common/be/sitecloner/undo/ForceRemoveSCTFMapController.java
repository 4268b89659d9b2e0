/*
 * Undo controller that force-removes the objects whose ids are stored under key_sctfmIds
 * ("sctfmIds"). It only names that key and sets its display name; ForceRemoveController builds the
 * removal action for an id.
 */
package com.garderen.as.client.common.be.sitecloner.undo;

import com.garderen.as.client.common.be.BEMsg;
import com.garderen.as.client.common.be.VirtualActionStep;

public class ForceRemoveSCTFMapController extends ForceRemoveController {
	private static final long serialVersionUID = -1459552992940791430L;

	/**
	 * @param objectId String
	 * @param step VirtualActionStep
	 */
	public ForceRemoveSCTFMapController(String objectId, VirtualActionStep step) {
		super(objectId, step);
		setDisplayName(BEMsg.getMsgObject("172"));
	}

	/**
	 * @see com.garderen.as.client.common.be.sitecloner.undo.ForceRemoveController#getCollectionKey()
	 */
	@Override
	protected String getCollectionKey() {
		return key_sctfmIds;
	}

}
