/*
 * Runs each call of the remote file-operations interface through WebLogic's stateful session bean
 * invocation protocol before it reaches the bean. Every business method takes its own static
 * MethodDescriptor, packs its arguments into an EJBContextHandler, and calls __WL_preInvoke once
 * to get an InvocationWrapper. Inside a retry loop it fetches the bean from that wrapper, pushes
 * it, sets its method state and business interface, forwards the call, and undoes those settings
 * in a finally block. __WL_postInvokeTxRetry decides whether the loop runs again.
 * __WL_postInvokeCleanup then runs once, and any exception it throws is sorted into
 * RemoteException, CMSException or a wrapping UnexpectedException.
 */
package com.garderen.cms.server.ejb;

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
 * The bean is never stored in a field. Each pass of each method asks the InvocationWrapper for it,
 * so the wrapper from __WL_preInvoke decides which bean instance handles the call. Adding a
 * business method means copying the whole pre-invoke, loop, finally and cleanup sequence, together
 * with a new descriptor field.
 */
public final class FileOps_z0si6o_IFileOpsRemoteImpl extends StatefulRemoteObject implements FileOps_z0si6o_IFileOpsRemoteIntf, Activatable, PlatformConstants, BusinessObject
{
    /**
     * Each public static descriptor is read by exactly one method of this class. The same
     * descriptor goes to both the EJBContextHandler and __WL_preInvoke, so the two overloads of
     * attach and of finishFileSubmit each need their own field. The boolean overloads use the
     * fields ending in b.
     */
    public  static MethodDescriptor md_eo_attach_com_garderen_cms_client_common_FileItemBundleb;
    /**
     * The business interface recorded on the bean's context for the length of every forwarded
     * call. Its class name is also what getImplementedBusinessInterfaceName returns.
     */
    private  static final Class bIClass = com.garderen.cms.client.ejb.IFileOpsRemote.class;
    public  static MethodDescriptor md_eo_finishFileSubmit;
    public  static MethodDescriptor md_eo_startFileSnapshotDownload_com_garderen_cms_client_common_ObjectId;
    public  static MethodDescriptor md_eo_continueFileDownload_i;
    public  static MethodDescriptor md_eo_finishFileSubmit_b;
    public  static MethodDescriptor md_eo_startFileSubmitWithId_com_garderen_cms_client_common_ObjectId;
    public  static MethodDescriptor md_eo_remove;
    public  static MethodDescriptor md_eo_attach_com_garderen_cms_client_common_FileItemBundle;
    public  static MethodDescriptor md_eo_finishFileDownload;
    public  static MethodDescriptor md_eo_startFileSubmit_com_garderen_cms_client_common_FileItemBundle;
    public  static MethodDescriptor md_eo_continueFileSubmit_Ay;
    public  static MethodDescriptor md_eo_startFileDownload_com_garderen_cms_client_common_ObjectId;
    public  static MethodDescriptor md_eo__WL_getBusinessObjectHandle;

