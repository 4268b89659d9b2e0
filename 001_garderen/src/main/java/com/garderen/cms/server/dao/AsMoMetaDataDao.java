/*
 * Reads and writes rows of the vgnAsMoMetaData table, which holds one metadata record per managed
 * object: name, approval status, object type, logical path, mod count, publish and unpublish
 * dates, locale, translation group, asset fields, furlName and targeting rule. Every member is
 * static and each query method follows the same shape: build or pick SQL, prepare it, bind
 * parameters, run it, then close the result set and statement in a finally block. Connections come
 * from one of three places. Some methods borrow one from DaoUtil and release it themselves; others
 * use the connection held by a caller's EnvironBase or a Connection parameter, which they leave
 * open for the caller. Dates are stored as epoch milliseconds in numeric columns and read back
 * with SQL NULL mapped to 0. dataToRow and rowToData convert between the client
 * ManagedObjectMetaData object and the server-side AsMoMetaDataRow. alterColumns is a schema step
 * that tightens the two last-publish date columns.
 */
package com.garderen.cms.server.dao;

import com.garderen.as.client.common.AsObjectType;
import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.TranslationGroupRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.sdo.ManagedObjectMetaData;
import com.garderen.as.server.persist.dao.AsServerObjectId;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.env.Environ;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.dbms.DbConnection;
import com.garderen.dbms.Dbms;
import com.garderen.dbms.DbmsMap;
import com.garderen.dbms.EnvironBase;
import com.garderen.dbms.MssqlDbms;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * No instance state is kept. The only shared values are the SQL string constants and the logger,
 * so the methods can be called from any thread that has its own connection.
 */
public class AsMoMetaDataDao extends AsMoMetaDataBase
{
    private static final ContextLogger logger = LoggingManager
            .getContextLogger(AsMoMetaDataDao.class);

    /**
     * The column order here is the positional contract that findByIds reads from, columns 1
     * through 17. Inserting, removing or reordering a column shifts every later read. The trailing
     * space lets callers append " where" directly.
     */
    final static String SQL_SelectAllColumns = "select " + "contentMgmtId, name, status, "
            + "objectTypeId, logicalPath, modCount, " + "publishDate, unpublishDate, "
            + "lastPublishDate, lastUnpublishDate, " + "locale, translationGroupId, "
            + "assetExternalIdentifier, assetExternalModDate, " + "sharableTranslation, "
            + "furlName, targetingRuleId from vgnAsMoMetaData ";

    /**
     * Takes two parameters: the new lastPublishDate, then the manifest date to match. Unlike the
     * SQL in updateLastPublishDate(Environ, Date), it has no guard on the current value, so every
     * matching row is overwritten.
     */
    public static final String SQL_Preseed_Update_LastPublishDate = "update vgnAsMoMetaData set lastPublishDate=? "
            + "where contentMgmtId in "
            + "( "
            + "select vgnStageManifest.objId from vgnStageManifest "
            + "where vgnStageManifest.lastPublishDate=?" + ")";

    /**
     * Ends with "in " so that filterUnapproved can append a "(?,?,...)" list. The "or status is
     * null" branch is needed because a NULL status never satisfies "!=", and such rows would
     * otherwise be silently treated as approved.
     */
    private static final String SQL_FilterUnapproved = "select contentMgmtId from vgnAsMoMetaData "
            + "where (status != ? or status is null) "
            + "and contentMgmtId in ";

    /**
     * Shared by both getApprovalStatus overloads, which is why it is package-visible rather than
     * inlined.
     */
    static final String SQL_GetApprovalStatus = "select status from vgnAsMoMetaData where contentMgmtId = ?";
    private static final String SQL_GetTypeForContentId = "select objectTypeId from vgnAsMoMetaData where contentMgmtId = ?";
    /**
     * An object is returned only if it appears in vgnAsMoMap, is associated with the channel
     * through vgnAsChannelFileAssociation, and has an objectTypeId present in vgnAsContentType.
     * Types missing from that table are excluded, and "distinct" collapses objects that share a
     * type.
     */
    private static final String SQL_SelectDistinctObjectTypeIdForChannel = "select distinct objectTypeId "
            +
            "from vgnAsMoMap , vgnAsMoMetaData , vgnAsChannelFileAssociation , vgnAsContentType "
            + "where vgnAsMoMap.recordId = vgnAsMoMetaData.contentMgmtId "
            + "and vgnAsMoMap.recordId = vgnAsChannelFileAssociation.vcmObjectId "
            + "and vgnAsMoMetaData.objectTypeId = vgnAsContentType.id "
            + "and vgnAsChannelFileAssociation.channelId = ?";

    private static final String SQL_UpdateStatus = "update vgnAsMoMetaData set status = ? where contentMgmtId = ?";

