/*
 * Exposes a set of content operations through a local interface on the WebLogic EJB container,
 * wrapping each call to the underlying bean in the container's invocation protocol. Every method
 * follows the same order: it pairs its descriptor with the call's arguments in an
 * EJBContextHandler, calls __WL_preInvoke to obtain an InvocationWrapper, then calls the bean in a
 * loop until __WL_postInvokeTxRetry returns false, and finally calls __WL_postInvokeCleanup before
 * returning. A failure thrown by the bean is recorded rather than rethrown, so it reaches the
 * caller only through the retry and cleanup steps. The only state declared here is static: one
 * descriptor per method and the business interface class.
 */
package com.garderen.cms.server.ejb;
import com.garderen.cms.client.common.BulkRequest;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.TaxonomyCategory;
import com.garderen.cms.client.common.WfDefaultDefinitionBundle;
import com.garderen.cms.client.common.WfDefaultDefinitionBundleFlags;
import com.garderen.cms.client.ejb.CMSObject;
import com.garderen.cms.client.ejb.ICMSOpsLocal;
import java.io.Serializable;
import java.util.Map;

import javax.ejb.EJBException;

import weblogic.ejb.container.interfaces.WLSessionEJBContext;
import weblogic.ejb.container.internal.AllowedMethodsHelper;
import weblogic.ejb.container.internal.EJBContextHandler;
import weblogic.ejb.container.internal.InvocationWrapper;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.ejb.container.internal.StatelessLocalObject;
import weblogic.utils.PlatformConstants;
import weblogic.utils.StackTraceUtils;

