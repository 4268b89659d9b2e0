/*
 * Bean instance for TimerEventSender: it extends TimerEventSenderBean with plain getter and setter
 * pairs for the container's bookkeeping. These cover busy and local flags, the method state that
 * the local and remote objects save and restore around each call, the EJBContext they read, a
 * bean-managed transaction and a creator-of-transaction flag. Each accessor only reads or writes
 * its field.
 */
package com.garderen.cms.server.ejb;

import javax.ejb.EJBContext;
import javax.transaction.Transaction;

import weblogic.ejb.container.interfaces.WLEnterpriseBean;

public final class TimerEventSender_j4rrhg_Impl extends TimerEventSenderBean
  implements WLEnterpriseBean, TimerEventSender_j4rrhg_Intf
{
  private int __WL_method_state;
  /**
   * New instances start neither busy nor local; the other flags default to false and the
   * references to null until set.
   */
  private boolean __WL_busy = false;

  private boolean __WL_isLocal = false;

  private boolean __WL_needsRemove;
  private boolean __WL_creatorOfTx;
  private EJBContext __WL_EJBContext;
  private Transaction __WL_bmtx;
  private Object __WL_loadUser;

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

  public void __WL_setIsLocal(boolean local) {
    this.__WL_isLocal = local;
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

  public void __WL_setEJBContext(EJBContext context) {
    this.__WL_EJBContext = context;
  }

  public int __WL_getMethodState() {
    return this.__WL_method_state;
  }

  public void __WL_setMethodState(int state) {
    this.__WL_method_state = state;
  }

  public boolean __WL_needsRemove()
  {
    return this.__WL_needsRemove;
  }

  public void __WL_setNeedsRemove(boolean remove)
  {
    this.__WL_needsRemove = remove;
  }

  public void __WL_setLoadUser(Object o)
  {
    this.__WL_loadUser = o;
  }

  public Object __WL_getLoadUser()
  {
    return this.__WL_loadUser;
  }

  public void __WL_setCreatorOfTx(boolean flag) {
    this.__WL_creatorOfTx = flag;
  }

  public boolean __WL_isCreatorOfTx() {
    return this.__WL_creatorOfTx;
  }
}
