package com.garderen.as.server.logic.cm;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.TouchRequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IExportXMLControl;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.client.javabean.StreamOps;

import java.rmi.Remote;

/**
 * RMI interface of the StaticFileOps bean.
 */

public interface StaticFileOps_pu9ayq_IStaticFileOpsRemoteIntf extends Remote {

	/**
	 * Exports the managed object to an XML representation.
	 */
	public StreamOps exportXML(com.garderen.as.client.javabean.ManagedObject managedObject,
			IExportXMLControl exportXMLControl)
			throws ApplicationException, AuthorizationException,
			ValidationException, java.rmi.RemoteException;

	/**
	 * Deletes the managed object.
	 */
	public void delete(com.garderen.as.client.javabean.ManagedObject managedObject)
			throws ApplicationException, AuthorizationException,
			ValidationException, java.rmi.RemoteException;

	/**
	 * Imports a managed object from the XML provided by the stream.
	 */
	public com.garderen.as.client.javabean.ManagedObject importXML(ObjectTypeRef objectTypeRef,
			StreamOps xmlStreamOps, IImportXMLControl importXMLControl)
			throws ApplicationException, AuthorizationException,
			ValidationException, java.rmi.RemoteException;

	/**
	 * Filters the passed managed object references for the current stage.
	 */
	public com.garderen.as.client.common.ref.ManagedObjectRef[] filterRefsForCurrentStage(
			com.garderen.as.client.common.ref.ManagedObjectRef[] refs)
			throws ApplicationException, AuthorizationException,
			ValidationException, java.rmi.RemoteException;

	/**
	 * Finds the managed object with the specified content management id.
	 */
	public com.garderen.as.client.javabean.ManagedObject findByContentManagementId(
			com.garderen.as.client.common.ref.ManagedObjectVCMRef vcmRef)
			throws ApplicationException, ValidationException,
			java.rmi.RemoteException;

	/**
	 * Imports a managed object from the XML read from the reader.
	 */
	public com.garderen.as.client.javabean.ManagedObject importXMLLocal(ObjectTypeRef objectTypeRef,
			java.io.Reader xml, IImportXMLControl importXMLControl)
			throws ApplicationException, AuthorizationException,
			ValidationException, java.rmi.RemoteException;

	/**
	 * Finds the managed objects with specified content management Ids.
	 */
	public com.garderen.as.client.javabean.IPagingList findByContentManagementIds(
			com.garderen.as.client.common.ref.ManagedObjectVCMRef[] vcmRefs,
			RequestParameters requestParams)
			throws ApplicationException, ValidationException,
			java.rmi.RemoteException;

	/**
	 * This overload takes a body stream and returns StaticFile, where the body-less form returns
	 * ManagedObject. Reader and InputStream do not implement Serializable, so these arguments
	 * cannot be copied by an ordinary RMI call. Like every method of a java.rmi.Remote interface,
	 * it declares RemoteException.
	 */
	public StaticFile importXMLLocal(ObjectTypeRef objectTypeRef, java.io.Reader xml,
			java.io.InputStream body, IImportXMLControl importXMLControl)
			throws ApplicationException, AuthorizationException,
			ValidationException, java.rmi.RemoteException;

	/**
	 * Finds the managed objects with specified refs.
	 */
	public com.garderen.as.client.javabean.IPagingList findByIds(com.garderen.as.client.common.ref.ManagedObjectRef[] refs)
			throws ApplicationException, ValidationException,
			java.rmi.RemoteException;

	/**
	 * Takes a VCM reference and returns a ManagedObjectRef. asManagedObjectVCMRef, declared below,
	 * maps the other way.
	 */
	public com.garderen.as.client.common.ref.ManagedObjectRef asManagedObjectRef(
			com.garderen.as.client.common.ref.ManagedObjectVCMRef vcmRef)
			throws ApplicationException, AuthorizationException,
			ValidationException, java.rmi.RemoteException;

	/**
	 * Loads the reference data of the managed object.
	 */
	public ManagedObject loadReferenceData(ManagedObject managedObject)
			throws ApplicationException, AuthorizationException,
			ValidationException, java.rmi.RemoteException;

	/**
	 * Commits the managed object to the Database
	 */
	public com.garderen.as.client.javabean.ManagedObject commit(com.garderen.as.client.javabean.ManagedObject managedObject)
			throws ApplicationException, AuthorizationException,
			ValidationException, java.rmi.RemoteException;

	/**
	 * Retrieves the managed objects referred by the passed in managed object
	 * reference.
	 */
	public com.garderen.as.client.common.ref.ManagedObjectVCMRef[] getReferredManagedObjects(
			com.garderen.as.client.common.ref.ManagedObjectVCMRef vcmRef)
			throws ApplicationException, AuthorizationException,
			ValidationException, java.rmi.RemoteException;

	/**
	 * Touches the passed managed object.
	 */
	public void touch(com.garderen.as.client.javabean.ManagedObject managedObject,
			TouchRequestParameters touchRequestParams)
			throws ApplicationException, AuthorizationException,
			ValidationException, java.rmi.RemoteException;

	/**
	 * Finds the managed objects matching the passed query expression.
	 *  
	 */
	public com.garderen.as.client.javabean.IPagingList findManagedObjectsByQuery(
			ObjectTypeRef objectTypeRef, java.lang.String whereClause,
			java.lang.String orderByClause, java.lang.Object[] queryParams,
			RequestParameters requestParams) throws ApplicationException,
			java.rmi.RemoteException;

