/*
 * Forwards local calls on a workflow process manager to a WfProcessMgr_cp7ut4_Intf bean instance
 * obtained through the WebLogic EntityEJBLocalObject superclass. Each business method of
 * WfProcessMgrLocal runs the same steps. First, __WL_preInvoke receives that method's static
 * MethodDescriptor and an EJBContextHandler holding the arguments. Next, a loop calls the bean and
 * asks __WL_postInvokeTxRetry whether to run again. Last, __WL_postInvokeCleanup runs, and any
 * Exception it throws reaches the caller only as CMSException or EJBException. The five standard
 * EJBLocalObject methods skip that loop and pass their descriptor straight to the superclass. The
 * static descriptor fields are the only shared state, and Java serialization of an instance is
 * refused in both directions.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfEntityBundle;
import com.garderen.cms.client.common.WfEntityBundleFlags;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfState;
import com.garderen.cms.client.ejb.IProcessData;
import com.garderen.cms.client.ejb.IProcessDataInfo;
import com.garderen.cms.client.ejb.WfDefinition;
import com.garderen.cms.client.ejb.WfProcess;
import com.garderen.cms.client.ejb.WfProcessMgrLocal;
import com.garderen.cms.client.ejb.WfRequester;

import weblogic.ejb.container.internal.AllowedMethodsHelper;
import weblogic.ejb.container.internal.EJBContextHandler;
import weblogic.ejb.container.internal.EntityEJBLocalObject;
import weblogic.ejb.container.internal.InvocationWrapper;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.utils.PlatformConstants;
import weblogic.utils.StackTraceUtils;

/**
 * Final, so no subclass can change the forwarding. Although it is marked Serializable, its private
 * writeObject and readObject hooks throw. Implementing PlatformConstants is what makes EOL
 * available for the wrapped error messages.
 */
