/*
 * Routes calls on the local interface IOmnibusOpHandlerOpsLocal into the session bean, with the
 * container's transaction and context handling around each call. Each business method builds an
 * EJBContextHandler from its static MethodDescriptor and its arguments, and calls __WL_preInvoke
 * to get an InvocationWrapper. In a loop it takes the bean from that wrapper, marks it as busy,
 * invokes it and restores it, then asks __WL_postInvokeTxRetry whether to run the call again.
 * After the loop, __WL_postInvokeCleanup receives the last failure, and any Exception it throws
 * reaches the caller as an EJBException or an ApplicationException. The static descriptor fields
 * are shared by the methods, and any attempt to serialize an instance is refused.
 */
package com.garderen.as.server.logic.system;

import com.garderen.as.client.ejb.IOmnibusOpHandlerOpsLocal;

import java.io.IOException;
import java.io.Serializable;

import weblogic.ejb.container.interfaces.WLSessionEJBContext;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.ejb.container.internal.StatelessLocalObject;
import weblogic.utils.PlatformConstants;
import weblogic.utils.StackTraceUtils;

/**
 * Callers in the same application hold an instance of this final class in place of the bean.
 * StatelessLocalObject supplies the __WL_ invoke helpers used below. PlatformConstants supplies
 * EOL for the wrapped exception messages. Serializable is declared, but the serialization hooks at
 * the end reject any attempt to write or read an instance.
 */
