/*
 * Exposes a StaticFile entity to remote callers. Each business method runs the bean call inside
 * the container's invocation protocol, and the EJBObject methods near the end pass straight to the
 * superclass. A business call always takes the same path. It boxes its arguments into an
 * EJBContextHandler together with that method's static MethodDescriptor, and gets an
 * InvocationWrapper from __WL_preInvoke. It then runs the bean method in a loop that
 * __WL_postInvokeTxRetry may repeat, and passes the recorded throwable to __WL_postInvokeCleanup.
 * Around each bean call the bean's method state is saved, set to 128 and restored, and the bean is
 * pushed onto and popped from AllowedMethodsHelper.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.ejb.StaticFile;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;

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

/**
 * This class implements the methods available for EJBObjects that implement the
 * com.garderen.cms.client.ejb.StaticFile EJB.
 */
public final class StaticFile_42mbh8_EOImpl
	extends EntityEJBObject_Activatable
	implements StaticFile, PlatformConstants, EJBObject
{

	/**
	 * Descriptors that name each remote method to the container. Each business method reads
	 * exactly one of these fields and passes it to both EJBContextHandler and __WL_preInvoke. The
	 * fields are static and public, so every instance of this class shares them. Overloads get
	 * separate fields, so copying one method's field into another would give the container the
	 * wrong descriptor for that call.
	 */
	static public MethodDescriptor md_eo_addTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdS;
	static public MethodDescriptor md_eo_objectUpdated_bbcom_vignette_cms_client_common_ObjectId;
	static public MethodDescriptor md_eo_deleteSnapshot_com_garderen_cms_client_common_ObjectId;
	static public MethodDescriptor md_eo_getCapabilitiesForUser_S;
	/**
	 * The objectUpdated overloads have five distinct descriptor fields in this block, one per
	 * parameter list, even though they all reach a bean method of the same name.
	 */
	static public MethodDescriptor md_eo_objectUpdated;
	static public MethodDescriptor md_eo_objectUpdated_bb;
	static public MethodDescriptor md_eo_lock_b;
	static public MethodDescriptor md_eo_setBundle_com_garderen_cms_client_common_CMSObjectBundle;
	static public MethodDescriptor md_eo_removeTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdS;
	static public MethodDescriptor md_eo_setBundle_com_garderen_cms_client_common_CMSObjectBundleb;
	static public MethodDescriptor md_eo_getBundle_com_garderen_cms_client_common_CMSObjectBundleFlags;
	static public MethodDescriptor md_eo_hasAncestor_com_garderen_cms_client_common_ObjectId;
	static public MethodDescriptor md_eo_addSnapshotLabel_com_garderen_cms_client_common_ObjectIdS;
	static public MethodDescriptor md_eo_deleteSnapshot_S;
	static public MethodDescriptor md_eo_addNote_S;
	static public MethodDescriptor md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectId;
	/**
	 * Used only by the business remove(boolean). The EJBObject remove() uses md_eo_remove further
	 * down, so the two removals never share a descriptor.
	 */
	static public MethodDescriptor md_eo_remove_b;
	static public MethodDescriptor md_eo_replaceNote_iS;
	static public MethodDescriptor md_eo_objectUpdated_com_garderen_cms_client_common_ObjectChangeDescriptor;
	static public MethodDescriptor md_eo_restoreSnapshot_Sb;
	static public MethodDescriptor md_eo_createSnapshot_S;
	static public MethodDescriptor md_eo_restoreSnapshot_S;
	static public MethodDescriptor md_eo_removeSnapshotLabel_S;
	static public MethodDescriptor md_eo_addSnapshotComment_com_garderen_cms_client_common_ObjectIdS;
	static public MethodDescriptor md_eo_removeAllTaxonomyAssociations;
	static public MethodDescriptor md_eo_createLabelledSnapshot_SS;
	static public MethodDescriptor md_eo_canModifyTaxonomyAssociations;
	static public MethodDescriptor md_eo_synchronize_bb;
	static public MethodDescriptor md_eo_objectUpdated_b;
	static public MethodDescriptor md_eo_removeNote_i;
	static public MethodDescriptor md_eo_createLabelledSnapshot_S;
	static public MethodDescriptor md_eo_unlock_b;
	static public MethodDescriptor md_eo_createSnapshot;
	static public MethodDescriptor md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectIdb;
	static public MethodDescriptor md_eo_getId;
	static public MethodDescriptor md_eo_getCapabilitiesForCurrentUser;
	/**
	 * This field and the four after it serve the standard EJBObject methods at the end of the
	 * class. Those methods pass their descriptor to the superclass method of the same name rather
	 * than to __WL_preInvoke.
	 */
	static public MethodDescriptor md_eo_remove;
	static public MethodDescriptor md_eo_getEJBHome;
	static public MethodDescriptor md_eo_getHandle;
	static public MethodDescriptor md_eo_getPrimaryKey;
	static public MethodDescriptor md_eo_isIdentical_javax_ejb_EJBObject;

	/**
	 * Forwards to the bean's addTaxonomyAssociations with the array and string unchanged. Every
	 * business method below repeats the steps spelled out here and differs only in its descriptor,
	 * its boxed arguments, its bean call and whether it returns a value.
	 */
	public void addTaxonomyAssociations(com.garderen.cms.client.common.ObjectId[]arg0, java.lang.String arg1)
		throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
		// Records the failure that is passed on to the retry and cleanup steps. It starts null, so
		// a call in which nothing throws hands null to both steps.
		Throwable t = null;
		// Each method picks its own descriptor field. The same value goes to the context handler
		// and to pre-invoke, so both see one consistent method identity.
		MethodDescriptor currentMD = md_eo_addTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdS;
		// The arguments go into an Object[] in declaration order. The ObjectId array arg0 is one
		// element of that array, not spread out, so the array holds two entries here whatever the
		// length of arg0.
		EJBContextHandler ctx = new EJBContextHandler(currentMD, new Object[]{arg0, arg1});
		// Pre-invoke runs once, before the loop, so a retried attempt reuses this wrapper. If
		// pre-invoke throws, the exception leaves the method directly: no bean is touched and the
		// cleanup step does not run.
		InvocationWrapper wrapper = super.__WL_preInvoke(currentMD, ctx);

		// The retry step or its catch block sets this on every pass, so it always has a value
		// before the loop condition reads it.
		boolean retry;
		do {
			// The bean is fetched from the wrapper inside the loop, so each attempt uses whatever
			// instance the wrapper holds at that moment. The cast to StaticFile_42mbh8_Intf gives
			// access to both the business method and the __WL_ method-state accessors.
			StaticFile_42mbh8_Intf bean = (StaticFile_42mbh8_Intf)wrapper.getBean();
			// Read before the try so that the finally block can restore exactly the state the bean
			// had on entry, including any state left by an outer call on the same bean.
			int oldState = bean.__WL_getMethodState();
			try
			{
				// This push and the pop in the finally block form a pair, so the helper's stack
				// stays balanced whether the bean call returns or throws.
				AllowedMethodsHelper.pushBean(bean);
				// The method state is 128 only for the length of the bean call. The finally block
				// puts oldState back afterwards.
				bean.__WL_setMethodState(128);
				// This is the only line that runs business logic. Nothing here copies or checks
				// the arguments, so a null or empty array reaches the bean exactly as the caller
				// passed it.
				bean.addTaxonomyAssociations(arg0, arg1);

			} catch (Throwable t1) {
				// Catching Throwable, errors included, keeps every failure inside the method.
				// Nothing is rethrown here, so the retry step and, later, the cleanup step always
				// run.
				t = t1;
			} finally {
				// Restores the state even when the bean call failed. Running this before popBean
				// undoes the setup steps in reverse order.
				bean.__WL_setMethodState(oldState);
				AllowedMethodsHelper.popBean();
			}
			try {
				// Runs after every attempt, with t null when nothing has failed. A true result
				// sends control back to fetch the bean and call it again; false ends the loop.
				retry = super.__WL_postInvokeTxRetry(wrapper, t);
			}
			catch(Throwable t1) {
				// If the retry step itself throws, that throwable replaces whatever t held, so
				// cleanup sees the retry failure instead of the bean's. Forcing retry to false
				// ends the loop.
				t = t1;
				retry = false;
			}
		} while(retry);

		try {
			// Cleanup runs once, after the final attempt, and receives the last recorded
			// throwable. If it returns normally, the method returns normally.
			super.__WL_postInvokeCleanup(wrapper, t);
		}
		catch(Exception e) {
			// Only Exception is caught, so an Error thrown by cleanup reaches the caller
			// unwrapped. RemoteException is tested first and rethrown as it is.
			if(e instanceof RemoteException)
				throw (RemoteException)e;
			// CMSException is the one application exception in the throws clause, so it passes
			// through unchanged.
			if(e instanceof com.garderen.cms.client.common.CMSException)
				throw (com.garderen.cms.client.common.CMSException)e;
			// Every other Exception, runtime exceptions included, becomes
			// java.rmi.UnexpectedException, which is a RemoteException subtype. The message gets
			// the platform line separator EOL from PlatformConstants and the text form of e's
			// stack trace, and e is kept as the cause. As a result, every Exception leaving
			// cleanup matches the throws clause.
			throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.StaticFileAuth.addTaxonomyAssociations():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
		}
	}
	/**
	 * One of the five objectUpdated overloads. This one takes two booleans and an ObjectId, and
	 * the bean receives them in the same order.
	 */
	public void objectUpdated(boolean arg0, boolean arg1, com.garderen.cms.client.common.ObjectId arg2)
		throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
		Throwable t = null;
		MethodDescriptor currentMD = md_eo_objectUpdated_bbcom_vignette_cms_client_common_ObjectId;
		// The two booleans are boxed with new Boolean so they fit in the Object[] for the context
		// handler. The bean call below still receives the primitive values, not these objects.
		EJBContextHandler ctx = new EJBContextHandler(currentMD, new Object[]{new Boolean(arg0), new Boolean(arg1), arg2});
		InvocationWrapper wrapper = super.__WL_preInvoke(currentMD, ctx);

		boolean retry;
		do {
			StaticFile_42mbh8_Intf bean = (StaticFile_42mbh8_Intf)wrapper.getBean();
			int oldState = bean.__WL_getMethodState();
			try
			{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				bean.objectUpdated(arg0, arg1, arg2);

			} catch (Throwable t1) {
				t = t1;
			} finally {
				bean.__WL_setMethodState(oldState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(wrapper, t);
			}
			catch(Throwable t1) {
				t = t1;
				retry = false;
			}
		} while(retry);

		try {
			super.__WL_postInvokeCleanup(wrapper, t);
		}
		catch(Exception e) {
			if(e instanceof RemoteException)
				throw (RemoteException)e;
			if(e instanceof com.garderen.cms.client.common.CMSException)
				throw (com.garderen.cms.client.common.CMSException)e;
			// All five objectUpdated overloads build this same message text, so the appended stack
			// trace is what tells them apart in a log.
			throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.StaticFileAuth.objectUpdated():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
		}
	}
	/**
	 * Overload keyed by an ObjectId. deleteSnapshot(String) further down has its own descriptor
	 * and calls the String form on the bean.
	 */
	public void deleteSnapshot(com.garderen.cms.client.common.ObjectId arg0)
		throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
		Throwable t = null;
		MethodDescriptor currentMD = md_eo_deleteSnapshot_com_garderen_cms_client_common_ObjectId;
		// A single reference argument is stored as is. A null ObjectId is carried as a null
		// element and reaches the bean as null.
		EJBContextHandler ctx = new EJBContextHandler(currentMD, new Object[]{arg0});
		InvocationWrapper wrapper = super.__WL_preInvoke(currentMD, ctx);

		boolean retry;
		do {
			StaticFile_42mbh8_Intf bean = (StaticFile_42mbh8_Intf)wrapper.getBean();
			int oldState = bean.__WL_getMethodState();
			try
			{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				bean.deleteSnapshot(arg0);

			} catch (Throwable t1) {
				t = t1;
			} finally {
				bean.__WL_setMethodState(oldState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(wrapper, t);
			}
			catch(Throwable t1) {
				t = t1;
				retry = false;
			}
		} while(retry);

		try {
			super.__WL_postInvokeCleanup(wrapper, t);
		}
		catch(Exception e) {
			if(e instanceof RemoteException)
				throw (RemoteException)e;
			if(e instanceof com.garderen.cms.client.common.CMSException)
				throw (com.garderen.cms.client.common.CMSException)e;
			throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.StaticFileAuth.deleteSnapshot():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
		}
	}
	/**
	 * First method here that returns a value. It returns whatever the last bean call assigned to
	 * returnVal, and only after cleanup has finished without throwing.
	 */
	public com.garderen.authz.client.Capability[] getCapabilitiesForUser(java.lang.String arg0)
		throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
		Throwable t = null;
		MethodDescriptor currentMD = md_eo_getCapabilitiesForUser_S;
		// The user name string is both recorded in the context array and handed to the bean as it
		// is, with no check for null or empty here.
		EJBContextHandler ctx = new EJBContextHandler(currentMD, new Object[]{arg0});
		InvocationWrapper wrapper = super.__WL_preInvoke(currentMD, ctx);

		boolean retry;
		// Starts null and keeps that value if no attempt assigns one. Whether the caller ever
		// receives that null depends on cleanup, which is given the recorded throwable.
		com.garderen.authz.client.Capability[]returnVal =  null;
		do {
			StaticFile_42mbh8_Intf bean = (StaticFile_42mbh8_Intf)wrapper.getBean();
			int oldState = bean.__WL_getMethodState();
			try
			{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				// Each attempt that returns overwrites returnVal, so after a retry the caller gets
				// the later attempt's array, not the earlier one.
				returnVal = bean.getCapabilitiesForUser(arg0);

			} catch (Throwable t1) {
				t = t1;
			} finally {
				bean.__WL_setMethodState(oldState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(wrapper, t);
			}
			catch(Throwable t1) {
				t = t1;
				retry = false;
			}
		} while(retry);

		try {
			super.__WL_postInvokeCleanup(wrapper, t);
		}
		catch(Exception e) {
			if(e instanceof RemoteException)
				throw (RemoteException)e;
			if(e instanceof com.garderen.cms.client.common.CMSException)
				throw (com.garderen.cms.client.common.CMSException)e;
			throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.StaticFileAuth.getCapabilitiesForUser():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
		}
		// Reached only after cleanup has completed, so a failed call never returns here through
		// the rethrow branches.
		return returnVal;
	}
	/**
	 * No-argument objectUpdated. It still builds a context handler, with an empty argument array
	 * rather than null.
	 */
	public void objectUpdated()
		throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
		Throwable t = null;
		MethodDescriptor currentMD = md_eo_objectUpdated;
		// An empty array, not null, keeps the context handler's argument list consistent with the
		// methods that do take parameters.
		EJBContextHandler ctx = new EJBContextHandler(currentMD, new Object[]{});
		InvocationWrapper wrapper = super.__WL_preInvoke(currentMD, ctx);

		boolean retry;
		do {
			StaticFile_42mbh8_Intf bean = (StaticFile_42mbh8_Intf)wrapper.getBean();
			int oldState = bean.__WL_getMethodState();
			try
			{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				bean.objectUpdated();

			} catch (Throwable t1) {
				t = t1;
			} finally {
				bean.__WL_setMethodState(oldState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(wrapper, t);
			}
			catch(Throwable t1) {
				t = t1;
				retry = false;
			}
		} while(retry);

		try {
			super.__WL_postInvokeCleanup(wrapper, t);
		}
		catch(Exception e) {
			if(e instanceof RemoteException)
				throw (RemoteException)e;
			if(e instanceof com.garderen.cms.client.common.CMSException)
				throw (com.garderen.cms.client.common.CMSException)e;
			throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.StaticFileAuth.objectUpdated():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
		}
	}
	/**
	 * Two-boolean objectUpdated. It differs from the three-argument form above only by the missing
	 * ObjectId and its own descriptor.
	 */
	public void objectUpdated(boolean arg0, boolean arg1)
		throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
		Throwable t = null;
		MethodDescriptor currentMD = md_eo_objectUpdated_bb;
		// Both flags are boxed in parameter order. Swapping them here would only change what the
		// context handler records, because the bean call uses the primitives.
		EJBContextHandler ctx = new EJBContextHandler(currentMD, new Object[]{new Boolean(arg0), new Boolean(arg1)});
		InvocationWrapper wrapper = super.__WL_preInvoke(currentMD, ctx);

		boolean retry;
		do {
			StaticFile_42mbh8_Intf bean = (StaticFile_42mbh8_Intf)wrapper.getBean();
			int oldState = bean.__WL_getMethodState();
			try
			{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				bean.objectUpdated(arg0, arg1);

			} catch (Throwable t1) {
				t = t1;
			} finally {
				bean.__WL_setMethodState(oldState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(wrapper, t);
			}
			catch(Throwable t1) {
				t = t1;
				retry = false;
			}
		} while(retry);

		try {
			super.__WL_postInvokeCleanup(wrapper, t);
		}
		catch(Exception e) {
			if(e instanceof RemoteException)
				throw (RemoteException)e;
			if(e instanceof com.garderen.cms.client.common.CMSException)
				throw (com.garderen.cms.client.common.CMSException)e;
			throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.StaticFileAuth.objectUpdated():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
		}
	}
	/**
	 * Passes the boolean flag to the bean's lock. Its meaning is decided by the bean, not by this
	 * wrapper, and unlock further down follows the same path.
	 */
	public void lock(boolean arg0)
		throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
		Throwable t = null;
		MethodDescriptor currentMD = md_eo_lock_b;
		// The flag is boxed for the context array only. new Boolean always allocates a fresh
		// object, which has no effect on what the bean receives.
		EJBContextHandler ctx = new EJBContextHandler(currentMD, new Object[]{new Boolean(arg0)});
		InvocationWrapper wrapper = super.__WL_preInvoke(currentMD, ctx);

		boolean retry;
		do {
			StaticFile_42mbh8_Intf bean = (StaticFile_42mbh8_Intf)wrapper.getBean();
			int oldState = bean.__WL_getMethodState();
			try
			{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				bean.lock(arg0);

			} catch (Throwable t1) {
				t = t1;
			} finally {
				bean.__WL_setMethodState(oldState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(wrapper, t);
			}
			catch(Throwable t1) {
				t = t1;
				retry = false;
			}
		} while(retry);

		try {
			super.__WL_postInvokeCleanup(wrapper, t);
		}
		catch(Exception e) {
			if(e instanceof RemoteException)
				throw (RemoteException)e;
			if(e instanceof com.garderen.cms.client.common.CMSException)
				throw (com.garderen.cms.client.common.CMSException)e;
			throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.StaticFileAuth.lock():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
		}
	}
	/**
	 * Single-argument setBundle. The two-argument form below adds a boolean and uses a separate
	 * descriptor field.
	 */
	public void setBundle(com.garderen.cms.client.common.CMSObjectBundle arg0)
		throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
		Throwable t = null;
		MethodDescriptor currentMD = md_eo_setBundle_com_garderen_cms_client_common_CMSObjectBundle;
		EJBContextHandler ctx = new EJBContextHandler(currentMD, new Object[]{arg0});
		InvocationWrapper wrapper = super.__WL_preInvoke(currentMD, ctx);

		boolean retry;
		do {
			StaticFile_42mbh8_Intf bean = (StaticFile_42mbh8_Intf)wrapper.getBean();
			int oldState = bean.__WL_getMethodState();
			try
			{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				bean.setBundle(arg0);

			} catch (Throwable t1) {
				t = t1;
			} finally {
				bean.__WL_setMethodState(oldState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(wrapper, t);
			}
			catch(Throwable t1) {
				t = t1;
				retry = false;
			}
		} while(retry);

		try {
			super.__WL_postInvokeCleanup(wrapper, t);
		}
		catch(Exception e) {
			if(e instanceof RemoteException)
				throw (RemoteException)e;
			if(e instanceof com.garderen.cms.client.common.CMSException)
				throw (com.garderen.cms.client.common.CMSException)e;
			throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.StaticFileAuth.setBundle():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
		}
	}
	/**
	 * Mirror of addTaxonomyAssociations that calls the bean's removal method with the same
	 * array-plus-string parameters.
	 */
	public void removeTaxonomyAssociations(com.garderen.cms.client.common.ObjectId[]arg0, java.lang.String arg1)
		throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
		Throwable t = null;
		MethodDescriptor currentMD = md_eo_removeTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdS;
		// As in addTaxonomyAssociations, the ObjectId array is one element of the context array. A
		// null array is recorded as a null element.
		EJBContextHandler ctx = new EJBContextHandler(currentMD, new Object[]{arg0, arg1});
		InvocationWrapper wrapper = super.__WL_preInvoke(currentMD, ctx);

		boolean retry;
		do {
			StaticFile_42mbh8_Intf bean = (StaticFile_42mbh8_Intf)wrapper.getBean();
			int oldState = bean.__WL_getMethodState();
			try
			{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				bean.removeTaxonomyAssociations(arg0, arg1);

			} catch (Throwable t1) {
				t = t1;
			} finally {
				bean.__WL_setMethodState(oldState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(wrapper, t);
			}
			catch(Throwable t1) {
				t = t1;
				retry = false;
			}
		} while(retry);

		try {
			super.__WL_postInvokeCleanup(wrapper, t);
		}
		catch(Exception e) {
			if(e instanceof RemoteException)
				throw (RemoteException)e;
			if(e instanceof com.garderen.cms.client.common.CMSException)
				throw (com.garderen.cms.client.common.CMSException)e;
			throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.StaticFileAuth.removeTaxonomyAssociations():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
		}
	}
	/**
	 * Two-argument setBundle. Its descriptor differs from the single-argument one, so the
	 * container can handle the two forms differently.
	 */
	public void setBundle(com.garderen.cms.client.common.CMSObjectBundle arg0, boolean arg1)
		throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
		Throwable t = null;
		MethodDescriptor currentMD = md_eo_setBundle_com_garderen_cms_client_common_CMSObjectBundleb;
		// Bundle first, then the boxed boolean, matching the order of the parameters.
		EJBContextHandler ctx = new EJBContextHandler(currentMD, new Object[]{arg0, new Boolean(arg1)});
		InvocationWrapper wrapper = super.__WL_preInvoke(currentMD, ctx);

		boolean retry;
		do {
			StaticFile_42mbh8_Intf bean = (StaticFile_42mbh8_Intf)wrapper.getBean();
			int oldState = bean.__WL_getMethodState();
			try
			{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				bean.setBundle(arg0, arg1);

			} catch (Throwable t1) {
				t = t1;
			} finally {
				bean.__WL_setMethodState(oldState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(wrapper, t);
			}
			catch(Throwable t1) {
				t = t1;
				retry = false;
			}
		} while(retry);

		try {
			super.__WL_postInvokeCleanup(wrapper, t);
		}
		catch(Exception e) {
			if(e instanceof RemoteException)
				throw (RemoteException)e;
			if(e instanceof com.garderen.cms.client.common.CMSException)
				throw (com.garderen.cms.client.common.CMSException)e;
			// Both setBundle overloads build this same message, so only the stack trace shows
			// which overload failed.
			throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.StaticFileAuth.setBundle():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
		}
	}
	/**
	 * Returns the bundle the bean produces for the given flags object. returnVal starts null, just
	 * as in the other object-returning methods.
	 */
	public com.garderen.cms.client.common.CMSObjectBundle getBundle(com.garderen.cms.client.common.CMSObjectBundleFlags arg0)
		throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
		Throwable t = null;
		MethodDescriptor currentMD = md_eo_getBundle_com_garderen_cms_client_common_CMSObjectBundleFlags;
		EJBContextHandler ctx = new EJBContextHandler(currentMD, new Object[]{arg0});
		InvocationWrapper wrapper = super.__WL_preInvoke(currentMD, ctx);

		boolean retry;
		com.garderen.cms.client.common.CMSObjectBundle returnVal =  null;
		do {
			StaticFile_42mbh8_Intf bean = (StaticFile_42mbh8_Intf)wrapper.getBean();
			int oldState = bean.__WL_getMethodState();
			try
			{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				// The flags are passed through unchanged, and the bundle object the bean returns
				// is the one this method returns.
				returnVal = bean.getBundle(arg0);

			} catch (Throwable t1) {
				t = t1;
			} finally {
				bean.__WL_setMethodState(oldState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(wrapper, t);
			}
			catch(Throwable t1) {
				t = t1;
				retry = false;
			}
		} while(retry);

		try {
			super.__WL_postInvokeCleanup(wrapper, t);
		}
		catch(Exception e) {
			if(e instanceof RemoteException)
				throw (RemoteException)e;
			if(e instanceof com.garderen.cms.client.common.CMSException)
				throw (com.garderen.cms.client.common.CMSException)e;
			throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.StaticFileAuth.getBundle():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
		}
		return returnVal;
	}
	/**
	 * Returns the bean's boolean answer for the given ObjectId.
	 */
	public boolean hasAncestor(com.garderen.cms.client.common.ObjectId arg0)
		throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
		Throwable t = null;
		MethodDescriptor currentMD = md_eo_hasAncestor_com_garderen_cms_client_common_ObjectId;
		EJBContextHandler ctx = new EJBContextHandler(currentMD, new Object[]{arg0});
		InvocationWrapper wrapper = super.__WL_preInvoke(currentMD, ctx);

		boolean retry;
		// A boolean result cannot be null, so it starts false. False is what remains if no attempt
		// assigns a value.
		boolean returnVal =  false;
		do {
			StaticFile_42mbh8_Intf bean = (StaticFile_42mbh8_Intf)wrapper.getBean();
			int oldState = bean.__WL_getMethodState();
			try
			{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				returnVal = bean.hasAncestor(arg0);

			} catch (Throwable t1) {
				t = t1;
			} finally {
				bean.__WL_setMethodState(oldState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(wrapper, t);
			}
			catch(Throwable t1) {
				t = t1;
				retry = false;
			}
		} while(retry);

		try {
			super.__WL_postInvokeCleanup(wrapper, t);
		}
		catch(Exception e) {
			if(e instanceof RemoteException)
				throw (RemoteException)e;
			if(e instanceof com.garderen.cms.client.common.CMSException)
				throw (com.garderen.cms.client.common.CMSException)e;
			throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.StaticFileAuth.hasAncestor():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
		}
		return returnVal;
	}
	/**
	 * Forwards an ObjectId and a label string to the bean's addSnapshotLabel, in that order.
	 */
	public void addSnapshotLabel(com.garderen.cms.client.common.ObjectId arg0, java.lang.String arg1)
		throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
		Throwable t = null;
		MethodDescriptor currentMD = md_eo_addSnapshotLabel_com_garderen_cms_client_common_ObjectIdS;
		EJBContextHandler ctx = new EJBContextHandler(currentMD, new Object[]{arg0, arg1});
		InvocationWrapper wrapper = super.__WL_preInvoke(currentMD, ctx);

		boolean retry;
		do {
			StaticFile_42mbh8_Intf bean = (StaticFile_42mbh8_Intf)wrapper.getBean();
			int oldState = bean.__WL_getMethodState();
			try
			{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				bean.addSnapshotLabel(arg0, arg1);

			} catch (Throwable t1) {
				t = t1;
			} finally {
				bean.__WL_setMethodState(oldState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(wrapper, t);
			}
			catch(Throwable t1) {
				t = t1;
				retry = false;
			}
		} while(retry);

		try {
			super.__WL_postInvokeCleanup(wrapper, t);
		}
		catch(Exception e) {
			if(e instanceof RemoteException)
				throw (RemoteException)e;
			if(e instanceof com.garderen.cms.client.common.CMSException)
				throw (com.garderen.cms.client.common.CMSException)e;
			throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.StaticFileAuth.addSnapshotLabel():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
		}
	}
	/**
	 * String-keyed overload of deleteSnapshot with its own descriptor field.
	 */
	public void deleteSnapshot(java.lang.String arg0)
		throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
		Throwable t = null;
		MethodDescriptor currentMD = md_eo_deleteSnapshot_S;
		EJBContextHandler ctx = new EJBContextHandler(currentMD, new Object[]{arg0});
		InvocationWrapper wrapper = super.__WL_preInvoke(currentMD, ctx);

		boolean retry;
		do {
			StaticFile_42mbh8_Intf bean = (StaticFile_42mbh8_Intf)wrapper.getBean();
			int oldState = bean.__WL_getMethodState();
			try
			{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				bean.deleteSnapshot(arg0);

			} catch (Throwable t1) {
				t = t1;
			} finally {
				bean.__WL_setMethodState(oldState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(wrapper, t);
			}
			catch(Throwable t1) {
				t = t1;
				retry = false;
			}
		} while(retry);

		try {
			super.__WL_postInvokeCleanup(wrapper, t);
		}
		catch(Exception e) {
			if(e instanceof RemoteException)
				throw (RemoteException)e;
			if(e instanceof com.garderen.cms.client.common.CMSException)
				throw (com.garderen.cms.client.common.CMSException)e;
			throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.StaticFileAuth.deleteSnapshot():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
		}
	}
	/**
	 * Returns the int the bean's addNote produces, unchanged.
	 */
	public int addNote(java.lang.String arg0)
		throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
		Throwable t = null;
		MethodDescriptor currentMD = md_eo_addNote_S;
		EJBContextHandler ctx = new EJBContextHandler(currentMD, new Object[]{arg0});
		InvocationWrapper wrapper = super.__WL_preInvoke(currentMD, ctx);

		boolean retry;
		// An int result starts at 0, the value that remains if no attempt assigns one.
		int returnVal =  0;
		do {
			StaticFile_42mbh8_Intf bean = (StaticFile_42mbh8_Intf)wrapper.getBean();
			int oldState = bean.__WL_getMethodState();
			try
			{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				returnVal = bean.addNote(arg0);

			} catch (Throwable t1) {
				t = t1;
			} finally {
				bean.__WL_setMethodState(oldState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(wrapper, t);
			}
			catch(Throwable t1) {
				t = t1;
				retry = false;
			}
		} while(retry);

		try {
			super.__WL_postInvokeCleanup(wrapper, t);
		}
		catch(Exception e) {
			if(e instanceof RemoteException)
				throw (RemoteException)e;
			if(e instanceof com.garderen.cms.client.common.CMSException)
				throw (com.garderen.cms.client.common.CMSException)e;
			throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.StaticFileAuth.addNote():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
		}
		return returnVal;
	}
	/**
	 * One of four restoreSnapshot overloads, keyed by an ObjectId or a String, with or without a
	 * boolean. Each overload has its own descriptor field.
	 */
	public void restoreSnapshot(com.garderen.cms.client.common.ObjectId arg0)
		throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
		Throwable t = null;
		MethodDescriptor currentMD = md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectId;
		EJBContextHandler ctx = new EJBContextHandler(currentMD, new Object[]{arg0});
		InvocationWrapper wrapper = super.__WL_preInvoke(currentMD, ctx);

		boolean retry;
		do {
			StaticFile_42mbh8_Intf bean = (StaticFile_42mbh8_Intf)wrapper.getBean();
			int oldState = bean.__WL_getMethodState();
			try
			{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				bean.restoreSnapshot(arg0);

			} catch (Throwable t1) {
				t = t1;
			} finally {
				bean.__WL_setMethodState(oldState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(wrapper, t);
			}
			catch(Throwable t1) {
				t = t1;
				retry = false;
			}
		} while(retry);

		try {
			super.__WL_postInvokeCleanup(wrapper, t);
		}
		catch(Exception e) {
			if(e instanceof RemoteException)
				throw (RemoteException)e;
			if(e instanceof com.garderen.cms.client.common.CMSException)
				throw (com.garderen.cms.client.common.CMSException)e;
			// All four restoreSnapshot overloads build this identical message text.
			throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.StaticFileAuth.restoreSnapshot():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
		}
	}
	/**
	 * Business removal that takes a flag. Unlike the no-argument remove() near the end, it goes
	 * through the full pre-invoke, retry and cleanup path, and declares CMSException rather than
	 * RemoveException.
	 */
	public void remove(boolean arg0)
		throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
		Throwable t = null;
		MethodDescriptor currentMD = md_eo_remove_b;
		// The flag is boxed for the context array and passed to the bean as a primitive.
		EJBContextHandler ctx = new EJBContextHandler(currentMD, new Object[]{new Boolean(arg0)});
		InvocationWrapper wrapper = super.__WL_preInvoke(currentMD, ctx);

		boolean retry;
		do {
			StaticFile_42mbh8_Intf bean = (StaticFile_42mbh8_Intf)wrapper.getBean();
			int oldState = bean.__WL_getMethodState();
			try
			{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				bean.remove(arg0);

			} catch (Throwable t1) {
				t = t1;
			} finally {
				bean.__WL_setMethodState(oldState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(wrapper, t);
			}
			catch(Throwable t1) {
				t = t1;
				retry = false;
			}
		} while(retry);

		try {
			super.__WL_postInvokeCleanup(wrapper, t);
		}
		catch(Exception e) {
			if(e instanceof RemoteException)
				throw (RemoteException)e;
			if(e instanceof com.garderen.cms.client.common.CMSException)
				throw (com.garderen.cms.client.common.CMSException)e;
			throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.StaticFileAuth.remove():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
		}
	}
	/**
	 * Forwards an int and a string to the bean's replaceNote. Any range check on the int is left
	 * to the bean.
	 */
	public void replaceNote(int arg0, java.lang.String arg1)
		throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
		Throwable t = null;
		MethodDescriptor currentMD = md_eo_replaceNote_iS;
		// The int is boxed as a new Integer so that it fits the Object[]. The bean still receives
		// the primitive arg0.
		EJBContextHandler ctx = new EJBContextHandler(currentMD, new Object[]{new Integer(arg0), arg1});
		InvocationWrapper wrapper = super.__WL_preInvoke(currentMD, ctx);

		boolean retry;
		do {
			StaticFile_42mbh8_Intf bean = (StaticFile_42mbh8_Intf)wrapper.getBean();
			int oldState = bean.__WL_getMethodState();
			try
			{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				bean.replaceNote(arg0, arg1);

			} catch (Throwable t1) {
				t = t1;
			} finally {
				bean.__WL_setMethodState(oldState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(wrapper, t);
			}
			catch(Throwable t1) {
				t = t1;
				retry = false;
			}
		} while(retry);

		try {
			super.__WL_postInvokeCleanup(wrapper, t);
		}
		catch(Exception e) {
			if(e instanceof RemoteException)
				throw (RemoteException)e;
			if(e instanceof com.garderen.cms.client.common.CMSException)
				throw (com.garderen.cms.client.common.CMSException)e;
			throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.StaticFileAuth.replaceNote():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
		}
	}
	/**
	 * objectUpdated overload that takes a change-descriptor object instead of boolean flags.
	 */
	public void objectUpdated(com.garderen.cms.client.common.ObjectChangeDescriptor arg0)
		throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
		Throwable t = null;
		MethodDescriptor currentMD = md_eo_objectUpdated_com_garderen_cms_client_common_ObjectChangeDescriptor;
		EJBContextHandler ctx = new EJBContextHandler(currentMD, new Object[]{arg0});
		InvocationWrapper wrapper = super.__WL_preInvoke(currentMD, ctx);

		boolean retry;
		do {
			StaticFile_42mbh8_Intf bean = (StaticFile_42mbh8_Intf)wrapper.getBean();
			int oldState = bean.__WL_getMethodState();
			try
			{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				bean.objectUpdated(arg0);

			} catch (Throwable t1) {
				t = t1;
			} finally {
				bean.__WL_setMethodState(oldState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(wrapper, t);
			}
			catch(Throwable t1) {
				t = t1;
				retry = false;
			}
		} while(retry);

		try {
			super.__WL_postInvokeCleanup(wrapper, t);
		}
		catch(Exception e) {
			if(e instanceof RemoteException)
				throw (RemoteException)e;
			if(e instanceof com.garderen.cms.client.common.CMSException)
				throw (com.garderen.cms.client.common.CMSException)e;
			throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.StaticFileAuth.objectUpdated():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
		}
	}
	/**
	 * String-keyed restoreSnapshot with a boolean, distinct from the ObjectId-keyed form with a
	 * boolean near the end.
	 */
	public void restoreSnapshot(java.lang.String arg0, boolean arg1)
		throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
		Throwable t = null;
		MethodDescriptor currentMD = md_eo_restoreSnapshot_Sb;
		// The String goes in as it is and the boolean is boxed, in parameter order.
		EJBContextHandler ctx = new EJBContextHandler(currentMD, new Object[]{arg0, new Boolean(arg1)});
		InvocationWrapper wrapper = super.__WL_preInvoke(currentMD, ctx);

		boolean retry;
		do {
			StaticFile_42mbh8_Intf bean = (StaticFile_42mbh8_Intf)wrapper.getBean();
			int oldState = bean.__WL_getMethodState();
			try
			{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				bean.restoreSnapshot(arg0, arg1);

			} catch (Throwable t1) {
				t = t1;
			} finally {
				bean.__WL_setMethodState(oldState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(wrapper, t);
			}
			catch(Throwable t1) {
				t = t1;
				retry = false;
			}
		} while(retry);

		try {
			super.__WL_postInvokeCleanup(wrapper, t);
		}
		catch(Exception e) {
			if(e instanceof RemoteException)
				throw (RemoteException)e;
			if(e instanceof com.garderen.cms.client.common.CMSException)
				throw (com.garderen.cms.client.common.CMSException)e;
			throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.StaticFileAuth.restoreSnapshot():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
		}
	}
	/**
	 * String form of createSnapshot. It returns the ObjectId the bean produces, or the initial
	 * null if no attempt assigned one.
	 */
	public com.garderen.cms.client.common.ObjectId createSnapshot(java.lang.String arg0)
		throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
		Throwable t = null;
		MethodDescriptor currentMD = md_eo_createSnapshot_S;
		EJBContextHandler ctx = new EJBContextHandler(currentMD, new Object[]{arg0});
		InvocationWrapper wrapper = super.__WL_preInvoke(currentMD, ctx);

		boolean retry;
		com.garderen.cms.client.common.ObjectId returnVal =  null;
		do {
			StaticFile_42mbh8_Intf bean = (StaticFile_42mbh8_Intf)wrapper.getBean();
			int oldState = bean.__WL_getMethodState();
			try
			{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				// The ObjectId is taken from the latest attempt that returned, as with every
				// value-returning method here.
				returnVal = bean.createSnapshot(arg0);

			} catch (Throwable t1) {
				t = t1;
			} finally {
				bean.__WL_setMethodState(oldState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(wrapper, t);
			}
			catch(Throwable t1) {
				t = t1;
				retry = false;
			}
		} while(retry);

		try {
			super.__WL_postInvokeCleanup(wrapper, t);
		}
		catch(Exception e) {
			if(e instanceof RemoteException)
				throw (RemoteException)e;
			if(e instanceof com.garderen.cms.client.common.CMSException)
				throw (com.garderen.cms.client.common.CMSException)e;
			throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.StaticFileAuth.createSnapshot():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
		}
		return returnVal;
	}
	/**
	 * Single-String restoreSnapshot, using the descriptor field for that exact parameter list.
	 */
	public void restoreSnapshot(java.lang.String arg0)
		throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
		Throwable t = null;
		MethodDescriptor currentMD = md_eo_restoreSnapshot_S;
		EJBContextHandler ctx = new EJBContextHandler(currentMD, new Object[]{arg0});
		InvocationWrapper wrapper = super.__WL_preInvoke(currentMD, ctx);

		boolean retry;
		do {
			StaticFile_42mbh8_Intf bean = (StaticFile_42mbh8_Intf)wrapper.getBean();
			int oldState = bean.__WL_getMethodState();
			try
			{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				bean.restoreSnapshot(arg0);

			} catch (Throwable t1) {
				t = t1;
			} finally {
				bean.__WL_setMethodState(oldState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(wrapper, t);
			}
			catch(Throwable t1) {
				t = t1;
				retry = false;
			}
		} while(retry);

		try {
			super.__WL_postInvokeCleanup(wrapper, t);
		}
		catch(Exception e) {
			if(e instanceof RemoteException)
				throw (RemoteException)e;
			if(e instanceof com.garderen.cms.client.common.CMSException)
				throw (com.garderen.cms.client.common.CMSException)e;
			throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.StaticFileAuth.restoreSnapshot():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
		}
	}
	/**
	 * Forwards a label string to the bean's removeSnapshotLabel.
	 */
	public void removeSnapshotLabel(java.lang.String arg0)
		throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
		Throwable t = null;
		MethodDescriptor currentMD = md_eo_removeSnapshotLabel_S;
		EJBContextHandler ctx = new EJBContextHandler(currentMD, new Object[]{arg0});
		InvocationWrapper wrapper = super.__WL_preInvoke(currentMD, ctx);

		boolean retry;
		do {
			StaticFile_42mbh8_Intf bean = (StaticFile_42mbh8_Intf)wrapper.getBean();
			int oldState = bean.__WL_getMethodState();
			try
			{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				bean.removeSnapshotLabel(arg0);

			} catch (Throwable t1) {
				t = t1;
			} finally {
				bean.__WL_setMethodState(oldState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(wrapper, t);
			}
			catch(Throwable t1) {
				t = t1;
				retry = false;
			}
		} while(retry);

		try {
			super.__WL_postInvokeCleanup(wrapper, t);
		}
		catch(Exception e) {
			if(e instanceof RemoteException)
				throw (RemoteException)e;
			if(e instanceof com.garderen.cms.client.common.CMSException)
				throw (com.garderen.cms.client.common.CMSException)e;
			throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.StaticFileAuth.removeSnapshotLabel():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
		}
	}
	/**
	 * Forwards an ObjectId and a comment string to the bean's addSnapshotComment, in that order.
	 */
	public void addSnapshotComment(com.garderen.cms.client.common.ObjectId arg0, java.lang.String arg1)
		throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
		Throwable t = null;
		MethodDescriptor currentMD = md_eo_addSnapshotComment_com_garderen_cms_client_common_ObjectIdS;
		EJBContextHandler ctx = new EJBContextHandler(currentMD, new Object[]{arg0, arg1});
		InvocationWrapper wrapper = super.__WL_preInvoke(currentMD, ctx);

		boolean retry;
		do {
			StaticFile_42mbh8_Intf bean = (StaticFile_42mbh8_Intf)wrapper.getBean();
			int oldState = bean.__WL_getMethodState();
			try
			{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				bean.addSnapshotComment(arg0, arg1);

			} catch (Throwable t1) {
				t = t1;
			} finally {
				bean.__WL_setMethodState(oldState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(wrapper, t);
			}
			catch(Throwable t1) {
				t = t1;
				retry = false;
			}
		} while(retry);

		try {
			super.__WL_postInvokeCleanup(wrapper, t);
		}
		catch(Exception e) {
			if(e instanceof RemoteException)
				throw (RemoteException)e;
			if(e instanceof com.garderen.cms.client.common.CMSException)
				throw (com.garderen.cms.client.common.CMSException)e;
			throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.StaticFileAuth.addSnapshotComment():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
		}
	}
	/**
	 * Takes no arguments, so the context array is empty. The bean decides which associations are
	 * affected.
	 */
	public void removeAllTaxonomyAssociations()
		throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
		Throwable t = null;
		MethodDescriptor currentMD = md_eo_removeAllTaxonomyAssociations;
		EJBContextHandler ctx = new EJBContextHandler(currentMD, new Object[]{});
		InvocationWrapper wrapper = super.__WL_preInvoke(currentMD, ctx);

		boolean retry;
		do {
			StaticFile_42mbh8_Intf bean = (StaticFile_42mbh8_Intf)wrapper.getBean();
			int oldState = bean.__WL_getMethodState();
			try
			{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				bean.removeAllTaxonomyAssociations();

			} catch (Throwable t1) {
				t = t1;
			} finally {
				bean.__WL_setMethodState(oldState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(wrapper, t);
			}
			catch(Throwable t1) {
				t = t1;
				retry = false;
			}
		} while(retry);

		try {
			super.__WL_postInvokeCleanup(wrapper, t);
		}
		catch(Exception e) {
			if(e instanceof RemoteException)
				throw (RemoteException)e;
			if(e instanceof com.garderen.cms.client.common.CMSException)
				throw (com.garderen.cms.client.common.CMSException)e;
			throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.StaticFileAuth.removeAllTaxonomyAssociations():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
		}
	}
	/**
	 * Two-String form of createLabelledSnapshot. It returns the ObjectId the bean produces.
	 */
	public com.garderen.cms.client.common.ObjectId createLabelledSnapshot(java.lang.String arg0, java.lang.String arg1)
		throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
		Throwable t = null;
		MethodDescriptor currentMD = md_eo_createLabelledSnapshot_SS;
		// Both strings are recorded in the order they were passed, so the context handler sees
		// arg0 before arg1.
		EJBContextHandler ctx = new EJBContextHandler(currentMD, new Object[]{arg0, arg1});
		InvocationWrapper wrapper = super.__WL_preInvoke(currentMD, ctx);

		boolean retry;
		com.garderen.cms.client.common.ObjectId returnVal =  null;
		do {
			StaticFile_42mbh8_Intf bean = (StaticFile_42mbh8_Intf)wrapper.getBean();
			int oldState = bean.__WL_getMethodState();
			try
			{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				returnVal = bean.createLabelledSnapshot(arg0, arg1);

			} catch (Throwable t1) {
				t = t1;
			} finally {
				bean.__WL_setMethodState(oldState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(wrapper, t);
			}
			catch(Throwable t1) {
				t = t1;
				retry = false;
			}
		} while(retry);

		try {
			super.__WL_postInvokeCleanup(wrapper, t);
		}
		catch(Exception e) {
			if(e instanceof RemoteException)
				throw (RemoteException)e;
			if(e instanceof com.garderen.cms.client.common.CMSException)
				throw (com.garderen.cms.client.common.CMSException)e;
			throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.StaticFileAuth.createLabelledSnapshot():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
		}
		return returnVal;
	}
	/**
	 * Returns the bean's boolean answer. Like hasAncestor, returnVal starts false.
	 */
	public boolean canModifyTaxonomyAssociations()
		throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
		Throwable t = null;
		MethodDescriptor currentMD = md_eo_canModifyTaxonomyAssociations;
		EJBContextHandler ctx = new EJBContextHandler(currentMD, new Object[]{});
		InvocationWrapper wrapper = super.__WL_preInvoke(currentMD, ctx);

		boolean retry;
		boolean returnVal =  false;
		do {
			StaticFile_42mbh8_Intf bean = (StaticFile_42mbh8_Intf)wrapper.getBean();
			int oldState = bean.__WL_getMethodState();
			try
			{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				returnVal = bean.canModifyTaxonomyAssociations();

			} catch (Throwable t1) {
				t = t1;
			} finally {
				bean.__WL_setMethodState(oldState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(wrapper, t);
			}
			catch(Throwable t1) {
				t = t1;
				retry = false;
			}
		} while(retry);

		try {
			super.__WL_postInvokeCleanup(wrapper, t);
		}
		catch(Exception e) {
			if(e instanceof RemoteException)
				throw (RemoteException)e;
			if(e instanceof com.garderen.cms.client.common.CMSException)
				throw (com.garderen.cms.client.common.CMSException)e;
			throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.StaticFileAuth.canModifyTaxonomyAssociations():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
		}
		return returnVal;
	}
	/**
	 * Forwards two boolean flags to the bean's synchronize.
	 */
	public void synchronize(boolean arg0, boolean arg1)
		throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
		Throwable t = null;
		MethodDescriptor currentMD = md_eo_synchronize_bb;
		// Both flags are boxed in parameter order for the context handler.
		EJBContextHandler ctx = new EJBContextHandler(currentMD, new Object[]{new Boolean(arg0), new Boolean(arg1)});
		InvocationWrapper wrapper = super.__WL_preInvoke(currentMD, ctx);

		boolean retry;
		do {
			StaticFile_42mbh8_Intf bean = (StaticFile_42mbh8_Intf)wrapper.getBean();
			int oldState = bean.__WL_getMethodState();
			try
			{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				bean.synchronize(arg0, arg1);

			} catch (Throwable t1) {
				t = t1;
			} finally {
				bean.__WL_setMethodState(oldState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(wrapper, t);
			}
			catch(Throwable t1) {
				t = t1;
				retry = false;
			}
		} while(retry);

		try {
			super.__WL_postInvokeCleanup(wrapper, t);
		}
		catch(Exception e) {
			if(e instanceof RemoteException)
				throw (RemoteException)e;
			if(e instanceof com.garderen.cms.client.common.CMSException)
				throw (com.garderen.cms.client.common.CMSException)e;
			throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.StaticFileAuth.synchronize():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
		}
	}
	/**
	 * Single-boolean objectUpdated, the last of the five overloads.
	 */
	public void objectUpdated(boolean arg0)
		throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
		Throwable t = null;
		MethodDescriptor currentMD = md_eo_objectUpdated_b;
		EJBContextHandler ctx = new EJBContextHandler(currentMD, new Object[]{new Boolean(arg0)});
		InvocationWrapper wrapper = super.__WL_preInvoke(currentMD, ctx);

		boolean retry;
		do {
			StaticFile_42mbh8_Intf bean = (StaticFile_42mbh8_Intf)wrapper.getBean();
			int oldState = bean.__WL_getMethodState();
			try
			{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				bean.objectUpdated(arg0);

			} catch (Throwable t1) {
				t = t1;
			} finally {
				bean.__WL_setMethodState(oldState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(wrapper, t);
			}
			catch(Throwable t1) {
				t = t1;
				retry = false;
			}
		} while(retry);

		try {
			super.__WL_postInvokeCleanup(wrapper, t);
		}
		catch(Exception e) {
			if(e instanceof RemoteException)
				throw (RemoteException)e;
			if(e instanceof com.garderen.cms.client.common.CMSException)
				throw (com.garderen.cms.client.common.CMSException)e;
			throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.StaticFileAuth.objectUpdated():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
		}
	}
	/**
	 * Forwards an int to the bean's removeNote.
	 */
	public void removeNote(int arg0)
		throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
		Throwable t = null;
		MethodDescriptor currentMD = md_eo_removeNote_i;
		// The int is boxed only for the context array. The bean receives the primitive value.
		EJBContextHandler ctx = new EJBContextHandler(currentMD, new Object[]{new Integer(arg0)});
		InvocationWrapper wrapper = super.__WL_preInvoke(currentMD, ctx);

		boolean retry;
		do {
			StaticFile_42mbh8_Intf bean = (StaticFile_42mbh8_Intf)wrapper.getBean();
			int oldState = bean.__WL_getMethodState();
			try
			{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				bean.removeNote(arg0);

			} catch (Throwable t1) {
				t = t1;
			} finally {
				bean.__WL_setMethodState(oldState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(wrapper, t);
			}
			catch(Throwable t1) {
				t = t1;
				retry = false;
			}
		} while(retry);

		try {
			super.__WL_postInvokeCleanup(wrapper, t);
		}
		catch(Exception e) {
			if(e instanceof RemoteException)
				throw (RemoteException)e;
			if(e instanceof com.garderen.cms.client.common.CMSException)
				throw (com.garderen.cms.client.common.CMSException)e;
			throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.StaticFileAuth.removeNote():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
		}
	}
	/**
	 * Single-String form of createLabelledSnapshot. The two-String form above has a different
	 * descriptor.
	 */
	public com.garderen.cms.client.common.ObjectId createLabelledSnapshot(java.lang.String arg0)
		throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
		Throwable t = null;
		MethodDescriptor currentMD = md_eo_createLabelledSnapshot_S;
		EJBContextHandler ctx = new EJBContextHandler(currentMD, new Object[]{arg0});
		InvocationWrapper wrapper = super.__WL_preInvoke(currentMD, ctx);

		boolean retry;
		com.garderen.cms.client.common.ObjectId returnVal =  null;
		do {
			StaticFile_42mbh8_Intf bean = (StaticFile_42mbh8_Intf)wrapper.getBean();
			int oldState = bean.__WL_getMethodState();
			try
			{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				returnVal = bean.createLabelledSnapshot(arg0);

			} catch (Throwable t1) {
				t = t1;
			} finally {
				bean.__WL_setMethodState(oldState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(wrapper, t);
			}
			catch(Throwable t1) {
				t = t1;
				retry = false;
			}
		} while(retry);

		try {
			super.__WL_postInvokeCleanup(wrapper, t);
		}
		catch(Exception e) {
			if(e instanceof RemoteException)
				throw (RemoteException)e;
			if(e instanceof com.garderen.cms.client.common.CMSException)
				throw (com.garderen.cms.client.common.CMSException)e;
			// Both createLabelledSnapshot overloads produce this same message text.
			throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.StaticFileAuth.createLabelledSnapshot():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
		}
		return returnVal;
	}
	/**
	 * Counterpart of lock that forwards its boolean flag to the bean's unlock along the same path.
	 */
	public void unlock(boolean arg0)
		throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
		Throwable t = null;
		MethodDescriptor currentMD = md_eo_unlock_b;
		EJBContextHandler ctx = new EJBContextHandler(currentMD, new Object[]{new Boolean(arg0)});
		InvocationWrapper wrapper = super.__WL_preInvoke(currentMD, ctx);

		boolean retry;
		do {
			StaticFile_42mbh8_Intf bean = (StaticFile_42mbh8_Intf)wrapper.getBean();
			int oldState = bean.__WL_getMethodState();
			try
			{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				bean.unlock(arg0);

			} catch (Throwable t1) {
				t = t1;
			} finally {
				bean.__WL_setMethodState(oldState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(wrapper, t);
			}
			catch(Throwable t1) {
				t = t1;
				retry = false;
			}
		} while(retry);

		try {
			super.__WL_postInvokeCleanup(wrapper, t);
		}
		catch(Exception e) {
			if(e instanceof RemoteException)
				throw (RemoteException)e;
			if(e instanceof com.garderen.cms.client.common.CMSException)
				throw (com.garderen.cms.client.common.CMSException)e;
			throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.StaticFileAuth.unlock():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
		}
	}
	/**
	 * No-argument createSnapshot. It returns the ObjectId from the bean, with null as the starting
	 * value.
	 */
	public com.garderen.cms.client.common.ObjectId createSnapshot()
		throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
		Throwable t = null;
		MethodDescriptor currentMD = md_eo_createSnapshot;
		// Empty context array, as in the other no-argument methods.
		EJBContextHandler ctx = new EJBContextHandler(currentMD, new Object[]{});
		InvocationWrapper wrapper = super.__WL_preInvoke(currentMD, ctx);

		boolean retry;
		com.garderen.cms.client.common.ObjectId returnVal =  null;
		do {
			StaticFile_42mbh8_Intf bean = (StaticFile_42mbh8_Intf)wrapper.getBean();
			int oldState = bean.__WL_getMethodState();
			try
			{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				returnVal = bean.createSnapshot();

			} catch (Throwable t1) {
				t = t1;
			} finally {
				bean.__WL_setMethodState(oldState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(wrapper, t);
			}
			catch(Throwable t1) {
				t = t1;
				retry = false;
			}
		} while(retry);

		try {
			super.__WL_postInvokeCleanup(wrapper, t);
		}
		catch(Exception e) {
			if(e instanceof RemoteException)
				throw (RemoteException)e;
			if(e instanceof com.garderen.cms.client.common.CMSException)
				throw (com.garderen.cms.client.common.CMSException)e;
			throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.StaticFileAuth.createSnapshot():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
		}
		return returnVal;
	}
	/**
	 * restoreSnapshot by ObjectId with a boolean, using
	 * md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectIdb.
	 */
	public void restoreSnapshot(com.garderen.cms.client.common.ObjectId arg0, boolean arg1)
		throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
		Throwable t = null;
		MethodDescriptor currentMD = md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectIdb;
		// The ObjectId comes first and the boxed boolean second, matching the order of the
		// parameters.
		EJBContextHandler ctx = new EJBContextHandler(currentMD, new Object[]{arg0, new Boolean(arg1)});
		InvocationWrapper wrapper = super.__WL_preInvoke(currentMD, ctx);

		boolean retry;
		do {
			StaticFile_42mbh8_Intf bean = (StaticFile_42mbh8_Intf)wrapper.getBean();
			int oldState = bean.__WL_getMethodState();
			try
			{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				bean.restoreSnapshot(arg0, arg1);

			} catch (Throwable t1) {
				t = t1;
			} finally {
				bean.__WL_setMethodState(oldState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(wrapper, t);
			}
			catch(Throwable t1) {
				t = t1;
				retry = false;
			}
		} while(retry);

		try {
			super.__WL_postInvokeCleanup(wrapper, t);
		}
		catch(Exception e) {
			if(e instanceof RemoteException)
				throw (RemoteException)e;
			if(e instanceof com.garderen.cms.client.common.CMSException)
				throw (com.garderen.cms.client.common.CMSException)e;
			throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.StaticFileAuth.restoreSnapshot():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
		}
	}
	/**
	 * Returns the bean's own ObjectId. It still goes through the full pre-invoke, retry and
	 * cleanup path rather than reading the primary key through the superclass.
	 */
	public com.garderen.cms.client.common.ObjectId getId()
		throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
		Throwable t = null;
		MethodDescriptor currentMD = md_eo_getId;
		EJBContextHandler ctx = new EJBContextHandler(currentMD, new Object[]{});
		InvocationWrapper wrapper = super.__WL_preInvoke(currentMD, ctx);

		boolean retry;
		com.garderen.cms.client.common.ObjectId returnVal =  null;
		do {
			StaticFile_42mbh8_Intf bean = (StaticFile_42mbh8_Intf)wrapper.getBean();
			int oldState = bean.__WL_getMethodState();
			try
			{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				// The ObjectId comes from the bean's getId, not from getPrimaryKey further down.
				returnVal = bean.getId();

			} catch (Throwable t1) {
				t = t1;
			} finally {
				bean.__WL_setMethodState(oldState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(wrapper, t);
			}
			catch(Throwable t1) {
				t = t1;
				retry = false;
			}
		} while(retry);

		try {
			super.__WL_postInvokeCleanup(wrapper, t);
		}
		catch(Exception e) {
			if(e instanceof RemoteException)
				throw (RemoteException)e;
			if(e instanceof com.garderen.cms.client.common.CMSException)
				throw (com.garderen.cms.client.common.CMSException)e;
			throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.StaticFileAuth.getId():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
		}
		return returnVal;
	}
	/**
	 * No-argument form of the capabilities query. It returns the array the bean builds, with null
	 * as returnVal's starting value.
	 */
	public com.garderen.authz.client.Capability[] getCapabilitiesForCurrentUser()
		throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
		Throwable t = null;
		MethodDescriptor currentMD = md_eo_getCapabilitiesForCurrentUser;
		EJBContextHandler ctx = new EJBContextHandler(currentMD, new Object[]{});
		InvocationWrapper wrapper = super.__WL_preInvoke(currentMD, ctx);

		boolean retry;
		com.garderen.authz.client.Capability[]returnVal =  null;
		do {
			StaticFile_42mbh8_Intf bean = (StaticFile_42mbh8_Intf)wrapper.getBean();
			int oldState = bean.__WL_getMethodState();
			try
			{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				// The array the bean returns is passed back to the caller as it is.
				returnVal = bean.getCapabilitiesForCurrentUser();

			} catch (Throwable t1) {
				t = t1;
			} finally {
				bean.__WL_setMethodState(oldState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(wrapper, t);
			}
			catch(Throwable t1) {
				t = t1;
				retry = false;
			}
		} while(retry);

		try {
			super.__WL_postInvokeCleanup(wrapper, t);
		}
		catch(Exception e) {
			if(e instanceof RemoteException)
				throw (RemoteException)e;
			if(e instanceof com.garderen.cms.client.common.CMSException)
				throw (com.garderen.cms.client.common.CMSException)e;
			throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.StaticFileAuth.getCapabilitiesForCurrentUser():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
		}
		return returnVal;
	}

	//--------------------------------------
	// Methods come from the EJBObject
	//--------------------------------------

	public void remove()
		throws RemoveException, RemoteException {
		// Passes md_eo_remove to the superclass remove. No bean method state, allowed-methods push
		// or retry loop is set up here, and a RemoveException from the superclass reaches the
		// caller as it is.
		super.remove(md_eo_remove);
	}
	public EJBHome getEJBHome()
		throws RemoteException {
		// Returns whatever home the superclass resolves for md_eo_getEJBHome. None of the wrapper
		// steps used by the business methods run here.
		return super.getEJBHome(md_eo_getEJBHome);
	}

	public Handle getHandle()
		throws RemoteException {
		// Returns the superclass's handle for this object, keyed by md_eo_getHandle.
		return super.getHandle(md_eo_getHandle);
	}

	public Object getPrimaryKey()
		throws RemoteException {
		// Returns the primary key the superclass reports. This is a different route from getId,
		// which asks the bean instance.
		return super.getPrimaryKey(md_eo_getPrimaryKey);
	}

	public boolean isIdentical(javax.ejb.EJBObject arg)
		throws RemoteException {
		// Passes the other EJBObject unchanged, so how a null argument is handled is decided by
		// the superclass.
		return super.isIdentical(md_eo_isIdentical_javax_ejb_EJBObject, arg);
	}

	@Override
	public void operationsComplete() {
		// Only calls the superclass method, adding no behaviour of its own.
		super.operationsComplete();
	}

}
