/*
 * Wraps the program-info bean's lifecycle and finder callbacks so that, while each superclass call
 * runs, the bean is pushed onto AllowedMethodsHelper and its method state is set to a value
 * specific to that callback. Each wrapper saves the previous state and restores it, then pops the
 * bean, in a finally block, so both unwind even when the superclass throws. The remaining members
 * are getters and setters for container flags such as busy, local, needs-remove and transaction
 * creator, plus fixed answers for bean-state validity and last load time.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfId;

import javax.ejb.EJBContext;
import javax.ejb.EntityContext;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;
import javax.transaction.Transaction;

import weblogic.ejb.container.interfaces.WLEntityBean;
import weblogic.ejb.container.internal.AllowedMethodsHelper;

/**
 * The super calls in the wrappers run the bean logic inherited through ProgramInfoAuth; this class
 * only adds the state bookkeeping around them.
 */
public final class ProgramInfo_aeryq0_Impl extends ProgramInfoAuth implements WLEntityBean, ProgramInfo_aeryq0_Intf {
   /**
    * Inside a wrapper this holds that callback's value. Outside a wrapper it holds whatever was
    * last stored, either by __WL_setMethodState or by a finally block.
    */
   private int __WL_method_state;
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

   /**
    * The argument is ignored, and __WL_isBeanStateValid always returns true, so the state can
    * never be reported as invalid.
    */
   public void __WL_setBeanStateValid(boolean beanStateValid) {
   }

   public boolean __WL_isBeanStateValid() {
      return true;
   }

   /**
    * The load time is not stored, so __WL_getLastLoadTime returns 0 whatever was set.
    */
   public void __WL_setLastLoadTime(long lastLoadTime) {
   }

   public long __WL_getLastLoadTime() {
      return 0L;
   }

   private boolean __WL_operationsComplete;

   public void __WL_setOperationsComplete(boolean operationsComplete) {
      this.__WL_operationsComplete = operationsComplete;
   }

   public boolean __WL_getOperationsComplete() {
      return this.__WL_operationsComplete;
   }

   public void ejbActivate() {
      // Saving the previous state lets the wrappers nest. If ejbActivate runs inside another
      // wrapper, that wrapper's value is back in place once this call ends.
      int previousState = this.__WL_method_state;

      try {
         // The push happens before the state changes, and popBean in finally balances it on both
         // normal and exceptional exit.
         AllowedMethodsHelper.pushBean(this);
         this.__WL_method_state = 32;
         super.ejbActivate();
      } finally {
         this.__WL_method_state = previousState;
         AllowedMethodsHelper.popBean();
      }

   }

   public void ejbPassivate() {
      int previousState = this.__WL_method_state;

      try {
         AllowedMethodsHelper.pushBean(this);
         this.__WL_method_state = 64;
         super.ejbPassivate();
      } finally {
         this.__WL_method_state = previousState;
         AllowedMethodsHelper.popBean();
      }

   }

   public void ejbRemove() throws RemoveException {
      int previousState = this.__WL_method_state;

      try {
         AllowedMethodsHelper.pushBean(this);
         this.__WL_method_state = 16;
         super.ejbRemove();
      } finally {
         this.__WL_method_state = previousState;
         AllowedMethodsHelper.popBean();
      }

   }

   public void setEntityContext(EntityContext context) {
      int previousState = this.__WL_method_state;

      try {
         AllowedMethodsHelper.pushBean(this);
         this.__WL_method_state = 1;
         super.setEntityContext(context);
      } finally {
         this.__WL_method_state = previousState;
         AllowedMethodsHelper.popBean();
      }

   }

   public void unsetEntityContext() {
      int previousState = this.__WL_method_state;

      try {
         AllowedMethodsHelper.pushBean(this);
         this.__WL_method_state = 2;
         super.unsetEntityContext();
      } finally {
         this.__WL_method_state = previousState;
         AllowedMethodsHelper.popBean();
      }

   }

   public void ejbLoad() {
      int previousState = this.__WL_method_state;

      try {
         AllowedMethodsHelper.pushBean(this);
         this.__WL_method_state = 16384;
         super.ejbLoad();
      } finally {
         this.__WL_method_state = previousState;
         AllowedMethodsHelper.popBean();
      }

   }

   public void ejbStore() {
      int previousState = this.__WL_method_state;

      try {
         AllowedMethodsHelper.pushBean(this);
         this.__WL_method_state = 32768;
         super.ejbStore();
      } finally {
         this.__WL_method_state = previousState;
         AllowedMethodsHelper.popBean();
      }

   }

   public WfId ejbFindByPrimaryKey(WfId id) throws CMSException, FinderException {
      int previousState = this.__WL_method_state;

      // The result is assigned inside the try and returned only after finally has run, so the
      // caller receives the key with the state already restored.
      WfId result;
      try {
         AllowedMethodsHelper.pushBean(this);
         this.__WL_method_state = 2048;
         result = super.ejbFindByPrimaryKey(id);
      } finally {
         this.__WL_method_state = previousState;
         AllowedMethodsHelper.popBean();
      }

      return result;
   }
}
