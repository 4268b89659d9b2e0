/*
 * Wraps a workflow process manager by forwarding each call to the engine's process-manager adapter
 * and turning failures into CMSException. It creates process instances, lists and counts the
 * manager's processes, reports and sets whether it is enabled, and describes input and output
 * process data. Methods that write (every createProcess overload, setEnabled and physicalRemove)
 * mark the environment rollback-only before rethrowing, while the readers only wrap the error.
 * Removal first replaces the stored definition's process-manager reference, then deletes the
 * manager.
 */
package com.garderen.cms.server.bm;

import com.garderen.authz.client.AccessControlList;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfDefinitionId;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfProcessId;
import com.garderen.cms.client.common.WfProcessMgrId;
import com.garderen.cms.client.common.WfRequesterId;
import com.garderen.cms.client.common.WfState;
import com.garderen.cms.client.ejb.IProcessData;
import com.garderen.cms.client.ejb.IProcessDataInfo;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.WfDefinitionData;
import com.garderen.cms.server.objdata.WfDefinitionDb;
import com.garderen.cms.server.wf.IWfProcessMgrAdapter;
import com.garderen.cms.server.wf.WfEngine;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.Map;

public class WfProcessMgrBm extends WfEntityBm
{
    private static final ContextLogger log = LoggingManager.getContextLogger( WfProcessMgrBm.class );

    public WfProcessMgrBm()
    {
        super( WfEngine.getProcessMgrAdapter() );
    }

    @Override
    protected IWfProcessMgrAdapter getEntity() throws CMSException
    {
        return ( IWfProcessMgrAdapter ) super.getEntity();
    }

    public WfDefinitionId getDefinition( Environ env ) throws CMSException
    {
        try
        {
            return getEntity().getDefinition();
        }
        catch ( Exception e )
        {
            throw CMSException.getOne( this, e );
        }
    }

    /**
     * Nine createProcess overloads follow. They differ only in which of requester, process data
     * and instance name they pass. Each forwards its arguments unchanged and, on failure, marks
     * the transaction rollback-only so it cannot commit.
     */
    public WfProcessId createProcess( Environ env ) throws CMSException
    {
        try
        {
            return getEntity().createProcess();
        }
        catch ( Exception e )
        {
            env.setRollbackOnly();
            throw CMSException.getOne( this, e );
        }
    }

    /**
     * Only a requester id is supplied. No process data or instance name reaches the adapter.
     */
    public WfProcessId createProcess( Environ env, WfRequesterId requester ) throws CMSException
    {
        try
        {
            return getEntity().createProcess( requester );
        }
        catch ( Exception e )
        {
            env.setRollbackOnly();
            throw CMSException.getOne( this, e );
        }
    }

    public WfProcessId createProcess( Environ env, IProcessData data ) throws CMSException
    {
        try
        {
            return getEntity().createProcess( data );
        }
        catch ( Exception e )
        {
            env.setRollbackOnly();
            throw CMSException.getOne( this, e );
        }
    }

    /**
     * Only an instance name is supplied. The string is passed as given, null included.
     */
    public WfProcessId createProcess( Environ env, String instanceName ) throws CMSException
    {
        try
        {
            return getEntity().createProcess( instanceName );
        }
        catch ( Exception e )
        {
            env.setRollbackOnly();
            throw CMSException.getOne( this, e );
        }
    }

    public WfProcessId createProcess( Environ env, WfRequesterId requester, IProcessData data ) throws CMSException
    {
        try
        {
            return getEntity().createProcess( requester, data );
        }
        catch ( Exception e )
        {
            env.setRollbackOnly();
            throw CMSException.getOne( this, e );
        }
    }

    public WfProcessId createProcess( Environ env, WfRequesterId requester, String instanceName )
        throws CMSException
    {
        try
        {
            return getEntity().createProcess( requester, instanceName );
        }
        catch ( Exception e )
        {
            env.setRollbackOnly();
            throw CMSException.getOne( this, e );
        }
    }

    public WfProcessId createProcess( Environ env, IProcessData data, String instanceName ) throws CMSException
    {
        try
        {
            return getEntity().createProcess( data, instanceName );
        }
        catch ( Exception e )
        {
            env.setRollbackOnly();
            throw CMSException.getOne( this, e );
        }
    }

    public WfProcessId createProcess( Environ env, WfRequesterId requester, IProcessData data, String instanceName )
        throws CMSException
    {
        try
        {
            return getEntity().createProcess( requester, data, instanceName );
        }
        catch ( Exception e )
        {
            env.setRollbackOnly();
            throw CMSException.getOne( this, e );
        }
    }

