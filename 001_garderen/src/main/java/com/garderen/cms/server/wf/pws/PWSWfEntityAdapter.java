/*
 * Base for the PWS workflow entity adapters, holding the environment and entity id given to init;
 * subclasses rewrap that id in typed ids and use its value to find the backing object. store does
 * nothing, and physicalRemove refuses with NOT_SUPPORTED unless a subclass overrides it. getBundle
 * lets the subclass pick the bundle type through newBundle and then fills it through loadBundle.
 */
package com.garderen.cms.server.wf.pws;

import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfEntityBundle;
import com.garderen.cms.client.common.WfEntityBundleFlags;
import com.garderen.cms.client.common.WfEntityId;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.wf.IWfEntityAdapter;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

public abstract class PWSWfEntityAdapter extends PWS implements IWfEntityAdapter
{
    private static final ContextLogger log  = LoggingManager.getContextLogger(PWSWfEngineAdapter.class);
    private Environ                    mEnv;
    private WfEntityId                 mId;

    public PWSWfEntityAdapter()
    {
        // nothing to do
    }

    /**
     * Only records the values; getId and getEnv return null until this has been called.
     */
    public void init(Environ env, WfEntityId id)
    {
        mId = id;
        mEnv = env;
    }

    public Environ getEnv()
    {
        return mEnv;
    }

    public WfEntityId getId() throws CMSException
    {
        return mId;
    }

    public void store() throws CMSException
    {
        // nothing to store
    }

    /**
     * newBundle chooses the concrete bundle type and loadBundle fills the fields the flags ask
     * for; at this level that is only the id.
     */
    public WfEntityBundle getBundle(WfEntityBundleFlags flags) throws CMSException
    {
        WfEntityBundle bundle = newBundle();
        loadBundle(flags, bundle);
        return bundle;
    }

    public abstract WfEntityBundle newBundle();

    protected void loadBundle(WfEntityBundleFlags flags, WfEntityBundle bundle) throws CMSException
    {
        if (flags.hasId())
        {
            bundle.setId(getId());
        }
    }

    /**
     * Fails with NOT_SUPPORTED, putting the id's value in the message.
     */
    public void physicalRemove() throws CMSException
    {
        MsgObject mo = SWfPWSMsg.getMsgObject("2", this.getId().getId());
        throw CMSException.getOne(CMSErrorCode.NOT_SUPPORTED, this, mo);
    }

}
