package com.garderen.cms.server.bm;

import com.garderen.authz.Capabilities;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.SnapshotType;
import com.garderen.cms.client.common.TaxonomyCategory;
import com.garderen.cms.client.common.TaxonomyId;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.TaxonomyData;
import com.garderen.cms.server.objdata.TaxonomyDb;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.sql.SQLException;
import java.util.Date;

/**
 * Business manager for one taxonomy and its category tree, and its own IDeployable. Each category
 * edit changes the TaxonomyData, records the change on a deployment op queued through AutoJobOps,
 * then stores the data. On any failure the transaction is marked rollback-only.
 */
public class TaxonomyBm extends ProjectItemBm implements IDeployable {

    private static final ContextLogger logger = LoggingManager.getContextLogger(TaxonomyBm.class);


    /**
     * Creates a new TaxonomyBm.
     */
    public static TaxonomyBm getInstance() {
        // Returns a fresh instance on every call. Nothing is shared or cached between callers.
        return new TaxonomyBm();
    }

    /**
     * Constructor
     */
    public TaxonomyBm() {
        // Each instance wraps its own new TaxonomyData, which myData() later casts back to that
        // type.
        super(TaxonomyDb.newDataObject());
    }

    /**
     * @see com.garderen.cms.server.bm.ProjectItemBm#create(Environ, com.garderen.cms.client.common.CMSObjectBundle)
     */
    @Override
    public ObjectId create(final Environ env, final CMSObjectBundle bundle)
            throws CMSException {

        // The guard keeps the trace string from being built when tracing is off.
        if (logger.isTraceEnabled()) {
            logger.trace("create(bundle=" + bundle + ")");
        }

        // The check runs before super.create, so a caller without CREATE_TAXONOMY causes no data
        // to be created.
        AuthUtil.checkCapability(this, env, Capabilities.CREATE_TAXONOMY);

        // super.create must run first. The create op below is then built for an object that
        // already exists, and myData().getId() has a value to return.
        super.create(env, bundle);

        try {
            IDeploymentOp op = new TaxonomyCreateDepOp(env, getIDeployable());

            AutoJobOps.create(env, op);

            return TaxonomyId.getOne(myData().getId());
        } catch (CMSException ex) {
            env.setRollbackOnly();
            throw ex;
        } catch (Exception ex) {
            env.setRollbackOnly();
            MsgObject mo = SBmMsg.getMsgObject("264");
            throw CmsEx(mo, ex);
        }
    }

    /**
     * @see com.garderen.cms.server.bm.BaseBm#existsInDb(Environ, com.garderen.cms.client.common.ObjectId)
     */
    @Override
    protected boolean existsInDb(final Environ env, final ObjectId id)
            throws SQLException {
        return TaxonomyDb.exists(env, id);
    }

    /**
     * @see com.garderen.cms.server.bm.ItemBm#findIdByProjectPathInDb(Environ, String)
     */
    @Override
    public ObjectId findIdByProjectPathInDb(final Environ env, final String path)
            throws SQLException, CMSException {        
        // Wrapped as a TaxonomyId, like every id this class returns.
        return TaxonomyId.getOne(TaxonomyDb.findIdByProjectPath(env, path));
    }

    // Category Related Operations

    /**
     * Get the parent for a Category.
     * @param env Environ
     * @param categoryId the categoryId to look up
     * @return the parent categoryId
     * @throws CMSException
     */
    public ObjectId getParent(final Environ env, final ObjectId categoryId)
            throws CMSException {

        if (logger.isTraceEnabled()) {
            logger.trace("getParent(categoryId=" + categoryId + ")");
        }

        try {
            return myData().getParent(env, categoryId);
        } catch (Exception ex) {
            // Every category method fails the same way. The message is built inside try so that
            // the finally still marks the transaction rollback-only even when getCatStr or
            // getTaxStr throws. In that case their exception propagates in place of ex. Even this
            // read-only call dooms the transaction on failure.
            MsgObject mo = null;
            try {
                mo = SBmMsg.getMsgObject("175",
                                         myData().getCatStr(env, categoryId),
                                         myData().getTaxStr(env, null));

            } finally {
                env.setRollbackOnly();
            }
            throw CmsEx(mo, ex);
        }
    }

