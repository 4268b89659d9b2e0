/*
 * Declares search operations over SearchQuery objects: execution returning an IPagingList, a
 * variant returning SearchResults, tracked execution that also takes ClientInfo, and lookups of
 * attribute definitions for an ObjectType or ContentType. Several methods come as overload pairs,
 * split either by an extra RequestParameters or by ContentType versus ObjectType. All declare
 * ApplicationException and ValidationException, and none declares AuthorizationException.
 */
package com.garderen.as.client.ejb;

/**
 * This SearchQueryOps ejbClient interface definition.
 */
public interface ISearchQueryOps extends IUnmanagedObjectOps {
    /**
     * EJB mapped name
     */
    public static final String MAPPED_NAME = "SearchQueryOps";

    /**
     * Local implementation class
     */
    public static final String AS_OPS_LOGIC_LOCAL = "com.garderen.as.server.logic.search.SearchQueryOpsLogic";

    /**
     * Overload without RequestParameters; the next form adds them.
     */
    public com.garderen.as.client.javabean.IPagingList execute(com.garderen.as.client.javabean.SearchQuery query)
        throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException;

    public com.garderen.as.client.javabean.IPagingList execute(com.garderen.as.client.javabean.SearchQuery query,
        com.garderen.as.client.common.RequestParameters parms)
        throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException;

    /**
     * Returns SearchResults, a type from the server logic package, instead of an IPagingList, so
     * callers compile against that server-side class.
     */
    public com.garderen.as.server.logic.search.SearchResults executeQuery(com.garderen.as.client.javabean.SearchQuery query,
        com.garderen.as.client.common.RequestParameters parms)
        throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException;

    /**
     * The only lookup here that takes an ObjectType with no ContentType overload.
     */
    public com.garderen.as.client.common.FQAttributeDefinitionData[] getAllUserAttributeDefinitions(
        com.garderen.as.client.javabean.ObjectType objectType)
        throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException;

    /**
     * Raw Hashtable, so key and value types are unchecked and callers cast what they read.
     */
    public java.util.Hashtable getUserSearchableAttributeDefinitionHashtable(
        com.garderen.as.client.javabean.ContentType contentType)
        throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException;

    public java.util.Hashtable getUserSearchableAttributeDefinitionHashtable(
        com.garderen.as.client.javabean.ObjectType objectType)
        throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException;

    /**
     * The ContentType and ObjectType overloads share a name, so the argument's declared type picks
     * which one runs.
     */
    public com.garderen.as.client.common.FQAttributeDefinitionData[] getUserSearchableAttributeDefinitions(
        com.garderen.as.client.javabean.ContentType contentType)
        throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException;

    public com.garderen.as.client.common.FQAttributeDefinitionData[] getUserSearchableAttributeDefinitions(
        com.garderen.as.client.javabean.ObjectType objectType)
        throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException;

    /**
     * Like execute but also takes a ClientInfo; the next overload adds RequestParameters between
     * the query and the ClientInfo.
     */
    public com.garderen.as.client.javabean.IPagingList trackAndExecute(
        com.garderen.as.client.javabean.SearchQuery query,
        com.garderen.as.client.common.ClientInfo info)
        throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException;

    public com.garderen.as.client.javabean.IPagingList trackAndExecute(
        com.garderen.as.client.javabean.SearchQuery query,
        com.garderen.as.client.common.RequestParameters parms,
        com.garderen.as.client.common.ClientInfo info)
        throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException;

}
