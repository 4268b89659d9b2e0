/*
 * Forwards each call on the IChannelOpsLocal interface to a bean instance reached through the
 * inherited StatelessLocalObject hooks, wrapping the call in container steps. Every public method
 * takes the same path: it builds an EJBContextHandler from its static MethodDescriptor and the
 * arguments, then calls __WL_preInvoke to get an InvocationWrapper. It then loops: fetch the bean,
 * mark it and its session context for the call, invoke the matching bean method, capture any
 * Throwable, restore state, and ask __WL_postInvokeTxRetry whether to go again. After the loop,
 * __WL_postInvokeCleanup receives the last captured Throwable, and any Exception it throws is
 * rethrown as a declared type or wrapped in EJBException. The static descriptors and the interface
 * class constant are the only state shared across methods.
 */
package com.garderen.as.server.logic.channel;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.ejb.IChannelOpsLocal;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.authz.client.Capability;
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

public final class ChannelOps_tvqp5s_IChannelOpsLocalImpl extends StatelessLocalObject implements IChannelOpsLocal,
        PlatformConstants, Serializable {
    /**
     * Set on the bean's session context for the length of each bean call and cleared to null
     * afterwards, so the context names IChannelOpsLocal as the business interface only while a
     * call through this object is running.
     */
    private static final Class bIClass = IChannelOpsLocal.class;
    /**
     * Nothing in this class assigns these descriptor fields. Each method reads its own field on
     * every call and hands it to EJBContextHandler and __WL_preInvoke, so the fields must be set
     * before the first call arrives. Each field serves exactly one method, matched by the method
     * name embedded in the field name.
     */
    public static MethodDescriptor md_eo_loadReferenceData_com_garderen_as_client_javabean_ManagedObject;
    public static MethodDescriptor md_eo_getAllCapabilities;
    public static MethodDescriptor md_eo_getBreadcrumbPath_com_garderen_as_client_common_ref_ChannelRefbcom_vignette_as_client_common_RequestParameters;
    public static MethodDescriptor md_eo_getContentInstanceCount_com_garderen_as_client_common_ref_ChannelRef;
    public static MethodDescriptor md_eo_hasReferences_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
    public static MethodDescriptor md_eo_asManagedObjectRef_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
    public static MethodDescriptor md_eo_filterRefsForCurrentStage_Acom_vignette_as_client_common_ref_ManagedObjectRef;
    public static MethodDescriptor md_eo_getReferredManagedObjects_com_garderen_as_client_common_ref_ManagedObjectVCMRef;

    /**
     * Passes the ManagedObject to the bean's loadReferenceData and returns its result. The
     * sequence here is repeated by every other method in this class. The bean call may run more
     * than once when the retry check asks for it, and errors never leave the loop directly; they
     * are handed to cleanup, which decides what the caller finally sees.
     */
    public ManagedObject loadReferenceData(ManagedObject object) throws ApplicationException, AuthorizationException,
            ValidationException {
        // Holds the most recent Throwable from either the bean call or the retry check. It starts
        // null, so a run without errors passes null to both postInvoke hooks.
        Throwable wlCmtRetVal = null;
        InvocationWrapper wrapper_eo_loadReferenceData_com_garderen_as_client_javabean_ManagedObject = null;
        MethodDescriptor md_eo = md_eo_loadReferenceData_com_garderen_as_client_javabean_ManagedObject;
        // The arguments are packed into an Object array in parameter order, so the context handler
        // sees the same values the bean will receive.
        EJBContextHandler ctxHandler = new EJBContextHandler(md_eo, new Object[]{object});
        // __WL_preInvoke runs once, before the loop; the same wrapper is reused for every retry
        // pass and for the final cleanup.
        wrapper_eo_loadReferenceData_com_garderen_as_client_javabean_ManagedObject = super.__WL_preInvoke(md_eo, ctxHandler);
        // Stays null unless a bean call returns normally; if cleanup returns without throwing
        // after a failed call, null is what the caller receives.
        ManagedObject retVal = null;

        boolean retryTx_eo_loadReferenceData_com_garderen_as_client_javabean_ManagedObject;
        do {
            // The bean is fetched from the wrapper on every pass of the loop, so a retry works
            // with whatever instance the wrapper hands out at that moment.
            ChannelOps_tvqp5s_Intf bean = ((ChannelOps_tvqp5s_Intf) wrapper_eo_loadReferenceData_com_garderen_as_client_javabean_ManagedObject
                    .getBean());
            // Saved so the finally block can restore the bean's previous method state whether the
            // business call succeeds or throws.
            int oldMethodState = bean.__WL_getMethodState();
            WLSessionEJBContext sessionCtx = null;

            try {
                // This pushBean is paired with the popBean in the finally block; dropping either
                // one would leave the helper's pushes and pops unbalanced for later calls.
                AllowedMethodsHelper.pushBean(bean);
                // 128 is the method state in force only while the business method runs; the value
                // saved just above is put back in the finally block.
                bean.__WL_setMethodState(128);
                // sessionCtx stays null until this cast succeeds, which is why the finally block
                // checks it before clearing the interface class.
                sessionCtx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                sessionCtx.setBusinessInterfaceClass(bIClass);
                // The bean receives exactly the ManagedObject the caller passed; only the returned
                // object is kept in retVal.
                retVal = bean.loadReferenceData(object);
            } catch (Throwable invokeError) {
                wlCmtRetVal = invokeError;
            } finally {
                // The interface class is cleared even when the bean call failed, so the context
                // never keeps IChannelOpsLocal set once the call has ended.
                if (sessionCtx != null) {
                    sessionCtx.setBusinessInterfaceClass((Class) null);
                }

                // Restoring the state and popping the bean happen in that order on every pass,
                // including passes that end in an exception.
                bean.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }

            try {
                // A true result repeats the whole bean call with the same arguments. The captured
                // Throwable is passed in, so the decision can depend on how the call ended.
                retryTx_eo_loadReferenceData_com_garderen_as_client_javabean_ManagedObject = super.__WL_postInvokeTxRetry(
                        wrapper_eo_loadReferenceData_com_garderen_as_client_javabean_ManagedObject, (Throwable) wlCmtRetVal);
            } catch (Throwable retryError) {
                wlCmtRetVal = retryError;
                retryTx_eo_loadReferenceData_com_garderen_as_client_javabean_ManagedObject = false;
            }
        } while (retryTx_eo_loadReferenceData_com_garderen_as_client_javabean_ManagedObject);

        // Cleanup runs exactly once, after the last pass, with whichever Throwable was captured
        // last, or null after a call that ended without error.
        try {
            super.__WL_postInvokeCleanup(wrapper_eo_loadReferenceData_com_garderen_as_client_javabean_ManagedObject,
                    (Throwable) wlCmtRetVal);
        } catch (Exception ex) {
            if (ex instanceof EJBException) {
                throw (EJBException) ex;
            } else if (ex instanceof ApplicationException) {
                throw (ApplicationException) ex;
            } else if (ex instanceof AuthorizationException) {
                throw (AuthorizationException) ex;
            } else if (ex instanceof ValidationException) {
                throw (ValidationException) ex;
            } else {
                // Any other Exception, such as a checked type this method does not declare, is
                // wrapped in an EJBException. Its message names the logic method and appends the
                // platform line separator and the full stack trace text, and the original is kept
                // as the cause.
                throw new EJBException(
                        "Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.loadReferenceData():"
                                + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
            }
        }

        return retVal;
    }

    /**
     * Returns the bean's capability array using the same sequence as loadReferenceData; the bean
     * method takes no arguments.
     */
    public Capability[] getAllCapabilities() {
        Throwable wlCmtRetVal = null;
        InvocationWrapper wrapper_eo_getAllCapabilities = null;
        MethodDescriptor md_eo = md_eo_getAllCapabilities;
        // With no parameters the context handler gets an empty argument array rather than null.
        EJBContextHandler ctxHandler = new EJBContextHandler(md_eo, new Object[0]);
        wrapper_eo_getAllCapabilities = super.__WL_preInvoke(md_eo, ctxHandler);
        // Stays null unless a bean call returns normally.
        Capability[] retVal = null;

        boolean retryTx_eo_getAllCapabilities;
        do {
            ChannelOps_tvqp5s_Intf bean = ((ChannelOps_tvqp5s_Intf) wrapper_eo_getAllCapabilities.getBean());
            int oldMethodState = bean.__WL_getMethodState();
            WLSessionEJBContext sessionCtx = null;

            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                sessionCtx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                sessionCtx.setBusinessInterfaceClass(bIClass);
                // The array the bean returns is handed straight back to the caller.
                retVal = bean.getAllCapabilities();
            } catch (Throwable invokeError) {
                wlCmtRetVal = invokeError;
            } finally {
                if (sessionCtx != null) {
                    sessionCtx.setBusinessInterfaceClass((Class) null);
                }

                bean.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }

            try {
                // The retry decision works as in loadReferenceData; a failure inside the check
                // ends the loop.
                retryTx_eo_getAllCapabilities = super.__WL_postInvokeTxRetry(wrapper_eo_getAllCapabilities, (Throwable) wlCmtRetVal);
            } catch (Throwable retryError) {
                wlCmtRetVal = retryError;
                retryTx_eo_getAllCapabilities = false;
            }
        } while (retryTx_eo_getAllCapabilities);

        try {
            super.__WL_postInvokeCleanup(wrapper_eo_getAllCapabilities, (Throwable) wlCmtRetVal);
        } catch (Exception ex) {
            if (ex instanceof EJBException) {
                throw (EJBException) ex;
            } else {
                throw new EJBException(
                        "Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.getAllCapabilities():"
                                + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
            }
        }

        return retVal;
    }

    /**
     * Asks the bean for the breadcrumb path of a channel, passing the reference, the flag and the
     * request parameters through unchanged, under the same sequence as loadReferenceData.
     */
    public ChannelRef[] getBreadcrumbPath(ChannelRef ref, boolean flag, RequestParameters parameters) throws ApplicationException,
            ValidationException {
        Throwable wlCmtRetVal = null;
        InvocationWrapper wrapper_eo_getBreadcrumbPath_com_garderen_as_client_common_ref_ChannelRefbcom_vignette_as_client_common_RequestParameters = null;
        MethodDescriptor md_eo = md_eo_getBreadcrumbPath_com_garderen_as_client_common_ref_ChannelRefbcom_vignette_as_client_common_RequestParameters;
        // The primitive flag is boxed with new Boolean so it can sit in the Object array between
        // the two reference arguments.
        EJBContextHandler ctxHandler = new EJBContextHandler(md_eo, new Object[]{ref, new Boolean(flag), parameters});
        wrapper_eo_getBreadcrumbPath_com_garderen_as_client_common_ref_ChannelRefbcom_vignette_as_client_common_RequestParameters = super.__WL_preInvoke(
                md_eo, ctxHandler);
        // Stays null unless a bean call returns normally.
        ChannelRef[] retVal = null;

        boolean retryTx_eo_getBreadcrumbPath_com_garderen_as_client_common_ref_ChannelRefbcom_vignette_as_client_common_RequestParameters;
        do {
            ChannelOps_tvqp5s_Intf bean = ((ChannelOps_tvqp5s_Intf) wrapper_eo_getBreadcrumbPath_com_garderen_as_client_common_ref_ChannelRefbcom_vignette_as_client_common_RequestParameters
                    .getBean());
            int oldMethodState = bean.__WL_getMethodState();
            WLSessionEJBContext sessionCtx = null;

            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                sessionCtx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                sessionCtx.setBusinessInterfaceClass(bIClass);
                // The bean receives the primitive flag directly; only the context handler sees the
                // boxed copy.
                retVal = bean.getBreadcrumbPath(ref, flag, parameters);
            } catch (Throwable invokeError) {
                wlCmtRetVal = invokeError;
            } finally {
                if (sessionCtx != null) {
                    sessionCtx.setBusinessInterfaceClass((Class) null);
                }

                bean.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }

            try {
                // A true result reruns the bean call with the same three arguments.
                retryTx_eo_getBreadcrumbPath_com_garderen_as_client_common_ref_ChannelRefbcom_vignette_as_client_common_RequestParameters = super.__WL_postInvokeTxRetry(
                        wrapper_eo_getBreadcrumbPath_com_garderen_as_client_common_ref_ChannelRefbcom_vignette_as_client_common_RequestParameters,
                        (Throwable) wlCmtRetVal);
            } catch (Throwable retryError) {
                wlCmtRetVal = retryError;
                retryTx_eo_getBreadcrumbPath_com_garderen_as_client_common_ref_ChannelRefbcom_vignette_as_client_common_RequestParameters = false;
            }
        } while (retryTx_eo_getBreadcrumbPath_com_garderen_as_client_common_ref_ChannelRefbcom_vignette_as_client_common_RequestParameters);

        try {
            super.__WL_postInvokeCleanup(
                    wrapper_eo_getBreadcrumbPath_com_garderen_as_client_common_ref_ChannelRefbcom_vignette_as_client_common_RequestParameters,
                    (Throwable) wlCmtRetVal);
        } catch (Exception ex) {
            // The throws clause lists ApplicationException and ValidationException but not
            // AuthorizationException, so this chain checks only those two after EJBException; any
            // other Exception from cleanup is wrapped in the else branch.
            if (ex instanceof EJBException) {
                throw (EJBException) ex;
            } else if (ex instanceof ApplicationException) {
                throw (ApplicationException) ex;
            } else if (ex instanceof ValidationException) {
                throw (ValidationException) ex;
            } else {
                throw new EJBException(
                        "Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.getBreadcrumbPath():"
                                + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
            }
        }

        return retVal;
    }

    /**
     * Returns the bean's count of content instances for the channel reference, using the same
     * sequence as loadReferenceData.
     */
    public int getContentInstanceCount(ChannelRef ref) throws ApplicationException, ValidationException {
        Throwable wlCmtRetVal = null;
        InvocationWrapper wrapper_eo_getContentInstanceCount_com_garderen_as_client_common_ref_ChannelRef = null;
        MethodDescriptor md_eo = md_eo_getContentInstanceCount_com_garderen_as_client_common_ref_ChannelRef;
        EJBContextHandler ctxHandler = new EJBContextHandler(md_eo, new Object[]{ref});
        wrapper_eo_getContentInstanceCount_com_garderen_as_client_common_ref_ChannelRef = super.__WL_preInvoke(md_eo, ctxHandler);
        // Starts at 0 and keeps that value unless a bean call returns normally, so a failed call
        // that cleanup does not turn into an exception yields 0.
        int retVal = 0;

        boolean retryTx_eo_getContentInstanceCount_com_garderen_as_client_common_ref_ChannelRef;
        do {
            ChannelOps_tvqp5s_Intf bean = ((ChannelOps_tvqp5s_Intf) wrapper_eo_getContentInstanceCount_com_garderen_as_client_common_ref_ChannelRef
                    .getBean());
            int oldMethodState = bean.__WL_getMethodState();
            WLSessionEJBContext sessionCtx = null;

            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                sessionCtx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                sessionCtx.setBusinessInterfaceClass(bIClass);
                // The int from the bean is stored as is; no boxing is needed for the return path.
                retVal = bean.getContentInstanceCount(ref);
            } catch (Throwable invokeError) {
                wlCmtRetVal = invokeError;
            } finally {
                if (sessionCtx != null) {
                    sessionCtx.setBusinessInterfaceClass((Class) null);
                }

                bean.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }

            try {
                // The retry decision works as in loadReferenceData.
                retryTx_eo_getContentInstanceCount_com_garderen_as_client_common_ref_ChannelRef = super.__WL_postInvokeTxRetry(
                        wrapper_eo_getContentInstanceCount_com_garderen_as_client_common_ref_ChannelRef,
                        (Throwable) wlCmtRetVal);
            } catch (Throwable retryError) {
                wlCmtRetVal = retryError;
                retryTx_eo_getContentInstanceCount_com_garderen_as_client_common_ref_ChannelRef = false;
            }
        } while (retryTx_eo_getContentInstanceCount_com_garderen_as_client_common_ref_ChannelRef);

        try {
            super.__WL_postInvokeCleanup(
                    wrapper_eo_getContentInstanceCount_com_garderen_as_client_common_ref_ChannelRef, (Throwable) wlCmtRetVal);
        } catch (Exception ex) {
            // Like getBreadcrumbPath, only ApplicationException and ValidationException are
            // rethrown besides EJBException; anything else is wrapped.
            if (ex instanceof EJBException) {
                throw (EJBException) ex;
            } else if (ex instanceof ApplicationException) {
                throw (ApplicationException) ex;
            } else if (ex instanceof ValidationException) {
                throw (ValidationException) ex;
            } else {
                throw new EJBException(
                        "Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.getContentInstanceCount():"
                                + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
            }
        }

        return retVal;
    }

    /**
     * Asks the bean whether the referenced object has references, using the same sequence as
     * loadReferenceData.
     */
    public boolean hasReferences(ManagedObjectVCMRef ref) throws ApplicationException, AuthorizationException,
            ValidationException {
        Throwable wlCmtRetVal = null;
        InvocationWrapper wrapper_eo_hasReferences_com_garderen_as_client_common_ref_ManagedObjectVCMRef = null;
        MethodDescriptor md_eo = md_eo_hasReferences_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
        EJBContextHandler ctxHandler = new EJBContextHandler(md_eo, new Object[]{ref});
        wrapper_eo_hasReferences_com_garderen_as_client_common_ref_ManagedObjectVCMRef = super.__WL_preInvoke(md_eo, ctxHandler);
        // Starts false and keeps that value unless a bean call returns normally.
        boolean retVal = false;

        boolean retryTx_eo_hasReferences_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
        do {
            ChannelOps_tvqp5s_Intf bean = ((ChannelOps_tvqp5s_Intf) wrapper_eo_hasReferences_com_garderen_as_client_common_ref_ManagedObjectVCMRef
                    .getBean());
            int oldMethodState = bean.__WL_getMethodState();
            WLSessionEJBContext sessionCtx = null;

            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                sessionCtx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                sessionCtx.setBusinessInterfaceClass(bIClass);
                // The boolean from the bean is stored directly into retVal.
                retVal = bean.hasReferences(ref);
            } catch (Throwable invokeError) {
                wlCmtRetVal = invokeError;
            } finally {
                if (sessionCtx != null) {
                    sessionCtx.setBusinessInterfaceClass((Class) null);
                }

                bean.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }

            try {
                // The retry decision works as in loadReferenceData.
                retryTx_eo_hasReferences_com_garderen_as_client_common_ref_ManagedObjectVCMRef = super.__WL_postInvokeTxRetry(
                        wrapper_eo_hasReferences_com_garderen_as_client_common_ref_ManagedObjectVCMRef,
                        (Throwable) wlCmtRetVal);
            } catch (Throwable retryError) {
                wlCmtRetVal = retryError;
                retryTx_eo_hasReferences_com_garderen_as_client_common_ref_ManagedObjectVCMRef = false;
            }
        } while (retryTx_eo_hasReferences_com_garderen_as_client_common_ref_ManagedObjectVCMRef);

        try {
            super.__WL_postInvokeCleanup(wrapper_eo_hasReferences_com_garderen_as_client_common_ref_ManagedObjectVCMRef,
                    (Throwable) wlCmtRetVal);
        } catch (Exception ex) {
            // All three declared checked types are rethrown as themselves, after EJBException;
            // anything else is wrapped.
            if (ex instanceof EJBException) {
                throw (EJBException) ex;
            } else if (ex instanceof ApplicationException) {
                throw (ApplicationException) ex;
            } else if (ex instanceof AuthorizationException) {
                throw (AuthorizationException) ex;
            } else if (ex instanceof ValidationException) {
                throw (ValidationException) ex;
            } else {
                throw new EJBException(
                        "Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.hasReferences():"
                                + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
            }
        }

        return retVal;
    }

    /**
     * Converts the reference through the bean's asManagedObjectRef and returns the result, using
     * the same sequence as loadReferenceData.
     */
    public ManagedObjectRef asManagedObjectRef(ManagedObjectVCMRef ref) throws ApplicationException,
            AuthorizationException, ValidationException {
        Throwable wlCmtRetVal = null;
        InvocationWrapper wrapper_eo_asManagedObjectRef_com_garderen_as_client_common_ref_ManagedObjectVCMRef = null;
        MethodDescriptor md_eo = md_eo_asManagedObjectRef_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
        EJBContextHandler ctxHandler = new EJBContextHandler(md_eo, new Object[]{ref});
        wrapper_eo_asManagedObjectRef_com_garderen_as_client_common_ref_ManagedObjectVCMRef = super.__WL_preInvoke(md_eo,
                ctxHandler);
        // Stays null unless a bean call returns normally.
        ManagedObjectRef retVal = null;

        boolean retryTx_eo_asManagedObjectRef_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
        do {
            ChannelOps_tvqp5s_Intf bean = ((ChannelOps_tvqp5s_Intf) wrapper_eo_asManagedObjectRef_com_garderen_as_client_common_ref_ManagedObjectVCMRef
                    .getBean());
            int oldMethodState = bean.__WL_getMethodState();
            WLSessionEJBContext sessionCtx = null;

            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                sessionCtx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                sessionCtx.setBusinessInterfaceClass(bIClass);
                // The caller's reference is passed through unchanged.
                retVal = bean.asManagedObjectRef(ref);
            } catch (Throwable invokeError) {
                wlCmtRetVal = invokeError;
            } finally {
                if (sessionCtx != null) {
                    sessionCtx.setBusinessInterfaceClass((Class) null);
                }

                bean.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }

            try {
                // The retry decision works as in loadReferenceData.
                retryTx_eo_asManagedObjectRef_com_garderen_as_client_common_ref_ManagedObjectVCMRef = super.__WL_postInvokeTxRetry(
                        wrapper_eo_asManagedObjectRef_com_garderen_as_client_common_ref_ManagedObjectVCMRef,
                        (Throwable) wlCmtRetVal);
            } catch (Throwable retryError) {
                wlCmtRetVal = retryError;
                retryTx_eo_asManagedObjectRef_com_garderen_as_client_common_ref_ManagedObjectVCMRef = false;
            }
        } while (retryTx_eo_asManagedObjectRef_com_garderen_as_client_common_ref_ManagedObjectVCMRef);

        try {
            super.__WL_postInvokeCleanup(wrapper_eo_asManagedObjectRef_com_garderen_as_client_common_ref_ManagedObjectVCMRef,
                    (Throwable) wlCmtRetVal);
        } catch (Exception ex) {
            // The checks follow the throws clause: EJBException first, then ApplicationException,
            // AuthorizationException and ValidationException; anything else is wrapped.
            if (ex instanceof EJBException) {
                throw (EJBException) ex;
            } else if (ex instanceof ApplicationException) {
                throw (ApplicationException) ex;
            } else if (ex instanceof AuthorizationException) {
                throw (AuthorizationException) ex;
            } else if (ex instanceof ValidationException) {
                throw (ValidationException) ex;
            } else {
                throw new EJBException(
                        "Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.asManagedObjectRef():"
                                + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
            }
        }

        return retVal;
    }

    /**
     * Passes the reference array to the bean's filterRefsForCurrentStage and returns the array the
     * bean produces, using the same sequence as loadReferenceData.
     */
    public ManagedObjectRef[] filterRefsForCurrentStage(ManagedObjectRef[] refs) throws ApplicationException,
            AuthorizationException, ValidationException {
        Throwable wlCmtRetVal = null;
        InvocationWrapper wrapper_eo_filterRefsForCurrentStage_Acom_vignette_as_client_common_ref_ManagedObjectRef = null;
        MethodDescriptor md_eo = md_eo_filterRefsForCurrentStage_Acom_vignette_as_client_common_ref_ManagedObjectRef;
        // The whole refs array becomes a single element of the argument array rather than being
        // spread out, matching the method's single parameter.
        EJBContextHandler ctxHandler = new EJBContextHandler(md_eo, new Object[]{refs});
        wrapper_eo_filterRefsForCurrentStage_Acom_vignette_as_client_common_ref_ManagedObjectRef = super.__WL_preInvoke(md_eo,
                ctxHandler);
        // Stays null unless a bean call returns normally.
        ManagedObjectRef[] retVal = null;

        boolean retryTx_eo_filterRefsForCurrentStage_Acom_vignette_as_client_common_ref_ManagedObjectRef;
        do {
            ChannelOps_tvqp5s_Intf bean = ((ChannelOps_tvqp5s_Intf) wrapper_eo_filterRefsForCurrentStage_Acom_vignette_as_client_common_ref_ManagedObjectRef
                    .getBean());
            int oldMethodState = bean.__WL_getMethodState();
            WLSessionEJBContext sessionCtx = null;

            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                sessionCtx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                sessionCtx.setBusinessInterfaceClass(bIClass);
                // The same array reference the caller passed is handed to the bean on each pass,
                // including retries.
                retVal = bean.filterRefsForCurrentStage(refs);
            } catch (Throwable invokeError) {
                wlCmtRetVal = invokeError;
            } finally {
                if (sessionCtx != null) {
                    sessionCtx.setBusinessInterfaceClass((Class) null);
                }

                bean.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }

            try {
                // The retry decision works as in loadReferenceData.
                retryTx_eo_filterRefsForCurrentStage_Acom_vignette_as_client_common_ref_ManagedObjectRef = super.__WL_postInvokeTxRetry(
                        wrapper_eo_filterRefsForCurrentStage_Acom_vignette_as_client_common_ref_ManagedObjectRef,
                        (Throwable) wlCmtRetVal);
            } catch (Throwable retryError) {
                wlCmtRetVal = retryError;
                retryTx_eo_filterRefsForCurrentStage_Acom_vignette_as_client_common_ref_ManagedObjectRef = false;
            }
        } while (retryTx_eo_filterRefsForCurrentStage_Acom_vignette_as_client_common_ref_ManagedObjectRef);

        try {
            super.__WL_postInvokeCleanup(
                    wrapper_eo_filterRefsForCurrentStage_Acom_vignette_as_client_common_ref_ManagedObjectRef,
                    (Throwable) wlCmtRetVal);
        } catch (Exception ex) {
            // As in hasReferences, all three declared checked types are rethrown as themselves;
            // anything else is wrapped.
            if (ex instanceof EJBException) {
                throw (EJBException) ex;
            } else if (ex instanceof ApplicationException) {
                throw (ApplicationException) ex;
            } else if (ex instanceof AuthorizationException) {
                throw (AuthorizationException) ex;
            } else if (ex instanceof ValidationException) {
                throw (ValidationException) ex;
            } else {
                throw new EJBException(
                        "Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.filterRefsForCurrentStage():"
                                + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
            }
        }

        return retVal;
    }

    /**
     * Returns the references the bean reports for the given object, using the same sequence as
     * loadReferenceData.
     */
    public ManagedObjectVCMRef[] getReferredManagedObjects(ManagedObjectVCMRef ref) throws ApplicationException,
            AuthorizationException, ValidationException {
        Throwable wlCmtRetVal = null;
        InvocationWrapper wrapper_eo_getReferredManagedObjects_com_garderen_as_client_common_ref_ManagedObjectVCMRef = null;
        MethodDescriptor md_eo = md_eo_getReferredManagedObjects_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
        // The single reference argument is wrapped for the context handler.
        EJBContextHandler ctxHandler = new EJBContextHandler(md_eo, new Object[]{ref});
        wrapper_eo_getReferredManagedObjects_com_garderen_as_client_common_ref_ManagedObjectVCMRef = super.__WL_preInvoke(md_eo,
                ctxHandler);
        // Stays null unless a bean call returns normally.
        ManagedObjectVCMRef[] retVal = null;

        boolean retryTx_eo_getReferredManagedObjects_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
        do {
            ChannelOps_tvqp5s_Intf bean = ((ChannelOps_tvqp5s_Intf) wrapper_eo_getReferredManagedObjects_com_garderen_as_client_common_ref_ManagedObjectVCMRef
                    .getBean());
            int oldMethodState = bean.__WL_getMethodState();
            WLSessionEJBContext sessionCtx = null;

            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                sessionCtx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                sessionCtx.setBusinessInterfaceClass(bIClass);
                // The caller's reference is passed through unchanged.
                retVal = bean.getReferredManagedObjects(ref);
            } catch (Throwable invokeError) {
                wlCmtRetVal = invokeError;
            } finally {
                if (sessionCtx != null) {
                    sessionCtx.setBusinessInterfaceClass((Class) null);
                }

                bean.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }

            try {
                // The retry decision works as in loadReferenceData.
                retryTx_eo_getReferredManagedObjects_com_garderen_as_client_common_ref_ManagedObjectVCMRef = super.__WL_postInvokeTxRetry(
                        wrapper_eo_getReferredManagedObjects_com_garderen_as_client_common_ref_ManagedObjectVCMRef,
                        (Throwable) wlCmtRetVal);
            } catch (Throwable retryError) {
                wlCmtRetVal = retryError;
                retryTx_eo_getReferredManagedObjects_com_garderen_as_client_common_ref_ManagedObjectVCMRef = false;
            }
        } while (retryTx_eo_getReferredManagedObjects_com_garderen_as_client_common_ref_ManagedObjectVCMRef);

        try {
            super.__WL_postInvokeCleanup(
                    wrapper_eo_getReferredManagedObjects_com_garderen_as_client_common_ref_ManagedObjectVCMRef,
                    (Throwable) wlCmtRetVal);
        } catch (Exception ex) {
            // The checks follow the throws clause in the same order as the other three-exception
            // methods.
            if (ex instanceof EJBException) {
                throw (EJBException) ex;
            } else if (ex instanceof ApplicationException) {
                throw (ApplicationException) ex;
            } else if (ex instanceof AuthorizationException) {
                throw (AuthorizationException) ex;
            } else if (ex instanceof ValidationException) {
                throw (ValidationException) ex;
            } else {
                // Wraps any undeclared Exception, naming getReferredManagedObjects in the message
                // and keeping the original as the cause.
                throw new EJBException(
                        "Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.getReferredManagedObjects():"
                                + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
            }
        }

        // Reached only when cleanup returns normally; the value is the last one a bean call
        // returned, or null if none returned.
        return retVal;
    }
}
