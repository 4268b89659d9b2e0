/*
 * Exposes seven remote channel operations as WebLogic stateless session bean calls, and every one
 * follows the same fixed sequence. A method builds an EJBContextHandler from its static
 * MethodDescriptor and its arguments. It obtains an InvocationWrapper from the
 * StatelessRemoteObject superclass through __WL_preInvoke, then calls the same-named method on the
 * bean that wrapper holds. Around that call it pushes the bean onto AllowedMethodsHelper, swaps in
 * a fixed method state and sets the business interface class on the bean's context, and a finally
 * block undoes all three. The superclass's __WL_postInvokeTxRetry decides whether to repeat the
 * attempt, and __WL_postInvokeCleanup ends the invocation, with its exceptions mapped onto each
 * method's declared types.
 */
package com.garderen.as.server.logic.channel;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.TouchRequestParameters;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.StaticFileRef;
import com.garderen.as.client.ejb.IChannelOpsRemote;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;

import weblogic.ejb.container.interfaces.WLSessionEJBContext;
import weblogic.ejb.container.internal.AllowedMethodsHelper;
import weblogic.ejb.container.internal.EJBContextHandler;
import weblogic.ejb.container.internal.InvocationWrapper;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.ejb.container.internal.StatelessRemoteObject;
import weblogic.ejb.spi.BusinessObject;
import weblogic.utils.PlatformConstants;
import weblogic.utils.StackTraceUtils;

/**
 * Remote business object with no instance fields: each method keeps its per-call data in locals
 * and reads only the shared static descriptors and bIClass.
 */
