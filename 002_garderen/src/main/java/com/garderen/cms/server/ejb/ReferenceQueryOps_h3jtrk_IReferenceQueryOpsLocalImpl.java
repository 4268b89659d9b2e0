package com.garderen.cms.server.ejb;

import com.garderen.cms.client.ejb.IReferenceQueryOpsLocal;

import weblogic.ejb.container.interfaces.WLSessionEJBContext;
import weblogic.ejb.container.internal.AllowedMethodsHelper;
import weblogic.ejb.container.internal.EJBContextHandler;
import weblogic.ejb.container.internal.InvocationWrapper;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.ejb.container.internal.StatefulLocalObject;
import weblogic.utils.PlatformConstants;
import weblogic.utils.StackTraceUtils;

/** Local business interface implementation for the ReferenceQueryOps stateful bean **/

public final class ReferenceQueryOps_h3jtrk_IReferenceQueryOpsLocalImpl extends StatefulLocalObject implements IReferenceQueryOpsLocal, PlatformConstants, java.io.Serializable
{
	/**
	 * A single shared value for all calls through this class. It is set on the bean's context for
	 * each call and cleared afterwards.
	 */
	private static final Class businessInterfaceClass = com.garderen.cms.client.ejb.IReferenceQueryOpsLocal.class ; 

	/**  These fields hold MethodDescriptors for the business methods of the bean.
	These are used to pass optional context to the container on each invocation
	**/
	public static MethodDescriptor	md_eo_remove ; 
	/**
	 * The overloaded runQuery methods are told apart by these suffixes. Each overload must pass
	 * its own descriptor, or the container sees the wrong method.
	 */
	public static MethodDescriptor	md_eo_runQuery_com_garderen_cms_client_common_CMSReferenceQueryi ; 
	public static MethodDescriptor	md_eo_runQuery_com_garderen_cms_client_common_CMSReferenceQuery ; 
	public static MethodDescriptor	md_eo_closeQuery ; 
	public static MethodDescriptor	md_eo_getQueryResults_i ; 
	public static MethodDescriptor	md_eo_getCount_com_garderen_cms_client_common_CMSReferenceQuery ; 

	/** Business Method **/

