/*
 * Exposes the bean's local operations by sending every call through the same container sequence.
 * These operations restart EPs and list them for a stage, unregister a CDS, kill a job at a CDS,
 * and read or set init and message parameters. Each method looks up its static MethodDescriptor,
 * calls __WL_preInvoke with the arguments, then loops: it takes the bean from the
 * InvocationWrapper, pushes it on AllowedMethodsHelper, marks its method state and business
 * interface, calls the matching bean method and undoes those marks in finally.
 * __WL_postInvokeTxRetry decides whether the loop runs again, then __WL_postInvokeCleanup ends the
 * call and its exceptions are rethrown or wrapped. The only shared state is bIClass and the
 * descriptor fields.
 */
package com.garderen.cms.server.ejb;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.EpFailureInfo;
import com.garderen.cms.client.ejb.IEpOpsLocal;
import com.garderen.util.GUID;
import java.io.Serializable;
import java.util.Map;

import javax.ejb.EJBException;

import weblogic.ejb.container.interfaces.WLSessionEJBContext;
import weblogic.ejb.container.internal.AllowedMethodsHelper;
import weblogic.ejb.container.internal.EJBContextHandler;
import weblogic.ejb.container.internal.InvocationWrapper;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.ejb.container.internal.StatelessLocalObject;
import weblogic.utils.PlatformConstants;
import weblogic.utils.StackTraceUtils;

/**
 * Local EJB implementation class. Each local interface method forwards the call to
 * the bean, handling the container pre-invoke, transaction retry and post-invoke
 * steps and wrapping unexpected errors.
 */
public final class EpOps_ygekw_IEpOpsLocalImpl extends StatelessLocalObject implements IEpOpsLocal, PlatformConstants, Serializable {

