/*
 * Forwards remote calls on the IProcessDataRemote business interface to a stateful session bean
 * and wraps each call in the container's invocation sequence from StatefulRemoteObject. Every
 * business method runs the same steps: __WL_preInvoke with that method's descriptor and an
 * EJBContextHandler holding the arguments, then a loop that fetches the bean, invokes the matching
 * bean method and asks __WL_postInvokeTxRetry whether to run it again, then
 * __WL_postInvokeCleanup. A failure from the bean or the retry check is kept in a local and handed
 * to cleanup instead of being thrown here. Exceptions from cleanup reach the caller as
 * RemoteException, CMSException or an UnexpectedException wrapper.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfDataType;
import com.garderen.cms.client.ejb.IProcessDataRemote;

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
 * Holds no per-call state in fields; each wrapper keeps its failure, retry flag and result in
 * locals. The only shared state is the static interface class and the static method descriptors.
 */
public final class ProcessData_7mt58w_IProcessDataRemoteImpl extends StatefulRemoteObject implements ProcessData_7mt58w_IProcessDataRemoteIntf, Activatable, PlatformConstants, BusinessObject {
    /**
     * Placed on the bean's EJB context for the span of each bean call. It is also the source of
     * the name that getImplementedBusinessInterfaceName reports, so both describe the same
     * interface.
     */
    private static final Class businessInterfaceClass = IProcessDataRemote.class;
    /**
     * There is one descriptor for each business method and one for the handle lookup, and nothing
     * in this class assigns them. Each wrapper passes its own descriptor to __WL_preInvoke and to
     * the EJBContextHandler it builds. The two remove and two set overloads differ only in which
     * field they pass.
     */
    public static MethodDescriptor md_eo_remove_S;
    public static MethodDescriptor md_eo_getNames;
    public static MethodDescriptor md_eo_set_Scom_vignette_cms_client_common_WfDataTypeO;
    public static MethodDescriptor md_eo__get;
    public static MethodDescriptor md_eo_remove;
    public static MethodDescriptor md_eo_set_SO;
    public static MethodDescriptor md_eo__put_O;
    public static MethodDescriptor md_eo_get_S;
    public static MethodDescriptor md_eo_size;
    public static MethodDescriptor md_eo__WL_getBusinessObjectHandle;

    /**
     * Serves as the template for every wrapper below. The pre-invoke step, the retry loop around
     * the bean call and the mapping of cleanup exceptions recur in each one, and only the
     * descriptor, the argument array and the bean method change.
     */
    public void remove(java.lang.String name) throws CMSException, RemoteException {
        // Set only by a failing bean call or retry check, and never thrown directly. Its final
        // value is what __WL_postInvokeCleanup receives.
        Throwable exception = null;
        Object retVal = null;
        // The argument goes into the handler's Object array in declared order. The returned
        // wrapper supplies the bean on each pass of the loop.
        InvocationWrapper iw = super.__WL_preInvoke(md_eo_remove_S, new EJBContextHandler(md_eo_remove_S, new Object[]{name}));
        boolean doTxRetry = false;

        // Runs at least once and repeats only while __WL_postInvokeTxRetry returns true. On each
        // pass the bean is fetched again from the wrapper rather than reused from the last pass.
        do {
            com.garderen.cms.server.ejb.ProcessData_7mt58w_Intf bean = (com.garderen.cms.server.ejb.ProcessData_7mt58w_Intf) iw.getBean();
            // Saved before the state is changed, so the finally block can put it back whether the
            // bean call returns or throws.
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext ctx = null;

            try {
                // Paired with popBean in the finally block, so once the push has run, every exit
                // from the try leaves the helper's stack as it was before.
                AllowedMethodsHelper.pushBean(bean);
                // The state is 128 only while the bean method runs; finally restores the value
                // read into oldState.
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                // Set just before the bean call and cleared in finally, so the context carries
                // this interface only during this one invocation.
                ctx.setBusinessInterfaceClass(businessInterfaceClass);
                bean.remove(name);
            } catch (Throwable beanFailure) {
                // Catching Throwable, Errors included, keeps the finally block and the retry check
                // running. The failure then moves on through the retry check and cleanup instead
                // of escaping here.
                exception = beanFailure;
            } finally {
                // ctx stays null when pushBean, the state change or the context lookup threw
                // first; in that case nothing was placed on a context and there is nothing to
                // clear.
                if (ctx != null) {
                    ctx.setBusinessInterfaceClass((Class) null);
                }

                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }

            try {
                // Receives the current failure, or null if no pass has failed yet, and decides
                // whether the whole bean call is made again.
                doTxRetry = super.__WL_postInvokeTxRetry(iw, exception);
            } catch (Throwable retryFailure) {
                // A failure in the retry check replaces any bean failure and stops the loop, so
                // cleanup sees only this later throwable.
                exception = retryFailure;
                doTxRetry = false;
            }
        } while (doTxRetry);

        try {
            // Whatever the caller sees as a failure comes from this call; the bean's throwable
            // reaches the caller only if cleanup throws it or something derived from it.
            super.__WL_postInvokeCleanup(iw, exception);
        } catch (Exception cleanupFailure) {
            // The two checked types this method declares are rethrown unchanged.
            if (cleanupFailure instanceof RemoteException) {
                throw (RemoteException) cleanupFailure;
            } else if (cleanupFailure instanceof CMSException) {
                throw (CMSException) cleanupFailure;
            } else {
                // Any other Exception is wrapped with its cause kept. For example, an
                // IllegalStateException from cleanup turns into an UnexpectedException whose
                // message is the method label, EOL, then the full stack trace. An Error thrown by
                // cleanup is not an Exception, so it passes through this catch untouched.
                throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.ProcessDataBean.remove():" + EOL + StackTraceUtils.throwable2StackTrace(cleanupFailure), cleanupFailure);
            }
        }
    }

