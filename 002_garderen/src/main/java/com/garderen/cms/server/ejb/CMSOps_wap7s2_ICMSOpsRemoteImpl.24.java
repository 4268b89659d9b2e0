/*
 * Exposes eight CMS operations as remote methods, and each one passes its arguments to a bean
 * instance that it gets from the container's InvocationWrapper. Every method runs the same
 * sequence. First, __WL_preInvoke gets the method's descriptor and an EJBContextHandler holding
 * the arguments. Then a loop pushes the bean, sets its method state and tags its context with the
 * ICMSOpsRemote class, calls the bean, and undoes those three steps in a finally block. After each
 * attempt, __WL_postInvokeTxRetry decides whether the loop runs again. Once it returns false,
 * __WL_postInvokeCleanup runs once, and its exceptions are mapped onto the declared
 * RemoteException and CMSException types.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.SchedOpBundle;
import com.garderen.cms.client.common.SnapshotType;
import com.garderen.cms.client.ejb.ICMSOpsRemote;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.util.Date;

import weblogic.ejb.container.interfaces.WLSessionEJBContext;
import weblogic.ejb.container.internal.AllowedMethodsHelper;
import weblogic.ejb.container.internal.EJBContextHandler;
import weblogic.ejb.container.internal.InvocationWrapper;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.ejb.container.internal.StatelessRemoteObject;
import weblogic.ejb.spi.BusinessObject;
import weblogic.utils.PlatformConstants;
import weblogic.utils.StackTraceUtils;

/*
 * Remote entry points that forward calls to the bean through the container's
 * invocation wrapper, with transaction retry and cleanup handling.
 */
