/*
 * Manages the vgnDAManifest table, which holds one row per object id with a modification count,
 * two publish counts and a status. Static methods create and drop the table, insert rows one at a
 * time or in batches of 100 parsed from comma-separated lines, reset every row's status, empty the
 * table, and list assets in vgnAsMoMetaData that have no manifest row. Each method prepares its
 * own statement on the caller's connection and closes it before returning. No state is kept
 * between calls, and no method commits, so transaction handling stays with the caller's
 * connection.
 */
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

public class DAManifestDao {
    private static final ContextLogger log = LoggingManager
            .getContextLogger(DAManifestDao.class);

    public static final String TABLE_NAME = "vgnDAManifest";

    // database column names

    public static final String COL_OBJID = "objId";
    /**
     * Both insert paths write -1 here, whatever the caller passes.
     */
    public static final String COL_MODCOUNT = "modCount";
    public static final String COL_PUBMODCOUNT1 = "pubModCount1";
    public static final String COL_PUBMODCOUNT2 = "pubModCount2";
    /**
     * batchInsert always writes "init" here, and changeStatus overwrites it on every row at once.
     */
    public static final String COL_STATUS = "status";
	
    private static final String NULL = "__NULL__";

    // private sql statements
    static final String SQL_Insert = "insert into " + TABLE_NAME + " ("
            + COL_OBJID + ", "
            + COL_MODCOUNT + ", " 
	        + COL_PUBMODCOUNT1 + ", " 
	        + COL_PUBMODCOUNT2 + ", "
	        + COL_STATUS
            + ") values (?, ?, ?, ?, ?)";
    
    /**
     * Anti-join that keeps each asset whose contentMgmtId matches no objId in the manifest, paired
     * with its object type's id and name through the type join. Its three columns come back in the
     * order getOrphanedAssets reads them by position.
     */
    static final String SQL_SelectOrphanAssets = 
            "select contentMgmtId, objectTypeId, ot.name"
            + " from vgnAsMoMetaData mo, vgnAsObjectType ot "
            + " where  mo.objectTypeId =  ot.id"
            + " and not exists"
            + "( select mo.contentMgmtId" 
            + " from " + TABLE_NAME + " dm"
            + " where mo.contentMgmtId = dm." + COL_OBJID 
            + ")";
    /**
     * There is no where clause, so every row is removed; deleteAll returns how many.
     */
    static final String SQL_DeleteAll = "delete from " + TABLE_NAME;
    /**
     * There is no where clause here either: one execution sets the same status on every manifest
     * row.
     */
    static final String SQL_ChangeStatus =
        " update " + TABLE_NAME +
        " set " + COL_STATUS + " = ? ";


