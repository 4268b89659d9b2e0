/*
 * Exposes a local business interface for workflow operations and routes each call through the
 * WebLogic EJB container to a stateless bean instance. Every public method follows the same path.
 * It takes its static MethodDescriptor, opens the invocation with __WL_preInvoke and an
 * EJBContextHandler that holds the arguments, calls the same-named method on the bean the wrapper
 * supplies, then asks __WL_postInvokeTxRetry whether to run the bean call again.
 * __WL_postInvokeCleanup closes the invocation; if it throws, the method rethrows EJBException or
 * a declared checked exception as is and wraps anything else in a new EJBException. The business
 * interface class is set on the bean's context only while the bean runs, and Java serialization of
 * this object is refused in both directions.
 */
package com.garderen.as.server.logic.workflow;

import weblogic.ejb.container.interfaces.WLSessionEJBContext;
import weblogic.ejb.container.internal.AllowedMethodsHelper;
import weblogic.ejb.container.internal.EJBContextHandler;
import weblogic.ejb.container.internal.InvocationWrapper;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.ejb.container.internal.StatelessLocalObject;
import weblogic.utils.PlatformConstants;

/**
 * Local object that forwards IWorkflowMgmtOpsLocal calls to the stateless bean
 * instance inside the container's invocation handling.
 */
