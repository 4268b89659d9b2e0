/*
 * Adds to AutoPublisherOpsLogic the per-instance state that the WebLogic EJB container tracks
 * through WLEnterpriseBean. That state is the busy and local flags, the method state, the removal
 * and transaction-creator flags, the EJBContext, a bean-managed Transaction and a load-user
 * object. Each getter and setter pair only reads or writes its one field, with no checks and no
 * locking, so keeping the fields consistent with each other depends on the order in which the
 * container calls them.
 */
package com.garderen.as.server.logic.autopublish;

import javax.ejb.EJBContext;
import javax.transaction.Transaction;

import weblogic.ejb.container.interfaces.WLEnterpriseBean;

public final class AutoPublisherOps_qgagl0_Impl extends AutoPublisherOpsLogic
  implements WLEnterpriseBean, AutoPublisherOps_qgagl0_Intf
{
  /**
   * Holds 0 until __WL_setMethodState is called; nothing in this class gives the int values any
   * meaning.
   */
  private int __WL_method_state;
  private boolean __WL_busy = false;
  private boolean __WL_isLocal = false;
  private boolean __WL_needsRemove;
  private boolean __WL_creatorOfTx;
  private EJBContext __WL_EJBContext;

  /**
   * Stays null until __WL_setBeanManagedTransaction stores one, so the getter returns null before
   * then.
   */
  private Transaction __WL_bmtx = null;

  private Object __WL_loadUser = null;

  public boolean __WL_isBusy()
  {
    return this.__WL_busy;
  }

  public void __WL_setBusy(boolean busy) {
    this.__WL_busy = busy;
  }

  public boolean __WL_getIsLocal()
  {
    return this.__WL_isLocal;
  }

  public void __WL_setIsLocal(boolean isLocal)
  {
    this.__WL_isLocal = isLocal;
  }

  public Transaction __WL_getBeanManagedTransaction()
  {
    return this.__WL_bmtx;
  }

  public void __WL_setBeanManagedTransaction(Transaction tx)
  {
    this.__WL_bmtx = tx;
  }

  public EJBContext __WL_getEJBContext()
  {
    return this.__WL_EJBContext;
  }

  public void __WL_setEJBContext(EJBContext ctx)
  {
    this.__WL_EJBContext = ctx;
  }

  public int __WL_getMethodState()
  {
    return this.__WL_method_state;
  }

  public void __WL_setMethodState(int methodState) {
    this.__WL_method_state = methodState;
  }

  public boolean __WL_needsRemove() {
    return this.__WL_needsRemove;
  }

  public void __WL_setNeedsRemove(boolean needsRemove) {
    this.__WL_needsRemove = needsRemove;
  }

  public void __WL_setLoadUser(Object loadUser)
  {
    this.__WL_loadUser = loadUser;
  }

  public Object __WL_getLoadUser()
  {
    return this.__WL_loadUser;
  }

  public void __WL_setCreatorOfTx(boolean creatorOfTx)
  {
    this.__WL_creatorOfTx = creatorOfTx;
  }

  public boolean __WL_isCreatorOfTx()
  {
    return this.__WL_creatorOfTx;
  }
}
