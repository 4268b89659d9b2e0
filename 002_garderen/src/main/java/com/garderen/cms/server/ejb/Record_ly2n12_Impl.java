/*
 * Wraps each entity lifecycle, create and finder callback inherited from RecordAuth so that, while
 * the superclass runs, the bean is pushed onto AllowedMethodsHelper and its method state field
 * holds a value for that kind of callback. Every wrapper saves the previous state, sets its own
 * value, delegates to the superclass, then in a finally block restores the saved state and pops
 * the bean, so push and pop stay paired even when the superclass throws. The rest of the class is
 * fields with plain accessors that the WebLogic container uses through WLEntityBean, and some of
 * these accessors keep no state at all. The business methods of Record_ly2n12_Intf that are not
 * written here must be inherited through RecordAuth, since this final class is not abstract.
 */
package com.garderen.cms.server.ejb;

import javax.ejb.EJBContext;
import javax.ejb.EntityContext;
import javax.ejb.RemoveException;
import javax.transaction.Transaction;

import weblogic.ejb.container.interfaces.WLEntityBean;
import weblogic.ejb.container.internal.AllowedMethodsHelper;

/**
 * Implementing Record_ly2n12_Intf ties the overrides below to that interface's signatures. The
 * local home looks those signatures up by name and parameter types when its class is initialized.
 */
public final class Record_ly2n12_Impl extends RecordAuth implements WLEntityBean, Record_ly2n12_Intf {

	/**
	 * Starts false, and this class never changes it; only __WL_setBusy writes it and only
	 * __WL_isBusy reads it.
	 */
	private boolean __WL_busy = false;
	/**
	 * Starts false and is touched only through __WL_setIsLocal and __WL_getIsLocal.
	 */
	private boolean __WL_isLocal = false;


	public void ejbActivate() {
	   // The state is saved so the finally block can put back whatever was in force on entry. If
	   // the field held 4 on entry, it reads 32 while super.ejbActivate runs and reads 4 again
	   // once this method returns.
	   int s = __WL_getMethodState();
	   try {
		  // The push comes before the state change and the pop comes after the restore, so the
		  // whole state change happens while this bean is pushed.
		  AllowedMethodsHelper.pushBean(this);
		  __WL_setMethodState(32);
		  super.ejbActivate();
	   } finally {
		  // This runs even when super.ejbActivate throws, so a failed callback never leaves the
		  // activation value in the field or the bean pushed.
		  __WL_setMethodState(s);
		  AllowedMethodsHelper.popBean();
	   }
	}

	/**
	 * Same save, push, set, delegate, restore and pop steps as ejbActivate. Only the state value
	 * differs, and the values set across this class (1, 2, 4, 8, 16, 32, 64, 2048, 16384, 32768)
	 * are distinct powers of two.
	 */
	public void ejbPassivate() {
	   int s = __WL_getMethodState();
	   try {
		  AllowedMethodsHelper.pushBean(this);
		  __WL_setMethodState(64);
		  super.ejbPassivate();
	   } finally {
		  __WL_setMethodState(s);
		  AllowedMethodsHelper.popBean();
	   }
	}

	/**
	 * A RemoveException from super.ejbRemove passes straight through, but only after the finally
	 * block has restored the state and popped the bean.
	 */
	public void ejbRemove() throws RemoveException {
	   int s = __WL_getMethodState();
	   try {
		  AllowedMethodsHelper.pushBean(this);
		  __WL_setMethodState(16);
		  super.ejbRemove();
	   } finally {
		  __WL_setMethodState(s);
		  AllowedMethodsHelper.popBean();
	   }
	}

	/**
	 * The context goes to RecordAuth unchanged. The EJBContext field further down is separate and
	 * is filled only by __WL_setEJBContext, never here.
	 */
	public void setEntityContext(EntityContext se) {
	   int s = __WL_getMethodState();
	   try {
		  AllowedMethodsHelper.pushBean(this);
		  __WL_setMethodState(1);
		  super.setEntityContext(se);
	   } finally {
		  __WL_setMethodState(s);
		  AllowedMethodsHelper.popBean();
	   }
	}

