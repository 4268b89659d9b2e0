/*
 * Exposes an entity bean to co-located callers through the local interface RecordLocal, each
 * business method wrapping exactly one call on the bean instance held by the container's
 * InvocationWrapper. Every wrapper follows the same sequence: read its static MethodDescriptor,
 * pass it with the boxed arguments to __WL_preInvoke, call the bean while it is pushed on
 * AllowedMethodsHelper with its method state set to 128, ask __WL_postInvokeTxRetry whether to run
 * the call again, then hand the last throwable to __WL_postInvokeCleanup. An exception escaping
 * cleanup is rethrown unchanged if it is an EJBException or a CMSException; any other Exception is
 * wrapped in a new EJBException. The standard EJBLocalObject methods go straight to the
 * superclass, and Java serialization of an instance is refused.
 */
package com.garderen.cms.server.ejb;

import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.ObjectChangeDescriptor;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.ejb.RecordLocal;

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
 * Implements RecordLocal for in-process callers. Business calls go through the invoke loop below,
 * while getEJBLocalHome, getLocalHandle, getPrimaryKey, isIdentical and the no-argument remove go
 * straight to EntityEJBLocalObject. Serializable is declared, yet the private writeObject and
 * readObject hooks at the end both throw, so an instance cannot cross a serialization boundary in
 * either direction.
 */
