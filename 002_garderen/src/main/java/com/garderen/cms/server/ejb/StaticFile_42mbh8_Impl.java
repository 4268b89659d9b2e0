/*
 * Wraps each entity callback and finder that StaticFileAuth supplies. For the duration of each
 * call, the instance records a numeric method-state code and is registered with
 * AllowedMethodsHelper; the superclass then does the real work, and the prior state is put back in
 * a finally block. Alongside this, the class keeps per-instance bookkeeping that the WLEntityBean
 * contract reads and writes through plain getters and setters: busy and local flags, the
 * EJBContext, a bean-managed Transaction, a load user, and remove, transaction-creator and
 * operations-complete flags. Wrappers can run inside one another because each saves and restores
 * the previous state instead of resetting it.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.StaticFileBundle;

import javax.ejb.CreateException;
import javax.ejb.EJBContext;
import javax.ejb.EntityContext;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;
import javax.transaction.Transaction;

import weblogic.ejb.container.interfaces.WLEntityBean;
import weblogic.ejb.container.internal.AllowedMethodsHelper;

/**
 * Declared final, so no further subclass can override these wrappers and run a callback without
 * the state tracking around it.
 */
public final class StaticFile_42mbh8_Impl extends StaticFileAuth implements WLEntityBean, StaticFile_42mbh8_Intf
{
    /**
     * Holds the power-of-two code of the callback now running, or whatever a caller last set
     * through __WL_setMethodState; as an int field without an initializer it starts at 0.
     */
    private int __WL_method_state;
    /**
     * Changed only through __WL_setBusy; nothing in this class reads it to block or delay a call.
     */
    private boolean __WL_busy = false;
    private boolean __WL_isLocal = false;
    /**
     * Like the other boolean flags without an initializer, this one starts false; the class stores
     * these flags but never acts on them itself.
     */
    private boolean __WL_needsRemove;
    private boolean __WL_creatorOfTx;
    private EJBContext __WL_EJBContext;
    /**
     * Stored and returned unchanged by the accessor pair below, and null until
     * __WL_setBeanManagedTransaction is called.
     */
    private Transaction __WL_bmtx;
    /**
     * Kept as a bare Object, so this class imposes no type on what __WL_setLoadUser records.
     */
    private Object __WL_loadUser;
  private boolean __WL_operationsComplete = false;

    public boolean __WL_isBusy()
    {
        return __WL_busy;
    }

    public void __WL_setBusy(boolean isBusy)
    {
        __WL_busy = isBusy;
    }

    public boolean __WL_getIsLocal()
    {
        return __WL_isLocal;
    }

    public void __WL_setIsLocal(boolean isLocal)
    {
        __WL_isLocal = isLocal;
    }

    public Transaction __WL_getBeanManagedTransaction()
    {
        return __WL_bmtx;
    }

    public void __WL_setBeanManagedTransaction(Transaction tx)
    {
        __WL_bmtx = tx;
    }

    public EJBContext __WL_getEJBContext()
    {
        return __WL_EJBContext;
    }

    public void __WL_setEJBContext(EJBContext ctx)
    {
        __WL_EJBContext = ctx;
    }

    public int __WL_getMethodState()
    {
        return __WL_method_state;
    }

    public void __WL_setMethodState(int methodBit)
    {
        __WL_method_state = methodBit;
    }

    public boolean __WL_needsRemove()
    {
        return __WL_needsRemove;
    }

    public void __WL_setNeedsRemove(boolean needsRemove)
    {
        __WL_needsRemove = needsRemove;
    }

    public void __WL_setLoadUser(Object user)
    {
        __WL_loadUser = user;
    }

    public Object __WL_getLoadUser()
    {
        return __WL_loadUser;
    }

    public void __WL_setCreatorOfTx(boolean isCreatorOfTx)
    {
        __WL_creatorOfTx = isCreatorOfTx;
    }

    public boolean __WL_isCreatorOfTx()
    {
        return __WL_creatorOfTx;
    }

    /**
     * Validity is not kept: the argument is discarded, and __WL_isBeanStateValid below returns
     * true on every call.
     */
    public void __WL_setBeanStateValid(boolean isBeanStateValid)
    {
    }

    public boolean __WL_isBeanStateValid()
    {
        return true;
    }

    /**
     * Load time is likewise not kept; the setter drops its value, and __WL_getLastLoadTime returns
     * 0 whatever was set.
     */
    public void __WL_setLastLoadTime(long lastLoadTime)
    {
    }

    public long __WL_getLastLoadTime()
    {
        return 0;
    }

