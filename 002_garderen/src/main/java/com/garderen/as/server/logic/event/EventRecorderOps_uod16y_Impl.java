/*
 * Holds per-instance state that the WebLogic EJB container interface asks the event recorder bean
 * to keep: a busy flag, a local-call flag, a method state, a remove flag, whether this instance
 * began the current transaction, a bean-managed transaction, the EJB context and a load-user
 * object. Each getter or setter only stores or returns its field, with no checks or side effects,
 * so any rule about when these values change lies with the caller. The event operations themselves
 * come from the inherited EventRecorderOpsLogic.
 */
package com.garderen.as.server.logic.event;

import javax.ejb.EJBContext;
import javax.transaction.Transaction;

import weblogic.ejb.container.interfaces.WLEnterpriseBean;

public final class EventRecorderOps_uod16y_Impl extends EventRecorderOpsLogic implements WLEnterpriseBean, EventRecorderOps_uod16y_Intf {

	/* FIELDS */
	
	private int __WL_method_state;
	/**
	 * Starts false, as does the local flag below, so a new instance reports itself neither busy
	 * nor local until a setter changes it.
	 */
	private boolean __WL_busy = false;
	private boolean __WL_isLocal = false;
	/**
	 * With no initializer, this flag, the tx-creator flag and the method state start at the Java
	 * defaults of false and 0.
	 */
	private boolean __WL_needsRemove;
	private boolean __WL_creatorOfTx;
	private EJBContext __WL_EJBContext;
	/**
	 * Null until the matching setter runs; the getter returns whatever was last stored.
	 */
	private Transaction __WL_bmtx;
	private Object __WL_loadUser;

	/* ACCESSOR METHODS */
	
	public boolean __WL_isBusy() {
		return __WL_busy;
	}

	public void __WL_setBusy(boolean _WL_v) {
		__WL_busy = _WL_v;
	}

	public boolean __WL_getIsLocal() {
		return __WL_isLocal;
	}

	public void __WL_setIsLocal(boolean _WL_v) {
		__WL_isLocal = _WL_v;
	}

	public Transaction __WL_getBeanManagedTransaction() {
		return __WL_bmtx;
	}

	public void __WL_setBeanManagedTransaction(Transaction _WL_v) {
		__WL_bmtx = _WL_v;
	}

	public EJBContext __WL_getEJBContext() {
		return __WL_EJBContext;
	}

	public void __WL_setEJBContext(EJBContext _WL_v) {
		__WL_EJBContext = _WL_v;
	}

	public int __WL_getMethodState() {
		return __WL_method_state;
	}

	public void __WL_setMethodState(int _WL_v) {
		__WL_method_state = _WL_v;
	}

	public boolean __WL_needsRemove() {
		return __WL_needsRemove;
	}

	public void __WL_setNeedsRemove(boolean _WL_v) {
		__WL_needsRemove = _WL_v;
	}

	public void __WL_setLoadUser(Object _WL_v) {
		__WL_loadUser = _WL_v;
	}

	public Object __WL_getLoadUser() {
		return __WL_loadUser;
	}

	public void __WL_setCreatorOfTx(boolean _WL_v) {
		__WL_creatorOfTx = _WL_v;
	}

	public boolean __WL_isCreatorOfTx() {
		return __WL_creatorOfTx;
	}

}
