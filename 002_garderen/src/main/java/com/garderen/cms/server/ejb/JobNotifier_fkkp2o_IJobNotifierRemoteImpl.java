/*
 * Exposes the remote business methods of the job notifier bean by forwarding each call to the
 * same-named method on a bean of type JobNotifier_fkkp2o_Intf, wrapped in the container's
 * invocation steps. Every business method follows one sequence: it picks its static
 * MethodDescriptor, records its arguments in an EJBContextHandler, calls __WL_preInvoke once to
 * get an InvocationWrapper, and then repeats the bean call and __WL_postInvokeTxRetry until no
 * retry is asked for. The last failure, or null, then goes to __WL_postInvokeCleanup, and its
 * exceptions are sorted into the declared types or wrapped. The state shared across calls is the
 * static bIClass, which every business call sets on the bean's context and clears afterwards, and
 * the static descriptor fields.
 */
package com.garderen.cms.server.ejb;

import weblogic.ejb.container.interfaces.WLSessionEJBContext;
import weblogic.ejb.container.internal.AllowedMethodsHelper;
import weblogic.ejb.container.internal.EJBContextHandler;
import weblogic.ejb.container.internal.InvocationWrapper;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.ejb.container.internal.StatelessRemoteObject;
import weblogic.utils.PlatformConstants;
import weblogic.utils.StackTraceUtils;

// WebLogic-generated code for the IJobNotifier bean
public final class JobNotifier_fkkp2o_IJobNotifierRemoteImpl extends StatelessRemoteObject implements com.garderen.cms.server.ejb.JobNotifier_fkkp2o_IJobNotifierRemoteIntf, PlatformConstants, weblogic.ejb.spi.BusinessObject
{
	/**
		 * Constructor for JobNotifier_fkkp2o_IJobNotifierRemoteImpl
		 */
	public JobNotifier_fkkp2o_IJobNotifierRemoteImpl()
	{
	}

	/**
		 * Name of the business interface this object implements
		 * @return java.lang.String
		 */
	protected String getImplementedBusinessInterfaceName()
	{
		// bIClass is fixed to the IJobNotifierRemote class, so this always returns that
		// interface's fully qualified name.
		return bIClass.getName(); 
	}

