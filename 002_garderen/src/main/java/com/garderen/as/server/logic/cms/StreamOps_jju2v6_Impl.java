/*
 * Combines the StreamOpsLogic behaviour it extends with the per-instance state a WebLogic
 * session-bean container keeps. That state covers busy, local and transaction-creator flags, a
 * bean-managed Transaction, the EJBContext, a method-state int, a needs-remove flag and a
 * load-user object, each exposed through a plain getter and setter pair. Java serialization of the
 * bean is handed to WebLogic's Serializer, and extended persistence contexts are reported as
 * absent.
 */
package com.garderen.as.server.logic.cms;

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

public final class StreamOps_jju2v6_Impl extends StreamOpsLogic
              implements WLSessionBean, Serializable, StreamOps_jju2v6_Intf{

	/**
	 * These fields are touched only by the accessors below, so their meaning comes entirely from
	 * whoever calls those accessors.
	 */
	private  boolean __WL_busy = false;
	private  boolean __WL_isLocal = false;
	private  javax.transaction.Transaction __WL_bmtx;
	private  javax.ejb.EJBContext __WL_EJBContext;
	private  int __WL_method_state;
	private  boolean __WL_needsRemove;
	private  Object __WL_loadUser;
	private  boolean __WL_creatorOfTx;

	public  boolean __WL_isBusy()
	{
		return this.__WL_busy;
	}

	public  void __WL_setBusy(boolean __wl_busy)
	{
		this.__WL_busy = __wl_busy;
	}

	public  boolean __WL_getIsLocal()
	{
		return this.__WL_isLocal;
	}

	public  void __WL_setIsLocal(boolean __wl_isLocal)
	{
		this.__WL_isLocal = __wl_isLocal;
	}

	public  Transaction __WL_getBeanManagedTransaction()
	{
		return this.__WL_bmtx;
	}

	public  void __WL_setBeanManagedTransaction(Transaction __wl_bmtx)
	{
		this.__WL_bmtx = __wl_bmtx;
	}

	public  EJBContext __WL_getEJBContext()
	{
		return this.__WL_EJBContext;
	}

	public  void __WL_setEJBContext(EJBContext __wl_ejbContext)
	{
		this.__WL_EJBContext = __wl_ejbContext;
	}

	public  int __WL_getMethodState()
	{
		return this.__WL_method_state;
	}

	public  void __WL_setMethodState(int __wl_method_state)
	{
		this.__WL_method_state = __wl_method_state;
	}

	public  boolean __WL_needsRemove()
	{
		return this.__WL_needsRemove;
	}

	public  void __WL_setNeedsRemove(boolean __wl_needsRemove)
	{
		this.__WL_needsRemove = __wl_needsRemove;
	}

	public  void __WL_setLoadUser(Object __wl_loadUser)
	{
		this.__WL_loadUser = __wl_loadUser;
	}

	public  Object __WL_getLoadUser()
	{
		return this.__WL_loadUser;
	}

	public  void __WL_setCreatorOfTx(boolean __wl_creatorOfTx)
	{
		this.__WL_creatorOfTx = __wl_creatorOfTx;
	}

	public  boolean __WL_isCreatorOfTx()
	{
		return this.__WL_creatorOfTx;
	}

	/**
	 * Unlike the other flags, this one starts true, so session synchronization stays on until
	 * __WL_setNeedsSessionSynchronization(false) is called.
	 */
	private  boolean __WL_needsSessionSynchronization = true;

	public boolean __WL_needsSessionSynchronization()
	{
		return __WL_needsSessionSynchronization;
	}

	public void __WL_setNeedsSessionSynchronization(boolean value)
	{
		this.__WL_needsSessionSynchronization = value;
	}

    /**
     * Returns null, so no extended persistence contexts are ever reported for this bean.
     */
    public Set getExtendedPersistenceContexts()
	{
		return null; 
	}
    
    /**
     * With getExtendedPersistenceContexts returning null this does nothing; if a set were
     * returned, each element would have to be an ExtendedPersistenceContextWrapper, each would be
     * decremented once, and the cleared set would make a second call decrement nothing.
     */
    public void closeExtendedPersistenceContexts()
    { 
    	Set extendedPersistenceContexts = getExtendedPersistenceContexts();
    	if ( extendedPersistenceContexts != null )   {
    		Iterator contexts = extendedPersistenceContexts.iterator();
        	while(contexts.hasNext())   {
        		ExtendedPersistenceContextWrapper persistenceContext = (ExtendedPersistenceContextWrapper)contexts.next();
        		persistenceContext.decrementReferenceCount();
        	}    		

    		extendedPersistenceContexts.clear();
    	}
    }

    /**
     * Java serialization calls the private writeObject and readObject hooks, so Serializer
     * replaces default field serialization in both directions, and the two methods must stay
     * symmetric.
     */
    private void writeObject(ObjectOutputStream out) throws IOException, IllegalAccessException {
        Serializer.writeObject(out, this);
    }


    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException, IllegalAccessException  {
        Serializer.readObject(in, this);
    }
}
