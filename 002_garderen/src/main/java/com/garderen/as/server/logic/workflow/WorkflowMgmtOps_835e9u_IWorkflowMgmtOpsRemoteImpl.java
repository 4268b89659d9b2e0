/*
 * Exposes workflow management operations to remote callers by forwarding each call to a stateless
 * session bean inside the container's invocation protocol. Every business method takes the same
 * path. Pre-invoke receives the method's own descriptor and its arguments. A loop then fetches the
 * bean from the wrapper, marks it as inside a business call, sets the business interface on its
 * context, calls the bean, and undoes those steps in reverse order. Post-invoke may send control
 * round the loop again. A final cleanup call decides the outcome, and any Exception it throws is
 * narrowed to the method's declared types or wrapped as an unexpected remote exception.
 */
package com.garderen.as.server.logic.workflow;

import com.garderen.as.client.ejb.IWorkflowMgmtOpsRemote;

import java.rmi.RemoteException;

import weblogic.ejb.container.interfaces.WLSessionEJBContext;
import weblogic.ejb.container.internal.AllowedMethodsHelper;
import weblogic.ejb.container.internal.EJBContextHandler;
import weblogic.ejb.container.internal.InvocationWrapper;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.ejb.container.internal.StatelessRemoteObject;
import weblogic.ejb.spi.BusinessHandle;
import weblogic.ejb.spi.BusinessObject;
import weblogic.utils.PlatformConstants;
import weblogic.utils.StackTraceUtils;

/**
 * Holds no per-call state in instance fields: everything a call needs lives in locals, so
 * concurrent calls share only the static descriptors and the interface class. Every business
 * method repeats the same skeleton. A change to the invocation steps has to be made in each one,
 * including both overloads of getProcess and of cancelProcess.
 */
