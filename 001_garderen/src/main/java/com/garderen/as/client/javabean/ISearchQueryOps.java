/*
 * Declares search operations over SearchQuery objects. Two execute overloads return an
 * IPagingList, with or without RequestParameters. Two trackAndExecute overloads do the same but
 * also take a ClientInfo. Two lookups return the user-searchable attribute definitions of a
 * ContentType, one as a Hashtable and one as an FQAttributeDefinitionData array. Each of the six
 * methods declares ApplicationException, ValidationException and RemoteException, and the
 * interface extends IUnmanagedObjectOps rather than IOps.
 */
package com.garderen.as.client.javabean;

public interface ISearchQueryOps extends IUnmanagedObjectOps {

	/**
	 * The value names a class in the server search logic package, while the next two name client
	 * EJB entries. As interface fields, all three are compile-time constants.
	 */
	public static final String AS_OPS_LOGIC_LOCAL = "com.garderen.as.server.logic.search.SearchQueryOpsLogicGen";

	/**
	 * The JNDI name and the home name differ only by the trailing Home, the same pattern the other
	 * Ops interfaces here follow.
	 */
	public static final String AS_OPS_JNDI_NAME = "com.garderen.as.client.ejb.SearchQueryOps";

	public static final String AS_OPS_EJB_HOME = "com.garderen.as.client.ejb.SearchQueryOpsHome";

	/**
	* execute a search query object
	*/
	public IPagingList execute(SearchQuery query) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, java.rmi.RemoteException;

	/**
	* execute a search query object
	*/
	public IPagingList execute(SearchQuery query, com.garderen.as.client.common.RequestParameters requestParams) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, java.rmi.RemoteException;

	/**
	* getUserSearchableAttributeDefinitionHashtable - Gets a hashtable of user searchable attribute definitions.
	*/
	public java.util.Hashtable getUserSearchableAttributeDefinitionHashtable(com.garderen.as.client.javabean.ContentType contentType) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, java.rmi.RemoteException;

	/**
	* get the user searchable attribute definitions
	*/
	public com.garderen.as.client.common.FQAttributeDefinitionData[] getUserSearchableAttributeDefinitions(com.garderen.as.client.javabean.ContentType contentType) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, java.rmi.RemoteException;

	/**
	* track and execute a search query object
	*/
	public com.garderen.as.client.javabean.IPagingList trackAndExecute(com.garderen.as.client.javabean.SearchQuery query, com.garderen.as.client.common.ClientInfo clientInfo) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, java.rmi.RemoteException;

	/**
	* track and execute a search query object
	*/
	public com.garderen.as.client.javabean.IPagingList trackAndExecute(com.garderen.as.client.javabean.SearchQuery query, com.garderen.as.client.common.RequestParameters requestParams, com.garderen.as.client.common.ClientInfo clientInfo) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, java.rmi.RemoteException;
}
