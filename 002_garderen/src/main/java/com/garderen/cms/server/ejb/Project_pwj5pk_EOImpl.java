/*
 * Forwards each call on the remote Project interface to a bean instance taken from the container,
 * using one invocation protocol for every business method. A business method passes its static
 * MethodDescriptor and its arguments, boxed into an Object array, to __WL_preInvoke, takes the
 * bean from the returned InvocationWrapper, and runs the matching bean method. During that call
 * the bean is pushed on AllowedMethodsHelper and its method state is set to 128; both are restored
 * afterwards. __WL_postInvokeTxRetry decides whether to run the call again, and
 * __WL_postInvokeCleanup receives the final throwable. Exceptions from the cleanup are mapped to
 * RemoteException, CMSException or UnexpectedException. The handle, home, key, identity, removal
 * and completion calls go straight to the superclass with their descriptors.
 */
package com.garderen.cms.server.ejb;

import java.rmi.RemoteException;

import weblogic.ejb.EJBObject;
import weblogic.ejb.container.internal.AllowedMethodsHelper;
import weblogic.ejb.container.internal.EJBContextHandler;
import weblogic.ejb.container.internal.EntityEJBObject_Activatable;
import weblogic.ejb.container.internal.InvocationWrapper;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.utils.PlatformConstants;

/**
 * The class is final and declares no instance fields of its own. Per-call data lives in locals,
 * and the static descriptors are the only members of this class that calls share. Any other shared
 * state is held by the superclass or by whatever the wrapper hands back.
 */
public final class Project_pwj5pk_EOImpl extends EntityEJBObject_Activatable implements com.garderen.cms.client.ejb.Project, PlatformConstants, EJBObject {


   /**
    * Descriptor for addTaxonomyAssociations. It is passed to __WL_preInvoke and also wrapped in
    * that call's EJBContextHandler. These fields are public, static and not final, and a business
    * method reads its field at the start of each call. Whatever value the field holds at that
    * moment is the value the invocation uses.
    */
   public static  MethodDescriptor md_eo_addTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdS;
;
   /**
    * Each objectUpdated overload has its own descriptor: this three-argument one, the two-boolean,
    * the no-argument, the ObjectChangeDescriptor and the single-boolean form. The name alone is
    * shared by all five, so only the descriptor passed to __WL_preInvoke separates them.
    */
   public static  MethodDescriptor md_eo_objectUpdated_bbcom_vignette_cms_client_common_ObjectId;
;
   /**
    * Read by isRoot, the first of the methods here that returns a primitive result.
    */
   public static  MethodDescriptor md_eo_isRoot;
;
   public static  MethodDescriptor md_eo_getCapabilitiesForUser_S;
;
   /**
    * The ObjectId form of deleteSnapshot. The String form uses md_eo_deleteSnapshot_S, so the two
    * overloads never share a descriptor.
    */
   public static  MethodDescriptor md_eo_deleteSnapshot_com_garderen_cms_client_common_ObjectId;
;
   public static  MethodDescriptor md_eo_objectUpdated_bb;
;
   public static  MethodDescriptor md_eo_objectUpdated;
;
   /**
    * lock and unlock each take one boolean, but they are kept apart by reading md_eo_lock_b and
    * md_eo_unlock_b respectively.
    */
   public static  MethodDescriptor md_eo_lock_b;
;
   /**
    * One-argument setBundle. The two-argument form that adds a boolean reads
    * md_eo_setBundle_com_garderen_cms_client_common_CMSObjectBundleb instead.
    */
   public static  MethodDescriptor md_eo_setBundle_com_garderen_cms_client_common_CMSObjectBundle;
;
   public static  MethodDescriptor md_eo_removeTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdS;
;
   public static  MethodDescriptor md_eo_setBundle_com_garderen_cms_client_common_CMSObjectBundleb;
;
   public static  MethodDescriptor md_eo_getBundle_com_garderen_cms_client_common_CMSObjectBundleFlags;
;
   public static  MethodDescriptor md_eo_hasAncestor_com_garderen_cms_client_common_ObjectId;
;
   public static  MethodDescriptor md_eo_addSnapshotLabel_com_garderen_cms_client_common_ObjectIdS;
;
   public static  MethodDescriptor md_eo_deleteSnapshot_S;
;
   public static  MethodDescriptor md_eo_hasNamedObject_com_garderen_cms_client_common_CMSObjectTypeS;
;
   public static  MethodDescriptor md_eo_addNote_S;
;
   /**
    * The four restoreSnapshot overloads take (ObjectId), (String, boolean), (String) and
    * (ObjectId, boolean). Each reads a different one of the four restoreSnapshot descriptors
    * declared in this list.
    */
   public static  MethodDescriptor md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectId;
;
   /**
    * Used by remove(boolean), which goes through the full business protocol. The no-argument
    * EJBObject remove reads md_eo_remove further down instead.
    */
   public static  MethodDescriptor md_eo_remove_b;
;
   public static  MethodDescriptor md_eo_replaceNote_iS;
;
   public static  MethodDescriptor md_eo_objectUpdated_com_garderen_cms_client_common_ObjectChangeDescriptor;
;
   public static  MethodDescriptor md_eo_getChildCount_com_garderen_cms_client_common_ProjectQuery;
;
   public static  MethodDescriptor md_eo_restoreSnapshot_Sb;
;
   /**
    * createSnapshot(String) reads this field and createSnapshot() reads md_eo_createSnapshot. Both
    * return an ObjectId.
    */
   public static  MethodDescriptor md_eo_createSnapshot_S;
;
   public static  MethodDescriptor md_eo_restoreSnapshot_S;
;
   public static  MethodDescriptor md_eo_removeSnapshotLabel_S;
;
   public static  MethodDescriptor md_eo_addSnapshotComment_com_garderen_cms_client_common_ObjectIdS;
;
   public static  MethodDescriptor md_eo_removeAllTaxonomyAssociations;
;
   /**
    * Two-string createLabelledSnapshot. The one-string overload reads
    * md_eo_createLabelledSnapshot_S.
    */
   public static  MethodDescriptor md_eo_createLabelledSnapshot_SS;
;
   public static  MethodDescriptor md_eo_canModifyTaxonomyAssociations;
;
   public static  MethodDescriptor md_eo_synchronize_bb;
;
   public static  MethodDescriptor md_eo_objectUpdated_b;
;
   public static  MethodDescriptor md_eo_removeNote_i;
;
   public static  MethodDescriptor md_eo_createLabelledSnapshot_S;
;
   public static  MethodDescriptor md_eo_unlock_b;
;
   public static  MethodDescriptor md_eo_createSnapshot;
;
   public static  MethodDescriptor md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectIdb;
;
   public static  MethodDescriptor md_eo_getId;
;
   public static  MethodDescriptor md_eo_getCapabilitiesForCurrentUser;
;

   /**
    * These five descriptors are not passed to __WL_preInvoke. Each is handed to the superclass
    * method of the same name: remove, getEJBHome, getHandle, getPrimaryKey and isIdentical.
    */
   public static  MethodDescriptor md_eo_remove;
;
   public static  MethodDescriptor md_eo_getEJBHome;
;
   public static  MethodDescriptor md_eo_getHandle;
;
   public static  MethodDescriptor md_eo_getPrimaryKey;
;
   public static  MethodDescriptor md_eo_isIdentical_javax_ejb_EJBObject;
;

