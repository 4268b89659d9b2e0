/*
 * Builds SQL queries over content-management objects and turns their result rows back into
 * CMSObjectBundle instances. setReturns records the requested properties in mReturns and registers
 * single-valued and multi-valued columns, while setOrderBy, setWhereTerm, setPrimaryKey and
 * setJoins register order, conditions, key and the tables those columns need. setBundleFromResults
 * later reads mReturns to decide which keys to pull from a results map, so setReturns must run
 * before any results are converted. Whether the query targets snapshot tables (isSnapshotQuery)
 * changes the table names used and where the object id comes from. Multi-valued columns come back
 * as parallel Object arrays keyed by column name or alias.
 */
package com.garderen.cms.server.objdata;

import com.garderen.cms.client.common.Association;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.CMSObjectHistoryEntry;
import com.garderen.cms.client.common.CMSObjectNote;
import com.garderen.cms.client.common.CMSObjectProp;
import com.garderen.cms.client.common.CMSObjectWhereClause;
import com.garderen.cms.client.common.CMSReferenceBundle;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.QueryProp;
import com.garderen.cms.client.common.Snapshot;
import com.garderen.cms.client.common.SnapshotType;
import com.garderen.cms.client.common.WhereTerm;
import com.garderen.cms.server.dao.CMSObjectDao;
import com.garderen.cms.server.dao.CMSObjectTypeMapDao;
import com.garderen.cms.server.dao.ObjectDeploymentTypeDao;
import com.garderen.cms.server.dao.ObjectHistoryDao;
import com.garderen.cms.server.dao.ObjectNoteDao;
import com.garderen.cms.server.dao.ObjectSnapshotSetDao;
import com.garderen.cms.server.dao.ReferenceMapDao;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.IObjectProp;
import com.garderen.util.PropFlags;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Supplies the object-specific column, join, condition and result-mapping steps on top of
 * CMSObjectSqlQueryBase, which owns the actual SQL assembly.
 */
public class CMSObjectSqlQuery extends CMSObjectSqlQueryBase
{
  private static final String CLASS_NAME = "CMSObjectSqlQuery";

  private static final ContextLogger logger = 
    LoggingManager.getContextLogger(CMSObjectSqlQuery.class);

  /**
   * Holds only the flags setReturns recognised and registered columns for; setBundleFromResults
   * reads it, so it is null, and conversion would throw NullPointerException, until setReturns has
   * run.
   */
  private CMSObjectBundleFlags mReturns;
  /**
   * Once true it is never reset here, so it keeps repeated setJoins calls from adding the
   * snapshot-set joins more than once.
   */
  private boolean mSnapshotInitialized;

  /**
   * These aliases exist because several joined tables share column names (snapshot, modCount,
   * userId, type, label); the alias becomes the key under which setBundleFromResults finds that
   * column, so both sides must use the same constant.
   */
  private static final String SNLABELSET_COL_SNAPSHOT_ALIAS = 
    "slsSnapshot";
  private static final String OH_COL_MODCOUNT_ALIAS = "ohModCount";
  private static final String SNAP_COL_MODCOUNT_ALIAS = "snapModCount";
  private static final String ON_COL_USERID_ALIAS = "onUserId";
  private static final String REF_COL_TYPE_ALIAS = "refType";
  private static final String ASSOC_COL_LABEL_ALIAS = "assocLabel";

