/*
 * Forwards the archive operations of the IArchiveOpsRemote interface from remote callers to a bean
 * instance supplied by the WebLogic EJB container. Each business method runs the same sequence:
 * preInvoke with the method's descriptor and arguments, then a loop that fetches a bean, sets its
 * method state and business interface, makes the call and restores the bean, then asks the
 * container whether to retry, and finally runs cleanup, which turns any failure into a declared
 * exception. The static descriptor fields and the business interface class are shared by all
 * calls, and no other state is kept between calls. The handle and interface-name methods pass
 * straight through to the superclass or to the interface class.
 */
package com.garderen.as.server.logic.archive;

import com.garderen.as.client.common.IArchiveItem;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.ejb.IArchiveOpsRemote;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.SearchQuery;
import com.garderen.as.server.pluggable.archive.ArchiveProperties;
import com.garderen.as.server.pluggable.archive.ArchiveResults;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.util.Date;
import java.util.List;
import java.util.Map;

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

/*
 *
 * Class IArchiveOpsRemoteImpl
 * Implements the methods of the IArchiveOpsRemote business interface for the ArchiveOps bean by delegating
 * each call to a bean instance obtained from the container.
 *
 */
public final class ArchiveOps_rxrlcu_IArchiveOpsRemoteImpl extends StatelessRemoteObject implements
        ArchiveOps_rxrlcu_IArchiveOpsRemoteIntf, PlatformConstants, BusinessObject {
    /**
     * Business interface class set on the bean's context for the length of each call, and the
     * source of the name returned by getImplementedBusinessInterfaceName.
     */
    private static final Class bIClass = IArchiveOpsRemote.class;

    /**
     * Descriptor for getArchiveVersion, handed both to preInvoke and to the context handler, so
     * the container applies this method's settings to the call; nothing in this class assigns it.
     */
    public static MethodDescriptor md_eo_getArchiveVersion_com_garderen_as_server_pluggable_archive_ArchivePropertiesSjava_util_List;

    /**
     * Descriptor used only by getVersionDates, in the same two places as the one above.
     */
    public static MethodDescriptor md_eo_getVersionDates_com_garderen_as_client_common_ref_ManagedObjectVCMRef;

    /**
     * Descriptor used only by getAllArchiveVersions; its name includes the parameter types, which
     * keeps it apart from any overload.
     */
    public static MethodDescriptor md_eo_getAllArchiveVersions_com_garderen_as_server_pluggable_archive_ArchivePropertiescom_vignette_as_client_common_ref_ManagedObjectVCMRefb;

    /**
     * Descriptor used only by getArchives, which takes no parameters, so its name carries no type
     * suffix.
     */
    public static MethodDescriptor md_eo_getArchives;

    /**
     * Descriptor used only by execute, for the three-argument form taking archive properties, a
     * search query and request parameters.
     */
    public static MethodDescriptor md_eo_execute_com_garderen_as_server_pluggable_archive_ArchivePropertiescom_vignette_as_client_javabean_SearchQuerycom_vignette_as_client_common_RequestParameters;

    /**
     * Descriptor passed to the superclass when a caller asks for the business handle, rather than
     * going through the invoke loop.
     */
    public static MethodDescriptor md_eo__WL_getBusinessObjectHandle;

    /**
     * Invokes getArchiveVersion on a bean instance, repeating the call while the container requests a transaction
     * retry, and rethrows declared exceptions or wraps others in an UnexpectedException.
     */
    public IArchiveItem getArchiveVersion(ArchiveProperties paramArchiveProperties, String paramString,
            List<String> paramList)
            throws AuthorizationException, ApplicationException, ValidationException, java.rmi.RemoteException {

        // Holds the most recent failure from the bean call or from the retry check; it stays null
        // on success and decides how cleanup ends the call.
        Throwable super_throwable = null;
        Object super_retVal = null;
        MethodDescriptor super_md = md_eo_getArchiveVersion_com_garderen_as_server_pluggable_archive_ArchivePropertiesSjava_util_List;
        // Runs once, before the retry loop, so every attempt shares this wrapper; the argument
        // array lets the container see the call's parameters.
        InvocationWrapper super_ivWrap = super.__WL_preInvoke(super_md, new EJBContextHandler(super_md,
                new Object[] { paramArchiveProperties, paramString, paramList }));

        // Stays null until a bean call returns; if every attempt fails and cleanup does not throw,
        // this null is what the caller receives.
        IArchiveItem realRetVal = null;

        boolean super_doTxRetry = false;
        // A do-while loop, so the bean is always called at least once, even when no retry is ever
        // requested.
        do {
            // Get the bean again on each retry
            ArchiveOps_rxrlcu_Intf super_currentBean = (ArchiveOps_rxrlcu_Intf) super_ivWrap.getBean();
            // Saved so that the finally block can put the bean back in the state it had before
            // this call, whatever the outcome.
            int super_oldMethodState = super_currentBean.__WL_getMethodState();

            WLSessionEJBContext _weblogic_ejb_ctx = null;
            try {
                // Paired with popBean in the finally block, so the helper's bean stack stays
                // balanced even when the bean throws.
                AllowedMethodsHelper.pushBean(super_currentBean);

                // The bean holds method state 128 only while this call runs; the old value comes
                // back in the finally block.
                super_currentBean.__WL_setMethodState(128);
                _weblogic_ejb_ctx = (WLSessionEJBContext) super_currentBean.__WL_getEJBContext();
                // Set appropriate businessInterface
                _weblogic_ejb_ctx.setBusinessInterfaceClass(this.bIClass);
                // The actual work: the bean's own getArchiveVersion, given the caller's three
                // arguments unchanged.
                realRetVal = ((ArchiveOps_rxrlcu_Intf) super_currentBean).getArchiveVersion(paramArchiveProperties,
                        paramString, paramList);
            } catch (Throwable _weblogic_ejb_catch) {
                // Any Throwable, errors included, is kept rather than thrown here, so that the
                // context reset, state restore and retry check all still run.
                super_throwable = _weblogic_ejb_catch;
            } finally {
                // The context is null when fetching or casting it failed, so the reset is skipped
                // rather than causing a NullPointerException inside finally.
                if (_weblogic_ejb_ctx != null) {
                    _weblogic_ejb_ctx.setBusinessInterfaceClass(null);
                }

                // Runs on both the success and the failure path, so a bean returned to the
                // container never keeps state 128.
                super_currentBean.__WL_setMethodState(super_oldMethodState);

                AllowedMethodsHelper.popBean();
            }

            try {
                // The container looks at the wrapper and the failure and returns true when the
                // same call should run again with a fresh bean.
                super_doTxRetry = super.__WL_postInvokeTxRetry(super_ivWrap, super_throwable);
            } catch (Throwable throwable) {
                // If the retry check itself throws, that exception replaces the bean's failure and
                // the loop stops, so cleanup reports the check's error.
                super_throwable = throwable;
                super_doTxRetry = false;
            }
        } while (super_doTxRetry);

        try {
            // Cleanup receives the final failure, or null on success; the catch below shows it may
            // throw, and such an Exception is mapped to the declared types.
            super.__WL_postInvokeCleanup(super_ivWrap, super_throwable);

            return realRetVal;
        } catch (Exception _weblogic_except) {
            // RemoteException is tested first, so a remote failure keeps its own type; an Error
            // thrown by cleanup is not caught here and reaches the caller unchanged.
            if (_weblogic_except instanceof java.rmi.RemoteException) {
                throw (java.rmi.RemoteException) _weblogic_except;
            } else if (_weblogic_except instanceof AuthorizationException) {
                throw (AuthorizationException) _weblogic_except;
            } else if (_weblogic_except instanceof ApplicationException) {
                throw (ApplicationException) _weblogic_except;
            } else if (_weblogic_except instanceof ValidationException) {
                throw (ValidationException) _weblogic_except;
            } else {
                // Any other Exception is wrapped with the method name, a line separator and the
                // full stack trace as text, with the original kept as cause; since
                // UnexpectedException extends RemoteException, it fits the throws clause.
                UnexpectedException _weblogic_wrapper = new UnexpectedException(
                        "Unexpected exception in com.garderen.as.server.logic.archive.ArchiveOpsLogic.getArchiveVersion():" + PlatformConstants.EOL
                                + StackTraceUtils.throwable2StackTrace(_weblogic_except), _weblogic_except);
                throw _weblogic_wrapper;
            }
        }
    }

    /**
     * Invokes getVersionDates on a bean instance, repeating the call while the container requests a transaction
     * retry, and rethrows declared exceptions or wraps others in an UnexpectedException.
     */
    public List<Date> getVersionDates(ManagedObjectVCMRef paramManagedObjectVCMRef)
            throws AuthorizationException, ApplicationException, ValidationException, java.rmi.RemoteException {

        // Holds the last failure from the bean or from the retry check and is passed to both the
        // retry check and cleanup, as in getArchiveVersion.
        Throwable super_throwable = null;
        Object super_retVal = null;
        MethodDescriptor super_md = md_eo_getVersionDates_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
        // The argument array holds the single object reference, so the container sees exactly what
        // the bean will receive.
        InvocationWrapper super_ivWrap = super.__WL_preInvoke(super_md, new EJBContextHandler(super_md,
                new Object[] { paramManagedObjectVCMRef }));

        // Declared as a raw List, and returned unchanged as List of Date, so element types are not
        // checked here.
        java.util.List realRetVal = null;

        boolean super_doTxRetry = false;
        do {
            // Get the bean again on each retry
            ArchiveOps_rxrlcu_Intf super_currentBean = (ArchiveOps_rxrlcu_Intf) super_ivWrap.getBean();
            // Saved and restored around the call, as in getArchiveVersion, so the bean ends in its
            // earlier state.
            int super_oldMethodState = super_currentBean.__WL_getMethodState();

            WLSessionEJBContext _weblogic_ejb_ctx = null;
            try {
                AllowedMethodsHelper.pushBean(super_currentBean);

                super_currentBean.__WL_setMethodState(128);
                _weblogic_ejb_ctx = (WLSessionEJBContext) super_currentBean.__WL_getEJBContext();
                // Set appropriate businessInterface
                _weblogic_ejb_ctx.setBusinessInterfaceClass(this.bIClass);
                // The reference goes to the bean unchanged; any exception it throws is recorded
                // below, and none escapes this method before cleanup.
                realRetVal = ((ArchiveOps_rxrlcu_Intf) super_currentBean).getVersionDates(paramManagedObjectVCMRef);
            } catch (Throwable _weblogic_ejb_catch) {
                super_throwable = _weblogic_ejb_catch;
            } finally {
                if (_weblogic_ejb_ctx != null) {
                    _weblogic_ejb_ctx.setBusinessInterfaceClass(null);
                }

                super_currentBean.__WL_setMethodState(super_oldMethodState);

                AllowedMethodsHelper.popBean();
            }

            try {
                // A true result repeats the whole attempt, so the bean may be called more than
                // once for a single request.
                super_doTxRetry = super.__WL_postInvokeTxRetry(super_ivWrap, super_throwable);
            } catch (Throwable throwable) {
                super_throwable = throwable;
                super_doTxRetry = false;
            }
        } while (super_doTxRetry);

        try {
            // On success this returns the bean's list; otherwise the exception it throws is
            // narrowed by the catch below in the same order as the other methods.
            super.__WL_postInvokeCleanup(super_ivWrap, super_throwable);

            return realRetVal;
        } catch (Exception _weblogic_except) {
            if (_weblogic_except instanceof java.rmi.RemoteException) {
                throw (java.rmi.RemoteException) _weblogic_except;
            } else if (_weblogic_except instanceof AuthorizationException) {
                throw (AuthorizationException) _weblogic_except;
            } else if (_weblogic_except instanceof ApplicationException) {
                throw (ApplicationException) _weblogic_except;
            } else if (_weblogic_except instanceof ValidationException) {
                throw (ValidationException) _weblogic_except;
            } else {
                // Other exceptions are wrapped with the method name and the stack trace, keeping
                // the original as cause.
                UnexpectedException _weblogic_wrapper = new UnexpectedException(
                        "Unexpected exception in com.garderen.as.server.logic.archive.ArchiveOpsLogic.getVersionDates():" + PlatformConstants.EOL
                                + StackTraceUtils.throwable2StackTrace(_weblogic_except), _weblogic_except);
                throw _weblogic_wrapper;
            }
        }
    }

    /**
     * Invokes getAllArchiveVersions on a bean instance, repeating the call while the container requests a
     * transaction retry, and rethrows declared exceptions or wraps others in an UnexpectedException.
     */
    public List<IArchiveItem> getAllArchiveVersions(ArchiveProperties paramArchiveProperties,
            ManagedObjectVCMRef paramManagedObjectVCMRef, boolean paramboolean)
            throws AuthorizationException, ApplicationException, ValidationException, java.rmi.RemoteException {

        Throwable super_throwable = null;
        Object super_retVal = null;
        MethodDescriptor super_md = md_eo_getAllArchiveVersions_com_garderen_as_server_pluggable_archive_ArchivePropertiescom_vignette_as_client_common_ref_ManagedObjectVCMRefb;
        // The boolean is boxed only for the context handler's argument array; the bean call
        // further down still receives the primitive value.
        InvocationWrapper super_ivWrap = super.__WL_preInvoke(super_md, new EJBContextHandler(super_md,
                new Object[] { paramArchiveProperties, paramManagedObjectVCMRef, new Boolean(paramboolean) }));

        // Raw List holding the bean's result, returned unchanged as List of IArchiveItem.
        java.util.List realRetVal = null;

        boolean super_doTxRetry = false;
        do {
            // Get the bean again on each retry
            ArchiveOps_rxrlcu_Intf super_currentBean = (ArchiveOps_rxrlcu_Intf) super_ivWrap.getBean();
            // Restored in the finally block on every attempt, so a retried call starts from the
            // same state as the first one.
            int super_oldMethodState = super_currentBean.__WL_getMethodState();

            WLSessionEJBContext _weblogic_ejb_ctx = null;
            try {
                AllowedMethodsHelper.pushBean(super_currentBean);

                super_currentBean.__WL_setMethodState(128);
                _weblogic_ejb_ctx = (WLSessionEJBContext) super_currentBean.__WL_getEJBContext();
                // Set appropriate businessInterface
                _weblogic_ejb_ctx.setBusinessInterfaceClass(this.bIClass);
                // All three arguments pass to the bean unchanged, the flag as the primitive rather
                // than the boxed copy.
                realRetVal = ((ArchiveOps_rxrlcu_Intf) super_currentBean).getAllArchiveVersions(paramArchiveProperties,
                        paramManagedObjectVCMRef, paramboolean);
            } catch (Throwable _weblogic_ejb_catch) {
                super_throwable = _weblogic_ejb_catch;
            } finally {
                if (_weblogic_ejb_ctx != null) {
                    _weblogic_ejb_ctx.setBusinessInterfaceClass(null);
                }

                super_currentBean.__WL_setMethodState(super_oldMethodState);

                AllowedMethodsHelper.popBean();
            }

            try {
                // The same failure variable is passed whether it came from this attempt or was
                // left over from an earlier one.
                super_doTxRetry = super.__WL_postInvokeTxRetry(super_ivWrap, super_throwable);
            } catch (Throwable throwable) {
                super_throwable = throwable;
                super_doTxRetry = false;
            }
        } while (super_doTxRetry);

        try {
            // As in the methods above, the result is returned only when cleanup completes without
            // throwing.
            super.__WL_postInvokeCleanup(super_ivWrap, super_throwable);

            return realRetVal;
        } catch (Exception _weblogic_except) {
            if (_weblogic_except instanceof java.rmi.RemoteException) {
                throw (java.rmi.RemoteException) _weblogic_except;
            } else if (_weblogic_except instanceof AuthorizationException) {
                throw (AuthorizationException) _weblogic_except;
            } else if (_weblogic_except instanceof ApplicationException) {
                throw (ApplicationException) _weblogic_except;
            } else if (_weblogic_except instanceof ValidationException) {
                throw (ValidationException) _weblogic_except;
            } else {
                // Other exceptions are wrapped in an UnexpectedException naming
                // getAllArchiveVersions.
                UnexpectedException _weblogic_wrapper = new UnexpectedException(
                        "Unexpected exception in com.garderen.as.server.logic.archive.ArchiveOpsLogic.getAllArchiveVersions():" + PlatformConstants.EOL
                                + StackTraceUtils.throwable2StackTrace(_weblogic_except), _weblogic_except);
                throw _weblogic_wrapper;
            }
        }
    }

    /**
     * Invokes getArchives on a bean instance, repeating the call while the container requests a transaction retry,
     * and rethrows declared exceptions or wraps others in an UnexpectedException.
     */
    public Map<String, ArchiveProperties> getArchives()
            throws AuthorizationException, ApplicationException, ValidationException, java.rmi.RemoteException {

        Throwable super_throwable = null;
        Object super_retVal = null;
        MethodDescriptor super_md = md_eo_getArchives;
        // An empty argument array, since getArchives takes no parameters, yet it still goes
        // through the same preInvoke and context handler as the others.
        InvocationWrapper super_ivWrap = super.__WL_preInvoke(super_md, new EJBContextHandler(super_md, new Object[] {}));

        // Raw Map returned unchanged as a Map from String to ArchiveProperties; it is null if no
        // attempt succeeded and cleanup did not throw.
        java.util.Map realRetVal = null;

        boolean super_doTxRetry = false;
        do {
            // Get the bean again on each retry
            ArchiveOps_rxrlcu_Intf super_currentBean = (ArchiveOps_rxrlcu_Intf) super_ivWrap.getBean();
            int super_oldMethodState = super_currentBean.__WL_getMethodState();

            WLSessionEJBContext _weblogic_ejb_ctx = null;
            try {
                AllowedMethodsHelper.pushBean(super_currentBean);

                super_currentBean.__WL_setMethodState(128);
                _weblogic_ejb_ctx = (WLSessionEJBContext) super_currentBean.__WL_getEJBContext();
                // Set appropriate businessInterface
                _weblogic_ejb_ctx.setBusinessInterfaceClass(this.bIClass);
                // The bean's map is returned as is; no copy or check is made here.
                realRetVal = ((ArchiveOps_rxrlcu_Intf) super_currentBean).getArchives();
            } catch (Throwable _weblogic_ejb_catch) {
                super_throwable = _weblogic_ejb_catch;
            } finally {
                if (_weblogic_ejb_ctx != null) {
                    _weblogic_ejb_ctx.setBusinessInterfaceClass(null);
                }

                super_currentBean.__WL_setMethodState(super_oldMethodState);

                AllowedMethodsHelper.popBean();
            }

            try {
                // A failure from the map lookup can lead to a retry, just as in the methods that
                // take arguments.
                super_doTxRetry = super.__WL_postInvokeTxRetry(super_ivWrap, super_throwable);
            } catch (Throwable throwable) {
                super_throwable = throwable;
                super_doTxRetry = false;
            }
        } while (super_doTxRetry);

        try {
            // When this throws, the catch below passes through the four declared types unchanged
            // and wraps all other exceptions.
            super.__WL_postInvokeCleanup(super_ivWrap, super_throwable);

            return realRetVal;
        } catch (Exception _weblogic_except) {
            if (_weblogic_except instanceof java.rmi.RemoteException) {
                throw (java.rmi.RemoteException) _weblogic_except;
            } else if (_weblogic_except instanceof AuthorizationException) {
                throw (AuthorizationException) _weblogic_except;
            } else if (_weblogic_except instanceof ApplicationException) {
                throw (ApplicationException) _weblogic_except;
            } else if (_weblogic_except instanceof ValidationException) {
                throw (ValidationException) _weblogic_except;
            } else {
                // The message names getArchives, so the wrapped trace shows which operation
                // failed.
                UnexpectedException _weblogic_wrapper = new UnexpectedException(
                        "Unexpected exception in com.garderen.as.server.logic.archive.ArchiveOpsLogic.getArchives():" + PlatformConstants.EOL
                                + StackTraceUtils.throwable2StackTrace(_weblogic_except), _weblogic_except);
                throw _weblogic_wrapper;
            }
        }
    }

    /**
     * Invokes execute on a bean instance, repeating the call while the container requests a transaction retry, and
     * rethrows declared exceptions or wraps others in an UnexpectedException.
     */
    public ArchiveResults execute(ArchiveProperties paramArchiveProperties, SearchQuery paramSearchQuery,
            RequestParameters paramRequestParameters)
            throws AuthorizationException, ApplicationException, ValidationException, java.rmi.RemoteException {

        Throwable super_throwable = null;
        Object super_retVal = null;
        MethodDescriptor super_md = md_eo_execute_com_garderen_as_server_pluggable_archive_ArchivePropertiescom_vignette_as_client_javabean_SearchQuerycom_vignette_as_client_common_RequestParameters;
        // The query and request parameters go into the argument array in the same order as the
        // bean call below.
        InvocationWrapper super_ivWrap = super.__WL_preInvoke(super_md, new EJBContextHandler(super_md,
                new Object[] { paramArchiveProperties, paramSearchQuery, paramRequestParameters }));

        // Typed as ArchiveResults directly, so no unchecked conversion happens on return, unlike
        // the list and map methods.
        ArchiveResults realRetVal = null;

        boolean super_doTxRetry = false;
        do {
            // Get the bean again on each retry
            ArchiveOps_rxrlcu_Intf super_currentBean = (ArchiveOps_rxrlcu_Intf) super_ivWrap.getBean();
            int super_oldMethodState = super_currentBean.__WL_getMethodState();

            WLSessionEJBContext _weblogic_ejb_ctx = null;
            try {
                AllowedMethodsHelper.pushBean(super_currentBean);

                super_currentBean.__WL_setMethodState(128);
                _weblogic_ejb_ctx = (WLSessionEJBContext) super_currentBean.__WL_getEJBContext();
                // Set appropriate businessInterface
                _weblogic_ejb_ctx.setBusinessInterfaceClass(this.bIClass);
                // The archive properties, search query and request parameters reach the bean in
                // that order; whatever it throws is kept for the retry check.
                realRetVal = ((ArchiveOps_rxrlcu_Intf) super_currentBean).execute(paramArchiveProperties, paramSearchQuery,
                        paramRequestParameters);
            } catch (Throwable _weblogic_ejb_catch) {
                super_throwable = _weblogic_ejb_catch;
            } finally {
                if (_weblogic_ejb_ctx != null) {
                    _weblogic_ejb_ctx.setBusinessInterfaceClass(null);
                }

                super_currentBean.__WL_setMethodState(super_oldMethodState);

                AllowedMethodsHelper.popBean();
            }

            try {
                // A retried attempt fetches a bean again at the top of the loop and runs the query
                // again with the same arguments.
                super_doTxRetry = super.__WL_postInvokeTxRetry(super_ivWrap, super_throwable);
            } catch (Throwable throwable) {
                super_throwable = throwable;
                super_doTxRetry = false;
            }
        } while (super_doTxRetry);

        try {
            // Cleanup always runs once, after the last attempt, whether that attempt succeeded or
            // failed.
            super.__WL_postInvokeCleanup(super_ivWrap, super_throwable);

            return realRetVal;
        } catch (Exception _weblogic_except) {
            if (_weblogic_except instanceof java.rmi.RemoteException) {
                throw (java.rmi.RemoteException) _weblogic_except;
            } else if (_weblogic_except instanceof AuthorizationException) {
                throw (AuthorizationException) _weblogic_except;
            } else if (_weblogic_except instanceof ApplicationException) {
                throw (ApplicationException) _weblogic_except;
            } else if (_weblogic_except instanceof ValidationException) {
                throw (ValidationException) _weblogic_except;
            } else {
                // Other exceptions are wrapped with the execute method's name and the full stack
                // trace, keeping the original as cause.
                UnexpectedException _weblogic_wrapper = new UnexpectedException(
                        "Unexpected exception in com.garderen.as.server.logic.archive.ArchiveOpsLogic.execute():" + PlatformConstants.EOL
                                + StackTraceUtils.throwable2StackTrace(_weblogic_except), _weblogic_except);
                throw _weblogic_wrapper;
            }
        }
    }

    /**
     * Returns the business handle of the session bean
     *
     * @throws RemoteException
     */
    public BusinessHandle _WL_getBusinessObjectHandle() throws java.rmi.RemoteException {
        // Passes this method's own descriptor to the superclass, which builds the handle, so
        // handle requests skip the bean and the retry loop.
        return super._WL_getBusinessObjectHandle(md_eo__WL_getBusinessObjectHandle);

    }

    /**
     * Returns a string containing the name of the business interface class
     */
    protected String getImplementedBusinessInterfaceName() {
        // Gives the fully qualified name of IArchiveOpsRemote, the same class that each call sets
        // on the bean's context.
        return bIClass.getName();
    }

}
