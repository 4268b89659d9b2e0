/*
 * Wraps each container callback of the StaticFileRecAuth entity bean so that it runs inside a
 * bracketed call. Each wrapper saves the current __WL_method_state, pushes this bean on
 * AllowedMethodsHelper, sets a per-callback integer and delegates to the superclass. In a finally
 * block it restores the saved state and pops the bean. The remaining members are plain accessors
 * for container bookkeeping held on the instance, which implements WLEntityBean and
 * StaticFileRec_6fysg8_Intf. None of these fields is read by the callback logic itself.
 */
package com.garderen.cms.server.ejb;

import javax.ejb.EJBContext;
import javax.transaction.Transaction;

import weblogic.ejb.container.interfaces.WLEntityBean;
import weblogic.ejb.container.internal.AllowedMethodsHelper;

public final class StaticFileRec_6fysg8_Impl extends StaticFileRecAuth implements WLEntityBean, StaticFileRec_6fysg8_Intf {
   
   /**
    * Holds the integer of the callback currently running on this instance. It is replaced only for
    * the duration of a wrapped callback and then set back to its earlier value.
    */
   private int __WL_method_state;
   /**
    * Starts false on every new instance. Only __WL_setBusy changes it in this class.
    */
   private boolean __WL_busy=false;
   /**
    * Starts false. Only __WL_setIsLocal changes it here.
    */
   private boolean __WL_isLocal=false;
   /**
    * Has no initializer, so it starts false like the other uninitialised boolean fields until a
    * setter runs.
    */
   private boolean __WL_needsRemove;
   private boolean __WL_creatorOfTx; 
   private EJBContext __WL_EJBContext;
   /**
    * Stored and returned as given, including null. No method here begins or ends this transaction.
    */
   private Transaction __WL_bmtx;
   /**
    * Kept as a plain Object with no type check. Whatever is stored is returned unchanged by
    * __WL_getLoadUser.
    */
   private Object __WL_loadUser;
   
   
   

   public boolean __WL_isBusy() { return __WL_busy; }
   public void __WL_setBusy(boolean isBusy) {__WL_busy = isBusy; }

   public boolean __WL_getIsLocal(){return __WL_isLocal;}
   public void __WL_setIsLocal(boolean isLocal){__WL_isLocal=isLocal;}
   
   public Transaction __WL_getBeanManagedTransaction(){return __WL_bmtx;}
   public void __WL_setBeanManagedTransaction(Transaction bmtx){this.__WL_bmtx = bmtx;}
   public EJBContext __WL_getEJBContext(){ return __WL_EJBContext; }
   public void __WL_setEJBContext(EJBContext ctx){ __WL_EJBContext = ctx; }
   public int __WL_getMethodState() { return __WL_method_state; }
   public void __WL_setMethodState(int state) { __WL_method_state = state; }
   public boolean __WL_needsRemove(){return __WL_needsRemove;}
   public void __WL_setNeedsRemove(boolean b){__WL_needsRemove=b;}
   
   public void __WL_setLoadUser( Object loadUser) { __WL_loadUser = loadUser; }
   public Object __WL_getLoadUser() { return __WL_loadUser; }
  
   public void __WL_setCreatorOfTx(boolean val){__WL_creatorOfTx = val;}
   public boolean __WL_isCreatorOfTx(){return __WL_creatorOfTx;}

   /**
    * The setter discards its argument, so __WL_isBeanStateValid below returns true whatever was
    * last passed.
    */
   public void __WL_setBeanStateValid(boolean val){}
   public boolean __WL_isBeanStateValid(){return true;}

