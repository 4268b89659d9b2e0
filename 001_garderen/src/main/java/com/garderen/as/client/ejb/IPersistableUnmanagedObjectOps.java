/*
 * Declares delete, commit and autocommit for PersistableUnmanagedObject values on top of the
 * IUnmanagedObjectOps operations, with constants naming the bean and its server-side logic class.
 */
package com.garderen.as.client.ejb;

/**
 * This PersistableUnmanagedObjectOps ejbClient interface definition.
 */
public interface IPersistableUnmanagedObjectOps extends IUnmanagedObjectOps {
    /**
     * EJB mapped name
     */
    public static final String MAPPED_NAME = "PersistableUnmanagedObjectOps";

    /**
     * Local implementation class
     */
    public static final String AS_OPS_LOGIC_LOCAL = "com.garderen.as.server.logic.common.PersistableUnmanagedObjectOpsLogic";

    /**
     * Returns nothing and, unlike the two save methods, does not declare ValidationException.
     */
    public void delete(com.garderen.as.client.javabean.PersistableUnmanagedObject puo)
        throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException;

    /**
     * Takes and returns a PersistableUnmanagedObject with the same exceptions as commit, so the
     * two are interchangeable at compile time and differ only in what the implementation does.
     */
    public com.garderen.as.client.javabean.PersistableUnmanagedObject autocommit(
        com.garderen.as.client.javabean.PersistableUnmanagedObject puo)
        throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException;

    public com.garderen.as.client.javabean.PersistableUnmanagedObject commit(
        com.garderen.as.client.javabean.PersistableUnmanagedObject puo)
        throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException;

}
