/*
 * Forwards each call on the local interface to a bean instance taken from an invocation wrapper,
 * and every method follows the same sequence. The sequence starts with a pre-invoke that receives
 * the method descriptor and the arguments. A loop then marks the bean, sets the business interface
 * class, calls the bean and restores the bean's state. After each pass it asks the container
 * whether to run again. A final cleanup step rethrows EJBException or CMSException unchanged and
 * wraps any other Exception. The only shared state is the static interface class and the static
 * method descriptors, each read by exactly one method.
 */
package com.garderen.cms.server.ejb;

import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.BulkRequest;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;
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

// Local-interface wrappers for several session operations: each one sets up the
// invocation, runs the call on the bean with the business interface set, retries when
// the container asks, and converts unexpected failures into an EJBException.
@SuppressWarnings({ "all"}) 
public final class CMSOps_wap7s2_ICMSOpsLocalImpl extends StatelessLocalObject implements ICMSOpsLocal, PlatformConstants, Serializable {

   // Passed to setBusinessInterfaceClass on the bean's context before each bean call, and replaced
   // by null in the finally block afterwards.
   private final static Class bIClass = com.garderen.cms.client.ejb.ICMSOpsLocal.class;

   // Each descriptor is read at the start of its matching method and handed to both __WL_preInvoke
   // and the EJBContextHandler; nothing in this class assigns them.
   public static MethodDescriptor md_eo_removeObjectsFromGroup_com_garderen_cms_client_common_ObjectIdAcom_vignette_cms_client_common_ObjectId;
   public static MethodDescriptor md_eo_deleteSnapshot_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId;
   public static MethodDescriptor md_eo_setBundles_Acom_vignette_cms_client_common_ObjectIdcom_vignette_cms_client_common_CMSObjectBundlecom_vignette_cms_client_common_BulkRequest;
   public static MethodDescriptor md_eo_removeDefaultDeploymentType_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_CMSObjectTypeS;
   public static MethodDescriptor md_eo_addPayloadContent_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId;
   public static MethodDescriptor md_eo_objectExists_com_garderen_cms_client_common_ObjectId;
   public static MethodDescriptor md_eo_getCapabilitiesForCurrentUser_com_garderen_cms_client_common_ObjectId;
   public static MethodDescriptor md_eo_objectsUpdated_Acom_vignette_cms_client_common_ObjectIdcom_vignette_cms_client_common_BulkRequest;

