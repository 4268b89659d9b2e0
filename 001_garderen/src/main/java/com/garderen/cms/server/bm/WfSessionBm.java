/*
 * Holds a workflow session adapter and keeps the environment on that adapter rather than in this
 * object. getEnv therefore returns whatever the adapter currently holds.
 */
package com.garderen.cms.server.bm;

import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.wf.IWfSessionAdapter;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.Serializable;

public class WfSessionBm implements Serializable
{
    private static final ContextLogger log = LoggingManager.getContextLogger( WfSessionBm.class );

    /**
     * Set by both constructors. setEnv and getEnv call through it and need it to be non-null.
     */
    IWfSessionAdapter mAdapter;

    public WfSessionBm( IWfSessionAdapter adapter, Environ env )
    {
        if ( log.isTraceEnabled() )
            log.trace( "WfSessionBm adapter=" + adapter );
        mAdapter = adapter;
        setEnv( env );
    }

    /**
     * Leaves the adapter's environment as it is. setEnv can supply one later.
     */
    public WfSessionBm( IWfSessionAdapter adapter )
    {
        if ( log.isTraceEnabled() )
            log.trace( "WfSessionBm adapter=" + adapter );
        mAdapter = adapter;
    }

    public void setEnv( Environ env )
    {
        mAdapter.setEnv( env );
    }

    public Environ getEnv()
    {
        return mAdapter.getEnv();
    }
}
