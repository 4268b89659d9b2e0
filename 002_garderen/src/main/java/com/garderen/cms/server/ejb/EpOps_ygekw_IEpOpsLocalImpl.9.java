/*
 * Exposes the local business interface of the EP operations bean by forwarding each of its ten
 * methods to a bean instance taken from an InvocationWrapper, with the same container steps around
 * every call. Each method reads its own static MethodDescriptor and opens the invocation with
 * __WL_preInvoke, passing the arguments in declaration order. It then loops: fetch the bean, set
 * its method state, set the business interface on its context, call the bean method, and undo
 * those settings in a finally block. __WL_postInvokeTxRetry decides whether the loop runs again,
 * and __WL_postInvokeCleanup closes the invocation. A failure caught from the bean is never thrown
 * directly; only what the cleanup call throws reaches the caller, either as EJBException or
 * CMSException unchanged or wrapped in a new EJBException.
 */
package com.garderen.cms.server.ejb;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.JobInfo;
import com.garderen.cms.client.common.SubJobHistoryInfo;
import com.garderen.cms.client.ejb.IEpOpsLocal;
import com.garderen.util.GUID;
import java.io.Serializable;
import java.util.Map;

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
 * Inherits the invocation steps from StatelessLocalObject, so each method here only supplies its
 * descriptor, its argument array and the bean call; EOL, used in the wrapped exception messages,
 * is inherited rather than declared here.
 */
