/*
 * Exposes remote feature operations by passing each call through the container's invocation steps
 * to a bean instance held by an invocation wrapper. Every business method follows the same path:
 * __WL_preInvoke with its static descriptor and argument array, then a loop that marks the bean's
 * method state, binds bIClass on the bean's context, calls the bean, and restores both in finally.
 * After each pass __WL_postInvokeTxRetry decides whether to repeat, and __WL_postInvokeCleanup
 * receives whatever throwable was last recorded. Exceptions raised by cleanup leave as one of the
 * declared checked types or wrapped in UnexpectedException. The static descriptor fields and
 * bIClass are shared by all instances.
 */
package com.garderen.as.server.logic.feature;

import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.feature.ProductivityFeature;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.ejb.IProductivityFeatureOpsRemote;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.authz.client.AuthzAgent;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.util.List;
import java.util.Set;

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

/**
 * Remote business object that forwards each call to a pooled stateless bean,
 * retrying the invocation while the container asks for a transaction retry.
 */
@SuppressWarnings({"unchecked", "deprecation", "rawtypes"})
public final class ProductivityFeatureOps_52w4ny_IProductivityFeatureOpsRemoteImpl extends StatelessRemoteObject
		implements ProductivityFeatureOps_52w4ny_IProductivityFeatureOpsRemoteIntf, PlatformConstants, BusinessObject
{

	// Business interface class that every business method sets on the bean's context for the
	// duration of the bean call and clears in finally; its name is also what
	// getImplementedBusinessInterfaceName reports.
	private static final Class bIClass = IProductivityFeatureOpsRemote.class;

	// One descriptor per business method, each passed by the matching method to both
	// __WL_preInvoke and EJBContextHandler; these fields are public, static and not final, and
	// nothing in this class assigns them, so each must hold a descriptor before its method is
	// first called.
	public static MethodDescriptor md_eo_select_Sjava_util_Set;
	public static MethodDescriptor md_eo_commit_com_garderen_as_client_common_feature_ProductivityFeature;
	public static MethodDescriptor md_eo_addAgent_com_garderen_as_client_common_feature_ProductivityFeaturecom_vignette_authz_client_AuthzAgent;
	public static MethodDescriptor md_eo_getAgents_com_garderen_as_client_common_feature_ProductivityFeature;
	public static MethodDescriptor md_eo_findByTypeAndAgent_Scom_vignette_authz_client_AuthzAgent;
	public static MethodDescriptor md_eo_find_SS;
	public static MethodDescriptor md_eo_setAgents_com_garderen_as_client_common_feature_ProductivityFeaturejava_util_Set;
	public static MethodDescriptor md_eo_queryShortcutContent_com_garderen_as_client_common_Querycom_vignette_as_client_common_AsObjectRequestParameterscom_vignette_as_client_common_ref_ObjectTypeRef;
	public static MethodDescriptor md_eo_gc;
	public static MethodDescriptor md_eo_removeAgent_com_garderen_as_client_common_feature_ProductivityFeaturecom_vignette_authz_client_AuthzAgent;
	public static MethodDescriptor md_eo_delete_com_garderen_as_client_common_feature_ProductivityFeature;

	// Descriptor used only by _WL_getBusinessObjectHandle, which takes neither the retry loop nor
	// the exception mapping used by the business methods.
	public static MethodDescriptor md_eo__WL_getBusinessObjectHandle;

	public Set select(String type, Set<ContentTypeRef> contentTypes) throws AuthorizationException, ApplicationException, ValidationException,
			RemoteException
	{
		// _eo_ex_to_throw carries the throwable from the bean call or from post-invoke to
		// __WL_postInvokeCleanup; it stays null when every step succeeds.
		boolean _eo_tx_retry = false;
		Throwable _eo_ex_to_throw = null;
		WLSessionEJBContext _eo_local_ejb_context = null;
		MethodDescriptor _eo_md = md_eo_select_Sjava_util_Set;
		// Pre-invoke runs once for the whole call, outside the retry loop, so every retry reuses
		// the same wrapper; arguments go to the context handler in parameter order, here type then
		// contentTypes.
		InvocationWrapper _eo_iw = super.__WL_preInvoke(_eo_md, new EJBContextHandler(_eo_md, new Object[] {type, contentTypes, }));
		// Stays null unless a pass completes the bean call, so a call whose every pass failed has
		// nothing to return.
		Set _eo_return_value = null;
		do
		{
			// Reset at the top of each pass so the loop repeats only when the post-invoke step of
			// this pass asks for it again.
			_eo_tx_retry = false;
			// The bean is read from the wrapper anew on each pass rather than kept across retries.
			ProductivityFeatureOps_52w4ny_Intf _eo_target_bean = (ProductivityFeatureOps_52w4ny_Intf)_eo_iw.getBean();
			int _eo_old_method_state;
			// Saved before any change so finally can put it back even when the bean call throws.
			_eo_old_method_state = _eo_target_bean.__WL_getMethodState();
			// Cleared each pass so that, if getEJBContext or the cast fails, finally does not
			// touch a context left over from an earlier pass.
			_eo_local_ejb_context = null;
			try
			{
				// Paired with popBean in finally, so the helper's bean stack is balanced whether
				// the bean call returns or throws.
				AllowedMethodsHelper.pushBean(_eo_target_bean);
				// The bean stays in method state 128 only while the business call runs; finally
				// restores the saved state.
				_eo_target_bean.__WL_setMethodState(128);
				_eo_local_ejb_context = (WLSessionEJBContext)_eo_target_bean.__WL_getEJBContext();
				// Set before the bean call so the bean's context reports the remote business
				// interface while the call runs.
				_eo_local_ejb_context.setBusinessInterfaceClass(bIClass);
				_eo_return_value = _eo_target_bean.select(type, contentTypes);
			}
			catch (Throwable _eo_ex)
			{
				// Throwable, Errors included, is recorded instead of thrown so that finally, the
				// retry decision and cleanup all still run and see the failure.
				_eo_ex_to_throw = _eo_ex;
			}
			finally
			{
				// The context is null when getEJBContext or the cast threw, in which case there is
				// no interface binding to undo.
				if (_eo_local_ejb_context != null)
				{
					_eo_local_ejb_context.setBusinessInterfaceClass(null);
				}
				// Undone in reverse order of setup: interface class first, then method state, then
				// the helper's bean stack.
				_eo_target_bean.__WL_setMethodState(_eo_old_method_state);
				AllowedMethodsHelper.popBean();
			}
			try
			{
				// Receives the bean's throwable, or null on success; a true result runs the whole
				// pass again with the same arguments.
				_eo_tx_retry = super.__WL_postInvokeTxRetry(_eo_iw, _eo_ex_to_throw);
			}
			catch (Throwable _eo_ex_from_postinvoke)
			{
				// A failure inside the retry check ends the loop, and its throwable replaces any
				// earlier one from the bean.
				_eo_tx_retry = false;
				_eo_ex_to_throw = _eo_ex_from_postinvoke;
			}
		}
		while (_eo_tx_retry);
		try
		{
			// The recorded throwable reaches the caller only through this step, since the method
			// never throws _eo_ex_to_throw itself; with null it is expected to complete normally.
			super.__WL_postInvokeCleanup(_eo_iw, _eo_ex_to_throw);
		}
		catch (Exception _eo_ex)
		{
			// Checked in a fixed order, each rethrown unchanged; for example a ValidationException
			// coming out of cleanup fails the first three checks and is thrown as-is by the
			// fourth.
			if (_eo_ex instanceof RemoteException)
			{
				throw (RemoteException)_eo_ex;
			}
			if (_eo_ex instanceof AuthorizationException)
			{
				throw (AuthorizationException)_eo_ex;
			}
			if (_eo_ex instanceof ApplicationException)
			{
				throw (ApplicationException)_eo_ex;
			}
			if (_eo_ex instanceof ValidationException)
			{
				throw (ValidationException)_eo_ex;
			}

			// Any other Exception, such as a RuntimeException, is wrapped with a message naming
			// the bean method, a line break and the stack trace text, keeping the original as
			// cause; an Error thrown by cleanup is not caught by this block and leaves unwrapped.
			throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.feature.ProductivityFeatureOpsLogic.select():"
					+ EOL + StackTraceUtils.throwable2StackTrace(_eo_ex), _eo_ex);
		}
		// Reached only when cleanup returned normally; the value is whatever the last completed
		// bean call produced.
		return _eo_return_value;
	}

	// Runs commit on the bean through the same invoke, retry and cleanup steps as select; with no
	// return value, success means only that cleanup did not throw.
	public void commit(ProductivityFeature feature) throws AuthorizationException, ApplicationException, ValidationException,
			RemoteException
	{
		boolean _eo_tx_retry = false;
		Throwable _eo_ex_to_throw = null;
		WLSessionEJBContext _eo_local_ejb_context = null;
		MethodDescriptor _eo_md = md_eo_commit_com_garderen_as_client_common_feature_ProductivityFeature;
		// The single feature argument is the only element of the handler's argument array.
		InvocationWrapper _eo_iw = super.__WL_preInvoke(_eo_md, new EJBContextHandler(_eo_md, new Object[] {feature, }));
		do
		{
			// Without this reset, one retry request would keep the loop running forever.
			_eo_tx_retry = false;
			ProductivityFeatureOps_52w4ny_Intf _eo_target_bean = (ProductivityFeatureOps_52w4ny_Intf)_eo_iw.getBean();
			int _eo_old_method_state;
			_eo_old_method_state = _eo_target_bean.__WL_getMethodState();
			_eo_local_ejb_context = null;
			try
			{
				AllowedMethodsHelper.pushBean(_eo_target_bean);
				_eo_target_bean.__WL_setMethodState(128);
				_eo_local_ejb_context = (WLSessionEJBContext)_eo_target_bean.__WL_getEJBContext();
				_eo_local_ejb_context.setBusinessInterfaceClass(bIClass);
				// If commit throws, the throwable is held for post-invoke and cleanup instead of
				// leaving here.
				_eo_target_bean.commit(feature);
			}
			catch (Throwable _eo_ex)
			{
				_eo_ex_to_throw = _eo_ex;
			}
			finally
			{
				if (_eo_local_ejb_context != null)
				{
					_eo_local_ejb_context.setBusinessInterfaceClass(null);
				}
				_eo_target_bean.__WL_setMethodState(_eo_old_method_state);
				AllowedMethodsHelper.popBean();
			}
			try
			{
				// A retry repeats the commit call on the bean with the same feature object.
				_eo_tx_retry = super.__WL_postInvokeTxRetry(_eo_iw, _eo_ex_to_throw);
			}
			catch (Throwable _eo_ex_from_postinvoke)
			{
				_eo_tx_retry = false;
				_eo_ex_to_throw = _eo_ex_from_postinvoke;
			}
		}
		while (_eo_tx_retry);
		try
		{
			// Any failure from commit or from the retry check is passed here, and only what this
			// call throws reaches the caller.
			super.__WL_postInvokeCleanup(_eo_iw, _eo_ex_to_throw);
		}
		catch (Exception _eo_ex)
		{
			if (_eo_ex instanceof RemoteException)
			{
				throw (RemoteException)_eo_ex;
			}
			if (_eo_ex instanceof AuthorizationException)
			{
				throw (AuthorizationException)_eo_ex;
			}
			if (_eo_ex instanceof ApplicationException)
			{
				throw (ApplicationException)_eo_ex;
			}
			if (_eo_ex instanceof ValidationException)
			{
				throw (ValidationException)_eo_ex;
			}

			// Non-declared exceptions from cleanup become UnexpectedException carrying the stack
			// trace text and the original cause.
			throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.feature.ProductivityFeatureOpsLogic.commit():"
					+ EOL + StackTraceUtils.throwable2StackTrace(_eo_ex), _eo_ex);
		}
	}

	// Forwards addAgent for one feature and agent, with the same invocation steps, retry loop and
	// exception mapping as the other business methods.
	public void addAgent(ProductivityFeature feature, AuthzAgent agent) throws AuthorizationException, ApplicationException,
			ValidationException,
			RemoteException
	{
		boolean _eo_tx_retry = false;
		Throwable _eo_ex_to_throw = null;
		WLSessionEJBContext _eo_local_ejb_context = null;
		MethodDescriptor _eo_md = md_eo_addAgent_com_garderen_as_client_common_feature_ProductivityFeaturecom_vignette_authz_client_AuthzAgent;
		// Arguments are recorded as feature then agent, matching the parameter order.
		InvocationWrapper _eo_iw = super.__WL_preInvoke(_eo_md, new EJBContextHandler(_eo_md, new Object[] {feature, agent, }));
		do
		{
			_eo_tx_retry = false;
			ProductivityFeatureOps_52w4ny_Intf _eo_target_bean = (ProductivityFeatureOps_52w4ny_Intf)_eo_iw.getBean();
			int _eo_old_method_state;
			_eo_old_method_state = _eo_target_bean.__WL_getMethodState();
			_eo_local_ejb_context = null;
			try
			{
				AllowedMethodsHelper.pushBean(_eo_target_bean);
				_eo_target_bean.__WL_setMethodState(128);
				_eo_local_ejb_context = (WLSessionEJBContext)_eo_target_bean.__WL_getEJBContext();
				_eo_local_ejb_context.setBusinessInterfaceClass(bIClass);
				// A retry calls addAgent again with the same feature and agent.
				_eo_target_bean.addAgent(feature, agent);
			}
			catch (Throwable _eo_ex)
			{
				_eo_ex_to_throw = _eo_ex;
			}
			finally
			{
				if (_eo_local_ejb_context != null)
				{
					_eo_local_ejb_context.setBusinessInterfaceClass(null);
				}
				_eo_target_bean.__WL_setMethodState(_eo_old_method_state);
				AllowedMethodsHelper.popBean();
			}
			try
			{
				// Post-invoke runs after finally has already restored the bean, so a retry starts
				// from the saved method state.
				_eo_tx_retry = super.__WL_postInvokeTxRetry(_eo_iw, _eo_ex_to_throw);
			}
			catch (Throwable _eo_ex_from_postinvoke)
			{
				_eo_tx_retry = false;
				_eo_ex_to_throw = _eo_ex_from_postinvoke;
			}
		}
		while (_eo_tx_retry);
		try
		{
			// Cleanup runs once, after the last pass, never per retry.
			super.__WL_postInvokeCleanup(_eo_iw, _eo_ex_to_throw);
		}
		catch (Exception _eo_ex)
		{
			if (_eo_ex instanceof RemoteException)
			{
				throw (RemoteException)_eo_ex;
			}
			if (_eo_ex instanceof AuthorizationException)
			{
				throw (AuthorizationException)_eo_ex;
			}
			if (_eo_ex instanceof ApplicationException)
			{
				throw (ApplicationException)_eo_ex;
			}
			if (_eo_ex instanceof ValidationException)
			{
				throw (ValidationException)_eo_ex;
			}

			// The wrapped message names addAgent so the failing operation can be told apart in
			// logs.
			throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.feature.ProductivityFeatureOpsLogic.addAgent():"
					+ EOL + StackTraceUtils.throwable2StackTrace(_eo_ex), _eo_ex);
		}
	}

	// Returns the bean's agent set for a feature; the local holder is a raw Set and is returned
	// under the Set<AuthzAgent> return type.
	public Set<AuthzAgent> getAgents(ProductivityFeature feature) throws AuthorizationException, ApplicationException, ValidationException,
			RemoteException
	{
		boolean _eo_tx_retry = false;
		Throwable _eo_ex_to_throw = null;
		WLSessionEJBContext _eo_local_ejb_context = null;
		MethodDescriptor _eo_md = md_eo_getAgents_com_garderen_as_client_common_feature_ProductivityFeature;
		InvocationWrapper _eo_iw = super.__WL_preInvoke(_eo_md, new EJBContextHandler(_eo_md, new Object[] {feature, }));
		// Null until getAgents on the bean returns on some pass.
		Set _eo_return_value = null;
		do
		{
			_eo_tx_retry = false;
			ProductivityFeatureOps_52w4ny_Intf _eo_target_bean = (ProductivityFeatureOps_52w4ny_Intf)_eo_iw.getBean();
			int _eo_old_method_state;
			_eo_old_method_state = _eo_target_bean.__WL_getMethodState();
			_eo_local_ejb_context = null;
			try
			{
				AllowedMethodsHelper.pushBean(_eo_target_bean);
				_eo_target_bean.__WL_setMethodState(128);
				_eo_local_ejb_context = (WLSessionEJBContext)_eo_target_bean.__WL_getEJBContext();
				_eo_local_ejb_context.setBusinessInterfaceClass(bIClass);
				// On a retry a later successful pass overwrites this value; a failing pass leaves
				// the previous value in place.
				_eo_return_value = _eo_target_bean.getAgents(feature);
			}
			catch (Throwable _eo_ex)
			{
				_eo_ex_to_throw = _eo_ex;
			}
			finally
			{
				if (_eo_local_ejb_context != null)
				{
					_eo_local_ejb_context.setBusinessInterfaceClass(null);
				}
				_eo_target_bean.__WL_setMethodState(_eo_old_method_state);
				AllowedMethodsHelper.popBean();
			}
			try
			{
				_eo_tx_retry = super.__WL_postInvokeTxRetry(_eo_iw, _eo_ex_to_throw);
			}
			catch (Throwable _eo_ex_from_postinvoke)
			{
				_eo_tx_retry = false;
				_eo_ex_to_throw = _eo_ex_from_postinvoke;
			}
		}
		while (_eo_tx_retry);
		try
		{
			// If cleanup throws, the stored value is discarded and the caller sees only the
			// exception.
			super.__WL_postInvokeCleanup(_eo_iw, _eo_ex_to_throw);
		}
		catch (Exception _eo_ex)
		{
			if (_eo_ex instanceof RemoteException)
			{
				throw (RemoteException)_eo_ex;
			}
			if (_eo_ex instanceof AuthorizationException)
			{
				throw (AuthorizationException)_eo_ex;
			}
			if (_eo_ex instanceof ApplicationException)
			{
				throw (ApplicationException)_eo_ex;
			}
			if (_eo_ex instanceof ValidationException)
			{
				throw (ValidationException)_eo_ex;
			}

			throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.feature.ProductivityFeatureOpsLogic.getAgents():"
					+ EOL + StackTraceUtils.throwable2StackTrace(_eo_ex), _eo_ex);
		}
		// Returned as stored; no copy or check is made here.
		return _eo_return_value;
	}

	// Forwards a lookup by type and agent and returns the bean's raw Set, using the same
	// invocation pattern.
	public Set findByTypeAndAgent(String type, AuthzAgent agent) throws AuthorizationException, ApplicationException,
			ValidationException,
			RemoteException
	{
		boolean _eo_tx_retry = false;
		Throwable _eo_ex_to_throw = null;
		WLSessionEJBContext _eo_local_ejb_context = null;
		MethodDescriptor _eo_md = md_eo_findByTypeAndAgent_Scom_vignette_authz_client_AuthzAgent;
		// The handler records type then agent.
		InvocationWrapper _eo_iw = super.__WL_preInvoke(_eo_md, new EJBContextHandler(_eo_md, new Object[] {type, agent, }));
		Set _eo_return_value = null;
		do
		{
			_eo_tx_retry = false;
			ProductivityFeatureOps_52w4ny_Intf _eo_target_bean = (ProductivityFeatureOps_52w4ny_Intf)_eo_iw.getBean();
			int _eo_old_method_state;
			_eo_old_method_state = _eo_target_bean.__WL_getMethodState();
			_eo_local_ejb_context = null;
			try
			{
				AllowedMethodsHelper.pushBean(_eo_target_bean);
				_eo_target_bean.__WL_setMethodState(128);
				_eo_local_ejb_context = (WLSessionEJBContext)_eo_target_bean.__WL_getEJBContext();
				_eo_local_ejb_context.setBusinessInterfaceClass(bIClass);
				// A retried pass calls the bean again with the same type and agent.
				_eo_return_value = _eo_target_bean.findByTypeAndAgent(type, agent);
			}
			catch (Throwable _eo_ex)
			{
				_eo_ex_to_throw = _eo_ex;
			}
			finally
			{
				if (_eo_local_ejb_context != null)
				{
					_eo_local_ejb_context.setBusinessInterfaceClass(null);
				}
				_eo_target_bean.__WL_setMethodState(_eo_old_method_state);
				AllowedMethodsHelper.popBean();
			}
			try
			{
				_eo_tx_retry = super.__WL_postInvokeTxRetry(_eo_iw, _eo_ex_to_throw);
			}
			catch (Throwable _eo_ex_from_postinvoke)
			{
				_eo_tx_retry = false;
				_eo_ex_to_throw = _eo_ex_from_postinvoke;
			}
		}
		while (_eo_tx_retry);
		try
		{
			// The final throwable, or null, decides whether the caller gets the result or an
			// exception.
			super.__WL_postInvokeCleanup(_eo_iw, _eo_ex_to_throw);
		}
		catch (Exception _eo_ex)
		{
			if (_eo_ex instanceof RemoteException)
			{
				throw (RemoteException)_eo_ex;
			}
			if (_eo_ex instanceof AuthorizationException)
			{
				throw (AuthorizationException)_eo_ex;
			}
			if (_eo_ex instanceof ApplicationException)
			{
				throw (ApplicationException)_eo_ex;
			}
			if (_eo_ex instanceof ValidationException)
			{
				throw (ValidationException)_eo_ex;
			}

			// Wraps any non-declared exception, naming findByTypeAndAgent and attaching the stack
			// trace text.
			throw new UnexpectedException(
					"Unexpected exception in com.garderen.as.server.logic.feature.ProductivityFeatureOpsLogic.findByTypeAndAgent():" + EOL
							+ StackTraceUtils.throwable2StackTrace(_eo_ex), _eo_ex);
		}
		return _eo_return_value;
	}

	// Forwards a lookup by type and name and returns the single ProductivityFeature the bean
	// produces, which may be null if the bean returns null.
	public ProductivityFeature find(String type, String name) throws AuthorizationException, ApplicationException,
			ValidationException,
			RemoteException
	{
		boolean _eo_tx_retry = false;
		Throwable _eo_ex_to_throw = null;
		WLSessionEJBContext _eo_local_ejb_context = null;
		MethodDescriptor _eo_md = md_eo_find_SS;
		// Both String arguments are recorded, type first, then name.
		InvocationWrapper _eo_iw = super.__WL_preInvoke(_eo_md, new EJBContextHandler(_eo_md, new Object[] {type, name, }));
		ProductivityFeature _eo_return_value = null;
		do
		{
			_eo_tx_retry = false;
			ProductivityFeatureOps_52w4ny_Intf _eo_target_bean = (ProductivityFeatureOps_52w4ny_Intf)_eo_iw.getBean();
			int _eo_old_method_state;
			_eo_old_method_state = _eo_target_bean.__WL_getMethodState();
			_eo_local_ejb_context = null;
			try
			{
				AllowedMethodsHelper.pushBean(_eo_target_bean);
				_eo_target_bean.__WL_setMethodState(128);
				_eo_local_ejb_context = (WLSessionEJBContext)_eo_target_bean.__WL_getEJBContext();
				_eo_local_ejb_context.setBusinessInterfaceClass(bIClass);
				// Stored only when find returns; if it throws, the holder keeps its earlier value.
				_eo_return_value = _eo_target_bean.find(type, name);
			}
			catch (Throwable _eo_ex)
			{
				_eo_ex_to_throw = _eo_ex;
			}
			finally
			{
				if (_eo_local_ejb_context != null)
				{
					_eo_local_ejb_context.setBusinessInterfaceClass(null);
				}
				_eo_target_bean.__WL_setMethodState(_eo_old_method_state);
				AllowedMethodsHelper.popBean();
			}
			try
			{
				_eo_tx_retry = super.__WL_postInvokeTxRetry(_eo_iw, _eo_ex_to_throw);
			}
			catch (Throwable _eo_ex_from_postinvoke)
			{
				_eo_tx_retry = false;
				_eo_ex_to_throw = _eo_ex_from_postinvoke;
			}
		}
		while (_eo_tx_retry);
		try
		{
			// Cleanup is the only place a failure of find can surface to the caller.
			super.__WL_postInvokeCleanup(_eo_iw, _eo_ex_to_throw);
		}
		catch (Exception _eo_ex)
		{
			if (_eo_ex instanceof RemoteException)
			{
				throw (RemoteException)_eo_ex;
			}
			if (_eo_ex instanceof AuthorizationException)
			{
				throw (AuthorizationException)_eo_ex;
			}
			if (_eo_ex instanceof ApplicationException)
			{
				throw (ApplicationException)_eo_ex;
			}
			if (_eo_ex instanceof ValidationException)
			{
				throw (ValidationException)_eo_ex;
			}

			throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.feature.ProductivityFeatureOpsLogic.find():"
					+ EOL + StackTraceUtils.throwable2StackTrace(_eo_ex), _eo_ex);
		}
		// Returned only after cleanup completes without throwing.
		return _eo_return_value;
	}

	// Forwards setAgents for a feature with the given agent set, following the same steps; the set
	// is passed to the bean as received.
	public void setAgents(ProductivityFeature feature, Set<AuthzAgent> agents) throws AuthorizationException, ApplicationException,
			ValidationException,
			RemoteException
	{
		boolean _eo_tx_retry = false;
		Throwable _eo_ex_to_throw = null;
		WLSessionEJBContext _eo_local_ejb_context = null;
		MethodDescriptor _eo_md = md_eo_setAgents_com_garderen_as_client_common_feature_ProductivityFeaturejava_util_Set;
		// Arguments are recorded as feature then agents.
		InvocationWrapper _eo_iw = super.__WL_preInvoke(_eo_md, new EJBContextHandler(_eo_md, new Object[] {feature, agents, }));
		do
		{
			_eo_tx_retry = false;
			ProductivityFeatureOps_52w4ny_Intf _eo_target_bean = (ProductivityFeatureOps_52w4ny_Intf)_eo_iw.getBean();
			int _eo_old_method_state;
			_eo_old_method_state = _eo_target_bean.__WL_getMethodState();
			_eo_local_ejb_context = null;
			try
			{
				AllowedMethodsHelper.pushBean(_eo_target_bean);
				_eo_target_bean.__WL_setMethodState(128);
				_eo_local_ejb_context = (WLSessionEJBContext)_eo_target_bean.__WL_getEJBContext();
				_eo_local_ejb_context.setBusinessInterfaceClass(bIClass);
				// Each retry passes the same agents set object again.
				_eo_target_bean.setAgents(feature, agents);
			}
			catch (Throwable _eo_ex)
			{
				_eo_ex_to_throw = _eo_ex;
			}
			finally
			{
				if (_eo_local_ejb_context != null)
				{
					_eo_local_ejb_context.setBusinessInterfaceClass(null);
				}
				_eo_target_bean.__WL_setMethodState(_eo_old_method_state);
				AllowedMethodsHelper.popBean();
			}
			try
			{
				_eo_tx_retry = super.__WL_postInvokeTxRetry(_eo_iw, _eo_ex_to_throw);
			}
			catch (Throwable _eo_ex_from_postinvoke)
			{
				_eo_tx_retry = false;
				_eo_ex_to_throw = _eo_ex_from_postinvoke;
			}
		}
		while (_eo_tx_retry);
		try
		{
			// Failures from setAgents or the retry check surface only through this call.
			super.__WL_postInvokeCleanup(_eo_iw, _eo_ex_to_throw);
		}
		catch (Exception _eo_ex)
		{
			if (_eo_ex instanceof RemoteException)
			{
				throw (RemoteException)_eo_ex;
			}
			if (_eo_ex instanceof AuthorizationException)
			{
				throw (AuthorizationException)_eo_ex;
			}
			if (_eo_ex instanceof ApplicationException)
			{
				throw (ApplicationException)_eo_ex;
			}
			if (_eo_ex instanceof ValidationException)
			{
				throw (ValidationException)_eo_ex;
			}

			// Unknown exceptions are wrapped with the setAgents name and stack trace text.
			throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.feature.ProductivityFeatureOpsLogic.setAgents():"
					+ EOL + StackTraceUtils.throwable2StackTrace(_eo_ex), _eo_ex);
		}
	}

	// Forwards queryShortcutContent with a query, request parameters and an object type, returning
	// the bean's raw List; the throws clause lists ApplicationException before
	// AuthorizationException.
	public List queryShortcutContent(Query query, AsObjectRequestParameters requestParameters, ObjectTypeRef objectTypeRef) throws ApplicationException,
			AuthorizationException,
			ValidationException, RemoteException
	{
		boolean _eo_tx_retry = false;
		Throwable _eo_ex_to_throw = null;
		WLSessionEJBContext _eo_local_ejb_context = null;
		MethodDescriptor _eo_md = md_eo_queryShortcutContent_com_garderen_as_client_common_Querycom_vignette_as_client_common_AsObjectRequestParameterscom_vignette_as_client_common_ref_ObjectTypeRef;
		// All three arguments are recorded in parameter order for the context handler.
		InvocationWrapper _eo_iw = super.__WL_preInvoke(_eo_md, new EJBContextHandler(_eo_md, new Object[] {query, requestParameters, objectTypeRef, }));
		// Null until the bean's query returns on some pass.
		List _eo_return_value = null;
		do
		{
			_eo_tx_retry = false;
			ProductivityFeatureOps_52w4ny_Intf _eo_target_bean = (ProductivityFeatureOps_52w4ny_Intf)_eo_iw.getBean();
			int _eo_old_method_state;
			_eo_old_method_state = _eo_target_bean.__WL_getMethodState();
			_eo_local_ejb_context = null;
			try
			{
				AllowedMethodsHelper.pushBean(_eo_target_bean);
				_eo_target_bean.__WL_setMethodState(128);
				_eo_local_ejb_context = (WLSessionEJBContext)_eo_target_bean.__WL_getEJBContext();
				_eo_local_ejb_context.setBusinessInterfaceClass(bIClass);
				// A retry reruns the query with the same three arguments.
				_eo_return_value = _eo_target_bean.queryShortcutContent(query, requestParameters, objectTypeRef);
			}
			catch (Throwable _eo_ex)
			{
				_eo_ex_to_throw = _eo_ex;
			}
			finally
			{
				if (_eo_local_ejb_context != null)
				{
					_eo_local_ejb_context.setBusinessInterfaceClass(null);
				}
				_eo_target_bean.__WL_setMethodState(_eo_old_method_state);
				AllowedMethodsHelper.popBean();
			}
			try
			{
				_eo_tx_retry = super.__WL_postInvokeTxRetry(_eo_iw, _eo_ex_to_throw);
			}
			catch (Throwable _eo_ex_from_postinvoke)
			{
				_eo_tx_retry = false;
				_eo_ex_to_throw = _eo_ex_from_postinvoke;
			}
		}
		while (_eo_tx_retry);
		try
		{
			// The recorded throwable, or null, is passed once after the loop.
			super.__WL_postInvokeCleanup(_eo_iw, _eo_ex_to_throw);
		}
		catch (Exception _eo_ex)
		{
			if (_eo_ex instanceof RemoteException)
			{
				throw (RemoteException)_eo_ex;
			}
			// ApplicationException is tested before AuthorizationException here, unlike the other
			// methods; the order only changes the outcome if one of these types extends the other.
			if (_eo_ex instanceof ApplicationException)
			{
				throw (ApplicationException)_eo_ex;
			}
			if (_eo_ex instanceof AuthorizationException)
			{
				throw (AuthorizationException)_eo_ex;
			}
			if (_eo_ex instanceof ValidationException)
			{
				throw (ValidationException)_eo_ex;
			}

			// Any other exception is wrapped with the queryShortcutContent name and stack trace
			// text, keeping the original as cause.
			throw new UnexpectedException(
					"Unexpected exception in com.garderen.as.server.logic.feature.ProductivityFeatureOpsLogic.queryShortcutContent():" + EOL
							+ StackTraceUtils.throwable2StackTrace(_eo_ex), _eo_ex);
		}
		// Returned only when cleanup did not throw.
		return _eo_return_value;
	}

	// Forwards gc, which takes no arguments and returns nothing, through the same invocation,
	// retry and cleanup steps.
	public void gc() throws AuthorizationException, ApplicationException, ValidationException, RemoteException
	{
		boolean _eo_tx_retry = false;
		Throwable _eo_ex_to_throw = null;
		WLSessionEJBContext _eo_local_ejb_context = null;
		MethodDescriptor _eo_md = md_eo_gc;
		// With no parameters, the handler receives an empty argument array.
		InvocationWrapper _eo_iw = super.__WL_preInvoke(_eo_md, new EJBContextHandler(_eo_md, new Object[] {}));
		do
		{
			_eo_tx_retry = false;
			ProductivityFeatureOps_52w4ny_Intf _eo_target_bean = (ProductivityFeatureOps_52w4ny_Intf)_eo_iw.getBean();
			int _eo_old_method_state;
			_eo_old_method_state = _eo_target_bean.__WL_getMethodState();
			_eo_local_ejb_context = null;
			try
			{
				AllowedMethodsHelper.pushBean(_eo_target_bean);
				_eo_target_bean.__WL_setMethodState(128);
				_eo_local_ejb_context = (WLSessionEJBContext)_eo_target_bean.__WL_getEJBContext();
				_eo_local_ejb_context.setBusinessInterfaceClass(bIClass);
				// A failure here is recorded and handed to post-invoke like any other bean call.
				_eo_target_bean.gc();
			}
			catch (Throwable _eo_ex)
			{
				_eo_ex_to_throw = _eo_ex;
			}
			finally
			{
				if (_eo_local_ejb_context != null)
				{
					_eo_local_ejb_context.setBusinessInterfaceClass(null);
				}
				_eo_target_bean.__WL_setMethodState(_eo_old_method_state);
				AllowedMethodsHelper.popBean();
			}
			try
			{
				_eo_tx_retry = super.__WL_postInvokeTxRetry(_eo_iw, _eo_ex_to_throw);
			}
			catch (Throwable _eo_ex_from_postinvoke)
			{
				_eo_tx_retry = false;
				_eo_ex_to_throw = _eo_ex_from_postinvoke;
			}
		}
		while (_eo_tx_retry);
		try
		{
			// Only exceptions from cleanup reach the caller.
			super.__WL_postInvokeCleanup(_eo_iw, _eo_ex_to_throw);
		}
		catch (Exception _eo_ex)
		{
			if (_eo_ex instanceof RemoteException)
			{
				throw (RemoteException)_eo_ex;
			}
			if (_eo_ex instanceof AuthorizationException)
			{
				throw (AuthorizationException)_eo_ex;
			}
			if (_eo_ex instanceof ApplicationException)
			{
				throw (ApplicationException)_eo_ex;
			}
			if (_eo_ex instanceof ValidationException)
			{
				throw (ValidationException)_eo_ex;
			}

			// Non-declared exceptions are wrapped, naming gc in the message.
			throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.feature.ProductivityFeatureOpsLogic.gc():"
					+ EOL + StackTraceUtils.throwable2StackTrace(_eo_ex), _eo_ex);
		}
	}

	// Forwards removeAgent for one feature and agent, mirroring addAgent step for step.
	public void removeAgent(ProductivityFeature feature, AuthzAgent agent) throws AuthorizationException, ApplicationException,
			ValidationException,
			RemoteException
	{
		boolean _eo_tx_retry = false;
		Throwable _eo_ex_to_throw = null;
		WLSessionEJBContext _eo_local_ejb_context = null;
		MethodDescriptor _eo_md = md_eo_removeAgent_com_garderen_as_client_common_feature_ProductivityFeaturecom_vignette_authz_client_AuthzAgent;
		// Arguments are recorded as feature then agent.
		InvocationWrapper _eo_iw = super.__WL_preInvoke(_eo_md, new EJBContextHandler(_eo_md, new Object[] {feature, agent, }));
		do
		{
			_eo_tx_retry = false;
			ProductivityFeatureOps_52w4ny_Intf _eo_target_bean = (ProductivityFeatureOps_52w4ny_Intf)_eo_iw.getBean();
			int _eo_old_method_state;
			_eo_old_method_state = _eo_target_bean.__WL_getMethodState();
			_eo_local_ejb_context = null;
			try
			{
				AllowedMethodsHelper.pushBean(_eo_target_bean);
				_eo_target_bean.__WL_setMethodState(128);
				_eo_local_ejb_context = (WLSessionEJBContext)_eo_target_bean.__WL_getEJBContext();
				_eo_local_ejb_context.setBusinessInterfaceClass(bIClass);
				// A retry calls removeAgent again with the same pair.
				_eo_target_bean.removeAgent(feature, agent);
			}
			catch (Throwable _eo_ex)
			{
				_eo_ex_to_throw = _eo_ex;
			}
			finally
			{
				if (_eo_local_ejb_context != null)
				{
					_eo_local_ejb_context.setBusinessInterfaceClass(null);
				}
				_eo_target_bean.__WL_setMethodState(_eo_old_method_state);
				AllowedMethodsHelper.popBean();
			}
			try
			{
				_eo_tx_retry = super.__WL_postInvokeTxRetry(_eo_iw, _eo_ex_to_throw);
			}
			catch (Throwable _eo_ex_from_postinvoke)
			{
				_eo_tx_retry = false;
				_eo_ex_to_throw = _eo_ex_from_postinvoke;
			}
		}
		while (_eo_tx_retry);
		try
		{
			// The last recorded throwable decides what, if anything, the caller sees.
			super.__WL_postInvokeCleanup(_eo_iw, _eo_ex_to_throw);
		}
		catch (Exception _eo_ex)
		{
			if (_eo_ex instanceof RemoteException)
			{
				throw (RemoteException)_eo_ex;
			}
			if (_eo_ex instanceof AuthorizationException)
			{
				throw (AuthorizationException)_eo_ex;
			}
			if (_eo_ex instanceof ApplicationException)
			{
				throw (ApplicationException)_eo_ex;
			}
			if (_eo_ex instanceof ValidationException)
			{
				throw (ValidationException)_eo_ex;
			}

			// Wraps unknown exceptions with the removeAgent name and stack trace text.
			throw new UnexpectedException(
					"Unexpected exception in com.garderen.as.server.logic.feature.ProductivityFeatureOpsLogic.removeAgent():" + EOL
							+ StackTraceUtils.throwable2StackTrace(_eo_ex), _eo_ex);
		}
	}

	// Forwards delete for one feature through the same invocation, retry and cleanup steps as the
	// other business methods.
	public void delete(ProductivityFeature feature) throws AuthorizationException, ApplicationException, ValidationException,
			RemoteException
	{
		boolean _eo_tx_retry = false;
		Throwable _eo_ex_to_throw = null;
		WLSessionEJBContext _eo_local_ejb_context = null;
		MethodDescriptor _eo_md = md_eo_delete_com_garderen_as_client_common_feature_ProductivityFeature;
		// The single feature argument is recorded for the context handler.
		InvocationWrapper _eo_iw = super.__WL_preInvoke(_eo_md, new EJBContextHandler(_eo_md, new Object[] {feature, }));
		do
		{
			_eo_tx_retry = false;
			ProductivityFeatureOps_52w4ny_Intf _eo_target_bean = (ProductivityFeatureOps_52w4ny_Intf)_eo_iw.getBean();
			int _eo_old_method_state;
			_eo_old_method_state = _eo_target_bean.__WL_getMethodState();
			_eo_local_ejb_context = null;
			try
			{
				AllowedMethodsHelper.pushBean(_eo_target_bean);
				_eo_target_bean.__WL_setMethodState(128);
				_eo_local_ejb_context = (WLSessionEJBContext)_eo_target_bean.__WL_getEJBContext();
				_eo_local_ejb_context.setBusinessInterfaceClass(bIClass);
				// A retry calls delete again with the same feature object.
				_eo_target_bean.delete(feature);
			}
			catch (Throwable _eo_ex)
			{
				_eo_ex_to_throw = _eo_ex;
			}
			finally
			{
				if (_eo_local_ejb_context != null)
				{
					_eo_local_ejb_context.setBusinessInterfaceClass(null);
				}
				_eo_target_bean.__WL_setMethodState(_eo_old_method_state);
				AllowedMethodsHelper.popBean();
			}
			try
			{
				_eo_tx_retry = super.__WL_postInvokeTxRetry(_eo_iw, _eo_ex_to_throw);
			}
			catch (Throwable _eo_ex_from_postinvoke)
			{
				_eo_tx_retry = false;
				_eo_ex_to_throw = _eo_ex_from_postinvoke;
			}
		}
		while (_eo_tx_retry);
		try
		{
			// Cleanup runs once after the loop, whatever the number of passes.
			super.__WL_postInvokeCleanup(_eo_iw, _eo_ex_to_throw);
		}
		catch (Exception _eo_ex)
		{
			if (_eo_ex instanceof RemoteException)
			{
				throw (RemoteException)_eo_ex;
			}
			if (_eo_ex instanceof AuthorizationException)
			{
				throw (AuthorizationException)_eo_ex;
			}
			if (_eo_ex instanceof ApplicationException)
			{
				throw (ApplicationException)_eo_ex;
			}
			if (_eo_ex instanceof ValidationException)
			{
				throw (ValidationException)_eo_ex;
			}

			// Non-declared exceptions are wrapped, naming delete in the message.
			throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.feature.ProductivityFeatureOpsLogic.delete():"
					+ EOL + StackTraceUtils.throwable2StackTrace(_eo_ex), _eo_ex);
		}
	}

	// Returns a handle for this business object by delegating to the superclass with its own
	// descriptor, with none of the bean binding, retry or exception mapping.
	public BusinessHandle _WL_getBusinessObjectHandle() throws RemoteException
	{

		return super._WL_getBusinessObjectHandle(md_eo__WL_getBusinessObjectHandle);
	}

	// Reports the fully qualified name of bIClass, the same class every business method binds on
	// the bean's context.
	protected String getImplementedBusinessInterfaceName()
	{
		return bIClass.getName();
	}

}
