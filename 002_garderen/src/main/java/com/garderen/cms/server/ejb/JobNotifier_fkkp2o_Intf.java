/*
 * Declares the bean-side job operations, the same eight as the remote interface but throwing only
 * CMSException, plus getUser. Because it extends WLEnterpriseBean, an implementing class must also
 * provide the container hooks that JobNotifier_fkkp2o_Impl supplies.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;

import java.util.Properties;

import weblogic.ejb.container.interfaces.WLEnterpriseBean;

public abstract interface JobNotifier_fkkp2o_Intf extends WLEnterpriseBean
{
  public abstract void dispatchOmnibusOp(Properties properties)
    throws CMSException;

  public abstract void dispatchJobEvent(Properties properties, int arg1, int arg2, long arg3)
    throws CMSException;

  /**
   * The only operation absent from the remote interface, so the remote stub cannot call it.
   */
  public abstract String getUser()
    throws CMSException;

  public abstract void dispatchJob(Properties properties, int arg1, int arg2, long arg3)
    throws CMSException;

  public abstract void planJob(Properties properties, int arg1, int arg2, long arg3)
    throws CMSException;

  public abstract void dispatchJob(Properties properties)
    throws CMSException;

  public abstract void dispatchJobEvent(Properties properties)
    throws CMSException;

  public abstract void batchPlanJobMsgForCDS(Properties properties)
    throws CMSException;

  public abstract void planJob(Properties properties)
    throws CMSException;
}
