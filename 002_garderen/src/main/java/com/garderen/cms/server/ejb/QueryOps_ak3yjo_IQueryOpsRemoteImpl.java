/*
 * Serves remote calls on the IQueryOpsRemote business interface by forwarding each one to a
 * session bean instance supplied by the WebLogic EJB container. Every business method follows the
 * same sequence: pass its descriptor and arguments to the superclass pre-invoke step, call the
 * bean inside a bracket that sets and then restores the bean's method state and business
 * interface, let the superclass decide whether to repeat the call for a transaction retry, then
 * hand the outcome to the superclass cleanup step. Exceptions out of that cleanup are narrowed to
 * the two checked types the interface declares, and anything else is wrapped. The only shared
 * state is static: one descriptor per method plus the business interface class.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectQuery;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.ejb.IQueryOpsRemote;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;

import weblogic.ejb.container.interfaces.WLSessionEJBContext;
import weblogic.ejb.container.internal.AllowedMethodsHelper;
import weblogic.ejb.container.internal.EJBContextHandler;
import weblogic.ejb.container.internal.InvocationWrapper;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.ejb.container.internal.StatefulRemoteObject;
import weblogic.ejb.spi.BusinessHandle;
import weblogic.ejb.spi.BusinessObject;
import weblogic.rmi.extensions.activation.Activatable;
import weblogic.utils.PlatformConstants;
import weblogic.utils.StackTraceUtils;

/**
 * Final wrapper that extends the container's stateful remote object and carries no instance fields
 * of its own, so all per-call state lives in locals and in the InvocationWrapper the superclass
 * returns. EOL, used in every error message, is not declared here; it comes in through the
 * implemented PlatformConstants interface or the superclass. Adding a method to IQueryOpsRemote
 * means adding a matching method here that repeats the same pre-invoke, call, retry and cleanup
 * sequence, along with its own descriptor field.
 */
public final class QueryOps_ak3yjo_IQueryOpsRemoteImpl extends StatefulRemoteObject implements QueryOps_ak3yjo_IQueryOpsRemoteIntf, Activatable, PlatformConstants, BusinessObject {
    /**
     * Set once in the static initializer to IQueryOpsRemote.class. Each call installs it on the
     * bean's context for the length of the bean call, and getImplementedBusinessInterfaceName
     * reports its name.
     */
    private static final Class bIClass;
    /**
     * One descriptor per remote method, handed to the superclass pre-invoke step and to the
     * EJBContextHandler. The name suffix encodes the parameter types so that overloads stay apart:
     * a name ending in CMSObjectQuery is the one-argument form, and one ending in CMSObjectQueryi
     * is the form that also takes an int. Nothing in this class assigns these fields. It only
     * reads them.
     */
    public static MethodDescriptor md_eo_getObjectIdQueryResults_i;
    public static MethodDescriptor md_eo_getSnapshotCount_com_garderen_cms_client_common_CMSObjectQuery;
    public static MethodDescriptor md_eo_runDeletedObjectQuery_com_garderen_cms_client_common_CMSObjectQuery;
    public static MethodDescriptor md_eo_runObjectQuery_com_garderen_cms_client_common_CMSObjectQueryi;
    public static MethodDescriptor md_eo_skipObjectQueryResults_i;
    public static MethodDescriptor md_eo_runDeletedObjectQuery_com_garderen_cms_client_common_CMSObjectQueryi;
    public static MethodDescriptor md_eo_runObjectIdQuery_com_garderen_cms_client_common_CMSObjectQueryi;
    public static MethodDescriptor md_eo_getObjectQueryResults_i;
    public static MethodDescriptor md_eo_remove;
    public static MethodDescriptor md_eo_runObjectQuery_com_garderen_cms_client_common_CMSObjectQuery;
    public static MethodDescriptor md_eo_getDeletedObjectCount_com_garderen_cms_client_common_CMSObjectQuery;
    public static MethodDescriptor md_eo_closeObjectQuery;
    public static MethodDescriptor md_eo_runSnapshotQuery_com_garderen_cms_client_common_CMSObjectQuery;
    public static MethodDescriptor md_eo_getObjectCount_com_garderen_cms_client_common_CMSObjectQuery;
    public static MethodDescriptor md_eo_runObjectIdQuery_com_garderen_cms_client_common_CMSObjectQuery;
    public static MethodDescriptor md_eo_runSnapshotQuery_com_garderen_cms_client_common_CMSObjectQueryi;
    /**
     * Used only by _WL_getBusinessObjectHandle and never by a business method, so it goes through
     * no pre-invoke or retry sequence in this class.
     */
    public static MethodDescriptor md_eo__WL_getBusinessObjectHandle;

