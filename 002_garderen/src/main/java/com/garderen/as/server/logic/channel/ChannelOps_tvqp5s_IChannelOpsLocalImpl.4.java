/*
 * Forwards every IChannelOpsLocal call to the bean instance that the WebLogic EJB container
 * supplies, wrapping each business call in container bookkeeping. Each method follows the same
 * sequence: __WL_preInvoke takes the method's static descriptor and the call arguments and returns
 * an InvocationWrapper; the bean from that wrapper is called with the business interface class set
 * on its context and its method state set to 128; __WL_postInvokeTxRetry decides whether to run
 * the call again; __WL_postInvokeCleanup then finishes with whatever throwable was captured. Bean
 * failures are held in a local, not thrown at once, so the container's post-invoke steps see them
 * before the caller does. Exceptions from cleanup reach the caller unchanged if they are
 * EJBException or a declared checked type, and are otherwise wrapped in a new EJBException.
 */
package com.garderen.as.server.logic.channel;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.TouchRequestParameters;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.StaticFileRef;
import com.garderen.as.client.ejb.IChannelOpsLocal;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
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

/**
 * Extending StatelessLocalObject gives access to the container's __WL_ pre-invoke and post-invoke
 * hooks, and PlatformConstants supplies the EOL used in the error messages built below.
 */
public final class ChannelOps_tvqp5s_IChannelOpsLocalImpl extends StatelessLocalObject implements IChannelOpsLocal, PlatformConstants, Serializable
{
	/**
	 * Business interface class that is set on the bean's EJB context for the length of each
	 * business call and set back to null afterwards.
	 */
	private static final Class bIClass = com.garderen.as.client.ejb.IChannelOpsLocal.class;
	/**
	 * One public static descriptor per business method, read at the start of that method's call;
	 * the two findByIds overloads each have their own descriptor because their parameter lists
	 * differ.
	 */
	public static MethodDescriptor md_eo_findByContentInstance_com_garderen_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters;
	public static MethodDescriptor md_eo_findByStaticFile_com_garderen_as_client_common_ref_StaticFileRef;
	public static MethodDescriptor md_eo_findByIds_Acom_vignette_as_client_common_ref_ManagedObjectRefcom_vignette_as_client_common_RequestParameters;
	public static MethodDescriptor md_eo_findByName_S;
	public static MethodDescriptor md_eo_getNonChannelContentCount_com_garderen_as_client_common_ref_ChannelRef;
	public static MethodDescriptor md_eo_touch_com_garderen_as_client_javabean_ManagedObjectcom_vignette_as_client_common_TouchRequestParameters;
	public static MethodDescriptor md_eo_findByIds_Acom_vignette_as_client_common_ref_ManagedObjectRef;
	/**
	 * Returns the bean's paging list for the given content instance reference, using the full
	 * pre-invoke, retry and cleanup sequence.
	 */
	public IPagingList findByContentInstance(ManagedObjectVCMRef contentInstanceVCMRef, RequestParameters inputRequestParameters) throws ApplicationException, ValidationException
	{
		Throwable localThrowable = null;
		Object localObject = null;
		MethodDescriptor methodDescriptor = md_eo_findByContentInstance_com_garderen_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters;
		// The EJBContextHandler receives the arguments in parameter order, here the VCM reference
		// followed by the request parameters, together with the same descriptor passed to
		// __WL_preInvoke.
		InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(methodDescriptor, new EJBContextHandler(methodDescriptor, new Object[] {contentInstanceVCMRef, inputRequestParameters}));
		IPagingList localRet = null;
			// The bean is called once, and the loop repeats only while __WL_postInvokeTxRetry
			// returns true.
			for (int i = 0; ; ++i)
			{
				// The bean is fetched from the wrapper again on every pass rather than being kept
				// across retries.
				ChannelOps_tvqp5s_Intf wrapper = (ChannelOps_tvqp5s_Intf) localInvocationWrapper.getBean();
				// Saves the bean's current method state so the finally block can restore exactly
				// this value after the call, whether the call succeeds or throws.
				int j = wrapper.__WL_getMethodState();
				WLSessionEJBContext ejbContext=null;
				try
				{
					// Registers the bean with AllowedMethodsHelper for the duration of the call;
					// the matching popBean is in finally, so the push and pop stay paired even
					// when the bean throws.
					AllowedMethodsHelper.pushBean(wrapper);
					wrapper.__WL_setMethodState(128);
					// If fetching or casting the context throws, ejbContext stays null and the
					// finally block skips clearing the business interface class.
					ejbContext =  (WLSessionEJBContext) wrapper.__WL_getEJBContext();
					ejbContext.setBusinessInterfaceClass(bIClass);					
					localRet = wrapper.findByContentInstance(contentInstanceVCMRef, inputRequestParameters);

				}
				catch (Throwable beanThrowable)
				{
					// The bean's throwable is stored, not rethrown, so the retry check and the
					// cleanup below receive it first.
					localThrowable = beanThrowable;
				}
				finally
				{
					if(ejbContext!=null)
					{
						ejbContext.setBusinessInterfaceClass(null);
					}
					wrapper.__WL_setMethodState(j);
					AllowedMethodsHelper.popBean();
				}
				try
				{
					// A false result ends the loop with the current result and throwable; true
					// runs the bean method again with the same arguments.
					if (!(super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable)))
						break;
				}
				catch (Throwable retryThrowable)
				{
					// A throwable from the retry check replaces the one from the bean and stops
					// any further attempts.
					localThrowable = retryThrowable;
					break;
				}
			}
		
