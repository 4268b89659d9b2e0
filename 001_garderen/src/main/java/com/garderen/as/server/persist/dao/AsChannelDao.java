/*
 * Provides data access for channel rows in the vgnAsChannel table: install-time schema changes,
 * conversion of ChannelData into an AsChannelRow, and read-only queries for existence, counts,
 * sibling order, sub-channel references, site ids and names. Most query methods borrow a
 * connection from DaoUtil and close it in their finally block. Methods that take an EnvironBase
 * use that environment's connection and close only their statement and result set, so the
 * connection stays with the caller. The navigation methods read sub channels and the external
 * content connections associated with a channel in two separate queries, then merge the two lists
 * by sibling order. All SQL text is held in literals or static constants, and no mutable state is
 * shared between calls.
 */
package com.garderen.as.server.persist.dao;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.AttributeData;
import com.garderen.as.client.common.ChannelData;
import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.common.util.ReflectionUtil;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.dao.AsChannelBase;
import com.garderen.cms.server.dao.AsChannelRow;
import com.garderen.cms.server.dao.DaoUtil;
import com.garderen.cms.server.dao.InstallDao;
import com.garderen.dbms.DbConnection;
import com.garderen.dbms.Dbms;
import com.garderen.dbms.EnvironBase;
import com.garderen.ext.templating.client.javabean.ExternalContentConnection;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Every member is static, so callers use the class directly and never need an instance.
 */
public class AsChannelDao extends AsChannelBase {
    /**
     * Name of the partial unique index that installPartialIndex creates on name and siteId.
     */
    public static final String ROOT_CHANNEL_NAME_INDEX_NAME = "vgnIXRtChnlName";

    /**
     * Holds one row of navigation data, which is either a sub channel (a ChannelRef) or an
     * external content connection (a ManagedObjectRef of the ECC content type), together with its
     * sibling order and active flag.
     */
    private static class SubChannelData {
        ManagedObjectRef reference;
        int orderAsSibling;
        Boolean isActive;
    }

