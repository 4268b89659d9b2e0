/*
 * Variant of CARemoveManagedObject that takes its required capabilities from the inherited
 * no-argument getRequiredCapabilities rather than from the object being removed.
 * VADetachContentComponent uses it to remove a content component once nothing refers to it.
 */
package com.garderen.as.client.common.be.siteremover;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.authz.client.Capability;

public class CAForceRemoveManagedObject extends CARemoveManagedObject {

	public CAForceRemoveManagedObject(ManagedObjectVCMRef moVCMRef) {
		super(moVCMRef);
	}
	
	/**
	 * @see com.garderen.as.client.common.be.siteremover.CARemoveManagedObject#getRequiredCapabilities(com.garderen.as.client.javabean.ManagedObject)
	 */
	@Override
	protected Capability[] getRequiredCapabilities(ManagedObject mo)
		throws ApplicationException {
		// The mo argument is ignored, so the capabilities checked do not vary with the object.
		return getRequiredCapabilities();
	}



}