	/**
	 * Runs the bean's addTaxonomyAssociations with the id array and the string unchanged, and
	 * places both as given into the handler's argument array. Nothing here checks the array for
	 * null or for zero length; the values reach the container and the bean exactly as the caller
	 * passed them.
	 */
	public void addTaxonomyAssociations(com.garderen.cms.client.common.ObjectId[] __WL_p1,String __WL_p2)
		throws com.garderen.cms.client.common.CMSException,java.rmi.RemoteException
	{
		// Stays null if __WL_preInvoke throws. In that case the method exits before the loop, so
		// neither the retry step, the cleanup nor the exception mapping below runs for that
		// failure.
		InvocationWrapper __WL_wrap = null;
		// The single throwable handed to the retry and cleanup steps. The bean call or the retry
		// step sets it, and it is still null when nothing has thrown.
		Throwable __WL_exception = null;
		// Copied into a local once, so the pre-invoke call and the context handler receive the
		// same descriptor object even if the static field is reassigned meanwhile.
		MethodDescriptor __WL_md = md_eo_addTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdS;
		// Filled from __WL_postInvokeTxRetry after each pass. True sends control back to the top
		// of the do-while for another pass over the bean.
		boolean __WL_isLocalCall = false;
		// The handler receives the descriptor and the arguments in declaration order. The wrapper
		// it returns is the source of the bean on every pass of the loop.
		__WL_wrap = super.__WL_preInvoke(__WL_md, new EJBContextHandler(__WL_md , new Object[] {__WL_p1,__WL_p2}));
		do {
			// The bean is fetched from the wrapper inside the loop rather than once before it. A
			// second pass therefore works on whatever getBean returns at that time.
			Project_pwj5pk_Intf bean = (Project_pwj5pk_Intf)__WL_wrap.getBean();
			// Saves the bean's method state before it is overwritten, so the finally block can put
			// back exactly this value. For example, if the bean reports some state s here, it is
			// 128 during the call and s again afterwards, whether the call returns or throws.
			int __WL_connection = bean.__WL_getMethodState();
			try  {
				// The push comes before the state change, and the pop comes after the restore.
				// This nesting keeps each push paired with one pop on every path through the try.
				AllowedMethodsHelper.pushBean(bean);
				// The fixed value 128 is in force only while the bean's business method runs.
				bean.__WL_setMethodState(128);
				// Any throwable from the bean, including an Error, is caught below instead of
				// leaving the method. The finally block and the retry decision therefore always
				// run first.
				bean.addTaxonomyAssociations(__WL_p1,__WL_p2);
			}
			catch (java.lang.Throwable __WL_ex) {
				// The throwable is kept, not rethrown. It now travels to __WL_postInvokeTxRetry
				// and then to __WL_postInvokeCleanup.
				__WL_exception = __WL_ex;
			}
			finally	{
				// Restoring the state here undoes the set above. Without it the bean would keep
				// state 128 after the call; without the pop the bean would remain on the helper's
				// stack.
				bean.__WL_setMethodState(__WL_connection);
				AllowedMethodsHelper.popBean();
			}
			try {
				// Receives the wrapper and the captured throwable, which is null on success. A
				// true result makes the loop fetch the bean again and run addTaxonomyAssociations
				// a second time with the same array and string.
				__WL_isLocalCall = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_exception) ;
			} catch (java.lang.Throwable t) {
				// A throwable from the retry step replaces whatever the bean threw. That is the
				// value the cleanup step receives.
				__WL_exception = t;
				// Leaves the loop at once. A failing retry step can never cause another pass.
				break;
			}
		} while (__WL_isLocalCall);
		try {
			// Runs once after the loop, on success and on failure alike. The caller sees an
			// exception only if this call throws one; when it returns normally, this void method
			// just returns.
			super.__WL_postInvokeCleanup(__WL_wrap,(Throwable) __WL_exception);
		}
		catch (java.lang.Exception __WL_e) {
			// The handler catches Exception, so an Error thrown by the cleanup skips this block
			// and propagates unchanged. RemoteException is rethrown as the same object.
			if (__WL_e instanceof RemoteException) {
				throw (RemoteException) __WL_e;
			}
			// CMSException keeps its exact type, matching the throws clause that callers of the
			// Project interface compile against.
			if (__WL_e instanceof com.garderen.cms.client.common.CMSException) {
				throw (com.garderen.cms.client.common.CMSException) __WL_e;
			}
			// Any other exception, such as a runtime exception, becomes a
			// java.rmi.UnexpectedException. Its message is the method label, the EOL separator,
			// and the full stack trace text of the original, and the original is kept as the
			// cause.
			throw new java.rmi.UnexpectedException("Unexpected exception in "+
				"com.garderen.cms.server.ejb.ProjectAuth.addTaxonomyAssociations():"
				+ EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace(__WL_e), __WL_e);
		}
	}
	
	/**
	 * Forwards the three-argument objectUpdated to the bean. For the handler, both flags are
	 * boxed; for example, (true, false, id) becomes {Boolean true, Boolean false, id}. The bean
	 * itself receives the original primitives and the id.
	 */
	public void objectUpdated(boolean __WL_p1,boolean __WL_p2,com.garderen.cms.client.common.ObjectId __WL_p3)
		throws com.garderen.cms.client.common.CMSException,java.rmi.RemoteException
	{
		InvocationWrapper __WL_wrap = null;
		Throwable __WL_exception = null;
		// Using the ObjectId descriptor rather than md_eo_objectUpdated_bb lets the container
		// treat this overload separately from the two-flag form.
		MethodDescriptor __WL_md = md_eo_objectUpdated_bbcom_vignette_cms_client_common_ObjectId;
		boolean __WL_isLocalCall = false;
		// new Boolean creates fresh wrapper objects on each call. Only the context handler sees
		// them; the bean call below uses the primitives.
		__WL_wrap = super.__WL_preInvoke(__WL_md, new EJBContextHandler(__WL_md , new Object[] {new Boolean(__WL_p1),new Boolean(__WL_p2),__WL_p3}));
		do {
			Project_pwj5pk_Intf bean = (Project_pwj5pk_Intf)__WL_wrap.getBean();
			int __WL_connection = bean.__WL_getMethodState();
			try  {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				// The compiler picks the bean's (boolean, boolean, ObjectId) overload from the
				// parameter types, so a null id still reaches this overload.
				bean.objectUpdated(__WL_p1,__WL_p2,__WL_p3);
			}
			catch (java.lang.Throwable __WL_ex) {
				__WL_exception = __WL_ex;
			}
			finally	{
				bean.__WL_setMethodState(__WL_connection);
				AllowedMethodsHelper.popBean();
			}
			try {
				__WL_isLocalCall = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_exception) ;
			} catch (java.lang.Throwable t) {
				__WL_exception = t;
				break;
			}
		} while (__WL_isLocalCall);
		try {
			super.__WL_postInvokeCleanup(__WL_wrap,(Throwable) __WL_exception);
		}
		catch (java.lang.Exception __WL_e) {
			if (__WL_e instanceof RemoteException) {
				throw (RemoteException) __WL_e;
			}
			if (__WL_e instanceof com.garderen.cms.client.common.CMSException) {
				throw (com.garderen.cms.client.common.CMSException) __WL_e;
			}
			throw new java.rmi.UnexpectedException("Unexpected exception in "+
				"com.garderen.cms.server.ejb.ProjectAuth.objectUpdated():"
				+ EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace(__WL_e), __WL_e);
		}
	}
	
	/**
	 * Returns the bean's isRoot answer. The result is written inside the loop, so when a pass is
	 * retried the returned value comes from the last pass whose bean call completed.
	 */
	public boolean isRoot()
		throws com.garderen.cms.client.common.CMSException,java.rmi.RemoteException
	{
		InvocationWrapper __WL_wrap = null;
		Throwable __WL_exception = null;
		MethodDescriptor __WL_md = md_eo_isRoot;
		// Starts as false. If the bean call throws and the cleanup then returns without throwing,
		// false is what the caller receives.
		boolean __WL_ret = false;
		boolean __WL_isLocalCall = false;
		// With no parameters, the handler receives an empty array, not null.
		__WL_wrap = super.__WL_preInvoke(__WL_md, new EJBContextHandler(__WL_md , new Object[] {}));
		do {
			Project_pwj5pk_Intf bean = (Project_pwj5pk_Intf)__WL_wrap.getBean();
			int __WL_connection = bean.__WL_getMethodState();
			try  {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				// Assigned only when isRoot returns normally. A throwing pass leaves the earlier
				// value in place.
				__WL_ret = bean.isRoot();
			}
			catch (java.lang.Throwable __WL_ex) {
				__WL_exception = __WL_ex;
			}
			finally	{
				bean.__WL_setMethodState(__WL_connection);
				AllowedMethodsHelper.popBean();
			}
			try {
				__WL_isLocalCall = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_exception) ;
			} catch (java.lang.Throwable t) {
				__WL_exception = t;
				break;
			}
		} while (__WL_isLocalCall);
		try {
			super.__WL_postInvokeCleanup(__WL_wrap,(Throwable) __WL_exception);
		}
		catch (java.lang.Exception __WL_e) {
			if (__WL_e instanceof RemoteException) {
				throw (RemoteException) __WL_e;
			}
			if (__WL_e instanceof com.garderen.cms.client.common.CMSException) {
				throw (com.garderen.cms.client.common.CMSException) __WL_e;
			}
			throw new java.rmi.UnexpectedException("Unexpected exception in "+
				"com.garderen.cms.server.ejb.ProjectAuth.isRoot():"
				+ EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace(__WL_e), __WL_e);
		}
		// Reached only when the cleanup step did not throw.
		return __WL_ret;
	}
	
	/**
	 * Returns the Capability array the bean produces for the given user string. The reference is
	 * returned exactly as the bean gave it; no copy is made in this method.
	 */
	public com.garderen.authz.client.Capability[] getCapabilitiesForUser(String __WL_p1)
		throws com.garderen.cms.client.common.CMSException,java.rmi.RemoteException
	{
		InvocationWrapper __WL_wrap = null;
		Throwable __WL_exception = null;
		MethodDescriptor __WL_md = md_eo_getCapabilitiesForUser_S;
		// Null until the bean returns. A caller therefore gets null if every pass threw and the
		// cleanup step does not throw.
		com.garderen.authz.client.Capability[] __WL_ret = null;
		boolean __WL_isLocalCall = false;
		// The user string goes into a one-element argument array. A null string is stored as a
		// null element.
		__WL_wrap = super.__WL_preInvoke(__WL_md, new EJBContextHandler(__WL_md , new Object[] {__WL_p1}));
		do {
			Project_pwj5pk_Intf bean = (Project_pwj5pk_Intf)__WL_wrap.getBean();
			int __WL_connection = bean.__WL_getMethodState();
			try  {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				// A retried pass overwrites this with the newer array. A pass that throws keeps
				// the previous pass's array, or null on the first pass.
				__WL_ret = bean.getCapabilitiesForUser(__WL_p1);
			}
			catch (java.lang.Throwable __WL_ex) {
				__WL_exception = __WL_ex;
			}
			finally	{
				bean.__WL_setMethodState(__WL_connection);
				AllowedMethodsHelper.popBean();
			}
			try {
				__WL_isLocalCall = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_exception) ;
			} catch (java.lang.Throwable t) {
				__WL_exception = t;
				break;
			}
		} while (__WL_isLocalCall);
		try {
			super.__WL_postInvokeCleanup(__WL_wrap,(Throwable) __WL_exception);
		}
		catch (java.lang.Exception __WL_e) {
			if (__WL_e instanceof RemoteException) {
				throw (RemoteException) __WL_e;
			}
			if (__WL_e instanceof com.garderen.cms.client.common.CMSException) {
				throw (com.garderen.cms.client.common.CMSException) __WL_e;
			}
			throw new java.rmi.UnexpectedException("Unexpected exception in "+
				"com.garderen.cms.server.ejb.ProjectAuth.getCapabilitiesForUser():"
				+ EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace(__WL_e), __WL_e);
		}
		return __WL_ret;
	}
	
	/**
	 * Deletes through the bean using an ObjectId. The String overload below runs the same protocol
	 * with its own descriptor, so the container can tell the two requests apart.
	 */
	public void deleteSnapshot(com.garderen.cms.client.common.ObjectId __WL_p1)
		throws com.garderen.cms.client.common.CMSException,java.rmi.RemoteException
	{
		InvocationWrapper __WL_wrap = null;
		Throwable __WL_exception = null;
		MethodDescriptor __WL_md = md_eo_deleteSnapshot_com_garderen_cms_client_common_ObjectId;
		boolean __WL_isLocalCall = false;
		__WL_wrap = super.__WL_preInvoke(__WL_md, new EJBContextHandler(__WL_md , new Object[] {__WL_p1}));
		do {
			Project_pwj5pk_Intf bean = (Project_pwj5pk_Intf)__WL_wrap.getBean();
			int __WL_connection = bean.__WL_getMethodState();
			try  {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				// Overloads are resolved at compile time from the declared type ObjectId. This
				// call therefore reaches the bean's ObjectId form even when the argument is null.
				bean.deleteSnapshot(__WL_p1);
			}
			catch (java.lang.Throwable __WL_ex) {
				__WL_exception = __WL_ex;
			}
			finally	{
				bean.__WL_setMethodState(__WL_connection);
				AllowedMethodsHelper.popBean();
			}
			try {
				__WL_isLocalCall = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_exception) ;
			} catch (java.lang.Throwable t) {
				__WL_exception = t;
				break;
			}
		} while (__WL_isLocalCall);
		try {
			super.__WL_postInvokeCleanup(__WL_wrap,(Throwable) __WL_exception);
		}
		catch (java.lang.Exception __WL_e) {
			if (__WL_e instanceof RemoteException) {
				throw (RemoteException) __WL_e;
			}
			if (__WL_e instanceof com.garderen.cms.client.common.CMSException) {
				throw (com.garderen.cms.client.common.CMSException) __WL_e;
			}
			throw new java.rmi.UnexpectedException("Unexpected exception in "+
				"com.garderen.cms.server.ejb.ProjectAuth.deleteSnapshot():"
				+ EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace(__WL_e), __WL_e);
		}
	}
	
	/**
	 * The two-flag objectUpdated. It boxes both flags like the three-argument form, but its array
	 * has two elements and its descriptor is md_eo_objectUpdated_bb.
	 */
	public void objectUpdated(boolean __WL_p1,boolean __WL_p2)
		throws com.garderen.cms.client.common.CMSException,java.rmi.RemoteException
	{
		InvocationWrapper __WL_wrap = null;
		Throwable __WL_exception = null;
		MethodDescriptor __WL_md = md_eo_objectUpdated_bb;
		boolean __WL_isLocalCall = false;
		// For example, (false, true) gives the handler {Boolean false, Boolean true}.
		__WL_wrap = super.__WL_preInvoke(__WL_md, new EJBContextHandler(__WL_md , new Object[] {new Boolean(__WL_p1),new Boolean(__WL_p2)}));
		do {
			Project_pwj5pk_Intf bean = (Project_pwj5pk_Intf)__WL_wrap.getBean();
			int __WL_connection = bean.__WL_getMethodState();
			try  {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				bean.objectUpdated(__WL_p1,__WL_p2);
			}
			catch (java.lang.Throwable __WL_ex) {
				__WL_exception = __WL_ex;
			}
			finally	{
				bean.__WL_setMethodState(__WL_connection);
				AllowedMethodsHelper.popBean();
			}
			try {
				__WL_isLocalCall = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_exception) ;
			} catch (java.lang.Throwable t) {
				__WL_exception = t;
				break;
			}
		} while (__WL_isLocalCall);
		try {
			super.__WL_postInvokeCleanup(__WL_wrap,(Throwable) __WL_exception);
		}
		catch (java.lang.Exception __WL_e) {
			if (__WL_e instanceof RemoteException) {
				throw (RemoteException) __WL_e;
			}
			if (__WL_e instanceof com.garderen.cms.client.common.CMSException) {
				throw (com.garderen.cms.client.common.CMSException) __WL_e;
			}
			throw new java.rmi.UnexpectedException("Unexpected exception in "+
				"com.garderen.cms.server.ejb.ProjectAuth.objectUpdated():"
				+ EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace(__WL_e), __WL_e);
		}
	}
	
	/**
	 * The no-argument objectUpdated. It passes an empty array and md_eo_objectUpdated, and the
	 * bean receives no arguments.
	 */
	public void objectUpdated()
		throws com.garderen.cms.client.common.CMSException,java.rmi.RemoteException
	{
		InvocationWrapper __WL_wrap = null;
		Throwable __WL_exception = null;
		MethodDescriptor __WL_md = md_eo_objectUpdated;
		boolean __WL_isLocalCall = false;
		__WL_wrap = super.__WL_preInvoke(__WL_md, new EJBContextHandler(__WL_md , new Object[] {}));
		do {
			Project_pwj5pk_Intf bean = (Project_pwj5pk_Intf)__WL_wrap.getBean();
			int __WL_connection = bean.__WL_getMethodState();
			try  {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				// No return value is collected, so the only outcomes a caller can see are a normal
				// return or an exception from the cleanup mapping.
				bean.objectUpdated();
			}
			catch (java.lang.Throwable __WL_ex) {
				__WL_exception = __WL_ex;
			}
			finally	{
				bean.__WL_setMethodState(__WL_connection);
				AllowedMethodsHelper.popBean();
			}
			try {
				__WL_isLocalCall = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_exception) ;
			} catch (java.lang.Throwable t) {
				__WL_exception = t;
				break;
			}
		} while (__WL_isLocalCall);
		try {
			super.__WL_postInvokeCleanup(__WL_wrap,(Throwable) __WL_exception);
		}
		catch (java.lang.Exception __WL_e) {
			if (__WL_e instanceof RemoteException) {
				throw (RemoteException) __WL_e;
			}
			if (__WL_e instanceof com.garderen.cms.client.common.CMSException) {
				throw (com.garderen.cms.client.common.CMSException) __WL_e;
			}
			// All five objectUpdated overloads use this same message label. To tell them apart,
			// use the appended stack trace text and the cause.
			throw new java.rmi.UnexpectedException("Unexpected exception in "+
				"com.garderen.cms.server.ejb.ProjectAuth.objectUpdated():"
				+ EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace(__WL_e), __WL_e);
		}
	}
	
	/**
	 * Passes the flag to the bean's lock. For example, lock(true) sends {Boolean true} to the
	 * handler and true to the bean.
	 */
	public void lock(boolean __WL_p1)
		throws com.garderen.cms.client.common.CMSException,java.rmi.RemoteException
	{
		InvocationWrapper __WL_wrap = null;
		Throwable __WL_exception = null;
		MethodDescriptor __WL_md = md_eo_lock_b;
		boolean __WL_isLocalCall = false;
		__WL_wrap = super.__WL_preInvoke(__WL_md, new EJBContextHandler(__WL_md , new Object[] {new Boolean(__WL_p1)}));
		do {
			Project_pwj5pk_Intf bean = (Project_pwj5pk_Intf)__WL_wrap.getBean();
			int __WL_connection = bean.__WL_getMethodState();
			try  {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				// If the retry step asks for another pass, lock runs again on the freshly fetched
				// bean with the same flag.
				bean.lock(__WL_p1);
			}
			catch (java.lang.Throwable __WL_ex) {
				__WL_exception = __WL_ex;
			}
			finally	{
				bean.__WL_setMethodState(__WL_connection);
				AllowedMethodsHelper.popBean();
			}
			try {
				__WL_isLocalCall = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_exception) ;
			} catch (java.lang.Throwable t) {
				__WL_exception = t;
				break;
			}
		} while (__WL_isLocalCall);
		try {
			super.__WL_postInvokeCleanup(__WL_wrap,(Throwable) __WL_exception);
		}
		catch (java.lang.Exception __WL_e) {
			if (__WL_e instanceof RemoteException) {
				throw (RemoteException) __WL_e;
			}
			if (__WL_e instanceof com.garderen.cms.client.common.CMSException) {
				throw (com.garderen.cms.client.common.CMSException) __WL_e;
			}
			throw new java.rmi.UnexpectedException("Unexpected exception in "+
				"com.garderen.cms.server.ejb.ProjectAuth.lock():"
				+ EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace(__WL_e), __WL_e);
		}
	}
	
	/**
	 * Hands the CMSObjectBundle reference to the bean's one-argument setBundle. The same reference
	 * is also placed in the handler's array.
	 */
	public void setBundle(com.garderen.cms.client.common.CMSObjectBundle __WL_p1)
		throws com.garderen.cms.client.common.CMSException,java.rmi.RemoteException
	{
		InvocationWrapper __WL_wrap = null;
		Throwable __WL_exception = null;
		MethodDescriptor __WL_md = md_eo_setBundle_com_garderen_cms_client_common_CMSObjectBundle;
		boolean __WL_isLocalCall = false;
		__WL_wrap = super.__WL_preInvoke(__WL_md, new EJBContextHandler(__WL_md , new Object[] {__WL_p1}));
		do {
			Project_pwj5pk_Intf bean = (Project_pwj5pk_Intf)__WL_wrap.getBean();
			int __WL_connection = bean.__WL_getMethodState();
			try  {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				// The reference is passed on as is, with no defensive copy in this method. Changes
				// the bean makes to the bundle object are visible to any local holder of the same
				// reference.
				bean.setBundle(__WL_p1);
			}
			catch (java.lang.Throwable __WL_ex) {
				__WL_exception = __WL_ex;
			}
			finally	{
				bean.__WL_setMethodState(__WL_connection);
				AllowedMethodsHelper.popBean();
			}
			try {
				__WL_isLocalCall = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_exception) ;
			} catch (java.lang.Throwable t) {
				__WL_exception = t;
				break;
			}
		} while (__WL_isLocalCall);
		try {
			super.__WL_postInvokeCleanup(__WL_wrap,(Throwable) __WL_exception);
		}
		catch (java.lang.Exception __WL_e) {
			if (__WL_e instanceof RemoteException) {
				throw (RemoteException) __WL_e;
			}
			if (__WL_e instanceof com.garderen.cms.client.common.CMSException) {
				throw (com.garderen.cms.client.common.CMSException) __WL_e;
			}
			throw new java.rmi.UnexpectedException("Unexpected exception in "+
				"com.garderen.cms.server.ejb.ProjectAuth.setBundle():"
				+ EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace(__WL_e), __WL_e);
		}
	}
	
	/**
	 * Has the same argument shape as addTaxonomyAssociations, an ObjectId array and a String. It
	 * differs only in its descriptor, the bean method it calls and the label in its exception
	 * message.
	 */
	public void removeTaxonomyAssociations(com.garderen.cms.client.common.ObjectId[] __WL_p1,String __WL_p2)
		throws com.garderen.cms.client.common.CMSException,java.rmi.RemoteException
	{
		InvocationWrapper __WL_wrap = null;
		Throwable __WL_exception = null;
		MethodDescriptor __WL_md = md_eo_removeTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdS;
		boolean __WL_isLocalCall = false;
		__WL_wrap = super.__WL_preInvoke(__WL_md, new EJBContextHandler(__WL_md , new Object[] {__WL_p1,__WL_p2}));
		do {
			Project_pwj5pk_Intf bean = (Project_pwj5pk_Intf)__WL_wrap.getBean();
			int __WL_connection = bean.__WL_getMethodState();
			try  {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				// A retried pass calls removeTaxonomyAssociations again with the same array
				// reference, so any changes the first pass made to the array's contents carry
				// over.
				bean.removeTaxonomyAssociations(__WL_p1,__WL_p2);
			}
			catch (java.lang.Throwable __WL_ex) {
				__WL_exception = __WL_ex;
			}
			finally	{
				bean.__WL_setMethodState(__WL_connection);
				AllowedMethodsHelper.popBean();
			}
			try {
				__WL_isLocalCall = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_exception) ;
			} catch (java.lang.Throwable t) {
				__WL_exception = t;
				break;
			}
		} while (__WL_isLocalCall);
		try {
			super.__WL_postInvokeCleanup(__WL_wrap,(Throwable) __WL_exception);
		}
		catch (java.lang.Exception __WL_e) {
			if (__WL_e instanceof RemoteException) {
				throw (RemoteException) __WL_e;
			}
			if (__WL_e instanceof com.garderen.cms.client.common.CMSException) {
				throw (com.garderen.cms.client.common.CMSException) __WL_e;
			}
			throw new java.rmi.UnexpectedException("Unexpected exception in "+
				"com.garderen.cms.server.ejb.ProjectAuth.removeTaxonomyAssociations():"
				+ EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace(__WL_e), __WL_e);
		}
	}
	
	/**
	 * The two-argument setBundle. The flag is boxed for the handler; for example, (bundle, false)
	 * becomes {bundle, Boolean false}.
	 */
	public void setBundle(com.garderen.cms.client.common.CMSObjectBundle __WL_p1,boolean __WL_p2)
		throws com.garderen.cms.client.common.CMSException,java.rmi.RemoteException
	{
		InvocationWrapper __WL_wrap = null;
		Throwable __WL_exception = null;
		MethodDescriptor __WL_md = md_eo_setBundle_com_garderen_cms_client_common_CMSObjectBundleb;
		boolean __WL_isLocalCall = false;
		__WL_wrap = super.__WL_preInvoke(__WL_md, new EJBContextHandler(__WL_md , new Object[] {__WL_p1,new Boolean(__WL_p2)}));
		do {
			Project_pwj5pk_Intf bean = (Project_pwj5pk_Intf)__WL_wrap.getBean();
			int __WL_connection = bean.__WL_getMethodState();
			try  {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				// Resolves to the bean's (CMSObjectBundle, boolean) overload, not the one-argument
				// setBundle above.
				bean.setBundle(__WL_p1,__WL_p2);
			}
			catch (java.lang.Throwable __WL_ex) {
				__WL_exception = __WL_ex;
			}
			finally	{
				bean.__WL_setMethodState(__WL_connection);
				AllowedMethodsHelper.popBean();
			}
			try {
				__WL_isLocalCall = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_exception) ;
			} catch (java.lang.Throwable t) {
				__WL_exception = t;
				break;
			}
		} while (__WL_isLocalCall);
		try {
			super.__WL_postInvokeCleanup(__WL_wrap,(Throwable) __WL_exception);
		}
		catch (java.lang.Exception __WL_e) {
			if (__WL_e instanceof RemoteException) {
				throw (RemoteException) __WL_e;
			}
			if (__WL_e instanceof com.garderen.cms.client.common.CMSException) {
				throw (com.garderen.cms.client.common.CMSException) __WL_e;
			}
			throw new java.rmi.UnexpectedException("Unexpected exception in "+
				"com.garderen.cms.server.ejb.ProjectAuth.setBundle():"
				+ EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace(__WL_e), __WL_e);
		}
	}
	
	/**
	 * Returns the bundle the bean builds for the given flags object. The flags reference is passed
	 * through untouched to both the handler and the bean.
	 */
	public com.garderen.cms.client.common.CMSObjectBundle getBundle(com.garderen.cms.client.common.CMSObjectBundleFlags __WL_p1)
		throws com.garderen.cms.client.common.CMSException,java.rmi.RemoteException
	{
		InvocationWrapper __WL_wrap = null;
		Throwable __WL_exception = null;
		MethodDescriptor __WL_md = md_eo_getBundle_com_garderen_cms_client_common_CMSObjectBundleFlags;
		// Null until getBundle returns. It is the value given back when the bean throws and the
		// cleanup returns normally.
		com.garderen.cms.client.common.CMSObjectBundle __WL_ret = null;
		boolean __WL_isLocalCall = false;
		__WL_wrap = super.__WL_preInvoke(__WL_md, new EJBContextHandler(__WL_md , new Object[] {__WL_p1}));
		do {
			Project_pwj5pk_Intf bean = (Project_pwj5pk_Intf)__WL_wrap.getBean();
			int __WL_connection = bean.__WL_getMethodState();
			try  {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				__WL_ret = bean.getBundle(__WL_p1);
			}
			catch (java.lang.Throwable __WL_ex) {
				__WL_exception = __WL_ex;
			}
			finally	{
				bean.__WL_setMethodState(__WL_connection);
				AllowedMethodsHelper.popBean();
			}
			try {
				__WL_isLocalCall = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_exception) ;
			} catch (java.lang.Throwable t) {
				__WL_exception = t;
				break;
			}
		} while (__WL_isLocalCall);
		try {
			super.__WL_postInvokeCleanup(__WL_wrap,(Throwable) __WL_exception);
		}
		catch (java.lang.Exception __WL_e) {
			if (__WL_e instanceof RemoteException) {
				throw (RemoteException) __WL_e;
			}
			if (__WL_e instanceof com.garderen.cms.client.common.CMSException) {
				throw (com.garderen.cms.client.common.CMSException) __WL_e;
			}
			throw new java.rmi.UnexpectedException("Unexpected exception in "+
				"com.garderen.cms.server.ejb.ProjectAuth.getBundle():"
				+ EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace(__WL_e), __WL_e);
		}
		// Returns the bundle reference from the last bean call that completed.
		return __WL_ret;
	}
	
	/**
	 * Asks the bean whether the given id is an ancestor. The answer starts as false and is
	 * replaced only by a value the bean returns.
	 */
	public boolean hasAncestor(com.garderen.cms.client.common.ObjectId __WL_p1)
		throws com.garderen.cms.client.common.CMSException,java.rmi.RemoteException
	{
		InvocationWrapper __WL_wrap = null;
		Throwable __WL_exception = null;
		MethodDescriptor __WL_md = md_eo_hasAncestor_com_garderen_cms_client_common_ObjectId;
		boolean __WL_ret = false;
		boolean __WL_isLocalCall = false;
		__WL_wrap = super.__WL_preInvoke(__WL_md, new EJBContextHandler(__WL_md , new Object[] {__WL_p1}));
		do {
			Project_pwj5pk_Intf bean = (Project_pwj5pk_Intf)__WL_wrap.getBean();
			int __WL_connection = bean.__WL_getMethodState();
			try  {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				// A null id is passed through unchanged. How the bean answers that case is decided
				// by the bean.
				__WL_ret = bean.hasAncestor(__WL_p1);
			}
			catch (java.lang.Throwable __WL_ex) {
				__WL_exception = __WL_ex;
			}
			finally	{
				bean.__WL_setMethodState(__WL_connection);
				AllowedMethodsHelper.popBean();
			}
			try {
				__WL_isLocalCall = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_exception) ;
			} catch (java.lang.Throwable t) {
				__WL_exception = t;
				break;
			}
		} while (__WL_isLocalCall);
		try {
			super.__WL_postInvokeCleanup(__WL_wrap,(Throwable) __WL_exception);
		}
		catch (java.lang.Exception __WL_e) {
			if (__WL_e instanceof RemoteException) {
				throw (RemoteException) __WL_e;
			}
			if (__WL_e instanceof com.garderen.cms.client.common.CMSException) {
				throw (com.garderen.cms.client.common.CMSException) __WL_e;
			}
			throw new java.rmi.UnexpectedException("Unexpected exception in "+
				"com.garderen.cms.server.ejb.ProjectAuth.hasAncestor():"
				+ EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace(__WL_e), __WL_e);
		}
		return __WL_ret;
	}
	
	/**
	 * Forwards an id and a label string to the bean's addSnapshotLabel. Both go into the handler
	 * array in that order.
	 */
	public void addSnapshotLabel(com.garderen.cms.client.common.ObjectId __WL_p1,String __WL_p2)
		throws com.garderen.cms.client.common.CMSException,java.rmi.RemoteException
	{
		InvocationWrapper __WL_wrap = null;
		Throwable __WL_exception = null;
		MethodDescriptor __WL_md = md_eo_addSnapshotLabel_com_garderen_cms_client_common_ObjectIdS;
		boolean __WL_isLocalCall = false;
		__WL_wrap = super.__WL_preInvoke(__WL_md, new EJBContextHandler(__WL_md , new Object[] {__WL_p1,__WL_p2}));
		do {
			Project_pwj5pk_Intf bean = (Project_pwj5pk_Intf)__WL_wrap.getBean();
			int __WL_connection = bean.__WL_getMethodState();
			try  {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				bean.addSnapshotLabel(__WL_p1,__WL_p2);
			}
			catch (java.lang.Throwable __WL_ex) {
				__WL_exception = __WL_ex;
			}
			finally	{
				bean.__WL_setMethodState(__WL_connection);
				AllowedMethodsHelper.popBean();
			}
			try {
				__WL_isLocalCall = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_exception) ;
			} catch (java.lang.Throwable t) {
				__WL_exception = t;
				break;
			}
		} while (__WL_isLocalCall);
		try {
			super.__WL_postInvokeCleanup(__WL_wrap,(Throwable) __WL_exception);
		}
		catch (java.lang.Exception __WL_e) {
			if (__WL_e instanceof RemoteException) {
				throw (RemoteException) __WL_e;
			}
			if (__WL_e instanceof com.garderen.cms.client.common.CMSException) {
				throw (com.garderen.cms.client.common.CMSException) __WL_e;
			}
			throw new java.rmi.UnexpectedException("Unexpected exception in "+
				"com.garderen.cms.server.ejb.ProjectAuth.addSnapshotLabel():"
				+ EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace(__WL_e), __WL_e);
		}
	}
	
	/**
	 * The String form of deleteSnapshot. It uses md_eo_deleteSnapshot_S, and the bean's String
	 * overload is chosen at compile time even for a null argument.
	 */
	public void deleteSnapshot(String __WL_p1)
		throws com.garderen.cms.client.common.CMSException,java.rmi.RemoteException
	{
		InvocationWrapper __WL_wrap = null;
		Throwable __WL_exception = null;
		MethodDescriptor __WL_md = md_eo_deleteSnapshot_S;
		boolean __WL_isLocalCall = false;
		__WL_wrap = super.__WL_preInvoke(__WL_md, new EJBContextHandler(__WL_md , new Object[] {__WL_p1}));
		do {
			Project_pwj5pk_Intf bean = (Project_pwj5pk_Intf)__WL_wrap.getBean();
			int __WL_connection = bean.__WL_getMethodState();
			try  {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				bean.deleteSnapshot(__WL_p1);
			}
			catch (java.lang.Throwable __WL_ex) {
				__WL_exception = __WL_ex;
			}
			finally	{
				bean.__WL_setMethodState(__WL_connection);
				AllowedMethodsHelper.popBean();
			}
			try {
				__WL_isLocalCall = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_exception) ;
			} catch (java.lang.Throwable t) {
				__WL_exception = t;
				break;
			}
		} while (__WL_isLocalCall);
		try {
			super.__WL_postInvokeCleanup(__WL_wrap,(Throwable) __WL_exception);
		}
		catch (java.lang.Exception __WL_e) {
			if (__WL_e instanceof RemoteException) {
				throw (RemoteException) __WL_e;
			}
			if (__WL_e instanceof com.garderen.cms.client.common.CMSException) {
				throw (com.garderen.cms.client.common.CMSException) __WL_e;
			}
			throw new java.rmi.UnexpectedException("Unexpected exception in "+
				"com.garderen.cms.server.ejb.ProjectAuth.deleteSnapshot():"
				+ EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace(__WL_e), __WL_e);
		}
	}
	
	/**
	 * Returns whether the bean reports an object of the given type with the given name. Both
	 * arguments reach the handler and the bean unchanged.
	 */
	public boolean hasNamedObject(com.garderen.cms.client.common.CMSObjectType __WL_p1,String __WL_p2)
		throws com.garderen.cms.client.common.CMSException,java.rmi.RemoteException
	{
		InvocationWrapper __WL_wrap = null;
		Throwable __WL_exception = null;
		MethodDescriptor __WL_md = md_eo_hasNamedObject_com_garderen_cms_client_common_CMSObjectTypeS;
		// False when no bean call completes and the cleanup step does not throw.
		boolean __WL_ret = false;
		boolean __WL_isLocalCall = false;
		__WL_wrap = super.__WL_preInvoke(__WL_md, new EJBContextHandler(__WL_md , new Object[] {__WL_p1,__WL_p2}));
		do {
			Project_pwj5pk_Intf bean = (Project_pwj5pk_Intf)__WL_wrap.getBean();
			int __WL_connection = bean.__WL_getMethodState();
			try  {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				__WL_ret = bean.hasNamedObject(__WL_p1,__WL_p2);
			}
			catch (java.lang.Throwable __WL_ex) {
				__WL_exception = __WL_ex;
			}
			finally	{
				bean.__WL_setMethodState(__WL_connection);
				AllowedMethodsHelper.popBean();
			}
			try {
				__WL_isLocalCall = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_exception) ;
			} catch (java.lang.Throwable t) {
				__WL_exception = t;
				break;
			}
		} while (__WL_isLocalCall);
		try {
			super.__WL_postInvokeCleanup(__WL_wrap,(Throwable) __WL_exception);
		}
		catch (java.lang.Exception __WL_e) {
			if (__WL_e instanceof RemoteException) {
				throw (RemoteException) __WL_e;
			}
			if (__WL_e instanceof com.garderen.cms.client.common.CMSException) {
				throw (com.garderen.cms.client.common.CMSException) __WL_e;
			}
			throw new java.rmi.UnexpectedException("Unexpected exception in "+
				"com.garderen.cms.server.ejb.ProjectAuth.hasNamedObject():"
				+ EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace(__WL_e), __WL_e);
		}
		return __WL_ret;
	}
	
	/**
	 * Returns the int the bean's addNote gives back for the note text.
	 */
	public int addNote(String __WL_p1)
		throws com.garderen.cms.client.common.CMSException,java.rmi.RemoteException
	{
		InvocationWrapper __WL_wrap = null;
		Throwable __WL_exception = null;
		MethodDescriptor __WL_md = md_eo_addNote_S;
		// Starts at 0 and is replaced only by a value the bean returns. After a retry it holds the
		// result of the last pass that completed.
		int __WL_ret = 0;
		boolean __WL_isLocalCall = false;
		__WL_wrap = super.__WL_preInvoke(__WL_md, new EJBContextHandler(__WL_md , new Object[] {__WL_p1}));
		do {
			Project_pwj5pk_Intf bean = (Project_pwj5pk_Intf)__WL_wrap.getBean();
			int __WL_connection = bean.__WL_getMethodState();
			try  {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				__WL_ret = bean.addNote(__WL_p1);
			}
			catch (java.lang.Throwable __WL_ex) {
				__WL_exception = __WL_ex;
			}
			finally	{
				bean.__WL_setMethodState(__WL_connection);
				AllowedMethodsHelper.popBean();
			}
			try {
				__WL_isLocalCall = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_exception) ;
			} catch (java.lang.Throwable t) {
				__WL_exception = t;
				break;
			}
		} while (__WL_isLocalCall);
		try {
			super.__WL_postInvokeCleanup(__WL_wrap,(Throwable) __WL_exception);
		}
		catch (java.lang.Exception __WL_e) {
			if (__WL_e instanceof RemoteException) {
				throw (RemoteException) __WL_e;
			}
			if (__WL_e instanceof com.garderen.cms.client.common.CMSException) {
				throw (com.garderen.cms.client.common.CMSException) __WL_e;
			}
			throw new java.rmi.UnexpectedException("Unexpected exception in "+
				"com.garderen.cms.server.ejb.ProjectAuth.addNote():"
				+ EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace(__WL_e), __WL_e);
		}
		return __WL_ret;
	}
	
	/**
	 * Restores through the bean from an ObjectId. It is the one-argument ObjectId overload among
	 * the four restoreSnapshot forms.
	 */
	public void restoreSnapshot(com.garderen.cms.client.common.ObjectId __WL_p1)
		throws com.garderen.cms.client.common.CMSException,java.rmi.RemoteException
	{
		InvocationWrapper __WL_wrap = null;
		Throwable __WL_exception = null;
		MethodDescriptor __WL_md = md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectId;
		boolean __WL_isLocalCall = false;
		__WL_wrap = super.__WL_preInvoke(__WL_md, new EJBContextHandler(__WL_md , new Object[] {__WL_p1}));
		do {
			Project_pwj5pk_Intf bean = (Project_pwj5pk_Intf)__WL_wrap.getBean();
			int __WL_connection = bean.__WL_getMethodState();
			try  {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				bean.restoreSnapshot(__WL_p1);
			}
			catch (java.lang.Throwable __WL_ex) {
				__WL_exception = __WL_ex;
			}
			finally	{
				bean.__WL_setMethodState(__WL_connection);
				AllowedMethodsHelper.popBean();
			}
			try {
				__WL_isLocalCall = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_exception) ;
			} catch (java.lang.Throwable t) {
				__WL_exception = t;
				break;
			}
		} while (__WL_isLocalCall);
		try {
			super.__WL_postInvokeCleanup(__WL_wrap,(Throwable) __WL_exception);
		}
		catch (java.lang.Exception __WL_e) {
			if (__WL_e instanceof RemoteException) {
				throw (RemoteException) __WL_e;
			}
			if (__WL_e instanceof com.garderen.cms.client.common.CMSException) {
				throw (com.garderen.cms.client.common.CMSException) __WL_e;
			}
			throw new java.rmi.UnexpectedException("Unexpected exception in "+
				"com.garderen.cms.server.ejb.ProjectAuth.restoreSnapshot():"
				+ EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace(__WL_e), __WL_e);
		}
	}
	
	/**
	 * Unlike the no-argument remove further down, which goes to the superclass with md_eo_remove
	 * and declares RemoveException, this form runs the bean's remove(boolean) through the full
	 * protocol and declares CMSException.
	 */
	public void remove(boolean __WL_p1)
		throws com.garderen.cms.client.common.CMSException,java.rmi.RemoteException
	{
		InvocationWrapper __WL_wrap = null;
		Throwable __WL_exception = null;
		MethodDescriptor __WL_md = md_eo_remove_b;
		boolean __WL_isLocalCall = false;
		// For example, remove(true) gives the handler {Boolean true}.
		__WL_wrap = super.__WL_preInvoke(__WL_md, new EJBContextHandler(__WL_md , new Object[] {new Boolean(__WL_p1)}));
		do {
			Project_pwj5pk_Intf bean = (Project_pwj5pk_Intf)__WL_wrap.getBean();
			int __WL_connection = bean.__WL_getMethodState();
			try  {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				bean.remove(__WL_p1);
			}
			catch (java.lang.Throwable __WL_ex) {
				__WL_exception = __WL_ex;
			}
			finally	{
				bean.__WL_setMethodState(__WL_connection);
				AllowedMethodsHelper.popBean();
			}
			try {
				__WL_isLocalCall = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_exception) ;
			} catch (java.lang.Throwable t) {
				__WL_exception = t;
				break;
			}
		} while (__WL_isLocalCall);
		try {
			super.__WL_postInvokeCleanup(__WL_wrap,(Throwable) __WL_exception);
		}
		catch (java.lang.Exception __WL_e) {
			if (__WL_e instanceof RemoteException) {
				throw (RemoteException) __WL_e;
			}
			if (__WL_e instanceof com.garderen.cms.client.common.CMSException) {
				throw (com.garderen.cms.client.common.CMSException) __WL_e;
			}
			throw new java.rmi.UnexpectedException("Unexpected exception in "+
				"com.garderen.cms.server.ejb.ProjectAuth.remove():"
				+ EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace(__WL_e), __WL_e);
		}
	}
	
	/**
	 * Forwards an int and a string to the bean's replaceNote. The int is boxed for the handler;
	 * for example, (3, "text") becomes {Integer 3, "text"}.
	 */
	public void replaceNote(int __WL_p1,String __WL_p2)
		throws com.garderen.cms.client.common.CMSException,java.rmi.RemoteException
	{
		InvocationWrapper __WL_wrap = null;
		Throwable __WL_exception = null;
		MethodDescriptor __WL_md = md_eo_replaceNote_iS;
		boolean __WL_isLocalCall = false;
		// new Integer creates a fresh object each time. The bean call below still receives the
		// primitive.
		__WL_wrap = super.__WL_preInvoke(__WL_md, new EJBContextHandler(__WL_md , new Object[] {new Integer(__WL_p1),__WL_p2}));
		do {
			Project_pwj5pk_Intf bean = (Project_pwj5pk_Intf)__WL_wrap.getBean();
			int __WL_connection = bean.__WL_getMethodState();
			try  {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				bean.replaceNote(__WL_p1,__WL_p2);
			}
			catch (java.lang.Throwable __WL_ex) {
				__WL_exception = __WL_ex;
			}
			finally	{
				bean.__WL_setMethodState(__WL_connection);
				AllowedMethodsHelper.popBean();
			}
			try {
				__WL_isLocalCall = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_exception) ;
			} catch (java.lang.Throwable t) {
				__WL_exception = t;
				break;
			}
		} while (__WL_isLocalCall);
		try {
			super.__WL_postInvokeCleanup(__WL_wrap,(Throwable) __WL_exception);
		}
		catch (java.lang.Exception __WL_e) {
			if (__WL_e instanceof RemoteException) {
				throw (RemoteException) __WL_e;
			}
			if (__WL_e instanceof com.garderen.cms.client.common.CMSException) {
				throw (com.garderen.cms.client.common.CMSException) __WL_e;
			}
			throw new java.rmi.UnexpectedException("Unexpected exception in "+
				"com.garderen.cms.server.ejb.ProjectAuth.replaceNote():"
				+ EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace(__WL_e), __WL_e);
		}
	}
	
	/**
	 * The objectUpdated overload that takes an ObjectChangeDescriptor. It sends a one-element
	 * array holding that object.
	 */
	public void objectUpdated(com.garderen.cms.client.common.ObjectChangeDescriptor __WL_p1)
		throws com.garderen.cms.client.common.CMSException,java.rmi.RemoteException
	{
		InvocationWrapper __WL_wrap = null;
		Throwable __WL_exception = null;
		MethodDescriptor __WL_md = md_eo_objectUpdated_com_garderen_cms_client_common_ObjectChangeDescriptor;
		boolean __WL_isLocalCall = false;
		__WL_wrap = super.__WL_preInvoke(__WL_md, new EJBContextHandler(__WL_md , new Object[] {__WL_p1}));
		do {
			Project_pwj5pk_Intf bean = (Project_pwj5pk_Intf)__WL_wrap.getBean();
			int __WL_connection = bean.__WL_getMethodState();
			try  {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				// Chosen at compile time by the ObjectChangeDescriptor parameter type, which
				// separates it from objectUpdated(boolean) even though both take one argument.
				bean.objectUpdated(__WL_p1);
			}
			catch (java.lang.Throwable __WL_ex) {
				__WL_exception = __WL_ex;
			}
			finally	{
				bean.__WL_setMethodState(__WL_connection);
				AllowedMethodsHelper.popBean();
			}
			try {
				__WL_isLocalCall = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_exception) ;
			} catch (java.lang.Throwable t) {
				__WL_exception = t;
				break;
			}
		} while (__WL_isLocalCall);
		try {
			super.__WL_postInvokeCleanup(__WL_wrap,(Throwable) __WL_exception);
		}
		catch (java.lang.Exception __WL_e) {
			if (__WL_e instanceof RemoteException) {
				throw (RemoteException) __WL_e;
			}
			if (__WL_e instanceof com.garderen.cms.client.common.CMSException) {
				throw (com.garderen.cms.client.common.CMSException) __WL_e;
			}
			throw new java.rmi.UnexpectedException("Unexpected exception in "+
				"com.garderen.cms.server.ejb.ProjectAuth.objectUpdated():"
				+ EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace(__WL_e), __WL_e);
		}
	}
	
	/**
	 * Returns the child count the bean computes for the given ProjectQuery.
	 */
	public int getChildCount(com.garderen.cms.client.common.ProjectQuery __WL_p1)
		throws com.garderen.cms.client.common.CMSException,java.rmi.RemoteException
	{
		InvocationWrapper __WL_wrap = null;
		Throwable __WL_exception = null;
		MethodDescriptor __WL_md = md_eo_getChildCount_com_garderen_cms_client_common_ProjectQuery;
		// The default 0 is what is returned if no pass assigns a result and the cleanup step
		// returns normally.
		int __WL_ret = 0;
		boolean __WL_isLocalCall = false;
		__WL_wrap = super.__WL_preInvoke(__WL_md, new EJBContextHandler(__WL_md , new Object[] {__WL_p1}));
		do {
			Project_pwj5pk_Intf bean = (Project_pwj5pk_Intf)__WL_wrap.getBean();
			int __WL_connection = bean.__WL_getMethodState();
			try  {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				// The query reference is passed to the bean unchanged. On a retry the same query
				// object is used again.
				__WL_ret = bean.getChildCount(__WL_p1);
			}
			catch (java.lang.Throwable __WL_ex) {
				__WL_exception = __WL_ex;
			}
			finally	{
				bean.__WL_setMethodState(__WL_connection);
				AllowedMethodsHelper.popBean();
			}
			try {
				__WL_isLocalCall = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_exception) ;
			} catch (java.lang.Throwable t) {
				__WL_exception = t;
				break;
			}
		} while (__WL_isLocalCall);
		try {
			super.__WL_postInvokeCleanup(__WL_wrap,(Throwable) __WL_exception);
		}
		catch (java.lang.Exception __WL_e) {
			if (__WL_e instanceof RemoteException) {
				throw (RemoteException) __WL_e;
			}
			if (__WL_e instanceof com.garderen.cms.client.common.CMSException) {
				throw (com.garderen.cms.client.common.CMSException) __WL_e;
			}
			throw new java.rmi.UnexpectedException("Unexpected exception in "+
				"com.garderen.cms.server.ejb.ProjectAuth.getChildCount():"
				+ EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace(__WL_e), __WL_e);
		}
		return __WL_ret;
	}
	
	/**
	 * Restores by a snapshot string plus a flag. For example, ("name", true) gives the handler
	 * {"name", Boolean true}.
	 */
	public void restoreSnapshot(String __WL_p1,boolean __WL_p2)
		throws com.garderen.cms.client.common.CMSException,java.rmi.RemoteException
	{
		InvocationWrapper __WL_wrap = null;
		Throwable __WL_exception = null;
		MethodDescriptor __WL_md = md_eo_restoreSnapshot_Sb;
		boolean __WL_isLocalCall = false;
		__WL_wrap = super.__WL_preInvoke(__WL_md, new EJBContextHandler(__WL_md , new Object[] {__WL_p1,new Boolean(__WL_p2)}));
		do {
			Project_pwj5pk_Intf bean = (Project_pwj5pk_Intf)__WL_wrap.getBean();
			int __WL_connection = bean.__WL_getMethodState();
			try  {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				bean.restoreSnapshot(__WL_p1,__WL_p2);
			}
			catch (java.lang.Throwable __WL_ex) {
				__WL_exception = __WL_ex;
			}
			finally	{
				bean.__WL_setMethodState(__WL_connection);
				AllowedMethodsHelper.popBean();
			}
			try {
				__WL_isLocalCall = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_exception) ;
			} catch (java.lang.Throwable t) {
				__WL_exception = t;
				break;
			}
		} while (__WL_isLocalCall);
		try {
			super.__WL_postInvokeCleanup(__WL_wrap,(Throwable) __WL_exception);
		}
		catch (java.lang.Exception __WL_e) {
			if (__WL_e instanceof RemoteException) {
				throw (RemoteException) __WL_e;
			}
			if (__WL_e instanceof com.garderen.cms.client.common.CMSException) {
				throw (com.garderen.cms.client.common.CMSException) __WL_e;
			}
			throw new java.rmi.UnexpectedException("Unexpected exception in "+
				"com.garderen.cms.server.ejb.ProjectAuth.restoreSnapshot():"
				+ EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace(__WL_e), __WL_e);
		}
	}
	
	/**
	 * Returns the ObjectId the bean's createSnapshot produces for the given string.
	 */
	public com.garderen.cms.client.common.ObjectId createSnapshot(String __WL_p1)
		throws com.garderen.cms.client.common.CMSException,java.rmi.RemoteException
	{
		InvocationWrapper __WL_wrap = null;
		Throwable __WL_exception = null;
		MethodDescriptor __WL_md = md_eo_createSnapshot_S;
		// Null until createSnapshot returns. On a retried pass it is replaced by the id from the
		// later call.
		com.garderen.cms.client.common.ObjectId __WL_ret = null;
		boolean __WL_isLocalCall = false;
		__WL_wrap = super.__WL_preInvoke(__WL_md, new EJBContextHandler(__WL_md , new Object[] {__WL_p1}));
		do {
			Project_pwj5pk_Intf bean = (Project_pwj5pk_Intf)__WL_wrap.getBean();
			int __WL_connection = bean.__WL_getMethodState();
			try  {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				__WL_ret = bean.createSnapshot(__WL_p1);
			}
			catch (java.lang.Throwable __WL_ex) {
				__WL_exception = __WL_ex;
			}
			finally	{
				bean.__WL_setMethodState(__WL_connection);
				AllowedMethodsHelper.popBean();
			}
			try {
				__WL_isLocalCall = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_exception) ;
			} catch (java.lang.Throwable t) {
				__WL_exception = t;
				break;
			}
		} while (__WL_isLocalCall);
		try {
			super.__WL_postInvokeCleanup(__WL_wrap,(Throwable) __WL_exception);
		}
		catch (java.lang.Exception __WL_e) {
			if (__WL_e instanceof RemoteException) {
				throw (RemoteException) __WL_e;
			}
			if (__WL_e instanceof com.garderen.cms.client.common.CMSException) {
				throw (com.garderen.cms.client.common.CMSException) __WL_e;
			}
			throw new java.rmi.UnexpectedException("Unexpected exception in "+
				"com.garderen.cms.server.ejb.ProjectAuth.createSnapshot():"
				+ EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace(__WL_e), __WL_e);
		}
		return __WL_ret;
	}
	
	/**
	 * The single-string restoreSnapshot. The handler receives just that string.
	 */
	public void restoreSnapshot(String __WL_p1)
		throws com.garderen.cms.client.common.CMSException,java.rmi.RemoteException
	{
		InvocationWrapper __WL_wrap = null;
		Throwable __WL_exception = null;
		MethodDescriptor __WL_md = md_eo_restoreSnapshot_S;
		boolean __WL_isLocalCall = false;
		__WL_wrap = super.__WL_preInvoke(__WL_md, new EJBContextHandler(__WL_md , new Object[] {__WL_p1}));
		do {
			Project_pwj5pk_Intf bean = (Project_pwj5pk_Intf)__WL_wrap.getBean();
			int __WL_connection = bean.__WL_getMethodState();
			try  {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				bean.restoreSnapshot(__WL_p1);
			}
			catch (java.lang.Throwable __WL_ex) {
				__WL_exception = __WL_ex;
			}
			finally	{
				bean.__WL_setMethodState(__WL_connection);
				AllowedMethodsHelper.popBean();
			}
			try {
				__WL_isLocalCall = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_exception) ;
			} catch (java.lang.Throwable t) {
				__WL_exception = t;
				break;
			}
		} while (__WL_isLocalCall);
		try {
			super.__WL_postInvokeCleanup(__WL_wrap,(Throwable) __WL_exception);
		}
		catch (java.lang.Exception __WL_e) {
			if (__WL_e instanceof RemoteException) {
				throw (RemoteException) __WL_e;
			}
			if (__WL_e instanceof com.garderen.cms.client.common.CMSException) {
				throw (com.garderen.cms.client.common.CMSException) __WL_e;
			}
			throw new java.rmi.UnexpectedException("Unexpected exception in "+
				"com.garderen.cms.server.ejb.ProjectAuth.restoreSnapshot():"
				+ EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace(__WL_e), __WL_e);
		}
	}
	
	/**
	 * Forwards the label string to the bean's removeSnapshotLabel. Nothing is returned besides any
	 * mapped exception.
	 */
	public void removeSnapshotLabel(String __WL_p1)
		throws com.garderen.cms.client.common.CMSException,java.rmi.RemoteException
	{
		InvocationWrapper __WL_wrap = null;
		Throwable __WL_exception = null;
		MethodDescriptor __WL_md = md_eo_removeSnapshotLabel_S;
		boolean __WL_isLocalCall = false;
		__WL_wrap = super.__WL_preInvoke(__WL_md, new EJBContextHandler(__WL_md , new Object[] {__WL_p1}));
		do {
			Project_pwj5pk_Intf bean = (Project_pwj5pk_Intf)__WL_wrap.getBean();
			int __WL_connection = bean.__WL_getMethodState();
			try  {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				bean.removeSnapshotLabel(__WL_p1);
			}
			catch (java.lang.Throwable __WL_ex) {
				__WL_exception = __WL_ex;
			}
			finally	{
				bean.__WL_setMethodState(__WL_connection);
				AllowedMethodsHelper.popBean();
			}
			try {
				__WL_isLocalCall = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_exception) ;
			} catch (java.lang.Throwable t) {
				__WL_exception = t;
				break;
			}
		} while (__WL_isLocalCall);
		try {
			super.__WL_postInvokeCleanup(__WL_wrap,(Throwable) __WL_exception);
		}
		catch (java.lang.Exception __WL_e) {
			if (__WL_e instanceof RemoteException) {
				throw (RemoteException) __WL_e;
			}
			if (__WL_e instanceof com.garderen.cms.client.common.CMSException) {
				throw (com.garderen.cms.client.common.CMSException) __WL_e;
			}
			throw new java.rmi.UnexpectedException("Unexpected exception in "+
				"com.garderen.cms.server.ejb.ProjectAuth.removeSnapshotLabel():"
				+ EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace(__WL_e), __WL_e);
		}
	}
	
	/**
	 * Forwards an id and a comment string to the bean's addSnapshotComment, in the same order as
	 * in the handler array.
	 */
	public void addSnapshotComment(com.garderen.cms.client.common.ObjectId __WL_p1,String __WL_p2)
		throws com.garderen.cms.client.common.CMSException,java.rmi.RemoteException
	{
		InvocationWrapper __WL_wrap = null;
		Throwable __WL_exception = null;
		MethodDescriptor __WL_md = md_eo_addSnapshotComment_com_garderen_cms_client_common_ObjectIdS;
		boolean __WL_isLocalCall = false;
		__WL_wrap = super.__WL_preInvoke(__WL_md, new EJBContextHandler(__WL_md , new Object[] {__WL_p1,__WL_p2}));
		do {
			Project_pwj5pk_Intf bean = (Project_pwj5pk_Intf)__WL_wrap.getBean();
			int __WL_connection = bean.__WL_getMethodState();
			try  {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				bean.addSnapshotComment(__WL_p1,__WL_p2);
			}
			catch (java.lang.Throwable __WL_ex) {
				__WL_exception = __WL_ex;
			}
			finally	{
				bean.__WL_setMethodState(__WL_connection);
				AllowedMethodsHelper.popBean();
			}
			try {
				__WL_isLocalCall = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_exception) ;
			} catch (java.lang.Throwable t) {
				__WL_exception = t;
				break;
			}
		} while (__WL_isLocalCall);
		try {
			super.__WL_postInvokeCleanup(__WL_wrap,(Throwable) __WL_exception);
		}
		catch (java.lang.Exception __WL_e) {
			if (__WL_e instanceof RemoteException) {
				throw (RemoteException) __WL_e;
			}
			if (__WL_e instanceof com.garderen.cms.client.common.CMSException) {
				throw (com.garderen.cms.client.common.CMSException) __WL_e;
			}
			throw new java.rmi.UnexpectedException("Unexpected exception in "+
				"com.garderen.cms.server.ejb.ProjectAuth.addSnapshotComment():"
				+ EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace(__WL_e), __WL_e);
		}
	}
	
	/**
	 * Takes no arguments, so an empty array goes to the handler. Through the same protocol, it
	 * runs the bean's removeAllTaxonomyAssociations.
	 */
	public void removeAllTaxonomyAssociations()
		throws com.garderen.cms.client.common.CMSException,java.rmi.RemoteException
	{
		InvocationWrapper __WL_wrap = null;
		Throwable __WL_exception = null;
		MethodDescriptor __WL_md = md_eo_removeAllTaxonomyAssociations;
		boolean __WL_isLocalCall = false;
		__WL_wrap = super.__WL_preInvoke(__WL_md, new EJBContextHandler(__WL_md , new Object[] {}));
		do {
			Project_pwj5pk_Intf bean = (Project_pwj5pk_Intf)__WL_wrap.getBean();
			int __WL_connection = bean.__WL_getMethodState();
			try  {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				bean.removeAllTaxonomyAssociations();
			}
			catch (java.lang.Throwable __WL_ex) {
				__WL_exception = __WL_ex;
			}
			finally	{
				bean.__WL_setMethodState(__WL_connection);
				AllowedMethodsHelper.popBean();
			}
			try {
				__WL_isLocalCall = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_exception) ;
			} catch (java.lang.Throwable t) {
				__WL_exception = t;
				break;
			}
		} while (__WL_isLocalCall);
		try {
			super.__WL_postInvokeCleanup(__WL_wrap,(Throwable) __WL_exception);
		}
		catch (java.lang.Exception __WL_e) {
			if (__WL_e instanceof RemoteException) {
				throw (RemoteException) __WL_e;
			}
			if (__WL_e instanceof com.garderen.cms.client.common.CMSException) {
				throw (com.garderen.cms.client.common.CMSException) __WL_e;
			}
			throw new java.rmi.UnexpectedException("Unexpected exception in "+
				"com.garderen.cms.server.ejb.ProjectAuth.removeAllTaxonomyAssociations():"
				+ EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace(__WL_e), __WL_e);
		}
	}
	
	/**
	 * Two-string createLabelledSnapshot. The first and second strings go to the handler and the
	 * bean in the same order, and the resulting ObjectId is returned.
	 */
	public com.garderen.cms.client.common.ObjectId createLabelledSnapshot(String __WL_p1,String __WL_p2)
		throws com.garderen.cms.client.common.CMSException,java.rmi.RemoteException
	{
		InvocationWrapper __WL_wrap = null;
		Throwable __WL_exception = null;
		MethodDescriptor __WL_md = md_eo_createLabelledSnapshot_SS;
		// Null when no pass completes and the cleanup step does not throw.
		com.garderen.cms.client.common.ObjectId __WL_ret = null;
		boolean __WL_isLocalCall = false;
		__WL_wrap = super.__WL_preInvoke(__WL_md, new EJBContextHandler(__WL_md , new Object[] {__WL_p1,__WL_p2}));
		do {
			Project_pwj5pk_Intf bean = (Project_pwj5pk_Intf)__WL_wrap.getBean();
			int __WL_connection = bean.__WL_getMethodState();
			try  {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				__WL_ret = bean.createLabelledSnapshot(__WL_p1,__WL_p2);
			}
			catch (java.lang.Throwable __WL_ex) {
				__WL_exception = __WL_ex;
			}
			finally	{
				bean.__WL_setMethodState(__WL_connection);
				AllowedMethodsHelper.popBean();
			}
			try {
				__WL_isLocalCall = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_exception) ;
			} catch (java.lang.Throwable t) {
				__WL_exception = t;
				break;
			}
		} while (__WL_isLocalCall);
		try {
			super.__WL_postInvokeCleanup(__WL_wrap,(Throwable) __WL_exception);
		}
		catch (java.lang.Exception __WL_e) {
			if (__WL_e instanceof RemoteException) {
				throw (RemoteException) __WL_e;
			}
			if (__WL_e instanceof com.garderen.cms.client.common.CMSException) {
				throw (com.garderen.cms.client.common.CMSException) __WL_e;
			}
			throw new java.rmi.UnexpectedException("Unexpected exception in "+
				"com.garderen.cms.server.ejb.ProjectAuth.createLabelledSnapshot():"
				+ EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace(__WL_e), __WL_e);
		}
		return __WL_ret;
	}
	
	/**
	 * Returns the bean's yes-or-no answer for modifying taxonomy associations. It takes no
	 * arguments and defaults to false.
	 */
	public boolean canModifyTaxonomyAssociations()
		throws com.garderen.cms.client.common.CMSException,java.rmi.RemoteException
	{
		InvocationWrapper __WL_wrap = null;
		Throwable __WL_exception = null;
		MethodDescriptor __WL_md = md_eo_canModifyTaxonomyAssociations;
		boolean __WL_ret = false;
		boolean __WL_isLocalCall = false;
		__WL_wrap = super.__WL_preInvoke(__WL_md, new EJBContextHandler(__WL_md , new Object[] {}));
		do {
			Project_pwj5pk_Intf bean = (Project_pwj5pk_Intf)__WL_wrap.getBean();
			int __WL_connection = bean.__WL_getMethodState();
			try  {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				// A retried pass overwrites the earlier answer with the new one.
				__WL_ret = bean.canModifyTaxonomyAssociations();
			}
			catch (java.lang.Throwable __WL_ex) {
				__WL_exception = __WL_ex;
			}
			finally	{
				bean.__WL_setMethodState(__WL_connection);
				AllowedMethodsHelper.popBean();
			}
			try {
				__WL_isLocalCall = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_exception) ;
			} catch (java.lang.Throwable t) {
				__WL_exception = t;
				break;
			}
		} while (__WL_isLocalCall);
		try {
			super.__WL_postInvokeCleanup(__WL_wrap,(Throwable) __WL_exception);
		}
		catch (java.lang.Exception __WL_e) {
			if (__WL_e instanceof RemoteException) {
				throw (RemoteException) __WL_e;
			}
			if (__WL_e instanceof com.garderen.cms.client.common.CMSException) {
				throw (com.garderen.cms.client.common.CMSException) __WL_e;
			}
			throw new java.rmi.UnexpectedException("Unexpected exception in "+
				"com.garderen.cms.server.ejb.ProjectAuth.canModifyTaxonomyAssociations():"
				+ EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace(__WL_e), __WL_e);
		}
		return __WL_ret;
	}
	
	/**
	 * Forwards two flags to the bean's synchronize. For example, (true, true) gives the handler
	 * {Boolean true, Boolean true}, and the bean gets both primitives.
	 */
	public void synchronize(boolean __WL_p1,boolean __WL_p2)
		throws com.garderen.cms.client.common.CMSException,java.rmi.RemoteException
	{
		InvocationWrapper __WL_wrap = null;
		Throwable __WL_exception = null;
		MethodDescriptor __WL_md = md_eo_synchronize_bb;
		boolean __WL_isLocalCall = false;
		__WL_wrap = super.__WL_preInvoke(__WL_md, new EJBContextHandler(__WL_md , new Object[] {new Boolean(__WL_p1),new Boolean(__WL_p2)}));
		do {
			Project_pwj5pk_Intf bean = (Project_pwj5pk_Intf)__WL_wrap.getBean();
			int __WL_connection = bean.__WL_getMethodState();
			try  {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				bean.synchronize(__WL_p1,__WL_p2);
			}
			catch (java.lang.Throwable __WL_ex) {
				__WL_exception = __WL_ex;
			}
			finally	{
				bean.__WL_setMethodState(__WL_connection);
				AllowedMethodsHelper.popBean();
			}
			try {
				__WL_isLocalCall = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_exception) ;
			} catch (java.lang.Throwable t) {
				__WL_exception = t;
				break;
			}
		} while (__WL_isLocalCall);
		try {
			super.__WL_postInvokeCleanup(__WL_wrap,(Throwable) __WL_exception);
		}
		catch (java.lang.Exception __WL_e) {
			if (__WL_e instanceof RemoteException) {
				throw (RemoteException) __WL_e;
			}
			if (__WL_e instanceof com.garderen.cms.client.common.CMSException) {
				throw (com.garderen.cms.client.common.CMSException) __WL_e;
			}
			throw new java.rmi.UnexpectedException("Unexpected exception in "+
				"com.garderen.cms.server.ejb.ProjectAuth.synchronize():"
				+ EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace(__WL_e), __WL_e);
		}
	}
	
	/**
	 * Single-flag objectUpdated, using md_eo_objectUpdated_b. For example, objectUpdated(false)
	 * sends {Boolean false} to the handler.
	 */
	public void objectUpdated(boolean __WL_p1)
		throws com.garderen.cms.client.common.CMSException,java.rmi.RemoteException
	{
		InvocationWrapper __WL_wrap = null;
		Throwable __WL_exception = null;
		MethodDescriptor __WL_md = md_eo_objectUpdated_b;
		boolean __WL_isLocalCall = false;
		__WL_wrap = super.__WL_preInvoke(__WL_md, new EJBContextHandler(__WL_md , new Object[] {new Boolean(__WL_p1)}));
		do {
			Project_pwj5pk_Intf bean = (Project_pwj5pk_Intf)__WL_wrap.getBean();
			int __WL_connection = bean.__WL_getMethodState();
			try  {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				bean.objectUpdated(__WL_p1);
			}
			catch (java.lang.Throwable __WL_ex) {
				__WL_exception = __WL_ex;
			}
			finally	{
				bean.__WL_setMethodState(__WL_connection);
				AllowedMethodsHelper.popBean();
			}
			try {
				__WL_isLocalCall = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_exception) ;
			} catch (java.lang.Throwable t) {
				__WL_exception = t;
				break;
			}
		} while (__WL_isLocalCall);
		try {
			super.__WL_postInvokeCleanup(__WL_wrap,(Throwable) __WL_exception);
		}
		catch (java.lang.Exception __WL_e) {
			if (__WL_e instanceof RemoteException) {
				throw (RemoteException) __WL_e;
			}
			if (__WL_e instanceof com.garderen.cms.client.common.CMSException) {
				throw (com.garderen.cms.client.common.CMSException) __WL_e;
			}
			throw new java.rmi.UnexpectedException("Unexpected exception in "+
				"com.garderen.cms.server.ejb.ProjectAuth.objectUpdated():"
				+ EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace(__WL_e), __WL_e);
		}
	}
	
	/**
	 * Forwards an int to the bean's removeNote. For example, removeNote(2) gives the handler
	 * {Integer 2}.
	 */
	public void removeNote(int __WL_p1)
		throws com.garderen.cms.client.common.CMSException,java.rmi.RemoteException
	{
		InvocationWrapper __WL_wrap = null;
		Throwable __WL_exception = null;
		MethodDescriptor __WL_md = md_eo_removeNote_i;
		boolean __WL_isLocalCall = false;
		__WL_wrap = super.__WL_preInvoke(__WL_md, new EJBContextHandler(__WL_md , new Object[] {new Integer(__WL_p1)}));
		do {
			Project_pwj5pk_Intf bean = (Project_pwj5pk_Intf)__WL_wrap.getBean();
			int __WL_connection = bean.__WL_getMethodState();
			try  {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				bean.removeNote(__WL_p1);
			}
			catch (java.lang.Throwable __WL_ex) {
				__WL_exception = __WL_ex;
			}
			finally	{
				bean.__WL_setMethodState(__WL_connection);
				AllowedMethodsHelper.popBean();
			}
			try {
				__WL_isLocalCall = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_exception) ;
			} catch (java.lang.Throwable t) {
				__WL_exception = t;
				break;
			}
		} while (__WL_isLocalCall);
		try {
			super.__WL_postInvokeCleanup(__WL_wrap,(Throwable) __WL_exception);
		}
		catch (java.lang.Exception __WL_e) {
			if (__WL_e instanceof RemoteException) {
				throw (RemoteException) __WL_e;
			}
			if (__WL_e instanceof com.garderen.cms.client.common.CMSException) {
				throw (com.garderen.cms.client.common.CMSException) __WL_e;
			}
			throw new java.rmi.UnexpectedException("Unexpected exception in "+
				"com.garderen.cms.server.ejb.ProjectAuth.removeNote():"
				+ EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace(__WL_e), __WL_e);
		}
	}
	
	/**
	 * One-string createLabelledSnapshot. It returns the ObjectId from the bean's one-argument
	 * overload.
	 */
	public com.garderen.cms.client.common.ObjectId createLabelledSnapshot(String __WL_p1)
		throws com.garderen.cms.client.common.CMSException,java.rmi.RemoteException
	{
		InvocationWrapper __WL_wrap = null;
		Throwable __WL_exception = null;
		MethodDescriptor __WL_md = md_eo_createLabelledSnapshot_S;
		com.garderen.cms.client.common.ObjectId __WL_ret = null;
		boolean __WL_isLocalCall = false;
		__WL_wrap = super.__WL_preInvoke(__WL_md, new EJBContextHandler(__WL_md , new Object[] {__WL_p1}));
		do {
			Project_pwj5pk_Intf bean = (Project_pwj5pk_Intf)__WL_wrap.getBean();
			int __WL_connection = bean.__WL_getMethodState();
			try  {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				// Resolved at compile time to the bean's single-String createLabelledSnapshot, not
				// the two-string form.
				__WL_ret = bean.createLabelledSnapshot(__WL_p1);
			}
			catch (java.lang.Throwable __WL_ex) {
				__WL_exception = __WL_ex;
			}
			finally	{
				bean.__WL_setMethodState(__WL_connection);
				AllowedMethodsHelper.popBean();
			}
			try {
				__WL_isLocalCall = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_exception) ;
			} catch (java.lang.Throwable t) {
				__WL_exception = t;
				break;
			}
		} while (__WL_isLocalCall);
		try {
			super.__WL_postInvokeCleanup(__WL_wrap,(Throwable) __WL_exception);
		}
		catch (java.lang.Exception __WL_e) {
			if (__WL_e instanceof RemoteException) {
				throw (RemoteException) __WL_e;
			}
			if (__WL_e instanceof com.garderen.cms.client.common.CMSException) {
				throw (com.garderen.cms.client.common.CMSException) __WL_e;
			}
			throw new java.rmi.UnexpectedException("Unexpected exception in "+
				"com.garderen.cms.server.ejb.ProjectAuth.createLabelledSnapshot():"
				+ EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace(__WL_e), __WL_e);
		}
		return __WL_ret;
	}
	
	/**
	 * Counterpart of lock with its own descriptor. unlock(false), for example, sends {Boolean
	 * false} to the handler and false to the bean.
	 */
	public void unlock(boolean __WL_p1)
		throws com.garderen.cms.client.common.CMSException,java.rmi.RemoteException
	{
		InvocationWrapper __WL_wrap = null;
		Throwable __WL_exception = null;
		MethodDescriptor __WL_md = md_eo_unlock_b;
		boolean __WL_isLocalCall = false;
		__WL_wrap = super.__WL_preInvoke(__WL_md, new EJBContextHandler(__WL_md , new Object[] {new Boolean(__WL_p1)}));
		do {
			Project_pwj5pk_Intf bean = (Project_pwj5pk_Intf)__WL_wrap.getBean();
			int __WL_connection = bean.__WL_getMethodState();
			try  {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				bean.unlock(__WL_p1);
			}
			catch (java.lang.Throwable __WL_ex) {
				__WL_exception = __WL_ex;
			}
			finally	{
				bean.__WL_setMethodState(__WL_connection);
				AllowedMethodsHelper.popBean();
			}
			try {
				__WL_isLocalCall = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_exception) ;
			} catch (java.lang.Throwable t) {
				__WL_exception = t;
				break;
			}
		} while (__WL_isLocalCall);
		try {
			super.__WL_postInvokeCleanup(__WL_wrap,(Throwable) __WL_exception);
		}
		catch (java.lang.Exception __WL_e) {
			if (__WL_e instanceof RemoteException) {
				throw (RemoteException) __WL_e;
			}
			if (__WL_e instanceof com.garderen.cms.client.common.CMSException) {
				throw (com.garderen.cms.client.common.CMSException) __WL_e;
			}
			throw new java.rmi.UnexpectedException("Unexpected exception in "+
				"com.garderen.cms.server.ejb.ProjectAuth.unlock():"
				+ EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace(__WL_e), __WL_e);
		}
	}
	
	/**
	 * No-argument createSnapshot. It returns the ObjectId from the bean's createSnapshot(), or
	 * null if no pass assigns one and the cleanup step does not throw.
	 */
	public com.garderen.cms.client.common.ObjectId createSnapshot()
		throws com.garderen.cms.client.common.CMSException,java.rmi.RemoteException
	{
		InvocationWrapper __WL_wrap = null;
		Throwable __WL_exception = null;
		MethodDescriptor __WL_md = md_eo_createSnapshot;
		com.garderen.cms.client.common.ObjectId __WL_ret = null;
		boolean __WL_isLocalCall = false;
		__WL_wrap = super.__WL_preInvoke(__WL_md, new EJBContextHandler(__WL_md , new Object[] {}));
		do {
			Project_pwj5pk_Intf bean = (Project_pwj5pk_Intf)__WL_wrap.getBean();
			int __WL_connection = bean.__WL_getMethodState();
			try  {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				__WL_ret = bean.createSnapshot();
			}
			catch (java.lang.Throwable __WL_ex) {
				__WL_exception = __WL_ex;
			}
			finally	{
				bean.__WL_setMethodState(__WL_connection);
				AllowedMethodsHelper.popBean();
			}
			try {
				__WL_isLocalCall = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_exception) ;
			} catch (java.lang.Throwable t) {
				__WL_exception = t;
				break;
			}
		} while (__WL_isLocalCall);
		try {
			super.__WL_postInvokeCleanup(__WL_wrap,(Throwable) __WL_exception);
		}
		catch (java.lang.Exception __WL_e) {
			if (__WL_e instanceof RemoteException) {
				throw (RemoteException) __WL_e;
			}
			if (__WL_e instanceof com.garderen.cms.client.common.CMSException) {
				throw (com.garderen.cms.client.common.CMSException) __WL_e;
			}
			throw new java.rmi.UnexpectedException("Unexpected exception in "+
				"com.garderen.cms.server.ejb.ProjectAuth.createSnapshot():"
				+ EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace(__WL_e), __WL_e);
		}
		return __WL_ret;
	}
	
	/**
	 * Restores by ObjectId plus a flag. For example, (id, true) becomes {id, Boolean true} for the
	 * handler.
	 */
	public void restoreSnapshot(com.garderen.cms.client.common.ObjectId __WL_p1,boolean __WL_p2)
		throws com.garderen.cms.client.common.CMSException,java.rmi.RemoteException
	{
		InvocationWrapper __WL_wrap = null;
		Throwable __WL_exception = null;
		MethodDescriptor __WL_md = md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectIdb;
		boolean __WL_isLocalCall = false;
		__WL_wrap = super.__WL_preInvoke(__WL_md, new EJBContextHandler(__WL_md , new Object[] {__WL_p1,new Boolean(__WL_p2)}));
		do {
			Project_pwj5pk_Intf bean = (Project_pwj5pk_Intf)__WL_wrap.getBean();
			int __WL_connection = bean.__WL_getMethodState();
			try  {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				// Resolves to the bean's (ObjectId, boolean) overload. It is the last of the four
				// restoreSnapshot forms.
				bean.restoreSnapshot(__WL_p1,__WL_p2);
			}
			catch (java.lang.Throwable __WL_ex) {
				__WL_exception = __WL_ex;
			}
			finally	{
				bean.__WL_setMethodState(__WL_connection);
				AllowedMethodsHelper.popBean();
			}
			try {
				__WL_isLocalCall = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_exception) ;
			} catch (java.lang.Throwable t) {
				__WL_exception = t;
				break;
			}
		} while (__WL_isLocalCall);
		try {
			super.__WL_postInvokeCleanup(__WL_wrap,(Throwable) __WL_exception);
		}
		catch (java.lang.Exception __WL_e) {
			if (__WL_e instanceof RemoteException) {
				throw (RemoteException) __WL_e;
			}
			if (__WL_e instanceof com.garderen.cms.client.common.CMSException) {
				throw (com.garderen.cms.client.common.CMSException) __WL_e;
			}
			throw new java.rmi.UnexpectedException("Unexpected exception in "+
				"com.garderen.cms.server.ejb.ProjectAuth.restoreSnapshot():"
				+ EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace(__WL_e), __WL_e);
		}
	}
	
	/**
	 * Returns the ObjectId that the bean's getId reports. Even this plain getter goes through the
	 * full pre-invoke, state switch, retry and cleanup sequence.
	 */
	public com.garderen.cms.client.common.ObjectId getId()
		throws com.garderen.cms.client.common.CMSException,java.rmi.RemoteException
	{
		InvocationWrapper __WL_wrap = null;
		Throwable __WL_exception = null;
		MethodDescriptor __WL_md = md_eo_getId;
		// Null until getId returns a value on some pass.
		com.garderen.cms.client.common.ObjectId __WL_ret = null;
		boolean __WL_isLocalCall = false;
		__WL_wrap = super.__WL_preInvoke(__WL_md, new EJBContextHandler(__WL_md , new Object[] {}));
		do {
			Project_pwj5pk_Intf bean = (Project_pwj5pk_Intf)__WL_wrap.getBean();
			int __WL_connection = bean.__WL_getMethodState();
			try  {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				__WL_ret = bean.getId();
			}
			catch (java.lang.Throwable __WL_ex) {
				__WL_exception = __WL_ex;
			}
			finally	{
				bean.__WL_setMethodState(__WL_connection);
				AllowedMethodsHelper.popBean();
			}
			try {
				__WL_isLocalCall = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_exception) ;
			} catch (java.lang.Throwable t) {
				__WL_exception = t;
				break;
			}
		} while (__WL_isLocalCall);
		try {
			super.__WL_postInvokeCleanup(__WL_wrap,(Throwable) __WL_exception);
		}
		catch (java.lang.Exception __WL_e) {
			if (__WL_e instanceof RemoteException) {
				throw (RemoteException) __WL_e;
			}
			if (__WL_e instanceof com.garderen.cms.client.common.CMSException) {
				throw (com.garderen.cms.client.common.CMSException) __WL_e;
			}
			throw new java.rmi.UnexpectedException("Unexpected exception in "+
				"com.garderen.cms.server.ejb.ProjectAuth.getId():"
				+ EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace(__WL_e), __WL_e);
		}
		return __WL_ret;
	}
	
	/**
	 * Returns the Capability array the bean's getCapabilitiesForCurrentUser produces. No user
	 * argument is passed, so the handler gets an empty array.
	 */
	public com.garderen.authz.client.Capability[] getCapabilitiesForCurrentUser()
		throws com.garderen.cms.client.common.CMSException,java.rmi.RemoteException
	{
		InvocationWrapper __WL_wrap = null;
		Throwable __WL_exception = null;
		MethodDescriptor __WL_md = md_eo_getCapabilitiesForCurrentUser;
		com.garderen.authz.client.Capability[] __WL_ret = null;
		boolean __WL_isLocalCall = false;
		__WL_wrap = super.__WL_preInvoke(__WL_md, new EJBContextHandler(__WL_md , new Object[] {}));
		do {
			Project_pwj5pk_Intf bean = (Project_pwj5pk_Intf)__WL_wrap.getBean();
			int __WL_connection = bean.__WL_getMethodState();
			try  {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				// Assigned from the last pass whose call completed. The array is returned as the
				// bean gave it.
				__WL_ret = bean.getCapabilitiesForCurrentUser();
			}
			catch (java.lang.Throwable __WL_ex) {
				__WL_exception = __WL_ex;
			}
			finally	{
				bean.__WL_setMethodState(__WL_connection);
				AllowedMethodsHelper.popBean();
			}
			try {
				__WL_isLocalCall = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_exception) ;
			} catch (java.lang.Throwable t) {
				__WL_exception = t;
				break;
			}
		} while (__WL_isLocalCall);
		try {
			super.__WL_postInvokeCleanup(__WL_wrap,(Throwable) __WL_exception);
		}
		catch (java.lang.Exception __WL_e) {
			if (__WL_e instanceof RemoteException) {
				throw (RemoteException) __WL_e;
			}
			if (__WL_e instanceof com.garderen.cms.client.common.CMSException) {
				throw (com.garderen.cms.client.common.CMSException) __WL_e;
			}
			throw new java.rmi.UnexpectedException("Unexpected exception in "+
				"com.garderen.cms.server.ejb.ProjectAuth.getCapabilitiesForCurrentUser():"
				+ EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace(__WL_e), __WL_e);
		}
		return __WL_ret;
	}
	
	/**
	 * Skips the loop, the method-state switch and the exception mapping. The superclass handles
	 * this with md_eo_remove, and any RemoveException or RemoteException from it reaches the
	 * caller directly.
	 */
	public void remove()
		throws javax.ejb.RemoveException,java.rmi.RemoteException
	{
		super.remove(md_eo_remove);
	}
	
	/**
	 * Delegates with md_eo_getEJBHome and returns whatever home the superclass gives back.
	 */
	public javax.ejb.EJBHome getEJBHome()
		throws java.rmi.RemoteException
	{
		return super.getEJBHome(md_eo_getEJBHome);
	}
	
	/**
	 * Delegates with md_eo_getHandle. No bean method is called here and no method state is
	 * changed.
	 */
	public javax.ejb.Handle getHandle()
		throws java.rmi.RemoteException
	{
		return super.getHandle(md_eo_getHandle);
	}
	
	/**
	 * Returns the key the superclass supplies for md_eo_getPrimaryKey. The value is typed as
	 * Object, so callers must cast it to the key class themselves.
	 */
	public Object getPrimaryKey()
		throws java.rmi.RemoteException
	{
		return super.getPrimaryKey(md_eo_getPrimaryKey);
	}
	
	/**
	 * Passes both md_eo_isIdentical_javax_ejb_EJBObject and the other object to the superclass.
	 * The comparison is done there, and the other object is passed through unchanged, including
	 * when it is null.
	 */
	public boolean isIdentical(javax.ejb.EJBObject __WL_p1)
		throws java.rmi.RemoteException
	{
		return super.isIdentical(md_eo_isIdentical_javax_ejb_EJBObject, __WL_p1);
	}
	
	/**
	 * Takes no descriptor and declares no exceptions. It simply calls the superclass method of the
	 * same name.
	 */
	public void operationsComplete()
	{
		super.operationsComplete();
	}

}
