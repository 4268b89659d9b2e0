package com.garderen.rms.common.util.db.schematool;

import com.garderen.dbms.Db2Dbms;
import com.garderen.dbms.Dbms;
import com.garderen.dbms.DbmsMap;
import com.garderen.dbms.MssqlDbms;
import com.garderen.dbms.OracleDbms;
import com.garderen.dbms.PostgreSQLDbms;
import com.garderen.dbms.SybaseDbms;
import com.garderen.util.VgnException;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * This class handles the steps needed to get a connection to the database
 * and identify the type of database to use when making SQL calls.
 *
 */
public class DBToolsFactory
{
    //-----------------------------------------------------------------------
    // public methods
    //-----------------------------------------------------------------------

    /**
     * This method takes as input a Connection to the database.
     * From that connection it looks up the database type and
     * returns a DBTools object for the proper type.
     * 
     * @param conn A Connection to the database to use.
     * @return A DBTools object for the proper database.
     * @throws VgnException
     */
    public static DBTools getDBTools(Connection conn)
    throws VgnException
    {
        Dbms dbms = null;
        
        try	
        {
			// The Dbms type is taken from the connection's driver. SQLException is wrapped so
			// callers only deal with VgnException.
			dbms = DbmsMap.lookupDriver(conn);
		}
        catch ( SQLException sqle )
        {
            throw(new VgnException(sqle));
        }
		
        DBTools dbTools = null;
        
    	// Each branch returns a single shared instance per database type, not a new object.
    	if ( dbms instanceof MssqlDbms)
        {
            dbTools = getDBToolsMSSQL();
        }
    	else if (dbms instanceof OracleDbms)
    	{
    		dbTools = getDBToolsOracle();
    	}
    	else if (dbms instanceof Db2Dbms)
    	{
    		dbTools = getDBToolsDB2();
    	}
		else if (dbms instanceof PostgreSQLDbms)
		{
			dbTools = getDBToolsPostgreSQL(); 
		}
		else if (dbms instanceof SybaseDbms)
		{
			dbTools = getDBToolsSybase();
		}
		else
		{
			throw(new VgnException(new SQLException("Database type could not be determined: " + dbms)));
		}

		// The instance is shared per type, so this replaces m_dbms for every holder of that
		// instance with the most recent lookup.
		dbTools.m_dbms = dbms;
		return( dbTools );
    }

    //-----------------------------------------------------------------------
    // private methods
    //-----------------------------------------------------------------------

    /**
     * This method returns a DBToolsMSSQL object.
     * 
     * @return A DBToolsMSSQL object.
     */
    private synchronized static DBTools getDBToolsMSSQL()
    {
        // synchronized makes sure that at most one DBToolsMSSQL is ever built, even when callers
        // arrive together.
        if( m_DBToolsMSSQL == null ) {
            m_DBToolsMSSQL = new DBToolsMSSQL();
        }
        return( m_DBToolsMSSQL );
    }

    /**
     * This method returns a DBToolsSybase object.
     * 
     * @return A DBToolsSybase object.
     */
    private synchronized static DBTools getDBToolsSybase()
    {
        // This uses the same lazy single-instance rule as the MSSQL accessor.
        if( m_DBToolsSybase == null ) {
            m_DBToolsSybase = new DBToolsSybase();
        }
        return( m_DBToolsSybase );
    }

    /**
     * This method returns a DBToolsOracle object.
     * 
     * @return A DBToolsOracle object.
     */
    private synchronized static DBTools getDBToolsOracle()
    {
        // This uses the same lazy single-instance rule as the MSSQL accessor.
        if( m_DBToolsOracle == null ) {
            m_DBToolsOracle = new DBToolsOracle();
        }
        return( m_DBToolsOracle );
    }

    /**
     * This method returns a DBToolsDB2 object.
     * 
     * @return A DBToolsDB2 object.
     */
    private synchronized static DBTools getDBToolsDB2()
    {
        // This uses the same lazy single-instance rule as the MSSQL accessor.
        if( m_DBToolsDB2 == null ) {
            m_DBToolsDB2 = new DBToolsDB2();
        }
        return( m_DBToolsDB2 );
    }

    /**
     * This method returns a DBToolsPostgreSQL object.
     * 
     * @return A DBToolsPostgreSQL object.
     */
    private synchronized static DBTools getDBToolsPostgreSQL()
    {
        // This uses the same lazy single-instance rule as the MSSQL accessor.
        if( m_DBToolsPostgreSQL == null ) {
            m_DBToolsPostgreSQL = new DBToolsPostgreSQL();
        }
        return( m_DBToolsPostgreSQL );
    }

    // Member Variables //////////////////////////////////////////////////
    private static DBToolsMSSQL m_DBToolsMSSQL = null;
    /**
     * Each field stays null until the first connection of that database type is looked up.
     */
    private static DBToolsOracle m_DBToolsOracle = null;
    private static DBToolsDB2 m_DBToolsDB2 = null;
    private static DBToolsPostgreSQL m_DBToolsPostgreSQL = null;
    private static DBToolsSybase m_DBToolsSybase = null;
}
