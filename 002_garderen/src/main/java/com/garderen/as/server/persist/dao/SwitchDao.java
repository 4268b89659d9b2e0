package com.garderen.as.server.persist.dao;

import com.garderen.as.client.common.SwitchData;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.dbms.DbConnection;
import com.garderen.dbms.EnvironBase;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;

/**
 *	This object manages the vgnSwitch table in the database.
 */

public class SwitchDao
{
	
	private static final ContextLogger log = LoggingManager.getContextLogger( SwitchDao.class );

	/** This is the database table name for the Switch objects.*/
	public static final String TABLE_NAME 			= "vgnSwitch";
	/** This is the database table column name for the name of the switch.*/
	public static final String COL_NAME 			= "name";	
	/** This is the database table column state of the switch.*/
	public static final String COL_STATE 			= "state";
	/** This is the database table column default state of the switch.*/
	public static final String COL_DEFAULTSTATE		= "defaultState";	
	/** This is the database table column option class name of the switch.*/
	public static final String COL_OPTIONCLASS		= "optionClass";	
	/** This is the database table column last update time of the switch.*/
	public static final String COL_LASTUPDATE		= "lastUpdate";	
	/** This is the database table column last description of the switch.*/
	public static final String COL_DESCRIPTION		= "description";
	
	/**
	 * count(*) always yields exactly one row, so existence is decided by whether the count is
	 * zero, not by whether a row comes back.
	 */
	private static final String SQL_ExistsByName
		=	"select count(*) from vgnSwitch where name = ?";


	/**
	 * This methods creates the Dao Defined Objects in the database. 
	 * In particular, the following objects are created by this method:
	 * <UL>
	 * <LI>vgnSwitch table</LI>
	 * <LI>Unique constraint on switch name in vgnSwitch</LI>
	 * </UL>
	 * 
	 * @param env EnvironBase instance configured for the application
	 * @exception SQLException  Thrown on SQL error	
	 * @see com.garderen.dbms.EnvironBase
	 */	
	public static void install( EnvironBase env )
	throws SQLException
	{
		// The table is created before the unique constraint is added, because the alter statement
		// needs the table to exist. A rerun against an existing table fails with SQLException.
		if ( log.isDebugEnabled() )
			log.debug( "install" );
		PreparedStatement ps = null;
		try
		{
			// This connection belongs to the environment and is left open here.
			Connection conn = env.getConnection();
			// create table
			ps = conn.prepareStatement(
					"create table vgnSwitch (" 
					+ "name"		 	+ " " + env.getDbms().getStringType(32) 	+ " " + "not null"	+ ", "
					+ "state"			+ " " + env.getDbms().getStringType(80) 	+ " " + "not null"	+ ", "					
					+ "optionClass"		+ " " + env.getDbms().getStringType(255) 	+ " " + "not null"	+ ", "										
					+ "lastUpdate"		+ " " + env.getDbms().getDateType()   	 	+ " " + "not null"	+ ", "										
					+ "description"		+ " " + env.getDbms().getStringType(512)   	+ " " + env.getDbms().nullable()	+ ")"  										
					);
			// Only description may be null. A null name, state, optionClass or lastUpdate is
			// rejected by the database on insert. Names are limited to 32 characters.
			ps.executeUpdate();
			ps.close();
			// make switch names unique
			ps = conn.prepareStatement("alter table vgnSwitch add unique (name)");
			// With this constraint, a second insert with an existing name fails with SQLException
			// instead of adding a duplicate.
			ps.executeUpdate();

		}
			finally
		{
			if ( ps != null )
				try { ps.close(); } catch( Exception ignore ) { /* nothing to do */ }	
		}
	}
    
	/**
		* This methods removes the Dao Defined Objects in the database. 
		* In particular, the following objects are removed by this method:
		* <UL>
		* <LI>vgnSwitch table</LI>
		* </UL>
		* SQL errors are logged and otherwise ignored.
		* 
		* @param env EnvironBase instance configured for the application
		* @see com.garderen.dbms.EnvironBase
		*/	
	public static void uninstall( EnvironBase env )
	{
		if ( log.isDebugEnabled() )
			log.debug( "uninstall" );
		PreparedStatement ps = null;
		try
		{
			// Any SQLException, including one for a missing table, is only logged at debug level,
			// so uninstall never fails the caller.
			Connection conn = env.getConnection();
			// drop table
			ps = conn.prepareStatement( "drop table vgnSwitch" ); 
			ps.executeUpdate();
		}
		catch ( SQLException e )
		{
			log.debug( "uninstall exception", e );
		}
		finally
		{
			if ( ps != null )
				try { ps.close(); } catch( Exception ignore ) { /* nothing to do */ }	
		}
	}

