/*
 * Static JDBC access to two tables of identical shape, a main table and a snapshot table, each
 * with a unique 40-character object column and a not-null blob deploymentMap column. install and
 * uninstall create and drop both tables, and the other methods insert, update, delete, count and
 * read rows through a DeploymentDataRow, binding the key with ServerObjectId. Every method takes
 * its connection from env and closes only the statements and result sets it opens, never the
 * connection. When the dbms reports a blob as special, a write takes two steps: the SQL puts the
 * dbms blob initializer in the blob column, then updateBlobColumn stores the map by matching the
 * object's string form.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class DeploymentDataBase
{
    public static final String TABLE_NAME   = "vgnDeploymentData";
    public static final String SNAPSHOT_TABLE_NAME   = "vgnDeploymentData2";

    public static final String COL_OBJECT = "object";
    public static final String COL_DEPLOYMENTMAP = "deploymentMap";

    /**
     * Runs create table, a unique constraint on object, and an optional dbms-specific volatile
     * statement, first for the main table and then for the snapshot table; a failure part way
     * leaves the tables already created in place.
     */
    public static void install(EnvironBase env)
        throws SQLException
    {
	PreparedStatement stmt = null;
	try {
	    Connection conn = env.getConnection();

	    /*** MAIN TABLE ***/
	    stmt = conn.prepareStatement (
		new StringBuffer().append("create table ").append(TABLE_NAME)
		.append(" (").append(COL_OBJECT).append(" ")
		.append(env.getDbms().getCharType(40)).append(" ")
		.append("not null").append(", ")
		.append(COL_DEPLOYMENTMAP).append(" ").append(env.getDbms().getBlobType()).append(" ")
		.append("not null")
		.append(")").toString());
	    stmt.executeUpdate();
	    stmt.close();
	    // Nulling after each close keeps the finally block from closing the same statement twice;
	    // only a statement left open by an exception is closed there.
	    stmt = null;

	    stmt = conn.prepareStatement(
		new StringBuffer().append("alter table ").append(TABLE_NAME)
		.append(" add unique (").append(COL_OBJECT).append(")").toString());
	    stmt.executeUpdate();
	    stmt.close();
	    stmt = null;

	    String volstr = env.getDbms().getVolatile(TABLE_NAME);
	    // An empty string from getVolatile means the dbms needs no extra statement, so this step
	    // is skipped.
	    if (volstr.length() > 0) {
		stmt = conn.prepareStatement(volstr);
		stmt.executeUpdate();
		stmt.close();
		stmt = null;
	    }

	    /*** SNAPSHOT TABLE ***/
	    stmt = conn.prepareStatement (
		new StringBuffer().append("create table ").append(SNAPSHOT_TABLE_NAME)
		.append(" (").append(COL_OBJECT).append(" ")
		.append(env.getDbms().getCharType(40)).append(" ")
		.append("not null").append(", ")
		.append(COL_DEPLOYMENTMAP).append(" ").append(env.getDbms().getBlobType()).append(" ")
		.append("not null")
		.append(")").toString());
	    stmt.executeUpdate();
	    stmt.close();
	    stmt = null;

	    stmt = conn.prepareStatement(
		new StringBuffer().append("alter table ").append(SNAPSHOT_TABLE_NAME)
		.append(" add unique (").append(COL_OBJECT).append(")").toString());
	    stmt.executeUpdate();
	    stmt.close();
	    stmt = null;

	    volstr = env.getDbms().getVolatile(SNAPSHOT_TABLE_NAME);
	    if (volstr.length() > 0) {
		stmt = conn.prepareStatement(volstr);
		stmt.executeUpdate();
		stmt.close();
		stmt = null;
	    }
	}
	catch (SQLException ex) {
	    // Rethrown as is so the caller sees the original error; the finally block still closes any
	    // open statement.
	    throw ex;
	}
	finally {
	    try {
		if (stmt != null)
		    stmt.close();
	    } catch (SQLException ex) {}
	}
    }

    /**
     * Errors are printed and swallowed, so callers cannot tell whether the drops succeeded; if
     * dropping the main table fails the snapshot table is not attempted.
     */
    public static void uninstall(EnvironBase env)
    {
	PreparedStatement stmt = null;
	try {
	    Connection conn = env.getConnection();
	    stmt = conn.prepareStatement("drop table " + TABLE_NAME);
	    stmt.executeUpdate();
	    stmt.close();
	    stmt = null;

	    stmt = conn.prepareStatement("drop table " + SNAPSHOT_TABLE_NAME);
	    stmt.executeUpdate();
	    stmt.close();
	    stmt = null;
	} 
	catch (SQLException ex) {
	    ex.printStackTrace();
	}
	finally {
	    try {
		if (stmt != null)
		    stmt.close();
	    } catch (SQLException ex) {}
	}
    }

    public static String getTableName(boolean isSnapshot)
    {
	if (isSnapshot)
	    return SNAPSHOT_TABLE_NAME;
	else
	    return TABLE_NAME;
    }

    /**
     * Ignores env and always gives the main table name, so every method that calls it works on the
     * main table and never on the snapshot table.
     */
    public static String getTableName(EnvironBase env)
    throws SQLException
    {
	return TABLE_NAME;
    }

    /**
     * For a plain blob the SQL is "insert into vgnDeploymentData (object, deploymentMap) values
     * (?, ?)" with the object at index 1 and the map at index 2; for a special blob the second
     * value is the dbms initializer and only index 1 is bound.
     */
    public static void insert(EnvironBase env, DeploymentDataRow row)
	throws SQLException
    {
	boolean special_DeploymentMap = env.getDbms().isBlobSpecial(row.getDeploymentMap());
	Connection conn = env.getConnection();
	PreparedStatement stmt = null;
	try {
	    stmt = conn.prepareStatement(
		new StringBuffer().append("insert into ").append(getTableName(env)).append(" ")
		.append("(").append(COL_OBJECT).append(", ").append(COL_DEPLOYMENTMAP).append(") ").append("values (?, ")
		.append(special_DeploymentMap ? env.getDbms().getBlobInitializer() : "?")
		.append(")").toString());
	    int n = 1;

	    ServerObjectId.setParameter(stmt, n++, row.getObject());
	    if (!special_DeploymentMap )
		stmt.setObject(n++, row.getDeploymentMap());

	    stmt.executeUpdate();

	}
	finally {
	    // The statement is closed before the blob step, which runs its own update through the
	    // dbms.
	    if (stmt != null) {
		stmt.close();
	    }
	}

	// Second step for a special blob: the row already exists with an initialized blob, and
	// updateBlobColumn finds it by the object's toString value.
	if (special_DeploymentMap ) {
	    Object[] params = { row.getObject().toString() };
	    env.getDbms().updateBlobColumn(conn, TABLE_NAME, COL_DEPLOYMENTMAP, "where " + COL_OBJECT + " = ?", params,
		row.getDeploymentMap() );
	}
    }

    /**
     * Returns without any database call when the map is not marked modified. The object
     * column is the key and is never updated.
     */
    public static void updateByPrimaryKey(EnvironBase env, DeploymentDataRow row)
	throws SQLException
    {
	// After this check the map is known to be modified, so the later modDeploymentMap tests always
	// hold and deploymentMap is the only column set.
	if (!row.modified() || !row.modDeploymentMap())
	    return;

	// the dbms may require special blob initialization
	boolean special_DeploymentMap = row.modDeploymentMap() ? env.getDbms().isBlobSpecial(row.getDeploymentMap()) : false;

	Connection conn = env.getConnection();
	StringBuffer buf = new StringBuffer();
	String sep = "";
	buf.append(new StringBuffer().append("update ").append(getTableName(env)).append(" set ").toString());
	if (row.modDeploymentMap()) {
	    buf.append(new StringBuffer().append(sep).append(COL_DEPLOYMENTMAP).append(" = ")
		    .append(special_DeploymentMap ? env.getDbms().getBlobInitializer() : "?").toString());
	    sep = ",";
	}
	buf.append(" where ").append(COL_OBJECT).append(" = ?");

	PreparedStatement stmt = null;
	try {
	    stmt = conn.prepareStatement(buf.toString());
	    // Parameter order follows the SQL text: the map comes first when bound, so the object
	    // lands at index 2 for a plain blob and at index 1 for a special one, e.g. "set
	    // deploymentMap = <initializer> where object = ?".
	    int n = 1;
	    if (row.modDeploymentMap() && !special_DeploymentMap )
		stmt.setObject(n++, row.getDeploymentMap());

	    ServerObjectId.setParameter(stmt, n++, row.getObject());

	    stmt.executeUpdate();
	}
	finally {
	    if (stmt != null)
		stmt.close();
	}

	// The blob content is written only after the statement that set the initializer has run and
	// been closed.
	if (row.modDeploymentMap() && special_DeploymentMap ) {
	    Object[] params = { row.getObject().toString() };
	    env.getDbms().updateBlobColumn(conn, TABLE_NAME, COL_DEPLOYMENTMAP, "where " + COL_OBJECT + " = ?", params,
		    row.getDeploymentMap() );
	}
    }

    /**
     * The number of deleted rows is not checked, so a missing key is not an error.
     */
    public static void removeByPrimaryKey(EnvironBase env, ObjectId objectId)
	throws SQLException
    {
	Connection conn = env.getConnection();
	PreparedStatement stmt = null;
	try {
	    stmt = conn.prepareStatement(
	        new StringBuffer().append("delete from ").append(getTableName(env)).append(" ")
	        .append("where ").append(COL_OBJECT).append(" = ?").toString());
		int n = 1;
		ServerObjectId.setParameter(stmt, n++, objectId);
		stmt.executeUpdate();
	} finally {
	    if (stmt != null)
		stmt.close();
	}
    }

    /**
     * The statement is prepared before the try, so a failure in prepareStatement itself needs no
     * cleanup; the nested finally closes the statement even when closing the result set throws.
     */
    public static boolean existsByPrimaryKey(EnvironBase env, ObjectId objectId)
	throws SQLException
    {
	boolean result = false;
	Connection conn = env.getConnection();
	PreparedStatement stmt = conn.prepareStatement(
	        new StringBuffer().append("select count(*) from ").append(getTableName(env)).append(" ")
	        .append("where ").append(COL_OBJECT).append(" = ?").toString());
	ResultSet rs = null;
	try {
	    int n = 1;
	    ServerObjectId.setParameter(stmt, n++, objectId);
	    rs = stmt.executeQuery();
	    // count(*) normally returns exactly one row, so the result is true for any nonzero count;
	    // the else branch only covers a driver that returns no row.
	    if (rs.next())
		result = (rs.getInt(1) != 0);
	    else {
		return false;
	    }
	} finally {
	    try {
		if (rs != null)
		    rs.close();
	    } finally {
		stmt.close();
	    }
	}
	return result;
    }

    /**
     * Returns false and leaves row untouched when no row matches; on a hit it fills row from the
     * select list in the order object, deploymentMap.
     */
    public static boolean findByPrimaryKey(EnvironBase env, DeploymentDataRow row, ObjectId objectId)
	throws SQLException
    {
	Connection conn = env.getConnection();
	PreparedStatement stmt = conn.prepareStatement(
	        new StringBuffer().append("select object, deploymentMap from ").append(getTableName(env)).append(" ")
	        .append("where ").append(COL_OBJECT).append(" = ?").toString());
	ResultSet rs = null;
	try {
	    int n = 1;
	    ServerObjectId.setParameter(stmt, n++, objectId);
	    rs = stmt.executeQuery();
	    if (rs.next()) {
		n = 1;
		row.setObject(ServerObjectId.fromResultSet(rs, n++));

		row.setDeploymentMap(env.getDbms().getBlobParameter(rs, n++));

		// clean is called last, after both setters have run.
		row.clean();
	    } else {
		return false;
	    }
	} finally {
	    try {
		if (rs != null)
		    rs.close();
	    } finally {
		stmt.close();
	    }
	}
	return true;
    }

    /*
    ** Uses a row level lock when not in auto-commit mode
    */
    public static boolean findByPrimaryKeyWithLock(EnvironBase env, DeploymentDataRow row, ObjectId objectId)
	throws SQLException
    {
	Connection conn = env.getConnection();
	String withRowLockSql = new String();
	String forRowLockSql = new String();

	if (!conn.getAutoCommit()) {
	    withRowLockSql = env.getDbms().getWithRowLock();
	    forRowLockSql  = env.getDbms().getForRowLock();
	}

	PreparedStatement stmt = conn.prepareStatement(
		new StringBuffer().append("select object, deploymentMap from ").append(getTableName(env)).append(" ")
		.append(withRowLockSql).append(" where ").append(COL_OBJECT).append(" = ? ").append(forRowLockSql)
		.toString());
	ResultSet rs = null;
	try {
	    int n = 1;
	    ServerObjectId.setParameter(stmt, n++, objectId);
	    rs = stmt.executeQuery();
	    if (rs.next()) {
		n = 1;
		row.setObject(ServerObjectId.fromResultSet(rs, n++));

		row.setDeploymentMap(env.getDbms().getBlobParameter(rs, n++));

		row.clean();
	    } else {
		return false;
	    }
	} finally {
	    try {
		if (rs != null)
		    rs.close();
	    } finally {
		stmt.close();
	    }
	}
	return true;
    }

    /**
     * Reads the current row of a result set the caller has already positioned; it expects object
     * at column 1 and deploymentMap at column 2, and neither advances nor closes rs.
     */
    public static void extractRow(EnvironBase env, DeploymentDataRow row, ResultSet rs)
	throws SQLException
    {
	int n = 1;
	row.setObject(ServerObjectId.fromResultSet(rs, n++));

	row.setDeploymentMap(env.getDbms().getBlobParameter(rs, n++));

	row.clean();
    }

    /**
     * Same two-step blob logic as insert, but the SQL and the blob step both name the snapshot
     * table directly.
     */
    public static void insertSnapshot(EnvironBase env, DeploymentDataRow row)
        throws SQLException
    {
        boolean special_DeploymentMap = env.getDbms().isBlobSpecial(row.getDeploymentMap());
        Connection conn = env.getConnection();
	PreparedStatement stmt = conn.prepareStatement(
	        new StringBuffer().append("insert into ").append(SNAPSHOT_TABLE_NAME).append(" ")
	        .append("(").append(COL_OBJECT).append(", ").append(COL_DEPLOYMENTMAP).append(") ").append("values (?, ")
	        .append(special_DeploymentMap ? env.getDbms().getBlobInitializer() : "?")
	        .append(")").toString());
	int n = 1;

	ServerObjectId.setParameter(stmt, n++, row.getObject());
	if (!special_DeploymentMap)
	    stmt.setObject(n++, row.getDeploymentMap());

	// With no try/finally here, an exception from executeUpdate leaves the statement to be closed
	// elsewhere.
	stmt.executeUpdate();
	stmt.close();

	if (special_DeploymentMap ) {
	    Object[] params = { row.getObject().toString() };
	    env.getDbms().updateBlobColumn(conn, SNAPSHOT_TABLE_NAME, COL_DEPLOYMENTMAP, "where " + COL_OBJECT + " = ?", params,
		    row.getDeploymentMap() );
	}
    }

    /**
     * Same two-step blob handling as updateByPrimaryKey, applied to the snapshot table.
     */
    public static void updateSnapshot(EnvironBase env, DeploymentDataRow row)
        throws SQLException
    {
        // Returns without any database call unless the row is modified and its map is marked
        // modified; the object column is the key and is never set.
        if (!row.modified())
        return;

        StringBuffer buf = new StringBuffer();
        String sep = "";
        buf.append("update ").append(SNAPSHOT_TABLE_NAME).append(" set ");
        boolean modified = false;
        boolean special_DeploymentMap = false;
        if (row.modDeploymentMap()) {
            modified = true;
            special_DeploymentMap = env.getDbms().isBlobSpecial(row.getDeploymentMap());
            buf.append(new StringBuffer().append(sep).append(COL_DEPLOYMENTMAP).append(" = ")
                .append(special_DeploymentMap ? env.getDbms().getBlobInitializer() : "?").toString());
            sep = ",";
        }

        // Reached when the row is modified but its map is not, since the map is the only column
        // this update can set.
        if (!modified)
            return;

        buf.append(" where ").append(COL_OBJECT).append(" = ?");
        Connection conn = env.getConnection();
        PreparedStatement stmt = conn.prepareStatement(buf.toString());
        int n = 1;
        if (row.modDeploymentMap() && !special_DeploymentMap)
            stmt.setObject(n++, row.getDeploymentMap());

        ServerObjectId.setParameter(stmt, n++, row.getObject());
        stmt.executeUpdate();
        stmt.close();

        if (special_DeploymentMap) {
            Object[] params = { row.getObject().toString() };
            env.getDbms().updateBlobColumn(conn, SNAPSHOT_TABLE_NAME, COL_DEPLOYMENTMAP, "where " + COL_OBJECT + " = ?", params,
                row.getDeploymentMap() );
        }
    }

    /**
     * Deletes from the snapshot table only; the number of deleted rows is not checked.
     */
    public static void removeSnapshot(EnvironBase env, ObjectId objectId)
        throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = conn.prepareStatement("delete from " + SNAPSHOT_TABLE_NAME + " where " + COL_OBJECT + " = ?");
        int n = 1;
        ServerObjectId.setParameter(stmt, n++, objectId);
        stmt.executeUpdate();
        stmt.close();
    }

    /**
     * Mirrors findByPrimaryKey against the snapshot table: false leaves row untouched, and true
     * fills it in the order object, deploymentMap before calling clean.
     */
    public static boolean findSnapshot(EnvironBase env, DeploymentDataRow row, ObjectId objectId)
        throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = conn.prepareStatement("select object, deploymentMap from " + SNAPSHOT_TABLE_NAME + " where " + COL_OBJECT + " = ?");

        ResultSet rs = null;
        try {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, objectId);
            rs = stmt.executeQuery();
            if (rs.next()) {
                n = 1;

                row.setObject(ServerObjectId.fromResultSet(rs, n++));
                row.setDeploymentMap(env.getDbms().getBlobParameter(rs, n++));

                row.clean();
            } else {
                return false;
            }
        } finally {
            try {
                if (rs != null)
                    rs.close();
            } finally {
                stmt.close();
            }
        }
        return true;
    }
}
