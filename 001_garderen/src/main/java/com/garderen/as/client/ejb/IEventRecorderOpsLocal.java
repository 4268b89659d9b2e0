/*
 * Local EJB view of IEventRecorderOps, declaring nothing beyond it.
 */
package com.garderen.as.client.ejb;

import javax.ejb.Local;

@Local
public abstract interface IEventRecorderOpsLocal extends IEventRecorderOps
{
}