    /**
     * The process data arrives as a map from names to values rather than an IProcessData.
     * Otherwise it matches the overload taking requester, data and instance name.
     */
    public WfProcessId createProcess( Environ env, WfRequesterId requester, Map<String, Object> data,
        String instanceName ) throws CMSException
    {
        try
        {
            return getEntity().createProcess( requester, data, instanceName );
        }
        catch ( Exception e )
        {
            env.setRollbackOnly();
            throw CMSException.getOne( this, e );
        }
    }

    /**
     * A read, so a failure is wrapped but leaves the transaction untouched.
     */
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
     * The count comes straight from the adapter. It is not derived from getProcesses.
     */
    public int getProcessCount( Environ env ) throws CMSException
    {
        try
        {
            return getEntity().getProcessCount();
        }
        catch ( Exception e )
        {
            throw CMSException.getOne( this, e );
        }

    }

    /**
     * Filtering by state happens inside the adapter, and the state is passed as given, null
     * included.
     */
    public WfProcessId[] getProcessesInState( Environ env, WfState state ) throws CMSException
    {
        try
        {
            return getEntity().getProcessesInState( state );
        }
        catch ( Exception e )
        {
            throw CMSException.getOne( this, e );
        }
    }

    /**
     * The answer comes entirely from the adapter for the given process id.
     */
    public boolean isProcessMgr( Environ env, WfProcessId processId ) throws CMSException
    {
        try
        {
            return getEntity().isProcessMgr( processId );
        }
        catch ( Exception e )
        {
            throw CMSException.getOne( this, e );
        }
    }

    public boolean isEnabled( Environ env ) throws CMSException
    {
        try
        {
            return getEntity().isEnabled();
        }
        catch ( Exception e )
        {
            throw CMSException.getOne( this, e );
        }
    }

    /**
     * Changing the enabled flag is a write, so a failure marks rollback-only, unlike isEnabled.
     */
    public void setEnabled( Environ env, boolean enabled ) throws CMSException
    {
        try
        {
            getEntity().setEnabled( enabled );
        }
        catch ( Exception e )
        {
            env.setRollbackOnly();
            throw CMSException.getOne( this, e );
        }
    }

    public IProcessDataInfo getInputProcessDataInfo( Environ env ) throws CMSException
    {
        try
        {
            return getEntity().getInputProcessDataInfo();
        }
        catch ( Exception e )
        {
            throw CMSException.getOne( this, e );
        }
    }

    /**
     * Calls the adapter's definition-level method, which is separate from the one
     * getInputProcessDataInfo uses.
     */
    public IProcessDataInfo getDefinitionInputProcessDataInfo( Environ env ) throws CMSException
    {
        try
        {
            return getEntity().getDefinitionInputProcessDataInfo();
        }
        catch ( Exception e )
        {
            throw CMSException.getOne( this, e );
        }
    }

    public IProcessDataInfo getOutputProcessDataInfo( Environ env ) throws CMSException
    {
        try
        {
            return getEntity().getOutputProcessDataInfo();
        }
        catch ( Exception e )
        {
            throw CMSException.getOne( this, e );
        }
    }

    /**
     * Wraps adapter failures in CMSException, unlike WfProcessBm.getAcl, which has no try block.
     */
    public AccessControlList getAcl( Environ env ) throws CMSException
    {
        try
        {
            return getEntity().getAcl();
        }
        catch ( Exception e )
        {
            throw CMSException.getOne( this, e );
        }
    }

    @Override
    public void physicalRemove( Environ env ) throws CMSException
    {
        try
        {
            IWfProcessMgrAdapter adapter = getEntity();
            // The definition id is read first so the definition record can be updated before the
            // manager is removed.
            WfDefinitionId defId = adapter.getDefinition();
            // A null reference, or an id whose isNull() is true, means there is no definition to
            // update, and removal goes straight to the adapter.
            if ( defId != null && !defId.isNull() )
            {
                // If findById returns null, the next call fails on null, and the catch turns that
                // into a rollback and a CMSException.
                WfDefinitionData data = WfDefinitionDb.findById( env, defId );
                // Replaces the definition's process-manager id with one built from a freshly
                // constructed WfId, then stores the record in the same environment as the removal.
                data.setProcessMgrId( env, WfProcessMgrId.getOne( new WfId() ) );
                data.store( env );
            }
            // The manager is deleted only after the definition is stored. A failure in either step
            // marks the whole transaction rollback-only.
            adapter.physicalRemove();
        }
        catch ( Exception e )
        {
            env.setRollbackOnly();
            throw CMSException.getOne( this, e );
        }
    }
}
