/*
 * Holds per-instance bookkeeping state for the wizard session bean, which the WebLogic EJB
 * container reads and writes through paired getter and setter methods, while the business behavior
 * comes from ConfigWizardCSBean. Every flag starts false except session synchronization, which
 * starts true. There are never any extended persistence contexts here, so closing them does
 * nothing.
 */
package com.garderen.config.server.ejb;

import java.util.Iterator;
import java.util.Set;

import javax.ejb.EJBContext;
import javax.transaction.Transaction;

import weblogic.ejb.container.interfaces.WLSessionBean;
import weblogic.ejb.container.internal.ExtendedPersistenceContextWrapper;

public final class ConfigWizardCS_77skom_Impl extends ConfigWizardCSBean implements WLSessionBean, ConfigWizardCS_77skom_Intf
{
	/**
	 * This is the only flag that starts true; __WL_setNeedsSessionSynchronization can turn it off.
	 */
	private boolean __WL_needsSessionSynchronization = true;
	private boolean __WL_creatorOfTx;
	private int __WL_method_state;
	private Object __WL_loadUser;
	private boolean __WL_needsRemove;
	private Transaction __WL_bmtx;
	private EJBContext __WL_EJBContext;
	private boolean __WL_busy;
	private boolean __WL_isLocal;

	public ConfigWizardCS_77skom_Impl()
	{
		__WL_busy = false;
		__WL_isLocal = false;
	}

	public boolean __WL_isBusy()
	{
		return __WL_busy;
	}

	public void __WL_setBusy(boolean pBusy)
	{
		__WL_busy = pBusy;
	}

	public boolean __WL_getIsLocal()
	{
		return __WL_isLocal;
	}

	public void __WL_setIsLocal(boolean pIsLocal)
	{
		__WL_isLocal = pIsLocal;
	}

	public Transaction __WL_getBeanManagedTransaction()
	{
		return __WL_bmtx;
	}

	public void __WL_setBeanManagedTransaction(Transaction mTx)
	{
		__WL_bmtx = mTx;
	}

	public EJBContext __WL_getEJBContext()
	{
		return __WL_EJBContext;
	}

	public void __WL_setEJBContext(EJBContext context)
	{
		__WL_EJBContext = context;
	}

	public int __WL_getMethodState()
	{
		return __WL_method_state;
	}

	public void __WL_setMethodState(int methodState)
	{
		__WL_method_state = methodState;
	}

	public boolean __WL_needsRemove()
	{
		return __WL_needsRemove;
	}

	public void __WL_setNeedsRemove(boolean remove)
	{
		__WL_needsRemove = remove;
	}

	public void __WL_setLoadUser(Object user)
	{
		__WL_loadUser = user;
	}

	public Object __WL_getLoadUser()
	{
		return __WL_loadUser;
	}

	public void __WL_setCreatorOfTx(boolean isCreator)
	{
		__WL_creatorOfTx = isCreator;
	}

	public boolean __WL_isCreatorOfTx()
	{
		return __WL_creatorOfTx;
	}

	public boolean __WL_needsSessionSynchronization()
	{
		return __WL_needsSessionSynchronization;
	}

	public void __WL_setNeedsSessionSynchronization(boolean value)
	{
		__WL_needsSessionSynchronization = value;
	}

	/**
	 * Always returns null for this bean, so the null check in closeExtendedPersistenceContexts
	 * ends that method at once.
	 */
	public Set getExtendedPersistenceContexts()
	{
		return null;
	}

	public void closeExtendedPersistenceContexts()
	{
		Set tSet = getExtendedPersistenceContexts();
		if (tSet != null)
		{
			// Each element is cast to ExtendedPersistenceContextWrapper and has its reference
			// count lowered once. Clearing the set afterwards keeps a second call from lowering
			// the same counts again.
			Iterator tIterator = tSet.iterator();
			while (tIterator.hasNext())
			{
				ExtendedPersistenceContextWrapper tECWrapper = (ExtendedPersistenceContextWrapper)tIterator.next();
				tECWrapper.decrementReferenceCount();
			}
			tSet.clear();
		}
	}
}
