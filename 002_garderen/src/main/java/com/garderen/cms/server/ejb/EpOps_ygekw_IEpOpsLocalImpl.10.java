/*
 * Forwards each IEpOpsLocal business call to a session bean obtained from the WebLogic container,
 * wrapping that call in the container's pre-invoke, transaction-retry and cleanup steps. Every
 * public business method follows the same sequence. __WL_preInvoke builds an InvocationWrapper
 * from the method's static MethodDescriptor and its arguments. A do-while loop fetches the bean
 * from the wrapper and calls it with the bean's context bound to IEpOpsLocal, and
 * __WL_postInvokeTxRetry decides whether to repeat. __WL_postInvokeCleanup then finishes the call
 * and decides which exception, if any, reaches the caller. Java serialization of an instance is
 * refused by both stream hooks.
 */
package com.garderen.cms.server.ejb;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.EpStandardInfo;
import com.garderen.cms.client.common.IQueryResult;
import com.garderen.cms.client.common.JobInfo;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.SubJobBundle;
import com.garderen.cms.client.common.SubJobHistoryInfo;
import com.garderen.cms.client.common.SubJobInfo;
import com.garderen.cms.client.ejb.IEpOpsLocal;
import com.garderen.util.GUID;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.sql.SQLException;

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
 * Local business object for IEpOpsLocal; instances hold no per-call fields, and all per-call state
 * lives in locals and the InvocationWrapper, while the static descriptors are shared by every
 * instance.
 */