    /**
     * Move a Category to a new Parent.
     * @param env Environ
     * @param categoryId the id of the Category that is to be moved
     * @param parentId the new Parent Id for the Category
     * @throws CMSException
     */
    public void setParent(final Environ env, final ObjectId categoryId,
            final ObjectId parentId) throws CMSException {

        if (logger.isTraceEnabled()) {
            logger.trace("setParent(categoryId=" + categoryId + ", parentId="
                         + parentId + ")");
        }

        try {
            TaxonomyUpdateDepOp op;
            // The steps run in a fixed order: create the op, change the category, record the
            // change on the op, queue the job, and store last. If any step throws, the later steps
            // are skipped and the transaction is marked rollback-only.
            op = new TaxonomyUpdateDepOp(env, getIDeployable());

            myData().setParent(env, categoryId, parentId);
            op.addCatSetParentOp(categoryId, parentId);
            AutoJobOps.update(env, op);
            // Store runs only after the job is queued, so a failed queue leaves the changed data
            // unstored.
            myData().store(env);
        } catch (Exception ex) {
            MsgObject mo = null;
            try {
                mo = SBmMsg.getMsgObject("176",
                                         myData().getCatStr(env, categoryId),
                                         myData().getCatStr(env, parentId),
                                         myData().getTaxStr(env, null));
            } finally {
                env.setRollbackOnly();
            }
            throw CmsEx(mo, ex);
        }
    }

    /**
     * Change the Category Name for a Category.
     * @param env Environ
     * @param categoryId the id of the Category that is to be renamed
     * @param name the new name for the Category
     * @throws CMSException
     */
    public void setCategoryName(final Environ env, final ObjectId categoryId,
            final String name) throws CMSException {

        if (logger.isTraceEnabled()) {
            logger.trace("setCategoryName(categoryId=" + categoryId
                         + ", name=" + name + ")");
        }

        try {
            TaxonomyUpdateDepOp op;
            op = new TaxonomyUpdateDepOp(env, getIDeployable());

            myData().setCategoryName(env, categoryId, name);
            // The new name is recorded on the op only after the data layer has accepted the
            // rename.
            op.addCatSetNameOp(categoryId, name);
            AutoJobOps.update(env, op);
            myData().store(env);
        } catch (Exception ex) {
            MsgObject mo = null;
            try {
                mo = SBmMsg.getMsgObject("270",
                                         myData().getCatStr(env, categoryId),
                                         name,
                                         myData().getTaxStr(env, null));
            } finally {
                env.setRollbackOnly();
            }
            throw CmsEx(mo, ex);
        }
    }

    /**
     * Change the Category Description for a Category.
     * @param env Environ
     * @param categoryId the id of the Category that is to be re-described
     * @param desc the new description for the Category
     * @throws CMSException
     */
    public void setCategoryDescription(final Environ env,
            final ObjectId categoryId,
            final String desc) throws CMSException {

        if (logger.isTraceEnabled()) {
            logger.trace("setCategoryDescription(categoryId=" + categoryId
                         + ", desc=" + desc + ")");
        }

        try {
            // Unlike name and parent changes, no deployment op is created or queued here. Only the
            // stored data changes.
            myData().setCategoryDescription(env, categoryId, desc);
            myData().store(env);
        } catch (Exception ex) {
            MsgObject mo = null;
            try {
                mo = SBmMsg.getMsgObject("326",
                                         myData().getCatStr(env, categoryId),
                                         desc,
                                         myData().getTaxStr(env, null));
            } finally {
                env.setRollbackOnly();
            }
            throw CmsEx(mo, ex);
        }
    }    
    
    
    
    /**
     * Get the count of Categories in this Taxonomy.
     * @param env the Environ object for this request
     * @return The number of Categories in the Taxonomy
     * @throws CMSException
     */
    public int getCategoryCount(final Environ env) throws CMSException {

        if (logger.isTraceEnabled()) {
            logger.trace("getCategoryCount()");
        }

        try {
            return myData().getCategoryCount(env);
        } catch (Exception ex) {
            MsgObject mo = null;
            try {
                mo = SBmMsg.getMsgObject("177", myData().getTaxStr(env, null));
            } finally {
                env.setRollbackOnly();
            }
            throw CmsEx(mo, ex);
        }
    }

