/*
 * Routes every call on a local reference to one static-file entity through the EJB container, so
 * that callers never touch the bean instance directly. Each business method packs its arguments
 * into an Object array, opens the invocation with its own static MethodDescriptor, and runs the
 * bean call in a loop. On each pass the loop takes the bean from the invocation wrapper, marks it
 * with method state 128, calls it, and restores the previous state. It then asks the superclass
 * whether to retry and, once the loop ends, hands any captured failure to a cleanup call. The five
 * standard local-object methods skip this loop and call the superclass directly. Serialization of
 * the reference is refused in both directions.
 */
package com.garderen.cms.server.ejb;

import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.ObjectChangeDescriptor;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.ejb.StaticFileLocal;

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
 * A local reference for a static-file entity bean; each business call goes through the inherited
 * __WL_ invocation methods before it reaches the bean. It is declared Serializable, but
 * writeObject and readObject always throw EJBException, so any attempt to serialize or deserialize
 * an instance fails.
 */
public final class StaticFile_42mbh8_ELOImpl extends EntityEJBLocalObject implements StaticFileLocal, PlatformConstants, Serializable, EJBLocalObject {
   /**
    * One public static MethodDescriptor per exposed method, overloads included, and the method
    * picks it by its exact parameter list. Nothing in this class assigns these fields, so they
    * must be set from outside before the first call; otherwise null is passed to __WL_preInvoke
    * and the EJBContextHandler. When a method is added or renamed, a new field is needed and the
    * method must read that field and no other.
    */
   public static MethodDescriptor md_eo_addTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdS;
   public static MethodDescriptor md_eo_objectUpdated_bbcom_vignette_cms_client_common_ObjectId;
   public static MethodDescriptor md_eo_deleteSnapshot_com_garderen_cms_client_common_ObjectId;
   public static MethodDescriptor md_eo_getCapabilitiesForUser_S;
   public static MethodDescriptor md_eo_objectUpdated;
   public static MethodDescriptor md_eo_objectUpdated_bb;
   public static MethodDescriptor md_eo_lock_b;
   public static MethodDescriptor md_eo_setBundle_com_garderen_cms_client_common_CMSObjectBundle;
   public static MethodDescriptor md_eo_removeTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdS;
   public static MethodDescriptor md_eo_setBundle_com_garderen_cms_client_common_CMSObjectBundleb;
   public static MethodDescriptor md_eo_getBundle_com_garderen_cms_client_common_CMSObjectBundleFlags;
   public static MethodDescriptor md_eo_hasAncestor_com_garderen_cms_client_common_ObjectId;
   public static MethodDescriptor md_eo_addSnapshotLabel_com_garderen_cms_client_common_ObjectIdS;
   public static MethodDescriptor md_eo_deleteSnapshot_S;
   public static MethodDescriptor md_eo_addNote_S;
   public static MethodDescriptor md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectId;
   public static MethodDescriptor md_eo_remove_b;
   public static MethodDescriptor md_eo_replaceNote_iS;
   public static MethodDescriptor md_eo_objectUpdated_com_garderen_cms_client_common_ObjectChangeDescriptor;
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
   /**
    * These five descriptors serve the standard local-object methods near the end of the class.
    * Those methods pass them straight to their superclass counterparts instead of going through
    * the retry loop.
    */
   public static MethodDescriptor md_eo_remove;
   public static MethodDescriptor md_eo_getEJBLocalHome;
   public static MethodDescriptor md_eo_getLocalHandle;
   public static MethodDescriptor md_eo_getPrimaryKey;
   public static MethodDescriptor md_eo_isIdentical_javax_ejb_EJBLocalObject;

