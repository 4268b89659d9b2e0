/*
 * Declares the business methods of the search bean, one for each operation of the remote
 * interface, with the same parameters and checked exceptions but without RemoteException. Because
 * it extends WLEnterpriseBean, a class implementing it, such as SearchQueryOps_roodsq_Impl, has to
 * provide both these business methods and the WLEnterpriseBean accessors for its per-instance
 * state. Parameters are named p0, p1 and so on, so their role is read from their types and
 * position.
 */
package com.garderen.as.server.logic.search;

import com.garderen.as.client.common.ClientInfo;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.SearchQuery;

import java.util.Hashtable;

/**
 * This interface provides access to business logic methods provided in
 * a derived Logic class.  All business logic methods defined in an
 * Impl class instance are implementations of methods defined in this interface.
 */
public interface SearchQueryOps_roodsq_Intf
   extends weblogic.ejb.container.interfaces.WLEnterpriseBean
{

   // Logic class methods

   public com.garderen.as.client.javabean.UnmanagedObject commit(com.garderen.as.client.javabean.UnmanagedObject p0)
      throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException;

   /**
    * delete declares no ValidationException, unlike commit, so among checked exceptions it can
    * only fail with ApplicationException or AuthorizationException.
    */
   public void delete(com.garderen.as.client.javabean.UnmanagedObject p0)
      throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException;

   /**
    * RequestParameters carries the begin and end index of a page; SearchResultPagingList sets both
    * on its own copy before each query it runs, for example 0 and 0 when only the total size is
    * wanted.
    */
   public com.garderen.as.client.javabean.IPagingList execute(SearchQuery p0)
      throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException;

   public com.garderen.as.client.javabean.IPagingList execute(SearchQuery p0, RequestParameters p1)
      throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException;

   /**
    * findById yields one UnmanagedObject, while findByIds and findByQuery yield an IPagingList
    * like execute does.
    */
   public com.garderen.as.client.javabean.UnmanagedObject findById(Class p0, com.garderen.as.client.common.AppObjectId p1)
      throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException;

   public com.garderen.as.client.javabean.UnmanagedObject findById(Class p0, com.garderen.as.client.common.AppObjectId p1, RequestParameters p2)
      throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException;

   public com.garderen.as.client.javabean.IPagingList findByIds(Class p0, com.garderen.as.client.common.AppObjectId[] p1)
      throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException;

   public com.garderen.as.client.javabean.IPagingList findByIds(Class p0, com.garderen.as.client.common.AppObjectId[] p1, RequestParameters p2)
      throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException;

   /**
    * p1 is the query text and p2 its parameter values; the four-argument form adds
    * RequestParameters as p3.
    */
   public com.garderen.as.client.javabean.IPagingList findByQuery(Class p0, String p1, Object[] p2)
      throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException;

   public com.garderen.as.client.javabean.IPagingList findByQuery(Class p0, String p1, Object[] p2, RequestParameters p3)
      throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException;

   /**
    * Only an ObjectType form exists for all attribute definitions, whereas the searchable variants
    * below are overloaded on both ContentType and ObjectType.
    */
   public com.garderen.as.client.common.FQAttributeDefinitionData[] getAllUserAttributeDefinitions(com.garderen.as.client.javabean.ObjectType p0)
      throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException;

   /**
    * Both Hashtable overloads return a raw Hashtable, so the caller casts keys and values.
    */
   public Hashtable getUserSearchableAttributeDefinitionHashtable(ContentType p0)
      throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException;

   public Hashtable getUserSearchableAttributeDefinitionHashtable(ObjectType p0)
      throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException;

   public com.garderen.as.client.common.FQAttributeDefinitionData[] getUserSearchableAttributeDefinitions(ContentType p0)
      throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException;

   public com.garderen.as.client.common.FQAttributeDefinitionData[] getUserSearchableAttributeDefinitions(com.garderen.as.client.javabean.ObjectType p0)
      throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException;

   /**
    * trackAndExecute takes the same SearchQuery as execute plus a ClientInfo as its last argument.
    */
   public com.garderen.as.client.javabean.IPagingList trackAndExecute(SearchQuery p0, ClientInfo p1)
      throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException;

   public com.garderen.as.client.javabean.IPagingList trackAndExecute(SearchQuery p0, RequestParameters p1, ClientInfo p2)
      throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException;
}