    /**
     * Runs restartEP on the bean under the container sequence and returns nothing; a CMSException
     * from cleanup reaches the caller unchanged.
     */
    public void restartEP(GUID epGuid) throws CMSException {

        Object ret_ = null;
        // Holds the throwable from the bean call or from retry handling, and is handed to both
        // post-invoke steps, so a failure is never dropped before cleanup sees it.
        Throwable th_ = null;
        // The descriptor names this operation to the container; the same object goes to pre-invoke
        // and to the context handler.
        MethodDescriptor md_ = md_eo_restartEP_com_garderen_util_GUID;
        // Pre-invoke must come before any bean access because the returned wrapper is what
        // supplies the bean and is later passed to the retry and cleanup steps; the arguments go
        // in declared order, here just the one GUID.
        InvocationWrapper iw_ =
        super.__WL_preInvoke(md_, new EJBContextHandler(md_, new Object[] {epGuid}));
        // Receives the bean's own method state on each pass so the finally block can put it back
        // exactly as found.
        int  m_ = 0;
        boolean r_;
        // A do-while runs the bean call at least once; it repeats only while the transaction retry
        // step returns true.
        do {
            int i_ = 0;
            WLSessionEJBContext myEjbContext_ = null;
            // The bean is taken from the wrapper on every pass rather than once before the loop,
            // so a retried pass uses whatever bean the wrapper holds at that point.
            EpOps_ygekw_Intf ep_ = (EpOps_ygekw_Intf)iw_.getBean();
            m_ = ep_.__WL_getMethodState();
            try {
                // Pushing the bean here is paired with popBean in finally, which keeps the
                // helper's stack balanced even when the bean call throws.
                AllowedMethodsHelper.pushBean(ep_);
                // The state is set to 128 only for the duration of the business call and is
                // restored to m_ afterwards.
                ep_.__WL_setMethodState(128);
                myEjbContext_ = (WLSessionEJBContext)ep_.__WL_getEJBContext();
                // Tells the context that the call came through the IEpOpsLocal view; it is cleared
                // again in finally so the setting does not outlive this call.
                myEjbContext_.setBusinessInterfaceClass(bIClass);
                ep_.restartEP(epGuid);
            } catch (Throwable thr_) {
                // Every Throwable, Errors included, is caught so the finally block and the retry
                // decision always run; the failure is carried forward in th_.
                th_ = thr_;
            } finally {
                // The context stays null if fetching or casting it failed, and then there is
                // nothing to clear.
                if (myEjbContext_ != null) {
                    myEjbContext_.setBusinessInterfaceClass(null);
                }
                ep_.__WL_setMethodState(m_);
                AllowedMethodsHelper.popBean();
            }
            // Given the wrapper and any failure, the container answers whether to repeat the bean
            // call; true sends control back to the top of the loop.
            try {
                r_ = super.__WL_postInvokeTxRetry(iw_, th_);
            } catch (Throwable thr_) {
                // A failure inside the retry step replaces th_ and forces the loop to stop, so
                // cleanup sees the most recent problem.
                th_ = thr_;
                r_ = false;
            }
        } while (r_);

        try {
            // Cleanup finishes the invocation with the final th_; the method returns normally only
            // when cleanup itself throws nothing.
            super.__WL_postInvokeCleanup(iw_, th_);        return;
        } catch (Exception ex) {
            // EJBException and CMSException are rethrown as they are; any other exception, for
            // example an IllegalStateException, becomes a new EJBException whose message names
            // EpOpsBean.restartEP(), then EOL, then the full stack trace, with the original kept
            // as cause.
            if (ex instanceof EJBException) {
                throw (EJBException) ex;
            } else if (ex instanceof CMSException) {
                throw (CMSException) ex;
            } else {
                throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.restartEP():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
            }
        }
    }
    /**
     * Same sequence as restartEP, forwarding a single CDS GUID to the bean's unregisterCDS.
     */
    public void unregisterCDS(GUID cdsGuid) throws CMSException {

        Object ret_ = null;
        Throwable th_ = null;
        MethodDescriptor md_ = md_eo_unregisterCDS_com_garderen_util_GUID;
        InvocationWrapper iw_ =
        super.__WL_preInvoke(md_, new EJBContextHandler(md_, new Object[] {cdsGuid}));
        int  m_ = 0;
        boolean r_;
        do {
            int i_ = 0;
            WLSessionEJBContext myEjbContext_ = null;
            EpOps_ygekw_Intf ep_ = (EpOps_ygekw_Intf)iw_.getBean();
            m_ = ep_.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(ep_);
                ep_.__WL_setMethodState(128);
                myEjbContext_ = (WLSessionEJBContext)ep_.__WL_getEJBContext();
                myEjbContext_.setBusinessInterfaceClass(bIClass);
                // The bean method is void, so nothing is kept between passes besides a possible
                // throwable.
                ep_.unregisterCDS(cdsGuid);
            } catch (Throwable thr_) {
                th_ = thr_;
            } finally {
                if (myEjbContext_ != null) {
                    myEjbContext_.setBusinessInterfaceClass(null);
                }
                ep_.__WL_setMethodState(m_);
                AllowedMethodsHelper.popBean();
            }
            try {
                r_ = super.__WL_postInvokeTxRetry(iw_, th_);
            } catch (Throwable thr_) {
                th_ = thr_;
                r_ = false;
            }
        } while (r_);

