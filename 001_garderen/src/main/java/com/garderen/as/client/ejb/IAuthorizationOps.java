/*
 * Declares authorization checks of Capability sets. They run either with no object given, against
 * an AccessControlList with a context object, or against arrays of ManagedObject or
 * ManagedObjectVCMRef. The isAuthorized overloads give a single boolean for arrays and a boolean
 * array for a raw List of capabilities. The hasCapabilities methods return result objects instead
 * of booleans. Every method declares AuthorizationException and ApplicationException.
 */
package com.garderen.as.client.ejb;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.javabean.AuthzOpsCapResult;
import com.garderen.as.client.javabean.AuthzOpsObjResult;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.Capability;

import java.util.List;

public interface IAuthorizationOps extends IOps
{
    public static final String MAPPED_NAME = "AuthorizationOps";

    public boolean isAuthorized(Capability[] caps)
        throws AuthorizationException, ApplicationException;

    /**
     * The context parameter is typed Object, so any value can be passed along with the list and
     * capabilities.
     */
    public boolean isAuthorized(AccessControlList acl, Capability[] caps, Object context)
        throws AuthorizationException, ApplicationException;

    public boolean isAuthorized(ManagedObjectVCMRef[] objs, Capability[] caps)
        throws AuthorizationException, ApplicationException;

    public boolean isAuthorized(ManagedObject[] objs, Capability[] caps)
        throws AuthorizationException, ApplicationException;

    /**
     * Object arrays can be given as references or as full ManagedObject instances; both overloads
     * return AuthzOpsObjResult.
     */
    public AuthzOpsObjResult hasCapabilitiesOnObjects(ManagedObjectVCMRef[] objs, Capability[] caps)
        throws AuthorizationException, ApplicationException;

    public AuthzOpsObjResult hasCapabilitiesOnObjects(ManagedObject[] objs, Capability[] caps)
        throws AuthorizationException, ApplicationException;

    public AuthzOpsCapResult hasCapabilities(Capability[] caps)
        throws AuthorizationException, ApplicationException;

    /**
     * caps is a raw List, so its element type is not checked at compile time.
     */
    public boolean[] isAuthorized(List caps)
        throws AuthorizationException, ApplicationException;

    public boolean[] isAuthorized(ManagedObject obj, List caps)
        throws AuthorizationException, ApplicationException;

    static final String AS_OPS_LOGIC_LOCAL =
        "com.garderen.as.server.logic.auth.AuthorizationOpsLogic";
}
