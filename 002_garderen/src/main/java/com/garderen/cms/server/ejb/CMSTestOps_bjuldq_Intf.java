/*
 * Declares a set of operations for a bean type that also extends WebLogic's WLEnterpriseBean, so
 * an implementing class must supply both these methods and that interface's own. No method
 * declares RemoteException, and every method except magic declares CMSException. createSchedOp
 * returns an ObjectId of the type that getSchedOpBundle, getSchedOpActivity, getSchedOpParams and
 * removeSchedOp take, so one call's result can feed the others.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.SchedOpActivityBundle;
import com.garderen.cms.client.common.SchedOpBundle;
import com.garderen.cms.client.common.SchedOpParamBundle;

import java.util.Date;

import weblogic.ejb.container.interfaces.WLEnterpriseBean;

public interface CMSTestOps_bjuldq_Intf
        extends WLEnterpriseBean {

    void expireLicenseKey(Integer entitlementLicenseKeyId)
            throws CMSException;


    /**
     * The only method with no throws clause, so an implementation cannot throw a checked exception
     * from it. The result is typed only as Object, and callers must cast it.
     */
    Object magic(String command);


    /**
     * The C-style brackets make resetList an ordinary String[]. Nothing in the signature rules out
     * a null or empty array.
     */
    void reset(String resetList[])
            throws CMSException;


    void unexpireLicenseKey(Integer entitlementLicenseKeyId)
            throws CMSException;


    String WfProgramHello()
            throws CMSException;


    String WfProgramEcho(String arg)
            throws CMSException;


    void WfProgramDelay(long arg)
            throws CMSException;


    String WfProgramFail(String arg)
            throws CMSException;


    String WfProgramSemaphore(String loop, long delay)
            throws CMSException;


    /**
     * Methods written with public and those written without it are equally public, as every
     * interface method is.
     */
    public void setConfigVariable(Integer cfgVarID, String supportString, String cfgVarValue)
            throws CMSException;


    public void startupWfEngine()
            throws CMSException;


    public void shutdownWfEngine()
            throws CMSException;


    public void logDebug(String msg)
            throws CMSException;


    public void WfProgramFileEcho(String fileName, String message)
            throws CMSException;


    public Object reflect(Object obj, String fname)
            throws CMSException;


    public void forceSchedOpInit()
            throws CMSException;


    public java.util.Date getCurrentTime()
            throws CMSException;


    /**
     * Of the nine arguments, startDate, endDate, interval and repeatCount are independent. Nothing
     * in the signature requires endDate to come after startDate, or forbids zero or negative
     * counts.
     */
    public com.garderen.cms.client.common.ObjectId createSchedOp(com.garderen.cms.client.common.ObjectId parentId, String name, String description, boolean enabled, Date startDate, Date endDate, int interval, int repeatCount, SchedOpParamBundle[] params)
            throws CMSException;


    public com.garderen.cms.client.common.ObjectId[] getSchedOpIds()
            throws CMSException;


    public SchedOpBundle getSchedOpBundle(com.garderen.cms.client.common.ObjectId sopId)
            throws CMSException;


    /**
     * maxReturned and offset are plain ints with no range fixed by the signature, so the
     * implementation decides what zero and negative values mean.
     */
    public SchedOpActivityBundle[] getSchedOpActivity(com.garderen.cms.client.common.ObjectId sopId, int maxReturned, int offset)
            throws CMSException;


    public SchedOpParamBundle[] getSchedOpParams(com.garderen.cms.client.common.ObjectId sopId)
            throws CMSException;


    public void uninstallWfEngine()
            throws CMSException;


    public void installWfEngine(String wfeType)
            throws CMSException;


    public void forceTypeMapInit()
            throws CMSException;


    public void removeSchedOp(com.garderen.cms.client.common.ObjectId sopId)
            throws CMSException;


    public void removeAllTimers()
            throws CMSException;


    public void mdbMonitorStart(com.garderen.cms.client.common.ObjectId fmqid)
            throws CMSException;


    public void mdbMonitorStop(com.garderen.cms.client.common.ObjectId fmqid)
            throws CMSException;


    public com.garderen.cms.client.common.ObjectId mdbMonitorDispatch(com.garderen.cms.client.common.ObjectId fmqid)
            throws CMSException;


}
