/*
 * Local EJB view of IExtendedRoleOps, declaring nothing beyond it.
 */
package com.garderen.as.client.ejb;

import javax.ejb.Local;

@Local
public abstract interface IExtendedRoleOpsLocal extends IExtendedRoleOps
{
}