public final class ChannelOps_tvqp5s_IChannelOpsRemoteImpl
    extends StatelessRemoteObject
    implements ChannelOps_tvqp5s_IChannelOpsRemoteIntf, PlatformConstants, BusinessObject {

	/**
	 * Set on the bean's context for the length of each delegated call, so the context reports
	 * IChannelOpsRemote as the business interface in use, and then cleared back to null.
	 */
	private static final Class bIClass = IChannelOpsRemote.class;
    /**
     * Nothing in this class assigns these public static descriptors. Each method reads its own
     * descriptor and passes it to EJBContextHandler and __WL_preInvoke, so those calls see
     * whatever value was stored from outside.
     */
    public static MethodDescriptor md_eo_findByContentInstance_com_garderen_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters;
    public static MethodDescriptor md_eo_findByStaticFile_com_garderen_as_client_common_ref_StaticFileRef;
    /**
     * Kept apart from the one-argument findByIds descriptor so that the container receives a
     * distinct descriptor for each findByIds signature.
     */
    public static MethodDescriptor md_eo_findByIds_Acom_vignette_as_client_common_ref_ManagedObjectRefcom_vignette_as_client_common_RequestParameters;
    public static MethodDescriptor md_eo_findByName_S;
    public static MethodDescriptor md_eo_getNonChannelContentCount_com_garderen_as_client_common_ref_ChannelRef;
    public static MethodDescriptor md_eo_touch_com_garderen_as_client_javabean_ManagedObjectcom_vignette_as_client_common_TouchRequestParameters;
    public static MethodDescriptor md_eo_findByIds_Acom_vignette_as_client_common_ref_ManagedObjectRef;

	/**
	 * Returns the list from the bean call of the last attempt. If cleanup returns normally after
	 * an attempt that threw, list is still null when nothing assigned it.
	 */
	public IPagingList findByContentInstance(ManagedObjectVCMRef ref,RequestParameters rp) throws ApplicationException, ValidationException, RemoteException {
        // Holds the failure of the latest attempt, or of the retry check itself, and is handed to
        // both post-invoke calls.
        Throwable thrown = null;
      	IPagingList list = null;

		int loop$$ = 0;
		boolean retry$$ = false;
		InvocationWrapper wrapper = null;
    	 MethodDescriptor md = null;

    	md = ChannelOps_tvqp5s_IChannelOpsRemoteImpl.md_eo_findByContentInstance_com_garderen_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters;
    	// Carries the descriptor and the actual arguments in declaration order, so the container
    	// can see what is being invoked before the bean runs.
    	EJBContextHandler ejbContextHandler = new EJBContextHandler(md,new Object[]{ ref,rp });
		// Called once, outside the loop, so every retry reuses this same wrapper instead of
		// starting a fresh invocation.
		wrapper = super.__WL_preInvoke(md, ejbContextHandler);
        // repeat the call while the container asks for a transaction retry
        do {
            // Fetched inside the loop so that each attempt uses whichever bean the wrapper holds
            // at that moment.
            ChannelOps_tvqp5s_Intf bean = (ChannelOps_tvqp5s_Intf) (wrapper.getBean());
            // Saved before any change so that the finally block can put the bean back as it was,
            // even when the business call throws.
            int methodState = bean.__WL_getMethodState();
			WLSessionEJBContext localWLSessionEJBContext = null;
            try{
                	// Pushed before the state change and popped last in finally, which keeps push
                	// and pop paired on every path through the attempt.
                	AllowedMethodsHelper.pushBean(bean);
                	// The fixed state applies only while the business call runs. The saved value
                	// is restored in finally whatever the outcome.
                	bean.__WL_setMethodState(128);
					// Stays null if the context lookup or cast throws, which is why the finally
					// block checks it before clearing the interface class.
					localWLSessionEJBContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
					localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
					list = bean.findByContentInstance(ref,rp);
            }
            catch(Throwable t)
            {
                // Every Throwable, Errors included, is captured here instead of propagated, so the
                // retry check and the cleanup always run.
                thrown = t;
            }
            finally
            {
				if(localWLSessionEJBContext!=null)
					localWLSessionEJBContext.setBusinessInterfaceClass(null);

                // Restored before popBean, which undoes the setup in the reverse order of the push
                // and the state change.
                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
			try{
				// A true result repeats the whole attempt with the same arguments. If the check
				// itself throws, that throwable becomes the failure and the loop stops.
				retry$$ = super.__WL_postInvokeTxRetry(wrapper, thrown);
			}catch(Throwable th){
				thrown = th;
				retry$$ = false;
			}
		}while(retry$$);
		try{
				// Only Exception is caught around cleanup, so an Error thrown from it reaches the
				// caller unchanged.
				super.__WL_postInvokeCleanup(wrapper, thrown);
		}catch(java.lang.Exception e){
            // Declared checked types are rethrown as they are. The order of these checks matters
            // only if one of these types extends another.
            if (( e instanceof RemoteException) )
            {
                throw( RemoteException)e;
            }
	        if (( e instanceof ApplicationException) )
            {
                throw( ApplicationException)e;
            }
            if (( e instanceof ValidationException) )
            {
                throw( ValidationException)e;
            }
            // Any other exception, such as a RuntimeException, is wrapped in UnexpectedException.
            // Its message names the logic method and embeds the full stack trace text, and the
            // original is kept as the cause.
            throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.findByContentInstance():" + EOL + StackTraceUtils.throwable2StackTrace(e),e);
        }
        return list;
    }

	/**
	 * Delegates lookup by a single StaticFileRef through the same sequence. It returns the bean's
	 * list, or null when no completed call assigned one.
	 */
	public IPagingList findByStaticFile(StaticFileRef ref) throws ApplicationException, ValidationException, RemoteException {
        Throwable thrown = null;
      	IPagingList list = null;

		int loop$$ = 0;
		boolean retry$$ = false;
		InvocationWrapper wrapper = null;
    	 MethodDescriptor md = null;

    	md = ChannelOps_tvqp5s_IChannelOpsRemoteImpl.md_eo_findByStaticFile_com_garderen_as_client_common_ref_StaticFileRef;
    	EJBContextHandler ejbContextHandler = new EJBContextHandler(md,new Object[]{ ref });
		wrapper = super.__WL_preInvoke(md, ejbContextHandler);
        // repeat the call while the container asks for a transaction retry
        do {
            // The cast to ChannelOps_tvqp5s_Intf gives access to the method-state and context
            // accessors that the setup and finally steps rely on.
            ChannelOps_tvqp5s_Intf bean = (ChannelOps_tvqp5s_Intf) (wrapper.getBean());
            int methodState = bean.__WL_getMethodState();
			WLSessionEJBContext localWLSessionEJBContext = null;
            try{
                	AllowedMethodsHelper.pushBean(bean);
                	bean.__WL_setMethodState(128);
					localWLSessionEJBContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
					localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
					list = bean.findByStaticFile(ref);
            }
            catch(Throwable t)
            {
                thrown = t;
            }
            finally
            {
				if(localWLSessionEJBContext!=null)
					localWLSessionEJBContext.setBusinessInterfaceClass(null);

                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
			try{
				// With a true result, the next iteration overwrites list with the new attempt's
				// value, so only the final attempt's list is returned.
				retry$$ = super.__WL_postInvokeTxRetry(wrapper, thrown);
			}catch(Throwable th){
				thrown = th;
				retry$$ = false;
			}
		}while(retry$$);
		try{
				super.__WL_postInvokeCleanup(wrapper, thrown);
		}catch(java.lang.Exception e){
            if (( e instanceof RemoteException) )
            {
                throw( RemoteException)e;
            }
	        if (( e instanceof ApplicationException) )
            {
                throw( ApplicationException)e;
            }
            if (( e instanceof ValidationException) )
            {
                throw( ValidationException)e;
            }
            // The message names ChannelOpsLogic.findByStaticFile, which lets a wrapped failure be
            // traced back to this operation.
            throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.findByStaticFile():" + EOL + StackTraceUtils.throwable2StackTrace(e),e);
        }
        return list;
    }

	/**
	 * The reference array is placed into the handler's argument array as is, so the container and
	 * the bean are given the same array reference.
	 */
	public IPagingList findByIds(ManagedObjectRef[] refArray,RequestParameters rp) throws ApplicationException, ValidationException, RemoteException {
        Throwable thrown = null;
      	IPagingList list = null;

		int loop$$ = 0;
		boolean retry$$ = false;
		InvocationWrapper wrapper = null;
    	 MethodDescriptor md = null;

    	// Uses the descriptor for the array-plus-RequestParameters signature. Using the
    	// one-argument descriptor here would describe the wrong signature to the container.
    	md = ChannelOps_tvqp5s_IChannelOpsRemoteImpl.md_eo_findByIds_Acom_vignette_as_client_common_ref_ManagedObjectRefcom_vignette_as_client_common_RequestParameters;
    	EJBContextHandler ejbContextHandler = new EJBContextHandler(md,new Object[]{ refArray,rp });
		wrapper = super.__WL_preInvoke(md, ejbContextHandler);
        // repeat the call while the container asks for a transaction retry
        do {
            ChannelOps_tvqp5s_Intf bean = (ChannelOps_tvqp5s_Intf) (wrapper.getBean());
            int methodState = bean.__WL_getMethodState();
			WLSessionEJBContext localWLSessionEJBContext = null;
            try{
                	AllowedMethodsHelper.pushBean(bean);
                	bean.__WL_setMethodState(128);
					localWLSessionEJBContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
					localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
					list = bean.findByIds(refArray,rp);
            }
            catch(Throwable t)
            {
                thrown = t;
            }
            finally
            {
				if(localWLSessionEJBContext!=null)
					localWLSessionEJBContext.setBusinessInterfaceClass(null);

                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
			try{
				retry$$ = super.__WL_postInvokeTxRetry(wrapper, thrown);
			}catch(Throwable th){
				thrown = th;
				retry$$ = false;
			}
		}while(retry$$);
		try{
				super.__WL_postInvokeCleanup(wrapper, thrown);
		}catch(java.lang.Exception e){
            if (( e instanceof RemoteException) )
            {
                throw( RemoteException)e;
            }
	        if (( e instanceof ApplicationException) )
            {
                throw( ApplicationException)e;
            }
            if (( e instanceof ValidationException) )
            {
                throw( ValidationException)e;
            }
            // Both findByIds overloads build the same message text, so only the embedded stack
            // trace tells their wrapped failures apart.
            throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.findByIds():" + EOL + StackTraceUtils.throwable2StackTrace(e),e);
        }
        return list;
    }

	/**
	 * Passes the String argument through unchanged. Nothing here checks it, so a null name reaches
	 * the bean as it is.
	 */
	public IPagingList findByName(String s) throws ApplicationException, ValidationException, RemoteException {
        Throwable thrown = null;
      	IPagingList list = null;

		int loop$$ = 0;
		boolean retry$$ = false;
		InvocationWrapper wrapper = null;
    	 MethodDescriptor md = null;

    	md = ChannelOps_tvqp5s_IChannelOpsRemoteImpl.md_eo_findByName_S;
    	// A one-element argument array, matching the single String parameter described by
    	// md_eo_findByName_S.
    	EJBContextHandler ejbContextHandler = new EJBContextHandler(md,new Object[]{ s });
		wrapper = super.__WL_preInvoke(md, ejbContextHandler);
        // repeat the call while the container asks for a transaction retry
        do {
            ChannelOps_tvqp5s_Intf bean = (ChannelOps_tvqp5s_Intf) (wrapper.getBean());
            int methodState = bean.__WL_getMethodState();
			WLSessionEJBContext localWLSessionEJBContext = null;
            try{
                	AllowedMethodsHelper.pushBean(bean);
                	bean.__WL_setMethodState(128);
					localWLSessionEJBContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
					localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
					list = bean.findByName(s);
            }
            catch(Throwable t)
            {
                thrown = t;
            }
            finally
            {
				if(localWLSessionEJBContext!=null)
					localWLSessionEJBContext.setBusinessInterfaceClass(null);

                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
			try{
				retry$$ = super.__WL_postInvokeTxRetry(wrapper, thrown);
			}catch(Throwable th){
				thrown = th;
				retry$$ = false;
			}
		}while(retry$$);
		try{
				super.__WL_postInvokeCleanup(wrapper, thrown);
		}catch(java.lang.Exception e){
            if (( e instanceof RemoteException) )
            {
                throw( RemoteException)e;
            }
	        if (( e instanceof ApplicationException) )
            {
                throw( ApplicationException)e;
            }
            if (( e instanceof ValidationException) )
            {
                throw( ValidationException)e;
            }
            throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.findByName():" + EOL + StackTraceUtils.throwable2StackTrace(e),e);
        }
        return list;
    }

	/**
	 * Returns a primitive, so count starts at 0 and holds the value of the last completed bean
	 * call. For example, if the only attempt throws and cleanup returns normally, the caller gets
	 * 0.
	 */
	public int getNonChannelContentCount(ChannelRef ref) throws ApplicationException, ValidationException, RemoteException {
        Throwable thrown = null;
      	int count = 0;

		int loop$$ = 0;
		boolean retry$$ = false;
		InvocationWrapper wrapper = null;
    	 MethodDescriptor md = null;

    	md = ChannelOps_tvqp5s_IChannelOpsRemoteImpl.md_eo_getNonChannelContentCount_com_garderen_as_client_common_ref_ChannelRef;
    	EJBContextHandler ejbContextHandler = new EJBContextHandler(md,new Object[]{ ref });
		wrapper = super.__WL_preInvoke(md, ejbContextHandler);
        // repeat the call while the container asks for a transaction retry
        do {
            ChannelOps_tvqp5s_Intf bean = (ChannelOps_tvqp5s_Intf) (wrapper.getBean());
            int methodState = bean.__WL_getMethodState();
			WLSessionEJBContext localWLSessionEJBContext = null;
            try{
                	AllowedMethodsHelper.pushBean(bean);
                	bean.__WL_setMethodState(128);
					localWLSessionEJBContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
					localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
					// The result is written only when the bean call completes. An attempt that
					// throws leaves the earlier value of count in place.
					count = bean.getNonChannelContentCount(ref);
            }
            catch(Throwable t)
            {
                thrown = t;
            }
            finally
            {
				if(localWLSessionEJBContext!=null)
					localWLSessionEJBContext.setBusinessInterfaceClass(null);

                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
			try{
				retry$$ = super.__WL_postInvokeTxRetry(wrapper, thrown);
			}catch(Throwable th){
				thrown = th;
				retry$$ = false;
			}
		}while(retry$$);
		try{
				super.__WL_postInvokeCleanup(wrapper, thrown);
		}catch(java.lang.Exception e){
            if (( e instanceof RemoteException) )
            {
                throw( RemoteException)e;
            }
	        if (( e instanceof ApplicationException) )
            {
                throw( ApplicationException)e;
            }
            if (( e instanceof ValidationException) )
            {
                throw( ValidationException)e;
            }
            throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.getNonChannelContentCount():" + EOL + StackTraceUtils.throwable2StackTrace(e),e);
        }
        return count;
    }

	/**
	 * Returns nothing. Unlike the other operations, it also lets AuthorizationException through,
	 * matching its throws clause.
	 */
	public void touch(ManagedObject moj,TouchRequestParameters trp) throws ApplicationException, AuthorizationException, ValidationException, RemoteException {
        Throwable thrown = null;

		int loop$$ = 0;
		boolean retry$$ = false;
		InvocationWrapper wrapper = null;
    	 MethodDescriptor md = null;

    	md = ChannelOps_tvqp5s_IChannelOpsRemoteImpl.md_eo_touch_com_garderen_as_client_javabean_ManagedObjectcom_vignette_as_client_common_TouchRequestParameters;
    	EJBContextHandler ejbContextHandler = new EJBContextHandler(md,new Object[]{ moj,trp });
		wrapper = super.__WL_preInvoke(md, ejbContextHandler);
        // repeat the call while the container asks for a transaction retry
        do {
            ChannelOps_tvqp5s_Intf bean = (ChannelOps_tvqp5s_Intf) (wrapper.getBean());
            int methodState = bean.__WL_getMethodState();
			WLSessionEJBContext localWLSessionEJBContext = null;
            try{
                	AllowedMethodsHelper.pushBean(bean);
                	bean.__WL_setMethodState(128);
					localWLSessionEJBContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
					localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
					// With no result to capture, the outcome of this call is visible only through
					// thrown.
					bean.touch(moj,trp);
            }
            catch(Throwable t)
            {
                thrown = t;
            }
            finally
            {
				if(localWLSessionEJBContext!=null)
					localWLSessionEJBContext.setBusinessInterfaceClass(null);

                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
			try{
				retry$$ = super.__WL_postInvokeTxRetry(wrapper, thrown);
			}catch(Throwable th){
				thrown = th;
				retry$$ = false;
			}
		}while(retry$$);
		try{
				super.__WL_postInvokeCleanup(wrapper, thrown);
		}catch(java.lang.Exception e){
            if (( e instanceof RemoteException) )
            {
                throw( RemoteException)e;
            }
	        if (( e instanceof ApplicationException) )
            {
                throw( ApplicationException)e;
            }
            // Without this branch, an AuthorizationException from cleanup would fall through and
            // be wrapped as UnexpectedException instead of reaching the caller with its own type.
            if (( e instanceof AuthorizationException) )
            {
                throw( AuthorizationException)e;
            }
            if (( e instanceof ValidationException) )
            {
                throw( ValidationException)e;
            }
            throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.touch():" + EOL + StackTraceUtils.throwable2StackTrace(e),e);
        }
    }

	/**
	 * One-argument overload with its own descriptor. Apart from the missing RequestParameters, it
	 * uses the same retry loop and exception mapping as the two-argument form.
	 */
	public IPagingList findByIds(ManagedObjectRef[] refArray) throws ApplicationException, ValidationException, RemoteException {
        Throwable thrown = null;
      	IPagingList list = null;

		int loop$$ = 0;
		boolean retry$$ = false;
		InvocationWrapper wrapper = null;
    	 MethodDescriptor md = null;

    	md = ChannelOps_tvqp5s_IChannelOpsRemoteImpl.md_eo_findByIds_Acom_vignette_as_client_common_ref_ManagedObjectRef;
    	// Only refArray is recorded for the container, since this signature has no
    	// RequestParameters.
    	EJBContextHandler ejbContextHandler = new EJBContextHandler(md,new Object[]{ refArray });
		wrapper = super.__WL_preInvoke(md, ejbContextHandler);
        // repeat the call while the container asks for a transaction retry
        do {
            ChannelOps_tvqp5s_Intf bean = (ChannelOps_tvqp5s_Intf) (wrapper.getBean());
            int methodState = bean.__WL_getMethodState();
			WLSessionEJBContext localWLSessionEJBContext = null;
            try{
                	AllowedMethodsHelper.pushBean(bean);
                	bean.__WL_setMethodState(128);
					localWLSessionEJBContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
					localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
					list = bean.findByIds(refArray);
            }
            catch(Throwable t)
            {
                thrown = t;
            }
            finally
            {
				if(localWLSessionEJBContext!=null)
					localWLSessionEJBContext.setBusinessInterfaceClass(null);

                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
			try{
				retry$$ = super.__WL_postInvokeTxRetry(wrapper, thrown);
			}catch(Throwable th){
				thrown = th;
				retry$$ = false;
			}
		}while(retry$$);
		try{
				super.__WL_postInvokeCleanup(wrapper, thrown);
		}catch(java.lang.Exception e){
            if (( e instanceof RemoteException) )
            {
                throw( RemoteException)e;
            }
	        if (( e instanceof ApplicationException) )
            {
                throw( ApplicationException)e;
            }
            if (( e instanceof ValidationException) )
            {
                throw( ValidationException)e;
            }
            throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.findByIds():" + EOL + StackTraceUtils.throwable2StackTrace(e),e);
        }
        // Returns null if cleanup completes after the final attempt failed before list was
        // assigned.
        return list;
    }
}
