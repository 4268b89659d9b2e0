/*
 * Wraps the workflow process business object so that each read or write runs inside one
 * environment connection. Every instance method takes the environment from getEnv(), calls the
 * matching WfProcessBm method and closes the connection in a finally block, so the connection is
 * released whether the call returns or throws. Changes to requester, start, state, priority and
 * process data first load the process ACL through getAcl() and check a capability against it. The
 * static exists check works without an instance and finds its own environment when none is given.
 */
package com.garderen.cms.server.persist;

import com.garderen.authz.Capabilities;
import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfActivityId;
import com.garderen.cms.client.common.WfEntityBundleFlags;
import com.garderen.cms.client.common.WfPayloadId;
import com.garderen.cms.client.common.WfPriority;
import com.garderen.cms.client.common.WfProcessBundle;
import com.garderen.cms.client.common.WfProcessId;
import com.garderen.cms.client.common.WfProcessMgrId;
import com.garderen.cms.client.common.WfRequesterId;
import com.garderen.cms.client.common.WfState;
import com.garderen.cms.client.ejb.IProcessData;
import com.garderen.cms.server.bm.WfProcessBm;
import com.garderen.cms.server.env.Environ;

import java.util.List;

/**
 * Persistor para objeto de negocio WfProcess
 */
public class WfProcessPersistor extends WfExecutionObjectPersistor
    implements IWfProcessPersistor
{

    /**
     * Binds the process id to a new WfProcessBm; the WfProcessBm cast in getBm() below depends on
     * this object's type.
     */
    public WfProcessPersistor( Environ env, WfProcessId id )
    {
        super( env, id, new WfProcessBm() );
    }

    /**
     * Static check that can run before any persistor is built. A null env is replaced by the
     * application server instance, and the connection of whichever env is used is closed
     * afterwards, so a caller-supplied environment also has its connection closed.
     */
    public static boolean exists( Environ env, WfProcessId id )
            throws CMSException
    {
        WfProcessBm bm = new WfProcessBm();

        if ( env == null )
        {
            env = Environ.getASInstance();
        }

        // The initial false is always overwritten when bm.exists returns; if it throws, the
        // exception leaves the method after the finally block closes the connection.
        boolean result = false;
        try
        {
            result = bm.exists( env, id );
        }
        finally
        {
            env.closeConnection();
        }

        return result;
    }

    /**
     * Narrows the generic bundle from the business object to a process bundle, and passes the
     * flags through unchanged.
     */
    public WfProcessBundle getBundle( WfEntityBundleFlags flags )
            throws CMSException
    {
        Environ env = getEnv();

        WfProcessBundle result;
        try
        {
            result = (WfProcessBundle) getBm().getBundle( env, flags );
        }
        finally
        {
            env.closeConnection();
        }

        return result;
    }

    /**
     * The cast holds because the constructor only receives a WfProcessId.
     */
    public WfProcessId getId()
            throws CMSException
    {
        return (WfProcessId) super.getId();
    }

    protected WfProcessBm getBm()
    {
        return (WfProcessBm) super.getBm();
    }

    /**
     * Reads the ACL in its own connection and closes it before returning, so each guard below has
     * finished its ACL read before the guarded operation takes its own connection.
     */
    private AccessControlList getAcl() throws CMSException
    {
        Environ env = getEnv();

        try
        {
            return getBm().getAcl( env );
        }
        finally
        {
            env.closeConnection();
        }
    }

    public void setName( String name ) throws CMSException
    {
        Environ env = getEnv();

        try
        {
            getBm().setName( env, name );
        }
        finally
        {
            env.closeConnection();
        }
    }


    public WfPayloadId getPayload() throws CMSException
    {
        Environ env = getEnv();

        WfPayloadId result;
        try
        {
            result = getBm().getPayload( env );
        }
        finally
        {
            env.closeConnection();
        }

        return result;
    }


    public WfRequesterId getRequester() throws CMSException
    {
        Environ env = getEnv();

        WfRequesterId result;
        try
        {
            result = getBm().getRequester( env );
        }
        finally
        {
            env.closeConnection();
        }

        return result;
    }


    public void setRequester( WfRequesterId requesterId ) throws CMSException
    {
        // The ACL read and check come before the update's try block, so if the ACL read throws,
        // the requester is never changed.
        ensureCapabilitiesOnEntity( getAcl(), Capabilities.MANAGE_WF_PROCESS );

        Environ env = getEnv();

        try
        {
            getBm().setRequester( env, requesterId );
        }
        finally
        {
            env.closeConnection();
        }
    }


    public int getActivityCount() throws CMSException
    {
        Environ env = getEnv();

        int result;
        try
        {
            result = getBm().getActivityCount( env );
        }
        finally
        {
            env.closeConnection();
        }

        return result;
    }


    public WfActivityId[] getActivities() throws CMSException
    {
        Environ env = getEnv();

        WfActivityId result[];
        try
        {
            result = getBm().getActivities( env );
        }
        finally
        {
            env.closeConnection();
        }

        return result;
    }


    public WfActivityId[] getActivitiesInState( WfState state )
            throws CMSException
    {
        Environ env = getEnv();

        WfActivityId result[];
        try
        {
            result = getBm().getActivitiesInState( env, state );
        }
        finally
        {
            env.closeConnection();
        }

        return result;
    }


    public boolean isProcess( WfActivityId activityId )
            throws CMSException
    {
        Environ env = getEnv();

        boolean result;
        try
        {
            result = getBm().isProcess( env, activityId );
        }
        finally
        {
            env.closeConnection();
        }

        return result;
    }


    public WfProcessMgrId getManager() throws CMSException
    {
        Environ env = getEnv();

        WfProcessMgrId result;
        try
        {
            result = getBm().getManager( env );
        }
        finally
        {
            env.closeConnection();
        }

        return result;
    }


    public boolean isActivity() throws CMSException
    {
        Environ env = getEnv();

        boolean result;
        try
        {
            result = getBm().isActivity( env );
        }
        finally
        {
            env.closeConnection();
        }

        return result;
    }


    public WfActivityId asActivity() throws CMSException
    {
        Environ env = getEnv();

        WfActivityId result;
        try
        {
            result = getBm().asActivity( env );
        }
        finally
        {
            env.closeConnection();
        }

        return result;
    }


    public void start() throws CMSException
    {
        // Same manage-capability guard as setRequester, followed by a single start call on the
        // business object.
        ensureCapabilitiesOnEntity( getAcl(), Capabilities.MANAGE_WF_PROCESS );

        Environ env = getEnv();

        try
        {
            getBm().start( env );
        }
        finally
        {
            env.closeConnection();
        }
    }


    /**
     * Obtiene las capabilities del proceso
     *
     * @return Capability[] Arreglo de capabilities del proceso
     */
    public Capability[] getCapabilities()
    {
        // The business object call takes no environment here, but the connection from getEnv() is
        // still closed in the finally block.
        Environ env = getEnv();

        Capability[] result;
        try
        {
            List<Capability> capsList = getBm().getCapabilities();

            // Copies into an array sized to the list, so an empty list gives a zero-length array.
            result = capsList.toArray( new Capability[capsList.size()] );
        }
        finally
        {
            env.closeConnection();
        }

        return result;
    }


    /**
     * Reemplaza la Lista De Control de Accesos (ACL) asociada con este goop
     *
     * @param acl La nueva acl que desea aplicar
     * @exception CMSException
     */
    public void setAcl( AccessControlList acl )
            throws CMSException
    {
        Environ env = getEnv();

        try
        {
            getBm().setAcl( env, acl );
        }
        finally
        {
            env.closeConnection();
        }
    }


    public void resume() throws CMSException
    {
        // Only the guard is added here; the state change itself is left to the inherited resume,
        // which runs after the check.
        ensureCapabilitiesOnEntity( getAcl(), Capabilities.MANAGE_WF_PROCESS );

        super.resume();
    }


    public void suspend() throws CMSException
    {
        // Suspension uses the same manage-capability guard as resume, then delegates to the
        // inherited method.
        ensureCapabilitiesOnEntity( getAcl(), Capabilities.MANAGE_WF_PROCESS );

        super.suspend();
    }


    public void terminate() throws CMSException
    {
        // Termination checks CANCEL_WF_PROCESS, not the MANAGE_WF_PROCESS capability used by the
        // other state and data changes.
        ensureCapabilitiesOnEntity( getAcl(), Capabilities.CANCEL_WF_PROCESS );

        super.terminate();
    }


    public void setPriority( WfPriority priority ) throws CMSException
    {
        ensureCapabilitiesOnEntity( getAcl(), Capabilities.MANAGE_WF_PROCESS );

        super.setPriority( priority );
    }


    public void setInputProcessData( IProcessData data )
            throws CMSException
    {
        // Input data is guarded by the manage capability before the inherited setter runs.
        ensureCapabilitiesOnEntity( getAcl(), Capabilities.MANAGE_WF_PROCESS );

        super.setInputProcessData( data );
    }


    public void setOutputProcessData( IProcessData data )
            throws CMSException
    {
        // Output data gets the same guard as input data.
        ensureCapabilitiesOnEntity( getAcl(), Capabilities.MANAGE_WF_PROCESS );

        super.setOutputProcessData( data );
    }


    public void physicalRemove() throws CMSException
    {
        // Deletion checks DELETE through ensureCapabilities and does not pass the process ACL used
        // by the other guards.
        ensureCapabilities( Capabilities.DELETE );

        super.physicalRemove();
    }

}