	public void unsetEntityContext() {
	   int s = __WL_getMethodState();
	   try {
		  AllowedMethodsHelper.pushBean(this);
		  __WL_setMethodState(2);
		  super.unsetEntityContext();
	   } finally {
		  __WL_setMethodState(s);
		  AllowedMethodsHelper.popBean();
	   }
	}

	/**
	 * Load and store follow the same pattern with their own two values, so code reading the method
	 * state can tell them apart from every other callback.
	 */
	public void ejbLoad() {
	   int s = __WL_getMethodState();
	   try {
		  AllowedMethodsHelper.pushBean(this);
		  __WL_setMethodState(16384);
		  super.ejbLoad();
	   } finally {
		  __WL_setMethodState(s);
		  AllowedMethodsHelper.popBean();
	   }
	}

	public void ejbStore() {
	   int s = __WL_getMethodState();
	   try {
		  AllowedMethodsHelper.pushBean(this);
		  __WL_setMethodState(32768);
		  super.ejbStore();
	   } finally {
		  __WL_setMethodState(s);
		  AllowedMethodsHelper.popBean();
	   }
	}

	/**
	 * Every ejbPostCreate overload sets 8 and passes its arguments, in order, to the RecordAuth
	 * overload with the same parameters. The local home pairs each create Method with its
	 * post-create twin, and the container runs the post-create after the create.
	 */
	public void ejbPostCreate(com.garderen.cms.client.common.RecordBundle b, boolean br)  throws com.garderen.cms.client.common.CMSException,javax.ejb.CreateException {
	   int s = __WL_getMethodState();
	   try {
		  AllowedMethodsHelper.pushBean(this);
		  __WL_setMethodState(8);
		  super.ejbPostCreate(b,br);
	   } finally {
		  __WL_setMethodState(s);
		  AllowedMethodsHelper.popBean();
	   }
	}

	public void ejbPostCreate(com.garderen.cms.client.common.RecordBundle b, com.garderen.cms.client.common.RecordBundleFlags bf, boolean br)  throws com.garderen.cms.client.common.CMSException,javax.ejb.CreateException {
	   int s = __WL_getMethodState();
	   try {
		  AllowedMethodsHelper.pushBean(this);
		  __WL_setMethodState(8);
		  super.ejbPostCreate(b,bf,br);
	   } finally {
		  __WL_setMethodState(s);
		  AllowedMethodsHelper.popBean();
	   }
	}

	public void ejbPostCreate(com.garderen.cms.client.common.RecordBundle b)  throws com.garderen.cms.client.common.CMSException,javax.ejb.CreateException {
	   int s = __WL_getMethodState();
	   try {
		  AllowedMethodsHelper.pushBean(this);
		  __WL_setMethodState(8);
		  super.ejbPostCreate(b);
	   } finally {
		  __WL_setMethodState(s);
		  AllowedMethodsHelper.popBean();
	   }
	}

	/**
	 * The CMSObjectBundle overloads follow the same pattern as the RecordBundle ones. The local
	 * home resolves only the three RecordBundle create and post-create pairs by reflection.
	 */
	public void ejbPostCreate(com.garderen.cms.client.common.CMSObjectBundle b, com.garderen.cms.client.common.CMSObjectBundleFlags bf, boolean refresh)  throws com.garderen.cms.client.common.CMSException,javax.ejb.CreateException {
	   int s = __WL_getMethodState();
	   try {
		  AllowedMethodsHelper.pushBean(this);
		  __WL_setMethodState(8);
		  super.ejbPostCreate(b,bf,refresh);
	   } finally {
		  __WL_setMethodState(s);
		  AllowedMethodsHelper.popBean();
	   }
	}

	public void ejbPostCreate(com.garderen.cms.client.common.CMSObjectBundle b)  throws com.garderen.cms.client.common.CMSException,javax.ejb.CreateException {
	   int s = __WL_getMethodState();
	   try {
		  AllowedMethodsHelper.pushBean(this);
		  __WL_setMethodState(8);
		  super.ejbPostCreate(b);
	   } finally {
		  __WL_setMethodState(s);
		  AllowedMethodsHelper.popBean();
	   }
	}