	/* generated */
	@Override
	public void dispatchOmnibusOp
		(
			java.util.Properties __WL_p0
		) 
		throws com.garderen.cms.client.common.CMSException,
			java.rmi.RemoteException
	{
		// Drives the do-while loop below; it stays false unless the retry check returns true, so
		// by default the bean is called exactly once.
		boolean postInvokeRetry = false; 
		// Carries the current pass's failure from the bean call into the retry check and then into
		// cleanup; null means the pass succeeded.
		Throwable t = null;
		Object _WL_res = null;

		InvocationWrapper _WL_iw = null;
		// The same descriptor goes to both the context handler and preInvoke, so both see the
		// one-argument dispatchOmnibusOp signature.
		MethodDescriptor _WL_md = md_eo_dispatchOmnibusOp_java_util_Properties;
		com.garderen.cms.server.ejb.JobNotifier_fkkp2o_Intf _WL_bean = null;
		com.garderen.cms.server.ejb.JobNotifier_fkkp2o_Intf _WL_act = null;
		int _WL_meth_state = 0;
		WLSessionEJBContext _WL_cntxt = null;

		// The handler receives the descriptor plus the call's arguments as an Object array, here
		// just the single Properties.
		EJBContextHandler _WL_cntxtHand = new EJBContextHandler(_WL_md, 
			new Object[] 
			{
				__WL_p0
			});  

		// preInvoke runs once, before the loop, so every retry reuses this InvocationWrapper
		// rather than starting a new invocation.
		_WL_iw = (InvocationWrapper) super.__WL_preInvoke(_WL_md, _WL_cntxtHand);
		do
		{
			// The bean is fetched from the wrapper on each pass, so a retry calls whatever bean
			// the wrapper holds at that moment.
			_WL_bean = (com.garderen.cms.server.ejb.JobNotifier_fkkp2o_Intf) _WL_iw.getBean();
			_WL_act = _WL_bean;
			// Saved so the finally block can put back whatever state the bean had before this
			// pass.
			_WL_meth_state = _WL_act.__WL_getMethodState();
			_WL_cntxt = null;
			// Cleared on each pass so the retry check and cleanup see only this pass's failure.
			t = null;
			try
			{
				// pushBean here is paired with popBean in the finally block, keeping the helper's
				// stack balanced even when the business method throws.
				AllowedMethodsHelper.pushBean(_WL_act); 
				// The bean holds method state 128 only while the business call runs; the saved
				// value is restored in the finally block.
				_WL_act.__WL_setMethodState(128);
				// If getting or casting the context fails, _WL_cntxt stays null and the finally
				// block skips clearing the interface class.
				_WL_cntxt = (WLSessionEJBContext) _WL_act.__WL_getEJBContext();
				_WL_cntxt.setBusinessInterfaceClass(bIClass);
				// Any Throwable from the bean, checked or not, is caught below instead of leaving
				// the method, so the retry check always runs.
				_WL_act.dispatchOmnibusOp((java.util.Properties) __WL_p0);
			} 
			catch (Throwable throwable)
			{
				// Because Throwable is caught, errors as well as exceptions are recorded here and
				// passed on, not thrown from this block.
				t = throwable;  
			} 
			finally
			{
				if (_WL_cntxt != null)
				{
					// Clearing the interface class in finally means the context carries bIClass
					// only for the duration of this one call.
					_WL_cntxt.setBusinessInterfaceClass(null);
				}
				// Runs on success and failure alike, so the bean's state is restored before the
				// retry check decides whether to call it again.
				_WL_act.__WL_setMethodState(_WL_meth_state);		
				AllowedMethodsHelper.popBean();
			}
			try
			{
				// The retry check sees this pass's failure or null; a true result loops back and
				// calls the bean again with the same arguments.
				postInvokeRetry = super.__WL_postInvokeTxRetry(_WL_iw, t);
			} 
			catch (Throwable throwable)
			{
				// A failure inside the retry check replaces the bean's failure and ends the loop,
				// so cleanup reports the check's failure, not the original one.
				t = throwable;
				postInvokeRetry = false;
			}
		}
		while( postInvokeRetry );

		try
		{
			// Cleanup runs exactly once, after all retries, and receives only the last pass's
			// throwable.
			super.__WL_postInvokeCleanup(_WL_iw,t);
		} 
		catch (Exception _WL_ex)
		{
			// RemoteException and CMSException are the two declared types, so they reach the
			// caller unchanged.
			if (_WL_ex instanceof java.rmi.RemoteException)
				throw (java.rmi.RemoteException) _WL_ex;
			if (_WL_ex instanceof com.garderen.cms.client.common.CMSException)
				throw (com.garderen.cms.client.common.CMSException) _WL_ex;
			// Anything else, such as a RuntimeException, is wrapped in an UnexpectedException
			// whose message names the bean method and appends the full stack trace after the line
			// separator EOL, with the original kept as the cause; an IllegalStateException from
			// cleanup therefore arrives as an UnexpectedException caused by it.
			java.rmi.UnexpectedException _WL_exception = new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.JobNotifierBean.dispatchOmnibusOp():" + EOL + StackTraceUtils.throwable2StackTrace(_WL_ex), _WL_ex);
			throw _WL_exception;
		}
	} 

