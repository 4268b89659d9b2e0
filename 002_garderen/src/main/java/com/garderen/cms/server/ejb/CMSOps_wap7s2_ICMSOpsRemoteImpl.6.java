/*
 * Exposes the CMS operations as remote methods, each of which wraps one call on the bean instance
 * supplied by the container. Every method runs the same sequence: it builds an EJBContextHandler
 * from its static MethodDescriptor and argument array, gets an InvocationWrapper from
 * __WL_preInvoke, runs the bean call inside a loop that __WL_postInvokeTxRetry may repeat, then
 * hands the last recorded throwable to __WL_postInvokeCleanup. On each pass the bean's method
 * state, the AllowedMethodsHelper bean stack and the context's business interface class are set
 * before the call and put back in a finally block. Exceptions escaping cleanup reach the caller
 * unchanged when they are RemoteException or CMSException, and otherwise wrapped in
 * UnexpectedException with the stack trace text.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.ejb.ICMSOpsRemote;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;

import weblogic.ejb.container.interfaces.WLSessionEJBContext;
import weblogic.ejb.container.internal.AllowedMethodsHelper;
import weblogic.ejb.container.internal.EJBContextHandler;
import weblogic.ejb.container.internal.InvocationWrapper;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.ejb.container.internal.StatelessRemoteObject;
import weblogic.ejb.spi.BusinessObject;
import weblogic.utils.PlatformConstants;
import weblogic.utils.StackTraceUtils;

/**
 * Remote implementation of the CMS operations bean. The remote methods forward snapshot
 * restore, group membership, category count, taxonomy lookup and taxonomy association
 * calls to the bean, with retry and cleanup handling around each call.
 */
public final class CMSOps_wap7s2_ICMSOpsRemoteImpl extends StatelessRemoteObject implements CMSOps_wap7s2_ICMSOpsRemoteIntf, PlatformConstants, BusinessObject {


	/**
	 * Set on the bean's session context just before each business call and reset to null in the
	 * finally block, so the context carries this interface class only while the business method
	 * runs.
	 */
	private static final Class bIClass = ICMSOpsRemote.class;

	//============= restoreSnapshot =======================================
	public static MethodDescriptor md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectIdSb;

	/**
	 * Passes the object id, string and flag unchanged to the bean's restoreSnapshot overload with
	 * the same parameters; with no return value, the caller learns of success only because no
	 * exception comes out of the cleanup step.
	 */
	public void restoreSnapshot(com.garderen.cms.client.common.ObjectId param0, java.lang.String param1, boolean param2) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
		InvocationWrapper invWrapper=null;
		Throwable __WL_requestThrowable=null;
		boolean __WL_retry=true;
		MethodDescriptor  md=md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectIdSb;
	       // The primitive flag is boxed into a Boolean because the handler takes an Object array;
	       // the arguments sit in declaration order, so a call with a true flag builds {param0,
	       // param1, Boolean.TRUE-equivalent}.
	       EJBContextHandler ctxHandler = new EJBContextHandler(md, new Object[] {param0, param1, new Boolean(param2)}); 
	       // Pre-invocation runs once, before any retry, and yields the wrapper that supplies the
	       // bean on every pass; it sits outside every try block, so if it throws the method exits
	       // without the loop or cleanup running.
	       invWrapper = super.__WL_preInvoke(md, ctxHandler);
		int __WL_counter=0;

