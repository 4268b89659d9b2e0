/*
 * Serves remote calls on the authorization operations interface by handing each one to a bean
 * instance through the WebLogic stateless-session support in StatelessRemoteObject. Each of the
 * nine business methods runs one fixed sequence: __WL_preInvoke with that method's static
 * MethodDescriptor and its arguments, then a loop that takes the bean from the InvocationWrapper,
 * marks the bean and its context for the call, invokes the matching bean method, restores the
 * marks, and asks __WL_postInvokeTxRetry whether to run again. After the loop,
 * __WL_postInvokeCleanup gets the last captured throwable. Whatever cleanup throws leaves as a
 * declared exception or inside an UnexpectedException. The static descriptors and bIClass are the
 * only state the methods share.
 */
package com.garderen.as.server.logic.auth;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.ejb.IAuthorizationOpsRemote;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.javabean.AuthzOpsCapResult;
import com.garderen.as.client.javabean.AuthzOpsObjResult;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.Capability;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.util.List;

import weblogic.ejb.container.interfaces.WLSessionEJBContext;
import weblogic.ejb.container.internal.AllowedMethodsHelper;
import weblogic.ejb.container.internal.EJBContextHandler;
import weblogic.ejb.container.internal.InvocationWrapper;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.ejb.container.internal.StatelessRemoteObject;
import weblogic.ejb.spi.BusinessHandle;
import weblogic.ejb.spi.BusinessObject;
import weblogic.utils.PlatformConstants;
import weblogic.utils.StackTraceUtils;

/**
 * Remote-facing class whose public methods mirror the bean's business methods one for one, so each
 * call here lands on the same-named bean method with the same arguments. PlatformConstants
 * supplies the EOL used in wrapped error messages, and BusinessObject is why
 * _WL_getBusinessObjectHandle is present.
 */
public final class AuthorizationOps_fydayc_IAuthorizationOpsRemoteImpl extends StatelessRemoteObject implements AuthorizationOps_fydayc_IAuthorizationOpsRemoteIntf, PlatformConstants, BusinessObject
{
    /**
     * Descriptor passed to __WL_preInvoke by hasCapabilitiesOnObjects(ManagedObject[],
     * Capability[]). These fields are public and non-final, so code outside this class may assign
     * them after the static block has set them to null.
     */
    public static MethodDescriptor md_eo_hasCapabilitiesOnObjects_Acom_vignette_as_client_javabean_ManagedObjectAcom_vignette_authz_client_Capability;
    /**
     * Descriptor handed to the superclass by _WL_getBusinessObjectHandle; no business call uses
     * it.
     */
    public static MethodDescriptor md_eo__WL_getBusinessObjectHandle;
    /**
     * Descriptor for the three-argument isAuthorized(AccessControlList, Capability[], Object).
     */
    public static MethodDescriptor md_eo_isAuthorized_com_garderen_authz_client_AccessControlListAcom_vignette_authz_client_CapabilityO;
    /**
     * Descriptor for isAuthorized(Capability[]), the overload that takes only capabilities.
     */
    public static MethodDescriptor md_eo_isAuthorized_Acom_vignette_authz_client_Capability;
    /**
     * Descriptor for hasCapabilities(Capability[]), which returns an AuthzOpsCapResult rather than
     * a boolean.
     */
    public static MethodDescriptor md_eo_hasCapabilities_Acom_vignette_authz_client_Capability;
    /**
     * Descriptor for isAuthorized(ManagedObject, List), which returns one boolean per list entry
     * from the bean.
     */
    public static MethodDescriptor md_eo_isAuthorized_com_garderen_as_client_javabean_ManagedObjectjava_util_List;
    /**
     * Descriptor for isAuthorized(ManagedObjectVCMRef[], Capability[]), kept apart from the
     * ManagedObject[] overload.
     */
    public static MethodDescriptor md_eo_isAuthorized_Acom_vignette_as_client_common_ref_ManagedObjectVCMRefAcom_vignette_authz_client_Capability;
    /**
     * Descriptor for isAuthorized(List), the single-list overload returning boolean[].
     */
    public static MethodDescriptor md_eo_isAuthorized_java_util_List;
    /**
     * Descriptor for hasCapabilitiesOnObjects(ManagedObjectVCMRef[], Capability[]).
     */
    public static MethodDescriptor md_eo_hasCapabilitiesOnObjects_Acom_vignette_as_client_common_ref_ManagedObjectVCMRefAcom_vignette_authz_client_Capability;
    /**
     * Descriptor for isAuthorized(ManagedObject[], Capability[]).
     */
    public static MethodDescriptor md_eo_isAuthorized_Acom_vignette_as_client_javabean_ManagedObjectAcom_vignette_authz_client_Capability;
    /**
     * Business interface class, fixed to IAuthorizationOpsRemote in the static block; each call
     * writes it into the bean's context for the call and clears it afterwards.
     */
    private static final Class bIClass;

