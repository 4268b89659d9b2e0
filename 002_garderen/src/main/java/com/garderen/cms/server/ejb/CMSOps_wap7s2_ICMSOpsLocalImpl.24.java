/*
 * Exposes each operation of a session bean through its local business interface by wrapping the
 * bean call in container bookkeeping. Every wrapper follows the same path: it registers the call
 * and its arguments with that method's static descriptor, then loops. Each pass fetches a bean,
 * marks it active, runs the operation and restores the bean's prior state, and the container
 * decides after each attempt whether to run again. After the loop, one cleanup call settles the
 * outcome. Any exception it raises reaches the caller as an EJBException, as a CMSException, or as
 * an EJBException wrapping anything else. The static descriptors and the interface class constant
 * are the only shared state.
 */
package com.garderen.cms.server.ejb;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.ejb.ICMSOpsLocal;

import javax.ejb.EJBException;

import weblogic.ejb.container.interfaces.WLSessionEJBContext;
import weblogic.ejb.container.internal.AllowedMethodsHelper;
import weblogic.ejb.container.internal.EJBContextHandler;
import weblogic.ejb.container.internal.InvocationWrapper;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.ejb.container.internal.StatelessLocalObject;
import weblogic.utils.PlatformConstants;
import weblogic.utils.StackTraceUtils;

