/*
 * Local EJB view of the auto-publisher operations, adding no members.
 */
package com.garderen.as.client.ejb;

import javax.ejb.Local;

@Local
public abstract interface IAutoPublisherOpsLocal extends IAutoPublisherOps {
}