	/* generated */
	public void dispatchJobEvent
		(
			java.util.Properties __WL_p0,
			int __WL_p1,
			int __WL_p2,
			long __WL_p3
		) 
		throws com.garderen.cms.client.common.CMSException,
			java.rmi.RemoteException
	{
		boolean postInvokeRetry = false; 
		Throwable t = null;
		Object _WL_res = null;

		InvocationWrapper _WL_iw = null;
		// The four-argument overload has its own descriptor, separate from
		// md_eo_dispatchJobEvent_java_util_Properties, so the container treats the two overloads
		// as distinct methods.
		MethodDescriptor _WL_md = md_eo_dispatchJobEvent_java_util_Propertiesiil;
		com.garderen.cms.server.ejb.JobNotifier_fkkp2o_Intf _WL_bean = null;
		com.garderen.cms.server.ejb.JobNotifier_fkkp2o_Intf _WL_act = null;
		int _WL_meth_state = 0;
		WLSessionEJBContext _WL_cntxt = null;

		// The int and long arguments are boxed into Integer and Long for the handler's Object
		// array, while the bean call gets the raw primitives; for example (props, 3, 7, 42L)
		// becomes {props, Integer 3, Integer 7, Long 42}.
		EJBContextHandler _WL_cntxtHand = new EJBContextHandler(_WL_md, 
			new Object[] 
			{
				__WL_p0,
				new Integer(__WL_p1),
				new Integer(__WL_p2),
				new Long(__WL_p3)
			});  

		// As in every method here, a failure in preInvoke occurs before the loop, so neither the
		// bean call nor cleanup runs for this invocation.
		_WL_iw = (InvocationWrapper) super.__WL_preInvoke(_WL_md, _WL_cntxtHand);
		do
		{
			_WL_bean = (com.garderen.cms.server.ejb.JobNotifier_fkkp2o_Intf) _WL_iw.getBean();
			_WL_act = _WL_bean;
			_WL_meth_state = _WL_act.__WL_getMethodState();
			_WL_cntxt = null;
			t = null;
			try
			{
				AllowedMethodsHelper.pushBean(_WL_act); 
				_WL_act.__WL_setMethodState(128);
				_WL_cntxt = (WLSessionEJBContext) _WL_act.__WL_getEJBContext();
				_WL_cntxt.setBusinessInterfaceClass(bIClass);
				// The bean receives the primitives exactly as passed, in the same order as the
				// handler's array.
				_WL_act.dispatchJobEvent((java.util.Properties) __WL_p0, __WL_p1, __WL_p2, __WL_p3);
			} 
			catch (Throwable throwable)
			{
				t = throwable;  
			} 
			finally
			{
				if (_WL_cntxt != null)
				{
					_WL_cntxt.setBusinessInterfaceClass(null);
				}
				_WL_act.__WL_setMethodState(_WL_meth_state);		
				AllowedMethodsHelper.popBean();
			}
			try
			{
				// The retry decision is made after the bean state and interface class have been
				// reset, so each retry starts from the same bean setup.
				postInvokeRetry = super.__WL_postInvokeTxRetry(_WL_iw, t);
			} 
			catch (Throwable throwable)
			{
				t = throwable;
				postInvokeRetry = false;
			}
		}
		while( postInvokeRetry );

		try
		{
			super.__WL_postInvokeCleanup(_WL_iw,t);
		} 
		catch (Exception _WL_ex)
		{
			if (_WL_ex instanceof java.rmi.RemoteException)
				throw (java.rmi.RemoteException) _WL_ex;
			if (_WL_ex instanceof com.garderen.cms.client.common.CMSException)
				throw (com.garderen.cms.client.common.CMSException) _WL_ex;
			// The message names only the method, not its parameters, so both dispatchJobEvent
			// overloads produce the same text.
			java.rmi.UnexpectedException _WL_exception = new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.JobNotifierBean.dispatchJobEvent():" + EOL + StackTraceUtils.throwable2StackTrace(_WL_ex), _WL_ex);
			throw _WL_exception;
		}
	} 

