/*
 * Runs each ICMSOpsLocal operation for co-located callers on a bean instance taken from the
 * container's invocation wrapper. Every business method follows the same sequence. It calls
 * __WL_preInvoke with the method's descriptor and arguments, then loops: it takes the bean,
 * switches its method state and business interface class around the bean call, restores both in
 * finally, and asks __WL_postInvokeTxRetry whether to run the call again. __WL_postInvokeCleanup
 * then ends the invocation; EJBException and CMSException raised there pass through, and any other
 * Exception is wrapped in an EJBException. Both serialization hooks throw, so instances can be
 * neither written nor read by Java serialization.
 */
package com.garderen.cms.server.ejb;

import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.BulkRequest;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ITraversalStrategy;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.ejb.CMSObject;
import com.garderen.cms.client.ejb.ICMSOpsLocal;
import com.garderen.cms.client.ejb.ProjectItem;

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
 * Although the class is declared Serializable, serializing or deserializing an instance fails,
 * because the private writeObject and readObject hooks below both throw EJBException.
 */
public final class CMSOps_wap7s2_ICMSOpsLocalImpl extends StatelessLocalObject
  implements ICMSOpsLocal, PlatformConstants, Serializable
{
  /**
   * Set on the bean's session context only while a bean call through this object runs, and reset
   * to null in each finally block.
   */
  private static final Class bIClass = ICMSOpsLocal.class;
  /**
   * Each descriptor identifies one business method; the method with the matching suffix passes it
   * to both __WL_preInvoke and its EJBContextHandler. They are public, non-final and never
   * assigned in this class, so their values come from outside it.
   */
  public static MethodDescriptor md_eo_getObjectTypes_b;
  public static MethodDescriptor md_eo_getReferencedObjectIds_Acom_vignette_cms_client_common_ObjectIdcom_vignette_cms_client_common_ITraversalStrategy;
  public static MethodDescriptor md_eo_addPayloadContent_com_garderen_cms_client_common_ObjectIdScom_vignette_cms_client_common_ObjectId;
  public static MethodDescriptor md_eo_getCapabilitiesForUser_com_garderen_cms_client_common_ObjectIdS;
  public static MethodDescriptor md_eo_deleteCategory_com_garderen_cms_client_common_ObjectIdS;
  public static MethodDescriptor md_eo_addTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdAcom_vignette_cms_client_common_ObjectIdS;
  public static MethodDescriptor md_eo_findObjectByProjectPath_S;
  public static MethodDescriptor md_eo_createObjects_Acom_vignette_cms_client_common_CMSObjectBundlecom_vignette_cms_client_common_BulkRequest;

  public CMSObjectType[] getObjectTypes(boolean includeAll)
    throws CMSException
  {
    Throwable thrown = null;
    MethodDescriptor descriptor = md_eo_getObjectTypes_b;
    // includeAll is boxed into a Boolean because EJBContextHandler takes the arguments as an
    // Object array, in parameter order.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { new Boolean(includeAll) }));
    // Stays null until a bean call returns; a retried pass overwrites it with that pass's result.
    CMSObjectType[] types = null;
    boolean retry;
    do {
      // The bean is fetched from the wrapper on every pass, so a retry uses whatever instance the
      // wrapper holds at that point.
      CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)wrapper.getBean();
      // Saved so the finally block can put back the state the bean had before this call, whatever
      // the bean method does.
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        // pushBean is paired with popBean in finally, so the helper's stack stays balanced even
        // when the bean method throws.
        AllowedMethodsHelper.pushBean(bean);
        // The value 128 is in force only while the bean method runs; the saved methodState
        // replaces it in finally.
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        types = bean.getObjectTypes(includeAll);
      } catch (Throwable t) {
        thrown = t;
      } finally {
        // context is still null if __WL_getEJBContext or the cast failed, and then there is no
        // business interface class to clear.
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try {
        // The recorded failure, or null after a normal return, is handed to the retry check. For
        // example, a pass where thrown stays null and the check returns false ends the loop after
        // one bean call.
        retry = super.__WL_postInvokeTxRetry(wrapper, thrown);
      } catch (Throwable t) {
        // A failure in the retry check replaces the bean's failure and stops the loop, so cleanup
        // sees the newer error.
        thrown = t;
        retry = false;
      }
    } while (retry);

    try
    {
      // Cleanup receives the last recorded failure, whether it came from the bean or from the
      // retry check.
      super.__WL_postInvokeCleanup(wrapper, thrown);
    } catch (Exception ex) {
      // Only Exception is caught, so an Error raised by cleanup propagates unchanged. CMSException
      // is rethrown as is because it is the only checked exception the method declares.
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof CMSException)) {
        throw ((CMSException)ex);
      }
      // Any other exception is wrapped. Its message names the bean method, followed by EOL from
      // PlatformConstants and the full stack trace text, and the exception is kept as the cause.
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.getObjectTypes():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }

    // Reached only when cleanup completes without throwing.
    return types;
  }

  public ObjectId[] getReferencedObjectIds(ObjectId[] ids, ITraversalStrategy strategy)
    throws CMSException
  {
    Throwable thrown = null;
    MethodDescriptor descriptor = md_eo_getReferencedObjectIds_Acom_vignette_cms_client_common_ObjectIdcom_vignette_cms_client_common_ITraversalStrategy;
    // The argument array holds the same ids array and strategy references the caller passed, in
    // parameter order.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { ids, strategy }));
    // Keeps the bean's answer across the loop so it can be returned after cleanup succeeds.
    ObjectId[] referencedIds = null;
    boolean retry;
    do {
      CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // The bean call runs only after the business interface class is set, and the finally block
        // clears it again.
        referencedIds = bean.getReferencedObjectIds(ids, strategy);
      } catch (Throwable t) {
        thrown = t;
      } finally {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try {
        // If the check asks for a retry, the next pass fetches the bean again and repeats the
        // whole push, set and restore cycle.
        retry = super.__WL_postInvokeTxRetry(wrapper, thrown);
      } catch (Throwable t) {
        thrown = t;
        retry = false;
      }
    } while (retry);

    try
    {
      super.__WL_postInvokeCleanup(wrapper, thrown);
    } catch (Exception ex) {
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof CMSException)) {
        throw ((CMSException)ex);
      }
      // The message names getReferencedObjectIds, so logs show which operation failed.
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.getReferencedObjectIds():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }

    return referencedIds;
  }

  public void addPayloadContent(ObjectId id, String name, ObjectId contentId)
    throws CMSException
  {
    Throwable thrown = null;
    MethodDescriptor descriptor = md_eo_addPayloadContent_com_garderen_cms_client_common_ObjectIdScom_vignette_cms_client_common_ObjectId;
    // The three arguments go to EJBContextHandler in parameter order: id, name, contentId.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { id, name, contentId }));
    // As a void operation, the loop keeps only the failure; there is no result to carry out of the
    // loop.
    boolean retry;
    do {
      CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // The bean's return path is the only result; any failure is kept in thrown for the retry
        // check.
        bean.addPayloadContent(id, name, contentId);
      } catch (Throwable t) {
        thrown = t;
      } finally {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try {
        retry = super.__WL_postInvokeTxRetry(wrapper, thrown);
      } catch (Throwable t) {
        thrown = t;
        retry = false;
      }
    } while (retry);

    try
    {
      // A void method still needs this cleanup, because it is where the recorded failure reaches
      // the caller or is wrapped.
      super.__WL_postInvokeCleanup(wrapper, thrown);
    } catch (Exception ex) {
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof CMSException)) {
        throw ((CMSException)ex);
      }
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.addPayloadContent():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }

  public Capability[] getCapabilitiesForUser(ObjectId id, String user)
    throws CMSException
  {
    Throwable thrown = null;
    MethodDescriptor descriptor = md_eo_getCapabilitiesForUser_com_garderen_cms_client_common_ObjectIdS;
    // id and user are passed to EJBContextHandler in parameter order.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { id, user }));
    // Returned as-is after cleanup, including when the bean itself returned null.
    Capability[] capabilities = null;
    boolean retry;
    do {
      CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // The bean decides which capabilities apply to the given user; this method only carries
        // the array back.
        capabilities = bean.getCapabilitiesForUser(id, user);
      } catch (Throwable t) {
        thrown = t;
      } finally {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try {
        // The retry decision uses the same thrown value that cleanup later receives, unless the
        // check itself fails.
        retry = super.__WL_postInvokeTxRetry(wrapper, thrown);
      } catch (Throwable t) {
        thrown = t;
        retry = false;
      }
    } while (retry);

    try
    {
      super.__WL_postInvokeCleanup(wrapper, thrown);
    } catch (Exception ex) {
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof CMSException)) {
        throw ((CMSException)ex);
      }
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.getCapabilitiesForUser():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }

    return capabilities;
  }

  public void deleteCategory(ObjectId id, String name)
    throws CMSException
  {
    Throwable thrown = null;
    MethodDescriptor descriptor = md_eo_deleteCategory_com_garderen_cms_client_common_ObjectIdS;
    // id and name are passed to EJBContextHandler in parameter order.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { id, name }));
    boolean retry;
    do {
      CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // A delete that throws still runs the finally block, so the bean's method state and the
        // context are restored before any retry.
        bean.deleteCategory(id, name);
      } catch (Throwable t) {
        thrown = t;
      } finally {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try {
        retry = super.__WL_postInvokeTxRetry(wrapper, thrown);
      } catch (Throwable t) {
        thrown = t;
        retry = false;
      }
    } while (retry);

    try
    {
      super.__WL_postInvokeCleanup(wrapper, thrown);
    } catch (Exception ex) {
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof CMSException)) {
        throw ((CMSException)ex);
      }
      // The wrapped message names deleteCategory.
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.deleteCategory():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }

  public void addTaxonomyAssociations(ObjectId[] ids, ObjectId[] categoryIds, String name)
    throws CMSException
  {
    Throwable thrown = null;
    MethodDescriptor descriptor = md_eo_addTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdAcom_vignette_cms_client_common_ObjectIdS;
    // Both arrays and the name go into the argument array by reference, in parameter order.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { ids, categoryIds, name }));
    boolean retry;
    do {
      CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // The bean receives the same array references the caller passed.
        bean.addTaxonomyAssociations(ids, categoryIds, name);
      } catch (Throwable t) {
        thrown = t;
      } finally {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try {
        retry = super.__WL_postInvokeTxRetry(wrapper, thrown);
      } catch (Throwable t) {
        thrown = t;
        retry = false;
      }
    } while (retry);

    try
    {
      super.__WL_postInvokeCleanup(wrapper, thrown);
    } catch (Exception ex) {
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof CMSException)) {
        throw ((CMSException)ex);
      }
      // The wrapped message names addTaxonomyAssociations.
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.addTaxonomyAssociations():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }

  public ProjectItem findObjectByProjectPath(String path)
    throws CMSException
  {
    Throwable thrown = null;
    MethodDescriptor descriptor = md_eo_findObjectByProjectPath_S;
    // A one-element argument array holding path.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { path }));
    // Stays null if the bean returns no item. That value is returned unchanged once cleanup
    // completes.
    ProjectItem item = null;
    boolean retry;
    do {
      CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // The lookup runs under the same method-state and business interface setup as every other
        // operation here.
        item = bean.findObjectByProjectPath(path);
      } catch (Throwable t) {
        thrown = t;
      } finally {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try {
        retry = super.__WL_postInvokeTxRetry(wrapper, thrown);
      } catch (Throwable t) {
        thrown = t;
        retry = false;
      }
    } while (retry);

    try
    {
      super.__WL_postInvokeCleanup(wrapper, thrown);
    } catch (Exception ex) {
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof CMSException)) {
        throw ((CMSException)ex);
      }
      // The wrapped message names findObjectByProjectPath.
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.findObjectByProjectPath():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }

    return item;
  }

  public CMSObject[] createObjects(CMSObjectBundle[] bundles, BulkRequest request)
    throws CMSException
  {
    Throwable thrown = null;
    MethodDescriptor descriptor = md_eo_createObjects_Acom_vignette_cms_client_common_CMSObjectBundlecom_vignette_cms_client_common_BulkRequest;
    // bundles and request go into the argument array by reference, in parameter order.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { bundles, request }));
    // Holds the array the bean returns from the most recent successful pass.
    CMSObject[] objects = null;
    boolean retry;
    do {
      CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // Both arguments go to the bean unchanged; what the bean does with the bulk request is up
        // to the bean.
        objects = bean.createObjects(bundles, request);
      } catch (Throwable t) {
        thrown = t;
      } finally {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try {
        // A retried pass calls the bean's createObjects again with the same bundles and request.
        retry = super.__WL_postInvokeTxRetry(wrapper, thrown);
      } catch (Throwable t) {
        thrown = t;
        retry = false;
      }
    } while (retry);

    try
    {
      super.__WL_postInvokeCleanup(wrapper, thrown);
    } catch (Exception ex) {
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof CMSException)) {
        throw ((CMSException)ex);
      }
      // The wrapped message names createObjects.
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.createObjects():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }

    return objects;
  }

  /**
   * ObjectOutputStream calls this hook when the object is written. Because EJBException is
   * unchecked, it propagates out of the write instead of an IOException.
   */
  private void writeObject(ObjectOutputStream stream) throws IOException {
    throw new EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
  }

  /**
   * ObjectInputStream calls this hook when the object is read. Throwing here stops
   * deserialization, so no instance is rebuilt from a stream.
   */
  private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException
  {
    throw new EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
  }
}
