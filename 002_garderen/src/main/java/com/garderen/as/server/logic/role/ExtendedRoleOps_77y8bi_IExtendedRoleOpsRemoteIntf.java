/*
 * Declares in java.rmi form the operations the ExtendedRoleOps bean offers to remote callers: the
 * role-specific finders of ExtendedRoleOpsLogic plus the generic delete, commit and Class-typed
 * finders it inherits. Each method adds RemoteException to its throws clause, as java.rmi.Remote
 * requires, so a caller must handle transport failures on top of the application, validation and
 * authorization exceptions. Parameter names differ from those in ExtendedRoleOpsLogic (appId,
 * appobjids, options), but only the parameter types and their order decide which implementation is
 * matched.
 */
package com.garderen.as.server.logic.role;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface ExtendedRoleOps_77y8bi_IExtendedRoleOpsRemoteIntf extends Remote
{
    /**
     * Only delete and commit can throw AuthorizationException; the finders declare just
     * application and validation failures.
     */
    public void delete( com.garderen.as.client.javabean.UnmanagedObject obj) 
      throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException , RemoteException;

    /**
     * Unlike delete, commit also declares ValidationException, and it hands back an
     * UnmanagedObject as its result.
     */
    public com.garderen.as.client.javabean.UnmanagedObject commit( com.garderen.as.client.javabean.UnmanagedObject obj) 
      throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException , RemoteException;

    /**
     * The two-argument and three-argument query forms differ only in whether RequestParameters is
     * supplied; the logic class passes null for it in the shorter form.
     */
    public com.garderen.as.client.javabean.IPagingList findByQuery( java.lang.String objectQuery,  java.lang.Object[] objectParameters,  com.garderen.as.client.common.RequestParameters options) 
      throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException , RemoteException;

    /**
     * The Class-typed finders take the object type as an argument; the overloads without it, such
     * as findById(AppObjectId), fix the type to ExtendedRole and return that type in place of
     * UnmanagedObject.
     */
    public com.garderen.as.client.javabean.UnmanagedObject findById( java.lang.Class c,  com.garderen.as.client.common.AppObjectId appId) 
      throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException , RemoteException;

    public com.garderen.as.client.javabean.IPagingList findByQuery( java.lang.Class c,  java.lang.String objectQuery,  java.lang.Object[] objectParameters) 
      throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException , RemoteException;

    public com.garderen.as.client.javabean.IPagingList findByIds( java.lang.Class c,  com.garderen.as.client.common.AppObjectId[] ids) 
      throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException , RemoteException;

    public com.garderen.as.client.javabean.ExtendedRole findById( com.garderen.as.client.common.AppObjectId appId,  com.garderen.as.client.common.RequestParameters params) 
      throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException , RemoteException;

    /**
     * Returns ExtendedRole directly; in ExtendedRoleOpsLogic a name with no match comes back as
     * null, not as an exception.
     */
    public com.garderen.as.client.javabean.ExtendedRole findByRoleName( java.lang.String roleName) 
      throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException , RemoteException;

    public com.garderen.as.client.javabean.IPagingList findByIds( com.garderen.as.client.common.AppObjectId[] appobjids) 
      throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException , RemoteException;

    public com.garderen.as.client.javabean.ExtendedRole findById( com.garderen.as.client.common.AppObjectId appId) 
      throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException , RemoteException;

    /**
     * The three-argument findByIds(Class, AppObjectId[], RequestParameters) is the form the logic
     * class uses for both of its own findByIds overloads.
     */
    public com.garderen.as.client.javabean.IPagingList findByIds( java.lang.Class c,  com.garderen.as.client.common.AppObjectId[] ids,  com.garderen.as.client.common.RequestParameters params) 
      throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException , RemoteException;

    public com.garderen.as.client.javabean.IPagingList findByQuery( java.lang.Class c,  java.lang.String objectQuery,  java.lang.Object[] objectParameters,  com.garderen.as.client.common.RequestParameters options) 
      throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException , RemoteException;

    public com.garderen.as.client.javabean.IPagingList findByIds( com.garderen.as.client.common.AppObjectId[] appobjids,  com.garderen.as.client.common.RequestParameters params) 
      throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException , RemoteException;

    public com.garderen.as.client.javabean.UnmanagedObject findById( java.lang.Class c,  com.garderen.as.client.common.AppObjectId appId,  com.garderen.as.client.common.RequestParameters params) 
      throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException , RemoteException;

    public com.garderen.as.client.javabean.IPagingList findByQuery( java.lang.String objectQuery,  java.lang.Object[] objectParameters) 
      throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException , RemoteException;

}
