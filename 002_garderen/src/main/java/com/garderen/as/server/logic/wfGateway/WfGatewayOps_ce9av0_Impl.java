/*
 * Holds the per-instance bookkeeping the EJB container keeps on the workflow gateway bean, layered
 * over the operations inherited from WfGatewayOpsLogic. It tracks busy and local flags, method
 * state, the EJB context, a bean-managed transaction, a load-user object and whether the bean
 * created its transaction. Each value is a plain field behind a getter/setter pair with no checks
 * or synchronization, and nothing in this class reads them for its own logic.
 */
package com.garderen.as.server.logic.wfGateway;

/**
 * Implementation class: WfGatewayOps.
 */

public final class WfGatewayOps_ce9av0_Impl extends com.garderen.as.server.logic.wfGateway.WfGatewayOpsLogic
		implements weblogic.ejb.container.interfaces.WLEnterpriseBean, WfGatewayOps_ce9av0_Intf {
	/**
	 * This field has no initializer, so it is 0 until __WL_setMethodState is called.
	 */
	private int __WL_method_state;
	private boolean __WL_busy = false;
	private boolean __WL_isLocal = false;
	private boolean __WL_needsRemove = false;
	private boolean __WL_creatorOfTx = false;
	/**
	 * Stays null until the container calls __WL_setEJBContext.
	 */
	private javax.ejb.EJBContext __WL_EJBContext;
	/**
	 * Stays null until __WL_setBeanManagedTransaction stores a transaction.
	 */
	private javax.transaction.Transaction __WL_bmtx;

	/**
	 * Held as a plain Object, so the class places no type rule on what is stored here.
	 */
	private java.lang.Object __WL_loadUser;

	public boolean __WL_isBusy() {
		return __WL_busy;
	}

	public void __WL_setBusy(boolean isBusy) {
		__WL_busy = isBusy;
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

	public void __WL_setMethodState(int state) {
		__WL_method_state = state;
	}

	public boolean __WL_needsRemove() {
		return __WL_needsRemove;
	}

	public void __WL_setNeedsRemove(boolean needsRemove) {
		__WL_needsRemove = needsRemove;
	}

	public void __WL_setLoadUser(java.lang.Object loadUser) {
		__WL_loadUser = loadUser;
	}

	public java.lang.Object __WL_getLoadUser() {
		return __WL_loadUser;
	}

	public void __WL_setCreatorOfTx(boolean creatorOfTx) {
		__WL_creatorOfTx = creatorOfTx;
	}

	public boolean __WL_isCreatorOfTx() {
		return __WL_creatorOfTx;
	}
}
