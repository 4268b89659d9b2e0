package com.garderen.cms.server.ejb;

/**
 * Bean subclass that keeps per-instance container state. Each accessor only reads or writes its
 * field, with no checks and no synchronization, so callers must keep instance access exclusive.
 */
public final class WfPWSHelper_nmaknk_Impl
    extends com.garderen.cms.server.ejb.WfPWSHelperBean
    implements weblogic.ejb.container.interfaces.WLEnterpriseBean, WfPWSHelper_nmaknk_Intf
{

    /**
     * Stays 0 until set. __WL_needsRemove and __WL_creatorOfTx start false because they have no
     * initializer.
     */
    private int __WL_method_state;
    private boolean __WL_busy = false;
    private boolean __WL_isLocal = false;
    private boolean __WL_needsRemove;
    private boolean __WL_creatorOfTx;
    private javax.ejb.EJBContext __WL_EJBContext;
    private javax.transaction.Transaction __WL_bmtx;
    /**
     * Held as a plain Object. No type is checked when it is set or read.
     */
    private Object __WL_loadUser;

    /**
    *for internal use.
    *
    * @return boolean
    */
    public boolean __WL_isBusy()
    {
        return this.__WL_busy;
    }

    /**
    *for internal use.
    *
    * @param value
    */
    public void __WL_setBusy(boolean value)
    {
        this.__WL_busy = value;
    }

    /**
    *for internal use.
    *
    * @return boolean
    */
    public boolean __WL_getIsLocal()
    {
        return __WL_isLocal;
    }

    /**
    *for internal use.
    *
    * @param value
    */
    public void __WL_setIsLocal(boolean value)
    {
        this.__WL_isLocal = value;
    }

    /**
    *for internal use.
    *
    * @return Transaction
    */
    public javax.transaction.Transaction __WL_getBeanManagedTransaction()
    {
        return this.__WL_bmtx;
    }

    /**
    *for internal use.
    *
    * @param value
    */
    public void __WL_setBeanManagedTransaction(javax.transaction.Transaction value)
    {
        this.__WL_bmtx = value;
    }

    /**
    *for internal use.
    *
    * @return EJBContext
    */
    public javax.ejb.EJBContext __WL_getEJBContext()
    {
        return this.__WL_EJBContext;
    }

    /**
    *for internal use.
    *
    * @param value
    */
    public void __WL_setEJBContext(javax.ejb.EJBContext value)
    {
        this.__WL_EJBContext = value;
    }

    /**
    *for internal use.
    *
    * @return int
    */
    public int __WL_getMethodState()
    {
        return this.__WL_method_state;
    }

    /**
    *for internal use.
    *
    * @param value
    */
    public void __WL_setMethodState(int value)
    {
        this.__WL_method_state = value;
    }

    /**
    *for internal use.
    *
    * @return boolean
    */
    public boolean __WL_needsRemove()
    {
        return this.__WL_needsRemove;
    }

    /**
    *for internal use.
    *
    * @param value
    */
    public void __WL_setNeedsRemove(boolean value)
    {
        this.__WL_needsRemove = value;
    }

    /**
    *for internal use.
    *
    * @param inUser
    */
    public void __WL_setLoadUser(Object inUser)
    {
        this.__WL_loadUser = inUser;
    }

    /**
    *for internal use.
    *
    * @return Object
    */
    public Object __WL_getLoadUser()
    {
        return this.__WL_loadUser;
    }

    /**
    *for internal use.
    *
    * @param value
    */
    public void __WL_setCreatorOfTx(boolean value)
    {
        this.__WL_creatorOfTx = value;
    }

    /**
    *for internal use.
    *
    * @return boolean
    */
    public boolean __WL_isCreatorOfTx()
    {
        return this.__WL_creatorOfTx;
    }

}