    /**
     * Returns the count of children of a category.  If the recursive
     * parameter is set to true, it returns the count of all children
     * underneath it.
     *
     * @param env the Environ object for this request
     * @param categoryId categoryId to look up
     * @param recursive if true, returns the count of all children underneath
     *                  this cateogry, else only returns the number of immediate
     *                  children
     * @return count of children
     * @throws CMSException
     */
    public int getChildCount(final Environ env, final ObjectId categoryId,
                             final boolean recursive) throws CMSException {

        if (logger.isTraceEnabled()) {
            logger.trace("getChildCount(categoryId=" + categoryId
                         + ", recursive=" + recursive + ")");
        }

        try {
            return myData().getChildCount(env, categoryId, recursive);
        } catch (Exception ex) {
            MsgObject mo = null;
            try {
                // recursive is boxed so that it can be passed as a message argument.
                mo = SBmMsg.getMsgObject("178", myData().getCatStr(env,
                                                                  categoryId),
                                                                  new Boolean(recursive),
                                                                  myData().getTaxStr(env, null));
            } finally {
                env.setRollbackOnly();
            }
            throw CmsEx(mo, ex);
        }
    }

    /**
     * Returns the count of children of a category.  If the recursive
     * parameter is set to true, it returns the count of all children
     * underneath it.
     *
     * @param env the Environ object for this request
     * @param path category to look up in "/Market/sports" format
     *    see {@link #addCategory(Environ, String, String) addCategory(java.lang.String)}
     *        for an explanation of the path format.
     * @param recursive if true, returns the count of all children underneath this
     *                  cateogry, else only returns the number of immediate children
     * @return count of children
     * @throws CMSException
     */
    public int getChildCount(final Environ env, final String path,
                             final boolean recursive) throws CMSException {

        if (logger.isTraceEnabled()) {
            logger.trace("getChildCount(path=" + path + ", recursive="
                               + recursive + ")");
        }

        try {
            return myData().getChildCount(env, path, recursive);
        } catch (Exception ex) {
            MsgObject mo = null;
            try {
                mo = SBmMsg.getMsgObject("179", path,
                                                                  new Boolean(recursive),
                                                                  myData().getTaxStr(env, null));
            } finally {
                env.setRollbackOnly();
            }
            throw CmsEx(mo, ex);
        }
    }

    /**
     * Get a category with a given ID.
     *
     * @param env the Environ object for this request
     * @param categoryId the ID of the category being looked up
     * @return the category
     * @throws CMSException
     */
    public TaxonomyCategory getCategory(final Environ env,
            final ObjectId categoryId)
            throws CMSException {

        if (logger.isTraceEnabled()) {
            logger.trace("getCategory(categoryId=" + categoryId + ")");
        }

        try {
            return myData().getCategory(env, categoryId);
        } catch (Exception ex) {
            MsgObject mo = null;
            try {
                mo = SBmMsg.getMsgObject("180",
                            myData().getCatStr(env, categoryId),
                            myData().getTaxStr(env, null));
            } finally {
                env.setRollbackOnly();
            }
            throw CmsEx(mo, ex);
        }
    }

    /**
     * Get a category for a given category path.
     *
     * @param path The path of the category to be looked up
     *      (example: "/Markets/sports")
     * @return the TaxonomyCategory
     * @exception CMSException thrown if the category cannot be looked up
     */
    public TaxonomyCategory getCategory(final Environ env,
                                        final String path) throws CMSException {

        if (logger.isTraceEnabled()) {
            logger.trace("getCategory(path=" + path + ")");
        }

        try {
            return myData().getCategory(env, path);
        } catch (Exception ex) {
            MsgObject mo = null;
            try {
                mo = SBmMsg.getMsgObject("181", path,
                                                         myData().getTaxStr(env, null));
            } finally {
                env.setRollbackOnly();
            }
            throw CmsEx(mo, ex);
        }
    }

