/*
 * Wraps each call on the IArchiveOpsLocal business interface in WebLogic's stateless session
 * container steps and forwards it to the bean that the invocation wrapper supplies. Every method
 * takes the same path: __WL_preInvoke with its method descriptor and argument array, then a loop
 * that marks the bean, binds the business interface class, calls the bean and restores the bean's
 * state, then __WL_postInvokeTxRetry to decide whether to repeat, and finally
 * __WL_postInvokeCleanup. Exceptions from the bean are not thrown directly; they are recorded and
 * handed to the container, and only what the cleanup step throws reaches the caller. The static
 * interface class and the static method descriptors are shared by all instances.
 */
package com.garderen.as.server.logic.archive;

import com.garderen.as.client.common.IArchiveItem;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.ejb.IArchiveOpsLocal;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.SearchQuery;
import com.garderen.as.server.pluggable.archive.ArchiveProperties;
import com.garderen.as.server.pluggable.archive.ArchiveResults;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Map;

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
 * Local object handed to callers in the same application; it declares no instance fields, so the
 * state of each call lives in locals and in the InvocationWrapper returned by __WL_preInvoke.
 * Although it implements Serializable, the private writeObject and readObject hooks below throw,
 * so an instance can never be serialized or deserialized.
 */
public final class ArchiveOps_rxrlcu_IArchiveOpsLocalImpl extends StatelessLocalObject implements IArchiveOpsLocal, PlatformConstants, Serializable
{
    /**
     * Business interface class bound to the bean's session context for the length of each call and
     * cleared afterwards; the static block sets it to IArchiveOpsLocal when the class is
     * initialized.
     */
    private static final Class bIClass;
    /**
     * One descriptor per business method. Each method reads its own descriptor once and passes
     * that same object to both __WL_preInvoke and the EJBContextHandler, so the container and the
     * context handler see the same method.
     */
    public static MethodDescriptor md_eo_getArchiveVersion_com_garderen_as_server_pluggable_archive_ArchivePropertiesSjava_util_List;
    public static MethodDescriptor md_eo_getVersionDates_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
    public static MethodDescriptor md_eo_getAllArchiveVersions_com_garderen_as_server_pluggable_archive_ArchivePropertiescom_vignette_as_client_common_ref_ManagedObjectVCMRefb;
    public static MethodDescriptor md_eo_getArchives;
    public static MethodDescriptor md_eo_execute_com_garderen_as_server_pluggable_archive_ArchivePropertiescom_vignette_as_client_javabean_SearchQuerycom_vignette_as_client_common_RequestParameters;

