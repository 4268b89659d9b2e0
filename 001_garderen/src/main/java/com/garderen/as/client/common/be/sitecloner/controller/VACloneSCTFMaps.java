/*
 * Supplies the ids stored under SCTFMIdList and builds a VACloneSCTFMap for a given id, passing
 * this controller to it. The ids come only from the shared parameter map, so an earlier step must
 * have stored that key.
 */
package com.garderen.as.client.common.be.sitecloner.controller;

import com.garderen.as.client.common.be.BEMsg;
import com.garderen.as.client.common.be.VirtualAction;
import com.garderen.as.client.common.be.VirtualActionStep;
import com.garderen.as.client.common.be.controller.CollectionController;
import com.garderen.as.client.common.be.sitecloner.SiteCloneConstants;
import com.garderen.as.client.common.be.sitecloner.VACloneSCTFMap;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public class VACloneSCTFMaps extends CollectionController implements SiteCloneConstants {

	private static final long serialVersionUID = 7404214896097515954L;

	/**
	 * Created from a step, while each child action it builds receives this controller.
	 */
	public VACloneSCTFMaps(String objectId, VirtualActionStep step) {
		 super(objectId, step);
		 setDisplayName(BEMsg.getMsgObject("150"));
	}

	@Override
	protected Collection<?> getCollection(Map<String, Object> parameterMap)
			throws ApplicationException, ValidationException,
			AuthorizationException {
		// The value is cast to List. A missing key gives null, and any other type fails here with
		// ClassCastException.
		return (List<?>) parameterMap.get("SCTFMIdList");
	}

	@Override
	protected VirtualAction getVirtualAction(String instanceId) {
		return new VACloneSCTFMap(instanceId,this);
	}

}
