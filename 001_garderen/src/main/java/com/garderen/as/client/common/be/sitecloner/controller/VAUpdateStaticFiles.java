/*
 * Site-cloner controller that updates attribute values for the entries of the map stored under
 * "sfRegistry". It hands that map to KeySetController and builds a VAUpdateAttributeValues for an
 * id. The component and content-instance update controllers share this action class and differ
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

public class VAUpdateStaticFiles extends KeySetController implements SiteCloneConstants {
	private static final long serialVersionUID = -2854608653362048430L;

	/**
	 * @param objectId String
	 * @param step VirtualActionStep
	 */
	public VAUpdateStaticFiles(String objectId, VirtualActionStep step) {
		super(objectId, step);
		setDisplayName(BEMsg.getMsgObject("158"));
	}

	/**
	 * @see com.garderen.as.client.common.be.controller.KeySetController#getMap(java.util.Map)
	 */
	@Override
	protected Map<?, ?> getMap(Map<String, Object> parameterMap) throws ApplicationException, ValidationException, AuthorizationException {
		// Returns null when "sfRegistry" is absent. Any value other than a Map throws a
		// ClassCastException here, before KeySetController sees it.
		return (Map<?, ?>)parameterMap.get("sfRegistry");
	}

	/**
	 * @see com.garderen.as.client.common.be.controller.KeySetController#getVirtualAction(java.lang.String)
	 */
	@Override
	protected VirtualAction getVirtualAction(String id) {
		// The same attribute-value action is used for static files as for components and
		// instances; id picks the entry, and this controller is the parent.
		return new VAUpdateAttributeValues(id, this);
	}
}
