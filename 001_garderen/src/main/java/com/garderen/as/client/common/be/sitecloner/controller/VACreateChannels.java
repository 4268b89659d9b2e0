/*
 * Site-cloner controller that creates channels from the id list passed in the parameter map under
 * "nonRootChannelIdList". getCollection returns that list for the CollectionController base.
 * getVirtualAction wraps a single channel id in a VACreateChannel tied to this controller.
 */
package com.garderen.as.client.common.be.sitecloner.controller;

import com.garderen.as.client.common.be.BEMsg;
import com.garderen.as.client.common.be.VirtualAction;
import com.garderen.as.client.common.be.VirtualActionStep;
import com.garderen.as.client.common.be.controller.CollectionController;
import com.garderen.as.client.common.be.sitecloner.SiteCloneConstants;
import com.garderen.as.client.common.be.sitecloner.VACreateChannel;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public class VACreateChannels extends CollectionController implements SiteCloneConstants {
	private static final long serialVersionUID = -6936506296494206260L;
	
	/**
	 * @param objectId String
	 * @param step VirtualActionStep
	 */
	public VACreateChannels(String objectId, VirtualActionStep step) {
		super(objectId, step);
		setDisplayName(BEMsg.getMsgObject("148"));
	}

	/**
	 * @see com.garderen.as.client.common.be.controller.CollectionController#getCollection(java.util.Map)
	 */
	@Override
	protected Collection<?> getCollection(Map<String, Object> parameterMap) throws ApplicationException, ValidationException, AuthorizationException {
		// A missing entry yields null, and a value that is not a List throws a ClassCastException.
		// So whatever fills the parameter map must store a List under exactly this key.
		return (List<?>)parameterMap.get("nonRootChannelIdList");
	}
	
	/**
	 * @see com.garderen.as.client.common.be.controller.CollectionController#getVirtualAction(java.lang.String)
	 */
	@Override
	protected VirtualAction getVirtualAction(String objectId) {
		// objectId is the id of one channel to create, and the action keeps this controller as its
		// parent.
		return new VACreateChannel(objectId, this);
	}
}
