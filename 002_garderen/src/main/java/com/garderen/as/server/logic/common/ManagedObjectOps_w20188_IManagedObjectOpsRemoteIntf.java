/*
 * Declares an RMI remote interface over managed-object operations. Extending java.rmi.Remote
 * obliges each method to declare RemoteException, which reports transport failures separately from
 * the application exceptions. The methods cover single and batch lookups, XML import and export,
 * reference queries, lifecycle calls such as commit, delete and touch, and capability queries.
 * Several operations come in two overloads that differ only by a trailing RequestParameters
 * argument.
 */
package com.garderen.as.server.logic.common;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.TouchRequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.StreamOps;
import com.garderen.authz.client.Capability;

import java.io.Reader;
import java.io.Writer;
import java.rmi.Remote;
import java.rmi.RemoteException;

public  interface ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf extends Remote {
   /**
    * This method returns the exported XML as a StreamOps value, while exportXMLLocal writes into a
    * caller-supplied Writer and returns nothing; both take an IExportXMLControl.
    */
   public  StreamOps exportXML(com.garderen.as.client.javabean.ManagedObject managedObject, com.garderen.as.client.javabean.IExportXMLControl control) throws ApplicationException, AuthorizationException, ValidationException, RemoteException;
   public  void delete(com.garderen.as.client.javabean.ManagedObject managedObject) throws ApplicationException, AuthorizationException, ValidationException, RemoteException;
   /**
    * There are three import paths. This one reads from a StreamOps, importXMLLocal reads from a
    * Reader, and the overload taking a String and a boolean receives the whole document in memory
    * with a flag in place of a control object. All three return the resulting ManagedObject.
    */
   public  com.garderen.as.client.javabean.ManagedObject importXML(com.garderen.as.client.common.ref.ObjectTypeRef objectType, StreamOps stream, com.garderen.as.client.javabean.IImportXMLControl control) throws ApplicationException, AuthorizationException, ValidationException, RemoteException;
   public  ManagedObjectRef[] filterRefsForCurrentStage(ManagedObjectRef[] refs) throws ApplicationException, AuthorizationException, ValidationException, RemoteException;
   /**
    * The lookup methods declare ApplicationException and ValidationException but not
    * AuthorizationException, so no implementation can raise that checked exception from them. The
    * query methods and toXML declare only ApplicationException.
    */
   public  com.garderen.as.client.javabean.ManagedObject findByContentManagementId(ManagedObjectVCMRef vcmRef) throws ApplicationException, ValidationException, RemoteException;
   /**
    * java.io.Reader does not implement Serializable. A call carrying one therefore works only
    * where arguments are passed by reference rather than marshalled, as the CallByReference
    * annotation on ManagedObjectOpsBean allows within one server.
    */
   public  com.garderen.as.client.javabean.ManagedObject importXMLLocal(com.garderen.as.client.common.ref.ObjectTypeRef objectType, Reader reader, com.garderen.as.client.javabean.IImportXMLControl control) throws ApplicationException, AuthorizationException, ValidationException, RemoteException;
   /**
    * Batch lookups return an IPagingList rather than an array. Each comes in one overload with
    * RequestParameters and one without.
    */
   public  IPagingList findByContentManagementIds(ManagedObjectVCMRef[] vcmRefs, RequestParameters requestParameters) throws ApplicationException, ValidationException, RemoteException;
   public  IPagingList findByIds(ManagedObjectRef[] refs) throws ApplicationException, ValidationException, RemoteException;
   /**
    * asManagedObjectRef and asManagedObjectVCMRef convert between the two reference types in
    * opposite directions. Unlike the finders, both declare AuthorizationException.
    */
   public  ManagedObjectRef asManagedObjectRef(ManagedObjectVCMRef vcmRef) throws ApplicationException, AuthorizationException, ValidationException, RemoteException;
   public  com.garderen.as.client.javabean.ManagedObject loadReferenceData(com.garderen.as.client.javabean.ManagedObject managedObject) throws ApplicationException, AuthorizationException, ValidationException, RemoteException;
   public  com.garderen.as.client.javabean.ManagedObject commit(com.garderen.as.client.javabean.ManagedObject managedObject) throws ApplicationException, AuthorizationException, ValidationException, RemoteException;
   /**
    * The reference queries work only on ManagedObjectVCMRef values. The two array methods return
    * refs rather than loaded objects, and isReferenced and hasReferences answer only yes or no.
    */
   public  ManagedObjectVCMRef[] getReferredManagedObjects(ManagedObjectVCMRef vcmRef) throws ApplicationException, AuthorizationException, ValidationException, RemoteException;
   public  void touch(com.garderen.as.client.javabean.ManagedObject managedObject, TouchRequestParameters touchParameters) throws ApplicationException, AuthorizationException, ValidationException, RemoteException;
   /**
    * The where and order-by parts arrive as separate strings, with their values passed apart in
    * queryParameters. A second overload omits RequestParameters.
    */
   public  IPagingList findManagedObjectsByQuery(com.garderen.as.client.common.ref.ObjectTypeRef objectType, String whereClause, String orderByClause, Object[] queryParameters, RequestParameters requestParameters) throws ApplicationException, RemoteException;
   public  boolean isReferenced(ManagedObjectVCMRef vcmRef) throws ApplicationException, AuthorizationException, ValidationException, RemoteException;
   /**
    * The two capability getters declare only RemoteException, so apart from transport failures
    * they cannot fail with a checked exception.
    */
   public  Capability[] getAllCapabilities() throws RemoteException;
   public  void expireFromCache(ManagedObjectVCMRef[] vcmRefs) throws ApplicationException, AuthorizationException, RemoteException;
   public  com.garderen.as.client.javabean.ManagedObject findById(ManagedObjectRef ref, RequestParameters requestParameters) throws ApplicationException, ValidationException, RemoteException;
   public  com.garderen.as.client.javabean.ManagedObject findById(ManagedObjectRef ref) throws ApplicationException, ValidationException, RemoteException;
   public  com.garderen.as.client.javabean.ManagedObject importXML(com.garderen.as.client.common.ref.ObjectTypeRef objectType, String xml, boolean importOption) throws ApplicationException, AuthorizationException, ValidationException, RemoteException;
   public  void exportXMLLocal(com.garderen.as.client.javabean.ManagedObject managedObject, Writer writer, com.garderen.as.client.javabean.IExportXMLControl control) throws ApplicationException, AuthorizationException, ValidationException, RemoteException;
   public  com.garderen.as.client.javabean.ManagedObject findByContentManagementId(ManagedObjectVCMRef vcmRef, RequestParameters requestParameters) throws ApplicationException, ValidationException, RemoteException;
   public  boolean hasReferences(ManagedObjectVCMRef vcmRef) throws ApplicationException, AuthorizationException, ValidationException, RemoteException;
   /**
    * The whole document comes back as one String, unlike the StreamOps and Writer based exports.
    */
   public  String toXML(com.garderen.as.client.javabean.ManagedObject managedObject) throws ApplicationException, RemoteException;
   public  IPagingList findManagedObjectsByQuery(com.garderen.as.client.common.ref.ObjectTypeRef objectType, String whereClause, String orderByClause, Object[] queryParameters) throws ApplicationException, RemoteException;
   public  IPagingList findByIds(ManagedObjectRef[] refs, RequestParameters requestParameters) throws ApplicationException, ValidationException, RemoteException;
   public  ManagedObjectVCMRef asManagedObjectVCMRef(ManagedObjectRef ref) throws ApplicationException, AuthorizationException, ValidationException, RemoteException;
   public  IPagingList findByContentManagementIds(ManagedObjectVCMRef[] vcmRefs) throws ApplicationException, ValidationException, RemoteException;
   public  Capability[] getNewCapabilities() throws RemoteException;
   public  ManagedObjectVCMRef[] getReferringManagedObjects(ManagedObjectVCMRef vcmRef) throws ApplicationException, AuthorizationException, ValidationException, RemoteException;
}
