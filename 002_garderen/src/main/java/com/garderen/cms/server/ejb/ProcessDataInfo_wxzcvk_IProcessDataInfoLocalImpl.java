/*
 * Local, stateful-session client view of a ProcessDataInfo bean: each IProcessDataInfoLocal method
 * routes its call through the WebLogic container rather than calling the bean directly. Every
 * method runs the same sequence. __WL_preInvoke, given a static MethodDescriptor and the argument
 * array, yields an InvocationWrapper. A loop then fetches the bean from it, marks the call in
 * progress, invokes the bean method and records any Throwable, and __WL_postInvokeTxRetry decides
 * whether to repeat. __WL_postInvokeCleanup ends the call, and whatever it throws is mapped to
 * EJBException or CMSException. The nine static descriptors are the only state shared across
 * instances, and Java serialization of the object is refused.
 */
package com.garderen.cms.server.ejb;

import javax.ejb.EJBException;

/**
 * Although the class is Serializable, the private writeObject and readObject below make both
 * directions throw EJBException. EOL, used in the wrapped-error messages, is not declared here and
 * so comes from a supertype.
 */
public final class ProcessDataInfo_wxzcvk_IProcessDataInfoLocalImpl extends weblogic.ejb.container.internal.StatefulLocalObject implements com.garderen.cms.client.ejb.IProcessDataInfoLocal,weblogic.utils.PlatformConstants,java.io.Serializable{
    /**
     * Set on the session context for the length of each bean call and reset to null in finally, so
     * the context names IProcessDataInfoLocal as the business interface only while a call through
     * this object runs.
     */
    private final static Class bIClass = com.garderen.cms.client.ejb.IProcessDataInfoLocal.class;


