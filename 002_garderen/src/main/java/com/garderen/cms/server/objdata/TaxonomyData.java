/*
 * Server-side model of a taxonomy object. It extends the project-item persistence cycle of create,
 * load, store, snapshot and physical removal with a single-association-mode setting held in a
 * TaxonomyRow, and it manages the taxonomy's tree of categories. Categories live in their own
 * table and are addressed either by ObjectId or by a slash-separated path such as /a/b, where a
 * root-level category has a blank parent id and a one-segment path. Category edits go straight to
 * the category DAO and set a flag that keeps isModified true until the next load or store.
 * Snapshot save, restore and removal pair the superclass work with matching taxonomy-row and
 * category-snapshot DAO calls, and failures surface as CMSException messages labelled through
 * getTaxStr and getCatStr.
 */
package com.garderen.cms.server.objdata;

import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSCapabilities;
import com.garderen.cms.client.common.CMSConstants;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.SnapshotType;
import com.garderen.cms.client.common.TaxonomyBundle;
import com.garderen.cms.client.common.TaxonomyBundleFlags;
import com.garderen.cms.client.common.TaxonomyCategory;
import com.garderen.cms.server.dao.AssociationDao;
import com.garderen.cms.server.dao.CMSObjectRow;
import com.garderen.cms.server.dao.ICMSObjectRow;
import com.garderen.cms.server.dao.TaxonomyCategoryDao;
import com.garderen.cms.server.dao.TaxonomyCategoryRow;
import com.garderen.cms.server.dao.TaxonomyCategorySnapshotDao;
import com.garderen.cms.server.dao.TaxonomyDao;
import com.garderen.cms.server.dao.TaxonomyRow;
import com.garderen.cms.server.env.Environ;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.sql.SQLException;

/**
 * Every cast of mRow or of a snapshot row to TaxonomyRow in this class relies on the row coming
 * from newRow, from the TaxonomyRow constructor, or from the snapshot methods below, which all
 * supply TaxonomyRow instances.
 */
public class TaxonomyData extends ProjectItemData
{
    private static final ContextLogger logger = LoggingManager.getContextLogger(TaxonomyData.class);

    /**
     * Set by each category mutator (addCategory, setParent, setCategoryName,
     * setCategoryDescription, deleteCategory) after its DAO write, and cleared by load and by a
     * successful store. The category writes themselves are already done by then, so the flag only
     * makes isModified report a change that the taxonomy row does not show.
     */
    private boolean mCatModified = false;

    public static final String TAXONOMY_CATEGORIES_TAG = "Tax-Categories";

    public TaxonomyData()
    {
    }

    /**
     * Wraps an already-read taxonomy row, and the category flag starts false.
     */
    public TaxonomyData(TaxonomyRow row)
    {
        super(row);
    }

    /**
     * Extends the superclass capability set: promote/demote and deploy/undeploy always apply to a
     * taxonomy, in addition to whatever the superclass accepts; any other capability is rejected.
     */
    public boolean doesCapabilityApply(Capability capability)
    {
        if (logger.isTraceEnabled())
        {
            logger.trace("TaxonomyData.doesCapabilityApply " + capability.toString());
        }
        if (super.doesCapabilityApply(capability))
        {
            return true;
        }
        if (capability.equals(CMSCapabilities.PROMOTE_AND_DEMOTE))
        {
            return true;
        }
        if (capability.equals(CMSCapabilities.DEPLOY_AND_UNDEPLOY))
        {
            return true;
        }
        return false;
    }

    // ======================================================================
    // load
    // ======================================================================
    public void load(Environ env, ObjectId id) throws CMSException, SQLException
    {
        // Clear the category modification flag before loading.
        mCatModified = false;
        // Because the flag is cleared before the superclass load runs, it stays cleared even if
        // that load throws. Reloading does not undo category edits, since those were written
        // through the DAO when they were made.
        super.load(env, id);
    }

    // ======================================================================
    // create
    // ======================================================================
    protected void validateForCreate(Environ env, CMSObjectBundle bundle) throws CMSException, SQLException
    {
        // Delegates with null flags, so create-time validation runs without any bundle flags.
        validateForCreate(env, bundle, null);
    }

    protected void validateForCreate(Environ env, CMSObjectBundle bundle, CMSObjectBundleFlags flags)
            throws CMSException, SQLException
    {
        super.validateForCreate(env, bundle, flags);
    }

    protected void initRowForCreate(Environ env, CMSObjectBundle bundle) throws CMSException, SQLException
    {
        super.initRowForCreate(env, bundle);

        TaxonomyBundle myBundle = (TaxonomyBundle) bundle;

        // A bundle that does not carry the mode creates the taxonomy with single-association mode
        // off. The cast above requires a TaxonomyBundle and throws ClassCastException for any
        // other bundle type.
        setSingleAssocMode(myBundle.hasSingleAssocMode() ? myBundle.getSingleAssocMode() : false);
    }

    protected void updateDbForCreate(Environ env, CMSObjectBundle bundle) throws CMSException, SQLException
    {
        super.updateDbForCreate(env, bundle);
    }

    // ======================================================================
    // store
    // ======================================================================
    public void store(Environ env, boolean updateModCount) throws SQLException, CMSException
    {
        if (logger.isDebugEnabled())
        {
            logger.debug("store(updateModCount=" + updateModCount + "), id=" + getId());
        }

        // Both publish modification counters are incremented on every store.
        incPubModCount1();
        // Both counters are raised before super.store runs, so the store sees the raised values.
        incPubModCount2();
        super.store(env, updateModCount);
        // The flag is cleared only after super.store returns, so a store that throws leaves
        // isModified true.
        mCatModified = false;
    }

    public boolean isModified()
    {
        // True when either a category was changed through this object since the last load or
        // store, or the superclass reports its own fields changed.
        return mCatModified || super.isModified();
    }

