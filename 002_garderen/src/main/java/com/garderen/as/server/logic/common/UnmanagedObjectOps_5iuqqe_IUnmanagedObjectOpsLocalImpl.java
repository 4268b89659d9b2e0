/*
 * Routes each business call on this local interface to a bean instance through the WebLogic EJB
 * container, wrapping the bean's call in the container's pre-invoke, transaction-retry and cleanup
 * steps. Every public method follows one sequence: build a context handler from its descriptor and
 * arguments, call __WL_preInvoke once, then loop: fetch the bean from the returned
 * InvocationWrapper, mark it active, call the bean's method of the same name, and ask
 * __WL_postInvokeTxRetry whether to run again. After the loop, __WL_postInvokeCleanup receives any
 * Throwable that was captured. What it throws is narrowed to the method's declared exception types
 * or wrapped in EJBException. The class is Serializable, yet both serialization hooks throw, so
 * any attempt to serialize or deserialize an instance fails.
 */
package com.garderen.as.server.logic.common;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.ejb.IUnmanagedObjectOpsLocal;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.UnmanagedObject;

import javax.ejb.EJBException;

import weblogic.ejb.container.interfaces.WLSessionEJBContext;
import weblogic.ejb.container.internal.AllowedMethodsHelper;
import weblogic.ejb.container.internal.EJBContextHandler;
import weblogic.ejb.container.internal.InvocationWrapper;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.ejb.container.internal.StatelessLocalObject;
import weblogic.utils.PlatformConstants;
import weblogic.utils.StackTraceUtils;