   // Removes the given objects from a group through the bean. This method shows the full call
   // sequence; the methods after it repeat it and differ only in the bean method called, the
   // arguments packed and whether a result is kept.
   @Override
    public void removeObjectsFromGroup(ObjectId param0,ObjectId[] param1) throws CMSException
   {
        MethodDescriptor md = md_eo_removeObjectsFromGroup_com_garderen_cms_client_common_ObjectIdAcom_vignette_cms_client_common_ObjectId;
        Object bean_up = null;
        Throwable exception = null;
        

        // The arguments are packed into an Object array in declared order, here two entries, so
        // the context handler sees the same values the bean receives. The returned wrapper
        // supplies the bean on every pass of the loop below.
        InvocationWrapper ivw = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] {param0,param1}));

        // Runs once, then again only while __WL_postInvokeTxRetry returns true; the bean is
        // fetched from the wrapper again on each pass rather than reused.
        do {
          CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)ivw.getBean();
          // Saved before any change so the finally block can put back exactly this value, even
          // when the bean call throws.
          int oldMethodState = bean.__WL_getMethodState();
          WLSessionEJBContext ejbContext = null;

          try { 
            // Paired with popBean in the finally block, so the push and pop stay balanced on both
            // the normal and the throwing path.
            AllowedMethodsHelper.pushBean(bean);
            // The bean's method state is set to 128 only for the length of the bean call; the
            // saved value replaces it in finally.
            bean.__WL_setMethodState(128);
            // ejbContext is assigned only here, so if this cast or the lookup throws, it stays
            // null and the finally block skips the reset below.
            ejbContext = ((WLSessionEJBContext)bean.__WL_getEJBContext());
            ejbContext.setBusinessInterfaceClass(bIClass);
            bean.removeObjectsFromGroup(param0,param1);


          } catch(Throwable t) { 
            // Every Throwable, Errors included, is kept instead of propagating. It goes to the
            // retry check and then to cleanup, which decide what the caller sees.
            exception = t;  
          } finally {
            // Guards against the case where the context was never obtained, so finally does not
            // itself throw a NullPointerException and hide the original failure.
            if (ejbContext != null) {
              ejbContext.setBusinessInterfaceClass(null); 
            }
            bean.__WL_setMethodState(oldMethodState);
            AllowedMethodsHelper.popBean();
          }

          // A false result ends the loop. A true result repeats the bean call with a bean taken
          // afresh from the wrapper.
          try{
            if (!super.__WL_postInvokeTxRetry(ivw, exception))
              break;
          } catch (Throwable t) {
            // A failure inside the retry check replaces the stored exception and stops the loop,
            // so cleanup receives this later Throwable instead.
            exception = t;
            break;
          }
        } while (true);

        try{
             
             // Receives the final stored exception, or null on success. If it returns normally,
             // this method also returns normally, even after a bean failure.
             super.__WL_postInvokeCleanup(ivw, exception);

        } catch (Exception e) {

         // EJBException and CMSException are rethrown unchanged, so callers get the declared
         // CMSException type directly. Only Exception is caught here, so an Error from cleanup
         // propagates as is.
         if (e instanceof EJBException) throw (EJBException) e;
        if (e instanceof  com.garderen.cms.client.common.CMSException ) throw ( com.garderen.cms.client.common.CMSException  )e;


          // Any other Exception is wrapped. The message joins the bean method name and the full
          // stack trace text with the platform line separator, and the original exception is kept
          // as the cause.
          throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.removeObjectsFromGroup():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
        }

        return ;
   }
  // Deletes a snapshot through the bean, using the same call sequence as removeObjectsFromGroup
  // with two ObjectId arguments.
  @Override
    public void deleteSnapshot(ObjectId param0,ObjectId param1) throws CMSException
   {
        MethodDescriptor md = md_eo_deleteSnapshot_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId;
        Object bean_up = null;
        Throwable exception = null;
        

        // Packs the two identifiers in declared order, giving a two-entry array for the context
        // handler.
        InvocationWrapper ivw = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] {param0,param1}));

        do {
          CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)ivw.getBean();
          int oldMethodState = bean.__WL_getMethodState();
          WLSessionEJBContext ejbContext = null;

          try { 
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            ejbContext = ((WLSessionEJBContext)bean.__WL_getEJBContext());
            ejbContext.setBusinessInterfaceClass(bIClass);
            bean.deleteSnapshot(param0,param1);


          } catch(Throwable t) { 
            exception = t;  
          } finally {
            if (ejbContext != null) {
              ejbContext.setBusinessInterfaceClass(null); 
            }
            bean.__WL_setMethodState(oldMethodState);
            AllowedMethodsHelper.popBean();
          }

          try{
            if (!super.__WL_postInvokeTxRetry(ivw, exception))
              break;
          } catch (Throwable t) {
            exception = t;
            break;
          }
        } while (true);

        try{
             
             super.__WL_postInvokeCleanup(ivw, exception);

        } catch (Exception e) {

         if (e instanceof EJBException) throw (EJBException) e;
        if (e instanceof  com.garderen.cms.client.common.CMSException ) throw ( com.garderen.cms.client.common.CMSException  )e;


          throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.deleteSnapshot():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
        }

        return ;
   }
  // Applies one bundle to an array of objects under a bulk request through the bean, with the same
  // call sequence as the methods above.
  @Override
    public void setBundles(ObjectId[] param0,CMSObjectBundle param1,BulkRequest param2) throws CMSException
   {
        MethodDescriptor md = md_eo_setBundles_Acom_vignette_cms_client_common_ObjectIdcom_vignette_cms_client_common_CMSObjectBundlecom_vignette_cms_client_common_BulkRequest;
        Object bean_up = null;
        Throwable exception = null;
        

        // Three arguments give a three-entry array here: the id array, the bundle and the bulk
        // request, in that order.
        InvocationWrapper ivw = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] {param0,param1,param2}));

        do {
          CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)ivw.getBean();
          int oldMethodState = bean.__WL_getMethodState();
          WLSessionEJBContext ejbContext = null;

          try { 
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            ejbContext = ((WLSessionEJBContext)bean.__WL_getEJBContext());
            ejbContext.setBusinessInterfaceClass(bIClass);
            bean.setBundles(param0,param1,param2);


          } catch(Throwable t) { 
            exception = t;  
          } finally {
            if (ejbContext != null) {
              ejbContext.setBusinessInterfaceClass(null); 
            }
            bean.__WL_setMethodState(oldMethodState);
            AllowedMethodsHelper.popBean();
          }

          try{
            if (!super.__WL_postInvokeTxRetry(ivw, exception))
              break;
          } catch (Throwable t) {
            exception = t;
            break;
          }
        } while (true);

        try{
             
             super.__WL_postInvokeCleanup(ivw, exception);

        } catch (Exception e) {

         if (e instanceof EJBException) throw (EJBException) e;
        if (e instanceof  com.garderen.cms.client.common.CMSException ) throw ( com.garderen.cms.client.common.CMSException  )e;


          throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.setBundles():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
        }

        return ;
   }
  // Removes a default deployment type through the bean, keyed by an id, an object type and a
  // string, passed through unchanged.
  @Override
    public void removeDefaultDeploymentType(ObjectId param0,CMSObjectType param1,String param2) throws CMSException
   {
        MethodDescriptor md = md_eo_removeDefaultDeploymentType_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_CMSObjectTypeS;
        Object bean_up = null;
        Throwable exception = null;
        

        // Packs id, type and string into a three-entry array in declared order.
        InvocationWrapper ivw = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] {param0,param1,param2}));

        do {
          CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)ivw.getBean();
          int oldMethodState = bean.__WL_getMethodState();
          WLSessionEJBContext ejbContext = null;

          try { 
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            ejbContext = ((WLSessionEJBContext)bean.__WL_getEJBContext());
            ejbContext.setBusinessInterfaceClass(bIClass);
            bean.removeDefaultDeploymentType(param0,param1,param2);


          } catch(Throwable t) { 
            exception = t;  
          } finally {
            if (ejbContext != null) {
              ejbContext.setBusinessInterfaceClass(null); 
            }
            bean.__WL_setMethodState(oldMethodState);
            AllowedMethodsHelper.popBean();
          }

          try{
            if (!super.__WL_postInvokeTxRetry(ivw, exception))
              break;
          } catch (Throwable t) {
            exception = t;
            break;
          }
        } while (true);

        try{
             
             super.__WL_postInvokeCleanup(ivw, exception);

        } catch (Exception e) {

         if (e instanceof EJBException) throw (EJBException) e;
        if (e instanceof  com.garderen.cms.client.common.CMSException ) throw ( com.garderen.cms.client.common.CMSException  )e;


          throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.removeDefaultDeploymentType():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
        }

        return ;
   }
  // Adds payload content through the bean; apart from the bean method called, it matches
  // deleteSnapshot step for step.
  @Override
    public void addPayloadContent(ObjectId param0,ObjectId param1) throws CMSException
   {
        MethodDescriptor md = md_eo_addPayloadContent_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId;
        Object bean_up = null;
        Throwable exception = null;
        

        InvocationWrapper ivw = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] {param0,param1}));

        do {
          CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)ivw.getBean();
          int oldMethodState = bean.__WL_getMethodState();
          WLSessionEJBContext ejbContext = null;

          try { 
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            ejbContext = ((WLSessionEJBContext)bean.__WL_getEJBContext());
            ejbContext.setBusinessInterfaceClass(bIClass);
            bean.addPayloadContent(param0,param1);


          } catch(Throwable t) { 
            exception = t;  
          } finally {
            if (ejbContext != null) {
              ejbContext.setBusinessInterfaceClass(null); 
            }
            bean.__WL_setMethodState(oldMethodState);
            AllowedMethodsHelper.popBean();
          }

          try{
            if (!super.__WL_postInvokeTxRetry(ivw, exception))
              break;
          } catch (Throwable t) {
            exception = t;
            break;
          }
        } while (true);

        try{
             
             super.__WL_postInvokeCleanup(ivw, exception);

        } catch (Exception e) {

         if (e instanceof EJBException) throw (EJBException) e;
        if (e instanceof  com.garderen.cms.client.common.CMSException ) throw ( com.garderen.cms.client.common.CMSException  )e;


          throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.addPayloadContent():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
        }

        return ;
   }
  // Asks the bean whether an object exists and returns the bean's answer, using the same call
  // sequence as the void methods but keeping the result.
  @Override
    public boolean objectExists(ObjectId param0) throws CMSException
   {
        MethodDescriptor md = md_eo_objectExists_com_garderen_cms_client_common_ObjectId;
        Object bean_up = null;
        Throwable exception = null;
        // Starts at false and changes only when the bean call returns. If the bean throws and
        // cleanup then returns normally, the caller receives this false.
        boolean result = false;

        InvocationWrapper ivw = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] {param0}));

        do {
          CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)ivw.getBean();
          int oldMethodState = bean.__WL_getMethodState();
          WLSessionEJBContext ejbContext = null;

          try { 
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            ejbContext = ((WLSessionEJBContext)bean.__WL_getEJBContext());
            ejbContext.setBusinessInterfaceClass(bIClass);
            // On a retried pass this is overwritten by the newer call's answer, so the value
            // returned comes from the last pass that completed the bean call.
            result = bean.objectExists(param0);


          } catch(Throwable t) { 
            exception = t;  
          } finally {
            if (ejbContext != null) {
              ejbContext.setBusinessInterfaceClass(null); 
            }
            bean.__WL_setMethodState(oldMethodState);
            AllowedMethodsHelper.popBean();
          }

          try{
            if (!super.__WL_postInvokeTxRetry(ivw, exception))
              break;
          } catch (Throwable t) {
            exception = t;
            break;
          }
        } while (true);

        try{
             
             super.__WL_postInvokeCleanup(ivw, exception);

        } catch (Exception e) {

         if (e instanceof EJBException) throw (EJBException) e;
        if (e instanceof  com.garderen.cms.client.common.CMSException ) throw ( com.garderen.cms.client.common.CMSException  )e;


          throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.objectExists():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
        }

        // Reached only when cleanup did not throw; the value is whatever the last successful bean
        // call stored, or false if none did.
        return result;
   }
  // Fetches the current user's capabilities for one object through the bean and returns the array
  // the bean gives back.
  @Override
    public Capability[] getCapabilitiesForCurrentUser(ObjectId param0) throws CMSException
   {
        MethodDescriptor md = md_eo_getCapabilitiesForCurrentUser_com_garderen_cms_client_common_ObjectId;
        Object bean_up = null;
        Throwable exception = null;
        // Starts as null, so a failed bean call followed by a cleanup that returns normally yields
        // null rather than an empty array.
        Capability[] result = null;

        InvocationWrapper ivw = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] {param0}));

        do {
          CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)ivw.getBean();
          int oldMethodState = bean.__WL_getMethodState();
          WLSessionEJBContext ejbContext = null;

          try { 
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            ejbContext = ((WLSessionEJBContext)bean.__WL_getEJBContext());
            ejbContext.setBusinessInterfaceClass(bIClass);
            // The bean's array is returned as received; no copy is made here.
            result = bean.getCapabilitiesForCurrentUser(param0);


          } catch(Throwable t) { 
            exception = t;  
          } finally {
            if (ejbContext != null) {
              ejbContext.setBusinessInterfaceClass(null); 
            }
            bean.__WL_setMethodState(oldMethodState);
            AllowedMethodsHelper.popBean();
          }

          try{
            if (!super.__WL_postInvokeTxRetry(ivw, exception))
              break;
          } catch (Throwable t) {
            exception = t;
            break;
          }
        } while (true);

        try{
             
             super.__WL_postInvokeCleanup(ivw, exception);

        } catch (Exception e) {

         if (e instanceof EJBException) throw (EJBException) e;
        if (e instanceof  com.garderen.cms.client.common.CMSException ) throw ( com.garderen.cms.client.common.CMSException  )e;


          throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.getCapabilitiesForCurrentUser():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
        }

        return result;
   }
  // Reports through the bean that a set of objects was updated under a bulk request, using the
  // same sequence as setBundles without the bundle argument.
  @Override
    public void objectsUpdated(ObjectId[] param0,BulkRequest param1) throws CMSException
   {
        MethodDescriptor md = md_eo_objectsUpdated_Acom_vignette_cms_client_common_ObjectIdcom_vignette_cms_client_common_BulkRequest;
        Object bean_up = null;
        Throwable exception = null;
        

        // Two-entry array: the id array first, then the bulk request.
        InvocationWrapper ivw = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] {param0,param1}));

        do {
          CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)ivw.getBean();
          int oldMethodState = bean.__WL_getMethodState();
          WLSessionEJBContext ejbContext = null;

          try { 
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            ejbContext = ((WLSessionEJBContext)bean.__WL_getEJBContext());
            ejbContext.setBusinessInterfaceClass(bIClass);
            bean.objectsUpdated(param0,param1);


          } catch(Throwable t) { 
            exception = t;  
          } finally {
            if (ejbContext != null) {
              ejbContext.setBusinessInterfaceClass(null); 
            }
            bean.__WL_setMethodState(oldMethodState);
            AllowedMethodsHelper.popBean();
          }

          try{
            if (!super.__WL_postInvokeTxRetry(ivw, exception))
              break;
          } catch (Throwable t) {
            exception = t;
            break;
          }
        } while (true);

        try{
             
             super.__WL_postInvokeCleanup(ivw, exception);

        } catch (Exception e) {

         // As in the other methods, only these two exception types pass through unwrapped; any
         // other Exception from cleanup is wrapped in EJBException below.
         if (e instanceof EJBException) throw (EJBException) e;
        if (e instanceof  com.garderen.cms.client.common.CMSException ) throw ( com.garderen.cms.client.common.CMSException  )e;


          // The message names objectsUpdated so a wrapped failure can be traced to this operation;
          // the cause chain keeps the original exception.
          throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.objectsUpdated():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
        }

        return ;
   }

}
