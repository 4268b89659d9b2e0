/*
 * Holds per-instance bookkeeping for the container next to the scheduled-operation logic inherited
 * from SchedOpsBean. Every member here is a plain getter or setter over a private field, so the
 * class adds no behaviour and no checks; each value is only what the last setter stored. The busy
 * and local flags start false, the other booleans default to false, the method state to 0, and the
 * transaction, context and load user to null until set.
 */
package com.garderen.cms.server.ejb;

import javax.ejb.EJBContext;
import javax.transaction.Transaction;

import weblogic.ejb.container.interfaces.WLEnterpriseBean;

public final class SchedOps_s42uwq_Impl extends SchedOpsBean
		implements WLEnterpriseBean, SchedOps_s42uwq_Intf {

	/**
	 * Read and written only through __WL_isBusy and __WL_setBusy; nothing else in this class
	 * changes it.
	 */
	private boolean __WL_busy = false;
	private boolean __WL_isLocal = false;
	private Transaction __WL_bmtx;
	private EJBContext __WL_EJBContext;
	/**
	 * Stored as given; no range is checked for this int.
	 */
	private int __WL_method_state;
	private boolean __WL_needsRemove;
	private Object __WL_loadUser;
	private boolean __WL_creatorOfTx;

	public boolean __WL_isBusy() {
		return __WL_busy;
	}

	public void __WL_setBusy(boolean busy) {
		__WL_busy = busy;
	}

	public boolean __WL_getIsLocal() {
		return __WL_isLocal;
	}

	public void __WL_setIsLocal(boolean isLocal) {
		__WL_isLocal = isLocal;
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

	public void __WL_setEJBContext(EJBContext ejbcontext) {
		__WL_EJBContext = ejbcontext;
	}

	public int __WL_getMethodState() {
		return __WL_method_state;
	}

	public void __WL_setMethodState(int methodState) {
		__WL_method_state = methodState;
	}

	public boolean __WL_needsRemove() {
		return __WL_needsRemove;
	}

	public void __WL_setNeedsRemove(boolean needsRemove) {
		__WL_needsRemove = needsRemove;
	}

	public void __WL_setLoadUser(Object loadUser) {
		__WL_loadUser = loadUser;
	}

	public Object __WL_getLoadUser() {
		return __WL_loadUser;
	}

	public void __WL_setCreatorOfTx(boolean creatorOfTx) {
		__WL_creatorOfTx = creatorOfTx;
	}

	public boolean __WL_isCreatorOfTx() {
		return __WL_creatorOfTx;
	}

	/**
	 * Takes no arguments; all fields keep their declared or default values until the setters run.
	 */
	public SchedOps_s42uwq_Impl() {

	}
}
