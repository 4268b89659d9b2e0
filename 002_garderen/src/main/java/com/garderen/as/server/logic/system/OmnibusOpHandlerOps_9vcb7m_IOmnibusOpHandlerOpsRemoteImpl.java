/*
 * Sends every call on the remote operation-handler business interface to a bean instance held by a
 * WebLogic invocation wrapper, and returns the bean's result. Each business method takes the same
 * path. It picks its own static MethodDescriptor, wraps the arguments in an EJBContextHandler and
 * pre-invokes once. It then loops over a bean call, with the bean pushed on AllowedMethodsHelper,
 * a temporary method state and the business interface class set on the bean's context. After each
 * pass the superclass decides from the caught throwable whether to run again, and one cleanup call
 * then gets the last throwable. The static descriptors and bIClass are the only shared state, and
 * a descriptor must be assigned before its method is first called.
 */
package com.garderen.as.server.logic.system;

import com.garderen.as.client.ejb.IOmnibusOpHandlerOpsRemote;
import com.garderen.as.client.exception.ApplicationException;

import java.rmi.RemoteException;

import weblogic.ejb.container.interfaces.WLSessionEJBContext;
import weblogic.ejb.container.internal.AllowedMethodsHelper;
import weblogic.ejb.container.internal.EJBContextHandler;
import weblogic.ejb.container.internal.InvocationWrapper;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.ejb.container.internal.StatelessRemoteObject;
import weblogic.ejb.spi.BusinessHandle;
import weblogic.ejb.spi.BusinessObject;
import weblogic.utils.PlatformConstants;
import weblogic.utils.StackTraceUtils;

/**
 * Extends StatelessRemoteObject for the pre-invoke, retry, cleanup and handle helpers it calls,
 * and implements BusinessObject so a business handle can be requested through the descriptor kept
 * for that purpose. The EOL constant used in the wrapped exception messages is inherited, not
 * declared here.
 */
public final class OmnibusOpHandlerOps_9vcb7m_IOmnibusOpHandlerOpsRemoteImpl extends StatelessRemoteObject implements OmnibusOpHandlerOps_9vcb7m_IOmnibusOpHandlerOpsRemoteIntf, PlatformConstants, BusinessObject 
{
    // Business interface class
    private static final Class bIClass = IOmnibusOpHandlerOpsRemote.class;

    // Method Descriptors
    public static MethodDescriptor md_eo_getExpectedPropNames;
    /**
     * Each public method reads exactly one of these static descriptors and passes it both to its
     * EJBContextHandler and to preInvoke. They are shared by every instance and every thread, so
     * they must hold their values before any remote call arrives.
     */
    public static MethodDescriptor md_eo_getChunk_i;
    public static MethodDescriptor md_eo_endOp_i;
    public static MethodDescriptor md_eo_getOpContinueProps;
    public static MethodDescriptor md_eo_init_S;
    /**
     * The bean's processChunkItem call is tied to this descriptor, whose name encodes the single
     * chunk-item parameter type.
     */
    public static MethodDescriptor md_eo_processChunkItem_com_garderen_as_client_common_IOmnibusChunkItem;
    public static MethodDescriptor md_eo_endChunk;
    public static MethodDescriptor md_eo_getAutoprune;
    public static MethodDescriptor md_eo_getSupportedOpNames;
    /**
     * Used only by setContext, whose three parameters (a String, an ObjectId and Properties) are
     * encoded in this name.
     */
    public static MethodDescriptor md_eo_setContext_Scom_vignette_cms_client_common_ObjectIdjava_util_Properties;
    public static MethodDescriptor md_eo_getFailedItems_java_util_Date;
    /**
     * Not used by any business method; only _WL_getBusinessObjectHandle hands it to the
     * superclass.
     */
    public static MethodDescriptor md_eo__WL_getBusinessObjectHandle;

