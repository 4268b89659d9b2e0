/*
 * Exposes ten remote operations on endpoint and stage settings by forwarding each call to a
 * same-named method on a pooled bean instance under container control. Every method follows one
 * fixed sequence: build a context handler from its method descriptor and arguments, call preInvoke
 * to get a wrapper, then run the bean call inside a loop that repeats while the transaction-retry
 * check asks for another pass. Around each bean call the bean is pushed onto AllowedMethodsHelper,
 * its method state and business-interface class are set, and all three are undone in a finally
 * block. A final cleanup call settles the outcome, and any Exception it throws is rethrown as
 * RemoteException, as CMSException, or wrapped in UnexpectedException.
 */
package com.garderen.cms.server.ejb;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.EpFailureInfo;
import com.garderen.cms.client.ejb.IEpOpsRemote;
import com.garderen.util.GUID;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.util.Map;

import weblogic.ejb.container.interfaces.WLSessionEJBContext;
import weblogic.ejb.container.internal.AllowedMethodsHelper;
import weblogic.ejb.container.internal.EJBContextHandler;
import weblogic.ejb.container.internal.InvocationWrapper;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.ejb.container.internal.StatelessRemoteObject;
import weblogic.ejb.spi.BusinessObject;
import weblogic.utils.PlatformConstants;
import weblogic.utils.StackTraceUtils;

/**
 * Each public method takes and returns the same types as the bean method it forwards to and
 * declares only CMSException and RemoteException, so any other checked failure has to reach the
 * caller wrapped in UnexpectedException.
 */
public final class EpOps_ygekw_IEpOpsRemoteImpl extends StatelessRemoteObject implements EpOps_ygekw_IEpOpsRemoteIntf, PlatformConstants, BusinessObject
{

    /**
     * Set on the bean's session context just before every bean call and reset to null in the
     * finally block afterwards, so the interface class is in place only while a call through this
     * object is running.
     */
    private static final Class bIClass = com.garderen.cms.client.ejb.IEpOpsRemote.class;
    /**
     * Each descriptor belongs to one public method below, which passes it both to its
     * EJBContextHandler and to __WL_preInvoke, so the two always describe the same operation.
     */
    public static MethodDescriptor md_eo_restartEP_com_garderen_util_GUID;
    public static MethodDescriptor md_eo_unregisterCDS_com_garderen_util_GUID;
    public static MethodDescriptor md_eo_getEpFailureInfo_com_garderen_util_GUID;
    public static MethodDescriptor md_eo_killJobAtCds_com_garderen_util_GUIDcom_vignette_util_GUID;
    public static MethodDescriptor md_eo_getEpIdsOfStage_com_garderen_util_GUID;
    public static MethodDescriptor md_eo_setEPInitParam_com_garderen_util_GUIDSS;
    public static MethodDescriptor md_eo_setEPMsgParams_com_garderen_util_GUIDjava_util_Map;
    public static MethodDescriptor md_eo_getStageMsgParams_com_garderen_util_GUID;
    public static MethodDescriptor md_eo_setEPMsgParam_com_garderen_util_GUIDSS;
    public static MethodDescriptor md_eo_setCDSMsgParam_com_garderen_util_GUIDSS;

