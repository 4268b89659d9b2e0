/*
 * Exposes a stateless session bean's local business interface through the WebLogic EJB container
 * and forwards each business call to a bean instance. Every wrapper method takes the same path. It
 * picks its static MethodDescriptor, packs the arguments into an EJBContextHandler, and gets an
 * InvocationWrapper from __WL_preInvoke. It then calls the bean inside a loop that repeats while
 * __WL_postInvokeTxRetry returns true, wrapping each call with a bean push/pop, a method state
 * change and the business interface class on the session context. Finally __WL_postInvokeCleanup
 * gets the last failure, and any exception it throws is rethrown under the method's declared types
 * or wrapped in an EJBException.
 */
package com.garderen.as.server.logic.site;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.ejb.ISiteOpsLocal;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.cms.client.common.ObjectId;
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

/**
 * Final local object for the bean. The StatelessLocalObject superclass supplies the pre-invoke,
 * retry and cleanup hooks, and PlatformConstants supplies the EOL used to build error messages.
 */
public final class SiteOps_jmc04e_ISiteOpsLocalImpl
extends StatelessLocalObject
implements ISiteOpsLocal, PlatformConstants, Serializable
{
	/** The local business interface, set on the EJBContext before each bean call. */
	private static final Class bIClass = ISiteOpsLocal.class;
	
	// Method descriptors, one per business method
	public static MethodDescriptor md_eo_delete_com_garderen_as_client_javabean_ManagedObject;
	/**
	 * Being static, the descriptors are shared by every instance and have to be in place before
	 * any wrapper runs, because each call hands its descriptor straight to EJBContextHandler and
	 * __WL_preInvoke.
	 */
	public static MethodDescriptor md_eo_findByContentManagementIds_Acom_vignette_as_client_common_ref_ManagedObjectVCMRef;
	/**
	 * Overloads need distinct descriptors: this one serves findById(ManagedObjectRef) below, while
	 * the overload that also takes request parameters reads its own field.
	 */
	public static MethodDescriptor md_eo_findById_com_garderen_as_client_common_ref_ManagedObjectRef;
	public static MethodDescriptor md_eo_findByContentManagementId_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
	public static MethodDescriptor md_eo_undoJob_com_garderen_as_client_common_ref_SiteRefcom_vignette_cms_client_common_ObjectIdS;
	public static MethodDescriptor md_eo_createJob_com_garderen_as_client_common_ref_SiteRefcom_vignette_as_client_common_IJobDefinition;
	public static MethodDescriptor md_eo_findById_com_garderen_as_client_common_ref_ManagedObjectRefcom_vignette_as_client_common_RequestParameters;
	public static MethodDescriptor md_eo_findAll_Bcom_vignette_as_client_common_RequestParameters;
	public static MethodDescriptor md_eo_commit_com_garderen_as_client_javabean_ManagedObjectAcom_vignette_as_client_common_AutoPublisher;
	public static MethodDescriptor md_eo_getSiteCount;
	public static MethodDescriptor md_eo_releaseJobs_com_garderen_as_client_common_ref_SiteRefAcom_vignette_cms_client_common_ObjectId;
	public static MethodDescriptor md_eo_getNewCapabilities;
	public static MethodDescriptor md_eo_findByChannel_com_garderen_as_client_common_ref_ChannelRef;
	public static MethodDescriptor md_eo_expireFromCache_Acom_vignette_as_client_common_ref_ManagedObjectVCMRef;
	public static MethodDescriptor md_eo_addDeployableObject_com_garderen_as_client_javabean_Sitecom_vignette_util_GUID;
	public static MethodDescriptor md_eo_findByIds_Acom_vignette_as_client_common_ref_ManagedObjectRefcom_vignette_as_client_common_RequestParameters;
	public static MethodDescriptor md_eo_sortStageAssocs_com_garderen_as_client_javabean_Site;
	public static MethodDescriptor md_eo_findByName_S;
	public static MethodDescriptor md_eo_getJobData_com_garderen_as_client_common_ref_SiteRefAcom_vignette_cms_client_common_ObjectId;
	public static MethodDescriptor md_eo_validateJob_com_garderen_as_client_common_ref_SiteRefcom_vignette_as_client_common_IJobDefinition;
	public static MethodDescriptor md_eo_touch_com_garderen_as_client_javabean_ManagedObjectcom_vignette_as_client_common_TouchRequestParameters;
	public static MethodDescriptor md_eo_findByIds_Acom_vignette_as_client_common_ref_ManagedObjectRef;
	public static MethodDescriptor md_eo_importXML_com_garderen_as_client_common_ref_ObjectTypeRefcom_vignette_as_client_javabean_StreamOpscom_vignette_as_client_javabean_IImportXMLControl;
	public static MethodDescriptor md_eo_isDateSensitive_com_garderen_as_client_common_ref_SiteRef;
	public static MethodDescriptor md_eo_getSiteName_com_garderen_as_client_common_ref_SiteRef;
	public static MethodDescriptor md_eo_getJobIds_com_garderen_as_client_common_ref_SiteRefAcom_vignette_as_client_common_JobTypeAcom_vignette_as_client_common_JobState;
	public static MethodDescriptor md_eo_findAll;
	public static MethodDescriptor md_eo_exportXMLLocal_com_garderen_as_client_javabean_ManagedObjectjava_io_Writercom_vignette_as_client_javabean_IExportXMLControl;
	public static MethodDescriptor md_eo_findManagedObjectsByQuery_com_garderen_as_client_common_ref_ObjectTypeRefSSAOcom_vignette_as_client_common_RequestParameters;
	public static MethodDescriptor md_eo_clearCache;
	public static MethodDescriptor md_eo_toXML_com_garderen_as_client_javabean_ManagedObject;
	public static MethodDescriptor md_eo_findAllTemplates;
	public static MethodDescriptor md_eo_findAllTemplates_com_garderen_as_client_common_RequestParameters;
	public static MethodDescriptor md_eo_hasCustomEligibleContentTypes_com_garderen_as_client_common_ref_SiteRef;
	public static MethodDescriptor md_eo_getReferringManagedObjects_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
	public static MethodDescriptor md_eo_isReferenced_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
	public static MethodDescriptor md_eo_findManagedObjectsByQuery_com_garderen_as_client_common_ref_ObjectTypeRefSSAO;
	public static MethodDescriptor md_eo_findByContentManagementId_com_garderen_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters;
	public static MethodDescriptor md_eo_loadReferenceData_com_garderen_as_client_javabean_ManagedObject;
	public static MethodDescriptor md_eo_getAllCapabilities;
	public static MethodDescriptor md_eo_findBySiteUrl_S;
	public static MethodDescriptor md_eo_findSiteRefsByContentType_com_garderen_as_client_common_ref_ContentTypeRef;
	public static MethodDescriptor md_eo_hasReferences_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
	public static MethodDescriptor md_eo_asManagedObjectRef_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
	public static MethodDescriptor md_eo_filterRefsForCurrentStage_Acom_vignette_as_client_common_ref_ManagedObjectRef;
	public static MethodDescriptor md_eo_getPublishPolicy_com_garderen_as_client_common_ref_SiteRef;
	public static MethodDescriptor md_eo_getReferredManagedObjects_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
	public static MethodDescriptor md_eo_exportXML_com_garderen_as_client_javabean_ManagedObjectcom_vignette_as_client_javabean_IExportXMLControl;
	public static MethodDescriptor md_eo_isAutoprune;
	public static MethodDescriptor md_eo_getDeploymentStatus_com_garderen_as_client_common_ref_SiteRefcom_vignette_cms_client_common_ObjectId;
	public static MethodDescriptor md_eo_findByContentManagementIds_Acom_vignette_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters;
	public static MethodDescriptor md_eo_findAllBusinessObjects_com_garderen_as_client_common_ref_SiteRefb;
	public static MethodDescriptor md_eo_cancelJobs_com_garderen_as_client_common_ref_SiteRefAcom_vignette_cms_client_common_ObjectId;
	public static MethodDescriptor md_eo_findAllReferences_com_garderen_as_client_common_ref_SiteRefb;
	public static MethodDescriptor md_eo_getUnapprovedContentPolicy;
	public static MethodDescriptor md_eo_asManagedObjectVCMRef_com_garderen_as_client_common_ref_ManagedObjectRef;
	public static MethodDescriptor md_eo_launchJob_com_garderen_as_client_common_ref_SiteRefcom_vignette_cms_client_common_ObjectId;
	public static MethodDescriptor md_eo_findById_com_garderen_as_client_common_ref_SiteRef;
	public static MethodDescriptor md_eo_commit_com_garderen_as_client_javabean_ManagedObject;
	public static MethodDescriptor md_eo_findSiteRefsByAssociatedManagedObjectVCMRef_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
	public static MethodDescriptor md_eo_findAll_B;
	public static MethodDescriptor md_eo_getDeploymentStatus_com_garderen_as_client_common_ref_SiteRefcom_vignette_as_client_common_ref_ManagedObjectVCMRef;
	public static MethodDescriptor md_eo_importXML_com_garderen_as_client_common_ref_ObjectTypeRefSb;
	public static MethodDescriptor md_eo_ignorePublishDatesDefault;
	public static MethodDescriptor md_eo_importXMLLocal_com_garderen_as_client_common_ref_ObjectTypeRefjava_io_Readercom_vignette_as_client_javabean_IImportXMLControl;
	

	/**
	 * Removes the given object through the bean's delete. It returns nothing, so only the
	 * exception path carries information back; the three declared checked exceptions are rethrown
	 * by type from the cleanup handler at the end.
	 */
	public void delete(ManagedObject obj) throws ApplicationException, AuthorizationException, ValidationException
	{
		// Holds the last failure from the bean call or from the retry check; it stays null on
		// success and is handed to the cleanup step, which decides what the caller sees.
		Throwable throwable = null;
		
		EJBContextHandler __WL_ctx = null;
		InvocationWrapper __WL_wrap = null;
		
		// The descriptor identifies this business method to the container; the argument array
		// mirrors the parameter list, one slot for obj.
		MethodDescriptor __WL_md = md_eo_delete_com_garderen_as_client_javabean_ManagedObject;
		__WL_ctx = new EJBContextHandler(__WL_md, new Object[] { obj });
		// Pre-invoke runs once, before the retry loop, so every attempt reuses the same wrapper
		// and context.
		__WL_wrap = super.__WL_preInvoke(__WL_md, __WL_ctx);
		
		// Repeat the call while the container asks for a transaction retry
		boolean __WL_retry;
		do
		{
			// The bean is fetched from the wrapper on each pass rather than once, so a retry uses
			// whatever getBean returns at that point.
			SiteOps_jmc04e_Intf __WL_bean = (SiteOps_jmc04e_Intf) __WL_wrap.getBean();
			// The current method state is saved so the finally block can put it back whatever the
			// bean call does.
			int __WL_currentState = __WL_bean.__WL_getMethodState();
			
			WLSessionEJBContext sessionContext = null;
			try
			{
				// Pairs with popBean in the finally block; the push and pop stay balanced on every
				// path, including when the bean throws.
				AllowedMethodsHelper.pushBean(__WL_bean);
				// State 128 is in force only while the bean method runs; the value saved above
				// replaces it afterwards.
				__WL_bean.__WL_setMethodState(128);
				
				// The business interface class is set on the session context just for this call
				// and cleared in finally, so it does not linger on the context after the call
				// returns or fails.
				sessionContext = (WLSessionEJBContext) __WL_bean.__WL_getEJBContext();
				sessionContext.setBusinessInterfaceClass(bIClass);
				// Invoke bean method
				__WL_bean.delete(obj);
				
			}
			catch (Throwable ex)
			{
				// Any Throwable, checked or not, is caught and kept rather than thrown, so the
				// state restore and the retry check always run first.
				throwable = ex;
			}
			finally
			{
				// The context is still null if the failure came before it was fetched, so the
				// reset is guarded.
				if (sessionContext != null)
				{
					sessionContext.setBusinessInterfaceClass(null);
				}
				// Restores the state saved at the top of this pass, then pops the bean pushed
				// before the call.
				__WL_bean.__WL_setMethodState(__WL_currentState);
				AllowedMethodsHelper.popBean();
			}
			
			try
			{
				// The container is given the recorded failure and asked whether to run the bean
				// call again; true repeats the loop.
				__WL_retry = super.__WL_postInvokeTxRetry(__WL_wrap, throwable);
			}
			catch (Throwable t)
			{
				// If the retry check itself throws, its exception replaces the earlier failure and
				// the loop stops.
				throwable = t;
				__WL_retry = false;
			}
		} while (__WL_retry);
		
		try
		{
			// Cleanup runs once after the last attempt and gets the final failure; an exception it
			// throws is what reaches the caller.
			super.__WL_postInvokeCleanup(__WL_wrap, throwable);
		}
		catch (Exception e)
		{
			// Exceptions are rethrown under the narrowest declared type: EJBException first, then
			// the checked types of delete. For example, a ValidationException thrown by cleanup
			// reaches the caller unchanged.
			if (e instanceof EJBException)
			{
				throw (EJBException) e;
			}
			else if (e instanceof ApplicationException)
			{
				throw (ApplicationException) e;
			}
			else if (e instanceof AuthorizationException)
			{
				throw (AuthorizationException) e;
			}
			else if (e instanceof ValidationException)
			{
				throw (ValidationException) e;
			}
			else
			{
				// Anything else, such as an undeclared checked exception, becomes an EJBException
				// whose message names the logic method and appends the full stack trace after EOL,
				// with the original kept as cause.
				throw new EJBException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.delete():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
			}
		}
		
		return;
	}
	
	/**
	 * Looks up objects for an array of references and returns the bean's paging list. The call
	 * path is the same as delete, but only ApplicationException and ValidationException are
	 * declared, so any other checked exception from cleanup falls to the EJBException branch.
	 */
	public IPagingList findByContentManagementIds(ManagedObjectVCMRef[] refs) throws ApplicationException, ValidationException
	{
		Throwable throwable = null;
		
		EJBContextHandler __WL_ctx = null;
		InvocationWrapper __WL_wrap = null;
		
		MethodDescriptor __WL_md = md_eo_findByContentManagementIds_Acom_vignette_as_client_common_ref_ManagedObjectVCMRef;
		__WL_ctx = new EJBContextHandler(__WL_md, new Object[] { refs });
		__WL_wrap = super.__WL_preInvoke(__WL_md, __WL_ctx);
		
		// Local variable for return value
		IPagingList retVal = null;
		
		// Repeat the call while the container asks for a transaction retry
		boolean __WL_retry;
		// retVal is overwritten on each successful attempt; if the bean throws, it keeps the value
		// from an earlier pass, or null if there was none.
		do
		{
			SiteOps_jmc04e_Intf __WL_bean = (SiteOps_jmc04e_Intf) __WL_wrap.getBean();
			int __WL_currentState = __WL_bean.__WL_getMethodState();
			
			WLSessionEJBContext sessionContext = null;
			try
			{
				AllowedMethodsHelper.pushBean(__WL_bean);
				__WL_bean.__WL_setMethodState(128);
				
				sessionContext = (WLSessionEJBContext) __WL_bean.__WL_getEJBContext();
				sessionContext.setBusinessInterfaceClass(bIClass);
				// Invoke bean method
				retVal = __WL_bean.findByContentManagementIds(refs);
				
			}
			catch (Throwable ex)
			{
				throwable = ex;
			}
			finally
			{
				if (sessionContext != null)
				{
					sessionContext.setBusinessInterfaceClass(null);
				}
				__WL_bean.__WL_setMethodState(__WL_currentState);
				AllowedMethodsHelper.popBean();
			}
			
			try
			{
				__WL_retry = super.__WL_postInvokeTxRetry(__WL_wrap, throwable);
			}
			catch (Throwable t)
			{
				throwable = t;
				__WL_retry = false;
			}
		} while (__WL_retry);
		
		try
		{
			super.__WL_postInvokeCleanup(__WL_wrap, throwable);
		}
		catch (Exception e)
		{
			if (e instanceof EJBException)
			{
				throw (EJBException) e;
			}
			else if (e instanceof ApplicationException)
			{
				throw (ApplicationException) e;
			}
			else if (e instanceof ValidationException)
			{
				throw (ValidationException) e;
			}
			else
			{
				throw new EJBException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.findByContentManagementIds():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
			}
		}
		
		// Reached only when cleanup throws nothing; this is then the list from the last successful
		// bean call, or null if no call succeeded.
		return retVal;
	}
	
	/**
	 * Loads one object by reference through the bean's findById; the reference goes to the bean as
	 * is and also sits in the one-element argument array given to the context.
	 */
	public ManagedObject findById(ManagedObjectRef siteRef) throws ApplicationException, ValidationException
	{
		Throwable throwable = null;
		
		EJBContextHandler __WL_ctx = null;
		InvocationWrapper __WL_wrap = null;
		
		MethodDescriptor __WL_md = md_eo_findById_com_garderen_as_client_common_ref_ManagedObjectRef;
		__WL_ctx = new EJBContextHandler(__WL_md, new Object[] { siteRef });
		__WL_wrap = super.__WL_preInvoke(__WL_md, __WL_ctx);
		
		// Local variable for return value
		ManagedObject retVal = null;
		
		// Repeat the call while the container asks for a transaction retry
		boolean __WL_retry;
		do
		{
			SiteOps_jmc04e_Intf __WL_bean = (SiteOps_jmc04e_Intf) __WL_wrap.getBean();
			int __WL_currentState = __WL_bean.__WL_getMethodState();
			
			WLSessionEJBContext sessionContext = null;
			try
			{
				AllowedMethodsHelper.pushBean(__WL_bean);
				__WL_bean.__WL_setMethodState(128);
				
				sessionContext = (WLSessionEJBContext) __WL_bean.__WL_getEJBContext();
				sessionContext.setBusinessInterfaceClass(bIClass);
				// Invoke bean method
				retVal = __WL_bean.findById(siteRef);
				
			}
			catch (Throwable ex)
			{
				throwable = ex;
			}
			finally
			{
				if (sessionContext != null)
				{
					sessionContext.setBusinessInterfaceClass(null);
				}
				__WL_bean.__WL_setMethodState(__WL_currentState);
				AllowedMethodsHelper.popBean();
			}
			
			try
			{
				__WL_retry = super.__WL_postInvokeTxRetry(__WL_wrap, throwable);
			}
			catch (Throwable t)
			{
				throwable = t;
				__WL_retry = false;
			}
		} while (__WL_retry);
		
		// Same narrowing as findByContentManagementIds: EJBException, ApplicationException and
		// ValidationException pass through, and anything else is wrapped.
		try
		{
			super.__WL_postInvokeCleanup(__WL_wrap, throwable);
		}
		catch (Exception e)
		{
			if (e instanceof EJBException)
			{
				throw (EJBException) e;
			}
			else if (e instanceof ApplicationException)
			{
				throw (ApplicationException) e;
			}
			else if (e instanceof ValidationException)
			{
				throw (ValidationException) e;
			}
			else
			{
				throw new EJBException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.findById():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
			}
		}
		
		// As in the other finders, a null here means either the bean returned null or every
		// attempt failed without cleanup throwing.
		return retVal;
	}
	
	/**
	 * Single-reference counterpart of findByContentManagementIds, returning one ManagedObject
	 * instead of a paging list, with the same wrapper steps.
	 */
	public ManagedObject findByContentManagementId(ManagedObjectVCMRef ref) throws ApplicationException, ValidationException
	{
		Throwable throwable = null;
		
		EJBContextHandler __WL_ctx = null;
		InvocationWrapper __WL_wrap = null;
		
		MethodDescriptor __WL_md = md_eo_findByContentManagementId_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
		__WL_ctx = new EJBContextHandler(__WL_md, new Object[] { ref });
		__WL_wrap = super.__WL_preInvoke(__WL_md, __WL_ctx);
		
		// Local variable for return value
		ManagedObject retVal = null;
		
		// Repeat the call while the container asks for a transaction retry
		boolean __WL_retry;
		// A retry reruns the lookup with the same ref; only the bean call and the state handling
		// repeat, not the pre-invoke step.
		do
		{
			SiteOps_jmc04e_Intf __WL_bean = (SiteOps_jmc04e_Intf) __WL_wrap.getBean();
			int __WL_currentState = __WL_bean.__WL_getMethodState();
			
			WLSessionEJBContext sessionContext = null;
			try
			{
				AllowedMethodsHelper.pushBean(__WL_bean);
				__WL_bean.__WL_setMethodState(128);
				
				sessionContext = (WLSessionEJBContext) __WL_bean.__WL_getEJBContext();
				sessionContext.setBusinessInterfaceClass(bIClass);
				// Invoke bean method
				retVal = __WL_bean.findByContentManagementId(ref);
				
			}
			catch (Throwable ex)
			{
				throwable = ex;
			}
			finally
			{
				if (sessionContext != null)
				{
					sessionContext.setBusinessInterfaceClass(null);
				}
				__WL_bean.__WL_setMethodState(__WL_currentState);
				AllowedMethodsHelper.popBean();
			}
			
			try
			{
				__WL_retry = super.__WL_postInvokeTxRetry(__WL_wrap, throwable);
			}
			catch (Throwable t)
			{
				throwable = t;
				__WL_retry = false;
			}
		} while (__WL_retry);
		
		try
		{
			super.__WL_postInvokeCleanup(__WL_wrap, throwable);
		}
		catch (Exception e)
		{
			if (e instanceof EJBException)
			{
				throw (EJBException) e;
			}
			else if (e instanceof ApplicationException)
			{
				throw (ApplicationException) e;
			}
			else if (e instanceof ValidationException)
			{
				throw (ValidationException) e;
			}
			else
			{
				// The message names the logic method, so a failure here can be told apart from the
				// other wrappers' failures in logs.
				throw new EJBException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.findByContentManagementId():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
			}
		}
		
		return retVal;
	}
	
	/**
	 * Forwards a job undo to the bean with the site, job id and package description; like delete
	 * it returns nothing.
	 */
	public void undoJob(SiteRef siteRef, ObjectId jobId, String jobPackageDescription) throws ApplicationException, ValidationException
	{
		Throwable throwable = null;
		
		EJBContextHandler __WL_ctx = null;
		InvocationWrapper __WL_wrap = null;
		
		MethodDescriptor __WL_md = md_eo_undoJob_com_garderen_as_client_common_ref_SiteRefcom_vignette_cms_client_common_ObjectIdS;
		// The array keeps the parameter order siteRef, jobId, jobPackageDescription, so the
		// context sees the arguments as declared.
		__WL_ctx = new EJBContextHandler(__WL_md, new Object[] { siteRef, jobId, jobPackageDescription });
		__WL_wrap = super.__WL_preInvoke(__WL_md, __WL_ctx);
		
		// Repeat the call while the container asks for a transaction retry
		boolean __WL_retry;
		do
		{
			SiteOps_jmc04e_Intf __WL_bean = (SiteOps_jmc04e_Intf) __WL_wrap.getBean();
			int __WL_currentState = __WL_bean.__WL_getMethodState();
			
			WLSessionEJBContext sessionContext = null;
			try
			{
				AllowedMethodsHelper.pushBean(__WL_bean);
				__WL_bean.__WL_setMethodState(128);
				
				sessionContext = (WLSessionEJBContext) __WL_bean.__WL_getEJBContext();
				sessionContext.setBusinessInterfaceClass(bIClass);
				// Invoke bean method
				__WL_bean.undoJob(siteRef, jobId, jobPackageDescription);
				
			}
			catch (Throwable ex)
			{
				throwable = ex;
			}
			finally
			{
				if (sessionContext != null)
				{
					sessionContext.setBusinessInterfaceClass(null);
				}
				__WL_bean.__WL_setMethodState(__WL_currentState);
				AllowedMethodsHelper.popBean();
			}
			
			try
			{
				__WL_retry = super.__WL_postInvokeTxRetry(__WL_wrap, throwable);
			}
			catch (Throwable t)
			{
				throwable = t;
				__WL_retry = false;
			}
		} while (__WL_retry);
		
		try
		{
			// As in delete, a failure reaches the caller only as an exception thrown from cleanup;
			// otherwise the method just returns.
			super.__WL_postInvokeCleanup(__WL_wrap, throwable);
		}
		catch (Exception e)
		{
			if (e instanceof EJBException)
			{
				throw (EJBException) e;
			}
			else if (e instanceof ApplicationException)
			{
				throw (ApplicationException) e;
			}
			else if (e instanceof ValidationException)
			{
				throw (ValidationException) e;
			}
			else
			{
				throw new EJBException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.undoJob():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
			}
		}
		
		return;
	}
	

}
