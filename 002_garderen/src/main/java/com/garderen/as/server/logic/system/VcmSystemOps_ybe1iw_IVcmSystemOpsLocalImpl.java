/*
 * Exposes each IVcmSystemOpsLocal operation as a public method that runs the same-named call on a
 * bean supplied by WebLogic's invocation machinery. Each method builds an EJBContextHandler from
 * its static MethodDescriptor and its arguments, then calls __WL_preInvoke once to get an
 * InvocationWrapper. It then loops: take the bean from the wrapper, set the bean's method state
 * and business interface, call the bean, record any Throwable, and ask __WL_postInvokeTxRetry
 * whether to run the body again. After the loop, __WL_postInvokeCleanup receives the last recorded
 * Throwable, and any Exception it throws is passed on or wrapped in EJBException. The static
 * descriptors and bIClass are shared by every call, the class declares no instance fields, and the
 * serialization hooks refuse to write or read an instance.
 */
package com.garderen.as.server.logic.system;

import com.garderen.as.client.ejb.IVcmSystemOpsLocal;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;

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
 * Implements PlatformConstants only to get EOL for the wrap messages. Serializable is declared,
 * but writeObject and readObject below turn any serialization attempt into an EJBException.
 */
public final class VcmSystemOps_ybe1iw_IVcmSystemOpsLocalImpl extends StatelessLocalObject implements IVcmSystemOpsLocal,PlatformConstants, Serializable
{
    /**
     * Shared by every method. It is set on the bean's context just before the business call and
     * reset to null in finally, so the context names the business interface only while the call
     * runs.
     */
    private static final Class bIClass = com.garderen.as.client.ejb.IVcmSystemOpsLocal.class;

    /**
     * Runs restartOmnibusOp on the bean under the invoke, retry and cleanup sequence that every
     * method in this class repeats. The comments in this method explain each step once; the later
     * methods note only where they differ.
     */
    public void restartOmnibusOp(com.garderen.cms.client.common.ObjectId p0) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException
    {   
        // Holds the last Throwable seen on any path. It stays null when the bean returns normally
        // and the retry check does not throw, and that null is what cleanup receives on success.
        Throwable nextException = null;
        MethodDescriptor md = md_eo_restartOmnibusOp_com_garderen_cms_client_common_ObjectId;
        // The arguments go into the handler as an Object array in declared order, so the
        // descriptor and the actual parameters travel together. A one-argument method like this
        // one gives a one-element array.
        EJBContextHandler ctxHandler = new EJBContextHandler(md, new Object[] { p0 });
        // Called once, before the loop, so a retried pass reuses this wrapper instead of starting
        // a second pre-invoke.
        InvocationWrapper wrapper = (InvocationWrapper)super.__WL_preInvoke(md, ctxHandler);
        // The do-while body always runs at least once. Only a true result from
        // __WL_postInvokeTxRetry sends control back for another pass.
        boolean __WL_retry = false;
        do {
            // Read from the wrapper on every pass, so a retried pass calls whichever bean the
            // wrapper holds at that point.
            VcmSystemOps_ybe1iw_Intf bean = (VcmSystemOps_ybe1iw_Intf)wrapper.getBean();
            // Saved before the try so that finally can return the bean to its earlier state
            // whatever the business call does.
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext ejbContext = null;
            try {
               // Pushed inside the try and popped in finally, which keeps the helper's stack
               // balanced even when the bean throws.
               AllowedMethodsHelper.pushBean(bean);
               // 128 is the state in force only for the business call; oldState replaces it in
               // finally.
               bean.__WL_setMethodState(128);
               ejbContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
               // Set right before the bean call and cleared in finally, so the interface class is
               // visible only for the span of this call.
               ejbContext.setBusinessInterfaceClass(bIClass);
               // Any Throwable from the bean, checked or unchecked, Error included, is caught
               // below rather than leaving the method here.
               bean.restartOmnibusOp(p0);
            } catch(Throwable th) {
               // The Throwable is not rethrown at this point. The method itself never throws
               // nextException, so it reaches the caller only through __WL_postInvokeCleanup.
               nextException = th;
            } finally {
               // ejbContext is still null if pushBean, the state change, getEJBContext or the cast
               // failed before assignment. This check stops the reset from raising a
               // NullPointerException that would replace the first error.
               if (ejbContext != null)
                  ejbContext.setBusinessInterfaceClass(null);
               // Runs on success and failure alike, so the bean never keeps state 128 after this
               // method returns or throws.
               bean.__WL_setMethodState(oldState);
               // Balances the pushBean above on every path.
               AllowedMethodsHelper.popBean();
            }
            try {
               // Receives the bean's Throwable, or null on success, and decides whether the whole
               // body (bean lookup, state change, business call) runs again.
               __WL_retry = super.__WL_postInvokeTxRetry(wrapper, nextException);
            } catch(Throwable th) {
               // If the retry check itself throws, the loop stops and the new Throwable replaces
               // the bean's. Example: the bean throws ApplicationException A, then the check
               // throws B; cleanup receives B, and A is no longer referenced here.
               __WL_retry = false;
               nextException= th;
            }
        } while (__WL_retry);

        try {
            // Runs once, after the loop, with the final nextException. It is the only step that
            // closes the invocation begun by __WL_preInvoke.
            super.__WL_postInvokeCleanup(wrapper, nextException);
        } catch (Exception e) {
            // EJBException and the two declared exception types are rethrown unchanged, so callers
            // can catch them by type. Any other Exception is wrapped below. An Error from cleanup
            // is not an Exception, so it skips this catch and propagates as is.
            if (e instanceof EJBException)
               throw (EJBException) e;
            if (e instanceof ApplicationException)
               throw (ApplicationException) e;
            if (e instanceof ValidationException)
               throw (ValidationException) e;
            // The message names the logic class and method and appends the cause's stack trace
            // text after EOL, and the cause is also attached. Example: an IllegalStateException
            // from cleanup reaches the caller as an EJBException whose cause is that
            // IllegalStateException.
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.system.VcmSystemOpsLogic.restartOmnibusOp():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
        }
   }

