/*
 * Forwards each call on the record operations interface to the bean held by an invocation wrapper,
 * surrounding it with the container's pre-invoke, retry and cleanup steps. Every business method
 * runs the same sequence: __WL_preInvoke with a context handler that carries the call's arguments,
 * then a loop that pushes the bean, sets its method state and business interface class, calls it,
 * and restores all three in a finally block. After each pass, __WL_postInvokeTxRetry decides
 * whether to repeat the loop, and __WL_postInvokeCleanup runs once at the end. The static
 * MethodDescriptor fields are shared by all instances and are read by the methods on every call.
 * Java serialization of an instance is refused by throwing from the stream hooks.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.ejb.IRecordOpsLocal;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import javax.ejb.EJBException;

import weblogic.ejb.container.interfaces.WLSessionEJBContext;
import weblogic.ejb.container.internal.AllowedMethodsHelper;
import weblogic.ejb.container.internal.EJBContextHandler;
import weblogic.ejb.container.internal.InvocationWrapper;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.ejb.container.internal.StatefulLocalObject;
import weblogic.utils.PlatformConstants;
import weblogic.utils.StackTraceUtils;

/**
 * Implements the local interface, so callers receive this object rather than the bean itself; the
 * PlatformConstants interface supplies the EOL used in the wrapped exception messages.
 */
public final class RecordOps_8vnqxc_IRecordOpsLocalImpl extends StatefulLocalObject implements IRecordOpsLocal, PlatformConstants, Serializable
{
    /**
     * Set on the bean's context for the duration of each call and cleared afterwards, so the bean
     * can see which business interface it was reached through.
     */
    private static final Class bIClass = IRecordOpsLocal.class;

    /**
     * Each descriptor is used by exactly one method below; the two startRecordDownload overloads
     * have separate descriptors whose names carry their parameter types, and
     * continueRecordSubmit's descriptor carries the suffix Ac.
     */
    public static MethodDescriptor md_eo_finishRecordSubmit;
    public static MethodDescriptor md_eo_remove;
    public static MethodDescriptor md_eo_startRecordDownload_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId;
    public static MethodDescriptor md_eo_startRecordSubmit_com_garderen_cms_client_common_ObjectId;
    public static MethodDescriptor md_eo_finishRecordDownload;
    public static MethodDescriptor md_eo_continueRecordDownload;
    public static MethodDescriptor md_eo_startRecordDownload_com_garderen_cms_client_common_ObjectId;
    public static MethodDescriptor md_eo_continueRecordSubmit_Ac;



    public void finishRecordSubmit()
        throws CMSException
    {
        Throwable throwable = null;

        Object prior = null;


        MethodDescriptor md = md_eo_finishRecordSubmit;

        // The wrapper returned here is threaded through the whole call: it supplies the bean on
        // each loop pass and is handed to both the retry check and the final cleanup. An empty
        // argument array is passed because this method takes no parameters.
        InvocationWrapper invW = __WL_preInvoke(md, new EJBContextHandler(md,new Object[]{}));
            boolean retry = false;
        do
        {
            // The bean is fetched again on every pass of the loop, so a retried attempt uses
            // whatever instance the wrapper holds at that point.
            RecordOps_8vnqxc_Intf bean = (RecordOps_8vnqxc_Intf) invW.getBean();
            // Saved so the finally block can put the bean back into the state it had before this
            // call, even if the call throws.
            int oldState=bean.__WL_getMethodState();
            WLSessionEJBContext ctx = null;




            try
            {
                AllowedMethodsHelper.pushBean(bean);
                // The value 128 applies only while the business method runs; it is replaced by
                // oldState in the finally block.
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(bIClass);
                
                // Any Throwable from the bean, including Errors, is caught below instead of being
                // allowed to propagate, so the retry check and the cleanup always see the outcome.
                bean.finishRecordSubmit();
            }
            catch(Throwable t)
            {
                // Kept rather than rethrown so that __WL_postInvokeTxRetry and
                // __WL_postInvokeCleanup receive it and can decide how the failure is reported.
                throwable = t;
            }
            finally
            {
                if (ctx != null) ctx.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }

            try
            {
                // A true result sends control back to the top of the loop for another attempt;
                // false ends the loop with throwable holding the last failure, or null if the call
                // succeeded.
                retry = __WL_postInvokeTxRetry(invW, throwable);
            }
            catch(Throwable tt)
            {
                // If the retry check itself fails, its Throwable replaces the bean's failure and
                // the loop is forced to end, so cleanup reports the retry check's error.
                throwable = tt;
                retry = false;
            }
        }
        while(retry); 
        try
        {
            // Runs once, after the loop has ended, with the final throwable. Only Exceptions are
            // caught here; an Error thrown by cleanup propagates unchanged.
            __WL_postInvokeCleanup(invW, throwable);

        }
        catch(Exception ex)
        {
            
            // EJBException and CMSException pass through with their original types, so callers can
            // catch the declared CMSException directly.
            if(ex instanceof EJBException)
            {
                throw (EJBException)ex;
            }
            if(ex instanceof CMSException)
            {
                throw (CMSException)ex;
            }
            // Any other Exception, for example an IOException, is wrapped in an EJBException whose
            // message holds the bean method name and the full stack trace, and which keeps the
            // original as its cause.
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.RecordOpsBean.finishRecordSubmit():" + EOL + StackTraceUtils.throwable2StackTrace(ex),ex);
        }

    }

