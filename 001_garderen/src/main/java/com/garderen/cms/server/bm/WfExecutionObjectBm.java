/*
 * Adds workflow execution control to WfEntityBm: resume, suspend, terminate and proceed, input and
 * output process data, priority, timeout and event history, all passed to an
 * IWfExecutionObjectAdapter. Every method follows the same pattern: fetch the adapter through the
 * narrowed getEntity, call it, and wrap any exception in a CMSException. Methods that change
 * state, meaning the lifecycle calls and the setters, mark the transaction rollback-only through
 * env on failure. Queries leave the transaction alone, so env goes unused there.
 */
package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfEventAuditBundle;
import com.garderen.cms.client.common.WfPriority;
import com.garderen.cms.client.common.WfState;
import com.garderen.cms.client.ejb.IProcessData;
import com.garderen.cms.client.ejb.IProcessDataInfo;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.wf.IWfEntityAdapter;
import com.garderen.cms.server.wf.IWfExecutionObjectAdapter;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.Date;

public abstract class WfExecutionObjectBm extends WfEntityBm
{
    private static final ContextLogger log =
        LoggingManager.getContextLogger(WfExecutionObjectBm.class);

    /**
     * Accepts any IWfEntityAdapter; whether it is an execution-object adapter is tested only when
     * getEntity casts it.
     */
    public WfExecutionObjectBm(IWfEntityAdapter entity)
    {
        super(entity);
    }

    /**
     * Narrows the inherited adapter. If the adapter is not an IWfExecutionObjectAdapter, the cast
     * throws ClassCastException inside the caller's try, and the caller wraps it like any adapter
     * failure.
     */
    protected IWfExecutionObjectAdapter getEntity()
    throws CMSException
    {
        return (IWfExecutionObjectAdapter) super.getEntity();
    }

    public void resume(Environ env)
    throws CMSException
    {
        try
        {
            getEntity().resume();
        }
        catch (Exception e)
        {
            // A failed lifecycle change marks the transaction rollback-only before the exception
            // leaves, so the transaction cannot commit.
            env.setRollbackOnly();
            throw CMSException.getOne(this, e);
        }
    }

    public void suspend(Environ env)
    throws CMSException
    {
        try
        {
            getEntity().suspend();
        }
        catch (Exception e)
        {
            env.setRollbackOnly();
            throw CMSException.getOne(this, e);
        }
    }

    public void terminate(Environ env)
    throws CMSException
    {
        try
        {
            getEntity().terminate();
        }
        catch (Exception e)
        {
            env.setRollbackOnly();
            throw CMSException.getOne(this, e);
        }
    }

    public void proceed(Environ env)
    throws CMSException
    {
        try
        {
            getEntity().proceed();
        }
        catch (Exception e)
        {
            env.setRollbackOnly();
            throw CMSException.getOne(this, e);
        }
    }

    public WfState[] getValidStates(Environ env)
    throws CMSException
    {
        try
        {
            // Read-only query: failures are wrapped, but the transaction is not marked for
            // rollback.
            return getEntity().getValidStates();
        }
        catch (Exception e)
        {
            throw CMSException.getOne(this, e);
        }
    }

    public IProcessData getInputProcessData(Environ env)
    throws CMSException
    {
        try
        {
            return getEntity().getInputProcessData();
        }
        catch (Exception e)
        {
            throw CMSException.getOne(this, e);
        }
    }

    public IProcessData getOutputProcessData(Environ env)
    throws CMSException
    {
        try
        {
            return getEntity().getOutputProcessData();
        }
        catch (Exception e)
        {
            throw CMSException.getOne(this, e);
        }
    }

    public IProcessDataInfo getInputProcessDataInfo(Environ env,
                                                    boolean includeControlData)
    throws CMSException
    {
        try
        {
            // includeControlData is passed through unchanged; this class adds no filtering.
            return getEntity().getInputProcessDataInfo(includeControlData);
        }
        catch (Exception e)
        {
            throw CMSException.getOne(this, e);
        }
    }

    public IProcessDataInfo getOutputProcessDataInfo(Environ env,
                                                     boolean includeControlData)
    throws CMSException
    {
        try
        {
            return getEntity().getOutputProcessDataInfo(includeControlData);
        }
        catch (Exception e)
        {
            throw CMSException.getOne(this, e);
        }
    }

    public boolean isInputReadOnly(Environ env)
    throws CMSException
    {
        try
        {
            // Only reports the flag; setInputProcessData below calls the adapter without
            // consulting it.
            return getEntity().isInputReadOnly();
        }
        catch (Exception e)
        {
            throw CMSException.getOne(this, e);
        }
    }

    public void setInputProcessData(Environ env,IProcessData data)
    throws CMSException
    {
        try
        {
            getEntity().setInputProcessData(data);
        }
        catch (Exception e)
        {
            // Setters fail the same way as lifecycle calls: rollback-only first, then a wrapped
            // exception.
            env.setRollbackOnly();
            throw CMSException.getOne(this, e);
        }
    }

    public boolean isOutputReadOnly(Environ env)
    throws CMSException
    {
        try
        {
            return getEntity().isOutputReadOnly();
        }
        catch (Exception e)
        {
            throw CMSException.getOne(this, e);
        }
    }

    public void setOutputProcessData(Environ env,IProcessData data)
    throws CMSException
    {
        try
        {
            getEntity().setOutputProcessData(data);
        }
        catch (Exception e)
        {
            env.setRollbackOnly();
            throw CMSException.getOne(this, e);
        }
    }

    public void setPriority(Environ env,WfPriority priority)
    throws CMSException
    {
        try
        {
            getEntity().setPriority(priority);
        }
        catch (Exception e)
        {
            env.setRollbackOnly();
            throw CMSException.getOne(this, e);
        }
    }

    public void setTimeout(Environ env,Date timeout)
    throws CMSException
    {
        try
        {
            // The timeout, null included, goes to the adapter as given; this layer does not check
            // the date.
            getEntity().setTimeout(timeout);
        }
        catch (Exception e)
        {
            env.setRollbackOnly();
            throw CMSException.getOne(this, e);
        }
    }

    public int getHistoryCount(Environ env)
    throws CMSException
    {
        try
        {
            // Count and history are separate adapter calls, and neither is cached here.
            return getEntity().getHistoryCount();
        }
        catch (Exception e)
        {
            throw CMSException.getOne(this, e);
        }
    }

    public WfEventAuditBundle[] getHistory(Environ env)
    throws CMSException
    {
        try
        {
            return getEntity().getHistory();
        }
        catch (Exception e)
        {
            throw CMSException.getOne(this, e);
        }
    }
}
