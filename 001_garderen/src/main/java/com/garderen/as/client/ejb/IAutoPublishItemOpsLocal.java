/*
 * Local EJB business view of IAutoPublishItemOps, adding no members.
 */
package com.garderen.as.client.ejb;

import javax.ejb.Local;

@Local
public interface IAutoPublishItemOpsLocal extends IAutoPublishItemOps
{

}
