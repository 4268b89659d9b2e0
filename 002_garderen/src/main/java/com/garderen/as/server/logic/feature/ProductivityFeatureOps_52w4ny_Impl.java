/*
 * Bean class that combines the business logic inherited from ProductivityFeatureOpsLogic with
 * per-instance bookkeeping for the container. Each private field is read and written only through
 * its own public getter and setter pair, which implement the WLEnterpriseBean side of the business
 * interface. The fields are the busy and local flags, the method state, the removal and
 * transaction-creator flags, the EJB context, a bean-managed transaction and a load user.
 */
package com.garderen.as.server.logic.feature;

import javax.ejb.EJBContext;
import javax.transaction.Transaction;

import weblogic.ejb.container.interfaces.WLEnterpriseBean;

public final class ProductivityFeatureOps_52w4ny_Impl extends ProductivityFeatureOpsLogic implements WLEnterpriseBean, ProductivityFeatureOps_52w4ny_Intf
{
    /**
     * Stays at the int default of 0 until __WL_setMethodState is called.
     */
    private int __WL_method_state;
    /**
     * Starts false; only __WL_setBusy changes it.
     */
    private boolean __WL_busy = false;
    private boolean __WL_isLocal = false;
    private boolean __WL_needsRemove;
    private boolean __WL_creatorOfTx;
    private EJBContext __WL_EJBContext;
    /**
     * Null until a transaction is stored through __WL_setBeanManagedTransaction.
     */
    private Transaction __WL_bmtx;
    /**
     * Typed as Object, so any value may be stored, and the getter returns it without a cast.
     */
    private Object __WL_loadUser;

    public boolean __WL_isBusy() {
        return this.__WL_busy;
    }

    public void __WL_setBusy(boolean busy) {
        this.__WL_busy = busy;
    }

    public boolean __WL_getIsLocal() {
        return this.__WL_isLocal;
    }

    public void __WL_setIsLocal(boolean local) {
        this.__WL_isLocal = local;
    }

    public Transaction __WL_getBeanManagedTransaction() {
        return this.__WL_bmtx;
    }

    public void __WL_setBeanManagedTransaction(Transaction bmtx) {
        this.__WL_bmtx = bmtx;
    }

    public EJBContext __WL_getEJBContext() {
        return this.__WL_EJBContext;
    }

    public void __WL_setEJBContext(EJBContext ctx) {
        this.__WL_EJBContext = ctx;
    }

    public int __WL_getMethodState() {
        return this.__WL_method_state;
    }

    public void __WL_setMethodState(int s) {
        this.__WL_method_state = s;
    }

    public boolean __WL_needsRemove() {
        return this.__WL_needsRemove;
    }

    public void __WL_setNeedsRemove(boolean n) {
        this.__WL_needsRemove = n;
    }

    public void __WL_setLoadUser(Object loadUser) {
        this.__WL_loadUser = loadUser;
    }

    public Object __WL_getLoadUser() {
        return this.__WL_loadUser;
    }

    public void __WL_setCreatorOfTx(boolean b) {
        this.__WL_creatorOfTx = b;
    }

    public boolean __WL_isCreatorOfTx() {
        return this.__WL_creatorOfTx;
    }
}
