/*
 * Exposes one PWS program interface method, found by the name held in the entity id, as a workflow
 * program description. exists only probes for the method, while load fetches and keeps it;
 * getName, getDescription, getInputs and getOutputs read the kept method, so load must have
 * succeeded first. Inputs and outputs become process data info through the same
 * PWSProcessDataInfoWrapper type that PWSProcessDataInfoAdapter.load accepts.
 */
package com.garderen.cms.server.wf.pws;

import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfEntityBundle;
import com.garderen.cms.client.common.WfId;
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
import java.rmi.RemoteException;
import java.util.Collection;

public class PWSProgramInfoAdapter
    extends PWSWfEntityAdapter
    implements IProgramInfoAdapter, Serializable
{
    private static final ContextLogger log = LoggingManager.getContextLogger(PWSProgramInfoAdapter.class);
    /**
     * Set by load and null until then.
     */
    private IProgramInterfaceMethod mMethod;

    /**
     * Check for existence of the program.
     *
     * @param id  The program id.
     */
    public boolean exists(Environ env, WfId id) throws CMSException, RemoteException
    {
        // Any lookup failure is logged as a warning with the id and reported as false rather than
        // thrown.
        try {
            return PWS().getProgramInterfaceMethodByName(id.getId()) != null;
        } catch (Exception e) {
            if (log.isWarnEnabled()) {
                MsgObject mo = SWfPWSMsg.getMsgObject("15", id.getId());
                log.warn(mo, e);
            }
            return false;
        }
    }

    /**
     * Load the data for this program.
     */
    public void load() throws CMSException, RemoteException
    {
        if (log.isDebugEnabled()) {
            log.debug("load(id=" + getId() + ")");
        }
        try {
            mMethod = PWS().getProgramInterfaceMethodByName(getId().getId());
        } catch (Exception e) {
            throw CMSException.getOne(this, e);
        }
        // A missing method is a WF_ERROR naming the id and this class, so a load that returns
        // normally always leaves mMethod non-null.
        if (mMethod == null) {
            MsgObject mo = SWfPWSMsg.getMsgObject("22",
                getId().getId(), getClass().getName());
            throw CMSException.getOne(CMSErrorCode.WF_ERROR, this, mo);
        }
    }

    public String getName() throws CMSException, RemoteException
    {
        try {
            // Before load, mMethod is null and the resulting exception is wrapped as a
            // CMSException.
            return mMethod.getName(); 
        } catch (Exception e) {
            throw CMSException.getOne(this, e);
        }
    }


    public String getDescription() throws CMSException, RemoteException
    {
        try {
            return mMethod.getDescription();
        } catch (Exception e) {
            throw CMSException.getOne(this, e);
        }
    }

    public IProcessDataInfo getInputs() throws CMSException, RemoteException
    {
        try {
            // The argument collection is copied into a typed array of its own size, wrapped, and
            // handed to WfEngine to build the IProcessDataInfo.
            Collection c = mMethod.getInputArguments();
            IProgramInterfaceArgument[] x =
                (IProgramInterfaceArgument[])c.toArray(new IProgramInterfaceArgument[c.size()]);
            IProcessDataInfo info = WfEngine.getProcessDataInfo(new PWSProcessDataInfoWrapper(x));
            return info;
        } catch (Exception e) {
            throw CMSException.getOne(this, e);
        }
    }

    public IProcessDataInfo getOutputs() throws CMSException, RemoteException
    {
        try {
            // Same conversion as getInputs, applied to the output arguments.
            Collection c = mMethod.getOutputArguments();
            IProgramInterfaceArgument[] x =
                (IProgramInterfaceArgument[])c.toArray(new IProgramInterfaceArgument[c.size()]);
            IProcessDataInfo info = WfEngine.getProcessDataInfo(new PWSProcessDataInfoWrapper(x));
            return info;
        } catch (Exception e) {
            throw CMSException.getOne(this, e);
        }
    }

    public void physicalRemove() throws CMSException, RemoteException
    {
    }

    public WfEntityBundle newBundle()
    {
        return new WfEntityBundle();
    }
}
