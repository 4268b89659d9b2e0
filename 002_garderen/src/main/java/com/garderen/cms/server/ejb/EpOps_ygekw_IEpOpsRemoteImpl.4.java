/*
 * Forwards each remote call to a bean instance held by the WebLogic stateless container, wrapping
 * the call in the container's setup, retry and cleanup steps. Every public method runs the same
 * sequence. It builds an EJBContextHandler from its static MethodDescriptor and its arguments,
 * then calls __WL_preInvoke once. It then loops: it calls the bean between AllowedMethodsHelper
 * push and pop, with method state 128 and the business interface set, and asks
 * __WL_postInvokeTxRetry after each attempt whether to run again. Throwables from the bean are
 * held rather than thrown and passed to __WL_postInvokeCleanup, whose exceptions are narrowed to
 * RemoteException, CMSException or a wrapping UnexpectedException.
 */
package com.garderen.cms.server.ejb;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.SubJobProgressIndividualInfo;
import com.garderen.cms.client.ejb.IEpOpsRemote;
import com.garderen.util.GUID;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.util.ArrayList;
import java.util.Map;

import weblogic.ejb.container.interfaces.WLSessionEJBContext;
import weblogic.ejb.container.internal.EJBContextHandler;
import weblogic.ejb.container.internal.InvocationWrapper;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.ejb.container.internal.StatelessRemoteObject;
import weblogic.ejb.spi.BusinessObject;
import weblogic.utils.PlatformConstants;
import weblogic.utils.StackTraceUtils;

/**
 * Extends StatelessRemoteObject for the pre-invoke, retry and cleanup hooks used by every method;
 * PlatformConstants supplies the EOL that separates message and stack trace in wrapped errors.
 */
