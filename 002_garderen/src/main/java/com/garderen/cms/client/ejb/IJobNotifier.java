/*
 * Declares job messaging entry points that all take Properties bags. planJob, dispatchJob and
 * dispatchJobEvent each have an overload that adds priority, attempt and a long time, while the
 * other methods take Properties alone. Every method declares CMSException.
 */
package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;

import java.util.Properties;

public interface IJobNotifier
{
  static final String MAPPED_NAME = "JobNotifier";

  void planJob(Properties psJobInfo) throws CMSException;

  void batchPlanJobMsgForCDS(Properties psJobInfo)
      throws CMSException;

  void planJob(Properties psJobInfo, int priority, int attempt, long time)
      throws CMSException;

  void dispatchJob(Properties psJobInfo) throws CMSException;

  void dispatchJob(Properties psJobInfo, int priority, int attempt, long time)
      throws CMSException;

  void dispatchJobEvent(Properties props) throws CMSException;

  void dispatchJobEvent(Properties props, int priority, int attempt, long time)
      throws CMSException;

  void dispatchOmnibusOp(Properties parms)
      throws CMSException;
}
