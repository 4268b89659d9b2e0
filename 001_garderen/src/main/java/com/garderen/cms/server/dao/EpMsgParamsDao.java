/*
 * Stores per-endpoint name/value parameters and reads them back, with a monitor-resume timestamp
 * as the one named parameter handled here. setMonitorResume first clears the endpoint's entry and
 * then inserts a fresh row whose value is the date in epoch milliseconds. findByMonitorResume
 * returns that entry for every endpoint at once. Each method takes its connection from the
 * environment and closes only the statements and result sets it opens.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class EpMsgParamsDao extends EpMsgParamsBase
{

	/**
	 * Parameter name shared by the setter, the clear and the finder. Changing it orphans any rows
	 * already stored under the old name.
	 */
	public static final String MONITOR_RESUME_PARAMETER_NAME = "monitorResume";

	/**
	 * Deletes every row with the given endpoint and name. The table name is written literally
	 * here, while findByMonitorResume builds it through getTableName.
	 */
	static final String SQL_DeleteByKey =
		"delete from vgnEpMsgParams where epId = ? " +
		" and name = ?";


    //////////////////////////////////////////////////////////////////////
    // CUSTOM METHODS
    //////////////////////////////////////////////////////////////////////
	public static void remove(EnvironBase argEnv, ObjectId epId, String name) throws SQLException
	{
	    // The connection belongs to the environment and stays open. Only the statement is closed
	    // below.
	    Connection conn = argEnv.getConnection();
	    PreparedStatement stmt = null;
	    try
	    {
	        stmt = conn.prepareStatement( SQL_DeleteByKey );
	        int n = 1;
	        // Binding order must follow the placeholders: the endpoint id first, then the name.
	        ServerObjectId.setParameter( stmt, n++, epId );
	        stmt.setString( n++, name );

	        stmt.executeUpdate();
	    }
	    finally
	    {
	        if ( stmt != null )
	        {
	            // A failure while closing is swallowed, so it cannot replace an exception thrown
	            // by executeUpdate.
	            try { stmt.close(); }
	            catch ( SQLException ignore ) { /* ignored */ }
	        }
	    }

	}

	/**
	 * Stores the monitor-resume date of the endpoint as a name/value pair,
	 * replacing any earlier one.
	 */
	public static void setMonitorResume(EnvironBase argEnv, ObjectId epId, Date date) throws SQLException
	{
		// The clear runs before the row is built. If date is null, the clear has already happened
		// when getTime throws NullPointerException, and nothing is inserted.
		clearMonitorResume(argEnv, epId);
		EpMsgParamsRow row = new EpMsgParamsRow();
		row.setEpId(epId);
		row.setName(MONITOR_RESUME_PARAMETER_NAME);
		// The value is the epoch-millisecond count as a decimal string. For example, a date 1000
		// ms after the epoch is stored as "1000".
		row.setVal(Long.toString(date.getTime()));
		insert(argEnv, row);
	}
	
	public static void clearMonitorResume(EnvironBase argEnv, ObjectId epId) throws SQLException
	{
		removeParameter(argEnv, epId, MONITOR_RESUME_PARAMETER_NAME);
	}
	
    /**
     * Finds all monitor-resume entries of all endpoints.
     */
	public static EpMsgParamsRow[] findByMonitorResume(EnvironBase argEnv) throws SQLException
	{
        // Filters on name only, so the matching rows of all endpoints are returned.
        String SQL = "select epId, name, val from " +
        	         getTableName(argEnv) +
        	         " where " + "name" + "=?";
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try
        {
            Connection conn =  argEnv.getConnection();
            stmt = conn.prepareStatement( SQL );
            int n = 1;
            stmt.setString(n++, MONITOR_RESUME_PARAMETER_NAME);
            rs = stmt.executeQuery();
            List result = new ArrayList();
            while ( rs.next() ) 
            {
                EpMsgParamsRow row = new EpMsgParamsRow();
                n = 1;
                row.setEpId(ServerObjectId.fromResultSet( rs, n++ ));
                row.setName(argEnv.getDbms().getString( rs, n++ ));
                row.setVal(argEnv.getDbms().getString( rs, n++ ));
                // Resets the modification flags set by the setters above, so a freshly loaded row
                // reports modified() as false.
                row.clean();
                result.add(row);
            }
            EpMsgParamsRow[] array = new EpMsgParamsRow[ result.size() ];
            return (EpMsgParamsRow[])result.toArray(array);
        }
        finally
        {
            // If prepareStatement or executeQuery threw, rs (and possibly stmt) is still null. The
            // resulting NullPointerException is caught by catch Exception and ignored.
            try { rs.close(); } catch ( Exception ignore ) { /* ignored */ }
            try { stmt.close(); } catch ( Exception ignore ) { /* ignored */ }
        }
        	        
	}
}
