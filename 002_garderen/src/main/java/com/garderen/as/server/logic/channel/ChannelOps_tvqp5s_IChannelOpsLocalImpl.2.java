/*
 * Forwards every call on the local channel-operations business interface to a stateless session
 * bean, wrapping each call in the WebLogic EJB container's pre-invoke, retry and cleanup steps.
 * Every business method follows the same path: it packs its arguments into an EJBContextHandler,
 * gets an InvocationWrapper from __WL_preInvoke, then in a loop fetches the bean, marks it on
 * AllowedMethodsHelper, sets its method state and business interface class, calls it, and restores
 * that state. After each pass the container is asked whether to retry. After the loop,
 * __WL_postInvokeCleanup receives the last recorded exception, and whatever it throws is rethrown
 * or wrapped.
 */
package com.garderen.as.server.logic.channel;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.ejb.IChannelOpsLocal;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import java.io.Serializable;

import weblogic.ejb.container.interfaces.WLSessionEJBContext;
import weblogic.ejb.container.internal.AllowedMethodsHelper;
import weblogic.ejb.container.internal.EJBContextHandler;
import weblogic.ejb.container.internal.InvocationWrapper;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.ejb.container.internal.StatelessLocalObject;
import weblogic.utils.PlatformConstants;
import weblogic.utils.StackTraceUtils;

/**
 * Holds no instance fields, so all per-call data lives in locals and the bean is fetched from the
 * wrapper on every loop pass. PlatformConstants is implemented so EOL can be used unqualified in
 * the wrapped-exception messages.
 */
public final class ChannelOps_tvqp5s_IChannelOpsLocalImpl extends StatelessLocalObject implements IChannelOpsLocal, PlatformConstants, Serializable
{

    // Business interface
    private static final Class bIClass = IChannelOpsLocal.class;

    // Method descriptors for business methods
    
    public static MethodDescriptor md_eo_findById_com_garderen_as_client_common_ref_ManagedObjectRef;
    /**
     * Each business method reads exactly one of these descriptors into md and passes it to both
     * the context handler and __WL_preInvoke. The two findById overloads have separate
     * descriptors, one per parameter list. The fields are public, static and non-final.
     */
    public static MethodDescriptor md_eo_findAllReferences_com_garderen_as_client_common_ref_ChannelRefb;
    public static MethodDescriptor md_eo_findByContentManagementId_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
    public static MethodDescriptor md_eo_findByName_Scom_vignette_as_client_common_RequestParameters;
    public static MethodDescriptor md_eo_getSubchannels_com_garderen_as_client_common_ref_ChannelRefBcom_vignette_as_client_common_RequestParameters;
    public static MethodDescriptor md_eo_findByContentItem_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
    public static MethodDescriptor md_eo_findById_com_garderen_as_client_common_ref_ManagedObjectRefcom_vignette_as_client_common_RequestParameters;

    // Business methods
    
