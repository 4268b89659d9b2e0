/*
 * Client-side project bean whose state lives in the ProjectData held by ProjectBase; operations
 * are forwarded to the ops object from getLocalOps, passing that data, its id, or the bean itself.
 * Commit, delete, export and the static finders forward directly and return the ops result
 * unchanged. The methods that list managed objects or subprojects first check the VCM:PROJECT_READ
 * capability against the project's own ACL, then return a RemotablePagingList naming a server
 * logic class, a method, its arguments and their type names. getLogicInterface and
 * getDataObjectClass supply the ops interface and data class for projects.
 */
package com.garderen.as.client.javabean;

import com.garderen.as.client.common.ClientCommonMsg;
import com.garderen.as.client.common.ProjectData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.ejb.IProjectOps;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.sdo.InheritanceLevelType;
import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.Reader;
import java.io.Serializable;

public class Project extends ProjectBase implements Serializable {
	private static final ContextLogger log = LoggingManager.getContextLogger(Project.class);

	/**
	 * Sends the current ProjectData to the ops object and returns the ProjectData it hands back;
	 * this method does not replace the bean's own data, so callers wanting the committed state
	 * must use the return value.
	 */
	@Override
	public ProjectData commitObject()
			throws ApplicationException, AuthorizationException, ValidationException {
		ProjectData retValue = getLocalOps().commitObject(getProjectData());
		return retValue;
	}

	/**
	 * Same as commitObject() but passes the inheritance level along with the data.
	 */
	@Override
	public ProjectData commitObject(InheritanceLevelType inheritType)
			throws ApplicationException, AuthorizationException, ValidationException {
		ProjectData retValue = getLocalOps().commitObject(getProjectData(), inheritType);
		return retValue;
	}

	@Override
	public void delete() throws ApplicationException, AuthorizationException, ValidationException {
		getLocalOps().delete(getProjectData());
	}

	/**
	 * Passes the bean itself rather than its ProjectData, together with the export control, and
	 * returns the stream wrapper from the ops object.
	 */
	@Override
	public StreamOps exportXML(IExportXMLControl exportControl)
			throws ApplicationException, AuthorizationException, ValidationException {
		StreamOps retValue = getLocalOps().exportXML(this, exportControl);
		return retValue;
	}

	/**
	 * Static lookups have no instance, so they go straight to getLocalOps and return its result as
	 * is.
	 */
	public static Project findById(ObjectId projId) throws ApplicationException {
		Project retValue = getLocalOps().findById(projId);
		return retValue;
	}

	public static Project[] findByIds(ObjectId[] projIds) throws ApplicationException {
		Project[] retValue = getLocalOps().findByIds(projIds);
		return retValue;
	}

	public static Project findProjectByPath(String projPath) throws ApplicationException {
		Project retValue = getLocalOps().findProjectByPath(projPath);
		return retValue;
	}

	/**
	 * Counts children by sending only the project id and the type name, not the whole ProjectData.
	 */
	public int getChildrenCount(String typeName)
			throws ApplicationException, ValidationException, AuthorizationException {
		int retValue = getLocalOps().getChildrenCount(getProjectData().getId(), typeName);
		return retValue;
	}

	public AccessControlList getDefaultACL() throws ApplicationException {
		AccessControlList retValue = getLocalOps().getDefaultACL(getProjectData());
		return retValue;
	}

