/*
 * Undo controller that force-removes templates. Unlike the ForceRemoveController subclasses, it
 * extends CollectionController directly and uses a different removal command. It reads ids from
 * the "templateIds" entry of the parameter map and wraps each id in a DefaultVirtualAction that
 * runs CAForceRemoveTemplate, with this controller as parent.
 */
package com.garderen.as.client.common.be.sitecloner.undo;

import com.garderen.as.client.common.be.BEMsg;
import com.garderen.as.client.common.be.DefaultVirtualAction;
import com.garderen.as.client.common.be.VirtualAction;
import com.garderen.as.client.common.be.VirtualActionStep;
import com.garderen.as.client.common.be.controller.CollectionController;
import com.garderen.as.client.common.be.siteremover.CAForceRemoveTemplate;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

import java.util.Collection;
import java.util.Map;

public class ForceRemoveTemplateController extends CollectionController implements SiteCloneUndoConstants {
	private static final long serialVersionUID = 7935825517672861274L;

	/**
	 * @param objectId String
	 * @param step VirtualActionStep
	 */
	public ForceRemoveTemplateController(String objectId, VirtualActionStep step) {
		super(objectId, step);
		setDisplayName(BEMsg.getMsgObject("165"));
	}

	/**
	 * @see com.garderen.as.client.common.be.controller.CollectionController#getCollection(java.util.Map)
	 */
	@Override
	protected Collection<?> getCollection(Map<String, Object> parameterMap) throws ApplicationException, ValidationException, AuthorizationException {
		// Reads key_templateIds directly instead of going through a getCollectionKey hook. A
		// missing entry yields null, and a value that is not a Collection throws a
		// ClassCastException.
		return (Collection<?>)parameterMap.get(key_templateIds);
	}

	/**
	 * @see com.garderen.as.client.common.be.controller.CollectionController#getVirtualAction(java.lang.String)
	 */
	@Override
	protected VirtualAction getVirtualAction(String objectId) {
		// CAForceRemoveTemplate takes the raw id string. The managed-object removal in
		// ForceRemoveController first wraps the id in a ManagedObjectVCMRef.
		return new DefaultVirtualAction(objectId, new CAForceRemoveTemplate(objectId), this);
	}
}
