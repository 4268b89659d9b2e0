/*
 * Concrete container bean for the test operations. It inherits business behavior from
 * CMSTestOpsBean and adds the same per-instance bookkeeping as the system-operations bean, each
 * field behind a getter and setter that store and return values unchanged. Because the class is
 * final and not abstract, every method of CMSTestOps_bjuldq_Intf must come from CMSTestOpsBean or
 * from the accessors here.
 */
package com.garderen.cms.server.ejb;

import javax.ejb.EJBContext;
import javax.transaction.Transaction;

import weblogic.ejb.container.interfaces.WLEnterpriseBean;

public final class CMSTestOps_bjuldq_Impl extends CMSTestOpsBean implements WLEnterpriseBean, CMSTestOps_bjuldq_Intf {

	private int __WL_method_state;
	private boolean __WL_busy;
	private boolean __WL_isLocal;
	private boolean __WL_needsRemove;
	private boolean __WL_creatorOfTx;
	private EJBContext __WL_EJBContext;
	/**
	 * Holds whatever Transaction is passed to __WL_setBeanManagedTransaction; it stays null until
	 * then.
	 */
	private Transaction __WL_bmtx;
	private Object __WL_loadUser;

	/**
	 * Sets busy and isLocal to false, matching their defaults. The remaining fields stay null,
	 * zero or false until set.
	 */
	public CMSTestOps_bjuldq_Impl() {
		__WL_busy = false;
		__WL_isLocal = false;
	}

	public boolean __WL_isBusy() {
		return __WL_busy;
	}

	public void __WL_setBusy(boolean busy) {
		__WL_busy = busy;
	}

	public boolean __WL_getIsLocal() {
		return __WL_isLocal;
	}

	public void __WL_setIsLocal(boolean flag) {
		__WL_isLocal = flag;
	}

	public Transaction __WL_getBeanManagedTransaction() {
		return __WL_bmtx;
	}

	public void __WL_setBeanManagedTransaction(Transaction transaction) {
		__WL_bmtx = transaction;
	}

	public EJBContext __WL_getEJBContext() {
		return __WL_EJBContext;
	}

	public void __WL_setEJBContext(EJBContext ctx) {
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

	public void __WL_setNeedsRemove(boolean flag) {
		__WL_needsRemove = flag;
	}

	public void __WL_setLoadUser(Object o) {
		__WL_loadUser = o;
	}

	public Object __WL_getLoadUser() {
		return __WL_loadUser;
	}

	public void __WL_setCreatorOfTx(boolean flag) {
		__WL_creatorOfTx = flag;
	}

	public boolean __WL_isCreatorOfTx() {
		return __WL_creatorOfTx;
	}
}
