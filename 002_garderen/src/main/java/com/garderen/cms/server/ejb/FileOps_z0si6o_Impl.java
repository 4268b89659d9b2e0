/*
 * Extends FileOpsBean with the per-instance state that the WebLogic session container reads and
 * sets through the paired getter and setter methods. Serialization hands the whole object to
 * Serializer instead of using default field writing. Persistence-context cleanup depends on
 * getExtendedPersistenceContexts, which here returns null.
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

public final class FileOps_z0si6o_Impl
  extends FileOpsBean
  implements WLSessionBean, Serializable, FileOps_z0si6o_Intf
{
  private int __WL_method_state;
  /**
   * Busy and local start false and session synchronization starts true; the other fields take Java
   * defaults (0, false or null) until the container sets them.
   */
  private boolean __WL_busy = false;
  private boolean __WL_isLocal = false;
  private boolean __WL_needsRemove;
  private boolean __WL_creatorOfTx;
  private EJBContext __WL_EJBContext;
  private Transaction __WL_bmtx;
  private Object __WL_loadUser;
  private boolean __WL_needsSessionSynchronization = true;
  
  public boolean __WL_isBusy()
  {
    return this.__WL_busy;
  }
  
  public void __WL_setBusy(boolean state)
  {
    this.__WL_busy = state;
  }
  
  public boolean __WL_getIsLocal()
  {
    return this.__WL_isLocal;
  }
  
  public void __WL_setIsLocal(boolean state)
  {
    this.__WL_isLocal = state;
  }
  
  public Transaction __WL_getBeanManagedTransaction()
  {
    return this.__WL_bmtx;
  }
  
  public void __WL_setBeanManagedTransaction(Transaction txn)
  {
    this.__WL_bmtx = txn;
  }
  
  public EJBContext __WL_getEJBContext()
  {
    return this.__WL_EJBContext;
  }
  
  public void __WL_setEJBContext(EJBContext ctx)
  {
    this.__WL_EJBContext = ctx;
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
  
  public void __WL_setNeedsSessionSynchronization(boolean needsSessionSync)
  {
    this.__WL_needsSessionSynchronization = needsSessionSync;
  }
  
  /**
   * The class is final, so this null is what closeExtendedPersistenceContexts always receives.
   */
  public Set getExtendedPersistenceContexts()
  {
    return null;
  }
  
  public void closeExtendedPersistenceContexts()
  {
    Set extendedPersistenceContexts = getExtendedPersistenceContexts();
    // With the null returned above, this check skips the loop and the clear, so the method returns
    // without doing anything.
    if (extendedPersistenceContexts != null)
    {
      for (Iterator it = extendedPersistenceContexts.iterator(); it.hasNext();)
      {
        // Each element must be an ExtendedPersistenceContextWrapper; every reference count is
        // decremented before the set is emptied.
        ExtendedPersistenceContextWrapper epcw = (ExtendedPersistenceContextWrapper)it.next();
        epcw.decrementReferenceCount();
      }
      extendedPersistenceContexts.clear();
    }
  }
  
  /**
   * Java serialization calls this private hook in place of default field writing;
   * IllegalAccessException is declared because Serializer may throw it.
   */
  private void writeObject(ObjectOutputStream out)
    throws IOException, IllegalAccessException
  {
    Serializer.writeObject(out, this);
  }
  
  /**
   * Mirrors writeObject, so both must stay delegated to Serializer for a stored bean to read back.
   */
  private void readObject(ObjectInputStream in)
    throws IOException, ClassNotFoundException, IllegalAccessException
  {
    Serializer.readObject(in, this);
  }
}