		try
		{
			// Cleanup receives the captured throwable, or null when no attempt failed; if cleanup
			// does not throw, the last stored result is returned.
			super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
			return localRet;
		}
		catch (Exception localException)
		{
			// Only Exception is caught here, so an Error thrown by cleanup reaches the caller
			// unchanged; the instanceof checks keep EJBException and the declared checked types
			// intact and wrap anything else.
			if (localException instanceof EJBException)
				throw ((EJBException) localException);
			if (localException instanceof ApplicationException)
			{
				throw ((ApplicationException) localException);
			}
			if (localException instanceof ValidationException)
			{
				throw ((ValidationException) localException);
			}
			// The message names the logic class and method, then adds the full stack trace text
			// after an EOL line break, and the original exception is kept as the cause.
			throw new EJBException("Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.findByContentInstance():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
		}

	}
	
	
	/**
	 * Single-argument variant of the same call sequence; only the descriptor, the one-element
	 * argument array and the forwarded bean method differ from findByContentInstance.
	 */
	public IPagingList findByStaticFile(StaticFileRef staticFileRef) throws ApplicationException, ValidationException
	{
		Throwable localThrowable = null;
		Object localObject = null;
		MethodDescriptor methodDescriptor = md_eo_findByStaticFile_com_garderen_as_client_common_ref_StaticFileRef;
		InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(methodDescriptor, new EJBContextHandler(methodDescriptor, new Object[] {staticFileRef}));
		// Stays null unless an attempt returns normally, and is overwritten by each later
		// successful attempt.
		IPagingList localRet = null;
			for (int i = 0; ; ++i)
			{
				ChannelOps_tvqp5s_Intf wrapper = (ChannelOps_tvqp5s_Intf) localInvocationWrapper.getBean();
				int j = wrapper.__WL_getMethodState();
				WLSessionEJBContext ejbContext=null;
				try
				{
					AllowedMethodsHelper.pushBean(wrapper);
					wrapper.__WL_setMethodState(128);
					ejbContext =  (WLSessionEJBContext) wrapper.__WL_getEJBContext();
					ejbContext.setBusinessInterfaceClass(bIClass);					
					// Forwards to the bean's own findByStaticFile with the caller's reference,
					// which is passed on as received.
					localRet = wrapper.findByStaticFile(staticFileRef);

				}
				catch (Throwable beanThrowable)
				{
					localThrowable = beanThrowable;
				}
				finally
				{
					if(ejbContext!=null)
					{
						ejbContext.setBusinessInterfaceClass(null);
					}
					wrapper.__WL_setMethodState(j);
					AllowedMethodsHelper.popBean();
				}
				try
				{
					if (!(super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable)))
						break;
				}
				catch (Throwable retryThrowable)
				{
					localThrowable = retryThrowable;
					break;
				}
			}
		
