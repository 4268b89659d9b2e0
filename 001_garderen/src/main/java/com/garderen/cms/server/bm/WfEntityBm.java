/*
 * Base for workflow business objects that hand every operation to an IWfEntityAdapter supplied at
 * construction. A caller constructs the object with an adapter and calls init or exists to bind it
 * to an id. It then uses load, store, getId, getBundle or physicalRemove, each of which wraps any
 * adapter failure in a CMSException. store and physicalRemove also mark the transaction
 * rollback-only. The class also validates access control lists: each entry's agent must be a known
 * user or group, and its granted and revoked capabilities must appear in the list that
 * getCapabilities returns.
 */
package com.garderen.cms.server.bm;

import com.garderen.authz.client.AccessControlEntry;
import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.AuthzAgent;
import com.garderen.authz.client.AuthzConstants;
import com.garderen.authz.client.AuthzErrorCode;
import com.garderen.authz.client.AuthzException;
import com.garderen.authz.client.AuthzGroupBundleFlags;
import com.garderen.authz.client.Capability;
import com.garderen.authz.client.ejb.Authz;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfEntityBundle;
import com.garderen.cms.client.common.WfEntityBundleFlags;
import com.garderen.cms.client.common.WfEntityId;
import com.garderen.cms.server.common.CMSServerHomeFactory;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.wf.IWfEntityAdapter;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.List;

public abstract class WfEntityBm
{
    private static final ContextLogger log =
        LoggingManager.getContextLogger(WfEntityBm.class);

    /**
     * Static, so one list is shared by every instance and subclass; it is what getCapabilities
     * returns by default and what validateAcl checks against.
     */
    private static List<Capability> mCapsList = new ArrayList<Capability>();

    private IWfEntityAdapter mEntity;
    
    /**
     * Set only after the adapter's init returns without throwing; a failed init leaves the earlier
     * value in place.
     */
    private boolean mIsInitialized = false;

    public boolean isInitialized() { return mIsInitialized; }

    public void init(Environ env,WfEntityId id)
	throws CMSException
    {
        if (log.isTraceEnabled())
            log.trace("init(id="+id+")");

        try {
            // A null adapter also throws here, and like any adapter error it is reported with a
            // message object built from the id.
            mEntity.init(env,id);
            mIsInitialized = true;
        } catch (Exception e) {
            MsgObject mo = SBmMsg.getMsgObject("1",id);
            throw CMSException.getOne(this,mo,e);
        }
    }

    private void setEntity(IWfEntityAdapter entity)
    {
        mEntity = entity;
    }

    protected IWfEntityAdapter getEntity() throws CMSException
    {
        // Guards every delegating method: with no adapter they fail with NOT_FOUND rather than a
        // NullPointerException.
        if (mEntity == null)
        {
            MsgObject mo = SBmMsg.getMsgObject("296");
            throw CMSException.getOne(CMSErrorCode.NOT_FOUND,this,mo);
        }
         return mEntity;
    }

    public WfEntityBm(IWfEntityAdapter entity)
    {
        if (log.isTraceEnabled())
            log.trace("WfEntityBm entity="+entity);

	setEntity(entity);
    }

    public Environ getEnv()
    {
        try
        {
            // getEntity throws when there is no adapter, and the catch below swallows that, so a
            // missing adapter and any adapter failure both yield null.
            IWfEntityAdapter adapter = getEntity();
            return adapter != null ? adapter.getEnv() : null;
        }
	catch (Exception e)
        {
            return null;
        }
    }

    public boolean exists(Environ env,WfEntityId id)
	throws CMSException
    {
        try {
            // Calls init first, so a successful exists call also leaves this object initialized
            // with the same id.
            init(env,id);
            return getEntity().exists(env,id);
        } catch (Exception e) {
            throw CMSException.getOne(this,e);
        }
    }

    public void load()
	throws CMSException
    {
        try
	{
            getEntity().load();
        }
	catch (Exception e)
	{
            throw CMSException.getOne(this,e);
        }
    }

