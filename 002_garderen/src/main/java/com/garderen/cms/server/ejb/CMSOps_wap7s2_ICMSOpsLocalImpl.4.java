/*
 * Forwards each ICMSOpsLocal call to a bean instance supplied by the container and wraps that call
 * in one fixed sequence. First comes preInvoke with the method's descriptor and argument array.
 * Then a do-while loop runs the bean method and asks the container whether to retry the
 * transaction. Last comes a single postInvokeCleanup. Inside each attempt the bean is pushed onto
 * AllowedMethodsHelper, given method state 128 and told its business interface, and a finally
 * block undoes all three. Failures are held in a local variable, never thrown from the loop, so
 * cleanup alone decides what the caller sees. The static descriptor fields are the only shared
 * state, one per proxied method.
 */
package com.garderen.cms.server.ejb;

import com.garderen.authz.client.IAuthzOps;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.SnapshotType;
import com.garderen.cms.client.ejb.CMSObject;
import com.garderen.cms.client.ejb.FileItem;
import com.garderen.cms.client.ejb.ICMSOpsLocal;
import java.io.Serializable;
import java.util.Date;

import weblogic.ejb.container.interfaces.WLSessionEJBContext;
import weblogic.ejb.container.internal.AllowedMethodsHelper;
import weblogic.ejb.container.internal.EJBContextHandler;
import weblogic.ejb.container.internal.InvocationWrapper;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.ejb.container.internal.StatelessLocalObject;
import weblogic.utils.PlatformConstants;
import weblogic.utils.StackTraceUtils;

/**
 * Local EJB proxy for the CMS operations bean. Each proxied call forwards to the bean,
 * wrapped in the container's invocation, transaction retry and cleanup steps.
 */
public final class CMSOps_wap7s2_ICMSOpsLocalImpl extends StatelessLocalObject implements ICMSOpsLocal, PlatformConstants, Serializable
{
	/**
	 * Set on the bean's session context only for the length of each attempt and reset to null
	 * afterwards, so the context names ICMSOpsLocal as the business interface only while a call
	 * through this object is running.
	 */
	private static final Class bIClass = ICMSOpsLocal.class;

	/**
	 * Read by preInvoke and by the EJBContextHandler of the matching method. The two
	 * referenceUpdated overloads have separate fields, told apart by the parameter types spelled
	 * into the name, so the two-argument and four-argument calls are described separately.
	 */
	public static MethodDescriptor md_eo_referenceUpdated_com_garderen_cms_client_common_ObjectIdS;
	public static MethodDescriptor md_eo_referenceUpdated_com_garderen_cms_client_common_ObjectIdScom_vignette_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId;
	public static MethodDescriptor md_eo_deleteSnapshots_com_garderen_cms_client_common_ObjectIdjava_util_Datecom_vignette_cms_client_common_SnapshotTypei;
	public static MethodDescriptor md_eo_getAuthzOps;
	public static MethodDescriptor md_eo_refreshRecordSource_com_garderen_cms_client_common_ObjectId;
	public static MethodDescriptor md_eo_isImported_com_garderen_cms_client_common_ObjectId;
	public static MethodDescriptor md_eo_createObject_com_garderen_cms_client_common_CMSObjectBundlecom_vignette_cms_client_common_CMSObjectBundleFlagsb;
	public static MethodDescriptor md_eo_setBundles_Acom_vignette_cms_client_common_ObjectIdcom_vignette_cms_client_common_CMSObjectBundleb;
	public static MethodDescriptor md_eo_findObjectByPlacementPath_S;

