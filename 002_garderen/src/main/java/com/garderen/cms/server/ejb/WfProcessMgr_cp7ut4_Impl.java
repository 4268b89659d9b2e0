/*
 * Wraps the WfProcessMgrAuth entity bean with per-instance state that the WebLogic container reads
 * and writes, and with guarded lifecycle callbacks. Each callback saves the current method state,
 * pushes this bean on AllowedMethodsHelper, sets a state code and delegates to the superclass. In
 * a finally block it then restores the saved code and pops the bean, so the state unwinds even
 * when the superclass throws. The remaining members are plain accessors over private fields, or
 * fixed values.
 */
package com.garderen.cms.server.ejb;

import javax.ejb.EJBContext;
import javax.transaction.Transaction;

import weblogic.ejb.container.interfaces.WLEntityBean;
import weblogic.ejb.container.internal.AllowedMethodsHelper;

/**
 * Implementation class for interface com.garderen.cms.server.ejb.WfProcessMgr_cp7ut4_Intf
 */
 
public final class WfProcessMgr_cp7ut4_Impl
  extends WfProcessMgrAuth
  implements WLEntityBean, com.garderen.cms.server.ejb.WfProcessMgr_cp7ut4_Intf
{
/**
 * Code of the callback now running, one distinct power of two per kind: 1 setEntityContext, 2
 * unsetEntityContext, 16 ejbRemove, 32 ejbActivate, 64 ejbPassivate, 2048 ejbFindByPrimaryKey,
 * 16384 ejbLoad, 32768 ejbStore. It starts at 0 and is otherwise whatever the setter last stored.
 */
private int __WL_method_state;
private boolean __WL_busy = false;
private boolean __WL_isLocal = false;
private boolean __WL_needsRemove = false; 
                                     
                                     
private boolean  __WL_creatorOfTx;
private javax.ejb.EJBContext __WL_ejbContext;
private javax.transaction.Transaction __WL_bmtx;
   



/**
 * Opaque value stored and returned by the load-user accessors; this class never inspects it.
 */
private Object __WL_loadUser;




public boolean __WL_isBusy(){
    return __WL_busy;
}

public void __WL_setBusy(boolean b){
    __WL_busy = b;
}

public boolean __WL_getIsLocal(){
    return __WL_isLocal;
}

public void __WL_setIsLocal(boolean b){
    __WL_isLocal = b;
}


public Transaction __WL_getBeanManagedTransaction() {
    return __WL_bmtx;
}

public void __WL_setBeanManagedTransaction(Transaction tx) {
    __WL_bmtx = tx;
}


public EJBContext __WL_getEJBContext() {
    return __WL_ejbContext;
}

public void __WL_setEJBContext(EJBContext ctx) {
    __WL_ejbContext = ctx;
}


public int __WL_getMethodState() {
    return __WL_method_state;
}

public void __WL_setMethodState(int state) {
    __WL_method_state = state;
}

public boolean __WL_needsRemove(){
    return __WL_needsRemove;
}
public void __WL_setNeedsRemove(boolean b){
    __WL_needsRemove = b;
}


public void __WL_setLoadUser(Object u) {
    __WL_loadUser = u;
}
public Object __WL_getLoadUser() { 
    return __WL_loadUser;
}

public void __WL_setCreatorOfTx(boolean b) {
    __WL_creatorOfTx = b;
}
public boolean __WL_isCreatorOfTx() {
    return __WL_creatorOfTx;
}


/**
 * Bean state validity is not tracked here: the setter ignores its argument and the getter always
 * reports true.
 */
public void __WL_setBeanStateValid(boolean isValid){
    ; 
}

public boolean __WL_isBeanStateValid(){
    return true; 
}


/**
 * Load time is likewise not kept: the setter discards the value and the getter always returns 0.
 */
public void __WL_setLastLoadTime(long time) {
    ; 
}
public long __WL_getLastLoadTime() {
    return 0L; 
}





    

private boolean  __WL_operationsComplete = false;
    
 


public void ejbActivate()
{
      // Saving the prior code lets a callback entered from inside another callback hand the outer
      // code back on exit, instead of leaving its own code behind.
      int __WL_old_method_state = this.__WL_method_state;
     try {
    
         AllowedMethodsHelper.pushBean(this);
         this.__WL_method_state = 32;
         super.ejbActivate();
    
    } finally {
            this.__WL_method_state = __WL_old_method_state;
            AllowedMethodsHelper.popBean();
    
    }
  }


public void ejbPassivate()
{
      int __WL_old_method_state = this.__WL_method_state;
     try {
    
         AllowedMethodsHelper.pushBean(this);
         this.__WL_method_state = 64;
         super.ejbPassivate();
    
    } finally {
            this.__WL_method_state = __WL_old_method_state;
            AllowedMethodsHelper.popBean();
    
    }
  }


public void ejbRemove()
  throws javax.ejb.RemoveException
{
      int __WL_old_method_state = this.__WL_method_state;
     try {
    
         AllowedMethodsHelper.pushBean(this);
         this.__WL_method_state = 16;
         super.ejbRemove();
    
    } finally {
            this.__WL_method_state = __WL_old_method_state;
            AllowedMethodsHelper.popBean();
    
    }
  }


public void setEntityContext(javax.ejb.EntityContext arg0)
{
      int __WL_old_method_state = this.__WL_method_state;
     try {
    
         AllowedMethodsHelper.pushBean(this);
         this.__WL_method_state = 1;
         super.setEntityContext(arg0);
    
    } finally {
            this.__WL_method_state = __WL_old_method_state;
            AllowedMethodsHelper.popBean();
    
    }
  }


public void unsetEntityContext()
{
      int __WL_old_method_state = this.__WL_method_state;
     try {
    
         AllowedMethodsHelper.pushBean(this);
         this.__WL_method_state = 2;
         super.unsetEntityContext();
    
    } finally {
            this.__WL_method_state = __WL_old_method_state;
            AllowedMethodsHelper.popBean();
    
    }
  }


public void ejbLoad()
{
      int __WL_old_method_state = this.__WL_method_state;
     try {
    
         AllowedMethodsHelper.pushBean(this);
         this.__WL_method_state = 16384;
         super.ejbLoad();
    
    } finally {
            this.__WL_method_state = __WL_old_method_state;
            AllowedMethodsHelper.popBean();
    
    }
  }


public void ejbStore()
{
      int __WL_old_method_state = this.__WL_method_state;
     try {
    
         AllowedMethodsHelper.pushBean(this);
         this.__WL_method_state = 32768;
         super.ejbStore();
    
    } finally {
            this.__WL_method_state = __WL_old_method_state;
            AllowedMethodsHelper.popBean();
    
    }
  }


public com.garderen.cms.client.common.WfId ejbFindByPrimaryKey(com.garderen.cms.client.common.WfId arg0)
  throws com.garderen.cms.client.common.CMSException, javax.ejb.FinderException
{
      int __WL_old_method_state = this.__WL_method_state;
     try {
    
         AllowedMethodsHelper.pushBean(this);
         this.__WL_method_state = 2048;
         // The superclass result is computed before the finally block runs. The state is therefore
         // restored and the bean popped after super returns but before the caller receives the
         // key.
         return  super.ejbFindByPrimaryKey(arg0);
    } finally {
            this.__WL_method_state = __WL_old_method_state;
            AllowedMethodsHelper.popBean();
    
    }
  }



public void __WL_setOperationsComplete(boolean s){
    __WL_operationsComplete = s;
}

public boolean __WL_getOperationsComplete(){
    return __WL_operationsComplete;
}
}
