/*
 * Holds per-instance state through the WLEnterpriseBean methods: busy and local flags, the method
 * state, the bean-managed transaction, the EJBContext, a remove flag, a load user and whether this
 * bean created its transaction. Each value lives in one private field behind a getter and a setter
 * that store and return it with no checks, conversion or locking, so whatever was last set is
 * returned unchanged.
 */
package com.garderen.as.server.logic.search;

import weblogic.ejb.container.interfaces.WLEnterpriseBean;

/**
 * Implements the bean interface methods defined in SearchQueryOps_roodsq_Intf, inheriting
 * the business logic from SearchQueryOpsLogic.
 */
public final class SearchQueryOps_roodsq_Impl extends com.garderen.as.server.logic.search.SearchQueryOpsLogic implements WLEnterpriseBean, SearchQueryOps_roodsq_Intf {

  
  
  /**
   * Starts at 0, Java's default for int; like __WL_needsRemove and __WL_creatorOfTx it has no
   * explicit initializer.
   */
  private  int  __WL_method_state;

  
  /*  implementation of __WL_isBusy method required by WLEnterpriseBean  */
  
  private  boolean  __WL_busy = false;
  public  boolean __WL_isBusy() {
    return __WL_busy;
  }
  public  void __WL_setBusy(boolean b) {
    __WL_busy = b;
  }

  /*  implementation of __WL_isLocal method required by WLEnterpriseBean  */
  
  private  boolean  __WL_isLocal = false;
  public  boolean __WL_getIsLocal() {
    return __WL_isLocal;
  }
  public  void __WL_setIsLocal(boolean b) {
    __WL_isLocal = b;
  }

  
  private  javax.transaction.Transaction  __WL_bmtx;
  public  javax.transaction.Transaction __WL_getBeanManagedTransaction() {
    return __WL_bmtx;
  }
  public  void __WL_setBeanManagedTransaction(javax.transaction.Transaction t) {
    __WL_bmtx = t;
  }

  
  private  javax.ejb.EJBContext  __WL_EJBContext;
  public  javax.ejb.EJBContext __WL_getEJBContext() {
    return __WL_EJBContext;
  }
  public  void __WL_setEJBContext(javax.ejb.EJBContext c) {
    __WL_EJBContext = c;
  }

      
  /*  implementation of __WL_getMethodState method required by WLEnterpriseBean  */
  public  int __WL_getMethodState() {
    return __WL_method_state;
  }
  public  void __WL_setMethodState(int s) {
    __WL_method_state = s;
  }

  /*  implementation of __WL_needsRemove method required by WLEnterpriseBean  */
  
  private  boolean  __WL_needsRemove;
  public  boolean __WL_needsRemove() {
    return __WL_needsRemove;
  }
  public  void __WL_setNeedsRemove(boolean b) {
    __WL_needsRemove = b;
  }

  /**
   * Typed as Object, so any value is accepted and a caller of __WL_getLoadUser must cast what it
   * gets back.
   */
  private Object __WL_loadUser;

  public void __WL_setLoadUser(Object __WL_user){
	this.__WL_loadUser = __WL_user;
  }

  public Object __WL_getLoadUser(){
	return this.__WL_loadUser;
  }
  
  private boolean __WL_creatorOfTx;

  public void __WL_setCreatorOfTx(boolean isCreator) {
	this.__WL_creatorOfTx = isCreator;
	
  }
  public boolean __WL_isCreatorOfTx() {
	
	  return this.__WL_creatorOfTx;
  }
}
