/*
 * Concrete bean class for the content type operations. It declares no business methods, so every
 * ContentTypeOps_xptb9c_Intf operation must be inherited from ContentTypeOpsLogic. Its own code
 * only keeps the instance state exposed through the WLEnterpriseBean accessors for the WebLogic
 * EJB container. Each field has a matching getter and setter that does a plain read or assignment,
 * with no checks or synchronization.
 */
package com.garderen.as.server.logic.cm;

import javax.ejb.EJBContext;
import javax.transaction.Transaction;

import weblogic.ejb.container.interfaces.WLEnterpriseBean;

public final class ContentTypeOps_xptb9c_Impl extends ContentTypeOpsLogic implements WLEnterpriseBean, ContentTypeOps_xptb9c_Intf {
   private int __WL_method_state;
   /**
    * __WL_busy and __WL_isLocal start explicitly at false. The other fields keep the Java defaults
    * of 0, false or null until a setter changes them.
    */
   private boolean __WL_busy = false;
   private boolean __WL_isLocal = false;
   private boolean __WL_needsRemove;
   private boolean __WL_creatorOfTx;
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

   public void __WL_setBeanManagedTransaction(Transaction bmtx) {
      this.__WL_bmtx = bmtx;
   }

   public EJBContext __WL_getEJBContext() {
      return this.__WL_EJBContext;
   }

   public void __WL_setEJBContext(EJBContext ctx) {
      this.__WL_EJBContext = ctx;
   }

   public int __WL_getMethodState() {
      return this.__WL_method_state;
   }

   public void __WL_setMethodState(int state) {
      this.__WL_method_state = state;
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

   public void __WL_setCreatorOfTx(boolean createdTx) {
      this.__WL_creatorOfTx = createdTx;
   }

   public boolean __WL_isCreatorOfTx() {
      return this.__WL_creatorOfTx;
   }
}
