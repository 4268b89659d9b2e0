/*
 * Declares audit operations: issuing an Audit, and selecting or deleting audits by the same user,
 * AlarmLevel and AlarmSource triple. Every method declares only ApplicationException.
 */
package com.garderen.as.client.ejb;

import com.garderen.as.client.common.AlarmLevel;
import com.garderen.as.client.common.AlarmSource;
import com.garderen.as.client.common.Audit;
import com.garderen.as.client.exception.ApplicationException;

public interface IAuditOps extends IOps {

	public final static String MAPPED_NAME = "AuditOps";
	
	public void issue(Audit audit) throws ApplicationException;

	public Audit[] select(String user, AlarmLevel level, AlarmSource source) throws ApplicationException;

	public void delete(String user, AlarmLevel level, AlarmSource source) throws ApplicationException;
	
	static final String AS_OPS_LOGIC_LOCAL ="com.garderen.as.server.logic.audit.AuditOpsLogic";

}