//
//   WebLogic Server EJB local object implementation class
//   that delegates the business interface methods to the bean.
//
public final class UnmanagedObjectOps_5iuqqe_IUnmanagedObjectOpsLocalImpl extends StatelessLocalObject implements
        IUnmanagedObjectOpsLocal, PlatformConstants, java.io.Serializable {

    /**
     * Every method sets this on the bean's session context just before the bean call and clears it
     * in the finally block, so the context carries this interface only while a call is in
     * progress.
     */
    private static final Class businessInterfaceClass = IUnmanagedObjectOpsLocal.class;

    /**
     * The three-argument findById passes this descriptor to the context handler and to
     * __WL_preInvoke. Each of these static fields belongs to exactly one overload. None is
     * assigned in this class, and they are public, static and non-final, so whatever sets them
     * must do so before the first call.
     */
    public static MethodDescriptor md_eo_findById_Classcom_vignette_as_client_common_AppObjectIdcom_vignette_as_client_common_RequestParameters;

    /**
     * Descriptor for the three-argument findByQuery (type, query text, argument array), the
     * overload without RequestParameters.
     */
    public static MethodDescriptor md_eo_findByQuery_ClassSAO;

    /**
     * Descriptor for the two-argument findByIds that takes a type and an id array.
     */
    public static MethodDescriptor md_eo_findByIds_ClassAcom_vignette_as_client_common_AppObjectId;

    /**
     * Descriptor for the four-argument findByQuery that also takes RequestParameters.
     */
    public static MethodDescriptor md_eo_findByQuery_ClassSAOcom_vignette_as_client_common_RequestParameters;

    /**
     * Descriptor for the two-argument findById without RequestParameters.
     */
    public static MethodDescriptor md_eo_findById_Classcom_vignette_as_client_common_AppObjectId;

    /**
     * Descriptor for delete.
     */
    public static MethodDescriptor md_eo_delete_com_garderen_as_client_javabean_UnmanagedObject;

    /**
     * Descriptor for commit.
     */
    public static MethodDescriptor md_eo_commit_com_garderen_as_client_javabean_UnmanagedObject;

    /**
     * Descriptor for the three-argument findByIds that also takes RequestParameters.
     */
    public static MethodDescriptor md_eo_findByIds_ClassAcom_vignette_as_client_common_AppObjectIdcom_vignette_as_client_common_RequestParameters;

    // ######################## Begin Business Methods ########################

    public UnmanagedObject findById(Class type, AppObjectId id, RequestParameters parameters) throws ApplicationException,
            ValidationException {
        // Loop state: ___currentTx holds whatever the bean call or the retry check threw, and
        // ___result holds the last value the bean returned. Both persist across passes of the loop
        // below.
        UnmanagedObjectOps_5iuqqe_Intf ___beanRef = null;
        InvocationWrapper ___inv = null;
        boolean ___retry = false;
        Throwable ___currentTx = null;
        UnmanagedObject ___result = null;
        // -1 is only an initial value. The real previous state is read from the bean at the top of
        // every pass and written back in the finally block.
        int ___prevMethodState = -1;

        WLSessionEJBContext ___ctx = null;
        MethodDescriptor ___md = UnmanagedObjectOps_5iuqqe_IUnmanagedObjectOpsLocalImpl.md_eo_findById_Classcom_vignette_as_client_common_AppObjectIdcom_vignette_as_client_common_RequestParameters;
        // The handler gets the descriptor plus the arguments in declaration order (type, id,
        // parameters). The bean call itself receives the arguments directly, not from this array.
        EJBContextHandler ___ctxHandler = new EJBContextHandler(___md, new Object[]{type, id, parameters});

        // Pre-invoke runs once per call, outside the loop. A retry reuses the same
        // InvocationWrapper and only fetches the bean from it again.
        ___inv = super.__WL_preInvoke(___md, ___ctxHandler);
        do {
            // Fetched inside the loop rather than once before it, so each retry pass calls
            // whichever bean the wrapper holds at that point.
            ___beanRef = (UnmanagedObjectOps_5iuqqe_Intf) ___inv.getBean();
            ___prevMethodState = ___beanRef.__WL_getMethodState();
            // Reset on each pass so the finally block clears the interface class only when this
            // pass actually obtained a context.
            ___ctx = null;

            try {
                // The bean is pushed before its method state changes and popped in finally. This
                // keeps push and pop paired whether the bean call returns or throws.
                AllowedMethodsHelper.pushBean(___beanRef);
                // State 128 holds only for the duration of the business call. The value read above
                // is restored in finally, so code that runs after the call sees the bean's earlier
                // state.
                ___beanRef.__WL_setMethodState(128);
                ___ctx = (WLSessionEJBContext) ___beanRef.__WL_getEJBContext();
                ___ctx.setBusinessInterfaceClass(UnmanagedObjectOps_5iuqqe_IUnmanagedObjectOpsLocalImpl.businessInterfaceClass);
                // The bean's own findById does the work. This wrapper neither changes the
                // arguments nor inspects the result.
                ___result = ___beanRef.findById(type, id, parameters);
            } catch (Throwable ___ex) {
                // Every Throwable is kept here rather than thrown, including Errors and the
                // declared checked exceptions. It goes to the retry check and then to cleanup,
                // which is the only path by which it can reach the caller.
                ___currentTx = ___ex;
            } finally {
                // The context is null when pushBean, the state change or the context lookup threw
                // before the assignment. In that case there is nothing to clear.
                if (___ctx != null) {
                    ___ctx.setBusinessInterfaceClass(null);
                }
                ___beanRef.__WL_setMethodState(___prevMethodState);
                AllowedMethodsHelper.popBean();
            }

            try {
                // The container gets the captured Throwable, which is null after a normal return,
                // and decides whether to repeat the pass. A true result starts the loop again with
                // a fresh bean lookup.
                ___retry = super.__WL_postInvokeTxRetry(___inv, ___currentTx);
            } catch (Throwable __ex) {
                // If the retry check itself throws, the loop stops and that exception replaces
                // whatever the bean threw. Cleanup then sees the retry failure instead of the
                // bean's.
                ___retry = false;
                ___currentTx = __ex;
            }
        } while (___retry);

        try {
            // Cleanup receives the final captured Throwable. If it returns normally, the last
            // ___result is returned. A Throwable that is not an Exception, such as an Error,
            // passes through the catch below untouched.
            super.__WL_postInvokeCleanup(___inv, ___currentTx);
            return ___result;
        } catch (Exception __ex) {
            // Rethrows by type in this order: EJBException unchanged, then the declared
            // ApplicationException and ValidationException. Any other Exception, for example an
            // IllegalArgumentException, falls through and is wrapped.
            if (__ex instanceof EJBException) {
                throw (EJBException) __ex;
            }

            if (__ex instanceof ApplicationException) {
                throw (ApplicationException) __ex;
            }

            if (__ex instanceof ValidationException) {
                throw (ValidationException) __ex;
            }

            // The message joins the bean method's name, the platform line separator and the full
            // stack-trace text. The original exception is also chained as the cause.
            throw new EJBException(
                    "Unexpected exception in com.garderen.as.server.logic.common.UnmanagedObjectOpsBean.findById():"
                            + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(__ex), __ex);
        }
    }

    /**
     * Follows the same sequence as findById, forwarding the query text and its argument array to
     * the bean's three-argument findByQuery.
     */
    public IPagingList findByQuery(Class type, String query, Object[] queryArgs) throws ApplicationException,
            ValidationException {
        UnmanagedObjectOps_5iuqqe_Intf ___beanRef = null;
        InvocationWrapper ___inv = null;
        boolean ___retry = false;
        Throwable ___currentTx = null;
        IPagingList ___result = null;
        int ___prevMethodState = -1;

        WLSessionEJBContext ___ctx = null;
        MethodDescriptor ___md = UnmanagedObjectOps_5iuqqe_IUnmanagedObjectOpsLocalImpl.md_eo_findByQuery_ClassSAO;
        // The handler array holds type, query and queryArgs. A null queryArgs is stored as a null
        // element and reaches the bean unchanged.
        EJBContextHandler ___ctxHandler = new EJBContextHandler(___md, new Object[]{type, query, queryArgs});

        ___inv = super.__WL_preInvoke(___md, ___ctxHandler);
        do {
            ___beanRef = (UnmanagedObjectOps_5iuqqe_Intf) ___inv.getBean();
            ___prevMethodState = ___beanRef.__WL_getMethodState();
            ___ctx = null;

            try {
                AllowedMethodsHelper.pushBean(___beanRef);
                ___beanRef.__WL_setMethodState(128);
                ___ctx = (WLSessionEJBContext) ___beanRef.__WL_getEJBContext();
                ___ctx.setBusinessInterfaceClass(UnmanagedObjectOps_5iuqqe_IUnmanagedObjectOpsLocalImpl.businessInterfaceClass);
                // The paging list returned by the bean is passed back to the caller as is.
                ___result = ___beanRef.findByQuery(type, query, queryArgs);
            } catch (Throwable ___ex) {
                ___currentTx = ___ex;
            } finally {
                if (___ctx != null) {
                    ___ctx.setBusinessInterfaceClass(null);
                }
                ___beanRef.__WL_setMethodState(___prevMethodState);
                AllowedMethodsHelper.popBean();
            }

            try {
                // The same retry rule applies: a true result re-runs the bean query on the bean
                // the wrapper holds next.
                ___retry = super.__WL_postInvokeTxRetry(___inv, ___currentTx);
            } catch (Throwable __ex) {
                ___retry = false;
                ___currentTx = __ex;
            }
        } while (___retry);

        try {
            super.__WL_postInvokeCleanup(___inv, ___currentTx);
            return ___result;
        } catch (Exception __ex) {
            // Same narrowing as findById, matching this method's throws clause.
            if (__ex instanceof EJBException) {
                throw (EJBException) __ex;
            }

            if (__ex instanceof ApplicationException) {
                throw (ApplicationException) __ex;
            }

            if (__ex instanceof ValidationException) {
                throw (ValidationException) __ex;
            }

            throw new EJBException(
                    "Unexpected exception in com.garderen.as.server.logic.common.UnmanagedObjectOpsBean.findByQuery():"
                            + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(__ex), __ex);
        }
    }

    /**
     * Follows the same sequence as findById, forwarding a type and an id array to the bean's
     * two-argument findByIds.
     */
    public IPagingList findByIds(Class type, AppObjectId[] ids) throws ApplicationException, ValidationException {
        UnmanagedObjectOps_5iuqqe_Intf ___beanRef = null;
        InvocationWrapper ___inv = null;
        boolean ___retry = false;
        Throwable ___currentTx = null;
        IPagingList ___result = null;
        int ___prevMethodState = -1;

        WLSessionEJBContext ___ctx = null;
        MethodDescriptor ___md = UnmanagedObjectOps_5iuqqe_IUnmanagedObjectOpsLocalImpl.md_eo_findByIds_ClassAcom_vignette_as_client_common_AppObjectId;
        // The id array is a single element here, not spread out: three ids still give a
        // two-element array, {type, ids}.
        EJBContextHandler ___ctxHandler = new EJBContextHandler(___md, new Object[]{type, ids});

        ___inv = super.__WL_preInvoke(___md, ___ctxHandler);
        do {
            ___beanRef = (UnmanagedObjectOps_5iuqqe_Intf) ___inv.getBean();
            ___prevMethodState = ___beanRef.__WL_getMethodState();
            ___ctx = null;

            try {
                AllowedMethodsHelper.pushBean(___beanRef);
                ___beanRef.__WL_setMethodState(128);
                ___ctx = (WLSessionEJBContext) ___beanRef.__WL_getEJBContext();
                ___ctx.setBusinessInterfaceClass(UnmanagedObjectOps_5iuqqe_IUnmanagedObjectOpsLocalImpl.businessInterfaceClass);
                // Whatever the bean returns for the given ids, including for an empty or null
                // array, is returned unchanged.
                ___result = ___beanRef.findByIds(type, ids);
            } catch (Throwable ___ex) {
                ___currentTx = ___ex;
            } finally {
                if (___ctx != null) {
                    ___ctx.setBusinessInterfaceClass(null);
                }
                ___beanRef.__WL_setMethodState(___prevMethodState);
                AllowedMethodsHelper.popBean();
            }

            try {
                // On retry the same ids array object is handed to the bean again.
                ___retry = super.__WL_postInvokeTxRetry(___inv, ___currentTx);
            } catch (Throwable __ex) {
                ___retry = false;
                ___currentTx = __ex;
            }
        } while (___retry);

        try {
            super.__WL_postInvokeCleanup(___inv, ___currentTx);
            return ___result;
        } catch (Exception __ex) {
            if (__ex instanceof EJBException) {
                throw (EJBException) __ex;
            }

            if (__ex instanceof ApplicationException) {
                throw (ApplicationException) __ex;
            }

            if (__ex instanceof ValidationException) {
                throw (ValidationException) __ex;
            }

            throw new EJBException(
                    "Unexpected exception in com.garderen.as.server.logic.common.UnmanagedObjectOpsBean.findByIds():"
                            + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(__ex), __ex);
        }
    }

    /**
     * Follows the same sequence, forwarding the four-argument findByQuery, which adds
     * RequestParameters.
     */
    public IPagingList findByQuery(Class type, String query, Object[] queryArgs, RequestParameters parameters)
            throws ApplicationException, ValidationException {
        UnmanagedObjectOps_5iuqqe_Intf ___beanRef = null;
        InvocationWrapper ___inv = null;
        boolean ___retry = false;
        Throwable ___currentTx = null;
        IPagingList ___result = null;
        int ___prevMethodState = -1;

        WLSessionEJBContext ___ctx = null;
        MethodDescriptor ___md = UnmanagedObjectOps_5iuqqe_IUnmanagedObjectOpsLocalImpl.md_eo_findByQuery_ClassSAOcom_vignette_as_client_common_RequestParameters;
        // Four elements in declaration order: type, query, queryArgs, parameters.
        EJBContextHandler ___ctxHandler = new EJBContextHandler(___md, new Object[]{type, query, queryArgs, parameters});

        ___inv = super.__WL_preInvoke(___md, ___ctxHandler);
        do {
            ___beanRef = (UnmanagedObjectOps_5iuqqe_Intf) ___inv.getBean();
            ___prevMethodState = ___beanRef.__WL_getMethodState();
            ___ctx = null;

            try {
                AllowedMethodsHelper.pushBean(___beanRef);
                ___beanRef.__WL_setMethodState(128);
                ___ctx = (WLSessionEJBContext) ___beanRef.__WL_getEJBContext();
                ___ctx.setBusinessInterfaceClass(UnmanagedObjectOps_5iuqqe_IUnmanagedObjectOpsLocalImpl.businessInterfaceClass);
                // The parameters object is forwarded untouched. This wrapper does not interpret
                // paging or other request settings.
                ___result = ___beanRef.findByQuery(type, query, queryArgs, parameters);
            } catch (Throwable ___ex) {
                ___currentTx = ___ex;
            } finally {
                if (___ctx != null) {
                    ___ctx.setBusinessInterfaceClass(null);
                }
                ___beanRef.__WL_setMethodState(___prevMethodState);
                AllowedMethodsHelper.popBean();
            }

            try {
                ___retry = super.__WL_postInvokeTxRetry(___inv, ___currentTx);
            } catch (Throwable __ex) {
                ___retry = false;
                ___currentTx = __ex;
            }
        } while (___retry);

        try {
            super.__WL_postInvokeCleanup(___inv, ___currentTx);
            return ___result;
        } catch (Exception __ex) {
            if (__ex instanceof EJBException) {
                throw (EJBException) __ex;
            }

            if (__ex instanceof ApplicationException) {
                throw (ApplicationException) __ex;
            }

            if (__ex instanceof ValidationException) {
                throw (ValidationException) __ex;
            }

            throw new EJBException(
                    "Unexpected exception in com.garderen.as.server.logic.common.UnmanagedObjectOpsBean.findByQuery():"
                            + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(__ex), __ex);
        }
    }

    /**
     * Follows the same sequence for the two-argument findById.
     */
    public UnmanagedObject findById(Class type, AppObjectId id) throws ApplicationException, ValidationException {
        UnmanagedObjectOps_5iuqqe_Intf ___beanRef = null;
        InvocationWrapper ___inv = null;
        boolean ___retry = false;
        Throwable ___currentTx = null;
        UnmanagedObject ___result = null;
        int ___prevMethodState = -1;

        WLSessionEJBContext ___ctx = null;
        // The two-argument descriptor. Using the three-argument one here would present this call
        // to the container as the other overload.
        MethodDescriptor ___md = UnmanagedObjectOps_5iuqqe_IUnmanagedObjectOpsLocalImpl.md_eo_findById_Classcom_vignette_as_client_common_AppObjectId;
        EJBContextHandler ___ctxHandler = new EJBContextHandler(___md, new Object[]{type, id});

        ___inv = super.__WL_preInvoke(___md, ___ctxHandler);
        do {
            ___beanRef = (UnmanagedObjectOps_5iuqqe_Intf) ___inv.getBean();
            ___prevMethodState = ___beanRef.__WL_getMethodState();
            ___ctx = null;

            try {
                AllowedMethodsHelper.pushBean(___beanRef);
                ___beanRef.__WL_setMethodState(128);
                ___ctx = (WLSessionEJBContext) ___beanRef.__WL_getEJBContext();
                ___ctx.setBusinessInterfaceClass(UnmanagedObjectOps_5iuqqe_IUnmanagedObjectOpsLocalImpl.businessInterfaceClass);
                // Calls the bean's two-argument overload, not the three-argument one with null
                // parameters.
                ___result = ___beanRef.findById(type, id);
            } catch (Throwable ___ex) {
                ___currentTx = ___ex;
            } finally {
                if (___ctx != null) {
                    ___ctx.setBusinessInterfaceClass(null);
                }
                ___beanRef.__WL_setMethodState(___prevMethodState);
                AllowedMethodsHelper.popBean();
            }

            try {
                ___retry = super.__WL_postInvokeTxRetry(___inv, ___currentTx);
            } catch (Throwable __ex) {
                ___retry = false;
                ___currentTx = __ex;
            }
        } while (___retry);

        try {
            super.__WL_postInvokeCleanup(___inv, ___currentTx);
            return ___result;
        } catch (Exception __ex) {
            if (__ex instanceof EJBException) {
                throw (EJBException) __ex;
            }

            if (__ex instanceof ApplicationException) {
                throw (ApplicationException) __ex;
            }

            if (__ex instanceof ValidationException) {
                throw (ValidationException) __ex;
            }

            throw new EJBException(
                    "Unexpected exception in com.garderen.as.server.logic.common.UnmanagedObjectOpsBean.findById():"
                            + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(__ex), __ex);
        }
    }

    /**
     * Returns nothing, so no result is kept. Success is simply cleanup returning without throwing.
     */
    public void delete(UnmanagedObject object) throws ApplicationException, AuthorizationException {
        UnmanagedObjectOps_5iuqqe_Intf ___beanRef = null;
        InvocationWrapper ___inv = null;
        boolean ___retry = false;
        Throwable ___currentTx = null;
        int ___prevMethodState = -1;

        WLSessionEJBContext ___ctx = null;
        MethodDescriptor ___md = UnmanagedObjectOps_5iuqqe_IUnmanagedObjectOpsLocalImpl.md_eo_delete_com_garderen_as_client_javabean_UnmanagedObject;
        // The handler array has exactly one element, the object to delete.
        EJBContextHandler ___ctxHandler = new EJBContextHandler(___md, new Object[]{object});

        ___inv = super.__WL_preInvoke(___md, ___ctxHandler);
        do {
            ___beanRef = (UnmanagedObjectOps_5iuqqe_Intf) ___inv.getBean();
            ___prevMethodState = ___beanRef.__WL_getMethodState();
            ___ctx = null;

            try {
                AllowedMethodsHelper.pushBean(___beanRef);
                ___beanRef.__WL_setMethodState(128);
                ___ctx = (WLSessionEJBContext) ___beanRef.__WL_getEJBContext();
                ___ctx.setBusinessInterfaceClass(UnmanagedObjectOps_5iuqqe_IUnmanagedObjectOpsLocalImpl.businessInterfaceClass);
                // The object is passed to the bean as received. Any null check is left to the
                // bean.
                ___beanRef.delete(object);
            } catch (Throwable ___ex) {
                ___currentTx = ___ex;
            } finally {
                if (___ctx != null) {
                    ___ctx.setBusinessInterfaceClass(null);
                }
                ___beanRef.__WL_setMethodState(___prevMethodState);
                AllowedMethodsHelper.popBean();
            }

            try {
                ___retry = super.__WL_postInvokeTxRetry(___inv, ___currentTx);
            } catch (Throwable __ex) {
                ___retry = false;
                ___currentTx = __ex;
            }
        } while (___retry);

        try {
            // The try block has no return: the method ends once cleanup completes normally.
            super.__WL_postInvokeCleanup(___inv, ___currentTx);
        } catch (Exception __ex) {
            // The rethrow list follows delete's throws clause: EJBException, ApplicationException,
            // then AuthorizationException. Any other Exception is wrapped below.
            if (__ex instanceof EJBException) {
                throw (EJBException) __ex;
            }

            if (__ex instanceof ApplicationException) {
                throw (ApplicationException) __ex;
            }

            if (__ex instanceof AuthorizationException) {
                throw (AuthorizationException) __ex;
            }

            throw new EJBException(
                    "Unexpected exception in com.garderen.as.server.logic.common.UnmanagedObjectOpsBean.delete():"
                            + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(__ex), __ex);
        }
    }

    /**
     * This method has the widest throws clause in the class, and each declared type is tested
     * after EJBException in the order listed.
     */
    public UnmanagedObject commit(UnmanagedObject object) throws ApplicationException, AuthorizationException,
            ValidationException {
        UnmanagedObjectOps_5iuqqe_Intf ___beanRef = null;
        InvocationWrapper ___inv = null;
        boolean ___retry = false;
        Throwable ___currentTx = null;
        UnmanagedObject ___result = null;
        int ___prevMethodState = -1;

        WLSessionEJBContext ___ctx = null;
        MethodDescriptor ___md = UnmanagedObjectOps_5iuqqe_IUnmanagedObjectOpsLocalImpl.md_eo_commit_com_garderen_as_client_javabean_UnmanagedObject;
        EJBContextHandler ___ctxHandler = new EJBContextHandler(___md, new Object[]{object});

        ___inv = super.__WL_preInvoke(___md, ___ctxHandler);
        do {
            ___beanRef = (UnmanagedObjectOps_5iuqqe_Intf) ___inv.getBean();
            ___prevMethodState = ___beanRef.__WL_getMethodState();
            ___ctx = null;

            try {
                AllowedMethodsHelper.pushBean(___beanRef);
                ___beanRef.__WL_setMethodState(128);
                ___ctx = (WLSessionEJBContext) ___beanRef.__WL_getEJBContext();
                ___ctx.setBusinessInterfaceClass(UnmanagedObjectOps_5iuqqe_IUnmanagedObjectOpsLocalImpl.businessInterfaceClass);
                // The object returned by the bean's commit is passed back; whether it is the same
                // instance as the argument depends on the bean.
                ___result = ___beanRef.commit(object);
            } catch (Throwable ___ex) {
                ___currentTx = ___ex;
            } finally {
                if (___ctx != null) {
                    ___ctx.setBusinessInterfaceClass(null);
                }
                ___beanRef.__WL_setMethodState(___prevMethodState);
                AllowedMethodsHelper.popBean();
            }

            try {
                // A retry calls commit again with the same object reference.
                ___retry = super.__WL_postInvokeTxRetry(___inv, ___currentTx);
            } catch (Throwable __ex) {
                ___retry = false;
                ___currentTx = __ex;
            }
        } while (___retry);

        try {
            super.__WL_postInvokeCleanup(___inv, ___currentTx);
            return ___result;
        } catch (Exception __ex) {
            if (__ex instanceof EJBException) {
                throw (EJBException) __ex;
            }

            if (__ex instanceof ApplicationException) {
                throw (ApplicationException) __ex;
            }

            // Tested before ValidationException; an exception of neither type is wrapped below.
            if (__ex instanceof AuthorizationException) {
                throw (AuthorizationException) __ex;
            }

            if (__ex instanceof ValidationException) {
                throw (ValidationException) __ex;
            }

            throw new EJBException(
                    "Unexpected exception in com.garderen.as.server.logic.common.UnmanagedObjectOpsBean.commit():"
                            + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(__ex), __ex);
        }
    }

    /**
     * Follows the same sequence for the three-argument findByIds, which adds RequestParameters.
     */
    public IPagingList findByIds(Class type, AppObjectId[] ids, RequestParameters parameters) throws ApplicationException,
            ValidationException {
        UnmanagedObjectOps_5iuqqe_Intf ___beanRef = null;
        InvocationWrapper ___inv = null;
        boolean ___retry = false;
        Throwable ___currentTx = null;
        IPagingList ___result = null;
        int ___prevMethodState = -1;

        WLSessionEJBContext ___ctx = null;
        MethodDescriptor ___md = UnmanagedObjectOps_5iuqqe_IUnmanagedObjectOpsLocalImpl.md_eo_findByIds_ClassAcom_vignette_as_client_common_AppObjectIdcom_vignette_as_client_common_RequestParameters;
        // Three elements: type, the ids array as one element, and parameters.
        EJBContextHandler ___ctxHandler = new EJBContextHandler(___md, new Object[]{type, ids, parameters});

        ___inv = super.__WL_preInvoke(___md, ___ctxHandler);
        do {
            ___beanRef = (UnmanagedObjectOps_5iuqqe_Intf) ___inv.getBean();
            ___prevMethodState = ___beanRef.__WL_getMethodState();
            ___ctx = null;

            try {
                AllowedMethodsHelper.pushBean(___beanRef);
                ___beanRef.__WL_setMethodState(128);
                ___ctx = (WLSessionEJBContext) ___beanRef.__WL_getEJBContext();
                ___ctx.setBusinessInterfaceClass(UnmanagedObjectOps_5iuqqe_IUnmanagedObjectOpsLocalImpl.businessInterfaceClass);
                // Forwards all three arguments unchanged to the bean's matching overload.
                ___result = ___beanRef.findByIds(type, ids, parameters);
            } catch (Throwable ___ex) {
                ___currentTx = ___ex;
            } finally {
                if (___ctx != null) {
                    ___ctx.setBusinessInterfaceClass(null);
                }
                ___beanRef.__WL_setMethodState(___prevMethodState);
                AllowedMethodsHelper.popBean();
            }

            try {
                ___retry = super.__WL_postInvokeTxRetry(___inv, ___currentTx);
            } catch (Throwable __ex) {
                ___retry = false;
                ___currentTx = __ex;
            }
        } while (___retry);

        try {
            super.__WL_postInvokeCleanup(___inv, ___currentTx);
            return ___result;
        } catch (Exception __ex) {
            if (__ex instanceof EJBException) {
                throw (EJBException) __ex;
            }

            if (__ex instanceof ApplicationException) {
                throw (ApplicationException) __ex;
            }

            // Same narrowing as the other finders: EJBException, ApplicationException,
            // ValidationException, then wrapping.
            if (__ex instanceof ValidationException) {
                throw (ValidationException) __ex;
            }

            throw new EJBException(
                    "Unexpected exception in com.garderen.as.server.logic.common.UnmanagedObjectOpsBean.findByIds():"
                            + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(__ex), __ex);
        }
    }

    // ######################## End Business Methods ########################

    private void writeObject(java.io.ObjectOutputStream __wl_out) throws java.io.IOException {
        // Any Java serialization of this object fails here with an unchecked EJBException, even
        // though the class implements Serializable.
        throw new EJBException(
                "Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
    }

    /**
     * Deserialization is refused the same way, so no copy of this local object can be rebuilt from
     * a stream.
     */
    private void readObject(java.io.ObjectInputStream __wl_in) throws java.io.IOException, java.lang.ClassNotFoundException {
        throw new EJBException(
                "Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
    }

}
