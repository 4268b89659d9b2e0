/*
 * Converts content records between the client-side AutonomyContentData and the server-side
 * AsAtmyContentRow, and loads such rows from the content table by several keys. The two static
 * converters copy field by field, turning AppObjectId and the reference types into ObjectId and
 * back, and leave fields unset when an id is null. Lookups work in one of two ways. Some run a
 * single prepared join against a link table (channel, referenced GUID, referenced path) and return
 * an array. The others feed a key list in batches through MultiIdQuery and return a HashMap keyed
 * by the looked-up column. Every reader pulls the same twenty columns in the same order, so a
 * select list and its positional reads must change together.
 */
package com.garderen.as.server.persist.dao;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.AutonomyContentData;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.dao.AsAtmyContentBase;
import com.garderen.cms.server.dao.AsAtmyContentRow;
import com.garderen.cms.server.dao.ServerObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * All methods shown are static and take the EnvironBase explicitly, so no instance state is shared
 * between calls; the table name always comes from getTableName(env).
 */
public class AsAtmyContentDao extends AsAtmyContentBase
{
  /**
   * Builds a fresh row from client data; the three typed ids are unwrapped by hand because each
   * has its own wrapper type, while projectId and locale go through ObjectId.asObjectId.
   */
  public static AsAtmyContentRow dataToRow(AutonomyContentData data)
  {
    AsAtmyContentRow row = new AsAtmyContentRow();

    // A null AppObjectId becomes a null row id rather than an ObjectId wrapping null, so the row
    // can tell "no id" apart from an id value.
    AppObjectId id = data.getId();
    row.setId(id == null ? null : new ObjectId(id.getId()));
    // The content-management reference already carries an ObjectId, so it is passed through as is
    // instead of being rebuilt from a string.
    ManagedObjectVCMRef cmi = data.getContentManagementId();
    row.setContentManagementId(cmi == null ? null : cmi.getObjectId());
    ObjectTypeRef otr = data.getObjType();
    row.setObjTypeId(otr == null ? null : new ObjectId(otr.getId()));
    row.setPlacementPath(data.getPlacementPath());
    row.setFilePath(data.getFilePath());
    row.setCreator(data.getCreator());
    row.setCreationTime(data.getCreationTime());
    row.setLastModifier(data.getLastModifier());
    row.setLastModTime(data.getLastModTime());
    row.setLastModComment(data.getLastModComment());
    row.setLockOwner(data.getLockOwner());
    row.setLockTime(data.getLockTime());
    row.setUnpublishDate(data.getUnpublishDate());
    row.setPublishDate(data.getPublishDate());
    // projectId is held as a plain value on the data side and as an ObjectId on the row side;
    // asObjectId does the conversion here, and rowToData reverses it with getId().
    row.setProjectId(ObjectId.asObjectId(data.getProjectId()));
    row.setLastPublishDate(data.getLastPublishDate());
    row.setLastUnpublishDate(data.getLastUnpublishDate());
    row.setAssetExternalIdentifier(data.getAssetExternalIdentifier());
    row.setAssetExternalModDate(data.getAssetExternalModDate());
    row.setLocale(ObjectId.asObjectId(data.getLocale()));

    return row;
  }

  /**
   * Inverse of dataToRow: each ObjectId on the row is rewrapped in the client type, and any that
   * is null is skipped so the data object keeps its default for that field.
   */
  public static AutonomyContentData rowToData(AsAtmyContentRow row)
  {
    AutonomyContentData data = new AutonomyContentData();

    ObjectId id = row.getId();
    // Only set when present; a row with a null id yields data whose id was never assigned.
    if (id != null)
      data.setId(new AppObjectId(id.getId()));
    ObjectId cmi = row.getContentManagementId();
    if (cmi != null)
      data.setContentManagementId(new ManagedObjectVCMRef(cmi));
    ObjectId otr = row.getObjTypeId();
    if (otr != null)
      data.setObjType(new ObjectTypeRef(otr.getId()));
    data.setPlacementPath(row.getPlacementPath());
    data.setFilePath(row.getFilePath());
    data.setCreator(row.getCreator());
    data.setCreationTime(row.getCreationTime());
    data.setLastModifier(row.getLastModifier());
    data.setLastModTime(row.getLastModTime());
    data.setLastModComment(row.getLastModComment());
    data.setLockOwner(row.getLockOwner());
    data.setLockTime(row.getLockTime());
    data.setUnpublishDate(row.getUnpublishDate());
    data.setPublishDate(row.getPublishDate());
    // projectId and locale go back as their raw getId() values, matching the asObjectId conversion
    // used when the row was built.
    ObjectId pi = row.getProjectId();
    if (pi != null)
      data.setProjectId(pi.getId());
    data.setLastPublishDate(row.getLastPublishDate());
    data.setLastUnpublishDate(row.getLastUnpublishDate());
    data.setAssetExternalIdentifier(row.getAssetExternalIdentifier());
    data.setAssetExternalModDate(row.getAssetExternalModDate());
    ObjectId locale = row.getLocale();
    if (locale != null)
      data.setLocale(locale.getId());


    return data;
  }

