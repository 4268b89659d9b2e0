/*
 * Joins WfOpsBean to the WebLogic EJB container by adding the per-instance bookkeeping that
 * WLEnterpriseBean asks for, while taking every business method of WfOps_5tc574_Intf from
 * WfOpsBean.
 */
package com.garderen.cms.server.ejb;

import weblogic.ejb.container.interfaces.WLEnterpriseBean;

/**
 * The class is final and defines no business methods, so each method of WfOps_5tc574_Intf must be
 * inherited from WfOpsBean or one of its ancestors.
 */
public final class WfOps_5tc574_Impl extends WfOpsBean implements WLEnterpriseBean, WfOps_5tc574_Intf {

    //
    // Container methods.
    //
    private int     __WL_method_state;
    private boolean __WL_busy = false;
    private boolean __WL_isLocal = false;
    private boolean __WL_needsRemove;
    private boolean __WL_creatorOfTx;
    private javax.ejb.EJBContext __WL_EJBContext;
    private javax.transaction.Transaction __WL_bmtx;
    private java.lang.Object __WL_loadUser;

    /**
     * Each accessor pair below is a plain field read or write with no checks or synchronization;
     * their values mean only what the container stores in them.
     */
    public boolean __WL_isBusy()	{ return __WL_busy; }
    public void __WL_setBusy(boolean b) { __WL_busy = b; }
    public boolean __WL_getIsLocal()	{ return __WL_isLocal; }
    public void __WL_setIsLocal(boolean b) 	{ __WL_isLocal = b; }
    public javax.transaction.Transaction __WL_getBeanManagedTransaction() { return __WL_bmtx; }
    public void __WL_setBeanManagedTransaction(javax.transaction.Transaction tx) { __WL_bmtx = tx; }
    public javax.ejb.EJBContext __WL_getEJBContext()	{ return __WL_EJBContext; }
    public void __WL_setEJBContext(javax.ejb.EJBContext ctx) 	{ __WL_EJBContext = ctx; }
    public int __WL_getMethodState()    { return this.__WL_method_state;	}
    public void __WL_setMethodState(int method_state)   { this.__WL_method_state = method_state; }
    public boolean __WL_needsRemove() { return this.__WL_needsRemove; }
    public void __WL_setNeedsRemove(boolean b) { this.__WL_needsRemove = b; }
    public void __WL_setLoadUser(Object obj) { this.__WL_loadUser = obj; }
    public Object __WL_getLoadUser() { return this.__WL_loadUser; }
    public void __WL_setCreatorOfTx(boolean b) { this.__WL_creatorOfTx = b; }
    public boolean __WL_isCreatorOfTx() { return this.__WL_creatorOfTx; }

}
