/*
 * Serves the remote view of a stateless session bean for site operations, with each public method
 * wrapping one call on a bean instance in the container's invocation protocol. Every method
 * follows the same path. It builds an EJBContextHandler from its static MethodDescriptor and its
 * arguments, calls __WL_preInvoke to get an InvocationWrapper, then calls the bean in a loop while
 * __WL_postInvokeTxRetry asks for another attempt, and finally passes the outcome to
 * __WL_postInvokeCleanup. Around each bean call it pushes the bean onto AllowedMethodsHelper, sets
 * the bean's method state to 128 and sets the context's business interface to bIClass, undoing all
 * three in a finally block. Failures are captured rather than thrown, and whatever cleanup throws
 * is rethrown as a declared checked exception or wrapped in java.rmi.UnexpectedException.
 */
package com.garderen.as.server.logic.site;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.ejb.ISiteOpsRemote;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.Site;
import com.garderen.cms.client.common.ObjectId;
import java.rmi.RemoteException;

import weblogic.ejb.container.interfaces.WLSessionEJBContext;
import weblogic.ejb.container.internal.AllowedMethodsHelper;
import weblogic.ejb.container.internal.EJBContextHandler;
import weblogic.ejb.container.internal.InvocationWrapper;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.ejb.container.internal.StatelessRemoteObject;
import weblogic.ejb.spi.BusinessObject;
import weblogic.utils.PlatformConstants;
import weblogic.utils.StackTraceUtils;

/**
 *  Remote Impl for the WebLogic EJB Container
 */