	/* generated */
	public void dispatchJob
		(
			java.util.Properties __WL_p0,
			int __WL_p1,
			int __WL_p2,
			long __WL_p3
		) 
		throws com.garderen.cms.client.common.CMSException,
			java.rmi.RemoteException
	{
		boolean postInvokeRetry = false; 
		Throwable t = null;
		Object _WL_res = null;

		InvocationWrapper _WL_iw = null;
		// Uses the descriptor for the four-argument dispatchJob signature, not the one-argument
		// md_eo_dispatchJob_java_util_Properties.
		MethodDescriptor _WL_md = md_eo_dispatchJob_java_util_Propertiesiil;
		com.garderen.cms.server.ejb.JobNotifier_fkkp2o_Intf _WL_bean = null;
		com.garderen.cms.server.ejb.JobNotifier_fkkp2o_Intf _WL_act = null;
		int _WL_meth_state = 0;
		WLSessionEJBContext _WL_cntxt = null;

		// The three primitive parameters are boxed in declaration order, matching the argument
		// positions of the bean call below.
		EJBContextHandler _WL_cntxtHand = new EJBContextHandler(_WL_md, 
			new Object[] 
			{
				__WL_p0,
				new Integer(__WL_p1),
				new Integer(__WL_p2),
				new Long(__WL_p3)
			});  

		_WL_iw = (InvocationWrapper) super.__WL_preInvoke(_WL_md, _WL_cntxtHand);
		do
		{
			_WL_bean = (com.garderen.cms.server.ejb.JobNotifier_fkkp2o_Intf) _WL_iw.getBean();
			_WL_act = _WL_bean;
			_WL_meth_state = _WL_act.__WL_getMethodState();
			_WL_cntxt = null;
			t = null;
			try
			{
				AllowedMethodsHelper.pushBean(_WL_act); 
				_WL_act.__WL_setMethodState(128);
				_WL_cntxt = (WLSessionEJBContext) _WL_act.__WL_getEJBContext();
				_WL_cntxt.setBusinessInterfaceClass(bIClass);
				// Forwards all four arguments to the bean's four-argument dispatchJob; the
				// one-argument overload is a separate entry point with its own descriptor.
				_WL_act.dispatchJob((java.util.Properties) __WL_p0, __WL_p1, __WL_p2, __WL_p3);
			} 
			catch (Throwable throwable)
			{
				t = throwable;  
			} 
			finally
			{
				if (_WL_cntxt != null)
				{
					_WL_cntxt.setBusinessInterfaceClass(null);
				}
				_WL_act.__WL_setMethodState(_WL_meth_state);		
				AllowedMethodsHelper.popBean();
			}
			try
			{
				// A failure from this check ends the loop with postInvokeRetry false, so there is
				// no further attempt.
				postInvokeRetry = super.__WL_postInvokeTxRetry(_WL_iw, t);
			} 
			catch (Throwable throwable)
			{
				t = throwable;
				postInvokeRetry = false;
			}
		}
		while( postInvokeRetry );

		try
		{
			super.__WL_postInvokeCleanup(_WL_iw,t);
		} 
		catch (Exception _WL_ex)
		{
			if (_WL_ex instanceof java.rmi.RemoteException)
				throw (java.rmi.RemoteException) _WL_ex;
			if (_WL_ex instanceof com.garderen.cms.client.common.CMSException)
				throw (com.garderen.cms.client.common.CMSException) _WL_ex;
			// Both dispatchJob overloads give the same message text, so the cause and stack trace
			// are what tell them apart.
			java.rmi.UnexpectedException _WL_exception = new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.JobNotifierBean.dispatchJob():" + EOL + StackTraceUtils.throwable2StackTrace(_WL_ex), _WL_ex);
			throw _WL_exception;
		}
	} 

	/* generated */
	@Override
	public void dispatchJob
		(
			java.util.Properties __WL_p0
		) 
		throws com.garderen.cms.client.common.CMSException,
			java.rmi.RemoteException
	{
		boolean postInvokeRetry = false; 
		Throwable t = null;
		Object _WL_res = null;

		InvocationWrapper _WL_iw = null;
		// The one-argument dispatchJob has its own descriptor, so the context handler and
		// preInvoke see a one-element argument list.
		MethodDescriptor _WL_md = md_eo_dispatchJob_java_util_Properties;
		com.garderen.cms.server.ejb.JobNotifier_fkkp2o_Intf _WL_bean = null;
		com.garderen.cms.server.ejb.JobNotifier_fkkp2o_Intf _WL_act = null;
		int _WL_meth_state = 0;
		WLSessionEJBContext _WL_cntxt = null;

		EJBContextHandler _WL_cntxtHand = new EJBContextHandler(_WL_md, 
			new Object[] 
			{
				__WL_p0
			});  

		// The wrapper obtained here is passed to both the retry check and cleanup, tying all
		// passes of this call together.
		_WL_iw = (InvocationWrapper) super.__WL_preInvoke(_WL_md, _WL_cntxtHand);
		do
		{
			_WL_bean = (com.garderen.cms.server.ejb.JobNotifier_fkkp2o_Intf) _WL_iw.getBean();
			_WL_act = _WL_bean;
			_WL_meth_state = _WL_act.__WL_getMethodState();
			_WL_cntxt = null;
			t = null;
			try
			{
				AllowedMethodsHelper.pushBean(_WL_act); 
				_WL_act.__WL_setMethodState(128);
				_WL_cntxt = (WLSessionEJBContext) _WL_act.__WL_getEJBContext();
				_WL_cntxt.setBusinessInterfaceClass(bIClass);
				// Only the Properties argument is forwarded; no defaults for the four-argument
				// form's int and long values are supplied here.
				_WL_act.dispatchJob((java.util.Properties) __WL_p0);
			} 
			catch (Throwable throwable)
			{
				t = throwable;  
			} 
			finally
			{
				if (_WL_cntxt != null)
				{
					_WL_cntxt.setBusinessInterfaceClass(null);
				}
				_WL_act.__WL_setMethodState(_WL_meth_state);		
				AllowedMethodsHelper.popBean();
			}
			try
			{
				postInvokeRetry = super.__WL_postInvokeTxRetry(_WL_iw, t);
			} 
			catch (Throwable throwable)
			{
				t = throwable;
				postInvokeRetry = false;
			}
		}
		while( postInvokeRetry );

		try
		{
			// Success means t is null here, and cleanup gets null along with the wrapper.
			super.__WL_postInvokeCleanup(_WL_iw,t);
		} 
		catch (Exception _WL_ex)
		{
			if (_WL_ex instanceof java.rmi.RemoteException)
				throw (java.rmi.RemoteException) _WL_ex;
			if (_WL_ex instanceof com.garderen.cms.client.common.CMSException)
				throw (com.garderen.cms.client.common.CMSException) _WL_ex;
			// Only exceptions that are neither RemoteException nor CMSException reach this
			// wrapping step.
			java.rmi.UnexpectedException _WL_exception = new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.JobNotifierBean.dispatchJob():" + EOL + StackTraceUtils.throwable2StackTrace(_WL_ex), _WL_ex);
			throw _WL_exception;
		}
	} 