final public class EpOps_ygekw_IEpOpsLocalImpl
    extends StatelessLocalObject
    implements IEpOpsLocal, PlatformConstants, Serializable {

    /**
     * Set on the bean's context for the length of each bean call so the context reports which
     * business interface the call came through, and cleared again in every finally block.
     */
    private final static Class bIClass = IEpOpsLocal.class;

    /**
     * One descriptor per business method, passed both to __WL_preInvoke and to the
     * EJBContextHandler that carries that call's arguments; being public static, they are shared
     * by all instances and read on every call.
     */
    public static MethodDescriptor md_eo_addSubscription_com_garderen_util_GUIDcom_vignette_cms_client_common_CMSObjectTypei;
    public static MethodDescriptor md_eo_getJobInfo;
    public static MethodDescriptor md_eo_removeEPInitParam_com_garderen_util_GUIDS;
    public static MethodDescriptor md_eo_executeQuery_Scom_vignette_cms_client_common_IQueryResult;
    public static MethodDescriptor md_eo_forceUnregisterStage_com_garderen_util_GUID;
    public static MethodDescriptor md_eo_getCurrentJob_com_garderen_cms_client_common_ObjectId;
    public static MethodDescriptor md_eo_getSubJobInfo;
    public static MethodDescriptor md_eo_getStandardEpInfo;
    public static MethodDescriptor md_eo_getSubJobHistoryInfo;

    /**
     * Forwards guid, type and value unchanged to the bean; a normal return means the last bean
     * attempt and the cleanup step both ended without throwing.
     */
    public void addSubscription(com.garderen.util.GUID guid, CMSObjectType type, int value)
                         throws CMSException {
        EpOps_ygekw_Intf beanRef = null;
        Throwable localException = null;
        // The int is boxed because the handler takes an Object array, and the array lists the
        // arguments in parameter order.
        InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_addSubscription_com_garderen_util_GUIDcom_vignette_cms_client_common_CMSObjectTypei, new EJBContextHandler(md_eo_addSubscription_com_garderen_util_GUIDcom_vignette_cms_client_common_CMSObjectTypei, new Object[] {guid, type, new Integer(value)}));
        // Set only by the retry step after each attempt, so the loop body always runs at least
        // once.
        boolean doItAgain;
        do {
            WLSessionEJBContext context = null;
            // The bean is fetched from the wrapper on each pass, so a repeated attempt uses
            // whatever bean the wrapper holds at that moment.
            beanRef = (EpOps_ygekw_Intf)wrapper.getBean();
            // Saved before the change below so the finally block can put the bean's previous
            // method state back whether the call returns or throws.
            int cachedMethod = beanRef.__WL_getMethodState();
            try {
                // Pushed before anything else in the attempt and popped last in finally, which
                // keeps the helper's stack balanced once per attempt even when the bean throws.
                AllowedMethodsHelper.pushBean(beanRef);
                // The state holds 128 only while the bean method runs; the finally block restores
                // the cached value afterward.
                beanRef.__WL_setMethodState(128);
                context = (WLSessionEJBContext)beanRef.__WL_getEJBContext();
                context.setBusinessInterfaceClass(bIClass);
                beanRef.addSubscription(guid, type, value);
            } catch(Throwable e) {
                localException = e;
            }
            finally {
                // context is still null if the failure came before it was fetched, so it is only
                // reset when it was actually obtained.
                if (context != null) {
                    context.setBusinessInterfaceClass(null);
                }
                beanRef.__WL_setMethodState(cachedMethod);
                AllowedMethodsHelper.popBean();
            }
            try{
                // Receives the held exception, or null on success; a true result starts another
                // attempt through the same wrapper.
                doItAgain = super.__WL_postInvokeTxRetry(wrapper, localException);
            } catch(Throwable retryException) {
                // An exception from the retry decision replaces the one from the bean and ends the
                // loop, so cleanup reports that one.
                localException = retryException;
                doItAgain = false;
            }
        } while (doItAgain);
        try {
            // Runs once after the final attempt with the final held exception, and throws when the
            // call is to fail.
            super.__WL_postInvokeCleanup(wrapper, localException);
        } catch(Exception ex) {
            // Checked in order: an EJBException or a CMSException reaches the caller as it is. Any
            // other Exception is wrapped. An Error thrown by cleanup is not caught here and
            // propagates directly.
            if (ex instanceof EJBException) {
                throw (EJBException)ex;
            }
            if (ex instanceof CMSException) {
                throw (CMSException)ex;
            }
            // Example: if cleanup threw an IllegalStateException, the caller gets an EJBException
            // whose message names EpOpsBean.addSubscription(), then EOL and the full stack trace,
            // and whose cause is that IllegalStateException.
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.addSubscription():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }

    /**
     * Same sequence with no arguments; the returned array is whatever the bean's last attempt
     * produced.
     */
    public JobInfo[] getJobInfo() throws CMSException{
        EpOps_ygekw_Intf beanRef = null;
        Throwable localException = null;
        InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_getJobInfo, new EJBContextHandler(md_eo_getJobInfo, new Object[] {}));
        // Starts null and is overwritten by each successful attempt, so after a retry it holds the
        // value from the latest bean call that returned.
        JobInfo[] result = null;
        boolean doItAgain;
        do {
            WLSessionEJBContext context = null;
            beanRef = (EpOps_ygekw_Intf)wrapper.getBean();
            int cachedMethod = beanRef.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(beanRef);
                beanRef.__WL_setMethodState(128);
                context = (WLSessionEJBContext)beanRef.__WL_getEJBContext();
                context.setBusinessInterfaceClass(bIClass);
                // The assignment happens only if the bean returns; a throwing attempt leaves
                // result at its previous value.
                result = beanRef.getJobInfo();
            } catch(Throwable e) {
                localException = e;
            }
            finally {
                if (context != null) {
                    context.setBusinessInterfaceClass(null);
                }
                beanRef.__WL_setMethodState(cachedMethod);
                AllowedMethodsHelper.popBean();
            }
            try{
                doItAgain = super.__WL_postInvokeTxRetry(wrapper, localException);
            } catch(Throwable retryException) {
                localException = retryException;
                doItAgain = false;
            }
        } while (doItAgain);
        try {
            super.__WL_postInvokeCleanup(wrapper, localException);
            // The return sits inside the try, so the result reaches the caller only when cleanup
            // completes without throwing.
            return result;
        } catch(Exception ex) {
            if (ex instanceof EJBException) {
                throw (EJBException)ex;
            }
            if (ex instanceof CMSException) {
                throw (CMSException)ex;
            }
            // Any other exception is wrapped in an EJBException that names this method and keeps
            // the original as cause.
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.getJobInfo():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }

    /**
     * Forwards guid and paramName unchanged to the bean under the same invoke, retry and cleanup
     * sequence as addSubscription.
     */
    public void removeEPInitParam(com.garderen.util.GUID guid, String paramName)
                           throws CMSException {
        EpOps_ygekw_Intf beanRef = null;
        Throwable localException = null;
        // An empty-free two-element argument array: guid first, then paramName, matching the
        // parameter list.
        InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_removeEPInitParam_com_garderen_util_GUIDS, new EJBContextHandler(md_eo_removeEPInitParam_com_garderen_util_GUIDS, new Object[] {guid, paramName}));
        boolean doItAgain;
        do {
            WLSessionEJBContext context = null;
            beanRef = (EpOps_ygekw_Intf)wrapper.getBean();
            int cachedMethod = beanRef.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(beanRef);
                beanRef.__WL_setMethodState(128);
                context = (WLSessionEJBContext)beanRef.__WL_getEJBContext();
                context.setBusinessInterfaceClass(bIClass);
                // Returns nothing, so success is signalled only by the absence of an exception
                // after cleanup.
                beanRef.removeEPInitParam(guid, paramName);
            } catch(Throwable e) {
                localException = e;
            }
            finally {
                if (context != null) {
                    context.setBusinessInterfaceClass(null);
                }
                beanRef.__WL_setMethodState(cachedMethod);
                AllowedMethodsHelper.popBean();
            }
            try{
                doItAgain = super.__WL_postInvokeTxRetry(wrapper, localException);
            } catch(Throwable retryException) {
                localException = retryException;
                doItAgain = false;
            }
        } while (doItAgain);
        try {
            super.__WL_postInvokeCleanup(wrapper, localException);
        } catch(Exception ex) {
            if (ex instanceof EJBException) {
                throw (EJBException)ex;
            }
            if (ex instanceof CMSException) {
                throw (CMSException)ex;
            }
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.removeEPInitParam():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }

    /**
     * Forwards the SQL string and queryResult to the bean unchanged; the method itself returns
     * nothing.
     */
    public void executeQuery(String sql, IQueryResult queryResult)
                      throws java.sql.SQLException{
        EpOps_ygekw_Intf beanRef = null;
        Throwable localException = null;
        InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_executeQuery_Scom_vignette_cms_client_common_IQueryResult, new EJBContextHandler(md_eo_executeQuery_Scom_vignette_cms_client_common_IQueryResult, new Object[] {sql, queryResult}));
        boolean doItAgain;
        do {
            WLSessionEJBContext context = null;
            beanRef = (EpOps_ygekw_Intf)wrapper.getBean();
            int cachedMethod = beanRef.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(beanRef);
                beanRef.__WL_setMethodState(128);
                context = (WLSessionEJBContext)beanRef.__WL_getEJBContext();
                context.setBusinessInterfaceClass(bIClass);
                // The same queryResult object is passed on every attempt, so a repeated attempt
                // hands the bean the object the earlier attempt already used.
                beanRef.executeQuery(sql, queryResult);
            } catch(Throwable e) {
                localException = e;
            }
            finally {
                if (context != null) {
                    context.setBusinessInterfaceClass(null);
                }
                beanRef.__WL_setMethodState(cachedMethod);
                AllowedMethodsHelper.popBean();
            }
            try{
                doItAgain = super.__WL_postInvokeTxRetry(wrapper, localException);
            } catch(Throwable retryException) {
                localException = retryException;
                doItAgain = false;
            }
        } while (doItAgain);
        try {
            super.__WL_postInvokeCleanup(wrapper, localException);
        } catch(Exception ex) {
            if (ex instanceof EJBException) {
                throw (EJBException)ex;
            }
            // This method declares SQLException instead of CMSException, so SQLException is the
            // checked type passed through alongside EJBException; a CMSException from cleanup
            // would fall to the wrapping branch below.
            if (ex instanceof java.sql.SQLException) {
                throw (java.sql.SQLException)ex;
            }
            // Any exception other than EJBException and SQLException is wrapped in an EJBException
            // with this method's name and the stack trace, keeping the original as cause.
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.executeQuery():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }

    /**
     * Forwards guid to the bean under the same invoke, retry and cleanup sequence; the only
     * argument in the handler array is guid.
     */
    public void forceUnregisterStage(com.garderen.util.GUID guid)
                              throws CMSException{
        EpOps_ygekw_Intf beanRef = null;
        Throwable localException = null;
        InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_forceUnregisterStage_com_garderen_util_GUID, new EJBContextHandler(md_eo_forceUnregisterStage_com_garderen_util_GUID, new Object[] {guid}));
        boolean doItAgain;
        do {
            WLSessionEJBContext context = null;
            beanRef = (EpOps_ygekw_Intf)wrapper.getBean();
            int cachedMethod = beanRef.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(beanRef);
                beanRef.__WL_setMethodState(128);
                context = (WLSessionEJBContext)beanRef.__WL_getEJBContext();
                context.setBusinessInterfaceClass(bIClass);
                // The bean call returns nothing; a thrown exception is held for the retry and
                // cleanup steps like in every other method.
                beanRef.forceUnregisterStage(guid);
            } catch(Throwable e) {
                localException = e;
            }
            finally {
                if (context != null) {
                    context.setBusinessInterfaceClass(null);
                }
                beanRef.__WL_setMethodState(cachedMethod);
                AllowedMethodsHelper.popBean();
            }
            try{
                doItAgain = super.__WL_postInvokeTxRetry(wrapper, localException);
            } catch(Throwable retryException) {
                localException = retryException;
                doItAgain = false;
            }
        } while (doItAgain);
        try {
            super.__WL_postInvokeCleanup(wrapper, localException);
        } catch(Exception ex) {
            if (ex instanceof EJBException) {
                throw (EJBException)ex;
            }
            if (ex instanceof CMSException) {
                throw (CMSException)ex;
            }
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.forceUnregisterStage():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }

    /**
     * Forwards id to the bean and returns the SubJobBundle from the last attempt that returned
     * normally.
     */
    public SubJobBundle getCurrentJob(ObjectId id)
                               throws CMSException{
        EpOps_ygekw_Intf beanRef = null;
        Throwable localException = null;
        InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_getCurrentJob_com_garderen_cms_client_common_ObjectId, new EJBContextHandler(md_eo_getCurrentJob_com_garderen_cms_client_common_ObjectId, new Object[] {id}));
        // Stays null until a bean attempt returns, and null is also what is returned if the bean
        // itself returns null.
        SubJobBundle result = null;
        boolean doItAgain;
        do {
            WLSessionEJBContext context = null;
            beanRef = (EpOps_ygekw_Intf)wrapper.getBean();
            int cachedMethod = beanRef.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(beanRef);
                beanRef.__WL_setMethodState(128);
                context = (WLSessionEJBContext)beanRef.__WL_getEJBContext();
                context.setBusinessInterfaceClass(bIClass);
                // Only assigned on a normal return, so an attempt that throws keeps the earlier
                // value.
                result = beanRef.getCurrentJob(id);
            } catch(Throwable e) {
                localException = e;
            }
            finally {
                if (context != null) {
                    context.setBusinessInterfaceClass(null);
                }
                beanRef.__WL_setMethodState(cachedMethod);
                AllowedMethodsHelper.popBean();
            }
            try{
                doItAgain = super.__WL_postInvokeTxRetry(wrapper, localException);
            } catch(Throwable retryException) {
                localException = retryException;
                doItAgain = false;
            }
        } while (doItAgain);
        try {
            super.__WL_postInvokeCleanup(wrapper, localException);
            // Returned only when cleanup does not throw; otherwise one of the three branches below
            // runs instead.
            return result;
        } catch(Exception ex) {
            if (ex instanceof EJBException) {
                throw (EJBException)ex;
            }
            if (ex instanceof CMSException) {
                throw (CMSException)ex;
            }
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.getCurrentJob():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }

    /**
     * Takes no arguments, so the handler receives an empty array; returns the array the bean
     * produced on its last successful attempt.
     */
    public SubJobInfo[] getSubJobInfo()
                               throws CMSException{
        EpOps_ygekw_Intf beanRef = null;
        Throwable localException = null;
        InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_getSubJobInfo, new EJBContextHandler(md_eo_getSubJobInfo, new Object[] {}));
        SubJobInfo[] result = null;
        boolean doItAgain;
        do {
            WLSessionEJBContext context = null;
            beanRef = (EpOps_ygekw_Intf)wrapper.getBean();
            int cachedMethod = beanRef.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(beanRef);
                beanRef.__WL_setMethodState(128);
                context = (WLSessionEJBContext)beanRef.__WL_getEJBContext();
                context.setBusinessInterfaceClass(bIClass);
                // A throwing attempt leaves result unchanged from the previous pass.
                result = beanRef.getSubJobInfo();
            } catch(Throwable e) {
                localException = e;
            }
            finally {
                if (context != null) {
                    context.setBusinessInterfaceClass(null);
                }
                beanRef.__WL_setMethodState(cachedMethod);
                AllowedMethodsHelper.popBean();
            }
            try{
                doItAgain = super.__WL_postInvokeTxRetry(wrapper, localException);
            } catch(Throwable retryException) {
                localException = retryException;
                doItAgain = false;
            }
        } while (doItAgain);
        try {
            super.__WL_postInvokeCleanup(wrapper, localException);
            // The array from the bean is returned as given, with no copy or check made here.
            return result;
        } catch(Exception ex) {
            if (ex instanceof EJBException) {
                throw (EJBException)ex;
            }
            if (ex instanceof CMSException) {
                throw (CMSException)ex;
            }
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.getSubJobInfo():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }

    /**
     * Same sequence as getSubJobInfo, returning the bean's EpStandardInfo array; the handler again
     * receives an empty argument array.
     */
    public EpStandardInfo[] getStandardEpInfo()
                                       throws CMSException{
        EpOps_ygekw_Intf beanRef = null;
        Throwable localException = null;
        InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_getStandardEpInfo, new EJBContextHandler(md_eo_getStandardEpInfo, new Object[] {}));
        EpStandardInfo[] result = null;
        boolean doItAgain;
        do {
            WLSessionEJBContext context = null;
            beanRef = (EpOps_ygekw_Intf)wrapper.getBean();
            int cachedMethod = beanRef.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(beanRef);
                beanRef.__WL_setMethodState(128);
                context = (WLSessionEJBContext)beanRef.__WL_getEJBContext();
                context.setBusinessInterfaceClass(bIClass);
                // Assigned only when the bean returns normally; the finally block still restores
                // method state and pops the helper either way.
                result = beanRef.getStandardEpInfo();
            } catch(Throwable e) {
                localException = e;
            }
            finally {
                if (context != null) {
                    context.setBusinessInterfaceClass(null);
                }
                beanRef.__WL_setMethodState(cachedMethod);
                AllowedMethodsHelper.popBean();
            }
            try{
                doItAgain = super.__WL_postInvokeTxRetry(wrapper, localException);
            } catch(Throwable retryException) {
                localException = retryException;
                doItAgain = false;
            }
        } while (doItAgain);
        try {
            super.__WL_postInvokeCleanup(wrapper, localException);
            // Reached only after cleanup completes, which is also what lets a null result through
            // when the bean returned null.
            return result;
        } catch(Exception ex) {
            if (ex instanceof EJBException) {
                throw (EJBException)ex;
            }
            if (ex instanceof CMSException) {
                throw (CMSException)ex;
            }
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.getStandardEpInfo():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }

    /**
     * Same sequence, returning the bean's SubJobHistoryInfo array from its last successful
     * attempt.
     */
    public SubJobHistoryInfo[] getSubJobHistoryInfo()
                                             throws CMSException{
        EpOps_ygekw_Intf beanRef = null;
        Throwable localException = null;
        InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_getSubJobHistoryInfo, new EJBContextHandler(md_eo_getSubJobHistoryInfo, new Object[] {}));
        SubJobHistoryInfo[] result = null;
        boolean doItAgain;
        do {
            WLSessionEJBContext context = null;
            beanRef = (EpOps_ygekw_Intf)wrapper.getBean();
            int cachedMethod = beanRef.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(beanRef);
                beanRef.__WL_setMethodState(128);
                context = (WLSessionEJBContext)beanRef.__WL_getEJBContext();
                context.setBusinessInterfaceClass(bIClass);
                // The context is still bound to IEpOpsLocal while this call runs and is cleared in
                // the finally block below.
                result = beanRef.getSubJobHistoryInfo();
            } catch(Throwable e) {
                localException = e;
            }
            finally {
                if (context != null) {
                    context.setBusinessInterfaceClass(null);
                }
                beanRef.__WL_setMethodState(cachedMethod);
                AllowedMethodsHelper.popBean();
            }
            try{
                doItAgain = super.__WL_postInvokeTxRetry(wrapper, localException);
            } catch(Throwable retryException) {
                localException = retryException;
                doItAgain = false;
            }
        } while (doItAgain);
        try {
            super.__WL_postInvokeCleanup(wrapper, localException);
            // Returned only when cleanup completes; an EJBException or CMSException from cleanup
            // goes to the caller instead, and other exceptions are wrapped.
            return result;
        } catch(Exception ex) {
            if (ex instanceof EJBException) {
                throw (EJBException)ex;
            }
            if (ex instanceof CMSException) {
                throw (CMSException)ex;
            }
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.getSubJobHistoryInfo():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }

    /**
     * Serializing an instance always fails: the hook throws an unchecked EJBException instead of
     * writing anything, so the declared IOException is never thrown from here.
     */
    private void writeObject(ObjectOutputStream stream)
                      throws IOException{
        throw new EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
    }

    /**
     * Deserializing always fails the same way, throwing EJBException before reading any data, so
     * neither declared checked exception is thrown from here.
     */
    private void readObject(ObjectInputStream stream)
                     throws IOException,
                            ClassNotFoundException{
        throw new EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
    }
}
