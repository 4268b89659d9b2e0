/*
 * Delegates each remote call on the site-operations interface to a stateless session bean instance
 * inside the WebLogic EJB container. Every business method follows the same path: build a context
 * handler from the method's descriptor and arguments, obtain an invocation wrapper from the
 * superclass, and call the bean with its method state and business-interface class temporarily
 * set. It then asks the container whether to retry the transaction, repeating the bean call while
 * it says so. Finally it runs cleanup and maps any failure onto the method's declared checked
 * exceptions. The static descriptors and the interface class are shared by all calls on this
 * object.
 */
package com.garderen.as.server.logic.site;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.ejb.ISiteOpsRemote;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;

import java.rmi.RemoteException;
import java.util.List;

import weblogic.ejb.container.interfaces.WLSessionEJBContext;
import weblogic.ejb.container.internal.AllowedMethodsHelper;
import weblogic.ejb.container.internal.EJBContextHandler;
import weblogic.ejb.container.internal.InvocationWrapper;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.ejb.container.internal.StatelessRemoteObject;
import weblogic.ejb.spi.BusinessHandle;
import weblogic.ejb.spi.BusinessObject;
import weblogic.utils.PlatformConstants;
import weblogic.utils.StackTraceUtils;

/**
 * Each public business method here has the same body shape and differs only in its descriptor, its
 * argument array, its bean call and which checked exceptions it rethrows unchanged; keep the
 * shapes in step when changing one.
 */
public final class SiteOps_jmc04e_ISiteOpsRemoteImpl extends StatelessRemoteObject implements SiteOps_jmc04e_ISiteOpsRemoteIntf, PlatformConstants, BusinessObject
{

  /**
   * Recorded on the bean's session context for the length of each call, and also returned by name
   * from getImplementedBusinessInterfaceName, so both report ISiteOpsRemote.
   */
  private final static Class bIClass = ISiteOpsRemote.class;
  /**
   * One descriptor per exposed method; each is passed to the superclass pre-invoke, to the context
   * handler and, for the handle method, to the handle lookup, so a method must always use its own
   * descriptor and not a neighbour's.
   */
  public static MethodDescriptor md_eo_commit_com_garderen_as_client_javabean_ManagedObject;
  public static MethodDescriptor md_eo_findSiteRefsByAssociatedManagedObjectVCMRef_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
  public static MethodDescriptor md_eo_findAll_B;
  public static MethodDescriptor md_eo_getDeploymentStatus_com_garderen_as_client_common_ref_SiteRefcom_vignette_as_client_common_ref_ManagedObjectVCMRef;
  public static MethodDescriptor md_eo_importXML_com_garderen_as_client_common_ref_ObjectTypeRefSb;
  public static MethodDescriptor md_eo_ignorePublishDatesDefault;
  public static MethodDescriptor md_eo_importXMLLocal_com_garderen_as_client_common_ref_ObjectTypeRefjava_io_Readercom_vignette_as_client_javabean_IImportXMLControl;
  public static MethodDescriptor md_eo__WL_getBusinessObjectHandle;