	/* generated */
	@Override
	public void dispatchJobEvent
		(
			java.util.Properties __WL_p0
		) 
		throws com.garderen.cms.client.common.CMSException,
			java.rmi.RemoteException
	{
		boolean postInvokeRetry = false; 
		Throwable t = null;
		Object _WL_res = null;

		InvocationWrapper _WL_iw = null;
		// Uses the descriptor for the one-argument dispatchJobEvent, separate from the
		// four-argument overload's md_eo_dispatchJobEvent_java_util_Propertiesiil.
		MethodDescriptor _WL_md = md_eo_dispatchJobEvent_java_util_Properties;
		com.garderen.cms.server.ejb.JobNotifier_fkkp2o_Intf _WL_bean = null;
		com.garderen.cms.server.ejb.JobNotifier_fkkp2o_Intf _WL_act = null;
		int _WL_meth_state = 0;
		WLSessionEJBContext _WL_cntxt = null;

		EJBContextHandler _WL_cntxtHand = new EJBContextHandler(_WL_md, 
			new Object[] 
			{
				__WL_p0
			});  

		_WL_iw = (InvocationWrapper) super.__WL_preInvoke(_WL_md, _WL_cntxtHand);
		do
		{
			_WL_bean = (com.garderen.cms.server.ejb.JobNotifier_fkkp2o_Intf) _WL_iw.getBean();
			_WL_act = _WL_bean;
			_WL_meth_state = _WL_act.__WL_getMethodState();
			_WL_cntxt = null;
			t = null;
			try
			{
				AllowedMethodsHelper.pushBean(_WL_act); 
				_WL_act.__WL_setMethodState(128);
				_WL_cntxt = (WLSessionEJBContext) _WL_act.__WL_getEJBContext();
				_WL_cntxt.setBusinessInterfaceClass(bIClass);
				// Calls the bean's one-argument dispatchJobEvent; failures are recorded in t and
				// decided on by the retry check, just as in the four-argument form.
				_WL_act.dispatchJobEvent((java.util.Properties) __WL_p0);
			} 
			catch (Throwable throwable)
			{
				t = throwable;  
			} 
			finally
			{
				if (_WL_cntxt != null)
				{
					_WL_cntxt.setBusinessInterfaceClass(null);
				}
				_WL_act.__WL_setMethodState(_WL_meth_state);		
				AllowedMethodsHelper.popBean();
			}
			try
			{
				postInvokeRetry = super.__WL_postInvokeTxRetry(_WL_iw, t);
			} 
			catch (Throwable throwable)
			{
				t = throwable;
				postInvokeRetry = false;
			}
		}
		while( postInvokeRetry );

		try
		{
			// Cleanup gets the throwable of the final pass only; failures from earlier passes that
			// were retried are not passed on.
			super.__WL_postInvokeCleanup(_WL_iw,t);
		} 
		catch (Exception _WL_ex)
		{
			if (_WL_ex instanceof java.rmi.RemoteException)
				throw (java.rmi.RemoteException) _WL_ex;
			if (_WL_ex instanceof com.garderen.cms.client.common.CMSException)
				throw (com.garderen.cms.client.common.CMSException) _WL_ex;
			java.rmi.UnexpectedException _WL_exception = new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.JobNotifierBean.dispatchJobEvent():" + EOL + StackTraceUtils.throwable2StackTrace(_WL_ex), _WL_ex);
			throw _WL_exception;
		}
	} 

