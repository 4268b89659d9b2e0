/*
 * Exposes the remote Record interface for one entity bean and routes each business call through
 * the container's invocation cycle. Each business method packs its arguments into an Object array
 * for an EJBContextHandler and gets an InvocationWrapper from __WL_preInvoke. It then takes the
 * bean from that wrapper and calls the same-named method on Record_ly2n12_Intf, with the bean
 * pushed on AllowedMethodsHelper and its method state set to 128. After each attempt,
 * __WL_postInvokeTxRetry decides whether to loop. __WL_postInvokeCleanup then ends the call, and
 * any exception it throws is mapped to RemoteException, CMSException or UnexpectedException. The
 * EJBObject methods at the end delegate straight to the superclass with their own descriptor.
 */
package com.garderen.cms.server.ejb;

/**
 * Final, so no subclass can change how calls reach the bean. The container work lives in
 * EntityEJBObject_Activatable: __WL_preInvoke, __WL_postInvokeTxRetry, __WL_postInvokeCleanup,
 * remove, getEJBHome, getHandle, getPrimaryKey and isIdentical. This class only picks a
 * descriptor, forwards arguments and passes results back.
 */
public final class Record_ly2n12_EOImpl extends weblogic.ejb.container.internal.EntityEJBObject_Activatable implements com.garderen.cms.client.ejb.Record, weblogic.utils.PlatformConstants, weblogic.ejb.EJBObject
{
	/**
	 * There is one static descriptor per remote overload, and each wrapper below reads exactly
	 * one. It passes that descriptor both to __WL_preInvoke and to the EJBContextHandler, so the
	 * container knows which method and overload is running. This one is used by
	 * addTaxonomyAssociations(ObjectId[], String). If a wrapper read the wrong field, the bean
	 * call would run under another overload's descriptor.
	 */
	public static weblogic.ejb.container.internal.MethodDescriptor md_eo_addTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdS;
	/**
	 * Read by objectUpdated(boolean, boolean, ObjectId), the widest of the five objectUpdated
	 * overloads. Each overload has its own field so they stay distinguishable.
	 */
	public static weblogic.ejb.container.internal.MethodDescriptor md_eo_objectUpdated_bbcom_vignette_cms_client_common_ObjectId;
	/**
	 * Read by referenceUpdated(String), which is kept apart from the three-argument
	 * referenceUpdated overload.
	 */
	public static weblogic.ejb.container.internal.MethodDescriptor md_eo_referenceUpdated_S;
	/**
	 * Read by referenceUpdated(String, ObjectId, ObjectId).
	 */
	public static weblogic.ejb.container.internal.MethodDescriptor md_eo_referenceUpdated_Scom_vignette_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId;
	/**
	 * Read by getCapabilitiesForUser(String), one of the two wrappers that return a Capability
	 * array.
	 */
	public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getCapabilitiesForUser_S;
	/**
	 * Read by deleteSnapshot(ObjectId). The String overload of deleteSnapshot uses a different
	 * field.
	 */
	public static weblogic.ejb.container.internal.MethodDescriptor md_eo_deleteSnapshot_com_garderen_cms_client_common_ObjectId;
	/**
	 * Read by objectUpdated(boolean, boolean).
	 */
	public static weblogic.ejb.container.internal.MethodDescriptor md_eo_objectUpdated_bb;
	/**
	 * Read by the no-argument objectUpdated(), whose context handler gets an empty array.
	 */
	public static weblogic.ejb.container.internal.MethodDescriptor md_eo_objectUpdated;
	/**
	 * Read by lock(boolean). unlock(boolean) has its own descriptor.
	 */
	public static weblogic.ejb.container.internal.MethodDescriptor md_eo_lock_b;
	/**
	 * Read by getKey(), which returns an Object array.
	 */
	public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getKey;
	/**
	 * Read by the one-argument setBundle(CMSObjectBundle).
	 */
	public static weblogic.ejb.container.internal.MethodDescriptor md_eo_setBundle_com_garderen_cms_client_common_CMSObjectBundle;
	/**
	 * Read by removeTaxonomyAssociations(ObjectId[], String), the counterpart of the field used by
	 * addTaxonomyAssociations.
	 */
	public static weblogic.ejb.container.internal.MethodDescriptor md_eo_removeTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdS;
	/**
	 * Read by setBundle(CMSObjectBundle, boolean).
	 */
	public static weblogic.ejb.container.internal.MethodDescriptor md_eo_setBundle_com_garderen_cms_client_common_CMSObjectBundleb;
	/**
	 * Read by getBundle(CMSObjectBundleFlags), the only wrapper that returns a CMSObjectBundle.
	 */
	public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getBundle_com_garderen_cms_client_common_CMSObjectBundleFlags;
	/**
	 * Read by hasAncestor(ObjectId), one of two wrappers with a boolean result.
	 */
	public static weblogic.ejb.container.internal.MethodDescriptor md_eo_hasAncestor_com_garderen_cms_client_common_ObjectId;
	/**
	 * Read by addSnapshotLabel(ObjectId, String).
	 */
	public static weblogic.ejb.container.internal.MethodDescriptor md_eo_addSnapshotLabel_com_garderen_cms_client_common_ObjectIdS;
	/**
	 * Read by deleteSnapshot(String).
	 */
	public static weblogic.ejb.container.internal.MethodDescriptor md_eo_deleteSnapshot_S;
	/**
	 * Read by addNote(String), the only wrapper with an int result.
	 */
	public static weblogic.ejb.container.internal.MethodDescriptor md_eo_addNote_S;
	/**
	 * Read by restoreSnapshot(ObjectId). Four restoreSnapshot overloads exist, each with its own
	 * field.
	 */
	public static weblogic.ejb.container.internal.MethodDescriptor md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectId;
	/**
	 * Read by the business method remove(boolean). It is not used by the EJBObject remove() near
	 * the end, which has a separate field.
	 */
	public static weblogic.ejb.container.internal.MethodDescriptor md_eo_remove_b;
	/**
	 * Read by replaceNote(int, String).
	 */
	public static weblogic.ejb.container.internal.MethodDescriptor md_eo_replaceNote_iS;
	/**
	 * Read by objectUpdated(ObjectChangeDescriptor).
	 */
	public static weblogic.ejb.container.internal.MethodDescriptor md_eo_objectUpdated_com_garderen_cms_client_common_ObjectChangeDescriptor;
	/**
	 * Read by restoreSnapshot(String, boolean).
	 */
	public static weblogic.ejb.container.internal.MethodDescriptor md_eo_restoreSnapshot_Sb;
	/**
	 * Read by createSnapshot(String).
	 */
	public static weblogic.ejb.container.internal.MethodDescriptor md_eo_createSnapshot_S;
	/**
	 * Read by restoreSnapshot(String).
	 */
	public static weblogic.ejb.container.internal.MethodDescriptor md_eo_restoreSnapshot_S;
	/**
	 * Read by removeSnapshotLabel(String).
	 */
	public static weblogic.ejb.container.internal.MethodDescriptor md_eo_removeSnapshotLabel_S;
	/**
	 * Read by addSnapshotComment(ObjectId, String).
	 */
	public static weblogic.ejb.container.internal.MethodDescriptor md_eo_addSnapshotComment_com_garderen_cms_client_common_ObjectIdS;
	/**
	 * Read by removeAllTaxonomyAssociations(), which takes no arguments.
	 */
	public static weblogic.ejb.container.internal.MethodDescriptor md_eo_removeAllTaxonomyAssociations;
	/**
	 * Read by createLabelledSnapshot(String, String).
	 */
	public static weblogic.ejb.container.internal.MethodDescriptor md_eo_createLabelledSnapshot_SS;
	/**
	 * Read by canModifyTaxonomyAssociations(), the second wrapper with a boolean result.
	 */
	public static weblogic.ejb.container.internal.MethodDescriptor md_eo_canModifyTaxonomyAssociations;
	/**
	 * Read by synchronize(boolean, boolean).
	 */
	public static weblogic.ejb.container.internal.MethodDescriptor md_eo_synchronize_bb;
	/**
	 * Read by objectUpdated(boolean).
	 */
	public static weblogic.ejb.container.internal.MethodDescriptor md_eo_objectUpdated_b;
	/**
	 * Read by removeNote(int).
	 */
	public static weblogic.ejb.container.internal.MethodDescriptor md_eo_removeNote_i;
	/**
	 * Read by createLabelledSnapshot(String).
	 */
	public static weblogic.ejb.container.internal.MethodDescriptor md_eo_createLabelledSnapshot_S;
	/**
	 * Read by unlock(boolean).
	 */
	public static weblogic.ejb.container.internal.MethodDescriptor md_eo_unlock_b;
	/**
	 * Read by the no-argument createSnapshot().
	 */
	public static weblogic.ejb.container.internal.MethodDescriptor md_eo_createSnapshot;
	/**
	 * Read by restoreSnapshot(ObjectId, boolean).
	 */
	public static weblogic.ejb.container.internal.MethodDescriptor md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectIdb;
	/**
	 * Read by detach().
	 */
	public static weblogic.ejb.container.internal.MethodDescriptor md_eo_detach;
	/**
	 * Read by getId(), which returns an ObjectId.
	 */
	public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getId;
	/**
	 * Read by getCapabilitiesForCurrentUser().
	 */
	public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getCapabilitiesForCurrentUser;
	/**
	 * Passed to super.remove by remove(), not to __WL_preInvoke, so none of the retry or cleanup
	 * steps in this class apply to it.
	 */
	public static weblogic.ejb.container.internal.MethodDescriptor md_eo_remove;
	/**
	 * Passed to super.getEJBHome.
	 */
	public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getEJBHome;
	/**
	 * Passed to super.getHandle.
	 */
	public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getHandle;
	/**
	 * Passed to super.getPrimaryKey.
	 */
	public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getPrimaryKey;
	/**
	 * Passed to super.isIdentical together with the EJBObject being compared.
	 */
	public static weblogic.ejb.container.internal.MethodDescriptor md_eo_isIdentical_javax_ejb_EJBObject;
	
	
	
	/**
	 * Forwards an ObjectId array and a String to the bean's addTaxonomyAssociations. A Throwable
	 * from the bean is not rethrown at the point it is caught. It is stored and handed to the
	 * retry check and then to the cleanup call, and what cleanup does with it decides how the
	 * method ends.
	 */
	public void addTaxonomyAssociations(com.garderen.cms.client.common.ObjectId[] parm1, java.lang.String parm2) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
	{
		// Holds the latest Throwable seen, from the bean or from the retry check. It is null when
		// neither has failed.
		java.lang.Throwable __WL_currentEx = null;
		// The descriptor is chosen once, so the pre-invoke call and the context handler always
		// refer to the same overload.
		weblogic.ejb.container.internal.MethodDescriptor __WL_md = md_eo_addTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdS;
  	 	// __WL_preInvoke runs before the loop, so one InvocationWrapper serves every pass. The
  	 	// argument array follows declaration order, parm1 then parm2, so the handler sees them by
  	 	// position; a null array or String is stored as null.
  	 	weblogic.ejb.container.internal.InvocationWrapper __WL_wrap = super.__WL_preInvoke(__WL_md, new weblogic.ejb.container.internal.EJBContextHandler(__WL_md, new Object[] {parm1, parm2}));
		// Starts false. Only __WL_postInvokeTxRetry can set it true, and a Throwable from that
		// check forces it back to false.
		boolean __WL_retry = false;
		
		// The do-while guarantees at least one attempt. Further passes happen only while the retry
		// check answers true.
		do
		{
			
				// The bean is fetched from the wrapper inside the loop, so each pass uses whatever
				// instance the wrapper holds at that moment.
				Record_ly2n12_Intf __WL_ejb = (Record_ly2n12_Intf)__WL_wrap.getBean();
  		 		// Saved before the try so the finally block can put back exactly this value even
  		 		// when the bean call throws.
  		 		int __WL_oldMethodState=__WL_ejb.__WL_getMethodState();
				 try
				{
					// Pushed inside the try and popped in the finally, so every pass leaves the
					// AllowedMethodsHelper stack as it found it: one push, one pop.
					weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(__WL_ejb);
  		 		 	// The business method runs with the state set to 128. The value saved above is
  		 		 	// restored afterwards, so code running after this call sees its own state
  		 		 	// again.
  		 		 	__WL_ejb.__WL_setMethodState(128);
 		 			 	// Catching Throwable rather than Exception means Errors and unchecked
 		 			 	// exceptions from the bean are also captured, and they still reach the
 		 			 	// retry check instead of leaving the loop early.
 		 			 	__WL_ejb.addTaxonomyAssociations(parm1, parm2);
 		 		 }
 		 		 catch(java.lang.Throwable t)
 				{
 					__WL_currentEx = t;
 				}
  		 		finally
  		 	{
 					// Teardown mirrors setup in reverse: the state is restored first, then the
 					// bean is popped.
 					__WL_ejb.__WL_setMethodState(__WL_oldMethodState);
					 weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
 			}
 		 	try
 		 	{
				// Takes the wrapper and the captured Throwable, which is null on success, and
				// returns whether the bean call should run again.
				__WL_retry = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_currentEx);
 		 	}
  		 	catch(java.lang.Throwable t)
 			{
 				__WL_retry = false;
 				// If the retry check itself fails, its Throwable replaces the bean's and the loop
 				// stops, so cleanup sees the later failure.
 				__WL_currentEx = t;
 			}
		}while(__WL_retry);
		
