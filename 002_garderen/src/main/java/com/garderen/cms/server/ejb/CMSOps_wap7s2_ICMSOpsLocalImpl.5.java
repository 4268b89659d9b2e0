/*
 * Exposes the ICMSOpsLocal operations to local callers by running every call through the container
 * invocation steps inherited from StatelessLocalObject and then delegating to a bean obtained from
 * the invocation wrapper. Each public method follows the same sequence: look up its static
 * MethodDescriptor, call __WL_preInvoke with the arguments boxed into an Object array, and invoke
 * the bean inside a block that sets and then restores the bean's method state and business
 * interface. It then asks __WL_postInvokeTxRetry whether to repeat, and finally calls
 * __WL_postInvokeCleanup. Throwables raised by the bean are held rather than thrown, so the retry
 * and cleanup calls see them first.
 */
package com.garderen.cms.server.ejb;
import com.garderen.cms.client.ejb.ICMSOpsLocal;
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

// Local EJB object for CMSOpsBean: each method forwards the call to the bean,
// with transaction retry and exception handling.
public final class CMSOps_wap7s2_ICMSOpsLocalImpl extends StatelessLocalObject implements ICMSOpsLocal, PlatformConstants, Serializable
{
	/**
	 * Business interface recorded on the bean's context during each delegated call and cleared
	 * again in the finally block, so the context only reports it while the bean method runs.
	 */
	private static final Class bIClass = com.garderen.cms.client.ejb.ICMSOpsLocal.class;
	/**
	 * One descriptor per business method, read by the matching method below and handed to
	 * __WL_preInvoke and to EJBContextHandler; the longer names encode parameter types so that
	 * overloaded methods get distinct fields.
	 */
	public static MethodDescriptor md_eo_getReferenceQueryOps;
	public static MethodDescriptor md_eo_licenseSerialNumberValid;
	public static MethodDescriptor md_eo_setParentCategory_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId;
	public static MethodDescriptor md_eo_removeScan_com_garderen_cms_client_common_ObjectId;
	public static MethodDescriptor md_eo_licenseProductNameValid;
	public static MethodDescriptor md_eo_createScheduledWorkflow_com_garderen_cms_client_common_ObjectIdSjava_util_Datejava_util_DateiiASAOAcom_vignette_cms_client_common_ObjectId;
	public static MethodDescriptor md_eo_projectIsRoot_com_garderen_cms_client_common_ObjectId;
	/**
	 * The two restoreSnapshot overloads are told apart only by these suffixes; swapping them would
	 * run one overload's invocation under the other's descriptor.
	 */
	public static MethodDescriptor md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectIdSb;
	public static MethodDescriptor md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId;

