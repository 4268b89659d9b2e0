/*
 * A final bean class that takes all of its site content type business methods from
 * SiteContentTypeOpsLogic and adds only WebLogic WLEnterpriseBean bookkeeping: plain fields, each
 * with a getter and setter. Because the class is final and not abstract yet declares
 * SiteContentTypeOps_l12iuq_Intf, every method of that interface must already be implemented by
 * SiteContentTypeOpsLogic or its supertypes.
 */
package com.garderen.as.server.logic.site;

import javax.ejb.EJBContext;
import javax.transaction.Transaction;

import weblogic.ejb.container.interfaces.WLEnterpriseBean;

public final class SiteContentTypeOps_l12iuq_Impl extends SiteContentTypeOpsLogic
        implements WLEnterpriseBean, SiteContentTypeOps_l12iuq_Intf {
    /**
     * Fields without an initializer start at Java defaults (0, false, null); only the busy and
     * local flags are set explicitly, both to false.
     */
    private int __WL_method_state;
    private boolean __WL_busy=false;
    private boolean __WL_isLocal=false;
    private boolean __WL_needsRemove;
    private boolean __WL_creatorOfTx;
    private EJBContext __WL_EJBContext;
    private Transaction __WL_bmtx;
    private Object __WL_loadUser;

    /**
     * Each accessor stores or returns its value as given, with no checks or synchronization, so
     * keeping the fields consistent with each other is left to the caller.
     */
    public boolean __WL_isBusy() {
        return __WL_busy;
    }

    public void __WL_setBusy(boolean busy) {
        __WL_busy=busy;
    }

    public boolean __WL_getIsLocal() {
        return __WL_isLocal;
    }

    public void __WL_setIsLocal(boolean isLocal) {
        __WL_isLocal=isLocal;
    }

    public Transaction __WL_getBeanManagedTransaction() {
        return __WL_bmtx;
    }

    public void __WL_setBeanManagedTransaction(Transaction tx) {
        __WL_bmtx=tx;
    }

    public EJBContext __WL_getEJBContext() {
        return __WL_EJBContext;
    }

    public void __WL_setEJBContext(EJBContext ejbc) {
        __WL_EJBContext=ejbc;
    }

    public int __WL_getMethodState() {
        return __WL_method_state;
    }

    public void __WL_setMethodState(int state) {
        __WL_method_state=state;
    }

    public boolean __WL_needsRemove() {
        return __WL_needsRemove;
    }

    public void __WL_setNeedsRemove(boolean needsRemove) {
        __WL_needsRemove=needsRemove;
    }

    public void __WL_setLoadUser(Object user) {
        __WL_loadUser=user;
    }

    public Object __WL_getLoadUser() {
        return __WL_loadUser;
    }

    public void __WL_setCreatorOfTx(boolean creatorOfTx) {
        __WL_creatorOfTx=creatorOfTx;
    }

    public boolean __WL_isCreatorOfTx() {
        return __WL_creatorOfTx;
    }

}
