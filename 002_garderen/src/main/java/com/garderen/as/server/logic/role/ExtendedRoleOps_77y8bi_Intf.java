/*
 * Lists the same fifteen operations as the remote interface, without RemoteException, as the type
 * ExtendedRoleOps_77y8bi_Impl implements. That class adds only accessors, so each declaration here
 * is satisfied by ExtendedRoleOpsLogic or the classes it extends. Extending WLEnterpriseBean joins
 * the state accessors to the same type, so one reference reaches both the business operations and
 * that state.
 */
package com.garderen.as.server.logic.role;

import weblogic.ejb.container.interfaces.WLEnterpriseBean;

public interface ExtendedRoleOps_77y8bi_Intf extends WLEnterpriseBean
{
    /**
     * delete returns nothing, so success shows only as the absence of an exception; like commit,
     * it can fail with AuthorizationException, which no finder declares.
     */
    void delete( com.garderen.as.client.javabean.UnmanagedObject obj)  throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException ;

    com.garderen.as.client.javabean.UnmanagedObject commit( com.garderen.as.client.javabean.UnmanagedObject obj)  throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException ;

    com.garderen.as.client.javabean.IPagingList findByQuery( java.lang.String objectQuery,  java.lang.Object[] objectParameters,  com.garderen.as.client.common.RequestParameters options)  throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException ;

    /**
     * ExtendedRoleOpsLogic never calls this two-argument Class-typed lookup; it uses the
     * three-argument form with RequestParameters near the end of this list.
     */
    com.garderen.as.client.javabean.UnmanagedObject findById( java.lang.Class c,  com.garderen.as.client.common.AppObjectId appId)  throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException ;

    /**
     * The logic class reaches queries through the four-argument Class-typed form, not this
     * three-argument one, passing null options when none are given.
     */
    com.garderen.as.client.javabean.IPagingList findByQuery( java.lang.Class c,  java.lang.String objectQuery,  java.lang.Object[] objectParameters)  throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException ;

    com.garderen.as.client.javabean.IPagingList findByIds( java.lang.Class c,  com.garderen.as.client.common.AppObjectId[] ids)  throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException ;

    /**
     * Returns ExtendedRole where the Class-typed form returns UnmanagedObject;
     * ExtendedRoleOpsLogic obtains it by casting the generic result.
     */
    com.garderen.as.client.javabean.ExtendedRole findById( com.garderen.as.client.common.AppObjectId appId,  com.garderen.as.client.common.RequestParameters params)  throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException ;

    /**
     * Resolves a role name through a parameterized query and yields the first match, or null when
     * none is found.
     */
    com.garderen.as.client.javabean.ExtendedRole findByRoleName( java.lang.String roleName)  throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException ;

    com.garderen.as.client.javabean.IPagingList findByIds( com.garderen.as.client.common.AppObjectId[] appobjids)  throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException ;

    com.garderen.as.client.javabean.ExtendedRole findById( com.garderen.as.client.common.AppObjectId appId)  throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException ;

    com.garderen.as.client.javabean.IPagingList findByIds( java.lang.Class c,  com.garderen.as.client.common.AppObjectId[] ids,  com.garderen.as.client.common.RequestParameters params)  throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException ;

    com.garderen.as.client.javabean.IPagingList findByQuery( java.lang.Class c,  java.lang.String objectQuery,  java.lang.Object[] objectParameters,  com.garderen.as.client.common.RequestParameters options)  throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException ;

    com.garderen.as.client.javabean.IPagingList findByIds( com.garderen.as.client.common.AppObjectId[] appobjids,  com.garderen.as.client.common.RequestParameters params)  throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException ;

    com.garderen.as.client.javabean.UnmanagedObject findById( java.lang.Class c,  com.garderen.as.client.common.AppObjectId appId,  com.garderen.as.client.common.RequestParameters params)  throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException ;

    com.garderen.as.client.javabean.IPagingList findByQuery( java.lang.String objectQuery,  java.lang.Object[] objectParameters)  throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException ;

}