   /**
    * Forwards a taxonomy association request to the bean, using the invocation pattern that every
    * business method below repeats: pre-invoke, a retry loop around the bean call, then cleanup
    * and exception mapping. Both arguments go into the context array unchanged and in parameter
    * order, so the ids array travels as a single element. With three ids, for example, the array
    * has length 2: {ids, taxID}.
    */
   public void addTaxonomyAssociations(ObjectId[] ids, String taxID) throws CMSException {
      Throwable throwable = null;
      StaticFile_42mbh8_Intf _wl_beanIntf = null;
      // The descriptor is read into a local once, so the same instance reaches both __WL_preInvoke
      // and the EJBContextHandler.
      MethodDescriptor md = md_eo_addTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdS;
      // The returned wrapper carries the invocation across both phases: it supplies the bean on
      // each attempt, and it is passed to __WL_postInvokeTxRetry and __WL_postInvokeCleanup. This
      // call sits outside every try block, so anything it throws goes straight to the caller
      // without the exception mapping below.
      InvocationWrapper _wl_invocationWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{ids, taxID}));
      boolean _wl_save_forceFind = false;
      int i = 0;

      boolean _wl_retry;
      do {
         // The bean is fetched again from the wrapper on every pass, so a retry may run against a
         // different instance than the first attempt.
         _wl_beanIntf = (StaticFile_42mbh8_Intf)_wl_invocationWrapper.getBean();
         // The bean's current method state is saved before it is overwritten, so the finally block
         // can put back exactly what was there.
         i = _wl_beanIntf.__WL_getMethodState();

         try {
            // Pushing the bean here and popping it in the finally block keeps the helper's bean
            // stack balanced whether the business call returns or throws.
            AllowedMethodsHelper.pushBean(_wl_beanIntf);
            _wl_beanIntf.__WL_setMethodState(128);
            // The only line in the method that runs bean code. Everything around it is container
            // bookkeeping.
            _wl_beanIntf.addTaxonomyAssociations(ids, taxID);
         } catch (Throwable t) {
            // Failures of any kind, Errors included, are caught and stored rather than thrown. The
            // post-invoke calls therefore always run, and whatever reaches the caller comes out of
            // the cleanup step.
            throwable = t;
         } finally {
            // The state is restored before popBean, the reverse of the order in which the try
            // block set it up.
            _wl_beanIntf.__WL_setMethodState(i);
            AllowedMethodsHelper.popBean();
         }

         try {
            // The superclass decides from the wrapper and the captured throwable whether the loop
            // runs again. A true result repeats the whole fetch, mark, call and restore sequence.
            _wl_retry = super.__WL_postInvokeTxRetry(_wl_invocationWrapper, throwable);
         } catch (Throwable t) {
            // If the retry check itself fails, its throwable replaces the one captured from the
            // bean call, and the loop is forced to end so that cleanup still runs.
            throwable = t;
            _wl_retry = false;
         }
      } while(_wl_retry);

      try {
         // Cleanup gets the last captured throwable. For this void method, if cleanup returns
         // normally the caller sees a normal return, whatever the bean call did.
         super.__WL_postInvokeCleanup(_wl_invocationWrapper, throwable);
      } catch (Exception e) {
         // Only Exceptions are caught here; an Error thrown by cleanup passes through unchanged.
         // EJBException and the declared CMSException are rethrown as they are, so callers can
         // catch CMSException directly.
         if (e instanceof EJBException) {
            throw (EJBException)e;
         } else if (e instanceof CMSException) {
            throw (CMSException)e;
         } else {
            // Any other Exception, such as an IllegalStateException, becomes an EJBException. Its
            // message is "Unexpected exception in ...addTaxonomyAssociations():", then the EOL
            // constant inherited from a supertype, then the full stack trace. The original
            // exception is kept as the cause.
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.StaticFileAuth.addTaxonomyAssociations():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
         }
      }
   }

   /**
    * The three-argument objectUpdated overload. The two primitive flags must be boxed, because the
    * context handler takes an Object array.
    */
   public void objectUpdated(boolean rethrow, boolean reset, ObjectId objID) throws CMSException {
      Throwable throwable = null;
      StaticFile_42mbh8_Intf _wl_beanIntf = null;
      MethodDescriptor md = md_eo_objectUpdated_bbcom_vignette_cms_client_common_ObjectId;
      // The argument order in the array matches the parameter order. A call with (true, false, id)
      // produces {Boolean true, Boolean false, id}, and a new Boolean is allocated for each flag
      // on every call.
      InvocationWrapper _wl_invocationWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{new Boolean(rethrow), new Boolean(reset), objID}));
      boolean _wl_save_forceFind = false;
      int i = 0;

      boolean _wl_retry;
      do {
         _wl_beanIntf = (StaticFile_42mbh8_Intf)_wl_invocationWrapper.getBean();
         i = _wl_beanIntf.__WL_getMethodState();

         try {
            AllowedMethodsHelper.pushBean(_wl_beanIntf);
            _wl_beanIntf.__WL_setMethodState(128);
            _wl_beanIntf.objectUpdated(rethrow, reset, objID);
         } catch (Throwable t) {
            throwable = t;
         } finally {
            _wl_beanIntf.__WL_setMethodState(i);
            AllowedMethodsHelper.popBean();
         }

         try {
            _wl_retry = super.__WL_postInvokeTxRetry(_wl_invocationWrapper, throwable);
         } catch (Throwable t) {
            throwable = t;
            _wl_retry = false;
         }
      } while(_wl_retry);

      try {
         super.__WL_postInvokeCleanup(_wl_invocationWrapper, throwable);
      } catch (Exception e) {
         if (e instanceof EJBException) {
            throw (EJBException)e;
         } else if (e instanceof CMSException) {
            throw (CMSException)e;
         } else {
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.StaticFileAuth.objectUpdated():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
         }
      }
   }

   /**
    * Deletes a snapshot chosen by ObjectId. The String overload further down uses a different
    * descriptor, so the two never share invocation metadata, even though their error messages read
    * the same.
    */
   public void deleteSnapshot(ObjectId id) throws CMSException {
      Throwable throwable = null;
      StaticFile_42mbh8_Intf _wl_beanIntf = null;
      MethodDescriptor md = md_eo_deleteSnapshot_com_garderen_cms_client_common_ObjectId;
      // The id goes into a one-element context array. A null id is passed on unchecked, both here
      // and to the bean.
      InvocationWrapper _wl_invocationWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{id}));
      boolean _wl_save_forceFind = false;
      int i = 0;

      boolean _wl_retry;
      do {
         _wl_beanIntf = (StaticFile_42mbh8_Intf)_wl_invocationWrapper.getBean();
         i = _wl_beanIntf.__WL_getMethodState();

         try {
            AllowedMethodsHelper.pushBean(_wl_beanIntf);
            _wl_beanIntf.__WL_setMethodState(128);
            _wl_beanIntf.deleteSnapshot(id);
         } catch (Throwable t) {
            throwable = t;
         } finally {
            _wl_beanIntf.__WL_setMethodState(i);
            AllowedMethodsHelper.popBean();
         }

         try {
            _wl_retry = super.__WL_postInvokeTxRetry(_wl_invocationWrapper, throwable);
         } catch (Throwable t) {
            throwable = t;
            _wl_retry = false;
         }
      } while(_wl_retry);

      try {
         super.__WL_postInvokeCleanup(_wl_invocationWrapper, throwable);
      } catch (Exception e) {
         if (e instanceof EJBException) {
            throw (EJBException)e;
         } else if (e instanceof CMSException) {
            throw (CMSException)e;
         } else {
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.StaticFileAuth.deleteSnapshot():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
         }
      }
   }

   /**
    * The first method that returns a value. The bean's result goes into _wl_ret and is handed back
    * only after cleanup returns normally.
    */
   public Capability[] getCapabilitiesForUser(String username) throws CMSException {
      // Starts at null, so if no attempt assigns a value and cleanup still returns normally, the
      // caller receives null.
      Capability[] _wl_ret = null;
      Throwable throwable = null;
      StaticFile_42mbh8_Intf _wl_beanIntf = null;
      MethodDescriptor md = md_eo_getCapabilitiesForUser_S;
      InvocationWrapper _wl_invocationWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{username}));
      boolean _wl_save_forceFind = false;
      int i = 0;

      boolean _wl_retry;
      do {
         _wl_beanIntf = (StaticFile_42mbh8_Intf)_wl_invocationWrapper.getBean();
         i = _wl_beanIntf.__WL_getMethodState();

         try {
            AllowedMethodsHelper.pushBean(_wl_beanIntf);
            _wl_beanIntf.__WL_setMethodState(128);
            // Assigned on each attempt, so after a retry the caller gets the array from the latest
            // attempt that completed the call.
            _wl_ret = _wl_beanIntf.getCapabilitiesForUser(username);
         } catch (Throwable t) {
            throwable = t;
         } finally {
            _wl_beanIntf.__WL_setMethodState(i);
            AllowedMethodsHelper.popBean();
         }

         try {
            _wl_retry = super.__WL_postInvokeTxRetry(_wl_invocationWrapper, throwable);
         } catch (Throwable t) {
            throwable = t;
            _wl_retry = false;
         }
      } while(_wl_retry);

      try {
         super.__WL_postInvokeCleanup(_wl_invocationWrapper, throwable);
         // The return sits inside the try, after cleanup. If cleanup throws, the computed array is
         // dropped and the mapped exception propagates instead.
         return _wl_ret;
      } catch (Exception e) {
         if (e instanceof EJBException) {
            throw (EJBException)e;
         } else if (e instanceof CMSException) {
            throw (CMSException)e;
         } else {
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.StaticFileAuth.getCapabilitiesForUser():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
         }
      }
   }

   /**
    * The no-argument objectUpdated. Its descriptor, md_eo_objectUpdated, is the only thing that
    * sets it apart from the three other objectUpdated overloads when the container is invoked.
    */
   public void objectUpdated() throws CMSException {
      Throwable throwable = null;
      StaticFile_42mbh8_Intf _wl_beanIntf = null;
      MethodDescriptor md = md_eo_objectUpdated;
      // A zero-length array, not null, is passed when there are no arguments, so the handler
      // always gets an array it can read.
      InvocationWrapper _wl_invocationWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[0]));
      boolean _wl_save_forceFind = false;
      int i = 0;

      boolean _wl_retry;
      do {
         _wl_beanIntf = (StaticFile_42mbh8_Intf)_wl_invocationWrapper.getBean();
         i = _wl_beanIntf.__WL_getMethodState();

         try {
            AllowedMethodsHelper.pushBean(_wl_beanIntf);
            _wl_beanIntf.__WL_setMethodState(128);
            _wl_beanIntf.objectUpdated();
         } catch (Throwable t) {
            throwable = t;
         } finally {
            _wl_beanIntf.__WL_setMethodState(i);
            AllowedMethodsHelper.popBean();
         }

         try {
            _wl_retry = super.__WL_postInvokeTxRetry(_wl_invocationWrapper, throwable);
         } catch (Throwable t) {
            throwable = t;
            _wl_retry = false;
         }
      } while(_wl_retry);

      try {
         super.__WL_postInvokeCleanup(_wl_invocationWrapper, throwable);
      } catch (Exception e) {
         if (e instanceof EJBException) {
            throw (EJBException)e;
         } else if (e instanceof CMSException) {
            throw (CMSException)e;
         } else {
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.StaticFileAuth.objectUpdated():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
         }
      }
   }

   /**
    * The two-flag objectUpdated overload. It boxes rethrow and reset in that order and uses
    * md_eo_objectUpdated_bb, not the descriptor of the three-argument form.
    */
   public void objectUpdated(boolean rethrow, boolean reset) throws CMSException {
      Throwable throwable = null;
      StaticFile_42mbh8_Intf _wl_beanIntf = null;
      MethodDescriptor md = md_eo_objectUpdated_bb;
      // Only two elements here, {rethrow, reset}, against three in the overload that also takes an
      // ObjectId.
      InvocationWrapper _wl_invocationWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{new Boolean(rethrow), new Boolean(reset)}));
      boolean _wl_save_forceFind = false;
      int i = 0;

      boolean _wl_retry;
      do {
         _wl_beanIntf = (StaticFile_42mbh8_Intf)_wl_invocationWrapper.getBean();
         i = _wl_beanIntf.__WL_getMethodState();

         try {
            AllowedMethodsHelper.pushBean(_wl_beanIntf);
            _wl_beanIntf.__WL_setMethodState(128);
            _wl_beanIntf.objectUpdated(rethrow, reset);
         } catch (Throwable t) {
            throwable = t;
         } finally {
            _wl_beanIntf.__WL_setMethodState(i);
            AllowedMethodsHelper.popBean();
         }

         try {
            _wl_retry = super.__WL_postInvokeTxRetry(_wl_invocationWrapper, throwable);
         } catch (Throwable t) {
            throwable = t;
            _wl_retry = false;
         }
      } while(_wl_retry);

      try {
         super.__WL_postInvokeCleanup(_wl_invocationWrapper, throwable);
      } catch (Exception e) {
         if (e instanceof EJBException) {
            throw (EJBException)e;
         } else if (e instanceof CMSException) {
            throw (CMSException)e;
         } else {
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.StaticFileAuth.objectUpdated():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
         }
      }
   }

   /**
    * Forwards lock with a single flag. The bean's lock call runs inside the same retry loop, so on
    * a retry the bean is asked to lock again.
    */
   public void lock(boolean rfrsh) throws CMSException {
      Throwable throwable = null;
      StaticFile_42mbh8_Intf _wl_beanIntf = null;
      MethodDescriptor md = md_eo_lock_b;
      // The rfrsh flag is boxed into a one-element context array.
      InvocationWrapper _wl_invocationWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{new Boolean(rfrsh)}));
      boolean _wl_save_forceFind = false;
      int i = 0;

      boolean _wl_retry;
      do {
         _wl_beanIntf = (StaticFile_42mbh8_Intf)_wl_invocationWrapper.getBean();
         i = _wl_beanIntf.__WL_getMethodState();

         try {
            AllowedMethodsHelper.pushBean(_wl_beanIntf);
            _wl_beanIntf.__WL_setMethodState(128);
            // The flag is passed to the bean as the primitive parameter, not the boxed copy placed
            // in the context array.
            _wl_beanIntf.lock(rfrsh);
         } catch (Throwable t) {
            throwable = t;
         } finally {
            _wl_beanIntf.__WL_setMethodState(i);
            AllowedMethodsHelper.popBean();
         }

         try {
            _wl_retry = super.__WL_postInvokeTxRetry(_wl_invocationWrapper, throwable);
         } catch (Throwable t) {
            throwable = t;
            _wl_retry = false;
         }
      } while(_wl_retry);

      try {
         super.__WL_postInvokeCleanup(_wl_invocationWrapper, throwable);
      } catch (Exception e) {
         if (e instanceof EJBException) {
            throw (EJBException)e;
         } else if (e instanceof CMSException) {
            throw (CMSException)e;
         } else {
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.StaticFileAuth.lock():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
         }
      }
   }

   /**
    * Hands a bundle to the bean. The same reference goes both into the context array and into the
    * bean call.
    */
   public void setBundle(CMSObjectBundle bundle) throws CMSException {
      Throwable throwable = null;
      StaticFile_42mbh8_Intf _wl_beanIntf = null;
      MethodDescriptor md = md_eo_setBundle_com_garderen_cms_client_common_CMSObjectBundle;
      // This method makes no copy of the bundle, so the context handler and the bean both see the
      // same object.
      InvocationWrapper _wl_invocationWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{bundle}));
      boolean _wl_save_forceFind = false;
      int i = 0;

      boolean _wl_retry;
      do {
         _wl_beanIntf = (StaticFile_42mbh8_Intf)_wl_invocationWrapper.getBean();
         i = _wl_beanIntf.__WL_getMethodState();

         try {
            AllowedMethodsHelper.pushBean(_wl_beanIntf);
            _wl_beanIntf.__WL_setMethodState(128);
            _wl_beanIntf.setBundle(bundle);
         } catch (Throwable t) {
            throwable = t;
         } finally {
            _wl_beanIntf.__WL_setMethodState(i);
            AllowedMethodsHelper.popBean();
         }

         try {
            _wl_retry = super.__WL_postInvokeTxRetry(_wl_invocationWrapper, throwable);
         } catch (Throwable t) {
            throwable = t;
            _wl_retry = false;
         }
      } while(_wl_retry);

      try {
         super.__WL_postInvokeCleanup(_wl_invocationWrapper, throwable);
      } catch (Exception e) {
         if (e instanceof EJBException) {
            throw (EJBException)e;
         } else if (e instanceof CMSException) {
            throw (CMSException)e;
         } else {
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.StaticFileAuth.setBundle():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
         }
      }
   }

   /**
    * The counterpart of addTaxonomyAssociations: same argument shape, its own descriptor, and the
    * same single-element treatment of the id array.
    */
   public void removeTaxonomyAssociations(ObjectId[] objIDs, String taxID) throws CMSException {
      Throwable throwable = null;
      StaticFile_42mbh8_Intf _wl_beanIntf = null;
      MethodDescriptor md = md_eo_removeTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdS;
      // objIDs is stored as one element. A null array gives {null, taxID}, still of length 2.
      InvocationWrapper _wl_invocationWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{objIDs, taxID}));
      boolean _wl_save_forceFind = false;
      int i = 0;

      boolean _wl_retry;
      do {
         _wl_beanIntf = (StaticFile_42mbh8_Intf)_wl_invocationWrapper.getBean();
         i = _wl_beanIntf.__WL_getMethodState();

         try {
            AllowedMethodsHelper.pushBean(_wl_beanIntf);
            _wl_beanIntf.__WL_setMethodState(128);
            _wl_beanIntf.removeTaxonomyAssociations(objIDs, taxID);
         } catch (Throwable t) {
            throwable = t;
         } finally {
            _wl_beanIntf.__WL_setMethodState(i);
            AllowedMethodsHelper.popBean();
         }

         try {
            _wl_retry = super.__WL_postInvokeTxRetry(_wl_invocationWrapper, throwable);
         } catch (Throwable t) {
            throwable = t;
            _wl_retry = false;
         }
      } while(_wl_retry);

      try {
         super.__WL_postInvokeCleanup(_wl_invocationWrapper, throwable);
      } catch (Exception e) {
         if (e instanceof EJBException) {
            throw (EJBException)e;
         } else if (e instanceof CMSException) {
            throw (CMSException)e;
         } else {
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.StaticFileAuth.removeTaxonomyAssociations():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
         }
      }
   }

   /**
    * The two-argument setBundle overload. It combines an object argument with a boxed flag, so its
    * context array is {bundle, Boolean refresh}.
    */
   public void setBundle(CMSObjectBundle bundle, boolean refresh) throws CMSException {
      Throwable throwable = null;
      StaticFile_42mbh8_Intf _wl_beanIntf = null;
      MethodDescriptor md = md_eo_setBundle_com_garderen_cms_client_common_CMSObjectBundleb;
      InvocationWrapper _wl_invocationWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{bundle, new Boolean(refresh)}));
      boolean _wl_save_forceFind = false;
      int i = 0;

      boolean _wl_retry;
      do {
         _wl_beanIntf = (StaticFile_42mbh8_Intf)_wl_invocationWrapper.getBean();
         i = _wl_beanIntf.__WL_getMethodState();

         try {
            AllowedMethodsHelper.pushBean(_wl_beanIntf);
            _wl_beanIntf.__WL_setMethodState(128);
            _wl_beanIntf.setBundle(bundle, refresh);
         } catch (Throwable t) {
            throwable = t;
         } finally {
            _wl_beanIntf.__WL_setMethodState(i);
            AllowedMethodsHelper.popBean();
         }

         try {
            _wl_retry = super.__WL_postInvokeTxRetry(_wl_invocationWrapper, throwable);
         } catch (Throwable t) {
            throwable = t;
            _wl_retry = false;
         }
      } while(_wl_retry);

      try {
         super.__WL_postInvokeCleanup(_wl_invocationWrapper, throwable);
      } catch (Exception e) {
         if (e instanceof EJBException) {
            throw (EJBException)e;
         } else if (e instanceof CMSException) {
            throw (CMSException)e;
         } else {
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.StaticFileAuth.setBundle():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
         }
      }
   }

   /**
    * Fetches a bundle according to the given flags. The result comes from the latest attempt and
    * starts as null.
    */
   public CMSObjectBundle getBundle(CMSObjectBundleFlags flags) throws CMSException {
      CMSObjectBundle _wl_ret = null;
      Throwable throwable = null;
      StaticFile_42mbh8_Intf _wl_beanIntf = null;
      MethodDescriptor md = md_eo_getBundle_com_garderen_cms_client_common_CMSObjectBundleFlags;
      InvocationWrapper _wl_invocationWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{flags}));
      boolean _wl_save_forceFind = false;
      int i = 0;

      boolean _wl_retry;
      do {
         _wl_beanIntf = (StaticFile_42mbh8_Intf)_wl_invocationWrapper.getBean();
         i = _wl_beanIntf.__WL_getMethodState();

         try {
            AllowedMethodsHelper.pushBean(_wl_beanIntf);
            _wl_beanIntf.__WL_setMethodState(128);
            // The bean's bundle is returned exactly as obtained, with no copy made here.
            _wl_ret = _wl_beanIntf.getBundle(flags);
         } catch (Throwable t) {
            throwable = t;
         } finally {
            _wl_beanIntf.__WL_setMethodState(i);
            AllowedMethodsHelper.popBean();
         }

         try {
            _wl_retry = super.__WL_postInvokeTxRetry(_wl_invocationWrapper, throwable);
         } catch (Throwable t) {
            throwable = t;
            _wl_retry = false;
         }
      } while(_wl_retry);

      try {
         super.__WL_postInvokeCleanup(_wl_invocationWrapper, throwable);
         // The return runs only when cleanup completes without an exception.
         return _wl_ret;
      } catch (Exception e) {
         if (e instanceof EJBException) {
            throw (EJBException)e;
         } else if (e instanceof CMSException) {
            throw (CMSException)e;
         } else {
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.StaticFileAuth.getBundle():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
         }
      }
   }

   /**
    * Asks the bean whether the given id is an ancestor. The primitive result defaults to false.
    */
   public boolean hasAncestor(ObjectId objectId) throws CMSException {
      // false is the value returned if cleanup returns normally without any attempt having
      // assigned the bean's answer.
      boolean _wl_ret = false;
      Throwable throwable = null;
      StaticFile_42mbh8_Intf _wl_beanIntf = null;
      MethodDescriptor md = md_eo_hasAncestor_com_garderen_cms_client_common_ObjectId;
      InvocationWrapper _wl_invocationWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{objectId}));
      boolean _wl_save_forceFind = false;
      int i = 0;

      boolean _wl_retry;
      do {
         _wl_beanIntf = (StaticFile_42mbh8_Intf)_wl_invocationWrapper.getBean();
         i = _wl_beanIntf.__WL_getMethodState();

         try {
            AllowedMethodsHelper.pushBean(_wl_beanIntf);
            _wl_beanIntf.__WL_setMethodState(128);
            // On a retried call only the answer from the last attempt that returned reaches the
            // caller.
            _wl_ret = _wl_beanIntf.hasAncestor(objectId);
         } catch (Throwable t) {
            throwable = t;
         } finally {
            _wl_beanIntf.__WL_setMethodState(i);
            AllowedMethodsHelper.popBean();
         }

         try {
            _wl_retry = super.__WL_postInvokeTxRetry(_wl_invocationWrapper, throwable);
         } catch (Throwable t) {
            throwable = t;
            _wl_retry = false;
         }
      } while(_wl_retry);

      try {
         super.__WL_postInvokeCleanup(_wl_invocationWrapper, throwable);
         return _wl_ret;
      } catch (Exception e) {
         if (e instanceof EJBException) {
            throw (EJBException)e;
         } else if (e instanceof CMSException) {
            throw (CMSException)e;
         } else {
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.StaticFileAuth.hasAncestor():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
         }
      }
   }

   /**
    * Adds a label to a snapshot chosen by id. Both arguments go into the context array in
    * parameter order.
    */
   public void addSnapshotLabel(ObjectId snapshotId, String label) throws CMSException {
      Throwable throwable = null;
      StaticFile_42mbh8_Intf _wl_beanIntf = null;
      MethodDescriptor md = md_eo_addSnapshotLabel_com_garderen_cms_client_common_ObjectIdS;
      // {snapshotId, label}: a null label is passed on as a null element.
      InvocationWrapper _wl_invocationWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{snapshotId, label}));
      boolean _wl_save_forceFind = false;
      int i = 0;

      boolean _wl_retry;
      do {
         _wl_beanIntf = (StaticFile_42mbh8_Intf)_wl_invocationWrapper.getBean();
         i = _wl_beanIntf.__WL_getMethodState();

         try {
            AllowedMethodsHelper.pushBean(_wl_beanIntf);
            _wl_beanIntf.__WL_setMethodState(128);
            _wl_beanIntf.addSnapshotLabel(snapshotId, label);
         } catch (Throwable t) {
            throwable = t;
         } finally {
            _wl_beanIntf.__WL_setMethodState(i);
            AllowedMethodsHelper.popBean();
         }

         try {
            _wl_retry = super.__WL_postInvokeTxRetry(_wl_invocationWrapper, throwable);
         } catch (Throwable t) {
            throwable = t;
            _wl_retry = false;
         }
      } while(_wl_retry);

      try {
         super.__WL_postInvokeCleanup(_wl_invocationWrapper, throwable);
      } catch (Exception e) {
         if (e instanceof EJBException) {
            throw (EJBException)e;
         } else if (e instanceof CMSException) {
            throw (CMSException)e;
         } else {
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.StaticFileAuth.addSnapshotLabel():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
         }
      }
   }

   /**
    * The String overload of deleteSnapshot, selected by name instead of by ObjectId. It has its
    * own md_eo_deleteSnapshot_S descriptor.
    */
   public void deleteSnapshot(String name) throws CMSException {
      Throwable throwable = null;
      StaticFile_42mbh8_Intf _wl_beanIntf = null;
      MethodDescriptor md = md_eo_deleteSnapshot_S;
      // The name fills the single context slot.
      InvocationWrapper _wl_invocationWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{name}));
      boolean _wl_save_forceFind = false;
      int i = 0;

      boolean _wl_retry;
      do {
         _wl_beanIntf = (StaticFile_42mbh8_Intf)_wl_invocationWrapper.getBean();
         i = _wl_beanIntf.__WL_getMethodState();

         try {
            AllowedMethodsHelper.pushBean(_wl_beanIntf);
            _wl_beanIntf.__WL_setMethodState(128);
            _wl_beanIntf.deleteSnapshot(name);
         } catch (Throwable t) {
            throwable = t;
         } finally {
            _wl_beanIntf.__WL_setMethodState(i);
            AllowedMethodsHelper.popBean();
         }

         try {
            _wl_retry = super.__WL_postInvokeTxRetry(_wl_invocationWrapper, throwable);
         } catch (Throwable t) {
            throwable = t;
            _wl_retry = false;
         }
      } while(_wl_retry);

      try {
         super.__WL_postInvokeCleanup(_wl_invocationWrapper, throwable);
      } catch (Exception e) {
         if (e instanceof EJBException) {
            throw (EJBException)e;
         } else if (e instanceof CMSException) {
            throw (CMSException)e;
         } else {
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.StaticFileAuth.deleteSnapshot():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
         }
      }
   }

   /**
    * Adds a note and returns the int the bean gives back. The caller receives that value only
    * after cleanup succeeds.
    */
   public int addNote(String text) throws CMSException {
      // Defaults to 0, the value returned if no attempt assigned a result and cleanup still
      // returned normally.
      int _wl_ret = 0;
      Throwable throwable = null;
      StaticFile_42mbh8_Intf _wl_beanIntf = null;
      MethodDescriptor md = md_eo_addNote_S;
      InvocationWrapper _wl_invocationWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{text}));
      boolean _wl_save_forceFind = false;
      int i = 0;

      boolean _wl_retry;
      do {
         _wl_beanIntf = (StaticFile_42mbh8_Intf)_wl_invocationWrapper.getBean();
         i = _wl_beanIntf.__WL_getMethodState();

         try {
            AllowedMethodsHelper.pushBean(_wl_beanIntf);
            _wl_beanIntf.__WL_setMethodState(128);
            // Reassigned on each pass, so a retried call reports the number from the last attempt
            // that returned.
            _wl_ret = _wl_beanIntf.addNote(text);
         } catch (Throwable t) {
            throwable = t;
         } finally {
            _wl_beanIntf.__WL_setMethodState(i);
            AllowedMethodsHelper.popBean();
         }

         try {
            _wl_retry = super.__WL_postInvokeTxRetry(_wl_invocationWrapper, throwable);
         } catch (Throwable t) {
            throwable = t;
            _wl_retry = false;
         }
      } while(_wl_retry);

      try {
         super.__WL_postInvokeCleanup(_wl_invocationWrapper, throwable);
         return _wl_ret;
      } catch (Exception e) {
         if (e instanceof EJBException) {
            throw (EJBException)e;
         } else if (e instanceof CMSException) {
            throw (CMSException)e;
         } else {
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.StaticFileAuth.addNote():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
         }
      }
   }

   /**
    * One of four restoreSnapshot overloads (ObjectId; String with flag; String; ObjectId with
    * flag). Each reads its own descriptor, so changing one overload's parameters means changing
    * its descriptor field as well.
    */
   public void restoreSnapshot(ObjectId snapshotId) throws CMSException {
      Throwable throwable = null;
      StaticFile_42mbh8_Intf _wl_beanIntf = null;
      MethodDescriptor md = md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectId;
      // A single-element context array holding the snapshot id.
      InvocationWrapper _wl_invocationWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{snapshotId}));
      boolean _wl_save_forceFind = false;
      int i = 0;

      boolean _wl_retry;
      do {
         _wl_beanIntf = (StaticFile_42mbh8_Intf)_wl_invocationWrapper.getBean();
         i = _wl_beanIntf.__WL_getMethodState();

         try {
            AllowedMethodsHelper.pushBean(_wl_beanIntf);
            _wl_beanIntf.__WL_setMethodState(128);
            _wl_beanIntf.restoreSnapshot(snapshotId);
         } catch (Throwable t) {
            throwable = t;
         } finally {
            _wl_beanIntf.__WL_setMethodState(i);
            AllowedMethodsHelper.popBean();
         }

         try {
            _wl_retry = super.__WL_postInvokeTxRetry(_wl_invocationWrapper, throwable);
         } catch (Throwable t) {
            throwable = t;
            _wl_retry = false;
         }
      } while(_wl_retry);

      try {
         super.__WL_postInvokeCleanup(_wl_invocationWrapper, throwable);
      } catch (Exception e) {
         if (e instanceof EJBException) {
            throw (EJBException)e;
         } else if (e instanceof CMSException) {
            throw (CMSException)e;
         } else {
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.StaticFileAuth.restoreSnapshot():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
         }
      }
   }

   /**
    * Not the same as the no-argument remove near the end. This one declares CMSException and runs
    * through the retry loop, while remove() goes through super.remove and can throw
    * RemoveException.
    */
   public void remove(boolean ver) throws CMSException {
      Throwable throwable = null;
      StaticFile_42mbh8_Intf _wl_beanIntf = null;
      MethodDescriptor md = md_eo_remove_b;
      // The ver flag is boxed into the context array.
      InvocationWrapper _wl_invocationWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{new Boolean(ver)}));
      boolean _wl_save_forceFind = false;
      int i = 0;

      boolean _wl_retry;
      do {
         _wl_beanIntf = (StaticFile_42mbh8_Intf)_wl_invocationWrapper.getBean();
         i = _wl_beanIntf.__WL_getMethodState();

         try {
            AllowedMethodsHelper.pushBean(_wl_beanIntf);
            _wl_beanIntf.__WL_setMethodState(128);
            // The bean's remove(boolean) runs inside the retry loop, so on a retry it is called
            // again on the bean the wrapper supplies.
            _wl_beanIntf.remove(ver);
         } catch (Throwable t) {
            throwable = t;
         } finally {
            _wl_beanIntf.__WL_setMethodState(i);
            AllowedMethodsHelper.popBean();
         }

         try {
            _wl_retry = super.__WL_postInvokeTxRetry(_wl_invocationWrapper, throwable);
         } catch (Throwable t) {
            throwable = t;
            _wl_retry = false;
         }
      } while(_wl_retry);

      try {
         super.__WL_postInvokeCleanup(_wl_invocationWrapper, throwable);
      } catch (Exception e) {
         if (e instanceof EJBException) {
            throw (EJBException)e;
         } else if (e instanceof CMSException) {
            throw (CMSException)e;
         } else {
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.StaticFileAuth.remove():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
         }
      }
   }

   /**
    * Replaces a note at a position. The int index is boxed as an Integer for the context array.
    */
   public void replaceNote(int index, String content) throws CMSException {
      Throwable throwable = null;
      StaticFile_42mbh8_Intf _wl_beanIntf = null;
      MethodDescriptor md = md_eo_replaceNote_iS;
      // For replaceNote(3, "x") the context array is {Integer 3, "x"}. The index is not checked
      // here, and the bean receives the primitive 3.
      InvocationWrapper _wl_invocationWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{new Integer(index), content}));
      boolean _wl_save_forceFind = false;
      int i = 0;

      boolean _wl_retry;
      do {
         _wl_beanIntf = (StaticFile_42mbh8_Intf)_wl_invocationWrapper.getBean();
         i = _wl_beanIntf.__WL_getMethodState();

         try {
            AllowedMethodsHelper.pushBean(_wl_beanIntf);
            _wl_beanIntf.__WL_setMethodState(128);
            _wl_beanIntf.replaceNote(index, content);
         } catch (Throwable t) {
            throwable = t;
         } finally {
            _wl_beanIntf.__WL_setMethodState(i);
            AllowedMethodsHelper.popBean();
         }

         try {
            _wl_retry = super.__WL_postInvokeTxRetry(_wl_invocationWrapper, throwable);
         } catch (Throwable t) {
            throwable = t;
            _wl_retry = false;
         }
      } while(_wl_retry);

      try {
         super.__WL_postInvokeCleanup(_wl_invocationWrapper, throwable);
      } catch (Exception e) {
         if (e instanceof EJBException) {
            throw (EJBException)e;
         } else if (e instanceof CMSException) {
            throw (CMSException)e;
         } else {
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.StaticFileAuth.replaceNote():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
         }
      }
   }

   /**
    * The objectUpdated overload that takes a change descriptor. Its context array holds just that
    * object, and it uses its own descriptor field.
    */
   public void objectUpdated(ObjectChangeDescriptor descriptor) throws CMSException {
      Throwable throwable = null;
      StaticFile_42mbh8_Intf _wl_beanIntf = null;
      MethodDescriptor md = md_eo_objectUpdated_com_garderen_cms_client_common_ObjectChangeDescriptor;
      // The ObjectChangeDescriptor argument is not the MethodDescriptor in md; the two are
      // separate objects passed side by side to the handler.
      InvocationWrapper _wl_invocationWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{descriptor}));
      boolean _wl_save_forceFind = false;
      int i = 0;

      boolean _wl_retry;
      do {
         _wl_beanIntf = (StaticFile_42mbh8_Intf)_wl_invocationWrapper.getBean();
         i = _wl_beanIntf.__WL_getMethodState();

         try {
            AllowedMethodsHelper.pushBean(_wl_beanIntf);
            _wl_beanIntf.__WL_setMethodState(128);
            _wl_beanIntf.objectUpdated(descriptor);
         } catch (Throwable t) {
            throwable = t;
         } finally {
            _wl_beanIntf.__WL_setMethodState(i);
            AllowedMethodsHelper.popBean();
         }

         try {
            _wl_retry = super.__WL_postInvokeTxRetry(_wl_invocationWrapper, throwable);
         } catch (Throwable t) {
            throwable = t;
            _wl_retry = false;
         }
      } while(_wl_retry);

      try {
         super.__WL_postInvokeCleanup(_wl_invocationWrapper, throwable);
      } catch (Exception e) {
         if (e instanceof EJBException) {
            throw (EJBException)e;
         } else if (e instanceof CMSException) {
            throw (CMSException)e;
         } else {
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.StaticFileAuth.objectUpdated():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
         }
      }
   }

   /**
    * Restores a snapshot by name with a reset flag. It pairs a String with a boxed Boolean.
    */
   public void restoreSnapshot(String name, boolean reset) throws CMSException {
      Throwable throwable = null;
      StaticFile_42mbh8_Intf _wl_beanIntf = null;
      MethodDescriptor md = md_eo_restoreSnapshot_Sb;
      // {name, Boolean reset}, in parameter order.
      InvocationWrapper _wl_invocationWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{name, new Boolean(reset)}));
      boolean _wl_save_forceFind = false;
      int i = 0;

      boolean _wl_retry;
      do {
         _wl_beanIntf = (StaticFile_42mbh8_Intf)_wl_invocationWrapper.getBean();
         i = _wl_beanIntf.__WL_getMethodState();

         try {
            AllowedMethodsHelper.pushBean(_wl_beanIntf);
            _wl_beanIntf.__WL_setMethodState(128);
            _wl_beanIntf.restoreSnapshot(name, reset);
         } catch (Throwable t) {
            throwable = t;
         } finally {
            _wl_beanIntf.__WL_setMethodState(i);
            AllowedMethodsHelper.popBean();
         }

         try {
            _wl_retry = super.__WL_postInvokeTxRetry(_wl_invocationWrapper, throwable);
         } catch (Throwable t) {
            throwable = t;
            _wl_retry = false;
         }
      } while(_wl_retry);

      try {
         super.__WL_postInvokeCleanup(_wl_invocationWrapper, throwable);
      } catch (Exception e) {
         if (e instanceof EJBException) {
            throw (EJBException)e;
         } else if (e instanceof CMSException) {
            throw (CMSException)e;
         } else {
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.StaticFileAuth.restoreSnapshot():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
         }
      }
   }

   /**
    * Creates a snapshot with a name and returns the bean's ObjectId for it. Like the other
    * getters, the returned id comes from the latest attempt.
    */
   public ObjectId createSnapshot(String name) throws CMSException {
      ObjectId _wl_ret = null;
      Throwable throwable = null;
      StaticFile_42mbh8_Intf _wl_beanIntf = null;
      MethodDescriptor md = md_eo_createSnapshot_S;
      InvocationWrapper _wl_invocationWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{name}));
      boolean _wl_save_forceFind = false;
      int i = 0;

      boolean _wl_retry;
      do {
         _wl_beanIntf = (StaticFile_42mbh8_Intf)_wl_invocationWrapper.getBean();
         i = _wl_beanIntf.__WL_getMethodState();

         try {
            AllowedMethodsHelper.pushBean(_wl_beanIntf);
            _wl_beanIntf.__WL_setMethodState(128);
            // The id is taken as is from the bean; null is passed through if the bean returns it.
            _wl_ret = _wl_beanIntf.createSnapshot(name);
         } catch (Throwable t) {
            throwable = t;
         } finally {
            _wl_beanIntf.__WL_setMethodState(i);
            AllowedMethodsHelper.popBean();
         }

         try {
            _wl_retry = super.__WL_postInvokeTxRetry(_wl_invocationWrapper, throwable);
         } catch (Throwable t) {
            throwable = t;
            _wl_retry = false;
         }
      } while(_wl_retry);

      try {
         super.__WL_postInvokeCleanup(_wl_invocationWrapper, throwable);
         // Returned only after cleanup succeeds.
         return _wl_ret;
      } catch (Exception e) {
         if (e instanceof EJBException) {
            throw (EJBException)e;
         } else if (e instanceof CMSException) {
            throw (CMSException)e;
         } else {
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.StaticFileAuth.createSnapshot():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
         }
      }
   }

   /**
    * Restores a snapshot by name alone. Compared with restoreSnapshot(String, boolean), the
    * context array lacks the boxed flag and md_eo_restoreSnapshot_S is used.
    */
   public void restoreSnapshot(String name) throws CMSException {
      Throwable throwable = null;
      StaticFile_42mbh8_Intf _wl_beanIntf = null;
      MethodDescriptor md = md_eo_restoreSnapshot_S;
      // A one-element array holding the name.
      InvocationWrapper _wl_invocationWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{name}));
      boolean _wl_save_forceFind = false;
      int i = 0;

      boolean _wl_retry;
      do {
         _wl_beanIntf = (StaticFile_42mbh8_Intf)_wl_invocationWrapper.getBean();
         i = _wl_beanIntf.__WL_getMethodState();

         try {
            AllowedMethodsHelper.pushBean(_wl_beanIntf);
            _wl_beanIntf.__WL_setMethodState(128);
            _wl_beanIntf.restoreSnapshot(name);
         } catch (Throwable t) {
            throwable = t;
         } finally {
            _wl_beanIntf.__WL_setMethodState(i);
            AllowedMethodsHelper.popBean();
         }

         try {
            _wl_retry = super.__WL_postInvokeTxRetry(_wl_invocationWrapper, throwable);
         } catch (Throwable t) {
            throwable = t;
            _wl_retry = false;
         }
      } while(_wl_retry);

      try {
         super.__WL_postInvokeCleanup(_wl_invocationWrapper, throwable);
      } catch (Exception e) {
         if (e instanceof EJBException) {
            throw (EJBException)e;
         } else if (e instanceof CMSException) {
            throw (CMSException)e;
         } else {
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.StaticFileAuth.restoreSnapshot():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
         }
      }
   }

   /**
    * Removes a snapshot label by name. Only the label string goes into the context array.
    */
   public void removeSnapshotLabel(String label) throws CMSException {
      Throwable throwable = null;
      StaticFile_42mbh8_Intf _wl_beanIntf = null;
      MethodDescriptor md = md_eo_removeSnapshotLabel_S;
      // A null label becomes a null element and is not checked before reaching the bean.
      InvocationWrapper _wl_invocationWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{label}));
      boolean _wl_save_forceFind = false;
      int i = 0;

      boolean _wl_retry;
      do {
         _wl_beanIntf = (StaticFile_42mbh8_Intf)_wl_invocationWrapper.getBean();
         i = _wl_beanIntf.__WL_getMethodState();

         try {
            AllowedMethodsHelper.pushBean(_wl_beanIntf);
            _wl_beanIntf.__WL_setMethodState(128);
            _wl_beanIntf.removeSnapshotLabel(label);
         } catch (Throwable t) {
            throwable = t;
         } finally {
            _wl_beanIntf.__WL_setMethodState(i);
            AllowedMethodsHelper.popBean();
         }

         try {
            _wl_retry = super.__WL_postInvokeTxRetry(_wl_invocationWrapper, throwable);
         } catch (Throwable t) {
            throwable = t;
            _wl_retry = false;
         }
      } while(_wl_retry);

      try {
         super.__WL_postInvokeCleanup(_wl_invocationWrapper, throwable);
      } catch (Exception e) {
         if (e instanceof EJBException) {
            throw (EJBException)e;
         } else if (e instanceof CMSException) {
            throw (CMSException)e;
         } else {
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.StaticFileAuth.removeSnapshotLabel():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
         }
      }
   }

   /**
    * Attaches a comment to a snapshot chosen by id, with the same argument shape as
    * addSnapshotLabel but its own descriptor.
    */
   public void addSnapshotComment(ObjectId snapshotId, String comment) throws CMSException {
      Throwable throwable = null;
      StaticFile_42mbh8_Intf _wl_beanIntf = null;
      MethodDescriptor md = md_eo_addSnapshotComment_com_garderen_cms_client_common_ObjectIdS;
      // {snapshotId, comment}, in the order the parameters are declared.
      InvocationWrapper _wl_invocationWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{snapshotId, comment}));
      boolean _wl_save_forceFind = false;
      int i = 0;

      boolean _wl_retry;
      do {
         _wl_beanIntf = (StaticFile_42mbh8_Intf)_wl_invocationWrapper.getBean();
         i = _wl_beanIntf.__WL_getMethodState();

         try {
            AllowedMethodsHelper.pushBean(_wl_beanIntf);
            _wl_beanIntf.__WL_setMethodState(128);
            _wl_beanIntf.addSnapshotComment(snapshotId, comment);
         } catch (Throwable t) {
            throwable = t;
         } finally {
            _wl_beanIntf.__WL_setMethodState(i);
            AllowedMethodsHelper.popBean();
         }

         try {
            _wl_retry = super.__WL_postInvokeTxRetry(_wl_invocationWrapper, throwable);
         } catch (Throwable t) {
            throwable = t;
            _wl_retry = false;
         }
      } while(_wl_retry);

      try {
         super.__WL_postInvokeCleanup(_wl_invocationWrapper, throwable);
      } catch (Exception e) {
         if (e instanceof EJBException) {
            throw (EJBException)e;
         } else if (e instanceof CMSException) {
            throw (CMSException)e;
         } else {
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.StaticFileAuth.addSnapshotComment():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
         }
      }
   }

   /**
    * Clears all taxonomy associations through the bean, with no arguments, so the context array is
    * empty.
    */
   public void removeAllTaxonomyAssociations() throws CMSException {
      Throwable throwable = null;
      StaticFile_42mbh8_Intf _wl_beanIntf = null;
      MethodDescriptor md = md_eo_removeAllTaxonomyAssociations;
      // As with the other no-argument methods, the context array has zero length rather than being
      // null.
      InvocationWrapper _wl_invocationWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[0]));
      boolean _wl_save_forceFind = false;
      int i = 0;

      boolean _wl_retry;
      do {
         _wl_beanIntf = (StaticFile_42mbh8_Intf)_wl_invocationWrapper.getBean();
         i = _wl_beanIntf.__WL_getMethodState();

         try {
            AllowedMethodsHelper.pushBean(_wl_beanIntf);
            _wl_beanIntf.__WL_setMethodState(128);
            _wl_beanIntf.removeAllTaxonomyAssociations();
         } catch (Throwable t) {
            throwable = t;
         } finally {
            _wl_beanIntf.__WL_setMethodState(i);
            AllowedMethodsHelper.popBean();
         }

         try {
            _wl_retry = super.__WL_postInvokeTxRetry(_wl_invocationWrapper, throwable);
         } catch (Throwable t) {
            throwable = t;
            _wl_retry = false;
         }
      } while(_wl_retry);

      try {
         super.__WL_postInvokeCleanup(_wl_invocationWrapper, throwable);
      } catch (Exception e) {
         if (e instanceof EJBException) {
            throw (EJBException)e;
         } else if (e instanceof CMSException) {
            throw (CMSException)e;
         } else {
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.StaticFileAuth.removeAllTaxonomyAssociations():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
         }
      }
   }

   /**
    * Creates a labelled snapshot from two strings and returns its ObjectId. It uses
    * md_eo_createLabelledSnapshot_SS, not the single-string overload's descriptor.
    */
   public ObjectId createLabelledSnapshot(String name, String comment) throws CMSException {
      ObjectId _wl_ret = null;
      Throwable throwable = null;
      StaticFile_42mbh8_Intf _wl_beanIntf = null;
      MethodDescriptor md = md_eo_createLabelledSnapshot_SS;
      // The context array is {name, comment}. The bean receives the strings in the same order.
      InvocationWrapper _wl_invocationWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{name, comment}));
      boolean _wl_save_forceFind = false;
      int i = 0;

      boolean _wl_retry;
      do {
         _wl_beanIntf = (StaticFile_42mbh8_Intf)_wl_invocationWrapper.getBean();
         i = _wl_beanIntf.__WL_getMethodState();

         try {
            AllowedMethodsHelper.pushBean(_wl_beanIntf);
            _wl_beanIntf.__WL_setMethodState(128);
            _wl_ret = _wl_beanIntf.createLabelledSnapshot(name, comment);
         } catch (Throwable t) {
            throwable = t;
         } finally {
            _wl_beanIntf.__WL_setMethodState(i);
            AllowedMethodsHelper.popBean();
         }

         try {
            _wl_retry = super.__WL_postInvokeTxRetry(_wl_invocationWrapper, throwable);
         } catch (Throwable t) {
            throwable = t;
            _wl_retry = false;
         }
      } while(_wl_retry);

      try {
         super.__WL_postInvokeCleanup(_wl_invocationWrapper, throwable);
         // The id is returned only after cleanup succeeds.
         return _wl_ret;
      } catch (Exception e) {
         if (e instanceof EJBException) {
            throw (EJBException)e;
         } else if (e instanceof CMSException) {
            throw (CMSException)e;
         } else {
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.StaticFileAuth.createLabelledSnapshot():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
         }
      }
   }

   /**
    * Asks the bean whether taxonomy associations may be changed. The result defaults to false
    * until an attempt assigns it.
    */
   public boolean canModifyTaxonomyAssociations() throws CMSException {
      boolean _wl_ret = false;
      Throwable throwable = null;
      StaticFile_42mbh8_Intf _wl_beanIntf = null;
      MethodDescriptor md = md_eo_canModifyTaxonomyAssociations;
      InvocationWrapper _wl_invocationWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[0]));
      boolean _wl_save_forceFind = false;
      int i = 0;

      boolean _wl_retry;
      do {
         _wl_beanIntf = (StaticFile_42mbh8_Intf)_wl_invocationWrapper.getBean();
         i = _wl_beanIntf.__WL_getMethodState();

         try {
            AllowedMethodsHelper.pushBean(_wl_beanIntf);
            _wl_beanIntf.__WL_setMethodState(128);
            // A retry replaces any earlier answer with the one from the new attempt.
            _wl_ret = _wl_beanIntf.canModifyTaxonomyAssociations();
         } catch (Throwable t) {
            throwable = t;
         } finally {
            _wl_beanIntf.__WL_setMethodState(i);
            AllowedMethodsHelper.popBean();
         }

         try {
            _wl_retry = super.__WL_postInvokeTxRetry(_wl_invocationWrapper, throwable);
         } catch (Throwable t) {
            throwable = t;
            _wl_retry = false;
         }
      } while(_wl_retry);

      try {
         super.__WL_postInvokeCleanup(_wl_invocationWrapper, throwable);
         // The caller never receives the boolean if cleanup throws.
         return _wl_ret;
      } catch (Exception e) {
         if (e instanceof EJBException) {
            throw (EJBException)e;
         } else if (e instanceof CMSException) {
            throw (CMSException)e;
         } else {
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.StaticFileAuth.canModifyTaxonomyAssociations():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
         }
      }
   }

   /**
    * Forwards synchronize with two boxed flags in the order leasing, reset.
    */
   public void synchronize(boolean leasing, boolean reset) throws CMSException {
      Throwable throwable = null;
      StaticFile_42mbh8_Intf _wl_beanIntf = null;
      MethodDescriptor md = md_eo_synchronize_bb;
      // For synchronize(false, true) the array is {Boolean false, Boolean true}.
      InvocationWrapper _wl_invocationWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{new Boolean(leasing), new Boolean(reset)}));
      boolean _wl_save_forceFind = false;
      int i = 0;

      boolean _wl_retry;
      do {
         _wl_beanIntf = (StaticFile_42mbh8_Intf)_wl_invocationWrapper.getBean();
         i = _wl_beanIntf.__WL_getMethodState();

         try {
            AllowedMethodsHelper.pushBean(_wl_beanIntf);
            _wl_beanIntf.__WL_setMethodState(128);
            _wl_beanIntf.synchronize(leasing, reset);
         } catch (Throwable t) {
            throwable = t;
         } finally {
            _wl_beanIntf.__WL_setMethodState(i);
            AllowedMethodsHelper.popBean();
         }

         try {
            _wl_retry = super.__WL_postInvokeTxRetry(_wl_invocationWrapper, throwable);
         } catch (Throwable t) {
            throwable = t;
            _wl_retry = false;
         }
      } while(_wl_retry);

      try {
         super.__WL_postInvokeCleanup(_wl_invocationWrapper, throwable);
      } catch (Exception e) {
         if (e instanceof EJBException) {
            throw (EJBException)e;
         } else if (e instanceof CMSException) {
            throw (CMSException)e;
         } else {
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.StaticFileAuth.synchronize():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
         }
      }
   }

   /**
    * The single-flag objectUpdated overload. It is distinguished from the others only by
    * md_eo_objectUpdated_b and its one-element array.
    */
   public void objectUpdated(boolean reset) throws CMSException {
      Throwable throwable = null;
      StaticFile_42mbh8_Intf _wl_beanIntf = null;
      MethodDescriptor md = md_eo_objectUpdated_b;
      // Only reset is boxed; there is no rethrow flag in this form.
      InvocationWrapper _wl_invocationWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{new Boolean(reset)}));
      boolean _wl_save_forceFind = false;
      int i = 0;

      boolean _wl_retry;
      do {
         _wl_beanIntf = (StaticFile_42mbh8_Intf)_wl_invocationWrapper.getBean();
         i = _wl_beanIntf.__WL_getMethodState();

         try {
            AllowedMethodsHelper.pushBean(_wl_beanIntf);
            _wl_beanIntf.__WL_setMethodState(128);
            _wl_beanIntf.objectUpdated(reset);
         } catch (Throwable t) {
            throwable = t;
         } finally {
            _wl_beanIntf.__WL_setMethodState(i);
            AllowedMethodsHelper.popBean();
         }

         try {
            _wl_retry = super.__WL_postInvokeTxRetry(_wl_invocationWrapper, throwable);
         } catch (Throwable t) {
            throwable = t;
            _wl_retry = false;
         }
      } while(_wl_retry);

      try {
         super.__WL_postInvokeCleanup(_wl_invocationWrapper, throwable);
      } catch (Exception e) {
         if (e instanceof EJBException) {
            throw (EJBException)e;
         } else if (e instanceof CMSException) {
            throw (CMSException)e;
         } else {
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.StaticFileAuth.objectUpdated():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
         }
      }
   }

   /**
    * Removes the note at an index. The index is boxed as an Integer for the context array only.
    */
   public void removeNote(int index) throws CMSException {
      Throwable throwable = null;
      StaticFile_42mbh8_Intf _wl_beanIntf = null;
      MethodDescriptor md = md_eo_removeNote_i;
      // For removeNote(0) the array is {Integer 0}. No range check happens before the bean call.
      InvocationWrapper _wl_invocationWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{new Integer(index)}));
      boolean _wl_save_forceFind = false;
      int i = 0;

      boolean _wl_retry;
      do {
         _wl_beanIntf = (StaticFile_42mbh8_Intf)_wl_invocationWrapper.getBean();
         i = _wl_beanIntf.__WL_getMethodState();

         try {
            AllowedMethodsHelper.pushBean(_wl_beanIntf);
            _wl_beanIntf.__WL_setMethodState(128);
            _wl_beanIntf.removeNote(index);
         } catch (Throwable t) {
            throwable = t;
         } finally {
            _wl_beanIntf.__WL_setMethodState(i);
            AllowedMethodsHelper.popBean();
         }

         try {
            _wl_retry = super.__WL_postInvokeTxRetry(_wl_invocationWrapper, throwable);
         } catch (Throwable t) {
            throwable = t;
            _wl_retry = false;
         }
      } while(_wl_retry);

      try {
         super.__WL_postInvokeCleanup(_wl_invocationWrapper, throwable);
      } catch (Exception e) {
         if (e instanceof EJBException) {
            throw (EJBException)e;
         } else if (e instanceof CMSException) {
            throw (CMSException)e;
         } else {
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.StaticFileAuth.removeNote():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
         }
      }
   }

   /**
    * The single-string createLabelledSnapshot. It returns the bean's ObjectId from the latest
    * attempt and uses md_eo_createLabelledSnapshot_S.
    */
   public ObjectId createLabelledSnapshot(String label) throws CMSException {
      ObjectId _wl_ret = null;
      Throwable throwable = null;
      StaticFile_42mbh8_Intf _wl_beanIntf = null;
      MethodDescriptor md = md_eo_createLabelledSnapshot_S;
      // Only the label fills the context array, unlike the two-string overload.
      InvocationWrapper _wl_invocationWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{label}));
      boolean _wl_save_forceFind = false;
      int i = 0;

      boolean _wl_retry;
      do {
         _wl_beanIntf = (StaticFile_42mbh8_Intf)_wl_invocationWrapper.getBean();
         i = _wl_beanIntf.__WL_getMethodState();

         try {
            AllowedMethodsHelper.pushBean(_wl_beanIntf);
            _wl_beanIntf.__WL_setMethodState(128);
            _wl_ret = _wl_beanIntf.createLabelledSnapshot(label);
         } catch (Throwable t) {
            throwable = t;
         } finally {
            _wl_beanIntf.__WL_setMethodState(i);
            AllowedMethodsHelper.popBean();
         }

         try {
            _wl_retry = super.__WL_postInvokeTxRetry(_wl_invocationWrapper, throwable);
         } catch (Throwable t) {
            throwable = t;
            _wl_retry = false;
         }
      } while(_wl_retry);

      try {
         super.__WL_postInvokeCleanup(_wl_invocationWrapper, throwable);
         return _wl_ret;
      } catch (Exception e) {
         if (e instanceof EJBException) {
            throw (EJBException)e;
         } else if (e instanceof CMSException) {
            throw (CMSException)e;
         } else {
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.StaticFileAuth.createLabelledSnapshot():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
         }
      }
   }

   /**
    * Forwards unlock with a sync flag. It runs through the same retry loop as lock.
    */
   public void unlock(boolean sync) throws CMSException {
      Throwable throwable = null;
      StaticFile_42mbh8_Intf _wl_beanIntf = null;
      MethodDescriptor md = md_eo_unlock_b;
      // The sync flag is boxed into a one-element array.
      InvocationWrapper _wl_invocationWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{new Boolean(sync)}));
      boolean _wl_save_forceFind = false;
      int i = 0;

      boolean _wl_retry;
      do {
         _wl_beanIntf = (StaticFile_42mbh8_Intf)_wl_invocationWrapper.getBean();
         i = _wl_beanIntf.__WL_getMethodState();

         try {
            AllowedMethodsHelper.pushBean(_wl_beanIntf);
            _wl_beanIntf.__WL_setMethodState(128);
            _wl_beanIntf.unlock(sync);
         } catch (Throwable t) {
            throwable = t;
         } finally {
            _wl_beanIntf.__WL_setMethodState(i);
            AllowedMethodsHelper.popBean();
         }

         try {
            _wl_retry = super.__WL_postInvokeTxRetry(_wl_invocationWrapper, throwable);
         } catch (Throwable t) {
            throwable = t;
            _wl_retry = false;
         }
      } while(_wl_retry);

      try {
         super.__WL_postInvokeCleanup(_wl_invocationWrapper, throwable);
      } catch (Exception e) {
         if (e instanceof EJBException) {
            throw (EJBException)e;
         } else if (e instanceof CMSException) {
            throw (CMSException)e;
         } else {
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.StaticFileAuth.unlock():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
         }
      }
   }

   /**
    * Creates a snapshot with no arguments and returns the bean's ObjectId. The context array is
    * empty, and md_eo_createSnapshot is used instead of the String overload's descriptor.
    */
   public ObjectId createSnapshot() throws CMSException {
      ObjectId _wl_ret = null;
      Throwable throwable = null;
      StaticFile_42mbh8_Intf _wl_beanIntf = null;
      MethodDescriptor md = md_eo_createSnapshot;
      InvocationWrapper _wl_invocationWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[0]));
      boolean _wl_save_forceFind = false;
      int i = 0;

      boolean _wl_retry;
      do {
         _wl_beanIntf = (StaticFile_42mbh8_Intf)_wl_invocationWrapper.getBean();
         i = _wl_beanIntf.__WL_getMethodState();

         try {
            AllowedMethodsHelper.pushBean(_wl_beanIntf);
            _wl_beanIntf.__WL_setMethodState(128);
            // The value from the latest completed attempt is the one returned.
            _wl_ret = _wl_beanIntf.createSnapshot();
         } catch (Throwable t) {
            throwable = t;
         } finally {
            _wl_beanIntf.__WL_setMethodState(i);
            AllowedMethodsHelper.popBean();
         }

         try {
            _wl_retry = super.__WL_postInvokeTxRetry(_wl_invocationWrapper, throwable);
         } catch (Throwable t) {
            throwable = t;
            _wl_retry = false;
         }
      } while(_wl_retry);

      try {
         super.__WL_postInvokeCleanup(_wl_invocationWrapper, throwable);
         return _wl_ret;
      } catch (Exception e) {
         if (e instanceof EJBException) {
            throw (EJBException)e;
         } else if (e instanceof CMSException) {
            throw (CMSException)e;
         } else {
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.StaticFileAuth.createSnapshot():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
         }
      }
   }

   /**
    * Restores a snapshot by id with a reset flag. It is the last of the four restoreSnapshot
    * overloads, with the context array {snapshotId, Boolean reset}.
    */
   public void restoreSnapshot(ObjectId snapshotId, boolean reset) throws CMSException {
      Throwable throwable = null;
      StaticFile_42mbh8_Intf _wl_beanIntf = null;
      MethodDescriptor md = md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectIdb;
      // The boxed flag follows the id, as in the parameter list.
      InvocationWrapper _wl_invocationWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{snapshotId, new Boolean(reset)}));
      boolean _wl_save_forceFind = false;
      int i = 0;

      boolean _wl_retry;
      do {
         _wl_beanIntf = (StaticFile_42mbh8_Intf)_wl_invocationWrapper.getBean();
         i = _wl_beanIntf.__WL_getMethodState();

         try {
            AllowedMethodsHelper.pushBean(_wl_beanIntf);
            _wl_beanIntf.__WL_setMethodState(128);
            _wl_beanIntf.restoreSnapshot(snapshotId, reset);
         } catch (Throwable t) {
            throwable = t;
         } finally {
            _wl_beanIntf.__WL_setMethodState(i);
            AllowedMethodsHelper.popBean();
         }

         try {
            _wl_retry = super.__WL_postInvokeTxRetry(_wl_invocationWrapper, throwable);
         } catch (Throwable t) {
            throwable = t;
            _wl_retry = false;
         }
      } while(_wl_retry);

      try {
         super.__WL_postInvokeCleanup(_wl_invocationWrapper, throwable);
      } catch (Exception e) {
         if (e instanceof EJBException) {
            throw (EJBException)e;
         } else if (e instanceof CMSException) {
            throw (CMSException)e;
         } else {
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.StaticFileAuth.restoreSnapshot():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
         }
      }
   }

   /**
    * Even a plain id read goes through the full invocation path with retries, not straight to a
    * field. It returns null if cleanup succeeds without an attempt assigning a value.
    */
   public ObjectId getId() throws CMSException {
      ObjectId _wl_ret = null;
      Throwable throwable = null;
      StaticFile_42mbh8_Intf _wl_beanIntf = null;
      MethodDescriptor md = md_eo_getId;
      // No arguments, so the context array is empty.
      InvocationWrapper _wl_invocationWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[0]));
      boolean _wl_save_forceFind = false;
      int i = 0;

      boolean _wl_retry;
      do {
         _wl_beanIntf = (StaticFile_42mbh8_Intf)_wl_invocationWrapper.getBean();
         i = _wl_beanIntf.__WL_getMethodState();

         try {
            AllowedMethodsHelper.pushBean(_wl_beanIntf);
            _wl_beanIntf.__WL_setMethodState(128);
            _wl_ret = _wl_beanIntf.getId();
         } catch (Throwable t) {
            throwable = t;
         } finally {
            _wl_beanIntf.__WL_setMethodState(i);
            AllowedMethodsHelper.popBean();
         }

         try {
            _wl_retry = super.__WL_postInvokeTxRetry(_wl_invocationWrapper, throwable);
         } catch (Throwable t) {
            throwable = t;
            _wl_retry = false;
         }
      } while(_wl_retry);

      try {
         super.__WL_postInvokeCleanup(_wl_invocationWrapper, throwable);
         return _wl_ret;
      } catch (Exception e) {
         if (e instanceof EJBException) {
            throw (EJBException)e;
         } else if (e instanceof CMSException) {
            throw (CMSException)e;
         } else {
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.StaticFileAuth.getId():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
         }
      }
   }

   /**
    * Returns the bean's capabilities for the current user. Unlike getCapabilitiesForUser, no user
    * name is passed, so the context array is empty.
    */
   public Capability[] getCapabilitiesForCurrentUser() throws CMSException {
      Capability[] _wl_ret = null;
      Throwable throwable = null;
      StaticFile_42mbh8_Intf _wl_beanIntf = null;
      MethodDescriptor md = md_eo_getCapabilitiesForCurrentUser;
      InvocationWrapper _wl_invocationWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[0]));
      boolean _wl_save_forceFind = false;
      int i = 0;

      boolean _wl_retry;
      do {
         _wl_beanIntf = (StaticFile_42mbh8_Intf)_wl_invocationWrapper.getBean();
         i = _wl_beanIntf.__WL_getMethodState();

         try {
            AllowedMethodsHelper.pushBean(_wl_beanIntf);
            _wl_beanIntf.__WL_setMethodState(128);
            // The array comes from the bean on the latest attempt and is returned as is.
            _wl_ret = _wl_beanIntf.getCapabilitiesForCurrentUser();
         } catch (Throwable t) {
            throwable = t;
         } finally {
            _wl_beanIntf.__WL_setMethodState(i);
            AllowedMethodsHelper.popBean();
         }

         try {
            _wl_retry = super.__WL_postInvokeTxRetry(_wl_invocationWrapper, throwable);
         } catch (Throwable t) {
            throwable = t;
            _wl_retry = false;
         }
      } while(_wl_retry);

      try {
         super.__WL_postInvokeCleanup(_wl_invocationWrapper, throwable);
         return _wl_ret;
      } catch (Exception e) {
         if (e instanceof EJBException) {
            throw (EJBException)e;
         } else if (e instanceof CMSException) {
            throw (CMSException)e;
         } else {
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.StaticFileAuth.getCapabilitiesForCurrentUser():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
         }
      }
   }

   /**
    * The standard no-argument remove. It skips the retry loop and hands its descriptor to the
    * superclass, which declares RemoveException rather than CMSException.
    */
   public void remove() throws RemoveException {
      super.remove(md_eo_remove);
   }

   /**
    * Returns the local home through the superclass, tagged with this method's descriptor. No bean
    * call or retry loop is involved.
    */
   public EJBLocalHome getEJBLocalHome() throws EJBException {
      return super.getEJBLocalHome(md_eo_getEJBLocalHome);
   }

   /**
    * Returns the local handle through the superclass with md_eo_getLocalHandle.
    */
   public LocalHandle getLocalHandle() throws EJBException {
      return super.getLocalHandle(md_eo_getLocalHandle);
   }

   /**
    * Returns the primary key through the superclass. It is typed Object because the local-object
    * contract does not fix a key class.
    */
   public Object getPrimaryKey() throws EJBException {
      return super.getPrimaryKey(md_eo_getPrimaryKey);
   }

   /**
    * Identity comparison is left to the superclass, which receives the descriptor and the other
    * reference. The parameter is the standard javax.ejb type, not the imported weblogic
    * EJBLocalObject.
    */
   public boolean isIdentical(javax.ejb.EJBLocalObject obj) throws EJBException {
      return super.isIdentical(md_eo_isIdentical_javax_ejb_EJBLocalObject, obj);
   }

   /**
    * Java serialization calls this private hook when writing the object. Because it always throws,
    * serializing this reference always fails, even though the class implements Serializable.
    */
   private void writeObject(ObjectOutputStream out) throws IOException {
      throw new EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
   }

   /**
    * Deserialization is refused in the same way, so a serialized copy can never be turned back
    * into a live reference.
    */
   private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
      throw new EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
   }

   /**
    * Declared only to call the superclass, so completion handling is exactly what
    * EntityEJBLocalObject provides.
    */
   @Override
   public void operationsComplete() {
      super.operationsComplete();
   }
}
