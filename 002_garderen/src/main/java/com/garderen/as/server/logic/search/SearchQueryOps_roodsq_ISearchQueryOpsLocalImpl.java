/*
 * Exposes the search-query operations of a session bean to callers in the same application, and
 * runs every call through the WebLogic container's invocation steps. Each public method takes its
 * own static MethodDescriptor and calls __WL_preInvoke with the arguments wrapped in an
 * EJBContextHandler. It then gets the bean from the returned InvocationWrapper and calls the bean
 * method of the same name. The bean call sits in a loop that repeats while __WL_postInvokeTxRetry
 * returns true; after that, __WL_postInvokeCleanup runs once and any exception it throws is
 * rethrown as a declared type or wrapped in EJBException. The bean's method state, its context's
 * business interface and the AllowedMethodsHelper stack are changed only for the span of one bean
 * call and are put back in finally blocks.
 */
package com.garderen.as.server.logic.search;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.ClientInfo;
import com.garderen.as.client.common.FQAttributeDefinitionData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.ejb.ISearchQueryOpsLocal;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.SearchQuery;
import com.garderen.as.client.javabean.UnmanagedObject;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Hashtable;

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
 * Local EJB object for the SearchQueryOps session bean. Each method runs the bean call
 * inside the container's pre-invoke, transaction-retry and cleanup handling.
 */