	public void remove()
		throws com.garderen.cms.client.common.CMSException
	{
		// A no-argument method still passes an empty array rather than null to the context
		// handler.
		Object[] args = new Object[0] ;
		InvocationWrapper wrapper = null ;
		// invocation bookkeeping
		Throwable ret = null ;


		// create and initialize the EJBContextHandler from the method descriptor and arguments
		EJBContextHandler ctxHandler = new EJBContextHandler(md_eo_remove, args) ; 
		wrapper = (InvocationWrapper) super.__WL_preInvoke(md_eo_remove, ctxHandler) ; 
		boolean callPostInvoke = true;
		// Each pass fetches the bean from the wrapper again, because post-invoke processing can
		// ask for the work to be retried. The loop ends only when __WL_postInvokeTxRetry returns
		// false or throws.
		do {
			ReferenceQueryOps_h3jtrk_Intf __WL_bean = (ReferenceQueryOps_h3jtrk_Intf)wrapper.getBean() ; 
			// Save the bean's current method state so the finally block can restore it. The value
			// 128 is in force only while the business call runs.
			int __WL_currentMethodState = __WL_bean.__WL_getMethodState() ; 
			WLSessionEJBContext ctx = null; 
			try {
				// pushBean must always be matched by popBean. The finally block guarantees this
				// even when the bean call or context lookup throws.
				AllowedMethodsHelper.pushBean(__WL_bean);
				__WL_bean.__WL_setMethodState(128);
				ctx = (WLSessionEJBContext)__WL_bean.__WL_getEJBContext() ; 
				// The context reports this interface only for the duration of the call. It is
				// reset to null in the finally block so it does not leak into later invocations.
				ctx.setBusinessInterfaceClass(businessInterfaceClass) ; 

                		// The call goes straight to the bean. The args array is only used to build
                		// the context handler.
                		__WL_bean.remove();
			} catch (Throwable th) {
				// The failure is captured rather than rethrown so that post-invoke processing
				// still runs. The loop can then retry, or the cleanup step can report it.
				ret = th ; 
			} finally {
				// ctx stays null if the cast or __WL_getEJBContext throws, so there is nothing to
				// reset in that case.
				if (ctx != null)
					ctx.setBusinessInterfaceClass(null) ; 
				__WL_bean.__WL_setMethodState(__WL_currentMethodState) ; 
				AllowedMethodsHelper.popBean();
			}
			try {
				// call postinvoke processing. May require that the work be retried.
				callPostInvoke = super.__WL_postInvokeTxRetry(wrapper, ret) ; 
			} catch (Throwable th) {
				// A failure in post-invoke processing stops the loop. It replaces any failure
				// captured from the bean call.
				callPostInvoke = false ;
				ret = th ;
			}
		} while (callPostInvoke) ; 
		try {
			// throw if we have a runtime exception and return if we have a ret val
			super.__WL_postInvokeCleanup(wrapper, ret) ; 
		} catch (Exception e) {  
			// EJBException is unchecked and CMSException is the declared checked type, so both
			// pass through unchanged. Any other exception is wrapped with its stack trace text and
			// kept as the cause.
			if (e instanceof javax.ejb.EJBException) {
				throw (javax.ejb.EJBException)e ; 
			}
			else if (e instanceof com.garderen.cms.client.common.CMSException) {
				throw (com.garderen.cms.client.common.CMSException)e;
			} 
			else {
				// any other exception is re-thrown wrapped in a javax.ejb.EJBException
				throw new javax.ejb.EJBException("Unexpected exception in com.garderen.cms.server.ejb.ReferenceQueryOpsBean.remove():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
			}
		}
	}	


	/** Business Method **/

	public com.garderen.cms.client.common.CMSReferenceBundle[] runQuery(com.garderen.cms.client.common.CMSReferenceQuery arg0, int arg1)
		throws com.garderen.cms.client.common.CMSException
	{
		Object[] args = new Object[2] ;
		InvocationWrapper wrapper = null ;
		// invocation bookkeeping
		Throwable ret = null ;
		// Stays null unless the bean call completes. It is returned only when cleanup does not
		// throw.
		com.garderen.cms.client.common.CMSReferenceBundle[]  res = null ;
		args [0] = arg0;
		// The int is boxed because the context handler takes an Object array. The bean itself
		// still receives the primitive.
		args [1] = new Integer(arg1);


		// create and initialize the EJBContextHandler from the method descriptor and arguments
		EJBContextHandler ctxHandler = new EJBContextHandler(md_eo_runQuery_com_garderen_cms_client_common_CMSReferenceQueryi, args) ; 
		wrapper = (InvocationWrapper) super.__WL_preInvoke(md_eo_runQuery_com_garderen_cms_client_common_CMSReferenceQueryi, ctxHandler) ; 
		boolean callPostInvoke = true;
		do {
			ReferenceQueryOps_h3jtrk_Intf __WL_bean = (ReferenceQueryOps_h3jtrk_Intf)wrapper.getBean() ; 
			int __WL_currentMethodState = __WL_bean.__WL_getMethodState() ; 
			WLSessionEJBContext ctx = null; 
			try {
				AllowedMethodsHelper.pushBean(__WL_bean);
				__WL_bean.__WL_setMethodState(128);
				ctx = (WLSessionEJBContext)__WL_bean.__WL_getEJBContext() ; 
				ctx.setBusinessInterfaceClass(businessInterfaceClass) ; 

                		res = __WL_bean.runQuery(arg0, arg1 );
			} catch (Throwable th) {
				ret = th ; 
			} finally {
				if (ctx != null)
					ctx.setBusinessInterfaceClass(null) ; 
				__WL_bean.__WL_setMethodState(__WL_currentMethodState) ; 
				AllowedMethodsHelper.popBean();
			}
			try {
				// call postinvoke processing. May require that the work be retried.
				callPostInvoke = super.__WL_postInvokeTxRetry(wrapper, ret) ; 
			} catch (Throwable th) {
				callPostInvoke = false ;
				ret = th ;
			}
		} while (callPostInvoke) ; 
		try {
			// throw if we have a runtime exception and return if we have a ret val
			super.__WL_postInvokeCleanup(wrapper, ret) ; 
		} catch (Exception e) {  
			if (e instanceof javax.ejb.EJBException) {
				throw (javax.ejb.EJBException)e ; 
			}
			else if (e instanceof com.garderen.cms.client.common.CMSException) {
				throw (com.garderen.cms.client.common.CMSException)e;
			} 
			else {
				// any other exception is re-thrown wrapped in a javax.ejb.EJBException
				throw new javax.ejb.EJBException("Unexpected exception in com.garderen.cms.server.ejb.ReferenceQueryOpsBean.runQuery():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
			}
		}
		// Reached only when __WL_postInvokeCleanup returned normally.
		return res;
	}	


	/** Business Method **/

	public void runQuery(com.garderen.cms.client.common.CMSReferenceQuery arg0)
		throws com.garderen.cms.client.common.CMSException
	{
		Object[] args = new Object[1] ;
		InvocationWrapper wrapper = null ;
		// invocation bookkeeping
		Throwable ret = null ;
		args [0] = arg0;


		// create and initialize the EJBContextHandler from the method descriptor and arguments
		EJBContextHandler ctxHandler = new EJBContextHandler(md_eo_runQuery_com_garderen_cms_client_common_CMSReferenceQuery, args) ; 
		wrapper = (InvocationWrapper) super.__WL_preInvoke(md_eo_runQuery_com_garderen_cms_client_common_CMSReferenceQuery, ctxHandler) ; 
		boolean callPostInvoke = true;
		do {
			ReferenceQueryOps_h3jtrk_Intf __WL_bean = (ReferenceQueryOps_h3jtrk_Intf)wrapper.getBean() ; 
			int __WL_currentMethodState = __WL_bean.__WL_getMethodState() ; 
			WLSessionEJBContext ctx = null; 
			try {
				AllowedMethodsHelper.pushBean(__WL_bean);
				__WL_bean.__WL_setMethodState(128);
				ctx = (WLSessionEJBContext)__WL_bean.__WL_getEJBContext() ; 
				ctx.setBusinessInterfaceClass(businessInterfaceClass) ; 

                		// This overload returns nothing, so it relies on post-invoke cleanup alone
                		// to surface failures.
                		__WL_bean.runQuery(arg0);
			} catch (Throwable th) {
				ret = th ; 
			} finally {
				if (ctx != null)
					ctx.setBusinessInterfaceClass(null) ; 
				__WL_bean.__WL_setMethodState(__WL_currentMethodState) ; 
				AllowedMethodsHelper.popBean();
			}
			try {
				// call postinvoke processing. May require that the work be retried.
				callPostInvoke = super.__WL_postInvokeTxRetry(wrapper, ret) ; 
			} catch (Throwable th) {
				callPostInvoke = false ;
				ret = th ;
			}
		} while (callPostInvoke) ; 
		try {
			// throw if we have a runtime exception and return if we have a ret val
			super.__WL_postInvokeCleanup(wrapper, ret) ; 
		} catch (Exception e) {  
			if (e instanceof javax.ejb.EJBException) {
				throw (javax.ejb.EJBException)e ; 
			}
			else if (e instanceof com.garderen.cms.client.common.CMSException) {
				throw (com.garderen.cms.client.common.CMSException)e;
			} 
			else {
				// any other exception is re-thrown wrapped in a javax.ejb.EJBException
				throw new javax.ejb.EJBException("Unexpected exception in com.garderen.cms.server.ejb.ReferenceQueryOpsBean.runQuery():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
			}
		}
	}	


	/** Business Method **/

	public void closeQuery()
		throws com.garderen.cms.client.common.CMSException
	{
		Object[] args = new Object[0] ;
		InvocationWrapper wrapper = null ;
		// invocation bookkeeping
		Throwable ret = null ;


		// create and initialize the EJBContextHandler from the method descriptor and arguments
		EJBContextHandler ctxHandler = new EJBContextHandler(md_eo_closeQuery, args) ; 
		wrapper = (InvocationWrapper) super.__WL_preInvoke(md_eo_closeQuery, ctxHandler) ; 
		boolean callPostInvoke = true;
		do {
			ReferenceQueryOps_h3jtrk_Intf __WL_bean = (ReferenceQueryOps_h3jtrk_Intf)wrapper.getBean() ; 
			int __WL_currentMethodState = __WL_bean.__WL_getMethodState() ; 
			WLSessionEJBContext ctx = null; 
			try {
				AllowedMethodsHelper.pushBean(__WL_bean);
				__WL_bean.__WL_setMethodState(128);
				ctx = (WLSessionEJBContext)__WL_bean.__WL_getEJBContext() ; 
				ctx.setBusinessInterfaceClass(businessInterfaceClass) ; 

                		__WL_bean.closeQuery();
			} catch (Throwable th) {
				ret = th ; 
			} finally {
				if (ctx != null)
					ctx.setBusinessInterfaceClass(null) ; 
				__WL_bean.__WL_setMethodState(__WL_currentMethodState) ; 
				AllowedMethodsHelper.popBean();
			}
			try {
				// call postinvoke processing. May require that the work be retried.
				callPostInvoke = super.__WL_postInvokeTxRetry(wrapper, ret) ; 
			} catch (Throwable th) {
				callPostInvoke = false ;
				ret = th ;
			}
		} while (callPostInvoke) ; 
		try {
			// throw if we have a runtime exception and return if we have a ret val
			super.__WL_postInvokeCleanup(wrapper, ret) ; 
		} catch (Exception e) {  
			if (e instanceof javax.ejb.EJBException) {
				throw (javax.ejb.EJBException)e ; 
			}
			else if (e instanceof com.garderen.cms.client.common.CMSException) {
				throw (com.garderen.cms.client.common.CMSException)e;
			} 
			else {
				// any other exception is re-thrown wrapped in a javax.ejb.EJBException
				throw new javax.ejb.EJBException("Unexpected exception in com.garderen.cms.server.ejb.ReferenceQueryOpsBean.closeQuery():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
			}
		}
	}	


	/** Business Method **/

	public com.garderen.cms.client.common.CMSReferenceBundle[] getQueryResults(int arg0)
		throws com.garderen.cms.client.common.CMSException
	{
		Object[] args = new Object[1] ;
		InvocationWrapper wrapper = null ;
		// invocation bookkeeping
		Throwable ret = null ;
		com.garderen.cms.client.common.CMSReferenceBundle[]  res = null ;
		// The int is boxed because the context handler takes an Object array. The bean receives
		// the primitive.
		args [0] = new Integer(arg0);


		// create and initialize the EJBContextHandler from the method descriptor and arguments
		EJBContextHandler ctxHandler = new EJBContextHandler(md_eo_getQueryResults_i, args) ; 
		wrapper = (InvocationWrapper) super.__WL_preInvoke(md_eo_getQueryResults_i, ctxHandler) ; 
		boolean callPostInvoke = true;
		do {
			ReferenceQueryOps_h3jtrk_Intf __WL_bean = (ReferenceQueryOps_h3jtrk_Intf)wrapper.getBean() ; 
			int __WL_currentMethodState = __WL_bean.__WL_getMethodState() ; 
			WLSessionEJBContext ctx = null; 
			try {
				AllowedMethodsHelper.pushBean(__WL_bean);
				__WL_bean.__WL_setMethodState(128);
				ctx = (WLSessionEJBContext)__WL_bean.__WL_getEJBContext() ; 
				ctx.setBusinessInterfaceClass(businessInterfaceClass) ; 

                		res = __WL_bean.getQueryResults(arg0 );
			} catch (Throwable th) {
				ret = th ; 
			} finally {
				if (ctx != null)
					ctx.setBusinessInterfaceClass(null) ; 
				__WL_bean.__WL_setMethodState(__WL_currentMethodState) ; 
				AllowedMethodsHelper.popBean();
			}
			try {
				// call postinvoke processing. May require that the work be retried.
				callPostInvoke = super.__WL_postInvokeTxRetry(wrapper, ret) ; 
			} catch (Throwable th) {
				callPostInvoke = false ;
				ret = th ;
			}
		} while (callPostInvoke) ; 
		try {
			// throw if we have a runtime exception and return if we have a ret val
			super.__WL_postInvokeCleanup(wrapper, ret) ; 
		} catch (Exception e) {  
			if (e instanceof javax.ejb.EJBException) {
				throw (javax.ejb.EJBException)e ; 
			}
			else if (e instanceof com.garderen.cms.client.common.CMSException) {
				throw (com.garderen.cms.client.common.CMSException)e;
			} 
			else {
				// any other exception is re-thrown wrapped in a javax.ejb.EJBException
				throw new javax.ejb.EJBException("Unexpected exception in com.garderen.cms.server.ejb.ReferenceQueryOpsBean.getQueryResults():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
			}
		}
		return res;
	}	


	/** Business Method **/

	public int getCount(com.garderen.cms.client.common.CMSReferenceQuery arg0)
		throws com.garderen.cms.client.common.CMSException
	{
		Object[] args = new Object[1] ;
		InvocationWrapper wrapper = null ;
		// invocation bookkeeping
		Throwable ret = null ;
		// Stays 0 unless the bean call completes. It is returned only when cleanup does not throw,
		// so 0 here does not signal an error.
		int  res = 0;
		args [0] = arg0;


		// create and initialize the EJBContextHandler from the method descriptor and arguments
		EJBContextHandler ctxHandler = new EJBContextHandler(md_eo_getCount_com_garderen_cms_client_common_CMSReferenceQuery, args) ; 
		wrapper = (InvocationWrapper) super.__WL_preInvoke(md_eo_getCount_com_garderen_cms_client_common_CMSReferenceQuery, ctxHandler) ; 
		boolean callPostInvoke = true;
		do {
			ReferenceQueryOps_h3jtrk_Intf __WL_bean = (ReferenceQueryOps_h3jtrk_Intf)wrapper.getBean() ; 
			int __WL_currentMethodState = __WL_bean.__WL_getMethodState() ; 
			WLSessionEJBContext ctx = null; 
			try {
				AllowedMethodsHelper.pushBean(__WL_bean);
				__WL_bean.__WL_setMethodState(128);
				ctx = (WLSessionEJBContext)__WL_bean.__WL_getEJBContext() ; 
				ctx.setBusinessInterfaceClass(businessInterfaceClass) ; 

                		// The result from the last pass is kept. A retried pass overwrites the
                		// value from an earlier one.
                		res = __WL_bean.getCount(arg0 );
			} catch (Throwable th) {
				ret = th ; 
			} finally {
				if (ctx != null)
					ctx.setBusinessInterfaceClass(null) ; 
				__WL_bean.__WL_setMethodState(__WL_currentMethodState) ; 
				AllowedMethodsHelper.popBean();
			}
			try {
				// call postinvoke processing. May require that the work be retried.
				callPostInvoke = super.__WL_postInvokeTxRetry(wrapper, ret) ; 
			} catch (Throwable th) {
				callPostInvoke = false ;
				ret = th ;
			}
		} while (callPostInvoke) ; 
		try {
			// throw if we have a runtime exception and return if we have a ret val
			super.__WL_postInvokeCleanup(wrapper, ret) ; 
		} catch (Exception e) {  
			if (e instanceof javax.ejb.EJBException) {
				throw (javax.ejb.EJBException)e ; 
			}
			else if (e instanceof com.garderen.cms.client.common.CMSException) {
				throw (com.garderen.cms.client.common.CMSException)e;
			} 
			else {
				// any other exception is re-thrown wrapped in a javax.ejb.EJBException
				throw new javax.ejb.EJBException("Unexpected exception in com.garderen.cms.server.ejb.ReferenceQueryOpsBean.getCount():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
			}
		}
		return res;
	}	



	/** These methods are to prevent passing references to ejblocalObjects to clients **/
	private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
		// The class is Serializable, yet writing it always fails. This keeps a local reference
		// from being handed to a remote client. The unchecked EJBException propagates instead of
		// an IOException.
		throw new javax.ejb.EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
	}
	/**
	 * Reading is refused the same way, so a serialized copy can never be restored into a usable
	 * reference.
	 */
	private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
		throw new javax.ejb.EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
	}

}