    /**
     * Get a list of IDs for their corresponding category paths.
     *
     * @param paths An array of paths (example: "/Markets/sports")
     * @return ObjectId[] The IDs of the categories at the given paths
     * @exception CMSException thrown if the IDs cannot be looked up
     */
    public ObjectId[] getCategoryIds(final Environ env,
                                     final String[] paths) throws CMSException {

        if (logger.isTraceEnabled()) {
            logger.trace("getCategoryIds()");
        }

        try {
            return myData().getCategoryIds(env, paths);
        } catch (Exception ex) {
            MsgObject mo = null;
            try {
                mo = SBmMsg.getMsgObject("358",
                                         myData().getTaxStr(env, null));
            } finally {
                env.setRollbackOnly();
            }
            throw CmsEx(mo, ex);
        }
    }

    /**
     * Get the child categories of a given category.
     *
     * @param env the Environ object for this request
     * @param parentId the parent category to return the children for
     * @param recursive if true, returns all children under this category,
     *                  else it returns only immediate children
     * @return list of child categories
     * @throws CMSException
     */
    public TaxonomyCategory[] getChildren(final Environ env,
            final ObjectId parentId,
            final boolean recursive)
            throws CMSException {

        if (logger.isTraceEnabled()) {
            logger.trace("getChildren(parentId=" + parentId + ",recursive="
                         + recursive + ")");
        }

        try {
            return myData().getChildren(env, parentId, recursive);
        } catch (Exception ex) {
            MsgObject mo = null;
            try {
                mo = SBmMsg.getMsgObject("182",
                                         myData().getCatStr(env, parentId),
                                         new Boolean(recursive),
                                         myData().getTaxStr(env, null));
            } finally {
                env.setRollbackOnly();
            }
            throw CmsEx(mo, ex);
        }
    }

    /**
     * Gets an array of a Category's children.
     *
     * @param env Environ The environ object for the request
     * @param parentPath String. The path of the parent category
     * (example "/Markets")
     * @param recursive boolean. If true, all levels of children are returned.
     * @return TaxonomyCategory[] The children of the parentPath category.
     * @exception CMSException thrown if the children cannot be looked up
     */
    public TaxonomyCategory[] getChildren(final Environ env,
                                          final String parentPath,
                                          final boolean recursive)
                                          throws CMSException {

        if (logger.isTraceEnabled()) {
            logger.trace("getChildren(parentPath=" + parentPath
                               + ",recursive=" + recursive + ")");
        }

        try {
            return myData().getChildren(env, parentPath, recursive);
        } catch (Exception ex) {
            MsgObject mo = null;
            try {
                mo = SBmMsg.getMsgObject("183",
                                        parentPath,
                                        new Boolean(recursive),
                                        myData().getTaxStr(env, null));
            } finally {
                env.setRollbackOnly();
            }
            throw CmsEx(mo, ex);
        }
    }

    /**
     * Add an individual category to this Taxonomy.
     *
     * @param env the Environ object for this request
     * @param parentId parent category Id
     * @param name name of the Category to be created
     * @param desc description of category to be created
     * @return the new category Id
     * @throws CMSException
     */
    public ObjectId addCategory(final Environ env, final ObjectId parentId,
            final String name, final String desc)
            throws CMSException {

        if (logger.isTraceEnabled()) {
            logger.trace("addCategory(parentId=" + parentId + ", name=" + name
                         + ")");
        }

        try {
            TaxonomyUpdateDepOp op;
            op = new TaxonomyUpdateDepOp(env, getIDeployable());

            TaxonomyCategory cat = myData().addCategory(env, parentId, name, desc);

            // addCatCreateOp takes an array, so the single new category is wrapped in a
            // one-element array.
            TaxonomyCategory cats[] = {cat};
            op.addCatCreateOp(cats);
            AutoJobOps.update(env, op);

            myData().store(env);

            // Reached only after the job is queued and the data stored. The id is the one the data
            // layer assigned to the new category.
            return cat.getId();

        } catch (Exception ex) {
            MsgObject mo = null;
            try {
                mo = SBmMsg.getMsgObject("184",
                                         myData().getCatStr(env, parentId),
                                         name,
                                         myData().getTaxStr(env, null));
            } finally {
                env.setRollbackOnly();
            }
            throw CmsEx(mo, ex);
        }
    }

