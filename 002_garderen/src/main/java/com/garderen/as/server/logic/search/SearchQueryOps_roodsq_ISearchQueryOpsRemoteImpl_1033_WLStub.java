/*
 * Gives a client the search-query operations of a remote object by turning each interface call
 * into a call on a shared remote reference. The constructor caches the reference from the supplied
 * StubInfo and then runs a one-time static setup, which builds one RuntimeMethodDescriptor per
 * entry of the remote method array. Each public method packs its arguments into an Object array in
 * parameter order, passes the matching descriptor and Method to invoke, and casts the reply to its
 * return type. Errors, runtime exceptions and the declared checked exceptions pass through
 * unchanged; any other Throwable is wrapped in a RemoteRuntimeException.
 */
package com.garderen.as.server.logic.search;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.ClientInfo;
import com.garderen.as.client.common.FQAttributeDefinitionData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.SearchQuery;
import com.garderen.as.client.javabean.UnmanagedObject;

import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.util.Hashtable;

import weblogic.ejb.spi.BusinessHandle;
import weblogic.ejb.spi.BusinessObject;
import weblogic.rmi.extensions.RemoteRuntimeException;
import weblogic.rmi.extensions.server.RemoteReference;
import weblogic.rmi.extensions.server.RuntimeMethodDescriptor;
import weblogic.rmi.internal.MethodDescriptor;
import weblogic.rmi.internal.Stub;
import weblogic.rmi.internal.StubInfo;
import weblogic.rmi.internal.StubInfoIntf;
import weblogic.rmi.utils.Utilities;

/**
 * Each instance holds only its StubInfo and remote reference, while the descriptors, the method
 * array and the interface class are static and shared by every instance of this class.
 */
public final class SearchQueryOps_roodsq_ISearchQueryOpsRemoteImpl_1033_WLStub extends Stub implements StubInfoIntf, SearchQueryOps_roodsq_ISearchQueryOpsRemoteIntf, BusinessObject {
   /**
    * Like every descriptor field here, this is static: it is set once inside ensureInitialized and
    * read by the instance methods, so it stays null until the first instance has been constructed.
    */
   private static RuntimeMethodDescriptor getUserSearchableAttributeDefinitionsByObjectTypeDescriptor;
   private static RuntimeMethodDescriptor getUserSearchableAttributeDefinitionsByContentTypeDescriptor;
   /**
    * Guard for the one-time setup; it is read and written only inside the synchronized
    * ensureInitialized, so concurrent constructors build the descriptors exactly once.
    */
   private static boolean initialized;
   private static RuntimeMethodDescriptor findByIdsDescriptor;
   private static RuntimeMethodDescriptor findByIdDescriptor;
   private static RuntimeMethodDescriptor executeDescriptor;
   private static RuntimeMethodDescriptor deleteDescriptor;
   private static RuntimeMethodDescriptor commitDescriptor;
   private static RuntimeMethodDescriptor getBusinessObjectHandleDescriptor;
   private static RuntimeMethodDescriptor getAllUserAttributeDefinitionsDescriptor;
   private static RuntimeMethodDescriptor findByQueryDescriptor;
   /**
    * Taken from stubinfo in the constructor and used by every invoke call below; being final, one
    * instance always sends to the same remote reference.
    */
   private final RemoteReference remoteRef;
   private static RuntimeMethodDescriptor getUserSearchableAttributeDefinitionHashtableByObjectTypeDescriptor;
   /**
    * Kept so getStubInfo can hand back the same object that the constructor received.
    */
   private final StubInfo stubinfo;
   private static RuntimeMethodDescriptor executeWithParamsDescriptor;
   private static RuntimeMethodDescriptor trackAndExecuteWithParamsDescriptor;
   private static RuntimeMethodDescriptor trackAndExecuteDescriptor;
   /**
    * Remote method array from Utilities.getRemoteRMIMethods; each public method passes methods[i]
    * together with the descriptor built from the same index i, so the two must be changed in step.
    */
   private static Method[] methods;
   private static RuntimeMethodDescriptor getUserSearchableAttributeDefinitionHashtableByContentTypeDescriptor;
   /**
    * Loaded by classForName while building the first descriptor and reused for the other seventeen
    * through the null check in each ternary.
    */
   private static Class remoteIntfClass;
   private static RuntimeMethodDescriptor findByIdWithParamsDescriptor;
   private static RuntimeMethodDescriptor findByIdsWithParamsDescriptor;
   private static RuntimeMethodDescriptor findByQueryWithParamsDescriptor;