   /**
    * The long passed in is not stored, and __WL_getLastLoadTime returns 0 in every case.
    */
   public void __WL_setLastLoadTime(long l){}
   public long __WL_getLastLoadTime(){return 0;} 
   
   
   /**
    * The state is saved before the push and restored in finally, so a callback that throws still
    * leaves the earlier value and pops the bean. Example: with state 0 on entry, super.ejbActivate
    * sees 32 and the caller sees 0 again afterwards. Nested wrapped calls also restore correctly,
    * because each one keeps its own oldState.
    */
   public void ejbActivate(){
      int oldState = __WL_method_state;
      try {
         AllowedMethodsHelper.pushBean(this);
         __WL_method_state = 32 ;
         super.ejbActivate();
      } finally {
         __WL_method_state = oldState;
         AllowedMethodsHelper.popBean();
      } 
   } 
   /**
    * Same bracket as ejbActivate, with the value 64 while super.ejbPassivate runs.
    */
   public void ejbPassivate(){
      int oldState = __WL_method_state;
      try {
         AllowedMethodsHelper.pushBean(this);
         __WL_method_state = 64 ;
         super.ejbPassivate();
      } finally {
         __WL_method_state = oldState;
         AllowedMethodsHelper.popBean();
      } 
   }
   /**
    * Uses 16 during super.ejbRemove. A RemoveException from the superclass still passes through
    * finally, so the state is restored and the bean popped before it reaches the caller.
    */
   public void ejbRemove() throws javax.ejb.RemoveException {
      int oldState = __WL_method_state;
      try {
         AllowedMethodsHelper.pushBean(this);
         __WL_method_state = 16 ;
         super.ejbRemove();
      } finally {
         __WL_method_state = oldState;
         AllowedMethodsHelper.popBean();
      } 
   } 
   /**
    * Uses 1 while the superclass receives the EntityContext. arg0 is passed on unchanged.
    */
   public void setEntityContext(javax.ejb.EntityContext arg0){
      int oldState = __WL_method_state;
      try {
         AllowedMethodsHelper.pushBean(this);
         __WL_method_state = 1 ;
         super.setEntityContext(arg0);
      } finally {
         __WL_method_state = oldState;
         AllowedMethodsHelper.popBean();
      } 
   } 
   /**
    * Uses 2 while super.unsetEntityContext runs.
    */
   public void unsetEntityContext(){
      int oldState = __WL_method_state;
      try {
         AllowedMethodsHelper.pushBean(this);
         __WL_method_state = 2 ;
         super.unsetEntityContext();
      } finally {
         __WL_method_state = oldState;
         AllowedMethodsHelper.popBean();
      } 
   } 
   /**
    * Uses 16384 during super.ejbLoad, which differs from ejbStore's 32768, so code running inside
    * either callback can tell the two apart.
    */
   public void ejbLoad(){
      int oldState = __WL_method_state;
      try {
         AllowedMethodsHelper.pushBean(this);
         __WL_method_state = 16384 ;
         super.ejbLoad();
      } finally {
         __WL_method_state = oldState;
         AllowedMethodsHelper.popBean();
      } 
   } 
   /**
    * Uses 32768 during super.ejbStore.
    */
   public void ejbStore(){
      int oldState = __WL_method_state;
      try {
         AllowedMethodsHelper.pushBean(this);
         __WL_method_state = 32768 ;
         super.ejbStore();
      } finally {
         __WL_method_state = oldState;
         AllowedMethodsHelper.popBean();
      } 
   }

   /**
    * All five ejbPostCreate overloads set the same value, 8, whichever bundle type and flags they
    * receive.
    */
   public void ejbPostCreate(com.garderen.cms.client.common.StaticFileRecBundle arg0) throws com.garderen.cms.client.common.CMSException, javax.ejb.CreateException{
      int oldState = __WL_method_state;
      try {
         AllowedMethodsHelper.pushBean(this);
         __WL_method_state = 8 ;
         super.ejbPostCreate(arg0);
      } finally {
         __WL_method_state = oldState;
         AllowedMethodsHelper.popBean();
      } 
   }

   public void ejbPostCreate(com.garderen.cms.client.common.StaticFileRecBundle arg0, boolean arg1) throws com.garderen.cms.client.common.CMSException, javax.ejb.CreateException{
      int oldState = __WL_method_state;
      try {
         AllowedMethodsHelper.pushBean(this);
         __WL_method_state = 8 ;
         super.ejbPostCreate(arg0, arg1);
      } finally {
         __WL_method_state = oldState;
         AllowedMethodsHelper.popBean();
      } 
   }

   public void ejbPostCreate(com.garderen.cms.client.common.CMSObjectBundle arg0, com.garderen.cms.client.common.CMSObjectBundleFlags arg1, boolean arg2) throws com.garderen.cms.client.common.CMSException, javax.ejb.CreateException{
      int oldState = __WL_method_state;
      try {
         AllowedMethodsHelper.pushBean(this);
         __WL_method_state = 8 ;
         super.ejbPostCreate(arg0, arg1, arg2);
      } finally {
         __WL_method_state = oldState;
         AllowedMethodsHelper.popBean();
      } 
   }

   public void ejbPostCreate(com.garderen.cms.client.common.CMSObjectBundle arg0) throws com.garderen.cms.client.common.CMSException, javax.ejb.CreateException{
      int oldState = __WL_method_state;
      try {
         AllowedMethodsHelper.pushBean(this);
         __WL_method_state = 8 ;
         super.ejbPostCreate(arg0);
      } finally {
         __WL_method_state = oldState;
         AllowedMethodsHelper.popBean();
      } 
   }

   public void ejbPostCreate(com.garderen.cms.client.common.CMSObjectBundle arg0, boolean arg1) throws com.garderen.cms.client.common.CMSException, javax.ejb.CreateException{
      int oldState = __WL_method_state;
      try {
         AllowedMethodsHelper.pushBean(this);
         __WL_method_state = 8 ;
         super.ejbPostCreate(arg0, arg1);
      } finally {
         __WL_method_state = oldState;
         AllowedMethodsHelper.popBean();
      } 
   }

