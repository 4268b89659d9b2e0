/*
 * Wraps the WfPayloadAuth bean so that every lifecycle, create and finder callback runs with this
 * instance registered through AllowedMethodsHelper and with a numeric method-state code set for
 * the length of the call. Each wrapper saves the current state, pushes the bean, sets its own
 * code, delegates to the superclass, and in finally restores the saved state and pops the bean.
 * The remaining members are plain holders for per-instance values such as busy, local, transaction
 * and needs-remove flags, read and written only through their accessors. WfPayload_eok95k_Intf
 * lists every method this class must expose, and WfPayload_eok95k_LocalHomeImpl resolves two of
 * the ejbCreate/ejbPostCreate pairs through it.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfPayloadBundle;

import javax.ejb.CreateException;
import javax.ejb.EJBContext;
import javax.ejb.EntityContext;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;
import javax.transaction.Transaction;

import weblogic.ejb.container.interfaces.WLEntityBean;
import weblogic.ejb.container.internal.AllowedMethodsHelper;

public final class WfPayload_eok95k_Impl extends WfPayloadAuth implements WLEntityBean, WfPayload_eok95k_Intf
{
  /**
   * Holds the code of the callback now running. Each wrapper below overwrites it and puts the
   * earlier value back, so it always reflects the innermost active call.
   */
  private int __WL_method_state;
  /**
   * These flags, the context, the transaction and the load user are only stored and returned by
   * their paired accessors. No other method in this class reads or changes them.
   */
  private boolean __WL_busy;
  private boolean __WL_isLocal;
  private EJBContext __WL_EJBContext;
  private Transaction __WL_bmtx;
  private boolean __WL_needsRemove;
  /**
   * Typed as Object, so any value is stored and handed back unchanged, including null.
   */
  private Object __WL_loadUser;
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

  public void __WL_setMethodState(int state)
  {
    this.__WL_method_state = state;
  }

  public boolean __WL_needsRemove()
  {
    return this.__WL_needsRemove;
  }

  public void __WL_setNeedsRemove(boolean needsRemove)
  {
    this.__WL_needsRemove = needsRemove;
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
   * The argument is discarded, and __WL_isBeanStateValid below reports true whatever was passed
   * here.
   */
  public void __WL_setBeanStateValid(boolean valid)
  {
  }

  public boolean __WL_isBeanStateValid()
  {
    return true;
  }

  /**
   * The time is discarded, so __WL_getLastLoadTime returns 0 even right after a call with a real
   * timestamp.
   */
  public void __WL_setLastLoadTime(long time)
  {
  }

  public long __WL_getLastLoadTime()
  {
    return 0L;
  }

  /**
   * Starts false for each new instance and changes only through __WL_setOperationsComplete at the
   * end of the class.
   */
  private boolean __WL_operationsComplete = false;

  /**
   * The state is saved before it is overwritten so that nested callbacks unwind correctly. For
   * example, if ejbActivate (32) runs while the state is 16384 from ejbLoad, the state reads 32
   * during super.ejbActivate and is back to 16384 when this method returns.
   */
  public void ejbActivate()
  {
    int previousState = this.__WL_getMethodState();
    try
    {
      // The push sits inside the try so that the finally block's popBean runs even if the
      // superclass callback throws.
      AllowedMethodsHelper.pushBean(this);

      this.__WL_setMethodState(32);
      super.ejbActivate();
    }
    finally
    {
      // The state is restored before the bean is popped, on both normal return and exception.
      this.__WL_setMethodState(previousState);

      AllowedMethodsHelper.popBean();
    }
  }

  /**
   * Follows the same save, push, set, delegate, restore and pop order as ejbActivate, using code
   * 64.
   */
  public void ejbPassivate()
  {
    int previousState = this.__WL_getMethodState();
    try
    {
      AllowedMethodsHelper.pushBean(this);

      this.__WL_setMethodState(64);
      super.ejbPassivate();
    }
    finally
    {
      this.__WL_setMethodState(previousState);

      AllowedMethodsHelper.popBean();
    }
  }

  /**
   * A RemoveException from super.ejbRemove still leaves through the finally block, so state and
   * helper are restored before the caller sees it.
   */
  public void ejbRemove()
    throws RemoveException
  {
    int previousState = this.__WL_getMethodState();
    try
    {
      AllowedMethodsHelper.pushBean(this);

      this.__WL_setMethodState(16);
      super.ejbRemove();
    }
    finally
    {
      this.__WL_setMethodState(previousState);

      AllowedMethodsHelper.popBean();
    }
  }

  /**
   * The context is passed on unchanged. This class keeps no reference to it; __WL_EJBContext is
   * set only through __WL_setEJBContext.
   */
  public void setEntityContext(EntityContext context)
  {
    int previousState = this.__WL_getMethodState();
    try
    {
      AllowedMethodsHelper.pushBean(this);

      this.__WL_setMethodState(1);
      super.setEntityContext(context);
    }
    finally
    {
      this.__WL_setMethodState(previousState);

      AllowedMethodsHelper.popBean();
    }
  }

  /**
   * Uses code 2, distinct from setEntityContext's 1, so the two context callbacks can be told
   * apart while they run.
   */
  public void unsetEntityContext()
  {
    int previousState = this.__WL_getMethodState();
    try
    {
      AllowedMethodsHelper.pushBean(this);

      this.__WL_setMethodState(2);
      super.unsetEntityContext();
    }
    finally
    {
      this.__WL_setMethodState(previousState);

      AllowedMethodsHelper.popBean();
    }
  }

  /**
   * Load and store use the two largest codes in the class, 16384 and 32768. Swapping them would
   * make each callback report the other's state.
   */
  public void ejbLoad()
  {
    int previousState = this.__WL_getMethodState();
    try
    {
      AllowedMethodsHelper.pushBean(this);

      this.__WL_setMethodState(16384);
      super.ejbLoad();
    }
    finally
    {
      this.__WL_setMethodState(previousState);

      AllowedMethodsHelper.popBean();
    }
  }

  public void ejbStore()
  {
    int previousState = this.__WL_getMethodState();
    try
    {
      AllowedMethodsHelper.pushBean(this);

      this.__WL_setMethodState(32768);
      super.ejbStore();
    }
    finally
    {
      this.__WL_setMethodState(previousState);

      AllowedMethodsHelper.popBean();
    }
  }

  /**
   * All five ejbPostCreate overloads set the same code 8, so the state does not show which
   * overload is running.
   */
  public void ejbPostCreate(WfPayloadBundle bundle)
    throws CMSException, CreateException
  {
    int previousState = this.__WL_getMethodState();
    try
    {
      AllowedMethodsHelper.pushBean(this);

      this.__WL_setMethodState(8);
      super.ejbPostCreate(bundle);
    }
    finally
    {
      this.__WL_setMethodState(previousState);

      AllowedMethodsHelper.popBean();
    }
  }

  /**
   * The boolean overload is one of the two post-create methods that WfPayload_eok95k_LocalHomeImpl
   * looks up by exact signature. Changing its parameters breaks that lookup.
   */
  public void ejbPostCreate(WfPayloadBundle bundle, boolean flag)
    throws CMSException, CreateException
  {
    int previousState = this.__WL_getMethodState();
    try
    {
      AllowedMethodsHelper.pushBean(this);

      this.__WL_setMethodState(8);
      super.ejbPostCreate(bundle, flag);
    }
    finally
    {
      this.__WL_setMethodState(previousState);

      AllowedMethodsHelper.popBean();
    }
  }

  public void ejbPostCreate(CMSObjectBundle bundle, CMSObjectBundleFlags flags, boolean flag)
    throws CMSException, CreateException
  {
    int previousState = this.__WL_getMethodState();
    try
    {
      AllowedMethodsHelper.pushBean(this);

      this.__WL_setMethodState(8);
      super.ejbPostCreate(bundle, flags, flag);
    }
    finally
    {
      this.__WL_setMethodState(previousState);

      AllowedMethodsHelper.popBean();
    }
  }

  public void ejbPostCreate(CMSObjectBundle bundle)
    throws CMSException, CreateException
  {
    int previousState = this.__WL_getMethodState();
    try
    {
      AllowedMethodsHelper.pushBean(this);

      this.__WL_setMethodState(8);
      super.ejbPostCreate(bundle);
    }
    finally
    {
      this.__WL_setMethodState(previousState);

      AllowedMethodsHelper.popBean();
    }
  }

  public void ejbPostCreate(CMSObjectBundle bundle, boolean flag)
    throws CMSException, CreateException
  {
    int previousState = this.__WL_getMethodState();
    try
    {
      AllowedMethodsHelper.pushBean(this);

      this.__WL_setMethodState(8);
      super.ejbPostCreate(bundle, flag);
    }
    finally
    {
      this.__WL_setMethodState(previousState);

      AllowedMethodsHelper.popBean();
    }
  }

  /**
   * The return value is computed before finally runs, so the state is already restored when the
   * caller receives the ObjectId.
   */
  public ObjectId ejbCreate(WfPayloadBundle bundle)
    throws CMSException, CreateException
  {
    int previousState = this.__WL_getMethodState();
    try
    {
      AllowedMethodsHelper.pushBean(this);

      this.__WL_setMethodState(4);
      return super.ejbCreate(bundle);
    }
    finally
    {
      this.__WL_setMethodState(previousState);

      AllowedMethodsHelper.popBean();
    }
  }

  public ObjectId ejbCreate(WfPayloadBundle bundle, boolean flag)
    throws CMSException, CreateException
  {
    int previousState = this.__WL_getMethodState();
    try
    {
      AllowedMethodsHelper.pushBean(this);

      this.__WL_setMethodState(4);
      return super.ejbCreate(bundle, flag);
    }
    finally
    {
      this.__WL_setMethodState(previousState);

      AllowedMethodsHelper.popBean();
    }
  }

  /**
   * Both finders share code 2048 and return the superclass's ObjectId unchanged.
   */
  public ObjectId ejbFindByPrimaryKey(ObjectId id)
    throws CMSException, FinderException
  {
    int previousState = this.__WL_getMethodState();
    try
    {
      AllowedMethodsHelper.pushBean(this);

      this.__WL_setMethodState(2048);
      return super.ejbFindByPrimaryKey(id);
    }
    finally
    {
      this.__WL_setMethodState(previousState);

      AllowedMethodsHelper.popBean();
    }
  }

  public ObjectId ejbFindByProcessId(WfId processId)
    throws CMSException, FinderException
  {
    int previousState = this.__WL_getMethodState();
    try
    {
      AllowedMethodsHelper.pushBean(this);

      this.__WL_setMethodState(2048);
      return super.ejbFindByProcessId(processId);
    }
    finally
    {
      this.__WL_setMethodState(previousState);

      AllowedMethodsHelper.popBean();
    }
  }

  /**
   * The CMSObjectBundle create overloads set code 4, the same as the WfPayloadBundle ones. The
   * local home shown resolves only the WfPayloadBundle variants.
   */
  public ObjectId ejbCreate(CMSObjectBundle bundle, CMSObjectBundleFlags flags, boolean flag)
    throws CMSException, CreateException
  {
    int previousState = this.__WL_getMethodState();
    try
    {
      AllowedMethodsHelper.pushBean(this);

      this.__WL_setMethodState(4);
      return super.ejbCreate(bundle, flags, flag);
    }
    finally
    {
      this.__WL_setMethodState(previousState);

      AllowedMethodsHelper.popBean();
    }
  }

  public ObjectId ejbCreate(CMSObjectBundle bundle)
    throws CMSException, CreateException
  {
    int previousState = this.__WL_getMethodState();
    try
    {
      AllowedMethodsHelper.pushBean(this);

      this.__WL_setMethodState(4);
      return super.ejbCreate(bundle);
    }
    finally
    {
      this.__WL_setMethodState(previousState);

      AllowedMethodsHelper.popBean();
    }
  }

  public ObjectId ejbCreate(CMSObjectBundle bundle, boolean flag)
    throws CMSException, CreateException
  {
    int previousState = this.__WL_getMethodState();
    try
    {
      AllowedMethodsHelper.pushBean(this);

      this.__WL_setMethodState(4);
      return super.ejbCreate(bundle, flag);
    }
    finally
    {
      this.__WL_setMethodState(previousState);

      AllowedMethodsHelper.popBean();
    }
  }

  /**
   * Only these two accessors touch the flag, and no wrapper above consults it.
   */
  public void __WL_setOperationsComplete(boolean operationsComplete)
  {
    this.__WL_operationsComplete = operationsComplete;
  }

  public boolean __WL_getOperationsComplete()
  {
    return this.__WL_operationsComplete;
  }
}
