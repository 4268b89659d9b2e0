/*
 * Serves as the in-process entry point for the query operations, and each of its five business
 * methods wraps one call on a pooled bean in the same container steps. A call starts with
 * __WL_preInvoke, which takes a method descriptor plus the argument array and returns a wrapper. A
 * loop then takes the bean from that wrapper, pushes it, sets its method state and business
 * interface, and calls it. In a finally block it undoes those settings in reverse order.
 * __WL_postInvokeTxRetry decides whether the loop runs again; otherwise __WL_postInvokeCleanup
 * ends the call, and the result or a mapped exception leaves the method.
 */
package com.garderen.as.server.logic.query;

import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.ejb.IQueryManagerOpsLocal;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IPagingList;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;

import javax.ejb.EJBException;

import weblogic.ejb.container.interfaces.WLSessionEJBContext;
import weblogic.ejb.container.internal.AllowedMethodsHelper;
import weblogic.ejb.container.internal.EJBContextHandler;
import weblogic.ejb.container.internal.InvocationWrapper;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.ejb.container.internal.StatelessLocalObject;
import weblogic.utils.PlatformConstants;
import weblogic.utils.StackTraceUtils;

public final class QueryManagerOps_6a999e_IQueryManagerOpsLocalImpl extends StatelessLocalObject implements IQueryManagerOpsLocal, PlatformConstants, Serializable {

	/**
	 * Set on the bean's context for the span of each business call and reset to null in finally.
	 * The bean can see which interface reached it only while a method runs.
	 */
	private static final Class businessInterface = IQueryManagerOpsLocal.class;
	/**
	 * There is one descriptor per business method. Each wrapper passes its own descriptor to
	 * __WL_preInvoke and to the EJBContextHandler, so a method must read the field that matches
	 * its signature.
	 */
	public static MethodDescriptor md_eo_size_com_garderen_as_client_common_Querycom_vignette_as_client_common_AsObjectRequestParameters;
	public static MethodDescriptor md_eo_execute_com_garderen_as_client_common_Query;
	public static MethodDescriptor md_eo_execute_com_garderen_as_client_common_Querycom_vignette_as_client_common_RequestParameters;
	public static MethodDescriptor md_eo_execute_com_garderen_as_client_common_Querycom_vignette_as_client_common_AsObjectRequestParameters;
	public static MethodDescriptor md_eo_subList_com_garderen_as_client_common_Querycom_vignette_as_client_common_AsObjectRequestParametersii;

