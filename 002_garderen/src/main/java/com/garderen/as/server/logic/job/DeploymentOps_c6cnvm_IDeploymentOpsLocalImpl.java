/*
 * Exposes a local business interface for job and deployment operations by passing each call to a
 * session bean instance through the WebLogic EJB container's invocation steps. Each public
 * business method runs the same sequence: read its static method descriptor, pack the arguments
 * into an EJBContextHandler, get an InvocationWrapper from __WL_preInvoke, then loop. Each pass
 * fetches the bean, marks it with method state 128 and the business interface class, calls the
 * bean method of the same name, and restores both in a finally block. __WL_postInvokeTxRetry
 * decides after each pass whether to run the call again, and __WL_postInvokeCleanup ends the
 * invocation once. Cleanup exceptions that are EJBException or a declared checked type pass
 * through unchanged; other Exceptions are wrapped in a new EJBException, and the serialization
 * hooks reject writing or reading an instance.
 */
package com.garderen.as.server.logic.job;

/**
 * A final local object that callers in the same application use in place of the bean itself. The
 * class holds no per-instance fields, so every instance works the same way and relies on the
 * static descriptors and on state kept by the StatelessLocalObject superclass. It declares
 * Serializable, but its private writeObject and readObject hooks throw, so an instance cannot pass
 * through Java serialization.
 */
public final class DeploymentOps_c6cnvm_IDeploymentOpsLocalImpl extends weblogic.ejb.container.internal.StatelessLocalObject implements com.garderen.as.client.ejb.IDeploymentOpsLocal, weblogic.utils.PlatformConstants, java.io.Serializable
{
  /**
   * Set on the bean's session context just before every business call and cleared to null in the
   * finally block, so the bean sees this interface only while the forwarded call runs.
   */
  private static final java.lang.Class businessInterfaceClass = com.garderen.as.client.ejb.IDeploymentOpsLocal.class;
  /**
   * Each business method reads exactly one of these descriptors and passes it both to the
   * EJBContextHandler and to __WL_preInvoke. This class never assigns them, so whatever value a
   * field holds when a call starts is what the container receives. The two releaseSiteJobs
   * overloads have separate descriptors, which is how the container tells them apart even though
   * their wrapped-error messages read the same.
   */
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_launchJob_Scom_vignette_cms_client_common_ObjectIdjava_util_Map;
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getChannelSeeds_Acom_vignette_cms_client_common_ObjectIdcom_vignette_as_client_common_ref_SiteRefcom_vignette_cms_client_common_ObjectId;
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_signalWorkflowComplete_com_garderen_cms_client_common_ObjectId;
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getPublishedCTsForSite_com_garderen_cms_client_common_ObjectId;
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_executeJob_com_garderen_cms_client_common_ObjectIdS;
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getJobItems_com_garderen_cms_client_common_ObjectId;
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getJobResourceInfo;
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_isRecordSourceChangePending;
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getCISeedsForChannel_com_garderen_cms_client_common_ObjectIdcom_vignette_as_client_common_ref_SiteRefcom_vignette_cms_client_common_ObjectId;
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getTopChannelSeeds_com_garderen_as_client_common_ref_SiteRefcom_vignette_cms_client_common_ObjectId;
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getJobQueueView;
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getManagementJobIds_Acom_vignette_as_client_common_JobTypeAcom_vignette_as_client_common_JobState;
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getStageName_com_garderen_cms_client_common_ObjectId;
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getSiteSeed_com_garderen_as_client_common_ref_SiteRefcom_vignette_cms_client_common_ObjectId;
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_countJobs_SAcom_vignette_as_client_common_JobTypeAcom_vignette_as_client_common_JobState;
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getRecordSourceBundle_S;
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getWorkflowNonSystemInputs_com_garderen_as_client_common_ref_SiteRef;
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getJobSummaryForStage_com_garderen_cms_client_common_ObjectId;
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getCISeedsWithoutParentChannel_Acom_vignette_cms_client_common_ObjectIdcom_vignette_as_client_common_ref_SiteRefcom_vignette_cms_client_common_ObjectId;
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getSubchannelSeeds_com_garderen_cms_client_common_ObjectIdcom_vignette_as_client_common_ref_SiteRefcom_vignette_cms_client_common_ObjectId;
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getCISeedsWithParentChannel_Acom_vignette_cms_client_common_ObjectIdcom_vignette_as_client_common_ref_SiteRefcom_vignette_cms_client_common_ObjectId;
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_invalidateJob_com_garderen_cms_client_common_ObjectId;
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getInvalidJobReport_com_garderen_cms_client_common_ObjectId;
  /**
   * Used only by the two-argument releaseSiteJobs; the three-argument overload uses the descriptor
   * declared two lines below.
   */
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_releaseSiteJobs_Si;
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getChannelSeed_com_garderen_cms_client_common_ObjectIdcom_vignette_as_client_common_ref_SiteRefcom_vignette_cms_client_common_ObjectId;
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_releaseSiteJobs_Sii;
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getJobReport_com_garderen_cms_client_common_ObjectId;
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getJobItemsForStage_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId;
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getJobStatusAtStage_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId;
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_createJob2_SScom_vignette_as_client_common_IJobDefinition;
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getJobData_Acom_vignette_cms_client_common_ObjectId;
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getStageId_S;
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_isPublished_com_garderen_cms_client_common_ObjectId;
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getReferentSeeds_com_garderen_cms_client_common_ObjectIdcom_vignette_as_client_common_ref_SiteRefcom_vignette_cms_client_common_ObjectId;
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_gcObsoleteDeploymentVersions_i;
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_executeJobAndComplete_com_garderen_cms_client_common_ObjectIdS;
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_countManagementJobs_Acom_vignette_as_client_common_JobTypeAcom_vignette_as_client_common_JobState;
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getJobIds_SAcom_vignette_as_client_common_JobTypeAcom_vignette_as_client_common_JobState;
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getPublishedStatus_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectIdS;
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_killJob_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectIdS;
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_cancelJobs_Acom_vignette_cms_client_common_ObjectIdS;
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getStageInfoForSite_S;
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_isChannelPublished_com_garderen_as_client_common_ref_SiteRefcom_vignette_cms_client_common_ObjectId;
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_abortJob_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectIdS;
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_releaseJobs_Acom_vignette_cms_client_common_ObjectId;
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_refreshResourceMonitor;
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_isSitePublished_com_garderen_as_client_common_ref_SiteRef;
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getSiteWorkflowDefinitionInputs_com_garderen_as_client_common_ref_SiteRef;
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_refreshEndpointMonitor;

  /**
   * Does nothing beyond the implicit superclass constructor; the container supplies everything a
   * call needs through the superclass methods and the static descriptors.
   */
  public DeploymentOps_c6cnvm_IDeploymentOpsLocalImpl()
  {
  }

  /**
   * Forwards launchJob to the bean inside the container's invocation steps. With no return value,
   * the outcome shows only through exceptions: whatever __WL_postInvokeCleanup throws becomes the
   * caller's exception. EJBException, ApplicationException and ValidationException pass through
   * unchanged, and any other Exception is wrapped. If cleanup returns normally, the method returns
   * normally too, even when a pass caught an exception.
   */
  public void launchJob(java.lang.String name, com.garderen.cms.client.common.ObjectId launchId, java.util.Map data)
    throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException
  {
    // Declared outside the loop because both the retry check and the final cleanup need the one
    // wrapper that __WL_preInvoke returns.
    weblogic.ejb.container.internal.InvocationWrapper wrapper = null;
    // Holds the last Throwable seen, from either the bean call or the retry check. The bean's
    // exception is caught and never rethrown here, so this variable is the only way a bean failure
    // reaches the post-invoke steps.
    java.lang.Throwable wrappedException = null;
    java.lang.Object obj = null;
    weblogic.ejb.container.internal.MethodDescriptor md = null;
    
    // The descriptor is read from its static field on every call, not cached, so a value assigned
    // to the field later takes effect on the next invocation.
    md = md_eo_launchJob_Scom_vignette_cms_client_common_ObjectIdjava_util_Map;
    // The arguments go into the Object array in parameter order (name, launchId, data). Code that
    // reads them by index therefore finds the job name at position 0 and the Map at position 2.
    // Null arguments are stored as null elements, so the array length stays three.
    weblogic.ejb.container.internal.EJBContextHandler ctx = new weblogic.ejb.container.internal.EJBContextHandler(md, new java.lang.Object[] {name, launchId, data});
    int methodState = 0;
    // Runs once per invocation, before the loop; a retry reuses this wrapper and does not start a
    // new pre-invoke.
    wrapper = this.__WL_preInvoke(md, ctx);
    boolean doLoop;
    do {
      // The bean is fetched from the wrapper again on every pass, so a retried pass runs on
      // whatever instance the wrapper returns at that moment.
      com.garderen.as.server.logic.job.DeploymentOps_c6cnvm_Intf bean = (com.garderen.as.server.logic.job.DeploymentOps_c6cnvm_Intf)wrapper.getBean();
      // Saves the bean's current method state so the finally block can restore that exact value,
      // whether the business call returns or throws.
      methodState = bean.__WL_getMethodState();
      weblogic.ejb.container.interfaces.WLSessionEJBContext beanContext = null;
      try {
        // pushBean sits inside the try, so popBean in the finally block always balances it, even
        // if a later step of this block throws.
        weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(bean);
        // The bean carries the fixed state 128 only while the business call runs; the finally
        // block restores the value saved just before.
        bean.__WL_setMethodState(128);
        // If this lookup or cast throws, beanContext stays null and the finally block skips the
        // interface-class reset. The failure then flows into wrappedException like any bean
        // exception.
        beanContext = (weblogic.ejb.container.interfaces.WLSessionEJBContext)bean.__WL_getEJBContext();
        // Must come after the context is obtained and before the business call, so the bean can
        // see which business interface the call came through while it runs.
        beanContext.setBusinessInterfaceClass(businessInterfaceClass);
        bean.launchJob(name, launchId, data);
      }  catch (java.lang.Throwable e) {
        // Catches every Throwable, Errors included, and stores it rather than rethrowing. This way
        // the finally block and the retry check always run for this pass.
        wrappedException = e;
      }
      finally {
        // Guards the case where the failure came before beanContext was assigned. Without it, the
        // finally block would throw a NullPointerException that hides the real failure.
        if (beanContext != null)
        {
          beanContext.setBusinessInterfaceClass(null);
        }
        // Restores the value captured at the top of this pass, so the bean leaves the call in the
        // same method state it entered with.
        bean.__WL_setMethodState(methodState);
        weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
      };
      try {
        // A true answer sends control back to fetch the bean and call launchJob again with the
        // same arguments; false ends the loop. The check receives wrappedException as it stands
        // after this pass.
        doLoop = super.__WL_postInvokeTxRetry(wrapper, wrappedException);
      }  catch (java.lang.Throwable e) {
        // If the retry check itself throws, its Throwable replaces the stored one and the loop
        // stops. Cleanup then sees only this newer failure.
        wrappedException = e;
        doLoop = false;
      }
    }
    while (doLoop);
    
    try {
      // Runs once, after the final pass, with the final wrappedException. An exception thrown from
      // here is the only way a failure leaves this method.
      this.__WL_postInvokeCleanup(wrapper, wrappedException);
    } catch (java.lang.Exception e) {
        // EJBException and the two declared checked types are rethrown as the same object, so
        // callers can still catch them by their own type.
        if (e instanceof javax.ejb.EJBException) {
          throw (javax.ejb.EJBException) e;
        } else if (e instanceof com.garderen.as.client.exception.ApplicationException) {
          throw (com.garderen.as.client.exception.ApplicationException) e;
        } else if (e instanceof com.garderen.as.client.exception.ValidationException) {
          throw (com.garderen.as.client.exception.ValidationException) e;
        }
        // Any other Exception, for example an IOException, becomes a new EJBException. Its message
        // is "Unexpected exception in ...launchJob():", then the platform line separator, then the
        // full stack trace text, with the original kept as the cause. An Error thrown by cleanup
        // is not caught by this Exception handler and propagates as it is.
        throw new javax.ejb.EJBException("Unexpected exception in com.garderen.as.server.logic.job.DeploymentOpsLogic.launchJob():" + 
            weblogic.utils.PlatformConstants.EOL + 
            weblogic.utils.StackTraceUtils.throwable2StackTrace(e), e);
    }
  }