public final class WfProcessMgr_cp7ut4_ELOImpl extends EntityEJBLocalObject implements WfProcessMgrLocal, PlatformConstants, java.io.Serializable, weblogic.ejb.EJBLocalObject {
    /**
     * Reference case for the forwarding pattern every business method below repeats. The
     * superclass prepares a wrapper, the bean is called inside the retry loop, and cleanup decides
     * whether the result is returned or an exception is raised.
     */
    public IProcessDataInfo getDefinitionInputProcessDataInfo() throws CMSException{
        // Holds the latest failure from the bean call or the retry check. It is handed to both
        // post-invoke steps and stays null if neither ever throws.
        Throwable throwable = null;
        // Must come first: the wrapper it returns supplies the bean through getBean() and is
        // passed to both post-invoke calls. The argument array is empty because this method takes
        // no parameters.
        InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_getDefinitionInputProcessDataInfo, new EJBContextHandler(md_eo_getDefinitionInputProcessDataInfo, new Object[] {  }));
        // Stays null when the bean call throws; if cleanup then returns normally, that null is
        // what the caller receives.
        IProcessDataInfo retVal = null;
        boolean retryFlag = false;
        // Each pass fetches the bean from the wrapper again, so a retry calls whatever instance
        // the wrapper holds at that moment rather than a copy kept from the first pass.
        do {
            WfProcessMgr_cp7ut4_Intf beanInstance = (WfProcessMgr_cp7ut4_Intf) wrapper.getBean();
            // Saved before anything changes, so the finally block can put back the bean's previous
            // method state whether the call succeeds or throws.
            int origMPState = beanInstance.__WL_getMethodState();
            try {
                // pushBean here is matched by popBean in the finally block. The helper therefore
                // sees one pop for every push even when the business method throws.
                AllowedMethodsHelper.pushBean(beanInstance);
                // The value 128 is in place only while the business call runs; the finally block
                // always writes the saved value back.
                beanInstance.__WL_setMethodState(128);
                retVal = beanInstance.getDefinitionInputProcessDataInfo();
            } catch (Throwable tt) {
                // Catching Throwable means neither Errors nor unchecked exceptions leave the
                // method here. They are recorded and passed to the retry check and cleanup, which
                // decide what the caller sees.
                throwable = tt;
            } finally {
                // Restores the method state before popBean, the reverse of the order used on
                // entry, so both changes are undone around the call.
                beanInstance.__WL_setMethodState(origMPState);
                AllowedMethodsHelper.popBean();
            }
            try {
                // A true result sends control back to fetch the bean and call it again. The
                // throwable from this pass is handed over unchanged, so the superclass can base
                // its choice on the failure.
                retryFlag = super.__WL_postInvokeTxRetry(wrapper, throwable);
            } catch (Throwable tt) {
                // If the retry check itself throws, that exception replaces the bean's failure and
                // forces the loop to end. Cleanup then runs once with it.
                throwable = tt;
                retryFlag = false;
            }
        } while (retryFlag);
        try {
            // Runs once, after the last pass, with the final throwable; its outcome alone decides
            // between returning retVal and throwing.
            super.__WL_postInvokeCleanup(wrapper, throwable);
        } catch (java.lang.Exception ee) {
            // Only Exceptions are caught here, so an Error thrown by cleanup leaves the method
            // unchanged. An EJBException is already unchecked and is rethrown as is.
            if (ee instanceof javax.ejb.EJBException) {
                throw ((javax.ejb.EJBException)ee);
            }
            // CMSException is the one checked type this method declares, so it passes to the
            // caller unwrapped.
            if (ee instanceof CMSException) {
                throw ((CMSException)ee);
            }
            // Any other Exception becomes an EJBException with the original as its cause. For
            // example, an IllegalStateException gives the fixed prefix, then EOL, then the full
            // stack trace text.
            throw new javax.ejb.EJBException(
                "Unexpected exception in com.garderen.cms.server.ejb.WfProcessMgrAuth.getDefinitionInputProcessDataInfo():" + 
                this.EOL + StackTraceUtils.throwable2StackTrace(ee)
                , ee);
        }
        // Reached only when cleanup returns without throwing.
        return retVal;
    }

    /**
     * Three-argument overload taking a requester, process data and a String. It has its own
     * descriptor field, so the superclass can tell this overload apart from the other
     * createProcess methods.
     */
    public WfProcess createProcess(WfRequester param0, IProcessData param1, String param2) throws CMSException{
        Throwable throwable = null;
        // The argument array keeps call order, param0, param1 then param2, the same order the bean
        // receives below.
        InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_createProcess_com_garderen_cms_client_ejb_WfRequestercom_vignette_cms_client_ejb_IProcessDataS, new EJBContextHandler(md_eo_createProcess_com_garderen_cms_client_ejb_WfRequestercom_vignette_cms_client_ejb_IProcessDataS, new Object[] { param0, param1, param2 }));
        WfProcess retVal = null;
        boolean retryFlag = false;
        do {
            WfProcessMgr_cp7ut4_Intf beanInstance = (WfProcessMgr_cp7ut4_Intf) wrapper.getBean();
            int origMPState = beanInstance.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(beanInstance);
                beanInstance.__WL_setMethodState(128);
                // The declared parameter types make Java pick the bean's (WfRequester,
                // IProcessData, String) overload, not the HashMap variant with the same arity.
                retVal = beanInstance.createProcess(param0, param1, param2);
            } catch (Throwable tt) {
                throwable = tt;
            } finally {
                beanInstance.__WL_setMethodState(origMPState);
                AllowedMethodsHelper.popBean();
            }
            try {
                // After a successful call, a true result here still calls the bean again, and
                // retVal is overwritten by the newer result.
                retryFlag = super.__WL_postInvokeTxRetry(wrapper, throwable);
            } catch (Throwable tt) {
                throwable = tt;
                retryFlag = false;
            }
        } while (retryFlag);
        try {
            super.__WL_postInvokeCleanup(wrapper, throwable);
        } catch (java.lang.Exception ee) {
            if (ee instanceof javax.ejb.EJBException) {
                throw ((javax.ejb.EJBException)ee);
            }
            if (ee instanceof CMSException) {
                throw ((CMSException)ee);
            }
            // Other createProcess overloads build this same message text, so only the stack trace
            // shows which overload failed.
            throw new javax.ejb.EJBException(
                "Unexpected exception in com.garderen.cms.server.ejb.WfProcessMgrAuth.createProcess():" + 
                this.EOL + StackTraceUtils.throwable2StackTrace(ee)
                , ee);
        }
        return retVal;
    }

    /**
     * Two-argument overload pairing a requester with process data. Its descriptor is the
     * IProcessData-suffixed field without the trailing S, which belongs to the three-argument form
     * above.
     */
    public WfProcess createProcess(WfRequester param0, IProcessData param1) throws CMSException{
        Throwable throwable = null;
        // Both arguments go into the context handler in order, so the superclass sees them exactly
        // as the bean will.
        InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_createProcess_com_garderen_cms_client_ejb_WfRequestercom_vignette_cms_client_ejb_IProcessData, new EJBContextHandler(md_eo_createProcess_com_garderen_cms_client_ejb_WfRequestercom_vignette_cms_client_ejb_IProcessData, new Object[] { param0, param1 }));
        WfProcess retVal = null;
        boolean retryFlag = false;
        do {
            WfProcessMgr_cp7ut4_Intf beanInstance = (WfProcessMgr_cp7ut4_Intf) wrapper.getBean();
            int origMPState = beanInstance.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(beanInstance);
                beanInstance.__WL_setMethodState(128);
                // Resolves to the bean's (WfRequester, IProcessData) method. A null param1 is
                // still typed as IProcessData here, so the same overload is chosen.
                retVal = beanInstance.createProcess(param0, param1);
            } catch (Throwable tt) {
                throwable = tt;
            } finally {
                beanInstance.__WL_setMethodState(origMPState);
                AllowedMethodsHelper.popBean();
            }
            try {
                // Retries on this overload repeat only this overload; the loop never falls back to
                // a different createProcess variant.
                retryFlag = super.__WL_postInvokeTxRetry(wrapper, throwable);
            } catch (Throwable tt) {
                throwable = tt;
                retryFlag = false;
            }
        } while (retryFlag);
        try {
            super.__WL_postInvokeCleanup(wrapper, throwable);
        } catch (java.lang.Exception ee) {
            if (ee instanceof javax.ejb.EJBException) {
                throw ((javax.ejb.EJBException)ee);
            }
            if (ee instanceof CMSException) {
                throw ((CMSException)ee);
            }
            throw new javax.ejb.EJBException(
                "Unexpected exception in com.garderen.cms.server.ejb.WfProcessMgrAuth.createProcess():" + 
                this.EOL + StackTraceUtils.throwable2StackTrace(ee)
                , ee);
        }
        return retVal;
    }

    /**
     * Forwards a WfState filter and returns the bean's WfId array as it came back. If the bean
     * threw and cleanup returned normally, the array is null.
     */
    public WfId[] getProcessIdsInState(WfState param0) throws CMSException{
        Throwable throwable = null;
        // The single-element array carries the state to the context handler, even when the state
        // is null.
        InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_getProcessIdsInState_com_garderen_cms_client_common_WfState, new EJBContextHandler(md_eo_getProcessIdsInState_com_garderen_cms_client_common_WfState, new Object[] { param0 }));
        WfId[] retVal = null;
        boolean retryFlag = false;
        do {
            WfProcessMgr_cp7ut4_Intf beanInstance = (WfProcessMgr_cp7ut4_Intf) wrapper.getBean();
            int origMPState = beanInstance.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(beanInstance);
                beanInstance.__WL_setMethodState(128);
                // retVal is assigned only if this call returns, so a failed pass leaves the
                // previous value, which is null on the first pass.
                retVal = beanInstance.getProcessIdsInState(param0);
            } catch (Throwable tt) {
                throwable = tt;
            } finally {
                beanInstance.__WL_setMethodState(origMPState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retryFlag = super.__WL_postInvokeTxRetry(wrapper, throwable);
            } catch (Throwable tt) {
                throwable = tt;
                retryFlag = false;
            }
        } while (retryFlag);
        try {
            super.__WL_postInvokeCleanup(wrapper, throwable);
        } catch (java.lang.Exception ee) {
            if (ee instanceof javax.ejb.EJBException) {
                throw ((javax.ejb.EJBException)ee);
            }
            if (ee instanceof CMSException) {
                throw ((CMSException)ee);
            }
            throw new javax.ejb.EJBException(
                "Unexpected exception in com.garderen.cms.server.ejb.WfProcessMgrAuth.getProcessIdsInState():" + 
                this.EOL + StackTraceUtils.throwable2StackTrace(ee)
                , ee);
        }
        return retVal;
    }

    /**
     * No-argument overload. It uses md_eo_createProcess, the one createProcess descriptor with no
     * type suffix, and an empty argument array.
     */
    public WfProcess createProcess() throws CMSException{
        Throwable throwable = null;
        InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_createProcess, new EJBContextHandler(md_eo_createProcess, new Object[] {  }));
        WfProcess retVal = null;
        boolean retryFlag = false;
        do {
            WfProcessMgr_cp7ut4_Intf beanInstance = (WfProcessMgr_cp7ut4_Intf) wrapper.getBean();
            int origMPState = beanInstance.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(beanInstance);
                beanInstance.__WL_setMethodState(128);
                // Calls the bean's parameterless createProcess, so every creation input comes from
                // the bean's own state.
                retVal = beanInstance.createProcess();
            } catch (Throwable tt) {
                throwable = tt;
            } finally {
                beanInstance.__WL_setMethodState(origMPState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retryFlag = super.__WL_postInvokeTxRetry(wrapper, throwable);
            } catch (Throwable tt) {
                throwable = tt;
                retryFlag = false;
            }
        } while (retryFlag);
        try {
            super.__WL_postInvokeCleanup(wrapper, throwable);
        } catch (java.lang.Exception ee) {
            if (ee instanceof javax.ejb.EJBException) {
                throw ((javax.ejb.EJBException)ee);
            }
            if (ee instanceof CMSException) {
                throw ((CMSException)ee);
            }
            throw new javax.ejb.EJBException(
                "Unexpected exception in com.garderen.cms.server.ejb.WfProcessMgrAuth.createProcess():" + 
                this.EOL + StackTraceUtils.throwable2StackTrace(ee)
                , ee);
        }
        return retVal;
    }

    /**
     * Void method with no retVal: the caller sees success only as a normal return, and any failure
     * as CMSException or EJBException from cleanup.
     */
    public void setEnabled(boolean param0) throws CMSException{
        Throwable throwable = null;
        // The primitive flag is boxed into a Boolean because the context handler takes an Object
        // array; for example, true is stored as a Boolean holding true.
        InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_setEnabled_b, new EJBContextHandler(md_eo_setEnabled_b, new Object[] { new Boolean(param0) }));
        boolean retryFlag = false;
        do {
            WfProcessMgr_cp7ut4_Intf beanInstance = (WfProcessMgr_cp7ut4_Intf) wrapper.getBean();
            int origMPState = beanInstance.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(beanInstance);
                beanInstance.__WL_setMethodState(128);
                // The original primitive, not the boxed copy, is passed to the bean.
                beanInstance.setEnabled(param0);
            } catch (Throwable tt) {
                throwable = tt;
            } finally {
                beanInstance.__WL_setMethodState(origMPState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retryFlag = super.__WL_postInvokeTxRetry(wrapper, throwable);
            } catch (Throwable tt) {
                throwable = tt;
                retryFlag = false;
            }
        } while (retryFlag);
        try {
            super.__WL_postInvokeCleanup(wrapper, throwable);
        } catch (java.lang.Exception ee) {
            if (ee instanceof javax.ejb.EJBException) {
                throw ((javax.ejb.EJBException)ee);
            }
            if (ee instanceof CMSException) {
                throw ((CMSException)ee);
            }
            throw new javax.ejb.EJBException(
                "Unexpected exception in com.garderen.cms.server.ejb.WfProcessMgrAuth.setEnabled():" + 
                this.EOL + StackTraceUtils.throwable2StackTrace(ee)
                , ee);
        }
    }

    /**
     * Forwards a query for output process-data information. It follows the same retry and cleanup
     * path as getInputProcessDataInfo and getDefinitionInputProcessDataInfo, each with its own
     * descriptor.
     */
    public IProcessDataInfo getOutputProcessDataInfo() throws CMSException{
        Throwable throwable = null;
        InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_getOutputProcessDataInfo, new EJBContextHandler(md_eo_getOutputProcessDataInfo, new Object[] {  }));
        IProcessDataInfo retVal = null;
        boolean retryFlag = false;
        do {
            WfProcessMgr_cp7ut4_Intf beanInstance = (WfProcessMgr_cp7ut4_Intf) wrapper.getBean();
            int origMPState = beanInstance.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(beanInstance);
                beanInstance.__WL_setMethodState(128);
                // The IProcessDataInfo the bean returns is handed back as is.
                retVal = beanInstance.getOutputProcessDataInfo();
            } catch (Throwable tt) {
                throwable = tt;
            } finally {
                beanInstance.__WL_setMethodState(origMPState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retryFlag = super.__WL_postInvokeTxRetry(wrapper, throwable);
            } catch (Throwable tt) {
                throwable = tt;
                retryFlag = false;
            }
        } while (retryFlag);
        try {
            super.__WL_postInvokeCleanup(wrapper, throwable);
        } catch (java.lang.Exception ee) {
            if (ee instanceof javax.ejb.EJBException) {
                throw ((javax.ejb.EJBException)ee);
            }
            if (ee instanceof CMSException) {
                throw ((CMSException)ee);
            }
            throw new javax.ejb.EJBException(
                "Unexpected exception in com.garderen.cms.server.ejb.WfProcessMgrAuth.getOutputProcessDataInfo():" + 
                this.EOL + StackTraceUtils.throwable2StackTrace(ee)
                , ee);
        }
        return retVal;
    }

    /**
     * Same arity as the (WfRequester, IProcessData, String) overload. The HashMap parameter type
     * alone selects this descriptor and the bean's matching method.
     */
    public WfProcess createProcess(WfRequester param0, java.util.HashMap param1, String param2) throws CMSException{
        Throwable throwable = null;
        // The HashMap reference is placed into the context array as given, after the requester and
        // before the String.
        InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_createProcess_com_garderen_cms_client_ejb_WfRequesterjava_util_HashMapS, new EJBContextHandler(md_eo_createProcess_com_garderen_cms_client_ejb_WfRequesterjava_util_HashMapS, new Object[] { param0, param1, param2 }));
        WfProcess retVal = null;
        boolean retryFlag = false;
        do {
            WfProcessMgr_cp7ut4_Intf beanInstance = (WfProcessMgr_cp7ut4_Intf) wrapper.getBean();
            int origMPState = beanInstance.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(beanInstance);
                beanInstance.__WL_setMethodState(128);
                // The same source text as the IProcessData variant, but the static type of param1
                // binds this call to the bean's HashMap overload.
                retVal = beanInstance.createProcess(param0, param1, param2);
            } catch (Throwable tt) {
                throwable = tt;
            } finally {
                beanInstance.__WL_setMethodState(origMPState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retryFlag = super.__WL_postInvokeTxRetry(wrapper, throwable);
            } catch (Throwable tt) {
                throwable = tt;
                retryFlag = false;
            }
        } while (retryFlag);
        try {
            super.__WL_postInvokeCleanup(wrapper, throwable);
        } catch (java.lang.Exception ee) {
            if (ee instanceof javax.ejb.EJBException) {
                throw ((javax.ejb.EJBException)ee);
            }
            if (ee instanceof CMSException) {
                throw ((CMSException)ee);
            }
            throw new javax.ejb.EJBException(
                "Unexpected exception in com.garderen.cms.server.ejb.WfProcessMgrAuth.createProcess():" + 
                this.EOL + StackTraceUtils.throwable2StackTrace(ee)
                , ee);
        }
        return retVal;
    }

    /**
     * Returns the bean's array of process identifiers without inspecting it. An empty or null
     * array passes through unchanged.
     */
    public WfId[] getProcessIds() throws CMSException{
        Throwable throwable = null;
        InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_getProcessIds, new EJBContextHandler(md_eo_getProcessIds, new Object[] {  }));
        WfId[] retVal = null;
        boolean retryFlag = false;
        do {
            WfProcessMgr_cp7ut4_Intf beanInstance = (WfProcessMgr_cp7ut4_Intf) wrapper.getBean();
            int origMPState = beanInstance.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(beanInstance);
                beanInstance.__WL_setMethodState(128);
                // The call takes no arguments, so any difference between retries comes only from
                // the bean instance or its state.
                retVal = beanInstance.getProcessIds();
            } catch (Throwable tt) {
                throwable = tt;
            } finally {
                beanInstance.__WL_setMethodState(origMPState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retryFlag = super.__WL_postInvokeTxRetry(wrapper, throwable);
            } catch (Throwable tt) {
                throwable = tt;
                retryFlag = false;
            }
        } while (retryFlag);
        try {
            super.__WL_postInvokeCleanup(wrapper, throwable);
        } catch (java.lang.Exception ee) {
            if (ee instanceof javax.ejb.EJBException) {
                throw ((javax.ejb.EJBException)ee);
            }
            if (ee instanceof CMSException) {
                throw ((CMSException)ee);
            }
            throw new javax.ejb.EJBException(
                "Unexpected exception in com.garderen.cms.server.ejb.WfProcessMgrAuth.getProcessIds():" + 
                this.EOL + StackTraceUtils.throwable2StackTrace(ee)
                , ee);
        }
        return retVal;
    }

    /**
     * Overload taking a requester and a String, with no process data. Its descriptor name ends in
     * WfRequesterS to keep it apart from the (IProcessData, String) form.
     */
    public WfProcess createProcess(WfRequester param0, String param1) throws CMSException{
        Throwable throwable = null;
        InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_createProcess_com_garderen_cms_client_ejb_WfRequesterS, new EJBContextHandler(md_eo_createProcess_com_garderen_cms_client_ejb_WfRequesterS, new Object[] { param0, param1 }));
        WfProcess retVal = null;
        boolean retryFlag = false;
        do {
            WfProcessMgr_cp7ut4_Intf beanInstance = (WfProcessMgr_cp7ut4_Intf) wrapper.getBean();
            int origMPState = beanInstance.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(beanInstance);
                beanInstance.__WL_setMethodState(128);
                // Binds to the bean's (WfRequester, String) method by declared types.
                retVal = beanInstance.createProcess(param0, param1);
            } catch (Throwable tt) {
                throwable = tt;
            } finally {
                beanInstance.__WL_setMethodState(origMPState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retryFlag = super.__WL_postInvokeTxRetry(wrapper, throwable);
            } catch (Throwable tt) {
                throwable = tt;
                retryFlag = false;
            }
        } while (retryFlag);
        try {
            super.__WL_postInvokeCleanup(wrapper, throwable);
        } catch (java.lang.Exception ee) {
            if (ee instanceof javax.ejb.EJBException) {
                throw ((javax.ejb.EJBException)ee);
            }
            if (ee instanceof CMSException) {
                throw ((CMSException)ee);
            }
            throw new javax.ejb.EJBException(
                "Unexpected exception in com.garderen.cms.server.ejb.WfProcessMgrAuth.createProcess():" + 
                this.EOL + StackTraceUtils.throwable2StackTrace(ee)
                , ee);
        }
        return retVal;
    }

    /**
     * Returns the manager's WfId through the full retry and cleanup path, so even this simple
     * getter can raise CMSException or EJBException.
     */
    public WfId getId() throws CMSException{
        Throwable throwable = null;
        InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_getId, new EJBContextHandler(md_eo_getId, new Object[] {  }));
        WfId retVal = null;
        boolean retryFlag = false;
        do {
            WfProcessMgr_cp7ut4_Intf beanInstance = (WfProcessMgr_cp7ut4_Intf) wrapper.getBean();
            int origMPState = beanInstance.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(beanInstance);
                beanInstance.__WL_setMethodState(128);
                // The bean supplies the identifier; nothing here builds or caches it.
                retVal = beanInstance.getId();
            } catch (Throwable tt) {
                throwable = tt;
            } finally {
                beanInstance.__WL_setMethodState(origMPState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retryFlag = super.__WL_postInvokeTxRetry(wrapper, throwable);
            } catch (Throwable tt) {
                throwable = tt;
                retryFlag = false;
            }
        } while (retryFlag);
        try {
            super.__WL_postInvokeCleanup(wrapper, throwable);
        } catch (java.lang.Exception ee) {
            if (ee instanceof javax.ejb.EJBException) {
                throw ((javax.ejb.EJBException)ee);
            }
            if (ee instanceof CMSException) {
                throw ((CMSException)ee);
            }
            throw new javax.ejb.EJBException(
                "Unexpected exception in com.garderen.cms.server.ejb.WfProcessMgrAuth.getId():" + 
                this.EOL + StackTraceUtils.throwable2StackTrace(ee)
                , ee);
        }
        return retVal;
    }

    /**
     * Forwards to the bean for the WfDefinition. The result is not kept, so each call passes
     * through the superclass again.
     */
    public WfDefinition getDefinition() throws CMSException{
        Throwable throwable = null;
        InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_getDefinition, new EJBContextHandler(md_eo_getDefinition, new Object[] {  }));
        WfDefinition retVal = null;
        boolean retryFlag = false;
        do {
            WfProcessMgr_cp7ut4_Intf beanInstance = (WfProcessMgr_cp7ut4_Intf) wrapper.getBean();
            int origMPState = beanInstance.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(beanInstance);
                beanInstance.__WL_setMethodState(128);
                // A null from the bean reaches the caller only if cleanup does not throw.
                retVal = beanInstance.getDefinition();
            } catch (Throwable tt) {
                throwable = tt;
            } finally {
                beanInstance.__WL_setMethodState(origMPState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retryFlag = super.__WL_postInvokeTxRetry(wrapper, throwable);
            } catch (Throwable tt) {
                throwable = tt;
                retryFlag = false;
            }
        } while (retryFlag);
        try {
            super.__WL_postInvokeCleanup(wrapper, throwable);
        } catch (java.lang.Exception ee) {
            if (ee instanceof javax.ejb.EJBException) {
                throw ((javax.ejb.EJBException)ee);
            }
            if (ee instanceof CMSException) {
                throw ((CMSException)ee);
            }
            throw new javax.ejb.EJBException(
                "Unexpected exception in com.garderen.cms.server.ejb.WfProcessMgrAuth.getDefinition():" + 
                this.EOL + StackTraceUtils.throwable2StackTrace(ee)
                , ee);
        }
        return retVal;
    }

    /**
     * Forwards a WfEntityBundleFlags value and returns the bean's WfEntityBundle; the flags reach
     * the bean unchanged.
     */
    public WfEntityBundle getBundle(WfEntityBundleFlags param0) throws CMSException{
        Throwable throwable = null;
        // The flags object goes into the context handler, so the superclass can see which flags
        // were requested.
        InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_getBundle_com_garderen_cms_client_common_WfEntityBundleFlags, new EJBContextHandler(md_eo_getBundle_com_garderen_cms_client_common_WfEntityBundleFlags, new Object[] { param0 }));
        WfEntityBundle retVal = null;
        boolean retryFlag = false;
        do {
            WfProcessMgr_cp7ut4_Intf beanInstance = (WfProcessMgr_cp7ut4_Intf) wrapper.getBean();
            int origMPState = beanInstance.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(beanInstance);
                beanInstance.__WL_setMethodState(128);
                // The bean builds the bundle from param0; no filtering happens here.
                retVal = beanInstance.getBundle(param0);
            } catch (Throwable tt) {
                throwable = tt;
            } finally {
                beanInstance.__WL_setMethodState(origMPState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retryFlag = super.__WL_postInvokeTxRetry(wrapper, throwable);
            } catch (Throwable tt) {
                throwable = tt;
                retryFlag = false;
            }
        } while (retryFlag);
        try {
            super.__WL_postInvokeCleanup(wrapper, throwable);
        } catch (java.lang.Exception ee) {
            if (ee instanceof javax.ejb.EJBException) {
                throw ((javax.ejb.EJBException)ee);
            }
            if (ee instanceof CMSException) {
                throw ((CMSException)ee);
            }
            throw new javax.ejb.EJBException(
                "Unexpected exception in com.garderen.cms.server.ejb.WfProcessMgrAuth.getBundle():" + 
                this.EOL + StackTraceUtils.throwable2StackTrace(ee)
                , ee);
        }
        return retVal;
    }

    /**
     * Single-argument overload taking process data. Three createProcess overloads take one
     * argument, and the declared type IProcessData picks this descriptor.
     */
    public WfProcess createProcess(IProcessData param0) throws CMSException{
        Throwable throwable = null;
        InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_createProcess_com_garderen_cms_client_ejb_IProcessData, new EJBContextHandler(md_eo_createProcess_com_garderen_cms_client_ejb_IProcessData, new Object[] { param0 }));
        WfProcess retVal = null;
        boolean retryFlag = false;
        do {
            WfProcessMgr_cp7ut4_Intf beanInstance = (WfProcessMgr_cp7ut4_Intf) wrapper.getBean();
            int origMPState = beanInstance.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(beanInstance);
                beanInstance.__WL_setMethodState(128);
                // With param0 typed as IProcessData, this binds to the bean's IProcessData
                // overload and not to the String or WfRequester one.
                retVal = beanInstance.createProcess(param0);
            } catch (Throwable tt) {
                throwable = tt;
            } finally {
                beanInstance.__WL_setMethodState(origMPState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retryFlag = super.__WL_postInvokeTxRetry(wrapper, throwable);
            } catch (Throwable tt) {
                throwable = tt;
                retryFlag = false;
            }
        } while (retryFlag);
        try {
            super.__WL_postInvokeCleanup(wrapper, throwable);
        } catch (java.lang.Exception ee) {
            if (ee instanceof javax.ejb.EJBException) {
                throw ((javax.ejb.EJBException)ee);
            }
            if (ee instanceof CMSException) {
                throw ((CMSException)ee);
            }
            throw new javax.ejb.EJBException(
                "Unexpected exception in com.garderen.cms.server.ejb.WfProcessMgrAuth.createProcess():" + 
                this.EOL + StackTraceUtils.throwable2StackTrace(ee)
                , ee);
        }
        return retVal;
    }

    /**
     * Single-argument overload taking a String; its descriptor is md_eo_createProcess_S.
     */
    public WfProcess createProcess(String param0) throws CMSException{
        Throwable throwable = null;
        InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_createProcess_S, new EJBContextHandler(md_eo_createProcess_S, new Object[] { param0 }));
        WfProcess retVal = null;
        boolean retryFlag = false;
        do {
            WfProcessMgr_cp7ut4_Intf beanInstance = (WfProcessMgr_cp7ut4_Intf) wrapper.getBean();
            int origMPState = beanInstance.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(beanInstance);
                beanInstance.__WL_setMethodState(128);
                // The String type of param0 selects the bean's String overload.
                retVal = beanInstance.createProcess(param0);
            } catch (Throwable tt) {
                throwable = tt;
            } finally {
                beanInstance.__WL_setMethodState(origMPState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retryFlag = super.__WL_postInvokeTxRetry(wrapper, throwable);
            } catch (Throwable tt) {
                throwable = tt;
                retryFlag = false;
            }
        } while (retryFlag);
        try {
            super.__WL_postInvokeCleanup(wrapper, throwable);
        } catch (java.lang.Exception ee) {
            if (ee instanceof javax.ejb.EJBException) {
                throw ((javax.ejb.EJBException)ee);
            }
            if (ee instanceof CMSException) {
                throw ((CMSException)ee);
            }
            throw new javax.ejb.EJBException(
                "Unexpected exception in com.garderen.cms.server.ejb.WfProcessMgrAuth.createProcess():" + 
                this.EOL + StackTraceUtils.throwable2StackTrace(ee)
                , ee);
        }
        return retVal;
    }

    /**
     * Returns the definition's ObjectId from the bean. It runs separately from getDefinition, so
     * the two calls can be retried independently.
     */
    public ObjectId getDefinitionId() throws CMSException{
        Throwable throwable = null;
        InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_getDefinitionId, new EJBContextHandler(md_eo_getDefinitionId, new Object[] {  }));
        ObjectId retVal = null;
        boolean retryFlag = false;
        do {
            WfProcessMgr_cp7ut4_Intf beanInstance = (WfProcessMgr_cp7ut4_Intf) wrapper.getBean();
            int origMPState = beanInstance.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(beanInstance);
                beanInstance.__WL_setMethodState(128);
                // The identifier comes straight from the bean; no lookup through getDefinition
                // happens here.
                retVal = beanInstance.getDefinitionId();
            } catch (Throwable tt) {
                throwable = tt;
            } finally {
                beanInstance.__WL_setMethodState(origMPState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retryFlag = super.__WL_postInvokeTxRetry(wrapper, throwable);
            } catch (Throwable tt) {
                throwable = tt;
                retryFlag = false;
            }
        } while (retryFlag);
        try {
            super.__WL_postInvokeCleanup(wrapper, throwable);
        } catch (java.lang.Exception ee) {
            if (ee instanceof javax.ejb.EJBException) {
                throw ((javax.ejb.EJBException)ee);
            }
            if (ee instanceof CMSException) {
                throw ((CMSException)ee);
            }
            throw new javax.ejb.EJBException(
                "Unexpected exception in com.garderen.cms.server.ejb.WfProcessMgrAuth.getDefinitionId():" + 
                this.EOL + StackTraceUtils.throwable2StackTrace(ee)
                , ee);
        }
        return retVal;
    }

    /**
     * Forwards the query for input process-data information; the same IProcessDataInfo type is
     * used by both the input and output variants.
     */
    public IProcessDataInfo getInputProcessDataInfo() throws CMSException{
        Throwable throwable = null;
        InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_getInputProcessDataInfo, new EJBContextHandler(md_eo_getInputProcessDataInfo, new Object[] {  }));
        IProcessDataInfo retVal = null;
        boolean retryFlag = false;
        do {
            WfProcessMgr_cp7ut4_Intf beanInstance = (WfProcessMgr_cp7ut4_Intf) wrapper.getBean();
            int origMPState = beanInstance.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(beanInstance);
                beanInstance.__WL_setMethodState(128);
                // The bean's answer is returned unchanged when cleanup succeeds.
                retVal = beanInstance.getInputProcessDataInfo();
            } catch (Throwable tt) {
                throwable = tt;
            } finally {
                beanInstance.__WL_setMethodState(origMPState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retryFlag = super.__WL_postInvokeTxRetry(wrapper, throwable);
            } catch (Throwable tt) {
                throwable = tt;
                retryFlag = false;
            }
        } while (retryFlag);
        try {
            super.__WL_postInvokeCleanup(wrapper, throwable);
        } catch (java.lang.Exception ee) {
            if (ee instanceof javax.ejb.EJBException) {
                throw ((javax.ejb.EJBException)ee);
            }
            if (ee instanceof CMSException) {
                throw ((CMSException)ee);
            }
            throw new javax.ejb.EJBException(
                "Unexpected exception in com.garderen.cms.server.ejb.WfProcessMgrAuth.getInputProcessDataInfo():" + 
                this.EOL + StackTraceUtils.throwable2StackTrace(ee)
                , ee);
        }
        return retVal;
    }

    /**
     * Forwards a count query. retVal starts at 0, so if the bean throws and cleanup returns
     * normally, the caller receives 0 rather than a count.
     */
    public int getProcessCount() throws CMSException{
        Throwable throwable = null;
        InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_getProcessCount, new EJBContextHandler(md_eo_getProcessCount, new Object[] {  }));
        // A primitive int cannot be null, so 0 is the value left when no pass succeeds.
        int retVal = 0;
        boolean retryFlag = false;
        do {
            WfProcessMgr_cp7ut4_Intf beanInstance = (WfProcessMgr_cp7ut4_Intf) wrapper.getBean();
            int origMPState = beanInstance.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(beanInstance);
                beanInstance.__WL_setMethodState(128);
                // Each successful pass overwrites retVal, so after a retry the count is the one
                // from the last call.
                retVal = beanInstance.getProcessCount();
            } catch (Throwable tt) {
                throwable = tt;
            } finally {
                beanInstance.__WL_setMethodState(origMPState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retryFlag = super.__WL_postInvokeTxRetry(wrapper, throwable);
            } catch (Throwable tt) {
                throwable = tt;
                retryFlag = false;
            }
        } while (retryFlag);
        try {
            super.__WL_postInvokeCleanup(wrapper, throwable);
        } catch (java.lang.Exception ee) {
            if (ee instanceof javax.ejb.EJBException) {
                throw ((javax.ejb.EJBException)ee);
            }
            if (ee instanceof CMSException) {
                throw ((CMSException)ee);
            }
            throw new javax.ejb.EJBException(
                "Unexpected exception in com.garderen.cms.server.ejb.WfProcessMgrAuth.getProcessCount():" + 
                this.EOL + StackTraceUtils.throwable2StackTrace(ee)
                , ee);
        }
        return retVal;
    }

    /**
     * Single-argument overload taking only a requester; it shares no descriptor with the
     * IProcessData or String forms.
     */
    public WfProcess createProcess(WfRequester param0) throws CMSException{
        Throwable throwable = null;
        InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_createProcess_com_garderen_cms_client_ejb_WfRequester, new EJBContextHandler(md_eo_createProcess_com_garderen_cms_client_ejb_WfRequester, new Object[] { param0 }));
        WfProcess retVal = null;
        boolean retryFlag = false;
        do {
            WfProcessMgr_cp7ut4_Intf beanInstance = (WfProcessMgr_cp7ut4_Intf) wrapper.getBean();
            int origMPState = beanInstance.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(beanInstance);
                beanInstance.__WL_setMethodState(128);
                // Bound to the bean's WfRequester overload by the declared type of param0.
                retVal = beanInstance.createProcess(param0);
            } catch (Throwable tt) {
                throwable = tt;
            } finally {
                beanInstance.__WL_setMethodState(origMPState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retryFlag = super.__WL_postInvokeTxRetry(wrapper, throwable);
            } catch (Throwable tt) {
                throwable = tt;
                retryFlag = false;
            }
        } while (retryFlag);
        try {
            super.__WL_postInvokeCleanup(wrapper, throwable);
        } catch (java.lang.Exception ee) {
            if (ee instanceof javax.ejb.EJBException) {
                throw ((javax.ejb.EJBException)ee);
            }
            if (ee instanceof CMSException) {
                throw ((CMSException)ee);
            }
            throw new javax.ejb.EJBException(
                "Unexpected exception in com.garderen.cms.server.ejb.WfProcessMgrAuth.createProcess():" + 
                this.EOL + StackTraceUtils.throwable2StackTrace(ee)
                , ee);
        }
        return retVal;
    }

    /**
     * Overload taking process data and a String but no requester; its descriptor name ends in
     * IProcessDataS.
     */
    public WfProcess createProcess(IProcessData param0, String param1) throws CMSException{
        Throwable throwable = null;
        InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_createProcess_com_garderen_cms_client_ejb_IProcessDataS, new EJBContextHandler(md_eo_createProcess_com_garderen_cms_client_ejb_IProcessDataS, new Object[] { param0, param1 }));
        WfProcess retVal = null;
        boolean retryFlag = false;
        do {
            WfProcessMgr_cp7ut4_Intf beanInstance = (WfProcessMgr_cp7ut4_Intf) wrapper.getBean();
            int origMPState = beanInstance.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(beanInstance);
                beanInstance.__WL_setMethodState(128);
                // Resolves to the bean's (IProcessData, String) method, not the (WfRequester,
                // String) one with the same arity.
                retVal = beanInstance.createProcess(param0, param1);
            } catch (Throwable tt) {
                throwable = tt;
            } finally {
                beanInstance.__WL_setMethodState(origMPState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retryFlag = super.__WL_postInvokeTxRetry(wrapper, throwable);
            } catch (Throwable tt) {
                throwable = tt;
                retryFlag = false;
            }
        } while (retryFlag);
        try {
            super.__WL_postInvokeCleanup(wrapper, throwable);
        } catch (java.lang.Exception ee) {
            if (ee instanceof javax.ejb.EJBException) {
                throw ((javax.ejb.EJBException)ee);
            }
            if (ee instanceof CMSException) {
                throw ((CMSException)ee);
            }
            throw new javax.ejb.EJBException(
                "Unexpected exception in com.garderen.cms.server.ejb.WfProcessMgrAuth.createProcess():" + 
                this.EOL + StackTraceUtils.throwable2StackTrace(ee)
                , ee);
        }
        return retVal;
    }

    /**
     * Asks the bean whether the given WfProcess belongs to this manager. retVal defaults to false,
     * which is also what a caller gets if the bean threw and cleanup returned normally.
     */
    public boolean isProcessMgr(WfProcess param0) throws CMSException{
        Throwable throwable = null;
        // The process reference is passed to the context handler so the superclass sees the
        // argument being checked.
        InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_isProcessMgr_com_garderen_cms_client_ejb_WfProcess, new EJBContextHandler(md_eo_isProcessMgr_com_garderen_cms_client_ejb_WfProcess, new Object[] { param0 }));
        boolean retVal = false;
        boolean retryFlag = false;
        do {
            WfProcessMgr_cp7ut4_Intf beanInstance = (WfProcessMgr_cp7ut4_Intf) wrapper.getBean();
            int origMPState = beanInstance.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(beanInstance);
                beanInstance.__WL_setMethodState(128);
                // The bean alone decides membership; nothing is compared here.
                retVal = beanInstance.isProcessMgr(param0);
            } catch (Throwable tt) {
                throwable = tt;
            } finally {
                beanInstance.__WL_setMethodState(origMPState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retryFlag = super.__WL_postInvokeTxRetry(wrapper, throwable);
            } catch (Throwable tt) {
                throwable = tt;
                retryFlag = false;
            }
        } while (retryFlag);
        try {
            super.__WL_postInvokeCleanup(wrapper, throwable);
        } catch (java.lang.Exception ee) {
            if (ee instanceof javax.ejb.EJBException) {
                throw ((javax.ejb.EJBException)ee);
            }
            if (ee instanceof CMSException) {
                throw ((CMSException)ee);
            }
            throw new javax.ejb.EJBException(
                "Unexpected exception in com.garderen.cms.server.ejb.WfProcessMgrAuth.isProcessMgr():" + 
                this.EOL + StackTraceUtils.throwable2StackTrace(ee)
                , ee);
        }
        return retVal;
    }

    /**
     * Reads the enabled flag through the full retry and cleanup path. Like setEnabled, it can
     * raise CMSException.
     */
    public boolean isEnabled() throws CMSException{
        Throwable throwable = null;
        InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_isEnabled, new EJBContextHandler(md_eo_isEnabled, new Object[] {  }));
        boolean retVal = false;
        boolean retryFlag = false;
        do {
            WfProcessMgr_cp7ut4_Intf beanInstance = (WfProcessMgr_cp7ut4_Intf) wrapper.getBean();
            int origMPState = beanInstance.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(beanInstance);
                beanInstance.__WL_setMethodState(128);
                // The bean's boolean replaces the false default only when this call returns.
                retVal = beanInstance.isEnabled();
            } catch (Throwable tt) {
                throwable = tt;
            } finally {
                beanInstance.__WL_setMethodState(origMPState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retryFlag = super.__WL_postInvokeTxRetry(wrapper, throwable);
            } catch (Throwable tt) {
                throwable = tt;
                retryFlag = false;
            }
        } while (retryFlag);
        try {
            super.__WL_postInvokeCleanup(wrapper, throwable);
        } catch (java.lang.Exception ee) {
            if (ee instanceof javax.ejb.EJBException) {
                throw ((javax.ejb.EJBException)ee);
            }
            if (ee instanceof CMSException) {
                throw ((CMSException)ee);
            }
            throw new javax.ejb.EJBException(
                "Unexpected exception in com.garderen.cms.server.ejb.WfProcessMgrAuth.isEnabled():" + 
                this.EOL + StackTraceUtils.throwable2StackTrace(ee)
                , ee);
        }
        return retVal;
    }

    /**
     * No retry loop or bean call: the superclass receives md_eo_remove and carries out the
     * removal, and any RemoveException comes from there.
     */
    public void remove()  throws javax.ejb.RemoveException {
        super.remove(md_eo_remove);
    }

    /**
     * Passes its descriptor to the superclass, which returns the local home; unlike the business
     * methods, no CMSException mapping applies.
     */
    public javax.ejb.EJBLocalHome getEJBLocalHome()  throws javax.ejb.EJBException {
        return super.getEJBLocalHome(md_eo_getEJBLocalHome);
    }

    /**
     * Delegates to the superclass with md_eo_getLocalHandle and returns its LocalHandle unchanged.
     */
    public weblogic.ejb20.interfaces.LocalHandle getLocalHandle()  throws javax.ejb.EJBException {
        return super.getLocalHandle(md_eo_getLocalHandle);
    }

    /**
     * The primary key comes from the superclass, not from the bean's business interface.
     */
    public Object getPrimaryKey()  throws javax.ejb.EJBException {
        return super.getPrimaryKey(md_eo_getPrimaryKey);
    }

    /**
     * The comparison is done by the superclass; the argument is passed with the descriptor and is
     * not inspected here.
     */
    public boolean isIdentical(javax.ejb.EJBLocalObject param0)  throws javax.ejb.EJBException {
        return super.isIdentical(md_eo_isIdentical_javax_ejb_EJBLocalObject, param0);
    }

    /**
     * Java serialization calls this private hook, so writing an instance fails at once with an
     * unchecked EJBException despite the Serializable marker, and nothing is written.
     */
    private void writeObject(java.io.ObjectOutputStream out1) throws java.io.IOException {
        throw new javax.ejb.EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
    }

    /**
     * The read-side hook fails the same way, so a stream holding this class cannot be turned back
     * into an instance.
     */
    private void readObject(java.io.ObjectInputStream in1) throws java.io.IOException, java.lang.ClassNotFoundException {
        throw new javax.ejb.EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
    }

    /**
     * Delegates to the superclass unchanged.
     */
    @Override
    public void operationsComplete() {
        super.operationsComplete();
    }
    
    /**
     * Each public static descriptor is passed by its matching method to __WL_preInvoke and
     * EJBContextHandler, or to a superclass helper. This class never assigns any of them, so they
     * hold whatever outside code stored, or null if nothing did.
     */
    public static MethodDescriptor md_eo_getDefinitionInputProcessDataInfo;
    public static MethodDescriptor md_eo_createProcess_com_garderen_cms_client_ejb_WfRequestercom_vignette_cms_client_ejb_IProcessDataS;
    public static MethodDescriptor md_eo_createProcess_com_garderen_cms_client_ejb_WfRequestercom_vignette_cms_client_ejb_IProcessData;
    public static MethodDescriptor md_eo_getProcessIdsInState_com_garderen_cms_client_common_WfState;
    public static MethodDescriptor md_eo_createProcess;
    public static MethodDescriptor md_eo_setEnabled_b;
    public static MethodDescriptor md_eo_getOutputProcessDataInfo;
    public static MethodDescriptor md_eo_createProcess_com_garderen_cms_client_ejb_WfRequesterjava_util_HashMapS;
    public static MethodDescriptor md_eo_getProcessIds;
    public static MethodDescriptor md_eo_createProcess_com_garderen_cms_client_ejb_WfRequesterS;
    public static MethodDescriptor md_eo_getId;
    public static MethodDescriptor md_eo_getDefinition;
    public static MethodDescriptor md_eo_getBundle_com_garderen_cms_client_common_WfEntityBundleFlags;
    public static MethodDescriptor md_eo_createProcess_com_garderen_cms_client_ejb_IProcessData;
    public static MethodDescriptor md_eo_createProcess_S;
    public static MethodDescriptor md_eo_getDefinitionId;
    public static MethodDescriptor md_eo_getInputProcessDataInfo;
    public static MethodDescriptor md_eo_getProcessCount;
    public static MethodDescriptor md_eo_createProcess_com_garderen_cms_client_ejb_WfRequester;
    public static MethodDescriptor md_eo_createProcess_com_garderen_cms_client_ejb_IProcessDataS;
    public static MethodDescriptor md_eo_isProcessMgr_com_garderen_cms_client_ejb_WfProcess;
    public static MethodDescriptor md_eo_isEnabled;
    /**
     * The five fields from here on serve the standard local-object methods, which hand them to the
     * superclass without the retry loop.
     */
    public static MethodDescriptor md_eo_remove;
    public static MethodDescriptor md_eo_getEJBLocalHome;
    public static MethodDescriptor md_eo_getLocalHandle;
    public static MethodDescriptor md_eo_getPrimaryKey;
    public static MethodDescriptor md_eo_isIdentical_javax_ejb_EJBLocalObject;
}