    public void ejbActivate()
    {
        // Saving the current code instead of assuming 0 lets a wrapper that runs while another one
        // is active give the outer code back when it finishes.
        int _bean_oldState = __WL_method_state;
        try {
            // pushBean comes before the state change and is paired with popBean in finally, so the
            // helper's record is undone even when the superclass throws.
            AllowedMethodsHelper.pushBean(this);
            // Each kind of callback writes its own power-of-two code: 1 setEntityContext, 2
            // unsetEntityContext, 4 ejbCreate, 8 ejbPostCreate, 16 ejbRemove, 32 ejbActivate, 64
            // ejbPassivate, 2048 finders, 16384 ejbLoad, 32768 ejbStore.
            __WL_method_state = 32;
            super.ejbActivate();
        }
        finally {
            // Restore happens before the pop, the reverse of the push-then-set order above, so the
            // two steps unwind like a stack.
            __WL_method_state = _bean_oldState;
            AllowedMethodsHelper.popBean();
        }
    }

    public void ejbPassivate()
    {
        int _bean_oldState = __WL_method_state;
        try {
            AllowedMethodsHelper.pushBean(this);
            __WL_method_state = 64;
            super.ejbPassivate();
        }
        finally {
            __WL_method_state = _bean_oldState;
            AllowedMethodsHelper.popBean();
        }
    }

    public void ejbRemove() throws RemoveException
    {
        int _bean_oldState = __WL_method_state;
        try {
            AllowedMethodsHelper.pushBean(this);
            // A RemoveException from the superclass still leaves only after this finally block has
            // restored the state and popped the bean.
            __WL_method_state = 16;
            super.ejbRemove();
        }
        finally {
            __WL_method_state = _bean_oldState;
            AllowedMethodsHelper.popBean();
        }
    }

    public void setEntityContext(EntityContext arg1)
    {
        int _bean_oldState = __WL_method_state;
        try {
            AllowedMethodsHelper.pushBean(this);
            __WL_method_state = 1;
            super.setEntityContext(arg1);
        }
        finally {
            __WL_method_state = _bean_oldState;
            AllowedMethodsHelper.popBean();
        }
    }

    public void unsetEntityContext()
    {
        int _bean_oldState = __WL_method_state;
        try {
            AllowedMethodsHelper.pushBean(this);
            __WL_method_state = 2;
            super.unsetEntityContext();
        }
        finally {
            __WL_method_state = _bean_oldState;
            AllowedMethodsHelper.popBean();
        }
    }

    public void ejbLoad()
    {
        int _bean_oldState = __WL_method_state;
        try {
            AllowedMethodsHelper.pushBean(this);
            // Worked case: if ejbLoad runs while the state is 4, the state is 16384 during the
            // load and 4 again once it returns or throws.
            __WL_method_state = 16384;
            super.ejbLoad();
        }
        finally {
            __WL_method_state = _bean_oldState;
            AllowedMethodsHelper.popBean();
        }
    }

    public void ejbStore()
    {
        int _bean_oldState = __WL_method_state;
        try {
            AllowedMethodsHelper.pushBean(this);
            __WL_method_state = 32768;
            super.ejbStore();
        }
        finally {
            __WL_method_state = _bean_oldState;
            AllowedMethodsHelper.popBean();
        }
    }

    public void ejbPostCreate(StaticFileBundle arg1) throws CMSException, CreateException
    {
        int _bean_oldState = __WL_method_state;
        try {
            AllowedMethodsHelper.pushBean(this);
            // All five ejbPostCreate overloads write the same code 8 and differ only in which
            // superclass overload they call with the arguments unchanged.
            __WL_method_state = 8;
            super.ejbPostCreate(arg1);
        }
        finally {
            __WL_method_state = _bean_oldState;
            AllowedMethodsHelper.popBean();
        }
    }

    public void ejbPostCreate(StaticFileBundle arg1, boolean arg2) throws CMSException, CreateException
    {
        int _bean_oldState = __WL_method_state;
        try {
            AllowedMethodsHelper.pushBean(this);
            __WL_method_state = 8;
            super.ejbPostCreate(arg1, arg2);
        }
        finally {
            __WL_method_state = _bean_oldState;
            AllowedMethodsHelper.popBean();
        }
    }

    public void ejbPostCreate(CMSObjectBundle arg1, CMSObjectBundleFlags arg2, boolean arg3)
            throws CMSException, CreateException
    {
        int _bean_oldState = __WL_method_state;
        try {
            AllowedMethodsHelper.pushBean(this);
            __WL_method_state = 8;
            super.ejbPostCreate(arg1, arg2, arg3);
        }
        finally {
            __WL_method_state = _bean_oldState;
            AllowedMethodsHelper.popBean();
        }
    }

    public void ejbPostCreate(CMSObjectBundle arg1) throws CMSException, CreateException
    {
        int _bean_oldState = __WL_method_state;
        try {
            AllowedMethodsHelper.pushBean(this);
            __WL_method_state = 8;
            super.ejbPostCreate(arg1);
        }
        finally {
            __WL_method_state = _bean_oldState;
            AllowedMethodsHelper.popBean();
        }
    }

