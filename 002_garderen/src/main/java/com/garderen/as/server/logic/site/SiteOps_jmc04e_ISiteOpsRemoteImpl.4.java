/*
 * Exposes seven remote site operations by routing each call through the WebLogic EJB container to
 * a bean of type SiteOps_jmc04e_Intf. Every method follows the same sequence. First, preInvoke
 * receives the method's static descriptor and its arguments. Then a loop fetches the bean from the
 * invocation wrapper, marks it as running a business call, binds the business interface to its
 * context and delegates to the matching bean method, after which the container decides whether to
 * run the attempt again. After the loop, postInvokeCleanup ends the invocation, and any failure
 * comes out as one of the method's declared exceptions or wrapped in UnexpectedException. The
 * static descriptors and bIClass are the only state the methods share.
 */
package com.garderen.as.server.logic.site;
import com.garderen.as.client.common.JobState;
import com.garderen.as.client.common.JobType;
import com.garderen.as.client.common.TouchRequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.ejb.ISiteOpsRemote;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.StreamOps;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;

import weblogic.ejb.container.interfaces.WLSessionEJBContext;
import weblogic.ejb.container.internal.EJBContextHandler;
import weblogic.ejb.container.internal.InvocationWrapper;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.ejb.container.internal.StatelessRemoteObject;
import weblogic.ejb.spi.BusinessObject;
import weblogic.utils.PlatformConstants;
import weblogic.utils.StackTraceUtils;

/**
 * Extends StatelessRemoteObject for the preInvoke, transaction-retry and cleanup hooks each method
 * reaches through super; PlatformConstants supplies the EOL used in the wrapped exception
 * messages.
 */
public final class SiteOps_jmc04e_ISiteOpsRemoteImpl extends StatelessRemoteObject implements SiteOps_jmc04e_ISiteOpsRemoteIntf, PlatformConstants, BusinessObject
{
    
    /**
     * Descriptor for touch, passed both to preInvoke and to the EJBContextHandler; it has no
     * initializer in this class, so it must be assigned before touch runs.
     */
    public static MethodDescriptor md_eo_touch_com_garderen_as_client_javabean_ManagedObjectcom_vignette_as_client_common_TouchRequestParameters;
    
    /**
     * Descriptor for findByIds, used the same way as the touch descriptor and likewise assigned
     * outside this class.
     */
    public static MethodDescriptor md_eo_findByIds_Acom_vignette_as_client_common_ref_ManagedObjectRef;
    
    /**
     * Descriptor for importXML; like the others it must be assigned before its method is called.
     */
    public static MethodDescriptor md_eo_importXML_com_garderen_as_client_common_ref_ObjectTypeRefcom_vignette_as_client_javabean_StreamOpscom_vignette_as_client_javabean_IImportXMLControl;
    
    public static MethodDescriptor md_eo_isDateSensitive_com_garderen_as_client_common_ref_SiteRef;
    
    public static MethodDescriptor md_eo_getSiteName_com_garderen_as_client_common_ref_SiteRef;
    
    public static MethodDescriptor md_eo_getJobIds_com_garderen_as_client_common_ref_SiteRefAcom_vignette_as_client_common_JobTypeAcom_vignette_as_client_common_JobState;
    
    /**
     * Descriptor for findAll, the only operation whose handler receives no arguments.
     */
    public static MethodDescriptor md_eo_findAll;
    
    /**
     * Business interface bound to the bean's context only while a delegated call runs; each method
     * resets it to null in its finally block, so it is not left set between calls.
     */
    private static final Class bIClass = ISiteOpsRemote.class;
    
