/*
 * Runs each local-interface call for the job notifier inside a bean instance supplied by the
 * container. Every public business method follows one sequence. __WL_preInvoke gets an
 * InvocationWrapper for the call's MethodDescriptor and arguments. The bean is fetched from it and
 * called with its method state and business interface set, __WL_postInvokeTxRetry decides whether
 * to run the bean again, and __WL_postInvokeCleanup ends the call and surfaces any failure. The
 * static descriptors and bIClass are the only state the methods share, and serializing an instance
 * always fails.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.ejb.IJobNotifierLocal;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Properties;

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
 * Implements IJobNotifierLocal by forwarding each method to the same-named method on
 * JobNotifier_fkkp2o_Intf. The class keeps no instance fields, so all per-call state is in locals,
 * and EOL for error messages comes from PlatformConstants.
 */
public final class JobNotifier_fkkp2o_IJobNotifierLocalImpl
    extends StatelessLocalObject
    implements IJobNotifierLocal, PlatformConstants, Serializable
{
/**
 * Business interface set on the bean's context for the length of each call and cleared afterwards;
 * all methods share it read-only.
 */
private static final Class bIClass = IJobNotifierLocal.class;
/**
 * One descriptor per business method overload, each passed to both __WL_preInvoke and the
 * EJBContextHandler. The fields ending in Propertiesiil go with the (Properties, int, int, long)
 * overloads, and those ending in Properties go with the one-argument overloads.
 */
public static MethodDescriptor md_eo_dispatchOmnibusOp_java_util_Properties;  // dispatchOmnibusOp
public static MethodDescriptor md_eo_dispatchJobEvent_java_util_Propertiesiil;  // dispatchJobEvent
public static MethodDescriptor md_eo_dispatchJob_java_util_Propertiesiil;  // dispatchJob
public static MethodDescriptor md_eo_dispatchJob_java_util_Properties;  // dispatchJob
public static MethodDescriptor md_eo_dispatchJobEvent_java_util_Properties;  // dispatchJobEvent
public static MethodDescriptor md_eo_batchPlanJobMsgForCDS_java_util_Properties;  // batchPlanJobMsgForCDS
public static MethodDescriptor md_eo_planJob_java_util_Propertiesiil;  // planJob
public static MethodDescriptor md_eo_planJob_java_util_Properties;  // planJob

/**
 * Forwards to the bean's dispatchOmnibusOp, wrapping the argument in a one-element array for the
 * context handler. Any Throwable from the bean is held rather than thrown, so the finally block
 * and the retry and cleanup steps run before the caller sees it.
 */
public void dispatchOmnibusOp( Properties arg0 ) throws CMSException
{
    // Holds the failure from the bean call or from the retry check; it is handed to
    // __WL_postInvokeCleanup at the end.
    Throwable localEx = null;
    // Called once, before the loop, so every retry reuses the same InvocationWrapper.
    InvocationWrapper invw0 = super.__WL_preInvoke(md_eo_dispatchOmnibusOp_java_util_Properties, new EJBContextHandler(md_eo_dispatchOmnibusOp_java_util_Properties, new Object[]{arg0}));
    boolean localRetry;
    // invoke the bean, repeating while the container asks for a transaction retry
    do {
        // Fetched inside the loop, so each attempt asks the wrapper for its bean instead of
        // reusing the previous attempt's reference.
        JobNotifier_fkkp2o_Intf bean = (JobNotifier_fkkp2o_Intf) invw0.getBean();
        // Saved so the finally block can put the bean back in its prior state, even when the call
        // throws.
        int oldMethodState = bean.__WL_getMethodState();
        // Starts as null because the get or the cast below may fail before assignment; the finally
        // block tests for that.
        WLSessionEJBContext ejbc = null;
        try {
            // Pushed here and popped in finally, so the helper's stack stays balanced on both
            // normal and failing paths.
            AllowedMethodsHelper.pushBean( bean );
            // The bean is in state 128 only while its business method runs; oldMethodState is
            // restored afterwards.
            bean.__WL_setMethodState( 128 );
            ejbc = (WLSessionEJBContext) bean.__WL_getEJBContext();
            ejbc.setBusinessInterfaceClass(bIClass);
            bean.dispatchOmnibusOp(arg0);
        } catch (Throwable t2) {
            // Catching Throwable also captures Errors and unchecked exceptions, so every outcome
            // goes through the container's retry and cleanup path.
            localEx = t2;
        } finally {
            // Clearing the interface means a later call on the same bean never sees this call's
            // value, whatever the outcome.
            if (ejbc != null) { ejbc.setBusinessInterfaceClass(null); }
            bean.__WL_setMethodState(oldMethodState);
            AllowedMethodsHelper.popBean();
        }
        try {
            // A true result repeats the whole bean call, from getBean onward; the latest exception
            // is passed in so the container can decide.
            localRetry = super.__WL_postInvokeTxRetry(invw0, localEx);
        } catch (Throwable t) {
            // If the retry check itself throws, its exception replaces the bean's and the loop
            // stops, so a failing check cannot loop forever.
            localEx = t;
            localRetry = false;
        }
    } while (localRetry);
    try {
        // Runs exactly once, after the final attempt; an exception thrown here is what the caller
        // receives.
        super.__WL_postInvokeCleanup(invw0, localEx);
    } catch (Exception ex) {
        // Only Exception subclasses are mapped; an Error thrown by cleanup propagates unchanged.
        if ( ex instanceof EJBException )
        {
            // EJBException and the declared CMSException are rethrown as they are, keeping their
            // types for the caller.
            throw (EJBException) ex;
        }
        else if ( ex instanceof CMSException )
        {
            throw (CMSException) ex;
        }
        else
        {
            // Any other exception is wrapped in an EJBException whose message names the bean
            // method and holds the full stack trace, with the original kept as the cause.
            throw new EJBException( "Unexpected exception in com.garderen.cms.server.ejb.JobNotifierBean.dispatchOmnibusOp():" + EOL + StackTraceUtils.throwable2StackTrace( ex ), ex );
        }
    }
}

/**
 * Same sequence as dispatchOmnibusOp for the four-argument overload. arg1 and arg2 are boxed as
 * Integer and arg3 as Long so they fit the Object array given to the context handler.
 */
public void dispatchJobEvent( Properties arg0, int arg1, int arg2, long arg3 ) throws CMSException
{
    Throwable localEx = null;
    InvocationWrapper invw0 = super.__WL_preInvoke(md_eo_dispatchJobEvent_java_util_Propertiesiil, new EJBContextHandler(md_eo_dispatchJobEvent_java_util_Propertiesiil, new Object[]{arg0, new Integer(arg1), new Integer(arg2), new Long(arg3)}));
    boolean localRetry;
    // invoke the bean, repeating while the container asks for a transaction retry
    do {
        JobNotifier_fkkp2o_Intf bean = (JobNotifier_fkkp2o_Intf) invw0.getBean();
        int oldMethodState = bean.__WL_getMethodState();
        WLSessionEJBContext ejbc = null;
        try {
            AllowedMethodsHelper.pushBean( bean );
            bean.__WL_setMethodState( 128 );
            ejbc = (WLSessionEJBContext) bean.__WL_getEJBContext();
            ejbc.setBusinessInterfaceClass(bIClass);
            // The bean gets the primitive values directly; the boxed copies exist only for the
            // context handler.
            bean.dispatchJobEvent(arg0, arg1, arg2, arg3);
        } catch (Throwable t2) {
            localEx = t2;
        } finally {
            if (ejbc != null) { ejbc.setBusinessInterfaceClass(null); }
            bean.__WL_setMethodState(oldMethodState);
            AllowedMethodsHelper.popBean();
        }
        try {
            // The bean may be run again here, so the bean method has to tolerate repeated
            // execution within one client call.
            localRetry = super.__WL_postInvokeTxRetry(invw0, localEx);
        } catch (Throwable t) {
            localEx = t;
            localRetry = false;
        }
    } while (localRetry);
    try {
        super.__WL_postInvokeCleanup(invw0, localEx);
    } catch (Exception ex) {
        if ( ex instanceof EJBException )
        {
            throw (EJBException) ex;
        }
        else if ( ex instanceof CMSException )
        {
            throw (CMSException) ex;
        }
        else
        {
            throw new EJBException( "Unexpected exception in com.garderen.cms.server.ejb.JobNotifierBean.dispatchJobEvent():" + EOL + StackTraceUtils.throwable2StackTrace( ex ), ex );
        }
    }
}

/**
 * Four-argument dispatchJob, paired with md_eo_dispatchJob_java_util_Propertiesiil. The
 * one-argument overload below uses md_eo_dispatchJob_java_util_Properties, and swapping them would
 * give the container the wrong signature.
 */
public void dispatchJob( Properties arg0, int arg1, int arg2, long arg3 ) throws CMSException
{
    Throwable localEx = null;
    InvocationWrapper invw0 = super.__WL_preInvoke(md_eo_dispatchJob_java_util_Propertiesiil, new EJBContextHandler(md_eo_dispatchJob_java_util_Propertiesiil, new Object[]{arg0, new Integer(arg1), new Integer(arg2), new Long(arg3)}));
    boolean localRetry;
    // invoke the bean, repeating while the container asks for a transaction retry
    do {
        JobNotifier_fkkp2o_Intf bean = (JobNotifier_fkkp2o_Intf) invw0.getBean();
        int oldMethodState = bean.__WL_getMethodState();
        WLSessionEJBContext ejbc = null;
        try {
            AllowedMethodsHelper.pushBean( bean );
            bean.__WL_setMethodState( 128 );
            ejbc = (WLSessionEJBContext) bean.__WL_getEJBContext();
            ejbc.setBusinessInterfaceClass(bIClass);
            bean.dispatchJob(arg0, arg1, arg2, arg3);
        } catch (Throwable t2) {
            localEx = t2;
        } finally {
            if (ejbc != null) { ejbc.setBusinessInterfaceClass(null); }
            bean.__WL_setMethodState(oldMethodState);
            AllowedMethodsHelper.popBean();
        }
        try {
            localRetry = super.__WL_postInvokeTxRetry(invw0, localEx);
        } catch (Throwable t) {
            localEx = t;
            localRetry = false;
        }
    } while (localRetry);
    try {
        super.__WL_postInvokeCleanup(invw0, localEx);
    } catch (Exception ex) {
        if ( ex instanceof EJBException )
        {
            throw (EJBException) ex;
        }
        else if ( ex instanceof CMSException )
        {
            throw (CMSException) ex;
        }
        else
        {
            // Both dispatchJob overloads produce the same message text, so only the appended stack
            // trace tells them apart.
            throw new EJBException( "Unexpected exception in com.garderen.cms.server.ejb.JobNotifierBean.dispatchJob():" + EOL + StackTraceUtils.throwable2StackTrace( ex ), ex );
        }
    }
}

/**
 * One-argument dispatchJob. It differs from the overload above only in its descriptor and the
 * single-element argument array.
 */
public void dispatchJob( Properties arg0 ) throws CMSException
{
    Throwable localEx = null;
    InvocationWrapper invw0 = super.__WL_preInvoke(md_eo_dispatchJob_java_util_Properties, new EJBContextHandler(md_eo_dispatchJob_java_util_Properties, new Object[]{arg0}));
    boolean localRetry;
    // invoke the bean, repeating while the container asks for a transaction retry
    do {
        JobNotifier_fkkp2o_Intf bean = (JobNotifier_fkkp2o_Intf) invw0.getBean();
        int oldMethodState = bean.__WL_getMethodState();
        WLSessionEJBContext ejbc = null;
        try {
            AllowedMethodsHelper.pushBean( bean );
            bean.__WL_setMethodState( 128 );
            ejbc = (WLSessionEJBContext) bean.__WL_getEJBContext();
            ejbc.setBusinessInterfaceClass(bIClass);
            // Calls the bean's one-argument overload; Java picks it by the single Properties
            // argument.
            bean.dispatchJob(arg0);
        } catch (Throwable t2) {
            localEx = t2;
        } finally {
            if (ejbc != null) { ejbc.setBusinessInterfaceClass(null); }
            bean.__WL_setMethodState(oldMethodState);
            AllowedMethodsHelper.popBean();
        }
        try {
            localRetry = super.__WL_postInvokeTxRetry(invw0, localEx);
        } catch (Throwable t) {
            localEx = t;
            localRetry = false;
        }
    } while (localRetry);
    try {
        super.__WL_postInvokeCleanup(invw0, localEx);
    } catch (Exception ex) {
        if ( ex instanceof EJBException )
        {
            throw (EJBException) ex;
        }
        else if ( ex instanceof CMSException )
        {
            throw (CMSException) ex;
        }
        else
        {
            throw new EJBException( "Unexpected exception in com.garderen.cms.server.ejb.JobNotifierBean.dispatchJob():" + EOL + StackTraceUtils.throwable2StackTrace( ex ), ex );
        }
    }
}

/**
 * One-argument dispatchJobEvent, using md_eo_dispatchJobEvent_java_util_Properties; otherwise
 * identical to dispatchOmnibusOp.
 */
public void dispatchJobEvent( Properties arg0 ) throws CMSException
{
    Throwable localEx = null;
    InvocationWrapper invw0 = super.__WL_preInvoke(md_eo_dispatchJobEvent_java_util_Properties, new EJBContextHandler(md_eo_dispatchJobEvent_java_util_Properties, new Object[]{arg0}));
    boolean localRetry;
    // invoke the bean, repeating while the container asks for a transaction retry
    do {
        JobNotifier_fkkp2o_Intf bean = (JobNotifier_fkkp2o_Intf) invw0.getBean();
        int oldMethodState = bean.__WL_getMethodState();
        WLSessionEJBContext ejbc = null;
        try {
            AllowedMethodsHelper.pushBean( bean );
            bean.__WL_setMethodState( 128 );
            ejbc = (WLSessionEJBContext) bean.__WL_getEJBContext();
            ejbc.setBusinessInterfaceClass(bIClass);
            bean.dispatchJobEvent(arg0);
        } catch (Throwable t2) {
            localEx = t2;
        } finally {
            if (ejbc != null) { ejbc.setBusinessInterfaceClass(null); }
            bean.__WL_setMethodState(oldMethodState);
            AllowedMethodsHelper.popBean();
        }
        try {
            // Whether a retry happens depends only on the container's answer here, since the loop
            // has no attempt counter of its own.
            localRetry = super.__WL_postInvokeTxRetry(invw0, localEx);
        } catch (Throwable t) {
            localEx = t;
            localRetry = false;
        }
    } while (localRetry);
    try {
        super.__WL_postInvokeCleanup(invw0, localEx);
    } catch (Exception ex) {
        if ( ex instanceof EJBException )
        {
            throw (EJBException) ex;
        }
        else if ( ex instanceof CMSException )
        {
            throw (CMSException) ex;
        }
        else
        {
            throw new EJBException( "Unexpected exception in com.garderen.cms.server.ejb.JobNotifierBean.dispatchJobEvent():" + EOL + StackTraceUtils.throwable2StackTrace( ex ), ex );
        }
    }
}

/**
 * Forwards a single Properties request to the bean's batchPlanJobMsgForCDS; unlike the dispatch
 * and plan methods, it has no four-argument overload here.
 */
public void batchPlanJobMsgForCDS( Properties arg0 ) throws CMSException
{
    Throwable localEx = null;
    InvocationWrapper invw0 = super.__WL_preInvoke(md_eo_batchPlanJobMsgForCDS_java_util_Properties, new EJBContextHandler(md_eo_batchPlanJobMsgForCDS_java_util_Properties, new Object[]{arg0}));
    boolean localRetry;
    // invoke the bean, repeating while the container asks for a transaction retry
    do {
        JobNotifier_fkkp2o_Intf bean = (JobNotifier_fkkp2o_Intf) invw0.getBean();
        int oldMethodState = bean.__WL_getMethodState();
        WLSessionEJBContext ejbc = null;
        try {
            AllowedMethodsHelper.pushBean( bean );
            bean.__WL_setMethodState( 128 );
            ejbc = (WLSessionEJBContext) bean.__WL_getEJBContext();
            ejbc.setBusinessInterfaceClass(bIClass);
            bean.batchPlanJobMsgForCDS(arg0);
        } catch (Throwable t2) {
            // A CMSException from the bean is kept here and reaches the caller through the cleanup
            // step, not straight from this catch.
            localEx = t2;
        } finally {
            if (ejbc != null) { ejbc.setBusinessInterfaceClass(null); }
            bean.__WL_setMethodState(oldMethodState);
            AllowedMethodsHelper.popBean();
        }
        try {
            localRetry = super.__WL_postInvokeTxRetry(invw0, localEx);
        } catch (Throwable t) {
            localEx = t;
            localRetry = false;
        }
    } while (localRetry);
    try {
        super.__WL_postInvokeCleanup(invw0, localEx);
    } catch (Exception ex) {
        if ( ex instanceof EJBException )
        {
            throw (EJBException) ex;
        }
        else if ( ex instanceof CMSException )
        {
            throw (CMSException) ex;
        }
        else
        {
            throw new EJBException( "Unexpected exception in com.garderen.cms.server.ejb.JobNotifierBean.batchPlanJobMsgForCDS():" + EOL + StackTraceUtils.throwable2StackTrace( ex ), ex );
        }
    }
}

/**
 * Four-argument planJob, with arguments boxed for the context handler as in dispatchJobEvent and
 * paired with md_eo_planJob_java_util_Propertiesiil.
 */
public void planJob( Properties arg0, int arg1, int arg2, long arg3 ) throws CMSException
{
    Throwable localEx = null;
    InvocationWrapper invw0 = super.__WL_preInvoke(md_eo_planJob_java_util_Propertiesiil, new EJBContextHandler(md_eo_planJob_java_util_Propertiesiil, new Object[]{arg0, new Integer(arg1), new Integer(arg2), new Long(arg3)}));
    boolean localRetry;
    // invoke the bean, repeating while the container asks for a transaction retry
    do {
        JobNotifier_fkkp2o_Intf bean = (JobNotifier_fkkp2o_Intf) invw0.getBean();
        int oldMethodState = bean.__WL_getMethodState();
        WLSessionEJBContext ejbc = null;
        try {
            AllowedMethodsHelper.pushBean( bean );
            bean.__WL_setMethodState( 128 );
            ejbc = (WLSessionEJBContext) bean.__WL_getEJBContext();
            ejbc.setBusinessInterfaceClass(bIClass);
            bean.planJob(arg0, arg1, arg2, arg3);
        } catch (Throwable t2) {
            localEx = t2;
        } finally {
            if (ejbc != null) { ejbc.setBusinessInterfaceClass(null); }
            // Restored in finally, so a bean that throws is not left in state 128 for its next
            // caller.
            bean.__WL_setMethodState(oldMethodState);
            AllowedMethodsHelper.popBean();
        }
        try {
            localRetry = super.__WL_postInvokeTxRetry(invw0, localEx);
        } catch (Throwable t) {
            localEx = t;
            localRetry = false;
        }
    } while (localRetry);
    try {
        super.__WL_postInvokeCleanup(invw0, localEx);
    } catch (Exception ex) {
        if ( ex instanceof EJBException )
        {
            throw (EJBException) ex;
        }
        else if ( ex instanceof CMSException )
        {
            throw (CMSException) ex;
        }
        else
        {
            throw new EJBException( "Unexpected exception in com.garderen.cms.server.ejb.JobNotifierBean.planJob():" + EOL + StackTraceUtils.throwable2StackTrace( ex ), ex );
        }
    }
}

/**
 * One-argument planJob, paired with md_eo_planJob_java_util_Properties; the error text below
 * matches the four-argument overload's.
 */
public void planJob( Properties arg0 ) throws CMSException
{
    Throwable localEx = null;
    InvocationWrapper invw0 = super.__WL_preInvoke(md_eo_planJob_java_util_Properties, new EJBContextHandler(md_eo_planJob_java_util_Properties, new Object[]{arg0}));
    boolean localRetry;
    // invoke the bean, repeating while the container asks for a transaction retry
    do {
        JobNotifier_fkkp2o_Intf bean = (JobNotifier_fkkp2o_Intf) invw0.getBean();
        int oldMethodState = bean.__WL_getMethodState();
        WLSessionEJBContext ejbc = null;
        try {
            AllowedMethodsHelper.pushBean( bean );
            bean.__WL_setMethodState( 128 );
            ejbc = (WLSessionEJBContext) bean.__WL_getEJBContext();
            ejbc.setBusinessInterfaceClass(bIClass);
            bean.planJob(arg0);
        } catch (Throwable t2) {
            localEx = t2;
        } finally {
            if (ejbc != null) { ejbc.setBusinessInterfaceClass(null); }
            bean.__WL_setMethodState(oldMethodState);
            AllowedMethodsHelper.popBean();
        }
        try {
            localRetry = super.__WL_postInvokeTxRetry(invw0, localEx);
        } catch (Throwable t) {
            localEx = t;
            localRetry = false;
        }
    } while (localRetry);
    try {
        // Cleanup gets the last exception, or null when the final attempt finished without one.
        super.__WL_postInvokeCleanup(invw0, localEx);
    } catch (Exception ex) {
        if ( ex instanceof EJBException )
        {
            throw (EJBException) ex;
        }
        else if ( ex instanceof CMSException )
        {
            throw (CMSException) ex;
        }
        else
        {
            throw new EJBException( "Unexpected exception in com.garderen.cms.server.ejb.JobNotifierBean.planJob():" + EOL + StackTraceUtils.throwable2StackTrace( ex ), ex );
        }
    }
}

/**
 * Serialization hook that always fails: writing an instance to an ObjectOutputStream throws
 * EJBException. That exception is unchecked, so it escapes the IOException signature, and a local
 * reference cannot be marshalled.
 */
private void writeObject(ObjectOutputStream out) throws IOException{
    throw new EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
}
/**
 * Matching read hook, so deserializing a stream that holds this class also fails with EJBException
 * before any field is read.
 */
private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException{
    throw new EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
}
}