    /**
     * Returns the bean's getDefault result for p0; every method here uses the same wrapping,
     * traced step by step in this one.
     */
    public java.lang.Object getDefault(java.lang.String p0)
        throws com.garderen.cms.client.common.CMSException
    {
        // Holds the current attempt's failure instead of throwing at once, so the state restore,
        // the retry decision and the cleanup all still run and can see it.
        java.lang.Throwable __WL_cachedT = null;
        Object __WL_R = null;
        com.garderen.cms.server.ejb.ProcessDataInfo_wxzcvk_Intf __WL_bean = null;
        java.lang.Object __WL_ret = null;
        // md_eo_getDefault_S is never assigned in this class, so it holds whatever was set on it
        // before this call; it goes both to __WL_preInvoke and to the EJBContextHandler along with
        // the arguments.
        weblogic.ejb.container.internal.MethodDescriptor __WL_md = md_eo_getDefault_S;
        // Starts the container invocation once, before any attempt; the returned wrapper supplies
        // the bean and is handed to both post-invoke calls.
        weblogic.ejb.container.internal.InvocationWrapper __WL_wrap = super.__WL_preInvoke(__WL_md,
            new weblogic.ejb.container.internal.EJBContextHandler(__WL_md, new Object[] { p0 }));
        boolean __WL_doRetry;
        int __WL_retryCount = 0;
        // Repeats the bean call for as long as __WL_postInvokeTxRetry returns true; each pass
        // takes the bean again from the wrapper rather than reusing the previous reference.
        do {
            __WL_bean = (com.garderen.cms.server.ejb.ProcessDataInfo_wxzcvk_Intf) __WL_wrap.getBean();
            // Saved so the finally block restores the exact prior value rather than a fixed one;
            // 128 is held only while the bean method runs.
            int __WL_oldMethodState = __WL_bean.__WL_getMethodState();
            weblogic.ejb.container.interfaces.WLSessionEJBContext __WL_ctx = null;
            try {
                // pushBean here is paired with popBean in finally, so the helper's stack is popped
                // whether the bean call returns or throws.
                weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(__WL_bean);
                __WL_bean.__WL_setMethodState(128);
                // If the context is not a WLSessionEJBContext, the cast throws ClassCastException,
                // which is caught below like any bean failure, leaving __WL_ctx null.
                __WL_ctx = (weblogic.ejb.container.interfaces.WLSessionEJBContext)__WL_bean.__WL_getEJBContext();
                __WL_ctx.setBusinessInterfaceClass(bIClass);
                // The value is kept only if the call returns; on a throw __WL_ret keeps its
                // earlier value, which is null on the first pass.
                __WL_ret = __WL_bean.getDefault(p0);
            } catch (Throwable __WL_t3) {
                __WL_cachedT = __WL_t3;
            } finally {
                // Only a context that was actually obtained is reset; if the failure came earlier,
                // __WL_ctx is still null and there is nothing to clear.
                if (__WL_ctx != null) {
                    __WL_ctx.setBusinessInterfaceClass(null);

                }
                __WL_bean.__WL_setMethodState(__WL_oldMethodState);
                weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
            }
            // Passes the wrapper and the recorded failure, which is null on success, and lets the
            // container decide whether to run the bean call again.
            try{
               __WL_doRetry = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_cachedT);
            } catch (Throwable __WL_t2) {
               __WL_cachedT = __WL_t2;
               __WL_doRetry = false;
            }
        } while (__WL_doRetry);
        // Cleanup receives the last recorded failure. The method returns __WL_ret only if cleanup
        // returns normally; otherwise the exception cleanup throws is sorted below. An Error
        // thrown here is not caught by this Exception handler and reaches the caller unchanged.
        try{
          super.__WL_postInvokeCleanup(__WL_wrap, __WL_cachedT);
          return (java.lang.Object)__WL_ret;
        } catch (Exception __WL_ee) {
          // EJBException and CMSException pass through unchanged, keeping their type for callers
          // that catch them; any other exception is wrapped.
          if (__WL_ee instanceof EJBException) throw ((EJBException) __WL_ee);
          if (__WL_ee instanceof com.garderen.cms.client.common.CMSException) throw (com.garderen.cms.client.common.CMSException) __WL_ee;
          // The message names the bean method and embeds the full stack-trace text, and the
          // original exception is also kept as the cause.
          throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.ProcessDataInfoBean.getDefault():" + EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace(__WL_ee), __WL_ee);
        }
    }


    /**
     * Returns the bean's array of names; the method takes no arguments, so the context handler
     * gets an empty array.
     */
    public java.lang.String[] getNames()
        throws com.garderen.cms.client.common.CMSException
    {
        java.lang.Throwable __WL_cachedT = null;
        Object __WL_R = null;
        com.garderen.cms.server.ejb.ProcessDataInfo_wxzcvk_Intf __WL_bean = null;
        java.lang.String[] __WL_ret = null;
        weblogic.ejb.container.internal.MethodDescriptor __WL_md = md_eo_getNames;
        weblogic.ejb.container.internal.InvocationWrapper __WL_wrap = super.__WL_preInvoke(__WL_md,
            new weblogic.ejb.container.internal.EJBContextHandler(__WL_md, new Object[] {  }));
        boolean __WL_doRetry;
        int __WL_retryCount = 0;
        do {
            __WL_bean = (com.garderen.cms.server.ejb.ProcessDataInfo_wxzcvk_Intf) __WL_wrap.getBean();
            int __WL_oldMethodState = __WL_bean.__WL_getMethodState();
            weblogic.ejb.container.interfaces.WLSessionEJBContext __WL_ctx = null;
            try {
                weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(__WL_bean);
                __WL_bean.__WL_setMethodState(128);
                __WL_ctx = (weblogic.ejb.container.interfaces.WLSessionEJBContext)__WL_bean.__WL_getEJBContext();
                __WL_ctx.setBusinessInterfaceClass(bIClass);
                // The array reference the bean returns is handed to the caller without a copy
                // being made here.
                __WL_ret = __WL_bean.getNames();
            } catch (Throwable __WL_t3) {
                __WL_cachedT = __WL_t3;
            } finally {
                if (__WL_ctx != null) {
                    __WL_ctx.setBusinessInterfaceClass(null);

                }
                __WL_bean.__WL_setMethodState(__WL_oldMethodState);
                weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
            }
            try{
               __WL_doRetry = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_cachedT);
            } catch (Throwable __WL_t2) {
               __WL_cachedT = __WL_t2;
               __WL_doRetry = false;
            }
        } while (__WL_doRetry);
        try{
          super.__WL_postInvokeCleanup(__WL_wrap, __WL_cachedT);
          return (java.lang.String[])__WL_ret;
        } catch (Exception __WL_ee) {
          if (__WL_ee instanceof EJBException) throw ((EJBException) __WL_ee);
          if (__WL_ee instanceof com.garderen.cms.client.common.CMSException) throw (com.garderen.cms.client.common.CMSException) __WL_ee;
          throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.ProcessDataInfoBean.getNames():" + EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace(__WL_ee), __WL_ee);
        }
    }


    /**
     * Returns the bean's exists(p0) answer through the same sequence as getDefault.
     */
    public boolean exists(java.lang.String p0)
        throws com.garderen.cms.client.common.CMSException
    {
        java.lang.Throwable __WL_cachedT = null;
        Object __WL_R = null;
        com.garderen.cms.server.ejb.ProcessDataInfo_wxzcvk_Intf __WL_bean = null;
        // Starts false; it is replaced only when bean.exists returns.
        boolean __WL_ret = false;
        weblogic.ejb.container.internal.MethodDescriptor __WL_md = md_eo_exists_S;
        weblogic.ejb.container.internal.InvocationWrapper __WL_wrap = super.__WL_preInvoke(__WL_md,
            new weblogic.ejb.container.internal.EJBContextHandler(__WL_md, new Object[] { p0 }));
        boolean __WL_doRetry;
        int __WL_retryCount = 0;
        do {
            __WL_bean = (com.garderen.cms.server.ejb.ProcessDataInfo_wxzcvk_Intf) __WL_wrap.getBean();
            int __WL_oldMethodState = __WL_bean.__WL_getMethodState();
            weblogic.ejb.container.interfaces.WLSessionEJBContext __WL_ctx = null;
            try {
                weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(__WL_bean);
                __WL_bean.__WL_setMethodState(128);
                __WL_ctx = (weblogic.ejb.container.interfaces.WLSessionEJBContext)__WL_bean.__WL_getEJBContext();
                __WL_ctx.setBusinessInterfaceClass(bIClass);
                __WL_ret = __WL_bean.exists(p0);
            } catch (Throwable __WL_t3) {
                __WL_cachedT = __WL_t3;
            } finally {
                if (__WL_ctx != null) {
                    __WL_ctx.setBusinessInterfaceClass(null);

                }
                __WL_bean.__WL_setMethodState(__WL_oldMethodState);
                weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
            }
            try{
               __WL_doRetry = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_cachedT);
            } catch (Throwable __WL_t2) {
               __WL_cachedT = __WL_t2;
               __WL_doRetry = false;
            }
        } while (__WL_doRetry);
        try{
          super.__WL_postInvokeCleanup(__WL_wrap, __WL_cachedT);
          // The cast to boolean changes nothing, since __WL_ret is already boolean.
          return (boolean)__WL_ret;
        } catch (Exception __WL_ee) {
          if (__WL_ee instanceof EJBException) throw ((EJBException) __WL_ee);
          if (__WL_ee instanceof com.garderen.cms.client.common.CMSException) throw (com.garderen.cms.client.common.CMSException) __WL_ee;
          throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.ProcessDataInfoBean.exists():" + EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace(__WL_ee), __WL_ee);
        }
    }


    /**
     * Forwards remove to the bean as an ordinary business call, wrapped the same way; nothing here
     * ends the session itself.
     */
    public void remove()
        throws com.garderen.cms.client.common.CMSException
    {
        java.lang.Throwable __WL_cachedT = null;
        Object __WL_R = null;
        com.garderen.cms.server.ejb.ProcessDataInfo_wxzcvk_Intf __WL_bean = null;

        weblogic.ejb.container.internal.MethodDescriptor __WL_md = md_eo_remove;
        weblogic.ejb.container.internal.InvocationWrapper __WL_wrap = super.__WL_preInvoke(__WL_md,
            new weblogic.ejb.container.internal.EJBContextHandler(__WL_md, new Object[] {  }));
        boolean __WL_doRetry;
        int __WL_retryCount = 0;
        do {
            __WL_bean = (com.garderen.cms.server.ejb.ProcessDataInfo_wxzcvk_Intf) __WL_wrap.getBean();
            int __WL_oldMethodState = __WL_bean.__WL_getMethodState();
            weblogic.ejb.container.interfaces.WLSessionEJBContext __WL_ctx = null;
            try {
                weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(__WL_bean);
                __WL_bean.__WL_setMethodState(128);
                __WL_ctx = (weblogic.ejb.container.interfaces.WLSessionEJBContext)__WL_bean.__WL_getEJBContext();
                __WL_ctx.setBusinessInterfaceClass(bIClass);
                // There is no result to store, so success shows only in __WL_cachedT staying null.
                __WL_bean.remove();
            } catch (Throwable __WL_t3) {
                __WL_cachedT = __WL_t3;
            } finally {
                if (__WL_ctx != null) {
                    __WL_ctx.setBusinessInterfaceClass(null);

                }
                __WL_bean.__WL_setMethodState(__WL_oldMethodState);
                weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
            }
            try{
               __WL_doRetry = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_cachedT);
            } catch (Throwable __WL_t2) {
               __WL_cachedT = __WL_t2;
               __WL_doRetry = false;
            }
        } while (__WL_doRetry);
        try{
          super.__WL_postInvokeCleanup(__WL_wrap, __WL_cachedT);
          // Returns nothing once cleanup completes; a failure reaches the caller only as an
          // exception thrown from cleanup.
          return ;
        } catch (Exception __WL_ee) {
          if (__WL_ee instanceof EJBException) throw ((EJBException) __WL_ee);
          if (__WL_ee instanceof com.garderen.cms.client.common.CMSException) throw (com.garderen.cms.client.common.CMSException) __WL_ee;
          throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.ProcessDataInfoBean.remove():" + EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace(__WL_ee), __WL_ee);
        }
    }


    /**
     * Returns the bean's WfDataType for p0 through the same wrapped sequence.
     */
    public com.garderen.cms.client.common.WfDataType getType(java.lang.String p0)
        throws com.garderen.cms.client.common.CMSException
    {
        java.lang.Throwable __WL_cachedT = null;
        Object __WL_R = null;
        com.garderen.cms.server.ejb.ProcessDataInfo_wxzcvk_Intf __WL_bean = null;
        com.garderen.cms.client.common.WfDataType __WL_ret = null;
        weblogic.ejb.container.internal.MethodDescriptor __WL_md = md_eo_getType_S;
        weblogic.ejb.container.internal.InvocationWrapper __WL_wrap = super.__WL_preInvoke(__WL_md,
            new weblogic.ejb.container.internal.EJBContextHandler(__WL_md, new Object[] { p0 }));
        boolean __WL_doRetry;
        int __WL_retryCount = 0;
        do {
            __WL_bean = (com.garderen.cms.server.ejb.ProcessDataInfo_wxzcvk_Intf) __WL_wrap.getBean();
            int __WL_oldMethodState = __WL_bean.__WL_getMethodState();
            weblogic.ejb.container.interfaces.WLSessionEJBContext __WL_ctx = null;
            try {
                weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(__WL_bean);
                __WL_bean.__WL_setMethodState(128);
                __WL_ctx = (weblogic.ejb.container.interfaces.WLSessionEJBContext)__WL_bean.__WL_getEJBContext();
                __WL_ctx.setBusinessInterfaceClass(bIClass);
                __WL_ret = __WL_bean.getType(p0);
            } catch (Throwable __WL_t3) {
                __WL_cachedT = __WL_t3;
            } finally {
                if (__WL_ctx != null) {
                    __WL_ctx.setBusinessInterfaceClass(null);

                }
                __WL_bean.__WL_setMethodState(__WL_oldMethodState);
                weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
            }
            try{
               __WL_doRetry = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_cachedT);
            } catch (Throwable __WL_t2) {
               __WL_cachedT = __WL_t2;
               __WL_doRetry = false;
            }
        } while (__WL_doRetry);
        try{
          super.__WL_postInvokeCleanup(__WL_wrap, __WL_cachedT);
          return (com.garderen.cms.client.common.WfDataType)__WL_ret;
        } catch (Exception __WL_ee) {
          if (__WL_ee instanceof EJBException) throw ((EJBException) __WL_ee);
          if (__WL_ee instanceof com.garderen.cms.client.common.CMSException) throw (com.garderen.cms.client.common.CMSException) __WL_ee;
          throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.ProcessDataInfoBean.getType():" + EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace(__WL_ee), __WL_ee);
        }
    }


    /**
     * Returns the bean's description string for p0, passing null through unchanged if the bean
     * returns null.
     */
    public java.lang.String getDescription(java.lang.String p0)
        throws com.garderen.cms.client.common.CMSException
    {
        java.lang.Throwable __WL_cachedT = null;
        Object __WL_R = null;
        com.garderen.cms.server.ejb.ProcessDataInfo_wxzcvk_Intf __WL_bean = null;
        java.lang.String __WL_ret = null;
        weblogic.ejb.container.internal.MethodDescriptor __WL_md = md_eo_getDescription_S;
        weblogic.ejb.container.internal.InvocationWrapper __WL_wrap = super.__WL_preInvoke(__WL_md,
            new weblogic.ejb.container.internal.EJBContextHandler(__WL_md, new Object[] { p0 }));
        boolean __WL_doRetry;
        int __WL_retryCount = 0;
        do {
            __WL_bean = (com.garderen.cms.server.ejb.ProcessDataInfo_wxzcvk_Intf) __WL_wrap.getBean();
            int __WL_oldMethodState = __WL_bean.__WL_getMethodState();
            weblogic.ejb.container.interfaces.WLSessionEJBContext __WL_ctx = null;
            try {
                weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(__WL_bean);
                __WL_bean.__WL_setMethodState(128);
                __WL_ctx = (weblogic.ejb.container.interfaces.WLSessionEJBContext)__WL_bean.__WL_getEJBContext();
                __WL_ctx.setBusinessInterfaceClass(bIClass);
                __WL_ret = __WL_bean.getDescription(p0);
            } catch (Throwable __WL_t3) {
                __WL_cachedT = __WL_t3;
            } finally {
                if (__WL_ctx != null) {
                    __WL_ctx.setBusinessInterfaceClass(null);

                }
                __WL_bean.__WL_setMethodState(__WL_oldMethodState);
                weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
            }
            try{
               __WL_doRetry = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_cachedT);
            } catch (Throwable __WL_t2) {
               __WL_cachedT = __WL_t2;
               __WL_doRetry = false;
            }
        } while (__WL_doRetry);
        try{
          super.__WL_postInvokeCleanup(__WL_wrap, __WL_cachedT);
          return (java.lang.String)__WL_ret;
        } catch (Exception __WL_ee) {
          if (__WL_ee instanceof EJBException) throw ((EJBException) __WL_ee);
          if (__WL_ee instanceof com.garderen.cms.client.common.CMSException) throw (com.garderen.cms.client.common.CMSException) __WL_ee;
          throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.ProcessDataInfoBean.getDescription():" + EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace(__WL_ee), __WL_ee);
        }
    }


    /**
     * Returns the bean's isRequired(p0) answer; like exists, the result starts false before the
     * call.
     */
    public boolean isRequired(java.lang.String p0)
        throws com.garderen.cms.client.common.CMSException
    {
        java.lang.Throwable __WL_cachedT = null;
        Object __WL_R = null;
        com.garderen.cms.server.ejb.ProcessDataInfo_wxzcvk_Intf __WL_bean = null;
        boolean __WL_ret = false;
        weblogic.ejb.container.internal.MethodDescriptor __WL_md = md_eo_isRequired_S;
        weblogic.ejb.container.internal.InvocationWrapper __WL_wrap = super.__WL_preInvoke(__WL_md,
            new weblogic.ejb.container.internal.EJBContextHandler(__WL_md, new Object[] { p0 }));
        boolean __WL_doRetry;
        int __WL_retryCount = 0;
        do {
            __WL_bean = (com.garderen.cms.server.ejb.ProcessDataInfo_wxzcvk_Intf) __WL_wrap.getBean();
            int __WL_oldMethodState = __WL_bean.__WL_getMethodState();
            weblogic.ejb.container.interfaces.WLSessionEJBContext __WL_ctx = null;
            try {
                weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(__WL_bean);
                __WL_bean.__WL_setMethodState(128);
                __WL_ctx = (weblogic.ejb.container.interfaces.WLSessionEJBContext)__WL_bean.__WL_getEJBContext();
                __WL_ctx.setBusinessInterfaceClass(bIClass);
                __WL_ret = __WL_bean.isRequired(p0);
            } catch (Throwable __WL_t3) {
                __WL_cachedT = __WL_t3;
            } finally {
                if (__WL_ctx != null) {
                    __WL_ctx.setBusinessInterfaceClass(null);

                }
                __WL_bean.__WL_setMethodState(__WL_oldMethodState);
                weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
            }
            try{
               __WL_doRetry = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_cachedT);
            } catch (Throwable __WL_t2) {
               __WL_cachedT = __WL_t2;
               __WL_doRetry = false;
            }
        } while (__WL_doRetry);
        try{
          super.__WL_postInvokeCleanup(__WL_wrap, __WL_cachedT);
          return (boolean)__WL_ret;
        } catch (Exception __WL_ee) {
          if (__WL_ee instanceof EJBException) throw ((EJBException) __WL_ee);
          if (__WL_ee instanceof com.garderen.cms.client.common.CMSException) throw (com.garderen.cms.client.common.CMSException) __WL_ee;
          throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.ProcessDataInfoBean.isRequired():" + EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace(__WL_ee), __WL_ee);
        }
    }


    /**
     * Passes p0 to the bean's init unchanged, giving the context handler a one-element argument
     * array; there is no return value.
     */
    public void init(java.lang.Object p0)
        throws com.garderen.cms.client.common.CMSException
    {
        java.lang.Throwable __WL_cachedT = null;
        Object __WL_R = null;
        com.garderen.cms.server.ejb.ProcessDataInfo_wxzcvk_Intf __WL_bean = null;

        weblogic.ejb.container.internal.MethodDescriptor __WL_md = md_eo_init_O;
        weblogic.ejb.container.internal.InvocationWrapper __WL_wrap = super.__WL_preInvoke(__WL_md,
            new weblogic.ejb.container.internal.EJBContextHandler(__WL_md, new Object[] { p0 }));
        boolean __WL_doRetry;
        int __WL_retryCount = 0;
        do {
            __WL_bean = (com.garderen.cms.server.ejb.ProcessDataInfo_wxzcvk_Intf) __WL_wrap.getBean();
            int __WL_oldMethodState = __WL_bean.__WL_getMethodState();
            weblogic.ejb.container.interfaces.WLSessionEJBContext __WL_ctx = null;
            try {
                weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(__WL_bean);
                __WL_bean.__WL_setMethodState(128);
                __WL_ctx = (weblogic.ejb.container.interfaces.WLSessionEJBContext)__WL_bean.__WL_getEJBContext();
                __WL_ctx.setBusinessInterfaceClass(bIClass);
                __WL_bean.init(p0);
            } catch (Throwable __WL_t3) {
                __WL_cachedT = __WL_t3;
            } finally {
                if (__WL_ctx != null) {
                    __WL_ctx.setBusinessInterfaceClass(null);

                }
                __WL_bean.__WL_setMethodState(__WL_oldMethodState);
                weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
            }
            try{
               __WL_doRetry = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_cachedT);
            } catch (Throwable __WL_t2) {
               __WL_cachedT = __WL_t2;
               __WL_doRetry = false;
            }
        } while (__WL_doRetry);
        try{
          super.__WL_postInvokeCleanup(__WL_wrap, __WL_cachedT);
          return ;
        } catch (Exception __WL_ee) {
          if (__WL_ee instanceof EJBException) throw ((EJBException) __WL_ee);
          if (__WL_ee instanceof com.garderen.cms.client.common.CMSException) throw (com.garderen.cms.client.common.CMSException) __WL_ee;
          throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.ProcessDataInfoBean.init():" + EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace(__WL_ee), __WL_ee);
        }
    }


    /**
     * Returns the bean's size; the result starts at 0 before the call.
     */
    public int size()
        throws com.garderen.cms.client.common.CMSException
    {
        java.lang.Throwable __WL_cachedT = null;
        Object __WL_R = null;
        com.garderen.cms.server.ejb.ProcessDataInfo_wxzcvk_Intf __WL_bean = null;
        int __WL_ret = 0;
        weblogic.ejb.container.internal.MethodDescriptor __WL_md = md_eo_size;
        weblogic.ejb.container.internal.InvocationWrapper __WL_wrap = super.__WL_preInvoke(__WL_md,
            new weblogic.ejb.container.internal.EJBContextHandler(__WL_md, new Object[] {  }));
        boolean __WL_doRetry;
        int __WL_retryCount = 0;
        do {
            __WL_bean = (com.garderen.cms.server.ejb.ProcessDataInfo_wxzcvk_Intf) __WL_wrap.getBean();
            int __WL_oldMethodState = __WL_bean.__WL_getMethodState();
            weblogic.ejb.container.interfaces.WLSessionEJBContext __WL_ctx = null;
            try {
                weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(__WL_bean);
                __WL_bean.__WL_setMethodState(128);
                __WL_ctx = (weblogic.ejb.container.interfaces.WLSessionEJBContext)__WL_bean.__WL_getEJBContext();
                __WL_ctx.setBusinessInterfaceClass(bIClass);
                __WL_ret = __WL_bean.size();
            } catch (Throwable __WL_t3) {
                __WL_cachedT = __WL_t3;
            } finally {
                if (__WL_ctx != null) {
                    __WL_ctx.setBusinessInterfaceClass(null);

                }
                __WL_bean.__WL_setMethodState(__WL_oldMethodState);
                weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
            }
            try{
               __WL_doRetry = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_cachedT);
            } catch (Throwable __WL_t2) {
               __WL_cachedT = __WL_t2;
               __WL_doRetry = false;
            }
        } while (__WL_doRetry);
        try{
          super.__WL_postInvokeCleanup(__WL_wrap, __WL_cachedT);
          return (int)__WL_ret;
        } catch (Exception __WL_ee) {
          if (__WL_ee instanceof EJBException) throw ((EJBException) __WL_ee);
          if (__WL_ee instanceof com.garderen.cms.client.common.CMSException) throw (com.garderen.cms.client.common.CMSException) __WL_ee;
          throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.ProcessDataInfoBean.size():" + EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace(__WL_ee), __WL_ee);
        }
    }


    /**
     * Always throws, so an ObjectOutputStream cannot write this local reference even though the
     * class is Serializable. The message tells the caller to use it only from code in the same ear
     * or jar.
     */
    private void writeObject(java.io.ObjectOutputStream out)
    throws java.io.IOException
    {
        throw new EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
    }


    /**
     * Also always throws, so a stream holding this type cannot be read back into an instance.
     */
    private void readObject(java.io.ObjectInputStream in)
        throws java.io.IOException, java.lang.ClassNotFoundException
    {
        throw new EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
    }


    /**
     * These descriptors are public, static and not final, and no code in this class sets them.
     * Each is read at the start of its matching method and handed to __WL_preInvoke.
     */
    public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getDefault_S;

    public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getNames;

    public static weblogic.ejb.container.internal.MethodDescriptor md_eo_exists_S;

    public static weblogic.ejb.container.internal.MethodDescriptor md_eo_remove;

    public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getType_S;

    public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getDescription_S;

    public static weblogic.ejb.container.internal.MethodDescriptor md_eo_isRequired_S;

    public static weblogic.ejb.container.internal.MethodDescriptor md_eo_init_O;

    /**
     * Read only by size().
     */
    public static weblogic.ejb.container.internal.MethodDescriptor md_eo_size;


}