    /**
     * Follows the remove(String) sequence with an empty argument array. The bean's array is handed
     * back only after cleanup returns without throwing.
     */
    public java.lang.String[] getNames() throws CMSException, RemoteException {
        Throwable exception = null;
        Object retVal = null;
        InvocationWrapper iw = super.__WL_preInvoke(md_eo_getNames, new EJBContextHandler(md_eo_getNames, new Object[0]));
        boolean doTxRetry = false;
        // Starts as null. A pass whose bean call throws does not assign it, so after a retry it
        // may still hold an earlier pass's result.
        java.lang.String[] returnValue = null;

        do {
            com.garderen.cms.server.ejb.ProcessData_7mt58w_Intf bean = (com.garderen.cms.server.ejb.ProcessData_7mt58w_Intf) iw.getBean();
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext ctx = null;

            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(businessInterfaceClass);
                // The array is returned as the bean gave it; this wrapper neither copies nor
                // checks it.
                returnValue = bean.getNames();
            } catch (Throwable beanFailure) {
                exception = beanFailure;
            } finally {
                if (ctx != null) {
                    ctx.setBusinessInterfaceClass((Class) null);
                }

                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }

            try {
                doTxRetry = super.__WL_postInvokeTxRetry(iw, exception);
            } catch (Throwable retryFailure) {
                exception = retryFailure;
                doTxRetry = false;
            }
        } while (doTxRetry);

