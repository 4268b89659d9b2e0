/*
 * Reads translation-group membership from vgnAsMoMetaData, where each row links a managed object
 * to an object type, a locale, a translation group and a sharable-translation flag. Lookups take
 * either a group id or any member's id. A member id is turned into its group by a subquery
 * inserted as the idCondition text, while the id value itself is bound as a parameter. The helpers
 * use the caller's EnvironBase connection and close only their statements and result sets, except
 * getObjectTypeRef, which borrows and returns a non-transactional connection. The remaining
 * methods decide from channel associations and references whether a member acts as a multilingual
 * exemplar.
 */
package com.garderen.as.server.persist.dao;

import com.garderen.as.client.common.AsObjectType;
import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.TranslationGroupRef;
import com.garderen.as.server.logic.mlc.TranslationGroupMemberSetter;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.dao.AsChannelFileAssociationDao;
import com.garderen.cms.server.dao.AsMoMetaDataDao;
import com.garderen.cms.server.dao.DaoUtil;
import com.garderen.cms.server.dao.ReferenceMapDao;
import com.garderen.cms.server.dao.ServerObjectId;
import com.garderen.dbms.DbConnection;
import com.garderen.dbms.Dbms;
import com.garderen.dbms.EnvironBase;
import com.garderen.util.StringUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class TranslationGroupMemberDao
{
  public static final String TABLE_NAME = "vgnAsMoMetaData";
  public static final String COL_CONTENTMGMTID = "contentMgmtId";
  public static final String COL_OBJECTTYPEID = "objectTypeId";
  public static final String COL_LOCALE = "locale";
  public static final String COL_TRANSLATION_GROUP_ID = "translationGroupId";
  public static final String COL_SHARABLE_TRANSLATION = "sharableTranslation";

  /**
   * Each select prefix ends with a space, so a where clause can be appended directly.
   */
  private static final String SQL_SelectAllColumns = "select contentMgmtId, objectTypeId, locale, translationGroupId, sharableTranslation from vgnAsMoMetaData ";
  private static final String SQL_SelectMemberKey = "select contentMgmtId from vgnAsMoMetaData ";
  private static final String SQL_SelectObjectType = "select distinct objectTypeId from vgnAsMoMetaData ";

  public static TranslationGroupMemberRow[] findByPrimaryKey(EnvironBase env, TranslationGroupRef tgId)
    throws SQLException
  {
    return findByIdHelper(env, "?", tgId.getObjectId());
  }

  /**
   * The subquery resolves the member's own group, so the result holds every member of that group,
   * the given one included. A member with no metadata row makes the comparison match nothing,
   * which gives an empty array.
   */
  public static TranslationGroupMemberRow[] findByMemberId(EnvironBase env, ManagedObjectVCMRef memberId) throws SQLException
  {
    String idCondition = "(select translationGroupId from vgnAsMoMetaData where contentMgmtId = ?)";

    return findByIdHelper(env, idCondition, memberId.getObjectId());
  }

  public static List<ManagedObjectVCMRef> findTranslationsByLocale(EnvironBase env, TranslationGroupRef tgId, AsLocaleRef locale)
    throws SQLException
  {
    return findByLocaleHelper(env, "?", tgId.getObjectId(), locale == null ? null : locale.getId());
  }

  public static List<ManagedObjectVCMRef> findTranslationsByLocale(EnvironBase env, ManagedObjectVCMRef exemplar, AsLocaleRef locale)
    throws SQLException
  {
    String idCondition = "(select translationGroupId from vgnAsMoMetaData where contentMgmtId = ?)";

    return findByLocaleHelper(env, idCondition, exemplar.getObjectId(), locale == null ? null : locale.getId());
  }

  /**
   * idCondition is appended after "translationGroupId = " and must hold exactly one placeholder,
   * which receives id. The callers pass either "?" or the member subquery.
   */
  private static TranslationGroupMemberRow[] findByIdHelper(EnvironBase env, String idCondition, ObjectId id)
    throws SQLException
  {
    DbConnection dbConnection = null;
    PreparedStatement stmt = null;
    ResultSet rs = null;
    Dbms dbms = null;
    try
    {
      dbConnection = env.getDbConnection();
      dbms = dbConnection.getDbms();

      stmt = dbConnection.getConnection().prepareStatement("select contentMgmtId, objectTypeId, locale, translationGroupId, sharableTranslation from vgnAsMoMetaData where translationGroupId = " + idCondition);

      int n = 1;
      ServerObjectId.setParameter(stmt, n++, id);

      rs = stmt.executeQuery();

      List rows = new ArrayList();
      // Columns are read in select-list order, and the flag is read through the connection's Dbms
      // rather than with rs.getBoolean.
      while (rs.next()) {
        TranslationGroupMemberRow row = new TranslationGroupMemberRow();
        n = 1;
        row.setContentMgmtId(ServerObjectId.fromResultSet(rs, n++));
        row.setObjectTypeId(ServerObjectId.fromResultSet(rs, n++));
        row.setLocale(ServerObjectId.fromResultSet(rs, n++));
        row.setTranslationGroupId(ServerObjectId.fromResultSet(rs, n++));
        row.setSharableTranslation(dbms.getBoolean(rs, n++));
        row.clean();

        rows.add(row);
      }

      return (TranslationGroupMemberRow[])rows.toArray(new TranslationGroupMemberRow[rows.size()]);
    }
    finally
    {
      if (rs != null) {
        try { rs.close(); } catch (SQLException ignore) {  }
      }
      if (stmt != null)
        try { stmt.close(); } catch (SQLException ignore) {  } 
    }
  }
  /**
   * A null or empty locale turns the test into "locale is null" and binds only the group
   * parameter. For locale "fr" the SQL ends in "locale = ?" and "fr" is bound second. The
   * statement is prepared before the try, so a failing prepare leaves nothing to close.
   */
  private static List<ManagedObjectVCMRef> findByLocaleHelper(EnvironBase env, String idCondition, ObjectId id, String locale) throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = conn.prepareStatement("select contentMgmtId from vgnAsMoMetaData where translationGroupId = " + idCondition + " and " + "locale" + (StringUtil.isEmpty(locale) ? " is null" : new StringBuilder().append(" = ?").toString()));

    ResultSet rs = null;
    try
    {
      int n = 1;
      ServerObjectId.setParameter(stmt, n++, id);
      if (!StringUtil.isEmpty(locale))
        stmt.setString(n++, locale);

      rs = stmt.executeQuery();
      List ids = new ArrayList();
      while (rs.next()) {
        n = 1;
        ObjectId moid = ServerObjectId.fromResultSet(rs, n++);
        // Rows whose contentMgmtId reads as null are skipped, so the list can be shorter than the
        // row count.
        if (moid != null) {
          ManagedObjectVCMRef movr = new ManagedObjectVCMRef(moid);
          ids.add(movr);
        }
      }

      return ids;
    }
    finally
    {
      if (rs != null) {
        try { rs.close(); } catch (SQLException ignore) {  }
      }
      if (stmt != null)
        try { stmt.close(); } catch (SQLException ignore) {  } 
    }
  }

  /**
   * Copies only the member id, the locale and the sharable flag; objectTypeId and
   * translationGroupId are not carried over, and a null member id or locale leaves that setter
   * uncalled.
   */
  public static TranslationGroupMemberSetter rowToData(TranslationGroupMemberRow row)
  {
    TranslationGroupMemberSetter tgms = new TranslationGroupMemberSetter();

    ObjectId id = row.getContentMgmtId();
    if (id != null) {
      tgms.setContentManagementId(new ManagedObjectVCMRef(id));
    }
    id = row.getLocale();
    if (id != null) {
      tgms.setLocale(new AsLocaleRef(id.getId()));
    }
    tgms.setSharableTranslation(row.isSharableTranslation());

    return tgms;
  }
  /**
   * False for a null or invalid ref and for an object without a translation group. Otherwise it is
   * true when the object has at least one multilingual channel association or a positive
   * forward-reference count from ReferenceMapDao. The channel check runs first and skips the count
   * when it succeeds.
   */
  public static boolean isMultilingualExemplar(EnvironBase env, ManagedObjectVCMRef memberId) throws SQLException {
    if ((memberId != null) && (memberId.isValid())) {
      TranslationGroupRef tgr = AsMoMetaDataDao.getTranslationGroupId(env, memberId.getObjectId());

      if (tgr != null) {
        return (hasMultilingualChannelAssociations(env, memberId.getObjectId())) || 
          (isReferent(env, memberId.getObjectId()));
      }
    }
    return false;
  }
  private static boolean hasMultilingualChannelAssociations(EnvironBase env, ObjectId oid) throws SQLException {
    int channelAssocCount = AsChannelFileAssociationDao.getMultilingualChannelAssociationCount(env.getConnection(), oid);

    return channelAssocCount > 0;
  }
  private static boolean isReferent(EnvironBase env, ObjectId oid) throws SQLException {
    int refCount = ReferenceMapDao.getForwardRefIdsToCount(env, oid, true);

    return refCount > 0;
  }
  /**
   * Checks each object in the forward-reference list for its own multilingual channel associations
   * before recursing into any of them, so a direct match is found without descending.
   */
  private static boolean isMultilingualChannelAssociationReferent(EnvironBase env, ObjectId oid) throws SQLException {
    ObjectId[] refs = ReferenceMapDao.getForwardRefIdsTo(env, oid, true);
    for (ObjectId ref : refs) {
      if (hasMultilingualChannelAssociations(env, ref)) {
        return true;
      }
    }
    for (ObjectId ref : refs) {
      if (isMultilingualChannelAssociationReferent(env, ref)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Returns the type from the first row of the distinct list, or null when the group has no rows.
   * If the group holds members of several types only one is returned, and with no order by the
   * query does not fix which.
   */
  public static ObjectTypeRef getObjectTypeRef(TranslationGroupRef groupRef) throws SQLException {
    DbConnection conn = DaoUtil.getNonTxDbConnection();
    PreparedStatement stmt = null;

    ResultSet rs = null;
    try
    {
      stmt = conn.getConnection().prepareStatement("select distinct objectTypeId from vgnAsMoMetaData where translationGroupId = ? ");
      ServerObjectId.setParameter(stmt, 1, groupRef.getObjectId());
      rs = stmt.executeQuery();

      if (!rs.next()) {
        return null;
      }

      return AsObjectType.asObjectTypeRef(ServerObjectId.fromResultSet(rs, 1).getId());
    }
    finally
    {
      if (rs != null) {
        try { rs.close(); } catch (SQLException ignore) {  }
      }
      if (stmt != null)
        try { stmt.close(); } catch (SQLException ignore) {  } 
      // The non-transactional connection is handed back on every exit once it has been obtained.
      DaoUtil.returnNonTxDbConnection(conn);
    }
  }
}