    public ManagedObject findById(com.garderen.as.client.common.ref.ManagedObjectRef ref)
    throws com.garderen.as.client.exception.ApplicationException, 
    com.garderen.as.client.exception.ValidationException
    {
        // The descriptor is read into a local once, so the context handler and preInvoke receive
        // the same reference.
        MethodDescriptor md = md_eo_findById_com_garderen_as_client_common_ref_ManagedObjectRef;
        InvocationWrapper __wrapper = null;
        // Records the Throwable from the bean call or from the retry check. It stays null when
        // both succeed, and its value is what cleanup is told about.
        Throwable __possibleException = null;
        boolean __retry = false;

        // The argument array gives the container the call's parameters, in the same order the bean
        // method takes them.
        EJBContextHandler __ctxHandler = new EJBContextHandler(
            md, 
            new Object[] {
                ref
            }
        );

        // Runs before any bean is touched and sits outside every try block, so an exception here
        // leaves the method directly, without retry or cleanup.
        __wrapper = (InvocationWrapper) super.__WL_preInvoke(md,__ctxHandler);
        ChannelOps_tvqp5s_Intf bean = null;
        ManagedObject retVal = null;

        // The whole bean call repeats while __WL_postInvokeTxRetry returns true. retVal and
        // __possibleException are declared outside the loop, so they keep their last values across
        // passes.
        do {
            // The bean is fetched inside the loop, so each pass uses whatever instance the wrapper
            // holds at that moment.
            bean = (ChannelOps_tvqp5s_Intf) __wrapper.getBean();

            // allow access to the business interface matching this method
            WLSessionEJBContext ctx = null;

            // remember the bean's current method state so it can be restored
            int __WL_oldState = bean.__WL_getMethodState();
            try {
                // pushBean is matched by popBean in the finally block, so the helper's stack is
                // popped whether the call succeeds or throws.
                AllowedMethodsHelper.pushBean(bean);

                // set the state for this method in the bean
                bean.__WL_setMethodState(128);
                // ctx is assigned only after pushBean and the state change succeed. If either
                // throws first, ctx stays null and the finally block skips the interface reset
                // instead of failing on null.
                ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(bIClass);

                // The result reaches retVal only when the bean returns normally. A throwing call
                // leaves retVal as it was.
                retVal = bean.findById(
                    ref
                );

            } catch (Throwable e) {
                // Catching Throwable, and not just Exception, makes even an Error go through the
                // state restore, the retry decision and cleanup before anything leaves this
                // method.
                __possibleException = e;

            } finally {

                // reset the business interface class
                if (ctx != null) ctx.setBusinessInterfaceClass(null);

                // Restores the method state saved before the call, then pops the bean, undoing the
                // two setup steps in reverse order.
                bean.__WL_setMethodState(__WL_oldState);
                AllowedMethodsHelper.popBean();
            }

            // get notified of retry status
            try {
                // The container gets the wrapper and the exception (null on success) and decides
                // whether to run the bean call again.
                __retry = super.__WL_postInvokeTxRetry(__wrapper, __possibleException);
            } catch (Throwable re) {
                // A failure in the retry check replaces the recorded exception and ends the loop,
                // so cleanup sees that failure.
                __possibleException = re;
                __retry = false;
            }
        } while (__retry); 

        try {
            // Cleanup runs once, after the loop ends. If it returns normally the value from the
            // last successful bean call is returned, so any failure must surface as an exception
            // thrown from here.
            super.__WL_postInvokeCleanup(__wrapper, __possibleException);
            return retVal;
        } catch (Exception ex) {
            // Only Exception is caught, so an Error thrown by cleanup propagates unchanged.
            // EJBException and the two declared checked exceptions are rethrown as they are.
            // Anything else is wrapped.
            if (ex instanceof javax.ejb.EJBException) {
                throw (javax.ejb.EJBException)ex;
            }else if (ex instanceof com.garderen.as.client.exception.ApplicationException) {
                throw (com.garderen.as.client.exception.ApplicationException)ex;
            }else if (ex instanceof com.garderen.as.client.exception.ValidationException) {
                throw (com.garderen.as.client.exception.ValidationException)ex;
            } else {
                // For this method the message reads "Unexpected exception in
                // com.garderen.as.server.logic.channel.ChannelOpsLogic.findById():", then a line
                // break and the stack trace, with the original kept as the cause.
                throw new javax.ejb.EJBException("Unexpected exception in " + "com.garderen.as.server.logic.channel.ChannelOpsLogic" + "." + "findById():" + EOL + StackTraceUtils.throwable2StackTrace(ex),ex);
            }
        }
    }
    