    /**
     * Forwards the int to the bean's getObjectIdQueryResults and returns the ObjectId array it
     * produced. This is the fullest example of the sequence that every business method below
     * repeats step for step. Only the descriptor, the argument array, the bean method, the result
     * type and the error message change from one method to the next.
     */
    public ObjectId[] getObjectIdQueryResults(int n) throws CMSException, RemoteException {
        final MethodDescriptor methodDescriptor = QueryOps_ak3yjo_IQueryOpsRemoteImpl.md_eo_getObjectIdQueryResults_i;
        // The int is boxed into a one-element Object array so the context handler can see the
        // call's arguments. The wrapper returned here is the single handle used for the rest of
        // the call, both to fetch the bean and to run the retry and cleanup steps.
        final InvocationWrapper invocationWrapper = super.__WL_preInvoke(methodDescriptor, new EJBContextHandler(methodDescriptor, new Object[] { new Integer(n) }));
        Throwable exception = null;
        Object retVal = null;
        // Holds the bean's method state from before the call so the finally block can put it back.
        // Declared outside the loop, but it is read again on every pass.
        int methodState = 0;
        // Repeats while __WL_postInvokeTxRetry returns true. Each pass asks the wrapper for the
        // bean again and reissues the call with the same arguments, so a retried call can reach a
        // different bean instance than the first pass did.
        do {
            final QueryOps_ak3yjo_Intf bean = (QueryOps_ak3yjo_Intf)invocationWrapper.getBean();
            methodState = bean.__WL_getMethodState();
            WLSessionEJBContext context = null;
            try {
                // Pushing the bean here and popping it in the finally block keeps the helper's
                // stack balanced whether or not the bean method throws.
                AllowedMethodsHelper.pushBean(bean);
                // Sets a fixed method-state value for the duration of the business call. The value
                // read just before is restored afterwards, so the setting does not leak past this
                // call.
                bean.__WL_setMethodState(128);
                context = (WLSessionEJBContext)bean.__WL_getEJBContext();
                // The interface class is set only while the bean method runs and is cleared in the
                // finally block, so the context reports IQueryOpsRemote only during a call that
                // arrived through this wrapper.
                context.setBusinessInterfaceClass(QueryOps_ak3yjo_IQueryOpsRemoteImpl.bIClass);
                retVal = bean.getObjectIdQueryResults(n);
            }
            catch (Throwable t) {
                // Catching Throwable, and not only declared exceptions, means errors and runtime
                // exceptions from the bean are also held back until the state is restored and the
                // retry and cleanup steps have seen them, instead of skipping those steps.
                exception = t;
            }
            finally {
                // context is still null when a step earlier in the try throws before it is
                // assigned, and the clear is skipped in that case to avoid a NullPointerException
                // inside the finally block.
                if (context != null) {
                    context.setBusinessInterfaceClass(null);
                }
                // Restored before the bean is popped, which reverses the order in which they were
                // set up.
                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            boolean postInvokeTxRetry = false;
            try {
                // The superclass gets the captured throwable, or null after a normal return, and
                // its boolean alone decides whether the loop runs again.
                postInvokeTxRetry = super.__WL_postInvokeTxRetry(invocationWrapper, exception);
            }
            catch (Throwable t2) {
                // A throwable raised by the retry decision replaces the one held from the bean
                // call, and the retry flag stays false, so the loop ends and cleanup receives this
                // newer failure.
                exception = t2;
            }
            if (!postInvokeTxRetry) {
                break;
            }
        } while (true);
        try {
            // Cleanup gets whatever throwable is held. The held throwable reaches the caller only
            // through what this call throws. If it returns normally, the result stored by the bean
            // call is returned as is.
            super.__WL_postInvokeCleanup(invocationWrapper, exception);
            // A cast and nothing more. If the bean call threw and cleanup still returned normally,
            // retVal is still null, so null is returned.
            return (ObjectId[])retVal;
        }
        catch (Exception ex) {
            // Only Exception is caught here, so an Error thrown by cleanup passes to the caller
            // unchanged. RemoteException and CMSException are rethrown as they are because the
            // method declares both.
            if (ex instanceof RemoteException) {
                throw (RemoteException)ex;
            }
            if (ex instanceof CMSException) {
                throw (CMSException)ex;
            }
            // Any other exception, such as a runtime exception, is wrapped in the RMI
            // UnexpectedException, which is itself a RemoteException. The message names the bean
            // method and is followed by the full stack trace of the cause, and the cause is also
            // kept as the exception's cause.
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.QueryOpsBean.getObjectIdQueryResults():" + QueryOps_ak3yjo_IQueryOpsRemoteImpl.EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }
    
    /**
     * Forwards the query to the bean's getSnapshotCount and returns the int result through the
     * same sequence as getObjectIdQueryResults.
     */
    public int getSnapshotCount(CMSObjectQuery cmsObjectQuery) throws CMSException, RemoteException {
        final MethodDescriptor methodDescriptor = QueryOps_ak3yjo_IQueryOpsRemoteImpl.md_eo_getSnapshotCount_com_garderen_cms_client_common_CMSObjectQuery;
        // The query object is passed into the one-element argument array as it is, without
        // checking it. A null query reaches both the context handler and the bean as null.
        final InvocationWrapper invocationWrapper = super.__WL_preInvoke(methodDescriptor, new EJBContextHandler(methodDescriptor, new Object[] { cmsObjectQuery }));
        Throwable exception = null;
        // A primitive result starts at 0 and not null, so a failed bean call followed by a normal
        // return from cleanup yields 0.
        int retVal = 0;
        int methodState = 0;
        do {
            final QueryOps_ak3yjo_Intf bean = (QueryOps_ak3yjo_Intf)invocationWrapper.getBean();
            methodState = bean.__WL_getMethodState();
            WLSessionEJBContext context = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                context = (WLSessionEJBContext)bean.__WL_getEJBContext();
                context.setBusinessInterfaceClass(QueryOps_ak3yjo_IQueryOpsRemoteImpl.bIClass);
                // The result is stored before the finally block runs, so restoring state cannot
                // change what is returned.
                retVal = bean.getSnapshotCount(cmsObjectQuery);
            }
            catch (Throwable t) {
                exception = t;
            }
            finally {
                if (context != null) {
                    context.setBusinessInterfaceClass(null);
                }
                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            boolean postInvokeTxRetry = false;
            try {
                postInvokeTxRetry = super.__WL_postInvokeTxRetry(invocationWrapper, exception);
            }
            catch (Throwable t2) {
                exception = t2;
            }
            if (!postInvokeTxRetry) {
                break;
            }
        } while (true);
        try {
            super.__WL_postInvokeCleanup(invocationWrapper, exception);
            // The value from the last pass of the loop is returned, which is 0 if no pass
            // completed the bean call.
            return retVal;
        }
        catch (Exception ex) {
            if (ex instanceof RemoteException) {
                throw (RemoteException)ex;
            }
            if (ex instanceof CMSException) {
                throw (CMSException)ex;
            }
            // The message names getSnapshotCount, which is the only indication of which remote
            // method failed, because every method shares the same UnexpectedException type.
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.QueryOpsBean.getSnapshotCount():" + QueryOps_ak3yjo_IQueryOpsRemoteImpl.EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }
    
    /**
     * Void one-argument form of runDeletedObjectQuery. It has no retVal, so after a normal return
     * from cleanup the method simply returns. Its descriptor is the one without the trailing i,
     * which keeps it apart from the two-argument overload below.
     */
    public void runDeletedObjectQuery(CMSObjectQuery cmsObjectQuery) throws CMSException, RemoteException {
        final MethodDescriptor methodDescriptor = QueryOps_ak3yjo_IQueryOpsRemoteImpl.md_eo_runDeletedObjectQuery_com_garderen_cms_client_common_CMSObjectQuery;
        // The argument array holds only the query, matching this overload's single parameter.
        final InvocationWrapper invocationWrapper = super.__WL_preInvoke(methodDescriptor, new EJBContextHandler(methodDescriptor, new Object[] { cmsObjectQuery }));
        Throwable exception = null;
        int methodState = 0;
        do {
            final QueryOps_ak3yjo_Intf bean = (QueryOps_ak3yjo_Intf)invocationWrapper.getBean();
            methodState = bean.__WL_getMethodState();
            WLSessionEJBContext context = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                context = (WLSessionEJBContext)bean.__WL_getEJBContext();
                context.setBusinessInterfaceClass(QueryOps_ak3yjo_IQueryOpsRemoteImpl.bIClass);
                // Any value the bean might give is ignored because this overload is void. The only
                // outcome the caller can observe is whether an exception is thrown.
                bean.runDeletedObjectQuery(cmsObjectQuery);
            }
            catch (Throwable t) {
                exception = t;
            }
            finally {
                if (context != null) {
                    context.setBusinessInterfaceClass(null);
                }
                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            boolean postInvokeTxRetry = false;
            try {
                postInvokeTxRetry = super.__WL_postInvokeTxRetry(invocationWrapper, exception);
            }
            catch (Throwable t2) {
                exception = t2;
            }
            if (!postInvokeTxRetry) {
                break;
            }
        } while (true);
        try {
            // With no result to return, a normal return from cleanup completes the call.
            super.__WL_postInvokeCleanup(invocationWrapper, exception);
        }
        catch (Exception ex) {
            if (ex instanceof RemoteException) {
                throw (RemoteException)ex;
            }
            if (ex instanceof CMSException) {
                throw (CMSException)ex;
            }
            // The same message text is used by the two-argument overload, so the stack trace
            // appended to it is what shows which overload failed.
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.QueryOpsBean.runDeletedObjectQuery():" + QueryOps_ak3yjo_IQueryOpsRemoteImpl.EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }
    
    /**
     * Two-argument form of runObjectQuery. It forwards the query and the int to the bean and
     * returns the CMSObjectBundle array, which is null if the bean call failed and cleanup still
     * returned normally.
     */
    public CMSObjectBundle[] runObjectQuery(CMSObjectQuery cmsObjectQuery, int n) throws CMSException, RemoteException {
        final MethodDescriptor methodDescriptor = QueryOps_ak3yjo_IQueryOpsRemoteImpl.md_eo_runObjectQuery_com_garderen_cms_client_common_CMSObjectQueryi;
        // The two-element array keeps the parameter order, query first and then the boxed int. For
        // example, a query q with n = 25 becomes {q, Integer 25}.
        final InvocationWrapper invocationWrapper = super.__WL_preInvoke(methodDescriptor, new EJBContextHandler(methodDescriptor, new Object[] { cmsObjectQuery, new Integer(n) }));
        Throwable exception = null;
        Object retVal = null;
        int methodState = 0;
        do {
            final QueryOps_ak3yjo_Intf bean = (QueryOps_ak3yjo_Intf)invocationWrapper.getBean();
            methodState = bean.__WL_getMethodState();
            WLSessionEJBContext context = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                context = (WLSessionEJBContext)bean.__WL_getEJBContext();
                context.setBusinessInterfaceClass(QueryOps_ak3yjo_IQueryOpsRemoteImpl.bIClass);
                // The int is passed to the bean as the original primitive, not as the boxed copy
                // kept for the context handler.
                retVal = bean.runObjectQuery(cmsObjectQuery, n);
            }
            catch (Throwable t) {
                exception = t;
            }
            finally {
                if (context != null) {
                    context.setBusinessInterfaceClass(null);
                }
                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            boolean postInvokeTxRetry = false;
            try {
                postInvokeTxRetry = super.__WL_postInvokeTxRetry(invocationWrapper, exception);
            }
            catch (Throwable t2) {
                exception = t2;
            }
            if (!postInvokeTxRetry) {
                break;
            }
        } while (true);
        try {
            super.__WL_postInvokeCleanup(invocationWrapper, exception);
            // The cast succeeds because retVal is either null or whatever the bean's
            // runObjectQuery returned, and the bean interface declares that as a CMSObjectBundle
            // array.
            return (CMSObjectBundle[])retVal;
        }
        catch (Exception ex) {
            if (ex instanceof RemoteException) {
                throw (RemoteException)ex;
            }
            if (ex instanceof CMSException) {
                throw (CMSException)ex;
            }
            // Shares its message text with the one-argument runObjectQuery.
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.QueryOpsBean.runObjectQuery():" + QueryOps_ak3yjo_IQueryOpsRemoteImpl.EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }
    
    /**
     * Forwards the int to the bean's skipObjectQueryResults and returns the int the bean gives
     * back. The default is 0, as in the other int-returning methods.
     */
    public int skipObjectQueryResults(int n) throws CMSException, RemoteException {
        final MethodDescriptor methodDescriptor = QueryOps_ak3yjo_IQueryOpsRemoteImpl.md_eo_skipObjectQueryResults_i;
        // Only the boxed count is recorded as an argument. No query object goes with this call, so
        // whatever the bean works on must already be held in the bean's own state from an earlier
        // call.
        final InvocationWrapper invocationWrapper = super.__WL_preInvoke(methodDescriptor, new EJBContextHandler(methodDescriptor, new Object[] { new Integer(n) }));
        Throwable exception = null;
        int retVal = 0;
        int methodState = 0;
        do {
            final QueryOps_ak3yjo_Intf bean = (QueryOps_ak3yjo_Intf)invocationWrapper.getBean();
            methodState = bean.__WL_getMethodState();
            WLSessionEJBContext context = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                context = (WLSessionEJBContext)bean.__WL_getEJBContext();
                context.setBusinessInterfaceClass(QueryOps_ak3yjo_IQueryOpsRemoteImpl.bIClass);
                // Any value the bean returns, negative or zero included, is passed through
                // unchanged. This class does not check it.
                retVal = bean.skipObjectQueryResults(n);
            }
            catch (Throwable t) {
                exception = t;
            }
            finally {
                if (context != null) {
                    context.setBusinessInterfaceClass(null);
                }
                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            boolean postInvokeTxRetry = false;
            try {
                postInvokeTxRetry = super.__WL_postInvokeTxRetry(invocationWrapper, exception);
            }
            catch (Throwable t2) {
                exception = t2;
            }
            if (!postInvokeTxRetry) {
                break;
            }
        } while (true);
        try {
            super.__WL_postInvokeCleanup(invocationWrapper, exception);
            // A retried call returns the count from its last pass and not a total across passes.
            return retVal;
        }
        catch (Exception ex) {
            if (ex instanceof RemoteException) {
                throw (RemoteException)ex;
            }
            if (ex instanceof CMSException) {
                throw (CMSException)ex;
            }
            // Message naming skipObjectQueryResults.
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.QueryOpsBean.skipObjectQueryResults():" + QueryOps_ak3yjo_IQueryOpsRemoteImpl.EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }
    
    /**
     * Two-argument form of runDeletedObjectQuery. It returns a CMSObjectBundle array and is picked
     * over the void overload by its extra int parameter.
     */
    public CMSObjectBundle[] runDeletedObjectQuery(CMSObjectQuery cmsObjectQuery, int n) throws CMSException, RemoteException {
        final MethodDescriptor methodDescriptor = QueryOps_ak3yjo_IQueryOpsRemoteImpl.md_eo_runDeletedObjectQuery_com_garderen_cms_client_common_CMSObjectQueryi;
        // The argument array has the same layout as runObjectQuery's two-argument form, with the
        // query followed by the boxed int.
        final InvocationWrapper invocationWrapper = super.__WL_preInvoke(methodDescriptor, new EJBContextHandler(methodDescriptor, new Object[] { cmsObjectQuery, new Integer(n) }));
        Throwable exception = null;
        Object retVal = null;
        int methodState = 0;
        do {
            final QueryOps_ak3yjo_Intf bean = (QueryOps_ak3yjo_Intf)invocationWrapper.getBean();
            methodState = bean.__WL_getMethodState();
            WLSessionEJBContext context = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                context = (WLSessionEJBContext)bean.__WL_getEJBContext();
                context.setBusinessInterfaceClass(QueryOps_ak3yjo_IQueryOpsRemoteImpl.bIClass);
                // The same bean instance fetched at the top of this pass is the one called, even
                // though the wrapper could supply a different one on a retried pass.
                retVal = bean.runDeletedObjectQuery(cmsObjectQuery, n);
            }
            catch (Throwable t) {
                exception = t;
            }
            finally {
                if (context != null) {
                    context.setBusinessInterfaceClass(null);
                }
                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            boolean postInvokeTxRetry = false;
            try {
                postInvokeTxRetry = super.__WL_postInvokeTxRetry(invocationWrapper, exception);
            }
            catch (Throwable t2) {
                exception = t2;
            }
            if (!postInvokeTxRetry) {
                break;
            }
        } while (true);
        try {
            super.__WL_postInvokeCleanup(invocationWrapper, exception);
            // Returns null if the bean call failed but cleanup returned without throwing.
            return (CMSObjectBundle[])retVal;
        }
        catch (Exception ex) {
            if (ex instanceof RemoteException) {
                throw (RemoteException)ex;
            }
            if (ex instanceof CMSException) {
                throw (CMSException)ex;
            }
            // The text is the same as in the void overload and differs only by the stack trace
            // that follows it.
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.QueryOpsBean.runDeletedObjectQuery():" + QueryOps_ak3yjo_IQueryOpsRemoteImpl.EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }
    
    /**
     * Two-argument form of runObjectIdQuery. It returns ObjectId values and not CMSObjectBundle
     * values, and otherwise runs exactly like the other query-plus-int methods.
     */
    public ObjectId[] runObjectIdQuery(CMSObjectQuery cmsObjectQuery, int n) throws CMSException, RemoteException {
        final MethodDescriptor methodDescriptor = QueryOps_ak3yjo_IQueryOpsRemoteImpl.md_eo_runObjectIdQuery_com_garderen_cms_client_common_CMSObjectQueryi;
        // The descriptor is the one with the trailing i, which keeps this overload apart from the
        // void runObjectIdQuery further down.
        final InvocationWrapper invocationWrapper = super.__WL_preInvoke(methodDescriptor, new EJBContextHandler(methodDescriptor, new Object[] { cmsObjectQuery, new Integer(n) }));
        Throwable exception = null;
        Object retVal = null;
        int methodState = 0;
        do {
            final QueryOps_ak3yjo_Intf bean = (QueryOps_ak3yjo_Intf)invocationWrapper.getBean();
            methodState = bean.__WL_getMethodState();
            WLSessionEJBContext context = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                context = (WLSessionEJBContext)bean.__WL_getEJBContext();
                context.setBusinessInterfaceClass(QueryOps_ak3yjo_IQueryOpsRemoteImpl.bIClass);
                // retVal is declared as Object so that one variable can hold any array type, and
                // the type is restored by the cast in the return statement.
                retVal = bean.runObjectIdQuery(cmsObjectQuery, n);
            }
            catch (Throwable t) {
                exception = t;
            }
            finally {
                if (context != null) {
                    context.setBusinessInterfaceClass(null);
                }
                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            boolean postInvokeTxRetry = false;
            try {
                postInvokeTxRetry = super.__WL_postInvokeTxRetry(invocationWrapper, exception);
            }
            catch (Throwable t2) {
                exception = t2;
            }
            if (!postInvokeTxRetry) {
                break;
            }
        } while (true);
        try {
            super.__WL_postInvokeCleanup(invocationWrapper, exception);
            // The cast matches the bean method's declared result type.
            return (ObjectId[])retVal;
        }
        catch (Exception ex) {
            if (ex instanceof RemoteException) {
                throw (RemoteException)ex;
            }
            if (ex instanceof CMSException) {
                throw (CMSException)ex;
            }
            // Message shared with the void runObjectIdQuery overload.
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.QueryOpsBean.runObjectIdQuery():" + QueryOps_ak3yjo_IQueryOpsRemoteImpl.EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }
    
    /**
     * Forwards the int to the bean's getObjectQueryResults and returns the CMSObjectBundle array,
     * using the same pattern as getObjectIdQueryResults except for the element type.
     */
    public CMSObjectBundle[] getObjectQueryResults(int n) throws CMSException, RemoteException {
        final MethodDescriptor methodDescriptor = QueryOps_ak3yjo_IQueryOpsRemoteImpl.md_eo_getObjectQueryResults_i;
        // The argument array holds just the boxed int, since this method takes no query.
        final InvocationWrapper invocationWrapper = super.__WL_preInvoke(methodDescriptor, new EJBContextHandler(methodDescriptor, new Object[] { new Integer(n) }));
        Throwable exception = null;
        Object retVal = null;
        int methodState = 0;
        do {
            final QueryOps_ak3yjo_Intf bean = (QueryOps_ak3yjo_Intf)invocationWrapper.getBean();
            methodState = bean.__WL_getMethodState();
            WLSessionEJBContext context = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                context = (WLSessionEJBContext)bean.__WL_getEJBContext();
                context.setBusinessInterfaceClass(QueryOps_ak3yjo_IQueryOpsRemoteImpl.bIClass);
                // Whatever the bean returns, including null or an empty array, is handed back as
                // it is.
                retVal = bean.getObjectQueryResults(n);
            }
            catch (Throwable t) {
                exception = t;
            }
            finally {
                if (context != null) {
                    context.setBusinessInterfaceClass(null);
                }
                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            boolean postInvokeTxRetry = false;
            try {
                postInvokeTxRetry = super.__WL_postInvokeTxRetry(invocationWrapper, exception);
            }
            catch (Throwable t2) {
                exception = t2;
            }
            if (!postInvokeTxRetry) {
                break;
            }
        } while (true);
        try {
            super.__WL_postInvokeCleanup(invocationWrapper, exception);
            // Returns null when retVal was never assigned on any pass.
            return (CMSObjectBundle[])retVal;
        }
        catch (Exception ex) {
            if (ex instanceof RemoteException) {
                throw (RemoteException)ex;
            }
            if (ex instanceof CMSException) {
                throw (CMSException)ex;
            }
            // Message naming getObjectQueryResults.
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.QueryOpsBean.getObjectQueryResults():" + QueryOps_ak3yjo_IQueryOpsRemoteImpl.EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }
    
    /**
     * Takes no arguments and forwards to the bean's remove through the same pre-invoke, retry and
     * cleanup sequence as the business methods. In this class it is treated as one more interface
     * method with no separate removal handling.
     */
    public void remove() throws CMSException, RemoteException {
        final MethodDescriptor methodDescriptor = QueryOps_ak3yjo_IQueryOpsRemoteImpl.md_eo_remove;
        // An empty array, not null, is recorded for a method with no parameters, so the context
        // handler always receives an array.
        final InvocationWrapper invocationWrapper = super.__WL_preInvoke(methodDescriptor, new EJBContextHandler(methodDescriptor, new Object[0]));
        Throwable exception = null;
        int methodState = 0;
        do {
            final QueryOps_ak3yjo_Intf bean = (QueryOps_ak3yjo_Intf)invocationWrapper.getBean();
            methodState = bean.__WL_getMethodState();
            WLSessionEJBContext context = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                context = (WLSessionEJBContext)bean.__WL_getEJBContext();
                context.setBusinessInterfaceClass(QueryOps_ak3yjo_IQueryOpsRemoteImpl.bIClass);
                // Called with the bean bracketed the same way as every other call, with the method
                // state set and the interface class installed.
                bean.remove();
            }
            catch (Throwable t) {
                exception = t;
            }
            finally {
                if (context != null) {
                    context.setBusinessInterfaceClass(null);
                }
                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            boolean postInvokeTxRetry = false;
            try {
                postInvokeTxRetry = super.__WL_postInvokeTxRetry(invocationWrapper, exception);
            }
            catch (Throwable t2) {
                exception = t2;
            }
            if (!postInvokeTxRetry) {
                break;
            }
        } while (true);
        try {
            // Any removal failure the superclass reports comes out of this cleanup call.
            super.__WL_postInvokeCleanup(invocationWrapper, exception);
        }
        catch (Exception ex) {
            if (ex instanceof RemoteException) {
                throw (RemoteException)ex;
            }
            if (ex instanceof CMSException) {
                throw (CMSException)ex;
            }
            // Message naming remove.
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.QueryOpsBean.remove():" + QueryOps_ak3yjo_IQueryOpsRemoteImpl.EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }
    
    /**
     * Void one-argument form of runObjectQuery. It forwards only the query and returns nothing,
     * while the two-argument overload above returns bundles.
     */
    public void runObjectQuery(CMSObjectQuery cmsObjectQuery) throws CMSException, RemoteException {
        final MethodDescriptor methodDescriptor = QueryOps_ak3yjo_IQueryOpsRemoteImpl.md_eo_runObjectQuery_com_garderen_cms_client_common_CMSObjectQuery;
        // The argument array holds the single query reference.
        final InvocationWrapper invocationWrapper = super.__WL_preInvoke(methodDescriptor, new EJBContextHandler(methodDescriptor, new Object[] { cmsObjectQuery }));
        Throwable exception = null;
        int methodState = 0;
        do {
            final QueryOps_ak3yjo_Intf bean = (QueryOps_ak3yjo_Intf)invocationWrapper.getBean();
            methodState = bean.__WL_getMethodState();
            WLSessionEJBContext context = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                context = (WLSessionEJBContext)bean.__WL_getEJBContext();
                context.setBusinessInterfaceClass(QueryOps_ak3yjo_IQueryOpsRemoteImpl.bIClass);
                // The outcome is only success or an exception, since the bean's result, if any, is
                // not kept.
                bean.runObjectQuery(cmsObjectQuery);
            }
            catch (Throwable t) {
                exception = t;
            }
            finally {
                if (context != null) {
                    context.setBusinessInterfaceClass(null);
                }
                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            boolean postInvokeTxRetry = false;
            try {
                postInvokeTxRetry = super.__WL_postInvokeTxRetry(invocationWrapper, exception);
            }
            catch (Throwable t2) {
                exception = t2;
            }
            if (!postInvokeTxRetry) {
                break;
            }
        } while (true);
        try {
            // A normal return from cleanup ends the call with no value.
            super.__WL_postInvokeCleanup(invocationWrapper, exception);
        }
        catch (Exception ex) {
            if (ex instanceof RemoteException) {
                throw (RemoteException)ex;
            }
            if (ex instanceof CMSException) {
                throw (CMSException)ex;
            }
            // Same text as the two-argument runObjectQuery message.
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.QueryOpsBean.runObjectQuery():" + QueryOps_ak3yjo_IQueryOpsRemoteImpl.EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }
    
    /**
     * Forwards the query to the bean's getDeletedObjectCount and returns the int result, with 0 as
     * the value when no pass stores a result.
     */
    public int getDeletedObjectCount(CMSObjectQuery cmsObjectQuery) throws CMSException, RemoteException {
        final MethodDescriptor methodDescriptor = QueryOps_ak3yjo_IQueryOpsRemoteImpl.md_eo_getDeletedObjectCount_com_garderen_cms_client_common_CMSObjectQuery;
        // The query is recorded as the single argument.
        final InvocationWrapper invocationWrapper = super.__WL_preInvoke(methodDescriptor, new EJBContextHandler(methodDescriptor, new Object[] { cmsObjectQuery }));
        Throwable exception = null;
        int retVal = 0;
        int methodState = 0;
        do {
            final QueryOps_ak3yjo_Intf bean = (QueryOps_ak3yjo_Intf)invocationWrapper.getBean();
            methodState = bean.__WL_getMethodState();
            WLSessionEJBContext context = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                context = (WLSessionEJBContext)bean.__WL_getEJBContext();
                context.setBusinessInterfaceClass(QueryOps_ak3yjo_IQueryOpsRemoteImpl.bIClass);
                // The assignment takes place only when the bean returns normally. A throw leaves
                // retVal as it was.
                retVal = bean.getDeletedObjectCount(cmsObjectQuery);
            }
            catch (Throwable t) {
                exception = t;
            }
            finally {
                if (context != null) {
                    context.setBusinessInterfaceClass(null);
                }
                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            boolean postInvokeTxRetry = false;
            try {
                postInvokeTxRetry = super.__WL_postInvokeTxRetry(invocationWrapper, exception);
            }
            catch (Throwable t2) {
                exception = t2;
            }
            if (!postInvokeTxRetry) {
                break;
            }
        } while (true);
        try {
            super.__WL_postInvokeCleanup(invocationWrapper, exception);
            // For example, if the bean throws and cleanup returns normally, retVal is still 0 and
            // the caller receives 0.
            return retVal;
        }
        catch (Exception ex) {
            if (ex instanceof RemoteException) {
                throw (RemoteException)ex;
            }
            if (ex instanceof CMSException) {
                throw (CMSException)ex;
            }
            // Message naming getDeletedObjectCount.
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.QueryOpsBean.getDeletedObjectCount():" + QueryOps_ak3yjo_IQueryOpsRemoteImpl.EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }
    
    /**
     * Takes no arguments and forwards to the bean's closeObjectQuery. Like remove, it passes an
     * empty argument array and returns nothing.
     */
    public void closeObjectQuery() throws CMSException, RemoteException {
        final MethodDescriptor methodDescriptor = QueryOps_ak3yjo_IQueryOpsRemoteImpl.md_eo_closeObjectQuery;
        // An empty array is used for the same reason as in remove, so the handler never gets null.
        final InvocationWrapper invocationWrapper = super.__WL_preInvoke(methodDescriptor, new EJBContextHandler(methodDescriptor, new Object[0]));
        Throwable exception = null;
        int methodState = 0;
        do {
            final QueryOps_ak3yjo_Intf bean = (QueryOps_ak3yjo_Intf)invocationWrapper.getBean();
            methodState = bean.__WL_getMethodState();
            WLSessionEJBContext context = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                context = (WLSessionEJBContext)bean.__WL_getEJBContext();
                context.setBusinessInterfaceClass(QueryOps_ak3yjo_IQueryOpsRemoteImpl.bIClass);
                // The bean call runs inside the same push, state and interface bracket as the
                // other methods, so it can be retried like any of them.
                bean.closeObjectQuery();
            }
            catch (Throwable t) {
                exception = t;
            }
            finally {
                if (context != null) {
                    context.setBusinessInterfaceClass(null);
                }
                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            boolean postInvokeTxRetry = false;
            try {
                postInvokeTxRetry = super.__WL_postInvokeTxRetry(invocationWrapper, exception);
            }
            catch (Throwable t2) {
                exception = t2;
            }
            if (!postInvokeTxRetry) {
                break;
            }
        } while (true);
        try {
            // Any exception from the close, or from cleanup itself, comes out here and is narrowed
            // below.
            super.__WL_postInvokeCleanup(invocationWrapper, exception);
        }
        catch (Exception ex) {
            if (ex instanceof RemoteException) {
                throw (RemoteException)ex;
            }
            if (ex instanceof CMSException) {
                throw (CMSException)ex;
            }
            // Message naming closeObjectQuery.
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.QueryOpsBean.closeObjectQuery():" + QueryOps_ak3yjo_IQueryOpsRemoteImpl.EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }
    
    /**
     * Void one-argument form of runSnapshotQuery. The two-argument form at the end of the class
     * returns bundles instead.
     */
    public void runSnapshotQuery(CMSObjectQuery cmsObjectQuery) throws CMSException, RemoteException {
        final MethodDescriptor methodDescriptor = QueryOps_ak3yjo_IQueryOpsRemoteImpl.md_eo_runSnapshotQuery_com_garderen_cms_client_common_CMSObjectQuery;
        // The query is recorded as the single argument.
        final InvocationWrapper invocationWrapper = super.__WL_preInvoke(methodDescriptor, new EJBContextHandler(methodDescriptor, new Object[] { cmsObjectQuery }));
        Throwable exception = null;
        int methodState = 0;
        do {
            final QueryOps_ak3yjo_Intf bean = (QueryOps_ak3yjo_Intf)invocationWrapper.getBean();
            methodState = bean.__WL_getMethodState();
            WLSessionEJBContext context = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                context = (WLSessionEJBContext)bean.__WL_getEJBContext();
                context.setBusinessInterfaceClass(QueryOps_ak3yjo_IQueryOpsRemoteImpl.bIClass);
                // No result is kept from this call.
                bean.runSnapshotQuery(cmsObjectQuery);
            }
            catch (Throwable t) {
                exception = t;
            }
            finally {
                if (context != null) {
                    context.setBusinessInterfaceClass(null);
                }
                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            boolean postInvokeTxRetry = false;
            try {
                postInvokeTxRetry = super.__WL_postInvokeTxRetry(invocationWrapper, exception);
            }
            catch (Throwable t2) {
                exception = t2;
            }
            if (!postInvokeTxRetry) {
                break;
            }
        } while (true);
        try {
            // Completes the call when cleanup returns normally.
            super.__WL_postInvokeCleanup(invocationWrapper, exception);
        }
        catch (Exception ex) {
            if (ex instanceof RemoteException) {
                throw (RemoteException)ex;
            }
            if (ex instanceof CMSException) {
                throw (CMSException)ex;
            }
            // Same message text as the two-argument runSnapshotQuery.
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.QueryOpsBean.runSnapshotQuery():" + QueryOps_ak3yjo_IQueryOpsRemoteImpl.EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }
    
    /**
     * Forwards the query to the bean's getObjectCount and returns the int result through the same
     * sequence as getSnapshotCount and getDeletedObjectCount.
     */
    public int getObjectCount(CMSObjectQuery cmsObjectQuery) throws CMSException, RemoteException {
        final MethodDescriptor methodDescriptor = QueryOps_ak3yjo_IQueryOpsRemoteImpl.md_eo_getObjectCount_com_garderen_cms_client_common_CMSObjectQuery;
        // The query is recorded as the single argument.
        final InvocationWrapper invocationWrapper = super.__WL_preInvoke(methodDescriptor, new EJBContextHandler(methodDescriptor, new Object[] { cmsObjectQuery }));
        Throwable exception = null;
        int retVal = 0;
        int methodState = 0;
        do {
            final QueryOps_ak3yjo_Intf bean = (QueryOps_ak3yjo_Intf)invocationWrapper.getBean();
            methodState = bean.__WL_getMethodState();
            WLSessionEJBContext context = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                context = (WLSessionEJBContext)bean.__WL_getEJBContext();
                context.setBusinessInterfaceClass(QueryOps_ak3yjo_IQueryOpsRemoteImpl.bIClass);
                // Stored only when the bean call returns normally.
                retVal = bean.getObjectCount(cmsObjectQuery);
            }
            catch (Throwable t) {
                exception = t;
            }
            finally {
                if (context != null) {
                    context.setBusinessInterfaceClass(null);
                }
                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            boolean postInvokeTxRetry = false;
            try {
                postInvokeTxRetry = super.__WL_postInvokeTxRetry(invocationWrapper, exception);
            }
            catch (Throwable t2) {
                exception = t2;
            }
            if (!postInvokeTxRetry) {
                break;
            }
        } while (true);
        try {
            super.__WL_postInvokeCleanup(invocationWrapper, exception);
            // Returns 0 when no pass stored a result and cleanup did not throw.
            return retVal;
        }
        catch (Exception ex) {
            if (ex instanceof RemoteException) {
                throw (RemoteException)ex;
            }
            if (ex instanceof CMSException) {
                throw (CMSException)ex;
            }
            // Message naming getObjectCount.
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.QueryOpsBean.getObjectCount():" + QueryOps_ak3yjo_IQueryOpsRemoteImpl.EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }
    
    /**
     * Void one-argument form of runObjectIdQuery. It differs from the overload above only in
     * having no int and no returned ObjectId array.
     */
    public void runObjectIdQuery(CMSObjectQuery cmsObjectQuery) throws CMSException, RemoteException {
        final MethodDescriptor methodDescriptor = QueryOps_ak3yjo_IQueryOpsRemoteImpl.md_eo_runObjectIdQuery_com_garderen_cms_client_common_CMSObjectQuery;
        // The single-element argument array matches the one-parameter descriptor.
        final InvocationWrapper invocationWrapper = super.__WL_preInvoke(methodDescriptor, new EJBContextHandler(methodDescriptor, new Object[] { cmsObjectQuery }));
        Throwable exception = null;
        int methodState = 0;
        do {
            final QueryOps_ak3yjo_Intf bean = (QueryOps_ak3yjo_Intf)invocationWrapper.getBean();
            methodState = bean.__WL_getMethodState();
            WLSessionEJBContext context = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                context = (WLSessionEJBContext)bean.__WL_getEJBContext();
                context.setBusinessInterfaceClass(QueryOps_ak3yjo_IQueryOpsRemoteImpl.bIClass);
                // No result is kept from this call.
                bean.runObjectIdQuery(cmsObjectQuery);
            }
            catch (Throwable t) {
                exception = t;
            }
            finally {
                if (context != null) {
                    context.setBusinessInterfaceClass(null);
                }
                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            boolean postInvokeTxRetry = false;
            try {
                postInvokeTxRetry = super.__WL_postInvokeTxRetry(invocationWrapper, exception);
            }
            catch (Throwable t2) {
                exception = t2;
            }
            if (!postInvokeTxRetry) {
                break;
            }
        } while (true);
        try {
            // Completes the call when cleanup returns normally.
            super.__WL_postInvokeCleanup(invocationWrapper, exception);
        }
        catch (Exception ex) {
            if (ex instanceof RemoteException) {
                throw (RemoteException)ex;
            }
            if (ex instanceof CMSException) {
                throw (CMSException)ex;
            }
            // Same message text as the two-argument runObjectIdQuery.
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.QueryOpsBean.runObjectIdQuery():" + QueryOps_ak3yjo_IQueryOpsRemoteImpl.EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }
    
    /**
     * Two-argument form of runSnapshotQuery. It forwards the query and the int and returns the
     * bundle array from the last pass of the loop.
     */
    public CMSObjectBundle[] runSnapshotQuery(CMSObjectQuery cmsObjectQuery, int n) throws CMSException, RemoteException {
        final MethodDescriptor methodDescriptor = QueryOps_ak3yjo_IQueryOpsRemoteImpl.md_eo_runSnapshotQuery_com_garderen_cms_client_common_CMSObjectQueryi;
        // The argument array keeps parameter order, with the query first and then the boxed int.
        final InvocationWrapper invocationWrapper = super.__WL_preInvoke(methodDescriptor, new EJBContextHandler(methodDescriptor, new Object[] { cmsObjectQuery, new Integer(n) }));
        Throwable exception = null;
        Object retVal = null;
        int methodState = 0;
        do {
            final QueryOps_ak3yjo_Intf bean = (QueryOps_ak3yjo_Intf)invocationWrapper.getBean();
            methodState = bean.__WL_getMethodState();
            WLSessionEJBContext context = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                context = (WLSessionEJBContext)bean.__WL_getEJBContext();
                context.setBusinessInterfaceClass(QueryOps_ak3yjo_IQueryOpsRemoteImpl.bIClass);
                // The primitive int goes straight to the bean.
                retVal = bean.runSnapshotQuery(cmsObjectQuery, n);
            }
            catch (Throwable t) {
                exception = t;
            }
            finally {
                if (context != null) {
                    context.setBusinessInterfaceClass(null);
                }
                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            boolean postInvokeTxRetry = false;
            try {
                postInvokeTxRetry = super.__WL_postInvokeTxRetry(invocationWrapper, exception);
            }
            catch (Throwable t2) {
                exception = t2;
            }
            if (!postInvokeTxRetry) {
                break;
            }
        } while (true);
        try {
            super.__WL_postInvokeCleanup(invocationWrapper, exception);
            // Returns null if the bean call failed and cleanup returned normally.
            return (CMSObjectBundle[])retVal;
        }
        catch (Exception ex) {
            if (ex instanceof RemoteException) {
                throw (RemoteException)ex;
            }
            if (ex instanceof CMSException) {
                throw (CMSException)ex;
            }
            // Message naming runSnapshotQuery.
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.QueryOpsBean.runSnapshotQuery():" + QueryOps_ak3yjo_IQueryOpsRemoteImpl.EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }
    
    /**
     * Hands the request for a business handle to the superclass together with its own descriptor.
     * It has no pre-invoke, retry or exception narrowing in this class, so any RemoteException
     * from the superclass reaches the caller directly.
     */
    public BusinessHandle _WL_getBusinessObjectHandle() throws RemoteException {
        return super._WL_getBusinessObjectHandle(QueryOps_ak3yjo_IQueryOpsRemoteImpl.md_eo__WL_getBusinessObjectHandle);
    }
    
    /**
     * Returns the fully qualified name of IQueryOpsRemote, taken from the same static class object
     * that the business methods install on the bean's context.
     */
    protected String getImplementedBusinessInterfaceName() {
        return QueryOps_ak3yjo_IQueryOpsRemoteImpl.bIClass.getName();
    }
    
    static {
        // Assigned in the static initializer because the field is static final, so it is set once
        // when the class is initialized and before any instance method can read it.
        bIClass = IQueryOpsRemote.class;
    }
}
