/*
 * Adds to StaticFileOpsLogic the per-instance state that the EJB container manages through
 * WLEnterpriseBean: a busy flag, a local-call flag, a needs-remove flag, whether this instance
 * began the current transaction, the EJBContext, a bean-managed Transaction, an integer method
 * state and a load-user object. Every accessor is a plain unsynchronized read or write of one
 * field with no checks, so keeping these values consistent with each other is up to the caller.
 */
package com.garderen.as.server.logic.cm;

import javax.ejb.EJBContext;
import javax.transaction.Transaction;

import weblogic.ejb.container.interfaces.WLEnterpriseBean;

public final class StaticFileOps_pu9ayq_Impl extends StaticFileOpsLogic implements WLEnterpriseBean, StaticFileOps_pu9ayq_Intf {
    /**
     * Starts at 0 because it has no initializer, and holds whatever value the caller last passed
     * to __WL_setMethodState.
     */
    private int __WL_method_state;
    private boolean __WL_busy = false;
    private boolean __WL_isLocal = false;
    private boolean __WL_needsRemove = false;
    private boolean __WL_creatorOfTx = false;
    /**
     * The context, the transaction and the load user stay null until their setters run.
     */
    private EJBContext __WL_EJBContext;
    private javax.transaction.Transaction __WL_bmtx;
    private Object __WL_loadUser;

    public boolean __WL_isBusy() {
        return __WL_busy;
    }

    public void __WL_setBusy(boolean busy) {
        __WL_busy = busy;
    }

    public boolean __WL_getIsLocal() {
        return __WL_isLocal;
    }

    public void __WL_setIsLocal(boolean local) {
        __WL_isLocal = local;
    }

    public javax.transaction.Transaction __WL_getBeanManagedTransaction() {
        return __WL_bmtx;
    }

    public void __WL_setBeanManagedTransaction(javax.transaction.Transaction transaction) {
        __WL_bmtx = transaction;
    }

    public EJBContext __WL_getEJBContext() {
        return __WL_EJBContext;
    }

    public void __WL_setEJBContext(EJBContext context) {
        __WL_EJBContext = context;
    }

    public int __WL_getMethodState() {
        return __WL_method_state;
    }

    public void __WL_setMethodState(int methodState) {
        __WL_method_state = methodState;
    }

    public boolean __WL_needsRemove() {
        return __WL_needsRemove;
    }

    public void __WL_setNeedsRemove(boolean needsRemove) {
        __WL_needsRemove = needsRemove;
    }

    public void __WL_setLoadUser(Object loadUser) {
        __WL_loadUser = loadUser;
    }

    public Object __WL_getLoadUser() {
        return __WL_loadUser;
    }

    public void __WL_setCreatorOfTx(boolean creatorOfTx) {
        __WL_creatorOfTx = creatorOfTx;
    }

    public boolean __WL_isCreatorOfTx() {
        return __WL_creatorOfTx;
    }
}
