/*
 * Wraps a workflow role by reading its users and groups through the engine's role adapter.
 * Failures are wrapped in CMSException without touching the transaction. The name comes from
 * WfResourceBm.
 */
package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfGroupId;
import com.garderen.cms.client.common.WfRoleBundle;
import com.garderen.cms.client.common.WfUserId;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.wf.IWfRoleAdapter;
import com.garderen.cms.server.wf.WfEngine;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

public class WfRoleBm extends WfResourceBm
{
    private static final ContextLogger log = LoggingManager.getContextLogger( WfRoleBm.class );

    public WfRoleBm()
    {
        super( WfEngine.getRoleAdapter() );
    }

    @Override
    protected IWfRoleAdapter getEntity() throws CMSException
    {
        // Narrows to the role adapter, which the constructor passes up through WfResourceBm.
        return ( IWfRoleAdapter ) super.getEntity();
    }

    public WfUserId[] getUsers( Environ env ) throws CMSException
    {
        try
        {
            return getEntity().getUsers();
        }
        catch ( Exception e )
        {
            throw CMSException.getOne( this, e );
        }
    }

    public WfGroupId[] getGroups( Environ env ) throws CMSException
    {
        try
        {
            return getEntity().getGroups();
        }
        catch ( Exception e )
        {
            throw CMSException.getOne( this, e );
        }
    }

    /**
     * Returns a newly constructed bundle without consulting the adapter.
     */
    public WfRoleBundle newBundle()
    {
        return new WfRoleBundle();
    }

}