    /**
     * Checks the capabilities against the given access control list and object by delegating to
     * the bean. The sequence below is the one every business method here follows, so a change to
     * it usually has to be copied into the other eight.
     */
    public boolean isAuthorized(AccessControlList acl, Capability[] capabilities, Object object) throws AuthorizationException, 
        ApplicationException, RemoteException
    {
        int __count_trans = 0;
        Throwable __currentTx_throwable = null;
        Object __currentTransaction = null;
        InvocationWrapper __wrap = null;
        MethodDescriptor __md = null;
        AuthorizationOps_fydayc_Intf __bean = null;
        WLSessionEJBContext __ctx = null;
        // Stays false unless the bean call completes; if the bean throws and neither the retry
        // check nor cleanup throws, false is what the caller gets.
        boolean result = false;
        int oldState = -1;
        __md = md_eo_isAuthorized_com_garderen_authz_client_AccessControlListAcom_vignette_authz_client_CapabilityO;
        // The arguments go into the EJBContextHandler in declared order, acl, capabilities,
        // object, and the returned wrapper is the source of the bean for every pass of the loop.
        __wrap = super.__WL_preInvoke(__md, new EJBContextHandler(__md, new Object[] { acl, capabilities, object }));
        // Loops only while __WL_postInvokeTxRetry answers true; a normal answer of false, or an
        // exception from that check, ends it.
        do
        {
            // Reset on every pass so the finally block clears the interface class only when this
            // pass actually obtained a context.
            __ctx = null;
            // getBean and the state read sit outside the try, so an exception from either leaves
            // the method directly, without the retry check or cleanup.
            __bean = (AuthorizationOps_fydayc_Intf)__wrap.getBean();
            // Saved so the finally block can put back whatever method state the bean had before
            // this call.
            oldState = __bean.__WL_getMethodState();
            try
            {
                // Paired with popBean in the finally block, so the bean stack is balanced whether
                // the call returns or throws.
                AllowedMethodsHelper.pushBean(__bean);
                // The bean's method state is replaced with 128 only for the duration of the
                // business call and restored from oldState afterwards.
                __bean.__WL_setMethodState(128);
                __ctx = (WLSessionEJBContext)__bean.__WL_getEJBContext();
                // Marks the context with IAuthorizationOpsRemote as the interface this call came
                // through; it is set to null again in the finally block.
                __ctx.setBusinessInterfaceClass(bIClass);
                result = __bean.isAuthorized(acl, capabilities, object);
            }
            catch (Throwable __ex)
            {
                // The throwable is held rather than rethrown so the finally block, the retry check
                // and cleanup all still run; it is later handed to both superclass methods.
                __currentTx_throwable = __ex;
            }
            finally
            {
                // Null when __WL_getEJBContext or the cast failed, in which case no interface
                // class was set and there is nothing to clear.
                if (__ctx != null)
                    ((WLSessionEJBContext)__ctx).setBusinessInterfaceClass(null);
                // Restored before popBean, undoing the steps in the reverse order they were
                // applied.
                __bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                // Receives the throwable captured so far, or null after a clean call; true re-runs
                // the whole pass, including fetching the bean again.
                boolean __retry = super.__WL_postInvokeTxRetry(__wrap, __currentTx_throwable);
                if (__retry)
                {
                    continue;
                }
                else
                {
                    break;
                }
            }
            catch (Throwable __ex)
            {
                // An exception from the retry check replaces any captured one and stops the loop,
                // so cleanup sees that newer failure.
                __currentTx_throwable = __ex;
                break;
            }
        }
        while (true);
        try
        {
            // Cleanup gets the final throwable, and only an exception it throws reaches the
            // caller; catching Exception means an Error thrown here passes through unchanged.
            super.__WL_postInvokeCleanup(__wrap, __currentTx_throwable);
        }
        catch (Exception ex)
        {
            // Sorted in this order, first match wins: RemoteException, then
            // AuthorizationException, then ApplicationException, all of which this method
            // declares.
            if (ex instanceof RemoteException)
            {
                throw (RemoteException)ex;
            }
            else if (ex instanceof AuthorizationException)
            {
                throw (AuthorizationException)ex;
            }
            else if (ex instanceof ApplicationException)
            {
                throw (ApplicationException)ex;
            }
            else
            {
                // Any other exception is wrapped so the remote signature holds; the message names
                // the logic method, then EOL, then the full stack trace, and the original is kept
                // as the cause.
                throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.auth." + 
                    "AuthorizationOpsLogic.isAuthorized():" + EOL + 
                    StackTraceUtils.throwable2StackTrace(ex), ex);
            }
        }
        return result;
    }

    /**
     * Asks the bean for per-object capability results over an array of ManagedObject and returns
     * its AuthzOpsObjResult unchanged.
     */
    public AuthzOpsObjResult hasCapabilitiesOnObjects(ManagedObject[] objects, Capability[] capabilities) throws AuthorizationException
        , ApplicationException, RemoteException
    {
        int __count_trans = 0;
        Throwable __currentTx_throwable = null;
        Object __currentTransaction = null;
        InvocationWrapper __wrap = null;
        MethodDescriptor __md = null;
        AuthorizationOps_fydayc_Intf __bean = null;
        WLSessionEJBContext __ctx = null;
        // Starts as null, so a bean failure that cleanup does not turn into an exception yields
        // null to the caller.
        AuthzOpsObjResult result = null;
        int oldState = -1;
        __md = md_eo_hasCapabilitiesOnObjects_Acom_vignette_as_client_javabean_ManagedObjectAcom_vignette_authz_client_Capability;
        // Packs objects then capabilities, matching the order of the bean method's parameters.
        __wrap = super.__WL_preInvoke(__md, new EJBContextHandler(__md, new Object[] { objects, capabilities }));
        do
        {
            __ctx = null;
            __bean = (AuthorizationOps_fydayc_Intf)__wrap.getBean();
            oldState = __bean.__WL_getMethodState();
            try
            {
                AllowedMethodsHelper.pushBean(__bean);
                __bean.__WL_setMethodState(128);
                __ctx = (WLSessionEJBContext)__bean.__WL_getEJBContext();
                __ctx.setBusinessInterfaceClass(bIClass);
                // The ManagedObject[] argument selects the bean's ManagedObject[] overload at
                // compile time, keeping this descriptor and the bean call paired.
                result = __bean.hasCapabilitiesOnObjects(objects, capabilities);
            }
            catch (Throwable __ex)
            {
                __currentTx_throwable = __ex;
            }
            finally
            {
                if (__ctx != null)
                    ((WLSessionEJBContext)__ctx).setBusinessInterfaceClass(null);
                __bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                // Same retry rule as the other methods: the decision comes from the superclass
                // given the throwable captured so far.
                boolean __retry = super.__WL_postInvokeTxRetry(__wrap, __currentTx_throwable);
                if (__retry)
                {
                    continue;
                }
                else
                {
                    break;
                }
            }
            catch (Throwable __ex)
            {
                __currentTx_throwable = __ex;
                break;
            }
        }
        while (true);
        try
        {
            super.__WL_postInvokeCleanup(__wrap, __currentTx_throwable);
        }
        catch (Exception ex)
        {
            if (ex instanceof RemoteException)
            {
                throw (RemoteException)ex;
            }
            else if (ex instanceof AuthorizationException)
            {
                throw (AuthorizationException)ex;
            }
            else if (ex instanceof ApplicationException)
            {
                throw (ApplicationException)ex;
            }
            else
            {
                // Both hasCapabilitiesOnObjects overloads build the same message prefix, so only
                // the attached stack trace tells which one failed.
                throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.auth." + 
                    "AuthorizationOpsLogic.hasCapabilitiesOnObjects():" + EOL + 
                    StackTraceUtils.throwable2StackTrace(ex), ex);
            }
        }
        return result;
    }

    /**
     * Same capability query as the previous method, but the objects arrive as ManagedObjectVCMRef
     * references; it has its own descriptor for the preInvoke step.
     */
    public AuthzOpsObjResult hasCapabilitiesOnObjects(ManagedObjectVCMRef[] refs, Capability[] capabilities) throws AuthorizationException
        , ApplicationException, RemoteException
    {
        int __count_trans = 0;
        Throwable __currentTx_throwable = null;
        Object __currentTransaction = null;
        InvocationWrapper __wrap = null;
        MethodDescriptor __md = null;
        AuthorizationOps_fydayc_Intf __bean = null;
        WLSessionEJBContext __ctx = null;
        // Null until the bean returns, as in the ManagedObject[] overload.
        AuthzOpsObjResult result = null;
        int oldState = -1;
        __md = md_eo_hasCapabilitiesOnObjects_Acom_vignette_as_client_common_ref_ManagedObjectVCMRefAcom_vignette_authz_client_Capability;
        // The refs array and capabilities become the context handler's arguments, in that order.
        __wrap = super.__WL_preInvoke(__md, new EJBContextHandler(__md, new Object[] { refs, capabilities }));
        do
        {
            __ctx = null;
            __bean = (AuthorizationOps_fydayc_Intf)__wrap.getBean();
            oldState = __bean.__WL_getMethodState();
            try
            {
                AllowedMethodsHelper.pushBean(__bean);
                __bean.__WL_setMethodState(128);
                __ctx = (WLSessionEJBContext)__bean.__WL_getEJBContext();
                __ctx.setBusinessInterfaceClass(bIClass);
                // The static type ManagedObjectVCMRef[] selects the bean's reference-based
                // overload.
                result = __bean.hasCapabilitiesOnObjects(refs, capabilities);
            }
            catch (Throwable __ex)
            {
                __currentTx_throwable = __ex;
            }
            finally
            {
                if (__ctx != null)
                    ((WLSessionEJBContext)__ctx).setBusinessInterfaceClass(null);
                __bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                boolean __retry = super.__WL_postInvokeTxRetry(__wrap, __currentTx_throwable);
                if (__retry)
                {
                    continue;
                }
                else
                {
                    break;
                }
            }
            catch (Throwable __ex)
            {
                __currentTx_throwable = __ex;
                break;
            }
        }
        while (true);
        try
        {
            // Exceptions from cleanup are sorted exactly as in the other business methods.
            super.__WL_postInvokeCleanup(__wrap, __currentTx_throwable);
        }
        catch (Exception ex)
        {
            if (ex instanceof RemoteException)
            {
                throw (RemoteException)ex;
            }
            else if (ex instanceof AuthorizationException)
            {
                throw (AuthorizationException)ex;
            }
            else if (ex instanceof ApplicationException)
            {
                throw (ApplicationException)ex;
            }
            else
            {
                throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.auth." + 
                    "AuthorizationOpsLogic.hasCapabilitiesOnObjects():" + EOL + 
                    StackTraceUtils.throwable2StackTrace(ex), ex);
            }
        }
        return result;
    }

    /**
     * Delegates a single List to the bean and returns its boolean[] answer unchanged.
     */
    public boolean[] isAuthorized(List list) throws AuthorizationException, ApplicationException, RemoteException
    {
        int __count_trans = 0;
        Throwable __currentTx_throwable = null;
        Object __currentTransaction = null;
        InvocationWrapper __wrap = null;
        MethodDescriptor __md = null;
        AuthorizationOps_fydayc_Intf __bean = null;
        WLSessionEJBContext __ctx = null;
        // Null on any path where the bean did not return.
        boolean[] result = null;
        int oldState = -1;
        __md = md_eo_isAuthorized_java_util_List;
        // The list is the only argument recorded in the context handler.
        __wrap = super.__WL_preInvoke(__md, new EJBContextHandler(__md, new Object[] { list }));
        do
        {
            __ctx = null;
            __bean = (AuthorizationOps_fydayc_Intf)__wrap.getBean();
            oldState = __bean.__WL_getMethodState();
            try
            {
                AllowedMethodsHelper.pushBean(__bean);
                __bean.__WL_setMethodState(128);
                __ctx = (WLSessionEJBContext)__bean.__WL_getEJBContext();
                __ctx.setBusinessInterfaceClass(bIClass);
                // The bean's one-argument List overload is called; the returned array is passed
                // back as is.
                result = __bean.isAuthorized(list);
            }
            catch (Throwable __ex)
            {
                __currentTx_throwable = __ex;
            }
            finally
            {
                if (__ctx != null)
                    ((WLSessionEJBContext)__ctx).setBusinessInterfaceClass(null);
                __bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                boolean __retry = super.__WL_postInvokeTxRetry(__wrap, __currentTx_throwable);
                if (__retry)
                {
                    continue;
                }
                else
                {
                    break;
                }
            }
            catch (Throwable __ex)
            {
                __currentTx_throwable = __ex;
                break;
            }
        }
        while (true);
        try
        {
            // Cleanup sees the throwable from the last pass, or from the retry check if that
            // threw.
            super.__WL_postInvokeCleanup(__wrap, __currentTx_throwable);
        }
        catch (Exception ex)
        {
            if (ex instanceof RemoteException)
            {
                throw (RemoteException)ex;
            }
            else if (ex instanceof AuthorizationException)
            {
                throw (AuthorizationException)ex;
            }
            else if (ex instanceof ApplicationException)
            {
                throw (ApplicationException)ex;
            }
            else
            {
                // All five isAuthorized overloads share this message text, so the stack trace is
                // what identifies the overload.
                throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.auth." + 
                    "AuthorizationOpsLogic.isAuthorized():" + EOL + 
                    StackTraceUtils.throwable2StackTrace(ex), ex);
            }
        }
        return result;
    }

    /**
     * Asks the bean whether the capabilities hold over an array of ManagedObject and returns its
     * boolean.
     */
    public boolean isAuthorized(ManagedObject[] objects, Capability[] capabilities) throws AuthorizationException, 
        ApplicationException, RemoteException
    {
        int __count_trans = 0;
        Throwable __currentTx_throwable = null;
        Object __currentTransaction = null;
        InvocationWrapper __wrap = null;
        MethodDescriptor __md = null;
        AuthorizationOps_fydayc_Intf __bean = null;
        WLSessionEJBContext __ctx = null;
        // False by default, as in every boolean-returning method here.
        boolean result = false;
        int oldState = -1;
        __md = md_eo_isAuthorized_Acom_vignette_as_client_javabean_ManagedObjectAcom_vignette_authz_client_Capability;
        // Objects then capabilities are recorded under this overload's own descriptor.
        __wrap = super.__WL_preInvoke(__md, new EJBContextHandler(__md, new Object[] { objects, capabilities }));
        do
        {
            __ctx = null;
            __bean = (AuthorizationOps_fydayc_Intf)__wrap.getBean();
            oldState = __bean.__WL_getMethodState();
            try
            {
                AllowedMethodsHelper.pushBean(__bean);
                __bean.__WL_setMethodState(128);
                __ctx = (WLSessionEJBContext)__bean.__WL_getEJBContext();
                __ctx.setBusinessInterfaceClass(bIClass);
                // The ManagedObject[] static type picks the matching bean overload rather than the
                // reference-based one.
                result = __bean.isAuthorized(objects, capabilities);
            }
            catch (Throwable __ex)
            {
                __currentTx_throwable = __ex;
            }
            finally
            {
                if (__ctx != null)
                    ((WLSessionEJBContext)__ctx).setBusinessInterfaceClass(null);
                __bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                boolean __retry = super.__WL_postInvokeTxRetry(__wrap, __currentTx_throwable);
                if (__retry)
                {
                    continue;
                }
                else
                {
                    break;
                }
            }
            catch (Throwable __ex)
            {
                __currentTx_throwable = __ex;
                break;
            }
        }
        while (true);
        try
        {
            // Runs once, after the loop, whatever the number of passes.
            super.__WL_postInvokeCleanup(__wrap, __currentTx_throwable);
        }
        catch (Exception ex)
        {
            if (ex instanceof RemoteException)
            {
                throw (RemoteException)ex;
            }
            else if (ex instanceof AuthorizationException)
            {
                throw (AuthorizationException)ex;
            }
            else if (ex instanceof ApplicationException)
            {
                throw (ApplicationException)ex;
            }
            else
            {
                throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.auth." + 
                    "AuthorizationOpsLogic.isAuthorized():" + EOL + 
                    StackTraceUtils.throwable2StackTrace(ex), ex);
            }
        }
        return result;
    }

    /**
     * Returns the bean's AuthzOpsCapResult for the given capabilities, with no object argument.
     */
    public AuthzOpsCapResult hasCapabilities(Capability[] capabilities) throws AuthorizationException, ApplicationException, 
        RemoteException
    {
        int __count_trans = 0;
        Throwable __currentTx_throwable = null;
        Object __currentTransaction = null;
        InvocationWrapper __wrap = null;
        MethodDescriptor __md = null;
        AuthorizationOps_fydayc_Intf __bean = null;
        WLSessionEJBContext __ctx = null;
        // Null unless the bean call completes.
        AuthzOpsCapResult result = null;
        int oldState = -1;
        __md = md_eo_hasCapabilities_Acom_vignette_authz_client_Capability;
        // A single-element argument array holds the capabilities.
        __wrap = super.__WL_preInvoke(__md, new EJBContextHandler(__md, new Object[] { capabilities }));
        do
        {
            __ctx = null;
            __bean = (AuthorizationOps_fydayc_Intf)__wrap.getBean();
            oldState = __bean.__WL_getMethodState();
            try
            {
                AllowedMethodsHelper.pushBean(__bean);
                __bean.__WL_setMethodState(128);
                __ctx = (WLSessionEJBContext)__bean.__WL_getEJBContext();
                __ctx.setBusinessInterfaceClass(bIClass);
                // The bean's hasCapabilities result is returned without change.
                result = __bean.hasCapabilities(capabilities);
            }
            catch (Throwable __ex)
            {
                __currentTx_throwable = __ex;
            }
            finally
            {
                if (__ctx != null)
                    ((WLSessionEJBContext)__ctx).setBusinessInterfaceClass(null);
                __bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                boolean __retry = super.__WL_postInvokeTxRetry(__wrap, __currentTx_throwable);
                if (__retry)
                {
                    continue;
                }
                else
                {
                    break;
                }
            }
            catch (Throwable __ex)
            {
                __currentTx_throwable = __ex;
                break;
            }
        }
        while (true);
        try
        {
            super.__WL_postInvokeCleanup(__wrap, __currentTx_throwable);
        }
        catch (Exception ex)
        {
            if (ex instanceof RemoteException)
            {
                throw (RemoteException)ex;
            }
            else if (ex instanceof AuthorizationException)
            {
                throw (AuthorizationException)ex;
            }
            else if (ex instanceof ApplicationException)
            {
                throw (ApplicationException)ex;
            }
            else
            {
                // Message text names hasCapabilities, the one method with this prefix.
                throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.auth." + 
                    "AuthorizationOpsLogic.hasCapabilities():" + EOL + 
                    StackTraceUtils.throwable2StackTrace(ex), ex);
            }
        }
        return result;
    }

    /**
     * Passes one ManagedObject and a List to the bean and returns the bean's boolean[].
     */
    public boolean[] isAuthorized(ManagedObject object, List list) throws AuthorizationException, ApplicationException, 
        RemoteException
    {
        int __count_trans = 0;
        Throwable __currentTx_throwable = null;
        Object __currentTransaction = null;
        InvocationWrapper __wrap = null;
        MethodDescriptor __md = null;
        AuthorizationOps_fydayc_Intf __bean = null;
        WLSessionEJBContext __ctx = null;
        // Null if the bean call never returns a value.
        boolean[] result = null;
        int oldState = -1;
        __md = md_eo_isAuthorized_com_garderen_as_client_javabean_ManagedObjectjava_util_List;
        // The object precedes the list in the recorded arguments, matching the bean's parameter
        // order.
        __wrap = super.__WL_preInvoke(__md, new EJBContextHandler(__md, new Object[] { object, list }));
        do
        {
            __ctx = null;
            __bean = (AuthorizationOps_fydayc_Intf)__wrap.getBean();
            oldState = __bean.__WL_getMethodState();
            try
            {
                AllowedMethodsHelper.pushBean(__bean);
                __bean.__WL_setMethodState(128);
                __ctx = (WLSessionEJBContext)__bean.__WL_getEJBContext();
                __ctx.setBusinessInterfaceClass(bIClass);
                // Resolves to the bean's (ManagedObject, List) overload by the static argument
                // types.
                result = __bean.isAuthorized(object, list);
            }
            catch (Throwable __ex)
            {
                __currentTx_throwable = __ex;
            }
            finally
            {
                if (__ctx != null)
                    ((WLSessionEJBContext)__ctx).setBusinessInterfaceClass(null);
                __bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                boolean __retry = super.__WL_postInvokeTxRetry(__wrap, __currentTx_throwable);
                if (__retry)
                {
                    continue;
                }
                else
                {
                    break;
                }
            }
            catch (Throwable __ex)
            {
                __currentTx_throwable = __ex;
                break;
            }
        }
        while (true);
        try
        {
            // As elsewhere, only cleanup's own exception is seen by the caller.
            super.__WL_postInvokeCleanup(__wrap, __currentTx_throwable);
        }
        catch (Exception ex)
        {
            if (ex instanceof RemoteException)
            {
                throw (RemoteException)ex;
            }
            else if (ex instanceof AuthorizationException)
            {
                throw (AuthorizationException)ex;
            }
            else if (ex instanceof ApplicationException)
            {
                throw (ApplicationException)ex;
            }
            else
            {
                throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.auth." + 
                    "AuthorizationOpsLogic.isAuthorized():" + EOL + 
                    StackTraceUtils.throwable2StackTrace(ex), ex);
            }
        }
        return result;
    }

    /**
     * Asks the bean whether the capabilities hold over an array of ManagedObjectVCMRef references.
     */
    public boolean isAuthorized(ManagedObjectVCMRef[] refs, Capability[] capabilities) throws AuthorizationException, 
        ApplicationException, RemoteException
    {
        int __count_trans = 0;
        Throwable __currentTx_throwable = null;
        Object __currentTransaction = null;
        InvocationWrapper __wrap = null;
        MethodDescriptor __md = null;
        AuthorizationOps_fydayc_Intf __bean = null;
        WLSessionEJBContext __ctx = null;
        // False unless the bean returns true.
        boolean result = false;
        int oldState = -1;
        __md = md_eo_isAuthorized_Acom_vignette_as_client_common_ref_ManagedObjectVCMRefAcom_vignette_authz_client_Capability;
        // refs then capabilities are recorded against this overload's descriptor.
        __wrap = super.__WL_preInvoke(__md, new EJBContextHandler(__md, new Object[] { refs, capabilities }));
        do
        {
            __ctx = null;
            __bean = (AuthorizationOps_fydayc_Intf)__wrap.getBean();
            oldState = __bean.__WL_getMethodState();
            try
            {
                AllowedMethodsHelper.pushBean(__bean);
                __bean.__WL_setMethodState(128);
                __ctx = (WLSessionEJBContext)__bean.__WL_getEJBContext();
                __ctx.setBusinessInterfaceClass(bIClass);
                // The reference array type selects the bean's ManagedObjectVCMRef[] overload.
                result = __bean.isAuthorized(refs, capabilities);
            }
            catch (Throwable __ex)
            {
                __currentTx_throwable = __ex;
            }
            finally
            {
                if (__ctx != null)
                    ((WLSessionEJBContext)__ctx).setBusinessInterfaceClass(null);
                __bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                boolean __retry = super.__WL_postInvokeTxRetry(__wrap, __currentTx_throwable);
                if (__retry)
                {
                    continue;
                }
                else
                {
                    break;
                }
            }
            catch (Throwable __ex)
            {
                __currentTx_throwable = __ex;
                break;
            }
        }
        while (true);
        try
        {
            // Receives null after a clean pass, so no exception arises from a bean failure in that
            // case.
            super.__WL_postInvokeCleanup(__wrap, __currentTx_throwable);
        }
        catch (Exception ex)
        {
            if (ex instanceof RemoteException)
            {
                throw (RemoteException)ex;
            }
            else if (ex instanceof AuthorizationException)
            {
                throw (AuthorizationException)ex;
            }
            else if (ex instanceof ApplicationException)
            {
                throw (ApplicationException)ex;
            }
            else
            {
                throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.auth." + 
                    "AuthorizationOpsLogic.isAuthorized():" + EOL + 
                    StackTraceUtils.throwable2StackTrace(ex), ex);
            }
        }
        return result;
    }

    /**
     * Asks the bean whether the capabilities alone are held, with no object or access control
     * list.
     */
    public boolean isAuthorized(Capability[] capabilities) throws AuthorizationException, ApplicationException, RemoteException
    {
        int __count_trans = 0;
        Throwable __currentTx_throwable = null;
        Object __currentTransaction = null;
        InvocationWrapper __wrap = null;
        MethodDescriptor __md = null;
        AuthorizationOps_fydayc_Intf __bean = null;
        WLSessionEJBContext __ctx = null;
        // False by default.
        boolean result = false;
        int oldState = -1;
        __md = md_eo_isAuthorized_Acom_vignette_authz_client_Capability;
        // Only the capabilities array is recorded in the context handler.
        __wrap = super.__WL_preInvoke(__md, new EJBContextHandler(__md, new Object[] { capabilities }));
        do
        {
            __ctx = null;
            __bean = (AuthorizationOps_fydayc_Intf)__wrap.getBean();
            oldState = __bean.__WL_getMethodState();
            try
            {
                AllowedMethodsHelper.pushBean(__bean);
                __bean.__WL_setMethodState(128);
                __ctx = (WLSessionEJBContext)__bean.__WL_getEJBContext();
                __ctx.setBusinessInterfaceClass(bIClass);
                // Calls the bean's one-array isAuthorized overload.
                result = __bean.isAuthorized(capabilities);
            }
            catch (Throwable __ex)
            {
                __currentTx_throwable = __ex;
            }
            finally
            {
                if (__ctx != null)
                    ((WLSessionEJBContext)__ctx).setBusinessInterfaceClass(null);
                __bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                boolean __retry = super.__WL_postInvokeTxRetry(__wrap, __currentTx_throwable);
                if (__retry)
                {
                    continue;
                }
                else
                {
                    break;
                }
            }
            catch (Throwable __ex)
            {
                __currentTx_throwable = __ex;
                break;
            }
        }
        while (true);
        try
        {
            // The last step before the result is returned; any Exception it throws replaces the
            // result.
            super.__WL_postInvokeCleanup(__wrap, __currentTx_throwable);
        }
        catch (Exception ex)
        {
            if (ex instanceof RemoteException)
            {
                throw (RemoteException)ex;
            }
            else if (ex instanceof AuthorizationException)
            {
                throw (AuthorizationException)ex;
            }
            else if (ex instanceof ApplicationException)
            {
                throw (ApplicationException)ex;
            }
            else
            {
                // Wrapped with the shared isAuthorized message, the EOL separator and the stack
                // trace.
                throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.auth." + 
                    "AuthorizationOpsLogic.isAuthorized():" + EOL + 
                    StackTraceUtils.throwable2StackTrace(ex), ex);
            }
        }
        return result;
    }

    /**
     * Returns the handle the superclass builds from its own descriptor; there is no retry loop or
     * exception sorting here.
     */
    public BusinessHandle _WL_getBusinessObjectHandle() throws RemoteException
    {
        return super._WL_getBusinessObjectHandle(md_eo__WL_getBusinessObjectHandle);
    }

    /**
     * Descriptors start as null here; each method reads its field when called and passes that
     * value to the superclass. bIClass is set last and used by both the context marking and
     * getImplementedBusinessInterfaceName.
     */
    static
    {
        md_eo_hasCapabilitiesOnObjects_Acom_vignette_as_client_javabean_ManagedObjectAcom_vignette_authz_client_Capability = (MethodDescriptor)null;
        md_eo__WL_getBusinessObjectHandle = (MethodDescriptor)null;
        md_eo_isAuthorized_com_garderen_authz_client_AccessControlListAcom_vignette_authz_client_CapabilityO = (MethodDescriptor)null;
        md_eo_isAuthorized_Acom_vignette_authz_client_Capability = (MethodDescriptor)null;
        md_eo_hasCapabilities_Acom_vignette_authz_client_Capability = (MethodDescriptor)null;
        md_eo_isAuthorized_com_garderen_as_client_javabean_ManagedObjectjava_util_List = (MethodDescriptor)null;
        md_eo_isAuthorized_Acom_vignette_as_client_common_ref_ManagedObjectVCMRefAcom_vignette_authz_client_Capability = (MethodDescriptor)null;
        md_eo_isAuthorized_java_util_List = (MethodDescriptor)null;
        md_eo_hasCapabilitiesOnObjects_Acom_vignette_as_client_common_ref_ManagedObjectVCMRefAcom_vignette_authz_client_Capability = (MethodDescriptor)null;
        md_eo_isAuthorized_Acom_vignette_as_client_javabean_ManagedObjectAcom_vignette_authz_client_Capability = (MethodDescriptor)null;
        // The remote interface this class serves, recorded as a Class so its name and identity can
        // be handed out.
        bIClass = IAuthorizationOpsRemote.class;
    }

    /**
     * Reports the interface name from bIClass, so it always matches what the calls write into the
     * context; with the value set above it returns
     * com.garderen.as.client.ejb.IAuthorizationOpsRemote.
     */
    protected String getImplementedBusinessInterfaceName()
    {
        return bIClass.getName();
    }
}
