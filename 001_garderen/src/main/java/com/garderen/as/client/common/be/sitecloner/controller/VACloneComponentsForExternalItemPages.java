/*
 * Supplies the id list stored under xiPageIdList and builds a VACloneComponentsForExternalItemPage
 * for a given id, handing it this controller. VACloneExternalItemPages reads the same key, so both
 * controllers walk the same shared list.
 */
package com.garderen.as.client.common.be.sitecloner.controller;

import com.garderen.as.client.common.be.BEMsg;
import com.garderen.as.client.common.be.VirtualAction;
import com.garderen.as.client.common.be.VirtualActionStep;
import com.garderen.as.client.common.be.controller.CollectionController;
import com.garderen.as.client.common.be.sitecloner.SiteCloneConstants;
import com.garderen.as.client.common.be.sitecloner.VACloneComponentsForExternalItemPage;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public class VACloneComponentsForExternalItemPages extends CollectionController implements SiteCloneConstants {

	private static final long serialVersionUID = 5053237458393982983L;

	/**
	 * Built from a step, and the actions it creates receive this controller instead.
	 */
	public VACloneComponentsForExternalItemPages(String objectId, VirtualActionStep step) {
		 super(objectId, step);
		 setDisplayName(BEMsg.getMsgObject("178"));
	}

	@Override
	protected Collection<?> getCollection(Map<String, Object> parameterMap)
			throws ApplicationException, ValidationException,
			AuthorizationException {
		// The cast is to List. An absent key returns null, and a value of another type throws
		// ClassCastException.
		return (List<?>) parameterMap.get("xiPageIdList");
	}

	@Override
	protected VirtualAction getVirtualAction(String instanceId) {
		return new VACloneComponentsForExternalItemPage(instanceId,this);
	}

}
