/*
 * Manages record items, each owned by one record source and identified by an array of key values.
 * The key is stored twice: as serialized bytes in the big-bytes table and as a key-map row, so
 * other records can be looked up by key. Creation runs validateForCreate, then initRowForCreate,
 * then updateDbForCreate. That last step stores the key, then writes the record's XML content
 * file, then inserts the computed references. The key has to be stored before the content, because
 * content generation reads the key through getKey. Computed references run both from and to this
 * record. They are built by running access-path queries against record-source connections, then
 * compared field by field with the stored reference-map rows, and those rows are replaced only
 * when something differs. Snapshots copy the current content file to a path named after the
 * snapshot id, regenerating the current file from the record source first if it is missing.
 */
package com.garderen.cms.server.objdata;

import com.garderen.authz.Capabilities;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSConstantsBase;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.RecordBundleFlags;
import com.garderen.cms.client.common.RecordItemBundle;
import com.garderen.cms.client.common.RecordItemBundleFlags;
import com.garderen.cms.client.common.ReferenceInfo;
import com.garderen.cms.client.common.SnapshotType;
import com.garderen.cms.client.common.XMLRowValues;
import com.garderen.cms.server.dao.CMSBigBytes;
import com.garderen.cms.server.dao.ICMSObjectRow;
import com.garderen.cms.server.dao.IRecordItemRow;
import com.garderen.cms.server.dao.ObjectSnapshotSetRow;
import com.garderen.cms.server.dao.RecordDao;
import com.garderen.cms.server.dao.RecordKeyMapDao;
import com.garderen.cms.server.dao.RecordRow;
import com.garderen.cms.server.dao.RecordSourceRefMapDao;
import com.garderen.cms.server.dao.ReferenceMapDao;
import com.garderen.cms.server.dao.ReferenceMapRow;
import com.garderen.cms.server.dao.XMLConnection;
import com.garderen.cms.server.dao.XMLPath;
import com.garderen.cms.server.dao.XMLPathSet;
import com.garderen.cms.server.dao.XMLReference;
import com.garderen.cms.server.dao.XMLTable;
import com.garderen.cms.server.dao.XMLTableSet;
import com.garderen.cms.server.env.Environ;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.ArrayUtil;
import com.garderen.util.MsgObject;
import com.garderen.util.Sort;
import com.garderen.util.VComparator;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public 
class RecordItemData
    extends ProjectItemData
{
    /**
     * Name of a computed reference that getComputedReferenceType reports with a hidden type code
     * (X or Y) instead of D or I.
     */
    public static final String REF_NAME_APPSVCS_OBJECT_TYPE_ID = "objectTypeId";
    public static final String REF_NAME_APPSVCS_OBJECT_TYPE = "objectType";

    /**
     * Shared static set filled once by the static block below. getComputedReferenceType reads it
     * directly to decide whether a reference name is hidden.
     */
    private static Set<String> hiddenComputedReferenceNames = new HashSet<String>();

    static {
        hiddenComputedReferenceNames.add(REF_NAME_APPSVCS_OBJECT_TYPE_ID);
        hiddenComputedReferenceNames.add(REF_NAME_APPSVCS_OBJECT_TYPE);
    }

    /**
     * Returns a new HashSet on each call, so callers can change their copy without touching the
     * shared static set.
     */
    public static Set<String> getHiddenComputedReferenceNames()
    {
        return new HashSet<String>(hiddenComputedReferenceNames);
    }

    /**
     * The index of the record key in the list of big byte objects.
     */
    public static final int KEYS_INDEX = 0;

    /**
     * Top-level directory of every record content path built by getRecordXmlFilePathRelative.
     */
    static final String RECORD_SNAPSHOT_DIR = "__vgnRecords";

    /**
     * The logger.
     */
    private static final ContextLogger logger = LoggingManager.getContextLogger(RecordItemData.class);

    /**
     * Stateless comparator shared by both static reference calculations to sort their result
     * arrays. It has no fields, so one instance serves all callers.
     */
    private static final VComparator refMapRowComp = new ReferenceMapRowComp();

    ///////////////////////////////////////////////////////////////////////
    // Instance variables
    ///////////////////////////////////////////////////////////////////////

    /**
     * Cached copy of the keys.
     */
    private Object[] mRecordKey;

    ///////////////////////////////////////////////////////////////////////
    // Constructors
    ///////////////////////////////////////////////////////////////////////

    public RecordItemData()
    {
        // Creates an object with no row loaded yet. The record-source accessors cast mRow, so they
        // only work once a row has been set by load or create.
        super();
    }

    /**
     * Wraps an existing record row. The row is cast to IRecordItemRow whenever the record source
     * is read or written.
     */
    public RecordItemData(IRecordItemRow row)
    {
        super(row);
    }

    /**
     * Grants the base-class capabilities plus PROMOTE_AND_DEMOTE and DEPLOY_AND_UNDEPLOY. Every
     * other capability is refused unless super already allowed it.
     */
    public 
    boolean doesCapabilityApply(Capability capability)
    {
        if (logger.isTraceEnabled()) {
            logger.trace("RecordItemData.doesCapabilityApply " + capability.toString());
        }

        if (super.doesCapabilityApply(capability)) {
            return true;
        }

        if (capability.equals(Capabilities.PROMOTE_AND_DEMOTE)) {
            return true;
        }

        if (capability.equals(Capabilities.DEPLOY_AND_UNDEPLOY)) {
            return true;
        }

        return false;
    }

    /**
     * After super.load fills the row for id, the key cache is dropped so the next getKey reads the
     * key bytes for the newly loaded id instead of returning a key cached from another object.
     */
    public
    void load(Environ env,
              ObjectId id)
        throws CMSException, SQLException
    {
        super.load(env, id);
        
        // Clear the cache in case something has changed it
        mRecordKey = null;
    }

    protected 
    void validateForCreate(Environ env,
                           CMSObjectBundle bundle)
        throws CMSException, SQLException
    {
        // Passing null flags means no check is treated as pre-validated, so the record source's
        // existence and the key's uniqueness are both checked.
        validateForCreate(env, bundle, null);
    }

    /**
     * Check order: base-class checks, then record source id present and existing, then default
     * deployment type, then key present, unique and valid. The first failure throws and stops the
     * rest.
     */
    protected 
    void validateForCreate(Environ env,
                           CMSObjectBundle bundle,
                           CMSObjectBundleFlags bundleFlags)
        throws CMSException, SQLException
    {
        super.validateForCreate(env, bundle, bundleFlags);

        // Both this cast and the flags cast below throw ClassCastException if a caller passes a
        // bundle or flags of another type.
        RecordItemBundle myBundle = (RecordItemBundle) bundle;
            
        // check that recordSourceId is specified
        if (! myBundle.hasRecordSourceId()) {
            // A bundle without a record source id is rejected before any lookup, since every later
            // step needs rsId.
            MsgObject mo = SObjDMsg.getMsgObject("158");
            throw CMSException.getOne(CMSErrorCode.CREATE_ERROR, this, mo );
        }

        // if args has a recordSourceFlags, check that flag is set
        RecordBundleFlags myFlags = (RecordBundleFlags) bundleFlags;
        ObjectId rsId = myBundle.getRecordSourceId();
        // When the flags report the record source id as already checked, the existence query is
        // skipped. With null flags the else branch always runs.
        if (myFlags != null && myFlags.hasRecordSourceId()) {
            if (logger.isTraceEnabled()) {
                logger.trace("RecordSourceId was guaranteed to be valid. skipping validation.");
            }
        }
        else {
            // A record source id that is not in the table fails with NOT_FOUND instead of
            // CREATE_ERROR.
            if (! RecordSourceDb.existsByPrimaryKey(env, rsId)) {
                MsgObject mo = SObjDMsg.getMsgObject("183", rsId);
                throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, mo );
            }
        }

        if (! myBundle.hasDeploymentType()) {
                // Only reached when the bundle has no deployment type. The default is found from
                // the record source, this object's type and the source's data source name.
                RecordSourceData rsData = RecordSourceDb.findByPrimaryKey(env, rsId);
                String dataSource = rsData.getDataSourceName();
                String depType = CMSObjectDeploymentTypeMap.getDefaultEntry(env, rsId, getType(), dataSource);
            // If the record source's default entry is CMSNative, the default is looked up again
            // against the default file source with the same type and data source, and that result
            // is used.
            if (depType.equals("CMSNative")) {
                ObjectId fsId = FileSourceDb.getDefaultFileSourceId(env);
                depType = CMSObjectDeploymentTypeMap.getDefaultEntry(env, fsId, getType(), dataSource);
            }
            // The chosen type is written back into the bundle, so later create steps read it as if
            // the caller had supplied it.
            myBundle.setDeploymentType(depType);
        }

        // check that key is specified
        if (! myBundle.hasKey()) {
            // A missing key is a CREATE_ERROR. This check runs after the deployment type is
            // defaulted, so a bundle lacking both fails here, not earlier.
            MsgObject mo = SObjDMsg.getMsgObject("159");
            throw CMSException.getOne(CMSErrorCode.CREATE_ERROR, this, mo );
        }
        Object[] keys = myBundle.getKey();
        
        // if args has a key flag, check that flag is set
        if (myFlags == null || ! myFlags.hasKey()) {
            // check that key is not already in use.
            ObjectId curId = RecordKeyMapDao.findRecordByKeys(env, rsId, keys);
            // A non-null id means another record in the same record source already maps to these
            // key values. The message lists each key as "{value} ", so keys 7 and "a" read "{7}
            // {a} ", followed by the owning record's id.
            if (curId != null) {
                StringBuilder keyValues = new StringBuilder(1024);
                for (int i = 0; i < keys.length; ++i) {
                    keyValues.append("{");
                    keyValues.append(keys[i].toString());
                    keyValues.append("} ");
                }
                
                MsgObject mo = SObjDMsg.getMsgObject("132", keyValues, curId);
                throw CMSException.getOne(CMSErrorCode.IN_USE, this, mo );
            }
            
            // Key validation against the record source runs only in this branch, so flags that
            // vouch for the key skip both the uniqueness and the validity checks.
            RecordUtil.instance().validateKeys(rsId, null, keys);
        }
    }

    protected 
    void initRowForCreate(Environ env,
                          CMSObjectBundle bundle)
        throws CMSException, SQLException
    {
        // The record source id is copied onto the row here because updateDbForCreate, through
        // insertKey and getRecordSourceId, reads it from the row.
        super.initRowForCreate(env, bundle);

        ((IRecordItemRow) mRow).setRecordSource(((RecordItemBundle) bundle).getRecordSourceId());
    }

    protected 
    void updateDbForCreate(Environ env,
                           CMSObjectBundle bundle)
        throws CMSException, SQLException
    {
        // Base-class persistence comes first. Everything below runs on the record's id and the
        // record source set in initRowForCreate.
        super.updateDbForCreate(env, bundle);

        RecordItemBundle myBundle = (RecordItemBundle) bundle;

        Object[] key = myBundle.getKey();

        // insert record keys in CMSBigBytes table
        insertKey(env, key);

        // A deployment type id of -1 skips the content file entirely. Otherwise a bundle xmlFileId
        // moves an uploaded temp file into place, and a null id makes storeRecordContent generate
        // the XML from the record source.
        if (getDeploymentTypeId() != -1) {
            ObjectId xmlFileId = null;
            if (myBundle.hasXmlFileId()) {
                xmlFileId = myBundle.getXmlFileId();
            }
            storeRecordContent(env, bundle.getId(), xmlFileId);
        }

        RecordSourceData rsData  = RecordSourceDb.findByPrimaryKey(env, myBundle.getRecordSourceId());
        ReferenceInfo[] refInfo = rsData.getReferenceList(env);
        // Outgoing references are calculated and inserted only when the record source declares at
        // least one reference. The null name asks for every reference.
        if(refInfo != null && refInfo.length > 0) {
            ReferenceMapDao.insertRows(env, calculateRefsFrom(env, null));
        }

    }

    ///////////////////////////////////////////////////////////////////////
    // Data members
    ///////////////////////////////////////////////////////////////////////
    
    /**
     * Gets the identifier of the parent record source for this record.
     *
     * @return The parent record source's id.
     */
    public
    ObjectId getRecordSourceId()
    {
        // Read from the current row, so the value is whatever was set at create or load time.
        // setBundle refuses to change it.
        return ((IRecordItemRow) mRow).getRecordSource();
    }

    /**
     * Only changes the in-memory row. Nothing is written until the row is saved.
     */
    public
    void setRecordSourceId(ObjectId rsId)
    {
        ((IRecordItemRow) mRow).setRecordSource(rsId);
    }

    public
    Object[] getKey(Environ env)
        throws CMSException, SQLException
    {
        // Lazy load: the first call reads the serialized key from big-bytes slot KEYS_INDEX and
        // caches it. Later calls return the cached array until load clears it or insertKey
        // replaces it.
        if (mRecordKey == null) {
            byte[] keybytes = CMSBigBytes.getInstance().select(env,
                                                               getId(),
                                                               KEYS_INDEX);
            mRecordKey = (Object[]) CMSBigBytes.fromBLOBBytes(keybytes);
            // Bytes that deserialize to null mean the record has no usable key. This is reported
            // as INVALID_STATE, not as an empty key.
            if (mRecordKey == null) {
                MsgObject mo = SObjDMsg.getMsgObject("160");
                throw CMSException.getOne(CMSErrorCode.INVALID_STATE, this, mo );
            }
        }

        return mRecordKey;
    }

    /**
     * Writes the key to both places that hold it. The big-bytes row is what getKey reads, and the
     * key-map row is what findRecordByKeys searches during duplicate checks and when resolving
     * record references.
     */
    public
    void insertKey(Environ env,  Object[] key)
        throws CMSException, SQLException
    {
        // update CMSBigBytes table
        CMSBigBytes.getInstance().insert(env,
                                         getId(),
                                         KEYS_INDEX,
                                         CMSBigBytes.toBLOBBytes(key));

        // Caches the caller's array itself, not a copy, so later changes to that array show
        // through getKey.
        mRecordKey = key;

        // update RecordKeyMapTable
        RecordKeyMapDao.insert(env, getId(), getRecordSourceId(), key);
    }

    public
    CMSObjectBundle getCurrentBundle(Environ env)
         throws SQLException, CMSException
    {
        // setAll asks for every field, so the bundle carries the record source id and key as well
        // as the base fields.
        RecordItemBundleFlags rbflags = new RecordItemBundleFlags();
        rbflags.setAll();
        
        RecordItemBundle bundle = new RecordItemBundle();
        
        // Loads from the live row with bSnapRow false, so this always describes the current state,
        // never a snapshot.
        loadBundle(env, mRow, rbflags, bundle, false);
        
        return bundle;
    }


    /**
     * The record source id and key are added only when both the flags and the bundle are record
     * types. They always come from this object's current row and key cache, not from the row
     * argument, even for snapshot rows.
     */
    protected 
    void loadBundle(Environ env,
                    ICMSObjectRow row,
                    CMSObjectBundleFlags flags,
                    CMSObjectBundle bundle,
                    boolean bSnapRow)
        throws CMSException, SQLException
    {
        if (flags instanceof RecordItemBundleFlags && bundle instanceof RecordItemBundle) {
            RecordItemBundleFlags myFlags = (RecordItemBundleFlags) flags;
            RecordItemBundle myBundle = (RecordItemBundle) bundle;

            if (myFlags.hasRecordSourceId()) {
                myBundle.setRecordSourceId(getRecordSourceId());
            }

            if (myFlags.hasKey()) {
                myBundle.setKey(getKey(env));
            }
        }
        // Base fields are loaded after the record fields, from the row argument and the snapshot
        // flag as given.
        super.loadBundle(env, row, flags, bundle, bSnapRow);    
    }

    /**
     * The record source id and key cannot change once a record exists. Any difference throws
     * INVALID_STATE before super.setBundle is called, so nothing is applied. A new XML file counts
     * as a content update.
     */
    public
    void setBundle(Environ env, CMSObjectBundle bundle) 
        throws CMSException, SQLException
    {
        if (bundle instanceof RecordItemBundle) {
            RecordItemBundle myBundle = (RecordItemBundle) bundle;
            if (myBundle.hasRecordSourceId()) {
                ObjectId newId = myBundle.getRecordSourceId();
                ObjectId oldId = getRecordSourceId();
                // Equality is checked with ObjectId.equals. Resending the current id is allowed
                // and has no effect.
                if (!(newId.equals(oldId))) {
                    MsgObject mo = SObjDMsg.getMsgObject("22", "recordSourceId");
                    throw CMSException.getOne(CMSErrorCode.INVALID_STATE, this, mo);
                }
            }

            if (myBundle.hasKey()) {
                Object newKeys[] = myBundle.getKey();
                Object oldKeys[] = getKey(env);
                // Lengths are compared first, so the element loop never indexes past the shorter
                // array. Current key (1,2) against new key (1,2,3) fails here.
                if (newKeys.length != oldKeys.length) {
                    MsgObject mo = SObjDMsg.getMsgObject("22", "key");
                    throw CMSException.getOne(CMSErrorCode.INVALID_STATE, this, mo);
                }
                // Element-wise equals: a key of Integer 5 is not equal to a key of Long 5, so a
                // re-sent key must use the same value types.
                for (int i = 0; i < oldKeys.length; ++i) {
                    if (! newKeys[i].equals(oldKeys[i])) {
                        MsgObject mo = SObjDMsg.getMsgObject("22", "key");
                        throw CMSException.getOne(CMSErrorCode.INVALID_STATE, this, mo);
                    }
                }
            }

            if (myBundle.hasXmlFileId()) {
                ObjectId xmlFileId = myBundle.getXmlFileId();
                // Only a non-null, non-null-valued file id triggers recordUpdated. That recomputes
                // references both ways and replaces the content from the uploaded file, before
                // super applies the remaining fields.
                if (xmlFileId != null && ! xmlFileId.isNull()) {
                    recordUpdated(env, true, true, xmlFileId);
                }
            }
        }
        else if (! bundle.getClass().isAssignableFrom(RecordItemBundle.class)) {
            MsgObject mo = SObjDMsg.getMsgObject("150", bundle.getClass(), getClass());
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
        }

        // Reached for record bundles that passed the immutability checks and for base-type
        // bundles.
        super.setBundle(env, bundle);
    }

    public void physicalRemove(Environ env,
                               boolean removeReferences,
                               boolean removeContent)
        throws CMSException, SQLException
    {
        if (logger.isTraceEnabled()) {
            logger.trace("RecordItemData:physicalRemove. Calling super");
        }
        
        // Adds only a trace line. Removal of rows, references and content is whatever super does
        // with the two flags.
        super.physicalRemove(env, removeReferences, removeContent);
    }

    public void removeSnapshot(Environ env,
                               ObjectId snapId,
                               SnapshotType snapType)
        throws CMSException, SQLException
    {
        if (logger.isTraceEnabled()) {
            logger.trace("removeSnapshot(id=" + snapId + " type=" + snapType + ")");
        }
        // Only traces. The snapshot's content file is not touched here; that is left to super.
        super.removeSnapshot(env, snapId, snapType);
    }

    protected ObjectId saveSnapshot(Environ env,
                                    SnapshotType snapType,
                                    String label,
                                    String comment,
                                    boolean purge)
        throws CMSException, SQLException
    {
        // create snap shot
        ObjectId snapId = super.saveSnapshot(env, snapType, label, comment, purge);

        // check if record content are up-to date
        refreshRecordContent(env, getId());

        // copy record content for this snapshot from the current one
        copyRecordContent(env, getId(), snapId);

        return snapId;
    }

    /**
     * Indicates that this record has been updated, so
     * any necessary recalculation can be performed.
     *
     * @param env  The {@link com.garderen.cms.server.env.Environ Environ} context to
     *             use for database access.
     *
     * @throws CMSException
     * @throws SQLException
     */
    public 
    void recordUpdated(Environ env)
        throws CMSException, SQLException
    {
        // Checks references in both directions. The null file id means the content is regenerated
        // from the record source, not taken from an upload.
        recordUpdated(env, true, true, null);
    }

    /**
     * Recomputes the selected reference directions, marks the object modified, then rewrites the
     * content file. xmlFileId, when given, names a temp file used as the new content; when null,
     * the XML is generated.
     */
    public 
    void recordUpdated(Environ env,
                       boolean checkRefsFrom,
                       boolean checkRefsTo,
                       ObjectId xmlFileId)
        throws CMSException, SQLException
    {
        if (logger.isTraceEnabled()) {
            logger.trace("RECORD_UPDATED: " +
                         "checkRefsFrom=" + (checkRefsFrom ? "true" : "false") + " " +
                         "checkRefsTo=" + (checkRefsTo ? "true" : "false") + " " +
                         "xmlFileId=" + xmlFileId);
        }

        if (checkRefsFrom) {
            checkRefsFrom(env);
        }

        if (checkRefsTo) {
            checkRefsTo(env);
        }

        // Bumping the mod count makes the object count as modified even when no row field changed,
        // so the following save still runs.
        getModFlags().setModCount();  // force save

        // Content is written last, after the reference maps are already up to date.
        updateRecordContent(env, xmlFileId);
    }

    public 
    void referenceUpdated(Environ env,
                          String refName)
        throws SQLException, CMSException
    {
        // Recomputes and compares only the computed rows from this record that carry refName.
        checkRefsFrom(env, refName);
    }

    public 
    void referenceUpdated(Environ env,
                          String refName,
                          ObjectId oldReferent,
                          ObjectId newReferent)
        throws SQLException, CMSException
    {
        // Rewrites the stored computed rows for refName from oldReferent to newReferent directly
        // in the DAO, with no recalculation from record-source data.
        ReferenceMapDao.updateComputedRefs(env, getId(), refName, oldReferent, newReferent);
    }
    
    private
    void checkRefsFrom(Environ env)
        throws SQLException, CMSException
    {
        // A null name makes checkRefsFrom compare and replace every computed row from this record.
        checkRefsFrom(env, null);
    }

    /**
     * Loads the stored computed rows from this record (all, or only refName's) and calculates the
     * needed ones. The two arrays are compared position by position, so they must come back in
     * matching order. On any difference the stored set is deleted and the calculated set inserted
     * in full.
     */
    private
    void checkRefsFrom(Environ env,
                       String refName)
        throws SQLException, CMSException
    {
        ReferenceMapRow[] haveRows;
        if (refName == null) {
            haveRows = ReferenceMapDao.getComputedRefsFrom(env, getId(), true, true);
        }
        else {
            haveRows = ReferenceMapDao.getComputedRefsFrom(env, getId(), refName, true, true);
        }
        ReferenceMapRow[] needRows = calculateRefsFrom(env, refName);

        // see if they are the same
        boolean changed = false;
        // Different counts mean a change straight away. Two stored rows against three calculated
        // rows are replaced without comparing fields.
        if (haveRows.length != needRows.length) {
            changed = true;
        }
        else {
            // The loop stops at the first differing row. Referrer id is not compared, since every
            // row on both sides has this record as referrer.
            for (int i = 0; ! changed && i < haveRows.length; ++i) {
                ReferenceMapRow haveRow = haveRows[i];
                ReferenceMapRow needRow = needRows[i];
                if (! areEqual(haveRow.getReferentId(), needRow.getReferentId())) {
                    changed = true;
                }
                else if (! areEqual(haveRow.getRecordSourceId(), needRow.getRecordSourceId())) {
                    changed = true;
                }
                else if (refName == null
                         && ! areEqual(haveRow.getReferenceName(), needRow.getReferenceName())) {
                    changed = true;
                }
                else if (! areEqual(haveRow.getType(), needRow.getType())) {
                    changed = true;
                }
                else if (! areEqual(haveRow.getPublishPolicy(), needRow.getPublishPolicy())) {
                    changed = true;
                }
            }
        }

        // Nothing is written when the arrays match, so an unchanged record costs only the two
        // reads.
        if (changed) {
            if (refName == null) {
                // Removal is limited to the same scope as the read, so rows for other names
                // survive when refName is set.
                ReferenceMapDao.removeComputedRowsForReferrer(env, getId());
            }
            else {
                ReferenceMapDao.removeComputedRowsForReferrer(env, getId(), refName);
            }
            ReferenceMapDao.insertRows(env, needRows);
        }
    }

    /**
     * Mirrors checkRefsFrom for computed rows that point at this record. Always covers all names,
     * and compares the referrer instead of the referent, since the referent is this record on both
     * sides.
     */
    private
    void checkRefsTo(Environ env)
        throws SQLException, CMSException
    {
        ReferenceMapRow[] haveRows = ReferenceMapDao.getComputedRefsTo(env, getId(), true, true);
        ReferenceMapRow[] needRows = calculateRefsTo(env);

        // see if they are the same
        boolean changed = false;
        if (haveRows.length != needRows.length) {
            changed = true;
        }
        else {
            for (int i = 0; ! changed && i < haveRows.length; ++i) {
                ReferenceMapRow haveRow = haveRows[i];
                ReferenceMapRow needRow = needRows[i];
                if (! areEqual(haveRow.getReferrerId(), needRow.getReferrerId())) {
                    changed = true;
                }
                else if (! areEqual(haveRow.getRecordSourceId(), needRow.getRecordSourceId())) {
                    changed = true;
                }
                else if (! areEqual(haveRow.getReferenceName(), needRow.getReferenceName())) {
                    changed = true;
                }
                else if (! areEqual(haveRow.getType(), needRow.getType())) {
                    changed = true;
                }
                else if (! areEqual(haveRow.getPublishPolicy(), needRow.getPublishPolicy())) {
                    changed = true;
                }
            }
        }

        // All computed rows pointing at this record are replaced as a whole, even if only one
        // referrer changed.
        if (changed) {
            ReferenceMapDao.removeComputedRowsForReferent(env, getId());
            ReferenceMapDao.insertRows(env, needRows);
        }
    }

    protected 
    void loadSnapshotRow(Environ env, 
                         ICMSObjectRow snapRow) 
        throws CMSException, SQLException
    {
        // Base fields go first. The snapshot row then gets the current record source, since a
        // record's source cannot change.
        super.loadSnapshotRow(env, snapRow);
        ((IRecordItemRow) snapRow).setRecordSource(getRecordSourceId());
    }

    protected
    void insertSnapshot(Environ env,
                        ICMSObjectRow snapRow,
                        SnapshotType snapType,
                        String snapLabel,
                        String snapComment)
        throws SQLException
    {
        if (logger.isTraceEnabled()) {
            logger.trace("insertSnapshot(snapRow=" + snapRow
                         + " type=" + snapType
                         + " label=" + snapLabel
                         + " comment=" + snapComment + ")");
        }
   
        // The snapshot's content file is copied in saveSnapshot, not here.
        super.insertSnapshot(env, snapRow, snapType, snapLabel, snapComment);

        // do nothing since there are no subtables.
    }

    /**
     * Does not call super.restoreSnapshot, so any base-class behaviour for this step is skipped
     * for records.
     */
    protected 
    void restoreSnapshot (Environ env,
                          ObjectId snapId,
                          boolean exists)
        throws CMSException, SQLException
    {
        // do nothing since there are no subtables.
    }

    protected
    void restoreFromSnapshotRow(Environ env,
                                ICMSObjectRow row,
                                boolean exists)
        throws CMSException, SQLException
    {
        // Delegates only. The record source on the row comes back through the base restore of the
        // row.
        super.restoreFromSnapshotRow(env, row, exists);

    }

    /**
     * Reads a record's source id through RecordDao without loading a RecordItemData. isSnapshot is
     * passed on to the DAO.
     */
    public static
    ObjectId getRecordSourceId(Environ env, ObjectId id, boolean isSnapshot)
        throws CMSException, SQLException
    {
         return RecordDao.getRecordSource(env, id, isSnapshot);
    }

    /**
     * Resolves the relative content path through the default file source, using the same rsId and
     * id as the relative form.
     */
    public static
    String getRecordXmlFilePathAbsolute(Environ env, ObjectId id, ObjectId rsId)
        throws CMSException, SQLException
    {
        FileSourceData fsData = FileSourceDb.findByPrimaryKey(env, FileSourceDb.getDefaultFileSourceId(env));
        return fsData.getFilePath(getRecordXmlFilePathRelative(env, id, rsId));
    }

    /**
     * Builds "/" + RECORD_SNAPSHOT_DIR + "/" + rsBucket + "/" + idBucket + "/" + id. Each bucket
     * is hashCode & 0x03FF, which always falls in 0..1023, including for negative hash codes. For
     * example, hash code 5000 gives bucket 904, and -1 gives 1023.
     */
    public static
    String getRecordXmlFilePathRelative(Environ env, ObjectId id, ObjectId rsId)
        throws CMSException, SQLException
    {
        StringBuilder result = new StringBuilder();
        result.append("/");
        result.append(RECORD_SNAPSHOT_DIR);
        result.append("/");
        result.append(rsId.hashCode() & 0x03FF);
        result.append("/");
        result.append(id.hashCode() & 0x03FF);
        result.append("/");
        result.append(id.toString());

        return result.toString();
    }

    /**
     * The ids are taken as arguments, so the same method finds a snapshot's file when given the
     * snapshot id in place of the record id.
     */
    public 
    File getRecordXmlFile(Environ env, ObjectId recId, ObjectId rsId)
        throws CMSException, SQLException
    {
        FileSourceData fsData = FileSourceDb.findByPrimaryKey(env, FileSourceDb.getDefaultFileSourceId(env));
        return fsData.getFile(getRecordXmlFilePathRelative(env, recId, rsId));
    }

    /**
     * Returns the content file of snapshot snapId. If that file is missing, it is first rebuilt
     * from the current content, which is itself regenerated if needed. The record source of the
     * current record is used for the path.
     */
    public
    File getRecordXmlFileWithRegenerate(Environ env, ObjectId snapId)
        throws CMSException, SQLException
    {
        ObjectId recId = getId();
        ObjectId rsId = getRecordSourceId();
        refreshSnapshotContent(env, recId, snapId);
        FileSourceData fsData = FileSourceDb.findByPrimaryKey(env, FileSourceDb.getDefaultFileSourceId(env));
        return fsData.getFile(getRecordXmlFilePathRelative(env, snapId, rsId));
    }


    /**
     * Writes the content file for id in one of two ways. With no xmlFileId, the record is
     * generated into a temp file under the file source mount path and then created at its content
     * path. With an xmlFileId, the already-uploaded temp file for that id is moved to the content
     * path.
     */
    protected
    void storeRecordContent (Environ env,
                             ObjectId id,
                             ObjectId xmlFileId)
        throws CMSException, SQLException
    {
        FileSourceData fsData = FileSourceDb.findByPrimaryKey(env, FileSourceDb.getDefaultFileSourceId(env));
        ObjectId rsId = getRecordSourceId();

        if (xmlFileId == null) {
            // The temp name comes from id, and the same id goes to createFile, so the file source
            // takes the temp file it names for id.
            String tempFile = fsData.getMountPath() + fsData.getTempFileName(id);
            // Needs the key, so during create this relies on insertKey having already filled the
            // key cache.
            RecordUtil.instance().toXML(tempFile, rsId, null,  getKey(env), id);
            String fileName = getRecordXmlFilePathRelative(env, id, rsId);
            fsData.createFile(env, fileName, id);
        }
        else {
            // The temp name is derived from the uploaded file's id, while the moved file is
            // registered under the record id.
            String tempFile = fsData.getTempFileName(xmlFileId);
            String fileName = getRecordXmlFilePathRelative(env, id, rsId);
            fsData.moveFile(env, tempFile, fileName, id);
        }
    }

    /**
     * Replaces or creates the current content file. The source is either the uploaded temp file
     * named by xmlFileId or a freshly generated temp file for the record id. updateFile is used
     * when a file already exists at the content path, createFile when it does not.
     */
    protected 
    void updateRecordContent(Environ env,
                             ObjectId xmlFileId)
        throws CMSException, SQLException
    {
        ObjectId id = getId();
        ObjectId rsId = getRecordSourceId();
        FileSourceData fsData = FileSourceDb.findByPrimaryKey(env, FileSourceDb.getDefaultFileSourceId(env));
        String fileName = getRecordXmlFilePathRelative(env, id, rsId);

        ObjectId tempFileId = xmlFileId;
        // With no upload, the record's own id becomes the temp file id, matching the temp name
        // toXML writes to.
        if (tempFileId == null) {
            tempFileId = id;
            String tempFile = fsData.getMountPath() + fsData.getTempFileName(id);
            RecordUtil.instance().toXML(tempFile, rsId, null, getKey(env), id);
        }
   
        // The existence check decides update versus create, so a content file deleted outside this
        // code is recreated instead of failing.
        File file = getRecordXmlFile(env, id, rsId);
        if (file.exists()) {
             fsData.updateFile(env, fileName, tempFileId);
        }
        else {
             fsData.createFile(env, fileName, tempFileId);
        }
        
    }

    protected
    void copyRecordContent(Environ env, ObjectId srcId, ObjectId destId)
        throws CMSException, SQLException
    {
        ObjectId rsId = getRecordSourceId();
        // Both paths use the current record source, so srcId and destId differ only in their
        // bucket and file name. saveSnapshot passes the record id and the snapshot id.
        String srcFile = getRecordXmlFilePathRelative(env, srcId, rsId);
        String destFile = getRecordXmlFilePathRelative(env, destId, rsId);
        FileSourceData fsData = FileSourceDb.findByPrimaryKey(env, FileSourceDb.getDefaultFileSourceId(env));
        // getId is passed as the owning object for both record and snapshot copies.
        fsData.copyFile(env, srcFile, destFile, getId());
    }

    public 
    void removeRecordContent(Environ env, ObjectId id)
        throws CMSException, SQLException
    {
        ObjectId rsId = getRecordSourceId();
        FileSourceData fsData = FileSourceDb.findByPrimaryKey(env, FileSourceDb.getDefaultFileSourceId(env));
        String fileName = getRecordXmlFilePathRelative(env, id, rsId);
        File recordFile = fsData.getFile(fileName);
        // Removal is skipped when no file exists, so removing content that was never stored is not
        // an error.
        if (recordFile.exists()) {
            fsData.removeFile(env, fileName, id, false);
        }
    }

    private
    void refreshRecordContent(Environ env, ObjectId id)
        throws CMSException, SQLException
    {
        File file = getRecordXmlFile(env, id, getRecordSourceId());
        // A missing current content file is logged as an error and then regenerated from the
        // record source data, not reported to the caller.
        if (!file.exists()) {
            // log an error saying that the file was missing
            logger.error(SObjDMsg.getMsgObject("252", file.getAbsolutePath(), id));
            storeRecordContent(env, id, null);
        }
    }

    private
    void refreshSnapshotContent(Environ env, ObjectId id, ObjectId snapId)
        throws CMSException, SQLException
    {
        File file = getRecordXmlFile(env, snapId, getRecordSourceId());
        // When the snapshot's file is missing, the current file is refreshed first so that the
        // copy below has a source, then copied to the snapshot path.
        if (!file.exists()) {
            // first refresh the current record content
            refreshRecordContent(env, id);
            // log an error saying that the file was missing
            logger.error(SObjDMsg.getMsgObject("253", file.getAbsolutePath(), id, snapId));
            copyRecordContent(env, id, snapId);
        }
    }

    //
    // Protected methods
    //

    protected 
    ICMSObjectRow newRow()
    {
        // newRow, newBundle and newBundleFlags supply the record-specific types that the casts in
        // this class expect.
        return new RecordRow();
    }

    public
    CMSObjectBundle newBundle()
    {
        return new RecordItemBundle();
    }

    public
    CMSObjectBundleFlags newBundleFlags()
    {
        return new RecordItemBundleFlags();
    }

    public
    CMSObjectType getType()
    {
        // This type is also what validateForCreate passes when looking up the default deployment
        // type.
        return CMSConstantsBase.Record.TYPE;
    }

    protected 
    void daoUpdateByPrimaryKey(Environ env,
                               ICMSObjectRow row)
        throws SQLException
    {
        // The row must be a RecordRow. The cast throws ClassCastException otherwise.
        RecordDao.updateByPrimaryKey(env, (RecordRow) row);
    }

    protected 
    boolean daoFindByPrimaryKey(Environ env,
                                ICMSObjectRow row,
                                ObjectId argId,
                                boolean needsLock)
        throws SQLException
    {
        // needsLock picks the locking read, so the row is locked for the caller's update.
        if (needsLock) {
            return RecordDao.findByPrimaryKeyWithLock(env, (RecordRow) row, argId);
        }
        else {
            return RecordDao.findByPrimaryKey(env, (RecordRow) row, argId);
        }
    }

    public 
    boolean lockObjectForUpdate(Environ env,
                                ObjectId argId)
        throws SQLException
    {
        // Locks the record row by id without loading it into this object.
        return RecordDao.lockRowForUpdate(env, argId);
    }

    protected 
    void daoInsert(Environ env,
                   ICMSObjectRow row)
        throws SQLException
    {
        // Inserts the row as a RecordRow, called by the base create path.
        RecordDao.insert(env, (RecordRow) row);
    }

    ///
    /// Relationship support
    ///
    public
    ReferenceMapRow[] calculateRefsFrom(Environ env,
                                        String myRefName)
        throws CMSException
    {
        // Delegates to RecordUtil with this record's id, record source and key. A null name means
        // every reference. Any exception, checked or not, is wrapped into a CMSException for this
        // object.
        try {
            RecordUtil recUtil = RecordUtil.instance();
            Collection c = recUtil.calculateRefsFrom(myRefName, getId(), getRecordSourceId(), getKey(env));
            return (ReferenceMapRow[]) c.toArray(new ReferenceMapRow[c.size()]);
        }
        catch (Exception e) {
            throw CMSException.getOne(this, e);
        }
    }

    /**
     * Opens one external connection to the record source and runs every access path of every path
     * set against it for this referrer. It gathers the resulting reference rows, always closes the
     * connection, and returns the rows sorted by refMapRowComp.
     */
    public static
    ReferenceMapRow[] calculateRefsFrom(Environ env,
                                        String refName,
                                        ObjectId referrerId,
                                        ObjectId rsId,
                                        Object[] key)
        throws SQLException, CMSException
    {
        RecordSourceData rsData = RecordSourceDb.findByPrimaryKey(env, rsId);

        Connection conn = null;
        List<ReferenceMapRow> rowList = new ArrayList<ReferenceMapRow>();
        StringBuilder sb = new StringBuilder(128);
        try {
            // Taken from the record source. The per-path method may still read through the
            // environment connection for external tables.
            conn = rsData.getExternalConnection(env);
            XMLTableSet tableSet = rsData.getXMLTableSet(env);

            ArrayList pathSetList = tableSet.getPathSetList();
            int pathSetCount = pathSetList.size();
            // The trace text is only built when tracing is on, and it is logged in the finally
            // block, so a partial message is still logged when a path query throws.
            if (logger.isTraceEnabled()) {
                sb.append("calculateRefsFrom(refName=").append(refName)
                    .append(", referrerId=").append(referrerId)
                    .append(", rsId=").append(rsId)
                    .append(", key=").append(ArrayUtil.toString(key, key.length))
                    .append(") found ").append(pathSetCount).append(" path sets.");
            }
            for (int ix = 0; ix < pathSetCount; ++ ix) {
                XMLPathSet pathSet = (XMLPathSet) pathSetList.get(ix);
                ArrayList pathList = pathSet.getAccessPathList();
                int pathCount = pathList.size();
                if (logger.isTraceEnabled()) {
                    sb.append(" Found ").append(pathCount).append(" paths in set ").append(ix).append('.');
                }
                for (Object aPathList : pathList) {
                    XMLPath path = (XMLPath) aPathList;
                    List<ReferenceMapRow> rowList2 =
                            calculateRefsFrom(env, conn, path, refName, referrerId, rsId, key);
                    // A null list means the path declared no matching reference and ran no query.
                    if (rowList2 != null) {
                        rowList.addAll(rowList2);
                    }
                }
            }
        }
        finally { 
            // Close failures are swallowed so they cannot replace an exception already leaving the
            // try block.
            if (conn != null) {
                try { conn.close(); } catch (SQLException ignore) { }
            }
            if (logger.isTraceEnabled()) {
                sb.append(" Calculated ").append(rowList.size()).append(" rows.");
                logger.trace(sb);
            }
        }

        ReferenceMapRow[] array = rowList.toArray(new ReferenceMapRow[rowList.size()]);
        // Sorting gives a deterministic order by record source, name, referrer, referent, type and
        // publish policy, whatever order the paths returned.
        Sort.quickSort(array, refMapRowComp);
        return array;
    }

    /**
     * Returns a ReferenceMapRow object for each reference found along the
     * given access path for the given record.
     *
     * @param env        the Environment/database context to use
     * @param content    the record source connection
     * @param path       the access path to follow
     * @param refName    the name of the reference.  If this is null then all
     *                   the references will be computed.
     * @param referrerId the record to check references for.
     * @param rsId       the recordSource for the records
     * @param key        the key for referrerId
     *
     * @return A list of {@link ReferenceMapRow ReferenceMapRow} objects, or
     *         null if the path has no matching references.
     *
     * @throws SQLException
     * @throws CMSException
     */
    private static 
    List<ReferenceMapRow> calculateRefsFrom(Environ env,
                                            Connection content,
                                            XMLPath path,
                                            String refName,
                                            ObjectId referrerId,
                                            ObjectId rsId,
                                            Object[] key)
        throws SQLException, CMSException
    {
        if (logger.isTraceEnabled()) {
            logger.trace("calculateRefsFrom(path=" + path + ", refName=" + refName
                     + ", referrerId=" + referrerId
                     + ", rsId=" + rsId
                     + ", key=" + ArrayUtil.toString(key, key.length) + ")");
        }

        // Paths with no reference named refName (or with no references at all, when refName is
        // null) return null without querying.
        if (! path.hasReferences(refName)) {
            return null;
        }

        // The query text is asked from the path for the record-source connection, even when the
        // statement later runs on the environment connection.
        String query = path.getQuery(content);

        List<ReferenceMapRow> rowList = new ArrayList<ReferenceMapRow>();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            // external tables are read through the environment connection
            Connection conn = path.getEndTable().isExtTable() ? env.getConnection() : content;
            // For an external end table, the statement runs on the environment connection, which
            // this method does not close. Otherwise it runs on the record-source connection owned
            // by the caller.
            stmt = conn.prepareStatement(query);
            // The path binds the referrer id and key values itself, so the parameter layout is
            // whatever its query expects.
            path.setQueryParameters(stmt, referrerId, key);
            rs = stmt.executeQuery();
    
            // read records from db
            List<XMLRowValues> rows = new ArrayList<XMLRowValues>();
            XMLConnection xmlConn = XMLConnection.getInstance(conn);
            // All end-table rows are read into memory before any reference lookup, so the cursor
            // is not held open during those lookups.
            while (rs.next()) {
                XMLRowValues dbRow = path.getEndTable().getRow(rs, xmlConn);
                rows.add(dbRow);
            }

            // close result set before looking up the referents
            if (rs != null) {
                // Closed early so the statement is released before getReferencesFrom makes its own
                // database calls.
                try { rs.close(); } catch (SQLException ignore) { }
            }
            // Nulling the handles stops the finally block from closing them a second time.
            rs = null;
            if (stmt != null) {
                try { stmt.close(); } catch (SQLException ignore) { }
            }
            stmt = null;
    
            // for each rows, get direct references
            // and add them to the list
            for (XMLRowValues dbRow: rows) {
                // Each end-table row may yield several references, one per matching reference
                // declared on the path.
                List<ReferenceMapRow> rowList2 = getReferencesFrom(env, path, refName,
                                                                   dbRow, referrerId, rsId);
                if (rowList2 != null) {
                    rowList.addAll(rowList2);
                }
            }
    
            // Drops the row values once references are built. The list is local and is not
            // returned.
            rows.clear();
        }
        finally {
            if (rs != null) {
                try { rs.close(); } catch (SQLException ignore) { }
            }
            if (stmt != null) {
                try { stmt.close(); } catch (SQLException ignore) { }
            }
        }

        // Non-null once the query ran, but empty when no row produced a referent.
        return rowList;
    }

    /**
     * Turns one end-table row into reference rows, one per reference declared on the path
     * (filtered to refName when given). Every row gets this referrer and record source. References
     * whose referent cannot be resolved are left out.
     */
    private static
    List<ReferenceMapRow> getReferencesFrom(Environ env, XMLPath path,
        String refName, XMLRowValues dbRow, ObjectId referrerId, ObjectId rsId)
        throws CMSException, SQLException
    {
        if (logger.isTraceEnabled()) {
            logger.trace("getReferencesFrom(path=" + path + ", dbRow=" + dbRow);
        }

        ArrayList<ReferenceMapRow> rowList = new ArrayList<ReferenceMapRow>();
        XMLTable table = path.getEndTable();
        ArrayList refList = path.getReferenceList();
        refList.size();
        for (Object aRefList : refList) {
            XMLReference ref = (XMLReference) aRefList;
            // A null refName keeps every reference. Otherwise only the exact, case-sensitive name
            // passes.
            if (refName != null && !(refName.equals(ref.getName()))) {
                continue;
            }
            // Null means the referent could not be resolved, and the reference is silently
            // skipped.
            ReferenceMapRow rmRow = getReferenceFrom(env, ref, table, dbRow);
            if (rmRow != null) {
                rmRow.setReferrerId(referrerId);
                rmRow.setRecordSourceId(rsId);
                rowList.add(rmRow);
            }
        }

        return rowList;
    }

    private static
    ReferenceMapRow getReferenceFrom(Environ env,
                                     XMLReference ref, 
                                     XMLTable table, 
                                     XMLRowValues dbRow)
        throws CMSException, SQLException
    {
        if (logger.isTraceEnabled()) {
            logger.trace("getReference(ref=" + ref + ", table=" + table + ", dbRow=" + dbRow + ")");
        }

        // calculate the id of the referenced record
        ObjectId referentId = null;

        // Key columns name where the referent is found in the row. Only the record kind uses them
        // all; the file and id kinds read just the first column.
        String[] keyNames = ref.getKeyNames();
        if (ref.isRecord()) {
            // For a record reference, the key-column values from the row are looked up in the key
            // map of the named target record source. Values (7,"a") find the record created with
            // key (7,"a") in that source, or null if none exists.
            Object[] keyValues = dbRow.getValues(keyNames);
            if (logger.isTraceEnabled()) {
                logger.trace("   key value: " + ArrayUtil.toString(keyValues, keyValues.length));
            }
            String rsName = ref.getRecordSourceName();
            ObjectId rsId = RecordSourceDb.findIdByName(env, rsName);
            referentId = RecordKeyMapDao.findRecordByKeys(env, rsId, keyValues);
        }
        else if (ref.isFile()) {
            String filePath = (String) dbRow.getValue(keyNames[0]);
            if (logger.isTraceEnabled()) {
                logger.trace("   path: " + filePath);
            }
            try {
                // Null or empty paths are skipped. Other paths are trimmed before being looked up
                // as a file placement path.
                if (filePath != null && filePath.length() > 0) {
                    referentId = FileItemDb.findIdByPlacementPath(env, filePath.trim());
                }
            }
            catch (CMSException e) {
                // A path with no file behind it is only logged as a warning, leaving referentId
                // null. Any other CMSException is rethrown.
                if (e.getErrorCode() != CMSErrorCode.NOT_FOUND) {
                    throw e;
                }
                // else just ignore
                if (logger.isWarnEnabled()) {
                    MsgObject mo = SObjDMsg.getMsgObject("241", e.getMessage());
                    logger.warn(mo);
                }
            }
        }
        else {
            // Any other reference kind holds the referent's object id as text in the first key
            // column. Blank or whitespace-only text means no referent.
            String idStr = (String) dbRow.getValue(keyNames[0]);
            if (idStr != null && idStr.trim().length() > 0) {
                referentId = new ObjectId(idStr.trim());
            }
        }

        if (logger.isTraceEnabled()) {
            logger.trace("   referent id: " + referentId);
        }

        // if no referent found, just ignore
        if (referentId == null) {
            // A null referent produces no row, so dangling references never reach the reference
            // map.
            return null;
        }

        // Referrer and record source are left unset here and are filled in by getReferencesFrom.
        ReferenceMapRow rmRow = new ReferenceMapRow();
        rmRow.setReferentId(referentId);
        rmRow.setReferenceName(ref.getName());
        rmRow.setPublishPolicy(ref.getPromotionPolicy());
        rmRow.setUnpublishPolicy(ref.getDemotionPolicy());
        // The type code depends on whether the reference is direct and whether its name is hidden.
        rmRow.setType(getComputedReferenceType(ref));

        return rmRow;
    }


    ///
    /// Relationship support
    ///
    public
    ReferenceMapRow[] calculateRefsTo(Environ env)
        throws CMSException
    {
        // Same delegation and wrapping as calculateRefsFrom above, for rows pointing at this
        // record.
        try {
            RecordUtil recUtil = RecordUtil.instance();
            Collection c = recUtil.calculateRefsTo(getId(), getRecordSourceId(), getKey(env));
            return (ReferenceMapRow[]) c.toArray(new ReferenceMapRow[c.size()]);
        }
        catch (Exception e) {
            throw CMSException.getOne(this, e);
        }
    }

    /**
     * Asks the reference-source map which record sources can refer to this one by name. It
     * collects, for each of them, the rows whose references resolve to this record's key, and
     * returns them sorted with refMapRowComp.
     */
    public static
    ReferenceMapRow[] calculateRefsTo(Environ env,
                                      ObjectId referentId,
                                      ObjectId myRsId,
                                      Object[] key)
        throws SQLException, CMSException
    {
        StringBuilder sb = new StringBuilder(128);
        // As in calculateRefsFrom, the trace text is logged in the finally block, even when a
        // lookup throws.
        if (logger.isTraceEnabled()) {
            sb.append("calculateRefsTo(referentId=").append(referentId)
                .append(", rsId=").append(myRsId)
                .append(", key=").append(ArrayUtil.toString(key, key.length))
                .append(")");
        }

        ArrayList rowList = new ArrayList();
        try {
            // get names of the record sources that may reference
            // this record source
            RecordSourceData myRsData = RecordSourceDb.findByPrimaryKey(env, myRsId);
            String myRsName = myRsData.getName();
            // Names come from the stored map, not from scanning every record source, so a source
            // missing from that map is never searched.
            String[] rsNames = RecordSourceRefMapDao.getRefsTo(env, myRsName);

            for (String rsName : rsNames) {
                // compute list of all relevant references;
                // do that for each recordSource name
                ArrayList rowList2 =
                    calculateRefsTo(env, referentId, myRsName, key, rsName);
                if (rowList2 != null) {
                    rowList.addAll(rowList2);
                }
            }
        }
        finally {
            if (logger.isTraceEnabled()) {
                sb.append(" calculated ").append(rowList.size()).append(" rows.");
                logger.trace(sb);
            }
        }

        // Sorted the same way as the outgoing calculation, so equal sets of rows come out in equal
        // order.
        ReferenceMapRow[] array = (ReferenceMapRow[]) rowList.toArray(new ReferenceMapRow[rowList.size()]);
        Sort.quickSort(array, refMapRowComp);
        return array;
    }

    /**
     * Searches one referring record source. An unknown name fails with NOT_FOUND. A source whose
     * table set cannot be built contributes no rows, and its error is logged at debug level only.
     * The source's external connection is closed on every exit.
     */
    private static
    ArrayList calculateRefsTo(Environ env,
                              ObjectId referentId,
                              String myRsName,
                              Object[] key,
                              String fromRsName)
        throws SQLException, CMSException
    {
        if (logger.isTraceEnabled()) {
            logger.trace("calculateRefsTo(referentId=" + referentId
                     + ", myRsName=" + myRsName
                     + ", key=" + ArrayUtil.toString(key, key.length)
                     + ", fromRsName=" + fromRsName + ")");
        }

        RecordSourceData fromRsData = RecordSourceDb.findByName(env, fromRsName);
        if (fromRsData == null) {
            MsgObject mo = SObjDMsg.getMsgObject("134", fromRsName);
            throw CMSException.getOne(CMSErrorCode.NOT_FOUND, myRsName, mo);
        }
        ArrayList rowList = new ArrayList();
        Connection conn = null;
        try {
            conn = fromRsData.getExternalConnection(env);
            XMLTableSet tableSet = null;
            try {
                tableSet = fromRsData.getXMLTableSet(env);
            }
            catch (CMSException e) {
                // no usable table set: no references from this record source
                logger.debug(fromRsData, e);
                // The early return still runs the finally block, so the connection opened just
                // above is closed.
                return rowList;
            }
            catch (SQLException e)
            {
                // no usable table set: no references from this record source
                logger.debug(fromRsData, e);
                return rowList;
            }

            ArrayList pathSetList = tableSet.getPathSetList();
            int pathSetCount = pathSetList.size();
            if (logger.isTraceEnabled()) {
                logger.trace("   found " + pathSetCount + " path sets.");
            }
            // Each path set is searched in turn, with the same connection and the referring
            // source's id.
            for (Object aPathSetList : pathSetList) {
                // compute list of all relevant references;
                // do that for each SQL access point
                XMLPathSet pathSet = (XMLPathSet) aPathSetList;
                ArrayList rowList2 =
                    calculateRefsTo(env, conn, pathSet, referentId, key, fromRsData.getId(), myRsName);
                if (rowList2 != null) {
                    rowList.addAll(rowList2);
                }
            }
        }
        finally {
            if (conn != null) {
                try { conn.close(); } catch (SQLException ignore) { }
            }
        }


        return rowList;
    }

    /**
     * Runs every access path of one path set and concatenates their rows. Paths without references
     * contribute nothing.
     */
    private
    static ArrayList calculateRefsTo(Environ env,
                                     Connection conn,
                                     XMLPathSet pathSet,
                                     ObjectId referentId, 
                                     Object[] key, 
                                     ObjectId fromRsId, 
                                     String myRsName)
        throws SQLException, CMSException 
    {
        ArrayList pathList = pathSet.getAccessPathList();
        int pathCount = pathList.size();
        if (logger.isTraceEnabled()) {
             logger.trace("calculateRefsTo(pathSet=" + pathSet +
                      ", referentId=" + referentId +
                      ", key=" + ArrayUtil.toString(key, key.length) +
                      ", fromRsId=" + fromRsId + 
                      ", myRsName=" + myRsName + ") found " + pathCount + " access paths.");
        }
        ArrayList rowList = new ArrayList();
        for (Object aPathList : pathList) {
            // compute list of all relevant references;
            // do that for each match point in the path
            XMLPath path = (XMLPath) aPathList;
            ArrayList rowList2 =
                calculateRefsTo(env, conn, path, referentId, key, fromRsId, myRsName);
            if (rowList2 != null) {
                rowList.addAll(rowList2);
            }
        }
        return rowList;
    }

    /**
     * Finds the referrers along one path. For each record reference on the path that targets this
     * record source, it runs the path's reverse query with this record's key values as parameters.
     * Each result row is turned into a referrer id and a reference row pointing at referentId.
     */
    private
    static ArrayList calculateRefsTo(Environ env, 
                                     Connection content,
                                     XMLPath path, 
                                     ObjectId referentId,
                                     Object[] key,
                                     ObjectId fromRsId,
                                     String myRsName)
        throws SQLException, CMSException
    {
        if (logger.isTraceEnabled()) {
            logger.trace("calculateRefsTo(path=" + path +
                    ", referentId=" + referentId +
                    ", key=" + ArrayUtil.toString(key, key.length) +
                    ", fromRsId=" + fromRsId +
                    ", myRsName=" + myRsName  + ")");
        }

        // A path with no references at all is skipped before any query.
        if (! path.hasReferences(null)) {
            return null;
        }

        // get primary key column(s) of starting table 
        XMLTable startTable = path.getStartTable();
        // The number of primary-key columns of the start table is how many leading result columns
        // form each referrer's key. The array is reused for every result row.
        int pkColCount = startTable.getPrimaryKeyColumns().length;
        Object[] pkValues = new Object[pkColCount];

        // run the query only if the path has a reference pointing to
        // my RecordSource 
        ArrayList refList = path.getReferenceList();

        int refCount = refList.size();
        if (logger.isTraceEnabled()) {
            logger.trace("   found " + refCount + " references.");
        }

        ArrayList rowList = new ArrayList();
        for (Object aRefList : refList) {
            XMLReference ref = (XMLReference) aRefList;
            // is the reference a Record reference
            if (!ref.isRecord()) {
                continue;
            }

            // does the reference points to my RecordSource
            String refRsName = ref.getRecordSourceName();
            if (logger.isTraceEnabled()) {
                logger.trace("   reference " + ref.getName() + " points to a "
                    + refRsName + " record source.");
            }
            // Only references whose target source name equals this record's source name are
            // queried. References to other sources on the same path are skipped.
            if (!myRsName.equals(refRsName)) {
                continue;
            }

            // get referrer key values
            String query = path.getReverseQuery(ref.getKeyNames());

            // A new statement is prepared and closed for each matching reference, since the
            // reverse query depends on that reference's key names.
            PreparedStatement stmt = null;
            ResultSet rs = null;
            try {
                // First get the right connection.
                boolean isExtTable = path.getEndTable().isExtTable();
                // As in the outgoing case, external end tables are read through the environment
                // connection, not the record-source one.
                Connection conn = isExtTable
                        ? env.getConnection() : content;
                stmt = conn.prepareStatement(query);
                // Key values are bound to parameters 1..n in key order, so a two-part key fills
                // parameters 1 and 2.
                for (int jx = 0; jx < key.length; ++jx) {
                    stmt.setObject(jx + 1, key[jx]);
                }
                rs = stmt.executeQuery();
                // run query
                while (rs.next()) {
                    // read values from result set
                    for (int jx = 0; jx < pkColCount; ++jx) {
                         // The first pkColCount columns are read as the referrer's key. A start
                         // table with a two-column key takes result columns 1 and 2.
                         pkValues[jx] = rs.getObject(jx + 1);
                    }

                    // get id for referrer record
                    ObjectId referrerId = null;
                    // For a non-external end table, the referrer is resolved through the key map
                    // of the referring source. A key with no mapped record yields null and is
                    // skipped. For an external table, the first column is taken as the referrer's
                    // id string.
                    if (!isExtTable) {
                        if (logger.isTraceEnabled()) {
                            logger.trace("   referrer key value: " + ArrayUtil.toString(pkValues, pkValues.length));
                        }
                        referrerId = RecordKeyMapDao.findRecordByKeys(env, fromRsId, pkValues);
                    }
                    else {
                         // external table, so pkValues[0] is the referrer id
                         referrerId = new ObjectId((String) pkValues[0]);
                    }
                    
                    if (logger.isTraceEnabled()) {
                           logger.trace("   referrer id: " + referrerId);
                    }
                    
                    // if referrer id is null; ignore it
                    if (referrerId != null) {
                         // create reference map row
                         ReferenceMapRow rmRow = new ReferenceMapRow();
                         // Unlike the outgoing calculation, the row's record source here is the
                         // referring source, fromRsId.
                         rmRow.setReferrerId(referrerId);
                         rmRow.setReferentId(referentId);
                         rmRow.setRecordSourceId(fromRsId);
                         rmRow.setReferenceName(ref.getName());
                         rmRow.setPublishPolicy(ref.getPromotionPolicy());
                         rmRow.setUnpublishPolicy(ref.getDemotionPolicy());
                         rmRow.setType(getComputedReferenceType(ref));
                         rowList.add(rmRow);
                    }
                }
            }
            finally {
                if (rs != null) {
                    try { rs.close(); } catch (SQLException ignore) { }
                }
                if (stmt != null) {
                    try { stmt.close(); } catch (SQLException ignore) { }
                }
            }
        }

        return rowList;
    }

    /**
     * Direct references map to "D", or "X" when the name is in the hidden set. Indirect references
     * map to "I", or "Y" when hidden. A direct reference named objectType therefore gets "X".
     */
    private static
    String getComputedReferenceType(XMLReference ref)
    {
        if (ref.isDirect()) {
            return hiddenComputedReferenceNames.contains(ref.getName()) ? "X" : "D";
        }
        else {
            return hiddenComputedReferenceNames.contains(ref.getName()) ? "Y" : "I";
        }
    }

    /**
     * Total order over reference-map rows, with null rows first. It compares record source id,
     * reference name, referrer id, referent id, type and publish policy in that order. At each
     * step a null value sorts before a non-null one. Unpublish policy is not compared, so rows
     * differing only in it compare equal.
     */
    private static class ReferenceMapRowComp
        implements VComparator
    {
        public int compare(Object a, Object b)
        {
            // Two null rows are equal, and a null row sorts before any real row.
            if (a == null) {
                return (b == null) ? 0 : -1;
            }
            else if (b == null) {
                return 1;
            }

            ReferenceMapRow rowA = (ReferenceMapRow) a;
            ReferenceMapRow rowB = (ReferenceMapRow) b;

            ObjectId idA, idB;
            String strA, strB;
            int value;

            idA = rowA.getRecordSourceId();
            idB = rowB.getRecordSourceId();
            if (idA == null) {
                // When both values are null, the comparison returns 0 at once and the remaining
                // fields are not compared.
                return (idB == null) ? 0 : -1;
            }
            else if (idB == null) {
                return 1;
            }
            // The first field that differs decides the order. Two rows of the same record source
            // and name are ordered by referrer id next.
            if (0 != (value = idA.compareTo(idB))) {
                return value;
            }

            strA = rowA.getReferenceName();
            strB = rowB.getReferenceName();
            if (strA == null) {
                return (strB == null) ? 0 : -1;
            }
            else if (strB == null) {
                return 1;
            }
            if (0 != (value = strA.compareTo(strB))) {
                return value;
            }

            idA = rowA.getReferrerId();
            idB = rowB.getReferrerId();
            if (idA == null) {
                return (idB == null) ? 0 : -1;
            }
            else if (idB == null) {
                return 1;
            }
            if (0 != (value = idA.compareTo(idB))) {
                return value;
            }

            idA = rowA.getReferentId();
            idB = rowB.getReferentId();
            if (idA == null) {
                return (idB == null) ? 0 : -1;
            }
            else if (idB == null) {
                return 1;
            }
            if (0 != (value = idA.compareTo(idB))) {
                return value;
            }

            strA = rowA.getType();
            strB = rowB.getType();
            if (strA == null) {
                return (strB == null) ? 0 : -1;
            }
            else if (strB == null) {
                return 1;
            }
            if (0 != (value = strA.compareTo(strB))) {
                return value;
            }

            strA = rowA.getPublishPolicy();
            strB = rowB.getPublishPolicy();
            if (strA == null) {
                return (strB == null) ? 0 : -1;
            }
            else if (strB == null) {
                return 1;
            }
            // Publish policy is the last key, so its comparison is the final result.
            return strA.compareTo(strB);
        }
    }

    /**
     * Loads record data from XML stored in a file accessible by the
     * asset service.
     * @param env              Environ object acting as sql context.
     * @param rsId             The record source of the records.
     * @param fileName         The name of a file accessible to the assetService
     *                         containing the XML to use.
     * @exception CMSException Thrown if there is a problem
     *                         during the operation.
     * @exception SQLException
     */
    public 
    void fromXML (Environ env,
                  ObjectId rsId,
                  String fileName )
        throws CMSException, SQLException
    {
        RecordUtil recUtil = RecordUtil.instance();
        // Loads records for rsId from the named XML file through RecordUtil, with null for the
        // second argument. No state of this object is used.
        recUtil.fromXML(rsId, null, fileName);
    }

    ///
    /// Deployment support
    ///

    /**
     * Physically removes this record together with its references,
     * keeping its content.
     *
     * @param env The {@link com.garderen.cms.server.env.Environ Environ} context to
     *            use for any database access.
     *
     * @exception CMSException
     * @exception SQLException
     */
    public 
    void detach(Environ env)
        throws CMSException, SQLException
    {
        // Removes this record physically together with its references, while removeContent false
        // leaves its content file in place.
        physicalRemove(env, true, false);
    }

    ///
    /// Snapshot support
    ///
    public ObjectSnapshotSetRow validateSnapshot(Environ env,
                                                 ObjectId snapId)
        throws CMSException, SQLException
    {
        // Do the existence validation
        ObjectSnapshotSetRow row = super.validateSnapshot(env, snapId);

        // validate that the snapshot is not out of date
        Date creationDate = row.getCreationDate();
        // The record source is taken from the snapshot row, not from the current record.
        RecordSourceData rsData = RecordSourceDb.findByPrimaryKey(env, row.getRecordSourceId());
        Date changeDate = rsData.getChangeDate();
        // A snapshot created before the record source's last change date is refused as out of
        // date. For example, a snapshot taken at time 100 is refused when the source changed at
        // 200. If either date is null, the snapshot is accepted.
        if (creationDate != null && changeDate != null && creationDate.before(changeDate)) {
            Object[] args = { snapId.toString(), rsData.getName(), changeDate.toString() };
            MsgObject mo = SObjDMsg.getMsgObject("262", args);
            throw CMSException.getOne(CMSErrorCode.INVALID_STATE, this, mo);
        }

        // Returns the row super.validateSnapshot produced, only after both the existence and the
        // freshness checks have passed.
        return row;
    }
}
