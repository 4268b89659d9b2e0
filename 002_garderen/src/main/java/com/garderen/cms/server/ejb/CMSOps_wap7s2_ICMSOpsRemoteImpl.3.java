/*
 * Forwards eight remote CMS operations to a stateless session bean instance, wrapping each call in
 * the WebLogic container's invocation protocol. Every method runs the same sequence: it looks up
 * its static MethodDescriptor, packs its arguments into an EJBContextHandler and calls
 * __WL_preInvoke to get an InvocationWrapper. A do-while loop then takes the bean from the
 * wrapper, pushes it on AllowedMethodsHelper, sets method state 128 and the business interface on
 * its context, calls the bean's same-named method and undoes those settings in finally, repeating
 * while __WL_postInvokeTxRetry returns true. __WL_postInvokeCleanup then receives the recorded
 * Throwable, and anything it throws reaches the caller as a RemoteException, a CMSException or a
 * wrapping UnexpectedException.
 */
package com.garderen.cms.server.ejb;
import com.garderen.cms.client.common.CMSException;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;

import weblogic.ejb.container.interfaces.WLSessionEJBContext;
import weblogic.ejb.container.internal.AllowedMethodsHelper;
import weblogic.ejb.container.internal.EJBContextHandler;
import weblogic.ejb.container.internal.InvocationWrapper;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.utils.StackTraceUtils;

/**
 * Declared final and without instance fields: each call keeps its bean, context, saved state and
 * error in local variables, so concurrent calls share only the static descriptors and bIClass.
 */
public final class CMSOps_wap7s2_ICMSOpsRemoteImpl extends weblogic.ejb.container.internal.StatelessRemoteObject implements CMSOps_wap7s2_ICMSOpsRemoteIntf, weblogic.utils.PlatformConstants, weblogic.ejb.spi.BusinessObject
{
  /**
   * Business interface class set on the bean's session context for the length of each bean call
   * and reset to null in finally, so the context names ICMSOpsRemote only while a call from this
   * object is in progress.
   */
  private static final Class bIClass = com.garderen.cms.client.ejb.ICMSOpsRemote.class;
	/**
	 * One descriptor per operation, passed both to __WL_preInvoke and to the EJBContextHandler of
	 * that call; they are public, static and not final, and nothing in this class assigns them, so
	 * each method reads whatever value is stored when it is called.
	 */
	public static MethodDescriptor md_eo_unlockObject_com_garderen_cms_client_common_ObjectIdbcom_vignette_cms_client_common_BulkRequest;
	public static MethodDescriptor md_eo_startScheduledWorkflow_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectIdcom_vignette_cms_client_ejb_WfRequester;
	public static MethodDescriptor md_eo_getProjectChildCount_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ProjectQuery;
	public static MethodDescriptor md_eo_addChildCategory_com_garderen_cms_client_common_ObjectIdSS;
	public static MethodDescriptor md_eo_purgeDeletedObjects_Acom_vignette_cms_client_common_ObjectIdcom_vignette_cms_client_common_BulkRequest;
	public static MethodDescriptor md_eo_deploymentTypeExists_com_garderen_cms_client_common_CMSObjectTypeS;
	public static MethodDescriptor md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectIdb;
	public static MethodDescriptor md_eo_getPayloadContent_com_garderen_cms_client_common_ObjectIdS;