	/**
	 * Check to see if object exists in the database
	 * 
	 * @param env		instance of EnvironBase
	 * @param name		unique object name
	 * @return		<code>true</code> if exists, <code>false</code> if DNE
	 */
	public static boolean bExistsByName( EnvironBase env, String name ) throws SQLException
	{
		// The environment's connection is used and is not closed, unlike the overload that opens
		// its own.
		Connection		conn 		= env.getConnection();		
		PreparedStatement	stmt		= null;
		ResultSet			rs 			= null;
		boolean				bExists		= true;
		try
		{    
			stmt	= conn.prepareStatement( SQL_ExistsByName );
			int n = 1;
			stmt.setString( n++, name );
			rs = stmt.executeQuery();
			// This branch is defensive, since a count query returns one row. When no exception
			// occurs, the initial true is always replaced.
			if ( !rs.next() )
				bExists = false;
			else 				
				bExists = (( rs.getInt( 1 ) == 0 ) ? false : true );
		}
		finally
		{
			// The result set is closed before its statement, and close errors are swallowed so
			// they never hide the query's outcome.
			if ( rs != null )
				try { rs.close(); } catch( SQLException ignore ) { /* nothing to do */ }	

			if ( stmt != null )
				try { stmt.close(); } catch( SQLException ignore ) { /* nothing to do */ }
		}		
		return bExists;
	}

	/**
	 * Check to see if object exists in the database
	 * 
	 * @param name		unique object name
	 * @return		<code>true</code> if exists, <code>false</code> if DNE
	 */
	public static boolean bExistsByName( String name ) throws SQLException
	{
		DbConnection		conn 		= null;		
		PreparedStatement	stmt		= null;
		ResultSet			rs 			= null;
		boolean				bExists		= true;
		try
		{    
			// This overload opens its own connection from DaoUtil and always releases it in the
			// finally block.
			conn = DaoUtil.getDbConnection();
			stmt	= conn.getConnection().prepareStatement( SQL_ExistsByName );
			int n = 1;
			stmt.setString( n++, name );
			rs = stmt.executeQuery();
			if ( !rs.next() )
				bExists = false;
			else 				
				bExists = (( rs.getInt( 1 ) == 0 ) ? false : true );
		}
		finally
		{
			if ( rs != null )
				try { rs.close(); } catch( SQLException ignore ) { /* nothing to do */ }	

			if ( stmt != null )
				try { stmt.close(); } catch( SQLException ignore ) { /* nothing to do */ }
				
			// The connection is released last, after the objects created from it.
			if ( conn != null )
				try { conn.closeConnection(); } catch( Exception ignore ) { /* nothing to do */ }						
		}		
		return bExists;
	}




	/*-----------------------------------------------------------*/
	/** INSERT methods */
	
	/** 
	 *	SQL to insert a switch row.
	 */
	private static String SQL_INSERT
		=	"insert into vgnSwitch ( "	+
            COL_NAME + "," + COL_STATE + "," + COL_OPTIONCLASS + "," + COL_LASTUPDATE + "," + COL_DESCRIPTION
				+ " ) values (?, ?, ?, ?, ?)";
	
	/** 
	 *	This method inserts a vgnSwitch object using a connection obtained from DaoUtil.
	* 
	*	@param	data		the SwitchData object	 
	*/
	public static void insert( SwitchData data )
	throws SQLException
	{
		DbConnection		conn 	= null;
		PreparedStatement	ps 		= null;		
		try
		{
			// The bind order below must match the column list in SQL_INSERT: name, state,
			// optionClass, lastUpdate, description.
			conn = DaoUtil.getDbConnection();
			ps = conn.getConnection().prepareStatement( SQL_INSERT );

			int n = 1;

			ps.setString( n++, data.getName() );
			ps.setString( n++, data.getState() );
			ps.setString( n++, data.getOptionClassName() );
				// The date goes through the DBMS helper so it matches the date type chosen by
				// getDateType in install.
				conn.getDbms().setDate( ps, n++, data.getLastUpdate() );
			ps.setString( n++, data.getDescription() );

			ps.executeUpdate();
		}
		finally
		{
			if ( ps != null )
				try { ps.close(); } catch( SQLException ignore ) { /* nothing to do */ }	
				
			if ( conn != null )
				try { conn.closeConnection(); } catch( Exception ignore ) { /* nothing to do */ }			
		}
	}


