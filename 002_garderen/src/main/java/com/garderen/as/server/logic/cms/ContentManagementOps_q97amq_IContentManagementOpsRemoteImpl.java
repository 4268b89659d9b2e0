/*
 * Exposes the remote business interface IContentManagementOpsRemote of a stateless WebLogic
 * session bean by forwarding each call to a bean instance that the container supplies. Every
 * business method follows one fixed sequence: __WL_preInvoke with that method's static descriptor
 * and its arguments packed into an Object array, then a loop that fetches the bean, marks it as
 * inside a business call, invokes the same-named bean method and records any Throwable, then asks
 * __WL_postInvokeTxRetry whether to run the pass again. After the loop, __WL_postInvokeCleanup
 * receives the final failure. Anything it throws is rethrown as one of the method's declared
 * checked types or wrapped in UnexpectedException. The only fields this class declares are the
 * static descriptors and bIClass, and the methods share no other state here.
 */
package com.garderen.as.server.logic.cms;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.RestoreVersionParameters;
import com.garderen.as.client.common.VersionData;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.ejb.IContentManagementOpsRemote;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.LockStatus;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ManagedObjectSystemMetadata;
import com.garderen.authz.client.AccessControlList;
import com.garderen.cms.client.common.ObjectId;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.util.Date;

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
 * Remote business object for the ContentManagementOps stateless bean. Each method delegates to a
 * bean instance and repeats the call while the container asks for a transaction retry.
 */