  /**
   *  Returns all AsAtmyContentRow objects that match ids in the ObjectId[] parameter.
   *  @param env EnvironBase object.
   *  @param ids  ObjectId[] objectIds of the files to return.
   *  @exception SQLException
   *  @return HashMap keyed by ObjectId.
   */
  public static HashMap<ObjectId, AsAtmyContentRow> findByContentManagementIds(EnvironBase env, ObjectId[] ids) throws SQLException
  {
    // Null or empty input returns a new empty map at once, so no connection is taken and no SQL
    // runs.
    if ((ids == null) || (ids.length == 0)) {
      return new HashMap(); // empty
    }

    // The SQL stops at the column name after "where", so it is not complete on its own;
    // MultiIdQuery receives it and supplies the id condition for each batch.
    StringBuilder querySQL = new StringBuilder(
      "select " +
      "id" + ", " +
      "contentManagementId" + ", " +
      "objTypeId" + ", " +
      "placementPath" + ", " +
      "filePath" + ", " +
      "creator" + ", " +
      "creationTime" + ", " +
      "lastModifier" + ", " +
      "lastModTime" + ", " +
      "lastModComment" + ", " +
      "lockOwner" + ", " +
      "lockTime" + ", " +
      "unpublishDate" + ", " +
      "publishDate" + ", " +
      "projectId" + ", " +
      "lastPublishDate" + ", " +
      "lastUnpublishDate" + ", " +
      "assetExternalIdentifier" + ", " +
      "assetExternalModDate" + ", " +
      "locale" + " " +
      "from " + getTableName(env) + " " +
      "where " + "contentManagementId");

    // Batch sizes handed to MultiIdQuery; the loop below fills one batch until canTakeMore()
    // reports it is full, then runs it.
    int[] listSizes = {1, 5, 10, 20, 30, 40, 50, 100};
    // No fixed parameters are given here, unlike the file lookups further down whose SQL has an
    // extra placeholder.
    MultiIdQuery multiIdQuery = new MultiIdQuery(querySQL.toString(), listSizes);
    ResultSet resultSet = null;
    MultiIdQuery.MultiIdQueryInstance multiIdQueryInstance = null;
    // Sized to the number of requested ids, since each id matches at most one map entry unless
    // several rows share a contentManagementId.
    HashMap<ObjectId, AsAtmyContentRow> rows = new HashMap<ObjectId, AsAtmyContentRow>(ids.length);
    try {
      int idIndex = 0;

      Connection conn = env.getConnection();
      // One query instance is reused for every batch on this connection and is closed only in the
      // outer finally.
      multiIdQueryInstance = multiIdQuery.getInstance(conn);
      // Outer loop: one pass per batch. With 23 ids and a batch that holds 20, the first pass
      // consumes ids 0 to 19 and the second consumes 20 to 22.
      while (idIndex < ids.length)
      {
        // idIndex advances even for skipped ids, so a null or invalid id uses up no slot in the
        // batch but still ends the loop when the array runs out.
        while (idIndex < ids.length && multiIdQueryInstance.canTakeMore()) {
          ObjectId id = ids[idIndex++];
          // Null ids and ids whose isValid() is false are never sent to the database.
          if ((id == null) || (!id.isValid()))
            continue;
          multiIdQueryInstance.setId(id.getId());
        }
        // Runs whatever ids this batch has collected; the instance is reused on the next pass.
        resultSet = multiIdQueryInstance.execute();

        while (resultSet.next())
        {
          // Column reads are positional from 1 to 20 in select-list order. For example, locale is
          // column 20 and must stay last in both the SQL and the reads.
          int n = 1;
          AsAtmyContentRow row = new AsAtmyContentRow();
          row.setId(ServerObjectId.fromResultSet(resultSet, n++));
          row.setContentManagementId(ServerObjectId.fromResultSet(resultSet, n++));
          row.setObjTypeId(ServerObjectId.fromResultSet(resultSet, n++));
          row.setPlacementPath(env.getDbms().getString(resultSet, n++));
          row.setFilePath(env.getDbms().getString(resultSet, n++));
          row.setCreator(env.getDbms().getString(resultSet, n++));
          row.setCreationTime(env.getDbms().getDate(resultSet, n++));
          row.setLastModifier(env.getDbms().getString(resultSet, n++));
          row.setLastModTime(env.getDbms().getDate(resultSet, n++));
          row.setLastModComment(env.getDbms().getString(resultSet, n++));
          row.setLockOwner(env.getDbms().getString(resultSet, n++));
          row.setLockTime(env.getDbms().getDate(resultSet, n++));
          // Date columns read with getLong give 0 for SQL NULL under JDBC, so an unset publish
          // date arrives as 0, not as null.
          row.setUnpublishDate(resultSet.getLong(n++));
          row.setPublishDate(resultSet.getLong(n++));
          row.setProjectId(ServerObjectId.fromResultSet(resultSet, n++));
          row.setLastPublishDate(resultSet.getLong(n++));
          row.setLastUnpublishDate(resultSet.getLong(n++));
          row.setAssetExternalIdentifier(env.getDbms().getString(resultSet, n++));
          row.setAssetExternalModDate(resultSet.getLong(n++));
          row.setLocale(ServerObjectId.fromResultSet(resultSet, n++));
          // Called only once every field has been set and before the row leaves this method.
          row.clean();
          // Keyed by contentManagementId, so if two rows share one, whichever is read later, in
          // this batch or a later one, replaces the earlier entry.
          rows.put(row.getContentManagementId(), row);
        }

        // Each batch's result set is closed before the next execute; a failure while closing is
        // swallowed so it cannot end the loop.
        try
        {
          if (resultSet != null)
            resultSet.close();
        } catch (Exception e) {
        } finally {
          // Cleared in all cases so the outer finally will not try to close the same result set a
          // second time.
          resultSet = null;
        }
      } // end while objects left on-list;
    }
    finally {
      // Reached only with a live result set when an exception left a batch half-read; close errors
      // are ignored so the original exception is the one that propagates.
      try {
        if (resultSet != null)
          resultSet.close();
      }
      catch (Exception e)
      {
      }
      // Always attempted, even after a failure, so the query instance created from the connection
      // is released; its own close errors are swallowed.
      try {
        if (multiIdQueryInstance != null)
          multiIdQueryInstance.close();
      } catch (Exception e) {
      }
    }
    // Ids that matched nothing are simply absent from the map; no placeholder entry is added for
    // them.
    return rows;
  }

