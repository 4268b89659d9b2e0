/*
 * Routes every call on the local taxonomy interface through one sequence: pick the static
 * descriptor for the exact overload, box the arguments into an EJBContextHandler, call
 * __WL_preInvoke once, then call the same-named bean method, taken from the returned
 * InvocationWrapper, until __WL_postInvokeTxRetry returns false, and pass the last throwable to
 * __WL_postInvokeCleanup. Each bean call is bracketed by an AllowedMethodsHelper push and a method
 * state of 128, both undone in a finally block. The descriptor fields are the only shared state.
 * The five EJBLocalObject methods skip the loop and hand their descriptor to the superclass;
 * serialization is refused both ways.
 */
package com.garderen.cms.server.ejb;

import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.ObjectChangeDescriptor;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.TaxonomyCategory;
import com.garderen.cms.client.ejb.TaxonomyLocal;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import javax.ejb.EJBException;
import javax.ejb.EJBLocalHome;
import javax.ejb.RemoveException;

import weblogic.ejb.EJBLocalObject;
import weblogic.ejb.container.internal.AllowedMethodsHelper;
import weblogic.ejb.container.internal.EJBContextHandler;
import weblogic.ejb.container.internal.EntityEJBLocalObject;
import weblogic.ejb.container.internal.InvocationWrapper;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.ejb20.interfaces.LocalHandle;
import weblogic.utils.PlatformConstants;
import weblogic.utils.StackTraceUtils;

/**
 * Local object for the taxonomy bean. Every business call runs on the bean inside the
 * container's invocation protocol and is repeated while the container asks for a
 * transaction retry.
 */
public final class Taxonomy_6uvo0m_ELOImpl extends EntityEJBLocalObject implements TaxonomyLocal, PlatformConstants, Serializable, EJBLocalObject {
    /**
     * Holds one descriptor per local method, with overloads told apart by the suffix: getChildren
     * by name reads md_eo_getChildren_Sb, while getChildren by id reads the field ending in
     * ObjectIdb. This class only reads these fields and never writes them. Each business method
     * reads its own field at call time and gives it to both the EJBContextHandler and
     * __WL_preInvoke, so the field and the argument array built beside it must describe the same
     * overload.
     */
    public static MethodDescriptor md_eo_getChildren_Sb;
    public static MethodDescriptor md_eo_addTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdS;
    public static MethodDescriptor md_eo_objectUpdated_bbcom_vignette_cms_client_common_ObjectId;
    public static MethodDescriptor md_eo_addCategory_com_garderen_cms_client_common_ObjectIdSS;
    /**
     * In the business methods, a field with no parameter suffix, like this one, goes with a
     * parameterless call, and the context array built for it is new Object[0] rather than null.
     */
    public static MethodDescriptor md_eo_getCategoryCount;
    public static MethodDescriptor md_eo_getChildren_com_garderen_cms_client_common_ObjectIdb;
    public static MethodDescriptor md_eo_getCapabilitiesForUser_S;
    public static MethodDescriptor md_eo_deleteSnapshot_com_garderen_cms_client_common_ObjectId;
    public static MethodDescriptor md_eo_objectUpdated_bb;
    /**
     * Serves only the no-argument objectUpdated. The four other objectUpdated overloads each read
     * a field of their own, so changing one overload's parameter list means pairing it with the
     * matching field, not this one.
     */
    public static MethodDescriptor md_eo_objectUpdated;
    public static MethodDescriptor md_eo_getParent_com_garderen_cms_client_common_ObjectId;
    public static MethodDescriptor md_eo_lock_b;
    public static MethodDescriptor md_eo_setBundle_com_garderen_cms_client_common_CMSObjectBundle;
    public static MethodDescriptor md_eo_getChildCount_com_garderen_cms_client_common_ObjectIdb;
    public static MethodDescriptor md_eo_getChildCount_Sb;
    public static MethodDescriptor md_eo_setCategoryDescription_com_garderen_cms_client_common_ObjectIdS;
    public static MethodDescriptor md_eo_removeTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdS;
    public static MethodDescriptor md_eo_setBundle_com_garderen_cms_client_common_CMSObjectBundleb;
    public static MethodDescriptor md_eo_getBundle_com_garderen_cms_client_common_CMSObjectBundleFlags;
    public static MethodDescriptor md_eo_getCategoryIds_AS;
    public static MethodDescriptor md_eo_addCategories_ASAS;
    public static MethodDescriptor md_eo_hasAncestor_com_garderen_cms_client_common_ObjectId;
    public static MethodDescriptor md_eo_addCategory_SS;
    public static MethodDescriptor md_eo_addSnapshotLabel_com_garderen_cms_client_common_ObjectIdS;
    public static MethodDescriptor md_eo_deleteSnapshot_S;
    public static MethodDescriptor md_eo_getCategory_S;
    public static MethodDescriptor md_eo_addNote_S;
    public static MethodDescriptor md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectId;
    public static MethodDescriptor md_eo_deleteCategory_com_garderen_cms_client_common_ObjectId;
    /**
     * Used by the business method remove(boolean), which runs through the full retry loop. It is a
     * different field from md_eo_remove, which the no-argument remove passes straight to the
     * superclass.
     */
    public static MethodDescriptor md_eo_remove_b;
    public static MethodDescriptor md_eo_replaceNote_iS;
    public static MethodDescriptor md_eo_objectUpdated_com_garderen_cms_client_common_ObjectChangeDescriptor;
    public static MethodDescriptor md_eo_restoreSnapshot_Sb;
    public static MethodDescriptor md_eo_createSnapshot_S;
    public static MethodDescriptor md_eo_restoreSnapshot_S;
    public static MethodDescriptor md_eo_removeSnapshotLabel_S;
    public static MethodDescriptor md_eo_getCategory_com_garderen_cms_client_common_ObjectId;
    public static MethodDescriptor md_eo_addSnapshotComment_com_garderen_cms_client_common_ObjectIdS;
    public static MethodDescriptor md_eo_removeAllTaxonomyAssociations;
    public static MethodDescriptor md_eo_canModifyTaxonomyAssociations;
    public static MethodDescriptor md_eo_createLabelledSnapshot_SS;
    public static MethodDescriptor md_eo_synchronize_bb;
    public static MethodDescriptor md_eo_objectUpdated_b;
    public static MethodDescriptor md_eo_removeNote_i;
    public static MethodDescriptor md_eo_createLabelledSnapshot_S;
    public static MethodDescriptor md_eo_unlock_b;
    public static MethodDescriptor md_eo_deleteCategory_S;
    public static MethodDescriptor md_eo_createSnapshot;
    public static MethodDescriptor md_eo_setParent_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId;
    public static MethodDescriptor md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectIdb;
    public static MethodDescriptor md_eo_getId;
    public static MethodDescriptor md_eo_addCategory_com_garderen_cms_client_common_ObjectIdS;
    public static MethodDescriptor md_eo_addCategory_S;
    public static MethodDescriptor md_eo_getCapabilitiesForCurrentUser;
    public static MethodDescriptor md_eo_setCategoryName_com_garderen_cms_client_common_ObjectIdS;
    /**
     * Read only by the no-argument remove, which takes no EJBContextHandler and no retry loop.
     */
    public static MethodDescriptor md_eo_remove;
    /**
     * This field and the three after it go with getEJBLocalHome, getLocalHandle, getPrimaryKey and
     * isIdentical, each of which hands its descriptor directly to the superclass method of the
     * same name.
     */
    public static MethodDescriptor md_eo_getEJBLocalHome;
    public static MethodDescriptor md_eo_getLocalHandle;
    public static MethodDescriptor md_eo_getPrimaryKey;
    public static MethodDescriptor md_eo_isIdentical_javax_ejb_EJBLocalObject;