public final class ContentManagementOps_q97amq_IContentManagementOpsRemoteImpl
  extends StatelessRemoteObject
  implements ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf, PlatformConstants, BusinessObject
{
  /**
   * Business interface class placed on the bean's session context for the length of each business
   * call and reset to null afterwards. It is also the source of the name returned by
   * getImplementedBusinessInterfaceName, so both uses stay tied to IContentManagementOpsRemote.
   */
  private static final Class bIClass = IContentManagementOpsRemote.class;
  /**
   * One descriptor per business overload. Each is read by its matching method and passed unchanged
   * to __WL_preInvoke and into the EJBContextHandler built for that call. Nothing in this class
   * assigns these fields, so each must hold its descriptor before its method first runs. Overloads
   * such as the two addLabelToVersion forms read separate fields, so swapping two fields would
   * report a call under the wrong method.
   */
  public static MethodDescriptor md_eo_addLabelToVersion_com_garderen_as_client_common_ref_ManagedObjectVCMRefiS;
  public static MethodDescriptor md_eo_categoryExists_S;
  public static MethodDescriptor md_eo_getAuthorizedGroups_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
  public static MethodDescriptor md_eo_createVersion_com_garderen_as_client_common_ref_ManagedObjectVCMRefSS;
  public static MethodDescriptor md_eo_lock_Acom_vignette_as_client_common_ref_ManagedObjectVCMRefb;
  public static MethodDescriptor md_eo_addCommentToVersion_com_garderen_as_client_common_ref_ManagedObjectVCMRefcom_vignette_cms_client_common_ObjectIdS;
  public static MethodDescriptor md_eo_retrieveVersion_com_garderen_as_client_common_ref_ManagedObjectVCMReficom_vignette_as_client_common_RequestParameters;
  public static MethodDescriptor md_eo_setCategoryDescription_SS;
  public static MethodDescriptor md_eo_unlock_com_garderen_as_client_common_ref_ManagedObjectVCMRefb;
  public static MethodDescriptor md_eo_removeTaxonomyClassifications_com_garderen_as_client_common_ref_ManagedObjectRefAS;
  public static MethodDescriptor md_eo_removeLabel_com_garderen_as_client_common_ref_ManagedObjectVCMRefS;
  public static MethodDescriptor md_eo_nextId_S;
  public static MethodDescriptor md_eo_restoreVersion_com_garderen_as_client_common_ref_ManagedObjectVCMRefcom_vignette_cms_client_common_ObjectId;
  public static MethodDescriptor md_eo_getVersion_com_garderen_as_client_common_ref_ManagedObjectVCMRefi;
  public static MethodDescriptor md_eo_addCategory_SS;
  public static MethodDescriptor md_eo_unlock_Acom_vignette_as_client_common_ref_ManagedObjectVCMRefb;
  public static MethodDescriptor md_eo_getLockStatus_Acom_vignette_as_client_common_ref_ManagedObjectVCMRef;
  public static MethodDescriptor md_eo_getModCount_Acom_vignette_as_client_common_ref_ManagedObjectVCMRef;
  public static MethodDescriptor md_eo_addTaxonomyClassifications_com_garderen_as_client_common_ref_ManagedObjectRefAS;
  public static MethodDescriptor md_eo_retrieveVersion_com_garderen_as_client_common_ref_ManagedObjectVCMRefcom_vignette_cms_client_common_ObjectIdcom_vignette_as_client_common_RequestParameters;
  public static MethodDescriptor md_eo_getAcl_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
  public static MethodDescriptor md_eo_deleteVersion_com_garderen_as_client_common_ref_ManagedObjectVCMRefcom_vignette_cms_client_common_ObjectId;
  public static MethodDescriptor md_eo_deleteVersionsByObjectType_com_garderen_as_client_common_ref_ObjectTypeRefjava_util_Datei;
  public static MethodDescriptor md_eo_createVersion_com_garderen_as_client_common_ref_ManagedObjectVCMRefS;
  public static MethodDescriptor md_eo_getLockStatus_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
  public static MethodDescriptor md_eo_getVersion_com_garderen_as_client_common_ref_ManagedObjectVCMRefcom_vignette_cms_client_common_ObjectId;
  public static MethodDescriptor md_eo_lock_com_garderen_as_client_common_ref_ManagedObjectVCMRefb;
  public static MethodDescriptor md_eo_deleteVersions_com_garderen_as_client_common_ref_ManagedObjectVCMRefjava_util_Datei;
  public static MethodDescriptor md_eo_addLabelToVersion_com_garderen_as_client_common_ref_ManagedObjectVCMRefcom_vignette_cms_client_common_ObjectIdS;
  public static MethodDescriptor md_eo_getManagedObjectSystemMetadata_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
  public static MethodDescriptor md_eo_getTaxonomyClassifications_com_garderen_as_client_common_ref_ManagedObjectRef;
  public static MethodDescriptor md_eo_setAcl_com_garderen_as_client_common_ref_ManagedObjectVCMRefcom_vignette_authz_client_AccessControlList;
  public static MethodDescriptor md_eo_restoreVersion_com_garderen_as_client_common_ref_ManagedObjectVCMRefi;
  public static MethodDescriptor md_eo_listVersions_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
  public static MethodDescriptor md_eo_getManagedObjectSystemMetadata_Acom_vignette_as_client_common_ref_ManagedObjectVCMRef;
  public static MethodDescriptor md_eo_setAuthorizedGroups_com_garderen_as_client_common_ref_ManagedObjectVCMRefAS;
  public static MethodDescriptor md_eo_deleteCategory_S;
  public static MethodDescriptor md_eo_importTaxonomyCategories_S;
  public static MethodDescriptor md_eo_deleteVersion_com_garderen_as_client_common_ref_ManagedObjectVCMRefi;
  public static MethodDescriptor md_eo_deleteVersions_java_util_Datei;
  public static MethodDescriptor md_eo_restoreVersion_com_garderen_as_client_common_ref_ManagedObjectVCMRefcom_vignette_cms_client_common_ObjectIdcom_vignette_as_client_common_RestoreVersionParameters;
  public static MethodDescriptor md_eo_getModCount_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
  /**
   * Descriptor read only by _WL_getBusinessObjectHandle; it takes no part in the invoke, retry and
   * cleanup sequence of the business methods.
   */
  public static MethodDescriptor md_eo__WL_getBusinessObjectHandle;
  
  /**
   * Labels the version chosen by its number. Returns nothing on success and only communicates
   * through exceptions. Declared failures leave in the order RemoteException,
   * ApplicationException, AuthorizationException, ValidationException. Any other Exception from
   * cleanup is wrapped in UnexpectedException.
   */
  public void addLabelToVersion(ManagedObjectVCMRef ref, int versionNumber, String label)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    // Holds whatever the bean call or the retry check threw. Its value after the loop is the
    // failure handed to __WL_postInvokeCleanup, which then decides by throwing or returning
    // normally.
    Throwable failure = null;
    Object unused = null;
    MethodDescriptor md = md_eo_addLabelToVersion_com_garderen_as_client_common_ref_ManagedObjectVCMRefiS;
    // Runs once, before the loop, so a retry pass reuses the same wrapper instead of starting a
    // fresh invocation. The int is boxed because the handler takes an Object array; a call with
    // version 3 passes Integer 3 next to the ref and label. If this call throws, the method exits
    // at once, with no bean call and no cleanup.
    InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { ref, new Integer(versionNumber), label }));
    boolean retry = false;
    ContentManagementOps_q97amq_Intf bean;
    int methodState;
    // A do-while loop, so once __WL_preInvoke returns, the bean method is attempted at least once
    // before any retry decision is made.
    do
    {
      // The bean is fetched from the wrapper at the top of every pass, so a retry calls whatever
      // instance the wrapper hands out then. This line and the next sit outside the try block, so
      // a throw here leaves the method directly, skipping the retry check and the cleanup.
      bean = (ContentManagementOps_q97amq_Intf)wrapper.getBean();
      // Remembers the bean's current method state so the finally block can put it back exactly,
      // whatever the business call does.
      methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        // Registers the bean for the duration of the call; it is balanced by popBean in the
        // finally block, which runs on both success and failure.
        AllowedMethodsHelper.pushBean(bean);
        // Holds a fixed method state only while the business method runs; the saved value is
        // restored in the finally block.
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        // Sets the business interface on the session context only for this call; the finally block
        // resets it to null before the retry check.
        context.setBusinessInterfaceClass(bIClass);
        // Any Throwable is caught here, including runtime exceptions and Errors, so the retry
        // check and cleanup always see it rather than having it propagate straight out.
        bean.addLabelToVersion(ref, versionNumber, label);
      }
      catch (Throwable thrown)
      {
        // The failure is stored, not rethrown. Whether it ends the call, causes a retry, or is
        // converted is left to __WL_postInvokeTxRetry and __WL_postInvokeCleanup.
        failure = thrown;
      }
      finally
      {
        // context is still null if pushBean, setMethodState or the context lookup threw before the
        // assignment. The check keeps the finally block from throwing a NullPointerException that
        // would replace the real failure.
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        // Restores the state read at the top of the pass, even when the business call threw.
        bean.__WL_setMethodState(methodState);
        // Must pair with the pushBean above. Without it, each pass would leave one extra entry
        // behind on the helper's stack.
        AllowedMethodsHelper.popBean();
      }
      try
      {
        // A true result repeats the whole pass, starting with fetching the bean. A false result
        // ends the loop with failure as it stands.
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable retryFailure)
      {
        // A throw from the retry check replaces the recorded failure and ends the loop. Cleanup
        // then sees the retry failure instead of the business call's failure.
        failure = retryFailure;
        retry = false;
      }
    } while (retry);
    try
    {
      // Final step for this invocation. A normal return means the call succeeded from the caller's
      // view; since the method is void, nothing is returned.
      super.__WL_postInvokeCleanup(wrapper, failure);
      return;
    }
    catch (Exception ex)
    {
      // The instanceof checks run top to bottom and the first match wins. If one declared type
      // extends another, the earlier check decides which type the caller sees.
      if ((ex instanceof RemoteException)) {
        throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) {
        throw ((ApplicationException)ex);
      }
      if ((ex instanceof AuthorizationException)) {
        throw ((AuthorizationException)ex);
      }
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }
      // Fallback for any Exception not declared by this method. The message joins the bean method
      // name, the platform line separator EOL, and the full stack trace text; the original is kept
      // as the cause.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cms.ContentManagementOpsLogic.addLabelToVersion():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  /**
   * Asks the bean whether a category exists and returns its boolean. The declared exceptions are
   * checked in the order Remote, Application, Validation, Authorization, which differs from
   * addLabelToVersion. The order only changes behaviour if one of these types extends another.
   */
  public boolean categoryExists(String category)
    throws ApplicationException, ValidationException, AuthorizationException, RemoteException
  {
    Throwable failure = null;
    Object unused = null;
    MethodDescriptor md = md_eo_categoryExists_S;
    // The single String argument is passed unboxed inside a one-element array.
    InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { category }));
    // Starts false and is replaced only when the bean call returns normally. A pass that throws
    // leaves the value from any earlier successful pass, or false.
    boolean result = false;
    boolean retry = false;
    ContentManagementOps_q97amq_Intf bean;
    int methodState;
    do
    {
      bean = (ContentManagementOps_q97amq_Intf)wrapper.getBean();
      methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // Same pass structure as addLabelToVersion; the only difference is that the bean's answer
        // is captured in result.
        result = bean.categoryExists(category);
      }
      catch (Throwable thrown)
      {
        failure = thrown;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable retryFailure)
      {
        failure = retryFailure;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
      // Reached only when cleanup returns normally. The value is from the last pass whose bean
      // call completed, or false if none did.
      return result;
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException)) {
        throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) {
        throw ((ApplicationException)ex);
      }
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }
      if ((ex instanceof AuthorizationException)) {
        throw ((AuthorizationException)ex);
      }
      // Any Exception other than the four declared types is wrapped, with the stack trace text in
      // the message and the original kept as the cause.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cms.ContentManagementOpsLogic.categoryExists():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  /**
   * Returns the group names the bean reports for one object reference. Only ApplicationException,
   * AuthorizationException and RemoteException are declared, so a ValidationException reaching
   * cleanup is rethrown only if it is a subtype of a declared type; otherwise it is wrapped in
   * UnexpectedException.
   */
  public String[] getAuthorizedGroups(ManagedObjectVCMRef ref)
    throws ApplicationException, AuthorizationException, RemoteException
  {
    Throwable failure = null;
    Object unused = null;
    MethodDescriptor md = md_eo_getAuthorizedGroups_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
    InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { ref }));
    // Starts as null; the caller receives null if cleanup returns normally after no pass completed
    // the bean call.
    String[] result = null;
    boolean retry = false;
    ContentManagementOps_q97amq_Intf bean;
    int methodState;
    do
    {
      bean = (ContentManagementOps_q97amq_Intf)wrapper.getBean();
      methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // The array comes straight from the bean and is returned as is; this class does not copy
        // or inspect it.
        result = bean.getAuthorizedGroups(ref);
      }
      catch (Throwable thrown)
      {
        failure = thrown;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable retryFailure)
      {
        failure = retryFailure;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
      // Returns the array from the last completed bean call.
      return result;
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException)) {
        throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) {
        throw ((ApplicationException)ex);
      }
      if ((ex instanceof AuthorizationException)) {
        throw ((AuthorizationException)ex);
      }
      // The fallback wraps everything not matched above, including any exception type this method
      // does not declare.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cms.ContentManagementOpsLogic.getAuthorizedGroups():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  /**
   * Creates a version carrying both a label and a comment and returns the bean's ObjectId for it.
   * The two-argument createVersion further down returns an int instead and reads a different
   * descriptor.
   */
  public ObjectId createVersion(ManagedObjectVCMRef ref, String label, String comment)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Throwable failure = null;
    Object unused = null;
    MethodDescriptor md = md_eo_createVersion_com_garderen_as_client_common_ref_ManagedObjectVCMRefSS;
    // Both strings travel unboxed, in parameter order: ref, label, comment.
    InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { ref, label, comment }));
    // Null until a bean call returns normally. A caller that receives null after a normal return
    // got it from the bean or from a pass that never completed.
    ObjectId result = null;
    boolean retry = false;
    ContentManagementOps_q97amq_Intf bean;
    int methodState;
    do
    {
      bean = (ContentManagementOps_q97amq_Intf)wrapper.getBean();
      methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // The three-argument overload is chosen by its signature. Changing the argument order here
        // would silently pass the label as the comment.
        result = bean.createVersion(ref, label, comment);
      }
      catch (Throwable thrown)
      {
        failure = thrown;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable retryFailure)
      {
        failure = retryFailure;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
      // The ObjectId is handed back only after cleanup has run without throwing.
      return result;
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException)) {
        throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) {
        throw ((ApplicationException)ex);
      }
      if ((ex instanceof AuthorizationException)) {
        throw ((AuthorizationException)ex);
      }
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }
      // Wrapping keeps the original exception as the cause, so callers can still inspect it
      // through getCause.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cms.ContentManagementOpsLogic.createVersion():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  /**
   * Applies lock to an array of references in one invocation. The boolean is forwarded unchanged;
   * this class gives it no meaning of its own. A single __WL_preInvoke, retry loop and cleanup
   * cover the whole array, so a retry repeats the call for every element.
   */
  public void lock(ManagedObjectVCMRef[] refs, boolean flag)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Throwable failure = null;
    Object unused = null;
    MethodDescriptor md = md_eo_lock_Acom_vignette_as_client_common_ref_ManagedObjectVCMRefb;
    // The boolean is boxed for the handler: flag true is passed as Boolean TRUE next to the array.
    InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { refs, new Boolean(flag) }));
    boolean retry = false;
    ContentManagementOps_q97amq_Intf bean;
    int methodState;
    do
    {
      bean = (ContentManagementOps_q97amq_Intf)wrapper.getBean();
      methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // The array reference itself is passed on. The bean sees the caller's array, and an empty
        // or null array is handled, or rejected, by the bean.
        bean.lock(refs, flag);
      }
      catch (Throwable thrown)
      {
        failure = thrown;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable retryFailure)
      {
        failure = retryFailure;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
      // Void method, so a normal return from cleanup ends the call with nothing to report.
      return;
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException)) {
        throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) {
        throw ((ApplicationException)ex);
      }
      if ((ex instanceof AuthorizationException)) {
        throw ((AuthorizationException)ex);
      }
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }
      // Wrapped exceptions name lock in the message, for both the array and single-reference
      // overloads.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cms.ContentManagementOpsLogic.lock():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  /**
   * Attaches a comment to the version identified by an ObjectId. It follows the same sequence as
   * addLabelToVersion and checks the declared exceptions in the order Remote, Application,
   * Authorization, Validation.
   */
  public void addCommentToVersion(ManagedObjectVCMRef ref, ObjectId versionId, String comment)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Throwable failure = null;
    Object unused = null;
    MethodDescriptor md = md_eo_addCommentToVersion_com_garderen_as_client_common_ref_ManagedObjectVCMRefcom_vignette_cms_client_common_ObjectIdS;
    // The handler receives ref, versionId and comment as given; no argument is boxed because none
    // is primitive.
    InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { ref, versionId, comment }));
    boolean retry = false;
    ContentManagementOps_q97amq_Intf bean;
    int methodState;
    do
    {
      bean = (ContentManagementOps_q97amq_Intf)wrapper.getBean();
      methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // The same versionId and comment are passed again on every retry pass, because they are
        // captured once in the method parameters.
        bean.addCommentToVersion(ref, versionId, comment);
      }
      catch (Throwable thrown)
      {
        failure = thrown;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable retryFailure)
      {
        failure = retryFailure;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
      // Returns only after cleanup accepts the final failure state.
      return;
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException)) {
        throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) {
        throw ((ApplicationException)ex);
      }
      if ((ex instanceof AuthorizationException)) {
        throw ((AuthorizationException)ex);
      }
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }
      // Undeclared exceptions are wrapped with the stack trace embedded in the message text.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cms.ContentManagementOpsLogic.addCommentToVersion():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  /**
   * Fetches the object as it was at a given version number, shaped by the request parameters. Only
   * ApplicationException and RemoteException are declared, so exceptions outside those two
   * hierarchies reach the caller wrapped in UnexpectedException.
   */
  public ManagedObject retrieveVersion(ManagedObjectVCMRef ref, int versionNumber, RequestParameters requestParameters)
    throws ApplicationException, RemoteException
  {
    Throwable failure = null;
    Object unused = null;
    MethodDescriptor md = md_eo_retrieveVersion_com_garderen_as_client_common_ref_ManagedObjectVCMReficom_vignette_as_client_common_RequestParameters;
    // The version number is boxed. A request for version 0 still passes Integer 0, and the bean
    // decides whether that is valid.
    InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { ref, new Integer(versionNumber), requestParameters }));
    // Null unless some pass returns normally from the bean.
    ManagedObject result = null;
    boolean retry = false;
    ContentManagementOps_q97amq_Intf bean;
    int methodState;
    do
    {
      bean = (ContentManagementOps_q97amq_Intf)wrapper.getBean();
      methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // Chooses the int overload of retrieveVersion on the bean; the ObjectId overload further
        // down uses a different descriptor.
        result = bean.retrieveVersion(ref, versionNumber, requestParameters);
      }
      catch (Throwable thrown)
      {
        failure = thrown;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable retryFailure)
      {
        failure = retryFailure;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
      // Returns the object from the last completed pass.
      return result;
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException)) {
        throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) {
        throw ((ApplicationException)ex);
      }
      // Any exception beyond Remote and Application ends up here, wrapped with its stack trace.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cms.ContentManagementOpsLogic.retrieveVersion():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  /**
   * Sets the description for a named category. It returns nothing and checks declared exceptions
   * in the order Remote, Application, Validation, Authorization.
   */
  public void setCategoryDescription(String category, String description)
    throws ApplicationException, ValidationException, AuthorizationException, RemoteException
  {
    Throwable failure = null;
    Object unused = null;
    MethodDescriptor md = md_eo_setCategoryDescription_SS;
    // Both strings are passed in order: category first, then description.
    InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { category, description }));
    boolean retry = false;
    ContentManagementOps_q97amq_Intf bean;
    int methodState;
    do
    {
      bean = (ContentManagementOps_q97amq_Intf)wrapper.getBean();
      methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // Swapping the two arguments would compile without error, since both are Strings; the
        // order must match the bean method's signature.
        bean.setCategoryDescription(category, description);
      }
      catch (Throwable thrown)
      {
        failure = thrown;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable retryFailure)
      {
        failure = retryFailure;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
      // A normal return from cleanup means the update was accepted.
      return;
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException)) {
        throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) {
        throw ((ApplicationException)ex);
      }
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }
      if ((ex instanceof AuthorizationException)) {
        throw ((AuthorizationException)ex);
      }
      // Fallback wrapping for undeclared exceptions, naming setCategoryDescription in the message.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cms.ContentManagementOpsLogic.setCategoryDescription():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  /**
   * Applies unlock to a single reference, forwarding the boolean unchanged. The array form further
   * down reads its own descriptor, so the two are reported as separate methods.
   */
  public void unlock(ManagedObjectVCMRef ref, boolean flag)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Throwable failure = null;
    Object unused = null;
    MethodDescriptor md = md_eo_unlock_com_garderen_as_client_common_ref_ManagedObjectVCMRefb;
    // Boxes the flag, so false travels as Boolean FALSE.
    InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { ref, new Boolean(flag) }));
    boolean retry = false;
    ContentManagementOps_q97amq_Intf bean;
    int methodState;
    do
    {
      bean = (ContentManagementOps_q97amq_Intf)wrapper.getBean();
      methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // Single-reference overload chosen by the static type of ref.
        bean.unlock(ref, flag);
      }
      catch (Throwable thrown)
      {
        failure = thrown;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable retryFailure)
      {
        failure = retryFailure;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
      // Nothing to return; success is signalled by the lack of an exception.
      return;
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException)) {
        throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) {
        throw ((ApplicationException)ex);
      }
      if ((ex instanceof AuthorizationException)) {
        throw ((AuthorizationException)ex);
      }
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }
      // The message names unlock for both overloads, so the stack trace is what tells them apart.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cms.ContentManagementOpsLogic.unlock():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  /**
   * Removes the given category names from the object behind a ManagedObjectRef. Unlike most
   * methods here, it takes the plain reference type rather than ManagedObjectVCMRef. Declared
   * exceptions are checked in the order Remote, Application, Validation, Authorization.
   */
  public void removeTaxonomyClassifications(ManagedObjectRef ref, String[] categories)
    throws ApplicationException, ValidationException, AuthorizationException, RemoteException
  {
    Throwable failure = null;
    Object unused = null;
    MethodDescriptor md = md_eo_removeTaxonomyClassifications_com_garderen_as_client_common_ref_ManagedObjectRefAS;
    // The category array is passed by reference inside the argument array, without copying.
    InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { ref, categories }));
    boolean retry = false;
    ContentManagementOps_q97amq_Intf bean;
    int methodState;
    do
    {
      bean = (ContentManagementOps_q97amq_Intf)wrapper.getBean();
      methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // An empty or null categories array goes to the bean as is; this class applies no check.
        bean.removeTaxonomyClassifications(ref, categories);
      }
      catch (Throwable thrown)
      {
        failure = thrown;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable retryFailure)
      {
        failure = retryFailure;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
      // Returns once cleanup has run without throwing.
      return;
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException)) {
        throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) {
        throw ((ApplicationException)ex);
      }
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }
      if ((ex instanceof AuthorizationException)) {
        throw ((AuthorizationException)ex);
      }
      // Undeclared exceptions are wrapped, keeping the original as the cause.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cms.ContentManagementOpsLogic.removeTaxonomyClassifications():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  /**
   * Removes a label from the referenced object. It checks declared exceptions in the order Remote,
   * Application, Authorization, Validation, like the other label methods.
   */
  public void removeLabel(ManagedObjectVCMRef ref, String label)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Throwable failure = null;
    Object unused = null;
    MethodDescriptor md = md_eo_removeLabel_com_garderen_as_client_common_ref_ManagedObjectVCMRefS;
    // ref and label are passed as given, with no boxing.
    InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { ref, label }));
    boolean retry = false;
    ContentManagementOps_q97amq_Intf bean;
    int methodState;
    do
    {
      bean = (ContentManagementOps_q97amq_Intf)wrapper.getBean();
      methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // The label string is passed on unchanged; whether an unknown label is an error is left to
        // the bean.
        bean.removeLabel(ref, label);
      }
      catch (Throwable thrown)
      {
        failure = thrown;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable retryFailure)
      {
        failure = retryFailure;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
      // A normal return means the removal was accepted by the container.
      return;
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException)) {
        throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) {
        throw ((ApplicationException)ex);
      }
      if ((ex instanceof AuthorizationException)) {
        throw ((AuthorizationException)ex);
      }
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }
      // Fallback wrapping, naming removeLabel in the message.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cms.ContentManagementOpsLogic.removeLabel():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  /**
   * Returns the bean's next identifier for the given name as a plain Object. The caller must cast
   * it to whatever type the bean produces. Only ApplicationException and RemoteException are
   * declared.
   */
  public Object nextId(String name)
    throws ApplicationException, RemoteException
  {
    Throwable failure = null;
    Object unused = null;
    MethodDescriptor md = md_eo_nextId_S;
    InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { name }));
    // Null until a pass completes the bean call.
    Object result = null;
    boolean retry = false;
    ContentManagementOps_q97amq_Intf bean;
    int methodState;
    do
    {
      bean = (ContentManagementOps_q97amq_Intf)wrapper.getBean();
      methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // Each retry pass calls nextId again, so a repeated pass asks the bean for a fresh value
        // instead of reusing one from a failed pass.
        result = bean.nextId(name);
      }
      catch (Throwable thrown)
      {
        failure = thrown;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable retryFailure)
      {
        failure = retryFailure;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
      // Returns the identifier from the last pass whose bean call completed.
      return result;
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException)) {
        throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) {
        throw ((ApplicationException)ex);
      }
      // Anything other than Remote or Application exceptions is wrapped here.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cms.ContentManagementOpsLogic.nextId():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  /**
   * Restores the object to the version named by an ObjectId. This is one of three restoreVersion
   * overloads, each with its own descriptor; the others take a version number or an ObjectId plus
   * RestoreVersionParameters.
   */
  public void restoreVersion(ManagedObjectVCMRef ref, ObjectId versionId)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Throwable failure = null;
    Object unused = null;
    MethodDescriptor md = md_eo_restoreVersion_com_garderen_as_client_common_ref_ManagedObjectVCMRefcom_vignette_cms_client_common_ObjectId;
    // Two arguments only; neither is primitive, so no boxing is needed.
    InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { ref, versionId }));
    boolean retry = false;
    ContentManagementOps_q97amq_Intf bean;
    int methodState;
    do
    {
      bean = (ContentManagementOps_q97amq_Intf)wrapper.getBean();
      methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // The two-argument ObjectId overload is selected by the static types of ref and versionId.
        bean.restoreVersion(ref, versionId);
      }
      catch (Throwable thrown)
      {
        failure = thrown;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable retryFailure)
      {
        failure = retryFailure;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
      // Void; a normal return from cleanup is the success signal.
      return;
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException)) {
        throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) {
        throw ((ApplicationException)ex);
      }
      if ((ex instanceof AuthorizationException)) {
        throw ((AuthorizationException)ex);
      }
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }
      // Wrapped exceptions name restoreVersion for all three overloads.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cms.ContentManagementOpsLogic.restoreVersion():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  /**
   * Returns the version data for a version number. Only ApplicationException and RemoteException
   * are declared, matching the other getVersion overload.
   */
  public VersionData getVersion(ManagedObjectVCMRef ref, int versionNumber)
    throws ApplicationException, RemoteException
  {
    Throwable failure = null;
    Object unused = null;
    MethodDescriptor md = md_eo_getVersion_com_garderen_as_client_common_ref_ManagedObjectVCMRefi;
    // The version number is boxed into an Integer for the handler.
    InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { ref, new Integer(versionNumber) }));
    // Null until a bean call returns normally.
    VersionData result = null;
    boolean retry = false;
    ContentManagementOps_q97amq_Intf bean;
    int methodState;
    do
    {
      bean = (ContentManagementOps_q97amq_Intf)wrapper.getBean();
      methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // Int overload of getVersion; the ObjectId form further down reads a separate descriptor.
        result = bean.getVersion(ref, versionNumber);
      }
      catch (Throwable thrown)
      {
        failure = thrown;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable retryFailure)
      {
        failure = retryFailure;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
      // Hands back the VersionData from the last completed pass.
      return result;
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException)) {
        throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) {
        throw ((ApplicationException)ex);
      }
      // The fallback covers any exception outside the two declared hierarchies.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cms.ContentManagementOpsLogic.getVersion():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  /**
   * Adds a category with a description and returns the bean's ObjectId for it. Declared exceptions
   * are checked in the order Remote, Application, Validation, Authorization.
   */
  public ObjectId addCategory(String category, String description)
    throws ApplicationException, ValidationException, AuthorizationException, RemoteException
  {
    Throwable failure = null;
    Object unused = null;
    MethodDescriptor md = md_eo_addCategory_SS;
    // category and description are passed in parameter order.
    InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { category, description }));
    // Starts as null and is overwritten only by a normal return from the bean.
    ObjectId result = null;
    boolean retry = false;
    ContentManagementOps_q97amq_Intf bean;
    int methodState;
    do
    {
      bean = (ContentManagementOps_q97amq_Intf)wrapper.getBean();
      methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // A retry pass calls addCategory again with the same two strings. Whether a repeated add
        // is accepted is up to the bean.
        result = bean.addCategory(category, description);
      }
      catch (Throwable thrown)
      {
        failure = thrown;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable retryFailure)
      {
        failure = retryFailure;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
      // Returns the new ObjectId once cleanup has returned normally.
      return result;
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException)) {
        throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) {
        throw ((ApplicationException)ex);
      }
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }
      if ((ex instanceof AuthorizationException)) {
        throw ((AuthorizationException)ex);
      }
      // Wraps undeclared exceptions, naming addCategory in the message.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cms.ContentManagementOpsLogic.addCategory():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  /**
   * Applies unlock to an array of references in one invocation, with one retry loop and one
   * cleanup covering the whole array.
   */
  public void unlock(ManagedObjectVCMRef[] refs, boolean flag)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Throwable failure = null;
    Object unused = null;
    MethodDescriptor md = md_eo_unlock_Acom_vignette_as_client_common_ref_ManagedObjectVCMRefb;
    // The array and the boxed flag form the two-element argument list.
    InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { refs, new Boolean(flag) }));
    boolean retry = false;
    ContentManagementOps_q97amq_Intf bean;
    int methodState;
    do
    {
      bean = (ContentManagementOps_q97amq_Intf)wrapper.getBean();
      methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // The array overload of unlock on the bean is chosen by the static type of refs.
        bean.unlock(refs, flag);
      }
      catch (Throwable thrown)
      {
        failure = thrown;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable retryFailure)
      {
        failure = retryFailure;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
      // Void; a normal return from cleanup ends the call.
      return;
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException)) {
        throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) {
        throw ((ApplicationException)ex);
      }
      if ((ex instanceof AuthorizationException)) {
        throw ((AuthorizationException)ex);
      }
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }
      // Shares its message text with the single-reference unlock.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cms.ContentManagementOpsLogic.unlock():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  /**
   * Returns the lock state for each reference in the array as reported by the bean. How entries of
   * the result line up with the input refs is decided by the bean, not here.
   */
  public LockStatus[] getLockStatus(ManagedObjectVCMRef[] refs)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Throwable failure = null;
    Object unused = null;
    MethodDescriptor md = md_eo_getLockStatus_Acom_vignette_as_client_common_ref_ManagedObjectVCMRef;
    // The array is the only argument and is not copied.
    InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { refs }));
    // Null until a bean call returns normally.
    LockStatus[] result = null;
    boolean retry = false;
    ContentManagementOps_q97amq_Intf bean;
    int methodState;
    do
    {
      bean = (ContentManagementOps_q97amq_Intf)wrapper.getBean();
      methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // Array overload of getLockStatus, chosen by the static type of refs.
        result = bean.getLockStatus(refs);
      }
      catch (Throwable thrown)
      {
        failure = thrown;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable retryFailure)
      {
        failure = retryFailure;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
      // Returns the array from the last completed pass.
      return result;
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException)) {
        throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) {
        throw ((ApplicationException)ex);
      }
      if ((ex instanceof AuthorizationException)) {
        throw ((AuthorizationException)ex);
      }
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }
      // Undeclared exceptions are wrapped; the message names getLockStatus for both overloads.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cms.ContentManagementOpsLogic.getLockStatus():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  /**
   * Returns the bean's modification counts for an array of references as an int array. The array
   * form returns int[], while the single-reference form further down returns int.
   */
  public int[] getModCount(ManagedObjectVCMRef[] refs)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Throwable failure = null;
    Object unused = null;
    MethodDescriptor md = md_eo_getModCount_Acom_vignette_as_client_common_ref_ManagedObjectVCMRef;
    // The array of references is passed unchanged in a one-element argument array.
    InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { refs }));
    // Null until the bean returns, so a caller can receive null rather than an empty array.
    int[] result = null;
    boolean retry = false;
    ContentManagementOps_q97amq_Intf bean;
    int methodState;
    do
    {
      bean = (ContentManagementOps_q97amq_Intf)wrapper.getBean();
      methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // Array overload chosen by the static type of refs.
        result = bean.getModCount(refs);
      }
      catch (Throwable thrown)
      {
        failure = thrown;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable retryFailure)
      {
        failure = retryFailure;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
      // Returns the counts from the last completed pass.
      return result;
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException)) {
        throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) {
        throw ((ApplicationException)ex);
      }
      if ((ex instanceof AuthorizationException)) {
        throw ((AuthorizationException)ex);
      }
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }
      // Wrapped with the stack trace text, as in the other methods.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cms.ContentManagementOpsLogic.getModCount():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  /**
   * Adds category classifications to the object behind a ManagedObjectRef; it mirrors
   * removeTaxonomyClassifications. Declared exceptions are checked in the order Remote,
   * Application, Validation, Authorization.
   */
  public void addTaxonomyClassifications(ManagedObjectRef ref, String[] categories)
    throws ApplicationException, ValidationException, AuthorizationException, RemoteException
  {
    Throwable failure = null;
    Object unused = null;
    MethodDescriptor md = md_eo_addTaxonomyClassifications_com_garderen_as_client_common_ref_ManagedObjectRefAS;
    // ref and the category array travel as given.
    InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { ref, categories }));
    boolean retry = false;
    ContentManagementOps_q97amq_Intf bean;
    int methodState;
    do
    {
      bean = (ContentManagementOps_q97amq_Intf)wrapper.getBean();
      methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // The categories array is not checked or copied before it reaches the bean.
        bean.addTaxonomyClassifications(ref, categories);
      }
      catch (Throwable thrown)
      {
        failure = thrown;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable retryFailure)
      {
        failure = retryFailure;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
      // Void; success is shown by cleanup returning.
      return;
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException)) {
        throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) {
        throw ((ApplicationException)ex);
      }
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }
      if ((ex instanceof AuthorizationException)) {
        throw ((AuthorizationException)ex);
      }
      // Undeclared exceptions are wrapped with addTaxonomyClassifications in the message.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cms.ContentManagementOpsLogic.addTaxonomyClassifications():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  /**
   * Fetches the object as it was at the version named by an ObjectId, shaped by the request
   * parameters. Only ApplicationException and RemoteException are declared.
   */
  public ManagedObject retrieveVersion(ManagedObjectVCMRef ref, ObjectId versionId, RequestParameters requestParameters)
    throws ApplicationException, RemoteException
  {
    Throwable failure = null;
    Object unused = null;
    MethodDescriptor md = md_eo_retrieveVersion_com_garderen_as_client_common_ref_ManagedObjectVCMRefcom_vignette_cms_client_common_ObjectIdcom_vignette_as_client_common_RequestParameters;
    // Three reference arguments; nothing needs boxing.
    InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { ref, versionId, requestParameters }));
    // Null until a pass completes the bean call.
    ManagedObject result = null;
    boolean retry = false;
    ContentManagementOps_q97amq_Intf bean;
    int methodState;
    do
    {
      bean = (ContentManagementOps_q97amq_Intf)wrapper.getBean();
      methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // ObjectId overload of retrieveVersion, chosen by the static type of versionId.
        result = bean.retrieveVersion(ref, versionId, requestParameters);
      }
      catch (Throwable thrown)
      {
        failure = thrown;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable retryFailure)
      {
        failure = retryFailure;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
      // Returns the object from the last completed pass.
      return result;
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException)) {
        throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) {
        throw ((ApplicationException)ex);
      }
      // Wrapped exceptions name retrieveVersion for both overloads.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cms.ContentManagementOpsLogic.retrieveVersion():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  /**
   * Returns the access control list the bean reports for a reference. ApplicationException,
   * AuthorizationException and RemoteException are the declared types.
   */
  public AccessControlList getAcl(ManagedObjectVCMRef ref)
    throws ApplicationException, AuthorizationException, RemoteException
  {
    Throwable failure = null;
    Object unused = null;
    MethodDescriptor md = md_eo_getAcl_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
    // Only the reference is passed.
    InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { ref }));
    // Null unless a bean call returns normally.
    AccessControlList result = null;
    boolean retry = false;
    ContentManagementOps_q97amq_Intf bean;
    int methodState;
    do
    {
      bean = (ContentManagementOps_q97amq_Intf)wrapper.getBean();
      methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // The ACL object comes straight from the bean and is returned without copying.
        result = bean.getAcl(ref);
      }
      catch (Throwable thrown)
      {
        failure = thrown;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable retryFailure)
      {
        failure = retryFailure;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
      // Returned after cleanup succeeds.
      return result;
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException)) {
        throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) {
        throw ((ApplicationException)ex);
      }
      if ((ex instanceof AuthorizationException)) {
        throw ((AuthorizationException)ex);
      }
      // Anything outside the three declared types is wrapped.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cms.ContentManagementOpsLogic.getAcl():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  /**
   * Deletes the version named by an ObjectId and returns the bean's int result. Only
   * ApplicationException and RemoteException are declared.
   */
  public int deleteVersion(ManagedObjectVCMRef ref, ObjectId versionId)
    throws ApplicationException, RemoteException
  {
    Throwable failure = null;
    Object unused = null;
    MethodDescriptor md = md_eo_deleteVersion_com_garderen_as_client_common_ref_ManagedObjectVCMRefcom_vignette_cms_client_common_ObjectId;
    // Two reference arguments; nothing needs boxing.
    InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { ref, versionId }));
    boolean retry = false;
    // Starts at 0. If cleanup returns normally after no completed pass, the caller sees 0, which
    // cannot be told apart from a real 0 from the bean.
    int result = 0;
    ContentManagementOps_q97amq_Intf bean;
    int methodState;
    do
    {
      bean = (ContentManagementOps_q97amq_Intf)wrapper.getBean();
      methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // ObjectId overload of deleteVersion; the int overload further down reads its own
        // descriptor.
        result = bean.deleteVersion(ref, versionId);
      }
      catch (Throwable thrown)
      {
        failure = thrown;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable retryFailure)
      {
        failure = retryFailure;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
      // Returns the int from the last completed pass.
      return result;
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException)) {
        throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) {
        throw ((ApplicationException)ex);
      }
      // Wraps undeclared exceptions, naming deleteVersion for both overloads.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cms.ContentManagementOpsLogic.deleteVersion():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  /**
   * Deletes versions for an object type, passing a date and a count through to the bean, and
   * returns the bean's int. Only ApplicationException and RemoteException are declared.
   */
  public int deleteVersionsByObjectType(ObjectTypeRef objectTypeRef, Date date, int count)
    throws ApplicationException, RemoteException
  {
    Throwable failure = null;
    Object unused = null;
    MethodDescriptor md = md_eo_deleteVersionsByObjectType_com_garderen_as_client_common_ref_ObjectTypeRefjava_util_Datei;
    // The count is boxed; a count of 10 travels as Integer 10 after the type reference and the
    // date.
    InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { objectTypeRef, date, new Integer(count) }));
    boolean retry = false;
    // Starts at 0 and is overwritten only by a normal bean return.
    int result = 0;
    ContentManagementOps_q97amq_Intf bean;
    int methodState;
    do
    {
      bean = (ContentManagementOps_q97amq_Intf)wrapper.getBean();
      methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // Each retry pass calls the bean again with the same date and count.
        result = bean.deleteVersionsByObjectType(objectTypeRef, date, count);
      }
      catch (Throwable thrown)
      {
        failure = thrown;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable retryFailure)
      {
        failure = retryFailure;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
      // Returns the bean's int from the last completed pass.
      return result;
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException)) {
        throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) {
        throw ((ApplicationException)ex);
      }
      // Fallback wrapping, naming deleteVersionsByObjectType.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cms.ContentManagementOpsLogic.deleteVersionsByObjectType():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  /**
   * Creates a version with only a comment and returns an int from the bean, unlike the
   * three-argument createVersion, which returns an ObjectId. The declared exceptions are checked
   * in the order Remote, Application, Authorization, Validation.
   */
  public int createVersion(ManagedObjectVCMRef ref, String comment)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Throwable failure = null;
    Object unused = null;
    MethodDescriptor md = md_eo_createVersion_com_garderen_as_client_common_ref_ManagedObjectVCMRefS;
    // Two arguments: the reference and the comment.
    InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { ref, comment }));
    boolean retry = false;
    // Starts at 0 and stays 0 unless a bean call returns normally.
    int result = 0;
    ContentManagementOps_q97amq_Intf bean;
    int methodState;
    do
    {
      bean = (ContentManagementOps_q97amq_Intf)wrapper.getBean();
      methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // Two-argument overload selected by arity; the label-taking overload reads a different
        // descriptor.
        result = bean.createVersion(ref, comment);
      }
      catch (Throwable thrown)
      {
        failure = thrown;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable retryFailure)
      {
        failure = retryFailure;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
      // Returns the int from the last completed pass.
      return result;
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException)) {
        throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) {
        throw ((ApplicationException)ex);
      }
      if ((ex instanceof AuthorizationException)) {
        throw ((AuthorizationException)ex);
      }
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }
      // The message names createVersion for both overloads.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cms.ContentManagementOpsLogic.createVersion():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  /**
   * Returns the lock state for a single reference, as one LockStatus instead of an array.
   */
  public LockStatus getLockStatus(ManagedObjectVCMRef ref)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Throwable failure = null;
    Object unused = null;
    MethodDescriptor md = md_eo_getLockStatus_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
    // The reference is the only argument.
    InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { ref }));
    // Null until a bean call returns normally.
    LockStatus result = null;
    boolean retry = false;
    ContentManagementOps_q97amq_Intf bean;
    int methodState;
    do
    {
      bean = (ContentManagementOps_q97amq_Intf)wrapper.getBean();
      methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // Single-reference overload, chosen by the static type of ref.
        result = bean.getLockStatus(ref);
      }
      catch (Throwable thrown)
      {
        failure = thrown;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable retryFailure)
      {
        failure = retryFailure;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
      // Returns the status from the last completed pass.
      return result;
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException)) {
        throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) {
        throw ((ApplicationException)ex);
      }
      if ((ex instanceof AuthorizationException)) {
        throw ((AuthorizationException)ex);
      }
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }
      // Wrapped with the stack trace text and the original as the cause.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cms.ContentManagementOpsLogic.getLockStatus():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  /**
   * Returns the version data for the version named by an ObjectId. Only ApplicationException and
   * RemoteException are declared.
   */
  public VersionData getVersion(ManagedObjectVCMRef ref, ObjectId versionId)
    throws ApplicationException, RemoteException
  {
    Throwable failure = null;
    Object unused = null;
    MethodDescriptor md = md_eo_getVersion_com_garderen_as_client_common_ref_ManagedObjectVCMRefcom_vignette_cms_client_common_ObjectId;
    // ref and versionId are passed as given.
    InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { ref, versionId }));
    // Null until the bean returns.
    VersionData result = null;
    boolean retry = false;
    ContentManagementOps_q97amq_Intf bean;
    int methodState;
    do
    {
      bean = (ContentManagementOps_q97amq_Intf)wrapper.getBean();
      methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // ObjectId overload of getVersion.
        result = bean.getVersion(ref, versionId);
      }
      catch (Throwable thrown)
      {
        failure = thrown;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable retryFailure)
      {
        failure = retryFailure;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
      // Returns the VersionData from the last completed pass.
      return result;
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException)) {
        throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) {
        throw ((ApplicationException)ex);
      }
      // The message names getVersion for both overloads.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cms.ContentManagementOpsLogic.getVersion():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  /**
   * Applies lock to a single reference with the boolean forwarded unchanged; the array overload
   * reads a separate descriptor.
   */
  public void lock(ManagedObjectVCMRef ref, boolean flag)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Throwable failure = null;
    Object unused = null;
    MethodDescriptor md = md_eo_lock_com_garderen_as_client_common_ref_ManagedObjectVCMRefb;
    // The flag is boxed into a Boolean for the handler.
    InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { ref, new Boolean(flag) }));
    boolean retry = false;
    ContentManagementOps_q97amq_Intf bean;
    int methodState;
    do
    {
      bean = (ContentManagementOps_q97amq_Intf)wrapper.getBean();
      methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // Single-reference overload, chosen by the static type of ref.
        bean.lock(ref, flag);
      }
      catch (Throwable thrown)
      {
        failure = thrown;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable retryFailure)
      {
        failure = retryFailure;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
      // Void; a normal return from cleanup means success.
      return;
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException)) {
        throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) {
        throw ((ApplicationException)ex);
      }
      if ((ex instanceof AuthorizationException)) {
        throw ((AuthorizationException)ex);
      }
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }
      // Fallback wrapping, naming lock in the message.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cms.ContentManagementOpsLogic.lock():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  /**
   * Deletes versions of one referenced object, passing a date and a count to the bean, and returns
   * its int. The two-argument deleteVersions further down omits the reference and reads a separate
   * descriptor.
   */
  public int deleteVersions(ManagedObjectVCMRef ref, Date date, int count)
    throws ApplicationException, RemoteException
  {
    Throwable failure = null;
    Object unused = null;
    MethodDescriptor md = md_eo_deleteVersions_com_garderen_as_client_common_ref_ManagedObjectVCMRefjava_util_Datei;
    // The count is boxed and placed third, after the reference and the date.
    InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { ref, date, new Integer(count) }));
    boolean retry = false;
    // Starts at 0 and changes only on a normal bean return.
    int result = 0;
    ContentManagementOps_q97amq_Intf bean;
    int methodState;
    do
    {
      bean = (ContentManagementOps_q97amq_Intf)wrapper.getBean();
      methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // Three-argument overload of deleteVersions on the bean.
        result = bean.deleteVersions(ref, date, count);
      }
      catch (Throwable thrown)
      {
        failure = thrown;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable retryFailure)
      {
        failure = retryFailure;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
      // Returns the bean's int from the last completed pass.
      return result;
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException)) {
        throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) {
        throw ((ApplicationException)ex);
      }
      // Wrapped exceptions name deleteVersions for both overloads.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cms.ContentManagementOpsLogic.deleteVersions():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  /**
   * Labels the version named by an ObjectId. The int overload at the top of the class reads its
   * own descriptor but checks exceptions in the same order.
   */
  public void addLabelToVersion(ManagedObjectVCMRef ref, ObjectId versionId, String label)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Throwable failure = null;
    Object unused = null;
    MethodDescriptor md = md_eo_addLabelToVersion_com_garderen_as_client_common_ref_ManagedObjectVCMRefcom_vignette_cms_client_common_ObjectIdS;
    // ref, versionId and label are passed as given.
    InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { ref, versionId, label }));
    boolean retry = false;
    ContentManagementOps_q97amq_Intf bean;
    int methodState;
    do
    {
      bean = (ContentManagementOps_q97amq_Intf)wrapper.getBean();
      methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // ObjectId overload of addLabelToVersion, chosen by the static type of versionId.
        bean.addLabelToVersion(ref, versionId, label);
      }
      catch (Throwable thrown)
      {
        failure = thrown;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable retryFailure)
      {
        failure = retryFailure;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
      // Void; completion is shown by cleanup returning.
      return;
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException)) {
        throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) {
        throw ((ApplicationException)ex);
      }
      if ((ex instanceof AuthorizationException)) {
        throw ((AuthorizationException)ex);
      }
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }
      // Shares its message text with the int overload of addLabelToVersion.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cms.ContentManagementOpsLogic.addLabelToVersion():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  /**
   * Returns the system metadata for one reference. Only ApplicationException, ValidationException
   * and RemoteException are declared, so an AuthorizationException outside those hierarchies
   * reaches the caller wrapped.
   */
  public ManagedObjectSystemMetadata getManagedObjectSystemMetadata(ManagedObjectVCMRef ref)
    throws ApplicationException, ValidationException, RemoteException
  {
    Throwable failure = null;
    Object unused = null;
    MethodDescriptor md = md_eo_getManagedObjectSystemMetadata_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
    // The single reference is the only argument.
    InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { ref }));
    // Null until a bean call returns normally.
    ManagedObjectSystemMetadata result = null;
    boolean retry = false;
    ContentManagementOps_q97amq_Intf bean;
    int methodState;
    do
    {
      bean = (ContentManagementOps_q97amq_Intf)wrapper.getBean();
      methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // Single-reference overload; the array form further down returns an array and reads its
        // own descriptor.
        result = bean.getManagedObjectSystemMetadata(ref);
      }
      catch (Throwable thrown)
      {
        failure = thrown;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable retryFailure)
      {
        failure = retryFailure;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
      // Returns the metadata from the last completed pass.
      return result;
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException)) {
        throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) {
        throw ((ApplicationException)ex);
      }
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }
      // Fallback wrapping for undeclared types.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cms.ContentManagementOpsLogic.getManagedObjectSystemMetadata():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  /**
   * Returns the category names classifying the object behind a ManagedObjectRef. Declared
   * exceptions are checked in the order Remote, Application, Validation, Authorization.
   */
  public String[] getTaxonomyClassifications(ManagedObjectRef ref)
    throws ApplicationException, ValidationException, AuthorizationException, RemoteException
  {
    Throwable failure = null;
    Object unused = null;
    MethodDescriptor md = md_eo_getTaxonomyClassifications_com_garderen_as_client_common_ref_ManagedObjectRef;
    // Only the plain reference is passed.
    InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { ref }));
    // Null until the bean returns, so a caller may see null rather than an empty array.
    String[] result = null;
    boolean retry = false;
    ContentManagementOps_q97amq_Intf bean;
    int methodState;
    do
    {
      bean = (ContentManagementOps_q97amq_Intf)wrapper.getBean();
      methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // The returned array is passed back without copying.
        result = bean.getTaxonomyClassifications(ref);
      }
      catch (Throwable thrown)
      {
        failure = thrown;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable retryFailure)
      {
        failure = retryFailure;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
      // Returns the names from the last completed pass.
      return result;
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException)) {
        throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) {
        throw ((ApplicationException)ex);
      }
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }
      if ((ex instanceof AuthorizationException)) {
        throw ((AuthorizationException)ex);
      }
      // Wrapped with getTaxonomyClassifications named in the message.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cms.ContentManagementOpsLogic.getTaxonomyClassifications():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  /**
   * Replaces the access control list of a reference with the one given. ApplicationException,
   * AuthorizationException and RemoteException are the declared types.
   */
  public void setAcl(ManagedObjectVCMRef ref, AccessControlList acl)
    throws ApplicationException, AuthorizationException, RemoteException
  {
    Throwable failure = null;
    Object unused = null;
    MethodDescriptor md = md_eo_setAcl_com_garderen_as_client_common_ref_ManagedObjectVCMRefcom_vignette_authz_client_AccessControlList;
    // The ACL object is passed by reference inside the argument array.
    InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { ref, acl }));
    boolean retry = false;
    ContentManagementOps_q97amq_Intf bean;
    int methodState;
    do
    {
      bean = (ContentManagementOps_q97amq_Intf)wrapper.getBean();
      methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // Every retry pass hands the bean the same ACL instance.
        bean.setAcl(ref, acl);
      }
      catch (Throwable thrown)
      {
        failure = thrown;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable retryFailure)
      {
        failure = retryFailure;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
      // Void; a normal return from cleanup means the ACL was accepted.
      return;
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException)) {
        throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) {
        throw ((ApplicationException)ex);
      }
      if ((ex instanceof AuthorizationException)) {
        throw ((AuthorizationException)ex);
      }
      // Anything outside the three declared types is wrapped.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cms.ContentManagementOpsLogic.setAcl():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  /**
   * Restores the object to the version with the given number. It declares the same exceptions as
   * the ObjectId overloads and checks them in the same order.
   */
  public void restoreVersion(ManagedObjectVCMRef ref, int versionNumber)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Throwable failure = null;
    Object unused = null;
    MethodDescriptor md = md_eo_restoreVersion_com_garderen_as_client_common_ref_ManagedObjectVCMRefi;
    // The version number is boxed; version 2 travels as Integer 2.
    InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { ref, new Integer(versionNumber) }));
    boolean retry = false;
    ContentManagementOps_q97amq_Intf bean;
    int methodState;
    do
    {
      bean = (ContentManagementOps_q97amq_Intf)wrapper.getBean();
      methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // Int overload of restoreVersion, chosen by the primitive argument type.
        bean.restoreVersion(ref, versionNumber);
      }
      catch (Throwable thrown)
      {
        failure = thrown;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable retryFailure)
      {
        failure = retryFailure;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
      // Void; success is the lack of an exception.
      return;
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException)) {
        throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) {
        throw ((ApplicationException)ex);
      }
      if ((ex instanceof AuthorizationException)) {
        throw ((AuthorizationException)ex);
      }
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }
      // Shares its message text with the other restoreVersion overloads.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cms.ContentManagementOpsLogic.restoreVersion():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  /**
   * Returns the list of versions the bean reports for a reference. Only ApplicationException and
   * RemoteException are declared.
   */
  public VersionData[] listVersions(ManagedObjectVCMRef ref)
    throws ApplicationException, RemoteException
  {
    Throwable failure = null;
    Object unused = null;
    MethodDescriptor md = md_eo_listVersions_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
    // The reference is the only argument.
    InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { ref }));
    // Null until a bean call returns normally.
    VersionData[] result = null;
    boolean retry = false;
    ContentManagementOps_q97amq_Intf bean;
    int methodState;
    do
    {
      bean = (ContentManagementOps_q97amq_Intf)wrapper.getBean();
      methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // The array from the bean is kept exactly as returned.
        result = bean.listVersions(ref);
      }
      catch (Throwable thrown)
      {
        failure = thrown;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable retryFailure)
      {
        failure = retryFailure;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
      // Returns the list from the last completed pass.
      return result;
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException)) {
        throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) {
        throw ((ApplicationException)ex);
      }
      // Fallback wrapping, naming listVersions.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cms.ContentManagementOpsLogic.listVersions():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  /**
   * Returns system metadata for an array of references in one invocation, with one retry loop and
   * one cleanup covering the whole array. It declares the same exceptions as the single-reference
   * form.
   */
  public ManagedObjectSystemMetadata[] getManagedObjectSystemMetadata(ManagedObjectVCMRef[] refs)
    throws ApplicationException, ValidationException, RemoteException
  {
    Throwable failure = null;
    Object unused = null;
    MethodDescriptor md = md_eo_getManagedObjectSystemMetadata_Acom_vignette_as_client_common_ref_ManagedObjectVCMRef;
    // The array is passed unchanged in a one-element argument array.
    InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { refs }));
    // Null until the bean returns.
    ManagedObjectSystemMetadata[] result = null;
    boolean retry = false;
    ContentManagementOps_q97amq_Intf bean;
    int methodState;
    do
    {
      bean = (ContentManagementOps_q97amq_Intf)wrapper.getBean();
      methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // Array overload, chosen by the static type of refs.
        result = bean.getManagedObjectSystemMetadata(refs);
      }
      catch (Throwable thrown)
      {
        failure = thrown;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable retryFailure)
      {
        failure = retryFailure;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
      // Returns the metadata array from the last completed pass.
      return result;
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException)) {
        throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) {
        throw ((ApplicationException)ex);
      }
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }
      // The message names getManagedObjectSystemMetadata for both overloads.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cms.ContentManagementOpsLogic.getManagedObjectSystemMetadata():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  /**
   * Sets the authorized group names for a reference; the counterpart of getAuthorizedGroups.
   * ApplicationException, AuthorizationException and RemoteException are declared.
   */
  public void setAuthorizedGroups(ManagedObjectVCMRef ref, String[] groups)
    throws ApplicationException, AuthorizationException, RemoteException
  {
    Throwable failure = null;
    Object unused = null;
    MethodDescriptor md = md_eo_setAuthorizedGroups_com_garderen_as_client_common_ref_ManagedObjectVCMRefAS;
    // The groups array is passed without copying.
    InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { ref, groups }));
    boolean retry = false;
    ContentManagementOps_q97amq_Intf bean;
    int methodState;
    do
    {
      bean = (ContentManagementOps_q97amq_Intf)wrapper.getBean();
      methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // A null or empty groups array goes to the bean as is.
        bean.setAuthorizedGroups(ref, groups);
      }
      catch (Throwable thrown)
      {
        failure = thrown;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable retryFailure)
      {
        failure = retryFailure;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
      // Void; a normal return from cleanup means the change was accepted.
      return;
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException)) {
        throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) {
        throw ((ApplicationException)ex);
      }
      if ((ex instanceof AuthorizationException)) {
        throw ((AuthorizationException)ex);
      }
      // Undeclared exceptions are wrapped with the stack trace text.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cms.ContentManagementOpsLogic.setAuthorizedGroups():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  /**
   * Deletes the named category. Declared exceptions are checked in the order Remote, Application,
   * Validation, Authorization.
   */
  public void deleteCategory(String category)
    throws ApplicationException, ValidationException, AuthorizationException, RemoteException
  {
    Throwable failure = null;
    Object unused = null;
    MethodDescriptor md = md_eo_deleteCategory_S;
    // The category name is the only argument.
    InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { category }));
    boolean retry = false;
    ContentManagementOps_q97amq_Intf bean;
    int methodState;
    do
    {
      bean = (ContentManagementOps_q97amq_Intf)wrapper.getBean();
      methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // A retry pass repeats the delete with the same name. How a second delete is treated is
        // decided by the bean.
        bean.deleteCategory(category);
      }
      catch (Throwable thrown)
      {
        failure = thrown;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable retryFailure)
      {
        failure = retryFailure;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
      // Void; cleanup returning normally ends the call.
      return;
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException)) {
        throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) {
        throw ((ApplicationException)ex);
      }
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }
      if ((ex instanceof AuthorizationException)) {
        throw ((AuthorizationException)ex);
      }
      // Fallback wrapping, naming deleteCategory.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cms.ContentManagementOpsLogic.deleteCategory():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  /**
   * Passes a single String to the bean's importTaxonomyCategories and returns nothing. Declared
   * exceptions are checked in the order Remote, Application, Validation, Authorization.
   */
  public void importTaxonomyCategories(String taxonomy)
    throws ApplicationException, ValidationException, AuthorizationException, RemoteException
  {
    Throwable failure = null;
    Object unused = null;
    MethodDescriptor md = md_eo_importTaxonomyCategories_S;
    // The string is forwarded unchanged; this class does not parse or check it.
    InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { taxonomy }));
    boolean retry = false;
    ContentManagementOps_q97amq_Intf bean;
    int methodState;
    do
    {
      bean = (ContentManagementOps_q97amq_Intf)wrapper.getBean();
      methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // Each retry pass sends the same string to the bean again.
        bean.importTaxonomyCategories(taxonomy);
      }
      catch (Throwable thrown)
      {
        failure = thrown;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable retryFailure)
      {
        failure = retryFailure;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
      // Void; success is the lack of an exception.
      return;
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException)) {
        throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) {
        throw ((ApplicationException)ex);
      }
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }
      if ((ex instanceof AuthorizationException)) {
        throw ((AuthorizationException)ex);
      }
      // Wrapped with importTaxonomyCategories named in the message.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cms.ContentManagementOpsLogic.importTaxonomyCategories():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  /**
   * Deletes the version with the given number and returns the bean's int. Only
   * ApplicationException and RemoteException are declared.
   */
  public int deleteVersion(ManagedObjectVCMRef ref, int versionNumber)
    throws ApplicationException, RemoteException
  {
    Throwable failure = null;
    Object unused = null;
    MethodDescriptor md = md_eo_deleteVersion_com_garderen_as_client_common_ref_ManagedObjectVCMRefi;
    // The version number is boxed into an Integer.
    InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { ref, new Integer(versionNumber) }));
    boolean retry = false;
    // Starts at 0, so a normal return without a completed pass yields 0.
    int result = 0;
    ContentManagementOps_q97amq_Intf bean;
    int methodState;
    do
    {
      bean = (ContentManagementOps_q97amq_Intf)wrapper.getBean();
      methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // Int overload of deleteVersion, chosen by the primitive argument type.
        result = bean.deleteVersion(ref, versionNumber);
      }
      catch (Throwable thrown)
      {
        failure = thrown;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable retryFailure)
      {
        failure = retryFailure;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
      // Returns the int from the last completed pass.
      return result;
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException)) {
        throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) {
        throw ((ApplicationException)ex);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cms.ContentManagementOpsLogic.deleteVersion():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  public int deleteVersions(Date date, int count)
    throws ApplicationException, RemoteException
  {
    Throwable failure = null;
    Object unused = null;
    MethodDescriptor md = md_eo_deleteVersions_java_util_Datei;
    // The date comes first and the boxed count second; swapping them would change the
    // descriptor-to-argument mapping the handler sees.
    InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { date, new Integer(count) }));
    boolean retry = false;
    // Starts at 0 and is overwritten only by a normal bean return.
    int result = 0;
    ContentManagementOps_q97amq_Intf bean;
    int methodState;
    do
    {
      bean = (ContentManagementOps_q97amq_Intf)wrapper.getBean();
      methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // Two-argument overload of deleteVersions on the bean.
        result = bean.deleteVersions(date, count);
      }
      catch (Throwable thrown)
      {
        failure = thrown;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable retryFailure)
      {
        failure = retryFailure;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
      // Returns the bean's int from the last completed pass.
      return result;
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException)) {
        throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) {
        throw ((ApplicationException)ex);
      }
      // The message names deleteVersions for both overloads.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cms.ContentManagementOpsLogic.deleteVersions():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  /**
   * Restores the version named by an ObjectId using extra RestoreVersionParameters. It has the
   * widest argument list of the three restoreVersion overloads and its own descriptor.
   */
  public void restoreVersion(ManagedObjectVCMRef ref, ObjectId versionId, RestoreVersionParameters restoreParameters)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Throwable failure = null;
    Object unused = null;
    MethodDescriptor md = md_eo_restoreVersion_com_garderen_as_client_common_ref_ManagedObjectVCMRefcom_vignette_cms_client_common_ObjectIdcom_vignette_as_client_common_RestoreVersionParameters;
    // Three reference arguments; nothing needs boxing.
    InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { ref, versionId, restoreParameters }));
    boolean retry = false;
    ContentManagementOps_q97amq_Intf bean;
    int methodState;
    do
    {
      bean = (ContentManagementOps_q97amq_Intf)wrapper.getBean();
      methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // The parameters object reaches the bean unchanged and is reused on every retry pass.
        bean.restoreVersion(ref, versionId, restoreParameters);
      }
      catch (Throwable thrown)
      {
        failure = thrown;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable retryFailure)
      {
        failure = retryFailure;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
      // Void; a normal return from cleanup means the restore was accepted.
      return;
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException)) {
        throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) {
        throw ((ApplicationException)ex);
      }
      if ((ex instanceof AuthorizationException)) {
        throw ((AuthorizationException)ex);
      }
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }
      // Shares its message text with the other restoreVersion overloads.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cms.ContentManagementOpsLogic.restoreVersion():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  /**
   * Returns the bean's modification count for one reference as an int. The array form returns
   * int[] and reads a separate descriptor.
   */
  public int getModCount(ManagedObjectVCMRef ref)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Throwable failure = null;
    Object unused = null;
    MethodDescriptor md = md_eo_getModCount_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
    // The reference is the only argument.
    InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { ref }));
    boolean retry = false;
    // Starts at 0, so a caller cannot tell a real count of 0 from a call where no pass completed
    // but cleanup still returned normally.
    int result = 0;
    ContentManagementOps_q97amq_Intf bean;
    int methodState;
    do
    {
      bean = (ContentManagementOps_q97amq_Intf)wrapper.getBean();
      methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // Single-reference overload, chosen by the static type of ref.
        result = bean.getModCount(ref);
      }
      catch (Throwable thrown)
      {
        failure = thrown;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable retryFailure)
      {
        failure = retryFailure;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
      // Returns the count from the last completed pass.
      return result;
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException)) {
        throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) {
        throw ((ApplicationException)ex);
      }
      if ((ex instanceof AuthorizationException)) {
        throw ((AuthorizationException)ex);
      }
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }
      // Wrapped exceptions name getModCount for both overloads.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cms.ContentManagementOpsLogic.getModCount():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  /**
   * Returns a handle for this business object by passing its own descriptor to the inherited
   * implementation. It has no retry loop and no exception sorting, so any RemoteException from the
   * superclass reaches the caller directly.
   */
  public BusinessHandle _WL_getBusinessObjectHandle()
    throws RemoteException
  {
    return super._WL_getBusinessObjectHandle(md_eo__WL_getBusinessObjectHandle);
  }
  
  /**
   * Reports the fully qualified name of IContentManagementOpsRemote, taken from bIClass, so it
   * always matches the class placed on the session context during business calls.
   */
  protected String getImplementedBusinessInterfaceName()
  {
    return bIClass.getName();
  }
}
