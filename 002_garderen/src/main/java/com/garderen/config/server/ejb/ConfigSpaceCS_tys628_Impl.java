/*
 * Concrete class for the session bean. It inherits every business method and lifecycle callback
 * from ConfigSpaceCSBean and adds only per-instance container state (busy and local flags, method
 * state, removal and transaction-creator flags, bean-managed transaction, EJB context and load
 * user), each reached through a plain getter and setter with no logic.
 * closeExtendedPersistenceContexts walks whatever set getExtendedPersistenceContexts returns.
 */
package com.garderen.config.server.ejb;

import java.util.Iterator;
import java.util.Set;

import javax.ejb.EJBContext;
import javax.transaction.Transaction;

import weblogic.ejb.container.interfaces.WLSessionBean;
import weblogic.ejb.container.internal.ExtendedPersistenceContextWrapper;

/**
 * Final, so nothing can override the inherited bean behaviour further; the business signatures of
 * ConfigSpaceCS_tys628_Intf are met by ConfigSpaceCSBean's public methods.
 */
public final class ConfigSpaceCS_tys628_Impl extends ConfigSpaceCSBean
  implements WLSessionBean, ConfigSpaceCS_tys628_Intf
{
  private int __WL_method_state;
  /**
   * Starts false, so a new instance reports itself idle until __WL_setBusy(true) is called.
   */
  private boolean __WL_busy = false;

  private boolean __WL_isLocal = false;
  private boolean __WL_needsRemove;
  private boolean __WL_creatorOfTx;
  private EJBContext __WL_EJBContext;
  private Transaction __WL_bmtx;
  private Object __WL_loadUser;
  /**
   * Starts true and stays so unless __WL_setNeedsSessionSynchronization changes it.
   */
  private boolean __WL_needsSessionSynchronization = true;

  public boolean __WL_isBusy()
  {
    return this.__WL_busy;
  }
  public void __WL_setBusy(boolean busy) {
    this.__WL_busy = busy;
  }
  public boolean __WL_getIsLocal() {
    return this.__WL_isLocal;
  }

  public void __WL_setIsLocal(boolean isLocal) {
    this.__WL_isLocal = isLocal;
  }

  public Transaction __WL_getBeanManagedTransaction() {
    return this.__WL_bmtx;
  }

  public void __WL_setBeanManagedTransaction(Transaction tx) {
    this.__WL_bmtx = tx;
  }

  public EJBContext __WL_getEJBContext() {
    return this.__WL_EJBContext;
  }

  public void __WL_setEJBContext(EJBContext ejbCtx) {
    this.__WL_EJBContext = ejbCtx;
  }
  public int __WL_getMethodState() {
    return this.__WL_method_state;
  }
  public void __WL_setMethodState(int valvar) {
    this.__WL_method_state = valvar;
  }
  public boolean __WL_needsRemove() {
    return this.__WL_needsRemove;
  }

  public void __WL_setNeedsRemove(boolean flag) {
    this.__WL_needsRemove = flag;
  }

  public void __WL_setLoadUser(Object loadUser) {
    this.__WL_loadUser = loadUser;
  }

  public Object __WL_getLoadUser() {
    return this.__WL_loadUser;
  }

  public void __WL_setCreatorOfTx(boolean flag) {
    this.__WL_creatorOfTx = flag;
  }

  public boolean __WL_isCreatorOfTx() {
    return this.__WL_creatorOfTx;
  }

  public boolean __WL_needsSessionSynchronization() {
    return this.__WL_needsSessionSynchronization;
  }
  public void __WL_setNeedsSessionSynchronization(boolean flag) {
    this.__WL_needsSessionSynchronization = flag;
  }
  // This bean holds no extended persistence contexts.
  public Set getExtendedPersistenceContexts() {
    return null;
  }
  /**
   * Because getExtendedPersistenceContexts returns null, the null check skips the loop and this
   * call does nothing. If a set of two wrappers were returned, each would have its reference count
   * lowered once, and clearing the set stops a second call from lowering them again.
   */
  public void closeExtendedPersistenceContexts() {
    Set set = getExtendedPersistenceContexts();
    if (set != null) {
      Iterator it = set.iterator();
      while (it.hasNext()) {
        ExtendedPersistenceContextWrapper wrapper = (ExtendedPersistenceContextWrapper)it.next();
        wrapper.decrementReferenceCount();
      }
      set.clear();
    }
  }
}
