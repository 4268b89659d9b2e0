/*
 * Exposes the remote operations of a content-management session bean and forwards each call to a
 * bean instance obtained from the container. Every public method follows the same sequence. It
 * opens an invocation through __WL_preInvoke with its static method descriptor and its boxed
 * arguments, then runs the bean call inside a retry loop that __WL_postInvokeTxRetry controls. It
 * finishes through __WL_postInvokeCleanup, which converts failures into the method's declared
 * exceptions. Around each bean call the bean is pushed onto AllowedMethodsHelper, its method state
 * and business-interface class are set, and all three are restored afterward even when the call
 * throws.
 */
package com.garderen.cms.server.ejb;
import com.garderen.cms.client.common.BulkRequest;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.ObjectChangeDescriptor;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.ProjectBundle;
import com.garderen.cms.client.common.ProjectBundleFlags;
import com.garderen.cms.client.ejb.CMSObject;
import com.garderen.cms.client.ejb.ICMSOpsRemote;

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
 * Remote implementation whose wrapper methods forward calls to the bean,
 * together with the method descriptors they use.
 */
public final class CMSOps_wap7s2_ICMSOpsRemoteImpl extends StatelessRemoteObject
        implements CMSOps_wap7s2_ICMSOpsRemoteIntf, PlatformConstants, BusinessObject {
    /**
     * Interface class placed on the bean's session context for the duration of each bean call,
     * then reset to null, so code running inside the bean sees ICMSOpsRemote as the invoked
     * business interface.
     */
    private static final Class bIClass = ICMSOpsRemote.class;
    /**
     * One descriptor per remote method, each read at call time and passed both to __WL_preInvoke
     * and to the EJBContextHandler that carries that call's argument array.
     */
    public static MethodDescriptor md_eo_createObject_com_garderen_cms_client_common_CMSObjectBundleb;
    public static MethodDescriptor md_eo_removeObjectFromGroup_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId;
    public static MethodDescriptor md_eo_deleteObjects_Acom_vignette_cms_client_common_ObjectIdbcom_vignette_cms_client_common_BulkRequest;
    public static MethodDescriptor md_eo_objectUpdated_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectChangeDescriptor;
    public static MethodDescriptor md_eo_getRootProjectBundles_com_garderen_cms_client_common_ProjectBundleFlags;
    public static MethodDescriptor md_eo_addCategory_com_garderen_cms_client_common_ObjectIdSS;
    public static MethodDescriptor md_eo_objectsUpdated_Acom_vignette_cms_client_common_ObjectId;
    /**
     * Separate descriptor for the three-argument objectsUpdated overload, so the two overloads
     * open invocations with different descriptors even though they reach the same bean method
     * name.
     */
    public static MethodDescriptor md_eo_objectsUpdated_Acom_vignette_cms_client_common_ObjectIdbb;

    /**
     * Returns the CMSObject produced by the bean, but only if post-invoke cleanup completes
     * without throwing; the boolean argument is boxed because the context handler takes its
     * arguments as an Object array.
     */
    public CMSObject createObject(CMSObjectBundle bundle, boolean flag) throws CMSException, RemoteException {
        Throwable failure = null;
        Object placeholder = null;
        MethodDescriptor createObjectDescriptor = CMSOps_wap7s2_ICMSOpsRemoteImpl.md_eo_createObject_com_garderen_cms_client_common_CMSObjectBundleb;
        // The returned wrapper ties the rest of the call together: the loop asks it for the bean,
        // and both post-invoke steps receive it with the recorded failure.
        InvocationWrapper wrapper = super.__WL_preInvoke(createObjectDescriptor,
                new EJBContextHandler(createObjectDescriptor,
                new Object[]{bundle, new Boolean(flag)}));
        CMSObject created = null;
        int retryCount = 0;
        boolean retry;
        // Runs once, and again only while __WL_postInvokeTxRetry returns true; a retry reuses the
        // same wrapper and arguments.
        do {
            // The bean is fetched from the wrapper on every pass rather than once, so each attempt
            // uses whatever instance the wrapper holds at that moment.
            CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf) wrapper.getBean();
            // Captured before any change so the finally block can put the bean back into exactly
            // the state it had on entry.
            int savedState = bean.__WL_getMethodState();
            WLSessionEJBContext context = null;
            try {
                // Setup order is push, set state, set interface class; the finally block undoes
                // them in reverse order, which keeps the helper's bean stack balanced with this
                // call.
                AllowedMethodsHelper.pushBean(bean);
                // The bean is held in method state 128 only while its business method runs and is
                // restored to the saved value right after.
                bean.__WL_setMethodState(128);
                context = (WLSessionEJBContext) bean.__WL_getEJBContext();
                context.setBusinessInterfaceClass(bIClass);
                // Any result the bean returns is kept outside the loop so it survives into the
                // cleanup step.
                created = bean.createObject(bundle, flag);
            } catch (Throwable caught) {
                failure = caught;
            } finally {
                // The context stays null if pushing the bean, setting its state, fetching the
                // context or casting it throws, and in that case there is no interface class to
                // reset.
                if (context != null) {
                    context.setBusinessInterfaceClass(null);
                }
                bean.__WL_setMethodState(savedState);
                AllowedMethodsHelper.popBean();
            }
            try {
                // The container decides from the wrapper and the failure, which may be null on
                // success, whether the transaction should be attempted again.
                retry = super.__WL_postInvokeTxRetry(wrapper, failure);
            } catch (Throwable caught) {
                // If deciding on a retry itself throws, that throwable replaces the bean's failure
                // and the loop ends, so cleanup reports the retry error.
                failure = caught;
                retry = false;
            }
        } while (retry);
        try {
            // Cleanup receives the last recorded failure and is where it is turned into an
            // exception; the result is returned only when cleanup returns normally.
            super.__WL_postInvokeCleanup(wrapper, failure);
            return created;
        } catch (Exception caught) {
            // RemoteException and CMSException are the declared exceptions, so they are rethrown
            // unchanged; for example, a CMSException raised by the bean and surfaced by cleanup
            // reaches the client as itself.
            if (caught instanceof RemoteException) {
                throw (RemoteException) caught;
            }
            if (caught instanceof CMSException) {
                throw (CMSException) caught;
            }
            // Any other Exception is wrapped so it fits the remote contract, and its stack trace
            // text is appended after a platform line separator. Errors are not caught here and
            // propagate as they are.
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.createObject():"
                    + EOL + StackTraceUtils.throwable2StackTrace(caught), caught);
        }
    }

    /**
     * Void forwarding of the object id and the group id to the bean in that order, with the same
     * invocation, retry and cleanup sequence as createObject.
     */
    public void removeObjectFromGroup(ObjectId id, ObjectId groupId) throws CMSException, RemoteException {
        Throwable failure = null;
        Object placeholder = null;
        MethodDescriptor removeObjectFromGroupDescriptor = CMSOps_wap7s2_ICMSOpsRemoteImpl.md_eo_removeObjectFromGroup_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId;
        InvocationWrapper wrapper = super.__WL_preInvoke(removeObjectFromGroupDescriptor,
                new EJBContextHandler(removeObjectFromGroupDescriptor,
                new Object[]{id, groupId}));
        int retryCount = 0;
        boolean retry;
        do {
            CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf) wrapper.getBean();
            int savedState = bean.__WL_getMethodState();
            WLSessionEJBContext context = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                context = (WLSessionEJBContext) bean.__WL_getEJBContext();
                context.setBusinessInterfaceClass(bIClass);
                // Nothing is returned, so success is signalled only by cleanup completing without
                // an exception.
                bean.removeObjectFromGroup(id, groupId);
            } catch (Throwable caught) {
                failure = caught;
            } finally {
                if (context != null) {
                    context.setBusinessInterfaceClass(null);
                }
                bean.__WL_setMethodState(savedState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(wrapper, failure);
            } catch (Throwable caught) {
                failure = caught;
                retry = false;
            }
        } while (retry);
        try {
            super.__WL_postInvokeCleanup(wrapper, failure);
            return;
        } catch (Exception caught) {
            // Declared exceptions pass through unchanged, and any other exception is wrapped below
            // with this method's name in the message.
            if (caught instanceof RemoteException) {
                throw (RemoteException) caught;
            }
            if (caught instanceof CMSException) {
                throw (CMSException) caught;
            }
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.removeObjectFromGroup():"
                    + EOL + StackTraceUtils.throwable2StackTrace(caught), caught);
        }
    }

    /**
     * Forwards the id array, boolean and bulk request; the argument array given to the context
     * handler holds them in that order, with the boolean boxed, e.g. {ids, Boolean for true,
     * request}.
     */
    public void deleteObjects(ObjectId[] ids, boolean flag, BulkRequest request) throws CMSException, RemoteException {
        Throwable failure = null;
        Object placeholder = null;
        MethodDescriptor deleteObjectsDescriptor = CMSOps_wap7s2_ICMSOpsRemoteImpl.md_eo_deleteObjects_Acom_vignette_cms_client_common_ObjectIdbcom_vignette_cms_client_common_BulkRequest;
        InvocationWrapper wrapper = super.__WL_preInvoke(deleteObjectsDescriptor,
                new EJBContextHandler(deleteObjectsDescriptor,
                new Object[]{ids, new Boolean(flag), request}));
        int retryCount = 0;
        boolean retry;
        do {
            CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf) wrapper.getBean();
            int savedState = bean.__WL_getMethodState();
            WLSessionEJBContext context = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                context = (WLSessionEJBContext) bean.__WL_getEJBContext();
                context.setBusinessInterfaceClass(bIClass);
                // The array reference goes to the bean as received, and this wrapper places no
                // checks on its length, its entries or a null array.
                bean.deleteObjects(ids, flag, request);
            } catch (Throwable caught) {
                failure = caught;
            } finally {
                if (context != null) {
                    context.setBusinessInterfaceClass(null);
                }
                bean.__WL_setMethodState(savedState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(wrapper, failure);
            } catch (Throwable caught) {
                failure = caught;
                retry = false;
            }
        } while (retry);
        try {
            super.__WL_postInvokeCleanup(wrapper, failure);
            return;
        } catch (Exception caught) {
            if (caught instanceof RemoteException) {
                throw (RemoteException) caught;
            }
            if (caught instanceof CMSException) {
                throw (CMSException) caught;
            }
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.deleteObjects():"
                    + EOL + StackTraceUtils.throwable2StackTrace(caught), caught);
        }
    }

    /**
     * Forwards an object id and its change descriptor to the bean under the same invocation, retry
     * and cleanup sequence used by every method in this class.
     */
    public void objectUpdated(ObjectId id, ObjectChangeDescriptor descriptor) throws CMSException, RemoteException {
        Throwable failure = null;
        Object placeholder = null;
        MethodDescriptor objectUpdatedDescriptor = CMSOps_wap7s2_ICMSOpsRemoteImpl.md_eo_objectUpdated_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectChangeDescriptor;
        InvocationWrapper wrapper = super.__WL_preInvoke(objectUpdatedDescriptor,
                new EJBContextHandler(objectUpdatedDescriptor,
                new Object[]{id, descriptor}));
        int retryCount = 0;
        boolean retry;
        do {
            CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf) wrapper.getBean();
            int savedState = bean.__WL_getMethodState();
            WLSessionEJBContext context = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                context = (WLSessionEJBContext) bean.__WL_getEJBContext();
                context.setBusinessInterfaceClass(bIClass);
                // A failure is only recorded here; whether it ends the call or triggers another
                // attempt is decided after the finally block has restored the bean.
                bean.objectUpdated(id, descriptor);
            } catch (Throwable caught) {
                failure = caught;
            } finally {
                if (context != null) {
                    context.setBusinessInterfaceClass(null);
                }
                bean.__WL_setMethodState(savedState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(wrapper, failure);
            } catch (Throwable caught) {
                failure = caught;
                retry = false;
            }
        } while (retry);
        try {
            super.__WL_postInvokeCleanup(wrapper, failure);
            return;
        } catch (Exception caught) {
            if (caught instanceof RemoteException) {
                throw (RemoteException) caught;
            }
            if (caught instanceof CMSException) {
                throw (CMSException) caught;
            }
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.objectUpdated():"
                    + EOL + StackTraceUtils.throwable2StackTrace(caught), caught);
        }
    }

    /**
     * Returns the array produced by the bean for the given flags, or null if the bean call threw
     * and cleanup still returned normally.
     */
    public ProjectBundle[] getRootProjectBundles(ProjectBundleFlags flags) throws CMSException, RemoteException {
        Throwable failure = null;
        Object placeholder = null;
        MethodDescriptor getRootProjectBundlesDescriptor = CMSOps_wap7s2_ICMSOpsRemoteImpl.md_eo_getRootProjectBundles_com_garderen_cms_client_common_ProjectBundleFlags;
        InvocationWrapper wrapper = super.__WL_preInvoke(getRootProjectBundlesDescriptor,
                new EJBContextHandler(getRootProjectBundlesDescriptor,
                new Object[]{flags}));
        // Declared outside the loop so a value set on one attempt remains visible after the loop;
        // a later attempt that throws does not reset it.
        ProjectBundle[] bundles = null;
        int retryCount = 0;
        boolean retry;
        do {
            CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf) wrapper.getBean();
            int savedState = bean.__WL_getMethodState();
            WLSessionEJBContext context = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                context = (WLSessionEJBContext) bean.__WL_getEJBContext();
                context.setBusinessInterfaceClass(bIClass);
                // The flags object is passed straight through, and it is the only entry in this
                // call's argument array.
                bundles = bean.getRootProjectBundles(flags);
            } catch (Throwable caught) {
                failure = caught;
            } finally {
                if (context != null) {
                    context.setBusinessInterfaceClass(null);
                }
                bean.__WL_setMethodState(savedState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(wrapper, failure);
            } catch (Throwable caught) {
                failure = caught;
                retry = false;
            }
        } while (retry);
        try {
            super.__WL_postInvokeCleanup(wrapper, failure);
            // Reached only after cleanup has processed the recorded failure without throwing an
            // exception.
            return bundles;
        } catch (Exception caught) {
            if (caught instanceof RemoteException) {
                throw (RemoteException) caught;
            }
            if (caught instanceof CMSException) {
                throw (CMSException) caught;
            }
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.getRootProjectBundles():"
                    + EOL + StackTraceUtils.throwable2StackTrace(caught), caught);
        }
    }

    /**
     * Forwards an object id and two strings to the bean and returns the ObjectId it produces,
     * under the same sequence as the other wrappers.
     */
    public ObjectId addCategory(ObjectId id, String categoryName, String categoryPath) throws CMSException, RemoteException {
        Throwable failure = null;
        Object placeholder = null;
        MethodDescriptor addCategoryDescriptor = CMSOps_wap7s2_ICMSOpsRemoteImpl.md_eo_addCategory_com_garderen_cms_client_common_ObjectIdSS;
        InvocationWrapper wrapper = super.__WL_preInvoke(addCategoryDescriptor,
                new EJBContextHandler(addCategoryDescriptor,
                new Object[]{id, categoryName, categoryPath}));
        // Stays null unless a bean call on some attempt completes and assigns it.
        ObjectId categoryId = null;
        int retryCount = 0;
        boolean retry;
        do {
            CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf) wrapper.getBean();
            int savedState = bean.__WL_getMethodState();
            WLSessionEJBContext context = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                context = (WLSessionEJBContext) bean.__WL_getEJBContext();
                context.setBusinessInterfaceClass(bIClass);
                // Arguments reach the bean in the same order they were placed in the context
                // handler's array: id, name, then path.
                categoryId = bean.addCategory(id, categoryName, categoryPath);
            } catch (Throwable caught) {
                failure = caught;
            } finally {
                if (context != null) {
                    context.setBusinessInterfaceClass(null);
                }
                bean.__WL_setMethodState(savedState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(wrapper, failure);
            } catch (Throwable caught) {
                failure = caught;
                retry = false;
            }
        } while (retry);
        try {
            super.__WL_postInvokeCleanup(wrapper, failure);
            return categoryId;
        } catch (Exception caught) {
            if (caught instanceof RemoteException) {
                throw (RemoteException) caught;
            }
            if (caught instanceof CMSException) {
                throw (CMSException) caught;
            }
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.addCategory():"
                    + EOL + StackTraceUtils.throwable2StackTrace(caught), caught);
        }
    }

    /**
     * One-argument overload: the id array is the only entry in the argument array, and its own
     * descriptor distinguishes it from the three-argument overload.
     */
    public void objectsUpdated(ObjectId[] ids) throws CMSException, RemoteException {
        Throwable failure = null;
        Object placeholder = null;
        MethodDescriptor objectsUpdatedArrayDescriptor = CMSOps_wap7s2_ICMSOpsRemoteImpl.md_eo_objectsUpdated_Acom_vignette_cms_client_common_ObjectId;
        InvocationWrapper wrapper = super.__WL_preInvoke(objectsUpdatedArrayDescriptor,
                new EJBContextHandler(objectsUpdatedArrayDescriptor, new Object[]{ids}));
        int retryCount = 0;
        boolean retry;
        do {
            CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf) wrapper.getBean();
            int savedState = bean.__WL_getMethodState();
            WLSessionEJBContext context = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                context = (WLSessionEJBContext) bean.__WL_getEJBContext();
                context.setBusinessInterfaceClass(bIClass);
                // Calls the bean's one-argument objectsUpdated, so overload resolution happens
                // here, on the static types of the arguments.
                bean.objectsUpdated(ids);
            } catch (Throwable caught) {
                failure = caught;
            } finally {
                if (context != null) {
                    context.setBusinessInterfaceClass(null);
                }
                bean.__WL_setMethodState(savedState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(wrapper, failure);
            } catch (Throwable caught) {
                failure = caught;
                retry = false;
            }
        } while (retry);
        try {
            super.__WL_postInvokeCleanup(wrapper, failure);
            return;
        } catch (Exception caught) {
            if (caught instanceof RemoteException) {
                throw (RemoteException) caught;
            }
            if (caught instanceof CMSException) {
                throw (CMSException) caught;
            }
            // The wrapped message names the method without its parameter list, so it reads the
            // same as the three-argument overload's message; the appended stack trace tells them
            // apart.
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.objectsUpdated():"
                    + EOL + StackTraceUtils.throwable2StackTrace(caught), caught);
        }
    }

    /**
     * Three-argument overload that boxes both booleans into the argument array after the ids and
     * uses its own descriptor, then forwards all three to the matching bean overload.
     */
    public void objectsUpdated(ObjectId[] ids, boolean flag, boolean flag2) throws CMSException, RemoteException {
        Throwable failure = null;
        Object placeholder = null;
        MethodDescriptor objectsUpdatedFlagsDescriptor = CMSOps_wap7s2_ICMSOpsRemoteImpl.md_eo_objectsUpdated_Acom_vignette_cms_client_common_ObjectIdbb;
        InvocationWrapper wrapper = super.__WL_preInvoke(objectsUpdatedFlagsDescriptor,
                new EJBContextHandler(objectsUpdatedFlagsDescriptor,
                new Object[]{ids, new Boolean(flag), new Boolean(flag2)}));
        int retryCount = 0;
        boolean retry;
        do {
            CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf) wrapper.getBean();
            int savedState = bean.__WL_getMethodState();
            WLSessionEJBContext context = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                context = (WLSessionEJBContext) bean.__WL_getEJBContext();
                context.setBusinessInterfaceClass(bIClass);
                // The flags reach the bean in their declared order, matching their positions in
                // the context handler's array.
                bean.objectsUpdated(ids, flag, flag2);
            } catch (Throwable caught) {
                failure = caught;
            } finally {
                if (context != null) {
                    context.setBusinessInterfaceClass(null);
                }
                bean.__WL_setMethodState(savedState);
                AllowedMethodsHelper.popBean();
            }
            try {
                // As in every wrapper, a true result here repeats the bean call with the same ids
                // and flags.
                retry = super.__WL_postInvokeTxRetry(wrapper, failure);
            } catch (Throwable caught) {
                failure = caught;
                retry = false;
            }
        } while (retry);
        try {
            super.__WL_postInvokeCleanup(wrapper, failure);
            return;
        } catch (Exception caught) {
            if (caught instanceof RemoteException) {
                throw (RemoteException) caught;
            }
            if (caught instanceof CMSException) {
                throw (CMSException) caught;
            }
            // Reached for any exception that is neither remote nor CMS, including unchecked
            // exceptions that surface through cleanup.
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.objectsUpdated():"
                    + EOL + StackTraceUtils.throwable2StackTrace(caught), caught);
        }
    }
}
