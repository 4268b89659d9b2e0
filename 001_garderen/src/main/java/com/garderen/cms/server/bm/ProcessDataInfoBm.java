/*
 * Business-method front for the declared shape of workflow process data: names, descriptions,
 * types, defaults and whether each entry is required. Every method casts the shared adapter from
 * WfEngine to IProcessDataInfoAdapter and forwards one call. Most failures mark the Environ
 * rollback-only before being wrapped in a CMSException, but exists and getDescription only wrap,
 * so their failures leave the transaction open.
 */
package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfDataType;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.wf.IProcessDataInfoAdapter;
import com.garderen.cms.server.wf.WfEngine;

import java.io.Serializable;

public class ProcessDataInfoBm extends WfSessionBm
    implements Serializable
{
    public ProcessDataInfoBm()
    {
        super(WfEngine.getProcessDataInfoAdapter());
    }

    public ProcessDataInfoBm(Environ env)
    {
        super(WfEngine.getProcessDataInfoAdapter(), env);
    }

    /**
     * Hands the given object to the adapter's load; what it accepts is decided by the adapter.
     */
    public void load(Environ env, Object x)
        throws CMSException
    {
        try
        {
            ((IProcessDataInfoAdapter)mAdapter).load(x);
        }
        catch(Exception ex)
        {
            env.setRollbackOnly();
            throw CMSException.getOne(this,ex);
        }
    }

 public String[] getNames(Environ env)
        throws CMSException
    {
        try
        {
            return ((IProcessDataInfoAdapter)mAdapter).getNames();
        }
        catch(Exception ex)
        {
            env.setRollbackOnly();
            throw CMSException.getOne(this,ex);
        }
    }

    /**
     * Takes no Environ, so on failure it cannot mark rollback and only wraps the exception.
     */
    public boolean exists(String name)
        throws CMSException
    {
        try
        {
            return ((IProcessDataInfoAdapter)mAdapter).exists(name);
        }
        catch(Exception ex)
        {
            throw CMSException.getOne(this,ex);
        }
    }

    /**
     * The environment is accepted but not touched on failure: the exception is wrapped without
     * marking rollback.
     */
    public String getDescription(Environ env, String name)
        throws CMSException
    {
        try
        {
            return ((IProcessDataInfoAdapter)mAdapter).getDescription(name);
        }
        catch(Exception ex)
        {
            throw CMSException.getOne(this,ex);
        }
    }

    public WfDataType getType(Environ env, String name)
        throws CMSException
    {
        try
        {
            return ((IProcessDataInfoAdapter)mAdapter).getType(name);
        }
        catch(Exception ex)
        {
            env.setRollbackOnly();
            throw CMSException.getOne(this,ex);
        }
    }

    public Object getDefault(Environ env, String name)
        throws CMSException
    {
        try
        {
            return ((IProcessDataInfoAdapter)mAdapter).getDefault(name);
        }
        catch(Exception ex)
        {
            env.setRollbackOnly();
            throw CMSException.getOne(this,ex);
        }
    }

    /**
     * Reports whether the named entry is required, as the adapter decides; failures here, unlike
     * in exists, do mark the transaction rollback-only.
     */
    public boolean isRequired(Environ env, String name)
        throws CMSException
    {
        try
        {
            return ((IProcessDataInfoAdapter)mAdapter).isRequired(name);
        }
        catch(Exception ex)
        {
            env.setRollbackOnly();
            throw CMSException.getOne(this,ex);
        }
    }

    /**
     * Count of declared entries held by the adapter.
     */
    public int size(Environ env)
        throws CMSException
    {
        try
        {
            return ((IProcessDataInfoAdapter)mAdapter).size();
        }
        catch(Exception ex)
        {
            env.setRollbackOnly();
            throw CMSException.getOne(this,ex);
        }
    }
}