  /***
   * Find content instances based on channel ID
   * @param env
   *    application environment
   * @param channelId
   *    object id for the channel
   * @return
   *    rows matching channel id
   * @exception
   *    SQLException jdbc error
   */
  public static AsAtmyContentRow[] findContentInstancesByChannel(EnvironBase env, ObjectId channelId)
  throws SQLException
  {
    // Joins the content table to the channel link table on contentId. "distinct" collapses
    // repeated link rows into a single result row per content row.
    StringBuilder query = new StringBuilder (
          "select distinct " +
          "ac.id"             + ", " +
          "ac.contentManagementId"        + ", " +
          "ac.objTypeId"             + ", " +
          "ac.placementPath"          + ", " +
          "ac.filePath"              + ", " +
          "ac.creator"               + ", " +
          "ac.creationTime"          + ", " +
          "ac.lastModifier"          + ", " +
          "ac.lastModTime"           + ", " +
          "ac.lastModComment"        + ", " +
          "ac.lockOwner"             + ", " +
          "ac.lockTime"              + ", " +
          "ac.unpublishDate"         + ", " +
          "ac.publishDate"           + ", " +
          "ac.projectId"             + ", " +
          "ac.lastPublishDate"             + ", " +
          "ac.lastUnpublishDate"            + ", " +
          "ac.assetExternalIdentifier"          + ", " +
          "ac.assetExternalModDate"          + ", " +
          "ac.locale"            +
        " from " + getTableName(env) + " ac, " +
        AsAtmyContentChannelDao.getTableName(env) + " acc" +
        " where " +  "ac.objTypeId != ?" + " and ac.id = acc." + "contentId" + " and acc." + "channelId" + " = ?");

    Connection conn = env.getConnection();
    // The statement is prepared before the try, so if preparing throws there is nothing yet to
    // close.
    PreparedStatement stmt = conn.prepareStatement(query.toString());

    ResultSet rs = null;
    try {
      int n = 1;
      // The fixed type id is bound to "objTypeId != ?", which excludes rows of that type.
      // findFilesByChannel binds the same id with "=", so for non-null objTypeId the two methods
      // split a channel's rows into disjoint sets. Under SQL comparison rules a row with NULL
      // objTypeId satisfies neither test.
      ServerObjectId.setParameter(stmt, n++, new ObjectId("STATICFILE00000000000000000000000000TYPE"));
      // The second placeholder is the channel id; parameter order must follow the placeholder
      // order in the where clause.
      ServerObjectId.setParameter(stmt, n++, channelId);

      // Parameters must all be bound before this call, which returns every matching row at once
      // rather than in batches.
      rs = stmt.executeQuery();
      ArrayList<AsAtmyContentRow> rowList = new ArrayList<AsAtmyContentRow>();
      while (rs.next()) {
        AsAtmyContentRow row = new AsAtmyContentRow();
        // n is reset per row because it was already advanced by the two parameter bindings above.
        n = 1;
        row.setId(ServerObjectId.fromResultSet(rs, n++));
        row.setContentManagementId(ServerObjectId.fromResultSet(rs, n++));
        row.setObjTypeId(ServerObjectId.fromResultSet(rs, n++));
        row.setPlacementPath(env.getDbms().getString(rs, n++));
        row.setFilePath(env.getDbms().getString(rs, n++));
        row.setCreator(env.getDbms().getString(rs, n++));
        row.setCreationTime(env.getDbms().getDate(rs, n++));
        row.setLastModifier(env.getDbms().getString(rs, n++));
        row.setLastModTime(env.getDbms().getDate(rs, n++));
        row.setLastModComment(env.getDbms().getString(rs, n++));
        row.setLockOwner(env.getDbms().getString(rs, n++));
        row.setLockTime(env.getDbms().getDate(rs, n++));
        row.setUnpublishDate(rs.getLong(n++));
        row.setPublishDate(rs.getLong(n++));
        row.setProjectId(ServerObjectId.fromResultSet(rs, n++));
        row.setLastPublishDate(rs.getLong(n++));
        row.setLastUnpublishDate(rs.getLong(n++));
        row.setAssetExternalIdentifier(env.getDbms().getString(rs, n++));
        row.setAssetExternalModDate(rs.getLong(n++));
        row.setLocale(ServerObjectId.fromResultSet(rs, n++));
        row.clean();
        rowList.add(row);
      }
      // Returns an empty array, never null, when the channel has no matching rows.
      return rowList.toArray(new AsAtmyContentRow[rowList.size()]);
    }
    finally {
      // The result set is closed before the statement; a failed close is swallowed so it cannot
      // hide an exception from the query itself.
      if (rs != null)
        try {
          rs.close(); } catch (SQLException sqlex) {
        }
      if (stmt != null)
        try {
          stmt.close(); } catch (SQLException sqlex) {  }
    }
  }

