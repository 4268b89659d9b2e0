/*
 * Declares the operations for running a Query and getting the matches back as an IPagingList.
 * There are three overloads: one takes only the query, and the others add either
 * AsObjectRequestParameters or RequestParameters.
 */
package com.garderen.as.client.javabean;

public interface IQueryManagerOps extends IOps {

	/**
	 * Interface fields are implicitly public, static and final, so these three Strings are
	 * compile-time constants inlined into every class that reads them. Changing a value means
	 * recompiling those readers.
	 */
	public static final String AS_OPS_LOGIC_LOCAL = "com.garderen.as.server.logic.query.QueryManagerOpsLogicGen";

	public static final String AS_OPS_JNDI_NAME = "com.garderen.as.client.ejb.QueryManagerOps";

	public static final String AS_OPS_EJB_HOME = "com.garderen.as.client.ejb.QueryManagerOpsHome";

	/**
	 * Every overload declares ApplicationException, ValidationException and RemoteException, so
	 * each caller must catch or declare all three.
	 */
	public IPagingList execute(com.garderen.as.client.common.Query query) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, java.rmi.RemoteException;

	public IPagingList execute(com.garderen.as.client.common.Query query, com.garderen.as.client.common.AsObjectRequestParameters parameters) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, java.rmi.RemoteException;

	public IPagingList execute(com.garderen.as.client.common.Query query, com.garderen.as.client.common.RequestParameters requestParams) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, java.rmi.RemoteException;
}