public final class WorkflowMgmtOps_835e9u_IWorkflowMgmtOpsLocalImpl
	extends StatelessLocalObject
    implements com.garderen.as.client.ejb.IWorkflowMgmtOpsLocal, PlatformConstants, java.io.Serializable
{
  /**
	* Performs remove operation againest the entity.
	*/

    public void removeProject(java.lang.String parameter0)
        throws com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException, com.garderen.as.client.exception.ApplicationException
     {
        // Holds the failure from the bean call or the retry check. It is handed to
        // __WL_postInvokeCleanup after the loop, and that call decides what the caller finally
        // sees.
        java.lang.Throwable throwable = null;
        java.lang.Object retVal = null;

        // Reads the static descriptor for removeProject(String) into a final local, so the same
        // descriptor object reaches both __WL_preInvoke and the EJBContextHandler built beside it.
        final MethodDescriptor md = md_eo_removeProject_S;
        // Starts the container invocation before any bean code runs and returns the wrapper that
        // hands out the bean instance. The handler carries the descriptor and an argument array
        // that here holds the single String.
        InvocationWrapper invWrap  = super.__WL_preInvoke(md,
           new EJBContextHandler(md, new Object[] { parameter0 } ));

        // Each pass is one attempt at the business call. The loop repeats only while
        // __WL_postInvokeTxRetry returns true, so a call whose retry check returns false makes a
        // single pass.
        do {
            // Call the business method on the bean instance
            WorkflowMgmtOps_835e9u_Intf obj = (WorkflowMgmtOps_835e9u_Intf)invWrap.getBean();
            // Saves the bean's current method state before it is overwritten below, so the finally
            // block can put it back whatever the business call does.
            int oldState = obj.__WL_getMethodState();
            // Starts as null so the finally block can tell whether the context was ever obtained.
            // If any step before the assignment fails, there is nothing to clear on the context.
            WLSessionEJBContext eContext = null;
		    try {

				// Puts this bean on the AllowedMethodsHelper stack for the length of the business
				// call. The popBean in the finally block pairs with this push.
				AllowedMethodsHelper.pushBean( obj );
				// Sets the method state to 128 while the business method runs. The value saved in
				// oldState is restored in the finally block.
				obj.__WL_setMethodState(128);
				// Fetches the bean's context after the state change and casts it to the session
				// context type, so the business interface can be recorded on it.
				eContext = (WLSessionEJBContext)obj.__WL_getEJBContext();
				// Records the local interface class as the one in use for this call. The finally
				// block sets it back to null, so a later call on the same instance does not see a
				// stale value.
				eContext.setBusinessInterfaceClass(bIClass);
				// The real work happens in the bean. It returns nothing here, and any Throwable it
				// throws, checked or not, is caught below instead of leaving the method directly.
				obj.removeProject(parameter0);
			} catch (java.lang.Throwable th) {
				// Catching Throwable, Errors included, passes every failure on to the retry check
				// and to cleanup, so the container decides how it surfaces.
				throwable = th;
			} finally  {
				// Skips the reset when the context was never assigned, which happens only when a
				// step before that assignment threw.
				if (eContext != null) {
					eContext.setBusinessInterfaceClass(null);
				}
				// Restores the saved method state even when the business call failed, so the bean
				// does not keep the value 128 after this call.
				obj.__WL_setMethodState(oldState);
				 // Pops the bean pushed before the call. It runs last, after the context and the
				 // method state have been restored.
				 AllowedMethodsHelper.popBean();
			}

			// A true result sends control back to the top of the loop, where the bean is fetched
			// from the wrapper again for another attempt. A false result ends the loop and keeps
			// throwable as the bean call left it.
			try {
				// Retry for Container Managed Transaction (required)
				if (!super.__WL_postInvokeTxRetry( invWrap, throwable))
					break;				// No retry. break out of loop.
			} catch (java.lang.Throwable th) {
				// A failure in the retry check itself replaces whatever the bean threw, so only
				// that exception reaches __WL_postInvokeCleanup.
				throwable = th;
				// No retry. Break out of loop
				break;
			}
        } while(true);

        // Handle exceptions
        try {
            // Ends the invocation with the wrapper and the recorded failure. If it returns
            // normally, this method returns normally too; if it throws, the checks below sort the
            // exception. Only Exception is caught here, so an Error thrown by cleanup propagates
            // unchanged.
            super.__WL_postInvokeCleanup(invWrap, throwable );
        } catch (java.lang.Exception ex) {
          // EJBException is unchecked and passes through as is, so container-level failures keep
          // their type and their cause.
          if (ex instanceof javax.ejb.EJBException)
               throw (javax.ejb.EJBException)ex;

          // Each declared checked exception is rethrown with its own type. The first instanceof
          // test that matches wins, so the order of the tests matters only if one of these types
          // extends another.
          if (ex instanceof com.garderen.as.client.exception.AuthorizationException)
               throw (com.garderen.as.client.exception.AuthorizationException) ex;

          if (ex instanceof com.garderen.as.client.exception.ValidationException)
               throw (com.garderen.as.client.exception.ValidationException) ex;

          if (ex instanceof com.garderen.as.client.exception.ApplicationException)
               throw (com.garderen.as.client.exception.ApplicationException) ex;

          // Any other Exception cannot pass the throws clause, so it is wrapped in a new
          // EJBException. The message names the logic method, appends EOL and the full stack trace
          // text, and the original is kept as the cause.
          throw new javax.ejb.EJBException(  "Unexpected exception in com.garderen.as.server.logic.workflow.WorkflowMgmtOpsLogic.removeProject():"+EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(ex), ex);
        }

        // Reached only when cleanup returned without throwing.
        return ;
    }

	/**
	 * Performs the getProcess(com.garderen.cms.client.common.WfId) operation againest the entity.
	 */

    public com.garderen.cms.client.javabean.WfProcess getProcess(com.garderen.cms.client.common.WfId parameter0)
        throws com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ApplicationException
     {
        java.lang.Throwable throwable = null;
        // Starts as null, and the caller receives null if cleanup returns normally while the bean
        // never assigned a value.
        com.garderen.cms.client.javabean.WfProcess returnValue = null;

        // Uses the descriptor for the WfId overload. getProcess(String) further down has its own
        // descriptor, so the container can tell the two overloads apart.
        final MethodDescriptor md = md_eo_getProcess_com_garderen_cms_client_common_WfId;
        // The WfId goes into a one-element argument array for the context handler, in the same
        // position as the parameter.
        InvocationWrapper invWrap  = super.__WL_preInvoke(md,
           new EJBContextHandler(md, new Object[] { parameter0 } ));

        do {
            // Call the business method on the bean instance
            WorkflowMgmtOps_835e9u_Intf obj = (WorkflowMgmtOps_835e9u_Intf)invWrap.getBean();
            // The state is read anew on each pass, because the bean is fetched from the wrapper
            // again on every attempt.
            int oldState = obj.__WL_getMethodState();
            WLSessionEJBContext eContext = null;
            try {

				AllowedMethodsHelper.pushBean( obj );
				obj.__WL_setMethodState(128);
				eContext = (WLSessionEJBContext)obj.__WL_getEJBContext();
				eContext.setBusinessInterfaceClass(bIClass);
				// The WfId parameter type selects the bean's WfId variant at compile time.
				// returnValue is assigned only if that call completes without throwing.
				returnValue = obj.getProcess(parameter0);
			} catch (java.lang.Throwable th) {
				throwable = th;
			} finally  {
				if (eContext != null) {
					eContext.setBusinessInterfaceClass(null);
				}
				obj.__WL_setMethodState(oldState);
				 AllowedMethodsHelper.popBean();
			}

			try {
				// Retry for Container Managed Transaction (required)
				if (!super.__WL_postInvokeTxRetry( invWrap, throwable))
					break;				// No retry. break out of loop.
			} catch (java.lang.Throwable th) {
				throwable = th;
				// No retry. Break out of loop
				break;
			}
        } while(true);

        // Handle exceptions
        try {
            // Cleanup receives whatever failure was recorded. Only an exception that it throws
            // reaches the checks below.
            super.__WL_postInvokeCleanup(invWrap, throwable );
        } catch (java.lang.Exception ex) {
          if (ex instanceof javax.ejb.EJBException)
               throw (javax.ejb.EJBException)ex;

          // This method declares only AuthorizationException and ApplicationException, so only
          // those two are rethrown as themselves. Any other checked exception ends in the
          // EJBException below.
          if (ex instanceof com.garderen.as.client.exception.AuthorizationException)
               throw (com.garderen.as.client.exception.AuthorizationException) ex;

          if (ex instanceof com.garderen.as.client.exception.ApplicationException)
               throw (com.garderen.as.client.exception.ApplicationException) ex;

          // The message names getProcess without its parameter types, so it reads the same for
          // both overloads, and only the appended stack trace shows which one failed.
          throw new javax.ejb.EJBException(  "Unexpected exception in com.garderen.as.server.logic.workflow.WorkflowMgmtOpsLogic.getProcess():"+EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(ex), ex);
        }

        // Returns the bean's WfProcess, or null when the bean never assigned one.
        return returnValue;
    }

	/**
	 * Performs the importXML(java.lang.String,
                   com.garderen.as.client.javabean.IImportXMLControl,
                   java.lang.String) operation againest the entity.
	 */

    public java.lang.String importXML(java.lang.String parameter0,
                com.garderen.as.client.javabean.IImportXMLControl parameter1,
                java.lang.String parameter2)
        throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException
     {
        java.lang.Throwable throwable = null;
        // Holds the String the bean's importXML returns. It is passed back without being
        // inspected.
        java.lang.String returnValue = null;

        // Uses the descriptor for the three-argument importXML. Its arguments go into the array
        // below in declaration order.
        final MethodDescriptor md = md_eo_importXML_Scom_vignette_as_client_javabean_IImportXMLControlS;
        // The array holds the first String, the IImportXMLControl and the second String at indexes
        // 0, 1 and 2, matching the parameter positions.
        InvocationWrapper invWrap  = super.__WL_preInvoke(md,
           new EJBContextHandler(md, new Object[] { parameter0, parameter1, parameter2 } ));

        do {
            // Call the business method on the bean instance
            WorkflowMgmtOps_835e9u_Intf obj = (WorkflowMgmtOps_835e9u_Intf)invWrap.getBean();
            int oldState = obj.__WL_getMethodState();
            WLSessionEJBContext eContext = null;
            try {

				AllowedMethodsHelper.pushBean( obj );
				obj.__WL_setMethodState(128);
				eContext = (WLSessionEJBContext)obj.__WL_getEJBContext();
				eContext.setBusinessInterfaceClass(bIClass);
				// All three arguments reach the bean unchanged and in the same order. The two
				// Strings share a type, so a swap here would still compile and must be avoided.
				returnValue = obj.importXML(parameter0,parameter1,parameter2);
			} catch (java.lang.Throwable th) {
				throwable = th;
			} finally  {
				if (eContext != null) {
					eContext.setBusinessInterfaceClass(null);
				}
				obj.__WL_setMethodState(oldState);
				 AllowedMethodsHelper.popBean();
			}

			try {
				// Retry for Container Managed Transaction (required)
				if (!super.__WL_postInvokeTxRetry( invWrap, throwable))
					break;				// No retry. break out of loop.
			} catch (java.lang.Throwable th) {
				// A failure here becomes the only recorded failure for the import, even if the
				// bean call itself had succeeded.
				throwable = th;
				// No retry. Break out of loop
				break;
			}
        } while(true);

        // Handle exceptions
        try {
            super.__WL_postInvokeCleanup(invWrap, throwable );
        } catch (java.lang.Exception ex) {
          // For importXML the tests follow its throws clause, ApplicationException first, then
          // AuthorizationException and ValidationException, and each is rethrown as itself.
          if (ex instanceof javax.ejb.EJBException)
               throw (javax.ejb.EJBException)ex;

          if (ex instanceof com.garderen.as.client.exception.ApplicationException)
               throw (com.garderen.as.client.exception.ApplicationException) ex;

          if (ex instanceof com.garderen.as.client.exception.AuthorizationException)
               throw (com.garderen.as.client.exception.AuthorizationException) ex;

          if (ex instanceof com.garderen.as.client.exception.ValidationException)
               throw (com.garderen.as.client.exception.ValidationException) ex;

          // Anything that is not EJBException or one of the three declared types is wrapped, and
          // the message names importXML.
          throw new javax.ejb.EJBException(  "Unexpected exception in com.garderen.as.server.logic.workflow.WorkflowMgmtOpsLogic.importXML():"+EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(ex), ex);
        }

        // Returns the String from the bean call, or null if the bean never assigned one.
        return returnValue;
    }

	/**
	 * Performs the instantiateProcess(com.garderen.as.client.common.WfProcessData) operation againest the entity.
	 */

    public java.lang.String instantiateProcess(com.garderen.as.client.common.WfProcessData parameter0)
        throws com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException, com.garderen.as.client.exception.ApplicationException
     {
        java.lang.Throwable throwable = null;
        // Holds the String result of instantiateProcess, which is returned exactly as the bean
        // produced it.
        java.lang.String returnValue = null;

        // Uses the descriptor for instantiateProcess(WfProcessData). updateWorkflow takes the same
        // argument type but reads its own descriptor, so the two calls stay distinct to the
        // container.
        final MethodDescriptor md = md_eo_instantiateProcess_com_garderen_as_client_common_WfProcessData;
        // The WfProcessData reference is placed in the argument array as received, with no copy
        // made here.
        InvocationWrapper invWrap  = super.__WL_preInvoke(md,
           new EJBContextHandler(md, new Object[] { parameter0 } ));

        do {
            // Call the business method on the bean instance
            WorkflowMgmtOps_835e9u_Intf obj = (WorkflowMgmtOps_835e9u_Intf)invWrap.getBean();
            int oldState = obj.__WL_getMethodState();
            WLSessionEJBContext eContext = null;
            try {

				AllowedMethodsHelper.pushBean( obj );
				obj.__WL_setMethodState(128);
				eContext = (WLSessionEJBContext)obj.__WL_getEJBContext();
				eContext.setBusinessInterfaceClass(bIClass);
				// The same WfProcessData reference is handed to the bean, so any change the bean
				// makes to it is visible to the caller's object.
				returnValue = obj.instantiateProcess(parameter0);
			} catch (java.lang.Throwable th) {
				throwable = th;
			} finally  {
				if (eContext != null) {
					eContext.setBusinessInterfaceClass(null);
				}
				obj.__WL_setMethodState(oldState);
				 AllowedMethodsHelper.popBean();
			}

			try {
				// Retry for Container Managed Transaction (required)
				if (!super.__WL_postInvokeTxRetry( invWrap, throwable))
					break;				// No retry. break out of loop.
			} catch (java.lang.Throwable th) {
				// Replaces the recorded failure with the retry check's own exception and stops
				// retrying.
				throwable = th;
				// No retry. Break out of loop
				break;
			}
        } while(true);

        // Handle exceptions
        try {
            super.__WL_postInvokeCleanup(invWrap, throwable );
        } catch (java.lang.Exception ex) {
          if (ex instanceof javax.ejb.EJBException)
               throw (javax.ejb.EJBException)ex;

          if (ex instanceof com.garderen.as.client.exception.AuthorizationException)
               throw (com.garderen.as.client.exception.AuthorizationException) ex;

          // ValidationException is checked between AuthorizationException and
          // ApplicationException, following this method's throws clause.
          if (ex instanceof com.garderen.as.client.exception.ValidationException)
               throw (com.garderen.as.client.exception.ValidationException) ex;

          if (ex instanceof com.garderen.as.client.exception.ApplicationException)
               throw (com.garderen.as.client.exception.ApplicationException) ex;

          // The wrapper message names instantiateProcess and appends the stack trace text after
          // EOL.
          throw new javax.ejb.EJBException(  "Unexpected exception in com.garderen.as.server.logic.workflow.WorkflowMgmtOpsLogic.instantiateProcess():"+EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(ex), ex);
        }

        // Returns the String from the bean, or null if no value was assigned before cleanup
        // returned normally.
        return returnValue;
    }

	/**
	 * Performs the getProcess(java.lang.String) operation againest the entity.
	 */

    public com.garderen.cms.client.javabean.WfProcess getProcess(java.lang.String parameter0)
        throws com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ApplicationException
     {
        java.lang.Throwable throwable = null;
        // Stays null until the bean returns a WfProcess for the String argument.
        com.garderen.cms.client.javabean.WfProcess returnValue = null;

        // Uses the descriptor for the String overload of getProcess, kept separate from the
        // descriptor of the WfId overload above.
        final MethodDescriptor md = md_eo_getProcess_S;
        // The single String sits at index 0 of the argument array handed to the context handler.
        InvocationWrapper invWrap  = super.__WL_preInvoke(md,
           new EJBContextHandler(md, new Object[] { parameter0 } ));

        do {
            // Call the business method on the bean instance
            WorkflowMgmtOps_835e9u_Intf obj = (WorkflowMgmtOps_835e9u_Intf)invWrap.getBean();
            int oldState = obj.__WL_getMethodState();
            WLSessionEJBContext eContext = null;
            try {

				AllowedMethodsHelper.pushBean( obj );
				obj.__WL_setMethodState(128);
				eContext = (WLSessionEJBContext)obj.__WL_getEJBContext();
				eContext.setBusinessInterfaceClass(bIClass);
				// The String argument selects the bean's String overload of getProcess at compile
				// time.
				returnValue = obj.getProcess(parameter0);
			} catch (java.lang.Throwable th) {
				throwable = th;
			} finally  {
				if (eContext != null) {
					eContext.setBusinessInterfaceClass(null);
				}
				obj.__WL_setMethodState(oldState);
				 AllowedMethodsHelper.popBean();
			}

			try {
				// Retry for Container Managed Transaction (required)
				if (!super.__WL_postInvokeTxRetry( invWrap, throwable))
					break;				// No retry. break out of loop.
			} catch (java.lang.Throwable th) {
				throwable = th;
				// No retry. Break out of loop
				break;
			}
        } while(true);

        // Handle exceptions
        try {
            // Cleanup is the single exit point for failures from this overload as well, whether
            // they came from the bean or from the retry check.
            super.__WL_postInvokeCleanup(invWrap, throwable );
        } catch (java.lang.Exception ex) {
          if (ex instanceof javax.ejb.EJBException)
               throw (javax.ejb.EJBException)ex;

          if (ex instanceof com.garderen.as.client.exception.AuthorizationException)
               throw (com.garderen.as.client.exception.AuthorizationException) ex;

          if (ex instanceof com.garderen.as.client.exception.ApplicationException)
               throw (com.garderen.as.client.exception.ApplicationException) ex;

          // The message is identical to the WfId overload's, so only the appended stack trace
          // shows which getProcess failed.
          throw new javax.ejb.EJBException(  "Unexpected exception in com.garderen.as.server.logic.workflow.WorkflowMgmtOpsLogic.getProcess():"+EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(ex), ex);
        }

        // Returns the bean's WfProcess, or null if none was assigned.
        return returnValue;
    }

	/**
	 * Performs the getWfState(java.lang.String) operation againest the entity.
	 */

    public int getWfState(java.lang.String parameter0)
        throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException
     {
        java.lang.Throwable throwable = null;
        // A primitive int starts at 0, so if cleanup returns normally without a bean result, the
        // caller sees 0 and not null.
        int returnValue = 0;

        // Uses the descriptor for getWfState(String).
        final MethodDescriptor md = md_eo_getWfState_S;
        InvocationWrapper invWrap  = super.__WL_preInvoke(md,
           new EJBContextHandler(md, new Object[] { parameter0 } ));

        do {
            // Call the business method on the bean instance
            WorkflowMgmtOps_835e9u_Intf obj = (WorkflowMgmtOps_835e9u_Intf)invWrap.getBean();
            int oldState = obj.__WL_getMethodState();
            WLSessionEJBContext eContext = null;
            try {

				AllowedMethodsHelper.pushBean( obj );
				obj.__WL_setMethodState(128);
				eContext = (WLSessionEJBContext)obj.__WL_getEJBContext();
				eContext.setBusinessInterfaceClass(bIClass);
				// The int result is stored directly. It is never boxed, because only the arguments
				// go into the Object array.
				returnValue = obj.getWfState(parameter0);
			} catch (java.lang.Throwable th) {
				throwable = th;
			} finally  {
				if (eContext != null) {
					eContext.setBusinessInterfaceClass(null);
				}
				obj.__WL_setMethodState(oldState);
				 AllowedMethodsHelper.popBean();
			}

			try {
				// Retry for Container Managed Transaction (required)
				if (!super.__WL_postInvokeTxRetry( invWrap, throwable))
					break;				// No retry. break out of loop.
			} catch (java.lang.Throwable th) {
				throwable = th;
				// No retry. Break out of loop
				break;
			}
        } while(true);

        // Handle exceptions
        try {
            super.__WL_postInvokeCleanup(invWrap, throwable );
        } catch (java.lang.Exception ex) {
          if (ex instanceof javax.ejb.EJBException)
               throw (javax.ejb.EJBException)ex;

          // ApplicationException is tested before AuthorizationException here, matching this
          // method's throws clause.
          if (ex instanceof com.garderen.as.client.exception.ApplicationException)
               throw (com.garderen.as.client.exception.ApplicationException) ex;

          if (ex instanceof com.garderen.as.client.exception.AuthorizationException)
               throw (com.garderen.as.client.exception.AuthorizationException) ex;

          // The wrapper message names getWfState, and the cause is the exception that cleanup
          // threw.
          throw new javax.ejb.EJBException(  "Unexpected exception in com.garderen.as.server.logic.workflow.WorkflowMgmtOpsLogic.getWfState():"+EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(ex), ex);
        }

        // Returns the state value from the bean, or 0 when none was assigned.
        return returnValue;
    }

	/**
	 * Performs the setStateApproved(java.lang.String) operation againest the entity.
	 */

    public void setStateApproved(java.lang.String parameter0)
        throws com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException, com.garderen.as.client.exception.ApplicationException
     {
        java.lang.Throwable throwable = null;
        java.lang.Object retVal = null;

        // Uses the descriptor for setStateApproved(String), which takes one String and returns
        // nothing.
        final MethodDescriptor md = md_eo_setStateApproved_S;
        InvocationWrapper invWrap  = super.__WL_preInvoke(md,
           new EJBContextHandler(md, new Object[] { parameter0 } ));

        do {
            // Call the business method on the bean instance
            WorkflowMgmtOps_835e9u_Intf obj = (WorkflowMgmtOps_835e9u_Intf)invWrap.getBean();
            int oldState = obj.__WL_getMethodState();
            WLSessionEJBContext eContext = null;
            try {

				AllowedMethodsHelper.pushBean( obj );
				obj.__WL_setMethodState(128);
				eContext = (WLSessionEJBContext)obj.__WL_getEJBContext();
				eContext.setBusinessInterfaceClass(bIClass);
				// Nothing is returned, so success shows only as the absence of an exception from
				// cleanup.
				obj.setStateApproved(parameter0);
			} catch (java.lang.Throwable th) {
				throwable = th;
			} finally  {
				if (eContext != null) {
					eContext.setBusinessInterfaceClass(null);
				}
				obj.__WL_setMethodState(oldState);
				 AllowedMethodsHelper.popBean();
			}

			try {
				// Retry for Container Managed Transaction (required)
				if (!super.__WL_postInvokeTxRetry( invWrap, throwable))
					break;				// No retry. break out of loop.
			} catch (java.lang.Throwable th) {
				throwable = th;
				// No retry. Break out of loop
				break;
			}
        } while(true);

        // Handle exceptions
        try {
            // Closes the invocation for the state change. A normal return here means the call
            // completed from the container's view.
            super.__WL_postInvokeCleanup(invWrap, throwable );
        } catch (java.lang.Exception ex) {
          if (ex instanceof javax.ejb.EJBException)
               throw (javax.ejb.EJBException)ex;

          if (ex instanceof com.garderen.as.client.exception.AuthorizationException)
               throw (com.garderen.as.client.exception.AuthorizationException) ex;

          if (ex instanceof com.garderen.as.client.exception.ValidationException)
               throw (com.garderen.as.client.exception.ValidationException) ex;

          if (ex instanceof com.garderen.as.client.exception.ApplicationException)
               throw (com.garderen.as.client.exception.ApplicationException) ex;

          // Any exception outside the three declared types and EJBException surfaces as an
          // EJBException naming setStateApproved.
          throw new javax.ejb.EJBException(  "Unexpected exception in com.garderen.as.server.logic.workflow.WorkflowMgmtOpsLogic.setStateApproved():"+EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(ex), ex);
        }

        return ;
    }

	/**
	 * Performs the getDefinitionBundlesByPath(java.lang.String,
                   com.garderen.cms.client.common.WfDefinitionBundleFlags,
                   int) operation againest the entity.
	 */

    public com.garderen.cms.client.common.WfDefinitionBundle[] getDefinitionBundlesByPath(java.lang.String parameter0,
                com.garderen.cms.client.common.WfDefinitionBundleFlags parameter1,
                int parameter2)
        throws com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException
     {
        java.lang.Throwable throwable = null;
        // Holds the array the bean returns. The same reference is passed back, or null if none was
        // assigned.
        com.garderen.cms.client.common.WfDefinitionBundle[] returnValue = null;

        // Uses the descriptor for getDefinitionBundlesByPath with a String, a
        // WfDefinitionBundleFlags and an int.
        final MethodDescriptor md = md_eo_getDefinitionBundlesByPath_Scom_vignette_cms_client_common_WfDefinitionBundleFlagsi;
        // The int third argument is boxed with new Integer so it fits in the Object array for the
        // context handler. For example, 5 becomes an Integer holding 5 at index 2.
        InvocationWrapper invWrap  = super.__WL_preInvoke(md,
           new EJBContextHandler(md, new Object[] { parameter0, parameter1, new Integer(parameter2) } ));

        do {
            // Call the business method on the bean instance
            WorkflowMgmtOps_835e9u_Intf obj = (WorkflowMgmtOps_835e9u_Intf)invWrap.getBean();
            int oldState = obj.__WL_getMethodState();
            WLSessionEJBContext eContext = null;
            try {

				AllowedMethodsHelper.pushBean( obj );
				obj.__WL_setMethodState(128);
				eContext = (WLSessionEJBContext)obj.__WL_getEJBContext();
				eContext.setBusinessInterfaceClass(bIClass);
				// The bean receives the original primitive parameter2, not the boxed copy made for
				// the context handler, so both carry the same number.
				returnValue = obj.getDefinitionBundlesByPath(parameter0,parameter1,parameter2);
			} catch (java.lang.Throwable th) {
				throwable = th;
			} finally  {
				if (eContext != null) {
					eContext.setBusinessInterfaceClass(null);
				}
				obj.__WL_setMethodState(oldState);
				 AllowedMethodsHelper.popBean();
			}

			try {
				// Retry for Container Managed Transaction (required)
				if (!super.__WL_postInvokeTxRetry( invWrap, throwable))
					break;				// No retry. break out of loop.
			} catch (java.lang.Throwable th) {
				throwable = th;
				// No retry. Break out of loop
				break;
			}
        } while(true);

        // Handle exceptions
        try {
            super.__WL_postInvokeCleanup(invWrap, throwable );
        } catch (java.lang.Exception ex) {
          if (ex instanceof javax.ejb.EJBException)
               throw (javax.ejb.EJBException)ex;

          // The order here is AuthorizationException, ApplicationException, then
          // ValidationException, as in the throws clause.
          if (ex instanceof com.garderen.as.client.exception.AuthorizationException)
               throw (com.garderen.as.client.exception.AuthorizationException) ex;

          if (ex instanceof com.garderen.as.client.exception.ApplicationException)
               throw (com.garderen.as.client.exception.ApplicationException) ex;

          if (ex instanceof com.garderen.as.client.exception.ValidationException)
               throw (com.garderen.as.client.exception.ValidationException) ex;

          // Unlisted exceptions are wrapped with a message naming getDefinitionBundlesByPath.
          throw new javax.ejb.EJBException(  "Unexpected exception in com.garderen.as.server.logic.workflow.WorkflowMgmtOpsLogic.getDefinitionBundlesByPath():"+EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(ex), ex);
        }

        // Returns the bundle array from the bean, possibly null.
        return returnValue;
    }

	/**
	 * Performs the getProcessBundlesForDefIdState(java.lang.String,
                   int,
                   com.garderen.cms.client.common.WfProcessBundleFlags) operation againest the entity.
	 */

    public com.garderen.cms.client.common.WfProcessBundle[] getProcessBundlesForDefIdState(java.lang.String parameter0,
                int parameter1,
                com.garderen.cms.client.common.WfProcessBundleFlags parameter2)
        throws com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException, com.garderen.as.client.exception.ApplicationException
     {
        java.lang.Throwable throwable = null;
        // Null until the bean returns its WfProcessBundle array.
        com.garderen.cms.client.common.WfProcessBundle[] returnValue = null;

        // Uses the descriptor for getProcessBundlesForDefIdState with a String, an int and a
        // WfProcessBundleFlags.
        final MethodDescriptor md = md_eo_getProcessBundlesForDefIdState_Sicom_vignette_cms_client_common_WfProcessBundleFlags;
        // Here the int is the middle argument, so its boxed Integer sits at index 1, between the
        // String at index 0 and the flags object at index 2.
        InvocationWrapper invWrap  = super.__WL_preInvoke(md,
           new EJBContextHandler(md, new Object[] { parameter0, new Integer(parameter1), parameter2 } ));

        do {
            // Call the business method on the bean instance
            WorkflowMgmtOps_835e9u_Intf obj = (WorkflowMgmtOps_835e9u_Intf)invWrap.getBean();
            int oldState = obj.__WL_getMethodState();
            WLSessionEJBContext eContext = null;
            try {

				AllowedMethodsHelper.pushBean( obj );
				obj.__WL_setMethodState(128);
				eContext = (WLSessionEJBContext)obj.__WL_getEJBContext();
				eContext.setBusinessInterfaceClass(bIClass);
				// The bean receives the three parameters in declaration order, with the int still
				// primitive.
				returnValue = obj.getProcessBundlesForDefIdState(parameter0,parameter1,parameter2);
			} catch (java.lang.Throwable th) {
				throwable = th;
			} finally  {
				if (eContext != null) {
					eContext.setBusinessInterfaceClass(null);
				}
				obj.__WL_setMethodState(oldState);
				 AllowedMethodsHelper.popBean();
			}

			try {
				// Retry for Container Managed Transaction (required)
				if (!super.__WL_postInvokeTxRetry( invWrap, throwable))
					break;				// No retry. break out of loop.
			} catch (java.lang.Throwable th) {
				throwable = th;
				// No retry. Break out of loop
				break;
			}
        } while(true);

        // Handle exceptions
        try {
            super.__WL_postInvokeCleanup(invWrap, throwable );
        } catch (java.lang.Exception ex) {
          if (ex instanceof javax.ejb.EJBException)
               throw (javax.ejb.EJBException)ex;

          // AuthorizationException, ValidationException and ApplicationException pass through as
          // themselves, in that order of testing.
          if (ex instanceof com.garderen.as.client.exception.AuthorizationException)
               throw (com.garderen.as.client.exception.AuthorizationException) ex;

          if (ex instanceof com.garderen.as.client.exception.ValidationException)
               throw (com.garderen.as.client.exception.ValidationException) ex;

          if (ex instanceof com.garderen.as.client.exception.ApplicationException)
               throw (com.garderen.as.client.exception.ApplicationException) ex;

          // Any other Exception is wrapped, with a message naming getProcessBundlesForDefIdState.
          throw new javax.ejb.EJBException(  "Unexpected exception in com.garderen.as.server.logic.workflow.WorkflowMgmtOpsLogic.getProcessBundlesForDefIdState():"+EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(ex), ex);
        }

        // Returns the bean's array reference unchanged.
        return returnValue;
    }

	/**
	 * Performs the setState(java.lang.String,
                   java.lang.String) operation againest the entity.
	 */

    public void setState(java.lang.String parameter0,
                java.lang.String parameter1)
        throws com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException, com.garderen.as.client.exception.ApplicationException
     {
        java.lang.Throwable throwable = null;
        java.lang.Object retVal = null;

        // Uses the descriptor for setState with two String parameters.
        final MethodDescriptor md = md_eo_setState_SS;
        // Both Strings go into the argument array in parameter order, at index 0 and index 1.
        InvocationWrapper invWrap  = super.__WL_preInvoke(md,
           new EJBContextHandler(md, new Object[] { parameter0, parameter1 } ));

        do {
            // Call the business method on the bean instance
            WorkflowMgmtOps_835e9u_Intf obj = (WorkflowMgmtOps_835e9u_Intf)invWrap.getBean();
            int oldState = obj.__WL_getMethodState();
            WLSessionEJBContext eContext = null;
            try {

				AllowedMethodsHelper.pushBean( obj );
				obj.__WL_setMethodState(128);
				eContext = (WLSessionEJBContext)obj.__WL_getEJBContext();
				eContext.setBusinessInterfaceClass(bIClass);
				// Both Strings reach the bean in the order they arrived. Their types match, so a
				// swap here would compile without complaint.
				obj.setState(parameter0,parameter1);
			} catch (java.lang.Throwable th) {
				throwable = th;
			} finally  {
				if (eContext != null) {
					eContext.setBusinessInterfaceClass(null);
				}
				obj.__WL_setMethodState(oldState);
				 AllowedMethodsHelper.popBean();
			}

			try {
				// Retry for Container Managed Transaction (required)
				if (!super.__WL_postInvokeTxRetry( invWrap, throwable))
					break;				// No retry. break out of loop.
			} catch (java.lang.Throwable th) {
				throwable = th;
				// No retry. Break out of loop
				break;
			}
        } while(true);

        // Handle exceptions
        try {
            super.__WL_postInvokeCleanup(invWrap, throwable );
        } catch (java.lang.Exception ex) {
          if (ex instanceof javax.ejb.EJBException)
               throw (javax.ejb.EJBException)ex;

          if (ex instanceof com.garderen.as.client.exception.AuthorizationException)
               throw (com.garderen.as.client.exception.AuthorizationException) ex;

          if (ex instanceof com.garderen.as.client.exception.ValidationException)
               throw (com.garderen.as.client.exception.ValidationException) ex;

          if (ex instanceof com.garderen.as.client.exception.ApplicationException)
               throw (com.garderen.as.client.exception.ApplicationException) ex;

          // The wrapper message names setState, and the cause holds the exception that cleanup
          // threw.
          throw new javax.ejb.EJBException(  "Unexpected exception in com.garderen.as.server.logic.workflow.WorkflowMgmtOpsLogic.setState():"+EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(ex), ex);
        }

        return ;
    }

	/**
	 * Performs the exportXML(java.lang.String,
                   com.garderen.as.client.javabean.IExportXMLControl) operation againest the entity.
	 */

    public java.lang.String exportXML(java.lang.String parameter0,
                com.garderen.as.client.javabean.IExportXMLControl parameter1)
        throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException
     {
        java.lang.Throwable throwable = null;
        // Holds the String the bean's exportXML produces, or null if no value was assigned.
        java.lang.String returnValue = null;

        // Uses the descriptor for exportXML with a String and an IExportXMLControl.
        final MethodDescriptor md = md_eo_exportXML_Scom_vignette_as_client_javabean_IExportXMLControl;
        InvocationWrapper invWrap  = super.__WL_preInvoke(md,
           new EJBContextHandler(md, new Object[] { parameter0, parameter1 } ));

        do {
            // Call the business method on the bean instance
            WorkflowMgmtOps_835e9u_Intf obj = (WorkflowMgmtOps_835e9u_Intf)invWrap.getBean();
            int oldState = obj.__WL_getMethodState();
            WLSessionEJBContext eContext = null;
            try {

				AllowedMethodsHelper.pushBean( obj );
				obj.__WL_setMethodState(128);
				eContext = (WLSessionEJBContext)obj.__WL_getEJBContext();
				eContext.setBusinessInterfaceClass(bIClass);
				// The control object reaches the bean as the same reference the caller passed.
				returnValue = obj.exportXML(parameter0,parameter1);
			} catch (java.lang.Throwable th) {
				throwable = th;
			} finally  {
				if (eContext != null) {
					eContext.setBusinessInterfaceClass(null);
				}
				obj.__WL_setMethodState(oldState);
				 AllowedMethodsHelper.popBean();
			}

			try {
				// Retry for Container Managed Transaction (required)
				if (!super.__WL_postInvokeTxRetry( invWrap, throwable))
					break;				// No retry. break out of loop.
			} catch (java.lang.Throwable th) {
				throwable = th;
				// No retry. Break out of loop
				break;
			}
        } while(true);

        // Handle exceptions
        try {
            super.__WL_postInvokeCleanup(invWrap, throwable );
        } catch (java.lang.Exception ex) {
          if (ex instanceof javax.ejb.EJBException)
               throw (javax.ejb.EJBException)ex;

          // As with importXML, the tests follow the throws clause, ApplicationException first,
          // then AuthorizationException and ValidationException.
          if (ex instanceof com.garderen.as.client.exception.ApplicationException)
               throw (com.garderen.as.client.exception.ApplicationException) ex;

          if (ex instanceof com.garderen.as.client.exception.AuthorizationException)
               throw (com.garderen.as.client.exception.AuthorizationException) ex;

          if (ex instanceof com.garderen.as.client.exception.ValidationException)
               throw (com.garderen.as.client.exception.ValidationException) ex;

          // The wrapper message names exportXML for any other Exception.
          throw new javax.ejb.EJBException(  "Unexpected exception in com.garderen.as.server.logic.workflow.WorkflowMgmtOpsLogic.exportXML():"+EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(ex), ex);
        }

        // Returns the String from the bean.
        return returnValue;
    }

	/**
	 * Performs the getDefinitionBundle(java.lang.String,
                   com.garderen.cms.client.common.WfDefinitionBundleFlags) operation againest the entity.
	 */

    public com.garderen.cms.client.common.WfDefinitionBundle getDefinitionBundle(java.lang.String parameter0,
                com.garderen.cms.client.common.WfDefinitionBundleFlags parameter1)
        throws com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException
     {
        java.lang.Throwable throwable = null;
        // Holds a single WfDefinitionBundle, unlike getDefinitionBundlesByPath, which returns an
        // array.
        com.garderen.cms.client.common.WfDefinitionBundle returnValue = null;

        // Uses the descriptor for getDefinitionBundle with a String and a WfDefinitionBundleFlags.
        final MethodDescriptor md = md_eo_getDefinitionBundle_Scom_vignette_cms_client_common_WfDefinitionBundleFlags;
        InvocationWrapper invWrap  = super.__WL_preInvoke(md,
           new EJBContextHandler(md, new Object[] { parameter0, parameter1 } ));

        do {
            // Call the business method on the bean instance
            WorkflowMgmtOps_835e9u_Intf obj = (WorkflowMgmtOps_835e9u_Intf)invWrap.getBean();
            int oldState = obj.__WL_getMethodState();
            WLSessionEJBContext eContext = null;
            try {

				AllowedMethodsHelper.pushBean( obj );
				obj.__WL_setMethodState(128);
				eContext = (WLSessionEJBContext)obj.__WL_getEJBContext();
				eContext.setBusinessInterfaceClass(bIClass);
				// The String and the flags object are passed to the bean in declaration order.
				returnValue = obj.getDefinitionBundle(parameter0,parameter1);
			} catch (java.lang.Throwable th) {
				throwable = th;
			} finally  {
				if (eContext != null) {
					eContext.setBusinessInterfaceClass(null);
				}
				obj.__WL_setMethodState(oldState);
				 AllowedMethodsHelper.popBean();
			}

			try {
				// Retry for Container Managed Transaction (required)
				if (!super.__WL_postInvokeTxRetry( invWrap, throwable))
					break;				// No retry. break out of loop.
			} catch (java.lang.Throwable th) {
				throwable = th;
				// No retry. Break out of loop
				break;
			}
        } while(true);

        // Handle exceptions
        try {
            super.__WL_postInvokeCleanup(invWrap, throwable );
        } catch (java.lang.Exception ex) {
          if (ex instanceof javax.ejb.EJBException)
               throw (javax.ejb.EJBException)ex;

          // AuthorizationException, ApplicationException and ValidationException are rethrown as
          // themselves, in that order of testing.
          if (ex instanceof com.garderen.as.client.exception.AuthorizationException)
               throw (com.garderen.as.client.exception.AuthorizationException) ex;

          if (ex instanceof com.garderen.as.client.exception.ApplicationException)
               throw (com.garderen.as.client.exception.ApplicationException) ex;

          if (ex instanceof com.garderen.as.client.exception.ValidationException)
               throw (com.garderen.as.client.exception.ValidationException) ex;

          // Other exceptions are wrapped with a message naming getDefinitionBundle.
          throw new javax.ejb.EJBException(  "Unexpected exception in com.garderen.as.server.logic.workflow.WorkflowMgmtOpsLogic.getDefinitionBundle():"+EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(ex), ex);
        }

        // Returns the bundle, or null if the bean never assigned one.
        return returnValue;
    }

	/**
	 * Performs the updateWorkflow(com.garderen.as.client.common.WfProcessData) operation againest the entity.
	 */

    public void updateWorkflow(com.garderen.as.client.common.WfProcessData parameter0)
        throws com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException, com.garderen.as.client.exception.ApplicationException
     {
        java.lang.Throwable throwable = null;
        java.lang.Object retVal = null;

        // Uses the descriptor for updateWorkflow(WfProcessData), which is separate from the
        // instantiateProcess descriptor despite the shared argument type.
        final MethodDescriptor md = md_eo_updateWorkflow_com_garderen_as_client_common_WfProcessData;
        InvocationWrapper invWrap  = super.__WL_preInvoke(md,
           new EJBContextHandler(md, new Object[] { parameter0 } ));

        do {
            // Call the business method on the bean instance
            WorkflowMgmtOps_835e9u_Intf obj = (WorkflowMgmtOps_835e9u_Intf)invWrap.getBean();
            int oldState = obj.__WL_getMethodState();
            WLSessionEJBContext eContext = null;
            try {

				AllowedMethodsHelper.pushBean( obj );
				obj.__WL_setMethodState(128);
				eContext = (WLSessionEJBContext)obj.__WL_getEJBContext();
				eContext.setBusinessInterfaceClass(bIClass);
				// Passes the WfProcessData to the bean. Nothing is returned, so the only outcome
				// visible to the caller is whether an exception is thrown.
				obj.updateWorkflow(parameter0);
			} catch (java.lang.Throwable th) {
				throwable = th;
			} finally  {
				if (eContext != null) {
					eContext.setBusinessInterfaceClass(null);
				}
				obj.__WL_setMethodState(oldState);
				 AllowedMethodsHelper.popBean();
			}

			try {
				// Retry for Container Managed Transaction (required)
				if (!super.__WL_postInvokeTxRetry( invWrap, throwable))
					break;				// No retry. break out of loop.
			} catch (java.lang.Throwable th) {
				throwable = th;
				// No retry. Break out of loop
				break;
			}
        } while(true);

        // Handle exceptions
        try {
            super.__WL_postInvokeCleanup(invWrap, throwable );
        } catch (java.lang.Exception ex) {
          if (ex instanceof javax.ejb.EJBException)
               throw (javax.ejb.EJBException)ex;

          if (ex instanceof com.garderen.as.client.exception.AuthorizationException)
               throw (com.garderen.as.client.exception.AuthorizationException) ex;

          if (ex instanceof com.garderen.as.client.exception.ValidationException)
               throw (com.garderen.as.client.exception.ValidationException) ex;

          if (ex instanceof com.garderen.as.client.exception.ApplicationException)
               throw (com.garderen.as.client.exception.ApplicationException) ex;

          // The wrapper message names updateWorkflow for any exception that is not declared.
          throw new javax.ejb.EJBException(  "Unexpected exception in com.garderen.as.server.logic.workflow.WorkflowMgmtOpsLogic.updateWorkflow():"+EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(ex), ex);
        }

        return ;
    }

	/**
	 * Performs the getProcessBundlesForObjectIdState(java.lang.String,
                   int,
                   com.garderen.cms.client.common.WfProcessBundleFlags) operation againest the entity.
	 */

    public com.garderen.cms.client.common.WfProcessBundle[] getProcessBundlesForObjectIdState(java.lang.String parameter0,
                int parameter1,
                com.garderen.cms.client.common.WfProcessBundleFlags parameter2)
        throws com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException
     {
        java.lang.Throwable throwable = null;
        // Null until the bean returns its WfProcessBundle array.
        com.garderen.cms.client.common.WfProcessBundle[] returnValue = null;

        // Uses the descriptor for getProcessBundlesForObjectIdState. Its argument shape matches
        // the DefIdState variant, but it has its own descriptor.
        final MethodDescriptor md = md_eo_getProcessBundlesForObjectIdState_Sicom_vignette_cms_client_common_WfProcessBundleFlags;
        // As in the DefIdState variant, the int is boxed and stored at index 1, between the String
        // and the flags object.
        InvocationWrapper invWrap  = super.__WL_preInvoke(md,
           new EJBContextHandler(md, new Object[] { parameter0, new Integer(parameter1), parameter2 } ));

        do {
            // Call the business method on the bean instance
            WorkflowMgmtOps_835e9u_Intf obj = (WorkflowMgmtOps_835e9u_Intf)invWrap.getBean();
            int oldState = obj.__WL_getMethodState();
            WLSessionEJBContext eContext = null;
            try {

				AllowedMethodsHelper.pushBean( obj );
				obj.__WL_setMethodState(128);
				eContext = (WLSessionEJBContext)obj.__WL_getEJBContext();
				eContext.setBusinessInterfaceClass(bIClass);
				// The bean receives the primitive int and the other two parameters in declaration
				// order.
				returnValue = obj.getProcessBundlesForObjectIdState(parameter0,parameter1,parameter2);
			} catch (java.lang.Throwable th) {
				throwable = th;
			} finally  {
				if (eContext != null) {
					eContext.setBusinessInterfaceClass(null);
				}
				obj.__WL_setMethodState(oldState);
				 AllowedMethodsHelper.popBean();
			}

			try {
				// Retry for Container Managed Transaction (required)
				if (!super.__WL_postInvokeTxRetry( invWrap, throwable))
					break;				// No retry. break out of loop.
			} catch (java.lang.Throwable th) {
				throwable = th;
				// No retry. Break out of loop
				break;
			}
        } while(true);

        // Handle exceptions
        try {
            super.__WL_postInvokeCleanup(invWrap, throwable );
        } catch (java.lang.Exception ex) {
          if (ex instanceof javax.ejb.EJBException)
               throw (javax.ejb.EJBException)ex;

          // AuthorizationException is tested first, then ApplicationException and
          // ValidationException, as this method's throws clause lists them.
          if (ex instanceof com.garderen.as.client.exception.AuthorizationException)
               throw (com.garderen.as.client.exception.AuthorizationException) ex;

          if (ex instanceof com.garderen.as.client.exception.ApplicationException)
               throw (com.garderen.as.client.exception.ApplicationException) ex;

          if (ex instanceof com.garderen.as.client.exception.ValidationException)
               throw (com.garderen.as.client.exception.ValidationException) ex;

          // The wrapper message names getProcessBundlesForObjectIdState.
          throw new javax.ejb.EJBException(  "Unexpected exception in com.garderen.as.server.logic.workflow.WorkflowMgmtOpsLogic.getProcessBundlesForObjectIdState():"+EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(ex), ex);
        }

        // Returns the array reference from the bean.
        return returnValue;
    }

	/**
	 * Performs the cancelProcess(java.lang.String[]) operation againest the entity.
	 */

    public void cancelProcess(java.lang.String[] parameter0)
        throws com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException, com.garderen.as.client.exception.ApplicationException
     {
        java.lang.Throwable throwable = null;
        java.lang.Object retVal = null;

        // Uses the descriptor for the String array overload of cancelProcess, so the container can
        // tell it apart from the single-String overload below.
        final MethodDescriptor md = md_eo_cancelProcess_AS;
        // The whole String array becomes one element of the argument array and is not spread into
        // it. For example, an array of two Strings gives an Object array of length 1 whose element
        // is that length-2 array.
        InvocationWrapper invWrap  = super.__WL_preInvoke(md,
           new EJBContextHandler(md, new Object[] { parameter0 } ));

        do {
            // Call the business method on the bean instance
            WorkflowMgmtOps_835e9u_Intf obj = (WorkflowMgmtOps_835e9u_Intf)invWrap.getBean();
            int oldState = obj.__WL_getMethodState();
            WLSessionEJBContext eContext = null;
            try {

				AllowedMethodsHelper.pushBean( obj );
				obj.__WL_setMethodState(128);
				eContext = (WLSessionEJBContext)obj.__WL_getEJBContext();
				eContext.setBusinessInterfaceClass(bIClass);
				// The array reference reaches the bean as received, so the bean sees the caller's
				// array itself.
				obj.cancelProcess(parameter0);
			} catch (java.lang.Throwable th) {
				throwable = th;
			} finally  {
				if (eContext != null) {
					eContext.setBusinessInterfaceClass(null);
				}
				obj.__WL_setMethodState(oldState);
				 AllowedMethodsHelper.popBean();
			}

			try {
				// Retry for Container Managed Transaction (required)
				if (!super.__WL_postInvokeTxRetry( invWrap, throwable))
					break;				// No retry. break out of loop.
			} catch (java.lang.Throwable th) {
				throwable = th;
				// No retry. Break out of loop
				break;
			}
        } while(true);

        // Handle exceptions
        try {
            super.__WL_postInvokeCleanup(invWrap, throwable );
        } catch (java.lang.Exception ex) {
          if (ex instanceof javax.ejb.EJBException)
               throw (javax.ejb.EJBException)ex;

          if (ex instanceof com.garderen.as.client.exception.AuthorizationException)
               throw (com.garderen.as.client.exception.AuthorizationException) ex;

          if (ex instanceof com.garderen.as.client.exception.ValidationException)
               throw (com.garderen.as.client.exception.ValidationException) ex;

          if (ex instanceof com.garderen.as.client.exception.ApplicationException)
               throw (com.garderen.as.client.exception.ApplicationException) ex;

          // The message names cancelProcess without parameter types, so it reads the same as the
          // single-String overload's.
          throw new javax.ejb.EJBException(  "Unexpected exception in com.garderen.as.server.logic.workflow.WorkflowMgmtOpsLogic.cancelProcess():"+EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(ex), ex);
        }

        return ;
    }

	/**
	 * Performs the cancelProcess(java.lang.String) operation againest the entity.
	 */

    public void cancelProcess(java.lang.String parameter0)
        throws com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException, com.garderen.as.client.exception.ApplicationException
     {
        java.lang.Throwable throwable = null;
        java.lang.Object retVal = null;

        // Uses the descriptor for the single-String overload of cancelProcess.
        final MethodDescriptor md = md_eo_cancelProcess_S;
        // A single String sits at index 0, compared with the array overload, where index 0 holds
        // the whole array.
        InvocationWrapper invWrap  = super.__WL_preInvoke(md,
           new EJBContextHandler(md, new Object[] { parameter0 } ));

        do {
            // Call the business method on the bean instance
            WorkflowMgmtOps_835e9u_Intf obj = (WorkflowMgmtOps_835e9u_Intf)invWrap.getBean();
            int oldState = obj.__WL_getMethodState();
            WLSessionEJBContext eContext = null;
            try {

				AllowedMethodsHelper.pushBean( obj );
				obj.__WL_setMethodState(128);
				eContext = (WLSessionEJBContext)obj.__WL_getEJBContext();
				eContext.setBusinessInterfaceClass(bIClass);
				// The String parameter type selects the bean's single-String cancelProcess at
				// compile time.
				obj.cancelProcess(parameter0);
			} catch (java.lang.Throwable th) {
				throwable = th;
			} finally  {
				if (eContext != null) {
					eContext.setBusinessInterfaceClass(null);
				}
				obj.__WL_setMethodState(oldState);
				 AllowedMethodsHelper.popBean();
			}

			try {
				// Retry for Container Managed Transaction (required)
				if (!super.__WL_postInvokeTxRetry( invWrap, throwable))
					break;				// No retry. break out of loop.
			} catch (java.lang.Throwable th) {
				throwable = th;
				// No retry. Break out of loop
				break;
			}
        } while(true);

        // Handle exceptions
        try {
            super.__WL_postInvokeCleanup(invWrap, throwable );
        } catch (java.lang.Exception ex) {
          if (ex instanceof javax.ejb.EJBException)
               throw (javax.ejb.EJBException)ex;

          if (ex instanceof com.garderen.as.client.exception.AuthorizationException)
               throw (com.garderen.as.client.exception.AuthorizationException) ex;

          if (ex instanceof com.garderen.as.client.exception.ValidationException)
               throw (com.garderen.as.client.exception.ValidationException) ex;

          if (ex instanceof com.garderen.as.client.exception.ApplicationException)
               throw (com.garderen.as.client.exception.ApplicationException) ex;

          // This message is word for word the same as the array overload's, so only the stack
          // trace tells the two apart.
          throw new javax.ejb.EJBException(  "Unexpected exception in com.garderen.as.server.logic.workflow.WorkflowMgmtOpsLogic.cancelProcess():"+EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(ex), ex);
        }

        return ;
    }

	/**
	 * Performs the setEscalationHandlerId(java.lang.String,
                   java.lang.String) operation againest the entity.
	 */

    public void setEscalationHandlerId(java.lang.String parameter0,
                java.lang.String parameter1)
        throws com.garderen.as.client.exception.ApplicationException
     {
        // setEscalationHandlerId declares only ApplicationException, so exception mapping below
        // has a single checked type to pass through.
        java.lang.Throwable throwable = null;
        java.lang.Object retVal = null;

        // Uses the descriptor for setEscalationHandlerId with two Strings.
        final MethodDescriptor md = md_eo_setEscalationHandlerId_SS;
        InvocationWrapper invWrap  = super.__WL_preInvoke(md,
           new EJBContextHandler(md, new Object[] { parameter0, parameter1 } ));

        do {
            // Call the business method on the bean instance
            WorkflowMgmtOps_835e9u_Intf obj = (WorkflowMgmtOps_835e9u_Intf)invWrap.getBean();
            int oldState = obj.__WL_getMethodState();
            WLSessionEJBContext eContext = null;
            try {

				AllowedMethodsHelper.pushBean( obj );
				obj.__WL_setMethodState(128);
				eContext = (WLSessionEJBContext)obj.__WL_getEJBContext();
				eContext.setBusinessInterfaceClass(bIClass);
				// The two Strings are passed to the bean in parameter order.
				obj.setEscalationHandlerId(parameter0,parameter1);
			} catch (java.lang.Throwable th) {
				throwable = th;
			} finally  {
				if (eContext != null) {
					eContext.setBusinessInterfaceClass(null);
				}
				obj.__WL_setMethodState(oldState);
				 AllowedMethodsHelper.popBean();
			}

			try {
				// Retry for Container Managed Transaction (required)
				if (!super.__WL_postInvokeTxRetry( invWrap, throwable))
					break;				// No retry. break out of loop.
			} catch (java.lang.Throwable th) {
				throwable = th;
				// No retry. Break out of loop
				break;
			}
        } while(true);

        // Handle exceptions
        try {
            super.__WL_postInvokeCleanup(invWrap, throwable );
        } catch (java.lang.Exception ex) {
          if (ex instanceof javax.ejb.EJBException)
               throw (javax.ejb.EJBException)ex;

          // ApplicationException is the only checked type rethrown as itself. Any other checked
          // exception is turned into the EJBException below.
          if (ex instanceof com.garderen.as.client.exception.ApplicationException)
               throw (com.garderen.as.client.exception.ApplicationException) ex;

          // The wrapper message names setEscalationHandlerId.
          throw new javax.ejb.EJBException(  "Unexpected exception in com.garderen.as.server.logic.workflow.WorkflowMgmtOpsLogic.setEscalationHandlerId():"+EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(ex), ex);
        }

        return ;
    }

	/**
	 * Performs the reassignTask(java.lang.String,
                   java.lang.String) operation againest the entity.
	 */

    public void reassignTask(java.lang.String parameter0,
                java.lang.String parameter1)
        throws com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException, com.garderen.as.client.exception.ApplicationException
     {
        java.lang.Throwable throwable = null;
        java.lang.Object retVal = null;

        // Uses the descriptor for reassignTask with two Strings.
        final MethodDescriptor md = md_eo_reassignTask_SS;
        InvocationWrapper invWrap  = super.__WL_preInvoke(md,
           new EJBContextHandler(md, new Object[] { parameter0, parameter1 } ));

        do {
            // Call the business method on the bean instance
            WorkflowMgmtOps_835e9u_Intf obj = (WorkflowMgmtOps_835e9u_Intf)invWrap.getBean();
            int oldState = obj.__WL_getMethodState();
            WLSessionEJBContext eContext = null;
            try {

				AllowedMethodsHelper.pushBean( obj );
				obj.__WL_setMethodState(128);
				eContext = (WLSessionEJBContext)obj.__WL_getEJBContext();
				eContext.setBusinessInterfaceClass(bIClass);
				// Both Strings are passed through in order. As with setState, their shared type
				// means a swap here would still compile.
				obj.reassignTask(parameter0,parameter1);
			} catch (java.lang.Throwable th) {
				throwable = th;
			} finally  {
				if (eContext != null) {
					eContext.setBusinessInterfaceClass(null);
				}
				obj.__WL_setMethodState(oldState);
				 AllowedMethodsHelper.popBean();
			}

			try {
				// Retry for Container Managed Transaction (required)
				if (!super.__WL_postInvokeTxRetry( invWrap, throwable))
					break;				// No retry. break out of loop.
			} catch (java.lang.Throwable th) {
				throwable = th;
				// No retry. Break out of loop
				break;
			}
        } while(true);

        // Handle exceptions
        try {
            super.__WL_postInvokeCleanup(invWrap, throwable );
        } catch (java.lang.Exception ex) {
          if (ex instanceof javax.ejb.EJBException)
               throw (javax.ejb.EJBException)ex;

          if (ex instanceof com.garderen.as.client.exception.AuthorizationException)
               throw (com.garderen.as.client.exception.AuthorizationException) ex;

          if (ex instanceof com.garderen.as.client.exception.ValidationException)
               throw (com.garderen.as.client.exception.ValidationException) ex;

          if (ex instanceof com.garderen.as.client.exception.ApplicationException)
               throw (com.garderen.as.client.exception.ApplicationException) ex;

          // Any exception outside the declared three and EJBException is wrapped with a message
          // naming reassignTask.
          throw new javax.ejb.EJBException(  "Unexpected exception in com.garderen.as.server.logic.workflow.WorkflowMgmtOpsLogic.reassignTask():"+EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(ex), ex);
        }

        return ;
    }

	/**
	 * Performs the isValidWfDefinition(java.lang.String) operation againest the entity.
	 */

    public boolean isValidWfDefinition(java.lang.String parameter0)
        throws com.garderen.as.client.exception.ApplicationException
     {
        java.lang.Throwable throwable = null;
        // A boolean starts as false, so a normal return from cleanup without a bean result reads
        // as false.
        boolean returnValue = false;

        // Uses the descriptor for isValidWfDefinition(String).
        final MethodDescriptor md = md_eo_isValidWfDefinition_S;
        InvocationWrapper invWrap  = super.__WL_preInvoke(md,
           new EJBContextHandler(md, new Object[] { parameter0 } ));

        do {
            // Call the business method on the bean instance
            WorkflowMgmtOps_835e9u_Intf obj = (WorkflowMgmtOps_835e9u_Intf)invWrap.getBean();
            int oldState = obj.__WL_getMethodState();
            WLSessionEJBContext eContext = null;
            try {

				AllowedMethodsHelper.pushBean( obj );
				obj.__WL_setMethodState(128);
				eContext = (WLSessionEJBContext)obj.__WL_getEJBContext();
				eContext.setBusinessInterfaceClass(bIClass);
				// Stores the bean's boolean answer as is.
				returnValue = obj.isValidWfDefinition(parameter0);
			} catch (java.lang.Throwable th) {
				throwable = th;
			} finally  {
				if (eContext != null) {
					eContext.setBusinessInterfaceClass(null);
				}
				obj.__WL_setMethodState(oldState);
				 AllowedMethodsHelper.popBean();
			}

			try {
				// Retry for Container Managed Transaction (required)
				if (!super.__WL_postInvokeTxRetry( invWrap, throwable))
					break;				// No retry. break out of loop.
			} catch (java.lang.Throwable th) {
				throwable = th;
				// No retry. Break out of loop
				break;
			}
        } while(true);

        // Handle exceptions
        try {
            super.__WL_postInvokeCleanup(invWrap, throwable );
        } catch (java.lang.Exception ex) {
          if (ex instanceof javax.ejb.EJBException)
               throw (javax.ejb.EJBException)ex;

          // Only ApplicationException is declared, so it is the only checked type that keeps its
          // own class.
          if (ex instanceof com.garderen.as.client.exception.ApplicationException)
               throw (com.garderen.as.client.exception.ApplicationException) ex;

          throw new javax.ejb.EJBException(  "Unexpected exception in com.garderen.as.server.logic.workflow.WorkflowMgmtOpsLogic.isValidWfDefinition():"+EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(ex), ex);
        }

        // Returns the bean's answer, or false if it was never assigned.
        return returnValue;
    }

	/**
	 * Performs the getEscalationHandlerId(java.lang.String) operation againest the entity.
	 */

    public java.lang.String getEscalationHandlerId(java.lang.String parameter0)
        throws com.garderen.as.client.exception.ApplicationException
     {
        java.lang.Throwable throwable = null;
        // Null until the bean returns the handler String.
        java.lang.String returnValue = null;

        // Uses the descriptor for getEscalationHandlerId(String), which is read separately from
        // the setter's two-String descriptor.
        final MethodDescriptor md = md_eo_getEscalationHandlerId_S;
        InvocationWrapper invWrap  = super.__WL_preInvoke(md,
           new EJBContextHandler(md, new Object[] { parameter0 } ));

        do {
            // Call the business method on the bean instance
            WorkflowMgmtOps_835e9u_Intf obj = (WorkflowMgmtOps_835e9u_Intf)invWrap.getBean();
            int oldState = obj.__WL_getMethodState();
            WLSessionEJBContext eContext = null;
            try {

				AllowedMethodsHelper.pushBean( obj );
				obj.__WL_setMethodState(128);
				eContext = (WLSessionEJBContext)obj.__WL_getEJBContext();
				eContext.setBusinessInterfaceClass(bIClass);
				// The bean's String result is kept only if the call completes.
				returnValue = obj.getEscalationHandlerId(parameter0);
			} catch (java.lang.Throwable th) {
				throwable = th;
			} finally  {
				if (eContext != null) {
					eContext.setBusinessInterfaceClass(null);
				}
				obj.__WL_setMethodState(oldState);
				 AllowedMethodsHelper.popBean();
			}

			try {
				// Retry for Container Managed Transaction (required)
				if (!super.__WL_postInvokeTxRetry( invWrap, throwable))
					break;				// No retry. break out of loop.
			} catch (java.lang.Throwable th) {
				throwable = th;
				// No retry. Break out of loop
				break;
			}
        } while(true);

        // Handle exceptions
        try {
            super.__WL_postInvokeCleanup(invWrap, throwable );
        } catch (java.lang.Exception ex) {
          if (ex instanceof javax.ejb.EJBException)
               throw (javax.ejb.EJBException)ex;

          // ApplicationException is the single declared type passed through as itself.
          if (ex instanceof com.garderen.as.client.exception.ApplicationException)
               throw (com.garderen.as.client.exception.ApplicationException) ex;

          throw new javax.ejb.EJBException(  "Unexpected exception in com.garderen.as.server.logic.workflow.WorkflowMgmtOpsLogic.getEscalationHandlerId():"+EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(ex), ex);
        }

        // Returns the String from the bean, possibly null.
        return returnValue;
    }

	/**
	 * Performs the getWorkflowBody(java.lang.String) operation againest the entity.
	 */

    public java.lang.String getWorkflowBody(java.lang.String parameter0)
        throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException
     {
        java.lang.Throwable throwable = null;
        // Holds the String the bean's getWorkflowBody returns.
        java.lang.String returnValue = null;

        // Uses the descriptor for getWorkflowBody(String).
        final MethodDescriptor md = md_eo_getWorkflowBody_S;
        InvocationWrapper invWrap  = super.__WL_preInvoke(md,
           new EJBContextHandler(md, new Object[] { parameter0 } ));

        do {
            // Call the business method on the bean instance
            WorkflowMgmtOps_835e9u_Intf obj = (WorkflowMgmtOps_835e9u_Intf)invWrap.getBean();
            int oldState = obj.__WL_getMethodState();
            WLSessionEJBContext eContext = null;
            try {

				AllowedMethodsHelper.pushBean( obj );
				obj.__WL_setMethodState(128);
				eContext = (WLSessionEJBContext)obj.__WL_getEJBContext();
				eContext.setBusinessInterfaceClass(bIClass);
				// The single String argument reaches the bean unchanged.
				returnValue = obj.getWorkflowBody(parameter0);
			} catch (java.lang.Throwable th) {
				throwable = th;
			} finally  {
				if (eContext != null) {
					eContext.setBusinessInterfaceClass(null);
				}
				obj.__WL_setMethodState(oldState);
				 AllowedMethodsHelper.popBean();
			}

			try {
				// Retry for Container Managed Transaction (required)
				if (!super.__WL_postInvokeTxRetry( invWrap, throwable))
					break;				// No retry. break out of loop.
			} catch (java.lang.Throwable th) {
				throwable = th;
				// No retry. Break out of loop
				break;
			}
        } while(true);

        // Handle exceptions
        try {
            super.__WL_postInvokeCleanup(invWrap, throwable );
        } catch (java.lang.Exception ex) {
          if (ex instanceof javax.ejb.EJBException)
               throw (javax.ejb.EJBException)ex;

          // The order follows the throws clause: ApplicationException, then
          // AuthorizationException, then ValidationException.
          if (ex instanceof com.garderen.as.client.exception.ApplicationException)
               throw (com.garderen.as.client.exception.ApplicationException) ex;

          if (ex instanceof com.garderen.as.client.exception.AuthorizationException)
               throw (com.garderen.as.client.exception.AuthorizationException) ex;

          if (ex instanceof com.garderen.as.client.exception.ValidationException)
               throw (com.garderen.as.client.exception.ValidationException) ex;

          // Other exceptions are wrapped with a message naming getWorkflowBody.
          throw new javax.ejb.EJBException(  "Unexpected exception in com.garderen.as.server.logic.workflow.WorkflowMgmtOpsLogic.getWorkflowBody():"+EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(ex), ex);
        }

        // Returns the String from the bean, or null if none was assigned.
        return returnValue;
    }

    /**
     * Every attempt to serialize this local object fails with EJBException, so although the class
     * implements Serializable it can never be written to a stream, for example to pass it to a
     * remote client.
     */
    private void writeObject(java.io.ObjectOutputStream s)
        throws java.io.IOException
     {
        throw new javax.ejb.EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
     }

    /**
     * Reading refuses the same way, so any stream holding this type fails at deserialization with
     * the same message.
     */
    private void readObject(java.io.ObjectInputStream s)
        throws java.io.IOException, java.lang.ClassNotFoundException
     {
        throw new javax.ejb.EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
     }

    /**
     * The local business interface class. Each business method sets it on the bean's session
     * context before the bean call and clears it to null afterward.
     */
    private static final java.lang.Class bIClass = com.garderen.as.client.ejb.IWorkflowMgmtOpsLocal.class;
    /**
     * Read once at the start of removeProject. Like every descriptor field below, it is static,
     * public and not final, so all instances share it and a call uses whatever value it holds at
     * that moment.
     */
    public static MethodDescriptor md_eo_removeProject_S;
    /**
     * Read by getProcess(WfId). It is distinct from the descriptor of the String overload.
     */
    public static MethodDescriptor md_eo_getProcess_com_garderen_cms_client_common_WfId;
    /**
     * Read by importXML with its three arguments.
     */
    public static MethodDescriptor md_eo_importXML_Scom_vignette_as_client_javabean_IImportXMLControlS;
    /**
     * Read by instantiateProcess.
     */
    public static MethodDescriptor md_eo_instantiateProcess_com_garderen_as_client_common_WfProcessData;
    /**
     * Read by getProcess(String).
     */
    public static MethodDescriptor md_eo_getProcess_S;
    /**
     * Read by getWfState.
     */
    public static MethodDescriptor md_eo_getWfState_S;
    /**
     * Read by setStateApproved.
     */
    public static MethodDescriptor md_eo_setStateApproved_S;
    /**
     * Read by getDefinitionBundlesByPath.
     */
    public static MethodDescriptor md_eo_getDefinitionBundlesByPath_Scom_vignette_cms_client_common_WfDefinitionBundleFlagsi;
    /**
     * Read by getProcessBundlesForDefIdState.
     */
    public static MethodDescriptor md_eo_getProcessBundlesForDefIdState_Sicom_vignette_cms_client_common_WfProcessBundleFlags;
    /**
     * Read by setState with two Strings.
     */
    public static MethodDescriptor md_eo_setState_SS;
    /**
     * Read by exportXML.
     */
    public static MethodDescriptor md_eo_exportXML_Scom_vignette_as_client_javabean_IExportXMLControl;
    /**
     * Read by getDefinitionBundle, the single-bundle lookup.
     */
    public static MethodDescriptor md_eo_getDefinitionBundle_Scom_vignette_cms_client_common_WfDefinitionBundleFlags;
    /**
     * Read by updateWorkflow.
     */
    public static MethodDescriptor md_eo_updateWorkflow_com_garderen_as_client_common_WfProcessData;
    /**
     * Read by getProcessBundlesForObjectIdState.
     */
    public static MethodDescriptor md_eo_getProcessBundlesForObjectIdState_Sicom_vignette_cms_client_common_WfProcessBundleFlags;
    /**
     * Read by the String array overload of cancelProcess.
     */
    public static MethodDescriptor md_eo_cancelProcess_AS;
    /**
     * Read by the single-String overload of cancelProcess.
     */
    public static MethodDescriptor md_eo_cancelProcess_S;
    /**
     * Read by setEscalationHandlerId.
     */
    public static MethodDescriptor md_eo_setEscalationHandlerId_SS;
    /**
     * Read by reassignTask.
     */
    public static MethodDescriptor md_eo_reassignTask_SS;
    /**
     * Read by isValidWfDefinition.
     */
    public static MethodDescriptor md_eo_isValidWfDefinition_S;
    /**
     * Read by getEscalationHandlerId.
     */
    public static MethodDescriptor md_eo_getEscalationHandlerId_S;
    /**
     * Read by getWorkflowBody, the last business method.
     */
    public static MethodDescriptor md_eo_getWorkflowBody_S;

}
