/*
 * Exposes the ICMSTestOpsLocal business methods to local callers by passing each call through the
 * container's stateless-session invocation steps before it reaches a bean instance. Every public
 * method follows the same path. It reads its static MethodDescriptor and calls __WL_preInvoke
 * once, with the arguments packed into an EJBContextHandler. It then loops: fetch the bean from
 * the returned InvocationWrapper, mark it as busy, run the bean method of the same name, and ask
 * __WL_postInvokeTxRetry whether to run again. After the loop, __WL_postInvokeCleanup receives the
 * last throwable, and any Exception it raises is rethrown or wrapped as an EJBException. The state
 * shared by all calls is the descriptor fields and bIClass, which each call writes onto the bean's
 * context and clears afterwards.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.SchedOpActivityBundle;
import com.garderen.cms.client.common.SchedOpBundle;
import com.garderen.cms.client.common.SchedOpParamBundle;
import com.garderen.cms.client.ejb.ICMSTestOpsLocal;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Date;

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
 * The class is final and Serializable, and gets __WL_preInvoke, __WL_postInvokeTxRetry and
 * __WL_postInvokeCleanup from StatelessLocalObject. Of PlatformConstants, the class uses only EOL,
 * which joins the message and the stack trace in wrapped exceptions.
 */
public final class CMSTestOps_bjuldq_ICMSTestOpsLocalImpl extends StatelessLocalObject implements ICMSTestOpsLocal, PlatformConstants, Serializable {
    /**
     * Business interface class written into the session context before every bean call and reset
     * to null after it. The static initializer at the end of the class sets it once to
     * ICMSTestOpsLocal.class.
     */
    private static final Class bIClass;
    /**
     * There is one descriptor per business method, and each is read by a single method below. That
     * method copies it into a local at call time and hands the same local to both __WL_preInvoke
     * and the EJBContextHandler, so the two cannot disagree. The fields are public, static and not
     * final, and this class only reads them.
     */
    public static MethodDescriptor md_eo_mdbMonitorStop_com_garderen_cms_client_common_ObjectId;
    public static MethodDescriptor md_eo_uninstallWfEngine;
    public static MethodDescriptor md_eo_getSchedOpActivity_com_garderen_cms_client_common_ObjectIdii;
    public static MethodDescriptor md_eo_reflect_OS;
    public static MethodDescriptor md_eo_mdbMonitorDispatch_com_garderen_cms_client_common_ObjectId;
    public static MethodDescriptor md_eo_logDebug_S;
    public static MethodDescriptor md_eo_WfProgramDelay_l;
    public static MethodDescriptor md_eo_WfProgramFail_S;
    public static MethodDescriptor md_eo_WfProgramEcho_S;
    public static MethodDescriptor md_eo_startupWfEngine;
    public static MethodDescriptor md_eo_shutdownWfEngine;
    public static MethodDescriptor md_eo_unexpireLicenseKey_I;
    public static MethodDescriptor md_eo_getSchedOpIds;
    public static MethodDescriptor md_eo_forceTypeMapInit;
    public static MethodDescriptor md_eo_getCurrentTime;
    public static MethodDescriptor md_eo_mdbMonitorStart_com_garderen_cms_client_common_ObjectId;
    public static MethodDescriptor md_eo_WfProgramHello;
    public static MethodDescriptor md_eo_expireLicenseKey_I;
    public static MethodDescriptor md_eo_installWfEngine_S;
    /**
     * Read by createSchedOp, the method with the widest signature, where the local copy is named
     * methodDescriptor instead of after the field.
     */
    public static MethodDescriptor md_eo_createSchedOp_com_garderen_cms_client_common_ObjectIdSSbjava_util_Datejava_util_DateiiAcom_vignette_cms_client_common_SchedOpParamBundle;
    public static MethodDescriptor md_eo_getSchedOpParams_com_garderen_cms_client_common_ObjectId;
    public static MethodDescriptor md_eo_forceSchedOpInit;
    public static MethodDescriptor md_eo_WfProgramFileEcho_SS;
    public static MethodDescriptor md_eo_removeAllTimers;
    public static MethodDescriptor md_eo_getSchedOpBundle_com_garderen_cms_client_common_ObjectId;
    public static MethodDescriptor md_eo_WfProgramSemaphore_Sl;
    public static MethodDescriptor md_eo_magic_S;
    public static MethodDescriptor md_eo_setConfigVariable_ISS;
    public static MethodDescriptor md_eo_reset_AS;
    public static MethodDescriptor md_eo_removeSchedOp_com_garderen_cms_client_common_ObjectId;
    
