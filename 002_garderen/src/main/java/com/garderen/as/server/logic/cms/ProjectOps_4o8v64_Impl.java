/*
 * Joins the project operations inherited from ProjectOpsLogic with the WebLogic WLEnterpriseBean
 * interface and adds no business logic of its own. Each member is a plain getter or setter over
 * one private field of per-instance bean state: busy and local flags, method state, removal and
 * transaction-creator flags, the EJBContext, a bean-managed Transaction and a load-user object. No
 * setter checks or synchronizes anything, so a value read back is whatever the last setter stored,
 * or else the field's initial value.
 */
package com.garderen.as.server.logic.cms;

public final class ProjectOps_4o8v64_Impl extends ProjectOpsLogic implements
		weblogic.ejb.container.interfaces.WLEnterpriseBean,
		com.garderen.as.server.logic.cms.ProjectOps_4o8v64_Intf {
	/**
	 * Starts at 0; the other fields without initializers start at false or null.
	 */
	private int __WL_method_state;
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

	public void __WL_setBusy(boolean p_busy) {
		__WL_busy = p_busy;
	}

	public boolean __WL_getIsLocal() {
		return __WL_isLocal;
	}

	public void __WL_setIsLocal(boolean p_isLocal) {
		__WL_isLocal = p_isLocal;
	}

	public javax.transaction.Transaction __WL_getBeanManagedTransaction() {
		return __WL_bmtx;
	}

	public void __WL_setBeanManagedTransaction(
			javax.transaction.Transaction p_bmtx) {
		__WL_bmtx = p_bmtx;
	}

	public javax.ejb.EJBContext __WL_getEJBContext() {
		return __WL_EJBContext;
	}

	public void __WL_setEJBContext(javax.ejb.EJBContext p_ctx) {
		__WL_EJBContext = p_ctx;
	}

	public int __WL_getMethodState() {
		return __WL_method_state;
	}

	public void __WL_setMethodState(int p_state) {
		__WL_method_state = p_state;
	}

	public boolean __WL_needsRemove() {
		return __WL_needsRemove;
	}

	public void __WL_setNeedsRemove(boolean p_needsRemove) {
		__WL_needsRemove = p_needsRemove;
	}

	public void __WL_setLoadUser(java.lang.Object p_user) {
		__WL_loadUser = p_user;
	}

	public java.lang.Object __WL_getLoadUser() {
		return __WL_loadUser;
	}

	public void __WL_setCreatorOfTx(boolean p_val) {
		__WL_creatorOfTx = p_val;
	}

	public boolean __WL_isCreatorOfTx() {
		return __WL_creatorOfTx;
	}
}