	public void ejbPostCreate(com.garderen.cms.client.common.CMSObjectBundle b, boolean br)  throws com.garderen.cms.client.common.CMSException,javax.ejb.CreateException {
	   int s = __WL_getMethodState();
	   try {
		  AllowedMethodsHelper.pushBean(this);
		  __WL_setMethodState(8);
		  super.ejbPostCreate(b,br);
	   } finally {
		  __WL_setMethodState(s);
		  AllowedMethodsHelper.popBean();
	   }
	}

	/**
	 * Every ejbCreate overload sets 4 and returns the ObjectId that RecordAuth produces as the
	 * key. The return sits inside try, so the value is computed first, then the finally block
	 * restores the state before the key reaches the container.
	 */
	public com.garderen.cms.client.common.ObjectId ejbCreate(com.garderen.cms.client.common.RecordBundle b)  throws com.garderen.cms.client.common.CMSException,javax.ejb.CreateException {
	   int s = __WL_getMethodState();
	   try {
		  AllowedMethodsHelper.pushBean(this);
		  __WL_setMethodState(4);
		  return super.ejbCreate(b);
	   } finally {
		  __WL_setMethodState(s);
		  AllowedMethodsHelper.popBean();
	   }
	}

	public com.garderen.cms.client.common.ObjectId ejbCreate(com.garderen.cms.client.common.RecordBundle b, com.garderen.cms.client.common.RecordBundleFlags bf, boolean br)  throws com.garderen.cms.client.common.CMSException,javax.ejb.CreateException {
	   int s = __WL_getMethodState();
	   try {
		  AllowedMethodsHelper.pushBean(this);
		  __WL_setMethodState(4);
		  return super.ejbCreate(b,bf,br);
	   } finally {
		  __WL_setMethodState(s);
		  AllowedMethodsHelper.popBean();
	   }
	}

	public com.garderen.cms.client.common.ObjectId ejbCreate(com.garderen.cms.client.common.RecordBundle b, boolean br)  throws com.garderen.cms.client.common.CMSException,javax.ejb.CreateException {
	   int s = __WL_getMethodState();
	   try {
		  AllowedMethodsHelper.pushBean(this);
		  __WL_setMethodState(4);
		  return super.ejbCreate(b,br);
	   } finally {
		  __WL_setMethodState(s);
		  AllowedMethodsHelper.popBean();
	   }
	}

	/**
	 * Both finders set 2048 and return RecordAuth's ObjectId. A FinderException or CMSException
	 * propagates only after the state has been restored.
	 */
	public com.garderen.cms.client.common.ObjectId ejbFindByPrimaryKey(com.garderen.cms.client.common.ObjectId oid)  throws com.garderen.cms.client.common.CMSException,javax.ejb.FinderException {
	   int s = __WL_getMethodState();
	   try {
		  AllowedMethodsHelper.pushBean(this);
		  __WL_setMethodState(2048);
		  return super.ejbFindByPrimaryKey(oid);
	   } finally {
		  __WL_setMethodState(s);
		  AllowedMethodsHelper.popBean();
	   }
	}

	public com.garderen.cms.client.common.ObjectId ejbFindByProjectPath(String path)  throws com.garderen.cms.client.common.CMSException,javax.ejb.FinderException {
	   int s = __WL_getMethodState();
	   try {
		  AllowedMethodsHelper.pushBean(this);
		  __WL_setMethodState(2048);
		  return super.ejbFindByProjectPath(path);
	   } finally {
		  __WL_setMethodState(s);
		  AllowedMethodsHelper.popBean();
	   }
	}

	public com.garderen.cms.client.common.ObjectId ejbCreate(com.garderen.cms.client.common.CMSObjectBundle b, com.garderen.cms.client.common.CMSObjectBundleFlags bf, boolean refresh)  throws com.garderen.cms.client.common.CMSException,javax.ejb.CreateException {
	   int s = __WL_getMethodState();
	   try {
		  AllowedMethodsHelper.pushBean(this);
		  __WL_setMethodState(4);
		  return super.ejbCreate(b,bf,refresh);
	   } finally {
		  __WL_setMethodState(s);
		  AllowedMethodsHelper.popBean();
	   }
	}

