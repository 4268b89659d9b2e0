/*
 * Extends the table access in AsRelationBase with three additions: conversion from RelationData,
 * bulk delete by owning object type, and lookup of a type's top-level relation, meaning the one
 * with no parent relation. dataToRow yields a row ready for insert, since every setter it calls
 * marks its field modified.
 */
package com.garderen.cms.server.dao;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class AsRelationDao extends AsRelationBase {
	/**
	 * Matches relations of the given type whose parentRelationId is null.
	 */
	static final String 		SQL_FindTopByParent =
			"select " + COL_ID 
			+ " from " + AsRelationDao.TABLE_NAME 
			+ " where " + COL_PARENTOBJECTTYPEID + " = ? "
			+ " and " + COL_PARENTRELATIONID + " is null";	
	
   	/**
   	 * Every field is set, so all flags are on; passing this row to updateByPrimaryKey writes every
   	 * column except id. A null AppObjectId becomes a null ObjectId, but data.getParentData()
   	 * itself must not be null.
   	 */
   	public static AsRelationRow dataToRow( RelationData data )
   		throws ApplicationException  {
   		AsRelationRow row = new AsRelationRow();
   		
   		AppObjectId cid = data.getId();
   		row.setId( cid == null ? null : new ObjectId(cid.getId()) );
   		
   		AppObjectId otId = data.getParentData().getId();
   		row.setParentObjectTypeId( otId == null ? null : new ObjectId(otId.getId()) );
   		row.setParentRelationId( data.getParentRelation() ); 
   		
   		row.setName( data.getName() );
   		row.setDisplayName( data.getDisplayName() );
   		row.setDbSchema( data.getSchema() );
   		row.setMinimum( data.getMinimum() );
   		row.setMaximum( data.getMaximum() );
   		row.setBeanPropertyName( data.getBeanPropertyName() );
   		row.setSuppressBeanProperty( data.getSuppressBeanProperty() );  
		return( row );
   	}
	
	/**
	 * Deletes all relations of the type in one statement; no match is not an error.
	 */
	public static void removeByObjectTypeId( EnvironBase env, ObjectId parentObjectTypeId )
		throws SQLException
	{
		
		Connection			conn	= env.getConnection();
		PreparedStatement	stmt	= null;

		try	{
			stmt = conn.prepareStatement( new StringBuilder()
				.append( "delete from" ).append( " " ).append( getTableName( env ) ).append( " " )
				.append( "where" ).append( " " ).append( COL_PARENTOBJECTTYPEID ).append( " = ?" )
				.toString() );
			int	n = 1;
			ServerObjectId.setParameter( stmt, n++, parentObjectTypeId );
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
	 * Takes a Connection directly and binds the type id as a plain string rather than through
	 * ServerObjectId. Returns the id of the first matching row, or null when none matches. If
	 * several rows match, which one comes first is left to the database.
	 */
	public static String getTopRelationId( Connection conn, String objTypeId ) throws SQLException {
		PreparedStatement	stmt	= null;
		ResultSet rs = null;
		String result = null;
		try {
			stmt = conn.prepareStatement( SQL_FindTopByParent );
			int n = 1;
			stmt.setString( n++, objTypeId );
			rs = stmt.executeQuery();		
			if ( rs.next() ) {
				n = 1;
				result = rs.getString(n++);
			}
		} finally {
			if (rs != null) {
				try {
					rs.close();
				} catch( SQLException ex ) {
				}
			}
			if (stmt != null) {
					try {
						stmt.close();
					} catch( SQLException ex ) {
					}
			}
		}
		return( result );
	}

}
