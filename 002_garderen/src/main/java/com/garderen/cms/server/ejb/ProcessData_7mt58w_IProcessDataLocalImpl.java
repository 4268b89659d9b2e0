/*
 * Exposes the IProcessDataLocal business interface of a stateful session bean to co-located
 * callers, sending each of its nine methods through one container sequence instead of calling the
 * bean directly. Each method takes its static MethodDescriptor and calls __WL_preInvoke with its
 * arguments to get an InvocationWrapper. It then runs the bean method in a try/finally that pushes
 * the bean and swaps its method state and business interface, restoring all three afterward.
 * __WL_postInvokeTxRetry decides whether that pass repeats, and __WL_postInvokeCleanup ends the
 * call. Any Exception from cleanup reaches the caller as EJBException or CMSException, and
 * serializing an instance fails in both directions.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfDataType;
import com.garderen.cms.client.ejb.IProcessDataLocal;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import javax.ejb.EJBException;

import weblogic.ejb.container.interfaces.WLSessionEJBContext;
import weblogic.ejb.container.internal.AllowedMethodsHelper;
import weblogic.ejb.container.internal.EJBContextHandler;
import weblogic.ejb.container.internal.InvocationWrapper;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.ejb.container.internal.StatefulLocalObject;
import weblogic.utils.PlatformConstants;
import weblogic.utils.StackTraceUtils;

/**
 * Being final, no subclass can change the per-method sequence. It inherits __WL_preInvoke,
 * __WL_postInvokeTxRetry and __WL_postInvokeCleanup from StatefulLocalObject and the EOL line
 * separator from PlatformConstants.
 */
