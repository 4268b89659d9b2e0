/*
 * Exposes record-helper operations to local callers by forwarding each interface call to a bean
 * instance that the container wrapper supplies. Each of the nine business methods follows one
 * sequence. It first calls __WL_preInvoke with the method's descriptor and its arguments packed
 * into an EJBContextHandler. It then loops: it runs the bean method under a pushed bean and a
 * temporary method state, and asks __WL_postInvokeTxRetry whether to run again. Finally it calls
 * __WL_postInvokeCleanup, whose exceptions are narrowed to EJBException or CMSException. Java
 * serialization of this object is refused in both directions.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.XMLRowSet;
import com.garderen.cms.client.ejb.IRecordHelperLocal;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collection;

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
 * Final local-object wrapper; the only state it holds is static: the business-interface class and
 * one descriptor per forwarded method.
 */
public final class RecordHelper_87m182_IRecordHelperLocalImpl
  extends StatelessLocalObject
  implements IRecordHelperLocal, PlatformConstants, Serializable
{
  /**
   * Set on the bean's session context before each forwarded call and cleared afterward, so the
   * context reports IRecordHelperLocal only while a call through this wrapper is running.
   */
  private static final Class bIClass = IRecordHelperLocal.class;
  /**
   * Each public method reads its descriptor from the static field that matches it. The descriptor
   * goes to __WL_preInvoke and into the EJBContextHandler, so each field must describe the method
   * that reads it.
   */
  public static MethodDescriptor md_eo_calculateRefsFrom_Scom_vignette_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectIdAO;
  public static MethodDescriptor md_eo_calculateRefsTo_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectIdAO;
  public static MethodDescriptor md_eo_validateKeys_com_garderen_cms_client_common_ObjectIdSAO;
  public static MethodDescriptor md_eo_toXMLWithData_com_garderen_cms_client_common_ObjectIdSAOcom_vignette_cms_client_common_ObjectIdcom_vignette_cms_client_common_XMLRowSet;
  public static MethodDescriptor md_eo_fromXML_com_garderen_cms_client_common_ObjectIdSS;
  public static MethodDescriptor md_eo_getXMLRowSet_com_garderen_cms_client_common_ObjectId;
  public static MethodDescriptor md_eo_toXML_Scom_vignette_cms_client_common_ObjectIdSAOcom_vignette_cms_client_common_ObjectId;
  public static MethodDescriptor md_eo_deleteRecordData_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectIdSAOb;
  public static MethodDescriptor md_eo_setupXMLTableSet_com_garderen_cms_client_common_ObjectIdSSS;
  
  /**
   * Forwards calculateRefsFrom to the bean and returns the bean's collection, or null if no bean
   * call completed. The same control flow is repeated in every method below, so a change to the
   * invocation pattern must be made in all nine.
   */
  public Collection calculateRefsFrom(String name, ObjectId objectId, ObjectId relatedId, Object[] values)
    throws CMSException
  {
    MethodDescriptor mD = md_eo_calculateRefsFrom_Scom_vignette_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectIdAO;
    Collection result = null;
    InvocationWrapper wrap = null;
    Throwable th = null;
    // The wrapper returned here is the handle for the rest of the call: it supplies the bean,
    // decides on retry and is cleaned up at the end. The argument array is in the bean method's
    // parameter order.
    wrap = super.__WL_preInvoke(mD, new EJBContextHandler(mD, new Object[] { name, objectId, relatedId, values }));
    // The loop has no exit condition of its own; it ends only through the break when the retry
    // check returns false. The tries counter is not read.
    for (int tries = 0;; tries++)
    {
      boolean retry = false;
      // The bean is fetched from the wrapper again on each pass, so a retried pass uses whatever
      // instance the wrapper then holds.
      RecordHelper_87m182_Intf ejb = (RecordHelper_87m182_Intf)wrap.getBean();
      // The bean's method state is saved here so the finally block can restore it after the
      // temporary value set below.
      int origState = ejb.__WL_getMethodState();
      WLSessionEJBContext ctx = null;
      try
      {
        // pushBean and popBean must stay paired; the finally block guarantees the pop even when
        // the bean method throws.
        AllowedMethodsHelper.pushBean(ejb);
        // Sets the bean's method state to 128 only for the duration of the business call; the
        // saved state is restored in the finally block.
        ejb.__WL_setMethodState(128);
        ctx = (WLSessionEJBContext)ejb.__WL_getEJBContext();
        ctx.setBusinessInterfaceClass(bIClass);
        result = ejb.calculateRefsFrom(name, objectId, relatedId, values);
      }
      catch (Throwable t)
      {
        // Any Throwable from the bean, including Errors, is captured instead of propagated, so the
        // retry check and cleanup always run and see it.
        th = t;
      }
      finally
      {
        // ctx is still null if pushBean, setting the method state or fetching the context failed,
        // so the reset is skipped rather than raising a NullPointerException inside finally.
        if (ctx != null) {
          ctx.setBusinessInterfaceClass(null);
        }
        // The original state is restored before popBean, undoing the steps of the try block in
        // reverse order.
        ejb.__WL_setMethodState(origState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        // The wrapper and the captured throwable decide whether the bean call runs again; a true
        // result starts a new pass that overwrites result.
        retry = super.__WL_postInvokeTxRetry(wrap, th);
      }
      catch (Throwable t)
      {
        // If the retry check itself fails, its throwable replaces the bean's and no further pass
        // is made, so cleanup receives the newer failure.
        th = t;
        retry = false;
      }
      if (!retry) {
        break;
      }
    }
    try
    {
      // Cleanup is given the captured throwable. A failure from the bean reaches the caller only
      // through what this call throws, because the method never rethrows th itself.
      super.__WL_postInvokeCleanup(wrap, th);
    }
    catch (Exception e)
    {
      // Only Exceptions are caught here, so an Error thrown by cleanup passes through unchanged.
      if ((e instanceof EJBException)) {
        throw ((EJBException)e);
      }
      if ((e instanceof CMSException)) {
        throw ((CMSException)e);
      }
      // Any other exception becomes an EJBException whose message names the bean method and embeds
      // the stack trace, with the original kept as cause; EOL is an inherited constant.
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.RecordHelperBean.calculateRefsFrom():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
    // Returns null when no bean call assigned result, for example when the first pass threw.
    return result;
  }
  
  /**
   * Forwards calculateRefsTo with the same sequence as calculateRefsFrom; it takes no name
   * argument, so the context handler receives three values.
   */
  public Collection calculateRefsTo(ObjectId objectId, ObjectId relatedId, Object[] values)
    throws CMSException
  {
    MethodDescriptor mD = md_eo_calculateRefsTo_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectIdAO;
    Collection result = null;
    InvocationWrapper wrap = null;
    Throwable th = null;
    // Arguments are packed in the bean method's order: objectId, relatedId, values.
    wrap = super.__WL_preInvoke(mD, new EJBContextHandler(mD, new Object[] { objectId, relatedId, values }));
    for (int tries = 0;; tries++)
    {
      boolean retry = false;
      RecordHelper_87m182_Intf ejb = (RecordHelper_87m182_Intf)wrap.getBean();
      int origState = ejb.__WL_getMethodState();
      WLSessionEJBContext ctx = null;
      try
      {
        AllowedMethodsHelper.pushBean(ejb);
        ejb.__WL_setMethodState(128);
        ctx = (WLSessionEJBContext)ejb.__WL_getEJBContext();
        ctx.setBusinessInterfaceClass(bIClass);
        // The returned collection is kept only if this call completes; a throwing pass leaves
        // result unchanged.
        result = ejb.calculateRefsTo(objectId, relatedId, values);
      }
      catch (Throwable t)
      {
        th = t;
      }
      finally
      {
        if (ctx != null) {
          ctx.setBusinessInterfaceClass(null);
        }
        ejb.__WL_setMethodState(origState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrap, th);
      }
      catch (Throwable t)
      {
        th = t;
        retry = false;
      }
      if (!retry) {
        break;
      }
    }
    try
    {
      super.__WL_postInvokeCleanup(wrap, th);
    }
    catch (Exception e)
    {
      if ((e instanceof EJBException)) {
        throw ((EJBException)e);
      }
      if ((e instanceof CMSException)) {
        throw ((CMSException)e);
      }
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.RecordHelperBean.calculateRefsTo():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
    return result;
  }
  
  /**
   * Forwards validateKeys; it returns nothing, so any validation failure reaches the caller only
   * as an exception from the cleanup step.
   */
  public void validateKeys(ObjectId objectId, String name, Object[] keys)
    throws CMSException
  {
    MethodDescriptor mD = md_eo_validateKeys_com_garderen_cms_client_common_ObjectIdSAO;
    InvocationWrapper wrap = null;
    Throwable th = null;
    // The argument array order is objectId, name, keys, matching the bean call below.
    wrap = super.__WL_preInvoke(mD, new EJBContextHandler(mD, new Object[] { objectId, name, keys }));
    for (int tries = 0;; tries++)
    {
      boolean retry = false;
      RecordHelper_87m182_Intf ejb = (RecordHelper_87m182_Intf)wrap.getBean();
      int origState = ejb.__WL_getMethodState();
      WLSessionEJBContext ctx = null;
      try
      {
        AllowedMethodsHelper.pushBean(ejb);
        ejb.__WL_setMethodState(128);
        ctx = (WLSessionEJBContext)ejb.__WL_getEJBContext();
        ctx.setBusinessInterfaceClass(bIClass);
        ejb.validateKeys(objectId, name, keys);
      }
      catch (Throwable t)
      {
        th = t;
      }
      finally
      {
        if (ctx != null) {
          ctx.setBusinessInterfaceClass(null);
        }
        ejb.__WL_setMethodState(origState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrap, th);
      }
      catch (Throwable t)
      {
        th = t;
        retry = false;
      }
      if (!retry) {
        break;
      }
    }
    try
    {
      super.__WL_postInvokeCleanup(wrap, th);
    }
    catch (Exception e)
    {
      if ((e instanceof EJBException)) {
        throw ((EJBException)e);
      }
      if ((e instanceof CMSException)) {
        throw ((CMSException)e);
      }
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.RecordHelperBean.validateKeys():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
  }
  
  /**
   * Forwards toXMLWithData, the widest call with five arguments, and returns the ObjectId the bean
   * produced.
   */
  public ObjectId toXMLWithData(ObjectId objectId, String name, Object[] values, ObjectId relatedId, XMLRowSet rowSet)
    throws CMSException
  {
    MethodDescriptor mD = md_eo_toXMLWithData_com_garderen_cms_client_common_ObjectIdSAOcom_vignette_cms_client_common_ObjectIdcom_vignette_cms_client_common_XMLRowSet;
    ObjectId result = null;
    InvocationWrapper wrap = null;
    Throwable th = null;
    // Five arguments are packed, including the XMLRowSet, in the same order the bean receives
    // them.
    wrap = super.__WL_preInvoke(mD, new EJBContextHandler(mD, new Object[] { objectId, name, values, relatedId, rowSet }));
    for (int tries = 0;; tries++)
    {
      boolean retry = false;
      RecordHelper_87m182_Intf ejb = (RecordHelper_87m182_Intf)wrap.getBean();
      int origState = ejb.__WL_getMethodState();
      WLSessionEJBContext ctx = null;
      try
      {
        AllowedMethodsHelper.pushBean(ejb);
        ejb.__WL_setMethodState(128);
        ctx = (WLSessionEJBContext)ejb.__WL_getEJBContext();
        ctx.setBusinessInterfaceClass(bIClass);
        // A retried pass calls the bean again with the same argument objects, so any changes the
        // bean made to rowSet on an earlier pass are still present.
        result = ejb.toXMLWithData(objectId, name, values, relatedId, rowSet);
      }
      catch (Throwable t)
      {
        th = t;
      }
      finally
      {
        if (ctx != null) {
          ctx.setBusinessInterfaceClass(null);
        }
        ejb.__WL_setMethodState(origState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrap, th);
      }
      catch (Throwable t)
      {
        th = t;
        retry = false;
      }
      if (!retry) {
        break;
      }
    }
    try
    {
      super.__WL_postInvokeCleanup(wrap, th);
    }
    catch (Exception e)
    {
      if ((e instanceof EJBException)) {
        throw ((EJBException)e);
      }
      if ((e instanceof CMSException)) {
        throw ((CMSException)e);
      }
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.RecordHelperBean.toXMLWithData():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
    return result;
  }
  
  /**
   * Forwards fromXML, which passes an XML string to the bean and returns nothing.
   */
  public void fromXML(ObjectId objectId, String name, String xml)
    throws CMSException
  {
    MethodDescriptor mD = md_eo_fromXML_com_garderen_cms_client_common_ObjectIdSS;
    InvocationWrapper wrap = null;
    Throwable th = null;
    // The context handler receives objectId, name and the xml string in that order.
    wrap = super.__WL_preInvoke(mD, new EJBContextHandler(mD, new Object[] { objectId, name, xml }));
    for (int tries = 0;; tries++)
    {
      boolean retry = false;
      RecordHelper_87m182_Intf ejb = (RecordHelper_87m182_Intf)wrap.getBean();
      int origState = ejb.__WL_getMethodState();
      WLSessionEJBContext ctx = null;
      try
      {
        AllowedMethodsHelper.pushBean(ejb);
        ejb.__WL_setMethodState(128);
        ctx = (WLSessionEJBContext)ejb.__WL_getEJBContext();
        ctx.setBusinessInterfaceClass(bIClass);
        ejb.fromXML(objectId, name, xml);
      }
      catch (Throwable t)
      {
        th = t;
      }
      finally
      {
        if (ctx != null) {
          ctx.setBusinessInterfaceClass(null);
        }
        ejb.__WL_setMethodState(origState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrap, th);
      }
      catch (Throwable t)
      {
        th = t;
        retry = false;
      }
      if (!retry) {
        break;
      }
    }
    try
    {
      super.__WL_postInvokeCleanup(wrap, th);
    }
    catch (Exception e)
    {
      if ((e instanceof EJBException)) {
        throw ((EJBException)e);
      }
      if ((e instanceof CMSException)) {
        throw ((CMSException)e);
      }
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.RecordHelperBean.fromXML():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
  }
  
  /**
   * Forwards getXMLRowSet, the only call with a single argument, and returns the bean's row set or
   * null.
   */
  public XMLRowSet getXMLRowSet(ObjectId objectId)
    throws CMSException
  {
    MethodDescriptor mD = md_eo_getXMLRowSet_com_garderen_cms_client_common_ObjectId;
    XMLRowSet result = null;
    InvocationWrapper wrap = null;
    Throwable th = null;
    // Even a single argument is wrapped in an Object array, because EJBContextHandler takes the
    // arguments as an array.
    wrap = super.__WL_preInvoke(mD, new EJBContextHandler(mD, new Object[] { objectId }));
    for (int tries = 0;; tries++)
    {
      boolean retry = false;
      RecordHelper_87m182_Intf ejb = (RecordHelper_87m182_Intf)wrap.getBean();
      int origState = ejb.__WL_getMethodState();
      WLSessionEJBContext ctx = null;
      try
      {
        AllowedMethodsHelper.pushBean(ejb);
        ejb.__WL_setMethodState(128);
        ctx = (WLSessionEJBContext)ejb.__WL_getEJBContext();
        ctx.setBusinessInterfaceClass(bIClass);
        result = ejb.getXMLRowSet(objectId);
      }
      catch (Throwable t)
      {
        th = t;
      }
      finally
      {
        if (ctx != null) {
          ctx.setBusinessInterfaceClass(null);
        }
        ejb.__WL_setMethodState(origState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrap, th);
      }
      catch (Throwable t)
      {
        th = t;
        retry = false;
      }
      if (!retry) {
        break;
      }
    }
    try
    {
      super.__WL_postInvokeCleanup(wrap, th);
    }
    catch (Exception e)
    {
      if ((e instanceof EJBException)) {
        throw ((EJBException)e);
      }
      if ((e instanceof CMSException)) {
        throw ((CMSException)e);
      }
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.RecordHelperBean.getXMLRowSet():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
    return result;
  }
  
  /**
   * Forwards toXML; unlike the other methods, name comes before objectId, and the same order is
   * kept in the context handler and the bean call.
   */
  public void toXML(String name, ObjectId objectId, String otherName, Object[] values, ObjectId relatedId)
    throws CMSException
  {
    MethodDescriptor mD = md_eo_toXML_Scom_vignette_cms_client_common_ObjectIdSAOcom_vignette_cms_client_common_ObjectId;
    InvocationWrapper wrap = null;
    Throwable th = null;
    // Array order: name, objectId, otherName, values, relatedId.
    wrap = super.__WL_preInvoke(mD, new EJBContextHandler(mD, new Object[] { name, objectId, otherName, values, relatedId }));
    for (int tries = 0;; tries++)
    {
      boolean retry = false;
      RecordHelper_87m182_Intf ejb = (RecordHelper_87m182_Intf)wrap.getBean();
      int origState = ejb.__WL_getMethodState();
      WLSessionEJBContext ctx = null;
      try
      {
        AllowedMethodsHelper.pushBean(ejb);
        ejb.__WL_setMethodState(128);
        ctx = (WLSessionEJBContext)ejb.__WL_getEJBContext();
        ctx.setBusinessInterfaceClass(bIClass);
        ejb.toXML(name, objectId, otherName, values, relatedId);
      }
      catch (Throwable t)
      {
        th = t;
      }
      finally
      {
        if (ctx != null) {
          ctx.setBusinessInterfaceClass(null);
        }
        ejb.__WL_setMethodState(origState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrap, th);
      }
      catch (Throwable t)
      {
        th = t;
        retry = false;
      }
      if (!retry) {
        break;
      }
    }
    try
    {
      super.__WL_postInvokeCleanup(wrap, th);
    }
    catch (Exception e)
    {
      if ((e instanceof EJBException)) {
        throw ((EJBException)e);
      }
      if ((e instanceof CMSException)) {
        throw ((CMSException)e);
      }
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.RecordHelperBean.toXML():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
  }
  
  /**
   * Forwards deleteRecordData, the only method with a primitive parameter.
   */
  public void deleteRecordData(ObjectId objectId, ObjectId relatedId, String name, Object[] values, boolean flag)
    throws CMSException
  {
    MethodDescriptor mD = md_eo_deleteRecordData_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectIdSAOb;
    InvocationWrapper wrap = null;
    Throwable th = null;
    // The boolean flag is boxed into a Boolean because the argument array holds only objects; the
    // bean call below still receives the primitive.
    wrap = super.__WL_preInvoke(mD, new EJBContextHandler(mD, new Object[] { objectId, relatedId, name, values, new Boolean(flag) }));
    for (int tries = 0;; tries++)
    {
      boolean retry = false;
      RecordHelper_87m182_Intf ejb = (RecordHelper_87m182_Intf)wrap.getBean();
      int origState = ejb.__WL_getMethodState();
      WLSessionEJBContext ctx = null;
      try
      {
        AllowedMethodsHelper.pushBean(ejb);
        ejb.__WL_setMethodState(128);
        ctx = (WLSessionEJBContext)ejb.__WL_getEJBContext();
        ctx.setBusinessInterfaceClass(bIClass);
        ejb.deleteRecordData(objectId, relatedId, name, values, flag);
      }
      catch (Throwable t)
      {
        th = t;
      }
      finally
      {
        if (ctx != null) {
          ctx.setBusinessInterfaceClass(null);
        }
        ejb.__WL_setMethodState(origState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrap, th);
      }
      catch (Throwable t)
      {
        th = t;
        retry = false;
      }
      if (!retry) {
        break;
      }
    }
    try
    {
      super.__WL_postInvokeCleanup(wrap, th);
    }
    catch (Exception e)
    {
      if ((e instanceof EJBException)) {
        throw ((EJBException)e);
      }
      if ((e instanceof CMSException)) {
        throw ((CMSException)e);
      }
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.RecordHelperBean.deleteRecordData():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
  }
  
  /**
   * Forwards setupXMLTableSet and returns the bean's result as a plain Object.
   */
  public Object setupXMLTableSet(ObjectId objectId, String name, String otherName, String value)
    throws CMSException
  {
    MethodDescriptor mD = md_eo_setupXMLTableSet_com_garderen_cms_client_common_ObjectIdSSS;
    Object result = null;
    InvocationWrapper wrap = null;
    Throwable th = null;
    // The context handler receives objectId, name, otherName and value in that order.
    wrap = super.__WL_preInvoke(mD, new EJBContextHandler(mD, new Object[] { objectId, name, otherName, value }));
    for (int tries = 0;; tries++)
    {
      boolean retry = false;
      RecordHelper_87m182_Intf ejb = (RecordHelper_87m182_Intf)wrap.getBean();
      int origState = ejb.__WL_getMethodState();
      WLSessionEJBContext ctx = null;
      try
      {
        AllowedMethodsHelper.pushBean(ejb);
        ejb.__WL_setMethodState(128);
        ctx = (WLSessionEJBContext)ejb.__WL_getEJBContext();
        ctx.setBusinessInterfaceClass(bIClass);
        result = ejb.setupXMLTableSet(objectId, name, otherName, value);
      }
      catch (Throwable t)
      {
        th = t;
      }
      finally
      {
        if (ctx != null) {
          ctx.setBusinessInterfaceClass(null);
        }
        ejb.__WL_setMethodState(origState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrap, th);
      }
      catch (Throwable t)
      {
        th = t;
        retry = false;
      }
      if (!retry) {
        break;
      }
    }
    try
    {
      super.__WL_postInvokeCleanup(wrap, th);
    }
    catch (Exception e)
    {
      if ((e instanceof EJBException)) {
        throw ((EJBException)e);
      }
      if ((e instanceof CMSException)) {
        throw ((CMSException)e);
      }
      // Any exception other than EJBException or CMSException is wrapped with the bean method name
      // and stack trace, as in the methods above.
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.RecordHelperBean.setupXMLTableSet():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
    return result;
  }
  
  /**
   * Writing this object to an ObjectOutputStream always throws, even though the class declares
   * Serializable, so a reference to it cannot be sent to a remote caller.
   */
  private void writeObject(ObjectOutputStream out)
    throws IOException
  {
    throw new EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
  }
  
  /**
   * Reading always throws the same EJBException, so a stream containing this object cannot be
   * turned back into a usable reference.
   */
  private void readObject(ObjectInputStream in)
    throws IOException, ClassNotFoundException
  {
    throw new EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
  }
}