    public void ejbPostCreate(CMSObjectBundle arg1, boolean arg2) throws CMSException, CreateException
    {
        int _bean_oldState = __WL_method_state;
        try {
            AllowedMethodsHelper.pushBean(this);
            __WL_method_state = 8;
            super.ejbPostCreate(arg1, arg2);
        }
        finally {
            __WL_method_state = _bean_oldState;
            AllowedMethodsHelper.popBean();
        }
    }

    public ObjectId ejbCreate(StaticFileBundle arg1) throws CMSException, CreateException
    {
        int _bean_oldState = __WL_method_state;
        try {
            AllowedMethodsHelper.pushBean(this);
            // The ObjectId from the superclass is returned from inside try, so the finally block
            // still restores the state before the caller receives the key.
            __WL_method_state = 4;
            return super.ejbCreate(arg1);
        }
        finally {
            __WL_method_state = _bean_oldState;
            AllowedMethodsHelper.popBean();
        }
    }

    public ObjectId ejbCreate(StaticFileBundle arg1, boolean arg2) throws CMSException, CreateException
    {
        int _bean_oldState = __WL_method_state;
        try {
            AllowedMethodsHelper.pushBean(this);
            __WL_method_state = 4;
            return super.ejbCreate(arg1, arg2);
        }
        finally {
            __WL_method_state = _bean_oldState;
            AllowedMethodsHelper.popBean();
        }
    }

    public ObjectId ejbFindByPrimaryKey(ObjectId arg1) throws CMSException, FinderException
    {
        int _bean_oldState = __WL_method_state;
        try {
            AllowedMethodsHelper.pushBean(this);
            // The three finders share code 2048 whatever the lookup key is, so the state alone
            // does not tell which finder is running.
            __WL_method_state = 2048;
            return super.ejbFindByPrimaryKey(arg1);
        }
        finally {
            __WL_method_state = _bean_oldState;
            AllowedMethodsHelper.popBean();
        }
    }

    public ObjectId ejbFindByProjectPath(String arg1) throws CMSException, FinderException
    {
        int _bean_oldState = __WL_method_state;
        try {
            AllowedMethodsHelper.pushBean(this);
            __WL_method_state = 2048;
            // The path string is handed to the superclass exactly as given, null included.
            return super.ejbFindByProjectPath(arg1);
        }
        finally {
            __WL_method_state = _bean_oldState;
            AllowedMethodsHelper.popBean();
        }
    }

    public ObjectId ejbFindByPlacementPath(String arg1) throws CMSException, FinderException
    {
        int _bean_oldState = __WL_method_state;
        try {
            AllowedMethodsHelper.pushBean(this);
            __WL_method_state = 2048;
            return super.ejbFindByPlacementPath(arg1);
        }
        finally {
            __WL_method_state = _bean_oldState;
            AllowedMethodsHelper.popBean();
        }
    }

    public ObjectId ejbCreate(CMSObjectBundle arg1, CMSObjectBundleFlags arg2, boolean arg3)
            throws CMSException, CreateException
    {
        int _bean_oldState = __WL_method_state;
        try {
            AllowedMethodsHelper.pushBean(this);
            __WL_method_state = 4;
            return super.ejbCreate(arg1, arg2, arg3);
        }
        finally {
            __WL_method_state = _bean_oldState;
            AllowedMethodsHelper.popBean();
        }
    }

    public ObjectId ejbCreate(CMSObjectBundle arg1) throws CMSException, CreateException
    {
        int _bean_oldState = __WL_method_state;
        try {
            AllowedMethodsHelper.pushBean(this);
            __WL_method_state = 4;
            return super.ejbCreate(arg1);
        }
        finally {
            __WL_method_state = _bean_oldState;
            AllowedMethodsHelper.popBean();
        }
    }

    public ObjectId ejbCreate(CMSObjectBundle arg1, boolean arg2) throws CMSException, CreateException
    {
        int _bean_oldState = __WL_method_state;
        try {
            AllowedMethodsHelper.pushBean(this);
            __WL_method_state = 4;
            return super.ejbCreate(arg1, arg2);
        }
        finally {
            __WL_method_state = _bean_oldState;
            AllowedMethodsHelper.popBean();
        }
    }

  /**
   * The operations-complete flag is stored and read back unchanged, with no link to the
   * method-state code or the callbacks above.
   */
  public void __WL_setOperationsComplete(boolean bool) {
    this.__WL_operationsComplete = bool;
  }
  public boolean __WL_getOperationsComplete() {
    return this.__WL_operationsComplete;
  }
}
