/*
 * Local-access variant of IAutoJobTimer, adding no members of its own.
 */
package com.garderen.cms.client.ejb;

import javax.ejb.Local;

@Local
public interface IAutoJobTimerLocal extends IAutoJobTimer
{
}
