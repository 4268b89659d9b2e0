/*
 * Concrete bean class that adds container bookkeeping state to ProcessDataBean, each piece held in
 * a private field behind a getter and setter pair that only stores or returns it. Extended
 * persistence contexts are reported as absent, so closing them does nothing. Serialization in both
 * directions is handed to Serializer.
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

public final class ProcessData_7mt58w_Impl extends ProcessDataBean implements WLSessionBean, Serializable, ProcessData_7mt58w_Intf {

	private int __WL_method_state;

	private boolean __WL_busy;

	private boolean __WL_isLocal;

	private boolean __WL_needsRemove;

	private boolean __WL_creatorOfTx;

	private EJBContext __WL_EJBContext;

	private Transaction __WL_bmtx;

	private Object __WL_loadUser;

	private boolean __WL_needsSessionSynchronization;

	/**
	 * The bean starts not busy and not local, with session synchronization requested. The
	 * remaining flags default to false, the method state to zero and the references to null.
	 */
	public ProcessData_7mt58w_Impl() {
		super();
		this.__WL_busy = false;
		this.__WL_isLocal = false;
		this.__WL_needsSessionSynchronization = true;
		return;
	}

	public boolean __WL_isBusy() {
		return this.__WL_busy;
	}

	public void __WL_setBusy(final boolean busy) {
		this.__WL_busy = busy;
		return;
	}

	public boolean __WL_getIsLocal() {
		return this.__WL_isLocal;
	}

	public void __WL_setIsLocal(final boolean isLocal) {
		this.__WL_isLocal = isLocal;
		return;
	}

	public Transaction __WL_getBeanManagedTransaction() {
		return this.__WL_bmtx;
	}

	public void __WL_setBeanManagedTransaction(final Transaction transaction) {
		this.__WL_bmtx = transaction;
		return;
	}

	public EJBContext __WL_getEJBContext() {
		return this.__WL_EJBContext;
	}

	public void __WL_setEJBContext(final EJBContext context) {
		this.__WL_EJBContext = context;
		return;
	}

	public int __WL_getMethodState() {
		return this.__WL_method_state;
	}

	public void __WL_setMethodState(final int methodState) {
		this.__WL_method_state = methodState;
		return;
	}

	public boolean __WL_needsRemove() {
		return this.__WL_needsRemove;
	}

	public void __WL_setNeedsRemove(final boolean needsRemove) {
		this.__WL_needsRemove = needsRemove;
		return;
	}

	public void __WL_setLoadUser(final Object loadUser) {
		this.__WL_loadUser = loadUser;
		return;
	}

	public Object __WL_getLoadUser() {
		return this.__WL_loadUser;
	}

	public void __WL_setCreatorOfTx(final boolean creatorOfTx) {
		this.__WL_creatorOfTx = creatorOfTx;
		return;
	}

	public boolean __WL_isCreatorOfTx() {
		return this.__WL_creatorOfTx;
	}

	public boolean __WL_needsSessionSynchronization() {
		return this.__WL_needsSessionSynchronization;
	}

	public void __WL_setNeedsSessionSynchronization(final boolean needsSessionSynchronization) {
		this.__WL_needsSessionSynchronization = needsSessionSynchronization;
		return;
	}

	/**
	 * Always returns null, so closeExtendedPersistenceContexts has nothing to release.
	 */
	public Set getExtendedPersistenceContexts() {
		return null;
	}

	/**
	 * Lowers the reference count of each wrapper in the set, then empties the set, so a second
	 * call finds nothing left.
	 */
	public void closeExtendedPersistenceContexts() {
		final Set contexts = this.getExtendedPersistenceContexts();
		if (contexts != null) {
			final Iterator iterator = contexts.iterator();
			while (iterator.hasNext()) {
				final ExtendedPersistenceContextWrapper wrapper = (ExtendedPersistenceContextWrapper) iterator.next();
				wrapper.decrementReferenceCount();
			}
			contexts.clear();
		}
	}

	/**
	 * Hands the whole bean to Serializer for writing; readObject must stay the mirror of this by
	 * reading back through Serializer.readObject.
	 */
	private void writeObject(final ObjectOutputStream stream) throws IOException, IllegalAccessException {
		Serializer.writeObject(stream, this);
	}

	private void readObject(final ObjectInputStream stream) throws IOException, ClassNotFoundException, IllegalAccessException {
		Serializer.readObject(stream, this);
	}

}
