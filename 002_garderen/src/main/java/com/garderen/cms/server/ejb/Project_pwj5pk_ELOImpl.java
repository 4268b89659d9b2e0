/*
 * Forwards each call on a local project reference to the entity bean instance that the container
 * supplies, and wraps every business method in the same sequence. A method first calls the
 * superclass __WL_preInvoke with its own static MethodDescriptor and an EJBContextHandler that
 * holds the arguments. It then loops: it takes the bean from the returned InvocationWrapper,
 * pushes it on AllowedMethodsHelper, sets its method state to 128, calls the matching bean method,
 * and undoes both marks. __WL_postInvokeTxRetry decides whether to repeat the pass, and
 * __WL_postInvokeCleanup ends the call; any Exception cleanup raises reaches the caller as an
 * EJBException or a CMSException. Removal, home, handle, key and identity calls go straight to the
 * superclass, and any attempt to serialize or deserialize the reference throws.
 */
package com.garderen.cms.server.ejb;

import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectChangeDescriptor;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.ProjectQuery;
import com.garderen.cms.client.ejb.ProjectLocal;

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
 * Implements the local business interface ProjectLocal on top of EntityEJBLocalObject, which
 * supplies the pre- and post-invoke steps and the lifecycle calls used below. EOL, used in every
 * error message, is not declared in this class, so it comes from a supertype. The simple name
 * EJBLocalObject refers to the imported weblogic.ejb type, so isIdentical has to spell out
 * javax.ejb.EJBLocalObject in full. Serializable is declared, but the private writeObject and
 * readObject hooks at the end throw, so the reference can never pass through an object stream.
 */
public final class Project_pwj5pk_ELOImpl extends EntityEJBLocalObject implements ProjectLocal, PlatformConstants, Serializable, EJBLocalObject {

   /**
    * Only calls the superclass version and adds nothing of its own, so the end-of-operations
    * behavior is exactly what EntityEJBLocalObject does.
    */
   @Override
   public void operationsComplete() {
      super.operationsComplete();
   }

   /**
    * Descriptors that name each wrapped method to the superclass. Every business method passes
    * exactly one of them both to __WL_preInvoke and to its EJBContextHandler, so the two always
    * agree on the method. The fields are public, static and not final, and nothing in this class
    * assigns them. Overloads such as the five objectUpdated variants each have a field of their
    * own, so a new method or overload needs a new field, used in both places of its wrapper.
    */
   public static MethodDescriptor md_eo_addTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdS;
   public static MethodDescriptor md_eo_objectUpdated_bbcom_vignette_cms_client_common_ObjectId;
   public static MethodDescriptor md_eo_isRoot;
   public static MethodDescriptor md_eo_getCapabilitiesForUser_S;
   public static MethodDescriptor md_eo_deleteSnapshot_com_garderen_cms_client_common_ObjectId;
   public static MethodDescriptor md_eo_objectUpdated_bb;
   public static MethodDescriptor md_eo_objectUpdated;
   public static MethodDescriptor md_eo_lock_b;
   public static MethodDescriptor md_eo_setBundle_com_garderen_cms_client_common_CMSObjectBundle;
   public static MethodDescriptor md_eo_removeTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdS;
   public static MethodDescriptor md_eo_setBundle_com_garderen_cms_client_common_CMSObjectBundleb;
   public static MethodDescriptor md_eo_getBundle_com_garderen_cms_client_common_CMSObjectBundleFlags;
   public static MethodDescriptor md_eo_hasAncestor_com_garderen_cms_client_common_ObjectId;
   public static MethodDescriptor md_eo_addSnapshotLabel_com_garderen_cms_client_common_ObjectIdS;
   public static MethodDescriptor md_eo_deleteSnapshot_S;
   public static MethodDescriptor md_eo_hasNamedObject_com_garderen_cms_client_common_CMSObjectTypeS;
   public static MethodDescriptor md_eo_addNote_S;
   public static MethodDescriptor md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectId;
   /**
    * Belongs to remove(boolean), which runs through the bean dispatch loop like the other business
    * methods. md_eo_remove, further down, belongs to the no-argument remove(), which the
    * superclass handles.
    */
   public static MethodDescriptor md_eo_remove_b;
   public static MethodDescriptor md_eo_replaceNote_iS;
   public static MethodDescriptor md_eo_objectUpdated_com_garderen_cms_client_common_ObjectChangeDescriptor;
   public static MethodDescriptor md_eo_getChildCount_com_garderen_cms_client_common_ProjectQuery;
   public static MethodDescriptor md_eo_restoreSnapshot_Sb;
   public static MethodDescriptor md_eo_createSnapshot_S;
   public static MethodDescriptor md_eo_restoreSnapshot_S;
   public static MethodDescriptor md_eo_removeSnapshotLabel_S;
   public static MethodDescriptor md_eo_addSnapshotComment_com_garderen_cms_client_common_ObjectIdS;
   public static MethodDescriptor md_eo_removeAllTaxonomyAssociations;
   public static MethodDescriptor md_eo_createLabelledSnapshot_SS;
   public static MethodDescriptor md_eo_canModifyTaxonomyAssociations;
   public static MethodDescriptor md_eo_synchronize_bb;
   public static MethodDescriptor md_eo_objectUpdated_b;
   public static MethodDescriptor md_eo_removeNote_i;
   public static MethodDescriptor md_eo_createLabelledSnapshot_S;
   public static MethodDescriptor md_eo_unlock_b;
   public static MethodDescriptor md_eo_createSnapshot;
   public static MethodDescriptor md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectIdb;
   public static MethodDescriptor md_eo_getId;
   public static MethodDescriptor md_eo_getCapabilitiesForCurrentUser;
   public static MethodDescriptor md_eo_remove;
   /**
    * These four, together with md_eo_remove, are passed to direct superclass calls instead of to
    * __WL_preInvoke, so their methods skip the push, the method state change and the retry loop.
    */
   public static MethodDescriptor md_eo_getEJBLocalHome;
   public static MethodDescriptor md_eo_getLocalHandle;
   public static MethodDescriptor md_eo_getPrimaryKey;
   public static MethodDescriptor md_eo_isIdentical_javax_ejb_EJBLocalObject;

   /**
    * Adds taxonomy associations through the bean. Both arguments go into the context handler's
    * array as given, and the same references go to the bean. This method does not check for a null
    * or empty ids array or a null name; whatever arrives reaches the bean unchanged.
    */
   public void addTaxonomyAssociations(ObjectId[] ids, String name) throws CMSException {
      // Holds the last throwable seen from the bean call or from the retry check. It is typed
      // Throwable, so Errors are recorded as well, and its final value is what
      // __WL_postInvokeCleanup receives.
      Throwable localRuntimeException = null;
      Object[] arrayOfObject = null;
      // Opens the container call before the bean is touched. The descriptor and an argument array
      // are handed over, so the superclass and the context handler both know which method is
      // called and with which values. Everything after this depends on the InvocationWrapper
      // returned here.
      InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(md_eo_addTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdS, new EJBContextHandler(md_eo_addTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdS, new Object[]{ids,name}));
      // Loop flag. It stays false unless __WL_postInvokeTxRetry asks for another pass, so a single
      // pass is the normal case.
      boolean bool1 = false;

      // A do-while makes the bean method run at least once before any retry decision is made.
      do {
         // The bean is read from the wrapper on every pass and is not kept between passes, so a
         // repeated pass uses whatever instance the wrapper returns at that time.
         Project_pwj5pk_Intf target = (Project_pwj5pk_Intf)localInvocationWrapper.getBean();
         // The current method state is saved before anything changes, so the finally block can put
         // back exactly this value whether the call returns or throws.
         int methodState = target.__WL_getMethodState();
         try {
            // The push happens before the call and the pop in finally, which keeps
            // AllowedMethodsHelper's stack balanced even when the bean throws. Without the pop,
            // this bean would stay on top of the helper's stack for later calls.
            AllowedMethodsHelper.pushBean(target);
            // The bean runs with method state 128 only while this call is active. The value is set
            // here, and the saved one replaces it in finally.
            target.__WL_setMethodState(128);
            target.addTaxonomyAssociations(ids,name);
         } catch (Throwable localThrowable) {
            localRuntimeException = localThrowable;
         } finally {
            // The state is restored before the pop, the reverse of the order in which they were
            // set, so the bean leaves the call in the state it had when it entered.
            target.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }
         // The superclass gets the recorded throwable, or null after a clean call, and answers
         // whether the whole pass should run again. A true answer sends control back to fetch the
         // bean and call it anew.
         try {
            bool1 = super.__WL_postInvokeTxRetry(localInvocationWrapper,(localRuntimeException));
         } catch (Throwable localThrowable2) {
            // If the retry check itself throws, that throwable replaces the one from the bean, and
            // the loop ends. For example, if the bean throws a CMSException and the check then
            // throws X, cleanup receives X and not the CMSException.
            localRuntimeException = localThrowable2;
            bool1 = false;
         }
      } while (bool1);
      // Closes the container call. It runs once, after the last pass, and the catch below is the
      // only place in this method where exceptions are translated for the caller.
      try {
         super.__WL_postInvokeCleanup(localInvocationWrapper,localRuntimeException);
      } catch (Exception localException) {
         // EJBException is unchecked, so it can go to the caller as it is, without wrapping.
         if (localException instanceof EJBException) {
            throw (EJBException)localException;
         }
         // CMSException is in the throws clause, so it is also rethrown unwrapped, and callers can
         // catch it by its own type.
         if (localException instanceof CMSException) {
            throw (CMSException) localException;
         }
         // Any other exception is wrapped. If cleanup throws an IllegalStateException, the caller
         // gets an EJBException whose message is the fixed text, then a line break from EOL, then
         // the stack trace as text, and the original exception is kept as the cause.
         throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.ProjectAuth.addTaxonomyAssociations():" + EOL + StackTraceUtils.throwable2StackTrace(localException), (Exception) localException);
      }
   }

