/*
 * A serializable client-side wrapper that forwards every public call to an ejb CMSTestOps obtained
 * by casting the object that ObjectWrapper holds. Each method fetches and casts that object again,
 * passes its arguments through unchanged and returns whatever the remote side returns. The class
 * keeps no state of its own and enforces no order of calls. Checked exceptions from the remote
 * call reach the caller unchanged.
 */
package com.garderen.cms.client.javabean;

public class CMSTestOps
    extends ObjectWrapper implements java.io.Serializable
{
    /**
     * Public constant holding the JNDI name string; this class does no lookup with it.
     */
    public static final String JNDI_NAME = "vignette.ejb.cms.CMSTestOps";

    /**
     * Casts on every call, so a wrapped object of any other type fails here with a
     * ClassCastException rather than at construction; RemoteException is declared because
     * getWrappedObject declares it.
     */
    protected com.garderen.cms.client.ejb.CMSTestOps getWrappedCMSTestOps() throws java.rmi.RemoteException
    {
        return (com.garderen.cms.client.ejb.CMSTestOps)getWrappedObject();
    }

    /**
     * The array goes across as given, so a null or empty array reaches the remote side unchanged
     * with no check here.
     */
    public void reset(String[] cacheNames) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
    {
        getWrappedCMSTestOps().reset(cacheNames);
    }

    public void forceTypeMapInit() throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
    {
        getWrappedCMSTestOps().forceTypeMapInit();
    }

    /**
     * Forwards the removal of the remote object itself; a RemoveException from that side reaches
     * the caller unchanged.
     */
    public void remove () throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException, javax.ejb.RemoveException
    {
        getWrappedCMSTestOps().remove ();
    }

    /**
     * Unlike the other forwarding methods this declares no CMSException, and its untyped result
     * must be cast by the caller according to the command.
     */
    public Object magic(String command) throws java.rmi.RemoteException
    {
        return getWrappedCMSTestOps().magic (command);
    }

    public com.garderen.cms.client.common.ObjectId[] getSchedOpIds() throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
    {
        return getWrappedCMSTestOps().getSchedOpIds();
    }

    /**
     * All nine arguments are forwarded in the same order with no validation here, so start and end
     * times, interval and intervalType are checked, if at all, on the remote side; the returned id
     * comes from that side.
     */
    public com.garderen.cms.client.common.ObjectId createSchedOp(com.garderen.cms.client.common.ObjectId opId, String opName, String jmsDestination, boolean isTopic, java.util.Date startTime, java.util.Date endTime, int interval, int intervalType, com.garderen.cms.client.common.SchedOpParamBundle[] params) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
    {
        return getWrappedCMSTestOps().createSchedOp(opId, opName, jmsDestination, isTopic, startTime, endTime, interval, intervalType, params);
    }

    public void removeSchedOp(com.garderen.cms.client.common.ObjectId opId) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
    {
        getWrappedCMSTestOps().removeSchedOp(opId);
    }

    public com.garderen.cms.client.common.SchedOpBundle getSchedOpBundle(com.garderen.cms.client.common.ObjectId opId) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
    {
        return getWrappedCMSTestOps().getSchedOpBundle(opId);
    }

    public com.garderen.cms.client.common.SchedOpParamBundle[] getSchedOpParams(com.garderen.cms.client.common.ObjectId opId) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
    {
        return getWrappedCMSTestOps().getSchedOpParams(opId);
    }

    /**
     * startIteration and maxNum are passed through untouched, so paging limits and negative values
     * are left to the remote implementation.
     */
    public com.garderen.cms.client.common.SchedOpActivityBundle[] getSchedOpActivity(com.garderen.cms.client.common.ObjectId opId, int startIteration, int maxNum) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
    {
        return getWrappedCMSTestOps().getSchedOpActivity(opId, startIteration, maxNum);
    }

    public void forceSchedOpInit() throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
    {
        getWrappedCMSTestOps().forceSchedOpInit();
    }

    public void removeAllTimers() throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
    {
        getWrappedCMSTestOps().removeAllTimers();
    }

    /**
     * node is a boxed Integer and may be null; it is forwarded as is.
     */
    public void setConfigVariable(Integer node, String variable, String value) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
    {
        getWrappedCMSTestOps().setConfigVariable(node, variable, value);
    }

    public java.util.Date getCurrentTime() throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
    {
        return getWrappedCMSTestOps().getCurrentTime();
    }

    /**
     * The install, uninstall, startup and shutdown calls for the workflow engine are independent
     * pass-throughs; no sequence between them is checked in this wrapper.
     */
    public void uninstallWfEngine() throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
    {
        getWrappedCMSTestOps().uninstallWfEngine();
    }

    public void installWfEngine(String userName) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
    {
        getWrappedCMSTestOps().installWfEngine(userName);
    }

    public void shutdownWfEngine() throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
    {
        getWrappedCMSTestOps().shutdownWfEngine();
    }

    public void startupWfEngine() throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
    {
        getWrappedCMSTestOps().startupWfEngine();
    }

    /**
     * The WfProgram methods each make one remote call with their arguments unchanged; file paths
     * and the delay and timeout values are interpreted only by the remote side.
     */
    public String WfProgramHello() throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
    {
        return getWrappedCMSTestOps().WfProgramHello();
    }

    public String WfProgramEcho(String input) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
    {
        return getWrappedCMSTestOps().WfProgramEcho(input);
    }

    public void WfProgramFileEcho(String file, String echo) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
    {
        getWrappedCMSTestOps().WfProgramFileEcho(file, echo);
    }

    public void WfProgramDelay(long delay) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
    {
        getWrappedCMSTestOps().WfProgramDelay(delay);
    }

    public String WfProgramSemaphore(String file, long timeout) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
    {
        return getWrappedCMSTestOps().WfProgramSemaphore(file, timeout);
    }

    public String WfProgramFail(String input) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
    {
        return getWrappedCMSTestOps().WfProgramFail(input);
    }

    public void logDebug(String message) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
    {
        getWrappedCMSTestOps().logDebug(message);
    }

    /**
     * expireLicenseKey and unexpireLicenseKey take the node as a boxed Integer and forward it as
     * is.
     */
    public void expireLicenseKey(Integer node) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
    {
        getWrappedCMSTestOps().expireLicenseKey(node);
    }

    public void unexpireLicenseKey(Integer node) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
    {
        getWrappedCMSTestOps().unexpireLicenseKey(node);
    }

    /**
     * The three mdbMonitor methods each forward the given id; mdbMonitorDispatch also returns the
     * id the remote side reports.
     */
    public void mdbMonitorStart(com.garderen.cms.client.common.ObjectId id) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
    {
        getWrappedCMSTestOps().mdbMonitorStart(id);
    }

    public void mdbMonitorStop(com.garderen.cms.client.common.ObjectId id) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
    {
        getWrappedCMSTestOps().mdbMonitorStop(id);
    }

    public com.garderen.cms.client.common.ObjectId mdbMonitorDispatch(com.garderen.cms.client.common.ObjectId id) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
    {
        return getWrappedCMSTestOps().mdbMonitorDispatch(id);
    }

}
