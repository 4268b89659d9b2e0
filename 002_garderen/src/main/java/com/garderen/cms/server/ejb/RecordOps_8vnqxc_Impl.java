/*
 * Holds the per-instance state that a WebLogic session container keeps on a RecordOps bean, and
 * extends RecordOpsBean with the getter and setter pairs that WLSessionBean declares. Each
 * accessor only reads or writes its own field, with no checks. Method state, the busy and local
 * flags, the context, the bean-managed transaction, the load user and the transaction-creator flag
 * therefore stay exactly as the caller last set them. Serialization goes through the container's
 * Serializer rather than default field writing.
 */
package com.garderen.cms.server.ejb;

public final class RecordOps_8vnqxc_Impl
    extends com.garderen.cms.server.ejb.RecordOpsBean
    implements weblogic.ejb.container.interfaces.WLSessionBean, java.io.Serializable, com.garderen.cms.server.ejb.RecordOps_8vnqxc_Intf
{
    private int __WL_method_state;
    private boolean __WL_needsRemove;
    /**
     * The busy and local flags start false, so a new instance reports itself idle and non-local
     * until a setter changes them.
     */
    private boolean __WL_busy = false;
    private boolean __WL_isLocal = false;

    private javax.ejb.EJBContext __WL_EJBContext;
    private javax.transaction.Transaction __WL_bmtx;
    private Object __WL_loadUser;
    private boolean __WL_creatorOfTx;
    /**
     * Starts true, so session synchronization is reported as needed until a caller clears it with
     * the setter below.
     */
    private boolean __WL_needsSessionSynchronization = true;

    public boolean __WL_isBusy()
    {
        return this.__WL_busy;
    }

    public void __WL_setBusy(boolean isBusy)
    {
        this.__WL_busy = isBusy;
    }

    public boolean __WL_getIsLocal()
    {
        return this.__WL_isLocal;
    }

    public void __WL_setIsLocal(boolean __WL_isLocal)
    {
        this.__WL_isLocal = __WL_isLocal;
    }

    public javax.transaction.Transaction __WL_getBeanManagedTransaction()
    {
        return this.__WL_bmtx;
    }

    public void __WL_setBeanManagedTransaction(javax.transaction.Transaction tx)
    {
        this.__WL_bmtx = tx;
    }

    public javax.ejb.EJBContext __WL_getEJBContext()
    {
        return this.__WL_EJBContext;
    }

    public void __WL_setEJBContext(javax.ejb.EJBContext ctx)
    {
        this.__WL_EJBContext = ctx;
    }

    public int __WL_getMethodState()
    {
        return this.__WL_method_state;
    }

    public void __WL_setMethodState(int ms)
    {
        this.__WL_method_state = ms;
    }

    public boolean __WL_needsRemove()
    {
        return this.__WL_needsRemove;
    }

    public void __WL_setNeedsRemove(boolean __WL_needsRemove)
    {
        this.__WL_needsRemove = __WL_needsRemove;
    }

    public void __WL_setLoadUser(Object user)
    {
        this.__WL_loadUser = user;
    }

    public Object __WL_getLoadUser()
    {
        return this.__WL_loadUser;
    }

    public void __WL_setCreatorOfTx(boolean creator)
    {
        this.__WL_creatorOfTx = creator;
    }

    public boolean __WL_isCreatorOfTx()
    {
        return this.__WL_creatorOfTx;
    }

    public boolean __WL_needsSessionSynchronization()
    {
        return this.__WL_needsSessionSynchronization;
    }

    public void __WL_setNeedsSessionSynchronization(boolean flag)
    {
        this.__WL_needsSessionSynchronization = flag;
    }

    public java.util.Set getExtendedPersistenceContexts()
    {
        // Always null, so this bean tracks no extended persistence contexts.
        return (java.util.Set) null;
    }

    public void closeExtendedPersistenceContexts()
    {
        // With the null returned above, this method returns at once; the loop runs only when a
        // non-null set comes back.
        java.util.Set contexts = this.getExtendedPersistenceContexts();
        if (contexts != null) {
            java.util.Iterator iter = contexts.iterator();
            while (iter.hasNext()) {
                weblogic.ejb.container.internal.ExtendedPersistenceContextWrapper wrapper = (weblogic.ejb.container.internal.ExtendedPersistenceContextWrapper) iter.next();
                // Each wrapper's reference count is lowered once before the set is cleared, so a
                // repeat call finds an empty set and decrements nothing.
                wrapper.decrementReferenceCount();
            }
            contexts.clear();
        }
    }

    private void writeObject(java.io.ObjectOutputStream s)
        throws java.io.IOException, IllegalAccessException
    {
        // Java serialization calls this private hook instead of writing fields by default; the
        // whole bean is passed to Serializer, and readObject below must mirror it.
        weblogic.ejb.container.utils.Serializer.writeObject(s, (java.io.Serializable) this);
    }

    private void readObject(java.io.ObjectInputStream s)
        throws java.io.IOException, ClassNotFoundException, IllegalAccessException
    {
        weblogic.ejb.container.utils.Serializer.readObject(s, (java.io.Serializable) this);
    }
}