  /**
   * Starts mReturns fresh, copies each recognised flag from allReturns, and registers the columns
   * for it; flags not tested here are dropped and so never read back later.
   */
  protected void setReturns(CMSObjectBundleFlags allReturns)
  {
    mReturns = new CMSObjectBundleFlags();

    // Single-Valued Returns
    if (allReturns.hasId())
    {
      // Snapshot rows hold the object's id in their obj column, so the id column depends on the
      // query kind, and setBundleFromResults reads the matching key.
      mReturns.setId();
      // If a snapshot query, the objectid comes from the snapshot set
      if (isSnapshotQuery())
        addColumn("obj", "vgnObjectSnapshotSet");
      else 
        addColumn("id", "vgnCMSObject");
    }
    if (allReturns.hasLastModComment())
    {
      mReturns.setLastModComment();
      // getTableName(isSnapshotQuery()) picks the live or snapshot version of the object table, so
      // the same property is read from whichever table the query targets.
      addColumn("lastModComment", CMSObjectDao.getTableName(isSnapshotQuery()));
    }
    if (allReturns.hasName())
    {
      mReturns.setName();
      addColumn("name", CMSObjectDao.getTableName(isSnapshotQuery()));
    }
    if (allReturns.hasAcl())
    {
      mReturns.setAcl();
      addColumn("accessControl", CMSObjectDao.getTableName(isSnapshotQuery()));
    }
    if (allReturns.hasObjectType())
    {
      mReturns.setObjectType();
      addColumn("typeField", CMSObjectDao.getTableName(isSnapshotQuery()));
    }
    if (allReturns.hasDeploymentType())
    {
      mReturns.setDeploymentType();
      // Deployment type lives in its own table; setJoins links it to the object table when this
      // flag is set.
      addColumn("deploymentType", ObjectDeploymentTypeDao
        .getTableName(isSnapshotQuery()));
    }
    // The snapshot list draws columns from two tables: one row per snapshot from the snapshot set
    // and one row per label from the label set.
    if (allReturns.hasSnapshotList()) {
      mReturns.setSnapshotList();
      // Add in columns from snapshotset
      addMultiValuedColumn("snapshot", "vgnObjectSnapshotSet");
      addMultiValuedColumn("creationDate", "vgnObjectSnapshotSet");
      addMultiValuedColumn("snapshotType", "vgnObjectSnapshotSet");
      addMultiValuedColumn("snapshotComment", "vgnObjectSnapshotSet");
      addMultiValuedColumnWithAlias("modCount", "vgnObjectSnapshotSet", 
        SNAP_COL_MODCOUNT_ALIAS);
      addMultiValuedColumn("creatorId", "vgnObjectSnapshotSet");
      // Snapshots are ordered by creation date, then mod count, then id, which fixes the order of
      // the resulting Snapshot array.
      addMultiValuedOrderByColumn("creationDate", "vgnObjectSnapshotSet");
      addMultiValuedOrderByColumn(SNAP_COL_MODCOUNT_ALIAS, 
        "vgnObjectSnapshotSet");
      addMultiValuedOrderByColumn("snapshot", "vgnObjectSnapshotSet");

      // Add in columns from snapshotlabelset
      addMultiValuedColumnWithAlias("snapshot", "vgnObjectSnapshotLabelSet",
        SNLABELSET_COL_SNAPSHOT_ALIAS);
      addMultiValuedColumn("label", "vgnObjectSnapshotLabelSet");

      // Add in the order by
      addMultiValuedOrderByColumn(SNLABELSET_COL_SNAPSHOT_ALIAS, 
              "vgnObjectSnapshotLabelSet");
      addMultiValuedOrderByColumn("label", "vgnObjectSnapshotLabelSet");
    }
    if (allReturns.hasCreator())
    {
      mReturns.setCreator();
      addColumn("creator", CMSObjectDao.getTableName(isSnapshotQuery()));
    }
    if (allReturns.hasCreationTime())
    {
      mReturns.setCreationTime();
      addColumn("creationTime", CMSObjectDao.getTableName(isSnapshotQuery()));
    }
    if (allReturns.hasLastModifier())
    {
      mReturns.setLastModifier();
      addColumn("lastModifier", CMSObjectDao.getTableName(isSnapshotQuery()));
    }
    if (allReturns.hasLastModTime())
    {
      mReturns.setLastModTime();
      addColumn("lastModTime", CMSObjectDao.getTableName(isSnapshotQuery()));
    }
    if (allReturns.hasModCount())
    {
      mReturns.setModCount();
      addColumn("modCount", CMSObjectDao.getTableName(isSnapshotQuery()));
    }
    if (allReturns.hasLockCount())
    {
      mReturns.setLockCount();
      addColumn("lockCount", CMSObjectDao.getTableName(isSnapshotQuery()));
    }
    if (allReturns.hasLockOwner())
    {
      mReturns.setLockOwner();
      addColumn("lockOwner", CMSObjectDao.getTableName(isSnapshotQuery()));
    }
    if (allReturns.hasLockTime())
    {
      mReturns.setLockTime();
      addColumn("lockTime", CMSObjectDao.getTableName(isSnapshotQuery()));
    }

    // History entries come back ordered by seriesNum; the modCount alias keeps them apart from the
    // object's own modCount column.
    if (allReturns.hasHistoryList())
    {
      // Multi-valued history list properties
      mReturns.setHistoryList();
      addMultiValuedColumn("userId", "vgnObjectHistory");
      addMultiValuedColumn("operation", "vgnObjectHistory");
      addMultiValuedColumn("timestamp", "vgnObjectHistory");
      addMultiValuedColumnWithAlias("modCount", "vgnObjectHistory", 
        OH_COL_MODCOUNT_ALIAS);

      // Order by
      addMultiValuedOrderByColumn("seriesNum", "vgnObjectHistory");

    }

    // Notes come back ordered by noteIndex; userId is aliased because the history table also has a
    // userId column.
    if (allReturns.hasNoteList())
    {
      // Multi-valued note list properties
      mReturns.setNoteList();
      addMultiValuedColumn("lastModifiedDate", "vgnObjectNote");
      addMultiValuedColumn("noteText", "vgnObjectNote");
      addMultiValuedColumnWithAlias("userId", "vgnObjectNote", ON_COL_USERID_ALIAS);

      // Order by
      addMultiValuedOrderByColumn("noteIndex", "vgnObjectNote");
    }

    // With no order-by, the Association array follows whatever order the rows arrive in.
    if (allReturns.hasAssociationList())
    {
      // Multi-valued association properties
      mReturns.setAssociationList();

      // If a snapshot query, get the association list from the snapshot
      // association table
      if (isSnapshotQuery()) {
        // The snapshot and live association tables use the same column names and label alias, so
        // conversion reads the same keys either way.
        addMultiValuedColumn("cmsObjectId", "vgnAssociationSnapshot");
        addMultiValuedColumn("categoryId", "vgnAssociationSnapshot");
        addMultiValuedColumnWithAlias("label", "vgnAssociationSnapshot",
          ASSOC_COL_LABEL_ALIAS);
      }
      else {
        addMultiValuedColumn("cmsObjectId", "vgnAssociation");
        addMultiValuedColumn("categoryId", "vgnAssociation");
        addMultiValuedColumnWithAlias("label", "vgnAssociation",
          ASSOC_COL_LABEL_ALIAS);
      }
      // no order by here
    }
    // All three reference kinds share one set of columns; mReturns records only the requested
    // kinds, and rows are split by their type value during conversion.
    if (allReturns.hasAdhocReferenceList() ||
        allReturns.hasComputedReferenceList() ||
        allReturns.hasHiddenComputedReferenceList())
    {
      if (allReturns.hasAdhocReferenceList())
      {
        // Multi-valued adhoc reference properties
        mReturns.setAdhocReferenceList();
      }
      if (allReturns.hasComputedReferenceList())
      {
        // Multi-valued computed reference properties
        mReturns.setComputedReferenceList();
      }
      if (allReturns.hasHiddenComputedReferenceList())
      {
        // Multi-valued hidden computed reference properties
        mReturns.setHiddenComputedReferenceList();
      }

      addMultiValuedColumn("referrerId", ReferenceMapDao
        .getTableName(isSnapshotQuery()));
      addMultiValuedColumn("referentId", ReferenceMapDao
        .getTableName(isSnapshotQuery()));
      addMultiValuedColumn("recordSourceId", ReferenceMapDao
        .getTableName(isSnapshotQuery()));
      addMultiValuedColumn("referenceName", ReferenceMapDao
        .getTableName(isSnapshotQuery()));
      addMultiValuedColumnWithAlias("type", ReferenceMapDao
        .getTableName(isSnapshotQuery()), REF_COL_TYPE_ALIAS);
      addMultiValuedColumn("publishPolicy", ReferenceMapDao
        .getTableName(isSnapshotQuery()));
      addMultiValuedColumn("unpublishPolicy", ReferenceMapDao
        .getTableName(isSnapshotQuery()));
      addMultiValuedColumn("metadata", ReferenceMapDao
        .getTableName(isSnapshotQuery()));

      // References are ordered by type, then name, then referent id, which sets their order inside
      // each split list.
      addMultiValuedOrderByColumn(REF_COL_TYPE_ALIAS, 
        ReferenceMapDao.getTableName(isSnapshotQuery()));
      addMultiValuedOrderByColumn("referenceName", ReferenceMapDao
        .getTableName(isSnapshotQuery()));
      addMultiValuedOrderByColumn("referentId", ReferenceMapDao
        .getTableName(isSnapshotQuery()));

    }
  }

