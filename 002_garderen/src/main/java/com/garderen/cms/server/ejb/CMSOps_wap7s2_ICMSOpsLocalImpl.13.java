/*
 * Implements the local business interface by forwarding each of its nine methods to the same-named
 * method on a bean of type CMSOps_wap7s2_Intf, which an InvocationWrapper supplies. Every method
 * runs the same sequence. It packs its arguments and its static MethodDescriptor into an
 * EJBContextHandler and gets a wrapper from __WL_preInvoke. It then loops: fetch the bean, set its
 * method state and business interface, call it, restore the bean, and ask __WL_postInvokeTxRetry
 * whether to go again. Afterwards __WL_postInvokeCleanup receives the last throwable. The only
 * shared state is the static bIClass and descriptor fields; everything per call lives in locals.
 */
package com.garderen.cms.server.ejb;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.ProjectBundle;
import com.garderen.cms.client.common.ProjectBundleFlags;
import com.garderen.cms.client.common.SnapshotType;
import com.garderen.cms.client.ejb.CMSObject;
import com.garderen.cms.client.ejb.FileSource;
import com.garderen.cms.client.ejb.ICMSOpsLocal;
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

/**
 * Extends StatelessLocalObject for the __WL_preInvoke, __WL_postInvokeTxRetry and
 * __WL_postInvokeCleanup calls that every method makes. It implements ICMSOpsLocal so callers can
 * hold it in place of the bean. PlatformConstants supplies the EOL used in the wrapped error
 * messages.
 */
