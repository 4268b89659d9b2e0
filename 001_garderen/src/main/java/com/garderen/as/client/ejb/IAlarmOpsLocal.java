/*
 * Local EJB business view of IAlarmOps, adding no members.
 */
package com.garderen.as.client.ejb;

import javax.ejb.Local;

@Local
public interface IAlarmOpsLocal extends IAlarmOps {

}
