/*
 * Supplies the shared base for the PWS workflow entity adapters. It keeps the environment and
 * lazily takes the entity id from that environment's primary key. getBundle calls the subclass's
 * newBundle and then loadBundle, which subclasses extend after calling this version to add the id.
 * Storing does nothing, and physical removal is always refused as NOT_SUPPORTED.
 */
package com.garderen.cms.server.wf.pws;

import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfEntityBundle;
import com.garderen.cms.client.common.WfEntityBundleFlags;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.wf.IWfEntityAdapter;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;

public abstract class PWSWfEntityAdapter extends PWS implements
        IWfEntityAdapter {

    private static final ContextLogger log = LoggingManager
            .getContextLogger(PWSWfEngineAdapter.class);

    private Environ mEnv;

    private WfId mId;

    /**
     * Clears the cached id so the next getId reads the primary key of the new environment.
     */
    public void setEnv(Environ env) {
        mId = null;
        mEnv = env;
    }

    public Environ getEnv() {
        return mEnv;
    }

    /**
     * Requires setEnv to have been called first. The id is read once and reused until setEnv runs
     * again.
     */
    public WfId getId() throws CMSException, RemoteException {
        if (mId == null) {
            mId = (WfId) mEnv.getPrimaryKey();
        }
        return mId;
    }

    public void store() throws CMSException, RemoteException {
    // Nothing to store
    }

    public WfEntityBundle getBundle(WfEntityBundleFlags flags)
            throws CMSException, RemoteException {
        WfEntityBundle bundle = newBundle();
        loadBundle(flags, bundle);
        return bundle;
    }

    public abstract WfEntityBundle newBundle();

    /**
     * Only the id is set here, and only when the flags ask for it.
     */
    protected void loadBundle(WfEntityBundleFlags flags, WfEntityBundle bundle)
            throws CMSException, RemoteException {
        if (flags.hasId()) {
            bundle.setId(getId());
        }
    }

    public void physicalRemove() throws CMSException, RemoteException {
        MsgObject mo = SWfPWSMsg.getMsgObject("2", getId().getId());
        throw CMSException.getOne(CMSErrorCode.NOT_SUPPORTED, this, mo);
    }
}
