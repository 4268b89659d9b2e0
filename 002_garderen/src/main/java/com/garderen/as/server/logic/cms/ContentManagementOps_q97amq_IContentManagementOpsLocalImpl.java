/*
 * Exposes content-management operations (versions, labels, locks, access lists, taxonomy
 * categories) to same-application callers by forwarding each call to a bean obtained from the
 * container. Every business method follows the same sequence. It packs its arguments into an
 * EJBContextHandler and calls __WL_preInvoke once. In a loop it fetches the bean, saves and
 * overrides its method state, invokes it, restores the state, and asks __WL_postInvokeTxRetry
 * whether to go again. After the loop it passes the last failure to __WL_postInvokeCleanup, which
 * decides what the caller sees. Both serialization hooks throw, so a reference to this object
 * cannot be written to or read from a stream.
 */
package com.garderen.as.server.logic.cms;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.RestoreVersionParameters;
import com.garderen.as.client.common.VersionData;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.ejb.IContentManagementOpsLocal;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.LockStatus;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ManagedObjectSystemMetadata;
import com.garderen.authz.client.AccessControlList;
import com.garderen.cms.client.common.ObjectId;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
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

// Local business-interface wrapper: each call is dispatched to a pooled bean and repeated while the container asks for a transaction retry.
public final class ContentManagementOps_q97amq_IContentManagementOpsLocalImpl extends StatelessLocalObject
    implements IContentManagementOpsLocal, PlatformConstants, Serializable
 {
  /**
   * The interface class stamped on the bean's session context while a call is in flight and reset
   * to null once the call ends. Every business method uses this single value, whichever overload
   * is called.
   */
  private static final Class bIClass = IContentManagementOpsLocal.class;
  /**
   * One descriptor per business method, overloads included. Each method reads only its own field
   * and passes it to both __WL_preInvoke and the EJBContextHandler. None of these fields is
   * assigned in this class, so they must be populated before any business method runs. The name
   * suffix records the parameter list. In this one, "i" stands for the int parameter and "S" for
   * the String parameter, which separates it from the ObjectId overload declared further down.
   */
  public static MethodDescriptor md_eo_addLabelToVersion_com_garderen_as_client_common_ref_ManagedObjectVCMRefiS;
  public static MethodDescriptor md_eo_categoryExists_S;
  public static MethodDescriptor md_eo_getAuthorizedGroups_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
  public static MethodDescriptor md_eo_createVersion_com_garderen_as_client_common_ref_ManagedObjectVCMRefSS;
  /**
   * The "A" prefix marks an array parameter, and the trailing "b" marks the boolean. This field
   * serves lock(ManagedObjectVCMRef[], boolean), while the field without the "A" serves the
   * single-reference lock.
   */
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
  /**
   * The suffix reads as object type ref, then java_util_Date, then "i" for the int, matching
   * deleteVersionsByObjectType(ObjectTypeRef, Date, int).
   */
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
   * Labels a version chosen by int number. Because the method returns nothing, the caller learns
   * of failure only through an exception. The overload near the end of the class takes an ObjectId
   * for the version instead of an int.
   */
  public void addLabelToVersion(ManagedObjectVCMRef paramManagedObjectVCMRef, int paramInt, String paramString)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    // Holds the most recent failure, from either the bean call or the retry check, for the cleanup
    // step after the loop. It is not cleared at the start of each pass.
    Throwable throwable = null;

    // Each overload must use its own descriptor. Using the ObjectId overload's field here would
    // register the call under the wrong method.
    MethodDescriptor localMethodDescriptor = md_eo_addLabelToVersion_com_garderen_as_client_common_ref_ManagedObjectVCMRefiS;

    // __WL_preInvoke runs once, before the loop, and every retry reuses the wrapper it returns.
    // The int is boxed into an Integer because the handler takes an Object array, in parameter
    // order.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { 
      paramManagedObjectVCMRef, new Integer(paramInt), paramString }));

    // Receives the bean's own state at the start of each pass, so the finally block can put back
    // exactly what was there.
    int methodState = 0;
    // Acts as a flag: 1 repeats the loop with the same arguments and 0 ends it.
    int retry = 0;
    do
    {
      // The bean is read from the wrapper on every pass rather than cached outside the loop, so
      // each attempt works on whatever bean the wrapper holds at that moment.
      ContentManagementOps_q97amq_Intf localContentManagementOps_q97amq_Intf = (ContentManagementOps_q97amq_Intf)localInvocationWrapper.getBean();
      methodState = localContentManagementOps_q97amq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try {
        // Pushed before any state is changed. The matching popBean in finally keeps the helper's
        // stack balanced even when the invocation throws.
        AllowedMethodsHelper.pushBean(localContentManagementOps_q97amq_Intf);
        // The 128 state applies only while the business method runs. The saved value is written
        // back in finally whether the call succeeds or fails.
        localContentManagementOps_q97amq_Intf.__WL_setMethodState(128);
        // Assigned only after the push and the state change succeed. If anything throws before
        // this point, the variable stays null, which is why the finally block checks it.
        localWLSessionEJBContext = (WLSessionEJBContext)localContentManagementOps_q97amq_Intf.__WL_getEJBContext();
        // Records which business interface the call came through, for the duration of this call
        // only; finally resets it to null.
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        // The actual work. Any Throwable it raises, including Errors and runtime exceptions, is
        // caught below, so the finally block and the retry check always run.
        localContentManagementOps_q97amq_Intf.addLabelToVersion(paramManagedObjectVCMRef, paramInt, paramString);
      } catch (Throwable localThrowable) {
        // The failure is kept, not rethrown. Whether it causes a retry and what reaches the caller
        // are decided by the two container calls that follow.
        throwable = localThrowable;
      } finally {
        // Skips the reset when the context was never obtained, so a failure early in the try block
        // does not turn into a NullPointerException inside finally.
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        // Restores the state saved at the top of this pass. On a retry, the next pass saves it
        // again before overriding it.
        localContentManagementOps_q97amq_Intf.__WL_setMethodState(methodState);
        // Pairs with the pushBean above. Each pass pushes and pops once, so the helper's stack
        // depth is unchanged when the loop ends.
        AllowedMethodsHelper.popBean();
      }
      try {
        // The container sees the recorded failure, or null, and answers true to request another
        // attempt. For example, true becomes 1 and the loop calls the bean again with the same
        // arguments.
        retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, throwable) ? 1 : 0;
      } catch (Throwable localThrowable) {
        // If the retry check itself throws, that Throwable replaces the call's failure and the
        // loop stops, so cleanup receives the container's error.
        throwable = localThrowable;
        retry = 0;
      }
    }while (retry != 0);
    try
    {
      // Cleanup gets the final failure, or null. If it returns normally, the method returns
      // normally too.
      super.__WL_postInvokeCleanup(localInvocationWrapper, throwable);

      return;
    } catch (Exception localException) {
      // Only Exception is caught here, so an Error thrown by cleanup passes through unchanged.
      // EJBException is rethrown as is, and each checked exception this method declares is
      // rethrown with its own type.
      if ((localException instanceof EJBException))
        throw ((EJBException)localException);
      if ((localException instanceof ApplicationException))
        throw ((ApplicationException)localException);
      if ((localException instanceof AuthorizationException))
        throw ((AuthorizationException)localException);
      if ((localException instanceof ValidationException))
        throw ((ValidationException)localException);
      // Any other exception is wrapped in an EJBException. The message names the method, adds the
      // EOL constant inherited from PlatformConstants and a full stack trace, and the original
      // exception is kept as the cause. For example, an IllegalStateException from cleanup reaches
      // the caller as "Unexpected exception in ...addLabelToVersion():", a line break and that
      // exception's trace.
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cms.ContentManagementOpsLogic.addLabelToVersion():" + EOL + 
        StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }

  /**
   * Asks the bean whether a category with the given name exists and returns its boolean answer.
   * The wrapping around the call matches the void methods above.
   */
  public boolean categoryExists(String paramString)
    throws ApplicationException, ValidationException, AuthorizationException {
    Throwable throwable = null;

    MethodDescriptor localMethodDescriptor = md_eo_categoryExists_S;

    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { 
      paramString }));

    // Starts as false. The caller also sees false if the bean threw and cleanup then returned
    // without throwing, so false does not by itself prove the category is absent.
    boolean bool = false;
    int methodState = 0;
    int retry = 0;
    do
    {
      // A fresh bean lookup on every pass, as in the other methods, so a retry never reuses a bean
      // reference from an earlier attempt.
      ContentManagementOps_q97amq_Intf localContentManagementOps_q97amq_Intf = (ContentManagementOps_q97amq_Intf)localInvocationWrapper.getBean();
      methodState = localContentManagementOps_q97amq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try {
        AllowedMethodsHelper.pushBean(localContentManagementOps_q97amq_Intf);
        localContentManagementOps_q97amq_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localContentManagementOps_q97amq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        // The result is stored only when the call returns. If a later retry throws, bool keeps
        // whatever an earlier pass stored.
        bool = localContentManagementOps_q97amq_Intf.categoryExists(paramString);
      } catch (Throwable localThrowable) {
        throwable = localThrowable;
      } finally {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localContentManagementOps_q97amq_Intf.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try {
        // Returning true here repeats the categoryExists call with the same name.
        retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, throwable) ? 1 : 0;
      } catch (Throwable localThrowable) {
        throwable = localThrowable;
        retry = 0;
      }
    }while (retry != 0);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, throwable);

      return bool;
    } catch (Exception localException) {
      // Rethrows EJBException, ApplicationException, ValidationException and
      // AuthorizationException with their own types, in the order the throws clause lists them.
      // Any other exception is wrapped.
      if ((localException instanceof EJBException))
        throw ((EJBException)localException);
      if ((localException instanceof ApplicationException))
        throw ((ApplicationException)localException);
      if ((localException instanceof ValidationException))
        throw ((ValidationException)localException);
      if ((localException instanceof AuthorizationException))
        throw ((AuthorizationException)localException);
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cms.ContentManagementOpsLogic.categoryExists():" + EOL + 
        StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }

  /**
   * Returns the group names the bean reports for one versioned object reference. The array goes
   * back to the caller exactly as the bean produced it.
   */
  public String[] getAuthorizedGroups(ManagedObjectVCMRef paramManagedObjectVCMRef) throws ApplicationException, AuthorizationException {
    Throwable throwable = null;

    MethodDescriptor localMethodDescriptor = md_eo_getAuthorizedGroups_com_garderen_as_client_common_ref_ManagedObjectVCMRef;

    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { 
      paramManagedObjectVCMRef }));

    // null is the value returned if no attempt completed and cleanup still returned normally.
    String[] arrayOfString = null;
    int methodState = 0;
    int retry = 0;
    do
    {
      ContentManagementOps_q97amq_Intf localContentManagementOps_q97amq_Intf = (ContentManagementOps_q97amq_Intf)localInvocationWrapper.getBean();
      methodState = localContentManagementOps_q97amq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try {
        AllowedMethodsHelper.pushBean(localContentManagementOps_q97amq_Intf);
        localContentManagementOps_q97amq_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localContentManagementOps_q97amq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        // Only this assignment captures the bean's answer. Retries overwrite it, and only with a
        // value from a call that returned.
        arrayOfString = localContentManagementOps_q97amq_Intf.getAuthorizedGroups(paramManagedObjectVCMRef);
      } catch (Throwable localThrowable) {
        throwable = localThrowable;
      } finally {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localContentManagementOps_q97amq_Intf.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try {
        retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, throwable) ? 1 : 0;
      } catch (Throwable localThrowable) {
        throwable = localThrowable;
        retry = 0;
      }
    }while (retry != 0);
    // This method declares only ApplicationException and AuthorizationException, so those two,
    // plus EJBException, keep their types below; every other exception is wrapped.
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, throwable);

      return arrayOfString;
    } catch (Exception localException) {
      if ((localException instanceof EJBException))
        throw ((EJBException)localException);
      if ((localException instanceof ApplicationException))
        throw ((ApplicationException)localException);
      if ((localException instanceof AuthorizationException))
        throw ((AuthorizationException)localException);
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cms.ContentManagementOpsLogic.getAuthorizedGroups():" + EOL + 
        StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }

  /**
   * Creates a version of the referenced object from two strings and returns the new version's
   * ObjectId. The overload with one string returns an int instead.
   */
  public ObjectId createVersion(ManagedObjectVCMRef paramManagedObjectVCMRef, String paramString1, String paramString2) throws ApplicationException, AuthorizationException, ValidationException {
    Throwable throwable = null;

    MethodDescriptor localMethodDescriptor = md_eo_createVersion_com_garderen_as_client_common_ref_ManagedObjectVCMRefSS;

    // Both strings go into the handler in their declared order. The handler's argument order must
    // match this method's parameters.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { 
      paramManagedObjectVCMRef, paramString1, paramString2 }));

    // Stays null unless an attempt returned. The ObjectId comes straight from the bean.
    ObjectId localObjectId = null;
    int methodState = 0;
    int retry = 0;
    do
    {
      ContentManagementOps_q97amq_Intf localContentManagementOps_q97amq_Intf = (ContentManagementOps_q97amq_Intf)localInvocationWrapper.getBean();
      methodState = localContentManagementOps_q97amq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try {
        AllowedMethodsHelper.pushBean(localContentManagementOps_q97amq_Intf);
        localContentManagementOps_q97amq_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localContentManagementOps_q97amq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        // The two-string createVersion on the bean. Swapping paramString1 and paramString2 here
        // would silently change their meaning, because both are plain Strings.
        localObjectId = localContentManagementOps_q97amq_Intf.createVersion(paramManagedObjectVCMRef, paramString1, paramString2);
      } catch (Throwable localThrowable) {
        throwable = localThrowable;
      } finally {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localContentManagementOps_q97amq_Intf.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try {
        retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, throwable) ? 1 : 0;
      } catch (Throwable localThrowable) {
        throwable = localThrowable;
        retry = 0;
      }
    }while (retry != 0);
    // Cleanup runs once, after the final attempt, never inside the loop.
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, throwable);

      return localObjectId;
    } catch (Exception localException) {
      if ((localException instanceof EJBException))
        throw ((EJBException)localException);
      if ((localException instanceof ApplicationException))
        throw ((ApplicationException)localException);
      if ((localException instanceof AuthorizationException))
        throw ((AuthorizationException)localException);
      if ((localException instanceof ValidationException))
        throw ((ValidationException)localException);
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cms.ContentManagementOpsLogic.createVersion():" + EOL + 
        StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }

  /**
   * Locks a batch of references in one call. The boolean is forwarded unchanged; its meaning is
   * decided by the bean.
   */
  public void lock(ManagedObjectVCMRef[] paramArrayOfManagedObjectVCMRef, boolean paramBoolean) throws ApplicationException, AuthorizationException, ValidationException {
    Throwable throwable = null;

    MethodDescriptor localMethodDescriptor = md_eo_lock_Acom_vignette_as_client_common_ref_ManagedObjectVCMRefb;

    // The array is placed into the handler as a single element, not spread out. The boolean is
    // boxed with new Boolean because the handler takes objects.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { 
      paramArrayOfManagedObjectVCMRef, new Boolean(paramBoolean) }));

    int methodState = 0;
    int retry = 0;
    do
    {
      ContentManagementOps_q97amq_Intf localContentManagementOps_q97amq_Intf = (ContentManagementOps_q97amq_Intf)localInvocationWrapper.getBean();
      methodState = localContentManagementOps_q97amq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try {
        AllowedMethodsHelper.pushBean(localContentManagementOps_q97amq_Intf);
        localContentManagementOps_q97amq_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localContentManagementOps_q97amq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        // One bean call covers the whole array. If it throws, the whole batch is retried together,
        // never single items.
        localContentManagementOps_q97amq_Intf.lock(paramArrayOfManagedObjectVCMRef, paramBoolean);
      } catch (Throwable localThrowable) {
        throwable = localThrowable;
      } finally {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localContentManagementOps_q97amq_Intf.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try {
        retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, throwable) ? 1 : 0;
      } catch (Throwable localThrowable) {
        throwable = localThrowable;
        retry = 0;
      }
    }while (retry != 0);
    try
    {
      // Four types are rethrown directly here: EJBException, ApplicationException,
      // AuthorizationException and ValidationException.
      super.__WL_postInvokeCleanup(localInvocationWrapper, throwable);

      return;
    } catch (Exception localException) {
      if ((localException instanceof EJBException))
        throw ((EJBException)localException);
      if ((localException instanceof ApplicationException))
        throw ((ApplicationException)localException);
      if ((localException instanceof AuthorizationException))
        throw ((AuthorizationException)localException);
      if ((localException instanceof ValidationException))
        throw ((ValidationException)localException);
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cms.ContentManagementOpsLogic.lock():" + EOL + 
        StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }

  /**
   * Attaches a comment string to the version identified by ObjectId. The version is named by
   * ObjectId rather than by number.
   */
  public void addCommentToVersion(ManagedObjectVCMRef paramManagedObjectVCMRef, ObjectId paramObjectId, String paramString) throws ApplicationException, AuthorizationException, ValidationException {
    Throwable throwable = null;

    MethodDescriptor localMethodDescriptor = md_eo_addCommentToVersion_com_garderen_as_client_common_ref_ManagedObjectVCMRefcom_vignette_cms_client_common_ObjectIdS;

    // The handler receives the reference, the ObjectId and the comment in that order, matching the
    // bean call below.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { 
      paramManagedObjectVCMRef, paramObjectId, paramString }));

    int methodState = 0;
    int retry = 0;
    do
    {
      ContentManagementOps_q97amq_Intf localContentManagementOps_q97amq_Intf = (ContentManagementOps_q97amq_Intf)localInvocationWrapper.getBean();
      methodState = localContentManagementOps_q97amq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try {
        AllowedMethodsHelper.pushBean(localContentManagementOps_q97amq_Intf);
        localContentManagementOps_q97amq_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localContentManagementOps_q97amq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        // Runs with the 128 method state and the business interface set, both undone in finally.
        localContentManagementOps_q97amq_Intf.addCommentToVersion(paramManagedObjectVCMRef, paramObjectId, paramString);
      } catch (Throwable localThrowable) {
        throwable = localThrowable;
      } finally {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localContentManagementOps_q97amq_Intf.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try {
        retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, throwable) ? 1 : 0;
      } catch (Throwable localThrowable) {
        throwable = localThrowable;
        retry = 0;
      }
    }while (retry != 0);
    try
    {
      // No value to return. Success means cleanup returned without throwing.
      super.__WL_postInvokeCleanup(localInvocationWrapper, throwable);

      return;
    } catch (Exception localException) {
      if ((localException instanceof EJBException))
        throw ((EJBException)localException);
      if ((localException instanceof ApplicationException))
        throw ((ApplicationException)localException);
      if ((localException instanceof AuthorizationException))
        throw ((AuthorizationException)localException);
      if ((localException instanceof ValidationException))
        throw ((ValidationException)localException);
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cms.ContentManagementOpsLogic.addCommentToVersion():" + EOL + 
        StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }

  /**
   * Fetches the managed object for a version chosen by int number, with request parameters passed
   * through untouched. It sits beside the ObjectId overload further down.
   */
  public ManagedObject retrieveVersion(ManagedObjectVCMRef paramManagedObjectVCMRef, int paramInt, RequestParameters paramRequestParameters) throws ApplicationException {
    Throwable throwable = null;

    MethodDescriptor localMethodDescriptor = md_eo_retrieveVersion_com_garderen_as_client_common_ref_ManagedObjectVCMReficom_vignette_as_client_common_RequestParameters;

    // The int version number is boxed into an Integer between the reference and the request
    // parameters.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { 
      paramManagedObjectVCMRef, new Integer(paramInt), paramRequestParameters }));

    // null unless the bean returned an object on some attempt.
    ManagedObject localManagedObject = null;
    int methodState = 0;
    int retry = 0;
    do {
      ContentManagementOps_q97amq_Intf localContentManagementOps_q97amq_Intf = (ContentManagementOps_q97amq_Intf)localInvocationWrapper.getBean();
      methodState = localContentManagementOps_q97amq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try {
        AllowedMethodsHelper.pushBean(localContentManagementOps_q97amq_Intf);
        localContentManagementOps_q97amq_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localContentManagementOps_q97amq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        // All three arguments go to the bean exactly as received; this class reads none of them.
        localManagedObject = localContentManagementOps_q97amq_Intf.retrieveVersion(paramManagedObjectVCMRef, paramInt, paramRequestParameters);
      } catch (Throwable localThrowable) {
        throwable = localThrowable;
      } finally {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localContentManagementOps_q97amq_Intf.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try {
        retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, throwable) ? 1 : 0;
      } catch (Throwable localThrowable) {
        throwable = localThrowable;
        retry = 0;
      }
    }while (retry != 0);
    try
    {
      // The method declares only ApplicationException, so only that and EJBException keep their
      // types. Authorization or validation failures, if cleanup raises them as separate types, end
      // up wrapped.
      super.__WL_postInvokeCleanup(localInvocationWrapper, throwable);

      return localManagedObject;
    } catch (Exception localException) {
      if ((localException instanceof EJBException))
        throw ((EJBException)localException);
      if ((localException instanceof ApplicationException))
        throw ((ApplicationException)localException);
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cms.ContentManagementOpsLogic.retrieveVersion():" + EOL + 
        StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }

  /**
   * Sets the description of a category named by the first string to the second string. The call
   * has no return value.
   */
  public void setCategoryDescription(String paramString1, String paramString2) throws ApplicationException, ValidationException, AuthorizationException {
    Throwable throwable = null;

    MethodDescriptor localMethodDescriptor = md_eo_setCategoryDescription_SS;

    // The category name comes first and the description second, matching the bean signature.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { 
      paramString1, paramString2 }));

    int methodState = 0;
    int retry = 0;
    do
    {
      ContentManagementOps_q97amq_Intf localContentManagementOps_q97amq_Intf = (ContentManagementOps_q97amq_Intf)localInvocationWrapper.getBean();
      methodState = localContentManagementOps_q97amq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try {
        AllowedMethodsHelper.pushBean(localContentManagementOps_q97amq_Intf);
        localContentManagementOps_q97amq_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localContentManagementOps_q97amq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        // A retry calls setCategoryDescription again with the same two strings.
        localContentManagementOps_q97amq_Intf.setCategoryDescription(paramString1, paramString2);
      } catch (Throwable localThrowable) {
        throwable = localThrowable;
      } finally {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localContentManagementOps_q97amq_Intf.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try {
        retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, throwable) ? 1 : 0;
      } catch (Throwable localThrowable) {
        throwable = localThrowable;
        retry = 0;
      }
    }while (retry != 0);
    try
    {
      // The rethrow order below is Application, Validation, then Authorization, following this
      // method's throws clause.
      super.__WL_postInvokeCleanup(localInvocationWrapper, throwable);

      return;
    } catch (Exception localException) {
      if ((localException instanceof EJBException))
        throw ((EJBException)localException);
      if ((localException instanceof ApplicationException))
        throw ((ApplicationException)localException);
      if ((localException instanceof ValidationException))
        throw ((ValidationException)localException);
      if ((localException instanceof AuthorizationException))
        throw ((AuthorizationException)localException);
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cms.ContentManagementOpsLogic.setCategoryDescription():" + EOL + 
        StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }

  /**
   * Unlocks a single reference. A separate overload takes an array for batch unlocks.
   */
  public void unlock(ManagedObjectVCMRef paramManagedObjectVCMRef, boolean paramBoolean) throws ApplicationException, AuthorizationException, ValidationException {
    Throwable throwable = null;

    MethodDescriptor localMethodDescriptor = md_eo_unlock_com_garderen_as_client_common_ref_ManagedObjectVCMRefb;

    // The boolean is boxed before it goes into the handler's argument array.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { 
      paramManagedObjectVCMRef, new Boolean(paramBoolean) }));

    int methodState = 0;
    int retry = 0;
    do
    {
      ContentManagementOps_q97amq_Intf localContentManagementOps_q97amq_Intf = (ContentManagementOps_q97amq_Intf)localInvocationWrapper.getBean();
      methodState = localContentManagementOps_q97amq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try {
        AllowedMethodsHelper.pushBean(localContentManagementOps_q97amq_Intf);
        localContentManagementOps_q97amq_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localContentManagementOps_q97amq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        // Forwards the reference and the flag unchanged.
        localContentManagementOps_q97amq_Intf.unlock(paramManagedObjectVCMRef, paramBoolean);
      } catch (Throwable localThrowable) {
        throwable = localThrowable;
      } finally {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localContentManagementOps_q97amq_Intf.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try {
        retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, throwable) ? 1 : 0;
      } catch (Throwable localThrowable) {
        throwable = localThrowable;
        retry = 0;
      }
    }while (retry != 0);
    try
    {
      // Checked exceptions declared here are rethrown as they are; everything else becomes an
      // EJBException.
      super.__WL_postInvokeCleanup(localInvocationWrapper, throwable);

      return;
    } catch (Exception localException) {
      if ((localException instanceof EJBException))
        throw ((EJBException)localException);
      if ((localException instanceof ApplicationException))
        throw ((ApplicationException)localException);
      if ((localException instanceof AuthorizationException))
        throw ((AuthorizationException)localException);
      if ((localException instanceof ValidationException))
        throw ((ValidationException)localException);
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cms.ContentManagementOpsLogic.unlock():" + EOL + 
        StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }

  /**
   * Removes the given classification strings from an object. Unlike most methods here, it takes a
   * plain ManagedObjectRef rather than a VCM reference.
   */
  public void removeTaxonomyClassifications(ManagedObjectRef paramManagedObjectRef, String[] paramArrayOfString) throws ApplicationException, ValidationException, AuthorizationException {
    Throwable throwable = null;

    MethodDescriptor localMethodDescriptor = md_eo_removeTaxonomyClassifications_com_garderen_as_client_common_ref_ManagedObjectRefAS;

    // The String array travels as one handler element, in the same position it holds in the bean
    // call.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { 
      paramManagedObjectRef, paramArrayOfString }));

    int methodState = 0;
    int retry = 0;
    do
    {
      ContentManagementOps_q97amq_Intf localContentManagementOps_q97amq_Intf = (ContentManagementOps_q97amq_Intf)localInvocationWrapper.getBean();
      methodState = localContentManagementOps_q97amq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try {
        AllowedMethodsHelper.pushBean(localContentManagementOps_q97amq_Intf);
        localContentManagementOps_q97amq_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localContentManagementOps_q97amq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        // One bean call removes all listed classifications, so a retry repeats the whole removal.
        localContentManagementOps_q97amq_Intf.removeTaxonomyClassifications(paramManagedObjectRef, paramArrayOfString);
      } catch (Throwable localThrowable) {
        throwable = localThrowable;
      } finally {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localContentManagementOps_q97amq_Intf.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try {
        retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, throwable) ? 1 : 0;
      } catch (Throwable localThrowable) {
        throwable = localThrowable;
        retry = 0;
      }
    }while (retry != 0);
    try
    {
      // ValidationException and AuthorizationException are checked after ApplicationException,
      // following the throws clause.
      super.__WL_postInvokeCleanup(localInvocationWrapper, throwable);

      return;
    } catch (Exception localException) {
      if ((localException instanceof EJBException))
        throw ((EJBException)localException);
      if ((localException instanceof ApplicationException))
        throw ((ApplicationException)localException);
      if ((localException instanceof ValidationException))
        throw ((ValidationException)localException);
      if ((localException instanceof AuthorizationException))
        throw ((AuthorizationException)localException);
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cms.ContentManagementOpsLogic.removeTaxonomyClassifications():" + EOL + 
        StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }

  /**
   * Removes a label, named by the string, from the referenced object. No version number or
   * ObjectId is passed.
   */
  public void removeLabel(ManagedObjectVCMRef paramManagedObjectVCMRef, String paramString) throws ApplicationException, AuthorizationException, ValidationException {
    Throwable throwable = null;

    MethodDescriptor localMethodDescriptor = md_eo_removeLabel_com_garderen_as_client_common_ref_ManagedObjectVCMRefS;

    // Two arguments, reference then label, go into the context handler.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { 
      paramManagedObjectVCMRef, paramString }));

    int methodState = 0;
    int retry = 0;
    do
    {
      ContentManagementOps_q97amq_Intf localContentManagementOps_q97amq_Intf = (ContentManagementOps_q97amq_Intf)localInvocationWrapper.getBean();
      methodState = localContentManagementOps_q97amq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try {
        AllowedMethodsHelper.pushBean(localContentManagementOps_q97amq_Intf);
        localContentManagementOps_q97amq_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localContentManagementOps_q97amq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        // Calls removeLabel on the bean, inside the same push, state and context bracket used by
        // every method.
        localContentManagementOps_q97amq_Intf.removeLabel(paramManagedObjectVCMRef, paramString);
      } catch (Throwable localThrowable) {
        throwable = localThrowable;
      } finally {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localContentManagementOps_q97amq_Intf.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try {
        retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, throwable) ? 1 : 0;
      } catch (Throwable localThrowable) {
        throwable = localThrowable;
        retry = 0;
      }
    }while (retry != 0);
    try
    {
      // Only cleanup's exceptions reach the code below; the bean's own failure was handed to
      // cleanup rather than thrown directly.
      super.__WL_postInvokeCleanup(localInvocationWrapper, throwable);

      return;
    } catch (Exception localException) {
      if ((localException instanceof EJBException))
        throw ((EJBException)localException);
      if ((localException instanceof ApplicationException))
        throw ((ApplicationException)localException);
      if ((localException instanceof AuthorizationException))
        throw ((AuthorizationException)localException);
      if ((localException instanceof ValidationException))
        throw ((ValidationException)localException);
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cms.ContentManagementOpsLogic.removeLabel():" + EOL + 
        StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }

  /**
   * Asks the bean for the next identifier for the given string key and returns it as a plain
   * Object. Only ApplicationException is declared.
   */
  public Object nextId(String paramString) throws ApplicationException
  {
    Throwable throwable = null;

    MethodDescriptor localMethodDescriptor = md_eo_nextId_S;

    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { 
      paramString }));

    // The result's type is whatever the bean returns; this class never casts it.
    Object localObject = null;
    int methodState = 0;
    int retry = 0;
    do
    {
      ContentManagementOps_q97amq_Intf localContentManagementOps_q97amq_Intf = (ContentManagementOps_q97amq_Intf)localInvocationWrapper.getBean();
      methodState = localContentManagementOps_q97amq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try {
        AllowedMethodsHelper.pushBean(localContentManagementOps_q97amq_Intf);
        localContentManagementOps_q97amq_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localContentManagementOps_q97amq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        // If the transaction is retried, nextId is called again, so the value returned is the one
        // from the last attempt that completed.
        localObject = localContentManagementOps_q97amq_Intf.nextId(paramString);
      } catch (Throwable localThrowable) {
        throwable = localThrowable;
      } finally {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localContentManagementOps_q97amq_Intf.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try {
        retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, throwable) ? 1 : 0;
      } catch (Throwable localThrowable) {
        throwable = localThrowable;
        retry = 0;
      }
    }while (retry != 0);
    try
    {
      // Apart from EJBException, only ApplicationException keeps its type below.
      super.__WL_postInvokeCleanup(localInvocationWrapper, throwable);

      return localObject;
    } catch (Exception localException) {
      if ((localException instanceof EJBException))
        throw ((EJBException)localException);
      if ((localException instanceof ApplicationException))
        throw ((ApplicationException)localException);
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cms.ContentManagementOpsLogic.nextId():" + EOL + 
        StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }

  /**
   * Restores the version identified by ObjectId. Two other overloads take an int version or add
   * RestoreVersionParameters.
   */
  public void restoreVersion(ManagedObjectVCMRef paramManagedObjectVCMRef, ObjectId paramObjectId) throws ApplicationException, AuthorizationException, ValidationException {
    Throwable throwable = null;

    MethodDescriptor localMethodDescriptor = md_eo_restoreVersion_com_garderen_as_client_common_ref_ManagedObjectVCMRefcom_vignette_cms_client_common_ObjectId;

    // Only the reference and the ObjectId are packed, with no extra parameters object.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { 
      paramManagedObjectVCMRef, paramObjectId }));

    int methodState = 0;
    int retry = 0;
    do
    {
      ContentManagementOps_q97amq_Intf localContentManagementOps_q97amq_Intf = (ContentManagementOps_q97amq_Intf)localInvocationWrapper.getBean();
      methodState = localContentManagementOps_q97amq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try {
        AllowedMethodsHelper.pushBean(localContentManagementOps_q97amq_Intf);
        localContentManagementOps_q97amq_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localContentManagementOps_q97amq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        // Calls the two-argument restoreVersion on the bean.
        localContentManagementOps_q97amq_Intf.restoreVersion(paramManagedObjectVCMRef, paramObjectId);
      } catch (Throwable localThrowable) {
        throwable = localThrowable;
      } finally {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localContentManagementOps_q97amq_Intf.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try {
        retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, throwable) ? 1 : 0;
      } catch (Throwable localThrowable) {
        throwable = localThrowable;
        retry = 0;
      }
    }while (retry != 0);
    try
    {
      // Three checked types plus EJBException are rethrown directly.
      super.__WL_postInvokeCleanup(localInvocationWrapper, throwable);

      return;
    } catch (Exception localException) {
      if ((localException instanceof EJBException))
        throw ((EJBException)localException);
      if ((localException instanceof ApplicationException))
        throw ((ApplicationException)localException);
      if ((localException instanceof AuthorizationException))
        throw ((AuthorizationException)localException);
      if ((localException instanceof ValidationException))
        throw ((ValidationException)localException);
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cms.ContentManagementOpsLogic.restoreVersion():" + EOL + 
        StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }

  /**
   * Returns the VersionData for a version chosen by int number. The ObjectId overload appears
   * further down.
   */
  public VersionData getVersion(ManagedObjectVCMRef paramManagedObjectVCMRef, int paramInt) throws ApplicationException {
    Throwable throwable = null;

    MethodDescriptor localMethodDescriptor = md_eo_getVersion_com_garderen_as_client_common_ref_ManagedObjectVCMRefi;

    // The int is boxed so it fits the handler's Object array.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { 
      paramManagedObjectVCMRef, new Integer(paramInt) }));

    // Remains null unless a bean call returned.
    VersionData localVersionData = null;
    int methodState = 0;
    int retry = 0;
    do {
      ContentManagementOps_q97amq_Intf localContentManagementOps_q97amq_Intf = (ContentManagementOps_q97amq_Intf)localInvocationWrapper.getBean();
      methodState = localContentManagementOps_q97amq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try {
        AllowedMethodsHelper.pushBean(localContentManagementOps_q97amq_Intf);
        localContentManagementOps_q97amq_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localContentManagementOps_q97amq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        // The VersionData object is passed back as the bean returned it.
        localVersionData = localContentManagementOps_q97amq_Intf.getVersion(paramManagedObjectVCMRef, paramInt);
      } catch (Throwable localThrowable) {
        throwable = localThrowable;
      } finally {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localContentManagementOps_q97amq_Intf.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try {
        retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, throwable) ? 1 : 0;
      } catch (Throwable localThrowable) {
        throwable = localThrowable;
        retry = 0;
      }
    }while (retry != 0);
    try
    {
      // With only ApplicationException declared, everything other than it and EJBException is
      // wrapped below.
      super.__WL_postInvokeCleanup(localInvocationWrapper, throwable);

      return localVersionData;
    } catch (Exception localException) {
      if ((localException instanceof EJBException))
        throw ((EJBException)localException);
      if ((localException instanceof ApplicationException))
        throw ((ApplicationException)localException);
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cms.ContentManagementOpsLogic.getVersion():" + EOL + 
        StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }

  /**
   * Creates a category from two strings and returns the new category's ObjectId.
   */
  public ObjectId addCategory(String paramString1, String paramString2) throws ApplicationException, ValidationException, AuthorizationException {
    Throwable throwable = null;

    MethodDescriptor localMethodDescriptor = md_eo_addCategory_SS;

    // The two strings go in the same order the bean receives them.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { 
      paramString1, paramString2 }));

    ObjectId localObjectId = null;
    int methodState = 0;
    int retry = 0;
    do
    {
      ContentManagementOps_q97amq_Intf localContentManagementOps_q97amq_Intf = (ContentManagementOps_q97amq_Intf)localInvocationWrapper.getBean();
      methodState = localContentManagementOps_q97amq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try {
        AllowedMethodsHelper.pushBean(localContentManagementOps_q97amq_Intf);
        localContentManagementOps_q97amq_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localContentManagementOps_q97amq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        // The returned ObjectId is kept only if this pass's call returns. If it throws, the
        // variable keeps its earlier value.
        localObjectId = localContentManagementOps_q97amq_Intf.addCategory(paramString1, paramString2);
      } catch (Throwable localThrowable) {
        throwable = localThrowable;
      } finally {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localContentManagementOps_q97amq_Intf.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try {
        retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, throwable) ? 1 : 0;
      } catch (Throwable localThrowable) {
        throwable = localThrowable;
        retry = 0;
      }
    }while (retry != 0);
    try
    {
      // Rethrown types below are Application, Validation and Authorization, in that order, after
      // EJBException.
      super.__WL_postInvokeCleanup(localInvocationWrapper, throwable);

      return localObjectId;
    } catch (Exception localException) {
      if ((localException instanceof EJBException))
        throw ((EJBException)localException);
      if ((localException instanceof ApplicationException))
        throw ((ApplicationException)localException);
      if ((localException instanceof ValidationException))
        throw ((ValidationException)localException);
      if ((localException instanceof AuthorizationException))
        throw ((AuthorizationException)localException);
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cms.ContentManagementOpsLogic.addCategory():" + EOL + 
        StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }

  /**
   * Batch form of unlock. The whole array and the flag go to the bean in one call.
   */
  public void unlock(ManagedObjectVCMRef[] paramArrayOfManagedObjectVCMRef, boolean paramBoolean) throws ApplicationException, AuthorizationException, ValidationException {
    Throwable throwable = null;

    MethodDescriptor localMethodDescriptor = md_eo_unlock_Acom_vignette_as_client_common_ref_ManagedObjectVCMRefb;

    // As in the array lock, the array is a single element of the handler's argument list.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { 
      paramArrayOfManagedObjectVCMRef, new Boolean(paramBoolean) }));

    int methodState = 0;
    int retry = 0;
    do
    {
      ContentManagementOps_q97amq_Intf localContentManagementOps_q97amq_Intf = (ContentManagementOps_q97amq_Intf)localInvocationWrapper.getBean();
      methodState = localContentManagementOps_q97amq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try {
        AllowedMethodsHelper.pushBean(localContentManagementOps_q97amq_Intf);
        localContentManagementOps_q97amq_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localContentManagementOps_q97amq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        // A failure anywhere in the batch is reported as one Throwable for the whole call.
        localContentManagementOps_q97amq_Intf.unlock(paramArrayOfManagedObjectVCMRef, paramBoolean);
      } catch (Throwable localThrowable) {
        throwable = localThrowable;
      } finally {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localContentManagementOps_q97amq_Intf.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try {
        retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, throwable) ? 1 : 0;
      } catch (Throwable localThrowable) {
        throwable = localThrowable;
        retry = 0;
      }
    }while (retry != 0);
    try
    {
      // Declared types are rethrown directly; anything else is wrapped with this method's name.
      super.__WL_postInvokeCleanup(localInvocationWrapper, throwable);

      return;
    } catch (Exception localException) {
      if ((localException instanceof EJBException))
        throw ((EJBException)localException);
      if ((localException instanceof ApplicationException))
        throw ((ApplicationException)localException);
      if ((localException instanceof AuthorizationException))
        throw ((AuthorizationException)localException);
      if ((localException instanceof ValidationException))
        throw ((ValidationException)localException);
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cms.ContentManagementOpsLogic.unlock():" + EOL + 
        StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }

  /**
   * Returns one LockStatus array for a batch of references. How elements line up with the input is
   * up to the bean.
   */
  public LockStatus[] getLockStatus(ManagedObjectVCMRef[] paramArrayOfManagedObjectVCMRef) throws ApplicationException, AuthorizationException, ValidationException {
    Throwable throwable = null;

    MethodDescriptor localMethodDescriptor = md_eo_getLockStatus_Acom_vignette_as_client_common_ref_ManagedObjectVCMRef;

    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { 
      paramArrayOfManagedObjectVCMRef }));

    // null until a bean call returns the array.
    LockStatus[] arrayOfLockStatus = null;
    int methodState = 0;
    int retry = 0;
    do
    {
      ContentManagementOps_q97amq_Intf localContentManagementOps_q97amq_Intf = (ContentManagementOps_q97amq_Intf)localInvocationWrapper.getBean();
      methodState = localContentManagementOps_q97amq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try {
        AllowedMethodsHelper.pushBean(localContentManagementOps_q97amq_Intf);
        localContentManagementOps_q97amq_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localContentManagementOps_q97amq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        // Forwards the input array and keeps the bean's array as is.
        arrayOfLockStatus = localContentManagementOps_q97amq_Intf.getLockStatus(paramArrayOfManagedObjectVCMRef);
      } catch (Throwable localThrowable) {
        throwable = localThrowable;
      } finally {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localContentManagementOps_q97amq_Intf.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try {
        retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, throwable) ? 1 : 0;
      } catch (Throwable localThrowable) {
        throwable = localThrowable;
        retry = 0;
      }
    }while (retry != 0);
    try
    {
      // Error handling matches the single-reference getLockStatus, with the same four types
      // rethrown.
      super.__WL_postInvokeCleanup(localInvocationWrapper, throwable);

      return arrayOfLockStatus;
    } catch (Exception localException) {
      if ((localException instanceof EJBException))
        throw ((EJBException)localException);
      if ((localException instanceof ApplicationException))
        throw ((ApplicationException)localException);
      if ((localException instanceof AuthorizationException))
        throw ((AuthorizationException)localException);
      if ((localException instanceof ValidationException))
        throw ((ValidationException)localException);
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cms.ContentManagementOpsLogic.getLockStatus():" + EOL + 
        StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }

  /**
   * Batch form of getModCount, returning an int array from the bean.
   */
  public int[] getModCount(ManagedObjectVCMRef[] paramArrayOfManagedObjectVCMRef) throws ApplicationException, AuthorizationException, ValidationException {
    Throwable throwable = null;

    MethodDescriptor localMethodDescriptor = md_eo_getModCount_Acom_vignette_as_client_common_ref_ManagedObjectVCMRef;

    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { 
      paramArrayOfManagedObjectVCMRef }));

    // null is the default. The primitive array is not copied.
    int[] arrayOfInt = null;
    int methodState = 0;
    int retry = 0;
    do
    {
      ContentManagementOps_q97amq_Intf localContentManagementOps_q97amq_Intf = (ContentManagementOps_q97amq_Intf)localInvocationWrapper.getBean();
      methodState = localContentManagementOps_q97amq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try {
        AllowedMethodsHelper.pushBean(localContentManagementOps_q97amq_Intf);
        localContentManagementOps_q97amq_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localContentManagementOps_q97amq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        // Runs inside the same state and context bracket as the other methods.
        arrayOfInt = localContentManagementOps_q97amq_Intf.getModCount(paramArrayOfManagedObjectVCMRef);
      } catch (Throwable localThrowable) {
        throwable = localThrowable;
      } finally {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localContentManagementOps_q97amq_Intf.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try {
        retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, throwable) ? 1 : 0;
      } catch (Throwable localThrowable) {
        throwable = localThrowable;
        retry = 0;
      }
    }while (retry != 0);
    try
    {
      // Cleanup sees the last recorded failure from the loop.
      super.__WL_postInvokeCleanup(localInvocationWrapper, throwable);

      return arrayOfInt;
    } catch (Exception localException) {
      if ((localException instanceof EJBException))
        throw ((EJBException)localException);
      if ((localException instanceof ApplicationException))
        throw ((ApplicationException)localException);
      if ((localException instanceof AuthorizationException))
        throw ((AuthorizationException)localException);
      if ((localException instanceof ValidationException))
        throw ((ValidationException)localException);
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cms.ContentManagementOpsLogic.getModCount():" + EOL + 
        StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }

  /**
   * Adds classification strings to a plain ManagedObjectRef, the counterpart of
   * removeTaxonomyClassifications.
   */
  public void addTaxonomyClassifications(ManagedObjectRef paramManagedObjectRef, String[] paramArrayOfString) throws ApplicationException, ValidationException, AuthorizationException {
    Throwable throwable = null;

    MethodDescriptor localMethodDescriptor = md_eo_addTaxonomyClassifications_com_garderen_as_client_common_ref_ManagedObjectRefAS;

    // Reference and String array are the two handler arguments.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { 
      paramManagedObjectRef, paramArrayOfString }));

    int methodState = 0;
    int retry = 0;
    do
    {
      ContentManagementOps_q97amq_Intf localContentManagementOps_q97amq_Intf = (ContentManagementOps_q97amq_Intf)localInvocationWrapper.getBean();
      methodState = localContentManagementOps_q97amq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try {
        AllowedMethodsHelper.pushBean(localContentManagementOps_q97amq_Intf);
        localContentManagementOps_q97amq_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localContentManagementOps_q97amq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        // A retry repeats the whole add with the same array.
        localContentManagementOps_q97amq_Intf.addTaxonomyClassifications(paramManagedObjectRef, paramArrayOfString);
      } catch (Throwable localThrowable) {
        throwable = localThrowable;
      } finally {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localContentManagementOps_q97amq_Intf.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try {
        retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, throwable) ? 1 : 0;
      } catch (Throwable localThrowable) {
        throwable = localThrowable;
        retry = 0;
      }
    }while (retry != 0);
    try
    {
      // Application, Validation and Authorization are rethrown in that order.
      super.__WL_postInvokeCleanup(localInvocationWrapper, throwable);

      return;
    } catch (Exception localException) {
      if ((localException instanceof EJBException))
        throw ((EJBException)localException);
      if ((localException instanceof ApplicationException))
        throw ((ApplicationException)localException);
      if ((localException instanceof ValidationException))
        throw ((ValidationException)localException);
      if ((localException instanceof AuthorizationException))
        throw ((AuthorizationException)localException);
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cms.ContentManagementOpsLogic.addTaxonomyClassifications():" + EOL + 
        StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }

  /**
   * Fetches the managed object for a version named by ObjectId, with request parameters. Only
   * ApplicationException is declared.
   */
  public ManagedObject retrieveVersion(ManagedObjectVCMRef paramManagedObjectVCMRef, ObjectId paramObjectId, RequestParameters paramRequestParameters) throws ApplicationException {
    Throwable throwable = null;

    MethodDescriptor localMethodDescriptor = md_eo_retrieveVersion_com_garderen_as_client_common_ref_ManagedObjectVCMRefcom_vignette_cms_client_common_ObjectIdcom_vignette_as_client_common_RequestParameters;

    // Three arguments: reference, ObjectId and request parameters.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { 
      paramManagedObjectVCMRef, paramObjectId, paramRequestParameters }));

    // Stays null unless a bean call returned.
    ManagedObject localManagedObject = null;
    int methodState = 0;
    int retry = 0;
    do {
      ContentManagementOps_q97amq_Intf localContentManagementOps_q97amq_Intf = (ContentManagementOps_q97amq_Intf)localInvocationWrapper.getBean();
      methodState = localContentManagementOps_q97amq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try {
        AllowedMethodsHelper.pushBean(localContentManagementOps_q97amq_Intf);
        localContentManagementOps_q97amq_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localContentManagementOps_q97amq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        // Calls the ObjectId overload on the bean. Using the int overload here would not compile
        // with these arguments.
        localManagedObject = localContentManagementOps_q97amq_Intf.retrieveVersion(paramManagedObjectVCMRef, paramObjectId, paramRequestParameters);
      } catch (Throwable localThrowable) {
        throwable = localThrowable;
      } finally {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localContentManagementOps_q97amq_Intf.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try {
        retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, throwable) ? 1 : 0;
      } catch (Throwable localThrowable) {
        throwable = localThrowable;
        retry = 0;
      }
    }while (retry != 0);
    try
    {
      // Only ApplicationException and EJBException pass through unwrapped.
      super.__WL_postInvokeCleanup(localInvocationWrapper, throwable);

      return localManagedObject;
    } catch (Exception localException) {
      if ((localException instanceof EJBException))
        throw ((EJBException)localException);
      if ((localException instanceof ApplicationException))
        throw ((ApplicationException)localException);
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cms.ContentManagementOpsLogic.retrieveVersion():" + EOL + 
        StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }

  /**
   * Reads the access control list of a referenced object and returns the bean's AccessControlList.
   */
  public AccessControlList getAcl(ManagedObjectVCMRef paramManagedObjectVCMRef) throws ApplicationException, AuthorizationException {
    Throwable throwable = null;

    MethodDescriptor localMethodDescriptor = md_eo_getAcl_com_garderen_as_client_common_ref_ManagedObjectVCMRef;

    // A single argument, the reference, goes into the handler.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { 
      paramManagedObjectVCMRef }));

    // Default null if no attempt returned.
    AccessControlList localAccessControlList = null;
    int methodState = 0;
    int retry = 0;
    do
    {
      ContentManagementOps_q97amq_Intf localContentManagementOps_q97amq_Intf = (ContentManagementOps_q97amq_Intf)localInvocationWrapper.getBean();
      methodState = localContentManagementOps_q97amq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try {
        AllowedMethodsHelper.pushBean(localContentManagementOps_q97amq_Intf);
        localContentManagementOps_q97amq_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localContentManagementOps_q97amq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        // The list is returned to the caller without being copied or checked here.
        localAccessControlList = localContentManagementOps_q97amq_Intf.getAcl(paramManagedObjectVCMRef);
      } catch (Throwable localThrowable) {
        throwable = localThrowable;
      } finally {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localContentManagementOps_q97amq_Intf.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try {
        retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, throwable) ? 1 : 0;
      } catch (Throwable localThrowable) {
        throwable = localThrowable;
        retry = 0;
      }
    }while (retry != 0);
    try
    {
      // Application and Authorization exceptions keep their types; all others except EJBException
      // are wrapped.
      super.__WL_postInvokeCleanup(localInvocationWrapper, throwable);

      return localAccessControlList;
    } catch (Exception localException) {
      if ((localException instanceof EJBException))
        throw ((EJBException)localException);
      if ((localException instanceof ApplicationException))
        throw ((ApplicationException)localException);
      if ((localException instanceof AuthorizationException))
        throw ((AuthorizationException)localException);
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cms.ContentManagementOpsLogic.getAcl():" + EOL + 
        StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }

  /**
   * Deletes the version named by ObjectId and returns the int count the bean reports. Declared
   * with only ApplicationException.
   */
  public int deleteVersion(ManagedObjectVCMRef paramManagedObjectVCMRef, ObjectId paramObjectId) throws ApplicationException {
    Throwable throwable = null;
    // In the int-returning methods, the retry flag is declared before the descriptor lookup. That
    // order has no effect on behaviour.
    int retry = 0;

    MethodDescriptor localMethodDescriptor = md_eo_deleteVersion_com_garderen_as_client_common_ref_ManagedObjectVCMRefcom_vignette_cms_client_common_ObjectId;

    // The reference and ObjectId are the handler's two arguments.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { 
      paramManagedObjectVCMRef, paramObjectId }));

    // A primitive default of 0, which is also what the caller gets if no attempt returned and
    // cleanup did not throw.
    int result = 0;
    int methodState = 0;
    do
    {
      ContentManagementOps_q97amq_Intf localContentManagementOps_q97amq_Intf = (ContentManagementOps_q97amq_Intf)localInvocationWrapper.getBean();
      methodState = localContentManagementOps_q97amq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try {
        AllowedMethodsHelper.pushBean(localContentManagementOps_q97amq_Intf);
        localContentManagementOps_q97amq_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localContentManagementOps_q97amq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        // The int from the bean is copied into result each time a pass returns.
        result = localContentManagementOps_q97amq_Intf.deleteVersion(paramManagedObjectVCMRef, paramObjectId);
      } catch (Throwable localThrowable) {
        throwable = localThrowable;
      } finally {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localContentManagementOps_q97amq_Intf.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try {
        retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, throwable) ? 1 : 0;
      } catch (Throwable localThrowable) {
        throwable = localThrowable;
        retry = 0;
      }
    }while (retry != 0);
    try
    {
      // Only EJBException and ApplicationException are rethrown directly.
      super.__WL_postInvokeCleanup(localInvocationWrapper, throwable);

      return result;
    } catch (Exception localException) {
      if ((localException instanceof EJBException))
        throw ((EJBException)localException);
      if ((localException instanceof ApplicationException))
        throw ((ApplicationException)localException);
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cms.ContentManagementOpsLogic.deleteVersion():" + EOL + 
        StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }

  /**
   * Deletes versions by object type, using a Date and an int that are passed straight through, and
   * returns the bean's int result.
   */
  public int deleteVersionsByObjectType(ObjectTypeRef paramObjectTypeRef, Date paramDate, int paramInt) throws ApplicationException {
    Throwable throwable = null;
    int retry = 0;

    MethodDescriptor localMethodDescriptor = md_eo_deleteVersionsByObjectType_com_garderen_as_client_common_ref_ObjectTypeRefjava_util_Datei;

    // The Date goes in as it is and the int is boxed. The handler keeps their declared order:
    // type, date, count.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { 
      paramObjectTypeRef, paramDate, new Integer(paramInt) }));

    // 0 until a bean call returns.
    int result = 0;
    int methodState = 0;
    do
    {
      ContentManagementOps_q97amq_Intf localContentManagementOps_q97amq_Intf = (ContentManagementOps_q97amq_Intf)localInvocationWrapper.getBean();
      methodState = localContentManagementOps_q97amq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try {
        AllowedMethodsHelper.pushBean(localContentManagementOps_q97amq_Intf);
        localContentManagementOps_q97amq_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localContentManagementOps_q97amq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        // Any filtering by date or count happens in the bean; this class only forwards the values.
        result = localContentManagementOps_q97amq_Intf.deleteVersionsByObjectType(paramObjectTypeRef, paramDate, paramInt);
      } catch (Throwable localThrowable) {
        throwable = localThrowable;
      } finally {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localContentManagementOps_q97amq_Intf.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try {
        retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, throwable) ? 1 : 0;
      } catch (Throwable localThrowable) {
        throwable = localThrowable;
        retry = 0;
      }
    }while (retry != 0);
    try
    {
      // Cleanup decides the outcome after the last attempt.
      super.__WL_postInvokeCleanup(localInvocationWrapper, throwable);

      return result;
    } catch (Exception localException) {
      if ((localException instanceof EJBException))
        throw ((EJBException)localException);
      if ((localException instanceof ApplicationException))
        throw ((ApplicationException)localException);
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cms.ContentManagementOpsLogic.deleteVersionsByObjectType():" + EOL + 
        StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }

  /**
   * Single-string createVersion. Unlike the two-string overload, it returns an int rather than an
   * ObjectId.
   */
  public int createVersion(ManagedObjectVCMRef paramManagedObjectVCMRef, String paramString) throws ApplicationException, AuthorizationException, ValidationException {
    Throwable throwable = null;
    int retry = 0;

    MethodDescriptor localMethodDescriptor = md_eo_createVersion_com_garderen_as_client_common_ref_ManagedObjectVCMRefS;

    // The reference and the single string make up the handler arguments.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { 
      paramManagedObjectVCMRef, paramString }));

    // result defaults to 0.
    int result = 0;
    int methodState = 0;
    do
    {
      ContentManagementOps_q97amq_Intf localContentManagementOps_q97amq_Intf = (ContentManagementOps_q97amq_Intf)localInvocationWrapper.getBean();
      methodState = localContentManagementOps_q97amq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try {
        AllowedMethodsHelper.pushBean(localContentManagementOps_q97amq_Intf);
        localContentManagementOps_q97amq_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localContentManagementOps_q97amq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        // Dispatches to the bean's one-string createVersion, matched by argument count.
        result = localContentManagementOps_q97amq_Intf.createVersion(paramManagedObjectVCMRef, paramString);
      } catch (Throwable localThrowable) {
        throwable = localThrowable;
      } finally {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localContentManagementOps_q97amq_Intf.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try {
        retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, throwable) ? 1 : 0;
      } catch (Throwable localThrowable) {
        throwable = localThrowable;
        retry = 0;
      }
    }while (retry != 0);
    try
    {
      // Four types are rethrown directly, following this method's throws clause.
      super.__WL_postInvokeCleanup(localInvocationWrapper, throwable);

      return result;
    } catch (Exception localException) {
      if ((localException instanceof EJBException))
        throw ((EJBException)localException);
      if ((localException instanceof ApplicationException))
        throw ((ApplicationException)localException);
      if ((localException instanceof AuthorizationException))
        throw ((AuthorizationException)localException);
      if ((localException instanceof ValidationException))
        throw ((ValidationException)localException);
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cms.ContentManagementOpsLogic.createVersion():" + EOL + 
        StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }

  /**
   * Returns the LockStatus of a single reference; the array overload handles batches.
   */
  public LockStatus getLockStatus(ManagedObjectVCMRef paramManagedObjectVCMRef) throws ApplicationException, AuthorizationException, ValidationException {
    Throwable throwable = null;

    MethodDescriptor localMethodDescriptor = md_eo_getLockStatus_com_garderen_as_client_common_ref_ManagedObjectVCMRef;

    // The handler is built with the one reference.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { 
      paramManagedObjectVCMRef }));

    // null unless the bean returned a status.
    LockStatus localLockStatus = null;
    int methodState = 0;
    int retry = 0;
    do
    {
      ContentManagementOps_q97amq_Intf localContentManagementOps_q97amq_Intf = (ContentManagementOps_q97amq_Intf)localInvocationWrapper.getBean();
      methodState = localContentManagementOps_q97amq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try {
        AllowedMethodsHelper.pushBean(localContentManagementOps_q97amq_Intf);
        localContentManagementOps_q97amq_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localContentManagementOps_q97amq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        // The status object comes back exactly as the bean returned it.
        localLockStatus = localContentManagementOps_q97amq_Intf.getLockStatus(paramManagedObjectVCMRef);
      } catch (Throwable localThrowable) {
        throwable = localThrowable;
      } finally {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localContentManagementOps_q97amq_Intf.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try {
        retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, throwable) ? 1 : 0;
      } catch (Throwable localThrowable) {
        throwable = localThrowable;
        retry = 0;
      }
    }while (retry != 0);
    try
    {
      // EJBException, ApplicationException, AuthorizationException and ValidationException pass
      // through unwrapped.
      super.__WL_postInvokeCleanup(localInvocationWrapper, throwable);

      return localLockStatus;
    } catch (Exception localException) {
      if ((localException instanceof EJBException))
        throw ((EJBException)localException);
      if ((localException instanceof ApplicationException))
        throw ((ApplicationException)localException);
      if ((localException instanceof AuthorizationException))
        throw ((AuthorizationException)localException);
      if ((localException instanceof ValidationException))
        throw ((ValidationException)localException);
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cms.ContentManagementOpsLogic.getLockStatus():" + EOL + 
        StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }

  /**
   * Returns the VersionData for the version named by ObjectId.
   */
  public VersionData getVersion(ManagedObjectVCMRef paramManagedObjectVCMRef, ObjectId paramObjectId) throws ApplicationException {
    Throwable throwable = null;

    MethodDescriptor localMethodDescriptor = md_eo_getVersion_com_garderen_as_client_common_ref_ManagedObjectVCMRefcom_vignette_cms_client_common_ObjectId;

    // The reference and ObjectId are handed to the context handler.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { 
      paramManagedObjectVCMRef, paramObjectId }));

    // Stays null if no attempt completed.
    VersionData localVersionData = null;
    int methodState = 0;
    int retry = 0;
    do {
      ContentManagementOps_q97amq_Intf localContentManagementOps_q97amq_Intf = (ContentManagementOps_q97amq_Intf)localInvocationWrapper.getBean();
      methodState = localContentManagementOps_q97amq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try {
        AllowedMethodsHelper.pushBean(localContentManagementOps_q97amq_Intf);
        localContentManagementOps_q97amq_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localContentManagementOps_q97amq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        // Selects the bean's ObjectId overload by argument type.
        localVersionData = localContentManagementOps_q97amq_Intf.getVersion(paramManagedObjectVCMRef, paramObjectId);
      } catch (Throwable localThrowable) {
        throwable = localThrowable;
      } finally {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localContentManagementOps_q97amq_Intf.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try {
        retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, throwable) ? 1 : 0;
      } catch (Throwable localThrowable) {
        throwable = localThrowable;
        retry = 0;
      }
    }while (retry != 0);
    try
    {
      // Only ApplicationException is declared, so other checked types are wrapped.
      super.__WL_postInvokeCleanup(localInvocationWrapper, throwable);

      return localVersionData;
    } catch (Exception localException) {
      if ((localException instanceof EJBException))
        throw ((EJBException)localException);
      if ((localException instanceof ApplicationException))
        throw ((ApplicationException)localException);
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cms.ContentManagementOpsLogic.getVersion():" + EOL + 
        StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }

  /**
   * Locks a single reference, passing the boolean through. The batch form takes an array.
   */
  public void lock(ManagedObjectVCMRef paramManagedObjectVCMRef, boolean paramBoolean) throws ApplicationException, AuthorizationException, ValidationException {
    Throwable throwable = null;

    MethodDescriptor localMethodDescriptor = md_eo_lock_com_garderen_as_client_common_ref_ManagedObjectVCMRefb;

    // The boolean is boxed with new Boolean for the Object array.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { 
      paramManagedObjectVCMRef, new Boolean(paramBoolean) }));

    int methodState = 0;
    int retry = 0;
    do
    {
      ContentManagementOps_q97amq_Intf localContentManagementOps_q97amq_Intf = (ContentManagementOps_q97amq_Intf)localInvocationWrapper.getBean();
      methodState = localContentManagementOps_q97amq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try {
        AllowedMethodsHelper.pushBean(localContentManagementOps_q97amq_Intf);
        localContentManagementOps_q97amq_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localContentManagementOps_q97amq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        // A retry calls lock again on whichever bean the wrapper then holds.
        localContentManagementOps_q97amq_Intf.lock(paramManagedObjectVCMRef, paramBoolean);
      } catch (Throwable localThrowable) {
        throwable = localThrowable;
      } finally {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localContentManagementOps_q97amq_Intf.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try {
        retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, throwable) ? 1 : 0;
      } catch (Throwable localThrowable) {
        throwable = localThrowable;
        retry = 0;
      }
    }while (retry != 0);
    try
    {
      // Rethrows its four declared or unchecked types directly and wraps the rest.
      super.__WL_postInvokeCleanup(localInvocationWrapper, throwable);

      return;
    } catch (Exception localException) {
      if ((localException instanceof EJBException))
        throw ((EJBException)localException);
      if ((localException instanceof ApplicationException))
        throw ((ApplicationException)localException);
      if ((localException instanceof AuthorizationException))
        throw ((AuthorizationException)localException);
      if ((localException instanceof ValidationException))
        throw ((ValidationException)localException);
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cms.ContentManagementOpsLogic.lock():" + EOL + 
        StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }

  /**
   * Deletes versions of one reference using a Date and an int, and returns the bean's int result.
   */
  public int deleteVersions(ManagedObjectVCMRef paramManagedObjectVCMRef, Date paramDate, int paramInt) throws ApplicationException {
    Throwable throwable = null;
    int retry = 0;

    MethodDescriptor localMethodDescriptor = md_eo_deleteVersions_com_garderen_as_client_common_ref_ManagedObjectVCMRefjava_util_Datei;

    // The int is boxed after the Date, in parameter order.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { 
      paramManagedObjectVCMRef, paramDate, new Integer(paramInt) }));

    // Default 0.
    int result = 0;
    int methodState = 0;
    do
    {
      ContentManagementOps_q97amq_Intf localContentManagementOps_q97amq_Intf = (ContentManagementOps_q97amq_Intf)localInvocationWrapper.getBean();
      methodState = localContentManagementOps_q97amq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try {
        AllowedMethodsHelper.pushBean(localContentManagementOps_q97amq_Intf);
        localContentManagementOps_q97amq_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localContentManagementOps_q97amq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        // Forwards all three values unchanged.
        result = localContentManagementOps_q97amq_Intf.deleteVersions(paramManagedObjectVCMRef, paramDate, paramInt);
      } catch (Throwable localThrowable) {
        throwable = localThrowable;
      } finally {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localContentManagementOps_q97amq_Intf.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try {
        retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, throwable) ? 1 : 0;
      } catch (Throwable localThrowable) {
        throwable = localThrowable;
        retry = 0;
      }
    }while (retry != 0);
    try
    {
      // Only ApplicationException and EJBException keep their types.
      super.__WL_postInvokeCleanup(localInvocationWrapper, throwable);

      return result;
    } catch (Exception localException) {
      if ((localException instanceof EJBException))
        throw ((EJBException)localException);
      if ((localException instanceof ApplicationException))
        throw ((ApplicationException)localException);
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cms.ContentManagementOpsLogic.deleteVersions():" + EOL + 
        StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }

  /**
   * Labels the version identified by ObjectId, the counterpart of the int overload at the top of
   * the class.
   */
  public void addLabelToVersion(ManagedObjectVCMRef paramManagedObjectVCMRef, ObjectId paramObjectId, String paramString) throws ApplicationException, AuthorizationException, ValidationException {
    Throwable throwable = null;

    MethodDescriptor localMethodDescriptor = md_eo_addLabelToVersion_com_garderen_as_client_common_ref_ManagedObjectVCMRefcom_vignette_cms_client_common_ObjectIdS;

    // The ObjectId sits between the reference and the label in the handler's arguments.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { 
      paramManagedObjectVCMRef, paramObjectId, paramString }));

    int methodState = 0;
    int retry = 0;
    do
    {
      ContentManagementOps_q97amq_Intf localContentManagementOps_q97amq_Intf = (ContentManagementOps_q97amq_Intf)localInvocationWrapper.getBean();
      methodState = localContentManagementOps_q97amq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try {
        AllowedMethodsHelper.pushBean(localContentManagementOps_q97amq_Intf);
        localContentManagementOps_q97amq_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localContentManagementOps_q97amq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        // Calls the bean's ObjectId overload of addLabelToVersion.
        localContentManagementOps_q97amq_Intf.addLabelToVersion(paramManagedObjectVCMRef, paramObjectId, paramString);
      } catch (Throwable localThrowable) {
        throwable = localThrowable;
      } finally {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localContentManagementOps_q97amq_Intf.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try {
        retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, throwable) ? 1 : 0;
      } catch (Throwable localThrowable) {
        throwable = localThrowable;
        retry = 0;
      }
    }while (retry != 0);
    try
    {
      // Rethrows the same four types as the int overload.
      super.__WL_postInvokeCleanup(localInvocationWrapper, throwable);

      return;
    } catch (Exception localException) {
      if ((localException instanceof EJBException))
        throw ((EJBException)localException);
      if ((localException instanceof ApplicationException))
        throw ((ApplicationException)localException);
      if ((localException instanceof AuthorizationException))
        throw ((AuthorizationException)localException);
      if ((localException instanceof ValidationException))
        throw ((ValidationException)localException);
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cms.ContentManagementOpsLogic.addLabelToVersion():" + EOL + 
        StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }

  /**
   * Returns system metadata for one reference. Only ApplicationException and ValidationException
   * are declared.
   */
  public ManagedObjectSystemMetadata getManagedObjectSystemMetadata(ManagedObjectVCMRef paramManagedObjectVCMRef) throws ApplicationException, ValidationException {
    Throwable throwable = null;

    MethodDescriptor localMethodDescriptor = md_eo_getManagedObjectSystemMetadata_com_garderen_as_client_common_ref_ManagedObjectVCMRef;

    // The handler gets just the reference.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { 
      paramManagedObjectVCMRef }));

    // null until the bean returns metadata.
    ManagedObjectSystemMetadata localManagedObjectSystemMetadata = null;
    int methodState = 0;
    int retry = 0;
    do
    {
      ContentManagementOps_q97amq_Intf localContentManagementOps_q97amq_Intf = (ContentManagementOps_q97amq_Intf)localInvocationWrapper.getBean();
      methodState = localContentManagementOps_q97amq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try {
        AllowedMethodsHelper.pushBean(localContentManagementOps_q97amq_Intf);
        localContentManagementOps_q97amq_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localContentManagementOps_q97amq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        // Single-reference overload on the bean. The array overload is a separate method below.
        localManagedObjectSystemMetadata = localContentManagementOps_q97amq_Intf.getManagedObjectSystemMetadata(paramManagedObjectVCMRef);
      } catch (Throwable localThrowable) {
        throwable = localThrowable;
      } finally {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localContentManagementOps_q97amq_Intf.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try {
        retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, throwable) ? 1 : 0;
      } catch (Throwable localThrowable) {
        throwable = localThrowable;
        retry = 0;
      }
    }while (retry != 0);
    try
    {
      // AuthorizationException is not declared here, so only EJBException, ApplicationException
      // and ValidationException are rethrown directly.
      super.__WL_postInvokeCleanup(localInvocationWrapper, throwable);

      return localManagedObjectSystemMetadata;
    } catch (Exception localException) {
      if ((localException instanceof EJBException))
        throw ((EJBException)localException);
      if ((localException instanceof ApplicationException))
        throw ((ApplicationException)localException);
      if ((localException instanceof ValidationException))
        throw ((ValidationException)localException);
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cms.ContentManagementOpsLogic.getManagedObjectSystemMetadata():" + EOL + 
        StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }

  /**
   * Returns the classification strings of a plain ManagedObjectRef.
   */
  public String[] getTaxonomyClassifications(ManagedObjectRef paramManagedObjectRef) throws ApplicationException, ValidationException, AuthorizationException {
    Throwable throwable = null;

    MethodDescriptor localMethodDescriptor = md_eo_getTaxonomyClassifications_com_garderen_as_client_common_ref_ManagedObjectRef;

    // One argument goes into the handler.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { 
      paramManagedObjectRef }));

    // null unless a bean call returned.
    String[] arrayOfString = null;
    int methodState = 0;
    int retry = 0;
    do
    {
      ContentManagementOps_q97amq_Intf localContentManagementOps_q97amq_Intf = (ContentManagementOps_q97amq_Intf)localInvocationWrapper.getBean();
      methodState = localContentManagementOps_q97amq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try {
        AllowedMethodsHelper.pushBean(localContentManagementOps_q97amq_Intf);
        localContentManagementOps_q97amq_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localContentManagementOps_q97amq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        // The bean's array is returned without being copied.
        arrayOfString = localContentManagementOps_q97amq_Intf.getTaxonomyClassifications(paramManagedObjectRef);
      } catch (Throwable localThrowable) {
        throwable = localThrowable;
      } finally {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localContentManagementOps_q97amq_Intf.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try {
        retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, throwable) ? 1 : 0;
      } catch (Throwable localThrowable) {
        throwable = localThrowable;
        retry = 0;
      }
    }while (retry != 0);
    try
    {
      // Rethrows Application, Validation and Authorization in that order.
      super.__WL_postInvokeCleanup(localInvocationWrapper, throwable);

      return arrayOfString;
    } catch (Exception localException) {
      if ((localException instanceof EJBException))
        throw ((EJBException)localException);
      if ((localException instanceof ApplicationException))
        throw ((ApplicationException)localException);
      if ((localException instanceof ValidationException))
        throw ((ValidationException)localException);
      if ((localException instanceof AuthorizationException))
        throw ((AuthorizationException)localException);
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cms.ContentManagementOpsLogic.getTaxonomyClassifications():" + EOL + 
        StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }

  /**
   * Replaces the access list of a reference with the given AccessControlList. The list is passed
   * to the bean unchanged.
   */
  public void setAcl(ManagedObjectVCMRef paramManagedObjectVCMRef, AccessControlList paramAccessControlList) throws ApplicationException, AuthorizationException {
    Throwable throwable = null;

    MethodDescriptor localMethodDescriptor = md_eo_setAcl_com_garderen_as_client_common_ref_ManagedObjectVCMRefcom_vignette_authz_client_AccessControlList;

    // Both arguments go to the handler in order: reference, then list.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { 
      paramManagedObjectVCMRef, paramAccessControlList }));

    int methodState = 0;
    int retry = 0;
    do
    {
      ContentManagementOps_q97amq_Intf localContentManagementOps_q97amq_Intf = (ContentManagementOps_q97amq_Intf)localInvocationWrapper.getBean();
      methodState = localContentManagementOps_q97amq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try {
        AllowedMethodsHelper.pushBean(localContentManagementOps_q97amq_Intf);
        localContentManagementOps_q97amq_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localContentManagementOps_q97amq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        // A retry sends the same list again.
        localContentManagementOps_q97amq_Intf.setAcl(paramManagedObjectVCMRef, paramAccessControlList);
      } catch (Throwable localThrowable) {
        throwable = localThrowable;
      } finally {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localContentManagementOps_q97amq_Intf.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try {
        retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, throwable) ? 1 : 0;
      } catch (Throwable localThrowable) {
        throwable = localThrowable;
        retry = 0;
      }
    }while (retry != 0);
    try
    {
      // Application and Authorization are the only checked types rethrown directly.
      super.__WL_postInvokeCleanup(localInvocationWrapper, throwable);

      return;
    } catch (Exception localException) {
      if ((localException instanceof EJBException))
        throw ((EJBException)localException);
      if ((localException instanceof ApplicationException))
        throw ((ApplicationException)localException);
      if ((localException instanceof AuthorizationException))
        throw ((AuthorizationException)localException);
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cms.ContentManagementOpsLogic.setAcl():" + EOL + 
        StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }

  /**
   * Restores a version chosen by int number.
   */
  public void restoreVersion(ManagedObjectVCMRef paramManagedObjectVCMRef, int paramInt) throws ApplicationException, AuthorizationException, ValidationException {
    Throwable throwable = null;

    MethodDescriptor localMethodDescriptor = md_eo_restoreVersion_com_garderen_as_client_common_ref_ManagedObjectVCMRefi;

    // The int is boxed for the handler.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { 
      paramManagedObjectVCMRef, new Integer(paramInt) }));

    int methodState = 0;
    int retry = 0;
    do
    {
      ContentManagementOps_q97amq_Intf localContentManagementOps_q97amq_Intf = (ContentManagementOps_q97amq_Intf)localInvocationWrapper.getBean();
      methodState = localContentManagementOps_q97amq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try {
        AllowedMethodsHelper.pushBean(localContentManagementOps_q97amq_Intf);
        localContentManagementOps_q97amq_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localContentManagementOps_q97amq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        // Calls the bean's int overload of restoreVersion.
        localContentManagementOps_q97amq_Intf.restoreVersion(paramManagedObjectVCMRef, paramInt);
      } catch (Throwable localThrowable) {
        throwable = localThrowable;
      } finally {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localContentManagementOps_q97amq_Intf.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try {
        retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, throwable) ? 1 : 0;
      } catch (Throwable localThrowable) {
        throwable = localThrowable;
        retry = 0;
      }
    }while (retry != 0);
    try
    {
      // Four types pass through unwrapped.
      super.__WL_postInvokeCleanup(localInvocationWrapper, throwable);

      return;
    } catch (Exception localException) {
      if ((localException instanceof EJBException))
        throw ((EJBException)localException);
      if ((localException instanceof ApplicationException))
        throw ((ApplicationException)localException);
      if ((localException instanceof AuthorizationException))
        throw ((AuthorizationException)localException);
      if ((localException instanceof ValidationException))
        throw ((ValidationException)localException);
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cms.ContentManagementOpsLogic.restoreVersion():" + EOL + 
        StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }

  /**
   * Lists the VersionData entries of a reference as the bean returns them.
   */
  public VersionData[] listVersions(ManagedObjectVCMRef paramManagedObjectVCMRef) throws ApplicationException {
    Throwable throwable = null;

    MethodDescriptor localMethodDescriptor = md_eo_listVersions_com_garderen_as_client_common_ref_ManagedObjectVCMRef;

    // The handler carries only the reference.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { 
      paramManagedObjectVCMRef }));

    // null unless the bean returned an array.
    VersionData[] arrayOfVersionData = null;
    int methodState = 0;
    int retry = 0;
    do {
      ContentManagementOps_q97amq_Intf localContentManagementOps_q97amq_Intf = (ContentManagementOps_q97amq_Intf)localInvocationWrapper.getBean();
      methodState = localContentManagementOps_q97amq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try {
        AllowedMethodsHelper.pushBean(localContentManagementOps_q97amq_Intf);
        localContentManagementOps_q97amq_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localContentManagementOps_q97amq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        // Neither the order nor the length of the array is changed here.
        arrayOfVersionData = localContentManagementOps_q97amq_Intf.listVersions(paramManagedObjectVCMRef);
      } catch (Throwable localThrowable) {
        throwable = localThrowable;
      } finally {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localContentManagementOps_q97amq_Intf.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try {
        retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, throwable) ? 1 : 0;
      } catch (Throwable localThrowable) {
        throwable = localThrowable;
        retry = 0;
      }
    }while (retry != 0);
    try
    {
      // Only ApplicationException is declared, so it and EJBException are the only types not
      // wrapped.
      super.__WL_postInvokeCleanup(localInvocationWrapper, throwable);

      return arrayOfVersionData;
    } catch (Exception localException) {
      if ((localException instanceof EJBException))
        throw ((EJBException)localException);
      if ((localException instanceof ApplicationException))
        throw ((ApplicationException)localException);
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cms.ContentManagementOpsLogic.listVersions():" + EOL + 
        StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }

  /**
   * Batch form of getManagedObjectSystemMetadata, returning one array for an array of references.
   */
  public ManagedObjectSystemMetadata[] getManagedObjectSystemMetadata(ManagedObjectVCMRef[] paramArrayOfManagedObjectVCMRef) throws ApplicationException, ValidationException {
    Throwable throwable = null;

    MethodDescriptor localMethodDescriptor = md_eo_getManagedObjectSystemMetadata_Acom_vignette_as_client_common_ref_ManagedObjectVCMRef;

    // The array is a single handler argument.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { 
      paramArrayOfManagedObjectVCMRef }));

    // Default null.
    ManagedObjectSystemMetadata[] arrayOfManagedObjectSystemMetadata = null;
    int methodState = 0;
    int retry = 0;
    do
    {
      ContentManagementOps_q97amq_Intf localContentManagementOps_q97amq_Intf = (ContentManagementOps_q97amq_Intf)localInvocationWrapper.getBean();
      methodState = localContentManagementOps_q97amq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try {
        AllowedMethodsHelper.pushBean(localContentManagementOps_q97amq_Intf);
        localContentManagementOps_q97amq_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localContentManagementOps_q97amq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        // One bean call serves the whole batch.
        arrayOfManagedObjectSystemMetadata = localContentManagementOps_q97amq_Intf.getManagedObjectSystemMetadata(paramArrayOfManagedObjectVCMRef);
      } catch (Throwable localThrowable) {
        throwable = localThrowable;
      } finally {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localContentManagementOps_q97amq_Intf.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try {
        retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, throwable) ? 1 : 0;
      } catch (Throwable localThrowable) {
        throwable = localThrowable;
        retry = 0;
      }
    }while (retry != 0);
    try
    {
      // Rethrows ApplicationException and ValidationException directly, matching the
      // single-reference form.
      super.__WL_postInvokeCleanup(localInvocationWrapper, throwable);

      return arrayOfManagedObjectSystemMetadata;
    } catch (Exception localException) {
      if ((localException instanceof EJBException))
        throw ((EJBException)localException);
      if ((localException instanceof ApplicationException))
        throw ((ApplicationException)localException);
      if ((localException instanceof ValidationException))
        throw ((ValidationException)localException);
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cms.ContentManagementOpsLogic.getManagedObjectSystemMetadata():" + EOL + 
        StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }

  /**
   * Sets the authorized group names of a reference from a String array. Pairs with
   * getAuthorizedGroups.
   */
  public void setAuthorizedGroups(ManagedObjectVCMRef paramManagedObjectVCMRef, String[] paramArrayOfString) throws ApplicationException, AuthorizationException {
    Throwable throwable = null;

    MethodDescriptor localMethodDescriptor = md_eo_setAuthorizedGroups_com_garderen_as_client_common_ref_ManagedObjectVCMRefAS;

    // The reference and array go into the handler as two elements.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { 
      paramManagedObjectVCMRef, paramArrayOfString }));

    int methodState = 0;
    int retry = 0;
    do
    {
      ContentManagementOps_q97amq_Intf localContentManagementOps_q97amq_Intf = (ContentManagementOps_q97amq_Intf)localInvocationWrapper.getBean();
      methodState = localContentManagementOps_q97amq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try {
        AllowedMethodsHelper.pushBean(localContentManagementOps_q97amq_Intf);
        localContentManagementOps_q97amq_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localContentManagementOps_q97amq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        // The array is forwarded as received.
        localContentManagementOps_q97amq_Intf.setAuthorizedGroups(paramManagedObjectVCMRef, paramArrayOfString);
      } catch (Throwable localThrowable) {
        throwable = localThrowable;
      } finally {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localContentManagementOps_q97amq_Intf.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try {
        retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, throwable) ? 1 : 0;
      } catch (Throwable localThrowable) {
        throwable = localThrowable;
        retry = 0;
      }
    }while (retry != 0);
    try
    {
      // Only Application and Authorization keep their checked types.
      super.__WL_postInvokeCleanup(localInvocationWrapper, throwable);

      return;
    } catch (Exception localException) {
      if ((localException instanceof EJBException))
        throw ((EJBException)localException);
      if ((localException instanceof ApplicationException))
        throw ((ApplicationException)localException);
      if ((localException instanceof AuthorizationException))
        throw ((AuthorizationException)localException);
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cms.ContentManagementOpsLogic.setAuthorizedGroups():" + EOL + 
        StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }

  /**
   * Deletes a category named by the string.
   */
  public void deleteCategory(String paramString) throws ApplicationException, ValidationException, AuthorizationException {
    Throwable throwable = null;

    MethodDescriptor localMethodDescriptor = md_eo_deleteCategory_S;

    // The handler carries the single name.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { 
      paramString }));

    int methodState = 0;
    int retry = 0;
    do
    {
      ContentManagementOps_q97amq_Intf localContentManagementOps_q97amq_Intf = (ContentManagementOps_q97amq_Intf)localInvocationWrapper.getBean();
      methodState = localContentManagementOps_q97amq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try {
        AllowedMethodsHelper.pushBean(localContentManagementOps_q97amq_Intf);
        localContentManagementOps_q97amq_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localContentManagementOps_q97amq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        // A retry calls deleteCategory again with the same name.
        localContentManagementOps_q97amq_Intf.deleteCategory(paramString);
      } catch (Throwable localThrowable) {
        throwable = localThrowable;
      } finally {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localContentManagementOps_q97amq_Intf.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try {
        retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, throwable) ? 1 : 0;
      } catch (Throwable localThrowable) {
        throwable = localThrowable;
        retry = 0;
      }
    }while (retry != 0);
    try
    {
      // Application, Validation and Authorization are rethrown in that order.
      super.__WL_postInvokeCleanup(localInvocationWrapper, throwable);

      return;
    } catch (Exception localException) {
      if ((localException instanceof EJBException))
        throw ((EJBException)localException);
      if ((localException instanceof ApplicationException))
        throw ((ApplicationException)localException);
      if ((localException instanceof ValidationException))
        throw ((ValidationException)localException);
      if ((localException instanceof AuthorizationException))
        throw ((AuthorizationException)localException);
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cms.ContentManagementOpsLogic.deleteCategory():" + EOL + 
        StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }

  /**
   * Imports taxonomy categories from one string argument; its content is interpreted by the bean.
   */
  public void importTaxonomyCategories(String paramString) throws ApplicationException, ValidationException, AuthorizationException {
    Throwable throwable = null;

    MethodDescriptor localMethodDescriptor = md_eo_importTaxonomyCategories_S;

    // The handler gets just the string.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { 
      paramString }));

    int methodState = 0;
    int retry = 0;
    do
    {
      ContentManagementOps_q97amq_Intf localContentManagementOps_q97amq_Intf = (ContentManagementOps_q97amq_Intf)localInvocationWrapper.getBean();
      methodState = localContentManagementOps_q97amq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try {
        AllowedMethodsHelper.pushBean(localContentManagementOps_q97amq_Intf);
        localContentManagementOps_q97amq_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localContentManagementOps_q97amq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        // The whole import is one bean call, so a retry repeats it in full.
        localContentManagementOps_q97amq_Intf.importTaxonomyCategories(paramString);
      } catch (Throwable localThrowable) {
        throwable = localThrowable;
      } finally {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localContentManagementOps_q97amq_Intf.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try {
        retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, throwable) ? 1 : 0;
      } catch (Throwable localThrowable) {
        throwable = localThrowable;
        retry = 0;
      }
    }while (retry != 0);
    try
    {
      // Same three checked types as deleteCategory are rethrown directly.
      super.__WL_postInvokeCleanup(localInvocationWrapper, throwable);

      return;
    } catch (Exception localException) {
      if ((localException instanceof EJBException))
        throw ((EJBException)localException);
      if ((localException instanceof ApplicationException))
        throw ((ApplicationException)localException);
      if ((localException instanceof ValidationException))
        throw ((ValidationException)localException);
      if ((localException instanceof AuthorizationException))
        throw ((AuthorizationException)localException);
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cms.ContentManagementOpsLogic.importTaxonomyCategories():" + EOL + 
        StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }

  /**
   * Deletes a version chosen by int number and returns the bean's int result.
   */
  public int deleteVersion(ManagedObjectVCMRef paramManagedObjectVCMRef, int paramInt) throws ApplicationException {
    Throwable throwable = null;
    int retry = 0;

    MethodDescriptor localMethodDescriptor = md_eo_deleteVersion_com_garderen_as_client_common_ref_ManagedObjectVCMRefi;

    // The int is boxed and follows the reference.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { 
      paramManagedObjectVCMRef, new Integer(paramInt) }));

    // Default 0.
    int result = 0;
    int methodState = 0;
    do
    {
      ContentManagementOps_q97amq_Intf localContentManagementOps_q97amq_Intf = (ContentManagementOps_q97amq_Intf)localInvocationWrapper.getBean();
      methodState = localContentManagementOps_q97amq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try {
        AllowedMethodsHelper.pushBean(localContentManagementOps_q97amq_Intf);
        localContentManagementOps_q97amq_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localContentManagementOps_q97amq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        // Calls the bean's int overload of deleteVersion.
        result = localContentManagementOps_q97amq_Intf.deleteVersion(paramManagedObjectVCMRef, paramInt);
      } catch (Throwable localThrowable) {
        throwable = localThrowable;
      } finally {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localContentManagementOps_q97amq_Intf.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try {
        retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, throwable) ? 1 : 0;
      } catch (Throwable localThrowable) {
        throwable = localThrowable;
        retry = 0;
      }
    }while (retry != 0);
    try
    {
      // Only ApplicationException is declared for this method.
      super.__WL_postInvokeCleanup(localInvocationWrapper, throwable);

      return result;
    } catch (Exception localException) {
      if ((localException instanceof EJBException))
        throw ((EJBException)localException);
      if ((localException instanceof ApplicationException))
        throw ((ApplicationException)localException);
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cms.ContentManagementOpsLogic.deleteVersion():" + EOL + 
        StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }

  /**
   * Deletes versions using only a Date and an int, with no reference, and returns the bean's int.
   */
  public int deleteVersions(Date paramDate, int paramInt) throws ApplicationException {
    Throwable throwable = null;
    int retry = 0;

    MethodDescriptor localMethodDescriptor = md_eo_deleteVersions_java_util_Datei;

    // The Date goes first and the boxed int second.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { 
      paramDate, new Integer(paramInt) }));

    // result is 0 unless a pass returned.
    int result = 0;
    int methodState = 0;
    do
    {
      ContentManagementOps_q97amq_Intf localContentManagementOps_q97amq_Intf = (ContentManagementOps_q97amq_Intf)localInvocationWrapper.getBean();
      methodState = localContentManagementOps_q97amq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try {
        AllowedMethodsHelper.pushBean(localContentManagementOps_q97amq_Intf);
        localContentManagementOps_q97amq_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localContentManagementOps_q97amq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        // Calls the two-argument deleteVersions on the bean, matched by argument count.
        result = localContentManagementOps_q97amq_Intf.deleteVersions(paramDate, paramInt);
      } catch (Throwable localThrowable) {
        throwable = localThrowable;
      } finally {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localContentManagementOps_q97amq_Intf.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try {
        retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, throwable) ? 1 : 0;
      } catch (Throwable localThrowable) {
        throwable = localThrowable;
        retry = 0;
      }
    }while (retry != 0);
    try
    {
      // Everything except EJBException and ApplicationException is wrapped.
      super.__WL_postInvokeCleanup(localInvocationWrapper, throwable);

      return result;
    } catch (Exception localException) {
      if ((localException instanceof EJBException))
        throw ((EJBException)localException);
      if ((localException instanceof ApplicationException))
        throw ((ApplicationException)localException);
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cms.ContentManagementOpsLogic.deleteVersions():" + EOL + 
        StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }

  /**
   * Restores the version named by ObjectId and passes a RestoreVersionParameters object through
   * untouched.
   */
  public void restoreVersion(ManagedObjectVCMRef paramManagedObjectVCMRef, ObjectId paramObjectId, RestoreVersionParameters paramRestoreVersionParameters) throws ApplicationException, AuthorizationException, ValidationException {
    Throwable throwable = null;

    MethodDescriptor localMethodDescriptor = md_eo_restoreVersion_com_garderen_as_client_common_ref_ManagedObjectVCMRefcom_vignette_cms_client_common_ObjectIdcom_vignette_as_client_common_RestoreVersionParameters;

    // The handler receives three arguments: reference, ObjectId and parameters.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { 
      paramManagedObjectVCMRef, paramObjectId, paramRestoreVersionParameters }));

    int methodState = 0;
    int retry = 0;
    do
    {
      ContentManagementOps_q97amq_Intf localContentManagementOps_q97amq_Intf = (ContentManagementOps_q97amq_Intf)localInvocationWrapper.getBean();
      methodState = localContentManagementOps_q97amq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try {
        AllowedMethodsHelper.pushBean(localContentManagementOps_q97amq_Intf);
        localContentManagementOps_q97amq_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localContentManagementOps_q97amq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        // Calls the three-argument restoreVersion on the bean.
        localContentManagementOps_q97amq_Intf.restoreVersion(paramManagedObjectVCMRef, paramObjectId, paramRestoreVersionParameters);
      } catch (Throwable localThrowable) {
        throwable = localThrowable;
      } finally {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localContentManagementOps_q97amq_Intf.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try {
        retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, throwable) ? 1 : 0;
      } catch (Throwable localThrowable) {
        throwable = localThrowable;
        retry = 0;
      }
    }while (retry != 0);
    try
    {
      // Four types are rethrown unwrapped.
      super.__WL_postInvokeCleanup(localInvocationWrapper, throwable);

      return;
    } catch (Exception localException) {
      if ((localException instanceof EJBException))
        throw ((EJBException)localException);
      if ((localException instanceof ApplicationException))
        throw ((ApplicationException)localException);
      if ((localException instanceof AuthorizationException))
        throw ((AuthorizationException)localException);
      if ((localException instanceof ValidationException))
        throw ((ValidationException)localException);
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cms.ContentManagementOpsLogic.restoreVersion():" + EOL + 
        StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }

  /**
   * Returns the int mod count for one reference; the array overload handles batches.
   */
  public int getModCount(ManagedObjectVCMRef paramManagedObjectVCMRef) throws ApplicationException, AuthorizationException, ValidationException {
    Throwable throwable = null;
    // Declared ahead of the descriptor, as in the other int-returning methods.
    int retry = 0;

    MethodDescriptor localMethodDescriptor = md_eo_getModCount_com_garderen_as_client_common_ref_ManagedObjectVCMRef;

    // The handler gets the single reference.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { 
      paramManagedObjectVCMRef }));

    int methodState = 0;
    // Starts at 0. This is also what the caller sees if no attempt returned and cleanup did not
    // throw.
    int result = 0;
    do
    {
      ContentManagementOps_q97amq_Intf localContentManagementOps_q97amq_Intf = (ContentManagementOps_q97amq_Intf)localInvocationWrapper.getBean();
      methodState = localContentManagementOps_q97amq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try {
        AllowedMethodsHelper.pushBean(localContentManagementOps_q97amq_Intf);
        localContentManagementOps_q97amq_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localContentManagementOps_q97amq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        // Copies the bean's int into result each time a pass returns.
        result = localContentManagementOps_q97amq_Intf.getModCount(paramManagedObjectVCMRef);
      } catch (Throwable localThrowable) {
        throwable = localThrowable;
      } finally {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localContentManagementOps_q97amq_Intf.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try {
        retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, throwable) ? 1 : 0;
      } catch (Throwable localThrowable) {
        throwable = localThrowable;
        retry = 0;
      }
    }while (retry != 0);
    try
    {
      // Cleanup runs after the loop; its exceptions are sorted below.
      super.__WL_postInvokeCleanup(localInvocationWrapper, throwable);

      return result;
    } catch (Exception localException) {
      if ((localException instanceof EJBException))
        throw ((EJBException)localException);
      if ((localException instanceof ApplicationException))
        throw ((ApplicationException)localException);
      if ((localException instanceof AuthorizationException))
        throw ((AuthorizationException)localException);
      if ((localException instanceof ValidationException))
        throw ((ValidationException)localException);
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cms.ContentManagementOpsLogic.getModCount():" + EOL + 
        StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }

  /**
   * Any attempt to serialize this object fails at once with an EJBException, so the local
   * reference never reaches an object stream.
   */
  private void writeObject(ObjectOutputStream paramObjectOutputStream)
    throws IOException
  {
    throw new EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
  }

  /**
   * The matching read hook fails the same way, so no instance can be rebuilt from a stream.
   */
  private void readObject(ObjectInputStream paramObjectInputStream) throws IOException, ClassNotFoundException
  {
    throw new EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
  }
}
