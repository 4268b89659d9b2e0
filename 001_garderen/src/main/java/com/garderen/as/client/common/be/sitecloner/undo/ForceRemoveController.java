/*
 * Base for the site-clone undo controllers that force-remove managed objects. A subclass only
 * names the parameter map key through getCollectionKey. getCollection reads the ids under that
 * key, and getVirtualAction wraps one id in a DefaultVirtualAction that runs
 * CAForceRemoveManagedObject on a ManagedObjectVCMRef, with this controller as parent. The
 * constructor sets no display name, so each subclass sets its own.
 */
package com.garderen.as.client.common.be.sitecloner.undo;

import com.garderen.as.client.common.be.DefaultVirtualAction;
import com.garderen.as.client.common.be.VirtualAction;
import com.garderen.as.client.common.be.VirtualActionStep;
import com.garderen.as.client.common.be.controller.CollectionController;
import com.garderen.as.client.common.be.siteremover.CAForceRemoveManagedObject;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

import java.util.Collection;
import java.util.Map;

public abstract class ForceRemoveController extends CollectionController implements SiteCloneUndoConstants {
	private static final long serialVersionUID = 4369758135609218090L;

	/**
	 * @param objectId String
	 * @param step VirtualActionStep
	 */
	public ForceRemoveController(String objectId, VirtualActionStep step) {
		super(objectId, step);
	}

	/**
	 * @see com.garderen.as.client.common.be.controller.CollectionController#getVirtualAction(java.lang.String)
	 */
	@Override
	protected VirtualAction getVirtualAction(String objectId) {
		// One removal command serves every subclass here; the subclass only decides which ids
		// arrive. For example, ForceRemoveChannelController feeds the ids stored under
		// "channelIds".
		return new DefaultVirtualAction(objectId, new CAForceRemoveManagedObject(new ManagedObjectVCMRef(objectId)), this);
	}

	/**
	 * @see com.garderen.as.client.common.be.controller.CollectionController#getCollection(java.util.Map)
	 */
	@Override
	protected Collection<?> getCollection(Map<String, Object> parameterMap) throws ApplicationException, ValidationException, AuthorizationException {
		// Returns null when the key is absent, and a value that is not a Collection throws a
		// ClassCastException. Any Collection type is accepted here, while the cloner controllers
		// cast to List.
		return (Collection<?>)parameterMap.get(getCollectionKey());
	}

	/**
	 * @return the parameter map key holding the ids to remove
	 */
	protected abstract String getCollectionKey();
}
