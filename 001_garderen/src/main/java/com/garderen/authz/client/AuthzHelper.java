package com.garderen.authz.client;

import com.garderen.authz.client.ejb.Authz;
import com.garderen.util.HomeFactory;

import java.rmi.RemoteException;

/** Helper class for running capability checks through Authz **/
public final class AuthzHelper
{
    // This is the home factory for the getting ejb home
    private static HomeFactory homeFactory = new HomeFactory();

    /**
     * Runs once when the class loads, after the field initializer. Every call below then shares
     * this one configured factory.
     */
    static
    {
        // Instantiate homeFactory
        homeFactory = new HomeFactory();
        // These settings apply to every Authz created in this class, because each one is given
        // this same factory.
        homeFactory.setIsEJB1_0(false);
        homeFactory.setInServer(true);
    }

    /** No instances **/
    private AuthzHelper()
    {
    }

    /**
     * Check Capabilities against an ACL
     * @param acl <code>AccessControlList</code> to check against.
     * @param capabilities <code>Capability</code> permissions required.
     * @throws <code>AuthzException</code> if the ACL entry is not valid, or user is
     * not authorized
     * @throws <code>RemoteException</code> if the remote call fails.
     */
    public static void checkCapabilities(AccessControlList acl,
                                         Capability[] capabilities)
        throws AuthzException, RemoteException
    {
        // Passes a null context, so this form behaves the same as the three-argument form called
        // with null.
        checkCapabilities(acl, capabilities, null);
    }

    /**
     * Check Capabilities without an ACL.
     * @param capabilities <code>Capability</code> permissions required.
     * @throws <code>AuthzException</code> if user is not authorized
     * @throws <code>RemoteException</code> if the remote call fails.
     */
    public static void checkCapabilities(Capability[] capabilities)
        throws AuthzException, RemoteException
{
        // Each call builds a new Authz; only the factory is shared between calls.
        Authz authz = new Authz(true);
        authz.setHomeFactory(homeFactory);
        authz.checkCapabilities(capabilities);
    }


    /**
     * Check Capabilities against an ACL
     * @param acl <code>AccessControlList</code> to check against.
     * @param capabilities <code>Capability</code> permissions required.
     * @param xeoContext Additional context information, passed on as its string form
     * (or <code>null</code>).
     * @throws <code>AuthzException</code> if the ACL entry is not valid, or user is
     * not authorized
     * @throws <code>RemoteException</code> if the remote call fails.
     */
    public static void checkCapabilities(AccessControlList acl,
                                         Capability[] capabilities,
                                         Object xeoContext)
        throws AuthzException, RemoteException
    {
        Authz authz = new Authz(true);
        authz.setHomeFactory(homeFactory);
        // The context goes out as its toString(). A null context stays null rather than becoming
        // the text "null".
        authz.checkCapabilities(acl, capabilities, xeoContext==null ? null : xeoContext.toString());
    }
}
