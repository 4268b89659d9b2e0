/*
 * Serves as the bean class the WebLogic EJB container works with. The event operations come from
 * EventOpsLogic, and this class adds the per-instance state that WLEnterpriseBean asks for as
 * plain getter and setter pairs over private fields. No method here checks or combines fields, so
 * the container that calls the setters alone decides what the values mean and when they change.
 */
package com.garderen.as.server.logic.event;

import javax.ejb.EJBContext;
import javax.transaction.Transaction;

import weblogic.ejb.container.interfaces.WLEnterpriseBean;

public final class EventOps_tgj7ny_Impl
  extends EventOpsLogic
  implements WLEnterpriseBean, EventOps_tgj7ny_Intf
{
  /**
   * Only these two flags are set explicitly; the other fields start at Java defaults of null, zero
   * or false.
   */
  private boolean __WL_busy = false;
  private boolean __WL_isLocal = false;
  /**
   * Holds a Transaction handed in through the setter and returned unchanged by the getter.
   */
  private Transaction __WL_bmtx;
  private EJBContext __WL_EJBContext;
  private int __WL_method_state;
  private boolean __WL_needsRemove;
  private boolean __WL_creatorOfTx;
  /**
   * Typed as Object, so any value the container sets is stored and returned without a cast or
   * check.
   */
  private Object __WL_loadUser;
  
  public boolean __WL_isBusy()
  {
    return __WL_busy;
  }
  
  public void __WL_setBusy(boolean paramBoolean)
  {
    __WL_busy = paramBoolean;
  }
  
  public boolean __WL_getIsLocal()
  {
    return __WL_isLocal;
  }
  
  public void __WL_setIsLocal(boolean paramBoolean)
  {
    __WL_isLocal = paramBoolean;
  }
  
  public Transaction __WL_getBeanManagedTransaction()
  {
    return __WL_bmtx;
  }
  
  public void __WL_setBeanManagedTransaction(Transaction paramTransaction)
  {
    __WL_bmtx = paramTransaction;
  }
  
  public EJBContext __WL_getEJBContext()
  {
    return __WL_EJBContext;
  }
  
  public void __WL_setEJBContext(EJBContext paramEJBContext)
  {
    __WL_EJBContext = paramEJBContext;
  }
  
  public int __WL_getMethodState()
  {
    return __WL_method_state;
  }
  
  public void __WL_setMethodState(int paramInt)
  {
    __WL_method_state = paramInt;
  }
  
  public boolean __WL_needsRemove()
  {
    return __WL_needsRemove;
  }
  
  public void __WL_setNeedsRemove(boolean paramBoolean)
  {
    __WL_needsRemove = paramBoolean;
  }
  
  public void __WL_setLoadUser(Object paramObject)
  {
    __WL_loadUser = paramObject;
  }
  
  public Object __WL_getLoadUser()
  {
    return __WL_loadUser;
  }
  
  public void __WL_setCreatorOfTx(boolean paramBoolean)
  {
    __WL_creatorOfTx = paramBoolean;
  }
  
  /**
   * Each getter returns exactly what its setter last stored, with no synchronization between them.
   */
  public boolean __WL_isCreatorOfTx()
  {
    return __WL_creatorOfTx;
  }
}
