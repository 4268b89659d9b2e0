/*
 * Routes every call on the WfPayloadLocal interface through the container hooks inherited from
 * EntityEJBLocalObject instead of calling the bean directly. Each business method calls
 * __WL_preInvoke with its MethodDescriptor and an EJBContextHandler holding the arguments, and
 * gets back an InvocationWrapper. It then calls the matching method on the bean held by that
 * wrapper, with the bean's method state changed for the call and the bean pushed on
 * AllowedMethodsHelper. It repeats the call while __WL_postInvokeTxRetry returns true, then ends
 * with __WL_postInvokeCleanup, whose exceptions are passed on as EJBException or CMSException or
 * else wrapped. The static descriptor fields are the only state shared across calls, and Java
 * serialization of instances is refused.
 */
package com.garderen.cms.server.ejb;

import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.ObjectChangeDescriptor;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.ejb.WfPayloadLocal;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Map;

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
 * Entity local object for the payload bean. It holds no instance fields of its own, so per-call
 * state lives in local variables and in the InvocationWrapper that the superclass returns from
 * __WL_preInvoke.
 */
public final class WfPayload_eok95k_ELOImpl
		extends
			EntityEJBLocalObject
		implements
			WfPayloadLocal,
			PlatformConstants,
			Serializable,
			EJBLocalObject
{

	/**
	 * One static MethodDescriptor per exposed method. Each wrapper reads its own descriptor at
	 * call time and passes the same instance to __WL_preInvoke and to the EJBContextHandler, so
	 * whatever a field holds when a call starts applies to that whole call. Overloads such as the
	 * several objectUpdated and restoreSnapshot variants each have a separate field, which keeps
	 * their descriptors apart even though their error messages are identical.
	 */
	public static MethodDescriptor	md_eo_addTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdS;
	public static MethodDescriptor	md_eo_objectUpdated_bbcom_vignette_cms_client_common_ObjectId;
	public static MethodDescriptor	md_eo_addContent_com_garderen_cms_client_common_ObjectId;
	public static MethodDescriptor	md_eo_getCapabilitiesForUser_S;
	public static MethodDescriptor	md_eo_deleteSnapshot_com_garderen_cms_client_common_ObjectId;
	public static MethodDescriptor	md_eo_removeContent_com_garderen_cms_client_common_ObjectId;
	/**
	 * Descriptor for the two-boolean objectUpdated overload. The next field belongs to the
	 * no-argument overload; the suffix letters follow the parameter types, with b for boolean and
	 * S for String.
	 */
	public static MethodDescriptor	md_eo_objectUpdated_bb;
	public static MethodDescriptor	md_eo_objectUpdated;
	public static MethodDescriptor	md_eo_lock_b;
	public static MethodDescriptor	md_eo_setBundle_com_garderen_cms_client_common_CMSObjectBundle;
	public static MethodDescriptor	md_eo_removeTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdS;
	public static MethodDescriptor	md_eo_getContent_S;
	public static MethodDescriptor	md_eo_setBundle_com_garderen_cms_client_common_CMSObjectBundleb;
	public static MethodDescriptor	md_eo_getBundle_com_garderen_cms_client_common_CMSObjectBundleFlags;
	public static MethodDescriptor	md_eo_getReferenceData_S;
	public static MethodDescriptor	md_eo_getParameterName;
	public static MethodDescriptor	md_eo_addContent_Scom_vignette_cms_client_common_ObjectId;
	public static MethodDescriptor	md_eo_addSnapshotLabel_com_garderen_cms_client_common_ObjectIdS;
	public static MethodDescriptor	md_eo_deleteSnapshot_S;
	public static MethodDescriptor	md_eo_addNote_S;
	public static MethodDescriptor	md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectId;
	/**
	 * Used by remove(boolean), which goes through the full bean invocation loop. It is a different
	 * descriptor from md_eo_remove, which the no-argument remove() hands straight to the
	 * superclass.
	 */
	public static MethodDescriptor	md_eo_remove_b;
	public static MethodDescriptor	md_eo_replaceNote_iS;
	public static MethodDescriptor	md_eo_objectUpdated_com_garderen_cms_client_common_ObjectChangeDescriptor;
	public static MethodDescriptor	md_eo_restoreSnapshot_Sb;
	public static MethodDescriptor	md_eo_addReferenceData_SS;
	public static MethodDescriptor	md_eo_createSnapshot_S;
	public static MethodDescriptor	md_eo_removeReferenceData_S;
	public static MethodDescriptor	md_eo_restoreSnapshot_S;
	public static MethodDescriptor	md_eo_removeSnapshotLabel_S;
	public static MethodDescriptor	md_eo_addSnapshotComment_com_garderen_cms_client_common_ObjectIdS;
	public static MethodDescriptor	md_eo_removeAllTaxonomyAssociations;
	public static MethodDescriptor	md_eo_createLabelledSnapshot_SS;
	public static MethodDescriptor	md_eo_canModifyTaxonomyAssociations;
	public static MethodDescriptor	md_eo_synchronize_bb;
	public static MethodDescriptor	md_eo_objectUpdated_b;
	public static MethodDescriptor	md_eo_removeNote_i;
	public static MethodDescriptor	md_eo_createLabelledSnapshot_S;
	public static MethodDescriptor	md_eo_unlock_b;
	public static MethodDescriptor	md_eo_createSnapshot;
	public static MethodDescriptor	md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectIdb;
	public static MethodDescriptor	md_eo_getId;
	public static MethodDescriptor	md_eo_getCapabilitiesForCurrentUser;
	/**
	 * Read only by the no-argument remove(). Like the four descriptors after it, it is passed to a
	 * superclass method and not to __WL_preInvoke.
	 */
	public static MethodDescriptor	md_eo_remove;
	public static MethodDescriptor	md_eo_getEJBLocalHome;
	public static MethodDescriptor	md_eo_getLocalHandle;
	public static MethodDescriptor	md_eo_getPrimaryKey;
	public static MethodDescriptor	md_eo_isIdentical_javax_ejb_EJBLocalObject;

	/**
	 * Forwards an array of ObjectIds and a String to the bean's addTaxonomyAssociations. This is
	 * the template every business method below follows: pre-invoke, call the bean inside a loop
	 * that may repeat, then post-invoke cleanup with exception sorting. A change to the protocol
	 * has to be made in every copy.
	 */
	public void addTaxonomyAssociations(
			final ObjectId[] oId,
			final String sString) throws CMSException
	{
		// Keeps the last Throwable seen from the bean call or from the retry check, so it can be
		// handed to __WL_postInvokeTxRetry and __WL_postInvokeCleanup rather than thrown straight
		// away.
		Throwable t = null;
		InvocationWrapper wr = null;
		boolean tx_error = false;
		// The descriptor is copied into a local so that the same instance reaches both
		// __WL_preInvoke and the EJBContextHandler.
		MethodDescriptor md = md_eo_addTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdS;
		// The Object array must list the arguments in parameter order. The array reference itself
		// goes in as is, so the handler sees the caller's ObjectId array and not a copy made here.
		wr = super.__WL_preInvoke( md, new EJBContextHandler( md, new Object[]{
				oId, sString } ) );
		// A do-while loop, so the bean is always called at least once. It runs again only when
		// __WL_postInvokeTxRetry returns true.
		do
		{
			// The bean is fetched from the wrapper on every pass, not once before the loop, so a
			// repeated pass calls whatever instance the wrapper holds at that point.
			final WfPayload_eok95k_Intf bc = (WfPayload_eok95k_Intf)wr.getBean();
			// Saved so the finally block can restore the exact state that was in place before this
			// call, which lets nested or re-entrant calls unwind to their own state.
			final int prev_method_state = bc.__WL_getMethodState();
			try
			{
				// pushBean here and popBean in the finally block always come in pairs, so the
				// helper's stack stays balanced even when the bean throws.
				AllowedMethodsHelper.pushBean( bc );
				bc.__WL_setMethodState( 128 );
				bc.addTaxonomyAssociations( oId, sString );
			}
			catch( final Throwable th )
			{
				// Every Throwable, Errors included, is caught and stored rather than thrown here.
				// Catching it keeps the retry decision and the cleanup in charge of what the
				// caller finally sees.
				t = th;
			}
			finally
			{
				// Runs whether or not the bean threw. Restoring the state before popBean puts the
				// bean back as it was before the push.
				bc.__WL_setMethodState( prev_method_state );
				AllowedMethodsHelper.popBean();
			}
			try
			{
				// Passes the stored Throwable, which is null on success, to the container and gets
				// back whether the whole call should run again.
				tx_error = super.__WL_postInvokeTxRetry( wr, t );
			}
			catch( final Throwable th )
			{
				// If the retry check itself fails, its Throwable replaces the one from the bean,
				// and clearing tx_error ends the loop so cleanup sees this newer failure.
				t = th;
				tx_error = false;
			}
		} while( tx_error );
		// Cleanup runs exactly once, after the loop. A normal return from it means the call
		// completed and this method returns.
		try
		{
			super.__WL_postInvokeCleanup( wr, t );
			return;
		}
		catch( final Exception e )
		{
			// Exceptions from cleanup are sorted by type: EJBException is rethrown as it is, so
			// container errors keep their original class.
			if( e instanceof javax.ejb.EJBException )
			{
				throw (javax.ejb.EJBException)e;
			}
			// CMSException is the only checked exception this interface declares, so it is
			// rethrown unchanged for the caller to handle.
			if( e instanceof com.garderen.cms.client.common.CMSException )
			{
				throw (com.garderen.cms.client.common.CMSException)e;
			}
			// Any other Exception is wrapped in an EJBException whose message holds the method
			// name, a line separator and the full stack trace, and whose cause is the original
			// exception.
			throw new EJBException(
					"Unexpected exception in com.garderen.cms.server.ejb.WfPayloadAuth.addTaxonomyAssociations():"
							+ PlatformConstants.EOL
							+ StackTraceUtils.throwable2StackTrace( e ), e );
		}
	}

	/**
	 * Forwards two booleans and an ObjectId to the bean's matching objectUpdated overload. Both
	 * booleans are boxed for the argument array, while the bean itself receives the original
	 * primitives. Its error message is the same as the other objectUpdated overloads, so only the
	 * stack trace shows which one failed.
	 */
	public void objectUpdated(
			final boolean bBoolean,
			final boolean bBoolean2,
			final ObjectId oId) throws CMSException
	{
		Throwable t = null;
		InvocationWrapper wr = null;
		boolean tx_error = false;
		MethodDescriptor md = md_eo_objectUpdated_bbcom_vignette_cms_client_common_ObjectId;
		// Primitive arguments cannot go into an Object array directly, so each boolean is wrapped
		// in a Boolean in parameter order, first flag first.
		wr = super.__WL_preInvoke( md, new EJBContextHandler( md, new Object[]{
				new Boolean( bBoolean ), new Boolean( bBoolean2 ), oId } ) );
		do
		{
			final WfPayload_eok95k_Intf bc = (WfPayload_eok95k_Intf)wr.getBean();
			final int prev_method_state = bc.__WL_getMethodState();
			try
			{
				AllowedMethodsHelper.pushBean( bc );
				bc.__WL_setMethodState( 128 );
				bc.objectUpdated( bBoolean, bBoolean2, oId );
			}
			catch( final Throwable th )
			{
				t = th;
			}
			finally
			{
				bc.__WL_setMethodState( prev_method_state );
				AllowedMethodsHelper.popBean();
			}
			try
			{
				// On a repeated pass, t still holds whatever was stored by the earlier pass unless
				// this pass replaced it.
				tx_error = super.__WL_postInvokeTxRetry( wr, t );
			}
			catch( final Throwable th )
			{
				t = th;
				tx_error = false;
			}
		} while( tx_error );
		try
		{
			super.__WL_postInvokeCleanup( wr, t );
			return;
		}
		catch( final Exception e )
		{
			if( e instanceof javax.ejb.EJBException )
			{
				throw (javax.ejb.EJBException)e;
			}
			if( e instanceof com.garderen.cms.client.common.CMSException )
			{
				throw (com.garderen.cms.client.common.CMSException)e;
			}
			throw new EJBException(
					"Unexpected exception in com.garderen.cms.server.ejb.WfPayloadAuth.objectUpdated():"
							+ PlatformConstants.EOL
							+ StackTraceUtils.throwable2StackTrace( e ), e );
		}
	}

	/**
	 * Single-ObjectId overload of addContent. It differs from the String-and-ObjectId overload
	 * further down only in the descriptor it reads and the argument array it builds; the call
	 * protocol is identical.
	 */
	public void addContent(
			final ObjectId oId) throws CMSException
	{
		Throwable t = null;
		InvocationWrapper wr = null;
		boolean tx_error = false;
		MethodDescriptor md = md_eo_addContent_com_garderen_cms_client_common_ObjectId;
		wr = super.__WL_preInvoke( md,
				new EJBContextHandler( md, new Object[]{ oId } ) );
		do
		{
			final WfPayload_eok95k_Intf bc = (WfPayload_eok95k_Intf)wr.getBean();
			final int prev_method_state = bc.__WL_getMethodState();
			try
			{
				// From here until popBean, AllowedMethodsHelper sees this bean as the current one
				// for the duration of the business call.
				AllowedMethodsHelper.pushBean( bc );
				bc.__WL_setMethodState( 128 );
				bc.addContent( oId );
			}
			catch( final Throwable th )
			{
				t = th;
			}
			finally
			{
				bc.__WL_setMethodState( prev_method_state );
				AllowedMethodsHelper.popBean();
			}
			try
			{
				tx_error = super.__WL_postInvokeTxRetry( wr, t );
			}
			catch( final Throwable th )
			{
				t = th;
				tx_error = false;
			}
		} while( tx_error );
		try
		{
			super.__WL_postInvokeCleanup( wr, t );
			return;
		}
		catch( final Exception e )
		{
			if( e instanceof javax.ejb.EJBException )
			{
				throw (javax.ejb.EJBException)e;
			}
			if( e instanceof com.garderen.cms.client.common.CMSException )
			{
				throw (com.garderen.cms.client.common.CMSException)e;
			}
			throw new EJBException(
					"Unexpected exception in com.garderen.cms.server.ejb.WfPayloadAuth.addContent():"
							+ PlatformConstants.EOL
							+ StackTraceUtils.throwable2StackTrace( e ), e );
		}
	}

	/**
	 * Returns the Capability array produced by the bean for the given user name string.
	 * return_value starts as null and is overwritten by each successful pass, so after a repeated
	 * call it holds the result of the last pass that returned normally.
	 */
	public Capability[] getCapabilitiesForUser(
			final String sString) throws CMSException
	{
		Throwable t = null;
		InvocationWrapper wr = null;
		boolean tx_error = false;
		MethodDescriptor md = md_eo_getCapabilitiesForUser_S;
		wr = super.__WL_preInvoke( md, new EJBContextHandler( md, new Object[]{
				sString } ) );
		// Declared outside the loop so the value survives to the return after cleanup. If the bean
		// threw and cleanup still returns normally, the caller receives null.
		Capability[] return_value = null;
		do
		{
			final WfPayload_eok95k_Intf bc = (WfPayload_eok95k_Intf)wr.getBean();
			final int prev_method_state = bc.__WL_getMethodState();
			try
			{
				AllowedMethodsHelper.pushBean( bc );
				bc.__WL_setMethodState( 128 );
				return_value = bc.getCapabilitiesForUser( sString );
			}
			catch( final Throwable th )
			{
				t = th;
			}
			finally
			{
				bc.__WL_setMethodState( prev_method_state );
				AllowedMethodsHelper.popBean();
			}
			try
			{
				tx_error = super.__WL_postInvokeTxRetry( wr, t );
			}
			catch( final Throwable th )
			{
				t = th;
				tx_error = false;
			}
		} while( tx_error );
		try
		{
			super.__WL_postInvokeCleanup( wr, t );
			// The result is returned only after cleanup has finished, so any exception from
			// cleanup takes the place of the value.
			return return_value;
		}
		catch( final Exception e )
		{
			if( e instanceof javax.ejb.EJBException )
			{
				throw (javax.ejb.EJBException)e;
			}
			if( e instanceof com.garderen.cms.client.common.CMSException )
			{
				throw (com.garderen.cms.client.common.CMSException)e;
			}
			throw new EJBException(
					"Unexpected exception in com.garderen.cms.server.ejb.WfPayloadAuth.getCapabilitiesForUser():"
							+ PlatformConstants.EOL
							+ StackTraceUtils.throwable2StackTrace( e ), e );
		}
	}

	/**
	 * Deletes by ObjectId through the bean. A String overload exists as well; the two are kept
	 * apart by their descriptors, and both report failures under the same deleteSnapshot message.
	 */
	public void deleteSnapshot(
			final ObjectId oId) throws CMSException
	{
		Throwable t = null;
		InvocationWrapper wr = null;
		boolean tx_error = false;
		MethodDescriptor md = md_eo_deleteSnapshot_com_garderen_cms_client_common_ObjectId;
		wr = super.__WL_preInvoke( md,
				new EJBContextHandler( md, new Object[]{ oId } ) );
		do
		{
			final WfPayload_eok95k_Intf bc = (WfPayload_eok95k_Intf)wr.getBean();
			final int prev_method_state = bc.__WL_getMethodState();
			try
			{
				AllowedMethodsHelper.pushBean( bc );
				bc.__WL_setMethodState( 128 );
				// This is the only line that differs in substance from the other void wrappers:
				// the bean's deleteSnapshot receives the caller's ObjectId unchanged.
				bc.deleteSnapshot( oId );
			}
			catch( final Throwable th )
			{
				t = th;
			}
			finally
			{
				bc.__WL_setMethodState( prev_method_state );
				AllowedMethodsHelper.popBean();
			}
			try
			{
				tx_error = super.__WL_postInvokeTxRetry( wr, t );
			}
			catch( final Throwable th )
			{
				t = th;
				tx_error = false;
			}
		} while( tx_error );
		try
		{
			super.__WL_postInvokeCleanup( wr, t );
			return;
		}
		catch( final Exception e )
		{
			if( e instanceof javax.ejb.EJBException )
			{
				throw (javax.ejb.EJBException)e;
			}
			if( e instanceof com.garderen.cms.client.common.CMSException )
			{
				throw (com.garderen.cms.client.common.CMSException)e;
			}
			throw new EJBException(
					"Unexpected exception in com.garderen.cms.server.ejb.WfPayloadAuth.deleteSnapshot():"
							+ PlatformConstants.EOL
							+ StackTraceUtils.throwable2StackTrace( e ), e );
		}
	}

	/**
	 * Forwards the ObjectId to the bean's removeContent and returns nothing. Failure handling
	 * mirrors addContent: CMSException and EJBException pass through, anything else becomes an
	 * EJBException carrying the stack trace.
	 */
	public void removeContent(
			final ObjectId oId) throws CMSException
	{
		Throwable t = null;
		InvocationWrapper wr = null;
		boolean tx_error = false;
		MethodDescriptor md = md_eo_removeContent_com_garderen_cms_client_common_ObjectId;
		wr = super.__WL_preInvoke( md,
				new EJBContextHandler( md, new Object[]{ oId } ) );
		do
		{
			final WfPayload_eok95k_Intf bc = (WfPayload_eok95k_Intf)wr.getBean();
			final int prev_method_state = bc.__WL_getMethodState();
			try
			{
				AllowedMethodsHelper.pushBean( bc );
				bc.__WL_setMethodState( 128 );
				bc.removeContent( oId );
			}
			catch( final Throwable th )
			{
				t = th;
			}
			finally
			{
				// Restoring the saved method state happens even after a Throwable, so a failed
				// removeContent does not leave the bean in the state set for this call.
				bc.__WL_setMethodState( prev_method_state );
				AllowedMethodsHelper.popBean();
			}
			try
			{
				tx_error = super.__WL_postInvokeTxRetry( wr, t );
			}
			catch( final Throwable th )
			{
				t = th;
				tx_error = false;
			}
		} while( tx_error );
		try
		{
			super.__WL_postInvokeCleanup( wr, t );
			return;
		}
		catch( final Exception e )
		{
			if( e instanceof javax.ejb.EJBException )
			{
				throw (javax.ejb.EJBException)e;
			}
			if( e instanceof com.garderen.cms.client.common.CMSException )
			{
				throw (com.garderen.cms.client.common.CMSException)e;
			}
			throw new EJBException(
					"Unexpected exception in com.garderen.cms.server.ejb.WfPayloadAuth.removeContent():"
							+ PlatformConstants.EOL
							+ StackTraceUtils.throwable2StackTrace( e ), e );
		}
	}

	/**
	 * Two-boolean overload of objectUpdated. The argument array holds two Boolean wrappers in the
	 * same order as the parameters, and the bean is called with the primitives.
	 */
	public void objectUpdated(
			final boolean bBoolean,
			final boolean bBoolean2) throws CMSException
	{
		Throwable t = null;
		InvocationWrapper wr = null;
		boolean tx_error = false;
		MethodDescriptor md = md_eo_objectUpdated_bb;
		// This overload builds its handler with boxed arguments only; the three-argument overload
		// above adds the ObjectId after the same two Boolean wrappers.
		wr = super.__WL_preInvoke(
				md,
				new EJBContextHandler( md, new Object[]{ new Boolean( bBoolean ),
						new Boolean( bBoolean2 ) } ) );
		do
		{
			final WfPayload_eok95k_Intf bc = (WfPayload_eok95k_Intf)wr.getBean();
			final int prev_method_state = bc.__WL_getMethodState();
			try
			{
				AllowedMethodsHelper.pushBean( bc );
				bc.__WL_setMethodState( 128 );
				bc.objectUpdated( bBoolean, bBoolean2 );
			}
			catch( final Throwable th )
			{
				t = th;
			}
			finally
			{
				bc.__WL_setMethodState( prev_method_state );
				AllowedMethodsHelper.popBean();
			}
			try
			{
				tx_error = super.__WL_postInvokeTxRetry( wr, t );
			}
			catch( final Throwable th )
			{
				t = th;
				tx_error = false;
			}
		} while( tx_error );
		try
		{
			super.__WL_postInvokeCleanup( wr, t );
			return;
		}
		catch( final Exception e )
		{
			if( e instanceof javax.ejb.EJBException )
			{
				throw (javax.ejb.EJBException)e;
			}
			if( e instanceof com.garderen.cms.client.common.CMSException )
			{
				throw (com.garderen.cms.client.common.CMSException)e;
			}
			throw new EJBException(
					"Unexpected exception in com.garderen.cms.server.ejb.WfPayloadAuth.objectUpdated():"
							+ PlatformConstants.EOL
							+ StackTraceUtils.throwable2StackTrace( e ), e );
		}
	}

	/**
	 * No-argument overload of objectUpdated. An empty Object array is still built so that the
	 * EJBContextHandler always receives a non-null argument list.
	 */
	public void objectUpdated() throws CMSException
	{
		Throwable t = null;
		InvocationWrapper wr = null;
		boolean tx_error = false;
		MethodDescriptor md = md_eo_objectUpdated;
		wr = super.__WL_preInvoke( md,
				new EJBContextHandler( md, new Object[]{} ) );
		do
		{
			final WfPayload_eok95k_Intf bc = (WfPayload_eok95k_Intf)wr.getBean();
			final int prev_method_state = bc.__WL_getMethodState();
			try
			{
				AllowedMethodsHelper.pushBean( bc );
				bc.__WL_setMethodState( 128 );
				bc.objectUpdated();
			}
			catch( final Throwable th )
			{
				t = th;
			}
			finally
			{
				bc.__WL_setMethodState( prev_method_state );
				AllowedMethodsHelper.popBean();
			}
			try
			{
				// Even a call with no arguments may repeat if the container asks, and each repeat
				// calls the no-argument objectUpdated again.
				tx_error = super.__WL_postInvokeTxRetry( wr, t );
			}
			catch( final Throwable th )
			{
				t = th;
				tx_error = false;
			}
		} while( tx_error );
		try
		{
			super.__WL_postInvokeCleanup( wr, t );
			return;
		}
		catch( final Exception e )
		{
			if( e instanceof javax.ejb.EJBException )
			{
				throw (javax.ejb.EJBException)e;
			}
			if( e instanceof com.garderen.cms.client.common.CMSException )
			{
				throw (com.garderen.cms.client.common.CMSException)e;
			}
			throw new EJBException(
					"Unexpected exception in com.garderen.cms.server.ejb.WfPayloadAuth.objectUpdated():"
							+ PlatformConstants.EOL
							+ StackTraceUtils.throwable2StackTrace( e ), e );
		}
	}

	/**
	 * Forwards the boolean flag to the bean's lock method through the same invocation loop.
	 * Because a repeated pass calls lock again, a bean that is not idempotent under a repeat would
	 * run twice.
	 */
	public void lock(
			final boolean bBoolean) throws CMSException
	{
		Throwable t = null;
		InvocationWrapper wr = null;
		boolean tx_error = false;
		MethodDescriptor md = md_eo_lock_b;
		wr = super.__WL_preInvoke( md,
				new EJBContextHandler( md, new Object[]{ new Boolean( bBoolean ) } ) );
		do
		{
			final WfPayload_eok95k_Intf bc = (WfPayload_eok95k_Intf)wr.getBean();
			final int prev_method_state = bc.__WL_getMethodState();
			try
			{
				AllowedMethodsHelper.pushBean( bc );
				bc.__WL_setMethodState( 128 );
				bc.lock( bBoolean );
			}
			catch( final Throwable th )
			{
				t = th;
			}
			finally
			{
				bc.__WL_setMethodState( prev_method_state );
				AllowedMethodsHelper.popBean();
			}
			try
			{
				tx_error = super.__WL_postInvokeTxRetry( wr, t );
			}
			catch( final Throwable th )
			{
				t = th;
				tx_error = false;
			}
		} while( tx_error );
		try
		{
			super.__WL_postInvokeCleanup( wr, t );
			return;
		}
		catch( final Exception e )
		{
			if( e instanceof javax.ejb.EJBException )
			{
				throw (javax.ejb.EJBException)e;
			}
			if( e instanceof com.garderen.cms.client.common.CMSException )
			{
				throw (com.garderen.cms.client.common.CMSException)e;
			}
			throw new EJBException(
					"Unexpected exception in com.garderen.cms.server.ejb.WfPayloadAuth.lock():"
							+ PlatformConstants.EOL
							+ StackTraceUtils.throwable2StackTrace( e ), e );
		}
	}

	/**
	 * One-argument setBundle. It passes the CMSObjectBundle reference to both the handler and the
	 * bean, so both see the same object the caller supplied.
	 */
	public void setBundle(
			final CMSObjectBundle oObjectBundle) throws CMSException
	{
		Throwable t = null;
		InvocationWrapper wr = null;
		boolean tx_error = false;
		MethodDescriptor md = md_eo_setBundle_com_garderen_cms_client_common_CMSObjectBundle;
		wr = super.__WL_preInvoke(
				md,
				new EJBContextHandler( md, new Object[]{ oObjectBundle } ) );
		do
		{
			final WfPayload_eok95k_Intf bc = (WfPayload_eok95k_Intf)wr.getBean();
			final int prev_method_state = bc.__WL_getMethodState();
			try
			{
				AllowedMethodsHelper.pushBean( bc );
				bc.__WL_setMethodState( 128 );
				// The bean is called with the caller's bundle object itself, so the bean sees any
				// mutations the caller makes after this call only if it keeps the reference.
				bc.setBundle( oObjectBundle );
			}
			catch( final Throwable th )
			{
				t = th;
			}
			finally
			{
				bc.__WL_setMethodState( prev_method_state );
				AllowedMethodsHelper.popBean();
			}
			try
			{
				tx_error = super.__WL_postInvokeTxRetry( wr, t );
			}
			catch( final Throwable th )
			{
				t = th;
				tx_error = false;
			}
		} while( tx_error );
		try
		{
			super.__WL_postInvokeCleanup( wr, t );
			return;
		}
		catch( final Exception e )
		{
			if( e instanceof javax.ejb.EJBException )
			{
				throw (javax.ejb.EJBException)e;
			}
			if( e instanceof com.garderen.cms.client.common.CMSException )
			{
				throw (com.garderen.cms.client.common.CMSException)e;
			}
			throw new EJBException(
					"Unexpected exception in com.garderen.cms.server.ejb.WfPayloadAuth.setBundle():"
							+ PlatformConstants.EOL
							+ StackTraceUtils.throwable2StackTrace( e ), e );
		}
	}

	/**
	 * Mirror of addTaxonomyAssociations: the ObjectId array and the String travel in the same
	 * order and reach the bean's removeTaxonomyAssociations, and the exception sorting is the
	 * same.
	 */
	public void removeTaxonomyAssociations(
			final ObjectId[] oId,
			final String sString) throws CMSException
	{
		Throwable t = null;
		InvocationWrapper wr = null;
		boolean tx_error = false;
		MethodDescriptor md = md_eo_removeTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdS;
		wr = super.__WL_preInvoke( md, new EJBContextHandler( md, new Object[]{
				oId, sString } ) );
		do
		{
			final WfPayload_eok95k_Intf bc = (WfPayload_eok95k_Intf)wr.getBean();
			final int prev_method_state = bc.__WL_getMethodState();
			try
			{
				AllowedMethodsHelper.pushBean( bc );
				bc.__WL_setMethodState( 128 );
				bc.removeTaxonomyAssociations( oId, sString );
			}
			catch( final Throwable th )
			{
				t = th;
			}
			finally
			{
				bc.__WL_setMethodState( prev_method_state );
				AllowedMethodsHelper.popBean();
			}
			try
			{
				tx_error = super.__WL_postInvokeTxRetry( wr, t );
			}
			catch( final Throwable th )
			{
				t = th;
				tx_error = false;
			}
		} while( tx_error );
		try
		{
			// Cleanup receives whatever Throwable the loop ended with, including one that replaced
			// the bean's own failure during the retry check.
			super.__WL_postInvokeCleanup( wr, t );
			return;
		}
		catch( final Exception e )
		{
			if( e instanceof javax.ejb.EJBException )
			{
				throw (javax.ejb.EJBException)e;
			}
			if( e instanceof com.garderen.cms.client.common.CMSException )
			{
				throw (com.garderen.cms.client.common.CMSException)e;
			}
			throw new EJBException(
					"Unexpected exception in com.garderen.cms.server.ejb.WfPayloadAuth.removeTaxonomyAssociations():"
							+ PlatformConstants.EOL
							+ StackTraceUtils.throwable2StackTrace( e ), e );
		}
	}

	/**
	 * Returns the Map the bean produces for the given String key. The raw Map type is returned as
	 * is; no copy or type checking happens here.
	 */
	public Map getContent(
			final String sString) throws CMSException
	{
		Throwable t = null;
		InvocationWrapper wr = null;
		boolean tx_error = false;
		MethodDescriptor md = md_eo_getContent_S;
		wr = super.__WL_preInvoke( md, new EJBContextHandler( md, new Object[]{
				sString } ) );
		// Starts as null; if cleanup returns normally after a failed pass, this null is what the
		// caller gets.
		Map return_value = null;
		do
		{
			final WfPayload_eok95k_Intf bc = (WfPayload_eok95k_Intf)wr.getBean();
			final int prev_method_state = bc.__WL_getMethodState();
			try
			{
				AllowedMethodsHelper.pushBean( bc );
				bc.__WL_setMethodState( 128 );
				return_value = bc.getContent( sString );
			}
			catch( final Throwable th )
			{
				t = th;
			}
			finally
			{
				bc.__WL_setMethodState( prev_method_state );
				AllowedMethodsHelper.popBean();
			}
			try
			{
				tx_error = super.__WL_postInvokeTxRetry( wr, t );
			}
			catch( final Throwable th )
			{
				t = th;
				tx_error = false;
			}
		} while( tx_error );
		try
		{
			super.__WL_postInvokeCleanup( wr, t );
			return return_value;
		}
		catch( final Exception e )
		{
			if( e instanceof javax.ejb.EJBException )
			{
				throw (javax.ejb.EJBException)e;
			}
			if( e instanceof com.garderen.cms.client.common.CMSException )
			{
				throw (com.garderen.cms.client.common.CMSException)e;
			}
			throw new EJBException(
					"Unexpected exception in com.garderen.cms.server.ejb.WfPayloadAuth.getContent():"
							+ PlatformConstants.EOL
							+ StackTraceUtils.throwable2StackTrace( e ), e );
		}
	}

	/**
	 * Two-argument setBundle taking a bundle and a flag. The flag is boxed for the handler after
	 * the bundle, matching the parameter order expected by the descriptor read just above.
	 */
	public void setBundle(
			final CMSObjectBundle oObjectBundle,
			final boolean bBoolean) throws CMSException
	{
		Throwable t = null;
		InvocationWrapper wr = null;
		boolean tx_error = false;
		MethodDescriptor md = md_eo_setBundle_com_garderen_cms_client_common_CMSObjectBundleb;
		wr = super.__WL_preInvoke( md, new EJBContextHandler( md, new Object[]{
				oObjectBundle, new Boolean( bBoolean ) } ) );
		do
		{
			final WfPayload_eok95k_Intf bc = (WfPayload_eok95k_Intf)wr.getBean();
			final int prev_method_state = bc.__WL_getMethodState();
			try
			{
				AllowedMethodsHelper.pushBean( bc );
				bc.__WL_setMethodState( 128 );
				// The bean overload chosen here is the two-argument one, matching this wrapper's
				// signature.
				bc.setBundle( oObjectBundle, bBoolean );
			}
			catch( final Throwable th )
			{
				t = th;
			}
			finally
			{
				bc.__WL_setMethodState( prev_method_state );
				AllowedMethodsHelper.popBean();
			}
			try
			{
				tx_error = super.__WL_postInvokeTxRetry( wr, t );
			}
			catch( final Throwable th )
			{
				t = th;
				tx_error = false;
			}
		} while( tx_error );
		try
		{
			super.__WL_postInvokeCleanup( wr, t );
			return;
		}
		catch( final Exception e )
		{
			if( e instanceof javax.ejb.EJBException )
			{
				throw (javax.ejb.EJBException)e;
			}
			if( e instanceof com.garderen.cms.client.common.CMSException )
			{
				throw (com.garderen.cms.client.common.CMSException)e;
			}
			throw new EJBException(
					"Unexpected exception in com.garderen.cms.server.ejb.WfPayloadAuth.setBundle():"
							+ PlatformConstants.EOL
							+ StackTraceUtils.throwable2StackTrace( e ), e );
		}
	}

	/**
	 * Fetches a CMSObjectBundle from the bean, shaped by the caller's CMSObjectBundleFlags. The
	 * flags object goes into the context handler and to the bean without being inspected here.
	 */
	public CMSObjectBundle getBundle(
			final CMSObjectBundleFlags oBundleFlags) throws CMSException
	{
		Throwable t = null;
		InvocationWrapper wr = null;
		boolean tx_error = false;
		MethodDescriptor md = md_eo_getBundle_com_garderen_cms_client_common_CMSObjectBundleFlags;
		wr = super.__WL_preInvoke( md, new EJBContextHandler( md, new Object[]{
				oBundleFlags } ) );
		CMSObjectBundle return_value = null;
		do
		{
			final WfPayload_eok95k_Intf bc = (WfPayload_eok95k_Intf)wr.getBean();
			final int prev_method_state = bc.__WL_getMethodState();
			try
			{
				AllowedMethodsHelper.pushBean( bc );
				bc.__WL_setMethodState( 128 );
				// Assigned on each pass, so if the container repeats the call, the bundle from the
				// final normal pass is the one returned.
				return_value = bc.getBundle( oBundleFlags );
			}
			catch( final Throwable th )
			{
				t = th;
			}
			finally
			{
				bc.__WL_setMethodState( prev_method_state );
				AllowedMethodsHelper.popBean();
			}
			try
			{
				tx_error = super.__WL_postInvokeTxRetry( wr, t );
			}
			catch( final Throwable th )
			{
				t = th;
				tx_error = false;
			}
		} while( tx_error );
		try
		{
			super.__WL_postInvokeCleanup( wr, t );
			return return_value;
		}
		catch( final Exception e )
		{
			if( e instanceof javax.ejb.EJBException )
			{
				throw (javax.ejb.EJBException)e;
			}
			if( e instanceof com.garderen.cms.client.common.CMSException )
			{
				throw (com.garderen.cms.client.common.CMSException)e;
			}
			throw new EJBException(
					"Unexpected exception in com.garderen.cms.server.ejb.WfPayloadAuth.getBundle():"
							+ PlatformConstants.EOL
							+ StackTraceUtils.throwable2StackTrace( e ), e );
		}
	}

	/**
	 * Same pattern as getContent but forwards to the bean's getReferenceData; the raw Map from the
	 * last normal pass is returned once cleanup succeeds.
	 */
	public Map getReferenceData(
			final String sString) throws CMSException
	{
		Throwable t = null;
		InvocationWrapper wr = null;
		boolean tx_error = false;
		MethodDescriptor md = md_eo_getReferenceData_S;
		wr = super.__WL_preInvoke( md, new EJBContextHandler( md, new Object[]{
				sString } ) );
		Map return_value = null;
		do
		{
			final WfPayload_eok95k_Intf bc = (WfPayload_eok95k_Intf)wr.getBean();
			final int prev_method_state = bc.__WL_getMethodState();
			try
			{
				AllowedMethodsHelper.pushBean( bc );
				bc.__WL_setMethodState( 128 );
				return_value = bc.getReferenceData( sString );
			}
			catch( final Throwable th )
			{
				t = th;
			}
			finally
			{
				bc.__WL_setMethodState( prev_method_state );
				AllowedMethodsHelper.popBean();
			}
			try
			{
				tx_error = super.__WL_postInvokeTxRetry( wr, t );
			}
			catch( final Throwable th )
			{
				t = th;
				tx_error = false;
			}
		} while( tx_error );
		try
		{
			super.__WL_postInvokeCleanup( wr, t );
			return return_value;
		}
		catch( final Exception e )
		{
			if( e instanceof javax.ejb.EJBException )
			{
				throw (javax.ejb.EJBException)e;
			}
			if( e instanceof com.garderen.cms.client.common.CMSException )
			{
				throw (com.garderen.cms.client.common.CMSException)e;
			}
			throw new EJBException(
					"Unexpected exception in com.garderen.cms.server.ejb.WfPayloadAuth.getReferenceData():"
							+ PlatformConstants.EOL
							+ StackTraceUtils.throwable2StackTrace( e ), e );
		}
	}

	/**
	 * Returns the String from the bean's getParameterName. The call carries no arguments, so the
	 * handler gets an empty array.
	 */
	public String getParameterName() throws CMSException
	{
		Throwable t = null;
		InvocationWrapper wr = null;
		boolean tx_error = false;
		MethodDescriptor md = md_eo_getParameterName;
		wr = super.__WL_preInvoke( md,
				new EJBContextHandler( md, new Object[]{} ) );
		String return_value = null;
		do
		{
			final WfPayload_eok95k_Intf bc = (WfPayload_eok95k_Intf)wr.getBean();
			final int prev_method_state = bc.__WL_getMethodState();
			try
			{
				AllowedMethodsHelper.pushBean( bc );
				bc.__WL_setMethodState( 128 );
				// A null from the bean is returned as null; nothing here distinguishes it from the
				// null default left after a failed pass.
				return_value = bc.getParameterName();
			}
			catch( final Throwable th )
			{
				t = th;
			}
			finally
			{
				bc.__WL_setMethodState( prev_method_state );
				AllowedMethodsHelper.popBean();
			}
			try
			{
				tx_error = super.__WL_postInvokeTxRetry( wr, t );
			}
			catch( final Throwable th )
			{
				t = th;
				tx_error = false;
			}
		} while( tx_error );
		try
		{
			super.__WL_postInvokeCleanup( wr, t );
			return return_value;
		}
		catch( final Exception e )
		{
			if( e instanceof javax.ejb.EJBException )
			{
				throw (javax.ejb.EJBException)e;
			}
			if( e instanceof com.garderen.cms.client.common.CMSException )
			{
				throw (com.garderen.cms.client.common.CMSException)e;
			}
			throw new EJBException(
					"Unexpected exception in com.garderen.cms.server.ejb.WfPayloadAuth.getParameterName():"
							+ PlatformConstants.EOL
							+ StackTraceUtils.throwable2StackTrace( e ), e );
		}
	}

	/**
	 * Two-argument addContent with a String first and an ObjectId second. Unlike the one-argument
	 * overload, the handler's array has the String at index 0.
	 */
	public void addContent(
			final String sString,
			final ObjectId oId) throws CMSException
	{
		Throwable t = null;
		InvocationWrapper wr = null;
		boolean tx_error = false;
		MethodDescriptor md = md_eo_addContent_Scom_vignette_cms_client_common_ObjectId;
		wr = super.__WL_preInvoke( md, new EJBContextHandler( md, new Object[]{
				sString, oId } ) );
		do
		{
			final WfPayload_eok95k_Intf bc = (WfPayload_eok95k_Intf)wr.getBean();
			final int prev_method_state = bc.__WL_getMethodState();
			try
			{
				AllowedMethodsHelper.pushBean( bc );
				bc.__WL_setMethodState( 128 );
				bc.addContent( sString, oId );
			}
			catch( final Throwable th )
			{
				t = th;
			}
			finally
			{
				bc.__WL_setMethodState( prev_method_state );
				AllowedMethodsHelper.popBean();
			}
			try
			{
				tx_error = super.__WL_postInvokeTxRetry( wr, t );
			}
			catch( final Throwable th )
			{
				t = th;
				tx_error = false;
			}
		} while( tx_error );
		try
		{
			super.__WL_postInvokeCleanup( wr, t );
			return;
		}
		catch( final Exception e )
		{
			if( e instanceof javax.ejb.EJBException )
			{
				throw (javax.ejb.EJBException)e;
			}
			if( e instanceof com.garderen.cms.client.common.CMSException )
			{
				throw (com.garderen.cms.client.common.CMSException)e;
			}
			throw new EJBException(
					"Unexpected exception in com.garderen.cms.server.ejb.WfPayloadAuth.addContent():"
							+ PlatformConstants.EOL
							+ StackTraceUtils.throwable2StackTrace( e ), e );
		}
	}

	/**
	 * Forwards an ObjectId and a String to the bean's addSnapshotLabel. The array order is
	 * ObjectId then String, the reverse of the two-argument addContent.
	 */
	public void addSnapshotLabel(
			final ObjectId oId,
			final String sString) throws CMSException
	{
		Throwable t = null;
		InvocationWrapper wr = null;
		boolean tx_error = false;
		MethodDescriptor md = md_eo_addSnapshotLabel_com_garderen_cms_client_common_ObjectIdS;
		wr = super.__WL_preInvoke( md, new EJBContextHandler( md, new Object[]{
				oId, sString } ) );
		do
		{
			final WfPayload_eok95k_Intf bc = (WfPayload_eok95k_Intf)wr.getBean();
			final int prev_method_state = bc.__WL_getMethodState();
			try
			{
				AllowedMethodsHelper.pushBean( bc );
				bc.__WL_setMethodState( 128 );
				bc.addSnapshotLabel( oId, sString );
			}
			catch( final Throwable th )
			{
				t = th;
			}
			finally
			{
				bc.__WL_setMethodState( prev_method_state );
				AllowedMethodsHelper.popBean();
			}
			try
			{
				tx_error = super.__WL_postInvokeTxRetry( wr, t );
			}
			catch( final Throwable th )
			{
				t = th;
				tx_error = false;
			}
		} while( tx_error );
		try
		{
			super.__WL_postInvokeCleanup( wr, t );
			return;
		}
		catch( final Exception e )
		{
			if( e instanceof javax.ejb.EJBException )
			{
				throw (javax.ejb.EJBException)e;
			}
			if( e instanceof com.garderen.cms.client.common.CMSException )
			{
				throw (com.garderen.cms.client.common.CMSException)e;
			}
			throw new EJBException(
					"Unexpected exception in com.garderen.cms.server.ejb.WfPayloadAuth.addSnapshotLabel():"
							+ PlatformConstants.EOL
							+ StackTraceUtils.throwable2StackTrace( e ), e );
		}
	}

	/**
	 * String overload of deleteSnapshot. It reads its own descriptor, separate from the ObjectId
	 * overload, but raises the same message text on failure.
	 */
	public void deleteSnapshot(
			final String sString) throws CMSException
	{
		Throwable t = null;
		InvocationWrapper wr = null;
		boolean tx_error = false;
		MethodDescriptor md = md_eo_deleteSnapshot_S;
		wr = super.__WL_preInvoke( md,
				new EJBContextHandler( md, new Object[]{ sString } ) );
		do
		{
			final WfPayload_eok95k_Intf bc = (WfPayload_eok95k_Intf)wr.getBean();
			final int prev_method_state = bc.__WL_getMethodState();
			try
			{
				AllowedMethodsHelper.pushBean( bc );
				bc.__WL_setMethodState( 128 );
				bc.deleteSnapshot( sString );
			}
			catch( final Throwable th )
			{
				t = th;
			}
			finally
			{
				bc.__WL_setMethodState( prev_method_state );
				AllowedMethodsHelper.popBean();
			}
			try
			{
				tx_error = super.__WL_postInvokeTxRetry( wr, t );
			}
			catch( final Throwable th )
			{
				t = th;
				tx_error = false;
			}
		} while( tx_error );
		try
		{
			super.__WL_postInvokeCleanup( wr, t );
			return;
		}
		catch( final Exception e )
		{
			if( e instanceof javax.ejb.EJBException )
			{
				throw (javax.ejb.EJBException)e;
			}
			if( e instanceof com.garderen.cms.client.common.CMSException )
			{
				throw (com.garderen.cms.client.common.CMSException)e;
			}
			throw new EJBException(
					"Unexpected exception in com.garderen.cms.server.ejb.WfPayloadAuth.deleteSnapshot():"
							+ PlatformConstants.EOL
							+ StackTraceUtils.throwable2StackTrace( e ), e );
		}
	}

	/**
	 * Returns the int produced by the bean's addNote for the given String. Because the local
	 * starts at 0, a call whose bean failed but whose cleanup returned normally would yield 0.
	 */
	public int addNote(
			final String sString) throws CMSException
	{
		Throwable t = null;
		InvocationWrapper wr = null;
		boolean tx_error = false;
		MethodDescriptor md = md_eo_addNote_S;
		wr = super.__WL_preInvoke( md,
				new EJBContextHandler( md, new Object[]{ sString } ) );
		// An int cannot be null, so 0 serves as the starting value.
		int return_value = 0;
		do
		{
			final WfPayload_eok95k_Intf bc = (WfPayload_eok95k_Intf)wr.getBean();
			final int prev_method_state = bc.__WL_getMethodState();
			try
			{
				AllowedMethodsHelper.pushBean( bc );
				bc.__WL_setMethodState( 128 );
				// Overwritten on each normal pass; for example, if the first pass returned 3 and a
				// repeated pass returned 4, the caller receives 4.
				return_value = bc.addNote( sString );
			}
			catch( final Throwable th )
			{
				t = th;
			}
			finally
			{
				bc.__WL_setMethodState( prev_method_state );
				AllowedMethodsHelper.popBean();
			}
			try
			{
				tx_error = super.__WL_postInvokeTxRetry( wr, t );
			}
			catch( final Throwable th )
			{
				t = th;
				tx_error = false;
			}
		} while( tx_error );
		try
		{
			super.__WL_postInvokeCleanup( wr, t );
			return return_value;
		}
		catch( final Exception e )
		{
			if( e instanceof javax.ejb.EJBException )
			{
				throw (javax.ejb.EJBException)e;
			}
			if( e instanceof com.garderen.cms.client.common.CMSException )
			{
				throw (com.garderen.cms.client.common.CMSException)e;
			}
			throw new EJBException(
					"Unexpected exception in com.garderen.cms.server.ejb.WfPayloadAuth.addNote():"
							+ PlatformConstants.EOL
							+ StackTraceUtils.throwable2StackTrace( e ), e );
		}
	}

	/**
	 * ObjectId overload of restoreSnapshot without the boolean. The bean receives the caller's
	 * ObjectId on each pass of the loop.
	 */
	public void restoreSnapshot(
			final ObjectId oId) throws CMSException
	{
		Throwable t = null;
		InvocationWrapper wr = null;
		boolean tx_error = false;
		MethodDescriptor md = md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectId;
		wr = super.__WL_preInvoke( md,
				new EJBContextHandler( md, new Object[]{ oId } ) );
		do
		{
			final WfPayload_eok95k_Intf bc = (WfPayload_eok95k_Intf)wr.getBean();
			final int prev_method_state = bc.__WL_getMethodState();
			try
			{
				AllowedMethodsHelper.pushBean( bc );
				bc.__WL_setMethodState( 128 );
				bc.restoreSnapshot( oId );
			}
			catch( final Throwable th )
			{
				t = th;
			}
			finally
			{
				bc.__WL_setMethodState( prev_method_state );
				AllowedMethodsHelper.popBean();
			}
			try
			{
				tx_error = super.__WL_postInvokeTxRetry( wr, t );
			}
			catch( final Throwable th )
			{
				t = th;
				tx_error = false;
			}
		} while( tx_error );
		try
		{
			super.__WL_postInvokeCleanup( wr, t );
			return;
		}
		catch( final Exception e )
		{
			if( e instanceof javax.ejb.EJBException )
			{
				throw (javax.ejb.EJBException)e;
			}
			if( e instanceof com.garderen.cms.client.common.CMSException )
			{
				throw (com.garderen.cms.client.common.CMSException)e;
			}
			throw new EJBException(
					"Unexpected exception in com.garderen.cms.server.ejb.WfPayloadAuth.restoreSnapshot():"
							+ PlatformConstants.EOL
							+ StackTraceUtils.throwable2StackTrace( e ), e );
		}
	}

	/**
	 * remove(boolean) is a business method routed through the bean like the others, which is
	 * different from the no-argument remove() near the end that goes straight to the superclass.
	 */
	public void remove(
			final boolean bBoolean) throws CMSException
	{
		Throwable t = null;
		InvocationWrapper wr = null;
		boolean tx_error = false;
		MethodDescriptor md = md_eo_remove_b;
		wr = super.__WL_preInvoke( md,
				new EJBContextHandler( md, new Object[]{ new Boolean( bBoolean ) } ) );
		do
		{
			final WfPayload_eok95k_Intf bc = (WfPayload_eok95k_Intf)wr.getBean();
			final int prev_method_state = bc.__WL_getMethodState();
			try
			{
				AllowedMethodsHelper.pushBean( bc );
				bc.__WL_setMethodState( 128 );
				// The bean's own remove(boolean) is called here.
				bc.remove( bBoolean );
			}
			catch( final Throwable th )
			{
				t = th;
			}
			finally
			{
				bc.__WL_setMethodState( prev_method_state );
				AllowedMethodsHelper.popBean();
			}
			try
			{
				tx_error = super.__WL_postInvokeTxRetry( wr, t );
			}
			catch( final Throwable th )
			{
				t = th;
				tx_error = false;
			}
		} while( tx_error );
		try
		{
			super.__WL_postInvokeCleanup( wr, t );
			return;
		}
		catch( final Exception e )
		{
			if( e instanceof javax.ejb.EJBException )
			{
				throw (javax.ejb.EJBException)e;
			}
			if( e instanceof com.garderen.cms.client.common.CMSException )
			{
				throw (com.garderen.cms.client.common.CMSException)e;
			}
			throw new EJBException(
					"Unexpected exception in com.garderen.cms.server.ejb.WfPayloadAuth.remove():"
							+ PlatformConstants.EOL
							+ StackTraceUtils.throwable2StackTrace( e ), e );
		}
	}

	/**
	 * Forwards an int index and a String to the bean's replaceNote. The int is boxed into an
	 * Integer for the handler so it can sit in the Object array ahead of the String.
	 */
	public void replaceNote(
			final int iInt,
			final String sString) throws CMSException
	{
		Throwable t = null;
		InvocationWrapper wr = null;
		boolean tx_error = false;
		MethodDescriptor md = md_eo_replaceNote_iS;
		// The Integer comes first in the array, matching parameter order; swapping the two would
		// give the handler arguments that do not line up with the descriptor's parameter list.
		wr = super.__WL_preInvoke( md, new EJBContextHandler( md, new Object[]{
				new Integer( iInt ), sString } ) );
		do
		{
			final WfPayload_eok95k_Intf bc = (WfPayload_eok95k_Intf)wr.getBean();
			final int prev_method_state = bc.__WL_getMethodState();
			try
			{
				AllowedMethodsHelper.pushBean( bc );
				bc.__WL_setMethodState( 128 );
				bc.replaceNote( iInt, sString );
			}
			catch( final Throwable th )
			{
				t = th;
			}
			finally
			{
				bc.__WL_setMethodState( prev_method_state );
				AllowedMethodsHelper.popBean();
			}
			try
			{
				tx_error = super.__WL_postInvokeTxRetry( wr, t );
			}
			catch( final Throwable th )
			{
				t = th;
				tx_error = false;
			}
		} while( tx_error );
		try
		{
			super.__WL_postInvokeCleanup( wr, t );
			return;
		}
		catch( final Exception e )
		{
			if( e instanceof javax.ejb.EJBException )
			{
				throw (javax.ejb.EJBException)e;
			}
			if( e instanceof com.garderen.cms.client.common.CMSException )
			{
				throw (com.garderen.cms.client.common.CMSException)e;
			}
			throw new EJBException(
					"Unexpected exception in com.garderen.cms.server.ejb.WfPayloadAuth.replaceNote():"
							+ PlatformConstants.EOL
							+ StackTraceUtils.throwable2StackTrace( e ), e );
		}
	}

	/**
	 * objectUpdated overload taking an ObjectChangeDescriptor; the descriptor object is handed
	 * unchanged to the context handler and to the bean.
	 */
	public void objectUpdated(
			final ObjectChangeDescriptor oChangeDescriptor) throws CMSException
	{
		Throwable t = null;
		InvocationWrapper wr = null;
		boolean tx_error = false;
		MethodDescriptor md = md_eo_objectUpdated_com_garderen_cms_client_common_ObjectChangeDescriptor;
		wr = super.__WL_preInvoke(
				md,
				new EJBContextHandler( md, new Object[]{ oChangeDescriptor } ) );
		do
		{
			final WfPayload_eok95k_Intf bc = (WfPayload_eok95k_Intf)wr.getBean();
			final int prev_method_state = bc.__WL_getMethodState();
			try
			{
				AllowedMethodsHelper.pushBean( bc );
				bc.__WL_setMethodState( 128 );
				bc.objectUpdated( oChangeDescriptor );
			}
			catch( final Throwable th )
			{
				t = th;
			}
			finally
			{
				bc.__WL_setMethodState( prev_method_state );
				AllowedMethodsHelper.popBean();
			}
			try
			{
				tx_error = super.__WL_postInvokeTxRetry( wr, t );
			}
			catch( final Throwable th )
			{
				t = th;
				tx_error = false;
			}
		} while( tx_error );
		try
		{
			super.__WL_postInvokeCleanup( wr, t );
			return;
		}
		catch( final Exception e )
		{
			if( e instanceof javax.ejb.EJBException )
			{
				throw (javax.ejb.EJBException)e;
			}
			if( e instanceof com.garderen.cms.client.common.CMSException )
			{
				throw (com.garderen.cms.client.common.CMSException)e;
			}
			throw new EJBException(
					"Unexpected exception in com.garderen.cms.server.ejb.WfPayloadAuth.objectUpdated():"
							+ PlatformConstants.EOL
							+ StackTraceUtils.throwable2StackTrace( e ), e );
		}
	}

	/**
	 * String-and-boolean overload of restoreSnapshot. The String goes first and the flag is boxed
	 * second for the handler.
	 */
	public void restoreSnapshot(
			final String sString,
			final boolean bBoolean) throws CMSException
	{
		Throwable t = null;
		InvocationWrapper wr = null;
		boolean tx_error = false;
		MethodDescriptor md = md_eo_restoreSnapshot_Sb;
		wr = super.__WL_preInvoke( md, new EJBContextHandler( md, new Object[]{
				sString, new Boolean( bBoolean ) } ) );
		do
		{
			final WfPayload_eok95k_Intf bc = (WfPayload_eok95k_Intf)wr.getBean();
			final int prev_method_state = bc.__WL_getMethodState();
			try
			{
				AllowedMethodsHelper.pushBean( bc );
				bc.__WL_setMethodState( 128 );
				bc.restoreSnapshot( sString, bBoolean );
			}
			catch( final Throwable th )
			{
				t = th;
			}
			finally
			{
				bc.__WL_setMethodState( prev_method_state );
				AllowedMethodsHelper.popBean();
			}
			try
			{
				tx_error = super.__WL_postInvokeTxRetry( wr, t );
			}
			catch( final Throwable th )
			{
				t = th;
				tx_error = false;
			}
		} while( tx_error );
		try
		{
			// After cleanup returns normally, this void method simply returns, since there is no
			// value to hand back.
			super.__WL_postInvokeCleanup( wr, t );
			return;
		}
		catch( final Exception e )
		{
			if( e instanceof javax.ejb.EJBException )
			{
				throw (javax.ejb.EJBException)e;
			}
			if( e instanceof com.garderen.cms.client.common.CMSException )
			{
				throw (com.garderen.cms.client.common.CMSException)e;
			}
			throw new EJBException(
					"Unexpected exception in com.garderen.cms.server.ejb.WfPayloadAuth.restoreSnapshot():"
							+ PlatformConstants.EOL
							+ StackTraceUtils.throwable2StackTrace( e ), e );
		}
	}

	/**
	 * Forwards two Strings to the bean's addReferenceData in their given order. Swapping the two
	 * parameters is not detected here, because both slots have the same type.
	 */
	public void addReferenceData(
			final String sString,
			final String sString2) throws CMSException
	{
		Throwable t = null;
		InvocationWrapper wr = null;
		boolean tx_error = false;
		MethodDescriptor md = md_eo_addReferenceData_SS;
		wr = super.__WL_preInvoke( md, new EJBContextHandler( md, new Object[]{
				sString, sString2 } ) );
		do
		{
			final WfPayload_eok95k_Intf bc = (WfPayload_eok95k_Intf)wr.getBean();
			final int prev_method_state = bc.__WL_getMethodState();
			try
			{
				AllowedMethodsHelper.pushBean( bc );
				bc.__WL_setMethodState( 128 );
				bc.addReferenceData( sString, sString2 );
			}
			catch( final Throwable th )
			{
				t = th;
			}
			finally
			{
				bc.__WL_setMethodState( prev_method_state );
				AllowedMethodsHelper.popBean();
			}
			try
			{
				tx_error = super.__WL_postInvokeTxRetry( wr, t );
			}
			catch( final Throwable th )
			{
				t = th;
				tx_error = false;
			}
		} while( tx_error );
		try
		{
			super.__WL_postInvokeCleanup( wr, t );
			return;
		}
		catch( final Exception e )
		{
			if( e instanceof javax.ejb.EJBException )
			{
				throw (javax.ejb.EJBException)e;
			}
			if( e instanceof com.garderen.cms.client.common.CMSException )
			{
				throw (com.garderen.cms.client.common.CMSException)e;
			}
			throw new EJBException(
					"Unexpected exception in com.garderen.cms.server.ejb.WfPayloadAuth.addReferenceData():"
							+ PlatformConstants.EOL
							+ StackTraceUtils.throwable2StackTrace( e ), e );
		}
	}

	/**
	 * Returns the ObjectId produced by the bean's createSnapshot for the given String. The
	 * no-argument overload further down follows the same return handling with an empty argument
	 * array.
	 */
	public ObjectId createSnapshot(
			final String sString) throws CMSException
	{
		Throwable t = null;
		InvocationWrapper wr = null;
		boolean tx_error = false;
		MethodDescriptor md = md_eo_createSnapshot_S;
		wr = super.__WL_preInvoke( md,
				new EJBContextHandler( md, new Object[]{ sString } ) );
		// Holds the ObjectId from the last normal pass; it stays null if every pass failed.
		ObjectId return_value = null;
		do
		{
			final WfPayload_eok95k_Intf bc = (WfPayload_eok95k_Intf)wr.getBean();
			final int prev_method_state = bc.__WL_getMethodState();
			try
			{
				AllowedMethodsHelper.pushBean( bc );
				bc.__WL_setMethodState( 128 );
				return_value = bc.createSnapshot( sString );
			}
			catch( final Throwable th )
			{
				t = th;
			}
			finally
			{
				bc.__WL_setMethodState( prev_method_state );
				AllowedMethodsHelper.popBean();
			}
			try
			{
				tx_error = super.__WL_postInvokeTxRetry( wr, t );
			}
			catch( final Throwable th )
			{
				t = th;
				tx_error = false;
			}
		} while( tx_error );
		try
		{
			super.__WL_postInvokeCleanup( wr, t );
			return return_value;
		}
		catch( final Exception e )
		{
			if( e instanceof javax.ejb.EJBException )
			{
				throw (javax.ejb.EJBException)e;
			}
			if( e instanceof com.garderen.cms.client.common.CMSException )
			{
				throw (com.garderen.cms.client.common.CMSException)e;
			}
			throw new EJBException(
					"Unexpected exception in com.garderen.cms.server.ejb.WfPayloadAuth.createSnapshot():"
							+ PlatformConstants.EOL
							+ StackTraceUtils.throwable2StackTrace( e ), e );
		}
	}

	/**
	 * Forwards a single String to the bean's removeReferenceData; the structure matches
	 * addReferenceData apart from the argument count.
	 */
	public void removeReferenceData(
			final String sString) throws CMSException
	{
		Throwable t = null;
		InvocationWrapper wr = null;
		boolean tx_error = false;
		MethodDescriptor md = md_eo_removeReferenceData_S;
		wr = super.__WL_preInvoke( md,
				new EJBContextHandler( md, new Object[]{ sString } ) );
		do
		{
			final WfPayload_eok95k_Intf bc = (WfPayload_eok95k_Intf)wr.getBean();
			final int prev_method_state = bc.__WL_getMethodState();
			try
			{
				AllowedMethodsHelper.pushBean( bc );
				bc.__WL_setMethodState( 128 );
				bc.removeReferenceData( sString );
			}
			catch( final Throwable th )
			{
				t = th;
			}
			finally
			{
				bc.__WL_setMethodState( prev_method_state );
				AllowedMethodsHelper.popBean();
			}
			try
			{
				tx_error = super.__WL_postInvokeTxRetry( wr, t );
			}
			catch( final Throwable th )
			{
				t = th;
				tx_error = false;
			}
		} while( tx_error );
		try
		{
			super.__WL_postInvokeCleanup( wr, t );
			return;
		}
		catch( final Exception e )
		{
			if( e instanceof javax.ejb.EJBException )
			{
				throw (javax.ejb.EJBException)e;
			}
			if( e instanceof com.garderen.cms.client.common.CMSException )
			{
				throw (com.garderen.cms.client.common.CMSException)e;
			}
			throw new EJBException(
					"Unexpected exception in com.garderen.cms.server.ejb.WfPayloadAuth.removeReferenceData():"
							+ PlatformConstants.EOL
							+ StackTraceUtils.throwable2StackTrace( e ), e );
		}
	}

	/**
	 * One-argument String overload of restoreSnapshot. Four restoreSnapshot overloads exist in
	 * all, each with its own descriptor and the same error message.
	 */
	public void restoreSnapshot(
			final String sString) throws CMSException
	{
		Throwable t = null;
		InvocationWrapper wr = null;
		boolean tx_error = false;
		MethodDescriptor md = md_eo_restoreSnapshot_S;
		wr = super.__WL_preInvoke( md,
				new EJBContextHandler( md, new Object[]{ sString } ) );
		do
		{
			final WfPayload_eok95k_Intf bc = (WfPayload_eok95k_Intf)wr.getBean();
			final int prev_method_state = bc.__WL_getMethodState();
			try
			{
				AllowedMethodsHelper.pushBean( bc );
				bc.__WL_setMethodState( 128 );
				bc.restoreSnapshot( sString );
			}
			catch( final Throwable th )
			{
				t = th;
			}
			finally
			{
				bc.__WL_setMethodState( prev_method_state );
				AllowedMethodsHelper.popBean();
			}
			try
			{
				tx_error = super.__WL_postInvokeTxRetry( wr, t );
			}
			catch( final Throwable th )
			{
				t = th;
				tx_error = false;
			}
		} while( tx_error );
		try
		{
			super.__WL_postInvokeCleanup( wr, t );
			return;
		}
		catch( final Exception e )
		{
			if( e instanceof javax.ejb.EJBException )
			{
				throw (javax.ejb.EJBException)e;
			}
			if( e instanceof com.garderen.cms.client.common.CMSException )
			{
				throw (com.garderen.cms.client.common.CMSException)e;
			}
			throw new EJBException(
					"Unexpected exception in com.garderen.cms.server.ejb.WfPayloadAuth.restoreSnapshot():"
							+ PlatformConstants.EOL
							+ StackTraceUtils.throwable2StackTrace( e ), e );
		}
	}

	/**
	 * Forwards a String to the bean's removeSnapshotLabel. It has no return value, so success is
	 * signalled only by the absence of an exception.
	 */
	public void removeSnapshotLabel(
			final String sString) throws CMSException
	{
		Throwable t = null;
		InvocationWrapper wr = null;
		boolean tx_error = false;
		MethodDescriptor md = md_eo_removeSnapshotLabel_S;
		wr = super.__WL_preInvoke( md,
				new EJBContextHandler( md, new Object[]{ sString } ) );
		do
		{
			final WfPayload_eok95k_Intf bc = (WfPayload_eok95k_Intf)wr.getBean();
			final int prev_method_state = bc.__WL_getMethodState();
			try
			{
				AllowedMethodsHelper.pushBean( bc );
				bc.__WL_setMethodState( 128 );
				bc.removeSnapshotLabel( sString );
			}
			catch( final Throwable th )
			{
				t = th;
			}
			finally
			{
				bc.__WL_setMethodState( prev_method_state );
				AllowedMethodsHelper.popBean();
			}
			try
			{
				tx_error = super.__WL_postInvokeTxRetry( wr, t );
			}
			catch( final Throwable th )
			{
				t = th;
				tx_error = false;
			}
		} while( tx_error );
		try
		{
			super.__WL_postInvokeCleanup( wr, t );
			return;
		}
		catch( final Exception e )
		{
			if( e instanceof javax.ejb.EJBException )
			{
				throw (javax.ejb.EJBException)e;
			}
			if( e instanceof com.garderen.cms.client.common.CMSException )
			{
				throw (com.garderen.cms.client.common.CMSException)e;
			}
			throw new EJBException(
					"Unexpected exception in com.garderen.cms.server.ejb.WfPayloadAuth.removeSnapshotLabel():"
							+ PlatformConstants.EOL
							+ StackTraceUtils.throwable2StackTrace( e ), e );
		}
	}

	/**
	 * Same shape as addSnapshotLabel: ObjectId then String in the handler array, forwarded
	 * unchanged to the bean's addSnapshotComment.
	 */
	public void addSnapshotComment(
			final ObjectId oId,
			final String sString) throws CMSException
	{
		Throwable t = null;
		InvocationWrapper wr = null;
		boolean tx_error = false;
		MethodDescriptor md = md_eo_addSnapshotComment_com_garderen_cms_client_common_ObjectIdS;
		wr = super.__WL_preInvoke( md, new EJBContextHandler( md, new Object[]{
				oId, sString } ) );
		do
		{
			final WfPayload_eok95k_Intf bc = (WfPayload_eok95k_Intf)wr.getBean();
			final int prev_method_state = bc.__WL_getMethodState();
			try
			{
				AllowedMethodsHelper.pushBean( bc );
				bc.__WL_setMethodState( 128 );
				bc.addSnapshotComment( oId, sString );
			}
			catch( final Throwable th )
			{
				t = th;
			}
			finally
			{
				bc.__WL_setMethodState( prev_method_state );
				AllowedMethodsHelper.popBean();
			}
			try
			{
				tx_error = super.__WL_postInvokeTxRetry( wr, t );
			}
			catch( final Throwable th )
			{
				t = th;
				tx_error = false;
			}
		} while( tx_error );
		try
		{
			super.__WL_postInvokeCleanup( wr, t );
			return;
		}
		catch( final Exception e )
		{
			if( e instanceof javax.ejb.EJBException )
			{
				throw (javax.ejb.EJBException)e;
			}
			if( e instanceof com.garderen.cms.client.common.CMSException )
			{
				throw (com.garderen.cms.client.common.CMSException)e;
			}
			throw new EJBException(
					"Unexpected exception in com.garderen.cms.server.ejb.WfPayloadAuth.addSnapshotComment():"
							+ PlatformConstants.EOL
							+ StackTraceUtils.throwable2StackTrace( e ), e );
		}
	}

	/**
	 * Takes no arguments and forwards to the bean's removeAllTaxonomyAssociations; the empty
	 * Object array keeps the handler's argument list non-null.
	 */
	public void removeAllTaxonomyAssociations() throws CMSException
	{
		Throwable t = null;
		InvocationWrapper wr = null;
		boolean tx_error = false;
		MethodDescriptor md = md_eo_removeAllTaxonomyAssociations;
		wr = super.__WL_preInvoke( md,
				new EJBContextHandler( md, new Object[]{} ) );
		do
		{
			final WfPayload_eok95k_Intf bc = (WfPayload_eok95k_Intf)wr.getBean();
			final int prev_method_state = bc.__WL_getMethodState();
			try
			{
				AllowedMethodsHelper.pushBean( bc );
				bc.__WL_setMethodState( 128 );
				bc.removeAllTaxonomyAssociations();
			}
			catch( final Throwable th )
			{
				t = th;
			}
			finally
			{
				bc.__WL_setMethodState( prev_method_state );
				AllowedMethodsHelper.popBean();
			}
			try
			{
				tx_error = super.__WL_postInvokeTxRetry( wr, t );
			}
			catch( final Throwable th )
			{
				t = th;
				tx_error = false;
			}
		} while( tx_error );
		try
		{
			super.__WL_postInvokeCleanup( wr, t );
			return;
		}
		catch( final Exception e )
		{
			if( e instanceof javax.ejb.EJBException )
			{
				throw (javax.ejb.EJBException)e;
			}
			if( e instanceof com.garderen.cms.client.common.CMSException )
			{
				throw (com.garderen.cms.client.common.CMSException)e;
			}
			throw new EJBException(
					"Unexpected exception in com.garderen.cms.server.ejb.WfPayloadAuth.removeAllTaxonomyAssociations():"
							+ PlatformConstants.EOL
							+ StackTraceUtils.throwable2StackTrace( e ), e );
		}
	}

	/**
	 * Two-String overload returning the ObjectId from the bean's createLabelledSnapshot. Both
	 * Strings keep their parameter order in the handler array.
	 */
	public ObjectId createLabelledSnapshot(
			final String sString,
			final String sString2) throws CMSException
	{
		Throwable t = null;
		InvocationWrapper wr = null;
		boolean tx_error = false;
		MethodDescriptor md = md_eo_createLabelledSnapshot_SS;
		wr = super.__WL_preInvoke( md, new EJBContextHandler( md, new Object[]{
				sString, sString2 } ) );
		ObjectId return_value = null;
		do
		{
			final WfPayload_eok95k_Intf bc = (WfPayload_eok95k_Intf)wr.getBean();
			final int prev_method_state = bc.__WL_getMethodState();
			try
			{
				AllowedMethodsHelper.pushBean( bc );
				bc.__WL_setMethodState( 128 );
				return_value = bc.createLabelledSnapshot( sString, sString2 );
			}
			catch( final Throwable th )
			{
				t = th;
			}
			finally
			{
				bc.__WL_setMethodState( prev_method_state );
				AllowedMethodsHelper.popBean();
			}
			try
			{
				tx_error = super.__WL_postInvokeTxRetry( wr, t );
			}
			catch( final Throwable th )
			{
				t = th;
				tx_error = false;
			}
		} while( tx_error );
		try
		{
			super.__WL_postInvokeCleanup( wr, t );
			return return_value;
		}
		catch( final Exception e )
		{
			if( e instanceof javax.ejb.EJBException )
			{
				throw (javax.ejb.EJBException)e;
			}
			if( e instanceof com.garderen.cms.client.common.CMSException )
			{
				throw (com.garderen.cms.client.common.CMSException)e;
			}
			throw new EJBException(
					"Unexpected exception in com.garderen.cms.server.ejb.WfPayloadAuth.createLabelledSnapshot():"
							+ PlatformConstants.EOL
							+ StackTraceUtils.throwable2StackTrace( e ), e );
		}
	}

	/**
	 * Returns the bean's boolean answer. The local starts as false, so a failed pass followed by a
	 * normal cleanup return would report false.
	 */
	public boolean canModifyTaxonomyAssociations() throws CMSException
	{
		Throwable t = null;
		InvocationWrapper wr = null;
		boolean tx_error = false;
		MethodDescriptor md = md_eo_canModifyTaxonomyAssociations;
		wr = super.__WL_preInvoke( md,
				new EJBContextHandler( md, new Object[]{} ) );
		boolean return_value = false;
		do
		{
			final WfPayload_eok95k_Intf bc = (WfPayload_eok95k_Intf)wr.getBean();
			final int prev_method_state = bc.__WL_getMethodState();
			try
			{
				AllowedMethodsHelper.pushBean( bc );
				bc.__WL_setMethodState( 128 );
				// Assigned only when the bean returns normally, so a Throwable on a later pass
				// leaves the earlier answer in place.
				return_value = bc.canModifyTaxonomyAssociations();
			}
			catch( final Throwable th )
			{
				t = th;
			}
			finally
			{
				bc.__WL_setMethodState( prev_method_state );
				AllowedMethodsHelper.popBean();
			}
			try
			{
				tx_error = super.__WL_postInvokeTxRetry( wr, t );
			}
			catch( final Throwable th )
			{
				t = th;
				tx_error = false;
			}
		} while( tx_error );
		try
		{
			super.__WL_postInvokeCleanup( wr, t );
			return return_value;
		}
		catch( final Exception e )
		{
			if( e instanceof javax.ejb.EJBException )
			{
				throw (javax.ejb.EJBException)e;
			}
			if( e instanceof com.garderen.cms.client.common.CMSException )
			{
				throw (com.garderen.cms.client.common.CMSException)e;
			}
			throw new EJBException(
					"Unexpected exception in com.garderen.cms.server.ejb.WfPayloadAuth.canModifyTaxonomyAssociations():"
							+ PlatformConstants.EOL
							+ StackTraceUtils.throwable2StackTrace( e ), e );
		}
	}

	/**
	 * Forwards two booleans to the bean's synchronize. Both are boxed for the handler, and the
	 * bean receives the primitives.
	 */
	public void synchronize(
			final boolean bBoolean,
			final boolean bBoolean2) throws CMSException
	{
		Throwable t = null;
		InvocationWrapper wr = null;
		boolean tx_error = false;
		MethodDescriptor md = md_eo_synchronize_bb;
		wr = super.__WL_preInvoke(
				md,
				new EJBContextHandler( md, new Object[]{ new Boolean( bBoolean ),
						new Boolean( bBoolean2 ) } ) );
		do
		{
			final WfPayload_eok95k_Intf bc = (WfPayload_eok95k_Intf)wr.getBean();
			final int prev_method_state = bc.__WL_getMethodState();
			try
			{
				AllowedMethodsHelper.pushBean( bc );
				bc.__WL_setMethodState( 128 );
				// A repeated pass calls synchronize again with the same two flags.
				bc.synchronize( bBoolean, bBoolean2 );
			}
			catch( final Throwable th )
			{
				t = th;
			}
			finally
			{
				bc.__WL_setMethodState( prev_method_state );
				AllowedMethodsHelper.popBean();
			}
			try
			{
				tx_error = super.__WL_postInvokeTxRetry( wr, t );
			}
			catch( final Throwable th )
			{
				t = th;
				tx_error = false;
			}
		} while( tx_error );
		try
		{
			super.__WL_postInvokeCleanup( wr, t );
			return;
		}
		catch( final Exception e )
		{
			if( e instanceof javax.ejb.EJBException )
			{
				throw (javax.ejb.EJBException)e;
			}
			if( e instanceof com.garderen.cms.client.common.CMSException )
			{
				throw (com.garderen.cms.client.common.CMSException)e;
			}
			throw new EJBException(
					"Unexpected exception in com.garderen.cms.server.ejb.WfPayloadAuth.synchronize():"
							+ PlatformConstants.EOL
							+ StackTraceUtils.throwable2StackTrace( e ), e );
		}
	}

	/**
	 * Single-boolean overload of objectUpdated; the flag is boxed into a one-element array for the
	 * handler.
	 */
	public void objectUpdated(
			final boolean bBoolean) throws CMSException
	{
		Throwable t = null;
		InvocationWrapper wr = null;
		boolean tx_error = false;
		MethodDescriptor md = md_eo_objectUpdated_b;
		wr = super.__WL_preInvoke( md, new EJBContextHandler( md, new Object[]{ new Boolean(
				bBoolean ) } ) );
		do
		{
			final WfPayload_eok95k_Intf bc = (WfPayload_eok95k_Intf)wr.getBean();
			final int prev_method_state = bc.__WL_getMethodState();
			try
			{
				AllowedMethodsHelper.pushBean( bc );
				bc.__WL_setMethodState( 128 );
				bc.objectUpdated( bBoolean );
			}
			catch( final Throwable th )
			{
				t = th;
			}
			finally
			{
				bc.__WL_setMethodState( prev_method_state );
				AllowedMethodsHelper.popBean();
			}
			try
			{
				tx_error = super.__WL_postInvokeTxRetry( wr, t );
			}
			catch( final Throwable th )
			{
				t = th;
				tx_error = false;
			}
		} while( tx_error );
		try
		{
			super.__WL_postInvokeCleanup( wr, t );
			return;
		}
		catch( final Exception e )
		{
			if( e instanceof javax.ejb.EJBException )
			{
				throw (javax.ejb.EJBException)e;
			}
			if( e instanceof com.garderen.cms.client.common.CMSException )
			{
				throw (com.garderen.cms.client.common.CMSException)e;
			}
			throw new EJBException(
					"Unexpected exception in com.garderen.cms.server.ejb.WfPayloadAuth.objectUpdated():"
							+ PlatformConstants.EOL
							+ StackTraceUtils.throwable2StackTrace( e ), e );
		}
	}

	/**
	 * Forwards an int index to the bean's removeNote. The int is boxed as an Integer for the
	 * handler, like the first parameter of replaceNote.
	 */
	public void removeNote(
			final int iInt) throws CMSException
	{
		Throwable t = null;
		InvocationWrapper wr = null;
		boolean tx_error = false;
		MethodDescriptor md = md_eo_removeNote_i;
		wr = super.__WL_preInvoke( md, new EJBContextHandler( md, new Object[]{ new Integer(
				iInt ) } ) );
		do
		{
			final WfPayload_eok95k_Intf bc = (WfPayload_eok95k_Intf)wr.getBean();
			final int prev_method_state = bc.__WL_getMethodState();
			try
			{
				AllowedMethodsHelper.pushBean( bc );
				bc.__WL_setMethodState( 128 );
				bc.removeNote( iInt );
			}
			catch( final Throwable th )
			{
				t = th;
			}
			finally
			{
				bc.__WL_setMethodState( prev_method_state );
				AllowedMethodsHelper.popBean();
			}
			try
			{
				tx_error = super.__WL_postInvokeTxRetry( wr, t );
			}
			catch( final Throwable th )
			{
				t = th;
				tx_error = false;
			}
		} while( tx_error );
		try
		{
			super.__WL_postInvokeCleanup( wr, t );
			return;
		}
		catch( final Exception e )
		{
			if( e instanceof javax.ejb.EJBException )
			{
				throw (javax.ejb.EJBException)e;
			}
			if( e instanceof com.garderen.cms.client.common.CMSException )
			{
				throw (com.garderen.cms.client.common.CMSException)e;
			}
			throw new EJBException(
					"Unexpected exception in com.garderen.cms.server.ejb.WfPayloadAuth.removeNote():"
							+ PlatformConstants.EOL
							+ StackTraceUtils.throwable2StackTrace( e ), e );
		}
	}

	/**
	 * One-String overload of createLabelledSnapshot; like the two-String overload it returns the
	 * ObjectId from the last normal pass, or null if none.
	 */
	public ObjectId createLabelledSnapshot(
			final String sString) throws CMSException
	{
		Throwable t = null;
		InvocationWrapper wr = null;
		boolean tx_error = false;
		MethodDescriptor md = md_eo_createLabelledSnapshot_S;
		wr = super.__WL_preInvoke( md,
				new EJBContextHandler( md, new Object[]{ sString } ) );
		ObjectId return_value = null;
		do
		{
			final WfPayload_eok95k_Intf bc = (WfPayload_eok95k_Intf)wr.getBean();
			final int prev_method_state = bc.__WL_getMethodState();
			try
			{
				AllowedMethodsHelper.pushBean( bc );
				bc.__WL_setMethodState( 128 );
				return_value = bc.createLabelledSnapshot( sString );
			}
			catch( final Throwable th )
			{
				t = th;
			}
			finally
			{
				bc.__WL_setMethodState( prev_method_state );
				AllowedMethodsHelper.popBean();
			}
			try
			{
				tx_error = super.__WL_postInvokeTxRetry( wr, t );
			}
			catch( final Throwable th )
			{
				t = th;
				tx_error = false;
			}
		} while( tx_error );
		try
		{
			super.__WL_postInvokeCleanup( wr, t );
			return return_value;
		}
		catch( final Exception e )
		{
			if( e instanceof javax.ejb.EJBException )
			{
				throw (javax.ejb.EJBException)e;
			}
			if( e instanceof com.garderen.cms.client.common.CMSException )
			{
				throw (com.garderen.cms.client.common.CMSException)e;
			}
			throw new EJBException(
					"Unexpected exception in com.garderen.cms.server.ejb.WfPayloadAuth.createLabelledSnapshot():"
							+ PlatformConstants.EOL
							+ StackTraceUtils.throwable2StackTrace( e ), e );
		}
	}

	/**
	 * Counterpart of lock: forwards the flag to the bean's unlock with the same boxing and the
	 * same retry and cleanup handling.
	 */
	public void unlock(
			final boolean bBoolean) throws CMSException
	{
		Throwable t = null;
		InvocationWrapper wr = null;
		boolean tx_error = false;
		MethodDescriptor md = md_eo_unlock_b;
		wr = super.__WL_preInvoke( md,
				new EJBContextHandler( md, new Object[]{ new Boolean( bBoolean ) } ) );
		do
		{
			final WfPayload_eok95k_Intf bc = (WfPayload_eok95k_Intf)wr.getBean();
			final int prev_method_state = bc.__WL_getMethodState();
			try
			{
				AllowedMethodsHelper.pushBean( bc );
				bc.__WL_setMethodState( 128 );
				bc.unlock( bBoolean );
			}
			catch( final Throwable th )
			{
				t = th;
			}
			finally
			{
				bc.__WL_setMethodState( prev_method_state );
				AllowedMethodsHelper.popBean();
			}
			try
			{
				tx_error = super.__WL_postInvokeTxRetry( wr, t );
			}
			catch( final Throwable th )
			{
				t = th;
				tx_error = false;
			}
		} while( tx_error );
		try
		{
			super.__WL_postInvokeCleanup( wr, t );
			return;
		}
		catch( final Exception e )
		{
			if( e instanceof javax.ejb.EJBException )
			{
				throw (javax.ejb.EJBException)e;
			}
			if( e instanceof com.garderen.cms.client.common.CMSException )
			{
				throw (com.garderen.cms.client.common.CMSException)e;
			}
			throw new EJBException(
					"Unexpected exception in com.garderen.cms.server.ejb.WfPayloadAuth.unlock():"
							+ PlatformConstants.EOL
							+ StackTraceUtils.throwable2StackTrace( e ), e );
		}
	}

	/**
	 * No-argument createSnapshot returning the ObjectId from the bean. It reads its own
	 * descriptor, distinct from the String overload.
	 */
	public ObjectId createSnapshot() throws CMSException
	{
		Throwable t = null;
		InvocationWrapper wr = null;
		boolean tx_error = false;
		MethodDescriptor md = md_eo_createSnapshot;
		wr = super.__WL_preInvoke( md,
				new EJBContextHandler( md, new Object[]{} ) );
		ObjectId return_value = null;
		do
		{
			final WfPayload_eok95k_Intf bc = (WfPayload_eok95k_Intf)wr.getBean();
			final int prev_method_state = bc.__WL_getMethodState();
			try
			{
				AllowedMethodsHelper.pushBean( bc );
				bc.__WL_setMethodState( 128 );
				return_value = bc.createSnapshot();
			}
			catch( final Throwable th )
			{
				t = th;
			}
			finally
			{
				bc.__WL_setMethodState( prev_method_state );
				AllowedMethodsHelper.popBean();
			}
			try
			{
				tx_error = super.__WL_postInvokeTxRetry( wr, t );
			}
			catch( final Throwable th )
			{
				t = th;
				tx_error = false;
			}
		} while( tx_error );
		try
		{
			super.__WL_postInvokeCleanup( wr, t );
			return return_value;
		}
		catch( final Exception e )
		{
			if( e instanceof javax.ejb.EJBException )
			{
				throw (javax.ejb.EJBException)e;
			}
			if( e instanceof com.garderen.cms.client.common.CMSException )
			{
				throw (com.garderen.cms.client.common.CMSException)e;
			}
			throw new EJBException(
					"Unexpected exception in com.garderen.cms.server.ejb.WfPayloadAuth.createSnapshot():"
							+ PlatformConstants.EOL
							+ StackTraceUtils.throwable2StackTrace( e ), e );
		}
	}

	/**
	 * ObjectId-and-boolean overload of restoreSnapshot; the handler array holds the ObjectId
	 * followed by the boxed flag.
	 */
	public void restoreSnapshot(
			final ObjectId oId,
			final boolean bBoolean) throws CMSException
	{
		Throwable t = null;
		InvocationWrapper wr = null;
		boolean tx_error = false;
		MethodDescriptor md = md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectIdb;
		wr = super.__WL_preInvoke( md, new EJBContextHandler( md, new Object[]{
				oId, new Boolean( bBoolean ) } ) );
		do
		{
			final WfPayload_eok95k_Intf bc = (WfPayload_eok95k_Intf)wr.getBean();
			final int prev_method_state = bc.__WL_getMethodState();
			try
			{
				AllowedMethodsHelper.pushBean( bc );
				bc.__WL_setMethodState( 128 );
				bc.restoreSnapshot( oId, bBoolean );
			}
			catch( final Throwable th )
			{
				t = th;
			}
			finally
			{
				bc.__WL_setMethodState( prev_method_state );
				AllowedMethodsHelper.popBean();
			}
			try
			{
				tx_error = super.__WL_postInvokeTxRetry( wr, t );
			}
			catch( final Throwable th )
			{
				t = th;
				tx_error = false;
			}
		} while( tx_error );
		try
		{
			super.__WL_postInvokeCleanup( wr, t );
			return;
		}
		catch( final Exception e )
		{
			if( e instanceof javax.ejb.EJBException )
			{
				throw (javax.ejb.EJBException)e;
			}
			if( e instanceof com.garderen.cms.client.common.CMSException )
			{
				throw (com.garderen.cms.client.common.CMSException)e;
			}
			throw new EJBException(
					"Unexpected exception in com.garderen.cms.server.ejb.WfPayloadAuth.restoreSnapshot():"
							+ PlatformConstants.EOL
							+ StackTraceUtils.throwable2StackTrace( e ), e );
		}
	}

	/**
	 * Returns the bean's ObjectId through the full invocation protocol, so even this lookup passes
	 * through preInvoke, the possible repeat and cleanup.
	 */
	public ObjectId getId() throws CMSException
	{
		Throwable t = null;
		InvocationWrapper wr = null;
		boolean tx_error = false;
		MethodDescriptor md = md_eo_getId;
		wr = super.__WL_preInvoke( md,
				new EJBContextHandler( md, new Object[]{} ) );
		ObjectId return_value = null;
		do
		{
			final WfPayload_eok95k_Intf bc = (WfPayload_eok95k_Intf)wr.getBean();
			final int prev_method_state = bc.__WL_getMethodState();
			try
			{
				AllowedMethodsHelper.pushBean( bc );
				bc.__WL_setMethodState( 128 );
				// The ObjectId reference the bean returns is passed back as is.
				return_value = bc.getId();
			}
			catch( final Throwable th )
			{
				t = th;
			}
			finally
			{
				bc.__WL_setMethodState( prev_method_state );
				AllowedMethodsHelper.popBean();
			}
			try
			{
				tx_error = super.__WL_postInvokeTxRetry( wr, t );
			}
			catch( final Throwable th )
			{
				t = th;
				tx_error = false;
			}
		} while( tx_error );
		try
		{
			super.__WL_postInvokeCleanup( wr, t );
			return return_value;
		}
		catch( final Exception e )
		{
			if( e instanceof javax.ejb.EJBException )
			{
				throw (javax.ejb.EJBException)e;
			}
			if( e instanceof com.garderen.cms.client.common.CMSException )
			{
				throw (com.garderen.cms.client.common.CMSException)e;
			}
			throw new EJBException(
					"Unexpected exception in com.garderen.cms.server.ejb.WfPayloadAuth.getId():"
							+ PlatformConstants.EOL
							+ StackTraceUtils.throwable2StackTrace( e ), e );
		}
	}

	/**
	 * Like getCapabilitiesForUser but with no user argument; the Capability array from the bean's
	 * last normal pass is returned after cleanup.
	 */
	public Capability[] getCapabilitiesForCurrentUser() throws CMSException
	{
		Throwable t = null;
		InvocationWrapper wr = null;
		boolean tx_error = false;
		MethodDescriptor md = md_eo_getCapabilitiesForCurrentUser;
		wr = super.__WL_preInvoke( md,
				new EJBContextHandler( md, new Object[]{} ) );
		Capability[] return_value = null;
		do
		{
			final WfPayload_eok95k_Intf bc = (WfPayload_eok95k_Intf)wr.getBean();
			final int prev_method_state = bc.__WL_getMethodState();
			try
			{
				AllowedMethodsHelper.pushBean( bc );
				bc.__WL_setMethodState( 128 );
				return_value = bc.getCapabilitiesForCurrentUser();
			}
			catch( final Throwable th )
			{
				t = th;
			}
			finally
			{
				bc.__WL_setMethodState( prev_method_state );
				AllowedMethodsHelper.popBean();
			}
			try
			{
				tx_error = super.__WL_postInvokeTxRetry( wr, t );
			}
			catch( final Throwable th )
			{
				t = th;
				tx_error = false;
			}
		} while( tx_error );
		try
		{
			super.__WL_postInvokeCleanup( wr, t );
			return return_value;
		}
		catch( final Exception e )
		{
			if( e instanceof javax.ejb.EJBException )
			{
				throw (javax.ejb.EJBException)e;
			}
			if( e instanceof com.garderen.cms.client.common.CMSException )
			{
				throw (com.garderen.cms.client.common.CMSException)e;
			}
			throw new EJBException(
					"Unexpected exception in com.garderen.cms.server.ejb.WfPayloadAuth.getCapabilitiesForCurrentUser():"
							+ PlatformConstants.EOL
							+ StackTraceUtils.throwable2StackTrace( e ), e );
		}
	}

	/**
	 * Ends the entity through the superclass with the no-argument remove descriptor. It bypasses
	 * the bean loop used by remove(boolean) and declares RemoveException instead of CMSException.
	 */
	public void remove() throws RemoveException
	{
		super.remove( md_eo_remove );
	}

	/**
	 * Returns the local home by passing its descriptor to the superclass; the result comes from
	 * there unchanged.
	 */
	public EJBLocalHome getEJBLocalHome() throws EJBException
	{
		return super.getEJBLocalHome( md_eo_getEJBLocalHome );
	}

	/**
	 * Returns the LocalHandle from the superclass call with its own descriptor; no pre-invoke or
	 * retry loop runs here.
	 */
	public LocalHandle getLocalHandle() throws EJBException
	{
		return super.getLocalHandle( md_eo_getLocalHandle );
	}

	/**
	 * The primary key comes from the superclass as a plain Object; callers must cast it to the key
	 * type they expect.
	 */
	public Object getPrimaryKey() throws EJBException
	{
		return super.getPrimaryKey( md_eo_getPrimaryKey );
	}

	/**
	 * Identity comparison is left to the superclass, which receives this method's descriptor and
	 * the other local object as passed in.
	 */
	public boolean isIdentical(
			final javax.ejb.EJBLocalObject OEJBLocalObject) throws EJBException
	{
		return super.isIdentical( md_eo_isIdentical_javax_ejb_EJBLocalObject,
				OEJBLocalObject );
	}

	/**
	 * Always throws, so any attempt to write an instance with Java serialization fails with an
	 * EJBException even though the class implements Serializable. EJBException is unchecked, so it
	 * passes the IOException declaration.
	 */
	private void writeObject(
			final ObjectOutputStream out) throws IOException
	{
		throw new javax.ejb.EJBException(
				"Attempt to pass a reference to an EJBLocalObject to a remote client."
						+ "  A local EJB component may only be accessed by clients co-located in the same ear or"
						+ " standalone jar file." );
	}

	/**
	 * Also always throws, so reading an instance back through Java serialization fails with the
	 * same message as writing it.
	 */
	private void readObject(
			final ObjectInputStream in) throws IOException,
			ClassNotFoundException
	{
		throw new javax.ejb.EJBException(
				"Attempt to pass a reference to an EJBLocalObject to a remote client."
						+ "  A local EJB component may only be accessed by clients co-located in the same ear or"
						+ " standalone jar file." );
	}

	/**
	 * Overrides operationsComplete only to call the superclass version; behaviour is whatever
	 * EntityEJBLocalObject provides.
	 */
	@Override
	public void operationsComplete()
	{
		super.operationsComplete();
	}
}
