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

/**
 * Remote form of the project operations. Each method matches one in ProjectOps_4o8v64_Intf and
 * adds java.rmi.RemoteException, which RMI requires on every method of a Remote interface. Change
 * both interfaces together.
 */
public abstract interface ProjectOps_4o8v64_IProjectOpsRemoteIntf extends
		Remote {
	/**
	 * Parameters have only positional names such as p0 and p1, so callers go by position and type.
	 */
	public abstract Project findProjectByPath(java.lang.String p0)
			throws ApplicationException, java.rmi.RemoteException;

	public abstract IPagingList getSubprojects(ObjectId p0)
			throws ApplicationException, AuthorizationException,
			java.rmi.RemoteException;

	public abstract Project findById(ObjectId p0) throws ApplicationException,
			java.rmi.RemoteException;

	public abstract IPagingList getManagedObjectsByType(ProjectData p0,
			RequestParameters p1, java.lang.String p2, java.lang.String p3,
			java.lang.Boolean p4) throws ApplicationException,
			ValidationException, AuthorizationException, java.rmi.RemoteException;

	public abstract AccessControlList getDefaultACL(ProjectData p0)
			throws ApplicationException, java.rmi.RemoteException;

	/**
	 * getSubprojects, getRootProjects, getManagedObjects and getManagedObjectsByType are
	 * overloaded, and the longer forms take extra String and Boolean arguments. The
	 * java.lang.Boolean parameters can be null. The getRootProjects(boolean) forms take a
	 * primitive instead.
	 */
	public abstract IPagingList getSubprojects(ObjectId p0,
			java.lang.String p1, java.lang.Boolean p2)
			throws ApplicationException, AuthorizationException,
			java.rmi.RemoteException;

	/**
	 * commitObject comes in two forms, with and without an InheritanceLevelType.
	 */
	public abstract ProjectData commitObject(ProjectData p0,
			InheritanceLevelType p1) throws ApplicationException,
			AuthorizationException, ValidationException, java.rmi.RemoteException;

	/**
	 * importXML and exportXML pass data as StreamOps. The Local forms take a java.io.Reader or
	 * Writer instead.
	 */
	public abstract Project importXMLLocal(java.io.Reader p0,
			IImportXMLControl p1) throws ApplicationException,
			AuthorizationException, ValidationException, java.rmi.RemoteException;

	public abstract IPagingList getRootProjects() throws ApplicationException,
			ValidationException, java.rmi.RemoteException;

	public abstract IPagingList getManagedObjects(ProjectData p0,
			RequestParameters p1, java.lang.String p2, java.lang.Boolean p3)
			throws ApplicationException, ValidationException,
			AuthorizationException, java.rmi.RemoteException;

	public abstract Project importXML(StreamOps p0, IImportXMLControl p1)
			throws ApplicationException, AuthorizationException,
			ValidationException, java.rmi.RemoteException;

	public abstract int getChildrenCount(ObjectId p0, java.lang.String p1)
			throws ApplicationException, ValidationException,
			AuthorizationException, java.rmi.RemoteException;

	public abstract IPagingList getRootProjects(java.lang.String p0,
			java.lang.Boolean p1) throws ApplicationException,
			ValidationException, java.rmi.RemoteException;

	public abstract ProjectData commitObject(ProjectData p0)
			throws ApplicationException, AuthorizationException,
			ValidationException, java.rmi.RemoteException;

	public abstract IPagingList getManagedObjectsByType(ProjectData p0,
			RequestParameters p1, java.lang.String p2)
			throws ApplicationException, ValidationException,
			AuthorizationException, java.rmi.RemoteException;

	public abstract Project[] findByIds(ObjectId[] p0)
			throws ApplicationException, java.rmi.RemoteException;

	public abstract IPagingList getRootProjects(boolean p0)
			throws ApplicationException, ValidationException,
			java.rmi.RemoteException;

	public abstract IPagingList getRootProjects(java.lang.String p0,
			java.lang.Boolean p1, boolean p2) throws ApplicationException,
			ValidationException, java.rmi.RemoteException;

	public abstract StreamOps exportXML(Project p0, IExportXMLControl p1)
			throws ApplicationException, AuthorizationException,
			ValidationException, java.rmi.RemoteException;

	public abstract IPagingList getManagedObjects(ProjectData p0,
			RequestParameters p1) throws ApplicationException,
			ValidationException, AuthorizationException, java.rmi.RemoteException;

	public abstract void exportXMLLocal(Project p0, java.io.Writer p1,
			IExportXMLControl p2) throws ApplicationException,
			AuthorizationException, ValidationException, java.rmi.RemoteException;

	public abstract void delete(ProjectData p0) throws ApplicationException,
			AuthorizationException, ValidationException, java.rmi.RemoteException;
}
