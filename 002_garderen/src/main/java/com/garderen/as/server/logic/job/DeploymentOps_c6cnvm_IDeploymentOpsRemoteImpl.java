/*
 * Exposes a stateless session bean's business methods to remote callers by running each call
 * through the WebLogic container's invocation cycle. Every business method follows one path: it
 * hands its method descriptor and its arguments to __WL_preInvoke, takes a bean from the returned
 * InvocationWrapper, prepares the bean and its session context, calls the same-named bean method,
 * and then asks __WL_postInvokeTxRetry whether to run the bean call again. When the retries stop,
 * __WL_postInvokeCleanup ends the invocation, and its outcome decides between returning the bean's
 * result and throwing. Checked exceptions that a method declares pass through unchanged, and any
 * other Exception is wrapped in java.rmi.UnexpectedException. The only state shared between calls
 * is the business-interface class and the static method descriptors, which this class reads but
 * never assigns.
 */
package com.garderen.as.server.logic.job;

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

/***********************************************************************************************************************************
 * Weblogic Generated Stateless Remote Object
 * 
 * Implementation class for a stateless session EJB. Each business method obtains a bean instance
 * from the invocation wrapper, delegates the call to it and lets the container decide whether the
 * transaction is retried.
 **********************************************************************************************************************************/
