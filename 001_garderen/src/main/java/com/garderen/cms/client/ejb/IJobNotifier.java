package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;

import java.util.Properties;

/**
 * Session bean which manages sending job related messages over to the
 * JMS driven bean which processes them on another TX boundary.
 */
public interface IJobNotifier
{
    /**
     * Also the prefix of IJobNotifierRemote.JNDI, so changing it changes the remote lookup string.
     */
    String MAPPED_NAME         = "JobNotifier";
    /**
     * Plain class-name string that the compiler does not check.
     */
    String AS_OPS_LOGIC_LOCAL  = "com.garderen.cms.server.ejb.JobNotifierBean";
   
    /**
     * Plan a job for a single set of endpoints and queue a message to reply
     * back to the planned onto the job driven bean. This version of 
     * plan operates by sending a single JMS message for each plan message.
     *
     * @param jobProps The job properties.
     *        One of Constants.JN_DIFFERENTIAL, Constants.JN_SNAPSHOT,
     *        Constants.JN_INCREMENTAL, Constants.JN_TARGET_ENDPOINT
     *        One of Constants.JN_EXPORTVERIFIED, Constants.JN_ROBUST
     *        Constants.JN_COMMIT_TIME.
     */
    void   planJob(Properties jobProps)
     throws CMSException;

    /**
     * Enhanced batch plan request method which batches together a list of endpoints
     * for each plan request as opposed to the old method which queued a separate
     * JMS message for each of the endpoints.
     *
     * @param jobProps The job properties.
     *        One of Constants.JN_DIFFERENTIAL, Constants.JN_SNAPSHOT,
     *        Constants.JN_INCREMENTAL, Constants.JN_TARGET_ENDPOINT
     *        One of Constants.JN_EXPORTVERIFIED, Constants.JN_ROBUST
     *        Constants.JN_COMMIT_TIME.
     */
    void batchPlanJobMsgForCDS(Properties jobProps)
    throws CMSException;

    /**
     * Plan a job as part of a batch of separate plan messages.
     *
     * @param jobProps The set of parameters for the job.
     * @param totalEps The number of endpoints questioned.
     * @param funnelCount The index of the plan operation for that batch.
     */
    void   planJob(Properties jobProps,
                   int totalEps,
                   int funnelCount,
                   long priority)
     throws CMSException;

    /**
     * Single-request form of the batched overload below. It takes no totalEps, funnelCount or
     * priority.
     */
    void   dispatchJob(Properties jobProps)
     throws CMSException;

    /**
     * Dispatch a job as part of a batch of separate messages.
     *
     * @param jobProps The set of parameters for the job.
     * @param totalEps The number of endpoints questioned.
     * @param funnelCount The index of the plan operation for that batch.
     */
    void   dispatchJob(Properties jobProps, int totalEps, int funnelCount,
        long priority)
     throws CMSException;

    /**
     * Single-request form of the batched dispatchJobEvent below. It takes no batch counts or
     * priority.
     */
    void   dispatchJobEvent(Properties jobProps)
     throws CMSException;

     /**
      * Dispatch a job event as part of a batch of separate messages.
      *
      * @param jobProps The set of parameters for the job.
      * @param totalEps The number of endpoints questioned.
      * @param funnelCount The index of the plan operation for that batch.
      */
    void   dispatchJobEvent(Properties jobProps, int totalEps, int funnelCount,
        long priority)
    throws CMSException;

    /**
     * Takes only the job property set, with no batch counts or priority.
     */
    void dispatchOmnibusOp(Properties jobProps)
    throws CMSException;
}
