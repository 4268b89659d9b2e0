/*
 * Runs each RecordSourceLocal call against the entity bean instance that the container hands out,
 * wrapping the call in container steps that come before and after it. Each business method calls
 * __WL_preInvoke once with its own static MethodDescriptor and an EJBContextHandler that holds the
 * arguments. It then loops: it takes the bean from the InvocationWrapper, pushes it on
 * AllowedMethodsHelper, sets its method state to 128, calls it, restores the state and pops, and
 * asks __WL_postInvokeTxRetry whether to run the attempt again. When no retry is asked for,
 * __WL_postInvokeCleanup receives the recorded throwable, and any exception it throws reaches the
 * caller as an EJBException or a CMSException. The standard EJBLocalObject methods hand their
 * descriptor straight to the superclass, and Java serialization of the object is refused.
 */
package com.garderen.cms.server.ejb;

import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectChangeDescriptor;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.ejb.RecordSourceLocal;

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
 * EOL, used in every wrapped error message, comes from PlatformConstants. Serializable is
 * declared, but the private writeObject and readObject hooks below throw, so writing or reading an
 * instance on an object stream always fails. Because the class is final, a RecordSourceLocal
 * reference backed by it reaches the bean only through the methods here.
 */
public final class RecordSource_rix4rk_ELOImpl extends EntityEJBLocalObject implements RecordSourceLocal, PlatformConstants, Serializable, EJBLocalObject {
  /**
   * Each interface method, overloads included, has its own descriptor. The method passes it both
   * to __WL_preInvoke and to its EJBContextHandler, so the container sees which exact signature is
   * running. These fields are public, static and not final, and this class only reads them. Each
   * must therefore be set before its method is first called; otherwise null is what gets passed
   * on.
   */
  public static MethodDescriptor md_eo_addTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdS;
  
  /**
   * Belongs to the objectUpdated overload that takes two booleans and an ObjectId. The other three
   * objectUpdated overloads each use a separate descriptor, so the container can tell all four
   * apart.
   */
  public static MethodDescriptor md_eo_objectUpdated_bbcom_vignette_cms_client_common_ObjectId;
  
  public static MethodDescriptor md_eo_getCapabilitiesForUser_S;
  
  /**
   * Used by deleteSnapshot(ObjectId). The String overload uses md_eo_deleteSnapshot_S instead, so
   * the same name maps to two distinct container methods.
   */
  public static MethodDescriptor md_eo_deleteSnapshot_com_garderen_cms_client_common_ObjectId;
  
  /**
   * Used by objectUpdated(boolean, boolean). The single-boolean and no-argument overloads have
   * their own fields further down.
   */
  public static MethodDescriptor md_eo_objectUpdated_bb;
  
  /**
   * Used by the no-argument objectUpdated, whose context handler receives an empty argument array.
   */
  public static MethodDescriptor md_eo_objectUpdated;
  
  public static MethodDescriptor md_eo_lock_b;
  
  /**
   * Used by the one-argument setBundle. The two-argument form that takes a suppressEvents flag
   * uses the descriptor two fields below.
   */
  public static MethodDescriptor md_eo_setBundle_com_garderen_cms_client_common_CMSObjectBundle;
  
  public static MethodDescriptor md_eo_removeTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdS;
  
  /**
   * Used by setBundle(CMSObjectBundle, boolean), which is kept separate from the one-argument
   * setBundle descriptor.
   */
  public static MethodDescriptor md_eo_setBundle_com_garderen_cms_client_common_CMSObjectBundleb;
  
  public static MethodDescriptor md_eo_getBundle_com_garderen_cms_client_common_CMSObjectBundleFlags;
  
  public static MethodDescriptor md_eo_addDefaultDeploymentType_com_garderen_cms_client_common_CMSObjectTypeSS;
  
  public static MethodDescriptor md_eo_addSnapshotLabel_com_garderen_cms_client_common_ObjectIdS;
  
  /**
   * Used by deleteSnapshot(String). Compare it with the ObjectId overload's descriptor above.
   */
  public static MethodDescriptor md_eo_deleteSnapshot_S;
  
  public static MethodDescriptor md_eo_addNote_S;
  
  /**
   * One of four restoreSnapshot descriptors. This one is for the ObjectId-only form. The others
   * cover (String, boolean), (String) and (ObjectId, boolean).
   */
  public static MethodDescriptor md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectId;
  
  /**
   * Used by remove(boolean), which runs through the full retry loop. The no-argument remove() uses
   * md_eo_remove and goes straight to the superclass.
   */
  public static MethodDescriptor md_eo_remove_b;
  
  /**
   * Used by getPrimaryKeys, the business method that returns a String array. It is distinct from
   * getPrimaryKey, whose descriptor appears near the end of the list.
   */
  public static MethodDescriptor md_eo_getPrimaryKeys;
  
  public static MethodDescriptor md_eo_replaceNote_iS;
  
  public static MethodDescriptor md_eo_objectUpdated_com_garderen_cms_client_common_ObjectChangeDescriptor;
  
  /**
   * Used by restoreSnapshot(String, boolean). The boolean is boxed into the argument array when
   * the call is made.
   */
  public static MethodDescriptor md_eo_restoreSnapshot_Sb;
  
  /**
   * Used by createSnapshot(String). The no-argument createSnapshot has md_eo_createSnapshot.
   */
  public static MethodDescriptor md_eo_createSnapshot_S;
  
  public static MethodDescriptor md_eo_restoreSnapshot_S;
  
  public static MethodDescriptor md_eo_removeSnapshotLabel_S;
  
  public static MethodDescriptor md_eo_addSnapshotComment_com_garderen_cms_client_common_ObjectIdS;
  
  public static MethodDescriptor md_eo_removeAllTaxonomyAssociations;
  
  /**
   * Used by the two-String createLabelledSnapshot. The single-String form uses
   * md_eo_createLabelledSnapshot_S.
   */
  public static MethodDescriptor md_eo_createLabelledSnapshot_SS;
  
  public static MethodDescriptor md_eo_canModifyTaxonomyAssociations;
  
  public static MethodDescriptor md_eo_synchronize_bb;
  
  public static MethodDescriptor md_eo_objectUpdated_b;
  
  public static MethodDescriptor md_eo_removeDefaultDeploymentType_com_garderen_cms_client_common_CMSObjectTypeS;
  
  public static MethodDescriptor md_eo_removeNote_i;
  
  public static MethodDescriptor md_eo_createLabelledSnapshot_S;
  
  public static MethodDescriptor md_eo_unlock_b;
  
  public static MethodDescriptor md_eo_createSnapshot;
  
  /**
   * Used by restoreSnapshot(ObjectId, boolean), the fourth restoreSnapshot overload.
   */
  public static MethodDescriptor md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectIdb;
  
  public static MethodDescriptor md_eo_getId;
  
  public static MethodDescriptor md_eo_refresh;
  
  public static MethodDescriptor md_eo_getCapabilitiesForCurrentUser;
  
  /**
   * This field and the four that follow serve the EJBLocalObject methods remove, getEJBLocalHome,
   * getLocalHandle, getPrimaryKey and isIdentical. Those methods hand their descriptor to the
   * superclass instead of running the retry loop here.
   */
  public static MethodDescriptor md_eo_remove;
  
  public static MethodDescriptor md_eo_getEJBLocalHome;
  
  public static MethodDescriptor md_eo_getLocalHandle;
  
  public static MethodDescriptor md_eo_getPrimaryKey;
  
  public static MethodDescriptor md_eo_isIdentical_javax_ejb_EJBLocalObject;
  
  /**
   * Forwards addTaxonomyAssociations to the bean. The array and the String go to the bean
   * unchanged, and nothing here checks them for null or emptiness. The comments in this method
   * walk through the attempt loop that every business method in the class repeats.
   */
  public void addTaxonomyAssociations(ObjectId[] tgtObjectIds, String categoryObjectId) throws CMSException {
    Throwable throwable = null;
    Object infHolder = null;
    MethodDescriptor md = md_eo_addTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdS;
    // Runs once, before the loop. A retried attempt therefore reuses this InvocationWrapper and
    // the argument array built here, which holds tgtObjectIds and categoryObjectId in declaration
    // order.
    InvocationWrapper ivw = super.__WL_preInvoke(md_eo_addTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdS, new EJBContextHandler(md_eo_addTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdS, new Object[] { tgtObjectIds, categoryObjectId }));
    int txRetryCount = 0;
    // Each pass is one attempt. The loop ends only through the return below or a thrown exception.
    // Example: the first attempt fails and __WL_postInvokeTxRetry returns true, so a second pass
    // fetches the bean again. If that pass gets false, cleanup runs once and the method returns.
    do {
      // The bean is fetched inside the loop, so each attempt uses whatever instance the wrapper
      // holds at that moment, not one cached before the first attempt.
      RecordSource_rix4rk_Intf bean = (RecordSource_rix4rk_Intf)ivw.getBean();
      // Saved so that the finally block can put back the caller's state even when the bean method
      // throws.
      int oldMethodState = bean.__WL_getMethodState();
      try {
        // The push here and the pop in the finally block always pair up once the push has run, so
        // the AllowedMethodsHelper stack stays balanced whether the call returns or throws.
        AllowedMethodsHelper.pushBean(bean);
        // The bean runs its business method under state 128, which replaces the saved value only
        // for the length of this call.
        bean.__WL_setMethodState(128);
        bean.addTaxonomyAssociations(tgtObjectIds, categoryObjectId);
      } catch (Throwable th) {
        // Every Throwable, Errors included, is only recorded here. The caller sees a failure only
        // if one of the post-invoke steps below throws.
        throwable = th;
      } finally {
        bean.__WL_setMethodState(oldMethodState);
        AllowedMethodsHelper.popBean();
      } 
      boolean txRetry = false;
      try {
        // A true result restarts the loop. If this step itself throws, that throwable replaces the
        // bean's one and txRetry is forced to false, so the attempt is not run again.
        txRetry = super.__WL_postInvokeTxRetry(ivw, throwable);
      } catch (Throwable th) {
        throwable = th;
        txRetry = false;
      } 
      if (!txRetry) {
        try {
          // Receives the final throwable, which is null after a successful attempt. Exceptions
          // thrown from here are what the caller sees. An Error thrown here is not caught by the
          // Exception handler and propagates unchanged.
          super.__WL_postInvokeCleanup(ivw, throwable);
        } catch (Exception cxcpt) {
          // EJBException and CMSException pass through with their original type. Any other checked
          // or runtime exception is wrapped on the next branch.
          if (cxcpt instanceof javax.ejb.EJBException)
            throw (javax.ejb.EJBException)cxcpt; 
          if (cxcpt instanceof com.garderen.cms.client.common.CMSException)
            throw (com.garderen.cms.client.common.CMSException)cxcpt; 
          // Example: an IllegalStateException from cleanup becomes an EJBException. Its message is
          // the method name, a colon, EOL and then the stack trace text, and the original
          // exception is kept as the cause.
          throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.RecordSourceAuth.addTaxonomyAssociations():" + EOL + StackTraceUtils.throwable2StackTrace(cxcpt), cxcpt);
        } 
        // Reached whenever cleanup returns normally. That includes a recorded bean failure for
        // which cleanup itself did not throw.
        return;
      } 
    } while (true);
  }
  