    /**
     * Same sequence as restartOmnibusOp for a three-argument void call. The only addition is
     * boxing the boolean for the handler's argument array.
     */
    public void overrideCTChangePending(com.garderen.cms.client.common.ObjectId p0, com.garderen.cms.client.common.RecordSourceChange p1,  boolean p2) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException
    {   
        Throwable nextException = null;
        MethodDescriptor md = md_eo_overrideCTChangePending_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_RecordSourceChangeb;
        // p2 is a primitive, so it is wrapped in a new Boolean to fit the Object array. The array
        // therefore holds {p0, p1, Boolean(p2)} in declared order.
        EJBContextHandler ctxHandler = new EJBContextHandler(md, new Object[] { p0, p1, new Boolean(p2) });
        InvocationWrapper wrapper = (InvocationWrapper)super.__WL_preInvoke(md, ctxHandler);
        boolean __WL_retry = false;
        do {
            VcmSystemOps_ybe1iw_Intf bean = (VcmSystemOps_ybe1iw_Intf)wrapper.getBean();
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext ejbContext = null;
            try {
               AllowedMethodsHelper.pushBean(bean);
               bean.__WL_setMethodState(128);
               ejbContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
               ejbContext.setBusinessInterfaceClass(bIClass);
               // The bean receives the original primitive p2, not the boxed copy made for the
               // handler.
               bean.overrideCTChangePending(p0, p1,  p2);
            } catch(Throwable th) {
               nextException = th;
            } finally {
               if (ejbContext != null)
                  ejbContext.setBusinessInterfaceClass(null);
               // Restored even if overrideCTChangePending threw, which keeps the bean's state
               // correct for whatever call uses it next.
               bean.__WL_setMethodState(oldState);
               AllowedMethodsHelper.popBean();
            }
            try {
               __WL_retry = super.__WL_postInvokeTxRetry(wrapper, nextException);
            } catch(Throwable th) {
               __WL_retry = false;
               nextException= th;
            }
        } while (__WL_retry);

        try {
            super.__WL_postInvokeCleanup(wrapper, nextException);
        } catch (Exception e) {
            if (e instanceof EJBException)
               throw (EJBException) e;
            if (e instanceof ApplicationException)
               throw (ApplicationException) e;
            if (e instanceof ValidationException)
               throw (ValidationException) e;
            // Reached for any Exception from cleanup other than the three types checked above. The
            // text names overrideCTChangePending so the wrapped error can be traced to this entry
            // point.
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.system.VcmSystemOpsLogic.overrideCTChangePending():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
        }
   }

    /**
     * The ObjectId overload. Its throws clause lists only ApplicationException, so its cleanup
     * catch has no ValidationException branch.
     */
    public com.garderen.as.client.common.CTChangePendingInfo getCTChangePendingInfo(com.garderen.cms.client.common.ObjectId p0) throws com.garderen.as.client.exception.ApplicationException
    {   
        Throwable nextException = null;
        MethodDescriptor md = md_eo_getCTChangePendingInfo_com_garderen_cms_client_common_ObjectId;
        EJBContextHandler ctxHandler = new EJBContextHandler(md, new Object[] { p0 });
        InvocationWrapper wrapper = (InvocationWrapper)super.__WL_preInvoke(md, ctxHandler);
        boolean __WL_retry = false;
        // Declared outside the loop so the value survives both the retry loop and cleanup. It
        // stays null if no pass assigns it.
        com.garderen.as.client.common.CTChangePendingInfo retVal = null;
        do {
            VcmSystemOps_ybe1iw_Intf bean = (VcmSystemOps_ybe1iw_Intf)wrapper.getBean();
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext ejbContext = null;
            try {
               AllowedMethodsHelper.pushBean(bean);
               bean.__WL_setMethodState(128);
               ejbContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
               ejbContext.setBusinessInterfaceClass(bIClass);
               // Assigned only when the bean returns normally. If a pass throws, retVal keeps null
               // or the value from an earlier pass.
               retVal = bean.getCTChangePendingInfo(p0);
            } catch(Throwable th) {
               nextException = th;
            } finally {
               if (ejbContext != null)
                  ejbContext.setBusinessInterfaceClass(null);
               bean.__WL_setMethodState(oldState);
               AllowedMethodsHelper.popBean();
            }
            try {
               __WL_retry = super.__WL_postInvokeTxRetry(wrapper, nextException);
            } catch(Throwable th) {
               __WL_retry = false;
               nextException= th;
            }
        } while (__WL_retry);

        try {
            super.__WL_postInvokeCleanup(wrapper, nextException);
        } catch (Exception e) {
            if (e instanceof EJBException)
               throw (EJBException) e;
            // With no ValidationException branch here, every Exception except EJBException and
            // ApplicationException is wrapped below, a ValidationException included.
            if (e instanceof ApplicationException)
               throw (ApplicationException) e;
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.system.VcmSystemOpsLogic.getCTChangePendingInfo():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
        }
        // Reached only when cleanup returns normally. The value is what the last successful bean
        // call on any pass produced, or null.
        return retVal;
   }

    /**
     * Returns the bean's boolean through the same sequence. Its throws clause includes
     * ValidationException, so that branch is present in the catch.
     */
    public boolean existsSerializedObject(java.lang.String p0) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException
    {   
        Throwable nextException = null;
        MethodDescriptor md = md_eo_existsSerializedObject_S;
        EJBContextHandler ctxHandler = new EJBContextHandler(md, new Object[] { p0 });
        InvocationWrapper wrapper = (InvocationWrapper)super.__WL_preInvoke(md, ctxHandler);
        boolean __WL_retry = false;
        // Defaults to false. If cleanup returns normally without any pass assigning it, the caller
        // gets false and cannot tell that apart from a real false by the return value alone.
        boolean retVal = false;
        do {
            VcmSystemOps_ybe1iw_Intf bean = (VcmSystemOps_ybe1iw_Intf)wrapper.getBean();
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext ejbContext = null;
            try {
               AllowedMethodsHelper.pushBean(bean);
               bean.__WL_setMethodState(128);
               ejbContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
               ejbContext.setBusinessInterfaceClass(bIClass);
               // The primitive result is stored straight into retVal; no boxing is needed on the
               // return path.
               retVal = bean.existsSerializedObject(p0);
            } catch(Throwable th) {
               nextException = th;
            } finally {
               if (ejbContext != null)
                  ejbContext.setBusinessInterfaceClass(null);
               bean.__WL_setMethodState(oldState);
               AllowedMethodsHelper.popBean();
            }
            try {
               __WL_retry = super.__WL_postInvokeTxRetry(wrapper, nextException);
            } catch(Throwable th) {
               __WL_retry = false;
               nextException= th;
            }
        } while (__WL_retry);

        try {
            super.__WL_postInvokeCleanup(wrapper, nextException);
        } catch (Exception e) {
            if (e instanceof EJBException)
               throw (EJBException) e;
            if (e instanceof ApplicationException)
               throw (ApplicationException) e;
            if (e instanceof ValidationException)
               throw (ValidationException) e;
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.system.VcmSystemOpsLogic.existsSerializedObject():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
        }
        // Returned only after cleanup completes without throwing.
        return retVal;
   }

    /**
     * Same shape as existsSerializedObject: one String argument and a boolean result that defaults
     * to false.
     */
    public boolean removeSerializedObject(java.lang.String p0) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException
    {   
        Throwable nextException = null;
        MethodDescriptor md = md_eo_removeSerializedObject_S;
        EJBContextHandler ctxHandler = new EJBContextHandler(md, new Object[] { p0 });
        InvocationWrapper wrapper = (InvocationWrapper)super.__WL_preInvoke(md, ctxHandler);
        boolean __WL_retry = false;
        // Starts false for the same reason as in existsSerializedObject; a pass that throws leaves
        // it unchanged.
        boolean retVal = false;
        do {
            VcmSystemOps_ybe1iw_Intf bean = (VcmSystemOps_ybe1iw_Intf)wrapper.getBean();
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext ejbContext = null;
            try {
               AllowedMethodsHelper.pushBean(bean);
               bean.__WL_setMethodState(128);
               ejbContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
               ejbContext.setBusinessInterfaceClass(bIClass);
               // Stored before finally runs, so the state reset and popBean do not affect the
               // result already captured.
               retVal = bean.removeSerializedObject(p0);
            } catch(Throwable th) {
               nextException = th;
            } finally {
               if (ejbContext != null)
                  ejbContext.setBusinessInterfaceClass(null);
               bean.__WL_setMethodState(oldState);
               AllowedMethodsHelper.popBean();
            }
            try {
               __WL_retry = super.__WL_postInvokeTxRetry(wrapper, nextException);
            } catch(Throwable th) {
               __WL_retry = false;
               nextException= th;
            }
        } while (__WL_retry);

        try {
            super.__WL_postInvokeCleanup(wrapper, nextException);
        } catch (Exception e) {
            if (e instanceof EJBException)
               throw (EJBException) e;
            if (e instanceof ApplicationException)
               throw (ApplicationException) e;
            if (e instanceof ValidationException)
               throw (ValidationException) e;
            // Any Exception outside the three checked types is wrapped, with the method name and
            // the cause's stack trace text.
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.system.VcmSystemOpsLogic.removeSerializedObject():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
        }
        return retVal;
   }

