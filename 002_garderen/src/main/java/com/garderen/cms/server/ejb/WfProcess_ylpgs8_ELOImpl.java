/*
 * Forwards each business call made through a local entity reference to the bean instance held by
 * the container's invocation wrapper, and wraps that call in container hooks that run before and
 * after it. Every business method follows one path. It looks up its static MethodDescriptor and
 * calls __WL_preInvoke with the boxed arguments. It then runs the bean call inside a loop that
 * repeats while __WL_postInvokeTxRetry asks for it. Finally it passes any captured Throwable to
 * __WL_postInvokeCleanup and maps whatever escapes onto EJBException or the declared CMSException.
 * The static descriptor fields are the shared state, while the bean's method state and the
 * AllowedMethodsHelper stack are changed only for the span of one bean call.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.ejb.WfProcessLocal;

import java.io.Serializable;

import weblogic.ejb.EJBLocalObject;
import weblogic.ejb.container.internal.AllowedMethodsHelper;
import weblogic.ejb.container.internal.EJBContextHandler;
import weblogic.ejb.container.internal.EntityEJBLocalObject;
import weblogic.ejb.container.internal.InvocationWrapper;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.ejb20.interfaces.LocalHandle;
import weblogic.utils.PlatformConstants;
import weblogic.utils.StackTraceUtils;

/**
 * Local-object side of the entity: implements WfProcessLocal and the EJBLocalObject contract on
 * top of EntityEJBLocalObject, whose protected hooks do the container work. Although it is
 * declared Serializable, the private writeObject and readObject below always throw, so any attempt
 * to serialize or deserialize an instance fails.
 */