   /**
    * Three-argument objectUpdated overload. It has its own descriptor, and the two booleans are
    * boxed because the context handler takes an Object array.
    */
   public void objectUpdated(boolean flag1, boolean flag2, ObjectId id) throws CMSException {
      Throwable localRuntimeException = null;
      Object[] arrayOfObject = null;
      // The array keeps the order of the signature. A call with true, false and some id gives the
      // context handler Boolean true, Boolean false and that id, in that order.
      InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(md_eo_objectUpdated_bbcom_vignette_cms_client_common_ObjectId, new EJBContextHandler(md_eo_objectUpdated_bbcom_vignette_cms_client_common_ObjectId, new Object[]{new Boolean(flag1),new Boolean(flag2),id}));
      boolean bool1 = false;

      do {
         Project_pwj5pk_Intf target = (Project_pwj5pk_Intf)localInvocationWrapper.getBean();
         int methodState = target.__WL_getMethodState();
         try {
            AllowedMethodsHelper.pushBean(target);
            target.__WL_setMethodState(128);
            // Java picks the bean's three-argument objectUpdated from the static argument types,
            // which matches the descriptor chosen for this wrapper.
            target.objectUpdated(flag1,flag2,id);
         } catch (Throwable localThrowable) {
            localRuntimeException = localThrowable;
         } finally {
            target.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }
         try {
            // The retry answer is worked out again after every pass, so the loop ends the first
            // time it returns false or throws.
            bool1 = super.__WL_postInvokeTxRetry(localInvocationWrapper,(localRuntimeException));
         } catch (Throwable localThrowable2) {
            localRuntimeException = localThrowable2;
            bool1 = false;
         }
      } while (bool1);
      try {
         super.__WL_postInvokeCleanup(localInvocationWrapper,localRuntimeException);
      } catch (Exception localException) {
         if (localException instanceof EJBException) {
            throw (EJBException)localException;
         }
         if (localException instanceof CMSException) {
            throw (CMSException) localException;
         }
         throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.ProjectAuth.objectUpdated():" + EOL + StackTraceUtils.throwable2StackTrace(localException), (Exception) localException);
      }
   }

   /**
    * Returns the bean's isRoot answer through the full dispatch loop. The method takes no
    * arguments, so the context handler gets an empty array rather than null.
    */
   public boolean isRoot() throws CMSException {
      Throwable localRuntimeException = null;
      Object[] arrayOfObject = null;
      InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(md_eo_isRoot, new EJBContextHandler(md_eo_isRoot, new Object[]{}));
      // Starts as false and changes only when the bean call returns. If the bean threw and cleanup
      // still returns normally, the caller sees false.
      boolean result = false;
      boolean bool1 = false;

      do {
         Project_pwj5pk_Intf target = (Project_pwj5pk_Intf)localInvocationWrapper.getBean();
         int methodState = target.__WL_getMethodState();
         try {
            AllowedMethodsHelper.pushBean(target);
            target.__WL_setMethodState(128);
            // On a repeated pass this is overwritten, so the value returned comes from the last
            // pass in which the bean returned normally.
            result = target.isRoot();
         } catch (Throwable localThrowable) {
            localRuntimeException = localThrowable;
         } finally {
            target.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }
         try {
            bool1 = super.__WL_postInvokeTxRetry(localInvocationWrapper,(localRuntimeException));
         } catch (Throwable localThrowable2) {
            localRuntimeException = localThrowable2;
            bool1 = false;
         }
      } while (bool1);
      try {
         super.__WL_postInvokeCleanup(localInvocationWrapper,localRuntimeException);
      } catch (Exception localException) {
         if (localException instanceof EJBException) {
            throw (EJBException)localException;
         }
         if (localException instanceof CMSException) {
            throw (CMSException) localException;
         }
         throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.ProjectAuth.isRoot():" + EOL + StackTraceUtils.throwable2StackTrace(localException), (Exception) localException);
      }
      // Reached only after cleanup returns without throwing.
      return result;
   }

   /**
    * Gets the capabilities for the given user name from the bean. The name is not checked here, so
    * a null or empty name reaches the bean as it is.
    */
   public Capability[] getCapabilitiesForUser(String userName) throws CMSException {
      Throwable localRuntimeException = null;
      Object[] arrayOfObject = null;
      InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(md_eo_getCapabilitiesForUser_S, new EJBContextHandler(md_eo_getCapabilitiesForUser_S, new Object[]{userName}));
      // Starts as null. The caller gets null if no pass returned normally and cleanup did not
      // throw.
      Capability[] arrayOfCapability = null;
      boolean bool1 = false;

      do {
         Project_pwj5pk_Intf target = (Project_pwj5pk_Intf)localInvocationWrapper.getBean();
         int methodState = target.__WL_getMethodState();
         try {
            AllowedMethodsHelper.pushBean(target);
            target.__WL_setMethodState(128);
            // Each pass that returns replaces the earlier array, so the result comes from the
            // latest pass that succeeded.
            arrayOfCapability = target.getCapabilitiesForUser(userName);
         } catch (Throwable localThrowable) {
            localRuntimeException = localThrowable;
         } finally {
            target.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }
         try {
            bool1 = super.__WL_postInvokeTxRetry(localInvocationWrapper,(localRuntimeException));
         } catch (Throwable localThrowable2) {
            localRuntimeException = localThrowable2;
            bool1 = false;
         }
      } while (bool1);
      try {
         super.__WL_postInvokeCleanup(localInvocationWrapper,localRuntimeException);
      } catch (Exception localException) {
         if (localException instanceof EJBException) {
            throw (EJBException)localException;
         }
         if (localException instanceof CMSException) {
            throw (CMSException) localException;
         }
         throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.ProjectAuth.getCapabilitiesForUser():" + EOL + StackTraceUtils.throwable2StackTrace(localException), (Exception) localException);
      }
      // The array is returned exactly as the bean gave it; this method neither copies nor checks
      // its contents.
      return arrayOfCapability;
   }

   /**
    * Deletes a snapshot chosen by its ObjectId. The String overload further down has its own
    * descriptor, md_eo_deleteSnapshot_S, and its own way into the loop.
    */
   public void deleteSnapshot(ObjectId snapshotId) throws CMSException {
      Throwable localRuntimeException = null;
      Object[] arrayOfObject = null;
      // The one-element array holds the id as given, so a null id is recorded as a null element.
      InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(md_eo_deleteSnapshot_com_garderen_cms_client_common_ObjectId, new EJBContextHandler(md_eo_deleteSnapshot_com_garderen_cms_client_common_ObjectId, new Object[]{snapshotId}));
      boolean bool1 = false;

      do {
         Project_pwj5pk_Intf target = (Project_pwj5pk_Intf)localInvocationWrapper.getBean();
         int methodState = target.__WL_getMethodState();
         try {
            AllowedMethodsHelper.pushBean(target);
            target.__WL_setMethodState(128);
            target.deleteSnapshot(snapshotId);
         } catch (Throwable localThrowable) {
            localRuntimeException = localThrowable;
         } finally {
            target.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }
         try {
            bool1 = super.__WL_postInvokeTxRetry(localInvocationWrapper,(localRuntimeException));
         } catch (Throwable localThrowable2) {
            localRuntimeException = localThrowable2;
            bool1 = false;
         }
      } while (bool1);
      try {
         super.__WL_postInvokeCleanup(localInvocationWrapper,localRuntimeException);
      } catch (Exception localException) {
         if (localException instanceof EJBException) {
            throw (EJBException)localException;
         }
         if (localException instanceof CMSException) {
            throw (CMSException) localException;
         }
         throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.ProjectAuth.deleteSnapshot():" + EOL + StackTraceUtils.throwable2StackTrace(localException), (Exception) localException);
      }
   }

   /**
    * Two-boolean objectUpdated overload. Both flags are boxed, in signature order, for the context
    * handler, and the bean's two-argument method receives the primitive values.
    */
   public void objectUpdated(boolean flag1, boolean flag2) throws CMSException {
      Throwable localRuntimeException = null;
      Object[] arrayOfObject = null;
      // A call with false, true gives the array Boolean false, Boolean true, and the bean gets the
      // same two values unboxed.
      InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(md_eo_objectUpdated_bb, new EJBContextHandler(md_eo_objectUpdated_bb, new Object[]{new Boolean(flag1),new Boolean(flag2)}));
      boolean bool1 = false;

      do {
         Project_pwj5pk_Intf target = (Project_pwj5pk_Intf)localInvocationWrapper.getBean();
         int methodState = target.__WL_getMethodState();
         try {
            AllowedMethodsHelper.pushBean(target);
            target.__WL_setMethodState(128);
            target.objectUpdated(flag1,flag2);
         } catch (Throwable localThrowable) {
            localRuntimeException = localThrowable;
         } finally {
            target.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }
         try {
            bool1 = super.__WL_postInvokeTxRetry(localInvocationWrapper,(localRuntimeException));
         } catch (Throwable localThrowable2) {
            localRuntimeException = localThrowable2;
            bool1 = false;
         }
      } while (bool1);
      try {
         super.__WL_postInvokeCleanup(localInvocationWrapper,localRuntimeException);
      } catch (Exception localException) {
         if (localException instanceof EJBException) {
            throw (EJBException)localException;
         }
         if (localException instanceof CMSException) {
            throw (CMSException) localException;
         }
         throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.ProjectAuth.objectUpdated():" + EOL + StackTraceUtils.throwable2StackTrace(localException), (Exception) localException);
      }
   }

