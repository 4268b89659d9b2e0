/*
 * Forwards each IConfigOpsLocal call to a bean instance taken from the invocation wrapper that the
 * superclass's __WL_preInvoke returns. Each method packs its arguments, in parameter order, into
 * an EJBContextHandler built with that method's own static MethodDescriptor. It then loops: fetch
 * the bean, save its method state, push it on AllowedMethodsHelper, store businessInterfaceClass
 * on its context, make the call, and undo those steps in a finally block. A bean failure is
 * recorded rather than thrown, so it reaches the caller only through what __WL_postInvokeCleanup
 * throws afterwards. Writing or reading the object through Java serialization always throws.
 */
package com.garderen.config.server.ejb;

import com.garderen.config.client.common.ComponentBundle;
import com.garderen.config.client.common.ComponentMgrBundle;
import com.garderen.config.client.common.ConfigActionResult;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.IConfigOpsLocal;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.common.IConfigWizardCS;
import com.garderen.config.client.common.VarDescType;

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
import weblogic.ejb.container.internal.StatefulLocalObject;
import weblogic.utils.PlatformConstants;
import weblogic.utils.StackTraceUtils;

/**
 * Local object for the ConfigOps bean. Every business method runs the bean call
 * inside the container's pre/post invoke handling and repeats it for as long as
 * the container requests a transaction retry.
 */
public final class ConfigOps_r3xec0_IConfigOpsLocalImpl extends StatefulLocalObject implements IConfigOpsLocal, PlatformConstants, Serializable {
   /**
    * Each attempt stores this on the bean's WLSessionEJBContext before the call and sets it back
    * to null in the finally block, so after a call made here returns, the context no longer holds
    * it.
    */
   private static final Class businessInterfaceClass = IConfigOpsLocal.class;
   /**
    * There is one descriptor per method of this class, and each method reads only its own. It
    * passes that descriptor both to the EJBContextHandler and to __WL_preInvoke for the same call.
    * These fields are public, static and not final, and nothing in this class assigns them, so
    * each holds whatever value was stored in it before the method runs.
    */
   public static MethodDescriptor md_eo_ping;
   public static MethodDescriptor md_eo_getComponentMgrBundle_S;
   public static MethodDescriptor md_eo_getIncludedComponentBundles_S;
   public static MethodDescriptor md_eo_getActionPropertyTemplate_SS;
   public static MethodDescriptor md_eo_getProductBundle;
   public static MethodDescriptor md_eo_getAssociatedComponentBundles_S;
   public static MethodDescriptor md_eo_getComponentBundle_S;
   /**
    * The two getWizard overloads read different fields, this one and the one further down, so each
    * overload keeps its own descriptor when either is changed.
    */
   public static MethodDescriptor md_eo_getWizard_com_garderen_config_client_common_ComponentBundleSS;
   /**
    * The three doBatchAction overloads each read a separate descriptor: this one for three
    * arguments, the next for four, and the field ending in b for five.
    */
   public static MethodDescriptor md_eo_doBatchAction_SSAcom_vignette_config_client_common_ConfigProperty;
   public static MethodDescriptor md_eo_doBatchAction_SSSAcom_vignette_config_client_common_ConfigProperty;
   public static MethodDescriptor md_eo_isManagedProcessAlive_S;
   public static MethodDescriptor md_eo_getConfigServerBundle;
   public static MethodDescriptor md_eo_startManagedProcess_S;
   public static MethodDescriptor md_eo_getWizard_com_garderen_config_client_common_ComponentBundleS;
   public static MethodDescriptor md_eo_doAction_com_garderen_config_client_common_ComponentBundleSS;
   public static MethodDescriptor md_eo_getVariableDescription_Scom_vignette_config_client_common_VarDescType;
   public static MethodDescriptor md_eo_validateProperties_SSAcom_vignette_config_client_common_ConfigProperty;
   public static MethodDescriptor md_eo_getComponentMgrBundles;
   public static MethodDescriptor md_eo_doAction_com_garderen_config_client_common_ComponentBundleS;
   public static MethodDescriptor md_eo_stopManagedProcess_S;
   public static MethodDescriptor md_eo_pingConfigAgent_S;
   public static MethodDescriptor md_eo_checkAdmin;
   /**
    * Read only by the five-argument doBatchAction. Its name differs from the four-argument
    * descriptor only by the trailing b.
    */
   public static MethodDescriptor md_eo_doBatchAction_SSSAcom_vignette_config_client_common_ConfigPropertyb;
   public static MethodDescriptor md_eo_getComponentBundlesByType_SAcom_vignette_config_client_common_ConfigProperty;
   public static MethodDescriptor md_eo_getConfigSpace;
   public static MethodDescriptor md_eo_installTables_b;
   public static MethodDescriptor md_eo_uninstallTables;
   public static MethodDescriptor md_eo_remove;

