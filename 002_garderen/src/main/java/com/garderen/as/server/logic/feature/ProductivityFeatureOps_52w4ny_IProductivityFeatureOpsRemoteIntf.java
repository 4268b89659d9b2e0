/*
 * Remote view of the productivity-feature operations; the skeleton casts its target to this type
 * before each dispatched call. It declares the same eleven operations as the bean interface, with
 * RemoteException added to each throws clause alongside the authorization, application and
 * validation exceptions. That way transport failures reach remote callers together with the
 * application's own errors. Some result types here are raw where the bean interface declares
 * element types.
 */
package com.garderen.as.server.logic.feature;

import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.feature.ProductivityFeature;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.authz.client.AuthzAgent;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.List;
import java.util.Set;

public interface ProductivityFeatureOps_52w4ny_IProductivityFeatureOpsRemoteIntf extends Remote
{
    /**
     * Dispatched as index 10. The skeleton reads the type string and then the set, and writes the
     * returned Set back.
     */
    public Set select(String type, Set<ContentTypeRef> ids)
        throws AuthorizationException, ApplicationException, ValidationException, RemoteException;

    public void commit(ProductivityFeature pf)
        throws AuthorizationException, ApplicationException, ValidationException, RemoteException;

    public void addAgent(ProductivityFeature pf, AuthzAgent authzAgent)
        throws AuthorizationException, ApplicationException, ValidationException, RemoteException;

    public Set<AuthzAgent> getAgents(ProductivityFeature pf)
        throws AuthorizationException, ApplicationException, ValidationException, RemoteException;

    /**
     * Returns a raw Set, which the skeleton writes with java.util.Set as its marshalled type.
     */
    public Set findByTypeAndAgent(String type, AuthzAgent authzAgent)
        throws AuthorizationException, ApplicationException, ValidationException, RemoteException;

    /**
     * The skeleton passes the first String read from the message as the first argument here and
     * the second as the second.
     */
    public ProductivityFeature find(String id, String locale)
        throws AuthorizationException, ApplicationException, ValidationException, RemoteException;

    public void setAgents(ProductivityFeature pf, Set<AuthzAgent> agents)
        throws AuthorizationException, ApplicationException, ValidationException, RemoteException;

    /**
     * This method lists ApplicationException first; the order of exceptions in a throws clause has
     * no effect on behavior.
     */
    public List queryShortcutContent(Query query, AsObjectRequestParameters param, ObjectTypeRef ot)
        throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

    /**
     * gc takes no arguments and returns nothing, so the skeleton neither reads nor writes data for
     * it.
     */
    public void gc()
        throws AuthorizationException, ApplicationException, ValidationException, RemoteException;

    public void removeAgent(ProductivityFeature pf, AuthzAgent authzAgent)
        throws AuthorizationException, ApplicationException, ValidationException, RemoteException;

    public void delete(ProductivityFeature pf)
        throws AuthorizationException, ApplicationException, ValidationException, RemoteException;
}
