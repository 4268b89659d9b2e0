/*
 * Adapts one named method of the PWS program interface to the workflow engine's program-info
 * contract, using the value of the entity id set through init as the method name. load looks that
 * name up through PWS() and keeps the result in mMethod, failing with WF_ERROR when nothing
 * matches. Every accessor runs load again before it reads, so each call re-fetches the method
 * instead of relying on an earlier lookup. The method's input and output arguments are turned into
 * arrays and wrapped as engine process-data info, and removal is a no-op.
 */
package com.garderen.cms.server.wf.pws;

import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ProgramInfoId;
import com.garderen.cms.client.common.WfEntityBundle;
import com.garderen.cms.client.common.WfEntityId;
import com.garderen.cms.client.ejb.IProcessDataInfo;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.wf.IProgramInfoAdapter;
import com.garderen.cms.server.wf.WfEngine;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.pws.client.program.IProgramInterfaceArgument;
import com.garderen.pws.client.program.IProgramInterfaceMethod;
import com.garderen.util.MsgObject;

import java.io.Serializable;
import java.util.Collection;

public class PWSProgramInfoAdapter extends PWSWfEntityAdapter implements IProgramInfoAdapter, Serializable
{
    private static final ContextLogger log = LoggingManager.getContextLogger(PWSProgramInfoAdapter.class);
    /**
     * Method found by the last load; reset to null at the start of each load so a failed lookup
     * never leaves an earlier value behind.
     */
    private IProgramInterfaceMethod     mMethod;

    public PWSProgramInfoAdapter()
    {
        super();
    }

    @Override
    public ProgramInfoId getId() throws CMSException
    {
        // Rewraps the base class's generic entity id as a ProgramInfoId.
        return ProgramInfoId.getOne(super.getId());
    }

    /**
     * A null id returns false without a lookup, and any exception from the lookup is logged as a
     * warning and also reported as false, so callers get no error from this check.
     */
    public boolean exists(Environ env, WfEntityId id) throws CMSException
    {
        try
        {
            if (id == null)
                return false;

            // The id's string value is used directly as the method name.
            return (this.PWS().getProgramInterfaceMethodByName(id.getId()) != null);
        }
        catch (Exception e)
        {
            if (log.isWarnEnabled())
            {
                MsgObject mo = SWfPWSMsg.getMsgObject("15", id.getId());
                log.warn(mo, e);
            }
            return false;
        }
    }

    /**
     * Synchronized so concurrent callers cannot interleave the reset and the assignment of
     * mMethod; lookup errors are wrapped in CMSException, and a null id or an unknown name both
     * end in the WF_ERROR below.
     */
    public synchronized void load() throws CMSException
    {
        if (log.isDebugEnabled())
        {
            log.debug("load(id=" + getId() + ")");
        }
        ProgramInfoId id = null;
        mMethod = null;

        try
        {
            id = getId();
            if (id != null)
            {
                mMethod = this.PWS().getProgramInterfaceMethodByName(id.getId());
            }
        }
        catch (Exception e)
        {
            throw CMSException.getOne(this, e);
        }

        // Reached with a null method either when getId gave null, in which case the message
        // carries a null id, or when the lookup found nothing.
        if (mMethod == null)
        {
            MsgObject mo = SWfPWSMsg.getMsgObject("22", id, IProgramInterfaceMethod.class.getName());
            throw CMSException.getOne(CMSErrorCode.WF_ERROR, this, mo);
        }
    }

    /**
     * Reloads on every call, so getName, getDescription, getInputs and getOutputs each cost one
     * PWS lookup and see the current definition.
     */
    private synchronized IProgramInterfaceMethod getProgramInterfaceMethod() throws CMSException
    {
        load();
        return mMethod;
    }

    public String getName() throws CMSException
    {
        try
        {
            return this.getProgramInterfaceMethod().getName();
        }
        catch (Exception e)
        {
            throw CMSException.getOne(this, e);
        }
    }

    public String getDescription() throws CMSException
    {
        try
        {
            return this.getProgramInterfaceMethod().getDescription();
        }
        catch (Exception e)
        {
            throw CMSException.getOne(this, e);
        }
    }

    public IProcessDataInfo getInputs() throws CMSException
    {
        try
        {
            Collection c = this.getProgramInterfaceMethod().getInputArguments();

            // The array is sized from the collection and filled in iteration order; an empty
            // argument collection gives an empty array.
            IProgramInterfaceArgument[] x = (IProgramInterfaceArgument[]) c.toArray(new IProgramInterfaceArgument[c.size()]);

            return WfEngine.getProcessDataInfo(new PWSProcessDataInfoWrapper(x));
        }
        catch (Exception e)
        {
            throw CMSException.getOne(this, e);
        }
    }

    public IProcessDataInfo getOutputs() throws CMSException
    {
        try
        {
            Collection c = this.getProgramInterfaceMethod().getOutputArguments();

            IProgramInterfaceArgument[] x = (IProgramInterfaceArgument[]) c.toArray(new IProgramInterfaceArgument[c.size()]);

            return WfEngine.getProcessDataInfo(new PWSProcessDataInfoWrapper(x));
        }
        catch (Exception e)
        {
            throw CMSException.getOne(this, e);
        }
    }

    @Override
    public WfEntityBundle newBundle()
    {
        return new WfEntityBundle();
    }

    /**
     * Overrides the base class, which throws NOT_SUPPORTED, so removing a program info simply
     * succeeds without doing anything.
     */
    @Override
    public void physicalRemove() throws CMSException
    {
        // intentionally does nothing
    }

}
