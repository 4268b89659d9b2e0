/*
 * Wraps every container callback of a taxonomy entity bean whose behaviour lives in TaxonomyAuth.
 * Each callback follows one pattern. It saves the current method-state code, pushes this bean onto
 * AllowedMethodsHelper, sets a code for the callback kind and delegates to the superclass. A
 * finally block then restores the saved code and pops the bean, so the push and pop stay paired
 * and the caller's state comes back even when the superclass throws. The other members are plain
 * getters and setters through which the WebLogic container keeps per-instance flags such as busy,
 * local, needs-remove and the bean-managed transaction.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.TaxonomyBundle;

import javax.ejb.CreateException;
import javax.ejb.EJBContext;
import javax.ejb.EntityContext;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;
import javax.transaction.Transaction;

import weblogic.ejb.container.interfaces.WLEntityBean;
import weblogic.ejb.container.internal.AllowedMethodsHelper;

/**
 * Implements Taxonomy_6uvo0m_Intf, from which the local home looks up the ejbCreate and
 * ejbPostCreate overloads by reflection, so the overloads here and in the interface must keep
 * matching signatures.
 */
public final class Taxonomy_6uvo0m_Impl extends TaxonomyAuth implements WLEntityBean, Taxonomy_6uvo0m_Intf {
    /**
     * Holds the code of the callback now running, and each wrapper below overwrites it only while
     * its super call runs. The codes are powers of two and differ by callback kind: 4 for every
     * ejbCreate, 8 for every ejbPostCreate and 2048 for both finders.
     */
    private int __WL_method_state;
    private boolean __WL_busy = false;
    private boolean __WL_isLocal = false;
    private boolean __WL_needsRemove;
    private boolean __WL_creatorOfTx;
    /**
     * These three references belong to the container; this class only stores them in setters and
     * hands them back from getters, and never reads them itself.
     */
    private EJBContext __WL_EJBContext;
    private Transaction __WL_bmtx;
    private Object __WL_loadUser;

    public boolean __WL_isBusy() {
        return this.__WL_busy;
    }

    public void __WL_setBusy(boolean b) {
        this.__WL_busy = b;
    }

    public boolean __WL_getIsLocal() {
        return this.__WL_isLocal;
    }

    public void __WL_setIsLocal(boolean b) {
        this.__WL_isLocal = b;
    }

    public Transaction __WL_getBeanManagedTransaction() {
        return this.__WL_bmtx;
    }

    public void __WL_setBeanManagedTransaction(Transaction tx) {
        this.__WL_bmtx = tx;
    }

    public EJBContext __WL_getEJBContext() {
        return this.__WL_EJBContext;
    }

    public void __WL_setEJBContext(EJBContext ctx) {
        this.__WL_EJBContext = ctx;
    }

    public int __WL_getMethodState() {
        return this.__WL_method_state;
    }

    public void __WL_setMethodState(int i) {
        this.__WL_method_state = i;
    }

    public boolean __WL_needsRemove() {
        return this.__WL_needsRemove;
    }

    public void __WL_setNeedsRemove(boolean b) {
        this.__WL_needsRemove = b;
    }

    public void __WL_setLoadUser(Object o) {
        this.__WL_loadUser = o;
    }

    public Object __WL_getLoadUser() {
        return this.__WL_loadUser;
    }

    public void __WL_setCreatorOfTx(boolean b) {
        this.__WL_creatorOfTx = b;
    }

    public boolean __WL_isCreatorOfTx() {
        return this.__WL_creatorOfTx;
    }

    /**
     * Ignores its argument because validity is not tracked, so isBeanStateValid below returns true
     * whatever was passed here.
     */
    public void __WL_setBeanStateValid(boolean b) {
    }

    public boolean __WL_isBeanStateValid() {
        return true;
    }

    /**
     * Also ignores its argument, so getLastLoadTime returns 0 no matter what was set.
     */
    public void __WL_setLastLoadTime(long l) {
    }