	public com.garderen.cms.client.common.ObjectId ejbCreate(com.garderen.cms.client.common.CMSObjectBundle b)  throws com.garderen.cms.client.common.CMSException,javax.ejb.CreateException {
	   int s = __WL_getMethodState();
	   try {
		  AllowedMethodsHelper.pushBean(this);
		  __WL_setMethodState(4);
		  return super.ejbCreate(b);
	   } finally {
		  __WL_setMethodState(s);
		  AllowedMethodsHelper.popBean();
	   }
	}

	public com.garderen.cms.client.common.ObjectId ejbCreate(com.garderen.cms.client.common.CMSObjectBundle b, boolean br)  throws com.garderen.cms.client.common.CMSException,javax.ejb.CreateException {
	   int s = __WL_getMethodState();
	   try {
		  AllowedMethodsHelper.pushBean(this);
		  __WL_setMethodState(4);
		  return super.ejbCreate(b,br);
	   } finally {
		  __WL_setMethodState(s);
		  AllowedMethodsHelper.popBean();
	   }
	}



	/**
	 * Plain getter and setter pairs follow; none of them checks its input or touches the method
	 * state.
	 */
	public boolean __WL_isBusy() {
		return __WL_busy;
	}

	public void __WL_setBusy(boolean busy) {
		__WL_busy = busy;
	}

	/**
	 * This field starts null, so __WL_getBeanManagedTransaction returns null until
	 * __WL_setBeanManagedTransaction is called.
	 */
	private Transaction __WL_bmtx;

	public boolean __WL_getIsLocal() {
		return __WL_isLocal;
	}

	public void __WL_setIsLocal(boolean local) {
		__WL_isLocal = local;
	}

	public Transaction __WL_getBeanManagedTransaction() {
		return __WL_bmtx;
	}

	public void __WL_setBeanManagedTransaction(Transaction tx) {
		__WL_bmtx = tx;
	}

	/**
	 * Starts null and is independent of the EntityContext passed to setEntityContext.
	 */
	private EJBContext __WL_EJBContext;
	public EJBContext __WL_getEJBContext() {
		return __WL_EJBContext;
	}

	public void __WL_setEJBContext(EJBContext ctx) {
		__WL_EJBContext = ctx;
	}

	/**
	 * Starts at 0, a value no wrapper sets. After any wrapper returns, the field again holds what
	 * it held on entry.
	 */
	private int __WL_method_state;
	public int __WL_getMethodState() {
		return __WL_method_state;
	}

	public void __WL_setMethodState(int state) {
		__WL_method_state = state;
	}

	/**
	 * Starts false, and no method of this class reads it except its getter.
	 */
	private boolean __WL_needsRemove;

	public boolean __WL_needsRemove() {
		return __WL_needsRemove;
	}

	public void __WL_setNeedsRemove(boolean val) {
		__WL_needsRemove = val;
	}

	/**
	 * The argument is discarded, and __WL_isBeanStateValid below reports true whatever was passed
	 * here.
	 */
	public void __WL_setBeanStateValid(boolean valid) {
		//no-op
	}

	public boolean __WL_isBeanStateValid() {
		return true;
	}

	/**
	 * Holds any Object the container supplies; it is null until set, and this class never inspects
	 * it.
	 */
	private Object __WL_loadUser;
	public void __WL_setLoadUser(Object user) {
		this.__WL_loadUser = user;
	}

	public Object __WL_getLoadUser() {
		return	__WL_loadUser;
	}

	/**
	 * Starts false and is only stored and returned.
	 */
	private boolean __WL_creatorOfTx;
	public void __WL_setCreatorOfTx(boolean val) {
		__WL_creatorOfTx = val;
	}

	public boolean __WL_isCreatorOfTx() {
		return __WL_creatorOfTx;
	}

	/**
	 * Last-load time keeps nothing either: the setter drops the value and the getter always
	 * returns 0.
	 */
	public void __WL_setLastLoadTime(long time) {
		//no-op
	}

	public long __WL_getLastLoadTime() {
		return 0;
	}

	/**
	 * Starts false; it is only stored and returned.
	 */
	private boolean __WL_operationsComplete = false;
	public void __WL_setOperationsComplete(boolean b) {
		__WL_operationsComplete = b;
	}

	public boolean __WL_getOperationsComplete() {
		return __WL_operationsComplete;
	}
}
