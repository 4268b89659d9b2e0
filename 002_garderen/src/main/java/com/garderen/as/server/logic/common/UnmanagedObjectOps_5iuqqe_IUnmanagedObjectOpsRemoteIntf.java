package com.garderen.as.server.logic.common;

/**
 * Remote view of the operations. Each method adds RemoteException to the throws list of the local
 * interface. The declaration order matches skeleton indices 1 to 8. Each overload differs only by
 * a trailing RequestParameters argument. Adding or reordering methods here needs the skeleton
 * numbering changed to match.
 */
public interface UnmanagedObjectOps_5iuqqe_IUnmanagedObjectOpsRemoteIntf
        extends java.rmi.Remote {
    com.garderen.as.client.javabean.UnmanagedObject commit(
            com.garderen.as.client.javabean.UnmanagedObject arg1)
            throws com.garderen.as.client.exception.ApplicationException,
            com.garderen.as.client.exception.AuthorizationException,
            com.garderen.as.client.exception.ValidationException,
            java.rmi.RemoteException;

    /**
     * Nothing is returned, so the skeleton writes no result for it.
     */
    void delete(com.garderen.as.client.javabean.UnmanagedObject arg1)
            throws com.garderen.as.client.exception.ApplicationException,
            com.garderen.as.client.exception.AuthorizationException,
            java.rmi.RemoteException;

    com.garderen.as.client.javabean.UnmanagedObject findById(
            java.lang.Class arg1,
            com.garderen.as.client.common.AppObjectId arg2)
            throws com.garderen.as.client.exception.ApplicationException,
            com.garderen.as.client.exception.ValidationException,
            java.rmi.RemoteException;

    com.garderen.as.client.javabean.UnmanagedObject findById(
            java.lang.Class arg1,
            com.garderen.as.client.common.AppObjectId arg2,
            com.garderen.as.client.common.RequestParameters arg3)
            throws com.garderen.as.client.exception.ApplicationException,
            com.garderen.as.client.exception.ValidationException,
            java.rmi.RemoteException;

    com.garderen.as.client.javabean.IPagingList findByIds(
            java.lang.Class arg1,
            com.garderen.as.client.common.AppObjectId[] arg2)
            throws com.garderen.as.client.exception.ApplicationException,
            com.garderen.as.client.exception.ValidationException,
            java.rmi.RemoteException;

    com.garderen.as.client.javabean.IPagingList findByIds(
            java.lang.Class arg1,
            com.garderen.as.client.common.AppObjectId[] arg2,
            com.garderen.as.client.common.RequestParameters arg3)
            throws com.garderen.as.client.exception.ApplicationException,
            com.garderen.as.client.exception.ValidationException,
            java.rmi.RemoteException;

    /**
     * arg3 arrives as Object[], so every element must itself be serializable to cross the wire.
     */
    com.garderen.as.client.javabean.IPagingList findByQuery(
            java.lang.Class arg1,
            java.lang.String arg2,
            java.lang.Object[] arg3)
            throws com.garderen.as.client.exception.ApplicationException,
            com.garderen.as.client.exception.ValidationException,
            java.rmi.RemoteException;

    com.garderen.as.client.javabean.IPagingList findByQuery(
            java.lang.Class arg1,
            java.lang.String arg2,
            java.lang.Object[] arg3,
            com.garderen.as.client.common.RequestParameters arg4)
            throws com.garderen.as.client.exception.ApplicationException,
            com.garderen.as.client.exception.ValidationException,
            java.rmi.RemoteException;
}