	/** 
	 *	This method inserts a vgnSwitch object using the connection of the passed in environment.
	 * 
	 * 	@param	env	an active EnvironBase instance
     *	@param	data		the SwitchData object
	 */
	public static void insert( EnvironBase env, SwitchData data )
	throws SQLException
	{
		Connection			conn = null;
		PreparedStatement	ps = null;

		try
		{
			// This insert runs on the environment's connection and leaves it open, so the caller
			// decides when that connection ends.
			conn = env.getConnection();
			ps = conn.prepareStatement( SQL_INSERT );

			int n = 1;
		   
			ps.setString( n++, data.getName() );
			ps.setString( n++, data.getState() );
			ps.setString( n++, data.getOptionClassName() );
				// This uses the environment's DBMS helper so the bound date matches the column
				// type created in install.
				env.getDbms().setDate( ps, n++, data.getLastUpdate() );
			ps.setString( n++, data.getDescription() );

			ps.executeUpdate();
		}
		finally
		{
			if ( ps != null )
				try { ps.close(); } catch( SQLException ignore ) { /* nothing to do */ }	
		}
	}    

	/*-----------------------------------------------------------*/						
	/** UPDATE methods */

	/** 
	 *	SQL to update the state and last update time of a switch.
	 */
	private static String SQL_UPDATE_STATE
		=	"update vgnSwitch set "
		+	COL_STATE + "=?, " 
		+   COL_LASTUPDATE + "=? where " 
		+	COL_NAME + "=?";

	/** 
	 *	This method updates the state of a switch using a connection obtained from DaoUtil,
	*	setting its last update time to now.
	* 
	* 	@param	switchName	        the name of the switch
	*	@param	state		        state of the switch	 
	*/
	public static void updateState( String switchName, String state )
	throws SQLException
	{
		DbConnection		conn = null;
		PreparedStatement	ps = null;
		try
		{
			// An unknown switchName matches no rows and is not reported, because the update count
			// is ignored.
			conn = DaoUtil.getDbConnection();
			ps = conn.getConnection().prepareStatement( SQL_UPDATE_STATE );

			int n = 1;

			ps.setString( n++, state );
            // lastUpdate is stamped with this server's clock at call time, not with a value from
            // the caller.
            conn.getDbms().setDate( ps, n++, new Date() );
			ps.setString( n++, switchName );

			ps.executeUpdate();
		}
		finally
		{
			if ( ps != null )
				try { ps.close(); } catch( SQLException ignore ) { /* nothing to do */ }	
				
			if ( conn != null )
				try { conn.closeConnection(); } catch( Exception ignore ) { /* nothing to do */ }						
		}
	}

	/** 
	 *	SQL to update the description of a switch.
	 */
	private static String SQL_UPDATE_DESC
		=	"update vgnSwitch set "
		+	COL_DESCRIPTION + "=? where " 
		+	COL_NAME + "=?";


	/** 
	 *	This method updates the description of a switch using a connection obtained from DaoUtil.
	* 
	* 	@param	switchName			the name of the switch
	*	@param	description	description of the switch	 
	*/
	public static void updateDescription( String switchName, String description )
	throws SQLException
	{
		DbConnection		conn = null;
		PreparedStatement	ps = null;
		try
		{
			// Only the description changes; lastUpdate is left as it was. Since the column is
			// nullable, a null description clears it.
			conn = DaoUtil.getDbConnection();
			ps = conn.getConnection().prepareStatement( SQL_UPDATE_DESC );

			int n = 1;
			ps.setString( n++, description );
			ps.setString( n++, switchName );
			ps.executeUpdate();
		}
		finally
		{
			if ( ps != null )
				try { ps.close(); } catch( SQLException ignore ) { /* nothing to do */ }	
				
			if ( conn != null )
				try { conn.closeConnection(); } catch( Exception ignore ) { /* nothing to do */ }						
		}
	}

	/*-----------------------------------------------------------*/						
	/** DELETE methods */
	
	/** SQL to delete a switch.
	 */
	private static String SQL_DELETE
		=	"delete from vgnSwitch where " + COL_NAME + "=?";
		
