/*
 * Declares the remote view of the search operations. Each of its 17 methods has the same name,
 * parameters, return type and checked application exceptions as a method of
 * SearchQueryOps_roodsq_Intf, plus java.rmi.RemoteException, which RMI requires on every method of
 * an interface extending Remote. Callers hold this type rather than the bean, so any call may fail
 * with RemoteException even when the business method itself would succeed. A signature changed
 * here has to be changed the same way in SearchQueryOps_roodsq_Intf to keep the two views in step.
 */
package com.garderen.as.server.logic.search;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.ClientInfo;
import com.garderen.as.client.common.FQAttributeDefinitionData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.SearchQuery;
import com.garderen.as.client.javabean.UnmanagedObject;

import java.rmi.Remote;
import java.util.Hashtable;

/**
 * This remote interface is for SearchQueryOps_roodsq_Intf.
 */
public interface SearchQueryOps_roodsq_ISearchQueryOpsRemoteIntf
   extends Remote
{

   /**
    * delete is the only method here with no result, and like commit it can raise
    * AuthorizationException, which none of the lookup or query methods declare.
    */
   public void delete(UnmanagedObject umObj)
      throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, java.rmi.RemoteException;

   /**
    * commit is the one method that declares all three application exception types:
    * ApplicationException, AuthorizationException and ValidationException.
    */
   public UnmanagedObject commit(UnmanagedObject umObj)
      throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException, java.rmi.RemoteException;

   /**
    * Overloaded on ContentType here and on ObjectType further down; both return a raw Hashtable,
    * so its key and value types are not fixed by this signature.
    */
   public Hashtable getUserSearchableAttributeDefinitionHashtable(ContentType contentType)
      throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, java.rmi.RemoteException;

   /**
    * findById, findByIds and findByQuery take the wanted object type as a raw Class, and each also
    * has an overload that adds RequestParameters as its last argument.
    */
   public UnmanagedObject findById(Class umObjectType, AppObjectId id)
      throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, java.rmi.RemoteException;

   /**
    * The query text and its parameter values travel as separate arguments, the values as an
    * untyped Object array.
    */
   public IPagingList findByQuery(Class umObjectType, java.lang.String query, Object[] queryParams)
      throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, java.rmi.RemoteException;

   public IPagingList findByIds(Class umObjectType, AppObjectId[] ids)
      throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, java.rmi.RemoteException;

   /**
    * Returns an array of FQAttributeDefinitionData; getAllUserAttributeDefinitions has the same
    * shape but takes only an ObjectType, while this method also has a ContentType overload.
    */
   public FQAttributeDefinitionData[] getUserSearchableAttributeDefinitions(ObjectType objectType)
      throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, java.rmi.RemoteException;

   /**
    * Each execute and trackAndExecute form has a variant with RequestParameters and one without.
    */
   public IPagingList execute(SearchQuery query, RequestParameters parms)
      throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, java.rmi.RemoteException;

   public FQAttributeDefinitionData[] getAllUserAttributeDefinitions(ObjectType objectType)
      throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, java.rmi.RemoteException;

   public IPagingList execute(SearchQuery query)
      throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, java.rmi.RemoteException;

   public IPagingList findByIds(Class umObjectType, AppObjectId[] ids, RequestParameters reqParams)
      throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, java.rmi.RemoteException;

   /**
    * trackAndExecute takes the same SearchQuery as execute plus a ClientInfo, in a two-argument
    * form and a form that also adds RequestParameters.
    */
   public IPagingList trackAndExecute(SearchQuery query, ClientInfo info)
      throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, java.rmi.RemoteException;

   public IPagingList trackAndExecute(SearchQuery query, RequestParameters parms, ClientInfo info)
      throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, java.rmi.RemoteException;

   public IPagingList findByQuery(Class umObjectType, java.lang.String query, Object[] queryParams, RequestParameters reqParams)
      throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, java.rmi.RemoteException;

   public Hashtable getUserSearchableAttributeDefinitionHashtable(ObjectType objectType)
      throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, java.rmi.RemoteException;

   public UnmanagedObject findById(Class umObjectType, AppObjectId id, RequestParameters reqParams)
      throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, java.rmi.RemoteException;

   public FQAttributeDefinitionData[] getUserSearchableAttributeDefinitions(ContentType contentType)
      throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, java.rmi.RemoteException;
}