    public void remove()
        throws CMSException
    {
        Throwable throwable = null;

        Object prior = null;


        MethodDescriptor md = md_eo_remove;

        // Same wrapper-driven sequence as finishRecordSubmit; the bean's own remove is invoked
        // inside the loop like any other business method.
        InvocationWrapper invW = __WL_preInvoke(md, new EJBContextHandler(md,new Object[]{}));
            boolean retry = false;
        do
        {
            RecordOps_8vnqxc_Intf bean = (RecordOps_8vnqxc_Intf) invW.getBean();
            int oldState=bean.__WL_getMethodState();
            WLSessionEJBContext ctx = null;




            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(bIClass);
                
                bean.remove();
            }
            catch(Throwable t)
            {
                throwable = t;
            }
            finally
            {
                if (ctx != null) ctx.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }

            try
            {
                // Retried on the same terms as the other methods, so remove may reach the bean
                // more than once if the retry check returns true.
                retry = __WL_postInvokeTxRetry(invW, throwable);
            }
            catch(Throwable tt)
            {
                throwable = tt;
                retry = false;
            }
        }
        while(retry); 
        try
        {
            __WL_postInvokeCleanup(invW, throwable);

        }
        catch(Exception ex)
        {
            
            if(ex instanceof EJBException)
            {
                throw (EJBException)ex;
            }
            if(ex instanceof CMSException)
            {
                throw (CMSException)ex;
            }
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.RecordOpsBean.remove():" + EOL + StackTraceUtils.throwable2StackTrace(ex),ex);
        }

    }

    /**
     * Two-argument overload; both arguments are passed to the context handler in declaration order
     * and forwarded to the bean in the same order.
     */
    public long startRecordDownload(ObjectId p1, ObjectId p2)
        throws CMSException
    {
        Throwable throwable = null;

        Object prior = null;


        MethodDescriptor md = md_eo_startRecordDownload_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId;

        InvocationWrapper invW = __WL_preInvoke(md, new EJBContextHandler(md,new Object[]{p1,p2}));
        // Starts at 0, so if the bean call throws and cleanup then returns without throwing, the
        // method returns 0.
        long retVal= 0;
        boolean retry = false;
        do
        {
            RecordOps_8vnqxc_Intf bean = (RecordOps_8vnqxc_Intf) invW.getBean();
            int oldState=bean.__WL_getMethodState();
            WLSessionEJBContext ctx = null;




            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(bIClass);
                
                // Overwritten on every pass, so after a retry the value comes from the last
                // attempt only.
                retVal = bean.startRecordDownload(p1,p2);
            }
            catch(Throwable t)
            {
                throwable = t;
            }
            finally
            {
                if (ctx != null) ctx.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }

            try
            {
                retry = __WL_postInvokeTxRetry(invW, throwable);
            }
            catch(Throwable tt)
            {
                throwable = tt;
                retry = false;
            }
        }
        while(retry); 
        try
        {
            __WL_postInvokeCleanup(invW, throwable);

        }
        catch(Exception ex)
        {
            
            if(ex instanceof EJBException)
            {
                throw (EJBException)ex;
            }
            if(ex instanceof CMSException)
            {
                throw (CMSException)ex;
            }
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.RecordOpsBean.startRecordDownload():" + EOL + StackTraceUtils.throwable2StackTrace(ex),ex);
        }

        
        // Reached only when cleanup did not throw.
        return retVal;
    }

    public void startRecordSubmit(ObjectId p1)
        throws CMSException
    {
        Throwable throwable = null;

        Object prior = null;


        MethodDescriptor md = md_eo_startRecordSubmit_com_garderen_cms_client_common_ObjectId;

        // Single-argument call: the argument array holds just this one value.
        InvocationWrapper invW = __WL_preInvoke(md, new EJBContextHandler(md,new Object[]{p1}));
            boolean retry = false;
        do
        {
            RecordOps_8vnqxc_Intf bean = (RecordOps_8vnqxc_Intf) invW.getBean();
            int oldState=bean.__WL_getMethodState();
            WLSessionEJBContext ctx = null;




            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(bIClass);
                
                // Starts a submit sequence on the bean; further data is passed by
                // continueRecordSubmit and the sequence is ended by finishRecordSubmit, each
                // through its own wrapped call.
                bean.startRecordSubmit(p1);
            }
            catch(Throwable t)
            {
                throwable = t;
            }
            finally
            {
                if (ctx != null) ctx.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }

            try
            {
                retry = __WL_postInvokeTxRetry(invW, throwable);
            }
            catch(Throwable tt)
            {
                throwable = tt;
                retry = false;
            }
        }
        while(retry); 
        try
        {
            __WL_postInvokeCleanup(invW, throwable);

        }
        catch(Exception ex)
        {
            
            if(ex instanceof EJBException)
            {
                throw (EJBException)ex;
            }
            if(ex instanceof CMSException)
            {
                throw (CMSException)ex;
            }
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.RecordOpsBean.startRecordSubmit():" + EOL + StackTraceUtils.throwable2StackTrace(ex),ex);
        }

    }

    public void finishRecordDownload()
        throws CMSException
    {
        Throwable throwable = null;

        Object prior = null;


        MethodDescriptor md = md_eo_finishRecordDownload;

        // Uses its own descriptor so the container can tell this call apart from the other
        // methods.
        InvocationWrapper invW = __WL_preInvoke(md, new EJBContextHandler(md,new Object[]{}));
            boolean retry = false;
        do
        {
            RecordOps_8vnqxc_Intf bean = (RecordOps_8vnqxc_Intf) invW.getBean();
            int oldState=bean.__WL_getMethodState();
            WLSessionEJBContext ctx = null;




            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(bIClass);
                
                // The bean call takes no arguments here, so the context handler above was given an
                // empty array.
                bean.finishRecordDownload();
            }
            catch(Throwable t)
            {
                throwable = t;
            }
            finally
            {
                if (ctx != null) ctx.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }

            try
            {
                retry = __WL_postInvokeTxRetry(invW, throwable);
            }
            catch(Throwable tt)
            {
                throwable = tt;
                retry = false;
            }
        }
        while(retry); 
        try
        {
            __WL_postInvokeCleanup(invW, throwable);

        }
        catch(Exception ex)
        {
            
            if(ex instanceof EJBException)
            {
                throw (EJBException)ex;
            }
            if(ex instanceof CMSException)
            {
                throw (CMSException)ex;
            }
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.RecordOpsBean.finishRecordDownload():" + EOL + StackTraceUtils.throwable2StackTrace(ex),ex);
        }

    }

    public char[] continueRecordDownload()
        throws CMSException
    {
        Throwable throwable = null;

        Object prior = null;


        MethodDescriptor md = md_eo_continueRecordDownload;

        InvocationWrapper invW = __WL_preInvoke(md, new EJBContextHandler(md,new Object[]{}));
        // Starts as null, so a failed bean call followed by a cleanup that returns normally yields
        // null here instead of an array.
        char[] retVal= null;
        boolean retry = false;
        do
        {
            RecordOps_8vnqxc_Intf bean = (RecordOps_8vnqxc_Intf) invW.getBean();
            int oldState=bean.__WL_getMethodState();
            WLSessionEJBContext ctx = null;




            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(bIClass);
                
                // The array from the bean is returned without being copied by this class.
                retVal = bean.continueRecordDownload();
            }
            catch(Throwable t)
            {
                throwable = t;
            }
            finally
            {
                if (ctx != null) ctx.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }

            try
            {
                retry = __WL_postInvokeTxRetry(invW, throwable);
            }
            catch(Throwable tt)
            {
                throwable = tt;
                retry = false;
            }
        }
        while(retry); 
        try
        {
            __WL_postInvokeCleanup(invW, throwable);

        }
        catch(Exception ex)
        {
            
            if(ex instanceof EJBException)
            {
                throw (EJBException)ex;
            }
            if(ex instanceof CMSException)
            {
                throw (CMSException)ex;
            }
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.RecordOpsBean.continueRecordDownload():" + EOL + StackTraceUtils.throwable2StackTrace(ex),ex);
        }

        
        return retVal;
    }

    /**
     * One-argument overload; it has its own descriptor, so it is tracked separately from the
     * two-argument form above.
     */
    public long startRecordDownload(ObjectId p1)
        throws CMSException
    {
        Throwable throwable = null;

        Object prior = null;


        MethodDescriptor md = md_eo_startRecordDownload_com_garderen_cms_client_common_ObjectId;

        InvocationWrapper invW = __WL_preInvoke(md, new EJBContextHandler(md,new Object[]{p1}));
        long retVal= 0;
        boolean retry = false;
        do
        {
            RecordOps_8vnqxc_Intf bean = (RecordOps_8vnqxc_Intf) invW.getBean();
            int oldState=bean.__WL_getMethodState();
            WLSessionEJBContext ctx = null;




            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(bIClass);
                
                // Dispatches to the bean's one-argument overload; the choice of overload is fixed
                // at compile time by the argument count.
                retVal = bean.startRecordDownload(p1);
            }
            catch(Throwable t)
            {
                throwable = t;
            }
            finally
            {
                if (ctx != null) ctx.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }

            try
            {
                retry = __WL_postInvokeTxRetry(invW, throwable);
            }
            catch(Throwable tt)
            {
                throwable = tt;
                retry = false;
            }
        }
        while(retry); 
        try
        {
            __WL_postInvokeCleanup(invW, throwable);

        }
        catch(Exception ex)
        {
            
            if(ex instanceof EJBException)
            {
                throw (EJBException)ex;
            }
            if(ex instanceof CMSException)
            {
                throw (CMSException)ex;
            }
            // Both startRecordDownload overloads produce the same message text, so the stack trace
            // is what tells the two apart.
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.RecordOpsBean.startRecordDownload():" + EOL + StackTraceUtils.throwable2StackTrace(ex),ex);
        }

        
        return retVal;
    }

    public void continueRecordSubmit(char[] p1)
        throws CMSException
    {
        Throwable throwable = null;

        Object prior = null;


        MethodDescriptor md = md_eo_continueRecordSubmit_Ac;

        // The char array goes into the context handler and then to the bean as the same reference;
        // this class makes no copy of it.
        InvocationWrapper invW = __WL_preInvoke(md, new EJBContextHandler(md,new Object[]{p1}));
            boolean retry = false;
        do
        {
            RecordOps_8vnqxc_Intf bean = (RecordOps_8vnqxc_Intf) invW.getBean();
            int oldState=bean.__WL_getMethodState();
            WLSessionEJBContext ctx = null;




            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(bIClass);
                
                // Each call passes one chunk to the bean; the order of the chunks is the order of
                // the calls.
                bean.continueRecordSubmit(p1);
            }
            catch(Throwable t)
            {
                throwable = t;
            }
            finally
            {
                if (ctx != null) ctx.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }

            try
            {
                retry = __WL_postInvokeTxRetry(invW, throwable);
            }
            catch(Throwable tt)
            {
                throwable = tt;
                retry = false;
            }
        }
        while(retry); 
        try
        {
            __WL_postInvokeCleanup(invW, throwable);

        }
        catch(Exception ex)
        {
            
            if(ex instanceof EJBException)
            {
                throw (EJBException)ex;
            }
            if(ex instanceof CMSException)
            {
                throw (CMSException)ex;
            }
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.RecordOpsBean.continueRecordSubmit():" + EOL + StackTraceUtils.throwable2StackTrace(ex),ex);
        }

    }

    /**
     * Any attempt to serialize this object throws at once, so a reference to it cannot be written
     * to a stream. The EJBException is unchecked, which is why it can be thrown despite the
     * declared IOException.
     */
    private void writeObject( ObjectOutputStream stream ) throws IOException {
      throw new EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file." );
    }

    /**
     * Deserialization is refused the same way, so no copy of this object can be rebuilt from a
     * stream.
     */
    private void readObject( ObjectInputStream stream ) throws IOException, ClassNotFoundException {
      throw new EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file." );
    }


}