  /**
   * Forwards the three-argument objectUpdated through the same attempt loop as
   * addTaxonomyAssociations. The two booleans are boxed so they fit in the Object[] given to
   * EJBContextHandler. organizationId goes in as it is, and a null is passed along because nothing
   * here checks it.
   */
  public void objectUpdated(boolean creationFired, boolean contentFired, ObjectId organizationId) throws CMSException {
    Throwable throwable = null;
    Object infHolder = null;
    MethodDescriptor md = md_eo_objectUpdated_bbcom_vignette_cms_client_common_ObjectId;
    InvocationWrapper ivw = super.__WL_preInvoke(md_eo_objectUpdated_bbcom_vignette_cms_client_common_ObjectId, new EJBContextHandler(md_eo_objectUpdated_bbcom_vignette_cms_client_common_ObjectId, new Object[] { new Boolean(creationFired), new Boolean(contentFired), organizationId }));
    int txRetryCount = 0;
    do {
      RecordSource_rix4rk_Intf bean = (RecordSource_rix4rk_Intf)ivw.getBean();
      int oldMethodState = bean.__WL_getMethodState();
      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        bean.objectUpdated(creationFired, contentFired, organizationId);
      } catch (Throwable th) {
        throwable = th;
      } finally {
        bean.__WL_setMethodState(oldMethodState);
        AllowedMethodsHelper.popBean();
      } 
      boolean txRetry = false;
      try {
        txRetry = super.__WL_postInvokeTxRetry(ivw, throwable);
      } catch (Throwable th) {
        throwable = th;
        txRetry = false;
      } 
      if (!txRetry) {
        try {
          super.__WL_postInvokeCleanup(ivw, throwable);
        } catch (Exception cxcpt) {
          if (cxcpt instanceof javax.ejb.EJBException)
            throw (javax.ejb.EJBException)cxcpt; 
          if (cxcpt instanceof com.garderen.cms.client.common.CMSException)
            throw (com.garderen.cms.client.common.CMSException)cxcpt; 
          // All four objectUpdated overloads build the same message text without parameter types.
          // When this branch fires, the attached stack trace is what shows which overload failed.
          throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.RecordSourceAuth.objectUpdated():" + EOL + StackTraceUtils.throwable2StackTrace(cxcpt), cxcpt);
        } 
        return;
      } 
    } while (true);
  }
  
  /**
   * Returns the bean's Capability array for userName by way of the pre-invoke, retry and cleanup
   * steps. The result variable lives outside the loop so that the last attempt's value survives
   * until the return.
   */
  public Capability[] getCapabilitiesForUser(String userName) throws CMSException {
    Throwable throwable = null;
    Object infHolder = null;
    MethodDescriptor md = md_eo_getCapabilitiesForUser_S;
    InvocationWrapper ivw = super.__WL_preInvoke(md_eo_getCapabilitiesForUser_S, new EJBContextHandler(md_eo_getCapabilitiesForUser_S, new Object[] { userName }));
    // Starts as null. If the bean throws and __WL_postInvokeCleanup returns without throwing, the
    // caller gets null instead of an array.
    Capability[] retValue = null;
    int txRetryCount = 0;
    do {
      RecordSource_rix4rk_Intf bean = (RecordSource_rix4rk_Intf)ivw.getBean();
      int oldMethodState = bean.__WL_getMethodState();
      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        // Each retried attempt overwrites this with its own result, so only the final attempt's
        // array is returned.
        retValue = bean.getCapabilitiesForUser(userName);
      } catch (Throwable th) {
        throwable = th;
      } finally {
        bean.__WL_setMethodState(oldMethodState);
        AllowedMethodsHelper.popBean();
      } 
      boolean txRetry = false;
      try {
        txRetry = super.__WL_postInvokeTxRetry(ivw, throwable);
      } catch (Throwable th) {
        throwable = th;
        txRetry = false;
      } 
      if (!txRetry) {
        try {
          super.__WL_postInvokeCleanup(ivw, throwable);
        } catch (Exception cxcpt) {
          if (cxcpt instanceof javax.ejb.EJBException)
            throw (javax.ejb.EJBException)cxcpt; 
          if (cxcpt instanceof com.garderen.cms.client.common.CMSException)
            throw (com.garderen.cms.client.common.CMSException)cxcpt; 
          throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.RecordSourceAuth.getCapabilitiesForUser():" + EOL + StackTraceUtils.throwable2StackTrace(cxcpt), cxcpt);
        } 
        return retValue;
      } 
    } while (true);
  }
  
  /**
   * Forwards deleteSnapshot with an ObjectId argument. The container tells this call apart from
   * deleteSnapshot(String) only through the different descriptor used in both pre-invoke
   * arguments.
   */
  public void deleteSnapshot(ObjectId snapshotId) throws CMSException {
    Throwable throwable = null;
    Object infHolder = null;
    MethodDescriptor md = md_eo_deleteSnapshot_com_garderen_cms_client_common_ObjectId;
    InvocationWrapper ivw = super.__WL_preInvoke(md_eo_deleteSnapshot_com_garderen_cms_client_common_ObjectId, new EJBContextHandler(md_eo_deleteSnapshot_com_garderen_cms_client_common_ObjectId, new Object[] { snapshotId }));
    int txRetryCount = 0;
    do {
      RecordSource_rix4rk_Intf bean = (RecordSource_rix4rk_Intf)ivw.getBean();
      int oldMethodState = bean.__WL_getMethodState();
      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        bean.deleteSnapshot(snapshotId);
      } catch (Throwable th) {
        throwable = th;
      } finally {
        bean.__WL_setMethodState(oldMethodState);
        AllowedMethodsHelper.popBean();
      } 
      boolean txRetry = false;
      try {
        txRetry = super.__WL_postInvokeTxRetry(ivw, throwable);
      } catch (Throwable th) {
        throwable = th;
        txRetry = false;
      } 
      if (!txRetry) {
        try {
          super.__WL_postInvokeCleanup(ivw, throwable);
        } catch (Exception cxcpt) {
          if (cxcpt instanceof javax.ejb.EJBException)
            throw (javax.ejb.EJBException)cxcpt; 
          if (cxcpt instanceof com.garderen.cms.client.common.CMSException)
            throw (com.garderen.cms.client.common.CMSException)cxcpt; 
          throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.RecordSourceAuth.deleteSnapshot():" + EOL + StackTraceUtils.throwable2StackTrace(cxcpt), cxcpt);
        } 
        return;
      } 
    } while (true);
  }
  
  /**
   * Forwards the two-boolean objectUpdated. Example: objectUpdated(true, false) builds an argument
   * array of two boxed Booleans, true followed by false, before the first attempt.
   */
  public void objectUpdated(boolean creationFired, boolean contentFired) throws CMSException {
    Throwable throwable = null;
    Object infHolder = null;
    MethodDescriptor md = md_eo_objectUpdated_bb;
    InvocationWrapper ivw = super.__WL_preInvoke(md_eo_objectUpdated_bb, new EJBContextHandler(md_eo_objectUpdated_bb, new Object[] { new Boolean(creationFired), new Boolean(contentFired) }));
    int txRetryCount = 0;
    do {
      RecordSource_rix4rk_Intf bean = (RecordSource_rix4rk_Intf)ivw.getBean();
      int oldMethodState = bean.__WL_getMethodState();
      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        bean.objectUpdated(creationFired, contentFired);
      } catch (Throwable th) {
        throwable = th;
      } finally {
        bean.__WL_setMethodState(oldMethodState);
        AllowedMethodsHelper.popBean();
      } 
      boolean txRetry = false;
      try {
        txRetry = super.__WL_postInvokeTxRetry(ivw, throwable);
      } catch (Throwable th) {
        throwable = th;
        txRetry = false;
      } 
      if (!txRetry) {
        try {
          super.__WL_postInvokeCleanup(ivw, throwable);
        } catch (Exception cxcpt) {
          if (cxcpt instanceof javax.ejb.EJBException)
            throw (javax.ejb.EJBException)cxcpt; 
          if (cxcpt instanceof com.garderen.cms.client.common.CMSException)
            throw (com.garderen.cms.client.common.CMSException)cxcpt; 
          throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.RecordSourceAuth.objectUpdated():" + EOL + StackTraceUtils.throwable2StackTrace(cxcpt), cxcpt);
        } 
        return;
      } 
    } while (true);
  }
  
  /**
   * Forwards the no-argument objectUpdated. EJBContextHandler receives an empty Object[0] rather
   * than null, so the handler still gets an array, here of length zero.
   */
  public void objectUpdated() throws CMSException {
    Throwable throwable = null;
    Object infHolder = null;
    MethodDescriptor md = md_eo_objectUpdated;
    InvocationWrapper ivw = super.__WL_preInvoke(md_eo_objectUpdated, new EJBContextHandler(md_eo_objectUpdated, new Object[0]));
    int txRetryCount = 0;
    do {
      RecordSource_rix4rk_Intf bean = (RecordSource_rix4rk_Intf)ivw.getBean();
      int oldMethodState = bean.__WL_getMethodState();
      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        bean.objectUpdated();
      } catch (Throwable th) {
        throwable = th;
      } finally {
        bean.__WL_setMethodState(oldMethodState);
        AllowedMethodsHelper.popBean();
      } 
      boolean txRetry = false;
      try {
        txRetry = super.__WL_postInvokeTxRetry(ivw, throwable);
      } catch (Throwable th) {
        throwable = th;
        txRetry = false;
      } 
      if (!txRetry) {
        try {
          super.__WL_postInvokeCleanup(ivw, throwable);
        } catch (Exception cxcpt) {
          if (cxcpt instanceof javax.ejb.EJBException)
            throw (javax.ejb.EJBException)cxcpt; 
          if (cxcpt instanceof com.garderen.cms.client.common.CMSException)
            throw (com.garderen.cms.client.common.CMSException)cxcpt; 
          throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.RecordSourceAuth.objectUpdated():" + EOL + StackTraceUtils.throwable2StackTrace(cxcpt), cxcpt);
        } 
        return;
      } 
    } while (true);
  }
  
  /**
   * Forwards lock. Example: lock(true) hands EJBContextHandler a one-element array holding a boxed
   * true. The bean itself receives the primitive, not the boxed value.
   */
  public void lock(boolean fromJSPEdit) throws CMSException {
    Throwable throwable = null;
    Object infHolder = null;
    MethodDescriptor md = md_eo_lock_b;
    InvocationWrapper ivw = super.__WL_preInvoke(md_eo_lock_b, new EJBContextHandler(md_eo_lock_b, new Object[] { new Boolean(fromJSPEdit) }));
    int txRetryCount = 0;
    do {
      RecordSource_rix4rk_Intf bean = (RecordSource_rix4rk_Intf)ivw.getBean();
      int oldMethodState = bean.__WL_getMethodState();
      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        bean.lock(fromJSPEdit);
      } catch (Throwable th) {
        throwable = th;
      } finally {
        bean.__WL_setMethodState(oldMethodState);
        AllowedMethodsHelper.popBean();
      } 
      boolean txRetry = false;
      try {
        txRetry = super.__WL_postInvokeTxRetry(ivw, throwable);
      } catch (Throwable th) {
        throwable = th;
        txRetry = false;
      } 
      if (!txRetry) {
        try {
          super.__WL_postInvokeCleanup(ivw, throwable);
        } catch (Exception cxcpt) {
          if (cxcpt instanceof javax.ejb.EJBException)
            throw (javax.ejb.EJBException)cxcpt; 
          if (cxcpt instanceof com.garderen.cms.client.common.CMSException)
            throw (com.garderen.cms.client.common.CMSException)cxcpt; 
          throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.RecordSourceAuth.lock():" + EOL + StackTraceUtils.throwable2StackTrace(cxcpt), cxcpt);
        } 
        return;
      } 
    } while (true);
  }
  
  /**
   * Forwards the one-argument setBundle. The bundle reference is passed both in the context array
   * and to the bean, and this class does not copy it first.
   */
  public void setBundle(CMSObjectBundle bundle) throws CMSException {
    Throwable throwable = null;
    Object infHolder = null;
    MethodDescriptor md = md_eo_setBundle_com_garderen_cms_client_common_CMSObjectBundle;
    InvocationWrapper ivw = super.__WL_preInvoke(md_eo_setBundle_com_garderen_cms_client_common_CMSObjectBundle, new EJBContextHandler(md_eo_setBundle_com_garderen_cms_client_common_CMSObjectBundle, new Object[] { bundle }));
    int txRetryCount = 0;
    do {
      RecordSource_rix4rk_Intf bean = (RecordSource_rix4rk_Intf)ivw.getBean();
      int oldMethodState = bean.__WL_getMethodState();
      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        bean.setBundle(bundle);
      } catch (Throwable th) {
        throwable = th;
      } finally {
        bean.__WL_setMethodState(oldMethodState);
        AllowedMethodsHelper.popBean();
      } 
      boolean txRetry = false;
      try {
        txRetry = super.__WL_postInvokeTxRetry(ivw, throwable);
      } catch (Throwable th) {
        throwable = th;
        txRetry = false;
      } 
      if (!txRetry) {
        try {
          super.__WL_postInvokeCleanup(ivw, throwable);
        } catch (Exception cxcpt) {
          if (cxcpt instanceof javax.ejb.EJBException)
            throw (javax.ejb.EJBException)cxcpt; 
          if (cxcpt instanceof com.garderen.cms.client.common.CMSException)
            throw (com.garderen.cms.client.common.CMSException)cxcpt; 
          throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.RecordSourceAuth.setBundle():" + EOL + StackTraceUtils.throwable2StackTrace(cxcpt), cxcpt);
        } 
        return;
      } 
    } while (true);
  }
  
  /**
   * Forwards removeTaxonomyAssociations with the same two-argument shape and exception mapping as
   * addTaxonomyAssociations, differing only in descriptor and the method called on the bean.
   */
  public void removeTaxonomyAssociations(ObjectId[] tgtObjectIds, String categoryObjectId) throws CMSException {
    Throwable throwable = null;
    Object infHolder = null;
    MethodDescriptor md = md_eo_removeTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdS;
    InvocationWrapper ivw = super.__WL_preInvoke(md_eo_removeTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdS, new EJBContextHandler(md_eo_removeTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdS, new Object[] { tgtObjectIds, categoryObjectId }));
    int txRetryCount = 0;
    do {
      RecordSource_rix4rk_Intf bean = (RecordSource_rix4rk_Intf)ivw.getBean();
      int oldMethodState = bean.__WL_getMethodState();
      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        bean.removeTaxonomyAssociations(tgtObjectIds, categoryObjectId);
      } catch (Throwable th) {
        throwable = th;
      } finally {
        bean.__WL_setMethodState(oldMethodState);
        AllowedMethodsHelper.popBean();
      } 
      boolean txRetry = false;
      try {
        txRetry = super.__WL_postInvokeTxRetry(ivw, throwable);
      } catch (Throwable th) {
        throwable = th;
        txRetry = false;
      } 
      if (!txRetry) {
        try {
          super.__WL_postInvokeCleanup(ivw, throwable);
        } catch (Exception cxcpt) {
          if (cxcpt instanceof javax.ejb.EJBException)
            throw (javax.ejb.EJBException)cxcpt; 
          if (cxcpt instanceof com.garderen.cms.client.common.CMSException)
            throw (com.garderen.cms.client.common.CMSException)cxcpt; 
          throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.RecordSourceAuth.removeTaxonomyAssociations():" + EOL + StackTraceUtils.throwable2StackTrace(cxcpt), cxcpt);
        } 
        return;
      } 
    } while (true);
  }
  
  /**
   * Forwards setBundle with the suppressEvents flag. The descriptor differs from the one-argument
   * setBundle, and the argument array holds the bundle followed by the boxed flag.
   */
  public void setBundle(CMSObjectBundle bundle, boolean suppressEvents) throws CMSException {
    Throwable throwable = null;
    Object infHolder = null;
    MethodDescriptor md = md_eo_setBundle_com_garderen_cms_client_common_CMSObjectBundleb;
    InvocationWrapper ivw = super.__WL_preInvoke(md_eo_setBundle_com_garderen_cms_client_common_CMSObjectBundleb, new EJBContextHandler(md_eo_setBundle_com_garderen_cms_client_common_CMSObjectBundleb, new Object[] { bundle, new Boolean(suppressEvents) }));
    int txRetryCount = 0;
    do {
      RecordSource_rix4rk_Intf bean = (RecordSource_rix4rk_Intf)ivw.getBean();
      int oldMethodState = bean.__WL_getMethodState();
      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        bean.setBundle(bundle, suppressEvents);
      } catch (Throwable th) {
        throwable = th;
      } finally {
        bean.__WL_setMethodState(oldMethodState);
        AllowedMethodsHelper.popBean();
      } 
      boolean txRetry = false;
      try {
        txRetry = super.__WL_postInvokeTxRetry(ivw, throwable);
      } catch (Throwable th) {
        throwable = th;
        txRetry = false;
      } 
      if (!txRetry) {
        try {
          super.__WL_postInvokeCleanup(ivw, throwable);
        } catch (Exception cxcpt) {
          if (cxcpt instanceof javax.ejb.EJBException)
            throw (javax.ejb.EJBException)cxcpt; 
          if (cxcpt instanceof com.garderen.cms.client.common.CMSException)
            throw (com.garderen.cms.client.common.CMSException)cxcpt; 
          throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.RecordSourceAuth.setBundle():" + EOL + StackTraceUtils.throwable2StackTrace(cxcpt), cxcpt);
        } 
        return;
      } 
    } while (true);
  }
  
  /**
   * Returns the bean's CMSObjectBundle for the given flags. The flags object is passed through
   * unchanged, and retValue starts at null, so a failure that cleanup does not turn into an
   * exception yields null.
   */
  public CMSObjectBundle getBundle(CMSObjectBundleFlags flags) throws CMSException {
    Throwable throwable = null;
    Object infHolder = null;
    MethodDescriptor md = md_eo_getBundle_com_garderen_cms_client_common_CMSObjectBundleFlags;
    InvocationWrapper ivw = super.__WL_preInvoke(md_eo_getBundle_com_garderen_cms_client_common_CMSObjectBundleFlags, new EJBContextHandler(md_eo_getBundle_com_garderen_cms_client_common_CMSObjectBundleFlags, new Object[] { flags }));
    CMSObjectBundle retValue = null;
    int txRetryCount = 0;
    do {
      RecordSource_rix4rk_Intf bean = (RecordSource_rix4rk_Intf)ivw.getBean();
      int oldMethodState = bean.__WL_getMethodState();
      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        // Assigned only when the bean returns normally. A throwing attempt leaves the value from
        // any earlier attempt in place.
        retValue = bean.getBundle(flags);
      } catch (Throwable th) {
        throwable = th;
      } finally {
        bean.__WL_setMethodState(oldMethodState);
        AllowedMethodsHelper.popBean();
      } 
      boolean txRetry = false;
      try {
        txRetry = super.__WL_postInvokeTxRetry(ivw, throwable);
      } catch (Throwable th) {
        throwable = th;
        txRetry = false;
      } 
      if (!txRetry) {
        try {
          super.__WL_postInvokeCleanup(ivw, throwable);
        } catch (Exception cxcpt) {
          if (cxcpt instanceof javax.ejb.EJBException)
            throw (javax.ejb.EJBException)cxcpt; 
          if (cxcpt instanceof com.garderen.cms.client.common.CMSException)
            throw (com.garderen.cms.client.common.CMSException)cxcpt; 
          throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.RecordSourceAuth.getBundle():" + EOL + StackTraceUtils.throwable2StackTrace(cxcpt), cxcpt);
        } 
        return retValue;
      } 
    } while (true);
  }
  
  /**
   * Forwards addDefaultDeploymentType. The argument array keeps the order objectType,
   * deploymentRepositoryId, previewRepositoryId, matching the order in which the bean receives
   * them.
   */
  public void addDefaultDeploymentType(CMSObjectType objectType, String deploymentRepositoryId, String previewRepositoryId) throws CMSException {
    Throwable throwable = null;
    Object infHolder = null;
    MethodDescriptor md = md_eo_addDefaultDeploymentType_com_garderen_cms_client_common_CMSObjectTypeSS;
    InvocationWrapper ivw = super.__WL_preInvoke(md_eo_addDefaultDeploymentType_com_garderen_cms_client_common_CMSObjectTypeSS, new EJBContextHandler(md_eo_addDefaultDeploymentType_com_garderen_cms_client_common_CMSObjectTypeSS, new Object[] { objectType, deploymentRepositoryId, previewRepositoryId }));
    int txRetryCount = 0;
    do {
      RecordSource_rix4rk_Intf bean = (RecordSource_rix4rk_Intf)ivw.getBean();
      int oldMethodState = bean.__WL_getMethodState();
      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        bean.addDefaultDeploymentType(objectType, deploymentRepositoryId, previewRepositoryId);
      } catch (Throwable th) {
        throwable = th;
      } finally {
        bean.__WL_setMethodState(oldMethodState);
        AllowedMethodsHelper.popBean();
      } 
      boolean txRetry = false;
      try {
        txRetry = super.__WL_postInvokeTxRetry(ivw, throwable);
      } catch (Throwable th) {
        throwable = th;
        txRetry = false;
      } 
      if (!txRetry) {
        try {
          super.__WL_postInvokeCleanup(ivw, throwable);
        } catch (Exception cxcpt) {
          if (cxcpt instanceof javax.ejb.EJBException)
            throw (javax.ejb.EJBException)cxcpt; 
          if (cxcpt instanceof com.garderen.cms.client.common.CMSException)
            throw (com.garderen.cms.client.common.CMSException)cxcpt; 
          throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.RecordSourceAuth.addDefaultDeploymentType():" + EOL + StackTraceUtils.throwable2StackTrace(cxcpt), cxcpt);
        } 
        return;
      } 
    } while (true);
  }
  
  /**
   * Forwards addSnapshotLabel with the snapshot ObjectId and label text. It returns nothing, so
   * success and failure show only as whether an exception reaches the caller.
   */
  public void addSnapshotLabel(ObjectId snapshotId, String labelText) throws CMSException {
    Throwable throwable = null;
    Object infHolder = null;
    MethodDescriptor md = md_eo_addSnapshotLabel_com_garderen_cms_client_common_ObjectIdS;
    InvocationWrapper ivw = super.__WL_preInvoke(md_eo_addSnapshotLabel_com_garderen_cms_client_common_ObjectIdS, new EJBContextHandler(md_eo_addSnapshotLabel_com_garderen_cms_client_common_ObjectIdS, new Object[] { snapshotId, labelText }));
    int txRetryCount = 0;
    do {
      RecordSource_rix4rk_Intf bean = (RecordSource_rix4rk_Intf)ivw.getBean();
      int oldMethodState = bean.__WL_getMethodState();
      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        bean.addSnapshotLabel(snapshotId, labelText);
      } catch (Throwable th) {
        throwable = th;
      } finally {
        bean.__WL_setMethodState(oldMethodState);
        AllowedMethodsHelper.popBean();
      } 
      boolean txRetry = false;
      try {
        txRetry = super.__WL_postInvokeTxRetry(ivw, throwable);
      } catch (Throwable th) {
        throwable = th;
        txRetry = false;
      } 
      if (!txRetry) {
        try {
          super.__WL_postInvokeCleanup(ivw, throwable);
        } catch (Exception cxcpt) {
          if (cxcpt instanceof javax.ejb.EJBException)
            throw (javax.ejb.EJBException)cxcpt; 
          if (cxcpt instanceof com.garderen.cms.client.common.CMSException)
            throw (com.garderen.cms.client.common.CMSException)cxcpt; 
          throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.RecordSourceAuth.addSnapshotLabel():" + EOL + StackTraceUtils.throwable2StackTrace(cxcpt), cxcpt);
        } 
        return;
      } 
    } while (true);
  }
  
  /**
   * Forwards deleteSnapshot(String). This overload shares its wrapped error text with the ObjectId
   * version, so the stack trace is needed to tell them apart.
   */
  public void deleteSnapshot(String labelText) throws CMSException {
    Throwable throwable = null;
    Object infHolder = null;
    MethodDescriptor md = md_eo_deleteSnapshot_S;
    InvocationWrapper ivw = super.__WL_preInvoke(md_eo_deleteSnapshot_S, new EJBContextHandler(md_eo_deleteSnapshot_S, new Object[] { labelText }));
    int txRetryCount = 0;
    do {
      RecordSource_rix4rk_Intf bean = (RecordSource_rix4rk_Intf)ivw.getBean();
      int oldMethodState = bean.__WL_getMethodState();
      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        bean.deleteSnapshot(labelText);
      } catch (Throwable th) {
        throwable = th;
      } finally {
        bean.__WL_setMethodState(oldMethodState);
        AllowedMethodsHelper.popBean();
      } 
      boolean txRetry = false;
      try {
        txRetry = super.__WL_postInvokeTxRetry(ivw, throwable);
      } catch (Throwable th) {
        throwable = th;
        txRetry = false;
      } 
      if (!txRetry) {
        try {
          super.__WL_postInvokeCleanup(ivw, throwable);
        } catch (Exception cxcpt) {
          if (cxcpt instanceof javax.ejb.EJBException)
            throw (javax.ejb.EJBException)cxcpt; 
          if (cxcpt instanceof com.garderen.cms.client.common.CMSException)
            throw (com.garderen.cms.client.common.CMSException)cxcpt; 
          throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.RecordSourceAuth.deleteSnapshot():" + EOL + StackTraceUtils.throwable2StackTrace(cxcpt), cxcpt);
        } 
        return;
      } 
    } while (true);
  }
  
  /**
   * Returns the bean's int result for addNote. Because retValue starts at 0, a bean failure that
   * __WL_postInvokeCleanup does not rethrow makes this method return 0.
   */
  public int addNote(String text) throws CMSException {
    Throwable throwable = null;
    Object infHolder = null;
    MethodDescriptor md = md_eo_addNote_S;
    InvocationWrapper ivw = super.__WL_preInvoke(md_eo_addNote_S, new EJBContextHandler(md_eo_addNote_S, new Object[] { text }));
    int retValue = 0;
    int txRetryCount = 0;
    do {
      RecordSource_rix4rk_Intf bean = (RecordSource_rix4rk_Intf)ivw.getBean();
      int oldMethodState = bean.__WL_getMethodState();
      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        // On a retry this assignment runs again, and the returned int is the one from the last
        // attempt that completed normally.
        retValue = bean.addNote(text);
      } catch (Throwable th) {
        throwable = th;
      } finally {
        bean.__WL_setMethodState(oldMethodState);
        AllowedMethodsHelper.popBean();
      } 
      boolean txRetry = false;
      try {
        txRetry = super.__WL_postInvokeTxRetry(ivw, throwable);
      } catch (Throwable th) {
        throwable = th;
        txRetry = false;
      } 
      if (!txRetry) {
        try {
          super.__WL_postInvokeCleanup(ivw, throwable);
        } catch (Exception cxcpt) {
          if (cxcpt instanceof javax.ejb.EJBException)
            throw (javax.ejb.EJBException)cxcpt; 
          if (cxcpt instanceof com.garderen.cms.client.common.CMSException)
            throw (com.garderen.cms.client.common.CMSException)cxcpt; 
          throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.RecordSourceAuth.addNote():" + EOL + StackTraceUtils.throwable2StackTrace(cxcpt), cxcpt);
        } 
        return retValue;
      } 
    } while (true);
  }
  
  /**
   * Forwards restoreSnapshot(ObjectId), the single-argument ObjectId form among the four
   * restoreSnapshot overloads, each with its own descriptor.
   */
  public void restoreSnapshot(ObjectId snapshotId) throws CMSException {
    Throwable throwable = null;
    Object infHolder = null;
    MethodDescriptor md = md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectId;
    InvocationWrapper ivw = super.__WL_preInvoke(md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectId, new EJBContextHandler(md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectId, new Object[] { snapshotId }));
    int txRetryCount = 0;
    do {
      RecordSource_rix4rk_Intf bean = (RecordSource_rix4rk_Intf)ivw.getBean();
      int oldMethodState = bean.__WL_getMethodState();
      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        bean.restoreSnapshot(snapshotId);
      } catch (Throwable th) {
        throwable = th;
      } finally {
        bean.__WL_setMethodState(oldMethodState);
        AllowedMethodsHelper.popBean();
      } 
      boolean txRetry = false;
      try {
        txRetry = super.__WL_postInvokeTxRetry(ivw, throwable);
      } catch (Throwable th) {
        throwable = th;
        txRetry = false;
      } 
      if (!txRetry) {
        try {
          super.__WL_postInvokeCleanup(ivw, throwable);
        } catch (Exception cxcpt) {
          if (cxcpt instanceof javax.ejb.EJBException)
            throw (javax.ejb.EJBException)cxcpt; 
          if (cxcpt instanceof com.garderen.cms.client.common.CMSException)
            throw (com.garderen.cms.client.common.CMSException)cxcpt; 
          throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.RecordSourceAuth.restoreSnapshot():" + EOL + StackTraceUtils.throwable2StackTrace(cxcpt), cxcpt);
        } 
        return;
      } 
    } while (true);
  }
  
  /**
   * Forwards remove(boolean) to the bean through the full retry loop. This differs from the
   * no-argument remove() near the end of the class, which hands off to the superclass and declares
   * RemoveException instead of CMSException.
   */
  public void remove(boolean isGlobal) throws CMSException {
    Throwable throwable = null;
    Object infHolder = null;
    MethodDescriptor md = md_eo_remove_b;
    InvocationWrapper ivw = super.__WL_preInvoke(md_eo_remove_b, new EJBContextHandler(md_eo_remove_b, new Object[] { new Boolean(isGlobal) }));
    int txRetryCount = 0;
    do {
      RecordSource_rix4rk_Intf bean = (RecordSource_rix4rk_Intf)ivw.getBean();
      int oldMethodState = bean.__WL_getMethodState();
      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        bean.remove(isGlobal);
      } catch (Throwable th) {
        throwable = th;
      } finally {
        bean.__WL_setMethodState(oldMethodState);
        AllowedMethodsHelper.popBean();
      } 
      boolean txRetry = false;
      try {
        txRetry = super.__WL_postInvokeTxRetry(ivw, throwable);
      } catch (Throwable th) {
        throwable = th;
        txRetry = false;
      } 
      if (!txRetry) {
        try {
          super.__WL_postInvokeCleanup(ivw, throwable);
        } catch (Exception cxcpt) {
          if (cxcpt instanceof javax.ejb.EJBException)
            throw (javax.ejb.EJBException)cxcpt; 
          if (cxcpt instanceof com.garderen.cms.client.common.CMSException)
            throw (com.garderen.cms.client.common.CMSException)cxcpt; 
          // The wrapped message here reads remove() even though this is the boolean overload. The
          // stack trace is what shows which remove was running.
          throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.RecordSourceAuth.remove():" + EOL + StackTraceUtils.throwable2StackTrace(cxcpt), cxcpt);
        } 
        return;
      } 
    } while (true);
  }
  
  /**
   * Returns the bean's String array from getPrimaryKeys. It starts as null, and on a retry it
   * holds the array from the final attempt.
   */
  public String[] getPrimaryKeys() throws CMSException {
    Throwable throwable = null;
    Object infHolder = null;
    MethodDescriptor md = md_eo_getPrimaryKeys;
    InvocationWrapper ivw = super.__WL_preInvoke(md_eo_getPrimaryKeys, new EJBContextHandler(md_eo_getPrimaryKeys, new Object[0]));
    String[] retValue = null;
    int txRetryCount = 0;
    do {
      RecordSource_rix4rk_Intf bean = (RecordSource_rix4rk_Intf)ivw.getBean();
      int oldMethodState = bean.__WL_getMethodState();
      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        retValue = bean.getPrimaryKeys();
      } catch (Throwable th) {
        throwable = th;
      } finally {
        bean.__WL_setMethodState(oldMethodState);
        AllowedMethodsHelper.popBean();
      } 
      boolean txRetry = false;
      try {
        txRetry = super.__WL_postInvokeTxRetry(ivw, throwable);
      } catch (Throwable th) {
        throwable = th;
        txRetry = false;
      } 
      if (!txRetry) {
        try {
          super.__WL_postInvokeCleanup(ivw, throwable);
        } catch (Exception cxcpt) {
          if (cxcpt instanceof javax.ejb.EJBException)
            throw (javax.ejb.EJBException)cxcpt; 
          if (cxcpt instanceof com.garderen.cms.client.common.CMSException)
            throw (com.garderen.cms.client.common.CMSException)cxcpt; 
          throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.RecordSourceAuth.getPrimaryKeys():" + EOL + StackTraceUtils.throwable2StackTrace(cxcpt), cxcpt);
        } 
        return retValue;
      } 
    } while (true);
  }
  
  /**
   * Forwards replaceNote. Example: replaceNote(7, text) boxes the id, so EJBContextHandler
   * receives an Integer holding 7 followed by the text, while the bean gets the primitive 7.
   */
  public void replaceNote(int noteId, String text) throws CMSException {
    Throwable throwable = null;
    Object infHolder = null;
    MethodDescriptor md = md_eo_replaceNote_iS;
    InvocationWrapper ivw = super.__WL_preInvoke(md_eo_replaceNote_iS, new EJBContextHandler(md_eo_replaceNote_iS, new Object[] { new Integer(noteId), text }));
    int txRetryCount = 0;
    do {
      RecordSource_rix4rk_Intf bean = (RecordSource_rix4rk_Intf)ivw.getBean();
      int oldMethodState = bean.__WL_getMethodState();
      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        bean.replaceNote(noteId, text);
      } catch (Throwable th) {
        throwable = th;
      } finally {
        bean.__WL_setMethodState(oldMethodState);
        AllowedMethodsHelper.popBean();
      } 
      boolean txRetry = false;
      try {
        txRetry = super.__WL_postInvokeTxRetry(ivw, throwable);
      } catch (Throwable th) {
        throwable = th;
        txRetry = false;
      } 
      if (!txRetry) {
        try {
          super.__WL_postInvokeCleanup(ivw, throwable);
        } catch (Exception cxcpt) {
          if (cxcpt instanceof javax.ejb.EJBException)
            throw (javax.ejb.EJBException)cxcpt; 
          if (cxcpt instanceof com.garderen.cms.client.common.CMSException)
            throw (com.garderen.cms.client.common.CMSException)cxcpt; 
          throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.RecordSourceAuth.replaceNote():" + EOL + StackTraceUtils.throwable2StackTrace(cxcpt), cxcpt);
        } 
        return;
      } 
    } while (true);
  }
  
  /**
   * Forwards the objectUpdated overload that takes an ObjectChangeDescriptor. The descriptor
   * object is passed through unchanged and is not checked for null here.
   */
  public void objectUpdated(ObjectChangeDescriptor changeDescriptor) throws CMSException {
    Throwable throwable = null;
    Object infHolder = null;
    MethodDescriptor md = md_eo_objectUpdated_com_garderen_cms_client_common_ObjectChangeDescriptor;
    InvocationWrapper ivw = super.__WL_preInvoke(md_eo_objectUpdated_com_garderen_cms_client_common_ObjectChangeDescriptor, new EJBContextHandler(md_eo_objectUpdated_com_garderen_cms_client_common_ObjectChangeDescriptor, new Object[] { changeDescriptor }));
    int txRetryCount = 0;
    do {
      RecordSource_rix4rk_Intf bean = (RecordSource_rix4rk_Intf)ivw.getBean();
      int oldMethodState = bean.__WL_getMethodState();
      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        bean.objectUpdated(changeDescriptor);
      } catch (Throwable th) {
        throwable = th;
      } finally {
        bean.__WL_setMethodState(oldMethodState);
        AllowedMethodsHelper.popBean();
      } 
      boolean txRetry = false;
      try {
        txRetry = super.__WL_postInvokeTxRetry(ivw, throwable);
      } catch (Throwable th) {
        throwable = th;
        txRetry = false;
      } 
      if (!txRetry) {
        try {
          super.__WL_postInvokeCleanup(ivw, throwable);
        } catch (Exception cxcpt) {
          if (cxcpt instanceof javax.ejb.EJBException)
            throw (javax.ejb.EJBException)cxcpt; 
          if (cxcpt instanceof com.garderen.cms.client.common.CMSException)
            throw (com.garderen.cms.client.common.CMSException)cxcpt; 
          throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.RecordSourceAuth.objectUpdated():" + EOL + StackTraceUtils.throwable2StackTrace(cxcpt), cxcpt);
        } 
        return;
      } 
    } while (true);
  }
  
  /**
   * Forwards restoreSnapshot(String, boolean). The label text and the boxed strict flag form the
   * context array, in that order.
   */
  public void restoreSnapshot(String labelText, boolean strict) throws CMSException {
    Throwable throwable = null;
    Object infHolder = null;
    MethodDescriptor md = md_eo_restoreSnapshot_Sb;
    InvocationWrapper ivw = super.__WL_preInvoke(md_eo_restoreSnapshot_Sb, new EJBContextHandler(md_eo_restoreSnapshot_Sb, new Object[] { labelText, new Boolean(strict) }));
    int txRetryCount = 0;
    do {
      RecordSource_rix4rk_Intf bean = (RecordSource_rix4rk_Intf)ivw.getBean();
      int oldMethodState = bean.__WL_getMethodState();
      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        bean.restoreSnapshot(labelText, strict);
      } catch (Throwable th) {
        throwable = th;
      } finally {
        bean.__WL_setMethodState(oldMethodState);
        AllowedMethodsHelper.popBean();
      } 
      boolean txRetry = false;
      try {
        txRetry = super.__WL_postInvokeTxRetry(ivw, throwable);
      } catch (Throwable th) {
        throwable = th;
        txRetry = false;
      } 
      if (!txRetry) {
        try {
          super.__WL_postInvokeCleanup(ivw, throwable);
        } catch (Exception cxcpt) {
          if (cxcpt instanceof javax.ejb.EJBException)
            throw (javax.ejb.EJBException)cxcpt; 
          if (cxcpt instanceof com.garderen.cms.client.common.CMSException)
            throw (com.garderen.cms.client.common.CMSException)cxcpt; 
          throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.RecordSourceAuth.restoreSnapshot():" + EOL + StackTraceUtils.throwable2StackTrace(cxcpt), cxcpt);
        } 
        return;
      } 
    } while (true);
  }
  
  /**
   * Returns the ObjectId produced by the bean's createSnapshot(String). It starts as null, so null
   * comes back if an attempt fails without cleanup raising an exception.
   */
  public ObjectId createSnapshot(String labelText) throws CMSException {
    Throwable throwable = null;
    Object infHolder = null;
    MethodDescriptor md = md_eo_createSnapshot_S;
    InvocationWrapper ivw = super.__WL_preInvoke(md_eo_createSnapshot_S, new EJBContextHandler(md_eo_createSnapshot_S, new Object[] { labelText }));
    ObjectId retValue = null;
    int txRetryCount = 0;
    do {
      RecordSource_rix4rk_Intf bean = (RecordSource_rix4rk_Intf)ivw.getBean();
      int oldMethodState = bean.__WL_getMethodState();
      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        retValue = bean.createSnapshot(labelText);
      } catch (Throwable th) {
        throwable = th;
      } finally {
        bean.__WL_setMethodState(oldMethodState);
        AllowedMethodsHelper.popBean();
      } 
      boolean txRetry = false;
      try {
        txRetry = super.__WL_postInvokeTxRetry(ivw, throwable);
      } catch (Throwable th) {
        throwable = th;
        txRetry = false;
      } 
      if (!txRetry) {
        try {
          super.__WL_postInvokeCleanup(ivw, throwable);
        } catch (Exception cxcpt) {
          if (cxcpt instanceof javax.ejb.EJBException)
            throw (javax.ejb.EJBException)cxcpt; 
          if (cxcpt instanceof com.garderen.cms.client.common.CMSException)
            throw (com.garderen.cms.client.common.CMSException)cxcpt; 
          throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.RecordSourceAuth.createSnapshot():" + EOL + StackTraceUtils.throwable2StackTrace(cxcpt), cxcpt);
        } 
        return retValue;
      } 
    } while (true);
  }
  
  /**
   * Forwards restoreSnapshot(String). It uses its own descriptor, separate from the two-argument
   * String form, even though both wrapped error messages read the same.
   */
  public void restoreSnapshot(String labelText) throws CMSException {
    Throwable throwable = null;
    Object infHolder = null;
    MethodDescriptor md = md_eo_restoreSnapshot_S;
    InvocationWrapper ivw = super.__WL_preInvoke(md_eo_restoreSnapshot_S, new EJBContextHandler(md_eo_restoreSnapshot_S, new Object[] { labelText }));
    int txRetryCount = 0;
    do {
      RecordSource_rix4rk_Intf bean = (RecordSource_rix4rk_Intf)ivw.getBean();
      int oldMethodState = bean.__WL_getMethodState();
      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        bean.restoreSnapshot(labelText);
      } catch (Throwable th) {
        throwable = th;
      } finally {
        bean.__WL_setMethodState(oldMethodState);
        AllowedMethodsHelper.popBean();
      } 
      boolean txRetry = false;
      try {
        txRetry = super.__WL_postInvokeTxRetry(ivw, throwable);
      } catch (Throwable th) {
        throwable = th;
        txRetry = false;
      } 
      if (!txRetry) {
        try {
          super.__WL_postInvokeCleanup(ivw, throwable);
        } catch (Exception cxcpt) {
          if (cxcpt instanceof javax.ejb.EJBException)
            throw (javax.ejb.EJBException)cxcpt; 
          if (cxcpt instanceof com.garderen.cms.client.common.CMSException)
            throw (com.garderen.cms.client.common.CMSException)cxcpt; 
          throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.RecordSourceAuth.restoreSnapshot():" + EOL + StackTraceUtils.throwable2StackTrace(cxcpt), cxcpt);
        } 
        return;
      } 
    } while (true);
  }
  
  /**
   * Forwards removeSnapshotLabel with the label text. It follows the same attempt loop and
   * exception mapping as addSnapshotLabel.
   */
  public void removeSnapshotLabel(String labelText) throws CMSException {
    Throwable throwable = null;
    Object infHolder = null;
    MethodDescriptor md = md_eo_removeSnapshotLabel_S;
    InvocationWrapper ivw = super.__WL_preInvoke(md_eo_removeSnapshotLabel_S, new EJBContextHandler(md_eo_removeSnapshotLabel_S, new Object[] { labelText }));
    int txRetryCount = 0;
    do {
      RecordSource_rix4rk_Intf bean = (RecordSource_rix4rk_Intf)ivw.getBean();
      int oldMethodState = bean.__WL_getMethodState();
      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        bean.removeSnapshotLabel(labelText);
      } catch (Throwable th) {
        throwable = th;
      } finally {
        bean.__WL_setMethodState(oldMethodState);
        AllowedMethodsHelper.popBean();
      } 
      boolean txRetry = false;
      try {
        txRetry = super.__WL_postInvokeTxRetry(ivw, throwable);
      } catch (Throwable th) {
        throwable = th;
        txRetry = false;
      } 
      if (!txRetry) {
        try {
          super.__WL_postInvokeCleanup(ivw, throwable);
        } catch (Exception cxcpt) {
          if (cxcpt instanceof javax.ejb.EJBException)
            throw (javax.ejb.EJBException)cxcpt; 
          if (cxcpt instanceof com.garderen.cms.client.common.CMSException)
            throw (com.garderen.cms.client.common.CMSException)cxcpt; 
          throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.RecordSourceAuth.removeSnapshotLabel():" + EOL + StackTraceUtils.throwable2StackTrace(cxcpt), cxcpt);
        } 
        return;
      } 
    } while (true);
  }
  
  /**
   * Forwards addSnapshotComment. The argument array holds the snapshot ObjectId followed by the
   * comment text.
   */
  public void addSnapshotComment(ObjectId snapshotId, String commentText) throws CMSException {
    Throwable throwable = null;
    Object infHolder = null;
    MethodDescriptor md = md_eo_addSnapshotComment_com_garderen_cms_client_common_ObjectIdS;
    InvocationWrapper ivw = super.__WL_preInvoke(md_eo_addSnapshotComment_com_garderen_cms_client_common_ObjectIdS, new EJBContextHandler(md_eo_addSnapshotComment_com_garderen_cms_client_common_ObjectIdS, new Object[] { snapshotId, commentText }));
    int txRetryCount = 0;
    do {
      RecordSource_rix4rk_Intf bean = (RecordSource_rix4rk_Intf)ivw.getBean();
      int oldMethodState = bean.__WL_getMethodState();
      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        bean.addSnapshotComment(snapshotId, commentText);
      } catch (Throwable th) {
        throwable = th;
      } finally {
        bean.__WL_setMethodState(oldMethodState);
        AllowedMethodsHelper.popBean();
      } 
      boolean txRetry = false;
      try {
        txRetry = super.__WL_postInvokeTxRetry(ivw, throwable);
      } catch (Throwable th) {
        throwable = th;
        txRetry = false;
      } 
      if (!txRetry) {
        try {
          super.__WL_postInvokeCleanup(ivw, throwable);
        } catch (Exception cxcpt) {
          if (cxcpt instanceof javax.ejb.EJBException)
            throw (javax.ejb.EJBException)cxcpt; 
          if (cxcpt instanceof com.garderen.cms.client.common.CMSException)
            throw (com.garderen.cms.client.common.CMSException)cxcpt; 
          throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.RecordSourceAuth.addSnapshotComment():" + EOL + StackTraceUtils.throwable2StackTrace(cxcpt), cxcpt);
        } 
        return;
      } 
    } while (true);
  }
  
  /**
   * Forwards removeAllTaxonomyAssociations. It takes no arguments, so EJBContextHandler receives
   * Object[0].
   */
  public void removeAllTaxonomyAssociations() throws CMSException {
    Throwable throwable = null;
    Object infHolder = null;
    MethodDescriptor md = md_eo_removeAllTaxonomyAssociations;
    InvocationWrapper ivw = super.__WL_preInvoke(md_eo_removeAllTaxonomyAssociations, new EJBContextHandler(md_eo_removeAllTaxonomyAssociations, new Object[0]));
    int txRetryCount = 0;
    do {
      RecordSource_rix4rk_Intf bean = (RecordSource_rix4rk_Intf)ivw.getBean();
      int oldMethodState = bean.__WL_getMethodState();
      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        bean.removeAllTaxonomyAssociations();
      } catch (Throwable th) {
        throwable = th;
      } finally {
        bean.__WL_setMethodState(oldMethodState);
        AllowedMethodsHelper.popBean();
      } 
      boolean txRetry = false;
      try {
        txRetry = super.__WL_postInvokeTxRetry(ivw, throwable);
      } catch (Throwable th) {
        throwable = th;
        txRetry = false;
      } 
      if (!txRetry) {
        try {
          super.__WL_postInvokeCleanup(ivw, throwable);
        } catch (Exception cxcpt) {
          if (cxcpt instanceof javax.ejb.EJBException)
            throw (javax.ejb.EJBException)cxcpt; 
          if (cxcpt instanceof com.garderen.cms.client.common.CMSException)
            throw (com.garderen.cms.client.common.CMSException)cxcpt; 
          throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.RecordSourceAuth.removeAllTaxonomyAssociations():" + EOL + StackTraceUtils.throwable2StackTrace(cxcpt), cxcpt);
        } 
        return;
      } 
    } while (true);
  }
  
  /**
   * Returns the ObjectId from the bean's two-String createLabelledSnapshot. The single-String
   * overload further down uses a separate descriptor.
   */
  public ObjectId createLabelledSnapshot(String labelText, String commentText) throws CMSException {
    Throwable throwable = null;
    Object infHolder = null;
    MethodDescriptor md = md_eo_createLabelledSnapshot_SS;
    InvocationWrapper ivw = super.__WL_preInvoke(md_eo_createLabelledSnapshot_SS, new EJBContextHandler(md_eo_createLabelledSnapshot_SS, new Object[] { labelText, commentText }));
    ObjectId retValue = null;
    int txRetryCount = 0;
    do {
      RecordSource_rix4rk_Intf bean = (RecordSource_rix4rk_Intf)ivw.getBean();
      int oldMethodState = bean.__WL_getMethodState();
      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        retValue = bean.createLabelledSnapshot(labelText, commentText);
      } catch (Throwable th) {
        throwable = th;
      } finally {
        bean.__WL_setMethodState(oldMethodState);
        AllowedMethodsHelper.popBean();
      } 
      boolean txRetry = false;
      try {
        txRetry = super.__WL_postInvokeTxRetry(ivw, throwable);
      } catch (Throwable th) {
        throwable = th;
        txRetry = false;
      } 
      if (!txRetry) {
        try {
          super.__WL_postInvokeCleanup(ivw, throwable);
        } catch (Exception cxcpt) {
          if (cxcpt instanceof javax.ejb.EJBException)
            throw (javax.ejb.EJBException)cxcpt; 
          if (cxcpt instanceof com.garderen.cms.client.common.CMSException)
            throw (com.garderen.cms.client.common.CMSException)cxcpt; 
          throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.RecordSourceAuth.createLabelledSnapshot():" + EOL + StackTraceUtils.throwable2StackTrace(cxcpt), cxcpt);
        } 
        return retValue;
      } 
    } while (true);
  }
  
  /**
   * Returns the bean's boolean answer. retValue starts as false, so a bean failure that cleanup
   * does not rethrow is reported to the caller as false rather than as an exception.
   */
  public boolean canModifyTaxonomyAssociations() throws CMSException {
    Throwable throwable = null;
    Object infHolder = null;
    MethodDescriptor md = md_eo_canModifyTaxonomyAssociations;
    InvocationWrapper ivw = super.__WL_preInvoke(md_eo_canModifyTaxonomyAssociations, new EJBContextHandler(md_eo_canModifyTaxonomyAssociations, new Object[0]));
    boolean retValue = false;
    int txRetryCount = 0;
    do {
      RecordSource_rix4rk_Intf bean = (RecordSource_rix4rk_Intf)ivw.getBean();
      int oldMethodState = bean.__WL_getMethodState();
      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        // If an attempt is retried, this holds the answer from the last attempt that returned
        // normally.
        retValue = bean.canModifyTaxonomyAssociations();
      } catch (Throwable th) {
        throwable = th;
      } finally {
        bean.__WL_setMethodState(oldMethodState);
        AllowedMethodsHelper.popBean();
      } 
      boolean txRetry = false;
      try {
        txRetry = super.__WL_postInvokeTxRetry(ivw, throwable);
      } catch (Throwable th) {
        throwable = th;
        txRetry = false;
      } 
      if (!txRetry) {
        try {
          super.__WL_postInvokeCleanup(ivw, throwable);
        } catch (Exception cxcpt) {
          if (cxcpt instanceof javax.ejb.EJBException)
            throw (javax.ejb.EJBException)cxcpt; 
          if (cxcpt instanceof com.garderen.cms.client.common.CMSException)
            throw (com.garderen.cms.client.common.CMSException)cxcpt; 
          throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.RecordSourceAuth.canModifyTaxonomyAssociations():" + EOL + StackTraceUtils.throwable2StackTrace(cxcpt), cxcpt);
        } 
        return retValue;
      } 
    } while (true);
  }
  
  /**
   * Forwards synchronize. Example: synchronize(false, true) boxes the flags into an array holding
   * false then true. The bean receives the two primitives in the same order.
   */
  public void synchronize(boolean createObjectEvents, boolean contentObjectEvents) throws CMSException {
    Throwable throwable = null;
    Object infHolder = null;
    MethodDescriptor md = md_eo_synchronize_bb;
    InvocationWrapper ivw = super.__WL_preInvoke(md_eo_synchronize_bb, new EJBContextHandler(md_eo_synchronize_bb, new Object[] { new Boolean(createObjectEvents), new Boolean(contentObjectEvents) }));
    int txRetryCount = 0;
    do {
      RecordSource_rix4rk_Intf bean = (RecordSource_rix4rk_Intf)ivw.getBean();
      int oldMethodState = bean.__WL_getMethodState();
      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        bean.synchronize(createObjectEvents, contentObjectEvents);
      } catch (Throwable th) {
        throwable = th;
      } finally {
        bean.__WL_setMethodState(oldMethodState);
        AllowedMethodsHelper.popBean();
      } 
      boolean txRetry = false;
      try {
        txRetry = super.__WL_postInvokeTxRetry(ivw, throwable);
      } catch (Throwable th) {
        throwable = th;
        txRetry = false;
      } 
      if (!txRetry) {
        try {
          super.__WL_postInvokeCleanup(ivw, throwable);
        } catch (Exception cxcpt) {
          if (cxcpt instanceof javax.ejb.EJBException)
            throw (javax.ejb.EJBException)cxcpt; 
          if (cxcpt instanceof com.garderen.cms.client.common.CMSException)
            throw (com.garderen.cms.client.common.CMSException)cxcpt; 
          throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.RecordSourceAuth.synchronize():" + EOL + StackTraceUtils.throwable2StackTrace(cxcpt), cxcpt);
        } 
        return;
      } 
    } while (true);
  }
  
  /**
   * Forwards the single-boolean objectUpdated. Its descriptor is distinct from those of the
   * two-boolean, three-argument and ObjectChangeDescriptor overloads.
   */
  public void objectUpdated(boolean contentFired) throws CMSException {
    Throwable throwable = null;
    Object infHolder = null;
    MethodDescriptor md = md_eo_objectUpdated_b;
    InvocationWrapper ivw = super.__WL_preInvoke(md_eo_objectUpdated_b, new EJBContextHandler(md_eo_objectUpdated_b, new Object[] { new Boolean(contentFired) }));
    int txRetryCount = 0;
    do {
      RecordSource_rix4rk_Intf bean = (RecordSource_rix4rk_Intf)ivw.getBean();
      int oldMethodState = bean.__WL_getMethodState();
      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        bean.objectUpdated(contentFired);
      } catch (Throwable th) {
        throwable = th;
      } finally {
        bean.__WL_setMethodState(oldMethodState);
        AllowedMethodsHelper.popBean();
      } 
      boolean txRetry = false;
      try {
        txRetry = super.__WL_postInvokeTxRetry(ivw, throwable);
      } catch (Throwable th) {
        throwable = th;
        txRetry = false;
      } 
      if (!txRetry) {
        try {
          super.__WL_postInvokeCleanup(ivw, throwable);
        } catch (Exception cxcpt) {
          if (cxcpt instanceof javax.ejb.EJBException)
            throw (javax.ejb.EJBException)cxcpt; 
          if (cxcpt instanceof com.garderen.cms.client.common.CMSException)
            throw (com.garderen.cms.client.common.CMSException)cxcpt; 
          throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.RecordSourceAuth.objectUpdated():" + EOL + StackTraceUtils.throwable2StackTrace(cxcpt), cxcpt);
        } 
        return;
      } 
    } while (true);
  }
  
  /**
   * Forwards removeDefaultDeploymentType. It takes only the object type and the deployment
   * repository id, unlike addDefaultDeploymentType, which also takes a preview id.
   */
  public void removeDefaultDeploymentType(CMSObjectType objectType, String deploymentRepositoryId) throws CMSException {
    Throwable throwable = null;
    Object infHolder = null;
    MethodDescriptor md = md_eo_removeDefaultDeploymentType_com_garderen_cms_client_common_CMSObjectTypeS;
    InvocationWrapper ivw = super.__WL_preInvoke(md_eo_removeDefaultDeploymentType_com_garderen_cms_client_common_CMSObjectTypeS, new EJBContextHandler(md_eo_removeDefaultDeploymentType_com_garderen_cms_client_common_CMSObjectTypeS, new Object[] { objectType, deploymentRepositoryId }));
    int txRetryCount = 0;
    do {
      RecordSource_rix4rk_Intf bean = (RecordSource_rix4rk_Intf)ivw.getBean();
      int oldMethodState = bean.__WL_getMethodState();
      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        bean.removeDefaultDeploymentType(objectType, deploymentRepositoryId);
      } catch (Throwable th) {
        throwable = th;
      } finally {
        bean.__WL_setMethodState(oldMethodState);
        AllowedMethodsHelper.popBean();
      } 
      boolean txRetry = false;
      try {
        txRetry = super.__WL_postInvokeTxRetry(ivw, throwable);
      } catch (Throwable th) {
        throwable = th;
        txRetry = false;
      } 
      if (!txRetry) {
        try {
          super.__WL_postInvokeCleanup(ivw, throwable);
        } catch (Exception cxcpt) {
          if (cxcpt instanceof javax.ejb.EJBException)
            throw (javax.ejb.EJBException)cxcpt; 
          if (cxcpt instanceof com.garderen.cms.client.common.CMSException)
            throw (com.garderen.cms.client.common.CMSException)cxcpt; 
          throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.RecordSourceAuth.removeDefaultDeploymentType():" + EOL + StackTraceUtils.throwable2StackTrace(cxcpt), cxcpt);
        } 
        return;
      } 
    } while (true);
  }
  
  /**
   * Forwards removeNote. The int id is boxed with new Integer for the context array.
   */
  public void removeNote(int noteId) throws CMSException {
    Throwable throwable = null;
    Object infHolder = null;
    MethodDescriptor md = md_eo_removeNote_i;
    InvocationWrapper ivw = super.__WL_preInvoke(md_eo_removeNote_i, new EJBContextHandler(md_eo_removeNote_i, new Object[] { new Integer(noteId) }));
    int txRetryCount = 0;
    do {
      RecordSource_rix4rk_Intf bean = (RecordSource_rix4rk_Intf)ivw.getBean();
      int oldMethodState = bean.__WL_getMethodState();
      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        bean.removeNote(noteId);
      } catch (Throwable th) {
        throwable = th;
      } finally {
        bean.__WL_setMethodState(oldMethodState);
        AllowedMethodsHelper.popBean();
      } 
      boolean txRetry = false;
      try {
        txRetry = super.__WL_postInvokeTxRetry(ivw, throwable);
      } catch (Throwable th) {
        throwable = th;
        txRetry = false;
      } 
      if (!txRetry) {
        try {
          super.__WL_postInvokeCleanup(ivw, throwable);
        } catch (Exception cxcpt) {
          if (cxcpt instanceof javax.ejb.EJBException)
            throw (javax.ejb.EJBException)cxcpt; 
          if (cxcpt instanceof com.garderen.cms.client.common.CMSException)
            throw (com.garderen.cms.client.common.CMSException)cxcpt; 
          throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.RecordSourceAuth.removeNote():" + EOL + StackTraceUtils.throwable2StackTrace(cxcpt), cxcpt);
        } 
        return;
      } 
    } while (true);
  }
  
  /**
   * Returns the ObjectId from the bean's single-String createLabelledSnapshot. It starts as null,
   * as in the two-String overload.
   */
  public ObjectId createLabelledSnapshot(String labelText) throws CMSException {
    Throwable throwable = null;
    Object infHolder = null;
    MethodDescriptor md = md_eo_createLabelledSnapshot_S;
    InvocationWrapper ivw = super.__WL_preInvoke(md_eo_createLabelledSnapshot_S, new EJBContextHandler(md_eo_createLabelledSnapshot_S, new Object[] { labelText }));
    ObjectId retValue = null;
    int txRetryCount = 0;
    do {
      RecordSource_rix4rk_Intf bean = (RecordSource_rix4rk_Intf)ivw.getBean();
      int oldMethodState = bean.__WL_getMethodState();
      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        retValue = bean.createLabelledSnapshot(labelText);
      } catch (Throwable th) {
        throwable = th;
      } finally {
        bean.__WL_setMethodState(oldMethodState);
        AllowedMethodsHelper.popBean();
      } 
      boolean txRetry = false;
      try {
        txRetry = super.__WL_postInvokeTxRetry(ivw, throwable);
      } catch (Throwable th) {
        throwable = th;
        txRetry = false;
      } 
      if (!txRetry) {
        try {
          super.__WL_postInvokeCleanup(ivw, throwable);
        } catch (Exception cxcpt) {
          if (cxcpt instanceof javax.ejb.EJBException)
            throw (javax.ejb.EJBException)cxcpt; 
          if (cxcpt instanceof com.garderen.cms.client.common.CMSException)
            throw (com.garderen.cms.client.common.CMSException)cxcpt; 
          throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.RecordSourceAuth.createLabelledSnapshot():" + EOL + StackTraceUtils.throwable2StackTrace(cxcpt), cxcpt);
        } 
        return retValue;
      } 
    } while (true);
  }
  
  /**
   * Forwards unlock. The flag is boxed into a one-element argument array, as in lock.
   */
  public void unlock(boolean isOn) throws CMSException {
    Throwable throwable = null;
    Object infHolder = null;
    MethodDescriptor md = md_eo_unlock_b;
    InvocationWrapper ivw = super.__WL_preInvoke(md_eo_unlock_b, new EJBContextHandler(md_eo_unlock_b, new Object[] { new Boolean(isOn) }));
    int txRetryCount = 0;
    do {
      RecordSource_rix4rk_Intf bean = (RecordSource_rix4rk_Intf)ivw.getBean();
      int oldMethodState = bean.__WL_getMethodState();
      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        bean.unlock(isOn);
      } catch (Throwable th) {
        throwable = th;
      } finally {
        bean.__WL_setMethodState(oldMethodState);
        AllowedMethodsHelper.popBean();
      } 
      boolean txRetry = false;
      try {
        txRetry = super.__WL_postInvokeTxRetry(ivw, throwable);
      } catch (Throwable th) {
        throwable = th;
        txRetry = false;
      } 
      if (!txRetry) {
        try {
          super.__WL_postInvokeCleanup(ivw, throwable);
        } catch (Exception cxcpt) {
          if (cxcpt instanceof javax.ejb.EJBException)
            throw (javax.ejb.EJBException)cxcpt; 
          if (cxcpt instanceof com.garderen.cms.client.common.CMSException)
            throw (com.garderen.cms.client.common.CMSException)cxcpt; 
          throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.RecordSourceAuth.unlock():" + EOL + StackTraceUtils.throwable2StackTrace(cxcpt), cxcpt);
        } 
        return;
      } 
    } while (true);
  }
  
  /**
   * Returns the ObjectId from the bean's no-argument createSnapshot. The context handler receives
   * Object[0].
   */
  public ObjectId createSnapshot() throws CMSException {
    Throwable throwable = null;
    Object infHolder = null;
    MethodDescriptor md = md_eo_createSnapshot;
    InvocationWrapper ivw = super.__WL_preInvoke(md_eo_createSnapshot, new EJBContextHandler(md_eo_createSnapshot, new Object[0]));
    ObjectId retValue = null;
    int txRetryCount = 0;
    do {
      RecordSource_rix4rk_Intf bean = (RecordSource_rix4rk_Intf)ivw.getBean();
      int oldMethodState = bean.__WL_getMethodState();
      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        retValue = bean.createSnapshot();
      } catch (Throwable th) {
        throwable = th;
      } finally {
        bean.__WL_setMethodState(oldMethodState);
        AllowedMethodsHelper.popBean();
      } 
      boolean txRetry = false;
      try {
        txRetry = super.__WL_postInvokeTxRetry(ivw, throwable);
      } catch (Throwable th) {
        throwable = th;
        txRetry = false;
      } 
      if (!txRetry) {
        try {
          super.__WL_postInvokeCleanup(ivw, throwable);
        } catch (Exception cxcpt) {
          if (cxcpt instanceof javax.ejb.EJBException)
            throw (javax.ejb.EJBException)cxcpt; 
          if (cxcpt instanceof com.garderen.cms.client.common.CMSException)
            throw (com.garderen.cms.client.common.CMSException)cxcpt; 
          throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.RecordSourceAuth.createSnapshot():" + EOL + StackTraceUtils.throwable2StackTrace(cxcpt), cxcpt);
        } 
        return retValue;
      } 
    } while (true);
  }
  
  /**
   * Forwards restoreSnapshot(ObjectId, boolean). The array holds the snapshot id and then the
   * boxed strict flag.
   */
  public void restoreSnapshot(ObjectId snapshotId, boolean strict) throws CMSException {
    Throwable throwable = null;
    Object infHolder = null;
    MethodDescriptor md = md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectIdb;
    InvocationWrapper ivw = super.__WL_preInvoke(md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectIdb, new EJBContextHandler(md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectIdb, new Object[] { snapshotId, new Boolean(strict) }));
    int txRetryCount = 0;
    do {
      RecordSource_rix4rk_Intf bean = (RecordSource_rix4rk_Intf)ivw.getBean();
      int oldMethodState = bean.__WL_getMethodState();
      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        bean.restoreSnapshot(snapshotId, strict);
      } catch (Throwable th) {
        throwable = th;
      } finally {
        bean.__WL_setMethodState(oldMethodState);
        AllowedMethodsHelper.popBean();
      } 
      boolean txRetry = false;
      try {
        txRetry = super.__WL_postInvokeTxRetry(ivw, throwable);
      } catch (Throwable th) {
        throwable = th;
        txRetry = false;
      } 
      if (!txRetry) {
        try {
          super.__WL_postInvokeCleanup(ivw, throwable);
        } catch (Exception cxcpt) {
          if (cxcpt instanceof javax.ejb.EJBException)
            throw (javax.ejb.EJBException)cxcpt; 
          if (cxcpt instanceof com.garderen.cms.client.common.CMSException)
            throw (com.garderen.cms.client.common.CMSException)cxcpt; 
          throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.RecordSourceAuth.restoreSnapshot():" + EOL + StackTraceUtils.throwable2StackTrace(cxcpt), cxcpt);
        } 
        return;
      } 
    } while (true);
  }
  
  /**
   * Returns the bean's ObjectId from getId. This business method is not the same as getPrimaryKey,
   * which reaches the superclass without calling the bean here.
   */
  public ObjectId getId() throws CMSException {
    Throwable throwable = null;
    Object infHolder = null;
    MethodDescriptor md = md_eo_getId;
    InvocationWrapper ivw = super.__WL_preInvoke(md_eo_getId, new EJBContextHandler(md_eo_getId, new Object[0]));
    ObjectId retValue = null;
    int txRetryCount = 0;
    do {
      RecordSource_rix4rk_Intf bean = (RecordSource_rix4rk_Intf)ivw.getBean();
      int oldMethodState = bean.__WL_getMethodState();
      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        retValue = bean.getId();
      } catch (Throwable th) {
        throwable = th;
      } finally {
        bean.__WL_setMethodState(oldMethodState);
        AllowedMethodsHelper.popBean();
      } 
      boolean txRetry = false;
      try {
        txRetry = super.__WL_postInvokeTxRetry(ivw, throwable);
      } catch (Throwable th) {
        throwable = th;
        txRetry = false;
      } 
      if (!txRetry) {
        try {
          super.__WL_postInvokeCleanup(ivw, throwable);
        } catch (Exception cxcpt) {
          if (cxcpt instanceof javax.ejb.EJBException)
            throw (javax.ejb.EJBException)cxcpt; 
          if (cxcpt instanceof com.garderen.cms.client.common.CMSException)
            throw (com.garderen.cms.client.common.CMSException)cxcpt; 
          throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.RecordSourceAuth.getId():" + EOL + StackTraceUtils.throwable2StackTrace(cxcpt), cxcpt);
        } 
        return retValue;
      } 
    } while (true);
  }
  
  /**
   * Forwards refresh with no arguments. Like the other void wrappers, it reports failure only
   * through an exception raised by the post-invoke steps.
   */
  public void refresh() throws CMSException {
    Throwable throwable = null;
    Object infHolder = null;
    MethodDescriptor md = md_eo_refresh;
    InvocationWrapper ivw = super.__WL_preInvoke(md_eo_refresh, new EJBContextHandler(md_eo_refresh, new Object[0]));
    int txRetryCount = 0;
    do {
      RecordSource_rix4rk_Intf bean = (RecordSource_rix4rk_Intf)ivw.getBean();
      int oldMethodState = bean.__WL_getMethodState();
      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        bean.refresh();
      } catch (Throwable th) {
        throwable = th;
      } finally {
        bean.__WL_setMethodState(oldMethodState);
        AllowedMethodsHelper.popBean();
      } 
      boolean txRetry = false;
      try {
        txRetry = super.__WL_postInvokeTxRetry(ivw, throwable);
      } catch (Throwable th) {
        throwable = th;
        txRetry = false;
      } 
      if (!txRetry) {
        try {
          super.__WL_postInvokeCleanup(ivw, throwable);
        } catch (Exception cxcpt) {
          if (cxcpt instanceof javax.ejb.EJBException)
            throw (javax.ejb.EJBException)cxcpt; 
          if (cxcpt instanceof com.garderen.cms.client.common.CMSException)
            throw (com.garderen.cms.client.common.CMSException)cxcpt; 
          throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.RecordSourceAuth.refresh():" + EOL + StackTraceUtils.throwable2StackTrace(cxcpt), cxcpt);
        } 
        return;
      } 
    } while (true);
  }
  
  /**
   * Returns the bean's Capability array for the current caller. Unlike getCapabilitiesForUser, it
   * passes no user name, and its context array is empty.
   */
  public Capability[] getCapabilitiesForCurrentUser() throws CMSException {
    Throwable throwable = null;
    Object infHolder = null;
    MethodDescriptor md = md_eo_getCapabilitiesForCurrentUser;
    InvocationWrapper ivw = super.__WL_preInvoke(md_eo_getCapabilitiesForCurrentUser, new EJBContextHandler(md_eo_getCapabilitiesForCurrentUser, new Object[0]));
    Capability[] retValue = null;
    int txRetryCount = 0;
    do {
      RecordSource_rix4rk_Intf bean = (RecordSource_rix4rk_Intf)ivw.getBean();
      int oldMethodState = bean.__WL_getMethodState();
      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        retValue = bean.getCapabilitiesForCurrentUser();
      } catch (Throwable th) {
        throwable = th;
      } finally {
        bean.__WL_setMethodState(oldMethodState);
        AllowedMethodsHelper.popBean();
      } 
      boolean txRetry = false;
      try {
        txRetry = super.__WL_postInvokeTxRetry(ivw, throwable);
      } catch (Throwable th) {
        throwable = th;
        txRetry = false;
      } 
      if (!txRetry) {
        try {
          super.__WL_postInvokeCleanup(ivw, throwable);
        } catch (Exception cxcpt) {
          if (cxcpt instanceof javax.ejb.EJBException)
            throw (javax.ejb.EJBException)cxcpt; 
          if (cxcpt instanceof com.garderen.cms.client.common.CMSException)
            throw (com.garderen.cms.client.common.CMSException)cxcpt; 
          throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.RecordSourceAuth.getCapabilitiesForCurrentUser():" + EOL + StackTraceUtils.throwable2StackTrace(cxcpt), cxcpt);
        } 
        return retValue;
      } 
    } while (true);
  }
  
  /**
   * Hands removal to the superclass with md_eo_remove. It skips the attempt loop entirely, and
   * failures surface as RemoveException rather than CMSException.
   */
  public void remove() throws RemoveException {
    super.remove(md_eo_remove);
  }
  
  /**
   * Returns the local home that the superclass resolves for md_eo_getEJBLocalHome. It calls no
   * bean method and has no retry loop here.
   */
  public EJBLocalHome getEJBLocalHome() throws EJBException {
    return super.getEJBLocalHome(md_eo_getEJBLocalHome);
  }
  
  /**
   * Returns the LocalHandle built by the superclass for this object, passing its descriptor as the
   * other EJBLocalObject methods do.
   */
  public LocalHandle getLocalHandle() throws EJBException {
    return super.getLocalHandle(md_eo_getLocalHandle);
  }
  
  /**
   * Returns the entity's primary key as resolved by the superclass. It takes no arguments, unlike
   * the business method getPrimaryKeys, which runs the full bean call loop.
   */
  public Object getPrimaryKey() throws EJBException {
    return super.getPrimaryKey(md_eo_getPrimaryKey);
  }
  
  /**
   * Compares this object with obj by way of the superclass, passing md_eo_isIdentical along with
   * the other local object.
   */
  public boolean isIdentical(javax.ejb.EJBLocalObject obj) throws EJBException {
    return super.isIdentical(md_eo_isIdentical_javax_ejb_EJBLocalObject, obj);
  }
  
  /**
   * Java serialization calls this private hook when an instance is written. Throwing the unchecked
   * EJBException makes every such write fail, even though the class declares Serializable.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    throw new EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
  }
  
  /**
   * Matching hook for reading. Any attempt to rebuild an instance from an object stream fails with
   * the same EJBException.
   */
  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    throw new EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
  }
  
  /**
   * Overrides the superclass hook but only forwards to it, so behaviour is whatever
   * EntityEJBLocalObject defines.
   */
  @Override
  public void operationsComplete() {
    super.operationsComplete();
  }
}
