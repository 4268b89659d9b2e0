/*
 * Declares a dispatcher that is given a class name, a method name, an Object array of arguments
 * and a String array of argument type names. It answers with a whole List, a size as an int, or a
 * sub-list.
 */
package com.garderen.as.client.javabean;

public interface IRemotablePagingListDispatcherOps extends IOps {

	public static final String AS_OPS_LOGIC_LOCAL = "com.garderen.as.server.logic.common.RemotablePagingListDispatcherOpsLogicGen";

	public static final String AS_OPS_JNDI_NAME = "com.garderen.as.client.ejb.RemotablePagingListDispatcherOps";

	public static final String AS_OPS_EJB_HOME = "com.garderen.as.client.ejb.RemotablePagingListDispatcherOpsHome";

	/**
	 * Argument types travel as String names, not Class objects, in a separate array beside the
	 * values.
	 */
	public java.util.List invokeAsList(java.lang.String className, java.lang.String methodName, java.lang.Object[] arguments, java.lang.String[] argumentTypes) throws com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException;

	public int invokeSize(java.lang.String className, java.lang.String methodName, java.lang.Object[] arguments, java.lang.String[] argumentTypes) throws com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException;

	/**
	 * RequestParameters is the only input that separates this sub-list call from invokeAsList.
	 */
	public java.util.List invokeSubList(java.lang.String className, java.lang.String methodName, java.lang.Object[] arguments, java.lang.String[] argumentTypes, com.garderen.as.client.common.RequestParameters requestParams) throws com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException;
}
