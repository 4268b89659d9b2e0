/*
 * Declares a dispatcher that takes an object name, a method name, parameter values and parameter
 * type names as Strings, and returns a whole List, a size, or a sub-list bounded by
 * RequestParameters. Each of the three methods declares only ApplicationException.
 */
package com.garderen.as.client.ejb;

/**
 * This RemotablePagingListDispatcherOps ejbClient interface definition.
 */
public interface IRemotablePagingListDispatcherOps extends IOps {
    /**
     * EJB mapped name
     */
    public static final String MAPPED_NAME = "RemotablePagingListDispatcherOps";

    /**
     * Local implementation class
     */
    public static final String AS_OPS_LOGIC_LOCAL = "com.garderen.as.server.logic.common.RemotablePagingListDispatcherOpsLogic";

    /**
     * Parameter values and their type names travel as two parallel arrays rather than as typed
     * arguments.
     */
    public java.util.List invokeAsList(java.lang.String objectName, java.lang.String methodName, Object[] methodParameters,
        java.lang.String[] methodParameterTypes)
        throws com.garderen.as.client.exception.ApplicationException;

    public int invokeSize(java.lang.String objectName, java.lang.String methodName, Object[] methodParameters,
        java.lang.String[] methodParameterTypes)
        throws com.garderen.as.client.exception.ApplicationException;

    /**
     * Adds RequestParameters to the same four arguments that invokeAsList and invokeSize take.
     */
    public java.util.List invokeSubList(java.lang.String objectName, java.lang.String methodName,
        Object[] methodParameters, java.lang.String[] methodParameterTypes,
        com.garderen.as.client.common.RequestParameters requestParameters)
        throws com.garderen.as.client.exception.ApplicationException;

}
