package com.garderen.as.server.logic.common;

import com.garderen.as.server.persist.ExtensibleApplicationObjectPersistor;

/**
 * A default implementation class for ExtensibleApplicationObject
 */
public class ExtensibleApplicationObjectOpsLogic extends ExtensibleObjectOpsLogic {

	/**
	 * Same logging context as the parent class; only the persistor class differs.
	 */
	@Override
	protected String getLoggingContext() {
		return "vcm.appsvcs.core";
	}

	/**
	 * Provide the implementation of Persist class for ExtensibleApplicationObject
	 */
	@Override
	protected Class getPersistClass()
	{
		return ExtensibleApplicationObjectPersistor.class;
	}
}
