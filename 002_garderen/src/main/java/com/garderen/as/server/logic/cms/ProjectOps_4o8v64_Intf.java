/*
 * Declares the project operations as local calls on a WebLogic enterprise bean. It has the same 22
 * methods, order and parameter types as ProjectOps_4o8v64_IProjectOpsRemoteIntf, but no throws
 * clause lists RemoteException. ProjectOps_4o8v64_Impl implements it, and because that final class
 * declares none of these methods itself, each one is supplied through ProjectOpsLogic. Parameters
 * are named by position, from p0 onward.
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

/**
 * Implementers take on WLEnterpriseBean's members as well as the operations below.
 */
public abstract interface ProjectOps_4o8v64_Intf extends
		weblogic.ejb.container.interfaces.WLEnterpriseBean {
	public abstract Project findProjectByPath(java.lang.String p0)
			throws ApplicationException;

	public abstract IPagingList getSubprojects(ObjectId p0)
			throws ApplicationException, AuthorizationException;

	public abstract Project findById(ObjectId p0) throws ApplicationException;

	/**
	 * In the five-argument form p2 is the type name, p3 the sort criterion and p4 the boxed sort
	 * direction, as in the remote interface.
	 */
	public abstract IPagingList getManagedObjectsByType(ProjectData p0,
			RequestParameters p1, java.lang.String p2, java.lang.String p3,
			java.lang.Boolean p4) throws ApplicationException,
			ValidationException, AuthorizationException;

	public abstract AccessControlList getDefaultACL(ProjectData p0)
			throws ApplicationException;

	public abstract IPagingList getSubprojects(ObjectId p0,
			java.lang.String p1, java.lang.Boolean p2)
			throws ApplicationException, AuthorizationException;

	/**
	 * p1 is the inheritance level passed along with the commit; the one-argument overload below
	 * has none.
	 */
	public abstract ProjectData commitObject(ProjectData p0,
			InheritanceLevelType p1) throws ApplicationException,
			AuthorizationException, ValidationException;

	/**
	 * p0 is a character Reader here, whereas importXML takes a StreamOps as p0.
	 */
	public abstract Project importXMLLocal(java.io.Reader p0,
			IImportXMLControl p1) throws ApplicationException,
			AuthorizationException, ValidationException;

	public abstract IPagingList getRootProjects() throws ApplicationException,
			ValidationException;

	public abstract IPagingList getManagedObjects(ProjectData p0,
			RequestParameters p1, java.lang.String p2, java.lang.Boolean p3)
			throws ApplicationException, ValidationException,
			AuthorizationException;

	public abstract Project importXML(StreamOps p0, IImportXMLControl p1)
			throws ApplicationException, AuthorizationException,
			ValidationException;

	/**
	 * p0 is the project id and p1 a type name; the result is a primitive count.
	 */
	public abstract int getChildrenCount(ObjectId p0, java.lang.String p1)
			throws ApplicationException, ValidationException,
			AuthorizationException;

	public abstract IPagingList getRootProjects(java.lang.String p0,
			java.lang.Boolean p1) throws ApplicationException,
			ValidationException;

	public abstract ProjectData commitObject(ProjectData p0)
			throws ApplicationException, AuthorizationException,
			ValidationException;

	public abstract IPagingList getManagedObjectsByType(ProjectData p0,
			RequestParameters p1, java.lang.String p2)
			throws ApplicationException, ValidationException,
			AuthorizationException;

	public abstract Project[] findByIds(ObjectId[] p0)
			throws ApplicationException;

	public abstract IPagingList getRootProjects(boolean p0)
			throws ApplicationException, ValidationException;

	/**
	 * p0 and p1 give the sort criterion and direction, and p2 is the primitive system-project flag
	 * that getRootProjects(boolean) takes alone.
	 */
	public abstract IPagingList getRootProjects(java.lang.String p0,
			java.lang.Boolean p1, boolean p2) throws ApplicationException,
			ValidationException;

	public abstract StreamOps exportXML(Project p0, IExportXMLControl p1)
			throws ApplicationException, AuthorizationException,
			ValidationException;

	public abstract IPagingList getManagedObjects(ProjectData p0,
			RequestParameters p1) throws ApplicationException,
			ValidationException, AuthorizationException;

	/**
	 * p1 is the Writer that receives the XML, so nothing is returned, unlike exportXML, which
	 * returns a StreamOps.
	 */
	public abstract void exportXMLLocal(Project p0, java.io.Writer p1,
			IExportXMLControl p2) throws ApplicationException,
			AuthorizationException, ValidationException;

	public abstract void delete(ProjectData p0) throws ApplicationException,
			AuthorizationException, ValidationException;
}
