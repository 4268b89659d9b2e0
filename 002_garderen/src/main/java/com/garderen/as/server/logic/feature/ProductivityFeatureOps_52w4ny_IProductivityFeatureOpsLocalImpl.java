/*
 * Routes each call on the local feature-operations interface to a bean instance supplied by the
 * container, wrapping every call in the same invoke protocol. Each method passes its method
 * descriptor and argument array to preInvoke, then loops: it fetches the bean from the returned
 * wrapper, marks the bean with a method state and this business interface while the call runs,
 * restores both in finally, and asks the container whether to run the call again. After the loop,
 * postInvokeCleanup receives any captured throwable. EJBException and the three declared checked
 * exceptions from cleanup are rethrown unchanged, and any other exception is wrapped in an
 * EJBException carrying its stack trace. Java serialization is refused in both directions.
 */
package com.garderen.as.server.logic.feature;

import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.feature.ProductivityFeature;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.ejb.IProductivityFeatureOpsLocal;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.authz.client.AuthzAgent;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;
import java.util.Set;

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
 * Every business method delegates to the same-named method on the bean the wrapper supplies.
 * Although Serializable is declared, writeObject and readObject at the end throw, so an instance
 * can never pass through an object stream.
 */
public final class ProductivityFeatureOps_52w4ny_IProductivityFeatureOpsLocalImpl extends StatelessLocalObject implements IProductivityFeatureOpsLocal, PlatformConstants, Serializable {
   /**
    * Set on the bean's session context only while a business method runs and cleared in finally,
    * so during the call the context reports this interface as the one the bean was invoked
    * through.
    */
   private static final Class businessInterface = IProductivityFeatureOpsLocal.class;
   /**
    * Nothing in this class assigns these descriptors. Each must hold its method's descriptor
    * before that method is called, because the descriptor is passed to preInvoke and to the
    * context handler. Each field name encodes its method name and parameter types.
    */
   public static MethodDescriptor md_eo_select_Sjava_util_Set;
   public static MethodDescriptor md_eo_commit_com_garderen_as_client_common_feature_ProductivityFeature;
   public static MethodDescriptor md_eo_addAgent_com_garderen_as_client_common_feature_ProductivityFeaturecom_vignette_authz_client_AuthzAgent;
   public static MethodDescriptor md_eo_getAgents_com_garderen_as_client_common_feature_ProductivityFeature;
   public static MethodDescriptor md_eo_findByTypeAndAgent_Scom_vignette_authz_client_AuthzAgent;
   public static MethodDescriptor md_eo_find_SS;
   public static MethodDescriptor md_eo_setAgents_com_garderen_as_client_common_feature_ProductivityFeaturejava_util_Set;
   public static MethodDescriptor md_eo_queryShortcutContent_com_garderen_as_client_common_Querycom_vignette_as_client_common_AsObjectRequestParameterscom_vignette_as_client_common_ref_ObjectTypeRef;
   public static MethodDescriptor md_eo_gc;
   public static MethodDescriptor md_eo_removeAgent_com_garderen_as_client_common_feature_ProductivityFeaturecom_vignette_authz_client_AuthzAgent;
   public static MethodDescriptor md_eo_delete_com_garderen_as_client_common_feature_ProductivityFeature;

