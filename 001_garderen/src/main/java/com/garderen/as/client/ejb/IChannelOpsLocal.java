/*
 * Local EJB view of the channel operations, adding no members.
 */
package com.garderen.as.client.ejb;

import javax.ejb.Local;

@Local
public abstract interface IChannelOpsLocal extends IChannelOps {
}