public final class OmnibusOpHandlerOps_9vcb7m_IOmnibusOpHandlerOpsLocalImpl
  extends StatelessLocalObject
  implements IOmnibusOpHandlerOpsLocal, PlatformConstants,Serializable
{
  /**
   * Set on the bean's EJB context just before the bean call, so the bean can see that the call
   * arrived through IOmnibusOpHandlerOpsLocal. Each finally block below resets it to null.
   */
  private final static Class businessInterfaceClass = IOmnibusOpHandlerOpsLocal.class;

  /**
   * Returns the bean's String array as the bean produced it. If the bean throws, __WL_retVal stays
   * null, and what the caller gets then depends on __WL_postInvokeCleanup, which is handed the
   * stored throwable.
   */
  public java.lang.String[] getExpectedPropNames()
    throws com.garderen.as.client.exception.ApplicationException
  {
    // Holds the latest failure, from either the bean call or the retry check. It is not thrown
    // here; it goes first to __WL_postInvokeTxRetry and then to __WL_postInvokeCleanup.
    Throwable __WL_invocationException = null;
    weblogic.ejb.container.internal.InvocationWrapper __WL_wrap = null;
    // Loop control for the do-while below. It stays true only while __WL_postInvokeTxRetry asks
    // for another pass, and it is forced to false if that check throws.
    boolean __WL_needsTxRetry=false;
    java.lang.String[] __WL_retVal =null;
    // Get the method descriptor for this method
    final MethodDescriptor __WL_method = md_eo_getExpectedPropNames;
    // This method takes no arguments, so the handler gets an empty array. The handler is built
    // before __WL_preInvoke because that call takes it together with the descriptor.
    weblogic.ejb.container.internal.EJBContextHandler __WL_ctxH =
         new weblogic.ejb.container.internal.EJBContextHandler(__WL_method,
          new Object [] {
          });
    // Get the tx and security attributes from the bean and push it on the thread.
    __WL_wrap = __WL_preInvoke(__WL_method, __WL_ctxH);

    // The body runs at least once and repeats the whole bean call whenever the retry check returns
    // true. So the bean method can run more than once for a single client call, and its side
    // effects can repeat.
    do {
         // Get the bean instance from the wrapper
         OmnibusOpHandlerOps_9vcb7m_Intf bean =
           (OmnibusOpHandlerOps_9vcb7m_Intf)__WL_wrap.getBean();
         // Saved before the state is changed, so the finally block can put the bean back into
         // exactly the state it had before this call, even if the call throws.
         int oldMethodState = bean.__WL_getMethodState();
         // Starts as null so the finally block can tell whether the context was ever obtained. If
         // the cast or __WL_getEJBContext throws, the null check skips clearing the business
         // interface.
         WLSessionEJBContext ejbc = null;
         try {
           // Pushed first and popped last in the finally block, so the helper's stack stays
           // balanced when the bean throws, and also on each retried pass.
           weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(bean);
           // Puts the bean into method state 128 only for the business call itself. The finally
           // block restores the saved value.
           bean.__WL_setMethodState(128);
           ejbc = (WLSessionEJBContext)bean.__WL_getEJBContext();
           ejbc.setBusinessInterfaceClass(businessInterfaceClass);
            __WL_retVal = bean.getExpectedPropNames();
          } catch (Throwable t) {
            // Any Throwable is caught and stored, Errors included, so the finally block and the
            // retry check still run. The catch below decides whether it escapes.
            __WL_invocationException = t;
         } finally {
           // Setup is undone in reverse order: first the business interface is cleared, then the
           // method state is restored, and the bean is popped last.
           if (ejbc != null) ejbc.setBusinessInterfaceClass((Class)null);
           bean.__WL_setMethodState(oldMethodState);
               weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
         }
         try { // Commit the invocation
           // The stored throwable tells this step whether the bean call failed. A true result
           // sends control back to the top of the loop, where the bean is fetched from the wrapper
           // again.
           __WL_needsTxRetry = __WL_postInvokeTxRetry(__WL_wrap,__WL_invocationException );
        } catch (Throwable t) {
         // If the retry check itself throws, that throwable replaces the bean's failure and the
         // loop stops. Cleanup then sees only this newer failure.
         __WL_invocationException = t;
         __WL_needsTxRetry = false;
        }

    } while (__WL_needsTxRetry);
    // Runs once, after the loop has ended, and receives whatever throwable the last pass left.
    try {
             __WL_postInvokeCleanup(__WL_wrap,__WL_invocationException );
    } catch (Exception e) {
         // Exceptions from cleanup are sorted here. EJBException and ApplicationException pass
         // through unchanged. Any other Exception is wrapped in an EJBException whose message
         // names the bean method and adds the stack trace text after EOL. An Error is not an
         // Exception, so it escapes this catch without being wrapped.
         if (e instanceof javax.ejb.EJBException)
         throw (javax.ejb.EJBException)e;
         else if (e instanceof com.garderen.as.client.exception.ApplicationException)
         throw (com.garderen.as.client.exception.ApplicationException)e;
         else
           throw new javax.ejb.EJBException("Unexpected exception in com.garderen.as.server.logic.system.OmnibusOpHandlerOpsLogic.getExpectedPropNames():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
       }

    // Reached only if cleanup returned normally. The value is whatever the last pass stored, or
    // null if the bean never returned a value.
    return __WL_retVal;
  }

  /**
   * Passes the int to the bean's getChunk and returns the bean's Collection itself. The wrapper
   * makes no copy of it.
   */
  public java.util.Collection getChunk(int  __WL_arg0)
    throws com.garderen.as.client.exception.ApplicationException
  {
    Throwable __WL_invocationException = null;
    weblogic.ejb.container.internal.InvocationWrapper __WL_wrap = null;
    boolean __WL_needsTxRetry=false;
    java.util.Collection __WL_retVal =null;
    // Get the method descriptor for this method
    final MethodDescriptor __WL_method = md_eo_getChunk_i;
    // The int is boxed into an Integer because the handler takes its arguments as an Object array.
    // For example, getChunk(5) hands the handler new Integer(5).
    weblogic.ejb.container.internal.EJBContextHandler __WL_ctxH =
         new weblogic.ejb.container.internal.EJBContextHandler(__WL_method,
          new Object [] {
                            new java.lang.Integer(  __WL_arg0)
          });
    // Get the tx and security attributes from the bean and push it on the thread.
    __WL_wrap = __WL_preInvoke(__WL_method, __WL_ctxH);

    // The bean is fetched from the wrapper on every pass rather than kept from the last one. A
    // retried call therefore uses whichever bean the wrapper holds at that moment.
    do {
         // Get the bean instance from the wrapper
         OmnibusOpHandlerOps_9vcb7m_Intf bean =
           (OmnibusOpHandlerOps_9vcb7m_Intf)__WL_wrap.getBean();
         int oldMethodState = bean.__WL_getMethodState();
         WLSessionEJBContext ejbc = null;
         try {
           weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(bean);
           bean.__WL_setMethodState(128);
           ejbc = (WLSessionEJBContext)bean.__WL_getEJBContext();
           ejbc.setBusinessInterfaceClass(businessInterfaceClass);
            // The bean receives the original int, not the boxed Integer given to the handler.
            __WL_retVal = bean.getChunk( __WL_arg0);
          } catch (Throwable t) {
            __WL_invocationException = t;
         } finally {
           if (ejbc != null) ejbc.setBusinessInterfaceClass((Class)null);
           bean.__WL_setMethodState(oldMethodState);
               weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
         }
         try { // Commit the invocation
           __WL_needsTxRetry = __WL_postInvokeTxRetry(__WL_wrap,__WL_invocationException );
        } catch (Throwable t) {
         __WL_invocationException = t;
         __WL_needsTxRetry = false;
        }

    } while (__WL_needsTxRetry);
    try {
             __WL_postInvokeCleanup(__WL_wrap,__WL_invocationException );
    } catch (Exception e) {
         // Sorted the same way as in getExpectedPropNames; only the method name in the wrapped
         // message differs.
         if (e instanceof javax.ejb.EJBException)
         throw (javax.ejb.EJBException)e;
         else if (e instanceof com.garderen.as.client.exception.ApplicationException)
         throw (com.garderen.as.client.exception.ApplicationException)e;
         else
           throw new javax.ejb.EJBException("Unexpected exception in com.garderen.as.server.logic.system.OmnibusOpHandlerOpsLogic.getChunk():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
       }

    // Null can mean the bean returned null, or that it threw and cleanup still returned normally.
    // The value alone does not tell these two cases apart.
    return __WL_retVal;
  }

  /**
   * This method returns nothing, so it keeps no __WL_retVal. It can signal failure only through
   * the exceptions sorted after cleanup.
   */
  public void endOp(int  __WL_arg0)
    throws com.garderen.as.client.exception.ApplicationException
  {
    Throwable __WL_invocationException = null;
    weblogic.ejb.container.internal.InvocationWrapper __WL_wrap = null;
    boolean __WL_needsTxRetry=false;
    // Get the method descriptor for this method
    final MethodDescriptor __WL_method = md_eo_endOp_i;
    // Boxed the same way as the int in getChunk. Here the Integer carries the argument meant for
    // endOp.
    weblogic.ejb.container.internal.EJBContextHandler __WL_ctxH =
         new weblogic.ejb.container.internal.EJBContextHandler(__WL_method,
          new Object [] {
                            new java.lang.Integer(  __WL_arg0)
          });
    // Get the tx and security attributes from the bean and push it on the thread.
    __WL_wrap = __WL_preInvoke(__WL_method, __WL_ctxH);

    do {
         // Get the bean instance from the wrapper
         OmnibusOpHandlerOps_9vcb7m_Intf bean =
           (OmnibusOpHandlerOps_9vcb7m_Intf)__WL_wrap.getBean();
         int oldMethodState = bean.__WL_getMethodState();
         WLSessionEJBContext ejbc = null;
         try {
           weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(bean);
           bean.__WL_setMethodState(128);
           ejbc = (WLSessionEJBContext)bean.__WL_getEJBContext();
           ejbc.setBusinessInterfaceClass(businessInterfaceClass);
            // The bean's endOp returns nothing, so only a throw from it matters. That throw is
            // caught and stored just below.
            bean.endOp( __WL_arg0);
          } catch (Throwable t) {
            __WL_invocationException = t;
         } finally {
           if (ejbc != null) ejbc.setBusinessInterfaceClass((Class)null);
           bean.__WL_setMethodState(oldMethodState);
               weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
         }
         try { // Commit the invocation
           __WL_needsTxRetry = __WL_postInvokeTxRetry(__WL_wrap,__WL_invocationException );
        } catch (Throwable t) {
         __WL_invocationException = t;
         __WL_needsTxRetry = false;
        }

    } while (__WL_needsTxRetry);
    // For a void method, returning normally from here means cleanup let the stored throwable pass
    // without throwing, or that there was none.
    try {
             __WL_postInvokeCleanup(__WL_wrap,__WL_invocationException );
    } catch (Exception e) {
         if (e instanceof javax.ejb.EJBException)
         throw (javax.ejb.EJBException)e;
         else if (e instanceof com.garderen.as.client.exception.ApplicationException)
         throw (com.garderen.as.client.exception.ApplicationException)e;
         else
           throw new javax.ejb.EJBException("Unexpected exception in com.garderen.as.server.logic.system.OmnibusOpHandlerOpsLogic.endOp():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
       }

  }

  /**
   * Returns the bean's Properties object as is, with no copy, so later changes the caller makes to
   * it act on that same object.
   */
  public java.util.Properties getOpContinueProps()
    throws com.garderen.as.client.exception.ApplicationException
  {
    Throwable __WL_invocationException = null;
    weblogic.ejb.container.internal.InvocationWrapper __WL_wrap = null;
    boolean __WL_needsTxRetry=false;
    java.util.Properties __WL_retVal =null;
    // Get the method descriptor for this method
    final MethodDescriptor __WL_method = md_eo_getOpContinueProps;
    // Another method without arguments, so the handler again gets an empty array.
    weblogic.ejb.container.internal.EJBContextHandler __WL_ctxH =
         new weblogic.ejb.container.internal.EJBContextHandler(__WL_method,
          new Object [] {
          });
    // Get the tx and security attributes from the bean and push it on the thread.
    __WL_wrap = __WL_preInvoke(__WL_method, __WL_ctxH);

    do {
         // Get the bean instance from the wrapper
         OmnibusOpHandlerOps_9vcb7m_Intf bean =
           (OmnibusOpHandlerOps_9vcb7m_Intf)__WL_wrap.getBean();
         int oldMethodState = bean.__WL_getMethodState();
         WLSessionEJBContext ejbc = null;
         try {
           weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(bean);
           bean.__WL_setMethodState(128);
           ejbc = (WLSessionEJBContext)bean.__WL_getEJBContext();
           ejbc.setBusinessInterfaceClass(businessInterfaceClass);
            __WL_retVal = bean.getOpContinueProps();
          } catch (Throwable t) {
            __WL_invocationException = t;
         } finally {
           // Without this reset, the context would still name IOmnibusOpHandlerOpsLocal after the
           // call had returned to its caller.
           if (ejbc != null) ejbc.setBusinessInterfaceClass((Class)null);
           bean.__WL_setMethodState(oldMethodState);
               weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
         }
         try { // Commit the invocation
           __WL_needsTxRetry = __WL_postInvokeTxRetry(__WL_wrap,__WL_invocationException );
        } catch (Throwable t) {
         __WL_invocationException = t;
         __WL_needsTxRetry = false;
        }

    } while (__WL_needsTxRetry);
    try {
             __WL_postInvokeCleanup(__WL_wrap,__WL_invocationException );
    } catch (Exception e) {
         if (e instanceof javax.ejb.EJBException)
         throw (javax.ejb.EJBException)e;
         else if (e instanceof com.garderen.as.client.exception.ApplicationException)
         throw (com.garderen.as.client.exception.ApplicationException)e;
         else
           throw new javax.ejb.EJBException("Unexpected exception in com.garderen.as.server.logic.system.OmnibusOpHandlerOpsLogic.getOpContinueProps():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
       }

    return __WL_retVal;
  }

  /**
   * Passes the String to the bean's init and returns the bean's boolean.
   */
  public boolean init( java.lang.String  __WL_arg0)
    throws com.garderen.as.client.exception.ApplicationException
  {
    Throwable __WL_invocationException = null;
    weblogic.ejb.container.internal.InvocationWrapper __WL_wrap = null;
    boolean __WL_needsTxRetry=false;
    // Starts as false, so if the bean throws and cleanup still returns normally, the caller sees
    // false, the same as a bean that returned false.
    boolean __WL_retVal =false;
    // Get the method descriptor for this method
    final MethodDescriptor __WL_method = md_eo_init_S;
    // A String is already an Object, so it goes into the array without boxing. A null argument is
    // placed there as null.
    weblogic.ejb.container.internal.EJBContextHandler __WL_ctxH =
         new weblogic.ejb.container.internal.EJBContextHandler(__WL_method,
          new Object [] {
                            __WL_arg0
          });
    // Get the tx and security attributes from the bean and push it on the thread.
    __WL_wrap = __WL_preInvoke(__WL_method, __WL_ctxH);

    do {
         // Get the bean instance from the wrapper
         OmnibusOpHandlerOps_9vcb7m_Intf bean =
           (OmnibusOpHandlerOps_9vcb7m_Intf)__WL_wrap.getBean();
         int oldMethodState = bean.__WL_getMethodState();
         WLSessionEJBContext ejbc = null;
         try {
           weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(bean);
           bean.__WL_setMethodState(128);
           ejbc = (WLSessionEJBContext)bean.__WL_getEJBContext();
           ejbc.setBusinessInterfaceClass(businessInterfaceClass);
            // The same String reference that went into the handler array is passed to the bean.
            __WL_retVal = bean.init( __WL_arg0);
          } catch (Throwable t) {
            __WL_invocationException = t;
         } finally {
           if (ejbc != null) ejbc.setBusinessInterfaceClass((Class)null);
           bean.__WL_setMethodState(oldMethodState);
               weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
         }
         try { // Commit the invocation
           __WL_needsTxRetry = __WL_postInvokeTxRetry(__WL_wrap,__WL_invocationException );
        } catch (Throwable t) {
         __WL_invocationException = t;
         __WL_needsTxRetry = false;
        }

    } while (__WL_needsTxRetry);
    try {
             __WL_postInvokeCleanup(__WL_wrap,__WL_invocationException );
    } catch (Exception e) {
         if (e instanceof javax.ejb.EJBException)
         throw (javax.ejb.EJBException)e;
         else if (e instanceof com.garderen.as.client.exception.ApplicationException)
         throw (com.garderen.as.client.exception.ApplicationException)e;
         else
           throw new javax.ejb.EJBException("Unexpected exception in com.garderen.as.server.logic.system.OmnibusOpHandlerOpsLogic.init():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
       }

    return __WL_retVal;
  }

  /**
   * Hands one IOmnibusChunkItem to the bean and returns its boolean. The same item reference is
   * placed in the handler array and passed to the bean.
   */
  public boolean processChunkItem(
      com.garderen.as.client.common.IOmnibusChunkItem  __WL_arg0)
    throws com.garderen.as.client.exception.ApplicationException
  {
    Throwable __WL_invocationException = null;
    weblogic.ejb.container.internal.InvocationWrapper __WL_wrap = null;
    boolean __WL_needsTxRetry=false;
    boolean __WL_retVal =false;
    // Get the method descriptor for this method
    final MethodDescriptor __WL_method = md_eo_processChunkItem_com_garderen_as_client_common_IOmnibusChunkItem;
    weblogic.ejb.container.internal.EJBContextHandler __WL_ctxH =
         new weblogic.ejb.container.internal.EJBContextHandler(__WL_method,
          new Object [] {
                            __WL_arg0
          });
    // Get the tx and security attributes from the bean and push it on the thread.
    __WL_wrap = __WL_preInvoke(__WL_method, __WL_ctxH);

    // The bean call sits inside the retry loop, so after a retry the same item is passed to
    // processChunkItem again.
    do {
         // Get the bean instance from the wrapper
         OmnibusOpHandlerOps_9vcb7m_Intf bean =
           (OmnibusOpHandlerOps_9vcb7m_Intf)__WL_wrap.getBean();
         int oldMethodState = bean.__WL_getMethodState();
         WLSessionEJBContext ejbc = null;
         try {
           weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(bean);
           bean.__WL_setMethodState(128);
           ejbc = (WLSessionEJBContext)bean.__WL_getEJBContext();
           ejbc.setBusinessInterfaceClass(businessInterfaceClass);
            __WL_retVal = bean.processChunkItem( __WL_arg0);
          } catch (Throwable t) {
            __WL_invocationException = t;
         } finally {
           if (ejbc != null) ejbc.setBusinessInterfaceClass((Class)null);
           bean.__WL_setMethodState(oldMethodState);
               weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
         }
         try { // Commit the invocation
           // Same retry decision as in the other methods. When it returns true, the item from
           // __WL_arg0 is offered once more on the next pass.
           __WL_needsTxRetry = __WL_postInvokeTxRetry(__WL_wrap,__WL_invocationException );
        } catch (Throwable t) {
         __WL_invocationException = t;
         __WL_needsTxRetry = false;
        }

    } while (__WL_needsTxRetry);
    try {
             __WL_postInvokeCleanup(__WL_wrap,__WL_invocationException );
    } catch (Exception e) {
         if (e instanceof javax.ejb.EJBException)
         throw (javax.ejb.EJBException)e;
         else if (e instanceof com.garderen.as.client.exception.ApplicationException)
         throw (com.garderen.as.client.exception.ApplicationException)e;
         else
           throw new javax.ejb.EJBException("Unexpected exception in com.garderen.as.server.logic.system.OmnibusOpHandlerOpsLogic.processChunkItem():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
       }

    return __WL_retVal;
  }

  /**
   * Takes no arguments and returns nothing. It follows the same sequence as endOp, without the
   * boxed argument.
   */
  public void endChunk()
    throws com.garderen.as.client.exception.ApplicationException
  {
    Throwable __WL_invocationException = null;
    weblogic.ejb.container.internal.InvocationWrapper __WL_wrap = null;
    boolean __WL_needsTxRetry=false;
    // Get the method descriptor for this method
    final MethodDescriptor __WL_method = md_eo_endChunk;
    weblogic.ejb.container.internal.EJBContextHandler __WL_ctxH =
         new weblogic.ejb.container.internal.EJBContextHandler(__WL_method,
          new Object [] {
          });
    // Get the tx and security attributes from the bean and push it on the thread.
    __WL_wrap = __WL_preInvoke(__WL_method, __WL_ctxH);

    do {
         // Get the bean instance from the wrapper
         OmnibusOpHandlerOps_9vcb7m_Intf bean =
           (OmnibusOpHandlerOps_9vcb7m_Intf)__WL_wrap.getBean();
         int oldMethodState = bean.__WL_getMethodState();
         WLSessionEJBContext ejbc = null;
         try {
           weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(bean);
           bean.__WL_setMethodState(128);
           ejbc = (WLSessionEJBContext)bean.__WL_getEJBContext();
           ejbc.setBusinessInterfaceClass(businessInterfaceClass);
            // Only a throw from the bean's endChunk can change what happens next. It is stored,
            // and the retry check receives it.
            bean.endChunk();
          } catch (Throwable t) {
            __WL_invocationException = t;
         } finally {
           if (ejbc != null) ejbc.setBusinessInterfaceClass((Class)null);
           bean.__WL_setMethodState(oldMethodState);
               weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
         }
         try { // Commit the invocation
           __WL_needsTxRetry = __WL_postInvokeTxRetry(__WL_wrap,__WL_invocationException );
        } catch (Throwable t) {
         __WL_invocationException = t;
         __WL_needsTxRetry = false;
        }

    } while (__WL_needsTxRetry);
    try {
             __WL_postInvokeCleanup(__WL_wrap,__WL_invocationException );
    } catch (Exception e) {
         if (e instanceof javax.ejb.EJBException)
         throw (javax.ejb.EJBException)e;
         else if (e instanceof com.garderen.as.client.exception.ApplicationException)
         throw (com.garderen.as.client.exception.ApplicationException)e;
         else
           throw new javax.ejb.EJBException("Unexpected exception in com.garderen.as.server.logic.system.OmnibusOpHandlerOpsLogic.endChunk():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
       }

  }

  /**
   * Returns the bean's boolean. Worked case: if the bean throws here, __WL_retVal keeps its false,
   * the retry check gets the throwable, and if it returns false and cleanup returns normally, the
   * caller receives false.
   */
  public boolean getAutoprune()
    throws com.garderen.as.client.exception.ApplicationException
  {
    Throwable __WL_invocationException = null;
    weblogic.ejb.container.internal.InvocationWrapper __WL_wrap = null;
    boolean __WL_needsTxRetry=false;
    boolean __WL_retVal =false;
    // Get the method descriptor for this method
    final MethodDescriptor __WL_method = md_eo_getAutoprune;
    weblogic.ejb.container.internal.EJBContextHandler __WL_ctxH =
         new weblogic.ejb.container.internal.EJBContextHandler(__WL_method,
          new Object [] {
          });
    // Get the tx and security attributes from the bean and push it on the thread.
    __WL_wrap = __WL_preInvoke(__WL_method, __WL_ctxH);

    do {
         // Get the bean instance from the wrapper
         OmnibusOpHandlerOps_9vcb7m_Intf bean =
           (OmnibusOpHandlerOps_9vcb7m_Intf)__WL_wrap.getBean();
         int oldMethodState = bean.__WL_getMethodState();
         WLSessionEJBContext ejbc = null;
         try {
           weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(bean);
           bean.__WL_setMethodState(128);
           ejbc = (WLSessionEJBContext)bean.__WL_getEJBContext();
           ejbc.setBusinessInterfaceClass(businessInterfaceClass);
            // Overwritten on each successful pass, so after a retry the value from the last pass
            // is the one returned.
            __WL_retVal = bean.getAutoprune();
          } catch (Throwable t) {
            __WL_invocationException = t;
         } finally {
           if (ejbc != null) ejbc.setBusinessInterfaceClass((Class)null);
           bean.__WL_setMethodState(oldMethodState);
               weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
         }
         try { // Commit the invocation
           __WL_needsTxRetry = __WL_postInvokeTxRetry(__WL_wrap,__WL_invocationException );
        } catch (Throwable t) {
         __WL_invocationException = t;
         __WL_needsTxRetry = false;
        }

    } while (__WL_needsTxRetry);
    try {
             __WL_postInvokeCleanup(__WL_wrap,__WL_invocationException );
    } catch (Exception e) {
         if (e instanceof javax.ejb.EJBException)
         throw (javax.ejb.EJBException)e;
         else if (e instanceof com.garderen.as.client.exception.ApplicationException)
         throw (com.garderen.as.client.exception.ApplicationException)e;
         else
           throw new javax.ejb.EJBException("Unexpected exception in com.garderen.as.server.logic.system.OmnibusOpHandlerOpsLogic.getAutoprune():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
       }

    return __WL_retVal;
  }

  /**
   * Returns the bean's String array itself, not a copy. Null comes back in the same two cases as
   * for getExpectedPropNames.
   */
  public java.lang.String[] getSupportedOpNames()
    throws com.garderen.as.client.exception.ApplicationException
  {
    Throwable __WL_invocationException = null;
    weblogic.ejb.container.internal.InvocationWrapper __WL_wrap = null;
    boolean __WL_needsTxRetry=false;
    java.lang.String[] __WL_retVal =null;
    // Get the method descriptor for this method
    final MethodDescriptor __WL_method = md_eo_getSupportedOpNames;
    weblogic.ejb.container.internal.EJBContextHandler __WL_ctxH =
         new weblogic.ejb.container.internal.EJBContextHandler(__WL_method,
          new Object [] {
          });
    // Get the tx and security attributes from the bean and push it on the thread.
    __WL_wrap = __WL_preInvoke(__WL_method, __WL_ctxH);

    do {
         // Get the bean instance from the wrapper
         OmnibusOpHandlerOps_9vcb7m_Intf bean =
           (OmnibusOpHandlerOps_9vcb7m_Intf)__WL_wrap.getBean();
         int oldMethodState = bean.__WL_getMethodState();
         WLSessionEJBContext ejbc = null;
         try {
           weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(bean);
           bean.__WL_setMethodState(128);
           ejbc = (WLSessionEJBContext)bean.__WL_getEJBContext();
           ejbc.setBusinessInterfaceClass(businessInterfaceClass);
            // The result is stored before the finally block restores the method state, and it is
            // returned only after cleanup.
            __WL_retVal = bean.getSupportedOpNames();
          } catch (Throwable t) {
            __WL_invocationException = t;
         } finally {
           if (ejbc != null) ejbc.setBusinessInterfaceClass((Class)null);
           bean.__WL_setMethodState(oldMethodState);
               weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
         }
         try { // Commit the invocation
           __WL_needsTxRetry = __WL_postInvokeTxRetry(__WL_wrap,__WL_invocationException );
        } catch (Throwable t) {
         __WL_invocationException = t;
         __WL_needsTxRetry = false;
        }

    } while (__WL_needsTxRetry);
    try {
             __WL_postInvokeCleanup(__WL_wrap,__WL_invocationException );
    } catch (Exception e) {
         if (e instanceof javax.ejb.EJBException)
         throw (javax.ejb.EJBException)e;
         else if (e instanceof com.garderen.as.client.exception.ApplicationException)
         throw (com.garderen.as.client.exception.ApplicationException)e;
         else
           throw new javax.ejb.EJBException("Unexpected exception in com.garderen.as.server.logic.system.OmnibusOpHandlerOpsLogic.getSupportedOpNames():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
       }

    return __WL_retVal;
  }

  /**
   * Passes a String, an ObjectId and a Properties object to the bean. The handler array lists the
   * three in the same order as the parameters.
   */
  public void setContext(
      java.lang.String  __WL_arg0,
      com.garderen.cms.client.common.ObjectId  __WL_arg1,
      java.util.Properties  __WL_arg2)
    throws com.garderen.as.client.exception.ApplicationException
  {
    Throwable __WL_invocationException = null;
    weblogic.ejb.container.internal.InvocationWrapper __WL_wrap = null;
    boolean __WL_needsTxRetry=false;
    // Get the method descriptor for this method
    final MethodDescriptor __WL_method = md_eo_setContext_Scom_vignette_cms_client_common_ObjectIdjava_util_Properties;
    // The three references go into the array unchanged. Null entries are stored as null.
    weblogic.ejb.container.internal.EJBContextHandler __WL_ctxH =
         new weblogic.ejb.container.internal.EJBContextHandler(__WL_method,
          new Object [] {
                            __WL_arg0,
                            __WL_arg1,
                            __WL_arg2
          });
    // Get the tx and security attributes from the bean and push it on the thread.
    __WL_wrap = __WL_preInvoke(__WL_method, __WL_ctxH);

    do {
         // Get the bean instance from the wrapper
         OmnibusOpHandlerOps_9vcb7m_Intf bean =
           (OmnibusOpHandlerOps_9vcb7m_Intf)__WL_wrap.getBean();
         int oldMethodState = bean.__WL_getMethodState();
         WLSessionEJBContext ejbc = null;
         try {
           weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(bean);
           bean.__WL_setMethodState(128);
           ejbc = (WLSessionEJBContext)bean.__WL_getEJBContext();
           ejbc.setBusinessInterfaceClass(businessInterfaceClass);
            // The bean receives the same three references that the handler holds.
            bean.setContext( __WL_arg0,  __WL_arg1,  __WL_arg2);
          } catch (Throwable t) {
            __WL_invocationException = t;
         } finally {
           if (ejbc != null) ejbc.setBusinessInterfaceClass((Class)null);
           bean.__WL_setMethodState(oldMethodState);
               weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
         }
         try { // Commit the invocation
           // A retry calls setContext on the bean again with the same three arguments.
           __WL_needsTxRetry = __WL_postInvokeTxRetry(__WL_wrap,__WL_invocationException );
        } catch (Throwable t) {
         __WL_invocationException = t;
         __WL_needsTxRetry = false;
        }

    } while (__WL_needsTxRetry);
    try {
             __WL_postInvokeCleanup(__WL_wrap,__WL_invocationException );
    } catch (Exception e) {
         if (e instanceof javax.ejb.EJBException)
         throw (javax.ejb.EJBException)e;
         else if (e instanceof com.garderen.as.client.exception.ApplicationException)
         throw (com.garderen.as.client.exception.ApplicationException)e;
         else
           throw new javax.ejb.EJBException("Unexpected exception in com.garderen.as.server.logic.system.OmnibusOpHandlerOpsLogic.setContext():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
       }

  }

  /**
   * Passes the Date to the bean and returns the bean's Collection. The Date reference is shared by
   * the handler array and the bean, not copied.
   */
  public java.util.Collection getFailedItems(
      java.util.Date  __WL_arg0)
    throws com.garderen.as.client.exception.ApplicationException
  {
    Throwable __WL_invocationException = null;
    weblogic.ejb.container.internal.InvocationWrapper __WL_wrap = null;
    boolean __WL_needsTxRetry=false;
    java.util.Collection __WL_retVal =null;
    // Get the method descriptor for this method
    final MethodDescriptor __WL_method = md_eo_getFailedItems_java_util_Date;
    weblogic.ejb.container.internal.EJBContextHandler __WL_ctxH =
         new weblogic.ejb.container.internal.EJBContextHandler(__WL_method,
          new Object [] {
                            __WL_arg0
          });
    // Get the tx and security attributes from the bean and push it on the thread.
    __WL_wrap = __WL_preInvoke(__WL_method, __WL_ctxH);

    do {
         // Get the bean instance from the wrapper
         OmnibusOpHandlerOps_9vcb7m_Intf bean =
           (OmnibusOpHandlerOps_9vcb7m_Intf)__WL_wrap.getBean();
         int oldMethodState = bean.__WL_getMethodState();
         WLSessionEJBContext ejbc = null;
         try {
           weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(bean);
           bean.__WL_setMethodState(128);
           ejbc = (WLSessionEJBContext)bean.__WL_getEJBContext();
           ejbc.setBusinessInterfaceClass(businessInterfaceClass);
            // The returned Collection goes back to the caller only after the retry loop and
            // cleanup have finished.
            __WL_retVal = bean.getFailedItems( __WL_arg0);
          } catch (Throwable t) {
            __WL_invocationException = t;
         } finally {
           if (ejbc != null) ejbc.setBusinessInterfaceClass((Class)null);
           bean.__WL_setMethodState(oldMethodState);
               weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
         }
         try { // Commit the invocation
           __WL_needsTxRetry = __WL_postInvokeTxRetry(__WL_wrap,__WL_invocationException );
        } catch (Throwable t) {
         __WL_invocationException = t;
         __WL_needsTxRetry = false;
        }

    } while (__WL_needsTxRetry);
    try {
             __WL_postInvokeCleanup(__WL_wrap,__WL_invocationException );
    } catch (Exception e) {
         if (e instanceof javax.ejb.EJBException)
         throw (javax.ejb.EJBException)e;
         else if (e instanceof com.garderen.as.client.exception.ApplicationException)
         throw (com.garderen.as.client.exception.ApplicationException)e;
         else
           throw new javax.ejb.EJBException("Unexpected exception in com.garderen.as.server.logic.system.OmnibusOpHandlerOpsLogic.getFailedItems():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
       }

    return __WL_retVal;
  }

   /**
    * Java serialization calls this private hook when an instance is written, so writing one fails
    * at once with an EJBException and no fields are written. EJBException is unchecked, so it can
    * be thrown even though the method declares only IOException.
    */
   private void writeObject(java.io.ObjectOutputStream out) throws IOException
   {
     throw new javax.ejb.EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
   }
   /**
    * The reading side refuses in the same way, so a stream holding this type cannot be turned back
    * into an object.
    */
   private void readObject(java.io.ObjectInputStream in) throws IOException, ClassNotFoundException
   {
     throw new javax.ejb.EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
   }
  
  /**
   * One descriptor per business method, read at the start of that method and passed to both the
   * EJBContextHandler and __WL_preInvoke. Nothing in this class assigns these fields, so a
   * method's descriptor must already be set when that method is called. The part after the method
   * name follows the parameter list, as in _i for getChunk(int) and _S for init(String).
   */
  public static MethodDescriptor md_eo_getExpectedPropNames;
  public static MethodDescriptor md_eo_getChunk_i;
  public static MethodDescriptor md_eo_endOp_i;
  public static MethodDescriptor md_eo_getOpContinueProps;
  public static MethodDescriptor md_eo_init_S;
  public static MethodDescriptor md_eo_processChunkItem_com_garderen_as_client_common_IOmnibusChunkItem;
  public static MethodDescriptor md_eo_endChunk;
  public static MethodDescriptor md_eo_getAutoprune;
  public static MethodDescriptor md_eo_getSupportedOpNames;
  public static MethodDescriptor md_eo_setContext_Scom_vignette_cms_client_common_ObjectIdjava_util_Properties;
  public static MethodDescriptor md_eo_getFailedItems_java_util_Date;
  
  /**
   * This constructor does no setup. This class declares no instance fields; the descriptors and
   * businessInterfaceClass are static.
   */
  public OmnibusOpHandlerOps_9vcb7m_IOmnibusOpHandlerOpsLocalImpl()
  {
  }
}