public final class EpOps_ygekw_IEpOpsLocalImpl
  extends StatelessLocalObject
  implements IEpOpsLocal, PlatformConstants, Serializable
{
  /**
   * Set on the bean's context at the start of each call and cleared in the finally block, so the
   * context names IEpOpsLocal as the interface in use only while a method of this class is
   * running.
   */
  private static final Class bIClass = IEpOpsLocal.class; 
  /**
   * Public, static and not assigned in this class; getSuspiciousJobInfo reads it on every call and
   * hands it unchecked to __WL_preInvoke and to EJBContextHandler.
   */
  public static MethodDescriptor md_eo_getSuspiciousJobInfo; 
  public JobInfo[] getSuspiciousJobInfo() throws 
CMSException 
{ 
    MethodDescriptor md = 
    md_eo_getSuspiciousJobInfo; 
    // Holds the failure of the latest attempt, from the bean or from the retry check, instead of
    // throwing it at once, so the finally block and the container steps always run first.
    Throwable __WL_compEx = null; 
    // True only when __WL_postInvokeTxRetry asks for another attempt; an exception from that check
    // forces it back to false.
    boolean __WL_doTx = false; 
    EpOps_ygekw_Intf __WL_bean = null; 
    // Stays null until the bean returns; a repeated attempt overwrites it, so the caller gets the
    // value from the last attempt that returned.
    JobInfo[] __WL_result=null; 




    // Opens the invocation once, before the loop; every retry reuses this same wrapper. The empty
    // array records that the method takes no arguments.
    InvocationWrapper __WL_wrapper = super.__WL_preInvoke(md, 
      new EJBContextHandler(md, new Object[] {})); 

    do 
    { 
        // Fetched inside the loop, so each attempt calls whatever bean the wrapper holds at that
        // point.
        __WL_bean = (EpOps_ygekw_Intf) 
        __WL_wrapper.getBean(); 
        // Saved so the finally block can put back the bean's earlier state even when the call
        // below fails.
        int __WL_oldState = __WL_bean.__WL_getMethodState(); 
        WLSessionEJBContext __WL_currentContext = 
          null; 
        try 
        { 
           // Matched by popBean in the finally block, which keeps the helper's stack of beans
           // balanced for this call.
           AllowedMethodsHelper.pushBean(__WL_bean);
           // Replaces the bean's method state with 128 for the length of the call; the saved value
           // is restored in the finally block.
           __WL_bean.__WL_setMethodState(128); 
           
           __WL_currentContext =  
           (WLSessionEJBContext)__WL_bean.__WL_getEJBContext(); 
           
           // Undone in the finally block by setting the interface class back to null.
           __WL_currentContext.setBusinessInterfaceClass(bIClass);
           
               // Any Throwable here, Errors included, is caught below and stored rather than
               // propagated.
               __WL_result = __WL_bean.getSuspiciousJobInfo();

        } 
        catch (Throwable __WL_userEx) 
        { 
           // Catching Throwable means nothing from the bean escapes before the finally block and
           // the container steps below have run.
           __WL_compEx = __WL_userEx; 
           
         }
         finally 
         { 
            // Still null when the failure came before the context was read, in which case there is
            // nothing to clear.
            if (__WL_currentContext != null)  
            {
                __WL_currentContext.setBusinessInterfaceClass(null);
                
            }
            
            

           // Restores the state and then pops the bean, so the three settings made above are
           // undone in the reverse of the order they were made.
           __WL_bean.__WL_setMethodState(__WL_oldState); 
           AllowedMethodsHelper.popBean(); 
        } 

        try 
        { 
          // Receives the stored failure, or null on success; a true result repeats the whole
          // attempt, bean fetch and call included, with the same wrapper.
          __WL_doTx = super.__WL_postInvokeTxRetry(__WL_wrapper, __WL_compEx);
          
        } 
        catch (Throwable __WL_userEx) 
        { 
          // Stops retrying and lets this exception replace the bean's failure, so the cleanup step
          // sees the newer one.
          __WL_doTx = false; 
          
          __WL_compEx = __WL_userEx; 
        } 
    } while (__WL_doTx == true); 

    try 
    { 
      // Runs once after the loop ends, with the last stored failure. Only what this call throws
      // leaves the method as an exception; if it returns normally, the method returns even when an
      // attempt had failed.
      super.__WL_postInvokeCleanup(__WL_wrapper, __WL_compEx); 
      // Reached only when cleanup returns normally; it returns the result of the last attempt that
      // returned one, and null if none did.
      return __WL_result; 



    } 
    catch (Exception ex) 
    { 
      // The catch takes Exception, so an Error from cleanup passes through untouched, while an
      // EJBException or the declared CMSException is rethrown as it is.
      if (ex instanceof EJBException) 
      { 
        throw (EJBException) ex; 
      } 
      if (ex instanceof CMSException) 
          throw (CMSException) ex ;
      // Any other exception is wrapped with the exception kept as the cause. Example: an
      // IllegalStateException from cleanup becomes an EJBException whose message is "Unexpected
      // exception in com.garderen.cms.server.ejb.EpOpsBean.getSuspiciousJobInfo():" followed by
      // EOL and that exception's stack trace.
      throw new EJBException("Unexpected exception in " + 
        "com.garderen.cms.server.ejb.EpOpsBean" +".getSuspiciousJobInfo" + "():" + EOL +
         StackTraceUtils.throwable2StackTrace(ex), ex); 
    } 

  } 
  /**
   * Read on each takeEPOffline call and passed unchecked to the container; not assigned in this
   * class.
   */
  public static MethodDescriptor md_eo_takeEPOffline_com_garderen_util_GUID; 
  /**
   * Returns nothing, so unlike the getters it keeps no result variable; success means the cleanup
   * step returned without throwing.
   */
  public void takeEPOffline(GUID guid) throws 
CMSException 
{ 
    MethodDescriptor md = 
    md_eo_takeEPOffline_com_garderen_util_GUID; 
    Throwable __WL_compEx = null; 
    boolean __WL_doTx = false; 
    EpOps_ygekw_Intf __WL_bean = null;

   
   
   
   




    // The same guid goes both to the context handler here and to the bean below, so the container
    // records the argument the bean receives.
    InvocationWrapper __WL_wrapper = super.__WL_preInvoke(md, 
      new EJBContextHandler(md, new Object[] { guid })); 

    // Each repeated attempt calls takeEPOffline on the bean again with the same guid, so the bean
    // operation can run more than once for one client call.
    do 
    { 
        __WL_bean = (EpOps_ygekw_Intf) 
        __WL_wrapper.getBean(); 
        int __WL_oldState = __WL_bean.__WL_getMethodState(); 
        WLSessionEJBContext __WL_currentContext = 
          null; 
        try 
        { 
           AllowedMethodsHelper.pushBean(__WL_bean);
           __WL_bean.__WL_setMethodState(128); 
           
           __WL_currentContext =  
           (WLSessionEJBContext)__WL_bean.__WL_getEJBContext(); 
           
           __WL_currentContext.setBusinessInterfaceClass(bIClass);
           
                __WL_bean.takeEPOffline(guid);

        } 
        catch (Throwable __WL_userEx) 
        { 
           // Stored for __WL_postInvokeTxRetry and the cleanup step, not thrown here.
           __WL_compEx = __WL_userEx; 
           
         }
         finally 
         { 
            if (__WL_currentContext != null)  
            {
                __WL_currentContext.setBusinessInterfaceClass(null);
                
            }
            
            

           __WL_bean.__WL_setMethodState(__WL_oldState); 
           AllowedMethodsHelper.popBean(); 
        } 

        try 
        { 
          __WL_doTx = super.__WL_postInvokeTxRetry(__WL_wrapper, __WL_compEx);
          
        } 
        catch (Throwable __WL_userEx) 
        { 
          __WL_doTx = false; 
          
          __WL_compEx = __WL_userEx; 
        } 
    } while (__WL_doTx == true); 

    try 
    { 
      // An exception thrown here ends the call; otherwise the method returns with nothing more to
      // do.
      super.__WL_postInvokeCleanup(__WL_wrapper, __WL_compEx); 





    } 
    catch (Exception ex) 
    { 
      if (ex instanceof EJBException) 
      { 
        throw (EJBException) ex; 
      } 
      if (ex instanceof CMSException) 
          throw (CMSException) ex ;
      // The message names EpOpsBean.takeEPOffline() followed by EOL and the stack trace of the
      // wrapped exception.
      throw new EJBException("Unexpected exception in " + 
        "com.garderen.cms.server.ejb.EpOpsBean" +".takeEPOffline" + "():" + EOL +
         StackTraceUtils.throwable2StackTrace(ex), ex); 
    } 

  } 
  /**
   * Read on each getEPIdFromConfigId call and passed unchecked to the container; not assigned in
   * this class.
   */
  public static MethodDescriptor md_eo_getEPIdFromConfigId_S; 
  public GUID getEPIdFromConfigId(String configId) throws 
CMSException 
{ 
    MethodDescriptor md = 
    md_eo_getEPIdFromConfigId_S; 
    Throwable __WL_compEx = null; 
    boolean __WL_doTx = false; 
    EpOps_ygekw_Intf __WL_bean = null; 
    GUID __WL_result=null; 




  
   




    // The single String is recorded as a one-element array; a null configId is passed along as a
    // null element, with no check here.
    InvocationWrapper __WL_wrapper = super.__WL_preInvoke(md, 
      new EJBContextHandler(md, new Object[] { configId })); 

    do 
    { 
        __WL_bean = (EpOps_ygekw_Intf) 
        __WL_wrapper.getBean(); 
        int __WL_oldState = __WL_bean.__WL_getMethodState(); 
        WLSessionEJBContext __WL_currentContext = 
          null; 
        try 
        { 
           AllowedMethodsHelper.pushBean(__WL_bean);
           __WL_bean.__WL_setMethodState(128); 
           
           __WL_currentContext =  
           (WLSessionEJBContext)__WL_bean.__WL_getEJBContext(); 
           
           __WL_currentContext.setBusinessInterfaceClass(bIClass);
           
               // Both the result and any failure come from this bean call; the method does not
               // inspect or change the returned GUID.
               __WL_result = __WL_bean.getEPIdFromConfigId(configId);

        } 
        catch (Throwable __WL_userEx) 
        { 
           __WL_compEx = __WL_userEx; 
           
         }
         finally 
         { 
            if (__WL_currentContext != null)  
            {
                __WL_currentContext.setBusinessInterfaceClass(null);
                
            }
            
            

           __WL_bean.__WL_setMethodState(__WL_oldState); 
           AllowedMethodsHelper.popBean(); 
        } 

        try 
        { 
          // A true result sends control back to fetch the bean and look up configId again.
          __WL_doTx = super.__WL_postInvokeTxRetry(__WL_wrapper, __WL_compEx);
          
        } 
        catch (Throwable __WL_userEx) 
        { 
          __WL_doTx = false; 
          
          __WL_compEx = __WL_userEx; 
        } 
    } while (__WL_doTx == true); 

    try 
    { 
      super.__WL_postInvokeCleanup(__WL_wrapper, __WL_compEx); 
      // Returns the GUID from the last attempt that returned one, or null if none did.
      return __WL_result; 



    } 
    catch (Exception ex) 
    { 
      if (ex instanceof EJBException) 
      { 
        throw (EJBException) ex; 
      } 
      if (ex instanceof CMSException) 
          throw (CMSException) ex ;
      // The message names EpOpsBean.getEPIdFromConfigId() followed by EOL and the stack trace of
      // the wrapped exception.
      throw new EJBException("Unexpected exception in " + 
        "com.garderen.cms.server.ejb.EpOpsBean" +".getEPIdFromConfigId" + "():" + EOL +
         StackTraceUtils.throwable2StackTrace(ex), ex); 
    } 

  } 
  /**
   * Read on each getStageMsgParam call and passed unchecked to the container; not assigned in this
   * class.
   */
  public static MethodDescriptor md_eo_getStageMsgParam_com_garderen_util_GUIDS; 
  public String getStageMsgParam(GUID guid, String name) throws 
CMSException 
{ 
    MethodDescriptor md = 
    md_eo_getStageMsgParam_com_garderen_util_GUIDS; 
    Throwable __WL_compEx = null; 
    boolean __WL_doTx = false; 
    EpOps_ygekw_Intf __WL_bean = null; 
    String __WL_result=null; 




    // Arguments are recorded in parameter order, so index 0 holds guid and index 1 holds name.
    InvocationWrapper __WL_wrapper = super.__WL_preInvoke(md, 
      new EJBContextHandler(md, new Object[] { guid, name })); 

    do 
    { 
        __WL_bean = (EpOps_ygekw_Intf) 
        __WL_wrapper.getBean(); 
        int __WL_oldState = __WL_bean.__WL_getMethodState(); 
        WLSessionEJBContext __WL_currentContext = 
          null; 
        try 
        { 
           AllowedMethodsHelper.pushBean(__WL_bean);
           __WL_bean.__WL_setMethodState(128); 
           
           __WL_currentContext =  
           (WLSessionEJBContext)__WL_bean.__WL_getEJBContext(); 
           
           __WL_currentContext.setBusinessInterfaceClass(bIClass);
           
               // A repeated attempt replaces this string with the one from the new attempt.
               __WL_result = __WL_bean.getStageMsgParam(guid, name);

        } 
        catch (Throwable __WL_userEx) 
        { 
           __WL_compEx = __WL_userEx; 
           
         }
         finally 
         { 
            if (__WL_currentContext != null)  
            {
                __WL_currentContext.setBusinessInterfaceClass(null);
                
            }
            
            

           __WL_bean.__WL_setMethodState(__WL_oldState); 
           AllowedMethodsHelper.popBean(); 
        } 

        try 
        { 
          // A true result sends control back to fetch the bean and call getStageMsgParam again
          // with the same guid and name.
          __WL_doTx = super.__WL_postInvokeTxRetry(__WL_wrapper, __WL_compEx);
          
        } 
        catch (Throwable __WL_userEx) 
        { 
          __WL_doTx = false; 
          
          __WL_compEx = __WL_userEx; 
        } 
    } while (__WL_doTx == true); 

    try 
    { 
      super.__WL_postInvokeCleanup(__WL_wrapper, __WL_compEx); 
      // Returns the string from the last attempt that returned one, or null if none did.
      return __WL_result; 



    } 
    catch (Exception ex) 
    { 
      if (ex instanceof EJBException) 
      { 
        throw (EJBException) ex; 
      } 
      if (ex instanceof CMSException) 
          throw (CMSException) ex ;
      throw new EJBException("Unexpected exception in " + 
        "com.garderen.cms.server.ejb.EpOpsBean" +".getStageMsgParam" + "():" + EOL +
         StackTraceUtils.throwable2StackTrace(ex), ex); 
    } 

  } 
  /**
   * Read on each getSubJobSingletonHistoryInfo call and passed unchecked to the container; not
   * assigned in this class.
   */
  public static MethodDescriptor md_eo_getSubJobSingletonHistoryInfo; 
  public SubJobHistoryInfo[] getSubJobSingletonHistoryInfo() 
throws CMSException 
{ 
    MethodDescriptor md = 
    md_eo_getSubJobSingletonHistoryInfo; 
    Throwable __WL_compEx = null; 
    boolean __WL_doTx = false; 
    EpOps_ygekw_Intf __WL_bean = null; 
    SubJobHistoryInfo[] __WL_result=null; 




    // No arguments, so the handler gets an empty array, as in getSuspiciousJobInfo.
    InvocationWrapper __WL_wrapper = super.__WL_preInvoke(md, 
      new EJBContextHandler(md, new Object[] {})); 

    do 
    { 
        __WL_bean = (EpOps_ygekw_Intf) 
        __WL_wrapper.getBean(); 
        int __WL_oldState = __WL_bean.__WL_getMethodState(); 
        WLSessionEJBContext __WL_currentContext = 
          null; 
        try 
        { 
           AllowedMethodsHelper.pushBean(__WL_bean);
           __WL_bean.__WL_setMethodState(128); 
           
           __WL_currentContext =  
           (WLSessionEJBContext)__WL_bean.__WL_getEJBContext(); 
           
           __WL_currentContext.setBusinessInterfaceClass(bIClass);
           
               // The array reference returned by the bean is the one this method returns; no copy
               // is made here.
               __WL_result = __WL_bean.getSubJobSingletonHistoryInfo();

        } 
        catch (Throwable __WL_userEx) 
        { 
           __WL_compEx = __WL_userEx; 
           
         }
         finally 
         { 
            if (__WL_currentContext != null)  
            {
                __WL_currentContext.setBusinessInterfaceClass(null);
                
            }
            
            

           __WL_bean.__WL_setMethodState(__WL_oldState); 
           AllowedMethodsHelper.popBean(); 
        } 

        try 
        { 
          // A true result repeats the bean call and replaces the stored array.
          __WL_doTx = super.__WL_postInvokeTxRetry(__WL_wrapper, __WL_compEx);
          
        } 
        catch (Throwable __WL_userEx) 
        { 
          __WL_doTx = false; 
          
          __WL_compEx = __WL_userEx; 
        } 
    } while (__WL_doTx == true); 

    try 
    { 
      super.__WL_postInvokeCleanup(__WL_wrapper, __WL_compEx); 
      return __WL_result; 



    } 
    catch (Exception ex) 
    { 
      if (ex instanceof EJBException) 
      { 
        throw (EJBException) ex; 
      } 
      if (ex instanceof CMSException) 
          throw (CMSException) ex ;
      throw new EJBException("Unexpected exception in " + 
        "com.garderen.cms.server.ejb.EpOpsBean" +".getSubJobSingletonHistoryInfo" + "():" + EOL +
         StackTraceUtils.throwable2StackTrace(ex), ex); 
    } 

  } 
  /**
   * Read on each getEPCDSId call and passed unchecked to the container; not assigned in this
   * class.
   */
  public static MethodDescriptor md_eo_getEPCDSId_com_garderen_util_GUID; 
  public GUID getEPCDSId(GUID guid) throws 
CMSException 
{ 
    MethodDescriptor md = 
    md_eo_getEPCDSId_com_garderen_util_GUID; 
    Throwable __WL_compEx = null; 
    boolean __WL_doTx = false; 
    EpOps_ygekw_Intf __WL_bean = null; 
    GUID __WL_result=null; 




    // The one GUID argument is recorded as a one-element array.
    InvocationWrapper __WL_wrapper = super.__WL_preInvoke(md, 
      new EJBContextHandler(md, new Object[] { guid })); 

    do 
    { 
        __WL_bean = (EpOps_ygekw_Intf) 
        __WL_wrapper.getBean(); 
        int __WL_oldState = __WL_bean.__WL_getMethodState(); 
        WLSessionEJBContext __WL_currentContext = 
          null; 
        try 
        { 
           AllowedMethodsHelper.pushBean(__WL_bean);
           __WL_bean.__WL_setMethodState(128); 
           
           __WL_currentContext =  
           (WLSessionEJBContext)__WL_bean.__WL_getEJBContext(); 
           
           __WL_currentContext.setBusinessInterfaceClass(bIClass);
           
               // The GUID returned here is handed back to the caller unchanged.
               __WL_result = __WL_bean.getEPCDSId(guid);

        } 
        catch (Throwable __WL_userEx) 
        { 
           __WL_compEx = __WL_userEx; 
           
         }
         finally 
         { 
            if (__WL_currentContext != null)  
            {
                __WL_currentContext.setBusinessInterfaceClass(null);
                
            }
            
            

           __WL_bean.__WL_setMethodState(__WL_oldState); 
           AllowedMethodsHelper.popBean(); 
        } 

        try 
        { 
          __WL_doTx = super.__WL_postInvokeTxRetry(__WL_wrapper, __WL_compEx);
          
        } 
        catch (Throwable __WL_userEx) 
        { 
          __WL_doTx = false; 
          
          __WL_compEx = __WL_userEx; 
        } 
    } while (__WL_doTx == true); 

    try 
    { 
      super.__WL_postInvokeCleanup(__WL_wrapper, __WL_compEx); 
      // Returns null if no attempt returned a GUID.
      return __WL_result; 



    } 
    catch (Exception ex) 
    { 
      if (ex instanceof EJBException) 
      { 
        throw (EJBException) ex; 
      } 
      if (ex instanceof CMSException) 
          throw (CMSException) ex ;
      throw new EJBException("Unexpected exception in " + 
        "com.garderen.cms.server.ejb.EpOpsBean" +".getEPCDSId" + "():" + EOL +
         StackTraceUtils.throwable2StackTrace(ex), ex); 
    } 

  } 
  /**
   * Read on each getCDSMsgParams call and passed unchecked to the container; not assigned in this
   * class.
   */
  public static MethodDescriptor md_eo_getCDSMsgParams_com_garderen_util_GUID; 
  public Map getCDSMsgParams(GUID guid) throws 
CMSException 
{ 
    MethodDescriptor md = 
    md_eo_getCDSMsgParams_com_garderen_util_GUID; 
    Throwable __WL_compEx = null; 
    boolean __WL_doTx = false; 
    EpOps_ygekw_Intf __WL_bean = null; 
    // Raw Map, as the interface declares it; this method adds no checks on its keys or values.
    Map __WL_result=null; 




    InvocationWrapper __WL_wrapper = super.__WL_preInvoke(md, 
      new EJBContextHandler(md, new Object[] { guid })); 

    do 
    { 
        __WL_bean = (EpOps_ygekw_Intf) 
        __WL_wrapper.getBean(); 
        int __WL_oldState = __WL_bean.__WL_getMethodState(); 
        WLSessionEJBContext __WL_currentContext = 
          null; 
        try 
        { 
           AllowedMethodsHelper.pushBean(__WL_bean);
           __WL_bean.__WL_setMethodState(128); 
           
           __WL_currentContext =  
           (WLSessionEJBContext)__WL_bean.__WL_getEJBContext(); 
           
           __WL_currentContext.setBusinessInterfaceClass(bIClass);
           
               // The bean's Map reference is kept as is and returned after cleanup.
               __WL_result = __WL_bean.getCDSMsgParams(guid);

        } 
        catch (Throwable __WL_userEx) 
        { 
           __WL_compEx = __WL_userEx; 
           
         }
         finally 
         { 
            if (__WL_currentContext != null)  
            {
                __WL_currentContext.setBusinessInterfaceClass(null);
                
            }
            
            

           __WL_bean.__WL_setMethodState(__WL_oldState); 
           AllowedMethodsHelper.popBean(); 
        } 

        try 
        { 
          __WL_doTx = super.__WL_postInvokeTxRetry(__WL_wrapper, __WL_compEx);
          
        } 
        catch (Throwable __WL_userEx) 
        { 
          __WL_doTx = false; 
          
          __WL_compEx = __WL_userEx; 
        } 
    } while (__WL_doTx == true); 

    try 
    { 
      super.__WL_postInvokeCleanup(__WL_wrapper, __WL_compEx); 
      return __WL_result; 



    } 
    catch (Exception ex) 
    { 
      if (ex instanceof EJBException) 
      { 
        throw (EJBException) ex; 
      } 
      if (ex instanceof CMSException) 
          throw (CMSException) ex ;
      throw new EJBException("Unexpected exception in " + 
        "com.garderen.cms.server.ejb.EpOpsBean" +".getCDSMsgParams" + "():" + EOL +
         StackTraceUtils.throwable2StackTrace(ex), ex); 
    } 

  } 
  /**
   * Read on each resumeEP call and passed unchecked to the container; not assigned in this class.
   */
  public static MethodDescriptor md_eo_resumeEP_com_garderen_util_GUID; 
  public void resumeEP(GUID guid) throws 
CMSException 
{ 
    MethodDescriptor md = 
    md_eo_resumeEP_com_garderen_util_GUID; 
    Throwable __WL_compEx = null; 
    boolean __WL_doTx = false; 
    EpOps_ygekw_Intf __WL_bean = null;

   
   
   
   




    // The guid is recorded for the container and then passed to the bean below.
    InvocationWrapper __WL_wrapper = super.__WL_preInvoke(md, 
      new EJBContextHandler(md, new Object[] { guid })); 

    do 
    { 
        __WL_bean = (EpOps_ygekw_Intf) 
        __WL_wrapper.getBean(); 
        int __WL_oldState = __WL_bean.__WL_getMethodState(); 
        WLSessionEJBContext __WL_currentContext = 
          null; 
        try 
        { 
           AllowedMethodsHelper.pushBean(__WL_bean);
           __WL_bean.__WL_setMethodState(128); 
           
           __WL_currentContext =  
           (WLSessionEJBContext)__WL_bean.__WL_getEJBContext(); 
           
           __WL_currentContext.setBusinessInterfaceClass(bIClass);
           
                // As with takeEPOffline, each repeated attempt calls resumeEP on the bean again
                // with the same guid.
                __WL_bean.resumeEP(guid);

        } 
        catch (Throwable __WL_userEx) 
        { 
           __WL_compEx = __WL_userEx; 
           
         }
         finally 
         { 
            if (__WL_currentContext != null)  
            {
                __WL_currentContext.setBusinessInterfaceClass(null);
                
            }
            
            

           __WL_bean.__WL_setMethodState(__WL_oldState); 
           AllowedMethodsHelper.popBean(); 
        } 

        try 
        { 
          __WL_doTx = super.__WL_postInvokeTxRetry(__WL_wrapper, __WL_compEx);
          
        } 
        catch (Throwable __WL_userEx) 
        { 
          __WL_doTx = false; 
          
          __WL_compEx = __WL_userEx; 
        } 
    } while (__WL_doTx == true); 

    try 
    { 
      // An exception thrown here ends the call; otherwise the method returns with nothing to hand
      // back.
      super.__WL_postInvokeCleanup(__WL_wrapper, __WL_compEx); 





    } 
    catch (Exception ex) 
    { 
      if (ex instanceof EJBException) 
      { 
        throw (EJBException) ex; 
      } 
      if (ex instanceof CMSException) 
          throw (CMSException) ex ;
      throw new EJBException("Unexpected exception in " + 
        "com.garderen.cms.server.ejb.EpOpsBean" +".resumeEP" + "():" + EOL +
         StackTraceUtils.throwable2StackTrace(ex), ex); 
    } 

  } 
  /**
   * Read on each setStageMsgParam call and passed unchecked to the container; not assigned in this
   * class.
   */
  public static MethodDescriptor md_eo_setStageMsgParam_com_garderen_util_GUIDSS; 
  public void setStageMsgParam(GUID guid, String name, String value) 
throws CMSException 
{ 
    MethodDescriptor md = 
    md_eo_setStageMsgParam_com_garderen_util_GUIDSS; 
    Throwable __WL_compEx = null; 
    boolean __WL_doTx = false; 
    EpOps_ygekw_Intf __WL_bean = null;

   
   
   
   




    // Three arguments are recorded in the order guid, name, value, matching the bean call below.
    InvocationWrapper __WL_wrapper = super.__WL_preInvoke(md, 
      new EJBContextHandler(md, new Object[] { guid, name, value })); 

    do 
    { 
        __WL_bean = (EpOps_ygekw_Intf) 
        __WL_wrapper.getBean(); 
        int __WL_oldState = __WL_bean.__WL_getMethodState(); 
        WLSessionEJBContext __WL_currentContext = 
          null; 
        try 
        { 
           AllowedMethodsHelper.pushBean(__WL_bean);
           __WL_bean.__WL_setMethodState(128); 
           
           __WL_currentContext =  
           (WLSessionEJBContext)__WL_bean.__WL_getEJBContext(); 
           
           __WL_currentContext.setBusinessInterfaceClass(bIClass);
           
                // A repeated attempt makes the same write with the same three values, so the bean
                // call can run more than once for one client call.
                __WL_bean.setStageMsgParam(guid, name, value);

        } 
        catch (Throwable __WL_userEx) 
        { 
           __WL_compEx = __WL_userEx; 
           
         }
         finally 
         { 
            if (__WL_currentContext != null)  
            {
                __WL_currentContext.setBusinessInterfaceClass(null);
                
            }
            
            

           __WL_bean.__WL_setMethodState(__WL_oldState); 
           AllowedMethodsHelper.popBean(); 
        } 

        try 
        { 
          // A false result, or an exception from this check, ends the loop.
          __WL_doTx = super.__WL_postInvokeTxRetry(__WL_wrapper, __WL_compEx);
          
        } 
        catch (Throwable __WL_userEx) 
        { 
          __WL_doTx = false; 
          
          __WL_compEx = __WL_userEx; 
        } 
    } while (__WL_doTx == true); 

    try 
    { 
      // An exception thrown here is rethrown or wrapped below; otherwise the write has returned
      // normally.
      super.__WL_postInvokeCleanup(__WL_wrapper, __WL_compEx); 





    } 
    catch (Exception ex) 
    { 
      if (ex instanceof EJBException) 
      { 
        throw (EJBException) ex; 
      } 
      if (ex instanceof CMSException) 
          throw (CMSException) ex ;
      throw new EJBException("Unexpected exception in " + 
        "com.garderen.cms.server.ejb.EpOpsBean" +".setStageMsgParam" + "():" + EOL +
         StackTraceUtils.throwable2StackTrace(ex), ex); 
    } 

  } 
  /**
   * Read on each getEPInitParam call and passed unchecked to the container; not assigned in this
   * class.
   */
  public static MethodDescriptor md_eo_getEPInitParam_com_garderen_util_GUIDS; 
  public String getEPInitParam(GUID guid, String name) throws 
CMSException 
{ 
    MethodDescriptor md = 
    md_eo_getEPInitParam_com_garderen_util_GUIDS; 
    Throwable __WL_compEx = null; 
    boolean __WL_doTx = false; 
    EpOps_ygekw_Intf __WL_bean = null; 
    String __WL_result=null; 




    // Arguments are recorded as guid then name, the same order the bean receives them.
    InvocationWrapper __WL_wrapper = super.__WL_preInvoke(md, 
      new EJBContextHandler(md, new Object[] { guid, name })); 

    do 
    { 
        __WL_bean = (EpOps_ygekw_Intf) 
        __WL_wrapper.getBean(); 
        int __WL_oldState = __WL_bean.__WL_getMethodState(); 
        WLSessionEJBContext __WL_currentContext = 
          null; 
        try 
        { 
           AllowedMethodsHelper.pushBean(__WL_bean);
           __WL_bean.__WL_setMethodState(128); 
           
           __WL_currentContext =  
           (WLSessionEJBContext)__WL_bean.__WL_getEJBContext(); 
           
           __WL_currentContext.setBusinessInterfaceClass(bIClass);
           
               // A repeated attempt replaces this string with the one from the new attempt.
               __WL_result = __WL_bean.getEPInitParam(guid, name);

        } 
        catch (Throwable __WL_userEx) 
        { 
           __WL_compEx = __WL_userEx; 
           
         }
         finally 
         { 
            if (__WL_currentContext != null)  
            {
                __WL_currentContext.setBusinessInterfaceClass(null);
                
            }
            
            

           __WL_bean.__WL_setMethodState(__WL_oldState); 
           AllowedMethodsHelper.popBean(); 
        } 

        try 
        { 
          __WL_doTx = super.__WL_postInvokeTxRetry(__WL_wrapper, __WL_compEx);
          
        } 
        catch (Throwable __WL_userEx) 
        { 
          __WL_doTx = false; 
          
          __WL_compEx = __WL_userEx; 
        } 
    } while (__WL_doTx == true); 

    try 
    { 
      super.__WL_postInvokeCleanup(__WL_wrapper, __WL_compEx); 
      // Returns the string from the last attempt that returned one, or null if none did.
      return __WL_result; 



    } 
    catch (Exception ex) 
    { 
      if (ex instanceof EJBException) 
      { 
        throw (EJBException) ex; 
      } 
      if (ex instanceof CMSException) 
          throw (CMSException) ex ;
      // The message names EpOpsBean.getEPInitParam() followed by EOL and the stack trace of the
      // wrapped exception.
      throw new EJBException("Unexpected exception in " + 
        "com.garderen.cms.server.ejb.EpOpsBean" +".getEPInitParam" + "():" + EOL +
         StackTraceUtils.throwable2StackTrace(ex), ex); 
    } 

  } 
}
