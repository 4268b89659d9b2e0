/*
 * Adds to the alarm operations inherited from AlarmOpsLogic the bookkeeping state that the
 * container reads and writes between calls: busy flag, method state, local-call flag, bean-managed
 * transaction, EJB context, load user, transaction-creator flag and pending-remove flag. Each
 * piece of state is a private field with a plain setter and getter and no further logic, so its
 * meaning comes only from how the container sets it.
 */
package com.garderen.as.server.logic.alarm;

import javax.ejb.EJBContext;
import javax.transaction.Transaction;

public final class AlarmOps_geu0ho_Impl extends AlarmOpsLogic implements weblogic.ejb.container.interfaces.WLEnterpriseBean, AlarmOps_geu0ho_Intf {
  
  
  public boolean __WL_isBusy() {
    return __WL_busy;
  }
  
  private int __WL_method_state;
  
  public void __WL_setIsLocal(boolean isLocal) {
    __WL_isLocal = isLocal;
  }
  
  private java.lang.Object __WL_loadUser;
  
  /**
   * Starts false, so the bean counts as not local until __WL_setIsLocal is called.
   */
  private boolean __WL_isLocal = false;
  
  public EJBContext __WL_getEJBContext() {
    return __WL_EJBContext;
  }
  
  public void __WL_setBeanManagedTransaction(
                                             javax.transaction.Transaction tx) {
    __WL_bmtx = tx;
  }
  
  /**
   * Starts false; __WL_setBusy and __WL_isBusy are the only code that writes and reads it.
   */
  private boolean __WL_busy = false;
  
  public Transaction __WL_getBeanManagedTransaction() {
    return __WL_bmtx;
  }
  
  private boolean __WL_creatorOfTx;
  
  private Transaction __WL_bmtx;
  
  private EJBContext __WL_EJBContext;
  
  public void __WL_setEJBContext(EJBContext ctx) {
    __WL_EJBContext = ctx;
  }
  
  public void __WL_setMethodState(int methodState) {
    
    __WL_method_state = methodState;
    
  }
  
  public int __WL_getMethodState() {
    
    return __WL_method_state;
    
  }
  
  public boolean __WL_getIsLocal() {
    
    return __WL_isLocal;
    
  }
  
  public void __WL_setLoadUser(java.lang.Object loadUser) {
    
    __WL_loadUser = loadUser;
    
  }
  
  public void __WL_setCreatorOfTx(boolean isCreatorOfTx) {
    
    __WL_creatorOfTx = isCreatorOfTx;
    
  }
  
  public void __WL_setBusy(boolean isBusy) {
    
    this.__WL_busy = isBusy;
    
  }
  
  /**
   * No initializer, so it starts at the Java default of false until __WL_setNeedsRemove is called.
   */
  private boolean __WL_needsRemove;
  
  public void __WL_setNeedsRemove(boolean remove) {
    
    __WL_needsRemove = remove;
    
  }
  
  public boolean __WL_needsRemove() {
    
    return __WL_needsRemove;
    
  }
  
  public Object __WL_getLoadUser() {
    
    return __WL_loadUser;
    
  }
  
  public boolean __WL_isCreatorOfTx() {
    
    return __WL_creatorOfTx;
    
  }
  
}
