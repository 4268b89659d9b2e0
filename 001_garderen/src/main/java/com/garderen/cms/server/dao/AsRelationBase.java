/*
 * Maps rows of the vgnAsRelation table to AsRelationRow objects through static JDBC calls, each
 * taking its connection from the given EnvironBase. install builds the table with column types
 * supplied by the environment's DBMS helper, and uninstall drops it. insert writes all ten
 * columns, while updateByPrimaryKey writes only the columns whose modified flags are set on the
 * row. The find and extract methods fill a row from a result set and then call clean, so a freshly
 * read row reports no changes. No method here commits or closes the connection; statements and
 * result sets opened here are closed in finally blocks.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class AsRelationBase
{
	/**
	 * Every SQL string below and in subclasses such as AsRelationDao is built from these names, so
	 * renaming one changes every generated statement.
	 */
	public static final String TABLE_NAME = "vgnAsRelation";
	public static final String COL_ID = "id";
	public static final String COL_PARENTOBJECTTYPEID = "parentObjectTypeId";
	public static final String COL_PARENTRELATIONID = "parentRelationId";
	public static final String COL_NAME = "name";
	public static final String COL_DISPLAYNAME = "displayName";
	public static final String COL_DBSCHEMA = "dbSchema";
	public static final String COL_MINIMUM = "minimum";
	public static final String COL_MAXIMUM = "maximum";
	public static final String COL_BEANPROPERTYNAME = "beanPropertyName";
	public static final String COL_SUPPRESSBEANPROPERTY = "suppressBeanProperty";
	
	/**
	 * Creates the table, adds a unique constraint on id, and then runs the DBMS-specific volatile
	 * statement if the helper returns one. The constraint and the volatile statement both need the
	 * table to exist, so the order matters. Any SQLException propagates, and statements that
	 * already ran are not undone here.
	 */
	public static void install( EnvironBase env ) throws SQLException {
		PreparedStatement	stmt		= null;
		
		try	{
			Connection		conn = env.getConnection();
			// id and parentObjectTypeId are 40-character fixed columns, and the name-like columns
			// are 75 characters. Nullability of the optional columns comes from the DBMS helper.
			// suppressBeanProperty uses the DBMS boolean type, though insert and update write "T"
			// or "F" strings to it.
			stmt = conn.prepareStatement( new StringBuilder()
				.append( "create table " ).append( TABLE_NAME ).append( " (" )
					.append( COL_ID			).append( " " ).append( env.getDbms().getCharType( 40 ) ).append( " " ).append( "not null" ).append( ", " )
					.append( COL_PARENTOBJECTTYPEID ).append( " " ).append( env.getDbms().getCharType( 40 ) ).append( " " ).append( "not null" ).append( ", " )
					.append( COL_PARENTRELATIONID ).append( " " ).append( env.getDbms().getAsciiStringType( 75 ) ).append( " " ).append( env.getDbms().nullable() ).append( ", " )
					.append( COL_NAME ).append( " " ).append( env.getDbms().getAsciiStringType( 75 ) ).append( " " ).append( "not null" ).append( ", " )
					.append( COL_DISPLAYNAME ).append( " " ).append( env.getDbms().getStringType( 75 ) ).append( " " ).append( env.getDbms().nullable() ).append( ", " )
					.append( COL_DBSCHEMA ).append( " " ).append( env.getDbms().getStringType( 75 ) ).append( " " ).append( env.getDbms().nullable() ).append( ", " )
					.append( COL_MINIMUM ).append( " " ).append( env.getDbms().getIntType() ).append( " " ).append( "not null" ).append( ", " )
					.append( COL_MAXIMUM ).append( " " ).append( env.getDbms().getIntType() ).append( " " ).append( "not null" ).append( ", " )
					.append( COL_BEANPROPERTYNAME ).append( " " ).append( env.getDbms().getAsciiStringType( 75 ) ).append( " " ).append( env.getDbms().nullable() ).append( ", " )
					.append( COL_SUPPRESSBEANPROPERTY ).append( " " ).append( env.getDbms().getBooleanType() ).append( " " ).append( "not null" )
				.append( ")" ).toString() );
			stmt.executeUpdate();
	
			// Closing and clearing stmt before the variable is reused keeps this statement from
			// staying open and stops the finally block from closing it a second time.
			if ( stmt != null ) {
				try {
					stmt.close();
				} catch( SQLException ex ){
				}
			}
			stmt = null;
			// All ByPrimaryKey methods look rows up by id, and this constraint keeps that lookup
			// to at most one row.
			stmt = conn.prepareStatement( new StringBuilder()
				.append( "alter table" ).append( " " ).append( TABLE_NAME )
					.append( " " ).append( "add unique" ).append( " (" )
					.append( COL_ID ).append( ")" ).toString() );
				stmt.executeUpdate();

			if ( stmt != null ) {
				try {
					stmt.close();
				} catch( SQLException ex ) {
				}
			}
			stmt = null;
	
			// An empty string means the DBMS needs no extra statement, so nothing runs.
			String volatileTable = env.getDbms().getVolatile( TABLE_NAME );
			if ( volatileTable.length() > 0 ) {
				stmt = conn.prepareStatement( volatileTable );
				stmt.executeUpdate();
	
				if ( stmt != null ) {
					try {
						stmt.close();
					} catch( SQLException ex ) {
					}
				}
				stmt = null;
			}
 		} catch( SQLException ex ) {
			// Rethrown unchanged; the finally block still closes whatever statement was open when
			// the failure happened.
			throw ex;
		} finally	{
			if ( stmt != null ) {
				try {
					stmt.close();
				} catch( SQLException ex ) {
				}
			}
		}
	}
	
	/**
	 * Drops the table. Unlike install it declares no exception: a failed drop is only printed and
	 * the method returns normally.
	 */
	public static void uninstall( EnvironBase env ) {
		PreparedStatement	stmt = null;
		
		try	{
			Connection		conn = env.getConnection();
			stmt = conn.prepareStatement( "drop table" + " " + TABLE_NAME );
			stmt.executeUpdate();
	
		} catch  (SQLException ex )  {
			ex.printStackTrace();
		} finally {
			if ( stmt != null ) {
				try {
					stmt.close();
				} catch( SQLException ex ) {
				}
			}
		}
	}

	/**
	 * Both overloads ignore their argument and return the bare table name; the SQL builders below
	 * call the EnvironBase form.
	 */
	public static String getTableName( boolean qualified )
	{
		return( TABLE_NAME );
	}
	
	public static String getTableName( EnvironBase env )
		throws SQLException
	{
		return( TABLE_NAME );
	}
	
	/**
	 * Binds all ten columns in the same order as the column list, so a new column must be added to
	 * both at the same position. The two ids go through ServerObjectId.setParameter, and the
	 * boolean is written as "T" or "F". The row's modified flags are neither read nor cleared.
	 */
	public static void insert( EnvironBase env, AsRelationRow row ) throws SQLException {
		Connection			conn	= env.getConnection();
		PreparedStatement	stmt	= null;
		
		try	{
			stmt = conn.prepareStatement( new StringBuilder()
				.append( "insert into" ).append( " " ).append( getTableName( env ) ).append( " " )
				.append( "(" ).append( COL_ID ).append( ", " ).append( COL_PARENTOBJECTTYPEID ).append( ", " ).append( COL_PARENTRELATIONID ).append( ", " ).append( COL_NAME ).append( ", " ).append( COL_DISPLAYNAME ).append( ", " ).append( COL_DBSCHEMA ).append( ", " ).append( COL_MINIMUM ).append( ", " ).append( COL_MAXIMUM ).append( ", " ).append( COL_BEANPROPERTYNAME ).append( ", " ).append( COL_SUPPRESSBEANPROPERTY ).append( ") " )
				.append( "values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)" )
				.toString() );
			// Parameter positions are 1-based in JDBC; n advances once per bound column.
			int				n = 1;
			ServerObjectId.setParameter( stmt, n++, row.getId() );
			ServerObjectId.setParameter( stmt, n++, row.getParentObjectTypeId() );
			stmt.setString( n++, row.getParentRelationId() );
			stmt.setString( n++, row.getName() );
			stmt.setString( n++, row.getDisplayName() );
			stmt.setString( n++, row.getDbSchema() );
			stmt.setInt( n++, row.getMinimum() );
			stmt.setInt( n++, row.getMaximum() );
			stmt.setString( n++, row.getBeanPropertyName() );
			stmt.setString( n++, row.getSuppressBeanProperty() ? "T" : "F" );
			stmt.executeUpdate();
		} finally {
			if ( stmt != null ) {
				try {
					stmt.close();
				} catch( SQLException ex ) {
				}
			}
		}
	}

	/**
	 * Returns without touching the database when no flag is set. Otherwise it builds a set clause
	 * from the modified columns only, then binds them in the same order, with the id last for the
	 * where clause. The two if-chains must stay in step or values land in the wrong columns.
	 * Example: with only name and maximum modified, the SQL is "update vgnAsRelation set name =
	 * ?,maximum = ? where id = ?", with name at 1, maximum at 2 and id at 3. Flags are not cleared
	 * afterward.
	 */
	public static void updateByPrimaryKey( EnvironBase env, AsRelationRow row )
		throws SQLException {
		if ( ! row.modified() )	{
			return;
		}
		
		Connection			conn	= env.getConnection();
		StringBuffer		buf		= new StringBuffer();
		// Empty before the first set clause and a comma after it, so no leading comma is produced.
		String				sep		= "";
		buf.append( "update" + " " + getTableName( env ) + " " + "set" + " " );
		
		if ( row.modParentObjectTypeId() ) {
			buf.append( sep ).append( COL_PARENTOBJECTTYPEID ).append( " = ?" );
			sep = ",";
		}
		if ( row.modParentRelationId() ) {
			buf.append( sep ).append( COL_PARENTRELATIONID ).append( " = ?" );
			sep = ",";
		}
		if ( row.modName() ) {
			buf.append( sep ).append( COL_NAME ).append( " = ?" );
			sep = ",";
		}
		if ( row.modDisplayName() ) {
			buf.append( sep ).append( COL_DISPLAYNAME ).append( " = ?" );
			sep = ",";
		}
		if ( row.modDbSchema() ) {
			buf.append( sep ).append( COL_DBSCHEMA ).append( " = ?" );
			sep = ",";
		}
		if ( row.modMinimum() ) {
			buf.append( sep ).append( COL_MINIMUM ).append( " = ?" );
			sep = ",";
		}
		if ( row.modMaximum() ) {
			buf.append( sep ).append( COL_MAXIMUM ).append( " = ?" );
			sep = ",";
		}
		if ( row.modBeanPropertyName() ) {
			buf.append( sep ).append( COL_BEANPROPERTYNAME ).append( " = ?" );
			sep = ",";
		}
		if ( row.modSuppressBeanProperty() ) {
			buf.append( sep ).append( COL_SUPPRESSBEANPROPERTY ).append( " = ?" );
			sep = ",";
		}
		buf.append( " " ).append( "where" ).append( " " ).append( COL_ID ).append( " = ?" );
		
		PreparedStatement		stmt	= null;
		try	{
			stmt = conn.prepareStatement( buf.toString() );
			int		n = 1;

			if ( row.modParentObjectTypeId() ) {
				ServerObjectId.setParameter( stmt, n++, row.getParentObjectTypeId() );
			}
			if ( row.modParentRelationId() ) {
				stmt.setString( n++, row.getParentRelationId() );
			}
			if ( row.modName() ) {
				stmt.setString( n++, row.getName() );
			}
			if ( row.modDisplayName() ) {
				stmt.setString( n++, row.getDisplayName() );
			}
			if ( row.modDbSchema() ) {
				stmt.setString( n++, row.getDbSchema() );
			}
			if ( row.modMinimum() ) {
				stmt.setInt( n++, row.getMinimum() );
			}
			if ( row.modMaximum() ) {
				stmt.setInt( n++, row.getMaximum() );
			}
			if ( row.modBeanPropertyName() ) {
				stmt.setString( n++, row.getBeanPropertyName() );
			}
			if ( row.modSuppressBeanProperty() ) {
				stmt.setString( n++, row.getSuppressBeanProperty() ? "T" : "F" );
			}

			// The id binds last because the where clause follows every set clause.
			ServerObjectId.setParameter( stmt, n++, row.getId() );
			stmt.executeUpdate();
		} finally {
			if ( stmt != null ) {
				try {
					stmt.close();
				} catch( SQLException ex ) {
				}
			}
		}
	}

	/**
	 * Deletes the row with the given id. The update count is not checked, so no match is not an
	 * error.
	 */
	public static void removeByPrimaryKey( EnvironBase env, ObjectId id )
		throws SQLException
	{
		
		Connection			conn	= env.getConnection();
		PreparedStatement	stmt	= null;

		try	{
			stmt = conn.prepareStatement( new StringBuilder()
				.append( "delete from" ).append( " " ).append( getTableName( env ) ).append( " " )
				.append( "where" ).append( " " ).append( COL_ID ).append( " = ?" )
				.toString() );
			int	n = 1;
			ServerObjectId.setParameter( stmt, n++, id );
			stmt.executeUpdate();		

		} finally {
			if ( stmt != null ) {
				try {
					stmt.close();
				} catch( SQLException ex ) {
				}
			}
		}
	}

	/**
	 * Counts rows with the given id and returns true when the count is non-zero.
	 */
	public static boolean existsByPrimaryKey( EnvironBase env, ObjectId id )
		throws SQLException
	{
		
		boolean				result	= false;
		Connection			conn	= env.getConnection();
		PreparedStatement	stmt	= conn.prepareStatement( new StringBuilder()
			.append( "select count(*)" ).append( " " ).append( "from" ).append( " " ).append( getTableName( env ) ).append( " " )
			.append( "where" ).append( " " ).append( COL_ID ).append( " = ?" )
			.toString() );
		ResultSet			rs		= null;

		try	{
			int		n = 1;
			ServerObjectId.setParameter( stmt, n++, id );
			rs = stmt.executeQuery();		
			// EXIT POINT
			if ( ! rs.next() ) {
				// Returning from inside try still runs the finally block, so both the result set
				// and the statement get closed.
				return( false );
			}
			result = rs.getInt( 1 ) != 0;

		} finally {
			if ( rs != null ) {
				try {
					rs.close();
				} catch( SQLException ex ) {
				}
			}
			
			if ( stmt != null ) {
				try {
					stmt.close();
				} catch( SQLException ex ) {
				}
			}
		}
		
		return( result );
	}

	/**
	 * Fills the caller's row and returns true when a row with the given id exists; otherwise it
	 * returns false and leaves the row untouched. Columns are read by position in select-list
	 * order, and suppressBeanProperty becomes true only for the exact string "T".
	 */
	public static boolean findByPrimaryKey( EnvironBase env, AsRelationRow row, ObjectId id ) throws SQLException {	
		Connection			conn	= env.getConnection();
		PreparedStatement	stmt	= conn.prepareStatement( new StringBuilder()
			.append( "select" ).append( " " ).append( COL_ID ).append( ", " ).append( COL_PARENTOBJECTTYPEID ).append( ", " ).append( COL_PARENTRELATIONID ).append( ", " ).append( COL_NAME ).append( ", " ).append( COL_DISPLAYNAME ).append( ", " ).append( COL_DBSCHEMA ).append( ", " ).append( COL_MINIMUM ).append( ", " ).append( COL_MAXIMUM ).append( ", " ).append( COL_BEANPROPERTYNAME ).append( ", " ).append( COL_SUPPRESSBEANPROPERTY ).append( " " )
			.append( "from" ).append( " " ).append( getTableName( env ) ).append( " " )
			.append( "where" ).append( " " ).append( COL_ID ).append( " = ?" )
			.toString() );
		ResultSet			rs		= null;
		
		try	{
			int		n = 1;
			ServerObjectId.setParameter( stmt, n++, id );
			
			rs = stmt.executeQuery();		
			if ( ! rs.next() ) {
				return( false );
			}
			// Reset to 1 because reading starts again at the first column after the id parameter
			// was bound.
			n = 1;

			row.setId		( ServerObjectId.fromResultSet( rs, n++ ) );
			row.setParentObjectTypeId		( ServerObjectId.fromResultSet( rs, n++ ) );
			row.setParentRelationId		( env.getDbms().getString( rs, n++ ) );
			row.setName		( env.getDbms().getString( rs, n++ ) );
			row.setDisplayName		( env.getDbms().getString( rs, n++ ) );
			row.setDbSchema		( env.getDbms().getString( rs, n++ ) );
			row.setMinimum		( rs.getInt( n++ ) );
			row.setMaximum		( rs.getInt( n++ ) );
			row.setBeanPropertyName		( env.getDbms().getString( rs, n++ ) );
			row.setSuppressBeanProperty		( "T".equals( env.getDbms().getString( rs, n++ ) ) );

			// Clears every flag the setters above just turned on, so a later updateByPrimaryKey on
			// this row writes only fields changed after the read.
			row.clean();

		} finally {
			if ( rs != null ) {
				try {
					rs.close();
				} catch( SQLException ex ) {
				}
			}
			
			if ( stmt != null ) {
				try {
					stmt.close();
				} catch( SQLException ex ) {
				}
			}
		}
		
		return( true );
	}
	
	/**
	 * Performs the same read as findByPrimaryKey. When auto-commit is off, it also adds the DBMS's
	 * row-lock text after the table name and at the end of the statement. With auto-commit on,
	 * both strings stay empty and the query is a plain select.
	 */
	public static boolean findByPrimaryKeyWithLock( EnvironBase env, AsRelationRow row, ObjectId id )
		throws SQLException
	{
		Connection			conn	= env.getConnection();
		// Starting empty means that, without locking, the concatenation below adds only spaces.
		String				lock1	= new String();
		String				lock2	= new String();
		
		if( conn.getAutoCommit() != true ) {
			lock1 = env.getDbms().getWithRowLock();
			lock2 = env.getDbms().getForRowLock();
		}
		
		PreparedStatement	stmt	= conn.prepareStatement( "select" + " " 
			+ COL_ID + ", " + COL_PARENTOBJECTTYPEID + ", " + COL_PARENTRELATIONID + ", " + COL_NAME + ", " + COL_DISPLAYNAME + ", " + COL_DBSCHEMA + ", " + COL_MINIMUM + ", " + COL_MAXIMUM + ", " + COL_BEANPROPERTYNAME + ", " + COL_SUPPRESSBEANPROPERTY 
			+ " " + "from" + " " + getTableName( env )
			+ " " + lock1 + " " 
			+ "where" + " " + COL_ID + " = ? " 
			+ lock2 );
		ResultSet			rs		= null;
		
		try	{
			int		n = 1;
			ServerObjectId.setParameter( stmt, n++, id );
			
			rs = stmt.executeQuery();		
			if ( ! rs.next() ) {
				return( false );
			}
			n = 1;

			row.setId		( ServerObjectId.fromResultSet( rs, n++ ) );
			row.setParentObjectTypeId		( ServerObjectId.fromResultSet( rs, n++ ) );
			row.setParentRelationId		( env.getDbms().getString( rs, n++ ) );
			row.setName		( env.getDbms().getString( rs, n++ ) );
			row.setDisplayName		( env.getDbms().getString( rs, n++ ) );
			row.setDbSchema		( env.getDbms().getString( rs, n++ ) );
			row.setMinimum		( rs.getInt( n++ ) );
			row.setMaximum		( rs.getInt( n++ ) );
			row.setBeanPropertyName		( env.getDbms().getString( rs, n++ ) );
			row.setSuppressBeanProperty		( "T".equals( env.getDbms().getString( rs, n++ ) ) );

			row.clean();

		} finally {
			if ( rs != null ) {
				try {
					rs.close();
				} catch( SQLException ex ) {
				}
			}
			
			if ( stmt != null ) {
				try {
					stmt.close();
				} catch( SQLException ex ) {
				}
			}
		}
		
		return( true );
	}
	
	/**
	 * Reads the current row of a result set the caller has already positioned; it does not call
	 * next. It expects the same ten columns in the same order as the select lists in this class.
	 */
	public static void extractRow( EnvironBase env, AsRelationRow row, ResultSet rs ) throws SQLException {
			int		n = 1;
			row.setId		( ServerObjectId.fromResultSet( rs, n++ ) );
			row.setParentObjectTypeId		( ServerObjectId.fromResultSet( rs, n++ ) );
			row.setParentRelationId		( env.getDbms().getString( rs, n++ ) );
			row.setName		( env.getDbms().getString( rs, n++ ) );
			row.setDisplayName		( env.getDbms().getString( rs, n++ ) );
			row.setDbSchema		( env.getDbms().getString( rs, n++ ) );
			row.setMinimum		( rs.getInt( n++ ) );
			row.setMaximum		( rs.getInt( n++ ) );
			row.setBeanPropertyName		( env.getDbms().getString( rs, n++ ) );
			row.setSuppressBeanProperty		( "T".equals( env.getDbms().getString( rs, n++ ) ) );

			row.clean();

	}
	
	/**
	 * Returns every relation whose parentObjectTypeId matches, each row cleaned, as an array. The
	 * array is empty when nothing matches, and the order is whatever the database returns, since
	 * the query has no order by.
	 */
	public static AsRelationRow[] findByObjectTypeId( EnvironBase env, ObjectId parentObjectTypeId )
		throws SQLException {
		
		Connection			conn	= env.getConnection();
		PreparedStatement	stmt	= conn.prepareStatement( new StringBuilder()
			.append( "select" ).append( " " ).append( COL_ID ).append( ", " ).append( COL_PARENTOBJECTTYPEID ).append( ", " ).append( COL_PARENTRELATIONID ).append( ", " ).append( COL_NAME ).append( ", " ).append( COL_DISPLAYNAME ).append( ", " ).append( COL_DBSCHEMA ).append( ", " ).append( COL_MINIMUM ).append( ", " ).append( COL_MAXIMUM ).append( ", " ).append( COL_BEANPROPERTYNAME ).append( ", " ).append( COL_SUPPRESSBEANPROPERTY ).append( " " )
			.append( "from" ).append( " " ).append( getTableName( env ) ).append( " " )
			.append( "where" ).append( " " ).append( COL_PARENTOBJECTTYPEID ).append( " = ?" )
			.toString() );
		ResultSet			rs		= null;
		
		try	{
			int		n = 1;
			ServerObjectId.setParameter( stmt, n++, parentObjectTypeId );
			
			rs = stmt.executeQuery();		
			List<AsRelationRow>	result	= new ArrayList<AsRelationRow>();
			while ( rs.next() ) {	
				// A new row for each result keeps the array's elements independent of one another.
				AsRelationRow		row		= new AsRelationRow();
				n = 1;
				row.setId		( ServerObjectId.fromResultSet( rs, n++ ) );
				row.setParentObjectTypeId		( ServerObjectId.fromResultSet( rs, n++ ) );
				row.setParentRelationId		( env.getDbms().getString( rs, n++ ) );
				row.setName		( env.getDbms().getString( rs, n++ ) );
				row.setDisplayName		( env.getDbms().getString( rs, n++ ) );
				row.setDbSchema		( env.getDbms().getString( rs, n++ ) );
				row.setMinimum		( rs.getInt( n++ ) );
				row.setMaximum		( rs.getInt( n++ ) );
				row.setBeanPropertyName		( env.getDbms().getString( rs, n++ ) );
				row.setSuppressBeanProperty		( "T".equals( env.getDbms().getString( rs, n++ ) ) );

				row.clean();
				result.add( row );
			}

			AsRelationRow[]	array = new AsRelationRow[ result.size() ];
			return( result.toArray( array ) );
		} finally {
			if ( rs != null ) {
				try	{
					rs.close();
				}
				catch( SQLException ex ){
				}
			}
			
			if ( stmt != null ) {
				try {
					stmt.close();
				} catch( SQLException ex ) {
				}
			}
		}
		
	}
	
}
