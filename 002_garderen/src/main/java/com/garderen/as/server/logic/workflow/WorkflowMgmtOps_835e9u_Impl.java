/*
 * Concrete workflow management bean. The business operations of WorkflowMgmtOps_835e9u_Intf are
 * inherited from WorkflowMgmtOpsLogic, and this class adds only per-instance state that the
 * WebLogic EJB container reads and writes through the WLEnterpriseBean accessors. Each accessor
 * simply gets or sets one field, with no checks or synchronization.
 */
package com.garderen.as.server.logic.workflow;

import javax.ejb.EJBContext;
import javax.transaction.Transaction;

import weblogic.ejb.container.interfaces.WLEnterpriseBean;

public final class WorkflowMgmtOps_835e9u_Impl extends WorkflowMgmtOpsLogic implements WLEnterpriseBean, WorkflowMgmtOps_835e9u_Intf {

    /**
     * Starts at 0 because Java zero-initializes fields; the class only stores and returns this
     * value and never interprets it.
     */
    private int __WL_method_state;
    private boolean __WL_busy = false;
    private boolean __WL_isLocal = false;
    /**
     * __WL_needsRemove and __WL_creatorOfTx start false by default, the same as the explicitly
     * initialized __WL_busy and __WL_isLocal.
     */
    private boolean __WL_needsRemove;
    private boolean __WL_creatorOfTx;
    private EJBContext __WL_EJBContext;
    /**
     * Holds a JTA Transaction supplied from outside; it stays null until
     * __WL_setBeanManagedTransaction is called.
     */
    private Transaction __WL_bmtx;
    private Object __WL_loadUser;

    public final boolean __WL_isBusy() {
        return __WL_busy;
    }

    public final void __WL_setBusy(boolean isBusy) {
        __WL_busy = isBusy;
    }

    public final boolean __WL_getIsLocal() {
        return __WL_isLocal;
    }

    public final void __WL_setIsLocal(boolean isLocal) {
        __WL_isLocal = isLocal;
    }

    public final Transaction __WL_getBeanManagedTransaction() {
        return __WL_bmtx;
    }

    public final void __WL_setBeanManagedTransaction(Transaction transaction) {
        __WL_bmtx = transaction;
    }

    public final EJBContext __WL_getEJBContext() {
        return __WL_EJBContext;
    }

    public final void __WL_setEJBContext(EJBContext ctx) {
        __WL_EJBContext = ctx;
    }

    public final int __WL_getMethodState() {
        return __WL_method_state;
    }

    public final void __WL_setMethodState(int state) {
        __WL_method_state = state;
    }

    public final boolean __WL_needsRemove() {
        return __WL_needsRemove;
    }

    public final void __WL_setNeedsRemove(boolean removeNeeded) {
        __WL_needsRemove = removeNeeded;
    }

    public final void __WL_setLoadUser(Object loadUser) {
        __WL_loadUser = loadUser;
    }

    public final Object __WL_getLoadUser() {
        return __WL_loadUser;
    }

    public final void __WL_setCreatorOfTx(boolean creatorOfTx) {
        __WL_creatorOfTx = creatorOfTx;
    }

    public final boolean __WL_isCreatorOfTx() {
        return __WL_creatorOfTx;
    }

}
