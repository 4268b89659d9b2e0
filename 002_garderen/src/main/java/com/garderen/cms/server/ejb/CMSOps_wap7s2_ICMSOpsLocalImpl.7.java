/*
 * Exposes each operation of the ICMSOpsLocal interface as a local stateless session object that
 * forwards the call to a pooled bean supplied by the WebLogic container. Every method follows the
 * same sequence. It packs its descriptor and arguments into an EJBContextHandler and calls
 * __WL_preInvoke once. It then invokes the bean inside a do-while loop, with the bean pushed on
 * AllowedMethodsHelper, its method state set to 128 and the business interface recorded on its
 * context, and all three are undone in finally. __WL_postInvokeTxRetry decides whether to repeat
 * the call, and __WL_postInvokeCleanup ends it. A failure is passed through if it is an
 * EJBException or CMSException and otherwise wrapped.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.BulkRequest;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.SnapshotType;
import com.garderen.cms.client.common.TaxonomyCategory;
import com.garderen.cms.client.ejb.CMSObject;
import com.garderen.cms.client.ejb.ICMSOpsLocal;
import java.io.Serializable;
import java.util.Date;

import javax.ejb.EJBException;

import weblogic.ejb.container.interfaces.WLSessionEJBContext;
import weblogic.ejb.container.internal.AllowedMethodsHelper;
import weblogic.ejb.container.internal.EJBContextHandler;
import weblogic.ejb.container.internal.InvocationWrapper;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.ejb.container.internal.StatelessLocalObject;
import weblogic.utils.PlatformConstants;
import weblogic.utils.StackTraceUtils;

public final class CMSOps_wap7s2_ICMSOpsLocalImpl extends StatelessLocalObject implements ICMSOpsLocal, PlatformConstants, Serializable {

   /**
    * Set on the bean's session context only for the length of each business call and cleared back
    * to null in finally, so the context names this interface while the bean runs and nothing
    * afterwards.
    */
   private static final Class bIClass = ICMSOpsLocal.class;
   /**
    * These descriptors are public static and never assigned in this class, so they must be set
    * from outside before the first call; each method reads its own one on entry and hands it to
    * both the context handler and __WL_preInvoke.
    */
   public static MethodDescriptor md_eo_findObjectIdByPlacementPath_S;
   public static MethodDescriptor md_eo_versionNameExists_S;
   public static MethodDescriptor md_eo_deleteSnapshots_java_util_Datecom_vignette_cms_client_common_SnapshotTypei;
   public static MethodDescriptor md_eo_getCategoryChildren_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectIdb;
   public static MethodDescriptor md_eo_addCategories_com_garderen_cms_client_common_ObjectIdASAS;
   public static MethodDescriptor md_eo_getCategoryChildren_com_garderen_cms_client_common_ObjectIdb;
   public static MethodDescriptor md_eo_findObjectIdsByName_ASAcom_vignette_cms_client_common_CMSObjectTypecom_vignette_cms_client_common_BulkRequest;
   public static MethodDescriptor md_eo_createObjects_Acom_vignette_cms_client_common_CMSObjectBundleb;
   public static MethodDescriptor md_eo_objectUpdated_com_garderen_cms_client_common_ObjectIdbbcom_vignette_cms_client_common_ObjectId;

   public ObjectId findObjectIdByPlacementPath( String placementPath )
      throws CMSException
   {
      // Holds the failure from the bean call or from the retry check; it is recorded rather than
      // thrown so the retry decision and cleanup still run and can act on it.
      Throwable localThrowable = null;
      // Result of __WL_postInvokeTxRetry; true sends the do-while round again to call the bean a
      // second time with the same arguments.
      boolean flag = false;

      MethodDescriptor md = md_eo_findObjectIdByPlacementPath_S;
      // The handler carries the descriptor and the argument array so the container sees which
      // method was called and with what; the same handler serves every retry pass.
      EJBContextHandler handler  = new EJBContextHandler(  md,  new Object[] {
        placementPath }  );
      // Runs once, before the loop, so all retry passes share this InvocationWrapper and only the
      // bean is fetched again each time.
      InvocationWrapper iw = super.__WL_preInvoke( md,  handler );
      // Stays null if the bean throws; should cleanup then return without throwing, null is what
      // the caller receives.
      ObjectId returnValue = null;
      do {
           // Taken from the wrapper on every pass, so a retry may run on a different bean
           // instance; the cast exposes the __WL_ state methods alongside the business method.
           CMSOps_wap7s2_Intf ejb = (CMSOps_wap7s2_Intf)iw.getBean();
           // Saved before any change so finally can put the bean back in the state it had, whether
           // the call returns or throws.
           int methodState = ejb.__WL_getMethodState();
           WLSessionEJBContext ctx = null;
           try
           {
              // Pushed before the call and popped in finally, which keeps the helper's stack
              // balanced even when the bean throws.
              AllowedMethodsHelper.pushBean( ejb );
              // The value 128 holds only while the business method runs; finally writes back the
              // saved state.
              ejb.__WL_setMethodState( 128 );
              // Assigned inside the try, so if fetching or casting the context fails, ctx stays
              // null and finally skips clearing it.
              ctx = (WLSessionEJBContext)ejb.__WL_getEJBContext();
              ctx.setBusinessInterfaceClass( bIClass );
              returnValue = ejb.findObjectIdByPlacementPath( placementPath );
           }
           catch (Throwable th)
           {
              // Catching Throwable, Errors included, means nothing escapes before the bean state
              // is restored and the retry check has seen the failure.
              localThrowable = th;
           } finally {
              // The null check covers a failure that happened before the context was obtained.
              if(ctx != null)
                ctx.setBusinessInterfaceClass( null );
              ejb.__WL_setMethodState( methodState );
              AllowedMethodsHelper.popBean();
           }

           try {
                // On success localThrowable is null and the container decides from the wrapper
                // alone whether to repeat; on failure it sees the recorded throwable.
                flag = super.__WL_postInvokeTxRetry( iw,  localThrowable );
           } catch (Throwable t) {
                // A failure in the retry check replaces the earlier throwable and forces the loop
                // to stop, so that newer failure is the one cleanup sees.
                localThrowable = t;
                flag = false;
           }
      } while(flag);

      try
        {
        // Any Exception raised here goes through the branches below; an Error is not caught and
        // reaches the caller unchanged.
        super.__WL_postInvokeCleanup( iw,  localThrowable );
        return returnValue;
        }
        catch (Exception e)
        {
            // EJBException is unchecked, so it is rethrown as it is without further wrapping.
            if (e instanceof EJBException)
            {
                throw (EJBException)e;
            }
            else if (e instanceof CMSException)
            {
                // CMSException is the one checked exception the interface method declares, so it
                // can reach the caller unchanged.
                throw (CMSException)e;
            }
            else
            {
                // Any other exception, such as an undeclared checked one, is wrapped with the bean
                // method's name, the line separator EOL from PlatformConstants and the full stack
                // trace text, and is also kept as the cause.
                throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.findObjectIdByPlacementPath():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
            }
        }
    }

    public boolean versionNameExists( String templateId )
      throws CMSException
   {
      Throwable localThrowable = null;
      boolean flag = false;

      MethodDescriptor md = md_eo_versionNameExists_S;
      EJBContextHandler handler  = new EJBContextHandler(  md,  new Object[] {
        templateId }  );
      InvocationWrapper iw = super.__WL_preInvoke( md,  handler );
      // Defaults to false, so a failure that cleanup does not rethrow gives the same answer as a
      // successful check that found nothing.
      boolean returnValue = false;
      do {
           CMSOps_wap7s2_Intf ejb = (CMSOps_wap7s2_Intf)iw.getBean();
           int methodState = ejb.__WL_getMethodState();
           WLSessionEJBContext ctx = null;
           try
           {
              AllowedMethodsHelper.pushBean( ejb );
              ejb.__WL_setMethodState( 128 );
              ctx = (WLSessionEJBContext)ejb.__WL_getEJBContext();
              ctx.setBusinessInterfaceClass( bIClass );
              // Overwritten on every retry pass, so only the value from the last pass is returned.
              returnValue = ejb.versionNameExists( templateId );
           }
           catch (Throwable th)
           {
              localThrowable = th;
           } finally {
              if(ctx != null)
                ctx.setBusinessInterfaceClass( null );
              ejb.__WL_setMethodState( methodState );
              AllowedMethodsHelper.popBean();
           }

           try {
                flag = super.__WL_postInvokeTxRetry( iw,  localThrowable );
           } catch (Throwable t) {
                localThrowable = t;
                flag = false;
           }
      } while(flag);

      try
        {
        super.__WL_postInvokeCleanup( iw,  localThrowable );
        return returnValue;
        }
        catch (Exception e)
        {
            if (e instanceof EJBException)
            {
                throw (EJBException)e;
            }
            else if (e instanceof CMSException)
            {
                throw (CMSException)e;
            }
            else
            {
                throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.versionNameExists():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
            }
        }
    }

    /**
     * numberToKeep is forwarded unchecked; zero or negative values reach the bean as given.
     */
    public int deleteSnapshots( Date expirationDate, SnapshotType snapshotType, int numberToKeep )
      throws CMSException
   {
      Throwable localThrowable = null;
      boolean flag = false;

      MethodDescriptor md = md_eo_deleteSnapshots_java_util_Datecom_vignette_cms_client_common_SnapshotTypei;
      // The int argument is boxed as an Integer because the handler's argument array holds only
      // objects.
      EJBContextHandler handler  = new EJBContextHandler(  md,  new Object[] {
        expirationDate, snapshotType, new Integer(numberToKeep) }  );
      InvocationWrapper iw = super.__WL_preInvoke( md,  handler );
      // Zero is returned if the bean fails and cleanup does not rethrow.
      int returnValue = 0;
      do {
           CMSOps_wap7s2_Intf ejb = (CMSOps_wap7s2_Intf)iw.getBean();
           int methodState = ejb.__WL_getMethodState();
           WLSessionEJBContext ctx = null;
           try
           {
              AllowedMethodsHelper.pushBean( ejb );
              ejb.__WL_setMethodState( 128 );
              ctx = (WLSessionEJBContext)ejb.__WL_getEJBContext();
              ctx.setBusinessInterfaceClass( bIClass );
              // The bean receives the primitive numberToKeep directly, not the boxed copy made for
              // the handler.
              returnValue = ejb.deleteSnapshots( expirationDate, snapshotType, numberToKeep );
           }
           catch (Throwable th)
           {
              localThrowable = th;
           } finally {
              if(ctx != null)
                ctx.setBusinessInterfaceClass( null );
              ejb.__WL_setMethodState( methodState );
              AllowedMethodsHelper.popBean();
           }

           try {
                flag = super.__WL_postInvokeTxRetry( iw,  localThrowable );
           } catch (Throwable t) {
                localThrowable = t;
                flag = false;
           }
      } while(flag);

      try
        {
        super.__WL_postInvokeCleanup( iw,  localThrowable );
        return returnValue;
        }
        catch (Exception e)
        {
            if (e instanceof EJBException)
            {
                throw (EJBException)e;
            }
            else if (e instanceof CMSException)
            {
                throw (CMSException)e;
            }
            else
            {
                throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.deleteSnapshots():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
            }
        }
    }

    /**
     * Overload taking a taxonomy category id as well; it uses its own descriptor, which lets the
     * container tell it apart from the two-argument form.
     */
    public TaxonomyCategory[] getCategoryChildren( ObjectId taxonomyCategory, ObjectId parentOid, boolean deep )
      throws CMSException
   {
      Throwable localThrowable = null;
      boolean flag = false;

      MethodDescriptor md = md_eo_getCategoryChildren_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectIdb;
      // deep is boxed as a Boolean only for the handler's argument array.
      EJBContextHandler handler  = new EJBContextHandler(  md,  new Object[] {
        taxonomyCategory, parentOid, new Boolean(deep) }  );
      InvocationWrapper iw = super.__WL_preInvoke( md,  handler );
      TaxonomyCategory[] returnValue = null;
      do {
           CMSOps_wap7s2_Intf ejb = (CMSOps_wap7s2_Intf)iw.getBean();
           int methodState = ejb.__WL_getMethodState();
           WLSessionEJBContext ctx = null;
           try
           {
              AllowedMethodsHelper.pushBean( ejb );
              ejb.__WL_setMethodState( 128 );
              ctx = (WLSessionEJBContext)ejb.__WL_getEJBContext();
              ctx.setBusinessInterfaceClass( bIClass );
              // A null array from the bean is passed straight back to the caller; nothing here
              // checks the result.
              returnValue = ejb.getCategoryChildren( taxonomyCategory, parentOid, deep );
           }
           catch (Throwable th)
           {
              localThrowable = th;
           } finally {
              if(ctx != null)
                ctx.setBusinessInterfaceClass( null );
              ejb.__WL_setMethodState( methodState );
              AllowedMethodsHelper.popBean();
           }

           try {
                flag = super.__WL_postInvokeTxRetry( iw,  localThrowable );
           } catch (Throwable t) {
                localThrowable = t;
                flag = false;
           }
      } while(flag);

      try
        {
        super.__WL_postInvokeCleanup( iw,  localThrowable );
        return returnValue;
        }
        catch (Exception e)
        {
            if (e instanceof EJBException)
            {
                throw (EJBException)e;
            }
            else if (e instanceof CMSException)
            {
                throw (CMSException)e;
            }
            else
            {
                // Both overloads build the same message text, so the stack trace in it is what
                // shows which one failed.
                throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.getCategoryChildren():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
            }
        }
    }

    /**
     * Neither array is checked here; null or unequal-length arrays reach the bean as given.
     */
    public ObjectId[] addCategories( ObjectId object, String[] categoryPaths, String[] categoryLocale )
      throws CMSException
   {
      Throwable localThrowable = null;
      boolean flag = false;

      MethodDescriptor md = md_eo_addCategories_com_garderen_cms_client_common_ObjectIdASAS;
      // The argument array holds references to the caller's arrays, so the handler sees exactly
      // what the bean will receive.
      EJBContextHandler handler  = new EJBContextHandler(  md,  new Object[] {
        object, categoryPaths, categoryLocale }  );
      InvocationWrapper iw = super.__WL_preInvoke( md,  handler );
      ObjectId[] returnValue = null;
      do {
           CMSOps_wap7s2_Intf ejb = (CMSOps_wap7s2_Intf)iw.getBean();
           int methodState = ejb.__WL_getMethodState();
           WLSessionEJBContext ctx = null;
           try
           {
              AllowedMethodsHelper.pushBean( ejb );
              ejb.__WL_setMethodState( 128 );
              ctx = (WLSessionEJBContext)ejb.__WL_getEJBContext();
              ctx.setBusinessInterfaceClass( bIClass );
              // The ids the bean returns are handed back as they are, with no copy or filtering in
              // between.
              returnValue = ejb.addCategories( object, categoryPaths, categoryLocale );
           }
           catch (Throwable th)
           {
              localThrowable = th;
           } finally {
              if(ctx != null)
                ctx.setBusinessInterfaceClass( null );
              ejb.__WL_setMethodState( methodState );
              AllowedMethodsHelper.popBean();
           }

           try {
                flag = super.__WL_postInvokeTxRetry( iw,  localThrowable );
           } catch (Throwable t) {
                localThrowable = t;
                flag = false;
           }
      } while(flag);

      try
        {
        super.__WL_postInvokeCleanup( iw,  localThrowable );
        return returnValue;
        }
        catch (Exception e)
        {
            if (e instanceof EJBException)
            {
                throw (EJBException)e;
            }
            else if (e instanceof CMSException)
            {
                throw (CMSException)e;
            }
            else
            {
                throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.addCategories():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
            }
        }
    }

    /**
     * Two-argument overload with its own descriptor; apart from the argument list its call path
     * matches the three-argument form.
     */
    public TaxonomyCategory[] getCategoryChildren( ObjectId parentOid, boolean deep )
      throws CMSException
   {
      Throwable localThrowable = null;
      boolean flag = false;

      MethodDescriptor md = md_eo_getCategoryChildren_com_garderen_cms_client_common_ObjectIdb;
      // Only two entries go into this argument array, matching the two parameters; deep is boxed
      // again here.
      EJBContextHandler handler  = new EJBContextHandler(  md,  new Object[] {
        parentOid, new Boolean(deep) }  );
      InvocationWrapper iw = super.__WL_preInvoke( md,  handler );
      TaxonomyCategory[] returnValue = null;
      do {
           CMSOps_wap7s2_Intf ejb = (CMSOps_wap7s2_Intf)iw.getBean();
           int methodState = ejb.__WL_getMethodState();
           WLSessionEJBContext ctx = null;
           try
           {
              AllowedMethodsHelper.pushBean( ejb );
              ejb.__WL_setMethodState( 128 );
              ctx = (WLSessionEJBContext)ejb.__WL_getEJBContext();
              ctx.setBusinessInterfaceClass( bIClass );
              // Dispatches to the bean's two-argument overload, chosen at compile time by the
              // parameter types.
              returnValue = ejb.getCategoryChildren( parentOid, deep );
           }
           catch (Throwable th)
           {
              localThrowable = th;
           } finally {
              if(ctx != null)
                ctx.setBusinessInterfaceClass( null );
              ejb.__WL_setMethodState( methodState );
              AllowedMethodsHelper.popBean();
           }

           try {
                flag = super.__WL_postInvokeTxRetry( iw,  localThrowable );
           } catch (Throwable t) {
                localThrowable = t;
                flag = false;
           }
      } while(flag);

      try
        {
        super.__WL_postInvokeCleanup( iw,  localThrowable );
        return returnValue;
        }
        catch (Exception e)
        {
            if (e instanceof EJBException)
            {
                throw (EJBException)e;
            }
            else if (e instanceof CMSException)
            {
                throw (CMSException)e;
            }
            else
            {
                throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.getCategoryChildren():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
            }
        }
    }

    /**
     * namePatterns, container and br are forwarded unchecked, so an empty or null array is the
     * bean's to handle.
     */
    public ObjectId[] findObjectIdsByName( String[] namePatterns, CMSObjectType[] container, BulkRequest br )
      throws CMSException
   {
      Throwable localThrowable = null;
      boolean flag = false;

      MethodDescriptor md = md_eo_findObjectIdsByName_ASAcom_vignette_cms_client_common_CMSObjectTypecom_vignette_cms_client_common_BulkRequest;
      // All three arguments are already objects, so none is boxed before going into the argument
      // array.
      EJBContextHandler handler  = new EJBContextHandler(  md,  new Object[] {
        namePatterns, container, br }  );
      InvocationWrapper iw = super.__WL_preInvoke( md,  handler );
      ObjectId[] returnValue = null;
      do {
           CMSOps_wap7s2_Intf ejb = (CMSOps_wap7s2_Intf)iw.getBean();
           int methodState = ejb.__WL_getMethodState();
           WLSessionEJBContext ctx = null;
           try
           {
              AllowedMethodsHelper.pushBean( ejb );
              ejb.__WL_setMethodState( 128 );
              ctx = (WLSessionEJBContext)ejb.__WL_getEJBContext();
              ctx.setBusinessInterfaceClass( bIClass );
              // A retry pass calls the bean with the same BulkRequest object, so any state the
              // bean left on it is carried into that pass.
              returnValue = ejb.findObjectIdsByName( namePatterns, container, br );
           }
           catch (Throwable th)
           {
              localThrowable = th;
           } finally {
              if(ctx != null)
                ctx.setBusinessInterfaceClass( null );
              ejb.__WL_setMethodState( methodState );
              AllowedMethodsHelper.popBean();
           }

           try {
                flag = super.__WL_postInvokeTxRetry( iw,  localThrowable );
           } catch (Throwable t) {
                localThrowable = t;
                flag = false;
           }
      } while(flag);

      try
        {
        super.__WL_postInvokeCleanup( iw,  localThrowable );
        return returnValue;
        }
        catch (Exception e)
        {
            if (e instanceof EJBException)
            {
                throw (EJBException)e;
            }
            else if (e instanceof CMSException)
            {
                throw (CMSException)e;
            }
            else
            {
                throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.findObjectIdsByName():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
            }
        }
    }

    /**
     * includePermissions is forwarded unchanged and only boxed for the handler.
     */
    public CMSObject[] createObjects( CMSObjectBundle[] bundles, boolean includePermissions )
      throws CMSException
   {
      Throwable localThrowable = null;
      boolean flag = false;

      MethodDescriptor md = md_eo_createObjects_Acom_vignette_cms_client_common_CMSObjectBundleb;
      // Only includePermissions needs boxing; the bundle array goes in as it is.
      EJBContextHandler handler  = new EJBContextHandler(  md,  new Object[] {
        bundles, new Boolean(includePermissions) }  );
      InvocationWrapper iw = super.__WL_preInvoke( md,  handler );
      CMSObject[] returnValue = null;
      do {
           CMSOps_wap7s2_Intf ejb = (CMSOps_wap7s2_Intf)iw.getBean();
           int methodState = ejb.__WL_getMethodState();
           WLSessionEJBContext ctx = null;
           try
           {
              AllowedMethodsHelper.pushBean( ejb );
              ejb.__WL_setMethodState( 128 );
              ctx = (WLSessionEJBContext)ejb.__WL_getEJBContext();
              ctx.setBusinessInterfaceClass( bIClass );
              // The created objects from the final pass are what the caller gets; a pass that
              // fails leaves the previous value in returnValue.
              returnValue = ejb.createObjects( bundles, includePermissions );
           }
           catch (Throwable th)
           {
              localThrowable = th;
           } finally {
              if(ctx != null)
                ctx.setBusinessInterfaceClass( null );
              ejb.__WL_setMethodState( methodState );
              AllowedMethodsHelper.popBean();
           }

           try {
                flag = super.__WL_postInvokeTxRetry( iw,  localThrowable );
           } catch (Throwable t) {
                localThrowable = t;
                flag = false;
           }
      } while(flag);

      try
        {
        super.__WL_postInvokeCleanup( iw,  localThrowable );
        return returnValue;
        }
        catch (Exception e)
        {
            if (e instanceof EJBException)
            {
                throw (EJBException)e;
            }
            else if (e instanceof CMSException)
            {
                throw (CMSException)e;
            }
            else
            {
                throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.createObjects():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
            }
        }
    }

    /**
     * No value is returned, so this method has no returnValue and only the flow of exceptions
     * tells the caller whether it failed.
     */
    public void objectUpdated( ObjectId oid, boolean doPublish, boolean doSaveSnapshot, ObjectId oidToExclude )
      throws CMSException
   {
      Throwable localThrowable = null;
      boolean flag = false;

      MethodDescriptor md = md_eo_objectUpdated_com_garderen_cms_client_common_ObjectIdbbcom_vignette_cms_client_common_ObjectId;
      // Both boolean flags are boxed in their declared order between the two ids so the argument
      // array lines up with the method's parameters.
      EJBContextHandler handler  = new EJBContextHandler(  md,  new Object[] {
        oid, new Boolean(doPublish), new Boolean(doSaveSnapshot), oidToExclude }  );
      InvocationWrapper iw = super.__WL_preInvoke( md,  handler );
      do {
           CMSOps_wap7s2_Intf ejb = (CMSOps_wap7s2_Intf)iw.getBean();
           int methodState = ejb.__WL_getMethodState();
           WLSessionEJBContext ctx = null;
           try
           {
              AllowedMethodsHelper.pushBean( ejb );
              ejb.__WL_setMethodState( 128 );
              ctx = (WLSessionEJBContext)ejb.__WL_getEJBContext();
              ctx.setBusinessInterfaceClass( bIClass );
              // The call's only effect is on the bean side; a retry pass simply repeats it with
              // the same four arguments.
              ejb.objectUpdated( oid, doPublish, doSaveSnapshot, oidToExclude );
           }
           catch (Throwable th)
           {
              localThrowable = th;
           } finally {
              if(ctx != null)
                ctx.setBusinessInterfaceClass( null );
              ejb.__WL_setMethodState( methodState );
              AllowedMethodsHelper.popBean();
           }

           try {
                flag = super.__WL_postInvokeTxRetry( iw,  localThrowable );
           } catch (Throwable t) {
                localThrowable = t;
                flag = false;
           }
      } while(flag);

      try
        {
        super.__WL_postInvokeCleanup( iw,  localThrowable );
        // Reached only when cleanup does not throw; there is nothing to hand back, so the method
        // just ends.
        return;
        }
        catch (Exception e)
        {
            if (e instanceof EJBException)
            {
                throw (EJBException)e;
            }
            else if (e instanceof CMSException)
            {
                throw (CMSException)e;
            }
            else
            {
                // Wrapped like the other methods, keeping the cause so the trace of the failure
                // stays with the EJBException.
                throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.objectUpdated():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
            }
        }
    }

}