@SuppressWarnings("unchecked")
public final class SiteOps_jmc04e_ISiteOpsRemoteImpl
        extends StatelessRemoteObject
            implements SiteOps_jmc04e_ISiteOpsRemoteIntf, PlatformConstants, BusinessObject
{
    /**
     * Set on the bean's session context during each call and cleared to null afterwards; every
     * method shares it because all of them serve the same ISiteOpsRemote interface.
     */
    private final static Class bIClass = ISiteOpsRemote.class;

    /**
     * Static, public and never assigned in this class, so it must be set from outside before
     * findByContentManagementIds runs; the same descriptor is passed both to the context handler
     * and to __WL_preInvoke.
     */
    public static MethodDescriptor md_eo_findByContentManagementIds_Acom_vignette_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters;
    
    public IPagingList findByContentManagementIds(ManagedObjectVCMRef[] managedObjectVCMRefs,
        RequestParameters requestParameters)
        throws ApplicationException, ValidationException, RemoteException {

          // Holds the failure from the bean call or from the retry check, and stays null on a
          // clean run; it is handed to both __WL_postInvokeTxRetry and __WL_postInvokeCleanup.
          Throwable eoThrowable = null;
        SiteOps_jmc04e_Intf eoBeanSessionView = null;
        EJBContextHandler eoEjbContextHandler = null;
        IPagingList eoMethodReturn = null;

        // Starts true so the body runs at least once; only the answer from __WL_postInvokeTxRetry,
        // or a throw from it, ends the loop.
        boolean eoRetry = true;

        // The handler carries the descriptor and the raw arguments as an Object array, in the bean
        // method's parameter order.
        eoEjbContextHandler = new EJBContextHandler(
                md_eo_findByContentManagementIds_Acom_vignette_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters, new Object[] { managedObjectVCMRefs,requestParameters });
        // Called once, before the loop, so every retry reuses this same wrapper instead of
        // starting a new invocation.
        InvocationWrapper eoIw = super.__WL_preInvoke(
                SiteOps_jmc04e_ISiteOpsRemoteImpl.md_eo_findByContentManagementIds_Acom_vignette_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters, eoEjbContextHandler);

        while (eoRetry == true)
        {
            // The bean is fetched from the wrapper on each pass rather than once before the loop,
            // so each attempt uses whatever instance the wrapper holds at that moment.
            eoBeanSessionView = (SiteOps_jmc04e_Intf) eoIw.getBean();
            
            // Saved so the finally block can put it back: a bean entering at state 4 runs the call
            // at 128 and leaves at 4 again, even if the call throws.
            int eoMethodState = eoBeanSessionView.__WL_getMethodState();
            WLSessionEJBContext tmpSessionCtx = null;
            try {
                // Pushed first and popped last in finally, so the helper's stack stays balanced
                // across attempts, whether they succeed or fail.
                AllowedMethodsHelper.pushBean(eoBeanSessionView);
                eoBeanSessionView.__WL_setMethodState(128);
                // Assigned only after the push and the state change have succeeded; if an earlier
                // step throws, it stays null and the finally block skips the reset.
                tmpSessionCtx = (WLSessionEJBContext) eoBeanSessionView.__WL_getEJBContext();
                tmpSessionCtx.setBusinessInterfaceClass(bIClass);
                eoMethodReturn = eoBeanSessionView.findByContentManagementIds(managedObjectVCMRefs,requestParameters);
            } catch (Throwable eoTh) {
                // Catching Throwable, errors included, keeps the failure inside this method, so
                // the retry check and cleanup still run and decide what the caller sees.
                eoThrowable = eoTh;
            } finally {
                // The null check covers a failure before the context was fetched; resetting to
                // null stops the interface class from lingering on the context after the call.
                if (tmpSessionCtx != null) {
                tmpSessionCtx.setBusinessInterfaceClass(null);
                }
                // Restored before the bean is popped, which is the reverse of the order used on
                // entry.
                eoBeanSessionView.__WL_setMethodState(eoMethodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                
                // A true result runs the bean call again with the same arguments; false ends the
                // loop with eoThrowable as it stands.
                eoRetry = super.__WL_postInvokeTxRetry(eoIw, eoThrowable);
            } catch (Throwable eoTh) {
                // A failure in the retry check itself replaces the bean's exception and stops
                // retrying, so cleanup receives the retry failure instead.
                eoThrowable = eoTh;
                eoRetry = false;
            }
        }

        try {
            // Cleanup sees the final throwable, or null after a clean call; the result is returned
            // only if cleanup completes without throwing.
            super.__WL_postInvokeCleanup(eoIw, eoThrowable);
            return eoMethodReturn;
        } catch (Exception eoTh) {
                // Each declared checked exception is rethrown as its own type, tested in
                // throws-clause order; anything else, including unchecked exceptions, falls
                // through to the wrapper below.
                if (eoTh instanceof RemoteException) {
                    throw (RemoteException) eoTh;
                }
                if (eoTh instanceof com.garderen.as.client.exception.ApplicationException) {
                    throw (com.garderen.as.client.exception.ApplicationException) eoTh;
                }
                if (eoTh instanceof com.garderen.as.client.exception.ValidationException) {
                    throw (com.garderen.as.client.exception.ValidationException) eoTh;
                }
                // The message names the business method and embeds the full stack trace as text,
                // while the original stays attached as the cause.
                throw new java.rmi.UnexpectedException(
                        "Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.findByContentManagementIds():"
                                + EOL + StackTraceUtils.throwable2StackTrace(eoTh), eoTh);
                        }
        }
    /**
     * Read by both the context handler and __WL_preInvoke for findAllBusinessObjects, so the two
     * always describe the same method.
     */
    public static MethodDescriptor md_eo_findAllBusinessObjects_com_garderen_as_client_common_ref_SiteRefb;

    public ManagedObjectVCMRef[] findAllBusinessObjects(SiteRef siteRef, boolean b)
        throws ApplicationException, ValidationException, RemoteException {

          Throwable eoThrowable = null;
        SiteOps_jmc04e_Intf eoBeanSessionView = null;
        EJBContextHandler eoEjbContextHandler = null;
        ManagedObjectVCMRef[] eoMethodReturn = null;

        boolean eoRetry = true;

        // The primitive flag is boxed into a Boolean because the argument array holds objects; the
        // bean itself still receives the primitive b.
        eoEjbContextHandler = new EJBContextHandler(
                md_eo_findAllBusinessObjects_com_garderen_as_client_common_ref_SiteRefb, new Object[] { siteRef,new Boolean(b) });
        InvocationWrapper eoIw = super.__WL_preInvoke(
                SiteOps_jmc04e_ISiteOpsRemoteImpl.md_eo_findAllBusinessObjects_com_garderen_as_client_common_ref_SiteRefb, eoEjbContextHandler);

        while (eoRetry == true)
        {
            eoBeanSessionView = (SiteOps_jmc04e_Intf) eoIw.getBean();
            
            int eoMethodState = eoBeanSessionView.__WL_getMethodState();
            WLSessionEJBContext tmpSessionCtx = null;
            try {
                AllowedMethodsHelper.pushBean(eoBeanSessionView);
                eoBeanSessionView.__WL_setMethodState(128);
                tmpSessionCtx = (WLSessionEJBContext) eoBeanSessionView.__WL_getEJBContext();
                tmpSessionCtx.setBusinessInterfaceClass(bIClass);
                // The same argument values are used on every attempt, since nothing in the loop
                // changes siteRef or b between retries.
                eoMethodReturn = eoBeanSessionView.findAllBusinessObjects(siteRef,b);
            } catch (Throwable eoTh) {
                eoThrowable = eoTh;
            } finally {
                if (tmpSessionCtx != null) {
                tmpSessionCtx.setBusinessInterfaceClass(null);
                }
                eoBeanSessionView.__WL_setMethodState(eoMethodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                
                eoRetry = super.__WL_postInvokeTxRetry(eoIw, eoThrowable);
            } catch (Throwable eoTh) {
                eoThrowable = eoTh;
                eoRetry = false;
            }
        }
        
        // Like findByContentManagementIds, this returns the array when cleanup completes and
        // otherwise maps the exception to a declared type.
        try {
            super.__WL_postInvokeCleanup(eoIw, eoThrowable);
            return eoMethodReturn;
        } catch (Exception eoTh) {
                if (eoTh instanceof RemoteException) {
                    throw (RemoteException) eoTh;
                }
                if (eoTh instanceof com.garderen.as.client.exception.ApplicationException) {
                    throw (com.garderen.as.client.exception.ApplicationException) eoTh;
                }
                if (eoTh instanceof com.garderen.as.client.exception.ValidationException) {
                    throw (com.garderen.as.client.exception.ValidationException) eoTh;
                }
                throw new java.rmi.UnexpectedException(
                        "Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.findAllBusinessObjects():"
                                + EOL + StackTraceUtils.throwable2StackTrace(eoTh), eoTh);
                    }
        }
    /**
     * Descriptor for cancelJobs, the one method here that takes and returns ObjectId arrays.
     */
    public static MethodDescriptor md_eo_cancelJobs_com_garderen_as_client_common_ref_SiteRefAcom_vignette_cms_client_common_ObjectId;

    public ObjectId[] cancelJobs(SiteRef siteRef, ObjectId[] objectIds)
        throws ApplicationException, ValidationException, RemoteException {

          Throwable eoThrowable = null;
        SiteOps_jmc04e_Intf eoBeanSessionView = null;
        EJBContextHandler eoEjbContextHandler = null;
        // Holds the array from the last attempt that returned normally, or null if none did.
        ObjectId[] eoMethodReturn = null;

        boolean eoRetry = true;

        // Both arrays go into the handler as single elements of the argument array, not spread
        // out, matching the two parameters.
        eoEjbContextHandler = new EJBContextHandler(
                md_eo_cancelJobs_com_garderen_as_client_common_ref_SiteRefAcom_vignette_cms_client_common_ObjectId, new Object[] { siteRef,objectIds });
        InvocationWrapper eoIw = super.__WL_preInvoke(
                SiteOps_jmc04e_ISiteOpsRemoteImpl.md_eo_cancelJobs_com_garderen_as_client_common_ref_SiteRefAcom_vignette_cms_client_common_ObjectId, eoEjbContextHandler);

        while (eoRetry == true)
        {
            eoBeanSessionView = (SiteOps_jmc04e_Intf) eoIw.getBean();
            
            int eoMethodState = eoBeanSessionView.__WL_getMethodState();
            WLSessionEJBContext tmpSessionCtx  = null;
            try {
                AllowedMethodsHelper.pushBean(eoBeanSessionView);
                eoBeanSessionView.__WL_setMethodState(128);
                tmpSessionCtx = (WLSessionEJBContext) eoBeanSessionView.__WL_getEJBContext();
                tmpSessionCtx.setBusinessInterfaceClass(bIClass);
                // This method passes the objectIds array to the bean unchanged, and the array the
                // bean returns is what the caller receives.
                eoMethodReturn = eoBeanSessionView.cancelJobs(siteRef,objectIds);
            } catch (Throwable eoTh) {
                eoThrowable = eoTh;
            } finally {
                if (tmpSessionCtx != null) {
                    tmpSessionCtx.setBusinessInterfaceClass(null);
                }
                eoBeanSessionView.__WL_setMethodState(eoMethodState); 
                AllowedMethodsHelper.popBean();
            }
            try {
               
                eoRetry = super.__WL_postInvokeTxRetry(eoIw, eoThrowable);
            } catch (Throwable eoTh) {
                eoThrowable = eoTh;
                eoRetry = false;
            }
        }
        
        try {
            super.__WL_postInvokeCleanup(eoIw, eoThrowable);
            return eoMethodReturn;
        } catch (Exception eoTh) {
                if (eoTh instanceof RemoteException) {
                    throw (RemoteException) eoTh;
                }
                if (eoTh instanceof com.garderen.as.client.exception.ApplicationException) {
                    throw (com.garderen.as.client.exception.ApplicationException) eoTh;
                }
                if (eoTh instanceof com.garderen.as.client.exception.ValidationException) {
                    throw (com.garderen.as.client.exception.ValidationException) eoTh;
                }
                throw new java.rmi.UnexpectedException(
                        "Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.cancelJobs():"
                                + EOL + StackTraceUtils.throwable2StackTrace(eoTh), eoTh);
                    }
        }
    /**
     * Descriptor for findAllReferences; its arguments have the same shape as
     * findAllBusinessObjects, but a separate descriptor identifies this call as its own method.
     */
    public static MethodDescriptor md_eo_findAllReferences_com_garderen_as_client_common_ref_SiteRefb;

    public ManagedObjectVCMRef[] findAllReferences(SiteRef siteRef, boolean b)
        throws ApplicationException, ValidationException, RemoteException {

          Throwable eoThrowable = null;
        SiteOps_jmc04e_Intf eoBeanSessionView = null;
        EJBContextHandler eoEjbContextHandler = null;
        ManagedObjectVCMRef[] eoMethodReturn = null;

        boolean eoRetry = true;

        eoEjbContextHandler = new EJBContextHandler(
                md_eo_findAllReferences_com_garderen_as_client_common_ref_SiteRefb, new Object[] { siteRef,new Boolean(b) });
        InvocationWrapper eoIw = super.__WL_preInvoke(
                SiteOps_jmc04e_ISiteOpsRemoteImpl.md_eo_findAllReferences_com_garderen_as_client_common_ref_SiteRefb, eoEjbContextHandler);

        while (eoRetry == true)
        {
            eoBeanSessionView = (SiteOps_jmc04e_Intf) eoIw.getBean();
            
            int eoMethodState = eoBeanSessionView.__WL_getMethodState();
            WLSessionEJBContext tmpSessionCtx = null;
            try {
                AllowedMethodsHelper.pushBean(eoBeanSessionView);
                eoBeanSessionView.__WL_setMethodState(128);
                tmpSessionCtx = (WLSessionEJBContext) eoBeanSessionView.__WL_getEJBContext();
                tmpSessionCtx.setBusinessInterfaceClass(bIClass);
                // Only this bean call differs from findAllBusinessObjects; the push, state and
                // context steps around it are identical.
                eoMethodReturn = eoBeanSessionView.findAllReferences(siteRef,b);
            } catch (Throwable eoTh) {
                eoThrowable = eoTh;
            } finally {
                if (tmpSessionCtx != null) {
                tmpSessionCtx.setBusinessInterfaceClass(null);
                }
                eoBeanSessionView.__WL_setMethodState(eoMethodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                
                eoRetry = super.__WL_postInvokeTxRetry(eoIw, eoThrowable);
            } catch (Throwable eoTh) {
                eoThrowable = eoTh;
                eoRetry = false;
            }
        }
        
        try {
            super.__WL_postInvokeCleanup(eoIw, eoThrowable);
            return eoMethodReturn;
        } catch (Exception eoTh) {
                if (eoTh instanceof RemoteException) {
                    throw (RemoteException) eoTh;
                }
                if (eoTh instanceof com.garderen.as.client.exception.ApplicationException) {
                    throw (com.garderen.as.client.exception.ApplicationException) eoTh;
                }
                if (eoTh instanceof com.garderen.as.client.exception.ValidationException) {
                    throw (com.garderen.as.client.exception.ValidationException) eoTh;
                }
                throw new java.rmi.UnexpectedException(
                        "Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.findAllReferences():"
                                + EOL + StackTraceUtils.throwable2StackTrace(eoTh), eoTh);
                     }
        }
    /**
     * Descriptor for the only method here that takes no arguments.
     */
    public static MethodDescriptor md_eo_getUnapprovedContentPolicy;
    
    public String getUnapprovedContentPolicy()
        throws ApplicationException, RemoteException {

          Throwable eoThrowable = null;
        SiteOps_jmc04e_Intf eoBeanSessionView = null;
        EJBContextHandler eoEjbContextHandler = null;
        String eoMethodReturn = null;

        boolean eoRetry = true;

        // An empty array, not null, stands for the absence of arguments.
        eoEjbContextHandler = new EJBContextHandler(
                md_eo_getUnapprovedContentPolicy, new Object[] {  });
        InvocationWrapper eoIw = super.__WL_preInvoke(
                SiteOps_jmc04e_ISiteOpsRemoteImpl.md_eo_getUnapprovedContentPolicy, eoEjbContextHandler);

        while (eoRetry == true)
        {
            eoBeanSessionView = (SiteOps_jmc04e_Intf) eoIw.getBean();
            
            int eoMethodState = eoBeanSessionView.__WL_getMethodState();
            WLSessionEJBContext tmpSessionCtx = null;
            try {
                AllowedMethodsHelper.pushBean(eoBeanSessionView);
                eoBeanSessionView.__WL_setMethodState(128);
                tmpSessionCtx = (WLSessionEJBContext) eoBeanSessionView.__WL_getEJBContext();
                tmpSessionCtx.setBusinessInterfaceClass(bIClass);
                // The String comes straight from the bean; this layer performs no checks on it.
                eoMethodReturn = eoBeanSessionView.getUnapprovedContentPolicy();
            } catch (Throwable eoTh) {
                eoThrowable = eoTh;
            } finally {
                if (tmpSessionCtx != null) {
                tmpSessionCtx.setBusinessInterfaceClass(null);
                }
                eoBeanSessionView.__WL_setMethodState(eoMethodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                
                eoRetry = super.__WL_postInvokeTxRetry(eoIw, eoThrowable);
            } catch (Throwable eoTh) {
                eoThrowable = eoTh;
                eoRetry = false;
            }
        }
        
        try {
            super.__WL_postInvokeCleanup(eoIw, eoThrowable);
            return eoMethodReturn;
        } catch (Exception eoTh) {
                // Only RemoteException and ApplicationException are mapped, matching this method's
                // throws clause; a ValidationException from cleanup would be wrapped in
                // UnexpectedException like any other exception.
                if (eoTh instanceof RemoteException) {
                    throw (RemoteException) eoTh;
                }
                if (eoTh instanceof com.garderen.as.client.exception.ApplicationException) {
                    throw (com.garderen.as.client.exception.ApplicationException) eoTh;
                }
                throw new java.rmi.UnexpectedException(
                        "Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.getUnapprovedContentPolicy():"
                                + EOL + StackTraceUtils.throwable2StackTrace(eoTh), eoTh);
        }
    }
    
    /**
     * Descriptor for asManagedObjectVCMRef, the only method here whose throws clause includes
     * AuthorizationException.
     */
    public static MethodDescriptor md_eo_asManagedObjectVCMRef_com_garderen_as_client_common_ref_ManagedObjectRef;

    public ManagedObjectVCMRef asManagedObjectVCMRef(ManagedObjectRef managedObjectRef)
        throws ApplicationException, AuthorizationException, ValidationException, RemoteException {

        Throwable eoThrowable = null;
        SiteOps_jmc04e_Intf eoBeanSessionView = null;
        EJBContextHandler eoEjbContextHandler = null;
        ManagedObjectVCMRef eoMethodReturn = null;

        boolean eoRetry = true;

        // Here the descriptor is named without the class prefix; because it is a static field of
        // this class, it is the same field either way.
        eoEjbContextHandler = new EJBContextHandler(md_eo_asManagedObjectVCMRef_com_garderen_as_client_common_ref_ManagedObjectRef, new Object[] { managedObjectRef });
        InvocationWrapper eoIw = super.__WL_preInvoke(md_eo_asManagedObjectVCMRef_com_garderen_as_client_common_ref_ManagedObjectRef, eoEjbContextHandler);

        while (eoRetry == true) {
            eoBeanSessionView = (SiteOps_jmc04e_Intf)eoIw.getBean();

            int eoMethodState = eoBeanSessionView.__WL_getMethodState();
            WLSessionEJBContext tmpSessionCtx = null;
            try {
                AllowedMethodsHelper.pushBean(eoBeanSessionView);
                eoBeanSessionView.__WL_setMethodState(128);
                tmpSessionCtx = (WLSessionEJBContext)eoBeanSessionView.__WL_getEJBContext();
                tmpSessionCtx.setBusinessInterfaceClass(bIClass);
                // Converts one ManagedObjectRef per call, so a retry converts the same reference
                // again.
                eoMethodReturn = eoBeanSessionView.asManagedObjectVCMRef(managedObjectRef);
            } catch (Throwable eoTh) {
                eoThrowable = eoTh;
            } finally {
                if (tmpSessionCtx != null) {
                    tmpSessionCtx.setBusinessInterfaceClass(null);
                }
                eoBeanSessionView.__WL_setMethodState(eoMethodState);
                AllowedMethodsHelper.popBean();
            }
            try {

                eoRetry = super.__WL_postInvokeTxRetry(eoIw, eoThrowable);
            } catch (Throwable eoTh) {
                eoThrowable = eoTh;
                eoRetry = false;
            }
        }

        try {
            super.__WL_postInvokeCleanup(eoIw, eoThrowable);
            return eoMethodReturn;
        } catch (Exception eoTh) {
            if (eoTh instanceof RemoteException) {
                throw (RemoteException)eoTh;
            }
            if (eoTh instanceof com.garderen.as.client.exception.ApplicationException) {
                throw (com.garderen.as.client.exception.ApplicationException)eoTh;
            }
            // Gets its own branch so it keeps its type; because it comes after the
            // ApplicationException test, it is reached only when the exception is not also an
            // ApplicationException.
            if (eoTh instanceof com.garderen.as.client.exception.AuthorizationException) {
                throw (com.garderen.as.client.exception.AuthorizationException)eoTh;
            }
            if (eoTh instanceof com.garderen.as.client.exception.ValidationException) {
                throw (com.garderen.as.client.exception.ValidationException)eoTh;
            }
            throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.asManagedObjectVCMRef():" + EOL + StackTraceUtils.throwable2StackTrace(eoTh), eoTh);
        }
    }
    
    /**
     * Descriptor for launchJob, the one void method.
     */
    public static MethodDescriptor md_eo_launchJob_com_garderen_as_client_common_ref_SiteRefcom_vignette_cms_client_common_ObjectId;

    public void launchJob(SiteRef siteRef, ObjectId objectId)
        throws ApplicationException, ValidationException, RemoteException {

          Throwable eoThrowable = null;
        SiteOps_jmc04e_Intf eoBeanSessionView = null;
        // There is no result variable, because launchJob's outcome is only success or an
        // exception.
        EJBContextHandler eoEjbContextHandler = null;

          boolean eoRetry = true;

        eoEjbContextHandler = new EJBContextHandler(
                md_eo_launchJob_com_garderen_as_client_common_ref_SiteRefcom_vignette_cms_client_common_ObjectId, new Object[] { siteRef,objectId });
        InvocationWrapper eoIw = super.__WL_preInvoke(
                SiteOps_jmc04e_ISiteOpsRemoteImpl.md_eo_launchJob_com_garderen_as_client_common_ref_SiteRefcom_vignette_cms_client_common_ObjectId, eoEjbContextHandler);

          while (eoRetry == true)
        {
            eoBeanSessionView = (SiteOps_jmc04e_Intf) eoIw.getBean();
            
            int eoMethodState = eoBeanSessionView.__WL_getMethodState();
            WLSessionEJBContext tmpSessionCtx = null;
            try {
                AllowedMethodsHelper.pushBean(eoBeanSessionView);
                eoBeanSessionView.__WL_setMethodState(128);
                tmpSessionCtx = (WLSessionEJBContext) eoBeanSessionView.__WL_getEJBContext();
                tmpSessionCtx.setBusinessInterfaceClass(bIClass);
                // Called only for its effect; on a retry the launch is attempted again with the
                // same siteRef and objectId.
                eoBeanSessionView.launchJob(siteRef,objectId);
            } catch (Throwable eoTh) {
                eoThrowable = eoTh;
            } finally {
                if (tmpSessionCtx != null) {
                tmpSessionCtx.setBusinessInterfaceClass(null);
                }
                eoBeanSessionView.__WL_setMethodState(eoMethodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                
                eoRetry = super.__WL_postInvokeTxRetry(eoIw, eoThrowable);
            } catch (Throwable eoTh) {
                eoThrowable = eoTh;
                eoRetry = false;
            }
        }
        
        // With no return value, a clean cleanup simply lets the method end, and only the catch
        // block can change what the caller sees.
        try {
            super.__WL_postInvokeCleanup(eoIw, eoThrowable);
        } catch (Exception eoTh) {
                if (eoTh instanceof RemoteException) {
                    throw (RemoteException) eoTh;
                }
                if (eoTh instanceof com.garderen.as.client.exception.ApplicationException) {
                    throw (com.garderen.as.client.exception.ApplicationException) eoTh;
                }
                if (eoTh instanceof com.garderen.as.client.exception.ValidationException) {
                    throw (com.garderen.as.client.exception.ValidationException) eoTh;
                }
                throw new java.rmi.UnexpectedException(
                        "Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.launchJob():"
                                + EOL + StackTraceUtils.throwable2StackTrace(eoTh), eoTh);
                    }
        }

    /**
     * Descriptor for findById, which takes one SiteRef and returns a Site.
     */
    public static MethodDescriptor md_eo_findById_com_garderen_as_client_common_ref_SiteRef;

    public Site findById(SiteRef siteRef)
        throws ApplicationException, ValidationException, RemoteException {

          Throwable eoThrowable = null;
        SiteOps_jmc04e_Intf eoBeanSessionView = null;
        EJBContextHandler eoEjbContextHandler = null;
        // Holds the result in eoSite rather than eoMethodReturn, but plays the same role.
        Site eoSite = null;
    
          boolean eoRetry = true;

        eoEjbContextHandler = new EJBContextHandler(
                md_eo_findById_com_garderen_as_client_common_ref_SiteRef, new Object[] { siteRef });
        InvocationWrapper eoIw = super.__WL_preInvoke(
                SiteOps_jmc04e_ISiteOpsRemoteImpl.md_eo_findById_com_garderen_as_client_common_ref_SiteRef, eoEjbContextHandler);

          while (eoRetry == true)
        {
            eoBeanSessionView = (SiteOps_jmc04e_Intf) eoIw.getBean();
            
            int eoMethodState = eoBeanSessionView.__WL_getMethodState();
            WLSessionEJBContext tmpSessionCtx = null;
            try {
                AllowedMethodsHelper.pushBean(eoBeanSessionView);
                eoBeanSessionView.__WL_setMethodState(128);
                tmpSessionCtx = (WLSessionEJBContext) eoBeanSessionView.__WL_getEJBContext();
                tmpSessionCtx.setBusinessInterfaceClass(bIClass);
                // The Site returned by the latest normal attempt is what the method hands back
                // after a clean cleanup.
                eoSite = eoBeanSessionView.findById(siteRef);
            } catch (Throwable eoTh) {
                eoThrowable = eoTh;
            } finally {
                if (tmpSessionCtx != null) {
                tmpSessionCtx.setBusinessInterfaceClass(null);
                }
                eoBeanSessionView.__WL_setMethodState(eoMethodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                
                eoRetry = super.__WL_postInvokeTxRetry(eoIw, eoThrowable);
            } catch (Throwable eoTh) {
                eoThrowable = eoTh;
                eoRetry = false;
            }
        }
        
        try {
            super.__WL_postInvokeCleanup(eoIw, eoThrowable);
            return eoSite;
        } catch (Exception eoTh) {
                // AuthorizationException is not mapped here because findById does not declare it;
                // unless it is a subtype of a declared exception, it ends up wrapped in
                // UnexpectedException.
                if (eoTh instanceof RemoteException) {
                    throw (RemoteException) eoTh;
                }
                if (eoTh instanceof com.garderen.as.client.exception.ApplicationException) {
                    throw (com.garderen.as.client.exception.ApplicationException) eoTh;
                }
                if (eoTh instanceof com.garderen.as.client.exception.ValidationException) {
                    throw (com.garderen.as.client.exception.ValidationException) eoTh;
                }
                throw new java.rmi.UnexpectedException(
                        "Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.findById():"
                                + EOL + StackTraceUtils.throwable2StackTrace(eoTh), eoTh);
        }
    }

}