    /**
     * Void, single-argument call. Nothing is returned, so success is signalled only by cleanup
     * returning without throwing.
     */
    public void registerSwitch(com.garderen.as.client.common.SwitchData p0) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException
    {   
        Throwable nextException = null;
        MethodDescriptor md = md_eo_registerSwitch_com_garderen_as_client_common_SwitchData;
        EJBContextHandler ctxHandler = new EJBContextHandler(md, new Object[] { p0 });
        InvocationWrapper wrapper = (InvocationWrapper)super.__WL_preInvoke(md, ctxHandler);
        boolean __WL_retry = false;
        do {
            VcmSystemOps_ybe1iw_Intf bean = (VcmSystemOps_ybe1iw_Intf)wrapper.getBean();
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext ejbContext = null;
            try {
               AllowedMethodsHelper.pushBean(bean);
               bean.__WL_setMethodState(128);
               ejbContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
               ejbContext.setBusinessInterfaceClass(bIClass);
               // The SwitchData argument is passed to the bean as received; this method neither
               // checks nor copies it.
               bean.registerSwitch(p0);
            } catch(Throwable th) {
               nextException = th;
            } finally {
               if (ejbContext != null)
                  ejbContext.setBusinessInterfaceClass(null);
               bean.__WL_setMethodState(oldState);
               // popBean sits after the state restore, so the helper still holds this bean while
               // its state is reset.
               AllowedMethodsHelper.popBean();
            }
            try {
               __WL_retry = super.__WL_postInvokeTxRetry(wrapper, nextException);
            } catch(Throwable th) {
               __WL_retry = false;
               nextException= th;
            }
        } while (__WL_retry);

        try {
            super.__WL_postInvokeCleanup(wrapper, nextException);
        } catch (Exception e) {
            if (e instanceof EJBException)
               throw (EJBException) e;
            if (e instanceof ApplicationException)
               throw (ApplicationException) e;
            if (e instanceof ValidationException)
               throw (ValidationException) e;
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.system.VcmSystemOpsLogic.registerSwitch():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
        }
   }

    /**
     * Two-String void call. Both strings enter the handler array as {p0, p1}, keeping the order
     * the bean receives them in.
     */
    public void setSwitch(java.lang.String p0, java.lang.String p1) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException
    {   
        Throwable nextException = null;
        MethodDescriptor md = md_eo_setSwitch_SS;
        // The array order must match the parameter order of the descriptor md_eo_setSwitch_SS,
        // whose SS marks the two String parameters.
        EJBContextHandler ctxHandler = new EJBContextHandler(md, new Object[] { p0, p1 });
        InvocationWrapper wrapper = (InvocationWrapper)super.__WL_preInvoke(md, ctxHandler);
        boolean __WL_retry = false;
        do {
            VcmSystemOps_ybe1iw_Intf bean = (VcmSystemOps_ybe1iw_Intf)wrapper.getBean();
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext ejbContext = null;
            try {
               AllowedMethodsHelper.pushBean(bean);
               bean.__WL_setMethodState(128);
               ejbContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
               ejbContext.setBusinessInterfaceClass(bIClass);
               // Any exception from setSwitch, including ValidationException, is caught below and
               // decided later by the retry check and cleanup.
               bean.setSwitch(p0, p1);
            } catch(Throwable th) {
               nextException = th;
            } finally {
               if (ejbContext != null)
                  ejbContext.setBusinessInterfaceClass(null);
               bean.__WL_setMethodState(oldState);
               AllowedMethodsHelper.popBean();
            }
            try {
               __WL_retry = super.__WL_postInvokeTxRetry(wrapper, nextException);
            } catch(Throwable th) {
               __WL_retry = false;
               nextException= th;
            }
        } while (__WL_retry);

        try {
            super.__WL_postInvokeCleanup(wrapper, nextException);
        } catch (Exception e) {
            if (e instanceof EJBException)
               throw (EJBException) e;
            if (e instanceof ApplicationException)
               throw (ApplicationException) e;
            if (e instanceof ValidationException)
               throw (ValidationException) e;
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.system.VcmSystemOpsLogic.setSwitch():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
        }
   }

    /**
     * Single-String void call, the counterpart of registerSwitch, using descriptor
     * md_eo_unregisterSwitch_S.
     */
    public void unregisterSwitch(java.lang.String p0) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException
    {   
        Throwable nextException = null;
        MethodDescriptor md = md_eo_unregisterSwitch_S;
        EJBContextHandler ctxHandler = new EJBContextHandler(md, new Object[] { p0 });
        InvocationWrapper wrapper = (InvocationWrapper)super.__WL_preInvoke(md, ctxHandler);
        boolean __WL_retry = false;
        do {
            VcmSystemOps_ybe1iw_Intf bean = (VcmSystemOps_ybe1iw_Intf)wrapper.getBean();
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext ejbContext = null;
            try {
               AllowedMethodsHelper.pushBean(bean);
               bean.__WL_setMethodState(128);
               ejbContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
               ejbContext.setBusinessInterfaceClass(bIClass);
               bean.unregisterSwitch(p0);
            } catch(Throwable th) {
               nextException = th;
            } finally {
               // Skipped only when the failure happened before ejbContext was assigned.
               if (ejbContext != null)
                  ejbContext.setBusinessInterfaceClass(null);
               bean.__WL_setMethodState(oldState);
               AllowedMethodsHelper.popBean();
            }
            try {
               __WL_retry = super.__WL_postInvokeTxRetry(wrapper, nextException);
            } catch(Throwable th) {
               __WL_retry = false;
               nextException= th;
            }
        } while (__WL_retry);

        try {
            super.__WL_postInvokeCleanup(wrapper, nextException);
        } catch (Exception e) {
            if (e instanceof EJBException)
               throw (EJBException) e;
            if (e instanceof ApplicationException)
               throw (ApplicationException) e;
            if (e instanceof ValidationException)
               throw (ValidationException) e;
            // Wraps any Exception not rethrown by the checks above, naming unregisterSwitch in the
            // message.
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.system.VcmSystemOpsLogic.unregisterSwitch():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
        }
   }

