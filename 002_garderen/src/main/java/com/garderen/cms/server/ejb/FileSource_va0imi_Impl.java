/*
 * Wraps the bean logic inherited from FileSourceAuth so the container can tell which callback is
 * running on this instance. Each lifecycle, create, post-create and finder method follows the same
 * steps. It saves __WL_method_state, pushes this bean on AllowedMethodsHelper, sets a code for
 * that callback, and calls the same method on the superclass. A finally block then restores the
 * saved code and pops the bean. The other public methods are accessors for per-instance container
 * flags that this class stores but never reads itself. Business methods are inherited, since a
 * final class implementing FileSource_va0imi_Intf must supply all of them.
 */
package com.garderen.cms.server.ejb;

import javax.ejb.EJBContext;
import javax.transaction.Transaction;

public final class FileSource_va0imi_Impl extends FileSourceAuth implements weblogic.ejb.container.interfaces.WLEntityBean, FileSource_va0imi_Intf
{
    /**
     * Holds the code of the callback now running, or whatever a caller last set. Each code is a
     * distinct power of two: 1 setEntityContext, 2 unsetEntityContext, 4 ejbCreate, 8
     * ejbPostCreate, 16 ejbRemove, 32 ejbActivate, 64 ejbPassivate, 2048 both finders, 16384
     * ejbLoad and 32768 ejbStore.
     */
    private int __WL_method_state;
    /**
     * The seven fields from here through __WL_loadUser are written only by their setters and
     * returned only by their getters; nothing in this class branches on them.
     */
    private boolean __WL_busy;
    private boolean __WL_isLocal;
    private boolean __WL_needsRemove;
    private boolean __WL_creatorOfTx;
    private EJBContext __WL_EJBContext;
    private Transaction __WL_bmtx;
    private Object __WL_loadUser;

    public boolean __WL_isBusy()
    {
        return __WL_busy;
    }

    public void __WL_setBusy(boolean busy)
    {
        __WL_busy = busy;
    }

    public boolean __WL_getIsLocal()
    {
        return __WL_isLocal;
    }