    // ======================================================================
    // Getting Bundle
    // ======================================================================
    protected void loadBundle(Environ env, ICMSObjectRow row, CMSObjectBundleFlags flags, CMSObjectBundle bundle,
            boolean bSnapRow) throws CMSException, SQLException
    {
        if (logger.isDebugEnabled())
        {
            logger.debug("loadBundle(row=" + row + ", flags=" + flags + ", bundle=" + bundle + ", snapshot version="
                    + bSnapRow + ")");
        }

        // The mode is copied only when both the flags and the bundle are taxonomy types and the
        // flags request it. Other bundle or flag types skip this step, and in every case the
        // superclass then fills the common properties.
        if (flags instanceof TaxonomyBundleFlags && bundle instanceof TaxonomyBundle)
        {
            TaxonomyBundleFlags myFlags = (TaxonomyBundleFlags) flags;
            TaxonomyBundle myBundle = (TaxonomyBundle) bundle;

            if (myFlags.hasSingleAssocMode())
            {
                myBundle.setSingleAssocMode(getSingleAssocMode());
            }

        }

        super.loadBundle(env, row, flags, bundle, bSnapRow);

        if (logger.isDebugEnabled())
        {
            logger.debug("loadBundle returns bundle=" + bundle);
        }
    }

    // ======================================================================
    // Setting Bundle
    // ======================================================================
    public void setBundle(Environ env, CMSObjectBundle bundle) throws CMSException, SQLException
    {
        ObjectId taxId = getId();

        // Don't allow loading of properties that don't apply to this object's class
        if (bundle instanceof TaxonomyBundle)
        {
            TaxonomyBundle myBundle = (TaxonomyBundle) bundle;
            // Single-association mode is fixed once the taxonomy exists. A bundle may repeat the
            // current value, but any different value is rejected before any property is applied.
            if (myBundle.hasSingleAssocMode() && myBundle.getSingleAssocMode() != getSingleAssocMode())
            {
                MsgObject mo = SObjDMsg.getMsgObject("125", getTaxStr(env, taxId));
                throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
            }
        }
        else if (!bundle.getClass().isAssignableFrom(TaxonomyBundle.class))
        {
            MsgObject mo = SObjDMsg.getMsgObject("150", bundle.getClass(), getClass());
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
        }

        // Now set props common to all objects:
        super.setBundle(env, bundle);
    }

    /**
     * Writes the mode onto the backing TaxonomyRow. In this class it is called only from
     * initRowForCreate and restoreFromSnapshotRow, because setBundle refuses to change the mode.
     */
    public void setSingleAssocMode(boolean mode) throws CMSException, SQLException
    {
        ((TaxonomyRow) mRow).setSingleAssocMode(mode);
    }

    public boolean getSingleAssocMode()
    {
        return ((TaxonomyRow) mRow).getSingleAssocMode();
    }

    // ======================================================================
    // physicalRemove
    // ======================================================================
    /**
     * <code>physicalRemove</code> removes all item metadata from the Taxonomy Catalog.
     * This method removes all categories and associations in the taxonomy. The method calls
     * super.physicalRemove for other object-related removal operations.
     *
     * @param env an environment object containing session-specific data.
     * @param removeReferences whether to remove referenced objects.
     * @param removeContent whether to remove the item content.
     * @throws CMSException
     * @throws SQLException
     */
    public void physicalRemove(Environ env, boolean removeReferences, boolean removeContent) throws CMSException,
            SQLException
    {
        if (logger.isDebugEnabled())
        {
            logger.debug("physicalRemove(removeReferences= " + removeReferences + ")");
        }
        // Warn if the taxonomy still has associations
        ObjectId id = getId();
        // The warning is informational only, and removal goes ahead whether or not associations
        // exist. The steps then run in a fixed order: associations, then categories, then the
        // taxonomy row, and last the superclass's project item and object rows.
        if (AssociationDao.existsByTaxonomy(env, id))
        {
            if (logger.isWarnEnabled())
            {
                MsgObject mo = SObjDMsg.getMsgObject("100", id);
                logger.warn(mo);
            }
        }
        // Remove associations in this taxonomy
        AssociationDao.removeByTaxonomy(env, id);
        // remove categories
        TaxonomyCategoryDao.removeByTaxonomy(env, id);
        // remove taxonomy row
        TaxonomyDao.removeByPrimaryKey(env, id);
        // remove project item and object rows
        super.physicalRemove(env, removeReferences, removeContent);
    }

    // ======================================================================
    // Snapshots
    // ======================================================================
    public void removeSnapshot(Environ env, ObjectId id, SnapshotType type) throws CMSException, SQLException
    {
        if (logger.isDebugEnabled())
        {
            logger.debug("removeSnapshot(id=" + id + " type=" + type + ")");
        }
        // The category snapshots and the taxonomy snapshot row are removed before the superclass
        // removes its own snapshot records. Both DAO calls use the id argument, not getId().
        TaxonomyCategorySnapshotDao.removeByTaxonomy(env, id);
        TaxonomyDao.removeSnapshot(env, id);
        super.removeSnapshot(env, id, type);
    }

    protected ObjectId saveSnapshot(Environ env, SnapshotType type, String labelName, String comment, boolean purge) throws CMSException,
            SQLException
    {
        if (logger.isDebugEnabled())
        {
            logger.debug("saveSnapshot(type=" + type + " label=" + labelName + " comment=" + comment + ")");
        }
        // The superclass runs first because it produces the snapshot id. The category snapshot is
        // then saved under that id together with this taxonomy's id. If the superclass throws, no
        // category snapshot is written.
        ObjectId snapId = super.saveSnapshot(env, type, labelName, comment, purge);
        TaxonomyCategorySnapshotDao.saveSnapshot(env, getId(), snapId);
        return snapId;
    }

