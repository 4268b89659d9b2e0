package com.garderen.cms.client.ejb;

import javax.ejb.Remote;

@Remote
public interface ITimerEventSenderRemote extends ITimerEventSender
{
  /**
   * Evaluates to "TimerEventSender#com.garderen.cms.client.ejb.ITimerEventSenderRemote"; moving
   * this interface changes it.
   */
  String JNDI = "TimerEventSender#" + 
    ITimerEventSenderRemote.class.getName();
}