   /**
    * Calls the bean's ping with no arguments and returns nothing. The caller sees a failure only
    * if __WL_postInvokeCleanup throws. A ConfigException or EJBException passes through unchanged,
    * and any other Exception is wrapped in a new EJBException.
    */
   public void ping() throws ConfigException {
      // Holds the most recent throwable from the bean call or from the retry check. It is null
      // while everything succeeds, and both post-invoke steps receive it.
      Throwable failure = null;
      Object unused = null;
      MethodDescriptor descriptor = md_eo_ping;
      // The argument array is empty because ping takes no parameters. The same descriptor goes to
      // the handler and to __WL_preInvoke, and the returned wrapper supplies the bean on every
      // pass of the loop.
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[0]));
      // Starts false. Only the result of __WL_postInvokeTxRetry can send control back through the
      // loop.
      boolean retry = false;

      do {
         // The bean is fetched from the wrapper at the top of every pass, so a retried call uses
         // whatever instance the wrapper returns at that moment.
         ConfigOps_r3xec0_Intf bean = (ConfigOps_r3xec0_Intf)wrapper.getBean();
         // Saved before anything changes it, so the finally block can put back exactly this value
         // whether the call returns or throws.
         int methodState = bean.__WL_getMethodState();
         // Stays null if pushBean, setMethodState, getEJBContext or the cast throws before the
         // assignment. The null check in the finally block depends on that.
         WLSessionEJBContext context = null;

         try {
            // Pushed before the call and popped in the finally block, so the helper's push and pop
            // calls pair up on the normal path and on the exception path alike.
            AllowedMethodsHelper.pushBean(bean);
            // The bean runs the call with method state 128. The finally block then sets the value
            // saved above back onto the bean.
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            // Set only once the context has been obtained. The finally block clears it to null so
            // it does not outlive this attempt.
            context.setBusinessInterfaceClass(businessInterfaceClass);
            bean.ping();
         } catch (Throwable t) {
            failure = t;
         } finally {
            // Skips the reset when context was never assigned, that is, when an earlier step of
            // the try block threw.
            if (context != null) {
               context.setBusinessInterfaceClass((Class)null);
            }

            // Restores the state saved at the top of this pass, then pops the bean pushed for it.
            // Both run on every path out of the try block.
            bean.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }

         try {
            // The superclass receives the recorded failure (null after a successful attempt) and
            // returns whether to run the call again. True sends control back to fetch the bean and
            // repeat every step of the pass.
            retry = super.__WL_postInvokeTxRetry(wrapper, failure);
         } catch (Throwable t) {
            failure = t;
            retry = false;
         }
      } while(retry);

      try {
         // Runs once, after the last attempt, with the final failure. Whether ping ends normally
         // depends only on whether this call throws.
         super.__WL_postInvokeCleanup(wrapper, failure);
      } catch (Exception e) {
         if (e instanceof EJBException) {
            throw (EJBException)e;
         } else if (e instanceof ConfigException) {
            throw (ConfigException)e;
         } else {
            // Any other exception, checked or unchecked, is wrapped, since a checked one could not
            // be thrown from ping. The message names the bean method and adds the stack trace of e
            // after the EOL constant, and e is kept as the cause.
            throw new EJBException("Unexpected exception in com.garderen.config.server.ejb.ConfigOpsBean.ping():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
         }
      }
   }

   /**
    * Returns the bean's ComponentMgrBundle for name. The flow matches ping, but the bean's return
    * value is kept in result across attempts.
    */
   public ComponentMgrBundle getComponentMgrBundle(String name) throws ConfigException {
      // Each attempt that completes overwrites this. If no attempt completes and cleanup does not
      // throw, the method returns null.
      ComponentMgrBundle result = null;
      Throwable failure = null;
      Object unused = null;
      MethodDescriptor descriptor = md_eo_getComponentMgrBundle_S;
      // name is the single element of the argument array, matching the one-String signature this
      // descriptor belongs to.
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{name}));
      boolean retry = false;

      do {
         ConfigOps_r3xec0_Intf bean = (ConfigOps_r3xec0_Intf)wrapper.getBean();
         int methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(businessInterfaceClass);
            // The assignment happens only when the bean returns normally. A throwing attempt
            // leaves any earlier value in place.
            result = bean.getComponentMgrBundle(name);
         } catch (Throwable t) {
            failure = t;
         } finally {
            if (context != null) {
               context.setBusinessInterfaceClass((Class)null);
            }

            bean.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }

         try {
            retry = super.__WL_postInvokeTxRetry(wrapper, failure);
         } catch (Throwable t) {
            failure = t;
            retry = false;
         }
      } while(retry);

      try {
         super.__WL_postInvokeCleanup(wrapper, failure);
      } catch (Exception e) {
         if (e instanceof EJBException) {
            throw (EJBException)e;
         } else if (e instanceof ConfigException) {
            throw (ConfigException)e;
         } else {
            // The method name in the message lets a wrapped exception be traced to this call. The
            // message is otherwise the same as in every other method.
            throw new EJBException("Unexpected exception in com.garderen.config.server.ejb.ConfigOpsBean.getComponentMgrBundle():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
         }
      }

      // Reached only when cleanup returned normally. The value comes from the last attempt that
      // completed.
      return result;
   }

   /**
    * Returns the bean's array of included bundles for name. The array reference is passed back
    * exactly as the bean returned it, and nothing here copies or checks it.
    */
   public ComponentBundle[] getIncludedComponentBundles(String name) throws ConfigException {
      ComponentBundle[] result = null;
      Throwable failure = null;
      Object unused = null;
      MethodDescriptor descriptor = md_eo_getIncludedComponentBundles_S;
      // A null name is still placed in the array and forwarded. No argument is validated anywhere
      // in this class.
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{name}));
      boolean retry = false;

      do {
         ConfigOps_r3xec0_Intf bean = (ConfigOps_r3xec0_Intf)wrapper.getBean();
         int methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(businessInterfaceClass);
            // A null or empty array from the bean is returned as it is. Only a throwable changes
            // the path through cleanup.
            result = bean.getIncludedComponentBundles(name);
         } catch (Throwable t) {
            failure = t;
         } finally {
            if (context != null) {
               context.setBusinessInterfaceClass((Class)null);
            }

            bean.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }

         try {
            retry = super.__WL_postInvokeTxRetry(wrapper, failure);
         } catch (Throwable t) {
            failure = t;
            retry = false;
         }
      } while(retry);

      try {
         super.__WL_postInvokeCleanup(wrapper, failure);
      } catch (Exception e) {
         if (e instanceof EJBException) {
            throw (EJBException)e;
         } else if (e instanceof ConfigException) {
            throw (ConfigException)e;
         } else {
            throw new EJBException("Unexpected exception in com.garderen.config.server.ejb.ConfigOpsBean.getIncludedComponentBundles():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
         }
      }

      return result;
   }

   /**
    * Returns the bean's template string for the pair of name and action, under the same retry and
    * cleanup handling as the other methods.
    */
   public String getActionPropertyTemplate(String name, String action) throws ConfigException {
      String result = null;
      Throwable failure = null;
      Object unused = null;
      MethodDescriptor descriptor = md_eo_getActionPropertyTemplate_SS;
      // The array follows the parameter order: name then action. For example, a call with name n
      // and action a builds {n, a}.
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{name, action}));
      boolean retry = false;

      do {
         ConfigOps_r3xec0_Intf bean = (ConfigOps_r3xec0_Intf)wrapper.getBean();
         int methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(businessInterfaceClass);
            // Both arguments go to the bean unchanged on every attempt, so a retry repeats the
            // same request.
            result = bean.getActionPropertyTemplate(name, action);
         } catch (Throwable t) {
            failure = t;
         } finally {
            if (context != null) {
               context.setBusinessInterfaceClass((Class)null);
            }

            bean.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }

         try {
            retry = super.__WL_postInvokeTxRetry(wrapper, failure);
         } catch (Throwable t) {
            failure = t;
            retry = false;
         }
      } while(retry);

      try {
         super.__WL_postInvokeCleanup(wrapper, failure);
      } catch (Exception e) {
         if (e instanceof EJBException) {
            throw (EJBException)e;
         } else if (e instanceof ConfigException) {
            throw (ConfigException)e;
         } else {
            // An unexpected exception from cleanup becomes an EJBException whose message names
            // getActionPropertyTemplate and carries the full trace.
            throw new EJBException("Unexpected exception in com.garderen.config.server.ejb.ConfigOpsBean.getActionPropertyTemplate():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
         }
      }

      return result;
   }

   /**
    * Takes no parameters, so, like ping, it builds an empty argument array. The bundle comes
    * straight from the bean's getProductBundle.
    */
   public ComponentBundle getProductBundle() throws ConfigException {
      ComponentBundle result = null;
      Throwable failure = null;
      Object unused = null;
      MethodDescriptor descriptor = md_eo_getProductBundle;
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[0]));
      boolean retry = false;

      do {
         ConfigOps_r3xec0_Intf bean = (ConfigOps_r3xec0_Intf)wrapper.getBean();
         int methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(businessInterfaceClass);
            // Because the bean is fetched again on each pass, a retried call may return a bundle
            // from a different instance than the first attempt.
            result = bean.getProductBundle();
         } catch (Throwable t) {
            failure = t;
         } finally {
            if (context != null) {
               context.setBusinessInterfaceClass((Class)null);
            }

            bean.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }

         try {
            retry = super.__WL_postInvokeTxRetry(wrapper, failure);
         } catch (Throwable t) {
            failure = t;
            retry = false;
         }
      } while(retry);

      try {
         super.__WL_postInvokeCleanup(wrapper, failure);
      } catch (Exception e) {
         if (e instanceof EJBException) {
            throw (EJBException)e;
         } else if (e instanceof ConfigException) {
            throw (ConfigException)e;
         } else {
            throw new EJBException("Unexpected exception in com.garderen.config.server.ejb.ConfigOpsBean.getProductBundle():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
         }
      }

      // null when no attempt completed and cleanup still returned normally. Otherwise it is the
      // bean's last completed result.
      return result;
   }

   /**
    * Returns the bean's associated bundles for name. Apart from the bean method and its
    * descriptor, it matches getIncludedComponentBundles.
    */
   public ComponentBundle[] getAssociatedComponentBundles(String name) throws ConfigException {
      ComponentBundle[] result = null;
      Throwable failure = null;
      Object unused = null;
      MethodDescriptor descriptor = md_eo_getAssociatedComponentBundles_S;
      // The one-element argument array carries name in the only slot.
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{name}));
      boolean retry = false;

      do {
         ConfigOps_r3xec0_Intf bean = (ConfigOps_r3xec0_Intf)wrapper.getBean();
         int methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(businessInterfaceClass);
            // The result is kept only if the call returns. A throwable goes into failure and then
            // to the retry check.
            result = bean.getAssociatedComponentBundles(name);
         } catch (Throwable t) {
            failure = t;
         } finally {
            if (context != null) {
               context.setBusinessInterfaceClass((Class)null);
            }

            bean.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }

         try {
            retry = super.__WL_postInvokeTxRetry(wrapper, failure);
         } catch (Throwable t) {
            failure = t;
            retry = false;
         }
      } while(retry);

      try {
         super.__WL_postInvokeCleanup(wrapper, failure);
      } catch (Exception e) {
         if (e instanceof EJBException) {
            throw (EJBException)e;
         } else if (e instanceof ConfigException) {
            throw (ConfigException)e;
         } else {
            // Other exceptions from cleanup are wrapped with a message naming
            // getAssociatedComponentBundles.
            throw new EJBException("Unexpected exception in com.garderen.config.server.ejb.ConfigOpsBean.getAssociatedComponentBundles():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
         }
      }

      return result;
   }

   /**
    * Returns the single bundle the bean finds for name. A null name or missing bundle is whatever
    * the bean makes of it, since nothing here checks either.
    */
   public ComponentBundle getComponentBundle(String name) throws ConfigException {
      ComponentBundle result = null;
      Throwable failure = null;
      Object unused = null;
      MethodDescriptor descriptor = md_eo_getComponentBundle_S;
      // A single-element array, as in the other one-String methods, but paired with this method's
      // own descriptor.
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{name}));
      boolean retry = false;

      do {
         ConfigOps_r3xec0_Intf bean = (ConfigOps_r3xec0_Intf)wrapper.getBean();
         int methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(businessInterfaceClass);
            // Only this line and the descriptor set this method apart from the other single-name
            // lookups.
            result = bean.getComponentBundle(name);
         } catch (Throwable t) {
            failure = t;
         } finally {
            if (context != null) {
               context.setBusinessInterfaceClass((Class)null);
            }

            bean.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }

         try {
            retry = super.__WL_postInvokeTxRetry(wrapper, failure);
         } catch (Throwable t) {
            failure = t;
            retry = false;
         }
      } while(retry);

      try {
         super.__WL_postInvokeCleanup(wrapper, failure);
      } catch (Exception e) {
         if (e instanceof EJBException) {
            throw (EJBException)e;
         } else if (e instanceof ConfigException) {
            throw (ConfigException)e;
         } else {
            throw new EJBException("Unexpected exception in com.garderen.config.server.ejb.ConfigOpsBean.getComponentBundle():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
         }
      }

      // The returned reference is the bean's object, not a copy.
      return result;
   }

   /**
    * Three-argument getWizard. It reads its own descriptor, not the two-argument one, and forwards
    * bundle, action and option in that order.
    */
   public IConfigWizardCS getWizard(ComponentBundle bundle, String action, String option) throws ConfigException {
      IConfigWizardCS result = null;
      Throwable failure = null;
      Object unused = null;
      MethodDescriptor descriptor = md_eo_getWizard_com_garderen_config_client_common_ComponentBundleSS;
      // The bundle object goes into the array as the same reference the caller passed. Elements
      // are ordered bundle, action, option.
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{bundle, action, option}));
      boolean retry = false;

      do {
         ConfigOps_r3xec0_Intf bean = (ConfigOps_r3xec0_Intf)wrapper.getBean();
         int methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(businessInterfaceClass);
            // Returns the IConfigWizardCS built by the bean. This class adds nothing to it.
            result = bean.getWizard(bundle, action, option);
         } catch (Throwable t) {
            failure = t;
         } finally {
            if (context != null) {
               context.setBusinessInterfaceClass((Class)null);
            }

            bean.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }

         try {
            retry = super.__WL_postInvokeTxRetry(wrapper, failure);
         } catch (Throwable t) {
            failure = t;
            retry = false;
         }
      } while(retry);

      try {
         super.__WL_postInvokeCleanup(wrapper, failure);
      } catch (Exception e) {
         if (e instanceof EJBException) {
            throw (EJBException)e;
         } else if (e instanceof ConfigException) {
            throw (ConfigException)e;
         } else {
            // Both getWizard overloads produce this same message text, so the message alone does
            // not show which overload failed.
            throw new EJBException("Unexpected exception in com.garderen.config.server.ejb.ConfigOpsBean.getWizard():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
         }
      }

      return result;
   }

   /**
    * Three-argument doBatchAction: target, action and the property array, forwarded to the
    * matching bean overload.
    */
   public ConfigActionResult doBatchAction(String target, String action, ConfigProperty[] properties) throws ConfigException {
      ConfigActionResult result = null;
      Throwable failure = null;
      Object unused = null;
      MethodDescriptor descriptor = md_eo_doBatchAction_SSAcom_vignette_config_client_common_ConfigProperty;
      // The properties array is placed in the argument array as one element, not spread out. For
      // example, an array of two properties still gives a three-element argument array.
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{target, action, properties}));
      boolean retry = false;

      do {
         ConfigOps_r3xec0_Intf bean = (ConfigOps_r3xec0_Intf)wrapper.getBean();
         int methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(businessInterfaceClass);
            // The same array reference is passed on every attempt, so any change the bean makes to
            // it during a failed attempt is seen by the retry.
            result = bean.doBatchAction(target, action, properties);
         } catch (Throwable t) {
            failure = t;
         } finally {
            if (context != null) {
               context.setBusinessInterfaceClass((Class)null);
            }

            bean.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }

         try {
            retry = super.__WL_postInvokeTxRetry(wrapper, failure);
         } catch (Throwable t) {
            failure = t;
            retry = false;
         }
      } while(retry);

      try {
         super.__WL_postInvokeCleanup(wrapper, failure);
      } catch (Exception e) {
         if (e instanceof EJBException) {
            throw (EJBException)e;
         } else if (e instanceof ConfigException) {
            throw (ConfigException)e;
         } else {
            // All three doBatchAction overloads use this same message, so a wrapped exception's
            // text does not tell them apart.
            throw new EJBException("Unexpected exception in com.garderen.config.server.ejb.ConfigOpsBean.doBatchAction():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
         }
      }

      return result;
   }

   /**
    * Four-argument doBatchAction. option sits between action and properties, in both the argument
    * array and the bean call.
    */
   public ConfigActionResult doBatchAction(String target, String action, String option, ConfigProperty[] properties) throws ConfigException {
      ConfigActionResult result = null;
      Throwable failure = null;
      Object unused = null;
      MethodDescriptor descriptor = md_eo_doBatchAction_SSSAcom_vignette_config_client_common_ConfigProperty;
      // The order is target, action, option, properties, which matches the parameter list.
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{target, action, option, properties}));
      boolean retry = false;

      do {
         ConfigOps_r3xec0_Intf bean = (ConfigOps_r3xec0_Intf)wrapper.getBean();
         int methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(businessInterfaceClass);
            // Calls the four-argument overload on the bean, never the three- or five-argument one.
            result = bean.doBatchAction(target, action, option, properties);
         } catch (Throwable t) {
            failure = t;
         } finally {
            if (context != null) {
               context.setBusinessInterfaceClass((Class)null);
            }

            bean.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }

         try {
            retry = super.__WL_postInvokeTxRetry(wrapper, failure);
         } catch (Throwable t) {
            failure = t;
            retry = false;
         }
      } while(retry);

      try {
         super.__WL_postInvokeCleanup(wrapper, failure);
      } catch (Exception e) {
         if (e instanceof EJBException) {
            throw (EJBException)e;
         } else if (e instanceof ConfigException) {
            throw (ConfigException)e;
         } else {
            throw new EJBException("Unexpected exception in com.garderen.config.server.ejb.ConfigOpsBean.doBatchAction():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
         }
      }

      // The result of the last completed attempt, or null if none completed and cleanup did not
      // throw.
      return result;
   }

   /**
    * Reports the bean's answer on whether the named managed process is alive, with the same retry
    * and cleanup handling as the methods that return objects.
    */
   public boolean isManagedProcessAlive(String processName) throws ConfigException {
      // A primitive cannot be null. If no attempt completes and cleanup does not throw, the caller
      // gets false, the same value as a false answer from the bean.
      boolean result = false;
      Throwable failure = null;
      Object unused = null;
      MethodDescriptor descriptor = md_eo_isManagedProcessAlive_S;
      // The argument array holds processName only.
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{processName}));
      boolean retry = false;

      do {
         ConfigOps_r3xec0_Intf bean = (ConfigOps_r3xec0_Intf)wrapper.getBean();
         int methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(businessInterfaceClass);
            // The boolean is stored only when the bean returns normally.
            result = bean.isManagedProcessAlive(processName);
         } catch (Throwable t) {
            failure = t;
         } finally {
            if (context != null) {
               context.setBusinessInterfaceClass((Class)null);
            }

            bean.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }

         try {
            retry = super.__WL_postInvokeTxRetry(wrapper, failure);
         } catch (Throwable t) {
            failure = t;
            retry = false;
         }
      } while(retry);

      try {
         super.__WL_postInvokeCleanup(wrapper, failure);
      } catch (Exception e) {
         if (e instanceof EJBException) {
            throw (EJBException)e;
         } else if (e instanceof ConfigException) {
            throw (ConfigException)e;
         } else {
            throw new EJBException("Unexpected exception in com.garderen.config.server.ejb.ConfigOpsBean.isManagedProcessAlive():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
         }
      }

      return result;
   }

   /**
    * Takes no parameters. Returns the bean's config server bundle, built from an empty argument
    * array like getProductBundle.
    */
   public ComponentBundle getConfigServerBundle() throws ConfigException {
      ComponentBundle result = null;
      Throwable failure = null;
      Object unused = null;
      MethodDescriptor descriptor = md_eo_getConfigServerBundle;
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[0]));
      boolean retry = false;

      do {
         ConfigOps_r3xec0_Intf bean = (ConfigOps_r3xec0_Intf)wrapper.getBean();
         int methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(businessInterfaceClass);
            // The call is repeated on each retry, so the bean's getConfigServerBundle may run more
            // than once for one client call.
            result = bean.getConfigServerBundle();
         } catch (Throwable t) {
            failure = t;
         } finally {
            if (context != null) {
               context.setBusinessInterfaceClass((Class)null);
            }

            bean.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }

         try {
            retry = super.__WL_postInvokeTxRetry(wrapper, failure);
         } catch (Throwable t) {
            failure = t;
            retry = false;
         }
      } while(retry);

      try {
         super.__WL_postInvokeCleanup(wrapper, failure);
      } catch (Exception e) {
         if (e instanceof EJBException) {
            throw (EJBException)e;
         } else if (e instanceof ConfigException) {
            throw (ConfigException)e;
         } else {
            throw new EJBException("Unexpected exception in com.garderen.config.server.ejb.ConfigOpsBean.getConfigServerBundle():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
         }
      }

      // Returned only after cleanup completes without throwing.
      return result;
   }

   /**
    * Returns nothing. The only outcomes a caller can see are a normal return or an exception
    * thrown out of cleanup.
    */
   public void startManagedProcess(String processName) throws ConfigException {
      Throwable failure = null;
      Object unused = null;
      MethodDescriptor descriptor = md_eo_startManagedProcess_S;
      // processName is the sole element of the argument array.
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{processName}));
      boolean retry = false;

      do {
         ConfigOps_r3xec0_Intf bean = (ConfigOps_r3xec0_Intf)wrapper.getBean();
         int methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(businessInterfaceClass);
            // Each retry calls startManagedProcess on the bean again with the same name. One
            // client call can therefore reach the bean several times.
            bean.startManagedProcess(processName);
         } catch (Throwable t) {
            failure = t;
         } finally {
            if (context != null) {
               context.setBusinessInterfaceClass((Class)null);
            }

            bean.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }

         try {
            retry = super.__WL_postInvokeTxRetry(wrapper, failure);
         } catch (Throwable t) {
            failure = t;
            retry = false;
         }
      } while(retry);

      try {
         super.__WL_postInvokeCleanup(wrapper, failure);
      } catch (Exception e) {
         if (e instanceof EJBException) {
            throw (EJBException)e;
         } else if (e instanceof ConfigException) {
            throw (ConfigException)e;
         } else {
            // A wrapped exception names startManagedProcess in its message and keeps the original
            // as the cause.
            throw new EJBException("Unexpected exception in com.garderen.config.server.ejb.ConfigOpsBean.startManagedProcess():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
         }
      }
   }

   /**
    * Two-argument getWizard, without option. It reads its own descriptor, distinct from the
    * three-argument overload.
    */
   public IConfigWizardCS getWizard(ComponentBundle bundle, String action) throws ConfigException {
      IConfigWizardCS result = null;
      Throwable failure = null;
      Object unused = null;
      MethodDescriptor descriptor = md_eo_getWizard_com_garderen_config_client_common_ComponentBundleS;
      // A two-element array in parameter order: bundle, then action.
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{bundle, action}));
      boolean retry = false;

      do {
         ConfigOps_r3xec0_Intf bean = (ConfigOps_r3xec0_Intf)wrapper.getBean();
         int methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(businessInterfaceClass);
            // Calls the bean's two-argument getWizard. The three-argument bean method is not
            // involved.
            result = bean.getWizard(bundle, action);
         } catch (Throwable t) {
            failure = t;
         } finally {
            if (context != null) {
               context.setBusinessInterfaceClass((Class)null);
            }

            bean.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }

         try {
            retry = super.__WL_postInvokeTxRetry(wrapper, failure);
         } catch (Throwable t) {
            failure = t;
            retry = false;
         }
      } while(retry);

      try {
         super.__WL_postInvokeCleanup(wrapper, failure);
      } catch (Exception e) {
         if (e instanceof EJBException) {
            throw (EJBException)e;
         } else if (e instanceof ConfigException) {
            throw (ConfigException)e;
         } else {
            throw new EJBException("Unexpected exception in com.garderen.config.server.ejb.ConfigOpsBean.getWizard():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
         }
      }

      // null if no attempt completed and cleanup did not throw.
      return result;
   }

   /**
    * Three-argument doAction on a bundle. It forwards bundle, action and option and returns the
    * bean's ConfigActionResult.
    */
   public ConfigActionResult doAction(ComponentBundle bundle, String action, String option) throws ConfigException {
      ConfigActionResult result = null;
      Throwable failure = null;
      Object unused = null;
      MethodDescriptor descriptor = md_eo_doAction_com_garderen_config_client_common_ComponentBundleSS;
      // The bundle reference is passed as it is. Elements are ordered bundle, action, option.
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{bundle, action, option}));
      boolean retry = false;

      do {
         ConfigOps_r3xec0_Intf bean = (ConfigOps_r3xec0_Intf)wrapper.getBean();
         int methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(businessInterfaceClass);
            // On retry, the same three arguments are sent again to a freshly fetched bean.
            result = bean.doAction(bundle, action, option);
         } catch (Throwable t) {
            failure = t;
         } finally {
            if (context != null) {
               context.setBusinessInterfaceClass((Class)null);
            }

            bean.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }

         try {
            retry = super.__WL_postInvokeTxRetry(wrapper, failure);
         } catch (Throwable t) {
            failure = t;
            retry = false;
         }
      } while(retry);

      try {
         super.__WL_postInvokeCleanup(wrapper, failure);
      } catch (Exception e) {
         if (e instanceof EJBException) {
            throw (EJBException)e;
         } else if (e instanceof ConfigException) {
            throw (ConfigException)e;
         } else {
            // Both doAction overloads share this message text.
            throw new EJBException("Unexpected exception in com.garderen.config.server.ejb.ConfigOpsBean.doAction():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
         }
      }

      return result;
   }

   /**
    * Returns the bean's description string for variable, chosen by type.
    */
   public String getVariableDescription(String variable, VarDescType type) throws ConfigException {
      String result = null;
      Throwable failure = null;
      Object unused = null;
      MethodDescriptor descriptor = md_eo_getVariableDescription_Scom_vignette_config_client_common_VarDescType;
      // type is placed in the argument array as the VarDescType object the caller passed, after
      // variable.
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{variable, type}));
      boolean retry = false;

      do {
         ConfigOps_r3xec0_Intf bean = (ConfigOps_r3xec0_Intf)wrapper.getBean();
         int methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(businessInterfaceClass);
            // A null result from the bean is returned unchanged. Nothing here substitutes a
            // default.
            result = bean.getVariableDescription(variable, type);
         } catch (Throwable t) {
            failure = t;
         } finally {
            if (context != null) {
               context.setBusinessInterfaceClass((Class)null);
            }

            bean.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }

         try {
            retry = super.__WL_postInvokeTxRetry(wrapper, failure);
         } catch (Throwable t) {
            failure = t;
            retry = false;
         }
      } while(retry);

      try {
         super.__WL_postInvokeCleanup(wrapper, failure);
      } catch (Exception e) {
         if (e instanceof EJBException) {
            throw (EJBException)e;
         } else if (e instanceof ConfigException) {
            throw (ConfigException)e;
         } else {
            throw new EJBException("Unexpected exception in com.garderen.config.server.ejb.ConfigOpsBean.getVariableDescription():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
         }
      }

      return result;
   }

   /**
    * Passes target, action and the property array to the bean's validateProperties and returns the
    * ConfigStatus it produces.
    */
   public ConfigStatus validateProperties(String target, String action, ConfigProperty[] properties) throws ConfigException {
      ConfigStatus result = null;
      Throwable failure = null;
      Object unused = null;
      MethodDescriptor descriptor = md_eo_validateProperties_SSAcom_vignette_config_client_common_ConfigProperty;
      // The same three-slot layout as the three-argument doBatchAction, but paired with a
      // different descriptor.
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{target, action, properties}));
      boolean retry = false;

      do {
         ConfigOps_r3xec0_Intf bean = (ConfigOps_r3xec0_Intf)wrapper.getBean();
         int methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(businessInterfaceClass);
            // The bean receives the caller's array reference on every attempt.
            result = bean.validateProperties(target, action, properties);
         } catch (Throwable t) {
            failure = t;
         } finally {
            if (context != null) {
               context.setBusinessInterfaceClass((Class)null);
            }

            bean.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }

         try {
            retry = super.__WL_postInvokeTxRetry(wrapper, failure);
         } catch (Throwable t) {
            failure = t;
            retry = false;
         }
      } while(retry);

      try {
         super.__WL_postInvokeCleanup(wrapper, failure);
      } catch (Exception e) {
         if (e instanceof EJBException) {
            throw (EJBException)e;
         } else if (e instanceof ConfigException) {
            throw (ConfigException)e;
         } else {
            // An unexpected exception from cleanup is wrapped with a message naming
            // validateProperties.
            throw new EJBException("Unexpected exception in com.garderen.config.server.ejb.ConfigOpsBean.validateProperties():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
         }
      }

      return result;
   }

   /**
    * Takes no parameters. Returns the bean's full array of ComponentMgrBundle, not a single entry
    * looked up by name.
    */
   public ComponentMgrBundle[] getComponentMgrBundles() throws ConfigException {
      ComponentMgrBundle[] result = null;
      Throwable failure = null;
      Object unused = null;
      MethodDescriptor descriptor = md_eo_getComponentMgrBundles;
      // An empty argument array, as for the other parameterless methods.
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[0]));
      boolean retry = false;

      do {
         ConfigOps_r3xec0_Intf bean = (ConfigOps_r3xec0_Intf)wrapper.getBean();
         int methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(businessInterfaceClass);
            // The array from the last completed attempt is what the method returns.
            result = bean.getComponentMgrBundles();
         } catch (Throwable t) {
            failure = t;
         } finally {
            if (context != null) {
               context.setBusinessInterfaceClass((Class)null);
            }

            bean.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }

         try {
            retry = super.__WL_postInvokeTxRetry(wrapper, failure);
         } catch (Throwable t) {
            failure = t;
            retry = false;
         }
      } while(retry);

      try {
         super.__WL_postInvokeCleanup(wrapper, failure);
      } catch (Exception e) {
         if (e instanceof EJBException) {
            throw (EJBException)e;
         } else if (e instanceof ConfigException) {
            throw (ConfigException)e;
         } else {
            throw new EJBException("Unexpected exception in com.garderen.config.server.ejb.ConfigOpsBean.getComponentMgrBundles():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
         }
      }

      return result;
   }

   /**
    * Two-argument doAction: bundle and action only. It reads its own descriptor, distinct from the
    * three-argument overload.
    */
   public ConfigActionResult doAction(ComponentBundle bundle, String action) throws ConfigException {
      ConfigActionResult result = null;
      Throwable failure = null;
      Object unused = null;
      MethodDescriptor descriptor = md_eo_doAction_com_garderen_config_client_common_ComponentBundleS;
      // Ordered bundle, then action, matching the parameter list.
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{bundle, action}));
      boolean retry = false;

      do {
         ConfigOps_r3xec0_Intf bean = (ConfigOps_r3xec0_Intf)wrapper.getBean();
         int methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(businessInterfaceClass);
            // Calls the bean's two-argument doAction.
            result = bean.doAction(bundle, action);
         } catch (Throwable t) {
            failure = t;
         } finally {
            if (context != null) {
               context.setBusinessInterfaceClass((Class)null);
            }

            bean.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }

         try {
            retry = super.__WL_postInvokeTxRetry(wrapper, failure);
         } catch (Throwable t) {
            failure = t;
            retry = false;
         }
      } while(retry);

      try {
         super.__WL_postInvokeCleanup(wrapper, failure);
      } catch (Exception e) {
         if (e instanceof EJBException) {
            throw (EJBException)e;
         } else if (e instanceof ConfigException) {
            throw (ConfigException)e;
         } else {
            throw new EJBException("Unexpected exception in com.garderen.config.server.ejb.ConfigOpsBean.doAction():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
         }
      }

      // null when no attempt completed and cleanup did not throw.
      return result;
   }

   /**
    * Returns nothing. It has the same form as startManagedProcess but calls the bean's
    * stopManagedProcess with its own descriptor.
    */
   public void stopManagedProcess(String processName) throws ConfigException {
      Throwable failure = null;
      Object unused = null;
      MethodDescriptor descriptor = md_eo_stopManagedProcess_S;
      // processName is the only argument placed in the array.
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{processName}));
      boolean retry = false;

      do {
         ConfigOps_r3xec0_Intf bean = (ConfigOps_r3xec0_Intf)wrapper.getBean();
         int methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(businessInterfaceClass);
            // Repeated on each retry with the same process name.
            bean.stopManagedProcess(processName);
         } catch (Throwable t) {
            failure = t;
         } finally {
            if (context != null) {
               context.setBusinessInterfaceClass((Class)null);
            }

            bean.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }

         try {
            retry = super.__WL_postInvokeTxRetry(wrapper, failure);
         } catch (Throwable t) {
            failure = t;
            retry = false;
         }
      } while(retry);

      try {
         super.__WL_postInvokeCleanup(wrapper, failure);
      } catch (Exception e) {
         if (e instanceof EJBException) {
            throw (EJBException)e;
         } else if (e instanceof ConfigException) {
            throw (ConfigException)e;
         } else {
            // A wrapped exception's message names stopManagedProcess.
            throw new EJBException("Unexpected exception in com.garderen.config.server.ejb.ConfigOpsBean.stopManagedProcess():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
         }
      }
   }

   /**
    * Returns the ConfigStatus the bean reports for agentName.
    */
   public ConfigStatus pingConfigAgent(String agentName) throws ConfigException {
      ConfigStatus result = null;
      Throwable failure = null;
      Object unused = null;
      MethodDescriptor descriptor = md_eo_pingConfigAgent_S;
      // agentName fills the one slot of the argument array.
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{agentName}));
      boolean retry = false;

      do {
         ConfigOps_r3xec0_Intf bean = (ConfigOps_r3xec0_Intf)wrapper.getBean();
         int methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(businessInterfaceClass);
            // Stored only if the bean's pingConfigAgent returns normally.
            result = bean.pingConfigAgent(agentName);
         } catch (Throwable t) {
            failure = t;
         } finally {
            if (context != null) {
               context.setBusinessInterfaceClass((Class)null);
            }

            bean.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }

         try {
            retry = super.__WL_postInvokeTxRetry(wrapper, failure);
         } catch (Throwable t) {
            failure = t;
            retry = false;
         }
      } while(retry);

      try {
         super.__WL_postInvokeCleanup(wrapper, failure);
      } catch (Exception e) {
         if (e instanceof EJBException) {
            throw (EJBException)e;
         } else if (e instanceof ConfigException) {
            throw (ConfigException)e;
         } else {
            throw new EJBException("Unexpected exception in com.garderen.config.server.ejb.ConfigOpsBean.pingConfigAgent():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
         }
      }

      // The status from the last completed attempt, or null.
      return result;
   }

   /**
    * Returns nothing, and its only outcome is whether cleanup throws. The check itself lives in
    * the bean's checkAdmin.
    */
   public void checkAdmin() throws ConfigException {
      Throwable failure = null;
      Object unused = null;
      MethodDescriptor descriptor = md_eo_checkAdmin;
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[0]));

      // Declared without a starting value. The compiler accepts this because every path through
      // the loop body assigns retry, either from the retry check or in its catch block, before the
      // while test reads it.
      boolean retry;
      do {
         ConfigOps_r3xec0_Intf bean = (ConfigOps_r3xec0_Intf)wrapper.getBean();
         int methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(businessInterfaceClass);
            // Any exception the bean uses to reject the check is recorded as failure and reaches
            // the caller only through cleanup.
            bean.checkAdmin();
         } catch (Throwable t) {
            failure = t;
         } finally {
            if (context != null) {
               context.setBusinessInterfaceClass((Class)null);
            }

            bean.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }

         try {
            retry = super.__WL_postInvokeTxRetry(wrapper, failure);
         } catch (Throwable t) {
            failure = t;
            retry = false;
         }
      } while(retry);

      try {
         super.__WL_postInvokeCleanup(wrapper, failure);
      } catch (Exception e) {
         if (e instanceof EJBException) {
            throw (EJBException)e;
         } else if (e instanceof ConfigException) {
            throw (ConfigException)e;
         } else {
            throw new EJBException("Unexpected exception in com.garderen.config.server.ejb.ConfigOpsBean.checkAdmin():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
         }
      }
   }

   /**
    * Five-argument doBatchAction. It adds the boolean flag after properties and forwards all five
    * to the matching bean overload.
    */
   public ConfigActionResult doBatchAction(String target, String action, String option, ConfigProperty[] properties, boolean flag) throws ConfigException {
      ConfigActionResult result = null;
      Throwable failure = null;
      Object unused = null;
      MethodDescriptor descriptor = md_eo_doBatchAction_SSSAcom_vignette_config_client_common_ConfigPropertyb;
      // The argument array holds objects, so flag is boxed with new Boolean. For example, true
      // becomes a new Boolean whose value is true and goes in the fifth slot, while the bean below
      // receives the primitive.
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{target, action, option, properties, new Boolean(flag)}));
      boolean retry = false;

      do {
         ConfigOps_r3xec0_Intf bean = (ConfigOps_r3xec0_Intf)wrapper.getBean();
         int methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(businessInterfaceClass);
            // Calls the five-argument bean overload with the unboxed flag as given.
            result = bean.doBatchAction(target, action, option, properties, flag);
         } catch (Throwable t) {
            failure = t;
         } finally {
            if (context != null) {
               context.setBusinessInterfaceClass((Class)null);
            }

            bean.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }

         try {
            retry = super.__WL_postInvokeTxRetry(wrapper, failure);
         } catch (Throwable t) {
            failure = t;
            retry = false;
         }
      } while(retry);

      try {
         super.__WL_postInvokeCleanup(wrapper, failure);
      } catch (Exception e) {
         if (e instanceof EJBException) {
            throw (EJBException)e;
         } else if (e instanceof ConfigException) {
            throw (ConfigException)e;
         } else {
            throw new EJBException("Unexpected exception in com.garderen.config.server.ejb.ConfigOpsBean.doBatchAction():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
         }
      }

      // The result of the last completed attempt, or null if none completed and cleanup did not
      // throw.
      return result;
   }

   /**
    * Returns the bean's bundles for type, with the property array forwarded as a single argument.
    */
   public ComponentBundle[] getComponentBundlesByType(String type, ConfigProperty[] properties) throws ConfigException {
      ComponentBundle[] result = null;
      Throwable failure = null;
      Object unused = null;
      MethodDescriptor descriptor = md_eo_getComponentBundlesByType_SAcom_vignette_config_client_common_ConfigProperty;
      // Two elements in parameter order: type, then the properties array.
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{type, properties}));
      boolean retry = false;

      do {
         ConfigOps_r3xec0_Intf bean = (ConfigOps_r3xec0_Intf)wrapper.getBean();
         int methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(businessInterfaceClass);
            // Nothing here checks the returned array, including for null.
            result = bean.getComponentBundlesByType(type, properties);
         } catch (Throwable t) {
            failure = t;
         } finally {
            if (context != null) {
               context.setBusinessInterfaceClass((Class)null);
            }

            bean.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }

         try {
            retry = super.__WL_postInvokeTxRetry(wrapper, failure);
         } catch (Throwable t) {
            failure = t;
            retry = false;
         }
      } while(retry);

      try {
         super.__WL_postInvokeCleanup(wrapper, failure);
      } catch (Exception e) {
         if (e instanceof EJBException) {
            throw (EJBException)e;
         } else if (e instanceof ConfigException) {
            throw (ConfigException)e;
         } else {
            throw new EJBException("Unexpected exception in com.garderen.config.server.ejb.ConfigOpsBean.getComponentBundlesByType():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
         }
      }

      return result;
   }

   /**
    * Takes no parameters. Returns the IConfigSpaceCS the bean hands back, with an empty argument
    * array like getProductBundle.
    */
   public IConfigSpaceCS getConfigSpace() throws ConfigException {
      IConfigSpaceCS result = null;
      Throwable failure = null;
      Object unused = null;
      MethodDescriptor descriptor = md_eo_getConfigSpace;
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[0]));
      boolean retry = false;

      do {
         ConfigOps_r3xec0_Intf bean = (ConfigOps_r3xec0_Intf)wrapper.getBean();
         int methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(businessInterfaceClass);
            // Each retry asks the bean again, so the last completed attempt decides the returned
            // object.
            result = bean.getConfigSpace();
         } catch (Throwable t) {
            failure = t;
         } finally {
            if (context != null) {
               context.setBusinessInterfaceClass((Class)null);
            }

            bean.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }

         try {
            retry = super.__WL_postInvokeTxRetry(wrapper, failure);
         } catch (Throwable t) {
            failure = t;
            retry = false;
         }
      } while(retry);

      try {
         super.__WL_postInvokeCleanup(wrapper, failure);
      } catch (Exception e) {
         if (e instanceof EJBException) {
            throw (EJBException)e;
         } else if (e instanceof ConfigException) {
            throw (ConfigException)e;
         } else {
            // A wrapped exception's message names getConfigSpace.
            throw new EJBException("Unexpected exception in com.garderen.config.server.ejb.ConfigOpsBean.getConfigSpace():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
         }
      }

      return result;
   }

   /**
    * Passes flag to the bean's installTables and returns the ConfigStatus it reports.
    */
   public ConfigStatus installTables(boolean flag) throws ConfigException {
      ConfigStatus result = null;
      Throwable failure = null;
      Object unused = null;
      MethodDescriptor descriptor = md_eo_installTables_b;
      // flag is boxed into a new Boolean because the handler's argument array holds objects. This
      // is the only element.
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{new Boolean(flag)}));
      boolean retry = false;

      do {
         ConfigOps_r3xec0_Intf bean = (ConfigOps_r3xec0_Intf)wrapper.getBean();
         int methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(businessInterfaceClass);
            // The bean receives the primitive flag on every attempt. A retry repeats installTables
            // with the same value.
            result = bean.installTables(flag);
         } catch (Throwable t) {
            failure = t;
         } finally {
            if (context != null) {
               context.setBusinessInterfaceClass((Class)null);
            }

            bean.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }

         try {
            retry = super.__WL_postInvokeTxRetry(wrapper, failure);
         } catch (Throwable t) {
            failure = t;
            retry = false;
         }
      } while(retry);

      try {
         super.__WL_postInvokeCleanup(wrapper, failure);
      } catch (Exception e) {
         if (e instanceof EJBException) {
            throw (EJBException)e;
         } else if (e instanceof ConfigException) {
            throw (ConfigException)e;
         } else {
            throw new EJBException("Unexpected exception in com.garderen.config.server.ejb.ConfigOpsBean.installTables():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
         }
      }

      return result;
   }

   /**
    * Takes no parameters. Calls the bean's uninstallTables and returns its ConfigStatus.
    */
   public ConfigStatus uninstallTables() throws ConfigException {
      ConfigStatus result = null;
      Throwable failure = null;
      Object unused = null;
      MethodDescriptor descriptor = md_eo_uninstallTables;
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[0]));
      boolean retry = false;

      do {
         ConfigOps_r3xec0_Intf bean = (ConfigOps_r3xec0_Intf)wrapper.getBean();
         int methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(businessInterfaceClass);
            // Repeated on each retry, so the bean's uninstallTables can run more than once for one
            // client call.
            result = bean.uninstallTables();
         } catch (Throwable t) {
            failure = t;
         } finally {
            if (context != null) {
               context.setBusinessInterfaceClass((Class)null);
            }

            bean.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }

         try {
            retry = super.__WL_postInvokeTxRetry(wrapper, failure);
         } catch (Throwable t) {
            failure = t;
            retry = false;
         }
      } while(retry);

      try {
         super.__WL_postInvokeCleanup(wrapper, failure);
      } catch (Exception e) {
         if (e instanceof EJBException) {
            throw (EJBException)e;
         } else if (e instanceof ConfigException) {
            throw (ConfigException)e;
         } else {
            throw new EJBException("Unexpected exception in com.garderen.config.server.ejb.ConfigOpsBean.uninstallTables():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
         }
      }

      // null if no attempt completed and cleanup did not throw.
      return result;
   }

   /**
    * Calls the bean's remove under the same handling. As in checkAdmin, the loop's retry flag is
    * declared without a starting value.
    */
   public void remove() throws ConfigException {
      Throwable failure = null;
      Object unused = null;
      MethodDescriptor descriptor = md_eo_remove;
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[0]));

      // Definitely assigned on every path through the loop body before the while test, so no
      // initializer is needed.
      boolean retry;
      do {
         ConfigOps_r3xec0_Intf bean = (ConfigOps_r3xec0_Intf)wrapper.getBean();
         int methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(businessInterfaceClass);
            // The bean's own remove runs here. Any ConfigException it throws is recorded and left
            // to cleanup.
            bean.remove();
         } catch (Throwable t) {
            failure = t;
         } finally {
            if (context != null) {
               context.setBusinessInterfaceClass((Class)null);
            }

            bean.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }

         try {
            retry = super.__WL_postInvokeTxRetry(wrapper, failure);
         } catch (Throwable t) {
            failure = t;
            retry = false;
         }
      } while(retry);

      try {
         super.__WL_postInvokeCleanup(wrapper, failure);
      } catch (Exception e) {
         if (e instanceof EJBException) {
            throw (EJBException)e;
         } else if (e instanceof ConfigException) {
            throw (ConfigException)e;
         } else {
            throw new EJBException("Unexpected exception in com.garderen.config.server.ejb.ConfigOpsBean.remove():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
         }
      }
   }

   /**
    * Java serialization calls this private method when the object is written. Throwing here makes
    * every attempt to write this object to a stream fail, even though the class implements
    * Serializable. EJBException is unchecked, so it escapes despite the IOException-only
    * signature.
    */
   private void writeObject(ObjectOutputStream stream) throws IOException {
      throw new EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
   }

   /**
    * Called by Java serialization when reading. Throwing the same unchecked EJBException makes any
    * attempt to read this object from a stream fail as well.
    */
   private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
      throw new EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
   }
}
