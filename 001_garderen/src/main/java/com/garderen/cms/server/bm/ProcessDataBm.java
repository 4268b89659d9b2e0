/*
 * Business-method front for workflow process data, a set of named values: each method casts the
 * shared adapter obtained from WfEngine to IProcessDataAdapter and delegates one call to it. Any
 * failure, checked or not, marks the caller's transaction rollback-only through the Environ before
 * being rethrown as a CMSException, so even a failed read aborts the surrounding work.
 */
package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfDataType;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.wf.IProcessDataAdapter;
import com.garderen.cms.server.wf.WfEngine;

import java.io.Serializable;

public class ProcessDataBm extends WfSessionBm
    implements Serializable
{
    /**
     * Without an Environ the session base is given only the adapter; the second constructor also
     * passes the environment along.
     */
    public ProcessDataBm()
    {
        super(WfEngine.getProcessDataAdapter());
    }

    public ProcessDataBm(Environ env)
    {
        super(WfEngine.getProcessDataAdapter(), env);
    }


    public String[] getNames(Environ env)
        throws CMSException
    {
        try
        {
            return ((IProcessDataAdapter)mAdapter).getNames();
        }
        catch(Exception ex)
        {
            // Rollback is marked before the wrap and throw, so the transaction stays doomed even
            // if a caller catches the CMSException.
            env.setRollbackOnly();
            throw CMSException.getOne(this,ex);
        }
    }

    public Object get(Environ env, String name)
        throws CMSException
    {
        try
        {
            return ((IProcessDataAdapter)mAdapter).get(name);
        }
        catch(Exception ex)
        {
            env.setRollbackOnly();
            throw CMSException.getOne(this,ex);
        }
    }

    /**
     * Stores a value under a name without an explicit type; the overload below also passes a
     * WfDataType and leaves the typing to the adapter.
     */
    public void set(Environ env, String name, Object value)
        throws CMSException
    {
        try
        {
            ((IProcessDataAdapter)mAdapter).set(name, value);
        }
        catch(Exception ex)
        {
            env.setRollbackOnly();
            throw CMSException.getOne(this,ex);
        }
    }

    public void set(Environ env, String name, WfDataType type, Object value)
        throws CMSException
    {
        try
        {
            ((IProcessDataAdapter)mAdapter).set(name, type, value);
        }
        catch(Exception ex)
        {
            env.setRollbackOnly();
            throw CMSException.getOne(this,ex);
        }
    }

    public void remove(Environ env, String name)
        throws CMSException
    {
        try
        {
            ((IProcessDataAdapter)mAdapter).remove(name);
        }
        catch(Exception ex)
        {
            env.setRollbackOnly();
            throw CMSException.getOne(this,ex);
        }
    }

    /**
     * Returns the adapter's count of entries; failures follow the same rollback-then-wrap path as
     * the other methods.
     */
    public int size(Environ env)
        throws CMSException
    {
        try
        {
            return ((IProcessDataAdapter)mAdapter).size();
        }
        catch(Exception ex)
        {
            env.setRollbackOnly();
            throw CMSException.getOne(this,ex);
        }
    }

    /**
     * Passes the object straight through to the adapter's _put; nothing is checked here.
     */
    public void _put(Environ env, Object x)
        throws CMSException
    {
        try
        {
            ((IProcessDataAdapter)mAdapter)._put(x);
        }
        catch(Exception ex)
        {
            env.setRollbackOnly();
            throw CMSException.getOne(this,ex);
        }
    }

    public Object _get(Environ env)
        throws CMSException
    {
        try
        {
            return ((IProcessDataAdapter)mAdapter)._get();
        }
        catch(Exception ex)
        {
            env.setRollbackOnly();
            throw CMSException.getOne(this,ex);
        }
    }
}