    /**
     * The only method here with a primitive parameter, which affects how its arguments are packed
     * for the container.
     */
    public ManagedObjectVCMRef[] findAllReferences(com.garderen.as.client.common.ref.ChannelRef ref,boolean flag)
    throws com.garderen.as.client.exception.ApplicationException, 
    com.garderen.as.client.exception.ValidationException
    {
        MethodDescriptor md = md_eo_findAllReferences_com_garderen_as_client_common_ref_ChannelRefb;
        InvocationWrapper __wrapper = null;
        Throwable __possibleException = null;
        boolean __retry = false;

        // The primitive flag is boxed into a new Boolean because the Object array holds only
        // references. The bean call further down still receives the primitive value.
        EJBContextHandler __ctxHandler = new EJBContextHandler(
            md, 
            new Object[] {
                ref,new Boolean(flag)
            }
        );

        // Same order as every method here: preInvoke once, then the retry loop, then cleanup once.
        __wrapper = (InvocationWrapper) super.__WL_preInvoke(md,__ctxHandler);
        ChannelOps_tvqp5s_Intf bean = null;
        ManagedObjectVCMRef[] retVal = null;

        // On a retry pass the same ref and flag are sent to the bean again. Nothing is recomputed
        // between passes.
        do {
            bean = (ChannelOps_tvqp5s_Intf) __wrapper.getBean();

            // allow access to the business interface matching this method
            WLSessionEJBContext ctx = null;

            // remember the bean's current method state so it can be restored
            int __WL_oldState = bean.__WL_getMethodState();
            try {
                // If the bean call throws, popBean still runs, because it sits in the finally
                // block.
                AllowedMethodsHelper.pushBean(bean);

                // set the state for this method in the bean
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(bIClass);

                // The returned array goes back to the caller as the same reference. A null array
                // is also passed through.
                retVal = bean.findAllReferences(
                    ref,flag
                );

            } catch (Throwable e) {
                // A failure of this pass is kept here for the retry check. It does not propagate
                // yet.
                __possibleException = e;

            } finally {

                // reset the business interface class
                if (ctx != null) ctx.setBusinessInterfaceClass(null);

                // The bean's method state goes back to its earlier value before the container is
                // asked about a retry.
                bean.__WL_setMethodState(__WL_oldState);
                AllowedMethodsHelper.popBean();
            }

            // get notified of retry status
            try {
                // A success (null exception) and a failure reach the container through the same
                // call.
                __retry = super.__WL_postInvokeTxRetry(__wrapper, __possibleException);
            } catch (Throwable re) {
                __possibleException = re;
                __retry = false;
            }
        } while (__retry); 

        try {
            // retVal is returned only when cleanup completes without throwing.
            super.__WL_postInvokeCleanup(__wrapper, __possibleException);
            return retVal;
        } catch (Exception ex) {
            if (ex instanceof javax.ejb.EJBException) {
                throw (javax.ejb.EJBException)ex;
            }else if (ex instanceof com.garderen.as.client.exception.ApplicationException) {
                throw (com.garderen.as.client.exception.ApplicationException)ex;
            }else if (ex instanceof com.garderen.as.client.exception.ValidationException) {
                throw (com.garderen.as.client.exception.ValidationException)ex;
            } else {
                // The wrapped message names findAllReferences, which tells this failure apart from
                // those of the other methods.
                throw new javax.ejb.EJBException("Unexpected exception in " + "com.garderen.as.server.logic.channel.ChannelOpsLogic" + "." + "findAllReferences():" + EOL + StackTraceUtils.throwable2StackTrace(ex),ex);
            }
        }
    }
    
    /**
     * Takes a single ManagedObjectVCMRef and follows the same container steps as findById, with
     * its own descriptor.
     */
    public ManagedObject findByContentManagementId(com.garderen.as.client.common.ref.ManagedObjectVCMRef ref)
    throws com.garderen.as.client.exception.ApplicationException, 
    com.garderen.as.client.exception.ValidationException
    {
        MethodDescriptor md = md_eo_findByContentManagementId_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
        InvocationWrapper __wrapper = null;
        Throwable __possibleException = null;
        boolean __retry = false;

        // The single-element array carries ref, possibly null, to the context handler unchanged.
        EJBContextHandler __ctxHandler = new EJBContextHandler(
            md, 
            new Object[] {
                ref
            }
        );

        // This method's descriptor is what the container sees for this call.
        __wrapper = (InvocationWrapper) super.__WL_preInvoke(md,__ctxHandler);
        ChannelOps_tvqp5s_Intf bean = null;
        ManagedObject retVal = null;

        do {
            bean = (ChannelOps_tvqp5s_Intf) __wrapper.getBean();

            // allow access to the business interface matching this method
            WLSessionEJBContext ctx = null;

            // remember the bean's current method state so it can be restored
            int __WL_oldState = bean.__WL_getMethodState();
            try {
                // Marks this bean as active on AllowedMethodsHelper for the length of the call.
                AllowedMethodsHelper.pushBean(bean);

                // set the state for this method in the bean
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                // The business interface class stays set only while the bean method runs. The
                // finally block clears it to null.
                ctx.setBusinessInterfaceClass(bIClass);

                // Whatever the bean returns, null included, becomes the result, provided cleanup
                // does not throw.
                retVal = bean.findByContentManagementId(
                    ref
                );

            } catch (Throwable e) {
                __possibleException = e;

            } finally {

                // reset the business interface class
                if (ctx != null) ctx.setBusinessInterfaceClass(null);

                bean.__WL_setMethodState(__WL_oldState);
                AllowedMethodsHelper.popBean();
            }

            // get notified of retry status
            try {
                // The retry decision comes from the container, not from this class.
                __retry = super.__WL_postInvokeTxRetry(__wrapper, __possibleException);
            } catch (Throwable re) {
                __possibleException = re;
                __retry = false;
            }
        } while (__retry); 

        try {
            // The exception passed here is the one from the last loop pass, or from its retry
            // check.
            super.__WL_postInvokeCleanup(__wrapper, __possibleException);
            return retVal;
        } catch (Exception ex) {
            if (ex instanceof javax.ejb.EJBException) {
                throw (javax.ejb.EJBException)ex;
            }else if (ex instanceof com.garderen.as.client.exception.ApplicationException) {
                throw (com.garderen.as.client.exception.ApplicationException)ex;
            }else if (ex instanceof com.garderen.as.client.exception.ValidationException) {
                throw (com.garderen.as.client.exception.ValidationException)ex;
            } else {
                // The wrapped message names findByContentManagementId and includes the full stack
                // trace text.
                throw new javax.ejb.EJBException("Unexpected exception in " + "com.garderen.as.server.logic.channel.ChannelOpsLogic" + "." + "findByContentManagementId():" + EOL + StackTraceUtils.throwable2StackTrace(ex),ex);
            }
        }
    }
    
