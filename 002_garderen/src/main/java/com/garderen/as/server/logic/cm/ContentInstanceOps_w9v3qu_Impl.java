/*
 * Carries per-bean bookkeeping state behind the WLEnterpriseBean accessor methods, layered over
 * the business logic inherited from ContentInstanceOpsLogic. Every method here is a plain getter
 * or setter over one private field. None of the ContentInstanceOps_w9v3qu_Intf business methods is
 * declared here, so the superclass supplies them.
 */
package com.garderen.as.server.logic.cm;

import javax.ejb.EJBContext;
import javax.transaction.Transaction;

import weblogic.ejb.container.interfaces.WLEnterpriseBean;

/**
 * Because the interface methods come from the superclass, changing a signature in
 * ContentInstanceOpsLogic breaks compilation here unless ContentInstanceOps_w9v3qu_Intf changes to
 * match.
 */
public final class ContentInstanceOps_w9v3qu_Impl
  extends ContentInstanceOpsLogic
  implements WLEnterpriseBean, ContentInstanceOps_w9v3qu_Intf
{
  private boolean __WL_busy = false;
  private boolean __WL_isLocal = false;
  /**
   * Fields without an initializer start at Java defaults until a setter runs: 0 for
   * __WL_method_state, false for the booleans and null for the references.
   */
  private int __WL_method_state;
  private boolean __WL_needsRemove;
  private boolean __WL_creatorOfTx;
  private EJBContext __WL_EJBContext;
  private Transaction __WL_bmtx;
  private Object __WL_loadUser;

  public boolean __WL_isBusy()
  {
    return this.__WL_busy;
  }

  public void __WL_setBusy(boolean busy)
  {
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

  public void __WL_setBeanManagedTransaction(Transaction transaction)
  {
    this.__WL_bmtx = transaction;
  }

  public EJBContext __WL_getEJBContext()
  {
    return this.__WL_EJBContext;
  }

  public void __WL_setEJBContext(EJBContext context)
  {
    this.__WL_EJBContext = context;
  }

  public int __WL_getMethodState()
  {
    return this.__WL_method_state;
  }

  public void __WL_setMethodState(int methodState)
  {
    this.__WL_method_state = methodState;
  }

  public boolean __WL_needsRemove()
  {
    return this.__WL_needsRemove;
  }

  public void __WL_setNeedsRemove(boolean needsRemove)
  {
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