	// Method: unlockObject
  public void unlockObject(com.garderen.cms.client.common.ObjectId objectId, boolean flag, com.garderen.cms.client.common.BulkRequest bulkreq)
    throws CMSException, RemoteException
  {
  	// Holds the Throwable from the bean call or the retry check; it starts null so a clean call
  	// hands null to __WL_postInvokeTxRetry and __WL_postInvokeCleanup.
  	Throwable t = null;

  	MethodDescriptor md = md_eo_unlockObject_com_garderen_cms_client_common_ObjectIdbcom_vignette_cms_client_common_BulkRequest;

  	// Arguments go into the Object array in declaration order, and the primitive flag must be
  	// boxed to fit: unlockObject(id, true, req) yields {id, a Boolean holding true, req}.
  	InvocationWrapper iw = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] {objectId,new Boolean(flag),bulkreq}  ));

    int retryCount = 0;
    boolean success;
    do
    {
      // The bean is fetched from iw on every pass, so each pass calls whatever instance iw holds
      // at that moment.
      Object bean = iw.getBean();
      // The cast happens outside the try, so a bean of another type throws ClassCastException
      // straight out of the method, before any push or state change.
      CMSOps_wap7s2_Intf ss = (CMSOps_wap7s2_Intf) bean;
      WLSessionEJBContext ctx = null;
      // Saved before any change so finally can put back the state the bean had before this call;
      // state 128 is in force only while the bean method runs, even when it throws.
      int methodCase = ss.__WL_getMethodState();
      try
      {
        // Pushed before the call and popped in finally, keeping the helper's stack at one push per
        // pop on every pass, whether the bean call succeeds or throws.
        AllowedMethodsHelper.pushBean(ss);
        ss.__WL_setMethodState(128);
        ctx = (WLSessionEJBContext)ss.__WL_getEJBContext();
        // ctx is assigned before the interface is set, so if __WL_getEJBContext or the cast fails
        // the finally block sees null and skips the reset.
        ctx.setBusinessInterfaceClass(bIClass);
        ss.unlockObject( objectId, flag, bulkreq );
      }
      catch (Throwable t2)
      {
        // Any Throwable, checked or not, is caught here rather than propagated, so the retry check
        // and cleanup below always get to see it.
        t = t2;
      }
      finally
      {
      	if (ctx != null)
      		ctx.setBusinessInterfaceClass(null);
        ss.__WL_setMethodState(methodCase);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        // A true result sends the loop around for another call to the bean; false ends it and
        // leaves t as the outcome handed to cleanup.
        success = super.__WL_postInvokeTxRetry(iw, t);
      }
      catch (Throwable t3)
      {
        // If the retry check itself throws, that Throwable replaces the bean's failure and the
        // loop stops, so cleanup receives the check's error instead.
        t = t3;
        success = false;
      }
    }
    while (success);
    
    try
    {
      // Cleanup runs once, after the final pass, and receives the Throwable recorded by the loop,
      // or null.
      super.__WL_postInvokeCleanup(iw, t);
    }
    catch (Exception e)
    {
      // Only Exception is caught, so an Error thrown by cleanup propagates unchanged;
      // RemoteException and CMSException are rethrown as they are because the method declares
      // both.
      if (e instanceof RemoteException )
        throw (RemoteException)e;
      if (e instanceof CMSException )
        throw (CMSException)e;
      // Any other Exception, for example an IllegalStateException, is wrapped so the caller still
      // gets a RemoteException subtype: the message names CMSOpsBean.unlockObject(), then EOL and
      // the full stack trace text of e, which is also kept as the cause.
      throw new UnexpectedException( "Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.unlockObject():" + EOL + StackTraceUtils.throwable2StackTrace(e), e );
      //A CMSException is allowed or any RemoteException.
    }
  }

	// Method: startScheduledWorkflow
  public void startScheduledWorkflow(com.garderen.cms.client.common.ObjectId objectId, com.garderen.cms.client.common.ObjectId objectId1, com.garderen.cms.client.ejb.WfRequester wfrequester)
    throws CMSException, RemoteException
  {
  	Throwable t = null;

  	MethodDescriptor md = md_eo_startScheduledWorkflow_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectIdcom_vignette_cms_client_ejb_WfRequester;

  	// Same protocol as unlockObject; both ObjectId arguments travel in the context's array in call
  	// order, objectId before objectId1, and no boxing is needed because none is primitive.
  	InvocationWrapper iw = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] {objectId,objectId1,wfrequester}  ));

    int retryCount = 0;
    boolean success;
    do
    {
      Object bean = iw.getBean();
      CMSOps_wap7s2_Intf ss = (CMSOps_wap7s2_Intf) bean;
      WLSessionEJBContext ctx = null;
      int methodCase = ss.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(ss);
        ss.__WL_setMethodState(128);
        ctx = (WLSessionEJBContext)ss.__WL_getEJBContext();
        ctx.setBusinessInterfaceClass(bIClass);
        // With a void result, only t carries the outcome of each pass out of the loop.
        ss.startScheduledWorkflow( objectId, objectId1, wfrequester );
      }
      catch (Throwable t2)
      {
        t = t2;
      }
      finally
      {
      	if (ctx != null)
      		ctx.setBusinessInterfaceClass(null);
        ss.__WL_setMethodState(methodCase);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        success = super.__WL_postInvokeTxRetry(iw, t);
      }
      catch (Throwable t3)
      {
        t = t3;
        success = false;
      }
    }
    while (success);
    
    try
    {
      super.__WL_postInvokeCleanup(iw, t);
    }
    catch (Exception e)
    {
      if (e instanceof RemoteException )
        throw (RemoteException)e;
      if (e instanceof CMSException )
        throw (CMSException)e;
      throw new UnexpectedException( "Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.startScheduledWorkflow():" + EOL + StackTraceUtils.throwable2StackTrace(e), e );
      //A CMSException is allowed or any RemoteException.
    }
  }

	// Method: getProjectChildCount
  public int getProjectChildCount(com.garderen.cms.client.common.ObjectId objectId, com.garderen.cms.client.common.ProjectQuery projectquery)
    throws CMSException, RemoteException
  {
  	Throwable t = null;

  	MethodDescriptor md = md_eo_getProjectChildCount_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ProjectQuery;

  	InvocationWrapper iw = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] {objectId,projectquery}  ));

    int retryCount = 0;
    boolean success;
    // Initialised to 0 because Java needs a definite value before the return; if a pass throws, it
    // keeps the default or an earlier pass's count.
    int returnValue = 0;
    do
    {
      Object bean = iw.getBean();
      CMSOps_wap7s2_Intf ss = (CMSOps_wap7s2_Intf) bean;
      WLSessionEJBContext ctx = null;
      int methodCase = ss.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(ss);
        ss.__WL_setMethodState(128);
        ctx = (WLSessionEJBContext)ss.__WL_getEJBContext();
        ctx.setBusinessInterfaceClass(bIClass);
        // Each pass overwrites the result: if a first pass returns 5 and __WL_postInvokeTxRetry
        // returns true, a second pass returning 7 makes 7 the count returned.
        returnValue = ss.getProjectChildCount( objectId, projectquery );
      }
      catch (Throwable t2)
      {
        t = t2;
      }
      finally
      {
      	if (ctx != null)
      		ctx.setBusinessInterfaceClass(null);
        ss.__WL_setMethodState(methodCase);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        success = super.__WL_postInvokeTxRetry(iw, t);
      }
      catch (Throwable t3)
      {
        t = t3;
        success = false;
      }
    }
    while (success);
    
    try
    {
      super.__WL_postInvokeCleanup(iw, t);
    }
    catch (Exception e)
    {
      if (e instanceof RemoteException )
        throw (RemoteException)e;
      if (e instanceof CMSException )
        throw (CMSException)e;
      throw new UnexpectedException( "Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.getProjectChildCount():" + EOL + StackTraceUtils.throwable2StackTrace(e), e );
      //A CMSException is allowed or any RemoteException.
    }

	  // Reached only when cleanup returns without throwing; the value is then the count from the
	  // last pass that completed, or 0 if none did.
	  return returnValue;
  }

	// Method: addChildCategory
  public com.garderen.cms.client.common.ObjectId addChildCategory(com.garderen.cms.client.common.ObjectId categoryId, java.lang.String name, java.lang.String title)
    throws CMSException, RemoteException
  {
  	Throwable t = null;

  	MethodDescriptor md = md_eo_addChildCategory_com_garderen_cms_client_common_ObjectIdSS;

  	// categoryId, name and title go into the array unchanged, nulls included, in the same order as
  	// the bean call below.
  	InvocationWrapper iw = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] {categoryId,name,title}  ));

    int retryCount = 0;
    boolean success;
    // Starts null, so the caller receives null either when the bean returned null or when cleanup
    // returns normally after no pass produced an ObjectId.
    com.garderen.cms.client.common.ObjectId returnValue = null;
    do
    {
      Object bean = iw.getBean();
      CMSOps_wap7s2_Intf ss = (CMSOps_wap7s2_Intf) bean;
      WLSessionEJBContext ctx = null;
      int methodCase = ss.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(ss);
        ss.__WL_setMethodState(128);
        ctx = (WLSessionEJBContext)ss.__WL_getEJBContext();
        ctx.setBusinessInterfaceClass(bIClass);
        returnValue = ss.addChildCategory( categoryId, name, title );
      }
      catch (Throwable t2)
      {
        t = t2;
      }
      finally
      {
      	if (ctx != null)
      		ctx.setBusinessInterfaceClass(null);
        ss.__WL_setMethodState(methodCase);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        success = super.__WL_postInvokeTxRetry(iw, t);
      }
      catch (Throwable t3)
      {
        t = t3;
        success = false;
      }
    }
    while (success);
    
    try
    {
      super.__WL_postInvokeCleanup(iw, t);
    }
    catch (Exception e)
    {
      if (e instanceof RemoteException )
        throw (RemoteException)e;
      if (e instanceof CMSException )
        throw (CMSException)e;
      throw new UnexpectedException( "Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.addChildCategory():" + EOL + StackTraceUtils.throwable2StackTrace(e), e );
      //A CMSException is allowed or any RemoteException.
    }

	  return returnValue;
  }

	// Method: purgeDeletedObjects
  public void purgeDeletedObjects(com.garderen.cms.client.common.ObjectId objectids[], com.garderen.cms.client.common.BulkRequest bulkreq)
    throws CMSException, RemoteException
  {
  	Throwable t = null;

  	MethodDescriptor md = md_eo_purgeDeletedObjects_Acom_vignette_cms_client_common_ObjectIdcom_vignette_cms_client_common_BulkRequest;

  	// The whole ObjectId array becomes a single element of the Object array, so a call with three
  	// ids yields the two-element argument list {objectids, bulkreq}, not four elements.
  	InvocationWrapper iw = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] {objectids,bulkreq}  ));

    int retryCount = 0;
    boolean success;
    do
    {
      Object bean = iw.getBean();
      CMSOps_wap7s2_Intf ss = (CMSOps_wap7s2_Intf) bean;
      WLSessionEJBContext ctx = null;
      int methodCase = ss.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(ss);
        ss.__WL_setMethodState(128);
        ctx = (WLSessionEJBContext)ss.__WL_getEJBContext();
        ctx.setBusinessInterfaceClass(bIClass);
        ss.purgeDeletedObjects( objectids, bulkreq );
      }
      catch (Throwable t2)
      {
        t = t2;
      }
      finally
      {
      	if (ctx != null)
      		ctx.setBusinessInterfaceClass(null);
        ss.__WL_setMethodState(methodCase);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        success = super.__WL_postInvokeTxRetry(iw, t);
      }
      catch (Throwable t3)
      {
        t = t3;
        success = false;
      }
    }
    while (success);
    
    try
    {
      super.__WL_postInvokeCleanup(iw, t);
    }
    catch (Exception e)
    {
      if (e instanceof RemoteException )
        throw (RemoteException)e;
      if (e instanceof CMSException )
        throw (CMSException)e;
      throw new UnexpectedException( "Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.purgeDeletedObjects():" + EOL + StackTraceUtils.throwable2StackTrace(e), e );
      //A CMSException is allowed or any RemoteException.
    }
  }

	// Method: deploymentTypeExists
  public boolean deploymentTypeExists(com.garderen.cms.client.common.CMSObjectType cmsobjecttype, java.lang.String s)
    throws CMSException, RemoteException
  {
  	Throwable t = null;

  	MethodDescriptor md = md_eo_deploymentTypeExists_com_garderen_cms_client_common_CMSObjectTypeS;

  	InvocationWrapper iw = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] {cmsobjecttype,s}  ));

    int retryCount = 0;
    boolean success;
    // Defaults to false, so a failed pass whose cleanup does not throw yields false rather than an
    // answer from the bean.
    boolean returnValue = false;
    do
    {
      Object bean = iw.getBean();
      CMSOps_wap7s2_Intf ss = (CMSOps_wap7s2_Intf) bean;
      WLSessionEJBContext ctx = null;
      int methodCase = ss.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(ss);
        ss.__WL_setMethodState(128);
        ctx = (WLSessionEJBContext)ss.__WL_getEJBContext();
        ctx.setBusinessInterfaceClass(bIClass);
        returnValue = ss.deploymentTypeExists( cmsobjecttype, s );
      }
      catch (Throwable t2)
      {
        t = t2;
      }
      finally
      {
      	if (ctx != null)
      		ctx.setBusinessInterfaceClass(null);
        ss.__WL_setMethodState(methodCase);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        success = super.__WL_postInvokeTxRetry(iw, t);
      }
      catch (Throwable t3)
      {
        t = t3;
        success = false;
      }
    }
    while (success);
    
    try
    {
      super.__WL_postInvokeCleanup(iw, t);
    }
    catch (Exception e)
    {
      if (e instanceof RemoteException )
        throw (RemoteException)e;
      if (e instanceof CMSException )
        throw (CMSException)e;
      throw new UnexpectedException( "Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.deploymentTypeExists():" + EOL + StackTraceUtils.throwable2StackTrace(e), e );
      //A CMSException is allowed or any RemoteException.
    }

	  return returnValue;
  }

	// Method: restoreSnapshot
  public void restoreSnapshot(com.garderen.cms.client.common.ObjectId objectId1, com.garderen.cms.client.common.ObjectId objectId, boolean flag)
    throws CMSException, RemoteException
  {
  	Throwable t = null;

  	MethodDescriptor md = md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectIdb;

  	// Arguments keep the parameter order, objectId1 first and objectId second, with flag boxed
  	// last; the bean call below passes the same three in the same order.
  	InvocationWrapper iw = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] {objectId1,objectId,new Boolean(flag)}  ));

    int retryCount = 0;
    boolean success;
    do
    {
      Object bean = iw.getBean();
      CMSOps_wap7s2_Intf ss = (CMSOps_wap7s2_Intf) bean;
      WLSessionEJBContext ctx = null;
      int methodCase = ss.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(ss);
        ss.__WL_setMethodState(128);
        ctx = (WLSessionEJBContext)ss.__WL_getEJBContext();
        ctx.setBusinessInterfaceClass(bIClass);
        ss.restoreSnapshot( objectId1, objectId, flag );
      }
      catch (Throwable t2)
      {
        t = t2;
      }
      finally
      {
      	if (ctx != null)
      		ctx.setBusinessInterfaceClass(null);
        ss.__WL_setMethodState(methodCase);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        success = super.__WL_postInvokeTxRetry(iw, t);
      }
      catch (Throwable t3)
      {
        t = t3;
        success = false;
      }
    }
    while (success);
    
    try
    {
      super.__WL_postInvokeCleanup(iw, t);
    }
    catch (Exception e)
    {
      if (e instanceof RemoteException )
        throw (RemoteException)e;
      if (e instanceof CMSException )
        throw (CMSException)e;
      throw new UnexpectedException( "Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.restoreSnapshot():" + EOL + StackTraceUtils.throwable2StackTrace(e), e );
      //A CMSException is allowed or any RemoteException.
    }
  }

	// Method: getPayloadContent
  public java.util.Map getPayloadContent(com.garderen.cms.client.common.ObjectId objectId, java.lang.String s)
    throws CMSException, RemoteException
  {
  	Throwable t = null;

  	MethodDescriptor md = md_eo_getPayloadContent_com_garderen_cms_client_common_ObjectIdS;

  	InvocationWrapper iw = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] {objectId,s}  ));

    int retryCount = 0;
    boolean success;
    // The Map is handed back as the bean returned it; this class neither copies nor checks it.
    java.util.Map returnValue = null;
    do
    {
      Object bean = iw.getBean();
      CMSOps_wap7s2_Intf ss = (CMSOps_wap7s2_Intf) bean;
      WLSessionEJBContext ctx = null;
      int methodCase = ss.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(ss);
        ss.__WL_setMethodState(128);
        ctx = (WLSessionEJBContext)ss.__WL_getEJBContext();
        ctx.setBusinessInterfaceClass(bIClass);
        returnValue = ss.getPayloadContent( objectId, s );
      }
      catch (Throwable t2)
      {
        t = t2;
      }
      finally
      {
      	if (ctx != null)
      		ctx.setBusinessInterfaceClass(null);
        ss.__WL_setMethodState(methodCase);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        success = super.__WL_postInvokeTxRetry(iw, t);
      }
      catch (Throwable t3)
      {
        t = t3;
        success = false;
      }
    }
    while (success);
    
    try
    {
      super.__WL_postInvokeCleanup(iw, t);
    }
    catch (Exception e)
    {
      if (e instanceof RemoteException )
        throw (RemoteException)e;
      if (e instanceof CMSException )
        throw (CMSException)e;
      throw new UnexpectedException( "Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.getPayloadContent():" + EOL + StackTraceUtils.throwable2StackTrace(e), e );
      //A CMSException is allowed or any RemoteException.
    }

	  // Returns the Map from the last completed pass, or null if none completed and cleanup did
	  // not throw.
	  return returnValue;
  }

}