    public void touch(ManagedObject managedObject, TouchRequestParameters touchParams) throws ApplicationException, AuthorizationException, ValidationException, RemoteException
    {
        // retry starts true so the body runs at least once; caughtException holds the latest
        // failure and is handed to both the retry check and the cleanup step.
        boolean retry = true;
        Throwable caughtException = null;
        Object oldSecContext = null;
        MethodDescriptor md = md_eo_touch_com_garderen_as_client_javabean_ManagedObjectcom_vignette_as_client_common_TouchRequestParameters;
        // preInvoke runs once, before the loop, so every retry reuses the same wrapper and the
        // same arguments instead of starting a new invocation.
        InvocationWrapper __currentWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { managedObject, touchParams }));
        while (retry)
        {
            // The bean is read from the wrapper on each pass, so a retried attempt may delegate to
            // a different instance than the first one.
            SiteOps_jmc04e_Intf bean = (SiteOps_jmc04e_Intf) __currentWrapper.getBean();
            // Saved so the finally block can put back whatever state the bean had before this
            // call, even if delegation throws.
            int oldMethodState = bean.__WL_getMethodState();
            WLSessionEJBContext ctx = null;
            try
            {
                // Pushed before the method state changes and popped last in finally, which keeps
                // the helper's stack balanced on both success and failure.
                weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(bean);
                // The bean carries state 128 only while the business method runs; the finally
                // block restores the saved value.
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(bIClass);
                // touch returns nothing, so only a failure from this call affects the rest of the
                // method.
                bean.touch(managedObject, touchParams);
            } catch (Throwable __ex)
            {
                // Every Throwable, Errors included, is held rather than thrown so the finally
                // block and the container's retry check still run first.
                caughtException = __ex;
            } finally
            {
                // ctx is still null if the cast or getEJBContext failed, and then there is no
                // binding to clear.
                if (ctx != null)
                {
                    ctx.setBusinessInterfaceClass(null);
                }
                bean.__WL_setMethodState(oldMethodState);
                weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
            }
            try
            {
                // The container decides, from the attempt's failure or null, whether the loop body
                // runs again.
                retry = super.__WL_postInvokeTxRetry(__currentWrapper, caughtException);
            } catch (Throwable t)
            {
                // A failure in the retry check replaces the attempt's failure and ends the loop,
                // so cleanup sees only the later error.
                caughtException = t;
                retry = false;
            }
        }
        try
        {
            // Cleanup receives the last recorded failure; reaching the return means cleanup threw
            // nothing.
            super.__WL_postInvokeCleanup(__currentWrapper, caughtException);
            return;
        } catch (Exception __ex)
        {
            // Declared checked types pass through unchanged, so remote clients see the original
            // exception type.
            if (__ex instanceof RemoteException)
                throw (RemoteException) __ex;
            if (__ex instanceof ApplicationException)
                throw (ApplicationException) __ex;
            if (__ex instanceof AuthorizationException)
                throw (AuthorizationException) __ex;
            if (__ex instanceof ValidationException)
                throw (ValidationException) __ex;
            // Any other Exception, including runtime ones, is wrapped with its stack trace text in
            // the message; an Error is not an Exception and escapes this catch unwrapped.
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.touch():" + EOL + StackTraceUtils.throwable2StackTrace(__ex), __ex);
        }
    }
    
    public IPagingList findByIds(ManagedObjectRef[] refs) throws ApplicationException, ValidationException, RemoteException
    {
        boolean retry = true;
        Throwable caughtException = null;
        Object oldSecContext = null;
        MethodDescriptor md = md_eo_findByIds_Acom_vignette_as_client_common_ref_ManagedObjectRef;
        // The refs array goes in as a single element of the argument array, not spread across it.
        InvocationWrapper __currentWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { refs }));
        // Null until a delegated call assigns it; the caller gets the last value assigned once
        // cleanup completes.
        IPagingList result = null;
        while (retry)
        {
            SiteOps_jmc04e_Intf bean = (SiteOps_jmc04e_Intf) __currentWrapper.getBean();
            int oldMethodState = bean.__WL_getMethodState();
            WLSessionEJBContext ctx = null;
            try
            {
                weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(bIClass);
                // The paging list comes straight from the bean; this method neither inspects nor
                // copies it.
                result = bean.findByIds(refs);
            } catch (Throwable __ex)
            {
                caughtException = __ex;
            } finally
            {
                if (ctx != null)
                {
                    ctx.setBusinessInterfaceClass(null);
                }
                bean.__WL_setMethodState(oldMethodState);
                weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
            }
            try
            {
                retry = super.__WL_postInvokeTxRetry(__currentWrapper, caughtException);
            } catch (Throwable t)
            {
                caughtException = t;
                retry = false;
            }
        }
        try
        {
            super.__WL_postInvokeCleanup(__currentWrapper, caughtException);
            return result;
        } catch (Exception __ex)
        {
            // findByIds does not declare AuthorizationException, so only instances of the three
            // types checked here pass through unchanged.
            if (__ex instanceof RemoteException)
                throw (RemoteException) __ex;
            if (__ex instanceof ApplicationException)
                throw (ApplicationException) __ex;
            if (__ex instanceof ValidationException)
                throw (ValidationException) __ex;
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.findByIds():" + EOL + StackTraceUtils.throwable2StackTrace(__ex), __ex);
        }
    }
    
    public ManagedObject importXML(ObjectTypeRef objType, StreamOps streamOps, IImportXMLControl ctrl) throws ApplicationException, AuthorizationException, ValidationException, RemoteException
    {
        boolean retry = true;
        Throwable caughtException = null;
        Object oldSecContext = null;
        MethodDescriptor md = md_eo_importXML_com_garderen_as_client_common_ref_ObjectTypeRefcom_vignette_as_client_javabean_StreamOpscom_vignette_as_client_javabean_IImportXMLControl;
        // All three arguments, including the stream and the import control, reach the context
        // handler in declaration order.
        InvocationWrapper __currentWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { objType, streamOps, ctrl }));
        // Kept outside the loop so the value from a successful attempt survives until the return
        // after cleanup.
        ManagedObject result = null;
        while (retry)
        {
            SiteOps_jmc04e_Intf bean = (SiteOps_jmc04e_Intf) __currentWrapper.getBean();
            int oldMethodState = bean.__WL_getMethodState();
            WLSessionEJBContext ctx = null;
            try
            {
                weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(bIClass);
                // If a later pass fails, result may still hold the value from an earlier pass,
                // because it is assigned only when this call returns normally.
                result = bean.importXML(objType, streamOps, ctrl);
            } catch (Throwable __ex)
            {
                caughtException = __ex;
            } finally
            {
                if (ctx != null)
                {
                    ctx.setBusinessInterfaceClass(null);
                }
                bean.__WL_setMethodState(oldMethodState);
                weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
            }
            try
            {
                retry = super.__WL_postInvokeTxRetry(__currentWrapper, caughtException);
            } catch (Throwable t)
            {
                caughtException = t;
                retry = false;
            }
        }
        try
        {
            super.__WL_postInvokeCleanup(__currentWrapper, caughtException);
            return result;
        } catch (Exception __ex)
        {
            // importXML declares the same four exception types as touch, so the same checks apply
            // here.
            if (__ex instanceof RemoteException)
                throw (RemoteException) __ex;
            if (__ex instanceof ApplicationException)
                throw (ApplicationException) __ex;
            if (__ex instanceof AuthorizationException)
                throw (AuthorizationException) __ex;
            if (__ex instanceof ValidationException)
                throw (ValidationException) __ex;
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.importXML():" + EOL + StackTraceUtils.throwable2StackTrace(__ex), __ex);
        }
    }
    
    public boolean isDateSensitive(SiteRef sSiteRef) throws ApplicationException, ValidationException, RemoteException
    {
        boolean retry = true;
        Throwable caughtException = null;
        Object oldSecContext = null;
        MethodDescriptor md = md_eo_isDateSensitive_com_garderen_as_client_common_ref_SiteRef;
        InvocationWrapper __currentWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { sSiteRef }));
        // A primitive cannot be null, so false is the placeholder until the delegated call assigns
        // a value.
        boolean result = false;
        while (retry)
        {
            SiteOps_jmc04e_Intf bean = (SiteOps_jmc04e_Intf) __currentWrapper.getBean();
            int oldMethodState = bean.__WL_getMethodState();
            WLSessionEJBContext ctx = null;
            try
            {
                weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(bIClass);
                // The flag is returned exactly as the bean computed it; this method does no site
                // lookup of its own.
                result = bean.isDateSensitive(sSiteRef);
            } catch (Throwable __ex)
            {
                caughtException = __ex;
            } finally
            {
                if (ctx != null)
                {
                    ctx.setBusinessInterfaceClass(null);
                }
                bean.__WL_setMethodState(oldMethodState);
                weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
            }
            try
            {
                retry = super.__WL_postInvokeTxRetry(__currentWrapper, caughtException);
            } catch (Throwable t)
            {
                caughtException = t;
                retry = false;
            }
        }
        try
        {
            super.__WL_postInvokeCleanup(__currentWrapper, caughtException);
            return result;
        } catch (Exception __ex)
        {
            // Like findByIds, this method declares no AuthorizationException, so only the three
            // types checked here are rethrown as they are.
            if (__ex instanceof RemoteException)
                throw (RemoteException) __ex;
            if (__ex instanceof ApplicationException)
                throw (ApplicationException) __ex;
            if (__ex instanceof ValidationException)
                throw (ValidationException) __ex;
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.isDateSensitive():" + EOL + StackTraceUtils.throwable2StackTrace(__ex), __ex);
        }
    }
    
    public String getSiteName(SiteRef sSiteRef) throws ApplicationException, ValidationException, RemoteException
    {
        boolean retry = true;
        Throwable caughtException = null;
        Object oldSecContext = null;
        MethodDescriptor md = md_eo_getSiteName_com_garderen_as_client_common_ref_SiteRef;
        InvocationWrapper __currentWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { sSiteRef }));
        // Null until the bean returns a name, and the bean's answer, null or not, is passed on as
        // is.
        String result = null;
        while (retry)
        {
            SiteOps_jmc04e_Intf bean = (SiteOps_jmc04e_Intf) __currentWrapper.getBean();
            int oldMethodState = bean.__WL_getMethodState();
            WLSessionEJBContext ctx = null;
            try
            {
                weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(bIClass);
                // The site reference is forwarded unchanged; any validation of it is left to the
                // bean.
                result = bean.getSiteName(sSiteRef);
            } catch (Throwable __ex)
            {
                caughtException = __ex;
            } finally
            {
                if (ctx != null)
                {
                    ctx.setBusinessInterfaceClass(null);
                }
                bean.__WL_setMethodState(oldMethodState);
                weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
            }
            try
            {
                retry = super.__WL_postInvokeTxRetry(__currentWrapper, caughtException);
            } catch (Throwable t)
            {
                caughtException = t;
                retry = false;
            }
        }
        try
        {
            super.__WL_postInvokeCleanup(__currentWrapper, caughtException);
            return result;
        } catch (Exception __ex)
        {
            // The checks match the method's declared exceptions: RemoteException,
            // ApplicationException and ValidationException.
            if (__ex instanceof RemoteException)
                throw (RemoteException) __ex;
            if (__ex instanceof ApplicationException)
                throw (ApplicationException) __ex;
            if (__ex instanceof ValidationException)
                throw (ValidationException) __ex;
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.getSiteName():" + EOL + StackTraceUtils.throwable2StackTrace(__ex), __ex);
        }
    }
    
    public IPagingList getJobIds(SiteRef sSite, JobType[] jobTypes, JobState[] jobStates) throws ApplicationException, ValidationException, RemoteException
    {
        boolean retry = true;
        Throwable caughtException = null;
        Object oldSecContext = null;
        MethodDescriptor md = md_eo_getJobIds_com_garderen_as_client_common_ref_SiteRefAcom_vignette_as_client_common_JobTypeAcom_vignette_as_client_common_JobState;
        // Both filter arrays reach the context handler as single elements after the site
        // reference, three entries in all.
        InvocationWrapper __currentWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { sSite, jobTypes, jobStates }));
        IPagingList result = null;
        while (retry)
        {
            SiteOps_jmc04e_Intf bean = (SiteOps_jmc04e_Intf) __currentWrapper.getBean();
            int oldMethodState = bean.__WL_getMethodState();
            WLSessionEJBContext ctx = null;
            try
            {
                weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(bIClass);
                // The type and state arrays are forwarded unchanged, and the bean alone decides
                // how they filter the job ids.
                result = bean.getJobIds(sSite, jobTypes, jobStates);
            } catch (Throwable __ex)
            {
                caughtException = __ex;
            } finally
            {
                if (ctx != null)
                {
                    ctx.setBusinessInterfaceClass(null);
                }
                bean.__WL_setMethodState(oldMethodState);
                weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
            }
            try
            {
                retry = super.__WL_postInvokeTxRetry(__currentWrapper, caughtException);
            } catch (Throwable t)
            {
                caughtException = t;
                retry = false;
            }
        }
        try
        {
            super.__WL_postInvokeCleanup(__currentWrapper, caughtException);
            return result;
        } catch (Exception __ex)
        {
            // Same three declared types as getSiteName; any other Exception becomes an
            // UnexpectedException that names getJobIds.
            if (__ex instanceof RemoteException)
                throw (RemoteException) __ex;
            if (__ex instanceof ApplicationException)
                throw (ApplicationException) __ex;
            if (__ex instanceof ValidationException)
                throw (ValidationException) __ex;
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.getJobIds():" + EOL + StackTraceUtils.throwable2StackTrace(__ex), __ex);
        }
    }
    
    public IPagingList findAll() throws ApplicationException, RemoteException
    {
        boolean retry = true;
        Throwable caughtException = null;
        Object oldSecContext = null;
        MethodDescriptor md = md_eo_findAll;
        // With no parameters, the handler gets an empty array rather than null.
        InvocationWrapper __currentWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[0]));
        IPagingList result = null;
        while (retry)
        {
            SiteOps_jmc04e_Intf bean = (SiteOps_jmc04e_Intf) __currentWrapper.getBean();
            int oldMethodState = bean.__WL_getMethodState();
            WLSessionEJBContext ctx = null;
            try
            {
                weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(bIClass);
                // The result is held across retry passes like the other paging-list methods.
                result = bean.findAll();
            } catch (Throwable __ex)
            {
                caughtException = __ex;
            } finally
            {
                if (ctx != null)
                {
                    ctx.setBusinessInterfaceClass(null);
                }
                bean.__WL_setMethodState(oldMethodState);
                weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
            }
            try
            {
                retry = super.__WL_postInvokeTxRetry(__currentWrapper, caughtException);
            } catch (Throwable t)
            {
                caughtException = t;
                retry = false;
            }
        }
        try
        {
            super.__WL_postInvokeCleanup(__currentWrapper, caughtException);
            return result;
        } catch (Exception __ex)
        {
            // findAll declares only ApplicationException besides RemoteException, so any other
            // Exception reaching here is wrapped.
            if (__ex instanceof RemoteException)
                throw (RemoteException) __ex;
            if (__ex instanceof ApplicationException)
                throw (ApplicationException) __ex;
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.findAll():" + EOL + StackTraceUtils.throwable2StackTrace(__ex), __ex);
        }
    }
}
