/*
 * Extends the vgnDAAssociation table access with bulk updates of the valid flag and a lookup by
 * object id. The valid flag is set by object, by category or by taxonomy. The object and taxonomy
 * forms check each row's categoryId against the ids in vgnDATaxonomyCategory.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.Association;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class DAAssociationDao extends DAAssociationBase
{
	static final String SQL_FindByCMSObjId = 
		"select cmsObjectId, categoryId, label from vgnDAAssociation where cmsObjectId = ? ";
	
	public static void markValidByObject(EnvironBase env, ObjectId objId, boolean valid)
		throws SQLException
	{
		// With valid true, the object's rows whose category is listed in vgnDATaxonomyCategory are
		// set valid. With valid false, its rows whose category is not listed are set invalid. Rows
		// on the other side of the check are left unchanged.
		String inStr = (valid == true)? " in " : " not in ";
		Connection conn = env.getConnection();
		String sql = "update vgnDAAssociation set valid = ? where cmsObjectId = ? and categoryId " 
			+ inStr + " (select id from vgnDATaxonomyCategory)";
		PreparedStatement stmt = conn.prepareStatement(sql);
		try {
			int arg = 1;
			env.getDbms().setBoolean(stmt, arg++, valid);
			ServerObjectId.setParameter(stmt, arg++, objId);
			stmt.executeUpdate();
		}
		finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException e) {
				}
			}
		}    		  
	}
	
	public static void markValidByCategory(EnvironBase env, ObjectId catId, boolean valid)
		throws SQLException
	{
		Connection conn = env.getConnection();
		// Sets the flag on every row of the category, without checking the category table.
		String sql = "update vgnDAAssociation set valid = ? where categoryId = ? ";
		PreparedStatement stmt = conn.prepareStatement(sql);
		try {
			int arg = 1;
			env.getDbms().setBoolean(stmt, arg++, valid);
			ServerObjectId.setParameter(stmt, arg++, catId);
			stmt.executeUpdate();
		}
		finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException e) {
				}
			}
		}    		  
	}
	
	public static void markValidByTaxonomy(EnvironBase env, ObjectId taxId, boolean valid)
		throws SQLException
	{
		String inStr = (valid == true)? " in " : " not in ";		
		Connection conn = env.getConnection();
		// With valid true, rows of taxId's categories are marked valid. With valid false, only
		// rows whose category is gone are marked invalid, so other taxonomies' rows keep theirs.
		String sql = "update vgnDAAssociation set valid = ? where categoryId " 
			+ inStr + "(select id from vgnDATaxonomyCategory" + (valid ? " where taxonomyId = ?" : "") + ")";
		PreparedStatement stmt = conn.prepareStatement(sql);
		try {
			int arg = 1;
			env.getDbms().setBoolean(stmt, arg++, valid);
			// The taxonomy placeholder exists only in the valid form of the SQL, so the id is
			// bound only then; with false, taxId is not used.
			if (valid)
				ServerObjectId.setParameter(stmt, arg++, taxId);
			stmt.executeUpdate();
		}
		finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException e) {
				}
			}
		}
	}
	
	/**
	 * Uses the caller's connection and returns an empty array, not null, when the object has no
	 * associations. The valid column is not read or filtered, so invalid rows are returned too.
	 */
	public static Association[] findByCmsObjectId(Connection conn, ObjectId objId)
		throws SQLException
	{
		PreparedStatement stmt = null;
		ResultSet rs = null;
		ArrayList results = null;
		
		try {								
			stmt = conn.prepareStatement(SQL_FindByCMSObjId);
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, objId);										
			rs = stmt.executeQuery();
			results = new ArrayList();						
			while (rs.next()) {
				n = 1;
				results.add(new Association(
					ServerObjectId.fromResultSet(rs, n++),
					ServerObjectId.fromResultSet(rs, n++),
					rs.getString(n++)));										
			}									
		}
		finally {			
			if (rs != null)
				try {
					rs.close();	
				} catch (SQLException ignore) {}
			if (stmt != null)
				try {
					stmt.close();
				} catch (SQLException ignore) {}
		}
		
		return (Association[])results.toArray(new Association[results.size()]);
	}
}