final public class WorkflowMgmtOps_835e9u_IWorkflowMgmtOpsRemoteImpl
    extends StatelessRemoteObject
    implements com.garderen.as.server.logic.workflow.WorkflowMgmtOps_835e9u_IWorkflowMgmtOpsRemoteIntf,
			PlatformConstants, BusinessObject
{
  /**
   * The interface class placed on the bean's context for the length of each bean call, and also
   * the one whose name getImplementedBusinessInterfaceName reports.
   */
  private final static Class bIClass = IWorkflowMgmtOpsRemote.class;

  /**
   * One descriptor per business method. Each is handed both to __WL_preInvoke and to the
   * EJBContextHandler built for that call. Nothing in this class assigns these fields or checks
   * them for null before use.
   */
  public static MethodDescriptor md_eo_getDefinitionBundlesByPath_Scom_vignette_cms_client_common_WfDefinitionBundleFlagsi;
  public static MethodDescriptor md_eo_setStateApproved_S;
  public static MethodDescriptor md_eo_getProcess_com_garderen_cms_client_common_WfId;
  public static MethodDescriptor md_eo_setEscalationHandlerId_SS;
  public static MethodDescriptor md_eo_exportXML_Scom_vignette_as_client_javabean_IExportXMLControl;
  /**
   * Descriptor for the String overload of getProcess. The WfId overload has its own field, and
   * each overload must pass its own, since pre-invoke and the handler receive whichever descriptor
   * is given.
   */
  public static MethodDescriptor md_eo_getProcess_S;
  public static MethodDescriptor md_eo_importXML_Scom_vignette_as_client_javabean_IImportXMLControlS;
  public static MethodDescriptor md_eo_updateWorkflow_com_garderen_as_client_common_WfProcessData;
  public static MethodDescriptor md_eo_setState_SS;
  public static MethodDescriptor md_eo_reassignTask_SS;
  public static MethodDescriptor md_eo_getDefinitionBundle_Scom_vignette_cms_client_common_WfDefinitionBundleFlags;
  public static MethodDescriptor md_eo_getWfState_S;
  public static MethodDescriptor md_eo_getProcessBundlesForObjectIdState_Sicom_vignette_cms_client_common_WfProcessBundleFlags;
  public static MethodDescriptor md_eo_getWorkflowBody_S;
  public static MethodDescriptor md_eo_getProcessBundlesForDefIdState_Sicom_vignette_cms_client_common_WfProcessBundleFlags;
  /**
   * The two cancelProcess overloads, one taking an array of ids and one a single id, use separate
   * descriptors here and below.
   */
  public static MethodDescriptor md_eo_cancelProcess_AS;
  public static MethodDescriptor md_eo_cancelProcess_S;
  public static MethodDescriptor md_eo_instantiateProcess_com_garderen_as_client_common_WfProcessData;
  public static MethodDescriptor md_eo_removeProject_S;
  public static MethodDescriptor md_eo_isValidWfDefinition_S;
  public static MethodDescriptor md_eo_getEscalationHandlerId_S;
  /**
   * Read only by _WL_getBusinessObjectHandle, never by a business call.
   */
  public static MethodDescriptor md_eo__WL_getBusinessObjectHandle;



  /**
   * Does no setup of its own; any RemoteException comes from the superclass constructor.
   */
  public WorkflowMgmtOps_835e9u_IWorkflowMgmtOpsRemoteImpl()
    throws RemoteException
  {
    super();
  }

  // Implementation of business methods


      public com.garderen.cms.client.common.WfDefinitionBundle[] getDefinitionBundlesByPath(java.lang.String objectPath
																		, com.garderen.cms.client.common.WfDefinitionBundleFlags providedBundleFlags
																		, int deepSearch
																		) 
        throws com.garderen.as.client.exception.AuthorizationException
, com.garderen.as.client.exception.ApplicationException
, com.garderen.as.client.exception.ValidationException
, java.rmi.RemoteException
    {
	// Forwards a path, a flag set and an integer search option to the bean and returns its array
	// of definition bundles. These locals carry results across the retry loop: exception holds
	// what the bean call threw, exception2 what post-invoke threw, and exception2 wins when
	// cleanup is told which failure to report.
	InvocationWrapper wrapper = null;
    Throwable exception = null;
    Throwable exception2 = null;

    // Stays null unless a bean call completes; the value returned after cleanup is whatever the
    // last completed call assigned.
    com.garderen.cms.client.common.WfDefinitionBundle[] returnObj = null;
    // Runs before the loop, so pre-invoke happens once per remote call however many times the bean
    // is retried. The int argument is boxed into an Integer because the context handler takes the
    // arguments as an Object array, in parameter order.
    wrapper = super.__WL_preInvoke(md_eo_getDefinitionBundlesByPath_Scom_vignette_cms_client_common_WfDefinitionBundleFlagsi, new EJBContextHandler(md_eo_getDefinitionBundlesByPath_Scom_vignette_cms_client_common_WfDefinitionBundleFlagsi, new Object[] {objectPath,providedBundleFlags,new Integer(deepSearch)}));
    boolean TxRetry;
    // Runs the bean call at least once, and again for as long as __WL_postInvokeTxRetry returns
    // true.
    do
    {
      // Reset on every pass, so a pass whose post-invoke throws or returns false ends the loop.
      TxRetry = false;
      // Fetched anew on each pass instead of once before the loop, so a retry works with whatever
      // bean the wrapper supplies at that point.
      WorkflowMgmtOps_835e9u_Intf beanRef = (WorkflowMgmtOps_835e9u_Intf) wrapper.getBean();
      // Saved so the finally block can put the bean's method state back exactly as it found it,
      // even when the call throws.
      int oldwlMethodState = beanRef.__WL_getMethodState();
      WLSessionEJBContext ctx = null;
      try
      {
        // Pushed before the bean's state or context is touched and popped in the finally block, so
        // push and pop stay paired on every path out of the try.
        AllowedMethodsHelper.pushBean(beanRef);

        // method state while the business method runs
        beanRef.__WL_setMethodState(128);

        // Set business interface on context
		ctx = (WLSessionEJBContext)beanRef.__WL_getEJBContext();
		// Set just before the bean call and cleared in finally, so the interface class is on the
		// context only while the business method runs.
		ctx.setBusinessInterfaceClass(bIClass);

        // Actual call on bean
	returnObj = beanRef.getDefinitionBundlesByPath
            (objectPath,providedBundleFlags,deepSearch);

      } catch (Throwable t)
      {
        // Catches Throwable, Errors included, so the finally block and post-invoke still run. The
        // failure is not rethrown here; it is handed to post-invoke and later to cleanup.
        exception = t;
      } finally
      {
		  // Unset business interface on context
		  if (ctx != null)
			ctx.setBusinessInterfaceClass(null);
          // The null check on ctx covers a failure before the context was fetched, for example in
          // pushBean or while setting the method state. Teardown runs in reverse order of setup:
          // interface cleared, state restored, bean popped.
          beanRef.__WL_setMethodState(oldwlMethodState);
          AllowedMethodsHelper.popBean();
      }
      try
      {
        // Receives the bean's throwable or null. A true result sends control back to the top of
        // the loop for another bean call, and false ends the loop.
        TxRetry = super.__WL_postInvokeTxRetry(wrapper, exception);
      } catch (Throwable t)
      {
        // If post-invoke itself throws, no retry happens and that throwable replaces the bean's
        // failure in the cleanup call below.
        TxRetry = false;
        exception2 = t;
      }
    } while (TxRetry);

    try
    {
      // Cleanup gets exception2 when post-invoke failed, otherwise the bean's own throwable or
      // null. The bean's exception was caught above, so it reaches the caller only if this call
      // throws; if it returns normally, returnObj is returned.
      super.__WL_postInvokeCleanup(wrapper, (exception2 != null) ? exception2 : exception);
	  return returnObj;
    } catch (java.lang.Exception ex)
    {
        // Only java.lang.Exception is caught, so an Error thrown by cleanup passes through
        // unchanged. RemoteException is tested first so remote failures keep their type, and the
        // remaining checks follow the order of the throws clause.
        if (ex instanceof java.rmi.RemoteException)
            throw (java.rmi.RemoteException) ex;
        if (ex instanceof com.garderen.as.client.exception.AuthorizationException)
            throw (com.garderen.as.client.exception.AuthorizationException) ex;
        if (ex instanceof com.garderen.as.client.exception.ApplicationException)
            throw (com.garderen.as.client.exception.ApplicationException) ex;
        if (ex instanceof com.garderen.as.client.exception.ValidationException)
            throw (com.garderen.as.client.exception.ValidationException) ex;
        // Any other Exception is wrapped as an UnexpectedException whose message names the logic
        // class and this method, then a line separator and the full stack trace, with the original
        // kept as cause. Example: if cleanup throws an IllegalStateException, the caller receives
        // an UnexpectedException whose text starts with "Unexpected exception in" and ends with
        // that exception's trace.
        throw new java.rmi.UnexpectedException( "Unexpected exception in " + "com.garderen.as.server.logic.workflow.WorkflowMgmtOpsLogic." + "getDefinitionBundlesByPath" + "():" + PlatformConstants.EOL
		+ StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }


      /**
       * Forwards a single node id to the bean and returns nothing, so a caller learns of success
       * only because no exception escapes cleanup. Authorization, validation and application
       * exceptions are declared, and the mapping tests them in that order after RemoteException.
       */
      public void setStateApproved(java.lang.String nodeId
																		) 
        throws com.garderen.as.client.exception.AuthorizationException
, com.garderen.as.client.exception.ValidationException
, com.garderen.as.client.exception.ApplicationException
, java.rmi.RemoteException
    {
	InvocationWrapper wrapper = null;
    Throwable exception = null;
    Throwable exception2 = null;

    // The argument array holds just nodeId, and pre-invoke runs once, before the retry loop, with
    // this method's descriptor.
    wrapper = super.__WL_preInvoke(md_eo_setStateApproved_S, new EJBContextHandler(md_eo_setStateApproved_S, new Object[] {nodeId}));
    boolean TxRetry;
    do
    {
      TxRetry = false;
      WorkflowMgmtOps_835e9u_Intf beanRef = (WorkflowMgmtOps_835e9u_Intf) wrapper.getBean();
      int oldwlMethodState = beanRef.__WL_getMethodState();
      WLSessionEJBContext ctx = null;
      try
      {
        AllowedMethodsHelper.pushBean(beanRef);

        // method state while the business method runs
        beanRef.__WL_setMethodState(128);

        // Set business interface on context
		ctx = (WLSessionEJBContext)beanRef.__WL_getEJBContext();
		ctx.setBusinessInterfaceClass(bIClass);

        // Actual call on bean
	beanRef.setStateApproved
            (nodeId);

      } catch (Throwable t)
      {
        // Kept instead of rethrown, so the bean's context and method state are restored in finally
        // before post-invoke sees the failure.
        exception = t;
      } finally
      {
		  // Unset business interface on context
		  if (ctx != null)
			ctx.setBusinessInterfaceClass(null);
          beanRef.__WL_setMethodState(oldwlMethodState);
          AllowedMethodsHelper.popBean();
      }
      try
      {
        // A retry repeats the whole setup and the bean call, so setStateApproved can run on the
        // bean more than once for one remote call.
        TxRetry = super.__WL_postInvokeTxRetry(wrapper, exception);
      } catch (Throwable t)
      {
        TxRetry = false;
        exception2 = t;
      }
    } while (TxRetry);

    try
    {
      // With no return value, a normal return from this cleanup call ends the method; only an
      // exception thrown here reaches the caller.
      super.__WL_postInvokeCleanup(wrapper, (exception2 != null) ? exception2 : exception);
    } catch (java.lang.Exception ex)
    {
        if (ex instanceof java.rmi.RemoteException)
            throw (java.rmi.RemoteException) ex;
        if (ex instanceof com.garderen.as.client.exception.AuthorizationException)
            throw (com.garderen.as.client.exception.AuthorizationException) ex;
        if (ex instanceof com.garderen.as.client.exception.ValidationException)
            throw (com.garderen.as.client.exception.ValidationException) ex;
        if (ex instanceof com.garderen.as.client.exception.ApplicationException)
            throw (com.garderen.as.client.exception.ApplicationException) ex;
        // The message names setStateApproved, so a wrapped failure can be traced to this entry
        // point from its text.
        throw new java.rmi.UnexpectedException( "Unexpected exception in " + "com.garderen.as.server.logic.workflow.WorkflowMgmtOpsLogic." + "setStateApproved" + "():" + PlatformConstants.EOL
		+ StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }


      /**
       * Looks up a process by WfId and returns the bean's WfProcess. This overload shares its name
       * with the String overload and differs from it only in parameter type and in which
       * descriptor reaches pre-invoke.
       */
      public com.garderen.cms.client.javabean.WfProcess getProcess(com.garderen.cms.client.common.WfId processId
																		) 
        throws com.garderen.as.client.exception.AuthorizationException
, com.garderen.as.client.exception.ApplicationException
, java.rmi.RemoteException
    {
	InvocationWrapper wrapper = null;
    Throwable exception = null;
    Throwable exception2 = null;

    com.garderen.cms.client.javabean.WfProcess returnObj = null;
    // processId is placed as is, as the only element of the argument array given to the context
    // handler.
    wrapper = super.__WL_preInvoke(md_eo_getProcess_com_garderen_cms_client_common_WfId, new EJBContextHandler(md_eo_getProcess_com_garderen_cms_client_common_WfId, new Object[] {processId}));
    boolean TxRetry;
    do
    {
      TxRetry = false;
      WorkflowMgmtOps_835e9u_Intf beanRef = (WorkflowMgmtOps_835e9u_Intf) wrapper.getBean();
      int oldwlMethodState = beanRef.__WL_getMethodState();
      WLSessionEJBContext ctx = null;
      try
      {
        AllowedMethodsHelper.pushBean(beanRef);

        // method state while the business method runs
        beanRef.__WL_setMethodState(128);

        // Set business interface on context
		ctx = (WLSessionEJBContext)beanRef.__WL_getEJBContext();
		ctx.setBusinessInterfaceClass(bIClass);

        // Actual call on bean
	returnObj = beanRef.getProcess
            (processId);

      } catch (Throwable t)
      {
        exception = t;
      } finally
      {
		  // Unset business interface on context
		  if (ctx != null)
			ctx.setBusinessInterfaceClass(null);
          beanRef.__WL_setMethodState(oldwlMethodState);
          AllowedMethodsHelper.popBean();
      }
      try
      {
        // Receives the failure from the WfId lookup or null, and its boolean alone decides whether
        // getProcess is called on the bean again.
        TxRetry = super.__WL_postInvokeTxRetry(wrapper, exception);
      } catch (Throwable t)
      {
        TxRetry = false;
        exception2 = t;
      }
    } while (TxRetry);

    try
    {
      super.__WL_postInvokeCleanup(wrapper, (exception2 != null) ? exception2 : exception);
	  // Reached only when cleanup returns normally; the result is the WfProcess from the last
	  // completed bean call, or null if none completed.
	  return returnObj;
    } catch (java.lang.Exception ex)
    {
        if (ex instanceof java.rmi.RemoteException)
            throw (java.rmi.RemoteException) ex;
        if (ex instanceof com.garderen.as.client.exception.AuthorizationException)
            throw (com.garderen.as.client.exception.AuthorizationException) ex;
        if (ex instanceof com.garderen.as.client.exception.ApplicationException)
            throw (com.garderen.as.client.exception.ApplicationException) ex;
        // Both getProcess overloads build the same message text here, so the message alone does
        // not show which overload failed.
        throw new java.rmi.UnexpectedException( "Unexpected exception in " + "com.garderen.as.server.logic.workflow.WorkflowMgmtOpsLogic." + "getProcess" + "():" + PlatformConstants.EOL
		+ StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }


      /**
       * Passes a node id and a handler id to the bean, with no return value. Besides
       * RemoteException only ApplicationException is declared, so an Exception from cleanup that
       * is neither of those leaves as UnexpectedException.
       */
      public void setEscalationHandlerId(java.lang.String nodeId
																			,java.lang.String handlerId
																		) 
        throws com.garderen.as.client.exception.ApplicationException
, java.rmi.RemoteException
    {
	InvocationWrapper wrapper = null;
    Throwable exception = null;
    Throwable exception2 = null;

    // Both strings go into the argument array in parameter order, nodeId first, matching the order
    // of the bean call below.
    wrapper = super.__WL_preInvoke(md_eo_setEscalationHandlerId_SS, new EJBContextHandler(md_eo_setEscalationHandlerId_SS, new Object[] {nodeId,handlerId}));
    boolean TxRetry;
    do
    {
      TxRetry = false;
      WorkflowMgmtOps_835e9u_Intf beanRef = (WorkflowMgmtOps_835e9u_Intf) wrapper.getBean();
      int oldwlMethodState = beanRef.__WL_getMethodState();
      WLSessionEJBContext ctx = null;
      try
      {
        AllowedMethodsHelper.pushBean(beanRef);

        // method state while the business method runs
        beanRef.__WL_setMethodState(128);

        // Set business interface on context
		ctx = (WLSessionEJBContext)beanRef.__WL_getEJBContext();
		ctx.setBusinessInterfaceClass(bIClass);

        // Actual call on bean
	beanRef.setEscalationHandlerId
            (nodeId,handlerId);

      } catch (Throwable t)
      {
        exception = t;
      } finally
      {
		  // Unset business interface on context
		  if (ctx != null)
			ctx.setBusinessInterfaceClass(null);
          beanRef.__WL_setMethodState(oldwlMethodState);
          AllowedMethodsHelper.popBean();
      }
      try
      {
        // Post-invoke runs after the finally block, so the context has already been cleared and
        // the method state restored when it decides on a retry.
        TxRetry = super.__WL_postInvokeTxRetry(wrapper, exception);
      } catch (Throwable t)
      {
        TxRetry = false;
        exception2 = t;
      }
    } while (TxRetry);

    try
    {
      // The outcome of this void call rests on whether cleanup returns normally or throws.
      super.__WL_postInvokeCleanup(wrapper, (exception2 != null) ? exception2 : exception);
    } catch (java.lang.Exception ex)
    {
        if (ex instanceof java.rmi.RemoteException)
            throw (java.rmi.RemoteException) ex;
        if (ex instanceof com.garderen.as.client.exception.ApplicationException)
            throw (com.garderen.as.client.exception.ApplicationException) ex;
        throw new java.rmi.UnexpectedException( "Unexpected exception in " + "com.garderen.as.server.logic.workflow.WorkflowMgmtOpsLogic." + "setEscalationHandlerId" + "():" + PlatformConstants.EOL
		+ StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }


      /**
       * Forwards a definition path and an export control object and returns the String the bean
       * produces. Application, authorization and validation exceptions are declared, and the
       * mapping tests them in that order after RemoteException.
       */
      public java.lang.String exportXML(java.lang.String definitionPath
																	,com.garderen.as.client.javabean.IExportXMLControl exportControl
																		) 
        throws com.garderen.as.client.exception.ApplicationException
, com.garderen.as.client.exception.AuthorizationException
, com.garderen.as.client.exception.ValidationException
, java.rmi.RemoteException
    {
	InvocationWrapper wrapper = null;
    Throwable exception = null;
    Throwable exception2 = null;

    java.lang.String returnObj = null;
    // The same two references are later passed to the bean, so the handler array and the bean call
    // list the arguments in the same order.
    wrapper = super.__WL_preInvoke(md_eo_exportXML_Scom_vignette_as_client_javabean_IExportXMLControl, new EJBContextHandler(md_eo_exportXML_Scom_vignette_as_client_javabean_IExportXMLControl, new Object[] {definitionPath,exportControl}));
    boolean TxRetry;
    do
    {
      TxRetry = false;
      WorkflowMgmtOps_835e9u_Intf beanRef = (WorkflowMgmtOps_835e9u_Intf) wrapper.getBean();
      int oldwlMethodState = beanRef.__WL_getMethodState();
      WLSessionEJBContext ctx = null;
      try
      {
        AllowedMethodsHelper.pushBean(beanRef);

        // method state while the business method runs
        beanRef.__WL_setMethodState(128);

        // Set business interface on context
		ctx = (WLSessionEJBContext)beanRef.__WL_getEJBContext();
		// Cleared again in finally whether exportXML returns or throws.
		ctx.setBusinessInterfaceClass(bIClass);

        // Actual call on bean
	returnObj = beanRef.exportXML
            (definitionPath,exportControl);

      } catch (Throwable t)
      {
        exception = t;
      } finally
      {
		  // Unset business interface on context
		  if (ctx != null)
			ctx.setBusinessInterfaceClass(null);
          beanRef.__WL_setMethodState(oldwlMethodState);
          AllowedMethodsHelper.popBean();
      }
      try
      {
        // If this returns true, exportXML runs again with the same path and control object.
        TxRetry = super.__WL_postInvokeTxRetry(wrapper, exception);
      } catch (Throwable t)
      {
        TxRetry = false;
        exception2 = t;
      }
    } while (TxRetry);

    try
    {
      super.__WL_postInvokeCleanup(wrapper, (exception2 != null) ? exception2 : exception);
	  // A null here means either the bean returned null or no call completed while cleanup still
	  // returned normally.
	  return returnObj;
    } catch (java.lang.Exception ex)
    {
        if (ex instanceof java.rmi.RemoteException)
            throw (java.rmi.RemoteException) ex;
        if (ex instanceof com.garderen.as.client.exception.ApplicationException)
            throw (com.garderen.as.client.exception.ApplicationException) ex;
        if (ex instanceof com.garderen.as.client.exception.AuthorizationException)
            throw (com.garderen.as.client.exception.AuthorizationException) ex;
        if (ex instanceof com.garderen.as.client.exception.ValidationException)
            throw (com.garderen.as.client.exception.ValidationException) ex;
        // Names exportXML in the message; application, authorization and validation exceptions
        // never reach this line because they are rethrown above.
        throw new java.rmi.UnexpectedException( "Unexpected exception in " + "com.garderen.as.server.logic.workflow.WorkflowMgmtOpsLogic." + "exportXML" + "():" + PlatformConstants.EOL
		+ StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }


      /**
       * Looks up a process by name and returns the bean's WfProcess. It follows the WfId overload
       * step for step but passes the String descriptor and the name as its only argument.
       */
      public com.garderen.cms.client.javabean.WfProcess getProcess(java.lang.String processName
																		) 
        throws com.garderen.as.client.exception.AuthorizationException
, com.garderen.as.client.exception.ApplicationException
, java.rmi.RemoteException
    {
	InvocationWrapper wrapper = null;
    Throwable exception = null;
    Throwable exception2 = null;

    com.garderen.cms.client.javabean.WfProcess returnObj = null;
    // Uses the String-overload descriptor; passing the WfId one here would describe the wrong
    // method to pre-invoke and to the handler.
    wrapper = super.__WL_preInvoke(md_eo_getProcess_S, new EJBContextHandler(md_eo_getProcess_S, new Object[] {processName}));
    boolean TxRetry;
    do
    {
      TxRetry = false;
      WorkflowMgmtOps_835e9u_Intf beanRef = (WorkflowMgmtOps_835e9u_Intf) wrapper.getBean();
      int oldwlMethodState = beanRef.__WL_getMethodState();
      WLSessionEJBContext ctx = null;
      try
      {
        AllowedMethodsHelper.pushBean(beanRef);

        // method state while the business method runs
        beanRef.__WL_setMethodState(128);

        // Set business interface on context
		ctx = (WLSessionEJBContext)beanRef.__WL_getEJBContext();
		// Cleared in finally, so a later call on the same bean starts with no interface class left
		// on its context.
		ctx.setBusinessInterfaceClass(bIClass);

        // Actual call on bean
	returnObj = beanRef.getProcess
            (processName);

      } catch (Throwable t)
      {
        exception = t;
      } finally
      {
		  // Unset business interface on context
		  if (ctx != null)
			ctx.setBusinessInterfaceClass(null);
          beanRef.__WL_setMethodState(oldwlMethodState);
          AllowedMethodsHelper.popBean();
      }
      try
      {
        // The retry decision covers only this name lookup; nothing from a previous pass is passed
        // back in except the recorded throwable.
        TxRetry = super.__WL_postInvokeTxRetry(wrapper, exception);
      } catch (Throwable t)
      {
        TxRetry = false;
        exception2 = t;
      }
    } while (TxRetry);

    try
    {
      super.__WL_postInvokeCleanup(wrapper, (exception2 != null) ? exception2 : exception);
	  // Returns the WfProcess from the last completed lookup, or null if none completed.
	  return returnObj;
    } catch (java.lang.Exception ex)
    {
        if (ex instanceof java.rmi.RemoteException)
            throw (java.rmi.RemoteException) ex;
        if (ex instanceof com.garderen.as.client.exception.AuthorizationException)
            throw (com.garderen.as.client.exception.AuthorizationException) ex;
        if (ex instanceof com.garderen.as.client.exception.ApplicationException)
            throw (com.garderen.as.client.exception.ApplicationException) ex;
        // Carries the same method name as the WfId overload, as noted there.
        throw new java.rmi.UnexpectedException( "Unexpected exception in " + "com.garderen.as.server.logic.workflow.WorkflowMgmtOpsLogic." + "getProcess" + "():" + PlatformConstants.EOL
		+ StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }


      /**
       * Forwards a destination path, an import control object and the XML text, and returns the
       * bean's String result. It is the only business method here with three arguments and no
       * primitive to box.
       */
      public java.lang.String importXML(java.lang.String destinationPath
																	,com.garderen.as.client.javabean.IImportXMLControl importControl
																	,java.lang.String importXMLString
																		) 
        throws com.garderen.as.client.exception.ApplicationException
, com.garderen.as.client.exception.AuthorizationException
, com.garderen.as.client.exception.ValidationException
, java.rmi.RemoteException
    {
	InvocationWrapper wrapper = null;
    Throwable exception = null;
    Throwable exception2 = null;

    java.lang.String returnObj = null;
    // The array holds destinationPath, importControl and importXMLString in that order, the same
    // order in which the bean receives them.
    wrapper = super.__WL_preInvoke(md_eo_importXML_Scom_vignette_as_client_javabean_IImportXMLControlS, new EJBContextHandler(md_eo_importXML_Scom_vignette_as_client_javabean_IImportXMLControlS, new Object[] {destinationPath,importControl,importXMLString}));
    boolean TxRetry;
    do
    {
      TxRetry = false;
      WorkflowMgmtOps_835e9u_Intf beanRef = (WorkflowMgmtOps_835e9u_Intf) wrapper.getBean();
      int oldwlMethodState = beanRef.__WL_getMethodState();
      WLSessionEJBContext ctx = null;
      try
      {
        AllowedMethodsHelper.pushBean(beanRef);

        // method state while the business method runs
        beanRef.__WL_setMethodState(128);

        // Set business interface on context
		ctx = (WLSessionEJBContext)beanRef.__WL_getEJBContext();
		ctx.setBusinessInterfaceClass(bIClass);

        // Actual call on bean
	returnObj = beanRef.importXML
            (destinationPath,importControl,importXMLString);

      } catch (Throwable t)
      {
        // Any failure during the import, Errors included, is held here until post-invoke and
        // cleanup have run.
        exception = t;
      } finally
      {
		  // Unset business interface on context
		  if (ctx != null)
			ctx.setBusinessInterfaceClass(null);
          beanRef.__WL_setMethodState(oldwlMethodState);
          AllowedMethodsHelper.popBean();
      }
      try
      {
        // On a true result importXML runs on the bean again with the same three arguments.
        TxRetry = super.__WL_postInvokeTxRetry(wrapper, exception);
      } catch (Throwable t)
      {
        TxRetry = false;
        exception2 = t;
      }
    } while (TxRetry);

    try
    {
      super.__WL_postInvokeCleanup(wrapper, (exception2 != null) ? exception2 : exception);
	  // Returns the String from the last completed import call, or null if none completed while
	  // cleanup returned normally.
	  return returnObj;
    } catch (java.lang.Exception ex)
    {
        if (ex instanceof java.rmi.RemoteException)
            throw (java.rmi.RemoteException) ex;
        if (ex instanceof com.garderen.as.client.exception.ApplicationException)
            throw (com.garderen.as.client.exception.ApplicationException) ex;
        if (ex instanceof com.garderen.as.client.exception.AuthorizationException)
            throw (com.garderen.as.client.exception.AuthorizationException) ex;
        if (ex instanceof com.garderen.as.client.exception.ValidationException)
            throw (com.garderen.as.client.exception.ValidationException) ex;
        // Checked types not declared by importXML, and runtime exceptions, are wrapped here with
        // the import method's name.
        throw new java.rmi.UnexpectedException( "Unexpected exception in " + "com.garderen.as.server.logic.workflow.WorkflowMgmtOpsLogic." + "importXML" + "():" + PlatformConstants.EOL
		+ StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }


      /**
       * Passes a WfProcessData object to the bean and returns nothing. instantiateProcess takes
       * the same parameter type but returns a String and uses its own descriptor.
       */
      public void updateWorkflow(com.garderen.as.client.common.WfProcessData processData
																		) 
        throws com.garderen.as.client.exception.AuthorizationException
, com.garderen.as.client.exception.ValidationException
, com.garderen.as.client.exception.ApplicationException
, java.rmi.RemoteException
    {
	InvocationWrapper wrapper = null;
    Throwable exception = null;
    Throwable exception2 = null;

    // processData is the single element of the handler's argument array.
    wrapper = super.__WL_preInvoke(md_eo_updateWorkflow_com_garderen_as_client_common_WfProcessData, new EJBContextHandler(md_eo_updateWorkflow_com_garderen_as_client_common_WfProcessData, new Object[] {processData}));
    boolean TxRetry;
    do
    {
      TxRetry = false;
      WorkflowMgmtOps_835e9u_Intf beanRef = (WorkflowMgmtOps_835e9u_Intf) wrapper.getBean();
      int oldwlMethodState = beanRef.__WL_getMethodState();
      WLSessionEJBContext ctx = null;
      try
      {
        AllowedMethodsHelper.pushBean(beanRef);

        // method state while the business method runs
        beanRef.__WL_setMethodState(128);

        // Set business interface on context
		ctx = (WLSessionEJBContext)beanRef.__WL_getEJBContext();
		// The interface class stays set only while updateWorkflow runs on the bean.
		ctx.setBusinessInterfaceClass(bIClass);

        // Actual call on bean
	beanRef.updateWorkflow
            (processData);

      } catch (Throwable t)
      {
        exception = t;
      } finally
      {
		  // Unset business interface on context
		  if (ctx != null)
			ctx.setBusinessInterfaceClass(null);
          beanRef.__WL_setMethodState(oldwlMethodState);
          AllowedMethodsHelper.popBean();
      }
      try
      {
        // A retry calls updateWorkflow again with the same processData reference.
        TxRetry = super.__WL_postInvokeTxRetry(wrapper, exception);
      } catch (Throwable t)
      {
        TxRetry = false;
        exception2 = t;
      }
    } while (TxRetry);

    try
    {
      // Success is a normal return here; failures surface only as exceptions from this call.
      super.__WL_postInvokeCleanup(wrapper, (exception2 != null) ? exception2 : exception);
    } catch (java.lang.Exception ex)
    {
        if (ex instanceof java.rmi.RemoteException)
            throw (java.rmi.RemoteException) ex;
        if (ex instanceof com.garderen.as.client.exception.AuthorizationException)
            throw (com.garderen.as.client.exception.AuthorizationException) ex;
        if (ex instanceof com.garderen.as.client.exception.ValidationException)
            throw (com.garderen.as.client.exception.ValidationException) ex;
        if (ex instanceof com.garderen.as.client.exception.ApplicationException)
            throw (com.garderen.as.client.exception.ApplicationException) ex;
        throw new java.rmi.UnexpectedException( "Unexpected exception in " + "com.garderen.as.server.logic.workflow.WorkflowMgmtOpsLogic." + "updateWorkflow" + "():" + PlatformConstants.EOL
		+ StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }


      /**
       * Forwards a node id and an action string to the bean with no return value. Authorization,
       * validation and application exceptions are checked in that order after RemoteException.
       */
      public void setState(java.lang.String nodeId
																			,java.lang.String action
																		) 
        throws com.garderen.as.client.exception.AuthorizationException
, com.garderen.as.client.exception.ValidationException
, com.garderen.as.client.exception.ApplicationException
, java.rmi.RemoteException
    {
	InvocationWrapper wrapper = null;
    Throwable exception = null;
    Throwable exception2 = null;

    // The array is {nodeId, action}, the same order as the bean call.
    wrapper = super.__WL_preInvoke(md_eo_setState_SS, new EJBContextHandler(md_eo_setState_SS, new Object[] {nodeId,action}));
    boolean TxRetry;
    do
    {
      TxRetry = false;
      WorkflowMgmtOps_835e9u_Intf beanRef = (WorkflowMgmtOps_835e9u_Intf) wrapper.getBean();
      int oldwlMethodState = beanRef.__WL_getMethodState();
      WLSessionEJBContext ctx = null;
      try
      {
        AllowedMethodsHelper.pushBean(beanRef);

        // method state while the business method runs
        beanRef.__WL_setMethodState(128);

        // Set business interface on context
		ctx = (WLSessionEJBContext)beanRef.__WL_getEJBContext();
		// Cleared in finally on both the returning and the throwing path of setState.
		ctx.setBusinessInterfaceClass(bIClass);

        // Actual call on bean
	beanRef.setState
            (nodeId,action);

      } catch (Throwable t)
      {
        exception = t;
      } finally
      {
		  // Unset business interface on context
		  if (ctx != null)
			ctx.setBusinessInterfaceClass(null);
          beanRef.__WL_setMethodState(oldwlMethodState);
          AllowedMethodsHelper.popBean();
      }
      try
      {
        // Post-invoke can make setState run on the bean again for the same node id and action.
        TxRetry = super.__WL_postInvokeTxRetry(wrapper, exception);
      } catch (Throwable t)
      {
        TxRetry = false;
        exception2 = t;
      }
    } while (TxRetry);

    try
    {
      // As a void method, nothing follows a normal cleanup return.
      super.__WL_postInvokeCleanup(wrapper, (exception2 != null) ? exception2 : exception);
    } catch (java.lang.Exception ex)
    {
        if (ex instanceof java.rmi.RemoteException)
            throw (java.rmi.RemoteException) ex;
        if (ex instanceof com.garderen.as.client.exception.AuthorizationException)
            throw (com.garderen.as.client.exception.AuthorizationException) ex;
        if (ex instanceof com.garderen.as.client.exception.ValidationException)
            throw (com.garderen.as.client.exception.ValidationException) ex;
        if (ex instanceof com.garderen.as.client.exception.ApplicationException)
            throw (com.garderen.as.client.exception.ApplicationException) ex;
        throw new java.rmi.UnexpectedException( "Unexpected exception in " + "com.garderen.as.server.logic.workflow.WorkflowMgmtOpsLogic." + "setState" + "():" + PlatformConstants.EOL
		+ StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }


      /**
       * Passes a process id and the new user id to the bean; the two keep this order in both the
       * handler array and the bean call.
       */
      public void reassignTask(java.lang.String processId
																			,java.lang.String newUserId
																		) 
        throws com.garderen.as.client.exception.AuthorizationException
, com.garderen.as.client.exception.ValidationException
, com.garderen.as.client.exception.ApplicationException
, java.rmi.RemoteException
    {
	InvocationWrapper wrapper = null;
    Throwable exception = null;
    Throwable exception2 = null;

    // Example: reassignTask(p, u) gives the handler {p, u} and later calls the bean with p then u.
    wrapper = super.__WL_preInvoke(md_eo_reassignTask_SS, new EJBContextHandler(md_eo_reassignTask_SS, new Object[] {processId,newUserId}));
    boolean TxRetry;
    do
    {
      TxRetry = false;
      WorkflowMgmtOps_835e9u_Intf beanRef = (WorkflowMgmtOps_835e9u_Intf) wrapper.getBean();
      int oldwlMethodState = beanRef.__WL_getMethodState();
      WLSessionEJBContext ctx = null;
      try
      {
        AllowedMethodsHelper.pushBean(beanRef);

        // method state while the business method runs
        beanRef.__WL_setMethodState(128);

        // Set business interface on context
		ctx = (WLSessionEJBContext)beanRef.__WL_getEJBContext();
		// Set for the length of the reassignment call only.
		ctx.setBusinessInterfaceClass(bIClass);

        // Actual call on bean
	beanRef.reassignTask
            (processId,newUserId);

      } catch (Throwable t)
      {
        exception = t;
      } finally
      {
		  // Unset business interface on context
		  if (ctx != null)
			ctx.setBusinessInterfaceClass(null);
          beanRef.__WL_setMethodState(oldwlMethodState);
          AllowedMethodsHelper.popBean();
      }
      try
      {
        // A true result repeats the reassignment with the same two ids.
        TxRetry = super.__WL_postInvokeTxRetry(wrapper, exception);
      } catch (Throwable t)
      {
        TxRetry = false;
        exception2 = t;
      }
    } while (TxRetry);

    try
    {
      // Authorization, validation and application exceptions from here are rethrown with their own
      // types; other Exceptions are wrapped.
      super.__WL_postInvokeCleanup(wrapper, (exception2 != null) ? exception2 : exception);
    } catch (java.lang.Exception ex)
    {
        if (ex instanceof java.rmi.RemoteException)
            throw (java.rmi.RemoteException) ex;
        if (ex instanceof com.garderen.as.client.exception.AuthorizationException)
            throw (com.garderen.as.client.exception.AuthorizationException) ex;
        if (ex instanceof com.garderen.as.client.exception.ValidationException)
            throw (com.garderen.as.client.exception.ValidationException) ex;
        if (ex instanceof com.garderen.as.client.exception.ApplicationException)
            throw (com.garderen.as.client.exception.ApplicationException) ex;
        throw new java.rmi.UnexpectedException( "Unexpected exception in " + "com.garderen.as.server.logic.workflow.WorkflowMgmtOpsLogic." + "reassignTask" + "():" + PlatformConstants.EOL
		+ StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }


      /**
       * Fetches one definition bundle for a path and a flag set. Unlike getDefinitionBundlesByPath
       * it takes no integer search option and returns a single bundle rather than an array.
       */
      public com.garderen.cms.client.common.WfDefinitionBundle getDefinitionBundle(java.lang.String definitionPath
																		,com.garderen.cms.client.common.WfDefinitionBundleFlags nodeFlags
																		) 
        throws com.garderen.as.client.exception.AuthorizationException
, com.garderen.as.client.exception.ApplicationException
, com.garderen.as.client.exception.ValidationException
, java.rmi.RemoteException
    {
	InvocationWrapper wrapper = null;
    Throwable exception = null;
    Throwable exception2 = null;

    com.garderen.cms.client.common.WfDefinitionBundle returnObj = null;
    // Two object arguments, definitionPath then nodeFlags, so no boxing is needed.
    wrapper = super.__WL_preInvoke(md_eo_getDefinitionBundle_Scom_vignette_cms_client_common_WfDefinitionBundleFlags, new EJBContextHandler(md_eo_getDefinitionBundle_Scom_vignette_cms_client_common_WfDefinitionBundleFlags, new Object[] {definitionPath,nodeFlags}));
    boolean TxRetry;
    do
    {
      TxRetry = false;
      WorkflowMgmtOps_835e9u_Intf beanRef = (WorkflowMgmtOps_835e9u_Intf) wrapper.getBean();
      int oldwlMethodState = beanRef.__WL_getMethodState();
      WLSessionEJBContext ctx = null;
      try
      {
        AllowedMethodsHelper.pushBean(beanRef);

        // method state while the business method runs
        beanRef.__WL_setMethodState(128);

        // Set business interface on context
		ctx = (WLSessionEJBContext)beanRef.__WL_getEJBContext();
		// Cleared in finally once getDefinitionBundle returns or throws.
		ctx.setBusinessInterfaceClass(bIClass);

        // Actual call on bean
	returnObj = beanRef.getDefinitionBundle
            (definitionPath,nodeFlags);

      } catch (Throwable t)
      {
        exception = t;
      } finally
      {
		  // Unset business interface on context
		  if (ctx != null)
			ctx.setBusinessInterfaceClass(null);
          beanRef.__WL_setMethodState(oldwlMethodState);
          AllowedMethodsHelper.popBean();
      }
      try
      {
        // Decides whether getDefinitionBundle is called on the bean again.
        TxRetry = super.__WL_postInvokeTxRetry(wrapper, exception);
      } catch (Throwable t)
      {
        TxRetry = false;
        exception2 = t;
      }
    } while (TxRetry);

    try
    {
      super.__WL_postInvokeCleanup(wrapper, (exception2 != null) ? exception2 : exception);
	  // Returns the bundle from the last completed call, or null if none completed.
	  return returnObj;
    } catch (java.lang.Exception ex)
    {
        if (ex instanceof java.rmi.RemoteException)
            throw (java.rmi.RemoteException) ex;
        if (ex instanceof com.garderen.as.client.exception.AuthorizationException)
            throw (com.garderen.as.client.exception.AuthorizationException) ex;
        if (ex instanceof com.garderen.as.client.exception.ApplicationException)
            throw (com.garderen.as.client.exception.ApplicationException) ex;
        if (ex instanceof com.garderen.as.client.exception.ValidationException)
            throw (com.garderen.as.client.exception.ValidationException) ex;
        // Authorization, application and validation exceptions are rethrown above in that order;
        // anything else lands here.
        throw new java.rmi.UnexpectedException( "Unexpected exception in " + "com.garderen.as.server.logic.workflow.WorkflowMgmtOpsLogic." + "getDefinitionBundle" + "():" + PlatformConstants.EOL
		+ StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }


      /**
       * Returns the bean's int state for a process id. Application and authorization exceptions
       * are declared and checked in that order after RemoteException.
       */
      public int getWfState(java.lang.String processId
																		) 
        throws com.garderen.as.client.exception.ApplicationException
, com.garderen.as.client.exception.AuthorizationException
, java.rmi.RemoteException
    {
	InvocationWrapper wrapper = null;
    Throwable exception = null;
    Throwable exception2 = null;

    // A primitive, so it starts at 0 instead of null and changes only when the bean call returns.
    // 0 is what comes back if cleanup returns normally without a completed call.
    int returnObj = 0;
    // processId is the only argument; no boxing is needed because the int is the result, not a
    // parameter.
    wrapper = super.__WL_preInvoke(md_eo_getWfState_S, new EJBContextHandler(md_eo_getWfState_S, new Object[] {processId}));
    boolean TxRetry;
    do
    {
      TxRetry = false;
      WorkflowMgmtOps_835e9u_Intf beanRef = (WorkflowMgmtOps_835e9u_Intf) wrapper.getBean();
      int oldwlMethodState = beanRef.__WL_getMethodState();
      WLSessionEJBContext ctx = null;
      try
      {
        AllowedMethodsHelper.pushBean(beanRef);

        // method state while the business method runs
        beanRef.__WL_setMethodState(128);

        // Set business interface on context
		ctx = (WLSessionEJBContext)beanRef.__WL_getEJBContext();
		// Set only while getWfState runs on the bean.
		ctx.setBusinessInterfaceClass(bIClass);

        // Actual call on bean
	returnObj = beanRef.getWfState
            (processId);

      } catch (Throwable t)
      {
        exception = t;
      } finally
      {
		  // Unset business interface on context
		  if (ctx != null)
			ctx.setBusinessInterfaceClass(null);
          beanRef.__WL_setMethodState(oldwlMethodState);
          AllowedMethodsHelper.popBean();
      }
      try
      {
        // A retry reads the state again, and returnObj takes the value of the last completed read.
        TxRetry = super.__WL_postInvokeTxRetry(wrapper, exception);
      } catch (Throwable t)
      {
        TxRetry = false;
        exception2 = t;
      }
    } while (TxRetry);

    try
    {
      super.__WL_postInvokeCleanup(wrapper, (exception2 != null) ? exception2 : exception);
	  // Returns the int as the bean gave it, with no translation.
	  return returnObj;
    } catch (java.lang.Exception ex)
    {
        if (ex instanceof java.rmi.RemoteException)
            throw (java.rmi.RemoteException) ex;
        if (ex instanceof com.garderen.as.client.exception.ApplicationException)
            throw (com.garderen.as.client.exception.ApplicationException) ex;
        if (ex instanceof com.garderen.as.client.exception.AuthorizationException)
            throw (com.garderen.as.client.exception.AuthorizationException) ex;
        // Any Exception from cleanup other than the remote, application and authorization types is
        // wrapped under the getWfState name.
        throw new java.rmi.UnexpectedException( "Unexpected exception in " + "com.garderen.as.server.logic.workflow.WorkflowMgmtOpsLogic." + "getWfState" + "():" + PlatformConstants.EOL
		+ StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }


      /**
       * Fetches process bundles for an object id, an int state and a flag set. The state is boxed
       * for the handler array, while the bean receives the primitive int directly.
       */
      public com.garderen.cms.client.common.WfProcessBundle[] getProcessBundlesForObjectIdState(java.lang.String objectId
																		,int state
																		,com.garderen.cms.client.common.WfProcessBundleFlags flags
																		) 
        throws com.garderen.as.client.exception.AuthorizationException
, com.garderen.as.client.exception.ApplicationException
, com.garderen.as.client.exception.ValidationException
, java.rmi.RemoteException
    {
	InvocationWrapper wrapper = null;
    Throwable exception = null;
    Throwable exception2 = null;

    com.garderen.cms.client.common.WfProcessBundle[] returnObj = null;
    // Example: for state 2 the handler array is {objectId, Integer 2, flags}, and the bean call
    // below gets objectId, 2 and flags.
    wrapper = super.__WL_preInvoke(md_eo_getProcessBundlesForObjectIdState_Sicom_vignette_cms_client_common_WfProcessBundleFlags, new EJBContextHandler(md_eo_getProcessBundlesForObjectIdState_Sicom_vignette_cms_client_common_WfProcessBundleFlags, new Object[] {objectId,new Integer(state),flags}));
    boolean TxRetry;
    do
    {
      TxRetry = false;
      WorkflowMgmtOps_835e9u_Intf beanRef = (WorkflowMgmtOps_835e9u_Intf) wrapper.getBean();
      int oldwlMethodState = beanRef.__WL_getMethodState();
      WLSessionEJBContext ctx = null;
      try
      {
        AllowedMethodsHelper.pushBean(beanRef);

        // method state while the business method runs
        beanRef.__WL_setMethodState(128);

        // Set business interface on context
		ctx = (WLSessionEJBContext)beanRef.__WL_getEJBContext();
		// Cleared in finally after the bundle query returns or throws.
		ctx.setBusinessInterfaceClass(bIClass);

        // Actual call on bean
	returnObj = beanRef.getProcessBundlesForObjectIdState
            (objectId,state,flags);

      } catch (Throwable t)
      {
        exception = t;
      } finally
      {
		  // Unset business interface on context
		  if (ctx != null)
			ctx.setBusinessInterfaceClass(null);
          beanRef.__WL_setMethodState(oldwlMethodState);
          AllowedMethodsHelper.popBean();
      }
      try
      {
        // A true result repeats the query with the same id, state and flags.
        TxRetry = super.__WL_postInvokeTxRetry(wrapper, exception);
      } catch (Throwable t)
      {
        TxRetry = false;
        exception2 = t;
      }
    } while (TxRetry);

    try
    {
      super.__WL_postInvokeCleanup(wrapper, (exception2 != null) ? exception2 : exception);
	  // Returns the array from the last completed query, or null if none completed.
	  return returnObj;
    } catch (java.lang.Exception ex)
    {
        if (ex instanceof java.rmi.RemoteException)
            throw (java.rmi.RemoteException) ex;
        if (ex instanceof com.garderen.as.client.exception.AuthorizationException)
            throw (com.garderen.as.client.exception.AuthorizationException) ex;
        if (ex instanceof com.garderen.as.client.exception.ApplicationException)
            throw (com.garderen.as.client.exception.ApplicationException) ex;
        if (ex instanceof com.garderen.as.client.exception.ValidationException)
            throw (com.garderen.as.client.exception.ValidationException) ex;
        // Wraps anything not matched by the remote, authorization, application and validation
        // checks above.
        throw new java.rmi.UnexpectedException( "Unexpected exception in " + "com.garderen.as.server.logic.workflow.WorkflowMgmtOpsLogic." + "getProcessBundlesForObjectIdState" + "():" + PlatformConstants.EOL
		+ StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }


      /**
       * Returns the bean's String for a process id. Application, authorization and validation
       * exceptions are declared in that order, which is also the order of the checks after
       * RemoteException.
       */
      public java.lang.String getWorkflowBody(java.lang.String processId
																		) 
        throws com.garderen.as.client.exception.ApplicationException
, com.garderen.as.client.exception.AuthorizationException
, com.garderen.as.client.exception.ValidationException
, java.rmi.RemoteException
    {
	InvocationWrapper wrapper = null;
    Throwable exception = null;
    Throwable exception2 = null;

    java.lang.String returnObj = null;
    // processId is the single element of the argument array.
    wrapper = super.__WL_preInvoke(md_eo_getWorkflowBody_S, new EJBContextHandler(md_eo_getWorkflowBody_S, new Object[] {processId}));
    boolean TxRetry;
    do
    {
      TxRetry = false;
      WorkflowMgmtOps_835e9u_Intf beanRef = (WorkflowMgmtOps_835e9u_Intf) wrapper.getBean();
      int oldwlMethodState = beanRef.__WL_getMethodState();
      WLSessionEJBContext ctx = null;
      try
      {
        AllowedMethodsHelper.pushBean(beanRef);

        // method state while the business method runs
        beanRef.__WL_setMethodState(128);

        // Set business interface on context
		ctx = (WLSessionEJBContext)beanRef.__WL_getEJBContext();
		// Cleared in finally once getWorkflowBody finishes.
		ctx.setBusinessInterfaceClass(bIClass);

        // Actual call on bean
	returnObj = beanRef.getWorkflowBody
            (processId);

      } catch (Throwable t)
      {
        exception = t;
      } finally
      {
		  // Unset business interface on context
		  if (ctx != null)
			ctx.setBusinessInterfaceClass(null);
          beanRef.__WL_setMethodState(oldwlMethodState);
          AllowedMethodsHelper.popBean();
      }
      try
      {
        // Decides whether getWorkflowBody runs on the bean again.
        TxRetry = super.__WL_postInvokeTxRetry(wrapper, exception);
      } catch (Throwable t)
      {
        TxRetry = false;
        exception2 = t;
      }
    } while (TxRetry);

    try
    {
      super.__WL_postInvokeCleanup(wrapper, (exception2 != null) ? exception2 : exception);
	  // Returns the String from the last completed call, or null if none completed.
	  return returnObj;
    } catch (java.lang.Exception ex)
    {
        if (ex instanceof java.rmi.RemoteException)
            throw (java.rmi.RemoteException) ex;
        if (ex instanceof com.garderen.as.client.exception.ApplicationException)
            throw (com.garderen.as.client.exception.ApplicationException) ex;
        if (ex instanceof com.garderen.as.client.exception.AuthorizationException)
            throw (com.garderen.as.client.exception.AuthorizationException) ex;
        if (ex instanceof com.garderen.as.client.exception.ValidationException)
            throw (com.garderen.as.client.exception.ValidationException) ex;
        // Named getWorkflowBody in the message text.
        throw new java.rmi.UnexpectedException( "Unexpected exception in " + "com.garderen.as.server.logic.workflow.WorkflowMgmtOpsLogic." + "getWorkflowBody" + "():" + PlatformConstants.EOL
		+ StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }


      /**
       * Same shape as the object-id variant but keyed by a definition id and with its own
       * descriptor. Its throws clause lists validation before application, and the checks below
       * follow that order.
       */
      public com.garderen.cms.client.common.WfProcessBundle[] getProcessBundlesForDefIdState(java.lang.String definitionId
																		,int state
																		,com.garderen.cms.client.common.WfProcessBundleFlags processFlags
																		) 
        throws com.garderen.as.client.exception.AuthorizationException
, com.garderen.as.client.exception.ValidationException
, com.garderen.as.client.exception.ApplicationException
, java.rmi.RemoteException
    {
	InvocationWrapper wrapper = null;
    Throwable exception = null;
    Throwable exception2 = null;

    com.garderen.cms.client.common.WfProcessBundle[] returnObj = null;
    // Boxes state as in the object-id variant; the array is {definitionId, Integer state,
    // processFlags}.
    wrapper = super.__WL_preInvoke(md_eo_getProcessBundlesForDefIdState_Sicom_vignette_cms_client_common_WfProcessBundleFlags, new EJBContextHandler(md_eo_getProcessBundlesForDefIdState_Sicom_vignette_cms_client_common_WfProcessBundleFlags, new Object[] {definitionId,new Integer(state),processFlags}));
    boolean TxRetry;
    do
    {
      TxRetry = false;
      WorkflowMgmtOps_835e9u_Intf beanRef = (WorkflowMgmtOps_835e9u_Intf) wrapper.getBean();
      int oldwlMethodState = beanRef.__WL_getMethodState();
      WLSessionEJBContext ctx = null;
      try
      {
        AllowedMethodsHelper.pushBean(beanRef);

        // method state while the business method runs
        beanRef.__WL_setMethodState(128);

        // Set business interface on context
		ctx = (WLSessionEJBContext)beanRef.__WL_getEJBContext();
		// Set only while the definition-keyed query runs on the bean.
		ctx.setBusinessInterfaceClass(bIClass);

        // Actual call on bean
	returnObj = beanRef.getProcessBundlesForDefIdState
            (definitionId,state,processFlags);

      } catch (Throwable t)
      {
        exception = t;
      } finally
      {
		  // Unset business interface on context
		  if (ctx != null)
			ctx.setBusinessInterfaceClass(null);
          beanRef.__WL_setMethodState(oldwlMethodState);
          AllowedMethodsHelper.popBean();
      }
      try
      {
        // A true result repeats the query with the same definition id, state and flags.
        TxRetry = super.__WL_postInvokeTxRetry(wrapper, exception);
      } catch (Throwable t)
      {
        TxRetry = false;
        exception2 = t;
      }
    } while (TxRetry);

    try
    {
      super.__WL_postInvokeCleanup(wrapper, (exception2 != null) ? exception2 : exception);
	  // Returns the array from the last completed query, or null if none completed.
	  return returnObj;
    } catch (java.lang.Exception ex)
    {
        if (ex instanceof java.rmi.RemoteException)
            throw (java.rmi.RemoteException) ex;
        if (ex instanceof com.garderen.as.client.exception.AuthorizationException)
            throw (com.garderen.as.client.exception.AuthorizationException) ex;
        if (ex instanceof com.garderen.as.client.exception.ValidationException)
            throw (com.garderen.as.client.exception.ValidationException) ex;
        if (ex instanceof com.garderen.as.client.exception.ApplicationException)
            throw (com.garderen.as.client.exception.ApplicationException) ex;
        // Authorization, validation and application exceptions are rethrown above; any other
        // Exception is wrapped here.
        throw new java.rmi.UnexpectedException( "Unexpected exception in " + "com.garderen.as.server.logic.workflow.WorkflowMgmtOpsLogic." + "getProcessBundlesForDefIdState" + "():" + PlatformConstants.EOL
		+ StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }


      /**
       * Cancels the processes named by an array of ids, handing the whole array to the bean in one
       * call. The single-id overload does the same for one id with its own descriptor.
       */
      public void cancelProcess(java.lang.String[] processIds
																		) 
        throws com.garderen.as.client.exception.AuthorizationException
, com.garderen.as.client.exception.ValidationException
, com.garderen.as.client.exception.ApplicationException
, java.rmi.RemoteException
    {
	InvocationWrapper wrapper = null;
    Throwable exception = null;
    Throwable exception2 = null;

    // The array initializer makes processIds one element of the argument array rather than
    // spreading it out. For ids p1 and p2, the handler gets an Object array of length 1 whose
    // element is the two-id array.
    wrapper = super.__WL_preInvoke(md_eo_cancelProcess_AS, new EJBContextHandler(md_eo_cancelProcess_AS, new Object[] {processIds}));
    boolean TxRetry;
    do
    {
      TxRetry = false;
      WorkflowMgmtOps_835e9u_Intf beanRef = (WorkflowMgmtOps_835e9u_Intf) wrapper.getBean();
      int oldwlMethodState = beanRef.__WL_getMethodState();
      WLSessionEJBContext ctx = null;
      try
      {
        AllowedMethodsHelper.pushBean(beanRef);

        // method state while the business method runs
        beanRef.__WL_setMethodState(128);

        // Set business interface on context
		ctx = (WLSessionEJBContext)beanRef.__WL_getEJBContext();
		// Set only while the bean cancels the given ids.
		ctx.setBusinessInterfaceClass(bIClass);

        // Actual call on bean
	beanRef.cancelProcess
            (processIds);

      } catch (Throwable t)
      {
        exception = t;
      } finally
      {
		  // Unset business interface on context
		  if (ctx != null)
			ctx.setBusinessInterfaceClass(null);
          beanRef.__WL_setMethodState(oldwlMethodState);
          AllowedMethodsHelper.popBean();
      }
      try
      {
        // A retry passes the same array again, so every id in it is sent to cancelProcess once
        // more.
        TxRetry = super.__WL_postInvokeTxRetry(wrapper, exception);
      } catch (Throwable t)
      {
        TxRetry = false;
        exception2 = t;
      }
    } while (TxRetry);

    try
    {
      // Success for this void method is a normal return from cleanup.
      super.__WL_postInvokeCleanup(wrapper, (exception2 != null) ? exception2 : exception);
    } catch (java.lang.Exception ex)
    {
        if (ex instanceof java.rmi.RemoteException)
            throw (java.rmi.RemoteException) ex;
        if (ex instanceof com.garderen.as.client.exception.AuthorizationException)
            throw (com.garderen.as.client.exception.AuthorizationException) ex;
        if (ex instanceof com.garderen.as.client.exception.ValidationException)
            throw (com.garderen.as.client.exception.ValidationException) ex;
        if (ex instanceof com.garderen.as.client.exception.ApplicationException)
            throw (com.garderen.as.client.exception.ApplicationException) ex;
        // Shares its message text with the single-id overload, so the text alone does not tell
        // them apart.
        throw new java.rmi.UnexpectedException( "Unexpected exception in " + "com.garderen.as.server.logic.workflow.WorkflowMgmtOpsLogic." + "cancelProcess" + "():" + PlatformConstants.EOL
		+ StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }


      /**
       * Cancels one process by id, using the descriptor for the single-id form rather than the
       * array form.
       */
      public void cancelProcess(java.lang.String processId
																		) 
        throws com.garderen.as.client.exception.AuthorizationException
, com.garderen.as.client.exception.ValidationException
, com.garderen.as.client.exception.ApplicationException
, java.rmi.RemoteException
    {
	InvocationWrapper wrapper = null;
    Throwable exception = null;
    Throwable exception2 = null;

    // processId is the only element of the argument array, unlike the array overload, where the
    // element is itself an array.
    wrapper = super.__WL_preInvoke(md_eo_cancelProcess_S, new EJBContextHandler(md_eo_cancelProcess_S, new Object[] {processId}));
    boolean TxRetry;
    do
    {
      TxRetry = false;
      WorkflowMgmtOps_835e9u_Intf beanRef = (WorkflowMgmtOps_835e9u_Intf) wrapper.getBean();
      int oldwlMethodState = beanRef.__WL_getMethodState();
      WLSessionEJBContext ctx = null;
      try
      {
        AllowedMethodsHelper.pushBean(beanRef);

        // method state while the business method runs
        beanRef.__WL_setMethodState(128);

        // Set business interface on context
		ctx = (WLSessionEJBContext)beanRef.__WL_getEJBContext();
		// Cleared in finally once the cancellation returns or throws.
		ctx.setBusinessInterfaceClass(bIClass);

        // Actual call on bean
	beanRef.cancelProcess
            (processId);

      } catch (Throwable t)
      {
        exception = t;
      } finally
      {
		  // Unset business interface on context
		  if (ctx != null)
			ctx.setBusinessInterfaceClass(null);
          beanRef.__WL_setMethodState(oldwlMethodState);
          AllowedMethodsHelper.popBean();
      }
      try
      {
        // A true result makes the bean cancel the same id again.
        TxRetry = super.__WL_postInvokeTxRetry(wrapper, exception);
      } catch (Throwable t)
      {
        TxRetry = false;
        exception2 = t;
      }
    } while (TxRetry);

    try
    {
      // Only an exception thrown here reaches the caller of this void method.
      super.__WL_postInvokeCleanup(wrapper, (exception2 != null) ? exception2 : exception);
    } catch (java.lang.Exception ex)
    {
        if (ex instanceof java.rmi.RemoteException)
            throw (java.rmi.RemoteException) ex;
        if (ex instanceof com.garderen.as.client.exception.AuthorizationException)
            throw (com.garderen.as.client.exception.AuthorizationException) ex;
        if (ex instanceof com.garderen.as.client.exception.ValidationException)
            throw (com.garderen.as.client.exception.ValidationException) ex;
        if (ex instanceof com.garderen.as.client.exception.ApplicationException)
            throw (com.garderen.as.client.exception.ApplicationException) ex;
        // Same message text as the array overload of cancelProcess.
        throw new java.rmi.UnexpectedException( "Unexpected exception in " + "com.garderen.as.server.logic.workflow.WorkflowMgmtOpsLogic." + "cancelProcess" + "():" + PlatformConstants.EOL
		+ StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }


      /**
       * Passes WfProcessData to the bean and returns the String the bean gives back, which stays
       * null until a bean call completes.
       */
      public java.lang.String instantiateProcess(com.garderen.as.client.common.WfProcessData processData
																		) 
        throws com.garderen.as.client.exception.AuthorizationException
, com.garderen.as.client.exception.ValidationException
, com.garderen.as.client.exception.ApplicationException
, java.rmi.RemoteException
    {
	InvocationWrapper wrapper = null;
    Throwable exception = null;
    Throwable exception2 = null;

    java.lang.String returnObj = null;
    // processData is the single element of the handler's argument array, as in updateWorkflow, but
    // with this method's descriptor.
    wrapper = super.__WL_preInvoke(md_eo_instantiateProcess_com_garderen_as_client_common_WfProcessData, new EJBContextHandler(md_eo_instantiateProcess_com_garderen_as_client_common_WfProcessData, new Object[] {processData}));
    boolean TxRetry;
    do
    {
      TxRetry = false;
      WorkflowMgmtOps_835e9u_Intf beanRef = (WorkflowMgmtOps_835e9u_Intf) wrapper.getBean();
      int oldwlMethodState = beanRef.__WL_getMethodState();
      WLSessionEJBContext ctx = null;
      try
      {
        AllowedMethodsHelper.pushBean(beanRef);

        // method state while the business method runs
        beanRef.__WL_setMethodState(128);

        // Set business interface on context
		ctx = (WLSessionEJBContext)beanRef.__WL_getEJBContext();
		// Set only while instantiateProcess runs on the bean.
		ctx.setBusinessInterfaceClass(bIClass);

        // Actual call on bean
	returnObj = beanRef.instantiateProcess
            (processData);

      } catch (Throwable t)
      {
        exception = t;
      } finally
      {
		  // Unset business interface on context
		  if (ctx != null)
			ctx.setBusinessInterfaceClass(null);
          beanRef.__WL_setMethodState(oldwlMethodState);
          AllowedMethodsHelper.popBean();
      }
      try
      {
        // On a true result instantiateProcess is called again with the same data, and returnObj
        // takes the String from the last completed call.
        TxRetry = super.__WL_postInvokeTxRetry(wrapper, exception);
      } catch (Throwable t)
      {
        TxRetry = false;
        exception2 = t;
      }
    } while (TxRetry);

    try
    {
      super.__WL_postInvokeCleanup(wrapper, (exception2 != null) ? exception2 : exception);
	  // Returns that String, or null if no call completed while cleanup returned normally.
	  return returnObj;
    } catch (java.lang.Exception ex)
    {
        if (ex instanceof java.rmi.RemoteException)
            throw (java.rmi.RemoteException) ex;
        if (ex instanceof com.garderen.as.client.exception.AuthorizationException)
            throw (com.garderen.as.client.exception.AuthorizationException) ex;
        if (ex instanceof com.garderen.as.client.exception.ValidationException)
            throw (com.garderen.as.client.exception.ValidationException) ex;
        if (ex instanceof com.garderen.as.client.exception.ApplicationException)
            throw (com.garderen.as.client.exception.ApplicationException) ex;
        // Wraps anything not rethrown above under the instantiateProcess name.
        throw new java.rmi.UnexpectedException( "Unexpected exception in " + "com.garderen.as.server.logic.workflow.WorkflowMgmtOpsLogic." + "instantiateProcess" + "():" + PlatformConstants.EOL
		+ StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }


      /**
       * Forwards a project path to the bean with no return value, mapping authorization,
       * validation and application exceptions after RemoteException.
       */
      public void removeProject(java.lang.String projectPath
																		) 
        throws com.garderen.as.client.exception.AuthorizationException
, com.garderen.as.client.exception.ValidationException
, com.garderen.as.client.exception.ApplicationException
, java.rmi.RemoteException
    {
	InvocationWrapper wrapper = null;
    Throwable exception = null;
    Throwable exception2 = null;

    // projectPath is the only element of the argument array.
    wrapper = super.__WL_preInvoke(md_eo_removeProject_S, new EJBContextHandler(md_eo_removeProject_S, new Object[] {projectPath}));
    boolean TxRetry;
    do
    {
      TxRetry = false;
      WorkflowMgmtOps_835e9u_Intf beanRef = (WorkflowMgmtOps_835e9u_Intf) wrapper.getBean();
      int oldwlMethodState = beanRef.__WL_getMethodState();
      WLSessionEJBContext ctx = null;
      try
      {
        AllowedMethodsHelper.pushBean(beanRef);

        // method state while the business method runs
        beanRef.__WL_setMethodState(128);

        // Set business interface on context
		ctx = (WLSessionEJBContext)beanRef.__WL_getEJBContext();
		// Cleared in finally after removeProject returns or throws.
		ctx.setBusinessInterfaceClass(bIClass);

        // Actual call on bean
	beanRef.removeProject
            (projectPath);

      } catch (Throwable t)
      {
        exception = t;
      } finally
      {
		  // Unset business interface on context
		  if (ctx != null)
			ctx.setBusinessInterfaceClass(null);
          beanRef.__WL_setMethodState(oldwlMethodState);
          AllowedMethodsHelper.popBean();
      }
      try
      {
        // A true result makes the bean run removeProject again for the same path.
        TxRetry = super.__WL_postInvokeTxRetry(wrapper, exception);
      } catch (Throwable t)
      {
        TxRetry = false;
        exception2 = t;
      }
    } while (TxRetry);

    try
    {
      // Success is a normal return from this call.
      super.__WL_postInvokeCleanup(wrapper, (exception2 != null) ? exception2 : exception);
    } catch (java.lang.Exception ex)
    {
        if (ex instanceof java.rmi.RemoteException)
            throw (java.rmi.RemoteException) ex;
        if (ex instanceof com.garderen.as.client.exception.AuthorizationException)
            throw (com.garderen.as.client.exception.AuthorizationException) ex;
        if (ex instanceof com.garderen.as.client.exception.ValidationException)
            throw (com.garderen.as.client.exception.ValidationException) ex;
        if (ex instanceof com.garderen.as.client.exception.ApplicationException)
            throw (com.garderen.as.client.exception.ApplicationException) ex;
        throw new java.rmi.UnexpectedException( "Unexpected exception in " + "com.garderen.as.server.logic.workflow.WorkflowMgmtOpsLogic." + "removeProject" + "():" + PlatformConstants.EOL
		+ StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }


      /**
       * Asks the bean whether a definition path is valid and returns its boolean. Besides
       * RemoteException only ApplicationException is declared.
       */
      public boolean isValidWfDefinition(java.lang.String definitionPath
																		) 
        throws com.garderen.as.client.exception.ApplicationException
, java.rmi.RemoteException
    {
	InvocationWrapper wrapper = null;
    Throwable exception = null;
    Throwable exception2 = null;

    // Starts as false, so a normal cleanup return without a completed bean call yields false, the
    // same value an invalid path gives.
    boolean returnObj = false;
    // definitionPath is the only element of the argument array.
    wrapper = super.__WL_preInvoke(md_eo_isValidWfDefinition_S, new EJBContextHandler(md_eo_isValidWfDefinition_S, new Object[] {definitionPath}));
    boolean TxRetry;
    do
    {
      TxRetry = false;
      WorkflowMgmtOps_835e9u_Intf beanRef = (WorkflowMgmtOps_835e9u_Intf) wrapper.getBean();
      int oldwlMethodState = beanRef.__WL_getMethodState();
      WLSessionEJBContext ctx = null;
      try
      {
        AllowedMethodsHelper.pushBean(beanRef);

        // method state while the business method runs
        beanRef.__WL_setMethodState(128);

        // Set business interface on context
		ctx = (WLSessionEJBContext)beanRef.__WL_getEJBContext();
		// Set only while the validity check runs.
		ctx.setBusinessInterfaceClass(bIClass);

        // Actual call on bean
	returnObj = beanRef.isValidWfDefinition
            (definitionPath);

      } catch (Throwable t)
      {
        exception = t;
      } finally
      {
		  // Unset business interface on context
		  if (ctx != null)
			ctx.setBusinessInterfaceClass(null);
          beanRef.__WL_setMethodState(oldwlMethodState);
          AllowedMethodsHelper.popBean();
      }
      try
      {
        // A retry repeats the check, and returnObj keeps the result of the last completed call.
        TxRetry = super.__WL_postInvokeTxRetry(wrapper, exception);
      } catch (Throwable t)
      {
        TxRetry = false;
        exception2 = t;
      }
    } while (TxRetry);

    try
    {
      super.__WL_postInvokeCleanup(wrapper, (exception2 != null) ? exception2 : exception);
	  // Returns the boolean as the bean gave it.
	  return returnObj;
    } catch (java.lang.Exception ex)
    {
        if (ex instanceof java.rmi.RemoteException)
            throw (java.rmi.RemoteException) ex;
        if (ex instanceof com.garderen.as.client.exception.ApplicationException)
            throw (com.garderen.as.client.exception.ApplicationException) ex;
        // Every Exception from cleanup that is neither a RemoteException nor an
        // ApplicationException is wrapped here.
        throw new java.rmi.UnexpectedException( "Unexpected exception in " + "com.garderen.as.server.logic.workflow.WorkflowMgmtOpsLogic." + "isValidWfDefinition" + "():" + PlatformConstants.EOL
		+ StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }


      /**
       * Returns the bean's String for a node id. It pairs by name with setEscalationHandlerId and,
       * like it, declares only ApplicationException besides RemoteException.
       */
      public java.lang.String getEscalationHandlerId(java.lang.String nodeId
																		) 
        throws com.garderen.as.client.exception.ApplicationException
, java.rmi.RemoteException
    {
	InvocationWrapper wrapper = null;
    Throwable exception = null;
    Throwable exception2 = null;

    java.lang.String returnObj = null;
    // nodeId is the only element of the argument array.
    wrapper = super.__WL_preInvoke(md_eo_getEscalationHandlerId_S, new EJBContextHandler(md_eo_getEscalationHandlerId_S, new Object[] {nodeId}));
    boolean TxRetry;
    do
    {
      TxRetry = false;
      WorkflowMgmtOps_835e9u_Intf beanRef = (WorkflowMgmtOps_835e9u_Intf) wrapper.getBean();
      int oldwlMethodState = beanRef.__WL_getMethodState();
      WLSessionEJBContext ctx = null;
      try
      {
        AllowedMethodsHelper.pushBean(beanRef);

        // method state while the business method runs
        beanRef.__WL_setMethodState(128);

        // Set business interface on context
		ctx = (WLSessionEJBContext)beanRef.__WL_getEJBContext();
		// Cleared in finally once the bean returns or throws.
		ctx.setBusinessInterfaceClass(bIClass);

        // Actual call on bean
	returnObj = beanRef.getEscalationHandlerId
            (nodeId);

      } catch (Throwable t)
      {
        exception = t;
      } finally
      {
		  // Unset business interface on context
		  if (ctx != null)
			ctx.setBusinessInterfaceClass(null);
          beanRef.__WL_setMethodState(oldwlMethodState);
          AllowedMethodsHelper.popBean();
      }
      try
      {
        // A true result repeats the lookup for the same node id.
        TxRetry = super.__WL_postInvokeTxRetry(wrapper, exception);
      } catch (Throwable t)
      {
        TxRetry = false;
        exception2 = t;
      }
    } while (TxRetry);

    try
    {
      super.__WL_postInvokeCleanup(wrapper, (exception2 != null) ? exception2 : exception);
	  // Returns the String from the last completed lookup, or null if none completed.
	  return returnObj;
    } catch (java.lang.Exception ex)
    {
        if (ex instanceof java.rmi.RemoteException)
            throw (java.rmi.RemoteException) ex;
        if (ex instanceof com.garderen.as.client.exception.ApplicationException)
            throw (com.garderen.as.client.exception.ApplicationException) ex;
        // Exceptions outside the two declared types leave as UnexpectedException naming
        // getEscalationHandlerId.
        throw new java.rmi.UnexpectedException( "Unexpected exception in " + "com.garderen.as.server.logic.workflow.WorkflowMgmtOpsLogic." + "getEscalationHandlerId" + "():" + PlatformConstants.EOL
		+ StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }


  //////////////////////////////////////////////////////////////////////////////
  // Implementation of BusinessObject methods
  //////////////////////////////////////////////////////////////////////////////

  public BusinessHandle _WL_getBusinessObjectHandle()
    throws java.rmi.RemoteException
  {
    // Delegates to the superclass with the handle descriptor. Unlike the business methods, it sets
    // no method state or business interface on a bean context.
    return super._WL_getBusinessObjectHandle(md_eo__WL_getBusinessObjectHandle);
  }

  /**
   * Reports the name of bIClass, the same class set on the context during each business call, so
   * changing that one field changes both.
   */
  protected String getImplementedBusinessInterfaceName()
  {
    return bIClass.getName();
  }
}
