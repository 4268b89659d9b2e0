/*
 * Declares the RMI view of the content type operations. Each of its 45 methods matches, by name
 * and parameter types, an operation of ContentTypeOps_xptb9c_Intf, and each repeats that
 * operation's exceptions with RemoteException added. Because the interface extends java.rmi.Remote
 * and RemoteException is checked, every caller must handle transport failures as well as the
 * application, authorization and validation errors. The operations cover lookups by either of two
 * reference kinds, bulk finds that return IPagingList, reference-graph queries, XML import and
 * export, cache flushing, and lifecycle calls such as commit, touch and delete.
 */
package com.garderen.as.server.logic.cm;

import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.TouchRequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.IExportXMLControl;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.StreamOps;
import com.garderen.authz.client.Capability;

import java.io.Reader;
import java.io.Writer;
import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Extending java.rmi.Remote is what allows RMI to expose this interface through a stub. Any method
 * added here must also declare RemoteException, or the RMI runtime will not accept the interface
 * as remote.
 */
public interface ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf extends Remote {
   void projectNameChanged(String oldName, String newName) throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

   void delete(ManagedObject managedObject) throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

   ObjectType findObjectTypeByJavaClassName(String javaClassName) throws ApplicationException, ValidationException, RemoteException;

   /**
    * Six operations come in pairs, with and without a trailing RequestParameters:
    * findByContentManagementIds, findById, findByIds, findByContentManagementId, findAll and
    * findManagedObjectsByQuery. A change to one overload of a pair needs the same change to the
    * other.
    */
   IPagingList findByContentManagementIds(ManagedObjectVCMRef[] vcmRefs) throws ApplicationException, ValidationException, RemoteException;

   ManagedObject findById(ManagedObjectRef ref) throws ApplicationException, ValidationException, RemoteException;

   ManagedObject findByContentManagementId(ManagedObjectVCMRef vcmRef) throws ApplicationException, ValidationException, RemoteException;

   /**
    * hasInstances and findObjectCount declare no ValidationException, unlike the lookups. A bad
    * ObjectTypeRef can therefore reach the caller only as an ApplicationException or a
    * RemoteException.
    */
   boolean hasInstances(ObjectTypeRef typeRef) throws ApplicationException, RemoteException;

   ManagedObject findById(ManagedObjectRef ref, RequestParameters params) throws ApplicationException, ValidationException, RemoteException;

   ObjectTypeRef findObjectTypeRef(ManagedObjectVCMRef vcmRef) throws ApplicationException, ValidationException, RemoteException;

   /**
    * getNewCapabilities and getAllCapabilities declare only RemoteException, so callers face no
    * application-level checked exception from either.
    */
   Capability[] getNewCapabilities() throws RemoteException;

   void expireFromCache(ManagedObjectVCMRef[] vcmRefs) throws ApplicationException, AuthorizationException, RemoteException;

   ContentType[] findAllReferencedTypes(ContentType contentType) throws ApplicationException, ValidationException, RemoteException;

   IPagingList findByIds(ManagedObjectRef[] refs, RequestParameters params) throws ApplicationException, ValidationException, RemoteException;

   ObjectType findByName(String name) throws ApplicationException, ValidationException, RemoteException;

   int findObjectCount(ObjectTypeRef typeRef) throws ApplicationException, RemoteException;

   void touch(ManagedObject managedObject, TouchRequestParameters params) throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

   IPagingList findByIds(ManagedObjectRef[] refs) throws ApplicationException, ValidationException, RemoteException;

   /**
    * importXML has a StreamOps overload that an IImportXMLControl steers, and a String overload
    * with a boolean named commit. importXMLLocal reads from a java.io.Reader instead.
    */
   ManagedObject importXML(ObjectTypeRef typeRef, StreamOps stream, IImportXMLControl control) throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

   void flushAllContentTypes() throws ApplicationException, RemoteException;

   IPagingList findAll() throws ApplicationException, ValidationException, RemoteException;

   /**
    * exportXMLLocal writes into the caller's Writer and returns nothing, whereas exportXML hands
    * back a StreamOps.
    */
   void exportXMLLocal(ManagedObject managedObject, Writer writer, IExportXMLControl control) throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

   String getRecordSourceXML(ManagedObjectRef ref) throws ApplicationException, ValidationException, RemoteException;

   /**
    * Besides RemoteException, both query overloads declare only ApplicationException. A rejected
    * whereClause, orderByClause or args array therefore cannot come back as a ValidationException.
    */
   IPagingList findManagedObjectsByQuery(ObjectTypeRef typeRef, String whereClause, String orderByClause, Object[] args, RequestParameters params) throws ApplicationException, RemoteException;

   void clearCache() throws ApplicationException, RemoteException;

   String toXML(ManagedObject managedObject) throws ApplicationException, RemoteException;

   /**
    * getReferringManagedObjects and getReferredManagedObjects each map one ManagedObjectVCMRef to
    * an array of them, while isReferenced and hasReferences answer with a boolean. All four also
    * declare AuthorizationException.
    */
   ManagedObjectVCMRef[] getReferringManagedObjects(ManagedObjectVCMRef vcmRef) throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

   boolean isReferenced(ManagedObjectVCMRef vcmRef) throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

   IPagingList findManagedObjectsByQuery(ObjectTypeRef typeRef, String whereClause, String orderByClause, Object[] args) throws ApplicationException, RemoteException;

   ManagedObject findByContentManagementId(ManagedObjectVCMRef vcmRef, RequestParameters params) throws ApplicationException, ValidationException, RemoteException;

   ManagedObject loadReferenceData(ManagedObject managedObject) throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

   void flushObjectType(ObjectTypeRef typeRef) throws ApplicationException, RemoteException;

   Capability[] getAllCapabilities() throws RemoteException;

   boolean hasReferences(ManagedObjectVCMRef vcmRef) throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

   /**
    * asManagedObjectRef and asManagedObjectVCMRef convert between the two reference kinds, so a
    * caller holding either kind can reach both the findById and the findByContentManagementId
    * families.
    */
   ManagedObjectRef asManagedObjectRef(ManagedObjectVCMRef vcmRef) throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

   ManagedObjectRef[] filterRefsForCurrentStage(ManagedObjectRef[] refs) throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

   ManagedObjectVCMRef[] getReferredManagedObjects(ManagedObjectVCMRef vcmRef) throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

   StreamOps exportXML(ManagedObject managedObject, IExportXMLControl control) throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

   IPagingList findByContentManagementIds(ManagedObjectVCMRef[] vcmRefs, RequestParameters params) throws ApplicationException, ValidationException, RemoteException;

   String getRecordSourceXML(ObjectTypeData typeData) throws ApplicationException, ValidationException, RemoteException;

   ContentType[] findAllWhoReferToMe(ContentType contentType) throws ApplicationException, ValidationException, RemoteException;

   ManagedObjectVCMRef asManagedObjectVCMRef(ManagedObjectRef ref) throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

   ManagedObject commit(ManagedObject managedObject) throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

   IPagingList findAll(RequestParameters params) throws ApplicationException, ValidationException, RemoteException;

   ManagedObject importXML(ObjectTypeRef typeRef, String xml, boolean commit) throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

   ManagedObject importXMLLocal(ObjectTypeRef typeRef, Reader reader, IImportXMLControl control) throws ApplicationException, AuthorizationException, ValidationException, RemoteException;
}
