/*
 * Local business-interface object for the scheduled-operations session bean. Every public method
 * forwards one call to a bean instance supplied by the container and wraps it in the same
 * sequence. First, __WL_preInvoke builds an InvocationWrapper from the method's static
 * MethodDescriptor and its boxed arguments. Next, a do/while loop fetches the bean, marks it as
 * running a business call, invokes it and restores its state, and __WL_postInvokeTxRetry decides
 * whether to repeat. Last, __WL_postInvokeCleanup runs once, and whatever it throws is rethrown as
 * EJBException or CMSException or wrapped in a new EJBException. Instances refuse Java
 * serialization.
 */
package com.garderen.cms.server.ejb;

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
 * Implementation class for the ISchedOpsLocal interface. This
 * class wraps each call to the bean with calls to pre-/post-invoke.
 */
public final class SchedOps_s42uwq_ISchedOpsLocalImpl extends StatelessLocalObject implements com.garderen.cms.client.ejb.ISchedOpsLocal, PlatformConstants, java.io.Serializable
{
  /**
   * Set as the business-interface class on the bean's context for the length of each delegated
   * call, and reset to null in every finally block, so the context never keeps this value between
   * calls.
   */
  private static final Class bIClass = com.garderen.cms.client.ejb.ISchedOpsLocal.class;
  /**
   * Descriptor for getSchedOpIds, passed both to __WL_preInvoke and to the EJBContextHandler. Each
   * business method has its own public static descriptor field. None is assigned in this class,
   * and each method reads its field when it starts.
   */
  public static MethodDescriptor md_eo_getSchedOpIds;

  /**      
   * implementation of the getSchedOpIds() throws com.garderen.cms.client.common.CMSException;
   */
  public com.garderen.cms.client.common.ObjectId[] getSchedOpIds()  throws com.garderen.cms.client.common.CMSException
  {
    Object txn = null;
    Throwable t = null;
    int i = 0;
    boolean retry;
    MethodDescriptor methodDescriptor = md_eo_getSchedOpIds;
    // Pre-invoke runs once, before the retry loop, so every attempt shares this wrapper. The
    // argument array is empty because the method takes no parameters.
    InvocationWrapper wrapper = super.__WL_preInvoke(methodDescriptor,
      new EJBContextHandler(methodDescriptor, new Object[] {
    }));

    // ret is handed back only if cleanup after the loop completes without throwing.
    com.garderen.cms.client.common.ObjectId[] ret = null;

    // The bean is fetched inside the loop rather than once before it, so each attempt uses
    // whatever instance the wrapper holds at that moment.
    do
    {
      
      SchedOps_s42uwq_Intf ejb = (SchedOps_s42uwq_Intf) 
      wrapper.getBean();
      // The bean's previous method state is saved before it is overwritten, so the finally block
      // can put it back even when the business call throws.
      int oldMethodIdentifier = ejb.__WL_getMethodState();
      WLSessionEJBContext ctx = null;
      
      try
      {
        
		// pushBean is paired with popBean in the finally block. Keeping the pop in finally keeps
		// the push and pop balanced on both the normal path and the exception path.
		AllowedMethodsHelper.pushBean(ejb);
        
        // The state stays 128 only for the duration of the delegated call. The value saved above
        // is restored afterwards.
        ejb.__WL_setMethodState(128);

        
        // ctx is assigned only after the cast succeeds. If the getter or the cast throws, ctx
        // stays null, which is why the finally block checks it before clearing the interface
        // class.
        ctx = (WLSessionEJBContext) ejb.__WL_getEJBContext();
        ctx.setBusinessInterfaceClass(bIClass);

        
        // Any Throwable from the bean, Errors included, is caught into t rather than propagated,
        // so the state restore, popBean and post-invoke steps always run.
        ret = ejb.getSchedOpIds();

        
      }
      catch (Throwable ex)
      {
        t = ex;
      }
      finally
      {
        // Guards the case where the failure happened before the context was obtained.
        if (null != ctx)
        {
          ctx.setBusinessInterfaceClass(null);
        }

        
        ejb.__WL_setMethodState(oldMethodIdentifier);
        
        AllowedMethodsHelper.popBean();
        
      }

      try
      {
        // Gets the wrapper and the captured throwable, and returns true when the attempt should
        // run again.
        retry = super.__WL_postInvokeTxRetry(wrapper, t);
      }
      catch (Throwable tt)
      {
        // A throwable from the retry decision replaces the one from the bean, and the loop stops,
        // so cleanup sees only this newer failure.
        t = tt;
        retry = false;
      }
    } while (retry);

    try
    {
      
      // Cleanup runs exactly once, after the last attempt, with the final value of t.
      super.__WL_postInvokeCleanup(wrapper, t);

    }
    catch (Exception  e)
    {
          // Only Exceptions are caught here, so an Error thrown by cleanup propagates unchanged.
          // An EJBException is rethrown as is.
          if (e instanceof EJBException) {
              throw (EJBException)e;
          }
          // A CMSException is rethrown with its own type, since it is the checked exception this
          // method declares.
          if (e instanceof com.garderen.cms.client.common.CMSException) {
              throw (com.garderen.cms.client.common.CMSException)e;
          }
          // Any other exception is wrapped in a new EJBException. The message names the bean
          // method and, after the platform line separator EOL, the full stack trace, and the
          // original is also attached as the cause.
          throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.SchedOpsBean.getSchedOpIds():" + EOL
                                  + StackTraceUtils.throwable2StackTrace(e), e);
    }

