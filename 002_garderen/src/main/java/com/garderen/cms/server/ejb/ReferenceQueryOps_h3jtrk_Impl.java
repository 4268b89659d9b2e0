/*
 * Extends the bean with per-instance state that the container reads and writes through the
 * WLSessionBean accessors: busy and local flags, the EJB context, a method state, remove and
 * transaction-creator flags, a bean-managed transaction, a load user and a session-synchronization
 * flag. Each accessor only reads or stores its own field. Java serialization of the bean is handed
 * to the container's Serializer.
 */
package com.garderen.cms.server.ejb;

public  final class ReferenceQueryOps_h3jtrk_Impl extends ReferenceQueryOpsBean implements weblogic.ejb.container.interfaces.WLSessionBean,  java.io.Serializable,com.garderen.cms.server.ejb.ReferenceQueryOps_h3jtrk_Intf{
    private boolean __WL_busy;
  private boolean __WL_isLocal;
  private javax.ejb.EJBContext __WL_EJBContext;
  private int __WL_method_state; 
  private boolean __WL_needsRemove;
  private boolean __WL_creatorOfTx;
  private javax.transaction.Transaction __WL_bmtx;
  private Object __WL_loadUser;
  private boolean __WL_needsSessionSynchronization;    
  
  // constructor
  public ReferenceQueryOps_h3jtrk_Impl(){
    super();
    __WL_busy = false;
    __WL_isLocal = false;
    // Session synchronization starts on. The other flags start false: the busy and local flags are
    // set explicitly and the rest by Java defaults.
    __WL_needsSessionSynchronization  = true;
  }
  // WLSessionBean interface implementations:
  public boolean __WL_isBusy(){
    return __WL_busy;
  }
  public void __WL_setBusy(boolean busy){
    __WL_busy = busy;
  }
  public boolean __WL_getIsLocal(){
	return __WL_isLocal; 
  }
  public void __WL_setIsLocal(boolean isLocal){
    __WL_isLocal = isLocal;
  }
  public javax.transaction.Transaction __WL_getBeanManagedTransaction(){
    return __WL_bmtx;
  }
  public void __WL_setBeanManagedTransaction(javax.transaction.Transaction tx){
    __WL_bmtx = tx;
  }
  public javax.ejb.EJBContext __WL_getEJBContext(){
    return __WL_EJBContext;
  }
  public void __WL_setEJBContext(javax.ejb.EJBContext ctx){
    __WL_EJBContext = ctx;
  }
  public int __WL_getMethodState(){
    return __WL_method_state;
  }
  public void __WL_setMethodState(int wl_method_state){
    __WL_method_state = wl_method_state;
  }
  public boolean __WL_needsRemove(){
    return __WL_needsRemove;
  }
  public void __WL_setNeedsRemove(boolean val){
    __WL_needsRemove = val;
  }
  public void __WL_setLoadUser(Object obj){
    __WL_loadUser = obj;
  }
  public Object __WL_getLoadUser(){
    return __WL_loadUser;
  }
  public void __WL_setCreatorOfTx(boolean val){
    __WL_creatorOfTx = val;
  }
  public boolean __WL_isCreatorOfTx(){
    return __WL_creatorOfTx;
  }
  public boolean __WL_needsSessionSynchronization(){
    return __WL_needsSessionSynchronization;
  }
  public void __WL_setNeedsSessionSynchronization(boolean val){
    __WL_needsSessionSynchronization = val;
  }
  /**
   * Always returns null here, so closeExtendedPersistenceContexts finds nothing to close.
   */
  public java.util.Set getExtendedPersistenceContexts(){
       return null;
  }
  /**
   * For a non-null set, each wrapper's reference count is decremented once and the set is then
   * cleared, so a repeated call decrements nothing again.
   */
  public void closeExtendedPersistenceContexts(){
      java.util.Set epcs = this.getExtendedPersistenceContexts();
	  if( epcs != null )
	  {
		  weblogic.ejb.container.internal.ExtendedPersistenceContextWrapper epc_each = null;
	      java.util.Iterator iterator = epcs.iterator();
		  while( iterator.hasNext() )
		  {
		 	epc_each = (weblogic.ejb.container.internal.ExtendedPersistenceContextWrapper) iterator.next();
		 	epc_each.decrementReferenceCount();
		 }
		 epcs.clear();
	  }
	}
    /**
     * Private writeObject and readObject are the hooks Java serialization calls, and both hand the
     * whole bean to Serializer.
     */
    private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException, IllegalAccessException
    { weblogic.ejb.container.utils.Serializer.writeObject(out, this); }
    private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException, IllegalAccessException
    { weblogic.ejb.container.utils.Serializer.readObject(in, this); }}
