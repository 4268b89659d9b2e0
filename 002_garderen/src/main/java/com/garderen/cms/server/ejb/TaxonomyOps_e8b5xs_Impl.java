/*
 * A concrete session bean that extends TaxonomyOpsBean with the bookkeeping state the WebLogic
 * container reads and writes through WLSessionBean, such as busy and local flags, method state,
 * and transaction and context references. Each accessor only stores or returns its field, with no
 * checks or side effects. Java serialization of an instance goes through Serializer by way of the
 * private writeObject and readObject hooks.
 */
package com.garderen.cms.server.ejb;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Set;

import javax.ejb.EJBContext;
import javax.transaction.Transaction;

import weblogic.ejb.container.interfaces.WLSessionBean;
import weblogic.ejb.container.internal.ExtendedPersistenceContextWrapper;
import weblogic.ejb.container.utils.Serializer;

public final class TaxonomyOps_e8b5xs_Impl
	 extends TaxonomyOpsBean
	 implements WLSessionBean, Serializable,TaxonomyOps_e8b5xs_Intf
{
	/**
	 * Starts false, so a new instance is not marked busy.
	 */
	private boolean __WL_busy = false;
	private boolean __WL_isLocal = false;
	/**
	 * Keeps the default of false until the container calls __WL_setNeedsRemove.
	 */
	private boolean __WL_needsRemove;
   private int __WL_method_state;
	/**
	 * Held as a plain reference, and the getter returns whatever Transaction was last set,
	 * including null.
	 */
	private Transaction __WL_bmtx;
	private EJBContext __WL_EJBContext;
	private boolean __WL_creatorOfTx;
	private Object __WL_loadUser;
	/**
	 * Starts true, unlike the other flags, so synchronization stays on until
	 * __WL_setNeedsSessionSynchronization(false) is called.
	 */
	private boolean __WL_needsSessionSynchronization = true;

	public TaxonomyOps_e8b5xs_Impl() {}
	
	public boolean __WL_isBusy()
	{
		return __WL_busy;
	}

	public void __WL_setBusy(boolean busy)
	{
		__WL_busy = busy;
	}

	public boolean __WL_getIsLocal()
	{
		return __WL_isLocal;
	}

	public void __WL_setIsLocal(boolean isLocal)
	{
		__WL_isLocal = isLocal;
	}

	public Transaction __WL_getBeanManagedTransaction()
	{
		return __WL_bmtx;
	}

	public void __WL_setBeanManagedTransaction(Transaction bmtx)
	{
		__WL_bmtx = bmtx;
	}

	public EJBContext __WL_getEJBContext()
	{
		return __WL_EJBContext;
	}

	public void __WL_setEJBContext(EJBContext ctx)
	{
		__WL_EJBContext = ctx;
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

	public void __WL_setNeedsRemove(boolean needsRemove)
	{
		 __WL_needsRemove = needsRemove;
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
		return  __WL_needsSessionSynchronization;
	}

	public void __WL_setNeedsSessionSynchronization(boolean needsSync)
	{
		__WL_needsSessionSynchronization = needsSync;
	}



	/* This bean has no extended persistence contexts; always returns null.
	 */
	public Set getExtendedPersistenceContexts()
	{
		return null;
	}
	/**
	 * Decrements the reference count of each wrapper in the set and then clears the set. Because
	 * getExtendedPersistenceContexts returns null here, the null check turns this into a no-op.
	 */
	public void closeExtendedPersistenceContexts() {
		Set epcs = getExtendedPersistenceContexts();
		if(epcs != null){
			java.util.Iterator epcItr = epcs.iterator();
			while(epcItr.hasNext()){
				ExtendedPersistenceContextWrapper epc = null;
				epc = (ExtendedPersistenceContextWrapper) epcItr.next();
				epc.decrementReferenceCount();
			}
			// Clearing after the loop rather than during it avoids changing the set while its
			// iterator is in use.
			epcs.clear();
		}
    }

	/**
	 * Java serialization calls this private hook by reflection, and the instance's state is
	 * written by Serializer instead of default field serialization.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException, java.lang.IllegalAccessException
	   {
	   	  Serializer.writeObject(out, this);
	   }
	/**
	 * Must mirror writeObject: the state written by Serializer.writeObject is restored into this
	 * same instance by Serializer.readObject.
	 */
	private void readObject(ObjectInputStream in) throws IOException,ClassNotFoundException, java.lang.IllegalAccessException
	   {
	   	  Serializer.readObject(in, this);
	   }
	   
}