    /**
     * ObjectId overload of getOmnibusOpInfo. It uses a different descriptor from the no-argument
     * overload further down, so the two calls stay distinct in the invocation.
     */
    public com.garderen.as.client.common.OmnibusOpInfo getOmnibusOpInfo(com.garderen.cms.client.common.ObjectId p0) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException
    {   
        Throwable nextException = null;
        MethodDescriptor md = md_eo_getOmnibusOpInfo_com_garderen_cms_client_common_ObjectId;
        EJBContextHandler ctxHandler = new EJBContextHandler(md, new Object[] { p0 });
        InvocationWrapper wrapper = (InvocationWrapper)super.__WL_preInvoke(md, ctxHandler);
        boolean __WL_retry = false;
        // Null until a pass returns; it stays null if every pass throws and cleanup still returns
        // normally.
        com.garderen.as.client.common.OmnibusOpInfo retVal = null;
        do {
            VcmSystemOps_ybe1iw_Intf bean = (VcmSystemOps_ybe1iw_Intf)wrapper.getBean();
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext ejbContext = null;
            try {
               AllowedMethodsHelper.pushBean(bean);
               bean.__WL_setMethodState(128);
               ejbContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
               ejbContext.setBusinessInterfaceClass(bIClass);
               // Java overload resolution on the ObjectId argument picks the bean's single-object
               // form, not the array-returning no-argument form.
               retVal = bean.getOmnibusOpInfo(p0);
            } catch(Throwable th) {
               nextException = th;
            } finally {
               if (ejbContext != null)
                  ejbContext.setBusinessInterfaceClass(null);
               bean.__WL_setMethodState(oldState);
               AllowedMethodsHelper.popBean();
            }
            try {
               __WL_retry = super.__WL_postInvokeTxRetry(wrapper, nextException);
            } catch(Throwable th) {
               __WL_retry = false;
               nextException= th;
            }
        } while (__WL_retry);

        try {
            super.__WL_postInvokeCleanup(wrapper, nextException);
        } catch (Exception e) {
            if (e instanceof EJBException)
               throw (EJBException) e;
            if (e instanceof ApplicationException)
               throw (ApplicationException) e;
            if (e instanceof ValidationException)
               throw (ValidationException) e;
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.system.VcmSystemOpsLogic.getOmnibusOpInfo():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
        }
        // Returns the single OmnibusOpInfo captured above, possibly null.
        return retVal;
   }

    /**
     * Returns the bean's boolean for the SerializedObject update, defaulting to false like the
     * other boolean methods.
     */
    public boolean updateSerializedObject(com.garderen.as.client.common.SerializedObject p0) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException
    {   
        Throwable nextException = null;
        MethodDescriptor md = md_eo_updateSerializedObject_com_garderen_as_client_common_SerializedObject;
        EJBContextHandler ctxHandler = new EJBContextHandler(md, new Object[] { p0 });
        InvocationWrapper wrapper = (InvocationWrapper)super.__WL_preInvoke(md, ctxHandler);
        boolean __WL_retry = false;
        boolean retVal = false;
        do {
            VcmSystemOps_ybe1iw_Intf bean = (VcmSystemOps_ybe1iw_Intf)wrapper.getBean();
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext ejbContext = null;
            try {
               AllowedMethodsHelper.pushBean(bean);
               bean.__WL_setMethodState(128);
               ejbContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
               ejbContext.setBusinessInterfaceClass(bIClass);
               // The SerializedObject reference goes to the bean as received; any change the bean
               // makes to it is visible to the caller through the same reference.
               retVal = bean.updateSerializedObject(p0);
            } catch(Throwable th) {
               nextException = th;
            } finally {
               if (ejbContext != null)
                  ejbContext.setBusinessInterfaceClass(null);
               bean.__WL_setMethodState(oldState);
               AllowedMethodsHelper.popBean();
            }
            try {
               __WL_retry = super.__WL_postInvokeTxRetry(wrapper, nextException);
            } catch(Throwable th) {
               __WL_retry = false;
               nextException= th;
            }
        } while (__WL_retry);

        try {
            super.__WL_postInvokeCleanup(wrapper, nextException);
        } catch (Exception e) {
            if (e instanceof EJBException)
               throw (EJBException) e;
            if (e instanceof ApplicationException)
               throw (ApplicationException) e;
            if (e instanceof ValidationException)
               throw (ValidationException) e;
            // The message names updateSerializedObject so wrapped failures can be told apart from
            // those of saveSerializedObject and insertSerializedObject, which take the same
            // argument type.
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.system.VcmSystemOpsLogic.updateSerializedObject():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
        }
        return retVal;
   }

    /**
     * Two-String void call with the same argument layout as setSwitch but its own descriptor,
     * md_eo_updateSwitchDescription_SS.
     */
    public void updateSwitchDescription(java.lang.String p0, java.lang.String p1) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException
    {   
        Throwable nextException = null;
        MethodDescriptor md = md_eo_updateSwitchDescription_SS;
        EJBContextHandler ctxHandler = new EJBContextHandler(md, new Object[] { p0, p1 });
        InvocationWrapper wrapper = (InvocationWrapper)super.__WL_preInvoke(md, ctxHandler);
        boolean __WL_retry = false;
        do {
            VcmSystemOps_ybe1iw_Intf bean = (VcmSystemOps_ybe1iw_Intf)wrapper.getBean();
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext ejbContext = null;
            try {
               AllowedMethodsHelper.pushBean(bean);
               bean.__WL_setMethodState(128);
               ejbContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
               ejbContext.setBusinessInterfaceClass(bIClass);
               // p0 and p1 are passed in the same order as in the handler array built above.
               bean.updateSwitchDescription(p0, p1);
            } catch(Throwable th) {
               nextException = th;
            } finally {
               if (ejbContext != null)
                  ejbContext.setBusinessInterfaceClass(null);
               bean.__WL_setMethodState(oldState);
               AllowedMethodsHelper.popBean();
            }
            try {
               __WL_retry = super.__WL_postInvokeTxRetry(wrapper, nextException);
            } catch(Throwable th) {
               __WL_retry = false;
               nextException= th;
            }
        } while (__WL_retry);

        try {
            super.__WL_postInvokeCleanup(wrapper, nextException);
        } catch (Exception e) {
            if (e instanceof EJBException)
               throw (EJBException) e;
            if (e instanceof ApplicationException)
               throw (ApplicationException) e;
            if (e instanceof ValidationException)
               throw (ValidationException) e;
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.system.VcmSystemOpsLogic.updateSwitchDescription():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
        }
   }

