/*
 * Site-cloner controller that clones templates from a list handed in through the parameter map.
 * getCollection supplies that list and getVirtualAction turns one template id into a
 * VACloneTemplate whose parent is this controller. Besides its display name, these two overrides
 * are all it adds to CollectionController.
 */
package com.garderen.as.client.common.be.sitecloner.controller;

import com.garderen.as.client.common.be.BEMsg;
import com.garderen.as.client.common.be.VirtualAction;
import com.garderen.as.client.common.be.VirtualActionStep;
import com.garderen.as.client.common.be.controller.CollectionController;
import com.garderen.as.client.common.be.sitecloner.SiteCloneConstants;
import com.garderen.as.client.common.be.sitecloner.VACloneTemplate;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public class VACloneTemplates extends CollectionController implements SiteCloneConstants {
	private static final long serialVersionUID = -2129056062660275432L;

	/**
	 * @param objectId String
	 * @param step VirtualActionStep
	 */
	public VACloneTemplates(String objectId, VirtualActionStep step) {
		super(objectId, step);
		setDisplayName(BEMsg.getMsgObject("142"));
	}

	/**
	 * @see com.garderen.as.client.common.be.controller.CollectionController#getCollection(java.util.Map)
	 */
	@Override
	protected Collection<?> getCollection(Map<String, Object> parameterMap) throws ApplicationException,
			ValidationException, AuthorizationException {
		// The caller must already have stored a List under "cloneTemplateList". A missing key
		// yields null here, and a value that is not a List fails at this cast with a
		// ClassCastException.
		return (List<?>) parameterMap.get("cloneTemplateList");
	}

	/**
	 * @see com.garderen.as.client.common.be.controller.CollectionController#getVirtualAction(java.lang.String)
	 */
	@Override
	protected VirtualAction getVirtualAction(String objectId) {
		// objectId names one template to clone, and the new action keeps this controller as its
		// parent.
		return new VACloneTemplate(objectId, this);
	}
}
