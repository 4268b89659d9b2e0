/*
 * Wraps the CMSObjectGroupAuth entity bean so the container can follow which callback is running.
 * Each lifecycle, create and finder callback pushes this bean on AllowedMethodsHelper, sets a
 * method-state code for that callback, and delegates to the superclass. A finally block then
 * restores the previous code and pops the bean. The other members are bookkeeping fields that the
 * container reads and writes through paired accessors, and none of them feeds into the delegated
 * bean logic. The business methods that CMSObjectGroup_9bqte2_Intf requires are not declared here,
 * so this final, concrete class must inherit them from CMSObjectGroupAuth.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.CMSObjectGroupBundle;
import com.garderen.cms.client.common.ObjectId;

import javax.ejb.CreateException;
import javax.ejb.EJBContext;
import javax.ejb.EntityContext;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;
import javax.transaction.Transaction;

import weblogic.ejb.container.interfaces.WLEntityBean;
import weblogic.ejb.container.internal.AllowedMethodsHelper;

public final class CMSObjectGroup_9bqte2_Impl
  extends CMSObjectGroupAuth
  implements WLEntityBean, CMSObjectGroup_9bqte2_Intf
{
  /**
   * Current callback code. Each wrapper below writes its own power-of-two value here while the
   * superclass call runs: 1 setEntityContext, 2 unsetEntityContext, 4 ejbCreate, 8 ejbPostCreate,
   * 16 ejbRemove, 32 ejbActivate, 64 ejbPassivate, 2048 for both finders, 16384 ejbLoad, 32768
   * ejbStore.
   */
  private int __WL_method_state;
  /**
   * Starts false and changes only through __WL_setBusy; nothing in this class tests it.
   */
  private boolean __WL_busy = false;
  private boolean __WL_isLocal = false;
  private boolean __WL_needsRemove;
  private boolean __WL_creatorOfTx;
  private EJBContext __WL_EJBContext;
  /**
   * Transaction handle kept for the container; it is stored and returned exactly as given, with no
   * null check.
   */
  private Transaction __WL_bmtx;
  /**
   * Opaque value held for the container; this class never inspects it.
   */
  private Object __WL_loadUser;
  
  public boolean __WL_isBusy()
  {
    return __WL_busy;
  }
  
  public void __WL_setBusy(boolean __WL_busy)
  {
    this.__WL_busy = __WL_busy;
  }
  
  public boolean __WL_getIsLocal()
  {
    return __WL_isLocal;
  }
  
  public void __WL_setIsLocal(boolean __WL_isLocal)
  {
    this.__WL_isLocal = __WL_isLocal;
  }
  
  public Transaction __WL_getBeanManagedTransaction()
  {
    return this.__WL_bmtx;
  }
  
  public void __WL_setBeanManagedTransaction(Transaction t)
  {
    this.__WL_bmtx = t;
  }
  
  public EJBContext __WL_getEJBContext()
  {
    return __WL_EJBContext;
  }
  
  public void __WL_setEJBContext(EJBContext c)
  {
    __WL_EJBContext = c;
  }
  
  public int __WL_getMethodState()
  {
    return this.__WL_method_state;
  }
  
  public void __WL_setMethodState(int s)
  {
    this.__WL_method_state = s;
  }
  
  public boolean __WL_needsRemove()
  {
    return this.__WL_needsRemove;
  }
  
  public void __WL_setNeedsRemove(boolean b)
  {
    this.__WL_needsRemove = b;
  }
  
  public void __WL_setLoadUser(Object obj)
  {
    __WL_loadUser = obj;
  }
  
  public Object __WL_getLoadUser()
  {
    return __WL_loadUser;
  }
  
  public void __WL_setCreatorOfTx(boolean creator)
  {
    this.__WL_creatorOfTx = creator;
  }
  
  public boolean __WL_isCreatorOfTx()
  {
    return this.__WL_creatorOfTx;
  }
  
  /**
   * Discards its argument, so __WL_isBeanStateValid below reports true whatever was last passed
   * in.
   */
  public void __WL_setBeanStateValid(boolean valid) {}
  
  public boolean __WL_isBeanStateValid()
  {
    return true;
  }
  
  /**
   * Ignores the given time, so __WL_getLastLoadTime returns 0 even after ejbLoad has run.
   */
  public void __WL_setLastLoadTime(long loadTime) {}
  
  public long __WL_getLastLoadTime()
  {
    return 0L;
  }
  
  /**
   * Initialized to false at construction like the other flags, and changed only through
   * __WL_setOperationsComplete.
   */
  private boolean __WL_operationsComplete = false;
  
  // Each container callback records its method state while the bean call runs and restores the previous one afterwards.
  public void ejbActivate()
  {
    // Local alias for this; every callback below repeats the same pattern.
    CMSObjectGroup_9bqte2_Impl b = this;
    // The state is saved before anything changes. If this method runs while the state is 4, the
    // finally block puts 4 back instead of leaving 32 behind.
    int oldState = b.__WL_getMethodState();
    try
    {
      // The push sits inside try, so the matching pop in finally runs on every exit path,
      // including a RuntimeException thrown by the superclass.
      AllowedMethodsHelper.pushBean(b);
      b.__WL_setMethodState(32);
      super.ejbActivate();
    }
    finally
    {
      // Restores the state first and pops second, the reverse of the push-then-set order on entry.
      b.__WL_setMethodState(oldState);
      AllowedMethodsHelper.popBean();
    }
  }
  
  public void ejbPassivate()
  {
    CMSObjectGroup_9bqte2_Impl b = this;
    int oldState = b.__WL_getMethodState();
    try
    {
      AllowedMethodsHelper.pushBean(b);
      b.__WL_setMethodState(64);
      super.ejbPassivate();
    }
    finally
    {
      b.__WL_setMethodState(oldState);
      AllowedMethodsHelper.popBean();
    }
  }
  
  public void ejbRemove()
    throws RemoveException
  {
    CMSObjectGroup_9bqte2_Impl b = this;
    int oldState = b.__WL_getMethodState();
    try
    {
      AllowedMethodsHelper.pushBean(b);
      b.__WL_setMethodState(16);
      // A RemoveException from the superclass propagates unchanged, and the finally block still
      // restores the state and pops the bean.
      super.ejbRemove();
    }
    finally
    {
      b.__WL_setMethodState(oldState);
      AllowedMethodsHelper.popBean();
    }
  }
  
  public void setEntityContext(EntityContext entityctx)
  {
    CMSObjectGroup_9bqte2_Impl b = this;
    int oldState = b.__WL_getMethodState();
    try
    {
      AllowedMethodsHelper.pushBean(b);
      b.__WL_setMethodState(1);
      super.setEntityContext(entityctx);
    }
    finally
    {
      b.__WL_setMethodState(oldState);
      AllowedMethodsHelper.popBean();
    }
  }
  
  public void unsetEntityContext()
  {
    CMSObjectGroup_9bqte2_Impl b = this;
    int oldState = b.__WL_getMethodState();
    try
    {
      AllowedMethodsHelper.pushBean(b);
      b.__WL_setMethodState(2);
      super.unsetEntityContext();
    }
    finally
    {
      b.__WL_setMethodState(oldState);
      AllowedMethodsHelper.popBean();
    }
  }
  
  public void ejbLoad()
  {
    CMSObjectGroup_9bqte2_Impl b = this;
    int oldState = b.__WL_getMethodState();
    try
    {
      AllowedMethodsHelper.pushBean(b);
      // Only ejbLoad sets 16384 and only ejbStore sets 32768, so the state alone tells the two
      // storage callbacks apart.
      b.__WL_setMethodState(16384);
      super.ejbLoad();
    }
    finally
    {
      b.__WL_setMethodState(oldState);
      AllowedMethodsHelper.popBean();
    }
  }
  
  public void ejbStore()
  {
    CMSObjectGroup_9bqte2_Impl b = this;
    int oldState = b.__WL_getMethodState();
    try
    {
      AllowedMethodsHelper.pushBean(b);
      b.__WL_setMethodState(32768);
      super.ejbStore();
    }
    finally
    {
      b.__WL_setMethodState(oldState);
      AllowedMethodsHelper.popBean();
    }
  }
  
  public void ejbPostCreate(CMSObjectGroupBundle bundle)
    throws CMSException, CreateException
  {
    CMSObjectGroup_9bqte2_Impl b = this;
    int oldState = b.__WL_getMethodState();
    try
    {
      AllowedMethodsHelper.pushBean(b);
      b.__WL_setMethodState(8);
      // All five ejbPostCreate overloads share state 8 and copy the parameter lists of the five
      // ejbCreate overloads. The local home looks up each create/post-create pair by identical
      // parameter types.
      super.ejbPostCreate(bundle);
    }
    finally
    {
      b.__WL_setMethodState(oldState);
      AllowedMethodsHelper.popBean();
    }
  }
  
  public void ejbPostCreate(CMSObjectGroupBundle bundle, boolean ignoreDefaultModels)
    throws CMSException, CreateException
  {
    CMSObjectGroup_9bqte2_Impl b = this;
    int oldState = b.__WL_getMethodState();
    try
    {
      AllowedMethodsHelper.pushBean(b);
      b.__WL_setMethodState(8);
      super.ejbPostCreate(bundle, ignoreDefaultModels);
    }
    finally
    {
      b.__WL_setMethodState(oldState);
      AllowedMethodsHelper.popBean();
    }
  }
  
  public void ejbPostCreate(CMSObjectBundle bundle, CMSObjectBundleFlags bundleFlags, boolean ignoreDefaultModels)
    throws CMSException, CreateException
  {
    CMSObjectGroup_9bqte2_Impl b = this;
    int oldState = b.__WL_getMethodState();
    try
    {
      AllowedMethodsHelper.pushBean(b);
      b.__WL_setMethodState(8);
      super.ejbPostCreate(bundle, bundleFlags, ignoreDefaultModels);
    }
    finally
    {
      b.__WL_setMethodState(oldState);
      AllowedMethodsHelper.popBean();
    }
  }
  
  public void ejbPostCreate(CMSObjectBundle bundle)
    throws CMSException, CreateException
  {
    CMSObjectGroup_9bqte2_Impl b = this;
    int oldState = b.__WL_getMethodState();
    try
    {
      AllowedMethodsHelper.pushBean(b);
      b.__WL_setMethodState(8);
      super.ejbPostCreate(bundle);
    }
    finally
    {
      b.__WL_setMethodState(oldState);
      AllowedMethodsHelper.popBean();
    }
  }
  
  public void ejbPostCreate(CMSObjectBundle bundle, boolean ignoreDefaultModels)
    throws CMSException, CreateException
  {
    CMSObjectGroup_9bqte2_Impl b = this;
    int oldState = b.__WL_getMethodState();
    try
    {
      AllowedMethodsHelper.pushBean(b);
      b.__WL_setMethodState(8);
      super.ejbPostCreate(bundle, ignoreDefaultModels);
    }
    finally
    {
      b.__WL_setMethodState(oldState);
      AllowedMethodsHelper.popBean();
    }
  }
  
  public ObjectId ejbCreate(CMSObjectGroupBundle bundle)
    throws CMSException, CreateException
  {
    CMSObjectGroup_9bqte2_Impl b = this;
    int oldState = b.__WL_getMethodState();
    try
    {
      AllowedMethodsHelper.pushBean(b);
      b.__WL_setMethodState(4);
      // The superclass's ObjectId key is computed before finally runs, so the caller gets the key
      // after the saved state has been put back.
      return super.ejbCreate(bundle);
    }
    finally
    {
      b.__WL_setMethodState(oldState);
      AllowedMethodsHelper.popBean();
    }
  }
  
  public ObjectId ejbCreate(CMSObjectGroupBundle bundle, boolean ignoreDefaultModels)
    throws CMSException, CreateException
  {
    CMSObjectGroup_9bqte2_Impl b = this;
    int oldState = b.__WL_getMethodState();
    try
    {
      AllowedMethodsHelper.pushBean(b);
      b.__WL_setMethodState(4);
      return super.ejbCreate(bundle, ignoreDefaultModels);
    }
    finally
    {
      b.__WL_setMethodState(oldState);
      AllowedMethodsHelper.popBean();
    }
  }
  
  public ObjectId ejbFindByPrimaryKey(ObjectId id)
    throws CMSException, FinderException
  {
    CMSObjectGroup_9bqte2_Impl b = this;
    int oldState = b.__WL_getMethodState();
    try
    {
      AllowedMethodsHelper.pushBean(b);
      b.__WL_setMethodState(2048);
      // Both finders use state 2048 and return the superclass's key unchanged.
      return super.ejbFindByPrimaryKey(id);
    }
    finally
    {
      b.__WL_setMethodState(oldState);
      AllowedMethodsHelper.popBean();
    }
  }
  
  public ObjectId ejbFindByName(String name)
    throws CMSException, FinderException
  {
    CMSObjectGroup_9bqte2_Impl b = this;
    int oldState = b.__WL_getMethodState();
    try
    {
      AllowedMethodsHelper.pushBean(b);
      b.__WL_setMethodState(2048);
      return super.ejbFindByName(name);
    }
    finally
    {
      b.__WL_setMethodState(oldState);
      AllowedMethodsHelper.popBean();
    }
  }
  
  public ObjectId ejbCreate(CMSObjectBundle bundle, CMSObjectBundleFlags bundleFlags, boolean ignoreDefaultModels)
    throws CMSException, CreateException
  {
    CMSObjectGroup_9bqte2_Impl b = this;
    int oldState = b.__WL_getMethodState();
    try
    {
      AllowedMethodsHelper.pushBean(b);
      b.__WL_setMethodState(4);
      // The three CMSObjectBundle-based create overloads wrap their calls the same way as the
      // CMSObjectGroupBundle ones. The local home resolves only the CMSObjectGroupBundle pairs.
      return super.ejbCreate(bundle, bundleFlags, ignoreDefaultModels);
    }
    finally
    {
      b.__WL_setMethodState(oldState);
      AllowedMethodsHelper.popBean();
    }
  }
  
  public ObjectId ejbCreate(CMSObjectBundle bundle)
    throws CMSException, CreateException
  {
    CMSObjectGroup_9bqte2_Impl b = this;
    int oldState = b.__WL_getMethodState();
    try
    {
      AllowedMethodsHelper.pushBean(b);
      b.__WL_setMethodState(4);
      return super.ejbCreate(bundle);
    }
    finally
    {
      b.__WL_setMethodState(oldState);
      AllowedMethodsHelper.popBean();
    }
  }
  
  public ObjectId ejbCreate(CMSObjectBundle bundle, boolean ignoreDefaultModels)
    throws CMSException, CreateException
  {
    CMSObjectGroup_9bqte2_Impl b = this;
    int oldState = b.__WL_getMethodState();
    try
    {
      AllowedMethodsHelper.pushBean(b);
      b.__WL_setMethodState(4);
      return super.ejbCreate(bundle, ignoreDefaultModels);
    }
    finally
    {
      b.__WL_setMethodState(oldState);
      AllowedMethodsHelper.popBean();
    }
  }
  
  /**
   * Plain flag setter; no callback in this class reads __WL_operationsComplete.
   */
  public void __WL_setOperationsComplete(boolean flag)
  {
    this.__WL_operationsComplete = flag;
  }
  
  public boolean __WL_getOperationsComplete()
  {
    return this.__WL_operationsComplete;
  }
}