		try
		{
			super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
			return localRet;
		}
		catch (Exception localException)
		{
			if (localException instanceof EJBException)
				throw ((EJBException) localException);
			if (localException instanceof ApplicationException)
			{
				throw ((ApplicationException) localException);
			}
			if (localException instanceof ValidationException)
			{
				throw ((ValidationException) localException);
			}
			throw new EJBException("Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.findByStaticFile():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
		}
	}
		

	/**
	 * Overload taking request parameters; it is sent to the container with its own descriptor,
	 * separate from the one used by the single-argument findByIds.
	 */
	public IPagingList findByIds(ManagedObjectRef[] refs, RequestParameters requestParameters)
			throws ApplicationException, ValidationException 
			{
		Throwable localThrowable = null;
		Object localObject = null;
		MethodDescriptor md = md_eo_findByIds_Acom_vignette_as_client_common_ref_ManagedObjectRefcom_vignette_as_client_common_RequestParameters;
		// The refs array goes into the argument array as one element, not spread out, so the
		// handler gets a two-element Object[] holding refs and requestParameters.
		InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{ refs, requestParameters }));
		IPagingList result = null;

		for (int i = 0;;++i)
		{
			ChannelOps_tvqp5s_Intf wrapper = (ChannelOps_tvqp5s_Intf) localInvocationWrapper.getBean();

			int j = wrapper.__WL_getMethodState();

			WLSessionEJBContext ejbContext = null;
			try
			{
				AllowedMethodsHelper.pushBean(wrapper);

				wrapper.__WL_setMethodState(128);

				ejbContext = (WLSessionEJBContext) wrapper.__WL_getEJBContext();
				
				ejbContext.setBusinessInterfaceClass(bIClass);

				// The bean's findByIds with request parameters is called here; the single-argument
				// overload further down forwards to the bean's one-argument form instead.
				result = wrapper.findByIds(refs, requestParameters);

			}
			catch (Throwable beanThrowable)
			{
				localThrowable = beanThrowable;
			}
			finally
			{
				if (ejbContext != null)
				{
					ejbContext.setBusinessInterfaceClass(null);
				}

				wrapper.__WL_setMethodState(j);

				AllowedMethodsHelper.popBean();
			}
			try
			{
				if (!super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable))
				{
					break;
				}

			}
			catch (Throwable retryThrowable)
			{
				localThrowable = retryThrowable;
				break;
			}
		}
		try
		{
			super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
			return result;

		}
		catch (Exception re)
		{
			if (re instanceof EJBException)
			{
				throw ((EJBException) re);
			}
			if (re instanceof ApplicationException)
			{
				throw ((ApplicationException) re);
			}

			if (re instanceof ValidationException)
			{
				throw ((ValidationException) re);
			}
			// The message names findByIds without its parameter list, so the text is the same for
			// both overloads.
			throw new EJBException("Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.findByIds():" + EOL + StackTraceUtils.throwable2StackTrace(re), re);
		}

	}

	/**
	 * Looks up channels by name through the same sequence, written as a while loop in place of the
	 * counting for loop.
	 */
	public IPagingList findByName(String discoveredChannelName) throws ApplicationException, ValidationException {
		Throwable throwable = null;
		Object obj = null;
		MethodDescriptor localMethodDescriptor = md_eo_findByName_S;

		InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor,
				new EJBContextHandler(localMethodDescriptor, new Object[] { discoveredChannelName }));
		IPagingList ret = null;
		int i = 0;
		while (true) {
			ChannelOps_tvqp5s_Intf bean = (ChannelOps_tvqp5s_Intf) localInvocationWrapper.getBean();

			int j = bean.__WL_getMethodState();

			WLSessionEJBContext ejbContext = null;

			try {
				AllowedMethodsHelper.pushBean(bean);

				bean.__WL_setMethodState(128);

				ejbContext = (WLSessionEJBContext) bean.__WL_getEJBContext();

				ejbContext.setBusinessInterfaceClass(bIClass);

				// ret is replaced only when this call returns normally; a throwing attempt leaves
				// the value from any earlier attempt in place.
				ret = bean.findByName(discoveredChannelName);
			} catch (Throwable beanThrowable) {
				throwable = beanThrowable;
			} finally {
				if (ejbContext != null)
					ejbContext.setBusinessInterfaceClass(null);
				bean.__WL_setMethodState(j);
				AllowedMethodsHelper.popBean();
			}
			try {
				if (!(super.__WL_postInvokeTxRetry(localInvocationWrapper, throwable))) {
					break;
				}
			} catch (Throwable retryThrowable) {
				throwable = retryThrowable;
				break;
			}

		}

		try {
			// The throwable passed here is the one from the last bean attempt, or from the retry
			// check if that threw.
			super.__WL_postInvokeCleanup(localInvocationWrapper, throwable);

			return ret;
		} catch (Exception exception) {
			if (exception instanceof EJBException)
				throw ((EJBException) exception);
			if (exception instanceof ApplicationException) {
				throw ((ApplicationException) exception);
			}

			if (exception instanceof ValidationException) {
				throw ((ValidationException) exception);
			}

			throw new EJBException(
					"Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.findByName():" + EOL
							+ StackTraceUtils.throwable2StackTrace(exception),
					exception);
		}
	}
	
	
	/**
	 * Returns a primitive count, so the stored result starts at 0 rather than null; if no attempt
	 * returns normally and cleanup does not throw, the caller receives 0.
	 */
	public int getNonChannelContentCount(ChannelRef channelRef) throws ApplicationException, ValidationException {
		Throwable throwable = null;
		Object obj = null;
		MethodDescriptor methodDescriptor = md_eo_getNonChannelContentCount_com_garderen_as_client_common_ref_ChannelRef;

		InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(methodDescriptor,
				new EJBContextHandler(methodDescriptor, new Object[] { channelRef }));
		int ret = 0;
		int i = 0;
		while (true) {
			ChannelOps_tvqp5s_Intf ejbObj = (ChannelOps_tvqp5s_Intf) localInvocationWrapper.getBean();

			int j = ejbObj.__WL_getMethodState();

			WLSessionEJBContext ejbContext = null;

			try {
				AllowedMethodsHelper.pushBean(ejbObj);

				ejbObj.__WL_setMethodState(128);

				ejbContext = (WLSessionEJBContext) ejbObj.__WL_getEJBContext();

				ejbContext.setBusinessInterfaceClass(bIClass);

				// The int result from the bean is copied into ret, and ret is what the method
				// returns after cleanup.
				ret=ejbObj.getNonChannelContentCount(channelRef);
			} catch (Throwable beanThrowable) {
				throwable = beanThrowable;
			} finally {
				if (ejbContext != null)
					ejbContext.setBusinessInterfaceClass(null);
				ejbObj.__WL_setMethodState(j);
				AllowedMethodsHelper.popBean();
			}
			try {
				if (!(super.__WL_postInvokeTxRetry(localInvocationWrapper, throwable))) {
					break;
				}

			} catch (Throwable retryThrowable) {
				throwable = retryThrowable;
				break;
			}
		}
		try {
			super.__WL_postInvokeCleanup(localInvocationWrapper, throwable);

			return ret;
		} catch (Exception exception) {
			if (exception instanceof EJBException)
				throw ((EJBException) exception);
			if (exception instanceof ApplicationException) {
				throw ((ApplicationException) exception);
			}

			if (exception instanceof ValidationException) {
				throw ((ValidationException) exception);
			}

			throw new EJBException(
					"Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.getNonChannelContentCount():"
							+ EOL + StackTraceUtils.throwable2StackTrace(exception),
					exception);
		}
	}
	
	/**
	 * Has no result to hold, so no return value is tracked and the method ends once cleanup
	 * finishes; it also declares AuthorizationException alongside the other checked types.
	 */
	public void touch(ManagedObject channelObj,  TouchRequestParameters touchRequestParameters)
			throws ApplicationException, AuthorizationException, ValidationException {
		Throwable throwable = null;
		Object obj = null;
		MethodDescriptor methodDescriptor = md_eo_touch_com_garderen_as_client_javabean_ManagedObjectcom_vignette_as_client_common_TouchRequestParameters;

		InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(methodDescriptor,
				new EJBContextHandler(methodDescriptor, new Object[] { channelObj,touchRequestParameters }));
		int i = 0;
		while (true) {
			ChannelOps_tvqp5s_Intf ejbObj = (ChannelOps_tvqp5s_Intf) localInvocationWrapper.getBean();

			int j = ejbObj.__WL_getMethodState();

			WLSessionEJBContext ejbContext = null;

			try {
				AllowedMethodsHelper.pushBean(ejbObj);

				ejbObj.__WL_setMethodState(128);

				ejbContext = (WLSessionEJBContext) ejbObj.__WL_getEJBContext();

				ejbContext.setBusinessInterfaceClass(bIClass);

				// Called only for its effect; any failure reaches the caller solely through the
				// captured throwable and cleanup.
				ejbObj.touch(channelObj,touchRequestParameters);
			} catch (Throwable beanThrowable) {
				throwable = beanThrowable;
			} finally {
				if (ejbContext != null)
					ejbContext.setBusinessInterfaceClass(null);
				ejbObj.__WL_setMethodState(j);
				AllowedMethodsHelper.popBean();
			}
			try {
				if (!(super.__WL_postInvokeTxRetry(localInvocationWrapper, throwable))) {
					break;
				}

			} catch (Throwable retryThrowable) {
				throwable = retryThrowable;
				break;
			}
		}
		try {
			super.__WL_postInvokeCleanup(localInvocationWrapper, throwable);

			
		} catch (Exception exception) {
			if (exception instanceof EJBException)
				throw ((EJBException) exception);
			if (exception instanceof ApplicationException) {
				throw ((ApplicationException) exception);
			}

			// AuthorizationException is passed through only in this method, matching its wider
			// throws clause.
			if (exception instanceof AuthorizationException) {
				throw ((AuthorizationException) exception);
			}
			if (exception instanceof ValidationException) {
				throw ((ValidationException) exception);
			}

			throw new EJBException(
					"Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.touch():"
							+ EOL + StackTraceUtils.throwable2StackTrace(exception),
					exception);
		}
	}
	
	/**
	 * One-argument overload that forwards to the bean's findByIds(refs), with no request
	 * parameters.
	 */
	public IPagingList findByIds(ManagedObjectRef[] refs)
			throws ApplicationException, ValidationException {
		Throwable throwable = null;
		Object obj = null;
		MethodDescriptor methodDescriptor = md_eo_findByIds_Acom_vignette_as_client_common_ref_ManagedObjectRef;

		InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(methodDescriptor,
				new EJBContextHandler(methodDescriptor, new Object[]{ refs }));
		IPagingList ret = null;
		int i = 0;
		while (true) {
			ChannelOps_tvqp5s_Intf ejbObj = (ChannelOps_tvqp5s_Intf) localInvocationWrapper.getBean();

			int j = ejbObj.__WL_getMethodState();

			WLSessionEJBContext ejbContext = null;

			try {
				AllowedMethodsHelper.pushBean(ejbObj);

				ejbObj.__WL_setMethodState(128);

				ejbContext = (WLSessionEJBContext) ejbObj.__WL_getEJBContext();

				ejbContext.setBusinessInterfaceClass(bIClass);

				// ret keeps the list from the last attempt that returned normally and stays null
				// if none did.
				ret=ejbObj.findByIds(refs);
			} catch (Throwable beanThrowable) {
				throwable = beanThrowable;
			} finally {
				if (ejbContext != null)
					ejbContext.setBusinessInterfaceClass(null);
				ejbObj.__WL_setMethodState(j);
				AllowedMethodsHelper.popBean();
			}
			try {
				if (!(super.__WL_postInvokeTxRetry(localInvocationWrapper, throwable))) {
					break;
				}

			} catch (Throwable retryThrowable) {
				throwable = retryThrowable;
				break;
			}
		}
		try {
			// Same cleanup step as the other methods, called with the last captured throwable
			// after the retry loop has ended.
			super.__WL_postInvokeCleanup(localInvocationWrapper, throwable);

			return ret;
		} catch (Exception exception) {
			if (exception instanceof EJBException)
				throw ((EJBException) exception);
			if (exception instanceof ApplicationException) {
				throw ((ApplicationException) exception);
			}

			if (exception instanceof ValidationException) {
				throw ((ValidationException) exception);
			}

			// Any cleanup exception that is not EJBException, ApplicationException or
			// ValidationException is wrapped here with its stack trace in the message.
			throw new EJBException(
					"Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.findByIds():"
							+ EOL + StackTraceUtils.throwable2StackTrace(exception),
					exception);
		}
	}
	
}