  /**
   * Counts the separate multi-valued queries the requested flags need. The snapshot list needs two
   * (snapshot set and label set), and the three reference kinds share one, so snapshot list plus
   * history plus adhoc and computed references gives 2 + 1 + 1 = 4.
   */
  protected int setMultiValuedQueryCount(CMSObjectBundleFlags mvReturns)
  {
    int myCount = 0;
    // snapshot list needs both the snapshot set and the label set queries
    if (mvReturns.hasSnapshotList()) myCount += 2;
    if (mvReturns.hasHistoryList()) ++myCount;
    if (mvReturns.hasNoteList()) ++myCount;
    if (mvReturns.hasAssociationList()) ++myCount;
    if (mvReturns.hasAdhocReferenceList() ||
        mvReturns.hasComputedReferenceList() ||
        mvReturns.hasHiddenComputedReferenceList())
    {
      ++myCount;
    }
    return myCount;
  }

  /**
   * Maps an object property to its order-by column; properties without a case here (for example
   * ACL or last-mod comment) add nothing, and a prop that is not a CMSObjectProp throws
   * ClassCastException at the cast.
   */
  protected void setOrderBy(IObjectProp p) {

    // quasi-local api so we may not catch all the object props
    CMSObjectProp prop = (CMSObjectProp)p;
    switch(prop.getValue()) {
      case CMSObjectProp.CREATION_TIME_VAL: // creation time
        addOrderByColumn("creationTime", CMSObjectDao
          .getTableName(isSnapshotQuery()));
        break;
      case CMSObjectProp.CREATOR_VAL: // creator
        addOrderByColumn("creator", CMSObjectDao
          .getTableName(isSnapshotQuery()));
        break;
      case CMSObjectProp.LAST_MODIFIER_VAL: // last modifier
        addOrderByColumn("lastModifier", CMSObjectDao
          .getTableName(isSnapshotQuery()));
        break;
      case CMSObjectProp.LAST_MOD_TIME_VAL: // last mod time
        addOrderByColumn("lastModTime", CMSObjectDao
          .getTableName(isSnapshotQuery()));
        break;
      case CMSObjectProp.LOCK_COUNT_VAL: // lock count
        addOrderByColumn("lockCount", CMSObjectDao
          .getTableName(isSnapshotQuery()));
        break;
      case CMSObjectProp.LOCK_OWNER_VAL: // lock owner
        addOrderByColumn("lockOwner", CMSObjectDao
          .getTableName(isSnapshotQuery()));
        break;
      case CMSObjectProp.LOCK_TIME_VAL: // lock time
        addOrderByColumn("lockTime", CMSObjectDao
          .getTableName(isSnapshotQuery()));
        break;
      case CMSObjectProp.MOD_COUNT_VAL: // mod count
        addOrderByColumn("modCount", CMSObjectDao
          .getTableName(isSnapshotQuery()));
        break;
      case CMSObjectProp.NAME_VAL: // name
        addOrderByColumn("name", CMSObjectDao.getTableName(isSnapshotQuery()));
        break;
      // The id sort column follows the same rule as the id return column: obj in the snapshot set
      // for snapshot queries, id in the object table otherwise.
      case CMSObjectProp.ID_VAL: // id
        // If a snapshotquery, then ID is in the snapshotset
        if (isSnapshotQuery()) 
          addOrderByColumn("obj", "vgnObjectSnapshotSet");
        else 
          addOrderByColumn("id","vgnCMSObject");
        break;
      case CMSObjectProp.OBJECT_TYPE_VAL: // object type
        addOrderByColumn("typeField", CMSObjectDao
          .getTableName(isSnapshotQuery()));
        break;
      case CMSObjectProp.DEPLOYMENT_TYPE_VAL: // deployment type
        addOrderByColumn("deploymentType", ObjectDeploymentTypeDao
          .getTableName(isSnapshotQuery()));
        break;
    }
  }

