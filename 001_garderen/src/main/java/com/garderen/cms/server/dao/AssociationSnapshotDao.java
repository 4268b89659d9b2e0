/*
 * Copies an object's associations from the live vgnAssociation table into the snapshot table
 * defined by the base class, copies a snapshot back, and reads a snapshot's rows. saveSnapshot
 * selects the object's current associations and inserts them tagged with a snapshot id;
 * restoreSnapshot inserts every row of a given snapshot into the table named by AssociationBase;
 * findByObjectId returns a snapshot's rows as AssociationRow objects. Each method uses the
 * environment's connection, closes its own statement and issues no commit or rollback.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class AssociationSnapshotDao extends AssociationSnapshotBase 
{
	private static final ContextLogger logger =
                LoggingManager.getContextLogger(AssociationSnapshotDao.class);

    /**
     * Save the object's associations into the
     * AssociationSnapshot table for the snapshot.
     * @param objId The object to be snapshotted.
     * @param snapId The snapshot bank id.
     */
    public static void saveSnapshot(EnvironBase env, ObjectId objId, ObjectId snapId)
        throws SQLException
    {                   
        if(logger.isDebugEnabled()) {    
            logger.debug("saveSnapshot(" + "objId=" + 
                objId.toString() + ", " + "snapId=" + snapId.toString() + ")");        
        }
        PreparedStatement stmt = null;      
        Connection conn = env.getConnection();
        try 
        {
            // The snapshot id enters through the select list: the expression from
            // DaoUtil.getObjectIdCASTExpr holds the first parameter marker, ahead of the where
            // clause, so each copied row gets that id as its snapshotId.
            String sql = 
                "insert into vgnAssociationSnapshot  " +
                "( cmsObjectId, categoryId, label, snapshotId )  " +
              "select cmsObjectId, categoryId, label, " +
                      DaoUtil.getObjectIdCASTExpr(env) + " " +
              "from vgnAssociation assoc " +
              "where assoc.cmsObjectId = ?";          
            stmt = conn.prepareStatement(sql);
            int arg = 1;   
            // Bind order follows the markers' textual order, snapId at 1 for the cast expression
            // and objId at 2 for the where clause; swapping them would tag rows with the object id
            // and filter by the snapshot id.
            ServerObjectId.setParameter(stmt, arg++, snapId);
            ServerObjectId.setParameter(stmt, arg++, objId);
            stmt.executeUpdate();
        }
        finally
        {
            try
            {
                if(stmt != null) stmt.close();
            }
            catch(SQLException e) 
            {
                if(logger.isDebugEnabled())
                logger.debug(e, e);
            }
        }
    }

    /**
     * Restore a CMS object's associations from the snapshot version of the 
     * AssociationSnapshot table.
     * @param objId The object to restore the associations for.
     * @param snapId The snapshot bank id.
     */
	public static void restoreSnapshot(
        EnvironBase env, ObjectId objId, ObjectId snapId) throws SQLException
	{        
		if(logger.isDebugEnabled()){
            logger.debug("restoreSnapshot(" + "objId=" + objId.toString() + 
                ", " + "snapId=" + snapId.toString());
        }
		Connection conn = env.getConnection();
		// Only the three association columns are copied back and the snapshot id just picks the
		// source rows; objId appears only in the debug message. This only inserts, and nothing
		// here deletes the object's existing associations first.
		PreparedStatement stmt = conn.prepareStatement("insert into " + 
            AssociationBase.getTableName(false) + " " +
	        "( cmsObjectId, categoryId, label ) " +
	        " select cmsObjectId, categoryId, label " +
	        " from vgnAssociationSnapshot asnap " +
	        " where asnap.snapshotId = ?" );
        int arg = 1;
        try
        {
            ServerObjectId.setParameter(stmt, arg++, snapId);
            stmt.executeUpdate();
        }
        finally
        {
            if(stmt != null) 
            { 
                try
                {
                    stmt.close();
                }
                catch(SQLException ignore) {}
            }
        }
    }

    /**
     * The filter is snapshotId, so the result holds the associations of every object in that
     * snapshot; the returned array is never null.
     */
    public static AssociationRow[] findByObjectId(EnvironBase env, ObjectId snapId)        
    throws SQLException {
        Connection conn = env.getConnection();
        PreparedStatement stmt = conn.prepareStatement("select " +
             "cmsObjectId, categoryId, label " +
        "from " + getTableName(env) + " " +
        "where snapshotId = ?");
        ResultSet rs = null;
    
        try
        {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, snapId);
            rs = stmt.executeQuery();
    
            List result = new ArrayList();
    
            while(rs.next())
            {
                 AssociationRow row = new AssociationRow();
                 n = 1;
                 // Positions 1 to 3 follow the select list order: cmsObjectId, categoryId, then
                 // label.
                 row.setCmsObjectId(ServerObjectId.fromResultSet(rs, n++));
                 row.setCategoryId(ServerObjectId.fromResultSet(rs, n++));
                 row.setLabel(env.getDbms().getString(rs, n++));
                 row.clean();
                 result.add(row);
            }
    
            // The typed array lets toArray return AssociationRow[]; with no matching rows it has
            // length 0.
            AssociationRow[] array = new AssociationRow[result.size()];
            return (AssociationRow[])result.toArray(array);
        }
        finally
        {
             if(rs != null)
             {
                try
                {
                     rs.close();
                }
                catch(SQLException ignore) {}
             }
    
             if(stmt != null)
             {
                 try
                 {
                     stmt.close();
                 }
                 catch(SQLException ignore) {}
             }
        }
    }
}