   /**
    * The return sits inside try, so super.ejbCreate produces the ObjectId first and finally
    * restores the state before the caller receives it. All ejbCreate overloads share the value 4.
    */
   public com.garderen.cms.client.common.ObjectId ejbCreate(com.garderen.cms.client.common.StaticFileRecBundle arg0) throws com.garderen.cms.client.common.CMSException, javax.ejb.CreateException{
      int oldState = __WL_method_state;
      try {
         AllowedMethodsHelper.pushBean(this);
         __WL_method_state = 4 ;
         return super.ejbCreate(arg0);
      } finally {
         __WL_method_state = oldState;
         AllowedMethodsHelper.popBean();
      } 
   }

   public com.garderen.cms.client.common.ObjectId ejbCreate(com.garderen.cms.client.common.StaticFileRecBundle arg0, boolean arg1) throws com.garderen.cms.client.common.CMSException, javax.ejb.CreateException{
      int oldState = __WL_method_state;
      try {
         AllowedMethodsHelper.pushBean(this);
         __WL_method_state = 4 ;
         return super.ejbCreate(arg0, arg1);
      } finally {
         __WL_method_state = oldState;
         AllowedMethodsHelper.popBean();
      } 
   }

   /**
    * All three finders set 2048 and return the ObjectId from the superclass unchanged.
    */
   public com.garderen.cms.client.common.ObjectId ejbFindByPrimaryKey(com.garderen.cms.client.common.ObjectId arg0) throws com.garderen.cms.client.common.CMSException, javax.ejb.FinderException{
      int oldState = __WL_method_state;
      try {
         AllowedMethodsHelper.pushBean(this);
         __WL_method_state = 2048 ;
         return super.ejbFindByPrimaryKey(arg0);
      } finally {
         __WL_method_state = oldState;
         AllowedMethodsHelper.popBean();
      } 
   }

   /**
    * Passes the path string through as given, including null.
    */
   public com.garderen.cms.client.common.ObjectId ejbFindByProjectPath(java.lang.String arg0) throws com.garderen.cms.client.common.CMSException, javax.ejb.FinderException{
      int oldState = __WL_method_state;
      try {
         AllowedMethodsHelper.pushBean(this);
         __WL_method_state = 2048 ;
         return super.ejbFindByProjectPath(arg0);
      } finally {
         __WL_method_state = oldState;
         AllowedMethodsHelper.popBean();
      } 
   }

   public com.garderen.cms.client.common.ObjectId ejbFindByPlacementPath(java.lang.String arg0) throws com.garderen.cms.client.common.CMSException, javax.ejb.FinderException{
      int oldState = __WL_method_state;
      try {
         AllowedMethodsHelper.pushBean(this);
         __WL_method_state = 2048 ;
         return super.ejbFindByPlacementPath(arg0);
      } finally {
         __WL_method_state = oldState;
         AllowedMethodsHelper.popBean();
      } 
   }

   public com.garderen.cms.client.common.ObjectId ejbCreate(com.garderen.cms.client.common.CMSObjectBundle arg0, com.garderen.cms.client.common.CMSObjectBundleFlags arg1, boolean arg2) throws com.garderen.cms.client.common.CMSException, javax.ejb.CreateException{
      int oldState = __WL_method_state;
      try {
         AllowedMethodsHelper.pushBean(this);
         __WL_method_state = 4 ;
         return super.ejbCreate(arg0, arg1, arg2);
      } finally {
         __WL_method_state = oldState;
         AllowedMethodsHelper.popBean();
      } 
   }

   public com.garderen.cms.client.common.ObjectId ejbCreate(com.garderen.cms.client.common.CMSObjectBundle arg0) throws com.garderen.cms.client.common.CMSException, javax.ejb.CreateException{
      int oldState = __WL_method_state;
      try {
         AllowedMethodsHelper.pushBean(this);
         __WL_method_state = 4 ;
         return super.ejbCreate(arg0);
      } finally {
         __WL_method_state = oldState;
         AllowedMethodsHelper.popBean();
      } 
   }

   public com.garderen.cms.client.common.ObjectId ejbCreate(com.garderen.cms.client.common.CMSObjectBundle arg0, boolean arg1) throws com.garderen.cms.client.common.CMSException, javax.ejb.CreateException{
      int oldState = __WL_method_state;
      try {
         AllowedMethodsHelper.pushBean(this);
         __WL_method_state = 4 ;
         return super.ejbCreate(arg0, arg1);
      } finally {
         __WL_method_state = oldState;
         AllowedMethodsHelper.popBean();
      } 
   }
   /**
    * Starts false. It is changed only through __WL_setOperationsComplete, which stores the flag as
    * given.
    */
   private boolean __WL_operationsComplete=false;
   public void __WL_setOperationsComplete(boolean b){__WL_operationsComplete=b;}
   public boolean __WL_getOperationsComplete(){return __WL_operationsComplete;}
}