    /**
     * Forwards a name-keyed getChildren to the bean and returns the bean's array unchanged. The
     * sibling overload keyed by ObjectId has its own descriptor field, so the two are told apart
     * by the container even though the bean method name is the same.
     */
    public TaxonomyCategory[] getChildren(String categoryName, boolean recursive)
        throws CMSException
    {
        // throwable starts null, so a pass that returns normally reports null to both post-invoke
        // calls. categories also starts null and changes only when a bean call returns; that is
        // the value returned if postInvokeCleanup returns normally after every pass threw.
        Throwable throwable = null;MethodDescriptor methoddescriptor;EJBContextHandler ejbcontexthandler;TaxonomyCategory[] categories=null;InvocationWrapper invocationwrapper;
        methoddescriptor = md_eo_getChildren_Sb;
        // The argument array follows the parameter order, with the boolean boxed because an
        // Object[] cannot hold a primitive; getChildren("news", true) gives {"news",
        // Boolean.TRUE}.
        ejbcontexthandler = new EJBContextHandler(methoddescriptor,new Object[] { categoryName,new Boolean(recursive) });
        // __WL_preInvoke runs once, before the loop, so every retried pass reuses the same
        // InvocationWrapper rather than starting a new invocation.
        invocationwrapper = super.__WL_preInvoke(methoddescriptor,ejbcontexthandler);

        boolean retry;

        // The do-while makes at least one call on the bean; later passes happen only when
        // __WL_postInvokeTxRetry returns true.
        do {
            // The bean is read from the wrapper again on each pass instead of once before the
            // loop, so a retry uses whatever instance the wrapper holds at that moment. The cast
            // to Taxonomy_6uvo0m_Intf gives access to both the business method and the
            // method-state accessors.
            Taxonomy_6uvo0m_Intf bean = (Taxonomy_6uvo0m_Intf)invocationwrapper.getBean();
            // Saving the current method state lets the finally block put back exactly the value
            // the bean had before this call, whatever that value was.
            int methodState = bean.__WL_getMethodState();
            try
            {
                // The push comes before the state change, and the pop is the last step of the
                // finally block, so the helper's push and pop stay paired even when the business
                // method throws.
                AllowedMethodsHelper.pushBean(bean);
                // The state holds 128 only while the bean's own method runs; the saved value is
                // back in place before any post-invoke call.
                bean.__WL_setMethodState(128);
                categories = bean.getChildren(categoryName,recursive);
            }
            catch(Throwable invokeError)
            {
                // Catching Throwable, Errors included, keeps every failure inside the loop so that
                // __WL_postInvokeTxRetry can see it and decide on a retry. Nothing thrown by the
                // bean leaves this method directly.
                throwable = invokeError;
            }
            finally
            {
                // Restoring the state first and popping the helper second undoes the two setup
                // steps in reverse order.
                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                // The retry decision receives the throwable from the bean call, which is null
                // after a pass that returned normally; a true result sends control back to the top
                // of the loop.
                retry = super.__WL_postInvokeTxRetry(invocationwrapper,throwable);
            }
            catch(Throwable retryError)
            {
                // If the retry check itself throws, the loop ends, and that new throwable replaces
                // the bean's, so cleanup sees the retry failure rather than the original one.
                retry = false;
                throwable = retryError;
            }
        } while(retry);
        try
        {
            // Cleanup runs once, after the last pass, with whatever throwable is left. A failure
            // from the bean or from the retry check reaches the caller only as whatever this call
            // throws.
            super.__WL_postInvokeCleanup(invocationwrapper,throwable);
        }
        catch(Exception exception)
        {
            // EJBException and CMSException pass through unchanged, matching the throws clause and
            // EJBException being unchecked. Any other Exception is wrapped below, while an Error
            // from cleanup is not caught by this handler and leaves the method as it is.
            if(exception instanceof EJBException)
                throw (EJBException)exception;
            if(exception instanceof CMSException)
                throw (CMSException)exception;
            // The message is a fixed prefix, the platform line separator EOL from
            // PlatformConstants, and the full stack trace text, with the original kept as the
            // cause. An IllegalStateException from cleanup would arrive as an EJBException whose
            // getCause() is that IllegalStateException.
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.TaxonomyAuth.getChildren():" + EOL + StackTraceUtils.throwable2StackTrace(exception),exception);
        }
        // categories holds the value from the last pass that returned normally; if two passes both
        // return, the second array replaces the first.
        return categories;
    }
    /**
     * Void operation, so the outcome reported to the caller is only whether postInvokeCleanup
     * throws. The ObjectId array reference itself, not a copy made here, goes into the context
     * array and to the bean, so both see the same array object as the caller.
     */
    public void addTaxonomyAssociations(ObjectId[] objectIds,String categoryName)
        throws CMSException
    {
        Throwable throwable = null;MethodDescriptor methoddescriptor;EJBContextHandler ejbcontexthandler;InvocationWrapper invocationwrapper;
        methoddescriptor = md_eo_addTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdS;
        // For two ids and the name "sports" the context array has length 2: the first element is
        // the whole ObjectId array, not its individual ids, and the second is "sports".
        ejbcontexthandler = new EJBContextHandler(methoddescriptor,new Object[] { objectIds,categoryName });
        invocationwrapper = super.__WL_preInvoke(methoddescriptor,ejbcontexthandler);

        boolean retry;

        do {
            Taxonomy_6uvo0m_Intf bean = (Taxonomy_6uvo0m_Intf)invocationwrapper.getBean();
            int methodState = bean.__WL_getMethodState();
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                // On a retried pass the bean's addTaxonomyAssociations is called again with the
                // same array and name, once per pass.
                bean.addTaxonomyAssociations(objectIds,categoryName);
            }
            catch(Throwable invokeError)
            {
                throwable = invokeError;
            }
            finally
            {
                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                retry = super.__WL_postInvokeTxRetry(invocationwrapper,throwable);
            }
            catch(Throwable retryError)
            {
                retry = false;
                throwable = retryError;
            }
        } while(retry);
        try
        {
            super.__WL_postInvokeCleanup(invocationwrapper,throwable);
        }
        catch(Exception exception)
        {
            if(exception instanceof EJBException)
                throw (EJBException)exception;
            if(exception instanceof CMSException)
                throw (CMSException)exception;
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.TaxonomyAuth.addTaxonomyAssociations():" + EOL + StackTraceUtils.throwable2StackTrace(exception),exception);
        }
    }
    /**
     * The only objectUpdated overload with three parameters. Both flags are boxed and placed
     * before the id, so objectUpdated(true, false, id) yields {Boolean.TRUE, Boolean.FALSE, id},
     * the same order the bean call below receives.
     */
    public void objectUpdated(boolean propagate,boolean recursive,ObjectId changedId)
        throws CMSException
    {
        Throwable throwable = null;MethodDescriptor methoddescriptor;EJBContextHandler ejbcontexthandler;InvocationWrapper invocationwrapper;
        methoddescriptor = md_eo_objectUpdated_bbcom_vignette_cms_client_common_ObjectId;
        ejbcontexthandler = new EJBContextHandler(methoddescriptor,new Object[] { new Boolean(propagate),new Boolean(recursive),changedId });
        invocationwrapper = super.__WL_preInvoke(methoddescriptor,ejbcontexthandler);

        boolean retry;

        do {
            Taxonomy_6uvo0m_Intf bean = (Taxonomy_6uvo0m_Intf)invocationwrapper.getBean();
            int methodState = bean.__WL_getMethodState();
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                // The primitive flags go to the bean directly; the boxed copies in the context
                // array were made before __WL_preInvoke and carry the same values.
                bean.objectUpdated(propagate,recursive,changedId);
            }
            catch(Throwable invokeError)
            {
                throwable = invokeError;
            }
            finally
            {
                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                retry = super.__WL_postInvokeTxRetry(invocationwrapper,throwable);
            }
            catch(Throwable retryError)
            {
                retry = false;
                throwable = retryError;
            }
        } while(retry);
        try
        {
            super.__WL_postInvokeCleanup(invocationwrapper,throwable);
        }
        catch(Exception exception)
        {
            if(exception instanceof EJBException)
                throw (EJBException)exception;
            if(exception instanceof CMSException)
                throw (CMSException)exception;
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.TaxonomyAuth.objectUpdated():" + EOL + StackTraceUtils.throwable2StackTrace(exception),exception);
        }
    }
    /**
     * The widest of the four addCategory overloads: parent id, name and description. It returns
     * the ObjectId from the bean's matching overload, and its descriptor is distinct from the
     * two-argument and one-argument forms further down.
     */
    public ObjectId addCategory(ObjectId parentId,String name,String description)
        throws CMSException
    {
        Throwable throwable = null;MethodDescriptor methoddescriptor;EJBContextHandler ejbcontexthandler;ObjectId categoryId=null;InvocationWrapper invocationwrapper;
        methoddescriptor = md_eo_addCategory_com_garderen_cms_client_common_ObjectIdSS;
        // Argument order is parent, name, description; addCategory(parentId, "Local", "City news")
        // gives {parentId, "Local", "City news"}. No boxing is needed because all three are
        // already objects.
        ejbcontexthandler = new EJBContextHandler(methoddescriptor,new Object[] { parentId,name,description });
        invocationwrapper = super.__WL_preInvoke(methoddescriptor,ejbcontexthandler);

        boolean retry;

        do {
            Taxonomy_6uvo0m_Intf bean = (Taxonomy_6uvo0m_Intf)invocationwrapper.getBean();
            int methodState = bean.__WL_getMethodState();
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                // Each pass calls the bean again, so when the container asks for a retry the
                // bean's addCategory runs once per pass and only the id from the last pass that
                // returns is kept.
                categoryId = bean.addCategory(parentId,name,description);
            }
            catch(Throwable invokeError)
            {
                throwable = invokeError;
            }
            finally
            {
                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                retry = super.__WL_postInvokeTxRetry(invocationwrapper,throwable);
            }
            catch(Throwable retryError)
            {
                retry = false;
                throwable = retryError;
            }
        } while(retry);
        try
        {
            super.__WL_postInvokeCleanup(invocationwrapper,throwable);
        }
        catch(Exception exception)
        {
            if(exception instanceof EJBException)
                throw (EJBException)exception;
            if(exception instanceof CMSException)
                throw (CMSException)exception;
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.TaxonomyAuth.addCategory():" + EOL + StackTraceUtils.throwable2StackTrace(exception),exception);
        }
        return categoryId;
    }
    /**
     * Forwards the parameterless getCategoryCount and returns the bean's int. count starts at 0
     * and is returned as is when no pass assigns it and cleanup does not throw.
     */
    public int getCategoryCount()
        throws CMSException
    {
        Throwable throwable = null;MethodDescriptor methoddescriptor;EJBContextHandler ejbcontexthandler;int count=0;InvocationWrapper invocationwrapper;
        methoddescriptor = md_eo_getCategoryCount;
        // An empty array, not null, is the argument list for a call without parameters; the same
        // new Object[0] form appears in every parameterless business method here.
        ejbcontexthandler = new EJBContextHandler(methoddescriptor,new Object[0]);
        invocationwrapper = super.__WL_preInvoke(methoddescriptor,ejbcontexthandler);

        boolean retry;

        do {
            Taxonomy_6uvo0m_Intf bean = (Taxonomy_6uvo0m_Intf)invocationwrapper.getBean();
            int methodState = bean.__WL_getMethodState();
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                // Assigning an int inside the try means a throwing pass leaves count at its
                // earlier value, either 0 or the result of an earlier successful pass.
                count = bean.getCategoryCount();
            }
            catch(Throwable invokeError)
            {
                throwable = invokeError;
            }
            finally
            {
                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                retry = super.__WL_postInvokeTxRetry(invocationwrapper,throwable);
            }
            catch(Throwable retryError)
            {
                retry = false;
                throwable = retryError;
            }
        } while(retry);
        try
        {
            super.__WL_postInvokeCleanup(invocationwrapper,throwable);
        }
        catch(Exception exception)
        {
            if(exception instanceof EJBException)
                throw (EJBException)exception;
            if(exception instanceof CMSException)
                throw (CMSException)exception;
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.TaxonomyAuth.getCategoryCount():" + EOL + StackTraceUtils.throwable2StackTrace(exception),exception);
        }
        return count;
    }
    /**
     * Same steps as the name-based getChildren, keyed by an ObjectId instead; only the descriptor
     * field and the first argument's type differ between the two overloads.
     */
    public TaxonomyCategory[] getChildren(ObjectId categoryId,boolean recursive)
        throws CMSException
    {
        Throwable throwable = null;MethodDescriptor methoddescriptor;EJBContextHandler ejbcontexthandler;TaxonomyCategory[] categories=null;InvocationWrapper invocationwrapper;
        methoddescriptor = md_eo_getChildren_com_garderen_cms_client_common_ObjectIdb;
        // The id comes before the boxed flag, matching
        // md_eo_getChildren_com_garderen_cms_client_common_ObjectIdb.
        ejbcontexthandler = new EJBContextHandler(methoddescriptor,new Object[] { categoryId,new Boolean(recursive) });
        invocationwrapper = super.__WL_preInvoke(methoddescriptor,ejbcontexthandler);

        boolean retry;

        do {
            Taxonomy_6uvo0m_Intf bean = (Taxonomy_6uvo0m_Intf)invocationwrapper.getBean();
            int methodState = bean.__WL_getMethodState();
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                // The id goes to the bean exactly as received; no lookup or conversion of it
                // happens in this class.
                categories = bean.getChildren(categoryId,recursive);
            }
            catch(Throwable invokeError)
            {
                throwable = invokeError;
            }
            finally
            {
                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                retry = super.__WL_postInvokeTxRetry(invocationwrapper,throwable);
            }
            catch(Throwable retryError)
            {
                retry = false;
                throwable = retryError;
            }
        } while(retry);
        try
        {
            super.__WL_postInvokeCleanup(invocationwrapper,throwable);
        }
        catch(Exception exception)
        {
            if(exception instanceof EJBException)
                throw (EJBException)exception;
            if(exception instanceof CMSException)
                throw (CMSException)exception;
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.TaxonomyAuth.getChildren():" + EOL + StackTraceUtils.throwable2StackTrace(exception),exception);
        }
        return categories;
    }
    /**
     * Forwards a single user name and returns the bean's Capability array unchanged. With no
     * primitive parameters nothing needs boxing, so the name goes straight into the context array.
     */
    public Capability[] getCapabilitiesForUser(String userName)
        throws CMSException
    {
        Throwable throwable = null;MethodDescriptor methoddescriptor;EJBContextHandler ejbcontexthandler;Capability[] capabilities=null;InvocationWrapper invocationwrapper;
        methoddescriptor = md_eo_getCapabilitiesForUser_S;
        ejbcontexthandler = new EJBContextHandler(methoddescriptor,new Object[] { userName });
        invocationwrapper = super.__WL_preInvoke(methoddescriptor,ejbcontexthandler);

        boolean retry;

        do {
            Taxonomy_6uvo0m_Intf bean = (Taxonomy_6uvo0m_Intf)invocationwrapper.getBean();
            int methodState = bean.__WL_getMethodState();
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                // The array reference returned by the bean becomes the method's result after
                // cleanup; this class neither copies nor inspects it.
                capabilities = bean.getCapabilitiesForUser(userName);
            }
            catch(Throwable invokeError)
            {
                throwable = invokeError;
            }
            finally
            {
                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                retry = super.__WL_postInvokeTxRetry(invocationwrapper,throwable);
            }
            catch(Throwable retryError)
            {
                retry = false;
                throwable = retryError;
            }
        } while(retry);
        try
        {
            super.__WL_postInvokeCleanup(invocationwrapper,throwable);
        }
        catch(Exception exception)
        {
            if(exception instanceof EJBException)
                throw (EJBException)exception;
            if(exception instanceof CMSException)
                throw (CMSException)exception;
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.TaxonomyAuth.getCapabilitiesForUser():" + EOL + StackTraceUtils.throwable2StackTrace(exception),exception);
        }
        return capabilities;
    }
    /**
     * The ObjectId form of deleteSnapshot; the String form further down reads
     * md_eo_deleteSnapshot_S instead, so the container can tell which of the two was called.
     */
    public void deleteSnapshot(ObjectId snapshotId)
        throws CMSException
    {
        Throwable throwable = null;MethodDescriptor methoddescriptor;EJBContextHandler ejbcontexthandler;InvocationWrapper invocationwrapper;
        methoddescriptor = md_eo_deleteSnapshot_com_garderen_cms_client_common_ObjectId;
        ejbcontexthandler = new EJBContextHandler(methoddescriptor,new Object[] { snapshotId });
        invocationwrapper = super.__WL_preInvoke(methoddescriptor,ejbcontexthandler);

        boolean retry;

        do {
            Taxonomy_6uvo0m_Intf bean = (Taxonomy_6uvo0m_Intf)invocationwrapper.getBean();
            int methodState = bean.__WL_getMethodState();
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                // A void call: nothing is assigned, so a retry simply calls deleteSnapshot on the
                // bean again with the same id.
                bean.deleteSnapshot(snapshotId);
            }
            catch(Throwable invokeError)
            {
                throwable = invokeError;
            }
            finally
            {
                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                retry = super.__WL_postInvokeTxRetry(invocationwrapper,throwable);
            }
            catch(Throwable retryError)
            {
                retry = false;
                throwable = retryError;
            }
        } while(retry);
        try
        {
            super.__WL_postInvokeCleanup(invocationwrapper,throwable);
        }
        catch(Exception exception)
        {
            if(exception instanceof EJBException)
                throw (EJBException)exception;
            if(exception instanceof CMSException)
                throw (CMSException)exception;
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.TaxonomyAuth.deleteSnapshot():" + EOL + StackTraceUtils.throwable2StackTrace(exception),exception);
        }
    }
    /**
     * Two-flag objectUpdated. objectUpdated(false, true) gives {Boolean.FALSE, Boolean.TRUE};
     * swapping the two boxed values here would leave the bean call correct but give the context
     * handler a different argument list from the one the bean receives.
     */
    public void objectUpdated(boolean propagate,boolean recursive)
        throws CMSException
    {
        Throwable throwable = null;MethodDescriptor methoddescriptor;EJBContextHandler ejbcontexthandler;InvocationWrapper invocationwrapper;
        methoddescriptor = md_eo_objectUpdated_bb;
        ejbcontexthandler = new EJBContextHandler(methoddescriptor,new Object[] { new Boolean(propagate),new Boolean(recursive) });
        invocationwrapper = super.__WL_preInvoke(methoddescriptor,ejbcontexthandler);

        boolean retry;

        do {
            Taxonomy_6uvo0m_Intf bean = (Taxonomy_6uvo0m_Intf)invocationwrapper.getBean();
            int methodState = bean.__WL_getMethodState();
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                bean.objectUpdated(propagate,recursive);
            }
            catch(Throwable invokeError)
            {
                throwable = invokeError;
            }
            finally
            {
                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                retry = super.__WL_postInvokeTxRetry(invocationwrapper,throwable);
            }
            catch(Throwable retryError)
            {
                retry = false;
                throwable = retryError;
            }
        } while(retry);
        try
        {
            super.__WL_postInvokeCleanup(invocationwrapper,throwable);
        }
        catch(Exception exception)
        {
            if(exception instanceof EJBException)
                throw (EJBException)exception;
            if(exception instanceof CMSException)
                throw (CMSException)exception;
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.TaxonomyAuth.objectUpdated():" + EOL + StackTraceUtils.throwable2StackTrace(exception),exception);
        }
    }
    /**
     * Parameterless objectUpdated, paired with the bare md_eo_objectUpdated field and an empty
     * argument array.
     */
    public void objectUpdated()
        throws CMSException
    {
        Throwable throwable = null;MethodDescriptor methoddescriptor;EJBContextHandler ejbcontexthandler;InvocationWrapper invocationwrapper;
        methoddescriptor = md_eo_objectUpdated;
        ejbcontexthandler = new EJBContextHandler(methoddescriptor,new Object[0]);
        invocationwrapper = super.__WL_preInvoke(methoddescriptor,ejbcontexthandler);

        boolean retry;

        do {
            Taxonomy_6uvo0m_Intf bean = (Taxonomy_6uvo0m_Intf)invocationwrapper.getBean();
            int methodState = bean.__WL_getMethodState();
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                // No arguments and no result, so the only thing carried between passes is the
                // throwable variable.
                bean.objectUpdated();
            }
            catch(Throwable invokeError)
            {
                throwable = invokeError;
            }
            finally
            {
                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                retry = super.__WL_postInvokeTxRetry(invocationwrapper,throwable);
            }
            catch(Throwable retryError)
            {
                retry = false;
                throwable = retryError;
            }
        } while(retry);
        try
        {
            super.__WL_postInvokeCleanup(invocationwrapper,throwable);
        }
        catch(Exception exception)
        {
            if(exception instanceof EJBException)
                throw (EJBException)exception;
            if(exception instanceof CMSException)
                throw (CMSException)exception;
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.TaxonomyAuth.objectUpdated():" + EOL + StackTraceUtils.throwable2StackTrace(exception),exception);
        }
    }
    /**
     * Returns the ObjectId the bean gives for categoryId, or null when no pass assigned parentId
     * and cleanup did not throw.
     */
    public ObjectId getParent(ObjectId categoryId)
        throws CMSException
    {
        Throwable throwable = null;MethodDescriptor methoddescriptor;EJBContextHandler ejbcontexthandler;ObjectId parentId=null;InvocationWrapper invocationwrapper;
        methoddescriptor = md_eo_getParent_com_garderen_cms_client_common_ObjectId;
        ejbcontexthandler = new EJBContextHandler(methoddescriptor,new Object[] { categoryId });
        invocationwrapper = super.__WL_preInvoke(methoddescriptor,ejbcontexthandler);

        boolean retry;

        do {
            Taxonomy_6uvo0m_Intf bean = (Taxonomy_6uvo0m_Intf)invocationwrapper.getBean();
            int methodState = bean.__WL_getMethodState();
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                // parentId is overwritten only on a pass that returns, so a null here may equally
                // be a null the bean itself returned.
                parentId = bean.getParent(categoryId);
            }
            catch(Throwable invokeError)
            {
                throwable = invokeError;
            }
            finally
            {
                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                retry = super.__WL_postInvokeTxRetry(invocationwrapper,throwable);
            }
            catch(Throwable retryError)
            {
                retry = false;
                throwable = retryError;
            }
        } while(retry);
        try
        {
            super.__WL_postInvokeCleanup(invocationwrapper,throwable);
        }
        catch(Exception exception)
        {
            if(exception instanceof EJBException)
                throw (EJBException)exception;
            if(exception instanceof CMSException)
                throw (CMSException)exception;
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.TaxonomyAuth.getParent():" + EOL + StackTraceUtils.throwable2StackTrace(exception),exception);
        }
        return parentId;
    }
    /**
     * Forwards the force flag to the bean's lock. The flag is boxed once for the context array
     * before __WL_preInvoke and passed unboxed to the bean on every pass.
     */
    public void lock(boolean force)
        throws CMSException
    {
        Throwable throwable = null;MethodDescriptor methoddescriptor;EJBContextHandler ejbcontexthandler;InvocationWrapper invocationwrapper;
        methoddescriptor = md_eo_lock_b;
        ejbcontexthandler = new EJBContextHandler(methoddescriptor,new Object[] { new Boolean(force) });
        invocationwrapper = super.__WL_preInvoke(methoddescriptor,ejbcontexthandler);

        boolean retry;

        do {
            Taxonomy_6uvo0m_Intf bean = (Taxonomy_6uvo0m_Intf)invocationwrapper.getBean();
            int methodState = bean.__WL_getMethodState();
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                // On a retry the bean's lock runs again with the same flag, once per pass.
                bean.lock(force);
            }
            catch(Throwable invokeError)
            {
                throwable = invokeError;
            }
            finally
            {
                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                retry = super.__WL_postInvokeTxRetry(invocationwrapper,throwable);
            }
            catch(Throwable retryError)
            {
                retry = false;
                throwable = retryError;
            }
        } while(retry);
        try
        {
            super.__WL_postInvokeCleanup(invocationwrapper,throwable);
        }
        catch(Exception exception)
        {
            if(exception instanceof EJBException)
                throw (EJBException)exception;
            if(exception instanceof CMSException)
                throw (CMSException)exception;
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.TaxonomyAuth.lock():" + EOL + StackTraceUtils.throwable2StackTrace(exception),exception);
        }
    }
    /**
     * One-argument setBundle; the two-argument form with an overwrite flag reads a separate
     * descriptor, md_eo_setBundle_com_garderen_cms_client_common_CMSObjectBundleb.
     */
    public void setBundle(CMSObjectBundle bundle)
        throws CMSException
    {
        Throwable throwable = null;MethodDescriptor methoddescriptor;EJBContextHandler ejbcontexthandler;InvocationWrapper invocationwrapper;
        methoddescriptor = md_eo_setBundle_com_garderen_cms_client_common_CMSObjectBundle;
        ejbcontexthandler = new EJBContextHandler(methoddescriptor,new Object[] { bundle });
        invocationwrapper = super.__WL_preInvoke(methoddescriptor,ejbcontexthandler);

        boolean retry;

        do {
            Taxonomy_6uvo0m_Intf bean = (Taxonomy_6uvo0m_Intf)invocationwrapper.getBean();
            int methodState = bean.__WL_getMethodState();
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                // The bundle reference goes to the bean as received; this class makes no copy of
                // it.
                bean.setBundle(bundle);
            }
            catch(Throwable invokeError)
            {
                throwable = invokeError;
            }
            finally
            {
                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                retry = super.__WL_postInvokeTxRetry(invocationwrapper,throwable);
            }
            catch(Throwable retryError)
            {
                retry = false;
                throwable = retryError;
            }
        } while(retry);
        try
        {
            super.__WL_postInvokeCleanup(invocationwrapper,throwable);
        }
        catch(Exception exception)
        {
            if(exception instanceof EJBException)
                throw (EJBException)exception;
            if(exception instanceof CMSException)
                throw (CMSException)exception;
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.TaxonomyAuth.setBundle():" + EOL + StackTraceUtils.throwable2StackTrace(exception),exception);
        }
    }
    /**
     * Counts by ObjectId and flag; the result starts at 0. getChildCount(id, true) gives the
     * context array {id, Boolean.TRUE}.
     */
    public int getChildCount(ObjectId categoryId,boolean recursive)
        throws CMSException
    {
        Throwable throwable = null;MethodDescriptor methoddescriptor;EJBContextHandler ejbcontexthandler;int count=0;InvocationWrapper invocationwrapper;
        methoddescriptor = md_eo_getChildCount_com_garderen_cms_client_common_ObjectIdb;
        ejbcontexthandler = new EJBContextHandler(methoddescriptor,new Object[] { categoryId,new Boolean(recursive) });
        invocationwrapper = super.__WL_preInvoke(methoddescriptor,ejbcontexthandler);

        boolean retry;

        do {
            Taxonomy_6uvo0m_Intf bean = (Taxonomy_6uvo0m_Intf)invocationwrapper.getBean();
            int methodState = bean.__WL_getMethodState();
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                // Only a returning pass writes count, so if a retry pass throws after an earlier
                // pass returned 5, count stays 5 and cleanup alone decides whether the caller sees
                // it.
                count = bean.getChildCount(categoryId,recursive);
            }
            catch(Throwable invokeError)
            {
                throwable = invokeError;
            }
            finally
            {
                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                retry = super.__WL_postInvokeTxRetry(invocationwrapper,throwable);
            }
            catch(Throwable retryError)
            {
                retry = false;
                throwable = retryError;
            }
        } while(retry);
        try
        {
            super.__WL_postInvokeCleanup(invocationwrapper,throwable);
        }
        catch(Exception exception)
        {
            if(exception instanceof EJBException)
                throw (EJBException)exception;
            if(exception instanceof CMSException)
                throw (CMSException)exception;
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.TaxonomyAuth.getChildCount():" + EOL + StackTraceUtils.throwable2StackTrace(exception),exception);
        }
        return count;
    }
    /**
     * Name-keyed twin of the ObjectId getChildCount, using md_eo_getChildCount_Sb; apart from the
     * first argument's type, the steps are identical.
     */
    public int getChildCount(String categoryName,boolean recursive)
        throws CMSException
    {
        Throwable throwable = null;MethodDescriptor methoddescriptor;EJBContextHandler ejbcontexthandler;int count=0;InvocationWrapper invocationwrapper;
        methoddescriptor = md_eo_getChildCount_Sb;
        ejbcontexthandler = new EJBContextHandler(methoddescriptor,new Object[] { categoryName,new Boolean(recursive) });
        invocationwrapper = super.__WL_preInvoke(methoddescriptor,ejbcontexthandler);

        boolean retry;

        do {
            Taxonomy_6uvo0m_Intf bean = (Taxonomy_6uvo0m_Intf)invocationwrapper.getBean();
            int methodState = bean.__WL_getMethodState();
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                count = bean.getChildCount(categoryName,recursive);
            }
            catch(Throwable invokeError)
            {
                throwable = invokeError;
            }
            finally
            {
                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                retry = super.__WL_postInvokeTxRetry(invocationwrapper,throwable);
            }
            catch(Throwable retryError)
            {
                retry = false;
                throwable = retryError;
            }
        } while(retry);
        try
        {
            super.__WL_postInvokeCleanup(invocationwrapper,throwable);
        }
        catch(Exception exception)
        {
            if(exception instanceof EJBException)
                throw (EJBException)exception;
            if(exception instanceof CMSException)
                throw (CMSException)exception;
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.TaxonomyAuth.getChildCount():" + EOL + StackTraceUtils.throwable2StackTrace(exception),exception);
        }
        return count;
    }
    /**
     * Void setter taking a category id and a description; both go into the context array in
     * parameter order, {categoryId, description}.
     */
    public void setCategoryDescription(ObjectId categoryId,String description)
        throws CMSException
    {
        Throwable throwable = null;MethodDescriptor methoddescriptor;EJBContextHandler ejbcontexthandler;InvocationWrapper invocationwrapper;
        methoddescriptor = md_eo_setCategoryDescription_com_garderen_cms_client_common_ObjectIdS;
        ejbcontexthandler = new EJBContextHandler(methoddescriptor,new Object[] { categoryId,description });
        invocationwrapper = super.__WL_preInvoke(methoddescriptor,ejbcontexthandler);

        boolean retry;

        do {
            Taxonomy_6uvo0m_Intf bean = (Taxonomy_6uvo0m_Intf)invocationwrapper.getBean();
            int methodState = bean.__WL_getMethodState();
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                // Each retry calls setCategoryDescription on the bean again with the same pair.
                bean.setCategoryDescription(categoryId,description);
            }
            catch(Throwable invokeError)
            {
                throwable = invokeError;
            }
            finally
            {
                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                retry = super.__WL_postInvokeTxRetry(invocationwrapper,throwable);
            }
            catch(Throwable retryError)
            {
                retry = false;
                throwable = retryError;
            }
        } while(retry);
        try
        {
            super.__WL_postInvokeCleanup(invocationwrapper,throwable);
        }
        catch(Exception exception)
        {
            if(exception instanceof EJBException)
                throw (EJBException)exception;
            if(exception instanceof CMSException)
                throw (CMSException)exception;
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.TaxonomyAuth.setCategoryDescription():" + EOL + StackTraceUtils.throwable2StackTrace(exception),exception);
        }
    }
    /**
     * Mirror of addTaxonomyAssociations with its own descriptor; the ObjectId array and name are
     * forwarded unchanged and the array reference is shared with the context handler.
     */
    public void removeTaxonomyAssociations(ObjectId[] objectIds,String categoryName)
        throws CMSException
    {
        Throwable throwable = null;MethodDescriptor methoddescriptor;EJBContextHandler ejbcontexthandler;InvocationWrapper invocationwrapper;
        methoddescriptor = md_eo_removeTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdS;
        ejbcontexthandler = new EJBContextHandler(methoddescriptor,new Object[] { objectIds,categoryName });
        invocationwrapper = super.__WL_preInvoke(methoddescriptor,ejbcontexthandler);

        boolean retry;

        do {
            Taxonomy_6uvo0m_Intf bean = (Taxonomy_6uvo0m_Intf)invocationwrapper.getBean();
            int methodState = bean.__WL_getMethodState();
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                // Called once per pass; a retry repeats the removal call with the same array and
                // name.
                bean.removeTaxonomyAssociations(objectIds,categoryName);
            }
            catch(Throwable invokeError)
            {
                throwable = invokeError;
            }
            finally
            {
                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                retry = super.__WL_postInvokeTxRetry(invocationwrapper,throwable);
            }
            catch(Throwable retryError)
            {
                retry = false;
                throwable = retryError;
            }
        } while(retry);
        try
        {
            super.__WL_postInvokeCleanup(invocationwrapper,throwable);
        }
        catch(Exception exception)
        {
            if(exception instanceof EJBException)
                throw (EJBException)exception;
            if(exception instanceof CMSException)
                throw (CMSException)exception;
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.TaxonomyAuth.removeTaxonomyAssociations():" + EOL + StackTraceUtils.throwable2StackTrace(exception),exception);
        }
    }
    /**
     * setBundle with an overwrite flag; setBundle(b, true) gives {b, Boolean.TRUE}, and the flag
     * reaches the bean unboxed.
     */
    public void setBundle(CMSObjectBundle bundle,boolean overwrite)
        throws CMSException
    {
        Throwable throwable = null;MethodDescriptor methoddescriptor;EJBContextHandler ejbcontexthandler;InvocationWrapper invocationwrapper;
        methoddescriptor = md_eo_setBundle_com_garderen_cms_client_common_CMSObjectBundleb;
        ejbcontexthandler = new EJBContextHandler(methoddescriptor,new Object[] { bundle,new Boolean(overwrite) });
        invocationwrapper = super.__WL_preInvoke(methoddescriptor,ejbcontexthandler);

        boolean retry;

        do {
            Taxonomy_6uvo0m_Intf bean = (Taxonomy_6uvo0m_Intf)invocationwrapper.getBean();
            int methodState = bean.__WL_getMethodState();
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                bean.setBundle(bundle,overwrite);
            }
            catch(Throwable invokeError)
            {
                throwable = invokeError;
            }
            finally
            {
                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                retry = super.__WL_postInvokeTxRetry(invocationwrapper,throwable);
            }
            catch(Throwable retryError)
            {
                retry = false;
                throwable = retryError;
            }
        } while(retry);
        try
        {
            super.__WL_postInvokeCleanup(invocationwrapper,throwable);
        }
        catch(Exception exception)
        {
            if(exception instanceof EJBException)
                throw (EJBException)exception;
            if(exception instanceof CMSException)
                throw (CMSException)exception;
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.TaxonomyAuth.setBundle():" + EOL + StackTraceUtils.throwable2StackTrace(exception),exception);
        }
    }
    /**
     * Returns the CMSObjectBundle the bean builds for the given flags object, or null when no pass
     * returned one and cleanup did not throw.
     */
    public CMSObjectBundle getBundle(CMSObjectBundleFlags flags)
        throws CMSException
    {
        Throwable throwable = null;MethodDescriptor methoddescriptor;EJBContextHandler ejbcontexthandler;CMSObjectBundle bundle=null;InvocationWrapper invocationwrapper;
        methoddescriptor = md_eo_getBundle_com_garderen_cms_client_common_CMSObjectBundleFlags;
        ejbcontexthandler = new EJBContextHandler(methoddescriptor,new Object[] { flags });
        invocationwrapper = super.__WL_preInvoke(methoddescriptor,ejbcontexthandler);

        boolean retry;

        do {
            Taxonomy_6uvo0m_Intf bean = (Taxonomy_6uvo0m_Intf)invocationwrapper.getBean();
            int methodState = bean.__WL_getMethodState();
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                // The flags object is passed through as received; its contents are never read
                // here.
                bundle = bean.getBundle(flags);
            }
            catch(Throwable invokeError)
            {
                throwable = invokeError;
            }
            finally
            {
                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                retry = super.__WL_postInvokeTxRetry(invocationwrapper,throwable);
            }
            catch(Throwable retryError)
            {
                retry = false;
                throwable = retryError;
            }
        } while(retry);
        try
        {
            super.__WL_postInvokeCleanup(invocationwrapper,throwable);
        }
        catch(Exception exception)
        {
            if(exception instanceof EJBException)
                throw (EJBException)exception;
            if(exception instanceof CMSException)
                throw (CMSException)exception;
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.TaxonomyAuth.getBundle():" + EOL + StackTraceUtils.throwable2StackTrace(exception),exception);
        }
        return bundle;
    }
    /**
     * Forwards a String array of names and returns the bean's ObjectId array. The names array
     * reference sits as one element of the context array: for {"a", "b"} the context array is a
     * one-element array holding that String array.
     */
    public ObjectId[] getCategoryIds(String[] categoryNames)
        throws CMSException
    {
        Throwable throwable = null;MethodDescriptor methoddescriptor;EJBContextHandler ejbcontexthandler;ObjectId[] categoryIds=null;InvocationWrapper invocationwrapper;
        methoddescriptor = md_eo_getCategoryIds_AS;
        ejbcontexthandler = new EJBContextHandler(methoddescriptor,new Object[] { categoryNames });
        invocationwrapper = super.__WL_preInvoke(methoddescriptor,ejbcontexthandler);

        boolean retry;

        do {
            Taxonomy_6uvo0m_Intf bean = (Taxonomy_6uvo0m_Intf)invocationwrapper.getBean();
            int methodState = bean.__WL_getMethodState();
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                categoryIds = bean.getCategoryIds(categoryNames);
            }
            catch(Throwable invokeError)
            {
                throwable = invokeError;
            }
            finally
            {
                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                retry = super.__WL_postInvokeTxRetry(invocationwrapper,throwable);
            }
            catch(Throwable retryError)
            {
                retry = false;
                throwable = retryError;
            }
        } while(retry);
        try
        {
            super.__WL_postInvokeCleanup(invocationwrapper,throwable);
        }
        catch(Exception exception)
        {
            if(exception instanceof EJBException)
                throw (EJBException)exception;
            if(exception instanceof CMSException)
                throw (CMSException)exception;
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.TaxonomyAuth.getCategoryIds():" + EOL + StackTraceUtils.throwable2StackTrace(exception),exception);
        }
        return categoryIds;
    }
    /**
     * Forwards two parallel-looking String arrays in parameter order, names first and descriptions
     * second; this class checks neither their lengths nor their contents before passing them on.
     */
    public ObjectId[] addCategories(String[] names,String[] descriptions)
        throws CMSException
    {
        Throwable throwable = null;MethodDescriptor methoddescriptor;EJBContextHandler ejbcontexthandler;ObjectId[] categoryIds=null;InvocationWrapper invocationwrapper;
        methoddescriptor = md_eo_addCategories_ASAS;
        ejbcontexthandler = new EJBContextHandler(methoddescriptor,new Object[] { names,descriptions });
        invocationwrapper = super.__WL_preInvoke(methoddescriptor,ejbcontexthandler);

        boolean retry;

        do {
            Taxonomy_6uvo0m_Intf bean = (Taxonomy_6uvo0m_Intf)invocationwrapper.getBean();
            int methodState = bean.__WL_getMethodState();
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                // Only the last returning pass's array is kept, so a retry after a returning pass
                // replaces the earlier result with the new one.
                categoryIds = bean.addCategories(names,descriptions);
            }
            catch(Throwable invokeError)
            {
                throwable = invokeError;
            }
            finally
            {
                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                retry = super.__WL_postInvokeTxRetry(invocationwrapper,throwable);
            }
            catch(Throwable retryError)
            {
                retry = false;
                throwable = retryError;
            }
        } while(retry);
        try
        {
            super.__WL_postInvokeCleanup(invocationwrapper,throwable);
        }
        catch(Exception exception)
        {
            if(exception instanceof EJBException)
                throw (EJBException)exception;
            if(exception instanceof CMSException)
                throw (CMSException)exception;
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.TaxonomyAuth.addCategories():" + EOL + StackTraceUtils.throwable2StackTrace(exception),exception);
        }
        return categoryIds;
    }
    /**
     * Returns the bean's boolean for ancestorId. result starts false, which is also what comes
     * back if no pass returns and cleanup does not throw.
     */
    public boolean hasAncestor(ObjectId ancestorId)
        throws CMSException
    {
        Throwable throwable = null;MethodDescriptor methoddescriptor;EJBContextHandler ejbcontexthandler;boolean result=false;InvocationWrapper invocationwrapper;
        methoddescriptor = md_eo_hasAncestor_com_garderen_cms_client_common_ObjectId;
        ejbcontexthandler = new EJBContextHandler(methoddescriptor,new Object[] { ancestorId });
        invocationwrapper = super.__WL_preInvoke(methoddescriptor,ejbcontexthandler);

        boolean retry;

        do {
            Taxonomy_6uvo0m_Intf bean = (Taxonomy_6uvo0m_Intf)invocationwrapper.getBean();
            int methodState = bean.__WL_getMethodState();
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                result = bean.hasAncestor(ancestorId);
            }
            catch(Throwable invokeError)
            {
                throwable = invokeError;
            }
            finally
            {
                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                retry = super.__WL_postInvokeTxRetry(invocationwrapper,throwable);
            }
            catch(Throwable retryError)
            {
                retry = false;
                throwable = retryError;
            }
        } while(retry);
        try
        {
            super.__WL_postInvokeCleanup(invocationwrapper,throwable);
        }
        catch(Exception exception)
        {
            if(exception instanceof EJBException)
                throw (EJBException)exception;
            if(exception instanceof CMSException)
                throw (CMSException)exception;
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.TaxonomyAuth.hasAncestor():" + EOL + StackTraceUtils.throwable2StackTrace(exception),exception);
        }
        return result;
    }
    /**
     * Two-argument addCategory by name and description, without a parent id; its descriptor is
     * md_eo_addCategory_SS, not the ObjectId-prefixed one used by the three-argument form.
     */
    public ObjectId addCategory(String name,String description)
        throws CMSException
    {
        Throwable throwable = null;MethodDescriptor methoddescriptor;EJBContextHandler ejbcontexthandler;ObjectId categoryId=null;InvocationWrapper invocationwrapper;
        methoddescriptor = md_eo_addCategory_SS;
        ejbcontexthandler = new EJBContextHandler(methoddescriptor,new Object[] { name,description });
        invocationwrapper = super.__WL_preInvoke(methoddescriptor,ejbcontexthandler);

        boolean retry;

        do {
            Taxonomy_6uvo0m_Intf bean = (Taxonomy_6uvo0m_Intf)invocationwrapper.getBean();
            int methodState = bean.__WL_getMethodState();
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                categoryId = bean.addCategory(name,description);
            }
            catch(Throwable invokeError)
            {
                throwable = invokeError;
            }
            finally
            {
                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                retry = super.__WL_postInvokeTxRetry(invocationwrapper,throwable);
            }
            catch(Throwable retryError)
            {
                retry = false;
                throwable = retryError;
            }
        } while(retry);
        try
        {
            super.__WL_postInvokeCleanup(invocationwrapper,throwable);
        }
        catch(Exception exception)
        {
            if(exception instanceof EJBException)
                throw (EJBException)exception;
            if(exception instanceof CMSException)
                throw (CMSException)exception;
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.TaxonomyAuth.addCategory():" + EOL + StackTraceUtils.throwable2StackTrace(exception),exception);
        }
        return categoryId;
    }
    /**
     * Void call attaching a label string to the snapshot id; the context array is {snapshotId,
     * label}.
     */
    public void addSnapshotLabel(ObjectId snapshotId,String label)
        throws CMSException
    {
        Throwable throwable = null;MethodDescriptor methoddescriptor;EJBContextHandler ejbcontexthandler;InvocationWrapper invocationwrapper;
        methoddescriptor = md_eo_addSnapshotLabel_com_garderen_cms_client_common_ObjectIdS;
        ejbcontexthandler = new EJBContextHandler(methoddescriptor,new Object[] { snapshotId,label });
        invocationwrapper = super.__WL_preInvoke(methoddescriptor,ejbcontexthandler);

        boolean retry;

        do {
            Taxonomy_6uvo0m_Intf bean = (Taxonomy_6uvo0m_Intf)invocationwrapper.getBean();
            int methodState = bean.__WL_getMethodState();
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                bean.addSnapshotLabel(snapshotId,label);
            }
            catch(Throwable invokeError)
            {
                throwable = invokeError;
            }
            finally
            {
                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                retry = super.__WL_postInvokeTxRetry(invocationwrapper,throwable);
            }
            catch(Throwable retryError)
            {
                retry = false;
                throwable = retryError;
            }
        } while(retry);
        try
        {
            super.__WL_postInvokeCleanup(invocationwrapper,throwable);
        }
        catch(Exception exception)
        {
            if(exception instanceof EJBException)
                throw (EJBException)exception;
            if(exception instanceof CMSException)
                throw (CMSException)exception;
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.TaxonomyAuth.addSnapshotLabel():" + EOL + StackTraceUtils.throwable2StackTrace(exception),exception);
        }
    }
    /**
     * String form of deleteSnapshot: a label rather than an ObjectId. Which overload runs is fixed
     * by the static type at the call site, and each carries its own descriptor.
     */
    public void deleteSnapshot(String label)
        throws CMSException
    {
        Throwable throwable = null;MethodDescriptor methoddescriptor;EJBContextHandler ejbcontexthandler;InvocationWrapper invocationwrapper;
        methoddescriptor = md_eo_deleteSnapshot_S;
        ejbcontexthandler = new EJBContextHandler(methoddescriptor,new Object[] { label });
        invocationwrapper = super.__WL_preInvoke(methoddescriptor,ejbcontexthandler);

        boolean retry;

        do {
            Taxonomy_6uvo0m_Intf bean = (Taxonomy_6uvo0m_Intf)invocationwrapper.getBean();
            int methodState = bean.__WL_getMethodState();
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                bean.deleteSnapshot(label);
            }
            catch(Throwable invokeError)
            {
                throwable = invokeError;
            }
            finally
            {
                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                retry = super.__WL_postInvokeTxRetry(invocationwrapper,throwable);
            }
            catch(Throwable retryError)
            {
                retry = false;
                throwable = retryError;
            }
        } while(retry);
        try
        {
            super.__WL_postInvokeCleanup(invocationwrapper,throwable);
        }
        catch(Exception exception)
        {
            if(exception instanceof EJBException)
                throw (EJBException)exception;
            if(exception instanceof CMSException)
                throw (CMSException)exception;
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.TaxonomyAuth.deleteSnapshot():" + EOL + StackTraceUtils.throwable2StackTrace(exception),exception);
        }
    }
    /**
     * Name-keyed getCategory returning a single TaxonomyCategory, or null when nothing assigned it
     * and cleanup returned normally; the ObjectId form near the end of the class uses a separate
     * descriptor.
     */
    public TaxonomyCategory getCategory(String categoryName)
        throws CMSException
    {
        Throwable throwable = null;MethodDescriptor methoddescriptor;EJBContextHandler ejbcontexthandler;TaxonomyCategory category=null;InvocationWrapper invocationwrapper;
        methoddescriptor = md_eo_getCategory_S;
        ejbcontexthandler = new EJBContextHandler(methoddescriptor,new Object[] { categoryName });
        invocationwrapper = super.__WL_preInvoke(methoddescriptor,ejbcontexthandler);

        boolean retry;

        do {
            Taxonomy_6uvo0m_Intf bean = (Taxonomy_6uvo0m_Intf)invocationwrapper.getBean();
            int methodState = bean.__WL_getMethodState();
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                category = bean.getCategory(categoryName);
            }
            catch(Throwable invokeError)
            {
                throwable = invokeError;
            }
            finally
            {
                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                retry = super.__WL_postInvokeTxRetry(invocationwrapper,throwable);
            }
            catch(Throwable retryError)
            {
                retry = false;
                throwable = retryError;
            }
        } while(retry);
        try
        {
            super.__WL_postInvokeCleanup(invocationwrapper,throwable);
        }
        catch(Exception exception)
        {
            if(exception instanceof EJBException)
                throw (EJBException)exception;
            if(exception instanceof CMSException)
                throw (CMSException)exception;
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.TaxonomyAuth.getCategory():" + EOL + StackTraceUtils.throwable2StackTrace(exception),exception);
        }
        return category;
    }
    /**
     * Returns the int the bean's addNote gives back, starting from 0. On a retry the bean's
     * addNote runs once more and noteIndex takes the value from the last pass that returned.
     */
    public int addNote(String note)
        throws CMSException
    {
        Throwable throwable = null;MethodDescriptor methoddescriptor;EJBContextHandler ejbcontexthandler;int noteIndex=0;InvocationWrapper invocationwrapper;
        methoddescriptor = md_eo_addNote_S;
        ejbcontexthandler = new EJBContextHandler(methoddescriptor,new Object[] { note });
        invocationwrapper = super.__WL_preInvoke(methoddescriptor,ejbcontexthandler);

        boolean retry;

        do {
            Taxonomy_6uvo0m_Intf bean = (Taxonomy_6uvo0m_Intf)invocationwrapper.getBean();
            int methodState = bean.__WL_getMethodState();
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                noteIndex = bean.addNote(note);
            }
            catch(Throwable invokeError)
            {
                throwable = invokeError;
            }
            finally
            {
                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                retry = super.__WL_postInvokeTxRetry(invocationwrapper,throwable);
            }
            catch(Throwable retryError)
            {
                retry = false;
                throwable = retryError;
            }
        } while(retry);
        try
        {
            super.__WL_postInvokeCleanup(invocationwrapper,throwable);
        }
        catch(Exception exception)
        {
            if(exception instanceof EJBException)
                throw (EJBException)exception;
            if(exception instanceof CMSException)
                throw (CMSException)exception;
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.TaxonomyAuth.addNote():" + EOL + StackTraceUtils.throwable2StackTrace(exception),exception);
        }
        return noteIndex;
    }
    /**
     * One-argument restoreSnapshot by id; restoreSnapshot has four overloads here, by id or label,
     * each with or without a force flag, and each has its own descriptor.
     */
    public void restoreSnapshot(ObjectId snapshotId)
        throws CMSException
    {
        Throwable throwable = null;MethodDescriptor methoddescriptor;EJBContextHandler ejbcontexthandler;InvocationWrapper invocationwrapper;
        methoddescriptor = md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectId;
        ejbcontexthandler = new EJBContextHandler(methoddescriptor,new Object[] { snapshotId });
        invocationwrapper = super.__WL_preInvoke(methoddescriptor,ejbcontexthandler);

        boolean retry;

        do {
            Taxonomy_6uvo0m_Intf bean = (Taxonomy_6uvo0m_Intf)invocationwrapper.getBean();
            int methodState = bean.__WL_getMethodState();
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                bean.restoreSnapshot(snapshotId);
            }
            catch(Throwable invokeError)
            {
                throwable = invokeError;
            }
            finally
            {
                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                retry = super.__WL_postInvokeTxRetry(invocationwrapper,throwable);
            }
            catch(Throwable retryError)
            {
                retry = false;
                throwable = retryError;
            }
        } while(retry);
        try
        {
            super.__WL_postInvokeCleanup(invocationwrapper,throwable);
        }
        catch(Exception exception)
        {
            if(exception instanceof EJBException)
                throw (EJBException)exception;
            if(exception instanceof CMSException)
                throw (CMSException)exception;
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.TaxonomyAuth.restoreSnapshot():" + EOL + StackTraceUtils.throwable2StackTrace(exception),exception);
        }
    }
    /**
     * Deletes by ObjectId; the String overload near the end reads md_eo_deleteCategory_S. The id
     * alone forms the context array.
     */
    public void deleteCategory(ObjectId categoryId)
        throws CMSException
    {
        Throwable throwable = null;MethodDescriptor methoddescriptor;EJBContextHandler ejbcontexthandler;InvocationWrapper invocationwrapper;
        methoddescriptor = md_eo_deleteCategory_com_garderen_cms_client_common_ObjectId;
        ejbcontexthandler = new EJBContextHandler(methoddescriptor,new Object[] { categoryId });
        invocationwrapper = super.__WL_preInvoke(methoddescriptor,ejbcontexthandler);

        boolean retry;

        do {
            Taxonomy_6uvo0m_Intf bean = (Taxonomy_6uvo0m_Intf)invocationwrapper.getBean();
            int methodState = bean.__WL_getMethodState();
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                bean.deleteCategory(categoryId);
            }
            catch(Throwable invokeError)
            {
                throwable = invokeError;
            }
            finally
            {
                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                retry = super.__WL_postInvokeTxRetry(invocationwrapper,throwable);
            }
            catch(Throwable retryError)
            {
                retry = false;
                throwable = retryError;
            }
        } while(retry);
        try
        {
            super.__WL_postInvokeCleanup(invocationwrapper,throwable);
        }
        catch(Exception exception)
        {
            if(exception instanceof EJBException)
                throw (EJBException)exception;
            if(exception instanceof CMSException)
                throw (CMSException)exception;
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.TaxonomyAuth.deleteCategory():" + EOL + StackTraceUtils.throwable2StackTrace(exception),exception);
        }
    }
    /**
     * Business-level remove with a force flag, run through the full retry loop; it is distinct
     * from the no-argument remove near the end, which goes directly to the superclass and declares
     * RemoveException instead of CMSException.
     */
    public void remove(boolean force)
        throws CMSException
    {
        Throwable throwable = null;MethodDescriptor methoddescriptor;EJBContextHandler ejbcontexthandler;InvocationWrapper invocationwrapper;
        methoddescriptor = md_eo_remove_b;
        ejbcontexthandler = new EJBContextHandler(methoddescriptor,new Object[] { new Boolean(force) });
        invocationwrapper = super.__WL_preInvoke(methoddescriptor,ejbcontexthandler);

        boolean retry;

        do {
            Taxonomy_6uvo0m_Intf bean = (Taxonomy_6uvo0m_Intf)invocationwrapper.getBean();
            int methodState = bean.__WL_getMethodState();
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                // The bean's remove(boolean) is an ordinary business call here; the container's
                // own removal path is reached only through the parameterless remove.
                bean.remove(force);
            }
            catch(Throwable invokeError)
            {
                throwable = invokeError;
            }
            finally
            {
                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                retry = super.__WL_postInvokeTxRetry(invocationwrapper,throwable);
            }
            catch(Throwable retryError)
            {
                retry = false;
                throwable = retryError;
            }
        } while(retry);
        try
        {
            super.__WL_postInvokeCleanup(invocationwrapper,throwable);
        }
        catch(Exception exception)
        {
            if(exception instanceof EJBException)
                throw (EJBException)exception;
            if(exception instanceof CMSException)
                throw (CMSException)exception;
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.TaxonomyAuth.remove():" + EOL + StackTraceUtils.throwable2StackTrace(exception),exception);
        }
    }
    /**
     * Forwards an index and replacement text. The index is boxed with new Integer, so
     * replaceNote(2, "x") yields {Integer 2, "x"}; the bean receives the primitive 2.
     */
    public void replaceNote(int index,String note)
        throws CMSException
    {
        Throwable throwable = null;MethodDescriptor methoddescriptor;EJBContextHandler ejbcontexthandler;InvocationWrapper invocationwrapper;
        methoddescriptor = md_eo_replaceNote_iS;
        ejbcontexthandler = new EJBContextHandler(methoddescriptor,new Object[] { new Integer(index),note });
        invocationwrapper = super.__WL_preInvoke(methoddescriptor,ejbcontexthandler);

        boolean retry;

        do {
            Taxonomy_6uvo0m_Intf bean = (Taxonomy_6uvo0m_Intf)invocationwrapper.getBean();
            int methodState = bean.__WL_getMethodState();
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                bean.replaceNote(index,note);
            }
            catch(Throwable invokeError)
            {
                throwable = invokeError;
            }
            finally
            {
                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                retry = super.__WL_postInvokeTxRetry(invocationwrapper,throwable);
            }
            catch(Throwable retryError)
            {
                retry = false;
                throwable = retryError;
            }
        } while(retry);
        try
        {
            super.__WL_postInvokeCleanup(invocationwrapper,throwable);
        }
        catch(Exception exception)
        {
            if(exception instanceof EJBException)
                throw (EJBException)exception;
            if(exception instanceof CMSException)
                throw (CMSException)exception;
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.TaxonomyAuth.replaceNote():" + EOL + StackTraceUtils.throwable2StackTrace(exception),exception);
        }
    }
    /**
     * objectUpdated taking an ObjectChangeDescriptor, the fifth overload of that name; the
     * descriptor object goes into the context array and to the bean as received.
     */
    public void objectUpdated(ObjectChangeDescriptor changeDescriptor)
        throws CMSException
    {
        Throwable throwable = null;MethodDescriptor methoddescriptor;EJBContextHandler ejbcontexthandler;InvocationWrapper invocationwrapper;
        methoddescriptor = md_eo_objectUpdated_com_garderen_cms_client_common_ObjectChangeDescriptor;
        ejbcontexthandler = new EJBContextHandler(methoddescriptor,new Object[] { changeDescriptor });
        invocationwrapper = super.__WL_preInvoke(methoddescriptor,ejbcontexthandler);

        boolean retry;

        do {
            Taxonomy_6uvo0m_Intf bean = (Taxonomy_6uvo0m_Intf)invocationwrapper.getBean();
            int methodState = bean.__WL_getMethodState();
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                bean.objectUpdated(changeDescriptor);
            }
            catch(Throwable invokeError)
            {
                throwable = invokeError;
            }
            finally
            {
                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                retry = super.__WL_postInvokeTxRetry(invocationwrapper,throwable);
            }
            catch(Throwable retryError)
            {
                retry = false;
                throwable = retryError;
            }
        } while(retry);
        try
        {
            super.__WL_postInvokeCleanup(invocationwrapper,throwable);
        }
        catch(Exception exception)
        {
            if(exception instanceof EJBException)
                throw (EJBException)exception;
            if(exception instanceof CMSException)
                throw (CMSException)exception;
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.TaxonomyAuth.objectUpdated():" + EOL + StackTraceUtils.throwable2StackTrace(exception),exception);
        }
    }
    /**
     * restoreSnapshot by label with a force flag; restoreSnapshot("v1", false) gives {"v1",
     * Boolean.FALSE}.
     */
    public void restoreSnapshot(String label,boolean force)
        throws CMSException
    {
        Throwable throwable = null;MethodDescriptor methoddescriptor;EJBContextHandler ejbcontexthandler;InvocationWrapper invocationwrapper;
        methoddescriptor = md_eo_restoreSnapshot_Sb;
        ejbcontexthandler = new EJBContextHandler(methoddescriptor,new Object[] { label,new Boolean(force) });
        invocationwrapper = super.__WL_preInvoke(methoddescriptor,ejbcontexthandler);

        boolean retry;

        do {
            Taxonomy_6uvo0m_Intf bean = (Taxonomy_6uvo0m_Intf)invocationwrapper.getBean();
            int methodState = bean.__WL_getMethodState();
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                bean.restoreSnapshot(label,force);
            }
            catch(Throwable invokeError)
            {
                throwable = invokeError;
            }
            finally
            {
                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                retry = super.__WL_postInvokeTxRetry(invocationwrapper,throwable);
            }
            catch(Throwable retryError)
            {
                retry = false;
                throwable = retryError;
            }
        } while(retry);
        try
        {
            super.__WL_postInvokeCleanup(invocationwrapper,throwable);
        }
        catch(Exception exception)
        {
            if(exception instanceof EJBException)
                throw (EJBException)exception;
            if(exception instanceof CMSException)
                throw (CMSException)exception;
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.TaxonomyAuth.restoreSnapshot():" + EOL + StackTraceUtils.throwable2StackTrace(exception),exception);
        }
    }
    /**
     * Returns the ObjectId the bean's createSnapshot(String) returns. Because each pass calls the
     * bean anew, a retry leads to one createSnapshot call per pass, with only the last returned id
     * kept.
     */
    public ObjectId createSnapshot(String comment)
        throws CMSException
    {
        Throwable throwable = null;MethodDescriptor methoddescriptor;EJBContextHandler ejbcontexthandler;ObjectId snapshotId=null;InvocationWrapper invocationwrapper;
        methoddescriptor = md_eo_createSnapshot_S;
        ejbcontexthandler = new EJBContextHandler(methoddescriptor,new Object[] { comment });
        invocationwrapper = super.__WL_preInvoke(methoddescriptor,ejbcontexthandler);

        boolean retry;

        do {
            Taxonomy_6uvo0m_Intf bean = (Taxonomy_6uvo0m_Intf)invocationwrapper.getBean();
            int methodState = bean.__WL_getMethodState();
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                snapshotId = bean.createSnapshot(comment);
            }
            catch(Throwable invokeError)
            {
                throwable = invokeError;
            }
            finally
            {
                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                retry = super.__WL_postInvokeTxRetry(invocationwrapper,throwable);
            }
            catch(Throwable retryError)
            {
                retry = false;
                throwable = retryError;
            }
        } while(retry);
        try
        {
            super.__WL_postInvokeCleanup(invocationwrapper,throwable);
        }
        catch(Exception exception)
        {
            if(exception instanceof EJBException)
                throw (EJBException)exception;
            if(exception instanceof CMSException)
                throw (CMSException)exception;
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.TaxonomyAuth.createSnapshot():" + EOL + StackTraceUtils.throwable2StackTrace(exception),exception);
        }
        return snapshotId;
    }
    /**
     * Label-only restoreSnapshot, read through md_eo_restoreSnapshot_S rather than the Sb field
     * used by the label-and-flag form.
     */
    public void restoreSnapshot(String label)
        throws CMSException
    {
        Throwable throwable = null;MethodDescriptor methoddescriptor;EJBContextHandler ejbcontexthandler;InvocationWrapper invocationwrapper;
        methoddescriptor = md_eo_restoreSnapshot_S;
        ejbcontexthandler = new EJBContextHandler(methoddescriptor,new Object[] { label });
        invocationwrapper = super.__WL_preInvoke(methoddescriptor,ejbcontexthandler);

        boolean retry;

        do {
            Taxonomy_6uvo0m_Intf bean = (Taxonomy_6uvo0m_Intf)invocationwrapper.getBean();
            int methodState = bean.__WL_getMethodState();
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                bean.restoreSnapshot(label);
            }
            catch(Throwable invokeError)
            {
                throwable = invokeError;
            }
            finally
            {
                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                retry = super.__WL_postInvokeTxRetry(invocationwrapper,throwable);
            }
            catch(Throwable retryError)
            {
                retry = false;
                throwable = retryError;
            }
        } while(retry);
        try
        {
            super.__WL_postInvokeCleanup(invocationwrapper,throwable);
        }
        catch(Exception exception)
        {
            if(exception instanceof EJBException)
                throw (EJBException)exception;
            if(exception instanceof CMSException)
                throw (CMSException)exception;
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.TaxonomyAuth.restoreSnapshot():" + EOL + StackTraceUtils.throwable2StackTrace(exception),exception);
        }
    }
    /**
     * Void call passing a single label; the context array is {label}.
     */
    public void removeSnapshotLabel(String label)
        throws CMSException
    {
        Throwable throwable = null;MethodDescriptor methoddescriptor;EJBContextHandler ejbcontexthandler;InvocationWrapper invocationwrapper;
        methoddescriptor = md_eo_removeSnapshotLabel_S;
        ejbcontexthandler = new EJBContextHandler(methoddescriptor,new Object[] { label });
        invocationwrapper = super.__WL_preInvoke(methoddescriptor,ejbcontexthandler);

        boolean retry;

        do {
            Taxonomy_6uvo0m_Intf bean = (Taxonomy_6uvo0m_Intf)invocationwrapper.getBean();
            int methodState = bean.__WL_getMethodState();
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                bean.removeSnapshotLabel(label);
            }
            catch(Throwable invokeError)
            {
                throwable = invokeError;
            }
            finally
            {
                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                retry = super.__WL_postInvokeTxRetry(invocationwrapper,throwable);
            }
            catch(Throwable retryError)
            {
                retry = false;
                throwable = retryError;
            }
        } while(retry);
        try
        {
            super.__WL_postInvokeCleanup(invocationwrapper,throwable);
        }
        catch(Exception exception)
        {
            if(exception instanceof EJBException)
                throw (EJBException)exception;
            if(exception instanceof CMSException)
                throw (CMSException)exception;
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.TaxonomyAuth.removeSnapshotLabel():" + EOL + StackTraceUtils.throwable2StackTrace(exception),exception);
        }
    }
    /**
     * ObjectId-keyed getCategory; same flow as the name-based form, with category starting null.
     */
    public TaxonomyCategory getCategory(ObjectId categoryId)
        throws CMSException
    {
        Throwable throwable = null;MethodDescriptor methoddescriptor;EJBContextHandler ejbcontexthandler;TaxonomyCategory category=null;InvocationWrapper invocationwrapper;
        methoddescriptor = md_eo_getCategory_com_garderen_cms_client_common_ObjectId;
        ejbcontexthandler = new EJBContextHandler(methoddescriptor,new Object[] { categoryId });
        invocationwrapper = super.__WL_preInvoke(methoddescriptor,ejbcontexthandler);

        boolean retry;

        do {
            Taxonomy_6uvo0m_Intf bean = (Taxonomy_6uvo0m_Intf)invocationwrapper.getBean();
            int methodState = bean.__WL_getMethodState();
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                category = bean.getCategory(categoryId);
            }
            catch(Throwable invokeError)
            {
                throwable = invokeError;
            }
            finally
            {
                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                retry = super.__WL_postInvokeTxRetry(invocationwrapper,throwable);
            }
            catch(Throwable retryError)
            {
                retry = false;
                throwable = retryError;
            }
        } while(retry);
        try
        {
            super.__WL_postInvokeCleanup(invocationwrapper,throwable);
        }
        catch(Exception exception)
        {
            if(exception instanceof EJBException)
                throw (EJBException)exception;
            if(exception instanceof CMSException)
                throw (CMSException)exception;
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.TaxonomyAuth.getCategory():" + EOL + StackTraceUtils.throwable2StackTrace(exception),exception);
        }
        return category;
    }
    /**
     * Void call taking a snapshot id and a comment in that order; addSnapshotComment(id, "ok")
     * gives {id, "ok"}.
     */
    public void addSnapshotComment(ObjectId snapshotId,String comment)
        throws CMSException
    {
        Throwable throwable = null;MethodDescriptor methoddescriptor;EJBContextHandler ejbcontexthandler;InvocationWrapper invocationwrapper;
        methoddescriptor = md_eo_addSnapshotComment_com_garderen_cms_client_common_ObjectIdS;
        ejbcontexthandler = new EJBContextHandler(methoddescriptor,new Object[] { snapshotId,comment });
        invocationwrapper = super.__WL_preInvoke(methoddescriptor,ejbcontexthandler);

        boolean retry;

        do {
            Taxonomy_6uvo0m_Intf bean = (Taxonomy_6uvo0m_Intf)invocationwrapper.getBean();
            int methodState = bean.__WL_getMethodState();
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                bean.addSnapshotComment(snapshotId,comment);
            }
            catch(Throwable invokeError)
            {
                throwable = invokeError;
            }
            finally
            {
                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                retry = super.__WL_postInvokeTxRetry(invocationwrapper,throwable);
            }
            catch(Throwable retryError)
            {
                retry = false;
                throwable = retryError;
            }
        } while(retry);
        try
        {
            super.__WL_postInvokeCleanup(invocationwrapper,throwable);
        }
        catch(Exception exception)
        {
            if(exception instanceof EJBException)
                throw (EJBException)exception;
            if(exception instanceof CMSException)
                throw (CMSException)exception;
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.TaxonomyAuth.addSnapshotComment():" + EOL + StackTraceUtils.throwable2StackTrace(exception),exception);
        }
    }
    /**
     * Parameterless void call: an empty argument list, no result, and a failure surfacing only
     * through cleanup.
     */
    public void removeAllTaxonomyAssociations()
        throws CMSException
    {
        Throwable throwable = null;MethodDescriptor methoddescriptor;EJBContextHandler ejbcontexthandler;InvocationWrapper invocationwrapper;
        methoddescriptor = md_eo_removeAllTaxonomyAssociations;
        ejbcontexthandler = new EJBContextHandler(methoddescriptor,new Object[0]);
        invocationwrapper = super.__WL_preInvoke(methoddescriptor,ejbcontexthandler);

        boolean retry;

        do {
            Taxonomy_6uvo0m_Intf bean = (Taxonomy_6uvo0m_Intf)invocationwrapper.getBean();
            int methodState = bean.__WL_getMethodState();
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                bean.removeAllTaxonomyAssociations();
            }
            catch(Throwable invokeError)
            {
                throwable = invokeError;
            }
            finally
            {
                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                retry = super.__WL_postInvokeTxRetry(invocationwrapper,throwable);
            }
            catch(Throwable retryError)
            {
                retry = false;
                throwable = retryError;
            }
        } while(retry);
        try
        {
            super.__WL_postInvokeCleanup(invocationwrapper,throwable);
        }
        catch(Exception exception)
        {
            if(exception instanceof EJBException)
                throw (EJBException)exception;
            if(exception instanceof CMSException)
                throw (CMSException)exception;
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.TaxonomyAuth.removeAllTaxonomyAssociations():" + EOL + StackTraceUtils.throwable2StackTrace(exception),exception);
        }
    }
    /**
     * Returns the bean's boolean for a parameterless question; result starts false and keeps that
     * value when no pass returns.
     */
    public boolean canModifyTaxonomyAssociations()
        throws CMSException
    {
        Throwable throwable = null;MethodDescriptor methoddescriptor;EJBContextHandler ejbcontexthandler;boolean result=false;InvocationWrapper invocationwrapper;
        methoddescriptor = md_eo_canModifyTaxonomyAssociations;
        ejbcontexthandler = new EJBContextHandler(methoddescriptor,new Object[0]);
        invocationwrapper = super.__WL_preInvoke(methoddescriptor,ejbcontexthandler);

        boolean retry;

        do {
            Taxonomy_6uvo0m_Intf bean = (Taxonomy_6uvo0m_Intf)invocationwrapper.getBean();
            int methodState = bean.__WL_getMethodState();
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                result = bean.canModifyTaxonomyAssociations();
            }
            catch(Throwable invokeError)
            {
                throwable = invokeError;
            }
            finally
            {
                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                retry = super.__WL_postInvokeTxRetry(invocationwrapper,throwable);
            }
            catch(Throwable retryError)
            {
                retry = false;
                throwable = retryError;
            }
        } while(retry);
        try
        {
            super.__WL_postInvokeCleanup(invocationwrapper,throwable);
        }
        catch(Exception exception)
        {
            if(exception instanceof EJBException)
                throw (EJBException)exception;
            if(exception instanceof CMSException)
                throw (CMSException)exception;
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.TaxonomyAuth.canModifyTaxonomyAssociations():" + EOL + StackTraceUtils.throwable2StackTrace(exception),exception);
        }
        return result;
    }
    /**
     * Two-argument createLabelledSnapshot, label then comment; returns the bean's ObjectId or null
     * under the same rules as the other id-returning methods.
     */
    public ObjectId createLabelledSnapshot(String label,String comment)
        throws CMSException
    {
        Throwable throwable = null;MethodDescriptor methoddescriptor;EJBContextHandler ejbcontexthandler;ObjectId snapshotId=null;InvocationWrapper invocationwrapper;
        methoddescriptor = md_eo_createLabelledSnapshot_SS;
        ejbcontexthandler = new EJBContextHandler(methoddescriptor,new Object[] { label,comment });
        invocationwrapper = super.__WL_preInvoke(methoddescriptor,ejbcontexthandler);

        boolean retry;

        do {
            Taxonomy_6uvo0m_Intf bean = (Taxonomy_6uvo0m_Intf)invocationwrapper.getBean();
            int methodState = bean.__WL_getMethodState();
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                snapshotId = bean.createLabelledSnapshot(label,comment);
            }
            catch(Throwable invokeError)
            {
                throwable = invokeError;
            }
            finally
            {
                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                retry = super.__WL_postInvokeTxRetry(invocationwrapper,throwable);
            }
            catch(Throwable retryError)
            {
                retry = false;
                throwable = retryError;
            }
        } while(retry);
        try
        {
            super.__WL_postInvokeCleanup(invocationwrapper,throwable);
        }
        catch(Exception exception)
        {
            if(exception instanceof EJBException)
                throw (EJBException)exception;
            if(exception instanceof CMSException)
                throw (CMSException)exception;
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.TaxonomyAuth.createLabelledSnapshot():" + EOL + StackTraceUtils.throwable2StackTrace(exception),exception);
        }
        return snapshotId;
    }
    /**
     * Two boxed flags in order recursive then force; synchronize(true, false) gives {Boolean.TRUE,
     * Boolean.FALSE}.
     */
    public void synchronize(boolean recursive,boolean force)
        throws CMSException
    {
        Throwable throwable = null;MethodDescriptor methoddescriptor;EJBContextHandler ejbcontexthandler;InvocationWrapper invocationwrapper;
        methoddescriptor = md_eo_synchronize_bb;
        ejbcontexthandler = new EJBContextHandler(methoddescriptor,new Object[] { new Boolean(recursive),new Boolean(force) });
        invocationwrapper = super.__WL_preInvoke(methoddescriptor,ejbcontexthandler);

        boolean retry;

        do {
            Taxonomy_6uvo0m_Intf bean = (Taxonomy_6uvo0m_Intf)invocationwrapper.getBean();
            int methodState = bean.__WL_getMethodState();
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                // A retry calls synchronize on the bean again with the same two flags.
                bean.synchronize(recursive,force);
            }
            catch(Throwable invokeError)
            {
                throwable = invokeError;
            }
            finally
            {
                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                retry = super.__WL_postInvokeTxRetry(invocationwrapper,throwable);
            }
            catch(Throwable retryError)
            {
                retry = false;
                throwable = retryError;
            }
        } while(retry);
        try
        {
            super.__WL_postInvokeCleanup(invocationwrapper,throwable);
        }
        catch(Exception exception)
        {
            if(exception instanceof EJBException)
                throw (EJBException)exception;
            if(exception instanceof CMSException)
                throw (CMSException)exception;
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.TaxonomyAuth.synchronize():" + EOL + StackTraceUtils.throwable2StackTrace(exception),exception);
        }
    }
    /**
     * One-flag objectUpdated, paired with md_eo_objectUpdated_b; objectUpdated(true) gives
     * {Boolean.TRUE}.
     */
    public void objectUpdated(boolean propagate)
        throws CMSException
    {
        Throwable throwable = null;MethodDescriptor methoddescriptor;EJBContextHandler ejbcontexthandler;InvocationWrapper invocationwrapper;
        methoddescriptor = md_eo_objectUpdated_b;
        ejbcontexthandler = new EJBContextHandler(methoddescriptor,new Object[] { new Boolean(propagate) });
        invocationwrapper = super.__WL_preInvoke(methoddescriptor,ejbcontexthandler);

        boolean retry;

        do {
            Taxonomy_6uvo0m_Intf bean = (Taxonomy_6uvo0m_Intf)invocationwrapper.getBean();
            int methodState = bean.__WL_getMethodState();
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                bean.objectUpdated(propagate);
            }
            catch(Throwable invokeError)
            {
                throwable = invokeError;
            }
            finally
            {
                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                retry = super.__WL_postInvokeTxRetry(invocationwrapper,throwable);
            }
            catch(Throwable retryError)
            {
                retry = false;
                throwable = retryError;
            }
        } while(retry);
        try
        {
            super.__WL_postInvokeCleanup(invocationwrapper,throwable);
        }
        catch(Exception exception)
        {
            if(exception instanceof EJBException)
                throw (EJBException)exception;
            if(exception instanceof CMSException)
                throw (CMSException)exception;
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.TaxonomyAuth.objectUpdated():" + EOL + StackTraceUtils.throwable2StackTrace(exception),exception);
        }
    }
    /**
     * Removes by int index; the index is boxed with new Integer for the context array, so
     * removeNote(0) gives {Integer 0}, and the bean gets the primitive.
     */
    public void removeNote(int index)
        throws CMSException
    {
        Throwable throwable = null;MethodDescriptor methoddescriptor;EJBContextHandler ejbcontexthandler;InvocationWrapper invocationwrapper;
        methoddescriptor = md_eo_removeNote_i;
        ejbcontexthandler = new EJBContextHandler(methoddescriptor,new Object[] { new Integer(index) });
        invocationwrapper = super.__WL_preInvoke(methoddescriptor,ejbcontexthandler);

        boolean retry;

        do {
            Taxonomy_6uvo0m_Intf bean = (Taxonomy_6uvo0m_Intf)invocationwrapper.getBean();
            int methodState = bean.__WL_getMethodState();
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                bean.removeNote(index);
            }
            catch(Throwable invokeError)
            {
                throwable = invokeError;
            }
            finally
            {
                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                retry = super.__WL_postInvokeTxRetry(invocationwrapper,throwable);
            }
            catch(Throwable retryError)
            {
                retry = false;
                throwable = retryError;
            }
        } while(retry);
        try
        {
            super.__WL_postInvokeCleanup(invocationwrapper,throwable);
        }
        catch(Exception exception)
        {
            if(exception instanceof EJBException)
                throw (EJBException)exception;
            if(exception instanceof CMSException)
                throw (CMSException)exception;
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.TaxonomyAuth.removeNote():" + EOL + StackTraceUtils.throwable2StackTrace(exception),exception);
        }
    }
    /**
     * Label-only createLabelledSnapshot; the label-and-comment form reads
     * md_eo_createLabelledSnapshot_SS, so the two are kept apart.
     */
    public ObjectId createLabelledSnapshot(String label)
        throws CMSException
    {
        Throwable throwable = null;MethodDescriptor methoddescriptor;EJBContextHandler ejbcontexthandler;ObjectId snapshotId=null;InvocationWrapper invocationwrapper;
        methoddescriptor = md_eo_createLabelledSnapshot_S;
        ejbcontexthandler = new EJBContextHandler(methoddescriptor,new Object[] { label });
        invocationwrapper = super.__WL_preInvoke(methoddescriptor,ejbcontexthandler);

        boolean retry;

        do {
            Taxonomy_6uvo0m_Intf bean = (Taxonomy_6uvo0m_Intf)invocationwrapper.getBean();
            int methodState = bean.__WL_getMethodState();
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                snapshotId = bean.createLabelledSnapshot(label);
            }
            catch(Throwable invokeError)
            {
                throwable = invokeError;
            }
            finally
            {
                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                retry = super.__WL_postInvokeTxRetry(invocationwrapper,throwable);
            }
            catch(Throwable retryError)
            {
                retry = false;
                throwable = retryError;
            }
        } while(retry);
        try
        {
            super.__WL_postInvokeCleanup(invocationwrapper,throwable);
        }
        catch(Exception exception)
        {
            if(exception instanceof EJBException)
                throw (EJBException)exception;
            if(exception instanceof CMSException)
                throw (CMSException)exception;
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.TaxonomyAuth.createLabelledSnapshot():" + EOL + StackTraceUtils.throwable2StackTrace(exception),exception);
        }
        return snapshotId;
    }
    /**
     * Counterpart of lock with the same one-flag layout and its own descriptor, md_eo_unlock_b.
     */
    public void unlock(boolean force)
        throws CMSException
    {
        Throwable throwable = null;MethodDescriptor methoddescriptor;EJBContextHandler ejbcontexthandler;InvocationWrapper invocationwrapper;
        methoddescriptor = md_eo_unlock_b;
        ejbcontexthandler = new EJBContextHandler(methoddescriptor,new Object[] { new Boolean(force) });
        invocationwrapper = super.__WL_preInvoke(methoddescriptor,ejbcontexthandler);

        boolean retry;

        do {
            Taxonomy_6uvo0m_Intf bean = (Taxonomy_6uvo0m_Intf)invocationwrapper.getBean();
            int methodState = bean.__WL_getMethodState();
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                bean.unlock(force);
            }
            catch(Throwable invokeError)
            {
                throwable = invokeError;
            }
            finally
            {
                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                retry = super.__WL_postInvokeTxRetry(invocationwrapper,throwable);
            }
            catch(Throwable retryError)
            {
                retry = false;
                throwable = retryError;
            }
        } while(retry);
        try
        {
            super.__WL_postInvokeCleanup(invocationwrapper,throwable);
        }
        catch(Exception exception)
        {
            if(exception instanceof EJBException)
                throw (EJBException)exception;
            if(exception instanceof CMSException)
                throw (CMSException)exception;
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.TaxonomyAuth.unlock():" + EOL + StackTraceUtils.throwable2StackTrace(exception),exception);
        }
    }
    /**
     * Name-keyed deleteCategory; the ObjectId overload earlier in the class uses a different
     * descriptor.
     */
    public void deleteCategory(String categoryName)
        throws CMSException
    {
        Throwable throwable = null;MethodDescriptor methoddescriptor;EJBContextHandler ejbcontexthandler;InvocationWrapper invocationwrapper;
        methoddescriptor = md_eo_deleteCategory_S;
        ejbcontexthandler = new EJBContextHandler(methoddescriptor,new Object[] { categoryName });
        invocationwrapper = super.__WL_preInvoke(methoddescriptor,ejbcontexthandler);

        boolean retry;

        do {
            Taxonomy_6uvo0m_Intf bean = (Taxonomy_6uvo0m_Intf)invocationwrapper.getBean();
            int methodState = bean.__WL_getMethodState();
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                bean.deleteCategory(categoryName);
            }
            catch(Throwable invokeError)
            {
                throwable = invokeError;
            }
            finally
            {
                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                retry = super.__WL_postInvokeTxRetry(invocationwrapper,throwable);
            }
            catch(Throwable retryError)
            {
                retry = false;
                throwable = retryError;
            }
        } while(retry);
        try
        {
            super.__WL_postInvokeCleanup(invocationwrapper,throwable);
        }
        catch(Exception exception)
        {
            if(exception instanceof EJBException)
                throw (EJBException)exception;
            if(exception instanceof CMSException)
                throw (CMSException)exception;
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.TaxonomyAuth.deleteCategory():" + EOL + StackTraceUtils.throwable2StackTrace(exception),exception);
        }
    }
    /**
     * Parameterless createSnapshot returning an ObjectId; the one-argument form with a comment
     * reads md_eo_createSnapshot_S instead of this method's bare field.
     */
    public ObjectId createSnapshot()
        throws CMSException
    {
        Throwable throwable = null;MethodDescriptor methoddescriptor;EJBContextHandler ejbcontexthandler;ObjectId snapshotId=null;InvocationWrapper invocationwrapper;
        methoddescriptor = md_eo_createSnapshot;
        ejbcontexthandler = new EJBContextHandler(methoddescriptor,new Object[0]);
        invocationwrapper = super.__WL_preInvoke(methoddescriptor,ejbcontexthandler);

        boolean retry;

        do {
            Taxonomy_6uvo0m_Intf bean = (Taxonomy_6uvo0m_Intf)invocationwrapper.getBean();
            int methodState = bean.__WL_getMethodState();
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                snapshotId = bean.createSnapshot();
            }
            catch(Throwable invokeError)
            {
                throwable = invokeError;
            }
            finally
            {
                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                retry = super.__WL_postInvokeTxRetry(invocationwrapper,throwable);
            }
            catch(Throwable retryError)
            {
                retry = false;
                throwable = retryError;
            }
        } while(retry);
        try
        {
            super.__WL_postInvokeCleanup(invocationwrapper,throwable);
        }
        catch(Exception exception)
        {
            if(exception instanceof EJBException)
                throw (EJBException)exception;
            if(exception instanceof CMSException)
                throw (CMSException)exception;
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.TaxonomyAuth.createSnapshot():" + EOL + StackTraceUtils.throwable2StackTrace(exception),exception);
        }
        return snapshotId;
    }
    /**
     * Passes two ObjectIds, category first and new parent second; setParent(a, b) gives {a, b}.
     * Swapping them here would change only the context handler's view, since the bean call below
     * uses its own order.
     */
    public void setParent(ObjectId categoryId,ObjectId parentId)
        throws CMSException
    {
        Throwable throwable = null;MethodDescriptor methoddescriptor;EJBContextHandler ejbcontexthandler;InvocationWrapper invocationwrapper;
        methoddescriptor = md_eo_setParent_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId;
        ejbcontexthandler = new EJBContextHandler(methoddescriptor,new Object[] { categoryId,parentId });
        invocationwrapper = super.__WL_preInvoke(methoddescriptor,ejbcontexthandler);

        boolean retry;

        do {
            Taxonomy_6uvo0m_Intf bean = (Taxonomy_6uvo0m_Intf)invocationwrapper.getBean();
            int methodState = bean.__WL_getMethodState();
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                bean.setParent(categoryId,parentId);
            }
            catch(Throwable invokeError)
            {
                throwable = invokeError;
            }
            finally
            {
                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                retry = super.__WL_postInvokeTxRetry(invocationwrapper,throwable);
            }
            catch(Throwable retryError)
            {
                retry = false;
                throwable = retryError;
            }
        } while(retry);
        try
        {
            super.__WL_postInvokeCleanup(invocationwrapper,throwable);
        }
        catch(Exception exception)
        {
            if(exception instanceof EJBException)
                throw (EJBException)exception;
            if(exception instanceof CMSException)
                throw (CMSException)exception;
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.TaxonomyAuth.setParent():" + EOL + StackTraceUtils.throwable2StackTrace(exception),exception);
        }
    }
    /**
     * ObjectId-and-flag restoreSnapshot; restoreSnapshot(id, true) gives {id, Boolean.TRUE}.
     */
    public void restoreSnapshot(ObjectId snapshotId,boolean force)
        throws CMSException
    {
        Throwable throwable = null;MethodDescriptor methoddescriptor;EJBContextHandler ejbcontexthandler;InvocationWrapper invocationwrapper;
        methoddescriptor = md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectIdb;
        ejbcontexthandler = new EJBContextHandler(methoddescriptor,new Object[] { snapshotId,new Boolean(force) });
        invocationwrapper = super.__WL_preInvoke(methoddescriptor,ejbcontexthandler);

        boolean retry;

        do {
            Taxonomy_6uvo0m_Intf bean = (Taxonomy_6uvo0m_Intf)invocationwrapper.getBean();
            int methodState = bean.__WL_getMethodState();
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                bean.restoreSnapshot(snapshotId,force);
            }
            catch(Throwable invokeError)
            {
                throwable = invokeError;
            }
            finally
            {
                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                retry = super.__WL_postInvokeTxRetry(invocationwrapper,throwable);
            }
            catch(Throwable retryError)
            {
                retry = false;
                throwable = retryError;
            }
        } while(retry);
        try
        {
            super.__WL_postInvokeCleanup(invocationwrapper,throwable);
        }
        catch(Exception exception)
        {
            if(exception instanceof EJBException)
                throw (EJBException)exception;
            if(exception instanceof CMSException)
                throw (CMSException)exception;
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.TaxonomyAuth.restoreSnapshot():" + EOL + StackTraceUtils.throwable2StackTrace(exception),exception);
        }
    }
    /**
     * Even this parameterless getter goes through the whole protocol rather than reading a field,
     * so it uses the bean, the method-state change and the retry check like every other business
     * method.
     */
    public ObjectId getId()
        throws CMSException
    {
        Throwable throwable = null;MethodDescriptor methoddescriptor;EJBContextHandler ejbcontexthandler;ObjectId id=null;InvocationWrapper invocationwrapper;
        methoddescriptor = md_eo_getId;
        ejbcontexthandler = new EJBContextHandler(methoddescriptor,new Object[0]);
        invocationwrapper = super.__WL_preInvoke(methoddescriptor,ejbcontexthandler);

        boolean retry;

        do {
            Taxonomy_6uvo0m_Intf bean = (Taxonomy_6uvo0m_Intf)invocationwrapper.getBean();
            int methodState = bean.__WL_getMethodState();
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                id = bean.getId();
            }
            catch(Throwable invokeError)
            {
                throwable = invokeError;
            }
            finally
            {
                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                retry = super.__WL_postInvokeTxRetry(invocationwrapper,throwable);
            }
            catch(Throwable retryError)
            {
                retry = false;
                throwable = retryError;
            }
        } while(retry);
        try
        {
            super.__WL_postInvokeCleanup(invocationwrapper,throwable);
        }
        catch(Exception exception)
        {
            if(exception instanceof EJBException)
                throw (EJBException)exception;
            if(exception instanceof CMSException)
                throw (CMSException)exception;
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.TaxonomyAuth.getId():" + EOL + StackTraceUtils.throwable2StackTrace(exception),exception);
        }
        return id;
    }
    /**
     * addCategory with a parent id and a name but no description; its descriptor field ends in
     * ObjectIdS.
     */
    public ObjectId addCategory(ObjectId parentId,String name)
        throws CMSException
    {
        Throwable throwable = null;MethodDescriptor methoddescriptor;EJBContextHandler ejbcontexthandler;ObjectId categoryId=null;InvocationWrapper invocationwrapper;
        methoddescriptor = md_eo_addCategory_com_garderen_cms_client_common_ObjectIdS;
        ejbcontexthandler = new EJBContextHandler(methoddescriptor,new Object[] { parentId,name });
        invocationwrapper = super.__WL_preInvoke(methoddescriptor,ejbcontexthandler);

        boolean retry;

        do {
            Taxonomy_6uvo0m_Intf bean = (Taxonomy_6uvo0m_Intf)invocationwrapper.getBean();
            int methodState = bean.__WL_getMethodState();
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                categoryId = bean.addCategory(parentId,name);
            }
            catch(Throwable invokeError)
            {
                throwable = invokeError;
            }
            finally
            {
                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                retry = super.__WL_postInvokeTxRetry(invocationwrapper,throwable);
            }
            catch(Throwable retryError)
            {
                retry = false;
                throwable = retryError;
            }
        } while(retry);
        try
        {
            super.__WL_postInvokeCleanup(invocationwrapper,throwable);
        }
        catch(Exception exception)
        {
            if(exception instanceof EJBException)
                throw (EJBException)exception;
            if(exception instanceof CMSException)
                throw (CMSException)exception;
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.TaxonomyAuth.addCategory():" + EOL + StackTraceUtils.throwable2StackTrace(exception),exception);
        }
        return categoryId;
    }
    /**
     * Single-argument addCategory by name only, read through md_eo_addCategory_S; it is the
     * shortest of the four addCategory overloads.
     */
    public ObjectId addCategory(String name)
        throws CMSException
    {
        Throwable throwable = null;MethodDescriptor methoddescriptor;EJBContextHandler ejbcontexthandler;ObjectId categoryId=null;InvocationWrapper invocationwrapper;
        methoddescriptor = md_eo_addCategory_S;
        ejbcontexthandler = new EJBContextHandler(methoddescriptor,new Object[] { name });
        invocationwrapper = super.__WL_preInvoke(methoddescriptor,ejbcontexthandler);

        boolean retry;

        do {
            Taxonomy_6uvo0m_Intf bean = (Taxonomy_6uvo0m_Intf)invocationwrapper.getBean();
            int methodState = bean.__WL_getMethodState();
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                categoryId = bean.addCategory(name);
            }
            catch(Throwable invokeError)
            {
                throwable = invokeError;
            }
            finally
            {
                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                retry = super.__WL_postInvokeTxRetry(invocationwrapper,throwable);
            }
            catch(Throwable retryError)
            {
                retry = false;
                throwable = retryError;
            }
        } while(retry);
        try
        {
            super.__WL_postInvokeCleanup(invocationwrapper,throwable);
        }
        catch(Exception exception)
        {
            if(exception instanceof EJBException)
                throw (EJBException)exception;
            if(exception instanceof CMSException)
                throw (CMSException)exception;
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.TaxonomyAuth.addCategory():" + EOL + StackTraceUtils.throwable2StackTrace(exception),exception);
        }
        return categoryId;
    }
    /**
     * Parameterless counterpart of getCapabilitiesForUser; it passes no user name, so the context
     * array is empty.
     */
    public Capability[] getCapabilitiesForCurrentUser()
        throws CMSException
    {
        Throwable throwable = null;MethodDescriptor methoddescriptor;EJBContextHandler ejbcontexthandler;Capability[] capabilities=null;InvocationWrapper invocationwrapper;
        methoddescriptor = md_eo_getCapabilitiesForCurrentUser;
        ejbcontexthandler = new EJBContextHandler(methoddescriptor,new Object[0]);
        invocationwrapper = super.__WL_preInvoke(methoddescriptor,ejbcontexthandler);

        boolean retry;

        do {
            Taxonomy_6uvo0m_Intf bean = (Taxonomy_6uvo0m_Intf)invocationwrapper.getBean();
            int methodState = bean.__WL_getMethodState();
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                capabilities = bean.getCapabilitiesForCurrentUser();
            }
            catch(Throwable invokeError)
            {
                throwable = invokeError;
            }
            finally
            {
                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                retry = super.__WL_postInvokeTxRetry(invocationwrapper,throwable);
            }
            catch(Throwable retryError)
            {
                retry = false;
                throwable = retryError;
            }
        } while(retry);
        try
        {
            super.__WL_postInvokeCleanup(invocationwrapper,throwable);
        }
        catch(Exception exception)
        {
            if(exception instanceof EJBException)
                throw (EJBException)exception;
            if(exception instanceof CMSException)
                throw (CMSException)exception;
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.TaxonomyAuth.getCapabilitiesForCurrentUser():" + EOL + StackTraceUtils.throwable2StackTrace(exception),exception);
        }
        return capabilities;
    }
    /**
     * Void setter with the id first and the name second; setCategoryName(id, "Sport") gives {id,
     * "Sport"}.
     */
    public void setCategoryName(ObjectId categoryId,String name)
        throws CMSException
    {
        Throwable throwable = null;MethodDescriptor methoddescriptor;EJBContextHandler ejbcontexthandler;InvocationWrapper invocationwrapper;
        methoddescriptor = md_eo_setCategoryName_com_garderen_cms_client_common_ObjectIdS;
        ejbcontexthandler = new EJBContextHandler(methoddescriptor,new Object[] { categoryId,name });
        invocationwrapper = super.__WL_preInvoke(methoddescriptor,ejbcontexthandler);

        boolean retry;

        do {
            Taxonomy_6uvo0m_Intf bean = (Taxonomy_6uvo0m_Intf)invocationwrapper.getBean();
            int methodState = bean.__WL_getMethodState();
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                bean.setCategoryName(categoryId,name);
            }
            catch(Throwable invokeError)
            {
                throwable = invokeError;
            }
            finally
            {
                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                retry = super.__WL_postInvokeTxRetry(invocationwrapper,throwable);
            }
            catch(Throwable retryError)
            {
                retry = false;
                throwable = retryError;
            }
        } while(retry);
        try
        {
            super.__WL_postInvokeCleanup(invocationwrapper,throwable);
        }
        catch(Exception exception)
        {
            if(exception instanceof EJBException)
                throw (EJBException)exception;
            if(exception instanceof CMSException)
                throw (CMSException)exception;
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.TaxonomyAuth.setCategoryName():" + EOL + StackTraceUtils.throwable2StackTrace(exception),exception);
        }
    }
    /**
     * Delegates removal to the superclass with md_eo_remove; unlike the business remove(boolean),
     * it sets up no context handler, retry loop or method state here.
     */
    public void remove()
        throws RemoveException
    {
        super.remove(md_eo_remove);
    }

    /**
     * Returns whatever the superclass returns for md_eo_getEJBLocalHome, with no retry loop or
     * argument array.
     */
    public EJBLocalHome getEJBLocalHome()
        throws EJBException
    {
        return super.getEJBLocalHome(md_eo_getEJBLocalHome);
    }

    /**
     * Same direct delegation as getEJBLocalHome, using md_eo_getLocalHandle.
     */
    public LocalHandle getLocalHandle()
        throws EJBException
    {
        return super.getLocalHandle(md_eo_getLocalHandle);
    }

    /**
     * The primary key comes from the superclass call, typed only as Object; callers must cast it
     * themselves.
     */
    public Object getPrimaryKey()
        throws EJBException
    {
        return super.getPrimaryKey(md_eo_getPrimaryKey);
    }

    /**
     * The parameter is written as javax.ejb.EJBLocalObject because the import of
     * weblogic.ejb.EJBLocalObject takes the simple name; the comparison itself is left to the
     * superclass.
     */
    public boolean isIdentical(javax.ejb.EJBLocalObject ejblocalobject)
        throws EJBException
    {
        return super.isIdentical(md_eo_isIdentical_javax_ejb_EJBLocalObject,ejblocalobject);
    }

    /**
     * Java serialization calls this private hook, so any attempt to write this object with an
     * ObjectOutputStream ends in an unchecked EJBException, even though the class implements
     * Serializable.
     */
    private void writeObject(ObjectOutputStream objectoutputstream)
        throws IOException
    {
        throw new EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
    }

    /**
     * The matching read hook fails the same way, so no copy of this object can be rebuilt by
     * deserialization either.
     */
    private void readObject(ObjectInputStream objectinputstream)
        throws IOException, ClassNotFoundException
    {
        throw new EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
    }

    /**
     * Overrides only to call the superclass version and adds no behaviour, leaving all handling to
     * the superclass.
     */
    @Override
    public void operationsComplete()
    {
        super.operationsComplete();
    }
}
