/*
 * Wraps each entity-bean lifecycle callback and finder inherited from ProjectAuth so that, while
 * the superclass code runs, the bean sits on weblogic's AllowedMethodsHelper and __WL_method_state
 * holds a code for the callback in progress. Every wrapper follows one order: remember the current
 * state, push this bean, set the new code, delegate to super, then in a finally block restore the
 * remembered state and pop. The remaining methods are plain accessors that let the container store
 * and read per-instance flags, the EJB context, a bean-managed transaction and a load user on the
 * object. The business methods of Project_pwj5pk_Intf are not redeclared here, so they run through
 * ProjectAuth's implementations without this wrapping.
 */
package com.garderen.cms.server.ejb;

/**
 * This *_Impl class extends the bean class.
 */
public final class Project_pwj5pk_Impl
    extends ProjectAuth
    implements weblogic.ejb.container.interfaces.WLEntityBean, Project_pwj5pk_Intf
{
    /**
     * Holds the code of the callback currently executing; each wrapper below overwrites it and
     * then puts the previous value back, and the container reads it through __WL_getMethodState.
     */
    private int __WL_method_state;
    private boolean __WL_busy = false;
    private boolean __WL_isLocal = false;
    /**
     * This field has the same name as the __WL_needsRemove() method below; Java keeps field and
     * method names apart, so both can exist.
     */
    private boolean __WL_needsRemove;
    private boolean __WL_creatorOfTx;
    private javax.ejb.EJBContext __WL_EJBContext;
    /**
     * Stored and returned exactly as given; this class never begins, suspends or ends the
     * transaction itself.
     */
    private javax.transaction.Transaction __WL_bmtx;
    /**
     * Typed as Object, so any value the container supplies is kept without a type check.
     */
    private java.lang.Object __WL_loadUser;

    public boolean __WL_isBusy()
    {
        return __WL_busy;
    }

    public void __WL_setBusy(boolean wlbusy)
    {
        __WL_busy = wlbusy;
    }

    public boolean __WL_getIsLocal()
    {
        return __WL_isLocal;
    }

    public void __WL_setIsLocal(boolean wlislocal)
    {
        __WL_isLocal = wlislocal;
    }

    public javax.transaction.Transaction __WL_getBeanManagedTransaction()
    {
        return __WL_bmtx;
    }

    public void __WL_setBeanManagedTransaction(javax.transaction.Transaction wlbmtx)
    {
        __WL_bmtx = wlbmtx;
    }

    public javax.ejb.EJBContext __WL_getEJBContext()
    {
        return __WL_EJBContext;
    }

    public void __WL_setEJBContext(javax.ejb.EJBContext wlectx)
    {
        __WL_EJBContext = wlectx;
    }

    public int __WL_getMethodState()
    {
        return __WL_method_state;
    }

    public void __WL_setMethodState(int wlstate)
    {
        __WL_method_state = wlstate;
    }

    public boolean __WL_needsRemove()
    {
        return __WL_needsRemove;
    }

    public void __WL_setNeedsRemove(boolean wlremove)
    {
        __WL_needsRemove = wlremove;
    }

    public void __WL_setLoadUser(java.lang.Object loadUser)
    {
        __WL_loadUser = loadUser;
    }

    public java.lang.Object __WL_getLoadUser()
    {
        return __WL_loadUser;
    }

    public void __WL_setCreatorOfTx(boolean creatorOfTx)
    {
        __WL_creatorOfTx = creatorOfTx;
    }

    public boolean __WL_isCreatorOfTx()
    {
        return __WL_creatorOfTx;
    }

    /**
     * The time argument is discarded; __WL_getLastLoadTime below returns 0L whatever was passed
     * here.
     */
    public void __WL_setLastLoadTime(long time)
    {
    }

    public long __WL_getLastLoadTime()
    {
        return 0L;
    }

    /**
     * The flag is discarded and __WL_isBeanStateValid answers true in every case, so this pair
     * cannot mark an instance's state as invalid.
     */
    public void __WL_setBeanStateValid(boolean valid)
    {
    }

    public boolean __WL_isBeanStateValid()
    {
        return true;
    }

    public void ejbActivate() {
        // The state is saved before anything changes so the finally block can put back exactly
        // what was there, even if this callback starts while another wrapper has already set its
        // own code.
        int wl_old_state = __WL_method_state;
        try {
            // The bean is pushed before the state changes and popped last in the finally block, so
            // the helper's stack and the state field unwind in the reverse order of setup.
            weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(this);
            // 32 is used only by activation; each callback kind in this class has its own
            // power-of-two code: 1, 2, 4, 8, 16, 32, 64, 2048, 16384 or 32768.
            __WL_method_state = 32;
            super.ejbActivate();
        } finally {
            // Runs on a normal return and on any exception from super.ejbActivate, so a failed
            // activation does not leave the instance marked 32.
            __WL_method_state = wl_old_state;
            weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
        }
    }

    public void ejbPassivate() {
        int wl_old_state = __WL_method_state;
        try {
            weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(this);
            // Same save, push, set, delegate, restore, pop sequence as ejbActivate, with code 64.
            __WL_method_state = 64;
            super.ejbPassivate();
        } finally {
            __WL_method_state = wl_old_state;
            weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
        }
    }

    public void ejbRemove() throws javax.ejb.RemoveException {
        int wl_old_state = __WL_method_state;
        try {
            weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(this);
            // Code 16 belongs only to ejbRemove; a RemoveException from super still passes through
            // the finally block before it reaches the caller.
            __WL_method_state = 16;
            super.ejbRemove();
        } finally {
            __WL_method_state = wl_old_state;
            weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
        }
    }

    public void setEntityContext(javax.ejb.EntityContext ctx) {
        int wl_old_state = __WL_method_state;
        try {
            weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(this);
            // The context is handed to ProjectAuth unchanged; this method does not store it in
            // __WL_EJBContext, which only __WL_setEJBContext writes.
            __WL_method_state = 1;
            super.setEntityContext(ctx);
        } finally {
            __WL_method_state = wl_old_state;
            weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
        }
    }

    public void unsetEntityContext() {
        int wl_old_state = __WL_method_state;
        try {
            weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(this);
            // Like setEntityContext, this leaves __WL_EJBContext untouched; only the superclass
            // sees the unset.
            __WL_method_state = 2;
            super.unsetEntityContext();
        } finally {
            __WL_method_state = wl_old_state;
            weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
        }
    }

    public void ejbLoad() {
        int wl_old_state = __WL_method_state;
        try {
            weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(this);
            // ejbLoad and ejbStore get the codes 16384 and 32768, which no other callback in this
            // class uses.
            __WL_method_state = 16384;
            super.ejbLoad();
        } finally {
            __WL_method_state = wl_old_state;
            weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
        }
    }

    public void ejbStore() {
        int wl_old_state = __WL_method_state;
        try {
            weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(this);
            __WL_method_state = 32768;
            super.ejbStore();
        } finally {
            __WL_method_state = wl_old_state;
            weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
        }
    }

    /**
     * All five ejbPostCreate overloads set the same code 8, so the state value alone does not show
     * which overload is running; each one forwards its arguments to the super overload with the
     * same parameter list.
     */
    public void ejbPostCreate(com.garderen.cms.client.common.ProjectBundle bundle)
        throws com.garderen.cms.client.common.CMSException, javax.ejb.CreateException  {
        int wl_old_state = __WL_method_state;
        try {
            weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(this);
            __WL_method_state = 8;
            super.ejbPostCreate(bundle);
        } finally {
            __WL_method_state = wl_old_state;
            weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
        }
    }

    public void ejbPostCreate(com.garderen.cms.client.common.ProjectBundle bundle,boolean flag)
        throws com.garderen.cms.client.common.CMSException, javax.ejb.CreateException  {
        int wl_old_state = __WL_method_state;
        try {
            weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(this);
            __WL_method_state = 8;
            super.ejbPostCreate(bundle,flag);
        } finally {
            __WL_method_state = wl_old_state;
            weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
        }
    }

    public void ejbPostCreate(com.garderen.cms.client.common.CMSObjectBundle bundle,com.garderen.cms.client.common.CMSObjectBundleFlags flags,boolean flag)
        throws com.garderen.cms.client.common.CMSException, javax.ejb.CreateException  {
        int wl_old_state = __WL_method_state;
        try {
            weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(this);
            __WL_method_state = 8;
            super.ejbPostCreate(bundle,flags,flag);
        } finally {
            __WL_method_state = wl_old_state;
            weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
        }
    }

    public void ejbPostCreate(com.garderen.cms.client.common.CMSObjectBundle bundle)
        throws com.garderen.cms.client.common.CMSException, javax.ejb.CreateException  {
        int wl_old_state = __WL_method_state;
        try {
            weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(this);
            __WL_method_state = 8;
            super.ejbPostCreate(bundle);
        } finally {
            __WL_method_state = wl_old_state;
            weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
        }
    }

    public void ejbPostCreate(com.garderen.cms.client.common.CMSObjectBundle bundle,boolean flag)
        throws com.garderen.cms.client.common.CMSException, javax.ejb.CreateException  {
        int wl_old_state = __WL_method_state;
        try {
            weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(this);
            __WL_method_state = 8;
            super.ejbPostCreate(bundle,flag);
        } finally {
            __WL_method_state = wl_old_state;
            weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
        }
    }

    /**
     * All five ejbCreate overloads set code 4 and return the ObjectId produced by ProjectAuth;
     * because the return is inside try, the restore and pop run after that value is computed but
     * before the caller receives it.
     */
    public com.garderen.cms.client.common.ObjectId ejbCreate(com.garderen.cms.client.common.ProjectBundle bundle)
        throws com.garderen.cms.client.common.CMSException, javax.ejb.CreateException  {
        int wl_old_state = __WL_method_state;
        try {
            weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(this);
            __WL_method_state = 4;
            return super.ejbCreate(bundle);
        } finally {
            __WL_method_state = wl_old_state;
            weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
        }
    }

    public com.garderen.cms.client.common.ObjectId ejbCreate(com.garderen.cms.client.common.ProjectBundle bundle,boolean flag)
        throws com.garderen.cms.client.common.CMSException, javax.ejb.CreateException  {
        int wl_old_state = __WL_method_state;
        try {
            weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(this);
            __WL_method_state = 4;
            return super.ejbCreate(bundle,flag);
        } finally {
            __WL_method_state = wl_old_state;
            weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
        }
    }

    /**
     * Both finders share code 2048 and return the ObjectId that ProjectAuth's finder yields,
     * unchanged.
     */
    public com.garderen.cms.client.common.ObjectId ejbFindByPrimaryKey(com.garderen.cms.client.common.ObjectId id)
        throws com.garderen.cms.client.common.CMSException, javax.ejb.FinderException  {
        int wl_old_state = __WL_method_state;
        try {
            weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(this);
            __WL_method_state = 2048;
            return super.ejbFindByPrimaryKey(id);
        } finally {
            __WL_method_state = wl_old_state;
            weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
        }
    }

    /**
     * projectPath is passed on as is, null included; a CMSException or FinderException from super
     * propagates only after the finally block has restored the state.
     */
    public com.garderen.cms.client.common.ObjectId ejbFindByProjectPath(java.lang.String projectPath)
        throws com.garderen.cms.client.common.CMSException, javax.ejb.FinderException  {
        int wl_old_state = __WL_method_state;
        try {
            weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(this);
            __WL_method_state = 2048;
            return super.ejbFindByProjectPath(projectPath);
        } finally {
            __WL_method_state = wl_old_state;
            weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
        }
    }

    /**
     * The CMSObjectBundle overloads follow the same pattern; the local home in this package looks
     * up only the ProjectBundle create methods by reflection.
     */
    public com.garderen.cms.client.common.ObjectId ejbCreate(com.garderen.cms.client.common.CMSObjectBundle bundle,com.garderen.cms.client.common.CMSObjectBundleFlags flags,boolean flag)
        throws com.garderen.cms.client.common.CMSException, javax.ejb.CreateException  {
        int wl_old_state = __WL_method_state;
        try {
            weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(this);
            __WL_method_state = 4;
            return super.ejbCreate(bundle,flags,flag);
        } finally {
            __WL_method_state = wl_old_state;
            weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
        }
    }

    public com.garderen.cms.client.common.ObjectId ejbCreate(com.garderen.cms.client.common.CMSObjectBundle bundle)
        throws com.garderen.cms.client.common.CMSException, javax.ejb.CreateException  {
        int wl_old_state = __WL_method_state;
        try {
            weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(this);
            __WL_method_state = 4;
            return super.ejbCreate(bundle);
        } finally {
            __WL_method_state = wl_old_state;
            weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
        }
    }

    public com.garderen.cms.client.common.ObjectId ejbCreate(com.garderen.cms.client.common.CMSObjectBundle bundle,boolean flag)
        throws com.garderen.cms.client.common.CMSException, javax.ejb.CreateException  {
        int wl_old_state = __WL_method_state;
        try {
            weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(this);
            __WL_method_state = 4;
            return super.ejbCreate(bundle,flag);
        } finally {
            __WL_method_state = wl_old_state;
            weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
        }
    }
    
    /**
     * Declared after the callbacks but otherwise like the other flags: it starts false and changes
     * only through the setter below.
     */
    private boolean __WL_operationsComplete = false;

    public void __WL_setOperationsComplete(boolean b) { this.__WL_operationsComplete = b; }

    public boolean __WL_getOperationsComplete() { return this.__WL_operationsComplete; }
}
