/*
 * Supplies the template ids stored under cloneTemplateList and builds a
 * VACloneComponentsForTemplate for a given id, passing this controller to it. The list is read
 * from the shared parameter map, so whatever step stored that key determines which templates are
 * handled.
 */
package com.garderen.as.client.common.be.sitecloner.controller;

import com.garderen.as.client.common.be.BEMsg;
import com.garderen.as.client.common.be.VirtualAction;
import com.garderen.as.client.common.be.VirtualActionStep;
import com.garderen.as.client.common.be.controller.CollectionController;
import com.garderen.as.client.common.be.sitecloner.SiteCloneConstants;
import com.garderen.as.client.common.be.sitecloner.VACloneComponentsForTemplate;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public class VACloneComponentsForTemplates extends CollectionController implements SiteCloneConstants {

	private static final long serialVersionUID = -2129056062660275432L;

	/**
	 * Created from a step, while the template actions it builds receive this controller.
	 */
	public VACloneComponentsForTemplates(String objectId, VirtualActionStep step) {
		 super(objectId, step);
		 setDisplayName(BEMsg.getMsgObject("151"));
	}

	@Override
	protected Collection<?> getCollection(Map<String, Object> parameterMap)
			throws ApplicationException, ValidationException,
			AuthorizationException {
		// The stored value is cast to List. A missing key gives null, and any other type throws
		// ClassCastException.
		return (List<?>) parameterMap.get("cloneTemplateList");
	}

	@Override
	protected VirtualAction getVirtualAction(String tmplId) {
		return new VACloneComponentsForTemplate(tmplId,this);
	}

}