  /***
   * Find content instances based on GUID
   * @param env
   *    application environment
   * @param guid
   *    object id for the guid
   * @return
   *    rows matching guid
   * @exception
   *    SQLException jdbc error
   */
  public static AsAtmyContentRow[] findContentInstancesReferencingGUID(EnvironBase env, ObjectId guid)
  throws SQLException
  {
    // Same select and type exclusion as the channel lookup, but joined to the referenced-GUID link
    // table, so it finds content rows that record a reference to the given GUID.
    StringBuilder query = new StringBuilder (
          "select distinct " +
          "ac.id"             + ", " +
          "ac.contentManagementId"        + ", " +
          "ac.objTypeId"             + ", " +
          "ac.placementPath"          + ", " +
          "ac.filePath"              + ", " +
          "ac.creator"               + ", " +
          "ac.creationTime"          + ", " +
          "ac.lastModifier"          + ", " +
          "ac.lastModTime"           + ", " +
          "ac.lastModComment"        + ", " +
          "ac.lockOwner"             + ", " +
          "ac.lockTime"              + ", " +
          "ac.unpublishDate"         + ", " +
          "ac.publishDate"           + ", " +
          "ac.projectId"             + ", " +
          "ac.lastPublishDate"             + ", " +
          "ac.lastUnpublishDate"            + ", " +
          "ac.assetExternalIdentifier"          + ", " +
          "ac.assetExternalModDate"          + ", " +
          "ac.locale"            +
        " from " + getTableName(env) + " ac, " +
        AsAtmyContentReferencedGUIDDao.getTableName(env) + " acrg" +
        " where " +  "ac.objTypeId != ?" + " and ac.id = acrg." + "contentId" + " and acrg." + "guid" + " = ?");

    Connection conn = env.getConnection();
    PreparedStatement stmt = conn.prepareStatement(query.toString());

    ResultSet rs = null;
    try {
      int n = 1;
      // Bound to "objTypeId != ?", so rows of the fixed type never appear in this result.
      ServerObjectId.setParameter(stmt, n++, new ObjectId("STATICFILE00000000000000000000000000TYPE"));
      // The GUID is bound as an ObjectId through the same helper used for ids, filling the second
      // placeholder.
      ServerObjectId.setParameter(stmt, n++, guid);

      rs = stmt.executeQuery();
      ArrayList<AsAtmyContentRow> rowList = new ArrayList<AsAtmyContentRow>();
      while (rs.next()) {
        AsAtmyContentRow row = new AsAtmyContentRow();
        n = 1;
        row.setId(ServerObjectId.fromResultSet(rs, n++));
        row.setContentManagementId(ServerObjectId.fromResultSet(rs, n++));
        row.setObjTypeId(ServerObjectId.fromResultSet(rs, n++));
        row.setPlacementPath(env.getDbms().getString(rs, n++));
        row.setFilePath(env.getDbms().getString(rs, n++));
        row.setCreator(env.getDbms().getString(rs, n++));
        row.setCreationTime(env.getDbms().getDate(rs, n++));
        row.setLastModifier(env.getDbms().getString(rs, n++));
        row.setLastModTime(env.getDbms().getDate(rs, n++));
        row.setLastModComment(env.getDbms().getString(rs, n++));
        row.setLockOwner(env.getDbms().getString(rs, n++));
        row.setLockTime(env.getDbms().getDate(rs, n++));
        row.setUnpublishDate(rs.getLong(n++));
        row.setPublishDate(rs.getLong(n++));
        row.setProjectId(ServerObjectId.fromResultSet(rs, n++));
        row.setLastPublishDate(rs.getLong(n++));
        row.setLastUnpublishDate(rs.getLong(n++));
        row.setAssetExternalIdentifier(env.getDbms().getString(rs, n++));
        row.setAssetExternalModDate(rs.getLong(n++));
        row.setLocale(ServerObjectId.fromResultSet(rs, n++));
        row.clean();
        rowList.add(row);
      }
      // Each row read becomes one element, in the order the database returns them; no ordering is
      // requested in the SQL.
      return rowList.toArray(new AsAtmyContentRow[rowList.size()]);
    }
    finally {
      if (rs != null)
        try {
          rs.close(); } catch (SQLException sqlex) {
        }
      if (stmt != null)
        try {
          stmt.close(); } catch (SQLException sqlex) {  }
    }
  }