	/**
	 * Returns the bean's size for the query and extra parameters. Checked exceptions raised by the
	 * bean reach the caller through cleanup, not directly.
	 */
	public int size(Query query, AsObjectRequestParameters additionalParams) throws ApplicationException, AuthorizationException, ValidationException {
		Object localOb = (Object)null;
		Throwable releaseBean = (Throwable)null;
		MethodDescriptor methDescriptor = md_eo_size_com_garderen_as_client_common_Querycom_vignette_as_client_common_AsObjectRequestParameters;
		// The handler gets the descriptor and the arguments in call order, here {query,
		// additionalParams}.
		InvocationWrapper wrapper = super.__WL_preInvoke(methDescriptor, (EJBContextHandler)(new EJBContextHandler(methDescriptor, new Object[]{query, additionalParams})));
		// Stays 0 unless the bean call completes and assigns it.
		int returnVal = 0;
		boolean handledRetry = false;

		// Runs again only while __WL_postInvokeTxRetry returns true. Each pass fetches the bean
		// from the wrapper anew, so a retry uses whatever bean the wrapper then holds.
		while(true) {
			QueryManagerOps_6a999e_Intf beanIntf = (QueryManagerOps_6a999e_Intf)wrapper.getBean();
			// The previous method state is saved so that finally can put it back even when the
			// bean throws.
			int oldState = beanIntf.__WL_getMethodState();
			WLSessionEJBContext ejbContext = (WLSessionEJBContext)null;

			try {
				// Paired with popBean in finally, so push and pop stay balanced on every path,
				// including a failure while setting up the context.
				AllowedMethodsHelper.pushBean(beanIntf);
				// A fixed state value is in force only for the business call and is restored
				// afterwards.
				beanIntf.__WL_setMethodState(128);
				ejbContext = (WLSessionEJBContext)beanIntf.__WL_getEJBContext();
				ejbContext.setBusinessInterfaceClass(businessInterface);
				// Any Throwable from the bean, checked or unchecked, is kept in releaseBean
				// instead of thrown, so the post-invoke steps see it first.
				returnVal = beanIntf.size(query, additionalParams);
			} catch (Throwable throwable) {
				releaseBean = throwable;
			} finally {
				// ejbContext is still null when the failure came before it was fetched, and then
				// the reset is skipped.
				if(ejbContext != null) {
					ejbContext.setBusinessInterfaceClass((Class)null);
				}

				beanIntf.__WL_setMethodState(oldState);
				AllowedMethodsHelper.popBean();
			}

			try {
				// A failure inside the retry check replaces the bean's throwable and forces the
				// call to finish instead of looping.
				handledRetry = super.__WL_postInvokeTxRetry(wrapper, releaseBean);
			} catch (Throwable throwable) {
				releaseBean = throwable;
				handledRetry = false;
			}

			if(!handledRetry) {
				try {
					// Cleanup receives the stored throwable, which is null on success, and any
					// exception it throws is mapped below.
					super.__WL_postInvokeCleanup(wrapper, (Throwable)releaseBean);
				} catch (Exception exception) {
					// EJBException is tested first and passed through as is, and each declared
					// checked exception keeps its own type.
					if(exception instanceof EJBException) {
						throw (EJBException)exception;
					}

					if(exception instanceof ApplicationException) {
						throw (ApplicationException)exception;
					}

					if(exception instanceof AuthorizationException) {
						throw (AuthorizationException)exception;
					}

					if(exception instanceof ValidationException) {
						throw (ValidationException)exception;
					}

					// Any other exception is wrapped, with its stack trace text in the message and
					// the original set as the cause.
					throw new EJBException("Unexpected exception in com.garderen.as.server.logic.query.QueryManagerOpsLogic.size():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(exception), exception);
				}

				// Reached only when no retry was requested.
				return returnVal;
			}
		}
	}

	/**
	 * Follows the same steps as size with a one-element argument array. Only ApplicationException
	 * and ValidationException are mapped, so an AuthorizationException from cleanup falls to the
	 * generic wrapping.
	 */
	public IPagingList execute(Query query) throws ApplicationException, ValidationException {
		Object localOb = (Object)null;
		Throwable releaseBean = (Throwable)null;
		MethodDescriptor methDescriptor = md_eo_execute_com_garderen_as_client_common_Query;
		InvocationWrapper wrapper = super.__WL_preInvoke(methDescriptor, (EJBContextHandler)(new EJBContextHandler(methDescriptor, new Object[]{query})));
		// Stays null unless the bean call completes and assigns it.
		IPagingList returnVal = null;
		boolean handledRetry = false;

		while(true) {
			QueryManagerOps_6a999e_Intf beanIntf = (QueryManagerOps_6a999e_Intf)wrapper.getBean();
			int oldState = beanIntf.__WL_getMethodState();
			WLSessionEJBContext ejbContext = (WLSessionEJBContext)null;

			try {
				AllowedMethodsHelper.pushBean(beanIntf);
				beanIntf.__WL_setMethodState(128);
				ejbContext = (WLSessionEJBContext)beanIntf.__WL_getEJBContext();
				ejbContext.setBusinessInterfaceClass(businessInterface);
				// The bean's paging list is handed back unchanged once cleanup finishes without
				// throwing.
				returnVal = beanIntf.execute(query);
			} catch (Throwable throwable) {
				releaseBean = throwable;
			} finally {
				if(ejbContext != null) {
					ejbContext.setBusinessInterfaceClass((Class)null);
				}

				beanIntf.__WL_setMethodState(oldState);
				AllowedMethodsHelper.popBean();
			}

			try {
				handledRetry = super.__WL_postInvokeTxRetry(wrapper, releaseBean);
			} catch (Throwable throwable) {
				releaseBean = throwable;
				handledRetry = false;
			}

			if(!handledRetry) {
				try {
					super.__WL_postInvokeCleanup(wrapper, (Throwable)releaseBean);
				} catch (Exception exception) {
					if(exception instanceof EJBException) {
						throw (EJBException)exception;
					}

					if(exception instanceof ApplicationException) {
						throw (ApplicationException)exception;
					}

					if(exception instanceof ValidationException) {
						throw (ValidationException)exception;
					}

					// The message names execute() only, so it does not tell the three overloads
					// apart.
					throw new EJBException("Unexpected exception in com.garderen.as.server.logic.query.QueryManagerOpsLogic.execute():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(exception), exception);
				}

				return returnVal;
			}
		}
	}

	/**
	 * Like execute(Query), but passes the extra RequestParameters through to the bean as a second
	 * argument.
	 */
	public IPagingList execute(Query query, RequestParameters additionalParams) throws ApplicationException, ValidationException {
		Object localOb = (Object)null;
		Throwable releaseBean = (Throwable)null;
		MethodDescriptor methDescriptor = md_eo_execute_com_garderen_as_client_common_Querycom_vignette_as_client_common_RequestParameters;
		// The descriptor is this overload's own, so the container can tell it from the other two
		// execute methods.
		InvocationWrapper wrapper = super.__WL_preInvoke(methDescriptor, (EJBContextHandler)(new EJBContextHandler(methDescriptor, new Object[]{query, additionalParams})));
		IPagingList returnVal = null;
		boolean handledRetry = false;

		while(true) {
			QueryManagerOps_6a999e_Intf beanIntf = (QueryManagerOps_6a999e_Intf)wrapper.getBean();
			int oldState = beanIntf.__WL_getMethodState();
			WLSessionEJBContext ejbContext = (WLSessionEJBContext)null;

			try {
				AllowedMethodsHelper.pushBean(beanIntf);
				beanIntf.__WL_setMethodState(128);
				ejbContext = (WLSessionEJBContext)beanIntf.__WL_getEJBContext();
				ejbContext.setBusinessInterfaceClass(businessInterface);
				returnVal = beanIntf.execute(query, additionalParams);
			} catch (Throwable throwable) {
				releaseBean = throwable;
			} finally {
				if(ejbContext != null) {
					ejbContext.setBusinessInterfaceClass((Class)null);
				}

				beanIntf.__WL_setMethodState(oldState);
				AllowedMethodsHelper.popBean();
			}

			try {
				handledRetry = super.__WL_postInvokeTxRetry(wrapper, releaseBean);
			} catch (Throwable throwable) {
				releaseBean = throwable;
				handledRetry = false;
			}

			if(!handledRetry) {
				try {
					super.__WL_postInvokeCleanup(wrapper, (Throwable)releaseBean);
				} catch (Exception exception) {
					if(exception instanceof EJBException) {
						throw (EJBException)exception;
					}

					if(exception instanceof ApplicationException) {
						throw (ApplicationException)exception;
					}

					if(exception instanceof ValidationException) {
						throw (ValidationException)exception;
					}

					throw new EJBException("Unexpected exception in com.garderen.as.server.logic.query.QueryManagerOpsLogic.execute():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(exception), exception);
				}

				return returnVal;
			}
		}
	}

	/**
	 * Differs from the previous overload only in parameter type and descriptor field, and the
	 * caller's static types decide which one runs.
	 */
	public IPagingList execute(Query query, AsObjectRequestParameters additionalParams) throws ApplicationException, ValidationException {
		Object localOb = (Object)null;
		Throwable releaseBean = (Throwable)null;
		MethodDescriptor methDescriptor = md_eo_execute_com_garderen_as_client_common_Querycom_vignette_as_client_common_AsObjectRequestParameters;
		InvocationWrapper wrapper = super.__WL_preInvoke(methDescriptor, (EJBContextHandler)(new EJBContextHandler(methDescriptor, new Object[]{query, additionalParams})));
		IPagingList returnVal = null;
		boolean handledRetry = false;

		while(true) {
			QueryManagerOps_6a999e_Intf beanIntf = (QueryManagerOps_6a999e_Intf)wrapper.getBean();
			int oldState = beanIntf.__WL_getMethodState();
			WLSessionEJBContext ejbContext = (WLSessionEJBContext)null;

			try {
				AllowedMethodsHelper.pushBean(beanIntf);
				beanIntf.__WL_setMethodState(128);
				ejbContext = (WLSessionEJBContext)beanIntf.__WL_getEJBContext();
				ejbContext.setBusinessInterfaceClass(businessInterface);
				// Calls the bean's overload that takes AsObjectRequestParameters, matching this
				// wrapper's signature.
				returnVal = beanIntf.execute(query, additionalParams);
			} catch (Throwable throwable) {
				releaseBean = throwable;
			} finally {
				if(ejbContext != null) {
					ejbContext.setBusinessInterfaceClass((Class)null);
				}

				beanIntf.__WL_setMethodState(oldState);
				AllowedMethodsHelper.popBean();
			}

			try {
				handledRetry = super.__WL_postInvokeTxRetry(wrapper, releaseBean);
			} catch (Throwable throwable) {
				releaseBean = throwable;
				handledRetry = false;
			}

			if(!handledRetry) {
				try {
					super.__WL_postInvokeCleanup(wrapper, (Throwable)releaseBean);
				} catch (Exception exception) {
					if(exception instanceof EJBException) {
						throw (EJBException)exception;
					}

					if(exception instanceof ApplicationException) {
						throw (ApplicationException)exception;
					}

					if(exception instanceof ValidationException) {
						throw (ValidationException)exception;
					}

					throw new EJBException("Unexpected exception in com.garderen.as.server.logic.query.QueryManagerOpsLogic.execute():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(exception), exception);
				}

				return returnVal;
			}
		}
	}

	/**
	 * Returns the part of the query result from fromIndex to toIndex. The indices go to the bean
	 * unchanged, and no range check happens here, so the bounds rules are the bean's.
	 */
	public List subList(Query query, AsObjectRequestParameters additionalParams, int fromIndex, int toIndex) throws ApplicationException, AuthorizationException, ValidationException {
		Object localOb = (Object)null;
		Throwable releaseBean = (Throwable)null;
		MethodDescriptor methDescriptor = md_eo_subList_com_garderen_as_client_common_Querycom_vignette_as_client_common_AsObjectRequestParametersii;
		// The two int indices are boxed to fit the Object[] argument array, so fromIndex 20 and
		// toIndex 40 become {query, additionalParams, 20, 40}.
		InvocationWrapper wrapper = super.__WL_preInvoke(methDescriptor, (EJBContextHandler)(new EJBContextHandler(methDescriptor, new Object[]{query, additionalParams, new Integer(fromIndex), new Integer(toIndex)})));
		List returnVal = null;
		boolean handledRetry = false;

		while(true) {
			QueryManagerOps_6a999e_Intf beanIntf = (QueryManagerOps_6a999e_Intf)wrapper.getBean();
			int oldState = beanIntf.__WL_getMethodState();
			WLSessionEJBContext ejbContext = (WLSessionEJBContext)null;

			try {
				AllowedMethodsHelper.pushBean(beanIntf);
				beanIntf.__WL_setMethodState(128);
				ejbContext = (WLSessionEJBContext)beanIntf.__WL_getEJBContext();
				ejbContext.setBusinessInterfaceClass(businessInterface);
				// The index arguments are passed as the original ints, not the boxed copies given
				// to the handler.
				returnVal = beanIntf.subList(query, additionalParams, fromIndex, toIndex);
			} catch (Throwable throwable) {
				releaseBean = throwable;
			} finally {
				if(ejbContext != null) {
					ejbContext.setBusinessInterfaceClass((Class)null);
				}

				beanIntf.__WL_setMethodState(oldState);
				AllowedMethodsHelper.popBean();
			}

			try {
				handledRetry = super.__WL_postInvokeTxRetry(wrapper, releaseBean);
			} catch (Throwable throwable) {
				releaseBean = throwable;
				handledRetry = false;
			}

			if(!handledRetry) {
				try {
					super.__WL_postInvokeCleanup(wrapper, (Throwable)releaseBean);
				} catch (Exception exception) {
					if(exception instanceof EJBException) {
						throw (EJBException)exception;
					}

					if(exception instanceof ApplicationException) {
						throw (ApplicationException)exception;
					}

					// As in size, AuthorizationException is declared here and so keeps its own
					// type.
					if(exception instanceof AuthorizationException) {
						throw (AuthorizationException)exception;
					}

					if(exception instanceof ValidationException) {
						throw (ValidationException)exception;
					}

					throw new EJBException("Unexpected exception in com.garderen.as.server.logic.query.QueryManagerOpsLogic.subList():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(exception), exception);
				}

				return returnVal;
			}
		}
	}

	/**
	 * Although the class is Serializable, writing an instance always throws, so this local
	 * reference cannot be sent out of process through Java serialization.
	 */
	private void writeObject(ObjectOutputStream oos) throws IOException {
		throw new EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
	}

	/**
	 * Reading also always throws, so no instance can be rebuilt from a stream.
	 */
	private void readObject(ObjectInputStream ois) throws IOException, ClassNotFoundException {
		throw new EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
	}
}