    /**
     * Adds a Category with a given path.
     *
     * @param categoryPath String Path in the format: "/Markets/Sports/Soccer"
     * @param desc description of the category to be created
     * @return the new category Id
     * @exception CMSException if the Category cannot be added
     */
    public ObjectId addCategory(final Environ env, final String categoryPath,
                                final String desc) throws CMSException {

        if (logger.isTraceEnabled()) {
            logger.trace("addCategory(categoryPath=" + categoryPath + ")");
        }

        try {
            TaxonomyUpdateDepOp op;
            op = new TaxonomyUpdateDepOp(env, getIDeployable());
            TaxonomyCategory cat = myData().addCategory(env, categoryPath, desc);

            TaxonomyCategory cats[] = {cat};
            op.addCatCreateOp(cats);
            AutoJobOps.update(env, op);

            myData().store(env);            

            return cat.getId();
        } catch (Exception ex) {
            MsgObject mo = null;
            try {
                mo = SBmMsg.getMsgObject("185",
                                         categoryPath,
                                         myData().getTaxStr(env, null));
            } finally {
                env.setRollbackOnly();
            }
            throw CmsEx(mo, ex);
        }
    }    

    /**
     * Adds multiple paths to the Taxonomy. If it fails, the transaction
     * is marked for rollback.
     *
     * @param paths the category paths (example: "/Markets/Sports/Tennis")
     * @param descs the descriptions for the paths
     * @return ObjectId newly created categories
     * @exception CMSException
     */
    public ObjectId[] addCategories(final Environ env, final String[] paths,
            final String[] descs)
            throws CMSException {

        if (logger.isTraceEnabled()) {
            // Null arrays count as zero only in the trace text. paths and descs reach the data
            // layer exactly as given.
            int plen = (paths == null ? 0 : paths.length);
            int dlen = (descs == null ? 0 : descs.length);

            logger.trace("addCategories(): " + plen + " paths, " + dlen
                         + " descs");
        }

        try {
            TaxonomyUpdateDepOp op;
            op = new TaxonomyUpdateDepOp(env, getIDeployable());
            TaxonomyCategory[] cats = myData().addCategories(env, paths, descs);
            op.addCatCreateOp(cats);
            AutoJobOps.update(env, op);

            myData().store(env);

            // The ids come back in the same order as the categories the data layer returned.
            return extractIds(cats);
        } catch (Exception ex) {
            MsgObject mo = null;
            try {
                mo = SBmMsg.getMsgObject("325",
                                         myData().getTaxStr(env, null));
            } finally {
                env.setRollbackOnly();
            }
            throw CmsEx(mo, ex);
        }
    }

    /**
     * Maps each category to its id and keeps positions, so ids[i] is cats[i].getId(). An empty
     * array gives an empty array. A null array or a null element throws NullPointerException.
     */
    private ObjectId[] extractIds(final TaxonomyCategory[] cats) {
        ObjectId[] ids = new ObjectId[cats.length];

        for (int i = 0; i < cats.length; i++) {
            ids[i] = cats[i].getId();
        }

        return ids;
    }

    /**
     * Delete an individual category from this Taxonomy.
     *
     * @param env the Environ object for this request
     * @param categoryId category Id
     * @throws CMSException
     */
    public void deleteCategory(final Environ env, final ObjectId categoryId)
            throws CMSException {

        if (logger.isTraceEnabled()) {
            logger.trace("deleteCategory(categoryId=" + categoryId + ")");
        }

        try {
            TaxonomyUpdateDepOp op;
            op = new TaxonomyUpdateDepOp(env, getIDeployable());

            myData().deleteCategory(env, categoryId);
            op.addCatDeleteOp(categoryId);
            AutoJobOps.update(env, op);
            myData().store(env);
        } catch (Exception ex) {
            MsgObject mo = null;
            try {
                mo = SBmMsg.getMsgObject("186",
                                         myData().getCatStr(env, categoryId),
                                         myData().getTaxStr(env, null));
            } finally {
                env.setRollbackOnly();
            }
            throw CmsEx(mo, ex);
        }
    }

