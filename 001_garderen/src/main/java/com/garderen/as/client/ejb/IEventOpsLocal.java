/*
 * Local EJB view of IEventOps, declaring nothing beyond it.
 */
package com.garderen.as.client.ejb;

import javax.ejb.Local;

@Local
public abstract interface IEventOpsLocal extends IEventOps
{
}
