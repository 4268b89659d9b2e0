/*
 * Local EJB business view of IAsLocaleOps, adding no members.
 */
package com.garderen.as.client.ejb;

import javax.ejb.Local;

@Local
public interface IAsLocaleOpsLocal extends IAsLocaleOps {

}
