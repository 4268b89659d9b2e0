/*
 * Adds container bookkeeping fields to UnmanagedObjectOpsBean, each stored and returned by a plain
 * getter and setter pair with no checks or side effects. The class is final and not abstract, yet
 * it declares none of the business methods of UnmanagedObjectOps_5iuqqe_Intf. Those methods
 * therefore all come from UnmanagedObjectOpsBean.
 */
package com.garderen.as.server.logic.common;

public final class UnmanagedObjectOps_5iuqqe_Impl
        extends com.garderen.as.server.logic.common.UnmanagedObjectOpsBean
        implements weblogic.ejb.container.interfaces.WLEnterpriseBean, com.garderen.as.server.logic.common.UnmanagedObjectOps_5iuqqe_Intf

{


    /**
     * Starts at 0 until __WL_setMethodState is called, and nothing here reads it except its
     * getter.
     */
    private int __WL_method_state;


    /**
     * __WL_busy and __WL_isLocal start false; the other fields keep their Java defaults of false
     * or null until set.
     */
    private boolean __WL_busy = false;


    private boolean __WL_isLocal = false;


    private boolean __WL_needsRemove;


    private boolean __WL_creatorOfTx;


    private javax.ejb.EJBContext __WL_EJBContext;


    private javax.transaction.Transaction __WL_bmtx;


    private java.lang.Object __WL_loadUser;


    public boolean __WL_isBusy() {
        return __WL_busy;
    }


    public void __WL_setBusy(boolean b) {
        __WL_busy = b;
    }


    public boolean __WL_getIsLocal() {
        return __WL_isLocal;
    }


    public void __WL_setIsLocal(boolean isLocal) {
        __WL_isLocal = isLocal;
    }


    public javax.transaction.Transaction __WL_getBeanManagedTransaction() {
        return __WL_bmtx;
    }


    public void __WL_setBeanManagedTransaction(javax.transaction.Transaction tx) {
        __WL_bmtx = tx;
    }


    public javax.ejb.EJBContext __WL_getEJBContext() {
        return __WL_EJBContext;
    }


    public void __WL_setEJBContext(javax.ejb.EJBContext ctx) {
        __WL_EJBContext = ctx;
    }


    public int __WL_getMethodState() {
        return __WL_method_state;
    }


    public void __WL_setMethodState(int method_state) {
        __WL_method_state = method_state;
    }


    public boolean __WL_needsRemove() {
        return __WL_needsRemove;
    }


    /**
     * The argument named removed is stored in __WL_needsRemove and read back by
     * __WL_needsRemove().
     */
    public void __WL_setNeedsRemove(boolean removed) {
        __WL_needsRemove = removed;
    }


    public void __WL_setLoadUser(java.lang.Object obj) {
        __WL_loadUser = obj;
    }


    public java.lang.Object __WL_getLoadUser() {
        return __WL_loadUser;
    }


    public void __WL_setCreatorOfTx(boolean b) {
        __WL_creatorOfTx = b;
    }


    public boolean __WL_isCreatorOfTx() {
        return __WL_creatorOfTx;
    }


}
