/*
 * Local contract of the bean: the same six operations as the remote interface, with the same
 * parameter types and checked exceptions but without RemoteException. Extending WLEnterpriseBean
 * ties it to the container accessors that ProgramTaskMgmtOps_11vrse_Impl implements.
 */
package com.garderen.as.server.logic.programtask;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IExportXMLControl;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.cms.client.common.ProjectItemBundle;

import weblogic.ejb.container.interfaces.WLEnterpriseBean;

public abstract interface ProgramTaskMgmtOps_11vrse_Intf extends WLEnterpriseBean
{
	/**
	 * Uses the stub's parameter names; the remote interface names the first and third parameters
	 * differently, while keeping the same types and order.
	 */
	public abstract String createProgramTaskDefinition(String name, ProjectItemBundle bundle, boolean flag) throws AuthorizationException, ApplicationException;

	public abstract void deleteProgramTaskDefinitions(String[] ids) throws AuthorizationException, ApplicationException;

	public abstract String exportXML(String id, IExportXMLControl control) throws ApplicationException, AuthorizationException, ValidationException;

	public abstract String getProgramTaskBody(String id) throws ApplicationException, AuthorizationException, ValidationException;

	public abstract String[] getProgramTaskNames() throws AuthorizationException, ApplicationException;

	public abstract String importXML(String xml, IImportXMLControl control, String option) throws ApplicationException, AuthorizationException, ValidationException;
}
