/*
 * Extends VcmSystemOpsLogic with the per-instance bookkeeping that WLEnterpriseBean declares: busy
 * and local flags, method state, needs-remove and transaction-creator flags, the EJB context, a
 * bean-managed transaction and a load user. Each value has a getter and a setter with no checks,
 * and the class only stores and returns them. The meaning of each value and the order in which
 * they are set belong to whoever calls these methods.
 */
package com.garderen.as.server.logic.system;

import javax.ejb.EJBContext;
import javax.transaction.Transaction;

import weblogic.ejb.container.interfaces.WLEnterpriseBean;

public final class VcmSystemOps_ybe1iw_Impl extends VcmSystemOpsLogic implements WLEnterpriseBean, VcmSystemOps_ybe1iw_Intf {
    /**
     * Holds whatever int was last passed to __WL_setMethodState, and is 0 until then.
     */
    private int __WL_method_state;
    private boolean __WL_busy;
    private boolean __WL_isLocal;

    /**
     * Neither flag is assigned by the constructor, so both start false.
     */
    private boolean __WL_needsRemove;
    private boolean __WL_creatorOfTx;

    /**
     * These references start null, so their getters return null until the matching setter runs.
     */
    private EJBContext __WL_EJBContext;
    private Transaction __WL_bmtx;
    private Object __WL_loadUser;

    /**
     * Sets busy and local to false explicitly, which matches their Java defaults.
     */
    public VcmSystemOps_ybe1iw_Impl() {
        __WL_busy = false;
        __WL_isLocal = false;
    }

    public boolean __WL_isBusy()
    {
      return __WL_busy;
    }

    public void __WL_setBusy(boolean busy)
    {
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
     * Accepts any Object without a type check, and __WL_getLoadUser returns that same reference.
     */
    public void __WL_setLoadUser(Object loadUser)
    {
        __WL_loadUser = loadUser;
    }

    public Object __WL_getLoadUser()
    {
        return __WL_loadUser;
    }

    public void __WL_setCreatorOfTx(boolean creatorOfTx)
    {
        this.__WL_creatorOfTx = creatorOfTx;
    }

    public boolean __WL_isCreatorOfTx()
    {
        return this.__WL_creatorOfTx;
    }
}
