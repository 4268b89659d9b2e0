/*
 * Base for named workflow resources. Subclasses choose the adapter, as WfRoleBm and WfUserBm do
 * with the engine's role and user adapters. This class narrows the adapter to the resource type so
 * getName can read the name, wrapping failures in CMSException.
 */
package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.wf.IWfEntityAdapter;
import com.garderen.cms.server.wf.IWfResourceAdapter;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

public abstract class WfResourceBm extends WfEntityBm
{
    private static final ContextLogger log = LoggingManager.getContextLogger( WfResourceBm.class );

    public WfResourceBm( IWfEntityAdapter adapter )
    {
        super( adapter );
    }

    @Override
    protected IWfResourceAdapter getEntity() throws CMSException
    {
        return ( IWfResourceAdapter ) super.getEntity();
    }

    public String getName( Environ env ) throws CMSException
    {
        try
        {
            return getEntity().getName();
        }
        catch ( Exception e )
        {
            throw CMSException.getOne( this, e );
        }
    }
}
