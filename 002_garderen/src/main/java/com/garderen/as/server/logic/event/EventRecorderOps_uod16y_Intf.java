/*
 * Declares the four event-recorder operations (clear, enable, read records, feature check), each
 * able to throw ApplicationException, on a type that is also a WebLogic enterprise bean.
 */
package com.garderen.as.server.logic.event;

import com.garderen.as.client.common.EventRecord;
import com.garderen.as.client.exception.ApplicationException;

import weblogic.ejb.container.interfaces.WLEnterpriseBean;

public interface EventRecorderOps_uod16y_Intf extends WLEnterpriseBean {

	/* METHODS */
	
	void clear() throws ApplicationException;
	void enable(boolean enabled) throws ApplicationException;
	EventRecord[] getEventRecords() throws ApplicationException;
	boolean isFeatureSupported() throws ApplicationException;

}