    /**
     * Delete a Category from the Taxonomy.
     *
     * @param categoryPath The path of the category to delete
     *      (example: "/Markets/sports")
     */
    public void deleteCategory(final Environ env,
                               final String categoryPath) throws CMSException {

        if (logger.isTraceEnabled()) {
            logger.trace("deleteCategory(categoryPath=" + categoryPath + ")");
        }

        try {
            TaxonomyUpdateDepOp op;
            op = new TaxonomyUpdateDepOp(env, getIDeployable());

            // The path overload gets the deleted category's id back from the data layer, because
            // the delete op is recorded by id.
            ObjectId catId = myData().deleteCategory(env, categoryPath);
            op.addCatDeleteOp(catId);
            AutoJobOps.update(env, op);
            myData().store(env);

        } catch (Exception ex) {
            MsgObject mo = null;
            try {
                mo = SBmMsg.getMsgObject("187",
                                         categoryPath,
                                         myData().getTaxStr(env, null));
            } finally {
                env.setRollbackOnly();
            }
            throw CmsEx(mo, ex);
        }
    }

    @Override
    public void restoreSnapshot(final Environ env, final ObjectId snapshotId)
            throws CMSException {

        if (logger.isTraceEnabled()) {
            logger.trace("restoreSnapshot(snapshotId=" + snapshotId + ")");
        }

        try {
            TaxonomyUpdateDepOp op;
            op = new TaxonomyUpdateDepOp(env, getIDeployable());

            // After a restore, no per-category change is recorded. A single resync op is queued
            // instead, and store is not called in this method.
            myData().restoreSnapshotById(env, snapshotId);
            op.addCatResyncOp();
            AutoJobOps.update(env, op);
        } catch (Exception ex) {
            // Here rollback is marked before the message is built, so a failure in getId cannot
            // skip it. The error is raised through CMSException.getOne rather than CmsEx.
            env.setRollbackOnly();
            MsgObject mo = SBmMsg.getMsgObject("108", snapshotId,
                    myData().getId());
            throw CMSException.getOne(this, mo, ex);
        }
    }

    /**
     * Restore an object from one of its snapshots.
     * @param  labelName  the label name of the snapshot
     */
    @Override
    public void restoreSnapshot(final Environ env, final String labelName)
            throws CMSException {

        if (logger.isTraceEnabled()) {
            logger.trace("restoreSnapshot(labelName=" + labelName + ")");
        }

        try {
            TaxonomyUpdateDepOp op;
            op = new TaxonomyUpdateDepOp(env, getIDeployable());

            myData().restoreSnapshotByLabel(env, labelName);
            op.addCatResyncOp();
            AutoJobOps.update(env, op);
        } catch (Exception ex) {
            env.setRollbackOnly();
            // The label overload reuses message "108". It passes the label where the id overload
            // passes the snapshot id.
            MsgObject mo = SBmMsg.getMsgObject("108", labelName,
                                               myData().getId());
            throw CMSException.getOne(this, mo, ex);
        }
    }

    /**
     * @see com.garderen.cms.server.bm.BaseBm#logicalRemove(Environ, boolean, boolean)
     */
    @Override
    public void logicalRemove(final Environ env, final boolean setRollbackOnEx,
                              final boolean removeContent) throws CMSException {
        if (logger.isTraceEnabled()) {
            logger.trace("logicalRemove()");
        }

        try {
            // The delete op is created and queued while the taxonomy's data is still in place. The
            // data removal runs only after AutoJobOps.delete has returned.
            IDeploymentOp op = new TaxonomyDeleteDepOp(env, getIDeployable());

            AutoJobOps.delete(env, op);

            myData().logicalRemove(env, removeContent);

        } catch (Exception ex) {
            // The caller decides whether a failure dooms the transaction. The wrapped error is
            // thrown either way.
            if (setRollbackOnEx) {
                env.setRollbackOnly();
            }
            MsgObject mo = SBmMsg.getMsgObject("4", myData().getId());
            throw CmsEx(mo, ex);
        }
    }