    /**
     * Boolean overload returning an array. Like the ObjectId overload, its throws clause lists
     * only ApplicationException, so its catch also has no ValidationException branch.
     */
    public com.garderen.as.client.common.CTChangePendingInfo[] getCTChangePendingInfo(boolean p0) throws com.garderen.as.client.exception.ApplicationException
    {   
        Throwable nextException = null;
        MethodDescriptor md = md_eo_getCTChangePendingInfo_b;
        // The primitive p0 is boxed so the handler's array can hold it; the bean still gets the
        // primitive below.
        EJBContextHandler ctxHandler = new EJBContextHandler(md, new Object[] { new Boolean(p0) });
        InvocationWrapper wrapper = (InvocationWrapper)super.__WL_preInvoke(md, ctxHandler);
        boolean __WL_retry = false;
        // Null, not an empty array, if no pass assigns it.
        com.garderen.as.client.common.CTChangePendingInfo[] retVal = null;
        do {
            VcmSystemOps_ybe1iw_Intf bean = (VcmSystemOps_ybe1iw_Intf)wrapper.getBean();
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext ejbContext = null;
            try {
               AllowedMethodsHelper.pushBean(bean);
               bean.__WL_setMethodState(128);
               ejbContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
               ejbContext.setBusinessInterfaceClass(bIClass);
               // The primitive boolean argument selects the bean's boolean overload, which returns
               // an array, unlike the ObjectId overload above.
               retVal = bean.getCTChangePendingInfo(p0);
            } catch(Throwable th) {
               nextException = th;
            } finally {
               if (ejbContext != null)
                  ejbContext.setBusinessInterfaceClass(null);
               bean.__WL_setMethodState(oldState);
               AllowedMethodsHelper.popBean();
            }
            try {
               __WL_retry = super.__WL_postInvokeTxRetry(wrapper, nextException);
            } catch(Throwable th) {
               __WL_retry = false;
               nextException= th;
            }
        } while (__WL_retry);

        try {
            super.__WL_postInvokeCleanup(wrapper, nextException);
        } catch (Exception e) {
            if (e instanceof EJBException)
               throw (EJBException) e;
            if (e instanceof ApplicationException)
               throw (ApplicationException) e;
            // Any Exception other than EJBException or ApplicationException is wrapped here. The
            // message text is the same as in the ObjectId overload, so the stack trace text is
            // what tells the two apart.
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.system.VcmSystemOpsLogic.getCTChangePendingInfo():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
        }
        return retVal;
   }

    /**
     * Single-String call returning a SerializedObject, which stays null if no pass assigns it.
     */
    public com.garderen.as.client.common.SerializedObject loadSerializedObject(java.lang.String p0) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException
    {   
        Throwable nextException = null;
        MethodDescriptor md = md_eo_loadSerializedObject_S;
        EJBContextHandler ctxHandler = new EJBContextHandler(md, new Object[] { p0 });
        InvocationWrapper wrapper = (InvocationWrapper)super.__WL_preInvoke(md, ctxHandler);
        boolean __WL_retry = false;
        com.garderen.as.client.common.SerializedObject retVal = null;
        do {
            VcmSystemOps_ybe1iw_Intf bean = (VcmSystemOps_ybe1iw_Intf)wrapper.getBean();
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext ejbContext = null;
            try {
               AllowedMethodsHelper.pushBean(bean);
               bean.__WL_setMethodState(128);
               ejbContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
               ejbContext.setBusinessInterfaceClass(bIClass);
               // The loaded object is captured before finally restores the bean's state.
               retVal = bean.loadSerializedObject(p0);
            } catch(Throwable th) {
               nextException = th;
            } finally {
               if (ejbContext != null)
                  ejbContext.setBusinessInterfaceClass(null);
               bean.__WL_setMethodState(oldState);
               AllowedMethodsHelper.popBean();
            }
            try {
               __WL_retry = super.__WL_postInvokeTxRetry(wrapper, nextException);
            } catch(Throwable th) {
               __WL_retry = false;
               nextException= th;
            }
        } while (__WL_retry);

        try {
            super.__WL_postInvokeCleanup(wrapper, nextException);
        } catch (Exception e) {
            if (e instanceof EJBException)
               throw (EJBException) e;
            if (e instanceof ApplicationException)
               throw (ApplicationException) e;
            if (e instanceof ValidationException)
               throw (ValidationException) e;
            // Failures from cleanup outside the three checked types are wrapped with
            // loadSerializedObject in the message.
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.system.VcmSystemOpsLogic.loadSerializedObject():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
        }
        return retVal;
   }

    /**
     * Void call taking a SerializedObject; success is signalled only by cleanup returning without
     * throwing.
     */
    public void saveSerializedObject(com.garderen.as.client.common.SerializedObject p0) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException
    {   
        Throwable nextException = null;
        MethodDescriptor md = md_eo_saveSerializedObject_com_garderen_as_client_common_SerializedObject;
        EJBContextHandler ctxHandler = new EJBContextHandler(md, new Object[] { p0 });
        InvocationWrapper wrapper = (InvocationWrapper)super.__WL_preInvoke(md, ctxHandler);
        boolean __WL_retry = false;
        do {
            VcmSystemOps_ybe1iw_Intf bean = (VcmSystemOps_ybe1iw_Intf)wrapper.getBean();
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext ejbContext = null;
            try {
               AllowedMethodsHelper.pushBean(bean);
               bean.__WL_setMethodState(128);
               ejbContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
               ejbContext.setBusinessInterfaceClass(bIClass);
               // Any Throwable here is recorded and decided later, so the state reset and popBean
               // below still run first.
               bean.saveSerializedObject(p0);
            } catch(Throwable th) {
               nextException = th;
            } finally {
               if (ejbContext != null)
                  ejbContext.setBusinessInterfaceClass(null);
               bean.__WL_setMethodState(oldState);
               AllowedMethodsHelper.popBean();
            }
            try {
               __WL_retry = super.__WL_postInvokeTxRetry(wrapper, nextException);
            } catch(Throwable th) {
               __WL_retry = false;
               nextException= th;
            }
        } while (__WL_retry);

        try {
            super.__WL_postInvokeCleanup(wrapper, nextException);
        } catch (Exception e) {
            if (e instanceof EJBException)
               throw (EJBException) e;
            if (e instanceof ApplicationException)
               throw (ApplicationException) e;
            if (e instanceof ValidationException)
               throw (ValidationException) e;
            // Names saveSerializedObject in the wrap message, which separates it from the insert
            // and update calls that take the same type.
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.system.VcmSystemOpsLogic.saveSerializedObject():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
        }
   }

    /**
     * Returns the raw Collection the bean produces. The element type is not checked here, and the
     * result is null if no pass assigns it.
     */
    public java.util.Collection getOmnibusOpFailedItems(com.garderen.cms.client.common.ObjectId p0) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException
    {   
        Throwable nextException = null;
        MethodDescriptor md = md_eo_getOmnibusOpFailedItems_com_garderen_cms_client_common_ObjectId;
        EJBContextHandler ctxHandler = new EJBContextHandler(md, new Object[] { p0 });
        InvocationWrapper wrapper = (InvocationWrapper)super.__WL_preInvoke(md, ctxHandler);
        boolean __WL_retry = false;
        java.util.Collection retVal = null;
        do {
            VcmSystemOps_ybe1iw_Intf bean = (VcmSystemOps_ybe1iw_Intf)wrapper.getBean();
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext ejbContext = null;
            try {
               AllowedMethodsHelper.pushBean(bean);
               bean.__WL_setMethodState(128);
               ejbContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
               ejbContext.setBusinessInterfaceClass(bIClass);
               // The Collection reference is passed through as returned by the bean; this method
               // neither copies nor inspects it.
               retVal = bean.getOmnibusOpFailedItems(p0);
            } catch(Throwable th) {
               nextException = th;
            } finally {
               if (ejbContext != null)
                  ejbContext.setBusinessInterfaceClass(null);
               bean.__WL_setMethodState(oldState);
               AllowedMethodsHelper.popBean();
            }
            try {
               __WL_retry = super.__WL_postInvokeTxRetry(wrapper, nextException);
            } catch(Throwable th) {
               __WL_retry = false;
               nextException= th;
            }
        } while (__WL_retry);

        try {
            super.__WL_postInvokeCleanup(wrapper, nextException);
        } catch (Exception e) {
            if (e instanceof EJBException)
               throw (EJBException) e;
            if (e instanceof ApplicationException)
               throw (ApplicationException) e;
            if (e instanceof ValidationException)
               throw (ValidationException) e;
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.system.VcmSystemOpsLogic.getOmnibusOpFailedItems():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
        }
        return retVal;
   }