// Local business-interface wrappers for several taxonomy and category operations, each routing
// a call through the container's invocation and transaction retry handling.
public final class CMSOps_wap7s2_ICMSOpsLocalImpl extends StatelessLocalObject implements
    ICMSOpsLocal, PlatformConstants, java.io.Serializable
{


  public com.garderen.cms.client.common.SchedOpBundle[] getScheduledWorkflows( com.garderen.cms.client.common.ObjectId objectId ) throws com.garderen.cms.client.common.CMSException
  {
    // Holds the failure from the latest attempt or from the retry check. It is never thrown
    // directly here; it is only handed to the container's retry and cleanup calls.
    Throwable __currException = null;
    EJBContextHandler __ctx = null;
    InvocationWrapper __invHand = null;
    MethodDescriptor __md = md_eo_getScheduledWorkflows_com_garderen_cms_client_common_ObjectId;
    // The descriptor and an array of the call's arguments are registered before any bean is
    // fetched. The returned wrapper supplies the bean on each pass and is passed to every later
    // container call.
    __invHand = __WL_preInvoke(__md,
        new EJBContextHandler(__md, new Object[] { objectId })
    );
    boolean __retry=false; 
    int __retryCount=0;
    // Starts as null and changes only when the bean call returns normally, so a failed attempt
    // leaves the previous value in place.
    com.garderen.cms.client.common.SchedOpBundle[] __retVal = null;
    do 
    {
      // Fetched inside the loop, so each pass, retries included, takes its bean from the wrapper
      // again.
      CMSOps_wap7s2_Intf ejbRef = (CMSOps_wap7s2_Intf)
          __invHand.getBean();
      WLSessionEJBContext __wlCtx = null;
      // Saved before anything changes, so the finally block can put the bean back into exactly the
      // state it had, whatever the call does.
      int __oldState = ejbRef.__WL_getMethodState();
      try
      {
        // Pushed here and popped unconditionally in finally, which keeps the helper's stack
        // balanced even when the operation throws.
        AllowedMethodsHelper.pushBean( ejbRef );
        // The bean stays in state 128 only while the business method runs; the finally block
        // reverts it to the saved value.
        ejbRef.__WL_setMethodState( 128 );
        __wlCtx = (weblogic.ejb.container.interfaces.WLSessionEJBContext)ejbRef.__WL_getEJBContext();
        // Records on the context that the call came through the local interface held in bIClass.
        // The finally block clears it again.
        __wlCtx.setBusinessInterfaceClass(bIClass);
        __retVal = ejbRef.getScheduledWorkflows( objectId );
      }
      catch( Throwable ee )
      {
        // Catching Throwable, errors included, keeps control in this method so the finally block
        // and the retry decision below always run. The exception is parked instead of rethrown.
        __currException = ee;
      }
      finally
      {
        // This is null only if fetching or casting the context failed; in that case no interface
        // class was set and there is nothing to clear.
        if( __wlCtx != null )
        {
          __wlCtx.setBusinessInterfaceClass(null);
        }
        ejbRef.__WL_setMethodState( __oldState );
        // Mirrors the push made before the call. Leaving it out would leave this bean on the
        // helper's stack after the method returns.
        AllowedMethodsHelper.popBean( );
      }
      try
      {
        // The container receives the attempt's exception, which may be null. A true result runs
        // the loop again and false ends it.
        __retry = __WL_postInvokeTxRetry(__invHand, __currException);
      }
      catch( Throwable ee )
      {
        // If the retry check itself fails, its exception replaces the attempt's and the loop
        // stops, so cleanup sees the newer failure.
        __currException = ee;
        __retry = false;
      }
    } while (__retry);
    try
    {
      // Runs once after the last attempt with whatever exception remains. The method reaches its
      // return only if this call completes normally.
      __WL_postInvokeCleanup(__invHand, __currException);
    }
    catch( Exception ex )
    {
      // Only Exception is caught, so an Error from cleanup propagates unchanged. EJBException and
      // the declared CMSException are rethrown as they are. Anything else is wrapped in an
      // EJBException whose message names the bean method, then EOL, then the full stack trace,
      // with the original kept as the cause.
      if( ex instanceof javax.ejb.EJBException ) {
        throw (EJBException) ex;
      }
      else if( ex instanceof CMSException ) {
        throw (CMSException) ex;
      }
      else throw new EJBException("Unexpected exception in " +
          "com.garderen.cms.server.ejb.CMSOpsBean" + "." +
          "getScheduledWorkflows" + "():" + EOL +
          StackTraceUtils.throwable2StackTrace(ex)
          ,ex);
    }
    // Returns the array from the last attempt whose bean call completed.
    return __retVal;
  }

  public void removeAllTaxonomyAssociations( com.garderen.cms.client.common.ObjectId[] objectIds, com.garderen.cms.client.common.BulkRequest br ) throws com.garderen.cms.client.common.CMSException
  {
    Throwable __currException = null;
    EJBContextHandler __ctx = null;
    InvocationWrapper __invHand = null;
    // This descriptor belongs to the two-argument overload. The one-argument overload further down
    // uses its own, so the container can tell the two calls apart.
    MethodDescriptor __md = md_eo_removeAllTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdcom_vignette_cms_client_common_BulkRequest;
    // Both the id array and the bulk request go into the argument array in parameter order.
    __invHand = __WL_preInvoke(__md,
        new EJBContextHandler(__md, new Object[] { objectIds, br })
    );
    boolean __retry=false; 
    int __retryCount=0;
    
    // No return value is tracked here, so the loop only repeats the bean call while the container
    // asks for a retry. A repeated pass issues the removal again with the same arguments.
    do 
    {
      CMSOps_wap7s2_Intf ejbRef = (CMSOps_wap7s2_Intf)
          __invHand.getBean();
      WLSessionEJBContext __wlCtx = null;
      // Read before the push, so it reflects the bean's state as the previous pass or caller left
      // it.
      int __oldState = ejbRef.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean( ejbRef );
        ejbRef.__WL_setMethodState( 128 );
        __wlCtx = (weblogic.ejb.container.interfaces.WLSessionEJBContext)ejbRef.__WL_getEJBContext();
        __wlCtx.setBusinessInterfaceClass(bIClass);
        // An exception from the removal is parked in __currException instead of leaving this
        // block.
        ejbRef.removeAllTaxonomyAssociations( objectIds, br );
      }
      catch( Throwable ee )
      {
        __currException = ee;
      }
      finally
      {
        if( __wlCtx != null )
        {
          __wlCtx.setBusinessInterfaceClass(null);
        }
        // Restoring happens before the pop, the reverse of the order used on entry.
        ejbRef.__WL_setMethodState( __oldState );
        AllowedMethodsHelper.popBean( );
      }
      try
      {
        // A retry here re-runs the whole bulk removal, not only the part that failed.
        __retry = __WL_postInvokeTxRetry(__invHand, __currException);
      }
      catch( Throwable ee )
      {
        __currException = ee;
        __retry = false;
      }
    } while (__retry);
    try
    {
      __WL_postInvokeCleanup(__invHand, __currException);
    }
    catch( Exception ex )
    {
      // The same three-way sort of cleanup failures applies; only the method name in the wrapped
      // message differs.
      if( ex instanceof javax.ejb.EJBException ) {
        throw (EJBException) ex;
      }
      else if( ex instanceof CMSException ) {
        throw (CMSException) ex;
      }
      else throw new EJBException("Unexpected exception in " +
          "com.garderen.cms.server.ejb.CMSOpsBean" + "." +
          "removeAllTaxonomyAssociations" + "():" + EOL +
          StackTraceUtils.throwable2StackTrace(ex)
          ,ex);
    }
  }

  public void setCategoryDescription( com.garderen.cms.client.common.ObjectId objectId, java.lang.String s ) throws com.garderen.cms.client.common.CMSException
  {
    Throwable __currException = null;
    EJBContextHandler __ctx = null;
    InvocationWrapper __invHand = null;
    MethodDescriptor __md = md_eo_setCategoryDescription_com_garderen_cms_client_common_ObjectIdS;
    // The id and the description string are both handed to the container as invocation arguments.
    __invHand = __WL_preInvoke(__md,
        new EJBContextHandler(__md, new Object[] { objectId, s })
    );
    boolean __retry=false; 
    int __retryCount=0;
    
    do 
    {
      CMSOps_wap7s2_Intf ejbRef = (CMSOps_wap7s2_Intf)
          __invHand.getBean();
      WLSessionEJBContext __wlCtx = null;
      int __oldState = ejbRef.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean( ejbRef );
        // As in the other wrappers, the bean is switched to state 128 only after it has been
        // pushed.
        ejbRef.__WL_setMethodState( 128 );
        __wlCtx = (weblogic.ejb.container.interfaces.WLSessionEJBContext)ejbRef.__WL_getEJBContext();
        __wlCtx.setBusinessInterfaceClass(bIClass);
        // Any exception from the setter, checked or not, lands in __currException instead of
        // escaping the try block.
        ejbRef.setCategoryDescription( objectId, s );
      }
      catch( Throwable ee )
      {
        __currException = ee;
      }
      finally
      {
        if( __wlCtx != null )
        {
          __wlCtx.setBusinessInterfaceClass(null);
        }
        // Restored even when the setter threw, so a failed update never leaves the bean in the
        // call state.
        ejbRef.__WL_setMethodState( __oldState );
        AllowedMethodsHelper.popBean( );
      }
      try
      {
        __retry = __WL_postInvokeTxRetry(__invHand, __currException);
      }
      catch( Throwable ee )
      {
        __currException = ee;
        __retry = false;
      }
    } while (__retry);
    try
    {
      // Cleanup receives null when the last attempt succeeded and the retry check did not fail.
      __WL_postInvokeCleanup(__invHand, __currException);
    }
    catch( Exception ex )
    {
      if( ex instanceof javax.ejb.EJBException ) {
        throw (EJBException) ex;
      }
      else if( ex instanceof CMSException ) {
        throw (CMSException) ex;
      }
      else throw new EJBException("Unexpected exception in " +
          "com.garderen.cms.server.ejb.CMSOpsBean" + "." +
          "setCategoryDescription" + "():" + EOL +
          StackTraceUtils.throwable2StackTrace(ex)
          ,ex);
    }
  }

  public boolean canModifyTaxonomyAssociations( com.garderen.cms.client.common.ObjectId objectId ) throws com.garderen.cms.client.common.CMSException
  {
    Throwable __currException = null;
    EJBContextHandler __ctx = null;
    InvocationWrapper __invHand = null;
    MethodDescriptor __md = md_eo_canModifyTaxonomyAssociations_com_garderen_cms_client_common_ObjectId;
    __invHand = __WL_preInvoke(__md,
        new EJBContextHandler(__md, new Object[] { objectId })
    );
    boolean __retry=false; 
    int __retryCount=0;
    // A primitive cannot be null, so false is the starting value. It is also the result if no
    // attempt's call completed and cleanup returns normally.
    boolean __retVal = false;
    do 
    {
      CMSOps_wap7s2_Intf ejbRef = (CMSOps_wap7s2_Intf)
          __invHand.getBean();
      WLSessionEJBContext __wlCtx = null;
      int __oldState = ejbRef.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean( ejbRef );
        ejbRef.__WL_setMethodState( 128 );
        __wlCtx = (weblogic.ejb.container.interfaces.WLSessionEJBContext)ejbRef.__WL_getEJBContext();
        __wlCtx.setBusinessInterfaceClass(bIClass);
        // The permission answer is taken from the bean's own method; this wrapper adds no check of
        // its own.
        __retVal = ejbRef.canModifyTaxonomyAssociations( objectId );
      }
      catch( Throwable ee )
      {
        __currException = ee;
      }
      finally
      {
        if( __wlCtx != null )
        {
          __wlCtx.setBusinessInterfaceClass(null);
        }
        ejbRef.__WL_setMethodState( __oldState );
        AllowedMethodsHelper.popBean( );
      }
      try
      {
        __retry = __WL_postInvokeTxRetry(__invHand, __currException);
      }
      catch( Throwable ee )
      {
        __currException = ee;
        __retry = false;
      }
    } while (__retry);
    try
    {
      __WL_postInvokeCleanup(__invHand, __currException);
    }
    catch( Exception ex )
    {
      if( ex instanceof javax.ejb.EJBException ) {
        throw (EJBException) ex;
      }
      else if( ex instanceof CMSException ) {
        throw (CMSException) ex;
      }
      else throw new EJBException("Unexpected exception in " +
          "com.garderen.cms.server.ejb.CMSOpsBean" + "." +
          "canModifyTaxonomyAssociations" + "():" + EOL +
          StackTraceUtils.throwable2StackTrace(ex)
          ,ex);
    }
    // Returns the answer from the last attempt whose call completed, or false if none did.
    return __retVal;
  }

  public com.garderen.cms.client.common.ObjectId addChildCategory( com.garderen.cms.client.common.ObjectId objectId, com.garderen.cms.client.common.ObjectId childId, java.lang.String s, java.lang.String s1 ) throws com.garderen.cms.client.common.CMSException
  {
    Throwable __currException = null;
    EJBContextHandler __ctx = null;
    InvocationWrapper __invHand = null;
    MethodDescriptor __md = md_eo_addChildCategory_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectIdSS;
    // All four arguments go to the container in parameter order: the parent id, the child id and
    // the two strings.
    __invHand = __WL_preInvoke(__md,
        new EJBContextHandler(__md, new Object[] { objectId, childId, s, s1 })
    );
    boolean __retry=false; 
    int __retryCount=0;
    // Holds the id returned by the bean. It stays null until a call succeeds.
    com.garderen.cms.client.common.ObjectId __retVal = null;
    do 
    {
      CMSOps_wap7s2_Intf ejbRef = (CMSOps_wap7s2_Intf)
          __invHand.getBean();
      WLSessionEJBContext __wlCtx = null;
      int __oldState = ejbRef.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean( ejbRef );
        ejbRef.__WL_setMethodState( 128 );
        __wlCtx = (weblogic.ejb.container.interfaces.WLSessionEJBContext)ejbRef.__WL_getEJBContext();
        __wlCtx.setBusinessInterfaceClass(bIClass);
        // A retry runs the bean's add again with the same ids and strings.
        __retVal = ejbRef.addChildCategory( objectId, childId, s, s1 );
      }
      catch( Throwable ee )
      {
        __currException = ee;
      }
      finally
      {
        if( __wlCtx != null )
        {
          __wlCtx.setBusinessInterfaceClass(null);
        }
        ejbRef.__WL_setMethodState( __oldState );
        AllowedMethodsHelper.popBean( );
      }
      try
      {
        __retry = __WL_postInvokeTxRetry(__invHand, __currException);
      }
      catch( Throwable ee )
      {
        __currException = ee;
        __retry = false;
      }
    } while (__retry);
    try
    {
      __WL_postInvokeCleanup(__invHand, __currException);
    }
    catch( Exception ex )
    {
      // A CMSException from cleanup, such as one raised by the bean during the add, reaches the
      // caller unwrapped.
      if( ex instanceof javax.ejb.EJBException ) {
        throw (EJBException) ex;
      }
      else if( ex instanceof CMSException ) {
        throw (CMSException) ex;
      }
      else throw new EJBException("Unexpected exception in " +
          "com.garderen.cms.server.ejb.CMSOpsBean" + "." +
          "addChildCategory" + "():" + EOL +
          StackTraceUtils.throwable2StackTrace(ex)
          ,ex);
    }
    // Returns the id produced by the last successful attempt.
    return __retVal;
  }

  public com.garderen.cms.client.ejb.CMSObject[] findObjectsById( com.garderen.cms.client.common.ObjectId[] objectIds, com.garderen.cms.client.common.BulkRequest br ) throws com.garderen.cms.client.common.CMSException
  {
    Throwable __currException = null;
    EJBContextHandler __ctx = null;
    InvocationWrapper __invHand = null;
    MethodDescriptor __md = md_eo_findObjectsById_Acom_vignette_cms_client_common_ObjectIdcom_vignette_cms_client_common_BulkRequest;
    // The id array and the bulk request are registered as the call's arguments before the lookup
    // runs.
    __invHand = __WL_preInvoke(__md,
        new EJBContextHandler(__md, new Object[] { objectIds, br })
    );
    boolean __retry=false; 
    int __retryCount=0;
    // Null until the lookup returns; a pass that fails does not clear a result already obtained.
    com.garderen.cms.client.ejb.CMSObject[] __retVal = null;
    do 
    {
      CMSOps_wap7s2_Intf ejbRef = (CMSOps_wap7s2_Intf)
          __invHand.getBean();
      WLSessionEJBContext __wlCtx = null;
      int __oldState = ejbRef.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean( ejbRef );
        ejbRef.__WL_setMethodState( 128 );
        __wlCtx = (weblogic.ejb.container.interfaces.WLSessionEJBContext)ejbRef.__WL_getEJBContext();
        __wlCtx.setBusinessInterfaceClass(bIClass);
        // The returned array comes straight from the bean; this wrapper does not filter or copy
        // it.
        __retVal = ejbRef.findObjectsById( objectIds, br );
      }
      catch( Throwable ee )
      {
        __currException = ee;
      }
      finally
      {
        if( __wlCtx != null )
        {
          __wlCtx.setBusinessInterfaceClass(null);
        }
        ejbRef.__WL_setMethodState( __oldState );
        AllowedMethodsHelper.popBean( );
      }
      try
      {
        __retry = __WL_postInvokeTxRetry(__invHand, __currException);
      }
      catch( Throwable ee )
      {
        __currException = ee;
        __retry = false;
      }
    } while (__retry);
    try
    {
      // The lookup's outcome is settled here once, after all retries.
      __WL_postInvokeCleanup(__invHand, __currException);
    }
    catch( Exception ex )
    {
      if( ex instanceof javax.ejb.EJBException ) {
        throw (EJBException) ex;
      }
      else if( ex instanceof CMSException ) {
        throw (CMSException) ex;
      }
      else throw new EJBException("Unexpected exception in " +
          "com.garderen.cms.server.ejb.CMSOpsBean" + "." +
          "findObjectsById" + "():" + EOL +
          StackTraceUtils.throwable2StackTrace(ex)
          ,ex);
    }
    return __retVal;
  }

  public com.garderen.cms.client.common.TaxonomyCategory[] getCategoryChildren( com.garderen.cms.client.common.ObjectId categoryId, java.lang.String propName, boolean returnAllChildren ) throws com.garderen.cms.client.common.CMSException
  {
    Throwable __currException = null;
    EJBContextHandler __ctx = null;
    InvocationWrapper __invHand = null;
    MethodDescriptor __md = md_eo_getCategoryChildren_com_garderen_cms_client_common_ObjectIdSb;
    // The boolean is boxed because the argument array holds only objects. For example, true is
    // stored as a Boolean equal to Boolean.TRUE, while the bean call below still receives the
    // primitive.
    __invHand = __WL_preInvoke(__md,
        new EJBContextHandler(__md, new Object[] { categoryId, propName, new Boolean(returnAllChildren) })
    );
    boolean __retry=false; 
    int __retryCount=0;
    // Holds the children array from the bean. It stays null if no call completed.
    com.garderen.cms.client.common.TaxonomyCategory[] __retVal = null;
    do 
    {
      CMSOps_wap7s2_Intf ejbRef = (CMSOps_wap7s2_Intf)
          __invHand.getBean();
      WLSessionEJBContext __wlCtx = null;
      int __oldState = ejbRef.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean( ejbRef );
        ejbRef.__WL_setMethodState( 128 );
        __wlCtx = (weblogic.ejb.container.interfaces.WLSessionEJBContext)ejbRef.__WL_getEJBContext();
        __wlCtx.setBusinessInterfaceClass(bIClass);
        // The property name and the flag are passed through unchanged.
        __retVal = ejbRef.getCategoryChildren( categoryId, propName, returnAllChildren );
      }
      catch( Throwable ee )
      {
        __currException = ee;
      }
      finally
      {
        if( __wlCtx != null )
        {
          __wlCtx.setBusinessInterfaceClass(null);
        }
        ejbRef.__WL_setMethodState( __oldState );
        AllowedMethodsHelper.popBean( );
      }
      try
      {
        __retry = __WL_postInvokeTxRetry(__invHand, __currException);
      }
      catch( Throwable ee )
      {
        __currException = ee;
        __retry = false;
      }
    } while (__retry);
    try
    {
      __WL_postInvokeCleanup(__invHand, __currException);
    }
    catch( Exception ex )
    {
      if( ex instanceof javax.ejb.EJBException ) {
        throw (EJBException) ex;
      }
      else if( ex instanceof CMSException ) {
        throw (CMSException) ex;
      }
      else throw new EJBException("Unexpected exception in " +
          "com.garderen.cms.server.ejb.CMSOpsBean" + "." +
          "getCategoryChildren" + "():" + EOL +
          StackTraceUtils.throwable2StackTrace(ex)
          ,ex);
    }
    // Returns the children array from the last attempt whose call completed.
    return __retVal;
  }

  public java.lang.Object[] getRecordKey( com.garderen.cms.client.common.ObjectId __WL_id ) throws com.garderen.cms.client.common.CMSException
  {
    Throwable __currException = null;
    EJBContextHandler __ctx = null;
    InvocationWrapper __invHand = null;
    MethodDescriptor __md = md_eo_getRecordKey_com_garderen_cms_client_common_ObjectId;
    // The single id parameter is the only invocation argument recorded for this call.
    __invHand = __WL_preInvoke(__md,
        new EJBContextHandler(__md, new Object[] { __WL_id })
    );
    boolean __retry=false; 
    int __retryCount=0;
    // The key is returned as a plain Object array. It stays null until the bean call returns.
    java.lang.Object[] __retVal = null;
    do 
    {
      CMSOps_wap7s2_Intf ejbRef = (CMSOps_wap7s2_Intf)
          __invHand.getBean();
      WLSessionEJBContext __wlCtx = null;
      int __oldState = ejbRef.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean( ejbRef );
        ejbRef.__WL_setMethodState( 128 );
        __wlCtx = (weblogic.ejb.container.interfaces.WLSessionEJBContext)ejbRef.__WL_getEJBContext();
        __wlCtx.setBusinessInterfaceClass(bIClass);
        // The id is passed to the bean under its own parameter name, unchanged.
        __retVal = ejbRef.getRecordKey( __WL_id );
      }
      catch( Throwable ee )
      {
        __currException = ee;
      }
      finally
      {
        if( __wlCtx != null )
        {
          __wlCtx.setBusinessInterfaceClass(null);
        }
        ejbRef.__WL_setMethodState( __oldState );
        AllowedMethodsHelper.popBean( );
      }
      try
      {
        __retry = __WL_postInvokeTxRetry(__invHand, __currException);
      }
      catch( Throwable ee )
      {
        __currException = ee;
        __retry = false;
      }
    } while (__retry);
    try
    {
      __WL_postInvokeCleanup(__invHand, __currException);
    }
    catch( Exception ex )
    {
      if( ex instanceof javax.ejb.EJBException ) {
        throw (EJBException) ex;
      }
      else if( ex instanceof CMSException ) {
        throw (CMSException) ex;
      }
      else throw new EJBException("Unexpected exception in " +
          "com.garderen.cms.server.ejb.CMSOpsBean" + "." +
          "getRecordKey" + "():" + EOL +
          StackTraceUtils.throwable2StackTrace(ex)
          ,ex);
    }
    // Returns whatever array the last completed bean call produced.
    return __retVal;
  }

  public void removeAllTaxonomyAssociations( com.garderen.cms.client.common.ObjectId[] objectIds ) throws com.garderen.cms.client.common.CMSException
  {
    Throwable __currException = null;
    EJBContextHandler __ctx = null;
    InvocationWrapper __invHand = null;
    // Uses the descriptor of the single-argument overload, so this call is recorded separately
    // from the variant that also takes a bulk request.
    MethodDescriptor __md = md_eo_removeAllTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectId;
    __invHand = __WL_preInvoke(__md,
        new EJBContextHandler(__md, new Object[] { objectIds })
    );
    boolean __retry=false; 
    int __retryCount=0;
    
    do 
    {
      CMSOps_wap7s2_Intf ejbRef = (CMSOps_wap7s2_Intf)
          __invHand.getBean();
      WLSessionEJBContext __wlCtx = null;
      int __oldState = ejbRef.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean( ejbRef );
        ejbRef.__WL_setMethodState( 128 );
        __wlCtx = (weblogic.ejb.container.interfaces.WLSessionEJBContext)ejbRef.__WL_getEJBContext();
        __wlCtx.setBusinessInterfaceClass(bIClass);
        // Delegates to the bean's one-argument removal, not the bulk-request version.
        ejbRef.removeAllTaxonomyAssociations( objectIds );
      }
      catch( Throwable ee )
      {
        __currException = ee;
      }
      finally
      {
        if( __wlCtx != null )
        {
          __wlCtx.setBusinessInterfaceClass(null);
        }
        ejbRef.__WL_setMethodState( __oldState );
        AllowedMethodsHelper.popBean( );
      }
      try
      {
        __retry = __WL_postInvokeTxRetry(__invHand, __currException);
      }
      catch( Throwable ee )
      {
        __currException = ee;
        __retry = false;
      }
    } while (__retry);
    try
    {
      // The final outcome of the single-argument removal is settled here, after the loop.
      __WL_postInvokeCleanup(__invHand, __currException);
    }
    catch( Exception ex )
    {
      if( ex instanceof javax.ejb.EJBException ) {
        throw (EJBException) ex;
      }
      else if( ex instanceof CMSException ) {
        throw (CMSException) ex;
      }
      else throw new EJBException("Unexpected exception in " +
          "com.garderen.cms.server.ejb.CMSOpsBean" + "." +
          "removeAllTaxonomyAssociations" + "():" + EOL +
          StackTraceUtils.throwable2StackTrace(ex)
          ,ex);
    }
  }

  /**
   * This class never assigns these descriptors; each wrapper reads its own field when called. Each
   * name encodes the method name and parameter types, which keeps the two
   * removeAllTaxonomyAssociations overloads distinct.
   */
  public static MethodDescriptor md_eo_getScheduledWorkflows_com_garderen_cms_client_common_ObjectId;
  public static MethodDescriptor md_eo_removeAllTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdcom_vignette_cms_client_common_BulkRequest;
  public static MethodDescriptor md_eo_setCategoryDescription_com_garderen_cms_client_common_ObjectIdS;
  public static MethodDescriptor md_eo_canModifyTaxonomyAssociations_com_garderen_cms_client_common_ObjectId;
  public static MethodDescriptor md_eo_addChildCategory_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectIdSS;
  public static MethodDescriptor md_eo_findObjectsById_Acom_vignette_cms_client_common_ObjectIdcom_vignette_cms_client_common_BulkRequest;
  public static MethodDescriptor md_eo_getCategoryChildren_com_garderen_cms_client_common_ObjectIdSb;
  public static MethodDescriptor md_eo_getRecordKey_com_garderen_cms_client_common_ObjectId;
  public static MethodDescriptor md_eo_removeAllTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectId;
  /**
   * The local business interface class. Each call sets it on the bean's context for its duration
   * and resets it to null afterwards.
   */
  private static final java.lang.Class bIClass = com.garderen.cms.client.ejb.ICMSOpsLocal.class;

}
