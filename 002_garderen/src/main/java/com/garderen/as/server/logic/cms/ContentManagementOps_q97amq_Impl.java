/*
 * Makes ContentManagementOpsLogic usable as a WebLogic enterprise bean by implementing
 * WLEnterpriseBean and ContentManagementOps_q97amq_Intf. The content-management operations
 * themselves come from the superclass; this class adds only accessors for per-instance state. Each
 * accessor reads or writes one private field, with no checks and no side effects.
 */
package com.garderen.as.server.logic.cms;

import javax.ejb.EJBContext;
import javax.transaction.Transaction;

import weblogic.ejb.container.interfaces.WLEnterpriseBean;

public final class ContentManagementOps_q97amq_Impl extends ContentManagementOpsLogic implements WLEnterpriseBean,
    ContentManagementOps_q97amq_Intf
{
  private int __WL_method_state;
  /**
   * __WL_busy and __WL_isLocal start as false; the other fields keep Java defaults (0, false or
   * null) until their setters are called.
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
    return __WL_busy;
  }

  public void __WL_setBusy(boolean busy)
  {
    __WL_busy = busy;
  }

  public boolean __WL_getIsLocal()
  {
    return __WL_isLocal;
  }

  public void __WL_setIsLocal(boolean isLocal)
  {
    __WL_isLocal = isLocal;
  }

  public Transaction __WL_getBeanManagedTransaction()
  {
    return __WL_bmtx;
  }

  public void __WL_setBeanManagedTransaction(Transaction transaction)
  {
    __WL_bmtx = transaction;
  }

  public EJBContext __WL_getEJBContext()
  {
    return __WL_EJBContext;
  }

  public void __WL_setEJBContext(EJBContext context)
  {
    __WL_EJBContext = context;
  }

  public int __WL_getMethodState()
  {
    return __WL_method_state;
  }

  public void __WL_setMethodState(int methodState)
  {
    __WL_method_state = methodState;
  }

  public boolean __WL_needsRemove()
  {
    return __WL_needsRemove;
  }

  public void __WL_setNeedsRemove(boolean needsRemove)
  {
    __WL_needsRemove = needsRemove;
  }

  public void __WL_setLoadUser(Object loadUser)
  {
    __WL_loadUser = loadUser;
  }

  public Object __WL_getLoadUser()
  {
    return __WL_loadUser;
  }

  public void __WL_setCreatorOfTx(boolean creatorOfTx)
  {
    __WL_creatorOfTx = creatorOfTx;
  }

  public boolean __WL_isCreatorOfTx()
  {
    return __WL_creatorOfTx;
  }
}
