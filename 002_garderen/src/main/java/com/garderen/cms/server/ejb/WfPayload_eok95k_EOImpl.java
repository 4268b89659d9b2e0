/*
 * Routes each WfPayload business call through the WebLogic EJB container to an entity bean
 * instance reached through the WfPayload_eok95k_Intf interface. Every business method follows the
 * same sequence: one __WL_preInvoke with the method's descriptor and argument array, then a loop
 * that fetches the bean, runs the call, and asks __WL_postInvokeTxRetry whether to go again, then
 * one __WL_postInvokeCleanup with the kept failure. During each call the bean is pushed on
 * AllowedMethodsHelper's stack and given a temporary method state, and both are undone afterwards.
 * The static MethodDescriptor fields are the only shared state, with each method reading its own.
 * The five EJBObject methods at the end skip the loop and pass their descriptor straight to the
 * superclass.
 */
package com.garderen.cms.server.ejb;

import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.ObjectChangeDescriptor;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.ejb.WfPayload;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.util.Map;

import javax.ejb.EJBHome;
import javax.ejb.Handle;
import javax.ejb.RemoveException;

import weblogic.ejb.EJBObject;
import weblogic.ejb.container.internal.AllowedMethodsHelper;
import weblogic.ejb.container.internal.EJBContextHandler;
import weblogic.ejb.container.internal.EntityEJBObject_Activatable;
import weblogic.ejb.container.internal.InvocationWrapper;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.utils.PlatformConstants;
import weblogic.utils.StackTraceUtils;

// Each business method invokes the bean and repeats the call while the container requests a transaction retry.
public final class WfPayload_eok95k_EOImpl extends EntityEJBObject_Activatable implements WfPayload, PlatformConstants, EJBObject {
	/**
	 * Each business method passes its own field both to __WL_preInvoke and to the
	 * EJBContextHandler, so the two always name the same method. Overloads read separate fields:
	 * the five objectUpdated variants, the four restoreSnapshot variants and the pairs for
	 * addContent, setBundle, deleteSnapshot, createSnapshot and createLabelledSnapshot. A new or
	 * retyped method therefore needs a field of its own. Reusing a sibling's field would present
	 * the call to the container as that sibling.
	 */
	public static MethodDescriptor md_eo_addTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdS;
	public static MethodDescriptor md_eo_objectUpdated_bbcom_vignette_cms_client_common_ObjectId;
	public static MethodDescriptor md_eo_addContent_com_garderen_cms_client_common_ObjectId;
	public static MethodDescriptor md_eo_getCapabilitiesForUser_S;
	public static MethodDescriptor md_eo_deleteSnapshot_com_garderen_cms_client_common_ObjectId;
	public static MethodDescriptor md_eo_removeContent_com_garderen_cms_client_common_ObjectId;
	public static MethodDescriptor md_eo_objectUpdated_bb;
	public static MethodDescriptor md_eo_objectUpdated;
	public static MethodDescriptor md_eo_lock_b;
	public static MethodDescriptor md_eo_setBundle_com_garderen_cms_client_common_CMSObjectBundle;
	public static MethodDescriptor md_eo_removeTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdS;
	public static MethodDescriptor md_eo_getContent_S;
	public static MethodDescriptor md_eo_setBundle_com_garderen_cms_client_common_CMSObjectBundleb;
	public static MethodDescriptor md_eo_getBundle_com_garderen_cms_client_common_CMSObjectBundleFlags;
	public static MethodDescriptor md_eo_getReferenceData_S;
	public static MethodDescriptor md_eo_getParameterName;
	public static MethodDescriptor md_eo_addContent_Scom_vignette_cms_client_common_ObjectId;
	public static MethodDescriptor md_eo_addSnapshotLabel_com_garderen_cms_client_common_ObjectIdS;
	public static MethodDescriptor md_eo_deleteSnapshot_S;
	public static MethodDescriptor md_eo_addNote_S;
	public static MethodDescriptor md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectId;
	/**
	 * Read by the business method remove(boolean), which runs the full retry loop. It is a
	 * different field from md_eo_remove, which the EJBObject remove() hands to the superclass.
	 */
	public static MethodDescriptor md_eo_remove_b;
	public static MethodDescriptor md_eo_replaceNote_iS;
	public static MethodDescriptor md_eo_objectUpdated_com_garderen_cms_client_common_ObjectChangeDescriptor;
	public static MethodDescriptor md_eo_restoreSnapshot_Sb;
	public static MethodDescriptor md_eo_addReferenceData_SS;
	public static MethodDescriptor md_eo_createSnapshot_S;
	public static MethodDescriptor md_eo_removeReferenceData_S;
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
	public static MethodDescriptor md_eo_getId;
	public static MethodDescriptor md_eo_getCapabilitiesForCurrentUser;
	/**
	 * The last five descriptors serve the EJBObject methods at the bottom of the class, which pass
	 * them to a superclass method rather than building an invocation wrapper here.
	 */
	public static MethodDescriptor md_eo_remove;
	public static MethodDescriptor md_eo_getEJBHome;
	public static MethodDescriptor md_eo_getHandle;
	public static MethodDescriptor md_eo_getPrimaryKey;
	public static MethodDescriptor md_eo_isIdentical_javax_ejb_EJBObject;

	/**
	 * Passes the ObjectId array and the String to the bean unchanged, with no checks in this
	 * method. A null array or null String therefore reaches both the context handler's argument
	 * array and the bean call as null.
	 */
	public void addTaxonomyAssociations(ObjectId[] objectids, String string)
		throws CMSException, RemoteException {
		// Holds the latest failure. Only the catch around the bean call and the catch around the
		// retry check write it. After the loop it goes to __WL_postInvokeCleanup, the only place
		// from which a failure can reach the caller, because the catch blocks inside the loop
		// never rethrow.
		Throwable throwable = null;
		MethodDescriptor methoddescriptor = md_eo_addTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdS;
		// Runs once per client call, outside the loop, so every attempt works through the same
		// InvocationWrapper. The handler receives the descriptor and the arguments in the order
		// the method declares them.
		InvocationWrapper invocationwrapper =
			super.__WL_preInvoke(
				methoddescriptor,
				new EJBContextHandler(
					methoddescriptor,
					new Object[] { objectids, string }));
		// Starts false. The body always runs at least once because this is a do-while, and only a
		// true answer from __WL_postInvokeTxRetry sends it round again.
		boolean retry = false;
		do {
			// The bean is fetched on every pass, not once before the loop, so each attempt calls
			// whichever instance the wrapper returns at that moment.
			WfPayload_eok95k_Intf wfpayload_eok95k_intf =
				(WfPayload_eok95k_Intf) invocationwrapper.getBean();
			// Read before the try, so the finally block can put back exactly this value and leave
			// the bean's state as it was, even when the business call throws.
			int methodState = wfpayload_eok95k_intf.__WL_getMethodState();
			try {
				// Pushed inside the try, so the matching popBean in finally runs whatever the call
				// does and the helper's stack is popped once for each push on this path.
				AllowedMethodsHelper.pushBean(wfpayload_eok95k_intf);
				// The business call runs with the bean under this fixed value; the value read just
				// above is restored afterwards.
				wfpayload_eok95k_intf.__WL_setMethodState(128);
				wfpayload_eok95k_intf.addTaxonomyAssociations(objectids, string);
			} catch (Throwable throwable1) {
				// Catching Throwable, which includes Errors, means no failure leaves the loop
				// directly. Each failure is stored so the retry check and cleanup can see it.
				throwable = throwable1;
			} finally {
				// The restore comes before popBean, so the two setup steps are undone in reverse
				// order.
				wfpayload_eok95k_intf.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				// Given the stored failure, or null when no attempt has failed, the superclass
				// decides whether the body runs again.
				retry = super.__WL_postInvokeTxRetry(invocationwrapper, throwable);
			} catch (Throwable throwable2) {
				// A failure in the retry check replaces whatever the bean threw and forces the
				// loop to end, so cleanup sees this later error.
				throwable = throwable2;
				retry = false;
			}
		} while (retry == true);
		try {
			// Runs exactly once, after the final attempt. If it returns normally the method
			// returns normally. A stored failure therefore reaches the caller only if this call
			// throws it.
			super.__WL_postInvokeCleanup(invocationwrapper, throwable);
			return;
		} catch (Exception exception) {
			// Each declared exception type is rethrown as the same object, so the caller gets the
			// exception cleanup raised without an extra wrapper.
			if (exception instanceof RemoteException) {
				throw (RemoteException) exception;
			}
			if (exception instanceof CMSException) {
				throw (CMSException) exception;
			}
			// Any other exception is wrapped in java.rmi.UnexpectedException, a RemoteException,
			// which keeps within the throws clause. The message carries the full stack trace text
			// and the original is kept as the cause. The message names
			// com.garderen.cms.server.ejb.WfPayloadAuth, so searches of logs should use that name.
			throw new UnexpectedException(
				"Unexpected exception in "
					+ "com.garderen.cms.server.ejb.WfPayloadAuth.addTaxonomyAssociations():"
					+ EOL
					+ StackTraceUtils.throwable2StackTrace(exception),
				exception);
		}
	}