  /**
   * Forwards getChannelSeeds with an id array, a site reference and a launch id, and returns the
   * bean's ArrayList. Only ApplicationException is declared, so a ValidationException coming out
   * of cleanup would miss both type checks below and arrive wrapped in an EJBException.
   */
  public java.util. ArrayList getChannelSeeds(com.garderen.cms.client.common.ObjectId[] ctIds, com.garderen.as.client.common.ref.SiteRef siteRef, com.garderen.cms.client.common.ObjectId launchId)
    throws com.garderen.as.client.exception.ApplicationException
  {
    weblogic.ejb.container.internal.InvocationWrapper wrapper = null;
    java.lang.Throwable wrappedException = null;
    java.lang.Object obj = null;
    weblogic.ejb.container.internal.MethodDescriptor md = null;
    
    md = md_eo_getChannelSeeds_Acom_vignette_cms_client_common_ObjectIdcom_vignette_as_client_common_ref_SiteRefcom_vignette_cms_client_common_ObjectId;
    // The ctIds array is stored as a single element, not spread out. The context therefore holds
    // three entries (the array, siteRef, launchId) whatever the array's length, and the bean
    // receives the same array object the caller passed.
    weblogic.ejb.container.internal.EJBContextHandler ctx = new weblogic.ejb.container.internal.EJBContextHandler(md, new java.lang.Object[] {ctIds, siteRef, launchId});
    // Starts as null and is assigned only when a bean call returns. If every pass throws and
    // cleanup then returns without throwing, the caller gets null.
    java.util. ArrayList result = null;
    int methodState = 0;
    wrapper = this.__WL_preInvoke(md, ctx);
    boolean doLoop;
    do {
      com.garderen.as.server.logic.job.DeploymentOps_c6cnvm_Intf bean = (com.garderen.as.server.logic.job.DeploymentOps_c6cnvm_Intf)wrapper.getBean();
      methodState = bean.__WL_getMethodState();
      weblogic.ejb.container.interfaces.WLSessionEJBContext beanContext = null;
      try {
        weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        beanContext = (weblogic.ejb.container.interfaces.WLSessionEJBContext)bean.__WL_getEJBContext();
        beanContext.setBusinessInterfaceClass(businessInterfaceClass);
        // On a retried pass this assignment replaces the earlier value, so the list returned is
        // the one from the latest pass whose call completed.
        result = bean.getChannelSeeds(ctIds, siteRef, launchId);
      }  catch (java.lang.Throwable e) {
        wrappedException = e;
      }
      finally {
        if (beanContext != null)
        {
          beanContext.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
      };
      try {
        // If this answers true after a successful pass, the bean method runs again and its new
        // list replaces the one already held in result.
        doLoop = super.__WL_postInvokeTxRetry(wrapper, wrappedException);
      }  catch (java.lang.Throwable e) {
        wrappedException = e;
        doLoop = false;
      }
    }
    while (doLoop);
    
    try {
      this.__WL_postInvokeCleanup(wrapper, wrappedException);
    } catch (java.lang.Exception e) {
        if (e instanceof javax.ejb.EJBException) {
          throw (javax.ejb.EJBException) e;
        } else if (e instanceof com.garderen.as.client.exception.ApplicationException) {
          throw (com.garderen.as.client.exception.ApplicationException) e;
        }
        throw new javax.ejb.EJBException("Unexpected exception in com.garderen.as.server.logic.job.DeploymentOpsLogic.getChannelSeeds():" + 
            weblogic.utils.PlatformConstants.EOL + 
            weblogic.utils.StackTraceUtils.throwable2StackTrace(e), e);
    }
    // Reached only when cleanup did not throw; the value is whatever the last completed bean call
    // produced, or null.
    return result;
  }

  /**
   * Forwards a single launch id to the bean's signalWorkflowComplete. Being void, it has no result
   * to fall back on. A normal return means only that the loop ended and cleanup threw nothing.
   */
  public void signalWorkflowComplete(com.garderen.cms.client.common.ObjectId launchId)
    throws com.garderen.as.client.exception.ApplicationException
  {
    weblogic.ejb.container.internal.InvocationWrapper wrapper = null;
    java.lang.Throwable wrappedException = null;
    java.lang.Object obj = null;
    weblogic.ejb.container.internal.MethodDescriptor md = null;
    
    md = md_eo_signalWorkflowComplete_com_garderen_cms_client_common_ObjectId;
    // A one-element argument array; a null launchId is kept as a null element rather than
    // shrinking the array.
    weblogic.ejb.container.internal.EJBContextHandler ctx = new weblogic.ejb.container.internal.EJBContextHandler(md, new java.lang.Object[] {launchId});
    int methodState = 0;
    wrapper = this.__WL_preInvoke(md, ctx);
    boolean doLoop;
    do {
      com.garderen.as.server.logic.job.DeploymentOps_c6cnvm_Intf bean = (com.garderen.as.server.logic.job.DeploymentOps_c6cnvm_Intf)wrapper.getBean();
      methodState = bean.__WL_getMethodState();
      weblogic.ejb.container.interfaces.WLSessionEJBContext beanContext = null;
      try {
        weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        beanContext = (weblogic.ejb.container.interfaces.WLSessionEJBContext)bean.__WL_getEJBContext();
        beanContext.setBusinessInterfaceClass(businessInterfaceClass);
        // The bean's return is void, so nothing from a pass survives except a caught exception
        // stored in wrappedException.
        bean.signalWorkflowComplete(launchId);
      }  catch (java.lang.Throwable e) {
        wrappedException = e;
      }
      finally {
        if (beanContext != null)
        {
          beanContext.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
      };
      try {
        // Because the bean call changes state, a true answer here means signalWorkflowComplete
        // runs on the bean a second time with the same launchId, within one caller invocation.
        doLoop = super.__WL_postInvokeTxRetry(wrapper, wrappedException);
      }  catch (java.lang.Throwable e) {
        wrappedException = e;
        doLoop = false;
      }
    }
    while (doLoop);
    
    try {
      this.__WL_postInvokeCleanup(wrapper, wrappedException);
    } catch (java.lang.Exception e) {
        if (e instanceof javax.ejb.EJBException) {
          throw (javax.ejb.EJBException) e;
        } else if (e instanceof com.garderen.as.client.exception.ApplicationException) {
          throw (com.garderen.as.client.exception.ApplicationException) e;
        }
        // The method name in the message lets a wrapped failure in a log be traced back to this
        // entry point; the original exception stays reachable through getCause.
        throw new javax.ejb.EJBException("Unexpected exception in com.garderen.as.server.logic.job.DeploymentOpsLogic.signalWorkflowComplete():" + 
            weblogic.utils.PlatformConstants.EOL + 
            weblogic.utils.StackTraceUtils.throwable2StackTrace(e), e);
    }
  }

  /**
   * Returns the bean's PublishedCtItem array for one site id. This method passes on the array
   * reference the bean returned and neither copies nor inspects it.
   */
  public com.garderen.as.client.common.PublishedCtItem [] getPublishedCTsForSite(com.garderen.cms.client.common.ObjectId siteId)
    throws com.garderen.as.client.exception.ApplicationException
  {
    weblogic.ejb.container.internal.InvocationWrapper wrapper = null;
    java.lang.Throwable wrappedException = null;
    java.lang.Object obj = null;
    weblogic.ejb.container.internal.MethodDescriptor md = null;
    
    md = md_eo_getPublishedCTsForSite_com_garderen_cms_client_common_ObjectId;
    // siteId is the only argument, so the context array has length one.
    weblogic.ejb.container.internal.EJBContextHandler ctx = new weblogic.ejb.container.internal.EJBContextHandler(md, new java.lang.Object[] {siteId});
    // Null until a bean call returns. An empty array from the bean and a null after a failed pass
    // therefore reach the caller as different values.
    com.garderen.as.client.common.PublishedCtItem [] result = null;
    int methodState = 0;
    wrapper = this.__WL_preInvoke(md, ctx);
    boolean doLoop;
    do {
      com.garderen.as.server.logic.job.DeploymentOps_c6cnvm_Intf bean = (com.garderen.as.server.logic.job.DeploymentOps_c6cnvm_Intf)wrapper.getBean();
      methodState = bean.__WL_getMethodState();
      weblogic.ejb.container.interfaces.WLSessionEJBContext beanContext = null;
      try {
        weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        beanContext = (weblogic.ejb.container.interfaces.WLSessionEJBContext)bean.__WL_getEJBContext();
        beanContext.setBusinessInterfaceClass(businessInterfaceClass);
        // If a retry follows a successful pass, this reassignment means the caller sees the second
        // call's array, not the first.
        result = bean.getPublishedCTsForSite(siteId);
      }  catch (java.lang.Throwable e) {
        wrappedException = e;
      }
      finally {
        if (beanContext != null)
        {
          beanContext.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
      };
      try {
        doLoop = super.__WL_postInvokeTxRetry(wrapper, wrappedException);
      }  catch (java.lang.Throwable e) {
        wrappedException = e;
        doLoop = false;
      }
    }
    while (doLoop);
    
    try {
      this.__WL_postInvokeCleanup(wrapper, wrappedException);
    } catch (java.lang.Exception e) {
        if (e instanceof javax.ejb.EJBException) {
          throw (javax.ejb.EJBException) e;
        } else if (e instanceof com.garderen.as.client.exception.ApplicationException) {
          throw (com.garderen.as.client.exception.ApplicationException) e;
        }
        throw new javax.ejb.EJBException("Unexpected exception in com.garderen.as.server.logic.job.DeploymentOpsLogic.getPublishedCTsForSite():" + 
            weblogic.utils.PlatformConstants.EOL + 
            weblogic.utils.StackTraceUtils.throwable2StackTrace(e), e);
    }
    // A null here can come either from the bean itself or from a pass that never returned; this
    // method does not tell the two apart.
    return result;
  }

  /**
   * Forwards a job id and a mode string to the bean's executeJob. Like launchJob, it lets
   * ValidationException through along with ApplicationException and EJBException.
   */
  public void executeJob(com.garderen.cms.client.common.ObjectId jobId, java.lang.String mode)
    throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException
  {
    weblogic.ejb.container.internal.InvocationWrapper wrapper = null;
    java.lang.Throwable wrappedException = null;
    java.lang.Object obj = null;
    weblogic.ejb.container.internal.MethodDescriptor md = null;
    
    md = md_eo_executeJob_com_garderen_cms_client_common_ObjectIdS;
    // Order is jobId then mode; the mode string goes through without any check of its value here.
    weblogic.ejb.container.internal.EJBContextHandler ctx = new weblogic.ejb.container.internal.EJBContextHandler(md, new java.lang.Object[] {jobId, mode});
    int methodState = 0;
    wrapper = this.__WL_preInvoke(md, ctx);
    boolean doLoop;
    do {
      com.garderen.as.server.logic.job.DeploymentOps_c6cnvm_Intf bean = (com.garderen.as.server.logic.job.DeploymentOps_c6cnvm_Intf)wrapper.getBean();
      methodState = bean.__WL_getMethodState();
      weblogic.ejb.container.interfaces.WLSessionEJBContext beanContext = null;
      try {
        weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        beanContext = (weblogic.ejb.container.interfaces.WLSessionEJBContext)bean.__WL_getEJBContext();
        beanContext.setBusinessInterfaceClass(businessInterfaceClass);
        // Any exception from the bean, checked or not, is held back here and judged first by the
        // retry check and then by cleanup.
        bean.executeJob(jobId, mode);
      }  catch (java.lang.Throwable e) {
        wrappedException = e;
      }
      finally {
        if (beanContext != null)
        {
          beanContext.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
      };
      try {
        // When this answers true, executeJob runs again on the bean with the same jobId and mode,
        // so a job can be executed more than once within a single call to this method.
        doLoop = super.__WL_postInvokeTxRetry(wrapper, wrappedException);
      }  catch (java.lang.Throwable e) {
        wrappedException = e;
        doLoop = false;
      }
    }
    while (doLoop);
    
    try {
      this.__WL_postInvokeCleanup(wrapper, wrappedException);
    } catch (java.lang.Exception e) {
        if (e instanceof javax.ejb.EJBException) {
          throw (javax.ejb.EJBException) e;
        } else if (e instanceof com.garderen.as.client.exception.ApplicationException) {
          throw (com.garderen.as.client.exception.ApplicationException) e;
        } else if (e instanceof com.garderen.as.client.exception.ValidationException) {
          throw (com.garderen.as.client.exception.ValidationException) e;
        }
        throw new javax.ejb.EJBException("Unexpected exception in com.garderen.as.server.logic.job.DeploymentOpsLogic.executeJob():" + 
            weblogic.utils.PlatformConstants.EOL + 
            weblogic.utils.StackTraceUtils.throwable2StackTrace(e), e);
    }
  }

  /**
   * Returns the bean's IPagingList of items for one job id. Returns null when every pass failed
   * and cleanup then returned normally.
   */
  public com.garderen.as.client.javabean.IPagingList getJobItems(com.garderen.cms.client.common.ObjectId jobId)
    throws com.garderen.as.client.exception.ApplicationException
  {
    weblogic.ejb.container.internal.InvocationWrapper wrapper = null;
    java.lang.Throwable wrappedException = null;
    java.lang.Object obj = null;
    weblogic.ejb.container.internal.MethodDescriptor md = null;
    
    md = md_eo_getJobItems_com_garderen_cms_client_common_ObjectId;
    // The job id is the sole context argument; a null id is passed on to the bean unchanged.
    weblogic.ejb.container.internal.EJBContextHandler ctx = new weblogic.ejb.container.internal.EJBContextHandler(md, new java.lang.Object[] {jobId});
    com.garderen.as.client.javabean.IPagingList result = null;
    int methodState = 0;
    wrapper = this.__WL_preInvoke(md, ctx);
    boolean doLoop;
    do {
      com.garderen.as.server.logic.job.DeploymentOps_c6cnvm_Intf bean = (com.garderen.as.server.logic.job.DeploymentOps_c6cnvm_Intf)wrapper.getBean();
      methodState = bean.__WL_getMethodState();
      weblogic.ejb.container.interfaces.WLSessionEJBContext beanContext = null;
      try {
        weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        beanContext = (weblogic.ejb.container.interfaces.WLSessionEJBContext)bean.__WL_getEJBContext();
        beanContext.setBusinessInterfaceClass(businessInterfaceClass);
        // The paging list is returned as the bean built it; no page is read or filled in at this
        // layer.
        result = bean.getJobItems(jobId);
      }  catch (java.lang.Throwable e) {
        wrappedException = e;
      }
      finally {
        if (beanContext != null)
        {
          beanContext.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
      };
      try {
        doLoop = super.__WL_postInvokeTxRetry(wrapper, wrappedException);
      }  catch (java.lang.Throwable e) {
        wrappedException = e;
        doLoop = false;
      }
    }
    while (doLoop);
    
    try {
      // Whatever IPagingList is held in result is returned only if this cleanup call completes
      // without throwing.
      this.__WL_postInvokeCleanup(wrapper, wrappedException);
    } catch (java.lang.Exception e) {
        if (e instanceof javax.ejb.EJBException) {
          throw (javax.ejb.EJBException) e;
        } else if (e instanceof com.garderen.as.client.exception.ApplicationException) {
          throw (com.garderen.as.client.exception.ApplicationException) e;
        }
        throw new javax.ejb.EJBException("Unexpected exception in com.garderen.as.server.logic.job.DeploymentOpsLogic.getJobItems():" + 
            weblogic.utils.PlatformConstants.EOL + 
            weblogic.utils.StackTraceUtils.throwable2StackTrace(e), e);
    }
    return result;
  }

  /**
   * Takes no arguments and returns the bean's JobResourceInfo, or null when no pass completed and
   * cleanup returned normally.
   */
  public com.garderen.cms.client.common.JobResourceInfo getJobResourceInfo()
    throws com.garderen.as.client.exception.ApplicationException
  {
    weblogic.ejb.container.internal.InvocationWrapper wrapper = null;
    java.lang.Throwable wrappedException = null;
    java.lang.Object obj = null;
    weblogic.ejb.container.internal.MethodDescriptor md = null;
    
    md = md_eo_getJobResourceInfo;
    // The context still gets an argument array, an empty one, so code that reads the arguments
    // sees length zero rather than null.
    weblogic.ejb.container.internal.EJBContextHandler ctx = new weblogic.ejb.container.internal.EJBContextHandler(md, new java.lang.Object[] {});
    com.garderen.cms.client.common.JobResourceInfo result = null;
    int methodState = 0;
    wrapper = this.__WL_preInvoke(md, ctx);
    boolean doLoop;
    do {
      com.garderen.as.server.logic.job.DeploymentOps_c6cnvm_Intf bean = (com.garderen.as.server.logic.job.DeploymentOps_c6cnvm_Intf)wrapper.getBean();
      methodState = bean.__WL_getMethodState();
      weblogic.ejb.container.interfaces.WLSessionEJBContext beanContext = null;
      try {
        weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        beanContext = (weblogic.ejb.container.interfaces.WLSessionEJBContext)bean.__WL_getEJBContext();
        beanContext.setBusinessInterfaceClass(businessInterfaceClass);
        // A no-argument call has nothing to vary between retries; each pass simply asks the bean
        // again and keeps the latest answer.
        result = bean.getJobResourceInfo();
      }  catch (java.lang.Throwable e) {
        wrappedException = e;
      }
      finally {
        if (beanContext != null)
        {
          beanContext.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
      };
      try {
        doLoop = super.__WL_postInvokeTxRetry(wrapper, wrappedException);
      }  catch (java.lang.Throwable e) {
        wrappedException = e;
        doLoop = false;
      }
    }
    while (doLoop);
    
    try {
      this.__WL_postInvokeCleanup(wrapper, wrappedException);
    } catch (java.lang.Exception e) {
        if (e instanceof javax.ejb.EJBException) {
          throw (javax.ejb.EJBException) e;
        } else if (e instanceof com.garderen.as.client.exception.ApplicationException) {
          throw (com.garderen.as.client.exception.ApplicationException) e;
        }
        // For this method the only Exceptions that escape unwrapped are EJBException and
        // ApplicationException; any other Exception is wrapped.
        throw new javax.ejb.EJBException("Unexpected exception in com.garderen.as.server.logic.job.DeploymentOpsLogic.getJobResourceInfo():" + 
            weblogic.utils.PlatformConstants.EOL + 
            weblogic.utils.StackTraceUtils.throwable2StackTrace(e), e);
    }
    return result;
  }

  /**
   * Forwards isRecordSourceChangePending and returns the bean's boolean answer.
   */
  public boolean isRecordSourceChangePending()
    throws com.garderen.as.client.exception.ApplicationException
  {
    weblogic.ejb.container.internal.InvocationWrapper wrapper = null;
    java.lang.Throwable wrappedException = null;
    java.lang.Object obj = null;
    weblogic.ejb.container.internal.MethodDescriptor md = null;
    
    md = md_eo_isRecordSourceChangePending;
    weblogic.ejb.container.internal.EJBContextHandler ctx = new weblogic.ejb.container.internal.EJBContextHandler(md, new java.lang.Object[] {});
    // A primitive cannot be null, so a pass that throws before returning leaves this at false. If
    // cleanup then returns without throwing, the caller cannot tell that outcome from a real false
    // answer.
    boolean result = false;
    int methodState = 0;
    wrapper = this.__WL_preInvoke(md, ctx);
    boolean doLoop;
    do {
      com.garderen.as.server.logic.job.DeploymentOps_c6cnvm_Intf bean = (com.garderen.as.server.logic.job.DeploymentOps_c6cnvm_Intf)wrapper.getBean();
      methodState = bean.__WL_getMethodState();
      weblogic.ejb.container.interfaces.WLSessionEJBContext beanContext = null;
      try {
        weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        beanContext = (weblogic.ejb.container.interfaces.WLSessionEJBContext)bean.__WL_getEJBContext();
        beanContext.setBusinessInterfaceClass(businessInterfaceClass);
        // The boolean is assigned only when the call returns, so a later failed pass keeps the
        // value from an earlier successful one.
        result = bean.isRecordSourceChangePending();
      }  catch (java.lang.Throwable e) {
        wrappedException = e;
      }
      finally {
        if (beanContext != null)
        {
          beanContext.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
      };
      try {
        doLoop = super.__WL_postInvokeTxRetry(wrapper, wrappedException);
      }  catch (java.lang.Throwable e) {
        wrappedException = e;
        doLoop = false;
      }
    }
    while (doLoop);
    
    try {
      this.__WL_postInvokeCleanup(wrapper, wrappedException);
    } catch (java.lang.Exception e) {
        if (e instanceof javax.ejb.EJBException) {
          throw (javax.ejb.EJBException) e;
        } else if (e instanceof com.garderen.as.client.exception.ApplicationException) {
          throw (com.garderen.as.client.exception.ApplicationException) e;
        }
        // Reached for any Exception other than EJBException and ApplicationException, for example
        // a RuntimeException such as IllegalStateException, which ends up as the cause of the new
        // EJBException.
        throw new javax.ejb.EJBException("Unexpected exception in com.garderen.as.server.logic.job.DeploymentOpsLogic.isRecordSourceChangePending():" + 
            weblogic.utils.PlatformConstants.EOL + 
            weblogic.utils.StackTraceUtils.throwable2StackTrace(e), e);
    }
    return result;
  }

  /**
   * Forwards a channel id, a site reference and a third id, WSId, and returns the bean's
   * ArrayList.
   */
  public java.util. ArrayList getCISeedsForChannel(com.garderen.cms.client.common.ObjectId id, com.garderen.as.client.common.ref.SiteRef siteRef, com.garderen.cms.client.common.ObjectId WSId)
    throws com.garderen.as.client.exception.ApplicationException
  {
    weblogic.ejb.container.internal.InvocationWrapper wrapper = null;
    java.lang.Throwable wrappedException = null;
    java.lang.Object obj = null;
    weblogic.ejb.container.internal.MethodDescriptor md = null;
    
    md = md_eo_getCISeedsForChannel_com_garderen_cms_client_common_ObjectIdcom_vignette_as_client_common_ref_SiteRefcom_vignette_cms_client_common_ObjectId;
    // The argument order in the context array follows the parameter list (id, siteRef, WSId), so
    // WSId sits at index 2.
    weblogic.ejb.container.internal.EJBContextHandler ctx = new weblogic.ejb.container.internal.EJBContextHandler(md, new java.lang.Object[] {id, siteRef, WSId});
    java.util. ArrayList result = null;
    int methodState = 0;
    wrapper = this.__WL_preInvoke(md, ctx);
    boolean doLoop;
    do {
      com.garderen.as.server.logic.job.DeploymentOps_c6cnvm_Intf bean = (com.garderen.as.server.logic.job.DeploymentOps_c6cnvm_Intf)wrapper.getBean();
      methodState = bean.__WL_getMethodState();
      weblogic.ejb.container.interfaces.WLSessionEJBContext beanContext = null;
      try {
        weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        beanContext = (weblogic.ejb.container.interfaces.WLSessionEJBContext)bean.__WL_getEJBContext();
        beanContext.setBusinessInterfaceClass(businessInterfaceClass);
        // The three arguments reach the bean exactly as received; no null or range check happens
        // first.
        result = bean.getCISeedsForChannel(id, siteRef, WSId);
      }  catch (java.lang.Throwable e) {
        wrappedException = e;
      }
      finally {
        if (beanContext != null)
        {
          beanContext.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
      };
      try {
        doLoop = super.__WL_postInvokeTxRetry(wrapper, wrappedException);
      }  catch (java.lang.Throwable e) {
        wrappedException = e;
        doLoop = false;
      }
    }
    while (doLoop);
    
    try {
      this.__WL_postInvokeCleanup(wrapper, wrappedException);
    } catch (java.lang.Exception e) {
        if (e instanceof javax.ejb.EJBException) {
          throw (javax.ejb.EJBException) e;
        } else if (e instanceof com.garderen.as.client.exception.ApplicationException) {
          throw (com.garderen.as.client.exception.ApplicationException) e;
        }
        throw new javax.ejb.EJBException("Unexpected exception in com.garderen.as.server.logic.job.DeploymentOpsLogic.getCISeedsForChannel():" + 
            weblogic.utils.PlatformConstants.EOL + 
            weblogic.utils.StackTraceUtils.throwable2StackTrace(e), e);
    }
    // Null here means either that the bean returned null or that no pass completed before a
    // cleanup that threw nothing.
    return result;
  }

  /**
   * Forwards a site reference and WSId and returns the bean's ArrayList. Unlike the per-channel
   * lookups, it takes no channel or content id.
   */
  public java.util. ArrayList getTopChannelSeeds(com.garderen.as.client.common.ref.SiteRef siteRef, com.garderen.cms.client.common.ObjectId WSId)
    throws com.garderen.as.client.exception.ApplicationException
  {
    weblogic.ejb.container.internal.InvocationWrapper wrapper = null;
    java.lang.Throwable wrappedException = null;
    java.lang.Object obj = null;
    weblogic.ejb.container.internal.MethodDescriptor md = null;
    
    md = md_eo_getTopChannelSeeds_com_garderen_as_client_common_ref_SiteRefcom_vignette_cms_client_common_ObjectId;
    // Two arguments, so the context array has length two: siteRef at index 0, WSId at index 1.
    weblogic.ejb.container.internal.EJBContextHandler ctx = new weblogic.ejb.container.internal.EJBContextHandler(md, new java.lang.Object[] {siteRef, WSId});
    // The default stays null unless a bean call returns; a retry that completes overwrites any
    // earlier list.
    java.util. ArrayList result = null;
    int methodState = 0;
    wrapper = this.__WL_preInvoke(md, ctx);
    boolean doLoop;
    do {
      com.garderen.as.server.logic.job.DeploymentOps_c6cnvm_Intf bean = (com.garderen.as.server.logic.job.DeploymentOps_c6cnvm_Intf)wrapper.getBean();
      methodState = bean.__WL_getMethodState();
      weblogic.ejb.container.interfaces.WLSessionEJBContext beanContext = null;
      try {
        weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        beanContext = (weblogic.ejb.container.interfaces.WLSessionEJBContext)bean.__WL_getEJBContext();
        beanContext.setBusinessInterfaceClass(businessInterfaceClass);
        // This assignment runs after setBusinessInterfaceClass, so the bean can see the calling
        // interface while it builds the list.
        result = bean.getTopChannelSeeds(siteRef, WSId);
      }  catch (java.lang.Throwable e) {
        wrappedException = e;
      }
      finally {
        if (beanContext != null)
        {
          beanContext.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
      };
      try {
        doLoop = super.__WL_postInvokeTxRetry(wrapper, wrappedException);
      }  catch (java.lang.Throwable e) {
        wrappedException = e;
        doLoop = false;
      }
    }
    while (doLoop);
    
    try {
      this.__WL_postInvokeCleanup(wrapper, wrappedException);
    } catch (java.lang.Exception e) {
        if (e instanceof javax.ejb.EJBException) {
          throw (javax.ejb.EJBException) e;
        } else if (e instanceof com.garderen.as.client.exception.ApplicationException) {
          throw (com.garderen.as.client.exception.ApplicationException) e;
        }
        throw new javax.ejb.EJBException("Unexpected exception in com.garderen.as.server.logic.job.DeploymentOpsLogic.getTopChannelSeeds():" + 
            weblogic.utils.PlatformConstants.EOL + 
            weblogic.utils.StackTraceUtils.throwable2StackTrace(e), e);
    }
    return result;
  }

  /**
   * Takes no arguments and returns the bean's JobQueueView.
   */
  public com.garderen.as.client.common.JobQueueView getJobQueueView()
    throws com.garderen.as.client.exception.ApplicationException
  {
    weblogic.ejb.container.internal.InvocationWrapper wrapper = null;
    java.lang.Throwable wrappedException = null;
    java.lang.Object obj = null;
    weblogic.ejb.container.internal.MethodDescriptor md = null;
    
    md = md_eo_getJobQueueView;
    // An empty argument array is created on every call, even though no arguments exist.
    weblogic.ejb.container.internal.EJBContextHandler ctx = new weblogic.ejb.container.internal.EJBContextHandler(md, new java.lang.Object[] {});
    com.garderen.as.client.common.JobQueueView result = null;
    int methodState = 0;
    wrapper = this.__WL_preInvoke(md, ctx);
    boolean doLoop;
    do {
      com.garderen.as.server.logic.job.DeploymentOps_c6cnvm_Intf bean = (com.garderen.as.server.logic.job.DeploymentOps_c6cnvm_Intf)wrapper.getBean();
      methodState = bean.__WL_getMethodState();
      weblogic.ejb.container.interfaces.WLSessionEJBContext beanContext = null;
      try {
        weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        beanContext = (weblogic.ejb.container.interfaces.WLSessionEJBContext)bean.__WL_getEJBContext();
        beanContext.setBusinessInterfaceClass(businessInterfaceClass);
        // The returned view is the bean's own object, handed on without copying.
        result = bean.getJobQueueView();
      }  catch (java.lang.Throwable e) {
        wrappedException = e;
      }
      finally {
        if (beanContext != null)
        {
          beanContext.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
      };
      try {
        doLoop = super.__WL_postInvokeTxRetry(wrapper, wrappedException);
      }  catch (java.lang.Throwable e) {
        wrappedException = e;
        doLoop = false;
      }
    }
    while (doLoop);
    
    try {
      this.__WL_postInvokeCleanup(wrapper, wrappedException);
    } catch (java.lang.Exception e) {
        if (e instanceof javax.ejb.EJBException) {
          throw (javax.ejb.EJBException) e;
        } else if (e instanceof com.garderen.as.client.exception.ApplicationException) {
          throw (com.garderen.as.client.exception.ApplicationException) e;
        }
        // The stack trace text is built from the caught exception and appended after the platform
        // line separator, so the message runs across several lines.
        throw new javax.ejb.EJBException("Unexpected exception in com.garderen.as.server.logic.job.DeploymentOpsLogic.getJobQueueView():" + 
            weblogic.utils.PlatformConstants.EOL + 
            weblogic.utils.StackTraceUtils.throwable2StackTrace(e), e);
    }
    return result;
  }

  /**
   * Forwards two filter arrays, job types and job states, and returns the bean's IPagingList of
   * management job ids.
   */
  public com.garderen.as.client.javabean.IPagingList getManagementJobIds(com.garderen.as.client.common.JobType [] jobTypes, com.garderen.as.client.common.JobState [] jobStates)
    throws com.garderen.as.client.exception.ApplicationException
  {
    weblogic.ejb.container.internal.InvocationWrapper wrapper = null;
    java.lang.Throwable wrappedException = null;
    java.lang.Object obj = null;
    weblogic.ejb.container.internal.MethodDescriptor md = null;
    
    md = md_eo_getManagementJobIds_Acom_vignette_as_client_common_JobTypeAcom_vignette_as_client_common_JobState;
    // Both filter arrays are stored as single elements. Null or empty arrays pass through without
    // checks, so their meaning is left entirely to the bean.
    weblogic.ejb.container.internal.EJBContextHandler ctx = new weblogic.ejb.container.internal.EJBContextHandler(md, new java.lang.Object[] {jobTypes, jobStates});
    com.garderen.as.client.javabean.IPagingList result = null;
    int methodState = 0;
    wrapper = this.__WL_preInvoke(md, ctx);
    boolean doLoop;
    do {
      com.garderen.as.server.logic.job.DeploymentOps_c6cnvm_Intf bean = (com.garderen.as.server.logic.job.DeploymentOps_c6cnvm_Intf)wrapper.getBean();
      methodState = bean.__WL_getMethodState();
      weblogic.ejb.container.interfaces.WLSessionEJBContext beanContext = null;
      try {
        weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        beanContext = (weblogic.ejb.container.interfaces.WLSessionEJBContext)bean.__WL_getEJBContext();
        beanContext.setBusinessInterfaceClass(businessInterfaceClass);
        // The same two array objects the caller supplied reach the bean; this method makes no
        // defensive copy.
        result = bean.getManagementJobIds(jobTypes, jobStates);
      }  catch (java.lang.Throwable e) {
        wrappedException = e;
      }
      finally {
        if (beanContext != null)
        {
          beanContext.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
      };
      try {
        doLoop = super.__WL_postInvokeTxRetry(wrapper, wrappedException);
      }  catch (java.lang.Throwable e) {
        wrappedException = e;
        doLoop = false;
      }
    }
    while (doLoop);
    
    try {
      this.__WL_postInvokeCleanup(wrapper, wrappedException);
    } catch (java.lang.Exception e) {
        if (e instanceof javax.ejb.EJBException) {
          throw (javax.ejb.EJBException) e;
        } else if (e instanceof com.garderen.as.client.exception.ApplicationException) {
          throw (com.garderen.as.client.exception.ApplicationException) e;
        }
        throw new javax.ejb.EJBException("Unexpected exception in com.garderen.as.server.logic.job.DeploymentOpsLogic.getManagementJobIds():" + 
            weblogic.utils.PlatformConstants.EOL + 
            weblogic.utils.StackTraceUtils.throwable2StackTrace(e), e);
    }
    // Returns null if no pass completed and cleanup raised nothing.
    return result;
  }

  /**
   * Forwards an id and returns the bean's String, presumably a stage name; nothing here checks the
   * value.
   */
  public java.lang.String getStageName(com.garderen.cms.client.common.ObjectId id)
    throws com.garderen.as.client.exception.ApplicationException
  {
    weblogic.ejb.container.internal.InvocationWrapper wrapper = null;
    java.lang.Throwable wrappedException = null;
    java.lang.Object obj = null;
    weblogic.ejb.container.internal.MethodDescriptor md = null;
    
    md = md_eo_getStageName_com_garderen_cms_client_common_ObjectId;
    // A single-element argument array holding the id; a null id is allowed through.
    weblogic.ejb.container.internal.EJBContextHandler ctx = new weblogic.ejb.container.internal.EJBContextHandler(md, new java.lang.Object[] {id});
    // Defaults to null, which the caller also receives when the bean itself returns null.
    java.lang.String result = null;
    int methodState = 0;
    wrapper = this.__WL_preInvoke(md, ctx);
    boolean doLoop;
    do {
      com.garderen.as.server.logic.job.DeploymentOps_c6cnvm_Intf bean = (com.garderen.as.server.logic.job.DeploymentOps_c6cnvm_Intf)wrapper.getBean();
      methodState = bean.__WL_getMethodState();
      weblogic.ejb.container.interfaces.WLSessionEJBContext beanContext = null;
      try {
        weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        beanContext = (weblogic.ejb.container.interfaces.WLSessionEJBContext)bean.__WL_getEJBContext();
        beanContext.setBusinessInterfaceClass(businessInterfaceClass);
        // Assigned inside the try, so if getStageName throws, result keeps its previous value:
        // null on the first pass, or an earlier pass's value after a retry.
        result = bean.getStageName(id);
      }  catch (java.lang.Throwable e) {
        wrappedException = e;
      }
      finally {
        if (beanContext != null)
        {
          beanContext.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
      };
      try {
        doLoop = super.__WL_postInvokeTxRetry(wrapper, wrappedException);
      }  catch (java.lang.Throwable e) {
        wrappedException = e;
        doLoop = false;
      }
    }
    while (doLoop);
    
    try {
      this.__WL_postInvokeCleanup(wrapper, wrappedException);
    } catch (java.lang.Exception e) {
        if (e instanceof javax.ejb.EJBException) {
          throw (javax.ejb.EJBException) e;
        } else if (e instanceof com.garderen.as.client.exception.ApplicationException) {
          throw (com.garderen.as.client.exception.ApplicationException) e;
        }
        throw new javax.ejb.EJBException("Unexpected exception in com.garderen.as.server.logic.job.DeploymentOpsLogic.getStageName():" + 
            weblogic.utils.PlatformConstants.EOL + 
            weblogic.utils.StackTraceUtils.throwable2StackTrace(e), e);
    }
    return result;
  }

  /**
   * Forwards a site reference and WSId and returns the bean's SiteSeed.
   */
  public com.garderen.as.client.common.SiteSeed getSiteSeed(com.garderen.as.client.common.ref.SiteRef siteRef, com.garderen.cms.client.common.ObjectId WSId)
    throws com.garderen.as.client.exception.ApplicationException
  {
    weblogic.ejb.container.internal.InvocationWrapper wrapper = null;
    java.lang.Throwable wrappedException = null;
    java.lang.Object obj = null;
    weblogic.ejb.container.internal.MethodDescriptor md = null;
    
    md = md_eo_getSiteSeed_com_garderen_as_client_common_ref_SiteRefcom_vignette_cms_client_common_ObjectId;
    // Same argument layout as getTopChannelSeeds: siteRef at index 0, WSId at index 1.
    weblogic.ejb.container.internal.EJBContextHandler ctx = new weblogic.ejb.container.internal.EJBContextHandler(md, new java.lang.Object[] {siteRef, WSId});
    com.garderen.as.client.common.SiteSeed result = null;
    int methodState = 0;
    wrapper = this.__WL_preInvoke(md, ctx);
    boolean doLoop;
    do {
      com.garderen.as.server.logic.job.DeploymentOps_c6cnvm_Intf bean = (com.garderen.as.server.logic.job.DeploymentOps_c6cnvm_Intf)wrapper.getBean();
      methodState = bean.__WL_getMethodState();
      weblogic.ejb.container.interfaces.WLSessionEJBContext beanContext = null;
      try {
        weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        beanContext = (weblogic.ejb.container.interfaces.WLSessionEJBContext)bean.__WL_getEJBContext();
        beanContext.setBusinessInterfaceClass(businessInterfaceClass);
        // A SiteSeed is a single object, not a list, so a null return is the only empty outcome
        // the caller can get.
        result = bean.getSiteSeed(siteRef, WSId);
      }  catch (java.lang.Throwable e) {
        wrappedException = e;
      }
      finally {
        if (beanContext != null)
        {
          beanContext.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
      };
      try {
        doLoop = super.__WL_postInvokeTxRetry(wrapper, wrappedException);
      }  catch (java.lang.Throwable e) {
        wrappedException = e;
        doLoop = false;
      }
    }
    while (doLoop);
    
    try {
      this.__WL_postInvokeCleanup(wrapper, wrappedException);
    } catch (java.lang.Exception e) {
        if (e instanceof javax.ejb.EJBException) {
          throw (javax.ejb.EJBException) e;
        } else if (e instanceof com.garderen.as.client.exception.ApplicationException) {
          throw (com.garderen.as.client.exception.ApplicationException) e;
        }
        throw new javax.ejb.EJBException("Unexpected exception in com.garderen.as.server.logic.job.DeploymentOpsLogic.getSiteSeed():" + 
            weblogic.utils.PlatformConstants.EOL + 
            weblogic.utils.StackTraceUtils.throwable2StackTrace(e), e);
    }
    // Returned only after cleanup completes without throwing.
    return result;
  }

  /**
   * Forwards a type string and two filter arrays to the bean's countJobs and returns its int
   * count.
   */
  public int countJobs(java.lang.String type, com.garderen.as.client.common.JobType [] jobTypes, com.garderen.as.client.common.JobState [] jobStates)
    throws com.garderen.as.client.exception.ApplicationException
  {
    weblogic.ejb.container.internal.InvocationWrapper wrapper = null;
    java.lang.Throwable wrappedException = null;
    java.lang.Object obj = null;
    weblogic.ejb.container.internal.MethodDescriptor md = null;
    
    md = md_eo_countJobs_SAcom_vignette_as_client_common_JobTypeAcom_vignette_as_client_common_JobState;
    // Three context arguments: the type string and the two array references, each stored as one
    // element.
    weblogic.ejb.container.internal.EJBContextHandler ctx = new weblogic.ejb.container.internal.EJBContextHandler(md, new java.lang.Object[] {type, jobTypes, jobStates});
    // Starts at 0, the same value a real count of zero would have. If every pass fails and cleanup
    // returns normally, a caller sees 0 with no sign of the failure.
    int result = 0;
    int methodState = 0;
    wrapper = this.__WL_preInvoke(md, ctx);
    boolean doLoop;
    do {
      com.garderen.as.server.logic.job.DeploymentOps_c6cnvm_Intf bean = (com.garderen.as.server.logic.job.DeploymentOps_c6cnvm_Intf)wrapper.getBean();
      methodState = bean.__WL_getMethodState();
      weblogic.ejb.container.interfaces.WLSessionEJBContext beanContext = null;
      try {
        weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        beanContext = (weblogic.ejb.container.interfaces.WLSessionEJBContext)bean.__WL_getEJBContext();
        beanContext.setBusinessInterfaceClass(businessInterfaceClass);
        // After a retry, the count is the one from the latest completed pass, not a sum across
        // passes.
        result = bean.countJobs(type, jobTypes, jobStates);
      }  catch (java.lang.Throwable e) {
        wrappedException = e;
      }
      finally {
        if (beanContext != null)
        {
          beanContext.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
      };
      try {
        doLoop = super.__WL_postInvokeTxRetry(wrapper, wrappedException);
      }  catch (java.lang.Throwable e) {
        wrappedException = e;
        doLoop = false;
      }
    }
    while (doLoop);
    
    try {
      this.__WL_postInvokeCleanup(wrapper, wrappedException);
    } catch (java.lang.Exception e) {
        if (e instanceof javax.ejb.EJBException) {
          throw (javax.ejb.EJBException) e;
        } else if (e instanceof com.garderen.as.client.exception.ApplicationException) {
          throw (com.garderen.as.client.exception.ApplicationException) e;
        }
        // Any Exception from cleanup that is neither EJBException nor ApplicationException, for
        // example an IOException, comes out as an EJBException whose cause is that exception.
        throw new javax.ejb.EJBException("Unexpected exception in com.garderen.as.server.logic.job.DeploymentOpsLogic.countJobs():" + 
            weblogic.utils.PlatformConstants.EOL + 
            weblogic.utils.StackTraceUtils.throwable2StackTrace(e), e);
    }
    return result;
  }

  /**
   * Forwards a handle string and returns the bean's RecordSourceBundle.
   */
  public com.garderen.cms.client.common.RecordSourceBundle getRecordSourceBundle(java.lang.String rsHandle)
    throws com.garderen.as.client.exception.ApplicationException
  {
    weblogic.ejb.container.internal.InvocationWrapper wrapper = null;
    java.lang.Throwable wrappedException = null;
    java.lang.Object obj = null;
    weblogic.ejb.container.internal.MethodDescriptor md = null;
    
    md = md_eo_getRecordSourceBundle_S;
    // The handle is passed as given; an empty or null string is not rejected here.
    weblogic.ejb.container.internal.EJBContextHandler ctx = new weblogic.ejb.container.internal.EJBContextHandler(md, new java.lang.Object[] {rsHandle});
    com.garderen.cms.client.common.RecordSourceBundle result = null;
    int methodState = 0;
    wrapper = this.__WL_preInvoke(md, ctx);
    boolean doLoop;
    do {
      com.garderen.as.server.logic.job.DeploymentOps_c6cnvm_Intf bean = (com.garderen.as.server.logic.job.DeploymentOps_c6cnvm_Intf)wrapper.getBean();
      methodState = bean.__WL_getMethodState();
      weblogic.ejb.container.interfaces.WLSessionEJBContext beanContext = null;
      try {
        weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        beanContext = (weblogic.ejb.container.interfaces.WLSessionEJBContext)bean.__WL_getEJBContext();
        beanContext.setBusinessInterfaceClass(businessInterfaceClass);
        // The bundle is the bean's object, returned to the caller without conversion.
        result = bean.getRecordSourceBundle(rsHandle);
      }  catch (java.lang.Throwable e) {
        wrappedException = e;
      }
      finally {
        if (beanContext != null)
        {
          beanContext.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
      };
      try {
        doLoop = super.__WL_postInvokeTxRetry(wrapper, wrappedException);
      }  catch (java.lang.Throwable e) {
        wrappedException = e;
        doLoop = false;
      }
    }
    while (doLoop);
    
    try {
      this.__WL_postInvokeCleanup(wrapper, wrappedException);
    } catch (java.lang.Exception e) {
        if (e instanceof javax.ejb.EJBException) {
          throw (javax.ejb.EJBException) e;
        } else if (e instanceof com.garderen.as.client.exception.ApplicationException) {
          throw (com.garderen.as.client.exception.ApplicationException) e;
        }
        throw new javax.ejb.EJBException("Unexpected exception in com.garderen.as.server.logic.job.DeploymentOpsLogic.getRecordSourceBundle():" + 
            weblogic.utils.PlatformConstants.EOL + 
            weblogic.utils.StackTraceUtils.throwable2StackTrace(e), e);
    }
    // Null when the bean returns null or when no pass completed.
    return result;
  }

  /**
   * Forwards a site reference and returns the bean's Map.
   */
  public java.util.Map getWorkflowNonSystemInputs(com.garderen.as.client.common.ref.SiteRef siteRef)
    throws com.garderen.as.client.exception.ApplicationException
  {
    weblogic.ejb.container.internal.InvocationWrapper wrapper = null;
    java.lang.Throwable wrappedException = null;
    java.lang.Object obj = null;
    weblogic.ejb.container.internal.MethodDescriptor md = null;
    
    md = md_eo_getWorkflowNonSystemInputs_com_garderen_as_client_common_ref_SiteRef;
    // One argument, so the context array has length one.
    weblogic.ejb.container.internal.EJBContextHandler ctx = new weblogic.ejb.container.internal.EJBContextHandler(md, new java.lang.Object[] {siteRef});
    // The declared type is the Map interface; whatever Map implementation the bean returns is
    // passed on as it is.
    java.util.Map result = null;
    int methodState = 0;
    wrapper = this.__WL_preInvoke(md, ctx);
    boolean doLoop;
    do {
      com.garderen.as.server.logic.job.DeploymentOps_c6cnvm_Intf bean = (com.garderen.as.server.logic.job.DeploymentOps_c6cnvm_Intf)wrapper.getBean();
      methodState = bean.__WL_getMethodState();
      weblogic.ejb.container.interfaces.WLSessionEJBContext beanContext = null;
      try {
        weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        beanContext = (weblogic.ejb.container.interfaces.WLSessionEJBContext)bean.__WL_getEJBContext();
        beanContext.setBusinessInterfaceClass(businessInterfaceClass);
        // Any exception from the bean is held back and passed to the retry check rather than
        // thrown here.
        result = bean.getWorkflowNonSystemInputs(siteRef);
      }  catch (java.lang.Throwable e) {
        wrappedException = e;
      }
      finally {
        if (beanContext != null)
        {
          beanContext.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
      };
      try {
        doLoop = super.__WL_postInvokeTxRetry(wrapper, wrappedException);
      }  catch (java.lang.Throwable e) {
        wrappedException = e;
        doLoop = false;
      }
    }
    while (doLoop);
    
    try {
      this.__WL_postInvokeCleanup(wrapper, wrappedException);
    } catch (java.lang.Exception e) {
        if (e instanceof javax.ejb.EJBException) {
          throw (javax.ejb.EJBException) e;
        } else if (e instanceof com.garderen.as.client.exception.ApplicationException) {
          throw (com.garderen.as.client.exception.ApplicationException) e;
        }
        throw new javax.ejb.EJBException("Unexpected exception in com.garderen.as.server.logic.job.DeploymentOpsLogic.getWorkflowNonSystemInputs():" + 
            weblogic.utils.PlatformConstants.EOL + 
            weblogic.utils.StackTraceUtils.throwable2StackTrace(e), e);
    }
    // The Map is returned as the same object the bean gave back.
    return result;
  }

  /**
   * Forwards a job id and returns the bean's Hashtable.
   */
  public java.util.Hashtable getJobSummaryForStage(com.garderen.cms.client.common.ObjectId jobId)
    throws com.garderen.as.client.exception.ApplicationException
  {
    weblogic.ejb.container.internal.InvocationWrapper wrapper = null;
    java.lang.Throwable wrappedException = null;
    java.lang.Object obj = null;
    weblogic.ejb.container.internal.MethodDescriptor md = null;
    
    md = md_eo_getJobSummaryForStage_com_garderen_cms_client_common_ObjectId;
    // The job id is the only context argument.
    weblogic.ejb.container.internal.EJBContextHandler ctx = new weblogic.ejb.container.internal.EJBContextHandler(md, new java.lang.Object[] {jobId});
    // Declared as the concrete Hashtable class rather than an interface, so the bean must return
    // that type or a subclass.
    java.util.Hashtable result = null;
    int methodState = 0;
    wrapper = this.__WL_preInvoke(md, ctx);
    boolean doLoop;
    do {
      com.garderen.as.server.logic.job.DeploymentOps_c6cnvm_Intf bean = (com.garderen.as.server.logic.job.DeploymentOps_c6cnvm_Intf)wrapper.getBean();
      methodState = bean.__WL_getMethodState();
      weblogic.ejb.container.interfaces.WLSessionEJBContext beanContext = null;
      try {
        weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        beanContext = (weblogic.ejb.container.interfaces.WLSessionEJBContext)bean.__WL_getEJBContext();
        beanContext.setBusinessInterfaceClass(businessInterfaceClass);
        // As elsewhere, a retry pass overwrites this with the newer call's result.
        result = bean.getJobSummaryForStage(jobId);
      }  catch (java.lang.Throwable e) {
        wrappedException = e;
      }
      finally {
        if (beanContext != null)
        {
          beanContext.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
      };
      try {
        doLoop = super.__WL_postInvokeTxRetry(wrapper, wrappedException);
      }  catch (java.lang.Throwable e) {
        wrappedException = e;
        doLoop = false;
      }
    }
    while (doLoop);
    
    try {
      this.__WL_postInvokeCleanup(wrapper, wrappedException);
    } catch (java.lang.Exception e) {
        if (e instanceof javax.ejb.EJBException) {
          throw (javax.ejb.EJBException) e;
        } else if (e instanceof com.garderen.as.client.exception.ApplicationException) {
          throw (com.garderen.as.client.exception.ApplicationException) e;
        }
        throw new javax.ejb.EJBException("Unexpected exception in com.garderen.as.server.logic.job.DeploymentOpsLogic.getJobSummaryForStage():" + 
            weblogic.utils.PlatformConstants.EOL + 
            weblogic.utils.StackTraceUtils.throwable2StackTrace(e), e);
    }
    return result;
  }

  /**
   * Forwards an id array, a site reference and a launch id, and returns the bean's ArrayList. The
   * argument layout is the same as getChannelSeeds.
   */
  public java.util. ArrayList getCISeedsWithoutParentChannel(com.garderen.cms.client.common.ObjectId[] ctIds, com.garderen.as.client.common.ref.SiteRef siteRef, com.garderen.cms.client.common.ObjectId launchId)
    throws com.garderen.as.client.exception.ApplicationException
  {
    weblogic.ejb.container.internal.InvocationWrapper wrapper = null;
    java.lang.Throwable wrappedException = null;
    java.lang.Object obj = null;
    weblogic.ejb.container.internal.MethodDescriptor md = null;
    
    md = md_eo_getCISeedsWithoutParentChannel_Acom_vignette_cms_client_common_ObjectIdcom_vignette_as_client_common_ref_SiteRefcom_vignette_cms_client_common_ObjectId;
    // Three entries: the ctIds array as one element, then siteRef and launchId.
    weblogic.ejb.container.internal.EJBContextHandler ctx = new weblogic.ejb.container.internal.EJBContextHandler(md, new java.lang.Object[] {ctIds, siteRef, launchId});
    java.util. ArrayList result = null;
    int methodState = 0;
    wrapper = this.__WL_preInvoke(md, ctx);
    boolean doLoop;
    do {
      com.garderen.as.server.logic.job.DeploymentOps_c6cnvm_Intf bean = (com.garderen.as.server.logic.job.DeploymentOps_c6cnvm_Intf)wrapper.getBean();
      methodState = bean.__WL_getMethodState();
      weblogic.ejb.container.interfaces.WLSessionEJBContext beanContext = null;
      try {
        weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        beanContext = (weblogic.ejb.container.interfaces.WLSessionEJBContext)bean.__WL_getEJBContext();
        beanContext.setBusinessInterfaceClass(businessInterfaceClass);
        // The bean receives the caller's array object itself.
        result = bean.getCISeedsWithoutParentChannel(ctIds, siteRef, launchId);
      }  catch (java.lang.Throwable e) {
        wrappedException = e;
      }
      finally {
        if (beanContext != null)
        {
          beanContext.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
      };
      try {
        doLoop = super.__WL_postInvokeTxRetry(wrapper, wrappedException);
      }  catch (java.lang.Throwable e) {
        wrappedException = e;
        doLoop = false;
      }
    }
    while (doLoop);
    
    try {
      this.__WL_postInvokeCleanup(wrapper, wrappedException);
    } catch (java.lang.Exception e) {
        if (e instanceof javax.ejb.EJBException) {
          throw (javax.ejb.EJBException) e;
        } else if (e instanceof com.garderen.as.client.exception.ApplicationException) {
          throw (com.garderen.as.client.exception.ApplicationException) e;
        }
        throw new javax.ejb.EJBException("Unexpected exception in com.garderen.as.server.logic.job.DeploymentOpsLogic.getCISeedsWithoutParentChannel():" + 
            weblogic.utils.PlatformConstants.EOL + 
            weblogic.utils.StackTraceUtils.throwable2StackTrace(e), e);
    }
    // Null if no pass completed before a cleanup that threw nothing.
    return result;
  }

  /**
   * Forwards one channel id, a site reference and a launch id, and returns the bean's ArrayList.
   */
  public java.util. ArrayList getSubchannelSeeds(com.garderen.cms.client.common.ObjectId CHId, com.garderen.as.client.common.ref.SiteRef siteRef, com.garderen.cms.client.common.ObjectId launchId)
    throws com.garderen.as.client.exception.ApplicationException
  {
    weblogic.ejb.container.internal.InvocationWrapper wrapper = null;
    java.lang.Throwable wrappedException = null;
    java.lang.Object obj = null;
    weblogic.ejb.container.internal.MethodDescriptor md = null;
    
    md = md_eo_getSubchannelSeeds_com_garderen_cms_client_common_ObjectIdcom_vignette_as_client_common_ref_SiteRefcom_vignette_cms_client_common_ObjectId;
    // Unlike the array-taking lookups, the first element here is a single id, CHId.
    weblogic.ejb.container.internal.EJBContextHandler ctx = new weblogic.ejb.container.internal.EJBContextHandler(md, new java.lang.Object[] {CHId, siteRef, launchId});
    java.util. ArrayList result = null;
    int methodState = 0;
    wrapper = this.__WL_preInvoke(md, ctx);
    boolean doLoop;
    do {
      com.garderen.as.server.logic.job.DeploymentOps_c6cnvm_Intf bean = (com.garderen.as.server.logic.job.DeploymentOps_c6cnvm_Intf)wrapper.getBean();
      methodState = bean.__WL_getMethodState();
      weblogic.ejb.container.interfaces.WLSessionEJBContext beanContext = null;
      try {
        weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        beanContext = (weblogic.ejb.container.interfaces.WLSessionEJBContext)bean.__WL_getEJBContext();
        beanContext.setBusinessInterfaceClass(businessInterfaceClass);
        // The arguments are passed in the same order they were placed in the context array.
        result = bean.getSubchannelSeeds(CHId, siteRef, launchId);
      }  catch (java.lang.Throwable e) {
        wrappedException = e;
      }
      finally {
        if (beanContext != null)
        {
          beanContext.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
      };
      try {
        doLoop = super.__WL_postInvokeTxRetry(wrapper, wrappedException);
      }  catch (java.lang.Throwable e) {
        wrappedException = e;
        doLoop = false;
      }
    }
    while (doLoop);
    
    try {
      this.__WL_postInvokeCleanup(wrapper, wrappedException);
    } catch (java.lang.Exception e) {
        if (e instanceof javax.ejb.EJBException) {
          throw (javax.ejb.EJBException) e;
        } else if (e instanceof com.garderen.as.client.exception.ApplicationException) {
          throw (com.garderen.as.client.exception.ApplicationException) e;
        }
        throw new javax.ejb.EJBException("Unexpected exception in com.garderen.as.server.logic.job.DeploymentOpsLogic.getSubchannelSeeds():" + 
            weblogic.utils.PlatformConstants.EOL + 
            weblogic.utils.StackTraceUtils.throwable2StackTrace(e), e);
    }
    // Returned only when cleanup has not thrown.
    return result;
  }

  /**
   * Forwards an array of ids, CHIds, with a site reference and a launch id, and returns the bean's
   * ArrayList.
   */
  public java.util. ArrayList getCISeedsWithParentChannel(com.garderen.cms.client.common.ObjectId[] CHIds, com.garderen.as.client.common.ref.SiteRef siteRef, com.garderen.cms.client.common.ObjectId launchId)
    throws com.garderen.as.client.exception.ApplicationException
  {
    weblogic.ejb.container.internal.InvocationWrapper wrapper = null;
    java.lang.Throwable wrappedException = null;
    java.lang.Object obj = null;
    weblogic.ejb.container.internal.MethodDescriptor md = null;
    
    md = md_eo_getCISeedsWithParentChannel_Acom_vignette_cms_client_common_ObjectIdcom_vignette_as_client_common_ref_SiteRefcom_vignette_cms_client_common_ObjectId;
    // The CHIds array is one element of the context array, so a ten-id array still gives a context
    // array of length three.
    weblogic.ejb.container.internal.EJBContextHandler ctx = new weblogic.ejb.container.internal.EJBContextHandler(md, new java.lang.Object[] {CHIds, siteRef, launchId});
    java.util. ArrayList result = null;
    int methodState = 0;
    wrapper = this.__WL_preInvoke(md, ctx);
    boolean doLoop;
    do {
      com.garderen.as.server.logic.job.DeploymentOps_c6cnvm_Intf bean = (com.garderen.as.server.logic.job.DeploymentOps_c6cnvm_Intf)wrapper.getBean();
      methodState = bean.__WL_getMethodState();
      weblogic.ejb.container.interfaces.WLSessionEJBContext beanContext = null;
      try {
        weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        beanContext = (weblogic.ejb.container.interfaces.WLSessionEJBContext)bean.__WL_getEJBContext();
        beanContext.setBusinessInterfaceClass(businessInterfaceClass);
        // The bean sees the same CHIds array the caller holds, so any change the bean makes to its
        // elements is visible to the caller afterwards.
        result = bean.getCISeedsWithParentChannel(CHIds, siteRef, launchId);
      }  catch (java.lang.Throwable e) {
        wrappedException = e;
      }
      finally {
        if (beanContext != null)
        {
          beanContext.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
      };
      try {
        doLoop = super.__WL_postInvokeTxRetry(wrapper, wrappedException);
      }  catch (java.lang.Throwable e) {
        wrappedException = e;
        doLoop = false;
      }
    }
    while (doLoop);
    
    try {
      this.__WL_postInvokeCleanup(wrapper, wrappedException);
    } catch (java.lang.Exception e) {
        if (e instanceof javax.ejb.EJBException) {
          throw (javax.ejb.EJBException) e;
        } else if (e instanceof com.garderen.as.client.exception.ApplicationException) {
          throw (com.garderen.as.client.exception.ApplicationException) e;
        }
        throw new javax.ejb.EJBException("Unexpected exception in com.garderen.as.server.logic.job.DeploymentOpsLogic.getCISeedsWithParentChannel():" + 
            weblogic.utils.PlatformConstants.EOL + 
            weblogic.utils.StackTraceUtils.throwable2StackTrace(e), e);
    }
    // Null here can mean a null from the bean or a pass that never completed.
    return result;
  }

  /**
   * Forwards one id to the bean's invalidateJob. Void, and it lets ValidationException through
   * along with ApplicationException and EJBException.
   */
  public void invalidateJob(com.garderen.cms.client.common.ObjectId id)
    throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException
  {
    weblogic.ejb.container.internal.InvocationWrapper wrapper = null;
    java.lang.Throwable wrappedException = null;
    java.lang.Object obj = null;
    weblogic.ejb.container.internal.MethodDescriptor md = null;
    
    md = md_eo_invalidateJob_com_garderen_cms_client_common_ObjectId;
    // A single-element argument array holding the id.
    weblogic.ejb.container.internal.EJBContextHandler ctx = new weblogic.ejb.container.internal.EJBContextHandler(md, new java.lang.Object[] {id});
    int methodState = 0;
    wrapper = this.__WL_preInvoke(md, ctx);
    boolean doLoop;
    do {
      com.garderen.as.server.logic.job.DeploymentOps_c6cnvm_Intf bean = (com.garderen.as.server.logic.job.DeploymentOps_c6cnvm_Intf)wrapper.getBean();
      methodState = bean.__WL_getMethodState();
      weblogic.ejb.container.interfaces.WLSessionEJBContext beanContext = null;
      try {
        weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        beanContext = (weblogic.ejb.container.interfaces.WLSessionEJBContext)bean.__WL_getEJBContext();
        beanContext.setBusinessInterfaceClass(businessInterfaceClass);
        // If the retry check answers true, invalidateJob runs again on the bean with the same id.
        bean.invalidateJob(id);
      }  catch (java.lang.Throwable e) {
        wrappedException = e;
      }
      finally {
        if (beanContext != null)
        {
          beanContext.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
      };
      try {
        doLoop = super.__WL_postInvokeTxRetry(wrapper, wrappedException);
      }  catch (java.lang.Throwable e) {
        wrappedException = e;
        doLoop = false;
      }
    }
    while (doLoop);
    
    try {
      this.__WL_postInvokeCleanup(wrapper, wrappedException);
    } catch (java.lang.Exception e) {
        if (e instanceof javax.ejb.EJBException) {
          throw (javax.ejb.EJBException) e;
        } else if (e instanceof com.garderen.as.client.exception.ApplicationException) {
          throw (com.garderen.as.client.exception.ApplicationException) e;
        } else if (e instanceof com.garderen.as.client.exception.ValidationException) {
          // Keeps a ValidationException from cleanup as its own type, which this method declares;
          // any other Exception outside these three types is wrapped below.
          throw (com.garderen.as.client.exception.ValidationException) e;
        }
        throw new javax.ejb.EJBException("Unexpected exception in com.garderen.as.server.logic.job.DeploymentOpsLogic.invalidateJob():" + 
            weblogic.utils.PlatformConstants.EOL + 
            weblogic.utils.StackTraceUtils.throwable2StackTrace(e), e);
    }
  }

  /**
   * Forwards one id and returns the bean's InvalidJobReport. It lets ValidationException through
   * as well as ApplicationException.
   */
  public com.garderen.as.client.common.InvalidJobReport getInvalidJobReport(com.garderen.cms.client.common.ObjectId id)
    throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException
  {
    weblogic.ejb.container.internal.InvocationWrapper wrapper = null;
    java.lang.Throwable wrappedException = null;
    java.lang.Object obj = null;
    weblogic.ejb.container.internal.MethodDescriptor md = null;
    
    md = md_eo_getInvalidJobReport_com_garderen_cms_client_common_ObjectId;
    // The id is the only context argument.
    weblogic.ejb.container.internal.EJBContextHandler ctx = new weblogic.ejb.container.internal.EJBContextHandler(md, new java.lang.Object[] {id});
    // Null by default; a ValidationException or ApplicationException thrown through cleanup means
    // this value is never returned.
    com.garderen.as.client.common.InvalidJobReport result = null;
    int methodState = 0;
    wrapper = this.__WL_preInvoke(md, ctx);
    boolean doLoop;
    do {
      com.garderen.as.server.logic.job.DeploymentOps_c6cnvm_Intf bean = (com.garderen.as.server.logic.job.DeploymentOps_c6cnvm_Intf)wrapper.getBean();
      methodState = bean.__WL_getMethodState();
      weblogic.ejb.container.interfaces.WLSessionEJBContext beanContext = null;
      try {
        weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        beanContext = (weblogic.ejb.container.interfaces.WLSessionEJBContext)bean.__WL_getEJBContext();
        beanContext.setBusinessInterfaceClass(businessInterfaceClass);
        // The report object is handed back without copying.
        result = bean.getInvalidJobReport(id);
      }  catch (java.lang.Throwable e) {
        wrappedException = e;
      }
      finally {
        if (beanContext != null)
        {
          beanContext.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
      };
      try {
        doLoop = super.__WL_postInvokeTxRetry(wrapper, wrappedException);
      }  catch (java.lang.Throwable e) {
        wrappedException = e;
        doLoop = false;
      }
    }
    while (doLoop);
    
    try {
      this.__WL_postInvokeCleanup(wrapper, wrappedException);
    } catch (java.lang.Exception e) {
        if (e instanceof javax.ejb.EJBException) {
          throw (javax.ejb.EJBException) e;
        } else if (e instanceof com.garderen.as.client.exception.ApplicationException) {
          throw (com.garderen.as.client.exception.ApplicationException) e;
        } else if (e instanceof com.garderen.as.client.exception.ValidationException) {
          // Without this branch, a ValidationException would reach the caller wrapped in an
          // EJBException with a message naming getInvalidJobReport.
          throw (com.garderen.as.client.exception.ValidationException) e;
        }
        throw new javax.ejb.EJBException("Unexpected exception in com.garderen.as.server.logic.job.DeploymentOpsLogic.getInvalidJobReport():" + 
            weblogic.utils.PlatformConstants.EOL + 
            weblogic.utils.StackTraceUtils.throwable2StackTrace(e), e);
    }
    return result;
  }

  /**
   * Two-argument overload: forwards a site id string and a maximum count, and returns the bean's
   * int.
   */
  public int releaseSiteJobs(java.lang.String siteId, int maxJobs)
    throws com.garderen.as.client.exception.ApplicationException
  {
    weblogic.ejb.container.internal.InvocationWrapper wrapper = null;
    java.lang.Throwable wrappedException = null;
    java.lang.Object obj = null;
    weblogic.ejb.container.internal.MethodDescriptor md = null;
    
    // Uses this overload's own descriptor, so the container can tell it apart from the
    // three-argument form.
    md = md_eo_releaseSiteJobs_Si;
    // The int is boxed into an Integer because the context array holds only objects; the bean call
    // below passes the primitive maxJobs directly. For maxJobs = 5, the array is {siteId, Integer
    // 5}.
    weblogic.ejb.container.internal.EJBContextHandler ctx = new weblogic.ejb.container.internal.EJBContextHandler(md, new java.lang.Object[] {siteId, new java.lang.Integer(maxJobs)});
    // Starts at 0; a failed pass followed by a cleanup that returns normally leaves 0, which looks
    // the same as releasing nothing.
    int result = 0;
    int methodState = 0;
    wrapper = this.__WL_preInvoke(md, ctx);
    boolean doLoop;
    do {
      com.garderen.as.server.logic.job.DeploymentOps_c6cnvm_Intf bean = (com.garderen.as.server.logic.job.DeploymentOps_c6cnvm_Intf)wrapper.getBean();
      methodState = bean.__WL_getMethodState();
      weblogic.ejb.container.interfaces.WLSessionEJBContext beanContext = null;
      try {
        weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        beanContext = (weblogic.ejb.container.interfaces.WLSessionEJBContext)bean.__WL_getEJBContext();
        beanContext.setBusinessInterfaceClass(businessInterfaceClass);
        // The primitive maxJobs is passed, not the boxed copy; no range check happens here, so
        // zero or negative values reach the bean unchanged.
        result = bean.releaseSiteJobs(siteId, maxJobs);
      }  catch (java.lang.Throwable e) {
        wrappedException = e;
      }
      finally {
        if (beanContext != null)
        {
          beanContext.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
      };
      try {
        doLoop = super.__WL_postInvokeTxRetry(wrapper, wrappedException);
      }  catch (java.lang.Throwable e) {
        wrappedException = e;
        doLoop = false;
      }
    }
    while (doLoop);
    
    try {
      this.__WL_postInvokeCleanup(wrapper, wrappedException);
    } catch (java.lang.Exception e) {
        if (e instanceof javax.ejb.EJBException) {
          throw (javax.ejb.EJBException) e;
        } else if (e instanceof com.garderen.as.client.exception.ApplicationException) {
          throw (com.garderen.as.client.exception.ApplicationException) e;
        }
        // The message reads releaseSiteJobs() for both overloads, so a wrapped failure in a log
        // does not show which overload raised it.
        throw new javax.ejb.EJBException("Unexpected exception in com.garderen.as.server.logic.job.DeploymentOpsLogic.releaseSiteJobs():" + 
            weblogic.utils.PlatformConstants.EOL + 
            weblogic.utils.StackTraceUtils.throwable2StackTrace(e), e);
    }
    return result;
  }

  /**
   * Forwards an id, a site reference and a start id, and returns the bean's ChannelSeed.
   */
  public com.garderen.as.client.common.ChannelSeed getChannelSeed(com.garderen.cms.client.common.ObjectId id, com.garderen.as.client.common.ref.SiteRef siteRef, com.garderen.cms.client.common.ObjectId startId)
    throws com.garderen.as.client.exception.ApplicationException
  {
    weblogic.ejb.container.internal.InvocationWrapper wrapper = null;
    java.lang.Throwable wrappedException = null;
    java.lang.Object obj = null;
    weblogic.ejb.container.internal.MethodDescriptor md = null;
    
    md = md_eo_getChannelSeed_com_garderen_cms_client_common_ObjectIdcom_vignette_as_client_common_ref_SiteRefcom_vignette_cms_client_common_ObjectId;
    // The argument order is id, siteRef, startId; the third argument is named startId here, where
    // other seed lookups call it launchId.
    weblogic.ejb.container.internal.EJBContextHandler ctx = new weblogic.ejb.container.internal.EJBContextHandler(md, new java.lang.Object[] {id, siteRef, startId});
    com.garderen.as.client.common.ChannelSeed result = null;
    int methodState = 0;
    wrapper = this.__WL_preInvoke(md, ctx);
    boolean doLoop;
    do {
      com.garderen.as.server.logic.job.DeploymentOps_c6cnvm_Intf bean = (com.garderen.as.server.logic.job.DeploymentOps_c6cnvm_Intf)wrapper.getBean();
      methodState = bean.__WL_getMethodState();
      weblogic.ejb.container.interfaces.WLSessionEJBContext beanContext = null;
      try {
        weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        beanContext = (weblogic.ejb.container.interfaces.WLSessionEJBContext)bean.__WL_getEJBContext();
        beanContext.setBusinessInterfaceClass(businessInterfaceClass);
        // A single ChannelSeed object is returned, not a list.
        result = bean.getChannelSeed(id, siteRef, startId);
      }  catch (java.lang.Throwable e) {
        wrappedException = e;
      }
      finally {
        if (beanContext != null)
        {
          beanContext.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
      };
      try {
        doLoop = super.__WL_postInvokeTxRetry(wrapper, wrappedException);
      }  catch (java.lang.Throwable e) {
        wrappedException = e;
        doLoop = false;
      }
    }
    while (doLoop);
    
    try {
      this.__WL_postInvokeCleanup(wrapper, wrappedException);
    } catch (java.lang.Exception e) {
        if (e instanceof javax.ejb.EJBException) {
          throw (javax.ejb.EJBException) e;
        } else if (e instanceof com.garderen.as.client.exception.ApplicationException) {
          throw (com.garderen.as.client.exception.ApplicationException) e;
        }
        throw new javax.ejb.EJBException("Unexpected exception in com.garderen.as.server.logic.job.DeploymentOpsLogic.getChannelSeed():" + 
            weblogic.utils.PlatformConstants.EOL + 
            weblogic.utils.StackTraceUtils.throwable2StackTrace(e), e);
    }
    // Null if no pass completed or if the bean returned null.
    return result;
  }

  /**
   * Three-argument overload: adds nonStartable to the site id and maximum count, and returns the
   * bean's int.
   */
  public int releaseSiteJobs(java.lang.String siteId, int maxJobs, int nonStartable)
    throws com.garderen.as.client.exception.ApplicationException
  {
    weblogic.ejb.container.internal.InvocationWrapper wrapper = null;
    java.lang.Throwable wrappedException = null;
    java.lang.Object obj = null;
    weblogic.ejb.container.internal.MethodDescriptor md = null;
    
    // A separate descriptor from the two-argument overload, chosen at compile time by the
    // parameter list.
    md = md_eo_releaseSiteJobs_Sii;
    // Both ints are boxed for the context array. For maxJobs = 5 and nonStartable = 2, the array
    // is {siteId, Integer 5, Integer 2}, in that order.
    weblogic.ejb.container.internal.EJBContextHandler ctx = new weblogic.ejb.container.internal.EJBContextHandler(md, new java.lang.Object[] {siteId, new java.lang.Integer(maxJobs), new java.lang.Integer(nonStartable)});
    // Defaults to 0, the same value a real result of zero would have.
    int result = 0;
    int methodState = 0;
    wrapper = this.__WL_preInvoke(md, ctx);
    boolean doLoop;
    do {
      com.garderen.as.server.logic.job.DeploymentOps_c6cnvm_Intf bean = (com.garderen.as.server.logic.job.DeploymentOps_c6cnvm_Intf)wrapper.getBean();
      methodState = bean.__WL_getMethodState();
      weblogic.ejb.container.interfaces.WLSessionEJBContext beanContext = null;
      try {
        weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        beanContext = (weblogic.ejb.container.interfaces.WLSessionEJBContext)bean.__WL_getEJBContext();
        beanContext.setBusinessInterfaceClass(businessInterfaceClass);
        // Both ints go to the bean as primitives, unchecked.
        result = bean.releaseSiteJobs(siteId, maxJobs, nonStartable);
      }  catch (java.lang.Throwable e) {
        wrappedException = e;
      }
      finally {
        if (beanContext != null)
        {
          beanContext.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
      };
      try {
        doLoop = super.__WL_postInvokeTxRetry(wrapper, wrappedException);
      }  catch (java.lang.Throwable e) {
        wrappedException = e;
        doLoop = false;
      }
    }
    while (doLoop);
    
    try {
      this.__WL_postInvokeCleanup(wrapper, wrappedException);
    } catch (java.lang.Exception e) {
        if (e instanceof javax.ejb.EJBException) {
          throw (javax.ejb.EJBException) e;
        } else if (e instanceof com.garderen.as.client.exception.ApplicationException) {
          throw (com.garderen.as.client.exception.ApplicationException) e;
        }
        // This message is the same text as the two-argument overload's; only the stack trace shows
        // which one failed.
        throw new javax.ejb.EJBException("Unexpected exception in com.garderen.as.server.logic.job.DeploymentOpsLogic.releaseSiteJobs():" + 
            weblogic.utils.PlatformConstants.EOL + 
            weblogic.utils.StackTraceUtils.throwable2StackTrace(e), e);
    }
    return result;
  }

  /**
   * Forwards one id and returns the bean's JobReport. It lets ValidationException through as well
   * as ApplicationException.
   */
  public com.garderen.as.client.common.JobReport getJobReport(com.garderen.cms.client.common.ObjectId id)
    throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException
  {
    weblogic.ejb.container.internal.InvocationWrapper wrapper = null;
    java.lang.Throwable wrappedException = null;
    java.lang.Object obj = null;
    weblogic.ejb.container.internal.MethodDescriptor md = null;
    
    md = md_eo_getJobReport_com_garderen_cms_client_common_ObjectId;
    // The id is the only context argument.
    weblogic.ejb.container.internal.EJBContextHandler ctx = new weblogic.ejb.container.internal.EJBContextHandler(md, new java.lang.Object[] {id});
    // Null until the bean returns; the caller receives null only if every pass failed and cleanup
    // did not throw.
    com.garderen.as.client.common.JobReport result = null;
    int methodState = 0;
    wrapper = this.__WL_preInvoke(md, ctx);
    boolean doLoop;
    do {
      com.garderen.as.server.logic.job.DeploymentOps_c6cnvm_Intf bean = (com.garderen.as.server.logic.job.DeploymentOps_c6cnvm_Intf)wrapper.getBean();
      methodState = bean.__WL_getMethodState();
      weblogic.ejb.container.interfaces.WLSessionEJBContext beanContext = null;
      try {
        weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        beanContext = (weblogic.ejb.container.interfaces.WLSessionEJBContext)bean.__WL_getEJBContext();
        beanContext.setBusinessInterfaceClass(businessInterfaceClass);
        // The report is passed back as the bean's own object.
        result = bean.getJobReport(id);
      }  catch (java.lang.Throwable e) {
        wrappedException = e;
      }
      finally {
        if (beanContext != null)
        {
          beanContext.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
      };
      try {
        doLoop = super.__WL_postInvokeTxRetry(wrapper, wrappedException);
      }  catch (java.lang.Throwable e) {
        wrappedException = e;
        doLoop = false;
      }
    }
    while (doLoop);
    
    try {
      this.__WL_postInvokeCleanup(wrapper, wrappedException);
    } catch (java.lang.Exception e) {
        if (e instanceof javax.ejb.EJBException) {
          throw (javax.ejb.EJBException) e;
        } else if (e instanceof com.garderen.as.client.exception.ApplicationException) {
          throw (com.garderen.as.client.exception.ApplicationException) e;
        } else if (e instanceof com.garderen.as.client.exception.ValidationException) {
          // Passes a ValidationException from cleanup through as its own type, matching the
          // method's throws clause.
          throw (com.garderen.as.client.exception.ValidationException) e;
        }
        throw new javax.ejb.EJBException("Unexpected exception in com.garderen.as.server.logic.job.DeploymentOpsLogic.getJobReport():" + 
            weblogic.utils.PlatformConstants.EOL + 
            weblogic.utils.StackTraceUtils.throwable2StackTrace(e), e);
    }
    return result;
  }

  /**
   * Forwards a job id and a stage id and returns the bean's IPagingList.
   */
  public com.garderen.as.client.javabean.IPagingList getJobItemsForStage(com.garderen.cms.client.common.ObjectId jobId, com.garderen.cms.client.common.ObjectId stageId)
    throws com.garderen.as.client.exception.ApplicationException
  {
    weblogic.ejb.container.internal.InvocationWrapper wrapper = null;
    java.lang.Throwable wrappedException = null;
    java.lang.Object obj = null;
    weblogic.ejb.container.internal.MethodDescriptor md = null;
    
    md = md_eo_getJobItemsForStage_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId;
    // The argument order is jobId then stageId, as in getJobStatusAtStage.
    weblogic.ejb.container.internal.EJBContextHandler ctx = new weblogic.ejb.container.internal.EJBContextHandler(md, new java.lang.Object[] {jobId, stageId});
    com.garderen.as.client.javabean.IPagingList result = null;
    int methodState = 0;
    wrapper = this.__WL_preInvoke(md, ctx);
    boolean doLoop;
    do {
      com.garderen.as.server.logic.job.DeploymentOps_c6cnvm_Intf bean = (com.garderen.as.server.logic.job.DeploymentOps_c6cnvm_Intf)wrapper.getBean();
      methodState = bean.__WL_getMethodState();
      weblogic.ejb.container.interfaces.WLSessionEJBContext beanContext = null;
      try {
        weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        beanContext = (weblogic.ejb.container.interfaces.WLSessionEJBContext)bean.__WL_getEJBContext();
        beanContext.setBusinessInterfaceClass(businessInterfaceClass);
        // A retry overwrites the list with the latest completed call's result.
        result = bean.getJobItemsForStage(jobId, stageId);
      }  catch (java.lang.Throwable e) {
        wrappedException = e;
      }
      finally {
        if (beanContext != null)
        {
          beanContext.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
      };
      try {
        doLoop = super.__WL_postInvokeTxRetry(wrapper, wrappedException);
      }  catch (java.lang.Throwable e) {
        wrappedException = e;
        doLoop = false;
      }
    }
    while (doLoop);
    
    try {
      this.__WL_postInvokeCleanup(wrapper, wrappedException);
    } catch (java.lang.Exception e) {
        if (e instanceof javax.ejb.EJBException) {
          throw (javax.ejb.EJBException) e;
        } else if (e instanceof com.garderen.as.client.exception.ApplicationException) {
          throw (com.garderen.as.client.exception.ApplicationException) e;
        }
        throw new javax.ejb.EJBException("Unexpected exception in com.garderen.as.server.logic.job.DeploymentOpsLogic.getJobItemsForStage():" + 
            weblogic.utils.PlatformConstants.EOL + 
            weblogic.utils.StackTraceUtils.throwable2StackTrace(e), e);
    }
    // Returned only when cleanup completes without throwing.
    return result;
  }

  /**
   * Forwards a job id and a stage id and returns the bean's array of EndpointJobStatus.
   */
  public com.garderen.cms.client.common.EndpointJobStatus[] getJobStatusAtStage(com.garderen.cms.client.common.ObjectId jobId, com.garderen.cms.client.common.ObjectId stageId)
    throws com.garderen.as.client.exception.ApplicationException
  {
    weblogic.ejb.container.internal.InvocationWrapper wrapper = null;
    java.lang.Throwable wrappedException = null;
    java.lang.Object obj = null;
    weblogic.ejb.container.internal.MethodDescriptor md = null;
    
    md = md_eo_getJobStatusAtStage_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId;
    // Two context arguments, jobId at index 0 and stageId at index 1.
    weblogic.ejb.container.internal.EJBContextHandler ctx = new weblogic.ejb.container.internal.EJBContextHandler(md, new java.lang.Object[] {jobId, stageId});
    // Null by default; an empty array from the bean stays empty and is not turned into null.
    com.garderen.cms.client.common.EndpointJobStatus[] result = null;
    int methodState = 0;
    wrapper = this.__WL_preInvoke(md, ctx);
    boolean doLoop;
    do {
      com.garderen.as.server.logic.job.DeploymentOps_c6cnvm_Intf bean = (com.garderen.as.server.logic.job.DeploymentOps_c6cnvm_Intf)wrapper.getBean();
      methodState = bean.__WL_getMethodState();
      weblogic.ejb.container.interfaces.WLSessionEJBContext beanContext = null;
      try {
        weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        beanContext = (weblogic.ejb.container.interfaces.WLSessionEJBContext)bean.__WL_getEJBContext();
        beanContext.setBusinessInterfaceClass(businessInterfaceClass);
        // The array is returned as the bean built it.
        result = bean.getJobStatusAtStage(jobId, stageId);
      }  catch (java.lang.Throwable e) {
        wrappedException = e;
      }
      finally {
        if (beanContext != null)
        {
          beanContext.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
      };
      try {
        doLoop = super.__WL_postInvokeTxRetry(wrapper, wrappedException);
      }  catch (java.lang.Throwable e) {
        wrappedException = e;
        doLoop = false;
      }
    }
    while (doLoop);
    
    try {
      this.__WL_postInvokeCleanup(wrapper, wrappedException);
    } catch (java.lang.Exception e) {
        if (e instanceof javax.ejb.EJBException) {
          throw (javax.ejb.EJBException) e;
        } else if (e instanceof com.garderen.as.client.exception.ApplicationException) {
          throw (com.garderen.as.client.exception.ApplicationException) e;
        }
        throw new javax.ejb.EJBException("Unexpected exception in com.garderen.as.server.logic.job.DeploymentOpsLogic.getJobStatusAtStage():" + 
            weblogic.utils.PlatformConstants.EOL + 
            weblogic.utils.StackTraceUtils.throwable2StackTrace(e), e);
    }
    return result;
  }

  /**
   * Forwards a type, a handle and an IJobDefinition to the bean's createJob2 and returns the new
   * ObjectId. It lets ValidationException through as well as ApplicationException.
   */
  public com.garderen.cms.client.common.ObjectId createJob2(java.lang.String type, java.lang.String handle, com.garderen.as.client.common.IJobDefinition jobDefn)
    throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException
  {
    weblogic.ejb.container.internal.InvocationWrapper wrapper = null;
    java.lang.Throwable wrappedException = null;
    java.lang.Object obj = null;
    weblogic.ejb.container.internal.MethodDescriptor md = null;
    
    md = md_eo_createJob2_SScom_vignette_as_client_common_IJobDefinition;
    // Three context arguments in order: type, handle, jobDefn. The job definition is stored as one
    // element, not split into its fields.
    weblogic.ejb.container.internal.EJBContextHandler ctx = new weblogic.ejb.container.internal.EJBContextHandler(md, new java.lang.Object[] {type, handle, jobDefn});
    // Null by default. If a pass fails and cleanup returns normally, the caller gets null instead
    // of an id.
    com.garderen.cms.client.common.ObjectId result = null;
    int methodState = 0;
    wrapper = this.__WL_preInvoke(md, ctx);
    boolean doLoop;
    do {
      com.garderen.as.server.logic.job.DeploymentOps_c6cnvm_Intf bean = (com.garderen.as.server.logic.job.DeploymentOps_c6cnvm_Intf)wrapper.getBean();
      methodState = bean.__WL_getMethodState();
      weblogic.ejb.container.interfaces.WLSessionEJBContext beanContext = null;
      try {
        weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        beanContext = (weblogic.ejb.container.interfaces.WLSessionEJBContext)bean.__WL_getEJBContext();
        beanContext.setBusinessInterfaceClass(businessInterfaceClass);
        // On a retry after a completed pass, createJob2 runs again and this reassignment keeps
        // only the newer id; the id from the earlier pass is no longer held.
        result = bean.createJob2(type, handle, jobDefn);
      }  catch (java.lang.Throwable e) {
        wrappedException = e;
      }
      finally {
        if (beanContext != null)
        {
          beanContext.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
      };
      try {
        doLoop = super.__WL_postInvokeTxRetry(wrapper, wrappedException);
      }  catch (java.lang.Throwable e) {
        wrappedException = e;
        doLoop = false;
      }
    }
    while (doLoop);
    
    try {
      this.__WL_postInvokeCleanup(wrapper, wrappedException);
    } catch (java.lang.Exception e) {
        if (e instanceof javax.ejb.EJBException) {
          throw (javax.ejb.EJBException) e;
        } else if (e instanceof com.garderen.as.client.exception.ApplicationException) {
          throw (com.garderen.as.client.exception.ApplicationException) e;
        } else if (e instanceof com.garderen.as.client.exception.ValidationException) {
          // Lets a ValidationException from cleanup reach the caller as its own type, so a
          // rejected job definition can be caught by type.
          throw (com.garderen.as.client.exception.ValidationException) e;
        }
        throw new javax.ejb.EJBException("Unexpected exception in com.garderen.as.server.logic.job.DeploymentOpsLogic.createJob2():" + 
            weblogic.utils.PlatformConstants.EOL + 
            weblogic.utils.StackTraceUtils.throwable2StackTrace(e), e);
    }
    return result;
  }

  /**
   * Forwards an array of ids and returns the bean's IPagingList.
   */
  public com.garderen.as.client.javabean.IPagingList getJobData(com.garderen.cms.client.common.ObjectId [] assetIdsArray)
    throws com.garderen.as.client.exception.ApplicationException
  {
    weblogic.ejb.container.internal.InvocationWrapper wrapper = null;
    java.lang.Throwable wrappedException = null;
    java.lang.Object obj = null;
    weblogic.ejb.container.internal.MethodDescriptor md = null;
    
    md = md_eo_getJobData_Acom_vignette_cms_client_common_ObjectId;
    // The id array is one element of the context array, giving a length of one whatever the array
    // holds.
    weblogic.ejb.container.internal.EJBContextHandler ctx = new weblogic.ejb.container.internal.EJBContextHandler(md, new java.lang.Object[] {assetIdsArray});
    com.garderen.as.client.javabean.IPagingList result = null;
    int methodState = 0;
    wrapper = this.__WL_preInvoke(md, ctx);
    boolean doLoop;
    do {
      com.garderen.as.server.logic.job.DeploymentOps_c6cnvm_Intf bean = (com.garderen.as.server.logic.job.DeploymentOps_c6cnvm_Intf)wrapper.getBean();
      methodState = bean.__WL_getMethodState();
      weblogic.ejb.container.interfaces.WLSessionEJBContext beanContext = null;
      try {
        weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        beanContext = (weblogic.ejb.container.interfaces.WLSessionEJBContext)bean.__WL_getEJBContext();
        beanContext.setBusinessInterfaceClass(businessInterfaceClass);
        // The bean receives the caller's own array object.
        result = bean.getJobData(assetIdsArray);
      }  catch (java.lang.Throwable e) {
        wrappedException = e;
      }
      finally {
        if (beanContext != null)
        {
          beanContext.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
      };
      try {
        doLoop = super.__WL_postInvokeTxRetry(wrapper, wrappedException);
      }  catch (java.lang.Throwable e) {
        wrappedException = e;
        doLoop = false;
      }
    }
    while (doLoop);
    
    try {
      this.__WL_postInvokeCleanup(wrapper, wrappedException);
    } catch (java.lang.Exception e) {
        if (e instanceof javax.ejb.EJBException) {
          throw (javax.ejb.EJBException) e;
        } else if (e instanceof com.garderen.as.client.exception.ApplicationException) {
          throw (com.garderen.as.client.exception.ApplicationException) e;
        }
        throw new javax.ejb.EJBException("Unexpected exception in com.garderen.as.server.logic.job.DeploymentOpsLogic.getJobData():" + 
            weblogic.utils.PlatformConstants.EOL + 
            weblogic.utils.StackTraceUtils.throwable2StackTrace(e), e);
    }
    // Null when no pass completed or the bean returned null.
    return result;
  }

  /**
   * Forwards a stage name and returns the bean's ObjectId.
   */
  public com.garderen.cms.client.common.ObjectId getStageId(java.lang.String stageName)
    throws com.garderen.as.client.exception.ApplicationException
  {
    weblogic.ejb.container.internal.InvocationWrapper wrapper = null;
    java.lang.Throwable wrappedException = null;
    java.lang.Object obj = null;
    weblogic.ejb.container.internal.MethodDescriptor md = null;
    
    md = md_eo_getStageId_S;
    // The name is passed as given; no empty or null check happens here.
    weblogic.ejb.container.internal.EJBContextHandler ctx = new weblogic.ejb.container.internal.EJBContextHandler(md, new java.lang.Object[] {stageName});
    com.garderen.cms.client.common.ObjectId result = null;
    int methodState = 0;
    wrapper = this.__WL_preInvoke(md, ctx);
    boolean doLoop;
    do {
      com.garderen.as.server.logic.job.DeploymentOps_c6cnvm_Intf bean = (com.garderen.as.server.logic.job.DeploymentOps_c6cnvm_Intf)wrapper.getBean();
      methodState = bean.__WL_getMethodState();
      weblogic.ejb.container.interfaces.WLSessionEJBContext beanContext = null;
      try {
        weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        beanContext = (weblogic.ejb.container.interfaces.WLSessionEJBContext)bean.__WL_getEJBContext();
        beanContext.setBusinessInterfaceClass(businessInterfaceClass);
        // The string goes to the bean unchanged, and the result is handed back as returned.
        result = bean.getStageId(stageName);
      }  catch (java.lang.Throwable e) {
        wrappedException = e;
      }
      finally {
        if (beanContext != null)
        {
          beanContext.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
      };
      try {
        doLoop = super.__WL_postInvokeTxRetry(wrapper, wrappedException);
      }  catch (java.lang.Throwable e) {
        wrappedException = e;
        doLoop = false;
      }
    }
    while (doLoop);
    
    try {
      this.__WL_postInvokeCleanup(wrapper, wrappedException);
    } catch (java.lang.Exception e) {
        if (e instanceof javax.ejb.EJBException) {
          throw (javax.ejb.EJBException) e;
        } else if (e instanceof com.garderen.as.client.exception.ApplicationException) {
          throw (com.garderen.as.client.exception.ApplicationException) e;
        }
        throw new javax.ejb.EJBException("Unexpected exception in com.garderen.as.server.logic.job.DeploymentOpsLogic.getStageId():" + 
            weblogic.utils.PlatformConstants.EOL + 
            weblogic.utils.StackTraceUtils.throwable2StackTrace(e), e);
    }
    // Returned only after cleanup completes without throwing.
    return result;
  }

  /**
   * Forwards a job id and returns the bean's boolean.
   */
  public boolean isPublished(com.garderen.cms.client.common.ObjectId jobId)
    throws com.garderen.as.client.exception.ApplicationException
  {
    weblogic.ejb.container.internal.InvocationWrapper wrapper = null;
    java.lang.Throwable wrappedException = null;
    java.lang.Object obj = null;
    weblogic.ejb.container.internal.MethodDescriptor md = null;
    
    md = md_eo_isPublished_com_garderen_cms_client_common_ObjectId;
    // The job id is the only context argument.
    weblogic.ejb.container.internal.EJBContextHandler ctx = new weblogic.ejb.container.internal.EJBContextHandler(md, new java.lang.Object[] {jobId});
    // False by default. A failed pass followed by a cleanup that returns normally gives false, the
    // same as a real negative answer.
    boolean result = false;
    int methodState = 0;
    wrapper = this.__WL_preInvoke(md, ctx);
    boolean doLoop;
    do {
      com.garderen.as.server.logic.job.DeploymentOps_c6cnvm_Intf bean = (com.garderen.as.server.logic.job.DeploymentOps_c6cnvm_Intf)wrapper.getBean();
      methodState = bean.__WL_getMethodState();
      weblogic.ejb.container.interfaces.WLSessionEJBContext beanContext = null;
      try {
        weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        beanContext = (weblogic.ejb.container.interfaces.WLSessionEJBContext)bean.__WL_getEJBContext();
        beanContext.setBusinessInterfaceClass(businessInterfaceClass);
        // Assigned only when the call returns, so a later failed pass leaves the earlier answer in
        // place.
        result = bean.isPublished(jobId);
      }  catch (java.lang.Throwable e) {
        wrappedException = e;
      }
      finally {
        if (beanContext != null)
        {
          beanContext.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
      };
      try {
        doLoop = super.__WL_postInvokeTxRetry(wrapper, wrappedException);
      }  catch (java.lang.Throwable e) {
        wrappedException = e;
        doLoop = false;
      }
    }
    while (doLoop);
    
    try {
      this.__WL_postInvokeCleanup(wrapper, wrappedException);
    } catch (java.lang.Exception e) {
        if (e instanceof javax.ejb.EJBException) {
          throw (javax.ejb.EJBException) e;
        } else if (e instanceof com.garderen.as.client.exception.ApplicationException) {
          throw (com.garderen.as.client.exception.ApplicationException) e;
        }
        throw new javax.ejb.EJBException("Unexpected exception in com.garderen.as.server.logic.job.DeploymentOpsLogic.isPublished():" + 
            weblogic.utils.PlatformConstants.EOL + 
            weblogic.utils.StackTraceUtils.throwable2StackTrace(e), e);
    }
    return result;
  }

  /**
   * Forwards an id, a site reference and a start id, and returns the bean's ArrayList.
   */
  public java.util. ArrayList getReferentSeeds(com.garderen.cms.client.common.ObjectId id, com.garderen.as.client.common.ref.SiteRef siteRef, com.garderen.cms.client.common.ObjectId startId)
    throws com.garderen.as.client.exception.ApplicationException
  {
    weblogic.ejb.container.internal.InvocationWrapper wrapper = null;
    java.lang.Throwable wrappedException = null;
    java.lang.Object obj = null;
    weblogic.ejb.container.internal.MethodDescriptor md = null;
    
    md = md_eo_getReferentSeeds_com_garderen_cms_client_common_ObjectIdcom_vignette_as_client_common_ref_SiteRefcom_vignette_cms_client_common_ObjectId;
    // Same layout as getChannelSeed: id, siteRef, startId.
    weblogic.ejb.container.internal.EJBContextHandler ctx = new weblogic.ejb.container.internal.EJBContextHandler(md, new java.lang.Object[] {id, siteRef, startId});
    java.util. ArrayList result = null;
    int methodState = 0;
    wrapper = this.__WL_preInvoke(md, ctx);
    boolean doLoop;
    do {
      com.garderen.as.server.logic.job.DeploymentOps_c6cnvm_Intf bean = (com.garderen.as.server.logic.job.DeploymentOps_c6cnvm_Intf)wrapper.getBean();
      methodState = bean.__WL_getMethodState();
      weblogic.ejb.container.interfaces.WLSessionEJBContext beanContext = null;
      try {
        weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        beanContext = (weblogic.ejb.container.interfaces.WLSessionEJBContext)bean.__WL_getEJBContext();
        beanContext.setBusinessInterfaceClass(businessInterfaceClass);
        // A retry overwrites this with the latest completed call's list.
        result = bean.getReferentSeeds(id, siteRef, startId);
      }  catch (java.lang.Throwable e) {
        wrappedException = e;
      }
      finally {
        if (beanContext != null)
        {
          beanContext.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
      };
      try {
        doLoop = super.__WL_postInvokeTxRetry(wrapper, wrappedException);
      }  catch (java.lang.Throwable e) {
        wrappedException = e;
        doLoop = false;
      }
    }
    while (doLoop);
    
    try {
      this.__WL_postInvokeCleanup(wrapper, wrappedException);
    } catch (java.lang.Exception e) {
        if (e instanceof javax.ejb.EJBException) {
          throw (javax.ejb.EJBException) e;
        } else if (e instanceof com.garderen.as.client.exception.ApplicationException) {
          throw (com.garderen.as.client.exception.ApplicationException) e;
        }
        throw new javax.ejb.EJBException("Unexpected exception in com.garderen.as.server.logic.job.DeploymentOpsLogic.getReferentSeeds():" + 
            weblogic.utils.PlatformConstants.EOL + 
            weblogic.utils.StackTraceUtils.throwable2StackTrace(e), e);
    }
    // Null if no pass completed or the bean returned null.
    return result;
  }

  /**
   * Forwards one int limit to the bean's gcObsoleteDeploymentVersions and returns its int.
   */
  public int gcObsoleteDeploymentVersions(int maxPendingVersions)
    throws com.garderen.as.client.exception.ApplicationException
  {
    weblogic.ejb.container.internal.InvocationWrapper wrapper = null;
    java.lang.Throwable wrappedException = null;
    java.lang.Object obj = null;
    weblogic.ejb.container.internal.MethodDescriptor md = null;
    
    md = md_eo_gcObsoleteDeploymentVersions_i;
    // The single int is boxed into an Integer for the context array. For maxPendingVersions = 3,
    // the array is {Integer 3}.
    weblogic.ejb.container.internal.EJBContextHandler ctx = new weblogic.ejb.container.internal.EJBContextHandler(md, new java.lang.Object[] {new java.lang.Integer(maxPendingVersions)});
    // Starts at 0, the same value a real result of zero would have.
    int result = 0;
    int methodState = 0;
    wrapper = this.__WL_preInvoke(md, ctx);
    boolean doLoop;
    do {
      com.garderen.as.server.logic.job.DeploymentOps_c6cnvm_Intf bean = (com.garderen.as.server.logic.job.DeploymentOps_c6cnvm_Intf)wrapper.getBean();
      methodState = bean.__WL_getMethodState();
      weblogic.ejb.container.interfaces.WLSessionEJBContext beanContext = null;
      try {
        weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        beanContext = (weblogic.ejb.container.interfaces.WLSessionEJBContext)bean.__WL_getEJBContext();
        beanContext.setBusinessInterfaceClass(businessInterfaceClass);
        // The primitive limit goes to the bean without a range check, so zero or negative values
        // are passed as they are.
        result = bean.gcObsoleteDeploymentVersions(maxPendingVersions);
      }  catch (java.lang.Throwable e) {
        wrappedException = e;
      }
      finally {
        if (beanContext != null)
        {
          beanContext.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
      };
      try {
        doLoop = super.__WL_postInvokeTxRetry(wrapper, wrappedException);
      }  catch (java.lang.Throwable e) {
        wrappedException = e;
        doLoop = false;
      }
    }
    while (doLoop);
    
    try {
      this.__WL_postInvokeCleanup(wrapper, wrappedException);
    } catch (java.lang.Exception e) {
        if (e instanceof javax.ejb.EJBException) {
          throw (javax.ejb.EJBException) e;
        } else if (e instanceof com.garderen.as.client.exception.ApplicationException) {
          throw (com.garderen.as.client.exception.ApplicationException) e;
        }
        throw new javax.ejb.EJBException("Unexpected exception in com.garderen.as.server.logic.job.DeploymentOpsLogic.gcObsoleteDeploymentVersions():" + 
            weblogic.utils.PlatformConstants.EOL + 
            weblogic.utils.StackTraceUtils.throwable2StackTrace(e), e);
    }
    // The int comes from the latest completed pass, or is 0 if none completed and cleanup threw
    // nothing.
    return result;
  }

  /**
   * Forwards a job id and a mode to the bean's executeJobAndComplete. Void, and it lets
   * ValidationException through along with ApplicationException.
   */
  public void executeJobAndComplete(com.garderen.cms.client.common.ObjectId jobId, java.lang.String mode)
    throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException
  {
    weblogic.ejb.container.internal.InvocationWrapper wrapper = null;
    java.lang.Throwable wrappedException = null;
    java.lang.Object obj = null;
    weblogic.ejb.container.internal.MethodDescriptor md = null;
    
    md = md_eo_executeJobAndComplete_com_garderen_cms_client_common_ObjectIdS;
    // The same argument layout as executeJob: jobId at index 0, mode at index 1.
    weblogic.ejb.container.internal.EJBContextHandler ctx = new weblogic.ejb.container.internal.EJBContextHandler(md, new java.lang.Object[] {jobId, mode});
    int methodState = 0;
    wrapper = this.__WL_preInvoke(md, ctx);
    boolean doLoop;
    do {
      com.garderen.as.server.logic.job.DeploymentOps_c6cnvm_Intf bean = (com.garderen.as.server.logic.job.DeploymentOps_c6cnvm_Intf)wrapper.getBean();
      methodState = bean.__WL_getMethodState();
      weblogic.ejb.container.interfaces.WLSessionEJBContext beanContext = null;
      try {
        weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        beanContext = (weblogic.ejb.container.interfaces.WLSessionEJBContext)bean.__WL_getEJBContext();
        beanContext.setBusinessInterfaceClass(businessInterfaceClass);
        // A true retry answer runs this bean method again with the same jobId and mode.
        bean.executeJobAndComplete(jobId, mode);
      }  catch (java.lang.Throwable e) {
        wrappedException = e;
      }
      finally {
        if (beanContext != null)
        {
          beanContext.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
      };
      try {
        doLoop = super.__WL_postInvokeTxRetry(wrapper, wrappedException);
      }  catch (java.lang.Throwable e) {
        wrappedException = e;
        doLoop = false;
      }
    }
    while (doLoop);
    
    try {
      this.__WL_postInvokeCleanup(wrapper, wrappedException);
    } catch (java.lang.Exception e) {
        if (e instanceof javax.ejb.EJBException) {
          throw (javax.ejb.EJBException) e;
        } else if (e instanceof com.garderen.as.client.exception.ApplicationException) {
          throw (com.garderen.as.client.exception.ApplicationException) e;
        } else if (e instanceof com.garderen.as.client.exception.ValidationException) {
          // Keeps a ValidationException from cleanup as its own type, which this method declares.
          throw (com.garderen.as.client.exception.ValidationException) e;
        }
        throw new javax.ejb.EJBException("Unexpected exception in com.garderen.as.server.logic.job.DeploymentOpsLogic.executeJobAndComplete():" + 
            weblogic.utils.PlatformConstants.EOL + 
            weblogic.utils.StackTraceUtils.throwable2StackTrace(e), e);
    }
  }

  /**
   * Forwards two filter arrays to the bean's countManagementJobs and returns its int.
   */
  public int countManagementJobs(com.garderen.as.client.common.JobType [] jobTypes, com.garderen.as.client.common.JobState [] jobStates)
    throws com.garderen.as.client.exception.ApplicationException
  {
    weblogic.ejb.container.internal.InvocationWrapper wrapper = null;
    java.lang.Throwable wrappedException = null;
    java.lang.Object obj = null;
    weblogic.ejb.container.internal.MethodDescriptor md = null;
    
    md = md_eo_countManagementJobs_Acom_vignette_as_client_common_JobTypeAcom_vignette_as_client_common_JobState;
    // The job-type and job-state arrays are stored as two single elements.
    weblogic.ejb.container.internal.EJBContextHandler ctx = new weblogic.ejb.container.internal.EJBContextHandler(md, new java.lang.Object[] {jobTypes, jobStates});
    // Starts at 0. A caller that sees 0 after a failure cleanup swallowed cannot tell it from a
    // real empty count.
    int result = 0;
    int methodState = 0;
    wrapper = this.__WL_preInvoke(md, ctx);
    boolean doLoop;
    do {
      com.garderen.as.server.logic.job.DeploymentOps_c6cnvm_Intf bean = (com.garderen.as.server.logic.job.DeploymentOps_c6cnvm_Intf)wrapper.getBean();
      methodState = bean.__WL_getMethodState();
      weblogic.ejb.container.interfaces.WLSessionEJBContext beanContext = null;
      try {
        weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        beanContext = (weblogic.ejb.container.interfaces.WLSessionEJBContext)bean.__WL_getEJBContext();
        beanContext.setBusinessInterfaceClass(businessInterfaceClass);
        // The count from the latest completed pass replaces any earlier one.
        result = bean.countManagementJobs(jobTypes, jobStates);
      }  catch (java.lang.Throwable e) {
        wrappedException = e;
      }
      finally {
        if (beanContext != null)
        {
          beanContext.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
      };
      try {
        doLoop = super.__WL_postInvokeTxRetry(wrapper, wrappedException);
      }  catch (java.lang.Throwable e) {
        wrappedException = e;
        doLoop = false;
      }
    }
    while (doLoop);
    
    try {
      this.__WL_postInvokeCleanup(wrapper, wrappedException);
    } catch (java.lang.Exception e) {
        if (e instanceof javax.ejb.EJBException) {
          throw (javax.ejb.EJBException) e;
        } else if (e instanceof com.garderen.as.client.exception.ApplicationException) {
          throw (com.garderen.as.client.exception.ApplicationException) e;
        }
        throw new javax.ejb.EJBException("Unexpected exception in com.garderen.as.server.logic.job.DeploymentOpsLogic.countManagementJobs():" + 
            weblogic.utils.PlatformConstants.EOL + 
            weblogic.utils.StackTraceUtils.throwable2StackTrace(e), e);
    }
    return result;
  }

  /**
   * Forwards a site id string and two filter arrays and returns the bean's IPagingList of job ids.
   */
  public com.garderen.as.client.javabean.IPagingList getJobIds(java.lang.String siteId, com.garderen.as.client.common.JobType [] jobTypes, com.garderen.as.client.common.JobState [] jobStates)
    throws com.garderen.as.client.exception.ApplicationException
  {
    weblogic.ejb.container.internal.InvocationWrapper wrapper = null;
    java.lang.Throwable wrappedException = null;
    java.lang.Object obj = null;
    weblogic.ejb.container.internal.MethodDescriptor md = null;
    
    md = md_eo_getJobIds_SAcom_vignette_as_client_common_JobTypeAcom_vignette_as_client_common_JobState;
    // Three context arguments: siteId, then the two arrays, each array stored as one element.
    weblogic.ejb.container.internal.EJBContextHandler ctx = new weblogic.ejb.container.internal.EJBContextHandler(md, new java.lang.Object[] {siteId, jobTypes, jobStates});
    com.garderen.as.client.javabean.IPagingList result = null;
    int methodState = 0;
    wrapper = this.__WL_preInvoke(md, ctx);
    boolean doLoop;
    do {
      com.garderen.as.server.logic.job.DeploymentOps_c6cnvm_Intf bean = (com.garderen.as.server.logic.job.DeploymentOps_c6cnvm_Intf)wrapper.getBean();
      methodState = bean.__WL_getMethodState();
      weblogic.ejb.container.interfaces.WLSessionEJBContext beanContext = null;
      try {
        weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        beanContext = (weblogic.ejb.container.interfaces.WLSessionEJBContext)bean.__WL_getEJBContext();
        beanContext.setBusinessInterfaceClass(businessInterfaceClass);
        // The same array objects the caller supplied reach the bean.
        result = bean.getJobIds(siteId, jobTypes, jobStates);
      }  catch (java.lang.Throwable e) {
        wrappedException = e;
      }
      finally {
        if (beanContext != null)
        {
          beanContext.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
      };
      try {
        doLoop = super.__WL_postInvokeTxRetry(wrapper, wrappedException);
      }  catch (java.lang.Throwable e) {
        wrappedException = e;
        doLoop = false;
      }
    }
    while (doLoop);
    
    try {
      this.__WL_postInvokeCleanup(wrapper, wrappedException);
    } catch (java.lang.Exception e) {
        if (e instanceof javax.ejb.EJBException) {
          throw (javax.ejb.EJBException) e;
        } else if (e instanceof com.garderen.as.client.exception.ApplicationException) {
          throw (com.garderen.as.client.exception.ApplicationException) e;
        }
        throw new javax.ejb.EJBException("Unexpected exception in com.garderen.as.server.logic.job.DeploymentOpsLogic.getJobIds():" + 
            weblogic.utils.PlatformConstants.EOL + 
            weblogic.utils.StackTraceUtils.throwable2StackTrace(e), e);
    }
    // Null if no pass completed or the bean returned null.
    return result;
  }

  /**
   * Forwards a job id, a second id and a locale string and returns the bean's PublishedStatus.
   */
  public com.garderen.as.client.common.PublishedStatus getPublishedStatus(com.garderen.cms.client.common.ObjectId jobId, com.garderen.cms.client.common.ObjectId ctId, java.lang.String locale)
    throws com.garderen.as.client.exception.ApplicationException
  {
    weblogic.ejb.container.internal.InvocationWrapper wrapper = null;
    java.lang.Throwable wrappedException = null;
    java.lang.Object obj = null;
    weblogic.ejb.container.internal.MethodDescriptor md = null;
    
    md = md_eo_getPublishedStatus_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectIdS;
    // The argument order is jobId, ctId, locale; the locale string is passed without checking its
    // format.
    weblogic.ejb.container.internal.EJBContextHandler ctx = new weblogic.ejb.container.internal.EJBContextHandler(md, new java.lang.Object[] {jobId, ctId, locale});
    com.garderen.as.client.common.PublishedStatus result = null;
    int methodState = 0;
    wrapper = this.__WL_preInvoke(md, ctx);
    boolean doLoop;
    do {
      com.garderen.as.server.logic.job.DeploymentOps_c6cnvm_Intf bean = (com.garderen.as.server.logic.job.DeploymentOps_c6cnvm_Intf)wrapper.getBean();
      methodState = bean.__WL_getMethodState();
      weblogic.ejb.container.interfaces.WLSessionEJBContext beanContext = null;
      try {
        weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        beanContext = (weblogic.ejb.container.interfaces.WLSessionEJBContext)bean.__WL_getEJBContext();
        beanContext.setBusinessInterfaceClass(businessInterfaceClass);
        // The status object is handed back without copying.
        result = bean.getPublishedStatus(jobId, ctId, locale);
      }  catch (java.lang.Throwable e) {
        wrappedException = e;
      }
      finally {
        if (beanContext != null)
        {
          beanContext.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
      };
      try {
        doLoop = super.__WL_postInvokeTxRetry(wrapper, wrappedException);
      }  catch (java.lang.Throwable e) {
        wrappedException = e;
        doLoop = false;
      }
    }
    while (doLoop);
    
    try {
      this.__WL_postInvokeCleanup(wrapper, wrappedException);
    } catch (java.lang.Exception e) {
        if (e instanceof javax.ejb.EJBException) {
          throw (javax.ejb.EJBException) e;
        } else if (e instanceof com.garderen.as.client.exception.ApplicationException) {
          throw (com.garderen.as.client.exception.ApplicationException) e;
        }
        throw new javax.ejb.EJBException("Unexpected exception in com.garderen.as.server.logic.job.DeploymentOpsLogic.getPublishedStatus():" + 
            weblogic.utils.PlatformConstants.EOL + 
            weblogic.utils.StackTraceUtils.throwable2StackTrace(e), e);
    }
    // Returned only when cleanup completes without throwing.
    return result;
  }

  /**
   * Forwards a job id, a second id and a type string to the bean's killJob. Void, and it lets
   * ValidationException through along with ApplicationException.
   */
  public void killJob(com.garderen.cms.client.common.ObjectId jobId, com.garderen.cms.client.common.ObjectId ctId, java.lang.String type)
    throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException
  {
    weblogic.ejb.container.internal.InvocationWrapper wrapper = null;
    java.lang.Throwable wrappedException = null;
    java.lang.Object obj = null;
    weblogic.ejb.container.internal.MethodDescriptor md = null;
    
    md = md_eo_killJob_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectIdS;
    // Three context arguments, jobId, ctId and type, in that order; the same layout abortJob uses.
    weblogic.ejb.container.internal.EJBContextHandler ctx = new weblogic.ejb.container.internal.EJBContextHandler(md, new java.lang.Object[] {jobId, ctId, type});
    int methodState = 0;
    wrapper = this.__WL_preInvoke(md, ctx);
    boolean doLoop;
    do {
      com.garderen.as.server.logic.job.DeploymentOps_c6cnvm_Intf bean = (com.garderen.as.server.logic.job.DeploymentOps_c6cnvm_Intf)wrapper.getBean();
      methodState = bean.__WL_getMethodState();
      weblogic.ejb.container.interfaces.WLSessionEJBContext beanContext = null;
      try {
        weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        beanContext = (weblogic.ejb.container.interfaces.WLSessionEJBContext)bean.__WL_getEJBContext();
        beanContext.setBusinessInterfaceClass(businessInterfaceClass);
        // A true retry answer runs killJob on the bean again with the same three arguments.
        bean.killJob(jobId, ctId, type);
      }  catch (java.lang.Throwable e) {
        wrappedException = e;
      }
      finally {
        if (beanContext != null)
        {
          beanContext.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
      };
      try {
        doLoop = super.__WL_postInvokeTxRetry(wrapper, wrappedException);
      }  catch (java.lang.Throwable e) {
        wrappedException = e;
        doLoop = false;
      }
    }
    while (doLoop);
    
    try {
      this.__WL_postInvokeCleanup(wrapper, wrappedException);
    } catch (java.lang.Exception e) {
        if (e instanceof javax.ejb.EJBException) {
          throw (javax.ejb.EJBException) e;
        } else if (e instanceof com.garderen.as.client.exception.ApplicationException) {
          throw (com.garderen.as.client.exception.ApplicationException) e;
        } else if (e instanceof com.garderen.as.client.exception.ValidationException) {
          // A ValidationException from cleanup reaches the caller as its own type rather than
          // wrapped.
          throw (com.garderen.as.client.exception.ValidationException) e;
        }
        throw new javax.ejb.EJBException("Unexpected exception in com.garderen.as.server.logic.job.DeploymentOpsLogic.killJob():" + 
            weblogic.utils.PlatformConstants.EOL + 
            weblogic.utils.StackTraceUtils.throwable2StackTrace(e), e);
    }
  }

  /**
   * Forwards an array of job ids and a type string to the bean's cancelJobs and returns the
   * ObjectId array the bean gives back.
   */
  public com.garderen.cms.client.common.ObjectId [] cancelJobs(com.garderen.cms.client.common.ObjectId [] jobIdsArray, java.lang.String type)
    throws com.garderen.as.client.exception.ApplicationException
  {
    weblogic.ejb.container.internal.InvocationWrapper wrapper = null;
    java.lang.Throwable wrappedException = null;
    java.lang.Object obj = null;
    weblogic.ejb.container.internal.MethodDescriptor md = null;
    
    md = md_eo_cancelJobs_Acom_vignette_cms_client_common_ObjectIdS;
    // The job id array is one element and type is the second, so the context array has length two.
    weblogic.ejb.container.internal.EJBContextHandler ctx = new weblogic.ejb.container.internal.EJBContextHandler(md, new java.lang.Object[] {jobIdsArray, type});
    // Null by default. A caller that receives null cannot tell whether the bean returned null or
    // no pass completed.
    com.garderen.cms.client.common.ObjectId [] result = null;
    int methodState = 0;
    wrapper = this.__WL_preInvoke(md, ctx);
    boolean doLoop;
    do {
      com.garderen.as.server.logic.job.DeploymentOps_c6cnvm_Intf bean = (com.garderen.as.server.logic.job.DeploymentOps_c6cnvm_Intf)wrapper.getBean();
      methodState = bean.__WL_getMethodState();
      weblogic.ejb.container.interfaces.WLSessionEJBContext beanContext = null;
      try {
        weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        beanContext = (weblogic.ejb.container.interfaces.WLSessionEJBContext)bean.__WL_getEJBContext();
        beanContext.setBusinessInterfaceClass(businessInterfaceClass);
        // The bean's array is returned as it is. A retry after a completed pass calls cancelJobs
        // again and keeps only the second array.
        result = bean.cancelJobs(jobIdsArray, type);
      }  catch (java.lang.Throwable e) {
        wrappedException = e;
      }
      finally {
        if (beanContext != null)
        {
          beanContext.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
      };
      try {
        doLoop = super.__WL_postInvokeTxRetry(wrapper, wrappedException);
      }  catch (java.lang.Throwable e) {
        wrappedException = e;
        doLoop = false;
      }
    }
    while (doLoop);
    
    try {
      this.__WL_postInvokeCleanup(wrapper, wrappedException);
    } catch (java.lang.Exception e) {
        if (e instanceof javax.ejb.EJBException) {
          throw (javax.ejb.EJBException) e;
        } else if (e instanceof com.garderen.as.client.exception.ApplicationException) {
          throw (com.garderen.as.client.exception.ApplicationException) e;
        }
        throw new javax.ejb.EJBException("Unexpected exception in com.garderen.as.server.logic.job.DeploymentOpsLogic.cancelJobs():" + 
            weblogic.utils.PlatformConstants.EOL + 
            weblogic.utils.StackTraceUtils.throwable2StackTrace(e), e);
    }
    return result;
  }

  /**
   * Forwards a site name and returns the bean's StageInfo array.
   */
  public com.garderen.cms.client.common.StageInfo [] getStageInfoForSite(java.lang.String siteName)
    throws com.garderen.as.client.exception.ApplicationException
  {
    weblogic.ejb.container.internal.InvocationWrapper wrapper = null;
    java.lang.Throwable wrappedException = null;
    java.lang.Object obj = null;
    weblogic.ejb.container.internal.MethodDescriptor md = null;
    
    md = md_eo_getStageInfoForSite_S;
    // The site name is the only context argument.
    weblogic.ejb.container.internal.EJBContextHandler ctx = new weblogic.ejb.container.internal.EJBContextHandler(md, new java.lang.Object[] {siteName});
    com.garderen.cms.client.common.StageInfo [] result = null;
    int methodState = 0;
    wrapper = this.__WL_preInvoke(md, ctx);
    boolean doLoop;
    do {
      com.garderen.as.server.logic.job.DeploymentOps_c6cnvm_Intf bean = (com.garderen.as.server.logic.job.DeploymentOps_c6cnvm_Intf)wrapper.getBean();
      methodState = bean.__WL_getMethodState();
      weblogic.ejb.container.interfaces.WLSessionEJBContext beanContext = null;
      try {
        weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        beanContext = (weblogic.ejb.container.interfaces.WLSessionEJBContext)bean.__WL_getEJBContext();
        beanContext.setBusinessInterfaceClass(businessInterfaceClass);
        // The array is returned as the bean built it; an empty array stays empty.
        result = bean.getStageInfoForSite(siteName);
      }  catch (java.lang.Throwable e) {
        wrappedException = e;
      }
      finally {
        if (beanContext != null)
        {
          beanContext.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
      };
      try {
        doLoop = super.__WL_postInvokeTxRetry(wrapper, wrappedException);
      }  catch (java.lang.Throwable e) {
        wrappedException = e;
        doLoop = false;
      }
    }
    while (doLoop);
    
    try {
      this.__WL_postInvokeCleanup(wrapper, wrappedException);
    } catch (java.lang.Exception e) {
        if (e instanceof javax.ejb.EJBException) {
          throw (javax.ejb.EJBException) e;
        } else if (e instanceof com.garderen.as.client.exception.ApplicationException) {
          throw (com.garderen.as.client.exception.ApplicationException) e;
        }
        throw new javax.ejb.EJBException("Unexpected exception in com.garderen.as.server.logic.job.DeploymentOpsLogic.getStageInfoForSite():" + 
            weblogic.utils.PlatformConstants.EOL + 
            weblogic.utils.StackTraceUtils.throwable2StackTrace(e), e);
    }
    // Null if no pass completed or the bean returned null.
    return result;
  }

  /**
   * Forwards a site reference and a channel id and returns the bean's boolean.
   */
  public boolean isChannelPublished(com.garderen.as.client.common.ref.SiteRef siteRef, com.garderen.cms.client.common.ObjectId channelId)
    throws com.garderen.as.client.exception.ApplicationException
  {
    weblogic.ejb.container.internal.InvocationWrapper wrapper = null;
    java.lang.Throwable wrappedException = null;
    java.lang.Object obj = null;
    weblogic.ejb.container.internal.MethodDescriptor md = null;
    
    md = md_eo_isChannelPublished_com_garderen_as_client_common_ref_SiteRefcom_vignette_cms_client_common_ObjectId;
    // The argument order is siteRef then channelId, the reverse of the id-first order most other
    // lookups use.
    weblogic.ejb.container.internal.EJBContextHandler ctx = new weblogic.ejb.container.internal.EJBContextHandler(md, new java.lang.Object[] {siteRef, channelId});
    // False by default, so a failure swallowed by cleanup looks the same as a channel reported as
    // not published.
    boolean result = false;
    int methodState = 0;
    wrapper = this.__WL_preInvoke(md, ctx);
    boolean doLoop;
    do {
      com.garderen.as.server.logic.job.DeploymentOps_c6cnvm_Intf bean = (com.garderen.as.server.logic.job.DeploymentOps_c6cnvm_Intf)wrapper.getBean();
      methodState = bean.__WL_getMethodState();
      weblogic.ejb.container.interfaces.WLSessionEJBContext beanContext = null;
      try {
        weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        beanContext = (weblogic.ejb.container.interfaces.WLSessionEJBContext)bean.__WL_getEJBContext();
        beanContext.setBusinessInterfaceClass(businessInterfaceClass);
        // Assigned only when the bean returns.
        result = bean.isChannelPublished(siteRef, channelId);
      }  catch (java.lang.Throwable e) {
        wrappedException = e;
      }
      finally {
        if (beanContext != null)
        {
          beanContext.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
      };
      try {
        doLoop = super.__WL_postInvokeTxRetry(wrapper, wrappedException);
      }  catch (java.lang.Throwable e) {
        wrappedException = e;
        doLoop = false;
      }
    }
    while (doLoop);
    
    try {
      this.__WL_postInvokeCleanup(wrapper, wrappedException);
    } catch (java.lang.Exception e) {
        if (e instanceof javax.ejb.EJBException) {
          throw (javax.ejb.EJBException) e;
        } else if (e instanceof com.garderen.as.client.exception.ApplicationException) {
          throw (com.garderen.as.client.exception.ApplicationException) e;
        }
        throw new javax.ejb.EJBException("Unexpected exception in com.garderen.as.server.logic.job.DeploymentOpsLogic.isChannelPublished():" + 
            weblogic.utils.PlatformConstants.EOL + 
            weblogic.utils.StackTraceUtils.throwable2StackTrace(e), e);
    }
    return result;
  }

  /**
   * Forwards a job id, a second id and a type string to the bean's abortJob, with the same
   * argument layout as killJob. Void, and it lets ValidationException through.
   */
  public void abortJob(com.garderen.cms.client.common.ObjectId jobId, com.garderen.cms.client.common.ObjectId ctId, java.lang.String type)
    throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException
  {
    weblogic.ejb.container.internal.InvocationWrapper wrapper = null;
    java.lang.Throwable wrappedException = null;
    java.lang.Object obj = null;
    weblogic.ejb.container.internal.MethodDescriptor md = null;
    
    md = md_eo_abortJob_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectIdS;
    // Three context arguments in order: jobId, ctId, type.
    weblogic.ejb.container.internal.EJBContextHandler ctx = new weblogic.ejb.container.internal.EJBContextHandler(md, new java.lang.Object[] {jobId, ctId, type});
    int methodState = 0;
    wrapper = this.__WL_preInvoke(md, ctx);
    boolean doLoop;
    do {
      com.garderen.as.server.logic.job.DeploymentOps_c6cnvm_Intf bean = (com.garderen.as.server.logic.job.DeploymentOps_c6cnvm_Intf)wrapper.getBean();
      methodState = bean.__WL_getMethodState();
      weblogic.ejb.container.interfaces.WLSessionEJBContext beanContext = null;
      try {
        weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        beanContext = (weblogic.ejb.container.interfaces.WLSessionEJBContext)bean.__WL_getEJBContext();
        beanContext.setBusinessInterfaceClass(businessInterfaceClass);
        // A true retry answer runs abortJob on the bean again with the same arguments.
        bean.abortJob(jobId, ctId, type);
      }  catch (java.lang.Throwable e) {
        wrappedException = e;
      }
      finally {
        if (beanContext != null)
        {
          beanContext.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
      };
      try {
        doLoop = super.__WL_postInvokeTxRetry(wrapper, wrappedException);
      }  catch (java.lang.Throwable e) {
        wrappedException = e;
        doLoop = false;
      }
    }
    while (doLoop);
    
    try {
      this.__WL_postInvokeCleanup(wrapper, wrappedException);
    } catch (java.lang.Exception e) {
        if (e instanceof javax.ejb.EJBException) {
          throw (javax.ejb.EJBException) e;
        } else if (e instanceof com.garderen.as.client.exception.ApplicationException) {
          throw (com.garderen.as.client.exception.ApplicationException) e;
        } else if (e instanceof com.garderen.as.client.exception.ValidationException) {
          // A ValidationException keeps its type here; any Exception outside the three matched
          // types is wrapped below.
          throw (com.garderen.as.client.exception.ValidationException) e;
        }
        throw new javax.ejb.EJBException("Unexpected exception in com.garderen.as.server.logic.job.DeploymentOpsLogic.abortJob():" + 
            weblogic.utils.PlatformConstants.EOL + 
            weblogic.utils.StackTraceUtils.throwable2StackTrace(e), e);
    }
  }

  /**
   * Forwards an array of job ids to the bean's releaseJobs and returns the ObjectId array the bean
   * gives back.
   */
  public com.garderen.cms.client.common.ObjectId [] releaseJobs(com.garderen.cms.client.common.ObjectId [] jobIdsArray)
    throws com.garderen.as.client.exception.ApplicationException
  {
    weblogic.ejb.container.internal.InvocationWrapper wrapper = null;
    java.lang.Throwable wrappedException = null;
    java.lang.Object obj = null;
    weblogic.ejb.container.internal.MethodDescriptor md = null;
    
    md = md_eo_releaseJobs_Acom_vignette_cms_client_common_ObjectId;
    // The id array is the single context argument.
    weblogic.ejb.container.internal.EJBContextHandler ctx = new weblogic.ejb.container.internal.EJBContextHandler(md, new java.lang.Object[] {jobIdsArray});
    // Null by default; the same null comes back if the bean itself returns null.
    com.garderen.cms.client.common.ObjectId [] result = null;
    int methodState = 0;
    wrapper = this.__WL_preInvoke(md, ctx);
    boolean doLoop;
    do {
      com.garderen.as.server.logic.job.DeploymentOps_c6cnvm_Intf bean = (com.garderen.as.server.logic.job.DeploymentOps_c6cnvm_Intf)wrapper.getBean();
      methodState = bean.__WL_getMethodState();
      weblogic.ejb.container.interfaces.WLSessionEJBContext beanContext = null;
      try {
        weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        beanContext = (weblogic.ejb.container.interfaces.WLSessionEJBContext)bean.__WL_getEJBContext();
        beanContext.setBusinessInterfaceClass(businessInterfaceClass);
        // A retry after a completed pass calls releaseJobs again and keeps only the newer array.
        result = bean.releaseJobs(jobIdsArray);
      }  catch (java.lang.Throwable e) {
        wrappedException = e;
      }
      finally {
        if (beanContext != null)
        {
          beanContext.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
      };
      try {
        doLoop = super.__WL_postInvokeTxRetry(wrapper, wrappedException);
      }  catch (java.lang.Throwable e) {
        wrappedException = e;
        doLoop = false;
      }
    }
    while (doLoop);
    
    try {
      this.__WL_postInvokeCleanup(wrapper, wrappedException);
    } catch (java.lang.Exception e) {
        if (e instanceof javax.ejb.EJBException) {
          throw (javax.ejb.EJBException) e;
        } else if (e instanceof com.garderen.as.client.exception.ApplicationException) {
          throw (com.garderen.as.client.exception.ApplicationException) e;
        }
        throw new javax.ejb.EJBException("Unexpected exception in com.garderen.as.server.logic.job.DeploymentOpsLogic.releaseJobs():" + 
            weblogic.utils.PlatformConstants.EOL + 
            weblogic.utils.StackTraceUtils.throwable2StackTrace(e), e);
    }
    return result;
  }

  /**
   * Takes no arguments and forwards refreshResourceMonitor to the bean. Void, so callers learn of
   * failure only through an exception from cleanup.
   */
  public void refreshResourceMonitor()
    throws com.garderen.as.client.exception.ApplicationException
  {
    weblogic.ejb.container.internal.InvocationWrapper wrapper = null;
    java.lang.Throwable wrappedException = null;
    java.lang.Object obj = null;
    weblogic.ejb.container.internal.MethodDescriptor md = null;
    
    md = md_eo_refreshResourceMonitor;
    // An empty argument array, not null.
    weblogic.ejb.container.internal.EJBContextHandler ctx = new weblogic.ejb.container.internal.EJBContextHandler(md, new java.lang.Object[] {});
    int methodState = 0;
    wrapper = this.__WL_preInvoke(md, ctx);
    boolean doLoop;
    do {
      com.garderen.as.server.logic.job.DeploymentOps_c6cnvm_Intf bean = (com.garderen.as.server.logic.job.DeploymentOps_c6cnvm_Intf)wrapper.getBean();
      methodState = bean.__WL_getMethodState();
      weblogic.ejb.container.interfaces.WLSessionEJBContext beanContext = null;
      try {
        weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        beanContext = (weblogic.ejb.container.interfaces.WLSessionEJBContext)bean.__WL_getEJBContext();
        beanContext.setBusinessInterfaceClass(businessInterfaceClass);
        // A true retry answer runs the refresh on the bean again.
        bean.refreshResourceMonitor();
      }  catch (java.lang.Throwable e) {
        wrappedException = e;
      }
      finally {
        if (beanContext != null)
        {
          beanContext.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
      };
      try {
        doLoop = super.__WL_postInvokeTxRetry(wrapper, wrappedException);
      }  catch (java.lang.Throwable e) {
        wrappedException = e;
        doLoop = false;
      }
    }
    while (doLoop);
    
    try {
      this.__WL_postInvokeCleanup(wrapper, wrappedException);
    } catch (java.lang.Exception e) {
        if (e instanceof javax.ejb.EJBException) {
          throw (javax.ejb.EJBException) e;
        } else if (e instanceof com.garderen.as.client.exception.ApplicationException) {
          throw (com.garderen.as.client.exception.ApplicationException) e;
        }
        // Any Exception other than EJBException and ApplicationException is wrapped in an
        // EJBException whose message names refreshResourceMonitor.
        throw new javax.ejb.EJBException("Unexpected exception in com.garderen.as.server.logic.job.DeploymentOpsLogic.refreshResourceMonitor():" + 
            weblogic.utils.PlatformConstants.EOL + 
            weblogic.utils.StackTraceUtils.throwable2StackTrace(e), e);
    }
  }

  /**
   * Forwards a site reference and returns the bean's boolean.
   */
  public boolean isSitePublished(com.garderen.as.client.common.ref.SiteRef siteRef)
    throws com.garderen.as.client.exception.ApplicationException
  {
    weblogic.ejb.container.internal.InvocationWrapper wrapper = null;
    java.lang.Throwable wrappedException = null;
    java.lang.Object obj = null;
    weblogic.ejb.container.internal.MethodDescriptor md = null;
    
    md = md_eo_isSitePublished_com_garderen_as_client_common_ref_SiteRef;
    // The site reference is the only context argument.
    weblogic.ejb.container.internal.EJBContextHandler ctx = new weblogic.ejb.container.internal.EJBContextHandler(md, new java.lang.Object[] {siteRef});
    // False by default, the same value as a real negative answer.
    boolean result = false;
    int methodState = 0;
    wrapper = this.__WL_preInvoke(md, ctx);
    boolean doLoop;
    do {
      com.garderen.as.server.logic.job.DeploymentOps_c6cnvm_Intf bean = (com.garderen.as.server.logic.job.DeploymentOps_c6cnvm_Intf)wrapper.getBean();
      methodState = bean.__WL_getMethodState();
      weblogic.ejb.container.interfaces.WLSessionEJBContext beanContext = null;
      try {
        weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        beanContext = (weblogic.ejb.container.interfaces.WLSessionEJBContext)bean.__WL_getEJBContext();
        beanContext.setBusinessInterfaceClass(businessInterfaceClass);
        // Assigned only when the bean returns; a later failed pass keeps an earlier value.
        result = bean.isSitePublished(siteRef);
      }  catch (java.lang.Throwable e) {
        wrappedException = e;
      }
      finally {
        if (beanContext != null)
        {
          beanContext.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
      };
      try {
        doLoop = super.__WL_postInvokeTxRetry(wrapper, wrappedException);
      }  catch (java.lang.Throwable e) {
        wrappedException = e;
        doLoop = false;
      }
    }
    while (doLoop);
    
    try {
      this.__WL_postInvokeCleanup(wrapper, wrappedException);
    } catch (java.lang.Exception e) {
        if (e instanceof javax.ejb.EJBException) {
          throw (javax.ejb.EJBException) e;
        } else if (e instanceof com.garderen.as.client.exception.ApplicationException) {
          throw (com.garderen.as.client.exception.ApplicationException) e;
        }
        throw new javax.ejb.EJBException("Unexpected exception in com.garderen.as.server.logic.job.DeploymentOpsLogic.isSitePublished():" + 
            weblogic.utils.PlatformConstants.EOL + 
            weblogic.utils.StackTraceUtils.throwable2StackTrace(e), e);
    }
    return result;
  }

  /**
   * Forwards a site reference and returns the bean's IProcessDataInfo.
   */
  public com.garderen.cms.client.ejb.IProcessDataInfo getSiteWorkflowDefinitionInputs(com.garderen.as.client.common.ref.SiteRef siteRef)
    throws com.garderen.as.client.exception.ApplicationException
  {
    weblogic.ejb.container.internal.InvocationWrapper wrapper = null;
    java.lang.Throwable wrappedException = null;
    java.lang.Object obj = null;
    weblogic.ejb.container.internal.MethodDescriptor md = null;
    
    md = md_eo_getSiteWorkflowDefinitionInputs_com_garderen_as_client_common_ref_SiteRef;
    // One context argument, the site reference.
    weblogic.ejb.container.internal.EJBContextHandler ctx = new weblogic.ejb.container.internal.EJBContextHandler(md, new java.lang.Object[] {siteRef});
    // Null by default, returned if no pass completed and cleanup threw nothing.
    com.garderen.cms.client.ejb.IProcessDataInfo result = null;
    int methodState = 0;
    wrapper = this.__WL_preInvoke(md, ctx);
    boolean doLoop;
    do {
      com.garderen.as.server.logic.job.DeploymentOps_c6cnvm_Intf bean = (com.garderen.as.server.logic.job.DeploymentOps_c6cnvm_Intf)wrapper.getBean();
      methodState = bean.__WL_getMethodState();
      weblogic.ejb.container.interfaces.WLSessionEJBContext beanContext = null;
      try {
        weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        beanContext = (weblogic.ejb.container.interfaces.WLSessionEJBContext)bean.__WL_getEJBContext();
        beanContext.setBusinessInterfaceClass(businessInterfaceClass);
        // The bean's object is handed back without copying.
        result = bean.getSiteWorkflowDefinitionInputs(siteRef);
      }  catch (java.lang.Throwable e) {
        wrappedException = e;
      }
      finally {
        if (beanContext != null)
        {
          beanContext.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
      };
      try {
        doLoop = super.__WL_postInvokeTxRetry(wrapper, wrappedException);
      }  catch (java.lang.Throwable e) {
        wrappedException = e;
        doLoop = false;
      }
    }
    while (doLoop);
    
    try {
      this.__WL_postInvokeCleanup(wrapper, wrappedException);
    } catch (java.lang.Exception e) {
        if (e instanceof javax.ejb.EJBException) {
          throw (javax.ejb.EJBException) e;
        } else if (e instanceof com.garderen.as.client.exception.ApplicationException) {
          throw (com.garderen.as.client.exception.ApplicationException) e;
        }
        throw new javax.ejb.EJBException("Unexpected exception in com.garderen.as.server.logic.job.DeploymentOpsLogic.getSiteWorkflowDefinitionInputs():" + 
            weblogic.utils.PlatformConstants.EOL + 
            weblogic.utils.StackTraceUtils.throwable2StackTrace(e), e);
    }
    return result;
  }

  /**
   * Takes no arguments and forwards refreshEndpointMonitor to the bean, following the same steps
   * as refreshResourceMonitor.
   */
  public void refreshEndpointMonitor()
    throws com.garderen.as.client.exception.ApplicationException
  {
    weblogic.ejb.container.internal.InvocationWrapper wrapper = null;
    java.lang.Throwable wrappedException = null;
    java.lang.Object obj = null;
    weblogic.ejb.container.internal.MethodDescriptor md = null;
    
    md = md_eo_refreshEndpointMonitor;
    // An empty argument array, so code reading the arguments sees length zero.
    weblogic.ejb.container.internal.EJBContextHandler ctx = new weblogic.ejb.container.internal.EJBContextHandler(md, new java.lang.Object[] {});
    int methodState = 0;
    wrapper = this.__WL_preInvoke(md, ctx);
    boolean doLoop;
    do {
      com.garderen.as.server.logic.job.DeploymentOps_c6cnvm_Intf bean = (com.garderen.as.server.logic.job.DeploymentOps_c6cnvm_Intf)wrapper.getBean();
      methodState = bean.__WL_getMethodState();
      weblogic.ejb.container.interfaces.WLSessionEJBContext beanContext = null;
      try {
        weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        beanContext = (weblogic.ejb.container.interfaces.WLSessionEJBContext)bean.__WL_getEJBContext();
        beanContext.setBusinessInterfaceClass(businessInterfaceClass);
        // A true retry answer runs the refresh on the bean again.
        bean.refreshEndpointMonitor();
      }  catch (java.lang.Throwable e) {
        wrappedException = e;
      }
      finally {
        if (beanContext != null)
        {
          beanContext.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
      };
      try {
        doLoop = super.__WL_postInvokeTxRetry(wrapper, wrappedException);
      }  catch (java.lang.Throwable e) {
        wrappedException = e;
        doLoop = false;
      }
    }
    while (doLoop);
    
    try {
      this.__WL_postInvokeCleanup(wrapper, wrappedException);
    } catch (java.lang.Exception e) {
        if (e instanceof javax.ejb.EJBException) {
          throw (javax.ejb.EJBException) e;
        } else if (e instanceof com.garderen.as.client.exception.ApplicationException) {
          throw (com.garderen.as.client.exception.ApplicationException) e;
        }
        // The message names refreshEndpointMonitor; the original exception is kept as the cause.
        throw new javax.ejb.EJBException("Unexpected exception in com.garderen.as.server.logic.job.DeploymentOpsLogic.refreshEndpointMonitor():" + 
            weblogic.utils.PlatformConstants.EOL + 
            weblogic.utils.StackTraceUtils.throwable2StackTrace(e), e);
    }
  }

  /**
   * Java serialization calls this private hook when an instance is written. It throws on every
   * call, so no reference to this class can be serialized, for example to send it to a remote
   * client.
   */
  private void writeObject(java.io.ObjectOutputStream out)
    throws java.io.IOException
  {
    // Throws at once and writes nothing. EJBException is unchecked, so it leaves
    // ObjectOutputStream.writeObject as this exception, not as an IOException.
    throw new javax.ejb.EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
  }

  /**
   * Java deserialization calls this private hook when an instance is read. It throws on every
   * call, so a stream that contains an instance of this class cannot be read back into a working
   * object.
   */
  private void readObject(java.io.ObjectInputStream in)
    throws java.io.IOException, java.lang.ClassNotFoundException
  {
    // The same message as writeObject, so a failure in either direction gives one error text; the
    // stack trace shows whether writing or reading failed.
    throw new javax.ejb.EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
  }
}
