/*
 * Creates, drops, writes and queries two tables that share the same column set, a main table and a
 * snapshot table, through JDBC on the connection that an EnvironBase supplies. Each column type
 * except typeField is asked from env.getDbms(), so the same DDL adapts to whichever database backs
 * the environment. install must have run before the data methods. insert, removeByPrimaryKey and
 * the three exists methods all resolve their table through getTableName(env), which always yields
 * the main table. Each method closes the statements it opens and ignores errors raised while
 * closing.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Holds no instance state. Every member is static and takes the EnvironBase on each call, so all
 * work runs on whatever connection env.getConnection() returns at that moment.
 */
public class CMSObjectBase {
    
    /**
     * Both names are used directly in the DDL, and the main name is also used in the blob update
     * in insert. getTableName switches between them.
     */
    public static final String TABLE_NAME = "vgnCMSObject";
    public static final String SNAPSHOT_TABLE_NAME = "vgnCMSObject2";
    /**
     * The column names are shared by the DDL and the DML. insert binds its values by position in
     * the order of its column list, so reordering that list also requires reordering the set
     * calls.
     */
    public static final String COL_ID = "id";
    public static final String COL_TYPEFIELD = "typeField";
    public static final String COL_DEPLOYMENTTYPEID = "deploymentTypeId";
    public static final String COL_NAME = "name";
    public static final String COL_LASTMODCOMMENT = "lastModComment";
    public static final String COL_CREATIONTIME = "creationTime";
    public static final String COL_CREATOR = "creator";
    public static final String COL_LASTMODTIME = "lastModTime";
    public static final String COL_LASTMODIFIER = "lastModifier";
    public static final String COL_MODCOUNT = "modCount";
    public static final String COL_LOCKCOUNT = "lockCount";
    public static final String COL_LOCKOWNER = "lockOwner";
    public static final String COL_LOCKTIME = "lockTime";
    public static final String COL_ACCESSCONTROL = "accessControl";
    public static final String COL_PARENTPROJECTID = "parentProjectId";
    public static final String COL_AUTOCHANGEHISTORYTRACKING = "autoChangeHistoryTracking";
    public static final String COL_PUBMODCOUNT1 = "pubModCount1";
    public static final String COL_PUBMODCOUNT2 = "pubModCount2";
    
