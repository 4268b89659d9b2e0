/*
 * Forwards each remote call to a session bean obtained from an invocation wrapper, and sets
 * container state around the bean call so that the bean runs with the remote business interface
 * and a temporary method state. Every method follows the same sequence: one pre-invoke with its
 * descriptor and arguments, a loop that runs the bean method and asks post-invoke whether to run
 * it again, then one cleanup call that turns any captured failure into what the caller sees.
 * Throwables from the bean are captured rather than thrown, so the retry decision and cleanup
 * still run after a bean failure. The public static descriptor fields are read by every caller and
 * are never assigned in this class.
 */
package com.garderen.cms.server.ejb;
import com.garderen.cms.client.common.BulkRequest;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;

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

// Remote wrappers for CMSOpsBean operations: each call is run on the bean through the
// container's pre/post-invoke handling and repeated while the transaction asks for a retry.
public final class CMSOps_wap7s2_ICMSOpsRemoteImpl
   extends StatelessRemoteObject
   implements CMSOps_wap7s2_ICMSOpsRemoteIntf, PlatformConstants, BusinessObject
{
   /**
    * Business interface class that each wrapper sets on the bean's context for the length of the
    * bean call and clears to null afterwards.
    */
   private static final Class bIClass = com.garderen.cms.client.ejb.ICMSOpsRemote.class;

   /**
    * Descriptor for setBundle, read on every call and passed to both pre-invoke and the context
    * handler; it is public, static and not final.
    */
   public static MethodDescriptor md_eo_setBundle_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_CMSObjectBundle;

   /**
    * Void wrapper: the caller learns the outcome only from whether cleanup returns normally or
    * throws.
    */
   public void setBundle(ObjectId p1, CMSObjectBundle p2)
      throws RemoteException, CMSException
   {
      // Copied to a local so that pre-invoke and the handler receive the same descriptor.
      MethodDescriptor md = md_eo_setBundle_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_CMSObjectBundle;
      // Pre-invoke runs once, outside the retry loop, so every retry pass reuses this wrapper; the
      // handler gets the arguments in parameter order.
      InvocationWrapper ivW = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{p1, p2}));
      // Holds the bean's throwable or one thrown by the retry step; it is null on success and is
      // what cleanup finally receives.
      Throwable th = null;
      boolean shouldRetry = false;
      // The loop body runs at least once; clearing shouldRetry at the top means a pass ends the
      // loop unless post-invoke sets the flag again.
      do {
         shouldRetry = false;
         // The bean is fetched from the wrapper on each pass rather than kept from an earlier
         // pass.
         CMSOps_wap7s2_Intf __WL_beanRef =
            (CMSOps_wap7s2_Intf)ivW.getBean();
         // Saved so the finally block can put the bean back in its prior method state whether or
         // not the call throws.
         int savedState = __WL_beanRef.__WL_getMethodState();
         // Stays null if fetching or casting the context fails, so the finally block only clears
         // the interface class on a context it actually got.
         WLSessionEJBContext wlec = null;
         try {
            // Pushed first and popped last in the finally block, which keeps the helper's bean
            // stack balanced on success and on failure.
            AllowedMethodsHelper.pushBean(__WL_beanRef);
            // The bean is in method state 128 only while this call runs; savedState replaces it in
            // the finally block.
            __WL_beanRef.__WL_setMethodState(128);
            wlec = (WLSessionEJBContext)__WL_beanRef.__WL_getEJBContext();
            // The setting is undone in the finally block so that it cannot outlast this call.
            wlec.setBusinessInterfaceClass(bIClass);

            // Parameters go to the bean exactly as received.
            __WL_beanRef.setBundle(p1,p2);
         }
         catch(Throwable ex)
         {
            // Catching Throwable, Errors included, hands the failure to the post-invoke steps
            // instead of letting it skip them.
            th = ex;
         }
         finally
         {
            if(wlec != null)
            {
               wlec.setBusinessInterfaceClass(null);
            }
            // Restoring here rather than after the try means a throwing bean call cannot leave the
            // bean in state 128.
            __WL_beanRef.__WL_setMethodState(savedState);
            // Popped after the state restore, reversing the order of the setup steps.
            AllowedMethodsHelper.popBean();
         }
         try
         {
            // Post-invoke sees the captured throwable, or null, and returns true to run the bean
            // method again with the same wrapper and arguments.
            shouldRetry = super.__WL_postInvokeTxRetry(ivW, th);
         }
         catch(Throwable ex)
         {
            // A failure inside the retry decision replaces the earlier throwable and ends the
            // loop, so cleanup deals with the later failure.
            th = ex;
            shouldRetry = false;
         }
      }
      while(shouldRetry);
      try
      {
         // Cleanup runs once, after the last pass; after the loop, any exception the caller sees
         // comes out of this call.
         super.__WL_postInvokeCleanup(ivW,th);
         return;
      }
      catch(java.lang.Exception e)
      {
         // Exceptions the remote method declares pass through unchanged, with RemoteException
         // tested before CMSException.
         if(e instanceof RemoteException)
         {
            throw (RemoteException)e;
         }
         if(e instanceof CMSException)
         {
            throw (CMSException)e;
         }
         // Any other Exception, runtime ones included, is wrapped with a message naming the bean
         // method plus the full stack trace, and keeps the original as its cause; an Error is not
         // caught here and propagates as is.
         throw new UnexpectedException("Unexpected exception in " + 
                                       "com.garderen.cms.server.ejb.CMSOpsBean.setBundle():" + 
                                       EOL + 
                                       StackTraceUtils.throwable2StackTrace(e),e);
      }
      
   }

   /**
    * Descriptor for getFileOps; the handler receives it with an empty argument array.
    */
   public static MethodDescriptor md_eo_getFileOps;

   /**
    * Returns whatever object the bean produces, passed back without change.
    */
   public com.garderen.cms.client.ejb.IFileOps getFileOps()
      throws RemoteException, CMSException
   {
      MethodDescriptor md = md_eo_getFileOps;
      // No parameters, so the handler gets a zero-length array rather than null.
      InvocationWrapper ivW = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[0]));
      // Stays null if the bean call throws; a later successful pass overwrites it.
      com.garderen.cms.client.ejb.IFileOps result = null;
      Throwable th = null;
      boolean shouldRetry = false;
      do {
         shouldRetry = false;
         CMSOps_wap7s2_Intf __WL_beanRef =
            (CMSOps_wap7s2_Intf)ivW.getBean();
         int savedState = __WL_beanRef.__WL_getMethodState();
         WLSessionEJBContext wlec = null;
         try {
            AllowedMethodsHelper.pushBean(__WL_beanRef);
            __WL_beanRef.__WL_setMethodState(128);
            wlec = (WLSessionEJBContext)__WL_beanRef.__WL_getEJBContext();
            wlec.setBusinessInterfaceClass(bIClass);

            // Each retry pass overwrites the result, so only the last pass's value can be
            // returned.
            result = __WL_beanRef.getFileOps();
         }
         catch(Throwable ex)
         {
            th = ex;
         }
         finally
         {
            if(wlec != null)
            {
               wlec.setBusinessInterfaceClass(null);
            }
            __WL_beanRef.__WL_setMethodState(savedState);
            AllowedMethodsHelper.popBean();
         }
         try
         {
            shouldRetry = super.__WL_postInvokeTxRetry(ivW, th);
         }
         catch(Throwable ex)
         {
            th = ex;
            shouldRetry = false;
         }
      }
      while(shouldRetry);
      try
      {
         super.__WL_postInvokeCleanup(ivW,th);
         // The result is returned only when cleanup completes without throwing.
         return result;
      }
      catch(java.lang.Exception e)
      {
         if(e instanceof RemoteException)
         {
            throw (RemoteException)e;
         }
         if(e instanceof CMSException)
         {
            throw (CMSException)e;
         }
         // Message names getFileOps, the bean method this wrapper forwards to.
         throw new UnexpectedException("Unexpected exception in " + 
                                       "com.garderen.cms.server.ejb.CMSOpsBean.getFileOps():" + 
                                       EOL + 
                                       StackTraceUtils.throwable2StackTrace(e),e);
      }
      
   }

   /**
    * Descriptor for objectsExist, taking one array argument.
    */
   public static MethodDescriptor md_eo_objectsExist_Acom_vignette_cms_client_common_ObjectId;

   /**
    * The id array goes to the bean as given, and the bean's boolean array comes back by reference.
    */
   public boolean[] objectsExist(ObjectId[] p1)
      throws RemoteException, CMSException
   {
      MethodDescriptor md = md_eo_objectsExist_Acom_vignette_cms_client_common_ObjectId;
      // The array is placed whole into the handler's argument array as a single element.
      InvocationWrapper ivW = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{p1}));
      // Null until a bean call returns, and cleanup must finish normally for it to reach the
      // caller.
      boolean[] result = null;
      Throwable th = null;
      boolean shouldRetry = false;
      do {
         shouldRetry = false;
         CMSOps_wap7s2_Intf __WL_beanRef =
            (CMSOps_wap7s2_Intf)ivW.getBean();
         int savedState = __WL_beanRef.__WL_getMethodState();
         WLSessionEJBContext wlec = null;
         try {
            AllowedMethodsHelper.pushBean(__WL_beanRef);
            __WL_beanRef.__WL_setMethodState(128);
            wlec = (WLSessionEJBContext)__WL_beanRef.__WL_getEJBContext();
            wlec.setBusinessInterfaceClass(bIClass);

            // Whatever the bean returns is passed on; this wrapper does not compare its length
            // with p1.
            result = __WL_beanRef.objectsExist(p1);
         }
         catch(Throwable ex)
         {
            th = ex;
         }
         finally
         {
            if(wlec != null)
            {
               wlec.setBusinessInterfaceClass(null);
            }
            __WL_beanRef.__WL_setMethodState(savedState);
            AllowedMethodsHelper.popBean();
         }
         try
         {
            shouldRetry = super.__WL_postInvokeTxRetry(ivW, th);
         }
         catch(Throwable ex)
         {
            th = ex;
            shouldRetry = false;
         }
      }
      while(shouldRetry);
      try
      {
         super.__WL_postInvokeCleanup(ivW,th);
         return result;
      }
      catch(java.lang.Exception e)
      {
         if(e instanceof RemoteException)
         {
            throw (RemoteException)e;
         }
         if(e instanceof CMSException)
         {
            throw (CMSException)e;
         }
         throw new UnexpectedException("Unexpected exception in " + 
                                       "com.garderen.cms.server.ejb.CMSOpsBean.objectsExist():" + 
                                       EOL + 
                                       StackTraceUtils.throwable2StackTrace(e),e);
      }
      
   }

   /**
    * Descriptor for versionNameValid, taking a single string.
    */
   public static MethodDescriptor md_eo_versionNameValid_S;

   /**
    * Returns the bean's boolean verdict on p1 once the retry loop and cleanup have finished.
    */
   public boolean versionNameValid(String p1)
      throws RemoteException, CMSException
   {
      MethodDescriptor md = md_eo_versionNameValid_S;
      InvocationWrapper ivW = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{p1}));
      // Primitive default false, which is returned only if no pass sets the result and cleanup
      // still completes normally.
      boolean result = false;
      Throwable th = null;
      boolean shouldRetry = false;
      do {
         shouldRetry = false;
         CMSOps_wap7s2_Intf __WL_beanRef =
            (CMSOps_wap7s2_Intf)ivW.getBean();
         int savedState = __WL_beanRef.__WL_getMethodState();
         WLSessionEJBContext wlec = null;
         try {
            AllowedMethodsHelper.pushBean(__WL_beanRef);
            __WL_beanRef.__WL_setMethodState(128);
            wlec = (WLSessionEJBContext)__WL_beanRef.__WL_getEJBContext();
            wlec.setBusinessInterfaceClass(bIClass);

            // The string reaches the bean unchanged, null included.
            result = __WL_beanRef.versionNameValid(p1);
         }
         catch(Throwable ex)
         {
            th = ex;
         }
         finally
         {
            if(wlec != null)
            {
               wlec.setBusinessInterfaceClass(null);
            }
            __WL_beanRef.__WL_setMethodState(savedState);
            AllowedMethodsHelper.popBean();
         }
         try
         {
            shouldRetry = super.__WL_postInvokeTxRetry(ivW, th);
         }
         catch(Throwable ex)
         {
            th = ex;
            shouldRetry = false;
         }
      }
      while(shouldRetry);
      try
      {
         super.__WL_postInvokeCleanup(ivW,th);
         // Returned after cleanup, so a failure reported by cleanup takes precedence over any
         // stored value.
         return result;
      }
      catch(java.lang.Exception e)
      {
         if(e instanceof RemoteException)
         {
            throw (RemoteException)e;
         }
         if(e instanceof CMSException)
         {
            throw (CMSException)e;
         }
         throw new UnexpectedException("Unexpected exception in " + 
                                       "com.garderen.cms.server.ejb.CMSOpsBean.versionNameValid():" + 
                                       EOL + 
                                       StackTraceUtils.throwable2StackTrace(e),e);
      }
      
   }

   /**
    * Descriptor for removeTaxonomyAssociations, with two id arrays and a string.
    */
   public static MethodDescriptor md_eo_removeTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdAcom_vignette_cms_client_common_ObjectIdS;

   /**
    * Void wrapper with three parameters, all forwarded in order.
    */
   public void removeTaxonomyAssociations(ObjectId[] p1, ObjectId[] p2, String p3)
      throws RemoteException, CMSException
   {
      MethodDescriptor md = md_eo_removeTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdAcom_vignette_cms_client_common_ObjectIdS;
      // The handler receives both arrays and then the string, matching the order of the
      // parameters.
      InvocationWrapper ivW = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{p1, p2, p3}));
      Throwable th = null;
      boolean shouldRetry = false;
      do {
         shouldRetry = false;
         CMSOps_wap7s2_Intf __WL_beanRef =
            (CMSOps_wap7s2_Intf)ivW.getBean();
         int savedState = __WL_beanRef.__WL_getMethodState();
         WLSessionEJBContext wlec = null;
         try {
            AllowedMethodsHelper.pushBean(__WL_beanRef);
            __WL_beanRef.__WL_setMethodState(128);
            wlec = (WLSessionEJBContext)__WL_beanRef.__WL_getEJBContext();
            wlec.setBusinessInterfaceClass(bIClass);

            // Same argument order as the handler array built above.
            __WL_beanRef.removeTaxonomyAssociations(p1,p2,p3);
         }
         catch(Throwable ex)
         {
            th = ex;
         }
         finally
         {
            if(wlec != null)
            {
               wlec.setBusinessInterfaceClass(null);
            }
            __WL_beanRef.__WL_setMethodState(savedState);
            AllowedMethodsHelper.popBean();
         }
         try
         {
            shouldRetry = super.__WL_postInvokeTxRetry(ivW, th);
         }
         catch(Throwable ex)
         {
            th = ex;
            shouldRetry = false;
         }
      }
      while(shouldRetry);
      try
      {
         super.__WL_postInvokeCleanup(ivW,th);
         return;
      }
      catch(java.lang.Exception e)
      {
         if(e instanceof RemoteException)
         {
            throw (RemoteException)e;
         }
         if(e instanceof CMSException)
         {
            throw (CMSException)e;
         }
         // Message names removeTaxonomyAssociations for the wrapped exception.
         throw new UnexpectedException("Unexpected exception in " + 
                                       "com.garderen.cms.server.ejb.CMSOpsBean.removeTaxonomyAssociations():" + 
                                       EOL + 
                                       StackTraceUtils.throwable2StackTrace(e),e);
      }
      
   }

   /**
    * Descriptor for objectUpdated, whose second parameter is a primitive boolean.
    */
   public static MethodDescriptor md_eo_objectUpdated_com_garderen_cms_client_common_ObjectIdb;

   public void objectUpdated(ObjectId p1, boolean p2)
      throws RemoteException, CMSException
   {
      MethodDescriptor md = md_eo_objectUpdated_com_garderen_cms_client_common_ObjectIdb;
      // The boolean p2 is boxed so that it fits in the Object[] handed to the handler; the bean
      // itself still receives the primitive.
      InvocationWrapper ivW = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{p1, new Boolean(p2)}));
      Throwable th = null;
      boolean shouldRetry = false;
      do {
         shouldRetry = false;
         CMSOps_wap7s2_Intf __WL_beanRef =
            (CMSOps_wap7s2_Intf)ivW.getBean();
         int savedState = __WL_beanRef.__WL_getMethodState();
         WLSessionEJBContext wlec = null;
         try {
            AllowedMethodsHelper.pushBean(__WL_beanRef);
            __WL_beanRef.__WL_setMethodState(128);
            wlec = (WLSessionEJBContext)__WL_beanRef.__WL_getEJBContext();
            wlec.setBusinessInterfaceClass(bIClass);

            // Forwards the primitive flag, not the boxed copy made for the handler.
            __WL_beanRef.objectUpdated(p1,p2);
         }
         catch(Throwable ex)
         {
            th = ex;
         }
         finally
         {
            if(wlec != null)
            {
               wlec.setBusinessInterfaceClass(null);
            }
            __WL_beanRef.__WL_setMethodState(savedState);
            AllowedMethodsHelper.popBean();
         }
         try
         {
            shouldRetry = super.__WL_postInvokeTxRetry(ivW, th);
         }
         catch(Throwable ex)
         {
            th = ex;
            shouldRetry = false;
         }
      }
      while(shouldRetry);
      try
      {
         super.__WL_postInvokeCleanup(ivW,th);
         return;
      }
      catch(java.lang.Exception e)
      {
         if(e instanceof RemoteException)
         {
            throw (RemoteException)e;
         }
         if(e instanceof CMSException)
         {
            throw (CMSException)e;
         }
         throw new UnexpectedException("Unexpected exception in " + 
                                       "com.garderen.cms.server.ejb.CMSOpsBean.objectUpdated():" + 
                                       EOL + 
                                       StackTraceUtils.throwable2StackTrace(e),e);
      }
      
   }

   /**
    * Descriptor for removeDeploymentType, taking an object type and a string.
    */
   public static MethodDescriptor md_eo_removeDeploymentType_com_garderen_cms_client_common_CMSObjectTypeS;

   /**
    * Void wrapper; the type and string are forwarded unchanged.
    */
   public void removeDeploymentType(CMSObjectType p1, String p2)
      throws RemoteException, CMSException
   {
      MethodDescriptor md = md_eo_removeDeploymentType_com_garderen_cms_client_common_CMSObjectTypeS;
      InvocationWrapper ivW = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{p1, p2}));
      Throwable th = null;
      boolean shouldRetry = false;
      do {
         shouldRetry = false;
         CMSOps_wap7s2_Intf __WL_beanRef =
            (CMSOps_wap7s2_Intf)ivW.getBean();
         int savedState = __WL_beanRef.__WL_getMethodState();
         WLSessionEJBContext wlec = null;
         try {
            AllowedMethodsHelper.pushBean(__WL_beanRef);
            __WL_beanRef.__WL_setMethodState(128);
            wlec = (WLSessionEJBContext)__WL_beanRef.__WL_getEJBContext();
            wlec.setBusinessInterfaceClass(bIClass);

            // Arguments reach the bean in declared order, the type first and then the string.
            __WL_beanRef.removeDeploymentType(p1,p2);
         }
         catch(Throwable ex)
         {
            th = ex;
         }
         finally
         {
            if(wlec != null)
            {
               wlec.setBusinessInterfaceClass(null);
            }
            __WL_beanRef.__WL_setMethodState(savedState);
            AllowedMethodsHelper.popBean();
         }
         try
         {
            shouldRetry = super.__WL_postInvokeTxRetry(ivW, th);
         }
         catch(Throwable ex)
         {
            th = ex;
            shouldRetry = false;
         }
      }
      while(shouldRetry);
      try
      {
         super.__WL_postInvokeCleanup(ivW,th);
         return;
      }
      catch(java.lang.Exception e)
      {
         if(e instanceof RemoteException)
         {
            throw (RemoteException)e;
         }
         if(e instanceof CMSException)
         {
            throw (CMSException)e;
         }
         throw new UnexpectedException("Unexpected exception in " + 
                                       "com.garderen.cms.server.ejb.CMSOpsBean.removeDeploymentType():" + 
                                       EOL + 
                                       StackTraceUtils.throwable2StackTrace(e),e);
      }
      
   }

   /**
    * Descriptor for addSnapshotLabel, taking an id array, a string and a bulk request.
    */
   public static MethodDescriptor md_eo_addSnapshotLabel_Acom_vignette_cms_client_common_ObjectIdScom_vignette_cms_client_common_BulkRequest;

   /**
    * Void wrapper that forwards the array, the label string and the bulk request together.
    */
   public void addSnapshotLabel(ObjectId[] p1, String p2, BulkRequest p3)
      throws RemoteException, CMSException
   {
      MethodDescriptor md = md_eo_addSnapshotLabel_Acom_vignette_cms_client_common_ObjectIdScom_vignette_cms_client_common_BulkRequest;
      // All three arguments go into the handler array in parameter order; none needs boxing.
      InvocationWrapper ivW = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{p1, p2, p3}));
      Throwable th = null;
      boolean shouldRetry = false;
      do {
         shouldRetry = false;
         CMSOps_wap7s2_Intf __WL_beanRef =
            (CMSOps_wap7s2_Intf)ivW.getBean();
         int savedState = __WL_beanRef.__WL_getMethodState();
         WLSessionEJBContext wlec = null;
         try {
            AllowedMethodsHelper.pushBean(__WL_beanRef);
            __WL_beanRef.__WL_setMethodState(128);
            wlec = (WLSessionEJBContext)__WL_beanRef.__WL_getEJBContext();
            wlec.setBusinessInterfaceClass(bIClass);

            // The bulk request object is handed over by reference along with the other two
            // arguments.
            __WL_beanRef.addSnapshotLabel(p1,p2,p3);
         }
         catch(Throwable ex)
         {
            th = ex;
         }
         finally
         {
            if(wlec != null)
            {
               wlec.setBusinessInterfaceClass(null);
            }
            __WL_beanRef.__WL_setMethodState(savedState);
            AllowedMethodsHelper.popBean();
         }
         try
         {
            shouldRetry = super.__WL_postInvokeTxRetry(ivW, th);
         }
         catch(Throwable ex)
         {
            th = ex;
            shouldRetry = false;
         }
      }
      while(shouldRetry);
      try
      {
         super.__WL_postInvokeCleanup(ivW,th);
         return;
      }
      catch(java.lang.Exception e)
      {
         if(e instanceof RemoteException)
         {
            throw (RemoteException)e;
         }
         if(e instanceof CMSException)
         {
            throw (CMSException)e;
         }
         throw new UnexpectedException("Unexpected exception in " + 
                                       "com.garderen.cms.server.ejb.CMSOpsBean.addSnapshotLabel():" + 
                                       EOL + 
                                       StackTraceUtils.throwable2StackTrace(e),e);
      }
      
   }

   /**
    * Descriptor for unlockObjects, with an id array and a primitive boolean.
    */
   public static MethodDescriptor md_eo_unlockObjects_Acom_vignette_cms_client_common_ObjectIdb;

   /**
    * Void wrapper whose boolean parameter needs boxing for the handler.
    */
   public void unlockObjects(ObjectId[] p1, boolean p2)
      throws RemoteException, CMSException
   {
      MethodDescriptor md = md_eo_unlockObjects_Acom_vignette_cms_client_common_ObjectIdb;
      // As in objectUpdated, p2 is boxed for the Object[] while the array is stored as is.
      InvocationWrapper ivW = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{p1, new Boolean(p2)}));
      Throwable th = null;
      boolean shouldRetry = false;
      do {
         shouldRetry = false;
         CMSOps_wap7s2_Intf __WL_beanRef =
            (CMSOps_wap7s2_Intf)ivW.getBean();
         int savedState = __WL_beanRef.__WL_getMethodState();
         WLSessionEJBContext wlec = null;
         try {
            AllowedMethodsHelper.pushBean(__WL_beanRef);
            __WL_beanRef.__WL_setMethodState(128);
            wlec = (WLSessionEJBContext)__WL_beanRef.__WL_getEJBContext();
            wlec.setBusinessInterfaceClass(bIClass);

            // The bean receives the primitive flag and the original array.
            __WL_beanRef.unlockObjects(p1,p2);
         }
         catch(Throwable ex)
         {
            th = ex;
         }
         finally
         {
            if(wlec != null)
            {
               wlec.setBusinessInterfaceClass(null);
            }
            __WL_beanRef.__WL_setMethodState(savedState);
            AllowedMethodsHelper.popBean();
         }
         try
         {
            shouldRetry = super.__WL_postInvokeTxRetry(ivW, th);
         }
         catch(Throwable ex)
         {
            th = ex;
            shouldRetry = false;
         }
      }
      while(shouldRetry);
      try
      {
         // Cleanup is reached once, however many retry passes ran.
         super.__WL_postInvokeCleanup(ivW,th);
         return;
      }
      catch(java.lang.Exception e)
      {
         if(e instanceof RemoteException)
         {
            throw (RemoteException)e;
         }
         if(e instanceof CMSException)
         {
            throw (CMSException)e;
         }
         // Message names unlockObjects, the bean method this wrapper forwards to.
         throw new UnexpectedException("Unexpected exception in " + 
                                       "com.garderen.cms.server.ejb.CMSOpsBean.unlockObjects():" + 
                                       EOL + 
                                       StackTraceUtils.throwable2StackTrace(e),e);
      }
      
   }

}
