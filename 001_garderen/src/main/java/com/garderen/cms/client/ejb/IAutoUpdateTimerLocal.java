/*
 * Local-access variant of IAutoUpdateTimer, adding no members of its own.
 */
package com.garderen.cms.client.ejb;

import javax.ejb.Local;

@Local
public interface IAutoUpdateTimerLocal extends IAutoUpdateTimer
{
}
