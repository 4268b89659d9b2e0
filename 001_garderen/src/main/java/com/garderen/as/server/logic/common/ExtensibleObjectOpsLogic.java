package com.garderen.as.server.logic.common;

import com.garderen.as.client.common.ExtensibleObjectDBQuery;
import com.garderen.as.client.common.ManagedObjectDBQuery;
import com.garderen.as.client.common.ref.ManagedObjectRef;

import java.util.List;

/**
 * This class provides a default implementation for operation logic on top of
 * com.garderen.as.client.javabean.ExtensibleObject
 */
public class ExtensibleObjectOpsLogic extends ManagedObjectOpsLogic {

	/**
	 * Define the Logging Context for this Implementation
	 */
	@Override
	protected String getLoggingContext() {
		return "vcm.appsvcs.core";
	}

	/**
	 * Finding by ids always uses a heterogeneous query.
	 * @see com.garderen.as.server.logic.common.ManagedObjectOpsLogic#isFindByIdsQueryHeterogeneous(List)
	 */
	@Override
	protected boolean isFindByIdsQueryHeterogeneous( List<ManagedObjectRef> ids ) {
		// Returns true for every list, empty or null included, without looking at it.
		return true;
	}

	/**
	 * @see com.garderen.as.server.logic.common.ManagedObjectOpsLogic#getFindByIdsQuery(java.util.List)
	 */
	@Override
	protected ManagedObjectDBQuery getFindByIdsQuery( List<ManagedObjectRef> ids )
	{
		// The ids argument is not used; each call returns a new, unconfigured
		// ExtensibleObjectDBQuery.
		return new ExtensibleObjectDBQuery();
	}
}
