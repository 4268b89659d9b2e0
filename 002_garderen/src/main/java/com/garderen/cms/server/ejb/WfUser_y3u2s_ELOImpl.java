/*
 * Exposes a user entity to callers in the same application by routing each business call through
 * the EJB container to a bean instance. Each business method runs the same sequence: pre-invoke
 * with its static descriptor and arguments, take the bean from the invocation wrapper, set the
 * bean's method state around the call, ask the superclass whether to retry the transaction, then
 * clean up and either return the result or rethrow the failure. The identity and lifecycle methods
 * pass their descriptor straight to the superclass. Java serialization is refused in both
 * directions.
 */
package com.garderen.cms.server.ejb;

import com.garderen.authz.client.AuthzUserBundle;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfEntityBundle;
import com.garderen.cms.client.common.WfEntityBundleFlags;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.ejb.WfGroup;
import com.garderen.cms.client.ejb.WfRole;
import com.garderen.cms.client.ejb.WfUserLocal;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import javax.ejb.EJBException;
import javax.ejb.EJBLocalHome;
import javax.ejb.RemoveException;

import weblogic.ejb.EJBLocalObject;
import weblogic.ejb.container.internal.AllowedMethodsHelper;
import weblogic.ejb.container.internal.EJBContextHandler;
import weblogic.ejb.container.internal.EntityEJBLocalObject;
import weblogic.ejb.container.internal.InvocationWrapper;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.ejb20.interfaces.LocalHandle;
import weblogic.utils.PlatformConstants;
import weblogic.utils.StackTraceUtils;

/**
 * Every method here needs its matching static descriptor, because that descriptor is the only
 * thing telling the container which operation is running.
 */