	/**
	 * Detects whether the passed managed object is referenced by some other
	 * managed object.
	 * 
	 */
	public boolean isReferenced(com.garderen.as.client.common.ref.ManagedObjectVCMRef vcmRef)
			throws ApplicationException, AuthorizationException,
			ValidationException, java.rmi.RemoteException;

	/**
	 * Finds managed objects by placement path.
	 */
	public com.garderen.as.client.javabean.IPagingList findByPlacementPath(
			java.lang.String[] placementPath, RequestParameters requestParams)
			throws ApplicationException, java.rmi.RemoteException;

	/**
	 * Exposes all the Capabilities supported by the concrete instance of
	 * ManagedObjectOps.
	 *  
	 */
	public com.garderen.authz.client.Capability[] getAllCapabilities()
			throws java.rmi.RemoteException;

	/**
	 * Expires the passed managed objects from the cache.
	 */
	public void expireFromCache(
			com.garderen.as.client.common.ref.ManagedObjectVCMRef[] vcmRefs)
			throws ApplicationException, AuthorizationException,
			java.rmi.RemoteException;

	/**
	 * Imports a static file from the XML stream and the body stream.
	 */
	public StaticFile importXML(ObjectTypeRef objectTypeRef,
			StreamOps xmlStreamOps, StreamOps bodyStreamOps, IImportXMLControl importXMLControl)
			throws ApplicationException, AuthorizationException,
			ValidationException, java.rmi.RemoteException;

	/**
	 * Imports a managed object from the XML string.
	 */
	public com.garderen.as.client.javabean.ManagedObject importXML(ObjectTypeRef objectTypeRef,
			java.lang.String xml, boolean importBody)
			throws ApplicationException, AuthorizationException,
			ValidationException, java.rmi.RemoteException;

	/**
	 * Exports the managed object as XML to the writer.
	 */
	public void exportXMLLocal(com.garderen.as.client.javabean.ManagedObject managedObject, java.io.Writer writer,
			IExportXMLControl exportXMLControl)
			throws ApplicationException, AuthorizationException,
			ValidationException, java.rmi.RemoteException;

	/**
	 * Finds the managed object with specified content management id.
	 *  
	 */
	public ManagedObject findByContentManagementId(ManagedObjectVCMRef vcmRef,
			RequestParameters requestParameters) throws ApplicationException,
			ValidationException, java.rmi.RemoteException;

	/**
	 * Diagnoses whether the passed managed object has any references.
	 */
	public boolean hasReferences(com.garderen.as.client.common.ref.ManagedObjectVCMRef vcmRef)
			throws ApplicationException, AuthorizationException,
			ValidationException, java.rmi.RemoteException;

	/**
	 * Renders the managed object as an XML string.
	 */
	public java.lang.String toXML(com.garderen.as.client.javabean.ManagedObject managedObject)
			throws ApplicationException, java.rmi.RemoteException;

	/**
	 * Finds the managed objects matching the passed in query expression.
	 *  
	 */
	public com.garderen.as.client.javabean.IPagingList findManagedObjectsByQuery(
			ObjectTypeRef objectTypeRef, java.lang.String whereClause,
			java.lang.String orderByClause, java.lang.Object[] queryParams)
			throws ApplicationException, java.rmi.RemoteException;

	/**
	 * Renders the vcm reference of the managed object with the passed in
	 * managed object reference.
	 */
	public com.garderen.as.client.common.ref.ManagedObjectVCMRef asManagedObjectVCMRef(
			com.garderen.as.client.common.ref.ManagedObjectRef ref)
			throws ApplicationException, AuthorizationException,
			ValidationException, java.rmi.RemoteException;

	/**
	 * Finds the managed objects with specified refs.
	 */
	public com.garderen.as.client.javabean.IPagingList findByIds(com.garderen.as.client.common.ref.ManagedObjectRef[] refs,
			RequestParameters requestParams) throws ApplicationException,
			ValidationException, java.rmi.RemoteException;

	/**
	 * Finds the managed objects with specified content management Ids.
	 */
	public IPagingList findByContentManagementIds(
			ManagedObjectVCMRef[] vcmRefs) throws ApplicationException,
			ValidationException, java.rmi.RemoteException;

	/**
	 * Exposes the new capabilities of the concrete instance of
	 * ManagedObjectOps.
	 */
	public com.garderen.authz.client.Capability[] getNewCapabilities()
			throws java.rmi.RemoteException;

	/**
	 * Renders the vcm references of those managed objects who point to the
	 * passed in managed object.
	 */
	public com.garderen.as.client.common.ref.ManagedObjectVCMRef[] getReferringManagedObjects(
			com.garderen.as.client.common.ref.ManagedObjectVCMRef vcmRef)
			throws ApplicationException, AuthorizationException,
			ValidationException, java.rmi.RemoteException;

	/**
	 * Finds the managed object by refs
	 *  
	 */
	public com.garderen.as.client.javabean.ManagedObject findById(
			com.garderen.as.client.common.ref.ManagedObjectRef ref,
			RequestParameters requestParams) throws ApplicationException,
			ValidationException, java.rmi.RemoteException;

	/**
	 * Overload of findById without RequestParameters. Like the other finders here, it declares no
	 * AuthorizationException.
	 */
	public com.garderen.as.client.javabean.ManagedObject findById(
			com.garderen.as.client.common.ref.ManagedObjectRef ref)
			throws ApplicationException, ValidationException,
			java.rmi.RemoteException;

}
