/*
 * Manages record items, which are content items identified by an array of key values within a
 * record source. Creation checks the record source and key, stores the serialized key in a BLOB
 * slot and in the record key map, writes an XML content file under a hashed path in the default
 * file source, and inserts the outgoing computed references. Updates recompute the outgoing and
 * incoming computed references by querying each record source along its XML access paths, and
 * replace the stored rows only when the sorted results differ. Snapshots copy the content file.
 * The key is cached in mRecordKey, which is cleared on load and filled by getKey or insertKey.
 */
package com.garderen.cms.server.objdata;

import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSCapabilities;
import com.garderen.cms.client.common.CMSConstants;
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
import java.util.Set;
import java.util.Vector;

//NOTE: This class is not thread safe.
public class RecordItemData extends ProjectItemData {
   /**
    * Reference names that getComputedReferenceType maps to the hidden type codes instead of the
    * visible ones.
    */
   public static final String REF_NAME_APPSVCS_OBJECT_TYPE_ID = "objectTypeId";
   public static final String REF_NAME_APPSVCS_OBJECT_TYPE = "objectType";

   /**
    * Filled once by the static block below and only read afterwards; getComputedReferenceType
    * checks membership here to choose between "X"/"D" and "Y"/"I".
    */
   private static Set<String> hiddenComputedReferenceNames = new HashSet<String>();
   static {
      hiddenComputedReferenceNames.add(REF_NAME_APPSVCS_OBJECT_TYPE_ID);
      hiddenComputedReferenceNames.add(REF_NAME_APPSVCS_OBJECT_TYPE);
   }
   /**
    * Returns a fresh copy, so callers cannot add to or remove from the shared set that drives the
    * reference type codes.
    */
   public static Set<String> getHiddenComputedReferenceNames()
   { return new HashSet<String>(hiddenComputedReferenceNames); }

   // in attribute BLOB table
   public static final int KEYS_INDEX = 0;

   /**
    * First directory segment of every content path built by getRecordContentPath, for live records
    * and snapshots alike.
    */
   static final String RECORD_SNAPSHOT_DIR = "__vgnRecords";

   private static final ContextLogger logger = LoggingManager.getContextLogger(RecordItemData.class);
   /**
    * A single shared comparator that sorts both calculateRefsFrom and calculateRefsTo results. Two
    * calculations over the same data therefore come out in the same order, which the positional
    * comparisons in checkRefsFrom and checkRefsTo need.
    */
   private static final VComparator refMapRowComp = new ReferenceMapRowComp();

   /**
    * Null means not loaded yet. getKey fills it from the BLOB store on first use, insertKey sets
    * it directly, and load resets it to null.
    */
   private Object[] mRecordKey; // cached

   /**
    * Default Constructor 
    */
   public RecordItemData() { super(); }

   /**
    * Constructor
    */
   public RecordItemData(IRecordItemRow row) { super(row); }

   
   /**
    * Check whether given capability applies.
    */
   public boolean doesCapabilityApply(Capability capability) {
      if (logger.isTraceEnabled())
         logger.trace("RecordItemData.doesCapabilityApply " + capability.toString());
      // Grants whatever the parent grants, and adds promote/demote and deploy/undeploy for
      // records; any other capability is refused.
      if ( super.doesCapabilityApply(capability) ) return true;
      if ( capability.equals(CMSCapabilities.PROMOTE_AND_DEMOTE) ) return true;
      if ( capability.equals(CMSCapabilities.DEPLOY_AND_UNDEPLOY) ) return true;
      return false; 
   }
   
   //Needs to clear the cached record key value so that it will be fetched
   //again.
   public void load(Environ env, ObjectId id) throws CMSException, SQLException {
      super.load(env,id);
      // Cleared after the row is reloaded because the id may now name a different record. Without
      // this, getKey would return the previous record's cached key.
      mRecordKey = null;
   }
   
   protected void validateForCreate(Environ env, CMSObjectBundle bundle)
      throws CMSException, SQLException {
      // Passing null flags makes every optional check run: record source existence, duplicate key
      // lookup and key validation.
      validateForCreate(env, bundle, null);
   }
   /**
   * Calls super.validateForCreate. 
   * Verifies that
   * 1. RecordSourceId is supplied and is valid.
   * 2. A default deployment type is set if none is specified.
   * 3. The computed key is not duplicated
   */
   protected void validateForCreate(Environ env, CMSObjectBundle bundle, CMSObjectBundleFlags flags)
      throws CMSException, SQLException {
      // Parent validation runs first; the cast below throws ClassCastException if the bundle is
      // not a RecordItemBundle.
      super.validateForCreate(env, bundle, flags);
      RecordItemBundle myBundle = (RecordItemBundle)bundle;

      if (!myBundle.hasRecordSourceId()) {
         MsgObject mo = SObjDMsg.getMsgObject("158"); //No record source Id supplied
         throw CMSException.getOne(CMSErrorCode.CREATE_ERROR, this, mo);
      }
      
      // Flags may be null, and casting null is allowed. When the flags report a record source id
      // or a key, the caller vouches for that value and the matching database check below is
      // skipped.
      RecordBundleFlags myFlags = (RecordBundleFlags)flags;
      ObjectId rsId = myBundle.getRecordSourceId();
      
      //Check the record source that this record will live in.
      if (myFlags != null && myFlags.hasRecordSourceId()) {
         if (logger.isTraceEnabled())
            logger.trace("RecordSourceId was guaranteed to be valid. skipping validation.");
      }
      else if ( !RecordSourceDb.existsByPrimaryKey(env, rsId) ) {
         MsgObject mo = SObjDMsg.getMsgObject("183",rsId);
         throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, mo);
      }
      
      //Set a default deployment type if none was given.
      if (!myBundle.hasDeploymentType()) {
         // The default deployment type comes from the map entry for this record source, the record
         // type and the source's data source name. If that entry is "CMSNative", the lookup is
         // repeated against the default file source id and that result is used instead.
         RecordSourceData rsData = (RecordSourceData)RecordSourceDb.findByPrimaryKey(env, rsId);
         String dataSource = rsData.getDataSourceName();
         String depType = CMSObjectDeploymentTypeMap.getDefaultEntry(env, rsId, getType(), dataSource);
         if (depType.equals("CMSNative")) {
            ObjectId fsId = FileSourceDb.getDefaultFileSourceId(env);
            depType = CMSObjectDeploymentTypeMap.getDefaultEntry(env, fsId, getType(), dataSource);
         }
         
         // Written back into the bundle so the rest of the create runs with an explicit deployment
         // type.
         myBundle.setDeploymentType(depType);
      }
      
      // Ensure that the key is set on the bundle.
      if (!myBundle.hasKey()) {
         MsgObject mo = SObjDMsg.getMsgObject("159");
         throw CMSException.getOne(CMSErrorCode.CREATE_ERROR, this, mo);
      }
      Object[] keys = myBundle.getKey();
         
