/*
 * Exposes seven remote operations by forwarding each one to the same-named method of the bean
 * behind ChannelOps_tvqp5s_Intf, wrapped in the WebLogic stateless-session call sequence. Every
 * method follows one path: __WL_preInvoke builds an InvocationWrapper from that method's static
 * descriptor and its arguments. A loop then fetches the bean from the wrapper, sets its method
 * state to 128, calls it and restores the state, and __WL_postInvokeTxRetry decides whether to run
 * the bean again. __WL_postInvokeCleanup ends the call, and any Exception it throws is rethrown if
 * the method declares it or is wrapped in UnexpectedException if not. The static descriptors and
 * bIClass are the state shared between calls.
 */
package com.garderen.as.server.logic.channel;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.ejb.IChannelOpsRemote;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;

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
 * Arguments go to the bean unchanged, and a result is returned only when __WL_postInvokeCleanup
 * returns normally. A Throwable from the bean is never thrown straight to the caller; it is handed
 * to the container through ___t.
 */
public final class ChannelOps_tvqp5s_IChannelOpsRemoteImpl extends StatelessRemoteObject implements ChannelOps_tvqp5s_IChannelOpsRemoteIntf, PlatformConstants, BusinessObject {   
    /**
     * Put on the bean's context only for the span of one bean call and cleared to null in the
     * finally block, so it is not left set once the call is over.
     */
    private static final Class bIClass = IChannelOpsRemote.class;
    /**
     * The descriptor fields are read on each call and passed both to __WL_preInvoke and to the
     * EJBContextHandler. Nothing in this class assigns them, so their values come from outside it.
     */
    public static MethodDescriptor md_eo_addContentAssociations_com_garderen_as_client_common_ref_ChannelRefAcom_vignette_as_client_common_ref_ManagedObjectVCMRef;
    public static MethodDescriptor md_eo_findBySiteRef_com_garderen_as_client_common_ref_SiteRefcom_vignette_as_client_common_RequestParameters;
    public static MethodDescriptor md_eo_getReferringManagedObjects_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
    public static MethodDescriptor md_eo_isReferenced_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
    public static MethodDescriptor md_eo_findManagedObjectsByQuery_com_garderen_as_client_common_ref_ObjectTypeRefSSAO;
    public static MethodDescriptor md_eo_getContentInstances_com_garderen_as_client_common_ref_ChannelRefcom_vignette_as_client_common_RequestParameters;
    public static MethodDescriptor md_eo_findByContentManagementId_com_garderen_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters;

