/*
 * Local EJB view of IObjectLabelOps, declaring nothing beyond it.
 */
package com.garderen.as.client.ejb;

import javax.ejb.Local;

@Local
public abstract interface IObjectLabelOpsLocal extends IObjectLabelOps
{
}
