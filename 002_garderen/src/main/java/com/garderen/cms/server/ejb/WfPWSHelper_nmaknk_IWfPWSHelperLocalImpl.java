/*
 * Passes each call on the local business interface to a session bean instance supplied by the
 * container, and runs it between the container's pre-invoke, transaction-retry and cleanup steps.
 * Every public method follows the same sequence. __WL_preInvoke receives the method's static
 * MethodDescriptor and its arguments. A loop then fetches the bean, switches it into the
 * business-call state, calls the same-named method on it, restores that state, and asks
 * __WL_postInvokeTxRetry whether to run again. Finally __WL_postInvokeCleanup settles the outcome,
 * and the result is returned or the exception is rethrown. Java serialization of the object is
 * refused in both directions.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.ejb.IWfPWSHelperLocal;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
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
 * The class declares Serializable, but its writeObject and readObject hooks always throw, so Java
 * serialization of an instance fails in both directions.
 */
public final class WfPWSHelper_nmaknk_IWfPWSHelperLocalImpl extends StatelessLocalObject implements IWfPWSHelperLocal, PlatformConstants, Serializable {
  /**
   * Set on the bean's context only while each business call runs and cleared to null in finally,
   * so the bean sees this interface only during the call.
   */
  private static final Class bIClass = IWfPWSHelperLocal.class;
  /**
   * There is one public static descriptor per business method, and the two createAndImportProgram
   * overloads have separate descriptors. Each method passes its own descriptor to __WL_preInvoke
   * and to the EJBContextHandler, so a descriptor swapped between methods would misdescribe the
   * call.
   */
  public static MethodDescriptor md_eo_createAndImportProgram_SSScom_vignette_cms_client_common_ObjectIdAcom_vignette_cms_client_common_ObjectId;
  public static MethodDescriptor md_eo_importProgram_com_garderen_cms_client_common_ObjectIdS;
  public static MethodDescriptor md_eo_createAndImportProgram_SSSAcom_vignette_cms_client_common_ObjectId;
  public static MethodDescriptor md_eo_getPWSRecordSrcName;
  public static MethodDescriptor md_eo_createProgramObject_SSAcom_vignette_cms_client_common_ObjectId;

  /**
   * The five-argument overload. Its arguments are forwarded unchanged to the bean's method of the
   * same signature, and the bean's ObjectId is returned after the container's post-invoke steps.
   */
  public ObjectId createAndImportProgram(String paramString1, String paramString2, String paramString3, ObjectId paramObjectId, ObjectId[] paramArrayOfObjectId) throws CMSException {
    Throwable localThrowable = null;
    Object localObject1 = null;

    MethodDescriptor localMethodDescriptor1 = md_eo_createAndImportProgram_SSScom_vignette_cms_client_common_ObjectIdAcom_vignette_cms_client_common_ObjectId;
    // Pre-invoke runs once, before the loop, so every retry reuses the same InvocationWrapper. The
    // arguments go to the context handler in declaration order: the three strings, the single
    // ObjectId, then the array.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor1, new EJBContextHandler(localMethodDescriptor1, new Object[] { paramString1, paramString2, paramString3, paramObjectId, paramArrayOfObjectId }));
    ObjectId localObjectId = null;

    int i = 0;
    boolean retry;
    do {
      // The bean is fetched from the wrapper inside the loop, on every pass, so the retry path
      // always asks the wrapper for the instance rather than reusing one held from an earlier
      // pass.
      WfPWSHelper_nmaknk_Intf localWfPWSHelper_nmaknk_Intf = (WfPWSHelper_nmaknk_Intf)localInvocationWrapper.getBean();
      // The bean's current state is saved here so that finally can restore it whether the call
      // succeeds or throws. Between those points the state is 128.
      int methodState = localWfPWSHelper_nmaknk_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try {
        // pushBean is paired with popBean in finally. If popBean were skipped when the business
        // method throws, the stack would be left with an extra entry after the call.
        AllowedMethodsHelper.pushBean(localWfPWSHelper_nmaknk_Intf);
        localWfPWSHelper_nmaknk_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localWfPWSHelper_nmaknk_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);

        localObjectId = localWfPWSHelper_nmaknk_Intf.createAndImportProgram(paramString1, paramString2, paramString3, paramObjectId, paramArrayOfObjectId);
      } catch (Throwable localThrowable1) {
        localThrowable = localThrowable1;
      } finally {
        // The context can still be null if pushBean, setMethodState or the context fetch threw,
        // hence the check before clearing the interface class.
        if (localWLSessionEJBContext != null) localWLSessionEJBContext.setBusinessInterfaceClass(null);
        localWfPWSHelper_nmaknk_Intf.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try {
        // The container receives this pass's throwable (null on success), and a true result runs
        // the loop again. The next pass overwrites localObjectId and may replace localThrowable.
        retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      } catch (Throwable localThrowable2) {
        // If the retry check itself throws, that throwable replaces the business one and the loop
        // stops, so cleanup sees only the later failure.
        localThrowable = localThrowable2;
        retry = false;
      }
    }
    while (retry);
    try {
      // Cleanup receives the final throwable, and any exception it throws goes to the catch below.
      // If it returns normally, the method returns the value from the last pass, which stays null
      // if that pass never finished the bean call.
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);

      return localObjectId;
    } catch (Exception localException) {
      // Only Exception is caught, so an Error thrown by cleanup propagates unchanged. EJBException
      // and the declared CMSException pass through as they are; any other exception is wrapped
      // below.
      if ((localException instanceof EJBException)) {
        throw ((EJBException)localException);
      }
      if ((localException instanceof CMSException)) {
        throw ((CMSException)localException);
      }

      // The stack trace text is placed after a line separator, and the exception is also kept as
      // the cause.
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfPWSHelperBean.createAndImportProgram():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }

