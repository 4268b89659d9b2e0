/*
 * Wraps the WfGroupAuth entity bean with per-instance bookkeeping the container reads and writes
 * through plain getters and setters: busy, local, pending-remove and transaction-creator flags,
 * the bean-managed transaction, the EJB context, the load user and an operations-complete flag.
 * Every lifecycle callback and the primary-key finder runs the same frame: push this bean on
 * AllowedMethodsHelper, set a callback-specific method-state code, call the WfGroupAuth version,
 * then in a finally block restore the previous code and pop the bean. The finally block keeps the
 * helper's stack and the state balanced even when the superclass throws.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfId;

import javax.ejb.EJBContext;
import javax.ejb.EntityContext;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;
import javax.transaction.Transaction;

import weblogic.ejb.container.interfaces.WLEntityBean;
import weblogic.ejb.container.internal.AllowedMethodsHelper;

@SuppressWarnings({ "all" })
public final class WfGroup_8jphko_Impl extends WfGroupAuth implements WLEntityBean, WfGroup_8jphko_Intf {
    // Current method-state code; each callback below overwrites it only for the duration of its
    // call and puts the saved value back afterwards.
    private int __WL_method_state;
    private boolean __WL_busy;
    private boolean __WL_isLocal;
    private boolean __WL_needsRemove;
    private boolean __WL_creatorOfTx;
    private EJBContext __WL_EJBContext;
    private Transaction __WL_bmtx;
    private Object __WL_loadUser;

    // Busy and local are set to false explicitly; the method state starts at 0, the other flags at
    // false and the references at null by Java defaults.
    public WfGroup_8jphko_Impl() {
        this.__WL_busy = false;
        this.__WL_isLocal = false;
    }

    public boolean __WL_isBusy() {
        return this.__WL_busy;
    }

    public void __WL_setBusy(final boolean __WL_flag) {
        this.__WL_busy = __WL_flag;
    }

    public boolean __WL_getIsLocal() {
        return this.__WL_isLocal;
    }

    public void __WL_setIsLocal(final boolean __WL_flag) {
        this.__WL_isLocal = __WL_flag;
    }

    public Transaction __WL_getBeanManagedTransaction() {
        return this.__WL_bmtx;
    }

    public void __WL_setBeanManagedTransaction(final Transaction __WL_tx) {
        this.__WL_bmtx = __WL_tx;
    }

    public EJBContext __WL_getEJBContext() {
        return this.__WL_EJBContext;
    }

    public void __WL_setEJBContext(final EJBContext __WL_Context) {
        this.__WL_EJBContext = __WL_Context;
    }

    public int __WL_getMethodState() {
        return this.__WL_method_state;
    }

    public void __WL_setMethodState(final int __WL_state) {
        this.__WL_method_state = __WL_state;
    }

    public boolean __WL_needsRemove() {
        return this.__WL_needsRemove;
    }

    public void __WL_setNeedsRemove(final boolean __WL_remove) {
        this.__WL_needsRemove = __WL_remove;
    }

    public void __WL_setLoadUser(final Object __WL_user) {
        this.__WL_loadUser = __WL_user;
    }

    public Object __WL_getLoadUser() {
        return this.__WL_loadUser;
    }

    public void __WL_setCreatorOfTx(final boolean __WL_flag) {
        this.__WL_creatorOfTx = __WL_flag;
    }

    public boolean __WL_isCreatorOfTx() {
        return this.__WL_creatorOfTx;
    }

    public void __WL_setBeanStateValid(final boolean __WL_flag) {
    }

    public boolean __WL_isBeanStateValid() {
        return true;
    }

    public void __WL_setLastLoadTime(final long __WL_time) {
    }

    public long __WL_getLastLoadTime() {
        return 0L;
    }

    public void ejbActivate() {
        // The previous code is saved rather than reset to a fixed value, so a callback that runs
        // inside another one hands back the outer call's code when it ends.
        final int __WL_old_method_state = this.__WL_method_state;
        try {
            // Pushing here and popping in finally keep push and pop paired one to one, even when
            // super.ejbActivate throws.
            AllowedMethodsHelper.pushBean(this);
            // Each callback uses its own code: 32 here, 64 for passivate, 16 for remove, 1 and 2
            // for setting and unsetting the context, 16384 for load, 32768 for store and 2048 for
            // the finder.
            this.__WL_method_state = 32;
            super.ejbActivate();
        }
        finally {
            this.__WL_method_state = __WL_old_method_state;
            AllowedMethodsHelper.popBean();
        }

    }

    public void ejbPassivate() {
        final int __WL_old_method_state = this.__WL_method_state;
        try {
            AllowedMethodsHelper.pushBean(this);
            this.__WL_method_state = 64;
            super.ejbPassivate();
        }
        finally {
            this.__WL_method_state = __WL_old_method_state;
            AllowedMethodsHelper.popBean();
        }

    }

    public void ejbRemove() throws RemoveException {
        final int __WL_old_method_state = this.__WL_method_state;
        try {
            AllowedMethodsHelper.pushBean(this);
            this.__WL_method_state = 16;
            super.ejbRemove();
        }
        finally {
            this.__WL_method_state = __WL_old_method_state;
            AllowedMethodsHelper.popBean();
        }

    }

    public void setEntityContext(final EntityContext context) {
        final int __WL_old_method_state = this.__WL_method_state;
        try {
            AllowedMethodsHelper.pushBean(this);
            this.__WL_method_state = 1;
            super.setEntityContext(context);
        }
        finally {
            this.__WL_method_state = __WL_old_method_state;
            AllowedMethodsHelper.popBean();
        }

    }

    public void unsetEntityContext() {
        final int __WL_old_method_state = this.__WL_method_state;
        try {
            AllowedMethodsHelper.pushBean(this);
            this.__WL_method_state = 2;
            super.unsetEntityContext();
        }
        finally {
            this.__WL_method_state = __WL_old_method_state;
            AllowedMethodsHelper.popBean();
        }

    }

    public void ejbLoad() {
        final int __WL_old_method_state = this.__WL_method_state;
        try {
            AllowedMethodsHelper.pushBean(this);
            this.__WL_method_state = 16384;
            super.ejbLoad();
        }
        finally {
            this.__WL_method_state = __WL_old_method_state;
            AllowedMethodsHelper.popBean();
        }

    }

    public void ejbStore() {
        final int __WL_old_method_state = this.__WL_method_state;
        try {
            AllowedMethodsHelper.pushBean(this);
            this.__WL_method_state = 32768;
            super.ejbStore();
        }
        finally {
            this.__WL_method_state = __WL_old_method_state;
            AllowedMethodsHelper.popBean();
        }

    }

    // The finally block runs after super.ejbFindByPrimaryKey has produced the key but before it
    // reaches the caller, so the state is already restored when the WfId is used. A CMSException
    // or FinderException from the superclass passes through after the same cleanup.
    public WfId ejbFindByPrimaryKey(final WfId primaryKey) throws CMSException, FinderException {
        final int __WL_old_method_state = this.__WL_method_state;
        try {
            AllowedMethodsHelper.pushBean(this);
            this.__WL_method_state = 2048;
            return super.ejbFindByPrimaryKey(primaryKey);
        }
        finally {
            this.__WL_method_state = __WL_old_method_state;
            AllowedMethodsHelper.popBean();
        }

    }

    // Read and written only through the two accessors below; unlike the other flags, it is given
    // an explicit initial value of false.
    private boolean __WL_operationsComplete = false;

    public void __WL_setOperationsComplete(final boolean isComplete) {
        this.__WL_operationsComplete = isComplete;
    }

    public boolean __WL_getOperationsComplete() {
        return this.__WL_operationsComplete;
    }
}