      // Duplicate detection and key validation run only when the flags do not already mark the key
      // as known.
      if (myFlags == null || !myFlags.hasKey()) {
         //Check to see if the record already exists.
         ObjectId curId = RecordKeyMapDao.findRecordByKeys(env, rsId, keys);
         // A non-null id means another record in the same source already holds these keys. The
         // message lists each value in braces; for keys {42, "A"} the text becomes "{42} {A} ".
         if (curId != null) {
            StringBuffer keyValues = new StringBuffer(1024);
            for (int i=0; i < keys.length; i++) {
               keyValues.append("{");
               keyValues.append(keys[i].toString());
               keyValues.append("} ");
            }
            
            MsgObject mo = SObjDMsg.getMsgObject("132", keyValues, curId); 
            throw CMSException.getOne(CMSErrorCode.IN_USE, this, mo);
         }

         //Validate the key values against the record source.
         RecordUtil.instance().validateKeys(rsId, null, keys);
      }
   }

   //Need to set the record source id too.
   protected void initRowForCreate(Environ env, CMSObjectBundle bundle)
      throws CMSException, SQLException {
      // The record source id must be on the row before it is inserted, because insertKey and
      // storeRecordContent read it back through getRecordSourceId during updateDbForCreate.
      super.initRowForCreate(env,bundle);

      ((IRecordItemRow)mRow).setRecordSource(((RecordItemBundle)bundle).getRecordSourceId());
   }

   //Need to handle inserting of keys into the database.
   protected void updateDbForCreate(Environ env, CMSObjectBundle bundle) 
      throws CMSException, SQLException {
      // The parent inserts the base row first, so getId is valid for the BLOB and key map writes
      // below.
      super.updateDbForCreate(env,bundle);

      RecordItemBundle myBundle = (RecordItemBundle)bundle;

      //Write the key values
      Object[] key = myBundle.getKey();
      // Stores the key in the BLOB slot and the key map, and caches it so later getKey calls in
      // this create skip the database.
      insertKey(env, key);
      
      // A content file is written only when a deployment type id is set, meaning any value other
      // than -1.
      if (getDeploymentTypeId() != -1) {
         ObjectId xmlFileId = null;
         // A supplied xmlFileId names a temp file that already exists and will be moved into
         // place; null makes storeRecordContent generate the XML from the record source.
         if (myBundle.hasXmlFileId())
            xmlFileId = myBundle.getXmlFileId();
         
         storeRecordContent(env, bundle.getId(), xmlFileId);
      }
      
      //Insert references
      RecordSourceData rsData = (RecordSourceData)
         RecordSourceDb.findByPrimaryKey(env,myBundle.getRecordSourceId());
      // The reference list is used only to decide whether the record source defines any references
      // at all; if none exist, no computed reference rows are calculated or inserted.
      ReferenceInfo refInfo[] = rsData.getReferenceList(env);
      //Create outgoing computed references
      if (refInfo != null && refInfo.length > 0) {
         // A null name calculates every outgoing reference of the new record. Incoming references
         // are not computed on create.
         ReferenceMapDao.insertRows(env,calculateRefsFrom(env,null));
      }
   }


   /**
    * Get the record source id for this record.
    */
   public ObjectId getRecordSourceId(){
      // Read from the current row, so the value follows whatever row load or initRowForCreate set.
      return ((IRecordItemRow)mRow).getRecordSource();
   }

   /**
    * Set the record source id for this record.
    */
   public void setRecordSourceId(ObjectId rsId) {
      ((IRecordItemRow)mRow).setRecordSource(rsId);
   }

   /**
    * Get the key values for this record.
    */
   public Object[] getKey(Environ env)
      throws CMSException, SQLException {
      // Lazy load: the first call reads the BLOB stored under KEYS_INDEX for this id and
      // deserializes it into an Object[]. Later calls return the same cached array object.
      if (mRecordKey == null) {

         //Get stored key values
         byte[] keybytes = CMSBigBytes.getInstance().select(env,getId(),KEYS_INDEX);
         mRecordKey = (Object[])CMSBigBytes.fromBLOBBytes(keybytes);
         // A missing or undeserializable key blob is reported as INVALID_STATE rather than
         // returning null, so callers can index the key array safely.
         if (mRecordKey == null) {
            //Something didn't save correctly
            MsgObject mo = SObjDMsg.getMsgObject("160");
            throw CMSException.getOne(CMSErrorCode.INVALID_STATE, this, mo);
         }
      }
      return mRecordKey;
   }

   /** 
    * Insert the key information into the database.
    */
   public void insertKey(Environ env, Object[] key)
      throws CMSException, SQLException {

      //Store the serialized key
      CMSBigBytes.getInstance().insert(env,getId(), KEYS_INDEX, CMSBigBytes.toBLOBBytes(key));
      // Caching here lets getKey skip the BLOB read for the rest of this object's life or until
      // the next load.
      mRecordKey = key;
      
      //Register the key in the record key map.
      RecordKeyMapDao.insert(env, getId(), getRecordSourceId(), key);
   }
   
   //Set up to do the object level fetch by default
   public CMSObjectBundle getCurrentBundle(Environ env)
      throws SQLException, CMSException {
      // By default we fetch all elements
      RecordItemBundleFlags rbflags = new RecordItemBundleFlags();
      // setAll requests every element, so loadBundle fills the record source id and key as well as
      // the parent's fields.
      rbflags.setAll();

      // Construct a new Bundle
      RecordItemBundle bundle = new RecordItemBundle();

      // Load the values into the bundle
      loadBundle(env,mRow,rbflags,bundle,false);
      // Built from the live row (bSnapRow false), not from a snapshot row.
      return bundle;
   }
   
   //Need to set up for loading record source info
   protected void loadBundle(Environ env, ICMSObjectRow row, CMSObjectBundleFlags flags, CMSObjectBundle bundle, boolean bSnapRow) 
         throws CMSException, SQLException {

      // Record-specific fields are filled only when both flags and bundle are record types; other
      // combinations go straight to the parent.
      if (flags instanceof RecordItemBundleFlags &&
          bundle instanceof RecordItemBundle) {
         RecordItemBundleFlags myFlags = (RecordItemBundleFlags)flags;
         RecordItemBundle myBundle = (RecordItemBundle)bundle;
         
         // Retrieve the record source id
         if (myFlags.hasRecordSourceId()) {
            myBundle.setRecordSourceId(getRecordSourceId());
         }
         // retrieve the keys
         if (myFlags.hasKey()) {
            // getKey may hit the database on first use and throws INVALID_STATE if the stored key
            // is missing.
            myBundle.setKey(getKey(env));
         }
         
      } 

      super.loadBundle(env,row,flags,bundle,bSnapRow);
   }

    //Need to set up for setting record source info
   public void setBundle(Environ env, CMSObjectBundle bundle)
   throws CMSException, SQLException {
      // Record source id and key are immutable after create: any supplied value must match the
      // stored one, or the update fails with INVALID_STATE before anything is written.
      if (bundle instanceof RecordItemBundle) {
         RecordItemBundle myBundle = (RecordItemBundle)bundle;
         
         //Check to ensure the Id of the record source has not changed.
         if (myBundle.hasRecordSourceId()) {
            ObjectId newId = myBundle.getRecordSourceId();
            ObjectId oldId = getRecordSourceId();        //from the database
            // Compared against the value on the current row, not against anything else in the
            // bundle.
            if (!newId.equals(oldId)) {
               MsgObject mo = SObjDMsg.getMsgObject("22","recordSourceId");
               throw CMSException.getOne(CMSErrorCode.INVALID_STATE, this, mo);
            }
         }

         //Make sure key hasn't changed.
         if (myBundle.hasKey()) {
            Object[] newKeys = myBundle.getKey();
            Object[] oldKeys = getKey(env); // the stored values
            
            // A length mismatch is rejected before the element loop, which also keeps the loop
            // from indexing past the shorter array.
            if (newKeys.length != oldKeys.length) {
               MsgObject mo = SObjDMsg.getMsgObject("22","key");
               throw CMSException.getOne(CMSErrorCode.INVALID_STATE, this, mo);
            }
            
            // Element-wise equals: stored {7, "x"} against new {7, "y"} passes index 0 and fails
            // at index 1.
            for (int i=0;i<oldKeys.length;i++) {
               if (!newKeys[i].equals(oldKeys[i])) {
                  MsgObject mo = SObjDMsg.getMsgObject("22","key");
                  throw CMSException.getOne(CMSErrorCode.INVALID_STATE, this, mo);
               }
            }
            
         }
         
         //Record is being updated, copy over a new version
         if (myBundle.hasXmlFileId()) {
            ObjectId xmlFileId = myBundle.getXmlFileId();
            if (xmlFileId != null) {
               if (!xmlFileId.isNull()) {
                  recordUpdated(env, true, true, xmlFileId);
               }
            }
         }
         
      } 
      else if (!bundle.getClass().isAssignableFrom(RecordItemBundle.class)) {
         MsgObject mo = SObjDMsg.getMsgObject("150", bundle.getClass(), this.getClass());
         throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
      }

      // Reached for record bundles after the checks above and for accepted supertype bundles, so
      // the parent's fields are always applied last.
      super.setBundle(env,bundle);
   }

    /**
    * Physically remove this record.
    */
   public void physicalRemove(Environ env, boolean removeReferences, boolean removeContent)
         throws CMSException, SQLException
   {
      if (logger.isTraceEnabled())
         logger.trace("RecordItemData:physicalRemove. Calling super");
      
      // Removal of the row, references and content is left entirely to the parent; the flags are
      // passed through unchanged.
      super.physicalRemove(env,removeReferences,removeContent);
   }

   public void removeSnapshot(Environ env, ObjectId id, SnapshotType type)
   throws CMSException, SQLException {
      if (logger.isTraceEnabled()) {
         logger.trace("removeSnapshot(id=" + id + " type=" + type + ")");
      }
      
      //Remove the actual snapshot
      super.removeSnapshot(env, id, type);
   }

    /**
    * Save a snapshot of this record and copy the record content file to it.
    * 
    * @param env the environment
    * @param type the snapshot type
    * @param labelName the label name (may be null).
    * @param comment the snapshot comment
    * @return the ObjectId of the snapshot
    */    
   public ObjectId saveSnapshot(Environ env, SnapshotType type, 
         String labelName, String comment) throws CMSException, SQLException
   {
      // The parent creates the snapshot row first, which yields the id that names the snapshot's
      // content path.
      ObjectId snapId =  super.saveSnapshot(env, type, labelName, comment);
      // Recreates the live content file if it is missing, so the copy below always has a source.
      refreshRecordContent(env, getId());
      // Copies the live content file to a path built from the snapshot id under the same record
      // source bucket.
      copyRecordContent(env, getId(), snapId);
      
      return snapId;
   }

   /**
    * Recompute the computed references and refresh the record content.
    */
   public void recordUpdated(Environ env) throws CMSException, SQLException {
      // The no-argument form checks both reference directions and regenerates the content from the
      // record source, since no temp file is given.
      recordUpdated(env, true, true, null);
   }
   public void recordUpdated(Environ env, boolean checkRefsFrom, boolean checkRefsTo, ObjectId xmlFileId)
   throws CMSException, SQLException {
      if (logger.isDebugEnabled())
         logger.debug("RECORD_UPDATED: checkRefsFrom="+(checkRefsFrom ? "true" : "false") + 
            " checkRefsTo="+(checkRefsTo ? "true" : "false") + " xmlFileId="+xmlFileId);

      // Outgoing references are recomputed before incoming ones; each step replaces stored rows
      // only if its calculation differs.
      if (checkRefsFrom)
         checkRefsFrom(env);
      if (checkRefsTo)
         checkRefsTo(env);
         
      // Marks the object as modified before the content file is rewritten.
      getModFlags().setModCount();
      // With a null xmlFileId the XML is regenerated from the record source; otherwise the given
      // temp file becomes the new content.
      updateRecordContent(env, xmlFileId);
   }

   /**
    * Recompute the outgoing computed references with the given name.
    */
   public void referenceUpdated(Environ env, String refName) 
         throws SQLException, CMSException {
      // Recomputes only the outgoing rows with this reference name. Rows with other names stay
      // untouched because checkRefsFrom removes by name when one is given.
      this.checkRefsFrom(env, refName);
   }

    /**
    * Replace the referent of the computed references with the given name.
    */
   public void referenceUpdated(Environ env, String refName,
                                ObjectId oldReferent, ObjectId newReferent)
   throws SQLException, CMSException 
   {
      // Retargets the stored rows in place through the DAO, without recomputing anything from the
      // record source.
      ReferenceMapDao.updateComputedRefs(env,getId(),refName, oldReferent, newReferent);
   }

   private void checkRefsFrom(Environ env)throws SQLException, CMSException {
      this.checkRefsFrom(env, null);
   }
    /**
    * Recompute the outgoing computed references and store them if they changed.
    */
   private void checkRefsFrom(Environ env, String refName)
   throws SQLException, CMSException {
      // The stored rows are fetched for all computed references or only those with refName,
      // matching the scope that calculateRefsFrom computes below.
      ReferenceMapRow[] haveRows;
      if (refName == null)
         haveRows = ReferenceMapDao.getComputedRefsFrom(env, getId(), true, true);
      else
         haveRows = ReferenceMapDao.getComputedRefsFrom(env, getId(), refName, true, true);
      ReferenceMapRow[] needRows = calculateRefsFrom(env, refName);
      
      // check for changes
      boolean changed = false;
      // A count difference is enough to rewrite; otherwise the rows are compared by position,
      // which relies on both arrays being in the same order.
      if (haveRows.length != needRows.length) {
         changed = true;
      } else {
         // Referent and record source are always compared. The reference name is compared only for
         // a full recompute, since a named recompute already fixes the name. Type and publish
         // policy are compared only for a named recompute, and the unpublish policy is never
         // compared.
         for (int i = 0; !changed && i < haveRows.length; i++) {
            ReferenceMapRow haveRow = haveRows[i];
            ReferenceMapRow needRow = needRows[i];
            // compare only the fields the data model cares about
            if ( ! areEqual(haveRow.getReferentId(), needRow.getReferentId()) ) {
               changed = true;
            } else if ( ! areEqual(haveRow.getRecordSourceId(), needRow.getRecordSourceId()) ) {
               changed = true;
            } else  {
               if ( refName == null ) {
                  if ( ! areEqual(haveRow.getReferenceName(), needRow.getReferenceName()) ) {
                     changed = true;
                  }
               } else {
                  if ( ! areEqual(haveRow.getType(), needRow.getType()) ) {
                     changed = true;
                  } else
                  if ( ! areEqual(haveRow.getPublishPolicy(), needRow.getPublishPolicy()) ) {
                     changed = true;
                  }                  
               }
            }
         }
      }
      
      // save updated rows
      if (changed) {
         // Stored rows are replaced as a whole: a full recompute deletes every computed row from
         // this referrer, a named one deletes only that name's rows, and then all needed rows are
         // inserted.
         if ( refName == null ) {
            ReferenceMapDao.removeComputedRowsForReferrer(env, getId());
         } else {
            ReferenceMapDao.removeComputedRowsForReferrer(env, getId(), refName);
         }
         ReferenceMapDao.insertRows(env, needRows);
      }
   }

    /**
    * Recompute the incoming computed references and store them if they changed.
    */
   private void checkRefsTo(Environ env) throws SQLException, CMSException {
      // Incoming rows point at this record from records in other sources. They are recomputed by
      // querying every record source that refers to this one.
      ReferenceMapRow[] haveRows = ReferenceMapDao.getComputedRefsTo(env, getId(), true, true);
      ReferenceMapRow[] needRows = calculateRefsTo(env);
      
      // check for changes
      boolean changed = false;
      // Same positional scheme as checkRefsFrom, but here every listed field is compared:
      // referrer, record source, name, type and publish policy.
      if (haveRows.length != needRows.length) {
         changed = true;
      } else {
         for (int i = 0; !changed && i < haveRows.length; i++) {
            ReferenceMapRow haveRow = haveRows[i];
            ReferenceMapRow needRow = needRows[i];
            // compare only the fields the data model cares about
            if ( ! areEqual(haveRow.getReferrerId(), needRow.getReferrerId()) ) {
               changed = true;
            } else if ( ! areEqual(haveRow.getRecordSourceId(), needRow.getRecordSourceId()) ) {
               changed = true;
            } else if ( ! areEqual(haveRow.getReferenceName(), needRow.getReferenceName()) ) {
               changed = true;
            } else if ( ! areEqual(haveRow.getType(), needRow.getType()) ) {
               changed = true;
            } else if ( ! areEqual(haveRow.getPublishPolicy(), needRow.getPublishPolicy()) ) {
               changed = true;
            }
         }
      }

      // save updated rows
      if (changed) {
         // Deletes every computed row whose referent is this record before inserting the
         // recalculated set, so rows from referrers that no longer match disappear.
         ReferenceMapDao.removeComputedRowsForReferent(env, getId());
         ReferenceMapDao.insertRows(env, needRows);
      }
   }



   protected void loadSnapshotRow(Environ env, ICMSObjectRow snapRow)
   throws CMSException, SQLException {
      // The parent fills the common snapshot fields; the record source id is then copied from the
      // live row so the snapshot keeps its source.
      super.loadSnapshotRow(env, snapRow);

      ((IRecordItemRow)snapRow).setRecordSource(getRecordSourceId());
   }

   protected void insertSnapshot (Environ env, ICMSObjectRow snapRow, SnapshotType type, String label, String comment)
   throws SQLException {
      if (logger.isTraceEnabled())
         logger.trace("insertSnapshot(snapRow="+snapRow+" type="+type+" label="+label+" comment="+comment+")");
      // Only adds tracing; the snapshot row is written by the parent.
      super.insertSnapshot(env,snapRow,type,label,comment);
   }

   /**
    * Does nothing for records.
    */
   protected void restoreSnapshot(Environ env, ObjectId snapId, boolean exists)
   throws CMSException, SQLException {
   }


   protected void restoreFromSnapshotRow(Environ env, ICMSObjectRow row, boolean exists)
   throws CMSException, SQLException {
      // Delegates without record-specific steps; the content file is not restored here.
      super.restoreFromSnapshotRow(env, row, exists);
   }

   // -------------------------------------------------


   public static String getRecordContentPath(Environ env, ObjectId recId,
         ObjectId rsId) throws CMSException, SQLException {
      // Path layout is "/__vgnRecords/<rs bucket>/<record bucket>/<record id>", where each bucket
      // is hashCode & 1023. That always gives 0..1023, even for negative hashes: a hash of 5000
      // gives 904, and -1 gives 1023.
      StringBuffer result = new StringBuffer();
      
      result.append("/");
      result.append(RECORD_SNAPSHOT_DIR);
      result.append("/");
      result.append(rsId.hashCode() & 1023);
      result.append("/");
      result.append(recId.hashCode() & 1023);
      result.append("/");
      // The full id string ends the path, so two records that share both buckets still get
      // distinct files.
      result.append(recId.toString());
      
      return result.toString();
   }

    /**
    * Get the record content file in the default file source.
    */
   public static File getRecordContentFile(Environ env, ObjectId recId,
         ObjectId rsId)throws CMSException, SQLException  {
      // The default file source is looked up on each call, so content always lives there
      // regardless of the record's deployment settings.
      FileSourceData fsData = (FileSourceData)FileSourceDb.findByPrimaryKey(
            env, FileSourceDb.getDefaultFileSourceId(env));

      return fsData.getFile(getRecordContentPath(env, recId, rsId));
   }

    /**
    * Get the content file of the given snapshot, restoring it if missing.
    */
   public File getSnapshotContentFile(Environ env, ObjectId snapId) 
         throws CMSException, SQLException {
      ObjectId recId = getId();
      ObjectId rsId = getRecordSourceId();
      // Restores a missing snapshot file from the live record's content before the file is
      // resolved, so the returned File normally exists.
      refreshSnapshotContent(env, recId, snapId); // refresh if missing
      
      FileSourceData fsData = (FileSourceData)FileSourceDb.findByPrimaryKey(
            env, FileSourceDb.getDefaultFileSourceId(env));
      
      // Snapshot content uses the snapshot id in the record-id position with the live record's
      // source id, so snapshots share the record's source bucket.
      return fsData.getFile(getRecordContentPath(env, snapId, rsId));
   }
   
   // --------------------------------------------------
   //  record data source backing file maintenance
   // --------------------------------------------------

    /**
    * This function should be called when creation of the record content file
    * is required (e.g. create record).
    * Note that the xmlFileId temp file must have already been created in order to
    * pass it to this method.
    */
   private void storeRecordContent(Environ env, ObjectId id,
                                   ObjectId xmlFileId)
         throws CMSException, SQLException {
      // Called from updateDbForCreate and refreshRecordContent; in both, id is the record's own
      // id.
      FileSourceData fsData = (FileSourceData)
            FileSourceDb.findByPrimaryKey(env,
               FileSourceDb.getDefaultFileSourceId(env));
      ObjectId rsId = getRecordSourceId();

      // Without a temp file, the XML is generated into the file source's temp area under a name
      // derived from id. createFile then receives the same id the temp name was derived from.
      if (xmlFileId == null) {
         //The file does not exist yet. Write it.
         String tempFile = fsData.getMountPath() +
            fsData.getTempFileName(id);
         RecordUtil.instance().toXML(tempFile, rsId, null, getKey(env), id);

         //Register the file, move it into place
         String fileName = getRecordContentPath(env, id, rsId);
         fsData.createFile(env, fileName, id);

      } else {
         //The file has been created. Move it.
         String tempFile = fsData.getTempFileName(xmlFileId);
         String fileName = getRecordContentPath(env, id, rsId);

         fsData.moveFile(env, tempFile, fileName, id);
      }
   }

   /**
    * Update the record content file with the new record data, creating it
    * if it is missing.
    */
   private void updateRecordContent(Environ env, ObjectId xmlFileId)
         throws CMSException, SQLException {
      // Unlike storeRecordContent, this may run on an existing record, so it chooses between
      // update and create below.
      ObjectId id = getId();
      ObjectId rsId = getRecordSourceId();

      FileSourceData fsData = (FileSourceData)FileSourceDb.findByPrimaryKey(
            env, FileSourceDb.getDefaultFileSourceId(env));
            
      String fileName = getRecordContentPath(env, id, rsId);

      ObjectId tempFileId = xmlFileId;
      // With no temp file given, the record id doubles as the temp file id; the XML is written
      // under that name so updateFile or createFile can find it.
      if (tempFileId == null) {
         //create the temp file here
         tempFileId = id;//safe to reuse id in this case
         String tempFile = fsData.getMountPath() +
            fsData.getTempFileName(id);
         RecordUtil.instance().toXML(tempFile, rsId, null, getKey(env), id);
      }

      File file = getRecordContentFile(env, id, rsId);
      // Update when a content file already exists, create otherwise, so a record whose file went
      // missing is repaired rather than failing.
      if (file.exists()) {  // update
         fsData.updateFile(env, fileName, tempFileId);
      } else {
         fsData.createFile(env, fileName, tempFileId);
      }
   }
   
   /**
    * Copy the record content file of srcId to destId.
    */
   protected void copyRecordContent(Environ env, ObjectId srcId, ObjectId destId)
         throws CMSException, SQLException {
      // Both paths use this record's source id, so source and destination sit under the same
      // record source bucket. The copy is attributed to this record's id.
      ObjectId rsId = getRecordSourceId();

      String srcFile = getRecordContentPath(env, srcId, rsId);
      String destFile = getRecordContentPath(env, destId, rsId);

      FileSourceData fsData = (FileSourceData)FileSourceDb.findByPrimaryKey(
            env, FileSourceDb.getDefaultFileSourceId(env));

      fsData.copyFile(env, srcFile, destFile, this.getId());
   }
   
    /**
    * Remove the record content file of the given id, if it exists.
    */
   public void removeRecordContent(Environ env, ObjectId id)
         throws CMSException, SQLException {

      ObjectId rsId = getRecordSourceId();

      // The file source is resolved before the existence check so the same instance builds and
      // removes the file.
      FileSourceData fsData = (FileSourceData)FileSourceDb.findByPrimaryKey(
            env, FileSourceDb.getDefaultFileSourceId(env));

      String fileName = getRecordContentPath(env, id, rsId);

      File f1 = fsData.getFile(fileName);
      // A missing file is not an error; the call only removes content that exists.
      if (f1.exists()) {
         fsData.removeFile(env, fileName, id, false);
      }
   }

    /**
    * Recreate the record content file if it is missing.
    */
   private void refreshRecordContent(Environ env, ObjectId id)
         throws CMSException, SQLException {
            
      File file = getRecordContentFile(env, id, getRecordSourceId());

      // A missing live file is logged as an error with its path and then regenerated from the
      // record source with no temp file.
      if (!file.exists()) {
         logger.error(SObjDMsg.getMsgObject("252", file.getAbsolutePath(), id));
         storeRecordContent(env, id, null);
      }
   }

   /**
    * Recreate the snapshot content file from the record if it is missing.
    */
   private void refreshSnapshotContent(Environ env, ObjectId id, ObjectId snapId)
         throws CMSException, SQLException {
            
      File file = getRecordContentFile(env, snapId, getRecordSourceId());

      // A missing snapshot file is rebuilt by copying the live record's current content, after
      // ensuring the live file exists. The restored snapshot therefore holds today's content, not
      // the content from when it was taken.
      if (!file.exists()) {
         refreshRecordContent(env, id);
         logger.error(SObjDMsg.getMsgObject("253", file.getAbsolutePath(), id, snapId));
         copyRecordContent(env, id, snapId);
      }
   }

   protected ICMSObjectRow newRow() {
      // Concrete row type used by the DAO methods below, which cast rows to RecordRow.
      return new RecordRow();
   }

   public CMSObjectBundle newBundle() {
      return new RecordItemBundle();
   }
   
   public CMSObjectBundleFlags newBundleFlags() {
      return new RecordItemBundleFlags();
   }

   /**
    * The same type value is passed to the deployment type map lookups in validateForCreate.
    */
   public CMSObjectType getType() { return CMSConstants.Record.TYPE; }

   protected void daoUpdateByPrimaryKey(Environ env, ICMSObjectRow row)
   throws SQLException {
      RecordDao.updateByPrimaryKey(env,(RecordRow)row);
   }

   protected boolean daoFindByPrimaryKey(Environ env, ICMSObjectRow row, ObjectId argId, boolean needsLock)
         throws SQLException {
      // needsLock selects the locking variant of the primary key lookup; both report through the
      // boolean whether the row was found.
      if (needsLock) {
         return RecordDao.findByPrimaryKeyWithLock(env,(RecordRow)row, argId);
      } else {
         return RecordDao.findByPrimaryKey(env,(RecordRow)row, argId);
      }
   }

   public boolean lockObjectForUpdate(Environ env, ObjectId argId)
   throws SQLException {
      return RecordDao.lockRowForUpdate(env,argId);
   }
   

   protected void daoInsert(Environ env, ICMSObjectRow row)
   throws SQLException {
      RecordDao.insert(env,(RecordRow)row);
   }

    /**
    * Calculate the outgoing computed references of this record.
    */
   public ReferenceMapRow[] calculateRefsFrom(Environ env, String refName) 
      throws CMSException {
      
      try {
         // Delegates to RecordUtil with this record's id, source and key. Any exception, including
         // SQLException, is wrapped in a CMSException, the only checked type this method declares.
         Collection c = RecordUtil.instance().calculateRefsFrom(refName, 
               getId(), getRecordSourceId(), getKey(env));
         return (ReferenceMapRow[])c.toArray(new ReferenceMapRow[c.size()]); 
      } catch(Exception e)  {
         throw CMSException.getOne(this, e);
      }
   }

    /**
    * Calculate the outgoing computed references of a record, sorted.
    */
   public static ReferenceMapRow[] calculateRefsFrom(Environ env, String refName, 
         ObjectId referrerId, ObjectId rsId, Object[] key)
   throws SQLException, CMSException {
      // Static form taking explicit ids and key, usable without a loaded record.
      if ( logger.isDebugEnabled() ) {
         logger.debug("calculateRefsFrom(refName="+refName+", referrerId="+referrerId+", rsId="+rsId+", key="+ArrayUtil.toString(key,key.length)+")");
      }

      RecordSourceData rsData = (RecordSourceData)RecordSourceDb.findByPrimaryKey(env,rsId);

      // The source's external connection is shared by every access path below and closed in the
      // finally block; close failures are ignored.
      Connection conn = rsData.getExternalConnection(env);
      ArrayList rowList = new ArrayList();
      try {

      XMLTableSet tableSet = rsData.getXMLTableSet(env);
      ArrayList pathSetList = tableSet.getPathSetList();
      int pathSetCount = pathSetList.size();
      if (logger.isDebugEnabled())
         logger.debug("   found "+pathSetCount+" path sets.");
      // Walks every access path of every path set; paths without matching references return null
      // and add nothing.
      for (int ix=0; ix<pathSetCount; ix++) {
         XMLPathSet pathSet = (XMLPathSet)pathSetList.get(ix);
         ArrayList pathList = pathSet.getAccessPathList();
         int pathCount = pathList.size();
         if (logger.isDebugEnabled())
            logger.debug("   found "+pathCount+" paths in set "+ix);
         for (int jx=0; jx<pathCount; jx++) {
            XMLPath path = (XMLPath)pathList.get(jx);
            ArrayList rowList2 = calculateRefsFrom(env, conn, path, refName, referrerId, rsId, key);
            if (rowList2 != null)
               rowList.addAll(rowList2);
         } // end for
      } // end for
      
      } finally {
      try { conn.close(); } catch (SQLException ignore) {}
      }

      if (logger.isDebugEnabled())
         logger.debug("   calculated "+rowList.size()+" rows.");

      // The combined rows are sorted with refMapRowComp so checkRefsFrom can compare them with
      // stored rows by position.
      ReferenceMapRow[] array = (ReferenceMapRow[])rowList.toArray(new ReferenceMapRow[rowList.size()]);
      Sort.quickSort(array, refMapRowComp);
      return array;
   }

    /**
    * Calculate the outgoing computed references found along one access path.
    */
   private static ArrayList calculateRefsFrom(Environ env, Connection content, XMLPath path, String refName, 
         ObjectId referrerId, ObjectId rsId, Object[] key)
   throws SQLException, CMSException {
      if (logger.isDebugEnabled())
         logger.debug("calculateRefsFrom(path="+path+", refName="+refName+", referrerId="+referrerId+", rsId="+rsId+", key="+ArrayUtil.toString(key,key.length)+")");

      // Returning null, not an empty list, tells the caller to skip this path without running its
      // query.
      if (!path.hasReferences(refName))
         return null;

      String query = path.getQuery(content);

      ArrayList rowList = new ArrayList();
      PreparedStatement stmt = null;
      ResultSet rs = null;

      try {
         // Paths whose end table is an ext table query the environment's own connection; the
         // others query the record source's external connection.
         Connection conn = path.getEndTable().isExtTable() ? env.getConnection() : content;
         stmt = conn.prepareStatement(query);

         // set the binary parameters
         path.setQueryParameters(stmt, referrerId, key);

         // query the content db
         rs = stmt.executeQuery();

         // cache the result set rows
         Vector rows = new Vector();
         // Rows are copied into memory and the cursor is closed before references are resolved,
         // because resolving them runs further lookups through RecordSourceDb, RecordKeyMapDao and
         // FileItemDb.
         while ( rs.next() ) {
            XMLRowValues dbRow = path.getEndTable().getRow(rs);
            rows.add(dbRow);
         }

         // close the cursor
         if ( rs != null ) try { rs.close(); } catch ( SQLException ignore ) { }
         // Nulled after closing so the finally block does not close them a second time.
         rs = null;
         if ( stmt != null ) try { stmt.close(); } catch ( SQLException ignore ) { }
         stmt = null;

         // iterate the cached rows
         for ( int ii = 0; ii < rows.size(); ii++ ) {
            XMLRowValues dbRow = (XMLRowValues)rows.get(ii);

            // check for a reference value
	        ArrayList rowList2 = getReferencesFrom(env, path, refName, dbRow, referrerId, rsId);
            if ( rowList2 != null )
               rowList.addAll(rowList2);
         }
         rows.clear();
      }
      finally {
         // close the cursor
         if ( rs != null ) try { rs.close(); } catch ( SQLException ignore ) { }
         if ( stmt != null ) try { stmt.close(); } catch ( SQLException ignore ) { }
      }
      return rowList;
   }


    /**
    * Build the reference rows for one result row of an access path.
    */
   private static ArrayList getReferencesFrom(Environ env, XMLPath path, String refName,
         XMLRowValues dbRow, ObjectId referrerId, ObjectId rsId)
   throws CMSException, SQLException {
      if (logger.isTraceEnabled()) {
         logger.trace("getReferencesFrom(path="+path+", dbRow="+dbRow);
      }

      // Each matching reference on the path becomes at most one row; the referrer and the
      // referrer's record source are stamped on it here.
      ArrayList rowList = new ArrayList();
      XMLTable table = path.getEndTable();
      ArrayList refList = path.getReferenceList();
      int refCount = refList.size();
      for (int ix=0; ix<refCount; ix++) {
         XMLReference ref = (XMLReference)refList.get(ix);

         // is it the reference we care about
         if ( refName == null || refName.equals(ref.getName()) ) {
            ReferenceMapRow rmRow = getReferenceFrom(env, ref, table, dbRow);
            if (rmRow != null) {
               rmRow.setReferrerId(referrerId);
               rmRow.setRecordSourceId(rsId);
               rowList.add(rmRow);
            } // end if
         }
      } // end for

      return rowList;
   }


    /**
    * Resolve the referent of one reference, or null if there is none.
    */
   private static ReferenceMapRow getReferenceFrom(Environ env, XMLReference ref, 
         XMLTable table, XMLRowValues dbRow)
   throws CMSException, SQLException {
      if (logger.isDebugEnabled())
         logger.debug("getReference(ref="+ref+", table="+table+", dbRow="+dbRow+")");

      // The referent is resolved by reference kind: record by key lookup, file by placement path,
      // other object by a literal id. It stays null when nothing matches.
      ObjectId referentId = null;
      String keyNames[] = ref.getKeyNames();

      // A record reference reads the values of all key columns and resolves them in the named
      // source's key map; it yields null if no record has those keys.
      if ( ref.isRecord() ) {  // a record
         // build the referent key value array
         Object[] keyValues = dbRow.getValues(keyNames);
         if (logger.isTraceEnabled())
            logger.trace("   key value: "+ArrayUtil.toString(keyValues,keyValues.length));

         // get the referent record source
         String rsName = ref.getRecordSourceName();
         ObjectId rsId = RecordSourceDb.findIdByName(env, rsName);

         // find a record item with these keys
         referentId = RecordKeyMapDao.findRecordByKeys(env, rsId, keyValues);
      }
      else if ( ref.isFile() ) {  // a file
         // get the path name column
         String filePath = (String)dbRow.getValue(keyNames[0]);
         if (logger.isTraceEnabled())
            logger.trace("   path: "+filePath);

         // find a file item with this placement path name
         try {
            if (filePath != null && filePath.length() > 0) {
               referentId = FileItemDb.findIdByPlacementPath(env, filePath.trim());
            }
         }
         catch ( CMSException e) {
            // A file that is not found is logged as a warning and treated as no reference. Any
            // other error code is rethrown and aborts the calculation.
            if ( e.getErrorCode() == CMSErrorCode.NOT_FOUND ) {
               if ( logger.isWarnEnabled() ) {
                  MsgObject mo = SObjDMsg.getMsgObject("241",e.getMessage());
                  logger.warn(mo);
               }
            } else {
               throw e;
            }
         }
      }
      else {  // an object item
         // get the object id column
         String idStr = (String)dbRow.getValue(keyNames[0]);
         
         // Any other reference reads the first key column as an id string; a null or blank value
         // yields no referent.
         if (idStr != null && idStr.trim().length() > 0) {
            referentId = new ObjectId(idStr.trim());
         }
      }

      if (logger.isTraceEnabled()) 
         logger.trace("   referent id: "+referentId);

      if (referentId == null)
         return null;

      // The row carries the referent, name, both policies and type; referrer and record source are
      // filled in by getReferencesFrom.
      ReferenceMapRow rmRow = new ReferenceMapRow();
      rmRow.setReferentId(referentId);
      rmRow.setReferenceName(ref.getName());
      rmRow.setPublishPolicy(ref.getPromotionPolicy());
      rmRow.setUnpublishPolicy(ref.getDemotionPolicy());
      rmRow.setType(getComputedReferenceType(ref));

      return rmRow;
   }

   public ReferenceMapRow[] calculateRefsTo(Environ env)
         throws CMSException {
      
      try {
         // Same wrapping as the instance calculateRefsFrom: any failure becomes a CMSException.
         Collection c = RecordUtil.instance().calculateRefsTo(
               getId(), getRecordSourceId(), getKey(env));
         return (ReferenceMapRow[])c.toArray(new ReferenceMapRow[c.size()]); 
         
      } catch (Exception e) {
         throw CMSException.getOne(this, e);
      }
   }
   
   /**
    * Calculate the incoming computed references of a record, sorted.
    */
   public static ReferenceMapRow[] calculateRefsTo(Environ env,
                                                   ObjectId referentId,
                                                   ObjectId myRsId,
                                                   Object[] key)
   throws SQLException, CMSException {
      if (logger.isDebugEnabled())
         logger.debug("calculateRefsTo(referentId="+referentId+", rsId="+myRsId+", key="+ArrayUtil.toString(key,key.length)+")");

      ArrayList rowList = new ArrayList();

      // get referrer record sources
      RecordSourceData myRsData = (RecordSourceData)RecordSourceDb.findByPrimaryKey(env, myRsId);
      String myRsName = myRsData.getName();
      // Names of record sources whose references point at this record's source; each one is
      // queried for rows that reference this record.
      String rsNames[] = RecordSourceRefMapDao.getRefsTo(env,myRsName);
      for ( int ii = 0; ii < rsNames.length; ii++ ) {
         ArrayList rowList2 = calculateRefsTo(env, referentId, myRsName, key, rsNames[ii]);
         if (rowList2 != null)
            rowList.addAll(rowList2);
      } // end for

      if (logger.isDebugEnabled())
         logger.debug("   calculated "+rowList.size()+" rows.");

      // Sorted with the same comparator as outgoing rows, which checkRefsTo needs for its
      // positional comparison.
      ReferenceMapRow[] array = (ReferenceMapRow[])rowList.toArray(new ReferenceMapRow[rowList.size()]);
      Sort.quickSort(array, refMapRowComp);
      return array;
   }


    /**
    * Calculate the incoming computed references from one referring record source.
    */
   private static ArrayList calculateRefsTo(Environ env, ObjectId referentId, String myRsName,
                                            Object[] key,
                                            String fromRsName)
                                            throws SQLException, CMSException {
      if ( logger.isDebugEnabled() ) {
         logger.debug("calculateRefsTo(referentId="+referentId+", myRsName="+myRsName+", key="+ArrayUtil.toString(key,key.length)+", fromRsName="+fromRsName+")");
      }

      RecordSourceData fromRsData = (RecordSourceData)RecordSourceDb.findByName(env, fromRsName);
                                                      
      // A referring source name with no record source fails the whole calculation with NOT_FOUND.
      if ( fromRsData == null ) {
         MsgObject mo = SObjDMsg.getMsgObject("134",fromRsName);
         throw CMSException.getOne(CMSErrorCode.NOT_FOUND, myRsName, mo);
      }

      ArrayList rowList = new ArrayList();

      Connection conn = null;
      try {
         conn = fromRsData.getExternalConnection(env);

         XMLTableSet tableSet = null;
         try {
            // If a referring source's table set cannot be read, the failure is logged at debug and
            // that source contributes nothing. The finally block still closes the connection.
            tableSet = fromRsData.getXMLTableSet(env);
         } catch (CMSException e) {
             logger.debug(fromRsData, e);
             return rowList;
         } catch (SQLException sqle) {
             logger.debug(fromRsData, sqle);
             return rowList;
         }

         ArrayList pathSetList = tableSet.getPathSetList();
         int pathSetCount = pathSetList.size();
         if (logger.isDebugEnabled())
            logger.debug("   found "+pathSetCount+" path sets.");
         for (int ix=0; ix<pathSetCount; ix++) {
            XMLPathSet pathSet = (XMLPathSet)pathSetList.get(ix);
            // Each path set is scanned with the referring source's id, which becomes the record
            // source id on every row it produces.
            ArrayList rowList2 = calculateRefsTo(env, conn, pathSet, referentId, key, fromRsData.getId(), myRsName);
            if (rowList2 != null)
               rowList.addAll(rowList2);
         }
      }
      finally {
         if ( conn != null ) try { conn.close(); } catch ( SQLException ignore ) { }
      }

      return rowList;
   }


    /**
    * Calculate the incoming computed references found in one path set.
    */
   private static ArrayList calculateRefsTo(Environ env, Connection conn, XMLPathSet pathSet, ObjectId referentId,
                                            Object[] key,
                                            ObjectId fromRsId,
                                            String myRsName)
                                            throws SQLException, CMSException {
      if (logger.isDebugEnabled())
         logger.debug("calculateRefsTo(pathSet="+pathSet+", referentId="+referentId+", key="+ArrayUtil.toString(key,key.length)+", fromRsId="+fromRsId+", myRsName="+myRsName+")");

      ArrayList pathList = pathSet.getAccessPathList();
      int pathCount = pathList.size();
      if (logger.isDebugEnabled())
         logger.debug("   found "+pathCount+" access paths.");

      ArrayList rowList = new ArrayList();
      for (int ix=0; ix<pathCount; ix++) {
         XMLPath path = (XMLPath)pathList.get(ix);
         // Null results from paths without references are skipped; the lists from the other paths
         // are merged in path order.
         ArrayList rowList2 = calculateRefsTo(env, conn, path, referentId, key, fromRsId, myRsName);
         if (rowList2 != null)
            rowList.addAll(rowList2);
      } // end for

      return rowList;
   }


    /**
    * Calculate the incoming computed references found along one access path.
    */
   private static ArrayList calculateRefsTo(Environ env, Connection content, XMLPath path, ObjectId referentId,
                                            Object[] key,
                                            ObjectId fromRsId,
                                            String myRsName)
                                            throws SQLException, CMSException {
      if (logger.isDebugEnabled()) {
         logger.debug("calculateRefsTo(path="+path+", referentId="+referentId+", key="+ArrayUtil.toString(key,key.length)+", fromRsId="+fromRsId+", myRsName="+myRsName+")");
      }

      // Paths without any references are skipped before any query is built.
      if (!path.hasReferences(null))
         return null;

      // need this to extract referrer table key
      XMLTable startTable = path.getStartTable();
      // One buffer sized to the start table's primary key is reused for every result row and
      // overwritten before each lookup.
      int pkColCount = startTable.getPrimaryKeyColumns().length;
      Object[] pkValues = new Object[pkColCount];

      // iterate each reference
      ArrayList refList = path.getReferenceList();
      int refCount = refList.size();
      if (logger.isDebugEnabled())
         logger.debug("   found "+refCount+" references.");
      ArrayList rowList = new ArrayList();
      for (int ix=0; ix<refCount; ix++) {
         XMLReference ref = (XMLReference)refList.get(ix);

         // only record references are considered
         if (ref.isRecord()) {  // a record
            // does the referenced record source match?
            String refRsName = ref.getRecordSourceName();
            if (logger.isTraceEnabled())
               logger.trace("   reference "+ref.getName()+" points to a "+refRsName+" record source.");

            // Only references that point at this record's own source can name this record; the
            // others on the path are ignored.
            if ( myRsName.equals(refRsName) ) {
               // query reverse reference value list
               String query = path.getReverseQuery(ref.getKeyNames());
               PreparedStatement stmt = null;
               ResultSet rs = null;

               try {
                  boolean isExtTable = path.getEndTable().isExtTable();
                  Connection conn = isExtTable ? env.getConnection() : content;
                  stmt = conn.prepareStatement(query);
                  
                  // set the query parameters
                  for (int jx=0; jx<key.length; jx++) {
                     stmt.setObject(jx+1, key[jx]);
                  }

                  // execute query
                  rs = stmt.executeQuery();

                  // iterate records
                  while (rs.next()) {
                     // extract the referrer table's primary key
                     for (int jx=0; jx<pkColCount; jx++) {
                        pkValues[jx] = rs.getObject(jx+1);
                     }
                     ObjectId referrerId = null;

                     // Non-ext tables resolve the referrer through the key map of the referring
                     // source; ext tables hold the referrer's id string directly in the first key
                     // column.
                     if (!isExtTable) {
                     if (logger.isTraceEnabled())
                        logger.trace("   referrer key value: "+ArrayUtil.toString(pkValues,pkValues.length));
                        referrerId = RecordKeyMapDao.findRecordByKeys(env, fromRsId, pkValues);
                     }
                     else {
                        referrerId = new ObjectId((String)pkValues[0]);
                     }
                     if (logger.isTraceEnabled())
                        logger.trace("   referrer id: "+referrerId);

                     // Result rows whose referrer cannot be resolved produce no reference row.
                     if (referrerId != null) {
                        ReferenceMapRow rmRow = new ReferenceMapRow();
                        rmRow.setReferrerId(referrerId);
                        rmRow.setReferentId(referentId);
                        rmRow.setRecordSourceId(fromRsId);
                        rmRow.setReferenceName(ref.getName());
                        rmRow.setPublishPolicy(ref.getPromotionPolicy());
                        rmRow.setUnpublishPolicy(ref.getDemotionPolicy());
                        rmRow.setType(getComputedReferenceType(ref));
                        rowList.add(rmRow);
                     }
                  } // end while
               } finally {
                  if ( rs != null ) try { rs.close(); } catch ( SQLException ignore ) { }
                  if ( stmt != null ) try { stmt.close(); } catch ( SQLException ignore ) { }
               }
            }
         } // end if (isRecord())
      } // for each reference


      return rowList;
   }
   
   /**
    * Get the computed reference type: direct or indirect, hidden or not.
    */
   private static String getComputedReferenceType(XMLReference ref) {
      // Direct references map to "D" and indirect ones to "I"; names in
      // hiddenComputedReferenceNames map to "X" and "Y" instead. A direct reference named
      // objectType gets "X".
      if ( ref.isDirect() ) {
         return hiddenComputedReferenceNames.contains(ref.getName())
            ? "X"
            : "D";
      } else {
         return hiddenComputedReferenceNames.contains(ref.getName())
            ? "Y"
            : "I";
      }
   }

   // Orders reference rows by record source, name, referrer, referent, type and policy.
   private static class ReferenceMapRowComp implements VComparator {
      /**
       * Orders rows by record source, reference name, referrer, referent, type and publish policy;
       * the unpublish policy is not compared. At each level a null value sorts before a non-null
       * one, and two nulls end the comparison as equal.
       */
      public int compare(Object a, Object b) {
         if (a == null) 
            return b == null ? 0 : -1;
         if (b == null)
            return 1;
         ReferenceMapRow rowA = (ReferenceMapRow)a;
         ReferenceMapRow rowB = (ReferenceMapRow)b;

         ObjectId idA, idB;
         String strA, strB;
         int value;

         // rs id
         idA = rowA.getRecordSourceId();
         idB = rowB.getRecordSourceId();
         if (idA == null)
            return idB == null ? 0 : -1;
         if (idB == null)
            return 1;

         // Record sources decide first: rows from different sources never interleave, whatever
         // their names.
         value = idA.compareTo(idB);
         if (value != 0)
            return value;

         // ref name
         strA = rowA.getReferenceName();
         strB = rowB.getReferenceName();
         if (strA == null)
            return strB == null ? 0 : -1;
         if (strB == null)
            return 1;

         // Within one source, rows group by reference name, so a name "a" sorts before "b".
         value = strA.compareTo(strB);
         if (value != 0)
            return value;

         // referrer
         idA = rowA.getReferrerId();
         idB = rowB.getReferrerId();
         if (idA == null)
            return idB == null ? 0 : -1;
         if (idB == null)
            return 1;

         value = idA.compareTo(idB);
         if (value != 0)
            return value;

         // referent
         idA = rowA.getReferentId();
         idB = rowB.getReferentId();
         if (idA == null)
            return idB == null ? 0 : -1;
         if (idB == null)
            return 1;

         value = idA.compareTo(idB);
         if (value != 0)
            return value;

         // type
         strA = rowA.getType();
         strB = rowB.getType();
         if (strA == null)
            return strB == null ? 0 : -1;
         if (strB == null)
            return 1;

         value = strA.compareTo(strB);
         if (value != 0)
            return value;

         // policy
         strA = rowA.getPublishPolicy();
         strB = rowB.getPublishPolicy();
         if (strA == null)
            return strB == null ? 0 : -1;
         if (strB == null)
            return 1;

         // The final tie-breaker; rows equal on every compared field return 0.
         return strA.compareTo(strB);
      }
   }

    /**
    * Load a record of the given record source from an XML file.
    */
   public void fromXML(Environ env, ObjectId rsId, String fileName)
   throws CMSException, SQLException {
      // Delegates to RecordUtil with the given source and file; the instance's own id and key are
      // not used.
      RecordUtil.instance().fromXML(rsId, null, fileName);
   }
   
   
    /**
    * Remove this record physically, keeping its content.
    */
   public void detach(Environ env)
   throws CMSException, SQLException {
      // Passes removeReferences true and removeContent false, so references go with the record
      // while its content is kept.
      physicalRemove(env,true,false);
   }

   public ObjectSnapshotSetRow validateSnapshot(Environ env, ObjectId snapId)
   throws CMSException, SQLException {
      // The parent checks the snapshot first; a snapshot taken before the record source's last
      // change is then rejected with INVALID_STATE.
      ObjectSnapshotSetRow row = super.validateSnapshot(env,snapId);
      
      Date creationDate = row.getCreationDate();
      RecordSourceData rsData = (RecordSourceData)RecordSourceDb.findByPrimaryKey(env,row.getRecordSourceId());
      Date changeDate = rsData.getChangeDate();

      // The check is skipped if either date is missing. A snapshot created at time T1 fails when
      // the source changed at a later time T2.
      if ( creationDate != null && changeDate != null && creationDate.before(changeDate)) {
         Object args[] = {snapId.toString(),rsData.getName(),changeDate.toString()};
         MsgObject mo = SObjDMsg.getMsgObject("262",args);
         throw CMSException.getOne(CMSErrorCode.INVALID_STATE, this, mo);
      }
      
      return row;
   }

}
