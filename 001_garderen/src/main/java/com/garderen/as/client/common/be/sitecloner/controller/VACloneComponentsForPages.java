/*
 * Supplies the id list stored under pageIdList and builds a VACloneComponentsForPage for a given
 * id, passing this controller to it. VAClonePages reads the same key, so both controllers share
 * one list of page ids.
 */
package com.garderen.as.client.common.be.sitecloner.controller;

import com.garderen.as.client.common.be.BEMsg;
import com.garderen.as.client.common.be.VirtualAction;
import com.garderen.as.client.common.be.VirtualActionStep;
import com.garderen.as.client.common.be.controller.CollectionController;
import com.garderen.as.client.common.be.sitecloner.SiteCloneConstants;
import com.garderen.as.client.common.be.sitecloner.VACloneComponentsForPage;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public class VACloneComponentsForPages extends CollectionController implements SiteCloneConstants {

	private static final long serialVersionUID = -308408221609004593L;

	/**
	 * Created from a step, while each action it builds gets this controller.
	 */
	public VACloneComponentsForPages(String objectId, VirtualActionStep step) {
		 super(objectId, step);
		 setDisplayName(BEMsg.getMsgObject("146"));
	}

	@Override
	protected Collection<?> getCollection(Map<String, Object> parameterMap)
			throws ApplicationException, ValidationException,
			AuthorizationException {
		// The raw value is cast to List. A missing key yields null, and a non-List value fails
		// with ClassCastException.
		return (List<?>) parameterMap.get("pageIdList");
	}

	@Override
	protected VirtualAction getVirtualAction(String instanceId) {
		return new VACloneComponentsForPage(instanceId,this);
	}

}