    /**
     * Creates a unique index over name and siteId that applies only to rows without a parent
     * channel, so root channel names must be unique within a site while sub-channel names are not
     * checked. On every other database type the method returns without doing anything.
     */
    public static void installPartialIndex(final EnvironBase pEnv)
            throws SQLException {
        // Only install unique siteRef+name constraint for Postgres
        if (pEnv.getDbms().getType() != Dbms.Type.POSTGRESQL) {
            // Databases other than PostgreSQL get no index and no error.
            return;
        }

        // Only the statement is closed in the finally block; the connection belongs to pEnv and
        // stays open.
        PreparedStatement stmt = null;
        try {
            Connection conn = pEnv.getConnection();

            String[] columns = new String[] { "name", "siteId" };
            // The DBMS builds the base CREATE INDEX text. The filter below is appended to it,
            // which turns it into a partial index.
            String indexSQL = pEnv.getDbms().getIndexSQL(
                    AsChannelDao.ROOT_CHANNEL_NAME_INDEX_NAME,
                    "vgnAsChannel", columns, true, false);
            // Rows whose parentChannelId is null are the root channels, so only they are covered
            // by the uniqueness rule.
            indexSQL += " where " + "parentChannelId"
                    + " is null";
            stmt = conn.prepareStatement(indexSQL);
            stmt.executeUpdate();
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
            }
        }
    }

    /**
     * The subquery finds the parent of the given channel, and the outer query returns every child
     * of that parent, including the channel itself. For a root channel the parent is NULL, and an
     * SQL "= NULL" comparison matches no rows, so the result is empty.
     */
    private static final String SQL_SIBLING_ORDER = "select id, orderAsSibling"
            + " from vgnAsChannel where parentChannelId"
            + " = (select parentChannelId from vgnAsChannel where id"
            + " = ?)";

    /**
     * Widens the name column to a 150-character ASCII string type chosen by the DBMS. On SQL
     * Server the name index and the primary key are dropped first and restored afterwards; on
     * other databases only the column is altered.
     */
    public static void alterNameFieldSize(EnvironBase pEnv) throws SQLException {
        Dbms dbms = pEnv.getDbms();
        Connection conn = pEnv.getConnection();

        // create new definition for size
        String columnDef = dbms.getAsciiStringType(150);

        // The table name is resolved through the environment, but the SQL Server statements below
        // name vgnAsChannel directly.
        String tableName = AsChannelDao.getTableName(pEnv);
        String columnName = "name";
        Dbms.Type dbType = dbms.getType();
        ResultSet rs = null;
        String pkname = null;
        // The statement is created before the try block, so if createStatement throws there is
        // nothing left to close.
        Statement stmt = conn.createStatement();
        String indexName = "vgnIXChnlName";
        try {

        // on SQL Server the primary key is dropped before altering the column
        if (dbType.equals(Dbms.Type.SQLSERVER)) {
            // drop the existing index on the table
            if (InstallDao.isIndexInstalled(pEnv, indexName)) {
                // The index is dropped only if it is present, so running the method again does not
                // fail here.
                dbms.dropIndex(conn, indexName, tableName);
            }

            // drop primary key constraint
            rs = stmt
                    .executeQuery("SELECT name FROM sys.key_constraints WHERE type = 'PK' and parent_object_id = OBJECT_ID('vgnAsChannel')");
            // The catalog query is expected to return the primary key row of vgnAsChannel. Its
            // name is read so the constraint can be dropped by that name.
            rs.next();
            pkname = rs.getString("name");
            rs.close();
            stmt.executeUpdate("ALTER TABLE vgnAsChannel DROP CONSTRAINT "
                               + pkname);
        }

        // Runs for every database type. On SQL Server the constraints have already been removed at
        // this point.
        dbms.alterColumnSize(conn, tableName, columnName, columnDef);

        // The primary key is added again on id. The index is recreated as a unique index on siteId
        // and id, but only when it is still missing.
        if (dbType.equals(Dbms.Type.SQLSERVER)) {
            // restore primary key constraint
            stmt.executeUpdate("ALTER TABLE vgnAsChannel ADD PRIMARY KEY (id)");

            // if necessary, recreate the unique index on siteId+id
            if (!InstallDao.isIndexInstalled(pEnv, indexName)) {
                dbms.createIndex(conn, indexName, tableName, new String[] {
                                         "siteId", "id" }, true, false);
            }
        }
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException ignore) {
                }
            }
            try {
                stmt.close();
            } catch (SQLException ignore) {
            }
        }
    }

    /**
     * Copies ChannelData fields into a new AsChannelRow. Each null channel, parent or site
     * reference becomes a null id rather than an ObjectId built from null. The page reference goes
     * through ObjectId.asObjectId.
     */
    public static AsChannelRow dataToRow(ChannelData pChannelData) throws ApplicationException {
        AsChannelRow row = new AsChannelRow();
        AppObjectId cid = pChannelData.getId();
        // A null id leaves the row id null, as it is for a channel that has no id yet.
        row.setId(cid == null ? null : new ObjectId(cid.getId()));
        row.setName(pChannelData.getName());
        row.setDescription(pChannelData.getDescription());
        row.setIsActive(pChannelData.getActive());

        ChannelRef pcr = pChannelData.getParentChannelRef();
        // A null parent reference gives a null parentChannelId, which marks a root channel in the
        // queries of this class.
        row.setParentChannelId(pcr == null ? null : new ObjectId(pcr.getId()));
        row.setOrderAsSibling(pChannelData.getOrderAsSibling());
        row.setPageId(ObjectId.asObjectId(pChannelData.getPageRef()));
        SiteRef sr = pChannelData.getSiteRef();
        row.setSiteId(sr == null ? null : new ObjectId(sr.getId()));
        row.setWrapperSpec(pChannelData.getWrapperSpec());
        row.setHideMissingLocales(pChannelData.getHideMissingLocales());
        row.setHideMissingFormats(pChannelData.getHideMissingFormats());
        row.setDescriptor(pChannelData.getDescriptorXml());
        return row;
    }

    /**
     * Returns a raw HashMap that maps the id string of each sibling, the given channel included,
     * to its orderAsSibling as an Integer. For example, children A=0, B=1 and C=2 of one parent,
     * queried with B, give {A=0, B=1, C=2}.
     */
    public static HashMap getSiblingOrder(final ObjectId pChannelId) throws SQLException {
        Connection conn = DaoUtil.getDbConnection().getConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;

        HashMap result = new HashMap(32);

        try {
            stmt = conn.prepareStatement(SQL_SIBLING_ORDER);
            AsServerObjectId.setParameter(stmt, 1, pChannelId);
            rs = stmt.executeQuery();
            while (rs.next()) {
                // Keys are the string ids read from the first column, not ObjectId values.
                result.put(rs.getString(1), new Integer(rs.getInt(2)));
            }
            return result;
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException ignore) {
                }
            }
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
            }
            if (conn != null) {
                try {
                    conn.close();
                } catch (SQLException ignore) {
                }
            }
        }
    }
    
    /**
     * Counts the rows with this id. The result is true only when the count is exactly one, so both
     * zero and more than one give false.
     */
    public static boolean exists(final ObjectId pChannelId) throws SQLException {
        boolean result = false;
    
        Connection conn = DaoUtil.getDbConnection().getConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
    
        try {
            String query = "select count(*) from vgnAsChannel"
                    + " where id = ?";
            stmt = conn.prepareStatement(query);
            AsServerObjectId.setParameter(stmt, 1, pChannelId);
            rs = stmt.executeQuery();
            if (rs.next()) {
                result = rs.getInt(1) == 1;
            }
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException ignore) {
                }
            }
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
            }
            if (conn != null) {
                try {
                    conn.close();
                } catch (SQLException ignore) {
                }
            }
        }
    
        return result;    
    }

    /**
     * Returns the number of channels whose parent is the given channel, regardless of their active
     * state. A channel with no children gives 0.
     */
    public static int getSubchannelCount(final ObjectId pChannelId) throws SQLException {
        int result = 0;
    
        Connection conn = DaoUtil.getDbConnection().getConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
    
        try {
            String query = "select count(*) from vgnAsChannel"
                    + " where parentChannelId = ?";
            stmt = conn.prepareStatement(query);
            AsServerObjectId.setParameter(stmt, 1, pChannelId);
            rs = stmt.executeQuery();
            if (rs.next()) {
                result = rs.getInt(1);
            }
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException ignore) {
                }
            }
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
            }
            if (conn != null) {
                try {
                    conn.close();
                } catch (SQLException ignore) {
                }
            }
        }
    
        return result;    
    }
    
    /**
     * Adds two counts: the direct child channels, plus the external content connections associated
     * with this channel through vgnAsChannelFileAssociation. For example, 3 child channels and 2
     * associated ECCs give 5.
     */
    public static int getNavigationSubChannelCount(final ObjectId pChannelId)
            throws SQLException {
        int result = 0;

        Connection conn = DaoUtil.getDbConnection().getConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try {
            String query = "select count(*) from vgnAsChannel"
                    + " where parentChannelId = ?";
            stmt = conn.prepareStatement(query);
            AsServerObjectId.setParameter(stmt, 1, pChannelId);
            rs = stmt.executeQuery();
            if (rs.next()) {
                result += rs.getInt(1);
            }

            // Joins the object map to its metadata, to the ECC table through keyString1, and to
            // the file association table through recordId. Only metadata rows of the ECC content
            // type are counted.
            query = "select count(*) from vgnAsMoMap"
                    + " map, "
                    + "vgnAsMoMetaData"
                    + " meta, "
                    + "VGNEXTERNALCONTENTCONNECTION ecc, "
                    + "vgnAsChannelFileAssociation"
                    + " ass where map."
                    + "recordId = meta."
                    + "contentMgmtId and map."
                    + "keyString1 = ecc.ID and "
                    + "meta.objectTypeId"
                    + " = ? and map.recordId"
                    + " = ass.vcmObjectId"
                    + " and ass.channelId"
                    + " = ?";

            // The first result set and statement are closed before the variables are reused,
            // because the finally block only closes the last ones assigned.
            rs.close();
            stmt.close();
            stmt = conn.prepareStatement(query);
            // Parameter 1 is the id of the ECC content type and parameter 2 is the parent channel,
            // matching the order of the placeholders in the query.
            stmt.setString(1, ExternalContentConnection.getContentTypeRef()
                    .getId());
            AsServerObjectId.setParameter(stmt, 2, pChannelId);
            rs = stmt.executeQuery();
            if (rs.next()) {
                result += rs.getInt(1);
            }
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException ignore) {
                }
            }
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
            }
            if (conn != null) {
                try {
                    conn.close();
                } catch (SQLException ignore) {
                }
            }
        }

        return result;
    }

    /**
     * Returns a LinkedHashMap Sorted by Keys (ChannelRef -> isActive boolean)
     * The hashMap is ordered (LinkedHashMap) and contains the sub-channels of
     * the ChannelRef parameter.
     * 
     * @param parentChannelRef
     * @return LinkedHashMap<ChannelRef, Boolean>
     * @throws ApplicationException
     *             Could not convert vcm-id of subchannel-ref to ManagedObjectVCM
     * @throws SQLException
     *             Statement used to query channel data failed
     */
    public static LinkedHashMap<ChannelRef, Boolean> getSubChannelRefs(
            final ChannelRef parentChannelRef) throws ApplicationException, SQLException {
        // A null parent reference returns this empty map without opening a connection.
        LinkedHashMap<ChannelRef, Boolean> channelRefMap = new LinkedHashMap<ChannelRef, Boolean>();
        if (parentChannelRef == null) {
            return channelRefMap;
        }
        DbConnection dbConnection = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        Dbms dbms = null;

        try {
            dbConnection = DaoUtil.getDbConnection();
            dbms = dbConnection.getDbms();
            // The inner join with vgnAsMoMap means a child channel with no map row, where
            // map.keyString1 equals the channel id, does not appear in the result. Rows arrive in
            // sibling order, and the LinkedHashMap keeps that order.
            stmt = dbConnection.getConnection().prepareStatement(
                    "select chan.id, chan.isActive, map.recordId from "
                    + "vgnAsChannel chan, "
                    + "vgnAsMoMap map "
                    + "where chan.id = map.keyString1 and chan.parentChannelId = ? "
                    + "order by orderAsSibling");
            stmt.setString(1, parentChannelRef.getId());
            rs = stmt.executeQuery();

            while (rs.next()) {
                String channelId = rs.getString(1);
                // The active flag is read through the DBMS helper, so the database-specific
                // boolean storage is converted to a Boolean.
                Boolean isActive = dbms.getBoolean(rs, 2);
                String vcmId = rs.getString(3);
                ChannelRef channelRef = new ChannelRef(channelId);
                // When recordId is null the VCM reference stays null, and the reflective calls
                // below are then given null.
                ManagedObjectVCMRef vcmRef = vcmId == null ? null
                        : new ManagedObjectVCMRef(vcmId);

                // Each reference is linked to the other by setting their private fields through
                // reflection. As a result, the ChannelRef carries its content-management reference
                // and the VCM reference points back at the channel, with no further lookup.
                ReflectionUtil.setDeclaredField(ManagedObjectRef.class,
                        "contentMgmtId", channelRef, vcmRef);
                ReflectionUtil.setDeclaredField(ManagedObjectVCMRef.class,
                        "managedObjectRef", vcmRef, channelRef);
                channelRefMap.put(channelRef, isActive);
            }
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException ignore) {
                }
            }
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
            }
            if (dbConnection != null) {
                try {
                    // DbConnection is released through closeConnection. Any exception from the
                    // release is swallowed so that it cannot hide an earlier exception.
                    dbConnection.closeConnection();
                } catch (Exception ignore) {
                }
            }
        }
        return channelRefMap;
    }

    /**
     * Returns a Map of ManagedObjectRefs to booleans indicating active status.
     * The keys are ordered by sibling order, with sub channels and file ECCs
     * interleaved.
     * 
     * @param parentChannelRef
     *            Channel whose sub channels are to be retrieved
     * 
     * @return LinkedHashMap<ManagedObjectRef, Boolean>
     * @throws ApplicationException
     *             Could not convert vcm-id of subchannel-ref to ManagedObjectVCM
     * @throws SQLException
     *             Statement failed while querying channel data
     */
    public static LinkedHashMap<ManagedObjectRef, Boolean> getNavigationSubChannelRefs(
            final ChannelRef parentChannelRef) throws ApplicationException, SQLException {
        // A null parent returns an empty map without querying.
        if (parentChannelRef == null) {
            return new LinkedHashMap<ManagedObjectRef, Boolean>();
        }

        // The data arrives already merged in sibling order; only the reference and the active flag
        // are copied, and the insertion order of the LinkedHashMap keeps that sequence.
        List<SubChannelData> channelDataList = getNavigationSubChannelData(parentChannelRef);
        LinkedHashMap<ManagedObjectRef, Boolean> channelRefMap = new LinkedHashMap<ManagedObjectRef, Boolean>(
                channelDataList.size());

        for (SubChannelData channelData : channelDataList) {
            channelRefMap.put(channelData.reference, channelData.isActive);
        }

        return channelRefMap;
    }

    /**
     * Returns a Map of ManagedObjectRefs to integers indicating sibling order.
     * The keys contain an ordering that reflects the interleaved ordering of
     * both sub channels AND managed object associations.
     * 
     * @param parentChannelRef
     *            Channel whose sub channels are to be retrieved
     * 
     * @return LinkedHashMap<ManagedObjectRef, Integer>
     * @throws ApplicationException
     *             Could not convert vcm-id of subchannel-ref to ManagedObjectVCM
     * @throws SQLException
     *             Statement failed while querying channel data
     */
    public static LinkedHashMap<ManagedObjectRef, Integer> getNavigationSubChannelOrder(
            final ChannelRef parentChannelRef) throws ApplicationException, SQLException {
        // Has the same null handling and the same merged source as getNavigationSubChannelRefs,
        // but maps each reference to its orderAsSibling.
        if (parentChannelRef == null) {
            return new LinkedHashMap<ManagedObjectRef, Integer>();
        }

        List<SubChannelData> channelDataList = getNavigationSubChannelData(parentChannelRef);
        LinkedHashMap<ManagedObjectRef, Integer> channelRefMap = new LinkedHashMap<ManagedObjectRef, Integer>(
                channelDataList.size());

        for (SubChannelData channelData : channelDataList) {
            // The int order value is autoboxed into the Integer that the map stores.
            channelRefMap.put(channelData.reference, channelData.orderAsSibling);
        }

        return channelRefMap;
    }

    /**
     * Used by 'getNavigationSubChannelRefs()' and
     * 'getNavigationSubChannelOrder()'. A list of SubChannelData is returned.
     * The SubChannelData contains a ManagedObjectRef (to the sub channel or
     * ECC), the order of the sub channel or ECC and the state, active or
     * inactive, of the sub channel or ECC.
     * 
     * @param parentChannelRef
     *            - This ChannelRef is the parent channel for which sub channels
     *            and ECCs are to be retrieved
     * 
     * @return List of SubChannelData containing a ManagedObjectRef to the sub
     *         channel or ECC, the order of the sub channel or ECC and the state
     *         the sub channel or ECC (active/inactive)
     * @throws ApplicationException
     *             Could not convert vcm-id of subchannel-ref to ManagedObjectVCM
     * @throws SQLException
     *             Statement failed while querying channel data
     */
    private static List<SubChannelData> getNavigationSubChannelData(
            final ChannelRef parentChannelRef) throws ApplicationException, SQLException {
        if (parentChannelRef == null) {
            return new ArrayList<SubChannelData>();
        }

        // Sub channels and ECCs are collected in separate lists, each sorted by its own query, and
        // merged after the connection is closed.
        List<SubChannelData> channelList = new ArrayList<SubChannelData>();
        List<SubChannelData> eccList = new ArrayList<SubChannelData>();
        DbConnection dbConnection = null;
        Dbms dbms = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            dbConnection = DaoUtil.getDbConnection();
            dbms = dbConnection.getDbms();
            // Uses the same join as getSubChannelRefs, with orderAsSibling added as the third
            // column so the merge can compare it.
            stmt = dbConnection.getConnection().prepareStatement(
                    "select chan.id, chan.isActive, chan.orderAsSibling, map.recordId from "
                    + "vgnAsChannel chan, "
                    + "vgnAsMoMap map "
                    + "where chan.id = map.keyString1 and chan.parentChannelId = ? "
                    + "order by orderAsSibling");
            stmt.setString(1, parentChannelRef.getId());
            rs = stmt.executeQuery();

            while (rs.next()) {
                SubChannelData data = new SubChannelData();

                String channelId = rs.getString(1);
                data.isActive = dbms.getBoolean(rs, 2);
                data.orderAsSibling = rs.getInt(3);
                String vcmId = rs.getString(4);
                // The sub-channel reference is a ChannelRef, and it is linked both ways to its VCM
                // reference below.
                data.reference = new ChannelRef(channelId);
                ManagedObjectVCMRef vcmRef = vcmId == null ? null
                        : new ManagedObjectVCMRef(vcmId);
                ReflectionUtil.setDeclaredField(ManagedObjectRef.class,
                        "contentMgmtId", data.reference, vcmRef);
                ReflectionUtil.setDeclaredField(ManagedObjectVCMRef.class,
                        "managedObjectRef", vcmRef, data.reference);

                channelList.add(data);
            }

            // The first statement is closed before the variable is reassigned. Otherwise only the
            // second statement would be closed in the finally block.
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
            }

            // Selects ECC rows associated with the parent channel, sorted by the ORDERASSIBLING
            // column of the ECC table. keyString1 holds the ECC id, and attributeDefinition1 holds
            // the attribute definition id that the reference key needs.
            stmt = dbConnection.getConnection().prepareStatement(
                    "select map.recordId, map.keyString1, map.attributeDefinition1, ecc.ORDERASSIBLING from "
                    + "vgnAsMoMap"
                    + " map, "
                    + "vgnAsMoMetaData"
                    + " meta, "
                    + "VGNEXTERNALCONTENTCONNECTION ecc, "
                    + "vgnAsChannelFileAssociation"
                    + " ass where map."
                    + "recordId = meta."
                    + "contentMgmtId and map."
                    + "keyString1 = ecc.ID and "
                    + "meta.objectTypeId"
                    + " = ? and map.recordId"
                    + " = ass.vcmObjectId"
                    + " and ass.channelId"
                    + " = ? order by ecc.ORDERASSIBLING");
            // The ECC content type is used both as the query filter and as the type of each
            // ManagedObjectRef built below.
            ContentTypeRef eccTypeRef = ExternalContentConnection.getContentTypeRef();
            stmt.setString(1, eccTypeRef.getId());
            stmt.setString(2, parentChannelRef.getId());
            rs = stmt.executeQuery();

            // When pulling out the external content connection ids, need to get
            // the associated attribute definition ids
            while (rs.next()) {
                SubChannelData data = new SubChannelData();

                String vcmId = rs.getString(1);
                String id = rs.getString(2);
                String attrDefId = rs.getString(3);
                data.orderAsSibling = rs.getInt(4);
                // ECCs have no active column in this query, so every ECC is reported as active.
                data.isActive = Boolean.TRUE;

                // Builds a single-attribute key from the attribute definition id, where null stays
                // null, and the ECC id. The ManagedObjectRef then identifies the ECC by that key.
                AttributeData key = new AttributeData(
                        attrDefId == null ? null : new AppObjectId(attrDefId),
                        id, eccTypeRef);
                data.reference = new ManagedObjectRef(eccTypeRef,
                        new AttributeData[] { key });

                ManagedObjectVCMRef vcmRef = vcmId == null ? null
                        : new ManagedObjectVCMRef(vcmId);
                ReflectionUtil.setDeclaredField(ManagedObjectRef.class,
                        "contentMgmtId", data.reference, vcmRef);
                ReflectionUtil.setDeclaredField(ManagedObjectVCMRef.class,
                        "managedObjectRef", vcmRef, data.reference);

                eccList.add(data);
            }
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException ignore) {
                }
            }
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
            }
            if (dbConnection != null) {
                try {
                    dbConnection.closeConnection();
                } catch (Exception ignore) {
                }
            }
        }

        // The merge below runs after the finally block, so it holds no database resources.
        int numChannels = channelList.size();
        int channelIndex = 0;
        int numEcc = eccList.size();
        int eccIndex = 0;

        // The amount of data to be returned
        List<SubChannelData> returnList = new ArrayList<SubChannelData>(
                numChannels + numEcc);

        // Merge both ordered lists by sibling order
        while (channelIndex < numChannels || eccIndex < numEcc) {
            SubChannelData channel = channelIndex < numChannels ? channelList.get(channelIndex)
                    : null;
            SubChannelData ecc = eccIndex < numEcc ? eccList.get(eccIndex)
                    : null;
            
            // An exhausted list reports Integer.MAX_VALUE, so the loop keeps taking from the other
            // list until both are empty.
            int channelOrder = channel != null ? channel.orderAsSibling
                    : Integer.MAX_VALUE;
            int eccOrder = ecc != null ? ecc.orderAsSibling : Integer.MAX_VALUE;

            // When the order values are equal, the channel is chosen, so the list that is not
            // empty always advances.
            if (channelOrder <= eccOrder) {
                returnList.add(channel);
                ++channelIndex;
            } else {
                returnList.add(ecc);
                ++eccIndex;
            }
        }

        return returnList;
    }

   
    
    

    /**
     * Returns the site of a channel. It gives null when the reference is null or not valid, when
     * no row exists, or when the stored siteId is null.
     */
    public static SiteRef getSiteRef(final ChannelRef channelRef) throws SQLException{

        if (channelRef != null && channelRef.isValid()) {
            DbConnection conn = DaoUtil.getDbConnection();
            PreparedStatement stmt = null;
            ResultSet rs = null;
            SiteRef siteRef = null;
            try {
                stmt = conn.getConnection().prepareStatement(SQL_GetSiteId);
                // The parameter index starts at 1, as JDBC requires, and the counter advances
                // after each bind.
                int n = 1;
                stmt.setString(n++, channelRef.getId());
                rs = stmt.executeQuery();
                if (rs.next()) {
                    // The site id is read through the DBMS string helper rather than rs.getString.
                    String siteId = conn.getDbms().getString(rs, 1);
                    siteRef = siteId == null ? null : new SiteRef(siteId);
                }
            } finally {
                if (rs != null) {
                    try {
                        rs.close();
                    } catch (SQLException ignore) {
                    }
                }
                if (stmt != null) {
                    try {
                        stmt.close();
                    } catch (SQLException ignore) {
                    }
                }
                if (conn != null) {
                    try {
                        conn.closeConnection();
                    } catch (Exception ignore) {
                    }
                }
            }

            return siteRef;
        }

        return null;
    }

    /**
     * Declared after getSiteRef but initialized when the class loads, so the constant is ready
     * before any call.
     */
    private static final String SQL_GetSiteId = "select "
        + "siteId"
        + " from "
        + "vgnAsChannel"
        + " where "
        + "id"
        + " = ?";
    
    /**
     * Returns the stored name of a channel. It gives null for a null or invalid reference, or when
     * no row matches.
     */
    public static String getChannelName(final ChannelRef channelRef)
    throws SQLException {

        if (channelRef != null && channelRef.isValid()) {
            DbConnection conn = DaoUtil.getDbConnection();
            PreparedStatement stmt = null;
            ResultSet rs = null;
            String channelName = null;
            try {
                stmt = conn.getConnection().prepareStatement(SQL_GetChannelName);
                stmt.setString(1, channelRef.getId());
                rs = stmt.executeQuery();
                if (rs.next()) {
                    channelName = conn.getDbms().getString(rs, 1);
                }
            } finally {
                if (rs != null) {
                    try {
                        rs.close();
                    } catch (SQLException ignore) {
                    }
                }
                if (stmt != null) {
                    try {
                        stmt.close();
                    } catch (SQLException ignore) {
                    }
                }
                if (conn != null) {
                    try {
                        conn.closeConnection();
                    } catch (Exception ignore) {
                    }
                }
            }

            return channelName;
        }

        return null;
    }

    /**
     * Selects only the name column for a single id.
     */
    private static final String SQL_GetChannelName = "select name"
    + " from vgnAsChannel"
    + " where id"
    + " = ?";

    /**
     * The SQL stops at the id column, and MultiIdQuery appends the rest of the condition for each
     * batch of ids.
     */
    private static final String SQL_SITE_REFS_PRELIST = "select "
        + "id,siteId"
        + " from vgnAsChannel"
        + " where "
        + "id";

    /**
     * Looks up the sites of many channels in batches. Each batch holds as many ids as the query
     * instance accepts, and each batch is executed once. A null or empty collection gives an empty
     * map.
     */
    public static Map<ChannelRef, SiteRef> getSiteRefs(
            final Collection<ChannelRef> channelRefs) throws SQLException {

        if (channelRefs != null && !channelRefs.isEmpty()) {
            MultiIdQuery miq = new MultiIdQuery(SQL_SITE_REFS_PRELIST);
            DbConnection conn = DaoUtil.getDbConnection();
            MultiIdQuery.MultiIdQueryInstance stmt = null;
            ResultSet rs = null;
            // Channels that have no row in the table are absent from the result. A present channel
            // with a null siteId maps to null.
            Map<ChannelRef, SiteRef> siteRefs = new HashMap<ChannelRef, SiteRef>(channelRefs.size());

            try {
                stmt = miq.getInstance(conn.getConnection());

                Iterator<ChannelRef> iter = channelRefs.iterator();

                // The outer loop runs one query for each batch until the iterator is exhausted.
                while (iter.hasNext()) {

                    // Ids are added until the instance reports that it is full. A null or empty id
                    // is skipped and takes no place in the batch.
                    while (iter.hasNext() && stmt.canTakeMore()) {
                        ChannelRef ref = iter.next();
                        String id = ref.getId();

                        if (id != null && id.length() > 0) {
                            stmt.setId(new ObjectId(id));
                        }
                    }

                    // The result keys are new ChannelRef objects built from the returned id
                    // column, not the instances passed in by the caller.
                    rs = stmt.execute();
                    while (rs.next()) {
                        String channelId = rs.getString(1);
                        String siteId = rs.getString(2);

                        siteRefs.put(new ChannelRef(channelId), (siteId == null ? null :
                                           new SiteRef(siteId)));
                    }

                }

            } finally {
                // Every release is wrapped separately, so a failure closing one resource does not
                // stop the others from closing.
                try {
                    if (rs != null) {
                        rs.close();
                    }
                } catch (Exception ignore) {
                }
                try {
                    if (stmt != null) {
                        stmt.close();
                    }
                } catch (Exception ignore) {
                }
                if (conn != null) {
                    try {
                        conn.closeConnection();
                    } catch (Exception ignore) {
                    }
                }
            }

            return siteRefs;
        }
        // An empty or null input collection never opens a connection.
        return new HashMap<ChannelRef, SiteRef>();
    }
 
    /**
     * Check for the existence of locale in database
     * @param siteRef
     * @param localeRef
     * @return true if a locale is being used in site, otherwise false
     * @throws SQLException
     */
    public static boolean exists(final SiteRef siteRef, final AsLocaleRef localeRef) throws SQLException {
        // Joins channels to their localization rows, so a locale counts as used in the site when
        // any channel of that site has a localization row for it. Both refs must be non-null,
        // because their ids are read without a check.
        String query = "select count(*) from vgnAsChannel c1, "
            + "vgnChannelLocalizationInfo c2 " +
            "where c1.id=c2.channelId" +
            " and c1.siteId=?" + " and c2.locale=?";

        Connection conn = DaoUtil.getDbConnection().getConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try {
            stmt = conn.prepareStatement(query);

            stmt.setString(1, siteRef.getId());
            stmt.setString(2, localeRef.getId());

            rs = stmt.executeQuery();

            int result = 0;
            if (rs.next()) {
                result = rs.getInt(1);
            }

            // Any count of one or more gives true.
            return result > 0;
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException ignore) {
                }
            }

            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
            }

            if (conn != null) {
                try {
                    conn.close();
                } catch (SQLException ignore) {
                }
            }
        }
    }

    /**
     * Check for the existence of locale in database
     * @param localeRef
     * @return true if a locale is being used in at least one site or multilinguals site,otherwise false
     * @throws SQLException
     */
    public static boolean exists(final AsLocaleRef localeRef) throws SQLException {
        // Has the same join as the site-scoped overload, without the site filter, so any channel
        // in any site counts. localeRef must be non-null.
        String query = "select count(*) from vgnAsChannel c1, "
            + "vgnChannelLocalizationInfo c2 " +
            "where c1.id=c2.channelId" +
            " and c2.locale=?";

        Connection conn = DaoUtil.getDbConnection().getConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try {
            stmt = conn.prepareStatement(query);

            stmt.setString(1, localeRef.getId());

            rs = stmt.executeQuery();

            int result = 0;
            if (rs.next()) {
                result = rs.getInt(1);
            }

            return result > 0;
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException ignore) {
                }
            }

            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
            }

            if (conn != null) {
                try {
                    conn.close();
                } catch (SQLException ignore) {
                }
            }
        }
    }

    /*
     * Checks whether another channel with the given name exists under the same
     * parent channel or, for a root channel, in the given site.
     */
    public static boolean exists(final EnvironBase pEnv,
                                 final ObjectId pChannelId,
                                 final String pChannelName,
                                 final ObjectId pParentChannelId,
                                 boolean isRootChannel)throws SQLException {

        boolean result = false;

        // The connection comes from pEnv and is not closed here; only the statement and result set
        // are released.
        Connection conn = pEnv.getConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try {
            String query = null;
            
            // Both forms exclude the channel itself by id. The root form compares the third
            // parameter with siteId, and the other form compares it with parentChannelId. For a
            // root channel, the caller must therefore pass the site id in pParentChannelId.
            if (isRootChannel) {
                query = "select count(*) from vgnAsChannel"
                + " where id != ?" 
                 + " AND name = ?"
                 + " AND parentChannelId IS NULL"
                 + " AND siteId = ?";
            } else {
                query = "select count(*) from vgnAsChannel"
                + " where id != ?" 
                 + " AND name = ?"
                 + " AND parentChannelId = ?";
            }
            
            
            stmt = conn.prepareStatement(query);
            // All three placeholders are bound the same way in both branches, so the order of the
            // where clauses must stay id, name, then parent or site.
            AsServerObjectId.setParameter(stmt, 1, pChannelId);
            stmt.setString(2, pChannelName);
            AsServerObjectId.setParameter(stmt, 3, pParentChannelId);
            
            rs = stmt.executeQuery();
            
            if (rs.next()) {
                // Any nonzero count means another channel already uses the name in that scope.
                result = (rs.getInt(1) == 0) ? false : true;
            }

        } finally {
        
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException ignore) {
                }
            }

            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
            }
        }
        return result;
    }


   /**
    * This method will Check for the existence of a format in
    * any of the channels' inactive formats association of the site given.
    * 
    * @param pSiteRef The siteRef where the channel exist
    * @param pFormatId The formatId of the format
    * 
    * @return true if inactive format exists for any channels of a site else
    *         will return false
    */
    public static boolean exists(final EnvironBase pEnv, final SiteRef pSiteRef, final ManagedObjectVCMRef pFormatId)throws SQLException {
        // A null site or format returns false without querying. In that case the connection from
        // pEnv is not fetched.
        if (pSiteRef != null && pFormatId != null) {
            // Counts the rows of vgnChannelInactiveFormatAssoc for channels of the site that list
            // this format id.
            String query = "select count(*) from vgnAsChannel c1, "
                + "vgnChannelInactiveFormatAssoc c2 " +
                "where c1.id=c2.channelId" +
                " and c1.siteId=?" + " and c2.formatId=?";

            // The environment owns this connection, so the finally block closes only the statement
            // and result set.
            Connection conn = pEnv.getConnection();
            PreparedStatement stmt = null;
            ResultSet rs = null;

            try {
                stmt = conn.prepareStatement(query);

                stmt.setString(1, pSiteRef.getId());
                stmt.setString(2, pFormatId.getId());

                rs = stmt.executeQuery();

                int result = 0;
                if (rs.next()) {
                    result = rs.getInt(1);
                }

                return result > 0;
            } finally {
                if (rs != null) {
                    try {
                        rs.close();
                    } catch (SQLException ignore) {
                    }
                }

                if (stmt != null) {
                    try {
                        stmt.close();
                    } catch (SQLException ignore) {
                    }
                }
            }
        }
        return false;
    }
    
    /**
     * This method will check for the existence of a format in
     * any of the channels pagelayout's of the site given.
     * 
     * And the pageLayout of Channel must be associated with the given format.
     * 
     * @param pEnv The Environment
     * @param pSiteRef The siteRef where the channel exist
     * @param pFormatId The formatId of the format
     * 
     * @return true if pageLayout exists for any channels of a site else
     *         will return false
     */
    public static boolean existsWithPageFormat(final EnvironBase pEnv, final SiteRef pSiteRef, final ManagedObjectVCMRef pFormatId)throws SQLException {
        // Returns false without querying when either argument is null.
        if (pSiteRef != null && pFormatId != null) {
            // Follows each channel of the site through its vgnAsMoMap row to VGNEXTPAGEFORMAT by
            // channel VCM id. The format name is then matched with the metadata name, and the
            // metadata contentMgmtId must equal the given format id.
            String query = "select count(*)" + " from vgnAsChannel c1, "
            + "VGNEXTPAGEFORMAT c2, "
            + "vgnAsMoMap c3, vgnAsMoMetaData c4  " +
            "where c1.id=c3.keyString1" + 
            " and c3.recordId= c2.CHANNELVCMID" + 
            " and c2. FORMATNAME= c4.name" +  
            " and  c1.siteId =? and c4. contentMgmtId =? ";

            // The connection stays open for the caller, and only the statement and result set are
            // released.
            Connection conn = pEnv.getConnection();
            PreparedStatement stmt = null;
            ResultSet rs = null;

            try {
                stmt = conn.prepareStatement(query);

                stmt.setString(1, pSiteRef.getId());
                stmt.setString(2, pFormatId.getId());

                rs = stmt.executeQuery();

                int result = 0;
                if (rs.next()) {
                    result = rs.getInt(1);
                }

                // A single matching page format row in any channel of the site is enough for true.
                return result > 0;
            } finally {
                if (rs != null) {
                    try {
                        rs.close();
                    } catch (SQLException ignore) {
                    }
                }

                if (stmt != null) {
                    try {
                        stmt.close();
                    } catch (SQLException ignore) {
                    }
                }
            }
        }
        return false;
    }
}
