/*
 * Concrete bean class that inherits the business logic from RemotablePagingListDispatcherOpsLogic
 * and adds per-instance fields the container reads and writes through plain getters and setters.
 * No accessor checks or transforms its value. The remote object uses two of them on every call: it
 * saves and restores the method state, and it reads the EJB context.
 */
package com.garderen.as.server.logic.common;

import javax.ejb.EJBContext;
import javax.transaction.Transaction;

import weblogic.ejb.container.interfaces.WLEnterpriseBean;

public final class RemotablePagingListDispatcherOpsLogic_irwj8u_Impl extends RemotablePagingListDispatcherOpsLogic implements WLEnterpriseBean, RemotablePagingListDispatcherOpsLogic_irwj8u_Intf {
  /**
   * Replaced with 128 for the length of each business call, then restored by the remote object.
   */
  private int __WL_method_state;
  
  private boolean __WL_busy = false;
  
  private boolean __WL_isLocal = false;
  
  private boolean __WL_needsRemove;
  
  private boolean __WL_creatorOfTx;
  
  /**
   * The remote object casts this to WLSessionEJBContext, so any context set here must be of that
   * type.
   */
  private EJBContext __WL_EJBContext;
  
  private Transaction __WL_bmtx;
  
  private Object __WL_loadUser;
  
  public boolean __WL_isBusy() {
    return this.__WL_busy;
  }
  
  public void __WL_setBusy(boolean busy) {
    this.__WL_busy = busy;
  }
  
  public boolean __WL_getIsLocal() {
    return this.__WL_isLocal;
  }
  
  public void __WL_setIsLocal(boolean isLocal) {
    this.__WL_isLocal = isLocal;
  }
  
  public Transaction __WL_getBeanManagedTransaction() {
    return this.__WL_bmtx;
  }
  
  public void __WL_setBeanManagedTransaction(Transaction transaction) {
    this.__WL_bmtx = transaction;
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
  
  public void __WL_setMethodState(int methodState) {
    this.__WL_method_state = methodState;
  }
  
  public boolean __WL_needsRemove() {
    return this.__WL_needsRemove;
  }
  
  public void __WL_setNeedsRemove(boolean needsRemove) {
    this.__WL_needsRemove = needsRemove;
  }
  
  public void __WL_setLoadUser(Object loadUser) {
    this.__WL_loadUser = loadUser;
  }
  
  public Object __WL_getLoadUser() {
    return this.__WL_loadUser;
  }
  
  public void __WL_setCreatorOfTx(boolean creatorOfTx) {
    this.__WL_creatorOfTx = creatorOfTx;
  }
  
  public boolean __WL_isCreatorOfTx() {
    return this.__WL_creatorOfTx;
  }
}
