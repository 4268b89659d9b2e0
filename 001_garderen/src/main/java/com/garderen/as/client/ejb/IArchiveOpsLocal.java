/*
 * Local EJB business view of IArchiveOps, adding no members.
 */
package com.garderen.as.client.ejb;

import javax.ejb.Local;

@Local
public interface IArchiveOpsLocal extends IArchiveOps
{

}
