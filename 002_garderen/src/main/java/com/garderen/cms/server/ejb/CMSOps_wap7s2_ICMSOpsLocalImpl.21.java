/*
 * Exposes a CMS operations bean to local callers through the ICMSOpsLocal interface, sending each
 * business method through the same container call sequence on the WebLogic stateless-session base
 * class. Each method passes its method descriptor and arguments to __WL_preInvoke and takes the
 * bean from the returned InvocationWrapper. It then calls the matching bean method while the bean
 * is pushed on AllowedMethodsHelper, its method state is 128 and its context carries the business
 * interface class. After each attempt __WL_postInvokeTxRetry decides whether to run the bean call
 * again, and __WL_postInvokeCleanup then receives the last error. Exceptions leaving cleanup reach
 * the caller as EJBException or CMSException; any other Exception is wrapped in a new
 * EJBException.
 */
package com.garderen.cms.server.ejb;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.ejb.ICMSOpsLocal;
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
 * All nine public methods follow one template and differ only in the descriptor field, the
 * argument array, the bean method called, and how the result is held and returned. A change to the
 * call sequence has to be repeated in every copy to keep them consistent.
 */
public final class CMSOps_wap7s2_ICMSOpsLocalImpl extends StatelessLocalObject implements ICMSOpsLocal, PlatformConstants, Serializable {

  /**
   * Installed on the bean's context with setBusinessInterfaceClass before each bean call and
   * cleared to null in the finally block afterwards.
   */
  private static final Class bIClass = com.garderen.cms.client.ejb.ICMSOpsLocal.class;

  /**
   * Each method has one descriptor, passed both to __WL_preInvoke and to the EJBContextHandler
   * built for that call. No field is assigned in this class, so each call uses whatever value was
   * stored in the field before it.
   */
  public static MethodDescriptor md_eo_createSnapshot_com_garderen_cms_client_common_ObjectId;
  public static MethodDescriptor md_eo_addObjectsToGroup_com_garderen_cms_client_common_ObjectIdAcom_vignette_cms_client_common_ObjectId;
  public static MethodDescriptor md_eo_getCategoryIds_com_garderen_cms_client_common_ObjectIdAS;
  public static MethodDescriptor md_eo_addChildCategory_com_garderen_cms_client_common_ObjectIdS;
  public static MethodDescriptor md_eo_getRecordSourcePrimaryKeys_com_garderen_cms_client_common_ObjectId;
  public static MethodDescriptor md_eo_unimportWorkflowDefinition_com_garderen_cms_client_common_ObjectId;
  public static MethodDescriptor md_eo_removePayloadReferenceData_com_garderen_cms_client_common_ObjectIdS;
  public static MethodDescriptor md_eo_typeExists_com_garderen_cms_client_common_CMSObjectType;
  public static MethodDescriptor md_eo_getInstallOps;

