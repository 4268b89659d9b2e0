/*
 * A final bean class that inherits its business methods from EpOpsBean and adds per-instance
 * fields for the WLEnterpriseBean contract. Each field is exposed through an accessor pair that
 * only stores or returns the value. Because the class implements EpOps_ygekw_Intf without
 * declaring those methods itself, EpOpsBean must supply every one of them for this class to
 * compile.
 */
package com.garderen.cms.server.ejb;

import javax.ejb.EJBContext;
import javax.transaction.Transaction;

import weblogic.ejb.container.interfaces.WLEnterpriseBean;

final public class EpOps_ygekw_Impl
        extends EpOpsBean
        implements WLEnterpriseBean, EpOps_ygekw_Intf {

    private int __WL_method_state;
    /**
     * busy and isLocal start false explicitly; the remaining fields hold their Java defaults (0,
     * false, null) until set.
     */
    private boolean __WL_busy = false;
    private boolean __WL_isLocal = false;
    private boolean __WL_needsRemove;
    private boolean __WL_creatorOfTx;
    private EJBContext __WL_EJBContext;
    /**
     * Holds whatever Transaction is handed in; nothing here begins, commits or checks it.
     */
    private Transaction __WL_bmtx;
    private Object __WL_loadUser;


    public boolean __WL_isBusy() {
        return this.__WL_busy;
    }

    public void __WL_setBusy(boolean b) {
        this.__WL_busy = b;
    }

    public boolean __WL_getIsLocal() {
        return this.__WL_isLocal;
    }

    public void __WL_setIsLocal(boolean b) {
        this.__WL_isLocal = b;
    }

    public javax.transaction.Transaction __WL_getBeanManagedTransaction() {
        return this.__WL_bmtx;
    }

    public void __WL_setBeanManagedTransaction(javax.transaction.Transaction bmtx) {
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

    public void __WL_setMethodState(int ms) {
        this.__WL_method_state = ms;
    }

    public boolean __WL_needsRemove() {
        return __WL_needsRemove;
    }

    public void __WL_setNeedsRemove(boolean _WL_needsRemove) {
        this.__WL_needsRemove = _WL_needsRemove;
    }

    public void __WL_setLoadUser(java.lang.Object loadUser) {
        this.__WL_loadUser = loadUser;
    }

    public java.lang.Object __WL_getLoadUser() {
        return __WL_loadUser;
    }

    public void __WL_setCreatorOfTx(boolean _WL_creatorOfTx) {
        this.__WL_creatorOfTx = _WL_creatorOfTx;
    }

    public boolean __WL_isCreatorOfTx() {
        return this.__WL_creatorOfTx;
    }

}
