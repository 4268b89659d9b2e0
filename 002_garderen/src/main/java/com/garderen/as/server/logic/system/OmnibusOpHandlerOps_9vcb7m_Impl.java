/*
 * Holds per-instance container bookkeeping for the omnibus operation handler bean in plain fields
 * with matching get and set methods. Its business methods are not declared here: because the class
 * is final and not abstract, every method of the implemented interface must come from
 * OmnibusOpHandlerOpsLogic. No accessor checks or changes any value beyond storing and returning
 * it.
 */
package com.garderen.as.server.logic.system;

import weblogic.ejb.container.interfaces.WLEnterpriseBean;

public final class OmnibusOpHandlerOps_9vcb7m_Impl
 extends OmnibusOpHandlerOpsLogic implements WLEnterpriseBean
,com.garderen.as.server.logic.system.OmnibusOpHandlerOps_9vcb7m_Intf
{
	/**
	 * Fields without an initializer start at Java defaults: 0 for the method state, false for the
	 * flags, null for the context, transaction and load user.
	 */
	private int __WL_method_state;
	private boolean __WL_needsRemove;
	private javax.ejb.EJBContext __WL_EJBContext;
	private javax.transaction.Transaction __WL_bmtx;
	/**
	 * busy and isLocal are set to false explicitly, which matches their default, so a new instance
	 * reports neither busy nor local until a setter runs.
	 */
	private boolean __WL_busy = false;
	private boolean __WL_creatorOfTx;


	private Object __WL_loadUser;


	private boolean __WL_isLocal = false;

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

	public javax.transaction.Transaction __WL_getBeanManagedTransaction() {
        return __WL_bmtx;
    }

	public void __WL_setBeanManagedTransaction(javax.transaction.Transaction bmtx) {
        __WL_bmtx = bmtx;
    }

	public javax.ejb.EJBContext __WL_getEJBContext() {
        return __WL_EJBContext;
    }

	public void __WL_setEJBContext(javax.ejb.EJBContext ejbc) {
        __WL_EJBContext = ejbc;
    }

	public int __WL_getMethodState() {
        return __WL_method_state;
    }

	public void __WL_setMethodState(int newState) {
        __WL_method_state = newState;
    }

	public boolean __WL_needsRemove() {
        return __WL_needsRemove;
    }

	public void __WL_setNeedsRemove(boolean b) {
        __WL_needsRemove = b;
    }

  	public void __WL_setLoadUser(Object user) {
		__WL_loadUser = user;
	}

  	public Object __WL_getLoadUser() {
		return __WL_loadUser;
	}

    public void __WL_setCreatorOfTx(boolean creatorOfTx) {
        __WL_creatorOfTx = creatorOfTx;
    }

    public boolean __WL_isCreatorOfTx(){
        return __WL_creatorOfTx;
    }


}