    /**
     * Void call taking a SerializedObject, through the same sequence as saveSerializedObject but
     * with its own descriptor.
     */
    public void insertSerializedObject(com.garderen.as.client.common.SerializedObject p0) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException
    {   
        Throwable nextException = null;
        MethodDescriptor md = md_eo_insertSerializedObject_com_garderen_as_client_common_SerializedObject;
        EJBContextHandler ctxHandler = new EJBContextHandler(md, new Object[] { p0 });
        InvocationWrapper wrapper = (InvocationWrapper)super.__WL_preInvoke(md, ctxHandler);
        boolean __WL_retry = false;
        do {
            VcmSystemOps_ybe1iw_Intf bean = (VcmSystemOps_ybe1iw_Intf)wrapper.getBean();
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext ejbContext = null;
            try {
               AllowedMethodsHelper.pushBean(bean);
               bean.__WL_setMethodState(128);
               ejbContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
               ejbContext.setBusinessInterfaceClass(bIClass);
               // A ValidationException from the bean goes into nextException like any other
               // Throwable; whether it reaches the caller depends on cleanup.
               bean.insertSerializedObject(p0);
            } catch(Throwable th) {
               nextException = th;
            } finally {
               if (ejbContext != null)
                  ejbContext.setBusinessInterfaceClass(null);
               bean.__WL_setMethodState(oldState);
               AllowedMethodsHelper.popBean();
            }
            try {
               __WL_retry = super.__WL_postInvokeTxRetry(wrapper, nextException);
            } catch(Throwable th) {
               __WL_retry = false;
               nextException= th;
            }
        } while (__WL_retry);

        try {
            super.__WL_postInvokeCleanup(wrapper, nextException);
        } catch (Exception e) {
            if (e instanceof EJBException)
               throw (EJBException) e;
            if (e instanceof ApplicationException)
               throw (ApplicationException) e;
            if (e instanceof ValidationException)
               throw (ValidationException) e;
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.system.VcmSystemOpsLogic.insertSerializedObject():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
        }
   }

    /**
     * ObjectId call returning the bean's boolean, which is false if no pass assigns it.
     */
    public boolean removeOmnibusOp(com.garderen.cms.client.common.ObjectId p0) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException
    {   
        Throwable nextException = null;
        MethodDescriptor md = md_eo_removeOmnibusOp_com_garderen_cms_client_common_ObjectId;
        EJBContextHandler ctxHandler = new EJBContextHandler(md, new Object[] { p0 });
        InvocationWrapper wrapper = (InvocationWrapper)super.__WL_preInvoke(md, ctxHandler);
        boolean __WL_retry = false;
        boolean retVal = false;
        do {
            VcmSystemOps_ybe1iw_Intf bean = (VcmSystemOps_ybe1iw_Intf)wrapper.getBean();
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext ejbContext = null;
            try {
               AllowedMethodsHelper.pushBean(bean);
               bean.__WL_setMethodState(128);
               ejbContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
               ejbContext.setBusinessInterfaceClass(bIClass);
               // The boolean is captured before finally runs, so the cleanup steps cannot change
               // it.
               retVal = bean.removeOmnibusOp(p0);
            } catch(Throwable th) {
               nextException = th;
            } finally {
               if (ejbContext != null)
                  ejbContext.setBusinessInterfaceClass(null);
               bean.__WL_setMethodState(oldState);
               AllowedMethodsHelper.popBean();
            }
            try {
               __WL_retry = super.__WL_postInvokeTxRetry(wrapper, nextException);
            } catch(Throwable th) {
               __WL_retry = false;
               nextException= th;
            }
        } while (__WL_retry);

        try {
            super.__WL_postInvokeCleanup(wrapper, nextException);
        } catch (Exception e) {
            if (e instanceof EJBException)
               throw (EJBException) e;
            if (e instanceof ApplicationException)
               throw (ApplicationException) e;
            if (e instanceof ValidationException)
               throw (ValidationException) e;
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.system.VcmSystemOpsLogic.removeOmnibusOp():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
        }
        return retVal;
   }

    /**
     * No-argument overload returning an array. Its throws clause lists only ApplicationException.
     */
    public com.garderen.as.client.common.OmnibusOpInfo[] getOmnibusOpInfo() throws com.garderen.as.client.exception.ApplicationException
    {   
        Throwable nextException = null;
        MethodDescriptor md = md_eo_getOmnibusOpInfo;
        // A method without parameters still passes an empty Object array, so the handler always
        // receives an array, never null.
        EJBContextHandler ctxHandler = new EJBContextHandler(md, new Object[] { });
        InvocationWrapper wrapper = (InvocationWrapper)super.__WL_preInvoke(md, ctxHandler);
        boolean __WL_retry = false;
        com.garderen.as.client.common.OmnibusOpInfo[] retVal = null;
        do {
            VcmSystemOps_ybe1iw_Intf bean = (VcmSystemOps_ybe1iw_Intf)wrapper.getBean();
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext ejbContext = null;
            try {
               AllowedMethodsHelper.pushBean(bean);
               bean.__WL_setMethodState(128);
               ejbContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
               ejbContext.setBusinessInterfaceClass(bIClass);
               // With no arguments, the bean's no-argument overload is called, not the ObjectId
               // form.
               retVal = bean.getOmnibusOpInfo();
            } catch(Throwable th) {
               nextException = th;
            } finally {
               if (ejbContext != null)
                  ejbContext.setBusinessInterfaceClass(null);
               bean.__WL_setMethodState(oldState);
               AllowedMethodsHelper.popBean();
            }
            try {
               __WL_retry = super.__WL_postInvokeTxRetry(wrapper, nextException);
            } catch(Throwable th) {
               __WL_retry = false;
               nextException= th;
            }
        } while (__WL_retry);

        try {
            super.__WL_postInvokeCleanup(wrapper, nextException);
        } catch (Exception e) {
            if (e instanceof EJBException)
               throw (EJBException) e;
            if (e instanceof ApplicationException)
               throw (ApplicationException) e;
            // No ValidationException branch here, so such an exception from cleanup would arrive
            // wrapped in EJBException.
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.system.VcmSystemOpsLogic.getOmnibusOpInfo():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
        }
        return retVal;
   }

