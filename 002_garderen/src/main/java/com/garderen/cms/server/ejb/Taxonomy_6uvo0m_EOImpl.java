/*
 * Serves remote Taxonomy calls by handing each one to a bean instance held by the WebLogic entity
 * container, inside one fixed invocation frame. Each business method reads its static
 * MethodDescriptor, opens the call with __WL_preInvoke and an EJBContextHandler carrying the
 * arguments, then loops: fetch the bean, mark its method state, forward the call, keep any
 * Throwable, restore the state, and ask __WL_postInvokeTxRetry whether to run again. After the
 * loop, __WL_postInvokeCleanup receives the last kept Throwable, and whatever it throws reaches
 * the caller as RemoteException, CMSException or a wrapping UnexpectedException. The descriptor
 * fields are shared static state that this class reads but never assigns, and the EJB lifecycle
 * methods at the end delegate straight to the superclass.
 */
package com.garderen.cms.server.ejb;

import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.ObjectChangeDescriptor;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.TaxonomyCategory;
import com.garderen.cms.client.ejb.Taxonomy;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;

import weblogic.ejb.EJBObject;
import weblogic.ejb.container.internal.AllowedMethodsHelper;
import weblogic.ejb.container.internal.EJBContextHandler;
import weblogic.ejb.container.internal.EntityEJBObject_Activatable;
import weblogic.ejb.container.internal.InvocationWrapper;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.utils.PlatformConstants;
import weblogic.utils.StackTraceUtils;

/**
 * Final, so no subclass can alter the call frame the methods below share. The superclass supplies
 * __WL_preInvoke, __WL_postInvokeTxRetry and __WL_postInvokeCleanup, which open, retry-check and
 * close every call. The unqualified EOL in the error messages is inherited, not declared here, and
 * PlatformConstants is among the implemented types. No instance fields exist, so one instance
 * holds no per-call state between calls.
 */
