/*
 * Exposes the remote channel operations by forwarding each call to a bean that the EJB container
 * supplies. Each public method follows the same sequence: it reads its own static method
 * descriptor, gets an invocation wrapper from __WL_preInvoke, and calls the matching bean method
 * inside a guarded block that sets and then restores the bean's method state, the allowed-methods
 * stack and the business interface class. It then asks __WL_postInvokeTxRetry whether to repeat
 * the bean call. After the loop, __WL_postInvokeCleanup receives the last recorded throwable. Any
 * Exception cleanup throws is rethrown if the method declares that type, and otherwise is wrapped
 * in java.rmi.UnexpectedException.
 */
package com.garderen.as.server.logic.channel;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.ejb.IChannelOpsRemote;
import com.garderen.as.client.javabean.ManagedObject;

import weblogic.ejb.container.internal.StatelessRemoteObject;
import weblogic.ejb.spi.BusinessObject;

/**
 * Remote-call wrappers for the channel operations: each method routes a call through
 * the EJB invocation machinery, retries when needed, and rethrows the declared exceptions.
 */
public final class ChannelOps_tvqp5s_IChannelOpsRemoteImpl
   extends StatelessRemoteObject
   implements ChannelOps_tvqp5s_IChannelOpsRemoteIntf, weblogic.utils.PlatformConstants, BusinessObject
{
   ///////////////////////////////////////////////////////////////////////////
   // Variables
   ///////////////////////////////////////////////////////////////////////////

   private static final Class  bIClass = com.garderen.as.client.ejb.IChannelOpsRemote.class;


   ///////////////////////////////////////////////////////////////////////////
   // Class variables
   ///////////////////////////////////////////////////////////////////////////
   public static weblogic.ejb.container.internal.MethodDescriptor md_eo_loadReferenceData_com_garderen_as_client_javabean_ManagedObject;
   /**
    * Read only by getAllCapabilities, which passes it to both __WL_preInvoke and its
    * EJBContextHandler. Because the field is public, static and not final, every instance shares
    * it and each call uses whatever value it holds at that moment.
    */
   public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getAllCapabilities;
   public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getBreadcrumbPath_com_garderen_as_client_common_ref_ChannelRefbcom_vignette_as_client_common_RequestParameters;
   public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getContentInstanceCount_com_garderen_as_client_common_ref_ChannelRef;
   public static weblogic.ejb.container.internal.MethodDescriptor md_eo_hasReferences_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
   public static weblogic.ejb.container.internal.MethodDescriptor md_eo_asManagedObjectRef_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
   /**
    * Descriptor for filterRefsForCurrentStage. Like the other descriptors, it is read once per
    * call, before the retry loop starts.
    */
   public static weblogic.ejb.container.internal.MethodDescriptor md_eo_filterRefsForCurrentStage_Acom_vignette_as_client_common_ref_ManagedObjectRef;
   public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getReferredManagedObjects_com_garderen_as_client_common_ref_ManagedObjectVCMRef;

   ///////////////////////////////////////////////////////////////////////////
   // Implemented public methods for: com.garderen.as.client.ejb.IChannelOpsRemote
   ///////////////////////////////////////////////////////////////////////////

   /**
    * @see IChannelOpsRemote#loadReferenceData(ManagedObject)
    */
   public com.garderen.as.client.javabean.ManagedObject loadReferenceData(com.garderen.as.client.javabean.ManagedObject channel)
      throws com.garderen.as.client.exception.ApplicationException,com.garderen.as.client.exception.AuthorizationException,com.garderen.as.client.exception.ValidationException, java.rmi.RemoteException
   {
      // Bean failures are not thrown from this method directly: they are recorded in ___t and
      // handed to the container. The value from the last bean attempt is returned only if the
      // retry check and cleanup both complete without throwing.
      Throwable ___t = null;
      java.lang.Object ___cachedConnection = null;
      weblogic.ejb.container.internal.MethodDescriptor ___md;
      weblogic.ejb.container.internal.InvocationWrapper ___wrap = null;
      com.garderen.as.client.javabean.ManagedObject ___retVal = null;
      int ___xid = 0; 
      ___md = this.md_eo_loadReferenceData_com_garderen_as_client_javabean_ManagedObject;
       // __WL_preInvoke runs once, before the loop, so every attempt reuses this wrapper. The
       // context handler is given the descriptor and the one-element argument array {channel}.
       ___wrap = super.__WL_preInvoke(___md,
          new weblogic.ejb.container.internal.EJBContextHandler(___md, new Object[]{channel}));
      do
      {
         // The bean is fetched from the wrapper on each pass, so a retried attempt calls whatever
         // bean the wrapper holds at that point.
         ChannelOps_tvqp5s_Intf ___bean = (ChannelOps_tvqp5s_Intf)___wrap.getBean();
         // The old state is saved before it is overwritten with 128, so the finally block can put
         // it back even when the bean call throws.
         int ___oldMethodState = ___bean.__WL_getMethodState();
         weblogic.ejb.container.interfaces.WLSessionEJBContext ___ejbCtx = null;

         try
         {
            // pushBean sits inside the try, so the matching popBean in the finally block runs on
            // every exit from this block.
            weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(___bean);
            ___bean.__WL_setMethodState(128);
            ___ejbCtx = (weblogic.ejb.container.interfaces.WLSessionEJBContext)___bean.__WL_getEJBContext();
            // bIClass is set on the context only for the duration of the bean call, and the
            // finally block clears it again.
            ___ejbCtx.setBusinessInterfaceClass(bIClass);


            ___retVal = ___bean.loadReferenceData(channel);
         }
         catch(Throwable ___cee)
         {
            // Catching Throwable, Errors included, keeps a bean failure from escaping before the
            // state is restored and the retry decision is made.
            ___t = ___cee;
         }
         finally
         {
            // The null check covers a failure that happens before the context is obtained, for
            // example in pushBean or __WL_getEJBContext; in that case there is nothing to clear.
            if (___ejbCtx != null) ___ejbCtx.setBusinessInterfaceClass(null);
            ___bean.__WL_setMethodState(___oldMethodState);
            weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
         }

         boolean ___retry = false;
         try
         {
             // The container receives the wrapper and the recorded throwable, which is null when
             // the bean call succeeded, and answers whether to run the bean call again. A true
             // answer sends control back to the top of the loop.
             ___retry = super.__WL_postInvokeTxRetry(___wrap, ___t);
         }
         catch(Throwable ___tr)
         {
            // If the retry check itself throws, that throwable replaces the bean's and the loop
            // stops, so cleanup sees the newer failure.
            ___t = ___tr;
            ___retry = false;
         }

         if (!___retry)
         {
            break;
         }
      } while (true);

      try
      {
         // Cleanup runs once, after the last attempt, with the final recorded throwable.
         super.__WL_postInvokeCleanup(___wrap, ___t);
      }
      catch(java.lang.Exception ___cee)
      {
           // The checked types this signature declares are rethrown unchanged. The tests run in
           // order, and the first match wins.
           if (___cee instanceof java.rmi.RemoteException) throw (java.rmi.RemoteException)___cee;
            if (___cee instanceof com.garderen.as.client.exception.ApplicationException) throw (com.garderen.as.client.exception.ApplicationException)___cee;
            if (___cee instanceof com.garderen.as.client.exception.AuthorizationException) throw (com.garderen.as.client.exception.AuthorizationException)___cee;
            if (___cee instanceof com.garderen.as.client.exception.ValidationException) throw (com.garderen.as.client.exception.ValidationException)___cee;

         // Any other Exception, for example an IllegalStateException, is wrapped with a message
         // that names the logic method, followed by EOL and the stack trace text; the original is
         // kept as the cause. Errors from cleanup are not caught here and propagate as they are.
         throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.loadReferenceData():"+EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(___cee), ___cee);
     }     return ___retVal;
   }



   /**
    * @see IChannelOpsRemote#getAllCapabilities()
    */
   public com.garderen.authz.client.Capability[] getAllCapabilities()
      throws java.rmi.RemoteException
   {
      // Same call sequence as loadReferenceData, except that the signature declares only
      // RemoteException, so every other Exception from cleanup reaches the caller wrapped.
      Throwable ___t = null;
      java.lang.Object ___cachedConnection = null;
      weblogic.ejb.container.internal.MethodDescriptor ___md;
      weblogic.ejb.container.internal.InvocationWrapper ___wrap = null;
      // Stays null when no attempt assigns it, and is returned as null if cleanup then completes
      // normally.
      com.garderen.authz.client.Capability[] ___retVal = null;
      int ___xid = 0; 
      ___md = this.md_eo_getAllCapabilities;
       // The empty argument array tells the context handler that this call has no arguments.
       ___wrap = super.__WL_preInvoke(___md,
          new weblogic.ejb.container.internal.EJBContextHandler(___md, new Object[]{}));
      do
      {
         ChannelOps_tvqp5s_Intf ___bean = (ChannelOps_tvqp5s_Intf)___wrap.getBean();
         int ___oldMethodState = ___bean.__WL_getMethodState();
         weblogic.ejb.container.interfaces.WLSessionEJBContext ___ejbCtx = null;

         try
         {
            weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(___bean);
            ___bean.__WL_setMethodState(128);
            ___ejbCtx = (weblogic.ejb.container.interfaces.WLSessionEJBContext)___bean.__WL_getEJBContext();
            ___ejbCtx.setBusinessInterfaceClass(bIClass);


            // No argument is passed; the bean's result is kept only until a retry overwrites it.
            ___retVal = ___bean.getAllCapabilities();
         }
         catch(Throwable ___cee)
         {
            ___t = ___cee;
         }
         finally
         {
            if (___ejbCtx != null) ___ejbCtx.setBusinessInterfaceClass(null);
            ___bean.__WL_setMethodState(___oldMethodState);
            weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
         }

         boolean ___retry = false;
         try
         {
             // When the recorded throwable is null, a false answer ends the loop after a single
             // attempt.
             ___retry = super.__WL_postInvokeTxRetry(___wrap, ___t);
         }
         catch(Throwable ___tr)
         {
            ___t = ___tr;
            ___retry = false;
         }

         if (!___retry)
         {
            break;
         }
      } while (true);

      try
      {
         super.__WL_postInvokeCleanup(___wrap, ___t);
      }
      catch(java.lang.Exception ___cee)
      {
           // Only RemoteException passes through unchanged. An ApplicationException from cleanup
           // would fall through to the wrapping below, because this method does not declare it.
           if (___cee instanceof java.rmi.RemoteException) throw (java.rmi.RemoteException)___cee;

         throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.getAllCapabilities():"+EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(___cee), ___cee);
     }     return ___retVal;
   }



   /**
    * @see IChannelOpsRemote#getBreadcrumbPath(ChannelRef, boolean, RequestParameters)
    */
   public com.garderen.as.client.common.ref.ChannelRef[] getBreadcrumbPath(com.garderen.as.client.common.ref.ChannelRef inRef, boolean retChannel, com.garderen.as.client.common.RequestParameters requestParameters)
      throws com.garderen.as.client.exception.ApplicationException,com.garderen.as.client.exception.ValidationException, java.rmi.RemoteException
   {
      // Declares ApplicationException and ValidationException but not AuthorizationException,
      // which decides which cleanup failures are rethrown as they are.
      Throwable ___t = null;
      java.lang.Object ___cachedConnection = null;
      weblogic.ejb.container.internal.MethodDescriptor ___md;
      weblogic.ejb.container.internal.InvocationWrapper ___wrap = null;
      com.garderen.as.client.common.ref.ChannelRef[] ___retVal = null;
      int ___xid = 0; 
      ___md = this.md_eo_getBreadcrumbPath_com_garderen_as_client_common_ref_ChannelRefbcom_vignette_as_client_common_RequestParameters;
       // retChannel is boxed with new Boolean because the argument array holds Objects. The order
       // inRef, retChannel, requestParameters matches the order in the bean call.
       ___wrap = super.__WL_preInvoke(___md,
          new weblogic.ejb.container.internal.EJBContextHandler(___md, new Object[]{inRef, new Boolean(retChannel), requestParameters}));
      do
      {
         ChannelOps_tvqp5s_Intf ___bean = (ChannelOps_tvqp5s_Intf)___wrap.getBean();
         int ___oldMethodState = ___bean.__WL_getMethodState();
         weblogic.ejb.container.interfaces.WLSessionEJBContext ___ejbCtx = null;

         try
         {
            weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(___bean);
            ___bean.__WL_setMethodState(128);
            ___ejbCtx = (weblogic.ejb.container.interfaces.WLSessionEJBContext)___bean.__WL_getEJBContext();
            ___ejbCtx.setBusinessInterfaceClass(bIClass);


            // All three arguments go to the bean unchanged, and every retry passes the same
            // values.
            ___retVal = ___bean.getBreadcrumbPath(inRef, retChannel, requestParameters);
         }
         catch(Throwable ___cee)
         {
            ___t = ___cee;
         }
         finally
         {
            if (___ejbCtx != null) ___ejbCtx.setBusinessInterfaceClass(null);
            ___bean.__WL_setMethodState(___oldMethodState);
            weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
         }

         boolean ___retry = false;
         try
         {
             // Uses the same retry rule as the other wrappers; each true answer runs the whole
             // guarded block again, including the state save and restore.
             ___retry = super.__WL_postInvokeTxRetry(___wrap, ___t);
         }
         catch(Throwable ___tr)
         {
            ___t = ___tr;
            ___retry = false;
         }

         if (!___retry)
         {
            break;
         }
      } while (true);

      try
      {
         super.__WL_postInvokeCleanup(___wrap, ___t);
      }
      catch(java.lang.Exception ___cee)
      {
           if (___cee instanceof java.rmi.RemoteException) throw (java.rmi.RemoteException)___cee;
            if (___cee instanceof com.garderen.as.client.exception.ApplicationException) throw (com.garderen.as.client.exception.ApplicationException)___cee;
            // An AuthorizationException is not tested here. For this method it is wrapped in
            // UnexpectedException, whereas loadReferenceData rethrows it directly.
            if (___cee instanceof com.garderen.as.client.exception.ValidationException) throw (com.garderen.as.client.exception.ValidationException)___cee;

         throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.getBreadcrumbPath():"+EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(___cee), ___cee);
     }     return ___retVal;
   }



   /**
    * @see IChannelOpsRemote#getContentInstanceCount(ChannelRef)
    */
   public int getContentInstanceCount(com.garderen.as.client.common.ref.ChannelRef inRef)
      throws com.garderen.as.client.exception.ApplicationException,com.garderen.as.client.exception.ValidationException, java.rmi.RemoteException
   {
      // Follows the shared sequence for a primitive int result, so the default below is what the
      // caller sees when no attempt assigns a value.
      Throwable ___t = null;
      java.lang.Object ___cachedConnection = null;
      weblogic.ejb.container.internal.MethodDescriptor ___md;
      weblogic.ejb.container.internal.InvocationWrapper ___wrap = null;
      // Starts at 0. If the bean attempt failed and cleanup still completed normally, the caller
      // gets 0 rather than a count.
      int ___retVal = (int)0;
      int ___xid = 0; 
      ___md = this.md_eo_getContentInstanceCount_com_garderen_as_client_common_ref_ChannelRef;
       ___wrap = super.__WL_preInvoke(___md,
          new weblogic.ejb.container.internal.EJBContextHandler(___md, new Object[]{inRef}));
      do
      {
         ChannelOps_tvqp5s_Intf ___bean = (ChannelOps_tvqp5s_Intf)___wrap.getBean();
         int ___oldMethodState = ___bean.__WL_getMethodState();
         weblogic.ejb.container.interfaces.WLSessionEJBContext ___ejbCtx = null;

         try
         {
            weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(___bean);
            ___bean.__WL_setMethodState(128);
            ___ejbCtx = (weblogic.ejb.container.interfaces.WLSessionEJBContext)___bean.__WL_getEJBContext();
            ___ejbCtx.setBusinessInterfaceClass(bIClass);


            // The result is copied into ___retVal only when the bean call returns normally; a
            // throw leaves the previous value in place.
            ___retVal = ___bean.getContentInstanceCount(inRef);
         }
         catch(Throwable ___cee)
         {
            ___t = ___cee;
         }
         finally
         {
            if (___ejbCtx != null) ___ejbCtx.setBusinessInterfaceClass(null);
            ___bean.__WL_setMethodState(___oldMethodState);
            weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
         }

         boolean ___retry = false;
         try
         {
             ___retry = super.__WL_postInvokeTxRetry(___wrap, ___t);
         }
         catch(Throwable ___tr)
         {
            ___t = ___tr;
            ___retry = false;
         }

         if (!___retry)
         {
            break;
         }
      } while (true);

      try
      {
         // Cleanup gets the same throwable that the retry check last saw, or its own replacement
         // if the check threw.
         super.__WL_postInvokeCleanup(___wrap, ___t);
      }
      catch(java.lang.Exception ___cee)
      {
           if (___cee instanceof java.rmi.RemoteException) throw (java.rmi.RemoteException)___cee;
            if (___cee instanceof com.garderen.as.client.exception.ApplicationException) throw (com.garderen.as.client.exception.ApplicationException)___cee;
            if (___cee instanceof com.garderen.as.client.exception.ValidationException) throw (com.garderen.as.client.exception.ValidationException)___cee;

         // Cleanup failures outside the three types tested above are wrapped here, with this
         // method's name in the message.
         throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.getContentInstanceCount():"+EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(___cee), ___cee);
     }     return ___retVal;
   }



   /**
    * @see IChannelOpsRemote#hasReferences(ManagedObjectVCMRef)
    */
   public boolean hasReferences(com.garderen.as.client.common.ref.ManagedObjectVCMRef inRef)
      throws com.garderen.as.client.exception.ApplicationException,com.garderen.as.client.exception.AuthorizationException,com.garderen.as.client.exception.ValidationException, java.rmi.RemoteException
   {
      // Declares all four checked types, as loadReferenceData does, so any of them thrown by
      // cleanup reaches the caller unwrapped.
      Throwable ___t = null;
      java.lang.Object ___cachedConnection = null;
      weblogic.ejb.container.internal.MethodDescriptor ___md;
      weblogic.ejb.container.internal.InvocationWrapper ___wrap = null;
      // false is the default returned when no attempt assigns a value and cleanup completes
      // normally, so a false result alone does not show that the bean call succeeded.
      boolean ___retVal = false;
      int ___xid = 0; 
      ___md = this.md_eo_hasReferences_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
       ___wrap = super.__WL_preInvoke(___md,
          new weblogic.ejb.container.internal.EJBContextHandler(___md, new Object[]{inRef}));
      do
      {
         ChannelOps_tvqp5s_Intf ___bean = (ChannelOps_tvqp5s_Intf)___wrap.getBean();
         int ___oldMethodState = ___bean.__WL_getMethodState();
         weblogic.ejb.container.interfaces.WLSessionEJBContext ___ejbCtx = null;

         try
         {
            weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(___bean);
            ___bean.__WL_setMethodState(128);
            ___ejbCtx = (weblogic.ejb.container.interfaces.WLSessionEJBContext)___bean.__WL_getEJBContext();
            ___ejbCtx.setBusinessInterfaceClass(bIClass);


            // The boolean comes straight from the bean; this wrapper adds no logic of its own.
            ___retVal = ___bean.hasReferences(inRef);
         }
         catch(Throwable ___cee)
         {
            ___t = ___cee;
         }
         finally
         {
            if (___ejbCtx != null) ___ejbCtx.setBusinessInterfaceClass(null);
            ___bean.__WL_setMethodState(___oldMethodState);
            weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
         }

         boolean ___retry = false;
         try
         {
             // A retry repeats the bean call with the same inRef.
             ___retry = super.__WL_postInvokeTxRetry(___wrap, ___t);
         }
         catch(Throwable ___tr)
         {
            ___t = ___tr;
            ___retry = false;
         }

         if (!___retry)
         {
            break;
         }
      } while (true);

      try
      {
         super.__WL_postInvokeCleanup(___wrap, ___t);
      }
      catch(java.lang.Exception ___cee)
      {
           if (___cee instanceof java.rmi.RemoteException) throw (java.rmi.RemoteException)___cee;
            if (___cee instanceof com.garderen.as.client.exception.ApplicationException) throw (com.garderen.as.client.exception.ApplicationException)___cee;
            if (___cee instanceof com.garderen.as.client.exception.AuthorizationException) throw (com.garderen.as.client.exception.AuthorizationException)___cee;
            // ValidationException is the last declared type tested before the fallback wrapping.
            if (___cee instanceof com.garderen.as.client.exception.ValidationException) throw (com.garderen.as.client.exception.ValidationException)___cee;

         throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.hasReferences():"+EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(___cee), ___cee);
     }     return ___retVal;
   }



   /**
    * @see IChannelOpsRemote#asManagedObjectRef(ManagedObjectVCMRef)
    */
   public com.garderen.as.client.common.ref.ManagedObjectRef asManagedObjectRef(com.garderen.as.client.common.ref.ManagedObjectVCMRef in_moVCMRef)
      throws com.garderen.as.client.exception.ApplicationException,com.garderen.as.client.exception.AuthorizationException,com.garderen.as.client.exception.ValidationException, java.rmi.RemoteException
   {
      // Converts through the bean using the shared sequence; the single argument in_moVCMRef is
      // passed to the context handler and to the bean.
      Throwable ___t = null;
      java.lang.Object ___cachedConnection = null;
      weblogic.ejb.container.internal.MethodDescriptor ___md;
      weblogic.ejb.container.internal.InvocationWrapper ___wrap = null;
      com.garderen.as.client.common.ref.ManagedObjectRef ___retVal = null;
      int ___xid = 0; 
      ___md = this.md_eo_asManagedObjectRef_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
       ___wrap = super.__WL_preInvoke(___md,
          new weblogic.ejb.container.internal.EJBContextHandler(___md, new Object[]{in_moVCMRef}));
      do
      {
         ChannelOps_tvqp5s_Intf ___bean = (ChannelOps_tvqp5s_Intf)___wrap.getBean();
         int ___oldMethodState = ___bean.__WL_getMethodState();
         weblogic.ejb.container.interfaces.WLSessionEJBContext ___ejbCtx = null;

         try
         {
            weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(___bean);
            ___bean.__WL_setMethodState(128);
            ___ejbCtx = (weblogic.ejb.container.interfaces.WLSessionEJBContext)___bean.__WL_getEJBContext();
            ___ejbCtx.setBusinessInterfaceClass(bIClass);


            // A null result from the bean is passed back to the caller unchanged.
            ___retVal = ___bean.asManagedObjectRef(in_moVCMRef);
         }
         catch(Throwable ___cee)
         {
            ___t = ___cee;
         }
         finally
         {
            if (___ejbCtx != null) ___ejbCtx.setBusinessInterfaceClass(null);
            ___bean.__WL_setMethodState(___oldMethodState);
            weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
         }

         boolean ___retry = false;
         try
         {
             // The retry decision is the container's; this wrapper only loops while the answer is
             // true.
             ___retry = super.__WL_postInvokeTxRetry(___wrap, ___t);
         }
         catch(Throwable ___tr)
         {
            ___t = ___tr;
            ___retry = false;
         }

         if (!___retry)
         {
            break;
         }
      } while (true);

      try
      {
         // Runs once, whether the loop ended after one attempt or after several.
         super.__WL_postInvokeCleanup(___wrap, ___t);
      }
      catch(java.lang.Exception ___cee)
      {
           if (___cee instanceof java.rmi.RemoteException) throw (java.rmi.RemoteException)___cee;
            if (___cee instanceof com.garderen.as.client.exception.ApplicationException) throw (com.garderen.as.client.exception.ApplicationException)___cee;
            if (___cee instanceof com.garderen.as.client.exception.AuthorizationException) throw (com.garderen.as.client.exception.AuthorizationException)___cee;
            if (___cee instanceof com.garderen.as.client.exception.ValidationException) throw (com.garderen.as.client.exception.ValidationException)___cee;

         throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.asManagedObjectRef():"+EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(___cee), ___cee);
     }     return ___retVal;
   }



   /**
    * @see IChannelOpsRemote#filterRefsForCurrentStage(ManagedObjectRef[])
    */
   public com.garderen.as.client.common.ref.ManagedObjectRef[] filterRefsForCurrentStage(com.garderen.as.client.common.ref.ManagedObjectRef[] inRefs)
      throws com.garderen.as.client.exception.ApplicationException,com.garderen.as.client.exception.AuthorizationException,com.garderen.as.client.exception.ValidationException, java.rmi.RemoteException
   {
      // The argument is itself an array, and it is handled as a single value throughout this
      // method.
      Throwable ___t = null;
      java.lang.Object ___cachedConnection = null;
      weblogic.ejb.container.internal.MethodDescriptor ___md;
      weblogic.ejb.container.internal.InvocationWrapper ___wrap = null;
      com.garderen.as.client.common.ref.ManagedObjectRef[] ___retVal = null;
      int ___xid = 0; 
      ___md = this.md_eo_filterRefsForCurrentStage_Acom_vignette_as_client_common_ref_ManagedObjectRef;
       // inRefs becomes one element of the argument array and is not spread out: {inRefs} has
       // length 1 whether inRefs holds zero refs, five refs or is null.
       ___wrap = super.__WL_preInvoke(___md,
          new weblogic.ejb.container.internal.EJBContextHandler(___md, new Object[]{inRefs}));
      do
      {
         ChannelOps_tvqp5s_Intf ___bean = (ChannelOps_tvqp5s_Intf)___wrap.getBean();
         int ___oldMethodState = ___bean.__WL_getMethodState();
         weblogic.ejb.container.interfaces.WLSessionEJBContext ___ejbCtx = null;

         try
         {
            weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(___bean);
            ___bean.__WL_setMethodState(128);
            ___ejbCtx = (weblogic.ejb.container.interfaces.WLSessionEJBContext)___bean.__WL_getEJBContext();
            ___ejbCtx.setBusinessInterfaceClass(bIClass);


            // This wrapper passes the array reference it received directly to the bean, without
            // copying it first.
            ___retVal = ___bean.filterRefsForCurrentStage(inRefs);
         }
         catch(Throwable ___cee)
         {
            ___t = ___cee;
         }
         finally
         {
            if (___ejbCtx != null) ___ejbCtx.setBusinessInterfaceClass(null);
            ___bean.__WL_setMethodState(___oldMethodState);
            weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
         }

         boolean ___retry = false;
         try
         {
             ___retry = super.__WL_postInvokeTxRetry(___wrap, ___t);
         }
         catch(Throwable ___tr)
         {
            ___t = ___tr;
            ___retry = false;
         }

         if (!___retry)
         {
            break;
         }
      } while (true);

      try
      {
         // As elsewhere, a normal return from cleanup is the only path that reaches the return
         // statement.
         super.__WL_postInvokeCleanup(___wrap, ___t);
      }
      catch(java.lang.Exception ___cee)
      {
           if (___cee instanceof java.rmi.RemoteException) throw (java.rmi.RemoteException)___cee;
            if (___cee instanceof com.garderen.as.client.exception.ApplicationException) throw (com.garderen.as.client.exception.ApplicationException)___cee;
            if (___cee instanceof com.garderen.as.client.exception.AuthorizationException) throw (com.garderen.as.client.exception.AuthorizationException)___cee;
            if (___cee instanceof com.garderen.as.client.exception.ValidationException) throw (com.garderen.as.client.exception.ValidationException)___cee;

         // The message names filterRefsForCurrentStage, so the caller can see which operation
         // failed.
         throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.filterRefsForCurrentStage():"+EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(___cee), ___cee);
     }     return ___retVal;
   }



   /**
    * @see IChannelOpsRemote#getReferredManagedObjects(ManagedObjectVCMRef)
    */
   public com.garderen.as.client.common.ref.ManagedObjectVCMRef[] getReferredManagedObjects(com.garderen.as.client.common.ref.ManagedObjectVCMRef inRef)
      throws com.garderen.as.client.exception.ApplicationException,com.garderen.as.client.exception.AuthorizationException,com.garderen.as.client.exception.ValidationException, java.rmi.RemoteException
   {
      // Same shape as hasReferences, with an array result that is null when no attempt assigns it.
      Throwable ___t = null;
      java.lang.Object ___cachedConnection = null;
      weblogic.ejb.container.internal.MethodDescriptor ___md;
      weblogic.ejb.container.internal.InvocationWrapper ___wrap = null;
      com.garderen.as.client.common.ref.ManagedObjectVCMRef[] ___retVal = null;
      int ___xid = 0; 
      ___md = this.md_eo_getReferredManagedObjects_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
       ___wrap = super.__WL_preInvoke(___md,
          new weblogic.ejb.container.internal.EJBContextHandler(___md, new Object[]{inRef}));
      do
      {
         ChannelOps_tvqp5s_Intf ___bean = (ChannelOps_tvqp5s_Intf)___wrap.getBean();
         int ___oldMethodState = ___bean.__WL_getMethodState();
         weblogic.ejb.container.interfaces.WLSessionEJBContext ___ejbCtx = null;

         try
         {
            weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(___bean);
            ___bean.__WL_setMethodState(128);
            ___ejbCtx = (weblogic.ejb.container.interfaces.WLSessionEJBContext)___bean.__WL_getEJBContext();
            ___ejbCtx.setBusinessInterfaceClass(bIClass);


            // The returned array is handed back without being copied or checked.
            ___retVal = ___bean.getReferredManagedObjects(inRef);
         }
         catch(Throwable ___cee)
         {
            ___t = ___cee;
         }
         finally
         {
            if (___ejbCtx != null) ___ejbCtx.setBusinessInterfaceClass(null);
            ___bean.__WL_setMethodState(___oldMethodState);
            weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
         }

         boolean ___retry = false;
         try
         {
             // On a retry, ___retVal is overwritten only if the next bean attempt returns
             // normally.
             ___retry = super.__WL_postInvokeTxRetry(___wrap, ___t);
         }
         catch(Throwable ___tr)
         {
            ___t = ___tr;
            ___retry = false;
         }

         if (!___retry)
         {
            break;
         }
      } while (true);

      try
      {
         // The final throwable, possibly a replacement from the retry check, is what cleanup
         // receives.
         super.__WL_postInvokeCleanup(___wrap, ___t);
      }
      catch(java.lang.Exception ___cee)
      {
           if (___cee instanceof java.rmi.RemoteException) throw (java.rmi.RemoteException)___cee;
            if (___cee instanceof com.garderen.as.client.exception.ApplicationException) throw (com.garderen.as.client.exception.ApplicationException)___cee;
            if (___cee instanceof com.garderen.as.client.exception.AuthorizationException) throw (com.garderen.as.client.exception.AuthorizationException)___cee;
            if (___cee instanceof com.garderen.as.client.exception.ValidationException) throw (com.garderen.as.client.exception.ValidationException)___cee;

         // Any Exception from cleanup that does not match the four types above ends up here, with
         // the cause attached.
         throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.getReferredManagedObjects():"+EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(___cee), ___cee);
     }     return ___retVal;
   }



}