    /**
     * @see com.garderen.cms.server.bm.BaseBm#physicalRemove(Environ, boolean, boolean)
     */
    @Override
    public void physicalRemove(final Environ env, final boolean setRollbackOnEx,
            final boolean removeContent) throws CMSException {

        if (logger.isTraceEnabled()) {
            logger.trace("physicalRemove()");
        }

        try {
            IDeploymentOp op = new TaxonomyDeleteDepOp(env, getIDeployable());

            AutoJobOps.delete(env, op);
            myData().physicalRemove(env, true, removeContent);

        } catch (Exception ex) {
            if (setRollbackOnEx) {
                env.setRollbackOnly();
            }
            MsgObject mo = SBmMsg.getMsgObject("4", myData().getId());
            throw CmsEx(mo, ex);
        }
    }

    /**
     * Method setBundle.
     *
     * @param env Environ
     * @param bundle CMSObjectBundle
     * @exception CMSException
     */
    @Override
    public void setBundle(final Environ env, final CMSObjectBundle bundle)
            throws CMSException {

        try {
            TaxonomyUpdateDepOp op;
            // The op takes the bundle's flags and is built before super.setBundle applies the
            // bundle. The job is queued only after that succeeds. A null bundle fails here and is
            // reported with message "16".
            op = new TaxonomyUpdateDepOp(env, getIDeployable(),
                                         bundle.getFlags());

            super.setBundle(env, bundle);
            AutoJobOps.update(env, op);
        } catch (Exception ex) {
            env.setRollbackOnly();
            MsgObject mo = SBmMsg.getMsgObject("16", myData().getId());
            throw CmsEx(mo, ex);
        }
    }

    /**
     * Method addTaxonomyAssociations.
     * @param env Environ
     * @param catIds ObjectId[]
     * @param label String
     * @exception CMSException
     */
    @Override
    public void addTaxonomyAssociations(final Environ env,
                                        final ObjectId[] catIds,
                                        final String label)
            throws CMSException {

        try {
            TaxonomyUpdateDepOp op;
            op = new TaxonomyUpdateDepOp(env, getIDeployable());

            // The inherited method changes the associations first, and the update job is queued
            // only if it returns normally. Add and remove failures share message "209".
            super.addTaxonomyAssociations(env, catIds, label);
            AutoJobOps.update(env, op);
        } catch (Exception ex) {
            env.setRollbackOnly();
            MsgObject mo
                    = SBmMsg.getMsgObject("209", myData().getId(),
                                           myData().getName());
            throw CMSException.getOne(this, mo, ex);
        }
    }

    @Override
    public void removeTaxonomyAssociations(Environ env, ObjectId[] catIds, String label) throws CMSException{
        
        try {
            TaxonomyUpdateDepOp op;
            op = new TaxonomyUpdateDepOp(env, getIDeployable());

            super.removeTaxonomyAssociations(env, catIds, label);
            AutoJobOps.update(env, op);
        } catch (Exception ex) {
            env.setRollbackOnly();
            MsgObject mo
                    = SBmMsg.getMsgObject("209", myData().getId(),
                                           myData().getName());
            throw CMSException.getOne(this, mo, ex);
        }        
    }
    
    /**
     * IDeployable implementation methods...
     */
    @Override
    public IDeployable getIDeployable() {
        // This class is its own deployable, so every deployment op built here receives this
        // instance.
        return (IDeployable) this;
    }

    @Override
    public ObjectId createPromotionSnapshot(final Environ env)
            throws SQLException, CMSException {

        // Promotion snapshots are saved with type PROMOTE and a fixed system comment.
        // deletePromotionSnapshot removes by that same type.
        return TaxonomyId.getOne(myData().saveSnapshot(env, SnapshotType.PROMOTE,
                                        "promotion snapshot created by system"));
    }

    @Override
    public void deletePromotionSnapshot(final Environ env,
                                        final ObjectId snapId)
            throws SQLException, CMSException {

        myData().removeSnapshot(env, snapId, SnapshotType.PROMOTE);
    }

