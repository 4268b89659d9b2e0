/*
 * Wraps the entity-bean lifecycle callbacks that RecordSourceAuth provides. While each superclass
 * callback runs, this instance sits on the AllowedMethodsHelper stack and its method-state field
 * holds a code for that kind of callback. Every wrapper saves the old state, pushes the bean, sets
 * the code and delegates; a finally block then restores the state and pops the bean, so nested or
 * failing callbacks leave the field as they found it. The other members are per-instance slots
 * that are only stored and returned through paired accessors. This final class declares none of
 * the interface's business methods, so they come from its superclass chain.
 */
package com.garderen.cms.server.ejb;

import weblogic.ejb.container.internal.AllowedMethodsHelper;

public final
        class RecordSource_rix4rk_Impl extends RecordSourceAuth implements weblogic.ejb.container.interfaces.WLEntityBean, com.garderen.cms.server.ejb.RecordSource_rix4rk_Intf
{
    /**
     * Code of the callback now running. The wrappers below set it and read it back to restore the
     * previous value, and __WL_setMethodState can overwrite it.
     */
    private int __WL_method_state;
    private boolean __WL_busy;
    private boolean __WL_isLocal;
    private boolean __WL_needsRemove;
    private boolean __WL_creatorOfTx;
    private javax.ejb.EJBContext __WL_EJBContext;
    /**
     * Only stored and returned by the bean-managed-transaction accessors; this class neither
     * begins nor ends the transaction.
     */
    private javax.transaction.Transaction __WL_bmtx;
    /**
     * Held as a plain Object that this class only stores and returns.
     */
    private Object __WL_loadUser;
    private boolean __WL_operationsComplete;

	/**
	 * The other fields keep Java defaults, so the method state starts at 0 and every other flag
	 * starts at false until it is set.
	 */
	public RecordSource_rix4rk_Impl () 
	{
		__WL_busy = false;
		__WL_isLocal = false;
	}

	public boolean __WL_isBusy() { return __WL_busy; }
	public void __WL_setBusy(boolean val) { __WL_busy = val; }
	public boolean __WL_getIsLocal() { return __WL_isLocal; }
	public void __WL_setIsLocal(boolean isLocal) { __WL_isLocal = isLocal; }

	/**
	 * These four keep no state. The setters discard their argument, so __WL_isBeanStateValid
	 * reports true and __WL_getLastLoadTime reports 0 whatever was passed in.
	 */
	public void __WL_setBeanStateValid(boolean val) {}
	public boolean __WL_isBeanStateValid() { return true; }
	public void __WL_setLastLoadTime(long val) { }
	public long __WL_getLastLoadTime() { return 0; }

    public javax.transaction.Transaction __WL_getBeanManagedTransaction()
    {
        return __WL_bmtx;
    }
    public void __WL_setBeanManagedTransaction(javax.transaction.Transaction tx)
    {
        __WL_bmtx = tx;
    }

    public javax.ejb.EJBContext __WL_getEJBContext()
    {
        return __WL_EJBContext;
    }
    public void __WL_setEJBContext(javax.ejb.EJBContext ctx)
    {
        __WL_EJBContext = ctx;
    }
    public int __WL_getMethodState()
    {
        return __WL_method_state;
    }
    public void __WL_setMethodState(int s)
    {
        __WL_method_state = s;
    }
    public boolean __WL_needsRemove()
    {
        return __WL_needsRemove;
    }
    public void __WL_setNeedsRemove(boolean b)
    {
        __WL_needsRemove = b;
    }
	public void __WL_setLoadUser(Object loadUser)
	{
	    __WL_loadUser = loadUser;
	}

	public Object __WL_getLoadUser()
	{
	    return __WL_loadUser;
	}
    public void __WL_setCreatorOfTx(boolean b)
    {
        __WL_creatorOfTx = b;
    }
    public boolean __WL_isCreatorOfTx()
    {
        return __WL_creatorOfTx;
    }

    public void __WL_setOperationsComplete(boolean val)
    {
        __WL_operationsComplete = val;
    }
    public boolean __WL_getOperationsComplete()
    {
        return __WL_operationsComplete;
    }

