/*
 * Each public method implements one operation of the local CMS interface by handing the call to a
 * pooled bean, and every method follows the same fixed sequence. First it calls __WL_preInvoke
 * with its own static MethodDescriptor and an EJBContextHandler that holds the call's arguments.
 * Then it loops: fetch the bean from the InvocationWrapper, push it, set its method state and
 * business-interface class, invoke it, and undo those settings in reverse. After each pass,
 * __WL_postInvokeTxRetry decides whether to run the bean call again. When the loop ends,
 * __WL_postInvokeCleanup gets the last recorded throwable, and any exception it raises is rethrown
 * or wrapped before the method returns.
 */
package com.garderen.cms.server.ejb;

import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.BulkRequest;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.ejb.CMSObject;
import com.garderen.cms.client.ejb.ICMSOpsLocal;
import com.garderen.cms.client.ejb.IRecordOps;
import java.io.Serializable;

import javax.ejb.EJBException;

import weblogic.ejb.container.interfaces.WLSessionEJBContext;
import weblogic.ejb.container.internal.AllowedMethodsHelper;
import weblogic.ejb.container.internal.EJBContextHandler;
import weblogic.ejb.container.internal.InvocationWrapper;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.ejb.container.internal.StatelessLocalObject;
import weblogic.utils.PlatformConstants;
import weblogic.utils.StackTraceUtils;