  /***
   * Find content instances based on placement path
   * @param env
   *    application environment
   * @param placementPath
   *    placement path
   * @return
   *    rows matching placement path
   * @exception
   *    SQLException jdbc error
   */
  public static AsAtmyContentRow[] findContentInstancesReferencingPlacementPath(EnvironBase env, String placementPath)
  throws SQLException
  {
    // Joined to the referenced-path link table and matched on its placementPath column, not the
    // placementPath of the content table itself.
    StringBuilder query = new StringBuilder (
          "select distinct " +
          "ac.id"             + ", " +
          "ac.contentManagementId"        + ", " +
          "ac.objTypeId"             + ", " +
          "ac.placementPath"          + ", " +
          "ac.filePath"              + ", " +
          "ac.creator"               + ", " +
          "ac.creationTime"          + ", " +
          "ac.lastModifier"          + ", " +
          "ac.lastModTime"           + ", " +
          "ac.lastModComment"        + ", " +
          "ac.lockOwner"             + ", " +
          "ac.lockTime"              + ", " +
          "ac.unpublishDate"         + ", " +
          "ac.publishDate"           + ", " +
          "ac.projectId"             + ", " +
          "ac.lastPublishDate"             + ", " +
          "ac.lastUnpublishDate"            + ", " +
          "ac.assetExternalIdentifier"          + ", " +
          "ac.assetExternalModDate"          + ", " +
          "ac.locale"            +
        " from " + getTableName(env) + " ac, " +
        AsAtmyContentReferencedPathDao.getTableName(env) + " acrp" +
        " where " +  "ac.objTypeId != ?" + " and ac.id = acrp." + "contentId" + " and acrp." + "placementPath" + " = ?");

    Connection conn = env.getConnection();
    PreparedStatement stmt = conn.prepareStatement(query.toString());

    ResultSet rs = null;
    try {
      int n = 1;
      ServerObjectId.setParameter(stmt, n++, new ObjectId("STATICFILE00000000000000000000000000TYPE"));
      // The path is bound as a plain string, unlike the ObjectId keys of the other join lookups;
      // the match is exact equality.
      stmt.setString(n++, placementPath);

      rs = stmt.executeQuery();
      ArrayList<AsAtmyContentRow> rowList = new ArrayList<AsAtmyContentRow>();
      while (rs.next()) {
        AsAtmyContentRow row = new AsAtmyContentRow();
        n = 1;
        row.setId(ServerObjectId.fromResultSet(rs, n++));
        row.setContentManagementId(ServerObjectId.fromResultSet(rs, n++));
        row.setObjTypeId(ServerObjectId.fromResultSet(rs, n++));
        row.setPlacementPath(env.getDbms().getString(rs, n++));
        row.setFilePath(env.getDbms().getString(rs, n++));
        row.setCreator(env.getDbms().getString(rs, n++));
        row.setCreationTime(env.getDbms().getDate(rs, n++));
        row.setLastModifier(env.getDbms().getString(rs, n++));
        row.setLastModTime(env.getDbms().getDate(rs, n++));
        row.setLastModComment(env.getDbms().getString(rs, n++));
        row.setLockOwner(env.getDbms().getString(rs, n++));
        row.setLockTime(env.getDbms().getDate(rs, n++));
        row.setUnpublishDate(rs.getLong(n++));
        row.setPublishDate(rs.getLong(n++));
        row.setProjectId(ServerObjectId.fromResultSet(rs, n++));
        row.setLastPublishDate(rs.getLong(n++));
        row.setLastUnpublishDate(rs.getLong(n++));
        row.setAssetExternalIdentifier(env.getDbms().getString(rs, n++));
        row.setAssetExternalModDate(rs.getLong(n++));
        row.setLocale(ServerObjectId.fromResultSet(rs, n++));
        row.clean();
        rowList.add(row);
      }
      // An empty array comes back when no content row references this path.
      return rowList.toArray(new AsAtmyContentRow[rowList.size()]);
    }
    finally {
      if (rs != null)
        try {
          rs.close(); } catch (SQLException sqlex) {
        }
      if (stmt != null)
        try {
          stmt.close(); } catch (SQLException sqlex) {  }
    }
  }