	/** 
	 *	This method deletes a vgnSwitch object using a connection obtained from DaoUtil.
	* 
	*	@param	switchName		the name of the switch
	 */
	public static void delete( String switchName )
	throws SQLException
	{
		DbConnection		conn 	= null;
		PreparedStatement	ps		= null;
		try
		{
			// Deleting a name that does not exist changes nothing and raises no error.
			conn = DaoUtil.getDbConnection();
			ps	 = conn.getConnection().prepareStatement( SQL_DELETE );
			int n = 1;

			ps.setString( n++, switchName );

			ps.executeUpdate();					
		}
		finally
		{
			if ( ps != null )
				try { ps.close(); } catch( SQLException ignore ) { /* nothing to do */ }	
				
			if ( conn != null )
				try { conn.closeConnection(); } catch( Exception ignore ) { /* nothing to do */ }		
		}
	}


	/*-----------------------------------------------------------*/						
	/** SELECT methods */
	
	/** 
		* SQL to select just one record
		*/
	private static String SQL_FIND_ONE
		= 	"select " +  
				COL_NAME + ", " +
				COL_STATE + ", " +
				COL_OPTIONCLASS + ", " +
				COL_LASTUPDATE + ", " +
				COL_DESCRIPTION +
				" from " + TABLE_NAME + 
				" where " + COL_NAME + "= ?";

	/** 
		* Retrieves one SwitchData object from the database.
		*
		*	@param	switchName		the name of the switch.
		*	@return	SwitchData	an SwitchData object, or null if not found
		*/
	
	public static SwitchData findOne( String switchName )
		throws SQLException,
			ValidationException
	{
		SwitchData	data = null;

		DbConnection		conn = null;
		PreparedStatement	ps	= null;
		ResultSet			rs	= null;

		try
		{
			// Names are unique, so at most one row can match. When none matches, null is returned
			// rather than an exception.
			conn = DaoUtil.getDbConnection();
			ps	 = conn.getConnection().prepareStatement( SQL_FIND_ONE );
			int n = 1;
			ps.setString( n++, switchName );
			rs = ps.executeQuery();

			if ( rs.next() )
			{
				// n is reset because it was used above for parameter binding and now indexes
				// result columns.
				n = 1;
				data = new SwitchData();
		              
				// The read order must match the select list in SQL_FIND_ONE.
				data.setName( rs.getString( n++ ) );
				data.setState( rs.getString( n++ ) );
				data.setOptionClassName( rs.getString( n++ ) );
				data.setLastUpdate( rs.getTimestamp( n++ ) );
				data.setDescription( rs.getString( n++ ) );                
                
				}
		}
		finally
		{
			if ( rs != null ) 
				try { rs.close(); } catch( SQLException ignore ) { /* nothing to do */ }	

			if ( ps != null )
				try { ps.close(); } catch ( SQLException ignore ) { /* nothing to do */ }	
				
			if ( conn != null )
				try { conn.closeConnection(); } catch( Exception ignore ) { /* nothing to do */ }				
		}
		return data;		
	}


	/** SQL for retrieving an array of SwitchData objects.
	 */
	private static String SQL_FIND_ALL
		=	"select "					+
			COL_NAME + "," 				+               
			COL_STATE + ","				+ 
			COL_OPTIONCLASS + ","		+ 
			COL_LASTUPDATE + ","		+                
			COL_DESCRIPTION
				+ " from " + TABLE_NAME;

	
	public static SwitchData[] findAll()
		throws SQLException,
			ValidationException
	{
		ArrayList			result 	= new ArrayList();

		DbConnection		conn 	= null;
		PreparedStatement	ps 		= null;
		ResultSet			rs		= null;

		try
		{
			conn = DaoUtil.getDbConnection();
			ps	 = conn.getConnection().prepareStatement( SQL_FIND_ALL );
			rs = ps.executeQuery();

			// The query has no order by clause, so the rows come back in whatever order the
			// database returns them.
			while( rs.next() )
			{
				int n = 1;

				SwitchData data = new SwitchData();

              	// Column indexes follow the select list in SQL_FIND_ALL.
              	data.setName( rs.getString( n++ ) );
				data.setState( rs.getString( n++ ) );
				data.setOptionClassName( rs.getString( n++ ) );
				data.setLastUpdate( rs.getTimestamp( n++ ) );
				data.setDescription( rs.getString( n++ ) );                
 
				result.add( data );
			}
		}
		finally
		{
			if ( rs != null )
				try { rs.close(); } catch( SQLException ignore ) { /* nothing to do */ }	
				
			if ( ps != null )
				try { ps.close(); } catch( SQLException ignore ) { /* nothing to do */ }

			if ( conn != null )
				try { conn.closeConnection(); } catch( Exception ignore ) { /* nothing to do */ }
		}

		// An empty table gives a zero-length array, never null.
		return (SwitchData[]) result.toArray( new SwitchData[ result.size() ] );
	}

}
