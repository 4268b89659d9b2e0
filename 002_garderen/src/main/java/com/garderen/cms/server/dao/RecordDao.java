/*
 * Static JDBC lookups for record objects, keyed either by an object id or by the id of a record
 * source. Each method takes the connection from env, prepares one statement, binds its single
 * parameter with ServerObjectId.setParameter, and reads ids back with
 * ServerObjectId.fromResultSet. Only the result set and statement are closed in finally, and the
 * connection is left open. findByPrimaryKeyForAppsvcs works in two steps: the RecordRow overload
 * runs a joined query and fills the row, then the RecordBundle overload copies that row into the
 * bundle.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.RecordBundle;
import com.garderen.dbms.EnvironBase;

import java.sql.SQLException;

public class RecordDao extends RecordBase
{
       /**
        * Selects every record whose current modCount, pubModCount1 and pubModCount2 have no
        * matching vgnObjectSnapshotSet row with snapshotType 3. If any of the three counters
        * differs from the stored snapshot, the record is returned.
        */
       public static final String SQL_Preseed_SelectNotPublished =
"SELECT base.id, obj.recordSource, base.typeField, base.deploymentTypeId, base.name, base.lastModComment, base.creationTime, base.creator, base.lastModTime, base.lastModifier, base.modCount, base.pubModCount1, base.pubModCount2, base.lockCount, base.lockOwner, base.lockTime, base.parentProjectId, base.autoChangeHistoryTracking, base.accessControl FROM vgnRecord obj, vgnCMSObject base WHERE obj.id = base.id AND NOT EXISTS (SELECT * FROM vgnObjectSnapshotSet ss WHERE ss.obj = base.id AND ss.modCount = base.modCount AND ss.pubModCount1 = base.pubModCount1 AND ss.pubModCount2 = base.pubModCount2 AND ss.snapshotType = 3)";


       /**
        * Takes two parameters, recordSource first and id second, which is the reverse of the order
        * used in the lookups below.
        */
       public static final String SQL_Preseed_InsertSnapshot =