    protected void loadSnapshotRow(Environ env, ICMSObjectRow snapRow) throws CMSException, SQLException
    {
        if (logger.isDebugEnabled())
        {
            logger.debug("loadSnapshotRow()");
        }
        // The type is forced to the taxonomy type before the superclass fills the snapshot row.
        // The single-association mode is copied onto the row afterwards, so it is set when the row
        // reaches insertSnapshot.
        snapRow.setType(CMSConstants.Taxonomy.TYPE);
        super.loadSnapshotRow(env, snapRow);

        ((TaxonomyRow) snapRow).setSingleAssocMode(getSingleAssocMode());
    }

    protected void insertSnapshot(Environ env, ICMSObjectRow snapRow, SnapshotType type, String label, String comment)
            throws SQLException
    {
        if (logger.isDebugEnabled())
        {
            logger.debug("insertSnapshot(snapRow=" + snapRow + " type=" + type + " label=" + label + " comment="
                    + comment + ")");
        }
        // The taxonomy-specific snapshot row is inserted before the superclass inserts its own
        // snapshot records. The cast requires the TaxonomyRow that loadSnapshotRow filled.
        TaxonomyDao.insertSnapshot(env, (TaxonomyRow) snapRow);
        super.insertSnapshot(env, snapRow, type, label, comment);
    }

    protected void restoreSnapshot(Environ env, ObjectId snapId, boolean exists) throws CMSException, SQLException
    {
        if (logger.isDebugEnabled())
        {
            logger.debug("restoreSnapshot(), exists = " + String.valueOf(exists));
        }
        // The snapshot is validated before any state changes. Its taxonomy row is then read into a
        // fresh TaxonomyRow, and a missing row is reported as NOT_FOUND.
        validateSnapshot(env, snapId);

        TaxonomyRow snapRow = new TaxonomyRow();

        if (!TaxonomyDao.findSnapshot(env, snapRow, snapId))
        {
            MsgObject mo = SObjDMsg.getMsgObject("227", snapId);
            throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, mo);
        }

        // Copies the type, the mode and the common fields from the snapshot onto this object. The
        // exists flag is passed through to the superclass.
        restoreFromSnapshotRow(env, snapRow, exists);

        // Must increment both modification counters.
        setPubModCount1(getPubModCount1() + 1);
        // Each counter rises by exactly one from its current value, for example 7 becomes 8,
        // before the write below.
        setPubModCount2(getPubModCount2() + 1);