    /**
     * name and parameters are passed to the container and the bean unchanged. This class does not
     * check them.
     */
    public IPagingList findByName(java.lang.String name,com.garderen.as.client.common.RequestParameters parameters)
    throws com.garderen.as.client.exception.ApplicationException, 
    com.garderen.as.client.exception.ValidationException
    {
        MethodDescriptor md = md_eo_findByName_Scom_vignette_as_client_common_RequestParameters;
        InvocationWrapper __wrapper = null;
        Throwable __possibleException = null;
        boolean __retry = false;

        // The array order, name then parameters, matches the bean method's signature.
        EJBContextHandler __ctxHandler = new EJBContextHandler(
            md, 
            new Object[] {
                name,parameters
            }
        );

        // An exception from preInvoke leaves findByName before any bean is fetched.
        __wrapper = (InvocationWrapper) super.__WL_preInvoke(md,__ctxHandler);
        ChannelOps_tvqp5s_Intf bean = null;
        IPagingList retVal = null;

        do {
            bean = (ChannelOps_tvqp5s_Intf) __wrapper.getBean();

            // allow access to the business interface matching this method
            WLSessionEJBContext ctx = null;

            // remember the bean's current method state so it can be restored
            int __WL_oldState = bean.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(bean);

                // set the state for this method in the bean
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(bIClass);

                // The paging list from the bean is returned as the same reference.
                retVal = bean.findByName(
                    name,parameters
                );

            } catch (Throwable e) {
                // Kept for the retry check and cleanup. It does not propagate yet.
                __possibleException = e;

            } finally {

                // reset the business interface class
                if (ctx != null) ctx.setBusinessInterfaceClass(null);

                bean.__WL_setMethodState(__WL_oldState);
                AllowedMethodsHelper.popBean();
            }

            // get notified of retry status
            try {
                // Returns true only when the container wants the bean call repeated.
                __retry = super.__WL_postInvokeTxRetry(__wrapper, __possibleException);
            } catch (Throwable re) {
                __possibleException = re;
                __retry = false;
            }
        } while (__retry); 