    /**
     * Forwards attach with a bundle and a flag to the bean. It returns the bean's FileItem unless
     * __WL_postInvokeCleanup throws. If the bean fails and cleanup returns normally, the caller
     * gets the initial null instead of an exception.
     */
    public com.garderen.cms.client.ejb.FileItem attach(com.garderen.cms.client.common.FileItemBundle p0, boolean p1)
        throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
    {
        // Holds the failure passed to the post-invoke calls. Either the bean call or
        // __WL_postInvokeTxRetry sets it, and it is never cleared between retry passes.
        Throwable throwable = null;
        Object k = null;
        com.garderen.cms.client.ejb.FileItem returnValue = null;
        MethodDescriptor md = md_eo_attach_com_garderen_cms_client_common_FileItemBundleb;
        // The primitive flag is boxed because the handler takes its arguments as an Object array
        // in declaration order: bundle first, then flag.
        EJBContextHandler ctx = new EJBContextHandler(md, new Object[] {p0, new Boolean(p1)});
        // Runs once per client call, before the loop. A transaction retry reuses this wrapper and
        // does not call pre-invoke again.
        InvocationWrapper invWrapper = (InvocationWrapper) super.__WL_preInvoke(md, ctx);
        boolean doTxRetry = false;

        do
        {
            // The bean is fetched again on every pass, so a retry may run on whatever instance the
            // wrapper holds at that point.
            FileOps_z0si6o_Intf bean__ = (FileOps_z0si6o_Intf) invWrapper.getBean();
            // The state is saved before it is changed, so the finally block can put back exactly
            // what was there. Nested calls on the same bean therefore leave it as they found it.
            int oldMethodState = bean__.__WL_getMethodState();
            WLSessionEJBContext ejbContext__ = null;
            try
            {
                // Each push is matched by the popBean in the finally block, so the helper's stack
                // stays balanced even when the bean call throws.
                AllowedMethodsHelper.pushBean ( bean__ );
                // The bean holds state 128 only while the business method runs. The finally block
                // always restores the value read just above.
                bean__.__WL_setMethodState (
                    128 );
                // If this cast or lookup fails, ejbContext__ stays null and the finally block
                // skips the interface reset.
                ejbContext__ = (WLSessionEJBContext)bean__.__WL_getEJBContext();
                ejbContext__.setBusinessInterfaceClass( this.bIClass );
                returnValue = bean__.attach(p0, p1);
            }
            catch (Throwable t)
            {
                // Catching Throwable, including Errors, keeps the finally block and the
                // post-invoke steps running for every failure. The failure is not thrown here and
                // only travels onward through throwable.
                throwable = t;


            }
            finally
            {

                // This guard covers a failure in pushBean, setMethodState or getEJBContext, where
                // no context was obtained and there is nothing to reset.
                if (ejbContext__ != null)
                {
                    ejbContext__.setBusinessInterfaceClass( null );
                }
                bean__.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean ( );

            }

            try
            {
                // A true result sends control back to the top of the do-loop, which fetches the
                // bean and calls attach again with the same arguments.
                doTxRetry = super.__WL_postInvokeTxRetry(invWrapper, throwable);
            }
            catch (Throwable t2)
            {
                // If the retry decision itself throws, the loop stops and that new exception
                // replaces the bean's failure for the cleanup step.
                doTxRetry = false;
                throwable = t2;
            }
        }
        while (doTxRetry);

        try
        {
            // Cleanup runs exactly once, after the last pass, and gets whichever throwable
            // survived the loop.
            super.__WL_postInvokeCleanup(invWrapper, throwable);
        }
        catch (Exception ex)
        {
            // Only Exceptions are caught here. An Error from cleanup passes through unchanged, and
            // the two declared exception types are rethrown as they are.
            if (ex instanceof RemoteException)
            {
                throw (RemoteException) ex;
            }
            else if (ex instanceof com.garderen.cms.client.common.CMSException)
            {
                throw (com.garderen.cms.client.common.CMSException) ex;
            }
            else
            {
                // Any other exception, such as a RuntimeException, is wrapped. The message reads
                // "Unexpected exception in com.garderen.cms.server.ejb.FileOpsBean.attach():",
                // then a line break and the full stack trace, and the original exception is kept
                // as the cause.
                throw new UnexpectedException("Unexpected exception in " + "com.garderen.cms.server.ejb.FileOpsBean.attach():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
            }
        }

        // This is the bean's result from the last completed pass, or null if no pass completed the
        // call.
        return returnValue;
    }
    /**
     * Forwards the no-argument finishFileSubmit. It has its own descriptor, distinct from the
     * boolean overload's, and returns the bean's FileItem or null under the same rules as attach.
     */
    public com.garderen.cms.client.ejb.FileItem finishFileSubmit()
        throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
    {
        Throwable throwable = null;
        Object k = null;
        com.garderen.cms.client.ejb.FileItem returnValue = null;
        MethodDescriptor md = md_eo_finishFileSubmit;
        // With no parameters, the handler gets an empty argument array rather than null.
        EJBContextHandler ctx = new EJBContextHandler(md, new Object[0]);
        InvocationWrapper invWrapper = (InvocationWrapper) super.__WL_preInvoke(md, ctx);
        boolean doTxRetry = false;

        // Same retry loop as in attach. Each pass re-reads the bean, saves and restores its method
        // state, and reports the outcome to __WL_postInvokeTxRetry.
        do
        {
            FileOps_z0si6o_Intf bean__ = (FileOps_z0si6o_Intf) invWrapper.getBean();
            int oldMethodState = bean__.__WL_getMethodState();
            WLSessionEJBContext ejbContext__ = null;
            try
            {
                AllowedMethodsHelper.pushBean ( bean__ );
                bean__.__WL_setMethodState (
                    128 );
                ejbContext__ = (WLSessionEJBContext)bean__.__WL_getEJBContext();
                ejbContext__.setBusinessInterfaceClass( this.bIClass );
                // The return value is overwritten on each successful pass. After a retry, the
                // caller sees the result of the last one.
                returnValue = bean__.finishFileSubmit();
            }
            catch (Throwable t)
            {
                throwable = t;


            }
            finally
            {

                if (ejbContext__ != null)
                {
                    ejbContext__.setBusinessInterfaceClass( null );
                }
                bean__.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean ( );

            }

            try
            {
                doTxRetry = super.__WL_postInvokeTxRetry(invWrapper, throwable);
            }
            catch (Throwable t2)
            {
                doTxRetry = false;
                throwable = t2;
            }
        }
        while (doTxRetry);

        try
        {
            // This is the only place where a failure reaches the caller. The declared types pass
            // through, and everything else becomes an UnexpectedException naming finishFileSubmit.
            super.__WL_postInvokeCleanup(invWrapper, throwable);
        }
        catch (Exception ex)
        {
            if (ex instanceof RemoteException)
            {
                throw (RemoteException) ex;
            }
            else if (ex instanceof com.garderen.cms.client.common.CMSException)
            {
                throw (com.garderen.cms.client.common.CMSException) ex;
            }
            else
            {
                throw new UnexpectedException("Unexpected exception in " + "com.garderen.cms.server.ejb.FileOpsBean.finishFileSubmit():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
            }
        }

        return returnValue;
    }
    /**
     * Forwards startFileSnapshotDownload for an object id and returns the bean's long result. Like
     * the other methods, it only runs the container steps around the bean call.
     */
    public long startFileSnapshotDownload(com.garderen.cms.client.common.ObjectId p0)
        throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
    {
        Throwable throwable = null;
        Object k = null;
        // The primitive default 0 is what a caller receives if the bean call fails but cleanup
        // throws nothing. So 0 cannot be told apart from a real result of 0 by looking at the
        // value alone.
        long returnValue = 0l;
        MethodDescriptor md = md_eo_startFileSnapshotDownload_com_garderen_cms_client_common_ObjectId;
        EJBContextHandler ctx = new EJBContextHandler(md, new Object[] {p0});
        InvocationWrapper invWrapper = (InvocationWrapper) super.__WL_preInvoke(md, ctx);
        boolean doTxRetry = false;

        do
        {
            FileOps_z0si6o_Intf bean__ = (FileOps_z0si6o_Intf) invWrapper.getBean();
            int oldMethodState = bean__.__WL_getMethodState();
            WLSessionEJBContext ejbContext__ = null;
            try
            {
                AllowedMethodsHelper.pushBean ( bean__ );
                bean__.__WL_setMethodState (
                    128 );
                ejbContext__ = (WLSessionEJBContext)bean__.__WL_getEJBContext();
                ejbContext__.setBusinessInterfaceClass( this.bIClass );
                // The object id reaches the bean unchanged, the same reference stored in the
                // handler's argument array.
                returnValue = bean__.startFileSnapshotDownload(p0);
            }
            catch (Throwable t)
            {
                throwable = t;


            }
            finally
            {

                if (ejbContext__ != null)
                {
                    ejbContext__.setBusinessInterfaceClass( null );
                }
                bean__.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean ( );

            }

            try
            {
                doTxRetry = super.__WL_postInvokeTxRetry(invWrapper, throwable);
            }
            catch (Throwable t2)
            {
                doTxRetry = false;
                throwable = t2;
            }
        }
        while (doTxRetry);

        try
        {
            // Cleanup receives the bean's failure, or the retry step's failure if that step threw,
            // and decides whether the caller sees an exception.
            super.__WL_postInvokeCleanup(invWrapper, throwable);
        }
        catch (Exception ex)
        {
            if (ex instanceof RemoteException)
            {
                throw (RemoteException) ex;
            }
            else if (ex instanceof com.garderen.cms.client.common.CMSException)
            {
                throw (com.garderen.cms.client.common.CMSException) ex;
            }
            else
            {
                throw new UnexpectedException("Unexpected exception in " + "com.garderen.cms.server.ejb.FileOpsBean.startFileSnapshotDownload():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
            }
        }

        return returnValue;
    }

    /**
     * No-argument constructor that only runs StatefulRemoteObject's constructor. It declares
     * RemoteException so that any RemoteException from that constructor can propagate.
     */
    public FileOps_z0si6o_IFileOpsRemoteImpl()
        throws java.rmi.RemoteException
    {
        super();
    }
    /**
     * Forwards continueFileDownload with an int and returns the byte array the bean produces. The
     * result is null if no pass completed and cleanup did not throw.
     */
    public byte[] continueFileDownload(int p0)
        throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
    {
        Throwable throwable = null;
        Object k = null;
        byte[] returnValue = null;
        MethodDescriptor md = md_eo_continueFileDownload_i;
        // The int is boxed into an Integer so it can sit in the handler's Object argument array.
        EJBContextHandler ctx = new EJBContextHandler(md, new Object[] {new Integer(p0)});
        InvocationWrapper invWrapper = (InvocationWrapper) super.__WL_preInvoke(md, ctx);
        boolean doTxRetry = false;

        do
        {
            FileOps_z0si6o_Intf bean__ = (FileOps_z0si6o_Intf) invWrapper.getBean();
            int oldMethodState = bean__.__WL_getMethodState();
            WLSessionEJBContext ejbContext__ = null;
            try
            {
                AllowedMethodsHelper.pushBean ( bean__ );
                bean__.__WL_setMethodState (
                    128 );
                ejbContext__ = (WLSessionEJBContext)bean__.__WL_getEJBContext();
                ejbContext__.setBusinessInterfaceClass( this.bIClass );
                // The bean's array is handed back as is; this class makes no copy of it.
                returnValue = bean__.continueFileDownload(p0);
            }
            catch (Throwable t)
            {
                throwable = t;


            }
            finally
            {

                if (ejbContext__ != null)
                {
                    ejbContext__.setBusinessInterfaceClass( null );
                }
                bean__.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean ( );

            }

            try
            {
                // As elsewhere, a true result repeats the bean call with the same int argument on
                // a freshly fetched bean.
                doTxRetry = super.__WL_postInvokeTxRetry(invWrapper, throwable);
            }
            catch (Throwable t2)
            {
                doTxRetry = false;
                throwable = t2;
            }
        }
        while (doTxRetry);

        try
        {
            super.__WL_postInvokeCleanup(invWrapper, throwable);
        }
        catch (Exception ex)
        {
            if (ex instanceof RemoteException)
            {
                throw (RemoteException) ex;
            }
            else if (ex instanceof com.garderen.cms.client.common.CMSException)
            {
                throw (com.garderen.cms.client.common.CMSException) ex;
            }
            else
            {
                // The message names continueFileDownload, so a wrapped failure can be traced to
                // this entry point in the log.
                throw new UnexpectedException("Unexpected exception in " + "com.garderen.cms.server.ejb.FileOpsBean.continueFileDownload():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
            }
        }

        return returnValue;
    }
    /**
     * Forwards the flagged finishFileSubmit, using the descriptor ending in b rather than the one
     * for the no-argument form.
     */
    public com.garderen.cms.client.ejb.FileItem finishFileSubmit(boolean p0)
        throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
    {
        Throwable throwable = null;
        Object k = null;
        com.garderen.cms.client.ejb.FileItem returnValue = null;
        MethodDescriptor md = md_eo_finishFileSubmit_b;
        // The flag is boxed as a Boolean and becomes the sole element of the handler's arguments.
        EJBContextHandler ctx = new EJBContextHandler(md, new Object[] {new Boolean(p0)});
        InvocationWrapper invWrapper = (InvocationWrapper) super.__WL_preInvoke(md, ctx);
        boolean doTxRetry = false;

        do
        {
            FileOps_z0si6o_Intf bean__ = (FileOps_z0si6o_Intf) invWrapper.getBean();
            int oldMethodState = bean__.__WL_getMethodState();
            WLSessionEJBContext ejbContext__ = null;
            try
            {
                AllowedMethodsHelper.pushBean ( bean__ );
                bean__.__WL_setMethodState (
                    128 );
                ejbContext__ = (WLSessionEJBContext)bean__.__WL_getEJBContext();
                ejbContext__.setBusinessInterfaceClass( this.bIClass );
                // The call goes to the bean's one-argument finishFileSubmit. Overload resolution
                // on the boolean picks it, not the no-argument form.
                returnValue = bean__.finishFileSubmit(p0);
            }
            catch (Throwable t)
            {
                throwable = t;


            }
            finally
            {

                if (ejbContext__ != null)
                {
                    ejbContext__.setBusinessInterfaceClass( null );
                }
                bean__.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean ( );

            }

            try
            {
                doTxRetry = super.__WL_postInvokeTxRetry(invWrapper, throwable);
            }
            catch (Throwable t2)
            {
                doTxRetry = false;
                throwable = t2;
            }
        }
        while (doTxRetry);

        try
        {
            super.__WL_postInvokeCleanup(invWrapper, throwable);
        }
        catch (Exception ex)
        {
            if (ex instanceof RemoteException)
            {
                throw (RemoteException) ex;
            }
            else if (ex instanceof com.garderen.cms.client.common.CMSException)
            {
                throw (com.garderen.cms.client.common.CMSException) ex;
            }
            else
            {
                // This text is identical to the one built by the no-argument overload. Only the
                // attached stack trace shows which overload failed.
                throw new UnexpectedException("Unexpected exception in " + "com.garderen.cms.server.ejb.FileOpsBean.finishFileSubmit():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
            }
        }

        return returnValue;
    }
    /**
     * Forwards startFileSubmitWithId. It returns nothing, so a bean failure shows up only as an
     * exception from cleanup, or not at all if cleanup returns normally.
     */
    public void startFileSubmitWithId(com.garderen.cms.client.common.ObjectId p0)
        throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
    {
        Throwable throwable = null;
        Object k = null;
        MethodDescriptor md = md_eo_startFileSubmitWithId_com_garderen_cms_client_common_ObjectId;
        EJBContextHandler ctx = new EJBContextHandler(md, new Object[] {p0});
        InvocationWrapper invWrapper = (InvocationWrapper) super.__WL_preInvoke(md, ctx);
        boolean doTxRetry = false;

        do
        {
            FileOps_z0si6o_Intf bean__ = (FileOps_z0si6o_Intf) invWrapper.getBean();
            int oldMethodState = bean__.__WL_getMethodState();
            WLSessionEJBContext ejbContext__ = null;
            try
            {
                AllowedMethodsHelper.pushBean ( bean__ );
                bean__.__WL_setMethodState (
                    128 );
                ejbContext__ = (WLSessionEJBContext)bean__.__WL_getEJBContext();
                ejbContext__.setBusinessInterfaceClass( this.bIClass );
                // The result type is void, so this pass records nothing beyond a possible
                // throwable.
                bean__.startFileSubmitWithId(p0);
            }
            catch (Throwable t)
            {
                throwable = t;


            }
            finally
            {

                if (ejbContext__ != null)
                {
                    ejbContext__.setBusinessInterfaceClass( null );
                }
                bean__.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean ( );

            }

            try
            {
                // The retry decision still runs for void calls and may repeat
                // startFileSubmitWithId with the same object id.
                doTxRetry = super.__WL_postInvokeTxRetry(invWrapper, throwable);
            }
            catch (Throwable t2)
            {
                doTxRetry = false;
                throwable = t2;
            }
        }
        while (doTxRetry);

        try
        {
            super.__WL_postInvokeCleanup(invWrapper, throwable);
        }
        catch (Exception ex)
        {
            if (ex instanceof RemoteException)
            {
                throw (RemoteException) ex;
            }
            else if (ex instanceof com.garderen.cms.client.common.CMSException)
            {
                throw (com.garderen.cms.client.common.CMSException) ex;
            }
            else
            {
                // Declared exceptions pass through. Other exceptions are wrapped with this
                // method's name and their stack trace text.
                throw new UnexpectedException("Unexpected exception in " + "com.garderen.cms.server.ejb.FileOpsBean.startFileSubmitWithId():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
            }
        }

    }
    /**
     * Forwards remove to the bean as an ordinary business call, through the same pre-invoke, push,
     * state and post-invoke steps. This class does nothing of its own beyond that to end the
     * session.
     */
    public void remove()
        throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
    {
        Throwable throwable = null;
        Object k = null;
        MethodDescriptor md = md_eo_remove;
        // Like the other no-argument methods, it passes an empty Object array to the handler.
        EJBContextHandler ctx = new EJBContextHandler(md, new Object[0]);
        InvocationWrapper invWrapper = (InvocationWrapper) super.__WL_preInvoke(md, ctx);
        boolean doTxRetry = false;

        do
        {
            FileOps_z0si6o_Intf bean__ = (FileOps_z0si6o_Intf) invWrapper.getBean();
            int oldMethodState = bean__.__WL_getMethodState();
            WLSessionEJBContext ejbContext__ = null;
            try
            {
                AllowedMethodsHelper.pushBean ( bean__ );
                bean__.__WL_setMethodState (
                    128 );
                ejbContext__ = (WLSessionEJBContext)bean__.__WL_getEJBContext();
                ejbContext__.setBusinessInterfaceClass( this.bIClass );
                // The bean's remove runs with method state 128 and the business interface set,
                // exactly like the file operations.
                bean__.remove();
            }
            catch (Throwable t)
            {
                throwable = t;


            }
            finally
            {

                if (ejbContext__ != null)
                {
                    ejbContext__.setBusinessInterfaceClass( null );
                }
                bean__.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean ( );

            }

            try
            {
                doTxRetry = super.__WL_postInvokeTxRetry(invWrapper, throwable);
            }
            catch (Throwable t2)
            {
                doTxRetry = false;
                throwable = t2;
            }
        }
        while (doTxRetry);

        try
        {
            // Whatever cleanup does with the wrapper after remove happens here, once, after the
            // retry loop.
            super.__WL_postInvokeCleanup(invWrapper, throwable);
        }
        catch (Exception ex)
        {
            if (ex instanceof RemoteException)
            {
                throw (RemoteException) ex;
            }
            else if (ex instanceof com.garderen.cms.client.common.CMSException)
            {
                throw (com.garderen.cms.client.common.CMSException) ex;
            }
            else
            {
                throw new UnexpectedException("Unexpected exception in " + "com.garderen.cms.server.ejb.FileOpsBean.remove():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
            }
        }

    }

    /**
     * Forwards attach with only a bundle, using the descriptor without the b suffix. The bean's
     * one-argument attach produces the FileItem returned.
     */
    public com.garderen.cms.client.ejb.FileItem attach(com.garderen.cms.client.common.FileItemBundle p0)
        throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
    {
        Throwable throwable = null;
        Object k = null;
        com.garderen.cms.client.ejb.FileItem returnValue = null;
        MethodDescriptor md = md_eo_attach_com_garderen_cms_client_common_FileItemBundle;
        // A single-element argument array. Compare the two-element array, with a boxed flag, in
        // the other attach overload.
        EJBContextHandler ctx = new EJBContextHandler(md, new Object[] {p0});
        InvocationWrapper invWrapper = (InvocationWrapper) super.__WL_preInvoke(md, ctx);
        boolean doTxRetry = false;

        do
        {
            FileOps_z0si6o_Intf bean__ = (FileOps_z0si6o_Intf) invWrapper.getBean();
            int oldMethodState = bean__.__WL_getMethodState();
            WLSessionEJBContext ejbContext__ = null;
            try
            {
                AllowedMethodsHelper.pushBean ( bean__ );
                bean__.__WL_setMethodState (
                    128 );
                ejbContext__ = (WLSessionEJBContext)bean__.__WL_getEJBContext();
                ejbContext__.setBusinessInterfaceClass( this.bIClass );
                // Routed to the bean's one-argument attach. If it throws, returnValue keeps its
                // null or a value from an earlier pass.
                returnValue = bean__.attach(p0);
            }
            catch (Throwable t)
            {
                throwable = t;


            }
            finally
            {

                if (ejbContext__ != null)
                {
                    ejbContext__.setBusinessInterfaceClass( null );
                }
                bean__.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean ( );

            }

            try
            {
                doTxRetry = super.__WL_postInvokeTxRetry(invWrapper, throwable);
            }
            catch (Throwable t2)
            {
                doTxRetry = false;
                throwable = t2;
            }
        }
        while (doTxRetry);

        try
        {
            super.__WL_postInvokeCleanup(invWrapper, throwable);
        }
        catch (Exception ex)
        {
            if (ex instanceof RemoteException)
            {
                throw (RemoteException) ex;
            }
            else if (ex instanceof com.garderen.cms.client.common.CMSException)
            {
                throw (com.garderen.cms.client.common.CMSException) ex;
            }
            else
            {
                // Same wording as the two-argument attach, so the stack trace is what tells the
                // overloads apart.
                throw new UnexpectedException("Unexpected exception in " + "com.garderen.cms.server.ejb.FileOpsBean.attach():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
            }
        }

        return returnValue;
    }
    /**
     * Forwards finishFileDownload with no arguments and no result. It follows the same protocol as
     * the other void methods.
     */
    public void finishFileDownload()
        throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
    {
        Throwable throwable = null;
        Object k = null;
        MethodDescriptor md = md_eo_finishFileDownload;
        EJBContextHandler ctx = new EJBContextHandler(md, new Object[0]);
        InvocationWrapper invWrapper = (InvocationWrapper) super.__WL_preInvoke(md, ctx);
        boolean doTxRetry = false;

        do
        {
            FileOps_z0si6o_Intf bean__ = (FileOps_z0si6o_Intf) invWrapper.getBean();
            int oldMethodState = bean__.__WL_getMethodState();
            WLSessionEJBContext ejbContext__ = null;
            try
            {
                AllowedMethodsHelper.pushBean ( bean__ );
                bean__.__WL_setMethodState (
                    128 );
                ejbContext__ = (WLSessionEJBContext)bean__.__WL_getEJBContext();
                ejbContext__.setBusinessInterfaceClass( this.bIClass );
                // No return value is kept, so only whether the call threw matters to the
                // post-invoke steps.
                bean__.finishFileDownload();
            }
            catch (Throwable t)
            {
                throwable = t;


            }
            finally
            {

                if (ejbContext__ != null)
                {
                    ejbContext__.setBusinessInterfaceClass( null );
                }
                bean__.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean ( );

            }

            try
            {
                // A thrown __WL_postInvokeTxRetry ends the loop here too, with its own exception
                // taking the place of the bean's.
                doTxRetry = super.__WL_postInvokeTxRetry(invWrapper, throwable);
            }
            catch (Throwable t2)
            {
                doTxRetry = false;
                throwable = t2;
            }
        }
        while (doTxRetry);

        try
        {
            // A failure during download finishing reaches the client only through this cleanup
            // call.
            super.__WL_postInvokeCleanup(invWrapper, throwable);
        }
        catch (Exception ex)
        {
            if (ex instanceof RemoteException)
            {
                throw (RemoteException) ex;
            }
            else if (ex instanceof com.garderen.cms.client.common.CMSException)
            {
                throw (com.garderen.cms.client.common.CMSException) ex;
            }
            else
            {
                throw new UnexpectedException("Unexpected exception in " + "com.garderen.cms.server.ejb.FileOpsBean.finishFileDownload():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
            }
        }

    }
    /**
     * Forwards startFileSubmit with a bundle, and reports failures only through cleanup's
     * exceptions.
     */
    public void startFileSubmit(com.garderen.cms.client.common.FileItemBundle p0)
        throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
    {
        Throwable throwable = null;
        Object k = null;
        MethodDescriptor md = md_eo_startFileSubmit_com_garderen_cms_client_common_FileItemBundle;
        // The bundle reference goes into the handler's argument array and to the bean itself.
        EJBContextHandler ctx = new EJBContextHandler(md, new Object[] {p0});
        InvocationWrapper invWrapper = (InvocationWrapper) super.__WL_preInvoke(md, ctx);
        boolean doTxRetry = false;

        do
        {
            FileOps_z0si6o_Intf bean__ = (FileOps_z0si6o_Intf) invWrapper.getBean();
            int oldMethodState = bean__.__WL_getMethodState();
            WLSessionEJBContext ejbContext__ = null;
            try
            {
                AllowedMethodsHelper.pushBean ( bean__ );
                bean__.__WL_setMethodState (
                    128 );
                ejbContext__ = (WLSessionEJBContext)bean__.__WL_getEJBContext();
                ejbContext__.setBusinessInterfaceClass( this.bIClass );
                // This call runs between pushBean and popBean, with method state 128 and the
                // business interface set. The finally block reverses all three.
                bean__.startFileSubmit(p0);
            }
            catch (Throwable t)
            {
                throwable = t;


            }
            finally
            {

                if (ejbContext__ != null)
                {
                    ejbContext__.setBusinessInterfaceClass( null );
                }
                bean__.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean ( );

            }

            try
            {
                doTxRetry = super.__WL_postInvokeTxRetry(invWrapper, throwable);
            }
            catch (Throwable t2)
            {
                doTxRetry = false;
                throwable = t2;
            }
        }
        while (doTxRetry);

        try
        {
            // Cleanup gets the last recorded throwable, even if a later retry pass of
            // startFileSubmit succeeded.
            super.__WL_postInvokeCleanup(invWrapper, throwable);
        }
        catch (Exception ex)
        {
            if (ex instanceof RemoteException)
            {
                throw (RemoteException) ex;
            }
            else if (ex instanceof com.garderen.cms.client.common.CMSException)
            {
                throw (com.garderen.cms.client.common.CMSException) ex;
            }
            else
            {
                throw new UnexpectedException("Unexpected exception in " + "com.garderen.cms.server.ejb.FileOpsBean.startFileSubmit():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
            }
        }

    }
    /**
     * Forwards one block of bytes for continueFileSubmit to the bean.
     */
    public void continueFileSubmit(byte[] p0)
        throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
    {
        Throwable throwable = null;
        Object k = null;
        MethodDescriptor md = md_eo_continueFileSubmit_Ay;
        // The same array reference goes into the argument array and to the bean. This method makes
        // no copy, so a retry passes the identical array again.
        EJBContextHandler ctx = new EJBContextHandler(md, new Object[] {p0});
        InvocationWrapper invWrapper = (InvocationWrapper) super.__WL_preInvoke(md, ctx);
        boolean doTxRetry = false;

        do
        {
            FileOps_z0si6o_Intf bean__ = (FileOps_z0si6o_Intf) invWrapper.getBean();
            int oldMethodState = bean__.__WL_getMethodState();
            WLSessionEJBContext ejbContext__ = null;
            try
            {
                AllowedMethodsHelper.pushBean ( bean__ );
                bean__.__WL_setMethodState (
                    128 );
                ejbContext__ = (WLSessionEJBContext)bean__.__WL_getEJBContext();
                ejbContext__.setBusinessInterfaceClass( this.bIClass );
                // The bean receives the caller's array directly, and no result is captured.
                bean__.continueFileSubmit(p0);
            }
            catch (Throwable t)
            {
                throwable = t;


            }
            finally
            {

                if (ejbContext__ != null)
                {
                    ejbContext__.setBusinessInterfaceClass( null );
                }
                bean__.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean ( );

            }

            try
            {
                // If this returns true, the same bytes are sent to the bean once more on the next
                // pass.
                doTxRetry = super.__WL_postInvokeTxRetry(invWrapper, throwable);
            }
            catch (Throwable t2)
            {
                doTxRetry = false;
                throwable = t2;
            }
        }
        while (doTxRetry);

        try
        {
            super.__WL_postInvokeCleanup(invWrapper, throwable);
        }
        catch (Exception ex)
        {
            if (ex instanceof RemoteException)
            {
                throw (RemoteException) ex;
            }
            else if (ex instanceof com.garderen.cms.client.common.CMSException)
            {
                throw (com.garderen.cms.client.common.CMSException) ex;
            }
            else
            {
                // The wrapped message names continueFileSubmit and appends the stack trace text
                // after a platform line separator.
                throw new UnexpectedException("Unexpected exception in " + "com.garderen.cms.server.ejb.FileOpsBean.continueFileSubmit():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
            }
        }

    }
    /**
     * Forwards startFileDownload for an object id and returns the bean's long. The value is 0 if
     * no pass completed and cleanup did not throw.
     */
    public long startFileDownload(com.garderen.cms.client.common.ObjectId p0)
        throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
    {
        Throwable throwable = null;
        Object k = null;
        long returnValue = 0l;
        MethodDescriptor md = md_eo_startFileDownload_com_garderen_cms_client_common_ObjectId;
        EJBContextHandler ctx = new EJBContextHandler(md, new Object[] {p0});
        InvocationWrapper invWrapper = (InvocationWrapper) super.__WL_preInvoke(md, ctx);
        boolean doTxRetry = false;

        do
        {
            FileOps_z0si6o_Intf bean__ = (FileOps_z0si6o_Intf) invWrapper.getBean();
            int oldMethodState = bean__.__WL_getMethodState();
            WLSessionEJBContext ejbContext__ = null;
            try
            {
                AllowedMethodsHelper.pushBean ( bean__ );
                bean__.__WL_setMethodState (
                    128 );
                ejbContext__ = (WLSessionEJBContext)bean__.__WL_getEJBContext();
                ejbContext__.setBusinessInterfaceClass( this.bIClass );
                // Assigned only when the bean call returns, so a failed later pass leaves any
                // earlier pass's value in place.
                returnValue = bean__.startFileDownload(p0);
            }
            catch (Throwable t)
            {
                throwable = t;


            }
            finally
            {

                if (ejbContext__ != null)
                {
                    ejbContext__.setBusinessInterfaceClass( null );
                }
                bean__.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean ( );

            }

            try
            {
                // Repeats startFileDownload on a freshly fetched bean while the container asks for
                // a retry.
                doTxRetry = super.__WL_postInvokeTxRetry(invWrapper, throwable);
            }
            catch (Throwable t2)
            {
                doTxRetry = false;
                throwable = t2;
            }
        }
        while (doTxRetry);

        try
        {
            super.__WL_postInvokeCleanup(invWrapper, throwable);
        }
        catch (Exception ex)
        {
            if (ex instanceof RemoteException)
            {
                throw (RemoteException) ex;
            }
            else if (ex instanceof com.garderen.cms.client.common.CMSException)
            {
                throw (com.garderen.cms.client.common.CMSException) ex;
            }
            else
            {
                // Other exceptions are wrapped, and the original is kept as the cause for the
                // caller to inspect.
                throw new UnexpectedException("Unexpected exception in " + "com.garderen.cms.server.ejb.FileOpsBean.startFileDownload():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
            }
        }

        return returnValue;
    }

    /**
     * Gets a business handle by passing this method's descriptor to the superclass. The
     * pre-invoke, bean push and retry steps used by the business methods are not run here.
     */
    public BusinessHandle _WL_getBusinessObjectHandle ()
        throws java.rmi.RemoteException
    {
        return super._WL_getBusinessObjectHandle(
            md_eo__WL_getBusinessObjectHandle);
    }

    /**
     * Returns the fully qualified name of IFileOpsRemote, taken from the same class object that
     * each business call sets on the bean's context.
     */
    protected String getImplementedBusinessInterfaceName ()
    {
        return this.bIClass.getName();
    }
}