	/* generated */
	@Override
	public void batchPlanJobMsgForCDS
		(
			java.util.Properties __WL_p0
		) 
		throws com.garderen.cms.client.common.CMSException,
			java.rmi.RemoteException
	{
		boolean postInvokeRetry = false; 
		Throwable t = null;
		Object _WL_res = null;

		InvocationWrapper _WL_iw = null;
		// batchPlanJobMsgForCDS has a single Properties signature, so only this one descriptor
		// covers it.
		MethodDescriptor _WL_md = md_eo_batchPlanJobMsgForCDS_java_util_Properties;
		com.garderen.cms.server.ejb.JobNotifier_fkkp2o_Intf _WL_bean = null;
		com.garderen.cms.server.ejb.JobNotifier_fkkp2o_Intf _WL_act = null;
		int _WL_meth_state = 0;
		WLSessionEJBContext _WL_cntxt = null;

		EJBContextHandler _WL_cntxtHand = new EJBContextHandler(_WL_md, 
			new Object[] 
			{
				__WL_p0
			});  

		_WL_iw = (InvocationWrapper) super.__WL_preInvoke(_WL_md, _WL_cntxtHand);
		do
		{
			_WL_bean = (com.garderen.cms.server.ejb.JobNotifier_fkkp2o_Intf) _WL_iw.getBean();
			_WL_act = _WL_bean;
			_WL_meth_state = _WL_act.__WL_getMethodState();
			_WL_cntxt = null;
			t = null;
			try
			{
				AllowedMethodsHelper.pushBean(_WL_act); 
				_WL_act.__WL_setMethodState(128);
				_WL_cntxt = (WLSessionEJBContext) _WL_act.__WL_getEJBContext();
				_WL_cntxt.setBusinessInterfaceClass(bIClass);
				// Forwards the Properties to the bean; a throwable from the bean goes through the
				// same retry and cleanup steps as every other method here.
				_WL_act.batchPlanJobMsgForCDS((java.util.Properties) __WL_p0);
			} 
			catch (Throwable throwable)
			{
				t = throwable;  
			} 
			finally
			{
				if (_WL_cntxt != null)
				{
					_WL_cntxt.setBusinessInterfaceClass(null);
				}
				_WL_act.__WL_setMethodState(_WL_meth_state);		
				AllowedMethodsHelper.popBean();
			}
			try
			{
				// A true result repeats the call with the same Properties object, so the bean sees
				// any changes it made to that object on the earlier pass.
				postInvokeRetry = super.__WL_postInvokeTxRetry(_WL_iw, t);
			} 
			catch (Throwable throwable)
			{
				t = throwable;
				postInvokeRetry = false;
			}
		}
		while( postInvokeRetry );

		try
		{
			super.__WL_postInvokeCleanup(_WL_iw,t);
		} 
		catch (Exception _WL_ex)
		{
			if (_WL_ex instanceof java.rmi.RemoteException)
				throw (java.rmi.RemoteException) _WL_ex;
			if (_WL_ex instanceof com.garderen.cms.client.common.CMSException)
				throw (com.garderen.cms.client.common.CMSException) _WL_ex;
			// The message names batchPlanJobMsgForCDS so the wrapped failure can be traced to this
			// entry point.
			java.rmi.UnexpectedException _WL_exception = new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.JobNotifierBean.batchPlanJobMsgForCDS():" + EOL + StackTraceUtils.throwable2StackTrace(_WL_ex), _WL_ex);
			throw _WL_exception;
		}
	} 

