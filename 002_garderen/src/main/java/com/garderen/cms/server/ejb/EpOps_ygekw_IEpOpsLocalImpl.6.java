/*
 * Routes each call on the IEpOpsLocal local interface to a stateless bean instance through the
 * WebLogic container's invocation steps. Every public method follows the same sequence. It reads
 * its static MethodDescriptor and opens the invocation with __WL_preInvoke. It then loops: it
 * takes the bean from the returned InvocationWrapper, calls the matching bean method under a
 * temporary method state and business-interface setting, and asks __WL_postInvokeTxRetry whether
 * to run again. A throwable from the bean is held rather than thrown, and __WL_postInvokeCleanup
 * receives it after the loop, whose exceptions are rethrown as EJBException or CMSException or
 * wrapped in a new EJBException.
 */
package com.garderen.cms.server.ejb;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.EndpointBundle;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.SubJobDetailInfo;
import com.garderen.cms.client.ejb.IEpOpsLocal;
import com.garderen.util.GUID;
import java.io.Serializable;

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
 * Implementing PlatformConstants brings in the unqualified EOL constant that every wrapped
 * exception message places between its text and the stack trace.
 */
public final class EpOps_ygekw_IEpOpsLocalImpl extends StatelessLocalObject implements IEpOpsLocal, PlatformConstants, Serializable
{
    /**
     * Handed to setBusinessInterfaceClass on every call, so the bean's session context has
     * IEpOpsLocal set as the business interface while a bean method runs; it is shared by all
     * methods and never reassigned.
     */
    private static final Class bIClass = IEpOpsLocal.class;
    /**
     * One descriptor per business method, read at the start of each call and passed to both
     * __WL_preInvoke and the EJBContextHandler; nothing in this class assigns these fields, so
     * their values come from outside it.
     */
    public static MethodDescriptor md_eo_standbyEndpoint_com_garderen_util_GUID;
    public static MethodDescriptor md_eo_restartCDS_com_garderen_util_GUID;
    public static MethodDescriptor md_eo_getEndpointBundle_com_garderen_cms_client_common_ObjectId;
    public static MethodDescriptor md_eo_takeStageOffline_com_garderen_util_GUID;
    public static MethodDescriptor md_eo_resyncEP_com_garderen_util_GUIDcom_vignette_util_GUID;
    public static MethodDescriptor md_eo_restartStage_com_garderen_util_GUID;
    public static MethodDescriptor md_eo_removeStageMsgParam_com_garderen_util_GUIDS;
    public static MethodDescriptor md_eo_removeEndpointCmd_com_garderen_cms_client_common_ObjectId;
    public static MethodDescriptor md_eo_getSubJobDetailInfo;
    public static MethodDescriptor md_eo_unregisterEP_com_garderen_util_GUID;
    
