/*
 * Forwards remote calls for channel lookups to a pooled session bean, wrapping each call in the
 * container's invocation steps. Every public method follows the same path: pre-invoke with its
 * method descriptor and argument array, then a loop that fetches the bean from the wrapper, calls
 * the matching bean method, and asks the container whether to retry. After the loop comes a single
 * cleanup call, and any exception raised there is mapped onto the declared exception types. The
 * shared static interface class and per-method descriptors are read on every call; the bean's
 * method state and context are changed only for the duration of each delegated call.
 */
package com.garderen.as.server.logic.channel;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.ejb.IChannelOpsRemote;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;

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
 * The EOL used in the exception messages below is inherited from PlatformConstants; all seven
 * public methods repeat one template and differ only in descriptor, argument array, bean method
 * and return type.
 */
public final class ChannelOps_tvqp5s_IChannelOpsRemoteImpl extends StatelessRemoteObject implements ChannelOps_tvqp5s_IChannelOpsRemoteIntf, PlatformConstants, BusinessObject 
{
	/**
	 * Set on the bean's context just before each delegated call and reset to null right after it,
	 * so the context names this interface only while a call from this object is running.
	 */
	private static final Class bIClass = IChannelOpsRemote.class; 
    
    /**
     * Delegates to the bean's one-argument findById. retVal stays null when the bean call throws,
     * so whether the caller gets null or an exception depends on what the post-invoke steps do
     * with the captured throwable.
     */
    public ManagedObject findById(ManagedObjectRef eoref)
        throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, 
            java.rmi.RemoteException
    {
        ChannelOps_tvqp5s_Intf bean = null;
        MethodDescriptor md = md_eo_findById_com_garderen_as_client_common_ref_ManagedObjectRef;
        // Pre-invoke runs once per client call, not per retry; the same wrapper iw is handed to
        // every retry check and to the final cleanup, and the argument array carries eoref for the
        // context handler.
        InvocationWrapper iw = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{eoref}));

        Throwable t = null;
        int oldState;
        WLSessionEJBContext ctx;
        ManagedObject retVal = null;

        // Each pass is one attempt; the loop exits only through the break after the retry check,
        // or its catch, and continue starts a new attempt.
        while(true) {
        // The bean is taken from the wrapper anew on each pass, so a retried attempt may run on a
        // different instance than the first.
        bean = (ChannelOps_tvqp5s_Intf)iw.getBean();
        // Saved before the state is overwritten, so the finally block can put back exactly what
        // the bean had, even if the call failed.
        oldState = bean.__WL_getMethodState();
        // Reset every pass so that, if this attempt fails before the cast below, the finally block
        // does not clear a context left over from an earlier attempt.
        ctx = null;
        try{
            AllowedMethodsHelper.pushBean(bean);
            // Method state 128 holds only while the delegated call runs; the finally block
            // restores oldState afterward.
            bean.__WL_setMethodState(128);
            ctx = (WLSessionEJBContext)bean.__WL_getEJBContext();
            ctx.setBusinessInterfaceClass(bIClass);
            retVal = bean.findById(eoref);
        }
        catch (Throwable th) {
            // Any throwable, Errors included, is captured instead of propagated so the retry check
            // and cleanup can act on it; t is null after a successful call.
            t = th;
        }
        finally {
            // The null check covers failures in pushBean, in setting the state, or in obtaining
            // the context, where ctx was never assigned.
            if (ctx != null) ctx.setBusinessInterfaceClass(null);
            bean.__WL_setMethodState(oldState);
            // Pops what pushBean pushed above, balancing the push on every path because it sits in
            // finally.
            AllowedMethodsHelper.popBean();
        }
        try {
            // A true result repeats the whole attempt with the same arguments; false ends the loop
            // with t still holding this attempt's failure or null.
            boolean doRetry = super.__WL_postInvokeTxRetry(iw,t);
            if (doRetry) {
            continue;
            }
            break;
        }catch (Throwable tmpa) {
            // If the retry check itself throws, that throwable replaces the call's failure in t
            // and no further attempt is made.
            t = tmpa;
            break;
        }
        }
        try{
            // Cleanup receives the final t; the return is reached only if cleanup completes
            // without throwing.
            super.__WL_postInvokeCleanup(iw,t);
            return retVal;
        }
        catch (Exception e) {
            // The three declared checked types are rethrown as they are, so callers see the
            // original exception object.
            if (e instanceof java.rmi.RemoteException) throw (java.rmi.RemoteException)e; 
            if (e instanceof com.garderen.as.client.exception.ApplicationException) throw (com.garderen.as.client.exception.ApplicationException)e; 
            if (e instanceof com.garderen.as.client.exception.ValidationException) throw (com.garderen.as.client.exception.ValidationException)e; 

            // Any other exception, for example an IllegalStateException from cleanup, becomes an
            // UnexpectedException whose message names the logic method, then a line separator,
            // then the full stack trace, with the original kept as the cause.
            throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.findById():" + EOL + 
            StackTraceUtils.throwable2StackTrace(e), e);
        }
    }

    /**
     * Delegates to the bean's findAllReferences using the same attempt, retry and cleanup sequence
     * as findById above.
     */
    public ManagedObjectVCMRef[] findAllReferences(ChannelRef channelref,boolean flag)
        throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, 
            java.rmi.RemoteException
    {
        ChannelOps_tvqp5s_Intf bean = null;
        MethodDescriptor md = md_eo_findAllReferences_com_garderen_as_client_common_ref_ChannelRefb;
        // The primitive flag is boxed into a Boolean so it can sit in the Object array given to
        // the context handler.
        InvocationWrapper iw = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{channelref, new Boolean(flag)}));

        Throwable t = null;
        int oldState;
        WLSessionEJBContext ctx;
        ManagedObjectVCMRef[] retVal = null;

        while(true) {
        bean = (ChannelOps_tvqp5s_Intf)iw.getBean();
        oldState = bean.__WL_getMethodState();
        ctx = null;
        try{
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            ctx = (WLSessionEJBContext)bean.__WL_getEJBContext();
            ctx.setBusinessInterfaceClass(bIClass);
            // Both arguments go to the bean unchanged on every attempt.
            retVal = bean.findAllReferences(channelref,flag);
        }
        catch (Throwable th) {
            t = th;
        }
        finally {
            if (ctx != null) ctx.setBusinessInterfaceClass(null);
            bean.__WL_setMethodState(oldState);
            AllowedMethodsHelper.popBean();
        }
        try {
            // A retry reuses the same channelref and flag, so the bean method must tolerate
            // repeated calls with identical input.
            boolean doRetry = super.__WL_postInvokeTxRetry(iw,t);
            if (doRetry) {
            continue;
            }
            break;
        }catch (Throwable tmpa) {
            t = tmpa;
            break;
        }
        }
        try{
            super.__WL_postInvokeCleanup(iw,t);
            return retVal;
        }
        catch (Exception e) {
            if (e instanceof java.rmi.RemoteException) throw (java.rmi.RemoteException)e; 
            if (e instanceof com.garderen.as.client.exception.ApplicationException) throw (com.garderen.as.client.exception.ApplicationException)e; 
            if (e instanceof com.garderen.as.client.exception.ValidationException) throw (com.garderen.as.client.exception.ValidationException)e; 

            // Same wrapping as in findById; the message names findAllReferences.
            throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.findAllReferences():" + EOL + 
            StackTraceUtils.throwable2StackTrace(e), e);
        }
    }

    /**
     * Delegates to the bean's findByContentManagementId with the same invocation sequence.
     */
    public ManagedObject findByContentManagementId(ManagedObjectVCMRef eoref)
        throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, 
            java.rmi.RemoteException
    {
        ChannelOps_tvqp5s_Intf bean = null;
        MethodDescriptor md = md_eo_findByContentManagementId_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
        // The argument array holds only eoref, matching the single-parameter descriptor read just
        // above.
        InvocationWrapper iw = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{eoref}));

        Throwable t = null;
        int oldState;
        WLSessionEJBContext ctx;
        ManagedObject retVal = null;

        while(true) {
        bean = (ChannelOps_tvqp5s_Intf)iw.getBean();
        oldState = bean.__WL_getMethodState();
        ctx = null;
        try{
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            ctx = (WLSessionEJBContext)bean.__WL_getEJBContext();
            ctx.setBusinessInterfaceClass(bIClass);
            // retVal keeps the last attempt's result; a value from a failed earlier attempt cannot
            // survive because the assignment only completes on success.
            retVal = bean.findByContentManagementId(eoref);
        }
        catch (Throwable th) {
            t = th;
        }
        finally {
            if (ctx != null) ctx.setBusinessInterfaceClass(null);
            bean.__WL_setMethodState(oldState);
            AllowedMethodsHelper.popBean();
        }
        try {
            boolean doRetry = super.__WL_postInvokeTxRetry(iw,t);
            if (doRetry) {
            continue;
            }
            break;
        }catch (Throwable tmpa) {
            t = tmpa;
            break;
        }
        }
        try{
            super.__WL_postInvokeCleanup(iw,t);
            return retVal;
        }
        catch (Exception e) {
            if (e instanceof java.rmi.RemoteException) throw (java.rmi.RemoteException)e; 
            if (e instanceof com.garderen.as.client.exception.ApplicationException) throw (com.garderen.as.client.exception.ApplicationException)e; 
            if (e instanceof com.garderen.as.client.exception.ValidationException) throw (com.garderen.as.client.exception.ValidationException)e; 

            // Exceptions not among the three declared types are wrapped with this method's name in
            // the message.
            throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.findByContentManagementId():" + EOL + 
            StackTraceUtils.throwable2StackTrace(e), e);
        }
    }

    /**
     * Delegates the name search to the bean, returning whatever paging list the bean builds from s
     * and rp.
     */
    public IPagingList findByName(String s,RequestParameters rp)
        throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, 
            java.rmi.RemoteException
    {
        ChannelOps_tvqp5s_Intf bean = null;
        MethodDescriptor md = md_eo_findByName_Scom_vignette_as_client_common_RequestParameters;
        // Both the search string and the request parameters go into the argument array, in the
        // bean method's parameter order.
        InvocationWrapper iw = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{s,rp}));

        Throwable t = null;
        int oldState;
        WLSessionEJBContext ctx;
        IPagingList retVal = null;

        while(true) {
        bean = (ChannelOps_tvqp5s_Intf)iw.getBean();
        oldState = bean.__WL_getMethodState();
        ctx = null;
        try{
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            ctx = (WLSessionEJBContext)bean.__WL_getEJBContext();
            ctx.setBusinessInterfaceClass(bIClass);
            // A null s or rp is passed through unchanged; this method adds no check of its own.
            retVal = bean.findByName(s,rp);
        }
        catch (Throwable th) {
            t = th;
        }
        finally {
            if (ctx != null) ctx.setBusinessInterfaceClass(null);
            bean.__WL_setMethodState(oldState);
            AllowedMethodsHelper.popBean();
        }
        try {
            // As elsewhere, a true result repeats the search with the same s and rp.
            boolean doRetry = super.__WL_postInvokeTxRetry(iw,t);
            if (doRetry) {
            continue;
            }
            break;
        }catch (Throwable tmpa) {
            t = tmpa;
            break;
        }
        }
        try{
            super.__WL_postInvokeCleanup(iw,t);
            return retVal;
        }
        catch (Exception e) {
            if (e instanceof java.rmi.RemoteException) throw (java.rmi.RemoteException)e; 
            if (e instanceof com.garderen.as.client.exception.ApplicationException) throw (com.garderen.as.client.exception.ApplicationException)e; 
            if (e instanceof com.garderen.as.client.exception.ValidationException) throw (com.garderen.as.client.exception.ValidationException)e; 

            // Message text names findByName; the stack trace of the cleanup exception follows
            // after EOL.
            throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.findByName():" + EOL + 
            StackTraceUtils.throwable2StackTrace(e), e);
        }
    }

    /**
     * Unlike findAllReferences, the flag here is a Boolean object, so it goes into the argument
     * array without boxing and a null value is passed on as null.
     */
    public ChannelRef[] getSubchannels(ChannelRef channelref,Boolean boolean1,RequestParameters requestparameters)
        throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, 
            java.rmi.RemoteException
    {
        ChannelOps_tvqp5s_Intf bean = null;
        MethodDescriptor md = md_eo_getSubchannels_com_garderen_as_client_common_ref_ChannelRefBcom_vignette_as_client_common_RequestParameters;
        // Three elements in the order channelref, boolean1, requestparameters, matching this
        // method's descriptor.
        InvocationWrapper iw = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{channelref,boolean1,requestparameters}));

        Throwable t = null;
        int oldState;
        WLSessionEJBContext ctx;
        ChannelRef[] retVal = null;

        while(true) {
        bean = (ChannelOps_tvqp5s_Intf)iw.getBean();
        oldState = bean.__WL_getMethodState();
        ctx = null;
        try{
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            ctx = (WLSessionEJBContext)bean.__WL_getEJBContext();
            ctx.setBusinessInterfaceClass(bIClass);
            // The bean receives the same three references on each attempt.
            retVal = bean.getSubchannels(channelref,boolean1,requestparameters);
        }
        catch (Throwable th) {
            t = th;
        }
        finally {
            if (ctx != null) ctx.setBusinessInterfaceClass(null);
            bean.__WL_setMethodState(oldState);
            AllowedMethodsHelper.popBean();
        }
        try {
            // Whether a failed attempt is repeated is decided by the container from iw and t
            // alone.
            boolean doRetry = super.__WL_postInvokeTxRetry(iw,t);
            if (doRetry) {
            continue;
            }
            break;
        }catch (Throwable tmpa) {
            t = tmpa;
            break;
        }
        }
        try{
            super.__WL_postInvokeCleanup(iw,t);
            return retVal;
        }
        catch (Exception e) {
            if (e instanceof java.rmi.RemoteException) throw (java.rmi.RemoteException)e; 
            if (e instanceof com.garderen.as.client.exception.ApplicationException) throw (com.garderen.as.client.exception.ApplicationException)e; 
            if (e instanceof com.garderen.as.client.exception.ValidationException) throw (com.garderen.as.client.exception.ValidationException)e; 

            // Wraps other exceptions with getSubchannels named in the message.
            throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.getSubchannels():" + EOL + 
            StackTraceUtils.throwable2StackTrace(e), e);
        }
    }

    /**
     * Delegates to the bean's findByContentItem and returns its paging list through the same
     * sequence.
     */
    public IPagingList findByContentItem(ManagedObjectVCMRef eoref) 
        throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, 
            java.rmi.RemoteException
    {
        ChannelOps_tvqp5s_Intf bean = null;
        MethodDescriptor md = md_eo_findByContentItem_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
        // Single-element argument array for the one-parameter descriptor.
        InvocationWrapper iw = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{eoref}));

        Throwable t = null;
        int oldState;
        WLSessionEJBContext ctx;
        IPagingList retVal = null;

        while(true) {
        bean = (ChannelOps_tvqp5s_Intf)iw.getBean();
        oldState = bean.__WL_getMethodState();
        ctx = null;
        try{
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            ctx = (WLSessionEJBContext)bean.__WL_getEJBContext();
            ctx.setBusinessInterfaceClass(bIClass);
            // On failure retVal remains null and t carries the cause into the retry check.
            retVal = bean.findByContentItem(eoref);
        }
        catch (Throwable th) {
            t = th;
        }
        finally {
            if (ctx != null) ctx.setBusinessInterfaceClass(null);
            bean.__WL_setMethodState(oldState);
            AllowedMethodsHelper.popBean();
        }
        try {
            // A true result starts another attempt with a freshly fetched bean.
            boolean doRetry = super.__WL_postInvokeTxRetry(iw,t);
            if (doRetry) {
            continue;
            }
            break;
        }catch (Throwable tmpa) {
            t = tmpa;
            break;
        }
        }
        try{
            super.__WL_postInvokeCleanup(iw,t);
            return retVal;
        }
        catch (Exception e) {
            if (e instanceof java.rmi.RemoteException) throw (java.rmi.RemoteException)e; 
            if (e instanceof com.garderen.as.client.exception.ApplicationException) throw (com.garderen.as.client.exception.ApplicationException)e; 
            if (e instanceof com.garderen.as.client.exception.ValidationException) throw (com.garderen.as.client.exception.ValidationException)e; 

            // Other exceptions are wrapped with findByContentItem named in the message.
            throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.findByContentItem():" + EOL + 
            StackTraceUtils.throwable2StackTrace(e), e);
        }
    }

    /**
     * Overload of findById that also takes request parameters; it uses its own descriptor, so the
     * container treats it as a separate method from the one-argument form.
     */
    public ManagedObject findById(ManagedObjectRef eoref,RequestParameters rp)
        throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, 
            java.rmi.RemoteException
    {
        ChannelOps_tvqp5s_Intf bean = null;
        MethodDescriptor md = md_eo_findById_com_garderen_as_client_common_ref_ManagedObjectRefcom_vignette_as_client_common_RequestParameters;
        // Two-element argument array, eoref then rp, matching this overload's descriptor.
        InvocationWrapper iw = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{eoref,rp}));

        Throwable t = null;
        int oldState;
        WLSessionEJBContext ctx;
        ManagedObject retVal = null;

        while(true) {
        bean = (ChannelOps_tvqp5s_Intf)iw.getBean();
        oldState = bean.__WL_getMethodState();
        ctx = null;
        try{
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            ctx = (WLSessionEJBContext)bean.__WL_getEJBContext();
            ctx.setBusinessInterfaceClass(bIClass);
            // Calls the two-argument bean method.
            retVal = bean.findById(eoref,rp);
        }
        catch (Throwable th) {
            t = th;
        }
        finally {
            if (ctx != null) ctx.setBusinessInterfaceClass(null);
            bean.__WL_setMethodState(oldState);
            AllowedMethodsHelper.popBean();
        }
        try {
            // Retry handling is the same as for the one-argument overload.
            boolean doRetry = super.__WL_postInvokeTxRetry(iw,t);
            if (doRetry) {
            continue;
            }
            break;
        }catch (Throwable tmpa) {
            t = tmpa;
            break;
        }
        }
        try{
            super.__WL_postInvokeCleanup(iw,t);
            return retVal;
        }
        catch (Exception e) {
            if (e instanceof java.rmi.RemoteException) throw (java.rmi.RemoteException)e; 
            if (e instanceof com.garderen.as.client.exception.ApplicationException) throw (com.garderen.as.client.exception.ApplicationException)e; 
            if (e instanceof com.garderen.as.client.exception.ValidationException) throw (com.garderen.as.client.exception.ValidationException)e; 

            // The message text matches the one-argument overload's exactly, so only the stack
            // trace shows which overload failed.
            throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.findById():" + EOL + 
            StackTraceUtils.throwable2StackTrace(e), e);
        }
    }

    /**
     * One descriptor per public method, seven in all, with the two findById overloads each getting
     * their own. Each is read at the start of its method and passed to both pre-invoke and the
     * context handler.
     */
    public static MethodDescriptor md_eo_findById_com_garderen_as_client_common_ref_ManagedObjectRef;
    public static MethodDescriptor md_eo_findAllReferences_com_garderen_as_client_common_ref_ChannelRefb;
    public static MethodDescriptor md_eo_findByContentManagementId_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
    public static MethodDescriptor md_eo_findByName_Scom_vignette_as_client_common_RequestParameters;
    public static MethodDescriptor md_eo_getSubchannels_com_garderen_as_client_common_ref_ChannelRefBcom_vignette_as_client_common_RequestParameters;
    public static MethodDescriptor md_eo_findByContentItem_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
    public static MethodDescriptor md_eo_findById_com_garderen_as_client_common_ref_ManagedObjectRefcom_vignette_as_client_common_RequestParameters;

}
