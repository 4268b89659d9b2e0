/*
 * Acts as the local business-interface proxy for the CMS operations stateless session bean: each
 * public method of ICMSOpsLocal wraps one call to the bean instance with container pre- and
 * post-invoke steps. Every method follows the same path. It passes its static MethodDescriptor and
 * an argument array to __WL_preInvoke, takes the bean from the returned InvocationWrapper, marks
 * the bean's method state and business interface, calls the same-named bean method, then restores
 * both. Throwables from the bean are held rather than thrown, so __WL_postInvokeTxRetry can decide
 * whether to rerun the call before __WL_postInvokeCleanup finishes it. Exceptions leaving cleanup
 * reach the caller as EJBException or CMSException.
 */
package com.garderen.cms.server.ejb;
import com.garderen.cms.client.common.BulkRequest;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.ejb.ICMSOpsLocal;
import com.garderen.cms.client.ejb.IFileOps;
import com.garderen.cms.client.ejb.IFileRecOps;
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
 * Implementing PlatformConstants supplies the EOL constant used in the wrapped exception messages
 * below.
 */
public final class CMSOps_wap7s2_ICMSOpsLocalImpl extends StatelessLocalObject implements ICMSOpsLocal, PlatformConstants, Serializable
{
  /**
   * Interface recorded on the bean's context for the length of each call, so the bean sees the
   * invocation as coming through ICMSOpsLocal; it is cleared again afterwards.
   */
  private static final Class bIClass = ICMSOpsLocal.class;
  /**
   * One descriptor per business method, held in static fields shared by all instances; each method
   * passes its own descriptor to both __WL_preInvoke and the EJBContextHandler, so the container
   * sees which method is running.
   */
  public static MethodDescriptor md_eo_createSnapshots_Acom_vignette_cms_client_common_ObjectId;
  public static MethodDescriptor md_eo_licenseValid;
  public static MethodDescriptor md_eo_clearDefaultWorkflow_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId;
  public static MethodDescriptor md_eo_removeTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdAScom_vignette_cms_client_common_ObjectIdScom_vignette_cms_client_common_BulkRequest;
  public static MethodDescriptor md_eo_getFileRecOps;
  public static MethodDescriptor md_eo_projectPathValid_S;
  public static MethodDescriptor md_eo_deleteSnapshot_com_garderen_cms_client_common_ObjectIdS;
  public static MethodDescriptor md_eo_setBundle_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_CMSObjectBundle;
  public static MethodDescriptor md_eo_getFileOps;

