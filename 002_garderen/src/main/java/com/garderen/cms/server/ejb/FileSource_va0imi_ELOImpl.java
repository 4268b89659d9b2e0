/*
 * Forwards each FileSourceLocal call to the entity bean through the WebLogic EJB container, which
 * it reaches by extending EntityEJBLocalObject. Every business method follows one path. It takes
 * the static MethodDescriptor for its own signature and boxes the arguments into an
 * EJBContextHandler. It gets an InvocationWrapper from __WL_preInvoke and runs the bean method
 * with the bean pushed on AllowedMethodsHelper and its method state set to 128. It asks
 * __WL_postInvokeTxRetry whether to run the method again, then ends with __WL_postInvokeCleanup,
 * whose exceptions are passed on or wrapped in EJBException. The static descriptors are the only
 * state shared across calls; the EJBLocalObject methods at the end delegate straight to the
 * superclass, and serialization is refused in both directions.
 */
package com.garderen.cms.server.ejb;

import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectChangeDescriptor;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.SchedOpBundle;
import com.garderen.cms.client.ejb.FileSourceLocal;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import javax.ejb.EJBException;
import javax.ejb.EJBLocalHome;
import javax.ejb.RemoveException;

import weblogic.ejb.EJBLocalObject;
import weblogic.ejb.container.internal.AllowedMethodsHelper;
import weblogic.ejb.container.internal.EJBContextHandler;
import weblogic.ejb.container.internal.EntityEJBLocalObject;
import weblogic.ejb.container.internal.InvocationWrapper;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.ejb20.interfaces.LocalHandle;
import weblogic.utils.PlatformConstants;
import weblogic.utils.StackTraceUtils;

/**
 * Local object for the FileSource entity bean. Each business method runs the
 * bean call inside the container's invocation handling and retries it while
 * the container asks for a transaction retry.
 */
