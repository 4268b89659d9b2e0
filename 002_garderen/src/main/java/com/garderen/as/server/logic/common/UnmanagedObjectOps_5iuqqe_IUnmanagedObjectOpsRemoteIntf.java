/*
 * Declares the unmanaged-object operations that can be called remotely. commit and delete take an
 * UnmanagedObject, and three pairs of finders look objects up by one id, by an id array, or by a
 * query string with parameters; each pair adds an overload that takes RequestParameters. The
 * skeleton casts its target to this interface and binds each method to a fixed index, so the
 * method set and that numbering must change together.
 */
package com.garderen.as.server.logic.common;

public interface UnmanagedObjectOps_5iuqqe_IUnmanagedObjectOpsRemoteIntf
        extends java.rmi.Remote {
    /**
     * On the message path the skeleton reads the argument from the request and writes the returned
     * object back as the reply, so the caller learns the committed state only through the return
     * value.
     */
    com.garderen.as.client.javabean.UnmanagedObject commit(
            com.garderen.as.client.javabean.UnmanagedObject umObj)
            throws com.garderen.as.client.exception.ApplicationException,
            com.garderen.as.client.exception.AuthorizationException,
            com.garderen.as.client.exception.ValidationException,
            java.rmi.RemoteException;

    /**
     * delete is the only void method here, and the skeleton sends no value back for it.
     */
    void delete(com.garderen.as.client.javabean.UnmanagedObject umObj)
            throws com.garderen.as.client.exception.ApplicationException,
            com.garderen.as.client.exception.AuthorizationException,
            java.rmi.RemoteException;

    /**
     * Every method also declares RemoteException, as each method of a java.rmi.Remote interface
     * must.
     */
    com.garderen.as.client.javabean.UnmanagedObject findById(
            java.lang.Class umObjectType,
            com.garderen.as.client.common.AppObjectId id)
            throws com.garderen.as.client.exception.ApplicationException,
            com.garderen.as.client.exception.ValidationException,
            java.rmi.RemoteException;

    com.garderen.as.client.javabean.UnmanagedObject findById(
            java.lang.Class umObjectType,
            com.garderen.as.client.common.AppObjectId id,
            com.garderen.as.client.common.RequestParameters reqParams)
            throws com.garderen.as.client.exception.ApplicationException,
            com.garderen.as.client.exception.ValidationException,
            java.rmi.RemoteException;

    com.garderen.as.client.javabean.IPagingList findByIds(
            java.lang.Class umObjectType,
            com.garderen.as.client.common.AppObjectId[] ids)
            throws com.garderen.as.client.exception.ApplicationException,
            com.garderen.as.client.exception.ValidationException,
            java.rmi.RemoteException;

    com.garderen.as.client.javabean.IPagingList findByIds(
            java.lang.Class umObjectType,
            com.garderen.as.client.common.AppObjectId[] ids,
            com.garderen.as.client.common.RequestParameters reqParams)
            throws com.garderen.as.client.exception.ApplicationException,
            com.garderen.as.client.exception.ValidationException,
            java.rmi.RemoteException;

    /**
     * queryParams arrives as Object[], so every element must itself be serializable to cross the wire.
     */
    com.garderen.as.client.javabean.IPagingList findByQuery(
            java.lang.Class umObjectType,
            java.lang.String query,
            java.lang.Object[] queryParams)
            throws com.garderen.as.client.exception.ApplicationException,
            com.garderen.as.client.exception.ValidationException,
            java.rmi.RemoteException;

    com.garderen.as.client.javabean.IPagingList findByQuery(
            java.lang.Class umObjectType,
            java.lang.String query,
            java.lang.Object[] queryParams,
            com.garderen.as.client.common.RequestParameters reqParams)
            throws com.garderen.as.client.exception.ApplicationException,
            com.garderen.as.client.exception.ValidationException,
            java.rmi.RemoteException;
}
