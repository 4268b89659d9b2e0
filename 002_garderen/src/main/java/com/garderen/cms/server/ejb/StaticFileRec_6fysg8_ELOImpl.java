/*
 * Provides the local entity object through which co-located callers reach a StaticFileRec bean;
 * each business method wraps a single call on the bean in the same sequence of container steps. A
 * call passes its static MethodDescriptor and its arguments, boxed into an Object array, to
 * __WL_preInvoke. It then takes the bean from the returned InvocationWrapper and marks the bean's
 * method state and pushes it on AllowedMethodsHelper while the bean method runs, undoing both
 * afterwards. __WL_postInvokeTxRetry decides whether the bean call runs again, and
 * __WL_postInvokeCleanup ends the call, with failures surfacing as EJBException or CMSException.
 * The standard EJBLocalObject operations go straight to EntityEJBLocalObject, and Java
 * serialization of the object is refused.
 */
package com.garderen.cms.server.ejb;

import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.ObjectChangeDescriptor;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.ejb.StaticFileRecLocal;

import java.io.Serializable;

import weblogic.ejb.EJBLocalObject;
import weblogic.ejb.container.internal.AllowedMethodsHelper;
import weblogic.ejb.container.internal.EJBContextHandler;
import weblogic.ejb.container.internal.EntityEJBLocalObject;
import weblogic.ejb.container.internal.InvocationWrapper;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.utils.PlatformConstants;
import weblogic.utils.StackTraceUtils;

/**
 * Local EJB object for the StaticFileRec entity bean. Each business method is
 * run on the bean inside the container's invocation and transaction retry
 * handling.
 */
