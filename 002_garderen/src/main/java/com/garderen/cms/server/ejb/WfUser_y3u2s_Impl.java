/*
 * Wraps a user entity bean for the container. Each lifecycle callback and the primary-key finder
 * follow the same steps: save the current method-state value, push this bean onto
 * AllowedMethodsHelper, set a state value specific to that callback, and delegate to the
 * WfUserAuth superclass. A finally block then restores the saved state and pops the bean. The
 * remaining members are plain getters and setters for container flags, the EJB context, a
 * bean-managed transaction and a load user. Bean state validity and last load time are fixed, and
 * their setters ignore their arguments.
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

public final class WfUser_y3u2s_Impl extends WfUserAuth
    implements WLEntityBean, WfUser_y3u2s_Intf
{

    /**
     * Holds the state value of the callback currently running. Each wrapper puts back the previous
     * value afterwards, so when a nested callback returns, the outer callback's value is back in
     * place.
     */
    private int __WL_method_state;
    private boolean __WL_busy;
    private boolean __WL_isLocal;
    private boolean __WL_needsRemove;
    private boolean __WL_creatorOfTx;
    private EJBContext __WL_EJBContext;
    private Transaction __WL_bmtx;
    private Object __WL_loadUser;
    private boolean __WL_operationsComplete;

    /**
     * Three flags are set false explicitly; the other fields start at their language defaults
     * (false, null or 0).
     */
    public WfUser_y3u2s_Impl()
    {
        __WL_busy = false;
        __WL_isLocal = false;
        __WL_operationsComplete = false;
    }

    public void ejbActivate()
    {
        // The current value is saved before the state changes so the finally block can restore it
        // even if the superclass callback throws.
        int i = __WL_method_state;
        try
        {
            // The bean is pushed before delegating and popped in finally, so every push is matched
            // by a pop on both normal and exceptional exit.
            weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(this);
            __WL_method_state = 32;
            super.ejbActivate();
        }
        finally
        {
            __WL_method_state = i;
            weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
        }
    }

    public boolean __WL_isBusy()
    {
        return __WL_busy;
    }

    public void __WL_setBusy(boolean flag)
    {
        __WL_busy = flag;
    }

    public boolean __WL_getIsLocal()
    {
        return __WL_isLocal;
    }

    public void __WL_setIsLocal(boolean flag)
    {
        __WL_isLocal = flag;
    }

    public void ejbPassivate()
    {
        int i = __WL_method_state;
        try
        {
            weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(this);
            __WL_method_state = 64;
            super.ejbPassivate();
        }
        finally
        {
            __WL_method_state = i;
            weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
        }
    }

    public Transaction __WL_getBeanManagedTransaction()
    {
        return __WL_bmtx;
    }

    public void __WL_setBeanManagedTransaction(Transaction transaction)
    {
        __WL_bmtx = transaction;
    }

    public EJBContext __WL_getEJBContext()
    {
        return __WL_EJBContext;
    }

    public void __WL_setEJBContext(EJBContext ejbcontext)
    {
        __WL_EJBContext = ejbcontext;
    }

    public void ejbRemove()
        throws RemoveException
    {
        int i = __WL_method_state;
        try
        {
            weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(this);
            __WL_method_state = 16;
            super.ejbRemove();
        }
        finally
        {
            __WL_method_state = i;
            weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
        }
    }

    public int __WL_getMethodState()
    {
        return __WL_method_state;
    }

    public void __WL_setMethodState(int i)
    {
        __WL_method_state = i;
    }

    public boolean __WL_needsRemove()
    {
        return __WL_needsRemove;
    }

    public void __WL_setNeedsRemove(boolean flag)
    {
        __WL_needsRemove = flag;
    }

    public void setEntityContext(EntityContext entitycontext)
    {
        int i = __WL_method_state;
        try
        {
            weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(this);
            __WL_method_state = 1;
            super.setEntityContext(entitycontext);
        }
        finally
        {
            __WL_method_state = i;
            weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
        }
    }

    public void unsetEntityContext()
    {
        int i = __WL_method_state;
        try
        {
            weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(this);
            __WL_method_state = 2;
            super.unsetEntityContext();
        }
        finally
        {
            __WL_method_state = i;
            weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
        }
    }

    public void ejbLoad()
    {
        int i = __WL_method_state;
        try
        {
            weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(this);
            __WL_method_state = 16384;
            super.ejbLoad();
        }
        finally
        {
            __WL_method_state = i;
            weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
        }
    }

    public void __WL_setLoadUser(Object loadUser)
    {
        __WL_loadUser = loadUser;
    }

    public Object __WL_getLoadUser()
    {
        return __WL_loadUser;
    }

    public void __WL_setCreatorOfTx(boolean flag)
    {
        __WL_creatorOfTx = flag;
    }

    public boolean __WL_isCreatorOfTx()
    {
        return __WL_creatorOfTx;
    }

    public void ejbStore()
    {
        int i = __WL_method_state;
        try
        {
            weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(this);
            __WL_method_state = 32768;
            super.ejbStore();
        }
        finally
        {
            __WL_method_state = i;
            weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
        }
    }

    /**
     * The argument is ignored because validity is not tracked; __WL_isBeanStateValid always
     * reports true.
     */
    public void __WL_setBeanStateValid(boolean flag)
    {
    }

    public boolean __WL_isBeanStateValid()
    {
        return true;
    }

    /**
     * The argument is ignored here too; __WL_getLastLoadTime always returns 0.
     */
    public void __WL_setLastLoadTime(long l)
    {
    }

    public long __WL_getLastLoadTime()
    {
        return 0L;
    }

    public WfId ejbFindByPrimaryKey(WfId wfid)
        throws CMSException, FinderException
    {
        int i = __WL_method_state;
        WfId result;
        try
        {
            weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(this);
            __WL_method_state = 2048;
            // The key from the superclass is held in result and returned only after the finally
            // block restores the state. If the superclass throws CMSException or FinderException,
            // that exception propagates after the same restore.
            result = super.ejbFindByPrimaryKey(wfid);
        }
        finally
        {
            __WL_method_state = i;
            weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
        }
        return result;
    }

    public void __WL_setOperationsComplete(boolean flag)
    {
        __WL_operationsComplete = flag;
    }

    public boolean __WL_getOperationsComplete()
    {
        return __WL_operationsComplete;
    }
}