   /**
    * Shows the invoke protocol shared by every method in this class. The other methods differ only
    * in their descriptor, their arguments, the bean method called, and whether a result is kept.
    */
   public Set select(String type, Set<ContentTypeRef> contentTypes) throws AuthorizationException, ApplicationException, ValidationException {
      Throwable error = null;
      Object unused = null;
      MethodDescriptor descriptor = md_eo_select_Sjava_util_Set;
      // preInvoke receives the descriptor and an EJBContextHandler holding the arguments in
      // declared order, here {type, contentTypes}. The wrapper it returns supplies the bean and is
      // handed back to the retry check and to cleanup.
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{type, contentTypes}));
    // Stays null if the bean call throws. The return at the end is reached only when cleanup
    // throws nothing.
    Set result = null;
      int count = 0;

      boolean retry;
      // repeat the call as long as the container asks for a transaction retry
      do {
         // Fetched again on every pass, so a retried call runs on whatever bean the wrapper holds
         // at that point.
         ProductivityFeatureOps_52w4ny_Intf bean = (ProductivityFeatureOps_52w4ny_Intf)wrapper.getBean();
         // Saved before the state is overwritten, so finally can put it back even when the call
         // fails.
         int methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try {
            // Always matched by popBean in finally, so the helper's stack stays balanced whether
            // the business method returns or throws.
            AllowedMethodsHelper.pushBean(bean);
            // Holds this state value only for the duration of the business method. The value saved
            // above is restored in finally.
            bean.__WL_setMethodState(128);
            // Assigned after pushBean. If fetching the context throws, context stays null and
            // finally skips clearing the interface.
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(businessInterface);
            // Any throwable from here, Errors included, is caught below instead of propagating, so
            // the retry check and cleanup still run.
            result = bean.select(type, contentTypes);
         } catch (Throwable t) {
            error = t;
         } finally {
            // Guards the case where the failure happened before the context was obtained.
            if (context != null) {
               context.setBusinessInterfaceClass((Class)null);
            }

            bean.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }

         try {
            // The container gets the captured throwable and returns true to repeat the pass. A
            // repeat calls the bean again with the same arguments, and result is overwritten by
            // the new call.
            retry = super.__WL_postInvokeTxRetry(wrapper, error);
         } catch (Throwable t) {
            error = t;
            retry = false;
         }
      } while(retry);

      try {
         // Runs exactly once, after the last pass, with the final captured throwable. Only an
         // Exception it throws is sorted below; an Error it throws propagates unchanged.
         super.__WL_postInvokeCleanup(wrapper, error);
      } catch (Exception e) {
         // Checked first so an EJBException from cleanup reaches the caller as-is rather than
         // being wrapped a second time.
         if (e instanceof EJBException) {
            throw (EJBException)e;
         }

         // The three declared checked exceptions are rethrown with their original type, so callers
         // can catch them as the interface promises.
         if (e instanceof AuthorizationException) {
            throw (AuthorizationException)e;
         }

         if (e instanceof ApplicationException) {
            throw (ApplicationException)e;
         }

         if (e instanceof ValidationException) {
            throw (ValidationException)e;
         }

         // Any other exception is wrapped, because the method signature cannot declare it. The
         // message joins the logic method name, the platform line separator EOL and the full stack
         // trace text, and the original is kept as the cause.
         throw new EJBException("Unexpected exception in com.garderen.as.server.logic.feature.ProductivityFeatureOpsLogic.select():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
      }

    return result;
   }

   /**
    * Runs the same invoke protocol as select, but for a call with no result. Arguments are packed
    * as {feature}.
    */
   public void commit(ProductivityFeature feature) throws AuthorizationException, ApplicationException, ValidationException {
      Throwable error = null;
      Object unused = null;
      MethodDescriptor descriptor = md_eo_commit_com_garderen_as_client_common_feature_ProductivityFeature;
      // The single-element argument array mirrors the parameter list, so the context handler sees
      // exactly what the bean receives.
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{feature}));
      int count = 0;

      boolean retry;
      // repeat the call as long as the container asks for a transaction retry
      do {
         // As in select, the bean is fetched again on each pass, so a retry may run on a different
         // instance.
         ProductivityFeatureOps_52w4ny_Intf bean = (ProductivityFeatureOps_52w4ny_Intf)wrapper.getBean();
         int methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(businessInterface);
            // Has no return value, so success is known only by cleanup throwing nothing.
            bean.commit(feature);
         } catch (Throwable t) {
            error = t;
         } finally {
            if (context != null) {
               context.setBusinessInterfaceClass((Class)null);
            }

            bean.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }

         try {
            // A true result repeats the commit call on the bean with the same feature.
            retry = super.__WL_postInvokeTxRetry(wrapper, error);
         } catch (Throwable t) {
            error = t;
            retry = false;
         }
      } while(retry);

      try {
         // Failures from the commit call reach the caller only through this cleanup call and the
         // checks below.
         super.__WL_postInvokeCleanup(wrapper, error);
      } catch (Exception e) {
         if (e instanceof EJBException) {
            throw (EJBException)e;
         }

         if (e instanceof AuthorizationException) {
            throw (AuthorizationException)e;
         }

         if (e instanceof ApplicationException) {
            throw (ApplicationException)e;
         }

         if (e instanceof ValidationException) {
            throw (ValidationException)e;
         }

         // The wrapped message names the commit method, which helps tell these failures apart in
         // logs.
         throw new EJBException("Unexpected exception in com.garderen.as.server.logic.feature.ProductivityFeatureOpsLogic.commit():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
      }

   }

   /**
    * Same protocol as commit, with arguments packed as {feature, agent} in declared order.
    */
   public void addAgent(ProductivityFeature feature, AuthzAgent agent) throws AuthorizationException, ApplicationException, ValidationException {
      Throwable error = null;
      Object unused = null;
      MethodDescriptor descriptor = md_eo_addAgent_com_garderen_as_client_common_feature_ProductivityFeaturecom_vignette_authz_client_AuthzAgent;
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{feature, agent}));
      int count = 0;

      boolean retry;
      // repeat the call as long as the container asks for a transaction retry
      do {
         ProductivityFeatureOps_52w4ny_Intf bean = (ProductivityFeatureOps_52w4ny_Intf)wrapper.getBean();
         int methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(businessInterface);
            // Both arguments reach the bean unchanged. Any exception from the bean is handled by
            // the catch below, not thrown to the caller directly.
            bean.addAgent(feature, agent);
         } catch (Throwable t) {
            error = t;
         } finally {
            if (context != null) {
               context.setBusinessInterfaceClass((Class)null);
            }

            bean.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }

         try {
            // A retry repeats the add call with the same feature and agent.
            retry = super.__WL_postInvokeTxRetry(wrapper, error);
         } catch (Throwable t) {
            error = t;
            retry = false;
         }
      } while(retry);

      try {
         // Whatever the add call threw reaches the caller only through this cleanup call.
         super.__WL_postInvokeCleanup(wrapper, error);
      } catch (Exception e) {
         if (e instanceof EJBException) {
            throw (EJBException)e;
         }

         if (e instanceof AuthorizationException) {
            throw (AuthorizationException)e;
         }

         if (e instanceof ApplicationException) {
            throw (ApplicationException)e;
         }

         if (e instanceof ValidationException) {
            throw (ValidationException)e;
         }

         // Unexpected failures are wrapped with the addAgent method name in the message.
         throw new EJBException("Unexpected exception in com.garderen.as.server.logic.feature.ProductivityFeatureOpsLogic.addAgent():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
      }

   }

   /**
    * Declared to return Set<AuthzAgent>, but the local result is a raw Set. The bean's set is
    * returned as received, with no copy made here.
    */
   public Set<AuthzAgent> getAgents(ProductivityFeature feature) throws AuthorizationException, ApplicationException, ValidationException {
      Throwable error = null;
      Object unused = null;
      MethodDescriptor descriptor = md_eo_getAgents_com_garderen_as_client_common_feature_ProductivityFeature;
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{feature}));
    // Stays null if the bean call throws. Cleanup decides whether the caller gets an exception
    // instead.
    Set result = null;
      int count = 0;

      boolean retry;
      // repeat the call as long as the container asks for a transaction retry
      do {
         ProductivityFeatureOps_52w4ny_Intf bean = (ProductivityFeatureOps_52w4ny_Intf)wrapper.getBean();
         int methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(businessInterface);
            // A retried pass replaces result with the set returned by the latest call.
            result = bean.getAgents(feature);
         } catch (Throwable t) {
            error = t;
         } finally {
            if (context != null) {
               context.setBusinessInterfaceClass((Class)null);
            }

            bean.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }

         try {
            retry = super.__WL_postInvokeTxRetry(wrapper, error);
         } catch (Throwable t) {
            error = t;
            retry = false;
         }
      } while(retry);

      try {
         // Returns the bean's set only when cleanup throws nothing.
         super.__WL_postInvokeCleanup(wrapper, error);
      } catch (Exception e) {
         if (e instanceof EJBException) {
            throw (EJBException)e;
         }

         if (e instanceof AuthorizationException) {
            throw (AuthorizationException)e;
         }

         if (e instanceof ApplicationException) {
            throw (ApplicationException)e;
         }

         if (e instanceof ValidationException) {
            throw (ValidationException)e;
         }

         throw new EJBException("Unexpected exception in com.garderen.as.server.logic.feature.ProductivityFeatureOpsLogic.getAgents():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
      }

    return result;
   }

   /**
    * Same protocol, with {type, agent} as the argument array and the bean's set returned
    * unchanged.
    */
   public Set findByTypeAndAgent(String type, AuthzAgent agent) throws AuthorizationException, ApplicationException, ValidationException {
      Throwable error = null;
      Object unused = null;
      MethodDescriptor descriptor = md_eo_findByTypeAndAgent_Scom_vignette_authz_client_AuthzAgent;
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{type, agent}));
    Set result = null;
      int count = 0;

      boolean retry;
      // repeat the call as long as the container asks for a transaction retry
      do {
         ProductivityFeatureOps_52w4ny_Intf bean = (ProductivityFeatureOps_52w4ny_Intf)wrapper.getBean();
         int methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(businessInterface);
            // A retry replaces result with the set from the latest call.
            result = bean.findByTypeAndAgent(type, agent);
         } catch (Throwable t) {
            error = t;
         } finally {
            if (context != null) {
               context.setBusinessInterfaceClass((Class)null);
            }

            bean.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }

         try {
            retry = super.__WL_postInvokeTxRetry(wrapper, error);
         } catch (Throwable t) {
            error = t;
            retry = false;
         }
      } while(retry);

      try {
         super.__WL_postInvokeCleanup(wrapper, error);
      } catch (Exception e) {
         // Written as an else-if chain, but it behaves the same as the separate checks in the
         // other methods, because each branch throws.
         if (e instanceof EJBException) {
            throw (EJBException)e;
         } else if (e instanceof AuthorizationException) {
            throw (AuthorizationException)e;
         } else if (e instanceof ApplicationException) {
            throw (ApplicationException)e;
         } else if (e instanceof ValidationException) {
            throw (ValidationException)e;
         } else {
            // Unexpected failures are wrapped with the findByTypeAndAgent method name in the
            // message.
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.feature.ProductivityFeatureOpsLogic.findByTypeAndAgent():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
         }
      }

    return result;
   }

   /**
    * Returns the single ProductivityFeature the bean yields for the given type and name. Arguments
    * are packed as {type, name}.
    */
   public ProductivityFeature find(String type, String name) throws AuthorizationException, ApplicationException, ValidationException {
      Throwable error = null;
      Object unused = null;
      MethodDescriptor descriptor = md_eo_find_SS;
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{type, name}));
    // Stays null if the bean call fails. If the bean itself returns null, that null is passed back
    // unchanged.
    ProductivityFeature result = null;
      int count = 0;

      boolean retry;
      // repeat the call as long as the container asks for a transaction retry
      do {
         ProductivityFeatureOps_52w4ny_Intf bean = (ProductivityFeatureOps_52w4ny_Intf)wrapper.getBean();
         int methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(businessInterface);
            // A retried pass overwrites result with the value from the latest call.
            result = bean.find(type, name);
         } catch (Throwable t) {
            error = t;
         } finally {
            if (context != null) {
               context.setBusinessInterfaceClass((Class)null);
            }

            bean.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }

         try {
            retry = super.__WL_postInvokeTxRetry(wrapper, error);
         } catch (Throwable t) {
            error = t;
            retry = false;
         }
      } while(retry);

      try {
         // The result is returned only when cleanup throws nothing.
         super.__WL_postInvokeCleanup(wrapper, error);
      } catch (Exception e) {
         if (e instanceof EJBException) {
            throw (EJBException)e;
         }

         if (e instanceof AuthorizationException) {
            throw (AuthorizationException)e;
         }

         if (e instanceof ApplicationException) {
            throw (ApplicationException)e;
         }

         if (e instanceof ValidationException) {
            throw (ValidationException)e;
         }

         // Unexpected failures are wrapped with the find method name in the message.
         throw new EJBException("Unexpected exception in com.garderen.as.server.logic.feature.ProductivityFeatureOpsLogic.find():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
      }

    return result;
   }

   /**
    * Passes the whole agent set to the bean in one call. Arguments are packed as {feature,
    * agents}.
    */
   public void setAgents(ProductivityFeature feature, Set<AuthzAgent> agents) throws AuthorizationException, ApplicationException, ValidationException {
      Throwable error = null;
      Object unused = null;
      MethodDescriptor descriptor = md_eo_setAgents_com_garderen_as_client_common_feature_ProductivityFeaturejava_util_Set;
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{feature, agents}));
      int count = 0;

      boolean retry;
      // repeat the call as long as the container asks for a transaction retry
      do {
         ProductivityFeatureOps_52w4ny_Intf bean = (ProductivityFeatureOps_52w4ny_Intf)wrapper.getBean();
         int methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(businessInterface);
            // The agent set is handed to the bean as received. A retry passes the same set object
            // again.
            bean.setAgents(feature, agents);
         } catch (Throwable t) {
            error = t;
         } finally {
            if (context != null) {
               context.setBusinessInterfaceClass((Class)null);
            }

            bean.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }

         try {
            // A true result repeats setAgents with the same feature and set.
            retry = super.__WL_postInvokeTxRetry(wrapper, error);
         } catch (Throwable t) {
            error = t;
            retry = false;
         }
      } while(retry);

      try {
         super.__WL_postInvokeCleanup(wrapper, error);
      } catch (Exception e) {
         if (e instanceof EJBException) {
            throw (EJBException)e;
         }

         if (e instanceof AuthorizationException) {
            throw (AuthorizationException)e;
         }

         if (e instanceof ApplicationException) {
            throw (ApplicationException)e;
         }

         if (e instanceof ValidationException) {
            throw (ValidationException)e;
         }

         // Unexpected failures are wrapped with the setAgents method name in the message.
         throw new EJBException("Unexpected exception in com.garderen.as.server.logic.feature.ProductivityFeatureOpsLogic.setAgents():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
      }
   }

   /**
    * Its throws clause lists ApplicationException before AuthorizationException, and the checks
    * below follow that order. The order only changes the outcome if one of these types extends the
    * other.
    */
   public List queryShortcutContent(Query query, AsObjectRequestParameters parameters, ObjectTypeRef objectType) throws ApplicationException, AuthorizationException, ValidationException {
      Throwable error = null;
      Object unused = null;
      MethodDescriptor descriptor = md_eo_queryShortcutContent_com_garderen_as_client_common_Querycom_vignette_as_client_common_AsObjectRequestParameterscom_vignette_as_client_common_ref_ObjectTypeRef;
      // The three arguments are packed in declared order as {query, parameters, objectType}.
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{query, parameters, objectType}));
    List result = null;
      int count = 0;

      boolean retry;
      // repeat the call as long as the container asks for a transaction retry
      do {
         ProductivityFeatureOps_52w4ny_Intf bean = (ProductivityFeatureOps_52w4ny_Intf)wrapper.getBean();
         int methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(businessInterface);
            // Returns the bean's list unchanged. A retried pass replaces result with the list from
            // the latest call.
            result = bean.queryShortcutContent(query, parameters, objectType);
         } catch (Throwable t) {
            error = t;
         } finally {
            if (context != null) {
               context.setBusinessInterfaceClass((Class)null);
            }

            bean.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }

         try {
            retry = super.__WL_postInvokeTxRetry(wrapper, error);
         } catch (Throwable t) {
            error = t;
            retry = false;
         }
      } while(retry);

      try {
         // The list is returned only when cleanup throws nothing.
         super.__WL_postInvokeCleanup(wrapper, error);
      } catch (Exception e) {
         if (e instanceof EJBException) {
            throw (EJBException)e;
         } else if (e instanceof ApplicationException) {
            throw (ApplicationException)e;
         } else if (e instanceof AuthorizationException) {
            throw (AuthorizationException)e;
         } else if (e instanceof ValidationException) {
            throw (ValidationException)e;
         } else {
            // Unexpected failures are wrapped with the queryShortcutContent method name in the
            // message.
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.feature.ProductivityFeatureOpsLogic.queryShortcutContent():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
         }
      }

    return result;
   }

   /**
    * Takes no arguments, so preInvoke receives an empty argument array. Otherwise it follows the
    * same protocol as the other void methods.
    */
   public void gc() throws AuthorizationException, ApplicationException, ValidationException {
      Throwable error = null;
      Object unused = null;
      MethodDescriptor descriptor = md_eo_gc;
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[0]));
      int count = 0;

      boolean retry;
      // repeat the call as long as the container asks for a transaction retry
      do {
         ProductivityFeatureOps_52w4ny_Intf bean = (ProductivityFeatureOps_52w4ny_Intf)wrapper.getBean();
         int methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(businessInterface);
            // Any failure here reaches the caller only through cleanup and the checks below.
            bean.gc();
         } catch (Throwable t) {
            error = t;
         } finally {
            if (context != null) {
               context.setBusinessInterfaceClass((Class)null);
            }

            bean.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }

         try {
            // A true result runs gc on the bean again.
            retry = super.__WL_postInvokeTxRetry(wrapper, error);
         } catch (Throwable t) {
            error = t;
            retry = false;
         }
      } while(retry);

      try {
         super.__WL_postInvokeCleanup(wrapper, error);
      } catch (Exception e) {
         if (e instanceof EJBException) {
            throw (EJBException)e;
         }

         if (e instanceof AuthorizationException) {
            throw (AuthorizationException)e;
         }

         if (e instanceof ApplicationException) {
            throw (ApplicationException)e;
         }

         if (e instanceof ValidationException) {
            throw (ValidationException)e;
         }

         // Unexpected failures are wrapped with the gc method name in the message.
         throw new EJBException("Unexpected exception in com.garderen.as.server.logic.feature.ProductivityFeatureOpsLogic.gc():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
      }
   }

   /**
    * Mirrors addAgent, with the same argument order {feature, agent}, but delegates to the bean's
    * removeAgent.
    */
   public void removeAgent(ProductivityFeature feature, AuthzAgent agent) throws AuthorizationException, ApplicationException, ValidationException {
      Throwable error = null;
      Object unused = null;
      MethodDescriptor descriptor = md_eo_removeAgent_com_garderen_as_client_common_feature_ProductivityFeaturecom_vignette_authz_client_AuthzAgent;
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{feature, agent}));
      int count = 0;

      boolean retry;
      // repeat the call as long as the container asks for a transaction retry
      do {
         ProductivityFeatureOps_52w4ny_Intf bean = (ProductivityFeatureOps_52w4ny_Intf)wrapper.getBean();
         int methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(businessInterface);
            // Any failure is caught below and surfaces only through cleanup.
            bean.removeAgent(feature, agent);
         } catch (Throwable t) {
            error = t;
         } finally {
            if (context != null) {
               context.setBusinessInterfaceClass((Class)null);
            }

            bean.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }

         try {
            // A retry repeats the removal with the same feature and agent.
            retry = super.__WL_postInvokeTxRetry(wrapper, error);
         } catch (Throwable t) {
            error = t;
            retry = false;
         }
      } while(retry);

      try {
         super.__WL_postInvokeCleanup(wrapper, error);
      } catch (Exception e) {
         if (e instanceof EJBException) {
            throw (EJBException)e;
         }

         if (e instanceof AuthorizationException) {
            throw (AuthorizationException)e;
         }

         if (e instanceof ApplicationException) {
            throw (ApplicationException)e;
         }

         if (e instanceof ValidationException) {
            throw (ValidationException)e;
         }

         // Unexpected failures are wrapped with the removeAgent method name in the message.
         throw new EJBException("Unexpected exception in com.garderen.as.server.logic.feature.ProductivityFeatureOpsLogic.removeAgent():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
      }

   }

   /**
    * Same protocol as commit, with arguments {feature}, delegating to the bean's delete.
    */
   public void delete(ProductivityFeature feature) throws AuthorizationException, ApplicationException, ValidationException {
      Throwable error = null;
      Object unused = null;
      MethodDescriptor descriptor = md_eo_delete_com_garderen_as_client_common_feature_ProductivityFeature;
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{feature}));
      int count = 0;

      boolean retry;
      // repeat the call as long as the container asks for a transaction retry
      do {
         ProductivityFeatureOps_52w4ny_Intf bean = (ProductivityFeatureOps_52w4ny_Intf)wrapper.getBean();
         int methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(businessInterface);
            // No result is returned. Success is known only when cleanup throws nothing.
            bean.delete(feature);
         } catch (Throwable t) {
            error = t;
         } finally {
            if (context != null) {
               context.setBusinessInterfaceClass((Class)null);
            }

            bean.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }

         try {
            // A true result repeats delete with the same feature.
            retry = super.__WL_postInvokeTxRetry(wrapper, error);
         } catch (Throwable t) {
            error = t;
            retry = false;
         }
      } while(retry);

      try {
         super.__WL_postInvokeCleanup(wrapper, error);
      } catch (Exception e) {
         if (e instanceof EJBException) {
            throw (EJBException)e;
         }

         if (e instanceof AuthorizationException) {
            throw (AuthorizationException)e;
         }

         if (e instanceof ApplicationException) {
            throw (ApplicationException)e;
         }

         if (e instanceof ValidationException) {
            throw (ValidationException)e;
         }

         // Unexpected failures are wrapped with the delete method name in the message.
         throw new EJBException("Unexpected exception in com.garderen.as.server.logic.feature.ProductivityFeatureOpsLogic.delete():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
      }

   }

   /**
    * Serialization hook. Throwing here stops an instance from being written to any object stream,
    * keeping this local reference within the same application.
    */
   private void writeObject(ObjectOutputStream stream) throws IOException {
      throw new EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
   }

   /**
    * Deserialization hook. It throws in the same way, so a stream can never rebuild an instance
    * either.
    */
   private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
      throw new EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
   }
}