	/* generated */
	public void planJob
		(
			java.util.Properties __WL_p0,
			int __WL_p1,
			int __WL_p2,
			long __WL_p3
		) 
		throws com.garderen.cms.client.common.CMSException,
			java.rmi.RemoteException
	{
		boolean postInvokeRetry = false; 
		Throwable t = null;
		Object _WL_res = null;

		InvocationWrapper _WL_iw = null;
		// Uses the descriptor for the four-argument planJob signature, distinct from
		// md_eo_planJob_java_util_Properties.
		MethodDescriptor _WL_md = md_eo_planJob_java_util_Propertiesiil;
		com.garderen.cms.server.ejb.JobNotifier_fkkp2o_Intf _WL_bean = null;
		com.garderen.cms.server.ejb.JobNotifier_fkkp2o_Intf _WL_act = null;
		int _WL_meth_state = 0;
		WLSessionEJBContext _WL_cntxt = null;

		// Boxing follows parameter order: two Integer values, then a Long, after the Properties.
		EJBContextHandler _WL_cntxtHand = new EJBContextHandler(_WL_md, 
			new Object[] 
			{
				__WL_p0,
				new Integer(__WL_p1),
				new Integer(__WL_p2),
				new Long(__WL_p3)
			});  

		_WL_iw = (InvocationWrapper) super.__WL_preInvoke(_WL_md, _WL_cntxtHand);
		do
		{
			_WL_bean = (com.garderen.cms.server.ejb.JobNotifier_fkkp2o_Intf) _WL_iw.getBean();
			_WL_act = _WL_bean;
			_WL_meth_state = _WL_act.__WL_getMethodState();
			_WL_cntxt = null;
			t = null;
			try
			{
				AllowedMethodsHelper.pushBean(_WL_act); 
				_WL_act.__WL_setMethodState(128);
				_WL_cntxt = (WLSessionEJBContext) _WL_act.__WL_getEJBContext();
				_WL_cntxt.setBusinessInterfaceClass(bIClass);
				// Forwards the raw int and long values to the bean's four-argument planJob.
				_WL_act.planJob((java.util.Properties) __WL_p0, __WL_p1, __WL_p2, __WL_p3);
			} 
			catch (Throwable throwable)
			{
				t = throwable;  
			} 
			finally
			{
				if (_WL_cntxt != null)
				{
					_WL_cntxt.setBusinessInterfaceClass(null);
				}
				_WL_act.__WL_setMethodState(_WL_meth_state);		
				AllowedMethodsHelper.popBean();
			}
			try
			{
				postInvokeRetry = super.__WL_postInvokeTxRetry(_WL_iw, t);
			} 
			catch (Throwable throwable)
			{
				t = throwable;
				postInvokeRetry = false;
			}
		}
		while( postInvokeRetry );

		try
		{
			super.__WL_postInvokeCleanup(_WL_iw,t);
		} 
		catch (Exception _WL_ex)
		{
			if (_WL_ex instanceof java.rmi.RemoteException)
				throw (java.rmi.RemoteException) _WL_ex;
			if (_WL_ex instanceof com.garderen.cms.client.common.CMSException)
				throw (com.garderen.cms.client.common.CMSException) _WL_ex;
			// Both planJob overloads share this message text; only the stack trace and cause
			// distinguish them.
			java.rmi.UnexpectedException _WL_exception = new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.JobNotifierBean.planJob():" + EOL + StackTraceUtils.throwable2StackTrace(_WL_ex), _WL_ex);
			throw _WL_exception;
		}
	} 

