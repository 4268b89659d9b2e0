/*
 * Holds per-instance state exposed through the WLEnterpriseBean accessors: busy and local-call
 * flags, a method state, the bean-managed transaction, the EJBContext, a remove flag, a load user
 * and whether this instance created the current transaction. Each accessor only stores or returns
 * its field, with no checks, so what a value means rests with the callers that set it. Being final
 * and extending ExtendedRoleOpsLogic, it inherits every role lookup unchanged.
 */
package com.garderen.as.server.logic.role;

import javax.ejb.EJBContext;
import javax.transaction.Transaction;

import weblogic.ejb.container.interfaces.WLEnterpriseBean;

public final class ExtendedRoleOps_77y8bi_Impl extends ExtendedRoleOpsLogic implements WLEnterpriseBean, ExtendedRoleOps_77y8bi_Intf
{
    private int __WL_method_state;
    private boolean __WL_busy = false;
    private boolean __WL_isLocal = false;
    /**
     * __WL_needsRemove and __WL_method_state have no initializer, so they start as false and 0.
     */
    private boolean __WL_needsRemove;
    private boolean __WL_creatorOfTx = false;
    private EJBContext __WL_EJBContext;
    private Transaction __WL_bmtx;
    private Object __WL_loadUser;

    public boolean __WL_isBusy()
    {
        return __WL_busy;
    }

    public void __WL_setBusy(boolean busyFlag)
    {
        __WL_busy = busyFlag;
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

    public void __WL_setMethodState(int s)
    {
        __WL_method_state = s;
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

    public void __WL_setCreatorOfTx(boolean creatorOfTx)
    {
        __WL_creatorOfTx = creatorOfTx;
    }

    public boolean __WL_isCreatorOfTx()
    {
        return __WL_creatorOfTx;
    }
}
