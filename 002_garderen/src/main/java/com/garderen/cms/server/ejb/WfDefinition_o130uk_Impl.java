/*
 * Wraps an entity bean whose behaviour lives in WfDefinitionAuth so that the WebLogic container
 * can track it. Every lifecycle callback, creator and finder here follows one pattern. It
 * remembers the current method-state code, pushes this bean on AllowedMethodsHelper and sets a
 * code for the method being run. It then delegates to the superclass, and in a finally block
 * restores the old code and pops the bean. The other members are plain accessors over per-instance
 * container flags declared at the end of the class, which the container reads and writes between
 * calls.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfDefinitionBundle;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBContext;
import javax.ejb.EntityContext;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;
import javax.transaction.Transaction;

import weblogic.ejb.container.interfaces.WLEntityBean;
import weblogic.ejb.container.internal.AllowedMethodsHelper;

/**
 * Business methods required by WfDefinition_o130uk_Intf, such as addNote or lock, are not declared
 * here; because this class is concrete, they are inherited from WfDefinitionAuth or its ancestors.
 */
public final class WfDefinition_o130uk_Impl extends WfDefinitionAuth
  implements WLEntityBean, WfDefinition_o130uk_Intf
{
  /**
   * Nothing in this class changes the busy flag apart from __WL_setBusy; it starts false.
   */
  public boolean __WL_isBusy()
  {
    return this.__WL_busy;
  }
  public void __WL_setBusy(boolean isBusy) {
    this.__WL_busy = isBusy;
  }
  public boolean __WL_getIsLocal() { return this.__WL_isLocal; }

  public void __WL_setIsLocal(boolean isLocal)
  {
    this.__WL_isLocal = isLocal;
  }
  /**
   * Holds whatever Transaction the container passes in, and is null until first set.
   */
  public Transaction __WL_getBeanManagedTransaction() {
    return this.__WL_bmtx; } 
  public void __WL_setBeanManagedTransaction(Transaction tx) { this.__WL_bmtx = tx; }

  public EJBContext __WL_getEJBContext()
  {
    return this.__WL_EJBContext;
  }
  public void __WL_setEJBContext(EJBContext ctx) { this.__WL_EJBContext = ctx; } 
  /**
   * Returns the code last written by a wrapper or by __WL_setMethodState; it is 0 before any
   * wrapper runs, because the field has no initializer.
   */
  public int __WL_getMethodState() { return this.__WL_method_state; }

  public void __WL_setMethodState(int state)
  {
    this.__WL_method_state = state;
  }
  public boolean __WL_needsRemove() { return this.__WL_needsRemove; } 
  public void __WL_setNeedsRemove(boolean needsRemove) { this.__WL_needsRemove = needsRemove; } 
  public void __WL_setLoadUser(Object user) { this.__WL_loadUser = user; } 
  public Object __WL_getLoadUser() { return this.__WL_loadUser; } 
  public void __WL_setCreatorOfTx(boolean creatorOfTx) { this.__WL_creatorOfTx = creatorOfTx; } 
  public boolean __WL_isCreatorOfTx() { return this.__WL_creatorOfTx; } 
  /**
   * Bean-state validity and last-load time are not stored: these setters discard their argument,
   * and the getters report true and 0L whatever was set.
   */
  public void __WL_setBeanStateValid(boolean beanStateValid) {  } 
  public boolean __WL_isBeanStateValid() { return true; } 
  public void __WL_setLastLoadTime(long lastLoadTime) {  } 
  public long __WL_getLastLoadTime() { return 0L; }

  /**
   * Runs super.ejbActivate under state code 32. Saving previousMethodState and restoring it in
   * finally means that if this callback runs while another wrapped call is in progress, the outer
   * call's code is back in place once this one returns or throws.
   */
  public void ejbActivate()
  {
    int previousMethodState = this.__WL_method_state;
    try
    {
      AllowedMethodsHelper.pushBean(this);
      this.__WL_method_state = 32;
      super.ejbActivate();
    }
    finally
    {
      this.__WL_method_state = previousMethodState;
      // popBean sits in finally so that each pushBean made in the try is matched by a pop even
      // when the superclass callback throws.
      AllowedMethodsHelper.popBean();
    }
  }
  /**
   * Same wrapping as ejbActivate, with code 64.
   */
  public void ejbPassivate() {
    int previousMethodState = this.__WL_method_state;
    try
    {
      AllowedMethodsHelper.pushBean(this);
      this.__WL_method_state = 64;
      super.ejbPassivate();
    }
    finally
    {
      this.__WL_method_state = previousMethodState;
      AllowedMethodsHelper.popBean();
    }
  }
  /**
   * Code 16; a RemoveException from super.ejbRemove still passes out after the finally block has
   * restored the state.
   */
  public void ejbRemove() throws RemoveException {
    int previousMethodState = this.__WL_method_state;
    try
    {
      AllowedMethodsHelper.pushBean(this);
      this.__WL_method_state = 16;
      super.ejbRemove();
    }
    finally
    {
      this.__WL_method_state = previousMethodState;
      AllowedMethodsHelper.popBean();
    }
  }
  /**
   * setEntityContext and unsetEntityContext use codes 1 and 2; the codes written across all
   * wrappers here (1, 2, 4, 8, 16, 32, 64, 2048, 16384, 32768) are distinct powers of two.
   */
  public void setEntityContext(EntityContext c) {
    int previousMethodState = this.__WL_method_state;
    try
    {
      AllowedMethodsHelper.pushBean(this);
      this.__WL_method_state = 1;
      super.setEntityContext(c);
    }
    finally
    {
      this.__WL_method_state = previousMethodState;
      AllowedMethodsHelper.popBean();
    }
  }
  public void unsetEntityContext() {
    int previousMethodState = this.__WL_method_state;
    try
    {
      AllowedMethodsHelper.pushBean(this);
      this.__WL_method_state = 2;
      super.unsetEntityContext();
    }
    finally
    {
      this.__WL_method_state = previousMethodState;
      AllowedMethodsHelper.popBean();
    }
  }
  /**
   * ejbLoad writes 16384 and ejbStore writes 32768 for the span of the superclass call.
   */
  public void ejbLoad() {
    int previousMethodState = this.__WL_method_state;
    try
    {
      AllowedMethodsHelper.pushBean(this);
      this.__WL_method_state = 16384;
      super.ejbLoad();
    }
    finally
    {
      this.__WL_method_state = previousMethodState;
      AllowedMethodsHelper.popBean();
    }
  }
  public void ejbStore() {
    int previousMethodState = this.__WL_method_state;
    try
    {
      AllowedMethodsHelper.pushBean(this);
      this.__WL_method_state = 32768;
      super.ejbStore();
    }
    finally
    {
      this.__WL_method_state = previousMethodState;
      AllowedMethodsHelper.popBean();
    }
  }
  /**
   * All five ejbPostCreate overloads share code 8 and differ only in which superclass overload
   * they forward to, with the arguments passed unchanged.
   */
  public void ejbPostCreate(WfDefinitionBundle bundle) throws CMSException, CreateException {
    int previousMethodState = this.__WL_method_state;
    try
    {
      AllowedMethodsHelper.pushBean(this);
      this.__WL_method_state = 8;
      super.ejbPostCreate(bundle);
    }
    finally
    {
      this.__WL_method_state = previousMethodState;
      AllowedMethodsHelper.popBean();
    }
  }
  public void ejbPostCreate(WfDefinitionBundle bundle, boolean allowAnyChild) throws CMSException, CreateException {
    int previousMethodState = this.__WL_method_state;
    try
    {
      AllowedMethodsHelper.pushBean(this);
      this.__WL_method_state = 8;
      super.ejbPostCreate(bundle, allowAnyChild);
    }
    finally
    {
      this.__WL_method_state = previousMethodState;
      AllowedMethodsHelper.popBean();
    }
  }
  public void ejbPostCreate(CMSObjectBundle bundle, CMSObjectBundleFlags flags, boolean allowAnyChild) throws CMSException, CreateException {
    int previousMethodState = this.__WL_method_state;
    try
    {
      AllowedMethodsHelper.pushBean(this);
      this.__WL_method_state = 8;
      super.ejbPostCreate(bundle, flags, allowAnyChild);
    }
    finally
    {
      this.__WL_method_state = previousMethodState;
      AllowedMethodsHelper.popBean();
    }
  }
  public void ejbPostCreate(CMSObjectBundle bundle) throws CMSException, CreateException {
    int previousMethodState = this.__WL_method_state;
    try
    {
      AllowedMethodsHelper.pushBean(this);
      this.__WL_method_state = 8;
      super.ejbPostCreate(bundle);
    }
    finally
    {
      this.__WL_method_state = previousMethodState;
      AllowedMethodsHelper.popBean();
    }
  }
  public void ejbPostCreate(CMSObjectBundle bundle, boolean allowAnyChild) throws CMSException, CreateException {
    int previousMethodState = this.__WL_method_state;
    try
    {
      AllowedMethodsHelper.pushBean(this);
      this.__WL_method_state = 8;
      super.ejbPostCreate(bundle, allowAnyChild);
    }
    finally
    {
      this.__WL_method_state = previousMethodState;
      AllowedMethodsHelper.popBean();
    }
  }
  /**
   * All five ejbCreate overloads write code 4. The ObjectId from super.ejbCreate is returned from
   * inside the try, and the finally block still restores the state and pops the bean before the
   * caller receives it.
   */
  public ObjectId ejbCreate(WfDefinitionBundle bundle) throws CMSException, CreateException {
    int previousMethodState = this.__WL_method_state;
    try
    {
      AllowedMethodsHelper.pushBean(this);
      this.__WL_method_state = 4;
      return super.ejbCreate(bundle);
    }
    finally
    {
      this.__WL_method_state = previousMethodState;
      AllowedMethodsHelper.popBean();
    }
  }
  public ObjectId ejbCreate(WfDefinitionBundle bundle, boolean allowAnyChild) throws CMSException, CreateException {
    int previousMethodState = this.__WL_method_state;
    try
    {
      AllowedMethodsHelper.pushBean(this);
      this.__WL_method_state = 4;
      return super.ejbCreate(bundle, allowAnyChild);
    }
    finally
    {
      this.__WL_method_state = previousMethodState;
      AllowedMethodsHelper.popBean();
    }
  }
  /**
   * The three finders share code 2048 and return the single ObjectId key found by the superclass;
   * a FinderException or CMSException from it propagates after cleanup.
   */
  public ObjectId ejbFindByPrimaryKey(ObjectId oId) throws CMSException, FinderException {
    int previousMethodState = this.__WL_method_state;
    try
    {
      AllowedMethodsHelper.pushBean(this);
      this.__WL_method_state = 2048;
      return super.ejbFindByPrimaryKey(oId);
    }
    finally
    {
      this.__WL_method_state = previousMethodState;
      AllowedMethodsHelper.popBean();
    }
  }
  public ObjectId ejbFindByProjectPath(String path) throws CMSException, FinderException {
    int previousMethodState = this.__WL_method_state;
    try
    {
      AllowedMethodsHelper.pushBean(this);
      this.__WL_method_state = 2048;
      return super.ejbFindByProjectPath(path);
    }
    finally
    {
      this.__WL_method_state = previousMethodState;
      AllowedMethodsHelper.popBean();
    }
  }
  /**
   * Unlike the other two finders, this one also declares RemoteException, matching its declaration
   * in WfDefinition_o130uk_Intf.
   */
  public ObjectId ejbFindByPlacementPath(String placementPath) throws CMSException, FinderException, RemoteException
  {
    int previousMethodState = this.__WL_method_state;
    try
    {
      AllowedMethodsHelper.pushBean(this);
      this.__WL_method_state = 2048;
      return super.ejbFindByPlacementPath(placementPath);
    }
    finally
    {
      this.__WL_method_state = previousMethodState;
      AllowedMethodsHelper.popBean();
    }
  }
  /**
   * These creators take the generic CMSObjectBundle, optionally with CMSObjectBundleFlags, instead
   * of a WfDefinitionBundle, and delegate in the same way.
   */
  public ObjectId ejbCreate(CMSObjectBundle b, CMSObjectBundleFlags f, boolean allowAnyChild) throws CMSException, CreateException {
    int previousMethodState = this.__WL_method_state;
    try
    {
      AllowedMethodsHelper.pushBean(this);
      this.__WL_method_state = 4;
      return super.ejbCreate(b, f, allowAnyChild);
    }
    finally
    {
      this.__WL_method_state = previousMethodState;
      AllowedMethodsHelper.popBean();
    }
  }
  public ObjectId ejbCreate(CMSObjectBundle b) throws CMSException, CreateException {
    int previousMethodState = this.__WL_method_state;
    try
    {
      AllowedMethodsHelper.pushBean(this);
      this.__WL_method_state = 4;
      return super.ejbCreate(b);
    }
    finally
    {
      this.__WL_method_state = previousMethodState;
      AllowedMethodsHelper.popBean();
    }
  }
  public ObjectId ejbCreate(CMSObjectBundle b, boolean allowAnyChild) throws CMSException, CreateException {
    int previousMethodState = this.__WL_method_state;
    try
    {
      AllowedMethodsHelper.pushBean(this);
      this.__WL_method_state = 4;
      return super.ejbCreate(b, allowAnyChild);
    }
    finally
    {
      this.__WL_method_state = previousMethodState;
      AllowedMethodsHelper.popBean();
    }
  }

  /**
   * Per-instance container state exposed through the __WL_ accessors above; busy, isLocal and
   * operationsComplete start false, and the rest take Java defaults (false, 0 or null).
   */
  private boolean __WL_busy = false;
  private boolean __WL_isLocal = false;
  /**
   * Each wrapper overwrites this code only for the span of one superclass call.
   */
  private int __WL_method_state;
  private boolean __WL_needsRemove;
  private boolean __WL_creatorOfTx;
  private EJBContext __WL_EJBContext;
  private Transaction __WL_bmtx;
  private Object __WL_loadUser;
  /**
   * Set and read only through the two accessors that follow; nothing else in the class consults
   * it.
   */
  private boolean __WL_operationsComplete = false;
  public void __WL_setOperationsComplete(boolean operationsComplete) { this.__WL_operationsComplete = operationsComplete; } 
  public boolean __WL_getOperationsComplete() { return this.__WL_operationsComplete; }

}
