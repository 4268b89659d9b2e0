/*
 * Keeps a one-row record of the manifest load state, a string such as opened or closed, together
 * with the time it last changed. insert creates the row, changeState rewrites state and timestamp,
 * and getStateInfo reads them back as a StateInfo. changeState updates every row without a filter
 * and getStateInfo reads only the first row, so insert must run once before changeState has
 * anything to update. On an empty table, changeState changes nothing and getStateInfo returns
 * null.
 */
package com.garderen.cms.server.dao;

import com.garderen.dbms.DbConnection;
import com.garderen.dbms.Dbms;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

public class DAManifestStateDao {
    
    public static final String TABLE_NAME = "vgnDAManifestState";

    // database column names

    public static final String COL_STATE = "state";
    public static final String COL_LASTCHANGE = "lastChange";
    /**
     * Expected values for COL_STATE; the code does not check callers against them.
     */
    public static final String OPENED = "opened";
    public static final String CLOSED = "closed";
   
    // private sql statements
    static final String SQL_Insert = "insert into " + TABLE_NAME + " ("
	    + COL_STATE + ", " + COL_LASTCHANGE + ") values (?, ? )";

    static final String SQL_ChangeState = " update " + TABLE_NAME + " set "
	    + COL_STATE + " = ?, " + COL_LASTCHANGE + " = ?";

    static final String SQL_GetStateInfo = " select " + COL_STATE + ", "
	    + COL_LASTCHANGE + " from " + TABLE_NAME;

    /**
     * Create the table.
     * 
     * @param conn
     *            The database connection on which to operate.
     */
    public static void install(Connection conn) throws SQLException {
	PreparedStatement stmt = null;

	try {
	    // create the table
	    DbConnection dbConn = new DbConnection();
	    dbConn.connect(conn);
	    Dbms dbms = dbConn.getDbms();

	    // Both columns are not null, so a state and a date must always be supplied; lastChange
	    // uses the Dbms date type.
	    stmt = conn.prepareStatement("create table " + TABLE_NAME + " ("
		    + COL_STATE + " " + dbms.getStringType(10) + " "
		    + "not null" + ", " + COL_LASTCHANGE + " "
		    + dbms.getDateType() + " " + "not null" + " )");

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

    public static void uninstall(Connection conn) {
	// Delegates with silent set to false, so a failed drop is printed.
	uninstall(conn, false);
    }

    // with silent true, a failed drop is ignored without output
    public static void uninstall(Connection conn, boolean silent) {
	PreparedStatement stmt = null;

	try {
	    stmt = conn.prepareStatement("drop table " + TABLE_NAME);

	    stmt.executeUpdate();
	} catch (SQLException ex) {
	    if (!silent)
		ex.printStackTrace();
	} finally {
	    if (stmt != null) {
		try {
		    stmt.close();
		} catch (SQLException ignore) {
		}
	    }
	}
    }

    // insert a state row stamped with the current date
    public static void insert(Connection conn, String state)
	    throws SQLException {
	PreparedStatement stmt = null;
	DbConnection dbConn = null;
	Dbms dbms = null;

	int n;

	try {
	    dbConn = new DbConnection();
	    dbConn.connect(conn);
	    dbms = dbConn.getDbms();

	    stmt = conn.prepareStatement(SQL_Insert);

	    n = 1;
	    stmt.setString(n++, state);
	    // The timestamp is taken from the JVM's clock at call time and bound through Dbms.setDate
	    // for the connected database.
	    dbms.setDate(stmt, n++, new Date());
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

    public static int changeState(Connection conn, String state)
	    throws SQLException {
	PreparedStatement stmt = null;
	int count = 0;
	int n;
	DbConnection dbConn = null;
	Dbms dbms = null;

	try {
	    dbConn = new DbConnection();
	    dbConn.connect(conn);
	    dbms = dbConn.getDbms();

	    stmt = conn.prepareStatement(SQL_ChangeState);
	    n = 1;
	    stmt.setString(n++, state);
	    dbms.setDate(stmt, n++, new Date());
	    // The result is the number of rows changed; 0 means no state row exists yet and nothing
	    // was recorded.
	    count = stmt.executeUpdate();
	} finally {
	    if (stmt != null) {
		try {
		    stmt.close();
		} catch (SQLException ignore) {
		}
	    }
	}
	return count;
    }

    public static StateInfo getStateInfo(Connection conn) throws SQLException {

	PreparedStatement stmt = null;
	ResultSet rs = null;
	int n;
	StateInfo si = null;
	try {
	    stmt = conn.prepareStatement(SQL_GetStateInfo);

	    rs = stmt.executeQuery();

	    // Only the first row is read; with no row, si stays null, which callers must check.
	    if (rs.next()) {
		n = 1;
		// getTimestamp returns a java.sql.Timestamp, a subclass of Date, so it fits StateInfo
		// directly.
		si = new StateInfo( rs.getString(n++), rs.getTimestamp(n++));
	    }
	} finally {
	    // close the result set
	    if (rs != null)
		try {
		    rs.close();
		} catch (SQLException ignore) {
		}

	    // close the prepared statement
	    if (stmt != null) {
		try {
		    stmt.close();
		} catch (SQLException ignore) {
		}
	    }
	}
	return si;
    }
    
    /**
     * Holder returned by getStateInfo, with public fields set once in the package-private
     * constructor.
     */
    public static class StateInfo {
	public String state = null;
	public Date lastChange = null;
	
	StateInfo(String s, Date d) {
	    state = s;
	    lastChange = d;
	}
	
	public String toString() {
	    return "state: " + state + " lastChange: " + lastChange.toString();
	}
	
    }
    
    

}
