/*
 * Reads and writes rows of the vgnEndpointCommand table through static JDBC methods, each taking
 * an EnvironBase that supplies both the connection and the DBMS helper used for dates, strings and
 * BLOBs. In insert, updateInData and updateOutData, a blob the helper reports as special bypasses
 * the bound parameter and goes through updateBlobColumn, keyed by the command id's string form.
 * transitionState acts as a compare-and-set on the state column, finalizeCmd closes a command with
 * an end date, and the find methods map rows into EndpointCmdInfo. The connection belongs to the
 * environment and is never closed here; each method closes only the statement and result set it
 * opened.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.EndpointCmdInfo;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Date;

public class EndpointCommandDao extends EndpointCommandBase
{


    /**
     * Column order here fixes the parameter positions 1 to 9 bound in insert; inData stays last
     * because it is the one parameter whose binding varies.
     */
    private static final String SQL_Insert =
        "insert into vgnEndpointCommand (processor, name, seqPos, seqTotal, cmdId, epId, state, createDate, inData)" +
        " values ( ?, ?, ?, ?, ?, ?, ?, ?, ? )";
	/**
	 * Inserts one command row. When the blob is special, the row is first inserted with a null
	 * inData and the bytes are then written by a separate update matching on cmdId, so that step
	 * relies on cmdId finding the row just inserted. If the second step throws, the row from the
	 * first step remains with null inData, since nothing in this method undoes it.
	 */
	public static void insert( EnvironBase env, 
		String processor, String name, int seqPos, int seqTotal, ObjectId cmdId, 
		ObjectId epId, String state, Date createDate, byte[] inData )
		throws SQLException
	{
		// This is decided before the insert, because it controls what the ninth parameter is
		// bound to in the statement.
		boolean special_InData = env.getDbms().isBlobSpecial(inData);
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		try
		{
			stmt = conn.prepareStatement( SQL_Insert );
            // n counts JDBC parameter positions from 1 and each setter takes the next one, so a
            // column added to SQL_Insert needs a setter at the same place in this sequence.
            int n = 1;
			stmt.setString( n++, processor );
			stmt.setString( n++, name );
			stmt.setInt( n++, seqPos );
			stmt.setInt( n++, seqTotal );
			ServerObjectId.setParameter( stmt, n++, cmdId );
			ServerObjectId.setParameter( stmt, n++, epId );
			stmt.setString( n++, state );
			// Dates are bound through the DBMS helper, as endDate is in finalizeCmd, so both
			// columns are written the same way.
			env.getDbms().setDate( stmt, n++, createDate );
			if ( !special_InData )
			{
				stmt.setObject( n++, inData );
			}
			else
			{
				// Binding null keeps the parameter count at nine; the real bytes arrive in the
				// second step below.
				stmt.setNull( n++, Types.BLOB );
			}
			stmt.executeUpdate();
		}
		finally
		{
			// Close failures are swallowed so they cannot replace an exception thrown by
			// executeUpdate; the connection itself stays open.
			if ( stmt != null )
				{ try { stmt.close(); } catch ( SQLException ignore ) {} }
		}
		
		// special BLOBs are written in a second step
		if ( special_InData )
		{
			Object[] params = new Object[1];
			// This where clause gets the id as a string, whereas the first step binds cmdId
			// through ServerObjectId.setParameter.
			params[0] = cmdId.toString();
			env.getDbms().updateBlobColumn( conn, "vgnEndpointCommand",
				"inData", "where cmdId = ?", params, inData );
		}
	}


    private static final String SQL_UpdateInData =
        "update vgnEndpointCommand set inData = ? " +
        " where cmdId = ? ";
	/**
	 * Replaces inData for one command. Exactly one of the two paths runs, and stmt stays null on
	 * the special path, which is why the finally block checks it before closing.
	 */
	public static void updateInData( EnvironBase env, ObjectId cmdId, byte[] inData )
		throws SQLException
	{
		boolean special = env.getDbms().isBlobSpecial( inData );

      Connection conn = env.getConnection();
      PreparedStatement stmt = null;
      try
      {
			if ( !special )
			{
				stmt = conn.prepareStatement( SQL_UpdateInData );
				int n = 1;
				stmt.setObject( n++, inData );
				ServerObjectId.setParameter( stmt, n++, cmdId );
				stmt.executeUpdate();
			}
			else
			{
				Object[] params = new Object[1];
				params[0] = cmdId.toString();
				env.getDbms().updateBlobColumn( conn, "vgnEndpointCommand",
					"inData", "where cmdId = ?", params, inData );
			}

      }
      finally
      {
			if ( stmt != null )
				{ try { stmt.close(); } catch ( SQLException ignore ) {} }
		}
	}
    
    
    private static final String SQL_UpdateOutData =
        "update vgnEndpointCommand set outData = ? " +
        " where cmdId = ? ";
	/**
	 * Mirrors updateInData for the outData column. The update count is not checked, so an unknown
	 * cmdId changes nothing and raises no error.
	 */
	public static void updateOutData( EnvironBase env, ObjectId cmdId, byte[] outData )
		throws SQLException
	{
		boolean special = env.getDbms().isBlobSpecial( outData );

      Connection conn = env.getConnection();
      PreparedStatement stmt = null;
      try
      {
			if ( !special )
			{
				stmt = conn.prepareStatement( SQL_UpdateOutData );
				int n = 1;
				stmt.setObject( n++, outData );
				ServerObjectId.setParameter( stmt, n++, cmdId );
				stmt.executeUpdate();
			}
			else
			{
				Object[] params = new Object[1];
				params[0] = cmdId.toString();
				env.getDbms().updateBlobColumn( conn, "vgnEndpointCommand",
					"outData", "where cmdId = ?", params, outData );
			}

      }
      finally
      {
			if ( stmt != null )
				{ try { stmt.close(); } catch ( SQLException ignore ) {} }
		}
	}

    
    static final String SQL_GetOutDataByCmdId =
        " select outData from vgnEndpointCommand" +
        " where cmdId = ?";
    /**
     * Returns outData of the command, or null when no row has that cmdId; if several rows match,
     * only the first is read.
     */
    public static byte[] getOutData(
        EnvironBase env,
        ObjectId cmdId ) throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        byte[] result = null;
        try
        {
            stmt = conn.prepareStatement( SQL_GetOutDataByCmdId );
            int n = 1;
            ServerObjectId.setParameter( stmt, n++, cmdId );
            rs = stmt.executeQuery();
            if ( rs.next() )
                result = env.getDbms().getBlobParameter(rs, 1);
        }
        finally
        {
            if ( rs != null )
                { try { rs.close(); } catch ( SQLException ignore ) {} }
            if ( stmt != null )
                { try { stmt.close(); } catch ( SQLException ignore ) {} }
        }
        return result;
    }


    static final String SQL_TransitionState =
        " update vgnEndpointCommand" +
        " set state = ? " +
        " where cmdId = ? " +
        " and state = ?";
    /**
     * Moves a command from curState to newState only if it still holds curState, with the check
     * and the write done in one statement. Returns true only when exactly one row changed: an
     * unknown cmdId, or a row holding "B" when curState is "A", updates nothing and gives false.
     */
    public static boolean transitionState(
        EnvironBase env,
        ObjectId cmdId,
        String curState,
        String newState ) throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        int result = 0;
        try
        {
            stmt = conn.prepareStatement( SQL_TransitionState );
            int n = 1;
            // Parameter order follows the SQL: newState for the set clause first, then cmdId and
            // curState for the where clause.
            stmt.setString( n++, newState );
            ServerObjectId.setParameter( stmt, n++, cmdId );
            stmt.setString( n++, curState );
            result = stmt.executeUpdate();
        }
        finally
        {
            if ( stmt != null )
                { try { stmt.close(); } catch ( SQLException ignore ) {} }
        }
        return result == 1 ? true : false;
    }


    private static final String SQL_FinalizeCmd =
        "update vgnEndpointCommand" +
        " set state = ?, endDate = ?" +
        " where cmdId = ?";
    /**
     * Sets the final state and stamps endDate with the current time whatever the present state is;
     * returns true only when exactly one row matched cmdId.
     */
    public static boolean finalizeCmd(
        EnvironBase env,
        ObjectId cmdId,
        String finalState ) throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        int result = 0;
        try
        {
            stmt = conn.prepareStatement( SQL_FinalizeCmd );
            int n = 1;
            stmt.setString( n++, finalState );
            env.getDbms().setDate( stmt, n++, new Date());
            ServerObjectId.setParameter( stmt, n++, cmdId );
            result = stmt.executeUpdate();
        }
        finally
        {
            if ( stmt != null )
                { try { stmt.close(); } catch ( SQLException ignore ) {} }
        }
        return result == 1 ? true : false;
    }


    /**
     * inData is not in this select list, so the mapped results carry outData only.
     */
    static final String SQL_FindCmdsByEpId =
        "select processor, name, seqPos, seqTotal, cmdId, epId, state, createDate, endDate, outData" +
        " from vgnEndpointCommand" +
        " where epId = ?" +
        " order by seqPos desc"; // Descending sequence position
    /**
     * Returns every command of an endpoint, highest seqPos first, for example positions 3, 2, 1.
     * An endpoint with no commands yields an empty list, not null; the list is raw and holds
     * EndpointCmdInfo objects.
     */
    public static ArrayList findCmdsByEpId(
        EnvironBase env,
        ObjectId epId ) throws SQLException
    {
        PreparedStatement stmt = null;
        ResultSet rs = null;
        ArrayList result = null;
        Connection conn = env.getConnection();
        try
        {
            stmt = conn.prepareStatement( SQL_FindCmdsByEpId );
            int n = 1;
            ServerObjectId.setParameter( stmt, n++, epId );
            rs = stmt.executeQuery();
			result = new ArrayList();
            while ( rs.next() )
            {
                // n restarts at 1 for each row, and the reads must follow the select list, so a
                // change to SQL_FindCmdsByEpId needs the same change here.
                n = 1;
                EndpointCmdInfo eci = new EndpointCmdInfo(
					env.getDbms().getString(rs, n++),        //processor 1
					env.getDbms().getString(rs, n++),        //name , 2
					rs.getInt( n++ ),                        //seqPos , 3
					rs.getInt( n++ ),                        //seqTotal , 4
					ServerObjectId.fromResultSet( rs, n++ ), //cmdId , 5
					ServerObjectId.fromResultSet( rs, n++ ), //epId , 6
					env.getDbms().getString(rs, n++),        //state , 7
					env.getDbms().getDate(rs, n++),          //createDate , 8
					env.getDbms().getDate(rs, n++),          //endDate , 9
					env.getDbms().getBlobParameter( rs, n++));     //outData 10
                result.add( eci );
            }
        }
        finally
        {
            if ( rs != null )
                { try { rs.close(); } catch ( SQLException ignore ) {} }
            if ( stmt != null )
                { try { stmt.close(); } catch ( SQLException ignore ) {} }
        }
        return result;
    }


    static final String SQL_FindCmdByCmdId =
        "select processor, name, seqPos, seqTotal, cmdId, epId, state, createDate, endDate, outData" +
        " from vgnEndpointCommand" +
        " where cmdId = ? ";
    /**
     * Returns the command for cmdId, or null when none matches; only the first row is mapped.
     */
    public static EndpointCmdInfo findCmdByCmdId(
        EnvironBase env,
        ObjectId cmdId ) throws SQLException
    {
        PreparedStatement stmt = null;
        ResultSet rs = null;
        EndpointCmdInfo result = null;
        Connection conn = env.getConnection();
        try
        {
            stmt = conn.prepareStatement( SQL_FindCmdByCmdId );
            int n = 1;
            ServerObjectId.setParameter( stmt, n++, cmdId );
            rs = stmt.executeQuery();
            if ( rs.next() )
            {
                n = 1;
                result = new EndpointCmdInfo(
					env.getDbms().getString(rs, n++),       //processor , 1
					env.getDbms().getString(rs, n++),       //name , 2
					rs.getInt( n++ ),                   //seqPos , 3
					rs.getInt( n++ ),                   //seqTotal , 4
					ServerObjectId.fromResultSet( rs, n++ ),//cmdId , 5
					ServerObjectId.fromResultSet( rs, n++ ),//epId , 6
					env.getDbms().getString(rs, n++),       //state , 7
					env.getDbms().getDate(rs, n++),         //createDate , 8
					env.getDbms().getDate(rs, n++),         //endDate , 9
					env.getDbms().getBlobParameter(rs, n++));     //outData 10
            }
        }
        finally
        {
            if ( rs != null )
                { try { rs.close(); } catch ( SQLException ignore ) {} }
            if ( stmt != null )
                { try { stmt.close(); } catch ( SQLException ignore ) {} }
        }
        return result;
    }


    static final String SQL_UpdateDropPendingByEpId =
        " update vgnEndpointCommand" +
        " set dropPending = ? " +
        " where epId = ? ";
        
    /**
     * Marks every command of the endpoint with dropCode and returns the number of rows changed,
     * which is 0 when the endpoint has none.
     */
    public static int updateDropPendingByEpId(
        EnvironBase env,
        ObjectId epId,
        String dropCode ) throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        int result =0;
        try
        {
            stmt = conn.prepareStatement( SQL_UpdateDropPendingByEpId );
            int n = 1;
            stmt.setString( n++, dropCode );
            ServerObjectId.setParameter( stmt, n++, epId );
            result = stmt.executeUpdate();
        }
        finally
        {
            if ( stmt != null )
                { try { stmt.close(); } catch ( SQLException ignore ) {} }
        }
        return result;
    }

    static final String SQL_DROPPENDING =
        " select 1  from vgnEndpointCommand" +
        " where epId = ? and dropPending = ? ";
    /**
     * Reports whether any command of the endpoint carries dropCode. The query selects the constant
     * 1 for each matching row, so the result is true when at least one exists and false when none
     * does. The parameter order here is epId then dropCode, the reverse of the update above.
     */
    public static boolean bDropPending (
        EnvironBase env,
        ObjectId epId,
        String dropCode ) throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        boolean result = false;
        try
        {
            stmt = conn.prepareStatement( SQL_DROPPENDING );
            int n = 1;
            ServerObjectId.setParameter( stmt, n++, epId );
            stmt.setString( n++, dropCode );
            rs = stmt.executeQuery();
            if( rs.next() )
				result = (rs.getInt( 1 )==1) ? true : false;
        }
        finally
        {
            if ( rs != null )
                { try { rs.close(); } catch ( SQLException ignore ) {} }
            if ( stmt != null )
                { try { stmt.close(); } catch ( SQLException ignore ) {} }
        }
        return result;
    }
}
