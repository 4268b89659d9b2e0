package com.garderen.as.client.ejb;

import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IPagingList;

import java.util.List;

/**
 * execute is overloaded on AsObjectRequestParameters and RequestParameters. If those two types are
 * unrelated, a literal null second argument is ambiguous and needs a cast to pick an overload.
 * size and subList take the same query and request parameters, so a caller paging through results
 * should pass the same ones to both, or the count will not match the ranges read. execute returns
 * an IPagingList, whereas subList returns a plain raw List whose elements are not type-checked.
 * Only size and subList declare AuthorizationException, so only callers of those two must handle
 * it.
 */
public interface IQueryManagerOps extends IOps {

    /**
     * String constants in an interface are compile-time constants copied into callers, so a new
     * value only reaches them when they are recompiled.
     */
    static final String MAPPED_NAME = "QueryManagerOps";
    /**
     * Holds a fully qualified class name as plain text, so the compiler does not catch a rename or
     * move of that class.
     */
    static final String AS_OPS_LOGIC_LOCAL = "com.garderen.as.server.logic.query.QueryManagerOpsLogic";

    /**
     * Executes a query and returns the results.
     *
     * @param query The query to be executed.
     * @return The results of the specified query.
     * @throws ApplicationException If an application error occurs.
     * @throws ValidationException If the query is not valid.
     */
    abstract IPagingList execute(Query query) throws ApplicationException, ValidationException;

    /**
     * Executes a specified query using the specified request parameters and returns the results.
     *
     * @param query The query to be executed.
     * @param reqParams The request parameters to be used with the execution of the query.
     * @return The results of the specified query.
     * @throws ApplicationException If an application error occurs.
     * @throws ValidationException If the query is not valid.
     */
    abstract IPagingList execute(Query query, AsObjectRequestParameters reqParams) throws ApplicationException, ValidationException;

    /**
     * Executes a specified query using the specified request parameters and returns the results.
     *
     * @param query The query to be executed.
     * @param reqParams The request parameters to be used with the execution of the query.
     * @return The results of the specified query.
     * @throws ApplicationException If an application error occurs.
     * @throws ValidationException If the query is not valid.
     */
    abstract IPagingList execute(Query query, RequestParameters reqParams) throws ApplicationException, ValidationException;

    /**
     * Gets the number of objects found for the specified
     * <code>com.garderen.as.client.common.Query</code>.
     *
     * @param query The query to be run.
     * @param reqParams The request parameters to be run.
     * @return The number of objects found.
     * @throws ApplicationException If an application error occurs.
     * @throws AuthorizationException If the query cannot be run.
     * @throws ValidationException If one or more arguments are invalid.
     */
    abstract int size(Query query, AsObjectRequestParameters reqParams) throws ApplicationException, AuthorizationException, ValidationException;

    /**
     * Gets a range of the objects found for the specified query.
     *
     * @param query The query to be run.
     * @param reqParams The request parameters to be run.
     * @param startIndex The first id to be returned.
     * @param maxNum The maximum number of objects to be returned.
     * @return The objects found in the requested range.
     * @throws ApplicationException If an application error occurs.
     * @throws AuthorizationException If the query cannot be run.
     * @throws ValidationException If one or more arguments are invalid.
     */
    abstract List subList(Query query, AsObjectRequestParameters reqParams, int startIndex, int maxNum) throws ApplicationException,
            AuthorizationException, ValidationException;

}