  /**
   * Forwards an ObjectId and a string to the bean's importProgram, using the same pre-invoke,
   * retry and cleanup sequence and the same exception mapping as the other methods.
   */
  public ObjectId importProgram(ObjectId paramObjectId, String paramString) throws CMSException {
    Throwable localThrowable = null;
    Object localObject1 = null;

    MethodDescriptor localMethodDescriptor1 = md_eo_importProgram_com_garderen_cms_client_common_ObjectIdS;
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor1, new EJBContextHandler(localMethodDescriptor1, new Object[] { paramObjectId, paramString }));
    ObjectId localObjectId = null;

    int i = 0;
    boolean retry;
    do {
      WfPWSHelper_nmaknk_Intf localWfPWSHelper_nmaknk_Intf = (WfPWSHelper_nmaknk_Intf)localInvocationWrapper.getBean();
      int methodState = localWfPWSHelper_nmaknk_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try {
        AllowedMethodsHelper.pushBean(localWfPWSHelper_nmaknk_Intf);
        localWfPWSHelper_nmaknk_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localWfPWSHelper_nmaknk_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);

        localObjectId = localWfPWSHelper_nmaknk_Intf.importProgram(paramObjectId, paramString);
      } catch (Throwable localThrowable1) {
        localThrowable = localThrowable1;
      } finally {
        if (localWLSessionEJBContext != null) localWLSessionEJBContext.setBusinessInterfaceClass(null);
        localWfPWSHelper_nmaknk_Intf.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try {
        retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      } catch (Throwable localThrowable2) {
        localThrowable = localThrowable2;
        retry = false;
      }
    }
    while (retry);
    try {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);

