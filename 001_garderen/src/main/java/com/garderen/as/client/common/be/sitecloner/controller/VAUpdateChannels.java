/*
 * Site-cloner controller that updates channels named by the map stored under "chRegistry" in the
 * parameter map. It extends KeySetController, so it supplies a Map instead of a collection.
 * getVirtualAction then turns one id into a VAUpdateChannel tied to this controller.
 */
package com.garderen.as.client.common.be.sitecloner.controller;

import com.garderen.as.client.common.be.BEMsg;
import com.garderen.as.client.common.be.VirtualAction;
import com.garderen.as.client.common.be.VirtualActionStep;
import com.garderen.as.client.common.be.controller.KeySetController;
import com.garderen.as.client.common.be.sitecloner.SiteCloneConstants;
import com.garderen.as.client.common.be.sitecloner.VAUpdateChannel;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

import java.util.Map;

public class VAUpdateChannels extends KeySetController implements SiteCloneConstants {
	private static final long serialVersionUID = -9082979206465164420L;

	/**
	 * @param objectId String
	 * @param step VirtualActionStep
	 */
	public VAUpdateChannels(String objectId, VirtualActionStep step) {
		super(objectId, step);
		setDisplayName(BEMsg.getMsgObject("141"));
	}

	/**
	 * @see com.garderen.as.client.common.be.controller.KeySetController#getMap(java.util.Map)
	 */
	@Override
	protected Map<?, ?> getMap(Map<String, Object> parameterMap) throws ApplicationException, ValidationException, AuthorizationException {
		// Returns null when "chRegistry" is absent. A value that is not a Map throws a
		// ClassCastException at this cast.
		return (Map<?, ?>) parameterMap.get("chRegistry");
	}

	/**
	 * @see com.garderen.as.client.common.be.controller.KeySetController#getVirtualAction(java.lang.String)
	 */
	@Override
	protected VirtualAction getVirtualAction(String id) {
		// id is a single channel id; the update action is built for that id with this controller
		// as its parent.
		return new VAUpdateChannel(id, this);
	}
}
