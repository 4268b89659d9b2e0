/*
 * Extends the configuration bean with the bookkeeping the WebLogic session container needs. It
 * stores the busy flag, the local or remote flag, the method state, the bean-managed transaction,
 * the EJB context, the load user and the session synchronization flag in plain fields. The
 * container reads and writes these through the accessor pairs. No extended persistence contexts
 * are held.
 */
package com.garderen.config.server.ejb;

import java.util.Iterator;
import java.util.Set;

import javax.ejb.EJBContext;
import javax.transaction.Transaction;

import weblogic.ejb.container.interfaces.WLSessionBean;
import weblogic.ejb.container.internal.ExtendedPersistenceContextWrapper;

public final class ConfigOps_r3xec0_Impl extends ConfigOpsBean
  implements WLSessionBean, ConfigOps_r3xec0_Intf
{
  /**
   * Only stored and returned here, through the accessors below.
   */
  private int __WL_method_state;
  private boolean __WL_busy = false;
  private boolean __WL_isLocal = false;
  private boolean __WL_needsRemove;
  private boolean __WL_creatorOfTx;
  private EJBContext __WL_EJBContext;
  private Transaction __WL_bmtx;
  private Object __WL_loadUser;
  /**
   * Starts true, so session synchronization is requested until the container sets it otherwise.
   */
  private boolean __WL_needsSessionSynchronization = true;

  /**
   * Always returns null, so closeExtendedPersistenceContexts never reaches its loop.
   */
  public Set getExtendedPersistenceContexts() {
    return null;
  }

  /**
   * For a non-null set, it decrements each wrapper's reference count and then empties the set.
   */
  public void closeExtendedPersistenceContexts() {
    Set contexts = getExtendedPersistenceContexts();
    if (contexts != null)
    {
      Iterator iter = contexts.iterator();
      for (; iter.hasNext(); 
        ((ExtendedPersistenceContextWrapper)iter.next()).decrementReferenceCount());
      contexts.clear();
    }
  }

  /**
   * Each of these accessor pairs reads or writes one field and has no other side effect.
   */
  public boolean __WL_isBusy() {
    return this.__WL_busy; } 
  public void __WL_setBusy(boolean busy) { this.__WL_busy = busy;
  }

  public boolean __WL_getIsLocal() {
    return this.__WL_isLocal; } 
  public void __WL_setIsLocal(boolean isLocal) { this.__WL_isLocal = isLocal;
  }

  public Transaction __WL_getBeanManagedTransaction()
  {
    return this.__WL_bmtx; } 
  public void __WL_setBeanManagedTransaction(Transaction transaction) { this.__WL_bmtx = transaction;
  }

  public EJBContext __WL_getEJBContext() {
    return this.__WL_EJBContext; } 
  public void __WL_setEJBContext(EJBContext context) { this.__WL_EJBContext = context;
  }

  public int __WL_getMethodState() {
    return this.__WL_method_state; } 
  public void __WL_setMethodState(int state) { this.__WL_method_state = state;
  }

  public boolean __WL_needsRemove()
  {
    return this.__WL_needsRemove; } 
  public void __WL_setNeedsRemove(boolean needsRemove) { this.__WL_needsRemove = needsRemove;
  }

  public void __WL_setLoadUser(Object o)
  {
    this.__WL_loadUser = o; } 
  public Object __WL_getLoadUser() { return this.__WL_loadUser;
  }

  public void __WL_setCreatorOfTx(boolean creatorOfTx)
  {
    this.__WL_creatorOfTx = creatorOfTx; } 
  public boolean __WL_isCreatorOfTx() { return this.__WL_creatorOfTx;
  }

  public boolean __WL_needsSessionSynchronization() {
    return this.__WL_needsSessionSynchronization; } 
  public void __WL_setNeedsSessionSynchronization(boolean needsSessionSynchronization) { this.__WL_needsSessionSynchronization = needsSessionSynchronization;
  }
}
