/*
 * Concrete bean class that adds to InstallOpsBean a set of fields exposed through plain getters
 * and setters. Each accessor stores or returns its value with no checks or side effects.
 */
package com.garderen.cms.server.ejb;

import weblogic.ejb.container.interfaces.WLEnterpriseBean;

/**
 * Implements the local interface without declaring any of its business methods, so those are
 * inherited from InstallOpsBean or its supertypes.
 */
public final class InstallOps_9fe0se_Impl
   extends InstallOpsBean
   implements WLEnterpriseBean, com.garderen.cms.server.ejb.InstallOps_9fe0se_Intf
{
    private javax.ejb.EJBContext __WL_EJBContext;
    private int __WL_method_state;
    private javax.transaction.Transaction __WL_bmtx;
    private boolean __WL_needsRemove;
    /**
     * __WL_isLocal and __WL_busy start false explicitly; the other fields take Java defaults of
     * null, 0 or false.
     */
    private boolean __WL_isLocal = false;
    private boolean __WL_busy = false;
    private Object __WL_loadUser;
    private boolean __WL_creatorOfTx;

    public InstallOps_9fe0se_Impl() {
       super();
    }

    public boolean __WL_isBusy() {
        return __WL_busy;
    }

    public void __WL_setBusy(boolean busy) {
        this.__WL_busy = busy;
    }

    public boolean __WL_getIsLocal() {
        return __WL_isLocal;
    }

    public void __WL_setIsLocal(boolean isLocal) {
        this.__WL_isLocal = isLocal;
    }

    /**
     * Returns the Transaction exactly as last set; null is stored and returned like any other
     * value.
     */
    public javax.transaction.Transaction __WL_getBeanManagedTransaction() {
       return __WL_bmtx;
    }

    public void __WL_setBeanManagedTransaction(javax.transaction.Transaction tx) {
       this.__WL_bmtx = tx;
    }

    public javax.ejb.EJBContext __WL_getEJBContext() {
       return __WL_EJBContext;
    }

    public void __WL_setEJBContext(javax.ejb.EJBContext ctx) {
       this.__WL_EJBContext = ctx;
    }

    public int __WL_getMethodState() {
       return __WL_method_state;
    }

    public void __WL_setMethodState(int state) {
       this.__WL_method_state = state;
    }

    public boolean __WL_needsRemove() {
       return __WL_needsRemove;
    }

    public void __WL_setNeedsRemove(boolean remove) {
       this.__WL_needsRemove = remove;
    }

    public void __WL_setLoadUser(Object un) {
        this.__WL_loadUser = un;
    }

    public Object __WL_getLoadUser() {
        return __WL_loadUser;
    }

    public void __WL_setCreatorOfTx (boolean isCreatorOfTx) {
        __WL_creatorOfTx=isCreatorOfTx;
    }
    public boolean __WL_isCreatorOfTx () {
        return __WL_creatorOfTx;
    }
}