    /**
     * No-argument call returning a SwitchData array, with the same catch shape as the no-argument
     * getOmnibusOpInfo.
     */
    public com.garderen.as.client.common.SwitchData[] findAllSwitches() throws com.garderen.as.client.exception.ApplicationException
    {   
        Throwable nextException = null;
        MethodDescriptor md = md_eo_findAllSwitches;
        // An empty argument array, as in the no-argument getOmnibusOpInfo.
        EJBContextHandler ctxHandler = new EJBContextHandler(md, new Object[] { });
        InvocationWrapper wrapper = (InvocationWrapper)super.__WL_preInvoke(md, ctxHandler);
        boolean __WL_retry = false;
        com.garderen.as.client.common.SwitchData[] retVal = null;
        do {
            VcmSystemOps_ybe1iw_Intf bean = (VcmSystemOps_ybe1iw_Intf)wrapper.getBean();
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext ejbContext = null;
            try {
               AllowedMethodsHelper.pushBean(bean);
               bean.__WL_setMethodState(128);
               ejbContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
               ejbContext.setBusinessInterfaceClass(bIClass);
               // The array from the bean is passed through as is, null included; this method does
               // not copy it.
               retVal = bean.findAllSwitches();
            } catch(Throwable th) {
               nextException = th;
            } finally {
               if (ejbContext != null)
                  ejbContext.setBusinessInterfaceClass(null);
               bean.__WL_setMethodState(oldState);
               AllowedMethodsHelper.popBean();
            }
            try {
               __WL_retry = super.__WL_postInvokeTxRetry(wrapper, nextException);
            } catch(Throwable th) {
               __WL_retry = false;
               nextException= th;
            }
        } while (__WL_retry);

        try {
            super.__WL_postInvokeCleanup(wrapper, nextException);
        } catch (Exception e) {
            if (e instanceof EJBException)
               throw (EJBException) e;
            if (e instanceof ApplicationException)
               throw (ApplicationException) e;
            // Wraps every Exception except EJBException and ApplicationException, naming
            // findAllSwitches in the message.
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.system.VcmSystemOpsLogic.findAllSwitches():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
        }
        return retVal;
   }

    /**
     * Void call taking an OmnibusOpDef. Its restartOmnibusOp, stopOmnibusOp and removeOmnibusOp
     * counterparts take an ObjectId instead.
     */
    public void startOmnibusOp(com.garderen.as.client.common.OmnibusOpDef p0) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException
    {   
        Throwable nextException = null;
        MethodDescriptor md = md_eo_startOmnibusOp_com_garderen_as_client_common_OmnibusOpDef;
        EJBContextHandler ctxHandler = new EJBContextHandler(md, new Object[] { p0 });
        InvocationWrapper wrapper = (InvocationWrapper)super.__WL_preInvoke(md, ctxHandler);
        boolean __WL_retry = false;
        do {
            VcmSystemOps_ybe1iw_Intf bean = (VcmSystemOps_ybe1iw_Intf)wrapper.getBean();
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext ejbContext = null;
            try {
               AllowedMethodsHelper.pushBean(bean);
               bean.__WL_setMethodState(128);
               ejbContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
               ejbContext.setBusinessInterfaceClass(bIClass);
               // The OmnibusOpDef goes to the bean unchanged; any Throwable is recorded below.
               bean.startOmnibusOp(p0);
            } catch(Throwable th) {
               nextException = th;
            } finally {
               if (ejbContext != null)
                  ejbContext.setBusinessInterfaceClass(null);
               bean.__WL_setMethodState(oldState);
               AllowedMethodsHelper.popBean();
            }
            try {
               __WL_retry = super.__WL_postInvokeTxRetry(wrapper, nextException);
            } catch(Throwable th) {
               __WL_retry = false;
               nextException= th;
            }
        } while (__WL_retry);

        try {
            super.__WL_postInvokeCleanup(wrapper, nextException);
        } catch (Exception e) {
            if (e instanceof EJBException)
               throw (EJBException) e;
            if (e instanceof ApplicationException)
               throw (ApplicationException) e;
            if (e instanceof ValidationException)
               throw (ValidationException) e;
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.system.VcmSystemOpsLogic.startOmnibusOp():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
        }
   }

    /**
     * Two-argument call returning the bean's boolean, false by default.
     */
    public boolean processOmnibusOpFailedItem(com.garderen.cms.client.common.ObjectId p0, com.garderen.as.client.common.IOmnibusChunkItem p1) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException
    {   
        Throwable nextException = null;
        MethodDescriptor md = md_eo_processOmnibusOpFailedItem_com_garderen_cms_client_common_ObjectIdcom_vignette_as_client_common_IOmnibusChunkItem;
        // Holds {p0, p1} in declared order, matching the two types spelled out in this method's
        // descriptor name.
        EJBContextHandler ctxHandler = new EJBContextHandler(md, new Object[] { p0, p1 });
        InvocationWrapper wrapper = (InvocationWrapper)super.__WL_preInvoke(md, ctxHandler);
        boolean __WL_retry = false;
        boolean retVal = false;
        do {
            VcmSystemOps_ybe1iw_Intf bean = (VcmSystemOps_ybe1iw_Intf)wrapper.getBean();
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext ejbContext = null;
            try {
               AllowedMethodsHelper.pushBean(bean);
               bean.__WL_setMethodState(128);
               ejbContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
               ejbContext.setBusinessInterfaceClass(bIClass);
               // Both arguments go to the bean unchanged; the result is stored only if the call
               // returns normally.
               retVal = bean.processOmnibusOpFailedItem(p0, p1);
            } catch(Throwable th) {
               nextException = th;
            } finally {
               if (ejbContext != null)
                  ejbContext.setBusinessInterfaceClass(null);
               bean.__WL_setMethodState(oldState);
               AllowedMethodsHelper.popBean();
            }
            try {
               __WL_retry = super.__WL_postInvokeTxRetry(wrapper, nextException);
            } catch(Throwable th) {
               __WL_retry = false;
               nextException= th;
            }
        } while (__WL_retry);

        try {
            super.__WL_postInvokeCleanup(wrapper, nextException);
        } catch (Exception e) {
            if (e instanceof EJBException)
               throw (EJBException) e;
            if (e instanceof ApplicationException)
               throw (ApplicationException) e;
            if (e instanceof ValidationException)
               throw (ValidationException) e;
            // Wraps unexpected cleanup exceptions, naming processOmnibusOpFailedItem in the
            // message.
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.system.VcmSystemOpsLogic.processOmnibusOpFailedItem():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
        }
        return retVal;
   }

