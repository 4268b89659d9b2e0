/*
 * Wraps the entity bean lifecycle callbacks and the primary-key finder of the superclass. Each
 * wrapper saves the current method state, pushes this bean onto AllowedMethodsHelper, sets a state
 * code and delegates to super. A finally block then restores the saved state and pops the bean.
 * The class also keeps container bookkeeping in plain getter and setter pairs. Bean-state validity
 * and last load time are not stored: their setters discard the value and their getters return true
 * and 0.
 */
package com.garderen.cms.server.ejb;

import weblogic.ejb.container.internal.AllowedMethodsHelper;

public final class WfActivity_937890_Impl extends com.garderen.cms.server.ejb.WfActivityAuth implements weblogic.ejb.container.interfaces.WLEntityBean, WfActivity_937890_Intf {
  /**
   * Holds the current state code, which defaults to 0 before any callback runs. The wrappers set
   * it to the distinct single-bit values 1, 2, 16, 32, 64, 2048, 16384 and 32768, and restore the
   * previous value afterward.
   */
  private int __WL_method_state;
  private boolean __WL_busy = false;
  private boolean __WL_isLocal = false;
  private boolean __WL_needsRemove;
  private boolean __WL_creatorOfTx;
  private javax.ejb.EJBContext __WL_EJBContext;
  private javax.transaction.Transaction __WL_bmtx;
  private Object __WL_loadUser;
  public boolean __WL_isBusy() {
    return __WL_busy;
  }
  public void __WL_setBusy(boolean __WL_busy) {
    this.__WL_busy = __WL_busy;
  }
  public boolean __WL_getIsLocal() {
    return __WL_isLocal;
  }
  public void __WL_setIsLocal(boolean __WL_isLocal) {
    this.__WL_isLocal = __WL_isLocal;
  }
  public javax.transaction.Transaction __WL_getBeanManagedTransaction() {
    return __WL_bmtx;
  }
  public void __WL_setBeanManagedTransaction(javax.transaction.Transaction tx) {
    __WL_bmtx = tx;
  }
  public javax.ejb.EJBContext __WL_getEJBContext() {
    return __WL_EJBContext;
  }
  public void __WL_setEJBContext(javax.ejb.EJBContext ctx) {
    __WL_EJBContext = ctx;
  }
  public int __WL_getMethodState() {
    return __WL_method_state;
  }
  public void __WL_setMethodState(int state) {
    __WL_method_state = state;
  }
  public boolean __WL_needsRemove() {
    return __WL_needsRemove;
  }
  public void __WL_setNeedsRemove(boolean needsIt) {
    __WL_needsRemove = needsIt;
  }
  public void __WL_setLoadUser(Object __WL_loadUser) {
    this.__WL_loadUser = __WL_loadUser;
  }
  public Object __WL_getLoadUser() {
    return __WL_loadUser;
  }
  public void __WL_setCreatorOfTx(boolean __WL_creatorOfTx) {
    this.__WL_creatorOfTx = __WL_creatorOfTx;
  }
  public boolean __WL_isCreatorOfTx() {
    return __WL_creatorOfTx;
  }
  /**
   * The argument is ignored, so __WL_isBeanStateValid keeps returning true whatever is passed in.
   */
  public void __WL_setBeanStateValid(boolean __WL_beanStateValid) {
  }
  public boolean __WL_isBeanStateValid() {
    return true;
  }
  /**
   * The load time is discarded, and __WL_getLastLoadTime returns 0 on every call.
   */
  public void __WL_setLastLoadTime(long __WL_lastLoadTime) {
  }
  public long __WL_getLastLoadTime() {
    return 0;
  }
  public void ejbActivate() {
    // The prior state is saved rather than reset to a fixed value, so a callback running inside
    // another call leaves the outer state intact once it finishes.
    int oldState = __WL_method_state;
    try {
      // The bean is pushed before the state changes, and the pop sits in finally. Push and pop
      // therefore stay paired even when the super call throws.
      AllowedMethodsHelper.pushBean(this);
      __WL_method_state = 32;
      super.ejbActivate();
    }
    finally {
      __WL_method_state = oldState;
      AllowedMethodsHelper.popBean();
    }
  }
  public void ejbPassivate() {
    int oldState = __WL_method_state;
    try {
      AllowedMethodsHelper.pushBean(this);
      __WL_method_state = 64;
      super.ejbPassivate();
    }
    finally {
      __WL_method_state = oldState;
      AllowedMethodsHelper.popBean();
    }
  }
  public void ejbRemove() throws javax.ejb.RemoveException {
    int oldState = __WL_method_state;
    try {
      AllowedMethodsHelper.pushBean(this);
      __WL_method_state = 16;
      super.ejbRemove();
    }
    finally {
      __WL_method_state = oldState;
      AllowedMethodsHelper.popBean();
    }
  }
  public void setEntityContext(javax.ejb.EntityContext entityContext) {
    int oldState = __WL_method_state;
    try {
      AllowedMethodsHelper.pushBean(this);
      __WL_method_state = 1;
      super.setEntityContext(entityContext);
    }
    finally {
      __WL_method_state = oldState;
      AllowedMethodsHelper.popBean();
    }
  }
  public void unsetEntityContext() {
    int oldState = __WL_method_state;
    try {
      AllowedMethodsHelper.pushBean(this);
      __WL_method_state = 2;
      super.unsetEntityContext();
    }
    finally {
      __WL_method_state = oldState;
      AllowedMethodsHelper.popBean();
    }
  }
  public void ejbLoad() {
    int oldState = __WL_method_state;
    try {
      AllowedMethodsHelper.pushBean(this);
      __WL_method_state = 16384;
      super.ejbLoad();
    }
    finally {
      __WL_method_state = oldState;
      AllowedMethodsHelper.popBean();
    }
  }
  public void ejbStore() {
    int oldState = __WL_method_state;
    try {
      AllowedMethodsHelper.pushBean(this);
      __WL_method_state = 32768;
      super.ejbStore();
    }
    finally {
      __WL_method_state = oldState;
      AllowedMethodsHelper.popBean();
    }
  }
  public com.garderen.cms.client.common.WfId ejbFindByPrimaryKey(com.garderen.cms.client.common.WfId pk) throws com.garderen.cms.client.common.CMSException,javax.ejb.FinderException {
    int oldState = __WL_method_state;
    try {
      AllowedMethodsHelper.pushBean(this);
      __WL_method_state = 2048;
      // The return expression is evaluated before the finally block runs, so the finder result is
      // computed while the state is still 2048 and the old state is restored afterward.
      return super.ejbFindByPrimaryKey(pk);
    }
    finally {
      __WL_method_state = oldState;
      AllowedMethodsHelper.popBean();
    }
  }
  /**
   * Starts false and changes only through the setter below. The class never reads it itself.
   */
  private boolean __WL_operationsComplete = false;
  public void __WL_setOperationsComplete(boolean __WL_operationsComplete) {
    this.__WL_operationsComplete = __WL_operationsComplete;
  }
  public boolean __WL_getOperationsComplete() {
    return __WL_operationsComplete;
  }
}