  /**
   * Returns the bean's result only when cleanup completes normally; if the bean or the container
   * fails, the value set by a partial run is never returned.
   */
  public ManagedObject commit(ManagedObject publishPreviewMO) throws ApplicationException, AuthorizationException, ValidationException, RemoteException {
    Throwable throwable = null;
    int i = 0;
    boolean txretry = false;
    MethodDescriptor md = md_eo_commit_com_garderen_as_client_javabean_ManagedObject;
    // The argument array lets the container see the call's parameters; for a single argument it
    // holds exactly that one object, even when it is null.
    EJBContextHandler ctxHandler = new EJBContextHandler(md,new Object[] { publishPreviewMO } );
    // The wrapper returned here is the one handle used for the whole call: the bean is fetched
    // from it on every pass and it is handed back to the retry and cleanup steps.
    InvocationWrapper wrapper = (InvocationWrapper) super.__WL_preInvoke(md,ctxHandler);
    ManagedObject retVal = null;
    // The loop body runs at least once and repeats only while the container's retry check returns
    // true, re-fetching the bean from the wrapper on each pass.
    do {
      SiteOps_jmc04e_Intf bean = (SiteOps_jmc04e_Intf)wrapper.getBean();
      // The bean's current method state is saved so the finally block can put it back whatever
      // happens during the call.
      int savedMethodState = bean.__WL_getMethodState();
      WLSessionEJBContext prevSessionCtx = null;
      try {
        AllowedMethodsHelper.pushBean(bean);
        // The state is held at 128 only while the business method runs; the saved value is
        // restored afterwards.
        bean.__WL_setMethodState(128);
        prevSessionCtx = (WLSessionEJBContext)bean.__WL_getEJBContext();
        // Setting the interface class before delegating means the bean's context reports
        // ISiteOpsRemote during the call; the finally block clears it to null again.
        prevSessionCtx.setBusinessInterfaceClass(bIClass);
        retVal = bean.commit(publishPreviewMO );
      } catch (Throwable t) {
      	throwable = t;
      } finally {
        // The context is null if the failure came before it was fetched, in which case there is
        // nothing to clear.
        if (prevSessionCtx != null) {
          prevSessionCtx.setBusinessInterfaceClass( null);
        }
        bean.__WL_setMethodState(savedMethodState);
        // Popping here pairs with the push at the top of the try block, so the helper's bean stack
        // is left as it was found.
        AllowedMethodsHelper.popBean();
      }
      try {
        // The throwable captured above, or null on success, decides whether the container asks for
        // another pass.
        txretry = super.__WL_postInvokeTxRetry(wrapper,throwable);
      } catch (Throwable t) {
        // If the retry check itself fails, its exception replaces the bean's failure and the loop
        // stops, so cleanup sees the newer problem.
        txretry = false;
        throwable = t;
      }
    } while (txretry);
    try {
      // Cleanup receives the last recorded throwable; any exception it throws is handled by the
      // catch below.
      super.__WL_postInvokeCleanup(wrapper,throwable);
      return retVal;
    } catch (Exception wle) {
      // Exceptions the interface declares are rethrown with their own type; any other Exception is
      // wrapped. For example, an IllegalStateException thrown from cleanup matches none of the
      // four checks and reaches the caller as an UnexpectedException. Errors are not Exceptions,
      // so they bypass this catch entirely.
      if (wle instanceof java.rmi.RemoteException) throw (java.rmi.RemoteException) wle;
      if (wle instanceof ApplicationException) throw (ApplicationException) wle;
      if (wle instanceof AuthorizationException) throw (AuthorizationException) wle;
      if (wle instanceof ValidationException) throw (ValidationException) wle;
      // The message joins the method name with the full stack trace text, separated by the
      // platform line separator from the constants interface, and the original is kept as the
      // cause.
      throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.commit():" + EOL + 
                StackTraceUtils.throwable2StackTrace(wle),wle);
    }
  }

  /**
   * Same flow as commit, but AuthorizationException is not declared here, so an
   * AuthorizationException reaching the catch below would be wrapped as unexpected.
   */
  public List findSiteRefsByAssociatedManagedObjectVCMRef(ManagedObjectVCMRef ref) throws ApplicationException, ValidationException, RemoteException {
    Throwable throwable = null;
    int i = 0;
    boolean txretry = false;
    MethodDescriptor md = md_eo_findSiteRefsByAssociatedManagedObjectVCMRef_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
    EJBContextHandler ctxHandler = new EJBContextHandler(md,
                new Object[] {ref} );
    InvocationWrapper wrapper = (InvocationWrapper) super.__WL_preInvoke(md,ctxHandler);
    List retVal = null;
    do {
      SiteOps_jmc04e_Intf bean = (SiteOps_jmc04e_Intf)wrapper.getBean();
      int savedMethodState = bean.__WL_getMethodState();
      WLSessionEJBContext prevSessionCtx = null;
      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        prevSessionCtx = (WLSessionEJBContext)bean.__WL_getEJBContext();
        prevSessionCtx.setBusinessInterfaceClass(bIClass);
        retVal = bean.findSiteRefsByAssociatedManagedObjectVCMRef(ref);
      } catch (Throwable t) {
        throwable = t;
      } finally {
        if (prevSessionCtx != null) {
          prevSessionCtx.setBusinessInterfaceClass( null);
        }
        bean.__WL_setMethodState(savedMethodState);
        AllowedMethodsHelper.popBean();
      }
      try {
        txretry = super.__WL_postInvokeTxRetry(wrapper,throwable);
      } catch (Throwable t) {
        txretry = false;
        throwable = t;
      }
    } while (txretry);
    try {
      super.__WL_postInvokeCleanup(wrapper,throwable);
      return retVal;
    } catch (Exception wle) {
      if (wle instanceof java.rmi.RemoteException) throw (java.rmi.RemoteException) wle;
      if (wle instanceof ApplicationException) throw (ApplicationException) wle;
      if (wle instanceof ValidationException) throw (ValidationException) wle;
      throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.findSiteRefsByAssociatedManagedObjectVCMRef():" + EOL + 
                StackTraceUtils.throwable2StackTrace(wle),wle);
    }
  }

  /**
   * Returns the bean's paging list after the same retry and cleanup steps; only
   * ApplicationException and RemoteException pass through unwrapped.
   */
  public IPagingList findAll(Boolean inDesign) throws ApplicationException, RemoteException {
    Throwable throwable = null;
    int i = 0;
    boolean txretry = false;
    MethodDescriptor md = md_eo_findAll_B;
    EJBContextHandler ctxHandler = new EJBContextHandler(md,
                new Object[] {inDesign} );
    InvocationWrapper wrapper = (InvocationWrapper) super.__WL_preInvoke(md,ctxHandler);
    IPagingList retVal = null;
    do {
      SiteOps_jmc04e_Intf bean = (SiteOps_jmc04e_Intf)wrapper.getBean();
      int savedMethodState = bean.__WL_getMethodState();
      WLSessionEJBContext prevSessionCtx = null;
      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        prevSessionCtx = (WLSessionEJBContext)bean.__WL_getEJBContext();
        prevSessionCtx.setBusinessInterfaceClass(bIClass);
        retVal = bean.findAll(inDesign);
      } catch (Throwable t) {
        throwable = t;
      } finally {
        if (prevSessionCtx != null) {
          prevSessionCtx.setBusinessInterfaceClass( null);
        }
        bean.__WL_setMethodState(savedMethodState);
        AllowedMethodsHelper.popBean();
      }
      try {
        txretry = super.__WL_postInvokeTxRetry(wrapper,throwable);
      } catch (Throwable t) {
        txretry = false;
        throwable = t;
      }
    } while (txretry);
    try {
      super.__WL_postInvokeCleanup(wrapper,throwable);
      return retVal;
    } catch (Exception wle) {
      if (wle instanceof java.rmi.RemoteException) throw (java.rmi.RemoteException) wle;
      if (wle instanceof ApplicationException) throw (ApplicationException) wle;
      throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.findAll():" + EOL + 
                StackTraceUtils.throwable2StackTrace(wle),wle);
    }
  }

  /**
   * Two arguments are forwarded in declaration order, site reference first, both in the context
   * array and in the bean call.
   */
  public com.garderen.as.client.common.PublishedStatus getDeploymentStatus(com.garderen.as.client.common.ref.SiteRef siteRef, ManagedObjectVCMRef mor) throws ApplicationException, ValidationException, RemoteException {
    Throwable throwable = null;
    int i = 0;
    boolean txretry = false;
    MethodDescriptor md = md_eo_getDeploymentStatus_com_garderen_as_client_common_ref_SiteRefcom_vignette_as_client_common_ref_ManagedObjectVCMRef;
    EJBContextHandler ctxHandler = new EJBContextHandler(md,
                new Object[] {siteRef,mor} );
    InvocationWrapper wrapper = (InvocationWrapper) super.__WL_preInvoke(md,ctxHandler);
    com.garderen.as.client.common.PublishedStatus retVal = null;
    do {
      SiteOps_jmc04e_Intf bean = (SiteOps_jmc04e_Intf)wrapper.getBean();
      int savedMethodState = bean.__WL_getMethodState();
      WLSessionEJBContext prevSessionCtx = null;
      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        prevSessionCtx = (WLSessionEJBContext)bean.__WL_getEJBContext();
        prevSessionCtx.setBusinessInterfaceClass(bIClass);
        retVal = bean.getDeploymentStatus(siteRef,mor);
      } catch (Throwable t) {
        throwable = t;
      } finally {
        if (prevSessionCtx != null) {
          prevSessionCtx.setBusinessInterfaceClass( null);
        }
        bean.__WL_setMethodState(savedMethodState);
        AllowedMethodsHelper.popBean();
      }
      try {
        txretry = super.__WL_postInvokeTxRetry(wrapper,throwable);
      } catch (Throwable t) {
        txretry = false;
        throwable = t;
      }
    } while (txretry);
    try {
      super.__WL_postInvokeCleanup(wrapper,throwable);
      return retVal;
    } catch (Exception wle) {
      // Only RemoteException, ApplicationException and ValidationException keep their type;
      // anything else becomes an UnexpectedException.
      if (wle instanceof java.rmi.RemoteException) throw (java.rmi.RemoteException) wle;
      if (wle instanceof ApplicationException) throw (ApplicationException) wle;
      if (wle instanceof ValidationException) throw (ValidationException) wle;
      throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.getDeploymentStatus():" + EOL + 
                StackTraceUtils.throwable2StackTrace(wle),wle);
    }
  }

  /**
   * Imports XML supplied as a string; the same four checked exceptions as commit pass through
   * unchanged.
   */
  public ManagedObject importXML(com.garderen.as.client.common.ref.ObjectTypeRef mutableObjectTypeRef, String xml, boolean ignorePublishDates) throws ApplicationException, AuthorizationException, ValidationException, RemoteException {
    Throwable throwable = null;
    int i = 0;
    boolean txretry = false;
    MethodDescriptor md = md_eo_importXML_com_garderen_as_client_common_ref_ObjectTypeRefSb;
    EJBContextHandler ctxHandler = new EJBContextHandler(md,
                new Object[] {mutableObjectTypeRef,xml,new Boolean(ignorePublishDates)} );
    InvocationWrapper wrapper = (InvocationWrapper) super.__WL_preInvoke(md,ctxHandler);
    ManagedObject retVal = null;
    do {
      SiteOps_jmc04e_Intf bean = (SiteOps_jmc04e_Intf)wrapper.getBean();
      int savedMethodState = bean.__WL_getMethodState();
      WLSessionEJBContext prevSessionCtx = null;
      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        prevSessionCtx = (WLSessionEJBContext)bean.__WL_getEJBContext();
        prevSessionCtx.setBusinessInterfaceClass(bIClass);
        retVal = bean.importXML(mutableObjectTypeRef,xml,ignorePublishDates);
      } catch (Throwable t) {
        throwable = t;
      } finally {
        if (prevSessionCtx != null) {
          prevSessionCtx.setBusinessInterfaceClass( null);
        }
        bean.__WL_setMethodState(savedMethodState);
        AllowedMethodsHelper.popBean();
      }
      try {
        txretry = super.__WL_postInvokeTxRetry(wrapper,throwable);
      } catch (Throwable t) {
        txretry = false;
        throwable = t;
      }
    } while (txretry);
    try {
      super.__WL_postInvokeCleanup(wrapper,throwable);
      return retVal;
    } catch (Exception wle) {
      if (wle instanceof java.rmi.RemoteException) throw (java.rmi.RemoteException) wle;
      if (wle instanceof ApplicationException) throw (ApplicationException) wle;
      if (wle instanceof AuthorizationException) throw (AuthorizationException) wle;
      if (wle instanceof ValidationException) throw (ValidationException) wle;
      throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.importXML():" + EOL + 
                StackTraceUtils.throwable2StackTrace(wle),wle);
    }
  }

  /**
   * Takes no arguments and returns a primitive flag.
   */
  public boolean ignorePublishDatesDefault() throws ApplicationException, RemoteException {
    Throwable throwable = null;
    int i = 0;
    boolean txretry = false;
    MethodDescriptor md = md_eo_ignorePublishDatesDefault;
    EJBContextHandler ctxHandler = new EJBContextHandler(md,
                new Object[] {} );
    InvocationWrapper wrapper = (InvocationWrapper) super.__WL_preInvoke(md,ctxHandler);
    // False is returned only if cleanup completes normally without the bean having set the value;
    // a failed call throws instead of returning.
    boolean retVal = false;
    do {
      SiteOps_jmc04e_Intf bean = (SiteOps_jmc04e_Intf)wrapper.getBean();
      int savedMethodState = bean.__WL_getMethodState();
      WLSessionEJBContext prevSessionCtx = null;
      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        prevSessionCtx = (WLSessionEJBContext)bean.__WL_getEJBContext();
        prevSessionCtx.setBusinessInterfaceClass(bIClass);
        retVal = bean.ignorePublishDatesDefault();
      } catch (Throwable t) {
        throwable = t;
      } finally {
        if (prevSessionCtx != null) {
          prevSessionCtx.setBusinessInterfaceClass( null);
        }
        bean.__WL_setMethodState(savedMethodState);
        AllowedMethodsHelper.popBean();
      }
      try {
        txretry = super.__WL_postInvokeTxRetry(wrapper,throwable);
      } catch (Throwable t) {
        txretry = false;
        throwable = t;
      }
    } while (txretry);
    try {
      super.__WL_postInvokeCleanup(wrapper,throwable);
      return retVal;
    } catch (Exception wle) {
      if (wle instanceof java.rmi.RemoteException) throw (java.rmi.RemoteException) wle;
      if (wle instanceof ApplicationException) throw (ApplicationException) wle;
      throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.ignorePublishDatesDefault():" + EOL + 
                StackTraceUtils.throwable2StackTrace(wle),wle);
    }
  }

  /**
   * Reader-based variant of importXML that also passes an import control object through unchanged;
   * the Reader is handed to the bean as is and is not closed here.
   */
  public ManagedObject importXMLLocal(com.garderen.as.client.common.ref.ObjectTypeRef mutableObjectTypeRef, java.io.Reader xml, IImportXMLControl importControl) throws ApplicationException, AuthorizationException, ValidationException, RemoteException {
    Throwable throwable = null;
    int i = 0;
    boolean txretry = false;
    MethodDescriptor md = md_eo_importXMLLocal_com_garderen_as_client_common_ref_ObjectTypeRefjava_io_Readercom_vignette_as_client_javabean_IImportXMLControl;
    EJBContextHandler ctxHandler = new EJBContextHandler(md,
                new Object[] {mutableObjectTypeRef,xml,importControl} );
    InvocationWrapper wrapper = (InvocationWrapper) super.__WL_preInvoke(md,ctxHandler);
    ManagedObject retVal = null;
    do {
      SiteOps_jmc04e_Intf bean = (SiteOps_jmc04e_Intf)wrapper.getBean();
      int savedMethodState = bean.__WL_getMethodState();
      WLSessionEJBContext prevSessionCtx = null;
      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        prevSessionCtx = (WLSessionEJBContext)bean.__WL_getEJBContext();
        prevSessionCtx.setBusinessInterfaceClass(bIClass);
        retVal = bean.importXMLLocal(mutableObjectTypeRef,xml,importControl);
      } catch (Throwable t) {
        throwable = t;
      } finally {
        if (prevSessionCtx != null) {
          prevSessionCtx.setBusinessInterfaceClass( null);
        }
        bean.__WL_setMethodState(savedMethodState);
        AllowedMethodsHelper.popBean();
      }
      try {
        txretry = super.__WL_postInvokeTxRetry(wrapper,throwable);
      } catch (Throwable t) {
        txretry = false;
        throwable = t;
      }
    } while (txretry);
    try {
      super.__WL_postInvokeCleanup(wrapper,throwable);
      return retVal;
    } catch (Exception wle) {
      if (wle instanceof java.rmi.RemoteException) throw (java.rmi.RemoteException) wle;
      if (wle instanceof ApplicationException) throw (ApplicationException) wle;
      if (wle instanceof AuthorizationException) throw (AuthorizationException) wle;
      if (wle instanceof ValidationException) throw (ValidationException) wle;
      throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.importXMLLocal():" + EOL + 
                StackTraceUtils.throwable2StackTrace(wle),wle);
    }
  }

    /**
     * Bypasses the retry loop and delegates straight to the superclass with this method's own
     * descriptor.
     */
    public BusinessHandle _WL_getBusinessObjectHandle()
      throws RemoteException {
      return super._WL_getBusinessObjectHandle(md_eo__WL_getBusinessObjectHandle);
    }

    /**
     * Supplies the fully qualified name of the interface class held in bIClass.
     */
    protected String getImplementedBusinessInterfaceName() {
      return bIClass.getName();
    }
  }
