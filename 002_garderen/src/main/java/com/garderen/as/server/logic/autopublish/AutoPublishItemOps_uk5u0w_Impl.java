/*
 * Concrete WebLogic bean class for auto-publish item operations that adds the per-instance
 * container bookkeeping required by WLEnterpriseBean to the logic inherited from
 * AutoPublishItemOpsLogic. The class is final and concrete but declares none of the
 * AutoPublishItemOps_uk5u0w_Intf operations itself, so every business method it exposes must come
 * from AutoPublishItemOpsLogic or its supertypes. Each field is read and written only through its
 * matching getter and setter here, with no checks or side effects, so the container decides what
 * the values mean and when they change.
 */
package com.garderen.as.server.logic.autopublish;

import javax.ejb.EJBContext;
import javax.transaction.Transaction;

import weblogic.ejb.container.interfaces.WLEnterpriseBean;

public final class AutoPublishItemOps_uk5u0w_Impl
  extends AutoPublishItemOpsLogic
  implements WLEnterpriseBean, AutoPublishItemOps_uk5u0w_Intf
{
  private int __WL_method_state;
  /**
   * busy and isLocal are set to false explicitly. The other flags also start false, the int at 0
   * and the references at null, by Java field defaults.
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
  
  public void __WL_setBusy(boolean b)
  {
    this.__WL_busy = b;
  }
  
  public boolean __WL_getIsLocal()
  {
    return this.__WL_isLocal;
  }
  
  public void __WL_setIsLocal(boolean b)
  {
    this.__WL_isLocal = b;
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
  
  public void __WL_setCreatorOfTx(boolean b)
  {
    this.__WL_creatorOfTx = b;
  }
  
  public boolean __WL_isCreatorOfTx()
  {
    return this.__WL_creatorOfTx;
  }
}