    /**
     * Runs the bean's mdbMonitorStop through the container steps. With no return value, the caller
     * sees only a normal return or an exception raised out of the cleanup step after the loop.
     */
    public void mdbMonitorStop(final ObjectId objectId) throws CMSException {
        // Holds the most recent throwable, from either the bean call or the retry check, and is
        // what __WL_postInvokeCleanup receives after the loop. This method never throws it
        // directly.
        Throwable th = null;
        final MethodDescriptor mdbMonitorStop_com_garderen_cms_client_common_ObjectId = CMSTestOps_bjuldq_ICMSTestOpsLocalImpl.md_eo_mdbMonitorStop_com_garderen_cms_client_common_ObjectId;
        // Pre-invoke runs once, before the loop, so every retried pass works through the same
        // InvocationWrapper. The one-element argument array gives the context handler the ObjectId
        // the call was made with.
        InvocationWrapper preInvoke = super.__WL_preInvoke(mdbMonitorStop_com_garderen_cms_client_common_ObjectId, new EJBContextHandler(mdbMonitorStop_com_garderen_cms_client_common_ObjectId, new Object[] { objectId }));
        // Starts false, so a pass the container does not ask to repeat leaves the do-while after a
        // single run.
        boolean retry = false;
        do {
            // Fetched from the wrapper inside the loop on each pass rather than once before it, so
            // every pass asks the wrapper for its bean again.
            final CMSTestOps_bjuldq_Intf beanImpl = (CMSTestOps_bjuldq_Intf)preInvoke.getBean();
            // Saved so the finally block restores exactly the value the bean had on entry,
            // whatever that was.
            int methodState = beanImpl.__WL_getMethodState();
            WLSessionEJBContext ejbContext = null;
            try {
                // Pushed first in the try block, and the popBean in finally undoes it whether the
                // later steps finish normally or throw.
                AllowedMethodsHelper.pushBean(beanImpl);
                // Sets the bean's method state to 128 for the length of the bean call. The saved
                // methodState replaces it in finally.
                beanImpl.__WL_setMethodState(128);
                // The context is fetched and given bIClass before the bean runs, so the bean
                // method executes with ICMSTestOpsLocal as its business interface class.
                ejbContext = (WLSessionEJBContext)beanImpl.__WL_getEJBContext();
                ejbContext.setBusinessInterfaceClass(CMSTestOps_bjuldq_ICMSTestOpsLocalImpl.bIClass);
                // Any Throwable from here, a checked CMSException or a runtime error alike, is
                // caught below instead of leaving the method.
                beanImpl.mdbMonitorStop(objectId);
            }
            catch (Throwable t) {
                // Storing the throwable instead of rethrowing it lets the finally block, the retry
                // decision and the cleanup all run with the failure in hand.
                th = t;
            }
            finally {
                // Guards against failures that happen before ejbContext is assigned, such as in
                // pushBean or __WL_getEJBContext. Without the check, a NullPointerException from
                // finally would escape the method and skip both the retry check and the cleanup.
                if (ejbContext != null) {
                    ejbContext.setBusinessInterfaceClass(null);
                }
                // Restores the entry state on every exit from the try block, successful or not,
                // before the container is consulted.
                beanImpl.__WL_setMethodState(methodState);
                // Balances the pushBean at the top of the try block, so the helper's stack is back
                // to its entry depth before the retry check.
                AllowedMethodsHelper.popBean();
            }
            try {
                // Passes th, which is still null if no pass has failed, to the container. A true
                // answer sends control back to fetch the bean and call it again.
                retry = super.__WL_postInvokeTxRetry(preInvoke, th);
            }
            catch (Throwable t2) {
                // If the retry check itself throws, that throwable replaces th and the loop ends.
                // The cleanup then sees the retry failure rather than the bean's.
                th = t2;
                retry = false;
            }
        } while (retry);
        try {
            // Runs once, after the last pass, with whatever th holds. If it returns normally, this
            // method returns normally too, so whether a captured failure reaches the caller
            // depends on this call alone.
            super.__WL_postInvokeCleanup(preInvoke, th);
        }
        catch (Exception t3) {
            // EJBException passes through as is. It is unchecked, so the method signature needs no
            // clause for it.
            if (t3 instanceof EJBException) {
                throw (EJBException)t3;
            }
            // CMSException is the checked type this method declares, so it too is rethrown
            // unchanged rather than wrapped.
            if (t3 instanceof CMSException) {
                throw (CMSException)t3;
            }
            // Any other Exception is wrapped in a new EJBException, with the original kept as the
            // cause. The message names the bean method and then appends the full stack trace after
            // an EOL, so the log text alone identifies this entry point.
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSTestOpsBean.mdbMonitorStop():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace((Throwable)t3), (Exception)t3);
        }
    }
    
    /**
     * Takes no arguments, so the context handler receives an empty Object array. The invocation
     * steps otherwise match mdbMonitorStop.
     */
    public void uninstallWfEngine() throws CMSException {
        Throwable th = null;
        final MethodDescriptor uninstallWfEngine = CMSTestOps_bjuldq_ICMSTestOpsLocalImpl.md_eo_uninstallWfEngine;
        // An empty array, not null, is what the handler gets for a call without parameters.
        InvocationWrapper preInvoke = super.__WL_preInvoke(uninstallWfEngine, new EJBContextHandler(uninstallWfEngine, new Object[0]));
        boolean retry = false;
        do {
            final CMSTestOps_bjuldq_Intf beanImpl = (CMSTestOps_bjuldq_Intf)preInvoke.getBean();
            int methodState = beanImpl.__WL_getMethodState();
            WLSessionEJBContext ejbContext = null;
            try {
                AllowedMethodsHelper.pushBean(beanImpl);
                beanImpl.__WL_setMethodState(128);
                ejbContext = (WLSessionEJBContext)beanImpl.__WL_getEJBContext();
                ejbContext.setBusinessInterfaceClass(CMSTestOps_bjuldq_ICMSTestOpsLocalImpl.bIClass);
                // A failure here is only stored, and whether it reaches the caller is decided by
                // the retry check and the cleanup.
                beanImpl.uninstallWfEngine();
            }
            catch (Throwable t) {
                th = t;
            }
            finally {
                if (ejbContext != null) {
                    ejbContext.setBusinessInterfaceClass(null);
                }
                beanImpl.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                // No retry counter exists in this loop, so the number of passes rests entirely on
                // what __WL_postInvokeTxRetry answers each time.
                retry = super.__WL_postInvokeTxRetry(preInvoke, th);
            }
            catch (Throwable t2) {
                th = t2;
                retry = false;
            }
        } while (retry);
        try {
            super.__WL_postInvokeCleanup(preInvoke, th);
        }
        catch (Exception t3) {
            if (t3 instanceof EJBException) {
                throw (EJBException)t3;
            }
            if (t3 instanceof CMSException) {
                throw (CMSException)t3;
            }
            // Names uninstallWfEngine in the message, so a wrapped cleanup failure points back to
            // this method.
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSTestOpsBean.uninstallWfEngine():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace((Throwable)t3), (Exception)t3);
        }
    }
    
    /**
     * Forwards a paged request to the bean. start and count reach the bean unchanged, and this
     * layer checks neither for sign or range.
     */
    public SchedOpActivityBundle[] getSchedOpActivity(final ObjectId objectId, final int start, final int count) throws CMSException {
        Throwable th = null;
        final MethodDescriptor getSchedOpActivity_com_garderen_cms_client_common_ObjectIdii = CMSTestOps_bjuldq_ICMSTestOpsLocalImpl.md_eo_getSchedOpActivity_com_garderen_cms_client_common_ObjectIdii;
        // The two ints are boxed into Integer objects for the handler's Object array, while the
        // bean receives the primitives. For example, (id, 20, 10) becomes {id, Integer 20, Integer
        // 10}.
        InvocationWrapper preInvoke = super.__WL_preInvoke(getSchedOpActivity_com_garderen_cms_client_common_ObjectIdii, new EJBContextHandler(getSchedOpActivity_com_garderen_cms_client_common_ObjectIdii, new Object[] { objectId, new Integer(start), new Integer(count) }));
        // Declared before the loop so it survives across passes and is still in scope for the
        // return after cleanup. It stays null if no pass returns normally.
        SchedOpActivityBundle[] activityBundles = null;
        boolean retry = false;
        do {
            final CMSTestOps_bjuldq_Intf beanImpl = (CMSTestOps_bjuldq_Intf)preInvoke.getBean();
            int methodState = beanImpl.__WL_getMethodState();
            WLSessionEJBContext ejbContext = null;
            try {
                AllowedMethodsHelper.pushBean(beanImpl);
                beanImpl.__WL_setMethodState(128);
                ejbContext = (WLSessionEJBContext)beanImpl.__WL_getEJBContext();
                ejbContext.setBusinessInterfaceClass(CMSTestOps_bjuldq_ICMSTestOpsLocalImpl.bIClass);
                // The assignment happens only when the bean call returns normally. If a later pass
                // fails, the value from an earlier successful pass stays in place.
                activityBundles = beanImpl.getSchedOpActivity(objectId, start, count);
            }
            catch (Throwable t) {
                th = t;
            }
            finally {
                if (ejbContext != null) {
                    ejbContext.setBusinessInterfaceClass(null);
                }
                beanImpl.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(preInvoke, th);
            }
            catch (Throwable t2) {
                th = t2;
                retry = false;
            }
        } while (retry);
        try {
            super.__WL_postInvokeCleanup(preInvoke, th);
        }
        catch (Exception t3) {
            if (t3 instanceof EJBException) {
                throw (EJBException)t3;
            }
            if (t3 instanceof CMSException) {
                throw (CMSException)t3;
            }
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSTestOpsBean.getSchedOpActivity():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace((Throwable)t3), (Exception)t3);
        }
        // Reached only when cleanup completes without throwing. A null result therefore means
        // either that the bean returned null or that no pass completed and cleanup still returned.
        return activityBundles;
    }
    
    /**
     * Passes any target object and a name straight to the bean's reflect and returns its Object
     * result unchanged. Nothing here inspects either argument.
     */
    public Object reflect(final Object target, final String name) throws CMSException {
        Throwable th = null;
        final MethodDescriptor reflect_OS = CMSTestOps_bjuldq_ICMSTestOpsLocalImpl.md_eo_reflect_OS;
        // Both parameters are already objects, so the handler array holds them directly with no
        // boxing step.
        InvocationWrapper preInvoke = super.__WL_preInvoke(reflect_OS, new EJBContextHandler(reflect_OS, new Object[] { target, name }));
        Object result = null;
        boolean retry = false;
        do {
            final CMSTestOps_bjuldq_Intf beanImpl = (CMSTestOps_bjuldq_Intf)preInvoke.getBean();
            int methodState = beanImpl.__WL_getMethodState();
            WLSessionEJBContext ejbContext = null;
            try {
                AllowedMethodsHelper.pushBean(beanImpl);
                beanImpl.__WL_setMethodState(128);
                ejbContext = (WLSessionEJBContext)beanImpl.__WL_getEJBContext();
                ejbContext.setBusinessInterfaceClass(CMSTestOps_bjuldq_ICMSTestOpsLocalImpl.bIClass);
                // The result has whatever runtime type the bean returns, and callers must cast it
                // themselves.
                result = beanImpl.reflect(target, name);
            }
            catch (Throwable t) {
                th = t;
            }
            finally {
                if (ejbContext != null) {
                    ejbContext.setBusinessInterfaceClass(null);
                }
                beanImpl.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(preInvoke, th);
            }
            catch (Throwable t2) {
                th = t2;
                retry = false;
            }
        } while (retry);
        try {
            super.__WL_postInvokeCleanup(preInvoke, th);
        }
        catch (Exception t3) {
            if (t3 instanceof EJBException) {
                throw (EJBException)t3;
            }
            if (t3 instanceof CMSException) {
                throw (CMSException)t3;
            }
            // Same cleanup handling as the other CMSException-declaring methods, with reflect
            // named in the wrapped message.
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSTestOpsBean.reflect():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace((Throwable)t3), (Exception)t3);
        }
        return result;
    }
    
    /**
     * Returns the ObjectId the bean's mdbMonitorDispatch produces for the given ObjectId, using
     * the same single pre-invoke and retry loop as mdbMonitorStop.
     */
    public ObjectId mdbMonitorDispatch(final ObjectId objectId) throws CMSException {
        Throwable th = null;
        final MethodDescriptor mdbMonitorDispatch_com_garderen_cms_client_common_ObjectId = CMSTestOps_bjuldq_ICMSTestOpsLocalImpl.md_eo_mdbMonitorDispatch_com_garderen_cms_client_common_ObjectId;
        InvocationWrapper preInvoke = super.__WL_preInvoke(mdbMonitorDispatch_com_garderen_cms_client_common_ObjectId, new EJBContextHandler(mdbMonitorDispatch_com_garderen_cms_client_common_ObjectId, new Object[] { objectId }));
        // Initialised to null so the return after cleanup always has a value, null when no pass
        // completed the bean call.
        ObjectId dispatchedId = null;
        boolean retry = false;
        do {
            final CMSTestOps_bjuldq_Intf beanImpl = (CMSTestOps_bjuldq_Intf)preInvoke.getBean();
            int methodState = beanImpl.__WL_getMethodState();
            WLSessionEJBContext ejbContext = null;
            try {
                AllowedMethodsHelper.pushBean(beanImpl);
                beanImpl.__WL_setMethodState(128);
                ejbContext = (WLSessionEJBContext)beanImpl.__WL_getEJBContext();
                ejbContext.setBusinessInterfaceClass(CMSTestOps_bjuldq_ICMSTestOpsLocalImpl.bIClass);
                // The bean's returned ObjectId is kept as received, with no check for null.
                dispatchedId = beanImpl.mdbMonitorDispatch(objectId);
            }
            catch (Throwable t) {
                th = t;
            }
            finally {
                if (ejbContext != null) {
                    ejbContext.setBusinessInterfaceClass(null);
                }
                beanImpl.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(preInvoke, th);
            }
            catch (Throwable t2) {
                th = t2;
                retry = false;
            }
        } while (retry);
        try {
            super.__WL_postInvokeCleanup(preInvoke, th);
        }
        catch (Exception t3) {
            if (t3 instanceof EJBException) {
                throw (EJBException)t3;
            }
            if (t3 instanceof CMSException) {
                throw (CMSException)t3;
            }
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSTestOpsBean.mdbMonitorDispatch():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace((Throwable)t3), (Exception)t3);
        }
        // Returns the last value the bean produced on a normal return across all passes.
        return dispatchedId;
    }
    
    /**
     * Hands one string to the bean's logDebug under the full container steps. If the container
     * asks for a retry, the bean is called again with the same string.
     */
    public void logDebug(final String s) throws CMSException {
        Throwable th = null;
        final MethodDescriptor logDebug_S = CMSTestOps_bjuldq_ICMSTestOpsLocalImpl.md_eo_logDebug_S;
        // The string goes into the handler array as is and may be null, since nothing here checks
        // it.
        InvocationWrapper preInvoke = super.__WL_preInvoke(logDebug_S, new EJBContextHandler(logDebug_S, new Object[] { s }));
        boolean retry = false;
        do {
            final CMSTestOps_bjuldq_Intf beanImpl = (CMSTestOps_bjuldq_Intf)preInvoke.getBean();
            int methodState = beanImpl.__WL_getMethodState();
            WLSessionEJBContext ejbContext = null;
            try {
                AllowedMethodsHelper.pushBean(beanImpl);
                beanImpl.__WL_setMethodState(128);
                ejbContext = (WLSessionEJBContext)beanImpl.__WL_getEJBContext();
                ejbContext.setBusinessInterfaceClass(CMSTestOps_bjuldq_ICMSTestOpsLocalImpl.bIClass);
                // Runs synchronously on the caller's thread, and the loop only continues once this
                // call returns or throws.
                beanImpl.logDebug(s);
            }
            catch (Throwable t) {
                th = t;
            }
            finally {
                if (ejbContext != null) {
                    ejbContext.setBusinessInterfaceClass(null);
                }
                beanImpl.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(preInvoke, th);
            }
            catch (Throwable t2) {
                th = t2;
                retry = false;
            }
        } while (retry);
        try {
            super.__WL_postInvokeCleanup(preInvoke, th);
        }
        catch (Exception t3) {
            if (t3 instanceof EJBException) {
                throw (EJBException)t3;
            }
            if (t3 instanceof CMSException) {
                throw (CMSException)t3;
            }
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSTestOpsBean.logDebug():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace((Throwable)t3), (Exception)t3);
        }
    }
    
    /**
     * Forwards a long delay value to the bean. This layer neither validates it nor waits itself.
     */
    public void WfProgramDelay(final long delay) throws CMSException {
        Throwable th = null;
        final MethodDescriptor wfProgramDelay_l = CMSTestOps_bjuldq_ICMSTestOpsLocalImpl.md_eo_WfProgramDelay_l;
        // The long is boxed as a Long for the handler array only; for example, 5000 becomes Long
        // 5000. The bean receives the primitive.
        InvocationWrapper preInvoke = super.__WL_preInvoke(wfProgramDelay_l, new EJBContextHandler(wfProgramDelay_l, new Object[] { new Long(delay) }));
        boolean retry = false;
        do {
            final CMSTestOps_bjuldq_Intf beanImpl = (CMSTestOps_bjuldq_Intf)preInvoke.getBean();
            int methodState = beanImpl.__WL_getMethodState();
            WLSessionEJBContext ejbContext = null;
            try {
                AllowedMethodsHelper.pushBean(beanImpl);
                beanImpl.__WL_setMethodState(128);
                ejbContext = (WLSessionEJBContext)beanImpl.__WL_getEJBContext();
                ejbContext.setBusinessInterfaceClass(CMSTestOps_bjuldq_ICMSTestOpsLocalImpl.bIClass);
                // The calling thread stays inside this loop for as long as the bean call takes,
                // since nothing here runs it asynchronously.
                beanImpl.WfProgramDelay(delay);
            }
            catch (Throwable t) {
                th = t;
            }
            finally {
                if (ejbContext != null) {
                    ejbContext.setBusinessInterfaceClass(null);
                }
                beanImpl.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(preInvoke, th);
            }
            catch (Throwable t2) {
                th = t2;
                retry = false;
            }
        } while (retry);
        try {
            super.__WL_postInvokeCleanup(preInvoke, th);
        }
        catch (Exception t3) {
            if (t3 instanceof EJBException) {
                throw (EJBException)t3;
            }
            if (t3 instanceof CMSException) {
                throw (CMSException)t3;
            }
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSTestOpsBean.WfProgramDelay():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace((Throwable)t3), (Exception)t3);
        }
    }
    
    /**
     * Returns the String from the bean's WfProgramFail. If the bean throws, result stays null, and
     * the retry check and cleanup decide what the caller sees.
     */
    public String WfProgramFail(final String s) throws CMSException {
        Throwable th = null;
        final MethodDescriptor wfProgramFail_S = CMSTestOps_bjuldq_ICMSTestOpsLocalImpl.md_eo_WfProgramFail_S;
        InvocationWrapper preInvoke = super.__WL_preInvoke(wfProgramFail_S, new EJBContextHandler(wfProgramFail_S, new Object[] { s }));
        // Starts at null and is overwritten only by a bean call that returns normally.
        String result = null;
        boolean retry = false;
        do {
            final CMSTestOps_bjuldq_Intf beanImpl = (CMSTestOps_bjuldq_Intf)preInvoke.getBean();
            int methodState = beanImpl.__WL_getMethodState();
            WLSessionEJBContext ejbContext = null;
            try {
                AllowedMethodsHelper.pushBean(beanImpl);
                beanImpl.__WL_setMethodState(128);
                ejbContext = (WLSessionEJBContext)beanImpl.__WL_getEJBContext();
                ejbContext.setBusinessInterfaceClass(CMSTestOps_bjuldq_ICMSTestOpsLocalImpl.bIClass);
                // Any exception from the bean, including one the bean raises on purpose, is stored
                // in th rather than passed to the caller here.
                result = beanImpl.WfProgramFail(s);
            }
            catch (Throwable t) {
                th = t;
            }
            finally {
                if (ejbContext != null) {
                    ejbContext.setBusinessInterfaceClass(null);
                }
                beanImpl.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(preInvoke, th);
            }
            catch (Throwable t2) {
                th = t2;
                retry = false;
            }
        } while (retry);
        try {
            super.__WL_postInvokeCleanup(preInvoke, th);
        }
        catch (Exception t3) {
            if (t3 instanceof EJBException) {
                throw (EJBException)t3;
            }
            if (t3 instanceof CMSException) {
                throw (CMSException)t3;
            }
            // A checked exception other than CMSException coming out of cleanup is wrapped here,
            // with WfProgramFail named in the message.
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSTestOpsBean.WfProgramFail():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace((Throwable)t3), (Exception)t3);
        }
        return result;
    }
    
    /**
     * Passes one string to the bean's WfProgramEcho and returns the String it gives back, with the
     * same error handling as WfProgramFail.
     */
    public String WfProgramEcho(final String s) throws CMSException {
        Throwable th = null;
        final MethodDescriptor wfProgramEcho_S = CMSTestOps_bjuldq_ICMSTestOpsLocalImpl.md_eo_WfProgramEcho_S;
        InvocationWrapper preInvoke = super.__WL_preInvoke(wfProgramEcho_S, new EJBContextHandler(wfProgramEcho_S, new Object[] { s }));
        String result = null;
        boolean retry = false;
        do {
            final CMSTestOps_bjuldq_Intf beanImpl = (CMSTestOps_bjuldq_Intf)preInvoke.getBean();
            int methodState = beanImpl.__WL_getMethodState();
            WLSessionEJBContext ejbContext = null;
            try {
                AllowedMethodsHelper.pushBean(beanImpl);
                beanImpl.__WL_setMethodState(128);
                ejbContext = (WLSessionEJBContext)beanImpl.__WL_getEJBContext();
                ejbContext.setBusinessInterfaceClass(CMSTestOps_bjuldq_ICMSTestOpsLocalImpl.bIClass);
                // The returned String is kept by reference, with no copy or trimming.
                result = beanImpl.WfProgramEcho(s);
            }
            catch (Throwable t) {
                th = t;
            }
            finally {
                if (ejbContext != null) {
                    ejbContext.setBusinessInterfaceClass(null);
                }
                beanImpl.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(preInvoke, th);
            }
            catch (Throwable t2) {
                th = t2;
                retry = false;
            }
        } while (retry);
        try {
            super.__WL_postInvokeCleanup(preInvoke, th);
        }
        catch (Exception t3) {
            if (t3 instanceof EJBException) {
                throw (EJBException)t3;
            }
            if (t3 instanceof CMSException) {
                throw (CMSException)t3;
            }
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSTestOpsBean.WfProgramEcho():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace((Throwable)t3), (Exception)t3);
        }
        // Reached only after cleanup returns, and result is whatever the last successful pass
        // assigned.
        return result;
    }
    
    /**
     * No-argument void call into the bean's startupWfEngine. This layer enforces no order between
     * it and shutdownWfEngine and keeps no record of which has run.
     */
    public void startupWfEngine() throws CMSException {
        Throwable th = null;
        final MethodDescriptor startupWfEngine = CMSTestOps_bjuldq_ICMSTestOpsLocalImpl.md_eo_startupWfEngine;
        InvocationWrapper preInvoke = super.__WL_preInvoke(startupWfEngine, new EJBContextHandler(startupWfEngine, new Object[0]));
        boolean retry = false;
        do {
            final CMSTestOps_bjuldq_Intf beanImpl = (CMSTestOps_bjuldq_Intf)preInvoke.getBean();
            int methodState = beanImpl.__WL_getMethodState();
            WLSessionEJBContext ejbContext = null;
            try {
                AllowedMethodsHelper.pushBean(beanImpl);
                beanImpl.__WL_setMethodState(128);
                ejbContext = (WLSessionEJBContext)beanImpl.__WL_getEJBContext();
                ejbContext.setBusinessInterfaceClass(CMSTestOps_bjuldq_ICMSTestOpsLocalImpl.bIClass);
                // The call runs with bIClass already set on the context, just like every other
                // bean call in this class.
                beanImpl.startupWfEngine();
            }
            catch (Throwable t) {
                th = t;
            }
            finally {
                if (ejbContext != null) {
                    ejbContext.setBusinessInterfaceClass(null);
                }
                beanImpl.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(preInvoke, th);
            }
            catch (Throwable t2) {
                th = t2;
                retry = false;
            }
        } while (retry);
        try {
            super.__WL_postInvokeCleanup(preInvoke, th);
        }
        catch (Exception t3) {
            if (t3 instanceof EJBException) {
                throw (EJBException)t3;
            }
            if (t3 instanceof CMSException) {
                throw (CMSException)t3;
            }
            // A cleanup failure is wrapped with startupWfEngine in the message so it can be told
            // apart from the shutdown path.
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSTestOpsBean.startupWfEngine():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace((Throwable)t3), (Exception)t3);
        }
    }
    
    /**
     * Wrapped the same way as startupWfEngine, apart from the descriptor and the bean method. Both
     * share bIClass and the same method-state steps.
     */
    public void shutdownWfEngine() throws CMSException {
        Throwable th = null;
        final MethodDescriptor shutdownWfEngine = CMSTestOps_bjuldq_ICMSTestOpsLocalImpl.md_eo_shutdownWfEngine;
        InvocationWrapper preInvoke = super.__WL_preInvoke(shutdownWfEngine, new EJBContextHandler(shutdownWfEngine, new Object[0]));
        boolean retry = false;
        do {
            final CMSTestOps_bjuldq_Intf beanImpl = (CMSTestOps_bjuldq_Intf)preInvoke.getBean();
            int methodState = beanImpl.__WL_getMethodState();
            WLSessionEJBContext ejbContext = null;
            try {
                AllowedMethodsHelper.pushBean(beanImpl);
                beanImpl.__WL_setMethodState(128);
                ejbContext = (WLSessionEJBContext)beanImpl.__WL_getEJBContext();
                ejbContext.setBusinessInterfaceClass(CMSTestOps_bjuldq_ICMSTestOpsLocalImpl.bIClass);
                // Runs inside the same push, state and context bracket as every other method, so
                // the finally block undoes all three even if this call throws.
                beanImpl.shutdownWfEngine();
            }
            catch (Throwable t) {
                th = t;
            }
            finally {
                if (ejbContext != null) {
                    ejbContext.setBusinessInterfaceClass(null);
                }
                beanImpl.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(preInvoke, th);
            }
            catch (Throwable t2) {
                th = t2;
                retry = false;
            }
        } while (retry);
        try {
            super.__WL_postInvokeCleanup(preInvoke, th);
        }
        catch (Exception t3) {
            if (t3 instanceof EJBException) {
                throw (EJBException)t3;
            }
            if (t3 instanceof CMSException) {
                throw (CMSException)t3;
            }
            // Wraps any Exception from cleanup other than EJBException and CMSException.
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSTestOpsBean.shutdownWfEngine():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace((Throwable)t3), (Exception)t3);
        }
    }
    
    /**
     * Takes the key as an Integer object, so it enters the handler array without boxing and may be
     * null. This layer passes null through to the bean without a check.
     */
    public void unexpireLicenseKey(final Integer licenseKey) throws CMSException {
        Throwable th = null;
        final MethodDescriptor unexpireLicenseKey_I = CMSTestOps_bjuldq_ICMSTestOpsLocalImpl.md_eo_unexpireLicenseKey_I;
        // The argument array holds the caller's Integer reference itself.
        InvocationWrapper preInvoke = super.__WL_preInvoke(unexpireLicenseKey_I, new EJBContextHandler(unexpireLicenseKey_I, new Object[] { licenseKey }));
        boolean retry = false;
        do {
            final CMSTestOps_bjuldq_Intf beanImpl = (CMSTestOps_bjuldq_Intf)preInvoke.getBean();
            int methodState = beanImpl.__WL_getMethodState();
            WLSessionEJBContext ejbContext = null;
            try {
                AllowedMethodsHelper.pushBean(beanImpl);
                beanImpl.__WL_setMethodState(128);
                ejbContext = (WLSessionEJBContext)beanImpl.__WL_getEJBContext();
                ejbContext.setBusinessInterfaceClass(CMSTestOps_bjuldq_ICMSTestOpsLocalImpl.bIClass);
                // The bean gets the same Integer the caller supplied, unconverted.
                beanImpl.unexpireLicenseKey(licenseKey);
            }
            catch (Throwable t) {
                th = t;
            }
            finally {
                if (ejbContext != null) {
                    ejbContext.setBusinessInterfaceClass(null);
                }
                beanImpl.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(preInvoke, th);
            }
            catch (Throwable t2) {
                th = t2;
                retry = false;
            }
        } while (retry);
        try {
            super.__WL_postInvokeCleanup(preInvoke, th);
        }
        catch (Exception t3) {
            if (t3 instanceof EJBException) {
                throw (EJBException)t3;
            }
            if (t3 instanceof CMSException) {
                throw (CMSException)t3;
            }
            // Names unexpireLicenseKey in the message, which distinguishes it from the
            // expireLicenseKey path.
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSTestOpsBean.unexpireLicenseKey():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace((Throwable)t3), (Exception)t3);
        }
    }
    
    /**
     * Returns the ObjectId array produced by the bean's getSchedOpIds. This method returns the
     * array reference as received, without copying it.
     */
    public ObjectId[] getSchedOpIds() throws CMSException {
        Throwable th = null;
        final MethodDescriptor getSchedOpIds = CMSTestOps_bjuldq_ICMSTestOpsLocalImpl.md_eo_getSchedOpIds;
        InvocationWrapper preInvoke = super.__WL_preInvoke(getSchedOpIds, new EJBContextHandler(getSchedOpIds, new Object[0]));
        // Stays null unless a pass completes normally, so callers must allow for a null array as
        // well as an empty one.
        ObjectId[] schedOpIds = null;
        boolean retry = false;
        do {
            final CMSTestOps_bjuldq_Intf beanImpl = (CMSTestOps_bjuldq_Intf)preInvoke.getBean();
            int methodState = beanImpl.__WL_getMethodState();
            WLSessionEJBContext ejbContext = null;
            try {
                AllowedMethodsHelper.pushBean(beanImpl);
                beanImpl.__WL_setMethodState(128);
                ejbContext = (WLSessionEJBContext)beanImpl.__WL_getEJBContext();
                ejbContext.setBusinessInterfaceClass(CMSTestOps_bjuldq_ICMSTestOpsLocalImpl.bIClass);
                // Overwritten on each pass that returns normally, so after a retry it reflects the
                // latest successful call.
                schedOpIds = beanImpl.getSchedOpIds();
            }
            catch (Throwable t) {
                th = t;
            }
            finally {
                if (ejbContext != null) {
                    ejbContext.setBusinessInterfaceClass(null);
                }
                beanImpl.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(preInvoke, th);
            }
            catch (Throwable t2) {
                th = t2;
                retry = false;
            }
        } while (retry);
        try {
            super.__WL_postInvokeCleanup(preInvoke, th);
        }
        catch (Exception t3) {
            if (t3 instanceof EJBException) {
                throw (EJBException)t3;
            }
            if (t3 instanceof CMSException) {
                throw (CMSException)t3;
            }
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSTestOpsBean.getSchedOpIds():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace((Throwable)t3), (Exception)t3);
        }
        // Handed back only once cleanup has returned without an exception.
        return schedOpIds;
    }
    
    /**
     * Void, argument-free call to the bean's forceTypeMapInit under the usual pre-invoke, retry
     * and cleanup steps.
     */
    public void forceTypeMapInit() throws CMSException {
        Throwable th = null;
        final MethodDescriptor forceTypeMapInit = CMSTestOps_bjuldq_ICMSTestOpsLocalImpl.md_eo_forceTypeMapInit;
        InvocationWrapper preInvoke = super.__WL_preInvoke(forceTypeMapInit, new EJBContextHandler(forceTypeMapInit, new Object[0]));
        boolean retry = false;
        do {
            final CMSTestOps_bjuldq_Intf beanImpl = (CMSTestOps_bjuldq_Intf)preInvoke.getBean();
            int methodState = beanImpl.__WL_getMethodState();
            WLSessionEJBContext ejbContext = null;
            try {
                AllowedMethodsHelper.pushBean(beanImpl);
                beanImpl.__WL_setMethodState(128);
                ejbContext = (WLSessionEJBContext)beanImpl.__WL_getEJBContext();
                ejbContext.setBusinessInterfaceClass(CMSTestOps_bjuldq_ICMSTestOpsLocalImpl.bIClass);
                // When a retry is requested, the bean's forceTypeMapInit is simply called again,
                // with nothing reset in between by this class.
                beanImpl.forceTypeMapInit();
            }
            catch (Throwable t) {
                th = t;
            }
            finally {
                if (ejbContext != null) {
                    ejbContext.setBusinessInterfaceClass(null);
                }
                beanImpl.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(preInvoke, th);
            }
            catch (Throwable t2) {
                th = t2;
                retry = false;
            }
        } while (retry);
        try {
            super.__WL_postInvokeCleanup(preInvoke, th);
        }
        catch (Exception t3) {
            if (t3 instanceof EJBException) {
                throw (EJBException)t3;
            }
            if (t3 instanceof CMSException) {
                throw (CMSException)t3;
            }
            // Wrapped failures carry the full stack trace text in the message, not just in the
            // cause chain.
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSTestOpsBean.forceTypeMapInit():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace((Throwable)t3), (Exception)t3);
        }
    }
    
    /**
     * Returns the Date from the bean's getCurrentTime. The value comes from the bean; this class
     * never reads a clock.
     */
    public Date getCurrentTime() throws CMSException {
        Throwable th = null;
        final MethodDescriptor getCurrentTime = CMSTestOps_bjuldq_ICMSTestOpsLocalImpl.md_eo_getCurrentTime;
        InvocationWrapper preInvoke = super.__WL_preInvoke(getCurrentTime, new EJBContextHandler(getCurrentTime, new Object[0]));
        // Null until a pass returns normally from the bean.
        Date currentTime = null;
        boolean retry = false;
        do {
            final CMSTestOps_bjuldq_Intf beanImpl = (CMSTestOps_bjuldq_Intf)preInvoke.getBean();
            int methodState = beanImpl.__WL_getMethodState();
            WLSessionEJBContext ejbContext = null;
            try {
                AllowedMethodsHelper.pushBean(beanImpl);
                beanImpl.__WL_setMethodState(128);
                ejbContext = (WLSessionEJBContext)beanImpl.__WL_getEJBContext();
                ejbContext.setBusinessInterfaceClass(CMSTestOps_bjuldq_ICMSTestOpsLocalImpl.bIClass);
                // The Date is returned by reference exactly as the bean produced it.
                currentTime = beanImpl.getCurrentTime();
            }
            catch (Throwable t) {
                th = t;
            }
            finally {
                if (ejbContext != null) {
                    ejbContext.setBusinessInterfaceClass(null);
                }
                beanImpl.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(preInvoke, th);
            }
            catch (Throwable t2) {
                th = t2;
                retry = false;
            }
        } while (retry);
        try {
            super.__WL_postInvokeCleanup(preInvoke, th);
        }
        catch (Exception t3) {
            if (t3 instanceof EJBException) {
                throw (EJBException)t3;
            }
            if (t3 instanceof CMSException) {
                throw (CMSException)t3;
            }
            // For example, a runtime exception raised by cleanup ends up with a message starting
            // "Unexpected exception in
            // com.garderen.cms.server.ejb.CMSTestOpsBean.getCurrentTime():", followed by EOL and
            // that exception's stack trace.
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSTestOpsBean.getCurrentTime():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace((Throwable)t3), (Exception)t3);
        }
        return currentTime;
    }
    
    /**
     * Forwards one ObjectId to the bean's mdbMonitorStart. This class keeps no state tying a start
     * to a later mdbMonitorStop.
     */
    public void mdbMonitorStart(final ObjectId objectId) throws CMSException {
        Throwable th = null;
        final MethodDescriptor mdbMonitorStart_com_garderen_cms_client_common_ObjectId = CMSTestOps_bjuldq_ICMSTestOpsLocalImpl.md_eo_mdbMonitorStart_com_garderen_cms_client_common_ObjectId;
        // The ObjectId reference goes into a one-element argument array for the handler.
        InvocationWrapper preInvoke = super.__WL_preInvoke(mdbMonitorStart_com_garderen_cms_client_common_ObjectId, new EJBContextHandler(mdbMonitorStart_com_garderen_cms_client_common_ObjectId, new Object[] { objectId }));
        boolean retry = false;
        do {
            final CMSTestOps_bjuldq_Intf beanImpl = (CMSTestOps_bjuldq_Intf)preInvoke.getBean();
            int methodState = beanImpl.__WL_getMethodState();
            WLSessionEJBContext ejbContext = null;
            try {
                AllowedMethodsHelper.pushBean(beanImpl);
                beanImpl.__WL_setMethodState(128);
                ejbContext = (WLSessionEJBContext)beanImpl.__WL_getEJBContext();
                ejbContext.setBusinessInterfaceClass(CMSTestOps_bjuldq_ICMSTestOpsLocalImpl.bIClass);
                // If the container asks for a retry, this bean call is repeated with the same
                // ObjectId.
                beanImpl.mdbMonitorStart(objectId);
            }
            catch (Throwable t) {
                th = t;
            }
            finally {
                if (ejbContext != null) {
                    ejbContext.setBusinessInterfaceClass(null);
                }
                beanImpl.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(preInvoke, th);
            }
            catch (Throwable t2) {
                th = t2;
                retry = false;
            }
        } while (retry);
        try {
            super.__WL_postInvokeCleanup(preInvoke, th);
        }
        catch (Exception t3) {
            if (t3 instanceof EJBException) {
                throw (EJBException)t3;
            }
            if (t3 instanceof CMSException) {
                throw (CMSException)t3;
            }
            // Names mdbMonitorStart in the message to separate it from the stop and dispatch
            // methods.
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSTestOpsBean.mdbMonitorStart():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace((Throwable)t3), (Exception)t3);
        }
    }
    
    /**
     * No-argument call that returns the bean's String, and the handler gets an empty argument
     * array.
     */
    public String WfProgramHello() throws CMSException {
        Throwable th = null;
        final MethodDescriptor wfProgramHello = CMSTestOps_bjuldq_ICMSTestOpsLocalImpl.md_eo_WfProgramHello;
        InvocationWrapper preInvoke = super.__WL_preInvoke(wfProgramHello, new EJBContextHandler(wfProgramHello, new Object[0]));
        // Keeps the last string returned normally across passes, or null if there was none.
        String result = null;
        boolean retry = false;
        do {
            final CMSTestOps_bjuldq_Intf beanImpl = (CMSTestOps_bjuldq_Intf)preInvoke.getBean();
            int methodState = beanImpl.__WL_getMethodState();
            WLSessionEJBContext ejbContext = null;
            try {
                AllowedMethodsHelper.pushBean(beanImpl);
                beanImpl.__WL_setMethodState(128);
                ejbContext = (WLSessionEJBContext)beanImpl.__WL_getEJBContext();
                ejbContext.setBusinessInterfaceClass(CMSTestOps_bjuldq_ICMSTestOpsLocalImpl.bIClass);
                // Nothing is passed to the bean, so every retried pass repeats an identical call.
                result = beanImpl.WfProgramHello();
            }
            catch (Throwable t) {
                th = t;
            }
            finally {
                if (ejbContext != null) {
                    ejbContext.setBusinessInterfaceClass(null);
                }
                beanImpl.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(preInvoke, th);
            }
            catch (Throwable t2) {
                th = t2;
                retry = false;
            }
        } while (retry);
        try {
            super.__WL_postInvokeCleanup(preInvoke, th);
        }
        catch (Exception t3) {
            if (t3 instanceof EJBException) {
                throw (EJBException)t3;
            }
            if (t3 instanceof CMSException) {
                throw (CMSException)t3;
            }
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSTestOpsBean.WfProgramHello():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace((Throwable)t3), (Exception)t3);
        }
        // Returned only after cleanup has had its one chance to raise an exception.
        return result;
    }
    
    /**
     * Mirror of unexpireLicenseKey with its own descriptor. The Integer key, possibly null, is
     * forwarded unchanged to the bean's expireLicenseKey.
     */
    public void expireLicenseKey(final Integer licenseKey) throws CMSException {
        Throwable th = null;
        final MethodDescriptor expireLicenseKey_I = CMSTestOps_bjuldq_ICMSTestOpsLocalImpl.md_eo_expireLicenseKey_I;
        InvocationWrapper preInvoke = super.__WL_preInvoke(expireLicenseKey_I, new EJBContextHandler(expireLicenseKey_I, new Object[] { licenseKey }));
        boolean retry = false;
        do {
            final CMSTestOps_bjuldq_Intf beanImpl = (CMSTestOps_bjuldq_Intf)preInvoke.getBean();
            int methodState = beanImpl.__WL_getMethodState();
            WLSessionEJBContext ejbContext = null;
            try {
                AllowedMethodsHelper.pushBean(beanImpl);
                beanImpl.__WL_setMethodState(128);
                ejbContext = (WLSessionEJBContext)beanImpl.__WL_getEJBContext();
                ejbContext.setBusinessInterfaceClass(CMSTestOps_bjuldq_ICMSTestOpsLocalImpl.bIClass);
                // Runs between the method-state change and its restoration, like every bean call
                // in this class.
                beanImpl.expireLicenseKey(licenseKey);
            }
            catch (Throwable t) {
                th = t;
            }
            finally {
                if (ejbContext != null) {
                    ejbContext.setBusinessInterfaceClass(null);
                }
                beanImpl.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(preInvoke, th);
            }
            catch (Throwable t2) {
                th = t2;
                retry = false;
            }
        } while (retry);
        try {
            super.__WL_postInvokeCleanup(preInvoke, th);
        }
        catch (Exception t3) {
            if (t3 instanceof EJBException) {
                throw (EJBException)t3;
            }
            if (t3 instanceof CMSException) {
                throw (CMSException)t3;
            }
            // Any non-EJB, non-CMS exception from cleanup becomes an EJBException naming
            // expireLicenseKey.
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSTestOpsBean.expireLicenseKey():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace((Throwable)t3), (Exception)t3);
        }
    }
    
    /**
     * Forwards one String to the bean's installWfEngine. Like uninstallWfEngine it returns
     * nothing, so success shows only as a return without an exception.
     */
    public void installWfEngine(final String s) throws CMSException {
        Throwable th = null;
        final MethodDescriptor installWfEngine_S = CMSTestOps_bjuldq_ICMSTestOpsLocalImpl.md_eo_installWfEngine_S;
        // The string enters the handler's array unchanged and may be null.
        InvocationWrapper preInvoke = super.__WL_preInvoke(installWfEngine_S, new EJBContextHandler(installWfEngine_S, new Object[] { s }));
        boolean retry = false;
        do {
            final CMSTestOps_bjuldq_Intf beanImpl = (CMSTestOps_bjuldq_Intf)preInvoke.getBean();
            int methodState = beanImpl.__WL_getMethodState();
            WLSessionEJBContext ejbContext = null;
            try {
                AllowedMethodsHelper.pushBean(beanImpl);
                beanImpl.__WL_setMethodState(128);
                ejbContext = (WLSessionEJBContext)beanImpl.__WL_getEJBContext();
                ejbContext.setBusinessInterfaceClass(CMSTestOps_bjuldq_ICMSTestOpsLocalImpl.bIClass);
                // The same string is passed on every pass if a retry is requested.
                beanImpl.installWfEngine(s);
            }
            catch (Throwable t) {
                th = t;
            }
            finally {
                if (ejbContext != null) {
                    ejbContext.setBusinessInterfaceClass(null);
                }
                beanImpl.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(preInvoke, th);
            }
            catch (Throwable t2) {
                th = t2;
                retry = false;
            }
        } while (retry);
        try {
            super.__WL_postInvokeCleanup(preInvoke, th);
        }
        catch (Exception t3) {
            if (t3 instanceof EJBException) {
                throw (EJBException)t3;
            }
            if (t3 instanceof CMSException) {
                throw (CMSException)t3;
            }
            // Wrapping keeps the original exception as the cause, so its type is still available
            // to callers that unwrap.
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSTestOpsBean.installWfEngine():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace((Throwable)t3), (Exception)t3);
        }
    }
    
    /**
     * The widest signature in the class: nine parameters are forwarded in order to the bean's
     * createSchedOp, which returns the new ObjectId.
     */
    public ObjectId createSchedOp(final ObjectId objectId, final String name, final String description, final boolean flag, final Date startDate, final Date endDate, final int value1, final int value2, final SchedOpParamBundle[] params) throws CMSException {
        Throwable th = null;
        final MethodDescriptor methodDescriptor = CMSTestOps_bjuldq_ICMSTestOpsLocalImpl.md_eo_createSchedOp_com_garderen_cms_client_common_ObjectIdSSbjava_util_Datejava_util_DateiiAcom_vignette_cms_client_common_SchedOpParamBundle;
        // The boolean and the two ints are boxed as Boolean and Integer for the handler array,
        // while the Dates and the SchedOpParamBundle array go in as the same references. For
        // example, (id, n, d, true, s, e, 1, 60, p) becomes {id, n, d, Boolean true, s, e, Integer
        // 1, Integer 60, p}.
        InvocationWrapper preInvoke = super.__WL_preInvoke(methodDescriptor, new EJBContextHandler(methodDescriptor, new Object[] { objectId, name, description, new Boolean(flag), startDate, endDate, new Integer(value1), new Integer(value2), params }));
        // Holds the ObjectId from the last pass that returned normally, or null.
        ObjectId schedOpId = null;
        boolean retry = false;
        do {
            final CMSTestOps_bjuldq_Intf beanImpl = (CMSTestOps_bjuldq_Intf)preInvoke.getBean();
            int methodState = beanImpl.__WL_getMethodState();
            WLSessionEJBContext ejbContext = null;
            try {
                AllowedMethodsHelper.pushBean(beanImpl);
                beanImpl.__WL_setMethodState(128);
                ejbContext = (WLSessionEJBContext)beanImpl.__WL_getEJBContext();
                ejbContext.setBusinessInterfaceClass(CMSTestOps_bjuldq_ICMSTestOpsLocalImpl.bIClass);
                // The bean receives the original primitives and references in the same order. No
                // argument is checked, reordered or defaulted here.
                schedOpId = beanImpl.createSchedOp(objectId, name, description, flag, startDate, endDate, value1, value2, params);
            }
            catch (Throwable t) {
                th = t;
            }
            finally {
                if (ejbContext != null) {
                    ejbContext.setBusinessInterfaceClass(null);
                }
                beanImpl.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(preInvoke, th);
            }
            catch (Throwable t2) {
                th = t2;
                retry = false;
            }
        } while (retry);
        try {
            super.__WL_postInvokeCleanup(preInvoke, th);
        }
        catch (Exception t3) {
            if (t3 instanceof EJBException) {
                throw (EJBException)t3;
            }
            if (t3 instanceof CMSException) {
                throw (CMSException)t3;
            }
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSTestOpsBean.createSchedOp():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace((Throwable)t3), (Exception)t3);
        }
        // A null return means no pass completed normally and cleanup did not throw, or the bean
        // itself returned null.
        return schedOpId;
    }
    
    /**
     * Returns the SchedOpParamBundle array the bean reports for one ObjectId.
     */
    public SchedOpParamBundle[] getSchedOpParams(final ObjectId objectId) throws CMSException {
        Throwable th = null;
        final MethodDescriptor getSchedOpParams_com_garderen_cms_client_common_ObjectId = CMSTestOps_bjuldq_ICMSTestOpsLocalImpl.md_eo_getSchedOpParams_com_garderen_cms_client_common_ObjectId;
        InvocationWrapper preInvoke = super.__WL_preInvoke(getSchedOpParams_com_garderen_cms_client_common_ObjectId, new EJBContextHandler(getSchedOpParams_com_garderen_cms_client_common_ObjectId, new Object[] { objectId }));
        // Starts null, so a caller cannot tell from the value alone whether the bean returned null
        // or never completed.
        SchedOpParamBundle[] schedOpParams = null;
        boolean retry = false;
        do {
            final CMSTestOps_bjuldq_Intf beanImpl = (CMSTestOps_bjuldq_Intf)preInvoke.getBean();
            int methodState = beanImpl.__WL_getMethodState();
            WLSessionEJBContext ejbContext = null;
            try {
                AllowedMethodsHelper.pushBean(beanImpl);
                beanImpl.__WL_setMethodState(128);
                ejbContext = (WLSessionEJBContext)beanImpl.__WL_getEJBContext();
                ejbContext.setBusinessInterfaceClass(CMSTestOps_bjuldq_ICMSTestOpsLocalImpl.bIClass);
                // The array from the bean is kept by reference.
                schedOpParams = beanImpl.getSchedOpParams(objectId);
            }
            catch (Throwable t) {
                th = t;
            }
            finally {
                if (ejbContext != null) {
                    ejbContext.setBusinessInterfaceClass(null);
                }
                beanImpl.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(preInvoke, th);
            }
            catch (Throwable t2) {
                th = t2;
                retry = false;
            }
        } while (retry);
        try {
            super.__WL_postInvokeCleanup(preInvoke, th);
        }
        catch (Exception t3) {
            if (t3 instanceof EJBException) {
                throw (EJBException)t3;
            }
            if (t3 instanceof CMSException) {
                throw (CMSException)t3;
            }
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSTestOpsBean.getSchedOpParams():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace((Throwable)t3), (Exception)t3);
        }
        // Returned after cleanup, exactly as the last successful pass left it.
        return schedOpParams;
    }
    
    /**
     * Void, argument-free call to the bean's forceSchedOpInit, wrapped like forceTypeMapInit.
     */
    public void forceSchedOpInit() throws CMSException {
        Throwable th = null;
        final MethodDescriptor forceSchedOpInit = CMSTestOps_bjuldq_ICMSTestOpsLocalImpl.md_eo_forceSchedOpInit;
        InvocationWrapper preInvoke = super.__WL_preInvoke(forceSchedOpInit, new EJBContextHandler(forceSchedOpInit, new Object[0]));
        boolean retry = false;
        do {
            final CMSTestOps_bjuldq_Intf beanImpl = (CMSTestOps_bjuldq_Intf)preInvoke.getBean();
            int methodState = beanImpl.__WL_getMethodState();
            WLSessionEJBContext ejbContext = null;
            try {
                AllowedMethodsHelper.pushBean(beanImpl);
                beanImpl.__WL_setMethodState(128);
                ejbContext = (WLSessionEJBContext)beanImpl.__WL_getEJBContext();
                ejbContext.setBusinessInterfaceClass(CMSTestOps_bjuldq_ICMSTestOpsLocalImpl.bIClass);
                // A throwable here is recorded and the finally block still restores the bean state
                // before the retry check.
                beanImpl.forceSchedOpInit();
            }
            catch (Throwable t) {
                th = t;
            }
            finally {
                if (ejbContext != null) {
                    ejbContext.setBusinessInterfaceClass(null);
                }
                beanImpl.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(preInvoke, th);
            }
            catch (Throwable t2) {
                th = t2;
                retry = false;
            }
        } while (retry);
        try {
            super.__WL_postInvokeCleanup(preInvoke, th);
        }
        catch (Exception t3) {
            if (t3 instanceof EJBException) {
                throw (EJBException)t3;
            }
            if (t3 instanceof CMSException) {
                throw (CMSException)t3;
            }
            // Names forceSchedOpInit in the wrapped message.
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSTestOpsBean.forceSchedOpInit():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace((Throwable)t3), (Exception)t3);
        }
    }
    
    /**
     * Forwards two strings to the bean in the order fileName, then text. Swapping them at a call
     * site still compiles, since both are String.
     */
    public void WfProgramFileEcho(final String fileName, final String text) throws CMSException {
        Throwable th = null;
        final MethodDescriptor wfProgramFileEcho_SS = CMSTestOps_bjuldq_ICMSTestOpsLocalImpl.md_eo_WfProgramFileEcho_SS;
        // Both strings go into the handler array in parameter order, without boxing.
        InvocationWrapper preInvoke = super.__WL_preInvoke(wfProgramFileEcho_SS, new EJBContextHandler(wfProgramFileEcho_SS, new Object[] { fileName, text }));
        boolean retry = false;
        do {
            final CMSTestOps_bjuldq_Intf beanImpl = (CMSTestOps_bjuldq_Intf)preInvoke.getBean();
            int methodState = beanImpl.__WL_getMethodState();
            WLSessionEJBContext ejbContext = null;
            try {
                AllowedMethodsHelper.pushBean(beanImpl);
                beanImpl.__WL_setMethodState(128);
                ejbContext = (WLSessionEJBContext)beanImpl.__WL_getEJBContext();
                ejbContext.setBusinessInterfaceClass(CMSTestOps_bjuldq_ICMSTestOpsLocalImpl.bIClass);
                // The bean gets fileName and text in the same order they arrived.
                beanImpl.WfProgramFileEcho(fileName, text);
            }
            catch (Throwable t) {
                th = t;
            }
            finally {
                if (ejbContext != null) {
                    ejbContext.setBusinessInterfaceClass(null);
                }
                beanImpl.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(preInvoke, th);
            }
            catch (Throwable t2) {
                th = t2;
                retry = false;
            }
        } while (retry);
        try {
            super.__WL_postInvokeCleanup(preInvoke, th);
        }
        catch (Exception t3) {
            if (t3 instanceof EJBException) {
                throw (EJBException)t3;
            }
            if (t3 instanceof CMSException) {
                throw (CMSException)t3;
            }
            // A cleanup exception that is neither EJBException nor CMSException is wrapped with
            // WfProgramFileEcho in the message.
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSTestOpsBean.WfProgramFileEcho():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace((Throwable)t3), (Exception)t3);
        }
    }
    
    /**
     * Void, argument-free call to the bean's removeAllTimers under the shared invocation steps.
     */
    public void removeAllTimers() throws CMSException {
        Throwable th = null;
        final MethodDescriptor removeAllTimers = CMSTestOps_bjuldq_ICMSTestOpsLocalImpl.md_eo_removeAllTimers;
        InvocationWrapper preInvoke = super.__WL_preInvoke(removeAllTimers, new EJBContextHandler(removeAllTimers, new Object[0]));
        boolean retry = false;
        do {
            final CMSTestOps_bjuldq_Intf beanImpl = (CMSTestOps_bjuldq_Intf)preInvoke.getBean();
            int methodState = beanImpl.__WL_getMethodState();
            WLSessionEJBContext ejbContext = null;
            try {
                AllowedMethodsHelper.pushBean(beanImpl);
                beanImpl.__WL_setMethodState(128);
                ejbContext = (WLSessionEJBContext)beanImpl.__WL_getEJBContext();
                ejbContext.setBusinessInterfaceClass(CMSTestOps_bjuldq_ICMSTestOpsLocalImpl.bIClass);
                // Called again unchanged if the container answers true to the retry check.
                beanImpl.removeAllTimers();
            }
            catch (Throwable t) {
                th = t;
            }
            finally {
                if (ejbContext != null) {
                    ejbContext.setBusinessInterfaceClass(null);
                }
                beanImpl.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(preInvoke, th);
            }
            catch (Throwable t2) {
                th = t2;
                retry = false;
            }
        } while (retry);
        try {
            super.__WL_postInvokeCleanup(preInvoke, th);
        }
        catch (Exception t3) {
            if (t3 instanceof EJBException) {
                throw (EJBException)t3;
            }
            if (t3 instanceof CMSException) {
                throw (CMSException)t3;
            }
            // Names removeAllTimers in the wrapped message.
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSTestOpsBean.removeAllTimers():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace((Throwable)t3), (Exception)t3);
        }
    }
    
    /**
     * Returns the single SchedOpBundle the bean reports for one ObjectId.
     */
    public SchedOpBundle getSchedOpBundle(final ObjectId objectId) throws CMSException {
        Throwable th = null;
        final MethodDescriptor getSchedOpBundle_com_garderen_cms_client_common_ObjectId = CMSTestOps_bjuldq_ICMSTestOpsLocalImpl.md_eo_getSchedOpBundle_com_garderen_cms_client_common_ObjectId;
        InvocationWrapper preInvoke = super.__WL_preInvoke(getSchedOpBundle_com_garderen_cms_client_common_ObjectId, new EJBContextHandler(getSchedOpBundle_com_garderen_cms_client_common_ObjectId, new Object[] { objectId }));
        // Null until a pass completes the bean call normally.
        SchedOpBundle schedOpBundle = null;
        boolean retry = false;
        do {
            final CMSTestOps_bjuldq_Intf beanImpl = (CMSTestOps_bjuldq_Intf)preInvoke.getBean();
            int methodState = beanImpl.__WL_getMethodState();
            WLSessionEJBContext ejbContext = null;
            try {
                AllowedMethodsHelper.pushBean(beanImpl);
                beanImpl.__WL_setMethodState(128);
                ejbContext = (WLSessionEJBContext)beanImpl.__WL_getEJBContext();
                ejbContext.setBusinessInterfaceClass(CMSTestOps_bjuldq_ICMSTestOpsLocalImpl.bIClass);
                // The bundle is returned by reference, with no check for null.
                schedOpBundle = beanImpl.getSchedOpBundle(objectId);
            }
            catch (Throwable t) {
                th = t;
            }
            finally {
                if (ejbContext != null) {
                    ejbContext.setBusinessInterfaceClass(null);
                }
                beanImpl.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(preInvoke, th);
            }
            catch (Throwable t2) {
                th = t2;
                retry = false;
            }
        } while (retry);
        try {
            super.__WL_postInvokeCleanup(preInvoke, th);
        }
        catch (Exception t3) {
            if (t3 instanceof EJBException) {
                throw (EJBException)t3;
            }
            if (t3 instanceof CMSException) {
                throw (CMSException)t3;
            }
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSTestOpsBean.getSchedOpBundle():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace((Throwable)t3), (Exception)t3);
        }
        // Reached only if cleanup did not throw.
        return schedOpBundle;
    }
    
    /**
     * Forwards a name and a long timeout to the bean and returns its String. The timeout is boxed
     * as a Long only for the handler array.
     */
    public String WfProgramSemaphore(final String name, final long timeout) throws CMSException {
        Throwable th = null;
        final MethodDescriptor wfProgramSemaphore_Sl = CMSTestOps_bjuldq_ICMSTestOpsLocalImpl.md_eo_WfProgramSemaphore_Sl;
        // For example, ("s1", 30000) becomes {"s1", Long 30000} for the handler, while the bean
        // receives the primitive 30000.
        InvocationWrapper preInvoke = super.__WL_preInvoke(wfProgramSemaphore_Sl, new EJBContextHandler(wfProgramSemaphore_Sl, new Object[] { name, new Long(timeout) }));
        String result = null;
        boolean retry = false;
        do {
            final CMSTestOps_bjuldq_Intf beanImpl = (CMSTestOps_bjuldq_Intf)preInvoke.getBean();
            int methodState = beanImpl.__WL_getMethodState();
            WLSessionEJBContext ejbContext = null;
            try {
                AllowedMethodsHelper.pushBean(beanImpl);
                beanImpl.__WL_setMethodState(128);
                ejbContext = (WLSessionEJBContext)beanImpl.__WL_getEJBContext();
                ejbContext.setBusinessInterfaceClass(CMSTestOps_bjuldq_ICMSTestOpsLocalImpl.bIClass);
                // The thread blocks here for however long the bean call runs, since this method
                // adds no timeout of its own.
                result = beanImpl.WfProgramSemaphore(name, timeout);
            }
            catch (Throwable t) {
                th = t;
            }
            finally {
                if (ejbContext != null) {
                    ejbContext.setBusinessInterfaceClass(null);
                }
                beanImpl.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(preInvoke, th);
            }
            catch (Throwable t2) {
                th = t2;
                retry = false;
            }
        } while (retry);
        try {
            super.__WL_postInvokeCleanup(preInvoke, th);
        }
        catch (Exception t3) {
            if (t3 instanceof EJBException) {
                throw (EJBException)t3;
            }
            if (t3 instanceof CMSException) {
                throw (CMSException)t3;
            }
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSTestOpsBean.WfProgramSemaphore():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace((Throwable)t3), (Exception)t3);
        }
        // Returns the String from the last pass that completed normally.
        return result;
    }
    
    /**
     * The only method in the class whose signature declares no checked exception, which changes
     * the cleanup handler below.
     */
    public Object magic(final String s) {
        Throwable th = null;
        final MethodDescriptor magic_S = CMSTestOps_bjuldq_ICMSTestOpsLocalImpl.md_eo_magic_S;
        InvocationWrapper preInvoke = super.__WL_preInvoke(magic_S, new EJBContextHandler(magic_S, new Object[] { s }));
        // Holds the bean's Object result, or null if no pass completed.
        Object result = null;
        boolean retry = false;
        do {
            final CMSTestOps_bjuldq_Intf beanImpl = (CMSTestOps_bjuldq_Intf)preInvoke.getBean();
            int methodState = beanImpl.__WL_getMethodState();
            WLSessionEJBContext ejbContext = null;
            try {
                AllowedMethodsHelper.pushBean(beanImpl);
                beanImpl.__WL_setMethodState(128);
                ejbContext = (WLSessionEJBContext)beanImpl.__WL_getEJBContext();
                ejbContext.setBusinessInterfaceClass(CMSTestOps_bjuldq_ICMSTestOpsLocalImpl.bIClass);
                // The string is passed through unchecked, and the result keeps whatever type the
                // bean returned.
                result = beanImpl.magic(s);
            }
            catch (Throwable t) {
                th = t;
            }
            finally {
                if (ejbContext != null) {
                    ejbContext.setBusinessInterfaceClass(null);
                }
                beanImpl.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(preInvoke, th);
            }
            catch (Throwable t2) {
                th = t2;
                retry = false;
            }
        } while (retry);
        try {
            super.__WL_postInvokeCleanup(preInvoke, th);
        }
        catch (Exception t3) {
            // With no CMSException clause, only EJBException is rethrown as is, and every other
            // Exception from cleanup is wrapped.
            if (t3 instanceof EJBException) {
                throw (EJBException)t3;
            }
            // Wraps with magic named in the message and the original as the cause.
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSTestOpsBean.magic():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace((Throwable)t3), (Exception)t3);
        }
        return result;
    }
    
    /**
     * Forwards an Integer id and a name/value pair of strings to the bean's setConfigVariable. The
     * Integer is passed as an object and may be null.
     */
    public void setConfigVariable(final Integer configId, final String name, final String value) throws CMSException {
        Throwable th = null;
        final MethodDescriptor setConfigVariable_ISS = CMSTestOps_bjuldq_ICMSTestOpsLocalImpl.md_eo_setConfigVariable_ISS;
        // Three arguments, all objects already, go into the handler array in parameter order.
        InvocationWrapper preInvoke = super.__WL_preInvoke(setConfigVariable_ISS, new EJBContextHandler(setConfigVariable_ISS, new Object[] { configId, name, value }));
        boolean retry = false;
        do {
            final CMSTestOps_bjuldq_Intf beanImpl = (CMSTestOps_bjuldq_Intf)preInvoke.getBean();
            int methodState = beanImpl.__WL_getMethodState();
            WLSessionEJBContext ejbContext = null;
            try {
                AllowedMethodsHelper.pushBean(beanImpl);
                beanImpl.__WL_setMethodState(128);
                ejbContext = (WLSessionEJBContext)beanImpl.__WL_getEJBContext();
                ejbContext.setBusinessInterfaceClass(CMSTestOps_bjuldq_ICMSTestOpsLocalImpl.bIClass);
                // The bean receives the three values unchanged and in the same order.
                beanImpl.setConfigVariable(configId, name, value);
            }
            catch (Throwable t) {
                th = t;
            }
            finally {
                if (ejbContext != null) {
                    ejbContext.setBusinessInterfaceClass(null);
                }
                beanImpl.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(preInvoke, th);
            }
            catch (Throwable t2) {
                th = t2;
                retry = false;
            }
        } while (retry);
        try {
            super.__WL_postInvokeCleanup(preInvoke, th);
        }
        catch (Exception t3) {
            if (t3 instanceof EJBException) {
                throw (EJBException)t3;
            }
            if (t3 instanceof CMSException) {
                throw (CMSException)t3;
            }
            // Names setConfigVariable in the wrapped message.
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSTestOpsBean.setConfigVariable():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace((Throwable)t3), (Exception)t3);
        }
    }
    
    /**
     * Passes the String array to the bean's reset. An empty or null array is forwarded unchanged.
     */
    public void reset(final String[] names) throws CMSException {
        Throwable th = null;
        final MethodDescriptor reset_AS = CMSTestOps_bjuldq_ICMSTestOpsLocalImpl.md_eo_reset_AS;
        // The array is a single element of the handler's Object array, so the handler sees one
        // argument, not one per name.
        InvocationWrapper preInvoke = super.__WL_preInvoke(reset_AS, new EJBContextHandler(reset_AS, new Object[] { names }));
        boolean retry = false;
        do {
            final CMSTestOps_bjuldq_Intf beanImpl = (CMSTestOps_bjuldq_Intf)preInvoke.getBean();
            int methodState = beanImpl.__WL_getMethodState();
            WLSessionEJBContext ejbContext = null;
            try {
                AllowedMethodsHelper.pushBean(beanImpl);
                beanImpl.__WL_setMethodState(128);
                ejbContext = (WLSessionEJBContext)beanImpl.__WL_getEJBContext();
                ejbContext.setBusinessInterfaceClass(CMSTestOps_bjuldq_ICMSTestOpsLocalImpl.bIClass);
                // The bean gets the caller's array reference itself, not a copy made here.
                beanImpl.reset(names);
            }
            catch (Throwable t) {
                th = t;
            }
            finally {
                if (ejbContext != null) {
                    ejbContext.setBusinessInterfaceClass(null);
                }
                beanImpl.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(preInvoke, th);
            }
            catch (Throwable t2) {
                th = t2;
                retry = false;
            }
        } while (retry);
        try {
            super.__WL_postInvokeCleanup(preInvoke, th);
        }
        catch (Exception t3) {
            if (t3 instanceof EJBException) {
                throw (EJBException)t3;
            }
            if (t3 instanceof CMSException) {
                throw (CMSException)t3;
            }
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSTestOpsBean.reset():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace((Throwable)t3), (Exception)t3);
        }
    }
    
    /**
     * Forwards one ObjectId to the bean's removeSchedOp and returns nothing, so success shows only
     * as a normal return.
     */
    public void removeSchedOp(final ObjectId objectId) throws CMSException {
        Throwable th = null;
        final MethodDescriptor removeSchedOp_com_garderen_cms_client_common_ObjectId = CMSTestOps_bjuldq_ICMSTestOpsLocalImpl.md_eo_removeSchedOp_com_garderen_cms_client_common_ObjectId;
        // The ObjectId enters a one-element argument array for the handler.
        InvocationWrapper preInvoke = super.__WL_preInvoke(removeSchedOp_com_garderen_cms_client_common_ObjectId, new EJBContextHandler(removeSchedOp_com_garderen_cms_client_common_ObjectId, new Object[] { objectId }));
        boolean retry = false;
        do {
            final CMSTestOps_bjuldq_Intf beanImpl = (CMSTestOps_bjuldq_Intf)preInvoke.getBean();
            int methodState = beanImpl.__WL_getMethodState();
            WLSessionEJBContext ejbContext = null;
            try {
                AllowedMethodsHelper.pushBean(beanImpl);
                beanImpl.__WL_setMethodState(128);
                ejbContext = (WLSessionEJBContext)beanImpl.__WL_getEJBContext();
                ejbContext.setBusinessInterfaceClass(CMSTestOps_bjuldq_ICMSTestOpsLocalImpl.bIClass);
                // Called again with the same ObjectId if the container requests a retry.
                beanImpl.removeSchedOp(objectId);
            }
            catch (Throwable t) {
                th = t;
            }
            finally {
                if (ejbContext != null) {
                    ejbContext.setBusinessInterfaceClass(null);
                }
                beanImpl.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(preInvoke, th);
            }
            catch (Throwable t2) {
                th = t2;
                retry = false;
            }
        } while (retry);
        try {
            super.__WL_postInvokeCleanup(preInvoke, th);
        }
        catch (Exception t3) {
            if (t3 instanceof EJBException) {
                throw (EJBException)t3;
            }
            if (t3 instanceof CMSException) {
                throw (CMSException)t3;
            }
            // Names removeSchedOp in the wrapped message.
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSTestOpsBean.removeSchedOp():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace((Throwable)t3), (Exception)t3);
        }
    }
    
    /**
     * Java serialization calls this private hook when an instance is written. It throws
     * EJBException every time, and because that is unchecked it escapes despite the IOException
     * declaration, so writing an instance always fails.
     */
    private void writeObject(final ObjectOutputStream objectOutputStream) throws IOException {
        throw new EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
    }
    
    /**
     * Gives the same refusal on the reading side, so reading a stream that holds an instance of
     * this class fails at this point.
     */
    private void readObject(final ObjectInputStream objectInputStream) throws IOException, ClassNotFoundException {
        throw new EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
    }
    
    static {
        // Runs once at class initialisation, before any business method can read bIClass.
        bIClass = ICMSTestOpsLocal.class;
    }
}