  /***
   * Find files based on channel ID
   * @param env
   *    application environment
   * @param channelId
   *    object id for the channel
   * @return
   *    rows matching channel id
   * @exception
   *    SQLException jdbc error
   */
  public static AsAtmyContentRow[] findFilesByChannel(EnvironBase env, ObjectId channelId)
  throws SQLException
  {
    // Mirror of findContentInstancesByChannel with "=" in place of "!=", so it keeps only rows
    // whose objTypeId equals the fixed type id.
    StringBuilder query = new StringBuilder (
          "select distinct " +
          "ac.id"             + ", " +
          "ac.contentManagementId"        + ", " +
          "ac.objTypeId"             + ", " +
          "ac.placementPath"          + ", " +
          "ac.filePath"              + ", " +
          "ac.creator"               + ", " +
          "ac.creationTime"          + ", " +
          "ac.lastModifier"          + ", " +
          "ac.lastModTime"           + ", " +
          "ac.lastModComment"        + ", " +
          "ac.lockOwner"             + ", " +
          "ac.lockTime"              + ", " +
          "ac.unpublishDate"         + ", " +
          "ac.publishDate"           + ", " +
          "ac.projectId"             + ", " +
          "ac.lastPublishDate"             + ", " +
          "ac.lastUnpublishDate"            + ", " +
          "ac.assetExternalIdentifier"          + ", " +
          "ac.assetExternalModDate"          + ", " +
          "ac.locale"            +
        " from " + getTableName(env) + " ac, " +
        AsAtmyContentChannelDao.getTableName(env) + " acc" +
        " where " +  "ac.objTypeId = ?" + " and ac.id = acc." + "contentId" + " and acc." + "channelId" + " = ?");

    Connection conn = env.getConnection();
    PreparedStatement stmt = conn.prepareStatement(query.toString());

    ResultSet rs = null;
    try {
      int n = 1;
      // Here the fixed id selects rows of that type instead of excluding them.
      ServerObjectId.setParameter(stmt, n++, new ObjectId("STATICFILE00000000000000000000000000TYPE"));
      ServerObjectId.setParameter(stmt, n++, channelId);

      rs = stmt.executeQuery();
      ArrayList<AsAtmyContentRow> rowList = new ArrayList<AsAtmyContentRow>();
      while (rs.next()) {
        AsAtmyContentRow row = new AsAtmyContentRow();
        n = 1;
        row.setId(ServerObjectId.fromResultSet(rs, n++));
        row.setContentManagementId(ServerObjectId.fromResultSet(rs, n++));
        row.setObjTypeId(ServerObjectId.fromResultSet(rs, n++));
        row.setPlacementPath(env.getDbms().getString(rs, n++));
        row.setFilePath(env.getDbms().getString(rs, n++));
        row.setCreator(env.getDbms().getString(rs, n++));
        row.setCreationTime(env.getDbms().getDate(rs, n++));
        row.setLastModifier(env.getDbms().getString(rs, n++));
        row.setLastModTime(env.getDbms().getDate(rs, n++));
        row.setLastModComment(env.getDbms().getString(rs, n++));
        row.setLockOwner(env.getDbms().getString(rs, n++));
        row.setLockTime(env.getDbms().getDate(rs, n++));
        row.setUnpublishDate(rs.getLong(n++));
        row.setPublishDate(rs.getLong(n++));
        row.setProjectId(ServerObjectId.fromResultSet(rs, n++));
        row.setLastPublishDate(rs.getLong(n++));
        row.setLastUnpublishDate(rs.getLong(n++));
        row.setAssetExternalIdentifier(env.getDbms().getString(rs, n++));
        row.setAssetExternalModDate(rs.getLong(n++));
        row.setLocale(ServerObjectId.fromResultSet(rs, n++));
        row.clean();
        rowList.add(row);
      }
      // Built exactly as in the content-instance lookups; only the where clause differs.
      return rowList.toArray(new AsAtmyContentRow[rowList.size()]);
    }
    finally {
      if (rs != null)
        try {
          rs.close(); } catch (SQLException sqlex) {
        }
      if (stmt != null)
        try {
          stmt.close(); } catch (SQLException sqlex) {  }
    }
  }

