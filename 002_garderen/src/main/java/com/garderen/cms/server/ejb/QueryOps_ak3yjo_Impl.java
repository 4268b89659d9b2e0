/*
 * Keeps the container bookkeeping for a QueryOpsBean session bean, with each flag or reference
 * exposed through a plain getter and setter pair that does no checks. The query behaviour itself
 * is inherited from QueryOpsBean. This class adds an empty set of extended persistence contexts
 * and serialization that hands the whole object to Serializer.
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

public final class QueryOps_ak3yjo_Impl
  extends QueryOpsBean
  implements WLSessionBean, Serializable, QueryOps_ak3yjo_Intf
{
  /**
   * The value is stored and returned unchanged, and no range is checked here, so what each number
   * means is up to the caller that sets it.
   */
  private int __WL_method_state;
  private boolean __WL_busy = false;
  private boolean __WL_isLocal = false;
  private boolean __WL_needsRemove;
  private boolean __WL_creatorOfTx;
  private EJBContext __WL_EJBContext;
  private Transaction __WL_bmtx;
  private Object __WL_loadUser;
  /**
   * This flag starts true while every other boolean flag starts false, so the bean counts as
   * needing session synchronization until a caller clears it.
   */
  private boolean __WL_needsSessionSynchronization = true;
  
  public boolean __WL_isBusy()
  {
    return this.__WL_busy;
  }
  
  public void __WL_setBusy(boolean busy)
  {
    this.__WL_busy = busy;
  }
  
  public boolean __WL_getIsLocal()
  {
    return this.__WL_isLocal;
  }
  
  public void __WL_setIsLocal(boolean isLocal)
  {
    this.__WL_isLocal = isLocal;
  }
  
  public Transaction __WL_getBeanManagedTransaction()
  {
    return this.__WL_bmtx;
  }
  
  public void __WL_setBeanManagedTransaction(Transaction transaction)
  {
    this.__WL_bmtx = transaction;
  }
  
  public EJBContext __WL_getEJBContext()
  {
    return this.__WL_EJBContext;
  }
  
  public void __WL_setEJBContext(EJBContext context)
  {
    this.__WL_EJBContext = context;
  }
  
  public int __WL_getMethodState()
  {
    return this.__WL_method_state;
  }
  
  public void __WL_setMethodState(int methodState)
  {
    this.__WL_method_state = methodState;
  }
  
  public boolean __WL_needsRemove()
  {
    return this.__WL_needsRemove;
  }
  
  public void __WL_setNeedsRemove(boolean needsRemove)
  {
    this.__WL_needsRemove = needsRemove;
  }
  
  public void __WL_setLoadUser(Object loadUser)
  {
    this.__WL_loadUser = loadUser;
  }
  
  public Object __WL_getLoadUser()
  {
    return this.__WL_loadUser;
  }
  
  public void __WL_setCreatorOfTx(boolean creatorOfTx)
  {
    this.__WL_creatorOfTx = creatorOfTx;
  }
  
  public boolean __WL_isCreatorOfTx()
  {
    return this.__WL_creatorOfTx;
  }
  
  public boolean __WL_needsSessionSynchronization()
  {
    return this.__WL_needsSessionSynchronization;
  }
  
  public void __WL_setNeedsSessionSynchronization(boolean needsSessionSynchronization)
  {
    this.__WL_needsSessionSynchronization = needsSessionSynchronization;
  }
  
  public Set getExtendedPersistenceContexts()
  {
    // Returning null means this bean tracks no extended persistence context.
    return null;
  }
  
  public void closeExtendedPersistenceContexts()
  {
    Set contexts = getExtendedPersistenceContexts();
    // Because of the null above, this check ends the method at once. A non-null set would have
    // each wrapper's reference count lowered once and then be emptied, so a repeat call would
    // decrement nothing.
    if (contexts != null)
    {
      Iterator iterator = contexts.iterator();
      while (iterator.hasNext()) {
        ((ExtendedPersistenceContextWrapper)iterator.next()).decrementReferenceCount();
      }
      contexts.clear();
    }
  }
  
  private void writeObject(ObjectOutputStream stream)
    throws IOException, IllegalAccessException
  {
    // Writing and reading both pass this instance to Serializer, so the stream layout is whatever
    // that helper produces and consumes, and the two methods must stay paired.
    Serializer.writeObject(stream, this);
  }
  
  private void readObject(ObjectInputStream stream)
    throws IOException, ClassNotFoundException, IllegalAccessException
  {
    Serializer.readObject(stream, this);
  }
}