public final class EpOps_ygekw_IEpOpsRemoteImpl extends StatelessRemoteObject
    implements EpOps_ygekw_IEpOpsRemoteIntf, PlatformConstants, BusinessObject
{
    /**
     * Set on the bean's context before each business call and cleared to null afterwards, so the
     * context reports IEpOpsRemote only while the bean method runs.
     */
    private static final Class bIClass = IEpOpsRemote.class;
    /**
     * Each descriptor is read by exactly one wrapper method below, which passes it to both
     * EJBContextHandler and __WL_preInvoke; this class only reads these fields.
     */
    public static MethodDescriptor md_eo_removeCDSMsgParam_com_garderen_util_GUIDS;
    public static MethodDescriptor md_eo_getCDSIdFromStageName_SS;
    public static MethodDescriptor md_eo_isCoordinatedEP_com_garderen_util_GUID;
    public static MethodDescriptor md_eo_getSubJobIndividualProgressInfo;

    /**
     * Runs the bean's removeCDSMsgParam with the same endpoint and param. A Throwable from the
     * bean reaches the caller only if __WL_postInvokeCleanup throws it or another exception in its
     * place.
     */
    public void removeCDSMsgParam(GUID endpoint, String param)
        throws CMSException, RemoteException
    {
        InvocationWrapper invWrap = null;
        Object bean = null;
        boolean txretry;
        int txretry_count = 0;
        Throwable localThrowable = null;
        MethodDescriptor md = md_eo_removeCDSMsgParam_com_garderen_util_GUIDS;
        // Arguments are packed in declaration order so the context handler sees them alongside the
        // descriptor.
        EJBContextHandler ctxHandler = new EJBContextHandler(md, new Object[] {
                (endpoint), (param) });
        // Called once, outside the retry loop; the returned InvocationWrapper serves every attempt
        // and the final cleanup.
        invWrap = super.__WL_preInvoke(md, ctxHandler);
        do
        {
            // Reset at the top of each pass, so if __WL_postInvokeTxRetry throws, txretry stays
            // false and the loop ends instead of repeating.
            txretry = false;
            // The bean is fetched from the wrapper on every pass, so a retry runs against whatever
            // instance the wrapper holds at that moment.
            EpOps_ygekw_Intf bi = (EpOps_ygekw_Intf) invWrap.getBean();
            // Saved so the finally block can put back exactly the state the bean had before this
            // call.
            int old_wls_m_state = bi.__WL_getMethodState();
            WLSessionEJBContext wlCtx_0 = null;
            try
            {
                // pushBean here and popBean in the finally block must stay paired; moving either
                // out of the try/finally would leave the helper's stack unbalanced after a
                // failure.
                weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(bi);
                // State 128 is held only while the business method runs and is undone in the
                // finally block.
                bi.__WL_setMethodState(128);
                // Assigned inside the try, so a failure in pushBean or setMethodState leaves
                // wlCtx_0 null; the cast gives access to setBusinessInterfaceClass.
                wlCtx_0 = (weblogic.ejb.container.interfaces.WLSessionEJBContext) bi
                        .__WL_getEJBContext();
                wlCtx_0.setBusinessInterfaceClass(bIClass);
                bi.removeCDSMsgParam((com.garderen.util.GUID) endpoint,
                        (java.lang.String) param);
            }
            catch (Throwable t_0)
            {
                // Every Throwable, Errors included, is stored instead of rethrown, so the finally
                // block and the retry check still run and the container's hooks decide what the
                // caller finally sees.
                localThrowable = t_0;
            }
            finally
            {
                // The null guard matters: if setup failed before wlCtx_0 was assigned,
                // dereferencing it would throw a NullPointerException that replaces the stored
                // throwable.
                if (wlCtx_0 != null)
                    wlCtx_0.setBusinessInterfaceClass(null);
                // Restored before popBean, the reverse of the setup order.
                bi.__WL_setMethodState(old_wls_m_state);
                weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
            }
            try
            {
                // Gets null after a successful call or the stored Throwable after a failed one; a
                // true return repeats the whole attempt, including the bean lookup.
                txretry = super.__WL_postInvokeTxRetry(invWrap, localThrowable);
            }
            catch (Throwable localThrowable1)
            {
                // An exception from the retry check replaces the bean's throwable and is what
                // cleanup receives; the loop then ends because txretry is still false.
                localThrowable = localThrowable1;
            }
        }
        while (txretry);
        try
        {
            // Runs once, after the final attempt, with the last recorded Throwable; an exception
            // thrown here is the only way this method reports failure.
            super.__WL_postInvokeCleanup(invWrap, localThrowable);
        }
        catch (Exception ex)
        {
            // RemoteException and CMSException are the declared throws types, so they pass through
            // unchanged.
            if (ex instanceof java.rmi.RemoteException)
            {
                throw ((java.rmi.RemoteException) ex);
            }
            if (ex instanceof CMSException)
            {
                throw ((CMSException) ex);
            }
            // Any other Exception is wrapped in UnexpectedException, itself a RemoteException. Its
            // message names the bean method, then EOL, then the full stack trace. Errors are not
            // caught by this block and propagate as they are.
            throw (new UnexpectedException(
                    "Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.removeCDSMsgParam():"
                            + PlatformConstants.EOL
                            + StackTraceUtils.throwable2StackTrace(ex), ex));
        }
    }

    /**
     * Same sequence as removeCDSMsgParam, but the GUID returned by the bean is carried out of the
     * loop in result.
     */
    public GUID getCDSIdFromStageName(String hostName, String TCPhostName)
        throws CMSException, RemoteException
    {
        InvocationWrapper invWrap = null;
        Object bean = null;
        boolean txretry;
        int txretry_count = 0;
        Throwable localThrowable = null;
        MethodDescriptor md = md_eo_getCDSIdFromStageName_SS;
        EJBContextHandler ctxHandler = new EJBContextHandler(md, new Object[] {
                (hostName), (TCPhostName) });
        invWrap = super.__WL_preInvoke(md, ctxHandler);
        // Declared before the loop so its value survives retries; each successful attempt
        // overwrites it, and a failed attempt leaves the earlier value in place.
        GUID result = null;
        do
        {
            txretry = false;
            EpOps_ygekw_Intf bi = (EpOps_ygekw_Intf) invWrap.getBean();
            int old_wls_m_state = bi.__WL_getMethodState();
            WLSessionEJBContext wlCtx_0 = null;
            try
            {
                weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(bi);
                bi.__WL_setMethodState(128);
                wlCtx_0 = (weblogic.ejb.container.interfaces.WLSessionEJBContext) bi
                        .__WL_getEJBContext();
                wlCtx_0.setBusinessInterfaceClass(bIClass);
                // Assigned only if the bean call returns; a throw skips the assignment.
                result = bi.getCDSIdFromStageName((java.lang.String) hostName,
                        (java.lang.String) TCPhostName);
            }
            catch (Throwable t_0)
            {
                localThrowable = t_0;
            }
            finally
            {
                if (wlCtx_0 != null)
                    wlCtx_0.setBusinessInterfaceClass(null);
                bi.__WL_setMethodState(old_wls_m_state);
                weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
            }
            try
            {
                // Returning true re-runs the bean call with the same hostName and TCPhostName.
                txretry = super.__WL_postInvokeTxRetry(invWrap, localThrowable);
            }
            catch (Throwable localThrowable2)
            {
                localThrowable = localThrowable2;
            }
        }
        while (txretry);
        try
        {
            super.__WL_postInvokeCleanup(invWrap, localThrowable);
        }
        catch (Exception ex)
        {
            if (ex instanceof java.rmi.RemoteException)
            {
                throw ((java.rmi.RemoteException) ex);
            }
            if (ex instanceof CMSException)
            {
                throw ((CMSException) ex);
            }
            // The message must name the method this wrapper forwards; a wrapper copied without
            // changing this text would mislabel its errors.
            throw (new UnexpectedException(
                    "Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.getCDSIdFromStageName():"
                            + PlatformConstants.EOL
                            + StackTraceUtils.throwable2StackTrace(ex), ex));
        }
        // Reached only when cleanup returns normally. If the bean threw and cleanup did not, this
        // returns the value from an earlier attempt, or null if the first attempt failed.
        return result;
    }

    /**
     * Boolean-returning wrapper; the single GUID argument travels in a one-element array.
     */
    public boolean isCoordinatedEP(GUID endpoint) throws CMSException,
            RemoteException
    {
        InvocationWrapper invWrap = null;
        Object bean = null;
        boolean txretry;
        int txretry_count = 0;
        Throwable localThrowable = null;
        MethodDescriptor md = md_eo_isCoordinatedEP_com_garderen_util_GUID;
        EJBContextHandler ctxHandler = new EJBContextHandler(md,
                new Object[] { (endpoint) });
        invWrap = super.__WL_preInvoke(md, ctxHandler);
        // Defaults to false, which is what the caller receives if no attempt assigns it and
        // cleanup does not throw.
        boolean result = false;
        do
        {
            txretry = false;
            EpOps_ygekw_Intf bi = (EpOps_ygekw_Intf) invWrap.getBean();
            int old_wls_m_state = bi.__WL_getMethodState();
            WLSessionEJBContext wlCtx_0 = null;
            try
            {
                weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(bi);
                bi.__WL_setMethodState(128);
                wlCtx_0 = (weblogic.ejb.container.interfaces.WLSessionEJBContext) bi
                        .__WL_getEJBContext();
                wlCtx_0.setBusinessInterfaceClass(bIClass);
                // The primitive result needs no boxing; only the context handler's argument array
                // uses objects.
                result = bi
                        .isCoordinatedEP((com.garderen.util.GUID) endpoint);
            }
            catch (Throwable t_0)
            {
                localThrowable = t_0;
            }
            finally
            {
                if (wlCtx_0 != null)
                    wlCtx_0.setBusinessInterfaceClass(null);
                bi.__WL_setMethodState(old_wls_m_state);
                weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
            }
            try
            {
                txretry = super.__WL_postInvokeTxRetry(invWrap, localThrowable);
            }
            catch (Throwable localThrowable2)
            {
                localThrowable = localThrowable2;
            }
        }
        while (txretry);
        try
        {
            super.__WL_postInvokeCleanup(invWrap, localThrowable);
        }
        catch (Exception ex)
        {
            if (ex instanceof java.rmi.RemoteException)
            {
                throw ((java.rmi.RemoteException) ex);
            }
            if (ex instanceof CMSException)
            {
                throw ((CMSException) ex);
            }
            throw (new UnexpectedException(
                    "Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.isCoordinatedEP():"
                            + PlatformConstants.EOL
                            + StackTraceUtils.throwable2StackTrace(ex), ex));
        }
        return result;
    }

    /**
     * Array-returning wrapper with no parameters; otherwise it follows the same flow as
     * getCDSIdFromStageName.
     */
    public SubJobProgressIndividualInfo[] getSubJobIndividualProgressInfo()
        throws CMSException, RemoteException
    {
        InvocationWrapper invWrap = null;
        Object bean = null;
        boolean txretry;
        int txretry_count = 0;
        Throwable localThrowable = null;
        MethodDescriptor md = md_eo_getSubJobIndividualProgressInfo;
        // No parameters, so the context handler gets an empty array, not null.
        EJBContextHandler ctxHandler = new EJBContextHandler(md, new Object[] {});
        invWrap = super.__WL_preInvoke(md, ctxHandler);
        // The array reference from the bean is returned as is; this wrapper neither copies nor
        // inspects it.
        SubJobProgressIndividualInfo[] result = null;
        do
        {
            txretry = false;
            EpOps_ygekw_Intf bi = (EpOps_ygekw_Intf) invWrap.getBean();
            int old_wls_m_state = bi.__WL_getMethodState();
            WLSessionEJBContext wlCtx_0 = null;
            try
            {
                weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(bi);
                bi.__WL_setMethodState(128);
                wlCtx_0 = (weblogic.ejb.container.interfaces.WLSessionEJBContext) bi
                        .__WL_getEJBContext();
                wlCtx_0.setBusinessInterfaceClass(bIClass);
                result = bi.getSubJobIndividualProgressInfo();
            }
            catch (Throwable t_0)
            {
                localThrowable = t_0;
            }
            finally
            {
                if (wlCtx_0 != null)
                    wlCtx_0.setBusinessInterfaceClass(null);
                bi.__WL_setMethodState(old_wls_m_state);
                weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
            }
            try
            {
                // A retry repeats pushBean, the state switch, the context setup and the bean call
                // from the start.
                txretry = super.__WL_postInvokeTxRetry(invWrap, localThrowable);
            }
            catch (Throwable localThrowable2)
            {
                localThrowable = localThrowable2;
            }
        }
        while (txretry);
        try
        {
            super.__WL_postInvokeCleanup(invWrap, localThrowable);
        }
        catch (Exception ex)
        {
            if (ex instanceof java.rmi.RemoteException)
            {
                throw ((java.rmi.RemoteException) ex);
            }
            if (ex instanceof CMSException)
            {
                throw ((CMSException) ex);
            }
            throw (new UnexpectedException(
                    "Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.getSubJobIndividualProgressInfo():"
                            + PlatformConstants.EOL
                            + StackTraceUtils.throwable2StackTrace(ex), ex));
        }
        // Null when no attempt completed the bean call and cleanup returned normally.
        return result;
    }

    /**
     * Descriptors for the second group of wrappers, used the same way as those above: one field
     * per method, read only by that method.
     */
    public static MethodDescriptor md_eo_setCDSMsgParams_com_garderen_util_GUIDjava_util_Map;
    public static MethodDescriptor md_eo_abortJobAtEP_com_garderen_util_GUIDcom_vignette_util_GUIDbb;
    public static MethodDescriptor md_eo_abandonJobAtEP_com_garderen_util_GUIDcom_vignette_util_GUIDbb;
    public static MethodDescriptor md_eo_getEndpointBundle;
    public static MethodDescriptor md_eo_pokeJobQueue_com_garderen_util_GUID;
    public static MethodDescriptor md_eo_takeCDSOffline_com_garderen_util_GUID;

    /**
     * Void wrapper like removeCDSMsgParam; the Map is placed in the argument array and handed to
     * the bean with no check for null or content.
     */
    public void setCDSMsgParams(GUID endpoint, Map cdsMsgParam)
        throws CMSException, RemoteException
    {
        InvocationWrapper invWrap = null;
        Object bean = null;
        boolean txretry;
        int txretry_count = 0;
        Throwable localThrowable = null;
        MethodDescriptor md = md_eo_setCDSMsgParams_com_garderen_util_GUIDjava_util_Map;
        EJBContextHandler ctxHandler = new EJBContextHandler(md, new Object[] {
                (endpoint), (cdsMsgParam) });
        invWrap = super.__WL_preInvoke(md, ctxHandler);
        do
        {
            txretry = false;
            EpOps_ygekw_Intf bi = (EpOps_ygekw_Intf) invWrap.getBean();
            int old_wls_m_state = bi.__WL_getMethodState();
            WLSessionEJBContext wlCtx_0 = null;
            try
            {
                weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(bi);
                bi.__WL_setMethodState(128);
                wlCtx_0 = (weblogic.ejb.container.interfaces.WLSessionEJBContext) bi
                        .__WL_getEJBContext();
                wlCtx_0.setBusinessInterfaceClass(bIClass);
                bi
                        .setCDSMsgParams((com.garderen.util.GUID) endpoint,
                                (java.util.Map) cdsMsgParam);
            }
            catch (Throwable t_0)
            {
                localThrowable = t_0;
            }
            finally
            {
                if (wlCtx_0 != null)
                    wlCtx_0.setBusinessInterfaceClass(null);
                bi.__WL_setMethodState(old_wls_m_state);
                weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
            }
            try
            {
                txretry = super.__WL_postInvokeTxRetry(invWrap, localThrowable);
            }
            catch (Throwable localThrowable1)
            {
                localThrowable = localThrowable1;
            }
        }
        while (txretry);
        try
        {
            super.__WL_postInvokeCleanup(invWrap, localThrowable);
        }
        catch (Exception ex)
        {
            if (ex instanceof java.rmi.RemoteException)
            {
                throw ((java.rmi.RemoteException) ex);
            }
            if (ex instanceof CMSException)
            {
                throw ((CMSException) ex);
            }
            throw (new UnexpectedException(
                    "Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.setCDSMsgParams():"
                            + PlatformConstants.EOL
                            + StackTraceUtils.throwable2StackTrace(ex), ex));
        }
    }

    /**
     * Forwards four arguments in order: endpoint, stageGUID, checkParent, flagCheckpointStage.
     * Swapping the two booleans would still compile, so keep this order matching the bean method's
     * signature.
     */
    public void abortJobAtEP(GUID endpoint, GUID stageGUID,
            boolean checkParent, boolean flagCheckpointStage)
        throws CMSException, RemoteException
    {
        InvocationWrapper invWrap = null;
        Object bean = null;
        boolean txretry;
        int txretry_count = 0;
        Throwable localThrowable = null;
        MethodDescriptor md = md_eo_abortJobAtEP_com_garderen_util_GUIDcom_vignette_util_GUIDbb;
        // The two flags are boxed with new Boolean because the context handler takes an Object
        // array; the bean itself receives the primitive values.
        EJBContextHandler ctxHandler = new EJBContextHandler(md, new Object[] {
                (endpoint), (stageGUID), new Boolean(checkParent),
                new Boolean(flagCheckpointStage) });
        invWrap = super.__WL_preInvoke(md, ctxHandler);
        do
        {
            txretry = false;
            EpOps_ygekw_Intf bi = (EpOps_ygekw_Intf) invWrap.getBean();
            int old_wls_m_state = bi.__WL_getMethodState();
            WLSessionEJBContext wlCtx_0 = null;
            try
            {
                weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(bi);
                bi.__WL_setMethodState(128);
                wlCtx_0 = (weblogic.ejb.container.interfaces.WLSessionEJBContext) bi
                        .__WL_getEJBContext();
                wlCtx_0.setBusinessInterfaceClass(bIClass);
                bi.abortJobAtEP((com.garderen.util.GUID) endpoint,
                        (com.garderen.util.GUID) stageGUID, checkParent,
                        flagCheckpointStage);
            }
            catch (Throwable t_0)
            {
                localThrowable = t_0;
            }
            finally
            {
                if (wlCtx_0 != null)
                    wlCtx_0.setBusinessInterfaceClass(null);
                bi.__WL_setMethodState(old_wls_m_state);
                weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
            }
            try
            {
                txretry = super.__WL_postInvokeTxRetry(invWrap, localThrowable);
            }
            catch (Throwable localThrowable1)
            {
                localThrowable = localThrowable1;
            }
        }
        while (txretry);
        try
        {
            super.__WL_postInvokeCleanup(invWrap, localThrowable);
        }
        catch (Exception ex)
        {
            if (ex instanceof java.rmi.RemoteException)
            {
                throw ((java.rmi.RemoteException) ex);
            }
            if (ex instanceof CMSException)
            {
                throw ((CMSException) ex);
            }
            throw (new UnexpectedException(
                    "Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.abortJobAtEP():"
                            + PlatformConstants.EOL
                            + StackTraceUtils.throwable2StackTrace(ex), ex));
        }
    }

    /**
     * Same argument layout and boxing as abortJobAtEP, but it calls the bean's abandonJobAtEP
     * under its own descriptor; keep the two in step when either signature changes.
     */
    public void abandonJobAtEP(GUID endpoint, GUID stageGUID,
            boolean checkParent, boolean flagCheckpointStage)
        throws CMSException, RemoteException
    {
        InvocationWrapper invWrap = null;
        Object bean = null;
        boolean txretry;
        int txretry_count = 0;
        Throwable localThrowable = null;
        MethodDescriptor md = md_eo_abandonJobAtEP_com_garderen_util_GUIDcom_vignette_util_GUIDbb;
        EJBContextHandler ctxHandler = new EJBContextHandler(md, new Object[] {
                (endpoint), (stageGUID), new Boolean(checkParent),
                new Boolean(flagCheckpointStage) });
        invWrap = super.__WL_preInvoke(md, ctxHandler);
        do
        {
            txretry = false;
            EpOps_ygekw_Intf bi = (EpOps_ygekw_Intf) invWrap.getBean();
            int old_wls_m_state = bi.__WL_getMethodState();
            WLSessionEJBContext wlCtx_0 = null;
            try
            {
                weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(bi);
                bi.__WL_setMethodState(128);
                wlCtx_0 = (weblogic.ejb.container.interfaces.WLSessionEJBContext) bi
                        .__WL_getEJBContext();
                wlCtx_0.setBusinessInterfaceClass(bIClass);
                bi.abandonJobAtEP((com.garderen.util.GUID) endpoint,
                        (com.garderen.util.GUID) stageGUID, checkParent,
                        flagCheckpointStage);
            }
            catch (Throwable t_0)
            {
                localThrowable = t_0;
            }
            finally
            {
                if (wlCtx_0 != null)
                    wlCtx_0.setBusinessInterfaceClass(null);
                bi.__WL_setMethodState(old_wls_m_state);
                weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
            }
            try
            {
                txretry = super.__WL_postInvokeTxRetry(invWrap, localThrowable);
            }
            catch (Throwable localThrowable1)
            {
                localThrowable = localThrowable1;
            }
        }
        while (txretry);
        try
        {
            super.__WL_postInvokeCleanup(invWrap, localThrowable);
        }
        catch (Exception ex)
        {
            if (ex instanceof java.rmi.RemoteException)
            {
                throw ((java.rmi.RemoteException) ex);
            }
            if (ex instanceof CMSException)
            {
                throw ((CMSException) ex);
            }
            throw (new UnexpectedException(
                    "Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.abandonJobAtEP():"
                            + PlatformConstants.EOL
                            + StackTraceUtils.throwable2StackTrace(ex), ex));
        }
    }

    /**
     * Returns the bean's ArrayList as received, or null when no attempt set it and cleanup
     * returned normally.
     */
    public ArrayList getEndpointBundle() throws CMSException, RemoteException
    {
        InvocationWrapper invWrap = null;
        Object bean = null;
        boolean txretry;
        int txretry_count = 0;
        Throwable localThrowable = null;
        MethodDescriptor md = md_eo_getEndpointBundle;
        // An empty argument array, as in getSubJobIndividualProgressInfo.
        EJBContextHandler ctxHandler = new EJBContextHandler(md, new Object[] {});
        invWrap = super.__WL_preInvoke(md, ctxHandler);
        ArrayList result = null;
        do
        {
            txretry = false;
            EpOps_ygekw_Intf bi = (EpOps_ygekw_Intf) invWrap.getBean();
            int old_wls_m_state = bi.__WL_getMethodState();
            WLSessionEJBContext wlCtx_0 = null;
            try
            {
                weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(bi);
                bi.__WL_setMethodState(128);
                wlCtx_0 = (weblogic.ejb.container.interfaces.WLSessionEJBContext) bi
                        .__WL_getEJBContext();
                wlCtx_0.setBusinessInterfaceClass(bIClass);
                result = bi.getEndpointBundle();
            }
            catch (Throwable t_0)
            {
                localThrowable = t_0;
            }
            finally
            {
                if (wlCtx_0 != null)
                    wlCtx_0.setBusinessInterfaceClass(null);
                bi.__WL_setMethodState(old_wls_m_state);
                weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
            }
            try
            {
                txretry = super.__WL_postInvokeTxRetry(invWrap, localThrowable);
            }
            catch (Throwable localThrowable2)
            {
                localThrowable = localThrowable2;
            }
        }
        while (txretry);
        try
        {
            super.__WL_postInvokeCleanup(invWrap, localThrowable);
        }
        catch (Exception ex)
        {
            if (ex instanceof java.rmi.RemoteException)
            {
                throw ((java.rmi.RemoteException) ex);
            }
            if (ex instanceof CMSException)
            {
                throw ((CMSException) ex);
            }
            throw (new UnexpectedException(
                    "Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.getEndpointBundle():"
                            + PlatformConstants.EOL
                            + StackTraceUtils.throwable2StackTrace(ex), ex));
        }
        return result;
    }

    /**
     * Forwards the id as the only argument; nothing is returned, so callers learn of failure only
     * through an exception from cleanup.
     */
    public void pokeJobQueue(GUID id) throws CMSException, RemoteException
    {
        InvocationWrapper invWrap = null;
        Object bean = null;
        boolean txretry;
        int txretry_count = 0;
        Throwable localThrowable = null;
        MethodDescriptor md = md_eo_pokeJobQueue_com_garderen_util_GUID;
        EJBContextHandler ctxHandler = new EJBContextHandler(md,
                new Object[] { (id) });
        invWrap = super.__WL_preInvoke(md, ctxHandler);
        do
        {
            txretry = false;
            EpOps_ygekw_Intf bi = (EpOps_ygekw_Intf) invWrap.getBean();
            int old_wls_m_state = bi.__WL_getMethodState();
            WLSessionEJBContext wlCtx_0 = null;
            try
            {
                weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(bi);
                bi.__WL_setMethodState(128);
                wlCtx_0 = (weblogic.ejb.container.interfaces.WLSessionEJBContext) bi
                        .__WL_getEJBContext();
                wlCtx_0.setBusinessInterfaceClass(bIClass);
                bi.pokeJobQueue((com.garderen.util.GUID) id);
            }
            catch (Throwable t_0)
            {
                localThrowable = t_0;
            }
            finally
            {
                if (wlCtx_0 != null)
                    wlCtx_0.setBusinessInterfaceClass(null);
                bi.__WL_setMethodState(old_wls_m_state);
                weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
            }
            try
            {
                txretry = super.__WL_postInvokeTxRetry(invWrap, localThrowable);
            }
            catch (Throwable localThrowable1)
            {
                localThrowable = localThrowable1;
            }
        }
        while (txretry);
        try
        {
            super.__WL_postInvokeCleanup(invWrap, localThrowable);
        }
        catch (Exception ex)
        {
            if (ex instanceof java.rmi.RemoteException)
            {
                throw ((java.rmi.RemoteException) ex);
            }
            if (ex instanceof CMSException)
            {
                throw ((CMSException) ex);
            }
            throw (new UnexpectedException(
                    "Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.pokeJobQueue():"
                            + PlatformConstants.EOL
                            + StackTraceUtils.throwable2StackTrace(ex), ex));
        }
    }

    /**
     * Final wrapper with the same flow; endpointId is the only argument.
     */
    public void takeCDSOffline(GUID endpointId)
        throws CMSException, RemoteException
    {
        InvocationWrapper invWrap = null;
        Object bean = null;
        boolean txretry;
        int txretry_count = 0;
        Throwable localThrowable = null;
        MethodDescriptor md = md_eo_takeCDSOffline_com_garderen_util_GUID;
        EJBContextHandler ctxHandler = new EJBContextHandler(md,
                new Object[] { (endpointId) });
        invWrap = super.__WL_preInvoke(md, ctxHandler);
        do
        {
            txretry = false;
            EpOps_ygekw_Intf bi = (EpOps_ygekw_Intf) invWrap.getBean();
            int old_wls_m_state = bi.__WL_getMethodState();
            WLSessionEJBContext wlCtx_0 = null;
            try
            {
                weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(bi);
                bi.__WL_setMethodState(128);
                wlCtx_0 = (weblogic.ejb.container.interfaces.WLSessionEJBContext) bi
                        .__WL_getEJBContext();
                wlCtx_0.setBusinessInterfaceClass(bIClass);
                bi
                        .takeCDSOffline((com.garderen.util.GUID) endpointId);
            }
            catch (Throwable t_0)
            {
                localThrowable = t_0;
            }
            finally
            {
                if (wlCtx_0 != null)
                    wlCtx_0.setBusinessInterfaceClass(null);
                bi.__WL_setMethodState(old_wls_m_state);
                weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
            }
            try
            {
                txretry = super.__WL_postInvokeTxRetry(invWrap, localThrowable);
            }
            catch (Throwable localThrowable1)
            {
                localThrowable = localThrowable1;
            }
        }
        while (txretry);
        try
        {
            // The container's last chance to turn the stored failure into an exception for the
            // caller; if it returns normally, the method returns normally.
            super.__WL_postInvokeCleanup(invWrap, localThrowable);
        }
        catch (Exception ex)
        {
            if (ex instanceof java.rmi.RemoteException)
            {
                throw ((java.rmi.RemoteException) ex);
            }
            if (ex instanceof CMSException)
            {
                throw ((CMSException) ex);
            }
            throw (new UnexpectedException(
                    "Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.takeCDSOffline():"
                            + PlatformConstants.EOL
                            + StackTraceUtils.throwable2StackTrace(ex), ex));
        }
    }
}
