/*
 * Declares the in-process business view of the operations that
 * ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf exposes over RMI. It has the same 45 signatures
 * without RemoteException, listed in alphabetical order. Because it extends WLEnterpriseBean,
 * ContentTypeOps_xptb9c_Impl must satisfy both contracts. It takes the business methods from
 * ContentTypeOpsLogic and supplies the container accessors itself. Since the two interfaces list
 * the same operations, a signature changed here needs the matching change in the remote one.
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

import weblogic.ejb.container.interfaces.WLEnterpriseBean;

/**
 * Extending WLEnterpriseBean means any class implementing this interface must also implement every
 * method WLEnterpriseBean declares, not just the business operations below.
 */
public interface ContentTypeOps_xptb9c_Intf extends WLEnterpriseBean {
   ManagedObjectRef asManagedObjectRef(ManagedObjectVCMRef vcmRef) throws ApplicationException, AuthorizationException, ValidationException;

   ManagedObjectVCMRef asManagedObjectVCMRef(ManagedObjectRef ref) throws ApplicationException, AuthorizationException, ValidationException;

   /**
    * clearCache, flushAllContentTypes and flushObjectType declare only ApplicationException,
    * whereas expireFromCache takes specific VCM refs and also declares AuthorizationException.
    */
   void clearCache() throws ApplicationException;

   /**
    * commit returns a ManagedObject rather than void. Nothing in the signature says the argument
    * is updated in place, so callers that keep working with the object should use the returned
    * instance.
    */
   ManagedObject commit(ManagedObject managedObject) throws ApplicationException, AuthorizationException, ValidationException;

   void delete(ManagedObject managedObject) throws ApplicationException, AuthorizationException, ValidationException;

   void expireFromCache(ManagedObjectVCMRef[] vcmRefs) throws ApplicationException, AuthorizationException;

   StreamOps exportXML(ManagedObject managedObject, IExportXMLControl control) throws ApplicationException, AuthorizationException, ValidationException;

   /**
    * The Local variants of import and export take a java.io Reader or Writer directly, whereas
    * exportXML and the first importXML overload exchange data through StreamOps.
    */
   void exportXMLLocal(ManagedObject managedObject, Writer writer, IExportXMLControl control) throws ApplicationException, AuthorizationException, ValidationException;

   ManagedObjectRef[] filterRefsForCurrentStage(ManagedObjectRef[] refs) throws ApplicationException, AuthorizationException, ValidationException;

   IPagingList findAll() throws ApplicationException, ValidationException;

   IPagingList findAll(RequestParameters params) throws ApplicationException, ValidationException;

   ContentType[] findAllReferencedTypes(ContentType contentType) throws ApplicationException, ValidationException;

   ContentType[] findAllWhoReferToMe(ContentType contentType) throws ApplicationException, ValidationException;

   ManagedObject findByContentManagementId(ManagedObjectVCMRef vcmRef) throws ApplicationException, ValidationException;

   ManagedObject findByContentManagementId(ManagedObjectVCMRef vcmRef, RequestParameters params) throws ApplicationException, ValidationException;

   IPagingList findByContentManagementIds(ManagedObjectVCMRef[] vcmRefs) throws ApplicationException, ValidationException;

   IPagingList findByContentManagementIds(ManagedObjectVCMRef[] vcmRefs, RequestParameters params) throws ApplicationException, ValidationException;

   ManagedObject findById(ManagedObjectRef ref) throws ApplicationException, ValidationException;

   ManagedObject findById(ManagedObjectRef ref, RequestParameters params) throws ApplicationException, ValidationException;

   IPagingList findByIds(ManagedObjectRef[] refs) throws ApplicationException, ValidationException;

   IPagingList findByIds(ManagedObjectRef[] refs, RequestParameters params) throws ApplicationException, ValidationException;

   ObjectType findByName(String name) throws ApplicationException, ValidationException;

   /**
    * Both query overloads take the where and order-by text as plain strings, with a separate
    * Object[] of arguments. They declare neither ValidationException nor AuthorizationException.
    */
   IPagingList findManagedObjectsByQuery(ObjectTypeRef typeRef, String whereClause, String orderByClause, Object[] args) throws ApplicationException;

   IPagingList findManagedObjectsByQuery(ObjectTypeRef typeRef, String whereClause, String orderByClause, Object[] args, RequestParameters params) throws ApplicationException;

   /**
    * findObjectCount returns an int while hasInstances returns only a boolean for the same
    * ObjectTypeRef. Both declare ApplicationException alone.
    */
   int findObjectCount(ObjectTypeRef typeRef) throws ApplicationException;

   ObjectType findObjectTypeByJavaClassName(String javaClassName) throws ApplicationException, ValidationException;

   ObjectTypeRef findObjectTypeRef(ManagedObjectVCMRef vcmRef) throws ApplicationException, ValidationException;

   void flushAllContentTypes() throws ApplicationException;

   void flushObjectType(ObjectTypeRef typeRef) throws ApplicationException;

   /**
    * Neither capability method has a throws clause, so any failure inside it can only be an
    * unchecked exception.
    */
   Capability[] getAllCapabilities();

   Capability[] getNewCapabilities();

   String getRecordSourceXML(ObjectTypeData typeData) throws ApplicationException, ValidationException;

   String getRecordSourceXML(ManagedObjectRef ref) throws ApplicationException, ValidationException;

   ManagedObjectVCMRef[] getReferredManagedObjects(ManagedObjectVCMRef vcmRef) throws ApplicationException, AuthorizationException, ValidationException;

   ManagedObjectVCMRef[] getReferringManagedObjects(ManagedObjectVCMRef vcmRef) throws ApplicationException, AuthorizationException, ValidationException;

   boolean hasInstances(ObjectTypeRef typeRef) throws ApplicationException;

   boolean hasReferences(ManagedObjectVCMRef vcmRef) throws ApplicationException, AuthorizationException, ValidationException;

   ManagedObject importXML(ObjectTypeRef typeRef, StreamOps stream, IImportXMLControl control) throws ApplicationException, AuthorizationException, ValidationException;

   /**
    * The boolean is named flag here and commit in the remote interface. Java matches methods by
    * parameter types only, so both names refer to the same operation.
    */
   ManagedObject importXML(ObjectTypeRef typeRef, String xml, boolean flag) throws ApplicationException, AuthorizationException, ValidationException;

   ManagedObject importXMLLocal(ObjectTypeRef typeRef, Reader reader, IImportXMLControl control) throws ApplicationException, AuthorizationException, ValidationException;

   boolean isReferenced(ManagedObjectVCMRef vcmRef) throws ApplicationException, AuthorizationException, ValidationException;

   ManagedObject loadReferenceData(ManagedObject managedObject) throws ApplicationException, AuthorizationException, ValidationException;

   void projectNameChanged(String oldName, String newName) throws ApplicationException, AuthorizationException, ValidationException;

   /**
    * toXML returns a String and declares only ApplicationException, whereas exportXML produces a
    * StreamOps and also declares AuthorizationException and ValidationException.
    */
   String toXML(ManagedObject managedObject) throws ApplicationException;

   /**
    * touch takes TouchRequestParameters, a separate type from the RequestParameters the find
    * overloads accept.
    */
   void touch(ManagedObject managedObject, TouchRequestParameters params) throws ApplicationException, AuthorizationException, ValidationException;
}
