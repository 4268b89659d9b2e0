/*
 * Exposes the query operations of a stateful session bean to callers in the same application by
 * forwarding each call through the container's invocation steps. Every public business method
 * follows one pattern. It builds a context handler from the method's descriptor and arguments and
 * passes it to the pre-invoke step. It then loops: fetch the bean from the returned wrapper, mark
 * it active, call the same-named bean method, and ask the retry step whether to run the attempt
 * again. After the loop, a cleanup step receives any failure; its exceptions reach the caller
 * unchanged or wrapped in an EJBException. Sixteen static descriptors and the business interface
 * class are the shared state, and serializing an instance always fails.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectQuery;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.ejb.IQueryOpsLocal;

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
 * Extends StatefulLocalObject for the pre-invoke, retry and cleanup steps reached through super,
 * and implements PlatformConstants, whose EOL constant separates the method name from the stack
 * trace in wrapped-exception messages.
 */
public final class QueryOps_ak3yjo_IQueryOpsLocalImpl
  extends StatefulLocalObject
  implements IQueryOpsLocal, PlatformConstants, Serializable
{
  /**
   * Business interface placed on the bean's session context only for the span of each bean call
   * and reset to null right after it, whether the call returned or threw.
   */
  private static final Class bIClass = IQueryOpsLocal.class;
  
  /**
   * Forwards the int to the bean's getObjectIdQueryResults and returns the ObjectId array from the
   * last attempt. The array stays null if the bean threw and the cleanup step then returned
   * normally.
   */
  public ObjectId[] getObjectIdQueryResults(int paramInt)
    throws CMSException
  {
    // Holds the failure from the bean call or from the retry step; it is handed to the cleanup
    // step instead of being thrown here, so the state restoration always finishes first.
    Throwable localThrowable = null;
    Object localObject1 = null;
    
    // Static descriptor for this method. Nothing in this class assigns it, so if it is unset when
    // the method runs, null is what reaches the pre-invoke step.
    MethodDescriptor localMethodDescriptor = md_eo_getObjectIdQueryResults_i;
    InvocationWrapper localInvocationWrapper = null;
    // The int is boxed into the handler's argument array next to the descriptor; the wrapper
    // returned by the pre-invoke step is the only source of the bean for the attempts below.
    localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { new Integer(paramInt) }));
    
    ObjectId[] arrayOfObjectId = null;
    // Retry flag. It starts false and is set only by the retry step, so the loop body runs once
    // unless that step returns true.
    boolean bool = false;
    do
    {
      // The bean is fetched inside the loop, so a retried attempt uses whatever instance the
      // wrapper hands out at that moment rather than the one from the previous attempt.
      QueryOps_ak3yjo_Intf localQueryOps_ak3yjo_Intf = (QueryOps_ak3yjo_Intf)localInvocationWrapper.getBean();
      // Saves the bean's current method state in k so the finally block can put it back after the
      // call, whatever the outcome.
      int k = localQueryOps_ak3yjo_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContextImpl = null;
      try
      {
        // Registers the bean as the current one for the duration of the call; popBean in the
        // finally block undoes it.
        AllowedMethodsHelper.pushBean(localQueryOps_ak3yjo_Intf);
        
        // Sets the method state to 128 only while the business method runs; the value saved in k
        // replaces it afterwards.
        localQueryOps_ak3yjo_Intf.__WL_setMethodState(128);
        
        // The cast exposes setBusinessInterfaceClass. If this or an earlier step throws, the
        // variable stays null, which the finally block checks for.
        localWLSessionEJBContextImpl = (WLSessionEJBContext)localQueryOps_ak3yjo_Intf.__WL_getEJBContext();
        
        localWLSessionEJBContextImpl.setBusinessInterfaceClass(bIClass);
        
        // The bean call itself. On a retry, the new result overwrites the array from the earlier
        // attempt.
        arrayOfObjectId = localQueryOps_ak3yjo_Intf.getObjectIdQueryResults(paramInt);
      }
      catch (Throwable localThrowable2)
      {
        // Catching Throwable, Errors included, keeps the finally block and the retry decision
        // running for every kind of failure.
        localThrowable = localThrowable2;
      }
      finally
      {
        // Guarded because the context is still null when a step before its assignment failed;
        // calling the setter on it then would raise a NullPointerException inside finally and hide
        // the real failure.
        if (localWLSessionEJBContextImpl != null) {
          localWLSessionEJBContextImpl.setBusinessInterfaceClass(null);
        }
        // Restores the saved state after clearing the interface class, undoing the setup steps in
        // reverse order.
        localQueryOps_ak3yjo_Intf.__WL_setMethodState(k);
        
        // Runs last so the bean stack is back to its pre-attempt shape before the retry step is
        // consulted.
        AllowedMethodsHelper.popBean();
      }
      try
      {
        // Passes localThrowable to the retry step; a true result repeats the whole attempt,
        // including the fresh bean lookup and state setup.
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localThrowable3)
      {
        // If the retry step itself throws, that throwable replaces the earlier one and the loop
        // ends, so cleanup sees only the later failure.
        localThrowable = localThrowable3;
        bool = false;
      }
    } while (bool);
    try
    {
      // Cleanup receives the final failure value; what, if anything, it throws decides the
      // exception the caller gets.
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    }
    catch (EJBException localEJBException2)
    {
      // EJBException passes through as is, so it is never wrapped a second time.
      throw localEJBException2;
    }
    catch (CMSException localCMSException2)
    {
      // CMSException, the checked exception the interface declares, reaches the caller unchanged.
      throw localCMSException2;
    }
    catch (Exception localException2)
    {
      // Any other Exception is wrapped in an EJBException that keeps it as the cause and whose
      // message names the bean method, then EOL, then the full stack trace. Errors are not caught
      // here and propagate untouched.
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.QueryOpsBean.getObjectIdQueryResults():" + EOL + StackTraceUtils.throwable2StackTrace(localException2), localException2);
    }
    // Reached only when cleanup returns normally.
    return arrayOfObjectId;
  }
  
  /**
   * Forwards the query to the bean's getSnapshotCount and returns its int. The result starts at 0,
   * so a failed bean call followed by a normal cleanup return yields 0.
   */
  public int getSnapshotCount(CMSObjectQuery paramCMSObjectQuery)
    throws CMSException
  {
    Throwable localThrowable = null;
    Object localObject = null;
    
    MethodDescriptor localMethodDescriptor = md_eo_getSnapshotCount_com_garderen_cms_client_common_CMSObjectQuery;
    InvocationWrapper localInvocationWrapper = null;
    // The query object goes into the argument array as it is; only int arguments are boxed.
    localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramCMSObjectQuery }));
    
    // Default result. Each successful attempt replaces it; if a first attempt returned 3 and a
    // retried one returned 5, the method returns 5.
    int i = 0;
    boolean bool = false;
    do
    {
      QueryOps_ak3yjo_Intf localQueryOps_ak3yjo_Intf = (QueryOps_ak3yjo_Intf)localInvocationWrapper.getBean();
      int j = localQueryOps_ak3yjo_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContextImpl = null;
      try
      {
        AllowedMethodsHelper.pushBean(localQueryOps_ak3yjo_Intf);
        
        localQueryOps_ak3yjo_Intf.__WL_setMethodState(128);
        
        localWLSessionEJBContextImpl = (WLSessionEJBContext)localQueryOps_ak3yjo_Intf.__WL_getEJBContext();
        
        localWLSessionEJBContextImpl.setBusinessInterfaceClass(bIClass);
        
        // The count comes straight from the bean; this forwarding method neither checks nor
        // adjusts it.
        i = localQueryOps_ak3yjo_Intf.getSnapshotCount(paramCMSObjectQuery);
      }
      catch (Throwable localThrowable2)
      {
        localThrowable = localThrowable2;
      }
      finally
      {
        if (localWLSessionEJBContextImpl != null) {
          localWLSessionEJBContextImpl.setBusinessInterfaceClass(null);
        }
        localQueryOps_ak3yjo_Intf.__WL_setMethodState(j);
        
        AllowedMethodsHelper.popBean();
      }
      try
      {
        // Same retry decision as in every other method; a count computed by an attempt that is
        // then retried is discarded.
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localThrowable3)
      {
        localThrowable = localThrowable3;
        bool = false;
      }
    } while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    }
    catch (EJBException localEJBException2)
    {
      throw localEJBException2;
    }
    catch (CMSException localCMSException2)
    {
      throw localCMSException2;
    }
    catch (Exception localException2)
    {
      // The message names QueryOpsBean.getSnapshotCount, so a log entry points to the bean method
      // instead of this forwarding class.
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.QueryOpsBean.getSnapshotCount():" + EOL + StackTraceUtils.throwable2StackTrace(localException2), localException2);
    }
    return i;
  }
  
  /**
   * One-argument void form: forwards the query to the bean's runDeletedObjectQuery, so only an
   * exception tells the caller that the call failed. It has its own descriptor, separate from the
   * two-argument overload further down.
   */
  public void runDeletedObjectQuery(CMSObjectQuery paramCMSObjectQuery)
    throws CMSException
  {
    Throwable localThrowable = null;
    Object localObject = null;
    
    // Descriptor for the one-argument overload; the two-argument form reads the field whose name
    // ends in CMSObjectQueryi.
    MethodDescriptor localMethodDescriptor = md_eo_runDeletedObjectQuery_com_garderen_cms_client_common_CMSObjectQuery;
    InvocationWrapper localInvocationWrapper = null;
    localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramCMSObjectQuery }));
    
    boolean bool = false;
    do
    {
      QueryOps_ak3yjo_Intf localQueryOps_ak3yjo_Intf = (QueryOps_ak3yjo_Intf)localInvocationWrapper.getBean();
      int i = localQueryOps_ak3yjo_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContextImpl = null;
      try
      {
        AllowedMethodsHelper.pushBean(localQueryOps_ak3yjo_Intf);
        
        localQueryOps_ak3yjo_Intf.__WL_setMethodState(128);
        
        localWLSessionEJBContextImpl = (WLSessionEJBContext)localQueryOps_ak3yjo_Intf.__WL_getEJBContext();
        
        localWLSessionEJBContextImpl.setBusinessInterfaceClass(bIClass);
        
        // Nothing is captured from the call, so a retry simply runs the bean method again with the
        // same query object.
        localQueryOps_ak3yjo_Intf.runDeletedObjectQuery(paramCMSObjectQuery);
      }
      catch (Throwable localThrowable2)
      {
        localThrowable = localThrowable2;
      }
      finally
      {
        if (localWLSessionEJBContextImpl != null) {
          localWLSessionEJBContextImpl.setBusinessInterfaceClass(null);
        }
        localQueryOps_ak3yjo_Intf.__WL_setMethodState(i);
        
        AllowedMethodsHelper.popBean();
      }
      try
      {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localThrowable3)
      {
        localThrowable = localThrowable3;
        bool = false;
      }
    } while (bool);
    try
    {
      // With no result to return, reaching the end of this try without an exception is the whole
      // success path.
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    }
    catch (EJBException localEJBException2)
    {
      throw localEJBException2;
    }
    catch (CMSException localCMSException2)
    {
      throw localCMSException2;
    }
    catch (Exception localException2)
    {
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.QueryOpsBean.runDeletedObjectQuery():" + EOL + StackTraceUtils.throwable2StackTrace(localException2), localException2);
    }
  }
  
  /**
   * Forwards both the query and the int to the bean's two-argument runObjectQuery and returns the
   * CMSObjectBundle array from the last attempt, or null when the bean threw and cleanup returned
   * normally.
   */
  public CMSObjectBundle[] runObjectQuery(CMSObjectQuery paramCMSObjectQuery, int paramInt)
    throws CMSException
  {
    Throwable localThrowable = null;
    Object localObject = null;
    
    MethodDescriptor localMethodDescriptor = md_eo_runObjectQuery_com_garderen_cms_client_common_CMSObjectQueryi;
    InvocationWrapper localInvocationWrapper = null;
    // Arguments enter the handler in declaration order: the query first, then the int boxed as an
    // Integer.
    localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramCMSObjectQuery, new Integer(paramInt) }));
    
    CMSObjectBundle[] arrayOfCMSObjectBundle = null;
    boolean bool = false;
    do
    {
      QueryOps_ak3yjo_Intf localQueryOps_ak3yjo_Intf = (QueryOps_ak3yjo_Intf)localInvocationWrapper.getBean();
      int k = localQueryOps_ak3yjo_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContextImpl = null;
      try
      {
        AllowedMethodsHelper.pushBean(localQueryOps_ak3yjo_Intf);
        
        localQueryOps_ak3yjo_Intf.__WL_setMethodState(128);
        
        localWLSessionEJBContextImpl = (WLSessionEJBContext)localQueryOps_ak3yjo_Intf.__WL_getEJBContext();
        
        localWLSessionEJBContextImpl.setBusinessInterfaceClass(bIClass);
        
        // Both arguments are passed again on every attempt; the same query reference is reused on
        // a retry.
        arrayOfCMSObjectBundle = localQueryOps_ak3yjo_Intf.runObjectQuery(paramCMSObjectQuery, paramInt);
      }
      catch (Throwable localThrowable2)
      {
        localThrowable = localThrowable2;
      }
      finally
      {
        if (localWLSessionEJBContextImpl != null) {
          localWLSessionEJBContextImpl.setBusinessInterfaceClass(null);
        }
        localQueryOps_ak3yjo_Intf.__WL_setMethodState(k);
        
        AllowedMethodsHelper.popBean();
      }
      try
      {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localThrowable3)
      {
        localThrowable = localThrowable3;
        bool = false;
      }
    } while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    }
    catch (EJBException localEJBException2)
    {
      throw localEJBException2;
    }
    catch (CMSException localCMSException2)
    {
      throw localCMSException2;
    }
    catch (Exception localException2)
    {
      // Wrapping applies only to Exception subclasses other than EJBException and CMSException
      // that come out of cleanup.
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.QueryOpsBean.runObjectQuery():" + EOL + StackTraceUtils.throwable2StackTrace(localException2), localException2);
    }
    return arrayOfCMSObjectBundle;
  }
  
  /**
   * Forwards the int to the bean's skipObjectQueryResults and returns the int the bean gives back,
   * or 0 if no attempt produced one and cleanup did not throw.
   */
  public int skipObjectQueryResults(int paramInt)
    throws CMSException
  {
    Throwable localThrowable = null;
    Object localObject = null;
    
    MethodDescriptor localMethodDescriptor = md_eo_skipObjectQueryResults_i;
    InvocationWrapper localInvocationWrapper = null;
    // Only the int is recorded in the handler, boxed as an Integer, so the argument array has
    // length 1.
    localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { new Integer(paramInt) }));
    
    int i = 0;
    boolean bool = false;
    do
    {
      QueryOps_ak3yjo_Intf localQueryOps_ak3yjo_Intf = (QueryOps_ak3yjo_Intf)localInvocationWrapper.getBean();
      int k = localQueryOps_ak3yjo_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContextImpl = null;
      try
      {
        AllowedMethodsHelper.pushBean(localQueryOps_ak3yjo_Intf);
        
        localQueryOps_ak3yjo_Intf.__WL_setMethodState(128);
        
        localWLSessionEJBContextImpl = (WLSessionEJBContext)localQueryOps_ak3yjo_Intf.__WL_getEJBContext();
        
        localWLSessionEJBContextImpl.setBusinessInterfaceClass(bIClass);
        
        // Whatever int the bean returns is passed back unchanged; the forwarding code applies no
        // range check to the argument or the result.
        i = localQueryOps_ak3yjo_Intf.skipObjectQueryResults(paramInt);
      }
      catch (Throwable localThrowable2)
      {
        localThrowable = localThrowable2;
      }
      finally
      {
        if (localWLSessionEJBContextImpl != null) {
          localWLSessionEJBContextImpl.setBusinessInterfaceClass(null);
        }
        localQueryOps_ak3yjo_Intf.__WL_setMethodState(k);
        
        AllowedMethodsHelper.popBean();
      }
      try
      {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localThrowable3)
      {
        localThrowable = localThrowable3;
        // Clearing the flag here ends the loop even though the retry step never returned a
        // decision.
        bool = false;
      }
    } while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    }
    catch (EJBException localEJBException2)
    {
      throw localEJBException2;
    }
    catch (CMSException localCMSException2)
    {
      throw localCMSException2;
    }
    catch (Exception localException2)
    {
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.QueryOpsBean.skipObjectQueryResults():" + EOL + StackTraceUtils.throwable2StackTrace(localException2), localException2);
    }
    return i;
  }
  
  /**
   * Overload that, unlike the void one-argument form, passes the int as well and returns the
   * bundle array from the bean's two-argument runDeletedObjectQuery.
   */
  public CMSObjectBundle[] runDeletedObjectQuery(CMSObjectQuery paramCMSObjectQuery, int paramInt)
    throws CMSException
  {
    Throwable localThrowable = null;
    Object localObject = null;
    
    // The trailing i in this field's name marks the int parameter and separates it from the
    // one-argument descriptor.
    MethodDescriptor localMethodDescriptor = md_eo_runDeletedObjectQuery_com_garderen_cms_client_common_CMSObjectQueryi;
    InvocationWrapper localInvocationWrapper = null;
    localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramCMSObjectQuery, new Integer(paramInt) }));
    
    CMSObjectBundle[] arrayOfCMSObjectBundle = null;
    boolean bool = false;
    do
    {
      QueryOps_ak3yjo_Intf localQueryOps_ak3yjo_Intf = (QueryOps_ak3yjo_Intf)localInvocationWrapper.getBean();
      int k = localQueryOps_ak3yjo_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContextImpl = null;
      try
      {
        AllowedMethodsHelper.pushBean(localQueryOps_ak3yjo_Intf);
        
        localQueryOps_ak3yjo_Intf.__WL_setMethodState(128);
        
        localWLSessionEJBContextImpl = (WLSessionEJBContext)localQueryOps_ak3yjo_Intf.__WL_getEJBContext();
        
        localWLSessionEJBContextImpl.setBusinessInterfaceClass(bIClass);
        
        // The array is kept only if this call returns; a throw leaves the value from any earlier
        // attempt in place.
        arrayOfCMSObjectBundle = localQueryOps_ak3yjo_Intf.runDeletedObjectQuery(paramCMSObjectQuery, paramInt);
      }
      catch (Throwable localThrowable2)
      {
        localThrowable = localThrowable2;
      }
      finally
      {
        if (localWLSessionEJBContextImpl != null) {
          localWLSessionEJBContextImpl.setBusinessInterfaceClass(null);
        }
        localQueryOps_ak3yjo_Intf.__WL_setMethodState(k);
        
        AllowedMethodsHelper.popBean();
      }
      try
      {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localThrowable3)
      {
        localThrowable = localThrowable3;
        bool = false;
      }
    } while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    }
    catch (EJBException localEJBException2)
    {
      throw localEJBException2;
    }
    catch (CMSException localCMSException2)
    {
      throw localCMSException2;
    }
    catch (Exception localException2)
    {
      // Message text names runDeletedObjectQuery without parameters, so it reads the same for both
      // overloads; the attached stack trace shows which one ran.
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.QueryOpsBean.runDeletedObjectQuery():" + EOL + StackTraceUtils.throwable2StackTrace(localException2), localException2);
    }
    return arrayOfCMSObjectBundle;
  }
  
  /**
   * Two-argument form that returns ObjectId values instead of bundles, taken from the bean's
   * runObjectIdQuery with the query and the int.
   */
  public ObjectId[] runObjectIdQuery(CMSObjectQuery paramCMSObjectQuery, int paramInt)
    throws CMSException
  {
    Throwable localThrowable = null;
    Object localObject = null;
    
    MethodDescriptor localMethodDescriptor = md_eo_runObjectIdQuery_com_garderen_cms_client_common_CMSObjectQueryi;
    InvocationWrapper localInvocationWrapper = null;
    // Arguments are packed the same way as in the other query-plus-int methods: query, then boxed
    // int.
    localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramCMSObjectQuery, new Integer(paramInt) }));
    
    ObjectId[] arrayOfObjectId = null;
    boolean bool = false;
    do
    {
      QueryOps_ak3yjo_Intf localQueryOps_ak3yjo_Intf = (QueryOps_ak3yjo_Intf)localInvocationWrapper.getBean();
      int k = localQueryOps_ak3yjo_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContextImpl = null;
      try
      {
        AllowedMethodsHelper.pushBean(localQueryOps_ak3yjo_Intf);
        
        localQueryOps_ak3yjo_Intf.__WL_setMethodState(128);
        
        localWLSessionEJBContextImpl = (WLSessionEJBContext)localQueryOps_ak3yjo_Intf.__WL_getEJBContext();
        
        localWLSessionEJBContextImpl.setBusinessInterfaceClass(bIClass);
        
        // A null array from the bean is returned as null; nothing here replaces it with an empty
        // array.
        arrayOfObjectId = localQueryOps_ak3yjo_Intf.runObjectIdQuery(paramCMSObjectQuery, paramInt);
      }
      catch (Throwable localThrowable2)
      {
        localThrowable = localThrowable2;
      }
      finally
      {
        if (localWLSessionEJBContextImpl != null) {
          localWLSessionEJBContextImpl.setBusinessInterfaceClass(null);
        }
        localQueryOps_ak3yjo_Intf.__WL_setMethodState(k);
        
        AllowedMethodsHelper.popBean();
      }
      try
      {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localThrowable3)
      {
        localThrowable = localThrowable3;
        bool = false;
      }
    } while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    }
    catch (EJBException localEJBException2)
    {
      throw localEJBException2;
    }
    catch (CMSException localCMSException2)
    {
      throw localCMSException2;
    }
    catch (Exception localException2)
    {
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.QueryOpsBean.runObjectIdQuery():" + EOL + StackTraceUtils.throwable2StackTrace(localException2), localException2);
    }
    return arrayOfObjectId;
  }
  
  /**
   * Forwards the int to the bean's getObjectQueryResults and returns the bundle array from the
   * last attempt, or null if none was produced and cleanup returned normally.
   */
  public CMSObjectBundle[] getObjectQueryResults(int paramInt)
    throws CMSException
  {
    Throwable localThrowable = null;
    Object localObject = null;
    
    MethodDescriptor localMethodDescriptor = md_eo_getObjectQueryResults_i;
    InvocationWrapper localInvocationWrapper = null;
    // Single boxed int argument, matching the _i suffix of the descriptor read above.
    localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { new Integer(paramInt) }));
    
    CMSObjectBundle[] arrayOfCMSObjectBundle = null;
    boolean bool = false;
    do
    {
      QueryOps_ak3yjo_Intf localQueryOps_ak3yjo_Intf = (QueryOps_ak3yjo_Intf)localInvocationWrapper.getBean();
      int k = localQueryOps_ak3yjo_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContextImpl = null;
      try
      {
        AllowedMethodsHelper.pushBean(localQueryOps_ak3yjo_Intf);
        
        localQueryOps_ak3yjo_Intf.__WL_setMethodState(128);
        
        localWLSessionEJBContextImpl = (WLSessionEJBContext)localQueryOps_ak3yjo_Intf.__WL_getEJBContext();
        
        localWLSessionEJBContextImpl.setBusinessInterfaceClass(bIClass);
        
        // The bean decides how the int shapes the returned array; this method passes it on without
        // checking it.
        arrayOfCMSObjectBundle = localQueryOps_ak3yjo_Intf.getObjectQueryResults(paramInt);
      }
      catch (Throwable localThrowable2)
      {
        localThrowable = localThrowable2;
      }
      finally
      {
        if (localWLSessionEJBContextImpl != null) {
          localWLSessionEJBContextImpl.setBusinessInterfaceClass(null);
        }
        localQueryOps_ak3yjo_Intf.__WL_setMethodState(k);
        
        AllowedMethodsHelper.popBean();
      }
      try
      {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localThrowable3)
      {
        localThrowable = localThrowable3;
        bool = false;
      }
    } while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    }
    catch (EJBException localEJBException2)
    {
      throw localEJBException2;
    }
    catch (CMSException localCMSException2)
    {
      throw localCMSException2;
    }
    catch (Exception localException2)
    {
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.QueryOpsBean.getObjectQueryResults():" + EOL + StackTraceUtils.throwable2StackTrace(localException2), localException2);
    }
    return arrayOfCMSObjectBundle;
  }
  
  /**
   * Sends remove to the bean along the same pre-invoke, retry and cleanup path as the query
   * methods; this class adds no step of its own for it.
   */
  public void remove()
    throws CMSException
  {
    Throwable localThrowable = null;
    Object localObject = null;
    
    MethodDescriptor localMethodDescriptor = md_eo_remove;
    InvocationWrapper localInvocationWrapper = null;
    // No arguments, so the handler gets an empty array rather than null.
    localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[0]));
    
    boolean bool = false;
    do
    {
      QueryOps_ak3yjo_Intf localQueryOps_ak3yjo_Intf = (QueryOps_ak3yjo_Intf)localInvocationWrapper.getBean();
      int i = localQueryOps_ak3yjo_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContextImpl = null;
      try
      {
        AllowedMethodsHelper.pushBean(localQueryOps_ak3yjo_Intf);
        
        localQueryOps_ak3yjo_Intf.__WL_setMethodState(128);
        
        localWLSessionEJBContextImpl = (WLSessionEJBContext)localQueryOps_ak3yjo_Intf.__WL_getEJBContext();
        
        localWLSessionEJBContextImpl.setBusinessInterfaceClass(bIClass);
        
        // Bean-side remove runs with the same method state and business interface settings as any
        // query call.
        localQueryOps_ak3yjo_Intf.remove();
      }
      catch (Throwable localThrowable2)
      {
        localThrowable = localThrowable2;
      }
      finally
      {
        if (localWLSessionEJBContextImpl != null) {
          localWLSessionEJBContextImpl.setBusinessInterfaceClass(null);
        }
        localQueryOps_ak3yjo_Intf.__WL_setMethodState(i);
        
        AllowedMethodsHelper.popBean();
      }
      try
      {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localThrowable3)
      {
        localThrowable = localThrowable3;
        bool = false;
      }
    } while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    }
    catch (EJBException localEJBException2)
    {
      throw localEJBException2;
    }
    catch (CMSException localCMSException2)
    {
      throw localCMSException2;
    }
    catch (Exception localException2)
    {
      // Message names QueryOpsBean.remove, making wrapped failures from this path easy to tell
      // apart from query failures.
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.QueryOpsBean.remove():" + EOL + StackTraceUtils.throwable2StackTrace(localException2), localException2);
    }
  }
  
  /**
   * One-argument void form of runObjectQuery: forwards only the query, returns nothing, and uses a
   * descriptor distinct from the two-argument overload.
   */
  public void runObjectQuery(CMSObjectQuery paramCMSObjectQuery)
    throws CMSException
  {
    Throwable localThrowable = null;
    Object localObject = null;
    
    MethodDescriptor localMethodDescriptor = md_eo_runObjectQuery_com_garderen_cms_client_common_CMSObjectQuery;
    InvocationWrapper localInvocationWrapper = null;
    // The handler's array holds only the query, one element, matching this descriptor's parameter
    // list.
    localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramCMSObjectQuery }));
    
    boolean bool = false;
    do
    {
      QueryOps_ak3yjo_Intf localQueryOps_ak3yjo_Intf = (QueryOps_ak3yjo_Intf)localInvocationWrapper.getBean();
      int i = localQueryOps_ak3yjo_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContextImpl = null;
      try
      {
        AllowedMethodsHelper.pushBean(localQueryOps_ak3yjo_Intf);
        
        localQueryOps_ak3yjo_Intf.__WL_setMethodState(128);
        
        localWLSessionEJBContextImpl = (WLSessionEJBContext)localQueryOps_ak3yjo_Intf.__WL_getEJBContext();
        
        localWLSessionEJBContextImpl.setBusinessInterfaceClass(bIClass);
        
        // The call's effect stays in the bean; no value comes back through this method.
        localQueryOps_ak3yjo_Intf.runObjectQuery(paramCMSObjectQuery);
      }
      catch (Throwable localThrowable2)
      {
        localThrowable = localThrowable2;
      }
      finally
      {
        if (localWLSessionEJBContextImpl != null) {
          localWLSessionEJBContextImpl.setBusinessInterfaceClass(null);
        }
        localQueryOps_ak3yjo_Intf.__WL_setMethodState(i);
        
        AllowedMethodsHelper.popBean();
      }
      try
      {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localThrowable3)
      {
        localThrowable = localThrowable3;
        bool = false;
      }
    } while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    }
    catch (EJBException localEJBException2)
    {
      throw localEJBException2;
    }
    catch (CMSException localCMSException2)
    {
      throw localCMSException2;
    }
    catch (Exception localException2)
    {
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.QueryOpsBean.runObjectQuery():" + EOL + StackTraceUtils.throwable2StackTrace(localException2), localException2);
    }
  }
  
  /**
   * Forwards the query to the bean's getDeletedObjectCount and returns its int, 0 if the bean
   * threw and cleanup returned normally.
   */
  public int getDeletedObjectCount(CMSObjectQuery paramCMSObjectQuery)
    throws CMSException
  {
    Throwable localThrowable = null;
    Object localObject = null;
    
    MethodDescriptor localMethodDescriptor = md_eo_getDeletedObjectCount_com_garderen_cms_client_common_CMSObjectQuery;
    InvocationWrapper localInvocationWrapper = null;
    localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramCMSObjectQuery }));
    
    // Starting value returned when no attempt stored a count and cleanup did not throw.
    int i = 0;
    boolean bool = false;
    do
    {
      QueryOps_ak3yjo_Intf localQueryOps_ak3yjo_Intf = (QueryOps_ak3yjo_Intf)localInvocationWrapper.getBean();
      int j = localQueryOps_ak3yjo_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContextImpl = null;
      try
      {
        AllowedMethodsHelper.pushBean(localQueryOps_ak3yjo_Intf);
        
        localQueryOps_ak3yjo_Intf.__WL_setMethodState(128);
        
        localWLSessionEJBContextImpl = (WLSessionEJBContext)localQueryOps_ak3yjo_Intf.__WL_getEJBContext();
        
        localWLSessionEJBContextImpl.setBusinessInterfaceClass(bIClass);
        
        // The bean's count is stored as is; a retried attempt overwrites it.
        i = localQueryOps_ak3yjo_Intf.getDeletedObjectCount(paramCMSObjectQuery);
      }
      catch (Throwable localThrowable2)
      {
        localThrowable = localThrowable2;
      }
      finally
      {
        if (localWLSessionEJBContextImpl != null) {
          localWLSessionEJBContextImpl.setBusinessInterfaceClass(null);
        }
        localQueryOps_ak3yjo_Intf.__WL_setMethodState(j);
        
        AllowedMethodsHelper.popBean();
      }
      try
      {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localThrowable3)
      {
        localThrowable = localThrowable3;
        bool = false;
      }
    } while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    }
    catch (EJBException localEJBException2)
    {
      throw localEJBException2;
    }
    catch (CMSException localCMSException2)
    {
      throw localCMSException2;
    }
    catch (Exception localException2)
    {
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.QueryOpsBean.getDeletedObjectCount():" + EOL + StackTraceUtils.throwable2StackTrace(localException2), localException2);
    }
    return i;
  }
  
  /**
   * Forwards a no-argument closeObjectQuery to the bean; like the other void methods it reports
   * failure only by throwing.
   */
  public void closeObjectQuery()
    throws CMSException
  {
    Throwable localThrowable = null;
    Object localObject = null;
    
    MethodDescriptor localMethodDescriptor = md_eo_closeObjectQuery;
    InvocationWrapper localInvocationWrapper = null;
    // Empty argument array, as for remove, since the method takes no parameters.
    localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[0]));
    
    boolean bool = false;
    do
    {
      QueryOps_ak3yjo_Intf localQueryOps_ak3yjo_Intf = (QueryOps_ak3yjo_Intf)localInvocationWrapper.getBean();
      int i = localQueryOps_ak3yjo_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContextImpl = null;
      try
      {
        AllowedMethodsHelper.pushBean(localQueryOps_ak3yjo_Intf);
        
        localQueryOps_ak3yjo_Intf.__WL_setMethodState(128);
        
        localWLSessionEJBContextImpl = (WLSessionEJBContext)localQueryOps_ak3yjo_Intf.__WL_getEJBContext();
        
        localWLSessionEJBContextImpl.setBusinessInterfaceClass(bIClass);
        
        // Called with no arguments; the bean acts on its own held state.
        localQueryOps_ak3yjo_Intf.closeObjectQuery();
      }
      catch (Throwable localThrowable2)
      {
        localThrowable = localThrowable2;
      }
      finally
      {
        if (localWLSessionEJBContextImpl != null) {
          localWLSessionEJBContextImpl.setBusinessInterfaceClass(null);
        }
        localQueryOps_ak3yjo_Intf.__WL_setMethodState(i);
        
        AllowedMethodsHelper.popBean();
      }
      try
      {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localThrowable3)
      {
        localThrowable = localThrowable3;
        bool = false;
      }
    } while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    }
    catch (EJBException localEJBException2)
    {
      throw localEJBException2;
    }
    catch (CMSException localCMSException2)
    {
      throw localCMSException2;
    }
    catch (Exception localException2)
    {
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.QueryOpsBean.closeObjectQuery():" + EOL + StackTraceUtils.throwable2StackTrace(localException2), localException2);
    }
  }
  
  /**
   * One-argument void form of runSnapshotQuery; the two-argument overload near the end returns
   * bundles and reads a different descriptor.
   */
  public void runSnapshotQuery(CMSObjectQuery paramCMSObjectQuery)
    throws CMSException
  {
    Throwable localThrowable = null;
    Object localObject = null;
    
    MethodDescriptor localMethodDescriptor = md_eo_runSnapshotQuery_com_garderen_cms_client_common_CMSObjectQuery;
    InvocationWrapper localInvocationWrapper = null;
    // The query is the sole argument in the handler.
    localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramCMSObjectQuery }));
    
    boolean bool = false;
    do
    {
      QueryOps_ak3yjo_Intf localQueryOps_ak3yjo_Intf = (QueryOps_ak3yjo_Intf)localInvocationWrapper.getBean();
      int i = localQueryOps_ak3yjo_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContextImpl = null;
      try
      {
        AllowedMethodsHelper.pushBean(localQueryOps_ak3yjo_Intf);
        
        localQueryOps_ak3yjo_Intf.__WL_setMethodState(128);
        
        localWLSessionEJBContextImpl = (WLSessionEJBContext)localQueryOps_ak3yjo_Intf.__WL_getEJBContext();
        
        localWLSessionEJBContextImpl.setBusinessInterfaceClass(bIClass);
        
        // Bean call with only the query; any result it keeps stays inside the bean.
        localQueryOps_ak3yjo_Intf.runSnapshotQuery(paramCMSObjectQuery);
      }
      catch (Throwable localThrowable2)
      {
        localThrowable = localThrowable2;
      }
      finally
      {
        if (localWLSessionEJBContextImpl != null) {
          localWLSessionEJBContextImpl.setBusinessInterfaceClass(null);
        }
        localQueryOps_ak3yjo_Intf.__WL_setMethodState(i);
        
        AllowedMethodsHelper.popBean();
      }
      try
      {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localThrowable3)
      {
        localThrowable = localThrowable3;
        bool = false;
      }
    } while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    }
    catch (EJBException localEJBException2)
    {
      throw localEJBException2;
    }
    catch (CMSException localCMSException2)
    {
      throw localCMSException2;
    }
    catch (Exception localException2)
    {
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.QueryOpsBean.runSnapshotQuery():" + EOL + StackTraceUtils.throwable2StackTrace(localException2), localException2);
    }
  }
  
  /**
   * Forwards the query to the bean's getObjectCount and returns the int from the last attempt, 0
   * if none completed and cleanup returned normally.
   */
  public int getObjectCount(CMSObjectQuery paramCMSObjectQuery)
    throws CMSException
  {
    Throwable localThrowable = null;
    Object localObject = null;
    
    MethodDescriptor localMethodDescriptor = md_eo_getObjectCount_com_garderen_cms_client_common_CMSObjectQuery;
    InvocationWrapper localInvocationWrapper = null;
    localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramCMSObjectQuery }));
    
    // Default returned when the bean threw and the cleanup step swallowed the failure.
    int i = 0;
    boolean bool = false;
    do
    {
      QueryOps_ak3yjo_Intf localQueryOps_ak3yjo_Intf = (QueryOps_ak3yjo_Intf)localInvocationWrapper.getBean();
      int j = localQueryOps_ak3yjo_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContextImpl = null;
      try
      {
        AllowedMethodsHelper.pushBean(localQueryOps_ak3yjo_Intf);
        
        localQueryOps_ak3yjo_Intf.__WL_setMethodState(128);
        
        localWLSessionEJBContextImpl = (WLSessionEJBContext)localQueryOps_ak3yjo_Intf.__WL_getEJBContext();
        
        localWLSessionEJBContextImpl.setBusinessInterfaceClass(bIClass);
        
        // The count from the bean is returned unchanged; no bounds are applied here.
        i = localQueryOps_ak3yjo_Intf.getObjectCount(paramCMSObjectQuery);
      }
      catch (Throwable localThrowable2)
      {
        localThrowable = localThrowable2;
      }
      finally
      {
        if (localWLSessionEJBContextImpl != null) {
          localWLSessionEJBContextImpl.setBusinessInterfaceClass(null);
        }
        localQueryOps_ak3yjo_Intf.__WL_setMethodState(j);
        
        AllowedMethodsHelper.popBean();
      }
      try
      {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localThrowable3)
      {
        localThrowable = localThrowable3;
        bool = false;
      }
    } while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    }
    catch (EJBException localEJBException2)
    {
      throw localEJBException2;
    }
    catch (CMSException localCMSException2)
    {
      throw localCMSException2;
    }
    catch (Exception localException2)
    {
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.QueryOpsBean.getObjectCount():" + EOL + StackTraceUtils.throwable2StackTrace(localException2), localException2);
    }
    return i;
  }
  
  /**
   * One-argument void form of runObjectIdQuery; unlike the two-argument form above, it passes no
   * int and returns nothing.
   */
  public void runObjectIdQuery(CMSObjectQuery paramCMSObjectQuery)
    throws CMSException
  {
    Throwable localThrowable = null;
    Object localObject = null;
    
    MethodDescriptor localMethodDescriptor = md_eo_runObjectIdQuery_com_garderen_cms_client_common_CMSObjectQuery;
    InvocationWrapper localInvocationWrapper = null;
    // One-element argument array holding the query, matching this descriptor.
    localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramCMSObjectQuery }));
    
    boolean bool = false;
    do
    {
      QueryOps_ak3yjo_Intf localQueryOps_ak3yjo_Intf = (QueryOps_ak3yjo_Intf)localInvocationWrapper.getBean();
      int i = localQueryOps_ak3yjo_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContextImpl = null;
      try
      {
        AllowedMethodsHelper.pushBean(localQueryOps_ak3yjo_Intf);
        
        localQueryOps_ak3yjo_Intf.__WL_setMethodState(128);
        
        localWLSessionEJBContextImpl = (WLSessionEJBContext)localQueryOps_ak3yjo_Intf.__WL_getEJBContext();
        
        localWLSessionEJBContextImpl.setBusinessInterfaceClass(bIClass);
        
        // Nothing is captured, so the caller learns of failure only from the exceptions rethrown
        // after cleanup.
        localQueryOps_ak3yjo_Intf.runObjectIdQuery(paramCMSObjectQuery);
      }
      catch (Throwable localThrowable2)
      {
        localThrowable = localThrowable2;
      }
      finally
      {
        if (localWLSessionEJBContextImpl != null) {
          localWLSessionEJBContextImpl.setBusinessInterfaceClass(null);
        }
        localQueryOps_ak3yjo_Intf.__WL_setMethodState(i);
        
        AllowedMethodsHelper.popBean();
      }
      try
      {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localThrowable3)
      {
        localThrowable = localThrowable3;
        bool = false;
      }
    } while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    }
    catch (EJBException localEJBException2)
    {
      throw localEJBException2;
    }
    catch (CMSException localCMSException2)
    {
      throw localCMSException2;
    }
    catch (Exception localException2)
    {
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.QueryOpsBean.runObjectIdQuery():" + EOL + StackTraceUtils.throwable2StackTrace(localException2), localException2);
    }
  }
  
  /**
   * Two-argument form that returns the bundle array from the bean's runSnapshotQuery with the
   * query and the int, or null when no attempt produced one and cleanup returned normally.
   */
  public CMSObjectBundle[] runSnapshotQuery(CMSObjectQuery paramCMSObjectQuery, int paramInt)
    throws CMSException
  {
    Throwable localThrowable = null;
    Object localObject = null;
    
    MethodDescriptor localMethodDescriptor = md_eo_runSnapshotQuery_com_garderen_cms_client_common_CMSObjectQueryi;
    InvocationWrapper localInvocationWrapper = null;
    // Query first, then the boxed int, in the same order as the parameters.
    localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramCMSObjectQuery, new Integer(paramInt) }));
    
    CMSObjectBundle[] arrayOfCMSObjectBundle = null;
    boolean bool = false;
    do
    {
      QueryOps_ak3yjo_Intf localQueryOps_ak3yjo_Intf = (QueryOps_ak3yjo_Intf)localInvocationWrapper.getBean();
      int k = localQueryOps_ak3yjo_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContextImpl = null;
      try
      {
        AllowedMethodsHelper.pushBean(localQueryOps_ak3yjo_Intf);
        
        localQueryOps_ak3yjo_Intf.__WL_setMethodState(128);
        
        localWLSessionEJBContextImpl = (WLSessionEJBContext)localQueryOps_ak3yjo_Intf.__WL_getEJBContext();
        
        localWLSessionEJBContextImpl.setBusinessInterfaceClass(bIClass);
        
        // Result of the last completed attempt is the one returned.
        arrayOfCMSObjectBundle = localQueryOps_ak3yjo_Intf.runSnapshotQuery(paramCMSObjectQuery, paramInt);
      }
      catch (Throwable localThrowable2)
      {
        localThrowable = localThrowable2;
      }
      finally
      {
        if (localWLSessionEJBContextImpl != null) {
          localWLSessionEJBContextImpl.setBusinessInterfaceClass(null);
        }
        localQueryOps_ak3yjo_Intf.__WL_setMethodState(k);
        
        AllowedMethodsHelper.popBean();
      }
      try
      {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localThrowable3)
      {
        localThrowable = localThrowable3;
        bool = false;
      }
    } while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    }
    catch (EJBException localEJBException2)
    {
      throw localEJBException2;
    }
    catch (CMSException localCMSException2)
    {
      throw localCMSException2;
    }
    catch (Exception localException2)
    {
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.QueryOpsBean.runSnapshotQuery():" + EOL + StackTraceUtils.throwable2StackTrace(localException2), localException2);
    }
    return arrayOfCMSObjectBundle;
  }
  
  /**
   * Java serialization calls this when an instance is written. It always throws an EJBException,
   * so although the class implements Serializable, serializing the reference fails before any
   * field is written.
   */
  private void writeObject(ObjectOutputStream paramObjectOutputStream)
    throws IOException
  {
    throw new EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
  }
  
  /**
   * Counterpart for reading: deserializing an instance from a stream always fails with the same
   * EJBException.
   */
  private void readObject(ObjectInputStream paramObjectInputStream)
    throws IOException, ClassNotFoundException
  {
    throw new EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
  }
  
  /**
   * One descriptor per business method, each named after its method and parameter types, with a
   * trailing i for an int parameter. Each is read by exactly one method, and none is assigned in
   * this class.
   */
  public static MethodDescriptor md_eo_getObjectIdQueryResults_i;
  public static MethodDescriptor md_eo_getSnapshotCount_com_garderen_cms_client_common_CMSObjectQuery;
  public static MethodDescriptor md_eo_runDeletedObjectQuery_com_garderen_cms_client_common_CMSObjectQuery;
  public static MethodDescriptor md_eo_runObjectQuery_com_garderen_cms_client_common_CMSObjectQueryi;
  public static MethodDescriptor md_eo_skipObjectQueryResults_i;
  public static MethodDescriptor md_eo_runDeletedObjectQuery_com_garderen_cms_client_common_CMSObjectQueryi;
  public static MethodDescriptor md_eo_runObjectIdQuery_com_garderen_cms_client_common_CMSObjectQueryi;
  public static MethodDescriptor md_eo_getObjectQueryResults_i;
  public static MethodDescriptor md_eo_remove;
  public static MethodDescriptor md_eo_runObjectQuery_com_garderen_cms_client_common_CMSObjectQuery;
  public static MethodDescriptor md_eo_getDeletedObjectCount_com_garderen_cms_client_common_CMSObjectQuery;
  public static MethodDescriptor md_eo_closeObjectQuery;
  public static MethodDescriptor md_eo_runSnapshotQuery_com_garderen_cms_client_common_CMSObjectQuery;
  public static MethodDescriptor md_eo_getObjectCount_com_garderen_cms_client_common_CMSObjectQuery;
  public static MethodDescriptor md_eo_runObjectIdQuery_com_garderen_cms_client_common_CMSObjectQuery;
  public static MethodDescriptor md_eo_runSnapshotQuery_com_garderen_cms_client_common_CMSObjectQueryi;
}