    /**
     * Returns null only when no row exists for moId. A row with a NULL modCount yields 0, because
     * JDBC getInt maps SQL NULL to 0.
     */
    public static Integer getModCount(ObjectId moId, boolean bUseNonTx)
            throws SQLException
    {
        // The flag chooses the connection source, and the finally block must release the
        // connection the same way it was obtained.
        DbConnection conn = bUseNonTx ? DaoUtil.getNonTxDbConnection() : DaoUtil
                .getDbConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try
        {
            stmt = conn
                    .getConnection()
                    .prepareStatement(
                            "select modCount from vgnAsMoMetaData where contentMgmtId = ?");
            ServerObjectId.setParameter(stmt, 1, moId);
            rs = stmt.executeQuery();
            return rs.next() ? new Integer(rs.getInt(1)) : null;
        }
        finally
        {
            // Each close sits in its own try so that a failure closing the result set still lets
            // the statement close and the connection be released.
            if (rs != null)
                try
                {
                    rs.close();
                }
                catch (SQLException ignore)
                {
                }
            if (stmt != null)
                try
                {
                    stmt.close();
                }
                catch (SQLException ignore)
                {
                }
            // A non-transactional connection is handed back with returnNonTxDbConnection rather
            // than closed. The other kind is released with closeConnection. Exceptions during
            // release are swallowed so they cannot replace the query result or an exception
            // already propagating.
            if (bUseNonTx)
                DaoUtil.returnNonTxDbConnection(conn);
            else if (conn != null)
                try
                {
                    conn.closeConnection();
                }
                catch (Exception ignore)
                {
                }
        }
    }

    /**
     * Same connection handling as getModCount. The result is null both when no row exists and when
     * the status column is NULL, so callers cannot tell those two cases apart.
     */
    public static String getApprovalStatus(ObjectId moId, boolean bUseNonTx)
            throws SQLException
    {
        DbConnection conn = bUseNonTx ? DaoUtil.getNonTxDbConnection() : DaoUtil
                .getDbConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try
        {
            stmt = conn.getConnection().prepareStatement(SQL_GetApprovalStatus);
            ServerObjectId.setParameter(stmt, 1, moId);
            rs = stmt.executeQuery();
            return rs.next() ? rs.getString(1) : null;
        }
        finally
        {
            if (rs != null)
                try
                {
                    rs.close();
                }
                catch (SQLException ignore)
                {
                }
            if (stmt != null)
                try
                {
                    stmt.close();
                }
                catch (SQLException ignore)
                {
                }
            if (bUseNonTx)
                DaoUtil.returnNonTxDbConnection(conn);
            else if (conn != null)
                try
                {
                    conn.closeConnection();
                }
                catch (Exception ignore)
                {
                }
        }
    }