    /**
     *  Returns all AsAtmyContentRow objects that match ids in the ObjectId[] parameter.
     *  @param env EnvironBase object.
     *  @param ids  ObjectId[] objectIds of the files to return.
     *  @exception SQLException
     *  @return HashMap keyed by ObjectId.
     */
    public static HashMap<ObjectId, AsAtmyContentRow> findFilesByContentManagementIds(EnvironBase env, ObjectId[] ids) throws SQLException
    {
        if ((ids == null) || (ids.length == 0)) {
            return new HashMap(); // empty
        }

        // Same twenty columns as findByContentManagementIds, plus an "objTypeId = ?" condition
        // placed before the id column that MultiIdQuery completes.
        StringBuilder querySQL = new StringBuilder(
                "select " +
                "id" + ", " +
                "contentManagementId" + ", " +
                "objTypeId" + ", " +
                "placementPath" + ", " +
                "filePath" + ", " +
                "creator" + ", " +
                "creationTime" + ", " +
                "lastModifier" + ", " +
                "lastModTime" + ", " +
                "lastModComment" + ", " +
                "lockOwner" + ", " +
                "lockTime" + ", " +
                "unpublishDate" + ", " +
                "publishDate" + ", " +
                "projectId" + ", " +
                "lastPublishDate" + ", " +
                "lastUnpublishDate" + ", " +
                "assetExternalIdentifier" + ", " +
                "assetExternalModDate" + ", " +
                "locale" +
                " from " + AsAtmyContentDao.getTableName(env) + " " +
                "where " +
                "objTypeId" + " = ? and " + "contentManagementId");

      int[] listSizes = {1, 5, 10, 20, 30, 40, 50, 100};
      // The one-element Object array supplies the fixed type id for the single "?" already in the
      // SQL, so every batch is restricted to that type.
      MultiIdQuery multiIdQuery = new MultiIdQuery(querySQL.toString(), new Object[] { "STATICFILE00000000000000000000000000TYPE" }, listSizes);
    ResultSet resultSet = null;
    MultiIdQuery.MultiIdQueryInstance multiIdQueryInstance = null;
    HashMap<ObjectId, AsAtmyContentRow> rows = new HashMap<ObjectId, AsAtmyContentRow>(ids.length);
        try {
            int idIndex = 0;

            Connection conn = env.getConnection();
            multiIdQueryInstance = multiIdQuery.getInstance(conn);
            while (idIndex < ids.length)
            {
                while (idIndex < ids.length && multiIdQueryInstance.canTakeMore())
                {
                    ObjectId id = ids[idIndex++];
                    // Written as a positive test but the same rule as in
                    // findByContentManagementIds: null or invalid ids are skipped and idIndex
                    // still advances.
                    if ((id != null) && id.isValid()) {
                        multiIdQueryInstance.setId(id.getId());
                    }
                }
                resultSet = multiIdQueryInstance.execute();

                while(resultSet.next())
                {
                    int n = 1;
                    AsAtmyContentRow row = new AsAtmyContentRow();
                    row.setId(ServerObjectId.fromResultSet(resultSet, n++));
                    row.setContentManagementId(ServerObjectId.fromResultSet(resultSet, n++));
                    row.setObjTypeId(ServerObjectId.fromResultSet(resultSet, n++));
                    row.setPlacementPath(env.getDbms().getString(resultSet, n++));
                    row.setFilePath(env.getDbms().getString(resultSet, n++));
                    row.setCreator(env.getDbms().getString(resultSet, n++));
                    row.setCreationTime(env.getDbms().getDate(resultSet, n++));
                    row.setLastModifier(env.getDbms().getString(resultSet, n++));
                    row.setLastModTime(env.getDbms().getDate(resultSet, n++));
                    row.setLastModComment(env.getDbms().getString(resultSet, n++));
                    row.setLockOwner(env.getDbms().getString(resultSet, n++));
                    row.setLockTime(env.getDbms().getDate(resultSet, n++));
                    row.setUnpublishDate(resultSet.getLong(n++));
                    row.setPublishDate(resultSet.getLong(n++));
                    row.setProjectId(ServerObjectId.fromResultSet(resultSet, n++));
                    row.setLastPublishDate(resultSet.getLong(n++));
                    row.setLastUnpublishDate(resultSet.getLong(n++));
                    row.setAssetExternalIdentifier(env.getDbms().getString(resultSet, n++));
                    row.setAssetExternalModDate(resultSet.getLong(n++));
                    row.setLocale(ServerObjectId.fromResultSet(resultSet, n++));
                    row.clean();
                    // Rows are keyed by contentManagementId; because of the type condition, ids
                    // whose rows have a different objTypeId are missing from the map.
                    rows.put(row.getContentManagementId(), row);
                }

                try {
                    if (resultSet != null) {
                        resultSet.close();
                    }
                } catch (Exception ex) {
                    // Ignore
                } finally {
                    // Cleared after closing so the outer finally skips a result set that is
                    // already closed.
                    resultSet = null;
                }
            } // end while objects left on-list;
        }
        finally
        {
            // Handles a result set left open by an exception during a batch, then the query
            // instance; both closes ignore their own errors.
            try {
                if (resultSet != null) {
                    resultSet.close();
                }
            } catch (Exception ex) {
            }
            try {
                if (multiIdQueryInstance != null) {
                    multiIdQueryInstance.close();
                }
            } catch (Exception ex) {
            }
        }
        return rows;
    }

