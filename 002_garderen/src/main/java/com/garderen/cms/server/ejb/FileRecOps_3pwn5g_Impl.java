/*
 * Extends FileRecOpsBean with the session bean bookkeeping the container needs. Each __WL_ field
 * is a plain holder that the container reads and writes through a matching getter and setter, with
 * no logic of its own. Serialization is handed to Serializer in both directions through the
 * private hooks that Java serialization looks up by signature. No extended persistence contexts
 * are kept: getExtendedPersistenceContexts returns null, so closing them does nothing.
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

public final class FileRecOps_3pwn5g_Impl extends FileRecOpsBean implements WLSessionBean, Serializable, FileRecOps_3pwn5g_Intf {

	/**
	 * All flags start false except needsSessionSynchronization, which starts true.
	 */
	private boolean __WL_busy = false;
	private boolean __WL_isLocal = false;
	private int __WL_method_state;
	private Transaction __WL_bmtx;
	/**
	 * Context handed in by the container through the setter; this class never reads it itself.
	 */
	private EJBContext __WL_EJBContext;
	private boolean __WL_needsRemove;
	private Object __WL_loadUser;
	private boolean __WL_creatorOfTx;
	private boolean __WL_needsSessionSynchronization = true;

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

	public void __WL_setBeanManagedTransaction(Transaction transaction) {
		__WL_bmtx = transaction;
	}

	public EJBContext __WL_getEJBContext() {
		return __WL_EJBContext;
	}

	public void __WL_setEJBContext(EJBContext e) {
		__WL_EJBContext = e;
	}

	public int __WL_getMethodState() {
		return __WL_method_state;
	}

	public void __WL_setMethodState(int i) {
		__WL_method_state = i;
	}

	public boolean __WL_needsRemove() {
		return __WL_needsRemove;
	}

	public void __WL_setNeedsRemove(boolean b) {
		__WL_needsRemove = b;
	}

	public void __WL_setLoadUser(Object loadUser) {
		__WL_loadUser = loadUser;
	}

	public Object __WL_getLoadUser() {
		return __WL_loadUser;
	}

	public void __WL_setCreatorOfTx(boolean b) {
		__WL_creatorOfTx = b;
	}

	public boolean __WL_isCreatorOfTx() {
		return __WL_creatorOfTx;
	}

	public boolean __WL_needsSessionSynchronization() {
		return __WL_needsSessionSynchronization;
	}

	public void __WL_setNeedsSessionSynchronization(boolean b) {
		__WL_needsSessionSynchronization = b;
	}

	public Set getExtendedPersistenceContexts() {
		return null;
	}

	/**
	 * When a set is present, each wrapper's reference count is decremented once and the set is
	 * then cleared, so a second call decrements nothing. With the null set returned above, the
	 * method returns at once.
	 */
	public void closeExtendedPersistenceContexts() {
		Set epcs = getExtendedPersistenceContexts();
		if (epcs != null) {
			Iterator i = epcs.iterator();
			while (i.hasNext()) {
				ExtendedPersistenceContextWrapper wrapper = (ExtendedPersistenceContextWrapper) i.next();
				wrapper.decrementReferenceCount();
			}
			epcs.clear();
		}
	}

	/**
	 * Java serialization calls this private method by its exact signature instead of writing the
	 * fields itself.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException, IllegalAccessException {
		Serializer.writeObject(out, this);
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException, IllegalAccessException {
		Serializer.readObject(in, this);
	}
}
