/*
 * Extends the resource persistor for roles. The constructor supplies a WfRoleBm, getBm() and
 * getId() narrow to role types, and getBundle narrows the bundle further to WfRoleBundle. User and
 * group membership are read as id arrays, each inside one connection that is closed in a finally
 * block. Physical removal requires the DELETE capability before the inherited removal runs.
 */
package com.garderen.cms.server.persist;

import com.garderen.authz.Capabilities;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfEntityBundleFlags;
import com.garderen.cms.client.common.WfGroupId;
import com.garderen.cms.client.common.WfRoleBundle;
import com.garderen.cms.client.common.WfRoleId;
import com.garderen.cms.client.common.WfUserId;
import com.garderen.cms.server.bm.WfRoleBm;
import com.garderen.cms.server.env.Environ;

/**
 * Persistor para objeto de negocio WfRole
 */

public class WfRolePersistor extends WfResourcePersistor
    implements IWfRolePersistor
{

    /**
     * The WfRoleBm passed here is what makes the WfRoleBm cast in getBm() hold.
     */
    public WfRolePersistor( Environ env, WfRoleId id )
    {

        super( env, id, new WfRoleBm() );
    }



    /**
     * A null env falls back to the application server instance, and the connection is closed even
     * when bm.exists throws.
     */
    public static boolean exists( Environ env, WfRoleId id )
                                                           throws CMSException {
        WfRoleBm bm = new WfRoleBm();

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
     * Overrides the resource version with a narrower return type; the cast holds only if the role
     * business object returns a role bundle.
     */
    public WfRoleBundle getBundle( WfEntityBundleFlags flags )
                                                        throws CMSException {

        Environ env = getEnv();

        WfRoleBundle result;
        try {
            result = (WfRoleBundle)getBm().getBundle( env, flags );
        } finally {
            env.closeConnection();
        }

        return result;
    }



    public WfRoleId getId() throws CMSException {
        return (WfRoleId)super.getId();
    }



    protected WfRoleBm getBm() {
        return (WfRoleBm)super.getBm();
    }



    public WfUserId[] getUsers() throws CMSException {

        Environ env = getEnv();

        WfUserId result[];
        try {
            result = getBm().getUsers( env );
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


    public void physicalRemove() throws CMSException {
        //capabilities verifcadas en las lineas siguientes
        ensureCapabilities( Capabilities.DELETE );

        // Inherited removal runs only after the DELETE check returns, and no entity ACL is passed
        // to that check.
        super.physicalRemove();
    }



}
