/*
 * Routes each business call of the local authorization interface through container invocation
 * handling. For every method it looks up that call's MethodDescriptor, builds an argument handler
 * from it, and asks the base class for an InvocationWrapper. It then calls the same-named method
 * on the bean that wrapper supplies, repeating until the transaction-retry check says stop. Around
 * each bean call it pushes the bean onto AllowedMethodsHelper, switches the bean's method state
 * and tags its session context with the business interface class, undoing all three in finally.
 * After the loop, a cleanup call receives the last failure, any exception it throws is narrowed to
 * the declared types, and the last result is returned; instances refuse Java serialization.
 */
package com.garderen.as.server.logic.auth;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.ejb.IAuthorizationOpsLocal;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.javabean.AuthzOpsCapResult;
import com.garderen.as.client.javabean.AuthzOpsObjResult;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.Capability;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;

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
 * Extends StatelessLocalObject for the __WL_ pre-invoke, retry and cleanup steps. It implements
 * PlatformConstants only as the source of EOL used in the wrapped-exception messages. Serializable
 * is declared, but both serialization hooks at the end throw.
 */
public final class AuthorizationOps_fydayc_IAuthorizationOpsLocalImpl extends StatelessLocalObject implements IAuthorizationOpsLocal, PlatformConstants, Serializable {
    /**
     * Business interface class written into the bean's session context at the start of every
     * attempt and reset to null afterwards, so the context names IAuthorizationOpsLocal only while
     * a call through this object is running.
     */
    private static final Class bIClass = IAuthorizationOpsLocal.class;
    /**
     * One descriptor per business method, nine in all. The suffixes spell out the parameter types,
     * which keeps the two hasCapabilitiesOnObjects and six isAuthorized overloads apart. The
     * fields are public, static and not final, and each method reads its field once at call start,
     * so whatever the field holds at that moment goes to both __WL_preInvoke and the
     * EJBContextHandler.
     */
    public static MethodDescriptor md_eo_isAuthorized_com_garderen_authz_client_AccessControlListAcom_vignette_authz_client_CapabilityO;
    public static MethodDescriptor md_eo_hasCapabilitiesOnObjects_Acom_vignette_as_client_javabean_ManagedObjectAcom_vignette_authz_client_Capability;
    public static MethodDescriptor md_eo_hasCapabilitiesOnObjects_Acom_vignette_as_client_common_ref_ManagedObjectVCMRefAcom_vignette_authz_client_Capability;
    public static MethodDescriptor md_eo_isAuthorized_java_util_List;
    public static MethodDescriptor md_eo_isAuthorized_Acom_vignette_as_client_javabean_ManagedObjectAcom_vignette_authz_client_Capability;
    public static MethodDescriptor md_eo_hasCapabilities_Acom_vignette_authz_client_Capability;
    public static MethodDescriptor md_eo_isAuthorized_com_garderen_as_client_javabean_ManagedObjectjava_util_List;
    public static MethodDescriptor md_eo_isAuthorized_Acom_vignette_as_client_common_ref_ManagedObjectVCMRefAcom_vignette_authz_client_Capability;
    public static MethodDescriptor md_eo_isAuthorized_Acom_vignette_authz_client_Capability;
	
