/*
 * Copies taxonomy categories between the live vgnTaxonomyCategory table and the snapshot table,
 * and queries snapshot categories. saveSnapshot reads every category of a taxonomy and inserts
 * each one as a snapshot row under a snapshot id. restoreSnapshot does the reverse through
 * TaxonomyCategoryDao, optionally clearing the taxonomy's current categories first.
 * removeByTaxonomy deletes the snapshot rows tied to a taxonomy through vgnObjectSnapshotSet.
 * createQueryStatement builds one filtered query that is shared by getResultSet, which hands back
 * the executed statement, and getCount, which reads a count(*) from it.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class TaxonomyCategorySnapshotDao extends TaxonomyCategorySnapshotBase {

    /**
     * Deletes every row of one snapshot; the snapshot id is its only parameter.
     */
    public static final String SQL_Preseed_DeleteBySnapshotId =
         "DELETE FROM " + TABLE_NAME + " WHERE " + COL_TAXONOMYSNAPSHOTID + " = ?";
    
    /**
     * The column list and its order match insert in the base class: id, name, description,
     * parentId, taxonomySnapshotId, path.
     */
    public static final String SQL_Preseed_Insert =
         "INSERT INTO " + TABLE_NAME + " (" + COL_ID + ", " + COL_NAME + ", " + COL_DESCRIPTION + ", " + COL_PARENTID + 
                ", " + COL_TAXONOMYSNAPSHOTID + ", " + COL_PATH + ") VALUES (?, ?, ?, ?, ?, ?)";
    
	/**
	 * ContextLogger
	 */
	private static final ContextLogger logger = LoggingManager.getContextLogger(TaxonomyCategorySnapshotDao.class);

	/**
	 * Load all the TaxonomyCategories for a given taxonomy into the TaxCategSnapshot table.
	 * @param env [in] the environment
	 * @param taxId [in] the taxonomy object id
	 * @param snapId [in] the snapshot object id for the taxonomy
	 * @return void
	 * @exception SQLException
	 */
    public static void saveSnapshot(EnvironBase env, ObjectId taxId, ObjectId snapId) throws java.sql.SQLException {
        
		if (logger.isDebugEnabled()) {
			logger.debug("saveSnapshot(taxId=" + taxId.toString() + ", snapId=" + snapId.toString() + ")");
		}
        	
		java.sql.Connection conn = env.getConnection();
	
		// Live rows are read by their own positions; path is column 5 here, while in the snapshot
		// table it follows taxonomySnapshotId.
		java.sql.PreparedStatement stmt = conn.prepareStatement("select id, name, description, parentId, path, taxonomyId"
																	+ " from vgnTaxonomyCategory"
																	+ " where taxonomyId = ?");
	
		java.sql.ResultSet rs = null;
		try {
			ServerObjectId.setParameter(stmt, 1, taxId);
			rs = stmt.executeQuery();
			// Each row is inserted as soon as it is read, on the same connection, while this
			// result set is still open; when taxId has no categories, nothing is inserted.
			while (rs.next()) {
				TaxonomyCategorySnapshotRow row = new TaxonomyCategorySnapshotRow();
				row.setId(ServerObjectId.fromResultSet(rs, 1));
				row.setName(env.getDbms().getString(rs, 2));
				row.setDescription(env.getDbms().getString(rs, 3));
				row.setParentId(ServerObjectId.fromResultSet(rs, 4));
				row.setPath(env.getDbms().getString(rs, 5));
				// The snapshot id takes the place of the taxonomy id that the live rows were
				// selected by.
				row.setTaxonomySnapshotId(snapId);
				insert(env, row);
			}
		} finally {
			if (rs != null) {
				try { rs.close(); } catch (SQLException ignore) {}
			}
			if (stmt != null) {
				try { stmt.close(); } catch (SQLException ignore) {}
			}
		}
    }

	/**
	 * Remove a taxonomy snapshot from the table.
	 * @param env [in] the environment
	 * @param taxId [in] the taxonomy object id
	 * @return void
	 * @exception SQLException
	 */
    public static void removeByTaxonomy(EnvironBase env, ObjectId taxId) throws java.sql.SQLException {

		if (logger.isDebugEnabled()) {
			logger.debug("removeByTaxonomy(taxId=" + taxId.toString() + ")");
		}

		java.sql.Connection conn = env.getConnection();
		
		// The "=" compares with the snapshot id that the subquery finds for taxId in
		// vgnObjectSnapshotSet; if the subquery finds none, the comparison matches nothing and no
		// rows are deleted.
		java.sql.PreparedStatement stmt = conn.prepareStatement("delete from " + TaxonomyCategorySnapshotBase.TABLE_NAME + " where " + COL_TAXONOMYSNAPSHOTID + " =  (select snapshot from vgnObjectSnapshotSet where obj = ?)");
		
		try {
			ServerObjectId.setParameter(stmt, 1, taxId);
			stmt.executeUpdate();
		} finally {
			if (stmt != null) {
				try { stmt.close(); } catch (SQLException ignore) {}
			}
		}
    } 