	/* generated */
	@Override
	public void planJob
		(
			java.util.Properties __WL_p0
		) 
		throws com.garderen.cms.client.common.CMSException,
			java.rmi.RemoteException
	{
		boolean postInvokeRetry = false; 
		Throwable t = null;
		Object _WL_res = null;

		InvocationWrapper _WL_iw = null;
		// The one-argument planJob gets its own descriptor, so the container treats it separately
		// from the four-argument form.
		MethodDescriptor _WL_md = md_eo_planJob_java_util_Properties;
		com.garderen.cms.server.ejb.JobNotifier_fkkp2o_Intf _WL_bean = null;
		com.garderen.cms.server.ejb.JobNotifier_fkkp2o_Intf _WL_act = null;
		int _WL_meth_state = 0;
		WLSessionEJBContext _WL_cntxt = null;

		EJBContextHandler _WL_cntxtHand = new EJBContextHandler(_WL_md, 
			new Object[] 
			{
				__WL_p0
			});  

		_WL_iw = (InvocationWrapper) super.__WL_preInvoke(_WL_md, _WL_cntxtHand);
		do
		{
			_WL_bean = (com.garderen.cms.server.ejb.JobNotifier_fkkp2o_Intf) _WL_iw.getBean();
			_WL_act = _WL_bean;
			_WL_meth_state = _WL_act.__WL_getMethodState();
			_WL_cntxt = null;
			t = null;
			try
			{
				AllowedMethodsHelper.pushBean(_WL_act); 
				_WL_act.__WL_setMethodState(128);
				_WL_cntxt = (WLSessionEJBContext) _WL_act.__WL_getEJBContext();
				_WL_cntxt.setBusinessInterfaceClass(bIClass);
				// Calls the bean's one-argument planJob with the Properties as passed.
				_WL_act.planJob((java.util.Properties) __WL_p0);
			} 
			catch (Throwable throwable)
			{
				t = throwable;  
			} 
			finally
			{
				if (_WL_cntxt != null)
				{
					_WL_cntxt.setBusinessInterfaceClass(null);
				}
				_WL_act.__WL_setMethodState(_WL_meth_state);		
				AllowedMethodsHelper.popBean();
			}
			try
			{
				// As in the other methods, a failure in this check becomes the one cleanup
				// receives and stops any further retry.
				postInvokeRetry = super.__WL_postInvokeTxRetry(_WL_iw, t);
			} 
			catch (Throwable throwable)
			{
				t = throwable;
				postInvokeRetry = false;
			}
		}
		while( postInvokeRetry );

		try
		{
			super.__WL_postInvokeCleanup(_WL_iw,t);
		} 
		catch (Exception _WL_ex)
		{
			if (_WL_ex instanceof java.rmi.RemoteException)
				throw (java.rmi.RemoteException) _WL_ex;
			if (_WL_ex instanceof com.garderen.cms.client.common.CMSException)
				throw (com.garderen.cms.client.common.CMSException) _WL_ex;
			// Reached only for exceptions from cleanup other than RemoteException and
			// CMSException, which are wrapped in the same way as in the methods above.
			java.rmi.UnexpectedException _WL_exception = new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.JobNotifierBean.planJob():" + EOL + StackTraceUtils.throwable2StackTrace(_WL_ex), _WL_ex);
			throw _WL_exception;
		}
	} 

	// Trivial methods

	/* generated */
	@Override
	public weblogic.ejb.spi.BusinessHandle _WL_getBusinessObjectHandle() 
		throws java.rmi.RemoteException
	{
		// Delegates to the superclass with its own descriptor; unlike the business methods, it has
		// no bean call, retry loop or interface-class setup.
		return super._WL_getBusinessObjectHandle(md_eo__WL_getBusinessObjectHandle);
	}

	// Static parts of businessInterface and methodDescriptors

	/* generated */
	private static final Class bIClass = com.garderen.cms.client.ejb.IJobNotifierRemote.class;

	/* generated */
	public static MethodDescriptor md_eo_dispatchOmnibusOp_java_util_Properties;

	/* generated */
	public static MethodDescriptor md_eo_dispatchJobEvent_java_util_Propertiesiil;

	/* generated */
	public static MethodDescriptor md_eo_dispatchJob_java_util_Propertiesiil;

	/* generated */
	public static MethodDescriptor md_eo_dispatchJob_java_util_Properties;

	/* generated */
	public static MethodDescriptor md_eo_dispatchJobEvent_java_util_Properties;

	/* generated */
	public static MethodDescriptor md_eo_batchPlanJobMsgForCDS_java_util_Properties;

	/* generated */
	public static MethodDescriptor md_eo_planJob_java_util_Propertiesiil;

	/* generated */
	public static MethodDescriptor md_eo_planJob_java_util_Properties;

	/* generated */
	public static MethodDescriptor md_eo__WL_getBusinessObjectHandle;

}
