package com.garderen.ext.templating.cache;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.StandardManagedObjectResolver;
import com.garderen.ext.templating.util.ContentUtil;

/**
 * This class is used to force all managed objects to be resolved using 
 * ContentUtil.getManagedObject().
 */
@SuppressWarnings("unchecked")
public class CachedManagedObjectResolver extends StandardManagedObjectResolver {

	/**
	 * Calls ContentUtil.getManagedObject() in order to resolve the managed object.
	 */
	public <T extends ManagedObject>T findById(final ManagedObjectRef refId) 
			throws AuthorizationException, ValidationException, ApplicationException {
		// Every lookup goes through ContentUtil.getManagedObject, so callers of the standard
		// resolver get whatever ContentUtil returns, cached or not. The unchecked cast means a
		// wrong T fails only where the result is used.
		return (T)ContentUtil.getManagedObject(refId);
	}

	/**
	 * Calls ContentUtil.getManagedObject() in order to resolve the managed object.
	 */
	public <T extends ManagedObject>T findById(final ManagedObjectRef refId, final RequestParameters params) 
			throws AuthorizationException, ValidationException, ApplicationException {
		// The request parameters are ignored; this resolves exactly like the single-argument form.
		return (T)ContentUtil.getManagedObject(refId);
	}

	/**
	 * Calls ContentUtil.getManagedObject() in order to resolve the managed object.
	 */
	public <T extends ManagedObject>T findByContentManagementId(final ManagedObjectVCMRef refId) 
			throws AuthorizationException, ValidationException, ApplicationException {
		// Content-management references also go through ContentUtil, not the standard lookup.
		return (T)ContentUtil.getManagedObject(refId);
	}

	/**
	 * Calls ContentUtil.getManagedObject() in order to resolve the managed object.
	 */
	public <T extends ManagedObject>T findByContentManagementId(final ManagedObjectVCMRef refId, 
				final RequestParameters params) 
			throws AuthorizationException, ValidationException, ApplicationException {
		// The request parameters are ignored here as well.
		return (T)ContentUtil.getManagedObject(refId);
	}

	/**
	 * Always reports true, whatever ContentUtil actually did.
	 */
	public boolean isCached() {
		return true;
	}

}
