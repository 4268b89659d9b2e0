/*
 * Exposes seven channel operations to remote callers and forwards each one to a bean fetched from
 * the container's InvocationWrapper. Every method follows the same path: it packs its arguments
 * into an EJBContextHandler and calls __WL_preInvoke, then loops calling the bean until
 * __WL_postInvokeTxRetry says not to retry, and finally runs __WL_postInvokeCleanup. Around each
 * bean call the bean is pushed on AllowedMethodsHelper, its method state is switched and its
 * context is tagged with IChannelOpsRemote; all three are undone in a finally block. Checked
 * exceptions a method declares are rethrown as they are, and any other failure reaching the caller
 * is wrapped in an UnexpectedException.
 */
package com.garderen.as.server.logic.channel;

import com.garderen.as.client.common.ChannelContentAssociationData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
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
 * Stateless remote entry point; it keeps no per-call state in fields, so each method's bean,
 * context, retry flag and captured throwable live only in locals.
 */
public final class ChannelOps_tvqp5s_IChannelOpsRemoteImpl extends StatelessRemoteObject implements ChannelOps_tvqp5s_IChannelOpsRemoteIntf, PlatformConstants, BusinessObject {
	/**
	 * Set on the bean's context for the length of each call and cleared again in the finally
	 * block, so the bean sees IChannelOpsRemote as its business interface only while a call
	 * through this object is running.
	 */
	private static final Class bIClass = IChannelOpsRemote.class;
	/**
	 * One descriptor per remote method; each method reads its own field and passes it to both the
	 * EJBContextHandler and __WL_preInvoke, so a method must not be paired with another method's
	 * field.
	 */
	public static MethodDescriptor md_eo_setContentAssociations_com_garderen_as_client_common_ref_ChannelRefAcom_vignette_as_client_common_ref_ManagedObjectVCMRefb;
	public static MethodDescriptor md_eo_findManagedObjectsByQuery_com_garderen_as_client_common_ref_ObjectTypeRefSSAOcom_vignette_as_client_common_RequestParameters;
	public static MethodDescriptor md_eo_getContentAssociations_com_garderen_as_client_common_ref_ChannelRef;
	public static MethodDescriptor md_eo_getLegacyContentAssociations_com_garderen_as_client_common_ref_ChannelRef;
	public static MethodDescriptor md_eo_getBreadcrumbNamePath_com_garderen_as_client_common_ref_ChannelRefb;
	public static MethodDescriptor md_eo_toXML_com_garderen_as_client_javabean_ManagedObject;
	public static MethodDescriptor md_eo_getStaticFileManagedObjects_com_garderen_as_client_common_ref_ChannelRefcom_vignette_as_client_common_RequestParameters;

