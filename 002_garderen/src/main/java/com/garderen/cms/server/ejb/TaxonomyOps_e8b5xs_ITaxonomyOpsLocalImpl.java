/*
 * Local-call wrapper that forwards each ITaxonomyOpsLocal method to a stateful session bean
 * instance obtained from the WebLogic container, putting the same bracket around every call. Each
 * method starts its invocation with __WL_preInvoke and its own static MethodDescriptor. It then
 * loops: it fetches the bean, saves its method state, pushes it on AllowedMethodsHelper, marks the
 * context with businessInterfaceClass and calls the matching bean method, undoing those steps in a
 * finally block. A Throwable from the bean is held, not thrown, and __WL_postInvokeTxRetry decides
 * whether to repeat the call. __WL_postInvokeCleanup then receives the held Throwable, and only
 * what it throws reaches the caller, mapped to EJBException or CMSException.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.ejb.ITaxonomyOpsLocal;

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
 * Extends StatefulLocalObject for the __WL_ hooks it reaches through super. PlatformConstants
 * supplies the EOL used in the wrapped error messages. Serializable is declared, but writeObject
 * and readObject below refuse both directions.
 */
public final class TaxonomyOps_e8b5xs_ITaxonomyOpsLocalImpl extends StatefulLocalObject
		implements ITaxonomyOpsLocal, PlatformConstants, Serializable {
	/**
	 * Set on the bean's WLSessionEJBContext only while a bean method runs and reset to null in
	 * each finally block, so the context reports this interface just for the span of a call made
	 * through this wrapper.
	 */
	private static final Class businessInterfaceClass = com.garderen.cms.client.ejb.ITaxonomyOpsLocal.class;

	/**
	 * Forwards the query to the bean's getAssocCount. result starts at 0, so if the bean throws
	 * and __WL_postInvokeCleanup then returns without throwing, the caller gets 0 rather than an
	 * error.
	 */
	public int getAssocCount(com.garderen.cms.client.common.AssocQuery query)
			throws com.garderen.cms.client.common.CMSException {
		Throwable throwable = null;
		int result = 0;
		MethodDescriptor methodDescriptor = md_eo_getAssocCount_com_garderen_cms_client_common_AssocQuery;
		// The descriptor and argument array go to the container before the bean is touched. The
		// returned wrapper is the one handle used for getBean, the retry check and cleanup, so all
		// three see the same invocation.
		InvocationWrapper invocationWrapper = super.__WL_preInvoke(md_eo_getAssocCount_com_garderen_cms_client_common_AssocQuery, new EJBContextHandler(methodDescriptor,
				new Object[] { query }));
		boolean retry = false;
		int methodState = 0;
		// Do-while, so the bean is called at least once. On a retry the bean is fetched from the
		// wrapper again and the call repeats, overwriting result.
		do {
			TaxonomyOps_e8b5xs_Intf taxonomyOpsIntf = (TaxonomyOps_e8b5xs_Intf) invocationWrapper.getBean();
			// Read before the state is set to 128, so the finally block can put back exactly the
			// state the bean had when this attempt began.
			methodState = taxonomyOpsIntf.__WL_getMethodState();
			WLSessionEJBContext sessionEJBContext = null;
			try {
				// pushBean here and popBean in the finally block must stay paired. The finally
				// runs even when a step in between throws, which keeps the helper's stack
				// balanced.
				AllowedMethodsHelper.pushBean(taxonomyOpsIntf);
				taxonomyOpsIntf.__WL_setMethodState(128);
				sessionEJBContext = (WLSessionEJBContext) taxonomyOpsIntf.__WL_getEJBContext();
				sessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
				result = taxonomyOpsIntf.getAssocCount(query);
			} catch (Throwable t) {
				throwable = t;
			} finally {
				// The null check covers a failure before the context is fetched, such as in
				// __WL_getEJBContext or the cast. Without it, the finally block would throw a
				// NullPointerException that hides the first failure.
				if (sessionEJBContext != null) {
					sessionEJBContext.setBusinessInterfaceClass(null);
				}
				taxonomyOpsIntf.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				// Returns true when the container wants the same call attempted again. If the
				// check itself throws, that Throwable replaces the bean's and the loop ends.
				retry = super.__WL_postInvokeTxRetry(invocationWrapper, throwable);
			} catch (Throwable t) {
				throwable = t;
				retry = false;
			}
		} while (retry);
		try {
			// Every attempt ends here. If cleanup returns normally, the stored result is returned
			// even when throwable was set.
			super.__WL_postInvokeCleanup(invocationWrapper, throwable);
			return result;
		} catch (Exception ex) {
			// EJBException and the declared CMSException are rethrown as they are. Anything else,
			// such as an IOException, is wrapped in a new EJBException whose message names the
			// bean method and carries the full stack trace, with the original kept as the cause.
			if (ex instanceof EJBException) {
				throw ((EJBException) ex);
			}
			if (ex instanceof com.garderen.cms.client.common.CMSException) {
				throw ((com.garderen.cms.client.common.CMSException) ex);
			}
			throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.TaxonomyOpsBean.getAssocCount():"
					+ EOL + StackTraceUtils.throwable2StackTrace(ex), ex);

		}

	}

	/**
	 * Same bracket as getAssocCount, forwarding a TaxonomyCategoryQuery to the bean's
	 * getCategoryCount. The count is 0 if every attempt fails and cleanup does not throw.
	 */
	public int getCategoryCount(com.garderen.cms.client.common.TaxonomyCategoryQuery query)
			throws com.garderen.cms.client.common.CMSException {
		Throwable throwable = null;
		int result = 0;
		MethodDescriptor methodDescriptor = md_eo_getCategoryCount_com_garderen_cms_client_common_TaxonomyCategoryQuery;
		InvocationWrapper invocationWrapper = super.__WL_preInvoke(md_eo_getCategoryCount_com_garderen_cms_client_common_TaxonomyCategoryQuery, new EJBContextHandler(
				methodDescriptor, new Object[] { query }));
		boolean retry = false;
		int methodState = 0;
		do {
			TaxonomyOps_e8b5xs_Intf taxonomyOpsIntf = (TaxonomyOps_e8b5xs_Intf) invocationWrapper.getBean();
			methodState = taxonomyOpsIntf.__WL_getMethodState();
			WLSessionEJBContext sessionEJBContext = null;
			try {
				AllowedMethodsHelper.pushBean(taxonomyOpsIntf);
				taxonomyOpsIntf.__WL_setMethodState(128);
				sessionEJBContext = (WLSessionEJBContext) taxonomyOpsIntf.__WL_getEJBContext();
				sessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
				// This is the only assignment to result. A failed attempt leaves the value from an
				// earlier successful attempt, or the initial 0.
				result = taxonomyOpsIntf.getCategoryCount(query);
			} catch (Throwable t) {
				throwable = t;
			} finally {
				if (sessionEJBContext != null) {
					sessionEJBContext.setBusinessInterfaceClass(null);
				}
				taxonomyOpsIntf.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(invocationWrapper, throwable);
			} catch (Throwable t) {
				throwable = t;
				retry = false;
			}
		} while (retry);
		try {
			super.__WL_postInvokeCleanup(invocationWrapper, throwable);
			return result;
		} catch (Exception ex) {
			if (ex instanceof EJBException) {
				throw ((EJBException) ex);
			}
			if (ex instanceof com.garderen.cms.client.common.CMSException) {
				throw ((com.garderen.cms.client.common.CMSException) ex);
			}
			// The message names getCategoryCount, so the failing operation can be identified from
			// the exception text alone.
			throw new EJBException(
					"Unexpected exception in com.garderen.cms.server.ejb.TaxonomyOpsBean.getCategoryCount():" + EOL
							+ StackTraceUtils.throwable2StackTrace(ex), ex);

		}

	}

	/**
	 * Returns the array the bean's getCategoryQueryResults produces for count, which is passed
	 * through unchanged. result is held as Object and cast only on return. If the bean fails and
	 * cleanup returns, the starting null is what comes back.
	 */
	public com.garderen.cms.client.common.TaxonomyCategory[] getCategoryQueryResults(int count)
			throws com.garderen.cms.client.common.CMSException {
		Throwable throwable = null;
		Object result = null;
		MethodDescriptor methodDescriptor = md_eo_getCategoryQueryResults_i;
		// count is boxed because the context handler takes its arguments as an Object array. For
		// example, count 50 becomes new Object[] { Integer 50 }.
		InvocationWrapper invocationWrapper = super.__WL_preInvoke(md_eo_getCategoryQueryResults_i,
				new EJBContextHandler(methodDescriptor, new Object[] { new Integer(count) }));
		boolean retry = false;
		int methodState = 0;
		do {
			TaxonomyOps_e8b5xs_Intf taxonomyOpsIntf = (TaxonomyOps_e8b5xs_Intf) invocationWrapper.getBean();
			methodState = taxonomyOpsIntf.__WL_getMethodState();
			WLSessionEJBContext sessionEJBContext = null;
			try {
				AllowedMethodsHelper.pushBean(taxonomyOpsIntf);
				taxonomyOpsIntf.__WL_setMethodState(128);
				sessionEJBContext = (WLSessionEJBContext) taxonomyOpsIntf.__WL_getEJBContext();
				sessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
				result = taxonomyOpsIntf.getCategoryQueryResults(count);
			} catch (Throwable t) {
				throwable = t;
			} finally {
				if (sessionEJBContext != null) {
					sessionEJBContext.setBusinessInterfaceClass(null);
				}
				taxonomyOpsIntf.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(invocationWrapper, throwable);
			} catch (Throwable t) {
				throwable = t;
				retry = false;
			}
		} while (retry);
		try {
			super.__WL_postInvokeCleanup(invocationWrapper, throwable);
			// A null result passes the cast and is returned as null.
			return ((com.garderen.cms.client.common.TaxonomyCategory[]) result);
		} catch (Exception ex) {
			if (ex instanceof EJBException) {
				throw ((EJBException) ex);
			}
			if (ex instanceof com.garderen.cms.client.common.CMSException) {
				throw ((com.garderen.cms.client.common.CMSException) ex);
			}
			throw new EJBException(
					"Unexpected exception in com.garderen.cms.server.ejb.TaxonomyOpsBean.getCategoryQueryResults():"
							+ EOL + StackTraceUtils.throwable2StackTrace(ex), ex);

		}

	}

	/**
	 * Forwards remove to the bean through the same bracket with an empty argument array. Its
	 * outcome reaches the caller only through __WL_postInvokeCleanup.
	 */
	public void remove() throws com.garderen.cms.client.common.CMSException {
		Throwable throwable = null;
		Object result = null;
		MethodDescriptor methodDescriptor = md_eo_remove;
		InvocationWrapper invocationWrapper = super.__WL_preInvoke(md_eo_remove, new EJBContextHandler(methodDescriptor,
				new Object[0]));
		boolean retry = false;
		int methodState = 0;
		do {
			TaxonomyOps_e8b5xs_Intf taxonomyOpsIntf = (TaxonomyOps_e8b5xs_Intf) invocationWrapper.getBean();
			methodState = taxonomyOpsIntf.__WL_getMethodState();
			WLSessionEJBContext sessionEJBContext = null;
			try {
				AllowedMethodsHelper.pushBean(taxonomyOpsIntf);
				taxonomyOpsIntf.__WL_setMethodState(128);
				sessionEJBContext = (WLSessionEJBContext) taxonomyOpsIntf.__WL_getEJBContext();
				sessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
				// Unlike the value methods, nothing is stored here, so success is signalled only
				// by cleanup returning without throwing.
				taxonomyOpsIntf.remove();
			} catch (Throwable t) {
				throwable = t;
			} finally {
				if (sessionEJBContext != null) {
					sessionEJBContext.setBusinessInterfaceClass(null);
				}
				taxonomyOpsIntf.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(invocationWrapper, throwable);
			} catch (Throwable t) {
				throwable = t;
				retry = false;
			}
		} while (retry);
		try {
			// There is no value to return, so when cleanup returns the method simply completes.
			super.__WL_postInvokeCleanup(invocationWrapper, throwable);
		} catch (Exception ex) {
			if (ex instanceof EJBException) {
				throw ((EJBException) ex);
			}
			if (ex instanceof com.garderen.cms.client.common.CMSException) {
				throw ((com.garderen.cms.client.common.CMSException) ex);
			}
			throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.TaxonomyOpsBean.remove():" + EOL
					+ StackTraceUtils.throwable2StackTrace(ex), ex);

		}

	}

	/**
	 * Forwards closeCategoryQuery with no arguments. A failure surfaces only through cleanup, as
	 * CMSException, EJBException or a wrapping EJBException.
	 */
	public void closeCategoryQuery() throws com.garderen.cms.client.common.CMSException {
		Throwable throwable = null;
		Object result = null;
		MethodDescriptor methodDescriptor = md_eo_closeCategoryQuery;
		InvocationWrapper invocationWrapper = super.__WL_preInvoke(md_eo_closeCategoryQuery,
				new EJBContextHandler(methodDescriptor, new Object[0]));
		boolean retry = false;
		int methodState = 0;
		do {
			TaxonomyOps_e8b5xs_Intf taxonomyOpsIntf = (TaxonomyOps_e8b5xs_Intf) invocationWrapper.getBean();
			methodState = taxonomyOpsIntf.__WL_getMethodState();
			WLSessionEJBContext sessionEJBContext = null;
			try {
				AllowedMethodsHelper.pushBean(taxonomyOpsIntf);
				taxonomyOpsIntf.__WL_setMethodState(128);
				sessionEJBContext = (WLSessionEJBContext) taxonomyOpsIntf.__WL_getEJBContext();
				sessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
				taxonomyOpsIntf.closeCategoryQuery();
			} catch (Throwable t) {
				throwable = t;
			} finally {
				if (sessionEJBContext != null) {
					sessionEJBContext.setBusinessInterfaceClass(null);
				}
				// The state restored is the one read at the top of this attempt, so each retry
				// saves and restores its own value.
				taxonomyOpsIntf.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(invocationWrapper, throwable);
			} catch (Throwable t) {
				throwable = t;
				retry = false;
			}
		} while (retry);
		try {
			super.__WL_postInvokeCleanup(invocationWrapper, throwable);
		} catch (Exception ex) {
			if (ex instanceof EJBException) {
				throw ((EJBException) ex);
			}
			if (ex instanceof com.garderen.cms.client.common.CMSException) {
				throw ((com.garderen.cms.client.common.CMSException) ex);
			}
			throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.TaxonomyOpsBean.closeCategoryQuery():"
					+ EOL + StackTraceUtils.throwable2StackTrace(ex), ex);

		}

	}

	/**
	 * One-argument overload that forwards the query and returns nothing. The two runCategoryQuery
	 * overloads pass different descriptors, so swapping them would report the wrong method to
	 * __WL_preInvoke.
	 */
	public void runCategoryQuery(com.garderen.cms.client.common.TaxonomyCategoryQuery query)
			throws com.garderen.cms.client.common.CMSException {
		Throwable throwable = null;
		Object result = null;
		MethodDescriptor methodDescriptor = md_eo_runCategoryQuery_com_garderen_cms_client_common_TaxonomyCategoryQuery;
		InvocationWrapper invocationWrapper = super.__WL_preInvoke(md_eo_runCategoryQuery_com_garderen_cms_client_common_TaxonomyCategoryQuery,
				new EJBContextHandler(methodDescriptor, new Object[] { query }));
		boolean retry = false;
		int methodState = 0;
		do {
			TaxonomyOps_e8b5xs_Intf taxonomyOpsIntf = (TaxonomyOps_e8b5xs_Intf) invocationWrapper.getBean();
			methodState = taxonomyOpsIntf.__WL_getMethodState();
			WLSessionEJBContext sessionEJBContext = null;
			try {
				AllowedMethodsHelper.pushBean(taxonomyOpsIntf);
				taxonomyOpsIntf.__WL_setMethodState(128);
				sessionEJBContext = (WLSessionEJBContext) taxonomyOpsIntf.__WL_getEJBContext();
				sessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
				// On a retry the bean runs the same query again, once per attempt.
				taxonomyOpsIntf.runCategoryQuery(query);
			} catch (Throwable t) {
				throwable = t;
			} finally {
				if (sessionEJBContext != null) {
					sessionEJBContext.setBusinessInterfaceClass(null);
				}
				taxonomyOpsIntf.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(invocationWrapper, throwable);
			} catch (Throwable t) {
				throwable = t;
				retry = false;
			}
		} while (retry);
		try {
			super.__WL_postInvokeCleanup(invocationWrapper, throwable);
		} catch (Exception ex) {
			if (ex instanceof EJBException) {
				throw ((EJBException) ex);
			}
			if (ex instanceof com.garderen.cms.client.common.CMSException) {
				throw ((com.garderen.cms.client.common.CMSException) ex);
			}
			throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.TaxonomyOpsBean.runCategoryQuery():"
					+ EOL + StackTraceUtils.throwable2StackTrace(ex), ex);

		}

	}

	/**
	 * Two-argument overload that returns an array. Both arguments go into the context array in
	 * declaration order: the query, then the boxed count.
	 */
	public com.garderen.cms.client.common.TaxonomyCategory[] runCategoryQuery(
			com.garderen.cms.client.common.TaxonomyCategoryQuery query, int count) throws
			com.garderen.cms.client.common.CMSException {
		Throwable throwable = null;
		Object result = null;
		MethodDescriptor methodDescriptor = md_eo_runCategoryQuery_com_garderen_cms_client_common_TaxonomyCategoryQueryi;
		InvocationWrapper invocationWrapper = super.__WL_preInvoke(md_eo_runCategoryQuery_com_garderen_cms_client_common_TaxonomyCategoryQueryi,
				new EJBContextHandler(methodDescriptor, new Object[] { query, new Integer(count) }));
		boolean retry = false;
		int methodState = 0;
		do {
			TaxonomyOps_e8b5xs_Intf taxonomyOpsIntf = (TaxonomyOps_e8b5xs_Intf) invocationWrapper.getBean();
			methodState = taxonomyOpsIntf.__WL_getMethodState();
			WLSessionEJBContext sessionEJBContext = null;
			try {
				AllowedMethodsHelper.pushBean(taxonomyOpsIntf);
				taxonomyOpsIntf.__WL_setMethodState(128);
				sessionEJBContext = (WLSessionEJBContext) taxonomyOpsIntf.__WL_getEJBContext();
				sessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
				result = taxonomyOpsIntf.runCategoryQuery(query, count);
			} catch (Throwable t) {
				throwable = t;
			} finally {
				if (sessionEJBContext != null) {
					sessionEJBContext.setBusinessInterfaceClass(null);
				}
				taxonomyOpsIntf.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(invocationWrapper, throwable);
			} catch (Throwable t) {
				throwable = t;
				retry = false;
			}
		} while (retry);
		try {
			super.__WL_postInvokeCleanup(invocationWrapper, throwable);
			// With two attempts where the first fails and the second succeeds, the array from the
			// second attempt is the one returned here.
			return ((com.garderen.cms.client.common.TaxonomyCategory[]) result);
		} catch (Exception ex) {
			if (ex instanceof EJBException) {
				throw ((EJBException) ex);
			}
			if (ex instanceof com.garderen.cms.client.common.CMSException) {
				throw ((com.garderen.cms.client.common.CMSException) ex);
			}
			throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.TaxonomyOpsBean.runCategoryQuery():"
					+ EOL + StackTraceUtils.throwable2StackTrace(ex), ex);

		}

	}

	/**
	 * Association counterpart of the two-argument runCategoryQuery. It forwards query and count
	 * and returns the bean's Association array, or null if no attempt stored one and cleanup
	 * returns.
	 */
	public com.garderen.cms.client.common.Association[] runAssocQuery(com.garderen.cms.client.common.AssocQuery query,
			int count) throws com.garderen.cms.client.common.CMSException {
		Throwable throwable = null;
		Object result = null;
		MethodDescriptor methodDescriptor = md_eo_runAssocQuery_com_garderen_cms_client_common_AssocQueryi;
		InvocationWrapper invocationWrapper = super.__WL_preInvoke(md_eo_runAssocQuery_com_garderen_cms_client_common_AssocQueryi,
				new EJBContextHandler(methodDescriptor, new Object[] { query, new Integer(count) }));
		boolean retry = false;
		int methodState = 0;
		do {
			TaxonomyOps_e8b5xs_Intf taxonomyOpsIntf = (TaxonomyOps_e8b5xs_Intf) invocationWrapper.getBean();
			methodState = taxonomyOpsIntf.__WL_getMethodState();
			WLSessionEJBContext sessionEJBContext = null;
			try {
				AllowedMethodsHelper.pushBean(taxonomyOpsIntf);
				taxonomyOpsIntf.__WL_setMethodState(128);
				sessionEJBContext = (WLSessionEJBContext) taxonomyOpsIntf.__WL_getEJBContext();
				sessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
				// If the container asks for a retry, this call runs again with the same query and
				// count.
				result = taxonomyOpsIntf.runAssocQuery(query, count);
			} catch (Throwable t) {
				throwable = t;
			} finally {
				if (sessionEJBContext != null) {
					sessionEJBContext.setBusinessInterfaceClass(null);
				}
				taxonomyOpsIntf.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(invocationWrapper, throwable);
			} catch (Throwable t) {
				throwable = t;
				retry = false;
			}
		} while (retry);
		try {
			super.__WL_postInvokeCleanup(invocationWrapper, throwable);
			return ((com.garderen.cms.client.common.Association[]) result);
		} catch (Exception ex) {
			if (ex instanceof EJBException) {
				throw ((EJBException) ex);
			}
			if (ex instanceof com.garderen.cms.client.common.CMSException) {
				throw ((com.garderen.cms.client.common.CMSException) ex);
			}
			throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.TaxonomyOpsBean.runAssocQuery():"
					+ EOL + StackTraceUtils.throwable2StackTrace(ex), ex);

		}

	}

	/**
	 * Forwards closeAssocQuery with no arguments, using the same save, push, call and restore
	 * sequence as the other methods.
	 */
	public void closeAssocQuery() throws com.garderen.cms.client.common.CMSException {
		Throwable throwable = null;
		Object result = null;
		MethodDescriptor methodDescriptor = md_eo_closeAssocQuery;
		InvocationWrapper invocationWrapper = super.__WL_preInvoke(md_eo_closeAssocQuery, new EJBContextHandler(methodDescriptor,
				new Object[0]));
		boolean retry = false;
		int methodState = 0;
		do {
			TaxonomyOps_e8b5xs_Intf taxonomyOpsIntf = (TaxonomyOps_e8b5xs_Intf) invocationWrapper.getBean();
			methodState = taxonomyOpsIntf.__WL_getMethodState();
			WLSessionEJBContext sessionEJBContext = null;
			try {
				AllowedMethodsHelper.pushBean(taxonomyOpsIntf);
				taxonomyOpsIntf.__WL_setMethodState(128);
				sessionEJBContext = (WLSessionEJBContext) taxonomyOpsIntf.__WL_getEJBContext();
				sessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
				// Any Throwable here is held until the retry check and cleanup, so the caller
				// never sees it before the bean state has been restored.
				taxonomyOpsIntf.closeAssocQuery();
			} catch (Throwable t) {
				throwable = t;
			} finally {
				if (sessionEJBContext != null) {
					sessionEJBContext.setBusinessInterfaceClass(null);
				}
				taxonomyOpsIntf.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(invocationWrapper, throwable);
			} catch (Throwable t) {
				throwable = t;
				retry = false;
			}
		} while (retry);
		try {
			super.__WL_postInvokeCleanup(invocationWrapper, throwable);
		} catch (Exception ex) {
			if (ex instanceof EJBException) {
				throw ((EJBException) ex);
			}
			if (ex instanceof com.garderen.cms.client.common.CMSException) {
				throw ((com.garderen.cms.client.common.CMSException) ex);
			}
			throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.TaxonomyOpsBean.closeAssocQuery():"
					+ EOL + StackTraceUtils.throwable2StackTrace(ex), ex);

		}

	}

	/**
	 * Forwards count to the bean's getAssocQueryResults and returns its Association array through
	 * the same retry and cleanup path.
	 */
	public com.garderen.cms.client.common.Association[] getAssocQueryResults(int count)
			throws com.garderen.cms.client.common.CMSException {
		Throwable throwable = null;
		Object result = null;
		MethodDescriptor methodDescriptor = md_eo_getAssocQueryResults_i;
		InvocationWrapper invocationWrapper = super.__WL_preInvoke(md_eo_getAssocQueryResults_i, new EJBContextHandler(
				methodDescriptor, new Object[] { new Integer(count) }));
		boolean retry = false;
		int methodState = 0;
		do {
			TaxonomyOps_e8b5xs_Intf taxonomyOpsIntf = (TaxonomyOps_e8b5xs_Intf) invocationWrapper.getBean();
			methodState = taxonomyOpsIntf.__WL_getMethodState();
			WLSessionEJBContext sessionEJBContext = null;
			try {
				AllowedMethodsHelper.pushBean(taxonomyOpsIntf);
				taxonomyOpsIntf.__WL_setMethodState(128);
				sessionEJBContext = (WLSessionEJBContext) taxonomyOpsIntf.__WL_getEJBContext();
				sessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
				// On a repeated attempt the bean is asked again with the same count, and the later
				// array replaces the earlier one.
				result = taxonomyOpsIntf.getAssocQueryResults(count);
			} catch (Throwable t) {
				throwable = t;
			} finally {
				if (sessionEJBContext != null) {
					sessionEJBContext.setBusinessInterfaceClass(null);
				}
				taxonomyOpsIntf.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(invocationWrapper, throwable);
			} catch (Throwable t) {
				throwable = t;
				retry = false;
			}
		} while (retry);
		try {
			super.__WL_postInvokeCleanup(invocationWrapper, throwable);
			return ((com.garderen.cms.client.common.Association[]) result);
		} catch (Exception ex) {
			if (ex instanceof EJBException) {
				throw ((EJBException) ex);
			}
			if (ex instanceof com.garderen.cms.client.common.CMSException) {
				throw ((com.garderen.cms.client.common.CMSException) ex);
			}
			throw new EJBException(
					"Unexpected exception in com.garderen.cms.server.ejb.TaxonomyOpsBean.getAssocQueryResults():"
							+ EOL + StackTraceUtils.throwable2StackTrace(ex), ex);

		}

	}

	/**
	 * One-argument runAssocQuery that forwards the query and returns nothing. Its descriptor
	 * differs from the two-argument overload's.
	 */
	public void runAssocQuery(com.garderen.cms.client.common.AssocQuery query)
			throws com.garderen.cms.client.common.CMSException {
		Throwable throwable = null;
		Object result = null;
		MethodDescriptor methodDescriptor = md_eo_runAssocQuery_com_garderen_cms_client_common_AssocQuery;
		InvocationWrapper invocationWrapper = super.__WL_preInvoke(md_eo_runAssocQuery_com_garderen_cms_client_common_AssocQuery,
				new EJBContextHandler(methodDescriptor, new Object[] { query }));
		boolean retry = false;
		int methodState = 0;
		do {
			TaxonomyOps_e8b5xs_Intf taxonomyOpsIntf = (TaxonomyOps_e8b5xs_Intf) invocationWrapper.getBean();
			methodState = taxonomyOpsIntf.__WL_getMethodState();
			WLSessionEJBContext sessionEJBContext = null;
			try {
				AllowedMethodsHelper.pushBean(taxonomyOpsIntf);
				taxonomyOpsIntf.__WL_setMethodState(128);
				sessionEJBContext = (WLSessionEJBContext) taxonomyOpsIntf.__WL_getEJBContext();
				sessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
				taxonomyOpsIntf.runAssocQuery(query);
			} catch (Throwable t) {
				throwable = t;
			} finally {
				if (sessionEJBContext != null) {
					sessionEJBContext.setBusinessInterfaceClass(null);
				}
				taxonomyOpsIntf.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(invocationWrapper, throwable);
			} catch (Throwable t) {
				throwable = t;
				retry = false;
			}
		} while (retry);
		try {
			// Cleanup receives the Throwable kept from the loop. Its exceptions are mapped the
			// same way as in every other method here.
			super.__WL_postInvokeCleanup(invocationWrapper, throwable);
		} catch (Exception ex) {
			if (ex instanceof EJBException) {
				throw ((EJBException) ex);
			}
			if (ex instanceof com.garderen.cms.client.common.CMSException) {
				throw ((com.garderen.cms.client.common.CMSException) ex);
			}
			throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.TaxonomyOpsBean.runAssocQuery():"
					+ EOL + StackTraceUtils.throwable2StackTrace(ex), ex);

		}

	}

	/**
	 * Serialization hook: any attempt to write an instance, for example by passing it to a remote
	 * client, throws EJBException. That exception is unchecked, so it escapes instead of the
	 * declared IOException, and the Serializable marker never yields a stream.
	 */
	private void writeObject(ObjectOutputStream stream) throws IOException {
		throw new EJBException(
				"Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
	}

	/**
	 * Reading is refused the same way, so no stream can be turned back into an instance of this
	 * class.
	 */
	private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
		throw new EJBException(
				"Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
	}

	/**
	 * Descriptors passed to __WL_preInvoke and EJBContextHandler, one per business method. They
	 * are public, static and not assigned in this class, so each must be set before its method
	 * runs, or a null descriptor reaches the container.
	 */
	public static MethodDescriptor md_eo_getAssocCount_com_garderen_cms_client_common_AssocQuery;

	public static MethodDescriptor md_eo_getCategoryCount_com_garderen_cms_client_common_TaxonomyCategoryQuery;

	public static MethodDescriptor md_eo_getCategoryQueryResults_i;

	public static MethodDescriptor md_eo_remove;

	public static MethodDescriptor md_eo_closeCategoryQuery;

	public static MethodDescriptor md_eo_runCategoryQuery_com_garderen_cms_client_common_TaxonomyCategoryQuery;

	/**
	 * Used only by the two-argument runCategoryQuery. The field just above serves the one-argument
	 * overload.
	 */
	public static MethodDescriptor md_eo_runCategoryQuery_com_garderen_cms_client_common_TaxonomyCategoryQueryi;

	/**
	 * Used only by the two-argument runAssocQuery. The one-argument overload uses the last field
	 * in the class.
	 */
	public static MethodDescriptor md_eo_runAssocQuery_com_garderen_cms_client_common_AssocQueryi;

	public static MethodDescriptor md_eo_closeAssocQuery;

	public static MethodDescriptor md_eo_getAssocQueryResults_i;

	public static MethodDescriptor md_eo_runAssocQuery_com_garderen_cms_client_common_AssocQuery;

}