	/**
	 * The two flags are boxed with new Boolean for the handler's Object array, which cannot hold
	 * primitives, while the bean receives the original primitives. This is one of five
	 * objectUpdated overloads. All five build the same UnexpectedException message, so only the
	 * stack trace text inside it tells which overload failed.
	 */
	public void objectUpdated(boolean flag, boolean flag1, ObjectId objectid)
		throws CMSException, RemoteException {
		Throwable throwable = null;
		MethodDescriptor methoddescriptor = md_eo_objectUpdated_bbcom_vignette_cms_client_common_ObjectId;
		// The argument array keeps declaration order: first flag, second flag, then the ObjectId.
		InvocationWrapper invocationwrapper =
			super.__WL_preInvoke(
				methoddescriptor,
				new EJBContextHandler(
					methoddescriptor,
					new Object[] {
						new Boolean(flag),
						new Boolean(flag1),
						objectid }));
		boolean retry = false;
		do {
			WfPayload_eok95k_Intf wfpayload_eok95k_intf =
				(WfPayload_eok95k_Intf) invocationwrapper.getBean();
			int methodState = wfpayload_eok95k_intf.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(wfpayload_eok95k_intf);
				wfpayload_eok95k_intf.__WL_setMethodState(128);
				// A bean exception here is caught below and only surfaces later, through cleanup.
				wfpayload_eok95k_intf.objectUpdated(flag, flag1, objectid);
			} catch (Throwable throwable1) {
				throwable = throwable1;
			} finally {
				wfpayload_eok95k_intf.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(invocationwrapper, throwable);
			} catch (Throwable throwable2) {
				throwable = throwable2;
				retry = false;
			}
		} while (retry == true);
		try {
			super.__WL_postInvokeCleanup(invocationwrapper, throwable);
			return;
		} catch (Exception exception) {
			if (exception instanceof RemoteException) {
				throw (RemoteException) exception;
			}
			if (exception instanceof CMSException) {
				throw (CMSException) exception;
			}
			// The text after EOL is the stack trace of the exception cleanup raised, which may
			// differ from the bean's own failure if the retry check replaced it.
			throw new UnexpectedException(
				"Unexpected exception in "
					+ "com.garderen.cms.server.ejb.WfPayloadAuth.objectUpdated():"
					+ EOL
					+ StackTraceUtils.throwable2StackTrace(exception),
				exception);
		}
	}

	/**
	 * The single-argument overload of addContent. Its descriptor is separate from the one used by
	 * addContent(String, ObjectId), so the container sees the two as distinct methods.
	 */
	public void addContent(ObjectId objectid)
		throws CMSException, RemoteException {
		Throwable throwable = null;
		MethodDescriptor methoddescriptor = md_eo_addContent_com_garderen_cms_client_common_ObjectId;
		// The argument array holds one element; a null ObjectId is stored in it as null.
		InvocationWrapper invocationwrapper =
			super.__WL_preInvoke(
				methoddescriptor,
				new EJBContextHandler(methoddescriptor, new Object[] { objectid }));
		boolean retry = false;
		do {
			WfPayload_eok95k_Intf wfpayload_eok95k_intf =
				(WfPayload_eok95k_Intf) invocationwrapper.getBean();
			int methodState = wfpayload_eok95k_intf.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(wfpayload_eok95k_intf);
				wfpayload_eok95k_intf.__WL_setMethodState(128);
				// Any return path of the bean, including an exception, still passes through the
				// finally block that restores state and pops the helper.
				wfpayload_eok95k_intf.addContent(objectid);
			} catch (Throwable throwable1) {
				throwable = throwable1;
			} finally {
				wfpayload_eok95k_intf.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(invocationwrapper, throwable);
			} catch (Throwable throwable2) {
				throwable = throwable2;
				retry = false;
			}
		} while (retry == true);
		try {
			super.__WL_postInvokeCleanup(invocationwrapper, throwable);
			return;
		} catch (Exception exception) {
			if (exception instanceof RemoteException) {
				throw (RemoteException) exception;
			}
			if (exception instanceof CMSException) {
				throw (CMSException) exception;
			}
			throw new UnexpectedException(
				"Unexpected exception in "
					+ "com.garderen.cms.server.ejb.WfPayloadAuth.addContent():"
					+ EOL
					+ StackTraceUtils.throwable2StackTrace(exception),
				exception);
		}
	}

	/**
	 * The result is kept in a local declared before the loop, so it outlives each pass. Each
	 * attempt that returns overwrites it, and the value from the last such attempt is what the
	 * method returns after cleanup.
	 */
	public Capability[] getCapabilitiesForUser(String s)
		throws CMSException, RemoteException {
		Throwable throwable = null;
		MethodDescriptor methoddescriptor = md_eo_getCapabilitiesForUser_S;
		InvocationWrapper invocationwrapper =
			super.__WL_preInvoke(
				methoddescriptor,
				new EJBContextHandler(methoddescriptor, new Object[] { s }));
		// Starts as null. If no attempt returned a value and cleanup still returns normally, the
		// caller receives null.
		Capability[] capabilities = null;
		boolean retry = false;
		do {
			WfPayload_eok95k_Intf wfpayload_eok95k_intf =
				(WfPayload_eok95k_Intf) invocationwrapper.getBean();
			int methodState = wfpayload_eok95k_intf.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(wfpayload_eok95k_intf);
				wfpayload_eok95k_intf.__WL_setMethodState(128);
				// The assignment happens only when the bean call returns. A throwing attempt
				// leaves the previous value in place.
				capabilities = wfpayload_eok95k_intf.getCapabilitiesForUser(s);
			} catch (Throwable throwable1) {
				throwable = throwable1;
			} finally {
				wfpayload_eok95k_intf.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(invocationwrapper, throwable);
			} catch (Throwable throwable2) {
				throwable = throwable2;
				retry = false;
			}
		} while (retry == true);
		try {
			super.__WL_postInvokeCleanup(invocationwrapper, throwable);
			// Returned only after cleanup, so an exception raised by cleanup takes precedence over
			// an array already computed.
			return capabilities;
		} catch (Exception exception) {
			if (exception instanceof RemoteException) {
				throw (RemoteException) exception;
			}
			if (exception instanceof CMSException) {
				throw (CMSException) exception;
			}
			throw new UnexpectedException(
				"Unexpected exception in "
					+ "com.garderen.cms.server.ejb.WfPayloadAuth.getCapabilitiesForUser():"
					+ EOL
					+ StackTraceUtils.throwable2StackTrace(exception),
				exception);
		}
	}

	/**
	 * Identifies the snapshot by ObjectId. The String overload further down reads a different
	 * descriptor and calls the bean's String version.
	 */
	public void deleteSnapshot(ObjectId objectid)
		throws CMSException, RemoteException {
		Throwable throwable = null;
		MethodDescriptor methoddescriptor = md_eo_deleteSnapshot_com_garderen_cms_client_common_ObjectId;
		InvocationWrapper invocationwrapper =
			super.__WL_preInvoke(
				methoddescriptor,
				new EJBContextHandler(methoddescriptor, new Object[] { objectid }));
		boolean retry = false;
		do {
			WfPayload_eok95k_Intf wfpayload_eok95k_intf =
				(WfPayload_eok95k_Intf) invocationwrapper.getBean();
			int methodState = wfpayload_eok95k_intf.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(wfpayload_eok95k_intf);
				wfpayload_eok95k_intf.__WL_setMethodState(128);
				// The same ObjectId reference given by the caller is passed on; this method
				// neither inspects nor replaces it.
				wfpayload_eok95k_intf.deleteSnapshot(objectid);
			} catch (Throwable throwable1) {
				throwable = throwable1;
			} finally {
				wfpayload_eok95k_intf.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(invocationwrapper, throwable);
			} catch (Throwable throwable2) {
				throwable = throwable2;
				retry = false;
			}
		} while (retry == true);
		try {
			super.__WL_postInvokeCleanup(invocationwrapper, throwable);
			return;
		} catch (Exception exception) {
			if (exception instanceof RemoteException) {
				throw (RemoteException) exception;
			}
			if (exception instanceof CMSException) {
				throw (CMSException) exception;
			}
			throw new UnexpectedException(
				"Unexpected exception in "
					+ "com.garderen.cms.server.ejb.WfPayloadAuth.deleteSnapshot():"
					+ EOL
					+ StackTraceUtils.throwable2StackTrace(exception),
				exception);
		}
	}

	/**
	 * Same sequence as addContent(ObjectId), with its own descriptor, argument array and bean
	 * call.
	 */
	public void removeContent(ObjectId objectid)
		throws CMSException, RemoteException {
		Throwable throwable = null;
		MethodDescriptor methoddescriptor = md_eo_removeContent_com_garderen_cms_client_common_ObjectId;
		InvocationWrapper invocationwrapper =
			super.__WL_preInvoke(
				methoddescriptor,
				new EJBContextHandler(methoddescriptor, new Object[] { objectid }));
		boolean retry = false;
		do {
			WfPayload_eok95k_Intf wfpayload_eok95k_intf =
				(WfPayload_eok95k_Intf) invocationwrapper.getBean();
			int methodState = wfpayload_eok95k_intf.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(wfpayload_eok95k_intf);
				wfpayload_eok95k_intf.__WL_setMethodState(128);
				// No return value is collected, so a successful pass leaves nothing to return and
				// the method ends with a plain return after cleanup.
				wfpayload_eok95k_intf.removeContent(objectid);
			} catch (Throwable throwable1) {
				throwable = throwable1;
			} finally {
				wfpayload_eok95k_intf.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(invocationwrapper, throwable);
			} catch (Throwable throwable2) {
				throwable = throwable2;
				retry = false;
			}
		} while (retry == true);
		try {
			super.__WL_postInvokeCleanup(invocationwrapper, throwable);
			return;
		} catch (Exception exception) {
			if (exception instanceof RemoteException) {
				throw (RemoteException) exception;
			}
			if (exception instanceof CMSException) {
				throw (CMSException) exception;
			}
			throw new UnexpectedException(
				"Unexpected exception in "
					+ "com.garderen.cms.server.ejb.WfPayloadAuth.removeContent():"
					+ EOL
					+ StackTraceUtils.throwable2StackTrace(exception),
				exception);
		}
	}

	/**
	 * Both flags are boxed, in order, for the handler, while the bean's two-argument objectUpdated
	 * receives the primitives.
	 */
	public void objectUpdated(boolean flag, boolean flag1)
		throws CMSException, RemoteException {
		Throwable throwable = null;
		MethodDescriptor methoddescriptor = md_eo_objectUpdated_bb;
		// The handler's array has two Boolean elements here. The overload that also takes an
		// ObjectId uses three, so the handler can tell the shapes apart by length as well as by
		// descriptor.
		InvocationWrapper invocationwrapper =
			super.__WL_preInvoke(
				methoddescriptor,
				new EJBContextHandler(
					methoddescriptor,
					new Object[] { new Boolean(flag), new Boolean(flag1)}));
		boolean retry = false;
		do {
			WfPayload_eok95k_Intf wfpayload_eok95k_intf =
				(WfPayload_eok95k_Intf) invocationwrapper.getBean();
			int methodState = wfpayload_eok95k_intf.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(wfpayload_eok95k_intf);
				wfpayload_eok95k_intf.__WL_setMethodState(128);
				wfpayload_eok95k_intf.objectUpdated(flag, flag1);
			} catch (Throwable throwable1) {
				throwable = throwable1;
			} finally {
				wfpayload_eok95k_intf.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(invocationwrapper, throwable);
			} catch (Throwable throwable2) {
				throwable = throwable2;
				retry = false;
			}
		} while (retry == true);
		try {
			super.__WL_postInvokeCleanup(invocationwrapper, throwable);
			return;
		} catch (Exception exception) {
			if (exception instanceof RemoteException) {
				throw (RemoteException) exception;
			}
			if (exception instanceof CMSException) {
				throw (CMSException) exception;
			}
			throw new UnexpectedException(
				"Unexpected exception in "
					+ "com.garderen.cms.server.ejb.WfPayloadAuth.objectUpdated():"
					+ EOL
					+ StackTraceUtils.throwable2StackTrace(exception),
				exception);
		}
	}

	/**
	 * The no-argument overload passes an empty Object[0] to the handler rather than null, so the
	 * handler always receives an array.
	 */
	public void objectUpdated() throws CMSException, RemoteException {
		Throwable throwable = null;
		MethodDescriptor methoddescriptor = md_eo_objectUpdated;
		InvocationWrapper invocationwrapper =
			super.__WL_preInvoke(
				methoddescriptor,
				new EJBContextHandler(methoddescriptor, new Object[0]));
		boolean retry = false;
		do {
			WfPayload_eok95k_Intf wfpayload_eok95k_intf =
				(WfPayload_eok95k_Intf) invocationwrapper.getBean();
			int methodState = wfpayload_eok95k_intf.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(wfpayload_eok95k_intf);
				wfpayload_eok95k_intf.__WL_setMethodState(128);
				// Calls the bean's no-argument objectUpdated; with nothing to pass, a retry
				// repeats exactly the same call.
				wfpayload_eok95k_intf.objectUpdated();
			} catch (Throwable throwable1) {
				throwable = throwable1;
			} finally {
				wfpayload_eok95k_intf.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(invocationwrapper, throwable);
			} catch (Throwable throwable2) {
				throwable = throwable2;
				retry = false;
			}
		} while (retry == true);
		try {
			super.__WL_postInvokeCleanup(invocationwrapper, throwable);
			return;
		} catch (Exception exception) {
			if (exception instanceof RemoteException) {
				throw (RemoteException) exception;
			}
			if (exception instanceof CMSException) {
				throw (CMSException) exception;
			}
			throw new UnexpectedException(
				"Unexpected exception in "
					+ "com.garderen.cms.server.ejb.WfPayloadAuth.objectUpdated():"
					+ EOL
					+ StackTraceUtils.throwable2StackTrace(exception),
				exception);
		}
	}

	/**
	 * No locking happens in this class. The flag is boxed for the handler and passed as a
	 * primitive to the bean's lock, and any effect comes from the bean and the container steps
	 * around it.
	 */
	public void lock(boolean flag) throws CMSException, RemoteException {
		Throwable throwable = null;
		MethodDescriptor methoddescriptor = md_eo_lock_b;
		InvocationWrapper invocationwrapper =
			super.__WL_preInvoke(
				methoddescriptor,
				new EJBContextHandler(
					methoddescriptor,
					new Object[] { new Boolean(flag)}));
		boolean retry = false;
		do {
			WfPayload_eok95k_Intf wfpayload_eok95k_intf =
				(WfPayload_eok95k_Intf) invocationwrapper.getBean();
			int methodState = wfpayload_eok95k_intf.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(wfpayload_eok95k_intf);
				wfpayload_eok95k_intf.__WL_setMethodState(128);
				// If lock throws, the exception is stored and the loop consults
				// __WL_postInvokeTxRetry, so a lock attempt can be repeated inside the same client
				// call.
				wfpayload_eok95k_intf.lock(flag);
			} catch (Throwable throwable1) {
				throwable = throwable1;
			} finally {
				wfpayload_eok95k_intf.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(invocationwrapper, throwable);
			} catch (Throwable throwable2) {
				throwable = throwable2;
				retry = false;
			}
		} while (retry == true);
		try {
			super.__WL_postInvokeCleanup(invocationwrapper, throwable);
			return;
		} catch (Exception exception) {
			if (exception instanceof RemoteException) {
				throw (RemoteException) exception;
			}
			if (exception instanceof CMSException) {
				throw (CMSException) exception;
			}
			throw new UnexpectedException(
				"Unexpected exception in "
					+ "com.garderen.cms.server.ejb.WfPayloadAuth.lock():"
					+ EOL
					+ StackTraceUtils.throwable2StackTrace(exception),
				exception);
		}
	}

	/**
	 * The bundle reference goes to the bean as passed, with no copy made in this method, and the
	 * same reference sits in the handler's argument array.
	 */
	public void setBundle(CMSObjectBundle cmsobjectbundle)
		throws CMSException, RemoteException {
		Throwable throwable = null;
		MethodDescriptor methoddescriptor = md_eo_setBundle_com_garderen_cms_client_common_CMSObjectBundle;
		InvocationWrapper invocationwrapper =
			super.__WL_preInvoke(
				methoddescriptor,
				new EJBContextHandler(
					methoddescriptor,
					new Object[] { cmsobjectbundle }));
		boolean retry = false;
		do {
			WfPayload_eok95k_Intf wfpayload_eok95k_intf =
				(WfPayload_eok95k_Intf) invocationwrapper.getBean();
			int methodState = wfpayload_eok95k_intf.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(wfpayload_eok95k_intf);
				wfpayload_eok95k_intf.__WL_setMethodState(128);
				// A null bundle is not rejected here; whatever the bean does with null decides the
				// outcome.
				wfpayload_eok95k_intf.setBundle(cmsobjectbundle);
			} catch (Throwable throwable1) {
				throwable = throwable1;
			} finally {
				wfpayload_eok95k_intf.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(invocationwrapper, throwable);
			} catch (Throwable throwable2) {
				throwable = throwable2;
				retry = false;
			}
		} while (retry == true);
		try {
			super.__WL_postInvokeCleanup(invocationwrapper, throwable);
			return;
		} catch (Exception exception) {
			if (exception instanceof RemoteException) {
				throw (RemoteException) exception;
			}
			if (exception instanceof CMSException) {
				throw (CMSException) exception;
			}
			throw new UnexpectedException(
				"Unexpected exception in "
					+ "com.garderen.cms.server.ejb.WfPayloadAuth.setBundle():"
					+ EOL
					+ StackTraceUtils.throwable2StackTrace(exception),
				exception);
		}
	}

	/**
	 * Same argument shape as addTaxonomyAssociations, an ObjectId array followed by a String, but
	 * its own descriptor and bean method.
	 */
	public void removeTaxonomyAssociations(ObjectId[] objectids, String string)
		throws CMSException, RemoteException {
		Throwable throwable = null;
		MethodDescriptor methoddescriptor = md_eo_removeTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdS;
		InvocationWrapper invocationwrapper =
			super.__WL_preInvoke(
				methoddescriptor,
				new EJBContextHandler(
					methoddescriptor,
					new Object[] { objectids, string }));
		boolean retry = false;
		do {
			WfPayload_eok95k_Intf wfpayload_eok95k_intf =
				(WfPayload_eok95k_Intf) invocationwrapper.getBean();
			int methodState = wfpayload_eok95k_intf.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(wfpayload_eok95k_intf);
				wfpayload_eok95k_intf.__WL_setMethodState(128);
				// The array and String pass through untouched; on a retry the identical references
				// are handed to the bean again.
				wfpayload_eok95k_intf.removeTaxonomyAssociations(objectids, string);
			} catch (Throwable throwable1) {
				throwable = throwable1;
			} finally {
				wfpayload_eok95k_intf.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(invocationwrapper, throwable);
			} catch (Throwable throwable2) {
				throwable = throwable2;
				retry = false;
			}
		} while (retry == true);
		try {
			super.__WL_postInvokeCleanup(invocationwrapper, throwable);
			return;
		} catch (Exception exception) {
			if (exception instanceof RemoteException) {
				throw (RemoteException) exception;
			}
			if (exception instanceof CMSException) {
				throw (CMSException) exception;
			}
			throw new UnexpectedException(
				"Unexpected exception in "
					+ "com.garderen.cms.server.ejb.WfPayloadAuth.removeTaxonomyAssociations():"
					+ EOL
					+ StackTraceUtils.throwable2StackTrace(exception),
				exception);
		}
	}

	/**
	 * Returns a raw Map built by the bean. The local starts as null and is returned after cleanup,
	 * so a failed call that cleanup does not turn into an exception yields null.
	 */
	public Map getContent(String s) throws CMSException, RemoteException {
		Throwable throwable = null;
		MethodDescriptor methoddescriptor = md_eo_getContent_S;
		InvocationWrapper invocationwrapper =
			super.__WL_preInvoke(
				methoddescriptor,
				new EJBContextHandler(methoddescriptor, new Object[] { s }));
		Map map = null;
		boolean retry = false;
		do {
			WfPayload_eok95k_Intf wfpayload_eok95k_intf =
				(WfPayload_eok95k_Intf) invocationwrapper.getBean();
			int methodState = wfpayload_eok95k_intf.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(wfpayload_eok95k_intf);
				wfpayload_eok95k_intf.__WL_setMethodState(128);
				// Each attempt that returns replaces map, so after a retry the caller sees the map
				// from the last attempt, not the first.
				map = wfpayload_eok95k_intf.getContent(s);
			} catch (Throwable throwable1) {
				throwable = throwable1;
			} finally {
				wfpayload_eok95k_intf.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(invocationwrapper, throwable);
			} catch (Throwable throwable2) {
				throwable = throwable2;
				retry = false;
			}
		} while (retry == true);
		try {
			super.__WL_postInvokeCleanup(invocationwrapper, throwable);
			return map;
		} catch (Exception exception) {
			if (exception instanceof RemoteException) {
				throw (RemoteException) exception;
			}
			if (exception instanceof CMSException) {
				throw (CMSException) exception;
			}
			throw new UnexpectedException(
				"Unexpected exception in "
					+ "com.garderen.cms.server.ejb.WfPayloadAuth.getContent():"
					+ EOL
					+ StackTraceUtils.throwable2StackTrace(exception),
				exception);
		}
	}

	/**
	 * The two-argument setBundle boxes the flag for the handler and keeps the bundle reference as
	 * is. Its descriptor differs from the one-argument overload, so the two are separate methods
	 * to the container.
	 */
	public void setBundle(CMSObjectBundle cmsobjectbundle, boolean flag)
		throws CMSException, RemoteException {
		Throwable throwable = null;
		MethodDescriptor methoddescriptor = md_eo_setBundle_com_garderen_cms_client_common_CMSObjectBundleb;
		InvocationWrapper invocationwrapper =
			super.__WL_preInvoke(
				methoddescriptor,
				new EJBContextHandler(
					methoddescriptor,
					new Object[] { cmsobjectbundle, new Boolean(flag)}));
		boolean retry = false;
		do {
			WfPayload_eok95k_Intf wfpayload_eok95k_intf =
				(WfPayload_eok95k_Intf) invocationwrapper.getBean();
			int methodState = wfpayload_eok95k_intf.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(wfpayload_eok95k_intf);
				wfpayload_eok95k_intf.__WL_setMethodState(128);
				// The primitive flag reaches the bean unchanged; only the handler's copy is boxed.
				wfpayload_eok95k_intf.setBundle(cmsobjectbundle, flag);
			} catch (Throwable throwable1) {
				throwable = throwable1;
			} finally {
				wfpayload_eok95k_intf.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(invocationwrapper, throwable);
			} catch (Throwable throwable2) {
				throwable = throwable2;
				retry = false;
			}
		} while (retry == true);
		try {
			super.__WL_postInvokeCleanup(invocationwrapper, throwable);
			return;
		} catch (Exception exception) {
			if (exception instanceof RemoteException) {
				throw (RemoteException) exception;
			}
			if (exception instanceof CMSException) {
				throw (CMSException) exception;
			}
			throw new UnexpectedException(
				"Unexpected exception in "
					+ "com.garderen.cms.server.ejb.WfPayloadAuth.setBundle():"
					+ EOL
					+ StackTraceUtils.throwable2StackTrace(exception),
				exception);
		}
	}

	/**
	 * The flags object is passed through to the bean and also placed in the handler's argument
	 * array. The returned bundle is held across attempts and returned after cleanup.
	 */
	public CMSObjectBundle getBundle(CMSObjectBundleFlags cmsobjectbundleflags)
		throws CMSException, RemoteException {
		Throwable throwable = null;
		MethodDescriptor methoddescriptor = md_eo_getBundle_com_garderen_cms_client_common_CMSObjectBundleFlags;
		InvocationWrapper invocationwrapper =
			super.__WL_preInvoke(
				methoddescriptor,
				new EJBContextHandler(
					methoddescriptor,
					new Object[] { cmsobjectbundleflags }));
		CMSObjectBundle cmsobjectbundle = null;
		boolean retry = false;
		do {
			WfPayload_eok95k_Intf wfpayload_eok95k_intf =
				(WfPayload_eok95k_Intf) invocationwrapper.getBean();
			int methodState = wfpayload_eok95k_intf.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(wfpayload_eok95k_intf);
				wfpayload_eok95k_intf.__WL_setMethodState(128);
				// On a retry this assignment runs again, so an earlier bundle is overwritten only
				// when a later attempt returns.
				cmsobjectbundle = wfpayload_eok95k_intf.getBundle(cmsobjectbundleflags);
			} catch (Throwable throwable1) {
				throwable = throwable1;
			} finally {
				wfpayload_eok95k_intf.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(invocationwrapper, throwable);
			} catch (Throwable throwable2) {
				throwable = throwable2;
				retry = false;
			}
		} while (retry == true);
		try {
			super.__WL_postInvokeCleanup(invocationwrapper, throwable);
			// A CMSException raised by cleanup prevents this return even if a bundle was produced.
			return cmsobjectbundle;
		} catch (Exception exception) {
			if (exception instanceof RemoteException) {
				throw (RemoteException) exception;
			}
			if (exception instanceof CMSException) {
				throw (CMSException) exception;
			}
			throw new UnexpectedException(
				"Unexpected exception in "
					+ "com.garderen.cms.server.ejb.WfPayloadAuth.getBundle():"
					+ EOL
					+ StackTraceUtils.throwable2StackTrace(exception),
				exception);
		}
	}

	/**
	 * Same shape as getContent: one String in, a raw Map out, default null until an attempt
	 * returns.
	 */
	public Map getReferenceData(String s) throws CMSException, RemoteException {
		Throwable throwable = null;
		MethodDescriptor methoddescriptor = md_eo_getReferenceData_S;
		InvocationWrapper invocationwrapper =
			super.__WL_preInvoke(
				methoddescriptor,
				new EJBContextHandler(methoddescriptor, new Object[] { s }));
		Map map = null;
		boolean retry = false;
		do {
			WfPayload_eok95k_Intf wfpayload_eok95k_intf =
				(WfPayload_eok95k_Intf) invocationwrapper.getBean();
			int methodState = wfpayload_eok95k_intf.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(wfpayload_eok95k_intf);
				wfpayload_eok95k_intf.__WL_setMethodState(128);
				// The String key is passed as given. No trimming, null check or validation happens
				// in this method.
				map = wfpayload_eok95k_intf.getReferenceData(s);
			} catch (Throwable throwable1) {
				throwable = throwable1;
			} finally {
				wfpayload_eok95k_intf.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(invocationwrapper, throwable);
			} catch (Throwable throwable2) {
				throwable = throwable2;
				retry = false;
			}
		} while (retry == true);
		try {
			super.__WL_postInvokeCleanup(invocationwrapper, throwable);
			return map;
		} catch (Exception exception) {
			if (exception instanceof RemoteException) {
				throw (RemoteException) exception;
			}
			if (exception instanceof CMSException) {
				throw (CMSException) exception;
			}
			throw new UnexpectedException(
				"Unexpected exception in "
					+ "com.garderen.cms.server.ejb.WfPayloadAuth.getReferenceData():"
					+ EOL
					+ StackTraceUtils.throwable2StackTrace(exception),
				exception);
		}
	}

	/**
	 * Takes no arguments and returns a String. The handler receives an empty array and the result
	 * starts as null.
	 */
	public String getParameterName() throws CMSException, RemoteException {
		Throwable throwable = null;
		MethodDescriptor methoddescriptor = md_eo_getParameterName;
		InvocationWrapper invocationwrapper =
			super.__WL_preInvoke(
				methoddescriptor,
				new EJBContextHandler(methoddescriptor, new Object[0]));
		String s = null;
		boolean retry = false;
		do {
			WfPayload_eok95k_Intf wfpayload_eok95k_intf =
				(WfPayload_eok95k_Intf) invocationwrapper.getBean();
			int methodState = wfpayload_eok95k_intf.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(wfpayload_eok95k_intf);
				wfpayload_eok95k_intf.__WL_setMethodState(128);
				// Assigned only when the bean returns normally, so a null result can mean either
				// that the bean returned null or that no attempt returned.
				s = wfpayload_eok95k_intf.getParameterName();
			} catch (Throwable throwable1) {
				throwable = throwable1;
			} finally {
				wfpayload_eok95k_intf.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(invocationwrapper, throwable);
			} catch (Throwable throwable2) {
				throwable = throwable2;
				retry = false;
			}
		} while (retry == true);
		try {
			super.__WL_postInvokeCleanup(invocationwrapper, throwable);
			return s;
		} catch (Exception exception) {
			if (exception instanceof RemoteException) {
				throw (RemoteException) exception;
			}
			if (exception instanceof CMSException) {
				throw (CMSException) exception;
			}
			throw new UnexpectedException(
				"Unexpected exception in "
					+ "com.garderen.cms.server.ejb.WfPayloadAuth.getParameterName():"
					+ EOL
					+ StackTraceUtils.throwable2StackTrace(exception),
				exception);
		}
	}

	/**
	 * The argument order is String then ObjectId, both in the handler's array and in the bean
	 * call. The single-argument addContent uses a different descriptor.
	 */
	public void addContent(String s, ObjectId objectid)
		throws CMSException, RemoteException {
		Throwable throwable = null;
		MethodDescriptor methoddescriptor = md_eo_addContent_Scom_vignette_cms_client_common_ObjectId;
		InvocationWrapper invocationwrapper =
			super.__WL_preInvoke(
				methoddescriptor,
				new EJBContextHandler(
					methoddescriptor,
					new Object[] { s, objectid }));
		boolean retry = false;
		do {
			WfPayload_eok95k_Intf wfpayload_eok95k_intf =
				(WfPayload_eok95k_Intf) invocationwrapper.getBean();
			int methodState = wfpayload_eok95k_intf.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(wfpayload_eok95k_intf);
				wfpayload_eok95k_intf.__WL_setMethodState(128);
				// The bean's two-argument addContent runs; the ObjectId-only overload is never
				// reached from here.
				wfpayload_eok95k_intf.addContent(s, objectid);
			} catch (Throwable throwable1) {
				throwable = throwable1;
			} finally {
				wfpayload_eok95k_intf.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(invocationwrapper, throwable);
			} catch (Throwable throwable2) {
				throwable = throwable2;
				retry = false;
			}
		} while (retry == true);
		try {
			super.__WL_postInvokeCleanup(invocationwrapper, throwable);
			return;
		} catch (Exception exception) {
			if (exception instanceof RemoteException) {
				throw (RemoteException) exception;
			}
			if (exception instanceof CMSException) {
				throw (CMSException) exception;
			}
			throw new UnexpectedException(
				"Unexpected exception in "
					+ "com.garderen.cms.server.ejb.WfPayloadAuth.addContent():"
					+ EOL
					+ StackTraceUtils.throwable2StackTrace(exception),
				exception);
		}
	}

	/**
	 * ObjectId then String, in that order, for both the handler and the bean. Nothing here checks
	 * whether the label is empty or already present.
	 */
	public void addSnapshotLabel(ObjectId objectid, String s)
		throws CMSException, RemoteException {
		Throwable throwable = null;
		MethodDescriptor methoddescriptor = md_eo_addSnapshotLabel_com_garderen_cms_client_common_ObjectIdS;
		InvocationWrapper invocationwrapper =
			super.__WL_preInvoke(
				methoddescriptor,
				new EJBContextHandler(
					methoddescriptor,
					new Object[] { objectid, s }));
		boolean retry = false;
		do {
			WfPayload_eok95k_Intf wfpayload_eok95k_intf =
				(WfPayload_eok95k_Intf) invocationwrapper.getBean();
			int methodState = wfpayload_eok95k_intf.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(wfpayload_eok95k_intf);
				wfpayload_eok95k_intf.__WL_setMethodState(128);
				// A duplicate or invalid label is for the bean to reject. Any exception it throws
				// is stored and may reach the caller through cleanup.
				wfpayload_eok95k_intf.addSnapshotLabel(objectid, s);
			} catch (Throwable throwable1) {
				throwable = throwable1;
			} finally {
				wfpayload_eok95k_intf.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(invocationwrapper, throwable);
			} catch (Throwable throwable2) {
				throwable = throwable2;
				retry = false;
			}
		} while (retry == true);
		try {
			super.__WL_postInvokeCleanup(invocationwrapper, throwable);
			return;
		} catch (Exception exception) {
			if (exception instanceof RemoteException) {
				throw (RemoteException) exception;
			}
			if (exception instanceof CMSException) {
				throw (CMSException) exception;
			}
			throw new UnexpectedException(
				"Unexpected exception in "
					+ "com.garderen.cms.server.ejb.WfPayloadAuth.addSnapshotLabel():"
					+ EOL
					+ StackTraceUtils.throwable2StackTrace(exception),
				exception);
		}
	}

	/**
	 * The String overload of deleteSnapshot. It builds a one-element array and reads its own
	 * descriptor, separate from the ObjectId version.
	 */
	public void deleteSnapshot(String s) throws CMSException, RemoteException {
		Throwable throwable = null;
		MethodDescriptor methoddescriptor = md_eo_deleteSnapshot_S;
		InvocationWrapper invocationwrapper =
			super.__WL_preInvoke(
				methoddescriptor,
				new EJBContextHandler(methoddescriptor, new Object[] { s }));
		boolean retry = false;
		do {
			WfPayload_eok95k_Intf wfpayload_eok95k_intf =
				(WfPayload_eok95k_Intf) invocationwrapper.getBean();
			int methodState = wfpayload_eok95k_intf.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(wfpayload_eok95k_intf);
				wfpayload_eok95k_intf.__WL_setMethodState(128);
				// The String reaches the bean exactly as passed, including null or empty values.
				wfpayload_eok95k_intf.deleteSnapshot(s);
			} catch (Throwable throwable1) {
				throwable = throwable1;
			} finally {
				wfpayload_eok95k_intf.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(invocationwrapper, throwable);
			} catch (Throwable throwable2) {
				throwable = throwable2;
				retry = false;
			}
		} while (retry == true);
		try {
			super.__WL_postInvokeCleanup(invocationwrapper, throwable);
			return;
		} catch (Exception exception) {
			if (exception instanceof RemoteException) {
				throw (RemoteException) exception;
			}
			if (exception instanceof CMSException) {
				throw (CMSException) exception;
			}
			throw new UnexpectedException(
				"Unexpected exception in "
					+ "com.garderen.cms.server.ejb.WfPayloadAuth.deleteSnapshot():"
					+ EOL
					+ StackTraceUtils.throwable2StackTrace(exception),
				exception);
		}
	}

	/**
	 * Returns an int from the bean. The local starts at 0, so when every attempt failed but
	 * cleanup returns normally the caller receives 0.
	 */
	public int addNote(String s) throws CMSException, RemoteException {
		Throwable throwable = null;
		MethodDescriptor methoddescriptor = md_eo_addNote_S;
		InvocationWrapper invocationwrapper =
			super.__WL_preInvoke(
				methoddescriptor,
				new EJBContextHandler(methoddescriptor, new Object[] { s }));
		// A primitive default is needed because an int cannot be null; 0 is what returns if no
		// attempt assigns a value.
		int i = 0;
		boolean retry = false;
		do {
			WfPayload_eok95k_Intf wfpayload_eok95k_intf =
				(WfPayload_eok95k_Intf) invocationwrapper.getBean();
			int methodState = wfpayload_eok95k_intf.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(wfpayload_eok95k_intf);
				wfpayload_eok95k_intf.__WL_setMethodState(128);
				// Each returning attempt overwrites i, so after a retry the caller gets the number
				// from the final attempt.
				i = wfpayload_eok95k_intf.addNote(s);
			} catch (Throwable throwable1) {
				throwable = throwable1;
			} finally {
				wfpayload_eok95k_intf.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(invocationwrapper, throwable);
			} catch (Throwable throwable2) {
				throwable = throwable2;
				retry = false;
			}
		} while (retry == true);
		try {
			super.__WL_postInvokeCleanup(invocationwrapper, throwable);
			return i;
		} catch (Exception exception) {
			if (exception instanceof RemoteException) {
				throw (RemoteException) exception;
			}
			if (exception instanceof CMSException) {
				throw (CMSException) exception;
			}
			throw new UnexpectedException(
				"Unexpected exception in "
					+ "com.garderen.cms.server.ejb.WfPayloadAuth.addNote():"
					+ EOL
					+ StackTraceUtils.throwable2StackTrace(exception),
				exception);
		}
	}

	/**
	 * Restores by ObjectId with no flag. Of the four restoreSnapshot overloads, two take an
	 * ObjectId and two a String, and each reads its own descriptor.
	 */
	public void restoreSnapshot(ObjectId objectid)
		throws CMSException, RemoteException {
		Throwable throwable = null;
		MethodDescriptor methoddescriptor = md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectId;
		InvocationWrapper invocationwrapper =
			super.__WL_preInvoke(
				methoddescriptor,
				new EJBContextHandler(methoddescriptor, new Object[] { objectid }));
		boolean retry = false;
		do {
			WfPayload_eok95k_Intf wfpayload_eok95k_intf =
				(WfPayload_eok95k_Intf) invocationwrapper.getBean();
			int methodState = wfpayload_eok95k_intf.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(wfpayload_eok95k_intf);
				wfpayload_eok95k_intf.__WL_setMethodState(128);
				// On a retry the same ObjectId is passed again, so the bean sees the identical
				// request.
				wfpayload_eok95k_intf.restoreSnapshot(objectid);
			} catch (Throwable throwable1) {
				throwable = throwable1;
			} finally {
				wfpayload_eok95k_intf.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(invocationwrapper, throwable);
			} catch (Throwable throwable2) {
				throwable = throwable2;
				retry = false;
			}
		} while (retry == true);
		try {
			super.__WL_postInvokeCleanup(invocationwrapper, throwable);
			return;
		} catch (Exception exception) {
			if (exception instanceof RemoteException) {
				throw (RemoteException) exception;
			}
			if (exception instanceof CMSException) {
				throw (CMSException) exception;
			}
			throw new UnexpectedException(
				"Unexpected exception in "
					+ "com.garderen.cms.server.ejb.WfPayloadAuth.restoreSnapshot():"
					+ EOL
					+ StackTraceUtils.throwable2StackTrace(exception),
				exception);
		}
	}

	/**
	 * A business method, unrelated to EJBObject.remove(). It runs the full retry loop and can
	 * throw CMSException, while remove() near the end declares RemoveException and goes straight
	 * to the superclass.
	 */
	public void remove(boolean flag) throws CMSException, RemoteException {
		Throwable throwable = null;
		MethodDescriptor methoddescriptor = md_eo_remove_b;
		InvocationWrapper invocationwrapper =
			super.__WL_preInvoke(
				methoddescriptor,
				new EJBContextHandler(
					methoddescriptor,
					new Object[] { new Boolean(flag)}));
		boolean retry = false;
		do {
			WfPayload_eok95k_Intf wfpayload_eok95k_intf =
				(WfPayload_eok95k_Intf) invocationwrapper.getBean();
			int methodState = wfpayload_eok95k_intf.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(wfpayload_eok95k_intf);
				wfpayload_eok95k_intf.__WL_setMethodState(128);
				// The bean's remove(boolean) is an ordinary business call here, with the same
				// state and allowed-methods handling as every other method.
				wfpayload_eok95k_intf.remove(flag);
			} catch (Throwable throwable1) {
				throwable = throwable1;
			} finally {
				wfpayload_eok95k_intf.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(invocationwrapper, throwable);
			} catch (Throwable throwable2) {
				throwable = throwable2;
				retry = false;
			}
		} while (retry == true);
		try {
			super.__WL_postInvokeCleanup(invocationwrapper, throwable);
			return;
		} catch (Exception exception) {
			if (exception instanceof RemoteException) {
				throw (RemoteException) exception;
			}
			if (exception instanceof CMSException) {
				throw (CMSException) exception;
			}
			throw new UnexpectedException(
				"Unexpected exception in "
					+ "com.garderen.cms.server.ejb.WfPayloadAuth.remove():"
					+ EOL
					+ StackTraceUtils.throwable2StackTrace(exception),
				exception);
		}
	}

	/**
	 * The index is boxed with new Integer for the handler. No range check happens in this method,
	 * so any int, including negatives, reaches the bean.
	 */
	public void replaceNote(int i, String s) throws CMSException, RemoteException {
		Throwable throwable = null;
		// Uses the descriptor for the int-and-String signature. removeNote(int) has its own, so
		// the two calls stay distinct to the container.
		MethodDescriptor methoddescriptor = md_eo_replaceNote_iS;
		InvocationWrapper invocationwrapper =
			super.__WL_preInvoke(
				methoddescriptor,
				new EJBContextHandler(
					methoddescriptor,
					new Object[] { new Integer(i), s }));
		boolean retry = false;
		do {
			WfPayload_eok95k_Intf wfpayload_eok95k_intf =
				(WfPayload_eok95k_Intf) invocationwrapper.getBean();
			int methodState = wfpayload_eok95k_intf.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(wfpayload_eok95k_intf);
				wfpayload_eok95k_intf.__WL_setMethodState(128);
				// The int and the String are passed in declaration order; a null String is not
				// rejected here.
				wfpayload_eok95k_intf.replaceNote(i, s);
			} catch (Throwable throwable1) {
				throwable = throwable1;
			} finally {
				wfpayload_eok95k_intf.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(invocationwrapper, throwable);
			} catch (Throwable throwable2) {
				throwable = throwable2;
				retry = false;
			}
		} while (retry == true);
		try {
			super.__WL_postInvokeCleanup(invocationwrapper, throwable);
			return;
		} catch (Exception exception) {
			if (exception instanceof RemoteException) {
				throw (RemoteException) exception;
			}
			if (exception instanceof CMSException) {
				throw (CMSException) exception;
			}
			throw new UnexpectedException(
				"Unexpected exception in "
					+ "com.garderen.cms.server.ejb.WfPayloadAuth.replaceNote():"
					+ EOL
					+ StackTraceUtils.throwable2StackTrace(exception),
				exception);
		}
	}

	/**
	 * The overload that takes a change descriptor object. Its single element goes into the
	 * handler's array, and the bean's matching objectUpdated is called with it.
	 */
	public void objectUpdated(ObjectChangeDescriptor objectchangedescriptor)
		throws CMSException, RemoteException {
		Throwable throwable = null;
		MethodDescriptor methoddescriptor = md_eo_objectUpdated_com_garderen_cms_client_common_ObjectChangeDescriptor;
		InvocationWrapper invocationwrapper =
			super.__WL_preInvoke(
				methoddescriptor,
				new EJBContextHandler(
					methoddescriptor,
					new Object[] { objectchangedescriptor }));
		boolean retry = false;
		do {
			WfPayload_eok95k_Intf wfpayload_eok95k_intf =
				(WfPayload_eok95k_Intf) invocationwrapper.getBean();
			int methodState = wfpayload_eok95k_intf.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(wfpayload_eok95k_intf);
				wfpayload_eok95k_intf.__WL_setMethodState(128);
				// The descriptor object is handed over by reference, and the same reference is
				// reused if the container asks for a retry.
				wfpayload_eok95k_intf.objectUpdated(objectchangedescriptor);
			} catch (Throwable throwable1) {
				throwable = throwable1;
			} finally {
				wfpayload_eok95k_intf.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(invocationwrapper, throwable);
			} catch (Throwable throwable2) {
				throwable = throwable2;
				retry = false;
			}
		} while (retry == true);
		try {
			super.__WL_postInvokeCleanup(invocationwrapper, throwable);
			return;
		} catch (Exception exception) {
			if (exception instanceof RemoteException) {
				throw (RemoteException) exception;
			}
			if (exception instanceof CMSException) {
				throw (CMSException) exception;
			}
			throw new UnexpectedException(
				"Unexpected exception in "
					+ "com.garderen.cms.server.ejb.WfPayloadAuth.objectUpdated():"
					+ EOL
					+ StackTraceUtils.throwable2StackTrace(exception),
				exception);
		}
	}

	/**
	 * String then boolean; the flag is boxed for the handler only. Its descriptor differs from
	 * restoreSnapshot(String), so the two are separate entries for the container.
	 */
	public void restoreSnapshot(String s, boolean flag)
		throws CMSException, RemoteException {
		Throwable throwable = null;
		MethodDescriptor methoddescriptor = md_eo_restoreSnapshot_Sb;
		InvocationWrapper invocationwrapper =
			super.__WL_preInvoke(
				methoddescriptor,
				new EJBContextHandler(
					methoddescriptor,
					new Object[] { s, new Boolean(flag)}));
		boolean retry = false;
		do {
			WfPayload_eok95k_Intf wfpayload_eok95k_intf =
				(WfPayload_eok95k_Intf) invocationwrapper.getBean();
			int methodState = wfpayload_eok95k_intf.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(wfpayload_eok95k_intf);
				wfpayload_eok95k_intf.__WL_setMethodState(128);
				// The bean receives the primitive flag, not the boxed copy kept in the handler's
				// array.
				wfpayload_eok95k_intf.restoreSnapshot(s, flag);
			} catch (Throwable throwable1) {
				throwable = throwable1;
			} finally {
				wfpayload_eok95k_intf.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(invocationwrapper, throwable);
			} catch (Throwable throwable2) {
				throwable = throwable2;
				retry = false;
			}
		} while (retry == true);
		try {
			super.__WL_postInvokeCleanup(invocationwrapper, throwable);
			return;
		} catch (Exception exception) {
			if (exception instanceof RemoteException) {
				throw (RemoteException) exception;
			}
			if (exception instanceof CMSException) {
				throw (CMSException) exception;
			}
			throw new UnexpectedException(
				"Unexpected exception in "
					+ "com.garderen.cms.server.ejb.WfPayloadAuth.restoreSnapshot():"
					+ EOL
					+ StackTraceUtils.throwable2StackTrace(exception),
				exception);
		}
	}

	/**
	 * Two Strings are placed in the handler's array in the order given, and the bean receives them
	 * in the same order.
	 */
	public void addReferenceData(String s, String s1)
		throws CMSException, RemoteException {
		Throwable throwable = null;
		MethodDescriptor methoddescriptor = md_eo_addReferenceData_SS;
		InvocationWrapper invocationwrapper =
			super.__WL_preInvoke(
				methoddescriptor,
				new EJBContextHandler(
					methoddescriptor,
					new Object[] { s, s1 }));
		boolean retry = false;
		do {
			WfPayload_eok95k_Intf wfpayload_eok95k_intf =
				(WfPayload_eok95k_Intf) invocationwrapper.getBean();
			int methodState = wfpayload_eok95k_intf.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(wfpayload_eok95k_intf);
				wfpayload_eok95k_intf.__WL_setMethodState(128);
				// Swapping the two arguments would not be detected at compile time, since both are
				// String; the order here must match the bean's method.
				wfpayload_eok95k_intf.addReferenceData(s, s1);
			} catch (Throwable throwable1) {
				throwable = throwable1;
			} finally {
				wfpayload_eok95k_intf.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(invocationwrapper, throwable);
			} catch (Throwable throwable2) {
				throwable = throwable2;
				retry = false;
			}
		} while (retry == true);
		try {
			super.__WL_postInvokeCleanup(invocationwrapper, throwable);
			return;
		} catch (Exception exception) {
			if (exception instanceof RemoteException) {
				throw (RemoteException) exception;
			}
			if (exception instanceof CMSException) {
				throw (CMSException) exception;
			}
			throw new UnexpectedException(
				"Unexpected exception in "
					+ "com.garderen.cms.server.ejb.WfPayloadAuth.addReferenceData():"
					+ EOL
					+ StackTraceUtils.throwable2StackTrace(exception),
				exception);
		}
	}

	/**
	 * Returns the ObjectId produced by the bean. The local starts as null, and the value from the
	 * last returning attempt is what the caller gets after cleanup.
	 */
	public ObjectId createSnapshot(String s) throws CMSException, RemoteException {
		Throwable throwable = null;
		MethodDescriptor methoddescriptor = md_eo_createSnapshot_S;
		InvocationWrapper invocationwrapper =
			super.__WL_preInvoke(
				methoddescriptor,
				new EJBContextHandler(methoddescriptor, new Object[] { s }));
		ObjectId objectid = null;
		boolean retry = false;
		do {
			WfPayload_eok95k_Intf wfpayload_eok95k_intf =
				(WfPayload_eok95k_Intf) invocationwrapper.getBean();
			int methodState = wfpayload_eok95k_intf.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(wfpayload_eok95k_intf);
				wfpayload_eok95k_intf.__WL_setMethodState(128);
				// If an attempt fails after an earlier one returned, the earlier ObjectId remains
				// in the local.
				objectid = wfpayload_eok95k_intf.createSnapshot(s);
			} catch (Throwable throwable1) {
				throwable = throwable1;
			} finally {
				wfpayload_eok95k_intf.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(invocationwrapper, throwable);
			} catch (Throwable throwable2) {
				throwable = throwable2;
				retry = false;
			}
		} while (retry == true);
		try {
			super.__WL_postInvokeCleanup(invocationwrapper, throwable);
			// Returned only once cleanup has completed normally.
			return objectid;
		} catch (Exception exception) {
			if (exception instanceof RemoteException) {
				throw (RemoteException) exception;
			}
			if (exception instanceof CMSException) {
				throw (CMSException) exception;
			}
			throw new UnexpectedException(
				"Unexpected exception in "
					+ "com.garderen.cms.server.ejb.WfPayloadAuth.createSnapshot():"
					+ EOL
					+ StackTraceUtils.throwable2StackTrace(exception),
				exception);
		}
	}

	/**
	 * One String argument, no result. Same sequence as removeSnapshotLabel, each with its own
	 * descriptor.
	 */
	public void removeReferenceData(String s) throws CMSException, RemoteException {
		Throwable throwable = null;
		MethodDescriptor methoddescriptor = md_eo_removeReferenceData_S;
		InvocationWrapper invocationwrapper =
			super.__WL_preInvoke(
				methoddescriptor,
				new EJBContextHandler(methoddescriptor, new Object[] { s }));
		boolean retry = false;
		do {
			WfPayload_eok95k_Intf wfpayload_eok95k_intf =
				(WfPayload_eok95k_Intf) invocationwrapper.getBean();
			int methodState = wfpayload_eok95k_intf.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(wfpayload_eok95k_intf);
				wfpayload_eok95k_intf.__WL_setMethodState(128);
				// Removing a key that does not exist is handled, or rejected, by the bean; this
				// method adds no check.
				wfpayload_eok95k_intf.removeReferenceData(s);
			} catch (Throwable throwable1) {
				throwable = throwable1;
			} finally {
				wfpayload_eok95k_intf.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(invocationwrapper, throwable);
			} catch (Throwable throwable2) {
				throwable = throwable2;
				retry = false;
			}
		} while (retry == true);
		try {
			super.__WL_postInvokeCleanup(invocationwrapper, throwable);
			return;
		} catch (Exception exception) {
			if (exception instanceof RemoteException) {
				throw (RemoteException) exception;
			}
			if (exception instanceof CMSException) {
				throw (CMSException) exception;
			}
			throw new UnexpectedException(
				"Unexpected exception in "
					+ "com.garderen.cms.server.ejb.WfPayloadAuth.removeReferenceData():"
					+ EOL
					+ StackTraceUtils.throwable2StackTrace(exception),
				exception);
		}
	}

	/**
	 * The String-only restoreSnapshot, with one element in the handler's array and no flag.
	 */
	public void restoreSnapshot(String s) throws CMSException, RemoteException {
		Throwable throwable = null;
		MethodDescriptor methoddescriptor = md_eo_restoreSnapshot_S;
		InvocationWrapper invocationwrapper =
			super.__WL_preInvoke(
				methoddescriptor,
				new EJBContextHandler(methoddescriptor, new Object[] { s }));
		boolean retry = false;
		do {
			WfPayload_eok95k_Intf wfpayload_eok95k_intf =
				(WfPayload_eok95k_Intf) invocationwrapper.getBean();
			int methodState = wfpayload_eok95k_intf.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(wfpayload_eok95k_intf);
				wfpayload_eok95k_intf.__WL_setMethodState(128);
				// Any CMSException the bean throws is kept and only surfaces through cleanup.
				wfpayload_eok95k_intf.restoreSnapshot(s);
			} catch (Throwable throwable1) {
				throwable = throwable1;
			} finally {
				wfpayload_eok95k_intf.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(invocationwrapper, throwable);
			} catch (Throwable throwable2) {
				throwable = throwable2;
				retry = false;
			}
		} while (retry == true);
		try {
			super.__WL_postInvokeCleanup(invocationwrapper, throwable);
			return;
		} catch (Exception exception) {
			if (exception instanceof RemoteException) {
				throw (RemoteException) exception;
			}
			if (exception instanceof CMSException) {
				throw (CMSException) exception;
			}
			throw new UnexpectedException(
				"Unexpected exception in "
					+ "com.garderen.cms.server.ejb.WfPayloadAuth.restoreSnapshot():"
					+ EOL
					+ StackTraceUtils.throwable2StackTrace(exception),
				exception);
		}
	}

	/**
	 * A single-String call with no return value. An empty or null label is passed on without
	 * inspection.
	 */
	public void removeSnapshotLabel(String s)
		throws CMSException, RemoteException {
		Throwable throwable = null;
		MethodDescriptor methoddescriptor = md_eo_removeSnapshotLabel_S;
		InvocationWrapper invocationwrapper =
			super.__WL_preInvoke(
				methoddescriptor,
				new EJBContextHandler(methoddescriptor, new Object[] { s }));
		boolean retry = false;
		do {
			WfPayload_eok95k_Intf wfpayload_eok95k_intf =
				(WfPayload_eok95k_Intf) invocationwrapper.getBean();
			int methodState = wfpayload_eok95k_intf.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(wfpayload_eok95k_intf);
				wfpayload_eok95k_intf.__WL_setMethodState(128);
				// The bean method runs with the state value set above, which is restored before
				// the helper stack is popped.
				wfpayload_eok95k_intf.removeSnapshotLabel(s);
			} catch (Throwable throwable1) {
				throwable = throwable1;
			} finally {
				wfpayload_eok95k_intf.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(invocationwrapper, throwable);
			} catch (Throwable throwable2) {
				throwable = throwable2;
				retry = false;
			}
		} while (retry == true);
		try {
			super.__WL_postInvokeCleanup(invocationwrapper, throwable);
			return;
		} catch (Exception exception) {
			if (exception instanceof RemoteException) {
				throw (RemoteException) exception;
			}
			if (exception instanceof CMSException) {
				throw (CMSException) exception;
			}
			throw new UnexpectedException(
				"Unexpected exception in "
					+ "com.garderen.cms.server.ejb.WfPayloadAuth.removeSnapshotLabel():"
					+ EOL
					+ StackTraceUtils.throwable2StackTrace(exception),
				exception);
		}
	}

	/**
	 * ObjectId then String, in that order, for the handler and the bean. Same argument shape as
	 * addSnapshotLabel, but with its own descriptor.
	 */
	public void addSnapshotComment(ObjectId objectid, String s)
		throws CMSException, RemoteException {
		Throwable throwable = null;
		MethodDescriptor methoddescriptor = md_eo_addSnapshotComment_com_garderen_cms_client_common_ObjectIdS;
		InvocationWrapper invocationwrapper =
			super.__WL_preInvoke(
				methoddescriptor,
				new EJBContextHandler(
					methoddescriptor,
					new Object[] { objectid, s }));
		boolean retry = false;
		do {
			WfPayload_eok95k_Intf wfpayload_eok95k_intf =
				(WfPayload_eok95k_Intf) invocationwrapper.getBean();
			int methodState = wfpayload_eok95k_intf.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(wfpayload_eok95k_intf);
				wfpayload_eok95k_intf.__WL_setMethodState(128);
				// A retry repeats the call with the same ObjectId and comment String.
				wfpayload_eok95k_intf.addSnapshotComment(objectid, s);
			} catch (Throwable throwable1) {
				throwable = throwable1;
			} finally {
				wfpayload_eok95k_intf.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(invocationwrapper, throwable);
			} catch (Throwable throwable2) {
				throwable = throwable2;
				retry = false;
			}
		} while (retry == true);
		try {
			super.__WL_postInvokeCleanup(invocationwrapper, throwable);
			return;
		} catch (Exception exception) {
			if (exception instanceof RemoteException) {
				throw (RemoteException) exception;
			}
			if (exception instanceof CMSException) {
				throw (CMSException) exception;
			}
			throw new UnexpectedException(
				"Unexpected exception in "
					+ "com.garderen.cms.server.ejb.WfPayloadAuth.addSnapshotComment():"
					+ EOL
					+ StackTraceUtils.throwable2StackTrace(exception),
				exception);
		}
	}

	/**
	 * Takes no arguments. The handler gets an empty array and the bean's no-argument method is
	 * invoked.
	 */
	public void removeAllTaxonomyAssociations() throws CMSException, RemoteException {
		Throwable throwable = null;
		MethodDescriptor methoddescriptor = md_eo_removeAllTaxonomyAssociations;
		InvocationWrapper invocationwrapper =
			super.__WL_preInvoke(
				methoddescriptor,
				new EJBContextHandler(methoddescriptor, new Object[0]));
		boolean retry = false;
		do {
			WfPayload_eok95k_Intf wfpayload_eok95k_intf =
				(WfPayload_eok95k_Intf) invocationwrapper.getBean();
			int methodState = wfpayload_eok95k_intf.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(wfpayload_eok95k_intf);
				wfpayload_eok95k_intf.__WL_setMethodState(128);
				// Calling this when there is nothing to remove is left to the bean; this method
				// does not check first.
				wfpayload_eok95k_intf.removeAllTaxonomyAssociations();
			} catch (Throwable throwable1) {
				throwable = throwable1;
			} finally {
				wfpayload_eok95k_intf.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(invocationwrapper, throwable);
			} catch (Throwable throwable2) {
				throwable = throwable2;
				retry = false;
			}
		} while (retry == true);
		try {
			super.__WL_postInvokeCleanup(invocationwrapper, throwable);
			return;
		} catch (Exception exception) {
			if (exception instanceof RemoteException) {
				throw (RemoteException) exception;
			}
			if (exception instanceof CMSException) {
				throw (CMSException) exception;
			}
			throw new UnexpectedException(
				"Unexpected exception in "
					+ "com.garderen.cms.server.ejb.WfPayloadAuth.removeAllTaxonomyAssociations():"
					+ EOL
					+ StackTraceUtils.throwable2StackTrace(exception),
				exception);
		}
	}

	/**
	 * The two-String overload. It returns an ObjectId, null by default, and reads a descriptor
	 * separate from the one-String createLabelledSnapshot.
	 */
	public ObjectId createLabelledSnapshot(String s, String s1)
		throws CMSException, RemoteException {
		Throwable throwable = null;
		MethodDescriptor methoddescriptor = md_eo_createLabelledSnapshot_SS;
		InvocationWrapper invocationwrapper =
			super.__WL_preInvoke(
				methoddescriptor,
				new EJBContextHandler(
					methoddescriptor,
					new Object[] { s, s1 }));
		ObjectId objectid = null;
		boolean retry = false;
		do {
			WfPayload_eok95k_Intf wfpayload_eok95k_intf =
				(WfPayload_eok95k_Intf) invocationwrapper.getBean();
			int methodState = wfpayload_eok95k_intf.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(wfpayload_eok95k_intf);
				wfpayload_eok95k_intf.__WL_setMethodState(128);
				// The two Strings go to the bean in declaration order; each returning attempt
				// overwrites the local.
				objectid = wfpayload_eok95k_intf.createLabelledSnapshot(s, s1);
			} catch (Throwable throwable1) {
				throwable = throwable1;
			} finally {
				wfpayload_eok95k_intf.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(invocationwrapper, throwable);
			} catch (Throwable throwable2) {
				throwable = throwable2;
				retry = false;
			}
		} while (retry == true);
		try {
			super.__WL_postInvokeCleanup(invocationwrapper, throwable);
			return objectid;
		} catch (Exception exception) {
			if (exception instanceof RemoteException) {
				throw (RemoteException) exception;
			}
			if (exception instanceof CMSException) {
				throw (CMSException) exception;
			}
			throw new UnexpectedException(
				"Unexpected exception in "
					+ "com.garderen.cms.server.ejb.WfPayloadAuth.createLabelledSnapshot():"
					+ EOL
					+ StackTraceUtils.throwable2StackTrace(exception),
				exception);
		}
	}

	/**
	 * Returns a boolean answered by the bean. The local starts as false, so when no attempt
	 * returns but cleanup completes normally the caller receives false.
	 */
	public boolean canModifyTaxonomyAssociations()
		throws CMSException, RemoteException {
		Throwable throwable = null;
		MethodDescriptor methoddescriptor = md_eo_canModifyTaxonomyAssociations;
		InvocationWrapper invocationwrapper =
			super.__WL_preInvoke(
				methoddescriptor,
				new EJBContextHandler(methoddescriptor, new Object[0]));
		// A primitive needs a concrete default. false is therefore indistinguishable, to the
		// caller, from a bean that actually returned false.
		boolean flag = false;
		boolean retry = false;
		do {
			WfPayload_eok95k_Intf wfpayload_eok95k_intf =
				(WfPayload_eok95k_Intf) invocationwrapper.getBean();
			int methodState = wfpayload_eok95k_intf.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(wfpayload_eok95k_intf);
				wfpayload_eok95k_intf.__WL_setMethodState(128);
				// The answer is recomputed on each attempt; only the last returned value is kept.
				flag = wfpayload_eok95k_intf.canModifyTaxonomyAssociations();
			} catch (Throwable throwable1) {
				throwable = throwable1;
			} finally {
				wfpayload_eok95k_intf.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(invocationwrapper, throwable);
			} catch (Throwable throwable2) {
				throwable = throwable2;
				retry = false;
			}
		} while (retry == true);
		try {
			super.__WL_postInvokeCleanup(invocationwrapper, throwable);
			// Returned after cleanup, so a cleanup exception replaces the boolean answer.
			return flag;
		} catch (Exception exception) {
			if (exception instanceof RemoteException) {
				throw (RemoteException) exception;
			}
			if (exception instanceof CMSException) {
				throw (CMSException) exception;
			}
			throw new UnexpectedException(
				"Unexpected exception in "
					+ "com.garderen.cms.server.ejb.WfPayloadAuth.canModifyTaxonomyAssociations():"
					+ EOL
					+ StackTraceUtils.throwable2StackTrace(exception),
				exception);
		}
	}

	/**
	 * Both flags are boxed in order for the handler; the bean's synchronize receives the
	 * primitives.
	 */
	public void synchronize(boolean flag, boolean flag1)
		throws CMSException, RemoteException {
		Throwable throwable = null;
		MethodDescriptor methoddescriptor = md_eo_synchronize_bb;
		InvocationWrapper invocationwrapper =
			super.__WL_preInvoke(
				methoddescriptor,
				new EJBContextHandler(
					methoddescriptor,
					new Object[] { new Boolean(flag), new Boolean(flag1)}));
		boolean retry = false;
		do {
			WfPayload_eok95k_Intf wfpayload_eok95k_intf =
				(WfPayload_eok95k_Intf) invocationwrapper.getBean();
			int methodState = wfpayload_eok95k_intf.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(wfpayload_eok95k_intf);
				wfpayload_eok95k_intf.__WL_setMethodState(128);
				// A failure here is stored, and if __WL_postInvokeTxRetry returns true the bean is
				// called again with the same two flags.
				wfpayload_eok95k_intf.synchronize(flag, flag1);
			} catch (Throwable throwable1) {
				throwable = throwable1;
			} finally {
				wfpayload_eok95k_intf.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(invocationwrapper, throwable);
			} catch (Throwable throwable2) {
				throwable = throwable2;
				retry = false;
			}
		} while (retry == true);
		try {
			super.__WL_postInvokeCleanup(invocationwrapper, throwable);
			return;
		} catch (Exception exception) {
			if (exception instanceof RemoteException) {
				throw (RemoteException) exception;
			}
			if (exception instanceof CMSException) {
				throw (CMSException) exception;
			}
			throw new UnexpectedException(
				"Unexpected exception in "
					+ "com.garderen.cms.server.ejb.WfPayloadAuth.synchronize():"
					+ EOL
					+ StackTraceUtils.throwable2StackTrace(exception),
				exception);
		}
	}

	/**
	 * The one-flag objectUpdated overload, with a single Boolean in the handler's array.
	 */
	public void objectUpdated(boolean flag)
		throws CMSException, RemoteException {
		Throwable throwable = null;
		MethodDescriptor methoddescriptor = md_eo_objectUpdated_b;
		InvocationWrapper invocationwrapper =
			super.__WL_preInvoke(
				methoddescriptor,
				new EJBContextHandler(
					methoddescriptor,
					new Object[] { new Boolean(flag)}));
		boolean retry = false;
		do {
			WfPayload_eok95k_Intf wfpayload_eok95k_intf =
				(WfPayload_eok95k_Intf) invocationwrapper.getBean();
			int methodState = wfpayload_eok95k_intf.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(wfpayload_eok95k_intf);
				wfpayload_eok95k_intf.__WL_setMethodState(128);
				// Reaches the bean's one-argument overload; the five objectUpdated bean methods
				// are never crossed between wrappers.
				wfpayload_eok95k_intf.objectUpdated(flag);
			} catch (Throwable throwable1) {
				throwable = throwable1;
			} finally {
				wfpayload_eok95k_intf.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(invocationwrapper, throwable);
			} catch (Throwable throwable2) {
				throwable = throwable2;
				retry = false;
			}
		} while (retry == true);
		try {
			super.__WL_postInvokeCleanup(invocationwrapper, throwable);
			return;
		} catch (Exception exception) {
			if (exception instanceof RemoteException) {
				throw (RemoteException) exception;
			}
			if (exception instanceof CMSException) {
				throw (CMSException) exception;
			}
			throw new UnexpectedException(
				"Unexpected exception in "
					+ "com.garderen.cms.server.ejb.WfPayloadAuth.objectUpdated():"
					+ EOL
					+ StackTraceUtils.throwable2StackTrace(exception),
				exception);
		}
	}

	/**
	 * The note index is boxed with new Integer for the handler. No bounds check is made here, so
	 * an index outside the bean's notes is for the bean to handle.
	 */
	public void removeNote(int i) throws CMSException, RemoteException {
		Throwable throwable = null;
		MethodDescriptor methoddescriptor = md_eo_removeNote_i;
		InvocationWrapper invocationwrapper =
			super.__WL_preInvoke(
				methoddescriptor,
				new EJBContextHandler(
					methoddescriptor,
					new Object[] { new Integer(i)}));
		boolean retry = false;
		do {
			WfPayload_eok95k_Intf wfpayload_eok95k_intf =
				(WfPayload_eok95k_Intf) invocationwrapper.getBean();
			int methodState = wfpayload_eok95k_intf.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(wfpayload_eok95k_intf);
				wfpayload_eok95k_intf.__WL_setMethodState(128);
				// The primitive int reaches the bean; only the handler holds the boxed Integer.
				wfpayload_eok95k_intf.removeNote(i);
			} catch (Throwable throwable1) {
				throwable = throwable1;
			} finally {
				wfpayload_eok95k_intf.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(invocationwrapper, throwable);
			} catch (Throwable throwable2) {
				throwable = throwable2;
				retry = false;
			}
		} while (retry == true);
		try {
			super.__WL_postInvokeCleanup(invocationwrapper, throwable);
			return;
		} catch (Exception exception) {
			if (exception instanceof RemoteException) {
				throw (RemoteException) exception;
			}
			if (exception instanceof CMSException) {
				throw (CMSException) exception;
			}
			throw new UnexpectedException(
				"Unexpected exception in "
					+ "com.garderen.cms.server.ejb.WfPayloadAuth.removeNote():"
					+ EOL
					+ StackTraceUtils.throwable2StackTrace(exception),
				exception);
		}
	}

	/**
	 * The single-String createLabelledSnapshot. It returns an ObjectId that starts as null and has
	 * its own descriptor, separate from the two-String version.
	 */
	public ObjectId createLabelledSnapshot(String s)
		throws CMSException, RemoteException {
		Throwable throwable = null;
		MethodDescriptor methoddescriptor = md_eo_createLabelledSnapshot_S;
		InvocationWrapper invocationwrapper =
			super.__WL_preInvoke(
				methoddescriptor,
				new EJBContextHandler(methoddescriptor, new Object[] { s }));
		ObjectId objectid = null;
		boolean retry = false;
		do {
			WfPayload_eok95k_Intf wfpayload_eok95k_intf =
				(WfPayload_eok95k_Intf) invocationwrapper.getBean();
			int methodState = wfpayload_eok95k_intf.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(wfpayload_eok95k_intf);
				wfpayload_eok95k_intf.__WL_setMethodState(128);
				// Each attempt that returns replaces objectid, so a retried call yields the id
				// from the last attempt.
				objectid = wfpayload_eok95k_intf.createLabelledSnapshot(s);
			} catch (Throwable throwable1) {
				throwable = throwable1;
			} finally {
				wfpayload_eok95k_intf.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(invocationwrapper, throwable);
			} catch (Throwable throwable2) {
				throwable = throwable2;
				retry = false;
			}
		} while (retry == true);
		try {
			super.__WL_postInvokeCleanup(invocationwrapper, throwable);
			return objectid;
		} catch (Exception exception) {
			if (exception instanceof RemoteException) {
				throw (RemoteException) exception;
			}
			if (exception instanceof CMSException) {
				throw (CMSException) exception;
			}
			throw new UnexpectedException(
				"Unexpected exception in "
					+ "com.garderen.cms.server.ejb.WfPayloadAuth.createLabelledSnapshot():"
					+ EOL
					+ StackTraceUtils.throwable2StackTrace(exception),
				exception);
		}
	}

	/**
	 * Counterpart in shape to lock(boolean): one boxed flag, no result. No unlocking logic lives
	 * in this class.
	 */
	public void unlock(boolean flag) throws CMSException, RemoteException {
		Throwable throwable = null;
		MethodDescriptor methoddescriptor = md_eo_unlock_b;
		InvocationWrapper invocationwrapper =
			super.__WL_preInvoke(
				methoddescriptor,
				new EJBContextHandler(
					methoddescriptor,
					new Object[] { new Boolean(flag)}));
		boolean retry = false;
		do {
			WfPayload_eok95k_Intf wfpayload_eok95k_intf =
				(WfPayload_eok95k_Intf) invocationwrapper.getBean();
			int methodState = wfpayload_eok95k_intf.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(wfpayload_eok95k_intf);
				wfpayload_eok95k_intf.__WL_setMethodState(128);
				// A failure while unlocking is treated like any other: stored, offered for retry,
				// then passed to cleanup.
				wfpayload_eok95k_intf.unlock(flag);
			} catch (Throwable throwable1) {
				throwable = throwable1;
			} finally {
				wfpayload_eok95k_intf.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(invocationwrapper, throwable);
			} catch (Throwable throwable2) {
				throwable = throwable2;
				retry = false;
			}
		} while (retry == true);
		try {
			super.__WL_postInvokeCleanup(invocationwrapper, throwable);
			return;
		} catch (Exception exception) {
			if (exception instanceof RemoteException) {
				throw (RemoteException) exception;
			}
			if (exception instanceof CMSException) {
				throw (CMSException) exception;
			}
			throw new UnexpectedException(
				"Unexpected exception in "
					+ "com.garderen.cms.server.ejb.WfPayloadAuth.unlock():"
					+ EOL
					+ StackTraceUtils.throwable2StackTrace(exception),
				exception);
		}
	}

	/**
	 * The no-argument createSnapshot. It passes an empty array to the handler and returns the
	 * bean's ObjectId, null if no attempt returned.
	 */
	public ObjectId createSnapshot() throws CMSException, RemoteException {
		Throwable throwable = null;
		MethodDescriptor methoddescriptor = md_eo_createSnapshot;
		InvocationWrapper invocationwrapper =
			super.__WL_preInvoke(
				methoddescriptor,
				new EJBContextHandler(methoddescriptor, new Object[0]));
		ObjectId objectid = null;
		boolean retry = false;
		do {
			WfPayload_eok95k_Intf wfpayload_eok95k_intf =
				(WfPayload_eok95k_Intf) invocationwrapper.getBean();
			int methodState = wfpayload_eok95k_intf.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(wfpayload_eok95k_intf);
				wfpayload_eok95k_intf.__WL_setMethodState(128);
				// With no arguments, every retry repeats exactly the same call.
				objectid = wfpayload_eok95k_intf.createSnapshot();
			} catch (Throwable throwable1) {
				throwable = throwable1;
			} finally {
				wfpayload_eok95k_intf.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(invocationwrapper, throwable);
			} catch (Throwable throwable2) {
				throwable = throwable2;
				retry = false;
			}
		} while (retry == true);
		try {
			super.__WL_postInvokeCleanup(invocationwrapper, throwable);
			return objectid;
		} catch (Exception exception) {
			if (exception instanceof RemoteException) {
				throw (RemoteException) exception;
			}
			if (exception instanceof CMSException) {
				throw (CMSException) exception;
			}
			throw new UnexpectedException(
				"Unexpected exception in "
					+ "com.garderen.cms.server.ejb.WfPayloadAuth.createSnapshot():"
					+ EOL
					+ StackTraceUtils.throwable2StackTrace(exception),
				exception);
		}
	}

	/**
	 * ObjectId then boolean; the flag is boxed for the handler, and the bean receives the
	 * primitive.
	 */
	public void restoreSnapshot(ObjectId objectid, boolean flag)
		throws CMSException, RemoteException {
		Throwable throwable = null;
		MethodDescriptor methoddescriptor = md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectIdb;
		InvocationWrapper invocationwrapper =
			super.__WL_preInvoke(
				methoddescriptor,
				new EJBContextHandler(
					methoddescriptor,
					new Object[] { objectid, new Boolean(flag)}));
		boolean retry = false;
		do {
			WfPayload_eok95k_Intf wfpayload_eok95k_intf =
				(WfPayload_eok95k_Intf) invocationwrapper.getBean();
			int methodState = wfpayload_eok95k_intf.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(wfpayload_eok95k_intf);
				wfpayload_eok95k_intf.__WL_setMethodState(128);
				// The last of the four restoreSnapshot wrappers. Each calls the bean overload with
				// the matching parameter list and reads its own descriptor.
				wfpayload_eok95k_intf.restoreSnapshot(objectid, flag);
			} catch (Throwable throwable1) {
				throwable = throwable1;
			} finally {
				wfpayload_eok95k_intf.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(invocationwrapper, throwable);
			} catch (Throwable throwable2) {
				throwable = throwable2;
				retry = false;
			}
		} while (retry == true);
		try {
			super.__WL_postInvokeCleanup(invocationwrapper, throwable);
			return;
		} catch (Exception exception) {
			if (exception instanceof RemoteException) {
				throw (RemoteException) exception;
			}
			if (exception instanceof CMSException) {
				throw (CMSException) exception;
			}
			throw new UnexpectedException(
				"Unexpected exception in "
					+ "com.garderen.cms.server.ejb.WfPayloadAuth.restoreSnapshot():"
					+ EOL
					+ StackTraceUtils.throwable2StackTrace(exception),
				exception);
		}
	}

	/**
	 * Returns the bean's ObjectId through the full retry loop, even though the call takes no
	 * arguments. A null result is possible when no attempt returned.
	 */
	public ObjectId getId() throws CMSException, RemoteException {
		Throwable throwable = null;
		MethodDescriptor methoddescriptor = md_eo_getId;
		InvocationWrapper invocationwrapper =
			super.__WL_preInvoke(
				methoddescriptor,
				new EJBContextHandler(methoddescriptor, new Object[0]));
		ObjectId objectid = null;
		boolean retry = false;
		do {
			WfPayload_eok95k_Intf wfpayload_eok95k_intf =
				(WfPayload_eok95k_Intf) invocationwrapper.getBean();
			int methodState = wfpayload_eok95k_intf.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(wfpayload_eok95k_intf);
				wfpayload_eok95k_intf.__WL_setMethodState(128);
				// The id is read from whichever bean instance the wrapper supplied on this pass.
				objectid = wfpayload_eok95k_intf.getId();
			} catch (Throwable throwable1) {
				throwable = throwable1;
			} finally {
				wfpayload_eok95k_intf.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(invocationwrapper, throwable);
			} catch (Throwable throwable2) {
				throwable = throwable2;
				retry = false;
			}
		} while (retry == true);
		try {
			super.__WL_postInvokeCleanup(invocationwrapper, throwable);
			// Returned only after cleanup completes, like every other result in this class.
			return objectid;
		} catch (Exception exception) {
			if (exception instanceof RemoteException) {
				throw (RemoteException) exception;
			}
			if (exception instanceof CMSException) {
				throw (CMSException) exception;
			}
			throw new UnexpectedException(
				"Unexpected exception in "
					+ "com.garderen.cms.server.ejb.WfPayloadAuth.getId():"
					+ EOL
					+ StackTraceUtils.throwable2StackTrace(exception),
				exception);
		}
	}

	/**
	 * The no-argument counterpart of getCapabilitiesForUser. It returns the bean's Capability
	 * array, or null if no attempt returned.
	 */
	public Capability[] getCapabilitiesForCurrentUser() throws CMSException, RemoteException {
		Throwable throwable = null;
		MethodDescriptor methoddescriptor = md_eo_getCapabilitiesForCurrentUser;
		InvocationWrapper invocationwrapper =
			super.__WL_preInvoke(
				methoddescriptor,
				new EJBContextHandler(methoddescriptor, new Object[0]));
		Capability[] capabilities = null;
		boolean retry = false;
		do {
			WfPayload_eok95k_Intf wfpayload_eok95k_intf =
				(WfPayload_eok95k_Intf) invocationwrapper.getBean();
			int methodState = wfpayload_eok95k_intf.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(wfpayload_eok95k_intf);
				wfpayload_eok95k_intf.__WL_setMethodState(128);
				// Each returning attempt overwrites the array, so a retry replaces an earlier
				// result.
				capabilities = wfpayload_eok95k_intf.getCapabilitiesForCurrentUser();
			} catch (Throwable throwable1) {
				throwable = throwable1;
			} finally {
				wfpayload_eok95k_intf.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(invocationwrapper, throwable);
			} catch (Throwable throwable2) {
				throwable = throwable2;
				retry = false;
			}
		} while (retry == true);
		try {
			super.__WL_postInvokeCleanup(invocationwrapper, throwable);
			return capabilities;
		} catch (Exception exception) {
			if (exception instanceof RemoteException) {
				throw (RemoteException) exception;
			}
			if (exception instanceof CMSException) {
				throw (CMSException) exception;
			}
			throw new UnexpectedException(
				"Unexpected exception in "
					+ "com.garderen.cms.server.ejb.WfPayloadAuth.getCapabilitiesForCurrentUser():"
					+ EOL
					+ StackTraceUtils.throwable2StackTrace(exception),
				exception);
		}
	}

	/**
	 * EJBObject removal, declared to throw RemoveException and RemoteException. It hands
	 * md_eo_remove to the superclass with no retry loop and no AllowedMethodsHelper handling in
	 * this class.
	 */
	public void remove() throws RemoveException, RemoteException {
		super.remove(md_eo_remove);
	}

	/**
	 * Delegates with md_eo_getEJBHome. The superclass call is the only step, so its result or
	 * exception reaches the caller directly.
	 */
	public EJBHome getEJBHome() throws RemoteException {
		return super.getEJBHome(md_eo_getEJBHome);
	}

	/**
	 * Delegates with md_eo_getHandle; any RemoteException from the superclass passes straight
	 * through.
	 */
	public Handle getHandle() throws RemoteException {
		return super.getHandle(md_eo_getHandle);
	}

	/**
	 * Delegates with md_eo_getPrimaryKey and returns the superclass's answer unchanged, typed as
	 * Object.
	 */
	public Object getPrimaryKey() throws RemoteException {
		return super.getPrimaryKey(md_eo_getPrimaryKey);
	}

	/**
	 * Passes the other EJBObject along with md_eo_isIdentical_javax_ejb_EJBObject. The comparison
	 * itself happens in the superclass.
	 */
	public boolean isIdentical(javax.ejb.EJBObject ejbobject) throws RemoteException {
		return super.isIdentical(md_eo_isIdentical_javax_ejb_EJBObject, ejbobject);
	}

	/**
	 * Only forwards to the superclass. The override adds no behaviour of its own.
	 */
	@Override
	public void operationsComplete() {
		super.operationsComplete();
	}
}
