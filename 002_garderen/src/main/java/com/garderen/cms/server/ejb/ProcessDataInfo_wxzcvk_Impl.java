/*
 * Bean instance class that adds WebLogic container bookkeeping to ProcessDataInfoBean. It holds
 * plain fields with getters and setters that the container reads and writes around calls: busy and
 * local-call flags, the EJB context, a bean-managed transaction, a method state code, a load user,
 * and flags for remove, transaction creation and session synchronization. Extended persistence
 * contexts are reported as null, so closing them does nothing here. Java serialization of the
 * instance is handed to the container's Serializer through the private writeObject and readObject
 * hooks.
 */
package com.garderen.cms.server.ejb;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Iterator;
import java.util.Set;

import javax.ejb.EJBContext;
import javax.transaction.Transaction;

import weblogic.ejb.container.interfaces.WLSessionBean;
import weblogic.ejb.container.internal.ExtendedPersistenceContextWrapper;
import weblogic.ejb.container.utils.Serializer;

public final class ProcessDataInfo_wxzcvk_Impl extends ProcessDataInfoBean implements WLSessionBean,
        Serializable, ProcessDataInfo_wxzcvk_Intf {
    private int __WL_method_state;
    /**
     * Starts false. Together with __WL_isLocal, this field is given an explicit default, while the
     * other unset fields start at Java's zero, false or null.
     */
    private boolean __WL_busy = false;
    private boolean __WL_isLocal = false;
    private boolean __WL_needsRemove;
    private boolean __WL_creatorOfTx;
    private EJBContext __WL_EJBContext;
    private Transaction __WL_bmtx;
    private Object __WL_loadUser;
    /**
     * Starts true, unlike the other flags, so session synchronization stays on unless the
     * container turns it off through the setter.
     */
    private boolean __WL_needsSessionSynchronization = true;

    public boolean __WL_isBusy() {
        return this.__WL_busy;
    }

    public void __WL_setBusy(boolean busy) {
        this.__WL_busy = busy;
    }

    public boolean __WL_getIsLocal() {
        return this.__WL_isLocal;
    }

    public void __WL_setIsLocal(boolean isLocal) {
        this.__WL_isLocal = isLocal;
    }

    public Transaction __WL_getBeanManagedTransaction() {
        return this.__WL_bmtx;
    }

    public void __WL_setBeanManagedTransaction(Transaction bmtx) {
        this.__WL_bmtx = bmtx;
    }

    public EJBContext __WL_getEJBContext() {
        return this.__WL_EJBContext;
    }

    public void __WL_setEJBContext(EJBContext ctx) {
        this.__WL_EJBContext = ctx;
    }

    public int __WL_getMethodState() {
        return this.__WL_method_state;
    }

    public void __WL_setMethodState(int state) {
        this.__WL_method_state = state;
    }

    public boolean __WL_needsRemove() {
        return this.__WL_needsRemove;
    }

    public void __WL_setNeedsRemove(boolean b) {
        this.__WL_needsRemove = b;
    }

    public void __WL_setLoadUser(Object u) {
        this.__WL_loadUser = u;
    }

    public Object __WL_getLoadUser() {
        return this.__WL_loadUser;
    }

    public void __WL_setCreatorOfTx(boolean b) {
        this.__WL_creatorOfTx = b;
    }

    public boolean __WL_isCreatorOfTx() {
        return this.__WL_creatorOfTx;
    }

    public boolean __WL_needsSessionSynchronization() {
        return this.__WL_needsSessionSynchronization;
    }

    public void __WL_setNeedsSessionSynchronization(boolean flag) {
        this.__WL_needsSessionSynchronization = flag;
    }

    public Set getExtendedPersistenceContexts() {
        return null;
    }

    /**
     * Drops one reference from each wrapper, then clears the set so a second call finds it empty.
     * When the set is null, as getExtendedPersistenceContexts returns here, nothing happens.
     */
    public void closeExtendedPersistenceContexts() {
        Set sEPC = this.getExtendedPersistenceContexts();
        if (sEPC != null) {
            for (Iterator it = sEPC.iterator(); it.hasNext();) {
                ExtendedPersistenceContextWrapper epcw = (ExtendedPersistenceContextWrapper) it.next();
                epcw.decrementReferenceCount();
            }

            sEPC.clear();
        }
    }

    /**
     * Private hook picked up by Java serialization. It replaces default field writing with
     * Serializer.writeObject on this instance, and readObject below must read back what it writes.
     */
    private void writeObject(ObjectOutputStream objectOutputStream) throws IOException, IllegalAccessException {
        Serializer.writeObject(objectOutputStream, this);
    }

    private void readObject(ObjectInputStream objectInputStream) throws IOException, ClassNotFoundException,
            IllegalAccessException {
        Serializer.readObject(objectInputStream, this);
    }

}
