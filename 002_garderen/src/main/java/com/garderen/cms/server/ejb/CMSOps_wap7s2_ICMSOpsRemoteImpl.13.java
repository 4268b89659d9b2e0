package com.garderen.cms.server.ejb;
import weblogic.ejb.container.internal.InvocationWrapper;
import weblogic.ejb.container.internal.MethodDescriptor;

/**
 * Remote wrappers for CMS operations that run each call through the container's pre-invoke,
 * transaction-retry and cleanup steps before reaching the bean.
 */
public final class CMSOps_wap7s2_ICMSOpsRemoteImpl
   extends    weblogic.ejb.container.internal.StatelessRemoteObject
   implements CMSOps_wap7s2_ICMSOpsRemoteIntf, weblogic.utils.PlatformConstants, weblogic.ejb.spi.BusinessObject
{

   // Business interface class set on the bean context during each call
   private final static Class bIClass = com.garderen.cms.client.ejb.ICMSOpsRemote.class;

   /**
    * These descriptors are public, static and not final. Each method below passes its own
    * descriptor to __WL_preInvoke and to the context handler without checking it, so each one has
    * to be assigned before the matching method is first called.
    */
   public static MethodDescriptor md_eo_setCategoryName_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectIdS;
   public static MethodDescriptor md_eo_createDeploymentType_com_garderen_cms_client_common_CMSObjectTypeS;
   public static MethodDescriptor md_eo_getDefaultFileSource;
   public static MethodDescriptor md_eo_deleteSnapshotVersion_com_garderen_cms_client_common_ObjectIdicom_vignette_cms_client_common_SnapshotType;
   public static MethodDescriptor md_eo_getProjectBundle_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ProjectBundleFlagsb;
   public static MethodDescriptor md_eo_findObjectsByName_ASAcom_vignette_cms_client_common_CMSObjectType;
   public static MethodDescriptor md_eo_setBundles_Acom_vignette_cms_client_common_ObjectIdcom_vignette_cms_client_common_CMSObjectBundle;
   public static MethodDescriptor md_eo_objectUpdated_com_garderen_cms_client_common_ObjectIdbb;


   /**
    * Sets the category name through the bean.
    *
    * @param par0 ObjectId parameter to setCategoryName.
    * @param par1 ObjectId parameter to setCategoryName.
    * @param par2 String parameter to setCategoryName.
    */
   public void setCategoryName(com.garderen.cms.client.common.ObjectId par0, com.garderen.cms.client.common.ObjectId par1, String par2) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
   {
     // Collects whatever the bean call or the retry check throws, including Errors, so it can be
     // handed to the container steps below instead of leaving the method at the point of failure.
     java.lang.Throwable caughtThrowable = null;

      // Pre-invoke runs once per client call, outside the retry loop, so every retry reuses this
      // same wrapper. The arguments also go to the context handler as an Object array.
      InvocationWrapper cleanupWrapper = super.__WL_preInvoke( md_eo_setCategoryName_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectIdS, new weblogic.ejb.container.internal.EJBContextHandler( md_eo_setCategoryName_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectIdS, new Object[] { par0, par1, par2 } ) );

      // Declared outside the loop because the loop condition reads it after each pass.
      boolean retry;
      // The body always runs at least once and repeats only while __WL_postInvokeTxRetry returns
      // true.
      do {
         // The bean is fetched from the wrapper on every pass rather than kept, so a retry works
         // with whatever instance the wrapper holds at that point.
         com.garderen.cms.server.ejb.CMSOps_wap7s2_Intf bean = (com.garderen.cms.server.ejb.CMSOps_wap7s2_Intf) cleanupWrapper.getBean();

         // Saved before the state is changed so the finally block can put it back whether the
         // business method returns or throws.
         int oldMethodState = bean.__WL_getMethodState();

         // Stays null if fetching or casting the context fails, which the null check in the
         // finally block relies on.
         weblogic.ejb.container.interfaces.WLSessionEJBContext ctx = null;

        try
         {

            // Set the method state

           weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(bean);

           // The method state is changed only for the length of the business call and is restored
           // to the saved value in the finally block.
           bean.__WL_setMethodState(128);

            // set ctx
            ctx = (weblogic.ejb.container.interfaces.WLSessionEJBContext) bean.__WL_getEJBContext();

            // Set the business interface
	           ctx.setBusinessInterfaceClass( bIClass );

            // Call EJB business method:

         caughtThrowable = null;
         bean.setCategoryName(par0, par1, par2);
         }
        catch (java.lang.Throwable th)
        {
           // Catching Throwable here means nothing the bean throws leaves the method from this
           // point. It is passed on to the retry check and to cleanup, and those decide what
           // reaches the caller.
           caughtThrowable = th;

         }
        finally
         {
		   // Skips the reset when the context was never obtained, so the finally block does not
		   // throw a NullPointerException that would hide the original error.
		   if( ctx != null ) {
				// Clears the business interface so it does not stay set on the context after this
				// call.
				ctx.setBusinessInterfaceClass( null );
		   }

            // Restoring the state and popping the bean happen on every pass, including failed
            // ones, so a retry starts from the same state as the first pass.
            bean.__WL_setMethodState(oldMethodState);
           weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
        }

        // Runs after the finally block, so the bean is back in its old state before the container
        // decides whether to retry.
        try {
             /* transaction retry */
             retry = super.__WL_postInvokeTxRetry(cleanupWrapper, caughtThrowable);
			} catch(java.lang.Throwable th) {
				// A failure in the retry check replaces the bean's throwable and ends the loop, so
				// cleanup sees only this later error.
				caughtThrowable = th;
				retry = false;
			}

      } while (retry);

      // Cleanup runs exactly once, after the last pass. It receives the final throwable, or null
      // when the call succeeded.
      try {

		 super.__WL_postInvokeCleanup(cleanupWrapper, caughtThrowable);

      } catch (java.lang.Exception e) {

         //if we reach here, the most likely cause is a RemoteException raised by
         //postInvoke tx processing. Simply rethrow it directly!

        if (e instanceof java.rmi.RemoteException) {
            // Only Exception subclasses reach this branch; an Error thrown by cleanup leaves the
            // method unchanged. RemoteException and CMSException are declared by this method, so
            // they are rethrown with no wrapping.
            throw (java.rmi.RemoteException)e;

         } else if (e instanceof com.garderen.cms.client.common.CMSException) {
            throw (com.garderen.cms.client.common.CMSException)e;

         } else {
            // Any other exception, such as a runtime exception, is wrapped in UnexpectedException,
            // which is a RemoteException, so the method still throws only its declared types. The
            // message carries the method name and the full stack trace, and the original stays
            // attached as the cause.
            throw new java.rmi.UnexpectedException( "Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.setCategoryName():" + weblogic.utils.PlatformConstants.EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace(e), e );
         }


      } // end try-catch block

   } // end of setCategoryName()


   /**
    * Creates a deployment type through the bean.
    *
    * @param par0 CMSObjectType parameter to createDeploymentType.
    * @param par1 String parameter to createDeploymentType.
    */
   public void createDeploymentType(com.garderen.cms.client.common.CMSObjectType par0, String par1) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
   {
     java.lang.Throwable caughtThrowable = null;

      // Same sequence as setCategoryName: one pre-invoke, a retry loop around the bean call, then
      // one cleanup with the same exception mapping.
      InvocationWrapper cleanupWrapper = super.__WL_preInvoke( md_eo_createDeploymentType_com_garderen_cms_client_common_CMSObjectTypeS, new weblogic.ejb.container.internal.EJBContextHandler( md_eo_createDeploymentType_com_garderen_cms_client_common_CMSObjectTypeS, new Object[] { par0, par1 } ) );

      boolean retry;
      do {
         com.garderen.cms.server.ejb.CMSOps_wap7s2_Intf bean = (com.garderen.cms.server.ejb.CMSOps_wap7s2_Intf) cleanupWrapper.getBean();

         int oldMethodState = bean.__WL_getMethodState();

         weblogic.ejb.container.interfaces.WLSessionEJBContext ctx = null;

        try
         {

            // Set the method state

           weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(bean);

           // Same temporary state change as in setCategoryName, undone in the finally block below.
           bean.__WL_setMethodState(128);

            // set ctx
            ctx = (weblogic.ejb.container.interfaces.WLSessionEJBContext) bean.__WL_getEJBContext();

            // Set the business interface
	           ctx.setBusinessInterfaceClass( bIClass );

            // Call EJB business method:

         caughtThrowable = null;
         bean.createDeploymentType(par0, par1);
         }
        catch (java.lang.Throwable th)
        {
           caughtThrowable = th;

         }
        finally
         {
		   if( ctx != null ) {
				ctx.setBusinessInterfaceClass( null );
		   }

            bean.__WL_setMethodState(oldMethodState);
           weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
        }

        try {
             /* transaction retry */
             retry = super.__WL_postInvokeTxRetry(cleanupWrapper, caughtThrowable);
			} catch(java.lang.Throwable th) {
				caughtThrowable = th;
				retry = false;
			}

      } while (retry);

      try {

		 super.__WL_postInvokeCleanup(cleanupWrapper, caughtThrowable);

      } catch (java.lang.Exception e) {

         //if we reach here, the most likely cause is a RemoteException raised by
         //postInvoke tx processing. Simply rethrow it directly!

        if (e instanceof java.rmi.RemoteException) {
            throw (java.rmi.RemoteException)e;

         } else if (e instanceof com.garderen.cms.client.common.CMSException) {
            throw (com.garderen.cms.client.common.CMSException)e;

         } else {
            throw new java.rmi.UnexpectedException( "Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.createDeploymentType():" + weblogic.utils.PlatformConstants.EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace(e), e );
         }


      } // end try-catch block

   } // end of createDeploymentType()


   /**
    * Returns the default file source from the bean.
    */
   public com.garderen.cms.client.ejb.FileSource getDefaultFileSource() throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
   {
     java.lang.Throwable caughtThrowable = null;

      // With no parameters the context handler still gets an array, empty rather than null.
      InvocationWrapper cleanupWrapper = super.__WL_preInvoke( md_eo_getDefaultFileSource, new weblogic.ejb.container.internal.EJBContextHandler( md_eo_getDefaultFileSource, new Object[] {} ) );

      // Starts as null and is set only when the bean call returns normally; a pass that throws
      // leaves it unchanged.
      com.garderen.cms.client.ejb.FileSource retVal = null;

      boolean retry;
      do {
         com.garderen.cms.server.ejb.CMSOps_wap7s2_Intf bean = (com.garderen.cms.server.ejb.CMSOps_wap7s2_Intf) cleanupWrapper.getBean();

         int oldMethodState = bean.__WL_getMethodState();

         weblogic.ejb.container.interfaces.WLSessionEJBContext ctx = null;

        try
         {

            // Set the method state

           weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(bean);

           bean.__WL_setMethodState(128);

            // set ctx
            ctx = (weblogic.ejb.container.interfaces.WLSessionEJBContext) bean.__WL_getEJBContext();

            // Set the business interface
	           ctx.setBusinessInterfaceClass( bIClass );

            // Call EJB business method:

          caughtThrowable = null;
          retVal = bean.getDefaultFileSource();
         }
        catch (java.lang.Throwable th)
        {
           caughtThrowable = th;

         }
        finally
         {
		   if( ctx != null ) {
				ctx.setBusinessInterfaceClass( null );
		   }

            bean.__WL_setMethodState(oldMethodState);
           weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
        }

        try {
             /* transaction retry */
             retry = super.__WL_postInvokeTxRetry(cleanupWrapper, caughtThrowable);
			} catch(java.lang.Throwable th) {
				caughtThrowable = th;
				retry = false;
			}

      } while (retry);

      try {

		 super.__WL_postInvokeCleanup(cleanupWrapper, caughtThrowable);
		 // The return sits inside the try after cleanup, so the value reaches the caller only if
		 // cleanup does not throw.
		 return retVal;

      } catch (java.lang.Exception e) {

         //if we reach here, the most likely cause is a RemoteException raised by
         //postInvoke tx processing. Simply rethrow it directly!

        if (e instanceof java.rmi.RemoteException) {
            throw (java.rmi.RemoteException)e;

         } else if (e instanceof com.garderen.cms.client.common.CMSException) {
            throw (com.garderen.cms.client.common.CMSException)e;

         } else {
            throw new java.rmi.UnexpectedException( "Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.getDefaultFileSource():" + weblogic.utils.PlatformConstants.EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace(e), e );
         }


      } // end try-catch block

   } // end of getDefaultFileSource()


   /**
    * Deletes the specified version of a snapshot
    *
    * @param par0 ObjectId parameter to deleteSnapshotVersion.
    * @param par1 int parameter to deleteSnapshotVersion.
    * @param par2 SnapshotType parameter to deleteSnapshotVersion.
    */
   public int deleteSnapshotVersion(com.garderen.cms.client.common.ObjectId par0, int par1, com.garderen.cms.client.common.SnapshotType par2) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
   {
     java.lang.Throwable caughtThrowable = null;

      // The int parameter is boxed into an Integer because the handler takes an Object array.
      InvocationWrapper cleanupWrapper = super.__WL_preInvoke( md_eo_deleteSnapshotVersion_com_garderen_cms_client_common_ObjectIdicom_vignette_cms_client_common_SnapshotType, new weblogic.ejb.container.internal.EJBContextHandler( md_eo_deleteSnapshotVersion_com_garderen_cms_client_common_ObjectIdicom_vignette_cms_client_common_SnapshotType, new Object[] { par0, new Integer(par1), par2 } ) );

      // Defaults to 0 and is assigned only when the bean call returns normally.
      int retVal = 0;

      boolean retry;
      do {
         com.garderen.cms.server.ejb.CMSOps_wap7s2_Intf bean = (com.garderen.cms.server.ejb.CMSOps_wap7s2_Intf) cleanupWrapper.getBean();

         int oldMethodState = bean.__WL_getMethodState();

         weblogic.ejb.container.interfaces.WLSessionEJBContext ctx = null;

        try
         {

            // Set the method state

           weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(bean);

           bean.__WL_setMethodState(128);

            // set ctx
            ctx = (weblogic.ejb.container.interfaces.WLSessionEJBContext) bean.__WL_getEJBContext();

            // Set the business interface
	           ctx.setBusinessInterfaceClass( bIClass );

            // Call EJB business method:

          caughtThrowable = null;
          retVal = bean.deleteSnapshotVersion(par0, par1, par2);
         }
        catch (java.lang.Throwable th)
        {
           caughtThrowable = th;

         }
        finally
         {
		   if( ctx != null ) {
				ctx.setBusinessInterfaceClass( null );
		   }

            bean.__WL_setMethodState(oldMethodState);
           weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
        }

        try {
             /* transaction retry */
             retry = super.__WL_postInvokeTxRetry(cleanupWrapper, caughtThrowable);
			} catch(java.lang.Throwable th) {
				caughtThrowable = th;
				retry = false;
			}

      } while (retry);

      try {

		 super.__WL_postInvokeCleanup(cleanupWrapper, caughtThrowable);
		 // As in getDefaultFileSource, the value is returned only after cleanup completes without
		 // throwing.
		 return retVal;

      } catch (java.lang.Exception e) {

         //if we reach here, the most likely cause is a RemoteException raised by
         //postInvoke tx processing. Simply rethrow it directly!

        if (e instanceof java.rmi.RemoteException) {
            throw (java.rmi.RemoteException)e;

         } else if (e instanceof com.garderen.cms.client.common.CMSException) {
            throw (com.garderen.cms.client.common.CMSException)e;

         } else {
            throw new java.rmi.UnexpectedException( "Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.deleteSnapshotVersion():" + weblogic.utils.PlatformConstants.EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace(e), e );
         }


      } // end try-catch block

   } // end of deleteSnapshotVersion()


   /**
    * Returns the project bundle from the bean.
    *
    * @param par0 ObjectId parameter to getProjectBundle.
    * @param par1 ProjectBundleFlags parameter to getProjectBundle.
    * @param par2 boolean parameter to getProjectBundle.
    */
   public com.garderen.cms.client.common.ProjectBundle getProjectBundle(com.garderen.cms.client.common.ObjectId par0, com.garderen.cms.client.common.ProjectBundleFlags par1, boolean par2) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
   {
     java.lang.Throwable caughtThrowable = null;

      // The boolean parameter is boxed so it can go into the Object array.
      InvocationWrapper cleanupWrapper = super.__WL_preInvoke( md_eo_getProjectBundle_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ProjectBundleFlagsb, new weblogic.ejb.container.internal.EJBContextHandler( md_eo_getProjectBundle_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ProjectBundleFlagsb, new Object[] { par0, par1, new Boolean(par2) } ) );

      com.garderen.cms.client.common.ProjectBundle retVal = null;

      boolean retry;
      do {
         com.garderen.cms.server.ejb.CMSOps_wap7s2_Intf bean = (com.garderen.cms.server.ejb.CMSOps_wap7s2_Intf) cleanupWrapper.getBean();

         int oldMethodState = bean.__WL_getMethodState();

         weblogic.ejb.container.interfaces.WLSessionEJBContext ctx = null;

        try
         {

            // Set the method state

           weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(bean);

           bean.__WL_setMethodState(128);

            // set ctx
            ctx = (weblogic.ejb.container.interfaces.WLSessionEJBContext) bean.__WL_getEJBContext();

            // Set the business interface
	           ctx.setBusinessInterfaceClass( bIClass );

            // Call EJB business method:

          caughtThrowable = null;
          retVal = bean.getProjectBundle(par0, par1, par2);
         }
        catch (java.lang.Throwable th)
        {
           caughtThrowable = th;

         }
        finally
         {
		   if( ctx != null ) {
				ctx.setBusinessInterfaceClass( null );
		   }

            bean.__WL_setMethodState(oldMethodState);
           weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
        }

        try {
             /* transaction retry */
             retry = super.__WL_postInvokeTxRetry(cleanupWrapper, caughtThrowable);
			} catch(java.lang.Throwable th) {
				caughtThrowable = th;
				retry = false;
			}

      } while (retry);

      try {

		 super.__WL_postInvokeCleanup(cleanupWrapper, caughtThrowable);
		 // Returned only when cleanup completes without throwing.
		 return retVal;

      } catch (java.lang.Exception e) {

         //if we reach here, the most likely cause is a RemoteException raised by
         //postInvoke tx processing. Simply rethrow it directly!

        if (e instanceof java.rmi.RemoteException) {
            throw (java.rmi.RemoteException)e;

         } else if (e instanceof com.garderen.cms.client.common.CMSException) {
            throw (com.garderen.cms.client.common.CMSException)e;

         } else {
            throw new java.rmi.UnexpectedException( "Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.getProjectBundle():" + weblogic.utils.PlatformConstants.EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace(e), e );
         }


      } // end try-catch block

   } // end of getProjectBundle()


   /**
    * Finds objects that match the object name.
    *
    * @param par0 String[] parameter to findObjectsByName.
    * @param par1 CMSObjectType[] parameter to findObjectsByName.
    */
   public com.garderen.cms.client.ejb.CMSObject[] findObjectsByName(java.lang.String[] par0, com.garderen.cms.client.common.CMSObjectType[] par1) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
   {
     java.lang.Throwable caughtThrowable = null;

      // Both arrays are placed in the argument array as they are; nothing here checks them for
      // null or for being empty.
      InvocationWrapper cleanupWrapper = super.__WL_preInvoke( md_eo_findObjectsByName_ASAcom_vignette_cms_client_common_CMSObjectType, new weblogic.ejb.container.internal.EJBContextHandler( md_eo_findObjectsByName_ASAcom_vignette_cms_client_common_CMSObjectType, new Object[] { par0, par1 } ) );

      com.garderen.cms.client.ejb.CMSObject[] retVal = null;

      boolean retry;
      do {
         com.garderen.cms.server.ejb.CMSOps_wap7s2_Intf bean = (com.garderen.cms.server.ejb.CMSOps_wap7s2_Intf) cleanupWrapper.getBean();

         int oldMethodState = bean.__WL_getMethodState();

         weblogic.ejb.container.interfaces.WLSessionEJBContext ctx = null;

        try
         {

            // Set the method state

           weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(bean);

           bean.__WL_setMethodState(128);

            // set ctx
            ctx = (weblogic.ejb.container.interfaces.WLSessionEJBContext) bean.__WL_getEJBContext();

            // Set the business interface
	           ctx.setBusinessInterfaceClass( bIClass );

            // Call EJB business method:

          caughtThrowable = null;
          retVal = bean.findObjectsByName(par0, par1);
         }
        catch (java.lang.Throwable th)
        {
           caughtThrowable = th;

         }
        finally
         {
		   if( ctx != null ) {
				ctx.setBusinessInterfaceClass( null );
		   }

            bean.__WL_setMethodState(oldMethodState);
           weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
        }

        try {
             /* transaction retry */
             retry = super.__WL_postInvokeTxRetry(cleanupWrapper, caughtThrowable);
			} catch(java.lang.Throwable th) {
				caughtThrowable = th;
				retry = false;
			}

      } while (retry);

      try {

		 super.__WL_postInvokeCleanup(cleanupWrapper, caughtThrowable);
		 // Returned only when cleanup completes without throwing.
		 return retVal;

      } catch (java.lang.Exception e) {

         //if we reach here, the most likely cause is a RemoteException raised by
         //postInvoke tx processing. Simply rethrow it directly!

        if (e instanceof java.rmi.RemoteException) {
            throw (java.rmi.RemoteException)e;

         } else if (e instanceof com.garderen.cms.client.common.CMSException) {
            throw (com.garderen.cms.client.common.CMSException)e;

         } else {
            throw new java.rmi.UnexpectedException( "Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.findObjectsByName():" + weblogic.utils.PlatformConstants.EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace(e), e );
         }


      } // end try-catch block

   } // end of findObjectsByName()


   /**
    * Passes the supplied bundle to the bean.
    *
    * @param par0 ObjectId[] parameter to setBundles.
    * @param par1 CMSObjectBundle parameter to setBundles.
    */
   public void setBundles(com.garderen.cms.client.common.ObjectId[] par0, com.garderen.cms.client.common.CMSObjectBundle par1) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
   {
     java.lang.Throwable caughtThrowable = null;

      // As in findObjectsByName, the array and the bundle are passed on as they are with no checks
      // here.
      InvocationWrapper cleanupWrapper = super.__WL_preInvoke( md_eo_setBundles_Acom_vignette_cms_client_common_ObjectIdcom_vignette_cms_client_common_CMSObjectBundle, new weblogic.ejb.container.internal.EJBContextHandler( md_eo_setBundles_Acom_vignette_cms_client_common_ObjectIdcom_vignette_cms_client_common_CMSObjectBundle, new Object[] { par0, par1 } ) );

      boolean retry;
      do {
         com.garderen.cms.server.ejb.CMSOps_wap7s2_Intf bean = (com.garderen.cms.server.ejb.CMSOps_wap7s2_Intf) cleanupWrapper.getBean();

         int oldMethodState = bean.__WL_getMethodState();

         weblogic.ejb.container.interfaces.WLSessionEJBContext ctx = null;

        try
         {

            // Set the method state

           weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(bean);

           bean.__WL_setMethodState(128);

            // set ctx
            ctx = (weblogic.ejb.container.interfaces.WLSessionEJBContext) bean.__WL_getEJBContext();

            // Set the business interface
	           ctx.setBusinessInterfaceClass( bIClass );

            // Call EJB business method:

         caughtThrowable = null;
         bean.setBundles(par0, par1);
         }
        catch (java.lang.Throwable th)
        {
           caughtThrowable = th;

         }
        finally
         {
		   if( ctx != null ) {
				ctx.setBusinessInterfaceClass( null );
		   }

            bean.__WL_setMethodState(oldMethodState);
           weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
        }

        try {
             /* transaction retry */
             retry = super.__WL_postInvokeTxRetry(cleanupWrapper, caughtThrowable);
			} catch(java.lang.Throwable th) {
				caughtThrowable = th;
				retry = false;
			}

      } while (retry);

      try {

		 super.__WL_postInvokeCleanup(cleanupWrapper, caughtThrowable);

      } catch (java.lang.Exception e) {

         //if we reach here, the most likely cause is a RemoteException raised by
         //postInvoke tx processing. Simply rethrow it directly!

        if (e instanceof java.rmi.RemoteException) {
            throw (java.rmi.RemoteException)e;

         } else if (e instanceof com.garderen.cms.client.common.CMSException) {
            throw (com.garderen.cms.client.common.CMSException)e;

         } else {
            throw new java.rmi.UnexpectedException( "Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.setBundles():" + weblogic.utils.PlatformConstants.EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace(e), e );
         }


      } // end try-catch block

   } // end of setBundles()


   /**
    * Reports an updated object to the bean.
    *
    * @param par0 ObjectId parameter to objectUpdated.
    * @param par1 boolean parameter to objectUpdated.
    * @param par2 boolean parameter to objectUpdated.
    */
   public void objectUpdated(com.garderen.cms.client.common.ObjectId par0, boolean par1, boolean par2) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
   {
     java.lang.Throwable caughtThrowable = null;

      // Both boolean flags are boxed in their original order for the Object array.
      InvocationWrapper cleanupWrapper = super.__WL_preInvoke( md_eo_objectUpdated_com_garderen_cms_client_common_ObjectIdbb, new weblogic.ejb.container.internal.EJBContextHandler( md_eo_objectUpdated_com_garderen_cms_client_common_ObjectIdbb, new Object[] { par0, new Boolean(par1), new Boolean(par2) } ) );

      boolean retry;
      do {
         com.garderen.cms.server.ejb.CMSOps_wap7s2_Intf bean = (com.garderen.cms.server.ejb.CMSOps_wap7s2_Intf) cleanupWrapper.getBean();

         int oldMethodState = bean.__WL_getMethodState();

         weblogic.ejb.container.interfaces.WLSessionEJBContext ctx = null;

        try
         {

            // Set the method state

           weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(bean);

           bean.__WL_setMethodState(128);

            // set ctx
            ctx = (weblogic.ejb.container.interfaces.WLSessionEJBContext) bean.__WL_getEJBContext();

            // Set the business interface
	           ctx.setBusinessInterfaceClass( bIClass );

            // Call EJB business method:

         caughtThrowable = null;
         bean.objectUpdated(par0, par1, par2);
         }
        catch (java.lang.Throwable th)
        {
           caughtThrowable = th;

         }
        finally
         {
		   if( ctx != null ) {
				ctx.setBusinessInterfaceClass( null );
		   }

            bean.__WL_setMethodState(oldMethodState);
           weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
        }

        try {
             /* transaction retry */
             retry = super.__WL_postInvokeTxRetry(cleanupWrapper, caughtThrowable);
			} catch(java.lang.Throwable th) {
				caughtThrowable = th;
				retry = false;
			}

      } while (retry);

      try {

		 super.__WL_postInvokeCleanup(cleanupWrapper, caughtThrowable);

      } catch (java.lang.Exception e) {

         //if we reach here, the most likely cause is a RemoteException raised by
         //postInvoke tx processing. Simply rethrow it directly!

        if (e instanceof java.rmi.RemoteException) {
            throw (java.rmi.RemoteException)e;

         } else if (e instanceof com.garderen.cms.client.common.CMSException) {
            throw (com.garderen.cms.client.common.CMSException)e;

         } else {
            throw new java.rmi.UnexpectedException( "Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.objectUpdated():" + weblogic.utils.PlatformConstants.EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace(e), e );
         }


      } // end try-catch block

   } // end of objectUpdated()

}
