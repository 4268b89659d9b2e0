/*
 * Read-only business methods for a workflow program's metadata: its name, its description, and the
 * descriptors of its input and output data. Each method fetches the entity through getEntity,
 * which narrows the WfEntityBm entity to IProgramInfoAdapter. Any failure is wrapped in a
 * CMSException without marking the transaction rollback-only.
 */
package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.ejb.IProcessDataInfo;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.wf.IProgramInfoAdapter;
import com.garderen.cms.server.wf.WfEngine;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.Serializable;

public class ProgramInfoBm extends WfEntityBm
    implements Serializable
{
    private static final ContextLogger log = LoggingManager.getContextLogger(ProgramInfoBm.class);

    public ProgramInfoBm()
    {
        // The adapter comes from WfEngine; the entity it wraps is reached later through getEntity.
        super(WfEngine.getProgramInfoAdapter());
    }

    /**
     *  Utility methods                                                       <br>
     */
    protected IProgramInfoAdapter getEntity()
        throws CMSException
    {
        // A failed cast here is unchecked; the business methods below catch it along with
        // everything else and wrap it.
        return (IProgramInfoAdapter)super.getEntity();
    }

    /**
     *  Business Methods                                                      <br>
     */
    public String getName(Environ env)
        throws CMSException
    {
        try
        {
            return getEntity().getName();
        }
        catch (Exception e)
        {
            throw CMSException.getOne(this, e);
        }
    }

    public String getDescription(Environ env)
        throws CMSException
    {
        try
        {
            return getEntity().getDescription();
        }
        catch (Exception e)
        {
            throw CMSException.getOne(this, e);
        }
    }

    public IProcessDataInfo getInputs(Environ env)
        throws CMSException
    {
        try
        {
            // Returns the adapter's IProcessDataInfo for the program's inputs; getOutputs mirrors
            // it for outputs.
            return getEntity().getInputs();
        }
        catch (Exception e)
        {
            throw CMSException.getOne(this, e);
        }
    }

    public IProcessDataInfo getOutputs(Environ env)
        throws CMSException
    {
        try
        {
            return getEntity().getOutputs();
        }
        catch (Exception e)
        {
            throw CMSException.getOne(this, e);
        }
    }
}