		// Repeats the bean call while __WL_postInvokeTxRetry returns true; the loop ends either
		// when that call returns false or when it throws, and in the second case its throwable
		// replaces the one recorded from the bean.
		while(__WL_retry) {
			// The bean is fetched from the wrapper at the start of each pass rather than once, so
			// a retried pass calls whatever instance the wrapper holds at that point.
			CMSOps_wap7s2_Intf bean=(CMSOps_wap7s2_Intf )invWrapper.getBean();
			// Saved so the finally block can put the method state back after it is set to 128 for
			// the duration of the call.
			int txMethodState = bean.__WL_getMethodState();
			WLSessionEJBContext ejbCtx = null;
			try {
				// Pushed before any other step of the call and popped in finally, which keeps the
				// helper's bean stack balanced whether or not the business method throws.
				AllowedMethodsHelper.pushBean(bean);

				bean.__WL_setMethodState(128);
	 	        	ejbCtx=(WLSessionEJBContext)bean.__WL_getEJBContext();
	 	        	ejbCtx.setBusinessInterfaceClass(bIClass);
				// Any Throwable from this call, errors included, is recorded instead of
				// propagating, so the retry decision and the cleanup step still run and decide
				// what the caller finally sees.
				bean.restoreSnapshot(param0, param1, param2);

			} catch (Throwable __WL_executionThrowable) {
				__WL_requestThrowable = __WL_executionThrowable;
			}
			finally{
				// The null check covers a failure in pushBean, the state setter or the context
				// lookup, any of which would leave ejbCtx unassigned when the finally block runs.
				if (ejbCtx != null)  ejbCtx.setBusinessInterfaceClass(null);
				// Restores the saved state even when the business method threw; if the bean
				// entered with some state s, it leaves with s again.
				bean.__WL_setMethodState(txMethodState);
				AllowedMethodsHelper.popBean();
			}

	           try{
				// The superclass gets the throwable recorded so far and decides from it whether
				// the bean call should run again.
				__WL_retry=super.__WL_postInvokeTxRetry(invWrapper, __WL_requestThrowable);
			}
			catch(Throwable th){
				__WL_requestThrowable=th;
				__WL_retry=false;
			}
		}
		try{
			// Cleanup runs once, after the loop has finished, with the final recorded throwable;
			// whatever Exception it throws is translated by the catch below before reaching the
			// caller.
			super.__WL_postInvokeCleanup(invWrapper, __WL_requestThrowable);
		}
		catch(java.lang.Exception e){
			// The two checked exceptions the method declares pass through with their own type,
			// RemoteException being tested first.
			if (e instanceof java.rmi.RemoteException) throw (RemoteException)e;
					 if (e instanceof com.garderen.cms.client.common.CMSException) throw (com.garderen.cms.client.common.CMSException)e;
			
			// Any other Exception, such as an unchecked one, is wrapped in UnexpectedException
			// whose message names the bean method and holds the full stack trace text; an Error
			// from cleanup is not caught here and propagates as it is.
			throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.restoreSnapshot():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
		}
	}

	//============= restoreSnapshot =======================================
	public static MethodDescriptor md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId;

	/**
	 * Two-id overload of restoreSnapshot: it has its own descriptor field and forwards both ids to
	 * the matching bean overload, with the same loop, state handling and cleanup as the
	 * three-argument form.
	 */
	public void restoreSnapshot(com.garderen.cms.client.common.ObjectId param0, com.garderen.cms.client.common.ObjectId param1) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
		InvocationWrapper invWrapper=null;
		Throwable __WL_requestThrowable=null;
		boolean __WL_retry=true;
		MethodDescriptor  md=md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId;
	       // Both arguments are already objects, so no boxing is needed before building the
	       // handler.
	       EJBContextHandler ctxHandler = new EJBContextHandler(md, new Object[] {param0, param1}); 
	       invWrapper = super.__WL_preInvoke(md, ctxHandler);
		int __WL_counter=0;

		while(__WL_retry) {
			CMSOps_wap7s2_Intf bean=(CMSOps_wap7s2_Intf )invWrapper.getBean();
			int txMethodState = bean.__WL_getMethodState();
			WLSessionEJBContext ejbCtx = null;
			try {
				AllowedMethodsHelper.pushBean(bean);

				bean.__WL_setMethodState(128);
	 	        	ejbCtx=(WLSessionEJBContext)bean.__WL_getEJBContext();
	 	        	ejbCtx.setBusinessInterfaceClass(bIClass);
				bean.restoreSnapshot(param0, param1);

			} catch (Throwable __WL_executionThrowable) {
				__WL_requestThrowable = __WL_executionThrowable;
			}
			finally{
				if (ejbCtx != null)  ejbCtx.setBusinessInterfaceClass(null);
				bean.__WL_setMethodState(txMethodState);
				AllowedMethodsHelper.popBean();
			}

	           try{
				__WL_retry=super.__WL_postInvokeTxRetry(invWrapper, __WL_requestThrowable);
			}
			catch(Throwable th){
				__WL_requestThrowable=th;
				__WL_retry=false;
			}
		}
		try{
			super.__WL_postInvokeCleanup(invWrapper, __WL_requestThrowable);
		}
		catch(java.lang.Exception e){
			if (e instanceof java.rmi.RemoteException) throw (RemoteException)e;
					 if (e instanceof com.garderen.cms.client.common.CMSException) throw (com.garderen.cms.client.common.CMSException)e;
			
			// The message names restoreSnapshot for both overloads, so only the stack trace text
			// tells the two apart.
			throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.restoreSnapshot():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
		}
	}

	//============= removeAllObjectsFromGroup =======================================
	public static MethodDescriptor md_eo_removeAllObjectsFromGroup_com_garderen_cms_client_common_ObjectId;

	/**
	 * Forwards a single group id to the bean; the one-element argument array and its own
	 * descriptor are the only parts that differ from the other void methods.
	 */
	public void removeAllObjectsFromGroup(com.garderen.cms.client.common.ObjectId param0) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
		InvocationWrapper invWrapper=null;
		Throwable __WL_requestThrowable=null;
		boolean __WL_retry=true;
		MethodDescriptor  md=md_eo_removeAllObjectsFromGroup_com_garderen_cms_client_common_ObjectId;
	       EJBContextHandler ctxHandler = new EJBContextHandler(md, new Object[] {param0}); 
	       invWrapper = super.__WL_preInvoke(md, ctxHandler);
		int __WL_counter=0;

		while(__WL_retry) {
			CMSOps_wap7s2_Intf bean=(CMSOps_wap7s2_Intf )invWrapper.getBean();
			int txMethodState = bean.__WL_getMethodState();
			WLSessionEJBContext ejbCtx = null;
			try {
				AllowedMethodsHelper.pushBean(bean);

				bean.__WL_setMethodState(128);
	 	        	ejbCtx=(WLSessionEJBContext)bean.__WL_getEJBContext();
	 	        	ejbCtx.setBusinessInterfaceClass(bIClass);
				// Runs on the bean fetched for this pass; a retried pass calls the bean again with
				// the same id.
				bean.removeAllObjectsFromGroup(param0);

			} catch (Throwable __WL_executionThrowable) {
				__WL_requestThrowable = __WL_executionThrowable;
			}
			finally{
				if (ejbCtx != null)  ejbCtx.setBusinessInterfaceClass(null);
				bean.__WL_setMethodState(txMethodState);
				AllowedMethodsHelper.popBean();
			}

	           try{
				__WL_retry=super.__WL_postInvokeTxRetry(invWrapper, __WL_requestThrowable);
			}
			catch(Throwable th){
				__WL_requestThrowable=th;
				__WL_retry=false;
			}
		}
		try{
			super.__WL_postInvokeCleanup(invWrapper, __WL_requestThrowable);
		}
		catch(java.lang.Exception e){
			if (e instanceof java.rmi.RemoteException) throw (RemoteException)e;
					 if (e instanceof com.garderen.cms.client.common.CMSException) throw (com.garderen.cms.client.common.CMSException)e;
			
			throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.removeAllObjectsFromGroup():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
		}
	}

	//============= groupHasObject =======================================
	public static MethodDescriptor md_eo_groupHasObject_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId;

	/**
	 * Returns the bean's boolean answer for the two ids; the value is handed back only after
	 * cleanup has returned without throwing.
	 */
	public boolean groupHasObject(com.garderen.cms.client.common.ObjectId param0, com.garderen.cms.client.common.ObjectId param1) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
		InvocationWrapper invWrapper=null;
		Throwable __WL_requestThrowable=null;
		boolean __WL_retry=true;
		MethodDescriptor  md=md_eo_groupHasObject_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId;
	       EJBContextHandler ctxHandler = new EJBContextHandler(md, new Object[] {param0, param1}); 
	       invWrapper = super.__WL_preInvoke(md, ctxHandler);
		// Starts at false; a pass whose bean call throws leaves the value from any earlier pass,
		// so the value returned is the one stored by the last pass that completed its call.
		boolean __WL_ret_val=false;
		int __WL_counter=0;

		while(__WL_retry) {
			CMSOps_wap7s2_Intf bean=(CMSOps_wap7s2_Intf )invWrapper.getBean();
			int txMethodState = bean.__WL_getMethodState();
			WLSessionEJBContext ejbCtx = null;
			try {
				AllowedMethodsHelper.pushBean(bean);

				bean.__WL_setMethodState(128);
	 	        	ejbCtx=(WLSessionEJBContext)bean.__WL_getEJBContext();
	 	        	ejbCtx.setBusinessInterfaceClass(bIClass);
				// The assignment sits inside the try, so a throwing call leaves the previous value
				// untouched.
				__WL_ret_val = bean.groupHasObject(param0, param1);

			} catch (Throwable __WL_executionThrowable) {
				__WL_requestThrowable = __WL_executionThrowable;
			}
			finally{
				if (ejbCtx != null)  ejbCtx.setBusinessInterfaceClass(null);
				bean.__WL_setMethodState(txMethodState);
				AllowedMethodsHelper.popBean();
			}

	           try{
				__WL_retry=super.__WL_postInvokeTxRetry(invWrapper, __WL_requestThrowable);
			}
			catch(Throwable th){
				__WL_requestThrowable=th;
				__WL_retry=false;
			}
		}
		try{
			super.__WL_postInvokeCleanup(invWrapper, __WL_requestThrowable);
		}
		catch(java.lang.Exception e){
			if (e instanceof java.rmi.RemoteException) throw (RemoteException)e;
					 if (e instanceof com.garderen.cms.client.common.CMSException) throw (com.garderen.cms.client.common.CMSException)e;
			
			throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.groupHasObject():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
		}
	    // Reached only when __WL_postInvokeCleanup returns normally; otherwise the catch above has
	    // already thrown.
	    return __WL_ret_val;
	}

	//============= addSnapshotComment =======================================
	public static MethodDescriptor md_eo_addSnapshotComment_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectIdS;

	/**
	 * Forwards two ids and a string to the bean's addSnapshotComment; the string argument is not
	 * checked or changed here, a null being passed through like any other value.
	 */
	public void addSnapshotComment(com.garderen.cms.client.common.ObjectId param0, com.garderen.cms.client.common.ObjectId param1, java.lang.String param2) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
		InvocationWrapper invWrapper=null;
		Throwable __WL_requestThrowable=null;
		boolean __WL_retry=true;
		MethodDescriptor  md=md_eo_addSnapshotComment_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectIdS;
	       EJBContextHandler ctxHandler = new EJBContextHandler(md, new Object[] {param0, param1, param2}); 
	       invWrapper = super.__WL_preInvoke(md, ctxHandler);
		int __WL_counter=0;

		while(__WL_retry) {
			CMSOps_wap7s2_Intf bean=(CMSOps_wap7s2_Intf )invWrapper.getBean();
			int txMethodState = bean.__WL_getMethodState();
			WLSessionEJBContext ejbCtx = null;
			try {
				AllowedMethodsHelper.pushBean(bean);

				bean.__WL_setMethodState(128);
	 	        	ejbCtx=(WLSessionEJBContext)bean.__WL_getEJBContext();
	 	        	ejbCtx.setBusinessInterfaceClass(bIClass);
				// Same order as the remote signature: both ids first, then the string.
				bean.addSnapshotComment(param0, param1, param2);

			} catch (Throwable __WL_executionThrowable) {
				__WL_requestThrowable = __WL_executionThrowable;
			}
			finally{
				if (ejbCtx != null)  ejbCtx.setBusinessInterfaceClass(null);
				bean.__WL_setMethodState(txMethodState);
				AllowedMethodsHelper.popBean();
			}

	           try{
				__WL_retry=super.__WL_postInvokeTxRetry(invWrapper, __WL_requestThrowable);
			}
			catch(Throwable th){
				__WL_requestThrowable=th;
				__WL_retry=false;
			}
		}
		try{
			super.__WL_postInvokeCleanup(invWrapper, __WL_requestThrowable);
		}
		catch(java.lang.Exception e){
			if (e instanceof java.rmi.RemoteException) throw (RemoteException)e;
					 if (e instanceof com.garderen.cms.client.common.CMSException) throw (com.garderen.cms.client.common.CMSException)e;
			
			throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.addSnapshotComment():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
		}
	}

	//============= getCategoryChildCount =======================================
	public static MethodDescriptor md_eo_getCategoryChildCount_com_garderen_cms_client_common_ObjectIdSb;

	/**
	 * Returns the bean's int result for the id, string and flag; like the three-argument
	 * restoreSnapshot it boxes its flag for the context handler only, while the bean receives the
	 * primitive.
	 */
	public int getCategoryChildCount(com.garderen.cms.client.common.ObjectId param0, java.lang.String param1, boolean param2) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
		InvocationWrapper invWrapper=null;
		Throwable __WL_requestThrowable=null;
		boolean __WL_retry=true;
		MethodDescriptor  md=md_eo_getCategoryChildCount_com_garderen_cms_client_common_ObjectIdSb;
	       EJBContextHandler ctxHandler = new EJBContextHandler(md, new Object[] {param0, param1, new Boolean(param2)}); 
	       invWrapper = super.__WL_preInvoke(md, ctxHandler);
		// Initial value returned when no pass assigns a count and cleanup returns normally.
		int __WL_ret_val=0;
		int __WL_counter=0;

		while(__WL_retry) {
			CMSOps_wap7s2_Intf bean=(CMSOps_wap7s2_Intf )invWrapper.getBean();
			int txMethodState = bean.__WL_getMethodState();
			WLSessionEJBContext ejbCtx = null;
			try {
				AllowedMethodsHelper.pushBean(bean);

				bean.__WL_setMethodState(128);
	 	        	ejbCtx=(WLSessionEJBContext)bean.__WL_getEJBContext();
	 	        	ejbCtx.setBusinessInterfaceClass(bIClass);
				// A later successful pass overwrites the count from an earlier one, so only the
				// last completed call's value is returned.
				__WL_ret_val = bean.getCategoryChildCount(param0, param1, param2);

			} catch (Throwable __WL_executionThrowable) {
				__WL_requestThrowable = __WL_executionThrowable;
			}
			finally{
				if (ejbCtx != null)  ejbCtx.setBusinessInterfaceClass(null);
				bean.__WL_setMethodState(txMethodState);
				AllowedMethodsHelper.popBean();
			}

	           try{
				__WL_retry=super.__WL_postInvokeTxRetry(invWrapper, __WL_requestThrowable);
			}
			catch(Throwable th){
				__WL_requestThrowable=th;
				__WL_retry=false;
			}
		}
		try{
			super.__WL_postInvokeCleanup(invWrapper, __WL_requestThrowable);
		}
		catch(java.lang.Exception e){
			if (e instanceof java.rmi.RemoteException) throw (RemoteException)e;
					 if (e instanceof com.garderen.cms.client.common.CMSException) throw (com.garderen.cms.client.common.CMSException)e;
			
			throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.getCategoryChildCount():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
		}
	    return __WL_ret_val;
	}

	//============= findTaxonomyIdByCategory =======================================
	public static MethodDescriptor md_eo_findTaxonomyIdByCategory_com_garderen_cms_client_common_ObjectId;

	/**
	 * Returns the ObjectId the bean gives for the category id; the reference is passed back as the
	 * bean returned it.
	 */
	public com.garderen.cms.client.common.ObjectId findTaxonomyIdByCategory(com.garderen.cms.client.common.ObjectId param0) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
		InvocationWrapper invWrapper=null;
		Throwable __WL_requestThrowable=null;
		boolean __WL_retry=true;
		MethodDescriptor  md=md_eo_findTaxonomyIdByCategory_com_garderen_cms_client_common_ObjectId;
	       EJBContextHandler ctxHandler = new EJBContextHandler(md, new Object[] {param0}); 
	       invWrapper = super.__WL_preInvoke(md, ctxHandler);
		// Stays null unless a pass completes its bean call, so a null result can come from the
		// bean itself or from no pass assigning a value.
		com.garderen.cms.client.common.ObjectId __WL_ret_val=null;
		int __WL_counter=0;

		while(__WL_retry) {
			CMSOps_wap7s2_Intf bean=(CMSOps_wap7s2_Intf )invWrapper.getBean();
			int txMethodState = bean.__WL_getMethodState();
			WLSessionEJBContext ejbCtx = null;
			try {
				AllowedMethodsHelper.pushBean(bean);

				bean.__WL_setMethodState(128);
	 	        	ejbCtx=(WLSessionEJBContext)bean.__WL_getEJBContext();
	 	        	ejbCtx.setBusinessInterfaceClass(bIClass);
				// A null returned by the bean is kept as is; no check on the result is made before
				// returning it.
				__WL_ret_val = bean.findTaxonomyIdByCategory(param0);

			} catch (Throwable __WL_executionThrowable) {
				__WL_requestThrowable = __WL_executionThrowable;
			}
			finally{
				if (ejbCtx != null)  ejbCtx.setBusinessInterfaceClass(null);
				bean.__WL_setMethodState(txMethodState);
				AllowedMethodsHelper.popBean();
			}

	           try{
				__WL_retry=super.__WL_postInvokeTxRetry(invWrapper, __WL_requestThrowable);
			}
			catch(Throwable th){
				__WL_requestThrowable=th;
				__WL_retry=false;
			}
		}
		try{
			super.__WL_postInvokeCleanup(invWrapper, __WL_requestThrowable);
		}
		catch(java.lang.Exception e){
			if (e instanceof java.rmi.RemoteException) throw (RemoteException)e;
					 if (e instanceof com.garderen.cms.client.common.CMSException) throw (com.garderen.cms.client.common.CMSException)e;
			
			throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.findTaxonomyIdByCategory():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
		}
	    return __WL_ret_val;
	}

	//============= licenseHasExpired =======================================
	public static MethodDescriptor md_eo_licenseHasExpired;

	/**
	 * Takes no arguments and returns the bean's boolean, following the same pre-invoke, retry and
	 * cleanup steps as the other methods.
	 */
	public boolean licenseHasExpired() throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
		InvocationWrapper invWrapper=null;
		Throwable __WL_requestThrowable=null;
		boolean __WL_retry=true;
		MethodDescriptor  md=md_eo_licenseHasExpired;
	       // The handler still gets an array, here empty, so it receives the same kind of argument
	       // list as the methods with parameters.
	       EJBContextHandler ctxHandler = new EJBContextHandler(md, new Object[] {}); 
	       invWrapper = super.__WL_preInvoke(md, ctxHandler);
		boolean __WL_ret_val=false;
		int __WL_counter=0;

		while(__WL_retry) {
			CMSOps_wap7s2_Intf bean=(CMSOps_wap7s2_Intf )invWrapper.getBean();
			int txMethodState = bean.__WL_getMethodState();
			WLSessionEJBContext ejbCtx = null;
			try {
				AllowedMethodsHelper.pushBean(bean);

				bean.__WL_setMethodState(128);
	 	        	ejbCtx=(WLSessionEJBContext)bean.__WL_getEJBContext();
	 	        	ejbCtx.setBusinessInterfaceClass(bIClass);
				// The result is kept in the local only, and returned after cleanup completes
				// without throwing.
				__WL_ret_val = bean.licenseHasExpired();

			} catch (Throwable __WL_executionThrowable) {
				__WL_requestThrowable = __WL_executionThrowable;
			}
			finally{
				if (ejbCtx != null)  ejbCtx.setBusinessInterfaceClass(null);
				bean.__WL_setMethodState(txMethodState);
				AllowedMethodsHelper.popBean();
			}

	           try{
				__WL_retry=super.__WL_postInvokeTxRetry(invWrapper, __WL_requestThrowable);
			}
			catch(Throwable th){
				__WL_requestThrowable=th;
				__WL_retry=false;
			}
		}
		try{
			super.__WL_postInvokeCleanup(invWrapper, __WL_requestThrowable);
		}
		catch(java.lang.Exception e){
			if (e instanceof java.rmi.RemoteException) throw (RemoteException)e;
					 if (e instanceof com.garderen.cms.client.common.CMSException) throw (com.garderen.cms.client.common.CMSException)e;
			
			throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.licenseHasExpired():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
		}
	    return __WL_ret_val;
	}

	//============= addTaxonomyAssociations =======================================
	public static MethodDescriptor md_eo_addTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdAScom_vignette_cms_client_common_ObjectIdS;

	/**
	 * Forwards two arrays, an id and a string to the bean in one call; this method places the
	 * array references in the handler's argument list and passes the same references to the bean
	 * without copying them.
	 */
	public void addTaxonomyAssociations(com.garderen.cms.client.common.ObjectId[] param0, java.lang.String[] param1, com.garderen.cms.client.common.ObjectId param2, java.lang.String param3) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
		InvocationWrapper invWrapper=null;
		Throwable __WL_requestThrowable=null;
		boolean __WL_retry=true;
		MethodDescriptor  md=md_eo_addTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdAScom_vignette_cms_client_common_ObjectIdS;
	       // Arrays go into the Object array as single elements, so the handler sees four
	       // arguments whatever the array lengths are.
	       EJBContextHandler ctxHandler = new EJBContextHandler(md, new Object[] {param0, param1, param2, param3}); 
	       invWrapper = super.__WL_preInvoke(md, ctxHandler);
		int __WL_counter=0;

		while(__WL_retry) {
			CMSOps_wap7s2_Intf bean=(CMSOps_wap7s2_Intf )invWrapper.getBean();
			int txMethodState = bean.__WL_getMethodState();
			WLSessionEJBContext ejbCtx = null;
			try {
				AllowedMethodsHelper.pushBean(bean);

				bean.__WL_setMethodState(128);
	 	        	ejbCtx=(WLSessionEJBContext)bean.__WL_getEJBContext();
	 	        	ejbCtx.setBusinessInterfaceClass(bIClass);
				// A retried pass passes the same array references again, so the bean on a later
				// pass sees their contents as the earlier pass left them.
				bean.addTaxonomyAssociations(param0, param1, param2, param3);

			} catch (Throwable __WL_executionThrowable) {
				__WL_requestThrowable = __WL_executionThrowable;
			}
			finally{
				if (ejbCtx != null)  ejbCtx.setBusinessInterfaceClass(null);
				bean.__WL_setMethodState(txMethodState);
				AllowedMethodsHelper.popBean();
			}

	           try{
				__WL_retry=super.__WL_postInvokeTxRetry(invWrapper, __WL_requestThrowable);
			}
			catch(Throwable th){
				__WL_requestThrowable=th;
				__WL_retry=false;
			}
		}
		try{
			super.__WL_postInvokeCleanup(invWrapper, __WL_requestThrowable);
		}
		catch(java.lang.Exception e){
			if (e instanceof java.rmi.RemoteException) throw (RemoteException)e;
					 if (e instanceof com.garderen.cms.client.common.CMSException) throw (com.garderen.cms.client.common.CMSException)e;
			
			// As in the other methods, the bean method name in this message is the only part of
			// the wrapping that is specific to this method.
			throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.addTaxonomyAssociations():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
		}
	}
}