"INSERT INTO vgnRecord2 (recordSource, id) VALUES (?, ?)";


    /**
     * Returns the ids of all vgnRecord rows that point at rsId, in the order the database returns
     * them. If none match, the array is empty rather than null.
     */
    public static ObjectId[] getRecordsUsingSource( EnvironBase env, ObjectId rsId )
        throws SQLException
    {
        java.sql.Connection conn = env.getConnection();
        java.sql.PreparedStatement stmt = conn.prepareStatement("select id from vgnRecord where recordSource = ?");
        java.sql.ResultSet rs = null;
        int n;
        try
        {
            n = 1;
            ServerObjectId.setParameter(stmt, n++, rsId);
            rs = stmt.executeQuery();
            java.util.ArrayList result = new java.util.ArrayList();
            while (rs.next())
            {
                ObjectId id;
                // Resets the column counter for each row, so every row reads from column 1.
                n = 1;
                id = ServerObjectId.fromResultSet(rs, n++);
                result.add(id);
            }
            return (ObjectId[])(ObjectId[])result.toArray(new ObjectId[result.size()]);
        }
        finally
        {
            // Close failures are swallowed so they cannot hide an exception from the query or
            // replace the value being returned.
            if (rs != null) { try { rs.close(); } catch (java.sql.SQLException ignore) {} }
            if (stmt != null) { try { stmt.close(); } catch (java.sql.SQLException ignore) {} }
        }

    }

    /**
     * Same as getRecordsUsingSource, but reads from the vgnRecord2 table.
     */
    public static ObjectId[] getRecordSnapshotsUsingSource( EnvironBase env, ObjectId rsId )
        throws SQLException
    {
        java.sql.Connection conn = env.getConnection();
        java.sql.PreparedStatement stmt = conn.prepareStatement("select id from vgnRecord2 where recordSource = ?");
        java.sql.ResultSet rs = null;
        int n;
        try
        {
            n = 1;
            ServerObjectId.setParameter(stmt, n++, rsId);
            rs = stmt.executeQuery();
            java.util.ArrayList result = new java.util.ArrayList();
            while (rs.next())
            {
                ObjectId id;
                n = 1;
                id = ServerObjectId.fromResultSet(rs, n++);
                result.add(id);
            }
            return (ObjectId[])(ObjectId[])result.toArray(new ObjectId[result.size()]);
        }
        finally
        {
            if (rs != null) { try { rs.close(); } catch (java.sql.SQLException ignore) {} }
            if (stmt != null) { try { stmt.close(); } catch (java.sql.SQLException ignore) {} }
        }

    }

    /**
     * Counts the matching rows in the database instead of loading their ids. Returns 0 if the
     * query yields no row.
     */
    public static int getCountRecordsUsingSource( EnvironBase env, ObjectId rsId )
    throws SQLException {
        java.sql.Connection conn = env.getConnection();
        java.sql.PreparedStatement stmt = conn.prepareStatement("select count(*) from vgnRecord where recordSource = ?");
        java.sql.ResultSet rs = null;
        int n;
        try
        {
            n = 1;
            ServerObjectId.setParameter( stmt, n++, rsId );
            rs = stmt.executeQuery();
            if (rs.next()) {
                return rs.getInt(1);
            }
            return 0;
        }
        finally
        {
            if (rs != null) { try { rs.close(); } catch (java.sql.SQLException ignore) {} }
            if (stmt != null) { try { stmt.close(); } catch (java.sql.SQLException ignore) {} }
        }
    }

    public static ObjectId getRecordSource( EnvironBase env, ObjectId id )
        throws SQLException
    {
        // Starts from a default-constructed ObjectId, so an unknown id returns that empty id
        // rather than null.
        ObjectId result = new ObjectId();
        java.sql.Connection conn = env.getConnection();
        java.sql.PreparedStatement stmt = conn.prepareStatement("select recordSource from vgnRecord where id = ?");
        java.sql.ResultSet rs = null;
        int n;
        try
        {
            n = 1;
            ServerObjectId.setParameter(stmt, n++, id);
            rs = stmt.executeQuery();
            if (rs.next() == false) return result;
            n = 1;
            result = ServerObjectId.fromResultSet(rs, n++);
            return result;
        }
        finally
        {
            if (rs != null) { try { rs.close(); } catch (java.sql.SQLException ignore) {} }
            if (stmt != null) { try { stmt.close(); } catch (java.sql.SQLException ignore) {} }
        }

    }

    /**
     * Returns false and leaves the bundle untouched when no record has argId. Otherwise every
     * field is copied from the loaded row.
     */
    public static boolean findByPrimaryKeyForAppsvcs(EnvironBase env, RecordBundle bundle, ObjectId argId) throws com.garderen.cms.client.common.CMSException, SQLException {
      RecordRow row = new RecordRow();
      if (!findByPrimaryKeyForAppsvcs(env, row, argId)) return false;

      bundle.setRecordSourceId(row.getRecordSource());
      bundle.setId(row.getId());
      bundle.setName(row.getName());
      bundle.setLastModComment(row.getLastModComment());
      bundle.setCreationTime(row.getCreationTime());
      bundle.setCreator(row.getCreator());
      bundle.setLastModTime(row.getLastModTime());
      bundle.setLastModifier(row.getLastModifier());
      bundle.setModCount(row.getModCount());
      bundle.setPubModCount1(row.getPubModCount1());
      bundle.setPubModCount2(row.getPubModCount2());
      bundle.setLockCount(row.getLockCount());
      bundle.setLockOwner(row.getLockOwner());
      bundle.setLockTime(row.getLockTime());
      // The row holds the access control list as raw bytes, and CMSObjectDao turns them into the
      // ACL object the bundle expects.
      bundle.setAcl(CMSObjectDao.getACLFromBytes(row.getAccessControl()));
      bundle.setParentProjectId(row.getParentProjectId());
      bundle.setAutoChangeHistoryTracking(row.getAutoChangeHistoryTracking());
      // Builds the path from the parent project's path and the record name. For example, parent
      // path "/site/news" and name "item" give "/site/news/item".
      bundle.setProjectPath((row.getParentProjectPath() + "/" + row.getName()));

      return true;
    }

    public static boolean findByPrimaryKeyForAppsvcs(EnvironBase env, RecordRow row, ObjectId argId)
        throws SQLException
    {
        java.sql.Connection conn = env.getConnection();
        // Joins vgnRecord (x0) to vgnCMSObject (x1) on id, and outer-joins vgnProject (x2) on
        // parentProjectId. The outer-join syntax comes from the dbms object, so it can differ
        // between databases.
        java.sql.PreparedStatement stmt = conn.prepareStatement(
"select " +
    "x0.recordSource, x1.id, x1.name, x1.lastModComment, x1.creationTime, x1.creator, x1.lastModTime, x1.lastModifier, x1.modCount, x1.pubModCount1, x1.pubModCount2, x1.lockCount, x1.lockOwner, x1.lockTime, x1.accessControl, x1.parentProjectId, x1.autoChangeHistoryTracking, x2.path " +

"from vgnRecord x0, " +
    env.getDbms().getOuterJoinFrom("vgnProject", "vgnCMSObject", "id", "parentProjectId", 2, 1) + " " +
 " " +

"where x1.id = ? " +
" AND x0.id = x1.id AND " +
    env.getDbms().getOuterJoinWhere(2, 1, "id", "parentProjectId") + " " );
        java.sql.ResultSet rs = null;
        int n;
        try
        {
            n = 1;
            ServerObjectId.setParameter(stmt, n++, argId);
            rs = stmt.executeQuery();
            // When no record matches, this returns false and leaves row unchanged.
            if (rs.next() == false) return false;
            // Columns are read by position, so the order of these setters must match the select
            // list exactly. Adding a column means changing both places.
            n = 1;
            row.setRecordSource(ServerObjectId.fromResultSet(rs, n++));
            row.setId(ServerObjectId.fromResultSet(rs, n++));
            row.setName(env.getDbms().getString(rs, n++));
            row.setLastModComment(env.getDbms().getString(rs, n++));
            row.setCreationTime(env.getDbms().getDate(rs, n++));
            row.setCreator(env.getDbms().getString(rs, n++));
            row.setLastModTime(env.getDbms().getDate(rs, n++));
            row.setLastModifier(env.getDbms().getString(rs, n++));
            row.setModCount(rs.getInt(n++));
            row.setPubModCount1(rs.getInt(n++));
            row.setPubModCount2(rs.getInt(n++));
            row.setLockCount(rs.getInt(n++));
            row.setLockOwner(env.getDbms().getString(rs, n++));
            row.setLockTime(env.getDbms().getDate(rs, n++));
            // accessControl is read as a blob into a byte array and decoded later by the bundle
            // overload.
            row.setAccessControl(env.getDbms().getBlobParameter(rs, n++));
            row.setParentProjectId(ServerObjectId.fromResultSet(rs, n++));
            row.setAutoChangeHistoryTracking(rs.getBoolean(n++));
            // Comes from the outer-joined project column, so it can be null when the record has no
            // parent project.
            row.setParentProjectPath(env.getDbms().getString(rs, n++));
            // Resets every modification flag that the setters above turned on, so the freshly
            // loaded row reports modified() as false. Without this call, the row would appear
            // fully changed.
            row.clean();
            return true;
        }
        finally
        {
            if (rs != null) { try { rs.close(); } catch (java.sql.SQLException ignore) {} }
            if (stmt != null) { try { stmt.close(); } catch (java.sql.SQLException ignore) {} }
        }
    }

}
