package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.DbConnection;
import com.garderen.dbms.Dbms;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.BufferedReader;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * DAO for the vgnDAManifest table.
 */

public class DAManifestDao
{
    private static final ContextLogger log = LoggingManager.getContextLogger(DAManifestDao.class);
    
	/** @stereotype constant */
	public static final String TABLE_NAME = "vgnDAManifest";
	/** @stereotype constant */
	public static final String COL_OBJID = "objId";
	/** @stereotype constant */
	public static final String COL_MODCOUNT = "modCount";
	/** @stereotype constant */
	public static final String COL_PUBMODCOUNT1 = "pubModCount1";
    /** @stereotype constant */
	public static final String COL_PUBMODCOUNT2 = "pubModCount2";
	/** @stereotype constant */
	public static final String COL_STATUS = "status";
    
	/** @stereotype constant */
	private static final String NULL = "__NULL__";
    
	/**
	 * The column list is explicit, so the bind order here is what matters, not the column order in
	 * the create table statement of install().
	 */
	static final String SQL_Insert =
	    "insert into "+TABLE_NAME+" ("
	        +COL_OBJID+", "
	        +COL_MODCOUNT+", "
	        +COL_PUBMODCOUNT1+", "
            +COL_PUBMODCOUNT2+", "	        
	        +COL_STATUS
	        +")" +
	        " values (?, ?, ?, ?, ?)";
    
	/**
	 * Lists content items in vgnAsMoMetaData that have no vgnDAManifest row with the same id,
	 * together with the type name joined from vgnAsObjectType.
	 */
	static final String SQL_SelectOrphanAssets =
	"select contentMgmtId, objectTypeId, ot.name from vgnAsMoMetaData mo, vgnAsObjectType ot "+
	" where  mo.objectTypeId =  ot.id "+
	"and not exists( select mo.contentMgmtId from vgnDAManifest dm where mo.contentMgmtId = dm.objId)";
    
	static final String SQL_DeleteAll =
	    "delete from "+TABLE_NAME;
    
	static final String SQL_ChangeStatus =
		" update "+TABLE_NAME+" set status = ? ";
	
	/**
	 * The DbConnection wrapper is used only to get the Dbms that supplies column types and index
	 * SQL for this database.
	 */
	public static void install(Connection conn)
	throws SQLException
	{
		PreparedStatement stmt = null;
		try {
			DbConnection dbconn = new DbConnection();        
			dbconn.connect(conn);
			Dbms dbms = dbconn.getDbms();
			String sql = "create table "+TABLE_NAME+" ("
				+ DAManifestDao.COL_OBJID +" "+dbms.getCharType(40)+" "+"not null"
				+ ", "
				+ DAManifestDao.COL_MODCOUNT +" "+dbms.getIntType()+" "+"not null"
				+ ", "
				+ DAManifestDao.COL_STATUS +" "+dbms.getStringType(10) +" "+"not null"
				+ ", "
				+ DAManifestDao.COL_PUBMODCOUNT1 +" "+dbms.getIntType()+" "+"not null"
				+ ", "
				+ DAManifestDao.COL_PUBMODCOUNT2 +" "+dbms.getIntType()+" "+"not null"	            
				+ " )";
			stmt = conn.prepareStatement(sql);
			stmt.executeUpdate();
			try {
				if (stmt != null) stmt.close();
			} catch (SQLException e) {}
			stmt = null;
			// and then index on objId
			String[] cols = { COL_OBJID };
			// The index on objId is not unique, so the table itself allows duplicate object ids.
			sql = dbms.getIndexSQL("vgnDamObjIdx", TABLE_NAME,
				cols, false/*clustered*/, false/*unique*/);
			stmt = conn.prepareStatement(sql);
			stmt.executeUpdate();
			try {
				if (stmt != null) stmt.close();
			} catch (SQLException e) {}
			stmt = null;
		} finally {
			if (stmt != null)
			try {
				stmt.close();
			} catch (SQLException e) {
			}
		}
	} // install()
    
	/**
	 * With silent true, a failed drop is ignored without output.
	 */
	public static void uninstall(Connection conn, boolean silent)
	{
		Statement stmt = null;
		try {
			stmt = conn.createStatement();
			stmt.executeUpdate("drop table "+TABLE_NAME);
		} catch (SQLException e) {
			// errors are only printed, unless silent
			if( ! silent)
				e.printStackTrace();
		} finally {
			if (stmt != null)
			try {
				stmt.close();
			} catch (SQLException ignore) {
			}
		}
	} // uninstall()
    
	public static void uninstall(Connection conn)
	{
		uninstall(conn, false);
    }
    
    /**
     * Insert a content id and publish counts; modCount is set to -1.
     * @param conn
     * @param objIdStr - id in string form
     * @param pubModcount1 - first publish count
     * @param pubModcount2 - second publish count
     * @param status - status value
     * @throws SQLException
     */
	public static void insert(Connection conn,
	    String objIdStr, int pubModcount1, int pubModcount2, String status)
	throws SQLException
	{
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement(DAManifestDao.SQL_Insert);
			int n = 1;
			stmt.setString(n++, objIdStr);
			// modCount always starts at -1 here; only the publish counts come from the caller.
			stmt.setInt(n++, -1);
			stmt.setInt(n++, pubModcount1);
			stmt.setInt(n++, pubModcount2);
			stmt.setString(n++, status);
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
	} // insert()
    