	public void referenceUpdated(ObjectId id, String sPath) throws CMSException
	{
		// The argument array hands the context handler the call's arguments in parameter order.
		// preInvoke returns the wrapper that supplies the bean on every pass and is later given to
		// the retry check and to cleanup.
		InvocationWrapper ivw = super.__WL_preInvoke(md_eo_referenceUpdated_com_garderen_cms_client_common_ObjectIdS, new EJBContextHandler(md_eo_referenceUpdated_com_garderen_cms_client_common_ObjectIdS, new Object[] {	id, sPath }));

		// Holds the failure of the bean call or of the retry check. It is never thrown inside the
		// loop, only passed to postInvokeCleanup after it.
		Throwable ex = null;

		int oldState;
		boolean isTxRetry = false;
		// Runs at least once and repeats only while __WL_postInvokeTxRetry returns true. A failure
		// in that check ends the loop by forcing the flag to false.
		do
		{
			// The bean is fetched anew on each pass rather than once before the loop, so the
			// method state saved next always belongs to the bean used in that pass.
			CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf) ivw.getBean();
			oldState = bean.__WL_getMethodState();
			WLSessionEJBContext wlctx = null;
			// Order matters: the bean is pushed before its state and context are changed, and the
			// finally block undoes them in reverse order, popping last.
			try
			{
				AllowedMethodsHelper.pushBean(bean);
				// The state is 128 only during the business call. The value saved in oldState is
				// put back in finally however the call ends.
				bean.__WL_setMethodState(128);
				wlctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
				wlctx.setBusinessInterfaceClass(bIClass);

//				------------------- business logic ----------------------
				bean.referenceUpdated(id, sPath);

			}
			catch (Throwable e)
			{
				// Catching Throwable rather than Exception means even an Error from the bean goes
				// through the retry check and cleanup instead of skipping them.
				ex = e;
			}
			finally
			{
				// wlctx is still null if fetching or casting the context failed. In that case the
				// interface reset is skipped, while the state restore and pop still run.
				if (wlctx != null)
					wlctx.setBusinessInterfaceClass(null);
				bean.__WL_setMethodState(oldState);
				AllowedMethodsHelper.popBean();
			}
			try
			{
				// The container decides from the wrapper and the captured failure whether to
				// retry. When it returns true, the whole attempt runs again, bean lookup included.
				isTxRetry = super.__WL_postInvokeTxRetry(ivw, ex);
			}
			catch (Throwable pex)
			{
				ex = pex;
				isTxRetry = false;
			}
		}
		while (isTxRetry);

