/*
 * A client-side search query whose state is a SearchQueryData handed to the UnmanagedObject base
 * class. execute wraps this query in a SearchResultPagingList. trackAndExecute instead builds a
 * RemotablePagingList that names a server logic class and method and carries this query, optional
 * request parameters and client info as arguments, so its size, asList and subList calls are
 * dispatched remotely. The static helpers fetch attribute definitions through ISearchQueryOps from
 * OpsFactory. getLogicInterface and getDataObjectClass tell the base class which ops interface and
 * data class belong to this object.
 */
package com.garderen.as.client.javabean;

import com.garderen.as.client.common.ClientInfo;
import com.garderen.as.client.common.FQAttributeDefinitionData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.SearchQueryData;
import com.garderen.as.client.ejb.ISearchQueryOps;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.logic.search.SearchResultPagingList;
import com.garderen.util.MsgObject;

import java.io.Serializable;
import java.util.Hashtable;

public class SearchQuery extends UnmanagedObject
 implements Serializable
 {

    public SearchQuery() { 
        super(new SearchQueryData());
    }

    public IPagingList execute() 
        throws ApplicationException, ValidationException {    
        // Passes null request parameters; how null is handled is up to SearchResultPagingList.
        return execute(null);
    }

    public IPagingList execute(RequestParameters parms) 
        throws ApplicationException, ValidationException {    
        // Results are read through the returned list, which is built around this query and parms.
        return new SearchResultPagingList(this, parms);
    }

    /**
     * Returns all user attributes of the object type as a 
     * collection of <i>FQAttributeDefinitionData</i>.
     */
    public static FQAttributeDefinitionData[] getAllUserAttributeDefinitions(ObjectType objectType) 
        throws ApplicationException, ValidationException {
        // Each static helper makes its own factory lookup through getLocalOps, then forwards the
        // type to the ops call and returns the result unchanged.
        FQAttributeDefinitionData[] retValue = getLocalOps().getAllUserAttributeDefinitions(objectType);
        return retValue;
    }

    /**
     * @see #getUserSearchableAttributeDefinitions(ContentType)
     * @param contentType content type
     * @return A hashtable of the user searchable attribute definitions.
     */
    public static Hashtable getUserSearchableAttributeDefinitionHashtable(ContentType contentType) 
        throws ApplicationException, ValidationException {
        Hashtable retValue = getLocalOps().getUserSearchableAttributeDefinitionHashtable(contentType);
        return retValue;
    }

    /**
     * @see #getUserSearchableAttributeDefinitionHashtable(ContentType)
     */
    public static Hashtable getUserSearchableAttributeDefinitionHashtable(ObjectType objectType) 
        throws ApplicationException, ValidationException {
        Hashtable retValue = getLocalOps().getUserSearchableAttributeDefinitionHashtable(objectType);
        return retValue;
    }

    /**
     * Returns the user searchable attributes of the content type as a 
     * collection of <i>FQAttributeDefinitionData</i>.
     */
    public static FQAttributeDefinitionData[] getUserSearchableAttributeDefinitions(ContentType contentType) 
        throws ApplicationException, ValidationException {
        FQAttributeDefinitionData[] retValue = getLocalOps().getUserSearchableAttributeDefinitions(contentType);
        return retValue;
    }

    /**
     * Returns the user searchable attributes of the object type as a 
     * collection of <i>FQAttributeDefinitionData</i>.
     */
    public static FQAttributeDefinitionData[] getUserSearchableAttributeDefinitions(ObjectType objectType) 
        throws ApplicationException, ValidationException {
        FQAttributeDefinitionData[] retValue = getLocalOps().getUserSearchableAttributeDefinitions(objectType);
        return retValue;
    }

    /*
     * Returns a paging list whose calls are dispatched to trackAndExecute
     * of the server side search query logic.
     */
    public IPagingList trackAndExecute(ClientInfo info) 
        throws ApplicationException, ValidationException {

        // The type names line up one-to-one with pagingListParams and are passed alongside them to
        // describe the server method's parameters. Both arrays must keep the same order and
        // length.
        String[] pagingListParamTypes = {
            SearchQuery.class.getName(), ClientInfo.class.getName()};

        Object[] pagingListParams = {this, info};
        
        // No defaultSize is given, so every size() on the returned list makes a server trip.
        IPagingList retValue = new RemotablePagingList(
                  "com.garderen.as.server.logic.search.SearchQueryOpsLogic",
                  "trackAndExecute",
                  pagingListParams,
                  pagingListParamTypes);
        return retValue;
    }

    /*
     * Returns a paging list whose calls are dispatched to trackAndExecute
     * of the server side search query logic.
     */
    public IPagingList trackAndExecute(RequestParameters parms, ClientInfo info) 
        throws ApplicationException, ValidationException {
        
        // Unlike the two-argument variant, this one places RequestParameters between the query and
        // the client info; the order must match pagingListParams.
        String[] pagingListParamTypes = {
            SearchQuery.class.getName(), RequestParameters.class.getName(), 
            ClientInfo.class.getName()};

        // parms is forwarded as given, including when it is null.
        Object[] pagingListParams = {this, parms, info};

        IPagingList retValue = new RemotablePagingList(
                  "com.garderen.as.server.logic.search.SearchQueryOpsLogic",
                  "trackAndExecute",
                  pagingListParams,
                  pagingListParamTypes);
        return retValue;
    }




    public SearchQueryData getData() {
        // Casts the base data, which the constructor sets to a SearchQueryData.
        return (SearchQueryData)getBaseData();
    }

    protected Class getLogicInterface()
     {
        return ISearchQueryOps.class;
    }

    protected Class getDataObjectClass()
     {
        return SearchQueryData.class;
    }

    private static final com.garderen.as.client.ejb.ISearchQueryOps getLocalOps() throws com.garderen.as.client.exception.ApplicationException {
        try {
            return (com.garderen.as.client.ejb.ISearchQueryOps) OpsFactory.create(com.garderen.as.client.ejb.ISearchQueryOps.class);
        } catch (com.garderen.as.client.exception.ApplicationException e) {
            // A factory failure is rethrown as an ApplicationException that carries a
            // ClientJavaBeanMsg message, names SearchQuery.class as its source and keeps the
            // original exception as its cause.
            MsgObject mo = ClientJavaBeanMsg.getMsgObject("10");
            throw com.garderen.as.client.exception.ApplicationException.getOne(SearchQuery.class, mo, e);
        }
    }





}
