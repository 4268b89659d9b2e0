/*
 * Declares running a SearchQuery, optionally with RequestParameters, and tracked variants that
 * also take ClientInfo. It also lists attribute definitions for search, keyed to either a
 * ContentType or an ObjectType, as arrays of FQAttributeDefinitionData or as a raw Hashtable.
 * Every method declares ApplicationException and ValidationException.
 */
package com.garderen.as.client.ejb;

import com.garderen.as.client.common.ClientInfo;
import com.garderen.as.client.common.FQAttributeDefinitionData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.SearchQuery;

import java.util.Hashtable;

public interface ISearchQueryOps extends IUnmanagedObjectOps
{

	static final String MAPPED_NAME = "SearchQueryOps";
	static final String AS_OPS_LOGIC_LOCAL = "com.garderen.as.server.logic.search.SearchQueryOpsLogic";

	abstract IPagingList execute(SearchQuery searchQuery) throws ApplicationException, ValidationException;

	abstract IPagingList execute(SearchQuery searchQuery, RequestParameters reqParams) throws ApplicationException, ValidationException;

	/**
	 * Only an ObjectType form exists for listing all user attribute definitions.
	 */
	abstract FQAttributeDefinitionData[] getAllUserAttributeDefinitions(ObjectType searchObjectType) throws ApplicationException, ValidationException;

	/**
	 * Overloaded on ContentType versus ObjectType; the overload is chosen by static type, so
	 * passing a literal null needs a cast to pick one.
	 */
	abstract Hashtable getUserSearchableAttributeDefinitionHashtable(ContentType searchContentType) throws ApplicationException, ValidationException;

	abstract Hashtable getUserSearchableAttributeDefinitionHashtable(ObjectType searchObjectType) throws ApplicationException, ValidationException;

	abstract FQAttributeDefinitionData[] getUserSearchableAttributeDefinitions(ContentType searchContentType) throws ApplicationException, ValidationException;

	abstract FQAttributeDefinitionData[] getUserSearchableAttributeDefinitions(ObjectType searchObjectType) throws ApplicationException, ValidationException;

	/**
	 * Same arguments as execute, plus a ClientInfo.
	 */
	abstract IPagingList trackAndExecute(SearchQuery searchQuery, ClientInfo clientInfo) throws ApplicationException, ValidationException;

	abstract IPagingList trackAndExecute(SearchQuery searchQuery, RequestParameters reqParams, ClientInfo clientInfo) throws ApplicationException,
			ValidationException;
}