   /**
    * Order matters: the fields are set before ensureInitialized runs, and a null stubInfo fails at
    * getRemoteRef before any static setup is attempted.
    */
   public SearchQueryOps_roodsq_ISearchQueryOpsRemoteImpl_1033_WLStub(StubInfo stubInfo) {
      super(stubInfo);
      this.stubinfo = stubInfo;
      this.remoteRef = this.stubinfo.getRemoteRef();
      // Every construction calls this, but only the first one that finds initialized false does
      // any work; later stubs reuse the static descriptors, which carry the timeouts and object ID
      // read from the StubInfo used that first time.
      ensureInitialized(this.stubinfo);
   }

   /**
    * Returns the very StubInfo passed to the constructor, not a copy, since the field is assigned
    * directly.
    */
   public StubInfo getStubInfo() {
      return this.stubinfo;
   }

   /**
    * Static and synchronized, so the lock is the class object and two threads constructing stubs
    * at once cannot both build the descriptors.
    */
   private static synchronized void ensureInitialized(StubInfo info) {
      if (!initialized) {
         // Built from the interfaces the StubInfo reports; the fixed indices 0 to 17 below need at
         // least eighteen entries, in the order the descriptor names are assigned.
         methods = Utilities.getRemoteRMIMethods(info.getInterfaces());
         // Each descriptor binds one Method, the remote interface class, four fixed flags, the
         // per-method timeout from the StubInfo and the remote object's ID; the ternary loads the
         // interface class by name only while remoteIntfClass is still null.
         getBusinessObjectHandleDescriptor = new MethodDescriptor(methods[0], remoteIntfClass == null ? (remoteIntfClass = classForName("com.garderen.as.server.logic.search.SearchQueryOps_roodsq_ISearchQueryOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, info.getTimeOut(methods[0]), info.getRemoteRef().getObjectID());
         commitDescriptor = new MethodDescriptor(methods[1], remoteIntfClass == null ? (remoteIntfClass = classForName("com.garderen.as.server.logic.search.SearchQueryOps_roodsq_ISearchQueryOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, info.getTimeOut(methods[1]), info.getRemoteRef().getObjectID());
         deleteDescriptor = new MethodDescriptor(methods[2], remoteIntfClass == null ? (remoteIntfClass = classForName("com.garderen.as.server.logic.search.SearchQueryOps_roodsq_ISearchQueryOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, info.getTimeOut(methods[2]), info.getRemoteRef().getObjectID());
         // Overloads get separate descriptors: execute(SearchQuery) uses index 3 and
         // execute(SearchQuery, RequestParameters) uses index 4, matching the methods[3] and
         // methods[4] passed in those calls.
         executeDescriptor = new MethodDescriptor(methods[3], remoteIntfClass == null ? (remoteIntfClass = classForName("com.garderen.as.server.logic.search.SearchQueryOps_roodsq_ISearchQueryOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, info.getTimeOut(methods[3]), info.getRemoteRef().getObjectID());
         executeWithParamsDescriptor = new MethodDescriptor(methods[4], remoteIntfClass == null ? (remoteIntfClass = classForName("com.garderen.as.server.logic.search.SearchQueryOps_roodsq_ISearchQueryOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, info.getTimeOut(methods[4]), info.getRemoteRef().getObjectID());
         findByIdDescriptor = new MethodDescriptor(methods[5], remoteIntfClass == null ? (remoteIntfClass = classForName("com.garderen.as.server.logic.search.SearchQueryOps_roodsq_ISearchQueryOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, info.getTimeOut(methods[5]), info.getRemoteRef().getObjectID());
         findByIdWithParamsDescriptor = new MethodDescriptor(methods[6], remoteIntfClass == null ? (remoteIntfClass = classForName("com.garderen.as.server.logic.search.SearchQueryOps_roodsq_ISearchQueryOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, info.getTimeOut(methods[6]), info.getRemoteRef().getObjectID());
         findByIdsDescriptor = new MethodDescriptor(methods[7], remoteIntfClass == null ? (remoteIntfClass = classForName("com.garderen.as.server.logic.search.SearchQueryOps_roodsq_ISearchQueryOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, info.getTimeOut(methods[7]), info.getRemoteRef().getObjectID());
         findByIdsWithParamsDescriptor = new MethodDescriptor(methods[8], remoteIntfClass == null ? (remoteIntfClass = classForName("com.garderen.as.server.logic.search.SearchQueryOps_roodsq_ISearchQueryOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, info.getTimeOut(methods[8]), info.getRemoteRef().getObjectID());
         findByQueryDescriptor = new MethodDescriptor(methods[9], remoteIntfClass == null ? (remoteIntfClass = classForName("com.garderen.as.server.logic.search.SearchQueryOps_roodsq_ISearchQueryOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, info.getTimeOut(methods[9]), info.getRemoteRef().getObjectID());
         findByQueryWithParamsDescriptor = new MethodDescriptor(methods[10], remoteIntfClass == null ? (remoteIntfClass = classForName("com.garderen.as.server.logic.search.SearchQueryOps_roodsq_ISearchQueryOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, info.getTimeOut(methods[10]), info.getRemoteRef().getObjectID());
         getAllUserAttributeDefinitionsDescriptor = new MethodDescriptor(methods[11], remoteIntfClass == null ? (remoteIntfClass = classForName("com.garderen.as.server.logic.search.SearchQueryOps_roodsq_ISearchQueryOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, info.getTimeOut(methods[11]), info.getRemoteRef().getObjectID());
         // The two Hashtable overloads use indices 12 and 13, the ContentType form first, matching
         // the methods entries their callers pass.
         getUserSearchableAttributeDefinitionHashtableByContentTypeDescriptor = new MethodDescriptor(methods[12], remoteIntfClass == null ? (remoteIntfClass = classForName("com.garderen.as.server.logic.search.SearchQueryOps_roodsq_ISearchQueryOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, info.getTimeOut(methods[12]), info.getRemoteRef().getObjectID());
         getUserSearchableAttributeDefinitionHashtableByObjectTypeDescriptor = new MethodDescriptor(methods[13], remoteIntfClass == null ? (remoteIntfClass = classForName("com.garderen.as.server.logic.search.SearchQueryOps_roodsq_ISearchQueryOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, info.getTimeOut(methods[13]), info.getRemoteRef().getObjectID());
         getUserSearchableAttributeDefinitionsByContentTypeDescriptor = new MethodDescriptor(methods[14], remoteIntfClass == null ? (remoteIntfClass = classForName("com.garderen.as.server.logic.search.SearchQueryOps_roodsq_ISearchQueryOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, info.getTimeOut(methods[14]), info.getRemoteRef().getObjectID());
         getUserSearchableAttributeDefinitionsByObjectTypeDescriptor = new MethodDescriptor(methods[15], remoteIntfClass == null ? (remoteIntfClass = classForName("com.garderen.as.server.logic.search.SearchQueryOps_roodsq_ISearchQueryOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, info.getTimeOut(methods[15]), info.getRemoteRef().getObjectID());
         trackAndExecuteDescriptor = new MethodDescriptor(methods[16], remoteIntfClass == null ? (remoteIntfClass = classForName("com.garderen.as.server.logic.search.SearchQueryOps_roodsq_ISearchQueryOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, info.getTimeOut(methods[16]), info.getRemoteRef().getObjectID());
         trackAndExecuteWithParamsDescriptor = new MethodDescriptor(methods[17], remoteIntfClass == null ? (remoteIntfClass = classForName("com.garderen.as.server.logic.search.SearchQueryOps_roodsq_ISearchQueryOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, info.getTimeOut(methods[17]), info.getRemoteRef().getObjectID());
         // Set only after all eighteen descriptors exist; if classForName throws part way, the
         // flag stays false and the next constructor retries the whole setup from index 0.
         initialized = true;
      }
   }

   /**
    * Turns a missing class into NoClassDefFoundError carrying the original message; because that
    * is an Error, ensureInitialized needs no checked-exception handling and the failure escapes
    * the constructor unwrapped.
    */
   static Class classForName(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }

   /**
    * Sends an empty argument array and casts the reply to BusinessHandle; only RemoteException is
    * declared, so that is the only checked type rethrown as it is.
    */
   public final BusinessHandle _WL_getBusinessObjectHandle() throws RemoteException {
      try {
         Object[] args = new Object[0];
         return (BusinessHandle)this.remoteRef.invoke(null, getBusinessObjectHandleDescriptor, args, methods[0]);
      } catch (Error e) {
         // Errors are rethrown as they are; catching them before Throwable keeps them out of the
         // wrapping at the end.
         throw e;
      } catch (RuntimeException e) {
         // RuntimeExceptions also pass through unwrapped, including a ClassCastException raised by
         // the cast when the reply is not a BusinessHandle.
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Throwable e) {
         // Any other Throwable is a checked type this method does not declare, so it is wrapped
         // with the message "Unexpected Exception" and the original as cause.
         throw new RemoteRuntimeException("Unexpected Exception", e);
      }
   }

   /**
    * Commit is the only method here that declares ApplicationException, AuthorizationException and
    * ValidationException together, so all three reach the caller as thrown; the reply is cast to
    * UnmanagedObject.
    */
   public final UnmanagedObject commit(UnmanagedObject object) throws ApplicationException, AuthorizationException, ValidationException, RemoteException {
      try {
         // The single argument goes as a one-element array, so a null object is sent as a null
         // element rather than being rejected here.
         Object[] args = new Object[]{object};
         return (UnmanagedObject)this.remoteRef.invoke(null, commitDescriptor, args, methods[1]);
      } catch (Error e) {
         throw e;
      } catch (RuntimeException e) {
         throw e;
      } catch (ApplicationException e) {
         throw e;
      } catch (AuthorizationException e) {
         throw e;
      } catch (ValidationException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Throwable e) {
         throw new RemoteRuntimeException("Unexpected Exception", e);
      }
   }

   /**
    * The reply from invoke is discarded because the method is void; ApplicationException,
    * AuthorizationException and RemoteException are rethrown, and any other checked throwable is
    * wrapped.
    */
   public final void delete(UnmanagedObject object) throws ApplicationException, AuthorizationException, RemoteException {
      try {
         Object[] args = new Object[]{object};
         this.remoteRef.invoke(null, deleteDescriptor, args, methods[2]);
      } catch (Error e) {
         throw e;
      } catch (RuntimeException e) {
         throw e;
      } catch (ApplicationException e) {
         throw e;
      } catch (AuthorizationException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Throwable e) {
         throw new RemoteRuntimeException("Unexpected Exception", e);
      }
   }

   /**
    * Single-argument form; the query is sent alone and the reply is cast to IPagingList.
    */
   public final IPagingList execute(SearchQuery query) throws ApplicationException, ValidationException, RemoteException {
      try {
         Object[] args = new Object[]{query};
         return (IPagingList)this.remoteRef.invoke(null, executeDescriptor, args, methods[3]);
      } catch (Error e) {
         throw e;
      } catch (RuntimeException e) {
         throw e;
      } catch (ApplicationException e) {
         throw e;
      } catch (ValidationException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Throwable e) {
         throw new RemoteRuntimeException("Unexpected Exception", e);
      }
   }

   /**
    * Same call as execute(SearchQuery) with RequestParameters as the second array element, sent
    * through its own descriptor at index 4.
    */
   public final IPagingList execute(SearchQuery query, RequestParameters parameters) throws ApplicationException, ValidationException, RemoteException {
      try {
         Object[] args = new Object[]{query, parameters};
         return (IPagingList)this.remoteRef.invoke(null, executeWithParamsDescriptor, args, methods[4]);
      } catch (Error e) {
         throw e;
      } catch (RuntimeException e) {
         throw e;
      } catch (ApplicationException e) {
         throw e;
      } catch (ValidationException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Throwable e) {
         throw new RemoteRuntimeException("Unexpected Exception", e);
      }
   }

   /**
    * Sends the Class object itself as the first argument, followed by the id; findById(X.class,
    * id) builds the array {X.class, id}.
    */
   public final UnmanagedObject findById(Class type, AppObjectId id) throws ApplicationException, ValidationException, RemoteException {
      try {
         Object[] args = new Object[]{type, id};
         return (UnmanagedObject)this.remoteRef.invoke(null, findByIdDescriptor, args, methods[5]);
      } catch (Error e) {
         throw e;
      } catch (RuntimeException e) {
         throw e;
      } catch (ApplicationException e) {
         throw e;
      } catch (ValidationException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Throwable e) {
         throw new RemoteRuntimeException("Unexpected Exception", e);
      }
   }

   /**
    * Same as the two-argument findById with parameters appended as a third element, using index 6.
    */
   public final UnmanagedObject findById(Class type, AppObjectId id, RequestParameters parameters) throws ApplicationException, ValidationException, RemoteException {
      try {
         Object[] args = new Object[]{type, id, parameters};
         return (UnmanagedObject)this.remoteRef.invoke(null, findByIdWithParamsDescriptor, args, methods[6]);
      } catch (Error e) {
         throw e;
      } catch (RuntimeException e) {
         throw e;
      } catch (ApplicationException e) {
         throw e;
      } catch (ValidationException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Throwable e) {
         throw new RemoteRuntimeException("Unexpected Exception", e);
      }
   }

   /**
    * The ids array travels as one element, so the argument array always has length 2 whatever the
    * number of ids; an empty or null ids array is sent on unchanged.
    */
   public final IPagingList findByIds(Class type, AppObjectId[] ids) throws ApplicationException, ValidationException, RemoteException {
      try {
         Object[] args = new Object[]{type, ids};
         return (IPagingList)this.remoteRef.invoke(null, findByIdsDescriptor, args, methods[7]);
      } catch (Error e) {
         throw e;
      } catch (RuntimeException e) {
         throw e;
      } catch (ApplicationException e) {
         throw e;
      } catch (ValidationException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Throwable e) {
         throw new RemoteRuntimeException("Unexpected Exception", e);
      }
   }

   /**
    * Appends parameters after the ids array, giving a three-element argument array and the
    * descriptor at index 8.
    */
   public final IPagingList findByIds(Class type, AppObjectId[] ids, RequestParameters parameters) throws ApplicationException, ValidationException, RemoteException {
      try {
         Object[] args = new Object[]{type, ids, parameters};
         return (IPagingList)this.remoteRef.invoke(null, findByIdsWithParamsDescriptor, args, methods[8]);
      } catch (Error e) {
         throw e;
      } catch (RuntimeException e) {
         throw e;
      } catch (ApplicationException e) {
         throw e;
      } catch (ValidationException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Throwable e) {
         throw new RemoteRuntimeException("Unexpected Exception", e);
      }
   }

   /**
    * queryArgs is nested as the third element, not spread: findByQuery(t, "q", new Object[]{a, b})
    * builds {t, "q", {a, b}}, an array of length 3.
    */
   public final IPagingList findByQuery(Class type, String query, Object[] queryArgs) throws ApplicationException, ValidationException, RemoteException {
      try {
         Object[] args = new Object[]{type, query, queryArgs};
         return (IPagingList)this.remoteRef.invoke(null, findByQueryDescriptor, args, methods[9]);
      } catch (Error e) {
         throw e;
      } catch (RuntimeException e) {
         throw e;
      } catch (ApplicationException e) {
         throw e;
      } catch (ValidationException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Throwable e) {
         throw new RemoteRuntimeException("Unexpected Exception", e);
      }
   }

   /**
    * Like the three-argument findByQuery with parameters as a fourth element, so the argument
    * array has length 4 and uses index 10.
    */
   public final IPagingList findByQuery(Class type, String query, Object[] queryArgs, RequestParameters parameters) throws ApplicationException, ValidationException, RemoteException {
      try {
         Object[] args = new Object[]{type, query, queryArgs, parameters};
         return (IPagingList)this.remoteRef.invoke(null, findByQueryWithParamsDescriptor, args, methods[10]);
      } catch (Error e) {
         throw e;
      } catch (RuntimeException e) {
         throw e;
      } catch (ApplicationException e) {
         throw e;
      } catch (ValidationException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Throwable e) {
         throw new RemoteRuntimeException("Unexpected Exception", e);
      }
   }

   /**
    * The reply is cast to an attribute-definition array; a reply of any other type fails with
    * ClassCastException, which passes through as a RuntimeException.
    */
   public final FQAttributeDefinitionData[] getAllUserAttributeDefinitions(ObjectType type) throws ApplicationException, ValidationException, RemoteException {
      try {
         Object[] args = new Object[]{type};
         return (FQAttributeDefinitionData[])this.remoteRef.invoke(null, getAllUserAttributeDefinitionsDescriptor, args, methods[11]);
      } catch (Error e) {
         throw e;
      } catch (RuntimeException e) {
         throw e;
      } catch (ApplicationException e) {
         throw e;
      } catch (ValidationException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Throwable e) {
         throw new RemoteRuntimeException("Unexpected Exception", e);
      }
   }

   /**
    * Java picks this overload from the static type of the argument, so a ContentType goes to index
    * 12 and an ObjectType to index 13; the reply is a raw Hashtable.
    */
   public final Hashtable getUserSearchableAttributeDefinitionHashtable(ContentType type) throws ApplicationException, ValidationException, RemoteException {
      try {
         Object[] args = new Object[]{type};
         return (Hashtable)this.remoteRef.invoke(null, getUserSearchableAttributeDefinitionHashtableByContentTypeDescriptor, args, methods[12]);
      } catch (Error e) {
         throw e;
      } catch (RuntimeException e) {
         throw e;
      } catch (ApplicationException e) {
         throw e;
      } catch (ValidationException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Throwable e) {
         throw new RemoteRuntimeException("Unexpected Exception", e);
      }
   }

   /**
    * ObjectType form of the Hashtable lookup, using index 13 and the same exception handling as
    * every other method here.
    */
   public final Hashtable getUserSearchableAttributeDefinitionHashtable(ObjectType type) throws ApplicationException, ValidationException, RemoteException {
      try {
         Object[] args = new Object[]{type};
         return (Hashtable)this.remoteRef.invoke(null, getUserSearchableAttributeDefinitionHashtableByObjectTypeDescriptor, args, methods[13]);
      } catch (Error e) {
         throw e;
      } catch (RuntimeException e) {
         throw e;
      } catch (ApplicationException e) {
         throw e;
      } catch (ValidationException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Throwable e) {
         throw new RemoteRuntimeException("Unexpected Exception", e);
      }
   }

   /**
    * ContentType form of the array lookup at index 14, returning the same element type as
    * getAllUserAttributeDefinitions.
    */
   public final FQAttributeDefinitionData[] getUserSearchableAttributeDefinitions(ContentType type) throws ApplicationException, ValidationException, RemoteException {
      try {
         Object[] args = new Object[]{type};
         return (FQAttributeDefinitionData[])this.remoteRef.invoke(null, getUserSearchableAttributeDefinitionsByContentTypeDescriptor, args, methods[14]);
      } catch (Error e) {
         throw e;
      } catch (RuntimeException e) {
         throw e;
      } catch (ApplicationException e) {
         throw e;
      } catch (ValidationException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Throwable e) {
         throw new RemoteRuntimeException("Unexpected Exception", e);
      }
   }

   /**
    * ObjectType form of the array lookup at index 15; its cast, like the others, fails as a
    * passed-through ClassCastException on an unexpected reply.
    */
   public final FQAttributeDefinitionData[] getUserSearchableAttributeDefinitions(ObjectType type) throws ApplicationException, ValidationException, RemoteException {
      try {
         Object[] args = new Object[]{type};
         return (FQAttributeDefinitionData[])this.remoteRef.invoke(null, getUserSearchableAttributeDefinitionsByObjectTypeDescriptor, args, methods[15]);
      } catch (Error e) {
         throw e;
      } catch (RuntimeException e) {
         throw e;
      } catch (ApplicationException e) {
         throw e;
      } catch (ValidationException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Throwable e) {
         throw new RemoteRuntimeException("Unexpected Exception", e);
      }
   }

   /**
    * Sends the ClientInfo after the query as a two-element array {query, info} and returns the
    * reply as an IPagingList.
    */
   public final IPagingList trackAndExecute(SearchQuery query, ClientInfo info) throws ApplicationException, ValidationException, RemoteException {
      try {
         Object[] args = new Object[]{query, info};
         return (IPagingList)this.remoteRef.invoke(null, trackAndExecuteDescriptor, args, methods[16]);
      } catch (Error e) {
         throw e;
      } catch (RuntimeException e) {
         throw e;
      } catch (ApplicationException e) {
         throw e;
      } catch (ValidationException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Throwable e) {
         throw new RemoteRuntimeException("Unexpected Exception", e);
      }
   }

   /**
    * Arguments go in signature order {query, parameters, info}, so info is last in both
    * trackAndExecute forms; this one uses index 17, the last entry built in ensureInitialized.
    */
   public final IPagingList trackAndExecute(SearchQuery query, RequestParameters parameters, ClientInfo info) throws ApplicationException, ValidationException, RemoteException {
      try {
         Object[] args = new Object[]{query, parameters, info};
         return (IPagingList)this.remoteRef.invoke(null, trackAndExecuteWithParamsDescriptor, args, methods[17]);
      } catch (Error e) {
         throw e;
      } catch (RuntimeException e) {
         throw e;
      } catch (ApplicationException e) {
         throw e;
      } catch (ValidationException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Throwable e) {
         throw new RemoteRuntimeException("Unexpected Exception", e);
      }
   }
}
