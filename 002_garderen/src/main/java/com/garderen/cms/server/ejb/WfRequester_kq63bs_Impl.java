/*
 * Defines the bean class the container drives for the requester entity: it inherits behaviour from
 * WfRequesterAuth and adds per-instance container bookkeeping, exposed through plain accessors.
 * Each lifecycle callback and the finder follow one pattern. They save the current method state,
 * push this bean on AllowedMethodsHelper, set a state code specific to that callback, and delegate
 * to the superclass. A finally block then restores the saved state and pops the bean, so both are
 * undone even when the superclass throws.
 */
package com.garderen.cms.server.ejb;

import javax.ejb.EJBContext;
import javax.ejb.EntityContext;
import javax.transaction.Transaction;

/**
 * The WebLogic bean class for the WfRequester entity bean.
 */
public final class WfRequester_kq63bs_Impl
    extends WfRequesterAuth
    implements weblogic.ejb.container.interfaces.WLEntityBean,
          WfRequester_kq63bs_Intf
{
    /**
     * Holds the state code of the callback currently running. The container can read and set it
     * through the accessors, and each override below replaces it only for the duration of its
     * superclass call.
     */
    private int __WL_method_state;

    public boolean __WL_isBusy() { return __WL_busy; }
    public void __WL_setBusy(boolean busy) { __WL_busy = busy; }

    private boolean __WL_busy = false;
    public boolean __WL_getIsLocal() { return __WL_isLocal; }
    public void __WL_setIsLocal(boolean isLocal) { __WL_isLocal = isLocal; }

    private boolean __WL_isLocal = false;
    public Transaction __WL_getBeanManagedTransaction() { return __WL_bmtx; }
    public void __WL_setBeanManagedTransaction(Transaction tx) { __WL_bmtx = tx; }

    private Transaction __WL_bmtx;
    public EJBContext __WL_getEJBContext() { return __WL_EJBContext; }
    public void __WL_setEJBContext(EJBContext ctx) { __WL_EJBContext = ctx; }

    private EJBContext __WL_EJBContext;
    public int __WL_getMethodState() { return __WL_method_state; }
    public void __WL_setMethodState(int state) { __WL_method_state = state; }

    public boolean __WL_needsRemove() { return __WL_needsRemove; }
    public void __WL_setNeedsRemove(boolean flag) { __WL_needsRemove=flag; }

    private boolean __WL_needsRemove;
    public void __WL_setLoadUser(Object ss) { this.__WL_loadUser = ss; }

    public Object __WL_getLoadUser() { return this.__WL_loadUser; }

    private Object __WL_loadUser;
    public void __WL_setCreatorOfTx(boolean bb) { this.__WL_creatorOfTx = bb; }

    public boolean __WL_isCreatorOfTx() { return this.__WL_creatorOfTx; }

    private boolean __WL_creatorOfTx;
    /**
     * The setter ignores its argument and the getter always returns true, so bean-state validity
     * cannot be turned off through this class.
     */
    public void __WL_setBeanStateValid(boolean bb) { ; }

    public boolean __WL_isBeanStateValid() { return true; }

    /**
     * The load time is not stored either. The getter returns 0 whatever was passed to the setter.
     */
    public void __WL_setLastLoadTime(long tt) { ; }

    public long __WL_getLastLoadTime() { return (0L); }

    /**
     * Starts false and changes only through the setter below.
     */
    private boolean __WL_operationsComplete = false;
    public void __WL_setOperationsComplete(boolean b) 
          { __WL_operationsComplete = b; }
    public boolean __WL_getOperationsComplete() 
          { return __WL_operationsComplete; }


/**
    * Activates the bean instance with the method state set for activation.
    */

    public void ejbActivate()
    {
        // The previous value is saved so the finally block can put it back. A callback that runs
        // inside another one therefore leaves the outer state in place instead of a fixed default.
        int tmp_method_state = __WL_method_state;
        try 

        {

            // The push is matched by the pop in finally, which runs on a normal return and on an
            // exception.
            weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(this);
            __WL_method_state = 32;
            super.ejbActivate();
            return;
        }
        finally {
            __WL_method_state = tmp_method_state;
            weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
        }
    }

    /**
    * Passivates the bean instance with the method state set for passivation.
    */

    public void ejbPassivate()
    {
        int tmp_method_state = __WL_method_state;
        try 

        {

            weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(this);
            __WL_method_state = 64;
            super.ejbPassivate();
            return;
        }
        finally {
            __WL_method_state = tmp_method_state;
            weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
        }
    }

    /**
    * Removes the bean with the method state set for removal.
    */

    public void ejbRemove()
        throws
            javax.ejb.RemoveException
    {
        // Same pattern as activation. The superclass RemoveException passes through, and the
        // finally block still restores the state and pops the bean.
        int tmp_method_state = __WL_method_state;
        try 

        {

            weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(this);
            __WL_method_state = 16;
            super.ejbRemove();
            return;
        }
        finally {
            __WL_method_state = tmp_method_state;
            weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
        }
    }

    public void setEntityContext(
        EntityContext p0)
    {
        int tmp_method_state = __WL_method_state;
        try 

        {

            weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(this);
            __WL_method_state = 1;
            super.setEntityContext(p0);
            return;
        }
        finally {
            __WL_method_state = tmp_method_state;
            weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
        }
    }

    public void unsetEntityContext()
    {
        int tmp_method_state = __WL_method_state;
        try 

        {

            weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(this);
            __WL_method_state = 2;
            super.unsetEntityContext();
            return;
        }
        finally {
            __WL_method_state = tmp_method_state;
            weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
        }
    }

    public void ejbLoad()
    {
        int tmp_method_state = __WL_method_state;
        try 

        {

            weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(this);
            __WL_method_state = 16384;
            super.ejbLoad();
            return;
        }
        finally {
            __WL_method_state = tmp_method_state;
            weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
        }
    }

    public void ejbStore()
    {
        int tmp_method_state = __WL_method_state;
        try 

        {

            weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(this);
            __WL_method_state = 32768;
            super.ejbStore();
            return;
        }
        finally {
            __WL_method_state = tmp_method_state;
            weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
        }
    }

    public com.garderen.cms.client.common.WfId ejbFindByPrimaryKey(
        com.garderen.cms.client.common.WfId p0)
        throws
            com.garderen.cms.client.common.CMSException,
            javax.ejb.FinderException
    {
        int tmp_method_state = __WL_method_state;
        try 

        {

            weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(this);
            __WL_method_state = 2048;
            // The key returned is whatever the superclass finder returns. The state is restored
            // and the bean popped only after that value has been computed.
            return super.ejbFindByPrimaryKey(p0);
        }
        finally {
            __WL_method_state = tmp_method_state;
            weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
        }
    }

}
