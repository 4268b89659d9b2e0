package com.garderen.cms.client.ejb;
import com.garderen.cms.client.common.BulkRequest;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ICMSObjectTypeListProvider;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.ArrayUtil;
import com.garderen.util.IHomeFactoryUser;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.rmi.RemoteException;

/**
 * Client-side wrapper that logs each call and forwards it to the ICMSOps bean. Failures are
 * rethrown as CMSException, RemoteException or an unchecked throwable. Bulk operations split their
 * object id arrays into chunks through BulkManager.
 */
public class CMSBase implements IHomeFactoryUser,
                                Serializable,
                                ICMSObjectTypeListProvider {
    /**
     * Static, so it belongs to the class and is not part of the serialized state.
     */
    private static final ContextLogger logger = LoggingManager
            .getContextLogger(CMSBase.class);

    /**
     * Transient, so it is null after deserialization and is never written with a serialized copy.
     * Calls reach it through getBean(), never through the field directly.
     */
    protected transient ICMSOps _bean;

    // ============================================================
    // canModifyTaxonomyAssociations
    // ============================================================
    /**
     * Returns whether the taxonomy associations of the object can be modified.
     */
    public boolean canModifyTaxonomyAssociations(ObjectId objId)
            throws CMSException, RemoteException {
        // The isDebugEnabled guard avoids building the message string when debug logging is off.
        if (CMSBase.logger.isDebugEnabled()) {
            CMSBase.logger
                    .debug("canModifyTaxonomyAssociations(objId=" + objId + ")");
        }
        try {
            // A single call with no chunking; objId goes to the bean unchecked, even when null.
            boolean result = this.getBean().canModifyTaxonomyAssociations(objId);
            if (CMSBase.logger.isDebugEnabled()) {
                CMSBase.logger.debug(
                        "canModifyTaxonomyAssociations returns: " + result);
            }
            return result;
        } catch (Throwable t) {
            if (CMSBase.logger.isDebugEnabled()) {
                CMSBase.logger.debug(this, t);
            }
            // The unwrapped cause is tested before t itself. A RemoteException or CMSException
            // wrapped inside another throwable therefore still reaches the caller as the checked
            // type this method declares.
            Throwable cause = VgnException.getCause(t);
            if (cause instanceof RemoteException) {
                // The bean reference is dropped on a remote failure so this object does not keep
                // the reference whose call just failed. Every catch block in this class does the
                // same.
                _bean = null;
                throw (RemoteException) cause;
            } else if (cause instanceof CMSException) {
                throw (CMSException) cause;
            }
            // Reached only after the two checked types are ruled out. An Error or RuntimeException
            // thrown directly is rethrown as it is, ahead of its cause, so its own type and stack
            // trace are kept.
            if (t instanceof Error) {
                throw (Error) t;
            } else if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            } else if (cause instanceof Error) {
                throw (Error) cause;
            } else if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            } else {
                // Reached when the cause is a checked exception other than RemoteException or
                // CMSException. Only its message goes into the new RuntimeException; the original
                // type and stack trace are not attached.
                throw new RuntimeException(cause.getMessage());
            }
        }
    }

    // ============================================================
    // addTaxonomyAssociationsBulk
    // ============================================================
    /**
     * Called by BulkManager through reflection; forwards one chunk to the bean.
     */
    protected void addTaxonomyAssociationsBulk(ObjectId[] objIds,
            String[] paths,
            ObjectId taxId,
            String label) throws CMSException, RemoteException {
        // Logs under the public name addTaxonomyAssociations, so each chunk call shows up in debug
        // output with the same name as the outer call.
        if (CMSBase.logger.isDebugEnabled()) {
            CMSBase.logger.debug("addTaxonomyAssociations(objIds="
                    + ArrayUtil.toString(objIds, 1) + ", paths="
                    + ArrayUtil.toString(paths, 1) + ", taxId=" + taxId
                    + ", label=" + label + ")");
        }
        try {
            // objIds here holds one chunk from BulkManager, not necessarily the caller's whole
            // array.
            this.getBean().addTaxonomyAssociations(objIds, paths, taxId, label);
            if (CMSBase.logger.isDebugEnabled()) {
                CMSBase.logger.debug("addTaxonomyAssociations returns: void");
            }
            return;
        } catch (Throwable t) {
            if (CMSBase.logger.isDebugEnabled()) {
                CMSBase.logger.debug(this, t);
            }
            Throwable cause = VgnException.getCause(t);
            if (cause instanceof RemoteException) {
                _bean = null;
                throw (RemoteException) cause;
            } else if (cause instanceof CMSException) {
                throw (CMSException) cause;
            }
            if (t instanceof Error) {
                throw (Error) t;
            } else if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            } else if (cause instanceof Error) {
                throw (Error) cause;
            } else if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            } else {
                throw new RuntimeException(cause.getMessage());
            }
        }
    }

    // Long-form addTaxonomyAssociations method
    public void addTaxonomyAssociations(ObjectId[] objIds,
            String[] paths,
            ObjectId taxId,
            String label,
            BulkRequest req) throws CMSException, RemoteException {
        if (CMSBase.logger.isDebugEnabled()) {
            CMSBase.logger.debug("addTaxonomyAssociations(objIds="
                    + ArrayUtil.toString(objIds, 1) + ", paths="
                    + ArrayUtil.toString(paths, 1) + ", taxId=" + taxId
                    + ", label=" + label + ")");
        }
        if (CMSBase.logger.isDebugEnabled()) {
            CMSBase.logger.debug("   req=" + req);
        }
        // Check for illegal null parameters for non-primitive types
        if (objIds == null) {
            // Only null is rejected. An empty objIds array passes this check and goes to
            // BulkManager as it is. taxId and label are never checked and may be null.
            MsgObject mo = CEJBMsg.getMsgObject(
                    "1",
                    "objIds");
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
        }
        if (paths == null) {
            MsgObject mo = CEJBMsg.getMsgObject(
                    "1",
                    "paths");
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
        }
        // Look up the bulk method by reflection for BulkManager
        Method method = null;
        try {
            Class[] classArray = new Class[4];
            classArray[0] = ObjectId[].class;
            classArray[1] = String[].class;
            classArray[2] = ObjectId.class;
            classArray[3] = String.class;
            // The bulk method is looked up by name and exact parameter list. Renaming
            // addTaxonomyAssociationsBulk or changing its parameter types still compiles, but then
            // fails here at run time with a CMSException. The lookup is on CMSBase.class, so the
            // method must stay declared in this class. getDeclaredMethod finds it even though it
            // is protected.
            method = CMSBase.class.getDeclaredMethod(
                    "addTaxonomyAssociationsBulk", classArray);
        } catch (Exception ex) {
            // A failed lookup is reported as a CMSException carrying the method name, with the
            // reflection exception attached.
            MsgObject mo = CEJBMsg.getMsgObject(
                    "2",
                    "addTaxonomyAssociationsBulk");
            throw CMSException.getOne(this, mo, ex);
        }
        Object[] argArray = new Object[4];
        argArray[0] = objIds;
        argArray[1] = paths;
        argArray[2] = taxId;
        argArray[3] = label;
        // Each flag lines up with the argument at the same index in argArray. Only objIds is
        // marked, so it is the array that gets split into chunks. paths, taxId and label go
        // unchanged into every call of addTaxonomyAssociationsBulk. For example, ten object ids
        // split into two chunks give two calls of five ids each, and both calls get the full paths
        // array.
        boolean[] chunkArgArray = new boolean[4];
        chunkArgArray[0] = true;
        chunkArgArray[1] = false;
        chunkArgArray[2] = false;
        chunkArgArray[3] = false;
        // argArray, chunkArgArray and the looked-up method must agree in length and order, or the
        // reflective call cannot match addTaxonomyAssociationsBulk.
        BulkManager mgr = new BulkManager(
                this,
                method,
                argArray,
                chunkArgArray,
                req,
                null);
        mgr.execute();
        if (CMSBase.logger.isDebugEnabled()) {
            CMSBase.logger.debug("addTaxonomyAssociations returns: void");
        }
    }

    // Short-form addTaxonomyAssociations method
    public void addTaxonomyAssociations(ObjectId[] objIds,
            String[] paths,
            ObjectId taxId,
            String label) throws CMSException, RemoteException {
        // A new default BulkRequest is used, so these callers get whatever chunking its defaults
        // give.
        BulkRequest req = new BulkRequest();
        this.addTaxonomyAssociations(objIds, paths, taxId, label, req);
    }

    // ============================================================
    // removeTaxonomyAssociationsBulk
    // ============================================================
    /**
     * Called by BulkManager through reflection; forwards one chunk to the bean.
     */
    protected void removeTaxonomyAssociationsBulk(ObjectId[] objIds,
            String[] paths,
            ObjectId taxId,
            String label) throws CMSException, RemoteException {
        if (CMSBase.logger.isDebugEnabled()) {
            // Logs under the public name removeTaxonomyAssociations, the same as the outer call.
            CMSBase.logger.debug("removeTaxonomyAssociations(objIds="
                    + ArrayUtil.toString(objIds, 1) + ", paths="
                    + ArrayUtil.toString(paths, 1) + ", taxId=" + taxId
                    + ", label=" + label + ")");
        }
        try {
            this.getBean().removeTaxonomyAssociations(objIds, paths, taxId,
                    label);
            if (CMSBase.logger.isDebugEnabled()) {
                CMSBase.logger.debug("removeTaxonomyAssociations returns: void");
            }
            return;
        } catch (Throwable t) {
            if (CMSBase.logger.isDebugEnabled()) {
                CMSBase.logger.debug(this, t);
            }
            // Same unwrapping order as in canModifyTaxonomyAssociations: the checked causes first,
            // then t, then its cause.
            Throwable cause = VgnException.getCause(t);
            if (cause instanceof RemoteException) {
                _bean = null;
                throw (RemoteException) cause;
            } else if (cause instanceof CMSException) {
                throw (CMSException) cause;
            }
            if (t instanceof Error) {
                throw (Error) t;
            } else if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            } else if (cause instanceof Error) {
                throw (Error) cause;
            } else if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            } else {
                throw new RuntimeException(cause.getMessage());
            }
        }
    }

    // Long-form removeTaxonomyAssociations method
    public void removeTaxonomyAssociations(ObjectId[] objIds,
            String[] paths,
            ObjectId taxId,
            String label,
            BulkRequest req) throws CMSException, RemoteException {
        if (CMSBase.logger.isDebugEnabled()) {
            CMSBase.logger.debug("removeTaxonomyAssociations(objIds="
                    + ArrayUtil.toString(objIds, 1) + ", paths="
                    + ArrayUtil.toString(paths, 1) + ", taxId=" + taxId
                    + ", label=" + label + ")");
        }
        if (CMSBase.logger.isDebugEnabled()) {
            CMSBase.logger.debug("   req=" + req);
        }
        // Check for illegal null parameters for non-primitive types
        if (objIds == null) {
            // Only null is rejected; empty arrays and null taxId or label pass through.
            MsgObject mo = CEJBMsg.getMsgObject(
                    "1",
                    "objIds");
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
        }
        if (paths == null) {
            MsgObject mo = CEJBMsg.getMsgObject(
                    "1",
                    "paths");
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
        }
        // Look up the bulk method by reflection for BulkManager
        Method method = null;
        try {
            Class[] classArray = new Class[4];
            classArray[0] = ObjectId[].class;
            classArray[1] = String[].class;
            classArray[2] = ObjectId.class;
            classArray[3] = String.class;
            // The name and parameter types must match removeTaxonomyAssociationsBulk exactly, or
            // this fails at run time rather than at compile time.
            method = CMSBase.class.getDeclaredMethod(
                    "removeTaxonomyAssociationsBulk", classArray);
        } catch (Exception ex) {
            MsgObject mo = CEJBMsg.getMsgObject(
                    "2",
                    "removeTaxonomyAssociationsBulk");
            throw CMSException.getOne(this, mo, ex);
        }
        Object[] argArray = new Object[4];
        argArray[0] = objIds;
        argArray[1] = paths;
        argArray[2] = taxId;
        argArray[3] = label;
        // Same flag layout as in addTaxonomyAssociations. Only objIds at index 0 is split; the
        // other three arguments are passed whole to each chunk call.
        boolean[] chunkArgArray = new boolean[4];
        chunkArgArray[0] = true;
        chunkArgArray[1] = false;
        chunkArgArray[2] = false;
        chunkArgArray[3] = false;
        BulkManager mgr = new BulkManager(
                this,
                method,
                argArray,
                chunkArgArray,
                req,
                null);
        mgr.execute();
        if (CMSBase.logger.isDebugEnabled()) {
            CMSBase.logger.debug("removeTaxonomyAssociations returns: void");
        }
    }

    // Short-form removeTaxonomyAssociations method
    public void removeTaxonomyAssociations(ObjectId[] objIds,
            String[] paths,
            ObjectId taxId,
            String label) throws CMSException, RemoteException {
        // A new default BulkRequest is used for the short form.
        BulkRequest req = new BulkRequest();
        this.removeTaxonomyAssociations(objIds, paths, taxId, label, req);
    }
    
    // ============================================================
    // removeAllTaxonomyAssociationsBulk
    // ============================================================
    /**
     * Called by BulkManager through reflection; forwards one chunk to the bean.
     */
    protected void removeAllTaxonomyAssociationsBulk(ObjectId[] objIds)
            throws CMSException, RemoteException {
        if (CMSBase.logger.isDebugEnabled()) {
            // Logs under the public name, so chunk calls and the outer call read alike in debug
            // output.
            CMSBase.logger.debug("removeAllTaxonomyAssociations(objIds="
                    + ArrayUtil.toString(objIds, 1) + ")");
        }
        try {
            this.getBean().removeAllTaxonomyAssociations(objIds);
            if (CMSBase.logger.isDebugEnabled()) {
                CMSBase.logger.debug("removeAllTaxonomyAssociations returns: void");
            }
            return;
        } catch (Throwable t) {
            if (CMSBase.logger.isDebugEnabled()) {
                CMSBase.logger.debug(this, t);
            }
            Throwable cause = VgnException.getCause(t);
            if (cause instanceof RemoteException) {
                _bean = null;
                throw (RemoteException) cause;
            } else if (cause instanceof CMSException) {
                throw (CMSException) cause;
            }
            if (t instanceof Error) {
                throw (Error) t;
            } else if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            } else if (cause instanceof Error) {
                throw (Error) cause;
            } else if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            } else {
                throw new RuntimeException(cause.getMessage());
            }
        }
    }

    // Long-form removeAllTaxonomyAssociations method
    public void removeAllTaxonomyAssociations(ObjectId[] objIds,
            BulkRequest req) throws CMSException, RemoteException {
        if (CMSBase.logger.isDebugEnabled()) {
            CMSBase.logger.debug("removeAllTaxonomyAssociations(objIds="
                    + ArrayUtil.toString(objIds, 1) + ")");
        }
        if (CMSBase.logger.isDebugEnabled()) {
            CMSBase.logger.debug("   req=" + req);
        }
        // Check for illegal null parameters for non-primitive types
        if (objIds == null) {
            // Only null is rejected; an empty objIds array is passed on.
            MsgObject mo = CEJBMsg.getMsgObject(
                    "1",
                    "objIds");
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
        }
        // Look up the bulk method by reflection for BulkManager
        Method method = null;
        try {
            Class[] classArray = new Class[1];
            classArray[0] = ObjectId[].class;
            // The one-element parameter list must match removeAllTaxonomyAssociationsBulk's
            // signature exactly.
            method = CMSBase.class.getDeclaredMethod(
                    "removeAllTaxonomyAssociationsBulk", classArray);
        } catch (Exception ex) {
            MsgObject mo = CEJBMsg.getMsgObject(
                    "2",
                    "removeAllTaxonomyAssociationsBulk");
            throw CMSException.getOne(this, mo, ex);
        }
        Object[] argArray = new Object[1];
        argArray[0] = objIds;
        // The only argument is also the one that is chunked, so each
        // removeAllTaxonomyAssociationsBulk call sees only part of objIds.
        boolean[] chunkArgArray = new boolean[1];
        chunkArgArray[0] = true;
        BulkManager mgr = new BulkManager(
                this,
                method,
                argArray,
                chunkArgArray,
                req,
                null);
        mgr.execute();
        if (CMSBase.logger.isDebugEnabled()) {
            CMSBase.logger.debug("removeAllTaxonomyAssociations returns: void");
        }
    }

    // Short-form removeAllTaxonomyAssociations method
    public void removeAllTaxonomyAssociations(ObjectId[] objIds)
            throws CMSException, RemoteException {
        // A new default BulkRequest is used for the short form.
        BulkRequest req = new BulkRequest();
        this.removeAllTaxonomyAssociations(objIds, req);
    }
    

    /**
     * Returns the parent category of a category
     * @param taxId - Id of the taxonomy
     * @param categoryId - Id of the category
     * @return - the id of the parent category
     * @throws CMSException  - CMSException
     * @throws RemoteException  - RemoteException
     */
    public ObjectId getParentCategory(ObjectId taxId, ObjectId categoryId)
            throws CMSException, RemoteException {
        if (CMSBase.logger.isDebugEnabled()) {
            CMSBase.logger.debug("getParentCategory(taxId=" + taxId
                    + ", categoryId=" + categoryId + ")");
        }
        try {
            // The taxonomy is given explicitly here. The one-argument overload below leaves it out
            // and calls the bean's one-argument form.
            ObjectId result =
                    this.getBean().getParentCategory(taxId, categoryId);
            if (CMSBase.logger.isDebugEnabled()) {
                CMSBase.logger.debug("getParentCategory returns: " + result);
            }
            return result;
        } catch (Throwable t) {
            if (CMSBase.logger.isDebugEnabled()) {
                CMSBase.logger.debug(this, t);
            }
            // Same unwrapping order as the other delegating methods: the checked causes first,
            // then t, then its cause.
            Throwable cause = VgnException.getCause(t);
            if (cause instanceof RemoteException) {
                _bean = null;
                throw (RemoteException) cause;
            } else if (cause instanceof CMSException) {
                throw (CMSException) cause;
            }
            if (t instanceof Error) {
                throw (Error) t;
            } else if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            } else if (cause instanceof Error) {
                throw (Error) cause;
            } else if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            } else {
                throw new RuntimeException(cause.getMessage());
            }
        }
    }

    /**
     * Get the parent category of a category
     * @param categoryId - Id of the category
     * @return - the id of the parent category
     * @throws CMSException  - CMSException
     * @throws RemoteException  - RemoteException
     */
    public ObjectId getParentCategory(ObjectId categoryId)
            throws CMSException, RemoteException {
        if (CMSBase.logger.isDebugEnabled()) {
            CMSBase.logger.debug("getParentCategory(" + "categoryId="
                    + categoryId + ")");
        }
        try {
            // No taxonomy id is passed; the choice is left to the bean's one-argument
            // getParentCategory.
            ObjectId result = this.getBean().getParentCategory(categoryId);
            if (CMSBase.logger.isDebugEnabled()) {
                CMSBase.logger.debug("getParentCategory returns: " + result);
            }
            return result;
        } catch (Throwable t) {
            if (CMSBase.logger.isDebugEnabled()) {
                CMSBase.logger.debug(this, t);
            }
            Throwable cause = VgnException.getCause(t);
            if (cause instanceof RemoteException) {
                _bean = null;
                throw (RemoteException) cause;
            } else if (cause instanceof CMSException) {
                throw (CMSException) cause;
            }
            if (t instanceof Error) {
                throw (Error) t;
            } else if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            } else if (cause instanceof Error) {
                throw (Error) cause;
            } else if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            } else {
                throw new RuntimeException(cause.getMessage());
            }
        }
    }

    /**
     * Sets the parent category of a category
     * @param taxId - Id of the taxonomy
     * @param categoryId - Id of the category
     * @param parentId - Id of parent
     * @throws CMSException  - CMSException
     * @throws RemoteException  - RemoteException
     */
    public void setParentCategory(ObjectId taxId,
            ObjectId categoryId,
            ObjectId parentId) throws CMSException, RemoteException {
        if (CMSBase.logger.isDebugEnabled()) {
            CMSBase.logger.debug("setParentCategory(taxId=" + taxId
                    + ", categoryId=" + categoryId + ", parentId=" + parentId
                    + ")");
        }
        try {
            // taxId, categoryId and parentId go to the bean unchecked, even when null.
            this.getBean().setParentCategory(taxId, categoryId, parentId);
            if (CMSBase.logger.isDebugEnabled()) {
                CMSBase.logger.debug("setParentCategory returns: void");
            }
            return;
        } catch (Throwable t) {
            if (CMSBase.logger.isDebugEnabled()) {
                CMSBase.logger.debug(this, t);
            }
            Throwable cause = VgnException.getCause(t);
            if (cause instanceof RemoteException) {
                _bean = null;
                throw (RemoteException) cause;
            } else if (cause instanceof CMSException) {
                throw (CMSException) cause;
            }
            if (t instanceof Error) {
                throw (Error) t;
            } else if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            } else if (cause instanceof Error) {
                throw (Error) cause;
            } else if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            } else {
                throw new RuntimeException(cause.getMessage());
            }
        }
    }

    /**
     * Sets the parent category of a category
     * @param categoryId - Id of the category
     * @param parentId - Id of the parent
     * @throws CMSException  - CMSException
     * @throws RemoteException  - RemoteException
     */
    public void setParentCategory(ObjectId categoryId, ObjectId parentId)
            throws CMSException, RemoteException {
        if (CMSBase.logger.isDebugEnabled()) {
            CMSBase.logger.debug("setParentCategory(" + "categoryId="
                    + categoryId + ", parentId=" + parentId + ")");
        }
        try {
            // No taxonomy id is passed; the bean's two-argument setParentCategory is used.
            this.getBean().setParentCategory(categoryId, parentId);
            if (CMSBase.logger.isDebugEnabled()) {
                CMSBase.logger.debug("setParentCategory returns: void");
            }
            return;
        } catch (Throwable t) {
            if (CMSBase.logger.isDebugEnabled()) {
                CMSBase.logger.debug(this, t);
            }
            Throwable cause = VgnException.getCause(t);
            if (cause instanceof RemoteException) {
                _bean = null;
                throw (RemoteException) cause;
            } else if (cause instanceof CMSException) {
                throw (CMSException) cause;
            }
            if (t instanceof Error) {
                throw (Error) t;
            } else if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            } else if (cause instanceof Error) {
                throw (Error) cause;
            } else if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            } else {
                throw new RuntimeException(cause.getMessage());
            }
        }
    }

    /**
     * Sets the name of the category
     * @param taxId - Id of the taxonomy
     * @param categoryId - Id of the category
     * @param name - name of the category
     * @throws CMSException  - CMSException
     * @throws RemoteException  - RemoteException
     */
    public void setCategoryName(ObjectId taxId, ObjectId categoryId, String name)
            throws CMSException, RemoteException {
        if (CMSBase.logger.isDebugEnabled()) {
            CMSBase.logger.debug("setCategoryName(taxId=" + taxId
                    + ", categoryId=" + categoryId + ", name=" + name + ")");
        }
        try {
            // name is passed unchecked, so null or empty names reach the bean as they are.
            this.getBean().setCategoryName(taxId, categoryId, name);
            if (CMSBase.logger.isDebugEnabled()) {
                CMSBase.logger.debug("setCategoryName returns: void");
            }
            return;
        } catch (Throwable t) {
            if (CMSBase.logger.isDebugEnabled()) {
                CMSBase.logger.debug(this, t);
            }
            Throwable cause = VgnException.getCause(t);
            if (cause instanceof RemoteException) {
                _bean = null;
                throw (RemoteException) cause;
            } else if (cause instanceof CMSException) {
                throw (CMSException) cause;
            }
            if (t instanceof Error) {
                throw (Error) t;
            } else if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            } else if (cause instanceof Error) {
                throw (Error) cause;
            } else if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            } else {
                throw new RuntimeException(cause.getMessage());
            }
        }
    }

    /**
     * Sets the name of the category
     * @param categoryId - Id of the category
     * @param name - Name of the category
     * @throws CMSException  - CMSException
     * @throws RemoteException  - RemoteException
     */
    public void setCategoryName(ObjectId categoryId, String name)
            throws CMSException, RemoteException {
        if (CMSBase.logger.isDebugEnabled()) {
            CMSBase.logger.debug("setCategoryName(categoryId=" + categoryId
                    + ", name=" + name + ")");
        }
        try {
            // No taxonomy id is passed; the bean's two-argument setCategoryName is used.
            this.getBean().setCategoryName(categoryId, name);
            if (CMSBase.logger.isDebugEnabled()) {
                CMSBase.logger.debug("setCategoryName returns: void");
            }
            return;
        } catch (Throwable t) {
            if (CMSBase.logger.isDebugEnabled()) {
                CMSBase.logger.debug(this, t);
            }
            Throwable cause = VgnException.getCause(t);
            if (cause instanceof RemoteException) {
                _bean = null;
                throw (RemoteException) cause;
            } else if (cause instanceof CMSException) {
                throw (CMSException) cause;
            }
            if (t instanceof Error) {
                throw (Error) t;
            } else if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            } else if (cause instanceof Error) {
                throw (Error) cause;
            } else if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            } else {
                throw new RuntimeException(cause.getMessage());
            }
        }
    }

    /**
     * Sets the description for the category
     * @param taxId - Id of the taxonomy
     * @param categoryId - Id of the category
     * @param desc - description of the category
     * @throws CMSException  - CMSException
     * @throws RemoteException  - RemoteException
     */
    public void setCategoryDescription(ObjectId taxId,
            ObjectId categoryId,
            String desc) throws CMSException, RemoteException {
        if (CMSBase.logger.isDebugEnabled()) {
            CMSBase.logger.debug("setCategoryDescription(taxId=" + taxId
                    + ", categoryId=" + categoryId + ", desc=" + desc + ")");
        }
        try {
            // desc is passed unchecked, so null or empty descriptions reach the bean as they are.
            this.getBean().setCategoryDescription(taxId, categoryId, desc);
            if (CMSBase.logger.isDebugEnabled()) {
                CMSBase.logger.debug("setCategoryDescription returns: void");
            }
            return;
        } catch (Throwable t) {
            if (CMSBase.logger.isDebugEnabled()) {
                CMSBase.logger.debug(this, t);
            }
            Throwable cause = VgnException.getCause(t);
            if (cause instanceof RemoteException) {
                _bean = null;
                throw (RemoteException) cause;
            } else if (cause instanceof CMSException) {
                throw (CMSException) cause;
            }
            if (t instanceof Error) {
                throw (Error) t;
            } else if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            } else if (cause instanceof Error) {
                throw (Error) cause;
            } else if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            } else {
                throw new RuntimeException(cause.getMessage());
            }
        }
    }
}