@SuppressWarnings("all")
public final class StaticFileRec_6fysg8_ELOImpl extends EntityEJBLocalObject
		implements StaticFileRecLocal, PlatformConstants, Serializable,
		EJBLocalObject {

	/**
	 * Descriptors are static, so all instances share them. Each wrapper method below reads its own
	 * descriptor into md and hands that same object to __WL_preInvoke and to the
	 * EJBContextHandler. Overloads of one name, such as the five objectUpdated methods or the four
	 * restoreSnapshot methods, therefore each need a field of their own.
	 */
	public static MethodDescriptor md_eo_addTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdS;
	public static MethodDescriptor md_eo_objectUpdated_bbcom_vignette_cms_client_common_ObjectId;
	public static MethodDescriptor md_eo_referenceUpdated_S;
	public static MethodDescriptor md_eo_referenceUpdated_Scom_vignette_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId;
	public static MethodDescriptor md_eo_getCapabilitiesForUser_S;
	public static MethodDescriptor md_eo_deleteSnapshot_com_garderen_cms_client_common_ObjectId;
	public static MethodDescriptor md_eo_objectUpdated_bb;
	public static MethodDescriptor md_eo_objectUpdated;
	public static MethodDescriptor md_eo_lock_b;
	/**
	 * getKey has its own descriptor, separate from the one used by getPrimaryKey, because getKey
	 * is a business method run through the retry loop rather than through the superclass.
	 */
	public static MethodDescriptor md_eo_getKey;
	public static MethodDescriptor md_eo_setBundle_com_garderen_cms_client_common_CMSObjectBundle;
	public static MethodDescriptor md_eo_removeTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdS;
	public static MethodDescriptor md_eo_setBundle_com_garderen_cms_client_common_CMSObjectBundleb;
	public static MethodDescriptor md_eo_getBundle_com_garderen_cms_client_common_CMSObjectBundleFlags;
	public static MethodDescriptor md_eo_hasAncestor_com_garderen_cms_client_common_ObjectId;
	public static MethodDescriptor md_eo_addSnapshotLabel_com_garderen_cms_client_common_ObjectIdS;
	public static MethodDescriptor md_eo_deleteSnapshot_S;
	public static MethodDescriptor md_eo_addNote_S;
	public static MethodDescriptor md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectId;
	public static MethodDescriptor md_eo_remove_b;
	public static MethodDescriptor md_eo_replaceNote_iS;
	public static MethodDescriptor md_eo_objectUpdated_com_garderen_cms_client_common_ObjectChangeDescriptor;
	public static MethodDescriptor md_eo_restoreSnapshot_Sb;
	public static MethodDescriptor md_eo_createSnapshot_S;
	public static MethodDescriptor md_eo_restoreSnapshot_S;
	public static MethodDescriptor md_eo_removeSnapshotLabel_S;
	public static MethodDescriptor md_eo_addSnapshotComment_com_garderen_cms_client_common_ObjectIdS;
	public static MethodDescriptor md_eo_removeAllTaxonomyAssociations;
	public static MethodDescriptor md_eo_createLabelledSnapshot_SS;
	public static MethodDescriptor md_eo_canModifyTaxonomyAssociations;
	public static MethodDescriptor md_eo_synchronize_bb;
	public static MethodDescriptor md_eo_objectUpdated_b;
	public static MethodDescriptor md_eo_removeNote_i;
	public static MethodDescriptor md_eo_createLabelledSnapshot_S;
	public static MethodDescriptor md_eo_unlock_b;
	public static MethodDescriptor md_eo_createSnapshot;
	public static MethodDescriptor md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectIdb;
	public static MethodDescriptor md_eo_detach;
	public static MethodDescriptor md_eo_getId;
	public static MethodDescriptor md_eo_getCapabilitiesForCurrentUser;
	/**
	 * Used by the no-argument remove, which delegates to the superclass; the boolean overload of
	 * remove uses a different field and runs through the business wrapper.
	 */
	public static MethodDescriptor md_eo_remove;
	public static MethodDescriptor md_eo_getEJBLocalHome;
	public static MethodDescriptor md_eo_getLocalHandle;
	public static MethodDescriptor md_eo_getPrimaryKey;
	public static MethodDescriptor md_eo_isIdentical_javax_ejb_EJBLocalObject;

	/**
	 * Forwards the category id array and taxonomy name to the bean's addTaxonomyAssociations
	 * without inspecting either of them, so a null or empty array reaches the bean exactly as the
	 * caller passed it.
	 */
	public void addTaxonomyAssociations(ObjectId[] pCategoryOIDs,
			String pTaxonomyName) throws com.garderen.cms.client.common.CMSException {
		// Holds the most recent failure seen during the call. It starts as null, so a pass that
		// succeeds hands null to both the retry check and cleanup.
		Throwable runtimeEx = null;
		// The descriptor chosen here identifies this exact overload to the container for every
		// later step of the call, including the retry check and cleanup.
		MethodDescriptor md = md_eo_addTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdS;

		// The pre-invoke step runs once per call, before the loop, with the arguments in
		// declaration order. The InvocationWrapper it returns carries the call through every pass
		// of the loop and into cleanup.
		InvocationWrapper ic = super.__WL_preInvoke(
				md,
				new EJBContextHandler(md, new Object[]{pCategoryOIDs,
						pTaxonomyName}));

		// Declared outside the loop because the do-while condition reads it after each pass.
		boolean retry;
		do {

			// The bean is fetched from the wrapper at the top of every pass rather than once
			// before the loop, so a retried pass works on whatever instance the wrapper holds at
			// that moment.
			StaticFileRec_6fysg8_Intf bean = (StaticFileRec_6fysg8_Intf) ic
					.getBean();

			// Read before the try block so that the finally block can put back exactly the state
			// the bean had when this pass began.
			int oldState = bean.__WL_getMethodState();

			try {
				// Registers the bean with the helper for the length of the business call. popBean
				// in the finally block keeps the helper's stack balanced even when the bean method
				// throws.
				AllowedMethodsHelper.pushBean(bean);

				// The bean's method state holds the value 128 only while its business method runs;
				// the finally block puts the earlier value back.
				bean.__WL_setMethodState(128);

				// An exception thrown here is caught below rather than propagated at once, so the
				// state restore and popBean always run before the container decides what happens
				// next.
				bean.addTaxonomyAssociations(pCategoryOIDs, pTaxonomyName);

			} catch (Throwable re) {
				// Catching Throwable means an Error is captured as well, and it goes through the
				// retry check and cleanup like any other failure instead of leaving the loop
				// directly.
				runtimeEx = re;
			} finally {

				// Putting back the saved value instead of a fixed one means that an outer call
				// already running on the same bean finds the state as it left it.
				bean.__WL_setMethodState(oldState);

				AllowedMethodsHelper.popBean();
			}

			// Cleared before the check. If __WL_postInvokeTxRetry throws, the assignment below
			// never happens, so the loop ends with retry still false.
			retry = false;

			// check for transaction rollback failures
			try {
				// A true result runs the bean call again with the same arguments. The check judges
				// the failure captured in this pass, or null when the pass succeeded.
				retry = super.__WL_postInvokeTxRetry(ic, runtimeEx);
			} catch (Throwable re) {
				// A failure thrown by the retry check replaces the bean's failure, so cleanup
				// receives the newer throwable.
				runtimeEx = re;
			}

		} while (retry);

		// finish the call, rethrowing any failure
		try {
			// Runs exactly once, after the loop has ended, and receives the final throwable;
			// anything it throws is sorted by the catch below.
			super.__WL_postInvokeCleanup(ic, runtimeEx);
		} catch (Exception e) {
			// Only Exception is caught here, so an Error thrown by cleanup passes up unchanged.
			// EJBException and CMSException are rethrown as they are, which keeps the declared
			// throws clause accurate.
			if (e instanceof javax.ejb.EJBException)
				throw (javax.ejb.EJBException) e;
			if (e instanceof com.garderen.cms.client.common.CMSException)
				throw (com.garderen.cms.client.common.CMSException) e;
			// Any other exception type is wrapped in an EJBException. Its message carries the
			// method name, the EOL separator from PlatformConstants and the full stack trace text,
			// and the caught exception is kept as its cause.
			throw new javax.ejb.EJBException(
					"Unexpected exception in com.garderen.cms.server.ejb.StaticFileRecAuth.addTaxonomyAssociations():"
							+ EOL
							+ StackTraceUtils.throwable2StackTrace(e), e);
		}
	} // end method

	/**
	 * Three-argument objectUpdated. Both flags are boxed to Boolean for the context array, while
	 * the bean receives the primitive values, and pParentOid is passed along as given, null
	 * included.
	 */
	public void objectUpdated(boolean pUseCurrentData, boolean pIsNew,
			ObjectId pParentOid) throws com.garderen.cms.client.common.CMSException {
		Throwable runtimeEx = null;
		MethodDescriptor md = md_eo_objectUpdated_bbcom_vignette_cms_client_common_ObjectId;

		// The argument array follows the parameter order: pUseCurrentData, then pIsNew, then
		// pParentOid.
		InvocationWrapper ic = super.__WL_preInvoke(
				md,
				new EJBContextHandler(md, new Object[]{new Boolean(
						pUseCurrentData), new Boolean(pIsNew), pParentOid}));

		boolean retry;
		do {

			StaticFileRec_6fysg8_Intf bean = (StaticFileRec_6fysg8_Intf) ic
					.getBean();

			int oldState = bean.__WL_getMethodState();

			try {
				AllowedMethodsHelper.pushBean(bean);

				bean.__WL_setMethodState(128);

				// The bean overload takes the same three values that were recorded for the
				// container, so the container's view of the arguments matches the bean's.
				bean.objectUpdated(pUseCurrentData, pIsNew, pParentOid);

			} catch (Throwable re) {
				runtimeEx = re;
			} finally {

				bean.__WL_setMethodState(oldState);

				AllowedMethodsHelper.popBean();
			}

			retry = false;

			// check for transaction rollback failures
			try {
				// Because the parameters never change inside the loop, a retried pass calls the
				// bean with identical flags and parent id.
				retry = super.__WL_postInvokeTxRetry(ic, runtimeEx);
			} catch (Throwable re) {
				runtimeEx = re;
			}

		} while (retry);

		// finish the call, rethrowing any failure
		try {
			super.__WL_postInvokeCleanup(ic, runtimeEx);
		} catch (Exception e) {
			if (e instanceof javax.ejb.EJBException)
				throw (javax.ejb.EJBException) e;
			if (e instanceof com.garderen.cms.client.common.CMSException)
				throw (com.garderen.cms.client.common.CMSException) e;
			throw new javax.ejb.EJBException(
					"Unexpected exception in com.garderen.cms.server.ejb.StaticFileRecAuth.objectUpdated():"
							+ EOL
							+ StackTraceUtils.throwable2StackTrace(e), e);
		}
	} // end method

	/**
	 * One-argument referenceUpdated. pReferee goes unchanged to the context handler and to the
	 * bean, and nothing is returned to the caller.
	 */
	public void referenceUpdated(String pReferee)
			throws com.garderen.cms.client.common.CMSException {
		Throwable runtimeEx = null;
		MethodDescriptor md = md_eo_referenceUpdated_S;

		InvocationWrapper ic = super
				.__WL_preInvoke(md, new EJBContextHandler(md,
						new Object[]{pReferee}));

		boolean retry;
		do {

			StaticFileRec_6fysg8_Intf bean = (StaticFileRec_6fysg8_Intf) ic
					.getBean();

			int oldState = bean.__WL_getMethodState();

			try {
				AllowedMethodsHelper.pushBean(bean);

				bean.__WL_setMethodState(128);

				// A failure here is held in runtimeEx and judged by the retry check. For example,
				// a CMSException from the bean that is not retried leaves cleanup and is rethrown
				// by the CMSException branch.
				bean.referenceUpdated(pReferee);

			} catch (Throwable re) {
				runtimeEx = re;
			} finally {

				bean.__WL_setMethodState(oldState);

				AllowedMethodsHelper.popBean();
			}

			retry = false;

			// check for transaction rollback failures
			try {
				retry = super.__WL_postInvokeTxRetry(ic, runtimeEx);
			} catch (Throwable re) {
				runtimeEx = re;
			}

		} while (retry);

		// finish the call, rethrowing any failure
		try {
			super.__WL_postInvokeCleanup(ic, runtimeEx);
		} catch (Exception e) {
			if (e instanceof javax.ejb.EJBException)
				throw (javax.ejb.EJBException) e;
			if (e instanceof com.garderen.cms.client.common.CMSException)
				throw (com.garderen.cms.client.common.CMSException) e;
			throw new javax.ejb.EJBException(
					"Unexpected exception in com.garderen.cms.server.ejb.StaticFileRecAuth.referenceUpdated():"
							+ EOL
							+ StackTraceUtils.throwable2StackTrace(e), e);
		}
	} // end method

	/**
	 * Three-argument referenceUpdated, carrying an old and a new ObjectId beside the referee name.
	 * It shares its name with the one-argument form but uses its own descriptor, so the container
	 * can tell the two calls apart.
	 */
	public void referenceUpdated(String pReferee, ObjectId pOldObjectId,
			ObjectId pNewObjectId) throws com.garderen.cms.client.common.CMSException {
		Throwable runtimeEx = null;
		MethodDescriptor md = md_eo_referenceUpdated_Scom_vignette_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId;

		// The context array keeps the order referee, old id, new id, which is the same order used
		// for the bean call below.
		InvocationWrapper ic = super.__WL_preInvoke(
				md,
				new EJBContextHandler(md, new Object[]{pReferee, pOldObjectId,
						pNewObjectId}));

		boolean retry;
		do {

			StaticFileRec_6fysg8_Intf bean = (StaticFileRec_6fysg8_Intf) ic
					.getBean();

			int oldState = bean.__WL_getMethodState();

			try {
				AllowedMethodsHelper.pushBean(bean);

				bean.__WL_setMethodState(128);

				// Neither id is compared or checked here, so equal or null ids are passed to the
				// bean unchanged.
				bean.referenceUpdated(pReferee, pOldObjectId, pNewObjectId);

			} catch (Throwable re) {
				runtimeEx = re;
			} finally {

				bean.__WL_setMethodState(oldState);

				AllowedMethodsHelper.popBean();
			}

			retry = false;

			// check for transaction rollback failures
			try {
				retry = super.__WL_postInvokeTxRetry(ic, runtimeEx);
			} catch (Throwable re) {
				runtimeEx = re;
			}

		} while (retry);

		// finish the call, rethrowing any failure
		try {
			super.__WL_postInvokeCleanup(ic, runtimeEx);
		} catch (Exception e) {
			if (e instanceof javax.ejb.EJBException)
				throw (javax.ejb.EJBException) e;
			if (e instanceof com.garderen.cms.client.common.CMSException)
				throw (com.garderen.cms.client.common.CMSException) e;
			throw new javax.ejb.EJBException(
					"Unexpected exception in com.garderen.cms.server.ejb.StaticFileRecAuth.referenceUpdated():"
							+ EOL
							+ StackTraceUtils.throwable2StackTrace(e), e);
		}
	} // end method

	/**
	 * Returns the capability array the bean computes for the given user name. The wrapper neither
	 * checks the name nor alters the array.
	 */
	public Capability[] getCapabilitiesForUser(String username)
			throws com.garderen.cms.client.common.CMSException {
		Throwable runtimeEx = null;
		MethodDescriptor md = md_eo_getCapabilitiesForUser_S;

		InvocationWrapper ic = super.__WL_preInvoke(
				md,
				new EJBContextHandler(md, new Object[]{username}));

		// Starts as null so the variable is definitely assigned. If the bean throws and cleanup
		// then returns without throwing, the caller receives this null.
		Capability[] rval = null;

		boolean retry;
		do {

			StaticFileRec_6fysg8_Intf bean = (StaticFileRec_6fysg8_Intf) ic
					.getBean();

			int oldState = bean.__WL_getMethodState();

			try {
				AllowedMethodsHelper.pushBean(bean);

				bean.__WL_setMethodState(128);

				// Every pass that completes overwrites rval, so after a retry the caller receives
				// the value from the latest pass that assigned it.
				rval = bean.getCapabilitiesForUser(username);

			} catch (Throwable re) {
				runtimeEx = re;
			} finally {

				bean.__WL_setMethodState(oldState);

				AllowedMethodsHelper.popBean();
			}

			retry = false;

			// check for transaction rollback failures
			try {
				retry = super.__WL_postInvokeTxRetry(ic, runtimeEx);
			} catch (Throwable re) {
				runtimeEx = re;
			}

		} while (retry);

		// finish the call, rethrowing any failure
		try {
			super.__WL_postInvokeCleanup(ic, runtimeEx);
		} catch (Exception e) {
			if (e instanceof javax.ejb.EJBException)
				throw (javax.ejb.EJBException) e;
			if (e instanceof com.garderen.cms.client.common.CMSException)
				throw (com.garderen.cms.client.common.CMSException) e;
			throw new javax.ejb.EJBException(
					"Unexpected exception in com.garderen.cms.server.ejb.StaticFileRecAuth.getCapabilitiesForUser():"
							+ EOL
							+ StackTraceUtils.throwable2StackTrace(e), e);
		}
		// Reached only if cleanup returns normally, because every branch of the catch above ends
		// in a throw.
		return rval;
	} // end method

	/**
	 * Deletes a snapshot chosen by its ObjectId. The String overload further down deletes by label
	 * and has its own descriptor.
	 */
	public void deleteSnapshot(ObjectId pOid)
			throws com.garderen.cms.client.common.CMSException {
		Throwable runtimeEx = null;
		MethodDescriptor md = md_eo_deleteSnapshot_com_garderen_cms_client_common_ObjectId;

		InvocationWrapper ic = super
				.__WL_preInvoke(md, new EJBContextHandler(md,
						new Object[]{pOid}));

		boolean retry;
		do {

			StaticFileRec_6fysg8_Intf bean = (StaticFileRec_6fysg8_Intf) ic
					.getBean();

			int oldState = bean.__WL_getMethodState();

			try {
				AllowedMethodsHelper.pushBean(bean);

				bean.__WL_setMethodState(128);

				// The id is passed unchanged; whether a null or unknown id fails is up to the
				// bean.
				bean.deleteSnapshot(pOid);

			} catch (Throwable re) {
				runtimeEx = re;
			} finally {

				bean.__WL_setMethodState(oldState);

				AllowedMethodsHelper.popBean();
			}

			retry = false;

			// check for transaction rollback failures
			try {
				retry = super.__WL_postInvokeTxRetry(ic, runtimeEx);
			} catch (Throwable re) {
				runtimeEx = re;
			}

		} while (retry);

		// finish the call, rethrowing any failure
		try {
			super.__WL_postInvokeCleanup(ic, runtimeEx);
		} catch (Exception e) {
			if (e instanceof javax.ejb.EJBException)
				throw (javax.ejb.EJBException) e;
			if (e instanceof com.garderen.cms.client.common.CMSException)
				throw (com.garderen.cms.client.common.CMSException) e;
			throw new javax.ejb.EJBException(
					"Unexpected exception in com.garderen.cms.server.ejb.StaticFileRecAuth.deleteSnapshot():"
							+ EOL
							+ StackTraceUtils.throwable2StackTrace(e), e);
		}
	} // end method

	/**
	 * Two-flag objectUpdated, the same as the three-argument form without the parent id. Both
	 * flags are boxed for the context array.
	 */
	public void objectUpdated(boolean pUseCurrentData, boolean pIsNew)
			throws com.garderen.cms.client.common.CMSException {
		Throwable runtimeEx = null;
		MethodDescriptor md = md_eo_objectUpdated_bb;

		InvocationWrapper ic = super.__WL_preInvoke(
				md,
				new EJBContextHandler(md, new Object[]{new Boolean(
						pUseCurrentData), new Boolean(pIsNew)}));

		boolean retry;
		do {

			StaticFileRec_6fysg8_Intf bean = (StaticFileRec_6fysg8_Intf) ic
					.getBean();

			int oldState = bean.__WL_getMethodState();

			try {
				AllowedMethodsHelper.pushBean(bean);

				bean.__WL_setMethodState(128);

				// Calls the two-argument bean overload, not the three-argument one, so the bean
				// receives no parent id at all.
				bean.objectUpdated(pUseCurrentData, pIsNew);

			} catch (Throwable re) {
				runtimeEx = re;
			} finally {

				bean.__WL_setMethodState(oldState);

				AllowedMethodsHelper.popBean();
			}

			retry = false;

			// check for transaction rollback failures
			try {
				retry = super.__WL_postInvokeTxRetry(ic, runtimeEx);
			} catch (Throwable re) {
				runtimeEx = re;
			}

		} while (retry);

		// finish the call, rethrowing any failure
		try {
			super.__WL_postInvokeCleanup(ic, runtimeEx);
		} catch (Exception e) {
			if (e instanceof javax.ejb.EJBException)
				throw (javax.ejb.EJBException) e;
			if (e instanceof com.garderen.cms.client.common.CMSException)
				throw (com.garderen.cms.client.common.CMSException) e;
			throw new javax.ejb.EJBException(
					"Unexpected exception in com.garderen.cms.server.ejb.StaticFileRecAuth.objectUpdated():"
							+ EOL
							+ StackTraceUtils.throwable2StackTrace(e), e);
		}
	} // end method

	/**
	 * No-argument objectUpdated. The context handler receives an empty Object array rather than
	 * null when there are no parameters.
	 */
	public void objectUpdated() throws com.garderen.cms.client.common.CMSException {
		Throwable runtimeEx = null;
		MethodDescriptor md = md_eo_objectUpdated;

		InvocationWrapper ic = super.__WL_preInvoke(md,
				new EJBContextHandler(md, new Object[]{}));

		boolean retry;
		do {

			StaticFileRec_6fysg8_Intf bean = (StaticFileRec_6fysg8_Intf) ic
					.getBean();

			int oldState = bean.__WL_getMethodState();

			try {
				AllowedMethodsHelper.pushBean(bean);

				bean.__WL_setMethodState(128);

				// Failures from this call follow the same path as the others: captured, judged for
				// retry, then sorted after cleanup.
				bean.objectUpdated();

			} catch (Throwable re) {
				runtimeEx = re;
			} finally {

				bean.__WL_setMethodState(oldState);

				AllowedMethodsHelper.popBean();
			}

			retry = false;

			// check for transaction rollback failures
			try {
				retry = super.__WL_postInvokeTxRetry(ic, runtimeEx);
			} catch (Throwable re) {
				runtimeEx = re;
			}

		} while (retry);

		// finish the call, rethrowing any failure
		try {
			super.__WL_postInvokeCleanup(ic, runtimeEx);
		} catch (Exception e) {
			if (e instanceof javax.ejb.EJBException)
				throw (javax.ejb.EJBException) e;
			if (e instanceof com.garderen.cms.client.common.CMSException)
				throw (com.garderen.cms.client.common.CMSException) e;
			throw new javax.ejb.EJBException(
					"Unexpected exception in com.garderen.cms.server.ejb.StaticFileRecAuth.objectUpdated():"
							+ EOL
							+ StackTraceUtils.throwable2StackTrace(e), e);
		}
	} // end method

	/**
	 * The wait flag is boxed for the context and passed as a primitive to the bean's lock. This
	 * wrapper adds no waiting or locking of its own.
	 */
	public void lock(boolean pWaitToLock)
			throws com.garderen.cms.client.common.CMSException {
		Throwable runtimeEx = null;
		MethodDescriptor md = md_eo_lock_b;

		InvocationWrapper ic = super.__WL_preInvoke(md,
				new EJBContextHandler(md, new Object[]{new Boolean(pWaitToLock)}));

		boolean retry;
		do {

			StaticFileRec_6fysg8_Intf bean = (StaticFileRec_6fysg8_Intf) ic
					.getBean();

			int oldState = bean.__WL_getMethodState();

			try {
				AllowedMethodsHelper.pushBean(bean);

				bean.__WL_setMethodState(128);

				// If the bean's lock throws, the method state and the helper stack are still
				// restored before the container judges the failure.
				bean.lock(pWaitToLock);

			} catch (Throwable re) {
				runtimeEx = re;
			} finally {

				bean.__WL_setMethodState(oldState);

				AllowedMethodsHelper.popBean();
			}

			retry = false;

			// check for transaction rollback failures
			try {
				retry = super.__WL_postInvokeTxRetry(ic, runtimeEx);
			} catch (Throwable re) {
				runtimeEx = re;
			}

		} while (retry);

		// finish the call, rethrowing any failure
		try {
			super.__WL_postInvokeCleanup(ic, runtimeEx);
		} catch (Exception e) {
			if (e instanceof javax.ejb.EJBException)
				throw (javax.ejb.EJBException) e;
			if (e instanceof com.garderen.cms.client.common.CMSException)
				throw (com.garderen.cms.client.common.CMSException) e;
			throw new javax.ejb.EJBException(
					"Unexpected exception in com.garderen.cms.server.ejb.StaticFileRecAuth.lock():"
							+ EOL
							+ StackTraceUtils.throwable2StackTrace(e), e);
		}
	} // end method

	/**
	 * Returns the bean's Object-array key through the full business wrapper. This is separate from
	 * getPrimaryKey, which the superclass answers.
	 */
	public Object[] getKey() throws com.garderen.cms.client.common.CMSException {
		Throwable runtimeEx = null;
		MethodDescriptor md = md_eo_getKey;

		InvocationWrapper ic = super
				.__WL_preInvoke(md, new EJBContextHandler(md,
						new Object[]{}));

		// The default null is returned only when a failure from the bean ends in a cleanup step
		// that returns normally.
		Object[] rval = null;

		boolean retry;
		do {

			StaticFileRec_6fysg8_Intf bean = (StaticFileRec_6fysg8_Intf) ic
					.getBean();

			int oldState = bean.__WL_getMethodState();

			try {
				AllowedMethodsHelper.pushBean(bean);

				bean.__WL_setMethodState(128);

				rval = bean.getKey();

			} catch (Throwable re) {
				runtimeEx = re;
			} finally {

				bean.__WL_setMethodState(oldState);

				AllowedMethodsHelper.popBean();
			}

			retry = false;

			// check for transaction rollback failures
			try {
				retry = super.__WL_postInvokeTxRetry(ic, runtimeEx);
			} catch (Throwable re) {
				runtimeEx = re;
			}

		} while (retry);

		// finish the call, rethrowing any failure
		try {
			super.__WL_postInvokeCleanup(ic, runtimeEx);
		} catch (Exception e) {
			if (e instanceof javax.ejb.EJBException)
				throw (javax.ejb.EJBException) e;
			if (e instanceof com.garderen.cms.client.common.CMSException)
				throw (com.garderen.cms.client.common.CMSException) e;
			throw new javax.ejb.EJBException(
					"Unexpected exception in com.garderen.cms.server.ejb.StaticFileRecAuth.getKey():"
							+ EOL
							+ StackTraceUtils.throwable2StackTrace(e), e);
		}
		return rval;
	} // end method

	/**
	 * Single-argument setBundle. The two-argument overload below adds a new-object flag and is a
	 * separate call with its own descriptor.
	 */
	public void setBundle(CMSObjectBundle pValues)
			throws com.garderen.cms.client.common.CMSException {
		Throwable runtimeEx = null;
		MethodDescriptor md = md_eo_setBundle_com_garderen_cms_client_common_CMSObjectBundle;

		InvocationWrapper ic = super.__WL_preInvoke(md,
				new EJBContextHandler(md, new Object[]{pValues}));

		boolean retry;
		do {

			StaticFileRec_6fysg8_Intf bean = (StaticFileRec_6fysg8_Intf) ic
					.getBean();

			int oldState = bean.__WL_getMethodState();

			try {
				AllowedMethodsHelper.pushBean(bean);

				bean.__WL_setMethodState(128);

				// The bundle object is passed to the bean as the caller supplied it; the wrapper
				// does no validation of its contents.
				bean.setBundle(pValues);

			} catch (Throwable re) {
				runtimeEx = re;
			} finally {

				bean.__WL_setMethodState(oldState);

				AllowedMethodsHelper.popBean();
			}

			retry = false;

			// check for transaction rollback failures
			try {
				retry = super.__WL_postInvokeTxRetry(ic, runtimeEx);
			} catch (Throwable re) {
				runtimeEx = re;
			}

		} while (retry);

		// finish the call, rethrowing any failure
		try {
			super.__WL_postInvokeCleanup(ic, runtimeEx);
		} catch (Exception e) {
			if (e instanceof javax.ejb.EJBException)
				throw (javax.ejb.EJBException) e;
			if (e instanceof com.garderen.cms.client.common.CMSException)
				throw (com.garderen.cms.client.common.CMSException) e;
			throw new javax.ejb.EJBException(
					"Unexpected exception in com.garderen.cms.server.ejb.StaticFileRecAuth.setBundle():"
							+ EOL
							+ StackTraceUtils.throwable2StackTrace(e), e);
		}
	} // end method

	/**
	 * Counterpart of addTaxonomyAssociations with the same argument shape. It removes the named
	 * taxonomy's category associations through the bean under the same retry handling.
	 */
	public void removeTaxonomyAssociations(ObjectId[] pCategoryOIDs,
			String pTaxonomyName) throws com.garderen.cms.client.common.CMSException {
		Throwable runtimeEx = null;
		MethodDescriptor md = md_eo_removeTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdS;

		InvocationWrapper ic = super.__WL_preInvoke(
				md,
				new EJBContextHandler(md, new Object[]{pCategoryOIDs,
						pTaxonomyName}));

		boolean retry;
		do {

			StaticFileRec_6fysg8_Intf bean = (StaticFileRec_6fysg8_Intf) ic
					.getBean();

			int oldState = bean.__WL_getMethodState();

			try {
				AllowedMethodsHelper.pushBean(bean);

				bean.__WL_setMethodState(128);

				// Any failure from the removal is judged by the retry check, so a retried pass
				// repeats the removal with the same array and name.
				bean.removeTaxonomyAssociations(pCategoryOIDs, pTaxonomyName);

			} catch (Throwable re) {
				runtimeEx = re;
			} finally {

				bean.__WL_setMethodState(oldState);

				AllowedMethodsHelper.popBean();
			}

			retry = false;

			// check for transaction rollback failures
			try {
				retry = super.__WL_postInvokeTxRetry(ic, runtimeEx);
			} catch (Throwable re) {
				runtimeEx = re;
			}

		} while (retry);

		// finish the call, rethrowing any failure
		try {
			super.__WL_postInvokeCleanup(ic, runtimeEx);
		} catch (Exception e) {
			if (e instanceof javax.ejb.EJBException)
				throw (javax.ejb.EJBException) e;
			if (e instanceof com.garderen.cms.client.common.CMSException)
				throw (com.garderen.cms.client.common.CMSException) e;
			throw new javax.ejb.EJBException(
					"Unexpected exception in com.garderen.cms.server.ejb.StaticFileRecAuth.removeTaxonomyAssociations():"
							+ EOL
							+ StackTraceUtils.throwable2StackTrace(e), e);
		}
	} // end method

	/**
	 * Two-argument setBundle. pNewObject is boxed to Boolean for the context array and handed to
	 * the bean as a primitive next to the bundle.
	 */
	public void setBundle(CMSObjectBundle pValues, boolean pNewObject)
			throws com.garderen.cms.client.common.CMSException {
		Throwable runtimeEx = null;
		MethodDescriptor md = md_eo_setBundle_com_garderen_cms_client_common_CMSObjectBundleb;

		InvocationWrapper ic = super.__WL_preInvoke(
				md,
				new EJBContextHandler(md, new Object[]{pValues, new Boolean(
						pNewObject)}));

		boolean retry;
		do {

			StaticFileRec_6fysg8_Intf bean = (StaticFileRec_6fysg8_Intf) ic
					.getBean();

			int oldState = bean.__WL_getMethodState();

			try {
				AllowedMethodsHelper.pushBean(bean);

				bean.__WL_setMethodState(128);

				// Calls the two-argument bean overload, which keeps the new-object flag attached
				// to this call.
				bean.setBundle(pValues, pNewObject);

			} catch (Throwable re) {
				runtimeEx = re;
			} finally {

				bean.__WL_setMethodState(oldState);

				AllowedMethodsHelper.popBean();
			}

			retry = false;

			// check for transaction rollback failures
			try {
				retry = super.__WL_postInvokeTxRetry(ic, runtimeEx);
			} catch (Throwable re) {
				runtimeEx = re;
			}

		} while (retry);

		// finish the call, rethrowing any failure
		try {
			super.__WL_postInvokeCleanup(ic, runtimeEx);
		} catch (Exception e) {
			if (e instanceof javax.ejb.EJBException)
				throw (javax.ejb.EJBException) e;
			if (e instanceof com.garderen.cms.client.common.CMSException)
				throw (com.garderen.cms.client.common.CMSException) e;
			throw new javax.ejb.EJBException(
					"Unexpected exception in com.garderen.cms.server.ejb.StaticFileRecAuth.setBundle():"
							+ EOL
							+ StackTraceUtils.throwable2StackTrace(e), e);
		}
	} // end method

	/**
	 * Returns the bundle the bean builds for the given flags. The flags object is recorded in the
	 * context and passed to the bean unchanged.
	 */
	public CMSObjectBundle getBundle(CMSObjectBundleFlags pFlags)
			throws com.garderen.cms.client.common.CMSException {
		Throwable runtimeEx = null;
		MethodDescriptor md = md_eo_getBundle_com_garderen_cms_client_common_CMSObjectBundleFlags;

		InvocationWrapper ic = super.__WL_preInvoke(md,
				new EJBContextHandler(md, new Object[]{pFlags}));

		// Null until the bean returns. A pass that throws leaves whatever an earlier pass stored,
		// or null when no pass has completed.
		CMSObjectBundle rval = null;

		boolean retry;
		do {

			StaticFileRec_6fysg8_Intf bean = (StaticFileRec_6fysg8_Intf) ic
					.getBean();

			int oldState = bean.__WL_getMethodState();

			try {
				AllowedMethodsHelper.pushBean(bean);

				bean.__WL_setMethodState(128);

				// The bean's result is stored before the finally block runs, so restoring the
				// state does not affect the value returned.
				rval = bean.getBundle(pFlags);

			} catch (Throwable re) {
				runtimeEx = re;
			} finally {

				bean.__WL_setMethodState(oldState);

				AllowedMethodsHelper.popBean();
			}

			retry = false;

			// check for transaction rollback failures
			try {
				retry = super.__WL_postInvokeTxRetry(ic, runtimeEx);
			} catch (Throwable re) {
				runtimeEx = re;
			}

		} while (retry);

		// finish the call, rethrowing any failure
		try {
			super.__WL_postInvokeCleanup(ic, runtimeEx);
		} catch (Exception e) {
			if (e instanceof javax.ejb.EJBException)
				throw (javax.ejb.EJBException) e;
			if (e instanceof com.garderen.cms.client.common.CMSException)
				throw (com.garderen.cms.client.common.CMSException) e;
			throw new javax.ejb.EJBException(
					"Unexpected exception in com.garderen.cms.server.ejb.StaticFileRecAuth.getBundle():"
							+ EOL
							+ StackTraceUtils.throwable2StackTrace(e), e);
		}
		return rval;
	} // end method

	/**
	 * Asks the bean whether pAncestor is an ancestor of this object and returns its answer.
	 */
	public boolean hasAncestor(ObjectId pAncestor)
			throws com.garderen.cms.client.common.CMSException {
		Throwable runtimeEx = null;
		MethodDescriptor md = md_eo_hasAncestor_com_garderen_cms_client_common_ObjectId;

		InvocationWrapper ic = super
				.__WL_preInvoke(md, new EJBContextHandler(md,
						new Object[]{pAncestor}));

		// Starts as false, so a failed call whose cleanup returns normally reports that there is
		// no ancestor.
		boolean rval = false;

		boolean retry;
		do {

			StaticFileRec_6fysg8_Intf bean = (StaticFileRec_6fysg8_Intf) ic
					.getBean();

			int oldState = bean.__WL_getMethodState();

			try {
				AllowedMethodsHelper.pushBean(bean);

				bean.__WL_setMethodState(128);

				// The boolean comes straight from the bean; the wrapper only carries it out past
				// the loop and cleanup.
				rval = bean.hasAncestor(pAncestor);

			} catch (Throwable re) {
				runtimeEx = re;
			} finally {

				bean.__WL_setMethodState(oldState);

				AllowedMethodsHelper.popBean();
			}

			retry = false;

			// check for transaction rollback failures
			try {
				retry = super.__WL_postInvokeTxRetry(ic, runtimeEx);
			} catch (Throwable re) {
				runtimeEx = re;
			}

		} while (retry);

		// finish the call, rethrowing any failure
		try {
			super.__WL_postInvokeCleanup(ic, runtimeEx);
		} catch (Exception e) {
			if (e instanceof javax.ejb.EJBException)
				throw (javax.ejb.EJBException) e;
			if (e instanceof com.garderen.cms.client.common.CMSException)
				throw (com.garderen.cms.client.common.CMSException) e;
			throw new javax.ejb.EJBException(
					"Unexpected exception in com.garderen.cms.server.ejb.StaticFileRecAuth.hasAncestor():"
							+ EOL
							+ StackTraceUtils.throwable2StackTrace(e), e);
		}
		return rval;
	} // end method

	/**
	 * Attaches a label to the snapshot with the given id. Both the id and the label reach the bean
	 * in the order they were declared.
	 */
	public void addSnapshotLabel(ObjectId pSnapshotId, String pLabel)
			throws com.garderen.cms.client.common.CMSException {
		Throwable runtimeEx = null;
		MethodDescriptor md = md_eo_addSnapshotLabel_com_garderen_cms_client_common_ObjectIdS;

		InvocationWrapper ic = super.__WL_preInvoke(md,
				new EJBContextHandler(md, new Object[]{pSnapshotId, pLabel}));

		boolean retry;
		do {

			StaticFileRec_6fysg8_Intf bean = (StaticFileRec_6fysg8_Intf) ic
					.getBean();

			int oldState = bean.__WL_getMethodState();

			try {
				AllowedMethodsHelper.pushBean(bean);

				bean.__WL_setMethodState(128);

				// If this throws, a retried pass adds the same label to the same snapshot again.
				bean.addSnapshotLabel(pSnapshotId, pLabel);

			} catch (Throwable re) {
				runtimeEx = re;
			} finally {

				bean.__WL_setMethodState(oldState);

				AllowedMethodsHelper.popBean();
			}

			retry = false;

			// check for transaction rollback failures
			try {
				retry = super.__WL_postInvokeTxRetry(ic, runtimeEx);
			} catch (Throwable re) {
				runtimeEx = re;
			}

		} while (retry);

		// finish the call, rethrowing any failure
		try {
			super.__WL_postInvokeCleanup(ic, runtimeEx);
		} catch (Exception e) {
			if (e instanceof javax.ejb.EJBException)
				throw (javax.ejb.EJBException) e;
			if (e instanceof com.garderen.cms.client.common.CMSException)
				throw (com.garderen.cms.client.common.CMSException) e;
			throw new javax.ejb.EJBException(
					"Unexpected exception in com.garderen.cms.server.ejb.StaticFileRecAuth.addSnapshotLabel():"
							+ EOL
							+ StackTraceUtils.throwable2StackTrace(e), e);
		}
	} // end method

	/**
	 * Deletes a snapshot chosen by label instead of by id, which is why it needs its own
	 * descriptor separate from the ObjectId overload.
	 */
	public void deleteSnapshot(String pSnapshotLabel)
			throws com.garderen.cms.client.common.CMSException {
		Throwable runtimeEx = null;
		MethodDescriptor md = md_eo_deleteSnapshot_S;

		InvocationWrapper ic = super.__WL_preInvoke(md,
				new EJBContextHandler(md, new Object[]{pSnapshotLabel}));

		boolean retry;
		do {

			StaticFileRec_6fysg8_Intf bean = (StaticFileRec_6fysg8_Intf) ic
					.getBean();

			int oldState = bean.__WL_getMethodState();

			try {
				AllowedMethodsHelper.pushBean(bean);

				bean.__WL_setMethodState(128);

				// The label string is passed unchanged, so an empty or null label is the bean's to
				// handle.
				bean.deleteSnapshot(pSnapshotLabel);

			} catch (Throwable re) {
				runtimeEx = re;
			} finally {

				bean.__WL_setMethodState(oldState);

				AllowedMethodsHelper.popBean();
			}

			retry = false;

			// check for transaction rollback failures
			try {
				retry = super.__WL_postInvokeTxRetry(ic, runtimeEx);
			} catch (Throwable re) {
				runtimeEx = re;
			}

		} while (retry);

		// finish the call, rethrowing any failure
		try {
			super.__WL_postInvokeCleanup(ic, runtimeEx);
		} catch (Exception e) {
			if (e instanceof javax.ejb.EJBException)
				throw (javax.ejb.EJBException) e;
			if (e instanceof com.garderen.cms.client.common.CMSException)
				throw (com.garderen.cms.client.common.CMSException) e;
			throw new javax.ejb.EJBException(
					"Unexpected exception in com.garderen.cms.server.ejb.StaticFileRecAuth.deleteSnapshot():"
							+ EOL
							+ StackTraceUtils.throwable2StackTrace(e), e);
		}
	} // end method

	/**
	 * Adds a note with the given message and returns the int the bean produces for it, unchanged.
	 */
	public int addNote(String pMessage)
			throws com.garderen.cms.client.common.CMSException {
		Throwable runtimeEx = null;
		MethodDescriptor md = md_eo_addNote_S;

		InvocationWrapper ic = super.__WL_preInvoke(md,
				new EJBContextHandler(md, new Object[]{pMessage}));

		// The default 0 is returned only when a failure ends in a cleanup step that returns
		// normally; otherwise the bean's value comes back.
		int rval = 0;

		boolean retry;
		do {

			StaticFileRec_6fysg8_Intf bean = (StaticFileRec_6fysg8_Intf) ic
					.getBean();

			int oldState = bean.__WL_getMethodState();

			try {
				AllowedMethodsHelper.pushBean(bean);

				bean.__WL_setMethodState(128);

				// On a retried pass a second note may be added, since the bean call runs again
				// with the same message.
				rval = bean.addNote(pMessage);

			} catch (Throwable re) {
				runtimeEx = re;
			} finally {

				bean.__WL_setMethodState(oldState);

				AllowedMethodsHelper.popBean();
			}

			retry = false;

			// check for transaction rollback failures
			try {
				retry = super.__WL_postInvokeTxRetry(ic, runtimeEx);
			} catch (Throwable re) {
				runtimeEx = re;
			}

		} while (retry);

		// finish the call, rethrowing any failure
		try {
			super.__WL_postInvokeCleanup(ic, runtimeEx);
		} catch (Exception e) {
			if (e instanceof javax.ejb.EJBException)
				throw (javax.ejb.EJBException) e;
			if (e instanceof com.garderen.cms.client.common.CMSException)
				throw (com.garderen.cms.client.common.CMSException) e;
			throw new javax.ejb.EJBException(
					"Unexpected exception in com.garderen.cms.server.ejb.StaticFileRecAuth.addNote():"
							+ EOL
							+ StackTraceUtils.throwable2StackTrace(e), e);
		}
		return rval;
	} // end method

	/**
	 * The one-argument restoreSnapshot by ObjectId. The three other overloads take a label or add
	 * a restore-children flag, and each has its own descriptor.
	 */
	public void restoreSnapshot(ObjectId pSnapshotId)
			throws com.garderen.cms.client.common.CMSException {
		Throwable runtimeEx = null;
		MethodDescriptor md = md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectId;

		InvocationWrapper ic = super.__WL_preInvoke(md,
				new EJBContextHandler(md, new Object[]{pSnapshotId}));

		boolean retry;
		do {

			StaticFileRec_6fysg8_Intf bean = (StaticFileRec_6fysg8_Intf) ic
					.getBean();

			int oldState = bean.__WL_getMethodState();

			try {
				AllowedMethodsHelper.pushBean(bean);

				bean.__WL_setMethodState(128);

				// The snapshot id is passed without checking; any failure goes through the retry
				// check as usual.
				bean.restoreSnapshot(pSnapshotId);

			} catch (Throwable re) {
				runtimeEx = re;
			} finally {

				bean.__WL_setMethodState(oldState);

				AllowedMethodsHelper.popBean();
			}

			retry = false;

			// check for transaction rollback failures
			try {
				retry = super.__WL_postInvokeTxRetry(ic, runtimeEx);
			} catch (Throwable re) {
				runtimeEx = re;
			}

		} while (retry);

		// finish the call, rethrowing any failure
		try {
			super.__WL_postInvokeCleanup(ic, runtimeEx);
		} catch (Exception e) {
			if (e instanceof javax.ejb.EJBException)
				throw (javax.ejb.EJBException) e;
			if (e instanceof com.garderen.cms.client.common.CMSException)
				throw (com.garderen.cms.client.common.CMSException) e;
			throw new javax.ejb.EJBException(
					"Unexpected exception in com.garderen.cms.server.ejb.StaticFileRecAuth.restoreSnapshot():"
							+ EOL
							+ StackTraceUtils.throwable2StackTrace(e), e);
		}
	} // end method

	/**
	 * Unlike the no-argument remove near the end, this overload runs through the business wrapper
	 * and declares CMSException. The preserve-children flag is boxed for the context array.
	 */
	public void remove(boolean pPreserveChildren)
			throws com.garderen.cms.client.common.CMSException {
		Throwable runtimeEx = null;
		MethodDescriptor md = md_eo_remove_b;

		InvocationWrapper ic = super.__WL_preInvoke(
				md,
				new EJBContextHandler(md, new Object[]{new Boolean(
						pPreserveChildren)}));

		boolean retry;
		do {

			StaticFileRec_6fysg8_Intf bean = (StaticFileRec_6fysg8_Intf) ic
					.getBean();

			int oldState = bean.__WL_getMethodState();

			try {
				AllowedMethodsHelper.pushBean(bean);

				bean.__WL_setMethodState(128);

				// Calls the bean's remove overload that takes the flag, not the superclass remove.
				bean.remove(pPreserveChildren);

			} catch (Throwable re) {
				runtimeEx = re;
			} finally {

				bean.__WL_setMethodState(oldState);

				AllowedMethodsHelper.popBean();
			}

			retry = false;

			// check for transaction rollback failures
			try {
				retry = super.__WL_postInvokeTxRetry(ic, runtimeEx);
			} catch (Throwable re) {
				runtimeEx = re;
			}

		} while (retry);

		// finish the call, rethrowing any failure
		try {
			super.__WL_postInvokeCleanup(ic, runtimeEx);
		} catch (Exception e) {
			if (e instanceof javax.ejb.EJBException)
				throw (javax.ejb.EJBException) e;
			if (e instanceof com.garderen.cms.client.common.CMSException)
				throw (com.garderen.cms.client.common.CMSException) e;
			throw new javax.ejb.EJBException(
					"Unexpected exception in com.garderen.cms.server.ejb.StaticFileRecAuth.remove():"
							+ EOL
							+ StackTraceUtils.throwable2StackTrace(e), e);
		}
	} // end method

	/**
	 * Replaces the note at pIndex. The index is boxed with new Integer for the context array and
	 * passed as a primitive int to the bean.
	 */
	public void replaceNote(int pIndex, String pMessage)
			throws com.garderen.cms.client.common.CMSException {
		Throwable runtimeEx = null;
		MethodDescriptor md = md_eo_replaceNote_iS;

		InvocationWrapper ic = super.__WL_preInvoke(md,
				new EJBContextHandler(md, new Object[]{new Integer(pIndex),
						pMessage}));

		boolean retry;
		do {

			StaticFileRec_6fysg8_Intf bean = (StaticFileRec_6fysg8_Intf) ic
					.getBean();

			int oldState = bean.__WL_getMethodState();

			try {
				AllowedMethodsHelper.pushBean(bean);

				bean.__WL_setMethodState(128);

				// The index is not range-checked here, so a negative or out-of-range value is
				// handled, or rejected, by the bean.
				bean.replaceNote(pIndex, pMessage);

			} catch (Throwable re) {
				runtimeEx = re;
			} finally {

				bean.__WL_setMethodState(oldState);

				AllowedMethodsHelper.popBean();
			}

			retry = false;

			// check for transaction rollback failures
			try {
				retry = super.__WL_postInvokeTxRetry(ic, runtimeEx);
			} catch (Throwable re) {
				runtimeEx = re;
			}

		} while (retry);

		// finish the call, rethrowing any failure
		try {
			super.__WL_postInvokeCleanup(ic, runtimeEx);
		} catch (Exception e) {
			if (e instanceof javax.ejb.EJBException)
				throw (javax.ejb.EJBException) e;
			if (e instanceof com.garderen.cms.client.common.CMSException)
				throw (com.garderen.cms.client.common.CMSException) e;
			throw new javax.ejb.EJBException(
					"Unexpected exception in com.garderen.cms.server.ejb.StaticFileRecAuth.replaceNote():"
							+ EOL
							+ StackTraceUtils.throwable2StackTrace(e), e);
		}
	} // end method

	/**
	 * objectUpdated overload that takes a change descriptor instead of flags; the descriptor
	 * object is passed through untouched.
	 */
	public void objectUpdated(ObjectChangeDescriptor pObjectChangeDesc)
			throws com.garderen.cms.client.common.CMSException {
		Throwable runtimeEx = null;
		MethodDescriptor md = md_eo_objectUpdated_com_garderen_cms_client_common_ObjectChangeDescriptor;

		InvocationWrapper ic = super.__WL_preInvoke(md,
				new EJBContextHandler(md, new Object[]{pObjectChangeDesc}));

		boolean retry;
		do {

			StaticFileRec_6fysg8_Intf bean = (StaticFileRec_6fysg8_Intf) ic
					.getBean();

			int oldState = bean.__WL_getMethodState();

			try {
				AllowedMethodsHelper.pushBean(bean);

				bean.__WL_setMethodState(128);

				// Whatever the change descriptor holds, this wrapper only forwards it, and its
				// failure handling matches the other objectUpdated overloads.
				bean.objectUpdated(pObjectChangeDesc);

			} catch (Throwable re) {
				runtimeEx = re;
			} finally {

				bean.__WL_setMethodState(oldState);

				AllowedMethodsHelper.popBean();
			}

			retry = false;

			// check for transaction rollback failures
			try {
				retry = super.__WL_postInvokeTxRetry(ic, runtimeEx);
			} catch (Throwable re) {
				runtimeEx = re;
			}

		} while (retry);

		// finish the call, rethrowing any failure
		try {
			super.__WL_postInvokeCleanup(ic, runtimeEx);
		} catch (Exception e) {
			if (e instanceof javax.ejb.EJBException)
				throw (javax.ejb.EJBException) e;
			if (e instanceof com.garderen.cms.client.common.CMSException)
				throw (com.garderen.cms.client.common.CMSException) e;
			throw new javax.ejb.EJBException(
					"Unexpected exception in com.garderen.cms.server.ejb.StaticFileRecAuth.objectUpdated():"
							+ EOL
							+ StackTraceUtils.throwable2StackTrace(e), e);
		}
	} // end method

	/**
	 * Restores by label with an explicit restore-children flag; the flag is boxed for the context
	 * and passed as a primitive to the bean.
	 */
	public void restoreSnapshot(String pSnapshotLabel, boolean pRestoreChildren)
			throws com.garderen.cms.client.common.CMSException {
		Throwable runtimeEx = null;
		MethodDescriptor md = md_eo_restoreSnapshot_Sb;

		InvocationWrapper ic = super.__WL_preInvoke(
				md,
				new EJBContextHandler(md, new Object[]{pSnapshotLabel,
						new Boolean(pRestoreChildren)}));

		boolean retry;
		do {

			StaticFileRec_6fysg8_Intf bean = (StaticFileRec_6fysg8_Intf) ic
					.getBean();

			int oldState = bean.__WL_getMethodState();

			try {
				AllowedMethodsHelper.pushBean(bean);

				bean.__WL_setMethodState(128);

				// The label and flag reach the bean in declaration order, matching the context
				// array built above.
				bean.restoreSnapshot(pSnapshotLabel, pRestoreChildren);

			} catch (Throwable re) {
				runtimeEx = re;
			} finally {

				bean.__WL_setMethodState(oldState);

				AllowedMethodsHelper.popBean();
			}

			retry = false;

			// check for transaction rollback failures
			try {
				retry = super.__WL_postInvokeTxRetry(ic, runtimeEx);
			} catch (Throwable re) {
				runtimeEx = re;
			}

		} while (retry);

		// finish the call, rethrowing any failure
		try {
			super.__WL_postInvokeCleanup(ic, runtimeEx);
		} catch (Exception e) {
			if (e instanceof javax.ejb.EJBException)
				throw (javax.ejb.EJBException) e;
			if (e instanceof com.garderen.cms.client.common.CMSException)
				throw (com.garderen.cms.client.common.CMSException) e;
			throw new javax.ejb.EJBException(
					"Unexpected exception in com.garderen.cms.server.ejb.StaticFileRecAuth.restoreSnapshot():"
							+ EOL
							+ StackTraceUtils.throwable2StackTrace(e), e);
		}
	} // end method

	/**
	 * Creates a snapshot under the given label and returns the ObjectId the bean assigns to it.
	 */
	public ObjectId createSnapshot(String pSnapshotLabel)
			throws com.garderen.cms.client.common.CMSException {
		Throwable runtimeEx = null;
		MethodDescriptor md = md_eo_createSnapshot_S;

		InvocationWrapper ic = super.__WL_preInvoke(md,
				new EJBContextHandler(md, new Object[]{pSnapshotLabel}));

		// Stays null if no pass completes the bean call and cleanup still returns normally.
		ObjectId rval = null;

		boolean retry;
		do {

			StaticFileRec_6fysg8_Intf bean = (StaticFileRec_6fysg8_Intf) ic
					.getBean();

			int oldState = bean.__WL_getMethodState();

			try {
				AllowedMethodsHelper.pushBean(bean);

				bean.__WL_setMethodState(128);

				// If the container retries after this line, a further snapshot may be created, and
				// only the last id assigned is returned.
				rval = bean.createSnapshot(pSnapshotLabel);

			} catch (Throwable re) {
				runtimeEx = re;
			} finally {

				bean.__WL_setMethodState(oldState);

				AllowedMethodsHelper.popBean();
			}

			retry = false;

			// check for transaction rollback failures
			try {
				retry = super.__WL_postInvokeTxRetry(ic, runtimeEx);
			} catch (Throwable re) {
				runtimeEx = re;
			}

		} while (retry);

		// finish the call, rethrowing any failure
		try {
			super.__WL_postInvokeCleanup(ic, runtimeEx);
		} catch (Exception e) {
			if (e instanceof javax.ejb.EJBException)
				throw (javax.ejb.EJBException) e;
			if (e instanceof com.garderen.cms.client.common.CMSException)
				throw (com.garderen.cms.client.common.CMSException) e;
			throw new javax.ejb.EJBException(
					"Unexpected exception in com.garderen.cms.server.ejb.StaticFileRecAuth.createSnapshot():"
							+ EOL
							+ StackTraceUtils.throwable2StackTrace(e), e);
		}
		return rval;
	} // end method

	/**
	 * One-argument restore by label, with no restore-children flag; it is the label counterpart of
	 * the ObjectId overload above.
	 */
	public void restoreSnapshot(String pSnapshotLabel)
			throws com.garderen.cms.client.common.CMSException {
		Throwable runtimeEx = null;
		MethodDescriptor md = md_eo_restoreSnapshot_S;

		InvocationWrapper ic = super.__WL_preInvoke(md,
				new EJBContextHandler(md, new Object[]{pSnapshotLabel}));

		boolean retry;
		do {

			StaticFileRec_6fysg8_Intf bean = (StaticFileRec_6fysg8_Intf) ic
					.getBean();

			int oldState = bean.__WL_getMethodState();

			try {
				AllowedMethodsHelper.pushBean(bean);

				bean.__WL_setMethodState(128);

				bean.restoreSnapshot(pSnapshotLabel);

			} catch (Throwable re) {
				runtimeEx = re;
			} finally {

				bean.__WL_setMethodState(oldState);

				AllowedMethodsHelper.popBean();
			}

			retry = false;

			// check for transaction rollback failures
			try {
				retry = super.__WL_postInvokeTxRetry(ic, runtimeEx);
			} catch (Throwable re) {
				runtimeEx = re;
			}

		} while (retry);

		// finish the call, rethrowing any failure
		try {
			super.__WL_postInvokeCleanup(ic, runtimeEx);
		} catch (Exception e) {
			if (e instanceof javax.ejb.EJBException)
				throw (javax.ejb.EJBException) e;
			if (e instanceof com.garderen.cms.client.common.CMSException)
				throw (com.garderen.cms.client.common.CMSException) e;
			throw new javax.ejb.EJBException(
					"Unexpected exception in com.garderen.cms.server.ejb.StaticFileRecAuth.restoreSnapshot():"
							+ EOL
							+ StackTraceUtils.throwable2StackTrace(e), e);
		}
	} // end method

	/**
	 * Removes a snapshot label by its text alone, without naming a snapshot id, and returns
	 * nothing.
	 */
	public void removeSnapshotLabel(String pLabel)
			throws com.garderen.cms.client.common.CMSException {
		Throwable runtimeEx = null;
		MethodDescriptor md = md_eo_removeSnapshotLabel_S;

		InvocationWrapper ic = super.__WL_preInvoke(md,
				new EJBContextHandler(md, new Object[]{pLabel}));

		boolean retry;
		do {

			StaticFileRec_6fysg8_Intf bean = (StaticFileRec_6fysg8_Intf) ic
					.getBean();

			int oldState = bean.__WL_getMethodState();

			try {
				AllowedMethodsHelper.pushBean(bean);

				bean.__WL_setMethodState(128);

				// The label is passed unchanged. What happens to a label that no snapshot carries
				// is decided by the bean.
				bean.removeSnapshotLabel(pLabel);

			} catch (Throwable re) {
				runtimeEx = re;
			} finally {

				bean.__WL_setMethodState(oldState);

				AllowedMethodsHelper.popBean();
			}

			retry = false;

			// check for transaction rollback failures
			try {
				retry = super.__WL_postInvokeTxRetry(ic, runtimeEx);
			} catch (Throwable re) {
				runtimeEx = re;
			}

		} while (retry);

		// finish the call, rethrowing any failure
		try {
			super.__WL_postInvokeCleanup(ic, runtimeEx);
		} catch (Exception e) {
			if (e instanceof javax.ejb.EJBException)
				throw (javax.ejb.EJBException) e;
			if (e instanceof com.garderen.cms.client.common.CMSException)
				throw (com.garderen.cms.client.common.CMSException) e;
			throw new javax.ejb.EJBException(
					"Unexpected exception in com.garderen.cms.server.ejb.StaticFileRecAuth.removeSnapshotLabel():"
							+ EOL
							+ StackTraceUtils.throwable2StackTrace(e), e);
		}
	} // end method

	/**
	 * Adds a comment to the snapshot named by pOid. Id and comment are recorded in that order for
	 * the container and passed in the same order to the bean.
	 */
	public void addSnapshotComment(ObjectId pOid, String pComment)
			throws com.garderen.cms.client.common.CMSException {
		Throwable runtimeEx = null;
		MethodDescriptor md = md_eo_addSnapshotComment_com_garderen_cms_client_common_ObjectIdS;

		InvocationWrapper ic = super.__WL_preInvoke(md,
				new EJBContextHandler(md, new Object[]{pOid, pComment}));

		boolean retry;
		do {

			StaticFileRec_6fysg8_Intf bean = (StaticFileRec_6fysg8_Intf) ic
					.getBean();

			int oldState = bean.__WL_getMethodState();

			try {
				AllowedMethodsHelper.pushBean(bean);

				bean.__WL_setMethodState(128);

				bean.addSnapshotComment(pOid, pComment);

			} catch (Throwable re) {
				runtimeEx = re;
			} finally {

				bean.__WL_setMethodState(oldState);

				AllowedMethodsHelper.popBean();
			}

			retry = false;

			// check for transaction rollback failures
			try {
				retry = super.__WL_postInvokeTxRetry(ic, runtimeEx);
			} catch (Throwable re) {
				runtimeEx = re;
			}

		} while (retry);

		// finish the call, rethrowing any failure
		try {
			super.__WL_postInvokeCleanup(ic, runtimeEx);
		} catch (Exception e) {
			if (e instanceof javax.ejb.EJBException)
				throw (javax.ejb.EJBException) e;
			if (e instanceof com.garderen.cms.client.common.CMSException)
				throw (com.garderen.cms.client.common.CMSException) e;
			throw new javax.ejb.EJBException(
					"Unexpected exception in com.garderen.cms.server.ejb.StaticFileRecAuth.addSnapshotComment():"
							+ EOL
							+ StackTraceUtils.throwable2StackTrace(e), e);
		}
	} // end method

	/**
	 * Clears every taxonomy association through the bean. It has no parameters, so the context
	 * array is empty.
	 */
	public void removeAllTaxonomyAssociations()
			throws com.garderen.cms.client.common.CMSException {
		Throwable runtimeEx = null;
		MethodDescriptor md = md_eo_removeAllTaxonomyAssociations;

		InvocationWrapper ic = super.__WL_preInvoke(md,
				new EJBContextHandler(md, new Object[]{}));

		boolean retry;
		do {

			StaticFileRec_6fysg8_Intf bean = (StaticFileRec_6fysg8_Intf) ic
					.getBean();

			int oldState = bean.__WL_getMethodState();

			try {
				AllowedMethodsHelper.pushBean(bean);

				bean.__WL_setMethodState(128);

				// A retried pass calls the clearing again, which repeats the same request to the
				// bean.
				bean.removeAllTaxonomyAssociations();

			} catch (Throwable re) {
				runtimeEx = re;
			} finally {

				bean.__WL_setMethodState(oldState);

				AllowedMethodsHelper.popBean();
			}

			retry = false;

			// check for transaction rollback failures
			try {
				retry = super.__WL_postInvokeTxRetry(ic, runtimeEx);
			} catch (Throwable re) {
				runtimeEx = re;
			}

		} while (retry);

		// finish the call, rethrowing any failure
		try {
			super.__WL_postInvokeCleanup(ic, runtimeEx);
		} catch (Exception e) {
			if (e instanceof javax.ejb.EJBException)
				throw (javax.ejb.EJBException) e;
			if (e instanceof com.garderen.cms.client.common.CMSException)
				throw (com.garderen.cms.client.common.CMSException) e;
			throw new javax.ejb.EJBException(
					"Unexpected exception in com.garderen.cms.server.ejb.StaticFileRecAuth.removeAllTaxonomyAssociations():"
							+ EOL
							+ StackTraceUtils.throwable2StackTrace(e), e);
		}
	} // end method

	/**
	 * Two-argument createLabelledSnapshot, taking a label and a comment. It returns the new
	 * snapshot's ObjectId from the bean.
	 */
	public ObjectId createLabelledSnapshot(String pLabel, String pComment)
			throws com.garderen.cms.client.common.CMSException {
		Throwable runtimeEx = null;
		MethodDescriptor md = md_eo_createLabelledSnapshot_SS;

		InvocationWrapper ic = super.__WL_preInvoke(md,
				new EJBContextHandler(md, new Object[]{pLabel, pComment}));

		// Null is the fallback return value when a failure does not end in an exception from
		// cleanup.
		ObjectId rval = null;

		boolean retry;
		do {

			StaticFileRec_6fysg8_Intf bean = (StaticFileRec_6fysg8_Intf) ic
					.getBean();

			int oldState = bean.__WL_getMethodState();

			try {
				AllowedMethodsHelper.pushBean(bean);

				bean.__WL_setMethodState(128);

				// Calls the bean's two-argument overload; the one-argument form below has no
				// comment parameter and uses a separate descriptor.
				rval = bean.createLabelledSnapshot(pLabel, pComment);

			} catch (Throwable re) {
				runtimeEx = re;
			} finally {

				bean.__WL_setMethodState(oldState);

				AllowedMethodsHelper.popBean();
			}

			retry = false;

			// check for transaction rollback failures
			try {
				retry = super.__WL_postInvokeTxRetry(ic, runtimeEx);
			} catch (Throwable re) {
				runtimeEx = re;
			}

		} while (retry);

		// finish the call, rethrowing any failure
		try {
			super.__WL_postInvokeCleanup(ic, runtimeEx);
		} catch (Exception e) {
			if (e instanceof javax.ejb.EJBException)
				throw (javax.ejb.EJBException) e;
			if (e instanceof com.garderen.cms.client.common.CMSException)
				throw (com.garderen.cms.client.common.CMSException) e;
			throw new javax.ejb.EJBException(
					"Unexpected exception in com.garderen.cms.server.ejb.StaticFileRecAuth.createLabelledSnapshot():"
							+ EOL
							+ StackTraceUtils.throwable2StackTrace(e), e);
		}
		return rval;
	} // end method

	/**
	 * Returns the bean's answer on whether taxonomy associations may be changed. It runs the full
	 * container sequence like any other method, even though it only reads.
	 */
	public boolean canModifyTaxonomyAssociations()
			throws com.garderen.cms.client.common.CMSException {
		Throwable runtimeEx = null;
		MethodDescriptor md = md_eo_canModifyTaxonomyAssociations;

		InvocationWrapper ic = super.__WL_preInvoke(md,
				new EJBContextHandler(md, new Object[]{}));

		// Defaults to false, so an absorbed failure reports that modification is not allowed.
		boolean rval = false;

		boolean retry;
		do {

			StaticFileRec_6fysg8_Intf bean = (StaticFileRec_6fysg8_Intf) ic
					.getBean();

			int oldState = bean.__WL_getMethodState();

			try {
				AllowedMethodsHelper.pushBean(bean);

				bean.__WL_setMethodState(128);

				rval = bean.canModifyTaxonomyAssociations();

			} catch (Throwable re) {
				runtimeEx = re;
			} finally {

				bean.__WL_setMethodState(oldState);

				AllowedMethodsHelper.popBean();
			}

			retry = false;

			// check for transaction rollback failures
			try {
				retry = super.__WL_postInvokeTxRetry(ic, runtimeEx);
			} catch (Throwable re) {
				runtimeEx = re;
			}

		} while (retry);

		// finish the call, rethrowing any failure
		try {
			super.__WL_postInvokeCleanup(ic, runtimeEx);
		} catch (Exception e) {
			if (e instanceof javax.ejb.EJBException)
				throw (javax.ejb.EJBException) e;
			if (e instanceof com.garderen.cms.client.common.CMSException)
				throw (com.garderen.cms.client.common.CMSException) e;
			throw new javax.ejb.EJBException(
					"Unexpected exception in com.garderen.cms.server.ejb.StaticFileRecAuth.canModifyTaxonomyAssociations():"
							+ EOL
							+ StackTraceUtils.throwable2StackTrace(e), e);
		}
		return rval;
	} // end method

	/**
	 * Passes both merge flags to the bean's synchronize. Each flag is boxed to Boolean for the
	 * context array, in declaration order.
	 */
	public void synchronize(boolean pMergeChildren, boolean pMergeTaxonomies)
			throws com.garderen.cms.client.common.CMSException {
		Throwable runtimeEx = null;
		MethodDescriptor md = md_eo_synchronize_bb;

		InvocationWrapper ic = super.__WL_preInvoke(
				md,
				new EJBContextHandler(md, new Object[]{new Boolean(
						pMergeChildren), new Boolean(pMergeTaxonomies)}));

		boolean retry;
		do {

			StaticFileRec_6fysg8_Intf bean = (StaticFileRec_6fysg8_Intf) ic
					.getBean();

			int oldState = bean.__WL_getMethodState();

			try {
				AllowedMethodsHelper.pushBean(bean);

				bean.__WL_setMethodState(128);

				// The two flags keep their positions: pMergeChildren first, then pMergeTaxonomies.
				bean.synchronize(pMergeChildren, pMergeTaxonomies);

			} catch (Throwable re) {
				runtimeEx = re;
			} finally {

				bean.__WL_setMethodState(oldState);

				AllowedMethodsHelper.popBean();
			}

			retry = false;

			// check for transaction rollback failures
			try {
				retry = super.__WL_postInvokeTxRetry(ic, runtimeEx);
			} catch (Throwable re) {
				runtimeEx = re;
			}

		} while (retry);

		// finish the call, rethrowing any failure
		try {
			super.__WL_postInvokeCleanup(ic, runtimeEx);
		} catch (Exception e) {
			if (e instanceof javax.ejb.EJBException)
				throw (javax.ejb.EJBException) e;
			if (e instanceof com.garderen.cms.client.common.CMSException)
				throw (com.garderen.cms.client.common.CMSException) e;
			throw new javax.ejb.EJBException(
					"Unexpected exception in com.garderen.cms.server.ejb.StaticFileRecAuth.synchronize():"
							+ EOL
							+ StackTraceUtils.throwable2StackTrace(e), e);
		}
	} // end method

	/**
	 * Single-flag objectUpdated. Its only argument is pIsNew, boxed for the context and passed as
	 * a primitive to the bean.
	 */
	public void objectUpdated(boolean pIsNew)
			throws com.garderen.cms.client.common.CMSException {
		Throwable runtimeEx = null;
		MethodDescriptor md = md_eo_objectUpdated_b;

		InvocationWrapper ic = super.__WL_preInvoke(md,
				new EJBContextHandler(md, new Object[]{new Boolean(pIsNew)}));

		boolean retry;
		do {

			StaticFileRec_6fysg8_Intf bean = (StaticFileRec_6fysg8_Intf) ic
					.getBean();

			int oldState = bean.__WL_getMethodState();

			try {
				AllowedMethodsHelper.pushBean(bean);

				bean.__WL_setMethodState(128);

				// This calls the bean's one-argument objectUpdated, which is distinct from the
				// overloads with two or three arguments.
				bean.objectUpdated(pIsNew);

			} catch (Throwable re) {
				runtimeEx = re;
			} finally {

				bean.__WL_setMethodState(oldState);

				AllowedMethodsHelper.popBean();
			}

			retry = false;

			// check for transaction rollback failures
			try {
				retry = super.__WL_postInvokeTxRetry(ic, runtimeEx);
			} catch (Throwable re) {
				runtimeEx = re;
			}

		} while (retry);

		// finish the call, rethrowing any failure
		try {
			super.__WL_postInvokeCleanup(ic, runtimeEx);
		} catch (Exception e) {
			if (e instanceof javax.ejb.EJBException)
				throw (javax.ejb.EJBException) e;
			if (e instanceof com.garderen.cms.client.common.CMSException)
				throw (com.garderen.cms.client.common.CMSException) e;
			throw new javax.ejb.EJBException(
					"Unexpected exception in com.garderen.cms.server.ejb.StaticFileRecAuth.objectUpdated():"
							+ EOL
							+ StackTraceUtils.throwable2StackTrace(e), e);
		}
	} // end method

	/**
	 * Removes the note at pIndex. The index is boxed with new Integer for the context array, as in
	 * replaceNote.
	 */
	public void removeNote(int pIndex)
			throws com.garderen.cms.client.common.CMSException {
		Throwable runtimeEx = null;
		MethodDescriptor md = md_eo_removeNote_i;

		InvocationWrapper ic = super.__WL_preInvoke(md,
				new EJBContextHandler(md, new Object[]{new Integer(pIndex)}));

		boolean retry;
		do {

			StaticFileRec_6fysg8_Intf bean = (StaticFileRec_6fysg8_Intf) ic
					.getBean();

			int oldState = bean.__WL_getMethodState();

			try {
				AllowedMethodsHelper.pushBean(bean);

				bean.__WL_setMethodState(128);

				// No bounds check is made here on the index; the bean decides what to do with an
				// invalid value.
				bean.removeNote(pIndex);

			} catch (Throwable re) {
				runtimeEx = re;
			} finally {

				bean.__WL_setMethodState(oldState);

				AllowedMethodsHelper.popBean();
			}

			retry = false;

			// check for transaction rollback failures
			try {
				retry = super.__WL_postInvokeTxRetry(ic, runtimeEx);
			} catch (Throwable re) {
				runtimeEx = re;
			}

		} while (retry);

		// finish the call, rethrowing any failure
		try {
			super.__WL_postInvokeCleanup(ic, runtimeEx);
		} catch (Exception e) {
			if (e instanceof javax.ejb.EJBException)
				throw (javax.ejb.EJBException) e;
			if (e instanceof com.garderen.cms.client.common.CMSException)
				throw (com.garderen.cms.client.common.CMSException) e;
			throw new javax.ejb.EJBException(
					"Unexpected exception in com.garderen.cms.server.ejb.StaticFileRecAuth.removeNote():"
							+ EOL
							+ StackTraceUtils.throwable2StackTrace(e), e);
		}
	} // end method

	/**
	 * One-argument createLabelledSnapshot. It takes only the label and returns the new snapshot's
	 * ObjectId.
	 */
	public ObjectId createLabelledSnapshot(String pLabel)
			throws com.garderen.cms.client.common.CMSException {
		Throwable runtimeEx = null;
		MethodDescriptor md = md_eo_createLabelledSnapshot_S;

		InvocationWrapper ic = super.__WL_preInvoke(md,
				new EJBContextHandler(md, new Object[]{pLabel}));

		// Null until the bean returns an id, and it is returned as null only if a failure is not
		// rethrown by cleanup.
		ObjectId rval = null;

		boolean retry;
		do {

			StaticFileRec_6fysg8_Intf bean = (StaticFileRec_6fysg8_Intf) ic
					.getBean();

			int oldState = bean.__WL_getMethodState();

			try {
				AllowedMethodsHelper.pushBean(bean);

				bean.__WL_setMethodState(128);

				rval = bean.createLabelledSnapshot(pLabel);

			} catch (Throwable re) {
				runtimeEx = re;
			} finally {

				bean.__WL_setMethodState(oldState);

				AllowedMethodsHelper.popBean();
			}

			retry = false;

			// check for transaction rollback failures
			try {
				retry = super.__WL_postInvokeTxRetry(ic, runtimeEx);
			} catch (Throwable re) {
				runtimeEx = re;
			}

		} while (retry);

		// finish the call, rethrowing any failure
		try {
			super.__WL_postInvokeCleanup(ic, runtimeEx);
		} catch (Exception e) {
			if (e instanceof javax.ejb.EJBException)
				throw (javax.ejb.EJBException) e;
			if (e instanceof com.garderen.cms.client.common.CMSException)
				throw (com.garderen.cms.client.common.CMSException) e;
			throw new javax.ejb.EJBException(
					"Unexpected exception in com.garderen.cms.server.ejb.StaticFileRecAuth.createLabelledSnapshot():"
							+ EOL
							+ StackTraceUtils.throwable2StackTrace(e), e);
		}
		return rval;
	} // end method

	/**
	 * Boxes the wait flag for the context and forwards it to the bean's unlock; this wrapper does
	 * no waiting itself.
	 */
	public void unlock(boolean pWaitToUnlock)
			throws com.garderen.cms.client.common.CMSException {
		Throwable runtimeEx = null;
		MethodDescriptor md = md_eo_unlock_b;

		InvocationWrapper ic = super.__WL_preInvoke(md,
				new EJBContextHandler(md, new Object[]{new Boolean(
						pWaitToUnlock)}));

		boolean retry;
		do {

			StaticFileRec_6fysg8_Intf bean = (StaticFileRec_6fysg8_Intf) ic
					.getBean();

			int oldState = bean.__WL_getMethodState();

			try {
				AllowedMethodsHelper.pushBean(bean);

				bean.__WL_setMethodState(128);

				// Its failure path matches lock, so the bean's state and the helper stack are
				// restored whether or not unlock succeeds.
				bean.unlock(pWaitToUnlock);

			} catch (Throwable re) {
				runtimeEx = re;
			} finally {

				bean.__WL_setMethodState(oldState);

				AllowedMethodsHelper.popBean();
			}

			retry = false;

			// check for transaction rollback failures
			try {
				retry = super.__WL_postInvokeTxRetry(ic, runtimeEx);
			} catch (Throwable re) {
				runtimeEx = re;
			}

		} while (retry);

		// finish the call, rethrowing any failure
		try {
			super.__WL_postInvokeCleanup(ic, runtimeEx);
		} catch (Exception e) {
			if (e instanceof javax.ejb.EJBException)
				throw (javax.ejb.EJBException) e;
			if (e instanceof com.garderen.cms.client.common.CMSException)
				throw (com.garderen.cms.client.common.CMSException) e;
			throw new javax.ejb.EJBException(
					"Unexpected exception in com.garderen.cms.server.ejb.StaticFileRecAuth.unlock():"
							+ EOL
							+ StackTraceUtils.throwable2StackTrace(e), e);
		}
	} // end method

	/**
	 * No-argument createSnapshot. It returns the bean's new snapshot id, and its empty context
	 * array sets it apart from the labelled overload.
	 */
	public ObjectId createSnapshot()
			throws com.garderen.cms.client.common.CMSException {
		Throwable runtimeEx = null;
		MethodDescriptor md = md_eo_createSnapshot;

		InvocationWrapper ic = super.__WL_preInvoke(md,
				new EJBContextHandler(md, new Object[]{}));

		// The null default is returned only when the bean call fails and cleanup returns without
		// throwing.
		ObjectId rval = null;

		boolean retry;
		do {

			StaticFileRec_6fysg8_Intf bean = (StaticFileRec_6fysg8_Intf) ic
					.getBean();

			int oldState = bean.__WL_getMethodState();

			try {
				AllowedMethodsHelper.pushBean(bean);

				bean.__WL_setMethodState(128);

				rval = bean.createSnapshot();

			} catch (Throwable re) {
				runtimeEx = re;
			} finally {

				bean.__WL_setMethodState(oldState);

				AllowedMethodsHelper.popBean();
			}

			retry = false;

			// check for transaction rollback failures
			try {
				retry = super.__WL_postInvokeTxRetry(ic, runtimeEx);
			} catch (Throwable re) {
				runtimeEx = re;
			}

		} while (retry);

		// finish the call, rethrowing any failure
		try {
			super.__WL_postInvokeCleanup(ic, runtimeEx);
		} catch (Exception e) {
			if (e instanceof javax.ejb.EJBException)
				throw (javax.ejb.EJBException) e;
			if (e instanceof com.garderen.cms.client.common.CMSException)
				throw (com.garderen.cms.client.common.CMSException) e;
			throw new javax.ejb.EJBException(
					"Unexpected exception in com.garderen.cms.server.ejb.StaticFileRecAuth.createSnapshot():"
							+ EOL
							+ StackTraceUtils.throwable2StackTrace(e), e);
		}
		return rval;
	} // end method

	/**
	 * Restores by ObjectId with an explicit restore-children flag, the id counterpart of the
	 * label-and-flag overload.
	 */
	public void restoreSnapshot(ObjectId pSnapshotId, boolean pRestoreChildren)
			throws com.garderen.cms.client.common.CMSException {
		Throwable runtimeEx = null;
		MethodDescriptor md = md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectIdb;

		InvocationWrapper ic = super.__WL_preInvoke(
				md,
				new EJBContextHandler(md, new Object[]{pSnapshotId,
						new Boolean(pRestoreChildren)}));

		boolean retry;
		do {

			StaticFileRec_6fysg8_Intf bean = (StaticFileRec_6fysg8_Intf) ic
					.getBean();

			int oldState = bean.__WL_getMethodState();

			try {
				AllowedMethodsHelper.pushBean(bean);

				bean.__WL_setMethodState(128);

				// The id and the flag reach the bean in the same order as in the context array
				// above.
				bean.restoreSnapshot(pSnapshotId, pRestoreChildren);

			} catch (Throwable re) {
				runtimeEx = re;
			} finally {

				bean.__WL_setMethodState(oldState);

				AllowedMethodsHelper.popBean();
			}

			retry = false;

			// check for transaction rollback failures
			try {
				retry = super.__WL_postInvokeTxRetry(ic, runtimeEx);
			} catch (Throwable re) {
				runtimeEx = re;
			}

		} while (retry);

		// finish the call, rethrowing any failure
		try {
			super.__WL_postInvokeCleanup(ic, runtimeEx);
		} catch (Exception e) {
			if (e instanceof javax.ejb.EJBException)
				throw (javax.ejb.EJBException) e;
			if (e instanceof com.garderen.cms.client.common.CMSException)
				throw (com.garderen.cms.client.common.CMSException) e;
			throw new javax.ejb.EJBException(
					"Unexpected exception in com.garderen.cms.server.ejb.StaticFileRecAuth.restoreSnapshot():"
							+ EOL
							+ StackTraceUtils.throwable2StackTrace(e), e);
		}
	} // end method

	/**
	 * Forwards detach to the bean with an empty argument array, under the same retry and cleanup
	 * sequence as every other business method.
	 */
	public void detach() throws com.garderen.cms.client.common.CMSException {
		Throwable runtimeEx = null;
		MethodDescriptor md = md_eo_detach;

		InvocationWrapper ic = super.__WL_preInvoke(md,
				new EJBContextHandler(md, new Object[]{}));

		boolean retry;
		do {

			StaticFileRec_6fysg8_Intf bean = (StaticFileRec_6fysg8_Intf) ic
					.getBean();

			int oldState = bean.__WL_getMethodState();

			try {
				AllowedMethodsHelper.pushBean(bean);

				bean.__WL_setMethodState(128);

				// Any failure from detach, Errors included, is captured and goes through the retry
				// check before cleanup sorts it.
				bean.detach();

			} catch (Throwable re) {
				runtimeEx = re;
			} finally {

				bean.__WL_setMethodState(oldState);

				AllowedMethodsHelper.popBean();
			}

			retry = false;

			// check for transaction rollback failures
			try {
				retry = super.__WL_postInvokeTxRetry(ic, runtimeEx);
			} catch (Throwable re) {
				runtimeEx = re;
			}

		} while (retry);

		// finish the call, rethrowing any failure
		try {
			super.__WL_postInvokeCleanup(ic, runtimeEx);
		} catch (Exception e) {
			if (e instanceof javax.ejb.EJBException)
				throw (javax.ejb.EJBException) e;
			if (e instanceof com.garderen.cms.client.common.CMSException)
				throw (com.garderen.cms.client.common.CMSException) e;
			throw new javax.ejb.EJBException(
					"Unexpected exception in com.garderen.cms.server.ejb.StaticFileRecAuth.detach():"
							+ EOL
							+ StackTraceUtils.throwable2StackTrace(e), e);
		}
	} // end method

	/**
	 * Returns the bean's ObjectId through the full wrapper, unlike getPrimaryKey, which the
	 * superclass answers.
	 */
	public ObjectId getId() throws com.garderen.cms.client.common.CMSException {
		Throwable runtimeEx = null;
		MethodDescriptor md = md_eo_getId;

		InvocationWrapper ic = super
				.__WL_preInvoke(md, new EJBContextHandler(md,
						new Object[]{}));

		// Stays null if no pass completes and cleanup returns normally after the failure.
		ObjectId rval = null;

		boolean retry;
		do {

			StaticFileRec_6fysg8_Intf bean = (StaticFileRec_6fysg8_Intf) ic
					.getBean();

			int oldState = bean.__WL_getMethodState();

			try {
				AllowedMethodsHelper.pushBean(bean);

				bean.__WL_setMethodState(128);

				rval = bean.getId();

			} catch (Throwable re) {
				runtimeEx = re;
			} finally {

				bean.__WL_setMethodState(oldState);

				AllowedMethodsHelper.popBean();
			}

			retry = false;

			// check for transaction rollback failures
			try {
				retry = super.__WL_postInvokeTxRetry(ic, runtimeEx);
			} catch (Throwable re) {
				runtimeEx = re;
			}

		} while (retry);

		// finish the call, rethrowing any failure
		try {
			super.__WL_postInvokeCleanup(ic, runtimeEx);
		} catch (Exception e) {
			if (e instanceof javax.ejb.EJBException)
				throw (javax.ejb.EJBException) e;
			if (e instanceof com.garderen.cms.client.common.CMSException)
				throw (com.garderen.cms.client.common.CMSException) e;
			throw new javax.ejb.EJBException(
					"Unexpected exception in com.garderen.cms.server.ejb.StaticFileRecAuth.getId():"
							+ EOL
							+ StackTraceUtils.throwable2StackTrace(e), e);
		}
		return rval;
	} // end method

	/**
	 * Returns the capabilities for whichever user is current, as the bean works them out. Unlike
	 * getCapabilitiesForUser, it takes no user name.
	 */
	public Capability[] getCapabilitiesForCurrentUser()
			throws com.garderen.cms.client.common.CMSException {
		Throwable runtimeEx = null;
		MethodDescriptor md = md_eo_getCapabilitiesForCurrentUser;

		InvocationWrapper ic = super.__WL_preInvoke(md,
				new EJBContextHandler(md, new Object[]{}));

		// Null is returned only when the bean call fails and cleanup returns without throwing.
		Capability[] rval = null;

		boolean retry;
		do {

			StaticFileRec_6fysg8_Intf bean = (StaticFileRec_6fysg8_Intf) ic
					.getBean();

			int oldState = bean.__WL_getMethodState();

			try {
				AllowedMethodsHelper.pushBean(bean);

				bean.__WL_setMethodState(128);

				// The array from the bean is handed back as it is, after cleanup has run.
				rval = bean.getCapabilitiesForCurrentUser();

			} catch (Throwable re) {
				runtimeEx = re;
			} finally {

				bean.__WL_setMethodState(oldState);

				AllowedMethodsHelper.popBean();
			}

			retry = false;

			// check for transaction rollback failures
			try {
				retry = super.__WL_postInvokeTxRetry(ic, runtimeEx);
			} catch (Throwable re) {
				runtimeEx = re;
			}

		} while (retry);

		// finish the call, rethrowing any failure
		try {
			super.__WL_postInvokeCleanup(ic, runtimeEx);
		} catch (Exception e) {
			if (e instanceof javax.ejb.EJBException)
				throw (javax.ejb.EJBException) e;
			if (e instanceof com.garderen.cms.client.common.CMSException)
				throw (com.garderen.cms.client.common.CMSException) e;
			throw new javax.ejb.EJBException(
					"Unexpected exception in com.garderen.cms.server.ejb.StaticFileRecAuth.getCapabilitiesForCurrentUser():"
							+ EOL
							+ StackTraceUtils.throwable2StackTrace(e), e);
		}
		return rval;
	} // end method

	public void remove() throws javax.ejb.RemoveException {
		// The no-argument remove skips the retry loop used by the business methods and hands its
		// descriptor to EntityEJBLocalObject.remove, which is why it declares RemoveException
		// instead of CMSException.
		super.remove(md_eo_remove);
	} // end remove

	public javax.ejb.EJBLocalHome getEJBLocalHome() throws javax.ejb.EJBException {
		// Answered entirely by the superclass from this object's descriptor; the bean is not
		// called here.
		return super.getEJBLocalHome(md_eo_getEJBLocalHome);
	} // end method

	public weblogic.ejb20.interfaces.LocalHandle getLocalHandle()
			throws javax.ejb.EJBException {
		// Returns the local handle from the superclass, again without the per-call state and
		// helper steps of the business methods.
		return super.getLocalHandle(md_eo_getLocalHandle);
	} // end method

	/*--------------------------------------------------------*/
	/* Instance specific methods for a fully-local EO */
	/*--------------------------------------------------------*/

	public Object getPrimaryKey() throws javax.ejb.EJBException {
		// The primary key comes from the superclass using this object's descriptor, separate from
		// the bean's own getKey business method.
		return super.getPrimaryKey(md_eo_getPrimaryKey);
	} // end method

	public boolean isIdentical(javax.ejb.EJBLocalObject other)
			throws javax.ejb.EJBException {
		// Identity comparison is delegated to the superclass along with the other object, and this
		// wrapper adds no checks of its own.
		return super.isIdentical(md_eo_isIdentical_javax_ejb_EJBLocalObject, other);
	} // end method

	/**
	 * Local objects must not be serialized; this always fails to signal
	 * that passing the reference to a remote client is illegal.
	 */
	private void writeObject(java.io.ObjectOutputStream oos) throws java.io.IOException {

		// EJBException is unchecked, so it escapes even though writeObject declares only
		// IOException, and it stops the serialization of this object.
		throw new javax.ejb.EJBException(
				"Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
	}

	/**
	 * Local objects must not be deserialized; this always fails to signal
	 * that passing the reference to a remote client is illegal.
	 */
	private void readObject(java.io.ObjectInputStream ois) throws java.io.IOException,
			ClassNotFoundException {
		// Deserialization fails in the same way, so a serialized form of this object can never be
		// read back into a usable local object.
		throw new javax.ejb.EJBException(
				"Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
	}

	/**
	 * The override only calls the superclass method and adds no behavior of its own.
	 */
	@Override
	public void operationsComplete() {
		super.operationsComplete();
	}

}
