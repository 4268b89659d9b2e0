/*
 * Declares the members shared by the workflow entity adapters. These are an Environ held through
 * setEnv and getEnv, id lookup, an existence check, load and store, bundle retrieval by flags, and
 * physical removal. All but the two environment accessors can throw CMSException and
 * RemoteException.
 */
package com.garderen.cms.server.wf;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfEntityBundle;
import com.garderen.cms.client.common.WfEntityBundleFlags;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.server.common.IWfEntity;
import com.garderen.cms.server.env.Environ;

import java.rmi.RemoteException;

// common interface of the workflow entity adapters
public interface IWfEntityAdapter extends IWfEntity
{
    /**
     * The adapter keeps its own Environ, while exists takes one as an argument.
     */
    public void setEnv(Environ env);

    public Environ getEnv();

    public WfId getId() throws CMSException, RemoteException;

    public boolean exists(Environ environ, WfId id) throws CMSException, RemoteException;

    public void load() throws CMSException, RemoteException;

    public void store() throws CMSException, RemoteException;

    public WfEntityBundle getBundle(WfEntityBundleFlags flags) throws CMSException, RemoteException;

    public void physicalRemove() throws CMSException, RemoteException;
}
