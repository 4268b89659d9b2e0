/*
 * Holds the per-instance bookkeeping that the WebLogic EJB container reads and writes around calls
 * to a JobOpsBean instance. This covers busy and local flags, a bean-managed transaction, the EJB
 * context, a method-state number, a remove flag, a load user and a creator-of-transaction flag.
 * Each member is a plain field with a getter and setter, and nothing here acts on the values. The
 * class is final and concrete yet declares none of the job operations of JobOps_hpg9tm_Intf, so
 * those must be inherited from JobOpsBean or its supertypes.
 */
package com.garderen.cms.server.ejb;

import weblogic.ejb.container.interfaces.WLEnterpriseBean;

public final class JobOps_hpg9tm_Impl extends JobOpsBean implements WLEnterpriseBean, JobOps_hpg9tm_Intf{

    /**
     * Starts at 0, since it has no initializer; callers save it, set their own value and restore
     * it, as the ProcessDataInfo local object in this package does with its bean.
     */
    private int __WL_method_state;

    /* busy flag */
    private boolean __WL_busy = false;
    public boolean __WL_isBusy() {
        return __WL_busy;
    }
    public void __WL_setBusy(boolean busy) {
        __WL_busy = busy;
    }

    /* local object flag */
    private boolean __WL_isLocal = false;
    public boolean __WL_getIsLocal() {
        return __WL_isLocal;
    }
    public void __WL_setIsLocal(boolean isLocal) {
        __WL_isLocal = isLocal;
    }

    /* bean managed transaction */
    private javax.transaction.Transaction __WL_bmtx;
    public javax.transaction.Transaction __WL_getBeanManagedTransaction() {
        return __WL_bmtx;
    }
    public void __WL_setBeanManagedTransaction(javax.transaction.Transaction bmtx) {
        __WL_bmtx = bmtx;
    }

    /**
     * Stays false until __WL_setNeedsRemove changes it.
     */
    private boolean __WL_needsRemove;

    /* creator of tx */
    private boolean __WL_creatorOfTx;

    /**
     * Only runs the JobOpsBean no-argument constructor, so every flag starts false and every
     * reference starts null.
     */
    public JobOps_hpg9tm_Impl() {
        super();
    }

    /* ejb context */
    private javax.ejb.EJBContext __WL_EJBContext;
    public javax.ejb.EJBContext __WL_getEJBContext() {
        return __WL_EJBContext;
    }
    public void __WL_setEJBContext(javax.ejb.EJBContext ejbContext) {
        __WL_EJBContext = ejbContext;
    }

    /* method state */
    public int __WL_getMethodState() {
        return __WL_method_state;
    }
    public void __WL_setMethodState(int state) {
        __WL_method_state = state;
    }

    /* remove flag */
    public boolean __WL_needsRemove() {
        return __WL_needsRemove;
    }
    public void __WL_setNeedsRemove(boolean flag) {
        __WL_needsRemove = flag;
    }

    private Object __WL_loadUser;
    public void __WL_setLoadUser(Object user) {
        __WL_loadUser = user;
    }
    public Object __WL_getLoadUser() {
        return __WL_loadUser;
    }

    public void __WL_setCreatorOfTx(boolean flag){
        __WL_creatorOfTx = flag;
    }

    public boolean __WL_isCreatorOfTx(){
        return __WL_creatorOfTx;
    }
}
