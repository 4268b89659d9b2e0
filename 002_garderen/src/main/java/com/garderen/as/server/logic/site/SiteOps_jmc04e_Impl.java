/*
 * Adds per-instance container bookkeeping to the business logic of SiteOpsLogic: each __WL field
 * has a plain getter and setter with no checks or synchronization. The class is concrete yet
 * declares none of SiteOps_jmc04e_Intf's business methods, so those must be inherited from
 * SiteOpsLogic or its supertypes.
 */
package com.garderen.as.server.logic.site;

import javax.ejb.EJBContext;

import weblogic.ejb.container.interfaces.WLEnterpriseBean;

public final class SiteOps_jmc04e_Impl
  extends SiteOpsLogic
  implements WLEnterpriseBean, SiteOps_jmc04e_Intf
{
  /**
   * Starts at 0 and changes only through __WL_setMethodState; this class gives no meaning to its
   * values.
   */
  private int __WL_method_state = 0;
  private boolean __WL_busy = false;
  
  private boolean __WL_isLocal = false;
  /**
   * Left at Java's default of false, as is __WL_creatorOfTx, unlike the explicitly initialized
   * flags above.
   */
  private boolean __WL_needsRemove;
  private boolean __WL_creatorOfTx;
  private EJBContext __WL_EJBContext;
  /**
   * Null until __WL_setBeanManagedTransaction is called.
   */
  private javax.transaction.Transaction __WL_bmtx;
  private Object __WL_loadUser;
  
  public boolean __WL_isBusy()
  {
    return this.__WL_busy;
  }
  
  public void __WL_setBusy(boolean isBusy)
  {
    this.__WL_busy = isBusy;
  }
  
  public boolean __WL_getIsLocal()
  {
    return this.__WL_isLocal;
  }
  
  public void __WL_setIsLocal(boolean isLocal)
  {
    this.__WL_isLocal = isLocal;
  }
  
  public javax.transaction.Transaction __WL_getBeanManagedTransaction()
  {
    return this.__WL_bmtx;
  }
  
  public void __WL_setBeanManagedTransaction(javax.transaction.Transaction tx)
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
  
  public void __WL_setCreatorOfTx(boolean creatorOfTx)
  {
    this.__WL_creatorOfTx = creatorOfTx;
  }
  
  public boolean __WL_isCreatorOfTx()
  {
    return this.__WL_creatorOfTx;
  }
}