   /**
    * No-argument objectUpdated. The empty array still goes to the context handler, so the handler
    * receives an empty array and not null.
    */
   public void objectUpdated() throws CMSException {
      Throwable localRuntimeException = null;
      Object[] arrayOfObject = null;
      InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(md_eo_objectUpdated, new EJBContextHandler(md_eo_objectUpdated, new Object[]{}));
      boolean bool1 = false;

      do {
         Project_pwj5pk_Intf target = (Project_pwj5pk_Intf)localInvocationWrapper.getBean();
         int methodState = target.__WL_getMethodState();
         try {
            AllowedMethodsHelper.pushBean(target);
            target.__WL_setMethodState(128);
            target.objectUpdated();
         } catch (Throwable localThrowable) {
            localRuntimeException = localThrowable;
         } finally {
            target.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }
         try {
            bool1 = super.__WL_postInvokeTxRetry(localInvocationWrapper,(localRuntimeException));
         } catch (Throwable localThrowable2) {
            localRuntimeException = localThrowable2;
            bool1 = false;
         }
      } while (bool1);
      try {
         super.__WL_postInvokeCleanup(localInvocationWrapper,localRuntimeException);
      } catch (Exception localException) {
         if (localException instanceof EJBException) {
            throw (EJBException)localException;
         }
         if (localException instanceof CMSException) {
            throw (CMSException) localException;
         }
         throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.ProjectAuth.objectUpdated():" + EOL + StackTraceUtils.throwable2StackTrace(localException), (Exception) localException);
      }
   }

   /**
    * Locks through the bean. The flag goes to the context handler boxed and to the bean as a
    * primitive. unlock(boolean) further down follows the same path with md_eo_unlock_b.
    */
   public void lock(boolean flag) throws CMSException {
      Throwable localRuntimeException = null;
      Object[] arrayOfObject = null;
      // The single boolean is boxed into a one-element array; lock(true) records Boolean true.
      InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(md_eo_lock_b, new EJBContextHandler(md_eo_lock_b, new Object[]{new Boolean(flag)}));
      boolean bool1 = false;

      do {
         Project_pwj5pk_Intf target = (Project_pwj5pk_Intf)localInvocationWrapper.getBean();
         int methodState = target.__WL_getMethodState();
         try {
            AllowedMethodsHelper.pushBean(target);
            target.__WL_setMethodState(128);
            target.lock(flag);
         } catch (Throwable localThrowable) {
            localRuntimeException = localThrowable;
         } finally {
            target.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }
         try {
            bool1 = super.__WL_postInvokeTxRetry(localInvocationWrapper,(localRuntimeException));
         } catch (Throwable localThrowable2) {
            localRuntimeException = localThrowable2;
            bool1 = false;
         }
      } while (bool1);
      try {
         super.__WL_postInvokeCleanup(localInvocationWrapper,localRuntimeException);
      } catch (Exception localException) {
         if (localException instanceof EJBException) {
            throw (EJBException)localException;
         }
         if (localException instanceof CMSException) {
            throw (CMSException) localException;
         }
         throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.ProjectAuth.lock():" + EOL + StackTraceUtils.throwable2StackTrace(localException), (Exception) localException);
      }
   }

   /**
    * One-argument setBundle. The two-argument form with a boolean uses
    * md_eo_setBundle_com_garderen_cms_client_common_CMSObjectBundleb instead. The bundle reference
    * goes to the bean as given, with no null check here.
    */
   public void setBundle(CMSObjectBundle bundle) throws CMSException {
      Throwable localRuntimeException = null;
      Object[] arrayOfObject = null;
      InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(md_eo_setBundle_com_garderen_cms_client_common_CMSObjectBundle, new EJBContextHandler(md_eo_setBundle_com_garderen_cms_client_common_CMSObjectBundle, new Object[]{bundle}));
      boolean bool1 = false;

      do {
         Project_pwj5pk_Intf target = (Project_pwj5pk_Intf)localInvocationWrapper.getBean();
         int methodState = target.__WL_getMethodState();
         try {
            AllowedMethodsHelper.pushBean(target);
            target.__WL_setMethodState(128);
            target.setBundle(bundle);
         } catch (Throwable localThrowable) {
            localRuntimeException = localThrowable;
         } finally {
            target.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }
         try {
            bool1 = super.__WL_postInvokeTxRetry(localInvocationWrapper,(localRuntimeException));
         } catch (Throwable localThrowable2) {
            localRuntimeException = localThrowable2;
            bool1 = false;
         }
      } while (bool1);
      try {
         super.__WL_postInvokeCleanup(localInvocationWrapper,localRuntimeException);
      } catch (Exception localException) {
         if (localException instanceof EJBException) {
            throw (EJBException)localException;
         }
         if (localException instanceof CMSException) {
            throw (CMSException) localException;
         }
         throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.ProjectAuth.setBundle():" + EOL + StackTraceUtils.throwable2StackTrace(localException), (Exception) localException);
      }
   }

   /**
    * Counterpart of addTaxonomyAssociations with the same argument layout. Only the descriptor and
    * the bean method called differ, so a change to one wrapper's argument handling belongs in
    * both.
    */
   public void removeTaxonomyAssociations(ObjectId[] ids, String name) throws CMSException {
      Throwable localRuntimeException = null;
      Object[] arrayOfObject = null;
      InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(md_eo_removeTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdS, new EJBContextHandler(md_eo_removeTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdS, new Object[]{ids,name}));
      boolean bool1 = false;

      do {
         Project_pwj5pk_Intf target = (Project_pwj5pk_Intf)localInvocationWrapper.getBean();
         int methodState = target.__WL_getMethodState();
         try {
            AllowedMethodsHelper.pushBean(target);
            target.__WL_setMethodState(128);
            target.removeTaxonomyAssociations(ids,name);
         } catch (Throwable localThrowable) {
            localRuntimeException = localThrowable;
         } finally {
            target.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }
         try {
            bool1 = super.__WL_postInvokeTxRetry(localInvocationWrapper,(localRuntimeException));
         } catch (Throwable localThrowable2) {
            localRuntimeException = localThrowable2;
            bool1 = false;
         }
      } while (bool1);
      try {
         super.__WL_postInvokeCleanup(localInvocationWrapper,localRuntimeException);
      } catch (Exception localException) {
         if (localException instanceof EJBException) {
            throw (EJBException)localException;
         }
         if (localException instanceof CMSException) {
            throw (CMSException) localException;
         }
         throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.ProjectAuth.removeTaxonomyAssociations():" + EOL + StackTraceUtils.throwable2StackTrace(localException), (Exception) localException);
      }
   }

   /**
    * Two-argument setBundle. The array for the context handler is the bundle followed by the boxed
    * flag, in signature order.
    */
   public void setBundle(CMSObjectBundle bundle, boolean flag) throws CMSException {
      Throwable localRuntimeException = null;
      Object[] arrayOfObject = null;
      InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(md_eo_setBundle_com_garderen_cms_client_common_CMSObjectBundleb, new EJBContextHandler(md_eo_setBundle_com_garderen_cms_client_common_CMSObjectBundleb, new Object[]{bundle,new Boolean(flag)}));
      boolean bool1 = false;

      do {
         Project_pwj5pk_Intf target = (Project_pwj5pk_Intf)localInvocationWrapper.getBean();
         int methodState = target.__WL_getMethodState();
         try {
            AllowedMethodsHelper.pushBean(target);
            target.__WL_setMethodState(128);
            target.setBundle(bundle,flag);
         } catch (Throwable localThrowable) {
            localRuntimeException = localThrowable;
         } finally {
            target.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }
         try {
            bool1 = super.__WL_postInvokeTxRetry(localInvocationWrapper,(localRuntimeException));
         } catch (Throwable localThrowable2) {
            localRuntimeException = localThrowable2;
            bool1 = false;
         }
      } while (bool1);
      try {
         super.__WL_postInvokeCleanup(localInvocationWrapper,localRuntimeException);
      } catch (Exception localException) {
         if (localException instanceof EJBException) {
            throw (EJBException)localException;
         }
         if (localException instanceof CMSException) {
            throw (CMSException) localException;
         }
         throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.ProjectAuth.setBundle():" + EOL + StackTraceUtils.throwable2StackTrace(localException), (Exception) localException);
      }
   }