public final class WfProcess_ylpgs8_ELOImpl extends EntityEJBLocalObject
 implements WfProcessLocal,PlatformConstants,Serializable,EJBLocalObject
{

 /**
  * Passes the boolean flag through to the bean's getOutputProcessDataInfo and returns the bean's
  * result. The structure here is the template for every business method below, so the step
  * comments in this method apply to the matching steps in the others as well.
  */
 public com.garderen.cms.client.ejb.IProcessDataInfo getOutputProcessDataInfo(boolean p0) throws com.garderen.cms.client.common.CMSException
 {
	// Each method reads its own static descriptor with no null check, so the matching field must
	// hold a descriptor before the first call. The same descriptor is given to both the context
	// handler and __WL_preInvoke.
	MethodDescriptor md = md_eo_getOutputProcessDataInfo_b;
	// Holds the failure that cleanup will see, whether it came from the bean or from the retry
	// check. It stays null on a run where nothing throws.
	Throwable throwable = null;
	// The primitive argument is boxed because EJBContextHandler takes an Object array; a call with
	// true is recorded as a Boolean wrapping true. The returned InvocationWrapper carries the bean
	// for this call and is handed to every later hook.
	InvocationWrapper inv = super.__WL_preInvoke(md, new EJBContextHandler(md,
	  new Object[] { new Boolean(p0) }));

	// Starts as null, so a call in which no pass of the bean method completes has nothing but null
	// to return. After a repeated pass it holds the value from the last pass that completed.
	com.garderen.cms.client.ejb.IProcessDataInfo result=null;
                // Controls the do-while below. The body always runs at least once and runs again
                // only when the retry check returns true.
                boolean doRetry = false;
	  do {
	    // The bean is fetched from the wrapper on every pass rather than once before the loop, so
	    // a repeated pass calls whatever instance the wrapper holds at that time.
	    WfProcess_ylpgs8_Intf cb = (WfProcess_ylpgs8_Intf) inv.getBean();
	    // The bean's current method state is captured so the finally block can put back exactly
	    // this value, however the call ends.
	    int savedState = cb.__WL_getMethodState();
	    try {
	      // The bean is pushed onto the AllowedMethodsHelper stack before its state is changed.
	      // The finally block pops it, so pushes and pops stay paired even when the call throws.
	      AllowedMethodsHelper.pushBean(cb);
	      // The state is switched to 128 only for the duration of the bean call and reverts right
	      // after it.
	      cb.__WL_setMethodState(128);
	      // Delegates to the bean with the original primitive flag, and the bean's return value
	      // becomes this method's result.
	      result = cb.getOutputProcessDataInfo(p0);
	    }
	    catch (java.lang.Throwable _t) {
	      // Every Throwable is caught, Errors and RuntimeExceptions included, so the retry and
	      // cleanup hooks below still run. The failure is kept for cleanup rather than rethrown
	      // here.
	      throwable = _t;
	    } finally {
	      // Restores the saved state before popping, the reverse of the order used on entry.
	      cb.__WL_setMethodState(savedState);
	      AllowedMethodsHelper.popBean();
	    }

                      try {
            // The retry check receives the captured throwable, or null, and its answer decides
            // whether the whole pass runs again.
            doRetry = super.__WL_postInvokeTxRetry(inv, throwable);
            } catch(java.lang.Throwable retryThrowable) {
                // If the retry check itself throws, looping stops and its exception replaces any
                // failure from the bean, so cleanup sees the retry failure instead.
                doRetry = false;
                throwable = retryThrowable;
            }

         } while (doRetry);
	try
	{
         // Cleanup runs once, after the last pass, with whatever throwable is left. The result is
         // returned only if cleanup returns normally.
         super.__WL_postInvokeCleanup(inv, throwable);
         return result;
	}
	catch (java.lang.Exception _e)
	{
	  // An exception escaping cleanup is sorted by type. EJBException and the declared
	  // CMSException pass through unchanged, so callers can catch them directly.
	  if (_e instanceof javax.ejb.EJBException)
	    throw (javax.ejb.EJBException)_e;
	  if (_e instanceof com.garderen.cms.client.common.CMSException)
	    throw (com.garderen.cms.client.common.CMSException)_e;
	  // Any other Exception is wrapped in an EJBException whose message joins a fixed prefix, EOL
	  // from PlatformConstants and the cause's stack trace text, with the cause also attached. An
	  // Error thrown by cleanup is not caught by this block and propagates as it is.
	  throw new javax.ejb.EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfProcessAuth.getOutputProcessDataInfo():"
	     + EOL + StackTraceUtils.throwable2StackTrace(_e),_e);
	}


 }

 /**
  * Returns the bean's output process data through the same invoke, retry and cleanup sequence as
  * getOutputProcessDataInfo. It differs only in taking no argument.
  */
 public com.garderen.cms.client.ejb.IProcessData getOutputProcessData() throws com.garderen.cms.client.common.CMSException
 {
	MethodDescriptor md = md_eo_getOutputProcessData;
	Throwable throwable = null;
	// A no-argument call still records an empty Object array rather than null in the context
	// handler.
	InvocationWrapper inv = super.__WL_preInvoke(md, new EJBContextHandler(md,
	  new Object[] {  }));

	com.garderen.cms.client.ejb.IProcessData result=null;
                boolean doRetry = false;
	  do {
	    // Re-read on each pass, as in the first method, so a repeated pass may reach a different
	    // bean instance.
	    WfProcess_ylpgs8_Intf cb = (WfProcess_ylpgs8_Intf) inv.getBean();
	    int savedState = cb.__WL_getMethodState();
	    try {
	      AllowedMethodsHelper.pushBean(cb);
	      cb.__WL_setMethodState(128);
	      result = cb.getOutputProcessData();
	    }
	    catch (java.lang.Throwable _t) {
	      throwable = _t;
	    } finally {
	      cb.__WL_setMethodState(savedState);
	      AllowedMethodsHelper.popBean();
	    }

                      try {
            // A true answer sends control back to re-fetch the bean and call getOutputProcessData
            // again. A false answer, or an exception from the check, moves on to cleanup.
            doRetry = super.__WL_postInvokeTxRetry(inv, throwable);
            } catch(java.lang.Throwable retryThrowable) {
                doRetry = false;
                throwable = retryThrowable;
            }

         } while (doRetry);
	try
	{
         // The bean's return value travels back to the caller untouched once cleanup completes
         // without throwing.
         super.__WL_postInvokeCleanup(inv, throwable);
         return result;
	}
	catch (java.lang.Exception _e)
	{
	  if (_e instanceof javax.ejb.EJBException)
	    throw (javax.ejb.EJBException)_e;
	  if (_e instanceof com.garderen.cms.client.common.CMSException)
	    throw (com.garderen.cms.client.common.CMSException)_e;
	  throw new javax.ejb.EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfProcessAuth.getOutputProcessData():"
	     + EOL + StackTraceUtils.throwable2StackTrace(_e),_e);
	}


 }

 /**
  * Void form of the pattern: there is no result variable, and the method ends once cleanup returns
  * normally. A failure from the bean's terminate reaches the caller only through cleanup and the
  * mapping below.
  */
 public void terminate() throws com.garderen.cms.client.common.CMSException
 {
	MethodDescriptor md = md_eo_terminate;
	Throwable throwable = null;
	InvocationWrapper inv = super.__WL_preInvoke(md, new EJBContextHandler(md,
	  new Object[] {  }));


                boolean doRetry = false;
	  do {
	    WfProcess_ylpgs8_Intf cb = (WfProcess_ylpgs8_Intf) inv.getBean();
	    int savedState = cb.__WL_getMethodState();
	    try {
	      AllowedMethodsHelper.pushBean(cb);
	      cb.__WL_setMethodState(128);
	      // Any exception thrown by the bean's terminate is held in throwable and not rethrown
	      // until cleanup and the type mapping decide its final form.
	      cb.terminate();
	    }
	    catch (java.lang.Throwable _t) {
	      throwable = _t;
	    } finally {
	      cb.__WL_setMethodState(savedState);
	      AllowedMethodsHelper.popBean();
	    }

                      try {
            doRetry = super.__WL_postInvokeTxRetry(inv, throwable);
            } catch(java.lang.Throwable retryThrowable) {
                doRetry = false;
                throwable = retryThrowable;
            }

         } while (doRetry);
	try
	{
         super.__WL_postInvokeCleanup(inv, throwable);
         // Reached only when cleanup does not throw, and returns no value.
         return;
	}
	catch (java.lang.Exception _e)
	{
	  if (_e instanceof javax.ejb.EJBException)
	    throw (javax.ejb.EJBException)_e;
	  if (_e instanceof com.garderen.cms.client.common.CMSException)
	    throw (com.garderen.cms.client.common.CMSException)_e;
	  throw new javax.ejb.EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfProcessAuth.terminate():"
	     + EOL + StackTraceUtils.throwable2StackTrace(_e),_e);
	}


 }

 /**
  * Returns the bean's array of WfId values. The reference the bean returns is passed on without
  * being copied or inspected here.
  */
 public com.garderen.cms.client.common.WfId[] getActivityIds() throws com.garderen.cms.client.common.CMSException
 {
	MethodDescriptor md = md_eo_getActivityIds;
	Throwable throwable = null;
	InvocationWrapper inv = super.__WL_preInvoke(md, new EJBContextHandler(md,
	  new Object[] {  }));

	// If cleanup returns normally after the bean call failed, null is what the caller receives,
	// not an empty array.
	com.garderen.cms.client.common.WfId[] result=null;
                boolean doRetry = false;
	  do {
	    WfProcess_ylpgs8_Intf cb = (WfProcess_ylpgs8_Intf) inv.getBean();
	    int savedState = cb.__WL_getMethodState();
	    try {
	      AllowedMethodsHelper.pushBean(cb);
	      cb.__WL_setMethodState(128);
	      result = cb.getActivityIds();
	    }
	    catch (java.lang.Throwable _t) {
	      throwable = _t;
	    } finally {
	      cb.__WL_setMethodState(savedState);
	      AllowedMethodsHelper.popBean();
	    }

                      try {
            // Every pass, successful or not, is followed by the retry check, so a success can
            // still be repeated if the check returns true.
            doRetry = super.__WL_postInvokeTxRetry(inv, throwable);
            } catch(java.lang.Throwable retryThrowable) {
                doRetry = false;
                throwable = retryThrowable;
            }

         } while (doRetry);
	try
	{
         super.__WL_postInvokeCleanup(inv, throwable);
         return result;
	}
	catch (java.lang.Exception _e)
	{
	  if (_e instanceof javax.ejb.EJBException)
	    throw (javax.ejb.EJBException)_e;
	  if (_e instanceof com.garderen.cms.client.common.CMSException)
	    throw (com.garderen.cms.client.common.CMSException)_e;
	  throw new javax.ejb.EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfProcessAuth.getActivityIds():"
	     + EOL + StackTraceUtils.throwable2StackTrace(_e),_e);
	}


 }

 /**
  * Returns the requester object supplied by the bean, using the same single-pass-or-retry sequence
  * as the other getters.
  */
 public com.garderen.cms.client.ejb.WfRequester getRequester() throws com.garderen.cms.client.common.CMSException
 {
	MethodDescriptor md = md_eo_getRequester;
	Throwable throwable = null;
	InvocationWrapper inv = super.__WL_preInvoke(md, new EJBContextHandler(md,
	  new Object[] {  }));

	com.garderen.cms.client.ejb.WfRequester result=null;
                boolean doRetry = false;
	  do {
	    // A repeated pass asks the wrapper for the bean again before calling getRequester.
	    WfProcess_ylpgs8_Intf cb = (WfProcess_ylpgs8_Intf) inv.getBean();
	    int savedState = cb.__WL_getMethodState();
	    try {
	      AllowedMethodsHelper.pushBean(cb);
	      cb.__WL_setMethodState(128);
	      result = cb.getRequester();
	    }
	    catch (java.lang.Throwable _t) {
	      throwable = _t;
	    } finally {
	      cb.__WL_setMethodState(savedState);
	      AllowedMethodsHelper.popBean();
	    }

                      try {
            doRetry = super.__WL_postInvokeTxRetry(inv, throwable);
            } catch(java.lang.Throwable retryThrowable) {
                doRetry = false;
                throwable = retryThrowable;
            }

         } while (doRetry);
	try
	{
         // The throwable passed here is the one kept from the bean or the retry check. On a clean
         // run it is null and the requester is returned.
         super.__WL_postInvokeCleanup(inv, throwable);
         return result;
	}
	catch (java.lang.Exception _e)
	{
	  if (_e instanceof javax.ejb.EJBException)
	    throw (javax.ejb.EJBException)_e;
	  if (_e instanceof com.garderen.cms.client.common.CMSException)
	    throw (com.garderen.cms.client.common.CMSException)_e;
	  throw new javax.ejb.EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfProcessAuth.getRequester():"
	     + EOL + StackTraceUtils.throwable2StackTrace(_e),_e);
	}


 }

 /**
  * Void call to the bean's resume, wrapped like terminate. Its outcome is seen only through
  * whether an exception reaches the caller.
  */
 public void resume() throws com.garderen.cms.client.common.CMSException
 {
	MethodDescriptor md = md_eo_resume;
	Throwable throwable = null;
	InvocationWrapper inv = super.__WL_preInvoke(md, new EJBContextHandler(md,
	  new Object[] {  }));


                boolean doRetry = false;
	  do {
	    WfProcess_ylpgs8_Intf cb = (WfProcess_ylpgs8_Intf) inv.getBean();
	    int savedState = cb.__WL_getMethodState();
	    try {
	      AllowedMethodsHelper.pushBean(cb);
	      cb.__WL_setMethodState(128);
	      // The bean runs while the state set on the previous line is in force, and that state is
	      // undone in the finally block whether resume returns or throws.
	      cb.resume();
	    }
	    catch (java.lang.Throwable _t) {
	      throwable = _t;
	    } finally {
	      cb.__WL_setMethodState(savedState);
	      AllowedMethodsHelper.popBean();
	    }

                      try {
            doRetry = super.__WL_postInvokeTxRetry(inv, throwable);
            } catch(java.lang.Throwable retryThrowable) {
                doRetry = false;
                throwable = retryThrowable;
            }

         } while (doRetry);
	try
	{
         super.__WL_postInvokeCleanup(inv, throwable);
         // Returns with no value once cleanup succeeds.
         return;
	}
	catch (java.lang.Exception _e)
	{
	  if (_e instanceof javax.ejb.EJBException)
	    throw (javax.ejb.EJBException)_e;
	  if (_e instanceof com.garderen.cms.client.common.CMSException)
	    throw (com.garderen.cms.client.common.CMSException)_e;
	  throw new javax.ejb.EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfProcessAuth.resume():"
	     + EOL + StackTraceUtils.throwable2StackTrace(_e),_e);
	}


 }

 /**
  * Passes the String argument through as it is. A null name is placed in the argument array as
  * null and handed to the bean unchanged, so any null handling is left to the bean.
  */
 public void setName(java.lang.String p0) throws com.garderen.cms.client.common.CMSException
 {
	MethodDescriptor md = md_eo_setName_S;
	Throwable throwable = null;
	// Unlike the boolean methods, no boxing is needed because the argument is already an object.
	InvocationWrapper inv = super.__WL_preInvoke(md, new EJBContextHandler(md,
	  new Object[] { p0 }));


                boolean doRetry = false;
	  do {
	    WfProcess_ylpgs8_Intf cb = (WfProcess_ylpgs8_Intf) inv.getBean();
	    int savedState = cb.__WL_getMethodState();
	    try {
	      AllowedMethodsHelper.pushBean(cb);
	      cb.__WL_setMethodState(128);
	      cb.setName(p0);
	    }
	    catch (java.lang.Throwable _t) {
	      throwable = _t;
	    } finally {
	      cb.__WL_setMethodState(savedState);
	      AllowedMethodsHelper.popBean();
	    }

                      try {
            doRetry = super.__WL_postInvokeTxRetry(inv, throwable);
            } catch(java.lang.Throwable retryThrowable) {
                doRetry = false;
                throwable = retryThrowable;
            }

         } while (doRetry);
	try
	{
         super.__WL_postInvokeCleanup(inv, throwable);
         return;
	}
	catch (java.lang.Exception _e)
	{
	  if (_e instanceof javax.ejb.EJBException)
	    throw (javax.ejb.EJBException)_e;
	  if (_e instanceof com.garderen.cms.client.common.CMSException)
	    throw (com.garderen.cms.client.common.CMSException)_e;
	  throw new javax.ejb.EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfProcessAuth.setName():"
	     + EOL + StackTraceUtils.throwable2StackTrace(_e),_e);
	}


 }

 /**
  * Hands the WfPriority argument to the bean's setPriority and returns nothing. The argument is
  * recorded in the context handler before the bean sees it.
  */
 public void setPriority(com.garderen.cms.client.common.WfPriority p0) throws com.garderen.cms.client.common.CMSException
 {
	MethodDescriptor md = md_eo_setPriority_com_garderen_cms_client_common_WfPriority;
	Throwable throwable = null;
	InvocationWrapper inv = super.__WL_preInvoke(md, new EJBContextHandler(md,
	  new Object[] { p0 }));


                boolean doRetry = false;
	  do {
	    WfProcess_ylpgs8_Intf cb = (WfProcess_ylpgs8_Intf) inv.getBean();
	    int savedState = cb.__WL_getMethodState();
	    try {
	      AllowedMethodsHelper.pushBean(cb);
	      cb.__WL_setMethodState(128);
	      // A failure thrown by setPriority is held for cleanup, so the bean's state restore and
	      // stack pop still run first.
	      cb.setPriority(p0);
	    }
	    catch (java.lang.Throwable _t) {
	      throwable = _t;
	    } finally {
	      cb.__WL_setMethodState(savedState);
	      AllowedMethodsHelper.popBean();
	    }

                      try {
            doRetry = super.__WL_postInvokeTxRetry(inv, throwable);
            } catch(java.lang.Throwable retryThrowable) {
                doRetry = false;
                throwable = retryThrowable;
            }

         } while (doRetry);
	try
	{
         super.__WL_postInvokeCleanup(inv, throwable);
         return;
	}
	catch (java.lang.Exception _e)
	{
	  if (_e instanceof javax.ejb.EJBException)
	    throw (javax.ejb.EJBException)_e;
	  if (_e instanceof com.garderen.cms.client.common.CMSException)
	    throw (com.garderen.cms.client.common.CMSException)_e;
	  throw new javax.ejb.EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfProcessAuth.setPriority():"
	     + EOL + StackTraceUtils.throwable2StackTrace(_e),_e);
	}


 }

 /**
  * Declares no checked exception, so its catch block below differs from the others. Only
  * EJBException passes through, and any checked exception that escapes cleanup, CMSException
  * included, reaches the caller wrapped in an EJBException.
  */
 public com.garderen.authz.client.Capability[] getCapabilities()
 {
	MethodDescriptor md = md_eo_getCapabilities;
	Throwable throwable = null;
	InvocationWrapper inv = super.__WL_preInvoke(md, new EJBContextHandler(md,
	  new Object[] {  }));

	com.garderen.authz.client.Capability[] result=null;
                boolean doRetry = false;
	  do {
	    WfProcess_ylpgs8_Intf cb = (WfProcess_ylpgs8_Intf) inv.getBean();
	    int savedState = cb.__WL_getMethodState();
	    try {
	      AllowedMethodsHelper.pushBean(cb);
	      cb.__WL_setMethodState(128);
	      // Even though the interface method declares no checked exception, every Throwable from
	      // the bean is still captured and routed through cleanup.
	      result = cb.getCapabilities();
	    }
	    catch (java.lang.Throwable _t) {
	      throwable = _t;
	    } finally {
	      cb.__WL_setMethodState(savedState);
	      AllowedMethodsHelper.popBean();
	    }

                      try {
            doRetry = super.__WL_postInvokeTxRetry(inv, throwable);
            } catch(java.lang.Throwable retryThrowable) {
                doRetry = false;
                throwable = retryThrowable;
            }

         } while (doRetry);
	try
	{
         super.__WL_postInvokeCleanup(inv, throwable);
         return result;
	}
	catch (java.lang.Exception _e)
	{
	  // The only pass-through case in this method, because an unchecked EJBException needs no
	  // declaration.
	  if (_e instanceof javax.ejb.EJBException)
	    throw (javax.ejb.EJBException)_e;
	  // No CMSException branch exists here, so a CMSException lands in this wrapping step along
	  // with every other exception type apart from EJBException.
	  throw new javax.ejb.EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfProcessAuth.getCapabilities():"
	     + EOL + StackTraceUtils.throwable2StackTrace(_e),_e);
	}


 }

 /**
  * Passes a WfState filter to the bean's getActivityIdsInState and returns the WfId array it
  * produces, unchanged.
  */
 public com.garderen.cms.client.common.WfId[] getActivityIdsInState(com.garderen.cms.client.common.WfState p0) throws com.garderen.cms.client.common.CMSException
 {
	MethodDescriptor md = md_eo_getActivityIdsInState_com_garderen_cms_client_common_WfState;
	Throwable throwable = null;
	// The state argument is recorded as given, null included, and the same reference is then
	// passed to the bean.
	InvocationWrapper inv = super.__WL_preInvoke(md, new EJBContextHandler(md,
	  new Object[] { p0 }));

	com.garderen.cms.client.common.WfId[] result=null;
                boolean doRetry = false;
	  do {
	    WfProcess_ylpgs8_Intf cb = (WfProcess_ylpgs8_Intf) inv.getBean();
	    int savedState = cb.__WL_getMethodState();
	    try {
	      AllowedMethodsHelper.pushBean(cb);
	      cb.__WL_setMethodState(128);
	      result = cb.getActivityIdsInState(p0);
	    }
	    catch (java.lang.Throwable _t) {
	      throwable = _t;
	    } finally {
	      cb.__WL_setMethodState(savedState);
	      AllowedMethodsHelper.popBean();
	    }

                      try {
            doRetry = super.__WL_postInvokeTxRetry(inv, throwable);
            } catch(java.lang.Throwable retryThrowable) {
                doRetry = false;
                throwable = retryThrowable;
            }

         } while (doRetry);
	try
	{
         super.__WL_postInvokeCleanup(inv, throwable);
         // Null is returned only when cleanup accepts a failed call without throwing; otherwise
         // the bean's array is returned.
         return result;
	}
	catch (java.lang.Exception _e)
	{
	  if (_e instanceof javax.ejb.EJBException)
	    throw (javax.ejb.EJBException)_e;
	  if (_e instanceof com.garderen.cms.client.common.CMSException)
	    throw (com.garderen.cms.client.common.CMSException)_e;
	  throw new javax.ejb.EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfProcessAuth.getActivityIdsInState():"
	     + EOL + StackTraceUtils.throwable2StackTrace(_e),_e);
	}


 }

 /**
  * Returns the bean's input process data, mirroring getOutputProcessData on the input side with
  * the same sequence.
  */
 public com.garderen.cms.client.ejb.IProcessData getInputProcessData() throws com.garderen.cms.client.common.CMSException
 {
	MethodDescriptor md = md_eo_getInputProcessData;
	Throwable throwable = null;
	InvocationWrapper inv = super.__WL_preInvoke(md, new EJBContextHandler(md,
	  new Object[] {  }));

	com.garderen.cms.client.ejb.IProcessData result=null;
                boolean doRetry = false;
	  do {
	    WfProcess_ylpgs8_Intf cb = (WfProcess_ylpgs8_Intf) inv.getBean();
	    int savedState = cb.__WL_getMethodState();
	    try {
	      AllowedMethodsHelper.pushBean(cb);
	      cb.__WL_setMethodState(128);
	      // The result is assigned only when this call returns, so an exception leaves result as
	      // it was before this pass.
	      result = cb.getInputProcessData();
	    }
	    catch (java.lang.Throwable _t) {
	      throwable = _t;
	    } finally {
	      cb.__WL_setMethodState(savedState);
	      AllowedMethodsHelper.popBean();
	    }

                      try {
            doRetry = super.__WL_postInvokeTxRetry(inv, throwable);
            } catch(java.lang.Throwable retryThrowable) {
                doRetry = false;
                throwable = retryThrowable;
            }

         } while (doRetry);
	try
	{
         super.__WL_postInvokeCleanup(inv, throwable);
         return result;
	}
	catch (java.lang.Exception _e)
	{
	  if (_e instanceof javax.ejb.EJBException)
	    throw (javax.ejb.EJBException)_e;
	  if (_e instanceof com.garderen.cms.client.common.CMSException)
	    throw (com.garderen.cms.client.common.CMSException)_e;
	  throw new javax.ejb.EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfProcessAuth.getInputProcessData():"
	     + EOL + StackTraceUtils.throwable2StackTrace(_e),_e);
	}


 }

 /**
  * Hands a new output data object to the bean's setOutputProcessData. Nothing is returned, and
  * failures surface through the mapping below.
  */
 public void setOutputProcessData(com.garderen.cms.client.ejb.IProcessData p0) throws com.garderen.cms.client.common.CMSException
 {
	MethodDescriptor md = md_eo_setOutputProcessData_com_garderen_cms_client_ejb_IProcessData;
	Throwable throwable = null;
	InvocationWrapper inv = super.__WL_preInvoke(md, new EJBContextHandler(md,
	  new Object[] { p0 }));


                boolean doRetry = false;
	  do {
	    WfProcess_ylpgs8_Intf cb = (WfProcess_ylpgs8_Intf) inv.getBean();
	    int savedState = cb.__WL_getMethodState();
	    try {
	      AllowedMethodsHelper.pushBean(cb);
	      cb.__WL_setMethodState(128);
	      // The argument reaches the bean by reference, with no check or copy made in this method.
	      cb.setOutputProcessData(p0);
	    }
	    catch (java.lang.Throwable _t) {
	      throwable = _t;
	    } finally {
	      cb.__WL_setMethodState(savedState);
	      AllowedMethodsHelper.popBean();
	    }

                      try {
            doRetry = super.__WL_postInvokeTxRetry(inv, throwable);
            } catch(java.lang.Throwable retryThrowable) {
                doRetry = false;
                throwable = retryThrowable;
            }

         } while (doRetry);
	try
	{
         super.__WL_postInvokeCleanup(inv, throwable);
         return;
	}
	catch (java.lang.Exception _e)
	{
	  if (_e instanceof javax.ejb.EJBException)
	    throw (javax.ejb.EJBException)_e;
	  if (_e instanceof com.garderen.cms.client.common.CMSException)
	    throw (com.garderen.cms.client.common.CMSException)_e;
	  throw new javax.ejb.EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfProcessAuth.setOutputProcessData():"
	     + EOL + StackTraceUtils.throwable2StackTrace(_e),_e);
	}


 }

 /**
  * Returns the WfProcessMgr the bean reports, through the same wrapped call.
  */
 public com.garderen.cms.client.ejb.WfProcessMgr getManager() throws com.garderen.cms.client.common.CMSException
 {
	MethodDescriptor md = md_eo_getManager;
	Throwable throwable = null;
	InvocationWrapper inv = super.__WL_preInvoke(md, new EJBContextHandler(md,
	  new Object[] {  }));

	com.garderen.cms.client.ejb.WfProcessMgr result=null;
                boolean doRetry = false;
	  do {
	    WfProcess_ylpgs8_Intf cb = (WfProcess_ylpgs8_Intf) inv.getBean();
	    int savedState = cb.__WL_getMethodState();
	    try {
	      AllowedMethodsHelper.pushBean(cb);
	      cb.__WL_setMethodState(128);
	      result = cb.getManager();
	    }
	    catch (java.lang.Throwable _t) {
	      throwable = _t;
	    } finally {
	      cb.__WL_setMethodState(savedState);
	      AllowedMethodsHelper.popBean();
	    }

                      try {
            doRetry = super.__WL_postInvokeTxRetry(inv, throwable);
            } catch(java.lang.Throwable retryThrowable) {
                doRetry = false;
                throwable = retryThrowable;
            }

         } while (doRetry);
	try
	{
         // Cleanup must succeed for the manager to be returned, and an exception from it is mapped
         // by the catch block below.
         super.__WL_postInvokeCleanup(inv, throwable);
         return result;
	}
	catch (java.lang.Exception _e)
	{
	  if (_e instanceof javax.ejb.EJBException)
	    throw (javax.ejb.EJBException)_e;
	  if (_e instanceof com.garderen.cms.client.common.CMSException)
	    throw (com.garderen.cms.client.common.CMSException)_e;
	  throw new javax.ejb.EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfProcessAuth.getManager():"
	     + EOL + StackTraceUtils.throwable2StackTrace(_e),_e);
	}


 }

 /**
  * Returns the bean's boolean answer. Because the result is primitive, its default differs from
  * the object-returning methods.
  */
 public boolean isActivity() throws com.garderen.cms.client.common.CMSException
 {
	MethodDescriptor md = md_eo_isActivity;
	Throwable throwable = null;
	InvocationWrapper inv = super.__WL_preInvoke(md, new EJBContextHandler(md,
	  new Object[] {  }));

	// A primitive cannot be null, so false is what remains if no pass of the bean call completes.
	// If cleanup then returns normally, the caller cannot tell that from a real false.
	boolean result=false;
                boolean doRetry = false;
	  do {
	    WfProcess_ylpgs8_Intf cb = (WfProcess_ylpgs8_Intf) inv.getBean();
	    int savedState = cb.__WL_getMethodState();
	    try {
	      AllowedMethodsHelper.pushBean(cb);
	      cb.__WL_setMethodState(128);
	      // Overwrites the default only when isActivity returns normally.
	      result = cb.isActivity();
	    }
	    catch (java.lang.Throwable _t) {
	      throwable = _t;
	    } finally {
	      cb.__WL_setMethodState(savedState);
	      AllowedMethodsHelper.popBean();
	    }

                      try {
            doRetry = super.__WL_postInvokeTxRetry(inv, throwable);
            } catch(java.lang.Throwable retryThrowable) {
                doRetry = false;
                throwable = retryThrowable;
            }

         } while (doRetry);
	try
	{
         super.__WL_postInvokeCleanup(inv, throwable);
         return result;
	}
	catch (java.lang.Exception _e)
	{
	  if (_e instanceof javax.ejb.EJBException)
	    throw (javax.ejb.EJBException)_e;
	  if (_e instanceof com.garderen.cms.client.common.CMSException)
	    throw (com.garderen.cms.client.common.CMSException)_e;
	  throw new javax.ejb.EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfProcessAuth.isActivity():"
	     + EOL + StackTraceUtils.throwable2StackTrace(_e),_e);
	}


 }

 /**
  * Returns the bean's WfPayload through the same wrapped call.
  */
 public com.garderen.cms.client.ejb.WfPayload getPayload() throws com.garderen.cms.client.common.CMSException
 {
	MethodDescriptor md = md_eo_getPayload;
	Throwable throwable = null;
	InvocationWrapper inv = super.__WL_preInvoke(md, new EJBContextHandler(md,
	  new Object[] {  }));

	com.garderen.cms.client.ejb.WfPayload result=null;
                boolean doRetry = false;
	  do {
	    WfProcess_ylpgs8_Intf cb = (WfProcess_ylpgs8_Intf) inv.getBean();
	    int savedState = cb.__WL_getMethodState();
	    try {
	      AllowedMethodsHelper.pushBean(cb);
	      cb.__WL_setMethodState(128);
	      result = cb.getPayload();
	    }
	    catch (java.lang.Throwable _t) {
	      throwable = _t;
	    } finally {
	      cb.__WL_setMethodState(savedState);
	      AllowedMethodsHelper.popBean();
	    }

                      try {
            // A WfPayload read may be repeated in full if the retry check asks for it, so the
            // bean's getPayload can run more than once for one caller request.
            doRetry = super.__WL_postInvokeTxRetry(inv, throwable);
            } catch(java.lang.Throwable retryThrowable) {
                doRetry = false;
                throwable = retryThrowable;
            }

         } while (doRetry);
	try
	{
         super.__WL_postInvokeCleanup(inv, throwable);
         return result;
	}
	catch (java.lang.Exception _e)
	{
	  if (_e instanceof javax.ejb.EJBException)
	    throw (javax.ejb.EJBException)_e;
	  if (_e instanceof com.garderen.cms.client.common.CMSException)
	    throw (com.garderen.cms.client.common.CMSException)_e;
	  throw new javax.ejb.EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfProcessAuth.getPayload():"
	     + EOL + StackTraceUtils.throwable2StackTrace(_e),_e);
	}


 }

 /**
  * Void call to the bean's start, wrapped like terminate, resume and suspend.
  */
 public void start() throws com.garderen.cms.client.common.CMSException
 {
	MethodDescriptor md = md_eo_start;
	Throwable throwable = null;
	InvocationWrapper inv = super.__WL_preInvoke(md, new EJBContextHandler(md,
	  new Object[] {  }));


                boolean doRetry = false;
	  do {
	    WfProcess_ylpgs8_Intf cb = (WfProcess_ylpgs8_Intf) inv.getBean();
	    int savedState = cb.__WL_getMethodState();
	    try {
	      AllowedMethodsHelper.pushBean(cb);
	      cb.__WL_setMethodState(128);
	      // Runs with the bean pushed onto the AllowedMethodsHelper stack and its state set to
	      // 128, and both are undone in the finally block.
	      cb.start();
	    }
	    catch (java.lang.Throwable _t) {
	      throwable = _t;
	    } finally {
	      cb.__WL_setMethodState(savedState);
	      AllowedMethodsHelper.popBean();
	    }

                      try {
            // If start is repeated because the check returns true, the bean's start runs again on
            // the bean fetched in the new pass.
            doRetry = super.__WL_postInvokeTxRetry(inv, throwable);
            } catch(java.lang.Throwable retryThrowable) {
                doRetry = false;
                throwable = retryThrowable;
            }

         } while (doRetry);
	try
	{
         super.__WL_postInvokeCleanup(inv, throwable);
         return;
	}
	catch (java.lang.Exception _e)
	{
	  if (_e instanceof javax.ejb.EJBException)
	    throw (javax.ejb.EJBException)_e;
	  if (_e instanceof com.garderen.cms.client.common.CMSException)
	    throw (com.garderen.cms.client.common.CMSException)_e;
	  throw new javax.ejb.EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfProcessAuth.start():"
	     + EOL + StackTraceUtils.throwable2StackTrace(_e),_e);
	}


 }

 /**
  * Returns the bean's activity count as an int.
  */
 public int getActivityCount() throws com.garderen.cms.client.common.CMSException
 {
	MethodDescriptor md = md_eo_getActivityCount;
	Throwable throwable = null;
	InvocationWrapper inv = super.__WL_preInvoke(md, new EJBContextHandler(md,
	  new Object[] {  }));

	// Defaults to 0, so a call in which no pass of the bean method completes, and which cleanup
	// then lets return normally, reports zero.
	int result=0;
                boolean doRetry = false;
	  do {
	    WfProcess_ylpgs8_Intf cb = (WfProcess_ylpgs8_Intf) inv.getBean();
	    int savedState = cb.__WL_getMethodState();
	    try {
	      AllowedMethodsHelper.pushBean(cb);
	      cb.__WL_setMethodState(128);
	      // Only a normal return from the bean replaces the default 0.
	      result = cb.getActivityCount();
	    }
	    catch (java.lang.Throwable _t) {
	      throwable = _t;
	    } finally {
	      cb.__WL_setMethodState(savedState);
	      AllowedMethodsHelper.popBean();
	    }

                      try {
            doRetry = super.__WL_postInvokeTxRetry(inv, throwable);
            } catch(java.lang.Throwable retryThrowable) {
                doRetry = false;
                throwable = retryThrowable;
            }

         } while (doRetry);
	try
	{
         super.__WL_postInvokeCleanup(inv, throwable);
         return result;
	}
	catch (java.lang.Exception _e)
	{
	  if (_e instanceof javax.ejb.EJBException)
	    throw (javax.ejb.EJBException)_e;
	  if (_e instanceof com.garderen.cms.client.common.CMSException)
	    throw (com.garderen.cms.client.common.CMSException)_e;
	  throw new javax.ejb.EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfProcessAuth.getActivityCount():"
	     + EOL + StackTraceUtils.throwable2StackTrace(_e),_e);
	}


 }

 /**
  * Returns whether the bean reports its output data as read-only, defaulting to false like the
  * other boolean getters.
  */
 public boolean isOutputReadOnly() throws com.garderen.cms.client.common.CMSException
 {
	MethodDescriptor md = md_eo_isOutputReadOnly;
	Throwable throwable = null;
	InvocationWrapper inv = super.__WL_preInvoke(md, new EJBContextHandler(md,
	  new Object[] {  }));

	boolean result=false;
                boolean doRetry = false;
	  do {
	    WfProcess_ylpgs8_Intf cb = (WfProcess_ylpgs8_Intf) inv.getBean();
	    int savedState = cb.__WL_getMethodState();
	    try {
	      AllowedMethodsHelper.pushBean(cb);
	      cb.__WL_setMethodState(128);
	      // Reads the flag from the bean while the temporary method state is in effect.
	      result = cb.isOutputReadOnly();
	    }
	    catch (java.lang.Throwable _t) {
	      throwable = _t;
	    } finally {
	      cb.__WL_setMethodState(savedState);
	      AllowedMethodsHelper.popBean();
	    }

                      try {
            doRetry = super.__WL_postInvokeTxRetry(inv, throwable);
            } catch(java.lang.Throwable retryThrowable) {
                doRetry = false;
                throwable = retryThrowable;
            }

         } while (doRetry);
	try
	{
         super.__WL_postInvokeCleanup(inv, throwable);
         return result;
	}
	catch (java.lang.Exception _e)
	{
	  if (_e instanceof javax.ejb.EJBException)
	    throw (javax.ejb.EJBException)_e;
	  if (_e instanceof com.garderen.cms.client.common.CMSException)
	    throw (com.garderen.cms.client.common.CMSException)_e;
	  throw new javax.ejb.EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfProcessAuth.isOutputReadOnly():"
	     + EOL + StackTraceUtils.throwable2StackTrace(_e),_e);
	}


 }

 /**
  * Hands an AccessControlList to the bean's setAcl and returns nothing.
  */
 public void setAcl(com.garderen.authz.client.AccessControlList p0) throws com.garderen.cms.client.common.CMSException
 {
	MethodDescriptor md = md_eo_setAcl_com_garderen_authz_client_AccessControlList;
	Throwable throwable = null;
	// The list is recorded in the context handler before the bean runs, which keeps it available
	// to the pre-invoke hook.
	InvocationWrapper inv = super.__WL_preInvoke(md, new EJBContextHandler(md,
	  new Object[] { p0 }));


                boolean doRetry = false;
	  do {
	    WfProcess_ylpgs8_Intf cb = (WfProcess_ylpgs8_Intf) inv.getBean();
	    int savedState = cb.__WL_getMethodState();
	    try {
	      AllowedMethodsHelper.pushBean(cb);
	      cb.__WL_setMethodState(128);
	      // Any failure from setAcl, checked or not, is held and reaches the caller only after
	      // cleanup.
	      cb.setAcl(p0);
	    }
	    catch (java.lang.Throwable _t) {
	      throwable = _t;
	    } finally {
	      cb.__WL_setMethodState(savedState);
	      AllowedMethodsHelper.popBean();
	    }

                      try {
            doRetry = super.__WL_postInvokeTxRetry(inv, throwable);
            } catch(java.lang.Throwable retryThrowable) {
                doRetry = false;
                throwable = retryThrowable;
            }

         } while (doRetry);
	try
	{
         super.__WL_postInvokeCleanup(inv, throwable);
         return;
	}
	catch (java.lang.Exception _e)
	{
	  if (_e instanceof javax.ejb.EJBException)
	    throw (javax.ejb.EJBException)_e;
	  if (_e instanceof com.garderen.cms.client.common.CMSException)
	    throw (com.garderen.cms.client.common.CMSException)_e;
	  throw new javax.ejb.EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfProcessAuth.setAcl():"
	     + EOL + StackTraceUtils.throwable2StackTrace(_e),_e);
	}


 }

 /**
  * Void call to the bean's suspend, following the same sequence as resume.
  */
 public void suspend() throws com.garderen.cms.client.common.CMSException
 {
	MethodDescriptor md = md_eo_suspend;
	Throwable throwable = null;
	InvocationWrapper inv = super.__WL_preInvoke(md, new EJBContextHandler(md,
	  new Object[] {  }));


                boolean doRetry = false;
	  do {
	    WfProcess_ylpgs8_Intf cb = (WfProcess_ylpgs8_Intf) inv.getBean();
	    int savedState = cb.__WL_getMethodState();
	    try {
	      AllowedMethodsHelper.pushBean(cb);
	      cb.__WL_setMethodState(128);
	      // The call sits between the push and the finally pop, so the stack depth is the same
	      // after suspend as before it.
	      cb.suspend();
	    }
	    catch (java.lang.Throwable _t) {
	      throwable = _t;
	    } finally {
	      cb.__WL_setMethodState(savedState);
	      AllowedMethodsHelper.popBean();
	    }

                      try {
            doRetry = super.__WL_postInvokeTxRetry(inv, throwable);
            } catch(java.lang.Throwable retryThrowable) {
                doRetry = false;
                throwable = retryThrowable;
            }

         } while (doRetry);
	try
	{
         super.__WL_postInvokeCleanup(inv, throwable);
         return;
	}
	catch (java.lang.Exception _e)
	{
	  if (_e instanceof javax.ejb.EJBException)
	    throw (javax.ejb.EJBException)_e;
	  if (_e instanceof com.garderen.cms.client.common.CMSException)
	    throw (com.garderen.cms.client.common.CMSException)_e;
	  throw new javax.ejb.EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfProcessAuth.suspend():"
	     + EOL + StackTraceUtils.throwable2StackTrace(_e),_e);
	}


 }

 /**
  * Void call to the bean's proceed, with no arguments and no result.
  */
 public void proceed() throws com.garderen.cms.client.common.CMSException
 {
	MethodDescriptor md = md_eo_proceed;
	Throwable throwable = null;
	InvocationWrapper inv = super.__WL_preInvoke(md, new EJBContextHandler(md,
	  new Object[] {  }));


                boolean doRetry = false;
	  do {
	    WfProcess_ylpgs8_Intf cb = (WfProcess_ylpgs8_Intf) inv.getBean();
	    int savedState = cb.__WL_getMethodState();
	    try {
	      AllowedMethodsHelper.pushBean(cb);
	      cb.__WL_setMethodState(128);
	      cb.proceed();
	    }
	    catch (java.lang.Throwable _t) {
	      throwable = _t;
	    } finally {
	      cb.__WL_setMethodState(savedState);
	      AllowedMethodsHelper.popBean();
	    }

                      try {
            // A true answer here repeats proceed on a freshly fetched bean.
            doRetry = super.__WL_postInvokeTxRetry(inv, throwable);
            } catch(java.lang.Throwable retryThrowable) {
                doRetry = false;
                throwable = retryThrowable;
            }

         } while (doRetry);
	try
	{
         super.__WL_postInvokeCleanup(inv, throwable);
         return;
	}
	catch (java.lang.Exception _e)
	{
	  if (_e instanceof javax.ejb.EJBException)
	    throw (javax.ejb.EJBException)_e;
	  if (_e instanceof com.garderen.cms.client.common.CMSException)
	    throw (com.garderen.cms.client.common.CMSException)_e;
	  throw new javax.ejb.EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfProcessAuth.proceed():"
	     + EOL + StackTraceUtils.throwable2StackTrace(_e),_e);
	}


 }

 /**
  * Returns the bean's array of WfEventAuditBundle entries. The reference comes straight from the
  * bean without a copy.
  */
 public com.garderen.cms.client.common.WfEventAuditBundle[] getHistory() throws com.garderen.cms.client.common.CMSException
 {
	MethodDescriptor md = md_eo_getHistory;
	Throwable throwable = null;
	InvocationWrapper inv = super.__WL_preInvoke(md, new EJBContextHandler(md,
	  new Object[] {  }));

	// Null, not an empty array, is the value left when no pass of getHistory completes.
	com.garderen.cms.client.common.WfEventAuditBundle[] result=null;
                boolean doRetry = false;
	  do {
	    WfProcess_ylpgs8_Intf cb = (WfProcess_ylpgs8_Intf) inv.getBean();
	    int savedState = cb.__WL_getMethodState();
	    try {
	      AllowedMethodsHelper.pushBean(cb);
	      cb.__WL_setMethodState(128);
	      result = cb.getHistory();
	    }
	    catch (java.lang.Throwable _t) {
	      throwable = _t;
	    } finally {
	      cb.__WL_setMethodState(savedState);
	      AllowedMethodsHelper.popBean();
	    }

                      try {
            doRetry = super.__WL_postInvokeTxRetry(inv, throwable);
            } catch(java.lang.Throwable retryThrowable) {
                doRetry = false;
                throwable = retryThrowable;
            }

         } while (doRetry);
	try
	{
         super.__WL_postInvokeCleanup(inv, throwable);
         return result;
	}
	catch (java.lang.Exception _e)
	{
	  if (_e instanceof javax.ejb.EJBException)
	    throw (javax.ejb.EJBException)_e;
	  if (_e instanceof com.garderen.cms.client.common.CMSException)
	    throw (com.garderen.cms.client.common.CMSException)_e;
	  throw new javax.ejb.EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfProcessAuth.getHistory():"
	     + EOL + StackTraceUtils.throwable2StackTrace(_e),_e);
	}


 }

 /**
  * Returns whether the bean reports its input data as read-only, the input-side counterpart of
  * isOutputReadOnly.
  */
 public boolean isInputReadOnly() throws com.garderen.cms.client.common.CMSException
 {
	MethodDescriptor md = md_eo_isInputReadOnly;
	Throwable throwable = null;
	InvocationWrapper inv = super.__WL_preInvoke(md, new EJBContextHandler(md,
	  new Object[] {  }));

	boolean result=false;
                boolean doRetry = false;
	  do {
	    WfProcess_ylpgs8_Intf cb = (WfProcess_ylpgs8_Intf) inv.getBean();
	    int savedState = cb.__WL_getMethodState();
	    try {
	      AllowedMethodsHelper.pushBean(cb);
	      cb.__WL_setMethodState(128);
	      // Replaces the default false only on a normal return.
	      result = cb.isInputReadOnly();
	    }
	    catch (java.lang.Throwable _t) {
	      throwable = _t;
	    } finally {
	      cb.__WL_setMethodState(savedState);
	      AllowedMethodsHelper.popBean();
	    }

                      try {
            doRetry = super.__WL_postInvokeTxRetry(inv, throwable);
            } catch(java.lang.Throwable retryThrowable) {
                doRetry = false;
                throwable = retryThrowable;
            }

         } while (doRetry);
	try
	{
         super.__WL_postInvokeCleanup(inv, throwable);
         return result;
	}
	catch (java.lang.Exception _e)
	{
	  if (_e instanceof javax.ejb.EJBException)
	    throw (javax.ejb.EJBException)_e;
	  if (_e instanceof com.garderen.cms.client.common.CMSException)
	    throw (com.garderen.cms.client.common.CMSException)_e;
	  throw new javax.ejb.EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfProcessAuth.isInputReadOnly():"
	     + EOL + StackTraceUtils.throwable2StackTrace(_e),_e);
	}


 }

 /**
  * Asks the bean whether it is the process for the given WfActivity and returns its boolean
  * answer.
  */
 public boolean isProcess(com.garderen.cms.client.ejb.WfActivity p0) throws com.garderen.cms.client.common.CMSException
 {
	MethodDescriptor md = md_eo_isProcess_com_garderen_cms_client_ejb_WfActivity;
	Throwable throwable = null;
	// The activity argument is recorded as given and then passed to the bean, null included.
	InvocationWrapper inv = super.__WL_preInvoke(md, new EJBContextHandler(md,
	  new Object[] { p0 }));

	boolean result=false;
                boolean doRetry = false;
	  do {
	    WfProcess_ylpgs8_Intf cb = (WfProcess_ylpgs8_Intf) inv.getBean();
	    int savedState = cb.__WL_getMethodState();
	    try {
	      AllowedMethodsHelper.pushBean(cb);
	      cb.__WL_setMethodState(128);
	      // The bean makes the whole decision, and this method only carries the argument in and
	      // the answer out.
	      result = cb.isProcess(p0);
	    }
	    catch (java.lang.Throwable _t) {
	      throwable = _t;
	    } finally {
	      cb.__WL_setMethodState(savedState);
	      AllowedMethodsHelper.popBean();
	    }

                      try {
            doRetry = super.__WL_postInvokeTxRetry(inv, throwable);
            } catch(java.lang.Throwable retryThrowable) {
                doRetry = false;
                throwable = retryThrowable;
            }

         } while (doRetry);
	try
	{
         super.__WL_postInvokeCleanup(inv, throwable);
         return result;
	}
	catch (java.lang.Exception _e)
	{
	  if (_e instanceof javax.ejb.EJBException)
	    throw (javax.ejb.EJBException)_e;
	  if (_e instanceof com.garderen.cms.client.common.CMSException)
	    throw (com.garderen.cms.client.common.CMSException)_e;
	  throw new javax.ejb.EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfProcessAuth.isProcess():"
	     + EOL + StackTraceUtils.throwable2StackTrace(_e),_e);
	}


 }

 /**
  * Returns the bean's WfActivity view of this entity, or null if no pass completes and cleanup
  * returns normally.
  */
 public com.garderen.cms.client.ejb.WfActivity asActivity() throws com.garderen.cms.client.common.CMSException
 {
	MethodDescriptor md = md_eo_asActivity;
	Throwable throwable = null;
	InvocationWrapper inv = super.__WL_preInvoke(md, new EJBContextHandler(md,
	  new Object[] {  }));

	com.garderen.cms.client.ejb.WfActivity result=null;
                boolean doRetry = false;
	  do {
	    WfProcess_ylpgs8_Intf cb = (WfProcess_ylpgs8_Intf) inv.getBean();
	    int savedState = cb.__WL_getMethodState();
	    try {
	      AllowedMethodsHelper.pushBean(cb);
	      cb.__WL_setMethodState(128);
	      // Read while the bean is on the AllowedMethodsHelper stack with its state set to 128.
	      result = cb.asActivity();
	    }
	    catch (java.lang.Throwable _t) {
	      throwable = _t;
	    } finally {
	      cb.__WL_setMethodState(savedState);
	      AllowedMethodsHelper.popBean();
	    }

                      try {
            doRetry = super.__WL_postInvokeTxRetry(inv, throwable);
            } catch(java.lang.Throwable retryThrowable) {
                doRetry = false;
                throwable = retryThrowable;
            }

         } while (doRetry);
	try
	{
         super.__WL_postInvokeCleanup(inv, throwable);
         return result;
	}
	catch (java.lang.Exception _e)
	{
	  if (_e instanceof javax.ejb.EJBException)
	    throw (javax.ejb.EJBException)_e;
	  if (_e instanceof com.garderen.cms.client.common.CMSException)
	    throw (com.garderen.cms.client.common.CMSException)_e;
	  throw new javax.ejb.EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfProcessAuth.asActivity():"
	     + EOL + StackTraceUtils.throwable2StackTrace(_e),_e);
	}


 }

 /**
  * Hands a java.util.Date to the bean's setTimeout. The Date is mutable and is passed by
  * reference, so a caller that later changes its Date changes the object the bean received.
  */
 public void setTimeout(java.util.Date p0) throws com.garderen.cms.client.common.CMSException
 {
	MethodDescriptor md = md_eo_setTimeout_java_util_Date;
	Throwable throwable = null;
	InvocationWrapper inv = super.__WL_preInvoke(md, new EJBContextHandler(md,
	  new Object[] { p0 }));


                boolean doRetry = false;
	  do {
	    WfProcess_ylpgs8_Intf cb = (WfProcess_ylpgs8_Intf) inv.getBean();
	    int savedState = cb.__WL_getMethodState();
	    try {
	      AllowedMethodsHelper.pushBean(cb);
	      cb.__WL_setMethodState(128);
	      cb.setTimeout(p0);
	    }
	    catch (java.lang.Throwable _t) {
	      throwable = _t;
	    } finally {
	      cb.__WL_setMethodState(savedState);
	      AllowedMethodsHelper.popBean();
	    }

                      try {
            doRetry = super.__WL_postInvokeTxRetry(inv, throwable);
            } catch(java.lang.Throwable retryThrowable) {
                doRetry = false;
                throwable = retryThrowable;
            }

         } while (doRetry);
	try
	{
         super.__WL_postInvokeCleanup(inv, throwable);
         return;
	}
	catch (java.lang.Exception _e)
	{
	  if (_e instanceof javax.ejb.EJBException)
	    throw (javax.ejb.EJBException)_e;
	  if (_e instanceof com.garderen.cms.client.common.CMSException)
	    throw (com.garderen.cms.client.common.CMSException)_e;
	  throw new javax.ejb.EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfProcessAuth.setTimeout():"
	     + EOL + StackTraceUtils.throwable2StackTrace(_e),_e);
	}


 }

 /**
  * Passes a WfEntityBundleFlags argument to the bean's getBundle and returns the WfEntityBundle it
  * builds.
  */
 public com.garderen.cms.client.common.WfEntityBundle getBundle(com.garderen.cms.client.common.WfEntityBundleFlags p0) throws com.garderen.cms.client.common.CMSException
 {
	MethodDescriptor md = md_eo_getBundle_com_garderen_cms_client_common_WfEntityBundleFlags;
	Throwable throwable = null;
	InvocationWrapper inv = super.__WL_preInvoke(md, new EJBContextHandler(md,
	  new Object[] { p0 }));

	com.garderen.cms.client.common.WfEntityBundle result=null;
                boolean doRetry = false;
	  do {
	    WfProcess_ylpgs8_Intf cb = (WfProcess_ylpgs8_Intf) inv.getBean();
	    int savedState = cb.__WL_getMethodState();
	    try {
	      AllowedMethodsHelper.pushBean(cb);
	      cb.__WL_setMethodState(128);
	      // The flags reach the bean unchanged, and what the bundle contains is decided entirely
	      // by the bean.
	      result = cb.getBundle(p0);
	    }
	    catch (java.lang.Throwable _t) {
	      throwable = _t;
	    } finally {
	      cb.__WL_setMethodState(savedState);
	      AllowedMethodsHelper.popBean();
	    }

                      try {
            doRetry = super.__WL_postInvokeTxRetry(inv, throwable);
            } catch(java.lang.Throwable retryThrowable) {
                doRetry = false;
                throwable = retryThrowable;
            }

         } while (doRetry);
	try
	{
         super.__WL_postInvokeCleanup(inv, throwable);
         return result;
	}
	catch (java.lang.Exception _e)
	{
	  if (_e instanceof javax.ejb.EJBException)
	    throw (javax.ejb.EJBException)_e;
	  if (_e instanceof com.garderen.cms.client.common.CMSException)
	    throw (com.garderen.cms.client.common.CMSException)_e;
	  throw new javax.ejb.EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfProcessAuth.getBundle():"
	     + EOL + StackTraceUtils.throwable2StackTrace(_e),_e);
	}


 }

 /**
  * Hands a new input data object to the bean's setInputProcessData, mirroring
  * setOutputProcessData.
  */
 public void setInputProcessData(com.garderen.cms.client.ejb.IProcessData p0) throws com.garderen.cms.client.common.CMSException
 {
	MethodDescriptor md = md_eo_setInputProcessData_com_garderen_cms_client_ejb_IProcessData;
	Throwable throwable = null;
	InvocationWrapper inv = super.__WL_preInvoke(md, new EJBContextHandler(md,
	  new Object[] { p0 }));


                boolean doRetry = false;
	  do {
	    WfProcess_ylpgs8_Intf cb = (WfProcess_ylpgs8_Intf) inv.getBean();
	    int savedState = cb.__WL_getMethodState();
	    try {
	      AllowedMethodsHelper.pushBean(cb);
	      cb.__WL_setMethodState(128);
	      // Passed by reference, with no check or copy in this method.
	      cb.setInputProcessData(p0);
	    }
	    catch (java.lang.Throwable _t) {
	      throwable = _t;
	    } finally {
	      cb.__WL_setMethodState(savedState);
	      AllowedMethodsHelper.popBean();
	    }

                      try {
            doRetry = super.__WL_postInvokeTxRetry(inv, throwable);
            } catch(java.lang.Throwable retryThrowable) {
                doRetry = false;
                throwable = retryThrowable;
            }

         } while (doRetry);
	try
	{
         super.__WL_postInvokeCleanup(inv, throwable);
         return;
	}
	catch (java.lang.Exception _e)
	{
	  if (_e instanceof javax.ejb.EJBException)
	    throw (javax.ejb.EJBException)_e;
	  if (_e instanceof com.garderen.cms.client.common.CMSException)
	    throw (com.garderen.cms.client.common.CMSException)_e;
	  throw new javax.ejb.EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfProcessAuth.setInputProcessData():"
	     + EOL + StackTraceUtils.throwable2StackTrace(_e),_e);
	}


 }

 /**
  * Returns the bean's array of WfState values, passed on as the bean produced it.
  */
 public com.garderen.cms.client.common.WfState[] getValidStates() throws com.garderen.cms.client.common.CMSException
 {
	MethodDescriptor md = md_eo_getValidStates;
	Throwable throwable = null;
	InvocationWrapper inv = super.__WL_preInvoke(md, new EJBContextHandler(md,
	  new Object[] {  }));

	com.garderen.cms.client.common.WfState[] result=null;
                boolean doRetry = false;
	  do {
	    WfProcess_ylpgs8_Intf cb = (WfProcess_ylpgs8_Intf) inv.getBean();
	    int savedState = cb.__WL_getMethodState();
	    try {
	      AllowedMethodsHelper.pushBean(cb);
	      cb.__WL_setMethodState(128);
	      // A repeated pass replaces this array with the one from the later call.
	      result = cb.getValidStates();
	    }
	    catch (java.lang.Throwable _t) {
	      throwable = _t;
	    } finally {
	      cb.__WL_setMethodState(savedState);
	      AllowedMethodsHelper.popBean();
	    }

                      try {
            doRetry = super.__WL_postInvokeTxRetry(inv, throwable);
            } catch(java.lang.Throwable retryThrowable) {
                doRetry = false;
                throwable = retryThrowable;
            }

         } while (doRetry);
	try
	{
         super.__WL_postInvokeCleanup(inv, throwable);
         return result;
	}
	catch (java.lang.Exception _e)
	{
	  if (_e instanceof javax.ejb.EJBException)
	    throw (javax.ejb.EJBException)_e;
	  if (_e instanceof com.garderen.cms.client.common.CMSException)
	    throw (com.garderen.cms.client.common.CMSException)_e;
	  throw new javax.ejb.EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfProcessAuth.getValidStates():"
	     + EOL + StackTraceUtils.throwable2StackTrace(_e),_e);
	}


 }

 /**
  * Returns the bean's history count as an int, defaulting to 0 like getActivityCount.
  */
 public int getHistoryCount() throws com.garderen.cms.client.common.CMSException
 {
	MethodDescriptor md = md_eo_getHistoryCount;
	Throwable throwable = null;
	InvocationWrapper inv = super.__WL_preInvoke(md, new EJBContextHandler(md,
	  new Object[] {  }));

	int result=0;
                boolean doRetry = false;
	  do {
	    WfProcess_ylpgs8_Intf cb = (WfProcess_ylpgs8_Intf) inv.getBean();
	    int savedState = cb.__WL_getMethodState();
	    try {
	      AllowedMethodsHelper.pushBean(cb);
	      cb.__WL_setMethodState(128);
	      // Replaces the default 0 only when getHistoryCount returns normally.
	      result = cb.getHistoryCount();
	    }
	    catch (java.lang.Throwable _t) {
	      throwable = _t;
	    } finally {
	      cb.__WL_setMethodState(savedState);
	      AllowedMethodsHelper.popBean();
	    }

                      try {
            doRetry = super.__WL_postInvokeTxRetry(inv, throwable);
            } catch(java.lang.Throwable retryThrowable) {
                doRetry = false;
                throwable = retryThrowable;
            }

         } while (doRetry);
	try
	{
         super.__WL_postInvokeCleanup(inv, throwable);
         return result;
	}
	catch (java.lang.Exception _e)
	{
	  if (_e instanceof javax.ejb.EJBException)
	    throw (javax.ejb.EJBException)_e;
	  if (_e instanceof com.garderen.cms.client.common.CMSException)
	    throw (com.garderen.cms.client.common.CMSException)_e;
	  throw new javax.ejb.EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfProcessAuth.getHistoryCount():"
	     + EOL + StackTraceUtils.throwable2StackTrace(_e),_e);
	}


 }

 /**
  * Input-side counterpart of getOutputProcessDataInfo: the boolean flag is boxed for the context
  * handler and passed to the bean as a primitive.
  */
 public com.garderen.cms.client.ejb.IProcessDataInfo getInputProcessDataInfo(boolean p0) throws com.garderen.cms.client.common.CMSException
 {
	MethodDescriptor md = md_eo_getInputProcessDataInfo_b;
	Throwable throwable = null;
	// A call with false is recorded as a Boolean wrapping false.
	InvocationWrapper inv = super.__WL_preInvoke(md, new EJBContextHandler(md,
	  new Object[] { new Boolean(p0) }));

	com.garderen.cms.client.ejb.IProcessDataInfo result=null;
                boolean doRetry = false;
	  do {
	    WfProcess_ylpgs8_Intf cb = (WfProcess_ylpgs8_Intf) inv.getBean();
	    int savedState = cb.__WL_getMethodState();
	    try {
	      AllowedMethodsHelper.pushBean(cb);
	      cb.__WL_setMethodState(128);
	      result = cb.getInputProcessDataInfo(p0);
	    }
	    catch (java.lang.Throwable _t) {
	      throwable = _t;
	    } finally {
	      cb.__WL_setMethodState(savedState);
	      AllowedMethodsHelper.popBean();
	    }

                      try {
            doRetry = super.__WL_postInvokeTxRetry(inv, throwable);
            } catch(java.lang.Throwable retryThrowable) {
                doRetry = false;
                throwable = retryThrowable;
            }

         } while (doRetry);
	try
	{
         super.__WL_postInvokeCleanup(inv, throwable);
         return result;
	}
	catch (java.lang.Exception _e)
	{
	  if (_e instanceof javax.ejb.EJBException)
	    throw (javax.ejb.EJBException)_e;
	  if (_e instanceof com.garderen.cms.client.common.CMSException)
	    throw (com.garderen.cms.client.common.CMSException)_e;
	  throw new javax.ejb.EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfProcessAuth.getInputProcessDataInfo():"
	     + EOL + StackTraceUtils.throwable2StackTrace(_e),_e);
	}


 }

 /**
  * Returns the bean's WfId for this entity through the same wrapped call.
  */
 public com.garderen.cms.client.common.WfId getId() throws com.garderen.cms.client.common.CMSException
 {
	MethodDescriptor md = md_eo_getId;
	Throwable throwable = null;
	InvocationWrapper inv = super.__WL_preInvoke(md, new EJBContextHandler(md,
	  new Object[] {  }));

	com.garderen.cms.client.common.WfId result=null;
                boolean doRetry = false;
	  do {
	    WfProcess_ylpgs8_Intf cb = (WfProcess_ylpgs8_Intf) inv.getBean();
	    int savedState = cb.__WL_getMethodState();
	    try {
	      AllowedMethodsHelper.pushBean(cb);
	      cb.__WL_setMethodState(128);
	      result = cb.getId();
	    }
	    catch (java.lang.Throwable _t) {
	      throwable = _t;
	    } finally {
	      cb.__WL_setMethodState(savedState);
	      AllowedMethodsHelper.popBean();
	    }

                      try {
            doRetry = super.__WL_postInvokeTxRetry(inv, throwable);
            } catch(java.lang.Throwable retryThrowable) {
                doRetry = false;
                throwable = retryThrowable;
            }

         } while (doRetry);
	try
	{
         // The id is handed back only after cleanup returns without throwing.
         super.__WL_postInvokeCleanup(inv, throwable);
         return result;
	}
	catch (java.lang.Exception _e)
	{
	  if (_e instanceof javax.ejb.EJBException)
	    throw (javax.ejb.EJBException)_e;
	  if (_e instanceof com.garderen.cms.client.common.CMSException)
	    throw (com.garderen.cms.client.common.CMSException)_e;
	  throw new javax.ejb.EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfProcessAuth.getId():"
	     + EOL + StackTraceUtils.throwable2StackTrace(_e),_e);
	}


 }

 /**
  * Hands a WfRequester to the bean's setRequester and returns nothing, mirroring getRequester.
  */
 public void setRequester(com.garderen.cms.client.ejb.WfRequester p0) throws com.garderen.cms.client.common.CMSException
 {
	MethodDescriptor md = md_eo_setRequester_com_garderen_cms_client_ejb_WfRequester;
	Throwable throwable = null;
	InvocationWrapper inv = super.__WL_preInvoke(md, new EJBContextHandler(md,
	  new Object[] { p0 }));


                boolean doRetry = false;
	  do {
	    WfProcess_ylpgs8_Intf cb = (WfProcess_ylpgs8_Intf) inv.getBean();
	    int savedState = cb.__WL_getMethodState();
	    try {
	      AllowedMethodsHelper.pushBean(cb);
	      cb.__WL_setMethodState(128);
	      // The requester reference recorded in the context handler is the one given to the bean.
	      cb.setRequester(p0);
	    }
	    catch (java.lang.Throwable _t) {
	      throwable = _t;
	    } finally {
	      cb.__WL_setMethodState(savedState);
	      AllowedMethodsHelper.popBean();
	    }

                      try {
            doRetry = super.__WL_postInvokeTxRetry(inv, throwable);
            } catch(java.lang.Throwable retryThrowable) {
                doRetry = false;
                throwable = retryThrowable;
            }

         } while (doRetry);
	try
	{
         super.__WL_postInvokeCleanup(inv, throwable);
         return;
	}
	catch (java.lang.Exception _e)
	{
	  if (_e instanceof javax.ejb.EJBException)
	    throw (javax.ejb.EJBException)_e;
	  if (_e instanceof com.garderen.cms.client.common.CMSException)
	    throw (com.garderen.cms.client.common.CMSException)_e;
	  throw new javax.ejb.EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfProcessAuth.setRequester():"
	     + EOL + StackTraceUtils.throwable2StackTrace(_e),_e);
	}


 }

 /**
  * Unlike the business methods, this hands the whole job to the superclass along with its
  * descriptor. There is no retry loop or exception mapping here, so RemoveException and any
  * unchecked exception come straight from the superclass.
  */
 public void remove() throws javax.ejb.RemoveException
 {
	super.remove(md_eo_remove);
 }

 /**
  * Delegates to the superclass with this method's own descriptor and returns whatever home it
  * supplies.
  */
 public javax.ejb.EJBLocalHome getEJBLocalHome() throws javax.ejb.EJBException
 {
	return super.getEJBLocalHome(md_eo_getEJBLocalHome);
 }

 /**
  * Delegates to the superclass with this method's descriptor and returns its LocalHandle.
  */
 public LocalHandle getLocalHandle() throws javax.ejb.EJBException
 {
	return super.getLocalHandle(md_eo_getLocalHandle);
 }
 /**
  * Delegates to the superclass with this method's descriptor and returns the key it supplies.
  */
 public Object getPrimaryKey() throws javax.ejb.EJBException
 {
	return super.getPrimaryKey(md_eo_getPrimaryKey);
 }

 /**
  * Delegates the comparison to the superclass, passing the other local object along with this
  * method's descriptor.
  */
 public boolean isIdentical(javax.ejb.EJBLocalObject p0) throws javax.ejb.EJBException
 {
	return super.isIdentical(md_eo_isIdentical_javax_ejb_EJBLocalObject, p0);
 }