    /**
     * Forwards standbyEndpoint to the bean; the steps here are the ones every other method
     * repeats, differing only in descriptor, argument array, bean call, return handling and
     * message text.
     */
    public void standbyEndpoint(final GUID guid) throws CMSException {
        Throwable __WL_ThrowableIfAny = null;
        Object __WL_MethodResult = null;
        boolean __WL_ContinueLoop = false;
        // Copied to a local once, so preInvoke and the context handler get the same descriptor
        // even if the static field were reassigned during the call.
        final MethodDescriptor md = EpOps_ygekw_IEpOpsLocalImpl.md_eo_standbyEndpoint_com_garderen_util_GUID;
        EpOps_ygekw_Intf ejbInstance = null;
        // The argument array mirrors the parameter list in order, so the context handler holds the
        // same values the bean receives; the wrapper returned here is created once and serves for
        // bean lookup, the retry decision and cleanup, however many times the loop runs.
        final InvocationWrapper __WL_wrap = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { guid }));
        int __WL_NumberOfRetries = 0;
        // Each pass is one attempt: the body always runs at least once and repeats only while
        // __WL_postInvokeTxRetry returns true.
        do {
            // The bean is taken from the wrapper on every pass rather than once before the loop,
            // so a repeated attempt uses whatever instance the wrapper yields at that point.
            ejbInstance = (EpOps_ygekw_Intf)__WL_wrap.getBean();
            // Saved before any change so the finally block can put the instance's method state
            // back exactly as it was, whether the bean call succeeds or throws.
            final int oldMethodState = ejbInstance.__WL_getMethodState();
            WLSessionEJBContext svc = null;
            try {
                // Matched by popBean in the finally block, so the helper's stack stays balanced on
                // success and on failure; dropping either call would leave a stale or missing
                // entry for later invocations.
                AllowedMethodsHelper.pushBean(ejbInstance);
                // The state stays at 128 only while the bean method runs; the saved value comes
                // back in finally.
                ejbInstance.__WL_setMethodState(128);
                // svc is assigned only after pushBean and the state change, so if fetching or
                // casting the context throws, svc is still null and the finally block skips the
                // reset.
                svc = (WLSessionEJBContext)ejbInstance.__WL_getEJBContext();
                svc.setBusinessInterfaceClass(EpOps_ygekw_IEpOpsLocalImpl.bIClass);
                ejbInstance.standbyEndpoint(guid);
            }
            catch (Throwable e) {
                __WL_ThrowableIfAny = e;
            }
            finally {
                // The null check covers a failure before svc was assigned, when there is no
                // context to reset.
                if (svc != null) {
                    // Clearing the interface class keeps this call's setting from staying on the
                    // instance after the invocation ends.
                    svc.setBusinessInterfaceClass(null);
                }
                ejbInstance.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                // The recorded throwable, or null on success, is what the retry check sees; a true
                // result sends control back to fetch the bean and call it again.
                __WL_ContinueLoop = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_ThrowableIfAny);
            }
            catch (Throwable e) {
                __WL_ThrowableIfAny = e;
                __WL_ContinueLoop = false;
            }
        } while (__WL_ContinueLoop);
        try {
            // Runs once after the loop with the final throwable; if it returns normally, the
            // method returns normally.
            super.__WL_postInvokeCleanup(__WL_wrap, __WL_ThrowableIfAny);
        }
        catch (Exception e2) {
            if (e2 instanceof EJBException) {
                throw (EJBException)e2;
            }
            if (e2 instanceof CMSException) {
                throw (CMSException)e2;
            }
            // Any other exception, say an IllegalStateException, becomes an EJBException whose
            // message names the bean method, then EOL, then the full stack trace text, with the
            // original kept as its cause.
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.standbyEndpoint():" + EOL + StackTraceUtils.throwable2StackTrace(e2), e2);
        }
    }
    
    /**
     * Runs the same steps as standbyEndpoint, passing its single GUID to the bean's restartCDS.
     */
    public void restartCDS(final GUID guid) throws CMSException {
        Throwable __WL_ThrowableIfAny = null;
        Object __WL_MethodResult = null;
        boolean __WL_ContinueLoop = false;
        final MethodDescriptor md = EpOps_ygekw_IEpOpsLocalImpl.md_eo_restartCDS_com_garderen_util_GUID;
        EpOps_ygekw_Intf ejbInstance = null;
        final InvocationWrapper __WL_wrap = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { guid }));
        int __WL_NumberOfRetries = 0;
        do {
            ejbInstance = (EpOps_ygekw_Intf)__WL_wrap.getBean();
            final int oldMethodState = ejbInstance.__WL_getMethodState();
            WLSessionEJBContext svc = null;
            try {
                AllowedMethodsHelper.pushBean(ejbInstance);
                ejbInstance.__WL_setMethodState(128);
                svc = (WLSessionEJBContext)ejbInstance.__WL_getEJBContext();
                svc.setBusinessInterfaceClass(EpOps_ygekw_IEpOpsLocalImpl.bIClass);
                // The bean call is the only step in the loop body that differs from
                // standbyEndpoint.
                ejbInstance.restartCDS(guid);
            }
            catch (Throwable e) {
                __WL_ThrowableIfAny = e;
            }
            finally {
                if (svc != null) {
                    svc.setBusinessInterfaceClass(null);
                }
                ejbInstance.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                __WL_ContinueLoop = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_ThrowableIfAny);
            }
            catch (Throwable e) {
                __WL_ThrowableIfAny = e;
                __WL_ContinueLoop = false;
            }
        } while (__WL_ContinueLoop);
        try {
            super.__WL_postInvokeCleanup(__WL_wrap, __WL_ThrowableIfAny);
        }
        catch (Exception e2) {
            if (e2 instanceof EJBException) {
                throw (EJBException)e2;
            }
            if (e2 instanceof CMSException) {
                throw (CMSException)e2;
            }
            // The message names restartCDS so a wrapped failure can be traced to this entry point.
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.restartCDS():" + EOL + StackTraceUtils.throwable2StackTrace(e2), e2);
        }
    }
    
    /**
     * Returns the bundle the bean produced, after the same invoke, retry and cleanup steps; the
     * value reaches the caller only if cleanup does not throw.
     */
    public EndpointBundle getEndpointBundle(final ObjectId id) throws CMSException {
        Throwable __WL_ThrowableIfAny = null;
        final Object __WL_MethodResult = null;
        boolean __WL_ContinueLoop = false;
        final MethodDescriptor md = EpOps_ygekw_IEpOpsLocalImpl.md_eo_getEndpointBundle_com_garderen_cms_client_common_ObjectId;
        EpOps_ygekw_Intf ejbInstance = null;
        final InvocationWrapper __WL_wrap = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { id }));
        // Declared outside the loop so the value survives to the return after cleanup; it stays
        // null when the bean call throws before assigning it.
        EndpointBundle __WL_result = null;
        int __WL_NumberOfRetries = 0;
        do {
            ejbInstance = (EpOps_ygekw_Intf)__WL_wrap.getBean();
            final int oldMethodState = ejbInstance.__WL_getMethodState();
            WLSessionEJBContext svc = null;
            try {
                AllowedMethodsHelper.pushBean(ejbInstance);
                ejbInstance.__WL_setMethodState(128);
                svc = (WLSessionEJBContext)ejbInstance.__WL_getEJBContext();
                svc.setBusinessInterfaceClass(EpOps_ygekw_IEpOpsLocalImpl.bIClass);
                // Each attempt overwrites the result, so after a repeated attempt the caller gets
                // the value from the last pass that returned one.
                __WL_result = ejbInstance.getEndpointBundle(id);
            }
            catch (Throwable e) {
                __WL_ThrowableIfAny = e;
            }
            finally {
                if (svc != null) {
                    svc.setBusinessInterfaceClass(null);
                }
                ejbInstance.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                __WL_ContinueLoop = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_ThrowableIfAny);
            }
            catch (Throwable e) {
                __WL_ThrowableIfAny = e;
                __WL_ContinueLoop = false;
            }
        } while (__WL_ContinueLoop);
        try {
            super.__WL_postInvokeCleanup(__WL_wrap, __WL_ThrowableIfAny);
        }
        catch (Exception e2) {
            if (e2 instanceof EJBException) {
                throw (EJBException)e2;
            }
            if (e2 instanceof CMSException) {
                throw (CMSException)e2;
            }
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.getEndpointBundle():" + EOL + StackTraceUtils.throwable2StackTrace(e2), e2);
        }
        // The same reference the bean returned is handed back without copying.
        return __WL_result;
    }
    
    /**
     * Forwards to the bean's takeStageOffline with the usual single-GUID argument array.
     */
    public void takeStageOffline(final GUID guid) throws CMSException {
        Throwable __WL_ThrowableIfAny = null;
        Object __WL_MethodResult = null;
        boolean __WL_ContinueLoop = false;
        final MethodDescriptor md = EpOps_ygekw_IEpOpsLocalImpl.md_eo_takeStageOffline_com_garderen_util_GUID;
        EpOps_ygekw_Intf ejbInstance = null;
        final InvocationWrapper __WL_wrap = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { guid }));
        int __WL_NumberOfRetries = 0;
        do {
            ejbInstance = (EpOps_ygekw_Intf)__WL_wrap.getBean();
            final int oldMethodState = ejbInstance.__WL_getMethodState();
            WLSessionEJBContext svc = null;
            try {
                AllowedMethodsHelper.pushBean(ejbInstance);
                ejbInstance.__WL_setMethodState(128);
                svc = (WLSessionEJBContext)ejbInstance.__WL_getEJBContext();
                svc.setBusinessInterfaceClass(EpOps_ygekw_IEpOpsLocalImpl.bIClass);
                // The GUID is passed as received, so a null reaches the bean without a check here.
                ejbInstance.takeStageOffline(guid);
            }
            catch (Throwable e) {
                __WL_ThrowableIfAny = e;
            }
            finally {
                if (svc != null) {
                    svc.setBusinessInterfaceClass(null);
                }
                ejbInstance.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                __WL_ContinueLoop = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_ThrowableIfAny);
            }
            catch (Throwable e) {
                __WL_ThrowableIfAny = e;
                __WL_ContinueLoop = false;
            }
        } while (__WL_ContinueLoop);
        try {
            super.__WL_postInvokeCleanup(__WL_wrap, __WL_ThrowableIfAny);
        }
        catch (Exception e2) {
            if (e2 instanceof EJBException) {
                throw (EJBException)e2;
            }
            if (e2 instanceof CMSException) {
                throw (CMSException)e2;
            }
            // The message names takeStageOffline so a wrapped failure points to this method.
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.takeStageOffline():" + EOL + StackTraceUtils.throwable2StackTrace(e2), e2);
        }
    }
    
    /**
     * Takes two GUIDs and passes both, in the same order, to the context handler and to the bean.
     */
    public void resyncEP(final GUID guid, final GUID otherGuid) throws CMSException {
        Throwable __WL_ThrowableIfAny = null;
        Object __WL_MethodResult = null;
        boolean __WL_ContinueLoop = false;
        final MethodDescriptor md = EpOps_ygekw_IEpOpsLocalImpl.md_eo_resyncEP_com_garderen_util_GUIDcom_vignette_util_GUID;
        EpOps_ygekw_Intf ejbInstance = null;
        // Example: resyncEP(a, b) builds the array {a, b}; listing them in another order would
        // make the handler's array disagree with the bean call's argument order.
        final InvocationWrapper __WL_wrap = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { guid, otherGuid }));
        int __WL_NumberOfRetries = 0;
        do {
            ejbInstance = (EpOps_ygekw_Intf)__WL_wrap.getBean();
            final int oldMethodState = ejbInstance.__WL_getMethodState();
            WLSessionEJBContext svc = null;
            try {
                AllowedMethodsHelper.pushBean(ejbInstance);
                ejbInstance.__WL_setMethodState(128);
                svc = (WLSessionEJBContext)ejbInstance.__WL_getEJBContext();
                svc.setBusinessInterfaceClass(EpOps_ygekw_IEpOpsLocalImpl.bIClass);
                // Both GUIDs are passed through as received, with no check here that they differ
                // or are non-null.
                ejbInstance.resyncEP(guid, otherGuid);
            }
            catch (Throwable e) {
                __WL_ThrowableIfAny = e;
            }
            finally {
                if (svc != null) {
                    svc.setBusinessInterfaceClass(null);
                }
                ejbInstance.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                __WL_ContinueLoop = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_ThrowableIfAny);
            }
            catch (Throwable e) {
                __WL_ThrowableIfAny = e;
                __WL_ContinueLoop = false;
            }
        } while (__WL_ContinueLoop);
        try {
            super.__WL_postInvokeCleanup(__WL_wrap, __WL_ThrowableIfAny);
        }
        catch (Exception e2) {
            if (e2 instanceof EJBException) {
                throw (EJBException)e2;
            }
            if (e2 instanceof CMSException) {
                throw (CMSException)e2;
            }
            // The message names resyncEP so a wrapped failure points to this method.
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.resyncEP():" + EOL + StackTraceUtils.throwable2StackTrace(e2), e2);
        }
    }
    
    /**
     * Forwards to the bean's restartStage with the same single-GUID handling as takeStageOffline.
     */
    public void restartStage(final GUID guid) throws CMSException {
        Throwable __WL_ThrowableIfAny = null;
        Object __WL_MethodResult = null;
        boolean __WL_ContinueLoop = false;
        final MethodDescriptor md = EpOps_ygekw_IEpOpsLocalImpl.md_eo_restartStage_com_garderen_util_GUID;
        EpOps_ygekw_Intf ejbInstance = null;
        final InvocationWrapper __WL_wrap = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { guid }));
        int __WL_NumberOfRetries = 0;
        do {
            ejbInstance = (EpOps_ygekw_Intf)__WL_wrap.getBean();
            final int oldMethodState = ejbInstance.__WL_getMethodState();
            WLSessionEJBContext svc = null;
            try {
                AllowedMethodsHelper.pushBean(ejbInstance);
                ejbInstance.__WL_setMethodState(128);
                svc = (WLSessionEJBContext)ejbInstance.__WL_getEJBContext();
                svc.setBusinessInterfaceClass(EpOps_ygekw_IEpOpsLocalImpl.bIClass);
                // Like every void method here, nothing is returned, so only an exception tells the
                // caller that the attempt failed.
                ejbInstance.restartStage(guid);
            }
            catch (Throwable e) {
                __WL_ThrowableIfAny = e;
            }
            finally {
                if (svc != null) {
                    svc.setBusinessInterfaceClass(null);
                }
                ejbInstance.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                __WL_ContinueLoop = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_ThrowableIfAny);
            }
            catch (Throwable e) {
                __WL_ThrowableIfAny = e;
                __WL_ContinueLoop = false;
            }
        } while (__WL_ContinueLoop);
        try {
            super.__WL_postInvokeCleanup(__WL_wrap, __WL_ThrowableIfAny);
        }
        catch (Exception e2) {
            if (e2 instanceof EJBException) {
                throw (EJBException)e2;
            }
            if (e2 instanceof CMSException) {
                throw (CMSException)e2;
            }
            // The message names restartStage so a wrapped failure points to this method.
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.restartStage():" + EOL + StackTraceUtils.throwable2StackTrace(e2), e2);
        }
    }
    
    /**
     * The String parameter goes beside the GUID into both the argument array and the bean call;
     * nothing here checks it, so a null or empty value reaches the bean as given.
     */
    public void removeStageMsgParam(final GUID guid, final String param) throws CMSException {
        Throwable __WL_ThrowableIfAny = null;
        Object __WL_MethodResult = null;
        boolean __WL_ContinueLoop = false;
        final MethodDescriptor md = EpOps_ygekw_IEpOpsLocalImpl.md_eo_removeStageMsgParam_com_garderen_util_GUIDS;
        EpOps_ygekw_Intf ejbInstance = null;
        // The array order is GUID then String, matching the parameter list.
        final InvocationWrapper __WL_wrap = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { guid, param }));
        int __WL_NumberOfRetries = 0;
        do {
            ejbInstance = (EpOps_ygekw_Intf)__WL_wrap.getBean();
            final int oldMethodState = ejbInstance.__WL_getMethodState();
            WLSessionEJBContext svc = null;
            try {
                AllowedMethodsHelper.pushBean(ejbInstance);
                ejbInstance.__WL_setMethodState(128);
                svc = (WLSessionEJBContext)ejbInstance.__WL_getEJBContext();
                svc.setBusinessInterfaceClass(EpOps_ygekw_IEpOpsLocalImpl.bIClass);
                ejbInstance.removeStageMsgParam(guid, param);
            }
            catch (Throwable e) {
                __WL_ThrowableIfAny = e;
            }
            finally {
                if (svc != null) {
                    svc.setBusinessInterfaceClass(null);
                }
                ejbInstance.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                __WL_ContinueLoop = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_ThrowableIfAny);
            }
            catch (Throwable e) {
                __WL_ThrowableIfAny = e;
                __WL_ContinueLoop = false;
            }
        } while (__WL_ContinueLoop);
        try {
            super.__WL_postInvokeCleanup(__WL_wrap, __WL_ThrowableIfAny);
        }
        catch (Exception e2) {
            if (e2 instanceof EJBException) {
                throw (EJBException)e2;
            }
            if (e2 instanceof CMSException) {
                throw (CMSException)e2;
            }
            // The message names removeStageMsgParam so a wrapped failure points to this method.
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.removeStageMsgParam():" + EOL + StackTraceUtils.throwable2StackTrace(e2), e2);
        }
    }
    
    /**
     * Takes an ObjectId rather than a GUID, the same parameter type as getEndpointBundle, and
     * returns nothing once cleanup completes.
     */
    public void removeEndpointCmd(final ObjectId id) throws CMSException {
        Throwable __WL_ThrowableIfAny = null;
        Object __WL_MethodResult = null;
        boolean __WL_ContinueLoop = false;
        final MethodDescriptor md = EpOps_ygekw_IEpOpsLocalImpl.md_eo_removeEndpointCmd_com_garderen_cms_client_common_ObjectId;
        EpOps_ygekw_Intf ejbInstance = null;
        final InvocationWrapper __WL_wrap = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { id }));
        int __WL_NumberOfRetries = 0;
        do {
            ejbInstance = (EpOps_ygekw_Intf)__WL_wrap.getBean();
            final int oldMethodState = ejbInstance.__WL_getMethodState();
            WLSessionEJBContext svc = null;
            try {
                AllowedMethodsHelper.pushBean(ejbInstance);
                ejbInstance.__WL_setMethodState(128);
                svc = (WLSessionEJBContext)ejbInstance.__WL_getEJBContext();
                svc.setBusinessInterfaceClass(EpOps_ygekw_IEpOpsLocalImpl.bIClass);
                // The id is forwarded unchanged to the bean's removeEndpointCmd.
                ejbInstance.removeEndpointCmd(id);
            }
            catch (Throwable e) {
                __WL_ThrowableIfAny = e;
            }
            finally {
                if (svc != null) {
                    svc.setBusinessInterfaceClass(null);
                }
                ejbInstance.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                __WL_ContinueLoop = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_ThrowableIfAny);
            }
            catch (Throwable e) {
                __WL_ThrowableIfAny = e;
                __WL_ContinueLoop = false;
            }
        } while (__WL_ContinueLoop);
        try {
            super.__WL_postInvokeCleanup(__WL_wrap, __WL_ThrowableIfAny);
        }
        catch (Exception e2) {
            if (e2 instanceof EJBException) {
                throw (EJBException)e2;
            }
            if (e2 instanceof CMSException) {
                throw (CMSException)e2;
            }
            // The message names removeEndpointCmd so a wrapped failure points to this method.
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.removeEndpointCmd():" + EOL + StackTraceUtils.throwable2StackTrace(e2), e2);
        }
    }
    
    /**
     * The only method with no parameters; otherwise it follows the same steps as
     * getEndpointBundle, returning an array instead of a single object.
     */
    public SubJobDetailInfo[] getSubJobDetailInfo() throws CMSException {
        Throwable __WL_ThrowableIfAny = null;
        final Object __WL_MethodResult = null;
        boolean __WL_ContinueLoop = false;
        final MethodDescriptor md = EpOps_ygekw_IEpOpsLocalImpl.md_eo_getSubJobDetailInfo;
        EpOps_ygekw_Intf ejbInstance = null;
        // An empty array rather than null is passed, so the context handler gets an argument array
        // whose length matches the parameter count, here zero.
        final InvocationWrapper __WL_wrap = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[0]));
        // Holds the array from the bean; it stays null if the bean call throws before returning.
        SubJobDetailInfo[] __WL_result = null;
        int __WL_NumberOfRetries = 0;
        do {
            ejbInstance = (EpOps_ygekw_Intf)__WL_wrap.getBean();
            final int oldMethodState = ejbInstance.__WL_getMethodState();
            WLSessionEJBContext svc = null;
            try {
                AllowedMethodsHelper.pushBean(ejbInstance);
                ejbInstance.__WL_setMethodState(128);
                svc = (WLSessionEJBContext)ejbInstance.__WL_getEJBContext();
                svc.setBusinessInterfaceClass(EpOps_ygekw_IEpOpsLocalImpl.bIClass);
                // A later attempt replaces the array from an earlier one, so only the last
                // returned array reaches the caller.
                __WL_result = ejbInstance.getSubJobDetailInfo();
            }
            catch (Throwable e) {
                __WL_ThrowableIfAny = e;
            }
            finally {
                if (svc != null) {
                    svc.setBusinessInterfaceClass(null);
                }
                ejbInstance.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                __WL_ContinueLoop = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_ThrowableIfAny);
            }
            catch (Throwable e) {
                __WL_ThrowableIfAny = e;
                __WL_ContinueLoop = false;
            }
        } while (__WL_ContinueLoop);
        try {
            super.__WL_postInvokeCleanup(__WL_wrap, __WL_ThrowableIfAny);
        }
        catch (Exception e2) {
            if (e2 instanceof EJBException) {
                throw (EJBException)e2;
            }
            if (e2 instanceof CMSException) {
                throw (CMSException)e2;
            }
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.getSubJobDetailInfo():" + EOL + StackTraceUtils.throwable2StackTrace(e2), e2);
        }
        // The array is returned as the bean built it, with no copy or null check here, so the
        // caller may receive null.
        return __WL_result;
    }
    
    /**
     * Forwards to the bean's unregisterEP with the usual single-GUID argument array.
     */
    public void unregisterEP(final GUID guid) throws CMSException {
        Throwable __WL_ThrowableIfAny = null;
        Object __WL_MethodResult = null;
        boolean __WL_ContinueLoop = false;
        final MethodDescriptor md = EpOps_ygekw_IEpOpsLocalImpl.md_eo_unregisterEP_com_garderen_util_GUID;
        EpOps_ygekw_Intf ejbInstance = null;
        final InvocationWrapper __WL_wrap = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { guid }));
        int __WL_NumberOfRetries = 0;
        do {
            ejbInstance = (EpOps_ygekw_Intf)__WL_wrap.getBean();
            final int oldMethodState = ejbInstance.__WL_getMethodState();
            WLSessionEJBContext svc = null;
            try {
                AllowedMethodsHelper.pushBean(ejbInstance);
                ejbInstance.__WL_setMethodState(128);
                svc = (WLSessionEJBContext)ejbInstance.__WL_getEJBContext();
                svc.setBusinessInterfaceClass(EpOps_ygekw_IEpOpsLocalImpl.bIClass);
                // As in the other methods, a throwable from this call is only recorded and reaches
                // the caller through __WL_postInvokeCleanup.
                ejbInstance.unregisterEP(guid);
            }
            catch (Throwable e) {
                __WL_ThrowableIfAny = e;
            }
            finally {
                if (svc != null) {
                    svc.setBusinessInterfaceClass(null);
                }
                ejbInstance.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                __WL_ContinueLoop = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_ThrowableIfAny);
            }
            catch (Throwable e) {
                __WL_ThrowableIfAny = e;
                __WL_ContinueLoop = false;
            }
        } while (__WL_ContinueLoop);
        try {
            super.__WL_postInvokeCleanup(__WL_wrap, __WL_ThrowableIfAny);
        }
        catch (Exception e2) {
            if (e2 instanceof EJBException) {
                throw (EJBException)e2;
            }
            if (e2 instanceof CMSException) {
                throw (CMSException)e2;
            }
            // The message names unregisterEP so a wrapped failure points to this method.
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.unregisterEP():" + EOL + StackTraceUtils.throwable2StackTrace(e2), e2);
        }
    }
}