   /**
    * Returns the bundle the bean builds for the given flags. The flags object is passed through
    * without being checked or changed.
    */
   public CMSObjectBundle getBundle(CMSObjectBundleFlags flags) throws CMSException {
      Throwable localRuntimeException = null;
      Object[] arrayOfObject = null;
      InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(md_eo_getBundle_com_garderen_cms_client_common_CMSObjectBundleFlags, new EJBContextHandler(md_eo_getBundle_com_garderen_cms_client_common_CMSObjectBundleFlags, new Object[]{flags}));
      // Starts as null, and each pass that returns replaces it with the bean's bundle.
      CMSObjectBundle localCMSObjectBundle = null;
      boolean bool1 = false;

      do {
         Project_pwj5pk_Intf target = (Project_pwj5pk_Intf)localInvocationWrapper.getBean();
         int methodState = target.__WL_getMethodState();
         try {
            AllowedMethodsHelper.pushBean(target);
            target.__WL_setMethodState(128);
            localCMSObjectBundle = target.getBundle(flags);
         } catch (Throwable localThrowable) {
            localRuntimeException = localThrowable;
         } finally {
            target.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }
         try {
            bool1 = super.__WL_postInvokeTxRetry(localInvocationWrapper,(localRuntimeException));
         } catch (Throwable localThrowable2) {
            localRuntimeException = localThrowable2;
            bool1 = false;
         }
      } while (bool1);
      try {
         super.__WL_postInvokeCleanup(localInvocationWrapper,localRuntimeException);
      } catch (Exception localException) {
         if (localException instanceof EJBException) {
            throw (EJBException)localException;
         }
         if (localException instanceof CMSException) {
            throw (CMSException) localException;
         }
         throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.ProjectAuth.getBundle():" + EOL + StackTraceUtils.throwable2StackTrace(localException), (Exception) localException);
      }
      return localCMSObjectBundle;
   }

   /**
    * Returns the bean's hasAncestor result for the given id. The default false stands when no pass
    * returned normally and cleanup did not throw.
    */
   public boolean hasAncestor(ObjectId ancestorId) throws CMSException {
      Throwable localRuntimeException = null;
      Object[] arrayOfObject = null;
      InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(md_eo_hasAncestor_com_garderen_cms_client_common_ObjectId, new EJBContextHandler(md_eo_hasAncestor_com_garderen_cms_client_common_ObjectId, new Object[]{ancestorId}));
      boolean result = false;
      boolean bool1 = false;

      do {
         Project_pwj5pk_Intf target = (Project_pwj5pk_Intf)localInvocationWrapper.getBean();
         int methodState = target.__WL_getMethodState();
         try {
            AllowedMethodsHelper.pushBean(target);
            target.__WL_setMethodState(128);
            result = target.hasAncestor(ancestorId);
         } catch (Throwable localThrowable) {
            localRuntimeException = localThrowable;
         } finally {
            target.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }
         try {
            bool1 = super.__WL_postInvokeTxRetry(localInvocationWrapper,(localRuntimeException));
         } catch (Throwable localThrowable2) {
            localRuntimeException = localThrowable2;
            bool1 = false;
         }
      } while (bool1);
      try {
         super.__WL_postInvokeCleanup(localInvocationWrapper,localRuntimeException);
      } catch (Exception localException) {
         if (localException instanceof EJBException) {
            throw (EJBException)localException;
         }
         if (localException instanceof CMSException) {
            throw (CMSException) localException;
         }
         throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.ProjectAuth.hasAncestor():" + EOL + StackTraceUtils.throwable2StackTrace(localException), (Exception) localException);
      }
      return result;
   }

   /**
    * Adds a label to a snapshot through the bean. The snapshot id and the label go to the context
    * handler in that order.
    */
   public void addSnapshotLabel(ObjectId snapshotId, String label) throws CMSException {
      Throwable localRuntimeException = null;
      Object[] arrayOfObject = null;
      InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(md_eo_addSnapshotLabel_com_garderen_cms_client_common_ObjectIdS, new EJBContextHandler(md_eo_addSnapshotLabel_com_garderen_cms_client_common_ObjectIdS, new Object[]{snapshotId,label}));
      boolean bool1 = false;

      do {
         Project_pwj5pk_Intf target = (Project_pwj5pk_Intf)localInvocationWrapper.getBean();
         int methodState = target.__WL_getMethodState();
         try {
            AllowedMethodsHelper.pushBean(target);
            target.__WL_setMethodState(128);
            target.addSnapshotLabel(snapshotId,label);
         } catch (Throwable localThrowable) {
            localRuntimeException = localThrowable;
         } finally {
            target.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }
         try {
            bool1 = super.__WL_postInvokeTxRetry(localInvocationWrapper,(localRuntimeException));
         } catch (Throwable localThrowable2) {
            localRuntimeException = localThrowable2;
            bool1 = false;
         }
      } while (bool1);
      try {
         super.__WL_postInvokeCleanup(localInvocationWrapper,localRuntimeException);
      } catch (Exception localException) {
         if (localException instanceof EJBException) {
            throw (EJBException)localException;
         }
         if (localException instanceof CMSException) {
            throw (CMSException) localException;
         }
         throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.ProjectAuth.addSnapshotLabel():" + EOL + StackTraceUtils.throwable2StackTrace(localException), (Exception) localException);
      }
   }

   /**
    * String overload of deleteSnapshot. Java chooses between this and the ObjectId form by the
    * static type of the argument, so a bare null literal is ambiguous and needs a cast to pick
    * one.
    */
   public void deleteSnapshot(String label) throws CMSException {
      Throwable localRuntimeException = null;
      Object[] arrayOfObject = null;
      InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(md_eo_deleteSnapshot_S, new EJBContextHandler(md_eo_deleteSnapshot_S, new Object[]{label}));
      boolean bool1 = false;

      do {
         Project_pwj5pk_Intf target = (Project_pwj5pk_Intf)localInvocationWrapper.getBean();
         int methodState = target.__WL_getMethodState();
         try {
            AllowedMethodsHelper.pushBean(target);
            target.__WL_setMethodState(128);
            target.deleteSnapshot(label);
         } catch (Throwable localThrowable) {
            localRuntimeException = localThrowable;
         } finally {
            target.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }
         try {
            bool1 = super.__WL_postInvokeTxRetry(localInvocationWrapper,(localRuntimeException));
         } catch (Throwable localThrowable2) {
            localRuntimeException = localThrowable2;
            bool1 = false;
         }
      } while (bool1);
      try {
         super.__WL_postInvokeCleanup(localInvocationWrapper,localRuntimeException);
      } catch (Exception localException) {
         if (localException instanceof EJBException) {
            throw (EJBException)localException;
         }
         if (localException instanceof CMSException) {
            throw (CMSException) localException;
         }
         throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.ProjectAuth.deleteSnapshot():" + EOL + StackTraceUtils.throwable2StackTrace(localException), (Exception) localException);
      }
   }

   /**
    * Returns the bean's hasNamedObject answer for the type and name pair. Both values go unchanged
    * into the argument array and to the bean.
    */
   public boolean hasNamedObject(CMSObjectType type, String name) throws CMSException {
      Throwable localRuntimeException = null;
      Object[] arrayOfObject = null;
      InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(md_eo_hasNamedObject_com_garderen_cms_client_common_CMSObjectTypeS, new EJBContextHandler(md_eo_hasNamedObject_com_garderen_cms_client_common_CMSObjectTypeS, new Object[]{type,name}));
      boolean result = false;
      boolean bool1 = false;

      do {
         Project_pwj5pk_Intf target = (Project_pwj5pk_Intf)localInvocationWrapper.getBean();
         int methodState = target.__WL_getMethodState();
         try {
            AllowedMethodsHelper.pushBean(target);
            target.__WL_setMethodState(128);
            result = target.hasNamedObject(type,name);
         } catch (Throwable localThrowable) {
            localRuntimeException = localThrowable;
         } finally {
            target.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }
         try {
            bool1 = super.__WL_postInvokeTxRetry(localInvocationWrapper,(localRuntimeException));
         } catch (Throwable localThrowable2) {
            localRuntimeException = localThrowable2;
            bool1 = false;
         }
      } while (bool1);
      try {
         super.__WL_postInvokeCleanup(localInvocationWrapper,localRuntimeException);
      } catch (Exception localException) {
         if (localException instanceof EJBException) {
            throw (EJBException)localException;
         }
         if (localException instanceof CMSException) {
            throw (CMSException) localException;
         }
         throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.ProjectAuth.hasNamedObject():" + EOL + StackTraceUtils.throwable2StackTrace(localException), (Exception) localException);
      }
      return result;
   }

   /**
    * Adds a note through the bean and returns the int the bean gives back.
    */
   public int addNote(String note) throws CMSException {
      Throwable localRuntimeException = null;
      Object[] arrayOfObject = null;
      InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(md_eo_addNote_S, new EJBContextHandler(md_eo_addNote_S, new Object[]{note}));
      // Starts at 0, so 0 is returned when no pass got a value from the bean and cleanup returned
      // normally. The value alone does not show which of the two cases happened.
      int result = 0;
      boolean bool1 = false;

      do {
         Project_pwj5pk_Intf target = (Project_pwj5pk_Intf)localInvocationWrapper.getBean();
         int methodState = target.__WL_getMethodState();
         try {
            AllowedMethodsHelper.pushBean(target);
            target.__WL_setMethodState(128);
            // Each pass that returns overwrites the previous int, so only the latest successful
            // pass counts.
            result = target.addNote(note);
         } catch (Throwable localThrowable) {
            localRuntimeException = localThrowable;
         } finally {
            target.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }
         try {
            bool1 = super.__WL_postInvokeTxRetry(localInvocationWrapper,(localRuntimeException));
         } catch (Throwable localThrowable2) {
            localRuntimeException = localThrowable2;
            bool1 = false;
         }
      } while (bool1);
      try {
         super.__WL_postInvokeCleanup(localInvocationWrapper,localRuntimeException);
      } catch (Exception localException) {
         if (localException instanceof EJBException) {
            throw (EJBException)localException;
         }
         if (localException instanceof CMSException) {
            throw (CMSException) localException;
         }
         throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.ProjectAuth.addNote():" + EOL + StackTraceUtils.throwable2StackTrace(localException), (Exception) localException);
      }
      return result;
   }

