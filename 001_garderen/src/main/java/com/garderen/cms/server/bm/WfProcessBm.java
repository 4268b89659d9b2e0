/*
 * Exposes one workflow process to server code by forwarding each call to the engine's process
 * adapter and turning any failure into a CMSException. Calls that change the process (renaming,
 * setting the requester, starting, replacing the ACL, removal) also mark the environment's
 * transaction rollback-only before rethrowing, while read calls only wrap the error. The ACL is
 * read and written through the adapter, so setRequester and setAcl each read the current list with
 * getAcl before writing a list back.
 */
package com.garderen.cms.server.bm;

import com.garderen.authz.Capabilities;
import com.garderen.authz.client.AccessControlEntry;
import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.AuthzAgent;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfActivityId;
import com.garderen.cms.client.common.WfEntityId;
import com.garderen.cms.client.common.WfPayloadId;
import com.garderen.cms.client.common.WfProcessMgrId;
import com.garderen.cms.client.common.WfRequesterId;
import com.garderen.cms.client.common.WfState;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.WfPayloadData;
import com.garderen.cms.server.objdata.WfPayloadDb;
import com.garderen.cms.server.persist.WfRequesterPersistor;
import com.garderen.cms.server.wf.IWfProcessAdapter;
import com.garderen.cms.server.wf.WfEngine;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WfProcessBm extends WfExecutionObjectBm
{
    private static final ContextLogger log = LoggingManager.getContextLogger( WfProcessBm.class );

    /**
     * Capabilities granted in the access-control entry that setRequester adds for the requester;
     * four entries.
     */
    public static final Capability[] DEFAULT_CAPABILITIES =
    {
        Capabilities.CANCEL_WF_PROCESS,
        Capabilities.MANAGE_WF_PROCESS,
        Capabilities.MODIFY_ACL,
        Capabilities.MODIFY_WF_TIMEOUT
    };

    /**
     * List returned by getCapabilities: the four defaults followed by DELEGATE_TO_ROLE, five
     * entries in all, which matches the initial capacity of DEFAULT_CAPABILITIES.length + 1. It is
     * static, so every instance returns the same list.
     */
    private static List<Capability> mCapsList = new ArrayList<Capability>( DEFAULT_CAPABILITIES.length + 1 );

    /**
     * Static initialisers run in textual order, so DEFAULT_CAPABILITIES is already set here.
     * DELEGATE_TO_ROLE goes only into this list and never into the array that setRequester grants.
     */
    static
    {
        Collections.addAll( mCapsList, DEFAULT_CAPABILITIES );
        mCapsList.add( Capabilities.DELEGATE_TO_ROLE );
    }

    public WfProcessBm()
    {
        super( WfEngine.getProcessAdapter() );
    }

    @Override
    protected IWfProcessAdapter getEntity() throws CMSException
    {
        return ( IWfProcessAdapter ) super.getEntity();
    }

    public void setName( Environ env, String name ) throws CMSException
    {
        try
        {
            getEntity().setName( name );
        }
        catch ( Exception e )
        {
            env.setRollbackOnly();
            throw CMSException.getOne( this, e );
        }
    }

    public WfPayloadId getPayload( Environ env ) throws CMSException
    {
        try
        {
            return getEntity().getPayload();
        }
        catch ( Exception e )
        {
            throw CMSException.getOne( this, e );
        }
    }

    public WfRequesterId getRequester( Environ env ) throws CMSException
    {
        try
        {
            return getEntity().getRequester();
        }
        catch ( Exception e )
        {
            throw CMSException.getOne( this, e );
        }
    }

    public void setRequester( Environ env, WfRequesterId requesterId ) throws CMSException
    {
        try
        {
            // Looks up the requester through the base class's own environment (getEnv()) to get
            // its name. A failure here happens before the process is changed.
            WfRequesterPersistor requester = new WfRequesterPersistor( getEnv(), requesterId );
            String requesterName = requester.getName();
            // The requester's name becomes an authorization agent acting as that user, and the new
            // ACL entry carries that agent.
            AuthzAgent authzAgent = AuthzAgent.createAsUser( requesterName );
            IWfProcessAdapter adapter = getEntity();
            // The requester id is written before the ACL. If building or saving the ACL then
            // fails, the catch marks rollback-only after the id has already been set.
            adapter.setRequester( requesterId );
            AccessControlEntry ace = new AccessControlEntry();
            ace.setAgent( authzAgent );
            ace.setGrantedCapabilities( DEFAULT_CAPABILITIES );
            // Reads the ACL currently stored on the process, adds the requester's entry granting
            // the four default capabilities, and writes the list back through the adapter.
            AccessControlList acl = getAcl( env );
            acl.addEntry( ace );
            adapter.setAcl( acl );
        }
        catch ( Exception e )
        {
            env.setRollbackOnly();
            throw CMSException.getOne( this, e );
        }
    }

    public int getActivityCount( Environ env ) throws CMSException
    {
        try
        {
            return getEntity().getActivityCount();
        }
        catch ( Exception e )
        {
            throw CMSException.getOne( this, e );
        }
    }

    public WfActivityId[] getActivities( Environ env ) throws CMSException
    {
        try
        {
            return getEntity().getActivities();
        }
        catch ( Exception e )
        {
            throw CMSException.getOne( this, e );
        }
    }

    public WfActivityId[] getActivitiesInState( Environ env, WfState state ) throws CMSException
    {
        try
        {
            return getEntity().getActivitiesInState( state );
        }
        catch ( Exception e )
        {
            throw CMSException.getOne( this, e );
        }
    }

    public boolean isProcess( Environ env, WfActivityId activityId ) throws CMSException
    {
        try
        {
            return getEntity().isProcess( activityId );
        }
        catch ( Exception e )
        {
            throw CMSException.getOne( this, e );
        }
    }

    public WfProcessMgrId getManager( Environ env ) throws CMSException
    {
        try
        {
            return getEntity().getManager();
        }
        catch ( Exception e )
        {
            throw CMSException.getOne( this, e );
        }
    }

    public boolean isActivity( Environ env ) throws CMSException
    {
        try
        {
            return getEntity().isActivity();
        }
        catch ( Exception e )
        {
            throw CMSException.getOne( this, e );
        }
    }

    public WfActivityId asActivity( Environ env ) throws CMSException
    {
        try
        {
            return getEntity().asActivity();
        }
        catch ( Exception e )
        {
            throw CMSException.getOne( this, e );
        }
    }

    public void start( Environ env ) throws CMSException
    {
        try
        {
            getEntity().start();
        }
        catch ( Exception e )
        {
            env.setRollbackOnly();
            throw CMSException.getOne( this, e );
        }
    }

    @Override
    public List<Capability> getCapabilities()
    {
        return mCapsList;
    }

    /**
     * This accessor has no try block. An unchecked failure from the adapter reaches the caller
     * unwrapped and leaves the transaction untouched.
     */
    public AccessControlList getAcl( Environ env ) throws CMSException
    {
        return getEntity().getAcl();
    }

    public void setAcl( Environ env, AccessControlList acl ) throws CMSException
    {
        try
        {
            WfEntityId id = getId( env );
            // The caller must hold MODIFY_ACL under the ACL already stored, not under the one
            // being installed. The process id is passed along as a string, or null when there is
            // none.
            AuthUtil.checkCapability( this, env, getAcl( env ),
                Capabilities.MODIFY_ACL, (id != null ? id.toString() : null) );
            // Validation runs only after the capability check passes. The new list reaches the
            // adapter only if both steps succeed.
            validateAcl( env, acl );
            getEntity().setAcl( acl );
        }
        catch ( Exception e )
        {
            env.setRollbackOnly();
            throw CMSException.getOne( this, e );
        }
    }

    @Override
    public void physicalRemove( Environ env ) throws CMSException
    {
        // Stays null when the payload cannot be found, and removal then moves on to the process
        // itself.
        WfPayloadData payload = null;

        // Any error while looking up the payload id or record is ignored, which leaves payload
        // null.
        try
        {
            ObjectId payloadId = getPayload( env );
            payload = WfPayloadDb.findById( env, payloadId );
        }
        catch ( Exception ignore )
        {
        }

        // The payload is removed before the process. Only an SQLException is caught here: it marks
        // rollback-only and is rethrown, so the process is then not removed.
        try
        {
            if ( payload != null )
            {
                payload.physicalRemove( env, true, true );
            }
        }
        catch ( SQLException e )
        {
            env.setRollbackOnly();
            throw CMSException.getOne( this, e );
        }

        // Removes the process itself through the base class once its payload is gone or was
        // absent.
        super.physicalRemove( env );
    }
}