   /**
    * Has no return value, so unlike the other methods it keeps no result across retries and simply
    * returns once the call is not retried.
    */
   public void setContentAssociations(ChannelRef par1, ManagedObjectVCMRef[] par2, boolean par3) throws ApplicationException,AuthorizationException,ValidationException, RemoteException {
      MethodDescriptor md = md_eo_setContentAssociations_com_garderen_as_client_common_ref_ChannelRefAcom_vignette_as_client_common_ref_ManagedObjectVCMRefb;
      // The argument array holds Objects, so the primitive flag is boxed here; its position must
      // match the parameter order of the bean method.
      EJBContextHandler ctxHandler = new EJBContextHandler(md, new Object[]{par1, par2, new Boolean(par3)});
      InvocationWrapper wrap = super.__WL_preInvoke(md, ctxHandler);
      Throwable th = null;
      // Repeats the whole bean call for as long as __WL_postInvokeTxRetry returns true; the only
      // exits are the return or a throw after cleanup.
      do {
         boolean retry = false;
         // The bean is fetched from the wrapper on every pass, so a retry may run against a
         // different instance than the first attempt.
         ChannelOps_tvqp5s_Intf bean = (ChannelOps_tvqp5s_Intf)wrap.getBean();
         // Saved so the finally block can put back whatever state the bean had before this call,
         // even when the call throws.
         int oldState = bean.__WL_getMethodState();
         WLSessionEJBContext ctx = null;
         try {
            // Pushed before anything else in the try so the matching popBean in finally always has
            // an entry to remove, keeping the helper's stack balanced.
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            // If this cast or lookup throws, ctx stays null, which is why the finally block checks
            // it before clearing the interface class.
            ctx = (WLSessionEJBContext)bean.__WL_getEJBContext();
            ctx.setBusinessInterfaceClass(bIClass);
            bean.setContentAssociations(par1, par2, par3);
         } catch(Throwable e) {
            // Every Throwable, Errors included, is captured instead of propagating, so the retry
            // decision and cleanup always run and see the failure.
            th = e;
         } finally {
            // Cleared here rather than after the call so a bean that throws still leaves its
            // context without the business interface class.
            if(ctx != null)	ctx.setBusinessInterfaceClass(null);
            bean.__WL_setMethodState(oldState);
            AllowedMethodsHelper.popBean();
         }
         try {
            // Gets both the result and any captured throwable; a true answer sends control back to
            // the top of the loop without running cleanup.
            retry = super.__WL_postInvokeTxRetry(wrap,th);
         } catch(Throwable ee) {
            // A failure in the retry check replaces the bean's own throwable and forces cleanup to
            // run with this new one.
            th = ee;
            retry = false;
         } 
         if(!retry) {
            try {
               // Any exception leaving cleanup is the one reported to the caller; an Error thrown
               // here is not caught by this block and propagates unchanged.
               super.__WL_postInvokeCleanup(wrap,th);
            } catch(Exception e) {
               // RemoteException is tested first, and UnexpectedException is itself a
               // RemoteException, so an already wrapped failure passes through without being
               // wrapped twice.
               if(e instanceof RemoteException) throw (RemoteException)e;
               if(e instanceof ApplicationException) throw (ApplicationException)e;
               if(e instanceof AuthorizationException) throw (AuthorizationException)e;
               if(e instanceof ValidationException) throw (ValidationException)e;
               // Anything not in the throws clause, such as a RuntimeException, is wrapped with
               // its stack trace text appended after the line separator EOL, and also kept as the
               // cause.
               throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.setContentAssociations():"+EOL+StackTraceUtils.throwable2StackTrace(e),e);
            }
            return;
         }
      } while(true);
   }