    /**
	 * Batch insert a list from csv to vgnDAManifest table.
	 * @param conn Connection
	 * @param reader BufferedReader
	 * @return int number of lines read.
	 */
	public static int batchInsert(Connection conn, BufferedReader reader)
	throws SQLException, IOException
	{
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement(SQL_Insert);
			
			int n = 1;
			String s = null;
			int lineCount = 0; // also rowcount
			int batchCount = 0;
			int batchSize = 100;
			// place entries in objects & add to container..
			while ((s = reader.readLine()) != null) {
				lineCount++;
				// StringTokenizer drops empty fields, so "id,,5,7" reads 5 and 7 as the two
				// counts.
				StringTokenizer st = new StringTokenizer(s, ",");
				n = 1;
				stmt.setString(n++, st.nextToken()); // should carry object Id string
				stmt.setInt(n++, -1);                // modCount
				stmt.setInt(n++, Integer.parseInt(st.nextToken())); // pubModCount1
				stmt.setInt(n++, Integer.parseInt(st.nextToken())); // pubModCount2
				stmt.setString(n++, "init");         // status
				stmt.addBatch();
				
				// now manage batch execution -
				if (++batchCount == batchSize) {
					int[] rc = stmt.executeBatch();
					for (int j=0; j<rc.length; j++) {
						// allow success code 1 & unknown count -2
						if ((rc[j] != 1) && (rc[j] != -2))
							reportBatchError(j, rc[j]);
					}
					stmt.clearBatch();
					batchCount = 0;
				}
			} // next line
            
			// now ground out any remaining
			if (batchCount > 0) {
				int[] rc = stmt.executeBatch();
				for (int j=0; j<rc.length; j++) {
					if ((rc[j] != 1) && (rc[j] != -2))
						reportBatchError(j, rc[j]);
				}
				stmt.clearBatch();
				batchCount = 0;
			}
			// now return the count
			return lineCount;
		}
		finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException e) {
				}
			}
		}
	} // batchInsert()
	
	/**
	 * The index is the position inside the current batch, not the line number in the input.
	 */
	private static void reportBatchError(int index, int code)
	throws SQLException
	{
		String msg = "Element " + index
		+ " of batch insert failed with code = " + code;
		throw new SQLException(msg);
	}
    
    /**
     * Get the objects in Content and Media that have no entry
     * in the vgnDAManifest table.
     *
     * @param conn
     * @return ArrayList of OrphanInfo entries.
     * @throws SQLException
     */
	public static ArrayList getOrphanedAssets(Connection conn)
	throws SQLException
	{
		PreparedStatement stmt = null;
		ResultSet rs = null;
		ArrayList results = new ArrayList();
		
		try {
			stmt = conn.prepareStatement(SQL_SelectOrphanAssets);
			rs = stmt.executeQuery();
			int n = 1;
			while (rs.next()) {
				n = 1;
				OrphanInfo oInfo = new OrphanInfo(
					ServerObjectId.fromResultSet(rs, n++),
					rs.getString(n++),
					rs.getString(n++));
				results.add(oInfo);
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
		return results;
	} // getOrphanedAssets()
	
    /**
     * A plain holder for one row of the orphan query: id, type id and type name.
     */
    public static class OrphanInfo
    {
        public ObjectId objId = null;
        public String objTypeId = null;
        public String objTypeName = null;
        OrphanInfo(ObjectId id, String otId, String otName)
        {
            objId = id;
            objTypeId = otId;
            objTypeName = otName;
        }
        public String toString()
        {
            return "id: " + objId +
            		" objectTypeId: " + objTypeId +
            		" objectTypeName: " + objTypeName;
        }
    } // class OrphanInfo
    
    /**
     * Delete the entire contents of the table.
     * @param conn
     * @return int number of deleted rows
     * @throws SQLException
     */    
    public static int deleteAll(Connection conn)
	    throws SQLException
    {
        PreparedStatement stmt = null;
        int count = 0;
        try
        {
            stmt = conn.prepareStatement(SQL_DeleteAll);
            count = stmt.executeUpdate();
            
        }
        finally
        {
            if (stmt != null)
            {
                try
                {
                    stmt.close();
                }
                catch (SQLException ignore){}
            }
        }
        return count;
    } // deleteAll()
    /**
     * Set the status of every row in the table.
     * @param conn
     * @param statusVal new status value
     * @return int number of updated rows
     * @throws SQLException
     */    
    public static int changeStatus(Connection conn,
    	String statusVal)
    throws SQLException
    {
    // The update has no where clause, so every row gets the new status. The return value is the
    // number of rows changed.
    PreparedStatement stmt = null;
    int count = 0;
    try
    {
    	stmt = conn.prepareStatement(SQL_ChangeStatus);
    	int n = 1;
        stmt.setString(n++, statusVal);
    	count = stmt.executeUpdate();
    	
    }
    finally
    {
    	if (stmt != null)
    	{
    		try
    		{
    			stmt.close();
    		}
    		catch (SQLException ignore){}
    	}
    }
    return count;
    } // changeStatus()
    
} // class DAManifestDao