    /**
     *  Returns all AsAtmyContentRow objects that match paths in the String[] parameter.
     *  @param env EnvironBase object.
     *  @param placementPaths  String[] placement paths of the files to return.
     *  @exception SQLException
     *  @return HashMap keyed by placement path.
     */
    public static HashMap<String, AsAtmyContentRow> findFilesByPlacementPaths(EnvironBase env, String[] placementPaths) throws SQLException
    {
        if ((placementPaths == null) || (placementPaths.length == 0)) {
            return new HashMap(); // empty
        }

        // Same shape as findFilesByContentManagementIds, but the batched key column is
        // placementPath and the keys are strings.
        StringBuilder querySQL = new StringBuilder(
                "select " +
                "id" + ", " +
                "contentManagementId" + ", " +
                "objTypeId" + ", " +
                "placementPath" + ", " +
                "filePath" + ", " +
                "creator" + ", " +
                "creationTime" + ", " +
                "lastModifier" + ", " +
                "lastModTime" + ", " +
                "lastModComment" + ", " +
                "lockOwner" + ", " +
                "lockTime" + ", " +
                "unpublishDate" + ", " +
                "publishDate" + ", " +
                "projectId" + ", " +
                "lastPublishDate" + ", " +
                "lastUnpublishDate" + ", " +
                "assetExternalIdentifier" + ", " +
                "assetExternalModDate" + ", " +
                "locale" +
                " from " + AsAtmyContentDao.getTableName(env) + " " +
                "where " +
                "objTypeId" + " = ? and " + "placementPath");

      int[] listSizes = {1, 5, 10, 20, 30, 40, 50, 100};
      // The fixed type id again fills the "objTypeId = ?" placeholder, limiting matches to rows of
      // that type.
      MultiIdQuery multiIdQuery = new MultiIdQuery(querySQL.toString(), new Object[] { "STATICFILE00000000000000000000000000TYPE" }, listSizes);
    ResultSet resultSet = null;
    MultiIdQuery.MultiIdQueryInstance multiIdQueryInstance = null;
    // The map is keyed by String path rather than ObjectId, sized to the number of requested
    // paths.
    HashMap<String, AsAtmyContentRow> rows = new HashMap<String, AsAtmyContentRow>(placementPaths.length);
        try {
            int idIndex = 0;

            Connection conn = env.getConnection();
            multiIdQueryInstance = multiIdQuery.getInstance(conn);
            while (idIndex < placementPaths.length)
            {
                while (idIndex < placementPaths.length && multiIdQueryInstance.canTakeMore())
                {
                    String placementPath = placementPaths[idIndex++];
                    // Null and empty paths are dropped, but each still advances idIndex; an array
                    // such as {"", null} ends with no paths set.
                    if ((placementPath != null) && (placementPath.length() > 0)) {
                        multiIdQueryInstance.setId(placementPath);
                    }
                }
                resultSet = multiIdQueryInstance.execute();

                while(resultSet.next())
                {
                    int n = 1;
                    AsAtmyContentRow row = new AsAtmyContentRow();
                    row.setId(ServerObjectId.fromResultSet(resultSet, n++));
                    row.setContentManagementId(ServerObjectId.fromResultSet(resultSet, n++));
                    row.setObjTypeId(ServerObjectId.fromResultSet(resultSet, n++));
                    row.setPlacementPath(env.getDbms().getString(resultSet, n++));
                    row.setFilePath(env.getDbms().getString(resultSet, n++));
                    row.setCreator(env.getDbms().getString(resultSet, n++));
                    row.setCreationTime(env.getDbms().getDate(resultSet, n++));
                    row.setLastModifier(env.getDbms().getString(resultSet, n++));
                    row.setLastModTime(env.getDbms().getDate(resultSet, n++));
                    row.setLastModComment(env.getDbms().getString(resultSet, n++));
                    row.setLockOwner(env.getDbms().getString(resultSet, n++));
                    row.setLockTime(env.getDbms().getDate(resultSet, n++));
                    row.setUnpublishDate(resultSet.getLong(n++));
                    row.setPublishDate(resultSet.getLong(n++));
                    row.setProjectId(ServerObjectId.fromResultSet(resultSet, n++));
                    row.setLastPublishDate(resultSet.getLong(n++));
                    row.setLastUnpublishDate(resultSet.getLong(n++));
                    row.setAssetExternalIdentifier(env.getDbms().getString(resultSet, n++));
                    row.setAssetExternalModDate(resultSet.getLong(n++));
                    row.setLocale(ServerObjectId.fromResultSet(resultSet, n++));
                    row.clean();
                    // Keyed by the path read back from the row. Several rows with the same path
                    // collapse to the last one read.
                    rows.put(row.getPlacementPath(), row);
                }

                try {
                    if (resultSet != null) {
                        resultSet.close();
                    }
                } catch (Exception ex) {
                    // Ignore
                } finally {
                    resultSet = null;
                }
            } // end while objects left on-list;
        }
        finally
        {
            try {
                if (resultSet != null) {
                    resultSet.close();
                }
            } catch (Exception ex) {
            }
            try {
                if (multiIdQueryInstance != null) {
                    multiIdQueryInstance.close();
                }
            } catch (Exception ex) {
            }
        }
        // Paths with no matching row of the fixed type are absent from the map.
        return rows;
    }
}
