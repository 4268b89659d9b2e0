package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;

import java.rmi.RemoteException;
import java.util.Properties;

import javax.ejb.EJBObject;

/**
 * JobNotifier EJB
 */
public interface JobNotifier extends EJBObject {
    /** JobNotifier JNDI name */
    public static final String JNDI_NAME = "vignette.ejb.cms.JobNotifier";

    /**
     * Dispatch a job
     */
    public void dispatchJob(Properties props)
        throws CMSException, RemoteException;

    /**
     * Dispatch a job (including priority, retries, and delay)
     */
    public void dispatchJob(Properties props, int priority, int retries, long delay)
        throws CMSException, RemoteException;

    /**
     * Dispatch a job Event
     */
    public void dispatchJobEvent(Properties props)
        throws CMSException, RemoteException;

    /**
     * Dispatch a job Event (including priority, retries, and delay)
     */
    public void dispatchJobEvent(Properties props, int priority, int retries, long delay)
        throws CMSException, RemoteException;

    /**
     * Plan a job
     */
    public void planJob(Properties props)
        throws CMSException, RemoteException;

    /**
     * Plan a job (including priority, retries, and delay)
     */
    public void planJob(Properties props, int priority, int retries, long delay)
        throws CMSException, RemoteException;

    /**
     * Batch Plan event information for a Content Deploy Server
     */
    public void batchPlanJobMsgForCDS(Properties props)
        throws CMSException, RemoteException;
}
