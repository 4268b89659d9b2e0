/*
 * Declares query execution over a Query and AsObjectRequestParameters pair: execute returns a
 * whole IPagingList, while size and subList return a count and a range of results for the same
 * pair of arguments.
 */
package com.garderen.as.client.ejb;

/**
 * This QueryManagerOps ejbClient interface definition.
 */
public interface IQueryManagerOps extends IOps {
    /**
     * EJB mapped name
     */
    public static final String MAPPED_NAME = "QueryManagerOps";

    /**
     * Local implementation class
     */
    public static final String AS_OPS_LOGIC_LOCAL = "com.garderen.as.server.logic.query.QueryManagerOpsLogic";

    /**
     * Declares no AuthorizationException, unlike size and subList.
     */
    public com.garderen.as.client.javabean.IPagingList execute(com.garderen.as.client.common.Query query,
        com.garderen.as.client.common.AsObjectRequestParameters params)
        throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException;

    public int size(com.garderen.as.client.common.Query query,
        com.garderen.as.client.common.AsObjectRequestParameters params)
        throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException;

    /**
     * Takes fromIndex and toIndex as ints alongside the same query and parameters passed to size,
     * so a caller can read size first and then page through the results.
     */
    public java.util.List subList(com.garderen.as.client.common.Query query,
        com.garderen.as.client.common.AsObjectRequestParameters params, int fromIndex,
        int toIndex)
        throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException;

}