public final class Record_ly2n12_ELOImpl extends EntityEJBLocalObject
  implements RecordLocal, PlatformConstants, Serializable, EJBLocalObject
{
  /**
   * One descriptor per exposed method. The suffix after the method name spells out the parameter
   * list: S is String, b is boolean, i is int, A marks an array, and a class name stands for that
   * parameter type, so replaceNote(int, String) becomes _iS. These fields are public, static and
   * not final, and nothing in this class assigns them. Each wrapper reads its own field afresh on
   * every call and passes it on unchecked, so the field must hold the right descriptor before its
   * method runs.
   */
  public static MethodDescriptor md_eo_addTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdS;
  /**
   * Descriptor for the three-argument objectUpdated(boolean, boolean, ObjectId); the bb marks the
   * two booleans that come before the ObjectId class name.
   */
  public static MethodDescriptor md_eo_objectUpdated_bbcom_vignette_cms_client_common_ObjectId;
  /**
   * The two referenceUpdated overloads get separate descriptors: _S for the String-only form, and
   * the longer field below for a String followed by two ObjectIds.
   */
  public static MethodDescriptor md_eo_referenceUpdated_S;
  public static MethodDescriptor md_eo_referenceUpdated_Scom_vignette_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId;
  /**
   * Paired with md_eo_getCapabilitiesForCurrentUser further down; the _S suffix picks out the
   * overload that takes a String argument.
   */
  public static MethodDescriptor md_eo_getCapabilitiesForUser_S;
  public static MethodDescriptor md_eo_deleteSnapshot_com_garderen_cms_client_common_ObjectId;
  /**
   * objectUpdated has five overloads, each with its own descriptor: none, b, bb, bb plus ObjectId,
   * and ObjectChangeDescriptor. Each wrapper reads only the field that matches its own parameter
   * list.
   */
  public static MethodDescriptor md_eo_objectUpdated_bb;
  public static MethodDescriptor md_eo_objectUpdated;
  public static MethodDescriptor md_eo_lock_b;
  /**
   * A field with no suffix, like this one, belongs to a method that takes no arguments; its
   * wrapper hands an empty Object[0] to the context handler.
   */
  public static MethodDescriptor md_eo_getKey;
  public static MethodDescriptor md_eo_setBundle_com_garderen_cms_client_common_CMSObjectBundle;
  public static MethodDescriptor md_eo_removeTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdS;
  /**
   * The trailing b after the class name marks setBundle's second, boolean parameter; the
   * one-argument setBundle uses the field without the b.
   */
  public static MethodDescriptor md_eo_setBundle_com_garderen_cms_client_common_CMSObjectBundleb;
  public static MethodDescriptor md_eo_getBundle_com_garderen_cms_client_common_CMSObjectBundleFlags;
  public static MethodDescriptor md_eo_hasAncestor_com_garderen_cms_client_common_ObjectId;
  public static MethodDescriptor md_eo_addSnapshotLabel_com_garderen_cms_client_common_ObjectIdS;
  /**
   * deleteSnapshot exists for an ObjectId and for a String. This _S field serves the String form,
   * and the field carrying the ObjectId class name serves the other.
   */
  public static MethodDescriptor md_eo_deleteSnapshot_S;
  public static MethodDescriptor md_eo_addNote_S;
  public static MethodDescriptor md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectId;
  /**
   * Belongs to the business method remove(boolean), which runs the full invoke loop. md_eo_remove
   * further down is the one the no-argument remove() hands to the superclass.
   */
  public static MethodDescriptor md_eo_remove_b;
  /**
   * Suffix iS reads as int then String, matching replaceNote(int, String); the wrapper boxes the
   * int as an Integer before building the argument array.
   */
  public static MethodDescriptor md_eo_replaceNote_iS;
  public static MethodDescriptor md_eo_objectUpdated_com_garderen_cms_client_common_ObjectChangeDescriptor;
  /**
   * restoreSnapshot has four forms: ObjectId, ObjectId plus boolean, String, and String plus
   * boolean. This Sb field is the String-and-boolean one.
   */
  public static MethodDescriptor md_eo_restoreSnapshot_Sb;
  public static MethodDescriptor md_eo_createSnapshot_S;
  public static MethodDescriptor md_eo_restoreSnapshot_S;
  public static MethodDescriptor md_eo_removeSnapshotLabel_S;
  public static MethodDescriptor md_eo_addSnapshotComment_com_garderen_cms_client_common_ObjectIdS;
  public static MethodDescriptor md_eo_removeAllTaxonomyAssociations;
  /**
   * createLabelledSnapshot with two Strings; the single-String form has its own _S descriptor.
   * createSnapshot likewise splits into a no-argument field and an _S field.
   */
  public static MethodDescriptor md_eo_createLabelledSnapshot_SS;
  public static MethodDescriptor md_eo_canModifyTaxonomyAssociations;
  public static MethodDescriptor md_eo_synchronize_bb;
  public static MethodDescriptor md_eo_objectUpdated_b;
  public static MethodDescriptor md_eo_removeNote_i;
  public static MethodDescriptor md_eo_createLabelledSnapshot_S;
  public static MethodDescriptor md_eo_unlock_b;
  public static MethodDescriptor md_eo_createSnapshot;
  public static MethodDescriptor md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectIdb;
  public static MethodDescriptor md_eo_detach;
  public static MethodDescriptor md_eo_getId;
  public static MethodDescriptor md_eo_getCapabilitiesForCurrentUser;
  public static MethodDescriptor md_eo_remove;
  /**
   * The last four descriptors feed the standard EJBLocalObject methods, which pass them to the
   * superclass instead of going through the retry loop.
   */
  public static MethodDescriptor md_eo_getEJBLocalHome;
  public static MethodDescriptor md_eo_getLocalHandle;
  public static MethodDescriptor md_eo_getPrimaryKey;
  public static MethodDescriptor md_eo_isIdentical_javax_ejb_EJBLocalObject;

  /**
   * Forwards an ObjectId array and a String to the bean's addTaxonomyAssociations. The array
   * reference goes as given both to the context handler and to the bean, and this layer checks
   * neither argument for null.
   */
  public void addTaxonomyAssociations(ObjectId[] paramArrayOfObjectId, String paramString)
    throws CMSException
  {
    // Holds the most recent failure, either what the bean threw or later what the retry check
    // threw. It starts null, so a call that succeeds on its first pass hands null to both the
    // retry check and cleanup.
    Throwable localThrowable = null;
    Object localObject1 = null;

    MethodDescriptor localMethodDescriptor = md_eo_addTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdS;
    // __WL_preInvoke runs once, before the loop, and returns the wrapper that every pass reads the
    // bean from. The EJBContextHandler carries the descriptor and the arguments in declaration
    // order, here {ids, string}.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramArrayOfObjectId, paramString }));

    // Retry flag. It stays false unless the retry check returns true, so the loop ends after one
    // pass by default.
    boolean bool = false;
    // A do-while, so the bean is always called at least once. Another pass happens only when
    // __WL_postInvokeTxRetry returns true, and that pass repeats everything from fetching the bean
    // onward.
    do
    {
      // Fetched on every pass and outside the try, so a retried pass uses whatever bean the
      // wrapper holds at that point. A failure in getBean or __WL_getMethodState leaves the method
      // at once, skipping both the retry check and cleanup.
      Record_ly2n12_Intf localRecord_ly2n12_Intf = (Record_ly2n12_Intf)localInvocationWrapper.getBean();
      // Saves the bean's method state as found, so the finally block can put back exactly this
      // value even when the bean throws.
      int i = localRecord_ly2n12_Intf.__WL_getMethodState();
      try
      {
        // The push comes first and the matching pop sits in finally, so the AllowedMethodsHelper
        // stack gets one push and one pop per pass whether the bean returns or throws.
        AllowedMethodsHelper.pushBean(localRecord_ly2n12_Intf);
        // State 128 holds only for the length of the bean call; the finally block below resets it
        // to the value saved above.
        localRecord_ly2n12_Intf.__WL_setMethodState(128);

        // The only place the bean's own logic runs; this class passes the arguments through
        // without changing them.
        localRecord_ly2n12_Intf.addTaxonomyAssociations(paramArrayOfObjectId, paramString);
      }
      catch (Throwable localThrowable1)
      {
        // Every Throwable, Errors and RuntimeExceptions included, is kept rather than thrown, so
        // the state reset, the retry check and cleanup run before the caller sees anything.
        localThrowable = localThrowable1;
      }
      finally {
        // Undoes the two setup steps in reverse order: first the state set at 128, then the push.
        localRecord_ly2n12_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        // Receives the stored throwable, null after a clean pass. A true result sends the loop
        // around again with the same arguments.
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      } catch (Throwable localThrowable3) {
        localThrowable = localThrowable3;
        // A failure inside the retry check replaces the bean's throwable and stops the loop, so
        // cleanup is given the newer error.
        bool = false;
      }
    }
    while (bool);
    try
    {
      // Runs once, after the last pass, with the final throwable. If cleanup returns normally this
      // method returns normally too, so an exception from the bean reaches the caller only when
      // cleanup throws it.
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    } catch (Exception localException) {
      // Only Exception is caught, so an Error from cleanup propagates untouched. EJBException and
      // the declared CMSException pass through as the same objects; for example, a CMSException
      // that cleanup rethrows reaches the caller unwrapped.
      if ((localException instanceof EJBException)) throw ((EJBException)localException);
      if ((localException instanceof CMSException)) throw ((CMSException)localException);
      // Any other Exception would break the throws clause, so it is wrapped. The message names the
      // method and appends the full stack trace text after the platform line separator EOL, and
      // the original exception is kept as the cause.
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.RecordAuth.addTaxonomyAssociations():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }

  /**
   * The three-argument objectUpdated uses its own descriptor, so preInvoke is told which of the
   * five objectUpdated overloads was called.
   */
  public void objectUpdated(boolean paramBoolean1, boolean paramBoolean2, ObjectId paramObjectId)
    throws CMSException
  {
    Throwable localThrowable = null;
    Object localObject1 = null;

    MethodDescriptor localMethodDescriptor = md_eo_objectUpdated_bbcom_vignette_cms_client_common_ObjectId;
    // The primitive booleans are boxed because the context handler takes an Object[]; for example,
    // objectUpdated(true, false, id) yields {Boolean true, Boolean false, id}.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { new Boolean(paramBoolean1), new Boolean(paramBoolean2), paramObjectId }));

    boolean bool = false;
    do
    {
      Record_ly2n12_Intf localRecord_ly2n12_Intf = (Record_ly2n12_Intf)localInvocationWrapper.getBean();
      int i = localRecord_ly2n12_Intf.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(localRecord_ly2n12_Intf);
        localRecord_ly2n12_Intf.__WL_setMethodState(128);

        // The bean receives the original primitives, not the boxed copies built for the context
        // handler.
        localRecord_ly2n12_Intf.objectUpdated(paramBoolean1, paramBoolean2, paramObjectId);
      }
      catch (Throwable localThrowable1)
      {
        localThrowable = localThrowable1;
      }
      finally {
        localRecord_ly2n12_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      } catch (Throwable localThrowable3) {
        localThrowable = localThrowable3;
        bool = false;
      }
    }
    while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    } catch (Exception localException) {
      if ((localException instanceof EJBException)) throw ((EJBException)localException);
      if ((localException instanceof CMSException)) throw ((CMSException)localException);
      // All objectUpdated overloads share this message text, so the wrapped stack trace, not the
      // message, shows which overload failed.
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.RecordAuth.objectUpdated():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }

  /**
   * The single-String form of referenceUpdated; the three-argument form below has a separate
   * descriptor but the same loop.
   */
  public void referenceUpdated(String paramString)
    throws CMSException
  {
    Throwable localThrowable = null;
    Object localObject1 = null;

    MethodDescriptor localMethodDescriptor = md_eo_referenceUpdated_S;
    // A one-element argument array; the String is the only thing the context handler receives
    // besides the descriptor.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramString }));

    boolean bool = false;
    do
    {
      Record_ly2n12_Intf localRecord_ly2n12_Intf = (Record_ly2n12_Intf)localInvocationWrapper.getBean();
      int i = localRecord_ly2n12_Intf.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(localRecord_ly2n12_Intf);
        localRecord_ly2n12_Intf.__WL_setMethodState(128);

        // On a retried pass this call runs again with the same String on the bean the wrapper then
        // holds, so the bean method must tolerate being re-run.
        localRecord_ly2n12_Intf.referenceUpdated(paramString);
      }
      catch (Throwable localThrowable1)
      {
        localThrowable = localThrowable1;
      }
      finally {
        localRecord_ly2n12_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      } catch (Throwable localThrowable3) {
        localThrowable = localThrowable3;
        bool = false;
      }
    }
    while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    } catch (Exception localException) {
      if ((localException instanceof EJBException)) throw ((EJBException)localException);
      if ((localException instanceof CMSException)) throw ((CMSException)localException);
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.RecordAuth.referenceUpdated():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }

  /**
   * The context handler gets the arguments in the same order the bean receives them: the String
   * first, then the two ObjectIds.
   */
  public void referenceUpdated(String paramString, ObjectId paramObjectId1, ObjectId paramObjectId2)
    throws CMSException
  {
    Throwable localThrowable = null;
    Object localObject1 = null;

    MethodDescriptor localMethodDescriptor = md_eo_referenceUpdated_Scom_vignette_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId;
    // Both ObjectIds go into the argument array as references alongside the String; nothing here
    // checks that they differ or are non-null.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramString, paramObjectId1, paramObjectId2 }));

    boolean bool = false;
    do
    {
      Record_ly2n12_Intf localRecord_ly2n12_Intf = (Record_ly2n12_Intf)localInvocationWrapper.getBean();
      int i = localRecord_ly2n12_Intf.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(localRecord_ly2n12_Intf);
        localRecord_ly2n12_Intf.__WL_setMethodState(128);

        // The ObjectId order reaches the bean unchanged, so paramObjectId1 and paramObjectId2 keep
        // their positions all the way through.
        localRecord_ly2n12_Intf.referenceUpdated(paramString, paramObjectId1, paramObjectId2);
      }
      catch (Throwable localThrowable1)
      {
        localThrowable = localThrowable1;
      }
      finally {
        localRecord_ly2n12_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      } catch (Throwable localThrowable3) {
        localThrowable = localThrowable3;
        bool = false;
      }
    }
    while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    } catch (Exception localException) {
      if ((localException instanceof EJBException)) throw ((EJBException)localException);
      if ((localException instanceof CMSException)) throw ((CMSException)localException);
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.RecordAuth.referenceUpdated():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }

  /**
   * Returns the Capability array the bean builds for the given String, but only after the retry
   * loop and cleanup have both finished without throwing.
   */
  public Capability[] getCapabilitiesForUser(String paramString)
    throws CMSException
  {
    Throwable localThrowable = null;
    Object localObject1 = null;

    MethodDescriptor localMethodDescriptor = md_eo_getCapabilitiesForUser_S;
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramString }));

    // Declared outside the loop so that a value assigned in the try survives the finally block,
    // the retry check and cleanup. If no pass assigns it and cleanup returns normally, the caller
    // gets null.
    Capability[] arrayOfCapability = null;
    boolean bool = false;
    do
    {
      Record_ly2n12_Intf localRecord_ly2n12_Intf = (Record_ly2n12_Intf)localInvocationWrapper.getBean();
      int i = localRecord_ly2n12_Intf.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(localRecord_ly2n12_Intf);
        localRecord_ly2n12_Intf.__WL_setMethodState(128);

        // Each pass that returns normally overwrites the array, so after a retry the caller sees
        // the later pass's result.
        arrayOfCapability = localRecord_ly2n12_Intf.getCapabilitiesForUser(paramString);
      }
      catch (Throwable localThrowable1)
      {
        localThrowable = localThrowable1;
      }
      finally {
        localRecord_ly2n12_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      } catch (Throwable localThrowable3) {
        localThrowable = localThrowable3;
        bool = false;
      }
    }
    while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    } catch (Exception localException) {
      if ((localException instanceof EJBException)) throw ((EJBException)localException);
      if ((localException instanceof CMSException)) throw ((CMSException)localException);
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.RecordAuth.getCapabilitiesForUser():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }

    // The bean's own array object is returned as is; this layer makes no copy of it.
    return arrayOfCapability;
  }

  /**
   * The ObjectId overload of deleteSnapshot; the String overload further down differs only in
   * descriptor and argument type.
   */
  public void deleteSnapshot(ObjectId paramObjectId)
    throws CMSException
  {
    Throwable localThrowable = null;
    Object localObject1 = null;

    MethodDescriptor localMethodDescriptor = md_eo_deleteSnapshot_com_garderen_cms_client_common_ObjectId;
    // Single ObjectId argument, wrapped in a one-element array for the context handler.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramObjectId }));

    boolean bool = false;
    do
    {
      Record_ly2n12_Intf localRecord_ly2n12_Intf = (Record_ly2n12_Intf)localInvocationWrapper.getBean();
      int i = localRecord_ly2n12_Intf.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(localRecord_ly2n12_Intf);
        localRecord_ly2n12_Intf.__WL_setMethodState(128);

        // If the bean throws here, the exception is kept and judged by the retry check before
        // anything reaches the caller.
        localRecord_ly2n12_Intf.deleteSnapshot(paramObjectId);
      }
      catch (Throwable localThrowable1)
      {
        localThrowable = localThrowable1;
      }
      finally {
        localRecord_ly2n12_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      } catch (Throwable localThrowable3) {
        localThrowable = localThrowable3;
        bool = false;
      }
    }
    while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    } catch (Exception localException) {
      if ((localException instanceof EJBException)) throw ((EJBException)localException);
      if ((localException instanceof CMSException)) throw ((CMSException)localException);
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.RecordAuth.deleteSnapshot():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }

  /**
   * Two-boolean objectUpdated; its bb descriptor differs from the three-argument bb form only by
   * the missing ObjectId.
   */
  public void objectUpdated(boolean paramBoolean1, boolean paramBoolean2)
    throws CMSException
  {
    Throwable localThrowable = null;
    Object localObject1 = null;

    MethodDescriptor localMethodDescriptor = md_eo_objectUpdated_bb;
    // Boxes both flags, so for example objectUpdated(false, true) gives the context handler
    // {Boolean false, Boolean true}.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { new Boolean(paramBoolean1), new Boolean(paramBoolean2) }));

    boolean bool = false;
    do
    {
      Record_ly2n12_Intf localRecord_ly2n12_Intf = (Record_ly2n12_Intf)localInvocationWrapper.getBean();
      int i = localRecord_ly2n12_Intf.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(localRecord_ly2n12_Intf);
        localRecord_ly2n12_Intf.__WL_setMethodState(128);

        // The bean sees the flags in the order the caller passed them; the boxed copies are used
        // only for the context.
        localRecord_ly2n12_Intf.objectUpdated(paramBoolean1, paramBoolean2);
      }
      catch (Throwable localThrowable1)
      {
        localThrowable = localThrowable1;
      }
      finally {
        localRecord_ly2n12_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      } catch (Throwable localThrowable3) {
        localThrowable = localThrowable3;
        bool = false;
      }
    }
    while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    } catch (Exception localException) {
      if ((localException instanceof EJBException)) throw ((EJBException)localException);
      if ((localException instanceof CMSException)) throw ((CMSException)localException);
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.RecordAuth.objectUpdated():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }

  /**
   * The no-argument objectUpdated; it still goes through preInvoke, the retry check and cleanup
   * like every business method here.
   */
  public void objectUpdated()
    throws CMSException
  {
    Throwable localThrowable = null;
    Object localObject1 = null;

    MethodDescriptor localMethodDescriptor = md_eo_objectUpdated;
    // With no parameters the context handler gets new Object[0], an empty array rather than null.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[0]));

    boolean bool = false;
    do
    {
      Record_ly2n12_Intf localRecord_ly2n12_Intf = (Record_ly2n12_Intf)localInvocationWrapper.getBean();
      int i = localRecord_ly2n12_Intf.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(localRecord_ly2n12_Intf);
        localRecord_ly2n12_Intf.__WL_setMethodState(128);

        // Nothing is returned; any failure is held in localThrowable for the retry check and
        // cleanup.
        localRecord_ly2n12_Intf.objectUpdated();
      }
      catch (Throwable localThrowable1)
      {
        localThrowable = localThrowable1;
      }
      finally {
        localRecord_ly2n12_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      } catch (Throwable localThrowable3) {
        localThrowable = localThrowable3;
        bool = false;
      }
    }
    while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    } catch (Exception localException) {
      if ((localException instanceof EJBException)) throw ((EJBException)localException);
      if ((localException instanceof CMSException)) throw ((CMSException)localException);
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.RecordAuth.objectUpdated():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }

  /**
   * Forwards the lock flag to the bean's lock method; the matching unlock wrapper further down has
   * the same shape.
   */
  public void lock(boolean paramBoolean)
    throws CMSException
  {
    Throwable localThrowable = null;
    Object localObject1 = null;

    MethodDescriptor localMethodDescriptor = md_eo_lock_b;
    // The flag is boxed into a one-element array: lock(true) gives {Boolean true}.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { new Boolean(paramBoolean) }));

    boolean bool = false;
    do
    {
      Record_ly2n12_Intf localRecord_ly2n12_Intf = (Record_ly2n12_Intf)localInvocationWrapper.getBean();
      int i = localRecord_ly2n12_Intf.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(localRecord_ly2n12_Intf);
        localRecord_ly2n12_Intf.__WL_setMethodState(128);

        // A retry re-runs lock with the same flag, so a second pass asks the bean to lock again.
        localRecord_ly2n12_Intf.lock(paramBoolean);
      }
      catch (Throwable localThrowable1)
      {
        localThrowable = localThrowable1;
      }
      finally {
        localRecord_ly2n12_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      } catch (Throwable localThrowable3) {
        localThrowable = localThrowable3;
        bool = false;
      }
    }
    while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    } catch (Exception localException) {
      if ((localException instanceof EJBException)) throw ((EJBException)localException);
      if ((localException instanceof CMSException)) throw ((CMSException)localException);
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.RecordAuth.lock():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }

  /**
   * Returns the Object array from the bean's getKey; this business method is separate from
   * getPrimaryKey, which goes through the superclass instead.
   */
  public Object[] getKey()
    throws CMSException
  {
    Throwable localThrowable = null;
    Object localObject1 = null;

    MethodDescriptor localMethodDescriptor = md_eo_getKey;
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[0]));

    // Starts null and stays null unless a pass returns normally from the bean.
    Object[] arrayOfObject = null;
    boolean bool = false;
    do
    {
      Record_ly2n12_Intf localRecord_ly2n12_Intf = (Record_ly2n12_Intf)localInvocationWrapper.getBean();
      int i = localRecord_ly2n12_Intf.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(localRecord_ly2n12_Intf);
        localRecord_ly2n12_Intf.__WL_setMethodState(128);

        // The assignment happens inside the try, so if getKey throws the previous value of the
        // variable is kept.
        arrayOfObject = localRecord_ly2n12_Intf.getKey();
      }
      catch (Throwable localThrowable1)
      {
        localThrowable = localThrowable1;
      }
      finally {
        localRecord_ly2n12_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      } catch (Throwable localThrowable3) {
        localThrowable = localThrowable3;
        bool = false;
      }
    }
    while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    } catch (Exception localException) {
      if ((localException instanceof EJBException)) throw ((EJBException)localException);
      if ((localException instanceof CMSException)) throw ((CMSException)localException);
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.RecordAuth.getKey():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }

    // Reached only if cleanup did not throw; the caller gets the bean's array reference directly.
    return arrayOfObject;
  }

  /**
   * One-argument setBundle; the two-argument form below adds a boolean and has its own descriptor.
   */
  public void setBundle(CMSObjectBundle paramCMSObjectBundle)
    throws CMSException
  {
    Throwable localThrowable = null;
    Object localObject1 = null;

    MethodDescriptor localMethodDescriptor = md_eo_setBundle_com_garderen_cms_client_common_CMSObjectBundle;
    // The bundle is placed in the argument array as a reference, not copied.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramCMSObjectBundle }));

    boolean bool = false;
    do
    {
      Record_ly2n12_Intf localRecord_ly2n12_Intf = (Record_ly2n12_Intf)localInvocationWrapper.getBean();
      int i = localRecord_ly2n12_Intf.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(localRecord_ly2n12_Intf);
        localRecord_ly2n12_Intf.__WL_setMethodState(128);

        // The bundle object given by the caller is the one the bean receives.
        localRecord_ly2n12_Intf.setBundle(paramCMSObjectBundle);
      }
      catch (Throwable localThrowable1)
      {
        localThrowable = localThrowable1;
      }
      finally {
        localRecord_ly2n12_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      } catch (Throwable localThrowable3) {
        localThrowable = localThrowable3;
        bool = false;
      }
    }
    while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    } catch (Exception localException) {
      if ((localException instanceof EJBException)) throw ((EJBException)localException);
      if ((localException instanceof CMSException)) throw ((CMSException)localException);
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.RecordAuth.setBundle():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }

  /**
   * Mirror of addTaxonomyAssociations with the same ObjectId array and String parameters, but with
   * its own descriptor and bean method.
   */
  public void removeTaxonomyAssociations(ObjectId[] paramArrayOfObjectId, String paramString)
    throws CMSException
  {
    Throwable localThrowable = null;
    Object localObject1 = null;

    MethodDescriptor localMethodDescriptor = md_eo_removeTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdS;
    // Argument order {ids, string} matches the A-prefixed ObjectId array followed by S in the
    // descriptor name.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramArrayOfObjectId, paramString }));

    boolean bool = false;
    do
    {
      Record_ly2n12_Intf localRecord_ly2n12_Intf = (Record_ly2n12_Intf)localInvocationWrapper.getBean();
      int i = localRecord_ly2n12_Intf.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(localRecord_ly2n12_Intf);
        localRecord_ly2n12_Intf.__WL_setMethodState(128);

        // An empty or null array reaches the bean unchanged; how it is handled is up to the bean.
        localRecord_ly2n12_Intf.removeTaxonomyAssociations(paramArrayOfObjectId, paramString);
      }
      catch (Throwable localThrowable1)
      {
        localThrowable = localThrowable1;
      }
      finally {
        localRecord_ly2n12_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      } catch (Throwable localThrowable3) {
        localThrowable = localThrowable3;
        bool = false;
      }
    }
    while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    } catch (Exception localException) {
      if ((localException instanceof EJBException)) throw ((EJBException)localException);
      if ((localException instanceof CMSException)) throw ((CMSException)localException);
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.RecordAuth.removeTaxonomyAssociations():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }

  /**
   * Two-argument setBundle: the bundle plus a boolean that the one-argument form does not have.
   */
  public void setBundle(CMSObjectBundle paramCMSObjectBundle, boolean paramBoolean)
    throws CMSException
  {
    Throwable localThrowable = null;
    Object localObject1 = null;

    MethodDescriptor localMethodDescriptor = md_eo_setBundle_com_garderen_cms_client_common_CMSObjectBundleb;
    // The boolean is boxed after the bundle, so setBundle(bundle, true) gives {bundle, Boolean
    // true}.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramCMSObjectBundle, new Boolean(paramBoolean) }));

    boolean bool = false;
    do
    {
      Record_ly2n12_Intf localRecord_ly2n12_Intf = (Record_ly2n12_Intf)localInvocationWrapper.getBean();
      int i = localRecord_ly2n12_Intf.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(localRecord_ly2n12_Intf);
        localRecord_ly2n12_Intf.__WL_setMethodState(128);

        // The primitive flag, not the boxed copy, goes to the bean.
        localRecord_ly2n12_Intf.setBundle(paramCMSObjectBundle, paramBoolean);
      }
      catch (Throwable localThrowable1)
      {
        localThrowable = localThrowable1;
      }
      finally {
        localRecord_ly2n12_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      } catch (Throwable localThrowable3) {
        localThrowable = localThrowable3;
        bool = false;
      }
    }
    while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    } catch (Exception localException) {
      if ((localException instanceof EJBException)) throw ((EJBException)localException);
      if ((localException instanceof CMSException)) throw ((CMSException)localException);
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.RecordAuth.setBundle():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }

  /**
   * Returns the CMSObjectBundle the bean builds from the given flags object.
   */
  public CMSObjectBundle getBundle(CMSObjectBundleFlags paramCMSObjectBundleFlags)
    throws CMSException
  {
    Throwable localThrowable = null;
    Object localObject1 = null;

    MethodDescriptor localMethodDescriptor = md_eo_getBundle_com_garderen_cms_client_common_CMSObjectBundleFlags;
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramCMSObjectBundleFlags }));

    // Null until a pass returns normally from the bean; a caller may receive null if cleanup
    // returns without throwing after a failed pass.
    CMSObjectBundle localCMSObjectBundle = null;
    boolean bool = false;
    do
    {
      Record_ly2n12_Intf localRecord_ly2n12_Intf = (Record_ly2n12_Intf)localInvocationWrapper.getBean();
      int i = localRecord_ly2n12_Intf.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(localRecord_ly2n12_Intf);
        localRecord_ly2n12_Intf.__WL_setMethodState(128);

        // On a retried pass the bundle from the earlier pass is replaced by the new one.
        localCMSObjectBundle = localRecord_ly2n12_Intf.getBundle(paramCMSObjectBundleFlags);
      }
      catch (Throwable localThrowable1)
      {
        localThrowable = localThrowable1;
      }
      finally {
        localRecord_ly2n12_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      } catch (Throwable localThrowable3) {
        localThrowable = localThrowable3;
        bool = false;
      }
    }
    while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    } catch (Exception localException) {
      if ((localException instanceof EJBException)) throw ((EJBException)localException);
      if ((localException instanceof CMSException)) throw ((CMSException)localException);
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.RecordAuth.getBundle():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }

    // The bundle returned is the bean's object, passed out after cleanup.
    return localCMSObjectBundle;
  }

  /**
   * Returns the bean's boolean answer for the given ObjectId, again only after retry and cleanup
   * complete.
   */
  public boolean hasAncestor(ObjectId paramObjectId)
    throws CMSException
  {
    Throwable localThrowable = null;
    Object localObject1 = null;

    MethodDescriptor localMethodDescriptor = md_eo_hasAncestor_com_garderen_cms_client_common_ObjectId;
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramObjectId }));

    // Here the retry flag is bool1 and the result is bool2. Mixing them up would make the loop
    // repeat whenever the answer is true.
    boolean bool1 = false;
    // Defaults to false, which is what the caller gets if the bean never returns normally and
    // cleanup does not throw.
    boolean bool2 = false;
    do
    {
      Record_ly2n12_Intf localRecord_ly2n12_Intf = (Record_ly2n12_Intf)localInvocationWrapper.getBean();
      int i = localRecord_ly2n12_Intf.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(localRecord_ly2n12_Intf);
        localRecord_ly2n12_Intf.__WL_setMethodState(128);

        // Only the result flag is set here; the loop condition reads bool1.
        bool2 = localRecord_ly2n12_Intf.hasAncestor(paramObjectId);
      }
      catch (Throwable localThrowable1)
      {
        localThrowable = localThrowable1;
      }
      finally {
        localRecord_ly2n12_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        bool1 = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      } catch (Throwable localThrowable3) {
        localThrowable = localThrowable3;
        bool1 = false;
      }
    }
    while (bool1);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    } catch (Exception localException) {
      if ((localException instanceof EJBException)) throw ((EJBException)localException);
      if ((localException instanceof CMSException)) throw ((CMSException)localException);
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.RecordAuth.hasAncestor():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }

    // Returns the answer from the last pass that completed normally.
    return bool2;
  }

  /**
   * Forwards an ObjectId and a String to the bean's addSnapshotLabel in that order.
   */
  public void addSnapshotLabel(ObjectId paramObjectId, String paramString)
    throws CMSException
  {
    Throwable localThrowable = null;
    Object localObject1 = null;

    MethodDescriptor localMethodDescriptor = md_eo_addSnapshotLabel_com_garderen_cms_client_common_ObjectIdS;
    // Two-element argument array {objectId, string}, matching the class name followed by S in the
    // descriptor.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramObjectId, paramString }));

    boolean bool = false;
    do
    {
      Record_ly2n12_Intf localRecord_ly2n12_Intf = (Record_ly2n12_Intf)localInvocationWrapper.getBean();
      int i = localRecord_ly2n12_Intf.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(localRecord_ly2n12_Intf);
        localRecord_ly2n12_Intf.__WL_setMethodState(128);

        // A retry repeats the label call with the same ObjectId and String.
        localRecord_ly2n12_Intf.addSnapshotLabel(paramObjectId, paramString);
      }
      catch (Throwable localThrowable1)
      {
        localThrowable = localThrowable1;
      }
      finally {
        localRecord_ly2n12_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      } catch (Throwable localThrowable3) {
        localThrowable = localThrowable3;
        bool = false;
      }
    }
    while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    } catch (Exception localException) {
      if ((localException instanceof EJBException)) throw ((EJBException)localException);
      if ((localException instanceof CMSException)) throw ((CMSException)localException);
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.RecordAuth.addSnapshotLabel():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }

  /**
   * The String overload of deleteSnapshot; it takes the _S descriptor rather than the ObjectId
   * one.
   */
  public void deleteSnapshot(String paramString)
    throws CMSException
  {
    Throwable localThrowable = null;
    Object localObject1 = null;

    MethodDescriptor localMethodDescriptor = md_eo_deleteSnapshot_S;
    // A single String wrapped in an array; no trimming or null check happens here.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramString }));

    boolean bool = false;
    do
    {
      Record_ly2n12_Intf localRecord_ly2n12_Intf = (Record_ly2n12_Intf)localInvocationWrapper.getBean();
      int i = localRecord_ly2n12_Intf.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(localRecord_ly2n12_Intf);
        localRecord_ly2n12_Intf.__WL_setMethodState(128);

        // The same bean method name as the ObjectId overload, but Java picks the String version
        // from the argument type.
        localRecord_ly2n12_Intf.deleteSnapshot(paramString);
      }
      catch (Throwable localThrowable1)
      {
        localThrowable = localThrowable1;
      }
      finally {
        localRecord_ly2n12_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      } catch (Throwable localThrowable3) {
        localThrowable = localThrowable3;
        bool = false;
      }
    }
    while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    } catch (Exception localException) {
      if ((localException instanceof EJBException)) throw ((EJBException)localException);
      if ((localException instanceof CMSException)) throw ((CMSException)localException);
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.RecordAuth.deleteSnapshot():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }

  /**
   * Returns the int the bean's addNote produces for the given String.
   */
  public int addNote(String paramString)
    throws CMSException
  {
    Throwable localThrowable = null;
    Object localObject1 = null;

    MethodDescriptor localMethodDescriptor = md_eo_addNote_S;
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramString }));

    // The int result defaults to 0, which the caller also gets if no pass assigns it and cleanup
    // returns normally.
    int i = 0;
    boolean bool = false;
    do
    {
      Record_ly2n12_Intf localRecord_ly2n12_Intf = (Record_ly2n12_Intf)localInvocationWrapper.getBean();
      // The saved method state is named j here because i already holds the int result; the pattern
      // is otherwise the same as the other wrappers.
      int j = localRecord_ly2n12_Intf.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(localRecord_ly2n12_Intf);
        localRecord_ly2n12_Intf.__WL_setMethodState(128);

        // A retried pass calls addNote again and overwrites the result with the new value.
        i = localRecord_ly2n12_Intf.addNote(paramString);
      }
      catch (Throwable localThrowable1)
      {
        localThrowable = localThrowable1;
      }
      finally {
        localRecord_ly2n12_Intf.__WL_setMethodState(j);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      } catch (Throwable localThrowable3) {
        localThrowable = localThrowable3;
        bool = false;
      }
    }
    while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    } catch (Exception localException) {
      if ((localException instanceof EJBException)) throw ((EJBException)localException);
      if ((localException instanceof CMSException)) throw ((CMSException)localException);
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.RecordAuth.addNote():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }

    // Returned only after cleanup; the value is whatever the last normal pass produced.
    return i;
  }

  /**
   * The ObjectId-only restoreSnapshot, one of four overloads that each use a different descriptor.
   */
  public void restoreSnapshot(ObjectId paramObjectId)
    throws CMSException
  {
    Throwable localThrowable = null;
    Object localObject1 = null;

    MethodDescriptor localMethodDescriptor = md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectId;
    // One-element argument array holding the ObjectId.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramObjectId }));

    boolean bool = false;
    do
    {
      Record_ly2n12_Intf localRecord_ly2n12_Intf = (Record_ly2n12_Intf)localInvocationWrapper.getBean();
      int i = localRecord_ly2n12_Intf.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(localRecord_ly2n12_Intf);
        localRecord_ly2n12_Intf.__WL_setMethodState(128);

        // A retry runs the restore again on the same ObjectId.
        localRecord_ly2n12_Intf.restoreSnapshot(paramObjectId);
      }
      catch (Throwable localThrowable1)
      {
        localThrowable = localThrowable1;
      }
      finally {
        localRecord_ly2n12_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      } catch (Throwable localThrowable3) {
        localThrowable = localThrowable3;
        bool = false;
      }
    }
    while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    } catch (Exception localException) {
      if ((localException instanceof EJBException)) throw ((EJBException)localException);
      if ((localException instanceof CMSException)) throw ((CMSException)localException);
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.RecordAuth.restoreSnapshot():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }

  /**
   * A business method named remove, routed through the full invoke loop. It is separate from the
   * no-argument remove() further down, which throws RemoveException and goes to the superclass.
   */
  public void remove(boolean paramBoolean)
    throws CMSException
  {
    Throwable localThrowable = null;
    Object localObject1 = null;

    MethodDescriptor localMethodDescriptor = md_eo_remove_b;
    // The flag is boxed as with the other boolean methods: remove(false) gives {Boolean false}.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { new Boolean(paramBoolean) }));

    boolean bool = false;
    do
    {
      Record_ly2n12_Intf localRecord_ly2n12_Intf = (Record_ly2n12_Intf)localInvocationWrapper.getBean();
      int i = localRecord_ly2n12_Intf.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(localRecord_ly2n12_Intf);
        localRecord_ly2n12_Intf.__WL_setMethodState(128);

        // The bean's remove(boolean) runs here. Failures are held in localThrowable like any other
        // business call, not reported as a RemoveException.
        localRecord_ly2n12_Intf.remove(paramBoolean);
      }
      catch (Throwable localThrowable1)
      {
        localThrowable = localThrowable1;
      }
      finally {
        localRecord_ly2n12_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      } catch (Throwable localThrowable3) {
        localThrowable = localThrowable3;
        bool = false;
      }
    }
    while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    } catch (Exception localException) {
      if ((localException instanceof EJBException)) throw ((EJBException)localException);
      if ((localException instanceof CMSException)) throw ((CMSException)localException);
      // The wrapped message names remove(), the same text the no-argument form would suggest, so
      // the stack trace shows which one failed.
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.RecordAuth.remove():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }

  /**
   * Forwards an int and a String to the bean's replaceNote.
   */
  public void replaceNote(int paramInt, String paramString)
    throws CMSException
  {
    Throwable localThrowable = null;
    Object localObject1 = null;

    MethodDescriptor localMethodDescriptor = md_eo_replaceNote_iS;
    // The int is boxed as an Integer: replaceNote(2, text) gives {Integer 2, text}, matching the
    // iS descriptor suffix.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { new Integer(paramInt), paramString }));

    boolean bool = false;
    do
    {
      Record_ly2n12_Intf localRecord_ly2n12_Intf = (Record_ly2n12_Intf)localInvocationWrapper.getBean();
      int i = localRecord_ly2n12_Intf.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(localRecord_ly2n12_Intf);
        localRecord_ly2n12_Intf.__WL_setMethodState(128);

        // The primitive int goes to the bean; this layer does not check its range.
        localRecord_ly2n12_Intf.replaceNote(paramInt, paramString);
      }
      catch (Throwable localThrowable1)
      {
        localThrowable = localThrowable1;
      }
      finally {
        localRecord_ly2n12_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      } catch (Throwable localThrowable3) {
        localThrowable = localThrowable3;
        bool = false;
      }
    }
    while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    } catch (Exception localException) {
      if ((localException instanceof EJBException)) throw ((EJBException)localException);
      if ((localException instanceof CMSException)) throw ((CMSException)localException);
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.RecordAuth.replaceNote():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }

  /**
   * The objectUpdated overload taking an ObjectChangeDescriptor, with a descriptor named after
   * that class.
   */
  public void objectUpdated(ObjectChangeDescriptor paramObjectChangeDescriptor)
    throws CMSException
  {
    Throwable localThrowable = null;
    Object localObject1 = null;

    MethodDescriptor localMethodDescriptor = md_eo_objectUpdated_com_garderen_cms_client_common_ObjectChangeDescriptor;
    // The change descriptor object is passed by reference into the context array.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramObjectChangeDescriptor }));

    boolean bool = false;
    do
    {
      Record_ly2n12_Intf localRecord_ly2n12_Intf = (Record_ly2n12_Intf)localInvocationWrapper.getBean();
      int i = localRecord_ly2n12_Intf.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(localRecord_ly2n12_Intf);
        localRecord_ly2n12_Intf.__WL_setMethodState(128);

        // Java resolves this call to the ObjectChangeDescriptor overload on the bean.
        localRecord_ly2n12_Intf.objectUpdated(paramObjectChangeDescriptor);
      }
      catch (Throwable localThrowable1)
      {
        localThrowable = localThrowable1;
      }
      finally {
        localRecord_ly2n12_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      } catch (Throwable localThrowable3) {
        localThrowable = localThrowable3;
        bool = false;
      }
    }
    while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    } catch (Exception localException) {
      if ((localException instanceof EJBException)) throw ((EJBException)localException);
      if ((localException instanceof CMSException)) throw ((CMSException)localException);
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.RecordAuth.objectUpdated():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }

  /**
   * String-and-boolean restoreSnapshot; its Sb descriptor keeps it apart from the String-only
   * form.
   */
  public void restoreSnapshot(String paramString, boolean paramBoolean)
    throws CMSException
  {
    Throwable localThrowable = null;
    Object localObject1 = null;

    MethodDescriptor localMethodDescriptor = md_eo_restoreSnapshot_Sb;
    // Arguments in order: restoreSnapshot(name, true) gives {name, Boolean true}.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramString, new Boolean(paramBoolean) }));

    boolean bool = false;
    do
    {
      Record_ly2n12_Intf localRecord_ly2n12_Intf = (Record_ly2n12_Intf)localInvocationWrapper.getBean();
      int i = localRecord_ly2n12_Intf.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(localRecord_ly2n12_Intf);
        localRecord_ly2n12_Intf.__WL_setMethodState(128);

        // The unboxed flag goes to the bean together with the String.
        localRecord_ly2n12_Intf.restoreSnapshot(paramString, paramBoolean);
      }
      catch (Throwable localThrowable1)
      {
        localThrowable = localThrowable1;
      }
      finally {
        localRecord_ly2n12_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      } catch (Throwable localThrowable3) {
        localThrowable = localThrowable3;
        bool = false;
      }
    }
    while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    } catch (Exception localException) {
      if ((localException instanceof EJBException)) throw ((EJBException)localException);
      if ((localException instanceof CMSException)) throw ((CMSException)localException);
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.RecordAuth.restoreSnapshot():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }

  /**
   * Returns the ObjectId the bean's createSnapshot(String) produces.
   */
  public ObjectId createSnapshot(String paramString)
    throws CMSException
  {
    Throwable localThrowable = null;
    Object localObject1 = null;

    MethodDescriptor localMethodDescriptor = md_eo_createSnapshot_S;
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramString }));

    // Null until the bean returns; it stays null when every pass fails and cleanup returns
    // normally.
    ObjectId localObjectId = null;
    boolean bool = false;
    do
    {
      Record_ly2n12_Intf localRecord_ly2n12_Intf = (Record_ly2n12_Intf)localInvocationWrapper.getBean();
      int i = localRecord_ly2n12_Intf.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(localRecord_ly2n12_Intf);
        localRecord_ly2n12_Intf.__WL_setMethodState(128);

        // On a retried pass a new createSnapshot call runs, and its ObjectId replaces any earlier
        // one.
        localObjectId = localRecord_ly2n12_Intf.createSnapshot(paramString);
      }
      catch (Throwable localThrowable1)
      {
        localThrowable = localThrowable1;
      }
      finally {
        localRecord_ly2n12_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      } catch (Throwable localThrowable3) {
        localThrowable = localThrowable3;
        bool = false;
      }
    }
    while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    } catch (Exception localException) {
      if ((localException instanceof EJBException)) throw ((EJBException)localException);
      if ((localException instanceof CMSException)) throw ((CMSException)localException);
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.RecordAuth.createSnapshot():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }

    // The ObjectId from the last normal pass, returned after cleanup.
    return localObjectId;
  }

  /**
   * The String-only restoreSnapshot; it uses the _S descriptor.
   */
  public void restoreSnapshot(String paramString)
    throws CMSException
  {
    Throwable localThrowable = null;
    Object localObject1 = null;

    MethodDescriptor localMethodDescriptor = md_eo_restoreSnapshot_S;
    // One-element array holding only the String.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramString }));

    boolean bool = false;
    do
    {
      Record_ly2n12_Intf localRecord_ly2n12_Intf = (Record_ly2n12_Intf)localInvocationWrapper.getBean();
      int i = localRecord_ly2n12_Intf.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(localRecord_ly2n12_Intf);
        localRecord_ly2n12_Intf.__WL_setMethodState(128);

        // If restoreSnapshot throws, the state reset and pop still happen in finally before the
        // retry check.
        localRecord_ly2n12_Intf.restoreSnapshot(paramString);
      }
      catch (Throwable localThrowable1)
      {
        localThrowable = localThrowable1;
      }
      finally {
        localRecord_ly2n12_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      } catch (Throwable localThrowable3) {
        localThrowable = localThrowable3;
        bool = false;
      }
    }
    while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    } catch (Exception localException) {
      if ((localException instanceof EJBException)) throw ((EJBException)localException);
      if ((localException instanceof CMSException)) throw ((CMSException)localException);
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.RecordAuth.restoreSnapshot():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }

  /**
   * Forwards one String to the bean's removeSnapshotLabel.
   */
  public void removeSnapshotLabel(String paramString)
    throws CMSException
  {
    Throwable localThrowable = null;
    Object localObject1 = null;

    MethodDescriptor localMethodDescriptor = md_eo_removeSnapshotLabel_S;
    // The String is the whole argument list seen by the context handler.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramString }));

    boolean bool = false;
    do
    {
      Record_ly2n12_Intf localRecord_ly2n12_Intf = (Record_ly2n12_Intf)localInvocationWrapper.getBean();
      int i = localRecord_ly2n12_Intf.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(localRecord_ly2n12_Intf);
        localRecord_ly2n12_Intf.__WL_setMethodState(128);

        // A retried pass calls removeSnapshotLabel again with the same String.
        localRecord_ly2n12_Intf.removeSnapshotLabel(paramString);
      }
      catch (Throwable localThrowable1)
      {
        localThrowable = localThrowable1;
      }
      finally {
        localRecord_ly2n12_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      } catch (Throwable localThrowable3) {
        localThrowable = localThrowable3;
        bool = false;
      }
    }
    while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    } catch (Exception localException) {
      if ((localException instanceof EJBException)) throw ((EJBException)localException);
      if ((localException instanceof CMSException)) throw ((CMSException)localException);
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.RecordAuth.removeSnapshotLabel():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }

  /**
   * Forwards an ObjectId and a String to the bean's addSnapshotComment, in the same shape as
   * addSnapshotLabel.
   */
  public void addSnapshotComment(ObjectId paramObjectId, String paramString)
    throws CMSException
  {
    Throwable localThrowable = null;
    Object localObject1 = null;

    MethodDescriptor localMethodDescriptor = md_eo_addSnapshotComment_com_garderen_cms_client_common_ObjectIdS;
    // Argument array {objectId, string}, in parameter order.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramObjectId, paramString }));

    boolean bool = false;
    do
    {
      Record_ly2n12_Intf localRecord_ly2n12_Intf = (Record_ly2n12_Intf)localInvocationWrapper.getBean();
      int i = localRecord_ly2n12_Intf.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(localRecord_ly2n12_Intf);
        localRecord_ly2n12_Intf.__WL_setMethodState(128);

        // The ObjectId and String reach the bean unchanged.
        localRecord_ly2n12_Intf.addSnapshotComment(paramObjectId, paramString);
      }
      catch (Throwable localThrowable1)
      {
        localThrowable = localThrowable1;
      }
      finally {
        localRecord_ly2n12_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      } catch (Throwable localThrowable3) {
        localThrowable = localThrowable3;
        bool = false;
      }
    }
    while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    } catch (Exception localException) {
      if ((localException instanceof EJBException)) throw ((EJBException)localException);
      if ((localException instanceof CMSException)) throw ((CMSException)localException);
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.RecordAuth.addSnapshotComment():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }

  /**
   * No-argument call to the bean's removeAllTaxonomyAssociations, using an empty context array.
   */
  public void removeAllTaxonomyAssociations()
    throws CMSException
  {
    Throwable localThrowable = null;
    Object localObject1 = null;

    MethodDescriptor localMethodDescriptor = md_eo_removeAllTaxonomyAssociations;
    // Empty Object[0] because the method takes no parameters.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[0]));

    boolean bool = false;
    do
    {
      Record_ly2n12_Intf localRecord_ly2n12_Intf = (Record_ly2n12_Intf)localInvocationWrapper.getBean();
      int i = localRecord_ly2n12_Intf.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(localRecord_ly2n12_Intf);
        localRecord_ly2n12_Intf.__WL_setMethodState(128);

        // A retried pass repeats the whole removal on the bean.
        localRecord_ly2n12_Intf.removeAllTaxonomyAssociations();
      }
      catch (Throwable localThrowable1)
      {
        localThrowable = localThrowable1;
      }
      finally {
        localRecord_ly2n12_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      } catch (Throwable localThrowable3) {
        localThrowable = localThrowable3;
        bool = false;
      }
    }
    while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    } catch (Exception localException) {
      if ((localException instanceof EJBException)) throw ((EJBException)localException);
      if ((localException instanceof CMSException)) throw ((CMSException)localException);
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.RecordAuth.removeAllTaxonomyAssociations():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }

  /**
   * Returns the ObjectId from the two-String createLabelledSnapshot.
   */
  public ObjectId createLabelledSnapshot(String paramString1, String paramString2)
    throws CMSException
  {
    Throwable localThrowable = null;
    Object localObject1 = null;

    MethodDescriptor localMethodDescriptor = md_eo_createLabelledSnapshot_SS;
    // The two Strings keep their order in the context array: {first, second}.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramString1, paramString2 }));

    // Stays null unless the bean returns an ObjectId on some pass.
    ObjectId localObjectId = null;
    boolean bool = false;
    do
    {
      Record_ly2n12_Intf localRecord_ly2n12_Intf = (Record_ly2n12_Intf)localInvocationWrapper.getBean();
      int i = localRecord_ly2n12_Intf.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(localRecord_ly2n12_Intf);
        localRecord_ly2n12_Intf.__WL_setMethodState(128);

        // The bean receives both Strings in the caller's order.
        localObjectId = localRecord_ly2n12_Intf.createLabelledSnapshot(paramString1, paramString2);
      }
      catch (Throwable localThrowable1)
      {
        localThrowable = localThrowable1;
      }
      finally {
        localRecord_ly2n12_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      } catch (Throwable localThrowable3) {
        localThrowable = localThrowable3;
        bool = false;
      }
    }
    while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    } catch (Exception localException) {
      if ((localException instanceof EJBException)) throw ((EJBException)localException);
      if ((localException instanceof CMSException)) throw ((CMSException)localException);
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.RecordAuth.createLabelledSnapshot():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }

    // Returned after cleanup; the caller gets the bean's ObjectId reference.
    return localObjectId;
  }

  /**
   * Returns the bean's boolean from canModifyTaxonomyAssociations.
   */
  public boolean canModifyTaxonomyAssociations()
    throws CMSException
  {
    Throwable localThrowable = null;
    Object localObject1 = null;

    MethodDescriptor localMethodDescriptor = md_eo_canModifyTaxonomyAssociations;
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[0]));

    // bool1 drives the loop and bool2 holds the answer, as in hasAncestor.
    boolean bool1 = false;
    // The answer defaults to false, so a call whose every pass fails and whose cleanup does not
    // throw returns false.
    boolean bool2 = false;
    do
    {
      Record_ly2n12_Intf localRecord_ly2n12_Intf = (Record_ly2n12_Intf)localInvocationWrapper.getBean();
      int i = localRecord_ly2n12_Intf.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(localRecord_ly2n12_Intf);
        localRecord_ly2n12_Intf.__WL_setMethodState(128);

        // Only the answer is set here; the retry decision comes later from the container.
        bool2 = localRecord_ly2n12_Intf.canModifyTaxonomyAssociations();
      }
      catch (Throwable localThrowable1)
      {
        localThrowable = localThrowable1;
      }
      finally {
        localRecord_ly2n12_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        bool1 = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      } catch (Throwable localThrowable3) {
        localThrowable = localThrowable3;
        bool1 = false;
      }
    }
    while (bool1);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    } catch (Exception localException) {
      if ((localException instanceof EJBException)) throw ((EJBException)localException);
      if ((localException instanceof CMSException)) throw ((CMSException)localException);
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.RecordAuth.canModifyTaxonomyAssociations():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }

    // Returns the answer from the last normal pass.
    return bool2;
  }

  /**
   * Forwards two booleans to the bean's synchronize.
   */
  public void synchronize(boolean paramBoolean1, boolean paramBoolean2)
    throws CMSException
  {
    Throwable localThrowable = null;
    Object localObject1 = null;

    MethodDescriptor localMethodDescriptor = md_eo_synchronize_bb;
    // Both flags are boxed in order: synchronize(true, true) gives {Boolean true, Boolean true}.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { new Boolean(paramBoolean1), new Boolean(paramBoolean2) }));

    boolean bool = false;
    do
    {
      Record_ly2n12_Intf localRecord_ly2n12_Intf = (Record_ly2n12_Intf)localInvocationWrapper.getBean();
      int i = localRecord_ly2n12_Intf.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(localRecord_ly2n12_Intf);
        localRecord_ly2n12_Intf.__WL_setMethodState(128);

        // The primitive flags reach the bean in the caller's order.
        localRecord_ly2n12_Intf.synchronize(paramBoolean1, paramBoolean2);
      }
      catch (Throwable localThrowable1)
      {
        localThrowable = localThrowable1;
      }
      finally {
        localRecord_ly2n12_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      } catch (Throwable localThrowable3) {
        localThrowable = localThrowable3;
        bool = false;
      }
    }
    while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    } catch (Exception localException) {
      if ((localException instanceof EJBException)) throw ((EJBException)localException);
      if ((localException instanceof CMSException)) throw ((CMSException)localException);
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.RecordAuth.synchronize():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }

  /**
   * The single-boolean objectUpdated, one of five overloads, with the _b descriptor.
   */
  public void objectUpdated(boolean paramBoolean)
    throws CMSException
  {
    Throwable localThrowable = null;
    Object localObject1 = null;

    MethodDescriptor localMethodDescriptor = md_eo_objectUpdated_b;
    // One boxed flag: objectUpdated(true) gives {Boolean true}.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { new Boolean(paramBoolean) }));

    boolean bool = false;
    do
    {
      Record_ly2n12_Intf localRecord_ly2n12_Intf = (Record_ly2n12_Intf)localInvocationWrapper.getBean();
      int i = localRecord_ly2n12_Intf.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(localRecord_ly2n12_Intf);
        localRecord_ly2n12_Intf.__WL_setMethodState(128);

        // The bean's single-boolean overload is chosen from the primitive argument type.
        localRecord_ly2n12_Intf.objectUpdated(paramBoolean);
      }
      catch (Throwable localThrowable1)
      {
        localThrowable = localThrowable1;
      }
      finally {
        localRecord_ly2n12_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      } catch (Throwable localThrowable3) {
        localThrowable = localThrowable3;
        bool = false;
      }
    }
    while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    } catch (Exception localException) {
      if ((localException instanceof EJBException)) throw ((EJBException)localException);
      if ((localException instanceof CMSException)) throw ((CMSException)localException);
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.RecordAuth.objectUpdated():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }

  /**
   * Forwards an int to the bean's removeNote.
   */
  public void removeNote(int paramInt)
    throws CMSException
  {
    Throwable localThrowable = null;
    Object localObject1 = null;

    MethodDescriptor localMethodDescriptor = md_eo_removeNote_i;
    // The int is boxed as an Integer, so removeNote(0) gives {Integer 0}.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { new Integer(paramInt) }));

    boolean bool = false;
    do
    {
      Record_ly2n12_Intf localRecord_ly2n12_Intf = (Record_ly2n12_Intf)localInvocationWrapper.getBean();
      int i = localRecord_ly2n12_Intf.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(localRecord_ly2n12_Intf);
        localRecord_ly2n12_Intf.__WL_setMethodState(128);

        // No range check on the int happens in this layer.
        localRecord_ly2n12_Intf.removeNote(paramInt);
      }
      catch (Throwable localThrowable1)
      {
        localThrowable = localThrowable1;
      }
      finally {
        localRecord_ly2n12_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      } catch (Throwable localThrowable3) {
        localThrowable = localThrowable3;
        bool = false;
      }
    }
    while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    } catch (Exception localException) {
      if ((localException instanceof EJBException)) throw ((EJBException)localException);
      if ((localException instanceof CMSException)) throw ((CMSException)localException);
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.RecordAuth.removeNote():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }

  /**
   * Returns the ObjectId from the single-String createLabelledSnapshot.
   */
  public ObjectId createLabelledSnapshot(String paramString)
    throws CMSException
  {
    Throwable localThrowable = null;
    Object localObject1 = null;

    MethodDescriptor localMethodDescriptor = md_eo_createLabelledSnapshot_S;
    // One-element array holding the String.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramString }));

    // Null until the bean returns an ObjectId.
    ObjectId localObjectId = null;
    boolean bool = false;
    do
    {
      Record_ly2n12_Intf localRecord_ly2n12_Intf = (Record_ly2n12_Intf)localInvocationWrapper.getBean();
      int i = localRecord_ly2n12_Intf.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(localRecord_ly2n12_Intf);
        localRecord_ly2n12_Intf.__WL_setMethodState(128);

        // The one-argument bean overload is called; the two-String form is separate.
        localObjectId = localRecord_ly2n12_Intf.createLabelledSnapshot(paramString);
      }
      catch (Throwable localThrowable1)
      {
        localThrowable = localThrowable1;
      }
      finally {
        localRecord_ly2n12_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      } catch (Throwable localThrowable3) {
        localThrowable = localThrowable3;
        bool = false;
      }
    }
    while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    } catch (Exception localException) {
      if ((localException instanceof EJBException)) throw ((EJBException)localException);
      if ((localException instanceof CMSException)) throw ((CMSException)localException);
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.RecordAuth.createLabelledSnapshot():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }

    // Returned after cleanup completes without throwing.
    return localObjectId;
  }

  /**
   * Forwards the flag to the bean's unlock; it mirrors lock above.
   */
  public void unlock(boolean paramBoolean)
    throws CMSException
  {
    Throwable localThrowable = null;
    Object localObject1 = null;

    MethodDescriptor localMethodDescriptor = md_eo_unlock_b;
    // Boxes the flag as for lock: unlock(false) gives {Boolean false}.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { new Boolean(paramBoolean) }));

    boolean bool = false;
    do
    {
      Record_ly2n12_Intf localRecord_ly2n12_Intf = (Record_ly2n12_Intf)localInvocationWrapper.getBean();
      int i = localRecord_ly2n12_Intf.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(localRecord_ly2n12_Intf);
        localRecord_ly2n12_Intf.__WL_setMethodState(128);

        // A retried pass calls unlock again with the same flag.
        localRecord_ly2n12_Intf.unlock(paramBoolean);
      }
      catch (Throwable localThrowable1)
      {
        localThrowable = localThrowable1;
      }
      finally {
        localRecord_ly2n12_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      } catch (Throwable localThrowable3) {
        localThrowable = localThrowable3;
        bool = false;
      }
    }
    while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    } catch (Exception localException) {
      if ((localException instanceof EJBException)) throw ((EJBException)localException);
      if ((localException instanceof CMSException)) throw ((CMSException)localException);
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.RecordAuth.unlock():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }

  /**
   * Returns the ObjectId from the no-argument createSnapshot.
   */
  public ObjectId createSnapshot()
    throws CMSException
  {
    Throwable localThrowable = null;
    Object localObject1 = null;

    MethodDescriptor localMethodDescriptor = md_eo_createSnapshot;
    // No parameters, so the context handler gets an empty array.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[0]));

    // Null until the bean returns a value on some pass.
    ObjectId localObjectId = null;
    boolean bool = false;
    do
    {
      Record_ly2n12_Intf localRecord_ly2n12_Intf = (Record_ly2n12_Intf)localInvocationWrapper.getBean();
      int i = localRecord_ly2n12_Intf.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(localRecord_ly2n12_Intf);
        localRecord_ly2n12_Intf.__WL_setMethodState(128);

        // Each normal pass assigns a fresh result from the bean.
        localObjectId = localRecord_ly2n12_Intf.createSnapshot();
      }
      catch (Throwable localThrowable1)
      {
        localThrowable = localThrowable1;
      }
      finally {
        localRecord_ly2n12_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      } catch (Throwable localThrowable3) {
        localThrowable = localThrowable3;
        bool = false;
      }
    }
    while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    } catch (Exception localException) {
      if ((localException instanceof EJBException)) throw ((EJBException)localException);
      if ((localException instanceof CMSException)) throw ((CMSException)localException);
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.RecordAuth.createSnapshot():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }

    // The ObjectId is handed back after cleanup.
    return localObjectId;
  }

  /**
   * ObjectId-and-boolean restoreSnapshot, with the descriptor whose name ends in ObjectIdb.
   */
  public void restoreSnapshot(ObjectId paramObjectId, boolean paramBoolean)
    throws CMSException
  {
    Throwable localThrowable = null;
    Object localObject1 = null;

    MethodDescriptor localMethodDescriptor = md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectIdb;
    // Arguments in order: {objectId, Boolean flag}.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramObjectId, new Boolean(paramBoolean) }));

    boolean bool = false;
    do
    {
      Record_ly2n12_Intf localRecord_ly2n12_Intf = (Record_ly2n12_Intf)localInvocationWrapper.getBean();
      int i = localRecord_ly2n12_Intf.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(localRecord_ly2n12_Intf);
        localRecord_ly2n12_Intf.__WL_setMethodState(128);

        // The bean gets the ObjectId and the primitive flag.
        localRecord_ly2n12_Intf.restoreSnapshot(paramObjectId, paramBoolean);
      }
      catch (Throwable localThrowable1)
      {
        localThrowable = localThrowable1;
      }
      finally {
        localRecord_ly2n12_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      } catch (Throwable localThrowable3) {
        localThrowable = localThrowable3;
        bool = false;
      }
    }
    while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    } catch (Exception localException) {
      if ((localException instanceof EJBException)) throw ((EJBException)localException);
      if ((localException instanceof CMSException)) throw ((CMSException)localException);
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.RecordAuth.restoreSnapshot():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }

  /**
   * No-argument call to the bean's detach.
   */
  public void detach()
    throws CMSException
  {
    Throwable localThrowable = null;
    Object localObject1 = null;

    MethodDescriptor localMethodDescriptor = md_eo_detach;
    // Empty context array, since detach takes nothing.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[0]));

    boolean bool = false;
    do
    {
      Record_ly2n12_Intf localRecord_ly2n12_Intf = (Record_ly2n12_Intf)localInvocationWrapper.getBean();
      int i = localRecord_ly2n12_Intf.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(localRecord_ly2n12_Intf);
        localRecord_ly2n12_Intf.__WL_setMethodState(128);

        // A retried pass calls detach on the bean the wrapper then holds.
        localRecord_ly2n12_Intf.detach();
      }
      catch (Throwable localThrowable1)
      {
        localThrowable = localThrowable1;
      }
      finally {
        localRecord_ly2n12_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      } catch (Throwable localThrowable3) {
        localThrowable = localThrowable3;
        bool = false;
      }
    }
    while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    } catch (Exception localException) {
      if ((localException instanceof EJBException)) throw ((EJBException)localException);
      if ((localException instanceof CMSException)) throw ((CMSException)localException);
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.RecordAuth.detach():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }

  /**
   * Returns the ObjectId from the bean's getId; unlike getPrimaryKey it is a business method and
   * goes through the retry loop.
   */
  public ObjectId getId()
    throws CMSException
  {
    Throwable localThrowable = null;
    Object localObject1 = null;

    MethodDescriptor localMethodDescriptor = md_eo_getId;
    // Empty argument array for a getter with no parameters.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[0]));

    // Null until the bean returns.
    ObjectId localObjectId = null;
    boolean bool = false;
    do
    {
      Record_ly2n12_Intf localRecord_ly2n12_Intf = (Record_ly2n12_Intf)localInvocationWrapper.getBean();
      int i = localRecord_ly2n12_Intf.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(localRecord_ly2n12_Intf);
        localRecord_ly2n12_Intf.__WL_setMethodState(128);

        // A retry replaces the value with the next pass's ObjectId.
        localObjectId = localRecord_ly2n12_Intf.getId();
      }
      catch (Throwable localThrowable1)
      {
        localThrowable = localThrowable1;
      }
      finally {
        localRecord_ly2n12_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      } catch (Throwable localThrowable3) {
        localThrowable = localThrowable3;
        bool = false;
      }
    }
    while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    } catch (Exception localException) {
      if ((localException instanceof EJBException)) throw ((EJBException)localException);
      if ((localException instanceof CMSException)) throw ((CMSException)localException);
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.RecordAuth.getId():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }

    // Returned after cleanup; it is the bean's ObjectId reference.
    return localObjectId;
  }

  /**
   * Returns the bean's Capability array from getCapabilitiesForCurrentUser, the no-argument
   * partner of getCapabilitiesForUser.
   */
  public Capability[] getCapabilitiesForCurrentUser()
    throws CMSException
  {
    Throwable localThrowable = null;
    Object localObject1 = null;

    MethodDescriptor localMethodDescriptor = md_eo_getCapabilitiesForCurrentUser;
    // No argument is passed, unlike the String form of getCapabilitiesForUser.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[0]));

    // Null until a pass returns normally.
    Capability[] arrayOfCapability = null;
    boolean bool = false;
    do
    {
      Record_ly2n12_Intf localRecord_ly2n12_Intf = (Record_ly2n12_Intf)localInvocationWrapper.getBean();
      int i = localRecord_ly2n12_Intf.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(localRecord_ly2n12_Intf);
        localRecord_ly2n12_Intf.__WL_setMethodState(128);

        // Each normal pass overwrites the array with the bean's latest result.
        arrayOfCapability = localRecord_ly2n12_Intf.getCapabilitiesForCurrentUser();
      }
      catch (Throwable localThrowable1)
      {
        localThrowable = localThrowable1;
      }
      finally {
        localRecord_ly2n12_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      } catch (Throwable localThrowable3) {
        localThrowable = localThrowable3;
        bool = false;
      }
    }
    while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    } catch (Exception localException) {
      if ((localException instanceof EJBException)) throw ((EJBException)localException);
      if ((localException instanceof CMSException)) throw ((CMSException)localException);
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.RecordAuth.getCapabilitiesForCurrentUser():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }

    // The array is returned as the bean produced it.
    return arrayOfCapability;
  }

  /**
   * The no-argument remove() from EJBLocalObject. It skips the retry loop and hands its descriptor
   * to the superclass, which may throw RemoveException directly to the caller.
   */
  public void remove()
    throws RemoveException
  {
    super.remove(md_eo_remove);
  }

  /**
   * Delegates to the superclass with the matching descriptor.
   */
  public EJBLocalHome getEJBLocalHome() throws EJBException
  {
    return super.getEJBLocalHome(md_eo_getEJBLocalHome);
  }

  /**
   * Delegates to the superclass with its descriptor; a LocalHandle is returned without further
   * work here.
   */
  public LocalHandle getLocalHandle() throws EJBException
  {
    return super.getLocalHandle(md_eo_getLocalHandle);
  }

  /**
   * Hands the primary-key request to the superclass with its descriptor. This is a different path
   * from the business method getKey.
   */
  public Object getPrimaryKey() throws EJBException
  {
    return super.getPrimaryKey(md_eo_getPrimaryKey);
  }

  /**
   * The fully qualified javax.ejb.EJBLocalObject type is needed because the imported name
   * EJBLocalObject refers to weblogic.ejb.EJBLocalObject. The comparison itself is done by the
   * superclass.
   */
  public boolean isIdentical(javax.ejb.EJBLocalObject paramEJBLocalObject) throws EJBException
  {
    return super.isIdentical(md_eo_isIdentical_javax_ejb_EJBLocalObject, paramEJBLocalObject);
  }

  /**
   * Java serialization calls this private hook when an instance is written. Throwing an
   * EJBException, which is unchecked, makes every write fail even though only IOException is
   * declared.
   */
  private void writeObject(ObjectOutputStream paramObjectOutputStream)
    throws IOException
  {
    throw new EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
  }

  /**
   * The matching read hook throws as well, so reading an instance from a stream fails in the same
   * way as writing one.
   */
  private void readObject(ObjectInputStream paramObjectInputStream)
    throws IOException, ClassNotFoundException
  {
    throw new EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
  }

  /**
   * Passes straight through to the superclass and adds nothing of its own.
   */
  public void operationsComplete()
  {
    super.operationsComplete();
  }
}