public final class WfUser_y3u2s_ELOImpl extends EntityEJBLocalObject
   implements WfUserLocal, PlatformConstants, Serializable, EJBLocalObject
{

   //Method Descriptors
   public static MethodDescriptor md_eo_getRoles;
   /**
    * None of these descriptors is assigned in this class. Each method reads its own descriptor and
    * passes it to every container call for that invocation.
    */
   public static MethodDescriptor md_eo_getName;
   public static MethodDescriptor md_eo_getId;
   public static MethodDescriptor md_eo_getAuthzUser;
   public static MethodDescriptor md_eo_getBundle_com_garderen_cms_client_common_WfEntityBundleFlags;
   public static MethodDescriptor md_eo_getGroups;
   public static MethodDescriptor md_eo_remove;
   public static MethodDescriptor md_eo_getEJBLocalHome;
   public static MethodDescriptor md_eo_getLocalHandle;
   public static MethodDescriptor md_eo_getPrimaryKey;
   public static MethodDescriptor md_eo_isIdentical_javax_ejb_EJBLocalObject;

   /**
    * Returns the bean's roles. The retry loop can run the bean call more than once, and the value
    * returned is whatever the last attempt stored.
    */
   public WfRole[] getRoles()
      throws CMSException
   {
      // This flag decides whether the do-while runs the bean call again. It is set only by the
      // retry check or its failure handler.
      boolean postInvoke;
      // This holds the failure seen so far. A bean exception is stored here rather than thrown, so
      // the retry check and the cleanup step both get to see it.
      Throwable t = null;
      WfRole[] __ret = null;
      // A local copy of the descriptor keeps the pre-invoke, retry and cleanup calls all on the
      // same value.
      MethodDescriptor md = md_eo_getRoles;

      //pre invocation
      InvocationWrapper invWrap = super.__WL_preInvoke(md, 
                                     new EJBContextHandler(md, new Object[0]));
   
      // The bean is fetched anew from the wrapper on each pass. A retried attempt uses whatever
      // instance the wrapper holds at that moment.
      do {
         //get the bean
         WfUser_y3u2s_Intf bean = (WfUser_y3u2s_Intf)invWrap.getBean();
   
         //invoke the ejb method
         int oldAllowedMethods = bean.__WL_getMethodState();
         // The push here is matched by the pop in the finally block, so the helper's stack stays
         // balanced even when the bean throws.
         try {
            AllowedMethodsHelper.pushBean(bean);
   
            // The saved state is restored in the finally block, so this value applies only while
            // the bean method runs.
            bean.__WL_setMethodState(128);
   
            __ret = bean.getRoles(); //execute method
   
         } catch(Throwable ex) {
            // Any Throwable is caught here, including Errors, so the post-invoke steps always run
            // before anything reaches the caller.
            t = ex;
         } finally {
            //reset allowed methods
            bean.__WL_setMethodState(oldAllowedMethods);
            // The pop comes after the state is restored, which is the reverse of the setup order.
            AllowedMethodsHelper.popBean();
         } //finally
   
         //post invocation; repeats the call while the transaction is to be retried
         try {
            // A true result repeats the whole attempt: fetching the bean, setting the state and
            // calling the bean again.
            postInvoke = super.__WL_postInvokeTxRetry(invWrap, t);
         } catch (Throwable ex) {
            t = ex;
            // If the retry check throws, its exception replaces the stored failure and the loop
            // ends, so there is no further attempt.
            postInvoke = false;
         }
      } while(postInvoke); 
   
      // The cleanup step gets the final failure, or null, and decides how the invocation ends. The
      // return runs only if cleanup completes normally.
      try {
         super.__WL_postInvokeCleanup(invWrap, t);
   
         return __ret;
      }catch(Exception __ex) {
         // EJBException and CMSException pass through unchanged because the method may throw them
         // as they are. A Throwable that is not an Exception is not caught here and propagates as
         // is.
         if (__ex instanceof EJBException)
            throw (EJBException)__ex;
         else if (__ex instanceof CMSException)
            throw (CMSException)__ex;
         // Any other checked or runtime exception is wrapped with its stack trace text inlined, so
         // the cause is visible even where chained causes are not printed.
         throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfUserAuth.getRoles():"+PlatformConstants.EOL+StackTraceUtils.throwable2StackTrace(__ex),__ex);
      }
   }

   /**
    * Returns the bean's name using the same pre-invoke, attempt, retry and cleanup sequence as
    * getRoles. Only the result type and the descriptor differ.
    */
   public String getName()
      throws CMSException
   {
      boolean postInvoke;
      Throwable t = null;
      String __ret = null;
      MethodDescriptor md = md_eo_getName;

      //pre invocation
      InvocationWrapper invWrap = super.__WL_preInvoke(md, 
                                     new EJBContextHandler(md, new Object[0]));
   
      do {
         //get the bean
         WfUser_y3u2s_Intf bean = (WfUser_y3u2s_Intf)invWrap.getBean();
   
         //invoke the ejb method
         int oldAllowedMethods = bean.__WL_getMethodState();
         try {
            AllowedMethodsHelper.pushBean(bean);
   
            bean.__WL_setMethodState(128);
   
            __ret = bean.getName(); //execute method
   
         } catch(Throwable ex) {
            t = ex;
         } finally {
            //reset allowed methods
            bean.__WL_setMethodState(oldAllowedMethods);
            AllowedMethodsHelper.popBean();
         } //finally
   
         //post invocation; repeats the call while the transaction is to be retried
         try {
            postInvoke = super.__WL_postInvokeTxRetry(invWrap, t);
         } catch (Throwable ex) {
            t = ex;
            postInvoke = false;
         }
      } while(postInvoke); 
   
      try {
         super.__WL_postInvokeCleanup(invWrap, t);
   
         return __ret;
      }catch(Exception __ex) {
         if (__ex instanceof EJBException)
            throw (EJBException)__ex;
         else if (__ex instanceof CMSException)
            throw (CMSException)__ex;
         throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfUserAuth.getName():"+PlatformConstants.EOL+StackTraceUtils.throwable2StackTrace(__ex),__ex);
      }
   }

   /**
    * Returns the bean's WfId through the same retrying sequence. Like the other results, it is
    * null if every attempt threw before assigning it.
    */
   public WfId getId()
      throws CMSException
   {
      boolean postInvoke;
      Throwable t = null;
      WfId __ret = null;
      MethodDescriptor md = md_eo_getId;

      //pre invocation
      InvocationWrapper invWrap = super.__WL_preInvoke(md, 
                                     new EJBContextHandler(md, new Object[0]));
   
      do {
         //get the bean
         WfUser_y3u2s_Intf bean = (WfUser_y3u2s_Intf)invWrap.getBean();
   
         //invoke the ejb method
         int oldAllowedMethods = bean.__WL_getMethodState();
         try {
            AllowedMethodsHelper.pushBean(bean);
   
            bean.__WL_setMethodState(128);
   
            __ret = bean.getId(); //execute method
   
         } catch(Throwable ex) {
            t = ex;
         } finally {
            //reset allowed methods
            bean.__WL_setMethodState(oldAllowedMethods);
            AllowedMethodsHelper.popBean();
         } //finally
   
         //post invocation; repeats the call while the transaction is to be retried
         try {
            postInvoke = super.__WL_postInvokeTxRetry(invWrap, t);
         } catch (Throwable ex) {
            t = ex;
            postInvoke = false;
         }
      } while(postInvoke); 
   
      try {
         super.__WL_postInvokeCleanup(invWrap, t);
   
         return __ret;
      }catch(Exception __ex) {
         if (__ex instanceof EJBException)
            throw (EJBException)__ex;
         else if (__ex instanceof CMSException)
            throw (CMSException)__ex;
         throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfUserAuth.getId():"+PlatformConstants.EOL+StackTraceUtils.throwable2StackTrace(__ex),__ex);
      }
   }

   /**
    * Returns the bean's AuthzUserBundle. Failures are rethrown with the same EJBException and
    * CMSException pass-through and wrapping as in getRoles.
    */
   public AuthzUserBundle getAuthzUser()
      throws CMSException
   {
      boolean postInvoke;
      Throwable t = null;
      AuthzUserBundle __ret = null;
      MethodDescriptor md = md_eo_getAuthzUser;

      //pre invocation
      InvocationWrapper invWrap = super.__WL_preInvoke(md, 
                                     new EJBContextHandler(md, new Object[0]));
   
      do {
         //get the bean
         WfUser_y3u2s_Intf bean = (WfUser_y3u2s_Intf)invWrap.getBean();
   
         //invoke the ejb method
         int oldAllowedMethods = bean.__WL_getMethodState();
         try {
            AllowedMethodsHelper.pushBean(bean);
   
            bean.__WL_setMethodState(128);
   
            __ret = bean.getAuthzUser(); //execute method
   
         } catch(Throwable ex) {
            t = ex;
         } finally {
            //reset allowed methods
            bean.__WL_setMethodState(oldAllowedMethods);
            AllowedMethodsHelper.popBean();
         } //finally
   
         //post invocation; repeats the call while the transaction is to be retried
         try {
            postInvoke = super.__WL_postInvokeTxRetry(invWrap, t);
         } catch (Throwable ex) {
            t = ex;
            postInvoke = false;
         }
      } while(postInvoke); 
   
      try {
         super.__WL_postInvokeCleanup(invWrap, t);
   
         return __ret;
      }catch(Exception __ex) {
         if (__ex instanceof EJBException)
            throw (EJBException)__ex;
         else if (__ex instanceof CMSException)
            throw (CMSException)__ex;
         throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfUserAuth.getAuthzUser():"+PlatformConstants.EOL+StackTraceUtils.throwable2StackTrace(__ex),__ex);
      }
   }

   /**
    * The only business method here that takes an argument. The same flags object goes to the
    * container context and to every bean attempt, so a retry sees the same instance.
    */
   public WfEntityBundle getBundle(WfEntityBundleFlags param0)
      throws CMSException
   {
      boolean postInvoke;
      Throwable t = null;
      WfEntityBundle __ret = null;
      MethodDescriptor md = md_eo_getBundle_com_garderen_cms_client_common_WfEntityBundleFlags;

      //pre invocation
      InvocationWrapper invWrap = super.__WL_preInvoke(md, 
                                     new EJBContextHandler(md, new Object[] {param0}));
   
      // Because the loop reuses the same flags object, any change the bean makes to it during a
      // failed attempt is still present when the call is retried.
      do {
         //get the bean
         WfUser_y3u2s_Intf bean = (WfUser_y3u2s_Intf)invWrap.getBean();
   
         //invoke the ejb method
         int oldAllowedMethods = bean.__WL_getMethodState();
         try {
            AllowedMethodsHelper.pushBean(bean);
   
            bean.__WL_setMethodState(128);
   
            __ret = bean.getBundle(param0); //execute method
   
         } catch(Throwable ex) {
            t = ex;
         } finally {
            //reset allowed methods
            bean.__WL_setMethodState(oldAllowedMethods);
            AllowedMethodsHelper.popBean();
         } //finally
   
         //post invocation; repeats the call while the transaction is to be retried
         try {
            postInvoke = super.__WL_postInvokeTxRetry(invWrap, t);
         } catch (Throwable ex) {
            t = ex;
            postInvoke = false;
         }
      } while(postInvoke); 
   
      try {
         super.__WL_postInvokeCleanup(invWrap, t);
   
         return __ret;
      }catch(Exception __ex) {
         if (__ex instanceof EJBException)
            throw (EJBException)__ex;
         else if (__ex instanceof CMSException)
            throw (CMSException)__ex;
         throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfUserAuth.getBundle():"+PlatformConstants.EOL+StackTraceUtils.throwable2StackTrace(__ex),__ex);
      }
   }

   /**
    * Returns the bean's groups using the same sequence as getRoles. Only the result type and the
    * descriptor differ.
    */
   public WfGroup[] getGroups()
      throws CMSException
   {
      boolean postInvoke;
      Throwable t = null;
      WfGroup[] __ret = null;
      MethodDescriptor md = md_eo_getGroups;

      //pre invocation
      InvocationWrapper invWrap = super.__WL_preInvoke(md, 
                                     new EJBContextHandler(md, new Object[0]));
   
      do {
         //get the bean
         WfUser_y3u2s_Intf bean = (WfUser_y3u2s_Intf)invWrap.getBean();
   
         //invoke the ejb method
         int oldAllowedMethods = bean.__WL_getMethodState();
         try {
            AllowedMethodsHelper.pushBean(bean);
   
            bean.__WL_setMethodState(128);
   
            __ret = bean.getGroups(); //execute method
   
         } catch(Throwable ex) {
            t = ex;
         } finally {
            //reset allowed methods
            bean.__WL_setMethodState(oldAllowedMethods);
            AllowedMethodsHelper.popBean();
         } //finally
   
         //post invocation; repeats the call while the transaction is to be retried
         try {
            postInvoke = super.__WL_postInvokeTxRetry(invWrap, t);
         } catch (Throwable ex) {
            t = ex;
            postInvoke = false;
         }
      } while(postInvoke); 
   
      try {
         super.__WL_postInvokeCleanup(invWrap, t);
   
         return __ret;
      }catch(Exception __ex) {
         if (__ex instanceof EJBException)
            throw (EJBException)__ex;
         else if (__ex instanceof CMSException)
            throw (CMSException)__ex;
         throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfUserAuth.getGroups():"+PlatformConstants.EOL+StackTraceUtils.throwable2StackTrace(__ex),__ex);
      }
   }

   /**
    * Removal is left wholly to the superclass, identified by its descriptor. Any RemoveException
    * it raises reaches the caller unchanged.
    */
   public void remove()
      throws RemoveException
   {
      super.remove(md_eo_remove);
   }

   /**
    * Delegates to the superclass with its descriptor; there is no retry loop or bean call here.
    */
   public EJBLocalHome getEJBLocalHome()
      throws EJBException
   {
      return super.getEJBLocalHome(md_eo_getEJBLocalHome);
   }

   /**
    * Returns the local handle from the superclass, identified by this method's descriptor.
    */
   public LocalHandle getLocalHandle()
      throws EJBException
   {
      return super.getLocalHandle(md_eo_getLocalHandle);
   }

   /**
    * The primary key is obtained from the superclass rather than from the bean, with no pre-invoke
    * or retry sequence.
    */
   public Object getPrimaryKey()
      throws EJBException
   {
      return super.getPrimaryKey(md_eo_getPrimaryKey);
   }

   /**
    * The comparison is done entirely by the superclass. The argument goes through unchanged along
    * with the descriptor.
    */
   public boolean isIdentical(javax.ejb.EJBLocalObject param0)
      throws EJBException
   {
      return super.isIdentical(md_eo_isIdentical_javax_ejb_EJBLocalObject,param0);
   }

   /**
    * Java serialization calls this private hook when the object is written. Throwing the unchecked
    * EJBException aborts any attempt to write this reference to an ObjectOutputStream.
    */
   private void writeObject(ObjectOutputStream out) throws IOException
   {
      throw new EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
   }
   /**
    * Reading an instance back from a stream fails the same way, so a serialized form can never be
    * turned back into a usable reference.
    */
   private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
   {
      throw new EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
   }

   /**
    * Adds no behavior of its own: it forwards straight to the superclass implementation.
    */
   @Override
   public void operationsComplete() {
      super.operationsComplete();
   }
}
