package com.garderen.as.client.ejb;

import javax.ejb.Local;

/**
 * This RemotablePagingListDispatcherOps ejbClient interface definition.
 */
@Local
public interface IRemotablePagingListDispatcherOpsLocal extends IRemotablePagingListDispatcherOps {
}