        try {
            // Any exception the cleanup throws goes through the mapping below.
            super.__WL_postInvokeCleanup(__wrapper, __possibleException);
            return retVal;
        } catch (Exception ex) {
            if (ex instanceof javax.ejb.EJBException) {
                throw (javax.ejb.EJBException)ex;
            }else if (ex instanceof com.garderen.as.client.exception.ApplicationException) {
                throw (com.garderen.as.client.exception.ApplicationException)ex;
            }else if (ex instanceof com.garderen.as.client.exception.ValidationException) {
                throw (com.garderen.as.client.exception.ValidationException)ex;
            } else {
                // The wrapped message names findByName.
                throw new javax.ejb.EJBException("Unexpected exception in " + "com.garderen.as.server.logic.channel.ChannelOpsLogic" + "." + "findByName():" + EOL + StackTraceUtils.throwable2StackTrace(ex),ex);
            }
        }
    }
    
    /**
     * Unlike findAllReferences, flag is already a Boolean object here, so it can be null and goes
     * into the array without boxing.
     */
    public ChannelRef[] getSubchannels(com.garderen.as.client.common.ref.ChannelRef ref,java.lang.Boolean flag,com.garderen.as.client.common.RequestParameters parameters)
    throws com.garderen.as.client.exception.ApplicationException, 
    com.garderen.as.client.exception.ValidationException
    {
        MethodDescriptor md = md_eo_getSubchannels_com_garderen_as_client_common_ref_ChannelRefBcom_vignette_as_client_common_RequestParameters;
        InvocationWrapper __wrapper = null;
        Throwable __possibleException = null;
        boolean __retry = false;

        // All three arguments are passed in declaration order, flag included, exactly as received.
        EJBContextHandler __ctxHandler = new EJBContextHandler(
            md, 
            new Object[] {
                ref,flag,parameters
            }
        );

        __wrapper = (InvocationWrapper) super.__WL_preInvoke(md,__ctxHandler);
        ChannelOps_tvqp5s_Intf bean = null;
        ChannelRef[] retVal = null;

        do {
            bean = (ChannelOps_tvqp5s_Intf) __wrapper.getBean();

            // allow access to the business interface matching this method
            WLSessionEJBContext ctx = null;

            // remember the bean's current method state so it can be restored
            int __WL_oldState = bean.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(bean);

                // set the state for this method in the bean
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(bIClass);

                // The subchannel array from the bean is the result, provided cleanup completes.
                retVal = bean.getSubchannels(
                    ref,flag,parameters
                );

            } catch (Throwable e) {
                __possibleException = e;

            } finally {

                // reset the business interface class
                if (ctx != null) ctx.setBusinessInterfaceClass(null);

                bean.__WL_setMethodState(__WL_oldState);
                AllowedMethodsHelper.popBean();
            }

            // get notified of retry status
            try {
                // A true result sends the loop back to fetch the bean and call getSubchannels
                // again.
                __retry = super.__WL_postInvokeTxRetry(__wrapper, __possibleException);
            } catch (Throwable re) {
                __possibleException = re;
                __retry = false;
            }
        } while (__retry); 

        try {
            // Cleanup receives the final exception state from the loop.
            super.__WL_postInvokeCleanup(__wrapper, __possibleException);
            return retVal;
        } catch (Exception ex) {
            if (ex instanceof javax.ejb.EJBException) {
                throw (javax.ejb.EJBException)ex;
            }else if (ex instanceof com.garderen.as.client.exception.ApplicationException) {
                throw (com.garderen.as.client.exception.ApplicationException)ex;
            }else if (ex instanceof com.garderen.as.client.exception.ValidationException) {
                throw (com.garderen.as.client.exception.ValidationException)ex;
            } else {
                // The wrapped message names getSubchannels.
                throw new javax.ejb.EJBException("Unexpected exception in " + "com.garderen.as.server.logic.channel.ChannelOpsLogic" + "." + "getSubchannels():" + EOL + StackTraceUtils.throwable2StackTrace(ex),ex);
            }
        }
    }
    
    /**
     * Returns a paging list for a ManagedObjectVCMRef, with its own descriptor.
     */
    public IPagingList findByContentItem(com.garderen.as.client.common.ref.ManagedObjectVCMRef ref)
    throws com.garderen.as.client.exception.ApplicationException, 
    com.garderen.as.client.exception.ValidationException
    {
        MethodDescriptor md = md_eo_findByContentItem_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
        InvocationWrapper __wrapper = null;
        Throwable __possibleException = null;
        boolean __retry = false;

        EJBContextHandler __ctxHandler = new EJBContextHandler(
            md, 
            new Object[] {
                ref
            }
        );

        // preInvoke receives this method's descriptor and the context handler built just above.
        __wrapper = (InvocationWrapper) super.__WL_preInvoke(md,__ctxHandler);
        ChannelOps_tvqp5s_Intf bean = null;
        IPagingList retVal = null;

        do {
            bean = (ChannelOps_tvqp5s_Intf) __wrapper.getBean();

            // allow access to the business interface matching this method
            WLSessionEJBContext ctx = null;

            // remember the bean's current method state so it can be restored
            int __WL_oldState = bean.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(bean);

                // set the state for this method in the bean
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(bIClass);

                // The bean's result is stored only on a normal return.
                retVal = bean.findByContentItem(
                    ref
                );

            } catch (Throwable e) {
                __possibleException = e;

            } finally {

                // reset the business interface class
                if (ctx != null) ctx.setBusinessInterfaceClass(null);

                bean.__WL_setMethodState(__WL_oldState);
                AllowedMethodsHelper.popBean();
            }

            // get notified of retry status
            try {
                // The container decides whether to retry using the wrapper and the recorded
                // exception.
                __retry = super.__WL_postInvokeTxRetry(__wrapper, __possibleException);
            } catch (Throwable re) {
                __possibleException = re;
                __retry = false;
            }
        } while (__retry); 

        try {
            // If cleanup returns, the paging list from the last successful call is returned.
            super.__WL_postInvokeCleanup(__wrapper, __possibleException);
            return retVal;
        } catch (Exception ex) {
            if (ex instanceof javax.ejb.EJBException) {
                throw (javax.ejb.EJBException)ex;
            }else if (ex instanceof com.garderen.as.client.exception.ApplicationException) {
                throw (com.garderen.as.client.exception.ApplicationException)ex;
            }else if (ex instanceof com.garderen.as.client.exception.ValidationException) {
                throw (com.garderen.as.client.exception.ValidationException)ex;
            } else {
                // The wrapped message names findByContentItem.
                throw new javax.ejb.EJBException("Unexpected exception in " + "com.garderen.as.server.logic.channel.ChannelOpsLogic" + "." + "findByContentItem():" + EOL + StackTraceUtils.throwable2StackTrace(ex),ex);
            }
        }
    }
    
    /**
     * Overload of findById with request parameters, using a separate descriptor from the
     * one-argument version.
     */
    public ManagedObject findById(com.garderen.as.client.common.ref.ManagedObjectRef ref,com.garderen.as.client.common.RequestParameters parameters)
    throws com.garderen.as.client.exception.ApplicationException, 
    com.garderen.as.client.exception.ValidationException
    {
        MethodDescriptor md = md_eo_findById_com_garderen_as_client_common_ref_ManagedObjectRefcom_vignette_as_client_common_RequestParameters;
        InvocationWrapper __wrapper = null;
        Throwable __possibleException = null;
        boolean __retry = false;

        // Both ref and parameters go to the context handler, so the container sees this overload's
        // full argument list.
        EJBContextHandler __ctxHandler = new EJBContextHandler(
            md, 
            new Object[] {
                ref,parameters
            }
        );

        __wrapper = (InvocationWrapper) super.__WL_preInvoke(md,__ctxHandler);
        ChannelOps_tvqp5s_Intf bean = null;
        ManagedObject retVal = null;

        do {
            bean = (ChannelOps_tvqp5s_Intf) __wrapper.getBean();

            // allow access to the business interface matching this method
            WLSessionEJBContext ctx = null;

            // remember the bean's current method state so it can be restored
            int __WL_oldState = bean.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(bean);

                // set the state for this method in the bean
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(bIClass);

                // Calls the bean's two-argument findById, keeping the overload choice made by the
                // caller.
                retVal = bean.findById(
                    ref,parameters
                );

            } catch (Throwable e) {
                __possibleException = e;

            } finally {

                // reset the business interface class
                if (ctx != null) ctx.setBusinessInterfaceClass(null);

                bean.__WL_setMethodState(__WL_oldState);
                AllowedMethodsHelper.popBean();
            }

            // get notified of retry status
            try {
                // The retry check is the same as in the one-argument overload.
                __retry = super.__WL_postInvokeTxRetry(__wrapper, __possibleException);
            } catch (Throwable re) {
                __possibleException = re;
                __retry = false;
            }
        } while (__retry); 

        try {
            super.__WL_postInvokeCleanup(__wrapper, __possibleException);
            return retVal;
        } catch (Exception ex) {
            if (ex instanceof javax.ejb.EJBException) {
                throw (javax.ejb.EJBException)ex;
            }else if (ex instanceof com.garderen.as.client.exception.ApplicationException) {
                throw (com.garderen.as.client.exception.ApplicationException)ex;
            }else if (ex instanceof com.garderen.as.client.exception.ValidationException) {
                throw (com.garderen.as.client.exception.ValidationException)ex;
            } else {
                // The message text is identical to the one-argument findById, so only the stack
                // trace shows which overload failed.
                throw new javax.ejb.EJBException("Unexpected exception in " + "com.garderen.as.server.logic.channel.ChannelOpsLogic" + "." + "findById():" + EOL + StackTraceUtils.throwable2StackTrace(ex),ex);
            }
        }
    }
}