    public void addContentAssociations(ChannelRef param0, ManagedObjectVCMRef[] param1) throws ApplicationException, AuthorizationException, ValidationException, RemoteException {
        Throwable ___t = null;
        Object ___retVal = null;
        ChannelOps_tvqp5s_Intf __ejb = null;
        int ___oldState = 0;
        WLSessionEJBContext __wl_ctx = null;
        MethodDescriptor md = md_eo_addContentAssociations_com_garderen_as_client_common_ref_ChannelRefAcom_vignette_as_client_common_ref_ManagedObjectVCMRef;
        // __WL_preInvoke receives the descriptor and an EJBContextHandler that holds the arguments
        // in call order, here {param0, param1}. Every later container call in this method uses the
        // InvocationWrapper it returns.
        InvocationWrapper ___currentWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md_eo_addContentAssociations_com_garderen_as_client_common_ref_ChannelRefAcom_vignette_as_client_common_ref_ManagedObjectVCMRef, new Object[]{param0, param1}));
        boolean ___retry = true;
        // Invoke the bean, repeating while the container asks for a transaction retry.
        while (___retry) {
            // The bean is fetched from the wrapper on every pass, so a retried call uses whatever
            // instance the wrapper returns at that point.
            __ejb = (ChannelOps_tvqp5s_Intf)(___currentWrapper.getBean());
            // The current method state is saved so the finally block can put it back after the
            // state is set to 128 for the call.
            ___oldState = __ejb.__WL_getMethodState();
            // Reset on each pass so the finally block only clears a context obtained in this pass.
            // If the cast or __WL_getEJBContext fails, it stays null and the clear is skipped.
            __wl_ctx = null;
            try {
                // Pushed inside the try so that popBean in the finally block matches it on every
                // pass, whether or not the bean call throws.
                AllowedMethodsHelper.pushBean(__ejb);
                __ejb.__WL_setMethodState(128);
                __wl_ctx = (WLSessionEJBContext)__ejb.__WL_getEJBContext();
                // The business interface class is visible on the context only while the bean
                // method runs.
                __wl_ctx.setBusinessInterfaceClass(bIClass);
                __ejb.addContentAssociations(param0,param1);
            } catch (Throwable e) {
                // Any Throwable from the bean, errors included, is kept rather than thrown. The
                // state restore and the container's retry and cleanup steps therefore still run,
                // and the container decides what the caller sees.
                ___t = e;
            } finally {
                if (__wl_ctx != null) {__wl_ctx.setBusinessInterfaceClass(null);}
                // Cleared here so that if __WL_postInvokeTxRetry throws, the loop ends with that
                // Throwable in ___t instead of running again.
                ___retry = false;
                __ejb.__WL_setMethodState(___oldState);
                AllowedMethodsHelper.popBean();
            }
            try {
                // A true result reruns the whole pass with the same wrapper and arguments. ___t is
                // what the container judges, and it is null when every pass so far returned
                // normally.
                ___retry = super.__WL_postInvokeTxRetry(___currentWrapper,___t);
            } catch (Throwable e) {
                // A failure in the retry check replaces the bean's Throwable, so cleanup sees the
                // later one.
                ___t = e;
            }
        }
        try {
            // Cleanup runs once, after the last pass, with the final ___t. An exception from it is
            // the only way a failure reaches the caller.
            super.__WL_postInvokeCleanup(___currentWrapper,___t);
        } catch (Exception ex) {                
            // The checks run RemoteException first and then follow the order of the throws clause.
            // Any match is rethrown unchanged.
            if (ex instanceof RemoteException) { 
                throw (RemoteException)ex; 
            }
            if (ex instanceof ApplicationException) { 
                throw (ApplicationException)ex; 
            }
            if (ex instanceof AuthorizationException) { 
                throw (AuthorizationException)ex; 
            }
            if (ex instanceof ValidationException) { 
                throw (ValidationException)ex; 
            }
            // Anything else becomes UnexpectedException, a RemoteException subtype. Its message
            // names the logic method, adds the platform line separator and the full stack trace
            // text of ex, and it keeps ex as the cause.
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.addContentAssociations():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(ex),ex);
        }
    }

    /**
     * Same sequence as addContentAssociations, but the bean's IPagingList is kept in ___retVal and
     * returned after cleanup; it stays null if no pass returned normally.
     */
    public IPagingList findBySiteRef(SiteRef param0, RequestParameters param1) throws ApplicationException, ValidationException, RemoteException {
        Throwable ___t = null;
        IPagingList ___retVal = null;
        ChannelOps_tvqp5s_Intf __ejb = null;
        int ___oldState = 0;
        WLSessionEJBContext __wl_ctx = null;
        MethodDescriptor md = md_eo_findBySiteRef_com_garderen_as_client_common_ref_SiteRefcom_vignette_as_client_common_RequestParameters;
        InvocationWrapper ___currentWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md_eo_findBySiteRef_com_garderen_as_client_common_ref_SiteRefcom_vignette_as_client_common_RequestParameters, new Object[]{param0, param1}));
        boolean ___retry = true;
        // Invoke the bean, repeating while the container asks for a transaction retry.
        while (___retry) {
            __ejb = (ChannelOps_tvqp5s_Intf)(___currentWrapper.getBean());
            ___oldState = __ejb.__WL_getMethodState();
            __wl_ctx = null;
            try {
                AllowedMethodsHelper.pushBean(__ejb);
                __ejb.__WL_setMethodState(128);
                __wl_ctx = (WLSessionEJBContext)__ejb.__WL_getEJBContext();
                __wl_ctx.setBusinessInterfaceClass(bIClass);
                // Assigned only when the bean returns, so a pass that throws leaves any earlier
                // value in place.
                ___retVal = __ejb.findBySiteRef(param0,param1);
            } catch (Throwable e) {
                ___t = e;
            } finally {
                if (__wl_ctx != null) {__wl_ctx.setBusinessInterfaceClass(null);}
                ___retry = false;
                __ejb.__WL_setMethodState(___oldState);
                AllowedMethodsHelper.popBean();
            }
            try {
                ___retry = super.__WL_postInvokeTxRetry(___currentWrapper,___t);
            } catch (Throwable e) {
                ___t = e;
            }
        }
        try {
            super.__WL_postInvokeCleanup(___currentWrapper,___t);
        } catch (Exception ex) {                
            if (ex instanceof RemoteException) { 
                throw (RemoteException)ex; 
            }
            if (ex instanceof ApplicationException) { 
                throw (ApplicationException)ex; 
            }
            // There is no AuthorizationException branch because this method does not declare it.
            // An exception that is not an instance of the three checked types falls through to the
            // wrapping below.
            if (ex instanceof ValidationException) { 
                throw (ValidationException)ex; 
            }
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.findBySiteRef():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(ex),ex);
        }
        // Reached only when cleanup did not throw. The value comes from the last pass whose bean
        // call returned normally, or is null.
        return ___retVal;
    }

    /**
     * Returns the array reference the bean produced; this method adds no copy or check of its own.
     */
    public ManagedObjectVCMRef[] getReferringManagedObjects(ManagedObjectVCMRef param0) throws ApplicationException, AuthorizationException, ValidationException, RemoteException {
        Throwable ___t = null;
        ManagedObjectVCMRef[] ___retVal = null;
        ChannelOps_tvqp5s_Intf __ejb = null;
        int ___oldState = 0;
        WLSessionEJBContext __wl_ctx = null;
        MethodDescriptor md = md_eo_getReferringManagedObjects_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
        // The EJBContextHandler here wraps a one-element array that holds only param0.
        InvocationWrapper ___currentWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md_eo_getReferringManagedObjects_com_garderen_as_client_common_ref_ManagedObjectVCMRef, new Object[]{param0}));
        boolean ___retry = true;
        // Invoke the bean, repeating while the container asks for a transaction retry.
        while (___retry) {
            __ejb = (ChannelOps_tvqp5s_Intf)(___currentWrapper.getBean());
            ___oldState = __ejb.__WL_getMethodState();
            __wl_ctx = null;
            try {
                AllowedMethodsHelper.pushBean(__ejb);
                __ejb.__WL_setMethodState(128);
                __wl_ctx = (WLSessionEJBContext)__ejb.__WL_getEJBContext();
                __wl_ctx.setBusinessInterfaceClass(bIClass);
                ___retVal = __ejb.getReferringManagedObjects(param0);
            } catch (Throwable e) {
                ___t = e;
            } finally {
                if (__wl_ctx != null) {__wl_ctx.setBusinessInterfaceClass(null);}
                ___retry = false;
                // Restored even when getReferringManagedObjects throws, so the bean never keeps
                // state 128 after the pass.
                __ejb.__WL_setMethodState(___oldState);
                AllowedMethodsHelper.popBean();
            }
            try {
                ___retry = super.__WL_postInvokeTxRetry(___currentWrapper,___t);
            } catch (Throwable e) {
                ___t = e;
            }
        }
        try {
            super.__WL_postInvokeCleanup(___currentWrapper,___t);
        } catch (Exception ex) {                
            if (ex instanceof RemoteException) { 
                throw (RemoteException)ex; 
            }
            if (ex instanceof ApplicationException) { 
                throw (ApplicationException)ex; 
            }
            if (ex instanceof AuthorizationException) { 
                throw (AuthorizationException)ex; 
            }
            if (ex instanceof ValidationException) { 
                throw (ValidationException)ex; 
            }
            // The message names getReferringManagedObjects, so a wrapped failure shows which logic
            // method was running.
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.getReferringManagedObjects():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(ex),ex);
        }
        return ___retVal;
    }

    public boolean isReferenced(ManagedObjectVCMRef param0) throws ApplicationException, AuthorizationException, ValidationException, RemoteException {
        Throwable ___t = null;
        // Starts as false, so if the bean threw and cleanup still returns normally, the method
        // answers false.
        boolean ___retVal = false;
        ChannelOps_tvqp5s_Intf __ejb = null;
        int ___oldState = 0;
        WLSessionEJBContext __wl_ctx = null;
        MethodDescriptor md = md_eo_isReferenced_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
        InvocationWrapper ___currentWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md_eo_isReferenced_com_garderen_as_client_common_ref_ManagedObjectVCMRef, new Object[]{param0}));
        boolean ___retry = true;
        // Invoke the bean, repeating while the container asks for a transaction retry.
        while (___retry) {
            __ejb = (ChannelOps_tvqp5s_Intf)(___currentWrapper.getBean());
            ___oldState = __ejb.__WL_getMethodState();
            __wl_ctx = null;
            try {
                AllowedMethodsHelper.pushBean(__ejb);
                __ejb.__WL_setMethodState(128);
                __wl_ctx = (WLSessionEJBContext)__ejb.__WL_getEJBContext();
                __wl_ctx.setBusinessInterfaceClass(bIClass);
                // The primitive result is stored only when the bean returns. A throw leaves
                // ___retVal as an earlier pass set it, or as its initial false.
                ___retVal = __ejb.isReferenced(param0);
            } catch (Throwable e) {
                ___t = e;
            } finally {
                if (__wl_ctx != null) {__wl_ctx.setBusinessInterfaceClass(null);}
                ___retry = false;
                __ejb.__WL_setMethodState(___oldState);
                AllowedMethodsHelper.popBean();
            }
            try {
                ___retry = super.__WL_postInvokeTxRetry(___currentWrapper,___t);
            } catch (Throwable e) {
                ___t = e;
            }
        }
        try {
            super.__WL_postInvokeCleanup(___currentWrapper,___t);
        } catch (Exception ex) {                
            if (ex instanceof RemoteException) { 
                throw (RemoteException)ex; 
            }
            if (ex instanceof ApplicationException) { 
                throw (ApplicationException)ex; 
            }
            if (ex instanceof AuthorizationException) { 
                throw (AuthorizationException)ex; 
            }
            if (ex instanceof ValidationException) { 
                throw (ValidationException)ex; 
            }
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.isReferenced():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(ex),ex);
        }
        return ___retVal;
    }

    /**
     * Passes the type reference, both strings and the Object array to the bean as one argument
     * list. The throws clause lists only ApplicationException and RemoteException.
     */
    public IPagingList findManagedObjectsByQuery(ObjectTypeRef param0, String param1, String param2, Object[] param3) throws ApplicationException, RemoteException {
        Throwable ___t = null;
        IPagingList ___retVal = null;
        ChannelOps_tvqp5s_Intf __ejb = null;
        int ___oldState = 0;
        WLSessionEJBContext __wl_ctx = null;
        MethodDescriptor md = md_eo_findManagedObjectsByQuery_com_garderen_as_client_common_ref_ObjectTypeRefSSAO;
        // The arguments reach the context handler in declared order: {param0, param1, param2,
        // param3}.
        InvocationWrapper ___currentWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md_eo_findManagedObjectsByQuery_com_garderen_as_client_common_ref_ObjectTypeRefSSAO, new Object[]{param0, param1, param2, param3}));
        boolean ___retry = true;
        // Invoke the bean, repeating while the container asks for a transaction retry.
        while (___retry) {
            __ejb = (ChannelOps_tvqp5s_Intf)(___currentWrapper.getBean());
            ___oldState = __ejb.__WL_getMethodState();
            __wl_ctx = null;
            try {
                AllowedMethodsHelper.pushBean(__ejb);
                __ejb.__WL_setMethodState(128);
                __wl_ctx = (WLSessionEJBContext)__ejb.__WL_getEJBContext();
                __wl_ctx.setBusinessInterfaceClass(bIClass);
                ___retVal = __ejb.findManagedObjectsByQuery(param0,param1,param2,param3);
            } catch (Throwable e) {
                ___t = e;
            } finally {
                if (__wl_ctx != null) {__wl_ctx.setBusinessInterfaceClass(null);}
                ___retry = false;
                __ejb.__WL_setMethodState(___oldState);
                AllowedMethodsHelper.popBean();
            }
            try {
                ___retry = super.__WL_postInvokeTxRetry(___currentWrapper,___t);
            } catch (Throwable e) {
                ___t = e;
            }
        }
        try {
            super.__WL_postInvokeCleanup(___currentWrapper,___t);
        } catch (Exception ex) {                
            if (ex instanceof RemoteException) { 
                throw (RemoteException)ex; 
            }
            if (ex instanceof ApplicationException) { 
                throw (ApplicationException)ex; 
            }
            // With only two declared checked types, any cleanup exception that is neither a
            // RemoteException nor an ApplicationException is wrapped here.
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.findManagedObjectsByQuery():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(ex),ex);
        }
        return ___retVal;
    }

    /**
     * Same sequence as findBySiteRef, but takes a ChannelRef where that method takes a SiteRef.
     */
    public IPagingList getContentInstances(ChannelRef param0, RequestParameters param1) throws ValidationException, ApplicationException, RemoteException {
        Throwable ___t = null;
        IPagingList ___retVal = null;
        ChannelOps_tvqp5s_Intf __ejb = null;
        int ___oldState = 0;
        WLSessionEJBContext __wl_ctx = null;
        MethodDescriptor md = md_eo_getContentInstances_com_garderen_as_client_common_ref_ChannelRefcom_vignette_as_client_common_RequestParameters;
        InvocationWrapper ___currentWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md_eo_getContentInstances_com_garderen_as_client_common_ref_ChannelRefcom_vignette_as_client_common_RequestParameters, new Object[]{param0, param1}));
        boolean ___retry = true;
        // Invoke the bean, repeating while the container asks for a transaction retry.
        while (___retry) {
            __ejb = (ChannelOps_tvqp5s_Intf)(___currentWrapper.getBean());
            ___oldState = __ejb.__WL_getMethodState();
            __wl_ctx = null;
            try {
                AllowedMethodsHelper.pushBean(__ejb);
                __ejb.__WL_setMethodState(128);
                __wl_ctx = (WLSessionEJBContext)__ejb.__WL_getEJBContext();
                __wl_ctx.setBusinessInterfaceClass(bIClass);
                ___retVal = __ejb.getContentInstances(param0,param1);
            } catch (Throwable e) {
                ___t = e;
            } finally {
                if (__wl_ctx != null) {__wl_ctx.setBusinessInterfaceClass(null);}
                ___retry = false;
                __ejb.__WL_setMethodState(___oldState);
                AllowedMethodsHelper.popBean();
            }
            try {
                ___retry = super.__WL_postInvokeTxRetry(___currentWrapper,___t);
            } catch (Throwable e) {
                ___t = e;
            }
        }
        try {
            super.__WL_postInvokeCleanup(___currentWrapper,___t);
        } catch (Exception ex) {                
            if (ex instanceof RemoteException) { 
                throw (RemoteException)ex; 
            }
            // This method declares ValidationException before ApplicationException, and after
            // RemoteException the checks follow that same order.
            if (ex instanceof ValidationException) { 
                throw (ValidationException)ex; 
            }
            if (ex instanceof ApplicationException) { 
                throw (ApplicationException)ex; 
            }
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.getContentInstances():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(ex),ex);
        }
        return ___retVal;
    }

    /**
     * Returns a single ManagedObject rather than a paging list. It is null if no pass of the bean
     * call returned normally.
     */
    public ManagedObject findByContentManagementId(ManagedObjectVCMRef param0, RequestParameters param1) throws ApplicationException, ValidationException, RemoteException {
        Throwable ___t = null;
        ManagedObject ___retVal = null;
        ChannelOps_tvqp5s_Intf __ejb = null;
        int ___oldState = 0;
        WLSessionEJBContext __wl_ctx = null;
        MethodDescriptor md = md_eo_findByContentManagementId_com_garderen_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters;
        InvocationWrapper ___currentWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md_eo_findByContentManagementId_com_garderen_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters, new Object[]{param0, param1}));
        boolean ___retry = true;
        // Invoke the bean, repeating while the container asks for a transaction retry.
        while (___retry) {
            __ejb = (ChannelOps_tvqp5s_Intf)(___currentWrapper.getBean());
            ___oldState = __ejb.__WL_getMethodState();
            __wl_ctx = null;
            try {
                AllowedMethodsHelper.pushBean(__ejb);
                __ejb.__WL_setMethodState(128);
                __wl_ctx = (WLSessionEJBContext)__ejb.__WL_getEJBContext();
                __wl_ctx.setBusinessInterfaceClass(bIClass);
                // Both arguments go to the bean unchanged; param1 is the same RequestParameters
                // object that was also given to the EJBContextHandler.
                ___retVal = __ejb.findByContentManagementId(param0,param1);
            } catch (Throwable e) {
                ___t = e;
            } finally {
                if (__wl_ctx != null) {__wl_ctx.setBusinessInterfaceClass(null);}
                ___retry = false;
                __ejb.__WL_setMethodState(___oldState);
                AllowedMethodsHelper.popBean();
            }
            try {
                ___retry = super.__WL_postInvokeTxRetry(___currentWrapper,___t);
            } catch (Throwable e) {
                ___t = e;
            }
        }
        try {
            super.__WL_postInvokeCleanup(___currentWrapper,___t);
        } catch (Exception ex) {                
            if (ex instanceof RemoteException) { 
                throw (RemoteException)ex; 
            }
            if (ex instanceof ApplicationException) { 
                throw (ApplicationException)ex; 
            }
            if (ex instanceof ValidationException) { 
                throw (ValidationException)ex; 
            }
            // The message names findByContentManagementId, so a wrapped failure shows which logic
            // method was running.
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.findByContentManagementId():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(ex),ex);
        }
        // Reached only when cleanup completed, returning the last normally returned bean result.
        return ___retVal;
    }

}