        // When the working object still exists it is updated in place with store. Otherwise
        // restore writes it back, so exists must reflect whether the working rows are present.
        if (exists)
        {
            store(env);
        }
        else
        {
            restore(env);
        }
        // Categories are restored last, after one of the branches above has written the taxonomy.
        // The same exists flag is passed to the category snapshot DAO.
        TaxonomyCategorySnapshotDao.restoreSnapshot(env, getId(), snapId, exists);
    }

    protected void restoreFromSnapshotRow(Environ env, ICMSObjectRow snapRow, boolean exists) throws CMSException,
            SQLException
    {
        if (logger.isDebugEnabled())
        {
            logger.debug("restoreFromSnapshotRow(), exists = " + String.valueOf(exists));
        }
        // The type and the mode are set on this object before the superclass copies the common
        // fields. The cast requires a TaxonomyRow, which restoreSnapshot supplies.
        setType(CMSConstants.Taxonomy.TYPE);
        setSingleAssocMode(((TaxonomyRow) snapRow).getSingleAssocMode());
        super.restoreFromSnapshotRow(env, snapRow, exists);
    }

    // ======================================================================
    // DAO methods
    // ======================================================================
    protected ICMSObjectRow newRow()
    {
        // Supplies the row type that the TaxonomyRow casts throughout this class depend on.
        return new TaxonomyRow();
    }

    public CMSObjectBundle newBundle()
    {
        return new TaxonomyBundle();
    }

    public CMSObjectBundleFlags newBundleFlags()
    {
        return new TaxonomyBundleFlags();
    }

    protected void daoUpdateByPrimaryKey(Environ env, ICMSObjectRow row) throws SQLException
    {
        TaxonomyDao.updateByPrimaryKey(env, (TaxonomyRow) row);
    }

    protected boolean daoFindByPrimaryKey(Environ env, ICMSObjectRow row, ObjectId argId, boolean needsLock)
            throws SQLException
    {
        // needsLock selects the locking lookup for callers that go on to update the row. Either
        // lookup reports through its boolean result whether a row was found.
        if (needsLock)
        {
            return TaxonomyDao.findByPrimaryKeyWithLock(env, (TaxonomyRow) row, argId);
        }
        else
        {
            return TaxonomyDao.findByPrimaryKey(env, (TaxonomyRow) row, argId);
        }
    }

    public boolean lockObjectForUpdate(Environ env, ObjectId argId) throws SQLException
    {
        return TaxonomyDao.lockRowForUpdate(env, argId);
    }

    protected void daoInsert(Environ env, ICMSObjectRow row) throws SQLException
    {
        TaxonomyDao.insert(env, (TaxonomyRow) row);
    }

    // ======================================================================
    // API methods unique to a Taxonomy, for Categories.
    // See also various items in ProjectItemData, such as addItems, removeItems, ...
    // ======================================================================

    public ObjectId getParent(Environ env, ObjectId categoryId) throws SQLException, CMSException
    {
        ObjectId taxId = getId();

        // A null or blank category id is rejected up front. The lookup below then requires the row
        // to belong to this taxonomy, so an id from another taxonomy is reported as NOT_FOUND
        // rather than answered.
        if (categoryId == null || categoryId.isNull())
        {
            MsgObject mo = SObjDMsg.getMsgObject("43", getTaxStr(env, taxId));
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
        }

        TaxonomyCategoryRow row = new TaxonomyCategoryRow();
        if (!TaxonomyCategoryDao.findByPrimaryKey(env, row, categoryId))
        {
            MsgObject mo = SObjDMsg.getMsgObject("41", categoryId, getTaxStr(env, taxId));
            throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, mo);
        }
        if (!row.getTaxonomyId().equals(taxId))
        {
            MsgObject mo = SObjDMsg.getMsgObject("45", categoryId, getTaxStr(env, taxId));
            throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, mo);
        }
        // For a root-level category this is the blank ObjectId that addCategory stores, not null.
        return row.getParentId();
    }

    public void setParent(Environ env, ObjectId categoryId, ObjectId parentId) throws SQLException, CMSException
    {
        ObjectId taxId = getId();
        // A null parent means the root. It is replaced by a blank ObjectId so that the isNull
        // checks below and the DAO see one form.
        if (parentId == null)
        {
            parentId = new ObjectId();
        }

        if (categoryId == null || categoryId.isNull())
        {
            MsgObject mo = SObjDMsg.getMsgObject("44", getTaxStr(env, taxId));
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
        }

        // Make sure category exists in this taxonomy.
        TaxonomyCategoryRow row = new TaxonomyCategoryRow();

        if (!TaxonomyCategoryDao.findByPrimaryKey(env, row, categoryId))
        {
            MsgObject mo = SObjDMsg.getMsgObject("41", categoryId, getTaxStr(env, taxId));
            throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, mo);
        }
        if (!row.getTaxonomyId().equals(taxId))
        {
            MsgObject mo = SObjDMsg.getMsgObject("45", categoryId, getTaxStr(env, taxId));
            throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, mo);
        }
        // Names must be unique among the children of the target parent. For example, moving /a/x
        // under /b is rejected when /b already has a child named x.
        String catName = row.getName();

        // Reject the move if the new parent (or the root) already has a child with this name.
        if (TaxonomyCategoryDao.exists(env, parentId, catName))
        {
            Object[] args = { getCatStr(env, categoryId), getCatStr(env, parentId), catName, getTaxStr(env, taxId) };
            MsgObject mo = SObjDMsg.getMsgObject("246", args);
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
        }

        TaxonomyCategoryRow prow = new TaxonomyCategoryRow();
        // The root needs no lookup. Any other parent must exist and belong to this same taxonomy.
        if (!parentId.isNull())
        {
            if (!TaxonomyCategoryDao.findByPrimaryKey(env, prow, parentId))
            {
                MsgObject mo = SObjDMsg.getMsgObject("41", parentId, getTaxStr(env, taxId));
                throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, mo);
            }
            if (!prow.getTaxonomyId().equals(taxId))
            {
                MsgObject mo = SObjDMsg.getMsgObject("45", parentId, getTaxStr(env, taxId));
                throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, mo);
            }

            // Don't allow a category to become its own parent or a child of its descendent.
            String path = row.getPath();
            String ppath = prow.getPath();
            // The trailing slash keeps the prefix test to whole segments. Moving /a/b under /a/b/c
            // is rejected because /a/b/c starts with /a/b/, but moving it under /a/bc is allowed
            // because /a/bc does not start with /a/b/.
            if (ppath.equals(path) || ppath.startsWith(path + "/"))
            {
                MsgObject mo = SObjDMsg.getMsgObject("126", path, ppath, getTaxStr(env, taxId));
                throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
            }
        }

        // Reparent this branch, including children and grandchildren. A null parentId indicates the root.
        TaxonomyCategoryDao.reparentSubtree(env, categoryId, parentId, taxId);
        // The flag is set only after the subtree move returns without throwing.
        mCatModified = true;
    }

    public void setCategoryName(Environ env, ObjectId categoryId, String name) throws SQLException, CMSException
    {
        if (logger.isDebugEnabled())
        {
            logger.debug("setCategoryName(categoryId=" + categoryId + ", name=" + name + ")");
        }
        ObjectId taxId = getId();

        // Invalid category ID
        if (categoryId == null || categoryId.isNull())
        {
            MsgObject mo = SObjDMsg.getMsgObject("128", getTaxStr(env, taxId));
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
        }

        // Invalid name
        if (name == null || name.length() == 0)
        {
            MsgObject mo = SObjDMsg.getMsgObject("49", getTaxStr(env, taxId));
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
        }

        // The name is validated before any lookup, so a bad name is reported even when the
        // category id is unknown.
        validateCategoryName(env, name);

        // Ensure this exists in this taxonomy
        TaxonomyCategoryRow row = new TaxonomyCategoryRow();
        if (!TaxonomyCategoryDao.findByPrimaryKey(env, row, categoryId))
        {
            MsgObject mo = SObjDMsg.getMsgObject("41", categoryId, getTaxStr(env, taxId));
            throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, mo);
        }
        if (!row.getTaxonomyId().equals(taxId))
        {
            MsgObject mo = SObjDMsg.getMsgObject("45", categoryId, getTaxStr(env, taxId));
            throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, mo);
        }

        ObjectId parentId = row.getParentId();
        // The new name must be unique among the category's siblings. For a root-level category the
        // siblings are found through its blank parent id.
        if (TaxonomyCategoryDao.exists(env, parentId, name))
        {
            Object[] args = { getCatStr(env, categoryId), getCatStr(env, parentId), name, getTaxStr(env, taxId) };
            MsgObject mo = SObjDMsg.getMsgObject("127", args);
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
        }

        // This category is legit in this taxonomy. Do update.
        row = new TaxonomyCategoryRow();
        // A fresh row carrying only the id and the new name goes to updateByPrimaryKey, rather
        // than the row just read.
        row.setId(categoryId);
        row.setName(name);

        TaxonomyCategoryDao.updateByPrimaryKey(env, row); // Updates the category table
        // The name is updated first and the paths afterwards, so the category's own path changes
        // too, for example /a/b becomes /a/c when b is renamed c.
        TaxonomyCategoryDao.renameCategory(env, categoryId, name, taxId); // Updates all affected paths
        mCatModified = true;
    }

    public void setCategoryDescription(Environ env, ObjectId categoryId, String desc) throws SQLException, CMSException
    {
        if (logger.isDebugEnabled())
        {
            logger.debug("setCategoryDescription(categoryId=" + categoryId + ", desc=" + desc + ")");
        }
        ObjectId taxId = getId();

        // Invalid category ID
        if (categoryId == null || categoryId.isNull())
        {
            MsgObject mo = SObjDMsg.getMsgObject("245", getTaxStr(env, taxId));
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
        }

        // The description is validated before the lookup. Unlike names, descriptions carry no
        // uniqueness rule.
        validateCategoryDesc(desc);

        // Ensure this exists in this taxonomy
        TaxonomyCategoryRow row = new TaxonomyCategoryRow();
        if (!TaxonomyCategoryDao.findByPrimaryKey(env, row, categoryId))
        {
            MsgObject mo = SObjDMsg.getMsgObject("41", categoryId, getTaxStr(env, taxId));
            throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, mo);
        }
        if (!row.getTaxonomyId().equals(taxId))
        {
            MsgObject mo = SObjDMsg.getMsgObject("45", categoryId, getTaxStr(env, taxId));
            throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, mo);
        }

        // This category is legit in this taxonomy. Do update.
        row = new TaxonomyCategoryRow();
        // As in setCategoryName, only the id and the changed field are set on the row handed to
        // the update.
        row.setId(categoryId);
        row.setDescription(desc);

        TaxonomyCategoryDao.updateByPrimaryKey(env, row); // Updates the category table
        mCatModified = true;
    }

    public int getCategoryCount(Environ env) throws SQLException, CMSException
    {
        // Counts through the category DAO using this taxonomy's id. No category lookup or
        // validation is needed.
        return TaxonomyCategoryDao.getTaxonomyCategoryCount(env, getId());
    }

    /**
     * @description Given the parent category ID, return the number of subcategories
     * (direct children, or all descendents if recursive)
     * @param env
     * @param categoryId
     * @param recursive true if not only direct children
     * @return
     * @throws SQLException
     * @throws CMSException
     */
    public int getChildCount(Environ env, ObjectId categoryId, boolean recursive) throws SQLException, CMSException
    {
        ObjectId taxId = getId();

        if (categoryId == null || categoryId.isNull())
        {
            MsgObject mo = SObjDMsg.getMsgObject("46", getTaxStr(env, taxId));
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
        }
        TaxonomyCategoryRow row = new TaxonomyCategoryRow();
        if (!TaxonomyCategoryDao.findByPrimaryKey(env, row, categoryId))
        {
            MsgObject mo = SObjDMsg.getMsgObject("41", categoryId, getTaxStr(env, taxId));
            throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, mo);
        }
        if (!row.getTaxonomyId().equals(taxId))
        {
            MsgObject mo = SObjDMsg.getMsgObject("45", categoryId, getTaxStr(env, taxId));
            throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, mo);
        }
        // The recursive count matches descendants by the stored path prefix within this taxonomy.
        // The direct count matches rows by parent id.
        if ((recursive))
        {
            return TaxonomyCategoryDao.getDescendentCountByPath(env, row.getPath(), taxId);
        }
        else
        {
            return TaxonomyCategoryDao.getChildCount(env, categoryId);
        }
    } //getChildCount()

    /**
     * @description Given the parent category path, return the number of subcategories
     * (direct children, or all descendents if recursive)
     * @param env
     * @param path
     * @param recursive true if not only direct children
     * @return
     * @throws SQLException
     * @throws CMSException
     */
    public int getChildCount(Environ env, String path, boolean recursive) throws SQLException, CMSException
    {
        ObjectId taxId = getId();

        // The path must be non-empty and start with a slash. A lone "/" is accepted here and means
        // the root.
        if (path == null || path.length() == 0 || !path.startsWith("/"))
        {
            MsgObject mo = SObjDMsg.getMsgObject("42", path, getTaxStr(env, taxId));
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
        }

        if (recursive)
        {
            // A recursive count hands the path, including "/", straight to the DAO without first
            // checking that the category exists.
            return TaxonomyCategoryDao.getDescendentCountByPath(env, path, taxId);
        }
        else
        {
            // Root is a special case: it has no category row.
            if (path.equals("/"))
            {
                return TaxonomyCategoryDao.getRootCategoryCount(env, taxId);
            }

            // Any other path must resolve to a category of this taxonomy; an unknown path is
            // reported as NOT_FOUND.
            ObjectId categoryId = TaxonomyCategoryDao.findIdByCategoryPath(env, path, taxId);
            if (categoryId == null || categoryId.isNull())
            {
                MsgObject mo = SObjDMsg.getMsgObject("41", path, getTaxStr(env, taxId));
                throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, mo);
            }
            return TaxonomyCategoryDao.getChildCount(env, categoryId);
        }
    } //getChildCount()

    public TaxonomyCategory getCategory(Environ env, ObjectId categoryId) throws SQLException, CMSException
    {
        ObjectId taxId = getId();

        if (categoryId == null || categoryId.isNull())
        {
            MsgObject mo = SObjDMsg.getMsgObject("47", getTaxStr(env, taxId));
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
        }
        TaxonomyCategoryRow row = new TaxonomyCategoryRow();
        if (!TaxonomyCategoryDao.findByPrimaryKey(env, row, categoryId))
        {
            MsgObject mo = SObjDMsg.getMsgObject("41", categoryId, getTaxStr(env, taxId));
            throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, mo);
        }
        if (!row.getTaxonomyId().equals(taxId))
        {
            MsgObject mo = SObjDMsg.getMsgObject("45", categoryId, getTaxStr(env, taxId));
            throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, mo);
        }
        // Copies all six fields of the checked row into the client-side category object.
        TaxonomyCategory category = new TaxonomyCategory(row.getId(), row.getName(), row.getDescription(), row.getParentId(), row.getPath(), row.getTaxonomyId());
        return category;
    } //getCategory()

    public TaxonomyCategory getCategory(Environ env, String path) throws SQLException, CMSException
    {
        ObjectId taxId = getId();

        if (path == null || path.length() == 0 || !path.startsWith("/"))
        {
            MsgObject mo = SObjDMsg.getMsgObject("42", path, getTaxStr(env, taxId));
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
        }
        // The path is resolved only within this taxonomy. The id overload then re-reads the row
        // and repeats the ownership check.
        ObjectId categoryId = TaxonomyCategoryDao.findIdByCategoryPath(env, path, taxId);
        if (categoryId == null || categoryId.isNull())
        {
            MsgObject mo = SObjDMsg.getMsgObject("41", path, getTaxStr(env, taxId));
            throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, mo);
        }
        return getCategory(env, categoryId);
    }

    /* Given a set of taxonomy category paths, return a set of corresponding taxonomy category IDs.
     * The order of categoryIDs array must correspond to the order of the categories.
     */
    public ObjectId[] getCategoryIds(Environ env, String[] paths) throws SQLException, CMSException
    {
        ObjectId taxId = getId();

        // Invalid parameters
        if (paths == null)
        {
            MsgObject mo = SObjDMsg.getMsgObject("249", getTaxStr(env, taxId));
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
        }

        // The result has one entry per input path, at the same index. An empty array gives an
        // empty result, and each path is passed to TaxonomyDb as-is, without the validation used
        // elsewhere in this class.
        ObjectId[] catids = new ObjectId[paths.length];
        for (int i = 0; i < paths.length; i++)
        {
            String path = paths[i];
            catids[i] = TaxonomyDb.getCategoryIdFromPath(env, path, taxId);
        }
        return catids;
    }

    public TaxonomyCategory[] getChildren(Environ env, ObjectId parentId, boolean recursive) throws SQLException,
            CMSException
    {
        ObjectId taxId = getId();

        // A blank parent is rejected here, so children of the root are reached through the path
        // overload with "/".
        if (parentId == null || parentId.isNull())
        {
            MsgObject mo = SObjDMsg.getMsgObject("48", getTaxStr(env, taxId));
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
        }
        TaxonomyCategoryRow row = new TaxonomyCategoryRow();
        if (!TaxonomyCategoryDao.findByPrimaryKey(env, row, parentId))
        {
            MsgObject mo = SObjDMsg.getMsgObject("41", parentId, getTaxStr(env, taxId));
            throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, mo);
        }
        if (!row.getTaxonomyId().equals(taxId))
        {
            MsgObject mo = SObjDMsg.getMsgObject("45", parentId, getTaxStr(env, taxId));
            throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, mo);
        }

        if (recursive)
        {
            // The recursive branch returns every descendant, matched by the parent's path within
            // this taxonomy. The direct branch returns only rows whose parent id is parentId.
            return TaxonomyCategoryDao.getDescendentsByPath(env, row.getPath(), taxId);
        }
        else
        {
            return TaxonomyCategoryDao.getChildren(env, parentId);
        }
    } // getChildren() 

    /**
     * Return the direct child subcategories of a parent category
     */
    public TaxonomyCategory[] getChildren(Environ env, String parentPath, boolean recursive) throws SQLException,
            CMSException
    {
        ObjectId taxId = getId();

        // Same path rule as getChildCount: non-empty and starting with a slash.
        if (parentPath == null || parentPath.length() == 0 || !parentPath.startsWith("/"))
        {
            MsgObject mo = SObjDMsg.getMsgObject("42", parentPath, getTaxStr(env, taxId));
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
        }

        if (recursive)
        {
            // The recursive branch passes the path straight to the DAO, so "/" returns descendants
            // of the root without any existence check.
            return TaxonomyCategoryDao.getDescendentsByPath(env, parentPath, taxId);
        }

        // Root is special case; parent of root-level category is null, not '/'.
        if (parentPath.equals("/"))
        {
            return TaxonomyCategoryDao.getRootCategories(env, taxId);
        }

        // Find parent id and get children with that ID
        ObjectId parentId = TaxonomyCategoryDao.findIdByCategoryPath(env, parentPath, taxId);
        // An unknown parent path is reported as NOT_FOUND rather than returning an empty array.
        if (parentId == null || parentId.isNull())
        {
            MsgObject mo = SObjDMsg.getMsgObject("41", parentPath, getTaxStr(env, taxId));
            throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, mo);
        }
        return TaxonomyCategoryDao.getChildren(env, parentId);
    } // getChildren() 

    /**
     * Create a subcategory under the given parent. However, do not allow creation of repeat subcategory names.
     * Use parent NULL to indicate a category at the root level. That means parentId may be null.
     */
    public TaxonomyCategory addCategory(Environ env, ObjectId parentId, String name, String desc) throws SQLException,
            CMSException
    {
        if (logger.isDebugEnabled())
        {
            logger.debug("addCategory(parentId=" + parentId + ",name=" + name + ",desc=" + desc);
        }
        ObjectId taxId = getId();

        // The name and the description are validated before any lookup or id generation.
        if (name == null || name.length() == 0)
        {
            MsgObject mo = SObjDMsg.getMsgObject("49", getTaxStr(env, taxId));
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
        }

        validateCategoryName(env, name);
        validateCategoryDesc(desc);

        TaxonomyCategoryRow row = new TaxonomyCategoryRow();

        // The new id is generated before the parent checks; a call that fails later simply drops
        // it.
        ObjectId id = ObjectId.generateNew("TAXC");

        row = new TaxonomyCategoryRow();
        row.setId(id);
        row.setName(name);
        row.setDescription(desc);
        row.setTaxonomyId(taxId);

        String path = null;
        // With a parent, the path is the parent's stored path plus the name, for example parent /a
        // and name b give /a/b. The parent must belong to this taxonomy.
        if (parentId != null && !parentId.isNull())
        {
            TaxonomyCategoryRow parentRow = new TaxonomyCategoryRow();
            if (!TaxonomyCategoryDao.findByPrimaryKey(env, parentRow, parentId))
            {
                MsgObject mo = SObjDMsg.getMsgObject("41", parentId, getTaxStr(env, taxId));
                throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, mo);
            }
            if (!parentRow.getTaxonomyId().equals(getId()))
            {
                MsgObject mo = SObjDMsg.getMsgObject("45", parentId, getTaxStr(env, taxId));
                throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, mo);
            }
            row.setParentId(parentId);
            path = parentRow.getPath() + "/" + name;
            row.setPath(path);
        }
        else
        {
            // If parentId is null or empty, create a root category with blank parentId and path equal to '/xyz'
            row.setParentId(new ObjectId());
            // For example, the name b gives the root-level path /b.
            path = "/" + name;
            row.setPath(path);
        }
        // Path must be unique
        ObjectId someid = TaxonomyCategoryDao.findIdByCategoryPath(env, path, taxId);
        // The full path must not already be taken in this taxonomy. Because the path includes the
        // parent's path, this also forbids two siblings with the same name.
        if (someid != null && someid.isValid())
        {
            MsgObject mo = SObjDMsg.getMsgObject("51", path, getTaxStr(env, taxId));
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
        }

        TaxonomyCategoryDao.insert(env, row);
        mCatModified = true;
        // Built from the inserted row, so the caller gets the generated id and the computed path.
        return new TaxonomyCategory(row.getId(), row.getName(), row.getDescription(), row.getParentId(), row.getPath(),
                row.getTaxonomyId());
    }

    /**
     * Create a subcategory under the given parent. However, do not allow creation of repeat subcategory names.
     */
    public TaxonomyCategory addCategory(Environ env, String categoryPath, String desc) throws SQLException, CMSException
    {
        if (logger.isDebugEnabled())
        {
            logger.debug("addCategory(categoryPath=" + categoryPath + ",desc=" + desc);
        }
        ObjectId taxId = getId();

        // The whole path is first checked for shape and for its 255-character limit, and only then
        // split into parent and leaf.
        validateCategoryPath(env, categoryPath);

        // For example, /a/b splits into parent /a and name b, and /b splits into parent / and name
        // b.
        String parentPath = getParentPath(categoryPath);
        String name = getLeafName(categoryPath);

        if (parentPath == null || name == null)
        {
            MsgObject mo = SObjDMsg.getMsgObject("42", categoryPath, getTaxStr(env, taxId));
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
        }

        // The leaf name must pass the same rules as in the id overload, so a name containing a
        // slash cannot appear here as a leaf.
        validateCategoryName(env, name);
        validateCategoryDesc(desc);

        // parentId stays null for a root-level path, and the id overload treats null as the root.
        ObjectId parentId = null;

        // Parent '/', might not exist in table
        if (!parentPath.equals("/"))
        {
            // The parent must already exist because intermediate categories are never created.
            // Adding /a/b while /a is missing therefore fails with NOT_FOUND.
            parentId = TaxonomyCategoryDao.findIdByCategoryPath(env, parentPath, taxId);
            if (parentId == null || parentId.isNull())
            {
                MsgObject mo = SObjDMsg.getMsgObject("41", parentPath, getTaxStr(env, taxId));
                throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, mo);
            }
        }
        mCatModified = true;
        return addCategory(env, parentId, name, desc);
    } //addCategory()

    /**
     * Pass each input to addCategory(Environ, String, String);
     */
    public TaxonomyCategory[] addCategories(Environ env, String[] paths, String[] descs) throws SQLException,
            CMSException
    {
        ObjectId taxId = getId();

        // Both arrays must be non-null and of equal length; descs[i] goes with paths[i].
        if (paths == null || descs == null || paths.length != descs.length)
        {
            MsgObject mo = SObjDMsg.getMsgObject("244", paths, descs, getTaxStr(env, taxId));
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
        }
        TaxonomyCategory[] cats = new TaxonomyCategory[paths.length];
        // Categories are added one at a time in array order, so a parent must come before its
        // children, for example /a before /a/b. The first failure throws, and this method does not
        // undo the categories already added.
        for (int i = 0; i < paths.length; i++)
        {
            cats[i] = addCategory(env, paths[i], descs[i]);
        }
        return cats;
    }

    /**
     * Delete the given category and all its subcategories.
     * Delete all associations with this category or its subcategories.
     * Do not delete subcategories held in other taxonomies or any other objects.
     * @param env
     * @param catId
     * @throws SQLException
     * @throws CMSException
     */
    public void deleteCategory(Environ env, ObjectId catId) throws SQLException, CMSException
    {
        ObjectId taxId = getId();

        TaxonomyCategoryRow row = new TaxonomyCategoryRow();
        // The category must exist and belong to this taxonomy before anything is removed.
        if (!TaxonomyCategoryDao.findByPrimaryKey(env, row, catId))
        {
            MsgObject mo = SObjDMsg.getMsgObject("41", catId, getTaxStr(env, taxId));
            throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, mo);
        }
        if (!row.getTaxonomyId().equals(taxId))
        {
            MsgObject mo = SObjDMsg.getMsgObject("45", catId, getTaxStr(env, taxId));
            throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, mo);
        }
        // The subtree to delete is identified by this stored path within this taxonomy.
        String path = row.getPath();

        // The warning is informational only; associations in the subtree are removed either way.
        if (AssociationDao.existsByCategorySubtree(env, path, taxId))
        {
            if (logger.isWarnEnabled())
            {
                MsgObject mo = SObjDMsg.getMsgObject("103", getCatStr(env, catId));
                logger.warn(mo);
            }
        }
        // Associations in the subtree are removed before the categories themselves. Both calls are
        // limited to this taxonomy's id.
        AssociationDao.removeByCategorySubtree(env, path, taxId);
        TaxonomyCategoryDao.removeSubtree(env, path, taxId);
        mCatModified = true;
    }

    /**
     * Given the path, delete this category and all its subcategories.
     * Delete all associations with this category or its subcategories.
     * Do not delete subcategories held in other taxonomies or any other objects.
     * @param env
     * @param categoryPath
     * @return ID of the category that was deleted
     * @throws SQLException
     * @throws CMSException
     */
    public ObjectId deleteCategory(Environ env, String categoryPath) throws SQLException, CMSException
    {
        // The path is resolved within this taxonomy, and the id overload performs the ownership
        // checks and the deletion.
        ObjectId categoryId = TaxonomyCategoryDao.findIdByCategoryPath(env, categoryPath, getId());
        deleteCategory(env, categoryId);
        mCatModified = true;
        return categoryId;
    }

    // /a/b/c ==> /a/b
    private String getParentPath(String path)
    {
        // For example, /a/b/c gives /a/b, and /a gives the empty string, which is returned as "/".
        // The path must contain a slash, which validateCategoryPath guarantees before the split;
        // without one, lastIndexOf returns -1 and substring throws.
        String parentPath = path.substring(0, path.lastIndexOf('/'));
        return (parentPath.length() == 0) ? "/" : parentPath;
    }

    // /a/b/c ==> c
    private String getLeafName(String path)
    {
        // Everything after the last slash, for example /a/b/c gives c. A trailing slash, as in
        // /a/, gives an empty name.
        return path.substring((path.lastIndexOf('/') + 1), path.length());
    }

    // Checks to see if these are valid; if it detects a problem it throws.
    private boolean validateCategoryPath(Environ env, String path) throws CMSException
    {
        // Invalid path   
        if (path == null || !path.startsWith("/") || path.length() < 2)
        {
            // A path must start with a slash and have at least two characters, so "/" alone is
            // rejected and every path names at least one segment.
            MsgObject mo = SObjDMsg.getMsgObject("42", path, getTaxStr(env, null));
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
        }
        if (path.length() > 255)
        {
            // Any path longer than 255 characters is rejected here.
            MsgObject mo = SObjDMsg.getMsgObject("247", path, getTaxStr(env, null));
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
        }

        return true;
    }

    private void validateCategoryName(Environ env, String name) throws CMSException
    {
        // The general object-name rules run first; only names that pass them reach the extra
        // character check below.
        CMSObjectRow.validateName(name); // Throws if not OK

        // A slash would read as an extra path segment once the name is joined into a path.
        // Asterisks and dots are refused as well.
        if (name.indexOf("/") >= 0 || name.indexOf("*") >= 0 || name.indexOf(".") >= 0)
        {
            MsgObject mo = SObjDMsg.getMsgObject("50", name, getTaxStr(env, null));
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
        }
    }

    private void validateCategoryDesc(String desc) throws CMSException
    {
        TaxonomyCategoryRow.validateDescription(desc); // Throws if not OK
    }

    /**
     * Get bundle for a snapshot within the taxonomy
     */
    public CMSObjectBundle getSnapshotBundle(Environ env, ObjectId id, CMSObjectBundleFlags flags)
            throws CMSException, SQLException
    {
        if (logger.isDebugEnabled())
        {
            logger.debug("getSnapshotBundle(id= " + id + ", flags=" + flags + ")");
        }

        if (flags == null)
        {
            // Without flags the snapshot bundle is filled with every property.
            flags = new TaxonomyBundleFlags();
            flags.setAll();
        }

        TaxonomyRow row = new TaxonomyRow();

        if (!TaxonomyDao.findSnapshot(env, row, id))
        {
            MsgObject mo = SObjDMsg.getMsgObject("227", id);
            throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, mo);
        }
        // The snapshot row is given the taxonomy type and the working object's parent project
        // path, so the returned bundle shows the current project location rather than one read
        // from the snapshot.
        row.setType(CMSConstants.Taxonomy.TYPE);
        if (logger.isDebugEnabled())
        {
            logger.debug("Setting snapshot path to working path: " + mRow.getParentProjectPath());
        }
        row.setParentProjectPath(mRow.getParentProjectPath());

        TaxonomyBundle bundle = new TaxonomyBundle();
        // Goes through this class's loadBundle with the snapshot marker set, so the
        // single-association mode is included whenever the flags ask for it.
        loadBundle(env, row, flags, bundle, true /*snap*/);
        if (logger.isDebugEnabled())
        {
            logger.debug("getSnapshotBundle returns bundle= " + bundle);
        }

        return bundle;
    }

    // **** Utility methods used for traces and alerts ****

    public String getCatStr(Environ env, ObjectId catid)
    {
        try
        {
            // A blank id stands for the root and is shown as "/".
            if (catid != null && catid.isNull())
            {
                return "/";
            }
            // getCategory validates and checks ownership, so a category from another taxonomy, or
            // a null id, lands in the fallback below.
            TaxonomyCategory cat = getCategory(env, catid);
            return cat.getPath();
        }
        catch (Exception e)
        {
            // On any failure the raw id text is used, or null for a null id.
            return (catid == null) ? null : catid.toString();
        }
    }

    public String getTaxStr(Environ env, ObjectId taxid)
    {
        try
        {
            // The taxonomy's project path is preferred as its label in messages.
            String path = getProjectPath(env);
            return path;
        }
        catch (Exception e)
        {
            try
            {
                // If the project path cannot be read, the given id is used, or this object's own
                // id when the caller passes null, as the validation methods do. If even that
                // fails, the label is null.
                return (taxid == null) ? getId().toString() : taxid.toString();
            }
            catch (Exception ex)
            {
                return null;
            }
        }
    }
}