    @Override
    public CMSObjectBundle getSnapshotBundle(final Environ env,
            final ObjectId id,
            final CMSObjectBundleFlags flags)
            throws SQLException, CMSException {

        return myData().getSnapshotBundle(env, id, flags);
    }

    @Override
    public CMSObjectType getContentType() {
        return getType();
    }

    @Override
    public Date getLastModTime() {
        return myData().getLastModTime();
    }

    @Override
    public int getModCount() {
        return myData().getModCount();
    }

    @Override
    public IDeploymentOp getPromoteUpdateOp(final Environ env,
                                            final ObjectId prevSnapId)
                                            throws CMSException, SQLException {

        TaxonomyUpdateDepOp op = new TaxonomyUpdateDepOp(env, getIDeployable(),
                                                         prevSnapId);
        // Promote and demote ops use the "Explicit" policy. The automatic ops below keep whatever
        // policy their constructors set.
        op.setDeploymentPolicy("Explicit");
        return (op);
    }

    @Override
    public IDeploymentOp getPromoteCreateOp(final Environ env)
            throws CMSException, SQLException {

        TaxonomyCreateDepOp op = new TaxonomyCreateDepOp(env, getIDeployable());
        op.setDeploymentPolicy("Explicit");
        return (op);
    }

    @Override
    public IDeploymentOp getDemoteOp(final Environ env,
                                     final ObjectId prevSnapId)
                                     throws CMSException, SQLException {

        TaxonomyDeleteDepOp op = new TaxonomyDeleteDepOp(env, getIDeployable(),
                                                         prevSnapId);
        op.setDeploymentPolicy("Explicit");
        return (op);
    }

    @Override
    public IDeploymentOp getRedeployOp(final Environ env)
            throws CMSException, SQLException {

        // Redeploy reuses a create op but sets the "Resync" policy instead of "Explicit".
        TaxonomyCreateDepOp op = new TaxonomyCreateDepOp(env, getIDeployable());
        op.setDeploymentPolicy("Resync");
        return (op);
    }

    @Override
    public IDeploymentOp getAutomaticUpdateOp(final Environ env)
            throws SQLException, CMSException {

        return new TaxonomyUpdateDepOp(env, getIDeployable());
    }

    @Override
    public IDeploymentOp getAutomaticCreateOp(final Environ env)
            throws SQLException, CMSException {

        return new TaxonomyCreateDepOp(env, getIDeployable());
    }

    @Override
    public IDeploymentOp getAutomaticDeleteOp(final Environ env)
            throws SQLException, CMSException {

        return new TaxonomyDeleteDepOp(env, getIDeployable());
    }

    @Override
    public String getDeploymentTypeName(final Environ env)
            throws SQLException, CMSException {

        return getDeploymentTypeString(env);
    }

    @Override
    public int getDeploymentTypeId(final Environ env)
            throws SQLException, CMSException {

        // The type id comes from the data object, while the type name comes from
        // getDeploymentTypeString.
        return myData().getDeploymentTypeId();
    }

    /**
     * The cast holds because the constructor hands TaxonomyDb.newDataObject() to super as this
     * object's data.
     */
    private TaxonomyData myData() {
        return (TaxonomyData) mData;
    }
    
// Inherited methods whose resulting ids are returned as TaxonomyId
    
    @Override
    public ObjectId create(final Environ env, final CMSObjectBundle bundle, final CMSObjectBundleFlags flags)
        throws CMSException {
        // The inherited operations return a plain id. Each override wraps it with
        // TaxonomyId.getOne so callers always get the taxonomy id type.
        return TaxonomyId.getOne(super.create(env, bundle, flags));
    }    

    @Override
    public ObjectId findIdByProjectPath(final Environ env, final String path) throws CMSException {        
        return TaxonomyId.getOne(super.findIdByProjectPath(env, path));
    }   
    
    @Override
    public ObjectId getId(final Environ env) {
        return TaxonomyId.getOne(super.getId(env));
    }     
    
    @Override
    public ObjectId createSnapshot(final Environ env,
            final SnapshotType type, final String labelName,
            final String comment) throws CMSException {
        
        return TaxonomyId.getOne(super.createSnapshot(env, type, labelName, comment));
    }
}