    public void __WL_setIsLocal(boolean local)
    {
        __WL_isLocal = local;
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

    public void __WL_setMethodState(int state)
    {
        __WL_method_state = state;
    }

    public boolean __WL_needsRemove()
    {
        return __WL_needsRemove;
    }

    public void __WL_setNeedsRemove(boolean yes)
    {
        __WL_needsRemove = yes;
    }

    public void __WL_setLoadUser(Object user)
    {
        __WL_loadUser = user;
    }

    public Object __WL_getLoadUser()
    {
        return __WL_loadUser;
    }

    public void __WL_setCreatorOfTx(boolean yes)
    {
        __WL_creatorOfTx = yes;
    }

    public boolean __WL_isCreatorOfTx()
    {
        return __WL_creatorOfTx;
    }

    /**
     * Discards its argument, so __WL_isBeanStateValid reports true whatever was passed.
     */
    public void __WL_setBeanStateValid(boolean valid)
    {
    }

    public boolean __WL_isBeanStateValid()
    {
        return true;
    }

    /**
     * The time is not stored: after __WL_setLastLoadTime(1000), __WL_getLastLoadTime still returns
     * 0.
     */
    public void __WL_setLastLoadTime(long time)
    {
    }

    public long __WL_getLastLoadTime()
    {
        return 0;
    }

    /**
     * Starts false on each new instance and changes only through __WL_setOperationsComplete.
     */
    private boolean __WL_operationsComplete = false;

    /**
     * Saving the current code first lets the bean return to its outer state afterwards. If this
     * runs while the state is 4, the state reads 32 during super.ejbActivate and 4 again on
     * return.
     */
    public void ejbActivate() 
    {
        int old = __WL_method_state;
        try
        {
            // The bean is pushed before the state changes, and popBean runs in finally, so every
            // push has a matching pop even when the superclass throws.
            weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(this);
            __WL_method_state = 32;

            super.ejbActivate();
        }
        finally
        {
            // The saved state is restored before the pop, undoing the setup steps in reverse
            // order.
            __WL_method_state = old;
            weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
        }
    }

    /**
     * Same wrapping as activation, with code 64 while the superclass passivates.
     */
    public void ejbPassivate() 
    {
        int old = __WL_method_state;
        try
        {
            weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(this);
            __WL_method_state = 64;

            super.ejbPassivate();
        }
        finally
        {
            __WL_method_state = old;
            weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
        }
    }

    /**
     * The only lifecycle wrapper that declares a checked exception. A RemoveException from the
     * superclass propagates after finally has restored the state and popped the bean.
     */
    public void ejbRemove() throws javax.ejb.RemoveException 
    {
        int old = __WL_method_state;
        try
        {
            weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(this);
            __WL_method_state = 16;

            super.ejbRemove();
        }
        finally
        {
            __WL_method_state = old;
            weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
        }
    }

    /**
     * The context goes to the superclass unchanged, under code 1. It is not copied into
     * __WL_EJBContext, which only its own setter writes.
     */
    public void setEntityContext(javax.ejb.EntityContext ctx) 
    {
        int old = __WL_method_state;
        try
        {
            weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(this);
            __WL_method_state = 1;

            super.setEntityContext(ctx);
        }
        finally
        {
            __WL_method_state = old;
            weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
        }
    }

    /**
     * Code 2 marks the context being removed. The superclass call is the last work done before
     * cleanup.
     */
    public void unsetEntityContext() 
    {
        int old = __WL_method_state;
        try
        {
            weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(this);
            __WL_method_state = 2;

            super.unsetEntityContext();
        }
        finally
        {
            __WL_method_state = old;
            weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
        }
    }

    /**
     * Example: the state is 0 and super.ejbLoad throws a RuntimeException. The state reads 16384
     * during the load, finally resets it to 0 and pops the bean, and the exception then reaches
     * the caller.
     */
    public void ejbLoad() 
    {
        int old = __WL_method_state;
        try
        {
            weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(this);
            __WL_method_state = 16384;

            super.ejbLoad();
        }
        finally
        {
            __WL_method_state = old;
            weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
        }
    }

    /**
     * Uses 32768, the largest code this class sets.
     */
    public void ejbStore() 
    {
        int old = __WL_method_state;
        try
        {
            weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(this);
            __WL_method_state = 32768;

            super.ejbStore();
        }
        finally
        {
            __WL_method_state = old;
            weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
        }
    }

    /**
     * All five ejbPostCreate overloads set code 8 and differ only in the arguments they forward.
     * Each has an ejbCreate with the same parameter list, and the local home pairs the
     * FileSourceBundle ones by exact signature.
     */
    public void ejbPostCreate(com.garderen.cms.client.common.FileSourceBundle arg1) throws com.garderen.cms.client.common.CMSException, javax.ejb.CreateException 
    {
        int old = __WL_method_state;
        try
        {
            weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(this);
            __WL_method_state = 8;

            super.ejbPostCreate(arg1);
        }
        finally
        {
            __WL_method_state = old;
            weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
        }
    }

    public void ejbPostCreate(com.garderen.cms.client.common.FileSourceBundle arg1,boolean arg2) throws com.garderen.cms.client.common.CMSException, javax.ejb.CreateException 
    {
        int old = __WL_method_state;
        try
        {
            weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(this);
            __WL_method_state = 8;

            super.ejbPostCreate(arg1,arg2);
        }
        finally
        {
            __WL_method_state = old;
            weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
        }
    }

    /**
     * The only post-create overload that takes a CMSObjectBundleFlags; the three arguments are
     * forwarded in order.
     */
    public void ejbPostCreate(com.garderen.cms.client.common.CMSObjectBundle arg1,com.garderen.cms.client.common.CMSObjectBundleFlags arg2,boolean arg3) throws com.garderen.cms.client.common.CMSException, javax.ejb.CreateException 
    {
        int old = __WL_method_state;
        try
        {
            weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(this);
            __WL_method_state = 8;

            super.ejbPostCreate(arg1,arg2,arg3);
        }
        finally
        {
            __WL_method_state = old;
            weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
        }
    }

    public void ejbPostCreate(com.garderen.cms.client.common.CMSObjectBundle arg1) throws com.garderen.cms.client.common.CMSException, javax.ejb.CreateException 
    {
        int old = __WL_method_state;
        try
        {
            weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(this);
            __WL_method_state = 8;

            super.ejbPostCreate(arg1);
        }
        finally
        {
            __WL_method_state = old;
            weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
        }
    }

    public void ejbPostCreate(com.garderen.cms.client.common.CMSObjectBundle arg1,boolean arg2) throws com.garderen.cms.client.common.CMSException, javax.ejb.CreateException 
    {
        int old = __WL_method_state;
        try
        {
            weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(this);
            __WL_method_state = 8;

            super.ejbPostCreate(arg1,arg2);
        }
        finally
        {
            __WL_method_state = old;
            weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
        }
    }

    /**
     * Every ejbCreate overload sets code 4 and returns the superclass's ObjectId. That value is
     * computed before finally runs, so restoring the state cannot change what is returned.
     */
    public com.garderen.cms.client.common.ObjectId ejbCreate(com.garderen.cms.client.common.FileSourceBundle arg1) throws com.garderen.cms.client.common.CMSException, javax.ejb.CreateException 
    {
        int old = __WL_method_state;
        try
        {
            weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(this);
            __WL_method_state = 4;

            return super.ejbCreate(arg1);
        }
        finally
        {
            __WL_method_state = old;
            weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
        }
    }

    public com.garderen.cms.client.common.ObjectId ejbCreate(com.garderen.cms.client.common.FileSourceBundle arg1,boolean arg2) throws com.garderen.cms.client.common.CMSException, javax.ejb.CreateException 
    {
        int old = __WL_method_state;
        try
        {
            weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(this);
            __WL_method_state = 4;

            return super.ejbCreate(arg1,arg2);
        }
        finally
        {
            __WL_method_state = old;
            weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
        }
    }

    /**
     * Both finders share code 2048 and return the ObjectId key that was found rather than a bean
     * reference.
     */
    public com.garderen.cms.client.common.ObjectId ejbFindByPrimaryKey(com.garderen.cms.client.common.ObjectId arg1) throws com.garderen.cms.client.common.CMSException, javax.ejb.FinderException 
    {
        int old = __WL_method_state;
        try
        {
            weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(this);
            __WL_method_state = 2048;

            return super.ejbFindByPrimaryKey(arg1);
        }
        finally
        {
            __WL_method_state = old;
            weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
        }
    }

    /**
     * The name is forwarded as given; any handling of a null or unknown name is the superclass's.
     */
    public com.garderen.cms.client.common.ObjectId ejbFindByName(java.lang.String arg1) throws com.garderen.cms.client.common.CMSException, javax.ejb.FinderException 
    {
        int old = __WL_method_state;
        try
        {
            weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(this);
            __WL_method_state = 2048;

            return super.ejbFindByName(arg1);
        }
        finally
        {
            __WL_method_state = old;
            weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
        }
    }

    /**
     * Create variant taking a CMSObjectBundle with flags, matching the three-argument
     * ejbPostCreate above.
     */
    public com.garderen.cms.client.common.ObjectId ejbCreate(com.garderen.cms.client.common.CMSObjectBundle arg1,com.garderen.cms.client.common.CMSObjectBundleFlags arg2,boolean arg3) throws com.garderen.cms.client.common.CMSException, javax.ejb.CreateException 
    {
        int old = __WL_method_state;
        try
        {
            weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(this);
            __WL_method_state = 4;

            return super.ejbCreate(arg1,arg2,arg3);
        }
        finally
        {
            __WL_method_state = old;
            weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
        }
    }

    public com.garderen.cms.client.common.ObjectId ejbCreate(com.garderen.cms.client.common.CMSObjectBundle arg1) throws com.garderen.cms.client.common.CMSException, javax.ejb.CreateException 
    {
        int old = __WL_method_state;
        try
        {
            weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(this);
            __WL_method_state = 4;

            return super.ejbCreate(arg1);
        }
        finally
        {
            __WL_method_state = old;
            weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
        }
    }

    public com.garderen.cms.client.common.ObjectId ejbCreate(com.garderen.cms.client.common.CMSObjectBundle arg1,boolean arg2) throws com.garderen.cms.client.common.CMSException, javax.ejb.CreateException 
    {
        int old = __WL_method_state;
        try
        {
            weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(this);
            __WL_method_state = 4;

            return super.ejbCreate(arg1,arg2);
        }
        finally
        {
            __WL_method_state = old;
            weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
        }
    }

    /**
     * Plain setter; the flag's only other access is the getter below.
     */
    public void __WL_setOperationsComplete(boolean complete)
    {
        __WL_operationsComplete = complete;
    }

    public boolean __WL_getOperationsComplete()
    {
        return __WL_operationsComplete;
    }
}
