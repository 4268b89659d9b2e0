/*
 * Wraps the lifecycle and finder callbacks of the WfProcessAuth bean so that the current callback
 * is recorded while it runs. Each wrapper saves the current method state, pushes this bean onto
 * AllowedMethodsHelper and sets its own fixed state value. It then calls the superclass method,
 * and in a finally block restores the saved state and pops the bean. The other members are plain
 * accessors for per-instance flags, the bean-managed transaction, the EJB context and the load
 * user. Bean-state validity and last load time are not stored at all.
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
 * Concrete bean class. Operations declared in WfProcess_ylpgs8_Intf but not written here come from
 * WfProcessAuth.
 */
public final class WfProcess_ylpgs8_Impl
  extends WfProcessAuth
  implements WLEntityBean, WfProcess_ylpgs8_Intf
{
  /**
   * Holds the state value of the callback now running. It is 0 before any callback, and each
   * wrapper puts back whatever value it found, so nested callbacks unwind correctly.
   */
  private int __WL_method_state;
  private boolean __WL_busy = false;
  private boolean __WL_isLocal = false;
  private boolean __WL_needsRemove;
  private boolean __WL_creatorOfTx;
  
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
  
  public void __WL_setBeanManagedTransaction(Transaction transaction)
  {
    this.__WL_bmtx = transaction;
  }
  
  public EJBContext __WL_getEJBContext()
  {
    return this.__WL_EJBContext;
  }
  
  public void __WL_setEJBContext(EJBContext context)
  {
    this.__WL_EJBContext = context;
  }
  
  public int __WL_getMethodState()
  {
    return this.__WL_method_state;
  }
  
  public void __WL_setMethodState(int methodState)
  {
    this.__WL_method_state = methodState;
  }
  
  public boolean __WL_needsRemove()
  {
    return this.__WL_needsRemove;
  }
  
  public void __WL_setNeedsRemove(boolean needsRemove)
  {
    this.__WL_needsRemove = needsRemove;
  }
  
  /**
   * The value passed in is discarded, so the bean always reports valid state through the getter
   * below.
   */
  public void __WL_setBeanStateValid(boolean valid) {}
  
  public boolean __WL_isBeanStateValid()
  {
    return true;
  }
  
  /**
   * Load times are not kept; the getter below returns 0 whatever was set.
   */
  public void __WL_setLastLoadTime(long lastLoadTime) {}
  
  public long __WL_getLastLoadTime()
  {
    return 0L;
  }
  
  public void __WL_setLoadUser(Object loadUser)
  {
    this.__WL_loadUser = loadUser;
  }
  
  public Object __WL_getLoadUser()
  {
    return this.__WL_loadUser;
  }
  
  public void __WL_setCreatorOfTx(boolean creatorOfTx)
  {
    this.__WL_creatorOfTx = creatorOfTx;
  }
  
  public boolean __WL_isCreatorOfTx()
  {
    return this.__WL_creatorOfTx;
  }
  
  /**
   * Declared after their accessors; until set, the context, transaction and load user are null.
   */
  private EJBContext __WL_EJBContext;
  private Transaction __WL_bmtx;
  private Object __WL_loadUser;
  
  public void ejbActivate()
  {
    // Saved before the push so the finally block can restore it even if super.ejbActivate throws.
    // For example, entered with state 0, the state is 32 during the superclass call and 0 again
    // afterwards.
    int previousState = this.__WL_method_state;
    try
    {
      // The push comes first and the pop comes last, inside finally, so every push is matched by
      // one pop even when the callback fails.
      AllowedMethodsHelper.pushBean(this);
      this.__WL_method_state = 32;
      super.ejbActivate();
      // Returning inside try still runs the finally block, which restores the state and pops the
      // bean.
      return;
    }
    finally
    {
      this.__WL_method_state = previousState;
      AllowedMethodsHelper.popBean();
    }
  }
  
  public void ejbPassivate()
  {
    int previousState = this.__WL_method_state;
    try
    {
      AllowedMethodsHelper.pushBean(this);
      this.__WL_method_state = 64;
      super.ejbPassivate();
      return;
    }
    finally
    {
      this.__WL_method_state = previousState;
      AllowedMethodsHelper.popBean();
    }
  }
  
  public void ejbRemove()
    throws RemoveException
  {
    int previousState = this.__WL_method_state;
    try
    {
      AllowedMethodsHelper.pushBean(this);
      // Each wrapper in this class sets a different value: 32, 64, 16, 1, 2, 16384, 32768 and
      // 2048.
      this.__WL_method_state = 16;
      super.ejbRemove();
      return;
    }
    finally
    {
      this.__WL_method_state = previousState;
      AllowedMethodsHelper.popBean();
    }
  }
  
  public void setEntityContext(EntityContext context)
  {
    int previousState = this.__WL_method_state;
    try
    {
      AllowedMethodsHelper.pushBean(this);
      this.__WL_method_state = 1;
      super.setEntityContext(context);
      return;
    }
    finally
    {
      this.__WL_method_state = previousState;
      AllowedMethodsHelper.popBean();
    }
  }
  
  public void unsetEntityContext()
  {
    int previousState = this.__WL_method_state;
    try
    {
      AllowedMethodsHelper.pushBean(this);
      this.__WL_method_state = 2;
      super.unsetEntityContext();
      return;
    }
    finally
    {
      this.__WL_method_state = previousState;
      AllowedMethodsHelper.popBean();
    }
  }
  
  public void ejbLoad()
  {
    int previousState = this.__WL_method_state;
    try
    {
      AllowedMethodsHelper.pushBean(this);
      this.__WL_method_state = 16384;
      super.ejbLoad();
      return;
    }
    finally
    {
      this.__WL_method_state = previousState;
      AllowedMethodsHelper.popBean();
    }
  }
  
  public void ejbStore()
  {
    int previousState = this.__WL_method_state;
    try
    {
      AllowedMethodsHelper.pushBean(this);
      this.__WL_method_state = 32768;
      super.ejbStore();
      return;
    }
    finally
    {
      this.__WL_method_state = previousState;
      AllowedMethodsHelper.popBean();
    }
  }
  
  public WfId ejbFindByPrimaryKey(WfId id)
    throws CMSException, FinderException
  {
    int previousState = this.__WL_method_state;
    try
    {
      AllowedMethodsHelper.pushBean(this);
      this.__WL_method_state = 2048;
      // The found id is kept in a local, so the state is restored and the bean popped before the
      // value reaches the caller.
      WfId foundId = super.ejbFindByPrimaryKey(id);
      return foundId;
    }
    finally
    {
      this.__WL_method_state = previousState;
      AllowedMethodsHelper.popBean();
    }
  }
  
  public void __WL_setOperationsComplete(boolean operationsComplete)
  {
    this.__WL_operationsComplete = operationsComplete;
  }
  
  public boolean __WL_getOperationsComplete()
  {
    return this.__WL_operationsComplete;
  }
  
  /**
   * Set to false at construction even though it is declared after its accessors.
   */
  private boolean __WL_operationsComplete = false;
}
