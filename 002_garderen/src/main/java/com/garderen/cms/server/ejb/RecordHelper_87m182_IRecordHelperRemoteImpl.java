/*
 * Serves remote calls to a pooled record-helper bean: each of the nine business methods packs its
 * arguments with its own static MethodDescriptor into an EJBContextHandler and passes them to
 * __WL_preInvoke, which returns the InvocationWrapper used for the rest of the call. A do-while
 * loop then takes the bean from the wrapper, saves the bean's method state, registers it with
 * AllowedMethodsHelper, sets state 128, binds businessInterfaceClass on its context and calls the
 * same-named bean method. Afterwards it restores all of these, whatever the outcome, and asks
 * __WL_postInvokeTxRetry whether to run the loop again. After the loop, __WL_postInvokeCleanup
 * receives the last failure; RemoteException and CMSException pass through to the caller, and any
 * other Exception is wrapped in UnexpectedException.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.XMLRowSet;
import com.garderen.cms.client.ejb.IRecordHelperRemote;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.util.Collection;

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

/***
 * Remote business object that forwards each call to a pooled RecordHelper bean,
 * repeating the call while the container asks for a transaction retry.
 */
@SuppressWarnings({"unused", "rawtypes"})
public final class RecordHelper_87m182_IRecordHelperRemoteImpl
  extends StatelessRemoteObject
  implements RecordHelper_87m182_IRecordHelperRemoteIntf, PlatformConstants, BusinessObject
{
  // Set on the bean's session context for the length of each bean call and cleared after it;
  // getImplementedBusinessInterfaceName also reports its name.
  private static final Class businessInterfaceClass = IRecordHelperRemote.class;
  // Each descriptor belongs to one business method and is passed both to __WL_preInvoke and to
  // that call's EJBContextHandler; this one is used only by calculateRefsFrom.
  public static MethodDescriptor md_eo_calculateRefsFrom_Scom_vignette_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectIdAO;
  // Used only by calculateRefsTo.
  public static MethodDescriptor md_eo_calculateRefsTo_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectIdAO;
  // Used only by validateKeys.
  public static MethodDescriptor md_eo_validateKeys_com_garderen_cms_client_common_ObjectIdSAO;
  // Used only by toXMLWithData.
  public static MethodDescriptor md_eo_toXMLWithData_com_garderen_cms_client_common_ObjectIdSAOcom_vignette_cms_client_common_ObjectIdcom_vignette_cms_client_common_XMLRowSet;
  // Used only by fromXML.
  public static MethodDescriptor md_eo_fromXML_com_garderen_cms_client_common_ObjectIdSS;
  // Used only by getXMLRowSet.
  public static MethodDescriptor md_eo_getXMLRowSet_com_garderen_cms_client_common_ObjectId;
  // Used only by toXML.
  public static MethodDescriptor md_eo_toXML_Scom_vignette_cms_client_common_ObjectIdSAOcom_vignette_cms_client_common_ObjectId;
  // Used only by deleteRecordData.
  public static MethodDescriptor md_eo_deleteRecordData_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectIdSAOb;
  // Used only by setupXMLTableSet.
  public static MethodDescriptor md_eo_setupXMLTableSet_com_garderen_cms_client_common_ObjectIdSSS;
  // Used only by _WL_getBusinessObjectHandle, which passes it to the superclass without a retry
  // loop.
  public static MethodDescriptor md_eo__WL_getBusinessObjectHandle;
  
  // Returns the Collection that the bean produced on the last attempt that returned normally; the
  // value is returned only if __WL_postInvokeCleanup also returns normally.
  public Collection calculateRefsFrom(String name, ObjectId objectId, ObjectId otherId, Object[] values)
    throws CMSException, RemoteException
  {
    // Carries whatever the bean call or the retry check threw into __WL_postInvokeTxRetry and then
    // into __WL_postInvokeCleanup; it stays null only if nothing was caught.
    Throwable failure = null;
    RecordHelper_87m182_Intf bean = null;
    Collection result = null;
    // The descriptor is read once into a local, so every attempt and the cleanup use the same
    // value.
    MethodDescriptor descriptor = md_eo_calculateRefsFrom_Scom_vignette_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectIdAO;
    
    // The arguments go into the handler in parameter order (name, objectId, otherId, values), so
    // the handler sees exactly what the caller passed.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { name, objectId, otherId, values }));
    
    boolean retry = false;
    do
    {
      // The bean is taken from the wrapper inside the loop, so each retry uses whatever bean the
      // wrapper holds at that moment; the current method state is saved first so that the finally
      // block can put it back.
      bean = (RecordHelper_87m182_Intf)wrapper.getBean();int methodState = bean.__WL_getMethodState();
      
      // Stays null until __WL_getEJBContext succeeds, so the finally block clears the interface
      // class only on a context that was actually reached.
      WLSessionEJBContext context = null;
      try
      {
        // Each pushBean here is matched by the popBean in the finally block, once per attempt, so
        // repeated retries leave the helper's stack balanced.
        AllowedMethodsHelper.pushBean(bean);
        // The bean runs the business call in state 128; the value saved in methodState is restored
        // afterwards.
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(businessInterfaceClass);
        // The call itself; a normal return sets result, and a throw leaves result as it was.
        result = bean.calculateRefsFrom(name, objectId, otherId, values);
      }
      catch (Throwable caught)
      {
        // Catching Throwable keeps anything thrown by the bean from leaving the loop directly; it
        // is handed to the retry check and to cleanup instead.
        failure = caught;
      }
      finally
      {
        if (context != null) {
          // Unbinds the interface class so that the pooled bean's context does not keep it after
          // this call.
          context.setBusinessInterfaceClass(null);
        }
        // Restored after the interface class is cleared and before popBean, undoing the setup
        // steps in reverse order.
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        // The container decides from the wrapper and the failure whether the whole attempt is
        // repeated; true loops back and fetches the bean again.
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable retryError)
      {
        // If the retry check throws, its throwable replaces the earlier failure and the loop ends,
        // so cleanup sees the check's error.
        failure = retryError;
        retry = false;
      }
    } while (retry);
    try
    {
      // Runs once, after the last attempt, with the final failure; if it returns normally the
      // method returns result.
      super.__WL_postInvokeCleanup(wrapper, failure);
    }
    catch (Exception ex)
    {
      // Exceptions declared by the remote interface pass through unchanged; this catch takes only
      // Exception, so an Error from cleanup propagates as it is.
      if ((ex instanceof RemoteException)) {
        throw ((RemoteException)ex);
      }
      if ((ex instanceof CMSException)) {
        throw ((CMSException)ex);
      }
      // Anything else becomes an UnexpectedException whose message names the bean method and
      // includes the full stack trace after the platform line separator EOL, with the original
      // kept as the cause.
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.RecordHelperBean.calculateRefsFrom():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
    return result;
  }
  
  // Follows the same attempt, retry and cleanup sequence as calculateRefsFrom, with three
  // arguments, and returns the bean's Collection.
  public Collection calculateRefsTo(ObjectId objectId, ObjectId otherId, Object[] values)
    throws CMSException, RemoteException
  {
    Throwable failure = null;
    RecordHelper_87m182_Intf bean = null;
    Collection result = null;
    MethodDescriptor descriptor = md_eo_calculateRefsTo_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectIdAO;
    
    // Packs objectId, otherId and values in parameter order.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { objectId, otherId, values }));
    
    boolean retry = false;
    do
    {
      // The bean is fetched per attempt and its state is saved for the finally block, as in every
      // method here.
      bean = (RecordHelper_87m182_Intf)wrapper.getBean();int methodState = bean.__WL_getMethodState();
      
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(businessInterfaceClass);
        result = bean.calculateRefsTo(objectId, otherId, values);
      }
      catch (Throwable caught)
      {
        failure = caught;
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
        // A throw from the retry check ends the loop with that throwable as the failure.
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable retryError)
      {
        failure = retryError;
        retry = false;
      }
    } while (retry);
    try
    {
      // Cleanup's exceptions are sorted into RemoteException, CMSException or UnexpectedException
      // in that order.
      super.__WL_postInvokeCleanup(wrapper, failure);
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException)) {
        throw ((RemoteException)ex);
      }
      if ((ex instanceof CMSException)) {
        throw ((CMSException)ex);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.RecordHelperBean.calculateRefsTo():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
    return result;
  }
  
  // The bean call returns nothing, so success means only that cleanup returns without throwing;
  // failures surface through the same three exception paths.
  public void validateKeys(ObjectId objectId, String name, Object[] values)
    throws CMSException, RemoteException
  {
    Throwable failure = null;
    RecordHelper_87m182_Intf bean = null;
    
    MethodDescriptor descriptor = md_eo_validateKeys_com_garderen_cms_client_common_ObjectIdSAO;
    
    // Packs objectId, name and values, in that order, for the handler.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { objectId, name, values }));
    
    boolean retry = false;
    do
    {
      bean = (RecordHelper_87m182_Intf)wrapper.getBean();int methodState = bean.__WL_getMethodState();
      
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(businessInterfaceClass);
        
        // With no return value, the only outcome of this call that matters is whether it throws.
        bean.validateKeys(objectId, name, values);
      }
      catch (Throwable caught)
      {
        failure = caught;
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
        // The void case still loops, so validateKeys on the bean may run more than once for one
        // remote call.
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable retryError)
      {
        failure = retryError;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException)) {
        throw ((RemoteException)ex);
      }
      if ((ex instanceof CMSException)) {
        throw ((CMSException)ex);
      }
      // The message names validateKeys so that wrapped failures can be told apart between methods.
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.RecordHelperBean.validateKeys():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  // Passes five arguments through unchanged and returns the ObjectId produced by the bean's last
  // attempt that returned normally.
  public ObjectId toXMLWithData(ObjectId objectId, String name, Object[] values, ObjectId otherId, XMLRowSet rowSet)
    throws CMSException, RemoteException
  {
    Throwable failure = null;
    RecordHelper_87m182_Intf bean = null;
    ObjectId result = null;
    
    MethodDescriptor descriptor = md_eo_toXMLWithData_com_garderen_cms_client_common_ObjectIdSAOcom_vignette_cms_client_common_ObjectIdcom_vignette_cms_client_common_XMLRowSet;
    
    // The argument order in the handler matches the parameter order: objectId, name, values,
    // otherId, rowSet.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { objectId, name, values, otherId, rowSet }));
    
    boolean retry = false;
    do
    {
      bean = (RecordHelper_87m182_Intf)wrapper.getBean();int methodState = bean.__WL_getMethodState();
      
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(businessInterfaceClass);
        // result keeps its earlier value if this attempt throws, so it is returned only when
        // cleanup accepts the outcome.
        result = bean.toXMLWithData(objectId, name, values, otherId, rowSet);
      }
      catch (Throwable caught)
      {
        failure = caught;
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
      catch (Throwable retryError)
      {
        failure = retryError;
        retry = false;
      }
    } while (retry);
    try
    {
      // A null failure here means that no attempt and no retry check threw.
      super.__WL_postInvokeCleanup(wrapper, failure);
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException)) {
        throw ((RemoteException)ex);
      }
      if ((ex instanceof CMSException)) {
        throw ((CMSException)ex);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.RecordHelperBean.toXMLWithData():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
    return result;
  }
  
  // Void wrapper; the bean may be called once per attempt, so repeated runs depend on the retry
  // decision.
  public void fromXML(ObjectId objectId, String name, String value)
    throws CMSException, RemoteException
  {
    Throwable failure = null;
    RecordHelper_87m182_Intf bean = null;
    
    MethodDescriptor descriptor = md_eo_fromXML_com_garderen_cms_client_common_ObjectIdSS;
    
    // Packs objectId, name and value in parameter order.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { objectId, name, value }));
    
    boolean retry = false;
    do
    {
      bean = (RecordHelper_87m182_Intf)wrapper.getBean();int methodState = bean.__WL_getMethodState();
      
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(businessInterfaceClass);
        
        // Any throwable from the bean is recorded rather than propagated.
        bean.fromXML(objectId, name, value);
      }
      catch (Throwable caught)
      {
        failure = caught;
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
        // The retry check sees the failure from this pass.
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable retryError)
      {
        failure = retryError;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException)) {
        throw ((RemoteException)ex);
      }
      if ((ex instanceof CMSException)) {
        throw ((CMSException)ex);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.RecordHelperBean.fromXML():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  // Single-argument wrapper returning the bean's XMLRowSet from the last attempt that returned
  // normally.
  public XMLRowSet getXMLRowSet(ObjectId objectId)
    throws CMSException, RemoteException
  {
    Throwable failure = null;
    RecordHelper_87m182_Intf bean = null;
    XMLRowSet result = null;
    
    MethodDescriptor descriptor = md_eo_getXMLRowSet_com_garderen_cms_client_common_ObjectId;
    
    // The handler receives a one-element array holding objectId.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { objectId }));
    
    boolean retry = false;
    do
    {
      bean = (RecordHelper_87m182_Intf)wrapper.getBean();int methodState = bean.__WL_getMethodState();
      
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(businessInterfaceClass);
        // A throw here leaves result unchanged.
        result = bean.getXMLRowSet(objectId);
      }
      catch (Throwable caught)
      {
        failure = caught;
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
      catch (Throwable retryError)
      {
        failure = retryError;
        retry = false;
      }
    } while (retry);
    try
    {
      // Only a normal return from cleanup lets result reach the caller.
      super.__WL_postInvokeCleanup(wrapper, failure);
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException)) {
        throw ((RemoteException)ex);
      }
      if ((ex instanceof CMSException)) {
        throw ((CMSException)ex);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.RecordHelperBean.getXMLRowSet():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
    return result;
  }
  
  // Void wrapper whose first argument is a String; the arguments are forwarded in the same order.
  public void toXML(String target, ObjectId objectId, String name, Object[] values, ObjectId otherId)
    throws CMSException, RemoteException
  {
    Throwable failure = null;
    RecordHelper_87m182_Intf bean = null;
    
    MethodDescriptor descriptor = md_eo_toXML_Scom_vignette_cms_client_common_ObjectIdSAOcom_vignette_cms_client_common_ObjectId;
    
    // The handler's array lists target, objectId, name, values and otherId in parameter order.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { target, objectId, name, values, otherId }));
    
    boolean retry = false;
    do
    {
      bean = (RecordHelper_87m182_Intf)wrapper.getBean();int methodState = bean.__WL_getMethodState();
      
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(businessInterfaceClass);
        
        // Recorded failures from this call decide both the retry and the final exception.
        bean.toXML(target, objectId, name, values, otherId);
      }
      catch (Throwable caught)
      {
        failure = caught;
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
        // Returning true runs the whole setup, call and restore sequence again.
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable retryError)
      {
        failure = retryError;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException)) {
        throw ((RemoteException)ex);
      }
      if ((ex instanceof CMSException)) {
        throw ((CMSException)ex);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.RecordHelperBean.toXML():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  // The boolean parameter is boxed for the handler but passed to the bean as a primitive.
  public void deleteRecordData(ObjectId objectId, ObjectId otherId, String name, Object[] values, boolean flag)
    throws CMSException, RemoteException
  {
    Throwable failure = null;
    RecordHelper_87m182_Intf bean = null;
    
    MethodDescriptor descriptor = md_eo_deleteRecordData_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectIdSAOb;
    
    // new Boolean(flag) turns the primitive into an object because the handler takes an Object
    // array; for flag true the fifth element is Boolean.TRUE-valued.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { objectId, otherId, name, values, new Boolean(flag) }));
    
    boolean retry = false;
    do
    {
      bean = (RecordHelper_87m182_Intf)wrapper.getBean();int methodState = bean.__WL_getMethodState();
      
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(businessInterfaceClass);
        
        // The bean receives the original primitive flag, not the boxed copy.
        bean.deleteRecordData(objectId, otherId, name, values, flag);
      }
      catch (Throwable caught)
      {
        failure = caught;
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
        // With retries the bean's deleteRecordData may be invoked again with the same five
        // arguments.
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable retryError)
      {
        failure = retryError;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException)) {
        throw ((RemoteException)ex);
      }
      if ((ex instanceof CMSException)) {
        throw ((CMSException)ex);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.RecordHelperBean.deleteRecordData():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  // Returns whatever Object the bean's setupXMLTableSet produced on the last attempt that returned
  // normally.
  public Object setupXMLTableSet(ObjectId objectId, String first, String second, String third)
    throws CMSException, RemoteException
  {
    Throwable failure = null;
    RecordHelper_87m182_Intf bean = null;
    Object result = null;
    
    MethodDescriptor descriptor = md_eo_setupXMLTableSet_com_garderen_cms_client_common_ObjectIdSSS;
    
    // The three String arguments go into the handler in order after objectId.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { objectId, first, second, third }));
    
    boolean retry = false;
    do
    {
      bean = (RecordHelper_87m182_Intf)wrapper.getBean();int methodState = bean.__WL_getMethodState();
      
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(businessInterfaceClass);
        
        // result keeps its previous value, initially null, if this attempt throws.
        result = bean.setupXMLTableSet(objectId, first, second, third);
      }
      catch (Throwable caught)
      {
        failure = caught;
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
      catch (Throwable retryError)
      {
        failure = retryError;
        retry = false;
      }
    } while (retry);
    try
    {
      // Runs once after the loop ends, with the last recorded failure.
      super.__WL_postInvokeCleanup(wrapper, failure);
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException)) {
        throw ((RemoteException)ex);
      }
      if ((ex instanceof CMSException)) {
        throw ((CMSException)ex);
      }
      // Non-declared exceptions are wrapped with the method name and the stack trace, keeping the
      // original as the cause.
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.RecordHelperBean.setupXMLTableSet():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
    return result;
  }
  
  // Delegates straight to the superclass with this method's descriptor; unlike the business
  // methods it has no bean call, retry loop or exception sorting.
  public BusinessHandle _WL_getBusinessObjectHandle()
    throws RemoteException
  {
    return super._WL_getBusinessObjectHandle(md_eo__WL_getBusinessObjectHandle);
  }
  
  // Returns the fully qualified name of IRecordHelperRemote, taken from the shared
  // businessInterfaceClass field.
  protected String getImplementedBusinessInterfaceName()
  {
    return businessInterfaceClass.getName();
  }
}