  /**
   * Object properties map to the same columns as in setOrderBy; query properties handle snapshot
   * id and label; any other prop type adds no condition.
   */
  protected void setWhereTerm(WhereTerm term) {
    Object obj = term.getProp();
    // Determine if it's an ObjectProp or QueryProp
    if (obj instanceof CMSObjectProp) {
      // try to handle all the (local) objectprops here
      CMSObjectProp prop = (CMSObjectProp)obj;
      switch(prop.getValue()) {
        case CMSObjectProp.CREATION_TIME_VAL: // creation time
          addWhereTerm("creationTime", CMSObjectDao
            .getTableName(isSnapshotQuery()), term);
          break;
        case CMSObjectProp.CREATOR_VAL: // creator
          addWhereTerm("creator", CMSObjectDao
            .getTableName(isSnapshotQuery()), term);
          break;
        case CMSObjectProp.LAST_MODIFIER_VAL: // last modifier
          addWhereTerm("lastModifier", CMSObjectDao
            .getTableName(isSnapshotQuery()), term);
          break;
        case CMSObjectProp.LAST_MOD_TIME_VAL: // last mod time
          addWhereTerm("lastModTime", CMSObjectDao
            .getTableName(isSnapshotQuery()), term);
          break;
        case CMSObjectProp.LOCK_COUNT_VAL: // lock count
          addWhereTerm("lockCount", CMSObjectDao
            .getTableName(isSnapshotQuery()), term);
          break;
        case CMSObjectProp.LOCK_OWNER_VAL: // lock owner
          addWhereTerm("lockOwner", CMSObjectDao
            .getTableName(isSnapshotQuery()), term);
          break;
        case CMSObjectProp.LOCK_TIME_VAL: // lock time
          addWhereTerm("lockTime", CMSObjectDao
            .getTableName(isSnapshotQuery()), term);
          break;
        case CMSObjectProp.MOD_COUNT_VAL: // mod count
          addWhereTerm("modCount", CMSObjectDao
            .getTableName(isSnapshotQuery()), term);
          break;
        case CMSObjectProp.NAME_VAL: // name
          addWhereTerm("name", CMSObjectDao.getTableName(isSnapshotQuery()), term);
          break;
        case CMSObjectProp.ID_VAL: // id
          // If a snapshotquery, then ID is in the snapshotset
          if (isSnapshotQuery()) 
            addWhereTerm("obj", "vgnObjectSnapshotSet", term);
          else 
            addWhereTerm("id","vgnCMSObject", term);
          break;
        case CMSObjectProp.OBJECT_TYPE_VAL: // object type
          addWhereTerm("typeField", CMSObjectDao
            .getTableName(isSnapshotQuery()), term);
          break;
        case CMSObjectProp.DEPLOYMENT_TYPE_VAL: // deployment type
          addWhereTerm("deploymentType", ObjectDeploymentTypeDao
            .getTableName(isSnapshotQuery()), term);
          break;
      }
    } else if (obj instanceof QueryProp) {
      // query properties: snapshot id and snapshot label
      if (obj.equals(CMSObjectWhereClause.SNAPSHOT_ID_QUERY_PROP)) {
        // The snapshot-id term is applied to both the snapshot set and the label set columns,
        // wrapped in parentheses and joined with and so it stays one unit inside the wider where
        // clause.
        addWhereTerm("(");
        addWhereTerm("snapshot", "vgnObjectSnapshotSet", term);
        addWhereTerm(" and ");
        addWhereTerm("snapshot", "vgnObjectSnapshotLabelSet", term);
        addWhereTerm(")");
      }
      if (obj.equals(CMSObjectWhereClause.SNAPSHOT_LABEL_QUERY_PROP)) {
        addWhereTerm("(");
        addWhereTerm("label", "vgnObjectSnapshotLabelSet", term);
        addWhereTerm(" and ");
        // Besides matching the label, the label-set snapshot column is tied to the snapshot-set
        // snapshot column, so the label selects its own snapshot row.
        addWhereTerm("snapshot", "vgnObjectSnapshotLabelSet", " = ", 
          "snapshot", "vgnObjectSnapshotSet");
        addWhereTerm(")");
        
      }
    }
  }