    /**
     * Runs nine or ten statements in a fixed order for each table: create the table, add a unique
     * constraint on id, add the name index and the parent-project index, and then, if there is
     * any, run the volatile DDL. The snapshot table follows the main one. On the first
     * SQLException, the remaining steps are skipped. This method does not undo the steps that
     * already ran.
     */
    public static void install(EnvironBase env) throws SQLException {
        PreparedStatement stmt = null;
        try {
            Connection conn = env.getConnection();
            // id and parentProjectId are fixed-width char(40). typeField is written as the literal
            // "integer" rather than taken from the dbms. For nullable columns, nullable() supplies
            // whatever text the dbms needs, while required columns use a literal "not null".
            stmt = conn.prepareStatement("create table " + TABLE_NAME + " ("
                + COL_ID + " " + env.getDbms().getCharType(40) + " " + "not null" + ", "
                + COL_TYPEFIELD + " " + "integer" + " " + "not null" + ", "
                + COL_DEPLOYMENTTYPEID + " " + env.getDbms().getIntType() + " " + "not null" + ", "
                + COL_NAME + " " + env.getDbms().getStringType(80) + " " + "not null" + ", "
                + COL_LASTMODCOMMENT + " " + env.getDbms().getStringType(255) + " " + env.getDbms().nullable() + ", "
                + COL_CREATIONTIME + " " + env.getDbms().getDateType() + " " + env.getDbms().nullable() + ", "
                + COL_CREATOR + " " + env.getDbms().getStringType(80) + " " + env.getDbms().nullable() + ", "
                + COL_LASTMODTIME + " " + env.getDbms().getDateType() + " " + env.getDbms().nullable() + ", "
                + COL_LASTMODIFIER + " " + env.getDbms().getStringType(80) + " " + env.getDbms().nullable() + ", "
                + COL_MODCOUNT + " " + env.getDbms().getIntType() + " " + "not null" + ", "
                + COL_LOCKCOUNT + " " + env.getDbms().getIntType() + " " + "not null" + ", "
                + COL_LOCKOWNER + " " + env.getDbms().getStringType(80) + " " + env.getDbms().nullable() + ", "
                + COL_LOCKTIME + " " + env.getDbms().getDateType() + " " + env.getDbms().nullable() + ", "
                + COL_ACCESSCONTROL + " " + env.getDbms().getBlobType() + " " + "not null" + ", "
                + COL_PARENTPROJECTID + " " + env.getDbms().getCharType(40) + " " + env.getDbms().nullable() + ", "
                + COL_AUTOCHANGEHISTORYTRACKING + " " + env.getDbms().getBooleanType() + " " + "not null" + ", "
                + COL_PUBMODCOUNT1 + " " + env.getDbms().getIntType() + " " + "not null" + ", "
                + COL_PUBMODCOUNT2 + " " + env.getDbms().getIntType() + " " + "not null" + ")");
            stmt.executeUpdate();
            if (stmt != null) { try { stmt.close(); } catch (SQLException ign) {} }
            stmt = null;
            // Uniqueness on id is added as a separate statement after the create.
            // removeByPrimaryKey and existsByPrimaryKey rely on this, since they treat id as
            // identifying one row.
            stmt = conn.prepareStatement("alter table " + TABLE_NAME + " add unique (" + COL_ID + ")");
            stmt.executeUpdate();
            if (stmt != null) { try { stmt.close(); } catch (SQLException ign) {} }
            stmt = null;
            // getIndexSQL builds the index statement for this dbms. The two false flags are passed
            // unchanged for both indexes on both tables.
            String[] nameIdxCols = new String[]{COL_NAME};
            String nameIdxSql = env.getDbms().getIndexSQL(
            	"vgnNameIdx", TABLE_NAME, nameIdxCols, false, false);
            stmt = conn.prepareStatement(nameIdxSql);
            stmt.executeUpdate();
            if (stmt != null) { try { stmt.close(); } catch (SQLException ign) {} }
            stmt = null;
            String[] parProjIdxCols = new String[]{COL_PARENTPROJECTID};
            String parProjIdxSql = env.getDbms().getIndexSQL(
            	"vgnParProjIdx", TABLE_NAME, parProjIdxCols, false, false);
            stmt = conn.prepareStatement(parProjIdxSql);
            stmt.executeUpdate();
            if (stmt != null) { try { stmt.close(); } catch (SQLException ign) {} }
            stmt = null;
            // getVolatile may return an empty string. In that case no statement is prepared and
            // install moves on to the snapshot table.
            String ddl = env.getDbms().getVolatile(TABLE_NAME);
            if (ddl.length() > 0) {
                stmt = conn.prepareStatement(ddl);
                stmt.executeUpdate();
                if (stmt != null) { try { stmt.close(); } catch (SQLException ign) {} }
                stmt = null;
            }
            // The snapshot table repeats the main table's definition, with one difference:
            // lockCount is nullable here, whereas the main table requires it.
            stmt = conn.prepareStatement("create table " + SNAPSHOT_TABLE_NAME + " ("
                + COL_ID + " " + env.getDbms().getCharType(40) + " " + "not null" + ", "
                + COL_TYPEFIELD + " " + "integer" + " " + "not null" + ", "
                + COL_DEPLOYMENTTYPEID + " " + env.getDbms().getIntType() + " " + "not null" + ", "
                + COL_NAME + " " + env.getDbms().getStringType(80) + " " + "not null" + ", "
                + COL_LASTMODCOMMENT + " " + env.getDbms().getStringType(255) + " " + env.getDbms().nullable() + ", "
                + COL_CREATIONTIME + " " + env.getDbms().getDateType() + " " + env.getDbms().nullable() + ", "
                + COL_CREATOR + " " + env.getDbms().getStringType(80) + " " + env.getDbms().nullable() + ", "
                + COL_LASTMODTIME + " " + env.getDbms().getDateType() + " " + env.getDbms().nullable() + ", "
                + COL_LASTMODIFIER + " " + env.getDbms().getStringType(80) + " " + env.getDbms().nullable() + ", "
                + COL_MODCOUNT + " " + env.getDbms().getIntType() + " " + "not null" + ", "
                + COL_LOCKCOUNT + " " + env.getDbms().getIntType() + " " + env.getDbms().nullable() + ", "
                + COL_LOCKOWNER + " " + env.getDbms().getStringType(80) + " " + env.getDbms().nullable() + ", "
                + COL_LOCKTIME + " " + env.getDbms().getDateType() + " " + env.getDbms().nullable() + ", "
                + COL_ACCESSCONTROL + " " + env.getDbms().getBlobType() + " " + "not null" + ", "
                + COL_PARENTPROJECTID + " " + env.getDbms().getCharType(40) + " " + env.getDbms().nullable() + ", "
                + COL_AUTOCHANGEHISTORYTRACKING + " " + env.getDbms().getBooleanType() + " " + "not null" + ", "
                + COL_PUBMODCOUNT1 + " " + env.getDbms().getIntType() + " " + "not null" + ", "
                + COL_PUBMODCOUNT2 + " " + env.getDbms().getIntType() + " " + "not null" + ")");
            stmt.executeUpdate();
            if (stmt != null) { try { stmt.close(); } catch (SQLException ign) {} }
            stmt = null;
            stmt = conn.prepareStatement("alter table " + SNAPSHOT_TABLE_NAME + " add unique (" + COL_ID + ")");
            stmt.executeUpdate();
            if (stmt != null) { try { stmt.close(); } catch (SQLException ign) {} }
            stmt = null;
            String[] nameIdxCols2 = new String[]{COL_NAME};
            String nameIdxSql2 = env.getDbms().getIndexSQL(
            	"vgnNameIdx2", SNAPSHOT_TABLE_NAME, nameIdxCols2, false, false);
            stmt = conn.prepareStatement(nameIdxSql2);
            stmt.executeUpdate();
            if (stmt != null) { try { stmt.close(); } catch (SQLException ign) {} }
            stmt = null;
            String[] parProjIdxCols2 = new String[]{COL_PARENTPROJECTID};
            String parProjIdxSql2 = env.getDbms().getIndexSQL(
            	"vgnParProjIdx2", SNAPSHOT_TABLE_NAME, parProjIdxCols2, false, false);
            stmt = conn.prepareStatement(parProjIdxSql2);
            stmt.executeUpdate();
            if (stmt != null) { try { stmt.close(); } catch (SQLException ign) {} }
            stmt = null;
            // The ddl variable is reused, and the same empty-string check decides whether the
            // snapshot table gets a volatile statement.
            ddl = env.getDbms().getVolatile(SNAPSHOT_TABLE_NAME);
            if (ddl.length() > 0) {
                stmt = conn.prepareStatement(ddl);
                stmt.executeUpdate();
                if (stmt != null) { try { stmt.close(); } catch (SQLException ign) {} }
                stmt = null;
            }
        }
        catch (SQLException ex) {
            // The exception is rethrown unchanged. The finally block then closes the statement
            // that the failing step left open, because stmt is reset to null only after each
            // successful close.
            throw ex;
        }
        finally {
            if (stmt != null) { try { stmt.close(); } catch (SQLException ign) {} }
        }
    }
    