    public void store(Environ env)
	throws CMSException
    {
        try
	{
            getEntity().store();
        }
	catch (Exception e)
	{
           // A failed write marks the transaction rollback-only before rethrowing; load, getId and
           // getBundle do not. env must be non-null on this path.
           env.setRollbackOnly();
           throw CMSException.getOne(this,e);
        }
    }

    public WfEntityId getId(Environ env)
	throws CMSException
    {
        try
	{
            return getEntity().getId();
        }
	catch (Exception e)
	{
            throw CMSException.getOne(this,e);
        }
    }

    public WfEntityBundle getBundle(Environ env,WfEntityBundleFlags flags)
	throws CMSException
    {
        try
	{
            return getEntity().getBundle(flags);
        }
	catch (Exception e)
	{
            throw CMSException.getOne(this,e);
        }
    }

    public void physicalRemove(Environ env)
	throws CMSException
    {
        try
	{
            getEntity().physicalRemove();
        }
	catch (Exception e)
	{
            env.setRollbackOnly();
            throw CMSException.getOne(this,e);
        }
    }




    /**
     * Checks entries in order and stops at the first bad agent or capability; granted and revoked
     * arrays are both checked against the same list from getCapabilities.
     */
    protected void validateAcl(Environ env, AccessControlList acl)
        throws CMSException
    {
        List<Capability> allcaps = getCapabilities();

        AccessControlEntry[] entries = acl.getEntries();
        for (AccessControlEntry entry : entries)
        {
            // Passes false, so the ObjectCreator exemption in validateAgent never applies to ACL
            // entries.
            validateAgent(env, entry.getAgent(), false);
            validateCapabilities(env, allcaps, entry.getGrantedCapabilities());
            validateCapabilities(env, allcaps, entry.getRevokedCapabilities());
        }
    }

    protected void validateAgent(Environ env, AuthzAgent agent,
                                 boolean inCapabilityMask)
        throws CMSException
    {
        String agentName = agent.getName();

        // An agent that is neither a user nor a group skips both branches and passes without any
        // check.
        if (agent.isUser())
        {
            // Only inside a capability mask is the ObjectCreator user accepted without asking the
            // authorization service.
            if (inCapabilityMask &&
                agentName.equals("ObjectCreator"))
                return;

            try
            {
                Authz authz = CMSServerHomeFactory.getAuthz();
	        if (!authz.isUserValid(agentName))
                {
	            MsgObject mo = SBmMsg.getMsgObject("315", agentName);
	            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER,
	                                      this, mo);
	        }
            }
            catch (Throwable ae)
            {
                throw CMSException.getOne(this, ae);
            }
        }
        else if (agent.isGroup())
        {
            // The all-users group is accepted without a lookup.
            if (agentName.equals(AuthzConstants.ALL_USERS))
                return;

            try
            {
                Authz authz = CMSServerHomeFactory.getAuthz();
                AuthzGroupBundleFlags flags = new AuthzGroupBundleFlags();
                // The bundle is fetched only to prove that the group exists; the result is
                // discarded.
                authz.getGroupBundle(agentName, flags);
            }
            catch (AuthzException ae)
            {
                // A missing group becomes INVALID_PARAMETER naming the group; other authorization
                // errors and any other Throwable are wrapped as they are.
                if (ae.getErrorCode() == AuthzErrorCode.NOT_FOUND)
                {
	            MsgObject mo = SBmMsg.getMsgObject("316", agentName);
	            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER,
	                                      this, mo);
	        }
	        else
                    throw CMSException.getOne(this, ae);
            }
            catch (Throwable t)
            {
                throw CMSException.getOne(this, t);
            }
        }
    }

    /**
     * Public and overridable; the list it returns decides which capabilities validateAcl accepts.
     */
    public List<Capability> getCapabilities()
    {
        return mCapsList;
    }


    protected void validateCapabilities(Environ env,
                                        List<Capability> allcaps,
                                        Capability[] caps)
        throws CMSException
    {
        // Uses List.contains, so matching follows Capability.equals. An empty caps array passes,
        // and the first unknown capability is reported by its toString.
        for (Capability cap : caps)
            if (!allcaps.contains(cap))
            {
                MsgObject mo = SBmMsg.getMsgObject("317", cap.toString());
                throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
            }
    }
}
