/*
 * Contract the local and remote objects cast the container's bean to: the two message methods they
 * forward, getUser, and, through WLEnterpriseBean, the state accessors they call around each
 * invocation.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;

import weblogic.ejb.container.interfaces.WLEnterpriseBean;

public abstract interface TimerEventSender_j4rrhg_Intf
  extends WLEnterpriseBean
{
  public abstract void publishMapMessage(String topicName, String correlationId, String[] propertyNames, Object[] propertyValues, int deliveryMode)
    throws CMSException;

  public abstract void sendMapMessage(String topicName, String correlationId, String[] propertyNames, Object[] propertyValues, int deliveryMode)
    throws CMSException;

  public abstract String getUser()
    throws CMSException;
}