public final class CMSOps_wap7s2_ICMSOpsLocalImpl
        extends StatelessLocalObject
        implements ICMSOpsLocal, PlatformConstants, Serializable {

    /**
     * Set on the bean's session context just before each bean call and cleared to null in the
     * finally block. The context therefore reports this interface only while a call through this
     * object is running.
     */
    private static final Class bIClass = com.garderen.cms.client.ejb.ICMSOpsLocal.class;
    /**
     * There is one descriptor per interface method. Each method reads its own into the local md
     * once at entry and hands that same value to both the context handler and __WL_preInvoke.
     */
    public static MethodDescriptor md_eo_getDefaultFileSource;
    public static MethodDescriptor md_eo_deleteSnapshotVersion_com_garderen_cms_client_common_ObjectIdicom_vignette_cms_client_common_SnapshotType;
    public static MethodDescriptor md_eo_getProjectBundle_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ProjectBundleFlagsb;
    public static MethodDescriptor md_eo_findObjectsByName_ASAcom_vignette_cms_client_common_CMSObjectType;
    public static MethodDescriptor md_eo_setBundles_Acom_vignette_cms_client_common_ObjectIdcom_vignette_cms_client_common_CMSObjectBundle;
    public static MethodDescriptor md_eo_objectUpdated_com_garderen_cms_client_common_ObjectIdbb;
    /**
     * Descriptor for the one-argument objectUpdated overload, kept apart from the three-argument
     * one above by its name suffix. Swapping the two would give each overload the other's
     * descriptor.
     */
    public static MethodDescriptor md_eo_objectUpdated_com_garderen_cms_client_common_ObjectId;
    public static MethodDescriptor md_eo_findObjectIdByRecordKeys_com_garderen_cms_client_common_ObjectIdAO;
    public static MethodDescriptor md_eo_projectHasNamedObject_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_CMSObjectTypeS;

    public FileSource getDefaultFileSource() throws com.garderen.cms.client.common.CMSException {
        FileSource retValue = null;
        Throwable localThrowable = null;
        Object __currentTx = null;
        MethodDescriptor md = md_eo_getDefaultFileSource;
        // The handler gets an empty array because the method takes no arguments. The wrapper
        // returned here is reused by every pass of the loop and by the cleanup call, so it is
        // obtained once, before the loop.
        InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{}));

        int retryCount = 0;
        boolean threadAssociated;
        // Runs the bean call at least once and repeats it while __WL_postInvokeTxRetry returns
        // true. A throw from that call ends the loop.
        do {
            // The bean is fetched from the wrapper on each pass rather than held across passes, so
            // a repeated pass uses whatever instance the wrapper returns at that point.
            com.garderen.cms.server.ejb.CMSOps_wap7s2_Intf bean = (com.garderen.cms.server.ejb.CMSOps_wap7s2_Intf) wrapper.getBean();
            // Saved before any change so the finally block can restore the exact prior state,
            // whether the bean call returns or throws.
            int txState = bean.__WL_getMethodState();
            WLSessionEJBContext wlCtx = null;
            try {
                // This pushBean is matched by the popBean in the finally block. The two must stay
                // paired, or the helper's bean stack drifts by one entry per call.
                AllowedMethodsHelper.pushBean(bean);
                // The state stays 128 only for the duration of the bean call; the finally block
                // puts txState back.
                bean.__WL_setMethodState(128);

                // wlCtx stays null until this cast succeeds, which is why the finally block checks
                // it before clearing the interface class.
                wlCtx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                wlCtx.setBusinessInterfaceClass(bIClass);

                // Reset on every pass. Otherwise a throwable from an earlier pass would be handed
                // to __WL_postInvokeTxRetry again after a later pass succeeds.
                localThrowable = null;
                // If this throws, retValue keeps its previous value: null on the first pass, or
                // the result of an earlier pass.
                retValue = bean.getDefaultFileSource();
            } catch (Throwable ex) {
                localThrowable = ex;
            } finally {
                // Undoes the setup in reverse order: the interface class first, then the method
                // state, then the helper's bean stack.
                if (wlCtx != null) {
                    wlCtx.setBusinessInterfaceClass(null);
                }

                bean.__WL_setMethodState(txState);
                AllowedMethodsHelper.popBean();
            }

            try {
                // Receives the bean's throwable, or null on success. A true result sends control
                // round the loop for another bean call.
                threadAssociated = super.__WL_postInvokeTxRetry(wrapper, localThrowable);
            } catch (Throwable t) {
                // A failure here ends the loop and replaces the bean's throwable, so only this
                // later throwable reaches the cleanup call.
                threadAssociated = false;
                localThrowable = t;
            }
        } while (threadAssociated);

        try {
            // Runs once, after the loop, with the final throwable. The method never throws
            // localThrowable itself; a failure reaches the caller only if this call throws. Only
            // Exception is caught below, so an Error from here propagates untouched.
            super.__WL_postInvokeCleanup(wrapper, localThrowable);
        } catch (Exception ex) { // rethrow
            // EJBException and CMSException pass through unchanged. Any other exception, including
            // runtime ones, falls through to the wrap at the end.
            if (ex instanceof EJBException) {
                throw (EJBException) ex;
            }


            if (ex instanceof com.garderen.cms.client.common.CMSException) {
                throw (com.garderen.cms.client.common.CMSException) ex;
            }


            // For example, an IllegalStateException from cleanup becomes an EJBException. Its
            // message names getDefaultFileSource, then EOL, then the full stack trace, and the
            // original is kept as the cause.
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.getDefaultFileSource():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
        // Reached only when cleanup returns normally.
        return retValue;


    }

    /**
     * Same sequence as getDefaultFileSource, forwarding to the bean's deleteSnapshotVersion.
     * Returns the bean's int, or 0 if no pass stored one before cleanup returned normally.
     */
    public int deleteSnapshotVersion(ObjectId objectId, int arg1, SnapshotType snapshotType) throws com.garderen.cms.client.common.CMSException {
        int retValue = (int) 0;
        Throwable localThrowable = null;
        Object __currentTx = null;
        MethodDescriptor md = md_eo_deleteSnapshotVersion_com_garderen_cms_client_common_ObjectIdicom_vignette_cms_client_common_SnapshotType;
        // The primitive arg1 is boxed for the handler's Object array. For example, arg1 = 3 gives
        // {objectId, Integer 3, snapshotType}, while the bean still receives the plain int.
        InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{objectId, new Integer(arg1), snapshotType}));

        int retryCount = 0;
        boolean threadAssociated;
        do {
            com.garderen.cms.server.ejb.CMSOps_wap7s2_Intf bean = (com.garderen.cms.server.ejb.CMSOps_wap7s2_Intf) wrapper.getBean();
            int txState = bean.__WL_getMethodState();
            WLSessionEJBContext wlCtx = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);

                wlCtx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                wlCtx.setBusinessInterfaceClass(bIClass);

                localThrowable = null;
                // Every pass uses the same arguments, since nothing in this method reassigns them
                // between passes.
                retValue = bean.deleteSnapshotVersion(objectId, arg1, snapshotType);
            } catch (Throwable ex) {
                localThrowable = ex;
            } finally {
                if (wlCtx != null) {
                    wlCtx.setBusinessInterfaceClass(null);
                }

                bean.__WL_setMethodState(txState);
                AllowedMethodsHelper.popBean();
            }

            try {
                threadAssociated = super.__WL_postInvokeTxRetry(wrapper, localThrowable);
            } catch (Throwable t) {
                threadAssociated = false;
                localThrowable = t;
            }
        } while (threadAssociated);

        try {
            super.__WL_postInvokeCleanup(wrapper, localThrowable);
        } catch (Exception ex) { // rethrow
            if (ex instanceof EJBException) {
                throw (EJBException) ex;
            }


            if (ex instanceof com.garderen.cms.client.common.CMSException) {
                throw (com.garderen.cms.client.common.CMSException) ex;
            }


            // The wrapped message names deleteSnapshotVersion, so the failing operation can be
            // read from the message text alone.
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.deleteSnapshotVersion():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
        return retValue;


    }



    /**
     * Same sequence, forwarding to the bean's getProjectBundle. Returns the bundle, or null if no
     * pass assigned one.
     */
    public com.garderen.cms.client.common.ProjectBundle getProjectBundle(com.garderen.cms.client.common.ObjectId objectId, com.garderen.cms.client.common.ProjectBundleFlags projectBundleFlags, boolean b) throws com.garderen.cms.client.common.CMSException {
        com.garderen.cms.client.common.ProjectBundle retValue = null;
        Throwable localThrowable = null;
        Object __currentTx = null;
        MethodDescriptor md = md_eo_getProjectBundle_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ProjectBundleFlagsb;
        // The flag b is boxed into a new Boolean object so it fits the handler's Object array next
        // to the two reference arguments.
        InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{objectId, projectBundleFlags, new Boolean(b)}));

        int retryCount = 0;
        boolean threadAssociated;
        do {
            com.garderen.cms.server.ejb.CMSOps_wap7s2_Intf bean = (com.garderen.cms.server.ejb.CMSOps_wap7s2_Intf) wrapper.getBean();
            int txState = bean.__WL_getMethodState();
            WLSessionEJBContext wlCtx = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);

                wlCtx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                wlCtx.setBusinessInterfaceClass(bIClass);

                localThrowable = null;
                // Overwritten on each successful pass, so after several passes the bundle from the
                // last pass is returned.
                retValue = bean.getProjectBundle(objectId, projectBundleFlags, b);
            } catch (Throwable ex) {
                localThrowable = ex;
            } finally {
                if (wlCtx != null) {
                    wlCtx.setBusinessInterfaceClass(null);
                }

                bean.__WL_setMethodState(txState);
                AllowedMethodsHelper.popBean();
            }

            try {
                threadAssociated = super.__WL_postInvokeTxRetry(wrapper, localThrowable);
            } catch (Throwable t) {
                threadAssociated = false;
                localThrowable = t;
            }
        } while (threadAssociated);

        try {
            super.__WL_postInvokeCleanup(wrapper, localThrowable);
        } catch (Exception ex) { // rethrow
            if (ex instanceof EJBException) {
                throw (EJBException) ex;
            }


            if (ex instanceof com.garderen.cms.client.common.CMSException) {
                throw (com.garderen.cms.client.common.CMSException) ex;
            }


            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.getProjectBundle():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
        return retValue;


    }



    /**
     * Forwards both arrays to the bean's findObjectsByName and returns the array it gives back, or
     * null if no pass assigned one.
     */
    public CMSObject[] findObjectsByName(java.lang.String[] strings, CMSObjectType[] CMSObjectTypes) throws com.garderen.cms.client.common.CMSException {
        CMSObject[] retValue = null;
        Throwable localThrowable = null;
        Object __currentTx = null;
        MethodDescriptor md = md_eo_findObjectsByName_ASAcom_vignette_cms_client_common_CMSObjectType;
        // Both arrays go into the handler as the same references that the bean later receives;
        // this method makes no copy of either.
        InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{strings, CMSObjectTypes}));

        int retryCount = 0;
        boolean threadAssociated;
        do {
            com.garderen.cms.server.ejb.CMSOps_wap7s2_Intf bean = (com.garderen.cms.server.ejb.CMSOps_wap7s2_Intf) wrapper.getBean();
            int txState = bean.__WL_getMethodState();
            WLSessionEJBContext wlCtx = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);

                wlCtx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                wlCtx.setBusinessInterfaceClass(bIClass);

                localThrowable = null;
                retValue = bean.findObjectsByName(strings, CMSObjectTypes);
            } catch (Throwable ex) {
                localThrowable = ex;
            } finally {
                if (wlCtx != null) {
                    wlCtx.setBusinessInterfaceClass(null);
                }

                bean.__WL_setMethodState(txState);
                AllowedMethodsHelper.popBean();
            }

            try {
                threadAssociated = super.__WL_postInvokeTxRetry(wrapper, localThrowable);
            } catch (Throwable t) {
                threadAssociated = false;
                localThrowable = t;
            }
        } while (threadAssociated);

        try {
            super.__WL_postInvokeCleanup(wrapper, localThrowable);
        } catch (Exception ex) { // rethrow
            if (ex instanceof EJBException) {
                throw (EJBException) ex;
            }


            if (ex instanceof com.garderen.cms.client.common.CMSException) {
                throw (com.garderen.cms.client.common.CMSException) ex;
            }


            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.findObjectsByName():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
        return retValue;


    }



    /**
     * Forwards to the bean's setBundles. With no result to return, it declares no retValue and
     * simply ends after cleanup.
     */
    public void setBundles(ObjectId[] objectIds, CMSObjectBundle CMSObjectBundle) throws com.garderen.cms.client.common.CMSException {
        Throwable localThrowable = null;
        Object __currentTx = null;
        MethodDescriptor md = md_eo_setBundles_Acom_vignette_cms_client_common_ObjectIdcom_vignette_cms_client_common_CMSObjectBundle;
        InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{objectIds, CMSObjectBundle}));

        int retryCount = 0;
        boolean threadAssociated;
        do {
            com.garderen.cms.server.ejb.CMSOps_wap7s2_Intf bean = (com.garderen.cms.server.ejb.CMSOps_wap7s2_Intf) wrapper.getBean();
            int txState = bean.__WL_getMethodState();
            WLSessionEJBContext wlCtx = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);

                wlCtx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                wlCtx.setBusinessInterfaceClass(bIClass);

                localThrowable = null;
                // Success is known only by the absence of a throwable. A failure here travels
                // through localThrowable exactly as in the value-returning methods.
                bean.setBundles(objectIds, CMSObjectBundle);
            } catch (Throwable ex) {
                localThrowable = ex;
            } finally {
                if (wlCtx != null) {
                    wlCtx.setBusinessInterfaceClass(null);
                }

                bean.__WL_setMethodState(txState);
                AllowedMethodsHelper.popBean();
            }

            try {
                threadAssociated = super.__WL_postInvokeTxRetry(wrapper, localThrowable);
            } catch (Throwable t) {
                threadAssociated = false;
                localThrowable = t;
            }
        } while (threadAssociated);

        try {
            super.__WL_postInvokeCleanup(wrapper, localThrowable);
        } catch (Exception ex) { // rethrow
            if (ex instanceof EJBException) {
                throw (EJBException) ex;
            }


            if (ex instanceof com.garderen.cms.client.common.CMSException) {
                throw (com.garderen.cms.client.common.CMSException) ex;
            }


            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.setBundles():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }


    }



    /**
     * Three-argument overload; forwards objectId and both flags to the bean's matching overload
     * under its own descriptor.
     */
    public void objectUpdated(com.garderen.cms.client.common.ObjectId objectId, boolean b, boolean b1) throws com.garderen.cms.client.common.CMSException {
        Throwable localThrowable = null;
        Object __currentTx = null;
        MethodDescriptor md = md_eo_objectUpdated_com_garderen_cms_client_common_ObjectIdbb;
        // Each flag is boxed separately, giving the three-element array {objectId, Boolean(b),
        // Boolean(b1)}.
        InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{objectId, new Boolean(b), new Boolean(b1)}));

        int retryCount = 0;
        boolean threadAssociated;
        do {
            com.garderen.cms.server.ejb.CMSOps_wap7s2_Intf bean = (com.garderen.cms.server.ejb.CMSOps_wap7s2_Intf) wrapper.getBean();
            int txState = bean.__WL_getMethodState();
            WLSessionEJBContext wlCtx = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);

                wlCtx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                wlCtx.setBusinessInterfaceClass(bIClass);

                localThrowable = null;
                // Java overload resolution picks the bean's three-argument objectUpdated from the
                // argument types.
                bean.objectUpdated(objectId, b, b1);
            } catch (Throwable ex) {
                localThrowable = ex;
            } finally {
                if (wlCtx != null) {
                    wlCtx.setBusinessInterfaceClass(null);
                }

                bean.__WL_setMethodState(txState);
                AllowedMethodsHelper.popBean();
            }

            try {
                threadAssociated = super.__WL_postInvokeTxRetry(wrapper, localThrowable);
            } catch (Throwable t) {
                threadAssociated = false;
                localThrowable = t;
            }
        } while (threadAssociated);

        try {
            super.__WL_postInvokeCleanup(wrapper, localThrowable);
        } catch (Exception ex) { // rethrow
            if (ex instanceof EJBException) {
                throw (EJBException) ex;
            }


            if (ex instanceof com.garderen.cms.client.common.CMSException) {
                throw (com.garderen.cms.client.common.CMSException) ex;
            }


            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.objectUpdated():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }


    }



    /**
     * One-argument overload; same steps with its own descriptor and a one-element argument array.
     */
    public void objectUpdated(com.garderen.cms.client.common.ObjectId objectId) throws com.garderen.cms.client.common.CMSException {
        Throwable localThrowable = null;
        Object __currentTx = null;
        MethodDescriptor md = md_eo_objectUpdated_com_garderen_cms_client_common_ObjectId;
        InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{objectId}));

        int retryCount = 0;
        boolean threadAssociated;
        do {
            com.garderen.cms.server.ejb.CMSOps_wap7s2_Intf bean = (com.garderen.cms.server.ejb.CMSOps_wap7s2_Intf) wrapper.getBean();
            int txState = bean.__WL_getMethodState();
            WLSessionEJBContext wlCtx = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);

                wlCtx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                wlCtx.setBusinessInterfaceClass(bIClass);

                localThrowable = null;
                bean.objectUpdated(objectId);
            } catch (Throwable ex) {
                localThrowable = ex;
            } finally {
                if (wlCtx != null) {
                    wlCtx.setBusinessInterfaceClass(null);
                }

                bean.__WL_setMethodState(txState);
                AllowedMethodsHelper.popBean();
            }

            try {
                threadAssociated = super.__WL_postInvokeTxRetry(wrapper, localThrowable);
            } catch (Throwable t) {
                threadAssociated = false;
                localThrowable = t;
            }
        } while (threadAssociated);

        try {
            super.__WL_postInvokeCleanup(wrapper, localThrowable);
        } catch (Exception ex) { // rethrow
            if (ex instanceof EJBException) {
                throw (EJBException) ex;
            }


            if (ex instanceof com.garderen.cms.client.common.CMSException) {
                throw (com.garderen.cms.client.common.CMSException) ex;
            }


            // This message text matches the three-argument overload's, so only the appended stack
            // trace shows which overload failed.
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.objectUpdated():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }


    }



    /**
     * Forwards to the bean and returns the ObjectId it finds, or null if no pass assigned one.
     */
    public ObjectId findObjectIdByRecordKeys(ObjectId objectId, java.lang.Object[] objectz) throws com.garderen.cms.client.common.CMSException {
        ObjectId retValue = null;
        Throwable localThrowable = null;
        Object __currentTx = null;
        MethodDescriptor md = md_eo_findObjectIdByRecordKeys_com_garderen_cms_client_common_ObjectIdAO;
        // objectz is placed as a single element. The handler therefore gets a two-element array
        // whose second entry is the whole Object array, not its entries spread out.
        InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{objectId, objectz}));

        int retryCount = 0;
        boolean threadAssociated;
        do {
            com.garderen.cms.server.ejb.CMSOps_wap7s2_Intf bean = (com.garderen.cms.server.ejb.CMSOps_wap7s2_Intf) wrapper.getBean();
            int txState = bean.__WL_getMethodState();
            WLSessionEJBContext wlCtx = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);

                wlCtx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                wlCtx.setBusinessInterfaceClass(bIClass);

                localThrowable = null;
                retValue = bean.findObjectIdByRecordKeys(objectId, objectz);
            } catch (Throwable ex) {
                localThrowable = ex;
            } finally {
                if (wlCtx != null) {
                    wlCtx.setBusinessInterfaceClass(null);
                }

                bean.__WL_setMethodState(txState);
                AllowedMethodsHelper.popBean();
            }

            try {
                threadAssociated = super.__WL_postInvokeTxRetry(wrapper, localThrowable);
            } catch (Throwable t) {
                threadAssociated = false;
                localThrowable = t;
            }
        } while (threadAssociated);

        try {
            super.__WL_postInvokeCleanup(wrapper, localThrowable);
        } catch (Exception ex) { // rethrow
            if (ex instanceof EJBException) {
                throw (EJBException) ex;
            }


            if (ex instanceof com.garderen.cms.client.common.CMSException) {
                throw (com.garderen.cms.client.common.CMSException) ex;
            }


            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.findObjectIdByRecordKeys():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
        return retValue;


    }



    /**
     * Forwards to the bean and returns its boolean; false is the starting value.
     */
    public boolean projectHasNamedObject(com.garderen.cms.client.common.ObjectId objectId, CMSObjectType CMSObjectType, java.lang.String s) throws com.garderen.cms.client.common.CMSException {
        boolean retValue = false;
        Throwable localThrowable = null;
        Object __currentTx = null;
        MethodDescriptor md = md_eo_projectHasNamedObject_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_CMSObjectTypeS;
        // The handler array is {objectId, CMSObjectType, s}, with every argument passed as given
        // because none is primitive.
        InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{objectId, CMSObjectType, s}));

        int retryCount = 0;
        boolean threadAssociated;
        do {
            com.garderen.cms.server.ejb.CMSOps_wap7s2_Intf bean = (com.garderen.cms.server.ejb.CMSOps_wap7s2_Intf) wrapper.getBean();
            int txState = bean.__WL_getMethodState();
            WLSessionEJBContext wlCtx = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);

                wlCtx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                wlCtx.setBusinessInterfaceClass(bIClass);

                localThrowable = null;
                // Inside this method, CMSObjectType names the parameter, which shadows the type of
                // the same spelling; the value passed is the caller's argument.
                retValue = bean.projectHasNamedObject(objectId, CMSObjectType, s);
            } catch (Throwable ex) {
                localThrowable = ex;
            } finally {
                if (wlCtx != null) {
                    wlCtx.setBusinessInterfaceClass(null);
                }

                bean.__WL_setMethodState(txState);
                AllowedMethodsHelper.popBean();
            }

            try {
                threadAssociated = super.__WL_postInvokeTxRetry(wrapper, localThrowable);
            } catch (Throwable t) {
                threadAssociated = false;
                localThrowable = t;
            }
        } while (threadAssociated);

        try {
            super.__WL_postInvokeCleanup(wrapper, localThrowable);
        } catch (Exception ex) { // rethrow
            if (ex instanceof EJBException) {
                throw (EJBException) ex;
            }


            if (ex instanceof com.garderen.cms.client.common.CMSException) {
                throw (com.garderen.cms.client.common.CMSException) ex;
            }


            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.projectHasNamedObject():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
        // Returns false when cleanup returns normally and no pass has stored a result.
        return retValue;


    }


}