		try
 		{
 			 // Runs once, after the loop has ended, with whichever Throwable was recorded last.
 			 super.__WL_postInvokeCleanup(__WL_wrap, __WL_currentEx);
 		}
		catch(java.lang.Exception __WL_unexpected)
		{
			// Only Exceptions are caught here, so an Error from cleanup propagates unchanged.
			// RemoteException and CMSException keep their type because the method declares both.
			if (__WL_unexpected  instanceof java.rmi.RemoteException )
				throw (java.rmi.RemoteException)__WL_unexpected ;
			if (__WL_unexpected  instanceof com.garderen.cms.client.common.CMSException )
				throw (com.garderen.cms.client.common.CMSException)__WL_unexpected ;
			// Any other Exception, for example an IllegalStateException, becomes
			// java.rmi.UnexpectedException. The caught exception is its cause, and the message
			// holds the method name, a PlatformConstants.EOL line break and the full stack trace
			// text.
			throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.RecordAuth.addTaxonomyAssociations():"+weblogic.utils.PlatformConstants.EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(__WL_unexpected), __WL_unexpected);
		}
	}
	
	
	/**
	 * Runs the three-argument objectUpdated through the same cycle as addTaxonomyAssociations. The
	 * two booleans cannot go into an Object array as primitives, so they are boxed first. For
	 * example, (true, false, id) becomes a three-element array of two Booleans and the ObjectId.
	 */
	public void objectUpdated(boolean parm1, boolean parm2, com.garderen.cms.client.common.ObjectId parm3) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
	{
		java.lang.Throwable __WL_currentEx = null;
		weblogic.ejb.container.internal.MethodDescriptor __WL_md = md_eo_objectUpdated_bbcom_vignette_cms_client_common_ObjectId;
  	 	// new Boolean allocates fresh wrappers on every call. Only the context handler sees these
  	 	// boxed copies.
  	 	weblogic.ejb.container.internal.InvocationWrapper __WL_wrap = super.__WL_preInvoke(__WL_md, new weblogic.ejb.container.internal.EJBContextHandler(__WL_md, new Object[] {new Boolean(parm1), new Boolean(parm2), parm3}));
		boolean __WL_retry = false;
		
		do
		{
			
				Record_ly2n12_Intf __WL_ejb = (Record_ly2n12_Intf)__WL_wrap.getBean();
  		 		int __WL_oldMethodState=__WL_ejb.__WL_getMethodState();
				 try
				{
					weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(__WL_ejb);
  		 		 	__WL_ejb.__WL_setMethodState(128);
 		 			 	// The bean receives the primitive parm1 and parm2, not the boxed values
 		 			 	// built for the handler.
 		 			 	__WL_ejb.objectUpdated(parm1, parm2, parm3);
 		 		 }
 		 		 catch(java.lang.Throwable t)
 				{
 					__WL_currentEx = t;
 				}
  		 		finally
  		 	{
 					__WL_ejb.__WL_setMethodState(__WL_oldMethodState);
					 weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
 			}
 		 	try
 		 	{
				// For example, when the bean returns normally and the check answers false, exactly
				// one pass runs and cleanup gets null.
				__WL_retry = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_currentEx);
 		 	}
  		 	catch(java.lang.Throwable t)
 			{
 				__WL_retry = false;
 				__WL_currentEx = t;
 			}
		}while(__WL_retry);
		
		try
 		{
 			 super.__WL_postInvokeCleanup(__WL_wrap, __WL_currentEx);
 		}
		catch(java.lang.Exception __WL_unexpected)
		{
			if (__WL_unexpected  instanceof java.rmi.RemoteException )
				throw (java.rmi.RemoteException)__WL_unexpected ;
			if (__WL_unexpected  instanceof com.garderen.cms.client.common.CMSException )
				throw (com.garderen.cms.client.common.CMSException)__WL_unexpected ;
			// The message names objectUpdated without its parameter list, so the same text is
			// produced by all five objectUpdated overloads. Only the embedded stack trace shows
			// which one failed.
			throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.RecordAuth.objectUpdated():"+weblogic.utils.PlatformConstants.EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(__WL_unexpected), __WL_unexpected);
		}
	}
	
	
	/**
	 * Passes a single String to the bean's referenceUpdated and returns nothing. A null parm1 is
	 * forwarded as is, because this wrapper does no argument checks of its own.
	 */
	public void referenceUpdated(java.lang.String parm1) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
	{
		java.lang.Throwable __WL_currentEx = null;
		weblogic.ejb.container.internal.MethodDescriptor __WL_md = md_eo_referenceUpdated_S;
  	 	// Builds a one-element array. The three-argument overload below builds a three-element one
  	 	// with a different descriptor.
  	 	weblogic.ejb.container.internal.InvocationWrapper __WL_wrap = super.__WL_preInvoke(__WL_md, new weblogic.ejb.container.internal.EJBContextHandler(__WL_md, new Object[] {parm1}));
		boolean __WL_retry = false;
		
		do
		{
			
				Record_ly2n12_Intf __WL_ejb = (Record_ly2n12_Intf)__WL_wrap.getBean();
  		 		int __WL_oldMethodState=__WL_ejb.__WL_getMethodState();
				 try
				{
					weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(__WL_ejb);
  		 		 	__WL_ejb.__WL_setMethodState(128);
 		 			 	// Runs between push and pop, so the bean is on the AllowedMethodsHelper
 		 			 	// stack for the whole call.
 		 			 	__WL_ejb.referenceUpdated(parm1);
 		 		 }
 		 		 catch(java.lang.Throwable t)
 				{
 					__WL_currentEx = t;
 				}
  		 		finally
  		 	{
 					__WL_ejb.__WL_setMethodState(__WL_oldMethodState);
					 weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
 			}
 		 	try
 		 	{
				__WL_retry = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_currentEx);
 		 	}
  		 	catch(java.lang.Throwable t)
 			{
 				__WL_retry = false;
 				__WL_currentEx = t;
 			}
		}while(__WL_retry);
		
		try
 		{
 			 super.__WL_postInvokeCleanup(__WL_wrap, __WL_currentEx);
 		}
		catch(java.lang.Exception __WL_unexpected)
		{
			if (__WL_unexpected  instanceof java.rmi.RemoteException )
				throw (java.rmi.RemoteException)__WL_unexpected ;
			if (__WL_unexpected  instanceof com.garderen.cms.client.common.CMSException )
				throw (com.garderen.cms.client.common.CMSException)__WL_unexpected ;
			// This text is identical to the message of the three-argument referenceUpdated
			// wrapper. Only the stack trace tells them apart.
			throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.RecordAuth.referenceUpdated():"+weblogic.utils.PlatformConstants.EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(__WL_unexpected), __WL_unexpected);
		}
	}
	
	
	/**
	 * Three-argument referenceUpdated. It reads its own descriptor field, so the container can
	 * tell this call from referenceUpdated(String) before the bean runs.
	 */
	public void referenceUpdated(java.lang.String parm1, com.garderen.cms.client.common.ObjectId parm2, com.garderen.cms.client.common.ObjectId parm3) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
	{
		java.lang.Throwable __WL_currentEx = null;
		weblogic.ejb.container.internal.MethodDescriptor __WL_md = md_eo_referenceUpdated_Scom_vignette_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId;
  	 	// The array order is String, ObjectId, ObjectId, matching parm1 through parm3.
  	 	weblogic.ejb.container.internal.InvocationWrapper __WL_wrap = super.__WL_preInvoke(__WL_md, new weblogic.ejb.container.internal.EJBContextHandler(__WL_md, new Object[] {parm1, parm2, parm3}));
		boolean __WL_retry = false;
		
		do
		{
			
				Record_ly2n12_Intf __WL_ejb = (Record_ly2n12_Intf)__WL_wrap.getBean();
  		 		int __WL_oldMethodState=__WL_ejb.__WL_getMethodState();
				 try
				{
					weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(__WL_ejb);
  		 		 	__WL_ejb.__WL_setMethodState(128);
 		 			 	// All three arguments pass to the bean unchanged, with no boxing because
 		 			 	// none is primitive.
 		 			 	__WL_ejb.referenceUpdated(parm1, parm2, parm3);
 		 		 }
 		 		 catch(java.lang.Throwable t)
 				{
 					__WL_currentEx = t;
 				}
  		 		finally
  		 	{
 					__WL_ejb.__WL_setMethodState(__WL_oldMethodState);
					 weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
 			}
 		 	try
 		 	{
				// A retry repeats the bean call with the same three references, since nothing in
				// the loop rebuilds the arguments.
				__WL_retry = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_currentEx);
 		 	}
  		 	catch(java.lang.Throwable t)
 			{
 				__WL_retry = false;
 				__WL_currentEx = t;
 			}
		}while(__WL_retry);
		
		try
 		{
 			 super.__WL_postInvokeCleanup(__WL_wrap, __WL_currentEx);
 		}
		catch(java.lang.Exception __WL_unexpected)
		{
			if (__WL_unexpected  instanceof java.rmi.RemoteException )
				throw (java.rmi.RemoteException)__WL_unexpected ;
			if (__WL_unexpected  instanceof com.garderen.cms.client.common.CMSException )
				throw (com.garderen.cms.client.common.CMSException)__WL_unexpected ;
			throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.RecordAuth.referenceUpdated():"+weblogic.utils.PlatformConstants.EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(__WL_unexpected), __WL_unexpected);
		}
	}
	
	
	/**
	 * Returns the Capability array that the bean computes for the named user. The result variable
	 * lives outside the loop, so the value from the last completed pass survives until after
	 * cleanup.
	 */
	public com.garderen.authz.client.Capability[] getCapabilitiesForUser(java.lang.String parm1) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
	{
		java.lang.Throwable __WL_currentEx = null;
		weblogic.ejb.container.internal.MethodDescriptor __WL_md = md_eo_getCapabilitiesForUser_S;
  	 	weblogic.ejb.container.internal.InvocationWrapper __WL_wrap = super.__WL_preInvoke(__WL_md, new weblogic.ejb.container.internal.EJBContextHandler(__WL_md, new Object[] {parm1}));
		boolean __WL_retry = false;
		// Starts null. If no pass completes and cleanup returns normally, the caller receives null
		// rather than an exception.
		com.garderen.authz.client.Capability[] __WL_ret = null;
		do
		{
			
				Record_ly2n12_Intf __WL_ejb = (Record_ly2n12_Intf)__WL_wrap.getBean();
  		 		int __WL_oldMethodState=__WL_ejb.__WL_getMethodState();
				 try
				{
					weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(__WL_ejb);
  		 		 	__WL_ejb.__WL_setMethodState(128);
 		 			 	// Assigned only when the bean returns normally. If the bean throws, the
 		 			 	// variable keeps the value it had before this pass.
 		 			 	__WL_ret = __WL_ejb.getCapabilitiesForUser(parm1);
 		 		 }
 		 		 catch(java.lang.Throwable t)
 				{
 					__WL_currentEx = t;
 				}
  		 		finally
  		 	{
 					__WL_ejb.__WL_setMethodState(__WL_oldMethodState);
					 weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
 			}
 		 	try
 		 	{
				__WL_retry = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_currentEx);
 		 	}
  		 	catch(java.lang.Throwable t)
 			{
 				__WL_retry = false;
 				__WL_currentEx = t;
 			}
		}while(__WL_retry);
		
		try
 		{
 			 // Cleanup runs before the result is handed back, so the caller never sees the array
 			 // until the container has finished with the call.
 			 super.__WL_postInvokeCleanup(__WL_wrap, __WL_currentEx);
 		}
		catch(java.lang.Exception __WL_unexpected)
		{
			if (__WL_unexpected  instanceof java.rmi.RemoteException )
				throw (java.rmi.RemoteException)__WL_unexpected ;
			if (__WL_unexpected  instanceof com.garderen.cms.client.common.CMSException )
				throw (com.garderen.cms.client.common.CMSException)__WL_unexpected ;
			throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.RecordAuth.getCapabilitiesForUser():"+weblogic.utils.PlatformConstants.EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(__WL_unexpected), __WL_unexpected);
		}	return __WL_ret;
	}
	
	
	/**
	 * Deletes a snapshot identified by ObjectId. deleteSnapshot(String) further down is a separate
	 * overload with its own descriptor and wrapper.
	 */
	public void deleteSnapshot(com.garderen.cms.client.common.ObjectId parm1) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
	{
		java.lang.Throwable __WL_currentEx = null;
		weblogic.ejb.container.internal.MethodDescriptor __WL_md = md_eo_deleteSnapshot_com_garderen_cms_client_common_ObjectId;
  	 	// The ObjectId is placed in a one-element array for the context handler.
  	 	weblogic.ejb.container.internal.InvocationWrapper __WL_wrap = super.__WL_preInvoke(__WL_md, new weblogic.ejb.container.internal.EJBContextHandler(__WL_md, new Object[] {parm1}));
		boolean __WL_retry = false;
		
		do
		{
			
				Record_ly2n12_Intf __WL_ejb = (Record_ly2n12_Intf)__WL_wrap.getBean();
  		 		int __WL_oldMethodState=__WL_ejb.__WL_getMethodState();
				 try
				{
					weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(__WL_ejb);
  		 		 	__WL_ejb.__WL_setMethodState(128);
 		 			 	// This call has no result to keep, so only the captured Throwable carries
 		 			 	// information out of the try.
 		 			 	__WL_ejb.deleteSnapshot(parm1);
 		 		 }
 		 		 catch(java.lang.Throwable t)
 				{
 					__WL_currentEx = t;
 				}
  		 		finally
  		 	{
 					__WL_ejb.__WL_setMethodState(__WL_oldMethodState);
					 weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
 			}
 		 	try
 		 	{
				// Whatever the bean threw, or null, decides here whether deleteSnapshot runs again
				// on the same wrapper.
				__WL_retry = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_currentEx);
 		 	}
  		 	catch(java.lang.Throwable t)
 			{
 				__WL_retry = false;
 				__WL_currentEx = t;
 			}
		}while(__WL_retry);
		
		try
 		{
 			 super.__WL_postInvokeCleanup(__WL_wrap, __WL_currentEx);
 		}
		catch(java.lang.Exception __WL_unexpected)
		{
			if (__WL_unexpected  instanceof java.rmi.RemoteException )
				throw (java.rmi.RemoteException)__WL_unexpected ;
			if (__WL_unexpected  instanceof com.garderen.cms.client.common.CMSException )
				throw (com.garderen.cms.client.common.CMSException)__WL_unexpected ;
			throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.RecordAuth.deleteSnapshot():"+weblogic.utils.PlatformConstants.EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(__WL_unexpected), __WL_unexpected);
		}
	}
	
	
	/**
	 * Two-boolean objectUpdated, the same as the three-argument form but without the ObjectId.
	 */
	public void objectUpdated(boolean parm1, boolean parm2) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
	{
		java.lang.Throwable __WL_currentEx = null;
		weblogic.ejb.container.internal.MethodDescriptor __WL_md = md_eo_objectUpdated_bb;
  	 	// Both flags are boxed in order, so (false, true) reaches the handler as a two-element
  	 	// array of Booleans.
  	 	weblogic.ejb.container.internal.InvocationWrapper __WL_wrap = super.__WL_preInvoke(__WL_md, new weblogic.ejb.container.internal.EJBContextHandler(__WL_md, new Object[] {new Boolean(parm1), new Boolean(parm2)}));
		boolean __WL_retry = false;
		
		do
		{
			
				Record_ly2n12_Intf __WL_ejb = (Record_ly2n12_Intf)__WL_wrap.getBean();
  		 		int __WL_oldMethodState=__WL_ejb.__WL_getMethodState();
				 try
				{
					weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(__WL_ejb);
  		 		 	__WL_ejb.__WL_setMethodState(128);
 		 			 	// The primitives go straight to the bean's objectUpdated(boolean,
 		 			 	// boolean).
 		 			 	__WL_ejb.objectUpdated(parm1, parm2);
 		 		 }
 		 		 catch(java.lang.Throwable t)
 				{
 					__WL_currentEx = t;
 				}
  		 		finally
  		 	{
 					__WL_ejb.__WL_setMethodState(__WL_oldMethodState);
					 weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
 			}
 		 	try
 		 	{
				__WL_retry = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_currentEx);
 		 	}
  		 	catch(java.lang.Throwable t)
 			{
 				__WL_retry = false;
 				__WL_currentEx = t;
 			}
		}while(__WL_retry);
		
		try
 		{
 			 // Cleanup is outside the loop, so it runs once no matter how many passes ran.
 			 super.__WL_postInvokeCleanup(__WL_wrap, __WL_currentEx);
 		}
		catch(java.lang.Exception __WL_unexpected)
		{
			if (__WL_unexpected  instanceof java.rmi.RemoteException )
				throw (java.rmi.RemoteException)__WL_unexpected ;
			if (__WL_unexpected  instanceof com.garderen.cms.client.common.CMSException )
				throw (com.garderen.cms.client.common.CMSException)__WL_unexpected ;
			throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.RecordAuth.objectUpdated():"+weblogic.utils.PlatformConstants.EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(__WL_unexpected), __WL_unexpected);
		}
	}
	
	
	/**
	 * No-argument objectUpdated.
	 */
	public void objectUpdated() throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
	{
		java.lang.Throwable __WL_currentEx = null;
		weblogic.ejb.container.internal.MethodDescriptor __WL_md = md_eo_objectUpdated;
  	 	// An empty array is passed, not null, so the handler always gets an array, here of length
  	 	// zero.
  	 	weblogic.ejb.container.internal.InvocationWrapper __WL_wrap = super.__WL_preInvoke(__WL_md, new weblogic.ejb.container.internal.EJBContextHandler(__WL_md, new Object[] {}));
		boolean __WL_retry = false;
		
		do
		{
			
				Record_ly2n12_Intf __WL_ejb = (Record_ly2n12_Intf)__WL_wrap.getBean();
  		 		int __WL_oldMethodState=__WL_ejb.__WL_getMethodState();
				 try
				{
					weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(__WL_ejb);
  		 		 	__WL_ejb.__WL_setMethodState(128);
 		 			 	// Nothing is boxed or returned, so the only outcome the loop tracks is the
 		 			 	// Throwable.
 		 			 	__WL_ejb.objectUpdated();
 		 		 }
 		 		 catch(java.lang.Throwable t)
 				{
 					__WL_currentEx = t;
 				}
  		 		finally
  		 	{
 					__WL_ejb.__WL_setMethodState(__WL_oldMethodState);
					 weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
 			}
 		 	try
 		 	{
				__WL_retry = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_currentEx);
 		 	}
  		 	catch(java.lang.Throwable t)
 			{
 				__WL_retry = false;
 				__WL_currentEx = t;
 			}
		}while(__WL_retry);
		
		try
 		{
 			 super.__WL_postInvokeCleanup(__WL_wrap, __WL_currentEx);
 		}
		catch(java.lang.Exception __WL_unexpected)
		{
			// Exceptions outside the two declared types still surface, wrapped in
			// UnexpectedException under the objectUpdated name.
			if (__WL_unexpected  instanceof java.rmi.RemoteException )
				throw (java.rmi.RemoteException)__WL_unexpected ;
			if (__WL_unexpected  instanceof com.garderen.cms.client.common.CMSException )
				throw (com.garderen.cms.client.common.CMSException)__WL_unexpected ;
			throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.RecordAuth.objectUpdated():"+weblogic.utils.PlatformConstants.EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(__WL_unexpected), __WL_unexpected);
		}
	}
	
	
	/**
	 * Forwards lock(boolean) to the bean. The flag is boxed for the handler but passed to the bean
	 * as a primitive.
	 */
	public void lock(boolean parm1) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
	{
		java.lang.Throwable __WL_currentEx = null;
		weblogic.ejb.container.internal.MethodDescriptor __WL_md = md_eo_lock_b;
  	 	// new Boolean(parm1) is the only element, so the handler sees a one-element array.
  	 	weblogic.ejb.container.internal.InvocationWrapper __WL_wrap = super.__WL_preInvoke(__WL_md, new weblogic.ejb.container.internal.EJBContextHandler(__WL_md, new Object[] {new Boolean(parm1)}));
		boolean __WL_retry = false;
		
		do
		{
			
				Record_ly2n12_Intf __WL_ejb = (Record_ly2n12_Intf)__WL_wrap.getBean();
  		 		int __WL_oldMethodState=__WL_ejb.__WL_getMethodState();
				 try
				{
					weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(__WL_ejb);
  		 		 	__WL_ejb.__WL_setMethodState(128);
 		 			 	// Runs with the bean pushed and its state set to 128, exactly as for every
 		 			 	// other business wrapper here.
 		 			 	__WL_ejb.lock(parm1);
 		 		 }
 		 		 catch(java.lang.Throwable t)
 				{
 					__WL_currentEx = t;
 				}
  		 		finally
  		 	{
 					__WL_ejb.__WL_setMethodState(__WL_oldMethodState);
					 weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
 			}
 		 	try
 		 	{
				// A true answer repeats lock on the bean taken fresh from the wrapper at the top
				// of the next pass.
				__WL_retry = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_currentEx);
 		 	}
  		 	catch(java.lang.Throwable t)
 			{
 				__WL_retry = false;
 				__WL_currentEx = t;
 			}
		}while(__WL_retry);
		
		try
 		{
 			 super.__WL_postInvokeCleanup(__WL_wrap, __WL_currentEx);
 		}
		catch(java.lang.Exception __WL_unexpected)
		{
			if (__WL_unexpected  instanceof java.rmi.RemoteException )
				throw (java.rmi.RemoteException)__WL_unexpected ;
			if (__WL_unexpected  instanceof com.garderen.cms.client.common.CMSException )
				throw (com.garderen.cms.client.common.CMSException)__WL_unexpected ;
			throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.RecordAuth.lock():"+weblogic.utils.PlatformConstants.EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(__WL_unexpected), __WL_unexpected);
		}
	}
	
	
	/**
	 * Returns the bean's Object array from getKey. The array reference is returned as the bean
	 * produced it, with no copy made in this wrapper.
	 */
	public java.lang.Object[] getKey() throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
	{
		java.lang.Throwable __WL_currentEx = null;
		weblogic.ejb.container.internal.MethodDescriptor __WL_md = md_eo_getKey;
  	 	// getKey takes no arguments, so the handler gets an empty array.
  	 	weblogic.ejb.container.internal.InvocationWrapper __WL_wrap = super.__WL_preInvoke(__WL_md, new weblogic.ejb.container.internal.EJBContextHandler(__WL_md, new Object[] {}));
		boolean __WL_retry = false;
		// Null until a pass completes. It stays null if every pass throws and cleanup returns
		// normally.
		java.lang.Object[] __WL_ret = null;
		do
		{
			
				Record_ly2n12_Intf __WL_ejb = (Record_ly2n12_Intf)__WL_wrap.getBean();
  		 		int __WL_oldMethodState=__WL_ejb.__WL_getMethodState();
				 try
				{
					weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(__WL_ejb);
  		 		 	__WL_ejb.__WL_setMethodState(128);
 		 			 	// Overwritten on each completed pass, so after a retry the caller gets the
 		 			 	// last pass's array.
 		 			 	__WL_ret = __WL_ejb.getKey();
 		 		 }
 		 		 catch(java.lang.Throwable t)
 				{
 					__WL_currentEx = t;
 				}
  		 		finally
  		 	{
 					__WL_ejb.__WL_setMethodState(__WL_oldMethodState);
					 weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
 			}
 		 	try
 		 	{
				__WL_retry = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_currentEx);
 		 	}
  		 	catch(java.lang.Throwable t)
 			{
 				__WL_retry = false;
 				__WL_currentEx = t;
 			}
		}while(__WL_retry);
		
		try
 		{
 			 super.__WL_postInvokeCleanup(__WL_wrap, __WL_currentEx);
 		}
		catch(java.lang.Exception __WL_unexpected)
		{
			if (__WL_unexpected  instanceof java.rmi.RemoteException )
				throw (java.rmi.RemoteException)__WL_unexpected ;
			if (__WL_unexpected  instanceof com.garderen.cms.client.common.CMSException )
				throw (com.garderen.cms.client.common.CMSException)__WL_unexpected ;
			throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.RecordAuth.getKey():"+weblogic.utils.PlatformConstants.EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(__WL_unexpected), __WL_unexpected);
		}	return __WL_ret;
	}
	
	
	/**
	 * One-argument setBundle. The bundle is handed to the bean unchanged.
	 */
	public void setBundle(com.garderen.cms.client.common.CMSObjectBundle parm1) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
	{
		java.lang.Throwable __WL_currentEx = null;
		weblogic.ejb.container.internal.MethodDescriptor __WL_md = md_eo_setBundle_com_garderen_cms_client_common_CMSObjectBundle;
  	 	// The bundle reference is the only element of the handler's array.
  	 	weblogic.ejb.container.internal.InvocationWrapper __WL_wrap = super.__WL_preInvoke(__WL_md, new weblogic.ejb.container.internal.EJBContextHandler(__WL_md, new Object[] {parm1}));
		boolean __WL_retry = false;
		
		do
		{
			
				Record_ly2n12_Intf __WL_ejb = (Record_ly2n12_Intf)__WL_wrap.getBean();
  		 		int __WL_oldMethodState=__WL_ejb.__WL_getMethodState();
				 try
				{
					weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(__WL_ejb);
  		 		 	__WL_ejb.__WL_setMethodState(128);
 		 			 	// The bean receives the same reference that was placed in the context
 		 			 	// array.
 		 			 	__WL_ejb.setBundle(parm1);
 		 		 }
 		 		 catch(java.lang.Throwable t)
 				{
 					__WL_currentEx = t;
 				}
  		 		finally
  		 	{
 					__WL_ejb.__WL_setMethodState(__WL_oldMethodState);
					 weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
 			}
 		 	try
 		 	{
				__WL_retry = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_currentEx);
 		 	}
  		 	catch(java.lang.Throwable t)
 			{
 				__WL_retry = false;
 				__WL_currentEx = t;
 			}
		}while(__WL_retry);
		
		try
 		{
 			 // Runs once after the last pass.
 			 super.__WL_postInvokeCleanup(__WL_wrap, __WL_currentEx);
 		}
		catch(java.lang.Exception __WL_unexpected)
		{
			if (__WL_unexpected  instanceof java.rmi.RemoteException )
				throw (java.rmi.RemoteException)__WL_unexpected ;
			if (__WL_unexpected  instanceof com.garderen.cms.client.common.CMSException )
				throw (com.garderen.cms.client.common.CMSException)__WL_unexpected ;
			throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.RecordAuth.setBundle():"+weblogic.utils.PlatformConstants.EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(__WL_unexpected), __WL_unexpected);
		}
	}
	
	
	/**
	 * Removes taxonomy associations for an ObjectId array and a String. It has the same parameter
	 * shape as addTaxonomyAssociations but a different descriptor.
	 */
	public void removeTaxonomyAssociations(com.garderen.cms.client.common.ObjectId[] parm1, java.lang.String parm2) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
	{
		java.lang.Throwable __WL_currentEx = null;
		weblogic.ejb.container.internal.MethodDescriptor __WL_md = md_eo_removeTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdS;
  	 	// The array goes into the handler's array as one element, so it is nested, not spread into
  	 	// separate elements.
  	 	weblogic.ejb.container.internal.InvocationWrapper __WL_wrap = super.__WL_preInvoke(__WL_md, new weblogic.ejb.container.internal.EJBContextHandler(__WL_md, new Object[] {parm1, parm2}));
		boolean __WL_retry = false;
		
		do
		{
			
				Record_ly2n12_Intf __WL_ejb = (Record_ly2n12_Intf)__WL_wrap.getBean();
  		 		int __WL_oldMethodState=__WL_ejb.__WL_getMethodState();
				 try
				{
					weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(__WL_ejb);
  		 		 	__WL_ejb.__WL_setMethodState(128);
 		 			 	// The bean gets the array reference directly, so any change the bean makes
 		 			 	// to its elements is visible to the caller's array in a local call.
 		 			 	__WL_ejb.removeTaxonomyAssociations(parm1, parm2);
 		 		 }
 		 		 catch(java.lang.Throwable t)
 				{
 					__WL_currentEx = t;
 				}
  		 		finally
  		 	{
 					__WL_ejb.__WL_setMethodState(__WL_oldMethodState);
					 weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
 			}
 		 	try
 		 	{
				__WL_retry = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_currentEx);
 		 	}
  		 	catch(java.lang.Throwable t)
 			{
 				__WL_retry = false;
 				__WL_currentEx = t;
 			}
		}while(__WL_retry);
		
		try
 		{
 			 super.__WL_postInvokeCleanup(__WL_wrap, __WL_currentEx);
 		}
		catch(java.lang.Exception __WL_unexpected)
		{
			if (__WL_unexpected  instanceof java.rmi.RemoteException )
				throw (java.rmi.RemoteException)__WL_unexpected ;
			if (__WL_unexpected  instanceof com.garderen.cms.client.common.CMSException )
				throw (com.garderen.cms.client.common.CMSException)__WL_unexpected ;
			// The message names removeTaxonomyAssociations, which separates it from the add
			// variant's failures.
			throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.RecordAuth.removeTaxonomyAssociations():"+weblogic.utils.PlatformConstants.EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(__WL_unexpected), __WL_unexpected);
		}
	}
	
	
	/**
	 * Two-argument setBundle with a boolean flag. It uses a separate descriptor from
	 * setBundle(CMSObjectBundle).
	 */
	public void setBundle(com.garderen.cms.client.common.CMSObjectBundle parm1, boolean parm2) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
	{
		java.lang.Throwable __WL_currentEx = null;
		weblogic.ejb.container.internal.MethodDescriptor __WL_md = md_eo_setBundle_com_garderen_cms_client_common_CMSObjectBundleb;
  	 	// The bundle stays an object reference, while the flag is boxed, giving a two-element
  	 	// array of bundle and Boolean.
  	 	weblogic.ejb.container.internal.InvocationWrapper __WL_wrap = super.__WL_preInvoke(__WL_md, new weblogic.ejb.container.internal.EJBContextHandler(__WL_md, new Object[] {parm1, new Boolean(parm2)}));
		boolean __WL_retry = false;
		
		do
		{
			
				Record_ly2n12_Intf __WL_ejb = (Record_ly2n12_Intf)__WL_wrap.getBean();
  		 		int __WL_oldMethodState=__WL_ejb.__WL_getMethodState();
				 try
				{
					weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(__WL_ejb);
  		 		 	__WL_ejb.__WL_setMethodState(128);
 		 			 	// The primitive flag is passed on, not the boxed copy.
 		 			 	__WL_ejb.setBundle(parm1, parm2);
 		 		 }
 		 		 catch(java.lang.Throwable t)
 				{
 					__WL_currentEx = t;
 				}
  		 		finally
  		 	{
 					__WL_ejb.__WL_setMethodState(__WL_oldMethodState);
					 weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
 			}
 		 	try
 		 	{
				// The retry decision is made after the state has been restored and the bean
				// popped, so it runs outside the bean's call context.
				__WL_retry = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_currentEx);
 		 	}
  		 	catch(java.lang.Throwable t)
 			{
 				__WL_retry = false;
 				__WL_currentEx = t;
 			}
		}while(__WL_retry);
		
		try
 		{
 			 super.__WL_postInvokeCleanup(__WL_wrap, __WL_currentEx);
 		}
		catch(java.lang.Exception __WL_unexpected)
		{
			if (__WL_unexpected  instanceof java.rmi.RemoteException )
				throw (java.rmi.RemoteException)__WL_unexpected ;
			if (__WL_unexpected  instanceof com.garderen.cms.client.common.CMSException )
				throw (com.garderen.cms.client.common.CMSException)__WL_unexpected ;
			throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.RecordAuth.setBundle():"+weblogic.utils.PlatformConstants.EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(__WL_unexpected), __WL_unexpected);
		}
	}
	
	
	/**
	 * Returns the CMSObjectBundle the bean builds for the given flags object.
	 */
	public com.garderen.cms.client.common.CMSObjectBundle getBundle(com.garderen.cms.client.common.CMSObjectBundleFlags parm1) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
	{
		java.lang.Throwable __WL_currentEx = null;
		weblogic.ejb.container.internal.MethodDescriptor __WL_md = md_eo_getBundle_com_garderen_cms_client_common_CMSObjectBundleFlags;
  	 	weblogic.ejb.container.internal.InvocationWrapper __WL_wrap = super.__WL_preInvoke(__WL_md, new weblogic.ejb.container.internal.EJBContextHandler(__WL_md, new Object[] {parm1}));
		boolean __WL_retry = false;
		// Null until a pass completes, which is also the fallback if cleanup returns normally
		// after a failure.
		com.garderen.cms.client.common.CMSObjectBundle __WL_ret = null;
		do
		{
			
				Record_ly2n12_Intf __WL_ejb = (Record_ly2n12_Intf)__WL_wrap.getBean();
  		 		int __WL_oldMethodState=__WL_ejb.__WL_getMethodState();
				 try
				{
					weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(__WL_ejb);
  		 		 	__WL_ejb.__WL_setMethodState(128);
 		 			 	// The flags object is forwarded unchanged, and the result replaces the
 		 			 	// previous value only on success.
 		 			 	__WL_ret = __WL_ejb.getBundle(parm1);
 		 		 }
 		 		 catch(java.lang.Throwable t)
 				{
 					__WL_currentEx = t;
 				}
  		 		finally
  		 	{
 					__WL_ejb.__WL_setMethodState(__WL_oldMethodState);
					 weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
 			}
 		 	try
 		 	{
				__WL_retry = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_currentEx);
 		 	}
  		 	catch(java.lang.Throwable t)
 			{
 				__WL_retry = false;
 				__WL_currentEx = t;
 			}
		}while(__WL_retry);
		
		try
 		{
 			 // Cleanup runs before the bundle is returned.
 			 super.__WL_postInvokeCleanup(__WL_wrap, __WL_currentEx);
 		}
		catch(java.lang.Exception __WL_unexpected)
		{
			if (__WL_unexpected  instanceof java.rmi.RemoteException )
				throw (java.rmi.RemoteException)__WL_unexpected ;
			if (__WL_unexpected  instanceof com.garderen.cms.client.common.CMSException )
				throw (com.garderen.cms.client.common.CMSException)__WL_unexpected ;
			throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.RecordAuth.getBundle():"+weblogic.utils.PlatformConstants.EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(__WL_unexpected), __WL_unexpected);
		}	return __WL_ret;
	}
	
	
	/**
	 * Returns whether the bean reports the given ObjectId as an ancestor.
	 */
	public boolean hasAncestor(com.garderen.cms.client.common.ObjectId parm1) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
	{
		java.lang.Throwable __WL_currentEx = null;
		weblogic.ejb.container.internal.MethodDescriptor __WL_md = md_eo_hasAncestor_com_garderen_cms_client_common_ObjectId;
  	 	weblogic.ejb.container.internal.InvocationWrapper __WL_wrap = super.__WL_preInvoke(__WL_md, new weblogic.ejb.container.internal.EJBContextHandler(__WL_md, new Object[] {parm1}));
		boolean __WL_retry = false;
		// Starts false, so when no pass completes and cleanup returns normally, the caller gets
		// false, which looks the same as a genuine negative answer.
		boolean __WL_ret = false;
		do
		{
			
				Record_ly2n12_Intf __WL_ejb = (Record_ly2n12_Intf)__WL_wrap.getBean();
  		 		int __WL_oldMethodState=__WL_ejb.__WL_getMethodState();
				 try
				{
					weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(__WL_ejb);
  		 		 	__WL_ejb.__WL_setMethodState(128);
 		 			 	// Only a normal return from the bean's hasAncestor updates the result.
 		 			 	__WL_ret = __WL_ejb.hasAncestor(parm1);
 		 		 }
 		 		 catch(java.lang.Throwable t)
 				{
 					__WL_currentEx = t;
 				}
  		 		finally
  		 	{
 					__WL_ejb.__WL_setMethodState(__WL_oldMethodState);
					 weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
 			}
 		 	try
 		 	{
				// For example, if one pass returns true and the check then answers false, the loop
				// ends and true is returned after cleanup.
				__WL_retry = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_currentEx);
 		 	}
  		 	catch(java.lang.Throwable t)
 			{
 				__WL_retry = false;
 				__WL_currentEx = t;
 			}
		}while(__WL_retry);
		
		try
 		{
 			 super.__WL_postInvokeCleanup(__WL_wrap, __WL_currentEx);
 		}
		catch(java.lang.Exception __WL_unexpected)
		{
			if (__WL_unexpected  instanceof java.rmi.RemoteException )
				throw (java.rmi.RemoteException)__WL_unexpected ;
			if (__WL_unexpected  instanceof com.garderen.cms.client.common.CMSException )
				throw (com.garderen.cms.client.common.CMSException)__WL_unexpected ;
			throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.RecordAuth.hasAncestor():"+weblogic.utils.PlatformConstants.EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(__WL_unexpected), __WL_unexpected);
		}	return __WL_ret;
	}
	
	
	/**
	 * Adds a label String to the snapshot with the given ObjectId.
	 */
	public void addSnapshotLabel(com.garderen.cms.client.common.ObjectId parm1, java.lang.String parm2) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
	{
		java.lang.Throwable __WL_currentEx = null;
		weblogic.ejb.container.internal.MethodDescriptor __WL_md = md_eo_addSnapshotLabel_com_garderen_cms_client_common_ObjectIdS;
  	 	// The array order is ObjectId then String, matching parm1 and parm2.
  	 	weblogic.ejb.container.internal.InvocationWrapper __WL_wrap = super.__WL_preInvoke(__WL_md, new weblogic.ejb.container.internal.EJBContextHandler(__WL_md, new Object[] {parm1, parm2}));
		boolean __WL_retry = false;
		
		do
		{
			
				Record_ly2n12_Intf __WL_ejb = (Record_ly2n12_Intf)__WL_wrap.getBean();
  		 		int __WL_oldMethodState=__WL_ejb.__WL_getMethodState();
				 try
				{
					weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(__WL_ejb);
  		 		 	__WL_ejb.__WL_setMethodState(128);
 		 			 	// Both references pass to the bean without change.
 		 			 	__WL_ejb.addSnapshotLabel(parm1, parm2);
 		 		 }
 		 		 catch(java.lang.Throwable t)
 				{
 					__WL_currentEx = t;
 				}
  		 		finally
  		 	{
 					__WL_ejb.__WL_setMethodState(__WL_oldMethodState);
					 weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
 			}
 		 	try
 		 	{
				__WL_retry = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_currentEx);
 		 	}
  		 	catch(java.lang.Throwable t)
 			{
 				__WL_retry = false;
 				__WL_currentEx = t;
 			}
		}while(__WL_retry);
		
		try
 		{
 			 super.__WL_postInvokeCleanup(__WL_wrap, __WL_currentEx);
 		}
		catch(java.lang.Exception __WL_unexpected)
		{
			if (__WL_unexpected  instanceof java.rmi.RemoteException )
				throw (java.rmi.RemoteException)__WL_unexpected ;
			if (__WL_unexpected  instanceof com.garderen.cms.client.common.CMSException )
				throw (com.garderen.cms.client.common.CMSException)__WL_unexpected ;
			// The message names addSnapshotLabel, so a failure here is not confused with
			// addSnapshotComment, which has the same parameter types.
			throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.RecordAuth.addSnapshotLabel():"+weblogic.utils.PlatformConstants.EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(__WL_unexpected), __WL_unexpected);
		}
	}
	
	
	/**
	 * Deletes a snapshot identified by a String. It is a separate overload from
	 * deleteSnapshot(ObjectId), with its own descriptor.
	 */
	public void deleteSnapshot(java.lang.String parm1) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
	{
		java.lang.Throwable __WL_currentEx = null;
		weblogic.ejb.container.internal.MethodDescriptor __WL_md = md_eo_deleteSnapshot_S;
  	 	// Only the String goes into the handler's array.
  	 	weblogic.ejb.container.internal.InvocationWrapper __WL_wrap = super.__WL_preInvoke(__WL_md, new weblogic.ejb.container.internal.EJBContextHandler(__WL_md, new Object[] {parm1}));
		boolean __WL_retry = false;
		
		do
		{
			
				Record_ly2n12_Intf __WL_ejb = (Record_ly2n12_Intf)__WL_wrap.getBean();
  		 		int __WL_oldMethodState=__WL_ejb.__WL_getMethodState();
				 try
				{
					weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(__WL_ejb);
  		 		 	__WL_ejb.__WL_setMethodState(128);
 		 			 	// Overload resolution picks the bean's deleteSnapshot(String) because
 		 			 	// parm1 is declared as String.
 		 			 	__WL_ejb.deleteSnapshot(parm1);
 		 		 }
 		 		 catch(java.lang.Throwable t)
 				{
 					__WL_currentEx = t;
 				}
  		 		finally
  		 	{
 					__WL_ejb.__WL_setMethodState(__WL_oldMethodState);
					 weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
 			}
 		 	try
 		 	{
				__WL_retry = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_currentEx);
 		 	}
  		 	catch(java.lang.Throwable t)
 			{
 				__WL_retry = false;
 				__WL_currentEx = t;
 			}
		}while(__WL_retry);
		
		try
 		{
 			 super.__WL_postInvokeCleanup(__WL_wrap, __WL_currentEx);
 		}
		catch(java.lang.Exception __WL_unexpected)
		{
			if (__WL_unexpected  instanceof java.rmi.RemoteException )
				throw (java.rmi.RemoteException)__WL_unexpected ;
			if (__WL_unexpected  instanceof com.garderen.cms.client.common.CMSException )
				throw (com.garderen.cms.client.common.CMSException)__WL_unexpected ;
			// The message is the same text as in deleteSnapshot(ObjectId), so the stack trace is
			// the way to tell them apart.
			throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.RecordAuth.deleteSnapshot():"+weblogic.utils.PlatformConstants.EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(__WL_unexpected), __WL_unexpected);
		}
	}
	
	
	/**
	 * Returns the int the bean's addNote produces.
	 */
	public int addNote(java.lang.String parm1) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
	{
		java.lang.Throwable __WL_currentEx = null;
		weblogic.ejb.container.internal.MethodDescriptor __WL_md = md_eo_addNote_S;
  	 	weblogic.ejb.container.internal.InvocationWrapper __WL_wrap = super.__WL_preInvoke(__WL_md, new weblogic.ejb.container.internal.EJBContextHandler(__WL_md, new Object[] {parm1}));
		boolean __WL_retry = false;
		// Starts at 0, so 0 is returned when no pass completes and cleanup returns normally.
		int __WL_ret = 0;
		do
		{
			
				Record_ly2n12_Intf __WL_ejb = (Record_ly2n12_Intf)__WL_wrap.getBean();
  		 		int __WL_oldMethodState=__WL_ejb.__WL_getMethodState();
				 try
				{
					weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(__WL_ejb);
  		 		 	__WL_ejb.__WL_setMethodState(128);
 		 			 	// Reassigned only on a normal return from the bean.
 		 			 	__WL_ret = __WL_ejb.addNote(parm1);
 		 		 }
 		 		 catch(java.lang.Throwable t)
 				{
 					__WL_currentEx = t;
 				}
  		 		finally
  		 	{
 					__WL_ejb.__WL_setMethodState(__WL_oldMethodState);
					 weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
 			}
 		 	try
 		 	{
				__WL_retry = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_currentEx);
 		 	}
  		 	catch(java.lang.Throwable t)
 			{
 				__WL_retry = false;
 				__WL_currentEx = t;
 			}
		}while(__WL_retry);
		
		try
 		{
 			 // The int is handed back only after cleanup returns.
 			 super.__WL_postInvokeCleanup(__WL_wrap, __WL_currentEx);
 		}
		catch(java.lang.Exception __WL_unexpected)
		{
			if (__WL_unexpected  instanceof java.rmi.RemoteException )
				throw (java.rmi.RemoteException)__WL_unexpected ;
			if (__WL_unexpected  instanceof com.garderen.cms.client.common.CMSException )
				throw (com.garderen.cms.client.common.CMSException)__WL_unexpected ;
			throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.RecordAuth.addNote():"+weblogic.utils.PlatformConstants.EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(__WL_unexpected), __WL_unexpected);
		}	return __WL_ret;
	}
	
	
	/**
	 * Restores from a snapshot identified by ObjectId, the first of four restoreSnapshot overloads
	 * handled here.
	 */
	public void restoreSnapshot(com.garderen.cms.client.common.ObjectId parm1) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
	{
		java.lang.Throwable __WL_currentEx = null;
		weblogic.ejb.container.internal.MethodDescriptor __WL_md = md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectId;
  	 	// One-element array holding the ObjectId.
  	 	weblogic.ejb.container.internal.InvocationWrapper __WL_wrap = super.__WL_preInvoke(__WL_md, new weblogic.ejb.container.internal.EJBContextHandler(__WL_md, new Object[] {parm1}));
		boolean __WL_retry = false;
		
		do
		{
			
				Record_ly2n12_Intf __WL_ejb = (Record_ly2n12_Intf)__WL_wrap.getBean();
  		 		int __WL_oldMethodState=__WL_ejb.__WL_getMethodState();
				 try
				{
					weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(__WL_ejb);
  		 		 	__WL_ejb.__WL_setMethodState(128);
 		 			 	// The call resolves to the bean's restoreSnapshot(ObjectId) overload.
 		 			 	__WL_ejb.restoreSnapshot(parm1);
 		 		 }
 		 		 catch(java.lang.Throwable t)
 				{
 					__WL_currentEx = t;
 				}
  		 		finally
  		 	{
 					__WL_ejb.__WL_setMethodState(__WL_oldMethodState);
					 weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
 			}
 		 	try
 		 	{
				// A retry calls restoreSnapshot again with the same ObjectId.
				__WL_retry = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_currentEx);
 		 	}
  		 	catch(java.lang.Throwable t)
 			{
 				__WL_retry = false;
 				__WL_currentEx = t;
 			}
		}while(__WL_retry);
		
		try
 		{
 			 super.__WL_postInvokeCleanup(__WL_wrap, __WL_currentEx);
 		}
		catch(java.lang.Exception __WL_unexpected)
		{
			if (__WL_unexpected  instanceof java.rmi.RemoteException )
				throw (java.rmi.RemoteException)__WL_unexpected ;
			if (__WL_unexpected  instanceof com.garderen.cms.client.common.CMSException )
				throw (com.garderen.cms.client.common.CMSException)__WL_unexpected ;
			throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.RecordAuth.restoreSnapshot():"+weblogic.utils.PlatformConstants.EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(__WL_unexpected), __WL_unexpected);
		}
	}
	
	
	/**
	 * The business remove(boolean), which differs from the EJBObject remove() near the end. It
	 * goes through the full retry cycle and declares CMSException instead of RemoveException.
	 */
	public void remove(boolean parm1) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
	{
		java.lang.Throwable __WL_currentEx = null;
		weblogic.ejb.container.internal.MethodDescriptor __WL_md = md_eo_remove_b;
  	 	// The flag is boxed, so the handler sees a one-element Boolean array.
  	 	weblogic.ejb.container.internal.InvocationWrapper __WL_wrap = super.__WL_preInvoke(__WL_md, new weblogic.ejb.container.internal.EJBContextHandler(__WL_md, new Object[] {new Boolean(parm1)}));
		boolean __WL_retry = false;
		
		do
		{
			
				Record_ly2n12_Intf __WL_ejb = (Record_ly2n12_Intf)__WL_wrap.getBean();
  		 		int __WL_oldMethodState=__WL_ejb.__WL_getMethodState();
				 try
				{
					weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(__WL_ejb);
  		 		 	__WL_ejb.__WL_setMethodState(128);
 		 			 	// Forwards the primitive flag to the bean's remove(boolean).
 		 			 	__WL_ejb.remove(parm1);
 		 		 }
 		 		 catch(java.lang.Throwable t)
 				{
 					__WL_currentEx = t;
 				}
  		 		finally
  		 	{
 					__WL_ejb.__WL_setMethodState(__WL_oldMethodState);
					 weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
 			}
 		 	try
 		 	{
				__WL_retry = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_currentEx);
 		 	}
  		 	catch(java.lang.Throwable t)
 			{
 				__WL_retry = false;
 				__WL_currentEx = t;
 			}
		}while(__WL_retry);
		
		try
 		{
 			 super.__WL_postInvokeCleanup(__WL_wrap, __WL_currentEx);
 		}
		catch(java.lang.Exception __WL_unexpected)
		{
			if (__WL_unexpected  instanceof java.rmi.RemoteException )
				throw (java.rmi.RemoteException)__WL_unexpected ;
			if (__WL_unexpected  instanceof com.garderen.cms.client.common.CMSException )
				throw (com.garderen.cms.client.common.CMSException)__WL_unexpected ;
			// The message names remove, the same name the container-level remove() uses, so the
			// stack trace shows which path failed.
			throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.RecordAuth.remove():"+weblogic.utils.PlatformConstants.EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(__WL_unexpected), __WL_unexpected);
		}
	}
	
	
	/**
	 * Replaces a note, given an int and a String.
	 */
	public void replaceNote(int parm1, java.lang.String parm2) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
	{
		java.lang.Throwable __WL_currentEx = null;
		weblogic.ejb.container.internal.MethodDescriptor __WL_md = md_eo_replaceNote_iS;
  	 	// The int is boxed with new Integer, so (3, "x") becomes a two-element array of an Integer
  	 	// and the String.
  	 	weblogic.ejb.container.internal.InvocationWrapper __WL_wrap = super.__WL_preInvoke(__WL_md, new weblogic.ejb.container.internal.EJBContextHandler(__WL_md, new Object[] {new Integer(parm1), parm2}));
		boolean __WL_retry = false;
		
		do
		{
			
				Record_ly2n12_Intf __WL_ejb = (Record_ly2n12_Intf)__WL_wrap.getBean();
  		 		int __WL_oldMethodState=__WL_ejb.__WL_getMethodState();
				 try
				{
					weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(__WL_ejb);
  		 		 	__WL_ejb.__WL_setMethodState(128);
 		 			 	// The bean gets the primitive int.
 		 			 	__WL_ejb.replaceNote(parm1, parm2);
 		 		 }
 		 		 catch(java.lang.Throwable t)
 				{
 					__WL_currentEx = t;
 				}
  		 		finally
  		 	{
 					__WL_ejb.__WL_setMethodState(__WL_oldMethodState);
					 weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
 			}
 		 	try
 		 	{
				// The retry check sees the Throwable from replaceNote, or null if the bean
				// returned normally.
				__WL_retry = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_currentEx);
 		 	}
  		 	catch(java.lang.Throwable t)
 			{
 				__WL_retry = false;
 				__WL_currentEx = t;
 			}
		}while(__WL_retry);
		
		try
 		{
 			 super.__WL_postInvokeCleanup(__WL_wrap, __WL_currentEx);
 		}
		catch(java.lang.Exception __WL_unexpected)
		{
			if (__WL_unexpected  instanceof java.rmi.RemoteException )
				throw (java.rmi.RemoteException)__WL_unexpected ;
			if (__WL_unexpected  instanceof com.garderen.cms.client.common.CMSException )
				throw (com.garderen.cms.client.common.CMSException)__WL_unexpected ;
			throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.RecordAuth.replaceNote():"+weblogic.utils.PlatformConstants.EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(__WL_unexpected), __WL_unexpected);
		}
	}
	
	
	/**
	 * objectUpdated with an ObjectChangeDescriptor, the only overload of the five that takes that
	 * type.
	 */
	public void objectUpdated(com.garderen.cms.client.common.ObjectChangeDescriptor parm1) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
	{
		java.lang.Throwable __WL_currentEx = null;
		weblogic.ejb.container.internal.MethodDescriptor __WL_md = md_eo_objectUpdated_com_garderen_cms_client_common_ObjectChangeDescriptor;
  	 	// The descriptor object is the sole element of the handler's array.
  	 	weblogic.ejb.container.internal.InvocationWrapper __WL_wrap = super.__WL_preInvoke(__WL_md, new weblogic.ejb.container.internal.EJBContextHandler(__WL_md, new Object[] {parm1}));
		boolean __WL_retry = false;
		
		do
		{
			
				Record_ly2n12_Intf __WL_ejb = (Record_ly2n12_Intf)__WL_wrap.getBean();
  		 		int __WL_oldMethodState=__WL_ejb.__WL_getMethodState();
				 try
				{
					weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(__WL_ejb);
  		 		 	__WL_ejb.__WL_setMethodState(128);
 		 			 	// The same reference reaches the bean.
 		 			 	__WL_ejb.objectUpdated(parm1);
 		 		 }
 		 		 catch(java.lang.Throwable t)
 				{
 					__WL_currentEx = t;
 				}
  		 		finally
  		 	{
 					__WL_ejb.__WL_setMethodState(__WL_oldMethodState);
					 weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
 			}
 		 	try
 		 	{
				__WL_retry = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_currentEx);
 		 	}
  		 	catch(java.lang.Throwable t)
 			{
 				__WL_retry = false;
 				__WL_currentEx = t;
 			}
		}while(__WL_retry);
		
		try
 		{
 			 super.__WL_postInvokeCleanup(__WL_wrap, __WL_currentEx);
 		}
		catch(java.lang.Exception __WL_unexpected)
		{
			if (__WL_unexpected  instanceof java.rmi.RemoteException )
				throw (java.rmi.RemoteException)__WL_unexpected ;
			if (__WL_unexpected  instanceof com.garderen.cms.client.common.CMSException )
				throw (com.garderen.cms.client.common.CMSException)__WL_unexpected ;
			// The message shares its text with the other objectUpdated overloads.
			throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.RecordAuth.objectUpdated():"+weblogic.utils.PlatformConstants.EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(__WL_unexpected), __WL_unexpected);
		}
	}
	
	
	/**
	 * restoreSnapshot with a String and a boolean.
	 */
	public void restoreSnapshot(java.lang.String parm1, boolean parm2) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
	{
		java.lang.Throwable __WL_currentEx = null;
		weblogic.ejb.container.internal.MethodDescriptor __WL_md = md_eo_restoreSnapshot_Sb;
  	 	// The String is kept, and the flag is boxed as the second element.
  	 	weblogic.ejb.container.internal.InvocationWrapper __WL_wrap = super.__WL_preInvoke(__WL_md, new weblogic.ejb.container.internal.EJBContextHandler(__WL_md, new Object[] {parm1, new Boolean(parm2)}));
		boolean __WL_retry = false;
		
		do
		{
			
				Record_ly2n12_Intf __WL_ejb = (Record_ly2n12_Intf)__WL_wrap.getBean();
  		 		int __WL_oldMethodState=__WL_ejb.__WL_getMethodState();
				 try
				{
					weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(__WL_ejb);
  		 		 	__WL_ejb.__WL_setMethodState(128);
 		 			 	// The call resolves to the bean's restoreSnapshot(String, boolean).
 		 			 	__WL_ejb.restoreSnapshot(parm1, parm2);
 		 		 }
 		 		 catch(java.lang.Throwable t)
 				{
 					__WL_currentEx = t;
 				}
  		 		finally
  		 	{
 					__WL_ejb.__WL_setMethodState(__WL_oldMethodState);
					 weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
 			}
 		 	try
 		 	{
				__WL_retry = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_currentEx);
 		 	}
  		 	catch(java.lang.Throwable t)
 			{
 				__WL_retry = false;
 				__WL_currentEx = t;
 			}
		}while(__WL_retry);
		
		try
 		{
 			 // Cleanup gets the last recorded Throwable for this overload.
 			 super.__WL_postInvokeCleanup(__WL_wrap, __WL_currentEx);
 		}
		catch(java.lang.Exception __WL_unexpected)
		{
			if (__WL_unexpected  instanceof java.rmi.RemoteException )
				throw (java.rmi.RemoteException)__WL_unexpected ;
			if (__WL_unexpected  instanceof com.garderen.cms.client.common.CMSException )
				throw (com.garderen.cms.client.common.CMSException)__WL_unexpected ;
			throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.RecordAuth.restoreSnapshot():"+weblogic.utils.PlatformConstants.EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(__WL_unexpected), __WL_unexpected);
		}
	}
	
	
	/**
	 * Returns the ObjectId that the bean's createSnapshot(String) produces.
	 */
	public com.garderen.cms.client.common.ObjectId createSnapshot(java.lang.String parm1) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
	{
		java.lang.Throwable __WL_currentEx = null;
		weblogic.ejb.container.internal.MethodDescriptor __WL_md = md_eo_createSnapshot_S;
  	 	weblogic.ejb.container.internal.InvocationWrapper __WL_wrap = super.__WL_preInvoke(__WL_md, new weblogic.ejb.container.internal.EJBContextHandler(__WL_md, new Object[] {parm1}));
		boolean __WL_retry = false;
		// Null is the fallback if no pass completes and cleanup returns normally.
		com.garderen.cms.client.common.ObjectId __WL_ret = null;
		do
		{
			
				Record_ly2n12_Intf __WL_ejb = (Record_ly2n12_Intf)__WL_wrap.getBean();
  		 		int __WL_oldMethodState=__WL_ejb.__WL_getMethodState();
				 try
				{
					weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(__WL_ejb);
  		 		 	__WL_ejb.__WL_setMethodState(128);
 		 			 	// Each completed pass overwrites the result, so after a retry the caller
 		 			 	// gets the ObjectId from the last completed call.
 		 			 	__WL_ret = __WL_ejb.createSnapshot(parm1);
 		 		 }
 		 		 catch(java.lang.Throwable t)
 				{
 					__WL_currentEx = t;
 				}
  		 		finally
  		 	{
 					__WL_ejb.__WL_setMethodState(__WL_oldMethodState);
					 weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
 			}
 		 	try
 		 	{
				__WL_retry = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_currentEx);
 		 	}
  		 	catch(java.lang.Throwable t)
 			{
 				__WL_retry = false;
 				__WL_currentEx = t;
 			}
		}while(__WL_retry);
		
		try
 		{
 			 // The ObjectId is returned only after cleanup.
 			 super.__WL_postInvokeCleanup(__WL_wrap, __WL_currentEx);
 		}
		catch(java.lang.Exception __WL_unexpected)
		{
			if (__WL_unexpected  instanceof java.rmi.RemoteException )
				throw (java.rmi.RemoteException)__WL_unexpected ;
			if (__WL_unexpected  instanceof com.garderen.cms.client.common.CMSException )
				throw (com.garderen.cms.client.common.CMSException)__WL_unexpected ;
			throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.RecordAuth.createSnapshot():"+weblogic.utils.PlatformConstants.EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(__WL_unexpected), __WL_unexpected);
		}	return __WL_ret;
	}
	
	
	/**
	 * restoreSnapshot with only a String.
	 */
	public void restoreSnapshot(java.lang.String parm1) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
	{
		java.lang.Throwable __WL_currentEx = null;
		weblogic.ejb.container.internal.MethodDescriptor __WL_md = md_eo_restoreSnapshot_S;
  	 	// A one-element array; the String-and-boolean overload adds a Boolean.
  	 	weblogic.ejb.container.internal.InvocationWrapper __WL_wrap = super.__WL_preInvoke(__WL_md, new weblogic.ejb.container.internal.EJBContextHandler(__WL_md, new Object[] {parm1}));
		boolean __WL_retry = false;
		
		do
		{
			
				Record_ly2n12_Intf __WL_ejb = (Record_ly2n12_Intf)__WL_wrap.getBean();
  		 		int __WL_oldMethodState=__WL_ejb.__WL_getMethodState();
				 try
				{
					weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(__WL_ejb);
  		 		 	__WL_ejb.__WL_setMethodState(128);
 		 			 	// The call resolves to restoreSnapshot(String) on the bean.
 		 			 	__WL_ejb.restoreSnapshot(parm1);
 		 		 }
 		 		 catch(java.lang.Throwable t)
 				{
 					__WL_currentEx = t;
 				}
  		 		finally
  		 	{
 					__WL_ejb.__WL_setMethodState(__WL_oldMethodState);
					 weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
 			}
 		 	try
 		 	{
				__WL_retry = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_currentEx);
 		 	}
  		 	catch(java.lang.Throwable t)
 			{
 				__WL_retry = false;
 				__WL_currentEx = t;
 			}
		}while(__WL_retry);
		
		try
 		{
 			 super.__WL_postInvokeCleanup(__WL_wrap, __WL_currentEx);
 		}
		catch(java.lang.Exception __WL_unexpected)
		{
			if (__WL_unexpected  instanceof java.rmi.RemoteException )
				throw (java.rmi.RemoteException)__WL_unexpected ;
			if (__WL_unexpected  instanceof com.garderen.cms.client.common.CMSException )
				throw (com.garderen.cms.client.common.CMSException)__WL_unexpected ;
			// The message names restoreSnapshot without its parameters, as all four overloads do.
			throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.RecordAuth.restoreSnapshot():"+weblogic.utils.PlatformConstants.EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(__WL_unexpected), __WL_unexpected);
		}
	}
	
	
	/**
	 * Removes a snapshot label given as a String.
	 */
	public void removeSnapshotLabel(java.lang.String parm1) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
	{
		java.lang.Throwable __WL_currentEx = null;
		weblogic.ejb.container.internal.MethodDescriptor __WL_md = md_eo_removeSnapshotLabel_S;
  	 	// The String is the only element; null is carried as is.
  	 	weblogic.ejb.container.internal.InvocationWrapper __WL_wrap = super.__WL_preInvoke(__WL_md, new weblogic.ejb.container.internal.EJBContextHandler(__WL_md, new Object[] {parm1}));
		boolean __WL_retry = false;
		
		do
		{
			
				Record_ly2n12_Intf __WL_ejb = (Record_ly2n12_Intf)__WL_wrap.getBean();
  		 		int __WL_oldMethodState=__WL_ejb.__WL_getMethodState();
				 try
				{
					weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(__WL_ejb);
  		 		 	__WL_ejb.__WL_setMethodState(128);
 		 			 	// Forwarded to the bean unchanged.
 		 			 	__WL_ejb.removeSnapshotLabel(parm1);
 		 		 }
 		 		 catch(java.lang.Throwable t)
 				{
 					__WL_currentEx = t;
 				}
  		 		finally
  		 	{
 					__WL_ejb.__WL_setMethodState(__WL_oldMethodState);
					 weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
 			}
 		 	try
 		 	{
				// True here repeats removeSnapshotLabel with the bean taken from the wrapper
				// again.
				__WL_retry = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_currentEx);
 		 	}
  		 	catch(java.lang.Throwable t)
 			{
 				__WL_retry = false;
 				__WL_currentEx = t;
 			}
		}while(__WL_retry);
		
		try
 		{
 			 super.__WL_postInvokeCleanup(__WL_wrap, __WL_currentEx);
 		}
		catch(java.lang.Exception __WL_unexpected)
		{
			if (__WL_unexpected  instanceof java.rmi.RemoteException )
				throw (java.rmi.RemoteException)__WL_unexpected ;
			if (__WL_unexpected  instanceof com.garderen.cms.client.common.CMSException )
				throw (com.garderen.cms.client.common.CMSException)__WL_unexpected ;
			throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.RecordAuth.removeSnapshotLabel():"+weblogic.utils.PlatformConstants.EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(__WL_unexpected), __WL_unexpected);
		}
	}
	
	
	/**
	 * Adds a comment String to the snapshot with the given ObjectId. It has the same parameter
	 * types as addSnapshotLabel but its own descriptor.
	 */
	public void addSnapshotComment(com.garderen.cms.client.common.ObjectId parm1, java.lang.String parm2) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
	{
		java.lang.Throwable __WL_currentEx = null;
		weblogic.ejb.container.internal.MethodDescriptor __WL_md = md_eo_addSnapshotComment_com_garderen_cms_client_common_ObjectIdS;
  	 	// The array holds the ObjectId first, then the comment.
  	 	weblogic.ejb.container.internal.InvocationWrapper __WL_wrap = super.__WL_preInvoke(__WL_md, new weblogic.ejb.container.internal.EJBContextHandler(__WL_md, new Object[] {parm1, parm2}));
		boolean __WL_retry = false;
		
		do
		{
			
				Record_ly2n12_Intf __WL_ejb = (Record_ly2n12_Intf)__WL_wrap.getBean();
  		 		int __WL_oldMethodState=__WL_ejb.__WL_getMethodState();
				 try
				{
					weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(__WL_ejb);
  		 		 	__WL_ejb.__WL_setMethodState(128);
 		 			 	// Both references pass straight through to the bean.
 		 			 	__WL_ejb.addSnapshotComment(parm1, parm2);
 		 		 }
 		 		 catch(java.lang.Throwable t)
 				{
 					__WL_currentEx = t;
 				}
  		 		finally
  		 	{
 					__WL_ejb.__WL_setMethodState(__WL_oldMethodState);
					 weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
 			}
 		 	try
 		 	{
				__WL_retry = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_currentEx);
 		 	}
  		 	catch(java.lang.Throwable t)
 			{
 				__WL_retry = false;
 				__WL_currentEx = t;
 			}
		}while(__WL_retry);
		
		try
 		{
 			 super.__WL_postInvokeCleanup(__WL_wrap, __WL_currentEx);
 		}
		catch(java.lang.Exception __WL_unexpected)
		{
			if (__WL_unexpected  instanceof java.rmi.RemoteException )
				throw (java.rmi.RemoteException)__WL_unexpected ;
			if (__WL_unexpected  instanceof com.garderen.cms.client.common.CMSException )
				throw (com.garderen.cms.client.common.CMSException)__WL_unexpected ;
			// The message names addSnapshotComment, which distinguishes it from addSnapshotLabel.
			throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.RecordAuth.addSnapshotComment():"+weblogic.utils.PlatformConstants.EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(__WL_unexpected), __WL_unexpected);
		}
	}
	
	
	/**
	 * No-argument call that asks the bean to remove all taxonomy associations.
	 */
	public void removeAllTaxonomyAssociations() throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
	{
		java.lang.Throwable __WL_currentEx = null;
		weblogic.ejb.container.internal.MethodDescriptor __WL_md = md_eo_removeAllTaxonomyAssociations;
  	 	// Empty argument array, length zero.
  	 	weblogic.ejb.container.internal.InvocationWrapper __WL_wrap = super.__WL_preInvoke(__WL_md, new weblogic.ejb.container.internal.EJBContextHandler(__WL_md, new Object[] {}));
		boolean __WL_retry = false;
		
		do
		{
			
				Record_ly2n12_Intf __WL_ejb = (Record_ly2n12_Intf)__WL_wrap.getBean();
  		 		int __WL_oldMethodState=__WL_ejb.__WL_getMethodState();
				 try
				{
					weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(__WL_ejb);
  		 		 	__WL_ejb.__WL_setMethodState(128);
 		 			 	// The only observable outcome is whether the bean throws.
 		 			 	__WL_ejb.removeAllTaxonomyAssociations();
 		 		 }
 		 		 catch(java.lang.Throwable t)
 				{
 					__WL_currentEx = t;
 				}
  		 		finally
  		 	{
 					__WL_ejb.__WL_setMethodState(__WL_oldMethodState);
					 weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
 			}
 		 	try
 		 	{
				__WL_retry = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_currentEx);
 		 	}
  		 	catch(java.lang.Throwable t)
 			{
 				__WL_retry = false;
 				__WL_currentEx = t;
 			}
		}while(__WL_retry);
		
		try
 		{
 			 // Cleanup receives null when the bean and the retry check both succeed.
 			 super.__WL_postInvokeCleanup(__WL_wrap, __WL_currentEx);
 		}
		catch(java.lang.Exception __WL_unexpected)
		{
			if (__WL_unexpected  instanceof java.rmi.RemoteException )
				throw (java.rmi.RemoteException)__WL_unexpected ;
			if (__WL_unexpected  instanceof com.garderen.cms.client.common.CMSException )
				throw (com.garderen.cms.client.common.CMSException)__WL_unexpected ;
			throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.RecordAuth.removeAllTaxonomyAssociations():"+weblogic.utils.PlatformConstants.EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(__WL_unexpected), __WL_unexpected);
		}
	}
	
	
	/**
	 * Returns the ObjectId from createLabelledSnapshot with two Strings.
	 */
	public com.garderen.cms.client.common.ObjectId createLabelledSnapshot(java.lang.String parm1, java.lang.String parm2) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
	{
		java.lang.Throwable __WL_currentEx = null;
		weblogic.ejb.container.internal.MethodDescriptor __WL_md = md_eo_createLabelledSnapshot_SS;
  	 	weblogic.ejb.container.internal.InvocationWrapper __WL_wrap = super.__WL_preInvoke(__WL_md, new weblogic.ejb.container.internal.EJBContextHandler(__WL_md, new Object[] {parm1, parm2}));
		boolean __WL_retry = false;
		// Null until a pass completes.
		com.garderen.cms.client.common.ObjectId __WL_ret = null;
		do
		{
			
				Record_ly2n12_Intf __WL_ejb = (Record_ly2n12_Intf)__WL_wrap.getBean();
  		 		int __WL_oldMethodState=__WL_ejb.__WL_getMethodState();
				 try
				{
					weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(__WL_ejb);
  		 		 	__WL_ejb.__WL_setMethodState(128);
 		 			 	// The two Strings reach the bean in order, and a normal return replaces
 		 			 	// the result.
 		 			 	__WL_ret = __WL_ejb.createLabelledSnapshot(parm1, parm2);
 		 		 }
 		 		 catch(java.lang.Throwable t)
 				{
 					__WL_currentEx = t;
 				}
  		 		finally
  		 	{
 					__WL_ejb.__WL_setMethodState(__WL_oldMethodState);
					 weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
 			}
 		 	try
 		 	{
				__WL_retry = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_currentEx);
 		 	}
  		 	catch(java.lang.Throwable t)
 			{
 				__WL_retry = false;
 				__WL_currentEx = t;
 			}
		}while(__WL_retry);
		
		try
 		{
 			 // Any exception from cleanup means the result variable is never returned.
 			 super.__WL_postInvokeCleanup(__WL_wrap, __WL_currentEx);
 		}
		catch(java.lang.Exception __WL_unexpected)
		{
			if (__WL_unexpected  instanceof java.rmi.RemoteException )
				throw (java.rmi.RemoteException)__WL_unexpected ;
			if (__WL_unexpected  instanceof com.garderen.cms.client.common.CMSException )
				throw (com.garderen.cms.client.common.CMSException)__WL_unexpected ;
			throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.RecordAuth.createLabelledSnapshot():"+weblogic.utils.PlatformConstants.EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(__WL_unexpected), __WL_unexpected);
		}	return __WL_ret;
	}
	
	
	/**
	 * Returns the bean's boolean from canModifyTaxonomyAssociations.
	 */
	public boolean canModifyTaxonomyAssociations() throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
	{
		java.lang.Throwable __WL_currentEx = null;
		weblogic.ejb.container.internal.MethodDescriptor __WL_md = md_eo_canModifyTaxonomyAssociations;
  	 	weblogic.ejb.container.internal.InvocationWrapper __WL_wrap = super.__WL_preInvoke(__WL_md, new weblogic.ejb.container.internal.EJBContextHandler(__WL_md, new Object[] {}));
		boolean __WL_retry = false;
		// The fallback false means a failure absorbed by cleanup and a real "cannot modify" both
		// reach the caller as false.
		boolean __WL_ret = false;
		do
		{
			
				Record_ly2n12_Intf __WL_ejb = (Record_ly2n12_Intf)__WL_wrap.getBean();
  		 		int __WL_oldMethodState=__WL_ejb.__WL_getMethodState();
				 try
				{
					weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(__WL_ejb);
  		 		 	__WL_ejb.__WL_setMethodState(128);
 		 			 	// Updated only on a normal return.
 		 			 	__WL_ret = __WL_ejb.canModifyTaxonomyAssociations();
 		 		 }
 		 		 catch(java.lang.Throwable t)
 				{
 					__WL_currentEx = t;
 				}
  		 		finally
  		 	{
 					__WL_ejb.__WL_setMethodState(__WL_oldMethodState);
					 weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
 			}
 		 	try
 		 	{
				__WL_retry = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_currentEx);
 		 	}
  		 	catch(java.lang.Throwable t)
 			{
 				__WL_retry = false;
 				__WL_currentEx = t;
 			}
		}while(__WL_retry);
		
		try
 		{
 			 super.__WL_postInvokeCleanup(__WL_wrap, __WL_currentEx);
 		}
		catch(java.lang.Exception __WL_unexpected)
		{
			if (__WL_unexpected  instanceof java.rmi.RemoteException )
				throw (java.rmi.RemoteException)__WL_unexpected ;
			if (__WL_unexpected  instanceof com.garderen.cms.client.common.CMSException )
				throw (com.garderen.cms.client.common.CMSException)__WL_unexpected ;
			// Other Exceptions arrive as UnexpectedException, never as a false result.
			throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.RecordAuth.canModifyTaxonomyAssociations():"+weblogic.utils.PlatformConstants.EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(__WL_unexpected), __WL_unexpected);
		}	return __WL_ret;
	}
	
	
	/**
	 * Forwards synchronize with two boolean flags.
	 */
	public void synchronize(boolean parm1, boolean parm2) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
	{
		java.lang.Throwable __WL_currentEx = null;
		weblogic.ejb.container.internal.MethodDescriptor __WL_md = md_eo_synchronize_bb;
  	 	// Both flags are boxed in order for the handler.
  	 	weblogic.ejb.container.internal.InvocationWrapper __WL_wrap = super.__WL_preInvoke(__WL_md, new weblogic.ejb.container.internal.EJBContextHandler(__WL_md, new Object[] {new Boolean(parm1), new Boolean(parm2)}));
		boolean __WL_retry = false;
		
		do
		{
			
				Record_ly2n12_Intf __WL_ejb = (Record_ly2n12_Intf)__WL_wrap.getBean();
  		 		int __WL_oldMethodState=__WL_ejb.__WL_getMethodState();
				 try
				{
					weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(__WL_ejb);
  		 		 	__WL_ejb.__WL_setMethodState(128);
 		 			 	// The primitive flags go to the bean.
 		 			 	__WL_ejb.synchronize(parm1, parm2);
 		 		 }
 		 		 catch(java.lang.Throwable t)
 				{
 					__WL_currentEx = t;
 				}
  		 		finally
  		 	{
 					__WL_ejb.__WL_setMethodState(__WL_oldMethodState);
					 weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
 			}
 		 	try
 		 	{
				__WL_retry = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_currentEx);
 		 	}
  		 	catch(java.lang.Throwable t)
 			{
 				__WL_retry = false;
 				__WL_currentEx = t;
 			}
		}while(__WL_retry);
		
		try
 		{
 			 // Runs after the loop, once per call to this wrapper.
 			 super.__WL_postInvokeCleanup(__WL_wrap, __WL_currentEx);
 		}
		catch(java.lang.Exception __WL_unexpected)
		{
			if (__WL_unexpected  instanceof java.rmi.RemoteException )
				throw (java.rmi.RemoteException)__WL_unexpected ;
			if (__WL_unexpected  instanceof com.garderen.cms.client.common.CMSException )
				throw (com.garderen.cms.client.common.CMSException)__WL_unexpected ;
			throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.RecordAuth.synchronize():"+weblogic.utils.PlatformConstants.EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(__WL_unexpected), __WL_unexpected);
		}
	}
	
	
	/**
	 * objectUpdated with a single boolean.
	 */
	public void objectUpdated(boolean parm1) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
	{
		java.lang.Throwable __WL_currentEx = null;
		weblogic.ejb.container.internal.MethodDescriptor __WL_md = md_eo_objectUpdated_b;
  	 	// A one-element Boolean array.
  	 	weblogic.ejb.container.internal.InvocationWrapper __WL_wrap = super.__WL_preInvoke(__WL_md, new weblogic.ejb.container.internal.EJBContextHandler(__WL_md, new Object[] {new Boolean(parm1)}));
		boolean __WL_retry = false;
		
		do
		{
			
				Record_ly2n12_Intf __WL_ejb = (Record_ly2n12_Intf)__WL_wrap.getBean();
  		 		int __WL_oldMethodState=__WL_ejb.__WL_getMethodState();
				 try
				{
					weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(__WL_ejb);
  		 		 	__WL_ejb.__WL_setMethodState(128);
 		 			 	// The call resolves to the bean's objectUpdated(boolean).
 		 			 	__WL_ejb.objectUpdated(parm1);
 		 		 }
 		 		 catch(java.lang.Throwable t)
 				{
 					__WL_currentEx = t;
 				}
  		 		finally
  		 	{
 					__WL_ejb.__WL_setMethodState(__WL_oldMethodState);
					 weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
 			}
 		 	try
 		 	{
				__WL_retry = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_currentEx);
 		 	}
  		 	catch(java.lang.Throwable t)
 			{
 				__WL_retry = false;
 				__WL_currentEx = t;
 			}
		}while(__WL_retry);
		
		try
 		{
 			 super.__WL_postInvokeCleanup(__WL_wrap, __WL_currentEx);
 		}
		catch(java.lang.Exception __WL_unexpected)
		{
			if (__WL_unexpected  instanceof java.rmi.RemoteException )
				throw (java.rmi.RemoteException)__WL_unexpected ;
			if (__WL_unexpected  instanceof com.garderen.cms.client.common.CMSException )
				throw (com.garderen.cms.client.common.CMSException)__WL_unexpected ;
			// The same message text as the other objectUpdated overloads.
			throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.RecordAuth.objectUpdated():"+weblogic.utils.PlatformConstants.EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(__WL_unexpected), __WL_unexpected);
		}
	}
	
	
	/**
	 * Removes a note identified by an int.
	 */
	public void removeNote(int parm1) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
	{
		java.lang.Throwable __WL_currentEx = null;
		weblogic.ejb.container.internal.MethodDescriptor __WL_md = md_eo_removeNote_i;
  	 	// The int is boxed with new Integer, so 7 becomes a one-element array holding an Integer
  	 	// with value 7.
  	 	weblogic.ejb.container.internal.InvocationWrapper __WL_wrap = super.__WL_preInvoke(__WL_md, new weblogic.ejb.container.internal.EJBContextHandler(__WL_md, new Object[] {new Integer(parm1)}));
		boolean __WL_retry = false;
		
		do
		{
			
				Record_ly2n12_Intf __WL_ejb = (Record_ly2n12_Intf)__WL_wrap.getBean();
  		 		int __WL_oldMethodState=__WL_ejb.__WL_getMethodState();
				 try
				{
					weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(__WL_ejb);
  		 		 	__WL_ejb.__WL_setMethodState(128);
 		 			 	// The bean gets the primitive int.
 		 			 	__WL_ejb.removeNote(parm1);
 		 		 }
 		 		 catch(java.lang.Throwable t)
 				{
 					__WL_currentEx = t;
 				}
  		 		finally
  		 	{
 					__WL_ejb.__WL_setMethodState(__WL_oldMethodState);
					 weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
 			}
 		 	try
 		 	{
				__WL_retry = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_currentEx);
 		 	}
  		 	catch(java.lang.Throwable t)
 			{
 				__WL_retry = false;
 				__WL_currentEx = t;
 			}
		}while(__WL_retry);
		
		try
 		{
 			 // Cleanup sees the Throwable from removeNote, or null.
 			 super.__WL_postInvokeCleanup(__WL_wrap, __WL_currentEx);
 		}
		catch(java.lang.Exception __WL_unexpected)
		{
			if (__WL_unexpected  instanceof java.rmi.RemoteException )
				throw (java.rmi.RemoteException)__WL_unexpected ;
			if (__WL_unexpected  instanceof com.garderen.cms.client.common.CMSException )
				throw (com.garderen.cms.client.common.CMSException)__WL_unexpected ;
			throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.RecordAuth.removeNote():"+weblogic.utils.PlatformConstants.EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(__WL_unexpected), __WL_unexpected);
		}
	}
	
	
	/**
	 * Returns the ObjectId from createLabelledSnapshot with one String.
	 */
	public com.garderen.cms.client.common.ObjectId createLabelledSnapshot(java.lang.String parm1) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
	{
		java.lang.Throwable __WL_currentEx = null;
		weblogic.ejb.container.internal.MethodDescriptor __WL_md = md_eo_createLabelledSnapshot_S;
  	 	weblogic.ejb.container.internal.InvocationWrapper __WL_wrap = super.__WL_preInvoke(__WL_md, new weblogic.ejb.container.internal.EJBContextHandler(__WL_md, new Object[] {parm1}));
		boolean __WL_retry = false;
		// Null until a pass completes.
		com.garderen.cms.client.common.ObjectId __WL_ret = null;
		do
		{
			
				Record_ly2n12_Intf __WL_ejb = (Record_ly2n12_Intf)__WL_wrap.getBean();
  		 		int __WL_oldMethodState=__WL_ejb.__WL_getMethodState();
				 try
				{
					weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(__WL_ejb);
  		 		 	__WL_ejb.__WL_setMethodState(128);
 		 			 	// The call resolves to the one-String overload on the bean.
 		 			 	__WL_ret = __WL_ejb.createLabelledSnapshot(parm1);
 		 		 }
 		 		 catch(java.lang.Throwable t)
 				{
 					__WL_currentEx = t;
 				}
  		 		finally
  		 	{
 					__WL_ejb.__WL_setMethodState(__WL_oldMethodState);
					 weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
 			}
 		 	try
 		 	{
				__WL_retry = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_currentEx);
 		 	}
  		 	catch(java.lang.Throwable t)
 			{
 				__WL_retry = false;
 				__WL_currentEx = t;
 			}
		}while(__WL_retry);
		
		try
 		{
 			 super.__WL_postInvokeCleanup(__WL_wrap, __WL_currentEx);
 		}
		catch(java.lang.Exception __WL_unexpected)
		{
			if (__WL_unexpected  instanceof java.rmi.RemoteException )
				throw (java.rmi.RemoteException)__WL_unexpected ;
			if (__WL_unexpected  instanceof com.garderen.cms.client.common.CMSException )
				throw (com.garderen.cms.client.common.CMSException)__WL_unexpected ;
			// The message text matches that of the two-String overload.
			throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.RecordAuth.createLabelledSnapshot():"+weblogic.utils.PlatformConstants.EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(__WL_unexpected), __WL_unexpected);
		}	return __WL_ret;
	}
	
	
	/**
	 * Forwards unlock(boolean). It reads its own descriptor field, separate from lock's.
	 */
	public void unlock(boolean parm1) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
	{
		java.lang.Throwable __WL_currentEx = null;
		weblogic.ejb.container.internal.MethodDescriptor __WL_md = md_eo_unlock_b;
  	 	// The flag is boxed for the handler.
  	 	weblogic.ejb.container.internal.InvocationWrapper __WL_wrap = super.__WL_preInvoke(__WL_md, new weblogic.ejb.container.internal.EJBContextHandler(__WL_md, new Object[] {new Boolean(parm1)}));
		boolean __WL_retry = false;
		
		do
		{
			
				Record_ly2n12_Intf __WL_ejb = (Record_ly2n12_Intf)__WL_wrap.getBean();
  		 		int __WL_oldMethodState=__WL_ejb.__WL_getMethodState();
				 try
				{
					weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(__WL_ejb);
  		 		 	__WL_ejb.__WL_setMethodState(128);
 		 			 	// The primitive flag is passed to the bean.
 		 			 	__WL_ejb.unlock(parm1);
 		 		 }
 		 		 catch(java.lang.Throwable t)
 				{
 					__WL_currentEx = t;
 				}
  		 		finally
  		 	{
 					__WL_ejb.__WL_setMethodState(__WL_oldMethodState);
					 weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
 			}
 		 	try
 		 	{
				// The retry check runs after the bean has been popped and its state restored.
				__WL_retry = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_currentEx);
 		 	}
  		 	catch(java.lang.Throwable t)
 			{
 				__WL_retry = false;
 				__WL_currentEx = t;
 			}
		}while(__WL_retry);
		
		try
 		{
 			 super.__WL_postInvokeCleanup(__WL_wrap, __WL_currentEx);
 		}
		catch(java.lang.Exception __WL_unexpected)
		{
			if (__WL_unexpected  instanceof java.rmi.RemoteException )
				throw (java.rmi.RemoteException)__WL_unexpected ;
			if (__WL_unexpected  instanceof com.garderen.cms.client.common.CMSException )
				throw (com.garderen.cms.client.common.CMSException)__WL_unexpected ;
			throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.RecordAuth.unlock():"+weblogic.utils.PlatformConstants.EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(__WL_unexpected), __WL_unexpected);
		}
	}
	
	
	/**
	 * Returns the ObjectId from the no-argument createSnapshot.
	 */
	public com.garderen.cms.client.common.ObjectId createSnapshot() throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
	{
		java.lang.Throwable __WL_currentEx = null;
		weblogic.ejb.container.internal.MethodDescriptor __WL_md = md_eo_createSnapshot;
  	 	// The handler gets an empty array because createSnapshot takes no arguments.
  	 	weblogic.ejb.container.internal.InvocationWrapper __WL_wrap = super.__WL_preInvoke(__WL_md, new weblogic.ejb.container.internal.EJBContextHandler(__WL_md, new Object[] {}));
		boolean __WL_retry = false;
		com.garderen.cms.client.common.ObjectId __WL_ret = null;
		do
		{
			
				Record_ly2n12_Intf __WL_ejb = (Record_ly2n12_Intf)__WL_wrap.getBean();
  		 		int __WL_oldMethodState=__WL_ejb.__WL_getMethodState();
				 try
				{
					weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(__WL_ejb);
  		 		 	__WL_ejb.__WL_setMethodState(128);
 		 			 	// The call resolves to the bean's createSnapshot(), not the String
 		 			 	// overload.
 		 			 	__WL_ret = __WL_ejb.createSnapshot();
 		 		 }
 		 		 catch(java.lang.Throwable t)
 				{
 					__WL_currentEx = t;
 				}
  		 		finally
  		 	{
 					__WL_ejb.__WL_setMethodState(__WL_oldMethodState);
					 weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
 			}
 		 	try
 		 	{
				__WL_retry = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_currentEx);
 		 	}
  		 	catch(java.lang.Throwable t)
 			{
 				__WL_retry = false;
 				__WL_currentEx = t;
 			}
		}while(__WL_retry);
		
		try
 		{
 			 // The result is handed back only after cleanup completes without throwing.
 			 super.__WL_postInvokeCleanup(__WL_wrap, __WL_currentEx);
 		}
		catch(java.lang.Exception __WL_unexpected)
		{
			if (__WL_unexpected  instanceof java.rmi.RemoteException )
				throw (java.rmi.RemoteException)__WL_unexpected ;
			if (__WL_unexpected  instanceof com.garderen.cms.client.common.CMSException )
				throw (com.garderen.cms.client.common.CMSException)__WL_unexpected ;
			throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.RecordAuth.createSnapshot():"+weblogic.utils.PlatformConstants.EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(__WL_unexpected), __WL_unexpected);
		}	return __WL_ret;
	}
	
	
	/**
	 * restoreSnapshot with an ObjectId and a boolean, the fourth overload.
	 */
	public void restoreSnapshot(com.garderen.cms.client.common.ObjectId parm1, boolean parm2) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
	{
		java.lang.Throwable __WL_currentEx = null;
		weblogic.ejb.container.internal.MethodDescriptor __WL_md = md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectIdb;
  	 	// The ObjectId is kept, and the flag is boxed as the second element.
  	 	weblogic.ejb.container.internal.InvocationWrapper __WL_wrap = super.__WL_preInvoke(__WL_md, new weblogic.ejb.container.internal.EJBContextHandler(__WL_md, new Object[] {parm1, new Boolean(parm2)}));
		boolean __WL_retry = false;
		
		do
		{
			
				Record_ly2n12_Intf __WL_ejb = (Record_ly2n12_Intf)__WL_wrap.getBean();
  		 		int __WL_oldMethodState=__WL_ejb.__WL_getMethodState();
				 try
				{
					weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(__WL_ejb);
  		 		 	__WL_ejb.__WL_setMethodState(128);
 		 			 	// The call resolves to restoreSnapshot(ObjectId, boolean) on the bean.
 		 			 	__WL_ejb.restoreSnapshot(parm1, parm2);
 		 		 }
 		 		 catch(java.lang.Throwable t)
 				{
 					__WL_currentEx = t;
 				}
  		 		finally
  		 	{
 					__WL_ejb.__WL_setMethodState(__WL_oldMethodState);
					 weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
 			}
 		 	try
 		 	{
				__WL_retry = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_currentEx);
 		 	}
  		 	catch(java.lang.Throwable t)
 			{
 				__WL_retry = false;
 				__WL_currentEx = t;
 			}
		}while(__WL_retry);
		
		try
 		{
 			 // Cleanup runs once for this overload's call.
 			 super.__WL_postInvokeCleanup(__WL_wrap, __WL_currentEx);
 		}
		catch(java.lang.Exception __WL_unexpected)
		{
			if (__WL_unexpected  instanceof java.rmi.RemoteException )
				throw (java.rmi.RemoteException)__WL_unexpected ;
			if (__WL_unexpected  instanceof com.garderen.cms.client.common.CMSException )
				throw (com.garderen.cms.client.common.CMSException)__WL_unexpected ;
			throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.RecordAuth.restoreSnapshot():"+weblogic.utils.PlatformConstants.EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(__WL_unexpected), __WL_unexpected);
		}
	}
	
	
	/**
	 * Forwards detach to the bean with no arguments or result.
	 */
	public void detach() throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
	{
		java.lang.Throwable __WL_currentEx = null;
		weblogic.ejb.container.internal.MethodDescriptor __WL_md = md_eo_detach;
  	 	// Empty argument array.
  	 	weblogic.ejb.container.internal.InvocationWrapper __WL_wrap = super.__WL_preInvoke(__WL_md, new weblogic.ejb.container.internal.EJBContextHandler(__WL_md, new Object[] {}));
		boolean __WL_retry = false;
		
		do
		{
			
				Record_ly2n12_Intf __WL_ejb = (Record_ly2n12_Intf)__WL_wrap.getBean();
  		 		int __WL_oldMethodState=__WL_ejb.__WL_getMethodState();
				 try
				{
					weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(__WL_ejb);
  		 		 	__WL_ejb.__WL_setMethodState(128);
 		 			 	// Runs in the same push, state-change and pop frame as every other
 		 			 	// business call.
 		 			 	__WL_ejb.detach();
 		 		 }
 		 		 catch(java.lang.Throwable t)
 				{
 					__WL_currentEx = t;
 				}
  		 		finally
  		 	{
 					__WL_ejb.__WL_setMethodState(__WL_oldMethodState);
					 weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
 			}
 		 	try
 		 	{
				__WL_retry = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_currentEx);
 		 	}
  		 	catch(java.lang.Throwable t)
 			{
 				__WL_retry = false;
 				__WL_currentEx = t;
 			}
		}while(__WL_retry);
		
		try
 		{
 			 super.__WL_postInvokeCleanup(__WL_wrap, __WL_currentEx);
 		}
		catch(java.lang.Exception __WL_unexpected)
		{
			if (__WL_unexpected  instanceof java.rmi.RemoteException )
				throw (java.rmi.RemoteException)__WL_unexpected ;
			if (__WL_unexpected  instanceof com.garderen.cms.client.common.CMSException )
				throw (com.garderen.cms.client.common.CMSException)__WL_unexpected ;
			// The message names detach.
			throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.RecordAuth.detach():"+weblogic.utils.PlatformConstants.EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(__WL_unexpected), __WL_unexpected);
		}
	}
	
	
	/**
	 * Returns the ObjectId from the bean's getId. Even this plain getter goes through pre-invoke,
	 * retry and cleanup.
	 */
	public com.garderen.cms.client.common.ObjectId getId() throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
	{
		java.lang.Throwable __WL_currentEx = null;
		weblogic.ejb.container.internal.MethodDescriptor __WL_md = md_eo_getId;
  	 	weblogic.ejb.container.internal.InvocationWrapper __WL_wrap = super.__WL_preInvoke(__WL_md, new weblogic.ejb.container.internal.EJBContextHandler(__WL_md, new Object[] {}));
		boolean __WL_retry = false;
		// Null if no pass completes and cleanup returns normally.
		com.garderen.cms.client.common.ObjectId __WL_ret = null;
		do
		{
			
				Record_ly2n12_Intf __WL_ejb = (Record_ly2n12_Intf)__WL_wrap.getBean();
  		 		int __WL_oldMethodState=__WL_ejb.__WL_getMethodState();
				 try
				{
					weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(__WL_ejb);
  		 		 	__WL_ejb.__WL_setMethodState(128);
 		 			 	// Set on each normal return from the bean.
 		 			 	__WL_ret = __WL_ejb.getId();
 		 		 }
 		 		 catch(java.lang.Throwable t)
 				{
 					__WL_currentEx = t;
 				}
  		 		finally
  		 	{
 					__WL_ejb.__WL_setMethodState(__WL_oldMethodState);
					 weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
 			}
 		 	try
 		 	{
				__WL_retry = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_currentEx);
 		 	}
  		 	catch(java.lang.Throwable t)
 			{
 				__WL_retry = false;
 				__WL_currentEx = t;
 			}
		}while(__WL_retry);
		
		try
 		{
 			 // Cleanup precedes the return of the ObjectId.
 			 super.__WL_postInvokeCleanup(__WL_wrap, __WL_currentEx);
 		}
		catch(java.lang.Exception __WL_unexpected)
		{
			if (__WL_unexpected  instanceof java.rmi.RemoteException )
				throw (java.rmi.RemoteException)__WL_unexpected ;
			if (__WL_unexpected  instanceof com.garderen.cms.client.common.CMSException )
				throw (com.garderen.cms.client.common.CMSException)__WL_unexpected ;
			throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.RecordAuth.getId():"+weblogic.utils.PlatformConstants.EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(__WL_unexpected), __WL_unexpected);
		}	return __WL_ret;
	}
	
	
	/**
	 * Returns the Capability array for the current user. Unlike getCapabilitiesForUser, no user
	 * name is passed, so the handler array is empty.
	 */
	public com.garderen.authz.client.Capability[] getCapabilitiesForCurrentUser() throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
	{
		java.lang.Throwable __WL_currentEx = null;
		weblogic.ejb.container.internal.MethodDescriptor __WL_md = md_eo_getCapabilitiesForCurrentUser;
  	 	weblogic.ejb.container.internal.InvocationWrapper __WL_wrap = super.__WL_preInvoke(__WL_md, new weblogic.ejb.container.internal.EJBContextHandler(__WL_md, new Object[] {}));
		boolean __WL_retry = false;
		// Null until the bean returns an array.
		com.garderen.authz.client.Capability[] __WL_ret = null;
		do
		{
			
				Record_ly2n12_Intf __WL_ejb = (Record_ly2n12_Intf)__WL_wrap.getBean();
  		 		int __WL_oldMethodState=__WL_ejb.__WL_getMethodState();
				 try
				{
					weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(__WL_ejb);
  		 		 	__WL_ejb.__WL_setMethodState(128);
 		 			 	// A normal return from the bean replaces the result.
 		 			 	__WL_ret = __WL_ejb.getCapabilitiesForCurrentUser();
 		 		 }
 		 		 catch(java.lang.Throwable t)
 				{
 					__WL_currentEx = t;
 				}
  		 		finally
  		 	{
 					__WL_ejb.__WL_setMethodState(__WL_oldMethodState);
					 weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
 			}
 		 	try
 		 	{
				__WL_retry = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_currentEx);
 		 	}
  		 	catch(java.lang.Throwable t)
 			{
 				__WL_retry = false;
 				__WL_currentEx = t;
 			}
		}while(__WL_retry);
		
		try
 		{
 			 super.__WL_postInvokeCleanup(__WL_wrap, __WL_currentEx);
 		}
		catch(java.lang.Exception __WL_unexpected)
		{
			if (__WL_unexpected  instanceof java.rmi.RemoteException )
				throw (java.rmi.RemoteException)__WL_unexpected ;
			if (__WL_unexpected  instanceof com.garderen.cms.client.common.CMSException )
				throw (com.garderen.cms.client.common.CMSException)__WL_unexpected ;
			// The message names getCapabilitiesForCurrentUser.
			throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.RecordAuth.getCapabilitiesForCurrentUser():"+weblogic.utils.PlatformConstants.EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(__WL_unexpected), __WL_unexpected);
		}	return __WL_ret;
	}
	
	
	/**
	 * The EJBObject remove() skips this class's loop and exception mapping. The work is done by
	 * super.remove with its own descriptor, and RemoveException comes from there.
	 */
	public void remove() throws javax.ejb.RemoveException, java.rmi.RemoteException
	{
		 super.remove(md_eo_remove);
	}
	
	
	/**
	 * Returns whatever super.getEJBHome gives for this descriptor, with no retry or cleanup steps
	 * here.
	 */
	public javax.ejb.EJBHome getEJBHome() throws java.rmi.RemoteException
	{
		return  super.getEJBHome(md_eo_getEJBHome);
	}
	
	
	/**
	 * Delegates to super.getHandle with its descriptor.
	 */
	public javax.ejb.Handle getHandle() throws java.rmi.RemoteException
	{
		return  super.getHandle(md_eo_getHandle);
	}
	
	
	/**
	 * Delegates to super.getPrimaryKey. This is distinct from getKey and getId, which go through
	 * the bean.
	 */
	public java.lang.Object getPrimaryKey() throws java.rmi.RemoteException
	{
		return  super.getPrimaryKey(md_eo_getPrimaryKey);
	}
	
	
	/**
	 * The comparison is done by super.isIdentical, which receives the descriptor and the other
	 * EJBObject.
	 */
	public boolean isIdentical(javax.ejb.EJBObject parm1) throws java.rmi.RemoteException
	{
		return  super.isIdentical(md_eo_isIdentical_javax_ejb_EJBObject, parm1);
	}
	
	
	/**
	 * Overrides only to call the superclass. It takes no descriptor, and none of the retry or
	 * cleanup steps used by the business methods apply.
	 */
	@Override
	public void operationsComplete()
	{
 		 super.operationsComplete();
	}
	
	
}