    /**
     * Drops the main table and then the snapshot table. An SQLException is printed rather than
     * thrown, so callers see no failure. If the first drop fails, the second is never attempted.
     */
    public static void uninstall(EnvironBase env) {
        PreparedStatement stmt = null;
        try {
            Connection conn = env.getConnection();
            stmt = conn.prepareStatement("drop table " + TABLE_NAME);
            stmt.executeUpdate();
            if (stmt != null) { try { stmt.close(); } catch (SQLException ign) {} }
            stmt = null;
			stmt = conn.prepareStatement("drop table " + SNAPSHOT_TABLE_NAME);
			stmt.executeUpdate();
			if (stmt != null) { try { stmt.close(); } catch (SQLException ign) {} }
			stmt = null;
        }
        catch (SQLException ex) {
            ex.printStackTrace();
        }
        finally {
            if (stmt != null) { try { stmt.close(); } catch (SQLException ign) {} }
        }
    }

    /**
     * true selects the snapshot table and false selects the main table.
     */
    public static String getTableName(boolean snapShot) {
		return snapShot ? SNAPSHOT_TABLE_NAME : TABLE_NAME;
	}

	/**
	 * Ignores env and always returns the main table, even though the signature declares
	 * SQLException.
	 */
	public static String getTableName(EnvironBase env) throws SQLException {
		return TABLE_NAME;
	}
    