	/**
	 * The capability check runs on the ACL and id in this bean's ProjectData before the paging
	 * list is built; on denial it throws AuthorizationException with message 92 naming
	 * VCM:PROJECT_READ.
	 */
	public IPagingList getManagedObjects(RequestParameters reqParams)
			throws ApplicationException, ValidationException, AuthorizationException {
		// The type-name array is kept parallel to pagingListParams: entry i names the declared
		// type of argument i, so adding, removing or reordering an argument means changing both
		// arrays in the same way.
		String[] pagingListParamTypes = { ProjectData.class.getName(), RequestParameters.class.getName() };
		Capability VCM_PROJECT_READ = new Capability("VCM", "PROJECT_READ");
		Capability[] capabilities = { VCM_PROJECT_READ };
		boolean authResult = Authorization.isAuthorized(getProjectData().getAcl(), capabilities,
				getProjectData().getId());
		if (!authResult) {
			String capabilitiesPrintable = "VCM:PROJECT_READ";
			MsgObject mo = ClientCommonMsg.getMsgObject("92", new String[] { capabilitiesPrintable });
			throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, this, mo);
		}
		Object[] pagingListParams = { getProjectData(), reqParams };
		// The server class and method are named by string, so renaming either one on the server
		// side is not caught at compile time here.
		IPagingList retValue = new RemotablePagingList("com.garderen.as.server.logic.cms.ProjectOpsLogic",
				"getManagedObjects", pagingListParams, pagingListParamTypes);
		return retValue;
	}

	public IPagingList getManagedObjects(RequestParameters reqParams, String sortCriterion, Boolean sortAscending)
			throws ApplicationException, ValidationException, AuthorizationException {
		// Boolean is named as the boxed type, so sortAscending travels as an object and may be
		// null.
		String[] pagingListParamTypes = { ProjectData.class.getName(), RequestParameters.class.getName(),
				String.class.getName(), Boolean.class.getName() };
		Capability VCM_PROJECT_READ = new Capability("VCM", "PROJECT_READ");
		Capability[] capabilities = { VCM_PROJECT_READ };
		boolean authResult = Authorization.isAuthorized(getProjectData().getAcl(), capabilities,
				getProjectData().getId());
		if (!authResult) {
			String capabilitiesPrintable = "VCM:PROJECT_READ";
			MsgObject mo = ClientCommonMsg.getMsgObject("92", new String[] { capabilitiesPrintable });
			throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, this, mo);
		}
		// The sort criterion and direction follow the project data and request parameters, in the
		// same order as their type names above.
		Object[] pagingListParams = { getProjectData(), reqParams, sortCriterion, sortAscending };
		IPagingList retValue = new RemotablePagingList("com.garderen.as.server.logic.cms.ProjectOpsLogic",
				"getManagedObjects", pagingListParams, pagingListParamTypes);
		return retValue;
	}

	/**
	 * Same check and paging setup as getManagedObjects, but the server method is
	 * getManagedObjectsByType and the type name goes in as the third argument.
	 */
	public IPagingList getManagedObjectsByType(RequestParameters reqParams, String typeName)
			throws ApplicationException, ValidationException, AuthorizationException {
		String[] pagingListParamTypes = { ProjectData.class.getName(), RequestParameters.class.getName(),
				String.class.getName() };
		Capability VCM_PROJECT_READ = new Capability("VCM", "PROJECT_READ");
		Capability[] capabilities = { VCM_PROJECT_READ };
		boolean authResult = Authorization.isAuthorized(getProjectData().getAcl(), capabilities,
				getProjectData().getId());
		if (!authResult) {
			String capabilitiesPrintable = "VCM:PROJECT_READ";
			MsgObject mo = ClientCommonMsg.getMsgObject("92", new String[] { capabilitiesPrintable });
			throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, this, mo);
		}
		Object[] pagingListParams = { getProjectData(), reqParams, typeName };
		IPagingList retValue = new RemotablePagingList("com.garderen.as.server.logic.cms.ProjectOpsLogic",
				"getManagedObjectsByType", pagingListParams, pagingListParamTypes);
		return retValue;
	}

	public IPagingList getManagedObjectsByType(RequestParameters reqParams, String typeName, String sortCriterion,
			Boolean sortAscending) throws ApplicationException, ValidationException, AuthorizationException {
		// Two String entries follow RequestParameters: first typeName, then sortCriterion,
		// matching the order of pagingListParams.
		String[] pagingListParamTypes = { ProjectData.class.getName(), RequestParameters.class.getName(),
				String.class.getName(), String.class.getName(), Boolean.class.getName() };
		Capability VCM_PROJECT_READ = new Capability("VCM", "PROJECT_READ");
		Capability[] capabilities = { VCM_PROJECT_READ };
		boolean authResult = Authorization.isAuthorized(getProjectData().getAcl(), capabilities,
				getProjectData().getId());
		if (!authResult) {
			String capabilitiesPrintable = "VCM:PROJECT_READ";
			MsgObject mo = ClientCommonMsg.getMsgObject("92", new String[] { capabilitiesPrintable });
			throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, this, mo);
		}
		Object[] pagingListParams = { getProjectData(), reqParams, typeName, sortCriterion, sortAscending };
		IPagingList retValue = new RemotablePagingList("com.garderen.as.server.logic.cms.ProjectOpsLogic",
				"getManagedObjectsByType", pagingListParams, pagingListParamTypes);
		return retValue;
	}

	/**
	 * Root projects need no instance, so the four overloads forward their sort and system-project
	 * arguments straight to the ops object.
	 */
	public static IPagingList getRootProjects()
			throws ApplicationException, ValidationException {
		IPagingList retValue = getLocalOps().getRootProjects();
		return retValue;
	}

	public static IPagingList getRootProjects(boolean getSystemProject) throws ApplicationException, ValidationException {
		IPagingList retValue = getLocalOps().getRootProjects(getSystemProject);
		return retValue;
	}

	public static IPagingList getRootProjects(String sortCriterion, Boolean sortAscending)
			throws ApplicationException, ValidationException {
		IPagingList retValue = getLocalOps().getRootProjects(sortCriterion, sortAscending);
		return retValue;
	}

	public static IPagingList getRootProjects(String sortCriterion, Boolean sortAscending, boolean getSystemProject)
			throws ApplicationException, ValidationException {
		IPagingList retValue = getLocalOps().getRootProjects(sortCriterion, sortAscending, getSystemProject);
		return retValue;
	}

	/**
	 * Subproject listing passes only the project id, so its first type name is ObjectId rather
	 * than ProjectData; the read check is the same as for managed objects.
	 */
	public IPagingList getSubprojects()
			throws ApplicationException, AuthorizationException {
		String[] pagingListParamTypes = { ObjectId.class.getName() };
		Capability VCM_PROJECT_READ = new Capability("VCM", "PROJECT_READ");
		Capability[] capabilities = { VCM_PROJECT_READ };
		boolean authResult = Authorization.isAuthorized(getProjectData().getAcl(), capabilities, getProjectData().getId());
		if (!authResult) {
			String capabilitiesPrintable = "VCM:PROJECT_READ";
			MsgObject mo = ClientCommonMsg.getMsgObject("92", new String[]{capabilitiesPrintable});
			throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, this, mo);
		}
		Object[] pagingListParams = { getProjectData().getId() };
		IPagingList retValue = new RemotablePagingList("com.garderen.as.server.logic.cms.ProjectOpsLogic",
				"getSubprojects", pagingListParams, pagingListParamTypes);
		return retValue;
	}

	public IPagingList getSubprojects(String sortCriterion, Boolean sortAscending)
			throws ApplicationException, AuthorizationException {
		String[] pagingListParamTypes = { ObjectId.class.getName(), String.class.getName(), Boolean.class.getName() };
		Capability VCM_PROJECT_READ = new Capability("VCM", "PROJECT_READ");
		Capability[] capabilities = { VCM_PROJECT_READ };
		boolean authResult = Authorization.isAuthorized(getProjectData().getAcl(), capabilities, getProjectData().getId());
		if (!authResult) {
			String capabilitiesPrintable = "VCM:PROJECT_READ";
			MsgObject mo = ClientCommonMsg.getMsgObject("92", new String[] {capabilitiesPrintable});
			throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, this, mo);
		}
		Object[] pagingListParams = { getProjectData().getId(), sortCriterion, sortAscending };
		IPagingList retValue = new RemotablePagingList("com.garderen.as.server.logic.cms.ProjectOpsLogic",
				"getSubprojects", pagingListParams, pagingListParamTypes);
		return retValue;
	}

	/**
	 * Wraps ProjectBase.importXML with begin and end debug lines; if the import throws, the end
	 * line is skipped and the exception propagates unchanged.
	 */
	public static Project importXML(Reader reader, IImportXMLControl importControl)
			throws ApplicationException, AuthorizationException, ValidationException {
		if (log.isDebugEnabled()) {
			log.debug(
					"LOG_BEGIN -- com.garderen.as.client.javabean.Project.importXML(Reader reader,IImportXMLControl importControl)");
		}

		Project retValue = ProjectBase.importXML(reader, importControl);

		if (log.isDebugEnabled()) {
			log.debug(
					"LOG_END -- com.garderen.as.client.javabean.Project.importXML(Reader reader,IImportXMLControl importControl)");
		}
		return retValue;
	}

	/**
	 * Supplies IProjectOps as the ops interface type for projects.
	 */
	protected Class getLogicInterface() {
		return IProjectOps.class;
	}

	/**
	 * Supplies ProjectData as the data object class for projects.
	 */
	protected Class getDataObjectClass() {
		return ProjectData.class;
	}
}
