/*
 * Remote view of the program-task operations: creating, deleting, exporting and importing
 * definitions, and reading one task's body and the list of task names. Because it extends
 * java.rmi.Remote, every method also declares RemoteException, which the stub passes to callers
 * unchanged.
 */
package com.garderen.as.server.logic.programtask;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IExportXMLControl;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.cms.client.common.ProjectItemBundle;

import java.rmi.Remote;
import java.rmi.RemoteException;

public abstract interface ProgramTaskMgmtOps_11vrse_IProgramTaskMgmtOpsRemoteIntf extends Remote
{
	/**
	 * These parameter names differ from those in the stub and the local interface, but the types
	 * and their order are the same, and only those matter to callers.
	 */
	public abstract String createProgramTaskDefinition(String xmlDefinition, ProjectItemBundle bundle, boolean systemTask) throws AuthorizationException, ApplicationException, RemoteException;

	public abstract void deleteProgramTaskDefinitions(String[] ids) throws AuthorizationException, ApplicationException, RemoteException;

	public abstract String exportXML(String id, IExportXMLControl control) throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

	public abstract String getProgramTaskBody(String id) throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

	public abstract String[] getProgramTaskNames() throws AuthorizationException, ApplicationException, RemoteException;

	public abstract String importXML(String xml, IImportXMLControl control, String option) throws ApplicationException, AuthorizationException, ValidationException, RemoteException;
}