public final class FileSource_va0imi_ELOImpl extends EntityEJBLocalObject
		implements FileSourceLocal, PlatformConstants, Serializable, EJBLocalObject {

	/**
	 * There is one descriptor per exposed method, and overloads such as the two createScan forms
	 * get separate fields told apart by the suffix on the name. Each wrapper hands its descriptor
	 * both to __WL_preInvoke and to the EJBContextHandler. The fields are public, static and not
	 * final, so they must hold their values before the first call arrives. Reassigning one changes
	 * every later call of that method on every instance.
	 */
	public static MethodDescriptor md_eo_createScan_iiiilSbiASS;
	public static MethodDescriptor md_eo_createScan_iilSbiASS;
	public static MethodDescriptor md_eo_addTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdS;
	public static MethodDescriptor md_eo_objectUpdated_bbcom_vignette_cms_client_common_ObjectId;
	public static MethodDescriptor md_eo_getCapabilitiesForUser_S;
	public static MethodDescriptor md_eo_deleteSnapshot_com_garderen_cms_client_common_ObjectId;
	/**
	 * objectUpdated has four overloads, and each has its own descriptor (this one,
	 * md_eo_objectUpdated, md_eo_objectUpdated_b and the two longer names). The container
	 * therefore sees every arity as a separate method.
	 */
	public static MethodDescriptor md_eo_objectUpdated_bb;
	public static MethodDescriptor md_eo_objectUpdated;
	public static MethodDescriptor md_eo_lock_b;
	public static MethodDescriptor md_eo_setBundle_com_garderen_cms_client_common_CMSObjectBundle;
	public static MethodDescriptor md_eo_removeTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdS;
	public static MethodDescriptor md_eo_setBundle_com_garderen_cms_client_common_CMSObjectBundleb;
	public static MethodDescriptor md_eo_getBundle_com_garderen_cms_client_common_CMSObjectBundleFlags;
	public static MethodDescriptor md_eo_addDefaultDeploymentType_com_garderen_cms_client_common_CMSObjectTypeSS;
	public static MethodDescriptor md_eo_addSnapshotLabel_com_garderen_cms_client_common_ObjectIdS;
	public static MethodDescriptor md_eo_deleteSnapshot_S;
	public static MethodDescriptor md_eo_removeScan;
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
	public static MethodDescriptor md_eo_removeDefaultDeploymentType_com_garderen_cms_client_common_CMSObjectTypeS;
	public static MethodDescriptor md_eo_removeNote_i;
	public static MethodDescriptor md_eo_createLabelledSnapshot_S;
	public static MethodDescriptor md_eo_unlock_b;
	public static MethodDescriptor md_eo_getScanBundle;
	public static MethodDescriptor md_eo_createSnapshot;
	public static MethodDescriptor md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectIdb;
	public static MethodDescriptor md_eo_getId;
	public static MethodDescriptor md_eo_getCapabilitiesForCurrentUser;
	/**
	 * md_eo_remove and the four descriptors below it go to superclass helpers that run without the
	 * retry loop used by the business methods.
	 */
	public static MethodDescriptor md_eo_remove;
	public static MethodDescriptor md_eo_getEJBLocalHome;
	public static MethodDescriptor md_eo_getLocalHandle;
	public static MethodDescriptor md_eo_getPrimaryKey;
	public static MethodDescriptor md_eo_isIdentical_javax_ejb_EJBLocalObject;

	/**
	 * Runs the bean's ten-argument createScan under container control and returns nothing.
	 * Whatever the bean throws reaches the caller only by way of the cleanup step and the
	 * exception sorting after it.
	 */
	public void createScan(int bundleScope, int numBundles, int bundleSize, int numRuns, long schedule,
			String identifyingFileName, boolean includePages, int options, String[] deploymentScenarioIds,
			String searchTermUrl) throws CMSException {
		// Holds the last Throwable seen from the bean call or from the retry check. It stays null
		// on a clean first pass, and it is the value cleanup receives.
		Throwable cachedTx = null;
		Object replicaSelectionMethodInfo = null;
		// Reading the static field once into a same-named local keeps __WL_preInvoke and the
		// context handler on the same descriptor, even if the field is reassigned while the call
		// is in progress.
		MethodDescriptor md_eo_createScan_iiiilSbiASS = FileSource_va0imi_ELOImpl.md_eo_createScan_iiiilSbiASS;
		// Primitives are boxed in parameter order into ten slots. For schedule 5000L and
		// includePages true, slot 4 holds Long 5000 and slot 6 holds Boolean true. The String
		// array and the two strings are placed in the array as the references the caller passed.
		InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_createScan_iiiilSbiASS,
				new EJBContextHandler(md_eo_createScan_iiiilSbiASS, new Object[] { new Integer(bundleScope),
						new Integer(numBundles), new Integer(bundleSize), new Integer(numRuns), new Long(schedule),
						identifyingFileName, new Boolean(includePages), new Integer(options), deploymentScenarioIds,
						searchTermUrl }));
		int methodIndex = 0;
		while (true) {
			// The bean is taken from the wrapper anew on every pass. A repeated call therefore
			// runs on whatever instance the wrapper holds at that moment, not on one kept from the
			// first pass.
			FileSource_va0imi_Intf bean = (FileSource_va0imi_Intf) wrapper.getBean();
			// The bean's current method state is saved so that the finally block can put it back
			// after the call, whether the call returns or throws.
			int oldState = bean.__WL_getMethodState();
			try {
				// pushBean here is matched by popBean in the finally block, which keeps
				// AllowedMethodsHelper's stack balanced even when the bean throws. Moving either
				// call outside the try/finally would leave a stale bean on that stack.
				AllowedMethodsHelper.pushBean(bean);
				// State 128 is in force only while the bean method runs; the finally block
				// restores oldState before the retry check is made.
				bean.__WL_setMethodState(128);
				bean.createScan(bundleScope, numBundles, bundleSize, numRuns, schedule, identifyingFileName,
						includePages, options, deploymentScenarioIds, searchTermUrl);
			} catch (Throwable helperTx) {
				cachedTx = helperTx;
			} finally {
				bean.__WL_setMethodState(oldState);
				AllowedMethodsHelper.popBean();
			}
			boolean b;
			try {
				// A true result means the container wants the bean call repeated. With two passes
				// the bean's createScan runs twice with the same arguments, so the bean method has
				// to tolerate being run again.
				b = super.__WL_postInvokeTxRetry(wrapper, cachedTx);
			} catch (Throwable helperAppE) {
				cachedTx = helperAppE;
				b = false;
			}
			// Trace: when pass one returns true, the loop continues and fetches the bean again.
			// When pass two returns false, the loop breaks, and cleanup runs once for the whole
			// call.
			if (b) {
				continue;
			} else {
				break;
			}
		}
		// Cleanup runs exactly once after the loop. It is the only place where a failure stored in
		// cachedTx can become an exception thrown to the caller.
		try {
			super.__WL_postInvokeCleanup(wrapper, cachedTx);
		} catch (Exception ex2) {
			// EJBException and CMSException are rethrown unchanged because both fit this method's
			// throws clause. Any other Exception would violate that clause and is wrapped instead.
			if (ex2 instanceof EJBException) {
				throw (EJBException) ex2;
			} else if (ex2 instanceof com.garderen.cms.client.common.CMSException) {
				throw (com.garderen.cms.client.common.CMSException) ex2;
			} else {
				// The wrapping message names FileSourceAuth.createScan and adds the full stack
				// trace after the platform line separator EOL. The original exception is also kept
				// as the cause.
				throw new EJBException(
						"Unexpected exception in com.garderen.cms.server.ejb.FileSourceAuth.createScan():" + EOL
								+ StackTraceUtils.throwable2StackTrace(ex2),
						ex2);
			}
		}
	}

	/**
	 * The eight-argument createScan follows the same flow as the ten-argument form but uses its
	 * own descriptor. Container-level settings keyed by method can therefore treat the two
	 * overloads differently.
	 */
	public void createScan(int numBundles, int bundleSize, long schedule, String identifyingFileName,
			boolean includePages, int options, String[] deploymentScenarioIds, String searchTermUrl)
			throws CMSException {
		Throwable cachedTx = null;
		Object replicaSelectionMethodInfo = null;
		MethodDescriptor md_eo_createScan_iilSbiASS = FileSource_va0imi_ELOImpl.md_eo_createScan_iilSbiASS;
		// The array has eight slots: numBundles, bundleSize, schedule as a Long, the file name,
		// includePages as a Boolean, options, the scenario id array and the URL string, in that
		// order.
		InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_createScan_iilSbiASS,
				new EJBContextHandler(md_eo_createScan_iilSbiASS, new Object[] { new Integer(numBundles),
						new Integer(bundleSize), new Long(schedule), identifyingFileName,
						new Boolean(includePages), new Integer(options), deploymentScenarioIds, searchTermUrl }));
		int methodIndex = 0;
		while (true) {
			// Re-read on each pass, as in the other wrappers, so a retry never reuses a bean
			// reference the container has since replaced.
			FileSource_va0imi_Intf bean = (FileSource_va0imi_Intf) wrapper.getBean();
			int oldState = bean.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				bean.createScan(numBundles, bundleSize, schedule, identifyingFileName, includePages, options,
						deploymentScenarioIds, searchTermUrl);
			} catch (Throwable helperTx) {
				cachedTx = helperTx;
			} finally {
				bean.__WL_setMethodState(oldState);
				AllowedMethodsHelper.popBean();
			}
			boolean b;
			try {
				// The retry decision gets cachedTx as it stands after this pass. A pass that
				// returns normally leaves it holding whatever an earlier pass stored.
				b = super.__WL_postInvokeTxRetry(wrapper, cachedTx);
			} catch (Throwable helperAppE) {
				cachedTx = helperAppE;
				b = false;
			}
			if (b) {
				continue;
			} else {
				break;
			}
		}
		try {
			super.__WL_postInvokeCleanup(wrapper, cachedTx);
		} catch (Exception ex2) {
			if (ex2 instanceof EJBException) {
				throw (EJBException) ex2;
			} else if (ex2 instanceof com.garderen.cms.client.common.CMSException) {
				throw (com.garderen.cms.client.common.CMSException) ex2;
			} else {
				throw new EJBException(
						"Unexpected exception in com.garderen.cms.server.ejb.FileSourceAuth.createScan():" + EOL
								+ StackTraceUtils.throwable2StackTrace(ex2),
						ex2);
			}
		}
	}

	/**
	 * Forwards the category id array and parent property name to the bean's
	 * addTaxonomyAssociations. Nothing here checks the array for null or empty, so those cases are
	 * left to the bean.
	 */
	public void addTaxonomyAssociations(ObjectId[] associatedCategoryIds, String parentPropertyName)
			throws CMSException {
		Throwable cachedTx = null;
		Object replicaSelectionMethodInfo = null;
		// The descriptor name is used exactly as declared; the same field serves both
		// __WL_preInvoke and the context handler below.
		MethodDescriptor md_eo_addTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdS = FileSource_va0imi_ELOImpl.md_eo_addTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdS;
		InvocationWrapper wrapper = super.__WL_preInvoke(
				md_eo_addTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdS,
				new EJBContextHandler(md_eo_addTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdS,
						new Object[] { associatedCategoryIds, parentPropertyName }));
		int methodIndex = 0;
		while (true) {
			FileSource_va0imi_Intf bean = (FileSource_va0imi_Intf) wrapper.getBean();
			int oldState = bean.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				bean.addTaxonomyAssociations(associatedCategoryIds, parentPropertyName);
			} catch (Throwable helperTx) {
				cachedTx = helperTx;
			} finally {
				bean.__WL_setMethodState(oldState);
				AllowedMethodsHelper.popBean();
			}
			boolean b;
			try {
				// The container decides here whether the association change is run again. A
				// repeated pass calls the bean with the same array reference.
				b = super.__WL_postInvokeTxRetry(wrapper, cachedTx);
			} catch (Throwable helperAppE) {
				cachedTx = helperAppE;
				b = false;
			}
			if (b) {
				continue;
			} else {
				break;
			}
		}
		try {
			super.__WL_postInvokeCleanup(wrapper, cachedTx);
		} catch (Exception ex2) {
			if (ex2 instanceof EJBException) {
				throw (EJBException) ex2;
			} else if (ex2 instanceof com.garderen.cms.client.common.CMSException) {
				throw (com.garderen.cms.client.common.CMSException) ex2;
			} else {
				throw new EJBException(
						"Unexpected exception in com.garderen.cms.server.ejb.FileSourceAuth.addTaxonomyAssociations():"
								+ EOL + StackTraceUtils.throwable2StackTrace(ex2),
						ex2);
			}
		}
	}

	/**
	 * The three-argument objectUpdated boxes calledDirectly and isBeingCreated as Booleans in the
	 * first two slots and puts newId in the third. newId is forwarded with no null check here.
	 */
	public void objectUpdated(boolean calledDirectly, boolean isBeingCreated, ObjectId newId) throws CMSException {
		Throwable cachedTx = null;
		Object replicaSelectionMethodInfo = null;
		MethodDescriptor md_eo_objectUpdated_bbcom_vignette_cms_client_common_ObjectId = FileSource_va0imi_ELOImpl.md_eo_objectUpdated_bbcom_vignette_cms_client_common_ObjectId;
		InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_objectUpdated_bbcom_vignette_cms_client_common_ObjectId,
				new EJBContextHandler(md_eo_objectUpdated_bbcom_vignette_cms_client_common_ObjectId, new Object[] {
						new Boolean(calledDirectly), new Boolean(isBeingCreated), newId }));
		int methodIndex = 0;
		while (true) {
			FileSource_va0imi_Intf bean = (FileSource_va0imi_Intf) wrapper.getBean();
			int oldState = bean.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				// The two flags reach the bean as primitives; the boxed copies exist only for the
				// context handler.
				bean.objectUpdated(calledDirectly, isBeingCreated, newId);
			} catch (Throwable helperTx) {
				cachedTx = helperTx;
			} finally {
				bean.__WL_setMethodState(oldState);
				AllowedMethodsHelper.popBean();
			}
			boolean b;
			try {
				b = super.__WL_postInvokeTxRetry(wrapper, cachedTx);
			} catch (Throwable helperAppE) {
				cachedTx = helperAppE;
				b = false;
			}
			if (b) {
				continue;
			} else {
				break;
			}
		}
		try {
			super.__WL_postInvokeCleanup(wrapper, cachedTx);
		} catch (Exception ex2) {
			if (ex2 instanceof EJBException) {
				throw (EJBException) ex2;
			} else if (ex2 instanceof com.garderen.cms.client.common.CMSException) {
				throw (com.garderen.cms.client.common.CMSException) ex2;
			} else {
				throw new EJBException(
						"Unexpected exception in com.garderen.cms.server.ejb.FileSourceAuth.objectUpdated():" + EOL
								+ StackTraceUtils.throwable2StackTrace(ex2),
						ex2);
			}
		}
	}

	/**
	 * Returns the Capability array the bean computes for userId. A successful pass overwrites
	 * info, so after a retry the caller gets the array from the last pass that returned.
	 */
	public Capability[] getCapabilitiesForUser(String userId) throws CMSException {
		Throwable cachedTx = null;
		Object replicaSelectionMethodInfo = null;
		MethodDescriptor md_eo_getCapabilitiesForUser_S = FileSource_va0imi_ELOImpl.md_eo_getCapabilitiesForUser_S;
		InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_getCapabilitiesForUser_S,
				new EJBContextHandler(md_eo_getCapabilitiesForUser_S, new Object[] { userId }));
		int methodIndex = 0;
		// Starts as null and stays null until some pass of the bean call returns.
		Capability[] info = null;
		while (true) {
			FileSource_va0imi_Intf bean = (FileSource_va0imi_Intf) wrapper.getBean();
			int oldState = bean.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				// The bean's array is passed through as returned, with no copy made in this
				// wrapper.
				info = bean.getCapabilitiesForUser(userId);
			} catch (Throwable helperTx) {
				cachedTx = helperTx;
			} finally {
				bean.__WL_setMethodState(oldState);
				AllowedMethodsHelper.popBean();
			}
			boolean b;
			try {
				b = super.__WL_postInvokeTxRetry(wrapper, cachedTx);
			} catch (Throwable helperAppE) {
				cachedTx = helperAppE;
				b = false;
			}
			if (b) {
				continue;
			} else {
				break;
			}
		}
		try {
			super.__WL_postInvokeCleanup(wrapper, cachedTx);
		} catch (Exception ex2) {
			if (ex2 instanceof EJBException) {
				throw (EJBException) ex2;
			} else if (ex2 instanceof com.garderen.cms.client.common.CMSException) {
				throw (com.garderen.cms.client.common.CMSException) ex2;
			} else {
				throw new EJBException(
						"Unexpected exception in com.garderen.cms.server.ejb.FileSourceAuth.getCapabilitiesForUser():"
								+ EOL + StackTraceUtils.throwable2StackTrace(ex2),
						ex2);
			}
		}
		// Reached only when cleanup has finished without throwing.
		return info;
	}

	/**
	 * Deletes a snapshot identified by an ObjectId. The label-based deleteSnapshot(String)
	 * overload goes through a different descriptor, so the container tells the two apart.
	 */
	public void deleteSnapshot(ObjectId objectSnapshotId) throws CMSException {
		Throwable cachedTx = null;
		Object replicaSelectionMethodInfo = null;
		MethodDescriptor md_eo_deleteSnapshot_com_garderen_cms_client_common_ObjectId = FileSource_va0imi_ELOImpl.md_eo_deleteSnapshot_com_garderen_cms_client_common_ObjectId;
		InvocationWrapper wrapper = super.__WL_preInvoke(
				md_eo_deleteSnapshot_com_garderen_cms_client_common_ObjectId, new EJBContextHandler(
						md_eo_deleteSnapshot_com_garderen_cms_client_common_ObjectId, new Object[] { objectSnapshotId }));
		int methodIndex = 0;
		while (true) {
			FileSource_va0imi_Intf bean = (FileSource_va0imi_Intf) wrapper.getBean();
			int oldState = bean.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				bean.deleteSnapshot(objectSnapshotId);
			} catch (Throwable helperTx) {
				cachedTx = helperTx;
			} finally {
				bean.__WL_setMethodState(oldState);
				AllowedMethodsHelper.popBean();
			}
			boolean b;
			try {
				b = super.__WL_postInvokeTxRetry(wrapper, cachedTx);
			} catch (Throwable helperAppE) {
				cachedTx = helperAppE;
				b = false;
			}
			if (b) {
				continue;
			} else {
				break;
			}
		}
		try {
			super.__WL_postInvokeCleanup(wrapper, cachedTx);
		} catch (Exception ex2) {
			if (ex2 instanceof EJBException) {
				throw (EJBException) ex2;
			} else if (ex2 instanceof com.garderen.cms.client.common.CMSException) {
				throw (com.garderen.cms.client.common.CMSException) ex2;
			} else {
				throw new EJBException(
						"Unexpected exception in com.garderen.cms.server.ejb.FileSourceAuth.deleteSnapshot():" + EOL
								+ StackTraceUtils.throwable2StackTrace(ex2),
						ex2);
			}
		}
	}

	/**
	 * The two-flag objectUpdated uses md_eo_objectUpdated_bb, which is separate from the one-flag
	 * and three-argument forms. Only the booleans are boxed into the handler's array.
	 */
	public void objectUpdated(boolean calledDirectly, boolean isBeingCreated) throws CMSException {
		Throwable cachedTx = null;
		Object replicaSelectionMethodInfo = null;
		MethodDescriptor md_eo_objectUpdated_bb = FileSource_va0imi_ELOImpl.md_eo_objectUpdated_bb;
		InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_objectUpdated_bb,
				new EJBContextHandler(md_eo_objectUpdated_bb,
						new Object[] { new Boolean(calledDirectly), new Boolean(isBeingCreated) }));
		int methodIndex = 0;
		while (true) {
			FileSource_va0imi_Intf bean = (FileSource_va0imi_Intf) wrapper.getBean();
			int oldState = bean.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				bean.objectUpdated(calledDirectly, isBeingCreated);
			} catch (Throwable helperTx) {
				cachedTx = helperTx;
			} finally {
				bean.__WL_setMethodState(oldState);
				AllowedMethodsHelper.popBean();
			}
			boolean b;
			try {
				b = super.__WL_postInvokeTxRetry(wrapper, cachedTx);
			} catch (Throwable helperAppE) {
				cachedTx = helperAppE;
				b = false;
			}
			if (b) {
				continue;
			} else {
				break;
			}
		}
		try {
			super.__WL_postInvokeCleanup(wrapper, cachedTx);
		} catch (Exception ex2) {
			if (ex2 instanceof EJBException) {
				throw (EJBException) ex2;
			} else if (ex2 instanceof com.garderen.cms.client.common.CMSException) {
				throw (com.garderen.cms.client.common.CMSException) ex2;
			} else {
				throw new EJBException(
						"Unexpected exception in com.garderen.cms.server.ejb.FileSourceAuth.objectUpdated():" + EOL
								+ StackTraceUtils.throwable2StackTrace(ex2),
						ex2);
			}
		}
	}

	/**
	 * The no-argument objectUpdated gives the context handler an empty array rather than null.
	 * Like every other wrapper, it still goes through the full retry and cleanup sequence.
	 */
	public void objectUpdated() throws CMSException {
		Throwable cachedTx = null;
		Object replicaSelectionMethodInfo = null;
		MethodDescriptor md_eo_objectUpdated = FileSource_va0imi_ELOImpl.md_eo_objectUpdated;
		// An empty Object array gives the handler a length of zero for this call.
		InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_objectUpdated,
				new EJBContextHandler(md_eo_objectUpdated, new Object[] {}));
		int methodIndex = 0;
		while (true) {
			FileSource_va0imi_Intf bean = (FileSource_va0imi_Intf) wrapper.getBean();
			int oldState = bean.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				bean.objectUpdated();
			} catch (Throwable helperTx) {
				cachedTx = helperTx;
			} finally {
				bean.__WL_setMethodState(oldState);
				AllowedMethodsHelper.popBean();
			}
			boolean b;
			try {
				b = super.__WL_postInvokeTxRetry(wrapper, cachedTx);
			} catch (Throwable helperAppE) {
				cachedTx = helperAppE;
				b = false;
			}
			if (b) {
				continue;
			} else {
				break;
			}
		}
		try {
			super.__WL_postInvokeCleanup(wrapper, cachedTx);
		} catch (Exception ex2) {
			if (ex2 instanceof EJBException) {
				throw (EJBException) ex2;
			} else if (ex2 instanceof com.garderen.cms.client.common.CMSException) {
				throw (com.garderen.cms.client.common.CMSException) ex2;
			} else {
				throw new EJBException(
						"Unexpected exception in com.garderen.cms.server.ejb.FileSourceAuth.objectUpdated():" + EOL
								+ StackTraceUtils.throwable2StackTrace(ex2),
						ex2);
			}
		}
	}

	/**
	 * lock passes isAdmin through as a boxed Boolean in the context handler and as a primitive to
	 * the bean. Any check of the flag happens in the bean, not here.
	 */
	public void lock(boolean isAdmin) throws CMSException {
		Throwable cachedTx = null;
		Object replicaSelectionMethodInfo = null;
		MethodDescriptor md_eo_lock_b = FileSource_va0imi_ELOImpl.md_eo_lock_b;
		InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_lock_b,
				new EJBContextHandler(md_eo_lock_b, new Object[] { new Boolean(isAdmin) }));
		int methodIndex = 0;
		while (true) {
			FileSource_va0imi_Intf bean = (FileSource_va0imi_Intf) wrapper.getBean();
			int oldState = bean.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				// The bean call runs inside the push/pop and method-state bracket, so the lock
				// attempt is subject to the container's allowed-method rules for state 128.
				bean.lock(isAdmin);
			} catch (Throwable helperTx) {
				cachedTx = helperTx;
			} finally {
				bean.__WL_setMethodState(oldState);
				AllowedMethodsHelper.popBean();
			}
			boolean b;
			try {
				b = super.__WL_postInvokeTxRetry(wrapper, cachedTx);
			} catch (Throwable helperAppE) {
				cachedTx = helperAppE;
				b = false;
			}
			if (b) {
				continue;
			} else {
				break;
			}
		}
		try {
			super.__WL_postInvokeCleanup(wrapper, cachedTx);
		} catch (Exception ex2) {
			if (ex2 instanceof EJBException) {
				throw (EJBException) ex2;
			} else if (ex2 instanceof com.garderen.cms.client.common.CMSException) {
				throw (com.garderen.cms.client.common.CMSException) ex2;
			} else {
				throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.FileSourceAuth.lock():"
						+ EOL + StackTraceUtils.throwable2StackTrace(ex2), ex2);
			}
		}
	}

	/**
	 * The one-argument setBundle forwards the CMSObjectBundle unchanged. It is kept separate from
	 * the two-argument overload by its own descriptor.
	 */
	public void setBundle(CMSObjectBundle bundle) throws CMSException {
		Throwable cachedTx = null;
		Object replicaSelectionMethodInfo = null;
		MethodDescriptor md_eo_setBundle_com_garderen_cms_client_common_CMSObjectBundle = FileSource_va0imi_ELOImpl.md_eo_setBundle_com_garderen_cms_client_common_CMSObjectBundle;
		InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_setBundle_com_garderen_cms_client_common_CMSObjectBundle,
				new EJBContextHandler(md_eo_setBundle_com_garderen_cms_client_common_CMSObjectBundle,
						new Object[] { bundle }));
		int methodIndex = 0;
		while (true) {
			FileSource_va0imi_Intf bean = (FileSource_va0imi_Intf) wrapper.getBean();
			int oldState = bean.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				// If the container asks for a retry, the same bundle reference is handed to the
				// bean again on the next pass.
				bean.setBundle(bundle);
			} catch (Throwable helperTx) {
				cachedTx = helperTx;
			} finally {
				bean.__WL_setMethodState(oldState);
				AllowedMethodsHelper.popBean();
			}
			boolean b;
			try {
				b = super.__WL_postInvokeTxRetry(wrapper, cachedTx);
			} catch (Throwable helperAppE) {
				cachedTx = helperAppE;
				b = false;
			}
			if (b) {
				continue;
			} else {
				break;
			}
		}
		try {
			super.__WL_postInvokeCleanup(wrapper, cachedTx);
		} catch (Exception ex2) {
			if (ex2 instanceof EJBException) {
				throw (EJBException) ex2;
			} else if (ex2 instanceof com.garderen.cms.client.common.CMSException) {
				throw (com.garderen.cms.client.common.CMSException) ex2;
			} else {
				throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.FileSourceAuth.setBundle():"
						+ EOL + StackTraceUtils.throwable2StackTrace(ex2), ex2);
			}
		}
	}

	/**
	 * removeTaxonomyAssociations mirrors addTaxonomyAssociations: the same two arguments go into a
	 * two-slot array and the same retry and cleanup flow follows. Only the descriptor and the bean
	 * method differ.
	 */
	public void removeTaxonomyAssociations(ObjectId[] associatedCategoryIds, String parentPropertyName)
			throws CMSException {
		Throwable cachedTx = null;
		Object replicaSelectionMethodInfo = null;
		MethodDescriptor md_eo_removeTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdS = FileSource_va0imi_ELOImpl.md_eo_removeTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdS;
		InvocationWrapper wrapper = super.__WL_preInvoke(
				md_eo_removeTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdS,
				new EJBContextHandler(md_eo_removeTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdS,
						new Object[] { associatedCategoryIds, parentPropertyName }));
		int methodIndex = 0;
		while (true) {
			FileSource_va0imi_Intf bean = (FileSource_va0imi_Intf) wrapper.getBean();
			int oldState = bean.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				bean.removeTaxonomyAssociations(associatedCategoryIds, parentPropertyName);
			} catch (Throwable helperTx) {
				cachedTx = helperTx;
			} finally {
				bean.__WL_setMethodState(oldState);
				AllowedMethodsHelper.popBean();
			}
			boolean b;
			try {
				b = super.__WL_postInvokeTxRetry(wrapper, cachedTx);
			} catch (Throwable helperAppE) {
				cachedTx = helperAppE;
				b = false;
			}
			if (b) {
				continue;
			} else {
				break;
			}
		}
		try {
			super.__WL_postInvokeCleanup(wrapper, cachedTx);
		} catch (Exception ex2) {
			if (ex2 instanceof EJBException) {
				throw (EJBException) ex2;
			} else if (ex2 instanceof com.garderen.cms.client.common.CMSException) {
				throw (com.garderen.cms.client.common.CMSException) ex2;
			} else {
				throw new EJBException(
						"Unexpected exception in com.garderen.cms.server.ejb.FileSourceAuth.removeTaxonomyAssociations():"
								+ EOL + StackTraceUtils.throwable2StackTrace(ex2),
						ex2);
			}
		}
	}

	/**
	 * The two-argument setBundle stores bundle in slot 0 and updateLocalOnly as a Boolean in slot
	 * 1. The flag's effect belongs to the bean; this wrapper only carries it.
	 */
	public void setBundle(CMSObjectBundle bundle, boolean updateLocalOnly) throws CMSException {
		Throwable cachedTx = null;
		Object replicaSelectionMethodInfo = null;
		MethodDescriptor md_eo_setBundle_com_garderen_cms_client_common_CMSObjectBundleb = FileSource_va0imi_ELOImpl.md_eo_setBundle_com_garderen_cms_client_common_CMSObjectBundleb;
		InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_setBundle_com_garderen_cms_client_common_CMSObjectBundleb,
				new EJBContextHandler(md_eo_setBundle_com_garderen_cms_client_common_CMSObjectBundleb,
						new Object[] { bundle, new Boolean(updateLocalOnly) }));
		int methodIndex = 0;
		while (true) {
			FileSource_va0imi_Intf bean = (FileSource_va0imi_Intf) wrapper.getBean();
			int oldState = bean.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				bean.setBundle(bundle, updateLocalOnly);
			} catch (Throwable helperTx) {
				cachedTx = helperTx;
			} finally {
				bean.__WL_setMethodState(oldState);
				AllowedMethodsHelper.popBean();
			}
			boolean b;
			try {
				b = super.__WL_postInvokeTxRetry(wrapper, cachedTx);
			} catch (Throwable helperAppE) {
				cachedTx = helperAppE;
				b = false;
			}
			if (b) {
				continue;
			} else {
				break;
			}
		}
		try {
			super.__WL_postInvokeCleanup(wrapper, cachedTx);
		} catch (Exception ex2) {
			if (ex2 instanceof EJBException) {
				throw (EJBException) ex2;
			} else if (ex2 instanceof com.garderen.cms.client.common.CMSException) {
				throw (com.garderen.cms.client.common.CMSException) ex2;
			} else {
				throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.FileSourceAuth.setBundle():"
						+ EOL + StackTraceUtils.throwable2StackTrace(ex2), ex2);
			}
		}
	}

	/**
	 * Returns the bean's CMSObjectBundle for the given flags. info is null until a pass returns,
	 * and it is overwritten by each later pass that returns.
	 */
	public CMSObjectBundle getBundle(CMSObjectBundleFlags flags) throws CMSException {
		Throwable cachedTx = null;
		Object replicaSelectionMethodInfo = null;
		MethodDescriptor md_eo_getBundle_com_garderen_cms_client_common_CMSObjectBundleFlags = FileSource_va0imi_ELOImpl.md_eo_getBundle_com_garderen_cms_client_common_CMSObjectBundleFlags;
		InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_getBundle_com_garderen_cms_client_common_CMSObjectBundleFlags,
				new EJBContextHandler(md_eo_getBundle_com_garderen_cms_client_common_CMSObjectBundleFlags,
						new Object[] { flags }));
		int methodIndex = 0;
		CMSObjectBundle info = null;
		while (true) {
			FileSource_va0imi_Intf bean = (FileSource_va0imi_Intf) wrapper.getBean();
			int oldState = bean.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				// Assigned only when the bean returns normally. A throwing pass leaves the value
				// from any earlier pass in place.
				info = bean.getBundle(flags);
			} catch (Throwable helperTx) {
				cachedTx = helperTx;
			} finally {
				bean.__WL_setMethodState(oldState);
				AllowedMethodsHelper.popBean();
			}
			boolean b;
			try {
				b = super.__WL_postInvokeTxRetry(wrapper, cachedTx);
			} catch (Throwable helperAppE) {
				cachedTx = helperAppE;
				b = false;
			}
			if (b) {
				continue;
			} else {
				break;
			}
		}
		try {
			super.__WL_postInvokeCleanup(wrapper, cachedTx);
		} catch (Exception ex2) {
			if (ex2 instanceof EJBException) {
				throw (EJBException) ex2;
			} else if (ex2 instanceof com.garderen.cms.client.common.CMSException) {
				throw (com.garderen.cms.client.common.CMSException) ex2;
			} else {
				throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.FileSourceAuth.getBundle():"
						+ EOL + StackTraceUtils.throwable2StackTrace(ex2), ex2);
			}
		}
		// The bundle goes back to the caller only after cleanup has run without throwing.
		return info;
	}

	/**
	 * addDefaultDeploymentType boxes nothing, since all three arguments are already objects. The
	 * array is built as type, deploymentTypeHint, environmentName, in parameter order.
	 */
	public void addDefaultDeploymentType(CMSObjectType type, String deploymentTypeHint, String environmentName)
			throws CMSException {
		Throwable cachedTx = null;
		Object replicaSelectionMethodInfo = null;
		MethodDescriptor md_eo_addDefaultDeploymentType_com_garderen_cms_client_common_CMSObjectTypeSS = FileSource_va0imi_ELOImpl.md_eo_addDefaultDeploymentType_com_garderen_cms_client_common_CMSObjectTypeSS;
		InvocationWrapper wrapper = super
				.__WL_preInvoke(md_eo_addDefaultDeploymentType_com_garderen_cms_client_common_CMSObjectTypeSS,
						new EJBContextHandler(md_eo_addDefaultDeploymentType_com_garderen_cms_client_common_CMSObjectTypeSS,
								new Object[] { type, deploymentTypeHint, environmentName }));
		int methodIndex = 0;
		while (true) {
			FileSource_va0imi_Intf bean = (FileSource_va0imi_Intf) wrapper.getBean();
			int oldState = bean.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				// Retrying repeats this call with identical arguments, so the bean should be able
				// to handle the same type and hint being added twice.
				bean.addDefaultDeploymentType(type, deploymentTypeHint, environmentName);
			} catch (Throwable helperTx) {
				cachedTx = helperTx;
			} finally {
				bean.__WL_setMethodState(oldState);
				AllowedMethodsHelper.popBean();
			}
			boolean b;
			try {
				b = super.__WL_postInvokeTxRetry(wrapper, cachedTx);
			} catch (Throwable helperAppE) {
				cachedTx = helperAppE;
				b = false;
			}
			if (b) {
				continue;
			} else {
				break;
			}
		}
		try {
			super.__WL_postInvokeCleanup(wrapper, cachedTx);
		} catch (Exception ex2) {
			if (ex2 instanceof EJBException) {
				throw (EJBException) ex2;
			} else if (ex2 instanceof com.garderen.cms.client.common.CMSException) {
				throw (com.garderen.cms.client.common.CMSException) ex2;
			} else {
				throw new EJBException(
						"Unexpected exception in com.garderen.cms.server.ejb.FileSourceAuth.addDefaultDeploymentType():"
								+ EOL + StackTraceUtils.throwable2StackTrace(ex2),
						ex2);
			}
		}
	}

	/**
	 * Attaches a label to the snapshot identified by snapshotId. Both arguments are forwarded as
	 * references in a two-slot array.
	 */
	public void addSnapshotLabel(ObjectId snapshotId, String snapshotLabel) throws CMSException {
		Throwable cachedTx = null;
		Object replicaSelectionMethodInfo = null;
		MethodDescriptor md_eo_addSnapshotLabel_com_garderen_cms_client_common_ObjectIdS = FileSource_va0imi_ELOImpl.md_eo_addSnapshotLabel_com_garderen_cms_client_common_ObjectIdS;
		InvocationWrapper wrapper = super.__WL_preInvoke(
				md_eo_addSnapshotLabel_com_garderen_cms_client_common_ObjectIdS,
				new EJBContextHandler(md_eo_addSnapshotLabel_com_garderen_cms_client_common_ObjectIdS,
						new Object[] { snapshotId, snapshotLabel }));
		int methodIndex = 0;
		while (true) {
			FileSource_va0imi_Intf bean = (FileSource_va0imi_Intf) wrapper.getBean();
			int oldState = bean.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				bean.addSnapshotLabel(snapshotId, snapshotLabel);
			} catch (Throwable helperTx) {
				cachedTx = helperTx;
			} finally {
				bean.__WL_setMethodState(oldState);
				AllowedMethodsHelper.popBean();
			}
			boolean b;
			try {
				b = super.__WL_postInvokeTxRetry(wrapper, cachedTx);
			} catch (Throwable helperAppE) {
				cachedTx = helperAppE;
				b = false;
			}
			if (b) {
				continue;
			} else {
				break;
			}
		}
		try {
			super.__WL_postInvokeCleanup(wrapper, cachedTx);
		} catch (Exception ex2) {
			if (ex2 instanceof EJBException) {
				throw (EJBException) ex2;
			} else if (ex2 instanceof com.garderen.cms.client.common.CMSException) {
				throw (com.garderen.cms.client.common.CMSException) ex2;
			} else {
				throw new EJBException(
						"Unexpected exception in com.garderen.cms.server.ejb.FileSourceAuth.addSnapshotLabel():" + EOL
								+ StackTraceUtils.throwable2StackTrace(ex2),
						ex2);
			}
		}
	}

	/**
	 * Deletes by label rather than by ObjectId. The single slot holds snapshotLabel, and an empty
	 * or null label reaches the bean as is.
	 */
	public void deleteSnapshot(String snapshotLabel) throws CMSException {
		Throwable cachedTx = null;
		Object replicaSelectionMethodInfo = null;
		MethodDescriptor md_eo_deleteSnapshot_S = FileSource_va0imi_ELOImpl.md_eo_deleteSnapshot_S;
		InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_deleteSnapshot_S,
				new EJBContextHandler(md_eo_deleteSnapshot_S, new Object[] { snapshotLabel }));
		int methodIndex = 0;
		while (true) {
			FileSource_va0imi_Intf bean = (FileSource_va0imi_Intf) wrapper.getBean();
			int oldState = bean.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				bean.deleteSnapshot(snapshotLabel);
			} catch (Throwable helperTx) {
				cachedTx = helperTx;
			} finally {
				bean.__WL_setMethodState(oldState);
				AllowedMethodsHelper.popBean();
			}
			boolean b;
			try {
				b = super.__WL_postInvokeTxRetry(wrapper, cachedTx);
			} catch (Throwable helperAppE) {
				cachedTx = helperAppE;
				b = false;
			}
			if (b) {
				continue;
			} else {
				break;
			}
		}
		try {
			super.__WL_postInvokeCleanup(wrapper, cachedTx);
		} catch (Exception ex2) {
			if (ex2 instanceof EJBException) {
				throw (EJBException) ex2;
			} else if (ex2 instanceof com.garderen.cms.client.common.CMSException) {
				throw (com.garderen.cms.client.common.CMSException) ex2;
			} else {
				throw new EJBException(
						"Unexpected exception in com.garderen.cms.server.ejb.FileSourceAuth.deleteSnapshot():" + EOL
								+ StackTraceUtils.throwable2StackTrace(ex2),
						ex2);
			}
		}
	}

	/**
	 * removeScan takes no arguments, so the handler gets an empty array, and the bean decides what
	 * an absent scan means.
	 */
	public void removeScan() throws CMSException {
		Throwable cachedTx = null;
		Object replicaSelectionMethodInfo = null;
		MethodDescriptor md_eo_removeScan = FileSource_va0imi_ELOImpl.md_eo_removeScan;
		InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_removeScan,
				new EJBContextHandler(md_eo_removeScan, new Object[] {}));
		int methodIndex = 0;
		while (true) {
			FileSource_va0imi_Intf bean = (FileSource_va0imi_Intf) wrapper.getBean();
			int oldState = bean.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				// When the container retries, removeScan runs again on the bean the wrapper
				// returns for that pass.
				bean.removeScan();
			} catch (Throwable helperTx) {
				cachedTx = helperTx;
			} finally {
				bean.__WL_setMethodState(oldState);
				AllowedMethodsHelper.popBean();
			}
			boolean b;
			try {
				b = super.__WL_postInvokeTxRetry(wrapper, cachedTx);
			} catch (Throwable helperAppE) {
				cachedTx = helperAppE;
				b = false;
			}
			if (b) {
				continue;
			} else {
				break;
			}
		}
		try {
			super.__WL_postInvokeCleanup(wrapper, cachedTx);
		} catch (Exception ex2) {
			if (ex2 instanceof EJBException) {
				throw (EJBException) ex2;
			} else if (ex2 instanceof com.garderen.cms.client.common.CMSException) {
				throw (com.garderen.cms.client.common.CMSException) ex2;
			} else {
				throw new EJBException(
						"Unexpected exception in com.garderen.cms.server.ejb.FileSourceAuth.removeScan():" + EOL
								+ StackTraceUtils.throwable2StackTrace(ex2),
						ex2);
			}
		}
	}

	/**
	 * Returns the int produced by the bean's addNote. info starts at 0 and is replaced by each
	 * pass that returns.
	 */
	public int addNote(String note) throws CMSException {
		Throwable cachedTx = null;
		Object replicaSelectionMethodInfo = null;
		MethodDescriptor md_eo_addNote_S = FileSource_va0imi_ELOImpl.md_eo_addNote_S;
		InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_addNote_S,
				new EJBContextHandler(md_eo_addNote_S, new Object[] { note }));
		int methodIndex = 0;
		// Zero is the starting value; it is replaced as soon as a pass of addNote returns.
		int info = 0;
		while (true) {
			FileSource_va0imi_Intf bean = (FileSource_va0imi_Intf) wrapper.getBean();
			int oldState = bean.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				// Each successful pass overwrites info. After two passes the caller sees the
				// second pass's number, not the first.
				info = bean.addNote(note);
			} catch (Throwable helperTx) {
				cachedTx = helperTx;
			} finally {
				bean.__WL_setMethodState(oldState);
				AllowedMethodsHelper.popBean();
			}
			boolean b;
			try {
				b = super.__WL_postInvokeTxRetry(wrapper, cachedTx);
			} catch (Throwable helperAppE) {
				cachedTx = helperAppE;
				b = false;
			}
			if (b) {
				continue;
			} else {
				break;
			}
		}
		try {
			super.__WL_postInvokeCleanup(wrapper, cachedTx);
		} catch (Exception ex2) {
			if (ex2 instanceof EJBException) {
				throw (EJBException) ex2;
			} else if (ex2 instanceof com.garderen.cms.client.common.CMSException) {
				throw (com.garderen.cms.client.common.CMSException) ex2;
			} else {
				throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.FileSourceAuth.addNote():"
						+ EOL + StackTraceUtils.throwable2StackTrace(ex2), ex2);
			}
		}
		return info;
	}

	/**
	 * Restores from a snapshot given by ObjectId, without the force flag that the two-argument
	 * overload carries.
	 */
	public void restoreSnapshot(ObjectId objectSnapshotId) throws CMSException {
		Throwable cachedTx = null;
		Object replicaSelectionMethodInfo = null;
		MethodDescriptor md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectId = FileSource_va0imi_ELOImpl.md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectId;
		InvocationWrapper wrapper = super.__WL_preInvoke(
				md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectId, new EJBContextHandler(
						md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectId, new Object[] { objectSnapshotId }));
		int methodIndex = 0;
		while (true) {
			FileSource_va0imi_Intf bean = (FileSource_va0imi_Intf) wrapper.getBean();
			int oldState = bean.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				bean.restoreSnapshot(objectSnapshotId);
			} catch (Throwable helperTx) {
				cachedTx = helperTx;
			} finally {
				bean.__WL_setMethodState(oldState);
				AllowedMethodsHelper.popBean();
			}
			boolean b;
			try {
				b = super.__WL_postInvokeTxRetry(wrapper, cachedTx);
			} catch (Throwable helperAppE) {
				cachedTx = helperAppE;
				b = false;
			}
			if (b) {
				continue;
			} else {
				break;
			}
		}
		try {
			super.__WL_postInvokeCleanup(wrapper, cachedTx);
		} catch (Exception ex2) {
			if (ex2 instanceof EJBException) {
				throw (EJBException) ex2;
			} else if (ex2 instanceof com.garderen.cms.client.common.CMSException) {
				throw (com.garderen.cms.client.common.CMSException) ex2;
			} else {
				throw new EJBException(
						"Unexpected exception in com.garderen.cms.server.ejb.FileSourceAuth.restoreSnapshot():" + EOL
								+ StackTraceUtils.throwable2StackTrace(ex2),
						ex2);
			}
		}
	}

	/**
	 * remove(boolean) is a business method routed through the retry loop. It is distinct from the
	 * no-argument remove() near the end, which goes straight to the superclass.
	 */
	public void remove(boolean isAdmin) throws CMSException {
		Throwable cachedTx = null;
		Object replicaSelectionMethodInfo = null;
		MethodDescriptor md_eo_remove_b = FileSource_va0imi_ELOImpl.md_eo_remove_b;
		InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_remove_b,
				new EJBContextHandler(md_eo_remove_b, new Object[] { new Boolean(isAdmin) }));
		int methodIndex = 0;
		while (true) {
			FileSource_va0imi_Intf bean = (FileSource_va0imi_Intf) wrapper.getBean();
			int oldState = bean.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				// isAdmin reaches the bean as a primitive; the boxed Boolean built above is only
				// for the context handler.
				bean.remove(isAdmin);
			} catch (Throwable helperTx) {
				cachedTx = helperTx;
			} finally {
				bean.__WL_setMethodState(oldState);
				AllowedMethodsHelper.popBean();
			}
			boolean b;
			try {
				b = super.__WL_postInvokeTxRetry(wrapper, cachedTx);
			} catch (Throwable helperAppE) {
				cachedTx = helperAppE;
				b = false;
			}
			if (b) {
				continue;
			} else {
				break;
			}
		}
		try {
			super.__WL_postInvokeCleanup(wrapper, cachedTx);
		} catch (Exception ex2) {
			if (ex2 instanceof EJBException) {
				throw (EJBException) ex2;
			} else if (ex2 instanceof com.garderen.cms.client.common.CMSException) {
				throw (com.garderen.cms.client.common.CMSException) ex2;
			} else {
				throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.FileSourceAuth.remove():"
						+ EOL + StackTraceUtils.throwable2StackTrace(ex2), ex2);
			}
		}
	}

	/**
	 * Replaces the note at index. The index is boxed as an Integer in slot 0 and the note is
	 * placed in slot 1, with no range check here.
	 */
	public void replaceNote(int index, String note) throws CMSException {
		Throwable cachedTx = null;
		Object replicaSelectionMethodInfo = null;
		MethodDescriptor md_eo_replaceNote_iS = FileSource_va0imi_ELOImpl.md_eo_replaceNote_iS;
		InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_replaceNote_iS,
				new EJBContextHandler(md_eo_replaceNote_iS, new Object[] { new Integer(index), note }));
		int methodIndex = 0;
		while (true) {
			FileSource_va0imi_Intf bean = (FileSource_va0imi_Intf) wrapper.getBean();
			int oldState = bean.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				// Any out-of-range index surfaces as whatever the bean throws, which then goes
				// through the same retry and cleanup path.
				bean.replaceNote(index, note);
			} catch (Throwable helperTx) {
				cachedTx = helperTx;
			} finally {
				bean.__WL_setMethodState(oldState);
				AllowedMethodsHelper.popBean();
			}
			boolean b;
			try {
				b = super.__WL_postInvokeTxRetry(wrapper, cachedTx);
			} catch (Throwable helperAppE) {
				cachedTx = helperAppE;
				b = false;
			}
			if (b) {
				continue;
			} else {
				break;
			}
		}
		try {
			super.__WL_postInvokeCleanup(wrapper, cachedTx);
		} catch (Exception ex2) {
			if (ex2 instanceof EJBException) {
				throw (EJBException) ex2;
			} else if (ex2 instanceof com.garderen.cms.client.common.CMSException) {
				throw (com.garderen.cms.client.common.CMSException) ex2;
			} else {
				throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.FileSourceAuth.replaceNote():"
						+ EOL + StackTraceUtils.throwable2StackTrace(ex2), ex2);
			}
		}
	}

	/**
	 * The objectUpdated overload that takes an ObjectChangeDescriptor forwards desc as the only
	 * slot and has its own long descriptor name.
	 */
	public void objectUpdated(ObjectChangeDescriptor desc) throws CMSException {
		Throwable cachedTx = null;
		Object replicaSelectionMethodInfo = null;
		MethodDescriptor md_eo_objectUpdated_com_garderen_cms_client_common_ObjectChangeDescriptor = FileSource_va0imi_ELOImpl.md_eo_objectUpdated_com_garderen_cms_client_common_ObjectChangeDescriptor;
		InvocationWrapper wrapper = super.__WL_preInvoke(
				md_eo_objectUpdated_com_garderen_cms_client_common_ObjectChangeDescriptor,
				new EJBContextHandler(md_eo_objectUpdated_com_garderen_cms_client_common_ObjectChangeDescriptor,
						new Object[] { desc }));
		int methodIndex = 0;
		while (true) {
			FileSource_va0imi_Intf bean = (FileSource_va0imi_Intf) wrapper.getBean();
			int oldState = bean.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				bean.objectUpdated(desc);
			} catch (Throwable helperTx) {
				cachedTx = helperTx;
			} finally {
				bean.__WL_setMethodState(oldState);
				AllowedMethodsHelper.popBean();
			}
			boolean b;
			try {
				b = super.__WL_postInvokeTxRetry(wrapper, cachedTx);
			} catch (Throwable helperAppE) {
				cachedTx = helperAppE;
				b = false;
			}
			if (b) {
				continue;
			} else {
				break;
			}
		}
		try {
			super.__WL_postInvokeCleanup(wrapper, cachedTx);
		} catch (Exception ex2) {
			if (ex2 instanceof EJBException) {
				throw (EJBException) ex2;
			} else if (ex2 instanceof com.garderen.cms.client.common.CMSException) {
				throw (com.garderen.cms.client.common.CMSException) ex2;
			} else {
				throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.FileSourceAuth.objectUpdated():"
						+ EOL + StackTraceUtils.throwable2StackTrace(ex2), ex2);
			}
		}
	}

	/**
	 * Restores by label with a force flag, which is boxed as a Boolean in slot 1 after
	 * snapshotLabel.
	 */
	public void restoreSnapshot(String snapshotLabel, boolean force) throws CMSException {
		Throwable cachedTx = null;
		Object replicaSelectionMethodInfo = null;
		MethodDescriptor md_eo_restoreSnapshot_Sb = FileSource_va0imi_ELOImpl.md_eo_restoreSnapshot_Sb;
		InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_restoreSnapshot_Sb,
				new EJBContextHandler(md_eo_restoreSnapshot_Sb, new Object[] { snapshotLabel, new Boolean(force) }));
		int methodIndex = 0;
		while (true) {
			FileSource_va0imi_Intf bean = (FileSource_va0imi_Intf) wrapper.getBean();
			int oldState = bean.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				bean.restoreSnapshot(snapshotLabel, force);
			} catch (Throwable helperTx) {
				cachedTx = helperTx;
			} finally {
				bean.__WL_setMethodState(oldState);
				AllowedMethodsHelper.popBean();
			}
			boolean b;
			try {
				b = super.__WL_postInvokeTxRetry(wrapper, cachedTx);
			} catch (Throwable helperAppE) {
				cachedTx = helperAppE;
				b = false;
			}
			if (b) {
				continue;
			} else {
				break;
			}
		}
		try {
			super.__WL_postInvokeCleanup(wrapper, cachedTx);
		} catch (Exception ex2) {
			if (ex2 instanceof EJBException) {
				throw (EJBException) ex2;
			} else if (ex2 instanceof com.garderen.cms.client.common.CMSException) {
				throw (com.garderen.cms.client.common.CMSException) ex2;
			} else {
				throw new EJBException(
						"Unexpected exception in com.garderen.cms.server.ejb.FileSourceAuth.restoreSnapshot():" + EOL
								+ StackTraceUtils.throwable2StackTrace(ex2),
						ex2);
			}
		}
	}

	/**
	 * Creates a snapshot under a label and returns the bean's ObjectId for it. info is null until
	 * a pass returns.
	 */
	public ObjectId createSnapshot(String snapshotLabel) throws CMSException {
		Throwable cachedTx = null;
		Object replicaSelectionMethodInfo = null;
		MethodDescriptor md_eo_createSnapshot_S = FileSource_va0imi_ELOImpl.md_eo_createSnapshot_S;
		InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_createSnapshot_S,
				new EJBContextHandler(md_eo_createSnapshot_S, new Object[] { snapshotLabel }));
		int methodIndex = 0;
		ObjectId info = null;
		while (true) {
			FileSource_va0imi_Intf bean = (FileSource_va0imi_Intf) wrapper.getBean();
			int oldState = bean.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				// If the container retries after this line has run, the bean is asked to create
				// the snapshot again, and info then holds the id from the later pass.
				info = bean.createSnapshot(snapshotLabel);
			} catch (Throwable helperTx) {
				cachedTx = helperTx;
			} finally {
				bean.__WL_setMethodState(oldState);
				AllowedMethodsHelper.popBean();
			}
			boolean b;
			try {
				b = super.__WL_postInvokeTxRetry(wrapper, cachedTx);
			} catch (Throwable helperAppE) {
				cachedTx = helperAppE;
				b = false;
			}
			if (b) {
				continue;
			} else {
				break;
			}
		}
		try {
			super.__WL_postInvokeCleanup(wrapper, cachedTx);
		} catch (Exception ex2) {
			if (ex2 instanceof EJBException) {
				throw (EJBException) ex2;
			} else if (ex2 instanceof com.garderen.cms.client.common.CMSException) {
				throw (com.garderen.cms.client.common.CMSException) ex2;
			} else {
				throw new EJBException(
						"Unexpected exception in com.garderen.cms.server.ejb.FileSourceAuth.createSnapshot():" + EOL
								+ StackTraceUtils.throwable2StackTrace(ex2),
						ex2);
			}
		}
		// Reached only when cleanup returns normally.
		return info;
	}

	/**
	 * The one-argument, label-based restoreSnapshot carries no force flag and uses
	 * md_eo_restoreSnapshot_S, separate from the Sb form.
	 */
	public void restoreSnapshot(String snapshotLabel) throws CMSException {
		Throwable cachedTx = null;
		Object replicaSelectionMethodInfo = null;
		MethodDescriptor md_eo_restoreSnapshot_S = FileSource_va0imi_ELOImpl.md_eo_restoreSnapshot_S;
		InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_restoreSnapshot_S,
				new EJBContextHandler(md_eo_restoreSnapshot_S, new Object[] { snapshotLabel }));
		int methodIndex = 0;
		while (true) {
			FileSource_va0imi_Intf bean = (FileSource_va0imi_Intf) wrapper.getBean();
			int oldState = bean.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				bean.restoreSnapshot(snapshotLabel);
			} catch (Throwable helperTx) {
				cachedTx = helperTx;
			} finally {
				bean.__WL_setMethodState(oldState);
				AllowedMethodsHelper.popBean();
			}
			boolean b;
			try {
				b = super.__WL_postInvokeTxRetry(wrapper, cachedTx);
			} catch (Throwable helperAppE) {
				cachedTx = helperAppE;
				b = false;
			}
			if (b) {
				continue;
			} else {
				break;
			}
		}
		try {
			super.__WL_postInvokeCleanup(wrapper, cachedTx);
		} catch (Exception ex2) {
			if (ex2 instanceof EJBException) {
				throw (EJBException) ex2;
			} else if (ex2 instanceof com.garderen.cms.client.common.CMSException) {
				throw (com.garderen.cms.client.common.CMSException) ex2;
			} else {
				throw new EJBException(
						"Unexpected exception in com.garderen.cms.server.ejb.FileSourceAuth.restoreSnapshot():" + EOL
								+ StackTraceUtils.throwable2StackTrace(ex2),
						ex2);
			}
		}
	}

	/**
	 * Removes a label from a snapshot, passing snapshotLabel alone in a one-slot array.
	 */
	public void removeSnapshotLabel(String snapshotLabel) throws CMSException {
		Throwable cachedTx = null;
		Object replicaSelectionMethodInfo = null;
		MethodDescriptor md_eo_removeSnapshotLabel_S = FileSource_va0imi_ELOImpl.md_eo_removeSnapshotLabel_S;
		InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_removeSnapshotLabel_S,
				new EJBContextHandler(md_eo_removeSnapshotLabel_S, new Object[] { snapshotLabel }));
		int methodIndex = 0;
		while (true) {
			FileSource_va0imi_Intf bean = (FileSource_va0imi_Intf) wrapper.getBean();
			int oldState = bean.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				bean.removeSnapshotLabel(snapshotLabel);
			} catch (Throwable helperTx) {
				cachedTx = helperTx;
			} finally {
				bean.__WL_setMethodState(oldState);
				AllowedMethodsHelper.popBean();
			}
			boolean b;
			try {
				b = super.__WL_postInvokeTxRetry(wrapper, cachedTx);
			} catch (Throwable helperAppE) {
				cachedTx = helperAppE;
				b = false;
			}
			if (b) {
				continue;
			} else {
				break;
			}
		}
		try {
			super.__WL_postInvokeCleanup(wrapper, cachedTx);
		} catch (Exception ex2) {
			if (ex2 instanceof EJBException) {
				throw (EJBException) ex2;
			} else if (ex2 instanceof com.garderen.cms.client.common.CMSException) {
				throw (com.garderen.cms.client.common.CMSException) ex2;
			} else {
				throw new EJBException(
						"Unexpected exception in com.garderen.cms.server.ejb.FileSourceAuth.removeSnapshotLabel():"
								+ EOL + StackTraceUtils.throwable2StackTrace(ex2),
						ex2);
			}
		}
	}

	/**
	 * Adds a comment to the snapshot identified by snapshotId. This follows the same two-slot
	 * layout as addSnapshotLabel but calls a different bean method.
	 */
	public void addSnapshotComment(ObjectId snapshotId, String snapshotComment) throws CMSException {
		Throwable cachedTx = null;
		Object replicaSelectionMethodInfo = null;
		MethodDescriptor md_eo_addSnapshotComment_com_garderen_cms_client_common_ObjectIdS = FileSource_va0imi_ELOImpl.md_eo_addSnapshotComment_com_garderen_cms_client_common_ObjectIdS;
		InvocationWrapper wrapper = super.__WL_preInvoke(
				md_eo_addSnapshotComment_com_garderen_cms_client_common_ObjectIdS,
				new EJBContextHandler(md_eo_addSnapshotComment_com_garderen_cms_client_common_ObjectIdS,
						new Object[] { snapshotId, snapshotComment }));
		int methodIndex = 0;
		while (true) {
			FileSource_va0imi_Intf bean = (FileSource_va0imi_Intf) wrapper.getBean();
			int oldState = bean.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				bean.addSnapshotComment(snapshotId, snapshotComment);
			} catch (Throwable helperTx) {
				cachedTx = helperTx;
			} finally {
				bean.__WL_setMethodState(oldState);
				AllowedMethodsHelper.popBean();
			}
			boolean b;
			try {
				b = super.__WL_postInvokeTxRetry(wrapper, cachedTx);
			} catch (Throwable helperAppE) {
				cachedTx = helperAppE;
				b = false;
			}
			if (b) {
				continue;
			} else {
				break;
			}
		}
		try {
			super.__WL_postInvokeCleanup(wrapper, cachedTx);
		} catch (Exception ex2) {
			if (ex2 instanceof EJBException) {
				throw (EJBException) ex2;
			} else if (ex2 instanceof com.garderen.cms.client.common.CMSException) {
				throw (com.garderen.cms.client.common.CMSException) ex2;
			} else {
				throw new EJBException(
						"Unexpected exception in com.garderen.cms.server.ejb.FileSourceAuth.addSnapshotComment():" + EOL
								+ StackTraceUtils.throwable2StackTrace(ex2),
						ex2);
			}
		}
	}

	/**
	 * Clears every taxonomy association through the bean's no-argument method. The handler again
	 * gets an empty array.
	 */
	public void removeAllTaxonomyAssociations() throws CMSException {
		Throwable cachedTx = null;
		Object replicaSelectionMethodInfo = null;
		MethodDescriptor md_eo_removeAllTaxonomyAssociations = FileSource_va0imi_ELOImpl.md_eo_removeAllTaxonomyAssociations;
		InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_removeAllTaxonomyAssociations,
				new EJBContextHandler(md_eo_removeAllTaxonomyAssociations, new Object[] {}));
		int methodIndex = 0;
		while (true) {
			FileSource_va0imi_Intf bean = (FileSource_va0imi_Intf) wrapper.getBean();
			int oldState = bean.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				bean.removeAllTaxonomyAssociations();
			} catch (Throwable helperTx) {
				cachedTx = helperTx;
			} finally {
				bean.__WL_setMethodState(oldState);
				AllowedMethodsHelper.popBean();
			}
			boolean b;
			try {
				b = super.__WL_postInvokeTxRetry(wrapper, cachedTx);
			} catch (Throwable helperAppE) {
				cachedTx = helperAppE;
				b = false;
			}
			if (b) {
				continue;
			} else {
				break;
			}
		}
		try {
			super.__WL_postInvokeCleanup(wrapper, cachedTx);
		} catch (Exception ex2) {
			if (ex2 instanceof EJBException) {
				throw (EJBException) ex2;
			} else if (ex2 instanceof com.garderen.cms.client.common.CMSException) {
				throw (com.garderen.cms.client.common.CMSException) ex2;
			} else {
				throw new EJBException(
						"Unexpected exception in com.garderen.cms.server.ejb.FileSourceAuth.removeAllTaxonomyAssociations():"
								+ EOL + StackTraceUtils.throwable2StackTrace(ex2),
						ex2);
			}
		}
	}

	/**
	 * The two-argument createLabelledSnapshot returns the bean's ObjectId. snapshotLabel is placed
	 * in slot 0 and snapshotComment in slot 1.
	 */
	public ObjectId createLabelledSnapshot(String snapshotLabel, String snapshotComment) throws CMSException {
		Throwable cachedTx = null;
		Object replicaSelectionMethodInfo = null;
		MethodDescriptor md_eo_createLabelledSnapshot_SS = FileSource_va0imi_ELOImpl.md_eo_createLabelledSnapshot_SS;
		InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_createLabelledSnapshot_SS,
				new EJBContextHandler(md_eo_createLabelledSnapshot_SS,
						new Object[] { snapshotLabel, snapshotComment }));
		int methodIndex = 0;
		ObjectId info = null;
		while (true) {
			FileSource_va0imi_Intf bean = (FileSource_va0imi_Intf) wrapper.getBean();
			int oldState = bean.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				// As with the other returning wrappers, a later pass that returns replaces the id
				// from an earlier one.
				info = bean.createLabelledSnapshot(snapshotLabel, snapshotComment);
			} catch (Throwable helperTx) {
				cachedTx = helperTx;
			} finally {
				bean.__WL_setMethodState(oldState);
				AllowedMethodsHelper.popBean();
			}
			boolean b;
			try {
				b = super.__WL_postInvokeTxRetry(wrapper, cachedTx);
			} catch (Throwable helperAppE) {
				cachedTx = helperAppE;
				b = false;
			}
			if (b) {
				continue;
			} else {
				break;
			}
		}
		try {
			super.__WL_postInvokeCleanup(wrapper, cachedTx);
		} catch (Exception ex2) {
			if (ex2 instanceof EJBException) {
				throw (EJBException) ex2;
			} else if (ex2 instanceof com.garderen.cms.client.common.CMSException) {
				throw (com.garderen.cms.client.common.CMSException) ex2;
			} else {
				throw new EJBException(
						"Unexpected exception in com.garderen.cms.server.ejb.FileSourceAuth.createLabelledSnapshot():"
								+ EOL + StackTraceUtils.throwable2StackTrace(ex2),
						ex2);
			}
		}
		return info;
	}

	/**
	 * Returns the bean's boolean answer. info starts as false, so false is the value held until a
	 * pass of the bean call returns.
	 */
	public boolean canModifyTaxonomyAssociations() throws CMSException {
		Throwable cachedTx = null;
		Object replicaSelectionMethodInfo = null;
		MethodDescriptor md_eo_canModifyTaxonomyAssociations = FileSource_va0imi_ELOImpl.md_eo_canModifyTaxonomyAssociations;
		InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_canModifyTaxonomyAssociations,
				new EJBContextHandler(md_eo_canModifyTaxonomyAssociations, new Object[] {}));
		int methodIndex = 0;
		// The starting value is false, not true, until the bean answers.
		boolean info = false;
		while (true) {
			FileSource_va0imi_Intf bean = (FileSource_va0imi_Intf) wrapper.getBean();
			int oldState = bean.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				info = bean.canModifyTaxonomyAssociations();
			} catch (Throwable helperTx) {
				cachedTx = helperTx;
			} finally {
				bean.__WL_setMethodState(oldState);
				AllowedMethodsHelper.popBean();
			}
			boolean b;
			try {
				b = super.__WL_postInvokeTxRetry(wrapper, cachedTx);
			} catch (Throwable helperAppE) {
				cachedTx = helperAppE;
				b = false;
			}
			if (b) {
				continue;
			} else {
				break;
			}
		}
		try {
			super.__WL_postInvokeCleanup(wrapper, cachedTx);
		} catch (Exception ex2) {
			if (ex2 instanceof EJBException) {
				throw (EJBException) ex2;
			} else if (ex2 instanceof com.garderen.cms.client.common.CMSException) {
				throw (com.garderen.cms.client.common.CMSException) ex2;
			} else {
				throw new EJBException(
						"Unexpected exception in com.garderen.cms.server.ejb.FileSourceAuth.canModifyTaxonomyAssociations():"
								+ EOL + StackTraceUtils.throwable2StackTrace(ex2),
						ex2);
			}
		}
		// The answer goes out only after cleanup has finished without throwing.
		return info;
	}

	/**
	 * synchronize boxes its two path flags, updateOmPath and then updateParentPath, as Booleans in
	 * that order.
	 */
	public void synchronize(boolean updateOmPath, boolean updateParentPath) throws CMSException {
		Throwable cachedTx = null;
		Object replicaSelectionMethodInfo = null;
		MethodDescriptor md_eo_synchronize_bb = FileSource_va0imi_ELOImpl.md_eo_synchronize_bb;
		InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_synchronize_bb, new EJBContextHandler(
				md_eo_synchronize_bb, new Object[] { new Boolean(updateOmPath), new Boolean(updateParentPath) }));
		int methodIndex = 0;
		while (true) {
			FileSource_va0imi_Intf bean = (FileSource_va0imi_Intf) wrapper.getBean();
			int oldState = bean.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				// A container retry runs the synchronization again with the same two flags.
				bean.synchronize(updateOmPath, updateParentPath);
			} catch (Throwable helperTx) {
				cachedTx = helperTx;
			} finally {
				bean.__WL_setMethodState(oldState);
				AllowedMethodsHelper.popBean();
			}
			boolean b;
			try {
				b = super.__WL_postInvokeTxRetry(wrapper, cachedTx);
			} catch (Throwable helperAppE) {
				cachedTx = helperAppE;
				b = false;
			}
			if (b) {
				continue;
			} else {
				break;
			}
		}
		try {
			super.__WL_postInvokeCleanup(wrapper, cachedTx);
		} catch (Exception ex2) {
			if (ex2 instanceof EJBException) {
				throw (EJBException) ex2;
			} else if (ex2 instanceof com.garderen.cms.client.common.CMSException) {
				throw (com.garderen.cms.client.common.CMSException) ex2;
			} else {
				throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.FileSourceAuth.synchronize():"
						+ EOL + StackTraceUtils.throwable2StackTrace(ex2), ex2);
			}
		}
	}

	/**
	 * The one-flag objectUpdated carries only isBeingCreated, boxed in slot 0, and uses
	 * md_eo_objectUpdated_b.
	 */
	public void objectUpdated(boolean isBeingCreated) throws CMSException {
		Throwable cachedTx = null;
		Object replicaSelectionMethodInfo = null;
		MethodDescriptor md_eo_objectUpdated_b = FileSource_va0imi_ELOImpl.md_eo_objectUpdated_b;
		InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_objectUpdated_b,
				new EJBContextHandler(md_eo_objectUpdated_b, new Object[] { new Boolean(isBeingCreated) }));
		int methodIndex = 0;
		while (true) {
			FileSource_va0imi_Intf bean = (FileSource_va0imi_Intf) wrapper.getBean();
			int oldState = bean.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				bean.objectUpdated(isBeingCreated);
			} catch (Throwable helperTx) {
				cachedTx = helperTx;
			} finally {
				bean.__WL_setMethodState(oldState);
				AllowedMethodsHelper.popBean();
			}
			boolean b;
			try {
				b = super.__WL_postInvokeTxRetry(wrapper, cachedTx);
			} catch (Throwable helperAppE) {
				cachedTx = helperAppE;
				b = false;
			}
			if (b) {
				continue;
			} else {
				break;
			}
		}
		try {
			super.__WL_postInvokeCleanup(wrapper, cachedTx);
		} catch (Exception ex2) {
			if (ex2 instanceof EJBException) {
				throw (EJBException) ex2;
			} else if (ex2 instanceof com.garderen.cms.client.common.CMSException) {
				throw (com.garderen.cms.client.common.CMSException) ex2;
			} else {
				throw new EJBException(
						"Unexpected exception in com.garderen.cms.server.ejb.FileSourceAuth.objectUpdated():" + EOL
								+ StackTraceUtils.throwable2StackTrace(ex2),
						ex2);
			}
		}
	}

	/**
	 * Removes a default deployment type. This is the two-argument counterpart of
	 * addDefaultDeploymentType and has no environmentName slot.
	 */
	public void removeDefaultDeploymentType(CMSObjectType type, String deploymentTypeHint) throws CMSException {
		Throwable cachedTx = null;
		Object replicaSelectionMethodInfo = null;
		MethodDescriptor md_eo_removeDefaultDeploymentType_com_garderen_cms_client_common_CMSObjectTypeS = FileSource_va0imi_ELOImpl.md_eo_removeDefaultDeploymentType_com_garderen_cms_client_common_CMSObjectTypeS;
		InvocationWrapper wrapper = super.__WL_preInvoke(
				md_eo_removeDefaultDeploymentType_com_garderen_cms_client_common_CMSObjectTypeS,
				new EJBContextHandler(md_eo_removeDefaultDeploymentType_com_garderen_cms_client_common_CMSObjectTypeS,
						new Object[] { type, deploymentTypeHint }));
		int methodIndex = 0;
		while (true) {
			FileSource_va0imi_Intf bean = (FileSource_va0imi_Intf) wrapper.getBean();
			int oldState = bean.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				bean.removeDefaultDeploymentType(type, deploymentTypeHint);
			} catch (Throwable helperTx) {
				cachedTx = helperTx;
			} finally {
				bean.__WL_setMethodState(oldState);
				AllowedMethodsHelper.popBean();
			}
			boolean b;
			try {
				b = super.__WL_postInvokeTxRetry(wrapper, cachedTx);
			} catch (Throwable helperAppE) {
				cachedTx = helperAppE;
				b = false;
			}
			if (b) {
				continue;
			} else {
				break;
			}
		}
		try {
			super.__WL_postInvokeCleanup(wrapper, cachedTx);
		} catch (Exception ex2) {
			if (ex2 instanceof EJBException) {
				throw (EJBException) ex2;
			} else if (ex2 instanceof com.garderen.cms.client.common.CMSException) {
				throw (com.garderen.cms.client.common.CMSException) ex2;
			} else {
				throw new EJBException(
						"Unexpected exception in com.garderen.cms.server.ejb.FileSourceAuth.removeDefaultDeploymentType():"
								+ EOL + StackTraceUtils.throwable2StackTrace(ex2),
						ex2);
			}
		}
	}

	/**
	 * Removes the note at index, which is boxed as an Integer for the handler and passed as an int
	 * to the bean.
	 */
	public void removeNote(int index) throws CMSException {
		Throwable cachedTx = null;
		Object replicaSelectionMethodInfo = null;
		MethodDescriptor md_eo_removeNote_i = FileSource_va0imi_ELOImpl.md_eo_removeNote_i;
		InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_removeNote_i,
				new EJBContextHandler(md_eo_removeNote_i, new Object[] { new Integer(index) }));
		int methodIndex = 0;
		while (true) {
			FileSource_va0imi_Intf bean = (FileSource_va0imi_Intf) wrapper.getBean();
			int oldState = bean.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				bean.removeNote(index);
			} catch (Throwable helperTx) {
				cachedTx = helperTx;
			} finally {
				bean.__WL_setMethodState(oldState);
				AllowedMethodsHelper.popBean();
			}
			boolean b;
			try {
				b = super.__WL_postInvokeTxRetry(wrapper, cachedTx);
			} catch (Throwable helperAppE) {
				cachedTx = helperAppE;
				b = false;
			}
			if (b) {
				continue;
			} else {
				break;
			}
		}
		try {
			super.__WL_postInvokeCleanup(wrapper, cachedTx);
		} catch (Exception ex2) {
			if (ex2 instanceof EJBException) {
				throw (EJBException) ex2;
			} else if (ex2 instanceof com.garderen.cms.client.common.CMSException) {
				throw (com.garderen.cms.client.common.CMSException) ex2;
			} else {
				throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.FileSourceAuth.removeNote():"
						+ EOL + StackTraceUtils.throwable2StackTrace(ex2), ex2);
			}
		}
	}

	/**
	 * The one-argument createLabelledSnapshot has no comment slot. It returns the bean's ObjectId
	 * after cleanup.
	 */
	public ObjectId createLabelledSnapshot(String snapshotLabel) throws CMSException {
		Throwable cachedTx = null;
		Object replicaSelectionMethodInfo = null;
		MethodDescriptor md_eo_createLabelledSnapshot_S = FileSource_va0imi_ELOImpl.md_eo_createLabelledSnapshot_S;
		InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_createLabelledSnapshot_S,
				new EJBContextHandler(md_eo_createLabelledSnapshot_S, new Object[] { snapshotLabel }));
		int methodIndex = 0;
		ObjectId info = null;
		while (true) {
			FileSource_va0imi_Intf bean = (FileSource_va0imi_Intf) wrapper.getBean();
			int oldState = bean.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				info = bean.createLabelledSnapshot(snapshotLabel);
			} catch (Throwable helperTx) {
				cachedTx = helperTx;
			} finally {
				bean.__WL_setMethodState(oldState);
				AllowedMethodsHelper.popBean();
			}
			boolean b;
			try {
				b = super.__WL_postInvokeTxRetry(wrapper, cachedTx);
			} catch (Throwable helperAppE) {
				cachedTx = helperAppE;
				b = false;
			}
			if (b) {
				continue;
			} else {
				break;
			}
		}
		try {
			super.__WL_postInvokeCleanup(wrapper, cachedTx);
		} catch (Exception ex2) {
			if (ex2 instanceof EJBException) {
				throw (EJBException) ex2;
			} else if (ex2 instanceof com.garderen.cms.client.common.CMSException) {
				throw (com.garderen.cms.client.common.CMSException) ex2;
			} else {
				throw new EJBException(
						"Unexpected exception in com.garderen.cms.server.ejb.FileSourceAuth.createLabelledSnapshot():"
								+ EOL + StackTraceUtils.throwable2StackTrace(ex2),
						ex2);
			}
		}
		return info;
	}

	/**
	 * unlock mirrors lock: isAdmin is boxed for the handler and passed unchanged to the bean,
	 * through its own descriptor.
	 */
	public void unlock(boolean isAdmin) throws CMSException {
		Throwable cachedTx = null;
		Object replicaSelectionMethodInfo = null;
		MethodDescriptor md_eo_unlock_b = FileSource_va0imi_ELOImpl.md_eo_unlock_b;
		InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_unlock_b,
				new EJBContextHandler(md_eo_unlock_b, new Object[] { new Boolean(isAdmin) }));
		int methodIndex = 0;
		while (true) {
			FileSource_va0imi_Intf bean = (FileSource_va0imi_Intf) wrapper.getBean();
			int oldState = bean.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				bean.unlock(isAdmin);
			} catch (Throwable helperTx) {
				cachedTx = helperTx;
			} finally {
				bean.__WL_setMethodState(oldState);
				AllowedMethodsHelper.popBean();
			}
			boolean b;
			try {
				b = super.__WL_postInvokeTxRetry(wrapper, cachedTx);
			} catch (Throwable helperAppE) {
				cachedTx = helperAppE;
				b = false;
			}
			if (b) {
				continue;
			} else {
				break;
			}
		}
		try {
			super.__WL_postInvokeCleanup(wrapper, cachedTx);
		} catch (Exception ex2) {
			if (ex2 instanceof EJBException) {
				throw (EJBException) ex2;
			} else if (ex2 instanceof com.garderen.cms.client.common.CMSException) {
				throw (com.garderen.cms.client.common.CMSException) ex2;
			} else {
				throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.FileSourceAuth.unlock():"
						+ EOL + StackTraceUtils.throwable2StackTrace(ex2), ex2);
			}
		}
	}

	/**
	 * Returns the bean's SchedOpBundle. info stays null until a pass returns, and each later
	 * successful pass replaces it.
	 */
	public SchedOpBundle getScanBundle() throws CMSException {
		Throwable cachedTx = null;
		Object replicaSelectionMethodInfo = null;
		MethodDescriptor md_eo_getScanBundle = FileSource_va0imi_ELOImpl.md_eo_getScanBundle;
		InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_getScanBundle,
				new EJBContextHandler(md_eo_getScanBundle, new Object[] {}));
		int methodIndex = 0;
		SchedOpBundle info = null;
		while (true) {
			FileSource_va0imi_Intf bean = (FileSource_va0imi_Intf) wrapper.getBean();
			int oldState = bean.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				// The bundle from the last pass that returned is the one handed back.
				info = bean.getScanBundle();
			} catch (Throwable helperTx) {
				cachedTx = helperTx;
			} finally {
				bean.__WL_setMethodState(oldState);
				AllowedMethodsHelper.popBean();
			}
			boolean b;
			try {
				b = super.__WL_postInvokeTxRetry(wrapper, cachedTx);
			} catch (Throwable helperAppE) {
				cachedTx = helperAppE;
				b = false;
			}
			if (b) {
				continue;
			} else {
				break;
			}
		}
		try {
			super.__WL_postInvokeCleanup(wrapper, cachedTx);
		} catch (Exception ex2) {
			if (ex2 instanceof EJBException) {
				throw (EJBException) ex2;
			} else if (ex2 instanceof com.garderen.cms.client.common.CMSException) {
				throw (com.garderen.cms.client.common.CMSException) ex2;
			} else {
				throw new EJBException(
						"Unexpected exception in com.garderen.cms.server.ejb.FileSourceAuth.getScanBundle():" + EOL
								+ StackTraceUtils.throwable2StackTrace(ex2),
						ex2);
			}
		}
		return info;
	}

	/**
	 * The no-argument createSnapshot returns the bean's ObjectId and uses md_eo_createSnapshot,
	 * not the label-taking form's descriptor.
	 */
	public ObjectId createSnapshot() throws CMSException {
		Throwable cachedTx = null;
		Object replicaSelectionMethodInfo = null;
		MethodDescriptor md_eo_createSnapshot = FileSource_va0imi_ELOImpl.md_eo_createSnapshot;
		InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_createSnapshot,
				new EJBContextHandler(md_eo_createSnapshot, new Object[] {}));
		int methodIndex = 0;
		ObjectId info = null;
		while (true) {
			FileSource_va0imi_Intf bean = (FileSource_va0imi_Intf) wrapper.getBean();
			int oldState = bean.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				info = bean.createSnapshot();
			} catch (Throwable helperTx) {
				cachedTx = helperTx;
			} finally {
				bean.__WL_setMethodState(oldState);
				AllowedMethodsHelper.popBean();
			}
			boolean b;
			try {
				b = super.__WL_postInvokeTxRetry(wrapper, cachedTx);
			} catch (Throwable helperAppE) {
				cachedTx = helperAppE;
				b = false;
			}
			if (b) {
				continue;
			} else {
				break;
			}
		}
		try {
			super.__WL_postInvokeCleanup(wrapper, cachedTx);
		} catch (Exception ex2) {
			if (ex2 instanceof EJBException) {
				throw (EJBException) ex2;
			} else if (ex2 instanceof com.garderen.cms.client.common.CMSException) {
				throw (com.garderen.cms.client.common.CMSException) ex2;
			} else {
				throw new EJBException(
						"Unexpected exception in com.garderen.cms.server.ejb.FileSourceAuth.createSnapshot():" + EOL
								+ StackTraceUtils.throwable2StackTrace(ex2),
						ex2);
			}
		}
		return info;
	}

	/**
	 * Restores by ObjectId with a force flag. objectSnapshotId is placed in slot 0 and the boxed
	 * force value in slot 1.
	 */
	public void restoreSnapshot(ObjectId objectSnapshotId, boolean force) throws CMSException {
		Throwable cachedTx = null;
		Object replicaSelectionMethodInfo = null;
		MethodDescriptor md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectIdb = FileSource_va0imi_ELOImpl.md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectIdb;
		InvocationWrapper wrapper = super
				.__WL_preInvoke(md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectIdb,
						new EJBContextHandler(md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectIdb,
								new Object[] { objectSnapshotId, new Boolean(force) }));
		int methodIndex = 0;
		while (true) {
			FileSource_va0imi_Intf bean = (FileSource_va0imi_Intf) wrapper.getBean();
			int oldState = bean.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				bean.restoreSnapshot(objectSnapshotId, force);
			} catch (Throwable helperTx) {
				cachedTx = helperTx;
			} finally {
				bean.__WL_setMethodState(oldState);
				AllowedMethodsHelper.popBean();
			}
			boolean b;
			try {
				b = super.__WL_postInvokeTxRetry(wrapper, cachedTx);
			} catch (Throwable helperAppE) {
				cachedTx = helperAppE;
				b = false;
			}
			if (b) {
				continue;
			} else {
				break;
			}
		}
		try {
			super.__WL_postInvokeCleanup(wrapper, cachedTx);
		} catch (Exception ex2) {
			if (ex2 instanceof EJBException) {
				throw (EJBException) ex2;
			} else if (ex2 instanceof com.garderen.cms.client.common.CMSException) {
				throw (com.garderen.cms.client.common.CMSException) ex2;
			} else {
				throw new EJBException(
						"Unexpected exception in com.garderen.cms.server.ejb.FileSourceAuth.restoreSnapshot():" + EOL
								+ StackTraceUtils.throwable2StackTrace(ex2),
						ex2);
			}
		}
	}

	/**
	 * getId returns the bean's ObjectId through the same retry and cleanup sequence used for
	 * state-changing methods, even though it takes no arguments.
	 */
	public ObjectId getId() throws CMSException {
		Throwable cachedTx = null;
		Object replicaSelectionMethodInfo = null;
		MethodDescriptor md_eo_getId = FileSource_va0imi_ELOImpl.md_eo_getId;
		InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_getId, new EJBContextHandler(md_eo_getId, new Object[] {}));
		int methodIndex = 0;
		ObjectId info = null;
		while (true) {
			FileSource_va0imi_Intf bean = (FileSource_va0imi_Intf) wrapper.getBean();
			int oldState = bean.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				// If the container retries, getId runs again and its last returned value wins.
				info = bean.getId();
			} catch (Throwable helperTx) {
				cachedTx = helperTx;
			} finally {
				bean.__WL_setMethodState(oldState);
				AllowedMethodsHelper.popBean();
			}
			boolean b;
			try {
				b = super.__WL_postInvokeTxRetry(wrapper, cachedTx);
			} catch (Throwable helperAppE) {
				cachedTx = helperAppE;
				b = false;
			}
			if (b) {
				continue;
			} else {
				break;
			}
		}
		try {
			super.__WL_postInvokeCleanup(wrapper, cachedTx);
		} catch (Exception ex2) {
			if (ex2 instanceof EJBException) {
				throw (EJBException) ex2;
			} else if (ex2 instanceof com.garderen.cms.client.common.CMSException) {
				throw (com.garderen.cms.client.common.CMSException) ex2;
			} else {
				throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.FileSourceAuth.getId():"
						+ EOL + StackTraceUtils.throwable2StackTrace(ex2), ex2);
			}
		}
		return info;
	}

	/**
	 * Returns the Capability array for the current user. No user id is passed, so which user that
	 * is depends on the bean.
	 */
	public Capability[] getCapabilitiesForCurrentUser() throws CMSException {
		Throwable cachedTx = null;
		Object replicaSelectionMethodInfo = null;
		MethodDescriptor md_eo_getCapabilitiesForCurrentUser = FileSource_va0imi_ELOImpl.md_eo_getCapabilitiesForCurrentUser;
		InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_getCapabilitiesForCurrentUser,
				new EJBContextHandler(md_eo_getCapabilitiesForCurrentUser, new Object[] {}));
		int methodIndex = 0;
		Capability[] info = null;
		while (true) {
			FileSource_va0imi_Intf bean = (FileSource_va0imi_Intf) wrapper.getBean();
			int oldState = bean.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				info = bean.getCapabilitiesForCurrentUser();
			} catch (Throwable helperTx) {
				cachedTx = helperTx;
			} finally {
				bean.__WL_setMethodState(oldState);
				AllowedMethodsHelper.popBean();
			}
			boolean b;
			try {
				b = super.__WL_postInvokeTxRetry(wrapper, cachedTx);
			} catch (Throwable helperAppE) {
				cachedTx = helperAppE;
				b = false;
			}
			if (b) {
				continue;
			} else {
				break;
			}
		}
		try {
			super.__WL_postInvokeCleanup(wrapper, cachedTx);
		} catch (Exception ex2) {
			if (ex2 instanceof EJBException) {
				throw (EJBException) ex2;
			} else if (ex2 instanceof com.garderen.cms.client.common.CMSException) {
				throw (com.garderen.cms.client.common.CMSException) ex2;
			} else {
				throw new EJBException(
						"Unexpected exception in com.garderen.cms.server.ejb.FileSourceAuth.getCapabilitiesForCurrentUser():"
								+ EOL + StackTraceUtils.throwable2StackTrace(ex2),
						ex2);
			}
		}
		return info;
	}

	/**
	 * The no-argument remove goes directly to the superclass with md_eo_remove. There is no retry
	 * loop and no exception sorting here, so RemoveException and runtime exceptions from the
	 * superclass reach the caller as thrown.
	 */
	public void remove() throws RemoveException {
		super.remove(md_eo_remove);
	}

	/**
	 * Gets the local home from the superclass, passing the descriptor so the container can tie the
	 * call to this method.
	 */
	public EJBLocalHome getEJBLocalHome() throws EJBException {
		return super.getEJBLocalHome(md_eo_getEJBLocalHome);
	}

	/**
	 * The local handle comes from the superclass helper and is keyed by md_eo_getLocalHandle.
	 */
	public LocalHandle getLocalHandle() throws EJBException {
		return super.getLocalHandle(md_eo_getLocalHandle);
	}

	/**
	 * Returns the primary key through the superclass helper, as an Object the caller must cast.
	 */
	public Object getPrimaryKey() throws EJBException {
		return super.getPrimaryKey(md_eo_getPrimaryKey);
	}

	/**
	 * Identity comparison is done by the superclass helper, with the other local object passed
	 * along unchanged.
	 */
	public boolean isIdentical(javax.ejb.EJBLocalObject local) throws EJBException {
		return super.isIdentical(md_eo_isIdentical_javax_ejb_EJBLocalObject, local);
	}

	/**
	 * Serializing this local object throws EJBException, even though the class declares
	 * Serializable. The reference cannot be written to a stream that would leave the ear or jar.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		throw new EJBException(
				"Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
	}

	/**
	 * Deserializing fails in the same way, so no copy of this object can be rebuilt from a stream.
	 */
	private void readObject(ObjectInputStream in)
			throws IOException, ClassNotFoundException {
		throw new EJBException(
				"Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
	}

	/**
	 * Only delegates to the superclass. It exists here as the override point, and removing it
	 * keeps the same behaviour.
	 */
	@Override
	public void operationsComplete() {
		super.operationsComplete();
	}

}