public final class ProcessData_7mt58w_IProcessDataLocalImpl
extends StatefulLocalObject
implements IProcessDataLocal, PlatformConstants, Serializable {

    /**
     * Passed to setBusinessInterfaceClass just before every bean call, so the bean's context
     * reports IProcessDataLocal while the call runs. Each finally block resets it to null.
     */
    private static final Class bIClass = IProcessDataLocal.class;

    /**
     * Each descriptor belongs to exactly one business method and is read at the start of that
     * method. The overloads use separate descriptors: md_eo_remove_S and md_eo_remove for the two
     * remove methods, and md_eo_set_Scom_... and md_eo_set_SO for the three- and two-argument set
     * methods. No code in this class assigns these fields, so they need values before the first
     * business call reaches __WL_preInvoke.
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



    /**
     * Holds no instance fields. All per-call state lives in the InvocationWrapper and the local
     * variables of each method.
     */
    public ProcessData_7mt58w_IProcessDataLocalImpl() {
        super();
    }


    /**
    * This method may only be called by a client that is co-located in the
    * same ear or standalone jar file with a local EJB component.
    */
    public void remove(java.lang.String outputName)
    throws com.garderen.cms.client.common.CMSException {
        // Holds the one failure that is handed to both __WL_postInvokeTxRetry and
        // __WL_postInvokeCleanup. It stays null when the bean call and the retry check both
        // succeed.
        Throwable throwable__WL_ = null;
        InvocationWrapper __WL_wrap = null;
    
        MethodDescriptor __WL_md = md_eo_remove_S;
        // Runs once per call, before the loop, so every retry pass reuses the same wrapper. The
        // arguments are packed in declaration order, here a one-element array {outputName}.
        __WL_wrap = super.__WL_preInvoke(__WL_md, new EJBContextHandler(__WL_md, new Object[] {outputName}));
        boolean __WL_forceRetry = false;
        do {
            // The bean is fetched from the wrapper again on every pass rather than held across
            // passes.
            ProcessData_7mt58w_Intf __WL_bean = (ProcessData_7mt58w_Intf)__WL_wrap.getBean();
            // Saved so the finally block can put back whatever state the bean had before this
            // call, even when the call is nested.
            int __WL_old_methodState = __WL_bean.__WL_getMethodState();
            WLSessionEJBContext __WL_ejbContext = null;
            
            try {
                // Paired with popBean in the finally block, so the helper's stack stays balanced
                // when the bean throws.
                AllowedMethodsHelper.pushBean(__WL_bean);
                // Holds only for the bean call. The finally block restores __WL_old_methodState.
                __WL_bean.__WL_setMethodState(128);
                // Read inside the try, so a failure here leaves __WL_ejbContext null and the
                // finally block skips clearing the interface.
                __WL_ejbContext = (WLSessionEJBContext)__WL_bean.__WL_getEJBContext();
                ((WLSessionEJBContext)__WL_ejbContext).setBusinessInterfaceClass(bIClass);
                // Any Throwable the bean raises, CMSException included, is captured in
                // throwable__WL_ instead of propagating immediately.
                __WL_bean.remove(outputName);
            }
            catch (Throwable __WL_t) {
                throwable__WL_ = __WL_t;
            }
            finally {
                // Guards the case where fetching the context failed before the interface was set.
                if (__WL_ejbContext != null) {
                    ((WLSessionEJBContext)__WL_ejbContext).setBusinessInterfaceClass(null);
                }
                __WL_bean.__WL_setMethodState(__WL_old_methodState);
                AllowedMethodsHelper.popBean();
            }
            // A true result repeats the bean call. If the retry check throws, its exception
            // replaces the stored one and the loop stops.
            try { __WL_forceRetry=super.__WL_postInvokeTxRetry(__WL_wrap, throwable__WL_);}
            catch (Throwable __WL_t) { throwable__WL_=__WL_t; __WL_forceRetry=false;}
        } while (__WL_forceRetry);
        // Gets the final throwable, which is null on success, and decides what the caller sees. A
        // normal return from this call means remove completed.
        try { super.__WL_postInvokeCleanup(__WL_wrap, throwable__WL_); }
        catch (Exception __WL_dex) { 
            // EJBException and the declared CMSException pass through unchanged, so callers can
            // catch the exact type.
            if (__WL_dex instanceof EJBException) {
                throw (EJBException) __WL_dex;
            } else if (__WL_dex instanceof CMSException) {
                throw (CMSException) __WL_dex;
            }
            // Any other Exception becomes an EJBException whose message carries the full stack
            // trace text and whose cause is the original.
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.ProcessDataBean.remove():" + EOL +
              StackTraceUtils.throwable2StackTrace(__WL_dex), __WL_dex);
        }
    }


    /**
    * This method may only be called by a client that is co-located in the
    * same ear or standalone jar file with a local EJB component.
    */
    public java.lang.String[] getNames()
    throws com.garderen.cms.client.common.CMSException {
        // Same failure holder as in remove, kept null on success.
        Throwable throwable__WL_ = null;
        InvocationWrapper __WL_wrap = null;
    
        MethodDescriptor __WL_md = md_eo_getNames;
        // getNames takes no arguments, so an empty array is packed for the context handler.
        __WL_wrap = super.__WL_preInvoke(__WL_md, new EJBContextHandler(__WL_md, new Object[] {}));
        
        
        // Starts at null. If the bean throws, it stays null, and it is returned only if cleanup
        // raises nothing.
        java.lang.String[] __WL_retVal0 = null;
        boolean __WL_forceRetry = false;
        do {
            // Fetched fresh each pass, so a retry may run against whichever bean the wrapper then
            // holds.
            ProcessData_7mt58w_Intf __WL_bean = (ProcessData_7mt58w_Intf)__WL_wrap.getBean();
            int __WL_old_methodState = __WL_bean.__WL_getMethodState();
            WLSessionEJBContext __WL_ejbContext = null;
            
            try {
                // Bean stack push, balanced by popBean below.
                AllowedMethodsHelper.pushBean(__WL_bean);
                __WL_bean.__WL_setMethodState(128);
                __WL_ejbContext = (WLSessionEJBContext)__WL_bean.__WL_getEJBContext();
                ((WLSessionEJBContext)__WL_ejbContext).setBusinessInterfaceClass(bIClass);
                // The array comes straight from the bean and is handed back without copying in
                // this method.
                __WL_retVal0 = __WL_bean.getNames();
            }
            catch (Throwable __WL_t) {
                throwable__WL_ = __WL_t;
            }
            finally {
                // Clears the business interface only when the context was obtained.
                if (__WL_ejbContext != null) {
                    ((WLSessionEJBContext)__WL_ejbContext).setBusinessInterfaceClass(null);
                }
                __WL_bean.__WL_setMethodState(__WL_old_methodState);
                AllowedMethodsHelper.popBean();
            }
            // On a retry, the next pass overwrites __WL_retVal0 with the new bean result.
            try { __WL_forceRetry=super.__WL_postInvokeTxRetry(__WL_wrap, throwable__WL_);}
            catch (Throwable __WL_t) { throwable__WL_=__WL_t; __WL_forceRetry=false;}
        } while (__WL_forceRetry);
        // This step decides whether __WL_retVal0 reaches the caller or an exception does.
        try { super.__WL_postInvokeCleanup(__WL_wrap, throwable__WL_); }
        catch (Exception __WL_dex) { 
            if (__WL_dex instanceof EJBException) {
                throw (EJBException) __WL_dex;
            } else if (__WL_dex instanceof CMSException) {
                throw (CMSException) __WL_dex;
            }
            // The message names the bean method, ProcessDataBean.getNames(), rather than this
            // interface method.
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.ProcessDataBean.getNames():" + EOL +
              StackTraceUtils.throwable2StackTrace(__WL_dex), __WL_dex);
        }
        // Reached only when cleanup completed without throwing.
        return __WL_retVal0;
    }


    /**
    * This method may only be called by a client that is co-located in the
    * same ear or standalone jar file with a local EJB component.
    */
    public void set(java.lang.String outputName, com.garderen.cms.client.common.WfDataType valueType, java.lang.Object value)
    throws com.garderen.cms.client.common.CMSException {
        // Same failure holder. It is shared across retry passes and never reset inside the loop.
        Throwable throwable__WL_ = null;
        InvocationWrapper __WL_wrap = null;
    
        // This three-argument overload has its own descriptor, separate from the two-argument set
        // below.
        MethodDescriptor __WL_md = md_eo_set_Scom_vignette_cms_client_common_WfDataTypeO;
        // Packs {outputName, valueType, value} in that order for the context handler.
        __WL_wrap = super.__WL_preInvoke(__WL_md, new EJBContextHandler(__WL_md, new Object[] {outputName,valueType,value}));
        boolean __WL_forceRetry = false;
        do {
            ProcessData_7mt58w_Intf __WL_bean = (ProcessData_7mt58w_Intf)__WL_wrap.getBean();
            int __WL_old_methodState = __WL_bean.__WL_getMethodState();
            WLSessionEJBContext __WL_ejbContext = null;
            
            try {
                AllowedMethodsHelper.pushBean(__WL_bean);
                // Method state 128 applies only while set runs, then the saved state is restored.
                __WL_bean.__WL_setMethodState(128);
                __WL_ejbContext = (WLSessionEJBContext)__WL_bean.__WL_getEJBContext();
                ((WLSessionEJBContext)__WL_ejbContext).setBusinessInterfaceClass(bIClass);
                // Values pass through unchanged. Any check on name, type or value happens in the
                // bean.
                __WL_bean.set(outputName,valueType,value);
            }
            catch (Throwable __WL_t) {
                throwable__WL_ = __WL_t;
            }
            finally {
                if (__WL_ejbContext != null) {
                    ((WLSessionEJBContext)__WL_ejbContext).setBusinessInterfaceClass(null);
                }
                // Runs on both success and failure paths, so a throwing set leaves the method
                // state as it was.
                __WL_bean.__WL_setMethodState(__WL_old_methodState);
                AllowedMethodsHelper.popBean();
            }
            try { __WL_forceRetry=super.__WL_postInvokeTxRetry(__WL_wrap, throwable__WL_);}
            catch (Throwable __WL_t) { throwable__WL_=__WL_t; __WL_forceRetry=false;}
        } while (__WL_forceRetry);
        // Cleanup sees any failure from set or from the retry check.
        try { super.__WL_postInvokeCleanup(__WL_wrap, throwable__WL_); }
        catch (Exception __WL_dex) { 
            if (__WL_dex instanceof EJBException) {
                throw (EJBException) __WL_dex;
            } else if (__WL_dex instanceof CMSException) {
                throw (CMSException) __WL_dex;
            }
            // Both set overloads produce the same message text, so the message alone does not show
            // which overload failed.
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.ProcessDataBean.set():" + EOL +
              StackTraceUtils.throwable2StackTrace(__WL_dex), __WL_dex);
        }
    }


    /**
    * This method may only be called by a client that is co-located in the
    * same ear or standalone jar file with a local EJB component.
    */
    public java.lang.Object _get()
    throws com.garderen.cms.client.common.CMSException {
        // Same failure holder as the other methods.
        Throwable throwable__WL_ = null;
        InvocationWrapper __WL_wrap = null;
    
        MethodDescriptor __WL_md = md_eo__get;
        // _get takes no arguments, so the context handler gets an empty array.
        __WL_wrap = super.__WL_preInvoke(__WL_md, new EJBContextHandler(__WL_md, new Object[] {}));
        
        
        // Null until the bean returns. A bean that returns null and a failed call both leave it
        // null, and only cleanup tells them apart.
        java.lang.Object __WL_retVal0 = null;
        boolean __WL_forceRetry = false;
        do {
            ProcessData_7mt58w_Intf __WL_bean = (ProcessData_7mt58w_Intf)__WL_wrap.getBean();
            int __WL_old_methodState = __WL_bean.__WL_getMethodState();
            WLSessionEJBContext __WL_ejbContext = null;
            
            try {
                AllowedMethodsHelper.pushBean(__WL_bean);
                __WL_bean.__WL_setMethodState(128);
                __WL_ejbContext = (WLSessionEJBContext)__WL_bean.__WL_getEJBContext();
                ((WLSessionEJBContext)__WL_ejbContext).setBusinessInterfaceClass(bIClass);
                // The result is stored, not returned, so the finally block and the retry check
                // still run first.
                __WL_retVal0 = __WL_bean._get();
            }
            catch (Throwable __WL_t) {
                throwable__WL_ = __WL_t;
            }
            finally {
                if (__WL_ejbContext != null) {
                    ((WLSessionEJBContext)__WL_ejbContext).setBusinessInterfaceClass(null);
                }
                __WL_bean.__WL_setMethodState(__WL_old_methodState);
                AllowedMethodsHelper.popBean();
            }
            // Same retry rule: a true result runs _get again and replaces __WL_retVal0.
            try { __WL_forceRetry=super.__WL_postInvokeTxRetry(__WL_wrap, throwable__WL_);}
            catch (Throwable __WL_t) { throwable__WL_=__WL_t; __WL_forceRetry=false;}
        } while (__WL_forceRetry);
        try { super.__WL_postInvokeCleanup(__WL_wrap, throwable__WL_); }
        catch (Exception __WL_dex) { 
            if (__WL_dex instanceof EJBException) {
                throw (EJBException) __WL_dex;
            } else if (__WL_dex instanceof CMSException) {
                throw (CMSException) __WL_dex;
            }
            // Unexpected exceptions are wrapped with the bean method name _get().
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.ProcessDataBean._get():" + EOL +
              StackTraceUtils.throwable2StackTrace(__WL_dex), __WL_dex);
        }
        // Returned only after cleanup succeeds.
        return __WL_retVal0;
    }


    /**
    * This method may only be called by a client that is co-located in the
    * same ear or standalone jar file with a local EJB component.
    */
    public void remove()
    throws com.garderen.cms.client.common.CMSException {
        // Same failure holder as the other methods.
        Throwable throwable__WL_ = null;
        InvocationWrapper __WL_wrap = null;
    
        // This no-argument remove uses md_eo_remove, not the md_eo_remove_S descriptor of
        // remove(String).
        MethodDescriptor __WL_md = md_eo_remove;
        // Empty argument array, since this overload takes no parameters.
        __WL_wrap = super.__WL_preInvoke(__WL_md, new EJBContextHandler(__WL_md, new Object[] {}));
        boolean __WL_forceRetry = false;
        do {
            ProcessData_7mt58w_Intf __WL_bean = (ProcessData_7mt58w_Intf)__WL_wrap.getBean();
            int __WL_old_methodState = __WL_bean.__WL_getMethodState();
            WLSessionEJBContext __WL_ejbContext = null;
            
            try {
                AllowedMethodsHelper.pushBean(__WL_bean);
                __WL_bean.__WL_setMethodState(128);
                __WL_ejbContext = (WLSessionEJBContext)__WL_bean.__WL_getEJBContext();
                ((WLSessionEJBContext)__WL_ejbContext).setBusinessInterfaceClass(bIClass);
                // Calls the bean's no-argument remove, which is a business method reached through
                // the same sequence as the others.
                __WL_bean.remove();
            }
            catch (Throwable __WL_t) {
                throwable__WL_ = __WL_t;
            }
            finally {
                if (__WL_ejbContext != null) {
                    ((WLSessionEJBContext)__WL_ejbContext).setBusinessInterfaceClass(null);
                }
                __WL_bean.__WL_setMethodState(__WL_old_methodState);
                // The pop is always paired with the push above.
                AllowedMethodsHelper.popBean();
            }
            try { __WL_forceRetry=super.__WL_postInvokeTxRetry(__WL_wrap, throwable__WL_);}
            catch (Throwable __WL_t) { throwable__WL_=__WL_t; __WL_forceRetry=false;}
        } while (__WL_forceRetry);
        // Cleanup runs once after the retry loop ends, not once per pass.
        try { super.__WL_postInvokeCleanup(__WL_wrap, throwable__WL_); }
        catch (Exception __WL_dex) { 
            if (__WL_dex instanceof EJBException) {
                throw (EJBException) __WL_dex;
            } else if (__WL_dex instanceof CMSException) {
                throw (CMSException) __WL_dex;
            }
            // Shares its message text with remove(String), so the stack trace is what separates
            // the two.
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.ProcessDataBean.remove():" + EOL +
              StackTraceUtils.throwable2StackTrace(__WL_dex), __WL_dex);
        }
    }


    /**
    * This method may only be called by a client that is co-located in the
    * same ear or standalone jar file with a local EJB component.
    */
    public void set(java.lang.String name, java.lang.Object value)
    throws com.garderen.cms.client.common.CMSException {
        // Same failure holder as the other methods.
        Throwable throwable__WL_ = null;
        InvocationWrapper __WL_wrap = null;
    
        // The two-argument set has a distinct descriptor from the three-argument form.
        MethodDescriptor __WL_md = md_eo_set_SO;
        // Packs {name, value} for the context handler.
        __WL_wrap = super.__WL_preInvoke(__WL_md, new EJBContextHandler(__WL_md, new Object[] {name,value}));
        boolean __WL_forceRetry = false;
        do {
            ProcessData_7mt58w_Intf __WL_bean = (ProcessData_7mt58w_Intf)__WL_wrap.getBean();
            int __WL_old_methodState = __WL_bean.__WL_getMethodState();
            WLSessionEJBContext __WL_ejbContext = null;
            
            try {
                AllowedMethodsHelper.pushBean(__WL_bean);
                __WL_bean.__WL_setMethodState(128);
                __WL_ejbContext = (WLSessionEJBContext)__WL_bean.__WL_getEJBContext();
                ((WLSessionEJBContext)__WL_ejbContext).setBusinessInterfaceClass(bIClass);
                // Delegates to the bean's two-argument set, with no WfDataType supplied.
                __WL_bean.set(name,value);
            }
            catch (Throwable __WL_t) {
                throwable__WL_ = __WL_t;
            }
            finally {
                if (__WL_ejbContext != null) {
                    ((WLSessionEJBContext)__WL_ejbContext).setBusinessInterfaceClass(null);
                }
                __WL_bean.__WL_setMethodState(__WL_old_methodState);
                AllowedMethodsHelper.popBean();
            }
            // A failed retry check ends the loop and becomes the failure passed to cleanup.
            try { __WL_forceRetry=super.__WL_postInvokeTxRetry(__WL_wrap, throwable__WL_);}
            catch (Throwable __WL_t) { throwable__WL_=__WL_t; __WL_forceRetry=false;}
        } while (__WL_forceRetry);
        try { super.__WL_postInvokeCleanup(__WL_wrap, throwable__WL_); }
        catch (Exception __WL_dex) { 
            if (__WL_dex instanceof EJBException) {
                throw (EJBException) __WL_dex;
            } else if (__WL_dex instanceof CMSException) {
                throw (CMSException) __WL_dex;
            }
            // The text matches the three-argument set's wrapper message.
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.ProcessDataBean.set():" + EOL +
              StackTraceUtils.throwable2StackTrace(__WL_dex), __WL_dex);
        }
    }


    /**
    * This method may only be called by a client that is co-located in the
    * same ear or standalone jar file with a local EJB component.
    */
    public void _put(java.lang.Object mapObj)
    throws com.garderen.cms.client.common.CMSException {
        // Same failure holder as the other methods.
        Throwable throwable__WL_ = null;
        InvocationWrapper __WL_wrap = null;
    
        MethodDescriptor __WL_md = md_eo__put_O;
        // The single argument is passed as {mapObj}. Its type is Object, so nothing here checks
        // what kind of value it is.
        __WL_wrap = super.__WL_preInvoke(__WL_md, new EJBContextHandler(__WL_md, new Object[] {mapObj}));
        boolean __WL_forceRetry = false;
        do {
            ProcessData_7mt58w_Intf __WL_bean = (ProcessData_7mt58w_Intf)__WL_wrap.getBean();
            int __WL_old_methodState = __WL_bean.__WL_getMethodState();
            WLSessionEJBContext __WL_ejbContext = null;
            
            try {
                AllowedMethodsHelper.pushBean(__WL_bean);
                __WL_bean.__WL_setMethodState(128);
                __WL_ejbContext = (WLSessionEJBContext)__WL_bean.__WL_getEJBContext();
                ((WLSessionEJBContext)__WL_ejbContext).setBusinessInterfaceClass(bIClass);
                // The bean receives mapObj exactly as the caller gave it.
                __WL_bean._put(mapObj);
            }
            catch (Throwable __WL_t) {
                throwable__WL_ = __WL_t;
            }
            finally {
                if (__WL_ejbContext != null) {
                    ((WLSessionEJBContext)__WL_ejbContext).setBusinessInterfaceClass(null);
                }
                // Restores the saved method state whatever _put did.
                __WL_bean.__WL_setMethodState(__WL_old_methodState);
                AllowedMethodsHelper.popBean();
            }
            try { __WL_forceRetry=super.__WL_postInvokeTxRetry(__WL_wrap, throwable__WL_);}
            catch (Throwable __WL_t) { throwable__WL_=__WL_t; __WL_forceRetry=false;}
        } while (__WL_forceRetry);
        // As elsewhere, an EJBException or CMSException from cleanup is rethrown unchanged.
        try { super.__WL_postInvokeCleanup(__WL_wrap, throwable__WL_); }
        catch (Exception __WL_dex) { 
            if (__WL_dex instanceof EJBException) {
                throw (EJBException) __WL_dex;
            } else if (__WL_dex instanceof CMSException) {
                throw (CMSException) __WL_dex;
            }
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.ProcessDataBean._put():" + EOL +
              StackTraceUtils.throwable2StackTrace(__WL_dex), __WL_dex);
        }
    }


    /**
    * This method may only be called by a client that is co-located in the
    * same ear or standalone jar file with a local EJB component.
    */
    public java.lang.Object get(java.lang.String name)
    throws com.garderen.cms.client.common.CMSException {
        // Same failure holder as the other methods.
        Throwable throwable__WL_ = null;
        InvocationWrapper __WL_wrap = null;
    
        MethodDescriptor __WL_md = md_eo_get_S;
        // Packs {name} for the context handler before the bean is touched.
        __WL_wrap = super.__WL_preInvoke(__WL_md, new EJBContextHandler(__WL_md, new Object[] {name}));
        
        
        // Null until the bean answers. A missing name and a failed call both leave it null until
        // cleanup decides.
        java.lang.Object __WL_retVal0 = null;
        boolean __WL_forceRetry = false;
        do {
            ProcessData_7mt58w_Intf __WL_bean = (ProcessData_7mt58w_Intf)__WL_wrap.getBean();
            int __WL_old_methodState = __WL_bean.__WL_getMethodState();
            WLSessionEJBContext __WL_ejbContext = null;
            
            try {
                AllowedMethodsHelper.pushBean(__WL_bean);
                __WL_bean.__WL_setMethodState(128);
                __WL_ejbContext = (WLSessionEJBContext)__WL_bean.__WL_getEJBContext();
                ((WLSessionEJBContext)__WL_ejbContext).setBusinessInterfaceClass(bIClass);
                // The lookup itself happens entirely in the bean.
                __WL_retVal0 = __WL_bean.get(name);
            }
            catch (Throwable __WL_t) {
                throwable__WL_ = __WL_t;
            }
            finally {
                if (__WL_ejbContext != null) {
                    ((WLSessionEJBContext)__WL_ejbContext).setBusinessInterfaceClass(null);
                }
                __WL_bean.__WL_setMethodState(__WL_old_methodState);
                AllowedMethodsHelper.popBean();
            }
            // If a retry happens, get(name) is called again and its result replaces the stored
            // one.
            try { __WL_forceRetry=super.__WL_postInvokeTxRetry(__WL_wrap, throwable__WL_);}
            catch (Throwable __WL_t) { throwable__WL_=__WL_t; __WL_forceRetry=false;}
        } while (__WL_forceRetry);
        try { super.__WL_postInvokeCleanup(__WL_wrap, throwable__WL_); }
        catch (Exception __WL_dex) { 
            if (__WL_dex instanceof EJBException) {
                throw (EJBException) __WL_dex;
            } else if (__WL_dex instanceof CMSException) {
                throw (CMSException) __WL_dex;
            }
            // Wraps unexpected exceptions with the bean method name get().
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.ProcessDataBean.get():" + EOL +
              StackTraceUtils.throwable2StackTrace(__WL_dex), __WL_dex);
        }
        // Returned only when cleanup finishes without an exception.
        return __WL_retVal0;
    }


    /**
    * This method may only be called by a client that is co-located in the
    * same ear or standalone jar file with a local EJB component.
    */
    public int size()
    throws com.garderen.cms.client.common.CMSException {
        // Same failure holder as the other methods.
        Throwable throwable__WL_ = null;
        InvocationWrapper __WL_wrap = null;
    
        MethodDescriptor __WL_md = md_eo_size;
        // No arguments, so the context handler gets an empty array.
        __WL_wrap = super.__WL_preInvoke(__WL_md, new EJBContextHandler(__WL_md, new Object[] {}));
        
        
        // Primitive default 0. The caller never sees this value on failure, because failure
        // surfaces as an exception from cleanup or as an Error that propagates.
        int __WL_retVal0 = 0;
        boolean __WL_forceRetry = false;
        do {
            ProcessData_7mt58w_Intf __WL_bean = (ProcessData_7mt58w_Intf)__WL_wrap.getBean();
            int __WL_old_methodState = __WL_bean.__WL_getMethodState();
            WLSessionEJBContext __WL_ejbContext = null;
            
            try {
                AllowedMethodsHelper.pushBean(__WL_bean);
                __WL_bean.__WL_setMethodState(128);
                __WL_ejbContext = (WLSessionEJBContext)__WL_bean.__WL_getEJBContext();
                ((WLSessionEJBContext)__WL_ejbContext).setBusinessInterfaceClass(bIClass);
                // The count comes from the bean. Its meaning is defined there, not here.
                __WL_retVal0 = __WL_bean.size();
            }
            catch (Throwable __WL_t) {
                throwable__WL_ = __WL_t;
            }
            finally {
                if (__WL_ejbContext != null) {
                    ((WLSessionEJBContext)__WL_ejbContext).setBusinessInterfaceClass(null);
                }
                __WL_bean.__WL_setMethodState(__WL_old_methodState);
                AllowedMethodsHelper.popBean();
            }
            // Same retry contract as the other methods.
            try { __WL_forceRetry=super.__WL_postInvokeTxRetry(__WL_wrap, throwable__WL_);}
            catch (Throwable __WL_t) { throwable__WL_=__WL_t; __WL_forceRetry=false;}
        } while (__WL_forceRetry);
        try { super.__WL_postInvokeCleanup(__WL_wrap, throwable__WL_); }
        catch (Exception __WL_dex) { 
            if (__WL_dex instanceof EJBException) {
                throw (EJBException) __WL_dex;
            } else if (__WL_dex instanceof CMSException) {
                throw (CMSException) __WL_dex;
            }
            // Wraps unexpected exceptions with the bean method name size().
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.ProcessDataBean.size():" + EOL +
              StackTraceUtils.throwable2StackTrace(__WL_dex), __WL_dex);
        }
        // Returned only after cleanup succeeds.
        return __WL_retVal0;
    }


    /**
     * Any attempt to serialize this reference fails. EJBException is unchecked, so it escapes
     * despite the IOException declaration, and the Serializable marker never yields a usable
     * stream.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        throw new EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
    }

    /**
     * Deserialization fails the same way, so a serialized copy can never be turned back into a
     * working local reference.
     */
    private void readObject(ObjectInputStream in)
    throws IOException, ClassNotFoundException {
        throw new EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
    }
}