    return ret;
  }
  /**
   * Descriptor for forceSchedOpInit, read at the start of that method in the same way as the other
   * descriptor fields.
   */
  public static MethodDescriptor md_eo_forceSchedOpInit;

  /**      
   * implementation of the forceSchedOpInit() throws com.garderen.cms.client.common.CMSException;
   */
  public void forceSchedOpInit()  throws com.garderen.cms.client.common.CMSException
  {
    Object txn = null;
    Throwable t = null;
    int i = 0;
    boolean retry;
    MethodDescriptor methodDescriptor = md_eo_forceSchedOpInit;
    // The argument array is empty because forceSchedOpInit takes no parameters. Being void, this
    // method keeps no result variable.
    InvocationWrapper wrapper = super.__WL_preInvoke(methodDescriptor,
      new EJBContextHandler(methodDescriptor, new Object[] {
    }));

    
    do
    {
      
      SchedOps_s42uwq_Intf ejb = (SchedOps_s42uwq_Intf) 
      wrapper.getBean();
      // Saved so the finally block can restore it after the call.
      int oldMethodIdentifier = ejb.__WL_getMethodState();
      WLSessionEJBContext ctx = null;
      
      try
      {
        
		AllowedMethodsHelper.pushBean(ejb);
        
        ejb.__WL_setMethodState(128);

        
        ctx = (WLSessionEJBContext) ejb.__WL_getEJBContext();
        ctx.setBusinessInterfaceClass(bIClass);

        
        // The call's only effect is its side effect on the bean. Failures are captured into t just
        // as in the value-returning methods.
        ejb.forceSchedOpInit();

        
      }
      catch (Throwable ex)
      {
        t = ex;
      }
      finally
      {
        if (null != ctx)
        {
          ctx.setBusinessInterfaceClass(null);
        }

        
        ejb.__WL_setMethodState(oldMethodIdentifier);
        
        AllowedMethodsHelper.popBean();
        
      }

      try
      {
        // As in every method, this decides whether the loop body runs once more with a fresh bean
        // lookup.
        retry = super.__WL_postInvokeTxRetry(wrapper, t);
      }
      catch (Throwable tt)
      {
        t = tt;
        retry = false;
      }
    } while (retry);

    try
    {
      
      // If cleanup throws, the sorting below decides which exception type reaches the caller.
      super.__WL_postInvokeCleanup(wrapper, t);

    }
    catch (Exception  e)
    {
          if (e instanceof EJBException) {
              throw (EJBException)e;
          }
          if (e instanceof com.garderen.cms.client.common.CMSException) {
              throw (com.garderen.cms.client.common.CMSException)e;
          }
          // Same wrapping as elsewhere, with the message naming forceSchedOpInit.
          throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.SchedOpsBean.forceSchedOpInit():" + EOL
                                  + StackTraceUtils.throwable2StackTrace(e), e);
    }

    // Reached only when cleanup returned normally.
    return;
  }
  /**
   * Descriptor for getSchedOpActivity with an ObjectId and two int parameters.
   */
  public static MethodDescriptor md_eo_getSchedOpActivity_com_garderen_cms_client_common_ObjectIdii;

  /**      
   * implementation of the getSchedOpActivity(com.garderen.cms.client.common.ObjectId, int, int) throws com.garderen.cms.client.common.CMSException;
   */
  public com.garderen.cms.client.common.SchedOpActivityBundle[] getSchedOpActivity(com.garderen.cms.client.common.ObjectId arg0, int arg1, int arg2)  throws com.garderen.cms.client.common.CMSException
  {
    Object txn = null;
    Throwable t = null;
    int i = 0;
    boolean retry;
    MethodDescriptor methodDescriptor = md_eo_getSchedOpActivity_com_garderen_cms_client_common_ObjectIdii;
    // The two int arguments are boxed with new Integer to fit the Object array given to the
    // context handler. For example, arg1 = 5 is stored as Integer 5. The bean itself still
    // receives the original primitives below.
    InvocationWrapper wrapper = super.__WL_preInvoke(methodDescriptor,
      new EJBContextHandler(methodDescriptor, new Object[] {
      arg0, new Integer(arg1), new Integer(arg2)
    }));

    com.garderen.cms.client.common.SchedOpActivityBundle[] ret = null;

    do
    {
      
      SchedOps_s42uwq_Intf ejb = (SchedOps_s42uwq_Intf) 
      wrapper.getBean();
      // Saved so the finally block can restore it.
      int oldMethodIdentifier = ejb.__WL_getMethodState();
      WLSessionEJBContext ctx = null;
      
      try
      {
        
		AllowedMethodsHelper.pushBean(ejb);
        
        ejb.__WL_setMethodState(128);

        
        ctx = (WLSessionEJBContext) ejb.__WL_getEJBContext();
        ctx.setBusinessInterfaceClass(bIClass);

        
        // The ObjectId and both ints are passed straight through, with no checks here. A null arg0
        // reaches the bean unchanged.
        ret = ejb.getSchedOpActivity(arg0, arg1, arg2);

        
      }
      catch (Throwable ex)
      {
        t = ex;
      }
      finally
      {
        if (null != ctx)
        {
          ctx.setBusinessInterfaceClass(null);
        }

        
        ejb.__WL_setMethodState(oldMethodIdentifier);
        
        AllowedMethodsHelper.popBean();
        
      }

      try
      {
        // Same retry decision as the other methods.
        retry = super.__WL_postInvokeTxRetry(wrapper, t);
      }
      catch (Throwable tt)
      {
        t = tt;
        retry = false;
      }
    } while (retry);

    try
    {
      
      super.__WL_postInvokeCleanup(wrapper, t);

    }
    catch (Exception  e)
    {
          // Written as an if/else chain, but it yields the same three outcomes as the other
          // methods: EJBException as is, CMSException as is, anything else wrapped.
          if (e instanceof EJBException) {
            throw (EJBException) e;
          } else if (e instanceof com.garderen.cms.client.common.CMSException) {
            throw (com.garderen.cms.client.common.CMSException) e;
          } else {
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.SchedOpsBean.getSchedOpActivity():" + EOL
                                    + StackTraceUtils.throwable2StackTrace(e), e);
          }
    }

    return ret;
  }
  /**
   * Descriptor for removeSchedOp with a single ObjectId parameter.
   */
  public static MethodDescriptor md_eo_removeSchedOp_com_garderen_cms_client_common_ObjectId;

  /**      
   * implementation of the removeSchedOp(com.garderen.cms.client.common.ObjectId) throws com.garderen.cms.client.common.CMSException;
   */
  public void removeSchedOp(com.garderen.cms.client.common.ObjectId arg0)  throws com.garderen.cms.client.common.CMSException
  {
    Object txn = null;
    Throwable t = null;
    int i = 0;
    boolean retry;
    MethodDescriptor methodDescriptor = md_eo_removeSchedOp_com_garderen_cms_client_common_ObjectId;
    // The single ObjectId goes into the handler's array as is, with no boxing.
    InvocationWrapper wrapper = super.__WL_preInvoke(methodDescriptor,
      new EJBContextHandler(methodDescriptor, new Object[] {
      arg0
    }));

    
    do
    {
      
      SchedOps_s42uwq_Intf ejb = (SchedOps_s42uwq_Intf) 
      wrapper.getBean();
      int oldMethodIdentifier = ejb.__WL_getMethodState();
      WLSessionEJBContext ctx = null;
      
      try
      {
        
		AllowedMethodsHelper.pushBean(ejb);
        
        ejb.__WL_setMethodState(128);

        
        ctx = (WLSessionEJBContext) ejb.__WL_getEJBContext();
        ctx.setBusinessInterfaceClass(bIClass);

        
        // A void call, so a successful attempt leaves t untouched and cleanup receives the current
        // value of t.
        ejb.removeSchedOp(arg0);

        
      }
      catch (Throwable ex)
      {
        t = ex;
      }
      finally
      {
        if (null != ctx)
        {
          ctx.setBusinessInterfaceClass(null);
        }

        
        ejb.__WL_setMethodState(oldMethodIdentifier);
        
        AllowedMethodsHelper.popBean();
        
      }

      try
      {
        // Decides whether removeSchedOp is attempted again.
        retry = super.__WL_postInvokeTxRetry(wrapper, t);
      }
      catch (Throwable tt)
      {
        t = tt;
        retry = false;
      }
    } while (retry);

    try
    {
      
      super.__WL_postInvokeCleanup(wrapper, t);

    }
    catch (Exception  e)
    {
          if (e instanceof EJBException) {
              throw (EJBException)e;
          }
          if (e instanceof com.garderen.cms.client.common.CMSException) {
              throw (com.garderen.cms.client.common.CMSException)e;
          }
          // Wraps unexpected exceptions, naming removeSchedOp in the message.
          throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.SchedOpsBean.removeSchedOp():" + EOL
                                  + StackTraceUtils.throwable2StackTrace(e), e);
    }

    return;
  }
  public static MethodDescriptor md_eo_createSchedOp_com_garderen_cms_client_common_ObjectIdSSbjava_util_Datejava_util_DateiiAcom_vignette_cms_client_common_SchedOpParamBundle;

  /**      
   * implementation of the createSchedOp(com.garderen.cms.client.common.ObjectId, String, String, boolean, java.util.Date, java.util.Date, int, int, com.garderen.cms.client.common.SchedOpParamBundle[]) throws com.garderen.cms.client.common.CMSException;
   */
  public com.garderen.cms.client.common.ObjectId createSchedOp(com.garderen.cms.client.common.ObjectId arg0, String arg1, String arg2, boolean arg3, java.util.Date arg4, java.util.Date arg5, int arg6, int arg7, com.garderen.cms.client.common.SchedOpParamBundle[] arg8)  throws com.garderen.cms.client.common.CMSException
  {
    Object txn = null;
    Throwable t = null;
    int i = 0;
    boolean retry;
    MethodDescriptor methodDescriptor = md_eo_createSchedOp_com_garderen_cms_client_common_ObjectIdSSbjava_util_Datejava_util_DateiiAcom_vignette_cms_client_common_SchedOpParamBundle;
    // Nine arguments are packed in parameter order arg0 through arg8. The boolean is boxed with
    // new Boolean and the two ints with new Integer. The ObjectId, both Strings, both Dates and
    // the bundle array go in as references.
    InvocationWrapper wrapper = super.__WL_preInvoke(methodDescriptor,
      new EJBContextHandler(methodDescriptor, new Object[] {
      arg0, arg1, arg2, new Boolean(arg3), arg4, arg5, new Integer(arg6), 
      new Integer(arg7), arg8
    }));

    com.garderen.cms.client.common.ObjectId ret = null;

    do
    {
      
      SchedOps_s42uwq_Intf ejb = (SchedOps_s42uwq_Intf) 
      wrapper.getBean();
      // Saved so the finally block can restore it.
      int oldMethodIdentifier = ejb.__WL_getMethodState();
      WLSessionEJBContext ctx = null;
      
      try
      {
        
		AllowedMethodsHelper.pushBean(ejb);
        
        ejb.__WL_setMethodState(128);

        
        ctx = (WLSessionEJBContext) ejb.__WL_getEJBContext();
        ctx.setBusinessInterfaceClass(bIClass);

        
        // All nine arguments reach the bean in the same order. The returned ObjectId becomes ret
        // only if this call completes.
        ret = ejb.createSchedOp(arg0, arg1, arg2, arg3, arg4, arg5, arg6, 
        arg7, arg8);

        
      }
      catch (Throwable ex)
      {
        t = ex;
      }
      finally
      {
        if (null != ctx)
        {
          ctx.setBusinessInterfaceClass(null);
        }

        
        ejb.__WL_setMethodState(oldMethodIdentifier);
        
        AllowedMethodsHelper.popBean();
        
      }

      try
      {
        // Decides whether createSchedOp is attempted again, with a fresh bean lookup inside the
        // loop.
        retry = super.__WL_postInvokeTxRetry(wrapper, t);
      }
      catch (Throwable tt)
      {
        t = tt;
        retry = false;
      }
    } while (retry);

    try
    {
      
      super.__WL_postInvokeCleanup(wrapper, t);

    }
    catch (Exception  e)
    {
          if (e instanceof EJBException) {
              throw (EJBException)e;
          }
          if (e instanceof com.garderen.cms.client.common.CMSException) {
              throw (com.garderen.cms.client.common.CMSException)e;
          }
          // Wraps unexpected exceptions, naming createSchedOp in the message.
          throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.SchedOpsBean.createSchedOp():" + EOL
                                  + StackTraceUtils.throwable2StackTrace(e), e);
    }

    return ret;
  }
  /**
   * Descriptor for getSchedOpParams with one ObjectId parameter.
   */
  public static MethodDescriptor md_eo_getSchedOpParams_com_garderen_cms_client_common_ObjectId;

  /**      
   * implementation of the getSchedOpParams(com.garderen.cms.client.common.ObjectId) throws com.garderen.cms.client.common.CMSException;
   */
  public com.garderen.cms.client.common.SchedOpParamBundle[] getSchedOpParams(com.garderen.cms.client.common.ObjectId arg0)  throws com.garderen.cms.client.common.CMSException
  {
    Object txn = null;
    Throwable t = null;
    int i = 0;
    boolean retry;
    MethodDescriptor methodDescriptor = md_eo_getSchedOpParams_com_garderen_cms_client_common_ObjectId;
    // The single ObjectId is stored unboxed in the handler's array.
    InvocationWrapper wrapper = super.__WL_preInvoke(methodDescriptor,
      new EJBContextHandler(methodDescriptor, new Object[] {
      arg0
    }));

    com.garderen.cms.client.common.SchedOpParamBundle[] ret = null;

    do
    {
      
      SchedOps_s42uwq_Intf ejb = (SchedOps_s42uwq_Intf) 
      wrapper.getBean();
      int oldMethodIdentifier = ejb.__WL_getMethodState();
      WLSessionEJBContext ctx = null;
      
      try
      {
        
		AllowedMethodsHelper.pushBean(ejb);
        
        ejb.__WL_setMethodState(128);

        
        ctx = (WLSessionEJBContext) ejb.__WL_getEJBContext();
        ctx.setBusinessInterfaceClass(bIClass);

        
        // The returned bundle array is returned to the caller unchanged once cleanup completes
        // without throwing.
        ret = ejb.getSchedOpParams(arg0);

        
      }
      catch (Throwable ex)
      {
        t = ex;
      }
      finally
      {
        if (null != ctx)
        {
          ctx.setBusinessInterfaceClass(null);
        }

        
        ejb.__WL_setMethodState(oldMethodIdentifier);
        
        AllowedMethodsHelper.popBean();
        
      }

      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, t);
      }
      catch (Throwable tt)
      {
        t = tt;
        retry = false;
      }
    } while (retry);

    try
    {
      
      super.__WL_postInvokeCleanup(wrapper, t);

    }
    catch (Exception  e)
    {
          if (e instanceof EJBException) {
              throw (EJBException)e;
          }
          if (e instanceof com.garderen.cms.client.common.CMSException) {
              throw (com.garderen.cms.client.common.CMSException)e;
          }
          // Wraps unexpected exceptions, naming getSchedOpParams in the message.
          throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.SchedOpsBean.getSchedOpParams():" + EOL
                                  + StackTraceUtils.throwable2StackTrace(e), e);
    }

    return ret;
  }
  /**
   * Descriptor for getSchedOpBundle with one ObjectId parameter.
   */
  public static MethodDescriptor md_eo_getSchedOpBundle_com_garderen_cms_client_common_ObjectId;

  /**      
   * implementation of the getSchedOpBundle(com.garderen.cms.client.common.ObjectId) throws com.garderen.cms.client.common.CMSException;
   */
  public com.garderen.cms.client.common.SchedOpBundle getSchedOpBundle(com.garderen.cms.client.common.ObjectId arg0)  throws com.garderen.cms.client.common.CMSException
  {
    Object txn = null;
    Throwable t = null;
    int i = 0;
    boolean retry;
    MethodDescriptor methodDescriptor = md_eo_getSchedOpBundle_com_garderen_cms_client_common_ObjectId;
    // As in getSchedOpParams, the ObjectId is the only element of the argument array.
    InvocationWrapper wrapper = super.__WL_preInvoke(methodDescriptor,
      new EJBContextHandler(methodDescriptor, new Object[] {
      arg0
    }));

    com.garderen.cms.client.common.SchedOpBundle ret = null;

    do
    {
      
      SchedOps_s42uwq_Intf ejb = (SchedOps_s42uwq_Intf) 
      wrapper.getBean();
      int oldMethodIdentifier = ejb.__WL_getMethodState();
      WLSessionEJBContext ctx = null;
      
      try
      {
        
		AllowedMethodsHelper.pushBean(ejb);
        
        ejb.__WL_setMethodState(128);

        
        ctx = (WLSessionEJBContext) ejb.__WL_getEJBContext();
        ctx.setBusinessInterfaceClass(bIClass);

        
        // Returns a single SchedOpBundle rather than an array. Otherwise the flow matches the
        // other lookups.
        ret = ejb.getSchedOpBundle(arg0);

        
      }
      catch (Throwable ex)
      {
        t = ex;
      }
      finally
      {
        if (null != ctx)
        {
          ctx.setBusinessInterfaceClass(null);
        }

        
        ejb.__WL_setMethodState(oldMethodIdentifier);
        
        AllowedMethodsHelper.popBean();
        
      }

      try
      {
        // Decides whether getSchedOpBundle is attempted again.
        retry = super.__WL_postInvokeTxRetry(wrapper, t);
      }
      catch (Throwable tt)
      {
        t = tt;
        retry = false;
      }
    } while (retry);

    try
    {
      
      super.__WL_postInvokeCleanup(wrapper, t);

    }
    catch (Exception  e)
    {
          if (e instanceof EJBException) {
              throw (EJBException)e;
          }
          if (e instanceof com.garderen.cms.client.common.CMSException) {
              throw (com.garderen.cms.client.common.CMSException)e;
          }
          // Wraps unexpected exceptions, naming getSchedOpBundle in the message.
          throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.SchedOpsBean.getSchedOpBundle():" + EOL
                                  + StackTraceUtils.throwable2StackTrace(e), e);
    }

    return ret;
  }

  /**
   * This object is a local object so only pass-by-reference is allowed
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException
  {
  	// Java serialization calls this private hook when writing the object. Throwing the unchecked
  	// EJBException makes every attempt to serialize this object fail, even though the class
  	// implements Serializable.
  	throw new EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
  }
  
  /**
   * This object is a local object so only pass-by-reference is allowed
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, java.lang.ClassNotFoundException
  {
  	// The matching deserialization hook fails the same way, so a stream holding this object cannot
  	// be read back into one.
  	throw new EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
  }

}