public final class SearchQueryOps_roodsq_ISearchQueryOpsLocalImpl  extends StatelessLocalObject implements ISearchQueryOpsLocal, PlatformConstants, Serializable
{
	// ISearchQueryOpsLocal's public methods
	public UnmanagedObject commit(UnmanagedObject paramUnmanagedObject) throws ApplicationException, AuthorizationException, ValidationException
	{
		// Holds the bean's result. Each attempt overwrites it, and the method returns it only
		// after cleanup completes without throwing, so it stays null if no attempt returned.
		UnmanagedObject _ret = null;

		// Each business method uses its own static descriptor. The same object goes both to
		// __WL_preInvoke and to the EJBContextHandler, so both refer to the same method.
		MethodDescriptor md = md_eo_commit_com_garderen_as_client_javabean_UnmanagedObject;

		// Carries the failure from the bean call, or later from the retry check, into both
		// post-invoke steps instead of throwing it at once.
		Throwable ex = null;
		// Pre-invoke runs once per call, outside the retry loop. The wrapper it returns supplies
		// the bean for every attempt and is handed to both post-invoke steps. The argument array
		// lists the parameters in declaration order.
		InvocationWrapper invWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { paramUnmanagedObject }));

		// The loop body always runs at least once. _retry is cleared at the top, so an attempt
		// ends the loop unless __WL_postInvokeTxRetry sets it back to true.
		boolean _retry = true;
		while (_retry) {
			_retry = false;

			// The bean is fetched from the wrapper at the start of each attempt, not once before
			// the loop, so a retry uses whatever bean the wrapper then holds.
			com.garderen.as.server.logic.search.SearchQueryOps_roodsq_Intf _bean = (com.garderen.as.server.logic.search.SearchQueryOps_roodsq_Intf) invWrapper.getBean();
			// Read from the bean of this attempt so the finally block can put that exact value
			// back.
			int _prevState = _bean.__WL_getMethodState();
			// Stays null until the context is fetched, so the finally block can tell whether a
			// business interface was set and must be cleared.
			WLSessionEJBContext ectx = null;

			try {
				// Pushed before any other step and popped in finally, which keeps the
				// AllowedMethodsHelper stack balanced whether the bean call returns or throws.
				AllowedMethodsHelper.pushBean(_bean);

				// The bean's method state holds 128 only while the business method runs. The saved
				// value is restored in finally.
				_bean.__WL_setMethodState(128);

				// The cast happens before ectx is assigned, so if it fails, ectx is still null
				// when the finally block checks it.
				ectx = (WLSessionEJBContext) _bean.__WL_getEJBContext();
				// Tells the bean's context which business interface the call came through. It is
				// reset to null in finally so the setting does not carry over to later use of the
				// same bean.
				ectx.setBusinessInterfaceClass(businessInterfaceClass);

				// Only this line differs in substance between the business methods: the same-named
				// bean method gets the caller's arguments unchanged.
				_ret = _bean.commit(paramUnmanagedObject);
			}
			catch (Throwable e) {
				// Every Throwable is caught here, including errors, so the finally block and both
				// post-invoke steps always run; the failure travels in ex.
				ex = e;
			}
			finally {
				// Clears the interface only if it was set, that is, only when the context was
				// reached.
				if (ectx != null) ectx.setBusinessInterfaceClass(null);
				// Restored before the retry check, so each attempt starts from the bean's own
				// earlier state.
				_bean.__WL_setMethodState(_prevState);
				// Matches the push above and runs on every path out of the try.
				AllowedMethodsHelper.popBean();
			}
			try
			{
				// The container decides from the wrapper and ex whether to run the bean call
				// again. A true result loops back, fetches the bean and calls it once more.
				_retry = super.__WL_postInvokeTxRetry(invWrapper, ex);
			}
			catch (Throwable e) {
				// If the retry check itself throws, its exception replaces the earlier failure in
				// ex and the loop ends.
				_retry = false;
				ex = e;
			}
		}
		try
		{
			// Cleanup runs exactly once, after the last attempt, with whatever failure is left in
			// ex. If it returns normally, the method goes on to return _ret.
			super.__WL_postInvokeCleanup(invWrapper, ex);
		}
		catch (Exception e) {
			// EJBException is unchecked and passes through as it is. Next come the checked types
			// that commit declares, each rethrown as its own type.
			if ((e instanceof EJBException)) {
				throw ((EJBException) e);
			}
			if ((e instanceof ApplicationException)) {
				throw ((ApplicationException) e);
			}
			if ((e instanceof AuthorizationException)) {
				throw ((AuthorizationException) e);
			}
			if ((e instanceof ValidationException)) {
				throw ((ValidationException) e);
			}

			// Anything else is wrapped in an EJBException, for example an unchecked exception
			// other than EJBException, or a checked one that commit does not declare. The message
			// holds the full stack trace text after an EOL line separator, and the original
			// exception is kept as the cause.
			throw new EJBException("Unexpected exception in com.garderen.as.server.logic.search.SearchQueryOpsLogic.commit():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
		}

		// Reached only when cleanup did not throw.
		return _ret;
	}

	/**
	 * Follows the same steps as commit. The bean method returns nothing, so there is no result
	 * variable and the method ends after cleanup.
	 */
	public void delete(UnmanagedObject paramUnmanagedObject) throws ApplicationException, AuthorizationException
	{
		MethodDescriptor md = md_eo_delete_com_garderen_as_client_javabean_UnmanagedObject;

		Throwable ex = null;
		// The context handler gets the same single parameter the bean's delete will get.
		InvocationWrapper invWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { paramUnmanagedObject }));

		boolean _retry = true;
		while (_retry) {
			_retry = false;

			com.garderen.as.server.logic.search.SearchQueryOps_roodsq_Intf _bean = (com.garderen.as.server.logic.search.SearchQueryOps_roodsq_Intf) invWrapper.getBean();
			// Re-read on every attempt, because the bean may differ from one attempt to the next.
			int _prevState = _bean.__WL_getMethodState();
			WLSessionEJBContext ectx = null;

			try {
				AllowedMethodsHelper.pushBean(_bean);

				_bean.__WL_setMethodState(128);

				ectx = (WLSessionEJBContext) _bean.__WL_getEJBContext();
				ectx.setBusinessInterfaceClass(businessInterfaceClass);

				// Any exception from the bean's delete lands in ex through the catch below; there
				// is no value to keep.
				_bean.delete(paramUnmanagedObject);
			}
			catch (Throwable e) {
				ex = e;
			}
			finally {
				if (ectx != null) ectx.setBusinessInterfaceClass(null);
				_bean.__WL_setMethodState(_prevState);
				AllowedMethodsHelper.popBean();
			}
			try
			{
				_retry = super.__WL_postInvokeTxRetry(invWrapper, ex);
			}
			catch (Throwable e) {
				_retry = false;
				ex = e;
			}
		}
		try
		{
			super.__WL_postInvokeCleanup(invWrapper, ex);
		}
		catch (Exception e) {
			// delete declares only ApplicationException and AuthorizationException. A
			// ValidationException thrown by cleanup is therefore not rethrown directly; it falls
			// through to the wrapping below.
			if ((e instanceof EJBException)) {
				throw ((EJBException) e);
			}
			if ((e instanceof ApplicationException)) {
				throw ((ApplicationException) e);
			}
			if ((e instanceof AuthorizationException)) {
				throw ((AuthorizationException) e);
			}

			// Wraps everything not rethrown above, including the ValidationException case, in an
			// EJBException that carries the stack trace text.
			throw new EJBException("Unexpected exception in com.garderen.as.server.logic.search.SearchQueryOpsLogic.delete():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
		}
	}

	/**
	 * One of two overloads with this name. This one takes a ContentType and uses the ContentType
	 * descriptor, which keeps the invocation tied to this exact signature.
	 */
	public Hashtable getUserSearchableAttributeDefinitionHashtable(ContentType paramContentType) throws ApplicationException, ValidationException
	{
		// Starts null and is replaced by the bean's Hashtable if an attempt returns.
		Hashtable _ret = null;

		MethodDescriptor md = md_eo_getUserSearchableAttributeDefinitionHashtable_com_garderen_as_client_javabean_ContentType;

		Throwable ex = null;
		// The ContentType is the only element of the argument array.
		InvocationWrapper invWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { paramContentType }));

		boolean _retry = true;
		while (_retry) {
			_retry = false;

			com.garderen.as.server.logic.search.SearchQueryOps_roodsq_Intf _bean = (com.garderen.as.server.logic.search.SearchQueryOps_roodsq_Intf) invWrapper.getBean();
			int _prevState = _bean.__WL_getMethodState();
			WLSessionEJBContext ectx = null;

			try {
				AllowedMethodsHelper.pushBean(_bean);

				_bean.__WL_setMethodState(128);

				ectx = (WLSessionEJBContext) _bean.__WL_getEJBContext();
				ectx.setBusinessInterfaceClass(businessInterfaceClass);

				// The Hashtable the bean returns goes back to the caller as the same reference
				// once cleanup completes.
				_ret = _bean.getUserSearchableAttributeDefinitionHashtable(paramContentType);
			}
			catch (Throwable e) {
				ex = e;
			}
			finally {
				if (ectx != null) ectx.setBusinessInterfaceClass(null);
				_bean.__WL_setMethodState(_prevState);
				AllowedMethodsHelper.popBean();
			}
			try
			{
				_retry = super.__WL_postInvokeTxRetry(invWrapper, ex);
			}
			catch (Throwable e) {
				_retry = false;
				ex = e;
			}
		}
		try
		{
			super.__WL_postInvokeCleanup(invWrapper, ex);
		}
		catch (Exception e) {
			// This method declares ApplicationException and ValidationException but not
			// AuthorizationException. An AuthorizationException from cleanup therefore ends up
			// wrapped in EJBException.
			if ((e instanceof EJBException)) {
				throw ((EJBException) e);
			}
			if ((e instanceof ApplicationException)) {
				throw ((ApplicationException) e);
			}
			if ((e instanceof ValidationException)) {
				throw ((ValidationException) e);
			}

			throw new EJBException("Unexpected exception in com.garderen.as.server.logic.search.SearchQueryOpsLogic.getUserSearchableAttributeDefinitionHashtable():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
		}

		return _ret;
	}

	/**
	 * The ObjectType overload. Apart from its parameter type and descriptor it matches the
	 * ContentType version above.
	 */
	public Hashtable getUserSearchableAttributeDefinitionHashtable(ObjectType paramObjectType) throws ApplicationException, ValidationException
	{
		Hashtable _ret = null;

		// Uses the ObjectType descriptor, not the ContentType one used by the overload above.
		MethodDescriptor md = md_eo_getUserSearchableAttributeDefinitionHashtable_com_garderen_as_client_javabean_ObjectType;

		Throwable ex = null;
		InvocationWrapper invWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { paramObjectType }));

		boolean _retry = true;
		while (_retry) {
			_retry = false;

			com.garderen.as.server.logic.search.SearchQueryOps_roodsq_Intf _bean = (com.garderen.as.server.logic.search.SearchQueryOps_roodsq_Intf) invWrapper.getBean();
			int _prevState = _bean.__WL_getMethodState();
			WLSessionEJBContext ectx = null;

			try {
				AllowedMethodsHelper.pushBean(_bean);

				_bean.__WL_setMethodState(128);

				ectx = (WLSessionEJBContext) _bean.__WL_getEJBContext();
				ectx.setBusinessInterfaceClass(businessInterfaceClass);

				// Java picks the bean method by the static ObjectType parameter type, so this
				// reaches the bean's ObjectType overload.
				_ret = _bean.getUserSearchableAttributeDefinitionHashtable(paramObjectType);
			}
			catch (Throwable e) {
				ex = e;
			}
			finally {
				if (ectx != null) ectx.setBusinessInterfaceClass(null);
				_bean.__WL_setMethodState(_prevState);
				AllowedMethodsHelper.popBean();
			}
			try
			{
				_retry = super.__WL_postInvokeTxRetry(invWrapper, ex);
			}
			catch (Throwable e) {
				_retry = false;
				ex = e;
			}
		}
		try
		{
			super.__WL_postInvokeCleanup(invWrapper, ex);
		}
		catch (Exception e) {
			if ((e instanceof EJBException)) {
				throw ((EJBException) e);
			}
			if ((e instanceof ApplicationException)) {
				throw ((ApplicationException) e);
			}
			if ((e instanceof ValidationException)) {
				throw ((ValidationException) e);
			}

			throw new EJBException("Unexpected exception in com.garderen.as.server.logic.search.SearchQueryOpsLogic.getUserSearchableAttributeDefinitionHashtable():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
		}

		return _ret;
	}

	/**
	 * Two-argument lookup: the bean gets a Class and an AppObjectId, and the method returns
	 * whatever single UnmanagedObject the bean produces.
	 */
	public UnmanagedObject findById(Class paramClass, AppObjectId paramAppObjectId) throws ApplicationException, ValidationException
	{
		UnmanagedObject _ret = null;

		MethodDescriptor md = md_eo_findById_Classcom_vignette_as_client_common_AppObjectId;

		Throwable ex = null;
		// The two parameters go to the handler in the order the bean method takes them: the Class
		// first, then the AppObjectId.
		InvocationWrapper invWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { paramClass, paramAppObjectId }));

		boolean _retry = true;
		while (_retry) {
			_retry = false;

			com.garderen.as.server.logic.search.SearchQueryOps_roodsq_Intf _bean = (com.garderen.as.server.logic.search.SearchQueryOps_roodsq_Intf) invWrapper.getBean();
			int _prevState = _bean.__WL_getMethodState();
			WLSessionEJBContext ectx = null;

			try {
				AllowedMethodsHelper.pushBean(_bean);

				_bean.__WL_setMethodState(128);

				ectx = (WLSessionEJBContext) _bean.__WL_getEJBContext();
				ectx.setBusinessInterfaceClass(businessInterfaceClass);

				// The Class is passed through untyped, exactly as the caller gave it.
				_ret = _bean.findById(paramClass, paramAppObjectId);
			}
			catch (Throwable e) {
				ex = e;
			}
			finally {
				if (ectx != null) ectx.setBusinessInterfaceClass(null);
				_bean.__WL_setMethodState(_prevState);
				AllowedMethodsHelper.popBean();
			}
			try
			{
				_retry = super.__WL_postInvokeTxRetry(invWrapper, ex);
			}
			catch (Throwable e) {
				_retry = false;
				ex = e;
			}
		}
		try
		{
			super.__WL_postInvokeCleanup(invWrapper, ex);
		}
		catch (Exception e) {
			if ((e instanceof EJBException)) {
				throw ((EJBException) e);
			}
			if ((e instanceof ApplicationException)) {
				throw ((ApplicationException) e);
			}
			if ((e instanceof ValidationException)) {
				throw ((ValidationException) e);
			}

			// Only ApplicationException and ValidationException are declared, so any other checked
			// exception from cleanup is wrapped here.
			throw new EJBException("Unexpected exception in com.garderen.as.server.logic.search.SearchQueryOpsLogic.findById():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
		}

		return _ret;
	}

	/**
	 * Same lookup as the two-argument form, with an extra RequestParameters passed through to the
	 * bean.
	 */
	public UnmanagedObject findById(Class paramClass, AppObjectId paramAppObjectId, RequestParameters paramRequestParameters) throws ApplicationException, ValidationException
	{
		UnmanagedObject _ret = null;

		// Has its own descriptor, separate from the two-argument findById, so the container can
		// tell the two overloads apart.
		MethodDescriptor md = md_eo_findById_Classcom_vignette_as_client_common_AppObjectIdcom_vignette_as_client_common_RequestParameters;

		Throwable ex = null;
		// Three arguments, with RequestParameters last, matching the bean method.
		InvocationWrapper invWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { paramClass, paramAppObjectId, paramRequestParameters }));

		boolean _retry = true;
		while (_retry) {
			_retry = false;

			com.garderen.as.server.logic.search.SearchQueryOps_roodsq_Intf _bean = (com.garderen.as.server.logic.search.SearchQueryOps_roodsq_Intf) invWrapper.getBean();
			int _prevState = _bean.__WL_getMethodState();
			WLSessionEJBContext ectx = null;

			try {
				AllowedMethodsHelper.pushBean(_bean);

				_bean.__WL_setMethodState(128);

				ectx = (WLSessionEJBContext) _bean.__WL_getEJBContext();
				ectx.setBusinessInterfaceClass(businessInterfaceClass);

				// The RequestParameters object is passed on as it is; its contents are not
				// inspected or checked here.
				_ret = _bean.findById(paramClass, paramAppObjectId, paramRequestParameters);
			}
			catch (Throwable e) {
				ex = e;
			}
			finally {
				if (ectx != null) ectx.setBusinessInterfaceClass(null);
				_bean.__WL_setMethodState(_prevState);
				AllowedMethodsHelper.popBean();
			}
			try
			{
				_retry = super.__WL_postInvokeTxRetry(invWrapper, ex);
			}
			catch (Throwable e) {
				_retry = false;
				ex = e;
			}
		}
		try
		{
			super.__WL_postInvokeCleanup(invWrapper, ex);
		}
		catch (Exception e) {
			if ((e instanceof EJBException)) {
				throw ((EJBException) e);
			}
			if ((e instanceof ApplicationException)) {
				throw ((ApplicationException) e);
			}
			if ((e instanceof ValidationException)) {
				throw ((ValidationException) e);
			}

			throw new EJBException("Unexpected exception in com.garderen.as.server.logic.search.SearchQueryOpsLogic.findById():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
		}

		return _ret;
	}

	/**
	 * Multi-object lookup returning an IPagingList. The identifier array is handed to the bean as
	 * a single argument.
	 */
	public IPagingList findByIds(Class paramClass, AppObjectId[] paramArrayOfAppObjectId) throws ApplicationException, ValidationException
	{
		IPagingList _ret = null;

		MethodDescriptor md = md_eo_findByIds_ClassAcom_vignette_as_client_common_AppObjectId;

		Throwable ex = null;
		// The array is one element of the argument array, not spread into it. The handler
		// therefore sees two arguments whether the caller passes one id or fifty.
		InvocationWrapper invWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { paramClass, paramArrayOfAppObjectId }));

		boolean _retry = true;
		while (_retry) {
			_retry = false;

			com.garderen.as.server.logic.search.SearchQueryOps_roodsq_Intf _bean = (com.garderen.as.server.logic.search.SearchQueryOps_roodsq_Intf) invWrapper.getBean();
			int _prevState = _bean.__WL_getMethodState();
			WLSessionEJBContext ectx = null;

			try {
				AllowedMethodsHelper.pushBean(_bean);

				_bean.__WL_setMethodState(128);

				ectx = (WLSessionEJBContext) _bean.__WL_getEJBContext();
				ectx.setBusinessInterfaceClass(businessInterfaceClass);

				// The array reference the caller passed is the one the bean receives.
				_ret = _bean.findByIds(paramClass, paramArrayOfAppObjectId);
			}
			catch (Throwable e) {
				ex = e;
			}
			finally {
				if (ectx != null) ectx.setBusinessInterfaceClass(null);
				_bean.__WL_setMethodState(_prevState);
				AllowedMethodsHelper.popBean();
			}
			try
			{
				_retry = super.__WL_postInvokeTxRetry(invWrapper, ex);
			}
			catch (Throwable e) {
				_retry = false;
				ex = e;
			}
		}
		try
		{
			super.__WL_postInvokeCleanup(invWrapper, ex);
		}
		catch (Exception e) {
			if ((e instanceof EJBException)) {
				throw ((EJBException) e);
			}
			if ((e instanceof ApplicationException)) {
				throw ((ApplicationException) e);
			}
			if ((e instanceof ValidationException)) {
				throw ((ValidationException) e);
			}

			throw new EJBException("Unexpected exception in com.garderen.as.server.logic.search.SearchQueryOpsLogic.findByIds():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
		}

		return _ret;
	}

	/**
	 * findByIds with RequestParameters added as a third argument. Otherwise its steps match the
	 * two-argument form.
	 */
	public IPagingList findByIds(Class paramClass, AppObjectId[] paramArrayOfAppObjectId, RequestParameters paramRequestParameters) throws ApplicationException, ValidationException
	{
		IPagingList _ret = null;

		MethodDescriptor md = md_eo_findByIds_ClassAcom_vignette_as_client_common_AppObjectIdcom_vignette_as_client_common_RequestParameters;

		Throwable ex = null;
		// Three handler arguments: the Class, the whole AppObjectId array and the
		// RequestParameters.
		InvocationWrapper invWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { paramClass, paramArrayOfAppObjectId, paramRequestParameters }));

		boolean _retry = true;
		while (_retry) {
			_retry = false;

			com.garderen.as.server.logic.search.SearchQueryOps_roodsq_Intf _bean = (com.garderen.as.server.logic.search.SearchQueryOps_roodsq_Intf) invWrapper.getBean();
			int _prevState = _bean.__WL_getMethodState();
			WLSessionEJBContext ectx = null;

			try {
				AllowedMethodsHelper.pushBean(_bean);

				_bean.__WL_setMethodState(128);

				ectx = (WLSessionEJBContext) _bean.__WL_getEJBContext();
				ectx.setBusinessInterfaceClass(businessInterfaceClass);

				// Returns the bean's paging list without changes once cleanup completes.
				_ret = _bean.findByIds(paramClass, paramArrayOfAppObjectId, paramRequestParameters);
			}
			catch (Throwable e) {
				ex = e;
			}
			finally {
				if (ectx != null) ectx.setBusinessInterfaceClass(null);
				_bean.__WL_setMethodState(_prevState);
				AllowedMethodsHelper.popBean();
			}
			try
			{
				_retry = super.__WL_postInvokeTxRetry(invWrapper, ex);
			}
			catch (Throwable e) {
				_retry = false;
				ex = e;
			}
		}
		try
		{
			super.__WL_postInvokeCleanup(invWrapper, ex);
		}
		catch (Exception e) {
			if ((e instanceof EJBException)) {
				throw ((EJBException) e);
			}
			if ((e instanceof ApplicationException)) {
				throw ((ApplicationException) e);
			}
			if ((e instanceof ValidationException)) {
				throw ((ValidationException) e);
			}

			throw new EJBException("Unexpected exception in com.garderen.as.server.logic.search.SearchQueryOpsLogic.findByIds():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
		}

		return _ret;
	}

	/**
	 * Query-based lookup. The bean gets a Class, a String and an Object[] and returns an
	 * IPagingList.
	 */
	public IPagingList findByQuery(Class paramClass, String paramString, Object[] paramArrayOfObject) throws ApplicationException, ValidationException
	{
		IPagingList _ret = null;

		MethodDescriptor md = md_eo_findByQuery_ClassSAO;

		Throwable ex = null;
		// The Object[] stays one element of the argument array. A call with query values {a, b}
		// gives the handler three arguments: the Class, the String and the two-element array.
		InvocationWrapper invWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { paramClass, paramString, paramArrayOfObject }));

		boolean _retry = true;
		while (_retry) {
			_retry = false;

			com.garderen.as.server.logic.search.SearchQueryOps_roodsq_Intf _bean = (com.garderen.as.server.logic.search.SearchQueryOps_roodsq_Intf) invWrapper.getBean();
			int _prevState = _bean.__WL_getMethodState();
			WLSessionEJBContext ectx = null;

			try {
				AllowedMethodsHelper.pushBean(_bean);

				_bean.__WL_setMethodState(128);

				ectx = (WLSessionEJBContext) _bean.__WL_getEJBContext();
				ectx.setBusinessInterfaceClass(businessInterfaceClass);

				// The String and the Object[] reach the bean unchanged; nothing here parses the
				// string or counts the values.
				_ret = _bean.findByQuery(paramClass, paramString, paramArrayOfObject);
			}
			catch (Throwable e) {
				ex = e;
			}
			finally {
				if (ectx != null) ectx.setBusinessInterfaceClass(null);
				_bean.__WL_setMethodState(_prevState);
				AllowedMethodsHelper.popBean();
			}
			try
			{
				_retry = super.__WL_postInvokeTxRetry(invWrapper, ex);
			}
			catch (Throwable e) {
				_retry = false;
				ex = e;
			}
		}
		try
		{
			super.__WL_postInvokeCleanup(invWrapper, ex);
		}
		catch (Exception e) {
			if ((e instanceof EJBException)) {
				throw ((EJBException) e);
			}
			if ((e instanceof ApplicationException)) {
				throw ((ApplicationException) e);
			}
			if ((e instanceof ValidationException)) {
				throw ((ValidationException) e);
			}

			throw new EJBException("Unexpected exception in com.garderen.as.server.logic.search.SearchQueryOpsLogic.findByQuery():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
		}

		return _ret;
	}

	/**
	 * The four-argument findByQuery. It adds RequestParameters after the query values.
	 */
	public IPagingList findByQuery(Class paramClass, String paramString, Object[] paramArrayOfObject, RequestParameters paramRequestParameters) throws ApplicationException, ValidationException
	{
		IPagingList _ret = null;

		MethodDescriptor md = md_eo_findByQuery_ClassSAOcom_vignette_as_client_common_RequestParameters;

		Throwable ex = null;
		// Four handler arguments in declaration order, with the values array still nested as a
		// single element.
		InvocationWrapper invWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { paramClass, paramString, paramArrayOfObject, paramRequestParameters }));

		boolean _retry = true;
		while (_retry) {
			_retry = false;

			com.garderen.as.server.logic.search.SearchQueryOps_roodsq_Intf _bean = (com.garderen.as.server.logic.search.SearchQueryOps_roodsq_Intf) invWrapper.getBean();
			int _prevState = _bean.__WL_getMethodState();
			WLSessionEJBContext ectx = null;

			try {
				AllowedMethodsHelper.pushBean(_bean);

				_bean.__WL_setMethodState(128);

				ectx = (WLSessionEJBContext) _bean.__WL_getEJBContext();
				ectx.setBusinessInterfaceClass(businessInterfaceClass);

				// The bean gets the same four references in the same order.
				_ret = _bean.findByQuery(paramClass, paramString, paramArrayOfObject, paramRequestParameters);
			}
			catch (Throwable e) {
				ex = e;
			}
			finally {
				if (ectx != null) ectx.setBusinessInterfaceClass(null);
				_bean.__WL_setMethodState(_prevState);
				AllowedMethodsHelper.popBean();
			}
			try
			{
				_retry = super.__WL_postInvokeTxRetry(invWrapper, ex);
			}
			catch (Throwable e) {
				_retry = false;
				ex = e;
			}
		}
		try
		{
			super.__WL_postInvokeCleanup(invWrapper, ex);
		}
		catch (Exception e) {
			if ((e instanceof EJBException)) {
				throw ((EJBException) e);
			}
			if ((e instanceof ApplicationException)) {
				throw ((ApplicationException) e);
			}
			if ((e instanceof ValidationException)) {
				throw ((ValidationException) e);
			}

			throw new EJBException("Unexpected exception in com.garderen.as.server.logic.search.SearchQueryOpsLogic.findByQuery():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
		}

		return _ret;
	}

	/**
	 * Returns an array of FQAttributeDefinitionData for an ObjectType. There is no ContentType
	 * overload of this name.
	 */
	public FQAttributeDefinitionData[] getAllUserAttributeDefinitions(ObjectType paramObjectType) throws ApplicationException, ValidationException
	{
		FQAttributeDefinitionData[] _ret = null;

		MethodDescriptor md = md_eo_getAllUserAttributeDefinitions_com_garderen_as_client_javabean_ObjectType;

		Throwable ex = null;
		// One argument, the ObjectType.
		InvocationWrapper invWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { paramObjectType }));

		boolean _retry = true;
		while (_retry) {
			_retry = false;

			com.garderen.as.server.logic.search.SearchQueryOps_roodsq_Intf _bean = (com.garderen.as.server.logic.search.SearchQueryOps_roodsq_Intf) invWrapper.getBean();
			int _prevState = _bean.__WL_getMethodState();
			WLSessionEJBContext ectx = null;

			try {
				AllowedMethodsHelper.pushBean(_bean);

				_bean.__WL_setMethodState(128);

				ectx = (WLSessionEJBContext) _bean.__WL_getEJBContext();
				ectx.setBusinessInterfaceClass(businessInterfaceClass);

				// The array comes straight from the bean. A null from the bean, or no successful
				// attempt, leaves _ret null.
				_ret = _bean.getAllUserAttributeDefinitions(paramObjectType);
			}
			catch (Throwable e) {
				ex = e;
			}
			finally {
				if (ectx != null) ectx.setBusinessInterfaceClass(null);
				_bean.__WL_setMethodState(_prevState);
				AllowedMethodsHelper.popBean();
			}
			try
			{
				_retry = super.__WL_postInvokeTxRetry(invWrapper, ex);
			}
			catch (Throwable e) {
				_retry = false;
				ex = e;
			}
		}
		try
		{
			super.__WL_postInvokeCleanup(invWrapper, ex);
		}
		catch (Exception e) {
			if ((e instanceof EJBException)) {
				throw ((EJBException) e);
			}
			if ((e instanceof ApplicationException)) {
				throw ((ApplicationException) e);
			}
			if ((e instanceof ValidationException)) {
				throw ((ValidationException) e);
			}

			throw new EJBException("Unexpected exception in com.garderen.as.server.logic.search.SearchQueryOpsLogic.getAllUserAttributeDefinitions():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
		}

		return _ret;
	}

	/**
	 * ContentType overload returning the definitions as an array instead of the Hashtable returned
	 * by the method with the similar name above.
	 */
	public FQAttributeDefinitionData[] getUserSearchableAttributeDefinitions(ContentType paramContentType) throws ApplicationException, ValidationException
	{
		FQAttributeDefinitionData[] _ret = null;

		MethodDescriptor md = md_eo_getUserSearchableAttributeDefinitions_com_garderen_as_client_javabean_ContentType;

		Throwable ex = null;
		// The single ContentType argument is the whole argument array.
		InvocationWrapper invWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { paramContentType }));

		boolean _retry = true;
		while (_retry) {
			_retry = false;

			com.garderen.as.server.logic.search.SearchQueryOps_roodsq_Intf _bean = (com.garderen.as.server.logic.search.SearchQueryOps_roodsq_Intf) invWrapper.getBean();
			int _prevState = _bean.__WL_getMethodState();
			WLSessionEJBContext ectx = null;

			try {
				AllowedMethodsHelper.pushBean(_bean);

				_bean.__WL_setMethodState(128);

				ectx = (WLSessionEJBContext) _bean.__WL_getEJBContext();
				ectx.setBusinessInterfaceClass(businessInterfaceClass);

				// The array comes from the bean with no copying or filtering in this method.
				_ret = _bean.getUserSearchableAttributeDefinitions(paramContentType);
			}
			catch (Throwable e) {
				ex = e;
			}
			finally {
				if (ectx != null) ectx.setBusinessInterfaceClass(null);
				_bean.__WL_setMethodState(_prevState);
				AllowedMethodsHelper.popBean();
			}
			try
			{
				_retry = super.__WL_postInvokeTxRetry(invWrapper, ex);
			}
			catch (Throwable e) {
				_retry = false;
				ex = e;
			}
		}
		try
		{
			super.__WL_postInvokeCleanup(invWrapper, ex);
		}
		catch (Exception e) {
			if ((e instanceof EJBException)) {
				throw ((EJBException) e);
			}
			if ((e instanceof ApplicationException)) {
				throw ((ApplicationException) e);
			}
			if ((e instanceof ValidationException)) {
				throw ((ValidationException) e);
			}

			throw new EJBException("Unexpected exception in com.garderen.as.server.logic.search.SearchQueryOpsLogic.getUserSearchableAttributeDefinitions():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
		}

		return _ret;
	}

	/**
	 * ObjectType overload of the array-returning definitions lookup.
	 */
	public FQAttributeDefinitionData[] getUserSearchableAttributeDefinitions(ObjectType paramObjectType) throws ApplicationException, ValidationException
	{
		FQAttributeDefinitionData[] _ret = null;

		MethodDescriptor md = md_eo_getUserSearchableAttributeDefinitions_com_garderen_as_client_javabean_ObjectType;

		Throwable ex = null;
		// Uses the ObjectType descriptor, so this call is recorded separately from the ContentType
		// one.
		InvocationWrapper invWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { paramObjectType }));

		boolean _retry = true;
		while (_retry) {
			_retry = false;

			com.garderen.as.server.logic.search.SearchQueryOps_roodsq_Intf _bean = (com.garderen.as.server.logic.search.SearchQueryOps_roodsq_Intf) invWrapper.getBean();
			int _prevState = _bean.__WL_getMethodState();
			WLSessionEJBContext ectx = null;

			try {
				AllowedMethodsHelper.pushBean(_bean);

				_bean.__WL_setMethodState(128);

				ectx = (WLSessionEJBContext) _bean.__WL_getEJBContext();
				ectx.setBusinessInterfaceClass(businessInterfaceClass);

				// Result as produced by the bean's ObjectType overload.
				_ret = _bean.getUserSearchableAttributeDefinitions(paramObjectType);
			}
			catch (Throwable e) {
				ex = e;
			}
			finally {
				if (ectx != null) ectx.setBusinessInterfaceClass(null);
				_bean.__WL_setMethodState(_prevState);
				AllowedMethodsHelper.popBean();
			}
			try
			{
				_retry = super.__WL_postInvokeTxRetry(invWrapper, ex);
			}
			catch (Throwable e) {
				_retry = false;
				ex = e;
			}
		}
		try
		{
			super.__WL_postInvokeCleanup(invWrapper, ex);
		}
		catch (Exception e) {
			if ((e instanceof EJBException)) {
				throw ((EJBException) e);
			}
			if ((e instanceof ApplicationException)) {
				throw ((ApplicationException) e);
			}
			if ((e instanceof ValidationException)) {
				throw ((ValidationException) e);
			}

			throw new EJBException("Unexpected exception in com.garderen.as.server.logic.search.SearchQueryOpsLogic.getUserSearchableAttributeDefinitions():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
		}

		return _ret;
	}

	/**
	 * Runs a SearchQuery through the bean and returns an IPagingList of results.
	 */
	public IPagingList execute(SearchQuery paramSearchQuery) throws ApplicationException, ValidationException
	{
		IPagingList _ret = null;

		MethodDescriptor md = md_eo_execute_com_garderen_as_client_javabean_SearchQuery;

		Throwable ex = null;
		// The SearchQuery object is the only argument the handler sees.
		InvocationWrapper invWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { paramSearchQuery }));

		boolean _retry = true;
		while (_retry) {
			_retry = false;

			com.garderen.as.server.logic.search.SearchQueryOps_roodsq_Intf _bean = (com.garderen.as.server.logic.search.SearchQueryOps_roodsq_Intf) invWrapper.getBean();
			int _prevState = _bean.__WL_getMethodState();
			WLSessionEJBContext ectx = null;

			try {
				AllowedMethodsHelper.pushBean(_bean);

				_bean.__WL_setMethodState(128);

				ectx = (WLSessionEJBContext) _bean.__WL_getEJBContext();
				ectx.setBusinessInterfaceClass(businessInterfaceClass);

				// The query is passed by reference, so any changes the bean makes to it are
				// visible to the caller afterwards.
				_ret = _bean.execute(paramSearchQuery);
			}
			catch (Throwable e) {
				ex = e;
			}
			finally {
				if (ectx != null) ectx.setBusinessInterfaceClass(null);
				_bean.__WL_setMethodState(_prevState);
				AllowedMethodsHelper.popBean();
			}
			try
			{
				_retry = super.__WL_postInvokeTxRetry(invWrapper, ex);
			}
			catch (Throwable e) {
				_retry = false;
				ex = e;
			}
		}
		try
		{
			super.__WL_postInvokeCleanup(invWrapper, ex);
		}
		catch (Exception e) {
			if ((e instanceof EJBException)) {
				throw ((EJBException) e);
			}
			if ((e instanceof ApplicationException)) {
				throw ((ApplicationException) e);
			}
			if ((e instanceof ValidationException)) {
				throw ((ValidationException) e);
			}

			throw new EJBException("Unexpected exception in com.garderen.as.server.logic.search.SearchQueryOpsLogic.execute():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
		}

		return _ret;
	}

	/**
	 * execute with RequestParameters as a second argument. It uses its own descriptor.
	 */
	public IPagingList execute(SearchQuery paramSearchQuery, RequestParameters paramRequestParameters) throws ApplicationException, ValidationException
	{
		IPagingList _ret = null;

		MethodDescriptor md = md_eo_execute_com_garderen_as_client_javabean_SearchQuerycom_vignette_as_client_common_RequestParameters;

		Throwable ex = null;
		// Two arguments, the query first.
		InvocationWrapper invWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { paramSearchQuery, paramRequestParameters }));

		boolean _retry = true;
		while (_retry) {
			_retry = false;

			com.garderen.as.server.logic.search.SearchQueryOps_roodsq_Intf _bean = (com.garderen.as.server.logic.search.SearchQueryOps_roodsq_Intf) invWrapper.getBean();
			int _prevState = _bean.__WL_getMethodState();
			WLSessionEJBContext ectx = null;

			try {
				AllowedMethodsHelper.pushBean(_bean);

				_bean.__WL_setMethodState(128);

				ectx = (WLSessionEJBContext) _bean.__WL_getEJBContext();
				ectx.setBusinessInterfaceClass(businessInterfaceClass);

				// Both references go to the bean's two-argument execute.
				_ret = _bean.execute(paramSearchQuery, paramRequestParameters);
			}
			catch (Throwable e) {
				ex = e;
			}
			finally {
				if (ectx != null) ectx.setBusinessInterfaceClass(null);
				_bean.__WL_setMethodState(_prevState);
				AllowedMethodsHelper.popBean();
			}
			try
			{
				_retry = super.__WL_postInvokeTxRetry(invWrapper, ex);
			}
			catch (Throwable e) {
				_retry = false;
				ex = e;
			}
		}
		try
		{
			super.__WL_postInvokeCleanup(invWrapper, ex);
		}
		catch (Exception e) {
			if ((e instanceof EJBException)) {
				throw ((EJBException) e);
			}
			if ((e instanceof ApplicationException)) {
				throw ((ApplicationException) e);
			}
			if ((e instanceof ValidationException)) {
				throw ((ValidationException) e);
			}

			throw new EJBException("Unexpected exception in com.garderen.as.server.logic.search.SearchQueryOpsLogic.execute():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
		}

		return _ret;
	}

	/**
	 * Variant of execute that also passes a ClientInfo. Here the ClientInfo is the second
	 * argument.
	 */
	public IPagingList trackAndExecute(SearchQuery paramSearchQuery, ClientInfo paramClientInfo) throws ApplicationException, ValidationException
	{
		IPagingList _ret = null;

		MethodDescriptor md = md_eo_trackAndExecute_com_garderen_as_client_javabean_SearchQuerycom_vignette_as_client_common_ClientInfo;

		Throwable ex = null;
		// Argument order is query, then client info.
		InvocationWrapper invWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { paramSearchQuery, paramClientInfo }));

		boolean _retry = true;
		while (_retry) {
			_retry = false;

			com.garderen.as.server.logic.search.SearchQueryOps_roodsq_Intf _bean = (com.garderen.as.server.logic.search.SearchQueryOps_roodsq_Intf) invWrapper.getBean();
			int _prevState = _bean.__WL_getMethodState();
			WLSessionEJBContext ectx = null;

			try {
				AllowedMethodsHelper.pushBean(_bean);

				_bean.__WL_setMethodState(128);

				ectx = (WLSessionEJBContext) _bean.__WL_getEJBContext();
				ectx.setBusinessInterfaceClass(businessInterfaceClass);

				// The bean's two-argument trackAndExecute produces the paging list returned below.
				_ret = _bean.trackAndExecute(paramSearchQuery, paramClientInfo);
			}
			catch (Throwable e) {
				ex = e;
			}
			finally {
				if (ectx != null) ectx.setBusinessInterfaceClass(null);
				_bean.__WL_setMethodState(_prevState);
				AllowedMethodsHelper.popBean();
			}
			try
			{
				_retry = super.__WL_postInvokeTxRetry(invWrapper, ex);
			}
			catch (Throwable e) {
				_retry = false;
				ex = e;
			}
		}
		try
		{
			super.__WL_postInvokeCleanup(invWrapper, ex);
		}
		catch (Exception e) {
			if ((e instanceof EJBException)) {
				throw ((EJBException) e);
			}
			if ((e instanceof ApplicationException)) {
				throw ((ApplicationException) e);
			}
			if ((e instanceof ValidationException)) {
				throw ((ValidationException) e);
			}

			throw new EJBException("Unexpected exception in com.garderen.as.server.logic.search.SearchQueryOpsLogic.trackAndExecute():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
		}

		return _ret;
	}

	/**
	 * In this overload RequestParameters comes between the query and the ClientInfo, so the
	 * ClientInfo moves to the third position.
	 */
	public IPagingList trackAndExecute(SearchQuery paramSearchQuery, RequestParameters paramRequestParameters, ClientInfo paramClientInfo) throws ApplicationException, ValidationException
	{
		IPagingList _ret = null;

		MethodDescriptor md = md_eo_trackAndExecute_com_garderen_as_client_javabean_SearchQuerycom_vignette_as_client_common_RequestParameterscom_vignette_as_client_common_ClientInfo;

		Throwable ex = null;
		// Three handler arguments in the order query, request parameters, client info, matching
		// the bean method.
		InvocationWrapper invWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { paramSearchQuery, paramRequestParameters, paramClientInfo }));

		boolean _retry = true;
		while (_retry) {
			_retry = false;

			com.garderen.as.server.logic.search.SearchQueryOps_roodsq_Intf _bean = (com.garderen.as.server.logic.search.SearchQueryOps_roodsq_Intf) invWrapper.getBean();
			int _prevState = _bean.__WL_getMethodState();
			WLSessionEJBContext ectx = null;

			try {
				AllowedMethodsHelper.pushBean(_bean);

				_bean.__WL_setMethodState(128);

				ectx = (WLSessionEJBContext) _bean.__WL_getEJBContext();
				ectx.setBusinessInterfaceClass(businessInterfaceClass);

				// The same three references, in the same order, reach the bean.
				_ret = _bean.trackAndExecute(paramSearchQuery, paramRequestParameters, paramClientInfo);
			}
			catch (Throwable e) {
				ex = e;
			}
			finally {
				if (ectx != null) ectx.setBusinessInterfaceClass(null);
				_bean.__WL_setMethodState(_prevState);
				AllowedMethodsHelper.popBean();
			}
			try
			{
				_retry = super.__WL_postInvokeTxRetry(invWrapper, ex);
			}
			catch (Throwable e) {
				_retry = false;
				ex = e;
			}
		}
		try
		{
			super.__WL_postInvokeCleanup(invWrapper, ex);
		}
		catch (Exception e) {
			if ((e instanceof EJBException)) {
				throw ((EJBException) e);
			}
			if ((e instanceof ApplicationException)) {
				throw ((ApplicationException) e);
			}
			if ((e instanceof ValidationException)) {
				throw ((ValidationException) e);
			}

			throw new EJBException("Unexpected exception in com.garderen.as.server.logic.search.SearchQueryOpsLogic.trackAndExecute():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
		}

		return _ret;
	}

	/**
	 * Java serialization calls this hook when an instance is written, so any attempt to serialize
	 * this local object throws. EJBException is unchecked, so it can be thrown even though the
	 * hook declares only IOException.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		throw new EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
	}

	/**
	 * Reading an instance from a stream fails the same way, so deserialization never yields a
	 * usable object either.
	 */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		throw new EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
	}

	/**
	 * The single interface class that every business method sets on the bean's context for the
	 * length of one call and then clears.
	 */
	private static final Class businessInterfaceClass = ISearchQueryOpsLocal.class;

	/**
	 * One descriptor per business-method overload. Only the matching method reads it and hands it
	 * to __WL_preInvoke and EJBContextHandler; nothing in this class assigns these fields.
	 */
	public static MethodDescriptor md_eo_commit_com_garderen_as_client_javabean_UnmanagedObject;
	public static MethodDescriptor md_eo_delete_com_garderen_as_client_javabean_UnmanagedObject;
	public static MethodDescriptor md_eo_getUserSearchableAttributeDefinitionHashtable_com_garderen_as_client_javabean_ContentType;
	public static MethodDescriptor md_eo_getUserSearchableAttributeDefinitionHashtable_com_garderen_as_client_javabean_ObjectType;
	public static MethodDescriptor md_eo_findById_Classcom_vignette_as_client_common_AppObjectId;
	public static MethodDescriptor md_eo_findById_Classcom_vignette_as_client_common_AppObjectIdcom_vignette_as_client_common_RequestParameters;
	public static MethodDescriptor md_eo_findByIds_ClassAcom_vignette_as_client_common_AppObjectId;
	public static MethodDescriptor md_eo_findByIds_ClassAcom_vignette_as_client_common_AppObjectIdcom_vignette_as_client_common_RequestParameters;
	public static MethodDescriptor md_eo_findByQuery_ClassSAO;
	public static MethodDescriptor md_eo_findByQuery_ClassSAOcom_vignette_as_client_common_RequestParameters;
	public static MethodDescriptor md_eo_getAllUserAttributeDefinitions_com_garderen_as_client_javabean_ObjectType;
	public static MethodDescriptor md_eo_getUserSearchableAttributeDefinitions_com_garderen_as_client_javabean_ContentType;
	public static MethodDescriptor md_eo_getUserSearchableAttributeDefinitions_com_garderen_as_client_javabean_ObjectType;
	public static MethodDescriptor md_eo_execute_com_garderen_as_client_javabean_SearchQuery;
	public static MethodDescriptor md_eo_execute_com_garderen_as_client_javabean_SearchQuerycom_vignette_as_client_common_RequestParameters;
	public static MethodDescriptor md_eo_trackAndExecute_com_garderen_as_client_javabean_SearchQuerycom_vignette_as_client_common_ClientInfo;
	public static MethodDescriptor md_eo_trackAndExecute_com_garderen_as_client_javabean_SearchQuerycom_vignette_as_client_common_RequestParameterscom_vignette_as_client_common_ClientInfo;
}
