package com.garderen.rms.common.util.db.schematool;

import com.garderen.dbms.Db2Dbms;
import com.garderen.dbms.Dbms;
import com.garderen.dbms.DbmsMap;
import com.garderen.dbms.MssqlDbms;
import com.garderen.dbms.OracleDbms;
import com.garderen.dbms.SybaseDbms;
import com.garderen.util.VgnException;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * This class encapsulates the retrieval of proper database-specific
 * DBTool objects for the database that we're talking to.
 */
public class DBToolsFactory {

    /**
     * Returns the proper DBTools class for the type of database
     *  that we are connected to.
     * 
     * @param conn - the JDBC connection to the database
     * @return an object implementing the DBTools interface that can
     *         be used with the connected database.
     * @throws com.garderen.util.VgnException if the database type of conn cannot be
     *         determined.
     */
	public static DBTools getDBTools(Connection conn) throws VgnException {

        // Driver lookup failures arrive as SQLException and are wrapped, so callers only ever
        // handle VgnException.
        Dbms dbms = null;
        try {
            dbms = DbmsMap.lookupDriver(conn);
        } catch (SQLException sqle) {
            throw new VgnException(sqle);
        }
        DBTools dbTools = null;

        // One of four shared DBTools instances is chosen by the Dbms subclass found for this
        // connection.
        if (dbms instanceof MssqlDbms) {
            dbTools = getDBToolsMSSQL();
        } else if (dbms instanceof OracleDbms) {
            dbTools = getDBToolsOracle();
        } else if (dbms instanceof Db2Dbms) {
            dbTools = getDBToolsDB2();
        } else if (dbms instanceof SybaseDbms) {
            dbTools = getDBToolsSybase();
        } else {
            throw new VgnException(new SQLException("Database type could not be determined: " + dbms));
        }
        // The returned instance is shared by every caller for that database family, so this
        // assignment sets the Dbms seen by all of them to the one found for this connection.
        dbTools.m_dbms = dbms;

		return dbTools;
	}

    /**
     * Lazily builds the single MSSQL instance. It is synchronized so concurrent first calls create
     * only one. The other three getters follow the same pattern.
     */
    private static synchronized DBTools getDBToolsMSSQL() {
        if (m_DBToolsMSSQL == null) {
            m_DBToolsMSSQL = new DBToolsMSSQL();
        }
        return m_DBToolsMSSQL;
    }

    private static synchronized DBTools getDBToolsSybase() {
        if (m_DBToolsSybase == null) {
            m_DBToolsSybase = new DBToolsSybase();
        }
        return m_DBToolsSybase;
    }

    private static synchronized DBTools getDBToolsOracle() {
        if (m_DBToolsOracle == null) {
            m_DBToolsOracle = new DBToolsOracle();
        }
        return m_DBToolsOracle;
    }

    private static synchronized DBTools getDBToolsDB2() {
        if (m_DBToolsDB2 == null) {
            m_DBToolsDB2 = new DBToolsDB2();
        }
        return m_DBToolsDB2;
    }

    private static DBToolsMSSQL m_DBToolsMSSQL = null;
    private static DBToolsOracle m_DBToolsOracle = null;
    private static DBToolsDB2 m_DBToolsDB2 = null;
    private static DBToolsSybase m_DBToolsSybase = null;
}
