/*
 * Site-cloner controller that updates attribute values for the entries of the map stored under
 * "ccRegistry". It supplies that map to KeySetController and builds a VAUpdateAttributeValues for
 * an id. VAUpdateContentInstances and VAUpdateStaticFiles use the same action class and differ
 * only in map key and display message.
 */
package com.garderen.as.client.common.be.sitecloner.controller;

import com.garderen.as.client.common.be.BEMsg;
import com.garderen.as.client.common.be.VirtualAction;
import com.garderen.as.client.common.be.VirtualActionStep;
import com.garderen.as.client.common.be.controller.KeySetController;
import com.garderen.as.client.common.be.sitecloner.SiteCloneConstants;
import com.garderen.as.client.common.be.sitecloner.VAUpdateAttributeValues;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

import java.util.Map;

public class VAUpdateContentComponents extends KeySetController implements SiteCloneConstants {
	private static final long serialVersionUID = -3609658091247923809L;

	/**
	 * @param objectId String
	 * @param step VirtualActionStep
	 */
	public VAUpdateContentComponents(String objectId, VirtualActionStep step) {
		super(objectId, step);
		setDisplayName(BEMsg.getMsgObject("139"));
	}

	/**
	 * @see com.garderen.as.client.common.be.controller.KeySetController#getMap(java.util.Map)
	 */
	@Override
	protected Map<?, ?> getMap(Map<String, Object> parameterMap) throws ApplicationException, ValidationException, AuthorizationException {
		// Returns null when "ccRegistry" is absent. Any value other than a Map throws a
		// ClassCastException here, before KeySetController sees it.
		return (Map<?, ?>)parameterMap.get("ccRegistry");
	}

	/**
	 * @see com.garderen.as.client.common.be.controller.KeySetController#getVirtualAction(java.lang.String)
	 */
	@Override
	protected VirtualAction getVirtualAction(String id) {
		// The generic attribute-value action serves components as well; id picks the entry, and
		// this controller becomes the action's parent.
		return new VAUpdateAttributeValues(id, this);
	}
}
