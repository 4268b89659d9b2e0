/*
 * Supplies the page ids stored under ciPageIdList and builds a VACloneContentInstancePage for a
 * given id, passing this controller to it. VACloneComponentsForContentInstancePages reads the same
 * key, so both controllers see the same id list.
 */
package com.garderen.as.client.common.be.sitecloner.controller;

import com.garderen.as.client.common.be.BEMsg;
import com.garderen.as.client.common.be.VirtualAction;
import com.garderen.as.client.common.be.VirtualActionStep;
import com.garderen.as.client.common.be.controller.CollectionController;
import com.garderen.as.client.common.be.sitecloner.SiteCloneConstants;
import com.garderen.as.client.common.be.sitecloner.VACloneContentInstancePage;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public class VACloneContentInstancePages extends CollectionController implements SiteCloneConstants {

	private static final long serialVersionUID = -3205790178907685892L;

	/**
	 * Created from a step, while the page actions it builds receive this controller.
	 */
	public VACloneContentInstancePages(String objectId, VirtualActionStep step) {
		 super(objectId, step);
		 setDisplayName(BEMsg.getMsgObject("144"));
	}

	@Override
	protected Collection<?> getCollection(Map<String, Object> parameterMap)
			throws ApplicationException, ValidationException,
			AuthorizationException {
		// The raw value is cast to List. A missing key gives null, and a value of another type
		// throws ClassCastException.
		return (List<?>) parameterMap.get("ciPageIdList");
	}

	@Override
	protected VirtualAction getVirtualAction(String instanceId) {
		return new VACloneContentInstancePage(instanceId,this);
	}

}
