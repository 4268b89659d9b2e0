/*
 * Declares two sends with identical parameters, so callers pick between them by method name alone.
 * Keys and values arrive as two separate arrays rather than one map.
 */
package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;

public abstract interface ITimerEventSender
{
  public static final String MAPPED_NAME = "TimerEventSender";
  public static final String AS_OPS_LOGIC_LOCAL = "com.garderen.cms.server.ejb.TimerEventSenderBean";

  public abstract void publishMapMessage(String destination, String messageType, String[] keys, Object[] values, int priority)
    throws CMSException;

  public abstract void sendMapMessage(String destination, String messageType, String[] keys, Object[] values, int priority)
    throws CMSException;
}