	/**
	 * Returns the bean's IReferenceQueryOps after the container pre- and post-invoke steps; when
	 * __WL_postInvokeCleanup throws, EJBException and CMSException pass through unchanged and any
	 * other Exception is wrapped, and the result is returned only if cleanup returns normally.
	 */
	public com.garderen.cms.client.ejb.IReferenceQueryOps getReferenceQueryOps() throws com.garderen.cms.client.common.CMSException
		{
		Throwable th = null;
		com.garderen.cms.client.ejb.IReferenceQueryOps retVal = null;
		CMSOps_wap7s2_Intf bean = null;
		MethodDescriptor md = md_eo_getReferenceQueryOps;
		int state;
		// The argument array is empty because the method takes no parameters; the returned wrapper
		// ic supplies the bean and is handed to both post-invoke calls.
		InvocationWrapper ic = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[0]));
		boolean retry = false;
	do
	{
			// The bean is fetched from ic on every pass of the loop, so a retried call uses
			// whatever bean ic holds at that point.
			bean = (CMSOps_wap7s2_Intf) ic.getBean();
			// The current method state is saved before the try so the finally block can put it
			// back whether or not the bean call throws.
			state = bean.__WL_getMethodState();
			WLSessionEJBContext ctx = null;
			try {
				// Registers the bean for the duration of the call; the matching popBean in finally
				// keeps push and pop balanced even when the call throws.
				AllowedMethodsHelper.pushBean(bean);
				// The state stays at 128 only while the business method runs, then the saved value
				// is restored.
				bean.__WL_setMethodState(128);
				ctx = (WLSessionEJBContext)bean.__WL_getEJBContext();
				ctx.setBusinessInterfaceClass(bIClass);
				retVal = ((CMSOps_wap7s2_Intf)bean).getReferenceQueryOps();
			} catch(Throwable ex) {
				// Any Throwable, including Errors, is captured instead of thrown so that the retry
				// decision and cleanup still run and receive it.
				th = ex;
			} finally {
				// ctx stays null if fetching or casting the context failed; the check keeps the
				// finally block from throwing a NullPointerException that would hide the original
				// failure.
				if(ctx != null){ ctx.setBusinessInterfaceClass(null); }
				bean.__WL_setMethodState(state);
				AllowedMethodsHelper.popBean();
			}
		try {
			// A true result repeats the whole delegation; if this call itself throws, that
			// Throwable replaces th and the loop stops, so the later cleanup sees the newest
			// failure.
			retry = super.__WL_postInvokeTxRetry(ic, th);
		}
		catch (Throwable ex) { th = ex; retry = false; }
	} while( retry );
		try
		{
			// Only after cleanup returns normally is retVal handed back; it holds the last value
			// the bean returned, or null if no pass assigned it.
			super.__WL_postInvokeCleanup(ic, th);
			return retVal;
		}
		catch (Exception e) {
			// Exceptions from cleanup are sorted by type: EJBException and the declared
			// CMSException are rethrown as they are, and anything else is wrapped below. An Error
			// from cleanup is not caught here and propagates unwrapped.
			if( e instanceof EJBException ) {
				throw (EJBException) e;
			}
			if( e instanceof com.garderen.cms.client.common.CMSException ) {
				throw (com.garderen.cms.client.common.CMSException) e;
			}
			// The message names the bean method and embeds the full stack trace text of e, joined
			// by EOL from PlatformConstants, while e is also kept as the cause.
			throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.getReferenceQueryOps():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
		}
		}
	/**
	 * Same invocation sequence as getReferenceQueryOps, returning the bean's boolean; retVal
	 * starts false, so false is also what remains if no pass assigned it before cleanup returned.
	 */
	public boolean licenseSerialNumberValid() throws com.garderen.cms.client.common.CMSException
		{
		Throwable th = null;
		boolean retVal = false;
		CMSOps_wap7s2_Intf bean = null;
		MethodDescriptor md = md_eo_licenseSerialNumberValid;
		int state;
		InvocationWrapper ic = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[0]));
		boolean retry = false;
	do
	{
			bean = (CMSOps_wap7s2_Intf) ic.getBean();
			state = bean.__WL_getMethodState();
			WLSessionEJBContext ctx = null;
			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				ctx = (WLSessionEJBContext)bean.__WL_getEJBContext();
				ctx.setBusinessInterfaceClass(bIClass);
				retVal = ((CMSOps_wap7s2_Intf)bean).licenseSerialNumberValid();
			} catch(Throwable ex) {
				th = ex;
			} finally {
				if(ctx != null){ ctx.setBusinessInterfaceClass(null); }
				bean.__WL_setMethodState(state);
				AllowedMethodsHelper.popBean();
			}
		try {
			retry = super.__WL_postInvokeTxRetry(ic, th);
		}
		catch (Throwable ex) { th = ex; retry = false; }
	} while( retry );
		try
		{
			super.__WL_postInvokeCleanup(ic, th);
			return retVal;
		}
		catch (Exception e) {
			if( e instanceof EJBException ) {
				throw (EJBException) e;
			}
			if( e instanceof com.garderen.cms.client.common.CMSException ) {
				throw (com.garderen.cms.client.common.CMSException) e;
			}
			throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.licenseSerialNumberValid():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
		}
		}
	/**
	 * Void variant of the same sequence: the three ObjectId arguments go to the bean in the order
	 * they appear in the array given to EJBContextHandler, and nothing is returned after cleanup.
	 */
	public void setParentCategory(com.garderen.cms.client.common.ObjectId arg0, com.garderen.cms.client.common.ObjectId arg1, com.garderen.cms.client.common.ObjectId arg2) throws com.garderen.cms.client.common.CMSException
		{
		Throwable th = null;
		
		CMSOps_wap7s2_Intf bean = null;
		MethodDescriptor md = md_eo_setParentCategory_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId;
		int state;
		// The array lists arg0, arg1 and arg2 in declaration order, matching the direct bean call
		// inside the loop.
		InvocationWrapper ic = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { arg0,arg1,arg2}));
		boolean retry = false;
	do
	{
			bean = (CMSOps_wap7s2_Intf) ic.getBean();
			state = bean.__WL_getMethodState();
			WLSessionEJBContext ctx = null;
			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				ctx = (WLSessionEJBContext)bean.__WL_getEJBContext();
				ctx.setBusinessInterfaceClass(bIClass);
				
				((CMSOps_wap7s2_Intf)bean).setParentCategory(arg0,arg1,arg2);
			} catch(Throwable ex) {
				th = ex;
			} finally {
				if(ctx != null){ ctx.setBusinessInterfaceClass(null); }
				bean.__WL_setMethodState(state);
				AllowedMethodsHelper.popBean();
			}
		try {
			retry = super.__WL_postInvokeTxRetry(ic, th);
		}
		catch (Throwable ex) { th = ex; retry = false; }
	} while( retry );
		try
		{
			super.__WL_postInvokeCleanup(ic, th);
			// Cleanup alone decides whether the caller sees an exception, since a void method has
			// no value to return.
			return;
		}
		catch (Exception e) {
			if( e instanceof EJBException ) {
				throw (EJBException) e;
			}
			if( e instanceof com.garderen.cms.client.common.CMSException ) {
				throw (com.garderen.cms.client.common.CMSException) e;
			}
			throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.setParentCategory():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
		}
		}
	/**
	 * Delegates removal to the bean, passing the single ObjectId both in the context handler array
	 * and in the direct call, and uses the shared retry and cleanup path.
	 */
	public void removeScan(com.garderen.cms.client.common.ObjectId arg0) throws com.garderen.cms.client.common.CMSException
		{
		Throwable th = null;
		
		CMSOps_wap7s2_Intf bean = null;
		MethodDescriptor md = md_eo_removeScan_com_garderen_cms_client_common_ObjectId;
		int state;
		InvocationWrapper ic = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { arg0}));
		boolean retry = false;
	do
	{
			bean = (CMSOps_wap7s2_Intf) ic.getBean();
			state = bean.__WL_getMethodState();
			WLSessionEJBContext ctx = null;
			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				ctx = (WLSessionEJBContext)bean.__WL_getEJBContext();
				ctx.setBusinessInterfaceClass(bIClass);
				
				((CMSOps_wap7s2_Intf)bean).removeScan(arg0);
			} catch(Throwable ex) {
				th = ex;
			} finally {
				if(ctx != null){ ctx.setBusinessInterfaceClass(null); }
				bean.__WL_setMethodState(state);
				AllowedMethodsHelper.popBean();
			}
		try {
			retry = super.__WL_postInvokeTxRetry(ic, th);
		}
		catch (Throwable ex) { th = ex; retry = false; }
	} while( retry );
		try
		{
			super.__WL_postInvokeCleanup(ic, th);
			return;
		}
		catch (Exception e) {
			if( e instanceof EJBException ) {
				throw (EJBException) e;
			}
			if( e instanceof com.garderen.cms.client.common.CMSException ) {
				throw (com.garderen.cms.client.common.CMSException) e;
			}
			throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.removeScan():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
		}
		}
	/**
	 * Boolean check forwarded to the bean through the same pre-invoke, retry and cleanup steps as
	 * licenseSerialNumberValid, with an empty argument array.
	 */
	public boolean licenseProductNameValid() throws com.garderen.cms.client.common.CMSException
		{
		Throwable th = null;
		boolean retVal = false;
		CMSOps_wap7s2_Intf bean = null;
		MethodDescriptor md = md_eo_licenseProductNameValid;
		int state;
		InvocationWrapper ic = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[0]));
		boolean retry = false;
	do
	{
			bean = (CMSOps_wap7s2_Intf) ic.getBean();
			state = bean.__WL_getMethodState();
			WLSessionEJBContext ctx = null;
			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				ctx = (WLSessionEJBContext)bean.__WL_getEJBContext();
				ctx.setBusinessInterfaceClass(bIClass);
				retVal = ((CMSOps_wap7s2_Intf)bean).licenseProductNameValid();
			} catch(Throwable ex) {
				th = ex;
			} finally {
				if(ctx != null){ ctx.setBusinessInterfaceClass(null); }
				bean.__WL_setMethodState(state);
				AllowedMethodsHelper.popBean();
			}
		try {
			retry = super.__WL_postInvokeTxRetry(ic, th);
		}
		catch (Throwable ex) { th = ex; retry = false; }
	} while( retry );
		try
		{
			super.__WL_postInvokeCleanup(ic, th);
			return retVal;
		}
		catch (Exception e) {
			if( e instanceof EJBException ) {
				throw (EJBException) e;
			}
			if( e instanceof com.garderen.cms.client.common.CMSException ) {
				throw (com.garderen.cms.client.common.CMSException) e;
			}
			throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.licenseProductNameValid():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
		}
		}
	/**
	 * Forwards all nine arguments to the bean and returns the ObjectId it produces, or null when
	 * no pass assigned one before cleanup returned normally.
	 */
	public com.garderen.cms.client.common.ObjectId createScheduledWorkflow(com.garderen.cms.client.common.ObjectId arg0, java.lang.String arg1, java.util.Date arg2, java.util.Date arg3, int arg4, int arg5, java.lang.String[] arg6, java.lang.Object[] arg7, com.garderen.cms.client.common.ObjectId[] arg8) throws com.garderen.cms.client.common.CMSException
		{
		Throwable th = null;
		com.garderen.cms.client.common.ObjectId retVal = null;
		CMSOps_wap7s2_Intf bean = null;
		MethodDescriptor md = md_eo_createScheduledWorkflow_com_garderen_cms_client_common_ObjectIdSjava_util_Datejava_util_DateiiASAOAcom_vignette_cms_client_common_ObjectId;
		int state;
		// The two int arguments are boxed with new Integer for the Object array given to
		// EJBContextHandler, while the bean call still receives the primitive values; the three
		// arrays are passed as the same references.
		InvocationWrapper ic = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { arg0,arg1,arg2,arg3,new java.lang.Integer(arg4),new java.lang.Integer(arg5),arg6,arg7,arg8}));
		boolean retry = false;
	do
	{
			bean = (CMSOps_wap7s2_Intf) ic.getBean();
			state = bean.__WL_getMethodState();
			WLSessionEJBContext ctx = null;
			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				ctx = (WLSessionEJBContext)bean.__WL_getEJBContext();
				ctx.setBusinessInterfaceClass(bIClass);
				retVal = ((CMSOps_wap7s2_Intf)bean).createScheduledWorkflow(arg0,arg1,arg2,arg3,arg4,arg5,arg6,arg7,arg8);
			} catch(Throwable ex) {
				th = ex;
			} finally {
				if(ctx != null){ ctx.setBusinessInterfaceClass(null); }
				bean.__WL_setMethodState(state);
				AllowedMethodsHelper.popBean();
			}
		try {
			retry = super.__WL_postInvokeTxRetry(ic, th);
		}
		catch (Throwable ex) { th = ex; retry = false; }
	} while( retry );
		try
		{
			super.__WL_postInvokeCleanup(ic, th);
			return retVal;
		}
		catch (Exception e) {
			if( e instanceof EJBException ) {
				throw (EJBException) e;
			}
			if( e instanceof com.garderen.cms.client.common.CMSException ) {
				throw (com.garderen.cms.client.common.CMSException) e;
			}
			throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.createScheduledWorkflow():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
		}
		}
	/**
	 * Returns the bean's boolean answer for arg0 through the shared sequence; retVal holds its
	 * default false until the bean returns.
	 */
	public boolean projectIsRoot(com.garderen.cms.client.common.ObjectId arg0) throws com.garderen.cms.client.common.CMSException
		{
		Throwable th = null;
		boolean retVal = false;
		CMSOps_wap7s2_Intf bean = null;
		MethodDescriptor md = md_eo_projectIsRoot_com_garderen_cms_client_common_ObjectId;
		int state;
		InvocationWrapper ic = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { arg0}));
		boolean retry = false;
	do
	{
			bean = (CMSOps_wap7s2_Intf) ic.getBean();
			state = bean.__WL_getMethodState();
			WLSessionEJBContext ctx = null;
			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				ctx = (WLSessionEJBContext)bean.__WL_getEJBContext();
				ctx.setBusinessInterfaceClass(bIClass);
				retVal = ((CMSOps_wap7s2_Intf)bean).projectIsRoot(arg0);
			} catch(Throwable ex) {
				th = ex;
			} finally {
				if(ctx != null){ ctx.setBusinessInterfaceClass(null); }
				bean.__WL_setMethodState(state);
				AllowedMethodsHelper.popBean();
			}
		try {
			retry = super.__WL_postInvokeTxRetry(ic, th);
		}
		catch (Throwable ex) { th = ex; retry = false; }
	} while( retry );
		try
		{
			super.__WL_postInvokeCleanup(ic, th);
			return retVal;
		}
		catch (Exception e) {
			if( e instanceof EJBException ) {
				throw (EJBException) e;
			}
			if( e instanceof com.garderen.cms.client.common.CMSException ) {
				throw (com.garderen.cms.client.common.CMSException) e;
			}
			throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.projectIsRoot():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
		}
		}
	/**
	 * First restoreSnapshot overload, selected by its ObjectId, String, boolean signature and its
	 * own descriptor; a wrapped failure message names restoreSnapshot without saying which
	 * overload failed.
	 */
	public void restoreSnapshot(com.garderen.cms.client.common.ObjectId arg0, java.lang.String arg1, boolean arg2) throws com.garderen.cms.client.common.CMSException
		{
		Throwable th = null;
		
		CMSOps_wap7s2_Intf bean = null;
		MethodDescriptor md = md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectIdSb;
		int state;
		// The boolean is boxed with new Boolean for the handler array, while the bean receives the
		// primitive arg2.
		InvocationWrapper ic = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { arg0,arg1,new java.lang.Boolean(arg2)}));
		boolean retry = false;
	do
	{
			bean = (CMSOps_wap7s2_Intf) ic.getBean();
			state = bean.__WL_getMethodState();
			WLSessionEJBContext ctx = null;
			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				ctx = (WLSessionEJBContext)bean.__WL_getEJBContext();
				ctx.setBusinessInterfaceClass(bIClass);
				
				((CMSOps_wap7s2_Intf)bean).restoreSnapshot(arg0,arg1,arg2);
			} catch(Throwable ex) {
				th = ex;
			} finally {
				if(ctx != null){ ctx.setBusinessInterfaceClass(null); }
				bean.__WL_setMethodState(state);
				AllowedMethodsHelper.popBean();
			}
		try {
			retry = super.__WL_postInvokeTxRetry(ic, th);
		}
		catch (Throwable ex) { th = ex; retry = false; }
	} while( retry );
		try
		{
			super.__WL_postInvokeCleanup(ic, th);
			return;
		}
		catch (Exception e) {
			if( e instanceof EJBException ) {
				throw (EJBException) e;
			}
			if( e instanceof com.garderen.cms.client.common.CMSException ) {
				throw (com.garderen.cms.client.common.CMSException) e;
			}
			throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.restoreSnapshot():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
		}
		}
	/**
	 * Second overload, taking two ObjectId values; it differs from the first only in its
	 * descriptor, its argument array and which bean method the delegation calls.
	 */
	public void restoreSnapshot(com.garderen.cms.client.common.ObjectId arg0, com.garderen.cms.client.common.ObjectId arg1) throws com.garderen.cms.client.common.CMSException
		{
		Throwable th = null;
		
		CMSOps_wap7s2_Intf bean = null;
		MethodDescriptor md = md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId;
		int state;
		InvocationWrapper ic = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { arg0,arg1}));
		boolean retry = false;
	do
	{
			bean = (CMSOps_wap7s2_Intf) ic.getBean();
			state = bean.__WL_getMethodState();
			WLSessionEJBContext ctx = null;
			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				ctx = (WLSessionEJBContext)bean.__WL_getEJBContext();
				ctx.setBusinessInterfaceClass(bIClass);
				
				((CMSOps_wap7s2_Intf)bean).restoreSnapshot(arg0,arg1);
			} catch(Throwable ex) {
				th = ex;
			} finally {
				if(ctx != null){ ctx.setBusinessInterfaceClass(null); }
				bean.__WL_setMethodState(state);
				AllowedMethodsHelper.popBean();
			}
		try {
			retry = super.__WL_postInvokeTxRetry(ic, th);
		}
		catch (Throwable ex) { th = ex; retry = false; }
	} while( retry );
		try
		{
			// Cleanup runs once after the retry loop ends, however many passes the loop took.
			super.__WL_postInvokeCleanup(ic, th);
			return;
		}
		catch (Exception e) {
			if( e instanceof EJBException ) {
				throw (EJBException) e;
			}
			if( e instanceof com.garderen.cms.client.common.CMSException ) {
				throw (com.garderen.cms.client.common.CMSException) e;
			}
			throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.restoreSnapshot():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
		}
		}
}