      return localObjectId;
    } catch (Exception localException) {
      if ((localException instanceof EJBException)) {
        throw ((EJBException)localException);
      }
      if ((localException instanceof CMSException)) {
        throw ((CMSException)localException);
      }

      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfPWSHelperBean.importProgram():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }

  public ObjectId createAndImportProgram(String paramString1, String paramString2, String paramString3, ObjectId[] paramArrayOfObjectId)
    throws CMSException
  {
    Throwable localThrowable = null;
    Object localObject1 = null;

    MethodDescriptor localMethodDescriptor1 = md_eo_createAndImportProgram_SSSAcom_vignette_cms_client_common_ObjectId;
    // Unlike the five-argument overload, there is no single ObjectId argument, so the handler's
    // array holds four elements: three strings and the array.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor1, new EJBContextHandler(localMethodDescriptor1, new Object[] { paramString1, paramString2, paramString3, paramArrayOfObjectId }));
    ObjectId localObjectId = null;

    int i = 0;
    boolean retry;
    do {
      WfPWSHelper_nmaknk_Intf localWfPWSHelper_nmaknk_Intf = (WfPWSHelper_nmaknk_Intf)localInvocationWrapper.getBean();
      int methodState = localWfPWSHelper_nmaknk_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try {
        AllowedMethodsHelper.pushBean(localWfPWSHelper_nmaknk_Intf);
        localWfPWSHelper_nmaknk_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localWfPWSHelper_nmaknk_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);

        localObjectId = localWfPWSHelper_nmaknk_Intf.createAndImportProgram(paramString1, paramString2, paramString3, paramArrayOfObjectId);
      } catch (Throwable localThrowable1) {
        localThrowable = localThrowable1;
      } finally {
        if (localWLSessionEJBContext != null) localWLSessionEJBContext.setBusinessInterfaceClass(null);
        localWfPWSHelper_nmaknk_Intf.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try {
        retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      } catch (Throwable localThrowable2) {
        localThrowable = localThrowable2;
        retry = false;
      }
    }
    while (retry);
    try {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);

      return localObjectId;
    } catch (Exception localException) {
      if ((localException instanceof EJBException)) {
        throw ((EJBException)localException);
      }
      if ((localException instanceof CMSException)) {
        throw ((CMSException)localException);
      }

      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfPWSHelperBean.createAndImportProgram():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }

  /**
   * This method declares no checked exception, so its catch passes only EJBException through. Any
   * other exception reaching it, CMSException included, comes back wrapped in an EJBException.
   */
  public String getPWSRecordSrcName() {
    Throwable localThrowable = null;
    Object localObject1 = null;

    MethodDescriptor localMethodDescriptor1 = md_eo_getPWSRecordSrcName;
    // An empty argument array is passed because the method takes no parameters. The handler still
    // receives the descriptor.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor1, new EJBContextHandler(localMethodDescriptor1, new Object[0]));
    String str = null;

    int i = 0;
    boolean retry;
    do {
      WfPWSHelper_nmaknk_Intf localWfPWSHelper_nmaknk_Intf = (WfPWSHelper_nmaknk_Intf)localInvocationWrapper.getBean();
      int methodState = localWfPWSHelper_nmaknk_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try {
        AllowedMethodsHelper.pushBean(localWfPWSHelper_nmaknk_Intf);
        localWfPWSHelper_nmaknk_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localWfPWSHelper_nmaknk_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);

        str = localWfPWSHelper_nmaknk_Intf.getPWSRecordSrcName();
      } catch (Throwable localThrowable1) {
        localThrowable = localThrowable1;
      } finally {
        if (localWLSessionEJBContext != null) localWLSessionEJBContext.setBusinessInterfaceClass(null);
        localWfPWSHelper_nmaknk_Intf.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try {
        retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      } catch (Throwable localThrowable2) {
        localThrowable = localThrowable2;
        retry = false;
      }
    }
    while (retry);
    try {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);

      return str;
    } catch (Exception localException) {
      if ((localException instanceof EJBException)) {
        throw ((EJBException)localException);
      }

      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfPWSHelperBean.getPWSRecordSrcName():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }

  /**
   * Forwards two strings and an ObjectId array to the bean's createProgramObject and returns the
   * resulting ObjectId. The exception mapping matches createAndImportProgram.
   */
  public ObjectId createProgramObject(String paramString1, String paramString2, ObjectId[] paramArrayOfObjectId) throws CMSException {
    Throwable localThrowable = null;
    Object localObject1 = null;

    MethodDescriptor localMethodDescriptor1 = md_eo_createProgramObject_SSAcom_vignette_cms_client_common_ObjectId;
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor1, new EJBContextHandler(localMethodDescriptor1, new Object[] { paramString1, paramString2, paramArrayOfObjectId }));
    ObjectId localObjectId = null;

    int i = 0;
    boolean retry;
    do {
      WfPWSHelper_nmaknk_Intf localWfPWSHelper_nmaknk_Intf = (WfPWSHelper_nmaknk_Intf)localInvocationWrapper.getBean();
      int methodState = localWfPWSHelper_nmaknk_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try {
        AllowedMethodsHelper.pushBean(localWfPWSHelper_nmaknk_Intf);
        localWfPWSHelper_nmaknk_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localWfPWSHelper_nmaknk_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);

        localObjectId = localWfPWSHelper_nmaknk_Intf.createProgramObject(paramString1, paramString2, paramArrayOfObjectId);
      } catch (Throwable localThrowable1) {
        localThrowable = localThrowable1;
      } finally {
        if (localWLSessionEJBContext != null) localWLSessionEJBContext.setBusinessInterfaceClass(null);
        localWfPWSHelper_nmaknk_Intf.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try {
        retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      } catch (Throwable localThrowable2) {
        localThrowable = localThrowable2;
        retry = false;
      }
    }
    while (retry);
    try {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);

      return localObjectId;
    } catch (Exception localException) {
      if ((localException instanceof EJBException)) {
        throw ((EJBException)localException);
      }
      if ((localException instanceof CMSException)) {
        throw ((CMSException)localException);
      }

      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfPWSHelperBean.createProgramObject():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }

  /**
   * Any attempt to serialize this object ends in an EJBException before anything is written, and
   * the message explains that local references are limited to co-located clients.
   */
  private void writeObject(ObjectOutputStream paramObjectOutputStream) throws IOException {
    throw new EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
  }

  /**
   * Deserialization is refused with the same EJBException, so an instance can never be rebuilt
   * from a stream.
   */
  private void readObject(ObjectInputStream paramObjectInputStream) throws IOException, ClassNotFoundException {
    throw new EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
  }
}
