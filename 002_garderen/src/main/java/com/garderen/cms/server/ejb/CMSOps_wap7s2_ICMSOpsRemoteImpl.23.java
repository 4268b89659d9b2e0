/*
 * Wraps each business method of a stateless session bean so that a remote client call runs inside
 * the WebLogic EJB container's invocation cycle. Every public method follows one pattern. It asks
 * __WL_preInvoke for an InvocationWrapper, then calls the bean taken from that wrapper inside a
 * loop that repeats while __WL_postInvokeTxRetry says so. Last, it passes the final throwable to
 * __WL_postInvokeCleanup and sorts any exception from that into the declared checked types. Around
 * each bean call, the bean's method state and the AllowedMethodsHelper stack are set and then
 * restored, and the context's business interface class is set and then cleared.
 */
package com.garderen.cms.server.ejb;
import com.garderen.cms.client.common.BulkRequest;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.ejb.CMSObject;
import com.garderen.cms.client.ejb.ICMSOpsRemote;
import com.garderen.cms.client.ejb.IEpOps;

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

public final class CMSOps_wap7s2_ICMSOpsRemoteImpl extends StatelessRemoteObject
        implements CMSOps_wap7s2_ICMSOpsRemoteIntf, PlatformConstants, BusinessObject {
    /**
     * Interface class set on the bean's context for the length of each bean call and reset to null
     * afterwards, so the context reports the ICMSOpsRemote view only while a call through this
     * object is running.
     */
    private static final Class bIClass = ICMSOpsRemote.class;
    /**
     * Each descriptor is read on every call to the method it names, and passed both to
     * __WL_preInvoke and to the EJBContextHandler built with the call's arguments; it must be in
     * place before that method is first called.
     */
    public static MethodDescriptor md_eo_addCategory_com_garderen_cms_client_common_ObjectIdS;
    public static MethodDescriptor md_eo_addTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdAScom_vignette_cms_client_common_ObjectIdScom_vignette_cms_client_common_BulkRequest;
    public static MethodDescriptor md_eo_purgeDeletedObject_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_BulkRequest;
    public static MethodDescriptor md_eo_findObjectIdByName_Scom_vignette_cms_client_common_CMSObjectType;
    public static MethodDescriptor md_eo_findObjectsById_Acom_vignette_cms_client_common_ObjectId;
    public static MethodDescriptor md_eo_hasAncestor_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId;
    public static MethodDescriptor md_eo_getBundles_Acom_vignette_cms_client_common_ObjectIdcom_vignette_cms_client_common_CMSObjectBundleFlagscom_vignette_cms_client_common_BulkRequest;
    public static MethodDescriptor md_eo_getEpOps;

    /**
     * Runs the bean's addCategory in the container cycle. The ObjectId the bean returns is kept in
     * returnThis and cast back after cleanup; rootCatId and name reach the container in that
     * order.
     */
    public ObjectId addCategory(ObjectId rootCatId, String name)
            throws CMSException, RemoteException {
        Object returnThis = null;
        CMSOps_wap7s2_Intf bean = null;
        Throwable t = null;
        int methodState;
        MethodDescriptor md = md_eo_addCategory_com_garderen_cms_client_common_ObjectIdS;
        // Pre-invoke runs once per client call, outside the retry loop, so every retried attempt
        // shares this one wrapper and its context handler.
        InvocationWrapper inv = super.__WL_preInvoke(md, new EJBContextHandler(md,
                new Object[] { rootCatId, name }));

        // Ends on the first attempt for which __WL_postInvokeTxRetry returns false, or as soon as
        // that call throws.
        for (;;) {
            // Clears the previous attempt's failure so the retry decision and cleanup see only the
            // outcome of the latest attempt.
            t = null;
            // The bean is fetched from the wrapper again on every pass, so a retry calls whichever
            // instance the wrapper supplies at that point.
            bean = (CMSOps_wap7s2_Intf) inv.getBean();
            // Saved so the finally block can put back exactly this state, whatever value the bean
            // call leaves behind.
            methodState = bean.__WL_getMethodState();

            WLSessionEJBContext ctx = null;
            try {
                // Pushed before the state change and popped in finally, so the helper's stack
                // stays balanced even when the bean call throws.
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);

                ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();

                ctx.setBusinessInterfaceClass(bIClass);
                returnThis = bean.addCategory(rootCatId, name);
            } catch (Throwable invokeError) {
                t = invokeError;
            } finally {
                // ctx stays null if fetching or casting the context failed, and then there is no
                // interface class to clear.
                if (ctx != null) {
                    ctx.setBusinessInterfaceClass(null);
                }

                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }

            boolean doRetry = false;
            try {
                // Receives the recorded failure, or null on success, and returns whether the loop
                // should call the bean again.
                doRetry = super.__WL_postInvokeTxRetry(inv, t);
            } catch (Throwable retryError) {
                // A throwable from the retry decision replaces the bean's failure, and the loop
                // stops without another attempt.
                t = retryError;
                break;
            }

            if (!doRetry) {
                break;
            }
        }

        // Runs once, after the loop, with the last failure seen. If it returns normally, the
        // method goes on to return whatever the last attempt produced.
        try {
            super.__WL_postInvokeCleanup(inv, t);
        } catch (Exception cleanupError) {
            if (cleanupError instanceof RemoteException) {
                throw (RemoteException) cleanupError;
            }

            // RemoteException and CMSException are rethrown as they are, because both are declared
            // by this method.
            if (cleanupError instanceof CMSException) {
                throw (CMSException) cleanupError;
            }

            // Any other exception is wrapped. For an IllegalStateException, the message is the
            // prefix naming addCategory, then EOL, then that exception's stack trace as text, and
            // the exception itself is kept as the cause.
            throw new UnexpectedException(
                    "Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.addCategory():"
                            + EOL + StackTraceUtils.throwable2StackTrace(cleanupError),
                    cleanupError);
        }

        // returnThis starts as null and is set only by a bean call that returns, so the caller
        // gets null when no attempt assigned it and cleanup threw nothing.
        return (ObjectId) returnThis;
    }

    /**
     * Runs the bean's addTaxonomyAssociations in the same pre-invoke, retry and cleanup cycle as
     * addCategory. With no result to return, the only outcome is whether cleanup throws.
     */
    public void addTaxonomyAssociations(ObjectId[] catIds, String[] catKeys, ObjectId rootCatId,
            String rootCatKey, BulkRequest options) throws CMSException, RemoteException {
        CMSOps_wap7s2_Intf bean = null;
        Throwable t = null;
        int methodState;
        MethodDescriptor md = md_eo_addTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdAScom_vignette_cms_client_common_ObjectIdScom_vignette_cms_client_common_BulkRequest;
        // The five arguments go to the context handler in declared order, so the two arrays are
        // two single elements and are not spread into the argument list.
        InvocationWrapper inv = super.__WL_preInvoke(md, new EJBContextHandler(md,
                new Object[] { catIds, catKeys, rootCatId, rootCatKey, options }));

        for (;;) {
            t = null;
            bean = (CMSOps_wap7s2_Intf) inv.getBean();
            methodState = bean.__WL_getMethodState();

            WLSessionEJBContext ctx = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);

                ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();

                ctx.setBusinessInterfaceClass(bIClass);
                // The call returns nothing, so t alone records how this attempt ended.
                bean.addTaxonomyAssociations(catIds, catKeys, rootCatId, rootCatKey, options);
            } catch (Throwable invokeError) {
                t = invokeError;
            } finally {
                if (ctx != null) {
                    ctx.setBusinessInterfaceClass(null);
                }

                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }

            boolean doRetry = false;
            try {
                doRetry = super.__WL_postInvokeTxRetry(inv, t);
            } catch (Throwable retryError) {
                t = retryError;
                break;
            }

            if (!doRetry) {
                break;
            }
        }

        // A failure in the bean surfaces here only if cleanup throws it or some other exception,
        // which is then sorted into the declared types below.
        try {
            super.__WL_postInvokeCleanup(inv, t);
        } catch (Exception cleanupError) {
            if (cleanupError instanceof RemoteException) {
                throw (RemoteException) cleanupError;
            }

            if (cleanupError instanceof CMSException) {
                throw (CMSException) cleanupError;
            }

            // The wrapped message names addTaxonomyAssociations, so the caller can tell which
            // operation failed even though the cause was not a declared type.
            throw new UnexpectedException(
                    "Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.addTaxonomyAssociations():"
                            + EOL + StackTraceUtils.throwable2StackTrace(cleanupError),
                    cleanupError);
        }
    }

    /**
     * Runs the bean's purgeDeletedObject through the same cycle. objectID and options are handed
     * to the context handler in that order, and nothing is returned.
     */
    public void purgeDeletedObject(ObjectId objectID, BulkRequest options)
            throws CMSException, RemoteException {
        CMSOps_wap7s2_Intf bean = null;
        Throwable t = null;
        int methodState;
        MethodDescriptor md = md_eo_purgeDeletedObject_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_BulkRequest;
        InvocationWrapper inv = super.__WL_preInvoke(md, new EJBContextHandler(md,
                new Object[] { objectID, options }));

        for (;;) {
            t = null;
            bean = (CMSOps_wap7s2_Intf) inv.getBean();
            methodState = bean.__WL_getMethodState();

            WLSessionEJBContext ctx = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);

                ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();

                ctx.setBusinessInterfaceClass(bIClass);
                // Called once per attempt; if the retry decision returns true, this same purge is
                // called again with the same arguments.
                bean.purgeDeletedObject(objectID, options);
            } catch (Throwable invokeError) {
                t = invokeError;
            } finally {
                if (ctx != null) {
                    ctx.setBusinessInterfaceClass(null);
                }

                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }

            boolean doRetry = false;
            try {
                doRetry = super.__WL_postInvokeTxRetry(inv, t);
            } catch (Throwable retryError) {
                t = retryError;
                break;
            }

            if (!doRetry) {
                break;
            }
        }

        try {
            // Cleanup sees the last attempt's failure, or null if that attempt succeeded.
            super.__WL_postInvokeCleanup(inv, t);
        } catch (Exception cleanupError) {
            if (cleanupError instanceof RemoteException) {
                throw (RemoteException) cleanupError;
            }

            if (cleanupError instanceof CMSException) {
                throw (CMSException) cleanupError;
            }

            throw new UnexpectedException(
                    "Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.purgeDeletedObject():"
                            + EOL + StackTraceUtils.throwable2StackTrace(cleanupError),
                    cleanupError);
        }
    }

    /**
     * Runs the bean's findObjectIdByName in the container cycle and returns the ObjectId the bean
     * found. name and type reach the context handler in that order.
     */
    public ObjectId findObjectIdByName(String name, CMSObjectType type)
            throws CMSException, RemoteException {
        Object returnThis = null;
        CMSOps_wap7s2_Intf bean = null;
        Throwable t = null;
        int methodState;
        MethodDescriptor md = md_eo_findObjectIdByName_Scom_vignette_cms_client_common_CMSObjectType;
        InvocationWrapper inv = super.__WL_preInvoke(md, new EJBContextHandler(md,
                new Object[] { name, type }));

        for (;;) {
            t = null;
            bean = (CMSOps_wap7s2_Intf) inv.getBean();
            methodState = bean.__WL_getMethodState();

            WLSessionEJBContext ctx = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);

                ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();

                ctx.setBusinessInterfaceClass(bIClass);
                // The result is kept outside the loop so it is still there once the retry loop and
                // cleanup have finished.
                returnThis = bean.findObjectIdByName(name, type);
            } catch (Throwable invokeError) {
                t = invokeError;
            } finally {
                if (ctx != null) {
                    ctx.setBusinessInterfaceClass(null);
                }

                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }

            boolean doRetry = false;
            try {
                doRetry = super.__WL_postInvokeTxRetry(inv, t);
            } catch (Throwable retryError) {
                t = retryError;
                break;
            }

            if (!doRetry) {
                break;
            }
        }

        try {
            super.__WL_postInvokeCleanup(inv, t);
        } catch (Exception cleanupError) {
            if (cleanupError instanceof RemoteException) {
                throw (RemoteException) cleanupError;
            }

            if (cleanupError instanceof CMSException) {
                throw (CMSException) cleanupError;
            }

            throw new UnexpectedException(
                    "Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.findObjectIdByName():"
                            + EOL + StackTraceUtils.throwable2StackTrace(cleanupError),
                    cleanupError);
        }

        // The cast is unchecked at compile time. A null from the bean, or from an attempt that
        // never assigned, goes back to the caller as null.
        return (ObjectId) returnThis;
    }

    /**
     * Runs the bean's findObjectsById through the same cycle and returns the bean's CMSObject
     * array.
     */
    public CMSObject[] findObjectsById(ObjectId[] objectIds)
            throws CMSException, RemoteException {
        Object returnThis = null;
        CMSOps_wap7s2_Intf bean = null;
        Throwable t = null;
        int methodState;
        MethodDescriptor md = md_eo_findObjectsById_Acom_vignette_cms_client_common_ObjectId;
        // objectIds is put into the argument array as one element, so the handler sees a single
        // argument however many ids the array holds.
        InvocationWrapper inv = super.__WL_preInvoke(md, new EJBContextHandler(md,
                new Object[] { objectIds }));

        for (;;) {
            t = null;
            bean = (CMSOps_wap7s2_Intf) inv.getBean();
            methodState = bean.__WL_getMethodState();

            WLSessionEJBContext ctx = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);

                ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();

                ctx.setBusinessInterfaceClass(bIClass);
                // The array comes straight back from the bean and is passed on after cleanup
                // without any copying or checking here.
                returnThis = bean.findObjectsById(objectIds);
            } catch (Throwable invokeError) {
                t = invokeError;
            } finally {
                if (ctx != null) {
                    ctx.setBusinessInterfaceClass(null);
                }

                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }

            boolean doRetry = false;
            try {
                doRetry = super.__WL_postInvokeTxRetry(inv, t);
            } catch (Throwable retryError) {
                t = retryError;
                break;
            }

            if (!doRetry) {
                break;
            }
        }

        try {
            super.__WL_postInvokeCleanup(inv, t);
        } catch (Exception cleanupError) {
            if (cleanupError instanceof RemoteException) {
                throw (RemoteException) cleanupError;
            }

            if (cleanupError instanceof CMSException) {
                throw (CMSException) cleanupError;
            }

            throw new UnexpectedException(
                    "Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.findObjectsById():"
                            + EOL + StackTraceUtils.throwable2StackTrace(cleanupError),
                    cleanupError);
        }

        // returnThis is cast back to CMSObject[]; it stays null when no attempt stored a result.
        return (CMSObject[]) returnThis;
    }

    /**
     * Runs the bean's hasAncestor in the container cycle and returns its boolean result, taking
     * childId and ancestorId in that order.
     */
    public boolean hasAncestor(ObjectId childId, ObjectId ancestorId)
            throws CMSException, RemoteException {
        // A primitive starting at false, so when no attempt assigns it and cleanup does not throw,
        // the caller gets false instead of null.
        boolean returnThis = false;
        CMSOps_wap7s2_Intf bean = null;
        Throwable t = null;
        int methodState;
        MethodDescriptor md = md_eo_hasAncestor_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId;
        InvocationWrapper inv = super.__WL_preInvoke(md, new EJBContextHandler(md,
                new Object[] { childId, ancestorId }));

        for (;;) {
            t = null;
            bean = (CMSOps_wap7s2_Intf) inv.getBean();
            methodState = bean.__WL_getMethodState();

            WLSessionEJBContext ctx = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);

                ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();

                ctx.setBusinessInterfaceClass(bIClass);
                // The primitive result is stored directly and needs no cast after cleanup, unlike
                // the methods that return objects.
                returnThis = bean.hasAncestor(childId, ancestorId);
            } catch (Throwable invokeError) {
                t = invokeError;
            } finally {
                if (ctx != null) {
                    ctx.setBusinessInterfaceClass(null);
                }

                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }

            boolean doRetry = false;
            try {
                doRetry = super.__WL_postInvokeTxRetry(inv, t);
            } catch (Throwable retryError) {
                t = retryError;
                break;
            }

            if (!doRetry) {
                break;
            }
        }

        try {
            super.__WL_postInvokeCleanup(inv, t);
        } catch (Exception cleanupError) {
            if (cleanupError instanceof RemoteException) {
                throw (RemoteException) cleanupError;
            }

            if (cleanupError instanceof CMSException) {
                throw (CMSException) cleanupError;
            }

            // The wrapped message names hasAncestor, with EOL between that prefix and the cause's
            // stack trace text.
            throw new UnexpectedException(
                    "Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.hasAncestor():"
                            + EOL + StackTraceUtils.throwable2StackTrace(cleanupError),
                    cleanupError);
        }

        return returnThis;
    }

    /**
     * Runs the bean's getBundles through the same cycle and returns the array of CMSObjectBundle
     * the bean builds.
     */
    public CMSObjectBundle[] getBundles(ObjectId[] objectIds, CMSObjectBundleFlags parameters,
            BulkRequest options) throws CMSException, RemoteException {
        Object returnThis = null;
        CMSOps_wap7s2_Intf bean = null;
        Throwable t = null;
        int methodState;
        MethodDescriptor md = md_eo_getBundles_Acom_vignette_cms_client_common_ObjectIdcom_vignette_cms_client_common_CMSObjectBundleFlagscom_vignette_cms_client_common_BulkRequest;
        // objectIds, parameters and options are handed to the context handler as three elements in
        // declared order.
        InvocationWrapper inv = super.__WL_preInvoke(md, new EJBContextHandler(md,
                new Object[] { objectIds, parameters, options }));

        for (;;) {
            t = null;
            bean = (CMSOps_wap7s2_Intf) inv.getBean();
            methodState = bean.__WL_getMethodState();

            WLSessionEJBContext ctx = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);

                ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();

                ctx.setBusinessInterfaceClass(bIClass);
                // Each retry calls getBundles again with the same three arguments, and a
                // successful attempt's array replaces the stored result.
                returnThis = bean.getBundles(objectIds, parameters, options);
            } catch (Throwable invokeError) {
                t = invokeError;
            } finally {
                if (ctx != null) {
                    ctx.setBusinessInterfaceClass(null);
                }

                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }

            boolean doRetry = false;
            try {
                doRetry = super.__WL_postInvokeTxRetry(inv, t);
            } catch (Throwable retryError) {
                t = retryError;
                break;
            }

            if (!doRetry) {
                break;
            }
        }

        try {
            super.__WL_postInvokeCleanup(inv, t);
        } catch (Exception cleanupError) {
            if (cleanupError instanceof RemoteException) {
                throw (RemoteException) cleanupError;
            }

            if (cleanupError instanceof CMSException) {
                throw (CMSException) cleanupError;
            }

            throw new UnexpectedException(
                    "Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.getBundles():"
                            + EOL + StackTraceUtils.throwable2StackTrace(cleanupError),
                    cleanupError);
        }

        // Cast back to CMSObjectBundle[] after cleanup; it is null when no attempt returned a
        // value.
        return (CMSObjectBundle[]) returnThis;
    }

    /**
     * Runs the bean's getEpOps in the container cycle and returns the IEpOps object the bean hands
     * back.
     */
    public IEpOps getEpOps() throws CMSException, RemoteException {
        Object returnThis = null;
        CMSOps_wap7s2_Intf bean = null;
        Throwable t = null;
        int methodState;
        MethodDescriptor md = md_eo_getEpOps;
        // A method with no parameters still passes an empty array, not null, to the context
        // handler.
        InvocationWrapper inv = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[0]));

        for (;;) {
            t = null;
            bean = (CMSOps_wap7s2_Intf) inv.getBean();
            methodState = bean.__WL_getMethodState();

            WLSessionEJBContext ctx = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);

                ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();

                ctx.setBusinessInterfaceClass(bIClass);
                // The returned IEpOps is stored untouched and given back to the caller after the
                // retry loop and cleanup finish.
                returnThis = bean.getEpOps();
            } catch (Throwable invokeError) {
                t = invokeError;
            } finally {
                if (ctx != null) {
                    ctx.setBusinessInterfaceClass(null);
                }

                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }

            boolean doRetry = false;
            try {
                doRetry = super.__WL_postInvokeTxRetry(inv, t);
            } catch (Throwable retryError) {
                t = retryError;
                break;
            }

            if (!doRetry) {
                break;
            }
        }

        try {
            super.__WL_postInvokeCleanup(inv, t);
        } catch (Exception cleanupError) {
            if (cleanupError instanceof RemoteException) {
                throw (RemoteException) cleanupError;
            }

            if (cleanupError instanceof CMSException) {
                throw (CMSException) cleanupError;
            }

            // The wrapped message names getEpOps, and the cleanup exception is kept as the cause
            // of the UnexpectedException.
            throw new UnexpectedException(
                    "Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.getEpOps():"
                            + EOL + StackTraceUtils.throwable2StackTrace(cleanupError),
                    cleanupError);
        }

        // Cast back to IEpOps. returnThis keeps its initial null unless an attempt returned
        // normally.
        return (IEpOps) returnThis;
    }
}
