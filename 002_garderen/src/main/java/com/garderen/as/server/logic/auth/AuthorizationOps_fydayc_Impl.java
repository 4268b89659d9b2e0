/*
 * Concrete bean class that adds per-instance container bookkeeping to AuthorizationOpsLogic. Each
 * field is a flag or reference written by one setter and read back by one getter, with no logic in
 * between. The class is final and not abstract, yet declares none of
 * AuthorizationOps_fydayc_Intf's business methods, so those must be inherited from
 * AuthorizationOpsLogic or its supertypes.
 */
package com.garderen.as.server.logic.auth;

import javax.ejb.EJBContext;
import javax.transaction.Transaction;

import weblogic.ejb.container.interfaces.WLEnterpriseBean;

final public class AuthorizationOps_fydayc_Impl extends AuthorizationOpsLogic
    implements WLEnterpriseBean, AuthorizationOps_fydayc_Intf
{



	/**
	 * __WL_busy and __WL_isLocal start false; the other fields hold Java defaults (false, zero or
	 * null) until their setter runs.
	 */
	private boolean __WL_busy = false;
	private int __WL_method_state;
	private boolean __WL_isLocal = false;
	private Transaction __WL_bmtx;
	private EJBContext __WL_EJBContext;

	private boolean __WL_creatorOfTx;
	private boolean __WL_needsRemove;
	private Object __WL_loadUser;


	/**
	 * These accessors do no validation or copying; each getter returns exactly what its setter
	 * last stored.
	 */
	public boolean __WL_isBusy() {
		return __WL_busy;
	}

	public void __WL_setBusy(boolean b) {
		__WL_busy = b;
	}

	public boolean __WL_getIsLocal() {
		return __WL_isLocal;
	}

	public void __WL_setIsLocal(boolean b) {
		__WL_isLocal = b;
	}

	public Transaction __WL_getBeanManagedTransaction() {
		return __WL_bmtx;
	}

	public void __WL_setBeanManagedTransaction(Transaction tx) {
		__WL_bmtx = tx;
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

	public void __WL_setNeedsRemove(boolean val) {
		__WL_needsRemove = val;
	}

	public void __WL_setLoadUser(Object u) {
		__WL_loadUser = u;
	}

	public Object __WL_getLoadUser() {
		return __WL_loadUser;
	}

	public void __WL_setCreatorOfTx(boolean val) {
		__WL_creatorOfTx = val;
	}

	public boolean __WL_isCreatorOfTx() {
		return __WL_creatorOfTx;
	}

}