  public com.garderen.cms.client.common.ObjectId createSnapshot(com.garderen.cms.client.common.ObjectId id)
    throws CMSException {
    // Holds the bean's return value across the retry loop. It keeps the value from the last bean
    // call that returned normally, or null if none did.
    Object res = null;
    Throwable error = null;
    // Returned by __WL_preInvoke and used for the whole invocation: it supplies the bean on every
    // pass and is handed to both post-invoke calls.
    InvocationWrapper wrappedLocal = null;
    int callRetryLoop = 0;

    // Runs once before the loop, however many times the bean call is retried. The
    // EJBContextHandler gets the same descriptor plus the arguments in parameter order, here a
    // one-element array holding id.
    wrappedLocal = (InvocationWrapper) super.__WL_preInvoke(md_eo_createSnapshot_com_garderen_cms_client_common_ObjectId, new EJBContextHandler(md_eo_createSnapshot_com_garderen_cms_client_common_ObjectId, new Object[]{id}));

    boolean callRetry;
    // Runs the bean call at least once and repeats it for as long as __WL_postInvokeTxRetry
    // returns true.
    do {
      // The bean is fetched from the wrapper at the start of every pass, not once, so each retry
      // calls whatever bean the wrapper holds at that point.
      CMSOps_wap7s2_Intf beanLocal = (CMSOps_wap7s2_Intf) wrappedLocal.getBean();

      // set the ejb method state
      int oldMethodState = beanLocal.__WL_getMethodState();

      // Starts as null so the finally block can tell whether the context was ever obtained.
      WLSessionEJBContext ejbContextLocal = null;
      try {
        // Registers the bean with AllowedMethodsHelper for the length of the call. The matching
        // popBean is in the finally block, so the registration is undone whether the bean call
        // returns or throws.
        AllowedMethodsHelper.pushBean(beanLocal);
        // The previous state, read just above, is put back in the finally block, so the value 128
        // applies only while this call is running.
        beanLocal.__WL_setMethodState(128);
        ejbContextLocal = (WLSessionEJBContext) beanLocal.__WL_getEJBContext();
        ejbContextLocal.setBusinessInterfaceClass(bIClass);
        // Any Throwable from the bean, checked or unchecked, is caught and stored instead of
        // escaping here. This lets the finally block and both post-invoke calls run in every case.
        res = ((CMSOps_wap7s2_Intf) beanLocal).createSnapshot(id);
      } catch (Throwable t) {
        // The stored Throwable is not rethrown by this method. It goes to __WL_postInvokeTxRetry
        // and then __WL_postInvokeCleanup, and whatever the caller sees comes out of those calls
        // or the mapping at the end.
        error = (Throwable) t;
      } finally {
        // Skips the reset when the context was never obtained. A NullPointerException thrown from
        // finally would leave the method without reaching the post-invoke calls.
        if (ejbContextLocal != null) {
          ejbContextLocal.setBusinessInterfaceClass(null);
        }
        // restore the ejb method state
        beanLocal.__WL_setMethodState(oldMethodState);
        // Popped last, after the state is restored, undoing the setup at the top of the try block
        // in reverse order.
        AllowedMethodsHelper.popBean();
      }
      try {
        // Decides from the wrapper and the current error whether to loop again. A true result
        // repeats the whole bean call, including the push, the state change and the interface
        // setup.
        callRetry = super.__WL_postInvokeTxRetry(wrappedLocal, error);
      } catch (Throwable t) {
        // If the retry check itself throws, its Throwable replaces the bean's error and the loop
        // ends, so cleanup sees the later failure.
        callRetry = false;
        error = (Throwable) t;
      }
    } while (callRetry);
    try {
      // Cleanup runs once, after the loop, with the value error holds when the loop exits.
      super.__WL_postInvokeCleanup(wrappedLocal, error);
      // Reached only if cleanup returns normally. If cleanup throws, any stored result is
      // discarded and the mapped exception is thrown instead.
      return (com.garderen.cms.client.common.ObjectId) res;
    }
    catch (Exception t) {
      // Only Exception subclasses are mapped here. An Error thrown from cleanup is not caught and
      // leaves the method unchanged.
      if (t instanceof EJBException)
        throw (EJBException) t;
      if (t instanceof CMSException)
        throw (CMSException) t;
      // Any other exception, such as an IllegalStateException, becomes a new EJBException. Its
      // message holds the bean class and method name, a platform line separator and the full stack
      // trace text, and the original is kept as the cause.
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.createSnapshot():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(t), t);
    }
  }

  public void addObjectsToGroup(com.garderen.cms.client.common.ObjectId groupId, com.garderen.cms.client.common.ObjectId[] objectIds)
    throws CMSException {
    Object res = null;
    Throwable error = null;
    InvocationWrapper wrappedLocal = null;
    int callRetryLoop = 0;

    // The context handler gets a two-element array: groupId first, then the objectIds array itself
    // as a single element rather than its contents.
    wrappedLocal = (InvocationWrapper) super.__WL_preInvoke(md_eo_addObjectsToGroup_com_garderen_cms_client_common_ObjectIdAcom_vignette_cms_client_common_ObjectId, new EJBContextHandler(md_eo_addObjectsToGroup_com_garderen_cms_client_common_ObjectIdAcom_vignette_cms_client_common_ObjectId, new Object[]{groupId, objectIds}));

    boolean callRetry;
    do {
      CMSOps_wap7s2_Intf beanLocal = (CMSOps_wap7s2_Intf) wrappedLocal.getBean();

      // set the ejb method state
      int oldMethodState = beanLocal.__WL_getMethodState();

      WLSessionEJBContext ejbContextLocal = null;
      try {
        AllowedMethodsHelper.pushBean(beanLocal);
        beanLocal.__WL_setMethodState(128);
        ejbContextLocal = (WLSessionEJBContext) beanLocal.__WL_getEJBContext();
        ejbContextLocal.setBusinessInterfaceClass(bIClass);
        ((CMSOps_wap7s2_Intf) beanLocal).addObjectsToGroup(groupId, objectIds);
      } catch (Throwable t) {
        // The bean method is void, so nothing is stored on success and res stays null. Only the
        // error path feeds the post-invoke calls.
        error = (Throwable) t;
      } finally {
        if (ejbContextLocal != null) {
          ejbContextLocal.setBusinessInterfaceClass(null);
        }
        // restore the ejb method state
        beanLocal.__WL_setMethodState(oldMethodState);
        AllowedMethodsHelper.popBean();
      }
      try {
        callRetry = super.__WL_postInvokeTxRetry(wrappedLocal, error);
      } catch (Throwable t) {
        callRetry = false;
        error = (Throwable) t;
      }
    } while (callRetry);
    try {
      // With no result to return, the method ends normally once cleanup returns. The only other
      // outcome is an exception from cleanup or from the mapping below.
      super.__WL_postInvokeCleanup(wrappedLocal, error);
    }
    catch (Exception t) {
      if (t instanceof EJBException)
        throw (EJBException) t;
      if (t instanceof CMSException)
        throw (CMSException) t;
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.addObjectsToGroup():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(t), t);
    }
  }

  public com.garderen.cms.client.common.ObjectId[] getCategoryIds(com.garderen.cms.client.common.ObjectId parentId, String[] path)
    throws CMSException {
    Object res = null;
    Throwable error = null;
    InvocationWrapper wrappedLocal = null;
    int callRetryLoop = 0;

    // Arguments go in as parentId then path, with the String array held as one element of the
    // handler's array.
    wrappedLocal = (InvocationWrapper) super.__WL_preInvoke(md_eo_getCategoryIds_com_garderen_cms_client_common_ObjectIdAS, new EJBContextHandler(md_eo_getCategoryIds_com_garderen_cms_client_common_ObjectIdAS, new Object[]{parentId, path}));

    boolean callRetry;
    do {
      CMSOps_wap7s2_Intf beanLocal = (CMSOps_wap7s2_Intf) wrappedLocal.getBean();

      // set the ejb method state
      int oldMethodState = beanLocal.__WL_getMethodState();

      WLSessionEJBContext ejbContextLocal = null;
      try {
        AllowedMethodsHelper.pushBean(beanLocal);
        beanLocal.__WL_setMethodState(128);
        ejbContextLocal = (WLSessionEJBContext) beanLocal.__WL_getEJBContext();
        ejbContextLocal.setBusinessInterfaceClass(bIClass);
        // The returned array is stored as an Object and is not copied here, so the caller gets the
        // same reference the bean returned.
        res = ((CMSOps_wap7s2_Intf) beanLocal).getCategoryIds(parentId, path);
      } catch (Throwable t) {
        error = (Throwable) t;
      } finally {
        if (ejbContextLocal != null) {
          ejbContextLocal.setBusinessInterfaceClass(null);
        }
        // restore the ejb method state
        beanLocal.__WL_setMethodState(oldMethodState);
        AllowedMethodsHelper.popBean();
      }
      try {
        callRetry = super.__WL_postInvokeTxRetry(wrappedLocal, error);
      } catch (Throwable t) {
        callRetry = false;
        error = (Throwable) t;
      }
    } while (callRetry);
    try {
      super.__WL_postInvokeCleanup(wrappedLocal, error);
      // Cast back to ObjectId[] after cleanup; a null result stays null through the cast.
      return (com.garderen.cms.client.common.ObjectId[]) res;
    }
    catch (Exception t) {
      if (t instanceof EJBException)
        throw (EJBException) t;
      if (t instanceof CMSException)
        throw (CMSException) t;
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.getCategoryIds():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(t), t);
    }
  }

  public com.garderen.cms.client.common.ObjectId addChildCategory(com.garderen.cms.client.common.ObjectId id, String name)
    throws CMSException {
    Object res = null;
    Throwable error = null;
    InvocationWrapper wrappedLocal = null;
    int callRetryLoop = 0;

    // Packs id and name in declaration order for the context handler.
    wrappedLocal = (InvocationWrapper) super.__WL_preInvoke(md_eo_addChildCategory_com_garderen_cms_client_common_ObjectIdS, new EJBContextHandler(md_eo_addChildCategory_com_garderen_cms_client_common_ObjectIdS, new Object[]{id, name}));

    boolean callRetry;
    do {
      CMSOps_wap7s2_Intf beanLocal = (CMSOps_wap7s2_Intf) wrappedLocal.getBean();

      // set the ejb method state
      int oldMethodState = beanLocal.__WL_getMethodState();

      WLSessionEJBContext ejbContextLocal = null;
      try {
        AllowedMethodsHelper.pushBean(beanLocal);
        beanLocal.__WL_setMethodState(128);
        ejbContextLocal = (WLSessionEJBContext) beanLocal.__WL_getEJBContext();
        ejbContextLocal.setBusinessInterfaceClass(bIClass);
        // The ObjectId from the bean is held in res until cleanup has returned normally.
        res = ((CMSOps_wap7s2_Intf) beanLocal).addChildCategory(id, name);
      } catch (Throwable t) {
        error = (Throwable) t;
      } finally {
        if (ejbContextLocal != null) {
          ejbContextLocal.setBusinessInterfaceClass(null);
        }
        // restore the ejb method state
        beanLocal.__WL_setMethodState(oldMethodState);
        AllowedMethodsHelper.popBean();
      }
      try {
        callRetry = super.__WL_postInvokeTxRetry(wrappedLocal, error);
      } catch (Throwable t) {
        callRetry = false;
        error = (Throwable) t;
      }
    } while (callRetry);
    try {
      super.__WL_postInvokeCleanup(wrappedLocal, error);
      // The cast is inside the try, so a value of another type raises ClassCastException, which
      // the catch below wraps in an EJBException.
      return (com.garderen.cms.client.common.ObjectId) res;
    }
    catch (Exception t) {
      if (t instanceof EJBException)
        throw (EJBException) t;
      if (t instanceof CMSException)
        throw (CMSException) t;
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.addChildCategory():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(t), t);
    }
  }

  public String[] getRecordSourcePrimaryKeys(com.garderen.cms.client.common.ObjectId recordSourceId)
    throws CMSException {
    Object res = null;
    Throwable error = null;
    InvocationWrapper wrappedLocal = null;
    int callRetryLoop = 0;

    // recordSourceId is the only element handed to the context handler.
    wrappedLocal = (InvocationWrapper) super.__WL_preInvoke(md_eo_getRecordSourcePrimaryKeys_com_garderen_cms_client_common_ObjectId, new EJBContextHandler(md_eo_getRecordSourcePrimaryKeys_com_garderen_cms_client_common_ObjectId, new Object[]{recordSourceId}));

    boolean callRetry;
    do {
      CMSOps_wap7s2_Intf beanLocal = (CMSOps_wap7s2_Intf) wrappedLocal.getBean();

      // set the ejb method state
      int oldMethodState = beanLocal.__WL_getMethodState();

      WLSessionEJBContext ejbContextLocal = null;
      try {
        AllowedMethodsHelper.pushBean(beanLocal);
        beanLocal.__WL_setMethodState(128);
        ejbContextLocal = (WLSessionEJBContext) beanLocal.__WL_getEJBContext();
        ejbContextLocal.setBusinessInterfaceClass(bIClass);
        res = ((CMSOps_wap7s2_Intf) beanLocal).getRecordSourcePrimaryKeys(recordSourceId);
      } catch (Throwable t) {
        error = (Throwable) t;
      } finally {
        if (ejbContextLocal != null) {
          ejbContextLocal.setBusinessInterfaceClass(null);
        }
        // restore the ejb method state
        beanLocal.__WL_setMethodState(oldMethodState);
        AllowedMethodsHelper.popBean();
      }
      try {
        callRetry = super.__WL_postInvokeTxRetry(wrappedLocal, error);
      } catch (Throwable t) {
        callRetry = false;
        error = (Throwable) t;
      }
    } while (callRetry);
    try {
      super.__WL_postInvokeCleanup(wrappedLocal, error);
      // Returned through a plain cast after cleanup. A non-String[] value would raise
      // ClassCastException, which the catch below turns into an EJBException.
      return (String[]) res;
    }
    catch (Exception t) {
      if (t instanceof EJBException)
        throw (EJBException) t;
      if (t instanceof CMSException)
        throw (CMSException) t;
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.getRecordSourcePrimaryKeys():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(t), t);
    }
  }

  public void unimportWorkflowDefinition(com.garderen.cms.client.common.ObjectId importId)
    throws CMSException {
    Object res = null;
    Throwable error = null;
    InvocationWrapper wrappedLocal = null;
    int callRetryLoop = 0;

    // Passes importId alone; no result is kept because the bean method returns nothing.
    wrappedLocal = (InvocationWrapper) super.__WL_preInvoke(md_eo_unimportWorkflowDefinition_com_garderen_cms_client_common_ObjectId, new EJBContextHandler(md_eo_unimportWorkflowDefinition_com_garderen_cms_client_common_ObjectId, new Object[]{importId}));

    boolean callRetry;
    do {
      CMSOps_wap7s2_Intf beanLocal = (CMSOps_wap7s2_Intf) wrappedLocal.getBean();

      // set the ejb method state
      int oldMethodState = beanLocal.__WL_getMethodState();

      WLSessionEJBContext ejbContextLocal = null;
      try {
        AllowedMethodsHelper.pushBean(beanLocal);
        beanLocal.__WL_setMethodState(128);
        ejbContextLocal = (WLSessionEJBContext) beanLocal.__WL_getEJBContext();
        ejbContextLocal.setBusinessInterfaceClass(bIClass);
        ((CMSOps_wap7s2_Intf) beanLocal).unimportWorkflowDefinition(importId);
      } catch (Throwable t) {
        error = (Throwable) t;
      } finally {
        if (ejbContextLocal != null) {
          ejbContextLocal.setBusinessInterfaceClass(null);
        }
        // restore the ejb method state
        beanLocal.__WL_setMethodState(oldMethodState);
        AllowedMethodsHelper.popBean();
      }
      try {
        callRetry = super.__WL_postInvokeTxRetry(wrappedLocal, error);
      } catch (Throwable t) {
        callRetry = false;
        error = (Throwable) t;
      }
    } while (callRetry);
    try {
      // Like addObjectsToGroup, this method ends after cleanup with nothing to return.
      super.__WL_postInvokeCleanup(wrappedLocal, error);
    }
    catch (Exception t) {
      if (t instanceof EJBException)
        throw (EJBException) t;
      if (t instanceof CMSException)
        throw (CMSException) t;
      // A CMSException from cleanup keeps its own type for the caller, matching the throws clause.
      // Any other checked exception is wrapped in the next line.
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.unimportWorkflowDefinition():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(t), t);
    }
  }

  public void removePayloadReferenceData(com.garderen.cms.client.common.ObjectId referenceDataId, String basePath)
    throws CMSException {
    Object res = null;
    Throwable error = null;
    InvocationWrapper wrappedLocal = null;
    int callRetryLoop = 0;

    // referenceDataId and basePath are packed in that order.
    wrappedLocal = (InvocationWrapper) super.__WL_preInvoke(md_eo_removePayloadReferenceData_com_garderen_cms_client_common_ObjectIdS, new EJBContextHandler(md_eo_removePayloadReferenceData_com_garderen_cms_client_common_ObjectIdS, new Object[]{referenceDataId, basePath}));

    boolean callRetry;
    do {
      CMSOps_wap7s2_Intf beanLocal = (CMSOps_wap7s2_Intf) wrappedLocal.getBean();

      // set the ejb method state
      int oldMethodState = beanLocal.__WL_getMethodState();

      WLSessionEJBContext ejbContextLocal = null;
      try {
        AllowedMethodsHelper.pushBean(beanLocal);
        beanLocal.__WL_setMethodState(128);
        ejbContextLocal = (WLSessionEJBContext) beanLocal.__WL_getEJBContext();
        ejbContextLocal.setBusinessInterfaceClass(bIClass);
        ((CMSOps_wap7s2_Intf) beanLocal).removePayloadReferenceData(referenceDataId, basePath);
      } catch (Throwable t) {
        error = (Throwable) t;
      } finally {
        if (ejbContextLocal != null) {
          ejbContextLocal.setBusinessInterfaceClass(null);
        }
        // restore the ejb method state
        beanLocal.__WL_setMethodState(oldMethodState);
        AllowedMethodsHelper.popBean();
      }
      try {
        callRetry = super.__WL_postInvokeTxRetry(wrappedLocal, error);
      } catch (Throwable t) {
        callRetry = false;
        error = (Throwable) t;
      }
    } while (callRetry);
    try {
      // A void method again: success means cleanup returned normally.
      super.__WL_postInvokeCleanup(wrappedLocal, error);
    }
    catch (Exception t) {
      if (t instanceof EJBException)
        throw (EJBException) t;
      if (t instanceof CMSException)
        throw (CMSException) t;
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.removePayloadReferenceData():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(t), t);
    }
  }

  public boolean typeExists(com.garderen.cms.client.common.CMSObjectType targetObjectType)
    throws CMSException {
    // Unlike the other result holders, this is a primitive that defaults to false. If no bean call
    // returns and cleanup still returns normally, the method reports false rather than null.
    boolean res = false;
    Throwable error = null;
    InvocationWrapper wrappedLocal = null;
    int callRetryLoop = 0;

    wrappedLocal = (InvocationWrapper) super.__WL_preInvoke(md_eo_typeExists_com_garderen_cms_client_common_CMSObjectType, new EJBContextHandler(md_eo_typeExists_com_garderen_cms_client_common_CMSObjectType, new Object[]{targetObjectType}));

    boolean callRetry;
    do {
      CMSOps_wap7s2_Intf beanLocal = (CMSOps_wap7s2_Intf) wrappedLocal.getBean();

      // set the ejb method state
      int oldMethodState = beanLocal.__WL_getMethodState();

      WLSessionEJBContext ejbContextLocal = null;
      try {
        AllowedMethodsHelper.pushBean(beanLocal);
        beanLocal.__WL_setMethodState(128);
        ejbContextLocal = (WLSessionEJBContext) beanLocal.__WL_getEJBContext();
        ejbContextLocal.setBusinessInterfaceClass(bIClass);
        res = ((CMSOps_wap7s2_Intf) beanLocal).typeExists(targetObjectType);
      } catch (Throwable t) {
        error = (Throwable) t;
      } finally {
        if (ejbContextLocal != null) {
          ejbContextLocal.setBusinessInterfaceClass(null);
        }
        // restore the ejb method state
        beanLocal.__WL_setMethodState(oldMethodState);
        AllowedMethodsHelper.popBean();
      }
      try {
        callRetry = super.__WL_postInvokeTxRetry(wrappedLocal, error);
      } catch (Throwable t) {
        callRetry = false;
        error = (Throwable) t;
      }
    } while (callRetry);
    try {
      super.__WL_postInvokeCleanup(wrappedLocal, error);
      // Returned without a cast, since the holder is already a boolean.
      return res;
    }
    catch (Exception t) {
      if (t instanceof EJBException)
        throw (EJBException) t;
      if (t instanceof CMSException)
        throw (CMSException) t;
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.typeExists():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(t), t);
    }
  }

  public com.garderen.cms.client.ejb.IInstallOps getInstallOps()
    throws CMSException {
    Object res = null;
    Throwable error = null;
    InvocationWrapper wrappedLocal = null;
    int callRetryLoop = 0;

    // getInstallOps takes no parameters, so the handler gets an empty array, not null.
    wrappedLocal = (InvocationWrapper) super.__WL_preInvoke(md_eo_getInstallOps, new EJBContextHandler(md_eo_getInstallOps, new Object[]{}));

    boolean callRetry;
    do {
      CMSOps_wap7s2_Intf beanLocal = (CMSOps_wap7s2_Intf) wrappedLocal.getBean();

      // set the ejb method state
      int oldMethodState = beanLocal.__WL_getMethodState();

      WLSessionEJBContext ejbContextLocal = null;
      try {
        AllowedMethodsHelper.pushBean(beanLocal);
        beanLocal.__WL_setMethodState(128);
        ejbContextLocal = (WLSessionEJBContext) beanLocal.__WL_getEJBContext();
        ejbContextLocal.setBusinessInterfaceClass(bIClass);
        // The object from the bean is stored unchanged. Whatever it refers to is decided by the
        // bean, not by this method.
        res = ((CMSOps_wap7s2_Intf) beanLocal).getInstallOps();
      } catch (Throwable t) {
        error = (Throwable) t;
      } finally {
        if (ejbContextLocal != null) {
          ejbContextLocal.setBusinessInterfaceClass(null);
        }
        // restore the ejb method state
        beanLocal.__WL_setMethodState(oldMethodState);
        AllowedMethodsHelper.popBean();
      }
      try {
        callRetry = super.__WL_postInvokeTxRetry(wrappedLocal, error);
      } catch (Throwable t) {
        callRetry = false;
        error = (Throwable) t;
      }
    } while (callRetry);
    try {
      super.__WL_postInvokeCleanup(wrappedLocal, error);
      // Cast to IInstallOps inside the try, so a value of another type is wrapped as an
      // EJBException by the catch below.
      return (com.garderen.cms.client.ejb.IInstallOps) res;
    }
    catch (Exception t) {
      if (t instanceof EJBException)
        throw (EJBException) t;
      if (t instanceof CMSException)
        throw (CMSException) t;
      // Same wrapping as the other methods, with the message naming getInstallOps.
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.getInstallOps():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(t), t);
    }
  }

}
