/*
 * Wraps a workflow requester by reading its name and process list from the engine's requester
 * adapter. Failures become CMSException without marking rollback, since nothing is written.
 * receiveEvent leaves all state unchanged.
 */
package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfEventAuditBundle;
import com.garderen.cms.client.common.WfProcessId;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.wf.IWfRequesterAdapter;
import com.garderen.cms.server.wf.WfEngine;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.Serializable;

public class WfRequesterBm extends WfEntityBm implements Serializable
{
    private static final ContextLogger log = LoggingManager.getContextLogger( WfRequesterBm.class );

    public WfRequesterBm()
    {
        super( WfEngine.getRequesterAdapter() );
    }

    @Override
    protected IWfRequesterAdapter getEntity() throws CMSException
    {
        // Narrows the base class's adapter to the requester adapter type that the constructor
        // supplies.
        return ( IWfRequesterAdapter ) super.getEntity();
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

    public WfProcessId[] getProcesses( Environ env ) throws CMSException
    {
        try
        {
            return getEntity().getProcesses();
        }
        catch ( Exception e )
        {
            throw CMSException.getOne( this, e );
        }
    }

    /**
     * Ignores the event: it neither uses the adapter nor throws. Only when debug logging is on
     * does it log a message with a freshly created exception, so the stack trace shows the caller.
     */
    public void receiveEvent( Environ env, WfEventAuditBundle ev ) throws CMSException
    {

        if ( log.isDebugEnabled() )
        {
            log.debug( "receiveEvent should not be called", new Exception( "TRAP" ) );
        }
    }
}
