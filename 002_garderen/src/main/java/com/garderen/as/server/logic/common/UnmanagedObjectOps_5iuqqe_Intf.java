/*
 * Lists the bean-side operations that UnmanagedObjectOps_5iuqqe_Impl must provide and joins them
 * to the container's WLEnterpriseBean contract. The methods match the remote interface one for
 * one, but none declares RemoteException. Impl's versions come from UnmanagedObjectOpsBean, so any
 * method added here must exist there with compatible checked exceptions.
 */
package com.garderen.as.server.logic.common;

public interface UnmanagedObjectOps_5iuqqe_Intf
        extends weblogic.ejb.container.interfaces.WLEnterpriseBean {
    /**
     * Parameters take the same order as in the remote interface, and commit may throw all three
     * application exceptions declared here.
     */
    com.garderen.as.client.javabean.UnmanagedObject commit(
            com.garderen.as.client.javabean.UnmanagedObject arg1)
            throws com.garderen.as.client.exception.ApplicationException,
            com.garderen.as.client.exception.AuthorizationException,
            com.garderen.as.client.exception.ValidationException;

    /**
     * delete, like commit, declares AuthorizationException but leaves out ValidationException, and
     * an implementation may not throw a checked exception that is not listed.
     */
    void delete(com.garderen.as.client.javabean.UnmanagedObject arg1)
            throws com.garderen.as.client.exception.ApplicationException,
            com.garderen.as.client.exception.AuthorizationException;

    /**
     * The finders declare only ApplicationException and ValidationException, so an implementation
     * cannot raise AuthorizationException from a lookup as a checked exception.
     */
    com.garderen.as.client.javabean.UnmanagedObject findById(
            java.lang.Class arg1,
            com.garderen.as.client.common.AppObjectId arg2)
            throws com.garderen.as.client.exception.ApplicationException,
            com.garderen.as.client.exception.ValidationException;

    com.garderen.as.client.javabean.UnmanagedObject findById(
            java.lang.Class arg1,
            com.garderen.as.client.common.AppObjectId arg2,
            com.garderen.as.client.common.RequestParameters arg3)
            throws com.garderen.as.client.exception.ApplicationException,
            com.garderen.as.client.exception.ValidationException;

    com.garderen.as.client.javabean.IPagingList findByIds(
            java.lang.Class arg1,
            com.garderen.as.client.common.AppObjectId[] arg2)
            throws com.garderen.as.client.exception.ApplicationException,
            com.garderen.as.client.exception.ValidationException;

    com.garderen.as.client.javabean.IPagingList findByIds(
            java.lang.Class arg1,
            com.garderen.as.client.common.AppObjectId[] arg2,
            com.garderen.as.client.common.RequestParameters arg3)
            throws com.garderen.as.client.exception.ApplicationException,
            com.garderen.as.client.exception.ValidationException;

    com.garderen.as.client.javabean.IPagingList findByQuery(
            java.lang.Class arg1,
            java.lang.String arg2,
            java.lang.Object[] arg3)
            throws com.garderen.as.client.exception.ApplicationException,
            com.garderen.as.client.exception.ValidationException;

    com.garderen.as.client.javabean.IPagingList findByQuery(
            java.lang.Class arg1,
            java.lang.String arg2,
            java.lang.Object[] arg3,
            com.garderen.as.client.common.RequestParameters arg4)
            throws com.garderen.as.client.exception.ApplicationException,
            com.garderen.as.client.exception.ValidationException;
}