   /**
    * Restores a snapshot given by ObjectId. Three more restoreSnapshot overloads follow, each with
    * its own descriptor: (String, boolean), (String) and (ObjectId, boolean).
    */
   public void restoreSnapshot(ObjectId snapshotId) throws CMSException {
      Throwable localRuntimeException = null;
      Object[] arrayOfObject = null;
      InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectId, new EJBContextHandler(md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectId, new Object[]{snapshotId}));
      boolean bool1 = false;

      do {
         Project_pwj5pk_Intf target = (Project_pwj5pk_Intf)localInvocationWrapper.getBean();
         int methodState = target.__WL_getMethodState();
         try {
            AllowedMethodsHelper.pushBean(target);
            target.__WL_setMethodState(128);
            target.restoreSnapshot(snapshotId);
         } catch (Throwable localThrowable) {
            localRuntimeException = localThrowable;
         } finally {
            target.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }
         try {
            bool1 = super.__WL_postInvokeTxRetry(localInvocationWrapper,(localRuntimeException));
         } catch (Throwable localThrowable2) {
            localRuntimeException = localThrowable2;
            bool1 = false;
         }
      } while (bool1);
      try {
         super.__WL_postInvokeCleanup(localInvocationWrapper,localRuntimeException);
      } catch (Exception localException) {
         if (localException instanceof EJBException) {
            throw (EJBException)localException;
         }
         if (localException instanceof CMSException) {
            throw (CMSException) localException;
         }
         throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.ProjectAuth.restoreSnapshot():" + EOL + StackTraceUtils.throwable2StackTrace(localException), (Exception) localException);
      }
   }

   /**
    * Business-level remove(boolean): it runs the bean's own remove(flag) through the dispatch loop
    * and throws CMSException. The no-argument remove() at the end instead calls super.remove with
    * md_eo_remove and declares RemoveException.
    */
   public void remove(boolean flag) throws CMSException {
      Throwable localRuntimeException = null;
      Object[] arrayOfObject = null;
      InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(md_eo_remove_b, new EJBContextHandler(md_eo_remove_b, new Object[]{new Boolean(flag)}));
      boolean bool1 = false;

      do {
         Project_pwj5pk_Intf target = (Project_pwj5pk_Intf)localInvocationWrapper.getBean();
         int methodState = target.__WL_getMethodState();
         try {
            AllowedMethodsHelper.pushBean(target);
            target.__WL_setMethodState(128);
            target.remove(flag);
         } catch (Throwable localThrowable) {
            localRuntimeException = localThrowable;
         } finally {
            target.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }
         try {
            bool1 = super.__WL_postInvokeTxRetry(localInvocationWrapper,(localRuntimeException));
         } catch (Throwable localThrowable2) {
            localRuntimeException = localThrowable2;
            bool1 = false;
         }
      } while (bool1);
      try {
         super.__WL_postInvokeCleanup(localInvocationWrapper,localRuntimeException);
      } catch (Exception localException) {
         if (localException instanceof EJBException) {
            throw (EJBException)localException;
         }
         if (localException instanceof CMSException) {
            throw (CMSException) localException;
         }
         throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.ProjectAuth.remove():" + EOL + StackTraceUtils.throwable2StackTrace(localException), (Exception) localException);
      }
   }

   /**
    * Replaces the note at index through the bean. This method does no range check on the index;
    * the bean receives it as given.
    */
   public void replaceNote(int index, String note) throws CMSException {
      Throwable localRuntimeException = null;
      Object[] arrayOfObject = null;
      // The int is boxed for the context handler, so replaceNote(2, text) records the array
      // Integer 2 followed by text.
      InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(md_eo_replaceNote_iS, new EJBContextHandler(md_eo_replaceNote_iS, new Object[]{new Integer(index),note}));
      boolean bool1 = false;

      do {
         Project_pwj5pk_Intf target = (Project_pwj5pk_Intf)localInvocationWrapper.getBean();
         int methodState = target.__WL_getMethodState();
         try {
            AllowedMethodsHelper.pushBean(target);
            target.__WL_setMethodState(128);
            target.replaceNote(index,note);
         } catch (Throwable localThrowable) {
            localRuntimeException = localThrowable;
         } finally {
            target.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }
         try {
            bool1 = super.__WL_postInvokeTxRetry(localInvocationWrapper,(localRuntimeException));
         } catch (Throwable localThrowable2) {
            localRuntimeException = localThrowable2;
            bool1 = false;
         }
      } while (bool1);
      try {
         super.__WL_postInvokeCleanup(localInvocationWrapper,localRuntimeException);
      } catch (Exception localException) {
         if (localException instanceof EJBException) {
            throw (EJBException)localException;
         }
         if (localException instanceof CMSException) {
            throw (CMSException) localException;
         }
         throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.ProjectAuth.replaceNote():" + EOL + StackTraceUtils.throwable2StackTrace(localException), (Exception) localException);
      }
   }

   /**
    * objectUpdated that takes an ObjectChangeDescriptor, the fifth overload, with its own
    * descriptor field. The descriptor object goes to the bean as given.
    */
   public void objectUpdated(ObjectChangeDescriptor descriptor) throws CMSException {
      Throwable localRuntimeException = null;
      Object[] arrayOfObject = null;
      InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(md_eo_objectUpdated_com_garderen_cms_client_common_ObjectChangeDescriptor, new EJBContextHandler(md_eo_objectUpdated_com_garderen_cms_client_common_ObjectChangeDescriptor, new Object[]{descriptor}));
      boolean bool1 = false;

      do {
         Project_pwj5pk_Intf target = (Project_pwj5pk_Intf)localInvocationWrapper.getBean();
         int methodState = target.__WL_getMethodState();
         try {
            AllowedMethodsHelper.pushBean(target);
            target.__WL_setMethodState(128);
            target.objectUpdated(descriptor);
         } catch (Throwable localThrowable) {
            localRuntimeException = localThrowable;
         } finally {
            target.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }
         try {
            bool1 = super.__WL_postInvokeTxRetry(localInvocationWrapper,(localRuntimeException));
         } catch (Throwable localThrowable2) {
            localRuntimeException = localThrowable2;
            bool1 = false;
         }
      } while (bool1);
      try {
         super.__WL_postInvokeCleanup(localInvocationWrapper,localRuntimeException);
      } catch (Exception localException) {
         if (localException instanceof EJBException) {
            throw (EJBException)localException;
         }
         if (localException instanceof CMSException) {
            throw (CMSException) localException;
         }
         throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.ProjectAuth.objectUpdated():" + EOL + StackTraceUtils.throwable2StackTrace(localException), (Exception) localException);
      }
   }

   /**
    * Returns the bean's child count for the query. As in addNote, the int result starts at 0 and
    * keeps that value if no pass returned.
    */
   public int getChildCount(ProjectQuery query) throws CMSException {
      Throwable localRuntimeException = null;
      Object[] arrayOfObject = null;
      // The query is the only element of the argument array, and the same reference goes to the
      // bean.
      InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(md_eo_getChildCount_com_garderen_cms_client_common_ProjectQuery, new EJBContextHandler(md_eo_getChildCount_com_garderen_cms_client_common_ProjectQuery, new Object[]{query}));
      int result = 0;
      boolean bool1 = false;

      do {
         Project_pwj5pk_Intf target = (Project_pwj5pk_Intf)localInvocationWrapper.getBean();
         int methodState = target.__WL_getMethodState();
         try {
            AllowedMethodsHelper.pushBean(target);
            target.__WL_setMethodState(128);
            result = target.getChildCount(query);
         } catch (Throwable localThrowable) {
            localRuntimeException = localThrowable;
         } finally {
            target.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }
         try {
            bool1 = super.__WL_postInvokeTxRetry(localInvocationWrapper,(localRuntimeException));
         } catch (Throwable localThrowable2) {
            localRuntimeException = localThrowable2;
            bool1 = false;
         }
      } while (bool1);
      try {
         super.__WL_postInvokeCleanup(localInvocationWrapper,localRuntimeException);
      } catch (Exception localException) {
         if (localException instanceof EJBException) {
            throw (EJBException)localException;
         }
         if (localException instanceof CMSException) {
            throw (CMSException) localException;
         }
         throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.ProjectAuth.getChildCount():" + EOL + StackTraceUtils.throwable2StackTrace(localException), (Exception) localException);
      }
      return result;
   }

   /**
    * restoreSnapshot by label with a flag. The context handler gets the label followed by the
    * boxed flag.
    */
   public void restoreSnapshot(String label, boolean flag) throws CMSException {
      Throwable localRuntimeException = null;
      Object[] arrayOfObject = null;
      InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(md_eo_restoreSnapshot_Sb, new EJBContextHandler(md_eo_restoreSnapshot_Sb, new Object[]{label,new Boolean(flag)}));
      boolean bool1 = false;

      do {
         Project_pwj5pk_Intf target = (Project_pwj5pk_Intf)localInvocationWrapper.getBean();
         int methodState = target.__WL_getMethodState();
         try {
            AllowedMethodsHelper.pushBean(target);
            target.__WL_setMethodState(128);
            target.restoreSnapshot(label,flag);
         } catch (Throwable localThrowable) {
            localRuntimeException = localThrowable;
         } finally {
            target.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }
         try {
            bool1 = super.__WL_postInvokeTxRetry(localInvocationWrapper,(localRuntimeException));
         } catch (Throwable localThrowable2) {
            localRuntimeException = localThrowable2;
            bool1 = false;
         }
      } while (bool1);
      try {
         super.__WL_postInvokeCleanup(localInvocationWrapper,localRuntimeException);
      } catch (Exception localException) {
         if (localException instanceof EJBException) {
            throw (EJBException)localException;
         }
         if (localException instanceof CMSException) {
            throw (CMSException) localException;
         }
         throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.ProjectAuth.restoreSnapshot():" + EOL + StackTraceUtils.throwable2StackTrace(localException), (Exception) localException);
      }
   }

   /**
    * Creates a snapshot with the given name and returns the ObjectId the bean reports. The result
    * is null when no pass returned a value and cleanup did not throw.
    */
   public ObjectId createSnapshot(String name) throws CMSException {
      Throwable localRuntimeException = null;
      Object[] arrayOfObject = null;
      InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(md_eo_createSnapshot_S, new EJBContextHandler(md_eo_createSnapshot_S, new Object[]{name}));
      ObjectId localObjectId = null;
      boolean bool1 = false;

      do {
         Project_pwj5pk_Intf target = (Project_pwj5pk_Intf)localInvocationWrapper.getBean();
         int methodState = target.__WL_getMethodState();
         try {
            AllowedMethodsHelper.pushBean(target);
            target.__WL_setMethodState(128);
            // Overwritten on each pass that returns, so the id returned comes from the last
            // successful pass.
            localObjectId = target.createSnapshot(name);
         } catch (Throwable localThrowable) {
            localRuntimeException = localThrowable;
         } finally {
            target.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }
         try {
            bool1 = super.__WL_postInvokeTxRetry(localInvocationWrapper,(localRuntimeException));
         } catch (Throwable localThrowable2) {
            localRuntimeException = localThrowable2;
            bool1 = false;
         }
      } while (bool1);
      try {
         super.__WL_postInvokeCleanup(localInvocationWrapper,localRuntimeException);
      } catch (Exception localException) {
         if (localException instanceof EJBException) {
            throw (EJBException)localException;
         }
         if (localException instanceof CMSException) {
            throw (CMSException) localException;
         }
         throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.ProjectAuth.createSnapshot():" + EOL + StackTraceUtils.throwable2StackTrace(localException), (Exception) localException);
      }
      return localObjectId;
   }

   /**
    * restoreSnapshot by label only. It follows the same path as the two-argument form, but with
    * md_eo_restoreSnapshot_S and a one-element array.
    */
   public void restoreSnapshot(String label) throws CMSException {
      Throwable localRuntimeException = null;
      Object[] arrayOfObject = null;
      InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(md_eo_restoreSnapshot_S, new EJBContextHandler(md_eo_restoreSnapshot_S, new Object[]{label}));
      boolean bool1 = false;

      do {
         Project_pwj5pk_Intf target = (Project_pwj5pk_Intf)localInvocationWrapper.getBean();
         int methodState = target.__WL_getMethodState();
         try {
            AllowedMethodsHelper.pushBean(target);
            target.__WL_setMethodState(128);
            target.restoreSnapshot(label);
         } catch (Throwable localThrowable) {
            localRuntimeException = localThrowable;
         } finally {
            target.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }
         try {
            bool1 = super.__WL_postInvokeTxRetry(localInvocationWrapper,(localRuntimeException));
         } catch (Throwable localThrowable2) {
            localRuntimeException = localThrowable2;
            bool1 = false;
         }
      } while (bool1);
      try {
         super.__WL_postInvokeCleanup(localInvocationWrapper,localRuntimeException);
      } catch (Exception localException) {
         if (localException instanceof EJBException) {
            throw (EJBException)localException;
         }
         if (localException instanceof CMSException) {
            throw (CMSException) localException;
         }
         throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.ProjectAuth.restoreSnapshot():" + EOL + StackTraceUtils.throwable2StackTrace(localException), (Exception) localException);
      }
   }

   /**
    * Removes a snapshot label through the bean. The label string is the only argument and is
    * passed as given.
    */
   public void removeSnapshotLabel(String label) throws CMSException {
      Throwable localRuntimeException = null;
      Object[] arrayOfObject = null;
      InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(md_eo_removeSnapshotLabel_S, new EJBContextHandler(md_eo_removeSnapshotLabel_S, new Object[]{label}));
      boolean bool1 = false;

      do {
         Project_pwj5pk_Intf target = (Project_pwj5pk_Intf)localInvocationWrapper.getBean();
         int methodState = target.__WL_getMethodState();
         try {
            AllowedMethodsHelper.pushBean(target);
            target.__WL_setMethodState(128);
            target.removeSnapshotLabel(label);
         } catch (Throwable localThrowable) {
            localRuntimeException = localThrowable;
         } finally {
            target.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }
         try {
            bool1 = super.__WL_postInvokeTxRetry(localInvocationWrapper,(localRuntimeException));
         } catch (Throwable localThrowable2) {
            localRuntimeException = localThrowable2;
            bool1 = false;
         }
      } while (bool1);
      try {
         super.__WL_postInvokeCleanup(localInvocationWrapper,localRuntimeException);
      } catch (Exception localException) {
         if (localException instanceof EJBException) {
            throw (EJBException)localException;
         }
         if (localException instanceof CMSException) {
            throw (CMSException) localException;
         }
         throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.ProjectAuth.removeSnapshotLabel():" + EOL + StackTraceUtils.throwable2StackTrace(localException), (Exception) localException);
      }
   }

   /**
    * Adds a comment to the snapshot named by the id. The context handler gets the id and the
    * comment in signature order.
    */
   public void addSnapshotComment(ObjectId snapshotId, String comment) throws CMSException {
      Throwable localRuntimeException = null;
      Object[] arrayOfObject = null;
      InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(md_eo_addSnapshotComment_com_garderen_cms_client_common_ObjectIdS, new EJBContextHandler(md_eo_addSnapshotComment_com_garderen_cms_client_common_ObjectIdS, new Object[]{snapshotId,comment}));
      boolean bool1 = false;

      do {
         Project_pwj5pk_Intf target = (Project_pwj5pk_Intf)localInvocationWrapper.getBean();
         int methodState = target.__WL_getMethodState();
         try {
            AllowedMethodsHelper.pushBean(target);
            target.__WL_setMethodState(128);
            target.addSnapshotComment(snapshotId,comment);
         } catch (Throwable localThrowable) {
            localRuntimeException = localThrowable;
         } finally {
            target.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }
         try {
            bool1 = super.__WL_postInvokeTxRetry(localInvocationWrapper,(localRuntimeException));
         } catch (Throwable localThrowable2) {
            localRuntimeException = localThrowable2;
            bool1 = false;
         }
      } while (bool1);
      try {
         super.__WL_postInvokeCleanup(localInvocationWrapper,localRuntimeException);
      } catch (Exception localException) {
         if (localException instanceof EJBException) {
            throw (EJBException)localException;
         }
         if (localException instanceof CMSException) {
            throw (CMSException) localException;
         }
         throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.ProjectAuth.addSnapshotComment():" + EOL + StackTraceUtils.throwable2StackTrace(localException), (Exception) localException);
      }
   }

   /**
    * Removes all taxonomy associations through the bean. There are no arguments, so the context
    * handler gets an empty array.
    */
   public void removeAllTaxonomyAssociations() throws CMSException {
      Throwable localRuntimeException = null;
      Object[] arrayOfObject = null;
      InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(md_eo_removeAllTaxonomyAssociations, new EJBContextHandler(md_eo_removeAllTaxonomyAssociations, new Object[]{}));
      boolean bool1 = false;

      do {
         Project_pwj5pk_Intf target = (Project_pwj5pk_Intf)localInvocationWrapper.getBean();
         int methodState = target.__WL_getMethodState();
         try {
            AllowedMethodsHelper.pushBean(target);
            target.__WL_setMethodState(128);
            target.removeAllTaxonomyAssociations();
         } catch (Throwable localThrowable) {
            localRuntimeException = localThrowable;
         } finally {
            target.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }
         try {
            bool1 = super.__WL_postInvokeTxRetry(localInvocationWrapper,(localRuntimeException));
         } catch (Throwable localThrowable2) {
            localRuntimeException = localThrowable2;
            bool1 = false;
         }
      } while (bool1);
      try {
         super.__WL_postInvokeCleanup(localInvocationWrapper,localRuntimeException);
      } catch (Exception localException) {
         if (localException instanceof EJBException) {
            throw (EJBException)localException;
         }
         if (localException instanceof CMSException) {
            throw (CMSException) localException;
         }
         throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.ProjectAuth.removeAllTaxonomyAssociations():" + EOL + StackTraceUtils.throwable2StackTrace(localException), (Exception) localException);
      }
   }

   /**
    * Two-argument createLabelledSnapshot. It returns the bean's ObjectId and defaults to null in
    * the same way as createSnapshot.
    */
   public ObjectId createLabelledSnapshot(String label, String comment) throws CMSException {
      Throwable localRuntimeException = null;
      Object[] arrayOfObject = null;
      // The label comes first and the comment second, both in the context handler's array and in
      // the bean call.
      InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(md_eo_createLabelledSnapshot_SS, new EJBContextHandler(md_eo_createLabelledSnapshot_SS, new Object[]{label,comment}));
      ObjectId localObjectId = null;
      boolean bool1 = false;

      do {
         Project_pwj5pk_Intf target = (Project_pwj5pk_Intf)localInvocationWrapper.getBean();
         int methodState = target.__WL_getMethodState();
         try {
            AllowedMethodsHelper.pushBean(target);
            target.__WL_setMethodState(128);
            localObjectId = target.createLabelledSnapshot(label,comment);
         } catch (Throwable localThrowable) {
            localRuntimeException = localThrowable;
         } finally {
            target.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }
         try {
            bool1 = super.__WL_postInvokeTxRetry(localInvocationWrapper,(localRuntimeException));
         } catch (Throwable localThrowable2) {
            localRuntimeException = localThrowable2;
            bool1 = false;
         }
      } while (bool1);
      try {
         super.__WL_postInvokeCleanup(localInvocationWrapper,localRuntimeException);
      } catch (Exception localException) {
         if (localException instanceof EJBException) {
            throw (EJBException)localException;
         }
         if (localException instanceof CMSException) {
            throw (CMSException) localException;
         }
         throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.ProjectAuth.createLabelledSnapshot():" + EOL + StackTraceUtils.throwable2StackTrace(localException), (Exception) localException);
      }
      return localObjectId;
   }

   /**
    * Returns the bean's canModifyTaxonomyAssociations answer. It defaults to false, like the other
    * boolean wrappers.
    */
   public boolean canModifyTaxonomyAssociations() throws CMSException {
      Throwable localRuntimeException = null;
      Object[] arrayOfObject = null;
      InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(md_eo_canModifyTaxonomyAssociations, new EJBContextHandler(md_eo_canModifyTaxonomyAssociations, new Object[]{}));
      boolean result = false;
      boolean bool1 = false;

      do {
         Project_pwj5pk_Intf target = (Project_pwj5pk_Intf)localInvocationWrapper.getBean();
         int methodState = target.__WL_getMethodState();
         try {
            AllowedMethodsHelper.pushBean(target);
            target.__WL_setMethodState(128);
            result = target.canModifyTaxonomyAssociations();
         } catch (Throwable localThrowable) {
            localRuntimeException = localThrowable;
         } finally {
            target.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }
         try {
            bool1 = super.__WL_postInvokeTxRetry(localInvocationWrapper,(localRuntimeException));
         } catch (Throwable localThrowable2) {
            localRuntimeException = localThrowable2;
            bool1 = false;
         }
      } while (bool1);
      try {
         super.__WL_postInvokeCleanup(localInvocationWrapper,localRuntimeException);
      } catch (Exception localException) {
         if (localException instanceof EJBException) {
            throw (EJBException)localException;
         }
         if (localException instanceof CMSException) {
            throw (CMSException) localException;
         }
         throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.ProjectAuth.canModifyTaxonomyAssociations():" + EOL + StackTraceUtils.throwable2StackTrace(localException), (Exception) localException);
      }
      return result;
   }

   /**
    * synchronize with two flags. Both are boxed in order into the context handler's array, and the
    * bean gets them as primitives.
    */
   public void synchronize(boolean flag1, boolean flag2) throws CMSException {
      Throwable localRuntimeException = null;
      Object[] arrayOfObject = null;
      InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(md_eo_synchronize_bb, new EJBContextHandler(md_eo_synchronize_bb, new Object[]{new Boolean(flag1),new Boolean(flag2)}));
      boolean bool1 = false;

      do {
         Project_pwj5pk_Intf target = (Project_pwj5pk_Intf)localInvocationWrapper.getBean();
         int methodState = target.__WL_getMethodState();
         try {
            AllowedMethodsHelper.pushBean(target);
            target.__WL_setMethodState(128);
            target.synchronize(flag1,flag2);
         } catch (Throwable localThrowable) {
            localRuntimeException = localThrowable;
         } finally {
            target.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }
         try {
            bool1 = super.__WL_postInvokeTxRetry(localInvocationWrapper,(localRuntimeException));
         } catch (Throwable localThrowable2) {
            localRuntimeException = localThrowable2;
            bool1 = false;
         }
      } while (bool1);
      try {
         super.__WL_postInvokeCleanup(localInvocationWrapper,localRuntimeException);
      } catch (Exception localException) {
         if (localException instanceof EJBException) {
            throw (EJBException)localException;
         }
         if (localException instanceof CMSException) {
            throw (CMSException) localException;
         }
         throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.ProjectAuth.synchronize():" + EOL + StackTraceUtils.throwable2StackTrace(localException), (Exception) localException);
      }
   }

   /**
    * Single-boolean objectUpdated overload. Its descriptor differs from the other four, so the
    * container can tell the calls apart.
    */
   public void objectUpdated(boolean flag) throws CMSException {
      Throwable localRuntimeException = null;
      Object[] arrayOfObject = null;
      InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(md_eo_objectUpdated_b, new EJBContextHandler(md_eo_objectUpdated_b, new Object[]{new Boolean(flag)}));
      boolean bool1 = false;

      do {
         Project_pwj5pk_Intf target = (Project_pwj5pk_Intf)localInvocationWrapper.getBean();
         int methodState = target.__WL_getMethodState();
         try {
            AllowedMethodsHelper.pushBean(target);
            target.__WL_setMethodState(128);
            target.objectUpdated(flag);
         } catch (Throwable localThrowable) {
            localRuntimeException = localThrowable;
         } finally {
            target.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }
         try {
            bool1 = super.__WL_postInvokeTxRetry(localInvocationWrapper,(localRuntimeException));
         } catch (Throwable localThrowable2) {
            localRuntimeException = localThrowable2;
            bool1 = false;
         }
      } while (bool1);
      try {
         super.__WL_postInvokeCleanup(localInvocationWrapper,localRuntimeException);
      } catch (Exception localException) {
         if (localException instanceof EJBException) {
            throw (EJBException)localException;
         }
         if (localException instanceof CMSException) {
            throw (CMSException) localException;
         }
         throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.ProjectAuth.objectUpdated():" + EOL + StackTraceUtils.throwable2StackTrace(localException), (Exception) localException);
      }
   }

   /**
    * Removes the note at index through the bean. The boxed index goes to the context handler, and
    * no range check is done here.
    */
   public void removeNote(int index) throws CMSException {
      Throwable localRuntimeException = null;
      Object[] arrayOfObject = null;
      InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(md_eo_removeNote_i, new EJBContextHandler(md_eo_removeNote_i, new Object[]{new Integer(index)}));
      boolean bool1 = false;

      do {
         Project_pwj5pk_Intf target = (Project_pwj5pk_Intf)localInvocationWrapper.getBean();
         int methodState = target.__WL_getMethodState();
         try {
            AllowedMethodsHelper.pushBean(target);
            target.__WL_setMethodState(128);
            target.removeNote(index);
         } catch (Throwable localThrowable) {
            localRuntimeException = localThrowable;
         } finally {
            target.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }
         try {
            bool1 = super.__WL_postInvokeTxRetry(localInvocationWrapper,(localRuntimeException));
         } catch (Throwable localThrowable2) {
            localRuntimeException = localThrowable2;
            bool1 = false;
         }
      } while (bool1);
      try {
         super.__WL_postInvokeCleanup(localInvocationWrapper,localRuntimeException);
      } catch (Exception localException) {
         if (localException instanceof EJBException) {
            throw (EJBException)localException;
         }
         if (localException instanceof CMSException) {
            throw (CMSException) localException;
         }
         throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.ProjectAuth.removeNote():" + EOL + StackTraceUtils.throwable2StackTrace(localException), (Exception) localException);
      }
   }

   /**
    * createLabelledSnapshot with a label only. It uses md_eo_createLabelledSnapshot_S, not the
    * two-string descriptor.
    */
   public ObjectId createLabelledSnapshot(String label) throws CMSException {
      Throwable localRuntimeException = null;
      Object[] arrayOfObject = null;
      InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(md_eo_createLabelledSnapshot_S, new EJBContextHandler(md_eo_createLabelledSnapshot_S, new Object[]{label}));
      ObjectId localObjectId = null;
      boolean bool1 = false;

      do {
         Project_pwj5pk_Intf target = (Project_pwj5pk_Intf)localInvocationWrapper.getBean();
         int methodState = target.__WL_getMethodState();
         try {
            AllowedMethodsHelper.pushBean(target);
            target.__WL_setMethodState(128);
            localObjectId = target.createLabelledSnapshot(label);
         } catch (Throwable localThrowable) {
            localRuntimeException = localThrowable;
         } finally {
            target.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }
         try {
            bool1 = super.__WL_postInvokeTxRetry(localInvocationWrapper,(localRuntimeException));
         } catch (Throwable localThrowable2) {
            localRuntimeException = localThrowable2;
            bool1 = false;
         }
      } while (bool1);
      try {
         super.__WL_postInvokeCleanup(localInvocationWrapper,localRuntimeException);
      } catch (Exception localException) {
         if (localException instanceof EJBException) {
            throw (EJBException)localException;
         }
         if (localException instanceof CMSException) {
            throw (CMSException) localException;
         }
         throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.ProjectAuth.createLabelledSnapshot():" + EOL + StackTraceUtils.throwable2StackTrace(localException), (Exception) localException);
      }
      return localObjectId;
   }

   /**
    * Unlock counterpart of lock(boolean). The argument handling is the same and the descriptor is
    * md_eo_unlock_b.
    */
   public void unlock(boolean flag) throws CMSException {
      Throwable localRuntimeException = null;
      Object[] arrayOfObject = null;
      InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(md_eo_unlock_b, new EJBContextHandler(md_eo_unlock_b, new Object[]{new Boolean(flag)}));
      boolean bool1 = false;

      do {
         Project_pwj5pk_Intf target = (Project_pwj5pk_Intf)localInvocationWrapper.getBean();
         int methodState = target.__WL_getMethodState();
         try {
            AllowedMethodsHelper.pushBean(target);
            target.__WL_setMethodState(128);
            target.unlock(flag);
         } catch (Throwable localThrowable) {
            localRuntimeException = localThrowable;
         } finally {
            target.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }
         try {
            bool1 = super.__WL_postInvokeTxRetry(localInvocationWrapper,(localRuntimeException));
         } catch (Throwable localThrowable2) {
            localRuntimeException = localThrowable2;
            bool1 = false;
         }
      } while (bool1);
      try {
         super.__WL_postInvokeCleanup(localInvocationWrapper,localRuntimeException);
      } catch (Exception localException) {
         if (localException instanceof EJBException) {
            throw (EJBException)localException;
         }
         if (localException instanceof CMSException) {
            throw (CMSException) localException;
         }
         throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.ProjectAuth.unlock():" + EOL + StackTraceUtils.throwable2StackTrace(localException), (Exception) localException);
      }
   }

   /**
    * No-argument createSnapshot. Its descriptor is separate from that of createSnapshot(String),
    * and it defaults to null in the same way.
    */
   public ObjectId createSnapshot() throws CMSException {
      Throwable localRuntimeException = null;
      Object[] arrayOfObject = null;
      InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(md_eo_createSnapshot, new EJBContextHandler(md_eo_createSnapshot, new Object[]{}));
      ObjectId localObjectId = null;
      boolean bool1 = false;

      do {
         Project_pwj5pk_Intf target = (Project_pwj5pk_Intf)localInvocationWrapper.getBean();
         int methodState = target.__WL_getMethodState();
         try {
            AllowedMethodsHelper.pushBean(target);
            target.__WL_setMethodState(128);
            localObjectId = target.createSnapshot();
         } catch (Throwable localThrowable) {
            localRuntimeException = localThrowable;
         } finally {
            target.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }
         try {
            bool1 = super.__WL_postInvokeTxRetry(localInvocationWrapper,(localRuntimeException));
         } catch (Throwable localThrowable2) {
            localRuntimeException = localThrowable2;
            bool1 = false;
         }
      } while (bool1);
      try {
         super.__WL_postInvokeCleanup(localInvocationWrapper,localRuntimeException);
      } catch (Exception localException) {
         if (localException instanceof EJBException) {
            throw (EJBException)localException;
         }
         if (localException instanceof CMSException) {
            throw (CMSException) localException;
         }
         throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.ProjectAuth.createSnapshot():" + EOL + StackTraceUtils.throwable2StackTrace(localException), (Exception) localException);
      }
      return localObjectId;
   }

   /**
    * restoreSnapshot with an ObjectId and a flag, the last of its four overloads. The array holds
    * the id followed by the boxed flag.
    */
   public void restoreSnapshot(ObjectId snapshotId, boolean flag) throws CMSException {
      Throwable localRuntimeException = null;
      Object[] arrayOfObject = null;
      InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectIdb, new EJBContextHandler(md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectIdb, new Object[]{snapshotId,new Boolean(flag)}));
      boolean bool1 = false;

      do {
         Project_pwj5pk_Intf target = (Project_pwj5pk_Intf)localInvocationWrapper.getBean();
         int methodState = target.__WL_getMethodState();
         try {
            AllowedMethodsHelper.pushBean(target);
            target.__WL_setMethodState(128);
            target.restoreSnapshot(snapshotId,flag);
         } catch (Throwable localThrowable) {
            localRuntimeException = localThrowable;
         } finally {
            target.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }
         try {
            bool1 = super.__WL_postInvokeTxRetry(localInvocationWrapper,(localRuntimeException));
         } catch (Throwable localThrowable2) {
            localRuntimeException = localThrowable2;
            bool1 = false;
         }
      } while (bool1);
      try {
         super.__WL_postInvokeCleanup(localInvocationWrapper,localRuntimeException);
      } catch (Exception localException) {
         if (localException instanceof EJBException) {
            throw (EJBException)localException;
         }
         if (localException instanceof CMSException) {
            throw (CMSException) localException;
         }
         throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.ProjectAuth.restoreSnapshot():" + EOL + StackTraceUtils.throwable2StackTrace(localException), (Exception) localException);
      }
   }

   /**
    * Returns the id the bean reports, read through the full dispatch loop; getPrimaryKey below
    * reaches the superclass directly instead.
    */
   public ObjectId getId() throws CMSException {
      Throwable localRuntimeException = null;
      Object[] arrayOfObject = null;
      InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(md_eo_getId, new EJBContextHandler(md_eo_getId, new Object[]{}));
      ObjectId localObjectId = null;
      boolean bool1 = false;

      do {
         Project_pwj5pk_Intf target = (Project_pwj5pk_Intf)localInvocationWrapper.getBean();
         int methodState = target.__WL_getMethodState();
         try {
            AllowedMethodsHelper.pushBean(target);
            target.__WL_setMethodState(128);
            localObjectId = target.getId();
         } catch (Throwable localThrowable) {
            localRuntimeException = localThrowable;
         } finally {
            target.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }
         try {
            bool1 = super.__WL_postInvokeTxRetry(localInvocationWrapper,(localRuntimeException));
         } catch (Throwable localThrowable2) {
            localRuntimeException = localThrowable2;
            bool1 = false;
         }
      } while (bool1);
      try {
         super.__WL_postInvokeCleanup(localInvocationWrapper,localRuntimeException);
      } catch (Exception localException) {
         if (localException instanceof EJBException) {
            throw (EJBException)localException;
         }
         if (localException instanceof CMSException) {
            throw (CMSException) localException;
         }
         throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.ProjectAuth.getId():" + EOL + StackTraceUtils.throwable2StackTrace(localException), (Exception) localException);
      }
      return localObjectId;
   }

   /**
    * Capabilities for the current user. Unlike getCapabilitiesForUser no name is passed, so which
    * user applies is left to the bean.
    */
   public Capability[] getCapabilitiesForCurrentUser() throws CMSException {
      Throwable localRuntimeException = null;
      Object[] arrayOfObject = null;
      InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(md_eo_getCapabilitiesForCurrentUser, new EJBContextHandler(md_eo_getCapabilitiesForCurrentUser, new Object[]{}));
      Capability[] arrayOfCapability = null;
      boolean bool1 = false;

      do {
         Project_pwj5pk_Intf target = (Project_pwj5pk_Intf)localInvocationWrapper.getBean();
         int methodState = target.__WL_getMethodState();
         try {
            AllowedMethodsHelper.pushBean(target);
            target.__WL_setMethodState(128);
            // The result is null by default and is replaced on each pass that returns, the same as
            // in the other array-returning wrapper.
            arrayOfCapability = target.getCapabilitiesForCurrentUser();
         } catch (Throwable localThrowable) {
            localRuntimeException = localThrowable;
         } finally {
            target.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }
         try {
            bool1 = super.__WL_postInvokeTxRetry(localInvocationWrapper,(localRuntimeException));
         } catch (Throwable localThrowable2) {
            localRuntimeException = localThrowable2;
            bool1 = false;
         }
      } while (bool1);
      try {
         super.__WL_postInvokeCleanup(localInvocationWrapper,localRuntimeException);
      } catch (Exception localException) {
         if (localException instanceof EJBException) {
            throw (EJBException)localException;
         }
         if (localException instanceof CMSException) {
            throw (CMSException) localException;
         }
         throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.ProjectAuth.getCapabilitiesForCurrentUser():" + EOL + StackTraceUtils.throwable2StackTrace(localException), (Exception) localException);
      }
      return arrayOfCapability;
   }

   /**
    * Bypasses the dispatch loop entirely: no bean push, no method state change and no retry, only
    * the superclass remove keyed by md_eo_remove.
    */
   public void remove() throws RemoveException {
      super.remove(md_eo_remove);
   }

   /**
    * Returns the local home from the superclass. Only EJBException is declared here, not
    * CMSException.
    */
   public EJBLocalHome getEJBLocalHome() throws EJBException {
      return super.getEJBLocalHome(md_eo_getEJBLocalHome);
   }

   /**
    * Gets the local handle from the superclass, keyed by its own descriptor.
    */
   public LocalHandle getLocalHandle() throws EJBException {
      return super.getLocalHandle(md_eo_getLocalHandle);
   }

   /**
    * Gets the primary key from the superclass. The type is left as Object, so callers must cast to
    * the key type they expect.
    */
   public Object getPrimaryKey() throws EJBException {
      return super.getPrimaryKey(md_eo_getPrimaryKey);
   }

   /**
    * Passes the descriptor and the other reference to the superclass for the comparison. No null
    * check on the other reference is done here.
    */
   public boolean isIdentical(javax.ejb.EJBLocalObject other) throws EJBException {
      return super.isIdentical(md_eo_isIdentical_javax_ejb_EJBLocalObject, other);
   }

   /**
    * Serialization hook that always throws EJBException, which is unchecked. Writing this
    * reference to an ObjectOutputStream therefore fails even though Serializable is declared.
    */
   private void writeObject(ObjectOutputStream out) throws IOException {
      throw new EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
   }

   /**
    * Matching hook for reading. Deserializing into this class throws the same EJBException, so no
    * copy of the reference can be rebuilt from a stream.
    */
   private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
      throw new EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
   }
}
