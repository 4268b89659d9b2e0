/*
 * Adds container bookkeeping to CMSOpsBean. Each private field holds per-instance state that the
 * container reads and writes through a matching getter and setter, and no method here touches
 * CMSOpsBean's own logic.
 */
package com.garderen.cms.server.ejb;

import javax.ejb.EJBContext;
import javax.transaction.Transaction;

import weblogic.ejb.container.interfaces.WLEnterpriseBean;

/**
 * Unlike CMSObjectGroup_9bqte2_Impl, this class declares no callback wrappers, so any lifecycle
 * methods come straight from CMSOpsBean without method-state bracketing or AllowedMethodsHelper
 * pushes.
 */
public final class CMSOps_wap7s2_Impl
  extends CMSOpsBean
  implements WLEnterpriseBean, CMSOps_wap7s2_Intf
{
  /**
   * This field is only stored and returned. Nothing in this class sets it around a call, unlike
   * the entity Impl.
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
    return __WL_busy;
  }
  
  public void __WL_setBusy(boolean __WL_busy)
  {
    this.__WL_busy = __WL_busy;
  }
  
  public boolean __WL_getIsLocal()
  {
    return __WL_isLocal;
  }
  
  public void __WL_setIsLocal(boolean __WL_isLocal)
  {
    this.__WL_isLocal = __WL_isLocal;
  }
  
  public Transaction __WL_getBeanManagedTransaction()
  {
    return this.__WL_bmtx;
  }
  
  public void __WL_setBeanManagedTransaction(Transaction t)
  {
    this.__WL_bmtx = t;
  }
  
  public EJBContext __WL_getEJBContext()
  {
    return __WL_EJBContext;
  }
  
  public void __WL_setEJBContext(EJBContext c)
  {
    __WL_EJBContext = c;
  }
  
  public int __WL_getMethodState()
  {
    return this.__WL_method_state;
  }
  
  public void __WL_setMethodState(int s)
  {
    this.__WL_method_state = s;
  }
  
  public boolean __WL_needsRemove()
  {
    return this.__WL_needsRemove;
  }
  
  public void __WL_setNeedsRemove(boolean b)
  {
    this.__WL_needsRemove = b;
  }
  
  public void __WL_setLoadUser(Object obj)
  {
    __WL_loadUser = obj;
  }
  
  public Object __WL_getLoadUser()
  {
    return __WL_loadUser;
  }
  
  public void __WL_setCreatorOfTx(boolean creator)
  {
    this.__WL_creatorOfTx = creator;
  }
  
  public boolean __WL_isCreatorOfTx()
  {
    return this.__WL_creatorOfTx;
  }
}