    /**
     * Forwards aEpId to the bean's restartEP and returns nothing, so a call succeeds exactly when
     * the cleanup step returns normally.
     */
    public void restartEP(GUID aEpId)
        throws CMSException, RemoteException
    {
        // Holds the most recent Throwable from the bean call or from the retry check; it stays
        // null on a clean pass and is what the cleanup step receives.
        Throwable __wls_wle = null;
        InvocationWrapper __weblogic_wrapper = null;
        MethodDescriptor caller_md = md_eo_restartEP_com_garderen_util_GUID;
        // The argument array lists the parameters in declaration order; the single-argument
        // methods pass a one-element array.
        EJBContextHandler mch = new EJBContextHandler(caller_md, new Object[] {
            aEpId
        });
        // preInvoke runs once, before the loop, so every retry pass reuses the same wrapper and
        // the same context handler.
        __weblogic_wrapper = super.__WL_preInvoke(caller_md, mch);
        boolean __weblogic_iterate_tx;
        // A do-while runs the bean call at least once; later passes happen only when the retry
        // check returns true.
        do
        {
            // The bean is fetched from the wrapper again at the top of each pass, not kept from an
            // earlier one.
            EpOps_ygekw_Intf beanInstance = (EpOps_ygekw_Intf)__weblogic_wrapper.getBean();
            // Saved so the finally block can put back whatever state the bean had before this
            // call, whatever happens inside.
            int oldState = beanInstance.__WL_getMethodState();
            WLSessionEJBContext ejbContext = null;
            try
            {
                // Pushed before anything else in the try so that the popBean in finally always has
                // a matching entry, even if a later step throws.
                AllowedMethodsHelper.pushBean(beanInstance);
                // Sets the method state to 128 only for the duration of the bean call; the saved
                // oldState is restored afterwards.
                beanInstance.__WL_setMethodState(128);
                // The context is read from the bean itself and must be a WLSessionEJBContext,
                // since the cast would fail on any other context type.
                ejbContext = (WLSessionEJBContext)beanInstance.__WL_getEJBContext();
                ejbContext.setBusinessInterfaceClass(bIClass);
                // The bean's own restartEP does the work; this method adds only the container
                // steps around it.
                beanInstance.restartEP(aEpId);
            }
            catch(Throwable __ee)
            {
                // Catching Throwable rather than rethrowing keeps the finally block, the retry
                // check and the cleanup step on the same path for both success and failure.
                __wls_wle = __ee;
            }
            finally
            {
                // ejbContext is still null if pushBean, setting the state or fetching the context
                // threw, and in that case there is no interface class to reset.
                if(ejbContext != null)
                {
                    ejbContext.setBusinessInterfaceClass(null);
                }
                // Restored before popBean, undoing the setup steps in reverse order of how they
                // were applied.
                beanInstance.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                // The retry check is given the failure from this pass; when it returns true the
                // loop runs the bean call again with the same arguments.
                __weblogic_iterate_tx = super.__WL_postInvokeTxRetry(__weblogic_wrapper, __wls_wle);
            }
            catch(Throwable __ee)
            {
                // If the retry check itself fails, that failure replaces any earlier one and the
                // loop ends, so cleanup sees only the newest Throwable.
                __wls_wle = __ee;
                __weblogic_iterate_tx = false;
            }
        } while(__weblogic_iterate_tx);
        try
        {
            // Cleanup always runs once, after the loop, whether or not any pass failed.
            super.__WL_postInvokeCleanup(__weblogic_wrapper, __wls_wle);
            return;
        }
        catch(Exception ex)
        {
            // RemoteException is tested first, and UnexpectedException is a RemoteException
            // subclass, so one thrown by cleanup passes through unchanged instead of being wrapped
            // a second time; Errors are not caught here and propagate as they are.
            if(ex instanceof RemoteException)
            {
                throw (RemoteException)ex;
            }
            // A CMSException keeps its own type, so callers can catch it as declared.
            if(ex instanceof CMSException)
            {
                throw (CMSException)ex;
            }
            // The message is the bean method name, a line break, then the full stack trace, and
            // the original stays attached as the cause. For example, a NullPointerException here
            // reads "Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.restartEP():"
            // followed by its trace.
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.restartEP():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }

    /**
     * Forwards aCdsId to the bean's unregisterCDS and returns nothing, using the same setup, retry
     * and cleanup steps as restartEP.
     */
    public void unregisterCDS(GUID aCdsId)
        throws CMSException, RemoteException
    {
        Throwable __wls_wle = null;
        InvocationWrapper __weblogic_wrapper = null;
        MethodDescriptor caller_md = md_eo_unregisterCDS_com_garderen_util_GUID;
        // The handler receives the CDS identifier as its only argument.
        EJBContextHandler mch = new EJBContextHandler(caller_md, new Object[] {
            aCdsId
        });
        __weblogic_wrapper = super.__WL_preInvoke(caller_md, mch);
        boolean __weblogic_iterate_tx;
        do
        {
            EpOps_ygekw_Intf beanInstance = (EpOps_ygekw_Intf)__weblogic_wrapper.getBean();
            int oldState = beanInstance.__WL_getMethodState();
            WLSessionEJBContext ejbContext = null;
            try
            {
                AllowedMethodsHelper.pushBean(beanInstance);
                beanInstance.__WL_setMethodState(128);
                ejbContext = (WLSessionEJBContext)beanInstance.__WL_getEJBContext();
                ejbContext.setBusinessInterfaceClass(bIClass);
                // Only this forwarded call differs from the other void methods; the push, state
                // and context steps around it are identical.
                beanInstance.unregisterCDS(aCdsId);
            }
            catch(Throwable __ee)
            {
                __wls_wle = __ee;
            }
            finally
            {
                if(ejbContext != null)
                {
                    ejbContext.setBusinessInterfaceClass(null);
                }
                beanInstance.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                // Each retry repeats the whole unregistration with the same aCdsId.
                __weblogic_iterate_tx = super.__WL_postInvokeTxRetry(__weblogic_wrapper, __wls_wle);
            }
            catch(Throwable __ee)
            {
                __wls_wle = __ee;
                __weblogic_iterate_tx = false;
            }
        } while(__weblogic_iterate_tx);
        try
        {
            super.__WL_postInvokeCleanup(__weblogic_wrapper, __wls_wle);
            return;
        }
        catch(Exception ex)
        {
            if(ex instanceof RemoteException)
            {
                throw (RemoteException)ex;
            }
            if(ex instanceof CMSException)
            {
                throw (CMSException)ex;
            }
            // The message names unregisterCDS, so a wrapped failure identifies which bean method
            // was running.
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.unregisterCDS():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }

    /**
     * Forwards aCdsId to the bean's getEpFailureInfo and hands back the array it returns, exactly
     * as the bean produced it.
     */
    public EpFailureInfo[] getEpFailureInfo(GUID aCdsId)
        throws CMSException, RemoteException
    {
        // Starts as null and is overwritten by every pass whose bean call returns normally, so
        // after retries it holds the result of the latest such pass.
        EpFailureInfo returnVal[] = null;
        Throwable __wls_wle = null;
        InvocationWrapper __weblogic_wrapper = null;
        MethodDescriptor caller_md = md_eo_getEpFailureInfo_com_garderen_util_GUID;
        EJBContextHandler mch = new EJBContextHandler(caller_md, new Object[] {
            aCdsId
        });
        __weblogic_wrapper = super.__WL_preInvoke(caller_md, mch);
        boolean __weblogic_iterate_tx;
        do
        {
            EpOps_ygekw_Intf beanInstance = (EpOps_ygekw_Intf)__weblogic_wrapper.getBean();
            int oldState = beanInstance.__WL_getMethodState();
            WLSessionEJBContext ejbContext = null;
            try
            {
                AllowedMethodsHelper.pushBean(beanInstance);
                beanInstance.__WL_setMethodState(128);
                ejbContext = (WLSessionEJBContext)beanInstance.__WL_getEJBContext();
                ejbContext.setBusinessInterfaceClass(bIClass);
                // The assignment happens only if the bean call returns; if it throws, returnVal
                // keeps its previous value.
                returnVal = beanInstance.getEpFailureInfo(aCdsId);
            }
            catch(Throwable __ee)
            {
                __wls_wle = __ee;
            }
            finally
            {
                if(ejbContext != null)
                {
                    ejbContext.setBusinessInterfaceClass(null);
                }
                beanInstance.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                __weblogic_iterate_tx = super.__WL_postInvokeTxRetry(__weblogic_wrapper, __wls_wle);
            }
            catch(Throwable __ee)
            {
                __wls_wle = __ee;
                __weblogic_iterate_tx = false;
            }
        } while(__weblogic_iterate_tx);
        // Unlike the void methods, the try block has no return; control falls through to the
        // return below only when cleanup returns normally, because every branch of the catch
        // throws.
        try
        {
            super.__WL_postInvokeCleanup(__weblogic_wrapper, __wls_wle);
        }
        catch(Exception ex)
        {
            if(ex instanceof RemoteException)
            {
                throw (RemoteException)ex;
            }
            if(ex instanceof CMSException)
            {
                throw (CMSException)ex;
            }
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.getEpFailureInfo():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
        // Reached only after cleanup succeeds, so a value is never returned alongside a failure.
        return returnVal;
    }

    /**
     * Forwards both identifiers to the bean's killJobAtCds in the same order they were received.
     */
    public void killJobAtCds(GUID aCdsId, GUID aJobId)
        throws CMSException, RemoteException
    {
        Throwable __wls_wle = null;
        InvocationWrapper __weblogic_wrapper = null;
        MethodDescriptor caller_md = md_eo_killJobAtCds_com_garderen_util_GUIDcom_vignette_util_GUID;
        // The argument array holds aCdsId first and aJobId second, matching the parameter order of
        // the bean method.
        EJBContextHandler mch = new EJBContextHandler(caller_md, new Object[] {
            aCdsId, aJobId
        });
        __weblogic_wrapper = super.__WL_preInvoke(caller_md, mch);
        boolean __weblogic_iterate_tx;
        do
        {
            EpOps_ygekw_Intf beanInstance = (EpOps_ygekw_Intf)__weblogic_wrapper.getBean();
            int oldState = beanInstance.__WL_getMethodState();
            WLSessionEJBContext ejbContext = null;
            try
            {
                AllowedMethodsHelper.pushBean(beanInstance);
                beanInstance.__WL_setMethodState(128);
                ejbContext = (WLSessionEJBContext)beanInstance.__WL_getEJBContext();
                ejbContext.setBusinessInterfaceClass(bIClass);
                // Both arguments reach the bean unchanged on every pass, including retries.
                beanInstance.killJobAtCds(aCdsId, aJobId);
            }
            catch(Throwable __ee)
            {
                __wls_wle = __ee;
            }
            finally
            {
                if(ejbContext != null)
                {
                    ejbContext.setBusinessInterfaceClass(null);
                }
                beanInstance.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                __weblogic_iterate_tx = super.__WL_postInvokeTxRetry(__weblogic_wrapper, __wls_wle);
            }
            catch(Throwable __ee)
            {
                __wls_wle = __ee;
                __weblogic_iterate_tx = false;
            }
        } while(__weblogic_iterate_tx);
        try
        {
            super.__WL_postInvokeCleanup(__weblogic_wrapper, __wls_wle);
            return;
        }
        catch(Exception ex)
        {
            if(ex instanceof RemoteException)
            {
                throw (RemoteException)ex;
            }
            if(ex instanceof CMSException)
            {
                throw (CMSException)ex;
            }
            // A failure that is neither RemoteException nor CMSException is wrapped with
            // killJobAtCds named in the message and the original kept as the cause.
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.killJobAtCds():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }

    /**
     * Forwards aStageId to the bean's getEpIdsOfStage and returns the GUID array it produces.
     */
    public GUID[] getEpIdsOfStage(GUID aStageId)
        throws CMSException, RemoteException
    {
        // Null until a pass returns normally; as in getEpFailureInfo, it is read only after
        // cleanup has returned normally.
        GUID returnVal[] = null;
        Throwable __wls_wle = null;
        InvocationWrapper __weblogic_wrapper = null;
        MethodDescriptor caller_md = md_eo_getEpIdsOfStage_com_garderen_util_GUID;
        EJBContextHandler mch = new EJBContextHandler(caller_md, new Object[] {
            aStageId
        });
        __weblogic_wrapper = super.__WL_preInvoke(caller_md, mch);
        boolean __weblogic_iterate_tx;
        do
        {
            EpOps_ygekw_Intf beanInstance = (EpOps_ygekw_Intf)__weblogic_wrapper.getBean();
            int oldState = beanInstance.__WL_getMethodState();
            WLSessionEJBContext ejbContext = null;
            try
            {
                AllowedMethodsHelper.pushBean(beanInstance);
                beanInstance.__WL_setMethodState(128);
                ejbContext = (WLSessionEJBContext)beanInstance.__WL_getEJBContext();
                ejbContext.setBusinessInterfaceClass(bIClass);
                // A retry pass calls the bean again and replaces the array from any earlier
                // successful pass.
                returnVal = beanInstance.getEpIdsOfStage(aStageId);
            }
            catch(Throwable __ee)
            {
                __wls_wle = __ee;
            }
            finally
            {
                if(ejbContext != null)
                {
                    ejbContext.setBusinessInterfaceClass(null);
                }
                beanInstance.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                __weblogic_iterate_tx = super.__WL_postInvokeTxRetry(__weblogic_wrapper, __wls_wle);
            }
            catch(Throwable __ee)
            {
                __wls_wle = __ee;
                __weblogic_iterate_tx = false;
            }
        } while(__weblogic_iterate_tx);
        try
        {
            // A failure recorded during the loop surfaces here as an exception from cleanup,
            // before returnVal is read.
            super.__WL_postInvokeCleanup(__weblogic_wrapper, __wls_wle);
        }
        catch(Exception ex)
        {
            if(ex instanceof RemoteException)
            {
                throw (RemoteException)ex;
            }
            if(ex instanceof CMSException)
            {
                throw (CMSException)ex;
            }
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.getEpIdsOfStage():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
        // The array comes straight from the bean, so an empty array or null from the bean is
        // passed on to the caller as-is.
        return returnVal;
    }

    /**
     * Forwards the stage identifier with a parameter name and value to the bean's setEPInitParam
     * and returns nothing.
     */
    public void setEPInitParam(GUID aStageId, String aParmName, String aParmValue)
        throws CMSException, RemoteException
    {
        Throwable __wls_wle = null;
        InvocationWrapper __weblogic_wrapper = null;
        MethodDescriptor caller_md = md_eo_setEPInitParam_com_garderen_util_GUIDSS;
        // The three arguments are stored in declaration order: identifier, name, then value.
        EJBContextHandler mch = new EJBContextHandler(caller_md, new Object[] {
            aStageId, aParmName, aParmValue
        });
        __weblogic_wrapper = super.__WL_preInvoke(caller_md, mch);
        boolean __weblogic_iterate_tx;
        do
        {
            EpOps_ygekw_Intf beanInstance = (EpOps_ygekw_Intf)__weblogic_wrapper.getBean();
            int oldState = beanInstance.__WL_getMethodState();
            WLSessionEJBContext ejbContext = null;
            try
            {
                AllowedMethodsHelper.pushBean(beanInstance);
                beanInstance.__WL_setMethodState(128);
                ejbContext = (WLSessionEJBContext)beanInstance.__WL_getEJBContext();
                ejbContext.setBusinessInterfaceClass(bIClass);
                // The strings are handed to the bean as received; this method does no checking of
                // their contents, so null or empty strings reach the bean unchanged.
                beanInstance.setEPInitParam(aStageId, aParmName, aParmValue);
            }
            catch(Throwable __ee)
            {
                __wls_wle = __ee;
            }
            finally
            {
                if(ejbContext != null)
                {
                    ejbContext.setBusinessInterfaceClass(null);
                }
                beanInstance.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                // A retry repeats the same setting with the same three values.
                __weblogic_iterate_tx = super.__WL_postInvokeTxRetry(__weblogic_wrapper, __wls_wle);
            }
            catch(Throwable __ee)
            {
                __wls_wle = __ee;
                __weblogic_iterate_tx = false;
            }
        } while(__weblogic_iterate_tx);
        try
        {
            super.__WL_postInvokeCleanup(__weblogic_wrapper, __wls_wle);
            return;
        }
        catch(Exception ex)
        {
            if(ex instanceof RemoteException)
            {
                throw (RemoteException)ex;
            }
            if(ex instanceof CMSException)
            {
                throw (CMSException)ex;
            }
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.setEPInitParam():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }

    /**
     * Forwards aEpId and a map of parameter values to the bean's setEPMsgParams and returns
     * nothing.
     */
    public void setEPMsgParams(GUID aEpId, Map aParmValue)
        throws CMSException, RemoteException
    {
        Throwable __wls_wle = null;
        InvocationWrapper __weblogic_wrapper = null;
        MethodDescriptor caller_md = md_eo_setEPMsgParams_com_garderen_util_GUIDjava_util_Map;
        // The map reference itself goes into the argument array, so the handler and the bean see
        // the same Map object.
        EJBContextHandler mch = new EJBContextHandler(caller_md, new Object[] {
            aEpId, aParmValue
        });
        __weblogic_wrapper = super.__WL_preInvoke(caller_md, mch);
        boolean __weblogic_iterate_tx;
        do
        {
            EpOps_ygekw_Intf beanInstance = (EpOps_ygekw_Intf)__weblogic_wrapper.getBean();
            int oldState = beanInstance.__WL_getMethodState();
            WLSessionEJBContext ejbContext = null;
            try
            {
                AllowedMethodsHelper.pushBean(beanInstance);
                beanInstance.__WL_setMethodState(128);
                ejbContext = (WLSessionEJBContext)beanInstance.__WL_getEJBContext();
                ejbContext.setBusinessInterfaceClass(bIClass);
                // Passed as a raw Map, so its keys and values are not type-checked by this method.
                beanInstance.setEPMsgParams(aEpId, aParmValue);
            }
            catch(Throwable __ee)
            {
                __wls_wle = __ee;
            }
            finally
            {
                if(ejbContext != null)
                {
                    ejbContext.setBusinessInterfaceClass(null);
                }
                beanInstance.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                // On a retry the same map is passed again, including any changes the bean made to
                // it during an earlier pass.
                __weblogic_iterate_tx = super.__WL_postInvokeTxRetry(__weblogic_wrapper, __wls_wle);
            }
            catch(Throwable __ee)
            {
                __wls_wle = __ee;
                __weblogic_iterate_tx = false;
            }
        } while(__weblogic_iterate_tx);
        try
        {
            super.__WL_postInvokeCleanup(__weblogic_wrapper, __wls_wle);
            return;
        }
        catch(Exception ex)
        {
            if(ex instanceof RemoteException)
            {
                throw (RemoteException)ex;
            }
            if(ex instanceof CMSException)
            {
                throw (CMSException)ex;
            }
            // The message names setEPMsgParams, keeping it distinct from the single-value
            // setEPMsgParam below.
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.setEPMsgParams():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }

    /**
     * Forwards aStageId to the bean's getStageMsgParams and returns the map it produces.
     */
    public Map getStageMsgParams(GUID aStageId)
        throws CMSException, RemoteException
    {
        // Null until a bean call returns; it is read only on the path where cleanup returns
        // normally.
        Map returnVal = null;
        Throwable __wls_wle = null;
        InvocationWrapper __weblogic_wrapper = null;
        MethodDescriptor caller_md = md_eo_getStageMsgParams_com_garderen_util_GUID;
        EJBContextHandler mch = new EJBContextHandler(caller_md, new Object[] {
            aStageId
        });
        __weblogic_wrapper = super.__WL_preInvoke(caller_md, mch);
        boolean __weblogic_iterate_tx;
        do
        {
            EpOps_ygekw_Intf beanInstance = (EpOps_ygekw_Intf)__weblogic_wrapper.getBean();
            int oldState = beanInstance.__WL_getMethodState();
            WLSessionEJBContext ejbContext = null;
            try
            {
                AllowedMethodsHelper.pushBean(beanInstance);
                beanInstance.__WL_setMethodState(128);
                ejbContext = (WLSessionEJBContext)beanInstance.__WL_getEJBContext();
                ejbContext.setBusinessInterfaceClass(bIClass);
                // Each successful pass replaces the map from any earlier pass.
                returnVal = beanInstance.getStageMsgParams(aStageId);
            }
            catch(Throwable __ee)
            {
                __wls_wle = __ee;
            }
            finally
            {
                if(ejbContext != null)
                {
                    ejbContext.setBusinessInterfaceClass(null);
                }
                beanInstance.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                __weblogic_iterate_tx = super.__WL_postInvokeTxRetry(__weblogic_wrapper, __wls_wle);
            }
            catch(Throwable __ee)
            {
                __wls_wle = __ee;
                __weblogic_iterate_tx = false;
            }
        } while(__weblogic_iterate_tx);
        try
        {
            super.__WL_postInvokeCleanup(__weblogic_wrapper, __wls_wle);
        }
        catch(Exception ex)
        {
            if(ex instanceof RemoteException)
            {
                throw (RemoteException)ex;
            }
            if(ex instanceof CMSException)
            {
                throw (CMSException)ex;
            }
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.getStageMsgParams():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
        // The bean's map is returned directly, so null or an empty map from the bean reaches the
        // caller unchanged.
        return returnVal;
    }

    /**
     * Forwards an identifier with one parameter name and value to the bean's setEPMsgParam and
     * returns nothing.
     */
    public void setEPMsgParam(GUID aStageId, String aParmName, String aParmValue)
        throws CMSException, RemoteException
    {
        Throwable __wls_wle = null;
        InvocationWrapper __weblogic_wrapper = null;
        MethodDescriptor caller_md = md_eo_setEPMsgParam_com_garderen_util_GUIDSS;
        // The argument order is the same as setEPInitParam and setCDSMsgParam, so the three
        // methods present identical argument arrays to the handler.
        EJBContextHandler mch = new EJBContextHandler(caller_md, new Object[] {
            aStageId, aParmName, aParmValue
        });
        __weblogic_wrapper = super.__WL_preInvoke(caller_md, mch);
        boolean __weblogic_iterate_tx;
        do
        {
            EpOps_ygekw_Intf beanInstance = (EpOps_ygekw_Intf)__weblogic_wrapper.getBean();
            int oldState = beanInstance.__WL_getMethodState();
            WLSessionEJBContext ejbContext = null;
            try
            {
                AllowedMethodsHelper.pushBean(beanInstance);
                beanInstance.__WL_setMethodState(128);
                ejbContext = (WLSessionEJBContext)beanInstance.__WL_getEJBContext();
                ejbContext.setBusinessInterfaceClass(bIClass);
                // Sets a single named parameter, whereas setEPMsgParams passes a whole map in one
                // call.
                beanInstance.setEPMsgParam(aStageId, aParmName, aParmValue);
            }
            catch(Throwable __ee)
            {
                __wls_wle = __ee;
            }
            finally
            {
                if(ejbContext != null)
                {
                    ejbContext.setBusinessInterfaceClass(null);
                }
                beanInstance.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                // The retry check decides, from this pass's failure, whether the same single
                // setting is applied again.
                __weblogic_iterate_tx = super.__WL_postInvokeTxRetry(__weblogic_wrapper, __wls_wle);
            }
            catch(Throwable __ee)
            {
                __wls_wle = __ee;
                __weblogic_iterate_tx = false;
            }
        } while(__weblogic_iterate_tx);
        try
        {
            super.__WL_postInvokeCleanup(__weblogic_wrapper, __wls_wle);
            return;
        }
        catch(Exception ex)
        {
            if(ex instanceof RemoteException)
            {
                throw (RemoteException)ex;
            }
            if(ex instanceof CMSException)
            {
                throw (CMSException)ex;
            }
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.setEPMsgParam():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }

    /**
     * Forwards the identifier, a parameter name and a value to the bean's setCDSMsgParam and
     * returns nothing.
     */
    public void setCDSMsgParam(GUID aStageId, String aParmName, String aParmValue)
        throws CMSException, RemoteException
    {
        Throwable __wls_wle = null;
        InvocationWrapper __weblogic_wrapper = null;
        MethodDescriptor caller_md = md_eo_setCDSMsgParam_com_garderen_util_GUIDSS;
        // The first parameter is named aStageId here and is passed through under that position
        // without any change.
        EJBContextHandler mch = new EJBContextHandler(caller_md, new Object[] {
            aStageId, aParmName, aParmValue
        });
        __weblogic_wrapper = super.__WL_preInvoke(caller_md, mch);
        boolean __weblogic_iterate_tx;
        do
        {
            EpOps_ygekw_Intf beanInstance = (EpOps_ygekw_Intf)__weblogic_wrapper.getBean();
            int oldState = beanInstance.__WL_getMethodState();
            WLSessionEJBContext ejbContext = null;
            try
            {
                AllowedMethodsHelper.pushBean(beanInstance);
                beanInstance.__WL_setMethodState(128);
                ejbContext = (WLSessionEJBContext)beanInstance.__WL_getEJBContext();
                ejbContext.setBusinessInterfaceClass(bIClass);
                // The bean method receives the three values in the order they were given to this
                // method.
                beanInstance.setCDSMsgParam(aStageId, aParmName, aParmValue);
            }
            catch(Throwable __ee)
            {
                __wls_wle = __ee;
            }
            finally
            {
                if(ejbContext != null)
                {
                    ejbContext.setBusinessInterfaceClass(null);
                }
                beanInstance.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                __weblogic_iterate_tx = super.__WL_postInvokeTxRetry(__weblogic_wrapper, __wls_wle);
            }
            catch(Throwable __ee)
            {
                __wls_wle = __ee;
                __weblogic_iterate_tx = false;
            }
        } while(__weblogic_iterate_tx);
        try
        {
            // As in the other void methods, a normal return from cleanup is the only way this
            // method completes without throwing.
            super.__WL_postInvokeCleanup(__weblogic_wrapper, __wls_wle);
            return;
        }
        catch(Exception ex)
        {
            if(ex instanceof RemoteException)
            {
                throw (RemoteException)ex;
            }
            if(ex instanceof CMSException)
            {
                throw (CMSException)ex;
            }
            // The wrapped message names setCDSMsgParam, and the original exception stays attached
            // as the cause.
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.setCDSMsgParam():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }

}
