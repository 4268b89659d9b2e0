/*
 * Wraps a workflow user by reading its roles, groups and authorization user bundle from the
 * engine's user adapter. Failures become CMSException, and the transaction is left alone since
 * nothing is written. The user's name comes from WfResourceBm.
 */
package com.garderen.cms.server.bm;

import com.garderen.authz.client.AuthzUserBundle;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfGroupId;
import com.garderen.cms.client.common.WfRoleId;
import com.garderen.cms.client.common.WfUserBundle;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.wf.IWfUserAdapter;
import com.garderen.cms.server.wf.WfEngine;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

public class WfUserBm extends WfResourceBm
{
    private static final ContextLogger log = LoggingManager.getContextLogger( WfUserBm.class );

    public WfUserBm()
    {
        super( WfEngine.getUserAdapter() );
    }

    @Override
    protected IWfUserAdapter getEntity() throws CMSException
    {
        // Narrows to the user adapter that the constructor supplies through WfResourceBm.
        return ( IWfUserAdapter ) super.getEntity();
    }

    public WfRoleId[] getRoles( Environ env ) throws CMSException
    {
        try
        {
            return getEntity().getRoles();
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
     * Returns the authorization bundle exactly as the adapter gives it.
     */
    public AuthzUserBundle getAuthzUser( Environ env ) throws CMSException
    {
        try
        {
            return getEntity().getAuthzUser();
        }
        catch ( Exception e )
        {
            throw CMSException.getOne( this, e );
        }
    }

    /**
     * Builds a new bundle without reading the adapter.
     */
    public WfUserBundle newBundle()
    {
        return new WfUserBundle();
    }
}
