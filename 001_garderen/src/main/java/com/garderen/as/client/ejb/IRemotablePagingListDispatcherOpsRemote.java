/*
 * Exposes RemotablePagingListDispatcherOps through an EJB remote view, with lookup name
 * RemotablePagingListDispatcherOps#com.garderen.as.client.ejb.IRemotablePagingListDispatcherOpsRemote,
 * built at class load.
 */
package com.garderen.as.client.ejb;

import javax.ejb.Remote;

/**
 * This RemotablePagingListDispatcherOps ejbClient interface definition.
 */
@Remote
public interface IRemotablePagingListDispatcherOpsRemote extends IRemotablePagingListDispatcherOps {
    public static final String JNDI = "RemotablePagingListDispatcherOps#" + IRemotablePagingListDispatcherOpsRemote.class.getName();
}