/**
	 * Restore a taxonomy snapshot into the taxonomy category table. Existing
	 * category rows of the taxonomy are removed first when bExists is set.
	 * @param env [in] the environment
	 * @param taxId [in] the taxonomy object id
	 * @param snapId [in] the taxonomy snapshot object id
	 * @param bExists [in] true if source taxonomy-category rows exist
	 * @return void
	 * @exception SQLException
	 */
    public static void restoreSnapshot(EnvironBase env, ObjectId taxId, ObjectId snapId, boolean bExists) throws java.sql.SQLException {

		if (logger.isDebugEnabled()) {
			logger.debug("restoreSnapshot(taxId=" + taxId.toString() + ", snapId=" + snapId.toString() + "bExists=" + String.valueOf(bExists) + ")");
		}
		
		// When bExists is true, clearing first keeps the restored categories from being added
		// alongside the rows the taxonomy already has; when it is false, the inserts go straight
		// in.
		if (bExists) { TaxonomyCategoryDao.removeByTaxonomy(env, taxId); }
		
		java.sql.Connection conn = env.getConnection();
		
		// The order by path means rows are inserted in ascending path order.
		java.sql.PreparedStatement stmt = conn.prepareStatement("select " + COL_ID + ", " + COL_NAME + ", " + COL_DESCRIPTION 
																 + ", " + COL_PARENTID + ", " + COL_PATH + " from " + TaxonomyCategorySnapshotBase.TABLE_NAME 
																 + " where " + COL_TAXONOMYSNAPSHOTID + " = ?" + " order by " + COL_PATH);
	
		java.sql.ResultSet rs = null;
		
		try {
			ServerObjectId.setParameter(stmt, 1, snapId);
			rs = stmt.executeQuery();
			while (rs.next()) {
				TaxonomyCategoryRow row = new TaxonomyCategoryRow();
				row.setId(ServerObjectId.fromResultSet(rs, 1));
				row.setName(env.getDbms().getString(rs, 2));
				row.setDescription(env.getDbms().getString(rs, 3));
				row.setParentId(ServerObjectId.fromResultSet(rs, 4));
				row.setPath(env.getDbms().getString(rs, 5));
				// Restored rows are attached to taxId, and the snapshot id itself is not carried
				// into the live row.
				row.setTaxonomyId(taxId);
				TaxonomyCategoryDao.insert(env, row);
			}
		} finally {
			if (rs != null) {
				try { rs.close(); } catch (SQLException ignore) {}
			}
			if (stmt != null) {
				try { stmt.close(); } catch (SQLException ignore) {}
			}
		}	
    }
	
	/**
	 * Prepares a SQL query
	 * @param conn [in] the connection object
	 * @return PreparedStatement [out] the prepared statement to return
	 * @exception SQLException
	 */
	private static PreparedStatement createQueryStatement(java.sql.Connection conn,
														  ObjectId taxId, 
														  ObjectId parentId,
														  ObjectId assocObjId,
														  String strParentPath, 
														  String[] orderCols,
														  boolean[] orderAsc) throws java.sql.SQLException {
		if (logger.isDebugEnabled()) {
			logger.debug("createQueryStatement(conn=" + conn +
												",taxId=" + taxId + 
												",parentId=" + parentId +
												",assocObjId=" + assocObjId +
												",strParentPath=" + strParentPath + 
												",orderCols=" + orderCols +
												",orderAsc=" + orderAsc + ")");
		}

		// Null orderCols selects count(*) for getCount; otherwise six snapshot columns are
		// selected, plus a.cmsObjectId when a valid assocObjId adds the association join.
		String select = "select ";
		
		if (orderCols == null) { // count
			select += "count(*) ";
		} else {
			select += "c." + TaxonomyCategorySnapshotBase.COL_ID + ", c." + TaxonomyCategorySnapshotBase.COL_NAME
			+ ", c." + TaxonomyCategorySnapshotBase.COL_DESCRIPTION 
			+ ", c." + TaxonomyCategorySnapshotBase.COL_PARENTID 
			+ ", c." + TaxonomyCategorySnapshotBase.COL_PATH
			+ ", c." + TaxonomyCategorySnapshotBase.COL_TAXONOMYSNAPSHOTID + " ";
			
			if (assocObjId != null && assocObjId.isValid()) {		
				select += ", a.cmsObjectId ";	
			}
		}
		
		select += " from " + TaxonomyCategorySnapshotBase.TABLE_NAME + " c ";
		
		if (assocObjId != null && assocObjId.isValid()) {
			select += ", vgnAssociation a ";
		}
		
		String where = "where ";
		boolean bNeedsAnd = false;
		
		// taxId is compared with the taxonomySnapshotId column of the snapshot table.
		if (taxId != null && taxId.isValid()) {
			where += "c." + TaxonomyCategorySnapshotBase.COL_TAXONOMYSNAPSHOTID + " = ? ";
			bNeedsAnd = true;
		}
		
		// parentId takes priority: strParentPath is used only when parentId is null or invalid.
		if (parentId != null && parentId.isValid()) {
			if (bNeedsAnd) {
				where += "and ";
			}
			where += "c." + TaxonomyCategorySnapshotBase.COL_PARENTID + " = ? ";
			bNeedsAnd = true;
		} else if (strParentPath != null) {
			if (bNeedsAnd) {			
				where += "and ";
			}
			// The root path "/" compares parentId with a fixed literal and binds no parameter. Any
			// other path is bound whole as the LIKE pattern, so any wildcards must already be in
			// the string.
			if (strParentPath.equals("/")) {
				where += " c.parentId = '------------------------------------NULL' ";
			} else {
				where += " c." + TaxonomyCategorySnapshotBase.COL_PARENTID 
					+ " in (select id from " + TaxonomyCategorySnapshotBase.TABLE_NAME + " where " 
					+ TaxonomyCategorySnapshotBase.COL_PATH + " LIKE ?) ";
			}
			bNeedsAnd = true;
		}
		
		if (assocObjId != null && assocObjId.isValid()) {
			if (bNeedsAnd) {
				where += " and ";
			}
			where += " c." + TaxonomyCategorySnapshotBase.COL_ID + " = a.categoryId" 
				+ " and " + "a.cmsObjectId = ?" + " ";
			bNeedsAnd = true;		
		}
		
		// accumulate orderby
		String orderby = "";
		
		// orderAsc must be at least as long as orderCols, since each column reads its flag by
		// index, and each name is written after "c." as given. For example, {name, path} with
		// {true, false} gives "order by c.name ASC, c.path DESC".
		if (orderCols != null && orderAsc != null && orderCols.length > 0) {
		
			int i = 0;
			
			orderby = "order by c." + orderCols[i] + (orderAsc[i] ? " ASC" : " DESC");
			
			i++;
			while (i < orderCols.length) {
				orderby += ", c." + orderCols[i] + (orderAsc[i] ? " ASC" : " DESC");
				i++;
			}
		}
		
		String strSql = select;
		
		// With no filter, the text is still just "where " and is left out, so the query covers the
		// whole table.
		if (!where.equals("where ")) {
			strSql += where;
		}
		
		strSql += orderby;
		
		if (logger.isDebugEnabled()) {
			logger.debug("  Query = " + strSql);
		}
		java.sql.PreparedStatement stmt = conn.prepareStatement(strSql);
			
		// Binding repeats the tests above in the same order: taxId, then parentId or the path,
		// then assocObjId. For example, a valid taxId, a null parentId, the path "/a%" and no
		// assocObjId bind taxId as 1 and "/a%" as 2.
		int arg = 1; // starting argument number		
		
		if (taxId != null && taxId.isValid()) {
			ServerObjectId.setParameter(stmt, arg++, taxId);
		}
	
		if (parentId != null && parentId.isValid()) {
			ServerObjectId.setParameter(stmt, arg++, parentId);
		} else if (strParentPath != null) {
			if (logger.isDebugEnabled()) logger.debug("arg " + arg + " = " + strParentPath);
			if (!strParentPath.equals("/"))
				stmt.setString(arg++, strParentPath);
		}
		
		if (assocObjId != null && assocObjId.isValid()) {
			ServerObjectId.setParameter(stmt, arg++, assocObjId);
		}
			
		return stmt;
		
	}
	
	/**
	 * Runs a SQL query
	 * @param conn [in] the connection object
	 * @return statement object [out] the executed statement
	 * @exception SQLException
	 */
	public static Statement getResultSet(java.sql.Connection conn, 
																	ObjectId taxId, 
																	ObjectId parentId,
																	ObjectId assocObjId, 
																	String strParentPath,
																	String[] orderCols,
																	boolean[] orderAsc) throws java.sql.SQLException {
		if (logger.isDebugEnabled()) {
			logger.debug("getResultSet");
		}

		PreparedStatement stmt = createQueryStatement(conn, 
																						taxId, 
																						parentId, 
																						assocObjId, 
																						strParentPath, 
																						orderCols, 
																						orderAsc);

		// The executed statement is returned instead of its ResultSet; the caller reads the rows
		// through getResultSet() and must close the statement itself.
		stmt.execute();
		return stmt;
	}

	/**
	 * Returns the number of rows returned by a query combination
	 * @param env [in] the environment object
	 * @return integer [out] the number of rows matching the parameters
	 * @exception SQLException
	 */
	public static int getCount(EnvironBase env, 
														 ObjectId taxId, 
														 ObjectId parentId,
														 ObjectId assocObjId, 
														 String strParentPath) throws java.sql.SQLException {
		if (logger.isDebugEnabled()) {
			logger.debug("getCount");
		}

		int result = 0;
		
		PreparedStatement stmt = null;
		ResultSet rs = null;
		java.sql.Connection conn = env.getConnection();

		try {
			// Null order arrays switch the select to count(*), but the association join still
			// applies when assocObjId is valid.
			stmt = createQueryStatement(conn, 
																	taxId, 
																	parentId, 
																	assocObjId,
																	strParentPath, 
																	null, 
																	null);
																  
			rs = stmt.executeQuery();
			// If no row comes back, the initial 0 is returned.
			if (!rs.next()) {
				return result;
			}
			result = rs.getInt(1);
		} finally {
			if (rs != null) {
				try { rs.close(); } catch (SQLException ignore) {}
			}
			if (stmt != null) {
				try { stmt.close(); } catch (SQLException ignore) {}
			}
		}
		
		return result;
	}
}