    /**
     * Runs the bean's getArchiveVersion inside the container steps shown in the overview; the
     * other four methods repeat this body with only the descriptor, the argument array and the
     * bean call changed, so a change to this sequence must be made in all five.
     */
    public IArchiveItem getArchiveVersion(final ArchiveProperties archiveProperties, final String id, final List<String> list) throws AuthorizationException, ApplicationException, ValidationException {
        // Holds whatever the bean call or the retry check threw; it is passed to
        // __WL_postInvokeTxRetry and __WL_postInvokeCleanup instead of being thrown here.
        Throwable failure = null;
        final MethodDescriptor eo_getArchiveVersion_com_garderen_as_server_pluggable_archive_ArchivePropertiesSjava_util_List = ArchiveOps_rxrlcu_IArchiveOpsLocalImpl.md_eo_getArchiveVersion_com_garderen_as_server_pluggable_archive_ArchivePropertiesSjava_util_List;
        // The argument array wraps the caller's values unchanged so the context handler can expose
        // them for this invocation.
        final InvocationWrapper wrapper = super.__WL_preInvoke(eo_getArchiveVersion_com_garderen_as_server_pluggable_archive_ArchivePropertiesSjava_util_List, new EJBContextHandler(eo_getArchiveVersion_com_garderen_as_server_pluggable_archive_ArchivePropertiesSjava_util_List, new Object[] { archiveProperties, id, list }));
        IArchiveItem archiveVersion = null;
        boolean retry;
        // Repeats the bean call for as long as __WL_postInvokeTxRetry returns true; on a repeat,
        // failure still holds the previous Throwable unless the new attempt's catch or the retry
        // check overwrites it.
        do {
            // The bean is taken from the wrapper on every pass rather than once before the loop,
            // so a retry uses whatever bean the wrapper now holds.
            final ArchiveOps_rxrlcu_Intf bean = (ArchiveOps_rxrlcu_Intf)wrapper.getBean();
            // Saved so the finally block can put the bean's method state back to this value after
            // it is set to 128 below.
            final int methodState = bean.__WL_getMethodState();
            WLSessionEJBContext wlSessionEJBContext = null;
            try {
                // Every pushBean here is matched by the popBean in the finally block, so the
                // helper's stack stays balanced even when the bean call throws.
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                wlSessionEJBContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
                // The interface class is set just before the business call and cleared in the
                // finally block, so it is visible on the context only while the bean method runs.
                wlSessionEJBContext.setBusinessInterfaceClass(ArchiveOps_rxrlcu_IArchiveOpsLocalImpl.bIClass);
                archiveVersion = bean.getArchiveVersion(archiveProperties, id, list);
            }
            catch (Throwable ex) {
                // Catching Throwable means neither an Error nor a checked exception from the bean
                // leaves this block; the container decides through the retry and cleanup calls
                // what happens next.
                failure = ex;
            }
            finally {
                // The context stays null if __WL_getEJBContext or the cast threw, so the reset is
                // skipped in that case to avoid a NullPointerException inside finally.
                if (wlSessionEJBContext != null) {
                    wlSessionEJBContext.setBusinessInterfaceClass(null);
                }
                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                // If the retry check itself throws, its exception replaces the bean's failure and
                // the loop ends, so the cleanup step sees the retry error rather than the original
                // one.
                retry = super.__WL_postInvokeTxRetry(wrapper, failure);
            }
            catch (Throwable ex) {
                failure = ex;
                retry = false;
            }
        } while (retry);
        try {
            // The value returned is whatever the last attempt of the bean call assigned, and it is
            // only returned if cleanup completes without throwing.
            super.__WL_postInvokeCleanup(wrapper, failure);
            return archiveVersion;
        }
        catch (Exception ex) {
            // Exceptions of the declared types and EJBException are rethrown unchanged, in this
            // order; any other Exception is wrapped. Because the catch is for Exception, an Error
            // thrown by cleanup passes out of the method without being wrapped.
            if (ex instanceof EJBException) {
                throw (EJBException)ex;
            }
            if (ex instanceof AuthorizationException) {
                throw (AuthorizationException)ex;
            }
            if (ex instanceof ApplicationException) {
                throw (ApplicationException)ex;
            }
            if (ex instanceof ValidationException) {
                throw (ValidationException)ex;
            }
            // For example, an IllegalStateException from cleanup becomes an EJBException whose
            // message is this prefix, the platform line separator from PlatformConstants, and the
            // full stack trace text, with the original kept as the cause.
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.archive.ArchiveOpsLogic.getArchiveVersion():" + ArchiveOps_rxrlcu_IArchiveOpsLocalImpl.EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }

    /**
     * Same container sequence as getArchiveVersion, with the single reference as the only
     * argument.
     */
    public List<Date> getVersionDates(final ManagedObjectVCMRef managedObjectVCMRef) throws AuthorizationException, ApplicationException, ValidationException {
        Throwable failure = null;
        final MethodDescriptor eo_getVersionDates_com_garderen_as_client_common_ref_ManagedObjectVCMRef = ArchiveOps_rxrlcu_IArchiveOpsLocalImpl.md_eo_getVersionDates_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
        final InvocationWrapper wrapper = super.__WL_preInvoke(eo_getVersionDates_com_garderen_as_client_common_ref_ManagedObjectVCMRef, new EJBContextHandler(eo_getVersionDates_com_garderen_as_client_common_ref_ManagedObjectVCMRef, new Object[] { managedObjectVCMRef }));
        // Declared as a raw List, so the bean's result is returned as List<Date> through an
        // unchecked conversion, and its element types are not checked here.
        List versionDates = null;
        boolean retry;
        do {
            final ArchiveOps_rxrlcu_Intf bean = (ArchiveOps_rxrlcu_Intf)wrapper.getBean();
            final int methodState = bean.__WL_getMethodState();
            WLSessionEJBContext wlSessionEJBContext = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                wlSessionEJBContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
                wlSessionEJBContext.setBusinessInterfaceClass(ArchiveOps_rxrlcu_IArchiveOpsLocalImpl.bIClass);
                versionDates = bean.getVersionDates(managedObjectVCMRef);
            }
            catch (Throwable ex) {
                failure = ex;
            }
            finally {
                if (wlSessionEJBContext != null) {
                    wlSessionEJBContext.setBusinessInterfaceClass(null);
                }
                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(wrapper, failure);
            }
            catch (Throwable ex) {
                failure = ex;
                retry = false;
            }
        } while (retry);
        try {
            super.__WL_postInvokeCleanup(wrapper, failure);
            return versionDates;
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
            if (ex instanceof ValidationException) {
                throw (ValidationException)ex;
            }
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.archive.ArchiveOpsLogic.getVersionDates():" + ArchiveOps_rxrlcu_IArchiveOpsLocalImpl.EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }

    /**
     * Same container sequence as getArchiveVersion, forwarding the properties, the reference and
     * the flag.
     */
    public List<IArchiveItem> getAllArchiveVersions(final ArchiveProperties archiveProperties, final ManagedObjectVCMRef managedObjectVCMRef, final boolean flag) throws AuthorizationException, ApplicationException, ValidationException {
        Throwable failure = null;
        final MethodDescriptor eo_getAllArchiveVersions_com_garderen_as_server_pluggable_archive_ArchivePropertiescom_vignette_as_client_common_ref_ManagedObjectVCMRefb = ArchiveOps_rxrlcu_IArchiveOpsLocalImpl.md_eo_getAllArchiveVersions_com_garderen_as_server_pluggable_archive_ArchivePropertiescom_vignette_as_client_common_ref_ManagedObjectVCMRefb;
        // The primitive flag is boxed with new Boolean because the argument array holds only
        // objects; the bean call below still receives the primitive value.
        final InvocationWrapper wrapper = super.__WL_preInvoke(eo_getAllArchiveVersions_com_garderen_as_server_pluggable_archive_ArchivePropertiescom_vignette_as_client_common_ref_ManagedObjectVCMRefb, new EJBContextHandler(eo_getAllArchiveVersions_com_garderen_as_server_pluggable_archive_ArchivePropertiescom_vignette_as_client_common_ref_ManagedObjectVCMRefb, new Object[] { archiveProperties, managedObjectVCMRef, new Boolean(flag) }));
        // Raw List, returned as List<IArchiveItem> through an unchecked conversion.
        List allArchiveVersions = null;
        boolean retry;
        do {
            final ArchiveOps_rxrlcu_Intf bean = (ArchiveOps_rxrlcu_Intf)wrapper.getBean();
            final int methodState = bean.__WL_getMethodState();
            WLSessionEJBContext wlSessionEJBContext = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                wlSessionEJBContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
                wlSessionEJBContext.setBusinessInterfaceClass(ArchiveOps_rxrlcu_IArchiveOpsLocalImpl.bIClass);
                allArchiveVersions = bean.getAllArchiveVersions(archiveProperties, managedObjectVCMRef, flag);
            }
            catch (Throwable ex) {
                failure = ex;
            }
            finally {
                if (wlSessionEJBContext != null) {
                    wlSessionEJBContext.setBusinessInterfaceClass(null);
                }
                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(wrapper, failure);
            }
            catch (Throwable ex) {
                failure = ex;
                retry = false;
            }
        } while (retry);
        try {
            super.__WL_postInvokeCleanup(wrapper, failure);
            return allArchiveVersions;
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
            if (ex instanceof ValidationException) {
                throw (ValidationException)ex;
            }
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.archive.ArchiveOpsLogic.getAllArchiveVersions():" + ArchiveOps_rxrlcu_IArchiveOpsLocalImpl.EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }

    /**
     * Same container sequence as getArchiveVersion for a call that takes no arguments.
     */
    public Map<String, ArchiveProperties> getArchives() throws AuthorizationException, ApplicationException, ValidationException {
        Throwable failure = null;
        final MethodDescriptor eo_getArchives = ArchiveOps_rxrlcu_IArchiveOpsLocalImpl.md_eo_getArchives;
        // An empty argument array, not null, is passed to the context handler when there are no
        // arguments.
        final InvocationWrapper wrapper = super.__WL_preInvoke(eo_getArchives, new EJBContextHandler(eo_getArchives, new Object[0]));
        // Raw Map, returned as Map<String, ArchiveProperties> through an unchecked conversion.
        Map archives = null;
        boolean retry;
        do {
            final ArchiveOps_rxrlcu_Intf bean = (ArchiveOps_rxrlcu_Intf)wrapper.getBean();
            final int methodState = bean.__WL_getMethodState();
            WLSessionEJBContext wlSessionEJBContext = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                wlSessionEJBContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
                wlSessionEJBContext.setBusinessInterfaceClass(ArchiveOps_rxrlcu_IArchiveOpsLocalImpl.bIClass);
                archives = bean.getArchives();
            }
            catch (Throwable ex) {
                failure = ex;
            }
            finally {
                if (wlSessionEJBContext != null) {
                    wlSessionEJBContext.setBusinessInterfaceClass(null);
                }
                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(wrapper, failure);
            }
            catch (Throwable ex) {
                failure = ex;
                retry = false;
            }
        } while (retry);
        try {
            super.__WL_postInvokeCleanup(wrapper, failure);
            return archives;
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
            if (ex instanceof ValidationException) {
                throw (ValidationException)ex;
            }
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.archive.ArchiveOpsLogic.getArchives():" + ArchiveOps_rxrlcu_IArchiveOpsLocalImpl.EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }

    /**
     * Same container sequence as getArchiveVersion, forwarding the archive properties, the search
     * query and the request parameters to the bean's execute.
     */
    public ArchiveResults execute(final ArchiveProperties archiveProperties, final SearchQuery searchQuery, final RequestParameters requestParameters) throws AuthorizationException, ApplicationException, ValidationException {
        Throwable failure = null;
        final MethodDescriptor eo_execute_com_garderen_as_server_pluggable_archive_ArchivePropertiescom_vignette_as_client_javabean_SearchQuerycom_vignette_as_client_common_RequestParameters = ArchiveOps_rxrlcu_IArchiveOpsLocalImpl.md_eo_execute_com_garderen_as_server_pluggable_archive_ArchivePropertiescom_vignette_as_client_javabean_SearchQuerycom_vignette_as_client_common_RequestParameters;
        final InvocationWrapper wrapper = super.__WL_preInvoke(eo_execute_com_garderen_as_server_pluggable_archive_ArchivePropertiescom_vignette_as_client_javabean_SearchQuerycom_vignette_as_client_common_RequestParameters, new EJBContextHandler(eo_execute_com_garderen_as_server_pluggable_archive_ArchivePropertiescom_vignette_as_client_javabean_SearchQuerycom_vignette_as_client_common_RequestParameters, new Object[] { archiveProperties, searchQuery, requestParameters }));
        ArchiveResults execute = null;
        boolean retry;
        do {
            final ArchiveOps_rxrlcu_Intf bean = (ArchiveOps_rxrlcu_Intf)wrapper.getBean();
            final int methodState = bean.__WL_getMethodState();
            WLSessionEJBContext wlSessionEJBContext = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                wlSessionEJBContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
                wlSessionEJBContext.setBusinessInterfaceClass(ArchiveOps_rxrlcu_IArchiveOpsLocalImpl.bIClass);
                execute = bean.execute(archiveProperties, searchQuery, requestParameters);
            }
            catch (Throwable ex) {
                failure = ex;
            }
            finally {
                if (wlSessionEJBContext != null) {
                    wlSessionEJBContext.setBusinessInterfaceClass(null);
                }
                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(wrapper, failure);
            }
            catch (Throwable ex) {
                failure = ex;
                retry = false;
            }
        } while (retry);
        try {
            super.__WL_postInvokeCleanup(wrapper, failure);
            return execute;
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
            if (ex instanceof ValidationException) {
                throw (ValidationException)ex;
            }
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.archive.ArchiveOpsLogic.execute():" + ArchiveOps_rxrlcu_IArchiveOpsLocalImpl.EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }

    /**
     * Java serialization calls this private hook when an instance is written, so any attempt to
     * serialize this local reference fails with this EJBException.
     */
    private void writeObject(final ObjectOutputStream objectOutputStream) throws IOException {
        throw new EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
    }

    /**
     * Java serialization calls this hook when an instance is read back, so deserialization also
     * fails with the same EJBException.
     */
    private void readObject(final ObjectInputStream objectInputStream) throws IOException, ClassNotFoundException {
        throw new EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
    }

    static {
        // Runs once when the class is initialized, before any instance method can read bIClass.
        bIClass = IArchiveOpsLocal.class;
    }
}