    /**
     * Create the table and its index on the object id column.
     * 
     * @param conn
     *            The database connection on which to operate.
     */
    public static void install(Connection conn) throws SQLException {
        String indexSQL = null;
        PreparedStatement stmt = null;

        try {
            // create the table
            DbConnection dbConn = new DbConnection();
            // DbConnection wraps the caller's connection so that getDbms can supply the
            // database-specific type names and index syntax used below.
            dbConn.connect(conn);
            Dbms dbms = dbConn.getDbms();

            // The column order here (status before the two publish counts) differs from
            // SQL_Insert, which still works because the insert names its columns. All five columns
            // are not null, so every insert must supply every value.
            stmt = conn.prepareStatement("create table "
                    + TABLE_NAME 
                    + " (" 
                    + COL_OBJID + " "  
                    + dbms.getCharType(40) 
                    + " " + "not null"
                    + ", "
                    + COL_MODCOUNT + " "  
                    + dbms.getIntType() + " "
                    + "not null" + ", " 
                    + COL_STATUS + " "
                    + dbms.getStringType(10) + " " 
                    + "not null" + ", "
                    + COL_PUBMODCOUNT1 + " "
                    + dbms.getIntType() + " " 
                    + "not null" + ", "
                    + COL_PUBMODCOUNT2 + " "
                    + dbms.getIntType() + " " 
                    + "not null" + " )");

            
            // If the create fails, the exception leaves the method before the index step, and
            // finally closes the statement.
            stmt.executeUpdate();

            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
            }
            // Setting the reference to null after each close keeps finally from closing the same
            // statement a second time.
            stmt = null;

            // create the index (not unique index)
            String[] columns = { COL_OBJID };
            // The index covers objId alone, the column the orphan query matches against, and its
            // SQL text comes from Dbms so it follows the connected database's syntax.
            indexSQL = dbms.getIndexSQL(
                    "vgnDamObjIdx", 
                    TABLE_NAME, 
                    columns,
                    false,
                    false);

            stmt = conn.prepareStatement(indexSQL);

            stmt.executeUpdate();

            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
            }
            stmt = null;

        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
            }
        }

    }

    /**
     * Failures, such as a table that does not exist, are printed to standard error and swallowed,
     * so callers cannot tell whether the drop succeeded.
     */
    public static void uninstall(Connection conn) {
        PreparedStatement stmt = null;

        try {
            stmt = conn.prepareStatement("drop table " + TABLE_NAME);

            stmt.executeUpdate();
        } catch (SQLException ex) {
            ex.printStackTrace();
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
            }
        }
    }

    // insert a single row; modCount is always stored as -1
    public static void insert(Connection conn, String objIdStr, 
            int pubModcount1, int pubModcount2, String status) throws SQLException {
        PreparedStatement stmt = null;
        try {
            // Parameters follow SQL_Insert's column list: objId, modCount, pubModCount1,
            // pubModCount2, status.
            stmt = conn.prepareStatement(SQL_Insert);

            int n = 1;

            stmt.setString(n++, objIdStr);
            stmt.setInt(n++, -1);
            stmt.setInt(n++, pubModcount1);
            stmt.setInt(n++, pubModcount2);
            stmt.setString(n++, status);

            stmt.executeUpdate();
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
            }
        }
    }

    // load the data in from the file
    /**
     * @param conn
     * @param reader a bufferedReader of a file
     * @return the number of lines read from the reader
     * @throws SQLException
     * @throws IOException
     */
    public static int batchInsert(Connection conn, BufferedReader reader) throws SQLException, IOException {
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement(SQL_Insert);

            int n = 1;
            String s = null;
            int lineCount = 0;
            int batchCount = 0;
            // Rows are sent every 100 lines. For 250 lines the loop executes two full batches, the
            // remaining 50 go out after the loop, and 250 is returned.
            int batchSize = 100;
            
            while ((s = reader.readLine()) != null) {
                lineCount++;
                // Each line must read objId,pubModCount1,pubModCount2. A line with fewer than
                // three tokens, including an empty line, throws NoSuchElementException, a
                // non-numeric count throws NumberFormatException, and tokens past the third are
                // ignored. StringTokenizer treats consecutive commas as one delimiter, so an empty
                // field shifts the later ones.
                StringTokenizer st = new StringTokenizer(s, ",");

                // The index restarts for each line because the same statement is reused for every
                // batched row.
                n = 1;

                stmt.setString(n++, st.nextToken());
                stmt.setInt(n++, -1);
                stmt.setInt(n++, Integer.parseInt(st.nextToken()));
                stmt.setInt(n++, Integer.parseInt(st.nextToken()));
                stmt.setString(n++, "init");

                stmt.addBatch();
                batchCount++;

                if (batchCount == batchSize) {
                    //execute the batch.
                    int[] results = stmt.executeBatch();
                    //check the results.
                    for (int j = 0; j < results.length; j++) {
                        // Only an update count of 1 or SUCCESS_NO_INFO passes. The first other
                        // code aborts the whole load through an exception, after any earlier
                        // batches have already been executed on the connection.
                        if ((results[j] != 1) && (results[j] != Statement.SUCCESS_NO_INFO)) {
                            //one possible value of results[j] is -2 (Statement.SUCCESS_NO_INFO)... ignore this success
                            //REPORT ERROR OTHER VALUES
                            reportBatchError(j, results[j]); //throws a SqlException
                        }
                    }
                    //clear the batch statements & reset counter to zero.
                    stmt.clearBatch();
                    batchCount = 0;
                }
            }
            // This block runs only when the line count is not a multiple of 100. With zero lines
            // nothing is executed and 0 is returned.
            if (batchCount > 0) {
                //there is a remaining batch that needs to be executed.
                //execute the batch.
                int[] results = stmt.executeBatch();
                //check the results.
                for (int j = 0; j < results.length; j++) {
                    if ((results[j] != 1) && (results[j] != Statement.SUCCESS_NO_INFO)) {
                        //one possible value of results[j] is -2 (Statement.SUCCESS_NO_INFO)... ignore this success
                        //REPORT ERROR OTHER VALUES
                        reportBatchError(j, results[j]); //throws a SqlException
                    }
                }
                //clear the batch statements & reset counter to zero.
                stmt.clearBatch();
                batchCount = 0;
            }
            return lineCount;
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
            }
        }
    }
    
    /**
     * This method always throws. For example, index 3 with code -3 (Statement.EXECUTE_FAILED)
     * gives "Element 3 of batch insert failed with code = -3". The index counts from the start of
     * the current batch, not from the start of the file.
     */
    private static void reportBatchError(int index, int code) throws SQLException {
        String msg = "Element " + index + " of batch insert failed with code = " + code;
        throw new SQLException(msg);
    }
    
    // get all assets in the CMS which do not exist in the DAManifest table
    // return a list of the orphaned ids with their object type
    public static ArrayList getOrphanedAssets(Connection conn) throws SQLException {
        PreparedStatement stmt = null;
        ResultSet rs = null;
        int n = 1;
        
        // Raw list of OrphanInfo, one per orphan row in the order the database returns them; it is
        // empty when every asset has a manifest row.
        ArrayList results = new ArrayList();
        
        try {                       
            stmt = conn.prepareStatement(SQL_SelectOrphanAssets);
                       
            rs = stmt.executeQuery();
            
            // read in the data
            while (rs.next()) {
                n = 1;
                // Columns are read by position 1 to 3 in the order SQL_SelectOrphanAssets selects
                // them. The id goes through ServerObjectId.fromResultSet, and the type id and name
                // are read as strings.
                OrphanInfo oInfo = new OrphanInfo(ServerObjectId.fromResultSet(rs, n++), rs.getString(n++), rs.getString(n++));
                
                // add the object to a list for processing
                results.add(oInfo);
            } 
               
        } finally {
            // close the result set
            if (rs != null)
                try {
                    rs.close();
                } catch (SQLException ignore) {
                }
            
            // close the prepared statement
            if (stmt != null) {
            	try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
            }
        }
        
        return results;
    }
    
    //empty the table
    public static int deleteAll(Connection conn) throws SQLException {
        PreparedStatement stmt = null;
        int count = 0;
        try {
            stmt = conn.prepareStatement(SQL_DeleteAll);

            // count is the number of rows removed, 0 for a table that is already empty.
            count = stmt.executeUpdate();
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
            }
        }
        return count;
    }

    /**
     * Sets the given status on every row in one statement and returns the update count; this DAO
     * offers no per-object status change.
     */
    public static int changeStatus(Connection conn, String status) throws SQLException {
        PreparedStatement stmt = null;
        int count = 0;
        try {
            stmt = conn.prepareStatement(SQL_ChangeStatus); 
            int n = 1;
            stmt.setString(n++, status);
            count = stmt.executeUpdate();
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
            }
        }
        return count;
    }   
    
    
    
	/**
	 * Holder with public fields, filled once per result row by getOrphanedAssets. The constructor
	 * is package-private, so only this package creates instances.
	 */
	public static class OrphanInfo {
		public  ObjectId objId = null;
		public String objTypeId = null;
		public String objTypeName = null;
	
		OrphanInfo(ObjectId id, String otId, String otName) {
		    objId = id;
		    objTypeId = otId;
		    objTypeName = otName;
		}
	
		public String toString() {
		    return "id: " + objId + " objectTypeId: " + objTypeId +
                " objectTypeName: " + objTypeName;
		}
	}

}