  /**
   * The id column of the live or snapshot object table serves as the primary key in either query
   * kind.
   */
  protected void setPrimaryKey() {
    // CMSObject uses the ID as the primary key
    addPrimaryKeyColumn("id", CMSObjectDao.getTableName(isSnapshotQuery()));
  }

  /**
   * initialized reports whether a previous call already set up joins; together with
   * mSnapshotInitialized it decides whether the snapshot set is joined again.
   */
  protected void setJoins(PropFlags flags, boolean initialized)
  {
    // Cast the flags to the cmsobjectbundleflags
    CMSObjectBundleFlags allFlags = (CMSObjectBundleFlags)flags;
    if (logger.isTraceEnabled())
    {
      logger.trace(CLASS_NAME + ".setJoins");
    }
    // The snapshot set is joined when this is the first setup or it was not yet joined, and only
    // for snapshot queries.
    if ((!initialized || !mSnapshotInitialized) && isSnapshotQuery())
    {
      // Join the snapshot set table to the tables already in the SQL query
      mSnapshotInitialized = true;
      addJoin("snapshot", "vgnObjectSnapshotSet");
    }
    // Deleted queries also join the deleted table on the snapshot column.
    if (isDeletedQuery())
      addJoin("snapshot", "vgnDeleted");

    // Snapshot id or label conditions need the snapshot tables even in a non-snapshot query, so
    // the extra query properties are scanned for either one.
    boolean hasSnapshotQueryProp = false;
    // Grab extra query properties to determine if we have snapshot props
    QueryProp[] props = getExtraQueryProperties();
    for (int i = 0; i < props.length; i++) {
      QueryProp p = props[i];
      if (p.equals(CMSObjectWhereClause.SNAPSHOT_ID_QUERY_PROP) ||
          p.equals(CMSObjectWhereClause.SNAPSHOT_LABEL_QUERY_PROP))
      {
        hasSnapshotQueryProp = true;
      }
    }

    // If we're not a snapshot query but have snapshot props, we need to join
    // in the snapshotset and snapshotlabelset to the vgnCMSObject table.
    // Otherwise, if they've asked for the snapshot list and we're not a
    // snapshot query, join them in as multi-valued joins.
    if (hasSnapshotQueryProp && !isSnapshotQuery())
    {
      // Both snapshot tables are joined on the object's id (obj) only once; the flag is set even
      // when the joins were skipped so later calls do not add them.
      if (!mSnapshotInitialized)
      {

        addJoin("obj", "vgnObjectSnapshotSet");
        addJoin("obj", "vgnObjectSnapshotLabelSet");
      }
      mSnapshotInitialized = true;
    }
    else if (allFlags.hasSnapshotList() && !isSnapshotQuery())
    {
      // This branch runs only without snapshot conditions; it adds the snapshot tables as
      // multi-valued joins to match the multi-valued columns setReturns registered for the
      // snapshot list.
      addMultiValuedJoin("obj", "vgnObjectSnapshotSet");
      addMultiValuedJoin("obj", "vgnObjectSnapshotLabelSet");
    }
    if (allFlags.hasDeploymentType())
    {
      // Two conditions link the deployment-type table: matching deploymentTypeId, and the object's
      // typeField matching that table's type column.
      addJoin("deploymentTypeId", CMSObjectDao
        .getTableName(isSnapshotQuery()), "deploymentTypeId",
        ObjectDeploymentTypeDao.getTableName(isSnapshotQuery()));
        
      addJoin("typeField", CMSObjectDao
        .getTableName(isSnapshotQuery()), "type",
        ObjectDeploymentTypeDao.getTableName(isSnapshotQuery()));
    }

    if (allFlags.hasHistoryList())
    {
      if (isSnapshotQuery()) {
        // In a snapshot query history is reached through the snapshot set's obj column rather than
        // joined directly, since the object id lives there; the live query joins history straight
        // on object.
        addMultiValuedJoin("object", ObjectHistoryDao
          .getTableName(isSnapshotQuery()), "obj", 
            ObjectSnapshotSetDao.getTableName(isSnapshotQuery()), 
              ObjectHistoryDao.getTableName(isSnapshotQuery()));
      }
      else {
        addMultiValuedJoin("object", ObjectHistoryDao
          .getTableName(isSnapshotQuery()));
      }
    }
    
    if (allFlags.hasNoteList())
    {
      if (isSnapshotQuery()) {
        // Notes follow the same rule as history: through the snapshot set's obj for snapshot
        // queries, directly on object otherwise.
        addMultiValuedJoin("object", ObjectNoteDao
          .getTableName(isSnapshotQuery()), "obj", 
            ObjectSnapshotSetDao.getTableName(isSnapshotQuery()), 
              ObjectNoteDao.getTableName(isSnapshotQuery()));
      }
      else {
        addMultiValuedJoin("object", ObjectNoteDao
          .getTableName(isSnapshotQuery()));
      }
    }

    if (allFlags.hasAssociationList())
    {
      if (isSnapshotQuery()) {
        // Snapshot associations are keyed by snapshotId while live associations are keyed by
        // cmsObjectId.
        addMultiValuedJoin("snapshotId", "vgnAssociationSnapshot");
      }
      else {
        addMultiValuedJoin("cmsObjectId", "vgnAssociation");
      }
    }
    
    if (allFlags.hasAdhocReferenceList() || 
        allFlags.hasComputedReferenceList() ||
        allFlags.hasHiddenComputedReferenceList())
    {
      // if we're snapshot query, join to the snapshot table
      if (isSnapshotQuery()) {
        // Join snapshot set table
        addMultiValuedJoin("referrerId", ReferenceMapDao
          .getTableName(isSnapshotQuery()), "obj", 
          ObjectSnapshotSetDao.getTableName(isSnapshotQuery()),
          ReferenceMapDao.getTableName(isSnapshotQuery()));
      }
      else {
        addMultiValuedJoin("referrerId", ReferenceMapDao
          .getTableName(isSnapshotQuery()));
      }
    }
  }

