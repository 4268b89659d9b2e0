/*
 * Declares the remote operations on projects: lookup by path, id or id list, listing root
 * projects, subprojects and managed objects with optional sorting, counting children, reading the
 * default ACL, committing, deleting, and XML import and export. Because the interface extends
 * java.rmi.Remote, every method declares RemoteException, which covers transport failures on top
 * of the application, authorization and validation exceptions. Several calls come in overloads
 * whose shorter form omits sorting, type filtering, the system-project flag or the inheritance
 * level. Its 22 methods match those of ProjectOps_4o8v64_Intf in order and parameter types.
 */
package com.garderen.as.server.logic.cms;

import com.garderen.as.client.common.ProjectData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IExportXMLControl;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.Project;
import com.garderen.as.client.javabean.StreamOps;
import com.garderen.as.client.sdo.InheritanceLevelType;
import com.garderen.authz.client.AccessControlList;
import com.garderen.cms.client.common.ObjectId;

import java.rmi.Remote;

public abstract interface ProjectOps_4o8v64_IProjectOpsRemoteIntf extends
		Remote {
	/**
	 * Parameters take the names that ProjectOpsLogic gives them.
	 */
	public abstract Project findProjectByPath(java.lang.String projPath)
			throws ApplicationException, java.rmi.RemoteException;

	public abstract IPagingList getSubprojects(ObjectId parentId)
			throws ApplicationException, AuthorizationException,
			java.rmi.RemoteException;

	public abstract Project findById(ObjectId projId) throws ApplicationException,
			java.rmi.RemoteException;

	/**
	 * The five-argument form adds a sort criterion and a boxed Boolean for direction on top of the
	 * type filter that the three-argument form further down takes alone.
	 */
	public abstract IPagingList getManagedObjectsByType(ProjectData projData,
			RequestParameters reqParams, java.lang.String typeName, java.lang.String sortCriterion,
			java.lang.Boolean sortAscending) throws ApplicationException,
			ValidationException, AuthorizationException, java.rmi.RemoteException;

	public abstract AccessControlList getDefaultACL(ProjectData projData)
			throws ApplicationException, java.rmi.RemoteException;

	public abstract IPagingList getSubprojects(ObjectId parentId,
			java.lang.String sortCriterion, java.lang.Boolean sortAscending)
			throws ApplicationException, AuthorizationException,
			java.rmi.RemoteException;

	/**
	 * This overload carries an InheritanceLevelType along with the project data; the one-argument
	 * commitObject leaves it out.
	 */
	public abstract ProjectData commitObject(ProjectData projData,
			InheritanceLevelType inheritType) throws ApplicationException,
			AuthorizationException, ValidationException, java.rmi.RemoteException;

	/**
	 * The Local import and export variants take a character Reader or Writer directly, while
	 * importXML and exportXML exchange a StreamOps.
	 */
	public abstract Project importXMLLocal(java.io.Reader reader,
			IImportXMLControl importControl) throws ApplicationException,
			AuthorizationException, ValidationException, java.rmi.RemoteException;

	public abstract IPagingList getRootProjects() throws ApplicationException,
			ValidationException, java.rmi.RemoteException;

	public abstract IPagingList getManagedObjects(ProjectData projData,
			RequestParameters reqParams, java.lang.String sortCriterion, java.lang.Boolean sortAscending)
			throws ApplicationException, ValidationException,
			AuthorizationException, java.rmi.RemoteException;

	public abstract Project importXML(StreamOps streamOps, IImportXMLControl importControl)
			throws ApplicationException, AuthorizationException,
			ValidationException, java.rmi.RemoteException;

	/**
	 * Returns a primitive count of the project's children of the named type rather than an
	 * IPagingList.
	 */
	public abstract int getChildrenCount(ObjectId projId, java.lang.String typeName)
			throws ApplicationException, ValidationException,
			AuthorizationException, java.rmi.RemoteException;

	public abstract IPagingList getRootProjects(java.lang.String sortCriterion,
			java.lang.Boolean sortAscending) throws ApplicationException,
			ValidationException, java.rmi.RemoteException;

	public abstract ProjectData commitObject(ProjectData projData)
			throws ApplicationException, AuthorizationException,
			ValidationException, java.rmi.RemoteException;

	public abstract IPagingList getManagedObjectsByType(ProjectData projData,
			RequestParameters reqParams, java.lang.String typeName)
			throws ApplicationException, ValidationException,
			AuthorizationException, java.rmi.RemoteException;

	public abstract Project[] findByIds(ObjectId[] projIds)
			throws ApplicationException, java.rmi.RemoteException;

	/**
	 * getSystemProject is a primitive boolean and must always be given, while sortAscending in the
	 * sorted overloads is a boxed Boolean.
	 */
	public abstract IPagingList getRootProjects(boolean getSystemProject)
			throws ApplicationException, ValidationException,
			java.rmi.RemoteException;

	public abstract IPagingList getRootProjects(java.lang.String sortCriterion,
			java.lang.Boolean sortAscending, boolean getSystemProject) throws ApplicationException,
			ValidationException, java.rmi.RemoteException;

	public abstract StreamOps exportXML(Project project, IExportXMLControl exportControl)
			throws ApplicationException, AuthorizationException,
			ValidationException, java.rmi.RemoteException;

	public abstract IPagingList getManagedObjects(ProjectData projData,
			RequestParameters reqParams) throws ApplicationException,
			ValidationException, AuthorizationException, java.rmi.RemoteException;

	public abstract void exportXMLLocal(Project project, java.io.Writer writer,
			IExportXMLControl exportControl) throws ApplicationException,
			AuthorizationException, ValidationException, java.rmi.RemoteException;

	/**
	 * Takes the full ProjectData rather than an ObjectId and returns nothing.
	 */
	public abstract void delete(ProjectData projData) throws ApplicationException,
			AuthorizationException, ValidationException, java.rmi.RemoteException;
}