// Local interface methods that forward calls to the bean with transaction retry and cleanup handling.
public final class CMSOps_wap7s2_ICMSOpsLocalImpl extends StatelessLocalObject
    implements ICMSOpsLocal, PlatformConstants, Serializable {
  /**
   * Set on the bean's context just before each bean call and reset to null in the finally block,
   * so the setting lasts only for that call.
   */
  private static final Class bIClass = ICMSOpsLocal.class;
  /**
   * One descriptor per public method, each read only by the method it names. Nothing in this class
   * assigns them, so each must already hold its descriptor when its method is first called.
   */
  public static MethodDescriptor md_eo_getCategory_com_garderen_cms_client_common_ObjectId;
  public static MethodDescriptor md_eo_createObject_com_garderen_cms_client_common_CMSObjectBundle;
  public static MethodDescriptor md_eo_licenseDurationValid;
  public static MethodDescriptor md_eo_restoreDeletedObject_com_garderen_cms_client_common_ObjectId;
  public static MethodDescriptor md_eo_getPayloadReferenceData_com_garderen_cms_client_common_ObjectIdS;
  public static MethodDescriptor md_eo_restoreSnapshots_Acom_vignette_cms_client_common_ObjectIdAcom_vignette_cms_client_common_ObjectIdbcom_vignette_cms_client_common_BulkRequest;
  public static MethodDescriptor md_eo_getParentCategory_com_garderen_cms_client_common_ObjectId;
  public static MethodDescriptor md_eo_getAllDefaults_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_WfDefaultDefinitionBundleFlags;
  public static MethodDescriptor md_eo_getDefaultFileSourceId;

  /**
   * Forwards the id to the bean's getCategory. Returns null if no pass of the bean call succeeded
   * and cleanup still returned normally.
   */
  public TaxonomyCategory getCategory(ObjectId paramObjectId1) throws CMSException {
    // Starts as null so a failed bean call leaves a defined value. The value returned is whatever
    // the last successful pass of the retry loop assigned.
    TaxonomyCategory localTaxonomyCategory = null;

    MethodDescriptor localMethodDescriptor = md_eo_getCategory_com_garderen_cms_client_common_ObjectId;

    // Pairs the descriptor with the call's arguments, here a one-element Object array holding the
    // id, and is handed to __WL_preInvoke.
    EJBContextHandler localEJBContextHandler = new EJBContextHandler(
        localMethodDescriptor,
        new Object[] { paramObjectId1 });
    // Holds the latest recorded failure. It is passed to both the retry decision and the cleanup,
    // and it is replaced if the retry check itself throws.
    Throwable localObject = null;
    // Must run before the loop, because the wrapper it returns supplies the bean on each pass and
    // is passed to the retry and cleanup calls.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(
        localMethodDescriptor,
        localEJBContextHandler);

    boolean retry;
    // The do-while guarantees at least one bean call. Further passes happen only while
    // __WL_postInvokeTxRetry returns true.
    do {
      // Fetched from the wrapper on every pass rather than once, so a retry uses whatever bean the
      // wrapper holds at that moment.
      CMSOps_wap7s2_Intf localCMSOps_wap7s2 = (CMSOps_wap7s2_Intf) localInvocationWrapper.getBean();
      // Saves the bean's current method state so the finally block can restore it however the call
      // ends.
      int j = localCMSOps_wap7s2.__WL_getMethodState();
      WLSessionEJBContext localWLEJBContextJTA = null;
      try {
        // Pairs with popBean in the finally block, which keeps the push and pop balanced even when
        // the bean call throws.
        AllowedMethodsHelper.pushBean(localCMSOps_wap7s2);
        // The bean runs with method state 128 only for the span of this call, and the saved value
        // j is written back afterwards.
        localCMSOps_wap7s2.__WL_setMethodState(128);

        // Assigned only after the cast succeeds, which is why the finally block checks for null
        // before clearing the interface class.
        localWLEJBContextJTA = (WLSessionEJBContext) localCMSOps_wap7s2.__WL_getEJBContext();
        localWLEJBContextJTA.setBusinessInterfaceClass(bIClass);

        // Any Throwable from here, including Errors, is caught below instead of propagating
        // directly.
        localTaxonomyCategory = localCMSOps_wap7s2.getCategory(paramObjectId1);
      } catch (Throwable localThrowable2) {
        // Recorded instead of rethrown so that the finally block and the retry decision always
        // run.
        localObject = localThrowable2;
      } finally {
        // Undoes the interface class set before the call, but only when the context was actually
        // obtained.
        if (localWLEJBContextJTA != null)
          localWLEJBContextJTA.setBusinessInterfaceClass(null);
        localCMSOps_wap7s2.__WL_setMethodState(j);
        AllowedMethodsHelper.popBean();
      }

      try {
        // Decides from the wrapper and the recorded failure whether to loop again. A true result
        // sends control back to fetch the bean and call it once more.
        retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, localObject);
      } catch (Throwable localThrowable1) {
        // A failure in the retry check replaces the bean's failure and ends the loop, so cleanup
        // receives the newer throwable.
        localObject = localThrowable1;
        retry = false;
      }
    }

    while (retry);

    try
    {
      // Runs once after the loop with whatever throwable the loop last recorded. The bean's own
      // failure can reach the caller only through what this call throws.
      super.__WL_postInvokeCleanup(localInvocationWrapper, localObject);
    } catch (Exception localException) {
      // Only Exceptions are caught here, so an Error from cleanup propagates unchanged.
      // EJBException and CMSException pass through as they are, matching the throws clause.
      if ((localException instanceof EJBException)) {
        throw ((EJBException) localException);
      }
      if ((localException instanceof com.garderen.cms.client.common.CMSException)) {
        throw ((com.garderen.cms.client.common.CMSException) localException);
      }
      // Any other exception, such as a checked one the interface does not declare, is wrapped in
      // an EJBException. Its message names the bean method and appends the full stack trace after
      // the EOL separator, and the original is kept as the cause.
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.getCategory():" + EOL +
          StackTraceUtils.throwable2StackTrace(localException),
          localException);
    }

    // Reached only when cleanup returned normally.
    return localTaxonomyCategory;
  }

  /**
   * Forwards the bundle to the bean's createObject using the same sequence as getCategory. The
   * result stays null unless some pass of the bean call completes.
   */
  public CMSObject createObject(CMSObjectBundle paramCMSObjectBundle) throws CMSException {
    CMSObject localCMSObject = null;

    MethodDescriptor localMethodDescriptor = md_eo_createObject_com_garderen_cms_client_common_CMSObjectBundle;

    // A one-element argument array holding the bundle, matching the single parameter.
    EJBContextHandler localEJBContextHandler = new EJBContextHandler(
        localMethodDescriptor,
        new Object[] { paramCMSObjectBundle });
    Throwable localObject = null;
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(
        localMethodDescriptor,
        localEJBContextHandler);

    boolean retry;
    do {
      // As in every method here, the bean is re-read on each retry pass, together with its method
      // state.
      CMSOps_wap7s2_Intf localCMSOps_wap7s2 = (CMSOps_wap7s2_Intf) localInvocationWrapper.getBean();
      int j = localCMSOps_wap7s2.__WL_getMethodState();
      WLSessionEJBContext localWLEJBContextJTA = null;
      try {
        AllowedMethodsHelper.pushBean(localCMSOps_wap7s2);
        // Method state is 128 during the call and is restored from j in the finally block.
        localCMSOps_wap7s2.__WL_setMethodState(128);

        localWLEJBContextJTA = (WLSessionEJBContext) localCMSOps_wap7s2.__WL_getEJBContext();
        localWLEJBContextJTA.setBusinessInterfaceClass(bIClass);

        localCMSObject = localCMSOps_wap7s2.createObject(paramCMSObjectBundle);
      } catch (Throwable localThrowable2) {
        localObject = localThrowable2;
      } finally {
        if (localWLEJBContextJTA != null)
          localWLEJBContextJTA.setBusinessInterfaceClass(null);
        localCMSOps_wap7s2.__WL_setMethodState(j);
        AllowedMethodsHelper.popBean();
      }

      try {
        // A true result repeats the whole push, call and pop sequence with the same bundle.
        retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, localObject);
      } catch (Throwable localThrowable1) {
        localObject = localThrowable1;
        retry = false;
      }
    }

    while (retry);

    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localObject);
    } catch (Exception localException) {
      if ((localException instanceof EJBException)) {
        throw ((EJBException) localException);
      }
      if ((localException instanceof com.garderen.cms.client.common.CMSException)) {
        throw ((com.garderen.cms.client.common.CMSException) localException);
      }
      // The wrapping message names createObject, so a trace identifies which forwarded call
      // failed.
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.createObject():" + EOL +
          StackTraceUtils.throwable2StackTrace(localException),
          localException);
    }

    return localCMSObject;
  }

  /**
   * Takes no arguments and forwards to the bean's licenseDurationValid. If every pass failed and
   * cleanup did not throw, the caller receives false.
   */
  public boolean licenseDurationValid() throws CMSException {
    // A primitive result cannot be null, so false is the value left by a failed call.
    boolean localBoolean = false;

    MethodDescriptor localMethodDescriptor = md_eo_licenseDurationValid;

    // With no parameters, the handler receives an empty Object array.
    EJBContextHandler localEJBContextHandler = new EJBContextHandler(
        localMethodDescriptor,
        new Object[0]);
    Throwable localObject = null;
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(
        localMethodDescriptor,
        localEJBContextHandler);

    boolean retry;
    do {
      CMSOps_wap7s2_Intf localCMSOps_wap7s2 = (CMSOps_wap7s2_Intf) localInvocationWrapper.getBean();
      int j = localCMSOps_wap7s2.__WL_getMethodState();
      WLSessionEJBContext localWLEJBContextJTA = null;
      try {
        AllowedMethodsHelper.pushBean(localCMSOps_wap7s2);
        localCMSOps_wap7s2.__WL_setMethodState(128);

        localWLEJBContextJTA = (WLSessionEJBContext) localCMSOps_wap7s2.__WL_getEJBContext();
        localWLEJBContextJTA.setBusinessInterfaceClass(bIClass);

        // Overwritten only when the bean call returns, so a throw keeps the previous value.
        localBoolean = localCMSOps_wap7s2.licenseDurationValid();
      } catch (Throwable localThrowable2) {
        localObject = localThrowable2;
      } finally {
        if (localWLEJBContextJTA != null)
          localWLEJBContextJTA.setBusinessInterfaceClass(null);
        localCMSOps_wap7s2.__WL_setMethodState(j);
        AllowedMethodsHelper.popBean();
      }

      try {
        retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, localObject);
      } catch (Throwable localThrowable1) {
        localObject = localThrowable1;
        retry = false;
      }
    }

    while (retry);

    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localObject);
    } catch (Exception localException) {
      if ((localException instanceof EJBException)) {
        throw ((EJBException) localException);
      }
      if ((localException instanceof com.garderen.cms.client.common.CMSException)) {
        throw ((com.garderen.cms.client.common.CMSException) localException);
      }
      // Unexpected exceptions are wrapped the same way, with this method named in the message.
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.licenseDurationValid():" + EOL +
          StackTraceUtils.throwable2StackTrace(localException),
          localException);
    }

    return localBoolean;
  }

  /**
   * Forwards the id to the bean's restoreDeletedObject under the same retry and cleanup sequence,
   * returning null when no pass succeeded.
   */
  public CMSObject restoreDeletedObject(ObjectId paramObjectId1) throws CMSException {
    CMSObject localCMSObject = null;

    MethodDescriptor localMethodDescriptor = md_eo_restoreDeletedObject_com_garderen_cms_client_common_ObjectId;

    EJBContextHandler localEJBContextHandler = new EJBContextHandler(
        localMethodDescriptor,
        new Object[] { paramObjectId1 });
    Throwable localObject = null;
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(
        localMethodDescriptor,
        localEJBContextHandler);

    boolean retry;
    do {
      CMSOps_wap7s2_Intf localCMSOps_wap7s2 = (CMSOps_wap7s2_Intf) localInvocationWrapper.getBean();
      int j = localCMSOps_wap7s2.__WL_getMethodState();
      WLSessionEJBContext localWLEJBContextJTA = null;
      try {
        AllowedMethodsHelper.pushBean(localCMSOps_wap7s2);
        localCMSOps_wap7s2.__WL_setMethodState(128);

        localWLEJBContextJTA = (WLSessionEJBContext) localCMSOps_wap7s2.__WL_getEJBContext();
        localWLEJBContextJTA.setBusinessInterfaceClass(bIClass);

        // Any throwable from the bean is recorded and later judged by the retry check.
        localCMSObject = localCMSOps_wap7s2.restoreDeletedObject(paramObjectId1);
      } catch (Throwable localThrowable2) {
        localObject = localThrowable2;
      } finally {
        if (localWLEJBContextJTA != null)
          localWLEJBContextJTA.setBusinessInterfaceClass(null);
        localCMSOps_wap7s2.__WL_setMethodState(j);
        AllowedMethodsHelper.popBean();
      }

      try {
        retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, localObject);
      } catch (Throwable localThrowable1) {
        localObject = localThrowable1;
        retry = false;
      }
    }

    while (retry);

    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localObject);
    } catch (Exception localException) {
      if ((localException instanceof EJBException)) {
        throw ((EJBException) localException);
      }
      if ((localException instanceof com.garderen.cms.client.common.CMSException)) {
        throw ((com.garderen.cms.client.common.CMSException) localException);
      }
      // The message names restoreDeletedObject. CMSException and EJBException from cleanup bypass
      // this wrapping.
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.restoreDeletedObject():" + EOL +
          StackTraceUtils.throwable2StackTrace(localException),
          localException);
    }

    return localCMSObject;
  }

  /**
   * Forwards an id and a string to the bean's getPayloadReferenceData and returns the bean's raw
   * Map, or null if no pass succeeded.
   */
  public Map getPayloadReferenceData(ObjectId paramObjectId1, String paramString) throws CMSException {
    Map localMap = null;

    MethodDescriptor localMethodDescriptor = md_eo_getPayloadReferenceData_com_garderen_cms_client_common_ObjectIdS;

    // Arguments are placed in the array in parameter order: the id first, then the string.
    EJBContextHandler localEJBContextHandler = new EJBContextHandler(
        localMethodDescriptor,
        new Object[] { paramObjectId1, paramString });
    Throwable localObject = null;
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(
        localMethodDescriptor,
        localEJBContextHandler);

    boolean retry;
    do {
      CMSOps_wap7s2_Intf localCMSOps_wap7s2 = (CMSOps_wap7s2_Intf) localInvocationWrapper.getBean();
      int j = localCMSOps_wap7s2.__WL_getMethodState();
      WLSessionEJBContext localWLEJBContextJTA = null;
      try {
        AllowedMethodsHelper.pushBean(localCMSOps_wap7s2);
        localCMSOps_wap7s2.__WL_setMethodState(128);

        localWLEJBContextJTA = (WLSessionEJBContext) localCMSOps_wap7s2.__WL_getEJBContext();
        localWLEJBContextJTA.setBusinessInterfaceClass(bIClass);

        // The same two arguments are reused unchanged on every retry pass.
        localMap = localCMSOps_wap7s2.getPayloadReferenceData(paramObjectId1, paramString);
      } catch (Throwable localThrowable2) {
        localObject = localThrowable2;
      } finally {
        if (localWLEJBContextJTA != null)
          localWLEJBContextJTA.setBusinessInterfaceClass(null);
        localCMSOps_wap7s2.__WL_setMethodState(j);
        AllowedMethodsHelper.popBean();
      }

      try {
        retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, localObject);
      } catch (Throwable localThrowable1) {
        localObject = localThrowable1;
        retry = false;
      }
    }

    while (retry);

    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localObject);
    } catch (Exception localException) {
      if ((localException instanceof EJBException)) {
        throw ((EJBException) localException);
      }
      if ((localException instanceof com.garderen.cms.client.common.CMSException)) {
        throw ((com.garderen.cms.client.common.CMSException) localException);
      }
      // The message names getPayloadReferenceData.
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.getPayloadReferenceData():" + EOL +
          StackTraceUtils.throwable2StackTrace(localException),
          localException);
    }

    return localMap;
  }

  /**
   * Has no return value, so a normal return after cleanup is the only sign to the caller that the
   * restore went through.
   */
  public void restoreSnapshots(ObjectId[] paramArrayOfObjectId1, ObjectId[] paramArrayOfObjectId2, boolean paramBoolean, BulkRequest paramBulkRequest)
      throws CMSException {
    MethodDescriptor localMethodDescriptor = md_eo_restoreSnapshots_Acom_vignette_cms_client_common_ObjectIdAcom_vignette_cms_client_common_ObjectIdbcom_vignette_cms_client_common_BulkRequest;

    // The boolean is boxed because an Object array cannot hold a primitive. The two arrays and the
    // bulk request go in as the same references the bean receives.
    EJBContextHandler localEJBContextHandler = new EJBContextHandler(
        localMethodDescriptor,
        new Object[] { paramArrayOfObjectId1, paramArrayOfObjectId2, new Boolean(paramBoolean), paramBulkRequest });
    Throwable localObject = null;
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(
        localMethodDescriptor,
        localEJBContextHandler);

    boolean retry;
    do {
      CMSOps_wap7s2_Intf localCMSOps_wap7s2 = (CMSOps_wap7s2_Intf) localInvocationWrapper.getBean();
      int j = localCMSOps_wap7s2.__WL_getMethodState();
      WLSessionEJBContext localWLEJBContextJTA = null;
      try {
        AllowedMethodsHelper.pushBean(localCMSOps_wap7s2);
        localCMSOps_wap7s2.__WL_setMethodState(128);

        localWLEJBContextJTA = (WLSessionEJBContext) localCMSOps_wap7s2.__WL_getEJBContext();
        localWLEJBContextJTA.setBusinessInterfaceClass(bIClass);

        // The bean gets the primitive boolean directly, not the boxed copy held by the handler.
        localCMSOps_wap7s2.restoreSnapshots(paramArrayOfObjectId1, paramArrayOfObjectId2, paramBoolean, paramBulkRequest);
      } catch (Throwable localThrowable2) {
        localObject = localThrowable2;
      } finally {
        if (localWLEJBContextJTA != null)
          localWLEJBContextJTA.setBusinessInterfaceClass(null);
        localCMSOps_wap7s2.__WL_setMethodState(j);
        AllowedMethodsHelper.popBean();
      }

      try {
        // With no result to keep, a retry simply repeats the bean call with the same four
        // arguments.
        retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, localObject);
      } catch (Throwable localThrowable1) {
        localObject = localThrowable1;
        retry = false;
      }
    }

    while (retry);

    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localObject);
    } catch (Exception localException) {
      if ((localException instanceof EJBException)) {
        throw ((EJBException) localException);
      }
      if ((localException instanceof com.garderen.cms.client.common.CMSException)) {
        throw ((com.garderen.cms.client.common.CMSException) localException);
      }
      // The message names restoreSnapshots. After this block the method ends without a return
      // statement.
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.restoreSnapshots():" + EOL +
          StackTraceUtils.throwable2StackTrace(localException),
          localException);
    }
  }

  /**
   * Forwards the id to the bean's getParentCategory and returns the bean's ObjectId, or null if no
   * pass succeeded.
   */
  public ObjectId getParentCategory(ObjectId paramObjectId1) throws CMSException {
    ObjectId localObjectId = null;

    MethodDescriptor localMethodDescriptor = md_eo_getParentCategory_com_garderen_cms_client_common_ObjectId;

    // One-element argument array holding the id whose parent is requested.
    EJBContextHandler localEJBContextHandler = new EJBContextHandler(
        localMethodDescriptor,
        new Object[] { paramObjectId1 });
    Throwable localObject = null;
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(
        localMethodDescriptor,
        localEJBContextHandler);

    boolean retry;
    do {
      CMSOps_wap7s2_Intf localCMSOps_wap7s2 = (CMSOps_wap7s2_Intf) localInvocationWrapper.getBean();
      int j = localCMSOps_wap7s2.__WL_getMethodState();
      WLSessionEJBContext localWLEJBContextJTA = null;
      try {
        AllowedMethodsHelper.pushBean(localCMSOps_wap7s2);
        localCMSOps_wap7s2.__WL_setMethodState(128);

        localWLEJBContextJTA = (WLSessionEJBContext) localCMSOps_wap7s2.__WL_getEJBContext();
        localWLEJBContextJTA.setBusinessInterfaceClass(bIClass);

        // Set only when the bean call returns, so null from a failed pass is indistinguishable
        // from a null returned by the bean.
        localObjectId = localCMSOps_wap7s2.getParentCategory(paramObjectId1);
      } catch (Throwable localThrowable2) {
        localObject = localThrowable2;
      } finally {
        if (localWLEJBContextJTA != null)
          localWLEJBContextJTA.setBusinessInterfaceClass(null);
        localCMSOps_wap7s2.__WL_setMethodState(j);
        AllowedMethodsHelper.popBean();
      }

      try {
        retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, localObject);
      } catch (Throwable localThrowable1) {
        localObject = localThrowable1;
        retry = false;
      }
    }

    while (retry);

    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localObject);
    } catch (Exception localException) {
      if ((localException instanceof EJBException)) {
        throw ((EJBException) localException);
      }
      if ((localException instanceof com.garderen.cms.client.common.CMSException)) {
        throw ((com.garderen.cms.client.common.CMSException) localException);
      }
      // The message names getParentCategory.
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.getParentCategory():" + EOL +
          StackTraceUtils.throwable2StackTrace(localException),
          localException);
    }

    return localObjectId;
  }

  /**
   * Forwards an id and a flags object to the bean's getAllDefaults and returns its array of
   * bundles, or null if no pass succeeded.
   */
  public WfDefaultDefinitionBundle[] getAllDefaults(ObjectId paramObjectId, WfDefaultDefinitionBundleFlags paramWfDefaultDefinitionBundleFlags)
      throws CMSException {
    WfDefaultDefinitionBundle[] localArrayOfWfDefaultDefinitionBundle = null;

    MethodDescriptor localMethodDescriptor = md_eo_getAllDefaults_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_WfDefaultDefinitionBundleFlags;

    // The id comes first and the flags second, matching the parameter order.
    EJBContextHandler localEJBContextHandler = new EJBContextHandler(
        localMethodDescriptor,
        new Object[] { paramObjectId, paramWfDefaultDefinitionBundleFlags });
    Throwable localObject = null;
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(
        localMethodDescriptor,
        localEJBContextHandler);

    boolean retry;
    do {
      CMSOps_wap7s2_Intf localCMSOps_wap7s2 = (CMSOps_wap7s2_Intf) localInvocationWrapper.getBean();
      int j = localCMSOps_wap7s2.__WL_getMethodState();
      WLSessionEJBContext localWLEJBContextJTA = null;
      try {
        AllowedMethodsHelper.pushBean(localCMSOps_wap7s2);
        localCMSOps_wap7s2.__WL_setMethodState(128);

        localWLEJBContextJTA = (WLSessionEJBContext) localCMSOps_wap7s2.__WL_getEJBContext();
        localWLEJBContextJTA.setBusinessInterfaceClass(bIClass);

        // The array from the bean is returned as is, with no copy made here.
        localArrayOfWfDefaultDefinitionBundle = localCMSOps_wap7s2.getAllDefaults(paramObjectId, paramWfDefaultDefinitionBundleFlags);
      } catch (Throwable localThrowable2) {
        localObject = localThrowable2;
      } finally {
        if (localWLEJBContextJTA != null)
          localWLEJBContextJTA.setBusinessInterfaceClass(null);
        localCMSOps_wap7s2.__WL_setMethodState(j);
        AllowedMethodsHelper.popBean();
      }

      try {
        retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, localObject);
      } catch (Throwable localThrowable1) {
        localObject = localThrowable1;
        retry = false;
      }
    }

    while (retry);

    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localObject);
    } catch (Exception localException) {
      if ((localException instanceof EJBException)) {
        throw ((EJBException) localException);
      }
      if ((localException instanceof com.garderen.cms.client.common.CMSException)) {
        throw ((com.garderen.cms.client.common.CMSException) localException);
      }
      // The message names getAllDefaults.
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.getAllDefaults():" + EOL +
          StackTraceUtils.throwable2StackTrace(localException),
          localException);
    }

    return localArrayOfWfDefaultDefinitionBundle;
  }

  /**
   * Takes no arguments and returns the id from the bean's getDefaultFileSourceId, or null if no
   * pass succeeded.
   */
  public ObjectId getDefaultFileSourceId() throws CMSException {
    ObjectId localObjectId = null;

    MethodDescriptor localMethodDescriptor = md_eo_getDefaultFileSourceId;

    // An empty argument array, as in licenseDurationValid.
    EJBContextHandler localEJBContextHandler = new EJBContextHandler(
        localMethodDescriptor,
        new Object[0]);
    Throwable localObject = null;
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(
        localMethodDescriptor,
        localEJBContextHandler);

    boolean retry;
    do {
      CMSOps_wap7s2_Intf localCMSOps_wap7s2 = (CMSOps_wap7s2_Intf) localInvocationWrapper.getBean();
      int j = localCMSOps_wap7s2.__WL_getMethodState();
      WLSessionEJBContext localWLEJBContextJTA = null;
      try {
        AllowedMethodsHelper.pushBean(localCMSOps_wap7s2);
        localCMSOps_wap7s2.__WL_setMethodState(128);

        localWLEJBContextJTA = (WLSessionEJBContext) localCMSOps_wap7s2.__WL_getEJBContext();
        localWLEJBContextJTA.setBusinessInterfaceClass(bIClass);

        // Any throwable from this call is recorded for the retry decision rather than thrown.
        localObjectId = localCMSOps_wap7s2.getDefaultFileSourceId();
      } catch (Throwable localThrowable2) {
        localObject = localThrowable2;
      } finally {
        if (localWLEJBContextJTA != null)
          localWLEJBContextJTA.setBusinessInterfaceClass(null);
        localCMSOps_wap7s2.__WL_setMethodState(j);
        AllowedMethodsHelper.popBean();
      }

      try {
        retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, localObject);
      } catch (Throwable localThrowable1) {
        localObject = localThrowable1;
        retry = false;
      }
    }

    while (retry);

    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localObject);
    } catch (Exception localException) {
      if ((localException instanceof EJBException)) {
        throw ((EJBException) localException);
      }
      if ((localException instanceof com.garderen.cms.client.common.CMSException)) {
        throw ((com.garderen.cms.client.common.CMSException) localException);
      }
      // The message names getDefaultFileSourceId.
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.getDefaultFileSourceId():" + EOL +
          StackTraceUtils.throwable2StackTrace(localException),
          localException);
    }

    // Reached only after cleanup returns normally.
    return localObjectId;
  }
}