    /**
     * Passes the access control list, capabilities and object check to the bean. The result starts
     * false, so false is returned when no attempt assigned a value and cleanup completes without
     * throwing.
     */
    public boolean isAuthorized(final AccessControlList list, final Capability[] capabilities, final Object object) throws AuthorizationException, ApplicationException {
        Throwable failure = null;
        boolean isAuthorized = false;
        // Copied into a local once so the same descriptor reaches preInvoke and the handler, even
        // if the static field is reassigned during the call.
        final MethodDescriptor md_eo_isAuthorized_com_garderen_authz_client_AccessControlListAcom_vignette_authz_client_CapabilityO = AuthorizationOps_fydayc_IAuthorizationOpsLocalImpl.md_eo_isAuthorized_com_garderen_authz_client_AccessControlListAcom_vignette_authz_client_CapabilityO;
        // The handler gets the arguments in declaration order: list, capabilities, object.
        // preInvoke runs once per call, before any retry, and the wrapper it returns supplies the
        // bean on every attempt.
        final InvocationWrapper preInvoke = super.__WL_preInvoke(md_eo_isAuthorized_com_garderen_authz_client_AccessControlListAcom_vignette_authz_client_CapabilityO, new EJBContextHandler(md_eo_isAuthorized_com_garderen_authz_client_AccessControlListAcom_vignette_authz_client_CapabilityO, new Object[] { list, capabilities, object }));
        int attempt = 0;
        boolean postInvokeTxRetry;
        // repeat the bean call for as long as the container requests a transaction retry
        do {
            // Cleared on each pass, so a failure from an earlier attempt is not handed to the
            // retry check or to cleanup after a later attempt succeeds.
            failure = null;
            // Fetched on every attempt rather than once before the loop, so each retry uses
            // whatever bean the wrapper holds at that point.
            final AuthorizationOps_fydayc_Intf authorizationOps_fydayc_Intf = (AuthorizationOps_fydayc_Intf)preInvoke.getBean();
            // Saved before the state is changed so that finally can restore exactly this value,
            // whatever the bean call does.
            final int wl_getMethodState = authorizationOps_fydayc_Intf.__WL_getMethodState();
            WLSessionEJBContext wlSessionEJBContext = null;
            try {
                // Pushed before the state change and popped in finally, which keeps the
                // AllowedMethodsHelper stack balanced on every attempt.
                AllowedMethodsHelper.pushBean(authorizationOps_fydayc_Intf);
                // The bean holds 128 only while the business call runs; the value saved above is
                // put back in finally.
                authorizationOps_fydayc_Intf.__WL_setMethodState(128);
                (wlSessionEJBContext = (WLSessionEJBContext)authorizationOps_fydayc_Intf.__WL_getEJBContext()).setBusinessInterfaceClass(AuthorizationOps_fydayc_IAuthorizationOpsLocalImpl.bIClass);
                // If this throws, isAuthorized keeps its value from an earlier attempt. For
                // example, if a first attempt returned true, a retry was requested and the second
                // attempt threw, true is still held here.
                isAuthorized = authorizationOps_fydayc_Intf.isAuthorized(list, capabilities, object);
            }
            catch (Throwable thrown) {
                // Every Throwable is captured, Errors included, so the finally block and the retry
                // check always run; the bean's failure leaves this method only by being handed to
                // the steps below.
                failure = thrown;
            }
            finally {
                // Null when pushBean, setMethodState or the context lookup threw before the
                // assignment, in which case nothing was set on the context and nothing needs
                // clearing.
                if (wlSessionEJBContext != null) {
                    wlSessionEJBContext.setBusinessInterfaceClass(null);
                }
                // Restored after the context is reset and before popBean, the reverse of the setup
                // order above.
                authorizationOps_fydayc_Intf.__WL_setMethodState(wl_getMethodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                // Receives this attempt's failure, or null on success, and its answer decides
                // whether the loop runs again.
                postInvokeTxRetry = super.__WL_postInvokeTxRetry(preInvoke, failure);
            }
            catch (Throwable thrown) {
                // A throwable from the retry check replaces the bean's failure and ends the loop,
                // so cleanup sees the retry error rather than the original one.
                failure = thrown;
                postInvokeTxRetry = false;
            }
        } while (postInvokeTxRetry);
        try {
            // Runs once after the loop with the final failure; the result below is returned only
            // if this completes normally.
            super.__WL_postInvokeCleanup(preInvoke, failure);
        }
        catch (Exception ex) {
            // Only Exception is caught, so an Error from cleanup propagates unchanged.
            // EJBException and the two declared checked types are rethrown as they are, while any
            // other Exception is wrapped below.
            if (ex instanceof EJBException) {
                throw (EJBException)ex;
            }
            if (ex instanceof AuthorizationException) {
                throw (AuthorizationException)ex;
            }
            if (ex instanceof ApplicationException) {
                throw (ApplicationException)ex;
            }
            // The message names the logic method and appends the full stack trace text after EOL,
            // and the original is also kept as the cause.
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.auth.AuthorizationOpsLogic.isAuthorized():" + AuthorizationOps_fydayc_IAuthorizationOpsLocalImpl.EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
        return isAuthorized;
    }
    
    /**
     * Checks capabilities over an array of ManagedObject beans. The result starts null, so null
     * comes back when no attempt assigned one and cleanup returns normally.
     */
    public AuthzOpsObjResult hasCapabilitiesOnObjects(final ManagedObject[] objects, final Capability[] capabilities) throws AuthorizationException, ApplicationException {
        Throwable failure = null;
        AuthzOpsObjResult hasCapabilitiesOnObjects = null;
        final MethodDescriptor md_eo_hasCapabilitiesOnObjects_Acom_vignette_as_client_javabean_ManagedObjectAcom_vignette_authz_client_Capability = AuthorizationOps_fydayc_IAuthorizationOpsLocalImpl.md_eo_hasCapabilitiesOnObjects_Acom_vignette_as_client_javabean_ManagedObjectAcom_vignette_authz_client_Capability;
        // Arguments go to the handler as {objects, capabilities}, the same shape as the
        // ManagedObjectVCMRef overload, so only the descriptor tells the two calls apart.
        final InvocationWrapper preInvoke = super.__WL_preInvoke(md_eo_hasCapabilitiesOnObjects_Acom_vignette_as_client_javabean_ManagedObjectAcom_vignette_authz_client_Capability, new EJBContextHandler(md_eo_hasCapabilitiesOnObjects_Acom_vignette_as_client_javabean_ManagedObjectAcom_vignette_authz_client_Capability, new Object[] { objects, capabilities }));
        int attempt = 0;
        boolean postInvokeTxRetry;
        // A do-while, so at least one bean call is made; with no retry requested, exactly one is
        // made.
        do {
            failure = null;
            // Cast to the bean's own interface type, which carries both the business methods and
            // the __WL_ state and context accessors used below.
            final AuthorizationOps_fydayc_Intf authorizationOps_fydayc_Intf = (AuthorizationOps_fydayc_Intf)preInvoke.getBean();
            final int wl_getMethodState = authorizationOps_fydayc_Intf.__WL_getMethodState();
            WLSessionEJBContext wlSessionEJBContext = null;
            try {
                AllowedMethodsHelper.pushBean(authorizationOps_fydayc_Intf);
                authorizationOps_fydayc_Intf.__WL_setMethodState(128);
                (wlSessionEJBContext = (WLSessionEJBContext)authorizationOps_fydayc_Intf.__WL_getEJBContext()).setBusinessInterfaceClass(AuthorizationOps_fydayc_IAuthorizationOpsLocalImpl.bIClass);
                // The bean overload is chosen at compile time from the ManagedObject[] parameter,
                // matching this method's signature.
                hasCapabilitiesOnObjects = authorizationOps_fydayc_Intf.hasCapabilitiesOnObjects(objects, capabilities);
            }
            catch (Throwable thrown) {
                // Stored rather than rethrown, so the finally block below runs its undo steps
                // before any decision about the failure.
                failure = thrown;
            }
            finally {
                if (wlSessionEJBContext != null) {
                    wlSessionEJBContext.setBusinessInterfaceClass(null);
                }
                authorizationOps_fydayc_Intf.__WL_setMethodState(wl_getMethodState);
                // Runs even when the bean call threw, so a failed attempt leaves the helper stack
                // as it found it.
                AllowedMethodsHelper.popBean();
            }
            try {
                postInvokeTxRetry = super.__WL_postInvokeTxRetry(preInvoke, failure);
            }
            catch (Throwable thrown) {
                failure = thrown;
                // Forcing false here is what lets the loop exit when the retry check itself fails.
                postInvokeTxRetry = false;
            }
        } while (postInvokeTxRetry);
        try {
            // Any exception thrown here goes through the same narrowing as in the other methods.
            super.__WL_postInvokeCleanup(preInvoke, failure);
        }
        catch (Exception ex) {
            if (ex instanceof EJBException) {
                throw (EJBException)ex;
            }
            if (ex instanceof AuthorizationException) {
                throw (AuthorizationException)ex;
            }
            if (ex instanceof ApplicationException) {
                throw (ApplicationException)ex;
            }
            // The text names only hasCapabilitiesOnObjects, not which of the two overloads was
            // called.
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.auth.AuthorizationOpsLogic.hasCapabilitiesOnObjects():" + AuthorizationOps_fydayc_IAuthorizationOpsLocalImpl.EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
        return hasCapabilitiesOnObjects;
    }
    
    /**
     * ManagedObjectVCMRef array counterpart of the method above, with the same invocation steps
     * and a null default result.
     */
    public AuthzOpsObjResult hasCapabilitiesOnObjects(final ManagedObjectVCMRef[] refs, final Capability[] capabilities) throws AuthorizationException, ApplicationException {
        Throwable failure = null;
        AuthzOpsObjResult hasCapabilitiesOnObjects = null;
        final MethodDescriptor md_eo_hasCapabilitiesOnObjects_Acom_vignette_as_client_common_ref_ManagedObjectVCMRefAcom_vignette_authz_client_Capability = AuthorizationOps_fydayc_IAuthorizationOpsLocalImpl.md_eo_hasCapabilitiesOnObjects_Acom_vignette_as_client_common_ref_ManagedObjectVCMRefAcom_vignette_authz_client_Capability;
        // The references array and capabilities are handed to the handler in that order.
        final InvocationWrapper preInvoke = super.__WL_preInvoke(md_eo_hasCapabilitiesOnObjects_Acom_vignette_as_client_common_ref_ManagedObjectVCMRefAcom_vignette_authz_client_Capability, new EJBContextHandler(md_eo_hasCapabilitiesOnObjects_Acom_vignette_as_client_common_ref_ManagedObjectVCMRefAcom_vignette_authz_client_Capability, new Object[] { refs, capabilities }));
        int attempt = 0;
        boolean postInvokeTxRetry;
        do {
            // Reset before each attempt, as in every method here.
            failure = null;
            final AuthorizationOps_fydayc_Intf authorizationOps_fydayc_Intf = (AuthorizationOps_fydayc_Intf)preInvoke.getBean();
            final int wl_getMethodState = authorizationOps_fydayc_Intf.__WL_getMethodState();
            WLSessionEJBContext wlSessionEJBContext = null;
            try {
                AllowedMethodsHelper.pushBean(authorizationOps_fydayc_Intf);
                authorizationOps_fydayc_Intf.__WL_setMethodState(128);
                (wlSessionEJBContext = (WLSessionEJBContext)authorizationOps_fydayc_Intf.__WL_getEJBContext()).setBusinessInterfaceClass(AuthorizationOps_fydayc_IAuthorizationOpsLocalImpl.bIClass);
                // Resolves to the bean's ManagedObjectVCMRef[] overload, not the ManagedObject[]
                // one, because of the declared type of refs.
                hasCapabilitiesOnObjects = authorizationOps_fydayc_Intf.hasCapabilitiesOnObjects(refs, capabilities);
            }
            catch (Throwable thrown) {
                failure = thrown;
            }
            finally {
                if (wlSessionEJBContext != null) {
                    // Cleared even if the bean call threw, so a later call that fails before
                    // setting it does not inherit this interface class.
                    wlSessionEJBContext.setBusinessInterfaceClass(null);
                }
                authorizationOps_fydayc_Intf.__WL_setMethodState(wl_getMethodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                postInvokeTxRetry = super.__WL_postInvokeTxRetry(preInvoke, failure);
            }
            catch (Throwable thrown) {
                failure = thrown;
                // Ends the retry loop with the retry check's throwable as the failure.
                postInvokeTxRetry = false;
            }
        } while (postInvokeTxRetry);
        try {
            // Gets the failure of the final attempt only; failures from earlier attempts were
            // already consumed by the retry check.
            super.__WL_postInvokeCleanup(preInvoke, failure);
        }
        catch (Exception ex) {
            if (ex instanceof EJBException) {
                throw (EJBException)ex;
            }
            if (ex instanceof AuthorizationException) {
                throw (AuthorizationException)ex;
            }
            if (ex instanceof ApplicationException) {
                throw (ApplicationException)ex;
            }
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.auth.AuthorizationOpsLogic.hasCapabilitiesOnObjects():" + AuthorizationOps_fydayc_IAuthorizationOpsLocalImpl.EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
        // May be a result from an earlier attempt if the final attempt threw and cleanup completed
        // normally.
        return hasCapabilitiesOnObjects;
    }

    /**
     * List form that returns one boolean per entry. Null comes back when no attempt produced an
     * array. The list and the returned array pass through without being read or copied here.
     */
    public boolean[] isAuthorized(final List list) throws AuthorizationException, ApplicationException {
        Throwable failure = null;
        boolean[] isAuthorized = null;
        final MethodDescriptor md_eo_isAuthorized_java_util_List = AuthorizationOps_fydayc_IAuthorizationOpsLocalImpl.md_eo_isAuthorized_java_util_List;
        // Even a single argument is wrapped in a one-element Object array for the handler.
        final InvocationWrapper preInvoke = super.__WL_preInvoke(md_eo_isAuthorized_java_util_List, new EJBContextHandler(md_eo_isAuthorized_java_util_List, new Object[] { list }));
        int attempt = 0;
        boolean postInvokeTxRetry;
        do {
            failure = null;
            final AuthorizationOps_fydayc_Intf authorizationOps_fydayc_Intf = (AuthorizationOps_fydayc_Intf)preInvoke.getBean();
            // The state value is read from the bean fetched on this attempt, so a different bean
            // on a retry has its own value saved and restored.
            final int wl_getMethodState = authorizationOps_fydayc_Intf.__WL_getMethodState();
            WLSessionEJBContext wlSessionEJBContext = null;
            try {
                AllowedMethodsHelper.pushBean(authorizationOps_fydayc_Intf);
                authorizationOps_fydayc_Intf.__WL_setMethodState(128);
                (wlSessionEJBContext = (WLSessionEJBContext)authorizationOps_fydayc_Intf.__WL_getEJBContext()).setBusinessInterfaceClass(AuthorizationOps_fydayc_IAuthorizationOpsLocalImpl.bIClass);
                // Resolves to the bean's single-List overload; the two-argument List form is a
                // separate method below.
                isAuthorized = authorizationOps_fydayc_Intf.isAuthorized(list);
            }
            catch (Throwable thrown) {
                failure = thrown;
            }
            finally {
                if (wlSessionEJBContext != null) {
                    wlSessionEJBContext.setBusinessInterfaceClass(null);
                }
                authorizationOps_fydayc_Intf.__WL_setMethodState(wl_getMethodState);
                // Balanced with the pushBean at the top of this attempt.
                AllowedMethodsHelper.popBean();
            }
            try {
                postInvokeTxRetry = super.__WL_postInvokeTxRetry(preInvoke, failure);
            }
            catch (Throwable thrown) {
                failure = thrown;
                // Retry stops here whatever the bean returned.
                postInvokeTxRetry = false;
            }
        } while (postInvokeTxRetry);
        try {
            // A normal return from cleanup means the array in isAuthorized is handed back as is.
            super.__WL_postInvokeCleanup(preInvoke, failure);
        }
        catch (Exception ex) {
            if (ex instanceof EJBException) {
                throw (EJBException)ex;
            }
            if (ex instanceof AuthorizationException) {
                throw (AuthorizationException)ex;
            }
            if (ex instanceof ApplicationException) {
                throw (ApplicationException)ex;
            }
            // Wrapped with the stack trace in the message and the cause attached.
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.auth.AuthorizationOpsLogic.isAuthorized():" + AuthorizationOps_fydayc_IAuthorizationOpsLocalImpl.EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
        return isAuthorized;
    }

    /**
     * Capability check over a ManagedObject array that returns a single boolean; the result
     * defaults to false.
     */
    public boolean isAuthorized(final ManagedObject[] objects, final Capability[] capabilities) throws AuthorizationException, ApplicationException {
        Throwable failure = null;
        boolean isAuthorized = false;
        final MethodDescriptor md_eo_isAuthorized_Acom_vignette_as_client_javabean_ManagedObjectAcom_vignette_authz_client_Capability = AuthorizationOps_fydayc_IAuthorizationOpsLocalImpl.md_eo_isAuthorized_Acom_vignette_as_client_javabean_ManagedObjectAcom_vignette_authz_client_Capability;
        // The descriptor is picked by parameter types, so this one is distinct from the descriptor
        // of the hasCapabilitiesOnObjects overload with the same arguments.
        final InvocationWrapper preInvoke = super.__WL_preInvoke(md_eo_isAuthorized_Acom_vignette_as_client_javabean_ManagedObjectAcom_vignette_authz_client_Capability, new EJBContextHandler(md_eo_isAuthorized_Acom_vignette_as_client_javabean_ManagedObjectAcom_vignette_authz_client_Capability, new Object[] { objects, capabilities }));
        int attempt = 0;
        boolean postInvokeTxRetry;
        do {
            failure = null;
            final AuthorizationOps_fydayc_Intf authorizationOps_fydayc_Intf = (AuthorizationOps_fydayc_Intf)preInvoke.getBean();
            // Saved per attempt, since the bean may differ between attempts.
            final int wl_getMethodState = authorizationOps_fydayc_Intf.__WL_getMethodState();
            WLSessionEJBContext wlSessionEJBContext = null;
            try {
                AllowedMethodsHelper.pushBean(authorizationOps_fydayc_Intf);
                authorizationOps_fydayc_Intf.__WL_setMethodState(128);
                (wlSessionEJBContext = (WLSessionEJBContext)authorizationOps_fydayc_Intf.__WL_getEJBContext()).setBusinessInterfaceClass(AuthorizationOps_fydayc_IAuthorizationOpsLocalImpl.bIClass);
                // The single boolean comes from the bean; nothing here combines per-object
                // answers.
                isAuthorized = authorizationOps_fydayc_Intf.isAuthorized(objects, capabilities);
            }
            catch (Throwable thrown) {
                failure = thrown;
            }
            finally {
                if (wlSessionEJBContext != null) {
                    wlSessionEJBContext.setBusinessInterfaceClass(null);
                }
                authorizationOps_fydayc_Intf.__WL_setMethodState(wl_getMethodState);
                // Runs after the state restore above, undoing pushBean last.
                AllowedMethodsHelper.popBean();
            }
            try {
                postInvokeTxRetry = super.__WL_postInvokeTxRetry(preInvoke, failure);
            }
            catch (Throwable thrown) {
                failure = thrown;
                // The bean's result from this attempt is kept, but a failure here still reaches
                // cleanup.
                postInvokeTxRetry = false;
            }
        } while (postInvokeTxRetry);
        try {
            // Cleanup runs once whether the loop ended on success, on a failure or on a
            // retry-check error.
            super.__WL_postInvokeCleanup(preInvoke, failure);
        }
        catch (Exception ex) {
            if (ex instanceof EJBException) {
                throw (EJBException)ex;
            }
            if (ex instanceof AuthorizationException) {
                throw (AuthorizationException)ex;
            }
            if (ex instanceof ApplicationException) {
                throw (ApplicationException)ex;
            }
            // Same message as the other isAuthorized overloads, so it does not show which of the
            // six was called.
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.auth.AuthorizationOpsLogic.isAuthorized():" + AuthorizationOps_fydayc_IAuthorizationOpsLocalImpl.EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
        return isAuthorized;
    }

    /**
     * Capability-only query that returns an AuthzOpsCapResult rather than a boolean; null is the
     * default result.
     */
    public AuthzOpsCapResult hasCapabilities(final Capability[] capabilities) throws AuthorizationException, ApplicationException {
        Throwable failure = null;
        AuthzOpsCapResult hasCapabilities = null;
        final MethodDescriptor md_eo_hasCapabilities_Acom_vignette_authz_client_Capability = AuthorizationOps_fydayc_IAuthorizationOpsLocalImpl.md_eo_hasCapabilities_Acom_vignette_authz_client_Capability;
        // Only the capabilities array goes into the handler's argument array.
        final InvocationWrapper preInvoke = super.__WL_preInvoke(md_eo_hasCapabilities_Acom_vignette_authz_client_Capability, new EJBContextHandler(md_eo_hasCapabilities_Acom_vignette_authz_client_Capability, new Object[] { capabilities }));
        int attempt = 0;
        boolean postInvokeTxRetry;
        do {
            failure = null;
            final AuthorizationOps_fydayc_Intf authorizationOps_fydayc_Intf = (AuthorizationOps_fydayc_Intf)preInvoke.getBean();
            final int wl_getMethodState = authorizationOps_fydayc_Intf.__WL_getMethodState();
            WLSessionEJBContext wlSessionEJBContext = null;
            try {
                AllowedMethodsHelper.pushBean(authorizationOps_fydayc_Intf);
                authorizationOps_fydayc_Intf.__WL_setMethodState(128);
                (wlSessionEJBContext = (WLSessionEJBContext)authorizationOps_fydayc_Intf.__WL_getEJBContext()).setBusinessInterfaceClass(AuthorizationOps_fydayc_IAuthorizationOpsLocalImpl.bIClass);
                // No object argument is passed, so the bean decides what the capabilities are
                // checked against.
                hasCapabilities = authorizationOps_fydayc_Intf.hasCapabilities(capabilities);
            }
            catch (Throwable thrown) {
                failure = thrown;
            }
            finally {
                if (wlSessionEJBContext != null) {
                    wlSessionEJBContext.setBusinessInterfaceClass(null);
                }
                authorizationOps_fydayc_Intf.__WL_setMethodState(wl_getMethodState);
                // Popped whether or not the context was obtained above.
                AllowedMethodsHelper.popBean();
            }
            try {
                postInvokeTxRetry = super.__WL_postInvokeTxRetry(preInvoke, failure);
            }
            catch (Throwable thrown) {
                failure = thrown;
                // Stopping the loop here means a retry-check error is never retried.
                postInvokeTxRetry = false;
            }
        } while (postInvokeTxRetry);
        try {
            // Exceptions from this call are the only way a failure can leave this method.
            super.__WL_postInvokeCleanup(preInvoke, failure);
        }
        catch (Exception ex) {
            if (ex instanceof EJBException) {
                throw (EJBException)ex;
            }
            if (ex instanceof AuthorizationException) {
                throw (AuthorizationException)ex;
            }
            if (ex instanceof ApplicationException) {
                throw (ApplicationException)ex;
            }
            // The message names hasCapabilities, which sets it apart from the object-based
            // capability methods.
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.auth.AuthorizationOpsLogic.hasCapabilities():" + AuthorizationOps_fydayc_IAuthorizationOpsLocalImpl.EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
        return hasCapabilities;
    }

    /**
     * One ManagedObject checked against a List, returning a boolean array; null is returned when
     * no attempt assigned one.
     */
    public boolean[] isAuthorized(final ManagedObject managedObject, final List list) throws AuthorizationException, ApplicationException {
        Throwable failure = null;
        boolean[] isAuthorized = null;
        final MethodDescriptor md_eo_isAuthorized_com_garderen_as_client_javabean_ManagedObjectjava_util_List = AuthorizationOps_fydayc_IAuthorizationOpsLocalImpl.md_eo_isAuthorized_com_garderen_as_client_javabean_ManagedObjectjava_util_List;
        // The handler sees {managedObject, list} in that order.
        final InvocationWrapper preInvoke = super.__WL_preInvoke(md_eo_isAuthorized_com_garderen_as_client_javabean_ManagedObjectjava_util_List, new EJBContextHandler(md_eo_isAuthorized_com_garderen_as_client_javabean_ManagedObjectjava_util_List, new Object[] { managedObject, list }));
        int attempt = 0;
        boolean postInvokeTxRetry;
        do {
            failure = null;
            final AuthorizationOps_fydayc_Intf authorizationOps_fydayc_Intf = (AuthorizationOps_fydayc_Intf)preInvoke.getBean();
            final int wl_getMethodState = authorizationOps_fydayc_Intf.__WL_getMethodState();
            WLSessionEJBContext wlSessionEJBContext = null;
            try {
                AllowedMethodsHelper.pushBean(authorizationOps_fydayc_Intf);
                authorizationOps_fydayc_Intf.__WL_setMethodState(128);
                (wlSessionEJBContext = (WLSessionEJBContext)authorizationOps_fydayc_Intf.__WL_getEJBContext()).setBusinessInterfaceClass(AuthorizationOps_fydayc_IAuthorizationOpsLocalImpl.bIClass);
                // Resolves to the bean's two-argument overload taking a ManagedObject and a List.
                isAuthorized = authorizationOps_fydayc_Intf.isAuthorized(managedObject, list);
            }
            catch (Throwable thrown) {
                failure = thrown;
            }
            finally {
                if (wlSessionEJBContext != null) {
                    wlSessionEJBContext.setBusinessInterfaceClass(null);
                }
                authorizationOps_fydayc_Intf.__WL_setMethodState(wl_getMethodState);
                // Keeps the helper stack balanced for each attempt.
                AllowedMethodsHelper.popBean();
            }
            try {
                postInvokeTxRetry = super.__WL_postInvokeTxRetry(preInvoke, failure);
            }
            catch (Throwable thrown) {
                failure = thrown;
                // As in the other methods, the retry throwable replaces any bean failure.
                postInvokeTxRetry = false;
            }
        } while (postInvokeTxRetry);
        try {
            // The failure passed in is null only if the last attempt and the last retry check both
            // succeeded.
            super.__WL_postInvokeCleanup(preInvoke, failure);
        }
        catch (Exception ex) {
            if (ex instanceof EJBException) {
                throw (EJBException)ex;
            }
            if (ex instanceof AuthorizationException) {
                throw (AuthorizationException)ex;
            }
            if (ex instanceof ApplicationException) {
                throw (ApplicationException)ex;
            }
            // Same text as the other isAuthorized wrappers.
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.auth.AuthorizationOpsLogic.isAuthorized():" + AuthorizationOps_fydayc_IAuthorizationOpsLocalImpl.EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
        return isAuthorized;
    }

    /**
     * Single-boolean check over ManagedObjectVCMRef references; the result defaults to false.
     */
    public boolean isAuthorized(final ManagedObjectVCMRef[] refs, final Capability[] capabilities) throws AuthorizationException, ApplicationException {
        Throwable failure = null;
        boolean isAuthorized = false;
        final MethodDescriptor md_eo_isAuthorized_Acom_vignette_as_client_common_ref_ManagedObjectVCMRefAcom_vignette_authz_client_Capability = AuthorizationOps_fydayc_IAuthorizationOpsLocalImpl.md_eo_isAuthorized_Acom_vignette_as_client_common_ref_ManagedObjectVCMRefAcom_vignette_authz_client_Capability;
        // The handler receives the references and capabilities in declaration order.
        final InvocationWrapper preInvoke = super.__WL_preInvoke(md_eo_isAuthorized_Acom_vignette_as_client_common_ref_ManagedObjectVCMRefAcom_vignette_authz_client_Capability, new EJBContextHandler(md_eo_isAuthorized_Acom_vignette_as_client_common_ref_ManagedObjectVCMRefAcom_vignette_authz_client_Capability, new Object[] { refs, capabilities }));
        int attempt = 0;
        boolean postInvokeTxRetry;
        do {
            failure = null;
            final AuthorizationOps_fydayc_Intf authorizationOps_fydayc_Intf = (AuthorizationOps_fydayc_Intf)preInvoke.getBean();
            final int wl_getMethodState = authorizationOps_fydayc_Intf.__WL_getMethodState();
            WLSessionEJBContext wlSessionEJBContext = null;
            try {
                AllowedMethodsHelper.pushBean(authorizationOps_fydayc_Intf);
                authorizationOps_fydayc_Intf.__WL_setMethodState(128);
                (wlSessionEJBContext = (WLSessionEJBContext)authorizationOps_fydayc_Intf.__WL_getEJBContext()).setBusinessInterfaceClass(AuthorizationOps_fydayc_IAuthorizationOpsLocalImpl.bIClass);
                // Chosen by the ManagedObjectVCMRef[] parameter type, distinct from the
                // ManagedObject[] overload above.
                isAuthorized = authorizationOps_fydayc_Intf.isAuthorized(refs, capabilities);
            }
            catch (Throwable thrown) {
                failure = thrown;
            }
            finally {
                if (wlSessionEJBContext != null) {
                    wlSessionEJBContext.setBusinessInterfaceClass(null);
                }
                authorizationOps_fydayc_Intf.__WL_setMethodState(wl_getMethodState);
                // Pop matches the push at the start of this attempt.
                AllowedMethodsHelper.popBean();
            }
            try {
                postInvokeTxRetry = super.__WL_postInvokeTxRetry(preInvoke, failure);
            }
            catch (Throwable thrown) {
                failure = thrown;
                postInvokeTxRetry = false;
            }
        } while (postInvokeTxRetry);
        try {
            // Cleanup after the last attempt, with the same exception narrowing.
            super.__WL_postInvokeCleanup(preInvoke, failure);
        }
        catch (Exception ex) {
            if (ex instanceof EJBException) {
                throw (EJBException)ex;
            }
            if (ex instanceof AuthorizationException) {
                throw (AuthorizationException)ex;
            }
            if (ex instanceof ApplicationException) {
                throw (ApplicationException)ex;
            }
            // Unexpected checked exceptions are wrapped in EJBException here; Errors are not
            // caught.
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.auth.AuthorizationOpsLogic.isAuthorized():" + AuthorizationOps_fydayc_IAuthorizationOpsLocalImpl.EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
        return isAuthorized;
    }

    /**
     * Capability-only boolean check; the result defaults to false.
     */
    public boolean isAuthorized(final Capability[] capabilities) throws AuthorizationException, ApplicationException {
        Throwable failure = null;
        boolean isAuthorized = false;
        final MethodDescriptor md_eo_isAuthorized_Acom_vignette_authz_client_Capability = AuthorizationOps_fydayc_IAuthorizationOpsLocalImpl.md_eo_isAuthorized_Acom_vignette_authz_client_Capability;
        // The one-element argument array holds just the capabilities.
        final InvocationWrapper preInvoke = super.__WL_preInvoke(md_eo_isAuthorized_Acom_vignette_authz_client_Capability, new EJBContextHandler(md_eo_isAuthorized_Acom_vignette_authz_client_Capability, new Object[] { capabilities }));
        int attempt = 0;
        boolean postInvokeTxRetry;
        do {
            failure = null;
            final AuthorizationOps_fydayc_Intf authorizationOps_fydayc_Intf = (AuthorizationOps_fydayc_Intf)preInvoke.getBean();
            final int wl_getMethodState = authorizationOps_fydayc_Intf.__WL_getMethodState();
            WLSessionEJBContext wlSessionEJBContext = null;
            try {
                AllowedMethodsHelper.pushBean(authorizationOps_fydayc_Intf);
                authorizationOps_fydayc_Intf.__WL_setMethodState(128);
                (wlSessionEJBContext = (WLSessionEJBContext)authorizationOps_fydayc_Intf.__WL_getEJBContext()).setBusinessInterfaceClass(AuthorizationOps_fydayc_IAuthorizationOpsLocalImpl.bIClass);
                // Unlike hasCapabilities, the bean's answer here is a single boolean rather than a
                // result object.
                isAuthorized = authorizationOps_fydayc_Intf.isAuthorized(capabilities);
            }
            catch (Throwable thrown) {
                failure = thrown;
            }
            finally {
                if (wlSessionEJBContext != null) {
                    wlSessionEJBContext.setBusinessInterfaceClass(null);
                }
                authorizationOps_fydayc_Intf.__WL_setMethodState(wl_getMethodState);
                // Last undo step of the attempt.
                AllowedMethodsHelper.popBean();
            }
            try {
                postInvokeTxRetry = super.__WL_postInvokeTxRetry(preInvoke, failure);
            }
            catch (Throwable thrown) {
                failure = thrown;
                postInvokeTxRetry = false;
            }
        } while (postInvokeTxRetry);
        try {
            // A normal return here is the only path to the return statement below.
            super.__WL_postInvokeCleanup(preInvoke, failure);
        }
        catch (Exception ex) {
            if (ex instanceof EJBException) {
                throw (EJBException)ex;
            }
            if (ex instanceof AuthorizationException) {
                throw (AuthorizationException)ex;
            }
            if (ex instanceof ApplicationException) {
                throw (ApplicationException)ex;
            }
            // Wrapped with the method name and stack trace, the original kept as the cause.
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.auth.AuthorizationOpsLogic.isAuthorized():" + AuthorizationOps_fydayc_IAuthorizationOpsLocalImpl.EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
        // False here can mean either that the bean answered false or that no attempt assigned a
        // value.
        return isAuthorized;
    }
    
    /**
     * Java serialization calls this private hook when an instance is written, so writing one
     * always fails with EJBException. Because that exception is unchecked, the declared
     * IOException is never what the caller sees.
     */
    private void writeObject(final ObjectOutputStream out) throws IOException {
        throw new EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
    }
    
    /**
     * Reading an instance back fails the same way, so no serialized form can become a live object
     * of this class.
     */
    private void readObject(final ObjectInputStream in) throws IOException, ClassNotFoundException {
        throw new EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
    }
}