  public ObjectId[] createSnapshots(ObjectId[] ids)
    throws CMSException
  {
    // Holds a Throwable caught from the bean call or from the retry check, for the post-invoke
    // steps to act on.
    Throwable errVar = null;
    MethodDescriptor md = md_eo_createSnapshots_Acom_vignette_cms_client_common_ObjectId;
    // preInvoke starts the container's work for this call and returns the wrapper that supplies
    // the bean; the handler carries the descriptor and the arguments in declared order, here just
    // the ids array.
    InvocationWrapper invWrap = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { ids }));
    // Stays null unless the bean call returns; on a retry, the later attempt overwrites it.
    ObjectId[] resultVar = null;
    boolean retry;
    // Repeat the bean call while the container asks for a transaction retry.
    do
    {
      // The bean is fetched from the wrapper inside the loop, once per pass.
      CMSOps_wap7s2_Intf ejbVar = (CMSOps_wap7s2_Intf)invWrap.getBean();
      // Saved so the finally block can put the bean back into the state it had before this call,
      // including when the call throws.
      int oldState = ejbVar.__WL_getMethodState();
      WLSessionEJBContext ejbContext = null;
      try
      {
        // Pushed before the call and popped in finally, so the helper's bean stack stays balanced
        // whether or not the bean method throws.
        AllowedMethodsHelper.pushBean(ejbVar);
        // 128 is set only for the duration of the business method; the saved state replaces it
        // afterwards.
        ejbVar.__WL_setMethodState(128);
        // Assigned only after the cast succeeds, so if fetching the context throws, ejbContext
        // stays null and the finally block skips the reset.
        ejbContext = (WLSessionEJBContext)ejbVar.__WL_getEJBContext();
        ejbContext.setBusinessInterfaceClass(bIClass);
        // Delegates to the bean with the caller's array as given; this wrapper does no checking of
        // ids.
        resultVar = ejbVar.createSnapshots(ids);
      }
      catch (Throwable t)
      {
        // Caught and stored rather than thrown, so the restore steps and the retry decision still
        // run; Errors are caught here too.
        errVar = t;
      }
      finally
      {
        // Clearing the interface class keeps it from remaining on the context after this call
        // ends.
        if (ejbContext != null)
          ejbContext.setBusinessInterfaceClass(null);
        ejbVar.__WL_setMethodState(oldState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        // Decides from errVar whether the transaction should be retried; true sends control back
        // to fetch the bean and call it again.
        retry = super.__WL_postInvokeTxRetry(invWrap, errVar);
      }
      catch (Throwable t)
      {
        // A failure in the retry check replaces the stored throwable and ends the loop, so cleanup
        // receives that failure instead.
        errVar = t;
        retry = false;
      }
    } while (retry);
    try
    {
      // Cleanup completes the invocation with the final errVar; the result is returned only if
      // cleanup returns normally.
      super.__WL_postInvokeCleanup(invWrap, errVar);
      return resultVar;
    }
    catch (Exception e)
    {
      // EJBException and CMSException pass through unchanged, since the method's throws clause and
      // the unchecked EJBException allow them.
      if ((e instanceof EJBException))
        throw ((EJBException)e);
      if ((e instanceof CMSException)) {
        throw ((CMSException)e);
      }
      // Any other Exception, for example an IllegalArgumentException from cleanup, becomes an
      // EJBException. Its message is 'Unexpected exception in ...createSnapshots():', the EOL
      // constant, then the stack trace text. Non-Exception Throwables are not caught here and
      // propagate as they are.
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.createSnapshots():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
  }

  /**
   * Same wrapper pattern with no arguments, so the context handler gets an empty array.
   */
  public boolean licenseValid() throws CMSException {
    Throwable errVar = null;
    MethodDescriptor md = md_eo_licenseValid;
    InvocationWrapper invWrap = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[0]));
    // false is what the caller sees if the bean call failed but cleanup still returned normally,
    // since nothing else assigns it.
    boolean resultVar = false;
    boolean retry;
    do {
      CMSOps_wap7s2_Intf ejbVar = (CMSOps_wap7s2_Intf)invWrap.getBean();
      int oldState = ejbVar.__WL_getMethodState();
      WLSessionEJBContext ejbContext = null;
      try {
        AllowedMethodsHelper.pushBean(ejbVar);
        ejbVar.__WL_setMethodState(128);
        ejbContext = (WLSessionEJBContext)ejbVar.__WL_getEJBContext();
        ejbContext.setBusinessInterfaceClass(bIClass);
        resultVar = ejbVar.licenseValid();
      } catch (Throwable t) {
        errVar = t;
      } finally {
        if (ejbContext != null)
          ejbContext.setBusinessInterfaceClass(null);
        ejbVar.__WL_setMethodState(oldState);
        AllowedMethodsHelper.popBean();
      }
      try {
        retry = super.__WL_postInvokeTxRetry(invWrap, errVar);
      } catch (Throwable t) {
        errVar = t;
        retry = false;
      }
    } while (retry);
    try {
      super.__WL_postInvokeCleanup(invWrap, errVar);
      return resultVar;
    } catch (Exception e) {
      if ((e instanceof EJBException))
        throw ((EJBException)e);
      if ((e instanceof CMSException)) {
        throw ((CMSException)e);
      }
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.licenseValid():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
  }

  /**
   * Void wrapper: the handler receives id and then targetId in that order, and there is no result
   * to keep across retries.
   */
  public void clearDefaultWorkflow(ObjectId id, ObjectId targetId) throws CMSException {
    Throwable errVar = null;
    MethodDescriptor md = md_eo_clearDefaultWorkflow_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId;
    InvocationWrapper invWrap = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { id, targetId }));
    boolean retry;
    do {
      CMSOps_wap7s2_Intf ejbVar = (CMSOps_wap7s2_Intf)invWrap.getBean();
      int oldState = ejbVar.__WL_getMethodState();
      WLSessionEJBContext ejbContext = null;
      try {
        AllowedMethodsHelper.pushBean(ejbVar);
        ejbVar.__WL_setMethodState(128);
        ejbContext = (WLSessionEJBContext)ejbVar.__WL_getEJBContext();
        ejbContext.setBusinessInterfaceClass(bIClass);
        ejbVar.clearDefaultWorkflow(id, targetId);
      } catch (Throwable t) {
        errVar = t;
      } finally {
        if (ejbContext != null)
          ejbContext.setBusinessInterfaceClass(null);
        ejbVar.__WL_setMethodState(oldState);
        AllowedMethodsHelper.popBean();
      }
      try {
        retry = super.__WL_postInvokeTxRetry(invWrap, errVar);
      } catch (Throwable t) {
        errVar = t;
        retry = false;
      }
    } while (retry);
    try {
      super.__WL_postInvokeCleanup(invWrap, errVar);
      // Reaching this return means cleanup completed without throwing.
      return;
    } catch (Exception e) {
      if ((e instanceof EJBException))
        throw ((EJBException)e);
      if ((e instanceof CMSException)) {
        throw ((CMSException)e);
      }
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.clearDefaultWorkflow():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
  }

  /**
   * Forwards five arguments; the handler array keeps the parameter order ids, paths, taxonomyId,
   * locale, bulkRequest.
   */
  public void removeTaxonomyAssociations(ObjectId[] ids, String[] paths, ObjectId taxonomyId, String locale, BulkRequest bulkRequest)
    throws CMSException
  {
    Throwable errVar = null;
    MethodDescriptor md = md_eo_removeTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdAScom_vignette_cms_client_common_ObjectIdScom_vignette_cms_client_common_BulkRequest;
    InvocationWrapper invWrap = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { ids, paths, taxonomyId, locale, bulkRequest }));
    boolean retry;
    do {
      CMSOps_wap7s2_Intf ejbVar = (CMSOps_wap7s2_Intf)invWrap.getBean();
      int oldState = ejbVar.__WL_getMethodState();
      WLSessionEJBContext ejbContext = null;
      try {
        AllowedMethodsHelper.pushBean(ejbVar);
        ejbVar.__WL_setMethodState(128);
        ejbContext = (WLSessionEJBContext)ejbVar.__WL_getEJBContext();
        ejbContext.setBusinessInterfaceClass(bIClass);
        // All five arguments go to the bean as received, nulls included.
        ejbVar.removeTaxonomyAssociations(ids, paths, taxonomyId, locale, bulkRequest);
      } catch (Throwable t) {
        errVar = t;
      } finally {
        if (ejbContext != null)
          ejbContext.setBusinessInterfaceClass(null);
        ejbVar.__WL_setMethodState(oldState);
        AllowedMethodsHelper.popBean();
      }
      try {
        retry = super.__WL_postInvokeTxRetry(invWrap, errVar);
      } catch (Throwable t) {
        errVar = t;
        retry = false;
      }
    } while (retry);
    try {
      super.__WL_postInvokeCleanup(invWrap, errVar);
      return;
    } catch (Exception e) {
      if ((e instanceof EJBException))
        throw ((EJBException)e);
      if ((e instanceof CMSException)) {
        throw ((CMSException)e);
      }
      // The wrapped message names removeTaxonomyAssociations, so this operation's failures can be
      // told apart from those of the other methods.
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.removeTaxonomyAssociations():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
  }

  /**
   * Returns whatever IFileRecOps the bean hands back, without wrapping it further.
   */
  public IFileRecOps getFileRecOps() throws CMSException {
    Throwable errVar = null;
    MethodDescriptor md = md_eo_getFileRecOps;
    InvocationWrapper invWrap = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[0]));
    // Remains null if the bean call never completes.
    IFileRecOps resultVar = null;
    boolean retry;
    do
    {
      CMSOps_wap7s2_Intf ejbVar = (CMSOps_wap7s2_Intf)invWrap.getBean();
      int oldState = ejbVar.__WL_getMethodState();
      WLSessionEJBContext ejbContext = null;
      try {
        AllowedMethodsHelper.pushBean(ejbVar);
        ejbVar.__WL_setMethodState(128);
        ejbContext = (WLSessionEJBContext)ejbVar.__WL_getEJBContext();
        ejbContext.setBusinessInterfaceClass(bIClass);
        resultVar = ejbVar.getFileRecOps();
      } catch (Throwable t) {
        errVar = t;
      } finally {
        if (ejbContext != null)
          ejbContext.setBusinessInterfaceClass(null);
        ejbVar.__WL_setMethodState(oldState);
        AllowedMethodsHelper.popBean();
      }
      try {
        retry = super.__WL_postInvokeTxRetry(invWrap, errVar);
      } catch (Throwable t) {
        errVar = t;
        retry = false;
      }
    } while (retry);
    try {
      super.__WL_postInvokeCleanup(invWrap, errVar);
      return resultVar;
    } catch (Exception e) {
      if ((e instanceof EJBException))
        throw ((EJBException)e);
      if ((e instanceof CMSException)) {
        throw ((CMSException)e);
      }
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.getFileRecOps():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
  }

  /**
   * Single-argument boolean check: path goes to the handler in a one-element array and to the bean
   * unchanged.
   */
  public boolean projectPathValid(String path)
    throws CMSException
  {
    Throwable errVar = null;
    MethodDescriptor md = md_eo_projectPathValid_S;
    InvocationWrapper invWrap = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { path }));
    boolean resultVar = false;
    boolean retry;
    do
    {
      CMSOps_wap7s2_Intf ejbVar = (CMSOps_wap7s2_Intf)invWrap.getBean();
      int oldState = ejbVar.__WL_getMethodState();
      WLSessionEJBContext ejbContext = null;
      try {
        AllowedMethodsHelper.pushBean(ejbVar);
        ejbVar.__WL_setMethodState(128);
        ejbContext = (WLSessionEJBContext)ejbVar.__WL_getEJBContext();
        ejbContext.setBusinessInterfaceClass(bIClass);
        resultVar = ejbVar.projectPathValid(path);
      }
      catch (Throwable t)
      {
        errVar = t;
      } finally {
        if (ejbContext != null)
          ejbContext.setBusinessInterfaceClass(null);
        ejbVar.__WL_setMethodState(oldState);
        AllowedMethodsHelper.popBean();
      }
      try {
        // The retry check runs after every pass, including a successful one where errVar is still
        // null from the start.
        retry = super.__WL_postInvokeTxRetry(invWrap, errVar);
      } catch (Throwable t) {
        errVar = t;
        retry = false;
      }
    } while (retry);
    try {
      super.__WL_postInvokeCleanup(invWrap, errVar);
      return resultVar;
    } catch (Exception e) {
      if ((e instanceof EJBException))
        throw ((EJBException)e);
      if ((e instanceof CMSException)) {
        throw ((CMSException)e);
      }
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.projectPathValid():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
  }

  /**
   * The handler receives id and then os; the bean gets both unchanged.
   */
  public void deleteSnapshot(ObjectId id, String os) throws CMSException {
    Throwable errVar = null;
    MethodDescriptor md = md_eo_deleteSnapshot_com_garderen_cms_client_common_ObjectIdS;
    InvocationWrapper invWrap = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { id, os }));
    boolean retry;
    do {
      CMSOps_wap7s2_Intf ejbVar = (CMSOps_wap7s2_Intf)invWrap.getBean();
      int oldState = ejbVar.__WL_getMethodState();
      WLSessionEJBContext ejbContext = null;
      try {
        AllowedMethodsHelper.pushBean(ejbVar);
        ejbVar.__WL_setMethodState(128);
        ejbContext = (WLSessionEJBContext)ejbVar.__WL_getEJBContext();
        ejbContext.setBusinessInterfaceClass(bIClass);
        ejbVar.deleteSnapshot(id, os);
      } catch (Throwable t) {
        errVar = t;
      } finally {
        if (ejbContext != null)
          ejbContext.setBusinessInterfaceClass(null);
        // Restoring the saved state here, not just on success, leaves the bean in its prior state
        // even when deleteSnapshot throws.
        ejbVar.__WL_setMethodState(oldState);
        AllowedMethodsHelper.popBean();
      }
      try {
        retry = super.__WL_postInvokeTxRetry(invWrap, errVar);
      } catch (Throwable t) {
        errVar = t;
        retry = false;
      }
    } while (retry);
    try {
      super.__WL_postInvokeCleanup(invWrap, errVar);
      return;
    } catch (Exception e) {
      if ((e instanceof EJBException))
        throw ((EJBException)e);
      if ((e instanceof CMSException)) {
        throw ((CMSException)e);
      }
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.deleteSnapshot():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
  }

  /**
   * bundleId and then bundle fill the handler array, and the bean call receives them in the same
   * order.
   */
  public void setBundle(ObjectId bundleId, CMSObjectBundle bundle) throws CMSException {
    Throwable errVar = null;
    MethodDescriptor md = md_eo_setBundle_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_CMSObjectBundle;
    InvocationWrapper invWrap = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { bundleId, bundle }));
    boolean retry;
    do {
      CMSOps_wap7s2_Intf ejbVar = (CMSOps_wap7s2_Intf)invWrap.getBean();
      int oldState = ejbVar.__WL_getMethodState();
      WLSessionEJBContext ejbContext = null;
      try {
        AllowedMethodsHelper.pushBean(ejbVar);
        ejbVar.__WL_setMethodState(128);
        ejbContext = (WLSessionEJBContext)ejbVar.__WL_getEJBContext();
        ejbContext.setBusinessInterfaceClass(bIClass);
        ejbVar.setBundle(bundleId, bundle);
      } catch (Throwable t) {
        errVar = t;
      } finally {
        if (ejbContext != null)
          ejbContext.setBusinessInterfaceClass(null);
        ejbVar.__WL_setMethodState(oldState);
        // popBean runs last, after the state is restored, mirroring pushBean being the first step
        // in the try block.
        AllowedMethodsHelper.popBean();
      }
      try {
        retry = super.__WL_postInvokeTxRetry(invWrap, errVar);
      } catch (Throwable t) {
        errVar = t;
        retry = false;
      }
    } while (retry);
    try {
      super.__WL_postInvokeCleanup(invWrap, errVar);
      return;
    } catch (Exception e) {
      if ((e instanceof EJBException))
        throw ((EJBException)e);
      if ((e instanceof CMSException)) {
        throw ((CMSException)e);
      }
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.setBundle():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
  }

  /**
   * Same shape as getFileRecOps, returning the bean's IFileOps once cleanup succeeds.
   */
  public IFileOps getFileOps() throws CMSException {
    Throwable errVar = null;
    MethodDescriptor md = md_eo_getFileOps;
    InvocationWrapper invWrap = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[0]));
    IFileOps resultVar = null;
    boolean retry;
    do
    {
      CMSOps_wap7s2_Intf ejbVar = (CMSOps_wap7s2_Intf)invWrap.getBean();
      int oldState = ejbVar.__WL_getMethodState();
      WLSessionEJBContext ejbContext = null;
      try {
        AllowedMethodsHelper.pushBean(ejbVar);
        ejbVar.__WL_setMethodState(128);
        ejbContext = (WLSessionEJBContext)ejbVar.__WL_getEJBContext();
        ejbContext.setBusinessInterfaceClass(bIClass);
        resultVar = ejbVar.getFileOps();
      } catch (Throwable t) {
        errVar = t;
      } finally {
        if (ejbContext != null)
          ejbContext.setBusinessInterfaceClass(null);
        ejbVar.__WL_setMethodState(oldState);
        AllowedMethodsHelper.popBean();
      }
      try {
        // A true result reruns getFileOps on the bean from the wrapper, and the new result
        // replaces the old one.
        retry = super.__WL_postInvokeTxRetry(invWrap, errVar);
      } catch (Throwable t) {
        errVar = t;
        retry = false;
      }
    } while (retry);
    try {
      super.__WL_postInvokeCleanup(invWrap, errVar);
      return resultVar;
    } catch (Exception e) {
      if ((e instanceof EJBException))
        throw ((EJBException)e);
      if ((e instanceof CMSException)) {
        throw ((CMSException)e);
      }
      // Wraps any remaining Exception with the getFileOps name and stack trace, keeping the
      // original as the cause.
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.getFileOps():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
  }
}