        try {
            super.__WL_postInvokeCleanup(iw_, th_);        return;
        } catch (Exception ex) {
            if (ex instanceof EJBException) {
                throw (EJBException) ex;
            } else if (ex instanceof CMSException) {
                throw (CMSException) ex;
            } else {
                // The wrapped message names unregisterCDS so a failure can be traced to this entry
                // point.
                throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.unregisterCDS():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
            }
        }
    }
    /**
     * Unlike the void methods, this one keeps the bean's array result and hands it back only after
     * cleanup completes without throwing.
     */
    public EpFailureInfo[] getEpFailureInfo(GUID cdsGuid) throws CMSException {

        Object ret_ = null;
        Throwable th_ = null;
        MethodDescriptor md_ = md_eo_getEpFailureInfo_com_garderen_util_GUID;
        InvocationWrapper iw_ =
        super.__WL_preInvoke(md_, new EJBContextHandler(md_, new Object[] {cdsGuid}));
        int  m_ = 0;
        // The result holder starts at null and is assigned only when the bean call returns
        // normally; a retried pass overwrites it with the newer result.
        EpFailureInfo[] e_ = null;
        boolean r_;
        do {
            int i_ = 0;
            WLSessionEJBContext myEjbContext_ = null;
            EpOps_ygekw_Intf ep_ = (EpOps_ygekw_Intf)iw_.getBean();
            m_ = ep_.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(ep_);
                ep_.__WL_setMethodState(128);
                myEjbContext_ = (WLSessionEJBContext)ep_.__WL_getEJBContext();
                myEjbContext_.setBusinessInterfaceClass(bIClass);
                // If the bean returns null, that null is passed straight through to the caller.
                e_ = ep_.getEpFailureInfo(cdsGuid);
            } catch (Throwable thr_) {
                th_ = thr_;
            } finally {
                if (myEjbContext_ != null) {
                    myEjbContext_.setBusinessInterfaceClass(null);
                }
                ep_.__WL_setMethodState(m_);
                AllowedMethodsHelper.popBean();
            }
            try {
                r_ = super.__WL_postInvokeTxRetry(iw_, th_);
            } catch (Throwable thr_) {
                th_ = thr_;
                r_ = false;
            }
        } while (r_);

        try {
            // The array is returned only after cleanup, so the caller never gets a result from a
            // call the container did not finish.
            super.__WL_postInvokeCleanup(iw_, th_);        return e_;
        } catch (Exception ex) {
            if (ex instanceof EJBException) {
                throw (EJBException) ex;
            } else if (ex instanceof CMSException) {
                throw (CMSException) ex;
            } else {
                throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.getEpFailureInfo():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
            }
        }
    }
    /**
     * Forwards two GUIDs, the CDS first and the job second, in the same order the bean method
     * declares them.
     */
    public void killJobAtCds(GUID cdsGuid, GUID jobId) throws CMSException {

        Object ret_ = null;
        Throwable th_ = null;
        // The descriptor name encodes both GUID parameter types, one descriptor per signature.
        MethodDescriptor md_ = md_eo_killJobAtCds_com_garderen_util_GUIDcom_vignette_util_GUID;
        InvocationWrapper iw_ =
        super.__WL_preInvoke(md_, new EJBContextHandler(md_, new Object[] {cdsGuid, jobId}));
        int  m_ = 0;
        boolean r_;
        do {
            int i_ = 0;
            WLSessionEJBContext myEjbContext_ = null;
            EpOps_ygekw_Intf ep_ = (EpOps_ygekw_Intf)iw_.getBean();
            m_ = ep_.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(ep_);
                ep_.__WL_setMethodState(128);
                myEjbContext_ = (WLSessionEJBContext)ep_.__WL_getEJBContext();
                myEjbContext_.setBusinessInterfaceClass(bIClass);
                // The call passes both values unchanged; swapping them would target the wrong id
                // because both have type GUID.
                ep_.killJobAtCds(cdsGuid, jobId);
            } catch (Throwable thr_) {
                th_ = thr_;
            } finally {
                if (myEjbContext_ != null) {
                    myEjbContext_.setBusinessInterfaceClass(null);
                }
                ep_.__WL_setMethodState(m_);
                AllowedMethodsHelper.popBean();
            }
            try {
                r_ = super.__WL_postInvokeTxRetry(iw_, th_);
            } catch (Throwable thr_) {
                th_ = thr_;
                r_ = false;
            }
        } while (r_);

        try {
            super.__WL_postInvokeCleanup(iw_, th_);        return;
        } catch (Exception ex) {
            if (ex instanceof EJBException) {
                throw (EJBException) ex;
            } else if (ex instanceof CMSException) {
                throw (CMSException) ex;
            } else {
                throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.killJobAtCds():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
            }
        }
    }
    /**
     * Returns the GUIDs the bean reports for a stage, using the same result-holding pattern as
     * getEpFailureInfo.
     */
    public GUID[] getEpIdsOfStage(GUID stageGuid) throws CMSException {

        Object ret_ = null;
        Throwable th_ = null;
        MethodDescriptor md_ = md_eo_getEpIdsOfStage_com_garderen_util_GUID;
        InvocationWrapper iw_ =
        super.__WL_preInvoke(md_, new EJBContextHandler(md_, new Object[] {stageGuid}));
        int  m_ = 0;
        // Holds the GUID array from the last pass that completed without throwing.
        GUID[] e_ = null;
        boolean r_;
        do {
            int i_ = 0;
            WLSessionEJBContext myEjbContext_ = null;
            EpOps_ygekw_Intf ep_ = (EpOps_ygekw_Intf)iw_.getBean();
            m_ = ep_.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(ep_);
                ep_.__WL_setMethodState(128);
                myEjbContext_ = (WLSessionEJBContext)ep_.__WL_getEJBContext();
                myEjbContext_.setBusinessInterfaceClass(bIClass);
                e_ = ep_.getEpIdsOfStage(stageGuid);
            } catch (Throwable thr_) {
                th_ = thr_;
            } finally {
                if (myEjbContext_ != null) {
                    myEjbContext_.setBusinessInterfaceClass(null);
                }
                ep_.__WL_setMethodState(m_);
                AllowedMethodsHelper.popBean();
            }
            try {
                r_ = super.__WL_postInvokeTxRetry(iw_, th_);
            } catch (Throwable thr_) {
                th_ = thr_;
                r_ = false;
            }
        } while (r_);

        try {
            // Cleanup runs before the array is handed back, as in the other returning methods.
            super.__WL_postInvokeCleanup(iw_, th_);        return e_;
        } catch (Exception ex) {
            if (ex instanceof EJBException) {
                throw (EJBException) ex;
            } else if (ex instanceof CMSException) {
                throw (CMSException) ex;
            } else {
                throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.getEpIdsOfStage():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
            }
        }
    }
    /**
     * Forwards an init parameter as instance id, key and value; both strings go to the bean with
     * no checks here.
     */
    public void setEPInitParam(GUID instanceId, String key, String val) throws CMSException {

        Object ret_ = null;
        Throwable th_ = null;
        MethodDescriptor md_ = md_eo_setEPInitParam_com_garderen_util_GUIDSS;
        InvocationWrapper iw_ =
        super.__WL_preInvoke(md_, new EJBContextHandler(md_, new Object[] {instanceId, key, val}));
        int  m_ = 0;
        boolean r_;
        do {
            int i_ = 0;
            WLSessionEJBContext myEjbContext_ = null;
            EpOps_ygekw_Intf ep_ = (EpOps_ygekw_Intf)iw_.getBean();
            m_ = ep_.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(ep_);
                ep_.__WL_setMethodState(128);
                myEjbContext_ = (WLSessionEJBContext)ep_.__WL_getEJBContext();
                myEjbContext_.setBusinessInterfaceClass(bIClass);
                // Because key and val are both Strings, keeping their order matters: the container
                // cannot tell them apart by type.
                ep_.setEPInitParam(instanceId, key, val);
            } catch (Throwable thr_) {
                th_ = thr_;
            } finally {
                if (myEjbContext_ != null) {
                    myEjbContext_.setBusinessInterfaceClass(null);
                }
                ep_.__WL_setMethodState(m_);
                AllowedMethodsHelper.popBean();
            }
            try {
                r_ = super.__WL_postInvokeTxRetry(iw_, th_);
            } catch (Throwable thr_) {
                th_ = thr_;
                r_ = false;
            }
        } while (r_);

        try {
            super.__WL_postInvokeCleanup(iw_, th_);        return;
        } catch (Exception ex) {
            if (ex instanceof EJBException) {
                throw (EJBException) ex;
            } else if (ex instanceof CMSException) {
                throw (CMSException) ex;
            } else {
                throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.setEPInitParam():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
            }
        }
    }
    /**
     * Sends a whole parameter map for one EP to the bean in a single call.
     */
    public void setEPMsgParams(GUID epId, Map msgParams) throws CMSException {

        Object ret_ = null;
        Throwable th_ = null;
        MethodDescriptor md_ = md_eo_setEPMsgParams_com_garderen_util_GUIDjava_util_Map;
        InvocationWrapper iw_ =
        super.__WL_preInvoke(md_, new EJBContextHandler(md_, new Object[] {epId, msgParams}));
        int  m_ = 0;
        boolean r_;
        do {
            int i_ = 0;
            WLSessionEJBContext myEjbContext_ = null;
            EpOps_ygekw_Intf ep_ = (EpOps_ygekw_Intf)iw_.getBean();
            m_ = ep_.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(ep_);
                ep_.__WL_setMethodState(128);
                myEjbContext_ = (WLSessionEJBContext)ep_.__WL_getEJBContext();
                myEjbContext_.setBusinessInterfaceClass(bIClass);
                // Any change the bean makes to the map is made to the object the caller passed in,
                // because the same reference is forwarded.
                ep_.setEPMsgParams(epId, msgParams);
            } catch (Throwable thr_) {
                th_ = thr_;
            } finally {
                if (myEjbContext_ != null) {
                    myEjbContext_.setBusinessInterfaceClass(null);
                }
                ep_.__WL_setMethodState(m_);
                AllowedMethodsHelper.popBean();
            }
            try {
                r_ = super.__WL_postInvokeTxRetry(iw_, th_);
            } catch (Throwable thr_) {
                th_ = thr_;
                r_ = false;
            }
        } while (r_);

        try {
            super.__WL_postInvokeCleanup(iw_, th_);        return;
        } catch (Exception ex) {
            if (ex instanceof EJBException) {
                throw (EJBException) ex;
            } else if (ex instanceof CMSException) {
                throw (CMSException) ex;
            } else {
                throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.setEPMsgParams():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
            }
        }
    }
    /**
     * Reads a stage's message parameters; the raw Map the bean returns is what the caller
     * receives.
     */
    public Map getStageMsgParams(GUID stageId) throws CMSException {

        Object ret_ = null;
        Throwable th_ = null;
        MethodDescriptor md_ = md_eo_getStageMsgParams_com_garderen_util_GUID;
        InvocationWrapper iw_ =
        super.__WL_preInvoke(md_, new EJBContextHandler(md_, new Object[] {stageId}));
        int  m_ = 0;
        // Starts as null and is replaced by the bean's map on each pass that returns normally.
        Map e_ = null;
        boolean r_;
        do {
            int i_ = 0;
            WLSessionEJBContext myEjbContext_ = null;
            EpOps_ygekw_Intf ep_ = (EpOps_ygekw_Intf)iw_.getBean();
            m_ = ep_.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(ep_);
                ep_.__WL_setMethodState(128);
                myEjbContext_ = (WLSessionEJBContext)ep_.__WL_getEJBContext();
                myEjbContext_.setBusinessInterfaceClass(bIClass);
                e_ = ep_.getStageMsgParams(stageId);
            } catch (Throwable thr_) {
                th_ = thr_;
            } finally {
                if (myEjbContext_ != null) {
                    myEjbContext_.setBusinessInterfaceClass(null);
                }
                ep_.__WL_setMethodState(m_);
                AllowedMethodsHelper.popBean();
            }
            try {
                r_ = super.__WL_postInvokeTxRetry(iw_, th_);
            } catch (Throwable thr_) {
                th_ = thr_;
                r_ = false;
            }
        } while (r_);

        try {
            // The map is returned only after cleanup completes without throwing.
            super.__WL_postInvokeCleanup(iw_, th_);        return e_;
        } catch (Exception ex) {
            if (ex instanceof EJBException) {
                throw (EJBException) ex;
            } else if (ex instanceof CMSException) {
                throw (CMSException) ex;
            } else {
                throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.getStageMsgParams():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
            }
        }
    }
    /**
     * Sets one message parameter on an EP; it mirrors setEPInitParam in argument shape and
     * descriptor suffix.
     */
    public void setEPMsgParam(GUID epId, String key, String objVal) throws CMSException {

        Object ret_ = null;
        Throwable th_ = null;
        MethodDescriptor md_ = md_eo_setEPMsgParam_com_garderen_util_GUIDSS;
        // Arguments in order epId, key, objVal, matching the bean method signature.
        InvocationWrapper iw_ =
        super.__WL_preInvoke(md_, new EJBContextHandler(md_, new Object[] {epId, key, objVal}));
        int  m_ = 0;
        boolean r_;
        do {
            int i_ = 0;
            WLSessionEJBContext myEjbContext_ = null;
            EpOps_ygekw_Intf ep_ = (EpOps_ygekw_Intf)iw_.getBean();
            m_ = ep_.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(ep_);
                ep_.__WL_setMethodState(128);
                myEjbContext_ = (WLSessionEJBContext)ep_.__WL_getEJBContext();
                myEjbContext_.setBusinessInterfaceClass(bIClass);
                ep_.setEPMsgParam(epId, key, objVal);
            } catch (Throwable thr_) {
                th_ = thr_;
            } finally {
                if (myEjbContext_ != null) {
                    myEjbContext_.setBusinessInterfaceClass(null);
                }
                ep_.__WL_setMethodState(m_);
                AllowedMethodsHelper.popBean();
            }
            try {
                r_ = super.__WL_postInvokeTxRetry(iw_, th_);
            } catch (Throwable thr_) {
                th_ = thr_;
                r_ = false;
            }
        } while (r_);

        try {
            super.__WL_postInvokeCleanup(iw_, th_);        return;
        } catch (Exception ex) {
            if (ex instanceof EJBException) {
                throw (EJBException) ex;
            } else if (ex instanceof CMSException) {
                throw (CMSException) ex;
            } else {
                throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.setEPMsgParam():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
            }
        }
    }

    /**
     * Sets one message parameter on a CDS rather than an EP; otherwise identical to setEPMsgParam
     * in flow and argument order.
     */
    public void setCDSMsgParam(GUID cdsId, String key, String  objVal) throws CMSException {

        Object ret_ = null;
        Throwable th_ = null;
        MethodDescriptor md_ = md_eo_setCDSMsgParam_com_garderen_util_GUIDSS;
        // The array order cdsId, key, objVal must match the bean signature for the context handler
        // to line up each value with its parameter.
        InvocationWrapper iw_ =
        super.__WL_preInvoke(md_, new EJBContextHandler(md_, new Object[] {cdsId, key, objVal}));
        int  m_ = 0;
        boolean r_;
        do {
            int i_ = 0;
            WLSessionEJBContext myEjbContext_ = null;
            EpOps_ygekw_Intf ep_ = (EpOps_ygekw_Intf)iw_.getBean();
            m_ = ep_.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(ep_);
                ep_.__WL_setMethodState(128);
                myEjbContext_ = (WLSessionEJBContext)ep_.__WL_getEJBContext();
                myEjbContext_.setBusinessInterfaceClass(bIClass);
                ep_.setCDSMsgParam(cdsId, key, objVal);
            } catch (Throwable thr_) {
                th_ = thr_;
            } finally {
                if (myEjbContext_ != null) {
                    myEjbContext_.setBusinessInterfaceClass(null);
                }
                ep_.__WL_setMethodState(m_);
                AllowedMethodsHelper.popBean();
            }
            try {
                r_ = super.__WL_postInvokeTxRetry(iw_, th_);
            } catch (Throwable thr_) {
                th_ = thr_;
                r_ = false;
            }
        } while (r_);

        try {
            super.__WL_postInvokeCleanup(iw_, th_);        return;
        } catch (Exception ex) {
            if (ex instanceof EJBException) {
                throw (EJBException) ex;
            } else if (ex instanceof CMSException) {
                throw (CMSException) ex;
            } else {
                // The message names setCDSMsgParam, so wrapped failures can be told apart from
                // those of setEPMsgParam.
                throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.setCDSMsgParam():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
            }
        }
    }
    /**
     * The local business interface type that every method sets on the bean's context before the
     * call and clears afterwards.
     */
    private static final Class bIClass = com.garderen.cms.client.ejb.IEpOpsLocal.class;
    /**
     * One descriptor per business method, read by that method for pre-invoke and the context
     * handler; the suffix of each name encodes the parameter types.
     */
    public static MethodDescriptor md_eo_restartEP_com_garderen_util_GUID;
    public static MethodDescriptor md_eo_unregisterCDS_com_garderen_util_GUID;
    public static MethodDescriptor md_eo_getEpFailureInfo_com_garderen_util_GUID;
    public static MethodDescriptor md_eo_killJobAtCds_com_garderen_util_GUIDcom_vignette_util_GUID;
    public static MethodDescriptor md_eo_getEpIdsOfStage_com_garderen_util_GUID;
    public static MethodDescriptor md_eo_setEPInitParam_com_garderen_util_GUIDSS;
    public static MethodDescriptor md_eo_setEPMsgParams_com_garderen_util_GUIDjava_util_Map;
    public static MethodDescriptor md_eo_getStageMsgParams_com_garderen_util_GUID;
    public static MethodDescriptor md_eo_setEPMsgParam_com_garderen_util_GUIDSS;
    public static MethodDescriptor md_eo_setCDSMsgParam_com_garderen_util_GUIDSS;

}