   /**
    * Returns the bean's paging list; the five arguments are passed to the bean in the order they
    * are packed into the context handler.
    */
   public IPagingList findManagedObjectsByQuery(ObjectTypeRef par1, String par2, String par3, Object[] par4, RequestParameters par5) throws ApplicationException, RemoteException {
      MethodDescriptor md = md_eo_findManagedObjectsByQuery_com_garderen_as_client_common_ref_ObjectTypeRefSSAOcom_vignette_as_client_common_RequestParameters;
      EJBContextHandler ctxHandler = new EJBContextHandler(md, new Object[]{par1, par2, par3, par4, par5});
      InvocationWrapper wrap = super.__WL_preInvoke(md, ctxHandler);
      Throwable th = null;
      // Declared outside the loop so the value assigned on the last pass is still in scope for the
      // return after cleanup; it starts as null.
      IPagingList obj = null;
      do {
         boolean retry = false;
         ChannelOps_tvqp5s_Intf bean = (ChannelOps_tvqp5s_Intf)wrap.getBean();
         int oldState = bean.__WL_getMethodState();
         WLSessionEJBContext ctx = null;
         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            ctx = (WLSessionEJBContext)bean.__WL_getEJBContext();
            ctx.setBusinessInterfaceClass(bIClass);
            // Assigned only if the bean call completes; when it throws, obj keeps the value from
            // before this pass.
            obj = bean.findManagedObjectsByQuery(par1, par2, par3, par4, par5);
         } catch(Throwable e) {
            th = e;
         } finally {
            if(ctx != null)	ctx.setBusinessInterfaceClass(null);
            bean.__WL_setMethodState(oldState);
            AllowedMethodsHelper.popBean();
         }
         try {
            // Same retry rule as the other methods: true loops back and calls the bean again with
            // the same arguments.
            retry = super.__WL_postInvokeTxRetry(wrap,th);
         } catch(Throwable ee) {
            th = ee;
            retry = false;
         } 
         if(!retry) {
            try {
               super.__WL_postInvokeCleanup(wrap,th);
            } catch(Exception e) {
               // This method declares only ApplicationException besides RemoteException, so
               // AuthorizationException or ValidationException from cleanup end up wrapped as
               // unexpected.
               if(e instanceof RemoteException) throw (RemoteException)e;
               if(e instanceof ApplicationException) throw (ApplicationException)e;
               throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.findManagedObjectsByQuery():"+EOL+StackTraceUtils.throwable2StackTrace(e),e);
            }
            return obj;
         }
      } while(true);
   }

   /**
    * Single-argument lookup returning the bean's array of references for the given channel.
    */
   public ManagedObjectVCMRef[] getContentAssociations(ChannelRef par1) throws ApplicationException,AuthorizationException,ValidationException, RemoteException {
      MethodDescriptor md = md_eo_getContentAssociations_com_garderen_as_client_common_ref_ChannelRef;
      EJBContextHandler ctxHandler = new EJBContextHandler(md, new Object[]{par1});
      InvocationWrapper wrap = super.__WL_preInvoke(md, ctxHandler);
      Throwable th = null;
      ManagedObjectVCMRef[] obj = null;
      do {
         boolean retry = false;
         ChannelOps_tvqp5s_Intf bean = (ChannelOps_tvqp5s_Intf)wrap.getBean();
         int oldState = bean.__WL_getMethodState();
         WLSessionEJBContext ctx = null;
         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            ctx = (WLSessionEJBContext)bean.__WL_getEJBContext();
            ctx.setBusinessInterfaceClass(bIClass);
            // The array reference returned by the bean is handed back to the caller as is, with no
            // change in this class.
            obj = bean.getContentAssociations(par1);
         } catch(Throwable e) {
            th = e;
         } finally {
            if(ctx != null)	ctx.setBusinessInterfaceClass(null);
            bean.__WL_setMethodState(oldState);
            AllowedMethodsHelper.popBean();
         }
         try {
            retry = super.__WL_postInvokeTxRetry(wrap,th);
         } catch(Throwable ee) {
            th = ee;
            retry = false;
         } 
         if(!retry) {
            try {
               // Cleanup runs exactly once per call, after the last attempt, never after an
               // attempt that is retried.
               super.__WL_postInvokeCleanup(wrap,th);
            } catch(Exception e) {
               if(e instanceof RemoteException) throw (RemoteException)e;
               if(e instanceof ApplicationException) throw (ApplicationException)e;
               if(e instanceof AuthorizationException) throw (AuthorizationException)e;
               if(e instanceof ValidationException) throw (ValidationException)e;
               // Reached only for exceptions outside the four types checked above, each matching a
               // type in the method's throws clause.
               throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.getContentAssociations():"+EOL+StackTraceUtils.throwable2StackTrace(e),e);
            }
            return obj;
         }
      } while(true);
   }

   /**
    * Same flow as getContentAssociations, but returns the bean's ChannelContentAssociationData
    * array.
    */
   public ChannelContentAssociationData[] getLegacyContentAssociations(ChannelRef par1) throws ApplicationException,AuthorizationException,ValidationException, RemoteException {
      MethodDescriptor md = md_eo_getLegacyContentAssociations_com_garderen_as_client_common_ref_ChannelRef;
      EJBContextHandler ctxHandler = new EJBContextHandler(md, new Object[]{par1});
      InvocationWrapper wrap = super.__WL_preInvoke(md, ctxHandler);
      Throwable th = null;
      ChannelContentAssociationData[] obj = null;
      do {
         boolean retry = false;
         ChannelOps_tvqp5s_Intf bean = (ChannelOps_tvqp5s_Intf)wrap.getBean();
         int oldState = bean.__WL_getMethodState();
         WLSessionEJBContext ctx = null;
         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            ctx = (WLSessionEJBContext)bean.__WL_getEJBContext();
            ctx.setBusinessInterfaceClass(bIClass);
            // The bean's result replaces obj on each successful pass, so after a retry the caller
            // gets the latest attempt's array.
            obj = bean.getLegacyContentAssociations(par1);
         } catch(Throwable e) {
            th = e;
         } finally {
            if(ctx != null)	ctx.setBusinessInterfaceClass(null);
            bean.__WL_setMethodState(oldState);
            AllowedMethodsHelper.popBean();
         }
         try {
            retry = super.__WL_postInvokeTxRetry(wrap,th);
         } catch(Throwable ee) {
            th = ee;
            retry = false;
         } 
         if(!retry) {
            try {
               super.__WL_postInvokeCleanup(wrap,th);
            } catch(Exception e) {
               // Mirrors the throws clause: these four checked types reach the caller with their
               // own type, every other Exception is wrapped below.
               if(e instanceof RemoteException) throw (RemoteException)e;
               if(e instanceof ApplicationException) throw (ApplicationException)e;
               if(e instanceof AuthorizationException) throw (AuthorizationException)e;
               if(e instanceof ValidationException) throw (ValidationException)e;
               throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.getLegacyContentAssociations():"+EOL+StackTraceUtils.throwable2StackTrace(e),e);
            }
            return obj;
         }
      } while(true);
   }

   /**
    * Takes a channel and a flag and returns the bean's String array; unlike the association
    * methods it does not declare AuthorizationException.
    */
   public String[] getBreadcrumbNamePath(ChannelRef par1, boolean par2) throws ApplicationException,ValidationException, RemoteException {
      MethodDescriptor md = md_eo_getBreadcrumbNamePath_com_garderen_as_client_common_ref_ChannelRefb;
      // The boolean is boxed to fit the Object argument array, in second position after the
      // channel reference.
      EJBContextHandler ctxHandler = new EJBContextHandler(md, new Object[]{par1, new Boolean(par2)});
      InvocationWrapper wrap = super.__WL_preInvoke(md, ctxHandler);
      Throwable th = null;
      String[] obj = null;
      do {
         boolean retry = false;
         ChannelOps_tvqp5s_Intf bean = (ChannelOps_tvqp5s_Intf)wrap.getBean();
         int oldState = bean.__WL_getMethodState();
         WLSessionEJBContext ctx = null;
         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            ctx = (WLSessionEJBContext)bean.__WL_getEJBContext();
            ctx.setBusinessInterfaceClass(bIClass);
            obj = bean.getBreadcrumbNamePath(par1, par2);
         } catch(Throwable e) {
            th = e;
         } finally {
            if(ctx != null)	ctx.setBusinessInterfaceClass(null);
            bean.__WL_setMethodState(oldState);
            AllowedMethodsHelper.popBean();
         }
         try {
            retry = super.__WL_postInvokeTxRetry(wrap,th);
         } catch(Throwable ee) {
            th = ee;
            retry = false;
         } 
         if(!retry) {
            try {
               super.__WL_postInvokeCleanup(wrap,th);
            } catch(Exception e) {
               // Three checked types are passed through here, so an AuthorizationException from
               // cleanup would be wrapped as unexpected for this method.
               if(e instanceof RemoteException) throw (RemoteException)e;
               if(e instanceof ApplicationException) throw (ApplicationException)e;
               if(e instanceof ValidationException) throw (ValidationException)e;
               throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.getBreadcrumbNamePath():"+EOL+StackTraceUtils.throwable2StackTrace(e),e);
            }
            return obj;
         }
      } while(true);
   }

   /**
    * Forwards a ManagedObject to the bean and returns its String result through the same
    * pre-invoke, retry and cleanup sequence.
    */
   public String toXML(ManagedObject par1) throws ApplicationException, RemoteException {
      MethodDescriptor md = md_eo_toXML_com_garderen_as_client_javabean_ManagedObject;
      EJBContextHandler ctxHandler = new EJBContextHandler(md, new Object[]{par1});
      InvocationWrapper wrap = super.__WL_preInvoke(md, ctxHandler);
      Throwable th = null;
      String obj = null;
      do {
         boolean retry = false;
         ChannelOps_tvqp5s_Intf bean = (ChannelOps_tvqp5s_Intf)wrap.getBean();
         int oldState = bean.__WL_getMethodState();
         WLSessionEJBContext ctx = null;
         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            ctx = (WLSessionEJBContext)bean.__WL_getEJBContext();
            ctx.setBusinessInterfaceClass(bIClass);
            obj = bean.toXML(par1);
         } catch(Throwable e) {
            th = e;
         } finally {
            if(ctx != null)	ctx.setBusinessInterfaceClass(null);
            bean.__WL_setMethodState(oldState);
            AllowedMethodsHelper.popBean();
         }
         try {
            retry = super.__WL_postInvokeTxRetry(wrap,th);
         } catch(Throwable ee) {
            th = ee;
            retry = false;
         } 
         if(!retry) {
            try {
               super.__WL_postInvokeCleanup(wrap,th);
            } catch(Exception e) {
               // Only RemoteException and ApplicationException are declared, so everything else
               // from cleanup is wrapped in an UnexpectedException.
               if(e instanceof RemoteException) throw (RemoteException)e;
               if(e instanceof ApplicationException) throw (ApplicationException)e;
               throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.toXML():"+EOL+StackTraceUtils.throwable2StackTrace(e),e);
            }
            return obj;
         }
      } while(true);
   }

   /**
    * Returns the bean's paging list for a channel and request parameters; its throws clause lists
    * ValidationException before ApplicationException.
    */
   public IPagingList getStaticFileManagedObjects(ChannelRef par1, RequestParameters par2) throws ValidationException,ApplicationException, RemoteException {
      MethodDescriptor md = md_eo_getStaticFileManagedObjects_com_garderen_as_client_common_ref_ChannelRefcom_vignette_as_client_common_RequestParameters;
      EJBContextHandler ctxHandler = new EJBContextHandler(md, new Object[]{par1, par2});
      InvocationWrapper wrap = super.__WL_preInvoke(md, ctxHandler);
      Throwable th = null;
      IPagingList obj = null;
      do {
         boolean retry = false;
         ChannelOps_tvqp5s_Intf bean = (ChannelOps_tvqp5s_Intf)wrap.getBean();
         int oldState = bean.__WL_getMethodState();
         WLSessionEJBContext ctx = null;
         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            ctx = (WLSessionEJBContext)bean.__WL_getEJBContext();
            ctx.setBusinessInterfaceClass(bIClass);
            obj = bean.getStaticFileManagedObjects(par1, par2);
         } catch(Throwable e) {
            th = e;
         } finally {
            if(ctx != null)	ctx.setBusinessInterfaceClass(null);
            bean.__WL_setMethodState(oldState);
            AllowedMethodsHelper.popBean();
         }
         try {
            retry = super.__WL_postInvokeTxRetry(wrap,th);
         } catch(Throwable ee) {
            th = ee;
            retry = false;
         } 
         if(!retry) {
            try {
               super.__WL_postInvokeCleanup(wrap,th);
            } catch(Exception e) {
               // The instanceof checks follow the throws clause order, and the first matching test
               // decides the type the caller receives.
               if(e instanceof RemoteException) throw (RemoteException)e;
               if(e instanceof ValidationException) throw (ValidationException)e;
               if(e instanceof ApplicationException) throw (ApplicationException)e;
               throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.getStaticFileManagedObjects():"+EOL+StackTraceUtils.throwable2StackTrace(e),e);
            }
            // If the bean threw and cleanup returns normally, the value returned is whatever obj
            // held before that failed pass, null when no pass succeeded.
            return obj;
         }
      } while(true);
   }

}
