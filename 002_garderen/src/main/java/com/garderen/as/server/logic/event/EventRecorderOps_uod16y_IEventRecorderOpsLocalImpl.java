/*
 * Local business-interface object that WebLogic's EJB container hands to co-located callers of the
 * EventRecorderOps bean. Each of the four methods wraps the matching bean call in the same
 * container protocol. It builds an EJBContextHandler from its static MethodDescriptor and
 * arguments, and calls __WL_preInvoke once to obtain a wrapper. It then loops over one bean call,
 * capturing any throwable, until __WL_postInvokeTxRetry says not to retry. Finally
 * __WL_postInvokeCleanup runs before the method returns. Java serialization of this object is
 * refused in both directions.
 */
package com.garderen.as.server.logic.event;

import com.garderen.as.client.common.EventRecord;
import com.garderen.as.client.ejb.IEventRecorderOpsLocal;
import com.garderen.as.client.exception.ApplicationException;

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
import weblogic.ejb.container.internal.StatelessLocalObject;
import weblogic.utils.PlatformConstants;
import weblogic.utils.StackTraceUtils;

public final class EventRecorderOps_uod16y_IEventRecorderOpsLocalImpl extends StatelessLocalObject implements
		IEventRecorderOpsLocal, PlatformConstants, Serializable
{

	/**
	 * Set on the bean's session context just before each bean call and reset to null in the
	 * finally block, so it is present only for the duration of that call.
	 */
	private static final Class bIClass = IEventRecorderOpsLocal.class;

	/**
	 * Each pass of the loop reruns the whole bean call; the method leaves the loop only through
	 * the return or an exception thrown from cleanup.
	 */
	public void clear() throws ApplicationException
	{
		Throwable throwable = null;
		Object result = null;
		MethodDescriptor md = md_eo_clear;
		// No arguments, so an empty array is passed; enable passes its flag boxed in a one-element
		// array instead.
		EJBContextHandler ctxHandler = new EJBContextHandler(md, new Object[0]);
		// Runs once per client call, before the loop, so a retried pass reuses the same wrapper
		// and context handler.
		InvocationWrapper wrapper = super.__WL_preInvoke(md, ctxHandler);
		do
		{
			boolean retry = true;
			throwable = null;
			// Fetched from the wrapper on every pass, not cached before the loop.
			EventRecorderOps_uod16y_Intf ejbClass = (EventRecorderOps_uod16y_Intf) wrapper.getBean();
			// The bean's current method state is saved here, replaced by 128 for the call, and
			// restored in finally whether or not the call throws.
			int methodState = ejbClass.__WL_getMethodState();
			WLSessionEJBContext wlEJBContext = null;
			try
			{
				AllowedMethodsHelper.pushBean(ejbClass);
				ejbClass.__WL_setMethodState(128);
				wlEJBContext = (WLSessionEJBContext) ejbClass.__WL_getEJBContext();
				wlEJBContext.setBusinessInterfaceClass(bIClass);
				ejbClass.clear();
			}
			catch (Throwable e)
			{
				// Any Throwable, errors included, is held rather than thrown, so the retry and
				// cleanup steps below still run and receive it.
				throwable = e;
			}
			finally
			{
				// Null when the failure came before the context was fetched; resetting the
				// interface class is skipped in that case.
				if (wlEJBContext != null)
				{
					wlEJBContext.setBusinessInterfaceClass(null);
				}
				ejbClass.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}
			try
			{
				// The container's answer decides whether the loop repeats; if this call itself
				// throws, that throwable replaces the captured one and no retry happens.
				retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
			}
			catch (Throwable e)
			{
				throwable = e;
				retry = false;
			}
			if (!retry)
			{
				try
				{
					// Receives the captured throwable; the catch rethrows EJBException and
					// ApplicationException unchanged and wraps anything else in an EJBException
					// whose message holds the method name and stack trace.
					super.__WL_postInvokeCleanup(wrapper, throwable);
				}
				catch (Exception exception)
				{
					if (exception instanceof EJBException)
						throw (EJBException) exception;
					if (exception instanceof ApplicationException)
						throw (ApplicationException) exception;
					throw new EJBException((new StringBuilder())
							.append("Unexpected exception in com.garderen.as.server.logic.event.EventRecorderOpsLogic.clear():")
							.append(EOL).append(StackTraceUtils.throwable2StackTrace(exception)).toString(), exception);
				}
				return;
			}
		} while (true);
	}

	public EventRecord[] getEventRecords() throws ApplicationException
	{
		Throwable throwable = null;
		Object result = null;
		MethodDescriptor md = md_eo_getEventRecords;
		EJBContextHandler ctxHandler = new EJBContextHandler(md, new Object[0]);
		InvocationWrapper wrapper = super.__WL_preInvoke(md, ctxHandler);
		// Declared outside the loop so the value from the last pass is the one returned once no
		// retry is requested.
		EventRecord records[] = null;
		do
		{
			boolean retry = true;
			throwable = null;
			EventRecorderOps_uod16y_Intf ejbClass = (EventRecorderOps_uod16y_Intf) wrapper.getBean();
			int methodState = ejbClass.__WL_getMethodState();
			WLSessionEJBContext wlEJBContext = null;
			try
			{
				AllowedMethodsHelper.pushBean(ejbClass);
				ejbClass.__WL_setMethodState(128);
				wlEJBContext = (WLSessionEJBContext) ejbClass.__WL_getEJBContext();
				wlEJBContext.setBusinessInterfaceClass(bIClass);
				// Result from the bean call; if the call throws, the value from an earlier pass or
				// null remains.
				records = ejbClass.getEventRecords();
			}
			catch (Throwable e)
			{
				throwable = e;
			}
			finally
			{
				if (wlEJBContext != null)
				{
					wlEJBContext.setBusinessInterfaceClass(null);
				}
				ejbClass.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}
			try
			{
				retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
			}
			catch (Throwable e)
			{
				throwable = e;
				retry = false;
			}
			if (!retry)
			{
				try
				{
					super.__WL_postInvokeCleanup(wrapper, throwable);
				}
				catch (Exception exception)
				{
					if (exception instanceof EJBException)
						throw (EJBException) exception;
					if (exception instanceof ApplicationException)
						throw (ApplicationException) exception;
					throw new EJBException(
							(new StringBuilder())
									.append("Unexpected exception in com.garderen.as.server.logic.event.EventRecorderOpsLogic.getEventRecords():")
									.append(EOL).append(StackTraceUtils.throwable2StackTrace(exception)).toString(),
							exception);
				}
				return records;
			}
		} while (true);
	}

	public boolean isFeatureSupported() throws ApplicationException
	{
		Throwable throwable = null;
		Object result = null;
		MethodDescriptor md = md_eo_isFeatureSupported;
		EJBContextHandler ctxHandler = new EJBContextHandler(md, new Object[0]);
		InvocationWrapper wrapper = super.__WL_preInvoke(md, ctxHandler);
		// Stays false unless a bean call on some pass returns true.
		boolean supported = false;
		do
		{
			boolean retry = true;
			throwable = null;
			EventRecorderOps_uod16y_Intf ejbClass = (EventRecorderOps_uod16y_Intf) wrapper.getBean();
			int methodState = ejbClass.__WL_getMethodState();
			WLSessionEJBContext wlEJBContext = null;
			try
			{
				AllowedMethodsHelper.pushBean(ejbClass);
				ejbClass.__WL_setMethodState(128);
				wlEJBContext = (WLSessionEJBContext) ejbClass.__WL_getEJBContext();
				wlEJBContext.setBusinessInterfaceClass(bIClass);
				supported = ejbClass.isFeatureSupported();
			}
			catch (Throwable e)
			{
				throwable = e;
			}
			finally
			{
				if (wlEJBContext != null)
				{
					wlEJBContext.setBusinessInterfaceClass(null);
				}
				ejbClass.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}
			try
			{
				retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
			}
			catch (Throwable e)
			{
				throwable = e;
				retry = false;
			}
			if (!retry)
			{
				try
				{
					super.__WL_postInvokeCleanup(wrapper, throwable);
				}
				catch (Exception exception)
				{
					if (exception instanceof EJBException)
						throw (EJBException) exception;
					if (exception instanceof ApplicationException)
						throw (ApplicationException) exception;
					throw new EJBException(
							(new StringBuilder())
									.append("Unexpected exception in com.garderen.as.server.logic.event.EventRecorderOpsLogic.isFeatureSupported():")
									.append(EOL).append(StackTraceUtils.throwable2StackTrace(exception)).toString(),
							exception);
				}
				return supported;
			}
		} while (true);
	}

	public void enable(boolean bOn) throws ApplicationException
	{
		Throwable throwable = null;
		Object result = null;
		MethodDescriptor md = md_eo_enable_b;
		// The primitive argument is boxed so it can travel in the Object array given to the
		// context handler.
		EJBContextHandler ctxHandler = new EJBContextHandler(md, new Object[]
		{ new Boolean(bOn) });
		InvocationWrapper wrapper = super.__WL_preInvoke(md, ctxHandler);
		do
		{
			boolean retry = true;
			throwable = null;
			EventRecorderOps_uod16y_Intf ejbClass = (EventRecorderOps_uod16y_Intf) wrapper.getBean();
			int methodState = ejbClass.__WL_getMethodState();
			WLSessionEJBContext wlEJBContext = null;
			try
			{
				AllowedMethodsHelper.pushBean(ejbClass);
				ejbClass.__WL_setMethodState(128);
				wlEJBContext = (WLSessionEJBContext) ejbClass.__WL_getEJBContext();
				wlEJBContext.setBusinessInterfaceClass(bIClass);
				// The flag is passed through unchanged to the bean's enable method.
				ejbClass.enable(bOn);
			}
			catch (Throwable e)
			{
				throwable = e;
			}
			finally
			{
				if (wlEJBContext != null)
				{
					wlEJBContext.setBusinessInterfaceClass(null);
				}
				ejbClass.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}
			try
			{
				retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
			}
			catch (Throwable e)
			{
				throwable = e;
				retry = false;
			}
			if (!retry)
			{
				try
				{
					super.__WL_postInvokeCleanup(wrapper, throwable);
				}
				catch (Exception exception)
				{
					if (exception instanceof EJBException)
						throw (EJBException) exception;
					if (exception instanceof ApplicationException)
						throw (ApplicationException) exception;
					throw new EJBException(
							(new StringBuilder())
									.append("Unexpected exception in com.garderen.as.server.logic.event.EventRecorderOpsLogic.enable():")
									.append(EOL).append(StackTraceUtils.throwable2StackTrace(exception)).toString(),
							exception);
				}
				return;
			}
		} while (true);
	}

	/**
	 * Always throws, so this local reference cannot be written to an object stream, for instance
	 * to hand it to a remote client.
	 */
	private void writeObject(ObjectOutputStream stream) throws IOException
	{
		throw new EJBException(
				"Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
	}

	/**
	 * Reading is refused with the same exception, so no copy of this object can be rebuilt from a
	 * stream either.
	 */
	private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException
	{
		throw new EJBException(
				"Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
	}

	/**
	 * Public no-argument constructor with no body; all per-call setup happens inside the methods.
	 */
	public EventRecorderOps_uod16y_IEventRecorderOpsLocalImpl()
	{}

	/**
	 * Read at the start of each corresponding method and passed to the context handler and
	 * preInvoke; nothing in this class assigns them, so they must be set before the first call.
	 */
	public static MethodDescriptor md_eo_clear;
	public static MethodDescriptor md_eo_getEventRecords;
	public static MethodDescriptor md_eo_isFeatureSupported;
	public static MethodDescriptor md_eo_enable_b;
}
