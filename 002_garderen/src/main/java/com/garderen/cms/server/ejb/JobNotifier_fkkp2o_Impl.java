/*
 * A final bean class that adds container bookkeeping to JobNotifierBean. It holds a busy flag, a
 * local flag, the method state, a needs-remove flag, a creator-of-transaction flag, the
 * EJBContext, a bean-managed Transaction and a load-user object, each read and written through a
 * plain accessor pair with no checks. It declares none of the business methods of
 * JobNotifier_fkkp2o_Intf, so a concrete final class must inherit them from JobNotifierBean.
 */
package com.garderen.cms.server.ejb;

import javax.ejb.EJBContext;
import javax.transaction.Transaction;

import weblogic.ejb.container.interfaces.WLEnterpriseBean;

public final class JobNotifier_fkkp2o_Impl extends JobNotifierBean
  implements WLEnterpriseBean, JobNotifier_fkkp2o_Intf
{
  /**
   * Starts at 0 until __WL_setMethodState is called.
   */
  private int __WL_method_state;
  /**
   * Explicitly false at construction, as is __WL_isLocal below.
   */
  private boolean __WL_busy = false;
  private boolean __WL_isLocal = false;
  private boolean __WL_needsRemove;
  private boolean __WL_creatorOfTx;
  private EJBContext __WL_EJBContext;
  /**
   * Null until __WL_setBeanManagedTransaction stores a transaction.
   */
  private Transaction __WL_bmtx;
  /**
   * Held as an untyped Object and returned exactly as stored.
   */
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

  public void __WL_setMethodState(int state)
  {
    this.__WL_method_state = state;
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
