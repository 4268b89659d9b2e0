/*
 * Binds the channel operations logic to the WebLogic EJB container. All behavior comes from
 * ChannelOpsLogic; this class adds only the per-instance state the container reads and writes
 * through the WLEnterpriseBean accessors. That state covers busy and local flags, the EJB context,
 * a bean-managed transaction, the method state, a remove flag, a load user and a
 * transaction-creator flag.
 */
package com.garderen.as.server.logic.channel;

import javax.ejb.EJBContext;
import javax.transaction.Transaction;

import weblogic.ejb.container.interfaces.WLEnterpriseBean;

/**
 * Declared final, so no subclass can override these accessors.
 */
public final class ChannelOps_tvqp5s_Impl
extends ChannelOpsLogic
implements WLEnterpriseBean, ChannelOps_tvqp5s_Intf
{

    /**
     * Every field below is a plain field with no synchronization; each accessor only reads or
     * writes one of them.
     */
    private int __WL_method_state;
    /**
     * Starts false, so a fresh instance is not reported busy until the container sets it.
     */
    private boolean __WL_busy = false;
    private boolean __WL_isLocal = false;
    /**
     * No initializer, so it starts false, as does __WL_creatorOfTx.
     */
    private boolean __WL_needsRemove;
    private boolean __WL_creatorOfTx;
    private EJBContext __WL_EJBContext;
    private Transaction __WL_bmtx;
    /**
     * Held as a plain Object; this class only stores and returns it.
     */
    private Object __WL_loadUser;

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

    public void __WL_setMethodState(int s) {
        __WL_method_state = s;
    }

    public boolean __WL_needsRemove() {
        return __WL_needsRemove;
    }
    public void __WL_setNeedsRemove(boolean remove) {
        __WL_needsRemove = remove;
    }
    
        public void __WL_setLoadUser(Object injector) {
            __WL_loadUser = injector;
       }
    
        public Object __WL_getLoadUser() {
            return __WL_loadUser;
        }
    
    public void __WL_setCreatorOfTx(boolean _isCreator)
    {
        __WL_creatorOfTx = _isCreator;
    }
  
    public boolean __WL_isCreatorOfTx()
    {
      return __WL_creatorOfTx;
    }
}
