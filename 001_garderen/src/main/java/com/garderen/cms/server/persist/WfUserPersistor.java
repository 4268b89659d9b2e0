/*
 * Extends the resource persistor for users. The constructor supplies a WfUserBm, and getBm(),
 * getId() and getBundle narrow to user types. Roles, groups and the authorization user bundle are
 * each read inside one environment connection, which is closed in a finally block so it is
 * released on both success and failure. Physical removal first requires the DELETE capability,
 * then delegates to the inherited removal. The static exists check works without an instance.
 */
package com.garderen.cms.server.persist;

import com.garderen.authz.Capabilities;
import com.garderen.authz.client.AuthzUserBundle;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfEntityBundleFlags;
import com.garderen.cms.client.common.WfGroupId;
import com.garderen.cms.client.common.WfRoleId;
import com.garderen.cms.client.common.WfUserBundle;
import com.garderen.cms.client.common.WfUserId;
import com.garderen.cms.server.bm.WfUserBm;
import com.garderen.cms.server.env.Environ;

/**
 * Persistor para objeto de negocio WfUser
 */

public class WfUserPersistor extends WfResourcePersistor
    implements IWfUserPersistor
{

    /**
     * The WfUserBm passed here is what makes the WfUserBm cast in getBm() hold.
     */
    public WfUserPersistor( Environ env, WfUserId id )
    {

        super( env, id, new WfUserBm() );
    }



    /**
     * A null env falls back to the application server instance, and that env's connection is
     * closed even when bm.exists throws.
     */
    public static boolean exists( Environ env, WfUserId id )
                                                           throws CMSException {
        WfUserBm bm = new WfUserBm();

        if( env == null ) {
            env = Environ.getASInstance();
        }

        boolean result = false;
        try {
            result = bm.exists( env, id );
        } finally {
            env.closeConnection();
        }

        return result;
    }



    /**
     * Overrides the resource version with a narrower return type; the cast holds only if the user
     * business object returns a user bundle.
     */
    public WfUserBundle getBundle( WfEntityBundleFlags flags )
                                                        throws CMSException {

        Environ env = getEnv();

        WfUserBundle result;
        try {
            result = (WfUserBundle)getBm().getBundle( env, flags );
        } finally {
            env.closeConnection();
        }

        return result;
    }



    public WfUserId getId() throws CMSException {
        return (WfUserId)super.getId();
    }



    protected WfUserBm getBm() {
        return (WfUserBm)super.getBm();
    }



    /**
     * Returns the role ids linked to this user as the business object supplies them, within one
     * connection.
     */
    public WfRoleId[] getRoles() throws CMSException {

        Environ env = getEnv();

        WfRoleId result[];
        try {
            result = getBm().getRoles( env );
        } finally {
            env.closeConnection();
        }

        return result;
    }



    public WfGroupId[] getGroups() throws CMSException {

        Environ env = getEnv();

        WfGroupId result[];
        try {
            result = getBm().getGroups( env );
        } finally {
            env.closeConnection();
        }

        return result;
    }



    /**
     * Returns the authorization bundle for this user, read through the user business object in its
     * own connection.
     */
    public AuthzUserBundle getAuthzUser() throws CMSException {

        Environ env = getEnv();

        AuthzUserBundle result;
        try {
            result = getBm().getAuthzUser( env );
        } finally {
            env.closeConnection();
        }

        return result;
    }


    public void physicalRemove() throws CMSException {
        //capabilities verifcadas en las lineas siguientes
        ensureCapabilities( Capabilities.DELETE );

        // Inherited removal runs only after the DELETE check returns, and no entity ACL is passed
        // to that check.
        super.physicalRemove();
    }



}
