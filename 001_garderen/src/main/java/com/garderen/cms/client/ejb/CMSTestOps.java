package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.SchedOpActivityBundle;
import com.garderen.cms.client.common.SchedOpBundle;
import com.garderen.cms.client.common.SchedOpParamBundle;

import java.rmi.RemoteException;
import java.util.Date;

import javax.ejb.EJBObject;

/**
 * CMSTestOps EJB
 */
public interface CMSTestOps extends EJBObject {
    /** CMSTestOps JNDI name */
    public static final String JNDI_NAME = "vignette.ejb.cms.CMSTestOps";

    /**
     * Reset component Managers
     */
    public void reset(String[] components)
        throws CMSException, RemoteException;

    /**
     * Force a type mapping reset
     */
    public void forceTypeMapInit()
        throws CMSException, RemoteException;

    /**
     * Magic call
     */
    public Object magic(String spell)
        throws RemoteException;

    //
    // Schedulable Ops
    //

    /**
     * Get all Scheduled OpIds
     */
    public ObjectId[] getSchedOpIds()
        throws CMSException, RemoteException;

    /**
     * Create a Scheduled Op
     */
    public ObjectId createSchedOp(
        ObjectId opId,
        String opName,
        String jmsDestination,
        boolean isTopic,
        Date startTime,
        Date endTime,
        int interval,
        int intervalType,
        SchedOpParamBundle[] params)
        throws CMSException, RemoteException;

    /** Remove a Scheduled Op
     */
    public void removeSchedOp(ObjectId schedOpId)
        throws CMSException, RemoteException;

    /**
     * Get a Scheduled Op Bundle
     */
    public SchedOpBundle getSchedOpBundle(ObjectId schedOpId)
        throws CMSException, RemoteException;

    /**
     * Get a Scheduled Op Params
     */
    public SchedOpParamBundle[] getSchedOpParams(ObjectId schedOpId)
        throws CMSException, RemoteException;

    /**
     * Get a Scheduled Op Activity
     */
    public SchedOpActivityBundle[] getSchedOpActivity(ObjectId schedOpId, int startPos, int maxNum)
        throws CMSException, RemoteException;

    /**
     * Force a scheduler reinit
     */
    public void forceSchedOpInit()
        throws CMSException, RemoteException;

    /**
     * Remove all database timer info
     */
    public void removeAllTimers()
        throws CMSException, RemoteException;

    //
    // CMS RSB Ops
    //

    /**
     * Set a config variable
     */
    public void setConfigVariable(Integer node, String variable, String value)
        throws CMSException, RemoteException;

    /**
     * Get the current time
     */
    public Date getCurrentTime()
        throws CMSException, RemoteException;

    //
    // Workflow Engine methods
    //

    /**
     * Uninstall workflow engine
     */
    public void uninstallWfEngine()
        throws CMSException, RemoteException;

    /**
     * Install workflow engine
     */
    public void installWfEngine(String storeProvider)
        throws CMSException, RemoteException;

    /**
     * Request workflow engine shutdown
     */
    public void shutdownWfEngine()
        throws CMSException, RemoteException;

    /**
     * Request workflow engine startup
     */
    public void startupWfEngine()
        throws CMSException, RemoteException;

    //
    // Workflow Program Methods
    //

    /**
     * Hello
     */
    public String WfProgramHello()
        throws CMSException, RemoteException;

    /**
     * Echo a string
     */
    public String WfProgramEcho(String input)
        throws CMSException, RemoteException;

    /**
     * Echo a File
     */
    public void WfProgramFileEcho(String fileName, String text)
        throws CMSException, RemoteException;

    /**
     * Delay
     */
    public void WfProgramDelay(long milliSecs)
        throws CMSException, RemoteException;

    /**
     * Semaphore
     */
    public String WfProgramSemaphore(String semaphoreFileName, long finalDelay)
        throws CMSException, RemoteException;

    /**
     * Fail
     */
    public String WfProgramFail(String failStr)
        throws CMSException, RemoteException;

    /**
     * Log Debug text
     */
    public void logDebug(String text)
        throws CMSException, RemoteException;

    //
    // license key methods
    //

    /**
     * Expire a license key
     */
    public void expireLicenseKey(Integer index)
        throws CMSException, RemoteException;

    /**
     * Unexpire a license key
     */
    public void unexpireLicenseKey(Integer index)
        throws CMSException, RemoteException;

    //
    // Workflow Message Bean Methods
    //

    /**
     * Start a Msg Monitor
     */
    public void mdbMonitorStart(ObjectId jobId)
        throws CMSException, RemoteException;

    /**
     * Stop a Msg Monitor
     */
    public void mdbMonitorStop(ObjectId jobId)
        throws CMSException, RemoteException;

    /**
     * Dispatch to a Worker
     */
    public ObjectId mdbMonitorDispatch(ObjectId jobId)
        throws CMSException, RemoteException;
}