//** writeObject refuses to serialize a local reference for a remote client
private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException
{
// EJBException is a RuntimeException, so it escapes writeObject even though the signature declares
// only IOException. Serialization stops at this point with the message below.
throw new javax.ejb.EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
}
//** readObject just makes it impossible to deserialize this ref
private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, java.lang.ClassNotFoundException
{
// Uses the same message as writeObject, so serialization fails the same way in either direction.
throw new javax.ejb.EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
}

 /**
  * Descriptors for the business methods, named by method and parameter types, and each business
  * method above reads exactly one of them. None is assigned in this class, so each has to be set
  * before its method is called.
  */
 public static MethodDescriptor md_eo_getOutputProcessDataInfo_b;
 public static MethodDescriptor md_eo_getOutputProcessData;
 public static MethodDescriptor md_eo_terminate;
 public static MethodDescriptor md_eo_getActivityIds;
 public static MethodDescriptor md_eo_getRequester;
 public static MethodDescriptor md_eo_resume;
 public static MethodDescriptor md_eo_setName_S;
 public static MethodDescriptor md_eo_setPriority_com_garderen_cms_client_common_WfPriority;
 public static MethodDescriptor md_eo_getCapabilities;
 public static MethodDescriptor md_eo_getActivityIdsInState_com_garderen_cms_client_common_WfState;
 public static MethodDescriptor md_eo_getInputProcessData;
 public static MethodDescriptor md_eo_setOutputProcessData_com_garderen_cms_client_ejb_IProcessData;
 public static MethodDescriptor md_eo_getManager;
 public static MethodDescriptor md_eo_isActivity;
 public static MethodDescriptor md_eo_getPayload;
 public static MethodDescriptor md_eo_start;
 public static MethodDescriptor md_eo_getActivityCount;
 public static MethodDescriptor md_eo_isOutputReadOnly;
 public static MethodDescriptor md_eo_setAcl_com_garderen_authz_client_AccessControlList;
 public static MethodDescriptor md_eo_suspend;
 public static MethodDescriptor md_eo_proceed;
 public static MethodDescriptor md_eo_getHistory;
 public static MethodDescriptor md_eo_isInputReadOnly;
 public static MethodDescriptor md_eo_isProcess_com_garderen_cms_client_ejb_WfActivity;
 public static MethodDescriptor md_eo_asActivity;
 public static MethodDescriptor md_eo_setTimeout_java_util_Date;
 public static MethodDescriptor md_eo_getBundle_com_garderen_cms_client_common_WfEntityBundleFlags;
 public static MethodDescriptor md_eo_setInputProcessData_com_garderen_cms_client_ejb_IProcessData;
 public static MethodDescriptor md_eo_getValidStates;
 public static MethodDescriptor md_eo_getHistoryCount;
 public static MethodDescriptor md_eo_getInputProcessDataInfo_b;
 public static MethodDescriptor md_eo_getId;
 public static MethodDescriptor md_eo_setRequester_com_garderen_cms_client_ejb_WfRequester;
 /**
  * Descriptors for the EJBLocalObject methods. Each is passed to a superclass call above rather
  * than to __WL_preInvoke.
  */
 public static MethodDescriptor md_eo_remove;
 public static MethodDescriptor md_eo_getEJBLocalHome;
 public static MethodDescriptor md_eo_getLocalHandle;
 public static MethodDescriptor md_eo_getPrimaryKey;
 public static MethodDescriptor md_eo_isIdentical_javax_ejb_EJBLocalObject;
	/**
	 * Overrides only to call the superclass version, so behaviour matches not overriding at all.
	 */
	@Override
	public void operationsComplete()
	{
		super.operationsComplete();
	}
}