    /**
     * Uses the caller's environment connection and does not close it; the caller owns its
     * lifetime. A row whose translationGroupId is NULL still produces a TranslationGroupRef built
     * from null, whereas findByIds leaves the field unset for null or empty values.
     */
    public static TranslationGroupRef getTranslationGroupId(EnvironBase env, ObjectId moId)
            throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try
        {
            stmt = conn
                    .prepareStatement("select translationGroupId from vgnAsMoMetaData where contentMgmtId = ?");
            ServerObjectId.setParameter(stmt, 1, moId);
            rs = stmt.executeQuery();
            return rs.next() ? new TranslationGroupRef(rs.getString(1)) : null;
        }
        finally
        {
            if (rs != null)
                try
                {
                    rs.close();
                }
                catch (SQLException ignore)
                {
                }
            if (stmt != null)
                try
                {
                    stmt.close();
                }
                catch (SQLException ignore)
                {
                }
        }
    }

    /**
     * Bulk-stamps a publish job. Every object named in vgnStageManifest with lastPublishDate equal
     * to jobDate gets that date, but only if its current value is earlier. Example: with jobDate
     * 5000, a row at 3000 whose manifest entry is 5000 becomes 5000, while rows already at 5000 or
     * 7000 stay as they are. Rerunning with the same date therefore updates zero rows. A NULL
     * lastPublishDate never satisfies "<", which is one reason alterColumns makes the column
     * non-null with default 0.
     */
    public static int updateLastPublishDate(Environ env, Date jobDate) throws SQLException
    {
        String SQL = "update vgnAsMoMetaData set lastPublishDate=? "
            + "where lastPublishDate<? and contentMgmtId in "
            + "( select objId from vgnStageManifest "
            + "where vgnStageManifest.lastPublishDate=?)";
        PreparedStatement stmt = null;
        try
        {
            Connection conn = env.getConnection();
            stmt = conn
                    .prepareStatement(SQL);
            // All three placeholders take the same millisecond value, bound in order: the SET
            // value, the "<" guard, and the manifest match.
            int n = 1;
            stmt.setLong(n++, jobDate.getTime());
            stmt.setLong(n++, jobDate.getTime());
            stmt.setLong(n++, jobDate.getTime());
            return stmt.executeUpdate();
        }
        finally
        {
            try
            {
                stmt.close();
            }
            catch (Exception ignore)
            {
            }
        }
    }
    
    /**
     * Unpublish counterpart of the bulk stamp. It additionally skips any object that has some
     * vgnStageManifest row with a non-null snapId. Example: object X has manifest rows
     * (lastUnpublishDate = jobDate, snapId null) and (snapId S1), so the "not exists" subquery
     * finds S1 and X keeps its old lastUnpublishDate. Only objects whose manifest rows all have a
     * null snapId are stamped.
     */
    public static int updateLastUnpublishDate(Environ env, Date jobDate) throws SQLException
    {
        String SQL = "update vgnAsMoMetaData set lastUnpublishDate=? "
            + "where lastUnpublishDate<? and contentMgmtId in "
            + "( select objId from vgnStageManifest sm1 "
            + " where sm1.lastUnpublishDate = ? "
            + " and not exists ("
            + " select 1 from vgnStageManifest sm2 "
            + " where sm1.objId = sm2.objId and sm2.snapId is not null))";
        
        PreparedStatement stmt = null;
        try
        {
            Connection conn = env.getConnection();
            stmt = conn.prepareStatement(SQL);
            int n = 1;
            stmt.setLong(n++, jobDate.getTime());
            stmt.setLong(n++, jobDate.getTime());
            stmt.setLong(n++, jobDate.getTime());
            return stmt.executeUpdate();
        }
        finally
        {
            try
            {
                stmt.close();
            }
            catch (Exception ignore)
            {
            }
        }
    }

    /**
     * Single-row update that leaves lastUnpublishDate untouched, so an object with a later
     * unpublish date still counts as unpublished in isPublished. The id is bound as a plain string
     * from getId. The return value is 0 when no row matches.
     */
    public static int updateLastPublishDate(EnvironBase env, ObjectId contentMgmtId,
            Date lastPublishDate) throws SQLException
    {
        String SQL = "update vgnAsMoMetaData set lastPublishDate=? where contentMgmtId=?";
        PreparedStatement stmt = null;
        try
        {
            stmt = env
                    .getConnection()
                    .prepareStatement(SQL);
            stmt.setLong(1, lastPublishDate.getTime());
            stmt.setString(2, contentMgmtId.getId());
            return stmt.executeUpdate();
        }
        finally
        {
            try
            {
                stmt.close();
            }
            catch (Exception ignore)
            {
            }
        }
    }

    /**
     * Sets lastPublishDate and resets lastUnpublishDate to 0 for the given object.
     * @return the number of updated rows
     */
    public static int updateLastPublishDateforDelivery(EnvironBase env,
            ObjectId contentMgmtId, Date lastPublishDate) throws SQLException
    {
        String SQL = "update vgnAsMoMetaData set lastPublishDate=?, lastUnpublishDate=? where contentMgmtId=?";
        PreparedStatement stmt = null;
        try
        {
            stmt = env.getConnection().prepareStatement(SQL);
            stmt.setLong(1, lastPublishDate.getTime());
            // Resetting lastUnpublishDate to 0 guarantees isPublished returns true for any
            // positive publish date. Example: publish 4000 with an old unpublish of 6000 becomes
            // publish 4000 with unpublish 0, and 4000 >= 0 holds.
            stmt.setLong(2, 0);
            stmt.setString(3, contentMgmtId.getId());

            return stmt.executeUpdate();
        }
        finally
        {
            try
            {
                if (stmt != null)
                    stmt.close();
            }
            catch (Exception ignore)
            {
            }
        }
    }

    /**
     * Alters lastPublishDate first, then lastUnpublishDate. OK is returned only when both
     * complete; any failure propagates as a ConfigException, and the second step does not run if
     * the first throws.
     */
    public static ConfigStatus alterColumns(Connection conn) throws ConfigException
    {
        alterLastPublishDate(conn);
        alterLastUnpublishDate(conn);
        return ConfigStatus.getOK();
    }

    /**
     * On drivers other than MSSQL the names are upper-cased, because databases that fold unquoted
     * identifiers to upper case store them that way, and JDBC metadata matching is case-sensitive.
     */
    protected static void alterLastPublishDate(Connection conn) throws ConfigException
    {
        try
        {
            String tableName = "vgnAsMoMetaData";
            String columnName = "lastPublishDate";
            Dbms dbms = DbmsMap.lookupDriver(conn);
            if (!(dbms instanceof MssqlDbms))
            {
                tableName = tableName.toUpperCase();
                columnName = columnName.toUpperCase();
            }
            String isNullable = readIsNullable(conn, tableName, columnName);
            // The column is left alone when the metadata reports "NO", meaning it is already
            // non-nullable. It is also left alone when IS_NULLABLE comes back null. Otherwise it
            // is redeclared with the driver's big-integer type and default "0".
            if (isNullable != null && !isNullable.equalsIgnoreCase("NO"))
            {
                dbms = DbmsMap.lookupDriver(conn);
                dbms.alterColumn(conn, tableName, columnName, dbms.getBigIntType(), false, "0");
            }
        }
        catch (Throwable t)
        {
            throw new ConfigException(t);
        }
    }

    /**
     * The IS_NULLABLE value that the metadata reports for the column; the result set is closed.
     */
    private static String readIsNullable(Connection conn, String tableName, String columnName)
        throws SQLException
    {
        // Null catalog and schema match the table in any catalog or schema. Only the first row is
        // read, and JDBC orders these rows by catalog, schema, table name and ordinal position.
        ResultSet resultSet = conn.getMetaData().getColumns(null, null, tableName, columnName);
        try
        {
            resultSet.next();
            return resultSet.getString("IS_NULLABLE");
        }
        finally
        {
            try { resultSet.close(); } catch (SQLException ignore) {}
        }
    }

    /**
     * Same steps as alterLastPublishDate, applied to lastUnpublishDate, with the same upper-casing
     * rule for drivers other than MSSQL.
     */
    protected static void alterLastUnpublishDate(Connection conn) throws ConfigException
    {
        try
        {
            String tableName = "vgnAsMoMetaData";
            String columnName = "lastUnpublishDate";
            Dbms dbms = DbmsMap.lookupDriver(conn);
            if (!(dbms instanceof MssqlDbms))
            {
                tableName = tableName.toUpperCase();
                columnName = columnName.toUpperCase();
            }
            String isNullable = readIsNullable(conn, tableName, columnName);
            if (isNullable != null && !isNullable.equalsIgnoreCase("NO"))
            {
                dbms = DbmsMap.lookupDriver(conn);
                dbms.alterColumn(conn, tableName, columnName, dbms.getBigIntType(), false, "0");
            }
        }
        catch (Throwable t)
        {
            throw new ConfigException(t);
        }
    }

    /**
     * Builds one "contentMgmtId = ?" term per id joined with "or". Rows come back sorted by
     * contentMgmtId, not in input order, and ids with no row are simply absent, so the array can
     * be shorter than the input. Example: ids [B, A] gives "... where contentMgmtId = ? or
     * contentMgmtId = ? order by contentMgmtId" and returns A's metadata, then B's. A duplicated
     * id still matches its row only once.
     */
    public static ManagedObjectMetaData[] findByIds(EnvironBase env, ManagedObjectVCMRef[] ids)
            throws SQLException
    {
        // Without this early return the SQL would read "where order by", which is invalid. An
        // empty input yields an empty array without touching the database.
        if (ids.length == 0)
            return new ManagedObjectMetaData[0];
        StringBuffer querySQL = new StringBuffer(SQL_SelectAllColumns);
        querySQL.append(" where");
        // One bind parameter per id, joined with "or"
        String[] args = new String[ids.length];
        for (int i = 0; i < ids.length; i++)
        {
            args[i] = ids[i].getId();
            if (i != 0)
                querySQL.append(" or");
            querySQL.append(" contentMgmtId = ?");
        }
        querySQL.append(" order by contentMgmtId");
        ManagedObjectMetaData[] metaDatas = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try
        {
            // The environment's connection is borrowed and not closed here.
            Connection conn = env.getConnection();
            stmt = conn.prepareStatement(querySQL.toString());
            int n = 1;
            for (String arg : args)
                stmt.setString(n++, arg);
            List<ManagedObjectMetaData> list = new ArrayList<ManagedObjectMetaData>();
            rs = stmt.executeQuery();
            while (rs.next())
            {
                ManagedObjectMetaData metaData = new ManagedObjectMetaData();
                // The column index restarts at 1 for each row and must advance in exactly the
                // order of SQL_SelectAllColumns.
                n = 1;
                ObjectId contentManagementId = ServerObjectId.fromResultSet(rs, n++);
                if (contentManagementId != null)
                    metaData.setContentManagementId(new ManagedObjectVCMRef(contentManagementId));
                metaData.setName(rs.getString(n++));
                metaData.setStatus(rs.getString(n++));
                String objectTypeId = rs.getString(n++);
                // A null or empty objectTypeId leaves the field unset rather than building a
                // reference from an empty id. The locale, translation group and targeting rule are
                // handled the same way below.
                if (objectTypeId != null && objectTypeId.length() > 0)
                    metaData.setObjectTypeId(AsObjectType.asObjectTypeRef(objectTypeId));
                metaData.setLogicalPath(rs.getString(n++));
                // getInt returns 0 for a NULL modCount.
                metaData.setModCount(rs.getInt(n++));
                // Date columns are read with getObject and cast to Number, so any numeric class
                // the driver returns (such as Long or BigDecimal) works and SQL NULL becomes 0L.
                Number publishDate = (Number) rs.getObject(n++);
                metaData
                        .setPublishDate(publishDate == null ? 0L : publishDate.longValue());
                Number unpublishDate = (Number) rs.getObject(n++);
                metaData.setUnpublishDate(unpublishDate == null ? 0L : unpublishDate
                        .longValue());
                Number lastPublishDate = (Number) rs.getObject(n++);
                metaData.setLastPublishDate(lastPublishDate == null ? 0L : lastPublishDate
                        .longValue());
                Number lastUnpublishDate = (Number) rs.getObject(n++);
                metaData.setLastUnpublishDate(lastUnpublishDate == null ? 0L
                        : lastUnpublishDate.longValue());
                String localeId = rs.getString(n++);
                if (localeId != null && localeId.length() > 0)
                    metaData.setLocale(new AsLocaleRef(localeId));
                String translationGroupId = rs.getString(n++);
                if (translationGroupId != null && translationGroupId.length() > 0)
                    metaData.setTranslationGroupId(new TranslationGroupRef(translationGroupId));
                metaData.setAssetExternalIdentifier(rs.getString(n++));
                Number assetExternalModDate = (Number) rs.getObject(n++);
                metaData.setAssetExternalModDate(assetExternalModDate == null ? 0L
                        : assetExternalModDate.longValue());
                // The boolean is decoded by the environment's Dbms rather than by rs.getBoolean,
                // so each database's storage of the flag is interpreted by its own driver class.
                metaData.setSharableTranslation(env.getDbms().getBoolean(rs, n++));
                metaData.setFurlName(rs.getString(n++));
                String targetingRuleId = rs.getString(n++);
                if (targetingRuleId != null && targetingRuleId.length() > 0)
                    metaData.setTargetingRuleId(new ManagedObjectVCMRef(targetingRuleId));
                list.add(metaData);
            }
            metaDatas = list.toArray(new ManagedObjectMetaData[list.size()]);
        }
        finally
        {
            if (rs != null)
                try
                {
                    rs.close();
                }
                catch (SQLException ignore)
                {
                }
            if (stmt != null)
                try
                {
                    stmt.close();
                }
                catch (SQLException ignore)
                {
                }
        }
        return metaDatas;
    }

    /**
     * count(*) always yields one row, so the 0 fallback only covers an unexpected empty result.
     * The statement is prepared before the try, so a prepare failure has nothing to close.
     */
    public static int findCountByObjectType(EnvironBase env, ObjectTypeRef otRef)
            throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = conn
                .prepareStatement("select count(*) from vgnAsMoMetaData where objectTypeId = ?");
        ResultSet rs = null;
        try
        {
            stmt.setString(1, otRef.getId());
            rs = stmt.executeQuery();
            return !rs.next() ? 0 : rs.getInt(1);
        }
        finally
        {
            if (rs != null)
                try
                {
                    rs.close();
                }
                catch (SQLException ignore)
                {
                }
            if (stmt != null)
                try
                {
                    stmt.close();
                }
                catch (SQLException ignore)
                {
                }
        }
    }

    /**
     * Borrows a pooled connection, wraps it in a new Environ, and delegates to the two-argument
     * overload. The connection is closed in finally even if the update throws.
     */
    public static void updateByPrimaryKey(AsMoMetaDataRow row) throws SQLException
    {
        DbConnection db = null;
        try
        {
            db = DaoUtil.getDbConnection();
            EnvironBase env = new Environ(db.getConnection());
            updateByPrimaryKey(env, row);
        }
        finally
        {
            if (db != null)
                try
                {
                    db.closeConnection();
                }
                catch (Exception ignore)
                {
                }
        }
    }

    /**
     * Inverse of rowToData. Null references become null ids. The type and locale ids are rebuilt
     * as new ObjectIds from their string ids, while the translation group and targeting rule use
     * getObjectId. Dates, counts and flags are copied unchanged.
     */
    public static AsMoMetaDataRow dataToRow(ManagedObjectMetaData metaData)
            throws ApplicationException
    {
        AsMoMetaDataRow row = new AsMoMetaDataRow();
        ManagedObjectVCMRef movr = metaData.getContentManagementId();
        row.setContentMgmtId(movr == null ? null : movr.getObjectId());
        row.setLastPublishDate(metaData.getLastPublishDate());
        row.setLastUnpublishDate(metaData.getLastUnpublishDate());
        row.setLogicalPath(metaData.getLogicalPath());
        row.setModCount(metaData.getModCount());
        row.setName(metaData.getName());
        ObjectTypeRef otr = metaData.getObjectTypeId();
        row.setObjectTypeId(otr == null ? null : new ObjectId(otr.getId()));
        row.setPublishDate(metaData.getPublishDate());
        row.setStatus(metaData.getStatus());
        row.setUnpublishDate(metaData.getUnpublishDate());
        AsLocaleRef locale = metaData.getLocale();
        row.setLocale(locale == null ? null : new ObjectId(locale.getId()));
        TranslationGroupRef translationGroupId = metaData.getTranslationGroupId();
        row.setTranslationGroupId(translationGroupId == null ? null : translationGroupId
                .getObjectId());
        row.setAssetExternalIdentifier(metaData.getAssetExternalIdentifier());
        row.setAssetExternalModDate(metaData.getAssetExternalModDate());
        row.setSharableTranslation(metaData.getSharableTranslation());
        row.setFurlName(metaData.getFurlName());
        ManagedObjectVCMRef targetingRuleId = metaData.getTargetingRuleId();
        row.setTargetingRuleId(targetingRuleId == null ? null : targetingRuleId.getObjectId());
        return row;
    }

    /**
     * Null ids leave the matching references unset. Unlike findByIds, empty-string ids are not
     * filtered here and would still produce references.
     */
    public static com.garderen.as.client.sdo.ManagedObjectMetaData rowToData(
            com.garderen.cms.server.dao.AsMoMetaDataRow row)
    {
        ManagedObjectMetaData metaData = new ManagedObjectMetaData();
        com.garderen.cms.client.common.ObjectId id = row.getContentMgmtId();
        if (id != null)
            metaData.setContentManagementId(new ManagedObjectVCMRef(id));
        metaData.setLastPublishDate(row.getLastPublishDate());
        metaData.setLastUnpublishDate(row.getLastUnpublishDate());
        metaData.setLogicalPath(row.getLogicalPath());
        metaData.setModCount(row.getModCount());
        metaData.setName(row.getName());
        id = row.getObjectTypeId();
        if (id != null)
            metaData.setObjectTypeId(AsObjectType.asObjectTypeRef(id.getId()));
        metaData.setPublishDate(row.getPublishDate());
        metaData.setStatus(row.getStatus());
        metaData.setUnpublishDate(row.getUnpublishDate());
        id = row.getLocale();
        if (id != null)
            metaData.setLocale(new AsLocaleRef(id.getId()));
        id = row.getTranslationGroupId();
        if (id != null)
            metaData.setTranslationGroupId(new TranslationGroupRef(id));
        metaData.setAssetExternalIdentifier(row.getAssetExternalIdentifier());
        metaData.setAssetExternalModDate(row.getAssetExternalModDate());
        metaData.setSharableTranslation(row.getSharableTranslation());
        metaData.setFurlName(row.getFurlName());
        id = row.getTargetingRuleId();
        if (id != null)
            metaData.setTargetingRuleId(new ManagedObjectVCMRef(id));
        return metaData;
    }

    /**
     * Returns true when another object (a different contentMgmtId) of the same type already uses
     * this furlName. Example: object A of type T has furl "news"; checking B with T and "news"
     * counts 1 and returns true, while checking A itself counts 0 and returns false. A null
     * furlName never matches "=", so it always returns false.
     */
    public static boolean exists(EnvironBase env, ObjectId vcmId, String objectTypeId,
            String furlName)
            throws SQLException
    {
        // Counts other objects of the same type that use the same furlName
        String query = "select count(*) from vgnAsMoMetaData m1 where m1.contentMgmtId!=?"
                + " and m1.objectTypeId=?" + " and m1.furlName=? ";

        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try
        {
            stmt = conn.prepareStatement(query);
            AsServerObjectId.setParameter(stmt, 1, vcmId);
            stmt.setString(2, objectTypeId);
            stmt.setString(3, furlName);
            rs = stmt.executeQuery();
            return rs.next() && rs.getInt(1) != 0;
        }
        finally
        {
            if (rs != null)
                try
                {
                    rs.close();
                }
                catch (SQLException ignore)
                {
                }
            if (stmt != null)
                try
                {
                    stmt.close();
                }
                catch (SQLException ignore)
                {
                }
        }
    }

    /**
     * Both branches join metadata to channels through vgnAsMoMap.keyString1. The root case counts
     * objects on top-level channels of the site; the other case counts objects on children of the
     * given channel. Example: a sibling channel under the same parent already using "sports" makes
     * this return true for a different vcmId.
     */
    public static boolean exists(EnvironBase env, ObjectId vcmId, ObjectId objectId, String furlName, boolean isRootChannel)
            throws SQLException
    { 
        // objectId is the site for a root channel, otherwise the parent channel
        String query;
        // The two query texts differ only in the channel condition. Their placeholders keep the
        // same order (scope id, excluded vcmId, furlName) so that one set of bind calls serves
        // both.
        if(isRootChannel) // search need to be limited to site root
        {
            query = "select count(*) from vgnAsMoMetaData md, vgnAsMoMap mp, vgnAsChannel ch "
            + " where mp.keyString1 = ch.id"
            + " and md.contentMgmtId = mp.recordId"
            + " and ch.parentChannelId is null"
            + " and ch.siteId = ? and md.contentMgmtId!=?"
            + " and md.furlName=? ";
        }
        else // search need to be limited to its channel
        {
         query = "select count(*) from vgnAsMoMetaData md, vgnAsMoMap mp, vgnAsChannel ch "
         + " where mp.keyString1 = ch.id"
         + " and md.contentMgmtId = mp.recordId"
         + " and ch.parentChannelId = ?"
         + " and md.contentMgmtId!=?"
         + " and md.furlName=? ";
        }

        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try
        {
            stmt = conn.prepareStatement(query);
            AsServerObjectId.setParameter(stmt, 1, objectId);
            AsServerObjectId.setParameter(stmt, 2, vcmId);
            stmt.setString(3, furlName);
            rs = stmt.executeQuery();

            return rs.next() && rs.getInt(1) != 0;
        }
        finally
        {
            if (rs != null)
                try
                {
                    rs.close();
                }
                catch (SQLException ignore)
                {
                }
            if (stmt != null)
                try
                {
                    stmt.close();
                }
                catch (SQLException ignore)
                {
                }
        }
    }

    /**
     * Uses its own connection from DaoUtil instead of an environment. It returns true as soon as
     * at least one metadata row refers to the locale id; with no row the result stays 0 and the
     * method returns false.
     */
    public static boolean exists(AsLocaleRef localeRef)
          throws SQLException
    {
      int result = 0;
      String query = "select count(*) from vgnAsMoMetaData m1 where m1.locale=?";

      Connection conn = DaoUtil.getDbConnection().getConnection();
      PreparedStatement stmt = null;
      ResultSet rs = null;
      try
      {
        stmt = conn.prepareStatement(query);
        stmt.setString(1, localeRef.getId());
        rs = stmt.executeQuery();
        if (rs.next())
          result = rs.getInt(1); 
        return result > 0;
       
      }
      finally
      {
        if (rs != null)
          try { rs.close(); } catch(SQLException ignore) {}
        if (stmt != null)
          try { stmt.close(); } catch(SQLException ignore) {}
        if(conn != null)
          try { conn.close(); } catch (SQLException ignore) {}
      }
    }
    
    /**
     * True when at least one object of the type belongs to a translation group, that is, has a
     * non-null translationGroupId.
     */
    public static boolean hasMultilingualInstances(EnvironBase env, ObjectTypeRef otRef)
            throws SQLException
    {
        String query = "select count(*) from vgnAsMoMetaData where objectTypeId = ? and translationGroupId is not null";
        Connection conn = env.getConnection();
        PreparedStatement stmt = conn.prepareStatement(query);
        ResultSet rs = null;
        try
        {
            stmt.setString(1, otRef.getId());
            rs = stmt.executeQuery();
            return rs.next() && rs.getInt(1) > 0;
        }
        finally
        {
            if (rs != null)
                try
                {
                    rs.close();
                }
                catch (SQLException ignore)
                {
                }
            if (stmt != null)
                try
                {
                    stmt.close();
                }
                catch (SQLException ignore)
                {
                }
        }
    }

    /**
     * True when at least one object of the type carries a non-null targetingRuleId. The structure
     * is the same as hasMultilingualInstances.
     */
    public static boolean hasTargetedInstances(EnvironBase env, ObjectTypeRef otRef)
            throws SQLException
    {
        String query = "select count(*) from vgnAsMoMetaData where objectTypeId = ? and targetingRuleId is not null";
        Connection conn = env.getConnection();
        PreparedStatement stmt = conn.prepareStatement(query);
        ResultSet rs = null;
        try
        {
            stmt.setString(1, otRef.getId());
            rs = stmt.executeQuery();
            return rs.next() && rs.getInt(1) > 0;
        }
        finally
        {
            if (rs != null)
                try
                {
                    rs.close();
                }
                catch (SQLException ignore)
                {
                }
            if (stmt != null)
                try
                {
                    stmt.close();
                }
                catch (SQLException ignore)
                {
                }
        }
    }
    
    
    /**
     * A null reference or null id returns false without opening a connection. Otherwise the single
     * row is loaded through findByIds and judged by its two last-dates.
     */
    public static boolean isPublished(ManagedObjectVCMRef movRef)
        throws ApplicationException, SQLException
    {
        if(movRef == null || movRef.getId() == null)
        {
            return false;
        }
            
        
        com.garderen.as.server.env.Environ env = null;
        try
        {
            env = DaoUtil.createASEnviron();
            
            ManagedObjectMetaData[] metaDatas=
                AsMoMetaDataDao.findByIds(env, 
                        new ManagedObjectVCMRef[]{movRef} );
            
            // A missing row, meaning the object has no metadata, counts as not published.
            if(metaDatas == null || metaDatas.length == 0)
            {
                return false;
            }
            long lastPublishDate=metaDatas[0].getLastPublishDate();
            long lastUnpublishDate = metaDatas[0].getLastUnpublishDate();
            
            // Published means a positive publish date that is not earlier than the last unpublish.
            // Example: publish 2000 with unpublish 1500 gives true; publish 1000 with unpublish
            // 1500 gives false; equal dates give true; publish 0 always gives false.
            return (lastPublishDate > 0 && lastPublishDate >= lastUnpublishDate);
            
        }
        finally
        {
            // Only the environment's connection is closed, and any failure is swallowed so it
            // cannot hide the result.
            try
            {
                if(env != null)
                {
                    env.getConnection().close();
                }
            }
            catch(Exception e) {}                
                        
        }
    }
           
    
    /**
     * This method dynamically creates the IN (?,?,....) part of the SQL statement,
     * with one bind parameter per oid.
     */
    public static ArrayList filterUnapproved(String approvedKeyword, List oids)
            throws SQLException
    {
        // An empty list returns an empty result without building an "in ()" clause, which would be
        // invalid SQL.
        if (oids.isEmpty())
            return new ArrayList();
        DbConnection conn = DaoUtil.getDbConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        ArrayList result = null;
        // Example: for three oids the SQL ends "contentMgmtId in (?,?,?)", giving four parameters
        // in total, since the status value comes first.
        StringBuffer sb = new StringBuffer(SQL_FilterUnapproved);
        sb.append("(");
        for (int i = 0; i < oids.size(); i++)
        {
            if (i > 0)
                sb.append(",");
            sb.append("?");
        }
        sb.append(")");
        try
        {
            stmt = conn.getConnection().prepareStatement(sb.toString());
            int n = 1;
            // The keyword binds first because the status condition precedes the id list in the
            // SQL. Each element of oids must be an ObjectId, and it is bound through toString
            // rather than getId.
            stmt.setString(n++, approvedKeyword);
            for (int i = 0; i < oids.size(); i++)
                stmt.setString(n++, ((ObjectId) oids.get(i)).toString());
            // The result holds the ids whose status differs from the keyword or is NULL; ids with
            // no row are dropped. Example: keyword "approved" with A approved, B draft and C NULL
            // returns B and C, in whatever order the database yields.
            rs = stmt.executeQuery();
            result = new ArrayList();
            while (rs.next())
                result.add(conn.getDbms().getString(rs, 1));
        }
        finally
        {
            if (rs != null)
                try
                {
                    rs.close();
                }
                catch (SQLException ignore)
                {
                }
            if (stmt != null)
                try
                {
                    stmt.close();
                }
                catch (SQLException ignore)
                {
                }
            if (conn != null)
                try
                {
                    conn.closeConnection();
                }
                catch (Exception ignore)
                {
                }
        }
        return result;
    }

    /**
     * Variant that borrows and releases its own pooled connection, binds through AsServerObjectId,
     * and reads the value through the Dbms. It returns null when no row exists.
     */
    public static String getApprovalStatus(ObjectId ciId) throws SQLException
    {
        DbConnection conn = DaoUtil.getDbConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        String result = null;
        try
        {
            stmt = conn.getConnection().prepareStatement(SQL_GetApprovalStatus);
            AsServerObjectId.setParameter(stmt, 1, ciId);
            rs = stmt.executeQuery();
            if (rs.next())
                result = conn.getDbms().getString(rs, 1);
        }
        finally
        {
            if (rs != null)
                try
                {
                    rs.close();
                }
                catch (SQLException ignore)
                {
                }
            if (stmt != null)
                try
                {
                    stmt.close();
                }
                catch (SQLException ignore)
                {
                }
            if (conn != null)
                try
                {
                    conn.closeConnection();
                }
                catch (Exception ignore)
                {
                }
        }
        return result;
    }

    public static String getTypeForContentId(String cId) throws SQLException
    {
        DbConnection conn = DaoUtil.getDbConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        String result = null;
        try
        {
            stmt = conn.getConnection().prepareStatement(SQL_GetTypeForContentId);
            int n = 1;
            stmt.setString(n++, cId);
            // The index is reset so the single selected column, column 1, is read from the result.
            n = 1;
            rs = stmt.executeQuery();
            if (rs.next())
                result = conn.getDbms().getString(rs, n);
        }
        finally
        {
            if (rs != null)
                try
                {
                    rs.close();
                }
                catch (SQLException ignore)
                {
                }
            if (stmt != null)
                try
                {
                    stmt.close();
                }
                catch (SQLException ignore)
                {
                }
            if (conn != null)
                try
                {
                    conn.closeConnection();
                }
                catch (Exception ignore)
                {
                }
        }
        return result;
    }

    /**
     * Returns an empty list when the channel has no associated typed objects, and the query's
     * "distinct" means each type id appears once.
     */
    public static ArrayList getDistinctObjectTypeIdsForChannel(String cId)
            throws SQLException
    {
        DbConnection conn = DaoUtil.getDbConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        ArrayList result = null;
        try
        {
            stmt = conn.getConnection().prepareStatement(
                    SQL_SelectDistinctObjectTypeIdForChannel);
            int n = 1;
            stmt.setString(n++, cId);
            rs = stmt.executeQuery();
            result = new ArrayList();
            while (rs.next())
                result.add(conn.getDbms().getString(rs, 1));
        }
        finally
        {
            if (rs != null)
                try
                {
                    rs.close();
                }
                catch (SQLException ignore)
                {
                }
            if (stmt != null)
                try
                {
                    stmt.close();
                }
                catch (SQLException ignore)
                {
                }
            if (conn != null)
                try
                {
                    conn.closeConnection();
                }
                catch (Exception ignore)
                {
                }
        }
        return result;
    }

    /**
     * The caller supplies and owns the connection. The update count is discarded, so an unknown
     * cId changes nothing without any signal.
     */
    public static void updateStatus(Connection conn, String cId, String status)
            throws SQLException
    {
        PreparedStatement stmt = null;
        try
        {
            stmt = conn.prepareStatement(SQL_UpdateStatus);
            int n = 1;
            stmt.setString(n++, status);
            stmt.setString(n++, cId);
            stmt.executeUpdate();
        }
        finally
        {
            if (stmt != null)
                try
                {
                    stmt.close();
                }
                catch (SQLException ignore)
                {
                }
        }
    }

    /**
     * Restricts the project's type ids to those present in vgnAsObjectType.
     */
    public static Set<String> getObjectTypeIdsForProject(ObjectId projectId)
            throws SQLException
    {
        return getTypeIdsForProject(projectId, "vgnAsObjectType", "id");
    }

    /**
     * Restricts the project's type ids to those present in vgnAsContentType.
     */
    public static Set<String> getContentTypeIdsForProject(ObjectId projectId)
            throws SQLException
    {
        return getTypeIdsForProject(projectId, "vgnAsContentType", "id");
    }
    
    /**
     * A null project id yields an empty set without a query. The table and column names are
     * spliced into the SQL text rather than bound, so only fixed names like the two wrappers'
     * constants may be passed.
     */
    private static Set<String> getTypeIdsForProject(ObjectId projectId, String tableName, String idColumnName)
    throws SQLException
    {
        // Distinct object type ids of the project's objects that exist in the given type table
        if (projectId == null) return new HashSet<String>(0);
        
        DbConnection conn = DaoUtil.getDbConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try
        {
            // The resulting SQL joins the metadata to vgnCMSObject on id, filters on
            // parentProjectId = ?, and requires objectTypeId to equal t3's id column, so types
            // absent from the given table are dropped.
            stmt = conn.getConnection().prepareStatement(
                new StringBuilder()
                .append("select distinct t1.objectTypeId")
                .append(" from vgnAsMoMetaData t1")
                .append(", vgnCMSObject t2")
                .append(", ").append(tableName).append(" t3 ")
                .append(" where t1.contentMgmtId")
                .append(" = t2.id")
                .append(" and t2.parentProjectId")
                .append(" = ? ")
                .append(" and t1.objectTypeId")
                .append(" = t3.").append(idColumnName)
                .toString());     
            stmt.setString(1, projectId.getId());
            rs = stmt.executeQuery();
            // The set also removes any duplicates the driver might return, so callers get each
            // type id once.
            Set<String> results = new HashSet<String>(128);
            while (rs.next())
                results.add(rs.getString(1));
            return results;
        }
        finally
        {
            if (rs != null)
                try {rs.close();} catch (SQLException ignore){}
            if (stmt != null)
                try {stmt.close();} catch (SQLException ignore){}
            if (conn != null)
                try {conn.closeConnection();} catch (Exception ignore){}
        }
    }

  
  /**
   * Single-object unpublish stamp, with no guard on the current value, leaving lastPublishDate as
   * it is. Example: with publish 3000, setting unpublish to 4000 makes isPublished false, because
   * 3000 >= 4000 fails.
   */
  public static int updateLastUnpublishDate(EnvironBase env, ObjectId objId, Date lastUnPublishDate)
    throws SQLException
  {
    String SQL = "update vgnAsMoMetaData set lastUnpublishDate=? where contentMgmtId =? ";
    PreparedStatement stmt = null;
    try
    {
        Connection conn = env.getConnection();
        stmt = conn.prepareStatement(SQL);
        int n = 1;
        stmt.setLong(n++, lastUnPublishDate.getTime());
        stmt.setString(n++, objId.getId());
        return stmt.executeUpdate();
    }
    finally
    {
        try
        {
            stmt.close();
        }
        catch (Exception ignore)
        {
        }
     }
  }
}