    public long __WL_getLastLoadTime() {
        return 0L;
    }

    
    public Taxonomy_6uvo0m_Impl() {
    }

    
    public void ejbActivate() {
        // Saved before the push so the finally block can restore it; a callback nested inside
        // another on the same instance therefore hands back the outer callback's code instead of
        // leaving 32 behind.
        int i = this.__WL_method_state;

        try {
            // pushBean and popBean bracket the super call, and popBean sits in the finally block,
            // so an exception from the superclass still leaves the pair balanced.
            AllowedMethodsHelper.pushBean(this);
            this.__WL_method_state = 32;
            super.ejbActivate();
        } finally {
            this.__WL_method_state = i;
            AllowedMethodsHelper.popBean();
        }

    }

    
    public void ejbPassivate() {
        int i = this.__WL_method_state;

        try {
            AllowedMethodsHelper.pushBean(this);
            this.__WL_method_state = 64;
            super.ejbPassivate();
        } finally {
            this.__WL_method_state = i;
            AllowedMethodsHelper.popBean();
        }

    }

    
    /**
     * A RemoveException from the superclass propagates unchanged, but only after the finally block
     * has restored the previous code and popped the bean.
     */
    public void ejbRemove() throws RemoveException {
        int i = this.__WL_method_state;

        try {
            AllowedMethodsHelper.pushBean(this);
            this.__WL_method_state = 16;
            super.ejbRemove();
        } finally {
            this.__WL_method_state = i;
            AllowedMethodsHelper.popBean();
        }

    }

    
    /**
     * Uses code 1 and unsetEntityContext uses 2; the context object goes to the superclass exactly
     * as received.
     */
    public void setEntityContext(EntityContext entitycontext) {
        int i = this.__WL_method_state;

        try {
            AllowedMethodsHelper.pushBean(this);
            this.__WL_method_state = 1;
            super.setEntityContext(entitycontext);
        } finally {
            this.__WL_method_state = i;
            AllowedMethodsHelper.popBean();
        }

    }

    
    public void unsetEntityContext() {
        int i = this.__WL_method_state;

        try {
            AllowedMethodsHelper.pushBean(this);
            this.__WL_method_state = 2;
            super.unsetEntityContext();
        } finally {
            this.__WL_method_state = i;
            AllowedMethodsHelper.popBean();
        }

    }

    
    /**
     * ejbLoad (16384) and ejbStore (32768) carry the two largest codes, and both keep the same
     * save, push, set, delegate, restore, pop order as the others.
     */
    public void ejbLoad() {
        int i = this.__WL_method_state;

        try {
            AllowedMethodsHelper.pushBean(this);
            this.__WL_method_state = 16384;
            super.ejbLoad();
        } finally {
            this.__WL_method_state = i;
            AllowedMethodsHelper.popBean();
        }

    }

    
    public void ejbStore() {
        int i = this.__WL_method_state;

        try {
            AllowedMethodsHelper.pushBean(this);
            this.__WL_method_state = 32768;
            super.ejbStore();
        } finally {
            this.__WL_method_state = i;
            AllowedMethodsHelper.popBean();
        }

    }

    
    /**
     * All five ejbPostCreate overloads share code 8, so the state field cannot tell which overload
     * is running; each one forwards its arguments to the superclass overload with the same
     * parameter list.
     */
    public void ejbPostCreate(TaxonomyBundle taxonomybundle) throws CMSException, CreateException {
        int i = this.__WL_method_state;

        try {
            AllowedMethodsHelper.pushBean(this);
            this.__WL_method_state = 8;
            super.ejbPostCreate(taxonomybundle);
        } finally {
            this.__WL_method_state = i;
            AllowedMethodsHelper.popBean();
        }

    }

    
    public void ejbPostCreate(TaxonomyBundle taxonomybundle, boolean flag) throws CMSException, CreateException {
        int i = this.__WL_method_state;

        try {
            AllowedMethodsHelper.pushBean(this);
            this.__WL_method_state = 8;
            super.ejbPostCreate(taxonomybundle, flag);
        } finally {
            this.__WL_method_state = i;
            AllowedMethodsHelper.popBean();
        }

    }

    
    public void ejbPostCreate(CMSObjectBundle cmsobjectbundle, CMSObjectBundleFlags cmsobjectbundleflags, boolean flag)
            throws CMSException, CreateException {
        int i = this.__WL_method_state;

        try {
            AllowedMethodsHelper.pushBean(this);
            this.__WL_method_state = 8;
            super.ejbPostCreate(cmsobjectbundle, cmsobjectbundleflags, flag);
        } finally {
            this.__WL_method_state = i;
            AllowedMethodsHelper.popBean();
        }

    }

    
    public void ejbPostCreate(CMSObjectBundle cmsobjectbundle) throws CMSException, CreateException {
        int i = this.__WL_method_state;

        try {
            AllowedMethodsHelper.pushBean(this);
            this.__WL_method_state = 8;
            super.ejbPostCreate(cmsobjectbundle);
        } finally {
            this.__WL_method_state = i;
            AllowedMethodsHelper.popBean();
        }

    }

    
    public void ejbPostCreate(CMSObjectBundle cmsobjectbundle, boolean flag) throws CMSException, CreateException {
        int i = this.__WL_method_state;

        try {
            AllowedMethodsHelper.pushBean(this);
            this.__WL_method_state = 8;
            super.ejbPostCreate(cmsobjectbundle, flag);
        } finally {
            this.__WL_method_state = i;
            AllowedMethodsHelper.popBean();
        }

    }

    
    /**
     * All ejbCreate overloads share code 4. The ObjectId comes straight from the superclass, and
     * the finally block runs after that value is computed but before it reaches the caller.
     */
    public ObjectId ejbCreate(TaxonomyBundle taxonomybundle, boolean flag) throws CMSException, CreateException {
        int i = this.__WL_method_state;

        try {
            AllowedMethodsHelper.pushBean(this);
            this.__WL_method_state = 4;
            return super.ejbCreate(taxonomybundle, flag);
        } finally {
            this.__WL_method_state = i;
            AllowedMethodsHelper.popBean();
        }

    }

    
    public ObjectId ejbCreate(TaxonomyBundle taxonomybundle) throws CMSException, CreateException {
        int i = this.__WL_method_state;

        try {
            AllowedMethodsHelper.pushBean(this);
            this.__WL_method_state = 4;
            return super.ejbCreate(taxonomybundle);
        } finally {
            this.__WL_method_state = i;
            AllowedMethodsHelper.popBean();
        }

    }

    
    /**
     * Both finders use code 2048 and return the superclass's ObjectId unchanged; a FinderException
     * or CMSException propagates only after the state has been restored.
     */
    public ObjectId ejbFindByPrimaryKey(ObjectId objectid) throws CMSException, FinderException {
        int i = this.__WL_method_state;

        try {
            AllowedMethodsHelper.pushBean(this);
            this.__WL_method_state = 2048;
            return super.ejbFindByPrimaryKey(objectid);
        } finally {
            this.__WL_method_state = i;
            AllowedMethodsHelper.popBean();
        }

    }

    
    public ObjectId ejbFindByProjectPath(String s) throws CMSException, FinderException {
        int i = this.__WL_method_state;

        try {
            AllowedMethodsHelper.pushBean(this);
            this.__WL_method_state = 2048;
            return super.ejbFindByProjectPath(s);
        } finally {
            this.__WL_method_state = i;
            AllowedMethodsHelper.popBean();
        }

    }

    
    public ObjectId ejbCreate(CMSObjectBundle cmsobjectbundle, CMSObjectBundleFlags cmsobjectbundleflags, boolean flag)
            throws CMSException, CreateException {
        int i = this.__WL_method_state;

        try {
            AllowedMethodsHelper.pushBean(this);
            this.__WL_method_state = 4;
            return super.ejbCreate(cmsobjectbundle, cmsobjectbundleflags, flag);
        } finally {
            this.__WL_method_state = i;
            AllowedMethodsHelper.popBean();
        }

    }

    
    public ObjectId ejbCreate(CMSObjectBundle cmsobjectbundle) throws CMSException, CreateException {
        int i = this.__WL_method_state;

        try {
            AllowedMethodsHelper.pushBean(this);
            this.__WL_method_state = 4;
            return super.ejbCreate(cmsobjectbundle);
        } finally {
            this.__WL_method_state = i;
            AllowedMethodsHelper.popBean();
        }

    }

    
    public ObjectId ejbCreate(CMSObjectBundle cmsobjectbundle, boolean flag) throws CMSException, CreateException {
        int i = this.__WL_method_state;

        try {
            AllowedMethodsHelper.pushBean(this);
            this.__WL_method_state = 4;
            return super.ejbCreate(cmsobjectbundle, flag);
        } finally {
            this.__WL_method_state = i;
            AllowedMethodsHelper.popBean();
        }

    }

    /**
     * Sits apart from the other flags but works like them: it stays false until the container sets
     * it and is read back only through the getter.
     */
    private boolean __WL_operationsComplete = false;
    public void __WL_setOperationsComplete(boolean b) {__WL_operationsComplete = b;}
    public boolean __WL_getOperationsComplete() {return __WL_operationsComplete;}
}