		try
		{
			// Runs once after the loop with whatever failure is left in ex. Because the loop never
			// rethrows, an exception can reach the caller only through this step.
			super.__WL_postInvokeCleanup(ivw, ex);
		}
		catch (Exception ex2)
		{
			// Only Exception is caught here, so an Error thrown by cleanup leaves the method
			// without being wrapped.
			if (ex2 instanceof javax.ejb.EJBException)
			{
				throw (javax.ejb.EJBException) ex2;
			}
			// CMSException is the only checked type the method declares, so it can pass through
			// unchanged. Any other checked exception cannot cross the throws clause and falls to
			// the wrap below.
			if (ex2 instanceof com.garderen.cms.client.common.CMSException)
			{
				throw (com.garderen.cms.client.common.CMSException) ex2;
			}
			// The message joins the bean method name, EOL from PlatformConstants and the full
			// stack trace. The original exception is also kept as the cause.
			throw new javax.ejb.EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.referenceUpdated():" + EOL + StackTraceUtils.throwable2StackTrace((Throwable) ex2), ex2);
		}
	}

	/**
	 * Four-argument overload. It follows the same sequence, but passes its own descriptor and the
	 * four-element array {id, sPath, sourceId, targetId} to preInvoke and to the handler.
	 */
	public void referenceUpdated(ObjectId id, String sPath, ObjectId sourceId, ObjectId targetId) throws CMSException
	{
		InvocationWrapper ivw = super.__WL_preInvoke(md_eo_referenceUpdated_com_garderen_cms_client_common_ObjectIdScom_vignette_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId, new EJBContextHandler(md_eo_referenceUpdated_com_garderen_cms_client_common_ObjectIdScom_vignette_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId, new Object[] {	id, sPath, sourceId,
				targetId }));

		Throwable ex = null;

		int oldState;
		boolean isTxRetry = false;
		do
		{
			// Each retry pass repeats the bean lookup and state save, as in the two-argument form.
			CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf) ivw.getBean();
			oldState = bean.__WL_getMethodState();
			WLSessionEJBContext wlctx = null;
			try
			{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				wlctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
				wlctx.setBusinessInterfaceClass(bIClass);

//				------------------- business logic ----------------------
				bean.referenceUpdated(id, sPath, sourceId, targetId);

			}
			catch (Throwable e)
			{
				ex = e;
			}
			finally
			{
				if (wlctx != null)
					wlctx.setBusinessInterfaceClass(null);
				bean.__WL_setMethodState(oldState);
				AllowedMethodsHelper.popBean();
			}
			try
			{
				// A retry runs the four-argument bean method again with the same argument
				// references.
				isTxRetry = super.__WL_postInvokeTxRetry(ivw, ex);
			}
			catch (Throwable pex)
			{
				ex = pex;
				isTxRetry = false;
			}
		}
		while (isTxRetry);

		try
		{
			super.__WL_postInvokeCleanup(ivw, ex);
		}
		catch (Exception ex2)
		{
			if (ex2 instanceof javax.ejb.EJBException)
			{
				throw (javax.ejb.EJBException) ex2;
			}
			if (ex2 instanceof com.garderen.cms.client.common.CMSException)
			{
				throw (com.garderen.cms.client.common.CMSException) ex2;
			}
			// The message text carries no parameter list, so it reads the same as the two-argument
			// overload's; only the stack trace tells the two apart.
			throw new javax.ejb.EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.referenceUpdated():" + EOL + StackTraceUtils.throwable2StackTrace((Throwable) ex2), ex2);
		}
	}

	public int deleteSnapshots(ObjectId id, Date date, SnapshotType sType, int iDays) throws CMSException
	{
		// iDays is boxed for the argument array. For example, iDays 30 becomes an Integer holding
		// 30 as the fourth element, after id, date and sType.
		InvocationWrapper ivw = super.__WL_preInvoke(md_eo_deleteSnapshots_com_garderen_cms_client_common_ObjectIdjava_util_Datecom_vignette_cms_client_common_SnapshotTypei, new EJBContextHandler(md_eo_deleteSnapshots_com_garderen_cms_client_common_ObjectIdjava_util_Datecom_vignette_cms_client_common_SnapshotTypei, new Object[] { id, date, sType, new Integer(iDays) }));

		Throwable ex = null;

		int oldState;
		boolean isTxRetry = false;
		// Starts at 0 so the return below always has a value. It is overwritten only when a bean
		// call returns normally, so after retries it holds the count from the last such call.
		int iRet = 0;
		do
		{
			CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf) ivw.getBean();
			oldState = bean.__WL_getMethodState();
			WLSessionEJBContext wlctx = null;
			try
			{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				wlctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
				wlctx.setBusinessInterfaceClass(bIClass);

//				------------------- business logic ----------------------
				iRet = bean.deleteSnapshots(id, date, sType, iDays);

			}
			catch (Throwable e)
			{
				ex = e;
			}
			finally
			{
				if (wlctx != null)
					wlctx.setBusinessInterfaceClass(null);
				bean.__WL_setMethodState(oldState);
				AllowedMethodsHelper.popBean();
			}
			try
			{
				isTxRetry = super.__WL_postInvokeTxRetry(ivw, ex);
			}
			catch (Throwable pex)
			{
				ex = pex;
				isTxRetry = false;
			}
		}
		while (isTxRetry);

		try
		{
			super.__WL_postInvokeCleanup(ivw, ex);
		}
		catch (Exception ex2)
		{
			if (ex2 instanceof javax.ejb.EJBException)
			{
				throw (javax.ejb.EJBException) ex2;
			}
			if (ex2 instanceof com.garderen.cms.client.common.CMSException)
			{
				throw (com.garderen.cms.client.common.CMSException) ex2;
			}
			throw new javax.ejb.EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.deleteSnapshots():" + EOL + StackTraceUtils.throwable2StackTrace((Throwable) ex2), ex2);
		}

		// Reached only when cleanup returned without throwing.
		return iRet;
	}

	public IAuthzOps getAuthzOps() throws CMSException
	{
		// The method takes no arguments, so an empty Object array is passed rather than null.
		InvocationWrapper ivw = super.__WL_preInvoke(md_eo_getAuthzOps, new EJBContextHandler(md_eo_getAuthzOps, new Object[0]));

		Throwable ex = null;

		int oldState;
		boolean isTxRetry = false;
		// Null until a bean call returns. The reference the bean returns is kept in this variable
		// and returned without change.
		IAuthzOps aRet = null;
		do
		{
			CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf) ivw.getBean();
			oldState = bean.__WL_getMethodState();
			WLSessionEJBContext wlctx = null;
			try
			{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				wlctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
				wlctx.setBusinessInterfaceClass(bIClass);

//				------------------- business logic ----------------------
				aRet = bean.getAuthzOps();

			}
			catch (Throwable e)
			{
				ex = e;
			}
			finally
			{
				if (wlctx != null)
					wlctx.setBusinessInterfaceClass(null);
				bean.__WL_setMethodState(oldState);
				AllowedMethodsHelper.popBean();
			}
			try
			{
				isTxRetry = super.__WL_postInvokeTxRetry(ivw, ex);
			}
			catch (Throwable pex)
			{
				ex = pex;
				isTxRetry = false;
			}
		}
		while (isTxRetry);

		try
		{
			super.__WL_postInvokeCleanup(ivw, ex);
		}
		catch (Exception ex2)
		{
			if (ex2 instanceof javax.ejb.EJBException)
			{
				throw (javax.ejb.EJBException) ex2;
			}
			if (ex2 instanceof com.garderen.cms.client.common.CMSException)
			{
				throw (com.garderen.cms.client.common.CMSException) ex2;
			}
			throw new javax.ejb.EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.getAuthzOps():" + EOL + StackTraceUtils.throwable2StackTrace((Throwable) ex2), ex2);
		}

		// Returned only after cleanup completes normally; a cleanup exception replaces the return.
		return aRet;
	}

	public void refreshRecordSource(ObjectId id) throws CMSException
	{
		// A one-element argument array carrying id.
		InvocationWrapper ivw = super.__WL_preInvoke(md_eo_refreshRecordSource_com_garderen_cms_client_common_ObjectId, new EJBContextHandler(md_eo_refreshRecordSource_com_garderen_cms_client_common_ObjectId, new Object[] {	id }));

		Throwable ex = null;

		int oldState;
		boolean isTxRetry = false;
		do
		{
			CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf) ivw.getBean();
			oldState = bean.__WL_getMethodState();
			WLSessionEJBContext wlctx = null;
			try
			{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				wlctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
				wlctx.setBusinessInterfaceClass(bIClass);

//				------------------- business logic ----------------------
				bean.refreshRecordSource(id);

			}
			catch (Throwable e)
			{
				ex = e;
			}
			finally
			{
				if (wlctx != null)
					wlctx.setBusinessInterfaceClass(null);
				bean.__WL_setMethodState(oldState);
				AllowedMethodsHelper.popBean();
			}
			try
			{
				// A retry here calls refreshRecordSource on the bean again for the same id.
				isTxRetry = super.__WL_postInvokeTxRetry(ivw, ex);
			}
			catch (Throwable pex)
			{
				ex = pex;
				isTxRetry = false;
			}
		}
		while (isTxRetry);

		try
		{
			super.__WL_postInvokeCleanup(ivw, ex);
		}
		catch (Exception ex2)
		{
			if (ex2 instanceof javax.ejb.EJBException)
			{
				throw (javax.ejb.EJBException) ex2;
			}
			if (ex2 instanceof com.garderen.cms.client.common.CMSException)
			{
				throw (com.garderen.cms.client.common.CMSException) ex2;
			}
			// Even though the method returns nothing, a cleanup failure still follows the same
			// three-way split of EJBException, CMSException or wrap.
			throw new javax.ejb.EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.refreshRecordSource():" + EOL + StackTraceUtils.throwable2StackTrace((Throwable) ex2), ex2);
		}
	}

	public boolean isImported(com.garderen.cms.client.common.ObjectId id) throws com.garderen.cms.client.common.CMSException
	{
		// The parameter types are written fully qualified but are the same classes as those
		// imported above, so this matches the interface method.
		InvocationWrapper ivw = super.__WL_preInvoke(md_eo_isImported_com_garderen_cms_client_common_ObjectId, new EJBContextHandler(md_eo_isImported_com_garderen_cms_client_common_ObjectId, new Object[] { id }));

		Throwable ex = null;

		int oldState;
		boolean isTxRetry = false;
		// False until a bean call returns. After the loop it holds the answer from the last
		// attempt that returned normally.
		boolean bRet = false;
		do
		{
			CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf) ivw.getBean();
			oldState = bean.__WL_getMethodState();
			WLSessionEJBContext wlctx = null;
			try
			{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				wlctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
				wlctx.setBusinessInterfaceClass(bIClass);

//				------------------- business logic ----------------------
				bRet = bean.isImported(id);

			}
			catch (Throwable e)
			{
				ex = e;
			}
			finally
			{
				if (wlctx != null)
					wlctx.setBusinessInterfaceClass(null);
				bean.__WL_setMethodState(oldState);
				AllowedMethodsHelper.popBean();
			}
			try
			{
				isTxRetry = super.__WL_postInvokeTxRetry(ivw, ex);
			}
			catch (Throwable pex)
			{
				ex = pex;
				isTxRetry = false;
			}
		}
		while (isTxRetry);

		try
		{
			super.__WL_postInvokeCleanup(ivw, ex);
		}
		catch (Exception ex2)
		{
			if (ex2 instanceof javax.ejb.EJBException)
			{
				throw (javax.ejb.EJBException) ex2;
			}
			if (ex2 instanceof com.garderen.cms.client.common.CMSException)
			{
				throw (com.garderen.cms.client.common.CMSException) ex2;
			}
			throw new javax.ejb.EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.isImported():" + EOL + StackTraceUtils.throwable2StackTrace((Throwable) ex2), ex2);
		}

		return bRet;
	}

	public CMSObject createObject(CMSObjectBundle bundle, com.garderen.cms.client.common.CMSObjectBundleFlags aFlags, boolean bCommit) throws com.garderen.cms.client.common.CMSException
	{
		// bCommit is wrapped in a new Boolean for the argument array, while the bean still
		// receives the primitive.
		InvocationWrapper ivw = super.__WL_preInvoke(md_eo_createObject_com_garderen_cms_client_common_CMSObjectBundlecom_vignette_cms_client_common_CMSObjectBundleFlagsb, new EJBContextHandler(md_eo_createObject_com_garderen_cms_client_common_CMSObjectBundlecom_vignette_cms_client_common_CMSObjectBundleFlagsb, new Object[] {	bundle, aFlags, new Boolean(bCommit) }));

		Throwable ex = null;

		int oldState;
		boolean isTxRetry = false;
		// Holds the object returned by the bean's createObject from the last attempt that returned
		// normally, or null if none did.
		CMSObject obj = null;
		do
		{
			CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf) ivw.getBean();
			oldState = bean.__WL_getMethodState();
			WLSessionEJBContext wlctx = null;
			try
			{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				wlctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
				wlctx.setBusinessInterfaceClass(bIClass);

//				------------------- business logic ----------------------
				obj = bean.createObject(bundle, aFlags, bCommit);

			}
			catch (Throwable e)
			{
				ex = e;
			}
			finally
			{
				if (wlctx != null)
					wlctx.setBusinessInterfaceClass(null);
				bean.__WL_setMethodState(oldState);
				AllowedMethodsHelper.popBean();
			}
			try
			{
				// A retried pass calls createObject again with the same bundle and flags.
				isTxRetry = super.__WL_postInvokeTxRetry(ivw, ex);
			}
			catch (Throwable pex)
			{
				ex = pex;
				isTxRetry = false;
			}
		}
		while (isTxRetry);

		try
		{
			super.__WL_postInvokeCleanup(ivw, ex);
		}
		catch (Exception ex2)
		{
			if (ex2 instanceof javax.ejb.EJBException)
			{
				throw (javax.ejb.EJBException) ex2;
			}
			if (ex2 instanceof com.garderen.cms.client.common.CMSException)
			{
				throw (com.garderen.cms.client.common.CMSException) ex2;
			}
			throw new javax.ejb.EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.createObject():" + EOL + StackTraceUtils.throwable2StackTrace((Throwable) ex2), ex2);
		}

		// Returned only when cleanup did not throw.
		return obj;
	}

	public void setBundles(ObjectId[] idarr, CMSObjectBundle aBundle, boolean bFailFast) throws com.garderen.cms.client.common.CMSException
	{
		// The id array goes into the argument array as a single element, not spread out, so the
		// handler sees three arguments: idarr, aBundle and the boxed bFailFast.
		InvocationWrapper ivw = super.__WL_preInvoke(md_eo_setBundles_Acom_vignette_cms_client_common_ObjectIdcom_vignette_cms_client_common_CMSObjectBundleb, new EJBContextHandler(md_eo_setBundles_Acom_vignette_cms_client_common_ObjectIdcom_vignette_cms_client_common_CMSObjectBundleb, new Object[] {	idarr, aBundle, new Boolean(bFailFast)	}));

		Throwable ex = null;

		int oldState;
		boolean isTxRetry = false;
		do
		{
			CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf) ivw.getBean();
			oldState = bean.__WL_getMethodState();
			WLSessionEJBContext wlctx = null;
			try
			{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				wlctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
				wlctx.setBusinessInterfaceClass(bIClass);

//				------------------- business logic ----------------------
				bean.setBundles(idarr, aBundle, bFailFast);

			}
			catch (Throwable e)
			{
				ex = e;
			}
			finally
			{
				if (wlctx != null)
					wlctx.setBusinessInterfaceClass(null);
				bean.__WL_setMethodState(oldState);
				AllowedMethodsHelper.popBean();
			}
			try
			{
				// A retry passes the same idarr reference again. Any changes the failed attempt
				// made to that array stay visible to the next pass.
				isTxRetry = super.__WL_postInvokeTxRetry(ivw, ex);
			}
			catch (Throwable pex)
			{
				ex = pex;
				isTxRetry = false;
			}
		}
		while (isTxRetry);

		try
		{
			super.__WL_postInvokeCleanup(ivw, ex);
		}
		catch (Exception ex2)
		{
			if (ex2 instanceof javax.ejb.EJBException)
			{
				throw (javax.ejb.EJBException) ex2;
			}
			if (ex2 instanceof com.garderen.cms.client.common.CMSException)
			{
				throw (com.garderen.cms.client.common.CMSException) ex2;
			}
			throw new javax.ejb.EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.setBundles():" + EOL + StackTraceUtils.throwable2StackTrace((Throwable) ex2), ex2);
		}
	}

	public FileItem findObjectByPlacementPath(String sPath) throws com.garderen.cms.client.common.CMSException
	{
		// A one-element argument array holding sPath.
		InvocationWrapper ivw = super.__WL_preInvoke(md_eo_findObjectByPlacementPath_S, new EJBContextHandler(md_eo_findObjectByPlacementPath_S, new Object[] {	sPath }));

		Throwable ex = null;

		int oldState;
		boolean isTxRetry = false;
		// Null until a bean call returns a FileItem. After retries it keeps the result of the last
		// call that returned normally.
		FileItem obj = null;
		do
		{
			CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf) ivw.getBean();
			oldState = bean.__WL_getMethodState();
			WLSessionEJBContext wlctx = null;
			try
			{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				wlctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
				wlctx.setBusinessInterfaceClass(bIClass);

//				------------------- business logic ----------------------
				obj = bean.findObjectByPlacementPath(sPath);

			}
			catch (Throwable e)
			{
				ex = e;
			}
			finally
			{
				if (wlctx != null)
					wlctx.setBusinessInterfaceClass(null);
				bean.__WL_setMethodState(oldState);
				AllowedMethodsHelper.popBean();
			}
			try
			{
				// The retry check sees any failure from findObjectByPlacementPath in ex, the same
				// as in every other method here.
				isTxRetry = super.__WL_postInvokeTxRetry(ivw, ex);
			}
			catch (Throwable pex)
			{
				ex = pex;
				isTxRetry = false;
			}
		}
		while (isTxRetry);

		try
		{
			super.__WL_postInvokeCleanup(ivw, ex);
		}
		catch (Exception ex2)
		{
			if (ex2 instanceof javax.ejb.EJBException)
			{
				throw (javax.ejb.EJBException) ex2;
			}
			if (ex2 instanceof com.garderen.cms.client.common.CMSException)
			{
				throw (com.garderen.cms.client.common.CMSException) ex2;
			}
			throw new javax.ejb.EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.findObjectByPlacementPath():" + EOL + StackTraceUtils.throwable2StackTrace((Throwable) ex2), ex2);
		}

		// Returned only after cleanup completes without throwing.
		return obj;
	}

}
