/*
 * Sends each call on the local ICMSOpsLocal interface on to a bean implementing
 * CMSOps_wap7s2_Intf, and wraps every call in the same container sequence. Each method looks up
 * its MethodDescriptor, passes it with the packed arguments to __WL_preInvoke, and takes the bean
 * from the InvocationWrapper that comes back. Around the bean call it pushes the bean on
 * AllowedMethodsHelper, sets method state 128 and puts the business interface on the context, and
 * a finally block undoes all three. Failures are held, not thrown, so that __WL_postInvokeTxRetry
 * can decide whether to run the call again. __WL_postInvokeCleanup then runs once, and only
 * exceptions thrown by that cleanup reach the caller.
 */
package com.garderen.cms.server.ejb;
import com.garderen.cms.client.common.BulkRequest;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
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
 * Final and Serializable, with no instance fields of its own, so all per-call state lives in
 * locals and in the InvocationWrapper.
 */
public final class CMSOps_wap7s2_ICMSOpsLocalImpl extends
        StatelessLocalObject implements ICMSOpsLocal, PlatformConstants,
        Serializable {
    /**
     * Business interface class set on the bean's context just before each bean call and reset to
     * null in every finally block, so the context does not keep it between calls.
     */
    private static final Class bIClass = com.garderen.cms.client.ejb.ICMSOpsLocal.class;
    /**
     * Descriptors, one per business method below. They are public, static and not final, and
     * nothing in this class assigns them. Each method reads its own descriptor at call time and
     * passes it to both __WL_preInvoke and EJBContextHandler.
     */
    public static MethodDescriptor md_eo_removeAllObjectsFromGroup_com_garderen_cms_client_common_ObjectId;
    public static MethodDescriptor md_eo_groupHasObject_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId;
    public static MethodDescriptor md_eo_addSnapshotComment_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectIdS;
    public static MethodDescriptor md_eo_getCategoryChildCount_com_garderen_cms_client_common_ObjectIdSb;
    public static MethodDescriptor md_eo_findTaxonomyIdByCategory_com_garderen_cms_client_common_ObjectId;
    public static MethodDescriptor md_eo_licenseHasExpired;
    public static MethodDescriptor md_eo_addTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdAScom_vignette_cms_client_common_ObjectIdS;
    public static MethodDescriptor md_eo_unlockObjects_Acom_vignette_cms_client_common_ObjectIdbcom_vignette_cms_client_common_BulkRequest;
    public static MethodDescriptor md_eo_purgeDeletedObjects_Acom_vignette_cms_client_common_ObjectId;

    /**
     * Forwards a group id to the bean and returns nothing, so the caller learns of failure only
     * through an exception from cleanup.
     */
    public void removeAllObjectsFromGroup(ObjectId id) throws CMSException {
        // Holds the failure of an attempt or of the retry check. It is only handed to the
        // container and is never thrown here directly.
        Throwable db_exception = null;
        Object retVal = null;
        MethodDescriptor md = CMSOps_wap7s2_ICMSOpsLocalImpl.md_eo_removeAllObjectsFromGroup_com_garderen_cms_client_common_ObjectId;
        // Arguments go into an Object array in declaration order, and the handler pairs them with
        // the descriptor before the bean is taken from the wrapper.
        InvocationWrapper iw = super
                .__WL_preInvoke(md, new EJBContextHandler(md,
                        new Object[] { id }));
        boolean retryMethod = false;
        // Runs the bean call at least once and repeats while __WL_postInvokeTxRetry returns true.
        // For example, if it returns true once and then false, the bean method runs twice before
        // cleanup.
        do {
            // The bean is read from the wrapper on each pass, so a retry uses whatever bean the
            // wrapper holds at that point.
            CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf) iw.getBean();
            // Saved so the finally block can restore the state that was in force before this call,
            // even when the bean throws.
            int oldMethodState = bean.__WL_getMethodState();
            // Stays null until the context is fetched, so the finally block clears the interface
            // class only when the cast and the fetch both succeeded.
            WLSessionEJBContext ctx = null;
            try {
                // pushBean is paired with popBean in finally, which runs on success and on failure
                // alike.
                AllowedMethodsHelper.pushBean(bean);
                // The fixed state 128 is in force only while the business method runs. The saved
                // value replaces it afterwards.
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(CMSOps_wap7s2_ICMSOpsLocalImpl.bIClass);
                // Any Throwable from the bean, whether a checked CMSException or not, is caught
                // and recorded instead of propagating.
                bean.removeAllObjectsFromGroup(id);
            } catch (Throwable __WL_oe) {
                db_exception = __WL_oe;
            } finally {
                // Covers a failure in pushBean, in setMethodState or in fetching the context,
                // where ctx is still null.
                if (ctx != null) {
                    ctx.setBusinessInterfaceClass(null);
                }
                bean.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                // Uses the recorded failure to decide whether to run the call again. If this check
                // itself throws, its exception replaces the recorded one and the loop stops.
                retryMethod = super.__WL_postInvokeTxRetry(iw, db_exception);
            } catch (Throwable __WL_ie) {
                db_exception = __WL_ie;
                retryMethod = false;
            }
        } while (retryMethod);
        try {
            // Runs once, after the last attempt, with whatever failure is recorded. If it returns
            // normally, this method returns normally too.
            super.__WL_postInvokeCleanup(iw, db_exception);
        } catch (Exception e) {
            // Only Exception is caught, so an Error thrown by cleanup reaches the caller
            // unchanged. EJBException and CMSException are rethrown as they are.
            if (e instanceof EJBException) {
                throw ((EJBException) e);
            }
            if (e instanceof CMSException) {
                throw ((CMSException) e);
            }
            // Any other exception, for example an IllegalStateException from cleanup, becomes an
            // EJBException. Its message holds the bean method name, a line separator and the full
            // stack trace, and the original is kept as the cause.
            throw new EJBException(
                    "Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.removeAllObjectsFromGroup():"
                            + PlatformConstants.EOL
                            + StackTraceUtils.throwable2StackTrace(e), e);
        }
    }

    /**
     * Forwards two ids to the bean and returns its boolean answer once cleanup has passed.
     */
    public boolean groupHasObject(ObjectId paramObjectId1,
            ObjectId paramObjectId2) throws CMSException {
        // Starts as false and keeps that value if the bean throws and cleanup returns without
        // throwing.
        boolean returnVal = false;
        Throwable db_exception = null;
        Object retVal = null;
        MethodDescriptor md = CMSOps_wap7s2_ICMSOpsLocalImpl.md_eo_groupHasObject_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId;
        // Both ids are packed in call order, first id then second, giving a two-entry array.
        InvocationWrapper iw = super
                .__WL_preInvoke(md, new EJBContextHandler(md, new Object[] {
                        paramObjectId1, paramObjectId2 }));
        boolean retryMethod = false;
        do {
            CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf) iw.getBean();
            int oldMethodState = bean.__WL_getMethodState();
            WLSessionEJBContext ctx = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(CMSOps_wap7s2_ICMSOpsLocalImpl.bIClass);
                // Only a normal return from the bean overwrites returnVal, so when a retry happens
                // the last successful answer is the one returned.
                returnVal = bean.groupHasObject(paramObjectId1, paramObjectId2);
            } catch (Throwable __WL_oe) {
                db_exception = __WL_oe;
            } finally {
                if (ctx != null) {
                    ctx.setBusinessInterfaceClass(null);
                }
                bean.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retryMethod = super.__WL_postInvokeTxRetry(iw, db_exception);
            } catch (Throwable __WL_ie) {
                db_exception = __WL_ie;
                retryMethod = false;
            }
        } while (retryMethod);
        try {
            super.__WL_postInvokeCleanup(iw, db_exception);
        } catch (Exception e) {
            if (e instanceof EJBException) {
                throw ((EJBException) e);
            }
            if (e instanceof CMSException) {
                throw ((CMSException) e);
            }
            throw new EJBException(
                    "Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.groupHasObject():"
                            + PlatformConstants.EOL
                            + StackTraceUtils.throwable2StackTrace(e), e);
        }
        // Reached only after cleanup returned without throwing.
        return returnVal;
    }

    /**
     * Forwards two ids and a string to the bean and returns nothing.
     */
    public void addSnapshotComment(ObjectId paramObjectId1,
            ObjectId paramObjectId2, String paramString) throws CMSException {
        Throwable db_exception = null;
        Object retVal = null;
        MethodDescriptor md = CMSOps_wap7s2_ICMSOpsLocalImpl.md_eo_addSnapshotComment_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectIdS;
        // The three arguments, the string included, are packed as given. Nothing here checks them
        // for null.
        InvocationWrapper iw = super.__WL_preInvoke(md,
                new EJBContextHandler(md, new Object[] { paramObjectId1,
                        paramObjectId2, paramString }));
        boolean retryMethod = false;
        do {
            CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf) iw.getBean();
            int oldMethodState = bean.__WL_getMethodState();
            WLSessionEJBContext ctx = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(CMSOps_wap7s2_ICMSOpsLocalImpl.bIClass);
                bean.addSnapshotComment(paramObjectId1, paramObjectId2,
                        paramString);
            } catch (Throwable __WL_oe) {
                // A failure here takes the same route as in the other methods: it is recorded,
                // offered to the retry check, then passed to cleanup.
                db_exception = __WL_oe;
            } finally {
                if (ctx != null) {
                    ctx.setBusinessInterfaceClass(null);
                }
                bean.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retryMethod = super.__WL_postInvokeTxRetry(iw, db_exception);
            } catch (Throwable __WL_ie) {
                db_exception = __WL_ie;
                retryMethod = false;
            }
        } while (retryMethod);
        try {
            super.__WL_postInvokeCleanup(iw, db_exception);
        } catch (Exception e) {
            if (e instanceof EJBException) {
                throw ((EJBException) e);
            }
            if (e instanceof CMSException) {
                throw ((CMSException) e);
            }
            throw new EJBException(
                    "Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.addSnapshotComment():"
                            + PlatformConstants.EOL
                            + StackTraceUtils.throwable2StackTrace(e), e);
        }
    }

    /**
     * Forwards an id, a string and a flag to the bean and returns its int result.
     */
    public int getCategoryChildCount(ObjectId paramObjectId, String paramString,
            boolean paramBoolean) throws CMSException {
        // Stays 0 when the bean fails and cleanup does not throw, so a result of 0 can also come
        // from a failed call that cleanup let through.
        int returnVal = 0;
        Throwable db_exception = null;
        Object retVal = null;
        MethodDescriptor md = CMSOps_wap7s2_ICMSOpsLocalImpl.md_eo_getCategoryChildCount_com_garderen_cms_client_common_ObjectIdSb;
        // The primitive flag is boxed with new Boolean because the array holds only objects,
        // giving three entries.
        InvocationWrapper iw = super.__WL_preInvoke(md,
                new EJBContextHandler(md, new Object[] { paramObjectId,
                        paramString, new Boolean(paramBoolean) }));
        boolean retryMethod = false;
        do {
            CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf) iw.getBean();
            int oldMethodState = bean.__WL_getMethodState();
            WLSessionEJBContext ctx = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(CMSOps_wap7s2_ICMSOpsLocalImpl.bIClass);
                // The bean receives the original primitive flag, not the boxed copy in the handler
                // array.
                returnVal = bean.getCategoryChildCount(paramObjectId,
                        paramString, paramBoolean);
            } catch (Throwable __WL_oe) {
                db_exception = __WL_oe;
            } finally {
                if (ctx != null) {
                    ctx.setBusinessInterfaceClass(null);
                }
                bean.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retryMethod = super.__WL_postInvokeTxRetry(iw, db_exception);
            } catch (Throwable __WL_ie) {
                db_exception = __WL_ie;
                retryMethod = false;
            }
        } while (retryMethod);
        try {
            super.__WL_postInvokeCleanup(iw, db_exception);
        } catch (Exception e) {
            if (e instanceof EJBException) {
                throw ((EJBException) e);
            }
            if (e instanceof CMSException) {
                throw ((CMSException) e);
            }
            throw new EJBException(
                    "Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.getCategoryChildCount():"
                            + PlatformConstants.EOL
                            + StackTraceUtils.throwable2StackTrace(e), e);
        }
        // Reached only when cleanup did not throw.
        return returnVal;
    }

    /**
     * Forwards one id to the bean and returns the ObjectId the bean gives back.
     */
    public ObjectId findTaxonomyIdByCategory(ObjectId paramObjectId)
            throws CMSException {
        // Null until the bean returns, so a null result can come either from the bean itself or
        // from a failed attempt that cleanup did not turn into an exception.
        ObjectId returnVal = null;
        Throwable db_exception = null;
        Object retVal = null;
        MethodDescriptor md = CMSOps_wap7s2_ICMSOpsLocalImpl.md_eo_findTaxonomyIdByCategory_com_garderen_cms_client_common_ObjectId;
        InvocationWrapper iw = super
                .__WL_preInvoke(md, new EJBContextHandler(md,
                        new Object[] { paramObjectId }));
        boolean retryMethod = false;
        do {
            CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf) iw.getBean();
            int oldMethodState = bean.__WL_getMethodState();
            WLSessionEJBContext ctx = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(CMSOps_wap7s2_ICMSOpsLocalImpl.bIClass);
                // A normal return replaces the null default. A thrown failure leaves returnVal as
                // it was before this attempt.
                returnVal = bean.findTaxonomyIdByCategory(paramObjectId);
            } catch (Throwable __WL_oe) {
                db_exception = __WL_oe;
            } finally {
                if (ctx != null) {
                    ctx.setBusinessInterfaceClass(null);
                }
                bean.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retryMethod = super.__WL_postInvokeTxRetry(iw, db_exception);
            } catch (Throwable __WL_ie) {
                db_exception = __WL_ie;
                retryMethod = false;
            }
        } while (retryMethod);
        try {
            super.__WL_postInvokeCleanup(iw, db_exception);
        } catch (Exception e) {
            if (e instanceof EJBException) {
                throw ((EJBException) e);
            }
            if (e instanceof CMSException) {
                throw ((CMSException) e);
            }
            throw new EJBException(
                    "Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.findTaxonomyIdByCategory():"
                            + PlatformConstants.EOL
                            + StackTraceUtils.throwable2StackTrace(e), e);
        }
        // Returned as the bean gave it, with no wrapping or checking here.
        return returnVal;
    }

    /**
     * Takes no arguments, yet it goes through the same descriptor, retry and cleanup sequence as
     * every other method here.
     */
    public boolean licenseHasExpired() throws CMSException {
        boolean returnVal = false;
        Throwable db_exception = null;
        Object retVal = null;
        MethodDescriptor md = CMSOps_wap7s2_ICMSOpsLocalImpl.md_eo_licenseHasExpired;
        // With no arguments, the handler still gets an empty array, not null.
        InvocationWrapper iw = super.__WL_preInvoke(md,
                new EJBContextHandler(md, new Object[0]));
        boolean retryMethod = false;
        do {
            CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf) iw.getBean();
            int oldMethodState = bean.__WL_getMethodState();
            WLSessionEJBContext ctx = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(CMSOps_wap7s2_ICMSOpsLocalImpl.bIClass);
                // The bean's answer is stored only when the call returns normally.
                returnVal = bean.licenseHasExpired();
            } catch (Throwable __WL_oe) {
                db_exception = __WL_oe;
            } finally {
                if (ctx != null) {
                    ctx.setBusinessInterfaceClass(null);
                }
                bean.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retryMethod = super.__WL_postInvokeTxRetry(iw, db_exception);
            } catch (Throwable __WL_ie) {
                db_exception = __WL_ie;
                retryMethod = false;
            }
        } while (retryMethod);
        try {
            super.__WL_postInvokeCleanup(iw, db_exception);
        } catch (Exception e) {
            if (e instanceof EJBException) {
                throw ((EJBException) e);
            }
            if (e instanceof CMSException) {
                throw ((CMSException) e);
            }
            throw new EJBException(
                    "Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.licenseHasExpired():"
                            + PlatformConstants.EOL
                            + StackTraceUtils.throwable2StackTrace(e), e);
        }
        // A false here can come from the bean or from a failed call that cleanup let pass.
        return returnVal;
    }

    /**
     * Forwards an id array, a string array, an id and a string to the bean in the same order.
     */
    public void addTaxonomyAssociations(ObjectId[] paramArrayOfObjectId,
            String[] paramArrayOfString, ObjectId paramObjectId,
            String paramString) throws CMSException {
        Throwable db_exception = null;
        Object retVal = null;
        MethodDescriptor md = CMSOps_wap7s2_ICMSOpsLocalImpl.md_eo_addTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdAScom_vignette_cms_client_common_ObjectIdS;
        // Each array goes in as a single element, so the handler array has four entries however
        // long the two arrays are.
        InvocationWrapper iw = super.__WL_preInvoke(md,
                new EJBContextHandler(md, new Object[] {
                        paramArrayOfObjectId, paramArrayOfString,
                        paramObjectId, paramString }));
        boolean retryMethod = false;
        do {
            CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf) iw.getBean();
            int oldMethodState = bean.__WL_getMethodState();
            WLSessionEJBContext ctx = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(CMSOps_wap7s2_ICMSOpsLocalImpl.bIClass);
                // The bean gets the same four parameters, in the same order as in the handler
                // array.
                bean.addTaxonomyAssociations(paramArrayOfObjectId,
                        paramArrayOfString, paramObjectId, paramString);
            } catch (Throwable __WL_oe) {
                db_exception = __WL_oe;
            } finally {
                if (ctx != null) {
                    ctx.setBusinessInterfaceClass(null);
                }
                bean.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retryMethod = super.__WL_postInvokeTxRetry(iw, db_exception);
            } catch (Throwable __WL_ie) {
                db_exception = __WL_ie;
                retryMethod = false;
            }
        } while (retryMethod);
        try {
            // Whatever the bean or the retry check recorded last is what cleanup receives here.
            super.__WL_postInvokeCleanup(iw, db_exception);
        } catch (Exception e) {
            if (e instanceof EJBException) {
                throw ((EJBException) e);
            }
            if (e instanceof CMSException) {
                throw ((CMSException) e);
            }
            throw new EJBException(
                    "Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.addTaxonomyAssociations():"
                            + PlatformConstants.EOL
                            + StackTraceUtils.throwable2StackTrace(e), e);
        }
    }

    /**
     * Forwards an id array, a flag and a BulkRequest to the bean and returns nothing.
     */
    public void unlockObjects(ObjectId[] paramArrayOfObjectId,
            boolean paramBoolean, BulkRequest paramBulkRequest)
            throws CMSException {
        Throwable db_exception = null;
        Object retVal = null;
        MethodDescriptor md = CMSOps_wap7s2_ICMSOpsLocalImpl.md_eo_unlockObjects_Acom_vignette_cms_client_common_ObjectIdbcom_vignette_cms_client_common_BulkRequest;
        // The flag is boxed as in getCategoryChildCount. The array and the BulkRequest each go in
        // as one element, giving three entries.
        InvocationWrapper iw = super.__WL_preInvoke(md,
                new EJBContextHandler(md, new Object[] { paramArrayOfObjectId,
                        new Boolean(paramBoolean), paramBulkRequest }));
        boolean retryMethod = false;
        do {
            CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf) iw.getBean();
            int oldMethodState = bean.__WL_getMethodState();
            WLSessionEJBContext ctx = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(CMSOps_wap7s2_ICMSOpsLocalImpl.bIClass);
                // The primitive flag is passed straight through to the bean.
                bean.unlockObjects(paramArrayOfObjectId, paramBoolean,
                        paramBulkRequest);
            } catch (Throwable __WL_oe) {
                db_exception = __WL_oe;
            } finally {
                if (ctx != null) {
                    ctx.setBusinessInterfaceClass(null);
                }
                bean.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retryMethod = super.__WL_postInvokeTxRetry(iw, db_exception);
            } catch (Throwable __WL_ie) {
                db_exception = __WL_ie;
                retryMethod = false;
            }
        } while (retryMethod);
        try {
            // A CMSException raised by cleanup reaches the caller unwrapped, matching the throws
            // clause of this method.
            super.__WL_postInvokeCleanup(iw, db_exception);
        } catch (Exception e) {
            if (e instanceof EJBException) {
                throw ((EJBException) e);
            }
            if (e instanceof CMSException) {
                throw ((CMSException) e);
            }
            throw new EJBException(
                    "Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.unlockObjects():"
                            + PlatformConstants.EOL
                            + StackTraceUtils.throwable2StackTrace(e), e);
        }
    }

    /**
     * Forwards an id array to the bean and returns nothing.
     */
    public void purgeDeletedObjects(ObjectId[] paramArrayOfObjectId)
            throws CMSException {
        Throwable db_exception = null;
        Object retVal = null;
        MethodDescriptor md = CMSOps_wap7s2_ICMSOpsLocalImpl.md_eo_purgeDeletedObjects_Acom_vignette_cms_client_common_ObjectId;
        // The ObjectId array is wrapped in a new one-element Object array. Since ObjectId[] is
        // itself an Object[], this keeps it a single argument instead of letting it be read as the
        // argument list.
        InvocationWrapper iw = super.__WL_preInvoke(md,
                new EJBContextHandler(md,
                        new Object[] { paramArrayOfObjectId }));
        boolean retryMethod = false;
        do {
            CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf) iw.getBean();
            int oldMethodState = bean.__WL_getMethodState();
            WLSessionEJBContext ctx = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(CMSOps_wap7s2_ICMSOpsLocalImpl.bIClass);
                // The bean receives the caller's array reference as given.
                bean.purgeDeletedObjects(paramArrayOfObjectId);
            } catch (Throwable __WL_oe) {
                db_exception = __WL_oe;
            } finally {
                if (ctx != null) {
                    ctx.setBusinessInterfaceClass(null);
                }
                bean.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retryMethod = super.__WL_postInvokeTxRetry(iw, db_exception);
            } catch (Throwable __WL_ie) {
                db_exception = __WL_ie;
                retryMethod = false;
            }
        } while (retryMethod);
        try {
            // As in the other methods, this runs once, after the retry loop has finished.
            super.__WL_postInvokeCleanup(iw, db_exception);
        } catch (Exception e) {
            if (e instanceof EJBException) {
                throw ((EJBException) e);
            }
            if (e instanceof CMSException) {
                throw ((CMSException) e);
            }
            // The message names purgeDeletedObjects, so the stack trace in the log can be matched
            // to this bean method.
            throw new EJBException(
                    "Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.purgeDeletedObjects():"
                            + PlatformConstants.EOL
                            + StackTraceUtils.throwable2StackTrace(e), e);
        }
    }

}
