/*
 * Bean class that joins the deployment logic inherited from DeploymentOpsLogic with
 * DeploymentOps_c6cnvm_Intf and the WLEnterpriseBean interface. Beyond that, it keeps only private
 * fields with plain getter and setter pairs: busy and local flags, method state, EJB context,
 * bean-managed transaction, removal and transaction-creator flags, and a load user object. Nothing
 * here reads the values; each getter returns what its setter last stored.
 */
package com.garderen.as.server.logic.job;

import javax.ejb.EJBContext;
import javax.transaction.Transaction;

import weblogic.ejb.container.interfaces.WLEnterpriseBean;

public final class DeploymentOps_c6cnvm_Impl
  extends DeploymentOpsLogic
  implements WLEnterpriseBean, DeploymentOps_c6cnvm_Intf
{
  /**
   * Defaults to 0, and the two uninitialised booleans below default to false, until the matching
   * setter runs.
   */
  private int __WL_method_state;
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
  
  public void __WL_setBeanManagedTransaction(Transaction tran)
  {
    this.__WL_bmtx = tran;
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
  
  public void __WL_setMethodState(int ms)
  {
    this.__WL_method_state = ms;
  }
  
  public boolean __WL_needsRemove()
  {
    return this.__WL_needsRemove;
  }
  
  public void __WL_setNeedsRemove(boolean b)
  {
    this.__WL_needsRemove = b;
  }
  
  public void __WL_setLoadUser(Object o)
  {
    this.__WL_loadUser = o;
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
