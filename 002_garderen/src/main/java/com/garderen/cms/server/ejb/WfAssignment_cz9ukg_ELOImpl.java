/*
 * Gives local clients a WfAssignmentLocal reference whose business calls run inside the
 * EntityEJBLocalObject container hooks. getAssignee, getId, unsetAssignee, setAssignee, getBundle
 * and getActivity all follow one sequence: put the descriptor and arguments in an
 * EJBContextHandler, call __WL_preInvoke, run the bean method in a loop that
 * __WL_postInvokeTxRetry can repeat, then call __WL_postInvokeCleanup and map any failure. The
 * static descriptors are shared by every instance. Remove, handle, key and identity calls go
 * straight to the superclass, and serialization is refused in both directions.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfEntityBundle;
import com.garderen.cms.client.common.WfEntityBundleFlags;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.ejb.WfActivity;
import com.garderen.cms.client.ejb.WfAssignmentLocal;
import com.garderen.cms.client.ejb.WfUser;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import javax.ejb.EJBException;
import javax.ejb.EJBLocalHome;
import javax.ejb.RemoveException;

import weblogic.ejb.EJBLocalObject;
import weblogic.ejb.container.internal.AllowedMethodsHelper;
import weblogic.ejb.container.internal.EJBContextHandler;
import weblogic.ejb.container.internal.EntityEJBLocalObject;
import weblogic.ejb.container.internal.InvocationWrapper;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.ejb20.interfaces.LocalHandle;
import weblogic.utils.PlatformConstants;
import weblogic.utils.StackTraceUtils;

public final class WfAssignment_cz9ukg_ELOImpl extends EntityEJBLocalObject
    implements WfAssignmentLocal, PlatformConstants, Serializable, EJBLocalObject
{

    /**
     * Shared by every instance; each method reads exactly one of these at the start of its call
     * and hands it to the container hooks.
     */
    public static MethodDescriptor md_eo_getAssignee;
    public static MethodDescriptor md_eo_getId;
    public static MethodDescriptor md_eo_unsetAssignee;
    public static MethodDescriptor md_eo_setAssignee_com_garderen_cms_client_ejb_WfUser;
    public static MethodDescriptor md_eo_getBundle_com_garderen_cms_client_common_WfEntityBundleFlags;
    public static MethodDescriptor md_eo_getActivity;
    public static MethodDescriptor md_eo_remove;
    public static MethodDescriptor md_eo_getEJBLocalHome;
    public static MethodDescriptor md_eo_getLocalHandle;
    public static MethodDescriptor md_eo_getPrimaryKey;
    public static MethodDescriptor md_eo_isIdentical_javax_ejb_EJBLocalObject;

    public WfUser getAssignee()
        throws CMSException
    {
        // t carries the throwable from the latest bean call or retry check, stays null on success,
        // and is what __WL_postInvokeCleanup receives after the loop.
        Throwable t = null;
        WfUser ret = null;
        MethodDescriptor md = md_eo_getAssignee;
        // No arguments, so the context handler gets an empty array.
        EJBContextHandler ctxHandler = new EJBContextHandler(md, new Object[0]);
        // Called once before the loop; the same InvocationWrapper serves every retry pass.
        InvocationWrapper iw = super.__WL_preInvoke(md, ctxHandler);
        boolean autoTx;
        // Repeat the bean call while the container asks for a transaction retry
        do
        {
            // The bean is fetched from the wrapper inside the loop, so each pass uses whatever
            // instance the wrapper holds at that point.
            WfAssignment_cz9ukg_Intf s = (WfAssignment_cz9ukg_Intf)iw.getBean();
            // The current method state is saved so the finally block can put it back once the call
            // ends.
            int nMethod = s.__WL_getMethodState();
            try
            {
                // pushBean and popBean bracket the call, and the state is 128 only while the bean
                // method runs.
                AllowedMethodsHelper.pushBean(s);
                s.__WL_setMethodState(128);
                ret = s.getAssignee();
            }
            catch(Throwable zex)
            {
                // Throwable, Errors included, is kept rather than rethrown so the retry check and
                // the cleanup both see it.
                t = zex;
            }
            finally
            {
                // Runs on success and failure alike, keeping push and pop balanced and the saved
                // state restored before any retry pass.
                s.__WL_setMethodState(nMethod);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                // A true result sends control back to fetch the bean and call it again.
                autoTx = super.__WL_postInvokeTxRetry(iw, t);
            }
            catch(Throwable zex)
            {
                // A failure inside the retry check replaces t and ends the loop.
                t = zex;
                autoTx = false;
            }
        } while(autoTx);
        try
        {
            // Cleanup runs with the final t; anything it throws is mapped by the catch below
            // before reaching the caller.
            super.__WL_postInvokeCleanup(iw, t);
            return ret;
        }
        catch(Exception exception)
        {
            // EJBException and CMSException pass through unchanged. Any other Exception, say an
            // IllegalStateException, becomes an EJBException whose message holds the method name
            // and full stack trace and whose cause is the original. Errors are not caught here.
            if(exception instanceof EJBException)
                throw (EJBException)exception;
            if(exception instanceof CMSException)
                throw (CMSException)exception;
            // The message names WfAssignmentAuth.getAssignee, not this class, so log searches need
            // that name.
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfAssignmentAuth.getAssignee():" + EOL + StackTraceUtils.throwable2StackTrace(exception), exception);
        }
    }

    /**
     * Same sequence as getAssignee with no arguments; the WfId from the bean is returned only if
     * cleanup finishes without throwing.
     */
    public WfId getId()
        throws CMSException
    {
        Throwable t = null;
        WfId ret = null;
        MethodDescriptor md = md_eo_getId;
        EJBContextHandler ctxHandler = new EJBContextHandler(md, new Object[0]);
        InvocationWrapper iw = super.__WL_preInvoke(md, ctxHandler);
        boolean autoTx;
        // Repeat the bean call while the container asks for a transaction retry
        do
        {
            WfAssignment_cz9ukg_Intf s = (WfAssignment_cz9ukg_Intf)iw.getBean();
            int nMethod = s.__WL_getMethodState();
            try
            {
                AllowedMethodsHelper.pushBean(s);
                s.__WL_setMethodState(128);
                ret = s.getId();
            }
            catch(Throwable zex)
            {
                t = zex;
            }
            finally
            {
                s.__WL_setMethodState(nMethod);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                autoTx = super.__WL_postInvokeTxRetry(iw, t);
            }
            catch(Throwable zex)
            {
                t = zex;
                autoTx = false;
            }
        } while(autoTx);
        try
        {
            super.__WL_postInvokeCleanup(iw, t);
            return ret;
        }
        catch(Exception exception)
        {
            if(exception instanceof EJBException)
                throw (EJBException)exception;
            if(exception instanceof CMSException)
                throw (CMSException)exception;
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfAssignmentAuth.getId():" + EOL + StackTraceUtils.throwable2StackTrace(exception), exception);
        }
    }

    /**
     * Same sequence with no return value; the bean call may run more than once when the retry
     * check asks for it.
     */
    public void unsetAssignee()
        throws CMSException
    {
        Throwable t = null;
        MethodDescriptor md = md_eo_unsetAssignee;
        EJBContextHandler ctxHandler = new EJBContextHandler(md, new Object[0]);
        InvocationWrapper iw = super.__WL_preInvoke(md, ctxHandler);
        boolean autoTx;
        // Repeat the bean call while the container asks for a transaction retry
        do
        {
            WfAssignment_cz9ukg_Intf s = (WfAssignment_cz9ukg_Intf)iw.getBean();
            int nMethod = s.__WL_getMethodState();
            try
            {
                AllowedMethodsHelper.pushBean(s);
                s.__WL_setMethodState(128);
                s.unsetAssignee();
            }
            catch(Throwable zex)
            {
                t = zex;
            }
            finally
            {
                s.__WL_setMethodState(nMethod);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                autoTx = super.__WL_postInvokeTxRetry(iw, t);
            }
            catch(Throwable zex)
            {
                t = zex;
                autoTx = false;
            }
        } while(autoTx);
        try
        {
            super.__WL_postInvokeCleanup(iw, t);
            return;
        }
        catch(Exception exception)
        {
            if(exception instanceof EJBException)
                throw (EJBException)exception;
            if(exception instanceof CMSException)
                throw (CMSException)exception;
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfAssignmentAuth.unsetAssignee():" + EOL + StackTraceUtils.throwable2StackTrace(exception), exception);
        }
    }

    public void setAssignee(WfUser user)
        throws CMSException
    {
        Throwable t = null;
        MethodDescriptor md = md_eo_setAssignee_com_garderen_cms_client_ejb_WfUser;
        // user goes into the argument array so the context handler carries it, and the same user
        // is passed to the bean on every retry pass.
        EJBContextHandler ctxHandler = new EJBContextHandler(md, new Object[] {
            user
        });
        InvocationWrapper iw = super.__WL_preInvoke(md, ctxHandler);
        boolean autoTx;
        // Repeat the bean call while the container asks for a transaction retry
        do
        {
            WfAssignment_cz9ukg_Intf s = (WfAssignment_cz9ukg_Intf)iw.getBean();
            int nMethod = s.__WL_getMethodState();
            try
            {
                AllowedMethodsHelper.pushBean(s);
                s.__WL_setMethodState(128);
                s.setAssignee(user);
            }
            catch(Throwable zex)
            {
                t = zex;
            }
            finally
            {
                s.__WL_setMethodState(nMethod);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                autoTx = super.__WL_postInvokeTxRetry(iw, t);
            }
            catch(Throwable zex)
            {
                t = zex;
                autoTx = false;
            }
        } while(autoTx);
        try
        {
            super.__WL_postInvokeCleanup(iw, t);
            return;
        }
        catch(Exception exception)
        {
            if(exception instanceof EJBException)
                throw (EJBException)exception;
            if(exception instanceof CMSException)
                throw (CMSException)exception;
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfAssignmentAuth.setAssignee():" + EOL + StackTraceUtils.throwable2StackTrace(exception), exception);
        }
    }

    public WfEntityBundle getBundle(WfEntityBundleFlags flags)
        throws CMSException
    {
        Throwable t = null;
        WfEntityBundle ret = null;
        MethodDescriptor md = md_eo_getBundle_com_garderen_cms_client_common_WfEntityBundleFlags;
        // flags is recorded in the context handler and handed unchanged to the bean's getBundle on
        // each pass.
        EJBContextHandler ctxHandler = new EJBContextHandler(md, new Object[] {
            flags
        });
        InvocationWrapper iw = super.__WL_preInvoke(md, ctxHandler);
        boolean autoTx;
        // Repeat the bean call while the container asks for a transaction retry
        do
        {
            WfAssignment_cz9ukg_Intf s = (WfAssignment_cz9ukg_Intf)iw.getBean();
            int nMethod = s.__WL_getMethodState();
            try
            {
                AllowedMethodsHelper.pushBean(s);
                s.__WL_setMethodState(128);
                ret = s.getBundle(flags);
            }
            catch(Throwable zex)
            {
                t = zex;
            }
            finally
            {
                s.__WL_setMethodState(nMethod);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                autoTx = super.__WL_postInvokeTxRetry(iw, t);
            }
            catch(Throwable zex)
            {
                t = zex;
                autoTx = false;
            }
        } while(autoTx);
        try
        {
            super.__WL_postInvokeCleanup(iw, t);
            return ret;
        }
        catch(Exception exception)
        {
            if(exception instanceof EJBException)
                throw (EJBException)exception;
            if(exception instanceof CMSException)
                throw (CMSException)exception;
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfAssignmentAuth.getBundle():" + EOL + StackTraceUtils.throwable2StackTrace(exception), exception);
        }
    }

    /**
     * Same sequence as getAssignee; ret is returned only when cleanup does not throw.
     */
    public WfActivity getActivity()
        throws CMSException
    {
        Throwable t = null;
        WfActivity ret = null;
        MethodDescriptor md = md_eo_getActivity;
        EJBContextHandler ctxHandler = new EJBContextHandler(md, new Object[0]);
        InvocationWrapper iw = super.__WL_preInvoke(md, ctxHandler);
        boolean autoTx;
        // Repeat the bean call while the container asks for a transaction retry
        do
        {
            WfAssignment_cz9ukg_Intf s = (WfAssignment_cz9ukg_Intf)iw.getBean();
            int nMethod = s.__WL_getMethodState();
            try
            {
                AllowedMethodsHelper.pushBean(s);
                s.__WL_setMethodState(128);
                ret = s.getActivity();
            }
            catch(Throwable zex)
            {
                t = zex;
            }
            finally
            {
                s.__WL_setMethodState(nMethod);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                autoTx = super.__WL_postInvokeTxRetry(iw, t);
            }
            catch(Throwable zex)
            {
                t = zex;
                autoTx = false;
            }
        } while(autoTx);
        try
        {
            super.__WL_postInvokeCleanup(iw, t);
            return ret;
        }
        catch(Exception exception)
        {
            if(exception instanceof EJBException)
                throw (EJBException)exception;
            if(exception instanceof CMSException)
                throw (CMSException)exception;
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfAssignmentAuth.getActivity():" + EOL + StackTraceUtils.throwable2StackTrace(exception), exception);
        }
    }

    /**
     * Unlike the business methods, removal is left entirely to the superclass with md_eo_remove,
     * and a RemoveException from it reaches the caller directly.
     */
    public void remove()
        throws RemoveException
    {
        super.remove(md_eo_remove);
    }

    /**
     * This and the three methods below pass only their descriptor, plus ref for isIdentical, to
     * the superclass method of the same name.
     */
    public EJBLocalHome getEJBLocalHome()
        throws EJBException
    {
        return super.getEJBLocalHome(md_eo_getEJBLocalHome);
    }

    public LocalHandle getLocalHandle()
        throws EJBException
    {
        return super.getLocalHandle(md_eo_getLocalHandle);
    }

    public Object getPrimaryKey()
        throws EJBException
    {
        return super.getPrimaryKey(md_eo_getPrimaryKey);
    }

    public boolean isIdentical(javax.ejb.EJBLocalObject ref)
        throws EJBException
    {
        return super.isIdentical(md_eo_isIdentical_javax_ejb_EJBLocalObject, ref);
    }

    /**
     * Although the class is Serializable, this always throws, so writing an instance to an
     * ObjectOutputStream fails with the unchecked EJBException rather than an IOException.
     */
    private void writeObject(ObjectOutputStream out)
        throws IOException
    {
        throw new EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
    }

    /**
     * Reading an instance back fails the same way, so no copy of this reference can be rebuilt
     * from a stream.
     */
    private void readObject(ObjectInputStream in)
        throws IOException, ClassNotFoundException
    {
        throw new EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
    }

    /**
     * Only delegates to the superclass, so its behaviour is exactly the inherited one.
     */
    @Override
    public void operationsComplete()
    {
        super.operationsComplete();
    }

}
