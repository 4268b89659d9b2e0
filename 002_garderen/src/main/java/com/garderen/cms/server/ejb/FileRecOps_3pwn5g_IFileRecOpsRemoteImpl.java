/*
 * Forwards each remote call on the file-record operations interface to the session bean instance
 * that the container's invocation wrapper holds. Every business method follows the same path. It
 * builds an EJBContextHandler from its static method descriptor and boxed arguments, and calls
 * __WL_preInvoke once. It then loops: calling the bean, inside push/pop and method-state
 * bookkeeping, until __WL_postInvokeTxRetry reports no further retry. Finally it runs
 * __WL_postInvokeCleanup, which is where a failure reaches the caller. This class checks no order
 * between calls, and each method simply forwards to the bean. The descriptor fields are shared
 * static state that this class only reads.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.FileRecItemBundle;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.ejb.FileRecItem;
import com.garderen.cms.client.ejb.IFileRecOpsRemote;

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
 * Generated EJB Stub
 */

@SuppressWarnings("serial")
public final class FileRecOps_3pwn5g_IFileRecOpsRemoteImpl
    extends StatefulRemoteObject
    implements FileRecOps_3pwn5g_IFileRecOpsRemoteIntf, Activatable, PlatformConstants, BusinessObject
{
    /**
     * Business interface class that each method installs on the bean's context for the duration of
     * the bean call, and whose name getImplementedBusinessInterfaceName reports.
     */
    private final static Class bIClass = IFileRecOpsRemote.class;

    // Method Descriptors
    public static MethodDescriptor md_eo_finishFileSubmit;
    /**
     * Each remote method reads its own descriptor field and passes it both to the context handler
     * and to __WL_preInvoke. The two finishFileSubmit overloads read different fields
     * (md_eo_finishFileSubmit and md_eo_finishFileSubmit_b), so every signature reaches the
     * container with its own descriptor. These fields are public, static and not final, and this
     * class never assigns them.
     */
    public static MethodDescriptor md_eo_startFileSnapshotDownload_com_garderen_cms_client_common_ObjectId;
    public static MethodDescriptor md_eo_continueFileDownload_i;
    public static MethodDescriptor md_eo_finishFileSubmit_b;
    public static MethodDescriptor md_eo_startFileSubmitWithId_com_garderen_cms_client_common_ObjectId;
    public static MethodDescriptor md_eo_remove;
    public static MethodDescriptor md_eo_finishFileDownload;
    public static MethodDescriptor md_eo_startFileSubmit_com_garderen_cms_client_common_FileRecItemBundle;
    public static MethodDescriptor md_eo_continueFileSubmit_Ay;
    public static MethodDescriptor md_eo_startFileDownload_com_garderen_cms_client_common_ObjectId;
    /**
     * Read only by _WL_getBusinessObjectHandle, which uses the superclass path rather than the
     * invoke-and-retry loop the business methods use.
     */
    public static MethodDescriptor md_eo__WL_getBusinessObjectHandle;

    /**
     * @see com.garderen.cms.client.ejb.IFileRecOpsRemote
     */
    public FileRecItem finishFileSubmit()
        throws  com.garderen.cms.client.common.CMSException, RemoteException
    {
            // Starts null and takes the throwable from the bean call, or from the retry check, so
            // the later postInvoke steps can decide what the caller sees.
            Throwable __ret = null;
            // Stays null if the bean call throws; it is returned only when cleanup completes
            // without throwing.
            FileRecItem __result = null;

            final MethodDescriptor __md = md_eo_finishFileSubmit;

            // The handler pairs the descriptor with the call's arguments, here an empty array
            // because this overload takes none.
            EJBContextHandler __ctxHand = 
                new EJBContextHandler(__md,new Object[] { } );

            // Called outside every try block, so an exception from __WL_preInvoke propagates
            // straight to the caller. In that case no bean is touched and __WL_postInvokeCleanup
            // is never reached.
            final InvocationWrapper __wrapper = super.__WL_preInvoke(__md, __ctxHand);

            // Looping is required to exhaust transaction retries without
            // reacquiring any resources.
            boolean __exhausted;
            // The body always runs at least once and repeats only while __WL_postInvokeTxRetry
            // returns true.
            do { 
            // Fetched again on every pass, so a retry uses whichever bean the wrapper holds at
            // that moment.
            FileRecOps_3pwn5g_Intf __bean = (FileRecOps_3pwn5g_Intf)__wrapper.getBean();

            // Saved before anything changes so the finally block can put the bean back into the
            // state it had before this call, whether or not the call throws.
            int oldState = __bean.__WL_getMethodState();
            // Null until the context is obtained, so the finally block skips clearing the
            // interface class if pushBean or __WL_getEJBContext fails first.
            WLSessionEJBContext wlCtx = null;
            try {
                // Paired with popBean in the finally block, so the pushed bean is removed on both
                // success and failure.
                AllowedMethodsHelper.pushBean(__bean);

                // business method state
                __bean.__WL_setMethodState(128);

                // A context of another type would raise ClassCastException here. The catch below
                // records it in __ret like any bean failure.
                wlCtx = (WLSessionEJBContext)__bean.__WL_getEJBContext();
                wlCtx.setBusinessInterfaceClass(bIClass);

                // The bean's return value is captured but not returned yet; it waits for the retry
                // and cleanup steps.
                __result = __bean.finishFileSubmit( );
            } catch (Throwable ee) {
                // Catching Throwable keeps every failure, Errors included, inside the protocol.
                // The finally block still restores state, and the throwable goes to the retry and
                // cleanup steps instead of escaping here.
                __ret = ee;
            } finally {
                // Clears the interface class again, so it is set only while the bean method itself
                // runs.
                if (wlCtx != null)
                    wlCtx.setBusinessInterfaceClass(null);

                // Restores the saved method state and then pops the bean, undoing the setup steps
                // in reverse order.
                __bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }

            try {
                // True from __WL_postInvokeTxRetry means run another pass, and false ends the
                // loop. For example, if the first pass fails and the check returns true, the loop
                // fetches the bean again and calls finishFileSubmit a second time.
                __exhausted = !super.__WL_postInvokeTxRetry(__wrapper, __ret);
            } catch (Throwable t) {
                // If the retry check itself throws, that throwable replaces any earlier one and
                // the loop stops.
                __ret = t;
                __exhausted = true;
            }
            } while (!__exhausted);

            // Runs once after the loop with the final __ret. Only exceptions it throws leave this
            // method, and the catch below sorts them by type.
            try {
            super.__WL_postInvokeCleanup(__wrapper, __ret);
            } catch (Exception __ee) {
                // Remote failures pass through unchanged, since the signature declares
                // RemoteException.
                if (__ee instanceof RemoteException)
                    throw (RemoteException)__ee;

                // The application's own CMSException also passes through unchanged, so callers can
                // catch it by type.
                if (__ee instanceof com.garderen.cms.client.common.CMSException)
                    throw (com.garderen.cms.client.common.CMSException)__ee;

                // Any other Exception is wrapped in UnexpectedException with its stack trace as
                // text. Because the catch covers Exception rather than Throwable, an Error thrown
                // by cleanup propagates unwrapped.
                throw new UnexpectedException(
                  "Unexpected exception in com.garderen.cms.server.ejb.FileRecOpsBean.finishFileSubmit():" +
                  EOL +
                  StackTraceUtils.throwable2StackTrace(__ee), __ee);
            }

            // Reached only when cleanup returned normally. The value is whatever the last bean
            // call that did not throw returned, or null.
            return __result;
    }

    /**
     * @see com.garderen.cms.client.ejb.IFileRecOpsRemote
     */
    public long startFileSnapshotDownload(com.garderen.cms.client.common.ObjectId id)
        throws  com.garderen.cms.client.common.CMSException, RemoteException
    {
            Throwable __ret = null;
            // A primitive, so if the bean throws, the result stays 0L rather than null.
            long __result = 0L;

            // Uses the ObjectId download-snapshot descriptor, distinct from the one for
            // startFileDownload, although both take an ObjectId and return a long.
            final MethodDescriptor __md = md_eo_startFileSnapshotDownload_com_garderen_cms_client_common_ObjectId;

            // The id goes into the argument array as given. There is no null check here, so a null
            // id reaches the bean and the context handler unchanged.
            EJBContextHandler __ctxHand = 
                new EJBContextHandler(__md,new Object[] { id } );

            final InvocationWrapper __wrapper = super.__WL_preInvoke(__md, __ctxHand);

            // Looping is required to exhaust transaction retries without
            // reacquiring any resources.
            boolean __exhausted;
            do { 
            FileRecOps_3pwn5g_Intf __bean = (FileRecOps_3pwn5g_Intf)__wrapper.getBean();

            int oldState = __bean.__WL_getMethodState();
            WLSessionEJBContext wlCtx = null;
            try {
                AllowedMethodsHelper.pushBean(__bean);

                // business method state
                __bean.__WL_setMethodState(128);

                wlCtx = (WLSessionEJBContext)__bean.__WL_getEJBContext();
                wlCtx.setBusinessInterfaceClass(bIClass);

                // The long from the bean is held until the retry loop and cleanup finish.
                __result = __bean.startFileSnapshotDownload( id );
            } catch (Throwable ee) {
                __ret = ee;
            } finally {
                if (wlCtx != null)
                    wlCtx.setBusinessInterfaceClass(null);

                __bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }

            try {
                __exhausted = !super.__WL_postInvokeTxRetry(__wrapper, __ret);
            } catch (Throwable t) {
                __ret = t;
                __exhausted = true;
            }
            } while (!__exhausted);

            try {
            super.__WL_postInvokeCleanup(__wrapper, __ret);
            } catch (Exception __ee) {
                if (__ee instanceof RemoteException)
                    throw (RemoteException)__ee;

                if (__ee instanceof com.garderen.cms.client.common.CMSException)
                    throw (com.garderen.cms.client.common.CMSException)__ee;

                // The message names FileRecOpsBean.startFileSnapshotDownload rather than this
                // class, pointing at the bean method that was called.
                throw new UnexpectedException(
                  "Unexpected exception in com.garderen.cms.server.ejb.FileRecOpsBean.startFileSnapshotDownload():" +
                  EOL +
                  StackTraceUtils.throwable2StackTrace(__ee), __ee);
            }

            // Returns 0L if every bean call threw but cleanup did not throw.
            return __result;
    }

    /**
     * @see com.garderen.cms.client.ejb.IFileRecOpsRemote
     */
    public byte[] continueFileDownload(int value)
        throws  com.garderen.cms.client.common.CMSException, RemoteException
    {
            Throwable __ret = null;
            // Null until a bean call returns, and returned as null if none does.
            byte[] __result = null;

            final MethodDescriptor __md = md_eo_continueFileDownload_i;

            // The int is boxed because the handler takes an Object array. For value 4096 the array
            // holds Integer 4096, while the bean still receives the primitive 4096.
            EJBContextHandler __ctxHand = 
                new EJBContextHandler(__md,new Object[] { new Integer(value) } );

            // As in the other methods, the wrapper comes from a single __WL_preInvoke before the
            // loop.
            final InvocationWrapper __wrapper = super.__WL_preInvoke(__md, __ctxHand);

            // Looping is required to exhaust transaction retries without
            // reacquiring any resources.
            boolean __exhausted;
            do { 
            FileRecOps_3pwn5g_Intf __bean = (FileRecOps_3pwn5g_Intf)__wrapper.getBean();

            int oldState = __bean.__WL_getMethodState();
            WLSessionEJBContext wlCtx = null;
            try {
                AllowedMethodsHelper.pushBean(__bean);

                // business method state
                __bean.__WL_setMethodState(128);

                wlCtx = (WLSessionEJBContext)__bean.__WL_getEJBContext();
                wlCtx.setBusinessInterfaceClass(bIClass);

                // The array reference from the bean is returned unchanged; this method makes no
                // copy of it.
                __result = __bean.continueFileDownload( value );
            } catch (Throwable ee) {
                __ret = ee;
            } finally {
                if (wlCtx != null)
                    wlCtx.setBusinessInterfaceClass(null);

                __bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }

            try {
                __exhausted = !super.__WL_postInvokeTxRetry(__wrapper, __ret);
            } catch (Throwable t) {
                __ret = t;
                __exhausted = true;
            }
            } while (!__exhausted);

            try {
            super.__WL_postInvokeCleanup(__wrapper, __ret);
            } catch (Exception __ee) {
                if (__ee instanceof RemoteException)
                    throw (RemoteException)__ee;

                if (__ee instanceof com.garderen.cms.client.common.CMSException)
                    throw (com.garderen.cms.client.common.CMSException)__ee;

                throw new UnexpectedException(
                  "Unexpected exception in com.garderen.cms.server.ejb.FileRecOpsBean.continueFileDownload():" +
                  EOL +
                  StackTraceUtils.throwable2StackTrace(__ee), __ee);
            }

            // Returns the array from the last bean call that did not throw.
            return __result;
    }

    /**
     * @see com.garderen.cms.client.ejb.IFileRecOpsRemote
     */
    public FileRecItem finishFileSubmit(boolean flag)
        throws  com.garderen.cms.client.common.CMSException, RemoteException
    {
            Throwable __ret = null;
            // Same FileRecItem result as the no-argument overload, and null if the bean never
            // returns normally.
            FileRecItem __result = null;

            // Reads md_eo_finishFileSubmit_b, not md_eo_finishFileSubmit, so the container sees
            // the boolean signature.
            final MethodDescriptor __md = md_eo_finishFileSubmit_b;

            // The flag is boxed with new Boolean for the Object array. A call with true puts
            // Boolean.TRUE's value into the array, and the bean receives the primitive.
            EJBContextHandler __ctxHand = 
                new EJBContextHandler(__md,new Object[] { new Boolean(flag) } );

            final InvocationWrapper __wrapper = super.__WL_preInvoke(__md, __ctxHand);

            // Looping is required to exhaust transaction retries without
            // reacquiring any resources.
            boolean __exhausted;
            do { 
            FileRecOps_3pwn5g_Intf __bean = (FileRecOps_3pwn5g_Intf)__wrapper.getBean();

            int oldState = __bean.__WL_getMethodState();
            WLSessionEJBContext wlCtx = null;
            try {
                AllowedMethodsHelper.pushBean(__bean);

                // business method state
                __bean.__WL_setMethodState(128);

                wlCtx = (WLSessionEJBContext)__bean.__WL_getEJBContext();
                wlCtx.setBusinessInterfaceClass(bIClass);

                // Calls the boolean overload on the bean, which is kept apart from the no-argument
                // version by its parameter.
                __result = __bean.finishFileSubmit( flag );
            } catch (Throwable ee) {
                __ret = ee;
            } finally {
                if (wlCtx != null)
                    wlCtx.setBusinessInterfaceClass(null);

                __bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }

            try {
                __exhausted = !super.__WL_postInvokeTxRetry(__wrapper, __ret);
            } catch (Throwable t) {
                __ret = t;
                __exhausted = true;
            }
            } while (!__exhausted);

            try {
            super.__WL_postInvokeCleanup(__wrapper, __ret);
            } catch (Exception __ee) {
                if (__ee instanceof RemoteException)
                    throw (RemoteException)__ee;

                if (__ee instanceof com.garderen.cms.client.common.CMSException)
                    throw (com.garderen.cms.client.common.CMSException)__ee;

                // This message text is the same as the no-argument overload's, so it alone does
                // not show which finishFileSubmit failed.
                throw new UnexpectedException(
                  "Unexpected exception in com.garderen.cms.server.ejb.FileRecOpsBean.finishFileSubmit():" +
                  EOL +
                  StackTraceUtils.throwable2StackTrace(__ee), __ee);
            }

            return __result;
    }

    /**
     * @see com.garderen.cms.client.ejb.IFileRecOpsRemote
     */
    public void startFileSubmitWithId(com.garderen.cms.client.common.ObjectId id)
        throws  com.garderen.cms.client.common.CMSException, RemoteException
    {
            // No result variable is needed, since this method and its bean counterpart return
            // nothing.
            Throwable __ret = null;

            // Descriptor for the ObjectId variant of starting a submit, separate from
            // startFileSubmit, which takes a FileRecItemBundle.
            final MethodDescriptor __md = md_eo_startFileSubmitWithId_com_garderen_cms_client_common_ObjectId;

            EJBContextHandler __ctxHand = 
                new EJBContextHandler(__md,new Object[] { id } );

            final InvocationWrapper __wrapper = super.__WL_preInvoke(__md, __ctxHand);

            // Looping is required to exhaust transaction retries without
            // reacquiring any resources.
            boolean __exhausted;
            do { 
            FileRecOps_3pwn5g_Intf __bean = (FileRecOps_3pwn5g_Intf)__wrapper.getBean();

            int oldState = __bean.__WL_getMethodState();
            WLSessionEJBContext wlCtx = null;
            try {
                AllowedMethodsHelper.pushBean(__bean);

                // business method state
                __bean.__WL_setMethodState(128);

                wlCtx = (WLSessionEJBContext)__bean.__WL_getEJBContext();
                wlCtx.setBusinessInterfaceClass(bIClass);

                // The result is void, so success is signalled only by cleanup returning normally.
                __bean.startFileSubmitWithId( id );
            } catch (Throwable ee) {
                __ret = ee;
            } finally {
                if (wlCtx != null)
                    wlCtx.setBusinessInterfaceClass(null);

                __bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }

            try {
                __exhausted = !super.__WL_postInvokeTxRetry(__wrapper, __ret);
            } catch (Throwable t) {
                __ret = t;
                __exhausted = true;
            }
            } while (!__exhausted);

            try {
            super.__WL_postInvokeCleanup(__wrapper, __ret);
            } catch (Exception __ee) {
                if (__ee instanceof RemoteException)
                    throw (RemoteException)__ee;

                if (__ee instanceof com.garderen.cms.client.common.CMSException)
                    throw (com.garderen.cms.client.common.CMSException)__ee;

                // Non-remote, non-CMS failures are wrapped in the same way as in the methods that
                // return values.
                throw new UnexpectedException(
                  "Unexpected exception in com.garderen.cms.server.ejb.FileRecOpsBean.startFileSubmitWithId():" +
                  EOL +
                  StackTraceUtils.throwable2StackTrace(__ee), __ee);
            }
    }

    /**
     * @see com.garderen.cms.client.ejb.IFileRecOpsRemote
     */
    public void remove()
        throws  com.garderen.cms.client.common.CMSException, RemoteException
    {
            Throwable __ret = null;

            // remove goes through the same descriptor, retry loop and cleanup as every other
            // business method. Here it is just a forwarded call to the bean's remove.
            final MethodDescriptor __md = md_eo_remove;

            EJBContextHandler __ctxHand = 
                new EJBContextHandler(__md,new Object[] { } );

            final InvocationWrapper __wrapper = super.__WL_preInvoke(__md, __ctxHand);

            // Looping is required to exhaust transaction retries without
            // reacquiring any resources.
            boolean __exhausted;
            do { 
            FileRecOps_3pwn5g_Intf __bean = (FileRecOps_3pwn5g_Intf)__wrapper.getBean();

            int oldState = __bean.__WL_getMethodState();
            WLSessionEJBContext wlCtx = null;
            try {
                AllowedMethodsHelper.pushBean(__bean);

                // business method state
                __bean.__WL_setMethodState(128);

                wlCtx = (WLSessionEJBContext)__bean.__WL_getEJBContext();
                wlCtx.setBusinessInterfaceClass(bIClass);

                // If the retry check asks for another pass, remove is called on the bean again.
                __bean.remove( );
            } catch (Throwable ee) {
                __ret = ee;
            } finally {
                if (wlCtx != null)
                    wlCtx.setBusinessInterfaceClass(null);

                __bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }

            try {
                __exhausted = !super.__WL_postInvokeTxRetry(__wrapper, __ret);
            } catch (Throwable t) {
                __ret = t;
                __exhausted = true;
            }
            } while (!__exhausted);

            try {
            super.__WL_postInvokeCleanup(__wrapper, __ret);
            } catch (Exception __ee) {
                if (__ee instanceof RemoteException)
                    throw (RemoteException)__ee;

                if (__ee instanceof com.garderen.cms.client.common.CMSException)
                    throw (com.garderen.cms.client.common.CMSException)__ee;

                // A failure other than RemoteException or CMSException during remove surfaces as
                // UnexpectedException.
                throw new UnexpectedException(
                  "Unexpected exception in com.garderen.cms.server.ejb.FileRecOpsBean.remove():" +
                  EOL +
                  StackTraceUtils.throwable2StackTrace(__ee), __ee);
            }
    }

    /**
     * @see com.garderen.cms.client.ejb.IFileRecOpsRemote
     */
    public void finishFileDownload()
        throws  com.garderen.cms.client.common.CMSException, RemoteException
    {
            Throwable __ret = null;

            // Descriptor for ending a download. Like the other download methods, this one keeps no
            // state in this class between calls.
            final MethodDescriptor __md = md_eo_finishFileDownload;

            EJBContextHandler __ctxHand = 
                new EJBContextHandler(__md,new Object[] { } );

            final InvocationWrapper __wrapper = super.__WL_preInvoke(__md, __ctxHand);

            // Looping is required to exhaust transaction retries without
            // reacquiring any resources.
            boolean __exhausted;
            do { 
            FileRecOps_3pwn5g_Intf __bean = (FileRecOps_3pwn5g_Intf)__wrapper.getBean();

            int oldState = __bean.__WL_getMethodState();
            WLSessionEJBContext wlCtx = null;
            try {
                AllowedMethodsHelper.pushBean(__bean);

                // business method state
                __bean.__WL_setMethodState(128);

                wlCtx = (WLSessionEJBContext)__bean.__WL_getEJBContext();
                wlCtx.setBusinessInterfaceClass(bIClass);

                // Void call; any throwable it raises goes to __ret and is handled after the loop.
                __bean.finishFileDownload( );
            } catch (Throwable ee) {
                __ret = ee;
            } finally {
                if (wlCtx != null)
                    wlCtx.setBusinessInterfaceClass(null);

                __bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }

            try {
                __exhausted = !super.__WL_postInvokeTxRetry(__wrapper, __ret);
            } catch (Throwable t) {
                __ret = t;
                __exhausted = true;
            }
            } while (!__exhausted);

            try {
            super.__WL_postInvokeCleanup(__wrapper, __ret);
            } catch (Exception __ee) {
                if (__ee instanceof RemoteException)
                    throw (RemoteException)__ee;

                if (__ee instanceof com.garderen.cms.client.common.CMSException)
                    throw (com.garderen.cms.client.common.CMSException)__ee;

                // The message names the bean's finishFileDownload method and appends the stack
                // trace of the exception caught from cleanup.
                throw new UnexpectedException(
                  "Unexpected exception in com.garderen.cms.server.ejb.FileRecOpsBean.finishFileDownload():" +
                  EOL +
                  StackTraceUtils.throwable2StackTrace(__ee), __ee);
            }
    }

    /**
     * @see com.garderen.cms.client.ejb.IFileRecOpsRemote
     */
    public void startFileSubmit(com.garderen.cms.client.common.FileRecItemBundle bundle)
        throws  com.garderen.cms.client.common.CMSException, RemoteException
    {
            Throwable __ret = null;

            // Descriptor for the FileRecItemBundle variant of starting a submit.
            final MethodDescriptor __md = md_eo_startFileSubmit_com_garderen_cms_client_common_FileRecItemBundle;

            // The bundle reference is placed in the array as given, so the handler and the bean
            // see the same object.
            EJBContextHandler __ctxHand = 
                new EJBContextHandler(__md,new Object[] { bundle } );

            final InvocationWrapper __wrapper = super.__WL_preInvoke(__md, __ctxHand);

            // Looping is required to exhaust transaction retries without
            // reacquiring any resources.
            boolean __exhausted;
            do { 
            FileRecOps_3pwn5g_Intf __bean = (FileRecOps_3pwn5g_Intf)__wrapper.getBean();

            int oldState = __bean.__WL_getMethodState();
            WLSessionEJBContext wlCtx = null;
            try {
                AllowedMethodsHelper.pushBean(__bean);

                // business method state
                __bean.__WL_setMethodState(128);

                wlCtx = (WLSessionEJBContext)__bean.__WL_getEJBContext();
                wlCtx.setBusinessInterfaceClass(bIClass);

                // Repeated on each retry pass with the same bundle reference.
                __bean.startFileSubmit( bundle );
            } catch (Throwable ee) {
                __ret = ee;
            } finally {
                if (wlCtx != null)
                    wlCtx.setBusinessInterfaceClass(null);

                __bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }

            try {
                __exhausted = !super.__WL_postInvokeTxRetry(__wrapper, __ret);
            } catch (Throwable t) {
                __ret = t;
                __exhausted = true;
            }
            } while (!__exhausted);

            try {
            super.__WL_postInvokeCleanup(__wrapper, __ret);
            } catch (Exception __ee) {
                if (__ee instanceof RemoteException)
                    throw (RemoteException)__ee;

                if (__ee instanceof com.garderen.cms.client.common.CMSException)
                    throw (com.garderen.cms.client.common.CMSException)__ee;

                throw new UnexpectedException(
                  "Unexpected exception in com.garderen.cms.server.ejb.FileRecOpsBean.startFileSubmit():" +
                  EOL +
                  StackTraceUtils.throwable2StackTrace(__ee), __ee);
            }
    }

    /**
     * @see com.garderen.cms.client.ejb.IFileRecOpsRemote
     */
    public void continueFileSubmit(byte[] data)
        throws  com.garderen.cms.client.common.CMSException, RemoteException
    {
            Throwable __ret = null;

            // Descriptor for the byte-array upload step.
            final MethodDescriptor __md = md_eo_continueFileSubmit_Ay;

            // The byte array becomes the single element of the argument array; its bytes are not
            // spread into separate elements.
            EJBContextHandler __ctxHand = 
                new EJBContextHandler(__md,new Object[] { data } );

            final InvocationWrapper __wrapper = super.__WL_preInvoke(__md, __ctxHand);

            // Looping is required to exhaust transaction retries without
            // reacquiring any resources.
            boolean __exhausted;
            do { 
            FileRecOps_3pwn5g_Intf __bean = (FileRecOps_3pwn5g_Intf)__wrapper.getBean();

            int oldState = __bean.__WL_getMethodState();
            WLSessionEJBContext wlCtx = null;
            try {
                AllowedMethodsHelper.pushBean(__bean);

                // business method state
                __bean.__WL_setMethodState(128);

                wlCtx = (WLSessionEJBContext)__bean.__WL_getEJBContext();
                wlCtx.setBusinessInterfaceClass(bIClass);

                // The same array reference is handed to the bean on every pass, including retries.
                __bean.continueFileSubmit( data );
            } catch (Throwable ee) {
                __ret = ee;
            } finally {
                if (wlCtx != null)
                    wlCtx.setBusinessInterfaceClass(null);

                __bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }

            try {
                __exhausted = !super.__WL_postInvokeTxRetry(__wrapper, __ret);
            } catch (Throwable t) {
                __ret = t;
                __exhausted = true;
            }
            } while (!__exhausted);

            try {
            super.__WL_postInvokeCleanup(__wrapper, __ret);
            } catch (Exception __ee) {
                if (__ee instanceof RemoteException)
                    throw (RemoteException)__ee;

                if (__ee instanceof com.garderen.cms.client.common.CMSException)
                    throw (com.garderen.cms.client.common.CMSException)__ee;

                // The wrapped message names the bean's continueFileSubmit method.
                throw new UnexpectedException(
                  "Unexpected exception in com.garderen.cms.server.ejb.FileRecOpsBean.continueFileSubmit():" +
                  EOL +
                  StackTraceUtils.throwable2StackTrace(__ee), __ee);
            }
    }

    /**
     * @see com.garderen.cms.client.ejb.IFileRecOpsRemote
     */
    public long startFileDownload(com.garderen.cms.client.common.ObjectId id)
        throws  com.garderen.cms.client.common.CMSException, RemoteException
    {
            Throwable __ret = null;
            // Defaults to 0L, as in startFileSnapshotDownload.
            long __result = 0L;

            // Separate from the snapshot descriptor even though the signature shape matches.
            final MethodDescriptor __md = md_eo_startFileDownload_com_garderen_cms_client_common_ObjectId;

            EJBContextHandler __ctxHand = 
                new EJBContextHandler(__md,new Object[] { id } );

            final InvocationWrapper __wrapper = super.__WL_preInvoke(__md, __ctxHand);

            // Looping is required to exhaust transaction retries without
            // reacquiring any resources.
            boolean __exhausted;
            do { 
            FileRecOps_3pwn5g_Intf __bean = (FileRecOps_3pwn5g_Intf)__wrapper.getBean();

            int oldState = __bean.__WL_getMethodState();
            WLSessionEJBContext wlCtx = null;
            try {
                AllowedMethodsHelper.pushBean(__bean);

                // business method state
                __bean.__WL_setMethodState(128);

                wlCtx = (WLSessionEJBContext)__bean.__WL_getEJBContext();
                wlCtx.setBusinessInterfaceClass(bIClass);

                // Stores the bean's long so it survives the retry check and cleanup.
                __result = __bean.startFileDownload( id );
            } catch (Throwable ee) {
                __ret = ee;
            } finally {
                if (wlCtx != null)
                    wlCtx.setBusinessInterfaceClass(null);

                __bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }

            try {
                __exhausted = !super.__WL_postInvokeTxRetry(__wrapper, __ret);
            } catch (Throwable t) {
                __ret = t;
                __exhausted = true;
            }
            } while (!__exhausted);

            try {
            super.__WL_postInvokeCleanup(__wrapper, __ret);
            } catch (Exception __ee) {
                if (__ee instanceof RemoteException)
                    throw (RemoteException)__ee;

                if (__ee instanceof com.garderen.cms.client.common.CMSException)
                    throw (com.garderen.cms.client.common.CMSException)__ee;

                throw new UnexpectedException(
                  "Unexpected exception in com.garderen.cms.server.ejb.FileRecOpsBean.startFileDownload():" +
                  EOL +
                  StackTraceUtils.throwable2StackTrace(__ee), __ee);
            }

            // Returns 0L if no bean call completed.
            return __result;
    }

    /**
     * Delegates to the superclass with its own descriptor. There is no bean call, method-state
     * change or retry loop on this path, and a RemoteException from the superclass propagates as
     * is.
     */
    public weblogic.ejb.spi.BusinessHandle _WL_getBusinessObjectHandle() throws RemoteException {
        return super._WL_getBusinessObjectHandle(md_eo__WL_getBusinessObjectHandle);
    }

    /* getImplementedBusinessInterfaceName
     *
     * get the name of the business interface class for this implementation class
     */
    protected String getImplementedBusinessInterfaceName() {
        // Class.getName gives the fully qualified name, here
        // com.garderen.cms.client.ejb.IFileRecOpsRemote.
        return bIClass.getName();
    }
}