  /**
   * Reads each requested property from results under the same column name or alias setReturns
   * registered; single values are cast directly and multi-valued ones are read as parallel arrays
   * indexed by row.
   */
  protected void setBundleFromResults(CMSObjectBundle bundle, HashMap results) 
    throws CMSException
  {
    // Single-valued Properties
    if (mReturns.hasLastModComment())
    {
      bundle.setLastModComment((String)results.get("lastModComment"));
    }
    if (mReturns.hasId())
    {
      // If a snapshot query, the id is set in the snapshot table
      if (isSnapshotQuery())
        bundle.setId(new ObjectId((String)results.get("obj")));
      else
        bundle.setId(new ObjectId((String)results.get("id")));
    }
    if (mReturns.hasName())
    {
      bundle.setName((String)results.get("name"));
    }
    if (mReturns.hasAcl())
    {
      // The access-control column is passed as read and decoded by CMSObjectDao.getACLFromBytes.
      bundle.setAcl(CMSObjectDao.getACLFromBytes(results.get("accessControl")));
    }
    if (mReturns.hasObjectType())
    {
      try {
        // The stored type is an Integer code that CMSObjectTypeMapDao.getInstance turns into the
        // object type; a null value here would throw NullPointerException at intValue.
        Integer typeInt = (Integer)results.get("typeField");
        bundle.setObjectType(CMSObjectTypeMapDao.getInstance(typeInt.intValue()));
      }
      catch (SQLException ex) {};
    }
    if (mReturns.hasDeploymentType())
    {
      // Pick up the real deployment type string from this field
      bundle.setDeploymentType((String)results.get("deploymentType"));
    }
    if (mReturns.hasCreator())
    {
      bundle.setCreator((String)results.get("creator"));
    }
    if (mReturns.hasCreationTime())
    {
      bundle.setCreationTime((Date)results.get("creationTime"));
    }
    if (mReturns.hasLastModifier())
    {
      bundle.setLastModifier((String)results.get("lastModifier"));
    }
    if (mReturns.hasLastModTime())
    {
      bundle.setLastModTime((Date)results.get("lastModTime"));
    }
    if (mReturns.hasModCount())
    {
      // The Integer is passed through unchanged, so a null column value reaches the bundle as
      // null.
      Integer modInt = (Integer)results.get("modCount");
      bundle.setModCount(modInt);
    }
    if (mReturns.hasLockCount())
    {
      Integer lockInt = (Integer)results.get("lockCount");
      bundle.setLockCount(lockInt);
    }
    if (mReturns.hasLockOwner())
    {
      bundle.setLockOwner((String)results.get("lockOwner"));
    }
    if (mReturns.hasLockTime())
    {
      bundle.setLockTime((Date)results.get("lockTime"));
    }

    // Multi- valued Properties
    if (mReturns.hasSnapshotList())
    {
      // Convert all the snapshot information into objects
      Object[] snapIds = (Object[])results.get("snapshot");
      Object[] snapDates = (Object[])results.get("creationDate");
      Object[] snapLabelIds = (Object[])results.get(
        SNLABELSET_COL_SNAPSHOT_ALIAS);
      Object[] snapLabels = (Object[])results.get("label");
      Object[] snapTypes = (Object[])results.get("snapshotType");
      Object[] snapComments = (Object[])results.get("snapshotComment");
      Object[] snapModCounts = (Object[])results.get(SNAP_COL_MODCOUNT_ALIAS);
      Object[] snapCreatorIds = (Object[])results.get("creatorId");

      // The number of snapshots is taken from the snapshot id array; the other snapshot arrays
      // must be at least as long.
      Snapshot[] snapshots = new Snapshot[snapIds.length];

      // Now build the snapshot data type

      // list collecting the labels of one snapshot
      ArrayList labels = new ArrayList();
      for (int i = 0; i < snapIds.length; i++) {
        ObjectId snapId = new ObjectId((String)snapIds[i]);
        snapshots[i] = new Snapshot();
        snapshots[i].setSnapshotId(snapId);
        snapshots[i].setSnapshotCreationDate((Date)snapDates[i]);
        // snapshotType is stored as an Integer code that SnapshotType.getInstance maps to its
        // type.
        snapshots[i].setSnapshotType(SnapshotType.getInstance(
          ((Integer)snapTypes[i]).intValue()));
        snapshots[i].setComment((String)snapComments[i]);
        snapshots[i].setModCount((Integer)snapModCounts[i]);
        snapshots[i].setCreatorId((String)snapCreatorIds[i]);

        // grab the labels -- they're grouped and ordered by snapshotid
        boolean foundFirstLabel = false;
        // Each snapshot rescans the label rows from the start and stops at the first non-matching
        // row after a match. With label ids [A, A, B], snapshot A collects two labels and stops at
        // B; snapshot B skips both A rows and collects one. A snapshot with no labels scans
        // everything and gets an empty array.
        for (int j = 0; j < snapLabels.length; j++) {
          if (snapId.equals(new ObjectId((String)snapLabelIds[j]))) {
            labels.add((String)snapLabels[j]);
            foundFirstLabel = true;
          }
          else if (foundFirstLabel) {
            break;
          }
        }

        // add the snapshot labels -- if none found, adds empty string array
        snapshots[i].setSnapshotLabels((String[])labels.toArray(
          new String[labels.size()]));

        // reset the arraylist for the next snapshot
        labels.clear();
      }
      bundle.setSnapshotList(snapshots);
    }
    if (mReturns.hasHistoryList())
    {

      // Convert all the history information into objects
      Object[] userIds = (Object[])results.get("userId");
      Object[] operations = (Object[])results.get("operation");
      Object[] timestamps = (Object[])results.get("timestamp");
      Object[] modCounts = (Object[])results.get(OH_COL_MODCOUNT_ALIAS);
      // The entry count comes from the timestamp array; the user, operation and mod-count arrays
      // are read at the same indexes.
      CMSObjectHistoryEntry[] objHist = 
        new CMSObjectHistoryEntry[timestamps.length];
      for (int i = 0; i < objHist.length; i++)
      {
        objHist[i] = new CMSObjectHistoryEntry((String)userIds[i], 
          (String)operations[i], (Date)timestamps[i], (Integer)modCounts[i]);
      }
      bundle.setHistoryList(objHist);
    }
    if (mReturns.hasNoteList())
    {
      // Convert all the note information into objects
      Object[] lastMods = (Object[])results.get("lastModifiedDate");
      Object[] noteTexts = (Object[])results.get("noteText");
      Object[] userIds = (Object[])results.get(ON_COL_USERID_ALIAS);
      // The note count comes from the last-modified array; the text and user arrays are read in
      // step with it.
      CMSObjectNote[] objNotes = new CMSObjectNote[lastMods.length];
      for (int i = 0; i < objNotes.length; i++)
      {
        objNotes[i] = new CMSObjectNote((String)userIds[i], 
          (Date)lastMods[i], (String)noteTexts[i]);
      }
      bundle.setNoteList(objNotes);
    }
    if (mReturns.hasAssociationList())
    {
      // Convert all the association information into objects
      Object[] objIds = isSnapshotQuery() ?
                (Object[])results.get("cmsObjectId") :
                (Object[])results.get("cmsObjectId");
      Object[] catIds = isSnapshotQuery() ? 
                 (Object[])results.get("categoryId") :
                 (Object[])results.get("categoryId");
      Object[] labels = isSnapshotQuery() ?
                  (Object[])results.get(ASSOC_COL_LABEL_ALIAS) : 
                  (Object[])results.get(ASSOC_COL_LABEL_ALIAS);

      // Object and category ids are wrapped in ObjectId, and the label is taken as stored, one
      // Association per row.
      Association[] assocs = new Association[objIds.length];
      for (int i = 0; i < assocs.length; i++)
      {
        assocs[i] = new Association(new ObjectId((String)objIds[i]), 
          new ObjectId((String)catIds[i]), (String)labels[i]);
      }
      bundle.setAssociationList(assocs);
    }
    if (mReturns.hasAdhocReferenceList() ||
        mReturns.hasComputedReferenceList() ||
        mReturns.hasHiddenComputedReferenceList())
    {
      Object[] referrerIds = (Object[])results.get("referrerId");
      Object[] referentIds = (Object[])results.get("referentId");
      Object[] recordSourceIds = (Object[])results.get("recordSourceId");
      Object[] referenceNames = (Object[])results.get("referenceName");
      Object[] types = (Object[])results.get(REF_COL_TYPE_ALIAS);
      Object[] publishPolicies = (Object[])results.get("publishPolicy");
      Object[] unpublishPolicies = (Object[])results.get("unpublishPolicy");
      Object[] metadata = (Object[])results.get("metadata");

      // Each list is sized to the total row count, an upper bound since every row goes into at
      // most one list.
      ArrayList<CMSReferenceBundle> adhocReferences = 
        new ArrayList<CMSReferenceBundle>(referrerIds.length);
      ArrayList<CMSReferenceBundle> computedReferences = 
        new ArrayList<CMSReferenceBundle>(referrerIds.length);
      ArrayList<CMSReferenceBundle> hiddenComputedReferences = 
        new ArrayList<CMSReferenceBundle>(referrerIds.length);
      // Copy the multi-valued fields into their corresponding fields.
      for (int i = 0; i < referrerIds.length; i++)
      {
        CMSReferenceBundle refBundle = new CMSReferenceBundle();
        refBundle.setReferrerId(new ObjectId((String)referrerIds[i]));
        refBundle.setReferentId(new ObjectId((String)referentIds[i]));
        refBundle.setRecordSourceId(new ObjectId((String)recordSourceIds[i]));
        refBundle.setReferenceName((String) referenceNames[i]);
        refBundle.setType((String) types[i]);
        refBundle.setPublishPolicy((String) publishPolicies[i]);
        refBundle.setUnpublishPolicy((String) unpublishPolicies[i]);
        refBundle.setMetadata((String)metadata[i]);

        // Map the reference bundle into proper category of computed reference
        if (ReferenceMapDao.isHiddenReferenceType(refBundle.getType()))
        {
          hiddenComputedReferences.add(refBundle);
        }
        else if (ReferenceMapDao.isAdhocReferenceType(refBundle.getType()))
        {
          adhocReferences.add(refBundle);
        }
        else if (ReferenceMapDao.isComputedReferenceType(refBundle.getType()))
        {
          computedReferences.add(refBundle);
        }
      }
      // Fill the adhoc reference list
      if (mReturns.hasAdhocReferenceList())
      {
        // Convert adhoc reference lists
        bundle.setAdhocReferenceList(adhocReferences
          .toArray(new CMSReferenceBundle[adhocReferences.size()]));
      }
      if (mReturns.hasComputedReferenceList())
      {
        bundle.setComputedReferenceList(computedReferences
          .toArray(new CMSReferenceBundle[computedReferences.size()]));
      }
      if (mReturns.hasHiddenComputedReferenceList())
      {
        bundle.setHiddenComputedReferenceList(hiddenComputedReferences
          .toArray(new CMSReferenceBundle[hiddenComputedReferences.size()]));
      }

    }
  }

  /**
   * Wraps setBundleFromResults for callers that need a new bundle per result row rather than
   * filling an existing one.
   */
  protected CMSObjectBundle getBundleFromResults(HashMap results) 
    throws CMSException
  {
    CMSObjectBundle bundle = new CMSObjectBundle();
    setBundleFromResults(bundle, results);
    System.out.println("");
    return bundle;
  }
}