    /**
     * Writes one row into the main table. When isBlobSpecial reports that accessControl needs
     * special handling, the insert uses getBlobInitializer() text in place of that placeholder,
     * and the blob is written in a second statement afterwards. Otherwise the blob is bound like
     * any other value.
     */
    public static void insert(EnvironBase env, CMSObjectRow row) throws SQLException {
        boolean saveSpecial_accessControl = env.getDbms().isBlobSpecial(row.getAccessControl());
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("insert into " + getTableName(env) + " ("
                + COL_ID + ", "
                + COL_TYPEFIELD + ", "
                + COL_DEPLOYMENTTYPEID + ", "
                + COL_NAME + ", "
                + COL_LASTMODCOMMENT + ", "
                + COL_CREATIONTIME + ", "
                + COL_CREATOR + ", "
                + COL_LASTMODTIME + ", "
                + COL_LASTMODIFIER + ", "
                + COL_MODCOUNT + ", "
                + COL_LOCKCOUNT + ", "
                + COL_LOCKOWNER + ", "
                + COL_LOCKTIME + ", "
                + COL_ACCESSCONTROL + ", "
                + COL_PARENTPROJECTID + ", "
                + COL_AUTOCHANGEHISTORYTRACKING + ", "
                + COL_PUBMODCOUNT1 + ", "
                + COL_PUBMODCOUNT2 + ") "
                + "values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, " + (saveSpecial_accessControl ? env.getDbms().getBlobInitializer() : "?") + ", ?, ?, ?, ?)");
            // The bind positions depend on the blob case. Normally accessControl is bound at 14,
            // parentProjectId at 15 and pubModCount2 at 18. When the blob is special, its bind is
            // skipped, so parentProjectId lands at 14 and pubModCount2 at 17, matching the 17
            // placeholders that remain.
            int bindIdx = 1;
            ServerObjectId.setParameter(stmt, bindIdx++, row.getId());
            // The client-side type is turned into the integer stored in typeField through
            // CMSObjectTypeMapDao.getValue, the same mapping that existsByType uses when querying.
            stmt.setInt(bindIdx++, CMSObjectTypeMapDao.getValue(env, row.getType()));
            stmt.setInt(bindIdx++, row.getDeploymentTypeId());
            stmt.setString(bindIdx++, row.getName());
            stmt.setString(bindIdx++, row.getLastModComment());
            env.getDbms().setDate(stmt, bindIdx++, row.getCreationTime());
            // The three user columns (creator, lastModifier and lockOwner) each pass through
            // DaoUtil.getUid before binding as strings.
            stmt.setString(bindIdx++, DaoUtil.getUid(row.getCreator()));
            env.getDbms().setDate(stmt, bindIdx++, row.getLastModTime());
            stmt.setString(bindIdx++, DaoUtil.getUid(row.getLastModifier()));
            stmt.setInt(bindIdx++, row.getModCount());
            stmt.setInt(bindIdx++, row.getLockCount());
            stmt.setString(bindIdx++, DaoUtil.getUid(row.getLockOwner()));
            env.getDbms().setDate(stmt, bindIdx++, row.getLockTime());
            if (!saveSpecial_accessControl) stmt.setObject(bindIdx++, row.getAccessControl());
            ServerObjectId.setParameter(stmt, bindIdx++, row.getParentProjectId());
            // The boolean is stored as 1 or 0, not through setBoolean.
            stmt.setInt(bindIdx++, row.getAutoChangeHistoryTracking() ? 1 : 0);
            stmt.setInt(bindIdx++, row.getPubModCount1());
            stmt.setInt(bindIdx++, row.getPubModCount2());
            stmt.executeUpdate();
        }
        finally {
            if (stmt != null) { try { stmt.close(); } catch (SQLException ign) {} }
        }
        // This step runs only after the insert statement has closed, and it locates the new row by
        // id rendered with toString(). It names TABLE_NAME directly instead of going through
        // getTableName(env).
        if (saveSpecial_accessControl) {
            Object[] bindParams = new Object[]{
                row.getId().toString()};
            env.getDbms().updateBlobColumn(conn, TABLE_NAME, COL_ACCESSCONTROL,
                "where " + COL_ID + " = ?" , bindParams, row.getAccessControl());
        }
    }
    
    /**
     * Deletes by id from the main table. The affected-row count is not read, so an id that matches
     * no row completes without error.
     */
    public static void removeByPrimaryKey(EnvironBase env, ObjectId id) throws SQLException {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("delete from " + getTableName(env) + " where " + COL_ID + " = ?");
            int bindIdx = 1;
            ServerObjectId.setParameter(stmt, bindIdx++, id);
            stmt.executeUpdate();
        }
        finally {
            if (stmt != null) { try { stmt.close(); } catch (SQLException ign) {} }
        }
    }
    
    /**
     * Counts the rows with this id. The statement is prepared before the try block, so if
     * prepareStatement fails there is nothing to close. A count of 0, or a result with no row at
     * all, gives false.
     */
    public static boolean existsByPrimaryKey(EnvironBase env, ObjectId id) throws SQLException {
        boolean ret = false;
        Connection conn = env.getConnection();
        PreparedStatement stmt = conn.prepareStatement("select count(*) from " + getTableName(env) + " where " + COL_ID + " = ?");
        ResultSet rs = null;
        try
        {
            int bindIdx = 1;
            ServerObjectId.setParameter(stmt, bindIdx++, id);
            rs = stmt.executeQuery();
            if (!rs.next()) return false;
            ret = rs.getInt(1) != 0;
            return ret;
        }
        finally
        {
            if (rs != null) { try { rs.close(); } catch (SQLException ign) {} }
            if (stmt != null) { try { stmt.close(); } catch (SQLException ign) {} }
        }
    }
    
    /**
     * Maps the type with CMSObjectTypeMapDao.getValue, as insert does, and returns true when at
     * least one row carries that typeField value.
     */
    public static boolean existsByType(EnvironBase env, CMSObjectType type) throws SQLException {
        boolean ret = false;
        Connection conn = env.getConnection();
        PreparedStatement stmt = conn.prepareStatement("select count(*) from " + getTableName(env) + " where " + COL_TYPEFIELD + " = ?");
        ResultSet rs = null;
        try
        {
            int bindIdx = 1;
            stmt.setInt(bindIdx++, CMSObjectTypeMapDao.getValue(env, type));
            rs = stmt.executeQuery();
            if (!rs.next()) return false;
            ret = rs.getInt(1) != 0;
            return ret;
        }
        finally
        {
            if (rs != null) { try { rs.close(); } catch (SQLException ign) {} }
            if (stmt != null) { try { stmt.close(); } catch (SQLException ign) {} }
        }
    }
    
    /**
     * Both conditions must hold. For example, a row with a matching type but a different
     * deploymentTypeId does not count, and the result is false.
     */
    public static boolean existsByTypeAndDeploymentTypeId(EnvironBase env, 
    	CMSObjectType type, int deploymentTypeId) throws SQLException {
        boolean ret = false;
        Connection conn = env.getConnection();
        PreparedStatement stmt = conn.prepareStatement("select count(*) from " + getTableName(env) + " where "
            + COL_TYPEFIELD + " = ? AND " + COL_DEPLOYMENTTYPEID + " = ?");
        ResultSet rs = null;
        try
        {
            int bindIdx = 1;
            stmt.setInt(bindIdx++, CMSObjectTypeMapDao.getValue(env, type));
            stmt.setInt(bindIdx++, deploymentTypeId);
            rs = stmt.executeQuery();
            if (!rs.next()) return false;
            ret = rs.getInt(1) != 0;
            return ret;
        }
        finally
        {
            if (rs != null) { try { rs.close(); } catch (SQLException ign) {} }
            if (stmt != null) { try { stmt.close(); } catch (SQLException ign) {} }
        }
    }

}