        try {
            super.__WL_postInvokeCleanup(iw, exception);
            // Reached only when cleanup did not throw, so a result is never returned together with
            // a mapped exception.
            return returnValue;
        } catch (Exception cleanupFailure) {
            if (cleanupFailure instanceof RemoteException) {
                throw (RemoteException) cleanupFailure;
            } else if (cleanupFailure instanceof CMSException) {
                throw (CMSException) cleanupFailure;
            } else {
                throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.ProcessDataBean.getNames():" + EOL + StackTraceUtils.throwable2StackTrace(cleanupFailure), cleanupFailure);
            }
        }
    }

    /**
     * Passes three arguments to the handler in the order name, type, value. It uses its own
     * descriptor, distinct from the two-argument set's.
     */
    public void set(java.lang.String name, WfDataType type, java.lang.Object value) throws CMSException, RemoteException {
        Throwable exception = null;
        Object retVal = null;
        InvocationWrapper iw = super.__WL_preInvoke(md_eo_set_Scom_vignette_cms_client_common_WfDataTypeO, new EJBContextHandler(md_eo_set_Scom_vignette_cms_client_common_WfDataTypeO, new Object[]{name, type, value}));
        boolean doTxRetry = false;

        do {
            com.garderen.cms.server.ejb.ProcessData_7mt58w_Intf bean = (com.garderen.cms.server.ejb.ProcessData_7mt58w_Intf) iw.getBean();
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext ctx = null;

            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(businessInterfaceClass);
                // Routes to the bean's three-argument overload; the WfDataType is forwarded as
                // received.
                bean.set(name, type, value);
            } catch (Throwable beanFailure) {
                exception = beanFailure;
            } finally {
                if (ctx != null) {
                    ctx.setBusinessInterfaceClass((Class) null);
                }

                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }

            try {
                doTxRetry = super.__WL_postInvokeTxRetry(iw, exception);
            } catch (Throwable retryFailure) {
                exception = retryFailure;
                doTxRetry = false;
            }
        } while (doTxRetry);

        try {
            super.__WL_postInvokeCleanup(iw, exception);
        } catch (Exception cleanupFailure) {
            if (cleanupFailure instanceof RemoteException) {
                throw (RemoteException) cleanupFailure;
            } else if (cleanupFailure instanceof CMSException) {
                throw (CMSException) cleanupFailure;
            } else {
                // Shares its message text with the two-argument set, so the cause's stack trace is
                // what shows which overload failed.
                throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.ProcessDataBean.set():" + EOL + StackTraceUtils.throwable2StackTrace(cleanupFailure), cleanupFailure);
            }
        }
    }

    /**
     * Takes no arguments, so the handler gets an empty array; the bean's Object result goes back
     * unchanged once cleanup completes.
     */
    public java.lang.Object _get() throws CMSException, RemoteException {
        Throwable exception = null;
        Object retVal = null;
        InvocationWrapper iw = super.__WL_preInvoke(md_eo__get, new EJBContextHandler(md_eo__get, new Object[0]));
        boolean doTxRetry = false;
        // Stays null unless some pass's _get call returns, so a null result can come either from
        // the bean or from no pass having returned.
        java.lang.Object returnValue = null;

        do {
            com.garderen.cms.server.ejb.ProcessData_7mt58w_Intf bean = (com.garderen.cms.server.ejb.ProcessData_7mt58w_Intf) iw.getBean();
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext ctx = null;

            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(businessInterfaceClass);
                returnValue = bean._get();
            } catch (Throwable beanFailure) {
                exception = beanFailure;
            } finally {
                if (ctx != null) {
                    ctx.setBusinessInterfaceClass((Class) null);
                }

                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }

            try {
                doTxRetry = super.__WL_postInvokeTxRetry(iw, exception);
            } catch (Throwable retryFailure) {
                exception = retryFailure;
                doTxRetry = false;
            }
        } while (doTxRetry);

        try {
            super.__WL_postInvokeCleanup(iw, exception);
            return returnValue;
        } catch (Exception cleanupFailure) {
            if (cleanupFailure instanceof RemoteException) {
                throw (RemoteException) cleanupFailure;
            } else if (cleanupFailure instanceof CMSException) {
                throw (CMSException) cleanupFailure;
            } else {
                throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.ProcessDataBean._get():" + EOL + StackTraceUtils.throwable2StackTrace(cleanupFailure), cleanupFailure);
            }
        }
    }

    /**
     * The no-argument remove has its own descriptor, separate from remove(String). The container
     * tells the two apart by the descriptor, not by the bean method name.
     */
    public void remove() throws CMSException, RemoteException {
        Throwable exception = null;
        Object retVal = null;
        InvocationWrapper iw = super.__WL_preInvoke(md_eo_remove, new EJBContextHandler(md_eo_remove, new Object[0]));
        boolean doTxRetry = false;

        do {
            com.garderen.cms.server.ejb.ProcessData_7mt58w_Intf bean = (com.garderen.cms.server.ejb.ProcessData_7mt58w_Intf) iw.getBean();
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext ctx = null;

            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(businessInterfaceClass);
                // Invokes the bean's no-argument remove, not remove(String); the two share only a
                // name.
                bean.remove();
            } catch (Throwable beanFailure) {
                exception = beanFailure;
            } finally {
                if (ctx != null) {
                    ctx.setBusinessInterfaceClass((Class) null);
                }

                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }

            try {
                doTxRetry = super.__WL_postInvokeTxRetry(iw, exception);
            } catch (Throwable retryFailure) {
                exception = retryFailure;
                doTxRetry = false;
            }
        } while (doTxRetry);

        try {
            super.__WL_postInvokeCleanup(iw, exception);
        } catch (Exception cleanupFailure) {
            if (cleanupFailure instanceof RemoteException) {
                throw (RemoteException) cleanupFailure;
            } else if (cleanupFailure instanceof CMSException) {
                throw (CMSException) cleanupFailure;
            } else {
                // The message is identical to the one remove(String) builds, so only the wrapped
                // cause shows which overload failed.
                throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.ProcessDataBean.remove():" + EOL + StackTraceUtils.throwable2StackTrace(cleanupFailure), cleanupFailure);
            }
        }
    }

    /**
     * Differs from the three-argument set only in its descriptor, its two-element argument array
     * and the bean overload it calls.
     */
    public void set(java.lang.String name, java.lang.Object value) throws CMSException, RemoteException {
        Throwable exception = null;
        Object retVal = null;
        InvocationWrapper iw = super.__WL_preInvoke(md_eo_set_SO, new EJBContextHandler(md_eo_set_SO, new Object[]{name, value}));
        boolean doTxRetry = false;

        do {
            com.garderen.cms.server.ejb.ProcessData_7mt58w_Intf bean = (com.garderen.cms.server.ejb.ProcessData_7mt58w_Intf) iw.getBean();
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext ctx = null;

            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(businessInterfaceClass);
                // Calls the bean's two-argument set with no WfDataType.
                bean.set(name, value);
            } catch (Throwable beanFailure) {
                exception = beanFailure;
            } finally {
                if (ctx != null) {
                    ctx.setBusinessInterfaceClass((Class) null);
                }

                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }

            try {
                doTxRetry = super.__WL_postInvokeTxRetry(iw, exception);
            } catch (Throwable retryFailure) {
                exception = retryFailure;
                doTxRetry = false;
            }
        } while (doTxRetry);

        try {
            super.__WL_postInvokeCleanup(iw, exception);
        } catch (Exception cleanupFailure) {
            if (cleanupFailure instanceof RemoteException) {
                throw (RemoteException) cleanupFailure;
            } else if (cleanupFailure instanceof CMSException) {
                throw (CMSException) cleanupFailure;
            } else {
                throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.ProcessDataBean.set():" + EOL + StackTraceUtils.throwable2StackTrace(cleanupFailure), cleanupFailure);
            }
        }
    }

    /**
     * Passes its single value as a one-element handler array and returns nothing once cleanup
     * finishes.
     */
    public void _put(java.lang.Object value) throws CMSException, RemoteException {
        Throwable exception = null;
        Object retVal = null;
        InvocationWrapper iw = super.__WL_preInvoke(md_eo__put_O, new EJBContextHandler(md_eo__put_O, new Object[]{value}));
        boolean doTxRetry = false;

        do {
            com.garderen.cms.server.ejb.ProcessData_7mt58w_Intf bean = (com.garderen.cms.server.ejb.ProcessData_7mt58w_Intf) iw.getBean();
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext ctx = null;

            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(businessInterfaceClass);
                // The value is handed to the bean as received; nothing here inspects or converts
                // it.
                bean._put(value);
            } catch (Throwable beanFailure) {
                exception = beanFailure;
            } finally {
                if (ctx != null) {
                    ctx.setBusinessInterfaceClass((Class) null);
                }

                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }

            try {
                doTxRetry = super.__WL_postInvokeTxRetry(iw, exception);
            } catch (Throwable retryFailure) {
                exception = retryFailure;
                doTxRetry = false;
            }
        } while (doTxRetry);

        try {
            super.__WL_postInvokeCleanup(iw, exception);
        } catch (Exception cleanupFailure) {
            if (cleanupFailure instanceof RemoteException) {
                throw (RemoteException) cleanupFailure;
            } else if (cleanupFailure instanceof CMSException) {
                throw (CMSException) cleanupFailure;
            } else {
                throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.ProcessDataBean._put():" + EOL + StackTraceUtils.throwable2StackTrace(cleanupFailure), cleanupFailure);
            }
        }
    }

    /**
     * Looks up by name through the bean, boxing the name as the handler's only argument. Its
     * result follows the same returnValue rules as _get.
     */
    public java.lang.Object get(java.lang.String name) throws CMSException, RemoteException {
        Throwable exception = null;
        Object retVal = null;
        InvocationWrapper iw = super.__WL_preInvoke(md_eo_get_S, new EJBContextHandler(md_eo_get_S, new Object[]{name}));
        boolean doTxRetry = false;
        java.lang.Object returnValue = null;

        do {
            com.garderen.cms.server.ejb.ProcessData_7mt58w_Intf bean = (com.garderen.cms.server.ejb.ProcessData_7mt58w_Intf) iw.getBean();
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext ctx = null;

            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(businessInterfaceClass);
                // Only a pass that returns normally assigns returnValue; a pass that throws leaves
                // the previous value in place.
                returnValue = bean.get(name);
            } catch (Throwable beanFailure) {
                exception = beanFailure;
            } finally {
                if (ctx != null) {
                    ctx.setBusinessInterfaceClass((Class) null);
                }

                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }

            try {
                doTxRetry = super.__WL_postInvokeTxRetry(iw, exception);
            } catch (Throwable retryFailure) {
                exception = retryFailure;
                doTxRetry = false;
            }
        } while (doTxRetry);

        try {
            super.__WL_postInvokeCleanup(iw, exception);
            return returnValue;
        } catch (Exception cleanupFailure) {
            if (cleanupFailure instanceof RemoteException) {
                throw (RemoteException) cleanupFailure;
            } else if (cleanupFailure instanceof CMSException) {
                throw (CMSException) cleanupFailure;
            } else {
                throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.ProcessDataBean.get():" + EOL + StackTraceUtils.throwable2StackTrace(cleanupFailure), cleanupFailure);
            }
        }
    }

    /**
     * Returns the bean's count. Because the result is a primitive, it starts at 0 rather than
     * null.
     */
    public int size() throws CMSException, RemoteException {
        Throwable exception = null;
        Object retVal = null;
        InvocationWrapper iw = super.__WL_preInvoke(md_eo_size, new EJBContextHandler(md_eo_size, new Object[0]));
        boolean doTxRetry = false;
        // If no pass's bean call returns, 0 is what would be returned when cleanup completes
        // without throwing.
        int returnValue = 0;

        do {
            com.garderen.cms.server.ejb.ProcessData_7mt58w_Intf bean = (com.garderen.cms.server.ejb.ProcessData_7mt58w_Intf) iw.getBean();
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext ctx = null;

            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(businessInterfaceClass);
                returnValue = bean.size();
            } catch (Throwable beanFailure) {
                exception = beanFailure;
            } finally {
                if (ctx != null) {
                    ctx.setBusinessInterfaceClass((Class) null);
                }

                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }

            try {
                doTxRetry = super.__WL_postInvokeTxRetry(iw, exception);
            } catch (Throwable retryFailure) {
                exception = retryFailure;
                doTxRetry = false;
            }
        } while (doTxRetry);

        try {
            super.__WL_postInvokeCleanup(iw, exception);
            return returnValue;
        } catch (Exception cleanupFailure) {
            if (cleanupFailure instanceof RemoteException) {
                throw (RemoteException) cleanupFailure;
            } else if (cleanupFailure instanceof CMSException) {
                throw (CMSException) cleanupFailure;
            } else {
                throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.ProcessDataBean.size():" + EOL + StackTraceUtils.throwable2StackTrace(cleanupFailure), cleanupFailure);
            }
        }
    }

    /**
     * Takes no part in the bean-call loop: it passes its descriptor straight to the superclass,
     * which builds the handle. It declares only RemoteException, so CMSException cannot arise
     * here.
     */
    public BusinessHandle _WL_getBusinessObjectHandle() throws RemoteException {
        return super._WL_getBusinessObjectHandle(md_eo__WL_getBusinessObjectHandle);
    }

    /**
     * Returns the fully qualified name of IProcessDataRemote, the same class each wrapper places
     * on the bean's context.
     */
    protected java.lang.String getImplementedBusinessInterfaceName() {
        return businessInterfaceClass.getName();
    }
}