// Local business-interface object: each call is forwarded to the pooled bean inside the
// container's invocation, transaction-retry and cleanup handling.
public final class CMSOps_wap7s2_ICMSOpsLocalImpl extends StatelessLocalObject
	implements ICMSOpsLocal, PlatformConstants, Serializable
{

	/**
	 * Business interface class set on the bean's WLSessionEJBContext just before each delegated
	 * call and reset to null in the matching finally block.
	 */
	private static final Class bIClass = ICMSOpsLocal.class;

	/**
	 * One descriptor per business method. Each method passes only its own descriptor, to both
	 * __WL_preInvoke and the EJBContextHandler, so a method must keep using the field that matches
	 * its signature.
	 */
	public static MethodDescriptor md_eo_detachRecord_com_garderen_cms_client_common_ObjectId;
	public static MethodDescriptor md_eo_createObjects_Acom_vignette_cms_client_common_CMSObjectBundlebcom_vignette_cms_client_common_BulkRequest;
	public static MethodDescriptor md_eo_purgeDeletedObject_com_garderen_cms_client_common_ObjectId;
	public static MethodDescriptor md_eo_placementPathExists_S;
	public static MethodDescriptor md_eo_getRecordOps;
	public static MethodDescriptor md_eo_addTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdAcom_vignette_cms_client_common_ObjectIdScom_vignette_cms_client_common_BulkRequest;
	public static MethodDescriptor md_eo_addTaxonomyCategories_ASAScom_vignette_cms_client_common_ObjectId;
	public static MethodDescriptor md_eo_getCapabilitiesForAcl;
	public static MethodDescriptor md_eo_getBundle_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_CMSObjectBundleFlags;

	/**
	 * Hands detachRecord to the bean. The bean's exceptions are stored, never thrown directly
	 * here, so a CMSException from the bean reaches the caller only if __WL_postInvokeCleanup
	 * throws it; otherwise the method returns normally.
	 */
	public void detachRecord(ObjectId id)
		throws CMSException
	{
		Throwable cause = null;
		Object th = null;
		MethodDescriptor m = md_eo_detachRecord_com_garderen_cms_client_common_ObjectId;
		// Arguments go into an Object[] in parameter order for the context handler. The wrapper
		// returned here is the single handle used for every bean fetch, retry decision and the
		// final cleanup.
		InvocationWrapper wrapper = super.__WL_preInvoke( m, new EJBContextHandler( m, new Object[]{ id } ) );
		int retries = 0;
		boolean retry = true;
		do
		{
			// The bean is read again from the wrapper on every pass, so a retried pass uses
			// whatever bean the wrapper holds at that moment.
			CMSOps_wap7s2_Intf bean = 
			( CMSOps_wap7s2_Intf ) wrapper.getBean();
			// Saved so the finally block can restore the bean's method state to the exact value it
			// had on entry to this pass.
			int prevMethodState = bean.__WL_getMethodState();
			WLSessionEJBContext ctx = null;
			try
			{
				// Balanced by popBean in the finally block, which runs even when the bean call or
				// the context setup throws.
				AllowedMethodsHelper.pushBean( bean );
				bean.__WL_setMethodState( 128 );
				ctx = ( WLSessionEJBContext ) bean.__WL_getEJBContext();
				ctx.setBusinessInterfaceClass( bIClass );
				bean.detachRecord(id);
			}
			catch( Throwable t )
			{
				// Any Throwable, Errors included, is stored rather than thrown, so the container's
				// retry and cleanup steps below always run; this stored cause is what both of them
				// see.
				cause = t;
			}
			finally
			{
				// ctx is still null if the failure happened before the context was fetched, and
				// then there is no interface class to clear.
				if( ctx != null )
				{
					ctx.setBusinessInterfaceClass( null );
				}
				// Restoring state before popBean reverses the setup order: state was set after the
				// push, so it is undone before the pop.
				bean.__WL_setMethodState( prevMethodState );
				AllowedMethodsHelper.popBean();

			}

			try
			{
				// If the bean threw and this returns true, the loop runs the bean call again with
				// the same arguments. If it returns false, the loop exits still carrying the
				// bean's throwable in cause.
				retry = super.__WL_postInvokeTxRetry( wrapper, cause );
			}
			catch( Throwable t )
			{
				// A failure in the retry check itself replaces the bean's throwable as the cause
				// and ends the loop, so cleanup receives the container error instead.
				cause = t;
				retry = false;
			}

		} while( retry );


		try
		{

			// Cleanup receives the final cause; the method returns only if cleanup completes
			// normally.
			super.__WL_postInvokeCleanup( wrapper, cause );
			return;

		}
		catch( Exception e )
		{
			// Only Exceptions are mapped here, so an Error thrown by cleanup propagates unchanged.
			// EJBException and CMSException keep their type.
			if( e instanceof EJBException )
			{
				throw (EJBException) e;
			}


			else if( e instanceof CMSException )
			{
				throw (CMSException)e;
			}

			
			else
			{
				// Any other exception, such as a checked one this method does not declare, is
				// wrapped. The message names the bean operation and adds the full stack trace
				// text, and the original is kept as the cause.
				throw new EJBException( 
					"Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.detachRecord():" + EOL +
				  StackTraceUtils.throwable2StackTrace( e ), e );
			}

		}
	}

	/**
	 * Same flow as detachRecord, but the bean's return value is held in result across passes and
	 * returned after cleanup. If the last pass failed and cleanup returns normally, result keeps
	 * the value from an earlier successful pass, or null if there was none.
	 */
	public CMSObject[] createObjects(CMSObjectBundle[] bundles, boolean flag, BulkRequest request)
		throws CMSException
	{
		Throwable cause = null;
		Object th = null;
		MethodDescriptor m = md_eo_createObjects_Acom_vignette_cms_client_common_CMSObjectBundlebcom_vignette_cms_client_common_BulkRequest;
		// The primitive flag is boxed because the handler takes an Object[]: for flag=true the
		// array is {bundles, a Boolean holding true, request}.
		InvocationWrapper wrapper = super.__WL_preInvoke( m, new EJBContextHandler( m, new Object[]{ bundles, new Boolean( flag ), request } ) );
		CMSObject[] result = null;
		int retries = 0;
		boolean retry = true;
		do
		{
			CMSOps_wap7s2_Intf bean = 
			( CMSOps_wap7s2_Intf ) wrapper.getBean();
			int prevMethodState = bean.__WL_getMethodState();
			WLSessionEJBContext ctx = null;
			try
			{
				AllowedMethodsHelper.pushBean( bean );
				bean.__WL_setMethodState( 128 );
				ctx = ( WLSessionEJBContext ) bean.__WL_getEJBContext();
				ctx.setBusinessInterfaceClass( bIClass );
				// result changes only when the bean call returns; a throw leaves the previous
				// value in place.
				result = 
				bean.createObjects(bundles,flag,request);
			}
			catch( Throwable t )
			{
				cause = t;
			}
			finally
			{
				if( ctx != null )
				{
					ctx.setBusinessInterfaceClass( null );
				}
				bean.__WL_setMethodState( prevMethodState );
				AllowedMethodsHelper.popBean();

			}

			try
			{
				retry = super.__WL_postInvokeTxRetry( wrapper, cause );
			}
			catch( Throwable t )
			{
				cause = t;
				retry = false;
			}

		} while( retry );


		try
		{

			super.__WL_postInvokeCleanup( wrapper, cause );
			return result;

		}
		catch( Exception e )
		{
			if( e instanceof EJBException )
			{
				throw (EJBException) e;
			}


			else if( e instanceof CMSException )
			{
				throw (CMSException)e;
			}

			
			else
			{
				// Unexpected exceptions are reported under the createObjects operation name so the
				// failing operation shows in the message.
				throw new EJBException( 
					"Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.createObjects():" + EOL +
				  StackTraceUtils.throwable2StackTrace( e ), e );
			}

		}
	}

	/**
	 * Hands purgeDeletedObject to the bean with the same pre-invoke, retry loop and cleanup as
	 * detachRecord. Only the descriptor, the bean call and the operation name in the wrapped
	 * message differ.
	 */
	public void purgeDeletedObject(ObjectId id)
		throws CMSException
	{
		Throwable cause = null;
		Object th = null;
		MethodDescriptor m = md_eo_purgeDeletedObject_com_garderen_cms_client_common_ObjectId;
		InvocationWrapper wrapper = super.__WL_preInvoke( m, new EJBContextHandler( m, new Object[]{ id } ) );
		int retries = 0;
		boolean retry = true;
		do
		{
			CMSOps_wap7s2_Intf bean = 
			( CMSOps_wap7s2_Intf ) wrapper.getBean();
			int prevMethodState = bean.__WL_getMethodState();
			WLSessionEJBContext ctx = null;
			try
			{
				AllowedMethodsHelper.pushBean( bean );
				bean.__WL_setMethodState( 128 );
				ctx = ( WLSessionEJBContext ) bean.__WL_getEJBContext();
				ctx.setBusinessInterfaceClass( bIClass );
				bean.purgeDeletedObject(id);
			}
			catch( Throwable t )
			{
				cause = t;
			}
			finally
			{
				if( ctx != null )
				{
					ctx.setBusinessInterfaceClass( null );
				}
				bean.__WL_setMethodState( prevMethodState );
				AllowedMethodsHelper.popBean();

			}

			try
			{
				// A true result reruns the purge on the bean fetched at the top of the next pass.
				retry = super.__WL_postInvokeTxRetry( wrapper, cause );
			}
			catch( Throwable t )
			{
				cause = t;
				retry = false;
			}

		} while( retry );


		try
		{

			super.__WL_postInvokeCleanup( wrapper, cause );
			return;

		}
		catch( Exception e )
		{
			if( e instanceof EJBException )
			{
				throw (EJBException) e;
			}


			else if( e instanceof CMSException )
			{
				throw (CMSException)e;
			}

			
			else
			{
				throw new EJBException( 
					"Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.purgeDeletedObject():" + EOL +
				  StackTraceUtils.throwable2StackTrace( e ), e );
			}

		}
	}

	/**
	 * Returns the bean's answer for the given path. result starts at false, so if no pass succeeds
	 * and cleanup returns normally, the caller gets false rather than an exception.
	 */
	public boolean placementPathExists(String path)
		throws CMSException
	{
		Throwable cause = null;
		Object th = null;
		MethodDescriptor m = md_eo_placementPathExists_S;
		InvocationWrapper wrapper = super.__WL_preInvoke( m, new EJBContextHandler( m, new Object[]{ path } ) );
		boolean result = false;
		int retries = 0;
		boolean retry = true;
		do
		{
			CMSOps_wap7s2_Intf bean = 
			( CMSOps_wap7s2_Intf ) wrapper.getBean();
			int prevMethodState = bean.__WL_getMethodState();
			WLSessionEJBContext ctx = null;
			try
			{
				AllowedMethodsHelper.pushBean( bean );
				bean.__WL_setMethodState( 128 );
				ctx = ( WLSessionEJBContext ) bean.__WL_getEJBContext();
				ctx.setBusinessInterfaceClass( bIClass );
				// Each successful pass overwrites result, so after retries the value returned is
				// the one from the last pass that completed.
				result = 
				bean.placementPathExists(path);
			}
			catch( Throwable t )
			{
				cause = t;
			}
			finally
			{
				if( ctx != null )
				{
					ctx.setBusinessInterfaceClass( null );
				}
				bean.__WL_setMethodState( prevMethodState );
				AllowedMethodsHelper.popBean();

			}

			try
			{
				retry = super.__WL_postInvokeTxRetry( wrapper, cause );
			}
			catch( Throwable t )
			{
				cause = t;
				retry = false;
			}

		} while( retry );


		try
		{

			super.__WL_postInvokeCleanup( wrapper, cause );
			return result;

		}
		catch( Exception e )
		{
			if( e instanceof EJBException )
			{
				throw (EJBException) e;
			}


			else if( e instanceof CMSException )
			{
				throw (CMSException)e;
			}

			
			else
			{
				throw new EJBException( 
					"Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.placementPathExists():" + EOL +
				  StackTraceUtils.throwable2StackTrace( e ), e );
			}

		}
	}

	/**
	 * Takes no arguments, so the context handler receives an empty array. The IRecordOps reference
	 * from the bean is returned as is, or null if no pass succeeded and cleanup does not throw.
	 */
	public IRecordOps getRecordOps()
		throws CMSException
	{
		Throwable cause = null;
		Object th = null;
		MethodDescriptor m = md_eo_getRecordOps;
		InvocationWrapper wrapper = super.__WL_preInvoke( m, new EJBContextHandler( m, new Object[]{} ) );
		IRecordOps result = null;
		int retries = 0;
		boolean retry = true;
		do
		{
			CMSOps_wap7s2_Intf bean = 
			( CMSOps_wap7s2_Intf ) wrapper.getBean();
			int prevMethodState = bean.__WL_getMethodState();
			WLSessionEJBContext ctx = null;
			try
			{
				AllowedMethodsHelper.pushBean( bean );
				bean.__WL_setMethodState( 128 );
				ctx = ( WLSessionEJBContext ) bean.__WL_getEJBContext();
				ctx.setBusinessInterfaceClass( bIClass );
				result = 
				bean.getRecordOps();
			}
			catch( Throwable t )
			{
				cause = t;
			}
			finally
			{
				if( ctx != null )
				{
					ctx.setBusinessInterfaceClass( null );
				}
				bean.__WL_setMethodState( prevMethodState );
				AllowedMethodsHelper.popBean();

			}

			try
			{
				// The retry decision uses the same wrapper for every pass of this no-argument
				// call.
				retry = super.__WL_postInvokeTxRetry( wrapper, cause );
			}
			catch( Throwable t )
			{
				cause = t;
				retry = false;
			}

		} while( retry );


		try
		{

			super.__WL_postInvokeCleanup( wrapper, cause );
			return result;

		}
		catch( Exception e )
		{
			if( e instanceof EJBException )
			{
				throw (EJBException) e;
			}


			else if( e instanceof CMSException )
			{
				throw (CMSException)e;
			}

			
			else
			{
				throw new EJBException( 
					"Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.getRecordOps():" + EOL +
				  StackTraceUtils.throwable2StackTrace( e ), e );
			}

		}
	}

	/**
	 * The four arguments reach the handler in declaration order: ids, categoryIds, name, request.
	 * No result is kept, so the caller learns of success only when cleanup returns normally.
	 */
	public void addTaxonomyAssociations(ObjectId[] ids, ObjectId[] categoryIds, String name, BulkRequest request)
		throws CMSException
	{
		Throwable cause = null;
		Object th = null;
		MethodDescriptor m = md_eo_addTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdAcom_vignette_cms_client_common_ObjectIdScom_vignette_cms_client_common_BulkRequest;
		InvocationWrapper wrapper = super.__WL_preInvoke( m, new EJBContextHandler( m, new Object[]{ ids, categoryIds, name, request } ) );
		int retries = 0;
		boolean retry = true;
		do
		{
			CMSOps_wap7s2_Intf bean = 
			( CMSOps_wap7s2_Intf ) wrapper.getBean();
			int prevMethodState = bean.__WL_getMethodState();
			WLSessionEJBContext ctx = null;
			try
			{
				AllowedMethodsHelper.pushBean( bean );
				bean.__WL_setMethodState( 128 );
				ctx = ( WLSessionEJBContext ) bean.__WL_getEJBContext();
				ctx.setBusinessInterfaceClass( bIClass );
				// All four arguments go to the bean exactly as received, with the same array
				// references on every retried pass.
				bean.addTaxonomyAssociations(ids,categoryIds,name,request);
			}
			catch( Throwable t )
			{
				cause = t;
			}
			finally
			{
				if( ctx != null )
				{
					ctx.setBusinessInterfaceClass( null );
				}
				bean.__WL_setMethodState( prevMethodState );
				AllowedMethodsHelper.popBean();

			}

			try
			{
				retry = super.__WL_postInvokeTxRetry( wrapper, cause );
			}
			catch( Throwable t )
			{
				cause = t;
				retry = false;
			}

		} while( retry );


		try
		{

			super.__WL_postInvokeCleanup( wrapper, cause );
			return;

		}
		catch( Exception e )
		{
			if( e instanceof EJBException )
			{
				throw (EJBException) e;
			}


			else if( e instanceof CMSException )
			{
				throw (CMSException)e;
			}

			
			else
			{
				throw new EJBException( 
					"Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.addTaxonomyAssociations():" + EOL +
				  StackTraceUtils.throwable2StackTrace( e ), e );
			}

		}
	}

	/**
	 * Forwards the names and descriptions arrays and parentId unchanged. Returns the ObjectId
	 * array from the bean, or null when no pass completed and cleanup returns.
	 */
	public ObjectId[] addTaxonomyCategories(String[] names, String[] descriptions, ObjectId parentId)
		throws CMSException
	{
		Throwable cause = null;
		Object th = null;
		MethodDescriptor m = md_eo_addTaxonomyCategories_ASAScom_vignette_cms_client_common_ObjectId;
		InvocationWrapper wrapper = super.__WL_preInvoke( m, new EJBContextHandler( m, new Object[]{ names, descriptions, parentId } ) );
		ObjectId[] result = null;
		int retries = 0;
		boolean retry = true;
		do
		{
			CMSOps_wap7s2_Intf bean = 
			( CMSOps_wap7s2_Intf ) wrapper.getBean();
			int prevMethodState = bean.__WL_getMethodState();
			WLSessionEJBContext ctx = null;
			try
			{
				AllowedMethodsHelper.pushBean( bean );
				bean.__WL_setMethodState( 128 );
				ctx = ( WLSessionEJBContext ) bean.__WL_getEJBContext();
				ctx.setBusinessInterfaceClass( bIClass );
				result = 
				bean.addTaxonomyCategories(names,descriptions,parentId);
			}
			catch( Throwable t )
			{
				cause = t;
			}
			finally
			{
				if( ctx != null )
				{
					ctx.setBusinessInterfaceClass( null );
				}
				bean.__WL_setMethodState( prevMethodState );
				AllowedMethodsHelper.popBean();

			}

			try
			{
				retry = super.__WL_postInvokeTxRetry( wrapper, cause );
			}
			catch( Throwable t )
			{
				cause = t;
				retry = false;
			}

		} while( retry );


		try
		{

			// Cleanup runs once, after all passes, whatever the number of retries.
			super.__WL_postInvokeCleanup( wrapper, cause );
			return result;

		}
		catch( Exception e )
		{
			if( e instanceof EJBException )
			{
				throw (EJBException) e;
			}


			else if( e instanceof CMSException )
			{
				throw (CMSException)e;
			}

			
			else
			{
				throw new EJBException( 
					"Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.addTaxonomyCategories():" + EOL +
				  StackTraceUtils.throwable2StackTrace( e ), e );
			}

		}
	}

	/**
	 * Takes no arguments, like getRecordOps, and returns the Capability array from the last pass
	 * that completed, or null if none did and cleanup returns.
	 */
	public Capability[] getCapabilitiesForAcl()
		throws CMSException
	{
		Throwable cause = null;
		Object th = null;
		MethodDescriptor m = md_eo_getCapabilitiesForAcl;
		InvocationWrapper wrapper = super.__WL_preInvoke( m, new EJBContextHandler( m, new Object[]{} ) );
		Capability[] result = null;
		int retries = 0;
		boolean retry = true;
		do
		{
			CMSOps_wap7s2_Intf bean = 
			( CMSOps_wap7s2_Intf ) wrapper.getBean();
			int prevMethodState = bean.__WL_getMethodState();
			WLSessionEJBContext ctx = null;
			try
			{
				AllowedMethodsHelper.pushBean( bean );
				bean.__WL_setMethodState( 128 );
				ctx = ( WLSessionEJBContext ) bean.__WL_getEJBContext();
				ctx.setBusinessInterfaceClass( bIClass );
				result = 
				bean.getCapabilitiesForAcl();
			}
			catch( Throwable t )
			{
				cause = t;
			}
			finally
			{
				if( ctx != null )
				{
					ctx.setBusinessInterfaceClass( null );
				}
				bean.__WL_setMethodState( prevMethodState );
				AllowedMethodsHelper.popBean();

			}

			try
			{
				// If this throws, the container error becomes the reported cause, and the array
				// from a successful pass is still returned if cleanup returns normally.
				retry = super.__WL_postInvokeTxRetry( wrapper, cause );
			}
			catch( Throwable t )
			{
				cause = t;
				retry = false;
			}

		} while( retry );


		try
		{

			super.__WL_postInvokeCleanup( wrapper, cause );
			return result;

		}
		catch( Exception e )
		{
			if( e instanceof EJBException )
			{
				throw (EJBException) e;
			}


			else if( e instanceof CMSException )
			{
				throw (CMSException)e;
			}

			
			else
			{
				throw new EJBException( 
					"Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.getCapabilitiesForAcl():" + EOL +
				  StackTraceUtils.throwable2StackTrace( e ), e );
			}

		}
	}

	/**
	 * Passes id and flags to both the handler and the bean. The bundle from the last successful
	 * pass is returned after cleanup, or null if no pass succeeded.
	 */
	public CMSObjectBundle getBundle(ObjectId id, CMSObjectBundleFlags flags)
		throws CMSException
	{
		Throwable cause = null;
		Object th = null;
		MethodDescriptor m = md_eo_getBundle_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_CMSObjectBundleFlags;
		InvocationWrapper wrapper = super.__WL_preInvoke( m, new EJBContextHandler( m, new Object[]{ id, flags } ) );
		CMSObjectBundle result = null;
		int retries = 0;
		boolean retry = true;
		do
		{
			CMSOps_wap7s2_Intf bean = 
			( CMSOps_wap7s2_Intf ) wrapper.getBean();
			int prevMethodState = bean.__WL_getMethodState();
			WLSessionEJBContext ctx = null;
			try
			{
				AllowedMethodsHelper.pushBean( bean );
				bean.__WL_setMethodState( 128 );
				ctx = ( WLSessionEJBContext ) bean.__WL_getEJBContext();
				ctx.setBusinessInterfaceClass( bIClass );
				result = 
				bean.getBundle(id,flags);
			}
			catch( Throwable t )
			{
				cause = t;
			}
			finally
			{
				if( ctx != null )
				{
					ctx.setBusinessInterfaceClass( null );
				}
				bean.__WL_setMethodState( prevMethodState );
				AllowedMethodsHelper.popBean();

			}

			try
			{
				// As in the other methods, a true result runs the bean call again with the same id
				// and flags.
				retry = super.__WL_postInvokeTxRetry( wrapper, cause );
			}
			catch( Throwable t )
			{
				cause = t;
				retry = false;
			}

		} while( retry );


		try
		{

			super.__WL_postInvokeCleanup( wrapper, cause );
			return result;

		}
		catch( Exception e )
		{
			if( e instanceof EJBException )
			{
				throw (EJBException) e;
			}


			else if( e instanceof CMSException )
			{
				throw (CMSException)e;
			}

			
			else
			{
				// Any exception from cleanup that is neither an EJBException nor a CMSException is
				// reported under the getBundle operation name, with its stack trace included.
				throw new EJBException( 
					"Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.getBundle():" + EOL +
				  StackTraceUtils.throwable2StackTrace( e ), e );
			}

		}
	}

}