    // Each callback runs under the container's method-state code and restores the previous state afterwards.
    public void ejbActivate () 
    {
    	// Saved before the push so the finally block can put back exactly what a caller or outer
    	// callback had. For example, with state 0 on entry, super.ejbActivate() sees 32, and the
    	// field reads 0 again afterwards whether the call returns or throws.
    	int oldState = __WL_getMethodState();
        try {
			AllowedMethodsHelper.pushBean(this);
	    	__WL_setMethodState(32);
	        super.ejbActivate();
		} finally {
			__WL_setMethodState(oldState);
			// Runs after the state is restored and pairs with the push above, even when
			// super.ejbActivate() throws.
			AllowedMethodsHelper.popBean();
		}
    }
    public void ejbPassivate () 
    {
    	int oldState = __WL_getMethodState();
        try {
			AllowedMethodsHelper.pushBean(this);
	    	// Passivation uses its own code, 64, distinct from activation's 32, so code reading
	    	// the method state during super.ejbPassivate() can tell the two apart.
	    	__WL_setMethodState(64);
	        super.ejbPassivate();
		} finally {
			__WL_setMethodState(oldState);
			AllowedMethodsHelper.popBean();
		}
    }
    public void ejbRemove ()
            throws javax.ejb.RemoveException 
    {
    	// A RemoveException from super.ejbRemove() still reaches the caller, but only after the
    	// state has been restored and the bean popped.
    	int oldState = __WL_getMethodState();
        try {
			AllowedMethodsHelper.pushBean(this);
	    	__WL_setMethodState(16);
	        super.ejbRemove();
		} finally {
			__WL_setMethodState(oldState);
			AllowedMethodsHelper.popBean();
		}
    }
    public void setEntityContext (javax.ejb.EntityContext ctx) 
    {
    	int oldState = __WL_getMethodState();
        try {
			AllowedMethodsHelper.pushBean(this);
	    	// setEntityContext and unsetEntityContext run under codes 1 and 2. The context goes
	    	// straight to the superclass and is not kept in __WL_EJBContext, which only its own
	    	// setter fills.
	    	__WL_setMethodState(1);
	        super.setEntityContext(ctx);
		} finally {
			__WL_setMethodState(oldState);
			AllowedMethodsHelper.popBean();
		}
    }
    public void unsetEntityContext () 
    {
    	int oldState = __WL_getMethodState();
        try {
			AllowedMethodsHelper.pushBean(this);
	    	__WL_setMethodState(2);
	        super.unsetEntityContext();
		} finally {
			__WL_setMethodState(oldState);
			AllowedMethodsHelper.popBean();
		}
    }
    public void ejbLoad () 
    {
    	int oldState = __WL_getMethodState();
        try {
			AllowedMethodsHelper.pushBean(this);
	    	// Load and store use codes 16384 and 32768, the largest in this class.
	    	__WL_setMethodState(16384);
	        super.ejbLoad();
		} finally {
			__WL_setMethodState(oldState);
			AllowedMethodsHelper.popBean();
		}
    }
    public void ejbStore () 
    {
    	int oldState = __WL_getMethodState();
        try {
			AllowedMethodsHelper.pushBean(this);
	    	__WL_setMethodState(32768);
	        super.ejbStore();
		} finally {
			__WL_setMethodState(oldState);
			AllowedMethodsHelper.popBean();
		}
    }
    public void ejbPostCreate (com.garderen.cms.client.common.RecordSourceBundle recordSourceBundle)
            throws com.garderen.cms.client.common.CMSException, 
            javax.ejb.CreateException 
    {
    	// All five ejbPostCreate overloads share code 8 and all five ejbCreate overloads share
    	// code 4, so the state tells create from post-create but not which overload is running.
    	int oldState = __WL_getMethodState();
        try {
			AllowedMethodsHelper.pushBean(this);
	    	__WL_setMethodState(8);
	        super.ejbPostCreate(recordSourceBundle);
		} finally {
			__WL_setMethodState(oldState);
			AllowedMethodsHelper.popBean();
		}
    }
    public void ejbPostCreate (com.garderen.cms.client.common.RecordSourceBundle bundle, boolean stageAware)
            throws com.garderen.cms.client.common.CMSException, 
            javax.ejb.CreateException 
    {
    	int oldState = __WL_getMethodState();
        try {
			AllowedMethodsHelper.pushBean(this);
	    	__WL_setMethodState(8);
	        super.ejbPostCreate(bundle, stageAware);
		} finally {
			__WL_setMethodState(oldState);
			AllowedMethodsHelper.popBean();
		}
    }
    public void ejbPostCreate (com.garderen.cms.client.common.CMSObjectBundle bundle, com.garderen.cms.client.common.CMSObjectBundleFlags flags, boolean stageAware)
            throws com.garderen.cms.client.common.CMSException, 
            javax.ejb.CreateException 
    {
    	// Same wrapper for the CMSObjectBundle overloads; a CMSException or CreateException from
    	// the superclass passes through unchanged after cleanup.
    	int oldState = __WL_getMethodState();
        try {
			AllowedMethodsHelper.pushBean(this);
	    	__WL_setMethodState(8);
	        super.ejbPostCreate(bundle, flags, stageAware);
		} finally {
			__WL_setMethodState(oldState);
			AllowedMethodsHelper.popBean();
		}
    }
    public void ejbPostCreate (com.garderen.cms.client.common.CMSObjectBundle bundle)
            throws com.garderen.cms.client.common.CMSException, 
            javax.ejb.CreateException 
    {
    	int oldState = __WL_getMethodState();
        try {
			AllowedMethodsHelper.pushBean(this);
	    	__WL_setMethodState(8);
	        super.ejbPostCreate(bundle);
		} finally {
			__WL_setMethodState(oldState);
			AllowedMethodsHelper.popBean();
		}
    }
    public void ejbPostCreate (com.garderen.cms.client.common.CMSObjectBundle bundle, boolean stageAware)
            throws com.garderen.cms.client.common.CMSException, 
            javax.ejb.CreateException 
    {
    	int oldState = __WL_getMethodState();
        try {
			AllowedMethodsHelper.pushBean(this);
	    	__WL_setMethodState(8);
	        super.ejbPostCreate(bundle, stageAware);
		} finally {
			__WL_setMethodState(oldState);
			AllowedMethodsHelper.popBean();
		}
    }
    public com.garderen.cms.client.common.ObjectId ejbCreate (com.garderen.cms.client.common.RecordSourceBundle bundle)
            throws com.garderen.cms.client.common.CMSException, 
            javax.ejb.CreateException 
    {
    	// The return expression is evaluated first, so super.ejbCreate(bundle) runs under code 4.
    	// The finally block then restores the state before the ObjectId reaches the caller
    	// unchanged.
    	int oldState = __WL_getMethodState();
        try {
			AllowedMethodsHelper.pushBean(this);
	    	__WL_setMethodState(4);
	        return super.ejbCreate(bundle);
		} finally {
			__WL_setMethodState(oldState);
			AllowedMethodsHelper.popBean();
		}
    }
    public com.garderen.cms.client.common.ObjectId ejbCreate (com.garderen.cms.client.common.RecordSourceBundle bundle, boolean stageAware)
            throws com.garderen.cms.client.common.CMSException, 
            javax.ejb.CreateException 
    {
    	int oldState = __WL_getMethodState();
        try {
			AllowedMethodsHelper.pushBean(this);
	    	__WL_setMethodState(4);
	        return super.ejbCreate(bundle, stageAware);
		} finally {
			__WL_setMethodState(oldState);
			AllowedMethodsHelper.popBean();
		}
    }
    public com.garderen.cms.client.common.ObjectId ejbFindByPrimaryKey (com.garderen.cms.client.common.ObjectId oid)
            throws com.garderen.cms.client.common.CMSException, 
            javax.ejb.FinderException 
    {
    	// Both finders share code 2048 and return the superclass's ObjectId as is; a
    	// FinderException leaves only after the state is restored and the bean popped.
    	int oldState = __WL_getMethodState();
        try {
			AllowedMethodsHelper.pushBean(this);
	    	__WL_setMethodState(2048);
	        return super.ejbFindByPrimaryKey(oid);
		} finally {
			__WL_setMethodState(oldState);
			AllowedMethodsHelper.popBean();
		}
    }
    public com.garderen.cms.client.common.ObjectId ejbFindByName (java.lang.String name)
            throws com.garderen.cms.client.common.CMSException, 
            javax.ejb.FinderException 
    {
    	int oldState = __WL_getMethodState();
        try {
			AllowedMethodsHelper.pushBean(this);
	    	__WL_setMethodState(2048);
	        return super.ejbFindByName(name);
		} finally {
			__WL_setMethodState(oldState);
			AllowedMethodsHelper.popBean();
		}
    }
    public com.garderen.cms.client.common.ObjectId ejbCreate (com.garderen.cms.client.common.CMSObjectBundle bundle, com.garderen.cms.client.common.CMSObjectBundleFlags flags, boolean stageAware)
            throws com.garderen.cms.client.common.CMSException, 
            javax.ejb.CreateException 
    {
    	// Mirrors the RecordSourceBundle create wrappers, including code 4 and the restore on
    	// exit. Each create has an ejbPostCreate above with the same parameter list.
    	int oldState = __WL_getMethodState();
        try {
			AllowedMethodsHelper.pushBean(this);
	    	__WL_setMethodState(4);
	        return super.ejbCreate(bundle, flags, stageAware);
		} finally {
			__WL_setMethodState(oldState);
			AllowedMethodsHelper.popBean();
		}
    }
    public com.garderen.cms.client.common.ObjectId ejbCreate (com.garderen.cms.client.common.CMSObjectBundle bundle)
            throws com.garderen.cms.client.common.CMSException, 
            javax.ejb.CreateException 
    {
    	int oldState = __WL_getMethodState();
        try {
			AllowedMethodsHelper.pushBean(this);
	    	__WL_setMethodState(4);
	        return super.ejbCreate(bundle);
		} finally {
			__WL_setMethodState(oldState);
			AllowedMethodsHelper.popBean();
		}
    }
    public com.garderen.cms.client.common.ObjectId ejbCreate (com.garderen.cms.client.common.CMSObjectBundle bundle, boolean stageAware)
            throws com.garderen.cms.client.common.CMSException, 
            javax.ejb.CreateException 
    {
    	// Holds whatever state existed before the call. If this create is entered while an outer
    	// wrapper holds 16384, the field returns to 16384, not 0, once it finishes.
    	int oldState = __WL_getMethodState();
        try {
			AllowedMethodsHelper.pushBean(this);
	    	__WL_setMethodState(4);
	        return super.ejbCreate(bundle, stageAware);
		} finally {
			__WL_setMethodState(oldState);
			AllowedMethodsHelper.popBean();
		}
    }
}