    // Methods
    public String[] getExpectedPropNames()
        throws ApplicationException, RemoteException 
    {
        // Stays null unless the bean call completes. The method returns result whenever cleanup
        // does not throw, so in that case a caller can receive null.
        String[] result = null;
        MethodDescriptor md = md_eo_getExpectedPropNames;
        // No parameters, so an empty Object array goes with the descriptor; the handler keeps the
        // actual argument values for this one invocation.
        EJBContextHandler ctxHandler = new EJBContextHandler(md, new Object[] {});
        // Pre-invoke runs once per remote call, before the loop. Every retry pass reuses the same
        // wrapper rather than starting a new invocation.
        InvocationWrapper wrapper = super.__WL_preInvoke(md, ctxHandler);
        Object currBean = null;
        Throwable throwable = null;
        boolean retry;
        int retryCount = 0;
        int oldState;
        WLSessionEJBContext oldEJBContext;
        do 
        {
            // The bean is fetched again at the top of every pass, so a retry calls whatever bean
            // the wrapper holds at that moment, not a reference captured earlier.
            OmnibusOpHandlerOps_9vcb7m_Intf bean = (OmnibusOpHandlerOps_9vcb7m_Intf) wrapper.getBean();
            // Captured before the state is changed, so finally can put back the exact prior value
            // even when the bean call fails.
            oldState = bean.__WL_getMethodState();
            // Reset on each pass so that finally clears the interface class only if this pass got
            // as far as storing the context. If pushBean, the state change or the context cast
            // throws first, it stays null and the clear is skipped.
            oldEJBContext = null;
            try 
            {
                // Paired with popBean in finally, so each pass that pushes also pops, whether the
                // bean returns or throws.
                AllowedMethodsHelper.pushBean(bean);
                // Method state is set to the fixed value 128 only while the bean method runs, and
                // is restored from oldState in finally.
                bean.__WL_setMethodState(128);

                WLSessionEJBContext ctx = (WLSessionEJBContext)bean.__WL_getEJBContext();
                oldEJBContext = ctx;
                // Code running in the bean that reads its context sees IOmnibusOpHandlerOpsRemote
                // as the invoked business interface only during this call; finally sets it back to
                // null.
                oldEJBContext.setBusinessInterfaceClass(bIClass);

                // Any Throwable from here, Errors included, is caught below instead of leaving the
                // method, so the retry check and cleanup see it first.
                result = bean.getExpectedPropNames();
            }
            catch (Throwable th)
            {
                // Kept instead of rethrown; the only way a failure reaches the caller is through
                // what the post-invoke steps do with this value.
                throwable = th;
            }
            finally 
            {
                if(oldEJBContext != null)
                    oldEJBContext.setBusinessInterfaceClass(null);
                // Teardown runs in the reverse order of setup: the interface class is cleared,
                // then the state is restored, then the bean is popped.
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }

            try 
            {
                // The superclass decides from the wrapper and this pass's throwable whether to
                // loop. Example: the bean throws T1 and this returns true, so a second pass
                // fetches the bean again and repeats the call; if it returns false, the loop ends
                // and cleanup receives T1.
                retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
            }
            catch (Throwable th)
            {
                // If the retry check itself fails, the loop stops and that new throwable replaces
                // the bean's, so cleanup sees the later failure.
                retry = false;
                throwable = th;
            }
        }
        while (retry);

        try
        {
            // Cleanup is called exactly once, after the loop, with whatever throwable is left,
            // which is null if nothing was recorded.
            super.__WL_postInvokeCleanup(wrapper, throwable);
        }
        catch (Exception e)
        {
            // Only Exception is caught, so an Error thrown by cleanup leaves unchanged. The two
            // declared checked types are cast and rethrown as they are. Any other Exception, such
            // as an IllegalStateException, is wrapped in java.rmi.UnexpectedException, a
            // RemoteException subclass, whose message names the logic method and carries the full
            // stack trace text.
            if (e instanceof RemoteException)
		throw (RemoteException) e;
            else if (e instanceof ApplicationException)
		throw (ApplicationException) e;
	    else
                throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.system.OmnibusOpHandlerOpsLogic.getExpectedPropNames():" + EOL+StackTraceUtils.throwable2StackTrace(e) , e);
        }

        // Reached only when cleanup returned normally; the value is whatever the last bean pass
        // stored.
        return result;
    }