public final class Taxonomy_6uvo0m_EOImpl extends EntityEJBObject_Activatable
		implements Taxonomy, PlatformConstants, EJBObject {

	// begin getChildren

	public static MethodDescriptor md_eo_getChildren_Sb;

	/**
	 * Returns the child categories the bean gives for a String key and a flag. The ObjectId
	 * overload further down uses a different descriptor field, so preInvoke can tell the two
	 * overloads apart. The value returned is whatever the bean produced on the last pass that
	 * returned normally, or null if no pass did and cleanup still completes without throwing.
	 */
	public TaxonomyCategory[] getChildren(String arg0, boolean arg1)
			throws CMSException, RemoteException {
		// The static descriptor is read into a local once, so __WL_preInvoke and the context
		// handler are sure to get the same descriptor object even if the public static field is
		// assigned again during the call.
		MethodDescriptor _md_eo_getChildren_Sb = md_eo_getChildren_Sb;

		// Opens the container invocation before any bean is touched; the wrapper it returns is the
		// handle for getBean, the retry check and cleanup. The primitive flag is boxed because the
		// context handler takes an Object array: getChildren("a", true) records {"a", Boolean
		// true}.
		InvocationWrapper invWrap = super.__WL_preInvoke(_md_eo_getChildren_Sb,
				new EJBContextHandler(_md_eo_getChildren_Sb, new Object[] {
						arg0, new Boolean(arg1) }));

		// Starts false so that, unless the retry check sets it, the do-while body runs exactly
		// once.
		boolean _supportsTxRetry = false;
		// Stays null until a bean call returns; nothing resets it between retry passes.
		TaxonomyCategory[] _result_getChildren_Sb = null;
		// Holds the failure handed to cleanup: first the bean's Throwable, later possibly a
		// Throwable from the retry check that takes its place.
		Throwable ex = null;
		// A do-while guarantees at least one forward to the bean; further passes happen only when
		// the retry check returns true.
		do {

			// The bean is read from the wrapper again on every pass, so a retry works with
			// whichever instance the wrapper holds at that moment rather than one kept from an
			// earlier pass.
			Taxonomy_6uvo0m_Intf bean = (Taxonomy_6uvo0m_Intf) invWrap
					.getBean();

			// Saves the bean's current method state before it is overwritten, so the finally block
			// can put back exactly this value.
			int methodState = bean.__WL_getMethodState();
			try {
				// Registers the bean with the helper for the length of the call; the popBean in
				// the finally block keeps each push matched by a pop on every exit path, normal or
				// thrown.
				AllowedMethodsHelper.pushBean(bean);
				// Sets the bean's method state to 128 while its business method runs; the saved
				// value is restored in finally, so the 128 never outlasts this pass.
				bean.__WL_setMethodState(128);

				// The bean receives the original arguments, the primitive flag included; only the
				// context handler saw the boxed copy.
				_result_getChildren_Sb = bean.getChildren(arg0, arg1);

			} catch (Throwable _ejb_catchable) {
				// Every Throwable, Errors included, is caught and kept rather than thrown, so the
				// retry check and cleanup always run and decide what the caller finally sees.
				ex = _ejb_catchable;
			} finally {

				// State is restored before the pop, the reverse of the setup order, so the bean
				// leaves the pass in the state it entered with.
				bean.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}

			// Gives the base class the wrapper and the failure kept so far, and its answer decides
			// whether the loop runs the bean call once more.
			try {
				_supportsTxRetry = super.__WL_postInvokeTxRetry(invWrap, ex);
			} catch (Throwable re) {
				// A failure inside the retry check replaces the bean's failure and ends the loop,
				// so cleanup is told about the newest problem.
				ex = re;
				_supportsTxRetry = false;
			}

		} while (_supportsTxRetry);

		// Cleanup runs once, after all passes, with the last kept Throwable; only if it returns
		// normally is the result handed to the caller.
		try {
			super.__WL_postInvokeCleanup(invWrap, ex);
			return _result_getChildren_Sb;

		} catch (Exception _ex) {

			// The two checked types this method declares pass through unchanged, so callers can
			// catch them directly.
			if (_ex instanceof RemoteException) {
				throw (RemoteException) _ex;
			} else if (_ex instanceof CMSException) {
				throw (CMSException) _ex;
			} else {
				// Any other Exception from cleanup, for example an IllegalStateException, becomes
				// an UnexpectedException whose message is the method label, a line break from EOL
				// and the full stack trace, with the original kept as the cause. Errors are not
				// caught by this block and propagate as they are.
				throw new UnexpectedException(
						"Unexpected exception in com.garderen.cms.server.ejb.TaxonomyAuth.getChildren():"
								+ EOL + StackTraceUtils.throwable2StackTrace(_ex),
						_ex);
			}

		}

	}

	// end getChildren

	// begin addTaxonomyAssociations

	public static MethodDescriptor md_eo_addTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdS;

	/**
	 * Forwards an array of ObjectIds plus a String to the bean and returns nothing, so no result
	 * local exists; the caller learns of success only because cleanup returns without throwing.
	 */
	public void addTaxonomyAssociations(ObjectId[] arg0, String arg1)
			throws CMSException, RemoteException {
		MethodDescriptor _md_eo_addTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdS = md_eo_addTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdS;

		// The array goes into the context handler as one element, not spread out: two parameters
		// always give a two-element Object array, whatever the array's length.
		InvocationWrapper invWrap = super
				.__WL_preInvoke(
						_md_eo_addTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdS,
						new EJBContextHandler(
								_md_eo_addTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdS,
								new Object[] { arg0, arg1 }));

		boolean _supportsTxRetry = false;

		Throwable ex = null;
		// Same single-or-retry loop as every other business method, with a void bean call inside.
		do {

			Taxonomy_6uvo0m_Intf bean = (Taxonomy_6uvo0m_Intf) invWrap
					.getBean();

			int methodState = bean.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);

				// A void call leaves nothing to keep on success; only a thrown Throwable changes
				// what happens after the loop.
				bean.addTaxonomyAssociations(arg0, arg1);

			} catch (Throwable _ejb_catchable) {
				ex = _ejb_catchable;
			} finally {

				bean.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}

			try {
				_supportsTxRetry = super.__WL_postInvokeTxRetry(invWrap, ex);
			} catch (Throwable re) {
				ex = re;
				_supportsTxRetry = false;
			}

		} while (_supportsTxRetry);

		try {
			super.__WL_postInvokeCleanup(invWrap, ex);
			// The bare return sits inside the try so that a void method still sends any cleanup
			// failure through the same mapping below.
			return;

		} catch (Exception _ex) {

			if (_ex instanceof RemoteException) {
				throw (RemoteException) _ex;
			} else if (_ex instanceof CMSException) {
				throw (CMSException) _ex;
			} else {
				throw new UnexpectedException(
						"Unexpected exception in com.garderen.cms.server.ejb.TaxonomyAuth.addTaxonomyAssociations():"
								+ EOL + StackTraceUtils.throwable2StackTrace(_ex),
						_ex);
			}

		}

	}

	// end addTaxonomyAssociations

	// begin objectUpdated

	public static MethodDescriptor md_eo_objectUpdated_bbcom_vignette_cms_client_common_ObjectId;

	/**
	 * One of five objectUpdated overloads in this class, each opening its call with its own
	 * descriptor; this one takes two flags and an ObjectId.
	 */
	public void objectUpdated(boolean arg0, boolean arg1, ObjectId arg2)
			throws CMSException, RemoteException {
		MethodDescriptor _md_eo_objectUpdated_bbcom_vignette_cms_client_common_ObjectId = md_eo_objectUpdated_bbcom_vignette_cms_client_common_ObjectId;

		// Both flags are boxed in argument order ahead of the ObjectId: objectUpdated(true, false,
		// id) records {Boolean true, Boolean false, id}.
		InvocationWrapper invWrap = super
				.__WL_preInvoke(
						_md_eo_objectUpdated_bbcom_vignette_cms_client_common_ObjectId,
						new EJBContextHandler(
								_md_eo_objectUpdated_bbcom_vignette_cms_client_common_ObjectId,
								new Object[] { new Boolean(arg0),
										new Boolean(arg1), arg2 }));

		boolean _supportsTxRetry = false;

		Throwable ex = null;
		do {

			Taxonomy_6uvo0m_Intf bean = (Taxonomy_6uvo0m_Intf) invWrap
					.getBean();

			int methodState = bean.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);

				// The bean gets the primitive flags directly; the Boolean wrappers exist only for
				// the context handler.
				bean.objectUpdated(arg0, arg1, arg2);

			} catch (Throwable _ejb_catchable) {
				ex = _ejb_catchable;
			} finally {

				bean.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}

			try {
				_supportsTxRetry = super.__WL_postInvokeTxRetry(invWrap, ex);
			} catch (Throwable re) {
				ex = re;
				_supportsTxRetry = false;
			}

		} while (_supportsTxRetry);

		try {
			super.__WL_postInvokeCleanup(invWrap, ex);
			return;

		} catch (Exception _ex) {

			if (_ex instanceof RemoteException) {
				throw (RemoteException) _ex;
			} else if (_ex instanceof CMSException) {
				throw (CMSException) _ex;
			} else {
				// The label names the method but not the overload, so the stack trace in the
				// message is what shows which objectUpdated failed.
				throw new UnexpectedException(
						"Unexpected exception in com.garderen.cms.server.ejb.TaxonomyAuth.objectUpdated():"
								+ EOL + StackTraceUtils.throwable2StackTrace(_ex),
						_ex);
			}

		}

	}

	// end objectUpdated

	// begin addCategory

	public static MethodDescriptor md_eo_addCategory_com_garderen_cms_client_common_ObjectIdSS;

	/**
	 * Three-argument addCategory, returning the ObjectId the bean produces. Four addCategory
	 * overloads live here, taking (ObjectId, String, String), (String, String), (ObjectId, String)
	 * and (String), each with its own descriptor field.
	 */
	public ObjectId addCategory(ObjectId arg0, String arg1, String arg2)
			throws CMSException, RemoteException {
		MethodDescriptor _md_eo_addCategory_com_garderen_cms_client_common_ObjectIdSS = md_eo_addCategory_com_garderen_cms_client_common_ObjectIdSS;

		InvocationWrapper invWrap = super
				.__WL_preInvoke(
						_md_eo_addCategory_com_garderen_cms_client_common_ObjectIdSS,
						new EJBContextHandler(
								_md_eo_addCategory_com_garderen_cms_client_common_ObjectIdSS,
								new Object[] { arg0, arg1, arg2 }));

		boolean _supportsTxRetry = false;
		// Null until the bean returns; if every pass fails and cleanup still returns normally, the
		// caller gets null instead of an id.
		ObjectId _result_addCategory_com_garderen_cms_client_common_ObjectIdSS = null;
		Throwable ex = null;
		do {

			Taxonomy_6uvo0m_Intf bean = (Taxonomy_6uvo0m_Intf) invWrap
					.getBean();

			int methodState = bean.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);

				// Assigned only when the bean call returns, so a throwing pass leaves the earlier
				// value in place.
				_result_addCategory_com_garderen_cms_client_common_ObjectIdSS = bean
						.addCategory(arg0, arg1, arg2);

			} catch (Throwable _ejb_catchable) {
				ex = _ejb_catchable;
			} finally {

				bean.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}

			try {
				_supportsTxRetry = super.__WL_postInvokeTxRetry(invWrap, ex);
			} catch (Throwable re) {
				ex = re;
				_supportsTxRetry = false;
			}

		} while (_supportsTxRetry);

		try {
			super.__WL_postInvokeCleanup(invWrap, ex);
			return _result_addCategory_com_garderen_cms_client_common_ObjectIdSS;

		} catch (Exception _ex) {

			if (_ex instanceof RemoteException) {
				throw (RemoteException) _ex;
			} else if (_ex instanceof CMSException) {
				throw (CMSException) _ex;
			} else {
				throw new UnexpectedException(
						"Unexpected exception in com.garderen.cms.server.ejb.TaxonomyAuth.addCategory():"
								+ EOL + StackTraceUtils.throwable2StackTrace(_ex),
						_ex);
			}

		}

	}

	// end addCategory

	// begin getCategoryCount

	public static MethodDescriptor md_eo_getCategoryCount;

	/**
	 * Takes no arguments, so the context handler receives an empty Object array rather than null.
	 */
	public int getCategoryCount() throws CMSException, RemoteException {
		MethodDescriptor _md_eo_getCategoryCount = md_eo_getCategoryCount;

		// Even with nothing to pass, the call is opened through the same descriptor and handler
		// pair as every other business method.
		InvocationWrapper invWrap = super
				.__WL_preInvoke(
						_md_eo_getCategoryCount,
						new EJBContextHandler(_md_eo_getCategoryCount,
								new Object[] {}));

		boolean _supportsTxRetry = false;
		// The primitive result starts at 0, which is also what is returned when no pass completes
		// and cleanup does not throw; a real count of zero looks the same to the caller.
		int _result_getCategoryCount = 0;
		Throwable ex = null;
		do {

			Taxonomy_6uvo0m_Intf bean = (Taxonomy_6uvo0m_Intf) invWrap
					.getBean();

			int methodState = bean.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);

				// An int comes back unboxed, so no null case exists for this result.
				_result_getCategoryCount = bean.getCategoryCount();

			} catch (Throwable _ejb_catchable) {
				ex = _ejb_catchable;
			} finally {

				bean.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}

			try {
				_supportsTxRetry = super.__WL_postInvokeTxRetry(invWrap, ex);
			} catch (Throwable re) {
				ex = re;
				_supportsTxRetry = false;
			}

		} while (_supportsTxRetry);

		try {
			super.__WL_postInvokeCleanup(invWrap, ex);
			return _result_getCategoryCount;

		} catch (Exception _ex) {

			if (_ex instanceof RemoteException) {
				throw (RemoteException) _ex;
			} else if (_ex instanceof CMSException) {
				throw (CMSException) _ex;
			} else {
				throw new UnexpectedException(
						"Unexpected exception in com.garderen.cms.server.ejb.TaxonomyAuth.getCategoryCount():"
								+ EOL + StackTraceUtils.throwable2StackTrace(_ex),
						_ex);
			}

		}

	}

	// end getCategoryCount

	// begin getChildren

	public static MethodDescriptor md_eo_getChildren_com_garderen_cms_client_common_ObjectIdb;

	/**
	 * ObjectId-keyed counterpart of the String-keyed getChildren above: the same flag boxing and
	 * null default, with a separate descriptor field.
	 */
	public TaxonomyCategory[] getChildren(ObjectId arg0, boolean arg1)
			throws CMSException, RemoteException {
		MethodDescriptor _md_eo_getChildren_com_garderen_cms_client_common_ObjectIdb = md_eo_getChildren_com_garderen_cms_client_common_ObjectIdb;

		// The ObjectId goes in unchanged and only the flag is boxed: getChildren(id, false)
		// records {id, Boolean false}.
		InvocationWrapper invWrap = super
				.__WL_preInvoke(
						_md_eo_getChildren_com_garderen_cms_client_common_ObjectIdb,
						new EJBContextHandler(
								_md_eo_getChildren_com_garderen_cms_client_common_ObjectIdb,
								new Object[] { arg0, new Boolean(arg1) }));

		boolean _supportsTxRetry = false;
		TaxonomyCategory[] _result_getChildren_com_garderen_cms_client_common_ObjectIdb = null;
		Throwable ex = null;
		do {

			Taxonomy_6uvo0m_Intf bean = (Taxonomy_6uvo0m_Intf) invWrap
					.getBean();

			int methodState = bean.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);

				// The result local has its own name so it cannot be mixed up with the other
				// getChildren overload.
				_result_getChildren_com_garderen_cms_client_common_ObjectIdb = bean
						.getChildren(arg0, arg1);

			} catch (Throwable _ejb_catchable) {
				ex = _ejb_catchable;
			} finally {

				bean.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}

			try {
				_supportsTxRetry = super.__WL_postInvokeTxRetry(invWrap, ex);
			} catch (Throwable re) {
				ex = re;
				_supportsTxRetry = false;
			}

		} while (_supportsTxRetry);

		try {
			super.__WL_postInvokeCleanup(invWrap, ex);
			return _result_getChildren_com_garderen_cms_client_common_ObjectIdb;

		} catch (Exception _ex) {

			if (_ex instanceof RemoteException) {
				throw (RemoteException) _ex;
			} else if (_ex instanceof CMSException) {
				throw (CMSException) _ex;
			} else {
				throw new UnexpectedException(
						"Unexpected exception in com.garderen.cms.server.ejb.TaxonomyAuth.getChildren():"
								+ EOL + StackTraceUtils.throwable2StackTrace(_ex),
						_ex);
			}

		}

	}

	// end getChildren

	// begin getCapabilitiesForUser

	public static MethodDescriptor md_eo_getCapabilitiesForUser_S;

	/**
	 * Returns the Capability array the bean gives for one String argument; the result starts as
	 * null and keeps that value unless the bean returns.
	 */
	public Capability[] getCapabilitiesForUser(String arg0)
			throws CMSException, RemoteException {
		MethodDescriptor _md_eo_getCapabilitiesForUser_S = md_eo_getCapabilitiesForUser_S;

		// One String argument produces a one-element context array.
		InvocationWrapper invWrap = super.__WL_preInvoke(
				_md_eo_getCapabilitiesForUser_S, new EJBContextHandler(
						_md_eo_getCapabilitiesForUser_S,
						new Object[] { arg0 }));

		boolean _supportsTxRetry = false;
		Capability[] _result_getCapabilitiesForUser_S = null;
		Throwable ex = null;
		do {

			Taxonomy_6uvo0m_Intf bean = (Taxonomy_6uvo0m_Intf) invWrap
					.getBean();

			int methodState = bean.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);

				// The array the bean returns is passed on to the caller as is; this wrapper
				// neither checks nor changes it.
				_result_getCapabilitiesForUser_S = bean
						.getCapabilitiesForUser(arg0);

			} catch (Throwable _ejb_catchable) {
				ex = _ejb_catchable;
			} finally {

				bean.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}

			try {
				_supportsTxRetry = super.__WL_postInvokeTxRetry(invWrap, ex);
			} catch (Throwable re) {
				ex = re;
				_supportsTxRetry = false;
			}

		} while (_supportsTxRetry);

		try {
			super.__WL_postInvokeCleanup(invWrap, ex);
			return _result_getCapabilitiesForUser_S;

		} catch (Exception _ex) {

			if (_ex instanceof RemoteException) {
				throw (RemoteException) _ex;
			} else if (_ex instanceof CMSException) {
				throw (CMSException) _ex;
			} else {
				throw new UnexpectedException(
						"Unexpected exception in com.garderen.cms.server.ejb.TaxonomyAuth.getCapabilitiesForUser():"
								+ EOL + StackTraceUtils.throwable2StackTrace(_ex),
						_ex);
			}

		}

	}

	// end getCapabilitiesForUser

	// begin deleteSnapshot

	public static MethodDescriptor md_eo_deleteSnapshot_com_garderen_cms_client_common_ObjectId;

	/**
	 * Forwards one ObjectId to the bean's deleteSnapshot; the String overload further down uses a
	 * separate descriptor and the same frame.
	 */
	public void deleteSnapshot(ObjectId arg0) throws CMSException,
			RemoteException {
		MethodDescriptor _md_eo_deleteSnapshot_com_garderen_cms_client_common_ObjectId = md_eo_deleteSnapshot_com_garderen_cms_client_common_ObjectId;

		// A single reference argument needs no boxing, so the context array holds the ObjectId
		// itself.
		InvocationWrapper invWrap = super
				.__WL_preInvoke(
						_md_eo_deleteSnapshot_com_garderen_cms_client_common_ObjectId,
						new EJBContextHandler(
								_md_eo_deleteSnapshot_com_garderen_cms_client_common_ObjectId,
								new Object[] { arg0 }));

		boolean _supportsTxRetry = false;

		Throwable ex = null;
		do {

			Taxonomy_6uvo0m_Intf bean = (Taxonomy_6uvo0m_Intf) invWrap
					.getBean();

			int methodState = bean.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);

				// Any failure of the delete is kept in ex and reaches the caller only after the
				// retry check and cleanup.
				bean.deleteSnapshot(arg0);

			} catch (Throwable _ejb_catchable) {
				ex = _ejb_catchable;
			} finally {

				bean.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}

			try {
				_supportsTxRetry = super.__WL_postInvokeTxRetry(invWrap, ex);
			} catch (Throwable re) {
				ex = re;
				_supportsTxRetry = false;
			}

		} while (_supportsTxRetry);

		try {
			super.__WL_postInvokeCleanup(invWrap, ex);
			return;

		} catch (Exception _ex) {

			if (_ex instanceof RemoteException) {
				throw (RemoteException) _ex;
			} else if (_ex instanceof CMSException) {
				throw (CMSException) _ex;
			} else {
				throw new UnexpectedException(
						"Unexpected exception in com.garderen.cms.server.ejb.TaxonomyAuth.deleteSnapshot():"
								+ EOL + StackTraceUtils.throwable2StackTrace(_ex),
						_ex);
			}

		}

	}

	// end deleteSnapshot

	// begin objectUpdated

	public static MethodDescriptor md_eo_objectUpdated_bb;

	/**
	 * Two-flag objectUpdated; both flags are boxed in order, so (false, true) records {Boolean
	 * false, Boolean true}.
	 */
	public void objectUpdated(boolean arg0, boolean arg1) throws CMSException,
			RemoteException {
		MethodDescriptor _md_eo_objectUpdated_bb = md_eo_objectUpdated_bb;

		InvocationWrapper invWrap = super.__WL_preInvoke(
				_md_eo_objectUpdated_bb, new EJBContextHandler(
						_md_eo_objectUpdated_bb, new Object[] {
								new Boolean(arg0), new Boolean(arg1) }));

		boolean _supportsTxRetry = false;

		Throwable ex = null;
		do {

			Taxonomy_6uvo0m_Intf bean = (Taxonomy_6uvo0m_Intf) invWrap
					.getBean();

			int methodState = bean.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);

				// The flags reach the bean in the order received; swapping them would change which
				// value the bean reads as the first.
				bean.objectUpdated(arg0, arg1);

			} catch (Throwable _ejb_catchable) {
				ex = _ejb_catchable;
			} finally {

				bean.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}

			try {
				_supportsTxRetry = super.__WL_postInvokeTxRetry(invWrap, ex);
			} catch (Throwable re) {
				ex = re;
				_supportsTxRetry = false;
			}

		} while (_supportsTxRetry);

		try {
			super.__WL_postInvokeCleanup(invWrap, ex);
			return;

		} catch (Exception _ex) {

			if (_ex instanceof RemoteException) {
				throw (RemoteException) _ex;
			} else if (_ex instanceof CMSException) {
				throw (CMSException) _ex;
			} else {
				throw new UnexpectedException(
						"Unexpected exception in com.garderen.cms.server.ejb.TaxonomyAuth.objectUpdated():"
								+ EOL + StackTraceUtils.throwable2StackTrace(_ex),
						_ex);
			}

		}

	}

	// end objectUpdated

	// begin objectUpdated

	public static MethodDescriptor md_eo_objectUpdated;

	/**
	 * Argument-free objectUpdated, opened with an empty context array and its own descriptor.
	 */
	public void objectUpdated() throws CMSException, RemoteException {
		MethodDescriptor _md_eo_objectUpdated = md_eo_objectUpdated;

		InvocationWrapper invWrap = super.__WL_preInvoke(
				_md_eo_objectUpdated, new EJBContextHandler(
						_md_eo_objectUpdated, new Object[] {}));

		boolean _supportsTxRetry = false;

		Throwable ex = null;
		do {

			Taxonomy_6uvo0m_Intf bean = (Taxonomy_6uvo0m_Intf) invWrap
					.getBean();

			int methodState = bean.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);

				// Nothing to pass and nothing returned, so the pass matters only for whether it
				// throws.
				bean.objectUpdated();

			} catch (Throwable _ejb_catchable) {
				ex = _ejb_catchable;
			} finally {

				bean.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}

			try {
				_supportsTxRetry = super.__WL_postInvokeTxRetry(invWrap, ex);
			} catch (Throwable re) {
				ex = re;
				_supportsTxRetry = false;
			}

		} while (_supportsTxRetry);

		try {
			super.__WL_postInvokeCleanup(invWrap, ex);
			return;

		} catch (Exception _ex) {

			if (_ex instanceof RemoteException) {
				throw (RemoteException) _ex;
			} else if (_ex instanceof CMSException) {
				throw (CMSException) _ex;
			} else {
				throw new UnexpectedException(
						"Unexpected exception in com.garderen.cms.server.ejb.TaxonomyAuth.objectUpdated():"
								+ EOL + StackTraceUtils.throwable2StackTrace(_ex),
						_ex);
			}

		}

	}

	// end objectUpdated

	// begin getParent

	public static MethodDescriptor md_eo_getParent_com_garderen_cms_client_common_ObjectId;

	/**
	 * Returns the ObjectId the bean gives as parent of the ObjectId passed in; null is the default
	 * when no bean call returns.
	 */
	public ObjectId getParent(ObjectId arg0) throws CMSException,
			RemoteException {
		MethodDescriptor _md_eo_getParent_com_garderen_cms_client_common_ObjectId = md_eo_getParent_com_garderen_cms_client_common_ObjectId;

		InvocationWrapper invWrap = super.__WL_preInvoke(
				_md_eo_getParent_com_garderen_cms_client_common_ObjectId,
				new EJBContextHandler(
						_md_eo_getParent_com_garderen_cms_client_common_ObjectId,
						new Object[] { arg0 }));

		boolean _supportsTxRetry = false;
		ObjectId _result_getParent_com_garderen_cms_client_common_ObjectId = null;
		Throwable ex = null;
		do {

			Taxonomy_6uvo0m_Intf bean = (Taxonomy_6uvo0m_Intf) invWrap
					.getBean();

			int methodState = bean.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);

				// The bean's answer is the only source of the result; the wrapper adds no lookup
				// of its own.
				_result_getParent_com_garderen_cms_client_common_ObjectId = bean
						.getParent(arg0);

			} catch (Throwable _ejb_catchable) {
				ex = _ejb_catchable;
			} finally {

				bean.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}

			try {
				_supportsTxRetry = super.__WL_postInvokeTxRetry(invWrap, ex);
			} catch (Throwable re) {
				ex = re;
				_supportsTxRetry = false;
			}

		} while (_supportsTxRetry);

		try {
			super.__WL_postInvokeCleanup(invWrap, ex);
			return _result_getParent_com_garderen_cms_client_common_ObjectId;

		} catch (Exception _ex) {

			if (_ex instanceof RemoteException) {
				throw (RemoteException) _ex;
			} else if (_ex instanceof CMSException) {
				throw (CMSException) _ex;
			} else {
				throw new UnexpectedException(
						"Unexpected exception in com.garderen.cms.server.ejb.TaxonomyAuth.getParent():"
								+ EOL + StackTraceUtils.throwable2StackTrace(_ex),
						_ex);
			}

		}

	}

	// end getParent

	// begin lock

	public static MethodDescriptor md_eo_lock_b;

	/**
	 * Forwards a boolean to the bean's lock. The class keeps no lock state of its own; lock and
	 * unlock are separate invocations, each with its own frame.
	 */
	public void lock(boolean arg0) throws CMSException, RemoteException {
		MethodDescriptor _md_eo_lock_b = md_eo_lock_b;

		// The flag is boxed for the context array: lock(true) records {Boolean true}.
		InvocationWrapper invWrap = super
				.__WL_preInvoke(_md_eo_lock_b, new EJBContextHandler(
						_md_eo_lock_b, new Object[] { new Boolean(arg0) }));

		boolean _supportsTxRetry = false;

		Throwable ex = null;
		do {

			Taxonomy_6uvo0m_Intf bean = (Taxonomy_6uvo0m_Intf) invWrap
					.getBean();

			int methodState = bean.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);

				// If the bean throws, the saved method state is still restored and the bean popped
				// before the retry check runs.
				bean.lock(arg0);

			} catch (Throwable _ejb_catchable) {
				ex = _ejb_catchable;
			} finally {

				bean.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}

			try {
				_supportsTxRetry = super.__WL_postInvokeTxRetry(invWrap, ex);
			} catch (Throwable re) {
				ex = re;
				_supportsTxRetry = false;
			}

		} while (_supportsTxRetry);

		try {
			super.__WL_postInvokeCleanup(invWrap, ex);
			return;

		} catch (Exception _ex) {

			if (_ex instanceof RemoteException) {
				throw (RemoteException) _ex;
			} else if (_ex instanceof CMSException) {
				throw (CMSException) _ex;
			} else {
				throw new UnexpectedException(
						"Unexpected exception in com.garderen.cms.server.ejb.TaxonomyAuth.lock():"
								+ EOL + StackTraceUtils.throwable2StackTrace(_ex),
						_ex);
			}

		}

	}

	// end lock

	// begin setBundle

	public static MethodDescriptor md_eo_setBundle_com_garderen_cms_client_common_CMSObjectBundle;

	/**
	 * One-argument setBundle forwards a CMSObjectBundle; the two-argument overload adds a flag and
	 * a separate descriptor.
	 */
	public void setBundle(CMSObjectBundle arg0) throws CMSException,
			RemoteException {
		MethodDescriptor _md_eo_setBundle_com_garderen_cms_client_common_CMSObjectBundle = md_eo_setBundle_com_garderen_cms_client_common_CMSObjectBundle;

		// The bundle object itself is the single element of the context array.
		InvocationWrapper invWrap = super
				.__WL_preInvoke(
						_md_eo_setBundle_com_garderen_cms_client_common_CMSObjectBundle,
						new EJBContextHandler(
								_md_eo_setBundle_com_garderen_cms_client_common_CMSObjectBundle,
								new Object[] { arg0 }));

		boolean _supportsTxRetry = false;

		Throwable ex = null;
		do {

			Taxonomy_6uvo0m_Intf bean = (Taxonomy_6uvo0m_Intf) invWrap
					.getBean();

			int methodState = bean.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);

				// Nothing is returned, so a successful pass leaves ex as it was before the pass.
				bean.setBundle(arg0);

			} catch (Throwable _ejb_catchable) {
				ex = _ejb_catchable;
			} finally {

				bean.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}

			try {
				_supportsTxRetry = super.__WL_postInvokeTxRetry(invWrap, ex);
			} catch (Throwable re) {
				ex = re;
				_supportsTxRetry = false;
			}

		} while (_supportsTxRetry);

		try {
			super.__WL_postInvokeCleanup(invWrap, ex);
			return;

		} catch (Exception _ex) {

			if (_ex instanceof RemoteException) {
				throw (RemoteException) _ex;
			} else if (_ex instanceof CMSException) {
				throw (CMSException) _ex;
			} else {
				throw new UnexpectedException(
						"Unexpected exception in com.garderen.cms.server.ejb.TaxonomyAuth.setBundle():"
								+ EOL + StackTraceUtils.throwable2StackTrace(_ex),
						_ex);
			}

		}

	}

	// end setBundle

	// begin getChildCount

	public static MethodDescriptor md_eo_getChildCount_com_garderen_cms_client_common_ObjectIdb;

	/**
	 * Returns the bean's int child count for an ObjectId and a flag; 0 is the fallback value when
	 * no bean call returns and cleanup does not throw.
	 */
	public int getChildCount(ObjectId arg0, boolean arg1) throws CMSException,
			RemoteException {
		MethodDescriptor _md_eo_getChildCount_com_garderen_cms_client_common_ObjectIdb = md_eo_getChildCount_com_garderen_cms_client_common_ObjectIdb;

		// ObjectId first, boxed flag second: getChildCount(id, true) records {id, Boolean true}.
		InvocationWrapper invWrap = super
				.__WL_preInvoke(
						_md_eo_getChildCount_com_garderen_cms_client_common_ObjectIdb,
						new EJBContextHandler(
								_md_eo_getChildCount_com_garderen_cms_client_common_ObjectIdb,
								new Object[] { arg0, new Boolean(arg1) }));

		boolean _supportsTxRetry = false;
		int _result_getChildCount_com_garderen_cms_client_common_ObjectIdb = 0;
		Throwable ex = null;
		do {

			Taxonomy_6uvo0m_Intf bean = (Taxonomy_6uvo0m_Intf) invWrap
					.getBean();

			int methodState = bean.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);

				// The count is taken straight from the bean; the wrapper does no counting itself.
				_result_getChildCount_com_garderen_cms_client_common_ObjectIdb = bean
						.getChildCount(arg0, arg1);

			} catch (Throwable _ejb_catchable) {
				ex = _ejb_catchable;
			} finally {

				bean.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}

			try {
				_supportsTxRetry = super.__WL_postInvokeTxRetry(invWrap, ex);
			} catch (Throwable re) {
				ex = re;
				_supportsTxRetry = false;
			}

		} while (_supportsTxRetry);

		try {
			super.__WL_postInvokeCleanup(invWrap, ex);
			return _result_getChildCount_com_garderen_cms_client_common_ObjectIdb;

		} catch (Exception _ex) {

			if (_ex instanceof RemoteException) {
				throw (RemoteException) _ex;
			} else if (_ex instanceof CMSException) {
				throw (CMSException) _ex;
			} else {
				throw new UnexpectedException(
						"Unexpected exception in com.garderen.cms.server.ejb.TaxonomyAuth.getChildCount():"
								+ EOL + StackTraceUtils.throwable2StackTrace(_ex),
						_ex);
			}

		}

	}

	// end getChildCount

	// begin getChildCount

	public static MethodDescriptor md_eo_getChildCount_Sb;

	/**
	 * String-keyed twin of getChildCount with its own descriptor; boxing, default and exception
	 * mapping match the ObjectId form.
	 */
	public int getChildCount(String arg0, boolean arg1) throws CMSException,
			RemoteException {
		MethodDescriptor _md_eo_getChildCount_Sb = md_eo_getChildCount_Sb;

		InvocationWrapper invWrap = super.__WL_preInvoke(
				_md_eo_getChildCount_Sb, new EJBContextHandler(
						_md_eo_getChildCount_Sb, new Object[] { arg0,
								new Boolean(arg1) }));

		boolean _supportsTxRetry = false;
		int _result_getChildCount_Sb = 0;
		Throwable ex = null;
		do {

			Taxonomy_6uvo0m_Intf bean = (Taxonomy_6uvo0m_Intf) invWrap
					.getBean();

			int methodState = bean.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);

				// The result is overwritten only by a bean call that returns, and a later retry
				// pass that returns replaces an earlier value.
				_result_getChildCount_Sb = bean.getChildCount(arg0, arg1);

			} catch (Throwable _ejb_catchable) {
				ex = _ejb_catchable;
			} finally {

				bean.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}

			try {
				_supportsTxRetry = super.__WL_postInvokeTxRetry(invWrap, ex);
			} catch (Throwable re) {
				ex = re;
				_supportsTxRetry = false;
			}

		} while (_supportsTxRetry);

		try {
			super.__WL_postInvokeCleanup(invWrap, ex);
			return _result_getChildCount_Sb;

		} catch (Exception _ex) {

			if (_ex instanceof RemoteException) {
				throw (RemoteException) _ex;
			} else if (_ex instanceof CMSException) {
				throw (CMSException) _ex;
			} else {
				throw new UnexpectedException(
						"Unexpected exception in com.garderen.cms.server.ejb.TaxonomyAuth.getChildCount():"
								+ EOL + StackTraceUtils.throwable2StackTrace(_ex),
						_ex);
			}

		}

	}

	// end getChildCount

	// begin setCategoryDescription

	public static MethodDescriptor md_eo_setCategoryDescription_com_garderen_cms_client_common_ObjectIdS;

	/**
	 * Forwards an ObjectId and a String to the bean's setCategoryDescription and returns nothing.
	 */
	public void setCategoryDescription(ObjectId arg0, String arg1)
			throws CMSException, RemoteException {
		MethodDescriptor _md_eo_setCategoryDescription_com_garderen_cms_client_common_ObjectIdS = md_eo_setCategoryDescription_com_garderen_cms_client_common_ObjectIdS;

		InvocationWrapper invWrap = super
				.__WL_preInvoke(
						_md_eo_setCategoryDescription_com_garderen_cms_client_common_ObjectIdS,
						new EJBContextHandler(
								_md_eo_setCategoryDescription_com_garderen_cms_client_common_ObjectIdS,
								new Object[] { arg0, arg1 }));

		boolean _supportsTxRetry = false;

		Throwable ex = null;
		do {

			Taxonomy_6uvo0m_Intf bean = (Taxonomy_6uvo0m_Intf) invWrap
					.getBean();

			int methodState = bean.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);

				// The two arguments keep their order; the context array lists them in that same
				// order.
				bean.setCategoryDescription(arg0, arg1);

			} catch (Throwable _ejb_catchable) {
				ex = _ejb_catchable;
			} finally {

				bean.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}

			try {
				_supportsTxRetry = super.__WL_postInvokeTxRetry(invWrap, ex);
			} catch (Throwable re) {
				ex = re;
				_supportsTxRetry = false;
			}

		} while (_supportsTxRetry);

		try {
			super.__WL_postInvokeCleanup(invWrap, ex);
			return;

		} catch (Exception _ex) {

			if (_ex instanceof RemoteException) {
				throw (RemoteException) _ex;
			} else if (_ex instanceof CMSException) {
				throw (CMSException) _ex;
			} else {
				throw new UnexpectedException(
						"Unexpected exception in com.garderen.cms.server.ejb.TaxonomyAuth.setCategoryDescription():"
								+ EOL + StackTraceUtils.throwable2StackTrace(_ex),
						_ex);
			}

		}

	}

	// end setCategoryDescription

	// begin removeTaxonomyAssociations

	public static MethodDescriptor md_eo_removeTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdS;

	/**
	 * Mirror of addTaxonomyAssociations: the same argument shape, an array of ObjectIds and a
	 * String, with a separate descriptor.
	 */
	public void removeTaxonomyAssociations(ObjectId[] arg0, String arg1)
			throws CMSException, RemoteException {
		MethodDescriptor _md_eo_removeTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdS = md_eo_removeTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdS;

		InvocationWrapper invWrap = super
				.__WL_preInvoke(
						_md_eo_removeTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdS,
						new EJBContextHandler(
								_md_eo_removeTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdS,
								new Object[] { arg0, arg1 }));

		boolean _supportsTxRetry = false;

		Throwable ex = null;
		do {

			Taxonomy_6uvo0m_Intf bean = (Taxonomy_6uvo0m_Intf) invWrap
					.getBean();

			int methodState = bean.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);

				// The array is handed to the bean exactly as received.
				bean.removeTaxonomyAssociations(arg0, arg1);

			} catch (Throwable _ejb_catchable) {
				ex = _ejb_catchable;
			} finally {

				bean.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}

			try {
				_supportsTxRetry = super.__WL_postInvokeTxRetry(invWrap, ex);
			} catch (Throwable re) {
				ex = re;
				_supportsTxRetry = false;
			}

		} while (_supportsTxRetry);

		try {
			super.__WL_postInvokeCleanup(invWrap, ex);
			return;

		} catch (Exception _ex) {

			if (_ex instanceof RemoteException) {
				throw (RemoteException) _ex;
			} else if (_ex instanceof CMSException) {
				throw (CMSException) _ex;
			} else {
				throw new UnexpectedException(
						"Unexpected exception in com.garderen.cms.server.ejb.TaxonomyAuth.removeTaxonomyAssociations():"
								+ EOL + StackTraceUtils.throwable2StackTrace(_ex),
						_ex);
			}

		}

	}

	// end removeTaxonomyAssociations

	// begin setBundle

	public static MethodDescriptor md_eo_setBundle_com_garderen_cms_client_common_CMSObjectBundleb;

	/**
	 * Two-argument setBundle adds a flag to the bundle; the flag is boxed for the context array as
	 * {bundle, Boolean}.
	 */
	public void setBundle(CMSObjectBundle arg0, boolean arg1)
			throws CMSException, RemoteException {
		MethodDescriptor _md_eo_setBundle_com_garderen_cms_client_common_CMSObjectBundleb = md_eo_setBundle_com_garderen_cms_client_common_CMSObjectBundleb;

		InvocationWrapper invWrap = super
				.__WL_preInvoke(
						_md_eo_setBundle_com_garderen_cms_client_common_CMSObjectBundleb,
						new EJBContextHandler(
								_md_eo_setBundle_com_garderen_cms_client_common_CMSObjectBundleb,
								new Object[] { arg0, new Boolean(arg1) }));

		boolean _supportsTxRetry = false;

		Throwable ex = null;
		do {

			Taxonomy_6uvo0m_Intf bean = (Taxonomy_6uvo0m_Intf) invWrap
					.getBean();

			int methodState = bean.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);

				// The bean sees the raw boolean; only the handler works with the Boolean wrapper.
				bean.setBundle(arg0, arg1);

			} catch (Throwable _ejb_catchable) {
				ex = _ejb_catchable;
			} finally {

				bean.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}

			try {
				_supportsTxRetry = super.__WL_postInvokeTxRetry(invWrap, ex);
			} catch (Throwable re) {
				ex = re;
				_supportsTxRetry = false;
			}

		} while (_supportsTxRetry);

		try {
			super.__WL_postInvokeCleanup(invWrap, ex);
			return;

		} catch (Exception _ex) {

			if (_ex instanceof RemoteException) {
				throw (RemoteException) _ex;
			} else if (_ex instanceof CMSException) {
				throw (CMSException) _ex;
			} else {
				throw new UnexpectedException(
						"Unexpected exception in com.garderen.cms.server.ejb.TaxonomyAuth.setBundle():"
								+ EOL + StackTraceUtils.throwable2StackTrace(_ex),
						_ex);
			}

		}

	}

	// end setBundle

	// begin getBundle

	public static MethodDescriptor md_eo_getBundle_com_garderen_cms_client_common_CMSObjectBundleFlags;

	/**
	 * Returns the CMSObjectBundle the bean builds from the flags object; null unless the bean
	 * returns.
	 */
	public CMSObjectBundle getBundle(CMSObjectBundleFlags arg0)
			throws CMSException, RemoteException {
		MethodDescriptor _md_eo_getBundle_com_garderen_cms_client_common_CMSObjectBundleFlags = md_eo_getBundle_com_garderen_cms_client_common_CMSObjectBundleFlags;

		// The flags object travels as the single context element, not broken into parts.
		InvocationWrapper invWrap = super
				.__WL_preInvoke(
						_md_eo_getBundle_com_garderen_cms_client_common_CMSObjectBundleFlags,
						new EJBContextHandler(
								_md_eo_getBundle_com_garderen_cms_client_common_CMSObjectBundleFlags,
								new Object[] { arg0 }));

		boolean _supportsTxRetry = false;
		CMSObjectBundle _result_getBundle_com_garderen_cms_server_ejb_CMSObjectBundleFlags = null;
		Throwable ex = null;
		do {

			Taxonomy_6uvo0m_Intf bean = (Taxonomy_6uvo0m_Intf) invWrap
					.getBean();

			int methodState = bean.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);

				// The result local's name does not match the parameter type's package, but it is
				// only a local and holds the bean's return value.
				_result_getBundle_com_garderen_cms_server_ejb_CMSObjectBundleFlags = bean
						.getBundle(arg0);

			} catch (Throwable _ejb_catchable) {
				ex = _ejb_catchable;
			} finally {

				bean.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}

			try {
				_supportsTxRetry = super.__WL_postInvokeTxRetry(invWrap, ex);
			} catch (Throwable re) {
				ex = re;
				_supportsTxRetry = false;
			}

		} while (_supportsTxRetry);

		try {
			super.__WL_postInvokeCleanup(invWrap, ex);
			return _result_getBundle_com_garderen_cms_server_ejb_CMSObjectBundleFlags;

		} catch (Exception _ex) {

			if (_ex instanceof RemoteException) {
				throw (RemoteException) _ex;
			} else if (_ex instanceof CMSException) {
				throw (CMSException) _ex;
			} else {
				throw new UnexpectedException(
						"Unexpected exception in com.garderen.cms.server.ejb.TaxonomyAuth.getBundle():"
								+ EOL + StackTraceUtils.throwable2StackTrace(_ex),
						_ex);
			}

		}

	}

	// end getBundle

	// begin getCategoryIds

	public static MethodDescriptor md_eo_getCategoryIds_AS;

	/**
	 * Turns a String array into an ObjectId array by asking the bean; the wrapper itself does no
	 * matching between the two arrays.
	 */
	public ObjectId[] getCategoryIds(String[] arg0) throws CMSException,
			RemoteException {
		MethodDescriptor _md_eo_getCategoryIds_AS = md_eo_getCategoryIds_AS;

		// The whole String array is one context element, so the handler's array has length 1
		// whatever the input length.
		InvocationWrapper invWrap = super.__WL_preInvoke(
				_md_eo_getCategoryIds_AS, new EJBContextHandler(
						_md_eo_getCategoryIds_AS, new Object[] { arg0 }));

		boolean _supportsTxRetry = false;
		ObjectId[] _result_getCategoryIds_AS = null;
		Throwable ex = null;
		do {

			Taxonomy_6uvo0m_Intf bean = (Taxonomy_6uvo0m_Intf) invWrap
					.getBean();

			int methodState = bean.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);

				// Null remains the fallback when no bean call returns and cleanup lets the call
				// finish.
				_result_getCategoryIds_AS = bean.getCategoryIds(arg0);

			} catch (Throwable _ejb_catchable) {
				ex = _ejb_catchable;
			} finally {

				bean.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}

			try {
				_supportsTxRetry = super.__WL_postInvokeTxRetry(invWrap, ex);
			} catch (Throwable re) {
				ex = re;
				_supportsTxRetry = false;
			}

		} while (_supportsTxRetry);

		try {
			super.__WL_postInvokeCleanup(invWrap, ex);
			return _result_getCategoryIds_AS;

		} catch (Exception _ex) {

			if (_ex instanceof RemoteException) {
				throw (RemoteException) _ex;
			} else if (_ex instanceof CMSException) {
				throw (CMSException) _ex;
			} else {
				throw new UnexpectedException(
						"Unexpected exception in com.garderen.cms.server.ejb.TaxonomyAuth.getCategoryIds():"
								+ EOL + StackTraceUtils.throwable2StackTrace(_ex),
						_ex);
			}

		}

	}

	// end getCategoryIds

	// begin addCategories

	public static MethodDescriptor md_eo_addCategories_ASAS;

	/**
	 * Sends two String arrays to the bean and returns the ObjectId array it produces; any length
	 * rules between the two arrays are the bean's concern, not checked here.
	 */
	public ObjectId[] addCategories(String[] arg0, String[] arg1)
			throws CMSException, RemoteException {
		MethodDescriptor _md_eo_addCategories_ASAS = md_eo_addCategories_ASAS;

		// Each array is one element of the two-element context array.
		InvocationWrapper invWrap = super
				.__WL_preInvoke(
						_md_eo_addCategories_ASAS,
						new EJBContextHandler(_md_eo_addCategories_ASAS,
								new Object[] { arg0, arg1 }));

		boolean _supportsTxRetry = false;
		ObjectId[] _result_addCategories_ASAS = null;
		Throwable ex = null;
		do {

			Taxonomy_6uvo0m_Intf bean = (Taxonomy_6uvo0m_Intf) invWrap
					.getBean();

			int methodState = bean.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);

				// If the bean throws part-way, the result local stays null and the failure goes to
				// the retry check.
				_result_addCategories_ASAS = bean.addCategories(arg0, arg1);

			} catch (Throwable _ejb_catchable) {
				ex = _ejb_catchable;
			} finally {

				bean.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}

			try {
				_supportsTxRetry = super.__WL_postInvokeTxRetry(invWrap, ex);
			} catch (Throwable re) {
				ex = re;
				_supportsTxRetry = false;
			}

		} while (_supportsTxRetry);

		try {
			super.__WL_postInvokeCleanup(invWrap, ex);
			return _result_addCategories_ASAS;

		} catch (Exception _ex) {

			if (_ex instanceof RemoteException) {
				throw (RemoteException) _ex;
			} else if (_ex instanceof CMSException) {
				throw (CMSException) _ex;
			} else {
				throw new UnexpectedException(
						"Unexpected exception in com.garderen.cms.server.ejb.TaxonomyAuth.addCategories():"
								+ EOL + StackTraceUtils.throwable2StackTrace(_ex),
						_ex);
			}

		}

	}

	// end addCategories

	// begin hasAncestor

	public static MethodDescriptor md_eo_hasAncestor_com_garderen_cms_client_common_ObjectId;

	/**
	 * Returns the bean's boolean for the given ObjectId; false is the fallback when no pass
	 * returns.
	 */
	public boolean hasAncestor(ObjectId arg0) throws CMSException,
			RemoteException {
		MethodDescriptor _md_eo_hasAncestor_com_garderen_cms_client_common_ObjectId = md_eo_hasAncestor_com_garderen_cms_client_common_ObjectId;

		InvocationWrapper invWrap = super.__WL_preInvoke(
				_md_eo_hasAncestor_com_garderen_cms_client_common_ObjectId,
				new EJBContextHandler(
						_md_eo_hasAncestor_com_garderen_cms_client_common_ObjectId,
						new Object[] { arg0 }));

		boolean _supportsTxRetry = false;
		// false as a default means a failed call that cleanup does not turn into an exception
		// would look like a negative answer.
		boolean _result_hasAncestor_com_garderen_cms_client_common_ObjectId = false;
		Throwable ex = null;
		do {

			Taxonomy_6uvo0m_Intf bean = (Taxonomy_6uvo0m_Intf) invWrap
					.getBean();

			int methodState = bean.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);

				// A true from any completed pass is overwritten only by a later pass that
				// completes.
				_result_hasAncestor_com_garderen_cms_client_common_ObjectId = bean
						.hasAncestor(arg0);

			} catch (Throwable _ejb_catchable) {
				ex = _ejb_catchable;
			} finally {

				bean.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}

			try {
				_supportsTxRetry = super.__WL_postInvokeTxRetry(invWrap, ex);
			} catch (Throwable re) {
				ex = re;
				_supportsTxRetry = false;
			}

		} while (_supportsTxRetry);

		try {
			super.__WL_postInvokeCleanup(invWrap, ex);
			return _result_hasAncestor_com_garderen_cms_client_common_ObjectId;

		} catch (Exception _ex) {

			if (_ex instanceof RemoteException) {
				throw (RemoteException) _ex;
			} else if (_ex instanceof CMSException) {
				throw (CMSException) _ex;
			} else {
				throw new UnexpectedException(
						"Unexpected exception in com.garderen.cms.server.ejb.TaxonomyAuth.hasAncestor():"
								+ EOL + StackTraceUtils.throwable2StackTrace(_ex),
						_ex);
			}

		}

	}

	// end hasAncestor

	// begin addCategory

	public static MethodDescriptor md_eo_addCategory_SS;

	/**
	 * Two-String addCategory; both Strings go to the context array in order and to the bean
	 * unchanged.
	 */
	public ObjectId addCategory(String arg0, String arg1) throws CMSException,
			RemoteException {
		MethodDescriptor _md_eo_addCategory_SS = md_eo_addCategory_SS;

		InvocationWrapper invWrap = super.__WL_preInvoke(
				_md_eo_addCategory_SS, new EJBContextHandler(
						_md_eo_addCategory_SS, new Object[] { arg0, arg1 }));

		boolean _supportsTxRetry = false;
		ObjectId _result_addCategory_SS = null;
		Throwable ex = null;
		do {

			Taxonomy_6uvo0m_Intf bean = (Taxonomy_6uvo0m_Intf) invWrap
					.getBean();

			int methodState = bean.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);

				// The ObjectId the bean returns is the caller's only handle on what was added.
				_result_addCategory_SS = bean.addCategory(arg0, arg1);

			} catch (Throwable _ejb_catchable) {
				ex = _ejb_catchable;
			} finally {

				bean.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}

			try {
				_supportsTxRetry = super.__WL_postInvokeTxRetry(invWrap, ex);
			} catch (Throwable re) {
				ex = re;
				_supportsTxRetry = false;
			}

		} while (_supportsTxRetry);

		try {
			super.__WL_postInvokeCleanup(invWrap, ex);
			return _result_addCategory_SS;

		} catch (Exception _ex) {

			if (_ex instanceof RemoteException) {
				throw (RemoteException) _ex;
			} else if (_ex instanceof CMSException) {
				throw (CMSException) _ex;
			} else {
				throw new UnexpectedException(
						"Unexpected exception in com.garderen.cms.server.ejb.TaxonomyAuth.addCategory():"
								+ EOL + StackTraceUtils.throwable2StackTrace(_ex),
						_ex);
			}

		}

	}

	// end addCategory

	// begin addSnapshotLabel

	public static MethodDescriptor md_eo_addSnapshotLabel_com_garderen_cms_client_common_ObjectIdS;

	/**
	 * Forwards an ObjectId and a String to the bean's addSnapshotLabel and returns nothing.
	 */
	public void addSnapshotLabel(ObjectId arg0, String arg1)
			throws CMSException, RemoteException {
		MethodDescriptor _md_eo_addSnapshotLabel_com_garderen_cms_client_common_ObjectIdS = md_eo_addSnapshotLabel_com_garderen_cms_client_common_ObjectIdS;

		InvocationWrapper invWrap = super
				.__WL_preInvoke(
						_md_eo_addSnapshotLabel_com_garderen_cms_client_common_ObjectIdS,
						new EJBContextHandler(
								_md_eo_addSnapshotLabel_com_garderen_cms_client_common_ObjectIdS,
								new Object[] { arg0, arg1 }));

		boolean _supportsTxRetry = false;

		Throwable ex = null;
		do {

			Taxonomy_6uvo0m_Intf bean = (Taxonomy_6uvo0m_Intf) invWrap
					.getBean();

			int methodState = bean.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);

				// A failure here is kept, not thrown, until the retry check and cleanup have run.
				bean.addSnapshotLabel(arg0, arg1);

			} catch (Throwable _ejb_catchable) {
				ex = _ejb_catchable;
			} finally {

				bean.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}

			try {
				_supportsTxRetry = super.__WL_postInvokeTxRetry(invWrap, ex);
			} catch (Throwable re) {
				ex = re;
				_supportsTxRetry = false;
			}

		} while (_supportsTxRetry);

		try {
			super.__WL_postInvokeCleanup(invWrap, ex);
			return;

		} catch (Exception _ex) {

			if (_ex instanceof RemoteException) {
				throw (RemoteException) _ex;
			} else if (_ex instanceof CMSException) {
				throw (CMSException) _ex;
			} else {
				throw new UnexpectedException(
						"Unexpected exception in com.garderen.cms.server.ejb.TaxonomyAuth.addSnapshotLabel():"
								+ EOL + StackTraceUtils.throwable2StackTrace(_ex),
						_ex);
			}

		}

	}

	// end addSnapshotLabel

	// begin deleteSnapshot

	public static MethodDescriptor md_eo_deleteSnapshot_S;

	/**
	 * String-keyed deleteSnapshot; separate descriptor from the ObjectId form, same void frame.
	 */
	public void deleteSnapshot(String arg0) throws CMSException,
			RemoteException {
		MethodDescriptor _md_eo_deleteSnapshot_S = md_eo_deleteSnapshot_S;

		InvocationWrapper invWrap = super.__WL_preInvoke(
				_md_eo_deleteSnapshot_S, new EJBContextHandler(
						_md_eo_deleteSnapshot_S, new Object[] { arg0 }));

		boolean _supportsTxRetry = false;

		Throwable ex = null;
		do {

			Taxonomy_6uvo0m_Intf bean = (Taxonomy_6uvo0m_Intf) invWrap
					.getBean();

			int methodState = bean.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);

				// The String is forwarded as received, whether empty or null; no check is made
				// here.
				bean.deleteSnapshot(arg0);

			} catch (Throwable _ejb_catchable) {
				ex = _ejb_catchable;
			} finally {

				bean.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}

			try {
				_supportsTxRetry = super.__WL_postInvokeTxRetry(invWrap, ex);
			} catch (Throwable re) {
				ex = re;
				_supportsTxRetry = false;
			}

		} while (_supportsTxRetry);

		try {
			super.__WL_postInvokeCleanup(invWrap, ex);
			return;

		} catch (Exception _ex) {

			if (_ex instanceof RemoteException) {
				throw (RemoteException) _ex;
			} else if (_ex instanceof CMSException) {
				throw (CMSException) _ex;
			} else {
				throw new UnexpectedException(
						"Unexpected exception in com.garderen.cms.server.ejb.TaxonomyAuth.deleteSnapshot():"
								+ EOL + StackTraceUtils.throwable2StackTrace(_ex),
						_ex);
			}

		}

	}

	// end deleteSnapshot

	// begin getCategory

	public static MethodDescriptor md_eo_getCategory_S;

	/**
	 * Looks up a TaxonomyCategory through the bean by String; the ObjectId-keyed getCategory below
	 * is a separate overload with its own descriptor.
	 */
	public TaxonomyCategory getCategory(String arg0) throws CMSException,
			RemoteException {
		MethodDescriptor _md_eo_getCategory_S = md_eo_getCategory_S;

		InvocationWrapper invWrap = super.__WL_preInvoke(
				_md_eo_getCategory_S, new EJBContextHandler(
						_md_eo_getCategory_S, new Object[] { arg0 }));

		boolean _supportsTxRetry = false;
		TaxonomyCategory _result_getCategory_S = null;
		Throwable ex = null;
		do {

			Taxonomy_6uvo0m_Intf bean = (Taxonomy_6uvo0m_Intf) invWrap
					.getBean();

			int methodState = bean.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);

				// Null results from the bean and the null default look the same to the caller.
				_result_getCategory_S = bean.getCategory(arg0);

			} catch (Throwable _ejb_catchable) {
				ex = _ejb_catchable;
			} finally {

				bean.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}

			try {
				_supportsTxRetry = super.__WL_postInvokeTxRetry(invWrap, ex);
			} catch (Throwable re) {
				ex = re;
				_supportsTxRetry = false;
			}

		} while (_supportsTxRetry);

		try {
			super.__WL_postInvokeCleanup(invWrap, ex);
			return _result_getCategory_S;

		} catch (Exception _ex) {

			if (_ex instanceof RemoteException) {
				throw (RemoteException) _ex;
			} else if (_ex instanceof CMSException) {
				throw (CMSException) _ex;
			} else {
				throw new UnexpectedException(
						"Unexpected exception in com.garderen.cms.server.ejb.TaxonomyAuth.getCategory():"
								+ EOL + StackTraceUtils.throwable2StackTrace(_ex),
						_ex);
			}

		}

	}

	// end getCategory

	// begin addNote

	public static MethodDescriptor md_eo_addNote_S;

	/**
	 * Forwards a String to the bean's addNote and returns the int the bean produces, with 0 as the
	 * fallback value.
	 */
	public int addNote(String arg0) throws CMSException, RemoteException {
		MethodDescriptor _md_eo_addNote_S = md_eo_addNote_S;

		InvocationWrapper invWrap = super
				.__WL_preInvoke(_md_eo_addNote_S, new EJBContextHandler(
						_md_eo_addNote_S, new Object[] { arg0 }));

		boolean _supportsTxRetry = false;
		int _result_addNote_S = 0;
		Throwable ex = null;
		do {

			Taxonomy_6uvo0m_Intf bean = (Taxonomy_6uvo0m_Intf) invWrap
					.getBean();

			int methodState = bean.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);

				// The int result may later be given to replaceNote or removeNote, which take an
				// int first argument; this class does not check any link between them.
				_result_addNote_S = bean.addNote(arg0);

			} catch (Throwable _ejb_catchable) {
				ex = _ejb_catchable;
			} finally {

				bean.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}

			try {
				_supportsTxRetry = super.__WL_postInvokeTxRetry(invWrap, ex);
			} catch (Throwable re) {
				ex = re;
				_supportsTxRetry = false;
			}

		} while (_supportsTxRetry);

		try {
			super.__WL_postInvokeCleanup(invWrap, ex);
			return _result_addNote_S;

		} catch (Exception _ex) {

			if (_ex instanceof RemoteException) {
				throw (RemoteException) _ex;
			} else if (_ex instanceof CMSException) {
				throw (CMSException) _ex;
			} else {
				throw new UnexpectedException(
						"Unexpected exception in com.garderen.cms.server.ejb.TaxonomyAuth.addNote():"
								+ EOL + StackTraceUtils.throwable2StackTrace(_ex),
						_ex);
			}

		}

	}

	// end addNote

	// begin restoreSnapshot

	public static MethodDescriptor md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectId;

	/**
	 * ObjectId-only restoreSnapshot; four restoreSnapshot overloads live here, taking (ObjectId),
	 * (String, boolean), (String) and (ObjectId, boolean).
	 */
	public void restoreSnapshot(ObjectId arg0) throws CMSException,
			RemoteException {
		MethodDescriptor _md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectId = md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectId;

		InvocationWrapper invWrap = super
				.__WL_preInvoke(
						_md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectId,
						new EJBContextHandler(
								_md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectId,
								new Object[] { arg0 }));

		boolean _supportsTxRetry = false;

		Throwable ex = null;
		do {

			Taxonomy_6uvo0m_Intf bean = (Taxonomy_6uvo0m_Intf) invWrap
					.getBean();

			int methodState = bean.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);

				// Nothing is returned; what the restore does is up to the bean.
				bean.restoreSnapshot(arg0);

			} catch (Throwable _ejb_catchable) {
				ex = _ejb_catchable;
			} finally {

				bean.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}

			try {
				_supportsTxRetry = super.__WL_postInvokeTxRetry(invWrap, ex);
			} catch (Throwable re) {
				ex = re;
				_supportsTxRetry = false;
			}

		} while (_supportsTxRetry);

		try {
			super.__WL_postInvokeCleanup(invWrap, ex);
			return;

		} catch (Exception _ex) {

			if (_ex instanceof RemoteException) {
				throw (RemoteException) _ex;
			} else if (_ex instanceof CMSException) {
				throw (CMSException) _ex;
			} else {
				throw new UnexpectedException(
						"Unexpected exception in com.garderen.cms.server.ejb.TaxonomyAuth.restoreSnapshot():"
								+ EOL + StackTraceUtils.throwable2StackTrace(_ex),
						_ex);
			}

		}

	}

	// end restoreSnapshot

	// begin deleteCategory

	public static MethodDescriptor md_eo_deleteCategory_com_garderen_cms_client_common_ObjectId;

	/**
	 * Forwards an ObjectId to the bean's deleteCategory; the String-keyed form uses a separate
	 * descriptor.
	 */
	public void deleteCategory(ObjectId arg0) throws CMSException,
			RemoteException {
		MethodDescriptor _md_eo_deleteCategory_com_garderen_cms_client_common_ObjectId = md_eo_deleteCategory_com_garderen_cms_client_common_ObjectId;

		InvocationWrapper invWrap = super
				.__WL_preInvoke(
						_md_eo_deleteCategory_com_garderen_cms_client_common_ObjectId,
						new EJBContextHandler(
								_md_eo_deleteCategory_com_garderen_cms_client_common_ObjectId,
								new Object[] { arg0 }));

		boolean _supportsTxRetry = false;

		Throwable ex = null;
		do {

			Taxonomy_6uvo0m_Intf bean = (Taxonomy_6uvo0m_Intf) invWrap
					.getBean();

			int methodState = bean.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);

				// If the retry check asks for another pass, the delete is forwarded again to
				// whatever bean the wrapper then holds.
				bean.deleteCategory(arg0);

			} catch (Throwable _ejb_catchable) {
				ex = _ejb_catchable;
			} finally {

				bean.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}

			try {
				_supportsTxRetry = super.__WL_postInvokeTxRetry(invWrap, ex);
			} catch (Throwable re) {
				ex = re;
				_supportsTxRetry = false;
			}

		} while (_supportsTxRetry);

		try {
			super.__WL_postInvokeCleanup(invWrap, ex);
			return;

		} catch (Exception _ex) {

			if (_ex instanceof RemoteException) {
				throw (RemoteException) _ex;
			} else if (_ex instanceof CMSException) {
				throw (CMSException) _ex;
			} else {
				throw new UnexpectedException(
						"Unexpected exception in com.garderen.cms.server.ejb.TaxonomyAuth.deleteCategory():"
								+ EOL + StackTraceUtils.throwable2StackTrace(_ex),
						_ex);
			}

		}

	}

	// end deleteCategory

	// begin remove

	public static MethodDescriptor md_eo_remove_b;

	/**
	 * This remove takes a flag, declares CMSException and RemoteException, and runs through the
	 * full bean-forwarding frame, unlike the argument-free remove near the end, which goes
	 * straight to the superclass.
	 */
	public void remove(boolean arg0) throws CMSException, RemoteException {
		MethodDescriptor _md_eo_remove_b = md_eo_remove_b;

		// The flag is boxed as the only context element: remove(false) records {Boolean false}.
		InvocationWrapper invWrap = super
				.__WL_preInvoke(_md_eo_remove_b, new EJBContextHandler(
						_md_eo_remove_b, new Object[] { new Boolean(arg0) }));

		boolean _supportsTxRetry = false;

		Throwable ex = null;
		do {

			Taxonomy_6uvo0m_Intf bean = (Taxonomy_6uvo0m_Intf) invWrap
					.getBean();

			int methodState = bean.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);

				// The bean's remove is called like any other business method, under the same state
				// mark and push/pop pairing.
				bean.remove(arg0);

			} catch (Throwable _ejb_catchable) {
				ex = _ejb_catchable;
			} finally {

				bean.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}

			try {
				_supportsTxRetry = super.__WL_postInvokeTxRetry(invWrap, ex);
			} catch (Throwable re) {
				ex = re;
				_supportsTxRetry = false;
			}

		} while (_supportsTxRetry);

		try {
			super.__WL_postInvokeCleanup(invWrap, ex);
			return;

		} catch (Exception _ex) {

			if (_ex instanceof RemoteException) {
				throw (RemoteException) _ex;
			} else if (_ex instanceof CMSException) {
				throw (CMSException) _ex;
			} else {
				throw new UnexpectedException(
						"Unexpected exception in com.garderen.cms.server.ejb.TaxonomyAuth.remove():"
								+ EOL + StackTraceUtils.throwable2StackTrace(_ex),
						_ex);
			}

		}

	}

	// end remove

	// begin replaceNote

	public static MethodDescriptor md_eo_replaceNote_iS;

	/**
	 * Takes an int and a String; the int is boxed with new Integer for the context array, so
	 * replaceNote(3, "x") records {Integer 3, "x"}.
	 */
	public void replaceNote(int arg0, String arg1) throws CMSException,
			RemoteException {
		MethodDescriptor _md_eo_replaceNote_iS = md_eo_replaceNote_iS;

		InvocationWrapper invWrap = super.__WL_preInvoke(_md_eo_replaceNote_iS,
				new EJBContextHandler(_md_eo_replaceNote_iS, new Object[] {
						new Integer(arg0), arg1 }));

		boolean _supportsTxRetry = false;

		Throwable ex = null;
		do {

			Taxonomy_6uvo0m_Intf bean = (Taxonomy_6uvo0m_Intf) invWrap
					.getBean();

			int methodState = bean.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);

				// The bean receives the primitive int, not the Integer wrapper.
				bean.replaceNote(arg0, arg1);

			} catch (Throwable _ejb_catchable) {
				ex = _ejb_catchable;
			} finally {

				bean.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}

			try {
				_supportsTxRetry = super.__WL_postInvokeTxRetry(invWrap, ex);
			} catch (Throwable re) {
				ex = re;
				_supportsTxRetry = false;
			}

		} while (_supportsTxRetry);

		try {
			super.__WL_postInvokeCleanup(invWrap, ex);
			return;

		} catch (Exception _ex) {

			if (_ex instanceof RemoteException) {
				throw (RemoteException) _ex;
			} else if (_ex instanceof CMSException) {
				throw (CMSException) _ex;
			} else {
				throw new UnexpectedException(
						"Unexpected exception in com.garderen.cms.server.ejb.TaxonomyAuth.replaceNote():"
								+ EOL + StackTraceUtils.throwable2StackTrace(_ex),
						_ex);
			}

		}

	}

	// end replaceNote

	// begin objectUpdated

	public static MethodDescriptor md_eo_objectUpdated_com_garderen_cms_client_common_ObjectChangeDescriptor;

	/**
	 * objectUpdated taking an ObjectChangeDescriptor; that object is the only context element and
	 * is forwarded unchanged.
	 */
	public void objectUpdated(ObjectChangeDescriptor arg0)
			throws CMSException, RemoteException {
		MethodDescriptor _md_eo_objectUpdated_com_garderen_cms_client_common_ObjectChangeDescriptor = md_eo_objectUpdated_com_garderen_cms_client_common_ObjectChangeDescriptor;

		InvocationWrapper invWrap = super
				.__WL_preInvoke(
						_md_eo_objectUpdated_com_garderen_cms_client_common_ObjectChangeDescriptor,
						new EJBContextHandler(
								_md_eo_objectUpdated_com_garderen_cms_client_common_ObjectChangeDescriptor,
								new Object[] { arg0 }));

		boolean _supportsTxRetry = false;

		Throwable ex = null;
		do {

			Taxonomy_6uvo0m_Intf bean = (Taxonomy_6uvo0m_Intf) invWrap
					.getBean();

			int methodState = bean.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);

				// The descriptor object reaches the bean as the same reference the caller passed
				// in.
				bean.objectUpdated(arg0);

			} catch (Throwable _ejb_catchable) {
				ex = _ejb_catchable;
			} finally {

				bean.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}

			try {
				_supportsTxRetry = super.__WL_postInvokeTxRetry(invWrap, ex);
			} catch (Throwable re) {
				ex = re;
				_supportsTxRetry = false;
			}

		} while (_supportsTxRetry);

		try {
			super.__WL_postInvokeCleanup(invWrap, ex);
			return;

		} catch (Exception _ex) {

			if (_ex instanceof RemoteException) {
				throw (RemoteException) _ex;
			} else if (_ex instanceof CMSException) {
				throw (CMSException) _ex;
			} else {
				throw new UnexpectedException(
						"Unexpected exception in com.garderen.cms.server.ejb.TaxonomyAuth.objectUpdated():"
								+ EOL + StackTraceUtils.throwable2StackTrace(_ex),
						_ex);
			}

		}

	}

	// end objectUpdated

	// begin restoreSnapshot

	public static MethodDescriptor md_eo_restoreSnapshot_Sb;

	/**
	 * String plus flag restoreSnapshot; boxing gives {label, Boolean} for the context array.
	 */
	public void restoreSnapshot(String arg0, boolean arg1)
			throws CMSException, RemoteException {
		MethodDescriptor _md_eo_restoreSnapshot_Sb = md_eo_restoreSnapshot_Sb;

		InvocationWrapper invWrap = super.__WL_preInvoke(
				_md_eo_restoreSnapshot_Sb, new EJBContextHandler(
						_md_eo_restoreSnapshot_Sb, new Object[] { arg0,
								new Boolean(arg1) }));

		boolean _supportsTxRetry = false;

		Throwable ex = null;
		do {

			Taxonomy_6uvo0m_Intf bean = (Taxonomy_6uvo0m_Intf) invWrap
					.getBean();

			int methodState = bean.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);

				// The bean gets the raw boolean second, in the same position as in the call.
				bean.restoreSnapshot(arg0, arg1);

			} catch (Throwable _ejb_catchable) {
				ex = _ejb_catchable;
			} finally {

				bean.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}

			try {
				_supportsTxRetry = super.__WL_postInvokeTxRetry(invWrap, ex);
			} catch (Throwable re) {
				ex = re;
				_supportsTxRetry = false;
			}

		} while (_supportsTxRetry);

		try {
			super.__WL_postInvokeCleanup(invWrap, ex);
			return;

		} catch (Exception _ex) {

			if (_ex instanceof RemoteException) {
				throw (RemoteException) _ex;
			} else if (_ex instanceof CMSException) {
				throw (CMSException) _ex;
			} else {
				throw new UnexpectedException(
						"Unexpected exception in com.garderen.cms.server.ejb.TaxonomyAuth.restoreSnapshot():"
								+ EOL + StackTraceUtils.throwable2StackTrace(_ex),
						_ex);
			}

		}

	}

	// end restoreSnapshot

	// begin createSnapshot

	public static MethodDescriptor md_eo_createSnapshot_S;

	/**
	 * Creates a snapshot through the bean from a String and returns its ObjectId; the
	 * argument-free createSnapshot near the end is a separate overload.
	 */
	public ObjectId createSnapshot(String arg0) throws CMSException,
			RemoteException {
		MethodDescriptor _md_eo_createSnapshot_S = md_eo_createSnapshot_S;

		InvocationWrapper invWrap = super.__WL_preInvoke(
				_md_eo_createSnapshot_S, new EJBContextHandler(
						_md_eo_createSnapshot_S, new Object[] { arg0 }));

		boolean _supportsTxRetry = false;
		ObjectId _result_createSnapshot_S = null;
		Throwable ex = null;
		do {

			Taxonomy_6uvo0m_Intf bean = (Taxonomy_6uvo0m_Intf) invWrap
					.getBean();

			int methodState = bean.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);

				// Null stays as the fallback when the bean never returns on any pass.
				_result_createSnapshot_S = bean.createSnapshot(arg0);

			} catch (Throwable _ejb_catchable) {
				ex = _ejb_catchable;
			} finally {

				bean.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}

			try {
				_supportsTxRetry = super.__WL_postInvokeTxRetry(invWrap, ex);
			} catch (Throwable re) {
				ex = re;
				_supportsTxRetry = false;
			}

		} while (_supportsTxRetry);

		try {
			super.__WL_postInvokeCleanup(invWrap, ex);
			return _result_createSnapshot_S;

		} catch (Exception _ex) {

			if (_ex instanceof RemoteException) {
				throw (RemoteException) _ex;
			} else if (_ex instanceof CMSException) {
				throw (CMSException) _ex;
			} else {
				throw new UnexpectedException(
						"Unexpected exception in com.garderen.cms.server.ejb.TaxonomyAuth.createSnapshot():"
								+ EOL + StackTraceUtils.throwable2StackTrace(_ex),
						_ex);
			}

		}

	}

	// end createSnapshot

	// begin restoreSnapshot

	public static MethodDescriptor md_eo_restoreSnapshot_S;

	/**
	 * String-only restoreSnapshot with its own descriptor; void, so it signals success only by not
	 * throwing.
	 */
	public void restoreSnapshot(String arg0) throws CMSException,
			RemoteException {
		MethodDescriptor _md_eo_restoreSnapshot_S = md_eo_restoreSnapshot_S;

		InvocationWrapper invWrap = super.__WL_preInvoke(
				_md_eo_restoreSnapshot_S, new EJBContextHandler(
						_md_eo_restoreSnapshot_S, new Object[] { arg0 }));

		boolean _supportsTxRetry = false;

		Throwable ex = null;
		do {

			Taxonomy_6uvo0m_Intf bean = (Taxonomy_6uvo0m_Intf) invWrap
					.getBean();

			int methodState = bean.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);

				// The String goes to the bean as received.
				bean.restoreSnapshot(arg0);

			} catch (Throwable _ejb_catchable) {
				ex = _ejb_catchable;
			} finally {

				bean.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}

			try {
				_supportsTxRetry = super.__WL_postInvokeTxRetry(invWrap, ex);
			} catch (Throwable re) {
				ex = re;
				_supportsTxRetry = false;
			}

		} while (_supportsTxRetry);

		try {
			super.__WL_postInvokeCleanup(invWrap, ex);
			return;

		} catch (Exception _ex) {

			if (_ex instanceof RemoteException) {
				throw (RemoteException) _ex;
			} else if (_ex instanceof CMSException) {
				throw (CMSException) _ex;
			} else {
				throw new UnexpectedException(
						"Unexpected exception in com.garderen.cms.server.ejb.TaxonomyAuth.restoreSnapshot():"
								+ EOL + StackTraceUtils.throwable2StackTrace(_ex),
						_ex);
			}

		}

	}

	// end restoreSnapshot

	// begin removeSnapshotLabel

	public static MethodDescriptor md_eo_removeSnapshotLabel_S;

	/**
	 * Forwards a String to the bean's removeSnapshotLabel; the frame matches addSnapshotLabel
	 * apart from the argument shape.
	 */
	public void removeSnapshotLabel(String arg0) throws CMSException,
			RemoteException {
		MethodDescriptor _md_eo_removeSnapshotLabel_S = md_eo_removeSnapshotLabel_S;

		InvocationWrapper invWrap = super.__WL_preInvoke(
				_md_eo_removeSnapshotLabel_S, new EJBContextHandler(
						_md_eo_removeSnapshotLabel_S, new Object[] { arg0 }));

		boolean _supportsTxRetry = false;

		Throwable ex = null;
		do {

			Taxonomy_6uvo0m_Intf bean = (Taxonomy_6uvo0m_Intf) invWrap
					.getBean();

			int methodState = bean.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);

				// A bean failure is held in ex until the retry check decides whether to try again.
				bean.removeSnapshotLabel(arg0);

			} catch (Throwable _ejb_catchable) {
				ex = _ejb_catchable;
			} finally {

				bean.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}

			try {
				_supportsTxRetry = super.__WL_postInvokeTxRetry(invWrap, ex);
			} catch (Throwable re) {
				ex = re;
				_supportsTxRetry = false;
			}

		} while (_supportsTxRetry);

		try {
			super.__WL_postInvokeCleanup(invWrap, ex);
			return;

		} catch (Exception _ex) {

			if (_ex instanceof RemoteException) {
				throw (RemoteException) _ex;
			} else if (_ex instanceof CMSException) {
				throw (CMSException) _ex;
			} else {
				throw new UnexpectedException(
						"Unexpected exception in com.garderen.cms.server.ejb.TaxonomyAuth.removeSnapshotLabel():"
								+ EOL + StackTraceUtils.throwable2StackTrace(_ex),
						_ex);
			}

		}

	}

	// end removeSnapshotLabel

	// begin getCategory

	public static MethodDescriptor md_eo_getCategory_com_garderen_cms_client_common_ObjectId;

	/**
	 * ObjectId-keyed getCategory; returns the bean's TaxonomyCategory, null by default.
	 */
	public TaxonomyCategory getCategory(ObjectId arg0) throws CMSException,
			RemoteException {
		MethodDescriptor _md_eo_getCategory_com_garderen_cms_client_common_ObjectId = md_eo_getCategory_com_garderen_cms_client_common_ObjectId;

		InvocationWrapper invWrap = super
				.__WL_preInvoke(
						_md_eo_getCategory_com_garderen_cms_client_common_ObjectId,
						new EJBContextHandler(
								_md_eo_getCategory_com_garderen_cms_client_common_ObjectId,
								new Object[] { arg0 }));

		boolean _supportsTxRetry = false;
		TaxonomyCategory _result_getCategory_com_garderen_cms_client_common_ObjectId = null;
		Throwable ex = null;
		do {

			Taxonomy_6uvo0m_Intf bean = (Taxonomy_6uvo0m_Intf) invWrap
					.getBean();

			int methodState = bean.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);

				// The result variable is local to this overload, so it cannot leak a value from
				// the String-keyed getCategory.
				_result_getCategory_com_garderen_cms_client_common_ObjectId = bean
						.getCategory(arg0);

			} catch (Throwable _ejb_catchable) {
				ex = _ejb_catchable;
			} finally {

				bean.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}

			try {
				_supportsTxRetry = super.__WL_postInvokeTxRetry(invWrap, ex);
			} catch (Throwable re) {
				ex = re;
				_supportsTxRetry = false;
			}

		} while (_supportsTxRetry);

		try {
			super.__WL_postInvokeCleanup(invWrap, ex);
			return _result_getCategory_com_garderen_cms_client_common_ObjectId;

		} catch (Exception _ex) {

			if (_ex instanceof RemoteException) {
				throw (RemoteException) _ex;
			} else if (_ex instanceof CMSException) {
				throw (CMSException) _ex;
			} else {
				throw new UnexpectedException(
						"Unexpected exception in com.garderen.cms.server.ejb.TaxonomyAuth.getCategory():"
								+ EOL + StackTraceUtils.throwable2StackTrace(_ex),
						_ex);
			}

		}

	}

	// end getCategory

	// begin addSnapshotComment

	public static MethodDescriptor md_eo_addSnapshotComment_com_garderen_cms_client_common_ObjectIdS;

	/**
	 * Forwards an ObjectId and a String to the bean's addSnapshotComment; void, with the same
	 * frame as addSnapshotLabel.
	 */
	public void addSnapshotComment(ObjectId arg0, String arg1)
			throws CMSException, RemoteException {
		MethodDescriptor _md_eo_addSnapshotComment_com_garderen_cms_client_common_ObjectIdS = md_eo_addSnapshotComment_com_garderen_cms_client_common_ObjectIdS;

		InvocationWrapper invWrap = super
				.__WL_preInvoke(
						_md_eo_addSnapshotComment_com_garderen_cms_client_common_ObjectIdS,
						new EJBContextHandler(
								_md_eo_addSnapshotComment_com_garderen_cms_client_common_ObjectIdS,
								new Object[] { arg0, arg1 }));

		boolean _supportsTxRetry = false;

		Throwable ex = null;
		do {

			Taxonomy_6uvo0m_Intf bean = (Taxonomy_6uvo0m_Intf) invWrap
					.getBean();

			int methodState = bean.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);

				// Argument order is kept: the ObjectId first, the String second.
				bean.addSnapshotComment(arg0, arg1);

			} catch (Throwable _ejb_catchable) {
				ex = _ejb_catchable;
			} finally {

				bean.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}

			try {
				_supportsTxRetry = super.__WL_postInvokeTxRetry(invWrap, ex);
			} catch (Throwable re) {
				ex = re;
				_supportsTxRetry = false;
			}

		} while (_supportsTxRetry);

		try {
			super.__WL_postInvokeCleanup(invWrap, ex);
			return;

		} catch (Exception _ex) {

			if (_ex instanceof RemoteException) {
				throw (RemoteException) _ex;
			} else if (_ex instanceof CMSException) {
				throw (CMSException) _ex;
			} else {
				throw new UnexpectedException(
						"Unexpected exception in com.garderen.cms.server.ejb.TaxonomyAuth.addSnapshotComment():"
								+ EOL + StackTraceUtils.throwable2StackTrace(_ex),
						_ex);
			}

		}

	}

	// end addSnapshotComment

	// begin removeAllTaxonomyAssociations

	public static MethodDescriptor md_eo_removeAllTaxonomyAssociations;

	/**
	 * Argument-free void call to the bean's removeAllTaxonomyAssociations, opened with an empty
	 * context array.
	 */
	public void removeAllTaxonomyAssociations() throws CMSException,
			RemoteException {
		MethodDescriptor _md_eo_removeAllTaxonomyAssociations = md_eo_removeAllTaxonomyAssociations;

		InvocationWrapper invWrap = super
				.__WL_preInvoke(
						_md_eo_removeAllTaxonomyAssociations,
						new EJBContextHandler(
								_md_eo_removeAllTaxonomyAssociations,
								new Object[] {}));

		boolean _supportsTxRetry = false;

		Throwable ex = null;
		do {

			Taxonomy_6uvo0m_Intf bean = (Taxonomy_6uvo0m_Intf) invWrap
					.getBean();

			int methodState = bean.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);

				// No arguments and no result, so each pass only records whether the bean threw.
				bean.removeAllTaxonomyAssociations();

			} catch (Throwable _ejb_catchable) {
				ex = _ejb_catchable;
			} finally {

				bean.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}

			try {
				_supportsTxRetry = super.__WL_postInvokeTxRetry(invWrap, ex);
			} catch (Throwable re) {
				ex = re;
				_supportsTxRetry = false;
			}

		} while (_supportsTxRetry);

		try {
			super.__WL_postInvokeCleanup(invWrap, ex);
			return;

		} catch (Exception _ex) {

			if (_ex instanceof RemoteException) {
				throw (RemoteException) _ex;
			} else if (_ex instanceof CMSException) {
				throw (CMSException) _ex;
			} else {
				throw new UnexpectedException(
						"Unexpected exception in com.garderen.cms.server.ejb.TaxonomyAuth.removeAllTaxonomyAssociations():"
								+ EOL + StackTraceUtils.throwable2StackTrace(_ex),
						_ex);
			}

		}

	}

	// end removeAllTaxonomyAssociations

	// begin canModifyTaxonomyAssociations

	public static MethodDescriptor md_eo_canModifyTaxonomyAssociations;

	/**
	 * Returns the bean's boolean for whether associations may be changed; false is the fallback
	 * when no pass returns.
	 */
	public boolean canModifyTaxonomyAssociations() throws CMSException,
			RemoteException {
		MethodDescriptor _md_eo_canModifyTaxonomyAssociations = md_eo_canModifyTaxonomyAssociations;

		InvocationWrapper invWrap = super
				.__WL_preInvoke(
						_md_eo_canModifyTaxonomyAssociations,
						new EJBContextHandler(
								_md_eo_canModifyTaxonomyAssociations,
								new Object[] {}));

		boolean _supportsTxRetry = false;
		boolean _result_canModifyTaxonomyAssociations = false;
		Throwable ex = null;
		do {

			Taxonomy_6uvo0m_Intf bean = (Taxonomy_6uvo0m_Intf) invWrap
					.getBean();

			int methodState = bean.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);

				// The answer comes only from the bean; this wrapper makes no authorization check
				// of its own.
				_result_canModifyTaxonomyAssociations = bean
						.canModifyTaxonomyAssociations();

			} catch (Throwable _ejb_catchable) {
				ex = _ejb_catchable;
			} finally {

				bean.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}

			try {
				_supportsTxRetry = super.__WL_postInvokeTxRetry(invWrap, ex);
			} catch (Throwable re) {
				ex = re;
				_supportsTxRetry = false;
			}

		} while (_supportsTxRetry);

		try {
			super.__WL_postInvokeCleanup(invWrap, ex);
			return _result_canModifyTaxonomyAssociations;

		} catch (Exception _ex) {

			if (_ex instanceof RemoteException) {
				throw (RemoteException) _ex;
			} else if (_ex instanceof CMSException) {
				throw (CMSException) _ex;
			} else {
				throw new UnexpectedException(
						"Unexpected exception in com.garderen.cms.server.ejb.TaxonomyAuth.canModifyTaxonomyAssociations():"
								+ EOL + StackTraceUtils.throwable2StackTrace(_ex),
						_ex);
			}

		}

	}

	// end canModifyTaxonomyAssociations

	// begin createLabelledSnapshot

	public static MethodDescriptor md_eo_createLabelledSnapshot_SS;

	/**
	 * Two-String createLabelledSnapshot; returns the bean's ObjectId, null by default, and uses a
	 * different descriptor from the one-String form.
	 */
	public ObjectId createLabelledSnapshot(String arg0, String arg1)
			throws CMSException, RemoteException {
		MethodDescriptor _md_eo_createLabelledSnapshot_SS = md_eo_createLabelledSnapshot_SS;

		InvocationWrapper invWrap = super
				.__WL_preInvoke(
						_md_eo_createLabelledSnapshot_SS,
						new EJBContextHandler(_md_eo_createLabelledSnapshot_SS,
								new Object[] { arg0, arg1 }));

		boolean _supportsTxRetry = false;
		ObjectId _result_createLabelledSnapshot_SS = null;
		Throwable ex = null;
		do {

			Taxonomy_6uvo0m_Intf bean = (Taxonomy_6uvo0m_Intf) invWrap
					.getBean();

			int methodState = bean.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);

				// Both Strings reach the bean in their original order.
				_result_createLabelledSnapshot_SS = bean.createLabelledSnapshot(
						arg0, arg1);

			} catch (Throwable _ejb_catchable) {
				ex = _ejb_catchable;
			} finally {

				bean.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}

			try {
				_supportsTxRetry = super.__WL_postInvokeTxRetry(invWrap, ex);
			} catch (Throwable re) {
				ex = re;
				_supportsTxRetry = false;
			}

		} while (_supportsTxRetry);

		try {
			super.__WL_postInvokeCleanup(invWrap, ex);
			return _result_createLabelledSnapshot_SS;

		} catch (Exception _ex) {

			if (_ex instanceof RemoteException) {
				throw (RemoteException) _ex;
			} else if (_ex instanceof CMSException) {
				throw (CMSException) _ex;
			} else {
				throw new UnexpectedException(
						"Unexpected exception in com.garderen.cms.server.ejb.TaxonomyAuth.createLabelledSnapshot():"
								+ EOL + StackTraceUtils.throwable2StackTrace(_ex),
						_ex);
			}

		}

	}

	// end createLabelledSnapshot

	// begin synchronize

	public static MethodDescriptor md_eo_synchronize_bb;

	/**
	 * Forwards two flags to the bean's synchronize; both are boxed in order, so synchronize(true,
	 * true) records {Boolean true, Boolean true}.
	 */
	public void synchronize(boolean arg0, boolean arg1) throws CMSException,
			RemoteException {
		MethodDescriptor _md_eo_synchronize_bb = md_eo_synchronize_bb;

		InvocationWrapper invWrap = super.__WL_preInvoke(
				_md_eo_synchronize_bb, new EJBContextHandler(
						_md_eo_synchronize_bb, new Object[] {
								new Boolean(arg0), new Boolean(arg1) }));

		boolean _supportsTxRetry = false;

		Throwable ex = null;
		do {

			Taxonomy_6uvo0m_Intf bean = (Taxonomy_6uvo0m_Intf) invWrap
					.getBean();

			int methodState = bean.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);

				// Void, so a call that only needs a second pass through the retry check simply
				// runs the bean call again.
				bean.synchronize(arg0, arg1);

			} catch (Throwable _ejb_catchable) {
				ex = _ejb_catchable;
			} finally {

				bean.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}

			try {
				_supportsTxRetry = super.__WL_postInvokeTxRetry(invWrap, ex);
			} catch (Throwable re) {
				ex = re;
				_supportsTxRetry = false;
			}

		} while (_supportsTxRetry);

		try {
			super.__WL_postInvokeCleanup(invWrap, ex);
			return;

		} catch (Exception _ex) {

			if (_ex instanceof RemoteException) {
				throw (RemoteException) _ex;
			} else if (_ex instanceof CMSException) {
				throw (CMSException) _ex;
			} else {
				throw new UnexpectedException(
						"Unexpected exception in com.garderen.cms.server.ejb.TaxonomyAuth.synchronize():"
								+ EOL + StackTraceUtils.throwable2StackTrace(_ex),
						_ex);
			}

		}

	}

	// end synchronize

	// begin objectUpdated

	public static MethodDescriptor md_eo_objectUpdated_b;

	/**
	 * One-flag objectUpdated, boxed as {Boolean}; it shares nothing with the other objectUpdated
	 * overloads but the frame.
	 */
	public void objectUpdated(boolean arg0) throws CMSException,
			RemoteException {
		MethodDescriptor _md_eo_objectUpdated_b = md_eo_objectUpdated_b;

		InvocationWrapper invWrap = super.__WL_preInvoke(
				_md_eo_objectUpdated_b, new EJBContextHandler(
						_md_eo_objectUpdated_b, new Object[] { new Boolean(
								arg0) }));

		boolean _supportsTxRetry = false;

		Throwable ex = null;
		do {

			Taxonomy_6uvo0m_Intf bean = (Taxonomy_6uvo0m_Intf) invWrap
					.getBean();

			int methodState = bean.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);

				// The flag is passed unchanged to the bean.
				bean.objectUpdated(arg0);

			} catch (Throwable _ejb_catchable) {
				ex = _ejb_catchable;
			} finally {

				bean.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}

			try {
				_supportsTxRetry = super.__WL_postInvokeTxRetry(invWrap, ex);
			} catch (Throwable re) {
				ex = re;
				_supportsTxRetry = false;
			}

		} while (_supportsTxRetry);

		try {
			super.__WL_postInvokeCleanup(invWrap, ex);
			return;

		} catch (Exception _ex) {

			if (_ex instanceof RemoteException) {
				throw (RemoteException) _ex;
			} else if (_ex instanceof CMSException) {
				throw (CMSException) _ex;
			} else {
				throw new UnexpectedException(
						"Unexpected exception in com.garderen.cms.server.ejb.TaxonomyAuth.objectUpdated():"
								+ EOL + StackTraceUtils.throwable2StackTrace(_ex),
						_ex);
			}

		}

	}

	// end objectUpdated

	// begin removeNote

	public static MethodDescriptor md_eo_removeNote_i;

	/**
	 * Takes an int and boxes it as {Integer} for the context array; removeNote(3) records {Integer
	 * 3}.
	 */
	public void removeNote(int arg0) throws CMSException, RemoteException {
		MethodDescriptor _md_eo_removeNote_i = md_eo_removeNote_i;

		InvocationWrapper invWrap = super.__WL_preInvoke(
				_md_eo_removeNote_i, new EJBContextHandler(
						_md_eo_removeNote_i, new Object[] { new Integer(arg0) }));

		boolean _supportsTxRetry = false;

		Throwable ex = null;
		do {

			Taxonomy_6uvo0m_Intf bean = (Taxonomy_6uvo0m_Intf) invWrap
					.getBean();

			int methodState = bean.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);

				// The bean receives the primitive int.
				bean.removeNote(arg0);

			} catch (Throwable _ejb_catchable) {
				ex = _ejb_catchable;
			} finally {

				bean.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}

			try {
				_supportsTxRetry = super.__WL_postInvokeTxRetry(invWrap, ex);
			} catch (Throwable re) {
				ex = re;
				_supportsTxRetry = false;
			}

		} while (_supportsTxRetry);

		try {
			super.__WL_postInvokeCleanup(invWrap, ex);
			return;

		} catch (Exception _ex) {

			if (_ex instanceof RemoteException) {
				throw (RemoteException) _ex;
			} else if (_ex instanceof CMSException) {
				throw (CMSException) _ex;
			} else {
				throw new UnexpectedException(
						"Unexpected exception in com.garderen.cms.server.ejb.TaxonomyAuth.removeNote():"
								+ EOL + StackTraceUtils.throwable2StackTrace(_ex),
						_ex);
			}

		}

	}

	// end removeNote

	// begin createLabelledSnapshot

	public static MethodDescriptor md_eo_createLabelledSnapshot_S;

	/**
	 * One-String createLabelledSnapshot; returns the ObjectId from the bean, or null if no pass
	 * returns.
	 */
	public ObjectId createLabelledSnapshot(String arg0) throws CMSException,
			RemoteException {
		MethodDescriptor _md_eo_createLabelledSnapshot_S = md_eo_createLabelledSnapshot_S;

		InvocationWrapper invWrap = super.__WL_preInvoke(
				_md_eo_createLabelledSnapshot_S, new EJBContextHandler(
						_md_eo_createLabelledSnapshot_S, new Object[] { arg0 }));

		boolean _supportsTxRetry = false;
		ObjectId _result_createLabelledSnapshot_S = null;
		Throwable ex = null;
		do {

			Taxonomy_6uvo0m_Intf bean = (Taxonomy_6uvo0m_Intf) invWrap
					.getBean();

			int methodState = bean.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);

				// Result assignment happens only on a normal return from the bean.
				_result_createLabelledSnapshot_S = bean
						.createLabelledSnapshot(arg0);

			} catch (Throwable _ejb_catchable) {
				ex = _ejb_catchable;
			} finally {

				bean.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}

			try {
				_supportsTxRetry = super.__WL_postInvokeTxRetry(invWrap, ex);
			} catch (Throwable re) {
				ex = re;
				_supportsTxRetry = false;
			}

		} while (_supportsTxRetry);

		try {
			super.__WL_postInvokeCleanup(invWrap, ex);
			return _result_createLabelledSnapshot_S;

		} catch (Exception _ex) {

			if (_ex instanceof RemoteException) {
				throw (RemoteException) _ex;
			} else if (_ex instanceof CMSException) {
				throw (CMSException) _ex;
			} else {
				throw new UnexpectedException(
						"Unexpected exception in com.garderen.cms.server.ejb.TaxonomyAuth.createLabelledSnapshot():"
								+ EOL + StackTraceUtils.throwable2StackTrace(_ex),
						_ex);
			}

		}

	}

	// end createLabelledSnapshot

	// begin unlock

	public static MethodDescriptor md_eo_unlock_b;

	/**
	 * Flag-taking unlock, boxed as {Boolean}; it shares no fields with lock, so calling one does
	 * not depend on the other in this class.
	 */
	public void unlock(boolean arg0) throws CMSException, RemoteException {
		MethodDescriptor _md_eo_unlock_b = md_eo_unlock_b;

		InvocationWrapper invWrap = super
				.__WL_preInvoke(_md_eo_unlock_b, new EJBContextHandler(
						_md_eo_unlock_b, new Object[] { new Boolean(arg0) }));

		boolean _supportsTxRetry = false;

		Throwable ex = null;
		do {

			Taxonomy_6uvo0m_Intf bean = (Taxonomy_6uvo0m_Intf) invWrap
					.getBean();

			int methodState = bean.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);

				// If the bean throws, its method state is still restored before the retry check.
				bean.unlock(arg0);

			} catch (Throwable _ejb_catchable) {
				ex = _ejb_catchable;
			} finally {

				bean.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}

			try {
				_supportsTxRetry = super.__WL_postInvokeTxRetry(invWrap, ex);
			} catch (Throwable re) {
				ex = re;
				_supportsTxRetry = false;
			}

		} while (_supportsTxRetry);

		try {
			super.__WL_postInvokeCleanup(invWrap, ex);
			return;

		} catch (Exception _ex) {

			if (_ex instanceof RemoteException) {
				throw (RemoteException) _ex;
			} else if (_ex instanceof CMSException) {
				throw (CMSException) _ex;
			} else {
				throw new UnexpectedException(
						"Unexpected exception in com.garderen.cms.server.ejb.TaxonomyAuth.unlock():"
								+ EOL + StackTraceUtils.throwable2StackTrace(_ex),
						_ex);
			}

		}

	}

	// end unlock

	// begin deleteCategory

	public static MethodDescriptor md_eo_deleteCategory_S;

	/**
	 * String-keyed deleteCategory; separate descriptor, same void frame as the ObjectId form.
	 */
	public void deleteCategory(String arg0) throws CMSException, RemoteException {
		MethodDescriptor _md_eo_deleteCategory_S = md_eo_deleteCategory_S;

		InvocationWrapper invWrap = super.__WL_preInvoke(
				_md_eo_deleteCategory_S, new EJBContextHandler(
						_md_eo_deleteCategory_S, new Object[] { arg0 }));

		boolean _supportsTxRetry = false;

		Throwable ex = null;
		do {

			Taxonomy_6uvo0m_Intf bean = (Taxonomy_6uvo0m_Intf) invWrap
					.getBean();

			int methodState = bean.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);

				// The String is forwarded without any check here.
				bean.deleteCategory(arg0);

			} catch (Throwable _ejb_catchable) {
				ex = _ejb_catchable;
			} finally {

				bean.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}

			try {
				_supportsTxRetry = super.__WL_postInvokeTxRetry(invWrap, ex);
			} catch (Throwable re) {
				ex = re;
				_supportsTxRetry = false;
			}

		} while (_supportsTxRetry);

		try {
			super.__WL_postInvokeCleanup(invWrap, ex);
			return;

		} catch (Exception _ex) {

			if (_ex instanceof RemoteException) {
				throw (RemoteException) _ex;
			} else if (_ex instanceof CMSException) {
				throw (CMSException) _ex;
			} else {
				throw new UnexpectedException(
						"Unexpected exception in com.garderen.cms.server.ejb.TaxonomyAuth.deleteCategory():"
								+ EOL + StackTraceUtils.throwable2StackTrace(_ex),
						_ex);
			}

		}

	}

	// end deleteCategory

	// begin createSnapshot

	public static MethodDescriptor md_eo_createSnapshot;

	/**
	 * Argument-free createSnapshot; empty context array, ObjectId result, null by default.
	 */
	public ObjectId createSnapshot() throws CMSException, RemoteException {
		MethodDescriptor _md_eo_createSnapshot = md_eo_createSnapshot;

		InvocationWrapper invWrap = super.__WL_preInvoke(
				_md_eo_createSnapshot, new EJBContextHandler(
						_md_eo_createSnapshot, new Object[] {}));

		boolean _supportsTxRetry = false;
		ObjectId _result_createSnapshot = null;
		Throwable ex = null;
		do {

			Taxonomy_6uvo0m_Intf bean = (Taxonomy_6uvo0m_Intf) invWrap
					.getBean();

			int methodState = bean.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);

				// The returned ObjectId is whatever the bean produced on the last pass that
				// returned.
				_result_createSnapshot = bean.createSnapshot();

			} catch (Throwable _ejb_catchable) {
				ex = _ejb_catchable;
			} finally {

				bean.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}

			try {
				_supportsTxRetry = super.__WL_postInvokeTxRetry(invWrap, ex);
			} catch (Throwable re) {
				ex = re;
				_supportsTxRetry = false;
			}

		} while (_supportsTxRetry);

		try {
			super.__WL_postInvokeCleanup(invWrap, ex);
			return _result_createSnapshot;

		} catch (Exception _ex) {

			if (_ex instanceof RemoteException) {
				throw (RemoteException) _ex;
			} else if (_ex instanceof CMSException) {
				throw (CMSException) _ex;
			} else {
				throw new UnexpectedException(
						"Unexpected exception in com.garderen.cms.server.ejb.TaxonomyAuth.createSnapshot():"
								+ EOL + StackTraceUtils.throwable2StackTrace(_ex),
						_ex);
			}

		}

	}

	// end createSnapshot

	// begin setParent

	public static MethodDescriptor md_eo_setParent_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId;

	/**
	 * Forwards two ObjectIds to the bean's setParent; their order in the context array and in the
	 * bean call is the caller's order.
	 */
	public void setParent(ObjectId arg0, ObjectId arg1) throws CMSException,
			RemoteException {
		MethodDescriptor _md_eo_setParent_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId = md_eo_setParent_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId;

		InvocationWrapper invWrap = super
				.__WL_preInvoke(
						_md_eo_setParent_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId,
						new EJBContextHandler(
								_md_eo_setParent_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId,
								new Object[] { arg0, arg1 }));

		boolean _supportsTxRetry = false;

		Throwable ex = null;
		do {

			Taxonomy_6uvo0m_Intf bean = (Taxonomy_6uvo0m_Intf) invWrap
					.getBean();

			int methodState = bean.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);

				// Swapping the arguments here would swap them for the bean too, since no names
				// travel with them.
				bean.setParent(arg0, arg1);

			} catch (Throwable _ejb_catchable) {
				ex = _ejb_catchable;
			} finally {

				bean.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}

			try {
				_supportsTxRetry = super.__WL_postInvokeTxRetry(invWrap, ex);
			} catch (Throwable re) {
				ex = re;
				_supportsTxRetry = false;
			}

		} while (_supportsTxRetry);

		try {
			super.__WL_postInvokeCleanup(invWrap, ex);
			return;

		} catch (Exception _ex) {

			if (_ex instanceof RemoteException) {
				throw (RemoteException) _ex;
			} else if (_ex instanceof CMSException) {
				throw (CMSException) _ex;
			} else {
				throw new UnexpectedException(
						"Unexpected exception in com.garderen.cms.server.ejb.TaxonomyAuth.setParent():"
								+ EOL + StackTraceUtils.throwable2StackTrace(_ex),
						_ex);
			}

		}

	}

	// end setParent

	// begin restoreSnapshot

	public static MethodDescriptor md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectIdb;

	/**
	 * ObjectId plus flag restoreSnapshot; boxing gives {id, Boolean}.
	 */
	public void restoreSnapshot(ObjectId arg0, boolean arg1)
			throws CMSException, RemoteException {
		MethodDescriptor _md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectIdb = md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectIdb;

		InvocationWrapper invWrap = super
				.__WL_preInvoke(
						_md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectIdb,
						new EJBContextHandler(
								_md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectIdb,
								new Object[] { arg0, new Boolean(arg1) }));

		boolean _supportsTxRetry = false;

		Throwable ex = null;
		do {

			Taxonomy_6uvo0m_Intf bean = (Taxonomy_6uvo0m_Intf) invWrap
					.getBean();

			int methodState = bean.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);

				// The bean gets the primitive flag second.
				bean.restoreSnapshot(arg0, arg1);

			} catch (Throwable _ejb_catchable) {
				ex = _ejb_catchable;
			} finally {

				bean.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}

			try {
				_supportsTxRetry = super.__WL_postInvokeTxRetry(invWrap, ex);
			} catch (Throwable re) {
				ex = re;
				_supportsTxRetry = false;
			}

		} while (_supportsTxRetry);

		try {
			super.__WL_postInvokeCleanup(invWrap, ex);
			return;

		} catch (Exception _ex) {

			if (_ex instanceof RemoteException) {
				throw (RemoteException) _ex;
			} else if (_ex instanceof CMSException) {
				throw (CMSException) _ex;
			} else {
				throw new UnexpectedException(
						"Unexpected exception in com.garderen.cms.server.ejb.TaxonomyAuth.restoreSnapshot():"
								+ EOL + StackTraceUtils.throwable2StackTrace(_ex),
						_ex);
			}

		}

	}

	// end restoreSnapshot

	// begin getId

	public static MethodDescriptor md_eo_getId;

	/**
	 * Returns the ObjectId the bean reports through getId. This value comes from the bean inside
	 * the full frame, while getPrimaryKey below asks the superclass.
	 */
	public ObjectId getId() throws CMSException, RemoteException {
		MethodDescriptor _md_eo_getId = md_eo_getId;

		InvocationWrapper invWrap = super.__WL_preInvoke(_md_eo_getId,
				new EJBContextHandler(_md_eo_getId, new Object[] {}));

		boolean _supportsTxRetry = false;
		ObjectId _result_getId = null;
		Throwable ex = null;
		do {

			Taxonomy_6uvo0m_Intf bean = (Taxonomy_6uvo0m_Intf) invWrap
					.getBean();

			int methodState = bean.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);

				// Null stays as the fallback if the bean never returns.
				_result_getId = bean.getId();

			} catch (Throwable _ejb_catchable) {
				ex = _ejb_catchable;
			} finally {

				bean.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}

			try {
				_supportsTxRetry = super.__WL_postInvokeTxRetry(invWrap, ex);
			} catch (Throwable re) {
				ex = re;
				_supportsTxRetry = false;
			}

		} while (_supportsTxRetry);

		try {
			super.__WL_postInvokeCleanup(invWrap, ex);
			return _result_getId;

		} catch (Exception _ex) {

			if (_ex instanceof RemoteException) {
				throw (RemoteException) _ex;
			} else if (_ex instanceof CMSException) {
				throw (CMSException) _ex;
			} else {
				throw new UnexpectedException(
						"Unexpected exception in com.garderen.cms.server.ejb.TaxonomyAuth.getId():"
								+ EOL + StackTraceUtils.throwable2StackTrace(_ex),
						_ex);
			}

		}

	}

	// end getId

	// begin addCategory

	public static MethodDescriptor md_eo_addCategory_com_garderen_cms_client_common_ObjectIdS;

	/**
	 * Two-argument addCategory taking an ObjectId and a String, with its own descriptor and
	 * ObjectId result.
	 */
	public ObjectId addCategory(ObjectId arg0, String arg1)
			throws CMSException, RemoteException {
		MethodDescriptor _md_eo_addCategory_com_garderen_cms_client_common_ObjectIdS = md_eo_addCategory_com_garderen_cms_client_common_ObjectIdS;

		InvocationWrapper invWrap = super
				.__WL_preInvoke(
						_md_eo_addCategory_com_garderen_cms_client_common_ObjectIdS,
						new EJBContextHandler(
								_md_eo_addCategory_com_garderen_cms_client_common_ObjectIdS,
								new Object[] { arg0, arg1 }));

		boolean _supportsTxRetry = false;
		ObjectId _result_addCategory_com_garderen_cms_client_common_ObjectIdS = null;
		Throwable ex = null;
		do {

			Taxonomy_6uvo0m_Intf bean = (Taxonomy_6uvo0m_Intf) invWrap
					.getBean();

			int methodState = bean.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);

				// The bean's ObjectId is what the caller gets after cleanup returns.
				_result_addCategory_com_garderen_cms_client_common_ObjectIdS = bean
						.addCategory(arg0, arg1);

			} catch (Throwable _ejb_catchable) {
				ex = _ejb_catchable;
			} finally {

				bean.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}

			try {
				_supportsTxRetry = super.__WL_postInvokeTxRetry(invWrap, ex);
			} catch (Throwable re) {
				ex = re;
				_supportsTxRetry = false;
			}

		} while (_supportsTxRetry);

		try {
			super.__WL_postInvokeCleanup(invWrap, ex);
			return _result_addCategory_com_garderen_cms_client_common_ObjectIdS;

		} catch (Exception _ex) {

			if (_ex instanceof RemoteException) {
				throw (RemoteException) _ex;
			} else if (_ex instanceof CMSException) {
				throw (CMSException) _ex;
			} else {
				throw new UnexpectedException(
						"Unexpected exception in com.garderen.cms.server.ejb.TaxonomyAuth.addCategory():"
								+ EOL + StackTraceUtils.throwable2StackTrace(_ex),
						_ex);
			}

		}

	}

	// end addCategory

	// begin addCategory

	public static MethodDescriptor md_eo_addCategory_S;

	/**
	 * Single-String addCategory, the shortest of the four overloads; one-element context array and
	 * a null default.
	 */
	public ObjectId addCategory(String arg0) throws CMSException,
			RemoteException {
		MethodDescriptor _md_eo_addCategory_S = md_eo_addCategory_S;

		InvocationWrapper invWrap = super.__WL_preInvoke(
				_md_eo_addCategory_S, new EJBContextHandler(
						_md_eo_addCategory_S, new Object[] { arg0 }));

		boolean _supportsTxRetry = false;
		ObjectId _result_addCategory_S = null;
		Throwable ex = null;
		do {

			Taxonomy_6uvo0m_Intf bean = (Taxonomy_6uvo0m_Intf) invWrap
					.getBean();

			int methodState = bean.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);

				// The String is passed to the bean unchanged.
				_result_addCategory_S = bean.addCategory(arg0);

			} catch (Throwable _ejb_catchable) {
				ex = _ejb_catchable;
			} finally {

				bean.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}

			try {
				_supportsTxRetry = super.__WL_postInvokeTxRetry(invWrap, ex);
			} catch (Throwable re) {
				ex = re;
				_supportsTxRetry = false;
			}

		} while (_supportsTxRetry);

		try {
			super.__WL_postInvokeCleanup(invWrap, ex);
			return _result_addCategory_S;

		} catch (Exception _ex) {

			if (_ex instanceof RemoteException) {
				throw (RemoteException) _ex;
			} else if (_ex instanceof CMSException) {
				throw (CMSException) _ex;
			} else {
				throw new UnexpectedException(
						"Unexpected exception in com.garderen.cms.server.ejb.TaxonomyAuth.addCategory():"
								+ EOL + StackTraceUtils.throwable2StackTrace(_ex),
						_ex);
			}

		}

	}

	// end addCategory

	// begin getCapabilitiesForCurrentUser

	public static MethodDescriptor md_eo_getCapabilitiesForCurrentUser;

	/**
	 * Argument-free counterpart of getCapabilitiesForUser; returns the bean's Capability array,
	 * null by default.
	 */
	public Capability[] getCapabilitiesForCurrentUser() throws CMSException,
			RemoteException {
		MethodDescriptor _md_eo_getCapabilitiesForCurrentUser = md_eo_getCapabilitiesForCurrentUser;

		InvocationWrapper invWrap = super
				.__WL_preInvoke(
						_md_eo_getCapabilitiesForCurrentUser,
						new EJBContextHandler(
								_md_eo_getCapabilitiesForCurrentUser,
								new Object[] {}));

		boolean _supportsTxRetry = false;
		Capability[] _result_getCapabilitiesForCurrentUser = null;
		Throwable ex = null;
		do {

			Taxonomy_6uvo0m_Intf bean = (Taxonomy_6uvo0m_Intf) invWrap
					.getBean();

			int methodState = bean.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);

				// The array comes straight from the bean; the wrapper neither filters nor checks
				// it.
				_result_getCapabilitiesForCurrentUser = bean
						.getCapabilitiesForCurrentUser();

			} catch (Throwable _ejb_catchable) {
				ex = _ejb_catchable;
			} finally {

				bean.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}

			try {
				_supportsTxRetry = super.__WL_postInvokeTxRetry(invWrap, ex);
			} catch (Throwable re) {
				ex = re;
				_supportsTxRetry = false;
			}

		} while (_supportsTxRetry);

		try {
			super.__WL_postInvokeCleanup(invWrap, ex);
			return _result_getCapabilitiesForCurrentUser;

		} catch (Exception _ex) {

			if (_ex instanceof RemoteException) {
				throw (RemoteException) _ex;
			} else if (_ex instanceof CMSException) {
				throw (CMSException) _ex;
			} else {
				throw new UnexpectedException(
						"Unexpected exception in com.garderen.cms.server.ejb.TaxonomyAuth.getCapabilitiesForCurrentUser():"
								+ EOL + StackTraceUtils.throwable2StackTrace(_ex),
						_ex);
			}

		}

	}

	// end getCapabilitiesForCurrentUser

	// begin setCategoryName

	public static MethodDescriptor md_eo_setCategoryName_com_garderen_cms_client_common_ObjectIdS;

	/**
	 * Forwards an ObjectId and a String to the bean's setCategoryName; same shape and frame as
	 * setCategoryDescription.
	 */
	public void setCategoryName(ObjectId arg0, String arg1)
			throws CMSException, RemoteException {
		MethodDescriptor _md_eo_setCategoryName_com_garderen_cms_client_common_ObjectIdS = md_eo_setCategoryName_com_garderen_cms_client_common_ObjectIdS;

		InvocationWrapper invWrap = super
				.__WL_preInvoke(
						_md_eo_setCategoryName_com_garderen_cms_client_common_ObjectIdS,
						new EJBContextHandler(
								_md_eo_setCategoryName_com_garderen_cms_client_common_ObjectIdS,
								new Object[] { arg0, arg1 }));

		boolean _supportsTxRetry = false;

		Throwable ex = null;
		do {

			Taxonomy_6uvo0m_Intf bean = (Taxonomy_6uvo0m_Intf) invWrap
					.getBean();

			int methodState = bean.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);

				// The ObjectId comes first and the String second, as in the call.
				bean.setCategoryName(arg0, arg1);

			} catch (Throwable _ejb_catchable) {
				ex = _ejb_catchable;
			} finally {

				bean.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}

			try {
				_supportsTxRetry = super.__WL_postInvokeTxRetry(invWrap, ex);
			} catch (Throwable re) {
				ex = re;
				_supportsTxRetry = false;
			}

		} while (_supportsTxRetry);

		try {
			super.__WL_postInvokeCleanup(invWrap, ex);
			return;

		} catch (Exception _ex) {

			if (_ex instanceof RemoteException) {
				throw (RemoteException) _ex;
			} else if (_ex instanceof CMSException) {
				throw (CMSException) _ex;
			} else {
				throw new UnexpectedException(
						"Unexpected exception in com.garderen.cms.server.ejb.TaxonomyAuth.setCategoryName():"
								+ EOL + StackTraceUtils.throwable2StackTrace(_ex),
						_ex);
			}

		}

	}

	// end setCategoryName

	// begin remove

	public static MethodDescriptor md_eo_remove;

	/**
	 * Unlike remove(boolean), which runs the full bean-forwarding frame, this remove hands only
	 * its descriptor to the base class; any RemoveException or RemoteException comes from there.
	 */
	public void remove() throws javax.ejb.RemoveException, RemoteException {
		super.remove(md_eo_remove);
	}

	// end remove

	// begin getEJBHome

	public static MethodDescriptor md_eo_getEJBHome;

	/**
	 * Gets the home through the base class with this method's descriptor; no bean is fetched here
	 * and no retry loop runs.
	 */
	public javax.ejb.EJBHome getEJBHome() throws RemoteException {
		return super.getEJBHome(md_eo_getEJBHome);
	}

	// end getEJBHome

	// begin getHandle

	public static MethodDescriptor md_eo_getHandle;

	/**
	 * Gets the handle from the base class with its own descriptor; nothing is added here.
	 */
	public javax.ejb.Handle getHandle() throws RemoteException {
		return super.getHandle(md_eo_getHandle);
	}

	// end getHandle

	// begin getPrimaryKey

	public static MethodDescriptor md_eo_getPrimaryKey;

	/**
	 * The primary key comes from the base class, not from the bean's getId, so the two can be
	 * reached by different paths.
	 */
	public Object getPrimaryKey() throws RemoteException {
		return super.getPrimaryKey(md_eo_getPrimaryKey);
	}

	// end getPrimaryKey

	// begin isIdentical

	public static MethodDescriptor md_eo_isIdentical_javax_ejb_EJBObject;

	/**
	 * The comparison is done by the base class, given this method's descriptor and the other
	 * object.
	 */
	public boolean isIdentical(javax.ejb.EJBObject other)
			throws RemoteException {
		return super.isIdentical(md_eo_isIdentical_javax_ejb_EJBObject, other);
	}

	// end isIdentical

	public void operationsComplete() {
		// Passes the notification straight to the superclass and adds no behaviour of its own.
		super.operationsComplete();
	}

}