public final class CMSOps_wap7s2_ICMSOpsRemoteImpl
    extends StatelessRemoteObject
    implements CMSOps_wap7s2_ICMSOpsRemoteIntf, PlatformConstants, BusinessObject
{
    /**
     * Set on the bean's session context before each bean call and reset to null in every method's
     * finally block, so the context carries it only while a call is in progress.
     */
    private final static Class bIClass = ICMSOpsRemote.class;

    /**
     * One descriptor per forwarding method below. Each method reads its descriptor once and passes
     * it to both __WL_preInvoke and the EJBContextHandler.
     */
    public static MethodDescriptor md_eo_removeNote_com_garderen_cms_client_common_ObjectIdi;
    public static MethodDescriptor md_eo_deleteSnapshotsByObjectType_com_garderen_cms_client_common_ObjectIdjava_util_Datecom_vignette_cms_client_common_SnapshotTypei;
    public static MethodDescriptor md_eo_setEmailForUser_SS;
    public static MethodDescriptor md_eo_lockObject_com_garderen_cms_client_common_ObjectIdb;
    public static MethodDescriptor md_eo_createLabelledSnapshot_com_garderen_cms_client_common_ObjectIdSS;
    public static MethodDescriptor md_eo_removePayloadContent_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId;
    public static MethodDescriptor md_eo_setBundle_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_CMSObjectBundleb;
    public static MethodDescriptor md_eo_getScheduledWorkflows_com_garderen_cms_client_common_ObjectId;

    /**
     * Passes removeNote to the bean. The int index is boxed into an Integer only for the context
     * handler's argument array; the bean itself gets the primitive.
     */
    public void removeNote(ObjectId objectId, int index)
        throws CMSException, RemoteException
    {
        // Holds the failure from the bean call or from the retry check, and is what
        // __WL_postInvokeCleanup gets at the end; after a call with no failure it is still null.
        Throwable ee = null;
        Object args = null;
        MethodDescriptor methDesc = md_eo_removeNote_com_garderen_cms_client_common_ObjectIdi;
        // Gets the wrapper that supplies the bean for every attempt below. The handler carries the
        // same descriptor plus the arguments in parameter order.
        InvocationWrapper invWrap = super.__WL_preInvoke(
            methDesc,
            new EJBContextHandler(
                methDesc, new Object[] { objectId,
                                         new Integer(index) } ));
        // Set after each attempt by the retry check; true sends control back to the top of the
        // loop for another full attempt.
        boolean doPostInvokeCleanup;
        do {
            doPostInvokeCleanup = false;
            // Fetched inside the loop rather than once before it, so each retried attempt uses
            // whatever bean the wrapper returns at that point.
            CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)invWrap.getBean();
            // Saved before any change so the finally block can restore it even when the bean call
            // throws.
            int oldMethodState = bean.__WL_getMethodState();
            WLSessionEJBContext ctx = null;
            try {
                // Pushed before any bean work and popped in finally, so AllowedMethodsHelper's
                // stack stays balanced on both the normal and the failure path.
                AllowedMethodsHelper.pushBean(bean);
                // The value 128 is the same in all eight methods and holds only for the bean call;
                // the saved state is put back afterwards.
                bean.__WL_setMethodState(128);
                // ctx is assigned only after the push and state change. If this lookup or cast
                // throws, ctx stays null and the finally block skips the reset.
                ctx = (WLSessionEJBContext)bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(bIClass);
                // The bean's own CMSException is not thrown from here. It is caught below and
                // resurfaces only through the cleanup step.
                bean.removeNote(objectId, index);
            } catch(Throwable t) {
                ee = t;
            } finally {
                // Resets the interface class only when the context was actually obtained, which
                // avoids a NullPointerException that would hide the original failure.
                if (ctx != null) { ctx.setBusinessInterfaceClass(null); }
                // Restored after the interface reset and before the pop, the reverse of the setup
                // order.
                bean.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }
            // The superclass gets the current failure, or null, and decides whether this attempt
            // is repeated.
            try {
                doPostInvokeCleanup =
                    super.__WL_postInvokeTxRetry(invWrap, ee);
            } catch (Throwable _postInvoke_e) {
                ee = _postInvoke_e;
                doPostInvokeCleanup = false;
            }
        } while(doPostInvokeCleanup);
        // Runs exactly once, after the final attempt, with whatever failure ee holds at that
        // point.
        try {
            super.__WL_postInvokeCleanup(invWrap, ee);
        } catch (Exception ex) {
            if (ex instanceof RemoteException) {
                throw (RemoteException) ex;
            } else if (ex instanceof CMSException) {
                throw (CMSException) ex;
            } else {
                // Any other exception, such as an unchecked one, reaches the caller as an
                // UnexpectedException, which is a RemoteException. The message names the bean
                // method and appends the stack trace text after the platform line separator EOL.
                throw new UnexpectedException(
                    "Unexpected exception in " +
                    "com.garderen.cms.server.ejb." +
                    "CMSOpsBean.removeNote():" +
                    EOL +
                    StackTraceUtils.throwable2StackTrace(
                        ex), ex);
            }
        }
    }

    /**
     * Passes the call to the bean's deleteSnapshotsByObjectType and returns its int. Only the
     * trailing int is boxed for the handler; the ObjectId, Date and SnapshotType go in as given.
     */
    public int deleteSnapshotsByObjectType(ObjectId objectId, Date date, SnapshotType snapshotType, int i)
        throws CMSException, RemoteException
    {
        Throwable ee = null;
        Object args = null;
        MethodDescriptor methDesc = md_eo_deleteSnapshotsByObjectType_com_garderen_cms_client_common_ObjectIdjava_util_Datecom_vignette_cms_client_common_SnapshotTypei;
        InvocationWrapper invWrap = super.__WL_preInvoke(
            methDesc,
            new EJBContextHandler(
                methDesc, new Object[] { objectId,
                                         date,
                                         snapshotType,
                                         new Integer(i) } ));
        // Starts at 0 and changes only when the bean call returns normally. If the call throws and
        // cleanup then does not throw, this method returns 0.
        int retVal = 0;
        boolean doPostInvokeCleanup;
        do {
            doPostInvokeCleanup = false;
            CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)invWrap.getBean();
            int oldMethodState = bean.__WL_getMethodState();
            WLSessionEJBContext ctx = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext)bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(bIClass);
                // A retried attempt overwrites the value from the previous attempt. If the last
                // attempt throws, the value from an earlier attempt that completed is kept.
                retVal = bean.deleteSnapshotsByObjectType(objectId, date, snapshotType, i);
            } catch(Throwable t) {
                ee = t;
            } finally {
                if (ctx != null) { ctx.setBusinessInterfaceClass(null); }
                bean.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                // Same retry decision as in removeNote. A repeat reruns the whole attempt,
                // including the push, state change and context setup.
                doPostInvokeCleanup =
                    super.__WL_postInvokeTxRetry(invWrap, ee);
            } catch (Throwable _postInvoke_e) {
                ee = _postInvoke_e;
                doPostInvokeCleanup = false;
            }
        } while(doPostInvokeCleanup);
        try {
            // Cleanup runs after the loop, so the return below is reached only if it completes
            // without throwing.
            super.__WL_postInvokeCleanup(invWrap, ee);
        } catch (Exception ex) {
            if (ex instanceof RemoteException) {
                throw (RemoteException) ex;
            } else if (ex instanceof CMSException) {
                throw (CMSException) ex;
            } else {
                // The message names deleteSnapshotsByObjectType, so a wrapped failure points back
                // to this entry point.
                throw new UnexpectedException(
                    "Unexpected exception in " +
                    "com.garderen.cms.server.ejb." +
                    "CMSOpsBean.deleteSnapshotsByObjectType():" +
                    EOL +
                    StackTraceUtils.throwable2StackTrace(
                        ex), ex);
            }
        }
        // Reached only when cleanup did not throw, returning the count held from the last
        // completed bean call, or 0.
        return retVal;
    }

    /**
     * Passes both strings unchanged to the bean's setEmailForUser and returns nothing. The only
     * way a failure reaches the caller is an exception from the cleanup step or one of the
     * container calls.
     */
    public void setEmailForUser(java.lang.String str, java.lang.String str1)
        throws CMSException, RemoteException
    {
        Throwable ee = null;
        Object args = null;
        MethodDescriptor methDesc = md_eo_setEmailForUser_SS;
        // Both strings go into the handler's array in parameter order. Nothing here checks them,
        // so null values pass through as they are.
        InvocationWrapper invWrap = super.__WL_preInvoke(
            methDesc,
            new EJBContextHandler(
                methDesc, new Object[] { str,
                                         str1 } ));
        boolean doPostInvokeCleanup;
        do {
            doPostInvokeCleanup = false;
            CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)invWrap.getBean();
            int oldMethodState = bean.__WL_getMethodState();
            WLSessionEJBContext ctx = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext)bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(bIClass);
                // A failure here does not skip the restore steps below, because the catch and
                // finally blocks cover this call.
                bean.setEmailForUser(str, str1);
            } catch(Throwable t) {
                ee = t;
            } finally {
                if (ctx != null) { ctx.setBusinessInterfaceClass(null); }
                bean.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                doPostInvokeCleanup =
                    super.__WL_postInvokeTxRetry(invWrap, ee);
            } catch (Throwable _postInvoke_e) {
                // As in the other methods, a failure in the retry check ends the loop with that
                // failure recorded for cleanup.
                ee = _postInvoke_e;
                doPostInvokeCleanup = false;
            }
        } while(doPostInvokeCleanup);
        try {
            super.__WL_postInvokeCleanup(invWrap, ee);
        } catch (Exception ex) {
            if (ex instanceof RemoteException) {
                throw (RemoteException) ex;
            } else if (ex instanceof CMSException) {
                throw (CMSException) ex;
            } else {
                // The message names setEmailForUser and embeds the stack trace text of the cleanup
                // exception, which is also set as the cause.
                throw new UnexpectedException(
                    "Unexpected exception in " +
                    "com.garderen.cms.server.ejb." +
                    "CMSOpsBean.setEmailForUser():" +
                    EOL +
                    StackTraceUtils.throwable2StackTrace(
                        ex), ex);
            }
        }
    }

    /**
     * Passes the object id and flag to the bean's lockObject. The boolean is boxed into a new
     * Boolean for the handler's array only.
     */
    public void lockObject(ObjectId objectId, boolean flag)
        throws CMSException, RemoteException
    {
        Throwable ee = null;
        Object args = null;
        MethodDescriptor methDesc = md_eo_lockObject_com_garderen_cms_client_common_ObjectIdb;
        InvocationWrapper invWrap = super.__WL_preInvoke(
            methDesc,
            new EJBContextHandler(
                methDesc, new Object[] { objectId,
                                         new Boolean(flag) } ));
        boolean doPostInvokeCleanup;
        do {
            doPostInvokeCleanup = false;
            CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)invWrap.getBean();
            int oldMethodState = bean.__WL_getMethodState();
            WLSessionEJBContext ctx = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext)bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(bIClass);
                // Gets the primitive flag directly; a retried attempt calls lockObject again with
                // the same two arguments.
                bean.lockObject(objectId, flag);
            } catch(Throwable t) {
                ee = t;
            } finally {
                if (ctx != null) { ctx.setBusinessInterfaceClass(null); }
                bean.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                doPostInvokeCleanup =
                    super.__WL_postInvokeTxRetry(invWrap, ee);
            } catch (Throwable _postInvoke_e) {
                ee = _postInvoke_e;
                doPostInvokeCleanup = false;
            }
        } while(doPostInvokeCleanup);
        try {
            // Whether the caller sees a CMSException from the bean depends on what this cleanup
            // call throws for the failure recorded in ee.
            super.__WL_postInvokeCleanup(invWrap, ee);
        } catch (Exception ex) {
            if (ex instanceof RemoteException) {
                throw (RemoteException) ex;
            } else if (ex instanceof CMSException) {
                throw (CMSException) ex;
            } else {
                // An exception other than RemoteException or CMSException is wrapped here with
                // lockObject named in the message.
                throw new UnexpectedException(
                    "Unexpected exception in " +
                    "com.garderen.cms.server.ejb." +
                    "CMSOpsBean.lockObject():" +
                    EOL +
                    StackTraceUtils.throwable2StackTrace(
                        ex), ex);
            }
        }
    }

    /**
     * Returns the ObjectId built by the bean's createLabelledSnapshot. The reference and both
     * strings are passed through unchanged.
     */
    public ObjectId createLabelledSnapshot(ObjectId snapshotRef, java.lang.String str, java.lang.String str1)
        throws CMSException, RemoteException
    {
        Throwable ee = null;
        Object args = null;
        MethodDescriptor methDesc = md_eo_createLabelledSnapshot_com_garderen_cms_client_common_ObjectIdSS;
        InvocationWrapper invWrap = super.__WL_preInvoke(
            methDesc,
            new EJBContextHandler(
                methDesc, new Object[] { snapshotRef,
                                         str,
                                         str1 } ));
        // Stays null unless a bean call returns. A null result from the bean itself looks the same
        // to the caller.
        ObjectId retVal = null;
        boolean doPostInvokeCleanup;
        do {
            doPostInvokeCleanup = false;
            CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)invWrap.getBean();
            int oldMethodState = bean.__WL_getMethodState();
            WLSessionEJBContext ctx = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext)bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(bIClass);
                // A retry replaces the previous result, so the caller gets the id from the last
                // attempt that returned normally.
                retVal = bean.createLabelledSnapshot(snapshotRef, str, str1);
            } catch(Throwable t) {
                ee = t;
            } finally {
                if (ctx != null) { ctx.setBusinessInterfaceClass(null); }
                bean.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                doPostInvokeCleanup =
                    super.__WL_postInvokeTxRetry(invWrap, ee);
            } catch (Throwable _postInvoke_e) {
                ee = _postInvoke_e;
                doPostInvokeCleanup = false;
            }
        } while(doPostInvokeCleanup);
        try {
            super.__WL_postInvokeCleanup(invWrap, ee);
        } catch (Exception ex) {
            if (ex instanceof RemoteException) {
                throw (RemoteException) ex;
            } else if (ex instanceof CMSException) {
                throw (CMSException) ex;
            } else {
                // The message names createLabelledSnapshot so a wrapped failure can be told apart
                // from the other entry points.
                throw new UnexpectedException(
                    "Unexpected exception in " +
                    "com.garderen.cms.server.ejb." +
                    "CMSOpsBean.createLabelledSnapshot():" +
                    EOL +
                    StackTraceUtils.throwable2StackTrace(
                        ex), ex);
            }
        }
        // Reached only when cleanup did not throw.
        return retVal;
    }

    /**
     * Passes both ObjectId arguments, in order, to the bean's removePayloadContent; the method
     * returns nothing.
     */
    public void removePayloadContent(ObjectId contentRef, ObjectId objectId1)
        throws CMSException, RemoteException
    {
        Throwable ee = null;
        Object args = null;
        MethodDescriptor methDesc = md_eo_removePayloadContent_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId;
        InvocationWrapper invWrap = super.__WL_preInvoke(
            methDesc,
            new EJBContextHandler(
                methDesc, new Object[] { contentRef,
                                         objectId1 } ));
        boolean doPostInvokeCleanup;
        do {
            doPostInvokeCleanup = false;
            CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)invWrap.getBean();
            int oldMethodState = bean.__WL_getMethodState();
            WLSessionEJBContext ctx = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext)bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(bIClass);
                // The two ids are passed in the same order they were placed into the handler's
                // array above.
                bean.removePayloadContent(contentRef, objectId1);
            } catch(Throwable t) {
                ee = t;
            } finally {
                if (ctx != null) { ctx.setBusinessInterfaceClass(null); }
                bean.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                doPostInvokeCleanup =
                    super.__WL_postInvokeTxRetry(invWrap, ee);
            } catch (Throwable _postInvoke_e) {
                ee = _postInvoke_e;
                doPostInvokeCleanup = false;
            }
        } while(doPostInvokeCleanup);
        try {
            super.__WL_postInvokeCleanup(invWrap, ee);
        } catch (Exception ex) {
            if (ex instanceof RemoteException) {
                throw (RemoteException) ex;
            } else if (ex instanceof CMSException) {
                throw (CMSException) ex;
            } else {
                // Same mapping as the other methods, naming removePayloadContent in the wrapped
                // message.
                throw new UnexpectedException(
                    "Unexpected exception in " +
                    "com.garderen.cms.server.ejb." +
                    "CMSOpsBean.removePayloadContent():" +
                    EOL +
                    StackTraceUtils.throwable2StackTrace(
                        ex), ex);
            }
        }
    }

    /**
     * Passes the reference, the bundle and the flag to the bean's setBundle. Only the boolean is
     * boxed for the handler's array.
     */
    public void setBundle(ObjectId objectRef, CMSObjectBundle bundle, boolean flag)
        throws CMSException, RemoteException
    {
        Throwable ee = null;
        Object args = null;
        MethodDescriptor methDesc = md_eo_setBundle_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_CMSObjectBundleb;
        InvocationWrapper invWrap = super.__WL_preInvoke(
            methDesc,
            new EJBContextHandler(
                methDesc, new Object[] { objectRef,
                                         bundle,
                                         new Boolean(flag) } ));
        boolean doPostInvokeCleanup;
        do {
            doPostInvokeCleanup = false;
            CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)invWrap.getBean();
            int oldMethodState = bean.__WL_getMethodState();
            WLSessionEJBContext ctx = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext)bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(bIClass);
                // The bundle object is passed to the bean as received, with no copy made in this
                // method.
                bean.setBundle(objectRef, bundle, flag);
            } catch(Throwable t) {
                ee = t;
            } finally {
                if (ctx != null) { ctx.setBusinessInterfaceClass(null); }
                bean.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                doPostInvokeCleanup =
                    super.__WL_postInvokeTxRetry(invWrap, ee);
            } catch (Throwable _postInvoke_e) {
                // A failure during the retry check stops further attempts, even if an earlier
                // attempt is still recorded as failed.
                ee = _postInvoke_e;
                doPostInvokeCleanup = false;
            }
        } while(doPostInvokeCleanup);
        try {
            super.__WL_postInvokeCleanup(invWrap, ee);
        } catch (Exception ex) {
            if (ex instanceof RemoteException) {
                throw (RemoteException) ex;
            } else if (ex instanceof CMSException) {
                throw (CMSException) ex;
            } else {
                // The message names setBundle, and the cleanup exception is kept as the cause.
                throw new UnexpectedException(
                    "Unexpected exception in " +
                    "com.garderen.cms.server.ejb." +
                    "CMSOpsBean.setBundle():" +
                    EOL +
                    StackTraceUtils.throwable2StackTrace(
                        ex), ex);
            }
        }
    }

    /**
     * Returns the array from the bean's getScheduledWorkflows for the given object id.
     */
    public SchedOpBundle[] getScheduledWorkflows(ObjectId objectId)
        throws CMSException, RemoteException
    {
        Throwable ee = null;
        Object args = null;
        MethodDescriptor methDesc = md_eo_getScheduledWorkflows_com_garderen_cms_client_common_ObjectId;
        InvocationWrapper invWrap = super.__WL_preInvoke(
            methDesc,
            new EJBContextHandler(
                methDesc, new Object[] { objectId } ));
        // Stays null if no bean call returns. A caller cannot tell that from a bean that returned
        // null, unless cleanup threw.
        SchedOpBundle[] retVal = null;
        boolean doPostInvokeCleanup;
        do {
            doPostInvokeCleanup = false;
            CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)invWrap.getBean();
            int oldMethodState = bean.__WL_getMethodState();
            WLSessionEJBContext ctx = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext)bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(bIClass);
                // Each retried attempt replaces the array from the previous one rather than
                // merging the two.
                retVal = bean.getScheduledWorkflows(objectId);
            } catch(Throwable t) {
                ee = t;
            } finally {
                if (ctx != null) { ctx.setBusinessInterfaceClass(null); }
                bean.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                doPostInvokeCleanup =
                    super.__WL_postInvokeTxRetry(invWrap, ee);
            } catch (Throwable _postInvoke_e) {
                ee = _postInvoke_e;
                doPostInvokeCleanup = false;
            }
        } while(doPostInvokeCleanup);
        try {
            // Runs once after the loop with the last recorded failure, as in every method here.
            super.__WL_postInvokeCleanup(invWrap, ee);
        } catch (Exception ex) {
            if (ex instanceof RemoteException) {
                throw (RemoteException) ex;
            } else if (ex instanceof CMSException) {
                throw (CMSException) ex;
            } else {
                throw new UnexpectedException(
                    "Unexpected exception in " +
                    "com.garderen.cms.server.ejb." +
                    "CMSOpsBean.getScheduledWorkflows():" +
                    EOL +
                    StackTraceUtils.throwable2StackTrace(
                        ex), ex);
            }
        }
        // Returns the array as the bean produced it, reached only when cleanup completed without
        // throwing.
        return retVal;
    }

}