    /**
     * Same dispatch as getExpectedPropNames, with one int argument and a Collection result taken
     * straight from the bean.
     */
    public java.util.Collection getChunk(int i_0)
        throws ApplicationException, RemoteException 
    {
        java.util.Collection result = null;
        MethodDescriptor md = md_eo_getChunk_i;
        // The primitive is boxed with new Integer so it can sit in the Object array the context
        // handler takes; the bean still gets the unboxed i_0.
        EJBContextHandler ctxHandler = new EJBContextHandler(md, new Object[] {new Integer(i_0)});
        InvocationWrapper wrapper = super.__WL_preInvoke(md, ctxHandler);
        Object currBean = null;
        Throwable throwable = null;
        boolean retry;
        int retryCount = 0;
        int oldState;
        WLSessionEJBContext oldEJBContext;
        do 
        {
            OmnibusOpHandlerOps_9vcb7m_Intf bean = (OmnibusOpHandlerOps_9vcb7m_Intf) wrapper.getBean();
            oldState = bean.__WL_getMethodState();
            oldEJBContext = null;
            try 
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);

                WLSessionEJBContext ctx = (WLSessionEJBContext)bean.__WL_getEJBContext();
                oldEJBContext = ctx;
                oldEJBContext.setBusinessInterfaceClass(bIClass);

                // i_0 is passed through unchanged on every pass, so a retried call sees the same
                // chunk argument.
                result = bean.getChunk(i_0);
            }
            catch (Throwable th)
            {
                throwable = th;
            }
            finally 
            {
                if(oldEJBContext != null)
                    oldEJBContext.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }

            try 
            {
                // The retry decision depends only on the wrapper and throwable, not on the
                // Collection returned, so an empty or null chunk never causes a retry.
                retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
            }
            catch (Throwable th)
            {
                retry = false;
                throwable = th;
            }
        }
        while (retry);

        try
        {
            super.__WL_postInvokeCleanup(wrapper, throwable);
        }
        catch (Exception e)
        {
            if (e instanceof RemoteException)
		throw (RemoteException) e;
            else if (e instanceof ApplicationException)
		throw (ApplicationException) e;
	    else
                throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.system.OmnibusOpHandlerOpsLogic.getChunk():" + EOL+StackTraceUtils.throwable2StackTrace(e) , e);
        }

        return result;
    }

    /**
     * Void variant: there is no result variable, and once cleanup returns normally the method
     * simply ends.
     */
    public void endOp(int i_0)
        throws ApplicationException, RemoteException 
    {
        MethodDescriptor md = md_eo_endOp_i;
        // The int is boxed here in the same way as in getChunk, so the handler records the value
        // passed to the bean.
        EJBContextHandler ctxHandler = new EJBContextHandler(md, new Object[] {new Integer(i_0)});
        InvocationWrapper wrapper = super.__WL_preInvoke(md, ctxHandler);
        Object currBean = null;
        Throwable throwable = null;
        boolean retry;
        int retryCount = 0;
        int oldState;
        WLSessionEJBContext oldEJBContext;
        do 
        {
            OmnibusOpHandlerOps_9vcb7m_Intf bean = (OmnibusOpHandlerOps_9vcb7m_Intf) wrapper.getBean();
            oldState = bean.__WL_getMethodState();
            oldEJBContext = null;
            try 
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);

                WLSessionEJBContext ctx = (WLSessionEJBContext)bean.__WL_getEJBContext();
                oldEJBContext = ctx;
                oldEJBContext.setBusinessInterfaceClass(bIClass);

                // The bean's return is ignored, so success is judged only by whether an exception
                // reaches the caller through cleanup.
                bean.endOp(i_0);
            }
            catch (Throwable th)
            {
                throwable = th;
            }
            finally 
            {
                if(oldEJBContext != null)
                    oldEJBContext.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }

            try 
            {
                // A retry calls endOp on the bean again with the same argument, so what a repeated
                // call does is up to the bean.
                retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
            }
            catch (Throwable th)
            {
                retry = false;
                throwable = th;
            }
        }
        while (retry);

        try
        {
            super.__WL_postInvokeCleanup(wrapper, throwable);
        }
        catch (Exception e)
        {
            if (e instanceof RemoteException)
		throw (RemoteException) e;
            else if (e instanceof ApplicationException)
		throw (ApplicationException) e;
	    else
                throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.system.OmnibusOpHandlerOpsLogic.endOp():" + EOL+StackTraceUtils.throwable2StackTrace(e) , e);
        }

    }

    /**
     * Returns the bean's Properties object as it is, with no defaults added here.
     */
    public java.util.Properties getOpContinueProps()
        throws ApplicationException, RemoteException 
    {
        // Null by default, so a caller can get null when the bean failed but cleanup raised
        // nothing.
        java.util.Properties result = null;
        MethodDescriptor md = md_eo_getOpContinueProps;
        EJBContextHandler ctxHandler = new EJBContextHandler(md, new Object[] {});
        InvocationWrapper wrapper = super.__WL_preInvoke(md, ctxHandler);
        Object currBean = null;
        Throwable throwable = null;
        boolean retry;
        int retryCount = 0;
        int oldState;
        WLSessionEJBContext oldEJBContext;
        do 
        {
            OmnibusOpHandlerOps_9vcb7m_Intf bean = (OmnibusOpHandlerOps_9vcb7m_Intf) wrapper.getBean();
            oldState = bean.__WL_getMethodState();
            oldEJBContext = null;
            try 
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);

                WLSessionEJBContext ctx = (WLSessionEJBContext)bean.__WL_getEJBContext();
                oldEJBContext = ctx;
                oldEJBContext.setBusinessInterfaceClass(bIClass);

                // The assignment happens only if the bean returns normally; on a later successful
                // pass it overwrites any earlier value.
                result = bean.getOpContinueProps();
            }
            catch (Throwable th)
            {
                throwable = th;
            }
            finally 
            {
                if(oldEJBContext != null)
                    oldEJBContext.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }

            try 
            {
                retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
            }
            catch (Throwable th)
            {
                retry = false;
                throwable = th;
            }
        }
        while (retry);

        try
        {
            super.__WL_postInvokeCleanup(wrapper, throwable);
        }
        catch (Exception e)
        {
            if (e instanceof RemoteException)
		throw (RemoteException) e;
            else if (e instanceof ApplicationException)
		throw (ApplicationException) e;
	    else
                throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.system.OmnibusOpHandlerOpsLogic.getOpContinueProps():" + EOL+StackTraceUtils.throwable2StackTrace(e) , e);
        }

        return result;
    }

    /**
     * Takes a single String; the boolean reply comes straight from the bean's init.
     */
    public boolean init(String S_0)
        throws ApplicationException, RemoteException 
    {
        // Defaults to false. If the bean throws and cleanup does not, the caller reads false, the
        // same as an init that returned false.
        boolean result = false;
        MethodDescriptor md = md_eo_init_S;
        // The String goes into the argument array as given; a null S_0 is stored as a null element
        // and also passed to the bean.
        EJBContextHandler ctxHandler = new EJBContextHandler(md, new Object[] {S_0});
        InvocationWrapper wrapper = super.__WL_preInvoke(md, ctxHandler);
        Object currBean = null;
        Throwable throwable = null;
        boolean retry;
        int retryCount = 0;
        int oldState;
        WLSessionEJBContext oldEJBContext;
        do 
        {
            OmnibusOpHandlerOps_9vcb7m_Intf bean = (OmnibusOpHandlerOps_9vcb7m_Intf) wrapper.getBean();
            oldState = bean.__WL_getMethodState();
            oldEJBContext = null;
            try 
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);

                WLSessionEJBContext ctx = (WLSessionEJBContext)bean.__WL_getEJBContext();
                oldEJBContext = ctx;
                oldEJBContext.setBusinessInterfaceClass(bIClass);

                // Retries call init again with the same S_0, so the bean may run initialisation
                // more than once for one remote call.
                result = bean.init(S_0);
            }
            catch (Throwable th)
            {
                throwable = th;
            }
            finally 
            {
                if(oldEJBContext != null)
                    oldEJBContext.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }

            try 
            {
                retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
            }
            catch (Throwable th)
            {
                retry = false;
                throwable = th;
            }
        }
        while (retry);

        try
        {
            super.__WL_postInvokeCleanup(wrapper, throwable);
        }
        catch (Exception e)
        {
            if (e instanceof RemoteException)
		throw (RemoteException) e;
            else if (e instanceof ApplicationException)
		throw (ApplicationException) e;
	    else
                throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.system.OmnibusOpHandlerOpsLogic.init():" + EOL+StackTraceUtils.throwable2StackTrace(e) , e);
        }

        return result;
    }

    /**
     * The chunk item passed in is the same reference that is stored in the handler's argument
     * array and passed to the bean.
     */
    public boolean processChunkItem(com.garderen.as.client.common.IOmnibusChunkItem iOmnibusChunkItem_0)
        throws ApplicationException, RemoteException 
    {
        // False unless the bean call completes, so a swallowed failure and a false answer from the
        // bean cannot be told apart.
        boolean result = false;
        MethodDescriptor md = md_eo_processChunkItem_com_garderen_as_client_common_IOmnibusChunkItem;
        EJBContextHandler ctxHandler = new EJBContextHandler(md, new Object[] {iOmnibusChunkItem_0});
        InvocationWrapper wrapper = super.__WL_preInvoke(md, ctxHandler);
        Object currBean = null;
        Throwable throwable = null;
        boolean retry;
        int retryCount = 0;
        int oldState;
        WLSessionEJBContext oldEJBContext;
        do 
        {
            OmnibusOpHandlerOps_9vcb7m_Intf bean = (OmnibusOpHandlerOps_9vcb7m_Intf) wrapper.getBean();
            oldState = bean.__WL_getMethodState();
            oldEJBContext = null;
            try 
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);

                WLSessionEJBContext ctx = (WLSessionEJBContext)bean.__WL_getEJBContext();
                oldEJBContext = ctx;
                oldEJBContext.setBusinessInterfaceClass(bIClass);

                // Each retry pass sends the same item object again; changes the bean made to it in
                // an earlier pass remain.
                result = bean.processChunkItem(iOmnibusChunkItem_0);
            }
            catch (Throwable th)
            {
                throwable = th;
            }
            finally 
            {
                if(oldEJBContext != null)
                    oldEJBContext.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }

            try 
            {
                retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
            }
            catch (Throwable th)
            {
                retry = false;
                throwable = th;
            }
        }
        while (retry);

        try
        {
            super.__WL_postInvokeCleanup(wrapper, throwable);
        }
        catch (Exception e)
        {
            if (e instanceof RemoteException)
		throw (RemoteException) e;
            else if (e instanceof ApplicationException)
		throw (ApplicationException) e;
	    else
                throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.system.OmnibusOpHandlerOpsLogic.processChunkItem():" + EOL+StackTraceUtils.throwable2StackTrace(e) , e);
        }

        return result;
    }

    /**
     * Void and without parameters: it builds an empty argument array and returns nothing once
     * cleanup succeeds.
     */
    public void endChunk()
        throws ApplicationException, RemoteException 
    {
        MethodDescriptor md = md_eo_endChunk;
        EJBContextHandler ctxHandler = new EJBContextHandler(md, new Object[] {});
        InvocationWrapper wrapper = super.__WL_preInvoke(md, ctxHandler);
        Object currBean = null;
        Throwable throwable = null;
        boolean retry;
        int retryCount = 0;
        int oldState;
        WLSessionEJBContext oldEJBContext;
        do 
        {
            OmnibusOpHandlerOps_9vcb7m_Intf bean = (OmnibusOpHandlerOps_9vcb7m_Intf) wrapper.getBean();
            oldState = bean.__WL_getMethodState();
            oldEJBContext = null;
            try 
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);

                WLSessionEJBContext ctx = (WLSessionEJBContext)bean.__WL_getEJBContext();
                oldEJBContext = ctx;
                oldEJBContext.setBusinessInterfaceClass(bIClass);

                // Only the side effects inside the bean matter here; the loop still re-runs the
                // call whenever the retry check returns true.
                bean.endChunk();
            }
            catch (Throwable th)
            {
                throwable = th;
            }
            finally 
            {
                if(oldEJBContext != null)
                    oldEJBContext.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }

            try 
            {
                retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
            }
            catch (Throwable th)
            {
                retry = false;
                throwable = th;
            }
        }
        while (retry);

        try
        {
            super.__WL_postInvokeCleanup(wrapper, throwable);
        }
        catch (Exception e)
        {
            if (e instanceof RemoteException)
		throw (RemoteException) e;
            else if (e instanceof ApplicationException)
		throw (ApplicationException) e;
	    else
                throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.system.OmnibusOpHandlerOpsLogic.endChunk():" + EOL+StackTraceUtils.throwable2StackTrace(e) , e);
        }

    }

    /**
     * Boolean getter with no parameters, passed through the same wrapper and retry loop.
     */
    public boolean getAutoprune()
        throws ApplicationException, RemoteException 
    {
        // False is both the default and a possible bean answer, so a failure that cleanup does not
        // raise reads as false.
        boolean result = false;
        MethodDescriptor md = md_eo_getAutoprune;
        EJBContextHandler ctxHandler = new EJBContextHandler(md, new Object[] {});
        InvocationWrapper wrapper = super.__WL_preInvoke(md, ctxHandler);
        Object currBean = null;
        Throwable throwable = null;
        boolean retry;
        int retryCount = 0;
        int oldState;
        WLSessionEJBContext oldEJBContext;
        do 
        {
            OmnibusOpHandlerOps_9vcb7m_Intf bean = (OmnibusOpHandlerOps_9vcb7m_Intf) wrapper.getBean();
            oldState = bean.__WL_getMethodState();
            oldEJBContext = null;
            try 
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);

                WLSessionEJBContext ctx = (WLSessionEJBContext)bean.__WL_getEJBContext();
                oldEJBContext = ctx;
                oldEJBContext.setBusinessInterfaceClass(bIClass);

                // result holds the bean's value only after a normal return; an exception leaves
                // the previous value in place.
                result = bean.getAutoprune();
            }
            catch (Throwable th)
            {
                throwable = th;
            }
            finally 
            {
                if(oldEJBContext != null)
                    oldEJBContext.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }

            try 
            {
                retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
            }
            catch (Throwable th)
            {
                retry = false;
                throwable = th;
            }
        }
        while (retry);

        try
        {
            super.__WL_postInvokeCleanup(wrapper, throwable);
        }
        catch (Exception e)
        {
            if (e instanceof RemoteException)
		throw (RemoteException) e;
            else if (e instanceof ApplicationException)
		throw (ApplicationException) e;
	    else
                throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.system.OmnibusOpHandlerOpsLogic.getAutoprune():" + EOL+StackTraceUtils.throwable2StackTrace(e) , e);
        }

        return result;
    }

    /**
     * Returns the bean's String array as it is; it is neither copied nor checked for null here.
     */
    public String[] getSupportedOpNames()
        throws ApplicationException, RemoteException 
    {
        String[] result = null;
        MethodDescriptor md = md_eo_getSupportedOpNames;
        EJBContextHandler ctxHandler = new EJBContextHandler(md, new Object[] {});
        InvocationWrapper wrapper = super.__WL_preInvoke(md, ctxHandler);
        Object currBean = null;
        Throwable throwable = null;
        boolean retry;
        int retryCount = 0;
        int oldState;
        WLSessionEJBContext oldEJBContext;
        do 
        {
            OmnibusOpHandlerOps_9vcb7m_Intf bean = (OmnibusOpHandlerOps_9vcb7m_Intf) wrapper.getBean();
            oldState = bean.__WL_getMethodState();
            oldEJBContext = null;
            try 
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);

                WLSessionEJBContext ctx = (WLSessionEJBContext)bean.__WL_getEJBContext();
                oldEJBContext = ctx;
                oldEJBContext.setBusinessInterfaceClass(bIClass);

                // On a retry the array is fetched again and replaces any earlier one, so the
                // caller gets the array from the last successful pass.
                result = bean.getSupportedOpNames();
            }
            catch (Throwable th)
            {
                throwable = th;
            }
            finally 
            {
                if(oldEJBContext != null)
                    oldEJBContext.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }

            try 
            {
                retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
            }
            catch (Throwable th)
            {
                retry = false;
                throwable = th;
            }
        }
        while (retry);

        try
        {
            super.__WL_postInvokeCleanup(wrapper, throwable);
        }
        catch (Exception e)
        {
            if (e instanceof RemoteException)
		throw (RemoteException) e;
            else if (e instanceof ApplicationException)
		throw (ApplicationException) e;
	    else
                throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.system.OmnibusOpHandlerOpsLogic.getSupportedOpNames():" + EOL+StackTraceUtils.throwable2StackTrace(e) , e);
        }

        return result;
    }

    /**
     * Three parameters go into the handler in declared order, so the recorded arguments match the
     * bean's setContext signature position by position.
     */
    public void setContext(String S_0,com.garderen.cms.client.common.ObjectId objectId_1,java.util.Properties properties_2)
        throws ApplicationException, RemoteException 
    {
        MethodDescriptor md = md_eo_setContext_Scom_vignette_cms_client_common_ObjectIdjava_util_Properties;
        // Array positions are 0 for the String, 1 for the ObjectId and 2 for the Properties; any
        // of them may be null and is stored as such.
        EJBContextHandler ctxHandler = new EJBContextHandler(md, new Object[] {S_0,objectId_1,properties_2});
        InvocationWrapper wrapper = super.__WL_preInvoke(md, ctxHandler);
        Object currBean = null;
        Throwable throwable = null;
        boolean retry;
        int retryCount = 0;
        int oldState;
        WLSessionEJBContext oldEJBContext;
        do 
        {
            OmnibusOpHandlerOps_9vcb7m_Intf bean = (OmnibusOpHandlerOps_9vcb7m_Intf) wrapper.getBean();
            oldState = bean.__WL_getMethodState();
            oldEJBContext = null;
            try 
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);

                WLSessionEJBContext ctx = (WLSessionEJBContext)bean.__WL_getEJBContext();
                oldEJBContext = ctx;
                oldEJBContext.setBusinessInterfaceClass(bIClass);

                // Retries pass the same three references, so a Properties object the bean changed
                // in one pass is seen in that state by the next.
                bean.setContext(S_0,objectId_1,properties_2);
            }
            catch (Throwable th)
            {
                throwable = th;
            }
            finally 
            {
                if(oldEJBContext != null)
                    oldEJBContext.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }

            try 
            {
                retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
            }
            catch (Throwable th)
            {
                retry = false;
                throwable = th;
            }
        }
        while (retry);

        try
        {
            super.__WL_postInvokeCleanup(wrapper, throwable);
        }
        catch (Exception e)
        {
            if (e instanceof RemoteException)
		throw (RemoteException) e;
            else if (e instanceof ApplicationException)
		throw (ApplicationException) e;
	    else
                throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.system.OmnibusOpHandlerOpsLogic.setContext():" + EOL+StackTraceUtils.throwable2StackTrace(e) , e);
        }

    }

    /**
     * Takes a Date and returns the bean's Collection; the Date reference reaches the bean
     * unchanged.
     */
    public java.util.Collection getFailedItems(java.util.Date date_0)
        throws ApplicationException, RemoteException 
    {
        java.util.Collection result = null;
        MethodDescriptor md = md_eo_getFailedItems_java_util_Date;
        // The Date object itself goes into the argument array; it is not copied, so the handler
        // and the bean share one instance.
        EJBContextHandler ctxHandler = new EJBContextHandler(md, new Object[] {date_0});
        InvocationWrapper wrapper = super.__WL_preInvoke(md, ctxHandler);
        Object currBean = null;
        Throwable throwable = null;
        boolean retry;
        int retryCount = 0;
        int oldState;
        WLSessionEJBContext oldEJBContext;
        do 
        {
            OmnibusOpHandlerOps_9vcb7m_Intf bean = (OmnibusOpHandlerOps_9vcb7m_Intf) wrapper.getBean();
            oldState = bean.__WL_getMethodState();
            oldEJBContext = null;
            try 
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);

                WLSessionEJBContext ctx = (WLSessionEJBContext)bean.__WL_getEJBContext();
                oldEJBContext = ctx;
                oldEJBContext.setBusinessInterfaceClass(bIClass);

                // A null Date is passed through as it is; what it means is decided by the bean.
                result = bean.getFailedItems(date_0);
            }
            catch (Throwable th)
            {
                throwable = th;
            }
            finally 
            {
                if(oldEJBContext != null)
                    oldEJBContext.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }

            try 
            {
                retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
            }
            catch (Throwable th)
            {
                retry = false;
                throwable = th;
            }
        }
        while (retry);

        try
        {
            super.__WL_postInvokeCleanup(wrapper, throwable);
        }
        catch (Exception e)
        {
            if (e instanceof RemoteException)
		throw (RemoteException) e;
            else if (e instanceof ApplicationException)
		throw (ApplicationException) e;
	    else
                throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.system.OmnibusOpHandlerOpsLogic.getFailedItems():" + EOL+StackTraceUtils.throwable2StackTrace(e) , e);
        }

        // Null if every pass failed and cleanup returned normally, otherwise the Collection from
        // the last successful pass.
        return result;
    }

    // BusinessObject methods
    public BusinessHandle _WL_getBusinessObjectHandle() throws RemoteException {
        // Delegates to the superclass with the handle descriptor; none of the push, method-state
        // or interface-class steps the business methods use are done here.
        return super._WL_getBusinessObjectHandle(md_eo__WL_getBusinessObjectHandle);
    }

    protected String getImplementedBusinessInterfaceName()
    {
        // Gives the fully qualified name of IOmnibusOpHandlerOpsRemote, the same class that the
        // business methods set on the bean context.
        return bIClass.getName();
    }
}
