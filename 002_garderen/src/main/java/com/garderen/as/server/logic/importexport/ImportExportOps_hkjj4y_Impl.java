/*
 * Adds a set of container bookkeeping fields to ImportExportOpsLogic, each exposed through a plain
 * getter and setter pair, together with hooks for extended persistence contexts and for
 * serialization. The flags start false and the references null, except the session-synchronization
 * flag, which starts true. Serializing an instance hands the whole object to Serializer in both
 * directions rather than using default field serialization.
 */
package com.garderen.as.server.logic.importexport;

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

public final class ImportExportOps_hkjj4y_Impl
  extends ImportExportOpsLogic
  implements WLSessionBean, Serializable, ImportExportOps_hkjj4y_Intf
{
  /**
   * Outside its accessor pair, no code in this class reads or writes any of these fields directly.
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
   * The only field declared with a true starting value.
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
  
  public void __WL_setMethodState(int state)
  {
    this.__WL_method_state = state;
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
  
  /**
   * Returns null here, so closeExtendedPersistenceContexts takes its early-return path.
   */
  public Set getExtendedPersistenceContexts()
  {
    return null;
  }
  
  /**
   * Decrements the reference count of every wrapper in the set and then empties it, so a second
   * call finds nothing to decrement again.
   */
  public void closeExtendedPersistenceContexts()
  {
    Set contexts = getExtendedPersistenceContexts();
    // A null set means there are no contexts to release.
    if (contexts == null) {
      return;
    }
    Iterator iterator = contexts.iterator();
    while (iterator.hasNext())
    {
      ExtendedPersistenceContextWrapper wrapper = (ExtendedPersistenceContextWrapper)iterator.next();
      wrapper.decrementReferenceCount();
    }
    contexts.clear();
  }
  
  /**
   * Java serialization calls this private hook in place of default field writing, and readObject
   * below is its counterpart for reading, so both directions go through Serializer.
   */
  private void writeObject(ObjectOutputStream stream)
    throws IOException, IllegalAccessException
  {
    Serializer.writeObject(stream, this);
  }
  
  private void readObject(ObjectInputStream stream)
    throws IOException, ClassNotFoundException, IllegalAccessException
  {
    Serializer.readObject(stream, this);
  }
}