public final class DeploymentOps_c6cnvm_IDeploymentOpsRemoteImpl extends StatelessRemoteObject implements DeploymentOps_c6cnvm_IDeploymentOpsRemoteIntf, PlatformConstants, BusinessObject {
	/**
	 * Static and final, so every instance shares this one business-interface class. Each business
	 * method sets it on the bean's session context just before the bean call and resets it to null
	 * in its finally block. getImplementedBusinessInterfaceName reports the same class by name.
	 */
	private final static Class bIClass = com.garderen.as.client.ejb.IDeploymentOpsRemote.class;
	/**
	 * Forwards launchJob with its String, ObjectId and Map arguments to a bean and returns
	 * nothing. The step notes in this method describe the invocation cycle that every business
	 * method below repeats. Its throws clause includes ValidationException, so that type is one of
	 * the exceptions passed through unchanged when cleanup throws it.
	 */
	public void launchJob(java.lang.String __p0, com.garderen.cms.client.common.ObjectId __p1, java.util.Map __p2) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, java.rmi.RemoteException{ 
		// Holds the failure from the latest bean call or retry decision. It stays null while
		// nothing has failed, and whatever it holds when the loop ends is handed to
		// __WL_postInvokeCleanup.
		Throwable cachedThrowable = null;
		// Starts true so the loop body runs at least once. After that, only the result of
		// __WL_postInvokeTxRetry, or an exception thrown by it, changes this flag.
		boolean retry = true;
		WLSessionEJBContext sessionCtx = null;
		InvocationWrapper wrapper = null;
		DeploymentOps_c6cnvm_Intf bean = null;
		// Receives the bean's method state before each call, so the finally block can put back the
		// exact earlier value rather than a fixed one.
		int oldMethodState = 0;
		// Each business method reads its own static descriptor. The same object goes both to
		// __WL_preInvoke and into the EJBContextHandler, so both see the same method.
		MethodDescriptor mdescriptor =  md_eo_launchJob_Scom_vignette_cms_client_common_ObjectIdjava_util_Map;
		// Runs once, before the loop, so a retry reuses this wrapper instead of starting a new
		// invocation. The arguments are packed in declaration order, here {__p0, __p1, __p2} for
		// the String, ObjectId and Map. The bean itself receives the parameters directly, not from
		// this array.
		wrapper = super.__WL_preInvoke(mdescriptor, new EJBContextHandler(mdescriptor, new Object[]{__p0,__p1,__p2}) );
		while(retry){
			// The bean is taken from the wrapper at the start of every pass. A retry therefore
			// calls whatever bean the wrapper returns at that moment, not the reference from the
			// earlier pass.
			bean = (DeploymentOps_c6cnvm_Intf)wrapper.getBean();
			oldMethodState = bean.__WL_getMethodState();
			// Reset on every pass so the finally block clears the interface class only on a
			// context fetched in this pass. If getEJBContext or the cast throws, the variable
			// stays null and the clear is skipped.
			sessionCtx = null;
			try{
				// Pushes the bean for the duration of the call. The matching popBean is in the
				// finally block, so push and pop stay paired whether the bean call returns or
				// throws.
				AllowedMethodsHelper.pushBean(bean);
				// Sets method state 128 for the business call. The finally block restores the
				// value saved in oldMethodState, so this setting lasts only for the call.
				bean.__WL_setMethodState(128);
				sessionCtx = (WLSessionEJBContext)bean.__WL_getEJBContext();
				// Places the remote business interface on the context while the bean method runs.
				// The finally block sets it back to null so the context does not keep it after the
				// call.
				sessionCtx.setBusinessInterfaceClass(bIClass);
				// The bean does the actual work; this class adds no logic around the arguments or
				// the result.
				bean.launchJob(__p0,__p1,__p2);
			}catch(Throwable t){
				// Catches every Throwable, Errors included, so nothing from the bean escapes at
				// this point. The failure is kept for the retry decision and for cleanup instead
				// of being thrown here.
				cachedThrowable = t;
			}finally{
				// Undoes the set-up in reverse order: first the interface class, then the method
				// state, then the pushed bean.
				if(sessionCtx != null) sessionCtx.setBusinessInterfaceClass(null);
				bean.__WL_setMethodState(oldMethodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				// The container decides from the wrapper and the recorded failure whether to run
				// the bean call again. True sends control back to the top of the loop, where a
				// bean is fetched again; false ends the loop.
				retry = super.__WL_postInvokeTxRetry(wrapper, cachedThrowable);
			} catch (Throwable ue){
				// A failure while deciding on a retry replaces the earlier one. If the bean threw
				// X and the retry check then threw Y, cleanup receives Y and not X.
				cachedThrowable = ue;
				// Ends the loop, so a failing retry decision is not attempted again.
				retry = false;
			}
		}
		try{
			// Runs once after the loop, on success and failure alike, and receives whichever
			// throwable was recorded last.
			super.__WL_postInvokeCleanup(wrapper,cachedThrowable);
			// Reached only when cleanup returns normally; for this void method, that is the
			// successful end of the call.
			return;
		}catch(Exception ue){
			// Only Exception is caught, so an Error thrown by cleanup leaves the method unchanged.
			// RemoteException is tested first; every business method here declares it.
			if(ue instanceof java.rmi.RemoteException)
				throw (java.rmi.RemoteException)ue;
			// Each check rethrows the same instance under its declared type. The caller receives
			// the original exception object, not a wrapper.
			if(ue instanceof com.garderen.as.client.exception.ApplicationException)
				throw (com.garderen.as.client.exception.ApplicationException)ue;
			// ValidationException is tested because launchJob declares it. Methods whose throws
			// clause lacks it skip this test.
			if(ue instanceof com.garderen.as.client.exception.ValidationException)
				throw (com.garderen.as.client.exception.ValidationException)ue;
			// Anything else, such as a RuntimeException, is wrapped. The message is the fixed text
			// naming the method, then the platform line separator, then the stack trace of ue as
			// text, and ue is kept as the cause. For example, an IllegalStateException from
			// cleanup reaches the caller as an UnexpectedException whose getCause() returns it.
			throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.job.DeploymentOpsLogic.launchJob():"+PlatformConstants.EOL+StackTraceUtils.throwable2StackTrace(ue) , ue);
		}
	}
	/**
	 * Forwards getChannelSeeds and returns the ArrayList the bean produced. The ObjectId array
	 * goes into the handler's argument array as one element, so the handler receives three entries
	 * whatever the array's length. The throws clause has no ValidationException, so only
	 * RemoteException and ApplicationException pass through unchanged.
	 */
	public java.util.ArrayList getChannelSeeds(com.garderen.cms.client.common.ObjectId[] __p0, com.garderen.as.client.common.ref.SiteRef __p1, com.garderen.cms.client.common.ObjectId __p2) throws com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException{ 
		Throwable cachedThrowable = null;
		boolean retry = true;
		WLSessionEJBContext sessionCtx = null;
		InvocationWrapper wrapper = null;
		DeploymentOps_c6cnvm_Intf bean = null;
		int oldMethodState = 0;
		// Starts as null and changes only when the bean call returns. If every pass failed and
		// cleanup still returns normally, the caller receives null.
		java.util.ArrayList ret = null;
		MethodDescriptor mdescriptor =  md_eo_getChannelSeeds_Acom_vignette_cms_client_common_ObjectIdcom_vignette_as_client_common_ref_SiteRefcom_vignette_cms_client_common_ObjectId;
		// An exception from __WL_preInvoke is not caught here; it leaves the method before any
		// bean is fetched.
		wrapper = super.__WL_preInvoke(mdescriptor, new EJBContextHandler(mdescriptor, new Object[]{__p0,__p1,__p2}) );
		while(retry){
			bean = (DeploymentOps_c6cnvm_Intf)wrapper.getBean();
			oldMethodState = bean.__WL_getMethodState();
			sessionCtx = null;
			try{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				sessionCtx = (WLSessionEJBContext)bean.__WL_getEJBContext();
				sessionCtx.setBusinessInterfaceClass(bIClass);
				// On a retry this assignment overwrites the earlier value. The list returned is
				// the one from the last pass whose bean call returned normally.
				ret = bean.getChannelSeeds(__p0,__p1,__p2);
			}catch(Throwable t){
				cachedThrowable = t;
			}finally{
				if(sessionCtx != null) sessionCtx.setBusinessInterfaceClass(null);
				bean.__WL_setMethodState(oldMethodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(wrapper, cachedThrowable);
			} catch (Throwable ue){
				cachedThrowable = ue;
				retry = false;
			}
		}
		try{
			super.__WL_postInvokeCleanup(wrapper,cachedThrowable);
			// Returns the list only after cleanup has finished without throwing.
			return(ret);
		}catch(Exception ue){
			if(ue instanceof java.rmi.RemoteException)
				throw (java.rmi.RemoteException)ue;
			if(ue instanceof com.garderen.as.client.exception.ApplicationException)
				throw (com.garderen.as.client.exception.ApplicationException)ue;
			// Since the throws clause lacks ValidationException, a ValidationException from
			// cleanup that is neither of the two tested types is wrapped here.
			throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.job.DeploymentOpsLogic.getChannelSeeds():"+PlatformConstants.EOL+StackTraceUtils.throwable2StackTrace(ue) , ue);
		}
	}
	/**
	 * Forwards signalWorkflowComplete with a single ObjectId and returns nothing. The handler
	 * receives a one-element argument array. Because the method is void, the caller learns of
	 * success only from the absence of an exception once cleanup completes.
	 */
	public void signalWorkflowComplete(com.garderen.cms.client.common.ObjectId __p0) throws com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException{ 
		Throwable cachedThrowable = null;
		boolean retry = true;
		WLSessionEJBContext sessionCtx = null;
		InvocationWrapper wrapper = null;
		DeploymentOps_c6cnvm_Intf bean = null;
		int oldMethodState = 0;
		MethodDescriptor mdescriptor =  md_eo_signalWorkflowComplete_com_garderen_cms_client_common_ObjectId;
		wrapper = super.__WL_preInvoke(mdescriptor, new EJBContextHandler(mdescriptor, new Object[]{__p0}) );
		while(retry){
			bean = (DeploymentOps_c6cnvm_Intf)wrapper.getBean();
			// Saved on every pass, so even after a retry the value restored is the state the bean
			// had just before this pass.
			oldMethodState = bean.__WL_getMethodState();
			sessionCtx = null;
			try{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				sessionCtx = (WLSessionEJBContext)bean.__WL_getEJBContext();
				sessionCtx.setBusinessInterfaceClass(bIClass);
				bean.signalWorkflowComplete(__p0);
			}catch(Throwable t){
				cachedThrowable = t;
			}finally{
				if(sessionCtx != null) sessionCtx.setBusinessInterfaceClass(null);
				bean.__WL_setMethodState(oldMethodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				// Uses the same wrapper that __WL_preInvoke returned, which ties the retry
				// decision to this invocation rather than to a new one.
				retry = super.__WL_postInvokeTxRetry(wrapper, cachedThrowable);
			} catch (Throwable ue){
				cachedThrowable = ue;
				retry = false;
			}
		}
		try{
			super.__WL_postInvokeCleanup(wrapper,cachedThrowable);
			return;
		}catch(Exception ue){
			if(ue instanceof java.rmi.RemoteException)
				throw (java.rmi.RemoteException)ue;
			if(ue instanceof com.garderen.as.client.exception.ApplicationException)
				throw (com.garderen.as.client.exception.ApplicationException)ue;
			throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.job.DeploymentOpsLogic.signalWorkflowComplete():"+PlatformConstants.EOL+StackTraceUtils.throwable2StackTrace(ue) , ue);
		}
	}
	/**
	 * Forwards getPublishedCTsForSite with one ObjectId and returns the PublishedCtItem array from
	 * the bean. The result starts as null, so null is a possible return when cleanup completes
	 * after no bean pass returned.
	 */
	public com.garderen.as.client.common.PublishedCtItem[] getPublishedCTsForSite(com.garderen.cms.client.common.ObjectId __p0) throws com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException{ 
		Throwable cachedThrowable = null;
		boolean retry = true;
		WLSessionEJBContext sessionCtx = null;
		InvocationWrapper wrapper = null;
		DeploymentOps_c6cnvm_Intf bean = null;
		int oldMethodState = 0;
		com.garderen.as.client.common.PublishedCtItem[] ret = null;
		MethodDescriptor mdescriptor =  md_eo_getPublishedCTsForSite_com_garderen_cms_client_common_ObjectId;
		wrapper = super.__WL_preInvoke(mdescriptor, new EJBContextHandler(mdescriptor, new Object[]{__p0}) );
		while(retry){
			bean = (DeploymentOps_c6cnvm_Intf)wrapper.getBean();
			oldMethodState = bean.__WL_getMethodState();
			sessionCtx = null;
			try{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				sessionCtx = (WLSessionEJBContext)bean.__WL_getEJBContext();
				sessionCtx.setBusinessInterfaceClass(bIClass);
				// Only the array reference is kept; this class builds no array of its own.
				ret = bean.getPublishedCTsForSite(__p0);
			}catch(Throwable t){
				cachedThrowable = t;
			}finally{
				if(sessionCtx != null) sessionCtx.setBusinessInterfaceClass(null);
				bean.__WL_setMethodState(oldMethodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(wrapper, cachedThrowable);
			} catch (Throwable ue){
				cachedThrowable = ue;
				retry = false;
			}
		}
		try{
			super.__WL_postInvokeCleanup(wrapper,cachedThrowable);
			// Returns the array exactly as the bean gave it.
			return(ret);
		}catch(Exception ue){
			if(ue instanceof java.rmi.RemoteException)
				throw (java.rmi.RemoteException)ue;
			if(ue instanceof com.garderen.as.client.exception.ApplicationException)
				throw (com.garderen.as.client.exception.ApplicationException)ue;
			throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.job.DeploymentOpsLogic.getPublishedCTsForSite():"+PlatformConstants.EOL+StackTraceUtils.throwable2StackTrace(ue) , ue);
		}
	}
	/**
	 * Forwards executeJob with an ObjectId and a String and returns nothing. Its throws clause
	 * lists ValidationException, so the exception path tests three checked types, RemoteException,
	 * ApplicationException and ValidationException, before wrapping anything else.
	 */
	public void executeJob(com.garderen.cms.client.common.ObjectId __p0, java.lang.String __p1) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, java.rmi.RemoteException{ 
		Throwable cachedThrowable = null;
		boolean retry = true;
		WLSessionEJBContext sessionCtx = null;
		InvocationWrapper wrapper = null;
		DeploymentOps_c6cnvm_Intf bean = null;
		int oldMethodState = 0;
		MethodDescriptor mdescriptor =  md_eo_executeJob_com_garderen_cms_client_common_ObjectIdS;
		// Two arguments packed as {__p0, __p1}: the ObjectId first, then the String.
		wrapper = super.__WL_preInvoke(mdescriptor, new EJBContextHandler(mdescriptor, new Object[]{__p0,__p1}) );
		while(retry){
			bean = (DeploymentOps_c6cnvm_Intf)wrapper.getBean();
			oldMethodState = bean.__WL_getMethodState();
			sessionCtx = null;
			try{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				sessionCtx = (WLSessionEJBContext)bean.__WL_getEJBContext();
				sessionCtx.setBusinessInterfaceClass(bIClass);
				// The same two parameters go to the bean directly; the handler's array is a
				// separate view of them.
				bean.executeJob(__p0,__p1);
			}catch(Throwable t){
				cachedThrowable = t;
			}finally{
				if(sessionCtx != null) sessionCtx.setBusinessInterfaceClass(null);
				bean.__WL_setMethodState(oldMethodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(wrapper, cachedThrowable);
			} catch (Throwable ue){
				cachedThrowable = ue;
				retry = false;
			}
		}
		try{
			super.__WL_postInvokeCleanup(wrapper,cachedThrowable);
			return;
		}catch(Exception ue){
			if(ue instanceof java.rmi.RemoteException)
				throw (java.rmi.RemoteException)ue;
			if(ue instanceof com.garderen.as.client.exception.ApplicationException)
				throw (com.garderen.as.client.exception.ApplicationException)ue;
			if(ue instanceof com.garderen.as.client.exception.ValidationException)
				throw (com.garderen.as.client.exception.ValidationException)ue;
			throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.job.DeploymentOpsLogic.executeJob():"+PlatformConstants.EOL+StackTraceUtils.throwable2StackTrace(ue) , ue);
		}
	}
	/**
	 * Forwards getJobItems with one ObjectId and returns the IPagingList the bean built. The
	 * result is typed only by the interface, so whichever implementation the bean chose reaches
	 * the caller.
	 */
	public com.garderen.as.client.javabean.IPagingList getJobItems(com.garderen.cms.client.common.ObjectId __p0) throws com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException{ 
		Throwable cachedThrowable = null;
		boolean retry = true;
		WLSessionEJBContext sessionCtx = null;
		InvocationWrapper wrapper = null;
		DeploymentOps_c6cnvm_Intf bean = null;
		int oldMethodState = 0;
		com.garderen.as.client.javabean.IPagingList ret = null;
		MethodDescriptor mdescriptor =  md_eo_getJobItems_com_garderen_cms_client_common_ObjectId;
		wrapper = super.__WL_preInvoke(mdescriptor, new EJBContextHandler(mdescriptor, new Object[]{__p0}) );
		while(retry){
			bean = (DeploymentOps_c6cnvm_Intf)wrapper.getBean();
			oldMethodState = bean.__WL_getMethodState();
			sessionCtx = null;
			try{
				// The push comes before the method state changes, and popBean comes last in the
				// finally block, so the pushed bean brackets everything else done for the call.
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				sessionCtx = (WLSessionEJBContext)bean.__WL_getEJBContext();
				sessionCtx.setBusinessInterfaceClass(bIClass);
				ret = bean.getJobItems(__p0);
			}catch(Throwable t){
				cachedThrowable = t;
			}finally{
				if(sessionCtx != null) sessionCtx.setBusinessInterfaceClass(null);
				bean.__WL_setMethodState(oldMethodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(wrapper, cachedThrowable);
			} catch (Throwable ue){
				cachedThrowable = ue;
				retry = false;
			}
		}
		try{
			super.__WL_postInvokeCleanup(wrapper,cachedThrowable);
			return(ret);
		}catch(Exception ue){
			if(ue instanceof java.rmi.RemoteException)
				throw (java.rmi.RemoteException)ue;
			if(ue instanceof com.garderen.as.client.exception.ApplicationException)
				throw (com.garderen.as.client.exception.ApplicationException)ue;
			throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.job.DeploymentOpsLogic.getJobItems():"+PlatformConstants.EOL+StackTraceUtils.throwable2StackTrace(ue) , ue);
		}
	}
	/**
	 * Forwards getJobResourceInfo, which takes no arguments, and returns the JobResourceInfo from
	 * the bean. Even without parameters, the context handler still receives an argument array.
	 */
	public com.garderen.cms.client.common.JobResourceInfo getJobResourceInfo() throws com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException{ 
		Throwable cachedThrowable = null;
		boolean retry = true;
		WLSessionEJBContext sessionCtx = null;
		InvocationWrapper wrapper = null;
		DeploymentOps_c6cnvm_Intf bean = null;
		int oldMethodState = 0;
		com.garderen.cms.client.common.JobResourceInfo ret = null;
		MethodDescriptor mdescriptor =  md_eo_getJobResourceInfo;
		// An empty Object[] rather than null, so the array length always equals the parameter
		// count, which is zero here.
		wrapper = super.__WL_preInvoke(mdescriptor, new EJBContextHandler(mdescriptor, new Object[]{}) );
		while(retry){
			bean = (DeploymentOps_c6cnvm_Intf)wrapper.getBean();
			oldMethodState = bean.__WL_getMethodState();
			sessionCtx = null;
			try{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				// The context is fetched after the method state is set, so the state is already
				// 128 when the context is read.
				sessionCtx = (WLSessionEJBContext)bean.__WL_getEJBContext();
				sessionCtx.setBusinessInterfaceClass(bIClass);
				ret = bean.getJobResourceInfo();
			}catch(Throwable t){
				cachedThrowable = t;
			}finally{
				if(sessionCtx != null) sessionCtx.setBusinessInterfaceClass(null);
				bean.__WL_setMethodState(oldMethodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(wrapper, cachedThrowable);
			} catch (Throwable ue){
				cachedThrowable = ue;
				retry = false;
			}
		}
		try{
			super.__WL_postInvokeCleanup(wrapper,cachedThrowable);
			return(ret);
		}catch(Exception ue){
			if(ue instanceof java.rmi.RemoteException)
				throw (java.rmi.RemoteException)ue;
			if(ue instanceof com.garderen.as.client.exception.ApplicationException)
				throw (com.garderen.as.client.exception.ApplicationException)ue;
			throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.job.DeploymentOpsLogic.getJobResourceInfo():"+PlatformConstants.EOL+StackTraceUtils.throwable2StackTrace(ue) , ue);
		}
	}
	/**
	 * Forwards isRecordSourceChangePending and returns the bean's boolean. The result starts
	 * false, so the caller sees false both for a genuine false answer and when cleanup returns
	 * normally after every bean call failed.
	 */
	public boolean isRecordSourceChangePending() throws com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException{ 
		Throwable cachedThrowable = null;
		boolean retry = true;
		WLSessionEJBContext sessionCtx = null;
		InvocationWrapper wrapper = null;
		DeploymentOps_c6cnvm_Intf bean = null;
		int oldMethodState = 0;
		// Default false, the primitive counterpart of the null used by the methods that return
		// objects.
		boolean ret = false;
		MethodDescriptor mdescriptor =  md_eo_isRecordSourceChangePending;
		wrapper = super.__WL_preInvoke(mdescriptor, new EJBContextHandler(mdescriptor, new Object[]{}) );
		while(retry){
			bean = (DeploymentOps_c6cnvm_Intf)wrapper.getBean();
			oldMethodState = bean.__WL_getMethodState();
			sessionCtx = null;
			try{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				sessionCtx = (WLSessionEJBContext)bean.__WL_getEJBContext();
				sessionCtx.setBusinessInterfaceClass(bIClass);
				// The primitive result is stored directly; no boxing is needed on the return path.
				ret = bean.isRecordSourceChangePending();
			}catch(Throwable t){
				cachedThrowable = t;
			}finally{
				if(sessionCtx != null) sessionCtx.setBusinessInterfaceClass(null);
				bean.__WL_setMethodState(oldMethodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(wrapper, cachedThrowable);
			} catch (Throwable ue){
				cachedThrowable = ue;
				retry = false;
			}
		}
		try{
			super.__WL_postInvokeCleanup(wrapper,cachedThrowable);
			return(ret);
		}catch(Exception ue){
			if(ue instanceof java.rmi.RemoteException)
				throw (java.rmi.RemoteException)ue;
			if(ue instanceof com.garderen.as.client.exception.ApplicationException)
				throw (com.garderen.as.client.exception.ApplicationException)ue;
			throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.job.DeploymentOpsLogic.isRecordSourceChangePending():"+PlatformConstants.EOL+StackTraceUtils.throwable2StackTrace(ue) , ue);
		}
	}
	/**
	 * Forwards getCISeedsForChannel with an ObjectId, a SiteRef and a second ObjectId, and returns
	 * the bean's ArrayList. Unlike getChannelSeeds, the first argument here is a single ObjectId,
	 * not an array; the handler still receives three entries in declaration order.
	 */
	public java.util.ArrayList getCISeedsForChannel(com.garderen.cms.client.common.ObjectId __p0, com.garderen.as.client.common.ref.SiteRef __p1, com.garderen.cms.client.common.ObjectId __p2) throws com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException{ 
		Throwable cachedThrowable = null;
		boolean retry = true;
		WLSessionEJBContext sessionCtx = null;
		InvocationWrapper wrapper = null;
		DeploymentOps_c6cnvm_Intf bean = null;
		int oldMethodState = 0;
		java.util.ArrayList ret = null;
		MethodDescriptor mdescriptor =  md_eo_getCISeedsForChannel_com_garderen_cms_client_common_ObjectIdcom_vignette_as_client_common_ref_SiteRefcom_vignette_cms_client_common_ObjectId;
		wrapper = super.__WL_preInvoke(mdescriptor, new EJBContextHandler(mdescriptor, new Object[]{__p0,__p1,__p2}) );
		while(retry){
			bean = (DeploymentOps_c6cnvm_Intf)wrapper.getBean();
			oldMethodState = bean.__WL_getMethodState();
			sessionCtx = null;
			try{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				// The cast to WLSessionEJBContext sits inside the try, so a context of another
				// type ends up as a caught Throwable, and sessionCtx stays null for the finally
				// block.
				sessionCtx = (WLSessionEJBContext)bean.__WL_getEJBContext();
				sessionCtx.setBusinessInterfaceClass(bIClass);
				ret = bean.getCISeedsForChannel(__p0,__p1,__p2);
			}catch(Throwable t){
				cachedThrowable = t;
			}finally{
				if(sessionCtx != null) sessionCtx.setBusinessInterfaceClass(null);
				bean.__WL_setMethodState(oldMethodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(wrapper, cachedThrowable);
			} catch (Throwable ue){
				cachedThrowable = ue;
				retry = false;
			}
		}
		try{
			super.__WL_postInvokeCleanup(wrapper,cachedThrowable);
			return(ret);
		}catch(Exception ue){
			if(ue instanceof java.rmi.RemoteException)
				throw (java.rmi.RemoteException)ue;
			if(ue instanceof com.garderen.as.client.exception.ApplicationException)
				throw (com.garderen.as.client.exception.ApplicationException)ue;
			throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.job.DeploymentOpsLogic.getCISeedsForChannel():"+PlatformConstants.EOL+StackTraceUtils.throwable2StackTrace(ue) , ue);
		}
	}
	/**
	 * Forwards getTopChannelSeeds with a SiteRef and then an ObjectId, and returns the bean's
	 * ArrayList. The argument array keeps that order: SiteRef at index 0, ObjectId at index 1.
	 */
	public java.util.ArrayList getTopChannelSeeds(com.garderen.as.client.common.ref.SiteRef __p0, com.garderen.cms.client.common.ObjectId __p1) throws com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException{ 
		Throwable cachedThrowable = null;
		boolean retry = true;
		WLSessionEJBContext sessionCtx = null;
		InvocationWrapper wrapper = null;
		DeploymentOps_c6cnvm_Intf bean = null;
		int oldMethodState = 0;
		java.util.ArrayList ret = null;
		MethodDescriptor mdescriptor =  md_eo_getTopChannelSeeds_com_garderen_as_client_common_ref_SiteRefcom_vignette_cms_client_common_ObjectId;
		wrapper = super.__WL_preInvoke(mdescriptor, new EJBContextHandler(mdescriptor, new Object[]{__p0,__p1}) );
		while(retry){
			bean = (DeploymentOps_c6cnvm_Intf)wrapper.getBean();
			oldMethodState = bean.__WL_getMethodState();
			sessionCtx = null;
			try{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				sessionCtx = (WLSessionEJBContext)bean.__WL_getEJBContext();
				sessionCtx.setBusinessInterfaceClass(bIClass);
				// Any throwable from the bean, checked or not, takes the same route: it is
				// recorded, the finally block runs, and then the retry check runs.
				ret = bean.getTopChannelSeeds(__p0,__p1);
			}catch(Throwable t){
				cachedThrowable = t;
			}finally{
				if(sessionCtx != null) sessionCtx.setBusinessInterfaceClass(null);
				bean.__WL_setMethodState(oldMethodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(wrapper, cachedThrowable);
			} catch (Throwable ue){
				cachedThrowable = ue;
				retry = false;
			}
		}
		try{
			super.__WL_postInvokeCleanup(wrapper,cachedThrowable);
			return(ret);
		}catch(Exception ue){
			if(ue instanceof java.rmi.RemoteException)
				throw (java.rmi.RemoteException)ue;
			if(ue instanceof com.garderen.as.client.exception.ApplicationException)
				throw (com.garderen.as.client.exception.ApplicationException)ue;
			throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.job.DeploymentOpsLogic.getTopChannelSeeds():"+PlatformConstants.EOL+StackTraceUtils.throwable2StackTrace(ue) , ue);
		}
	}
	/**
	 * Forwards getJobQueueView, which takes no arguments, and returns the JobQueueView from the
	 * bean. A retry reruns only the bean call, since __WL_preInvoke ran once before the loop.
	 */
	public com.garderen.as.client.common.JobQueueView getJobQueueView() throws com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException{ 
		Throwable cachedThrowable = null;
		boolean retry = true;
		WLSessionEJBContext sessionCtx = null;
		InvocationWrapper wrapper = null;
		DeploymentOps_c6cnvm_Intf bean = null;
		int oldMethodState = 0;
		com.garderen.as.client.common.JobQueueView ret = null;
		MethodDescriptor mdescriptor =  md_eo_getJobQueueView;
		// The handler for a no-argument method still wraps the descriptor, so it is tied to the
		// correct method even with an empty array.
		wrapper = super.__WL_preInvoke(mdescriptor, new EJBContextHandler(mdescriptor, new Object[]{}) );
		while(retry){
			bean = (DeploymentOps_c6cnvm_Intf)wrapper.getBean();
			oldMethodState = bean.__WL_getMethodState();
			sessionCtx = null;
			try{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				sessionCtx = (WLSessionEJBContext)bean.__WL_getEJBContext();
				sessionCtx.setBusinessInterfaceClass(bIClass);
				ret = bean.getJobQueueView();
			}catch(Throwable t){
				cachedThrowable = t;
			}finally{
				if(sessionCtx != null) sessionCtx.setBusinessInterfaceClass(null);
				bean.__WL_setMethodState(oldMethodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(wrapper, cachedThrowable);
			} catch (Throwable ue){
				cachedThrowable = ue;
				retry = false;
			}
		}
		try{
			super.__WL_postInvokeCleanup(wrapper,cachedThrowable);
			return(ret);
		}catch(Exception ue){
			if(ue instanceof java.rmi.RemoteException)
				throw (java.rmi.RemoteException)ue;
			if(ue instanceof com.garderen.as.client.exception.ApplicationException)
				throw (com.garderen.as.client.exception.ApplicationException)ue;
			throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.job.DeploymentOpsLogic.getJobQueueView():"+PlatformConstants.EOL+StackTraceUtils.throwable2StackTrace(ue) , ue);
		}
	}
	/**
	 * Forwards getManagementJobIds with a JobType array and a JobState array, and returns the
	 * bean's IPagingList. Each array goes in as a single element, so the handler sees exactly two
	 * entries however long the arrays are. An empty or null array is passed on as it stands.
	 */
	public com.garderen.as.client.javabean.IPagingList getManagementJobIds(com.garderen.as.client.common.JobType[] __p0, com.garderen.as.client.common.JobState[] __p1) throws com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException{ 
		Throwable cachedThrowable = null;
		boolean retry = true;
		WLSessionEJBContext sessionCtx = null;
		InvocationWrapper wrapper = null;
		DeploymentOps_c6cnvm_Intf bean = null;
		int oldMethodState = 0;
		com.garderen.as.client.javabean.IPagingList ret = null;
		MethodDescriptor mdescriptor =  md_eo_getManagementJobIds_Acom_vignette_as_client_common_JobTypeAcom_vignette_as_client_common_JobState;
		wrapper = super.__WL_preInvoke(mdescriptor, new EJBContextHandler(mdescriptor, new Object[]{__p0,__p1}) );
		while(retry){
			bean = (DeploymentOps_c6cnvm_Intf)wrapper.getBean();
			oldMethodState = bean.__WL_getMethodState();
			sessionCtx = null;
			try{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				sessionCtx = (WLSessionEJBContext)bean.__WL_getEJBContext();
				sessionCtx.setBusinessInterfaceClass(bIClass);
				// Both arrays reach the bean as the same references the caller passed in.
				ret = bean.getManagementJobIds(__p0,__p1);
			}catch(Throwable t){
				cachedThrowable = t;
			}finally{
				if(sessionCtx != null) sessionCtx.setBusinessInterfaceClass(null);
				bean.__WL_setMethodState(oldMethodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(wrapper, cachedThrowable);
			} catch (Throwable ue){
				cachedThrowable = ue;
				retry = false;
			}
		}
		try{
			super.__WL_postInvokeCleanup(wrapper,cachedThrowable);
			return(ret);
		}catch(Exception ue){
			if(ue instanceof java.rmi.RemoteException)
				throw (java.rmi.RemoteException)ue;
			if(ue instanceof com.garderen.as.client.exception.ApplicationException)
				throw (com.garderen.as.client.exception.ApplicationException)ue;
			throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.job.DeploymentOpsLogic.getManagementJobIds():"+PlatformConstants.EOL+StackTraceUtils.throwable2StackTrace(ue) , ue);
		}
	}
	/**
	 * Forwards getStageName with one ObjectId and returns the bean's String. It returns null if
	 * cleanup returns normally without any successful bean call.
	 */
	public java.lang.String getStageName(com.garderen.cms.client.common.ObjectId __p0) throws com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException{ 
		Throwable cachedThrowable = null;
		boolean retry = true;
		WLSessionEJBContext sessionCtx = null;
		InvocationWrapper wrapper = null;
		DeploymentOps_c6cnvm_Intf bean = null;
		int oldMethodState = 0;
		java.lang.String ret = null;
		MethodDescriptor mdescriptor =  md_eo_getStageName_com_garderen_cms_client_common_ObjectId;
		wrapper = super.__WL_preInvoke(mdescriptor, new EJBContextHandler(mdescriptor, new Object[]{__p0}) );
		while(retry){
			bean = (DeploymentOps_c6cnvm_Intf)wrapper.getBean();
			oldMethodState = bean.__WL_getMethodState();
			sessionCtx = null;
			try{
				AllowedMethodsHelper.pushBean(bean);
				// The value 128 is the same for every business method here; only the restored
				// value depends on the bean's state before the call.
				bean.__WL_setMethodState(128);
				sessionCtx = (WLSessionEJBContext)bean.__WL_getEJBContext();
				sessionCtx.setBusinessInterfaceClass(bIClass);
				ret = bean.getStageName(__p0);
			}catch(Throwable t){
				cachedThrowable = t;
			}finally{
				if(sessionCtx != null) sessionCtx.setBusinessInterfaceClass(null);
				bean.__WL_setMethodState(oldMethodState);
				// Runs even when the bean call threw, so the helper does not keep a bean that is
				// no longer executing a call.
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(wrapper, cachedThrowable);
			} catch (Throwable ue){
				cachedThrowable = ue;
				retry = false;
			}
		}
		try{
			super.__WL_postInvokeCleanup(wrapper,cachedThrowable);
			return(ret);
		}catch(Exception ue){
			if(ue instanceof java.rmi.RemoteException)
				throw (java.rmi.RemoteException)ue;
			if(ue instanceof com.garderen.as.client.exception.ApplicationException)
				throw (com.garderen.as.client.exception.ApplicationException)ue;
			throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.job.DeploymentOpsLogic.getStageName():"+PlatformConstants.EOL+StackTraceUtils.throwable2StackTrace(ue) , ue);
		}
	}
	/**
	 * Forwards getSiteSeed with a SiteRef and an ObjectId, and returns the SiteSeed from the bean.
	 * The interface class placed on the session context during the call is bIClass, the same for
	 * every method of this object.
	 */
	public com.garderen.as.client.common.SiteSeed getSiteSeed(com.garderen.as.client.common.ref.SiteRef __p0, com.garderen.cms.client.common.ObjectId __p1) throws com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException{ 
		Throwable cachedThrowable = null;
		boolean retry = true;
		WLSessionEJBContext sessionCtx = null;
		InvocationWrapper wrapper = null;
		DeploymentOps_c6cnvm_Intf bean = null;
		int oldMethodState = 0;
		com.garderen.as.client.common.SiteSeed ret = null;
		MethodDescriptor mdescriptor =  md_eo_getSiteSeed_com_garderen_as_client_common_ref_SiteRefcom_vignette_cms_client_common_ObjectId;
		wrapper = super.__WL_preInvoke(mdescriptor, new EJBContextHandler(mdescriptor, new Object[]{__p0,__p1}) );
		while(retry){
			bean = (DeploymentOps_c6cnvm_Intf)wrapper.getBean();
			oldMethodState = bean.__WL_getMethodState();
			sessionCtx = null;
			try{
				AllowedMethodsHelper.pushBean(bean);
				// The interface class is set only after the context has been obtained and cast, so
				// a failure there leaves nothing to undo on the context.
				bean.__WL_setMethodState(128);
				sessionCtx = (WLSessionEJBContext)bean.__WL_getEJBContext();
				sessionCtx.setBusinessInterfaceClass(bIClass);
				ret = bean.getSiteSeed(__p0,__p1);
			}catch(Throwable t){
				cachedThrowable = t;
			}finally{
				if(sessionCtx != null) sessionCtx.setBusinessInterfaceClass(null);
				bean.__WL_setMethodState(oldMethodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(wrapper, cachedThrowable);
			} catch (Throwable ue){
				cachedThrowable = ue;
				retry = false;
			}
		}
		try{
			super.__WL_postInvokeCleanup(wrapper,cachedThrowable);
			return(ret);
		}catch(Exception ue){
			if(ue instanceof java.rmi.RemoteException)
				throw (java.rmi.RemoteException)ue;
			if(ue instanceof com.garderen.as.client.exception.ApplicationException)
				throw (com.garderen.as.client.exception.ApplicationException)ue;
			throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.job.DeploymentOpsLogic.getSiteSeed():"+PlatformConstants.EOL+StackTraceUtils.throwable2StackTrace(ue) , ue);
		}
	}
	/**
	 * Forwards countJobs with a String, a JobType array and a JobState array, and returns the
	 * bean's int. The result starts at 0, so 0 can also come from a call in which no bean pass
	 * returned and cleanup still completed normally.
	 */
	public int countJobs(java.lang.String __p0, com.garderen.as.client.common.JobType[] __p1, com.garderen.as.client.common.JobState[] __p2) throws com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException{ 
		Throwable cachedThrowable = null;
		boolean retry = true;
		WLSessionEJBContext sessionCtx = null;
		InvocationWrapper wrapper = null;
		DeploymentOps_c6cnvm_Intf bean = null;
		int oldMethodState = 0;
		// A primitive default: unlike the methods that return objects, there is no null to mark a
		// missing result.
		int ret = 0;
		MethodDescriptor mdescriptor =  md_eo_countJobs_SAcom_vignette_as_client_common_JobTypeAcom_vignette_as_client_common_JobState;
		wrapper = super.__WL_preInvoke(mdescriptor, new EJBContextHandler(mdescriptor, new Object[]{__p0,__p1,__p2}) );
		while(retry){
			bean = (DeploymentOps_c6cnvm_Intf)wrapper.getBean();
			oldMethodState = bean.__WL_getMethodState();
			sessionCtx = null;
			try{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				sessionCtx = (WLSessionEJBContext)bean.__WL_getEJBContext();
				sessionCtx.setBusinessInterfaceClass(bIClass);
				ret = bean.countJobs(__p0,__p1,__p2);
			}catch(Throwable t){
				cachedThrowable = t;
			}finally{
				if(sessionCtx != null) sessionCtx.setBusinessInterfaceClass(null);
				bean.__WL_setMethodState(oldMethodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(wrapper, cachedThrowable);
			} catch (Throwable ue){
				cachedThrowable = ue;
				retry = false;
			}
		}
		try{
			super.__WL_postInvokeCleanup(wrapper,cachedThrowable);
			// Returns the primitive count; the void methods have a bare return at this point
			// instead.
			return (ret);
		}catch(Exception ue){
			if(ue instanceof java.rmi.RemoteException)
				throw (java.rmi.RemoteException)ue;
			if(ue instanceof com.garderen.as.client.exception.ApplicationException)
				throw (com.garderen.as.client.exception.ApplicationException)ue;
			throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.job.DeploymentOpsLogic.countJobs():"+PlatformConstants.EOL+StackTraceUtils.throwable2StackTrace(ue) , ue);
		}
	}
	/**
	 * Forwards getRecordSourceBundle with one String and returns the RecordSourceBundle from the
	 * bean. The String is passed on without any check, so an empty or null value reaches the bean
	 * as it stands.
	 */
	public com.garderen.cms.client.common.RecordSourceBundle getRecordSourceBundle(java.lang.String __p0) throws com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException{ 
		Throwable cachedThrowable = null;
		boolean retry = true;
		WLSessionEJBContext sessionCtx = null;
		InvocationWrapper wrapper = null;
		DeploymentOps_c6cnvm_Intf bean = null;
		int oldMethodState = 0;
		com.garderen.cms.client.common.RecordSourceBundle ret = null;
		MethodDescriptor mdescriptor =  md_eo_getRecordSourceBundle_S;
		wrapper = super.__WL_preInvoke(mdescriptor, new EJBContextHandler(mdescriptor, new Object[]{__p0}) );
		while(retry){
			bean = (DeploymentOps_c6cnvm_Intf)wrapper.getBean();
			oldMethodState = bean.__WL_getMethodState();
			sessionCtx = null;
			try{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				sessionCtx = (WLSessionEJBContext)bean.__WL_getEJBContext();
				sessionCtx.setBusinessInterfaceClass(bIClass);
				// A single String argument gives the handler a one-element array holding that
				// String.
				ret = bean.getRecordSourceBundle(__p0);
			}catch(Throwable t){
				cachedThrowable = t;
			}finally{
				if(sessionCtx != null) sessionCtx.setBusinessInterfaceClass(null);
				bean.__WL_setMethodState(oldMethodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(wrapper, cachedThrowable);
			} catch (Throwable ue){
				cachedThrowable = ue;
				retry = false;
			}
		}
		try{
			super.__WL_postInvokeCleanup(wrapper,cachedThrowable);
			return(ret);
		}catch(Exception ue){
			if(ue instanceof java.rmi.RemoteException)
				throw (java.rmi.RemoteException)ue;
			if(ue instanceof com.garderen.as.client.exception.ApplicationException)
				throw (com.garderen.as.client.exception.ApplicationException)ue;
			throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.job.DeploymentOpsLogic.getRecordSourceBundle():"+PlatformConstants.EOL+StackTraceUtils.throwable2StackTrace(ue) , ue);
		}
	}
	/**
	 * Forwards getWorkflowNonSystemInputs with one SiteRef and returns the Map the bean produced,
	 * typed only as java.util.Map.
	 */
	public java.util.Map getWorkflowNonSystemInputs(com.garderen.as.client.common.ref.SiteRef __p0) throws com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException{ 
		Throwable cachedThrowable = null;
		boolean retry = true;
		WLSessionEJBContext sessionCtx = null;
		InvocationWrapper wrapper = null;
		DeploymentOps_c6cnvm_Intf bean = null;
		int oldMethodState = 0;
		java.util.Map ret = null;
		MethodDescriptor mdescriptor =  md_eo_getWorkflowNonSystemInputs_com_garderen_as_client_common_ref_SiteRef;
		wrapper = super.__WL_preInvoke(mdescriptor, new EJBContextHandler(mdescriptor, new Object[]{__p0}) );
		while(retry){
			bean = (DeploymentOps_c6cnvm_Intf)wrapper.getBean();
			oldMethodState = bean.__WL_getMethodState();
			sessionCtx = null;
			try{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				sessionCtx = (WLSessionEJBContext)bean.__WL_getEJBContext();
				sessionCtx.setBusinessInterfaceClass(bIClass);
				// The Map reference from the bean becomes the result without any conversion or
				// wrapping here.
				ret = bean.getWorkflowNonSystemInputs(__p0);
			}catch(Throwable t){
				cachedThrowable = t;
			}finally{
				if(sessionCtx != null) sessionCtx.setBusinessInterfaceClass(null);
				bean.__WL_setMethodState(oldMethodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(wrapper, cachedThrowable);
			} catch (Throwable ue){
				cachedThrowable = ue;
				retry = false;
			}
		}
		try{
			super.__WL_postInvokeCleanup(wrapper,cachedThrowable);
			return(ret);
		}catch(Exception ue){
			if(ue instanceof java.rmi.RemoteException)
				throw (java.rmi.RemoteException)ue;
			if(ue instanceof com.garderen.as.client.exception.ApplicationException)
				throw (com.garderen.as.client.exception.ApplicationException)ue;
			throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.job.DeploymentOpsLogic.getWorkflowNonSystemInputs():"+PlatformConstants.EOL+StackTraceUtils.throwable2StackTrace(ue) , ue);
		}
	}
	/**
	 * Forwards getJobSummaryForStage with one ObjectId and returns the bean's Hashtable.
	 */
	public java.util.Hashtable getJobSummaryForStage(com.garderen.cms.client.common.ObjectId __p0) throws com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException{ 
		Throwable cachedThrowable = null;
		boolean retry = true;
		WLSessionEJBContext sessionCtx = null;
		InvocationWrapper wrapper = null;
		DeploymentOps_c6cnvm_Intf bean = null;
		int oldMethodState = 0;
		java.util.Hashtable ret = null;
		MethodDescriptor mdescriptor =  md_eo_getJobSummaryForStage_com_garderen_cms_client_common_ObjectId;
		wrapper = super.__WL_preInvoke(mdescriptor, new EJBContextHandler(mdescriptor, new Object[]{__p0}) );
		while(retry){
			bean = (DeploymentOps_c6cnvm_Intf)wrapper.getBean();
			oldMethodState = bean.__WL_getMethodState();
			sessionCtx = null;
			try{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				sessionCtx = (WLSessionEJBContext)bean.__WL_getEJBContext();
				sessionCtx.setBusinessInterfaceClass(bIClass);
				// The declared return type is the concrete Hashtable class, so the bean's result
				// is returned with that type as it stands.
				ret = bean.getJobSummaryForStage(__p0);
			}catch(Throwable t){
				cachedThrowable = t;
			}finally{
				if(sessionCtx != null) sessionCtx.setBusinessInterfaceClass(null);
				bean.__WL_setMethodState(oldMethodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(wrapper, cachedThrowable);
			} catch (Throwable ue){
				cachedThrowable = ue;
				retry = false;
			}
		}
		try{
			super.__WL_postInvokeCleanup(wrapper,cachedThrowable);
			return(ret);
		}catch(Exception ue){
			if(ue instanceof java.rmi.RemoteException)
				throw (java.rmi.RemoteException)ue;
			if(ue instanceof com.garderen.as.client.exception.ApplicationException)
				throw (com.garderen.as.client.exception.ApplicationException)ue;
			throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.job.DeploymentOpsLogic.getJobSummaryForStage():"+PlatformConstants.EOL+StackTraceUtils.throwable2StackTrace(ue) , ue);
		}
	}
	/**
	 * Forwards getCISeedsWithoutParentChannel with an ObjectId array, a SiteRef and an ObjectId,
	 * and returns the bean's ArrayList. Its parameter list matches getChannelSeeds and
	 * getCISeedsWithParentChannel; only the descriptor and the bean method called tell the three
	 * apart.
	 */
	public java.util.ArrayList getCISeedsWithoutParentChannel(com.garderen.cms.client.common.ObjectId[] __p0, com.garderen.as.client.common.ref.SiteRef __p1, com.garderen.cms.client.common.ObjectId __p2) throws com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException{ 
		Throwable cachedThrowable = null;
		boolean retry = true;
		WLSessionEJBContext sessionCtx = null;
		InvocationWrapper wrapper = null;
		DeploymentOps_c6cnvm_Intf bean = null;
		int oldMethodState = 0;
		java.util.ArrayList ret = null;
		MethodDescriptor mdescriptor =  md_eo_getCISeedsWithoutParentChannel_Acom_vignette_cms_client_common_ObjectIdcom_vignette_as_client_common_ref_SiteRefcom_vignette_cms_client_common_ObjectId;
		wrapper = super.__WL_preInvoke(mdescriptor, new EJBContextHandler(mdescriptor, new Object[]{__p0,__p1,__p2}) );
		while(retry){
			bean = (DeploymentOps_c6cnvm_Intf)wrapper.getBean();
			oldMethodState = bean.__WL_getMethodState();
			sessionCtx = null;
			try{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				sessionCtx = (WLSessionEJBContext)bean.__WL_getEJBContext();
				sessionCtx.setBusinessInterfaceClass(bIClass);
				ret = bean.getCISeedsWithoutParentChannel(__p0,__p1,__p2);
			}catch(Throwable t){
				cachedThrowable = t;
			}finally{
				// Clearing the interface class is the first undo step, so the context is reset
				// even if restoring the method state were to fail afterwards.
				if(sessionCtx != null) sessionCtx.setBusinessInterfaceClass(null);
				bean.__WL_setMethodState(oldMethodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(wrapper, cachedThrowable);
			} catch (Throwable ue){
				cachedThrowable = ue;
				retry = false;
			}
		}
		try{
			super.__WL_postInvokeCleanup(wrapper,cachedThrowable);
			return(ret);
		}catch(Exception ue){
			if(ue instanceof java.rmi.RemoteException)
				throw (java.rmi.RemoteException)ue;
			if(ue instanceof com.garderen.as.client.exception.ApplicationException)
				throw (com.garderen.as.client.exception.ApplicationException)ue;
			throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.job.DeploymentOpsLogic.getCISeedsWithoutParentChannel():"+PlatformConstants.EOL+StackTraceUtils.throwable2StackTrace(ue) , ue);
		}
	}
	/**
	 * Forwards getSubchannelSeeds with an ObjectId, a SiteRef and a second ObjectId. The same
	 * signature appears on getCISeedsForChannel and getChannelSeed, so the descriptor read at the
	 * start is what tells __WL_preInvoke which method is running.
	 */
	public java.util.ArrayList getSubchannelSeeds(com.garderen.cms.client.common.ObjectId __p0, com.garderen.as.client.common.ref.SiteRef __p1, com.garderen.cms.client.common.ObjectId __p2) throws com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException{ 
		Throwable cachedThrowable = null;
		boolean retry = true;
		WLSessionEJBContext sessionCtx = null;
		InvocationWrapper wrapper = null;
		DeploymentOps_c6cnvm_Intf bean = null;
		int oldMethodState = 0;
		java.util.ArrayList ret = null;
		MethodDescriptor mdescriptor =  md_eo_getSubchannelSeeds_com_garderen_cms_client_common_ObjectIdcom_vignette_as_client_common_ref_SiteRefcom_vignette_cms_client_common_ObjectId;
		wrapper = super.__WL_preInvoke(mdescriptor, new EJBContextHandler(mdescriptor, new Object[]{__p0,__p1,__p2}) );
		while(retry){
			bean = (DeploymentOps_c6cnvm_Intf)wrapper.getBean();
			oldMethodState = bean.__WL_getMethodState();
			sessionCtx = null;
			try{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				sessionCtx = (WLSessionEJBContext)bean.__WL_getEJBContext();
				sessionCtx.setBusinessInterfaceClass(bIClass);
				// Whatever the bean returns, including null, becomes the value returned once
				// cleanup completes.
				ret = bean.getSubchannelSeeds(__p0,__p1,__p2);
			}catch(Throwable t){
				cachedThrowable = t;
			}finally{
				if(sessionCtx != null) sessionCtx.setBusinessInterfaceClass(null);
				bean.__WL_setMethodState(oldMethodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(wrapper, cachedThrowable);
			} catch (Throwable ue){
				cachedThrowable = ue;
				retry = false;
			}
		}
		try{
			super.__WL_postInvokeCleanup(wrapper,cachedThrowable);
			return(ret);
		}catch(Exception ue){
			if(ue instanceof java.rmi.RemoteException)
				throw (java.rmi.RemoteException)ue;
			if(ue instanceof com.garderen.as.client.exception.ApplicationException)
				throw (com.garderen.as.client.exception.ApplicationException)ue;
			throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.job.DeploymentOpsLogic.getSubchannelSeeds():"+PlatformConstants.EOL+StackTraceUtils.throwable2StackTrace(ue) , ue);
		}
	}
	/**
	 * Forwards getCISeedsWithParentChannel with an ObjectId array, a SiteRef and an ObjectId. It
	 * returns the bean's ArrayList, or null when no bean pass produced one and cleanup completed
	 * normally.
	 */
	public java.util.ArrayList getCISeedsWithParentChannel(com.garderen.cms.client.common.ObjectId[] __p0, com.garderen.as.client.common.ref.SiteRef __p1, com.garderen.cms.client.common.ObjectId __p2) throws com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException{ 
		Throwable cachedThrowable = null;
		boolean retry = true;
		WLSessionEJBContext sessionCtx = null;
		InvocationWrapper wrapper = null;
		DeploymentOps_c6cnvm_Intf bean = null;
		int oldMethodState = 0;
		java.util.ArrayList ret = null;
		MethodDescriptor mdescriptor =  md_eo_getCISeedsWithParentChannel_Acom_vignette_cms_client_common_ObjectIdcom_vignette_as_client_common_ref_SiteRefcom_vignette_cms_client_common_ObjectId;
		wrapper = super.__WL_preInvoke(mdescriptor, new EJBContextHandler(mdescriptor, new Object[]{__p0,__p1,__p2}) );
		while(retry){
			bean = (DeploymentOps_c6cnvm_Intf)wrapper.getBean();
			oldMethodState = bean.__WL_getMethodState();
			sessionCtx = null;
			try{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				sessionCtx = (WLSessionEJBContext)bean.__WL_getEJBContext();
				sessionCtx.setBusinessInterfaceClass(bIClass);
				// The array argument reaches the bean as the same reference the caller passed in,
				// the same reference the handler holds at index 0.
				ret = bean.getCISeedsWithParentChannel(__p0,__p1,__p2);
			}catch(Throwable t){
				cachedThrowable = t;
			}finally{
				if(sessionCtx != null) sessionCtx.setBusinessInterfaceClass(null);
				bean.__WL_setMethodState(oldMethodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(wrapper, cachedThrowable);
			} catch (Throwable ue){
				cachedThrowable = ue;
				retry = false;
			}
		}
		try{
			super.__WL_postInvokeCleanup(wrapper,cachedThrowable);
			return(ret);
		}catch(Exception ue){
			if(ue instanceof java.rmi.RemoteException)
				throw (java.rmi.RemoteException)ue;
			if(ue instanceof com.garderen.as.client.exception.ApplicationException)
				throw (com.garderen.as.client.exception.ApplicationException)ue;
			throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.job.DeploymentOpsLogic.getCISeedsWithParentChannel():"+PlatformConstants.EOL+StackTraceUtils.throwable2StackTrace(ue) , ue);
		}
	}
	/**
	 * Forwards invalidateJob with one ObjectId and returns nothing. Like the other methods whose
	 * throws clause lists ValidationException, its exception path passes that type through
	 * unchanged.
	 */
	public void invalidateJob(com.garderen.cms.client.common.ObjectId __p0) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, java.rmi.RemoteException{ 
		Throwable cachedThrowable = null;
		boolean retry = true;
		WLSessionEJBContext sessionCtx = null;
		InvocationWrapper wrapper = null;
		DeploymentOps_c6cnvm_Intf bean = null;
		int oldMethodState = 0;
		MethodDescriptor mdescriptor =  md_eo_invalidateJob_com_garderen_cms_client_common_ObjectId;
		wrapper = super.__WL_preInvoke(mdescriptor, new EJBContextHandler(mdescriptor, new Object[]{__p0}) );
		while(retry){
			bean = (DeploymentOps_c6cnvm_Intf)wrapper.getBean();
			oldMethodState = bean.__WL_getMethodState();
			sessionCtx = null;
			try{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				sessionCtx = (WLSessionEJBContext)bean.__WL_getEJBContext();
				sessionCtx.setBusinessInterfaceClass(bIClass);
				// A void bean call leaves nothing to store; success shows only in cachedThrowable
				// staying untouched on this pass.
				bean.invalidateJob(__p0);
			}catch(Throwable t){
				cachedThrowable = t;
			}finally{
				if(sessionCtx != null) sessionCtx.setBusinessInterfaceClass(null);
				bean.__WL_setMethodState(oldMethodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(wrapper, cachedThrowable);
			} catch (Throwable ue){
				cachedThrowable = ue;
				retry = false;
			}
		}
		try{
			super.__WL_postInvokeCleanup(wrapper,cachedThrowable);
			return;
		}catch(Exception ue){
			if(ue instanceof java.rmi.RemoteException)
				throw (java.rmi.RemoteException)ue;
			if(ue instanceof com.garderen.as.client.exception.ApplicationException)
				throw (com.garderen.as.client.exception.ApplicationException)ue;
			if(ue instanceof com.garderen.as.client.exception.ValidationException)
				throw (com.garderen.as.client.exception.ValidationException)ue;
			throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.job.DeploymentOpsLogic.invalidateJob():"+PlatformConstants.EOL+StackTraceUtils.throwable2StackTrace(ue) , ue);
		}
	}
	/**
	 * Forwards getInvalidJobReport with one ObjectId and returns the InvalidJobReport from the
	 * bean. It is one of the methods that return a value and also declare ValidationException, so
	 * the three-way check applies before any wrapping.
	 */
	public com.garderen.as.client.common.InvalidJobReport getInvalidJobReport(com.garderen.cms.client.common.ObjectId __p0) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, java.rmi.RemoteException{ 
		Throwable cachedThrowable = null;
		boolean retry = true;
		WLSessionEJBContext sessionCtx = null;
		InvocationWrapper wrapper = null;
		DeploymentOps_c6cnvm_Intf bean = null;
		int oldMethodState = 0;
		com.garderen.as.client.common.InvalidJobReport ret = null;
		MethodDescriptor mdescriptor =  md_eo_getInvalidJobReport_com_garderen_cms_client_common_ObjectId;
		wrapper = super.__WL_preInvoke(mdescriptor, new EJBContextHandler(mdescriptor, new Object[]{__p0}) );
		while(retry){
			bean = (DeploymentOps_c6cnvm_Intf)wrapper.getBean();
			oldMethodState = bean.__WL_getMethodState();
			sessionCtx = null;
			try{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				sessionCtx = (WLSessionEJBContext)bean.__WL_getEJBContext();
				sessionCtx.setBusinessInterfaceClass(bIClass);
				ret = bean.getInvalidJobReport(__p0);
			}catch(Throwable t){
				cachedThrowable = t;
			}finally{
				if(sessionCtx != null) sessionCtx.setBusinessInterfaceClass(null);
				bean.__WL_setMethodState(oldMethodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(wrapper, cachedThrowable);
			} catch (Throwable ue){
				cachedThrowable = ue;
				// From here the loop condition is false, so no further bean call happens, whatever
				// the earlier passes did.
				retry = false;
			}
		}
		try{
			super.__WL_postInvokeCleanup(wrapper,cachedThrowable);
			return(ret);
		}catch(Exception ue){
			if(ue instanceof java.rmi.RemoteException)
				throw (java.rmi.RemoteException)ue;
			if(ue instanceof com.garderen.as.client.exception.ApplicationException)
				throw (com.garderen.as.client.exception.ApplicationException)ue;
			if(ue instanceof com.garderen.as.client.exception.ValidationException)
				throw (com.garderen.as.client.exception.ValidationException)ue;
			throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.job.DeploymentOpsLogic.getInvalidJobReport():"+PlatformConstants.EOL+StackTraceUtils.throwable2StackTrace(ue) , ue);
		}
	}
	/**
	 * Forwards the two-argument releaseSiteJobs and returns the bean's int. The int argument
	 * cannot be stored in an Object[] directly, so it is boxed with new Integer. For __p1 = 5 the
	 * handler receives {__p0, Integer 5}, while the bean gets the primitive 5.
	 */
	public int releaseSiteJobs(java.lang.String __p0, int __p1) throws com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException{ 
		Throwable cachedThrowable = null;
		boolean retry = true;
		WLSessionEJBContext sessionCtx = null;
		InvocationWrapper wrapper = null;
		DeploymentOps_c6cnvm_Intf bean = null;
		int oldMethodState = 0;
		int ret = 0;
		// The descriptor for the String-and-int overload. The three-argument overload reads a
		// different descriptor, which keeps the two calls apart at __WL_preInvoke.
		MethodDescriptor mdescriptor =  md_eo_releaseSiteJobs_Si;
		wrapper = super.__WL_preInvoke(mdescriptor, new EJBContextHandler(mdescriptor, new Object[]{__p0,new Integer(__p1)}) );
		while(retry){
			bean = (DeploymentOps_c6cnvm_Intf)wrapper.getBean();
			oldMethodState = bean.__WL_getMethodState();
			sessionCtx = null;
			try{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				sessionCtx = (WLSessionEJBContext)bean.__WL_getEJBContext();
				sessionCtx.setBusinessInterfaceClass(bIClass);
				// The bean receives the unboxed primitive; the Integer exists only in the
				// handler's array.
				ret = bean.releaseSiteJobs(__p0,__p1);
			}catch(Throwable t){
				cachedThrowable = t;
			}finally{
				if(sessionCtx != null) sessionCtx.setBusinessInterfaceClass(null);
				bean.__WL_setMethodState(oldMethodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(wrapper, cachedThrowable);
			} catch (Throwable ue){
				cachedThrowable = ue;
				retry = false;
			}
		}
		try{
			super.__WL_postInvokeCleanup(wrapper,cachedThrowable);
			return (ret);
		}catch(Exception ue){
			if(ue instanceof java.rmi.RemoteException)
				throw (java.rmi.RemoteException)ue;
			if(ue instanceof com.garderen.as.client.exception.ApplicationException)
				throw (com.garderen.as.client.exception.ApplicationException)ue;
			// The message text is identical for both releaseSiteJobs overloads, so the text alone
			// cannot show which one was called.
			throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.job.DeploymentOpsLogic.releaseSiteJobs():"+PlatformConstants.EOL+StackTraceUtils.throwable2StackTrace(ue) , ue);
		}
	}
	/**
	 * Forwards getChannelSeed with an ObjectId, a SiteRef and an ObjectId, and returns one
	 * ChannelSeed from the bean. It returns null when no pass returned and cleanup completed
	 * normally.
	 */
	public com.garderen.as.client.common.ChannelSeed getChannelSeed(com.garderen.cms.client.common.ObjectId __p0, com.garderen.as.client.common.ref.SiteRef __p1, com.garderen.cms.client.common.ObjectId __p2) throws com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException{ 
		Throwable cachedThrowable = null;
		boolean retry = true;
		WLSessionEJBContext sessionCtx = null;
		InvocationWrapper wrapper = null;
		DeploymentOps_c6cnvm_Intf bean = null;
		int oldMethodState = 0;
		com.garderen.as.client.common.ChannelSeed ret = null;
		MethodDescriptor mdescriptor =  md_eo_getChannelSeed_com_garderen_cms_client_common_ObjectIdcom_vignette_as_client_common_ref_SiteRefcom_vignette_cms_client_common_ObjectId;
		wrapper = super.__WL_preInvoke(mdescriptor, new EJBContextHandler(mdescriptor, new Object[]{__p0,__p1,__p2}) );
		while(retry){
			bean = (DeploymentOps_c6cnvm_Intf)wrapper.getBean();
			oldMethodState = bean.__WL_getMethodState();
			sessionCtx = null;
			try{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				sessionCtx = (WLSessionEJBContext)bean.__WL_getEJBContext();
				sessionCtx.setBusinessInterfaceClass(bIClass);
				// A single object result, unlike the ArrayList returned by the methods with the
				// same parameter list.
				ret = bean.getChannelSeed(__p0,__p1,__p2);
			}catch(Throwable t){
				cachedThrowable = t;
			}finally{
				if(sessionCtx != null) sessionCtx.setBusinessInterfaceClass(null);
				bean.__WL_setMethodState(oldMethodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(wrapper, cachedThrowable);
			} catch (Throwable ue){
				cachedThrowable = ue;
				retry = false;
			}
		}
		try{
			super.__WL_postInvokeCleanup(wrapper,cachedThrowable);
			return(ret);
		}catch(Exception ue){
			if(ue instanceof java.rmi.RemoteException)
				throw (java.rmi.RemoteException)ue;
			if(ue instanceof com.garderen.as.client.exception.ApplicationException)
				throw (com.garderen.as.client.exception.ApplicationException)ue;
			throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.job.DeploymentOpsLogic.getChannelSeed():"+PlatformConstants.EOL+StackTraceUtils.throwable2StackTrace(ue) , ue);
		}
	}
	/**
	 * Forwards the three-argument releaseSiteJobs and returns the bean's int. Both int arguments
	 * are boxed separately: with __p1 = 2 and __p2 = 10, the handler gets {__p0, Integer 2,
	 * Integer 10}, and the bean call receives the primitives 2 and 10.
	 */
	public int releaseSiteJobs(java.lang.String __p0, int __p1, int __p2) throws com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException{ 
		Throwable cachedThrowable = null;
		boolean retry = true;
		WLSessionEJBContext sessionCtx = null;
		InvocationWrapper wrapper = null;
		DeploymentOps_c6cnvm_Intf bean = null;
		int oldMethodState = 0;
		int ret = 0;
		MethodDescriptor mdescriptor =  md_eo_releaseSiteJobs_Sii;
		wrapper = super.__WL_preInvoke(mdescriptor, new EJBContextHandler(mdescriptor, new Object[]{__p0,new Integer(__p1),new Integer(__p2)}) );
		while(retry){
			bean = (DeploymentOps_c6cnvm_Intf)wrapper.getBean();
			oldMethodState = bean.__WL_getMethodState();
			sessionCtx = null;
			try{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				sessionCtx = (WLSessionEJBContext)bean.__WL_getEJBContext();
				sessionCtx.setBusinessInterfaceClass(bIClass);
				// Overload resolution picks the three-int bean method from the argument count,
				// matching the _Sii descriptor read above.
				ret = bean.releaseSiteJobs(__p0,__p1,__p2);
			}catch(Throwable t){
				cachedThrowable = t;
			}finally{
				if(sessionCtx != null) sessionCtx.setBusinessInterfaceClass(null);
				bean.__WL_setMethodState(oldMethodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(wrapper, cachedThrowable);
			} catch (Throwable ue){
				cachedThrowable = ue;
				retry = false;
			}
		}
		try{
			super.__WL_postInvokeCleanup(wrapper,cachedThrowable);
			return (ret);
		}catch(Exception ue){
			if(ue instanceof java.rmi.RemoteException)
				throw (java.rmi.RemoteException)ue;
			if(ue instanceof com.garderen.as.client.exception.ApplicationException)
				throw (com.garderen.as.client.exception.ApplicationException)ue;
			throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.job.DeploymentOpsLogic.releaseSiteJobs():"+PlatformConstants.EOL+StackTraceUtils.throwable2StackTrace(ue) , ue);
		}
	}
	/**
	 * Forwards getJobReport with one ObjectId and returns the JobReport from the bean. Its
	 * exception path tests ValidationException after RemoteException and ApplicationException.
	 */
	public com.garderen.as.client.common.JobReport getJobReport(com.garderen.cms.client.common.ObjectId __p0) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, java.rmi.RemoteException{ 
		Throwable cachedThrowable = null;
		boolean retry = true;
		WLSessionEJBContext sessionCtx = null;
		InvocationWrapper wrapper = null;
		DeploymentOps_c6cnvm_Intf bean = null;
		int oldMethodState = 0;
		com.garderen.as.client.common.JobReport ret = null;
		MethodDescriptor mdescriptor =  md_eo_getJobReport_com_garderen_cms_client_common_ObjectId;
		wrapper = super.__WL_preInvoke(mdescriptor, new EJBContextHandler(mdescriptor, new Object[]{__p0}) );
		while(retry){
			bean = (DeploymentOps_c6cnvm_Intf)wrapper.getBean();
			oldMethodState = bean.__WL_getMethodState();
			sessionCtx = null;
			try{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				sessionCtx = (WLSessionEJBContext)bean.__WL_getEJBContext();
				sessionCtx.setBusinessInterfaceClass(bIClass);
				ret = bean.getJobReport(__p0);
			}catch(Throwable t){
				// The recorded throwable is not logged or reported here; the retry check and
				// cleanup are the only places that receive it.
				cachedThrowable = t;
			}finally{
				if(sessionCtx != null) sessionCtx.setBusinessInterfaceClass(null);
				bean.__WL_setMethodState(oldMethodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(wrapper, cachedThrowable);
			} catch (Throwable ue){
				cachedThrowable = ue;
				retry = false;
			}
		}
		try{
			super.__WL_postInvokeCleanup(wrapper,cachedThrowable);
			return(ret);
		}catch(Exception ue){
			if(ue instanceof java.rmi.RemoteException)
				throw (java.rmi.RemoteException)ue;
			if(ue instanceof com.garderen.as.client.exception.ApplicationException)
				throw (com.garderen.as.client.exception.ApplicationException)ue;
			if(ue instanceof com.garderen.as.client.exception.ValidationException)
				throw (com.garderen.as.client.exception.ValidationException)ue;
			throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.job.DeploymentOpsLogic.getJobReport():"+PlatformConstants.EOL+StackTraceUtils.throwable2StackTrace(ue) , ue);
		}
	}
	/**
	 * Forwards getJobItemsForStage with two ObjectIds and returns the bean's IPagingList. The ids
	 * keep their positions in the handler's array: __p0 at index 0, __p1 at index 1.
	 */
	public com.garderen.as.client.javabean.IPagingList getJobItemsForStage(com.garderen.cms.client.common.ObjectId __p0, com.garderen.cms.client.common.ObjectId __p1) throws com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException{ 
		Throwable cachedThrowable = null;
		boolean retry = true;
		WLSessionEJBContext sessionCtx = null;
		InvocationWrapper wrapper = null;
		DeploymentOps_c6cnvm_Intf bean = null;
		int oldMethodState = 0;
		com.garderen.as.client.javabean.IPagingList ret = null;
		MethodDescriptor mdescriptor =  md_eo_getJobItemsForStage_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId;
		wrapper = super.__WL_preInvoke(mdescriptor, new EJBContextHandler(mdescriptor, new Object[]{__p0,__p1}) );
		while(retry){
			bean = (DeploymentOps_c6cnvm_Intf)wrapper.getBean();
			oldMethodState = bean.__WL_getMethodState();
			sessionCtx = null;
			try{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				sessionCtx = (WLSessionEJBContext)bean.__WL_getEJBContext();
				sessionCtx.setBusinessInterfaceClass(bIClass);
				// Swapping the two ids at this call would not be caught by the types, since both
				// parameters are ObjectIds.
				ret = bean.getJobItemsForStage(__p0,__p1);
			}catch(Throwable t){
				cachedThrowable = t;
			}finally{
				if(sessionCtx != null) sessionCtx.setBusinessInterfaceClass(null);
				bean.__WL_setMethodState(oldMethodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(wrapper, cachedThrowable);
			} catch (Throwable ue){
				cachedThrowable = ue;
				retry = false;
			}
		}
		try{
			super.__WL_postInvokeCleanup(wrapper,cachedThrowable);
			return(ret);
		}catch(Exception ue){
			if(ue instanceof java.rmi.RemoteException)
				throw (java.rmi.RemoteException)ue;
			if(ue instanceof com.garderen.as.client.exception.ApplicationException)
				throw (com.garderen.as.client.exception.ApplicationException)ue;
			throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.job.DeploymentOpsLogic.getJobItemsForStage():"+PlatformConstants.EOL+StackTraceUtils.throwable2StackTrace(ue) , ue);
		}
	}
	/**
	 * Forwards getJobStatusAtStage with two ObjectIds and returns the bean's EndpointJobStatus
	 * array. It may be null under the same rule as every object result here.
	 */
	public com.garderen.cms.client.common.EndpointJobStatus[] getJobStatusAtStage(com.garderen.cms.client.common.ObjectId __p0, com.garderen.cms.client.common.ObjectId __p1) throws com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException{ 
		Throwable cachedThrowable = null;
		boolean retry = true;
		WLSessionEJBContext sessionCtx = null;
		InvocationWrapper wrapper = null;
		DeploymentOps_c6cnvm_Intf bean = null;
		int oldMethodState = 0;
		com.garderen.cms.client.common.EndpointJobStatus[] ret = null;
		MethodDescriptor mdescriptor =  md_eo_getJobStatusAtStage_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId;
		wrapper = super.__WL_preInvoke(mdescriptor, new EJBContextHandler(mdescriptor, new Object[]{__p0,__p1}) );
		while(retry){
			bean = (DeploymentOps_c6cnvm_Intf)wrapper.getBean();
			oldMethodState = bean.__WL_getMethodState();
			sessionCtx = null;
			try{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				sessionCtx = (WLSessionEJBContext)bean.__WL_getEJBContext();
				sessionCtx.setBusinessInterfaceClass(bIClass);
				// Both ObjectIds are passed to the bean in the order received.
				ret = bean.getJobStatusAtStage(__p0,__p1);
			}catch(Throwable t){
				cachedThrowable = t;
			}finally{
				if(sessionCtx != null) sessionCtx.setBusinessInterfaceClass(null);
				bean.__WL_setMethodState(oldMethodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(wrapper, cachedThrowable);
			} catch (Throwable ue){
				cachedThrowable = ue;
				retry = false;
			}
		}
		try{
			super.__WL_postInvokeCleanup(wrapper,cachedThrowable);
			return(ret);
		}catch(Exception ue){
			if(ue instanceof java.rmi.RemoteException)
				throw (java.rmi.RemoteException)ue;
			if(ue instanceof com.garderen.as.client.exception.ApplicationException)
				throw (com.garderen.as.client.exception.ApplicationException)ue;
			throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.job.DeploymentOpsLogic.getJobStatusAtStage():"+PlatformConstants.EOL+StackTraceUtils.throwable2StackTrace(ue) , ue);
		}
	}
	/**
	 * Forwards createJob2 with two Strings and an IJobDefinition, and returns the ObjectId from
	 * the bean. A retry calls the bean again with the same three arguments. The id returned is the
	 * one from the last pass whose call returned.
	 */
	public com.garderen.cms.client.common.ObjectId createJob2(java.lang.String __p0, java.lang.String __p1, com.garderen.as.client.common.IJobDefinition __p2) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, java.rmi.RemoteException{ 
		Throwable cachedThrowable = null;
		boolean retry = true;
		WLSessionEJBContext sessionCtx = null;
		InvocationWrapper wrapper = null;
		DeploymentOps_c6cnvm_Intf bean = null;
		int oldMethodState = 0;
		com.garderen.cms.client.common.ObjectId ret = null;
		MethodDescriptor mdescriptor =  md_eo_createJob2_SScom_vignette_as_client_common_IJobDefinition;
		wrapper = super.__WL_preInvoke(mdescriptor, new EJBContextHandler(mdescriptor, new Object[]{__p0,__p1,__p2}) );
		while(retry){
			bean = (DeploymentOps_c6cnvm_Intf)wrapper.getBean();
			oldMethodState = bean.__WL_getMethodState();
			sessionCtx = null;
			try{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				sessionCtx = (WLSessionEJBContext)bean.__WL_getEJBContext();
				sessionCtx.setBusinessInterfaceClass(bIClass);
				// If a later pass throws after an earlier one returned an id, ret keeps that
				// earlier id, and cleanup then decides whether it is returned.
				ret = bean.createJob2(__p0,__p1,__p2);
			}catch(Throwable t){
				cachedThrowable = t;
			}finally{
				if(sessionCtx != null) sessionCtx.setBusinessInterfaceClass(null);
				bean.__WL_setMethodState(oldMethodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(wrapper, cachedThrowable);
			} catch (Throwable ue){
				cachedThrowable = ue;
				retry = false;
			}
		}
		try{
			super.__WL_postInvokeCleanup(wrapper,cachedThrowable);
			// The id reaches the caller only if cleanup completes without throwing.
			return(ret);
		}catch(Exception ue){
			if(ue instanceof java.rmi.RemoteException)
				throw (java.rmi.RemoteException)ue;
			if(ue instanceof com.garderen.as.client.exception.ApplicationException)
				throw (com.garderen.as.client.exception.ApplicationException)ue;
			if(ue instanceof com.garderen.as.client.exception.ValidationException)
				throw (com.garderen.as.client.exception.ValidationException)ue;
			throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.job.DeploymentOpsLogic.createJob2():"+PlatformConstants.EOL+StackTraceUtils.throwable2StackTrace(ue) , ue);
		}
	}
	/**
	 * Forwards getJobData with an ObjectId array and returns the bean's IPagingList. The array is
	 * the only argument, so the handler's array has length one and holds the ObjectId array at
	 * index 0.
	 */
	public com.garderen.as.client.javabean.IPagingList getJobData(com.garderen.cms.client.common.ObjectId[] __p0) throws com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException{ 
		Throwable cachedThrowable = null;
		boolean retry = true;
		WLSessionEJBContext sessionCtx = null;
		InvocationWrapper wrapper = null;
		DeploymentOps_c6cnvm_Intf bean = null;
		int oldMethodState = 0;
		com.garderen.as.client.javabean.IPagingList ret = null;
		MethodDescriptor mdescriptor =  md_eo_getJobData_Acom_vignette_cms_client_common_ObjectId;
		wrapper = super.__WL_preInvoke(mdescriptor, new EJBContextHandler(mdescriptor, new Object[]{__p0}) );
		while(retry){
			bean = (DeploymentOps_c6cnvm_Intf)wrapper.getBean();
			oldMethodState = bean.__WL_getMethodState();
			sessionCtx = null;
			try{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				sessionCtx = (WLSessionEJBContext)bean.__WL_getEJBContext();
				sessionCtx.setBusinessInterfaceClass(bIClass);
				// The bean receives the caller's array reference directly.
				ret = bean.getJobData(__p0);
			}catch(Throwable t){
				cachedThrowable = t;
			}finally{
				if(sessionCtx != null) sessionCtx.setBusinessInterfaceClass(null);
				bean.__WL_setMethodState(oldMethodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(wrapper, cachedThrowable);
			} catch (Throwable ue){
				cachedThrowable = ue;
				retry = false;
			}
		}
		try{
			super.__WL_postInvokeCleanup(wrapper,cachedThrowable);
			return(ret);
		}catch(Exception ue){
			if(ue instanceof java.rmi.RemoteException)
				throw (java.rmi.RemoteException)ue;
			if(ue instanceof com.garderen.as.client.exception.ApplicationException)
				throw (com.garderen.as.client.exception.ApplicationException)ue;
			throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.job.DeploymentOpsLogic.getJobData():"+PlatformConstants.EOL+StackTraceUtils.throwable2StackTrace(ue) , ue);
		}
	}
	/**
	 * Forwards getStageId with one String and returns the ObjectId from the bean. Its types are
	 * the reverse of getStageName: a String in and an ObjectId out.
	 */
	public com.garderen.cms.client.common.ObjectId getStageId(java.lang.String __p0) throws com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException{ 
		Throwable cachedThrowable = null;
		boolean retry = true;
		WLSessionEJBContext sessionCtx = null;
		InvocationWrapper wrapper = null;
		DeploymentOps_c6cnvm_Intf bean = null;
		int oldMethodState = 0;
		com.garderen.cms.client.common.ObjectId ret = null;
		MethodDescriptor mdescriptor =  md_eo_getStageId_S;
		wrapper = super.__WL_preInvoke(mdescriptor, new EJBContextHandler(mdescriptor, new Object[]{__p0}) );
		while(retry){
			bean = (DeploymentOps_c6cnvm_Intf)wrapper.getBean();
			oldMethodState = bean.__WL_getMethodState();
			sessionCtx = null;
			try{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				sessionCtx = (WLSessionEJBContext)bean.__WL_getEJBContext();
				sessionCtx.setBusinessInterfaceClass(bIClass);
				// Returns null to the caller if the bean returns null; no default is substituted.
				ret = bean.getStageId(__p0);
			}catch(Throwable t){
				cachedThrowable = t;
			}finally{
				if(sessionCtx != null) sessionCtx.setBusinessInterfaceClass(null);
				bean.__WL_setMethodState(oldMethodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(wrapper, cachedThrowable);
			} catch (Throwable ue){
				cachedThrowable = ue;
				retry = false;
			}
		}
		try{
			super.__WL_postInvokeCleanup(wrapper,cachedThrowable);
			return(ret);
		}catch(Exception ue){
			if(ue instanceof java.rmi.RemoteException)
				throw (java.rmi.RemoteException)ue;
			if(ue instanceof com.garderen.as.client.exception.ApplicationException)
				throw (com.garderen.as.client.exception.ApplicationException)ue;
			throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.job.DeploymentOpsLogic.getStageId():"+PlatformConstants.EOL+StackTraceUtils.throwable2StackTrace(ue) , ue);
		}
	}
	/**
	 * Forwards isPublished with one ObjectId and returns the bean's boolean. The result starts
	 * false, so false is also returned if cleanup completes after the bean never returned.
	 */
	public boolean isPublished(com.garderen.cms.client.common.ObjectId __p0) throws com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException{ 
		Throwable cachedThrowable = null;
		boolean retry = true;
		WLSessionEJBContext sessionCtx = null;
		InvocationWrapper wrapper = null;
		DeploymentOps_c6cnvm_Intf bean = null;
		int oldMethodState = 0;
		boolean ret = false;
		MethodDescriptor mdescriptor =  md_eo_isPublished_com_garderen_cms_client_common_ObjectId;
		wrapper = super.__WL_preInvoke(mdescriptor, new EJBContextHandler(mdescriptor, new Object[]{__p0}) );
		while(retry){
			bean = (DeploymentOps_c6cnvm_Intf)wrapper.getBean();
			oldMethodState = bean.__WL_getMethodState();
			sessionCtx = null;
			try{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				sessionCtx = (WLSessionEJBContext)bean.__WL_getEJBContext();
				sessionCtx.setBusinessInterfaceClass(bIClass);
				// The boolean is copied into ret only when the bean call finishes normally.
				ret = bean.isPublished(__p0);
			}catch(Throwable t){
				cachedThrowable = t;
			}finally{
				if(sessionCtx != null) sessionCtx.setBusinessInterfaceClass(null);
				bean.__WL_setMethodState(oldMethodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(wrapper, cachedThrowable);
			} catch (Throwable ue){
				cachedThrowable = ue;
				retry = false;
			}
		}
		try{
			super.__WL_postInvokeCleanup(wrapper,cachedThrowable);
			return(ret);
		}catch(Exception ue){
			if(ue instanceof java.rmi.RemoteException)
				throw (java.rmi.RemoteException)ue;
			if(ue instanceof com.garderen.as.client.exception.ApplicationException)
				throw (com.garderen.as.client.exception.ApplicationException)ue;
			throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.job.DeploymentOpsLogic.isPublished():"+PlatformConstants.EOL+StackTraceUtils.throwable2StackTrace(ue) , ue);
		}
	}
	/**
	 * Forwards getReferentSeeds with an ObjectId, a SiteRef and an ObjectId, and returns the
	 * bean's ArrayList. The list object reaches the caller as the bean returned it.
	 */
	public java.util.ArrayList getReferentSeeds(com.garderen.cms.client.common.ObjectId __p0, com.garderen.as.client.common.ref.SiteRef __p1, com.garderen.cms.client.common.ObjectId __p2) throws com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException{ 
		Throwable cachedThrowable = null;
		boolean retry = true;
		WLSessionEJBContext sessionCtx = null;
		InvocationWrapper wrapper = null;
		DeploymentOps_c6cnvm_Intf bean = null;
		int oldMethodState = 0;
		java.util.ArrayList ret = null;
		MethodDescriptor mdescriptor =  md_eo_getReferentSeeds_com_garderen_cms_client_common_ObjectIdcom_vignette_as_client_common_ref_SiteRefcom_vignette_cms_client_common_ObjectId;
		wrapper = super.__WL_preInvoke(mdescriptor, new EJBContextHandler(mdescriptor, new Object[]{__p0,__p1,__p2}) );
		while(retry){
			bean = (DeploymentOps_c6cnvm_Intf)wrapper.getBean();
			oldMethodState = bean.__WL_getMethodState();
			sessionCtx = null;
			try{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				sessionCtx = (WLSessionEJBContext)bean.__WL_getEJBContext();
				sessionCtx.setBusinessInterfaceClass(bIClass);
				// Argument positions match the descriptor's parameter order: ObjectId, SiteRef,
				// ObjectId.
				ret = bean.getReferentSeeds(__p0,__p1,__p2);
			}catch(Throwable t){
				cachedThrowable = t;
			}finally{
				if(sessionCtx != null) sessionCtx.setBusinessInterfaceClass(null);
				bean.__WL_setMethodState(oldMethodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(wrapper, cachedThrowable);
			} catch (Throwable ue){
				cachedThrowable = ue;
				retry = false;
			}
		}
		try{
			super.__WL_postInvokeCleanup(wrapper,cachedThrowable);
			return(ret);
		}catch(Exception ue){
			if(ue instanceof java.rmi.RemoteException)
				throw (java.rmi.RemoteException)ue;
			if(ue instanceof com.garderen.as.client.exception.ApplicationException)
				throw (com.garderen.as.client.exception.ApplicationException)ue;
			throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.job.DeploymentOpsLogic.getReferentSeeds():"+PlatformConstants.EOL+StackTraceUtils.throwable2StackTrace(ue) , ue);
		}
	}
	/**
	 * Forwards gcObsoleteDeploymentVersions with one int and returns the bean's int. The argument
	 * is boxed only for the context handler: for __p0 = 30 the handler gets {Integer 30}, and the
	 * bean call uses the primitive 30 directly.
	 */
	public int gcObsoleteDeploymentVersions(int __p0) throws com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException{ 
		Throwable cachedThrowable = null;
		boolean retry = true;
		WLSessionEJBContext sessionCtx = null;
		InvocationWrapper wrapper = null;
		DeploymentOps_c6cnvm_Intf bean = null;
		int oldMethodState = 0;
		int ret = 0;
		MethodDescriptor mdescriptor =  md_eo_gcObsoleteDeploymentVersions_i;
		wrapper = super.__WL_preInvoke(mdescriptor, new EJBContextHandler(mdescriptor, new Object[]{new Integer(__p0)}) );
		while(retry){
			bean = (DeploymentOps_c6cnvm_Intf)wrapper.getBean();
			oldMethodState = bean.__WL_getMethodState();
			sessionCtx = null;
			try{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				sessionCtx = (WLSessionEJBContext)bean.__WL_getEJBContext();
				sessionCtx.setBusinessInterfaceClass(bIClass);
				// Any value the bean returns, negative or zero included, is passed back unchanged;
				// this class checks no range.
				ret = bean.gcObsoleteDeploymentVersions(__p0);
			}catch(Throwable t){
				cachedThrowable = t;
			}finally{
				if(sessionCtx != null) sessionCtx.setBusinessInterfaceClass(null);
				bean.__WL_setMethodState(oldMethodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(wrapper, cachedThrowable);
			} catch (Throwable ue){
				cachedThrowable = ue;
				retry = false;
			}
		}
		try{
			super.__WL_postInvokeCleanup(wrapper,cachedThrowable);
			return (ret);
		}catch(Exception ue){
			if(ue instanceof java.rmi.RemoteException)
				throw (java.rmi.RemoteException)ue;
			if(ue instanceof com.garderen.as.client.exception.ApplicationException)
				throw (com.garderen.as.client.exception.ApplicationException)ue;
			throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.job.DeploymentOpsLogic.gcObsoleteDeploymentVersions():"+PlatformConstants.EOL+StackTraceUtils.throwable2StackTrace(ue) , ue);
		}
	}
	/**
	 * Forwards executeJobAndComplete with an ObjectId and a String and returns nothing. It shares
	 * executeJob's parameter list and exception set, and differs only in the descriptor it reads
	 * and the bean method it calls.
	 */
	public void executeJobAndComplete(com.garderen.cms.client.common.ObjectId __p0, java.lang.String __p1) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, java.rmi.RemoteException{ 
		Throwable cachedThrowable = null;
		boolean retry = true;
		WLSessionEJBContext sessionCtx = null;
		InvocationWrapper wrapper = null;
		DeploymentOps_c6cnvm_Intf bean = null;
		int oldMethodState = 0;
		MethodDescriptor mdescriptor =  md_eo_executeJobAndComplete_com_garderen_cms_client_common_ObjectIdS;
		wrapper = super.__WL_preInvoke(mdescriptor, new EJBContextHandler(mdescriptor, new Object[]{__p0,__p1}) );
		while(retry){
			bean = (DeploymentOps_c6cnvm_Intf)wrapper.getBean();
			oldMethodState = bean.__WL_getMethodState();
			sessionCtx = null;
			try{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				sessionCtx = (WLSessionEJBContext)bean.__WL_getEJBContext();
				sessionCtx.setBusinessInterfaceClass(bIClass);
				// A void call, so a pass that returns normally leaves only the earlier recorded
				// state for the retry check.
				bean.executeJobAndComplete(__p0,__p1);
			}catch(Throwable t){
				cachedThrowable = t;
			}finally{
				if(sessionCtx != null) sessionCtx.setBusinessInterfaceClass(null);
				bean.__WL_setMethodState(oldMethodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(wrapper, cachedThrowable);
			} catch (Throwable ue){
				cachedThrowable = ue;
				retry = false;
			}
		}
		try{
			super.__WL_postInvokeCleanup(wrapper,cachedThrowable);
			return;
		}catch(Exception ue){
			if(ue instanceof java.rmi.RemoteException)
				throw (java.rmi.RemoteException)ue;
			if(ue instanceof com.garderen.as.client.exception.ApplicationException)
				throw (com.garderen.as.client.exception.ApplicationException)ue;
			if(ue instanceof com.garderen.as.client.exception.ValidationException)
				throw (com.garderen.as.client.exception.ValidationException)ue;
			throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.job.DeploymentOpsLogic.executeJobAndComplete():"+PlatformConstants.EOL+StackTraceUtils.throwable2StackTrace(ue) , ue);
		}
	}
	/**
	 * Forwards countManagementJobs with a JobType array and a JobState array, and returns the
	 * bean's int, 0 by default. Its parameters are those of countJobs without the leading String.
	 */
	public int countManagementJobs(com.garderen.as.client.common.JobType[] __p0, com.garderen.as.client.common.JobState[] __p1) throws com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException{ 
		Throwable cachedThrowable = null;
		boolean retry = true;
		WLSessionEJBContext sessionCtx = null;
		InvocationWrapper wrapper = null;
		DeploymentOps_c6cnvm_Intf bean = null;
		int oldMethodState = 0;
		int ret = 0;
		MethodDescriptor mdescriptor =  md_eo_countManagementJobs_Acom_vignette_as_client_common_JobTypeAcom_vignette_as_client_common_JobState;
		wrapper = super.__WL_preInvoke(mdescriptor, new EJBContextHandler(mdescriptor, new Object[]{__p0,__p1}) );
		while(retry){
			bean = (DeploymentOps_c6cnvm_Intf)wrapper.getBean();
			oldMethodState = bean.__WL_getMethodState();
			sessionCtx = null;
			try{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				sessionCtx = (WLSessionEJBContext)bean.__WL_getEJBContext();
				sessionCtx.setBusinessInterfaceClass(bIClass);
				// The count is stored as a primitive, so a failed pass leaves the previous value,
				// which is 0 if no pass has returned yet.
				ret = bean.countManagementJobs(__p0,__p1);
			}catch(Throwable t){
				cachedThrowable = t;
			}finally{
				if(sessionCtx != null) sessionCtx.setBusinessInterfaceClass(null);
				bean.__WL_setMethodState(oldMethodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(wrapper, cachedThrowable);
			} catch (Throwable ue){
				cachedThrowable = ue;
				retry = false;
			}
		}
		try{
			super.__WL_postInvokeCleanup(wrapper,cachedThrowable);
			return (ret);
		}catch(Exception ue){
			if(ue instanceof java.rmi.RemoteException)
				throw (java.rmi.RemoteException)ue;
			if(ue instanceof com.garderen.as.client.exception.ApplicationException)
				throw (com.garderen.as.client.exception.ApplicationException)ue;
			throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.job.DeploymentOpsLogic.countManagementJobs():"+PlatformConstants.EOL+StackTraceUtils.throwable2StackTrace(ue) , ue);
		}
	}
	/**
	 * Forwards getJobIds with a String, a JobType array and a JobState array, and returns the
	 * bean's IPagingList. The parameter list matches countJobs, but the result type differs.
	 */
	public com.garderen.as.client.javabean.IPagingList getJobIds(java.lang.String __p0, com.garderen.as.client.common.JobType[] __p1, com.garderen.as.client.common.JobState[] __p2) throws com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException{ 
		Throwable cachedThrowable = null;
		boolean retry = true;
		WLSessionEJBContext sessionCtx = null;
		InvocationWrapper wrapper = null;
		DeploymentOps_c6cnvm_Intf bean = null;
		int oldMethodState = 0;
		com.garderen.as.client.javabean.IPagingList ret = null;
		MethodDescriptor mdescriptor =  md_eo_getJobIds_SAcom_vignette_as_client_common_JobTypeAcom_vignette_as_client_common_JobState;
		wrapper = super.__WL_preInvoke(mdescriptor, new EJBContextHandler(mdescriptor, new Object[]{__p0,__p1,__p2}) );
		while(retry){
			bean = (DeploymentOps_c6cnvm_Intf)wrapper.getBean();
			oldMethodState = bean.__WL_getMethodState();
			sessionCtx = null;
			try{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				sessionCtx = (WLSessionEJBContext)bean.__WL_getEJBContext();
				sessionCtx.setBusinessInterfaceClass(bIClass);
				// All three arguments go to the bean in the order received, the two arrays as
				// single references.
				ret = bean.getJobIds(__p0,__p1,__p2);
			}catch(Throwable t){
				cachedThrowable = t;
			}finally{
				if(sessionCtx != null) sessionCtx.setBusinessInterfaceClass(null);
				bean.__WL_setMethodState(oldMethodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(wrapper, cachedThrowable);
			} catch (Throwable ue){
				cachedThrowable = ue;
				retry = false;
			}
		}
		try{
			super.__WL_postInvokeCleanup(wrapper,cachedThrowable);
			return(ret);
		}catch(Exception ue){
			if(ue instanceof java.rmi.RemoteException)
				throw (java.rmi.RemoteException)ue;
			if(ue instanceof com.garderen.as.client.exception.ApplicationException)
				throw (com.garderen.as.client.exception.ApplicationException)ue;
			throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.job.DeploymentOpsLogic.getJobIds():"+PlatformConstants.EOL+StackTraceUtils.throwable2StackTrace(ue) , ue);
		}
	}
	/**
	 * Forwards getPublishedStatus with two ObjectIds and a String, and returns the PublishedStatus
	 * from the bean.
	 */
	public com.garderen.as.client.common.PublishedStatus getPublishedStatus(com.garderen.cms.client.common.ObjectId __p0, com.garderen.cms.client.common.ObjectId __p1, java.lang.String __p2) throws com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException{ 
		Throwable cachedThrowable = null;
		boolean retry = true;
		WLSessionEJBContext sessionCtx = null;
		InvocationWrapper wrapper = null;
		DeploymentOps_c6cnvm_Intf bean = null;
		int oldMethodState = 0;
		com.garderen.as.client.common.PublishedStatus ret = null;
		MethodDescriptor mdescriptor =  md_eo_getPublishedStatus_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectIdS;
		wrapper = super.__WL_preInvoke(mdescriptor, new EJBContextHandler(mdescriptor, new Object[]{__p0,__p1,__p2}) );
		while(retry){
			bean = (DeploymentOps_c6cnvm_Intf)wrapper.getBean();
			oldMethodState = bean.__WL_getMethodState();
			sessionCtx = null;
			try{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				sessionCtx = (WLSessionEJBContext)bean.__WL_getEJBContext();
				sessionCtx.setBusinessInterfaceClass(bIClass);
				// Returns whatever object the bean built; this class does not inspect its
				// contents.
				ret = bean.getPublishedStatus(__p0,__p1,__p2);
			}catch(Throwable t){
				cachedThrowable = t;
			}finally{
				if(sessionCtx != null) sessionCtx.setBusinessInterfaceClass(null);
				bean.__WL_setMethodState(oldMethodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(wrapper, cachedThrowable);
			} catch (Throwable ue){
				cachedThrowable = ue;
				retry = false;
			}
		}
		try{
			super.__WL_postInvokeCleanup(wrapper,cachedThrowable);
			return(ret);
		}catch(Exception ue){
			if(ue instanceof java.rmi.RemoteException)
				throw (java.rmi.RemoteException)ue;
			if(ue instanceof com.garderen.as.client.exception.ApplicationException)
				throw (com.garderen.as.client.exception.ApplicationException)ue;
			throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.job.DeploymentOpsLogic.getPublishedStatus():"+PlatformConstants.EOL+StackTraceUtils.throwable2StackTrace(ue) , ue);
		}
	}
	/**
	 * Forwards killJob with two ObjectIds and a String and returns nothing. abortJob has the same
	 * parameter list and exception set, so the two differ only in descriptor and bean method.
	 */
	public void killJob(com.garderen.cms.client.common.ObjectId __p0, com.garderen.cms.client.common.ObjectId __p1, java.lang.String __p2) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, java.rmi.RemoteException{ 
		Throwable cachedThrowable = null;
		boolean retry = true;
		WLSessionEJBContext sessionCtx = null;
		InvocationWrapper wrapper = null;
		DeploymentOps_c6cnvm_Intf bean = null;
		int oldMethodState = 0;
		MethodDescriptor mdescriptor =  md_eo_killJob_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectIdS;
		wrapper = super.__WL_preInvoke(mdescriptor, new EJBContextHandler(mdescriptor, new Object[]{__p0,__p1,__p2}) );
		while(retry){
			bean = (DeploymentOps_c6cnvm_Intf)wrapper.getBean();
			oldMethodState = bean.__WL_getMethodState();
			sessionCtx = null;
			try{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				sessionCtx = (WLSessionEJBContext)bean.__WL_getEJBContext();
				sessionCtx.setBusinessInterfaceClass(bIClass);
				// The String is passed on as received, with no check for null or empty.
				bean.killJob(__p0,__p1,__p2);
			}catch(Throwable t){
				cachedThrowable = t;
			}finally{
				if(sessionCtx != null) sessionCtx.setBusinessInterfaceClass(null);
				bean.__WL_setMethodState(oldMethodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(wrapper, cachedThrowable);
			} catch (Throwable ue){
				cachedThrowable = ue;
				retry = false;
			}
		}
		try{
			super.__WL_postInvokeCleanup(wrapper,cachedThrowable);
			return;
		}catch(Exception ue){
			if(ue instanceof java.rmi.RemoteException)
				throw (java.rmi.RemoteException)ue;
			if(ue instanceof com.garderen.as.client.exception.ApplicationException)
				throw (com.garderen.as.client.exception.ApplicationException)ue;
			if(ue instanceof com.garderen.as.client.exception.ValidationException)
				throw (com.garderen.as.client.exception.ValidationException)ue;
			throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.job.DeploymentOpsLogic.killJob():"+PlatformConstants.EOL+StackTraceUtils.throwable2StackTrace(ue) , ue);
		}
	}
	/**
	 * Forwards cancelJobs with an ObjectId array and a String, and returns the ObjectId array from
	 * the bean. Although it also takes a String, its throws clause omits ValidationException, so
	 * that type is not passed through on its own here.
	 */
	public com.garderen.cms.client.common.ObjectId[] cancelJobs(com.garderen.cms.client.common.ObjectId[] __p0, java.lang.String __p1) throws com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException{ 
		Throwable cachedThrowable = null;
		boolean retry = true;
		WLSessionEJBContext sessionCtx = null;
		InvocationWrapper wrapper = null;
		DeploymentOps_c6cnvm_Intf bean = null;
		int oldMethodState = 0;
		com.garderen.cms.client.common.ObjectId[] ret = null;
		MethodDescriptor mdescriptor =  md_eo_cancelJobs_Acom_vignette_cms_client_common_ObjectIdS;
		wrapper = super.__WL_preInvoke(mdescriptor, new EJBContextHandler(mdescriptor, new Object[]{__p0,__p1}) );
		while(retry){
			bean = (DeploymentOps_c6cnvm_Intf)wrapper.getBean();
			oldMethodState = bean.__WL_getMethodState();
			sessionCtx = null;
			try{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				sessionCtx = (WLSessionEJBContext)bean.__WL_getEJBContext();
				sessionCtx.setBusinessInterfaceClass(bIClass);
				// The returned array is a separate reference from the input array. This class
				// compares nothing between the two.
				ret = bean.cancelJobs(__p0,__p1);
			}catch(Throwable t){
				cachedThrowable = t;
			}finally{
				if(sessionCtx != null) sessionCtx.setBusinessInterfaceClass(null);
				bean.__WL_setMethodState(oldMethodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(wrapper, cachedThrowable);
			} catch (Throwable ue){
				cachedThrowable = ue;
				retry = false;
			}
		}
		try{
			super.__WL_postInvokeCleanup(wrapper,cachedThrowable);
			return(ret);
		}catch(Exception ue){
			if(ue instanceof java.rmi.RemoteException)
				throw (java.rmi.RemoteException)ue;
			if(ue instanceof com.garderen.as.client.exception.ApplicationException)
				throw (com.garderen.as.client.exception.ApplicationException)ue;
			throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.job.DeploymentOpsLogic.cancelJobs():"+PlatformConstants.EOL+StackTraceUtils.throwable2StackTrace(ue) , ue);
		}
	}
	/**
	 * Forwards getStageInfoForSite with one String and returns the bean's StageInfo array.
	 */
	public com.garderen.cms.client.common.StageInfo[] getStageInfoForSite(java.lang.String __p0) throws com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException{ 
		Throwable cachedThrowable = null;
		boolean retry = true;
		WLSessionEJBContext sessionCtx = null;
		InvocationWrapper wrapper = null;
		DeploymentOps_c6cnvm_Intf bean = null;
		int oldMethodState = 0;
		com.garderen.cms.client.common.StageInfo[] ret = null;
		MethodDescriptor mdescriptor =  md_eo_getStageInfoForSite_S;
		wrapper = super.__WL_preInvoke(mdescriptor, new EJBContextHandler(mdescriptor, new Object[]{__p0}) );
		while(retry){
			bean = (DeploymentOps_c6cnvm_Intf)wrapper.getBean();
			oldMethodState = bean.__WL_getMethodState();
			sessionCtx = null;
			try{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				sessionCtx = (WLSessionEJBContext)bean.__WL_getEJBContext();
				sessionCtx.setBusinessInterfaceClass(bIClass);
				// The array may be empty or null as the bean decides; this class passes either
				// case on unchanged.
				ret = bean.getStageInfoForSite(__p0);
			}catch(Throwable t){
				cachedThrowable = t;
			}finally{
				if(sessionCtx != null) sessionCtx.setBusinessInterfaceClass(null);
				bean.__WL_setMethodState(oldMethodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(wrapper, cachedThrowable);
			} catch (Throwable ue){
				cachedThrowable = ue;
				retry = false;
			}
		}
		try{
			super.__WL_postInvokeCleanup(wrapper,cachedThrowable);
			return(ret);
		}catch(Exception ue){
			if(ue instanceof java.rmi.RemoteException)
				throw (java.rmi.RemoteException)ue;
			if(ue instanceof com.garderen.as.client.exception.ApplicationException)
				throw (com.garderen.as.client.exception.ApplicationException)ue;
			throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.job.DeploymentOpsLogic.getStageInfoForSite():"+PlatformConstants.EOL+StackTraceUtils.throwable2StackTrace(ue) , ue);
		}
	}
	/**
	 * Forwards isChannelPublished with a SiteRef and an ObjectId, and returns the bean's boolean,
	 * false by default.
	 */
	public boolean isChannelPublished(com.garderen.as.client.common.ref.SiteRef __p0, com.garderen.cms.client.common.ObjectId __p1) throws com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException{ 
		Throwable cachedThrowable = null;
		boolean retry = true;
		WLSessionEJBContext sessionCtx = null;
		InvocationWrapper wrapper = null;
		DeploymentOps_c6cnvm_Intf bean = null;
		int oldMethodState = 0;
		boolean ret = false;
		MethodDescriptor mdescriptor =  md_eo_isChannelPublished_com_garderen_as_client_common_ref_SiteRefcom_vignette_cms_client_common_ObjectId;
		wrapper = super.__WL_preInvoke(mdescriptor, new EJBContextHandler(mdescriptor, new Object[]{__p0,__p1}) );
		while(retry){
			bean = (DeploymentOps_c6cnvm_Intf)wrapper.getBean();
			oldMethodState = bean.__WL_getMethodState();
			sessionCtx = null;
			try{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				sessionCtx = (WLSessionEJBContext)bean.__WL_getEJBContext();
				sessionCtx.setBusinessInterfaceClass(bIClass);
				// The SiteRef comes first, matching the order of the descriptor and of the
				// handler's array.
				ret = bean.isChannelPublished(__p0,__p1);
			}catch(Throwable t){
				cachedThrowable = t;
			}finally{
				if(sessionCtx != null) sessionCtx.setBusinessInterfaceClass(null);
				bean.__WL_setMethodState(oldMethodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(wrapper, cachedThrowable);
			} catch (Throwable ue){
				cachedThrowable = ue;
				retry = false;
			}
		}
		try{
			super.__WL_postInvokeCleanup(wrapper,cachedThrowable);
			return(ret);
		}catch(Exception ue){
			if(ue instanceof java.rmi.RemoteException)
				throw (java.rmi.RemoteException)ue;
			if(ue instanceof com.garderen.as.client.exception.ApplicationException)
				throw (com.garderen.as.client.exception.ApplicationException)ue;
			throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.job.DeploymentOpsLogic.isChannelPublished():"+PlatformConstants.EOL+StackTraceUtils.throwable2StackTrace(ue) , ue);
		}
	}
	/**
	 * Forwards abortJob with two ObjectIds and a String and returns nothing. A ValidationException
	 * thrown by cleanup passes through unchanged.
	 */
	public void abortJob(com.garderen.cms.client.common.ObjectId __p0, com.garderen.cms.client.common.ObjectId __p1, java.lang.String __p2) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, java.rmi.RemoteException{ 
		Throwable cachedThrowable = null;
		boolean retry = true;
		WLSessionEJBContext sessionCtx = null;
		InvocationWrapper wrapper = null;
		DeploymentOps_c6cnvm_Intf bean = null;
		int oldMethodState = 0;
		MethodDescriptor mdescriptor =  md_eo_abortJob_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectIdS;
		wrapper = super.__WL_preInvoke(mdescriptor, new EJBContextHandler(mdescriptor, new Object[]{__p0,__p1,__p2}) );
		while(retry){
			bean = (DeploymentOps_c6cnvm_Intf)wrapper.getBean();
			oldMethodState = bean.__WL_getMethodState();
			sessionCtx = null;
			try{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				sessionCtx = (WLSessionEJBContext)bean.__WL_getEJBContext();
				sessionCtx.setBusinessInterfaceClass(bIClass);
				// The three arguments reach the bean in the same order the handler's array holds
				// them.
				bean.abortJob(__p0,__p1,__p2);
			}catch(Throwable t){
				cachedThrowable = t;
			}finally{
				if(sessionCtx != null) sessionCtx.setBusinessInterfaceClass(null);
				bean.__WL_setMethodState(oldMethodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(wrapper, cachedThrowable);
			} catch (Throwable ue){
				cachedThrowable = ue;
				retry = false;
			}
		}
		try{
			super.__WL_postInvokeCleanup(wrapper,cachedThrowable);
			return;
		}catch(Exception ue){
			if(ue instanceof java.rmi.RemoteException)
				throw (java.rmi.RemoteException)ue;
			if(ue instanceof com.garderen.as.client.exception.ApplicationException)
				throw (com.garderen.as.client.exception.ApplicationException)ue;
			if(ue instanceof com.garderen.as.client.exception.ValidationException)
				throw (com.garderen.as.client.exception.ValidationException)ue;
			throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.job.DeploymentOpsLogic.abortJob():"+PlatformConstants.EOL+StackTraceUtils.throwable2StackTrace(ue) , ue);
		}
	}
	/**
	 * Forwards releaseJobs with an ObjectId array and returns the ObjectId array from the bean.
	 * The input and the result are separate references, and this class merges or compares nothing
	 * between them.
	 */
	public com.garderen.cms.client.common.ObjectId[] releaseJobs(com.garderen.cms.client.common.ObjectId[] __p0) throws com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException{ 
		Throwable cachedThrowable = null;
		boolean retry = true;
		WLSessionEJBContext sessionCtx = null;
		InvocationWrapper wrapper = null;
		DeploymentOps_c6cnvm_Intf bean = null;
		int oldMethodState = 0;
		com.garderen.cms.client.common.ObjectId[] ret = null;
		MethodDescriptor mdescriptor =  md_eo_releaseJobs_Acom_vignette_cms_client_common_ObjectId;
		wrapper = super.__WL_preInvoke(mdescriptor, new EJBContextHandler(mdescriptor, new Object[]{__p0}) );
		while(retry){
			bean = (DeploymentOps_c6cnvm_Intf)wrapper.getBean();
			oldMethodState = bean.__WL_getMethodState();
			sessionCtx = null;
			try{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				sessionCtx = (WLSessionEJBContext)bean.__WL_getEJBContext();
				sessionCtx.setBusinessInterfaceClass(bIClass);
				// If the bean returns the input array itself, the caller gets that same reference
				// back.
				ret = bean.releaseJobs(__p0);
			}catch(Throwable t){
				cachedThrowable = t;
			}finally{
				if(sessionCtx != null) sessionCtx.setBusinessInterfaceClass(null);
				bean.__WL_setMethodState(oldMethodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(wrapper, cachedThrowable);
			} catch (Throwable ue){
				cachedThrowable = ue;
				retry = false;
			}
		}
		try{
			super.__WL_postInvokeCleanup(wrapper,cachedThrowable);
			return(ret);
		}catch(Exception ue){
			if(ue instanceof java.rmi.RemoteException)
				throw (java.rmi.RemoteException)ue;
			if(ue instanceof com.garderen.as.client.exception.ApplicationException)
				throw (com.garderen.as.client.exception.ApplicationException)ue;
			throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.job.DeploymentOpsLogic.releaseJobs():"+PlatformConstants.EOL+StackTraceUtils.throwable2StackTrace(ue) , ue);
		}
	}
	/**
	 * Forwards refreshResourceMonitor, which takes no arguments and returns nothing. The call
	 * reduces to set-up, one or more bean passes, and cleanup.
	 */
	public void refreshResourceMonitor() throws com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException{ 
		Throwable cachedThrowable = null;
		boolean retry = true;
		WLSessionEJBContext sessionCtx = null;
		InvocationWrapper wrapper = null;
		DeploymentOps_c6cnvm_Intf bean = null;
		int oldMethodState = 0;
		MethodDescriptor mdescriptor =  md_eo_refreshResourceMonitor;
		wrapper = super.__WL_preInvoke(mdescriptor, new EJBContextHandler(mdescriptor, new Object[]{}) );
		while(retry){
			bean = (DeploymentOps_c6cnvm_Intf)wrapper.getBean();
			oldMethodState = bean.__WL_getMethodState();
			sessionCtx = null;
			try{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				sessionCtx = (WLSessionEJBContext)bean.__WL_getEJBContext();
				sessionCtx.setBusinessInterfaceClass(bIClass);
				// With no result to keep, the only outcome of a pass that this method keeps is
				// whether it threw.
				bean.refreshResourceMonitor();
			}catch(Throwable t){
				cachedThrowable = t;
			}finally{
				if(sessionCtx != null) sessionCtx.setBusinessInterfaceClass(null);
				bean.__WL_setMethodState(oldMethodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(wrapper, cachedThrowable);
			} catch (Throwable ue){
				cachedThrowable = ue;
				retry = false;
			}
		}
		try{
			super.__WL_postInvokeCleanup(wrapper,cachedThrowable);
			return;
		}catch(Exception ue){
			if(ue instanceof java.rmi.RemoteException)
				throw (java.rmi.RemoteException)ue;
			if(ue instanceof com.garderen.as.client.exception.ApplicationException)
				throw (com.garderen.as.client.exception.ApplicationException)ue;
			throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.job.DeploymentOpsLogic.refreshResourceMonitor():"+PlatformConstants.EOL+StackTraceUtils.throwable2StackTrace(ue) , ue);
		}
	}
	/**
	 * Forwards isSitePublished with one SiteRef and returns the bean's boolean, false by default.
	 */
	public boolean isSitePublished(com.garderen.as.client.common.ref.SiteRef __p0) throws com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException{ 
		Throwable cachedThrowable = null;
		boolean retry = true;
		WLSessionEJBContext sessionCtx = null;
		InvocationWrapper wrapper = null;
		DeploymentOps_c6cnvm_Intf bean = null;
		int oldMethodState = 0;
		boolean ret = false;
		MethodDescriptor mdescriptor =  md_eo_isSitePublished_com_garderen_as_client_common_ref_SiteRef;
		wrapper = super.__WL_preInvoke(mdescriptor, new EJBContextHandler(mdescriptor, new Object[]{__p0}) );
		while(retry){
			bean = (DeploymentOps_c6cnvm_Intf)wrapper.getBean();
			oldMethodState = bean.__WL_getMethodState();
			sessionCtx = null;
			try{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				sessionCtx = (WLSessionEJBContext)bean.__WL_getEJBContext();
				sessionCtx.setBusinessInterfaceClass(bIClass);
				// Each pass overwrites ret only on success, so a true from an earlier pass
				// survives a later failing pass.
				ret = bean.isSitePublished(__p0);
			}catch(Throwable t){
				cachedThrowable = t;
			}finally{
				if(sessionCtx != null) sessionCtx.setBusinessInterfaceClass(null);
				bean.__WL_setMethodState(oldMethodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(wrapper, cachedThrowable);
			} catch (Throwable ue){
				cachedThrowable = ue;
				retry = false;
			}
		}
		try{
			super.__WL_postInvokeCleanup(wrapper,cachedThrowable);
			return(ret);
		}catch(Exception ue){
			if(ue instanceof java.rmi.RemoteException)
				throw (java.rmi.RemoteException)ue;
			if(ue instanceof com.garderen.as.client.exception.ApplicationException)
				throw (com.garderen.as.client.exception.ApplicationException)ue;
			throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.job.DeploymentOpsLogic.isSitePublished():"+PlatformConstants.EOL+StackTraceUtils.throwable2StackTrace(ue) , ue);
		}
	}
	/**
	 * Forwards getSiteWorkflowDefinitionInputs with one SiteRef and returns the IProcessDataInfo
	 * from the bean, or null if no pass returned.
	 */
	public com.garderen.cms.client.ejb.IProcessDataInfo getSiteWorkflowDefinitionInputs(com.garderen.as.client.common.ref.SiteRef __p0) throws com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException{ 
		Throwable cachedThrowable = null;
		boolean retry = true;
		WLSessionEJBContext sessionCtx = null;
		InvocationWrapper wrapper = null;
		DeploymentOps_c6cnvm_Intf bean = null;
		int oldMethodState = 0;
		com.garderen.cms.client.ejb.IProcessDataInfo ret = null;
		MethodDescriptor mdescriptor =  md_eo_getSiteWorkflowDefinitionInputs_com_garderen_as_client_common_ref_SiteRef;
		wrapper = super.__WL_preInvoke(mdescriptor, new EJBContextHandler(mdescriptor, new Object[]{__p0}) );
		while(retry){
			bean = (DeploymentOps_c6cnvm_Intf)wrapper.getBean();
			oldMethodState = bean.__WL_getMethodState();
			sessionCtx = null;
			try{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				sessionCtx = (WLSessionEJBContext)bean.__WL_getEJBContext();
				sessionCtx.setBusinessInterfaceClass(bIClass);
				// The result is typed only by its interface, so the bean's chosen implementation
				// is returned as it stands.
				ret = bean.getSiteWorkflowDefinitionInputs(__p0);
			}catch(Throwable t){
				cachedThrowable = t;
			}finally{
				if(sessionCtx != null) sessionCtx.setBusinessInterfaceClass(null);
				bean.__WL_setMethodState(oldMethodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(wrapper, cachedThrowable);
			} catch (Throwable ue){
				cachedThrowable = ue;
				retry = false;
			}
		}
		try{
			super.__WL_postInvokeCleanup(wrapper,cachedThrowable);
			return(ret);
		}catch(Exception ue){
			if(ue instanceof java.rmi.RemoteException)
				throw (java.rmi.RemoteException)ue;
			if(ue instanceof com.garderen.as.client.exception.ApplicationException)
				throw (com.garderen.as.client.exception.ApplicationException)ue;
			throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.job.DeploymentOpsLogic.getSiteWorkflowDefinitionInputs():"+PlatformConstants.EOL+StackTraceUtils.throwable2StackTrace(ue) , ue);
		}
	}
	/**
	 * Forwards refreshEndpointMonitor, which takes no arguments and returns nothing. Apart from
	 * its descriptor and bean method, it matches refreshResourceMonitor.
	 */
	public void refreshEndpointMonitor() throws com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException{ 
		Throwable cachedThrowable = null;
		boolean retry = true;
		WLSessionEJBContext sessionCtx = null;
		InvocationWrapper wrapper = null;
		DeploymentOps_c6cnvm_Intf bean = null;
		int oldMethodState = 0;
		MethodDescriptor mdescriptor =  md_eo_refreshEndpointMonitor;
		wrapper = super.__WL_preInvoke(mdescriptor, new EJBContextHandler(mdescriptor, new Object[]{}) );
		while(retry){
			bean = (DeploymentOps_c6cnvm_Intf)wrapper.getBean();
			oldMethodState = bean.__WL_getMethodState();
			sessionCtx = null;
			try{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				sessionCtx = (WLSessionEJBContext)bean.__WL_getEJBContext();
				sessionCtx.setBusinessInterfaceClass(bIClass);
				// The bean call receives no arguments; the handler was given an empty array for
				// the same reason.
				bean.refreshEndpointMonitor();
			}catch(Throwable t){
				cachedThrowable = t;
			}finally{
				if(sessionCtx != null) sessionCtx.setBusinessInterfaceClass(null);
				bean.__WL_setMethodState(oldMethodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(wrapper, cachedThrowable);
			} catch (Throwable ue){
				cachedThrowable = ue;
				retry = false;
			}
		}
		try{
			super.__WL_postInvokeCleanup(wrapper,cachedThrowable);
			return;
		}catch(Exception ue){
			if(ue instanceof java.rmi.RemoteException)
				throw (java.rmi.RemoteException)ue;
			if(ue instanceof com.garderen.as.client.exception.ApplicationException)
				throw (com.garderen.as.client.exception.ApplicationException)ue;
			throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.job.DeploymentOpsLogic.refreshEndpointMonitor():"+PlatformConstants.EOL+StackTraceUtils.throwable2StackTrace(ue) , ue);
		}
	}
	/**
	 * Returns a handle to this business object by passing the handle's own descriptor to the
	 * superclass. There is no bean lookup, retry loop or exception translation here, so any
	 * exception from the superclass reaches the caller directly.
	 */
	public BusinessHandle _WL_getBusinessObjectHandle() throws java.rmi.RemoteException{ 
		return super._WL_getBusinessObjectHandle(md_eo__WL_getBusinessObjectHandle);
	}
	/**
	 * Static descriptors, one per remote method, read at the start of each method and passed to
	 * __WL_preInvoke and the EJBContextHandler. They are public, static and not final, and this
	 * class only reads them, so their values are assigned outside this class.
	 */
	public static  MethodDescriptor md_eo_launchJob_Scom_vignette_cms_client_common_ObjectIdjava_util_Map;
	public static  MethodDescriptor md_eo_getChannelSeeds_Acom_vignette_cms_client_common_ObjectIdcom_vignette_as_client_common_ref_SiteRefcom_vignette_cms_client_common_ObjectId;
	public static  MethodDescriptor md_eo_signalWorkflowComplete_com_garderen_cms_client_common_ObjectId;
	public static  MethodDescriptor md_eo_getPublishedCTsForSite_com_garderen_cms_client_common_ObjectId;
	public static  MethodDescriptor md_eo_executeJob_com_garderen_cms_client_common_ObjectIdS;
	public static  MethodDescriptor md_eo_getJobItems_com_garderen_cms_client_common_ObjectId;
	public static  MethodDescriptor md_eo_getJobResourceInfo;
	public static  MethodDescriptor md_eo_isRecordSourceChangePending;
	public static  MethodDescriptor md_eo_getCISeedsForChannel_com_garderen_cms_client_common_ObjectIdcom_vignette_as_client_common_ref_SiteRefcom_vignette_cms_client_common_ObjectId;
	public static  MethodDescriptor md_eo_getTopChannelSeeds_com_garderen_as_client_common_ref_SiteRefcom_vignette_cms_client_common_ObjectId;
	public static  MethodDescriptor md_eo_getJobQueueView;
	public static  MethodDescriptor md_eo_getManagementJobIds_Acom_vignette_as_client_common_JobTypeAcom_vignette_as_client_common_JobState;
	public static  MethodDescriptor md_eo_getStageName_com_garderen_cms_client_common_ObjectId;
	public static  MethodDescriptor md_eo_getSiteSeed_com_garderen_as_client_common_ref_SiteRefcom_vignette_cms_client_common_ObjectId;
	public static  MethodDescriptor md_eo_countJobs_SAcom_vignette_as_client_common_JobTypeAcom_vignette_as_client_common_JobState;
	public static  MethodDescriptor md_eo_getRecordSourceBundle_S;
	public static  MethodDescriptor md_eo_getWorkflowNonSystemInputs_com_garderen_as_client_common_ref_SiteRef;
	public static  MethodDescriptor md_eo_getJobSummaryForStage_com_garderen_cms_client_common_ObjectId;
	public static  MethodDescriptor md_eo_getCISeedsWithoutParentChannel_Acom_vignette_cms_client_common_ObjectIdcom_vignette_as_client_common_ref_SiteRefcom_vignette_cms_client_common_ObjectId;
	public static  MethodDescriptor md_eo_getSubchannelSeeds_com_garderen_cms_client_common_ObjectIdcom_vignette_as_client_common_ref_SiteRefcom_vignette_cms_client_common_ObjectId;
	public static  MethodDescriptor md_eo_getCISeedsWithParentChannel_Acom_vignette_cms_client_common_ObjectIdcom_vignette_as_client_common_ref_SiteRefcom_vignette_cms_client_common_ObjectId;
	public static  MethodDescriptor md_eo_invalidateJob_com_garderen_cms_client_common_ObjectId;
	public static  MethodDescriptor md_eo_getInvalidJobReport_com_garderen_cms_client_common_ObjectId;
	/**
	 * The two releaseSiteJobs overloads each have their own descriptor: this one for (String,
	 * int), and _Sii for (String, int, int).
	 */
	public static  MethodDescriptor md_eo_releaseSiteJobs_Si;
	public static  MethodDescriptor md_eo_getChannelSeed_com_garderen_cms_client_common_ObjectIdcom_vignette_as_client_common_ref_SiteRefcom_vignette_cms_client_common_ObjectId;
	public static  MethodDescriptor md_eo_releaseSiteJobs_Sii;
	public static  MethodDescriptor md_eo_getJobReport_com_garderen_cms_client_common_ObjectId;
	public static  MethodDescriptor md_eo_getJobItemsForStage_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId;
	public static  MethodDescriptor md_eo_getJobStatusAtStage_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId;
	public static  MethodDescriptor md_eo_createJob2_SScom_vignette_as_client_common_IJobDefinition;
	public static  MethodDescriptor md_eo_getJobData_Acom_vignette_cms_client_common_ObjectId;
	public static  MethodDescriptor md_eo_getStageId_S;
	public static  MethodDescriptor md_eo_isPublished_com_garderen_cms_client_common_ObjectId;
	public static  MethodDescriptor md_eo_getReferentSeeds_com_garderen_cms_client_common_ObjectIdcom_vignette_as_client_common_ref_SiteRefcom_vignette_cms_client_common_ObjectId;
	public static  MethodDescriptor md_eo_gcObsoleteDeploymentVersions_i;
	public static  MethodDescriptor md_eo_executeJobAndComplete_com_garderen_cms_client_common_ObjectIdS;
	public static  MethodDescriptor md_eo_countManagementJobs_Acom_vignette_as_client_common_JobTypeAcom_vignette_as_client_common_JobState;
	public static  MethodDescriptor md_eo_getJobIds_SAcom_vignette_as_client_common_JobTypeAcom_vignette_as_client_common_JobState;
	public static  MethodDescriptor md_eo_getPublishedStatus_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectIdS;
	public static  MethodDescriptor md_eo_killJob_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectIdS;
	public static  MethodDescriptor md_eo_cancelJobs_Acom_vignette_cms_client_common_ObjectIdS;
	public static  MethodDescriptor md_eo_getStageInfoForSite_S;
	public static  MethodDescriptor md_eo_isChannelPublished_com_garderen_as_client_common_ref_SiteRefcom_vignette_cms_client_common_ObjectId;
	public static  MethodDescriptor md_eo_abortJob_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectIdS;
	public static  MethodDescriptor md_eo_releaseJobs_Acom_vignette_cms_client_common_ObjectId;
	public static  MethodDescriptor md_eo_refreshResourceMonitor;
	public static  MethodDescriptor md_eo_isSitePublished_com_garderen_as_client_common_ref_SiteRef;
	public static  MethodDescriptor md_eo_getSiteWorkflowDefinitionInputs_com_garderen_as_client_common_ref_SiteRef;
	public static  MethodDescriptor md_eo_refreshEndpointMonitor;
	/**
	 * Read only by _WL_getBusinessObjectHandle, which passes it straight to the superclass.
	 */
	public static  MethodDescriptor md_eo__WL_getBusinessObjectHandle;
	/**
	 * Reports the business interface by returning the name of bIClass, the same class placed on
	 * the session context during each call. getName returns the fully qualified class name.
	 */
	protected String getImplementedBusinessInterfaceName() {
		return bIClass.getName();
	}
}