    /**
     * Single-String lookup returning SwitchData, which is null if no pass assigns it.
     */
    public com.garderen.as.client.common.SwitchData findSwitch(java.lang.String p0) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException
    {   
        Throwable nextException = null;
        MethodDescriptor md = md_eo_findSwitch_S;
        EJBContextHandler ctxHandler = new EJBContextHandler(md, new Object[] { p0 });
        InvocationWrapper wrapper = (InvocationWrapper)super.__WL_preInvoke(md, ctxHandler);
        boolean __WL_retry = false;
        com.garderen.as.client.common.SwitchData retVal = null;
        do {
            VcmSystemOps_ybe1iw_Intf bean = (VcmSystemOps_ybe1iw_Intf)wrapper.getBean();
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext ejbContext = null;
            try {
               AllowedMethodsHelper.pushBean(bean);
               bean.__WL_setMethodState(128);
               ejbContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
               ejbContext.setBusinessInterfaceClass(bIClass);
               // Whatever the bean returns, null included, is what the caller receives once
               // cleanup returns normally.
               retVal = bean.findSwitch(p0);
            } catch(Throwable th) {
               nextException = th;
            } finally {
               if (ejbContext != null)
                  ejbContext.setBusinessInterfaceClass(null);
               bean.__WL_setMethodState(oldState);
               AllowedMethodsHelper.popBean();
            }
            try {
               __WL_retry = super.__WL_postInvokeTxRetry(wrapper, nextException);
            } catch(Throwable th) {
               __WL_retry = false;
               nextException= th;
            }
        } while (__WL_retry);

        try {
            super.__WL_postInvokeCleanup(wrapper, nextException);
        } catch (Exception e) {
            if (e instanceof EJBException)
               throw (EJBException) e;
            if (e instanceof ApplicationException)
               throw (ApplicationException) e;
            if (e instanceof ValidationException)
               throw (ValidationException) e;
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.system.VcmSystemOpsLogic.findSwitch():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
        }
        // Returned only after cleanup finishes without throwing.
        return retVal;
   }

    /**
     * Void ObjectId call through the same sequence as restartOmnibusOp, with its own descriptor.
     */
    public void stopOmnibusOp(com.garderen.cms.client.common.ObjectId p0) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException
    {   
        Throwable nextException = null;
        MethodDescriptor md = md_eo_stopOmnibusOp_com_garderen_cms_client_common_ObjectId;
        EJBContextHandler ctxHandler = new EJBContextHandler(md, new Object[] { p0 });
        InvocationWrapper wrapper = (InvocationWrapper)super.__WL_preInvoke(md, ctxHandler);
        boolean __WL_retry = false;
        do {
            VcmSystemOps_ybe1iw_Intf bean = (VcmSystemOps_ybe1iw_Intf)wrapper.getBean();
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext ejbContext = null;
            try {
               AllowedMethodsHelper.pushBean(bean);
               bean.__WL_setMethodState(128);
               ejbContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
               ejbContext.setBusinessInterfaceClass(bIClass);
               // Any Throwable from the bean is recorded and decided later by the retry check and
               // cleanup.
               bean.stopOmnibusOp(p0);
            } catch(Throwable th) {
               nextException = th;
            } finally {
               if (ejbContext != null)
                  ejbContext.setBusinessInterfaceClass(null);
               bean.__WL_setMethodState(oldState);
               AllowedMethodsHelper.popBean();
            }
            try {
               __WL_retry = super.__WL_postInvokeTxRetry(wrapper, nextException);
            } catch(Throwable th) {
               __WL_retry = false;
               nextException= th;
            }
        } while (__WL_retry);

        try {
            super.__WL_postInvokeCleanup(wrapper, nextException);
        } catch (Exception e) {
            if (e instanceof EJBException)
               throw (EJBException) e;
            if (e instanceof ApplicationException)
               throw (ApplicationException) e;
            if (e instanceof ValidationException)
               throw (ValidationException) e;
            // Last wrap point in the class; it names stopOmnibusOp along with the cause's stack
            // trace text.
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.system.VcmSystemOpsLogic.stopOmnibusOp():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
        }
   }

    /**
     * Java serialization calls this private hook when an instance is written. Throwing
     * EJBException, an unchecked exception, aborts the write, so a reference to this local object
     * cannot be serialized despite the Serializable declaration.
     */
    private void writeObject(java.io.ObjectOutputStream ostr) throws java.io.IOException {
        throw new EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
    }

    /**
     * The matching hook on read. A stream that does carry an instance fails here before any state
     * is restored.
     */
    private void readObject(java.io.ObjectInputStream istr) throws java.io.IOException, java.lang.ClassNotFoundException {
        throw new EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
    }

    /**
     * One descriptor per business method, named after its parameter list. S marks a String
     * parameter, a spelled-out class name marks that type, and no suffix means no parameters.
     * Nothing in this class assigns these fields; each method reads its descriptor on entry and
     * passes it to the handler and to __WL_preInvoke.
     */
    public static MethodDescriptor md_eo_restartOmnibusOp_com_garderen_cms_client_common_ObjectId;
    public static MethodDescriptor md_eo_overrideCTChangePending_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_RecordSourceChangeb;
    public static MethodDescriptor md_eo_getCTChangePendingInfo_com_garderen_cms_client_common_ObjectId;
    public static MethodDescriptor md_eo_existsSerializedObject_S;
    public static MethodDescriptor md_eo_removeSerializedObject_S;
    public static MethodDescriptor md_eo_registerSwitch_com_garderen_as_client_common_SwitchData;
    /**
     * SS matches the two String parameters of setSwitch.
     */
    public static MethodDescriptor md_eo_setSwitch_SS;
    public static MethodDescriptor md_eo_unregisterSwitch_S;
    /**
     * Separate from md_eo_getOmnibusOpInfo below; the ObjectId suffix ties this descriptor to the
     * single-object overload.
     */
    public static MethodDescriptor md_eo_getOmnibusOpInfo_com_garderen_cms_client_common_ObjectId;
    public static MethodDescriptor md_eo_updateSerializedObject_com_garderen_as_client_common_SerializedObject;
    public static MethodDescriptor md_eo_updateSwitchDescription_SS;
    /**
     * The b suffix marks the boolean parameter, which is what separates this descriptor from
     * md_eo_getCTChangePendingInfo_com_garderen_cms_client_common_ObjectId.
     */
    public static MethodDescriptor md_eo_getCTChangePendingInfo_b;
    public static MethodDescriptor md_eo_loadSerializedObject_S;
    public static MethodDescriptor md_eo_saveSerializedObject_com_garderen_as_client_common_SerializedObject;
    public static MethodDescriptor md_eo_getOmnibusOpFailedItems_com_garderen_cms_client_common_ObjectId;
    public static MethodDescriptor md_eo_insertSerializedObject_com_garderen_as_client_common_SerializedObject;
    public static MethodDescriptor md_eo_removeOmnibusOp_com_garderen_cms_client_common_ObjectId;
    /**
     * The bare name marks the no-argument overload of getOmnibusOpInfo, whose argument array is
     * empty.
     */
    public static MethodDescriptor md_eo_getOmnibusOpInfo;
    /**
     * Also no suffix, because findAllSwitches takes no parameters.
     */
    public static MethodDescriptor md_eo_findAllSwitches;
    public static MethodDescriptor md_eo_startOmnibusOp_com_garderen_as_client_common_OmnibusOpDef;
    /**
     * The two spelled-out types follow the parameter order of processOmnibusOpFailedItem, ObjectId
     * first.
     */
    public static MethodDescriptor md_eo_processOmnibusOpFailedItem_com_garderen_cms_client_common_ObjectIdcom_vignette_as_client_common_IOmnibusChunkItem;
    public static MethodDescriptor md_eo_findSwitch_S;
    /**
     * Read only by stopOmnibusOp, like every descriptor here, each of which is used by exactly one
     * method.
     */
    public static MethodDescriptor md_eo_stopOmnibusOp_com_garderen_cms_client_common_ObjectId;
}
