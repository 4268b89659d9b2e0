/*
 * Reads and writes one workflow definition spread over three tables keyed by the same id:
 * vgnWfDefinition, vgnFileItem and vgnCMSObject, plus a parallel set with the suffix 2 for
 * snapshots. Every write takes a WfDefinitionRow and runs one statement per table in that order,
 * all on the connection from EnvironBase, with no commit or rollback here, so whether the three
 * writes stand or fall together depends on the caller's transaction. Updates build their SET lists
 * from the row's per-field mod flags. When isBlobSpecial says so, the accessControl column goes
 * through the Dbms blob helpers instead of a plain bind. Reads fill the row through its setters
 * and then call clean(), and the locking methods query for a lock only when auto-commit is off.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Data access for the workflow definition table and its snapshot table,
 * together with the joined file item and CMS object tables.
 */
public class WfDefinitionBase {

    /**
     * Live table, used by uninstall, getTableName and removeByPrimaryKey; every other statement
     * below spells vgnWfDefinition out literally, so renaming the table means changing both.
     */
    public static final String TABLE_NAME = "vgnWfDefinition";

    /**
     * Snapshot counterpart; the snapshot methods write vgnWfDefinition2, vgnFileItem2 and
     * vgnCMSObject2 as literals rather than through this constant.
     */
    public static final String SNAPSHOT_TABLE_NAME = "vgnWfDefinition2";

    //
    // Class specific column names
    //

    public static final String COL_PROCESSMGRID = "processMgrId"; //$NON-NLS-1$

    /**
     * Stored as an int, 1 for true and 0 for false, by insert and the update methods, and read
     * back with getBoolean.
     */
    public static final String COL_MARKEDFORDELETE = "markedForDelete"; //$NON-NLS-1$

    public static final String COL_EDITORSTYLE = "editorStyle"; //$NON-NLS-1$

    /**
     * Key column shared by all three tables; every where clause and join below matches on it.
     */
    public static final String COL_ID = "id"; //$NON-NLS-1$

    //============================
    // Class operations
    //============================

    /**
     * Drops the table and its snapshot table.
     */
    public static void uninstall(EnvironBase env) {
        // Declared outside the try so the finally can close whichever statement is still open when
        // a failure escapes.
        PreparedStatement stmt = null;

        try{
            Connection conn = env.getConnection();
            // The inner try catches a failure of the first drop, so the snapshot drop is still
            // attempted, for example when vgnWfDefinition was already dropped.
            try{
                stmt = conn.prepareStatement(
                    "drop table " + TABLE_NAME //$NON-NLS-1$
                );

                stmt.executeUpdate();
            } catch(SQLException ex){
                // This catch and the outer one print and swallow SQLExceptions, so the caller
                // cannot tell whether either drop succeeded.
                ex.printStackTrace();
            }

            if(stmt != null){
                try{
                    stmt.close();
                } catch(SQLException ignore){
                }
            }
            // Reset so the finally does not close the same statement a second time.
            stmt = null;


            // A failure preparing or running this drop jumps to the outer catch; the finally then
            // closes stmt if it was prepared.
            stmt = conn.prepareStatement(
                "drop table " + SNAPSHOT_TABLE_NAME //$NON-NLS-1$
            );

            stmt.executeUpdate();

            if(stmt != null){
                try{
                    stmt.close();
                } catch(SQLException ignore){
                }
            }
            stmt = null;


        } catch(SQLException ex){
            ex.printStackTrace();
        } finally{
            if(stmt != null){
                try{
                    stmt.close();
                } catch(SQLException ignore){
                }
            }
        }
    }

    /**
     * Picks between the live and the snapshot table: true gives vgnWfDefinition2 and false gives
     * vgnWfDefinition.
     */
    public static String getTableName(boolean isSnapshot){
        if(isSnapshot){
            return SNAPSHOT_TABLE_NAME;
        }else{
            return TABLE_NAME;
        }
    }

    /**
     * Returns the live table name whatever env holds; env is not read, and nothing here raises the
     * declared SQLException.
     */
    public static String getTableName(EnvironBase env) throws SQLException{
        return TABLE_NAME;
    }


    /**
     * Inserts the row into the workflow definition, file item and CMS object tables.
     */
    public static void insert(EnvironBase env, WfDefinitionRow row) 
        throws SQLException {

        // The connection comes from env and is never closed here; this method closes only the
        // statements it prepares.
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;

        try{
            // Four placeholders in column order (processMgrId, markedForDelete, editorStyle, id);
            // the binds below must keep that order.
            stmt = conn.prepareStatement(
                "insert into vgnWfDefinition (processMgrId, markedForDelete, editorStyle, id) values (?, ?, ?," +
                " ?)" //$NON-NLS-1$
            );

            // n runs from 1 to 4, and each bind uses the current value and then advances it, so
            // adding a column means adding a bind at the matching position.
            int n = 1;

			ServerWfId.setParameter(stmt, n++, row.getProcessMgrId());
            // The boolean becomes an int: true is stored as 1 and false as 0.
            stmt.setInt(n++, row.getMarkedForDelete() ? 1 : 0);
            stmt.setString(n++, row.getEditorStyle());
            ServerObjectId.setParameter(stmt, n++, row.getId());


            stmt.executeUpdate();

            // Each statement is closed before the next one is prepared, so the single variable
            // never holds more than one open statement; resetting it to null keeps the finally
            // from closing it twice.
            if(stmt != null){
                try{
                    stmt.close();
                } catch(SQLException ignore){
                }
            }
            stmt = null;

            // The file item row takes the same id as the definition row, which is what lets the
            // finders join the tables on id.
            stmt = conn.prepareStatement(
                "insert into vgnFileItem (fileSourceId, fileModTime, fileSize, placementPath, " + //$NON-NLS-1$
                "id) values (?, ?, ?, ?, ?)" //$NON-NLS-1$
            );

            int fileN = 1;

            // fileSourceId is an object id and is bound the same way as the key, while the
            // remaining file fields are plain strings.
            ServerObjectId.setParameter(stmt, fileN++, 
                row.getFileSourceId());

            stmt.setString(fileN++, row.getFileModTime());
            stmt.setString(fileN++, row.getFileSize());
            stmt.setString(fileN++, row.getPlacementPath());
            ServerObjectId.setParameter(stmt, fileN++, row.getId());

           stmt.executeUpdate();

           if(stmt != null){
               try{
                   stmt.close();
               } catch(SQLException ignore){
               }
           }
        stmt = null;

            // Decided once, from the value itself; the result shapes both the SQL text and the
            // binds below, and the two must agree.
            boolean special_AccessControl =
                env.getDbms().isBlobSpecial(row.getAccessControl());

        // Eighteen columns: thirteen plain markers, then the accessControl slot, which holds
        // either a bind marker or the Dbms blob initializer text, then four more markers.
        stmt = conn.prepareStatement(
            "insert into vgnCMSObject (id, typeField, deploymentTypeId, name, lastModComment, " + //$NON-NLS-1$
            "creationTime, creator, lastModTime, lastModifier, modCount, lockCount, " + //$NON-NLS-1$
            "lockOwner, lockTime, accessControl, parentProjectId, " + //$NON-NLS-1$
            "autoChangeHistoryTracking, pubModCount1, pubModCount2)" + //$NON-NLS-1$
            " values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, " +
            (special_AccessControl ? env.getDbms().getBlobInitializer() : "?") +
            ", ?, ?, ?, " +
            "?)" //$NON-NLS-1$
        );

        // With a plain accessControl the binds run from 1 to 18; with a special one its bind is
        // skipped, so parentProjectId lands at 14 and pubModCount2 at 17, matching the seventeen
        // markers in the SQL.
        int objN = 1;

        ServerObjectId.setParameter(stmt, objN++, row.getId());
            // The row's type object is turned into the stored int by CMSObjectTypeMapDao.getValue;
            // the finders map the int back with getInstance.
            stmt.setInt(objN++, CMSObjectTypeMapDao.getValue(env,
                    row.getType()));

        stmt.setInt(objN++, row.getDeploymentTypeId());
        stmt.setString(objN++, row.getName());
        stmt.setString(objN++, row.getLastModComment());
            // Dates are bound through the Dbms helper instead of a JDBC setter, and the finders
            // read them back with its getDate counterpart.
            env.getDbms().setDate(stmt, objN++, row.getCreationTime());
        // User fields are stored as the string DaoUtil.getUid returns; the finders pass the stored
        // string back through DaoUtil.getUid.
        stmt.setString(objN++, DaoUtil.getUid(row.getCreator()));
            env.getDbms().setDate(stmt, objN++, row.getLastModTime());
        stmt.setString(objN++, DaoUtil.getUid(row.getLastModifier()));
        stmt.setInt(objN++, row.getModCount());
        stmt.setInt(objN++, row.getLockCount());
        stmt.setString(objN++, DaoUtil.getUid(row.getLockOwner()));
            env.getDbms().setDate(stmt, objN++, row.getLockTime());
            // Bound only when the value is not special; otherwise the initializer is already in
            // the SQL text and the value is written after the insert.
            if(!special_AccessControl){
                stmt.setObject(objN++, row.getAccessControl());
            }
        // parentProjectId is the column that findByPrimaryKey later joins against vgnProject to
        // get the parent path.
        ServerObjectId.setParameter(stmt, objN++, row.getParentProjectId());
        stmt.setInt(objN++,
                    row.getAutoChangeHistoryTracking() ? 1 : 0);
        stmt.setInt(objN++, row.getPubModCount1());
        stmt.setInt(objN++, row.getPubModCount2());

        stmt.executeUpdate();

        if(stmt != null){
            try{
                stmt.close();
            } catch(SQLException ignore){
            }
        }
            stmt = null;

            // The blob is written by a second call once the row exists, and the row is found by
            // its id in string form, which fills the single marker in the where text.
            if(special_AccessControl){
                Object[] params = {row.getId().toString()};

                env.getDbms().updateBlobColumn(conn, "vgnCMSObject",  //$NON-NLS-1$
                    "accessControl",  //$NON-NLS-1$
                    "where id = ?", //$NON-NLS-1$
                    params, row.getAccessControl());
            }

        } finally{
            // On success stmt is already null here; on failure this closes the statement that was
            // open, and the exception still reaches the caller.
            if(stmt != null){
                try{
                    stmt.close();
                } catch(SQLException ignore){
                }
            }
        }
    }

    /**
     * Writes only the fields the row flags as changed, one table at a time; a table with no
     * changed field gets no statement.
     */
    public static void updateByPrimaryKey(EnvironBase env, 
        WfDefinitionRow row) throws SQLException {
        // Nothing has changed, so no connection is taken and no SQL runs.
        if(!row.modified()){
            return;
        }

        Connection conn = env.getConnection();
        // One buffer is reused for all three statements; each section clears it and resets sep and
        // modified before building.
        StringBuffer buf = new StringBuffer();
        String sep = ""; //$NON-NLS-1$
        PreparedStatement stmt = null;
        int n = 1;
        boolean modified = false;

        try{
           sep = "";
           modified=false;
           buf.delete(0, buf.length());
           // Each flagged column adds "col = ?" after sep, which is empty for the first column and
           // a comma afterwards; with only markedForDelete and editorStyle flagged this gives
           // "update vgnWfDefinition set markedForDelete = ?,editorStyle = ? where id = ?".
           buf.append("update vgnWfDefinition set "); //$NON-NLS-1$
           if(row.modProcessMgrId()) {
             modified=true;
             buf.append(sep + "processMgrId = ?"); //$NON-NLS-1$
             sep=","; //$NON-NLS-1$
           }
           if(row.modMarkedForDelete()) {
             modified=true;
             buf.append(sep + "markedForDelete = ?"); //$NON-NLS-1$
             sep=","; //$NON-NLS-1$
           }
           if(row.modEditorStyle()) {
             modified=true;
             buf.append(sep + "editorStyle = ?"); //$NON-NLS-1$
             sep=","; //$NON-NLS-1$
           }
           // Skips the statement when no column of this table changed, since "set  where id = ?"
           // would not be valid SQL.
           if(modified) {
             buf.append(" where id = ?"); //$NON-NLS-1$
             stmt = conn.prepareStatement(buf.toString());
             // The flag tests repeat in the same order as the SET list, so each value binds to its
             // own marker and id always binds last; in the example above markedForDelete binds at
             // 1, editorStyle at 2 and id at 3.
             n = 1;
             if(row.modProcessMgrId()) {
			   ServerWfId.setParameter(stmt, n++, row.getProcessMgrId());
             }
             if(row.modMarkedForDelete()) {
               stmt.setInt(n++, row.getMarkedForDelete() ? 1 : 0);
             }
             if(row.modEditorStyle()) {
               stmt.setString(n++, row.getEditorStyle());
             }
             // The key is bound after all the SET values because the where clause comes last in
             // the text.
             ServerObjectId.setParameter(stmt, n++, row.getId());
             stmt.executeUpdate();
             if(stmt != null){
                try{
                  stmt.close();
                }
                catch(SQLException ignore){
                }
             }
             stmt = null;
            }
            // Second section, for vgnFileItem; the state left over from the first section is
            // cleared first.
            sep = "";
            modified = false;
            buf.delete(0, buf.length());
            buf.append("update vgnFileItem set "); //$NON-NLS-1$

            if(row.modFileSourceId()){
                modified = true;
                buf.append(sep + "fileSourceId = ?"); //$NON-NLS-1$
                sep = ","; //$NON-NLS-1$
            }
            if(row.modFileModTime()){
                modified = true;
                buf.append(sep + "fileModTime = ?"); //$NON-NLS-1$
                sep = ","; //$NON-NLS-1$
            }
            if(row.modFileSize()){
                modified = true;
                buf.append(sep + "fileSize = ?"); //$NON-NLS-1$
                sep = ","; //$NON-NLS-1$
            }
            if(row.modPlacementPath()){
                modified = true;
                buf.append(sep + "placementPath = ?"); //$NON-NLS-1$
                sep = ","; //$NON-NLS-1$
            }

            // Runs only if at least one of the four file fields is flagged; with just
            // placementPath flagged, placementPath binds at 1 and id at 2.
            if(modified){
                buf.append(" where id = ?"); //$NON-NLS-1$
                stmt = conn.prepareStatement(buf.toString());
                n = 1;
                if(row.modFileSourceId()){
                    ServerObjectId.setParameter(stmt, n++, 
                        row.getFileSourceId());
                }
                if(row.modFileModTime()){
                    stmt.setString(n++, row.getFileModTime());
                }
                if(row.modFileSize()){
                    stmt.setString(n++, row.getFileSize());
                }
                if(row.modPlacementPath()){
                    stmt.setString(n++, row.getPlacementPath());
                }
                // The same id identifies the file item row, as set by insert.
                ServerObjectId.setParameter(stmt, n++, row.getId());
                stmt.executeUpdate();

                if(stmt != null){
                    try{
                        stmt.close();
                    } catch(SQLException ignore){
                    }
                }
                stmt = null;
            }
            // Computed before the SET list because a special value keeps accessControl out of it;
            // such a value is written by updateBlobColumn below instead.
            boolean special_AccessControl =
                env.getDbms().isBlobSpecial(row.getAccessControl());
            sep = ""; //$NON-NLS-1$
            modified = false;
            buf.delete(0, buf.length());
            // Seventeen optional columns; unlike the snapshot update, this list includes
            // lockCount, lockOwner and lockTime.
            buf.append("update vgnCMSObject set "); //$NON-NLS-1$
            if(row.modType()){
                modified = true;
                buf.append(sep + "typeField = ?"); //$NON-NLS-1$
                sep = ","; //$NON-NLS-1$
            }
            if(row.modDeploymentTypeId()){
                modified = true;
                buf.append(sep + "deploymentTypeId = ?"); //$NON-NLS-1$
                sep = ","; //$NON-NLS-1$
            }
            if(row.modName()){
                modified = true;
                buf.append(sep + "name = ?"); //$NON-NLS-1$
                sep = ","; //$NON-NLS-1$
            }
            if(row.modLastModComment()){
                modified = true;
                buf.append(sep + "lastModComment = ?"); //$NON-NLS-1$
                sep = ","; //$NON-NLS-1$
            }
            if(row.modCreationTime()){
                modified = true;
                buf.append(sep + "creationTime = ?"); //$NON-NLS-1$
                sep = ","; //$NON-NLS-1$
            }
            if(row.modCreator()){
                modified = true;
                buf.append(sep + "creator = ?"); //$NON-NLS-1$
                sep = ","; //$NON-NLS-1$
            }
            if(row.modLastModTime()){
                modified = true;
                buf.append(sep + "lastModTime = ?"); //$NON-NLS-1$
                sep = ","; //$NON-NLS-1$
            }
            if(row.modLastModifier()){
                modified = true;
                buf.append(sep + "lastModifier = ?"); //$NON-NLS-1$
                sep = ","; //$NON-NLS-1$
            }
            if(row.modModCount()){
                modified = true;
                buf.append(sep + "modCount = ?"); //$NON-NLS-1$
                sep = ","; //$NON-NLS-1$
            }
            if(row.modLockCount()){
                modified = true;
                buf.append(sep + "lockCount = ?"); //$NON-NLS-1$
                sep = ","; //$NON-NLS-1$
            }
            if(row.modLockOwner()){
                modified = true;
                buf.append(sep + "lockOwner = ?"); //$NON-NLS-1$
                sep = ","; //$NON-NLS-1$
            }
            if(row.modLockTime()){
                modified = true;
                buf.append(sep + "lockTime = ?"); //$NON-NLS-1$
                sep = ","; //$NON-NLS-1$
            }
            // The same two-part test appears again in the bind section; if the two ever differ,
            // the marker count and the bind count stop matching.
            if(!special_AccessControl && row.modAccessControl()){
                modified = true;
                buf.append(sep + "accessControl = ?"); //$NON-NLS-1$
                sep = ","; //$NON-NLS-1$
            }
            if(row.modParentProjectId()){
                modified = true;
                buf.append(sep + "parentProjectId = ?"); //$NON-NLS-1$
                sep = ","; //$NON-NLS-1$
            }
            if(row.modAutoChangeHistoryTracking()){
                modified = true;
                buf.append(sep + "autoChangeHistoryTracking = ?"); //$NON-NLS-1$
                sep = ","; //$NON-NLS-1$
            }
            if(row.modPubModCount1()){
                modified = true;
                buf.append(sep + "pubModCount1 = ?"); //$NON-NLS-1$
                sep = ","; //$NON-NLS-1$
            }
            if(row.modPubModCount2()){
                modified = true;
                buf.append(sep + "pubModCount2 = ?"); //$NON-NLS-1$
                sep = ","; //$NON-NLS-1$
            }

            if(modified){
                // Worked case: only name and modCount flagged gives "update vgnCMSObject set name
                // = ?,modCount = ? where id = ?", with name bound at 1, modCount at 2 and id at 3.
                buf.append(" where id = ?"); //$NON-NLS-1$
                stmt = conn.prepareStatement(buf.toString());
                n = 1;
                if(row.modType()){
                    // The type is converted through CMSObjectTypeMapDao, as in insert, and never
                    // stored as the row's object.
                    stmt.setInt(n++, CMSObjectTypeMapDao.getValue(env,
                                row.getType()));
                }
                if(row.modDeploymentTypeId()){
                    stmt.setInt(n++, row.getDeploymentTypeId());
                }
                if(row.modName()){
                    stmt.setString(n++, row.getName());
                }
                if(row.modLastModComment()){
                    stmt.setString(n++, row.getLastModComment());
                }
                if(row.modCreationTime()){
                    env.getDbms().setDate(stmt, n++, row.getCreationTime());
                }
                if(row.modCreator()){
                    stmt.setString(n++, DaoUtil.getUid(row.getCreator()));
                }
                if(row.modLastModTime()){
                    env.getDbms().setDate(stmt, n++, row.getLastModTime());
                }
                if(row.modLastModifier()){
                    stmt.setString(n++, 
                        DaoUtil.getUid(row.getLastModifier()));
                }
                if(row.modModCount()){
                    stmt.setInt(n++, row.getModCount());
                }
                if(row.modLockCount()){
                    stmt.setInt(n++, row.getLockCount());
                }
                if(row.modLockOwner()){
                    stmt.setString(n++, DaoUtil.getUid(row.getLockOwner()));
                }
                if(row.modLockTime()){
                    env.getDbms().setDate(stmt, n++, row.getLockTime());
                }
                if(!special_AccessControl && row.modAccessControl()){
                    stmt.setObject(n++, row.getAccessControl());
                }
                if(row.modParentProjectId()){
                    ServerObjectId.setParameter(stmt, n++, 
                        row.getParentProjectId());
                }
                if(row.modAutoChangeHistoryTracking()){
                    stmt.setInt(n++, 
                        row.getAutoChangeHistoryTracking() ? 1 : 0);
                }
                if(row.modPubModCount1()){
                    stmt.setInt(n++, row.getPubModCount1());
                }
                if(row.modPubModCount2()){
                    stmt.setInt(n++, row.getPubModCount2());
                }
                // id is the last marker however many columns were flagged, so n at this point
                // equals the number of SET columns plus one.
                ServerObjectId.setParameter(stmt, n++, row.getId());
                stmt.executeUpdate();
                if(stmt != null){
                    try{
                        stmt.close();
                    } catch(SQLException ignore){
                    }
                }
                stmt = null;
            }

            // Runs whenever the value is special, whether or not modAccessControl is set, and only
            // after the main update has run.
            if(special_AccessControl){
                Object[] params = {row.getId().toString()};

                env.getDbms().updateBlobColumn(conn, "vgnCMSObject",  //$NON-NLS-1$
                    "accessControl",  //$NON-NLS-1$
                    "where id = ?", //$NON-NLS-1$
                    params, row.getAccessControl());
            }
        } finally{
            if(stmt != null){
                try{
                    stmt.close();
                } catch(SQLException ignore){
                }
            }
        }
    }

    /**
     * Deletes the id from all three live tables in turn; a table with no matching row just deletes
     * nothing, and no error results.
     */
    public static void removeByPrimaryKey(EnvironBase env, ObjectId argId)
        throws SQLException {

        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        int n = 1;

        // Same table order as insert; if a later delete fails, the earlier ones have already run,
        // and only the caller's transaction can undo them.
        try{
            stmt = conn.prepareStatement(
                "delete from " + TABLE_NAME + " where id = ?" //$NON-NLS-1$
            );
            n = 1;

            // argId is bound through ServerObjectId.setParameter, the same way every id in this
            // class is bound.
            ServerObjectId.setParameter(stmt, n++, argId);

            stmt.executeUpdate();
            if(stmt != null){
                try{
                    stmt.close();
                } catch(SQLException ignore){
                }
            }
            stmt = null;


            stmt = conn.prepareStatement(
                "delete from vgnFileItem where id = ?" //$NON-NLS-1$
            );
            n = 1;

            ServerObjectId.setParameter(stmt, n++, argId);

            stmt.executeUpdate();
            if(stmt != null){
                try{
                    stmt.close();
                } catch(SQLException ignore){
                }
            }
            stmt = null;


            stmt = conn.prepareStatement(
                "delete from vgnCMSObject where id = ?" //$NON-NLS-1$
            );
            n = 1;

		            // The CMS object row goes last, after the rows in the other two tables that
		            // share its id.
		            ServerObjectId.setParameter(stmt, n++, argId);

            stmt.executeUpdate();
            if(stmt != null){
                try{
                    stmt.close();
                } catch(SQLException ignore){
                }
            }
		            stmt = null;

        } finally{
            if(stmt != null){
                try{
                    stmt.close();
                } catch(SQLException ignore){
                }
            }
        }
    }

    /**
     * True when at least one vgnWfDefinition row has the id; the file item and CMS object tables
     * are not checked.
     */
    public static boolean existsByPrimaryKey(EnvironBase env, ObjectId argId)
        throws SQLException {
        boolean result = false;
        Connection conn = env.getConnection();
        // Prepared before the try, so a failure in prepareStatement leaves nothing to close.
        PreparedStatement stmt = conn.prepareStatement(
            "select count(*) from vgnWfDefinition where id = ?" //$NON-NLS-1$
        );
        ResultSet rs = null;
        try{
            int n = 1;

            ServerObjectId.setParameter(stmt, n++, argId);

            rs = stmt.executeQuery();

            // count(*) with no grouping returns exactly one row, so this branch is only a guard;
            // the answer comes from the count, where 0 gives false and 1 or more gives true.
            if(!rs.next()){
                return false;
            }else{
                result = rs.getInt(1) != 0;
                return result;
            }
            
        } finally{
            if(rs != null){
                try{
                    rs.close();
                } catch(SQLException ignore){
                }
            }
            if(stmt != null){
                try{
                    stmt.close();
                } catch(SQLException ignore){
                }
            }
        }
    }

    /**
     * Fills row from the live tables and returns true, or returns false and leaves row untouched
     * when nothing matches.
     */
    public static boolean findByPrimaryKey(
        EnvironBase env,
        WfDefinitionRow row, ObjectId argId
    ) throws SQLException{
        Connection conn = env.getConnection();

        // Selects 26 columns: three from the definition, four from the file item, eighteen from
        // the CMS object and the parent project's path. The literal text never declares x2 or x3,
        // so the Dbms fragments must supply vgnCMSObject as x2 and vgnProject as x3, matching
        // parentProjectId against id, and a definition missing its file item or CMS object row is
        // not found.
        PreparedStatement stmt = conn.prepareStatement(
	"select x0.processMgrId, x0.markedForDelete, x0.editorStyle, x1.fileSourceId, x1.fileModTime, x1.fileSize, x1.placementPath, x2.id, x2.typeField, x2.deploymentTypeId, x2.name, x2.lastModComment, x2.creationTime, x2.creator, x2.lastModTime, x2.lastModifier, x2.modCount, x2.lockCount, x2.lockOwner, x2.lockTime, x2.accessControl, x2.parentProjectId, x2.autoChangeHistoryTracking, x2.pubModCount1, x2.pubModCount2, x3.path from vgnWfDefinition x0, vgnFileItem x1, " //$NON-NLS-1$
	+ env.getDbms().getOuterJoinFrom(
		"vgnProject", "vgnCMSObject", "id","parentProjectId", 3, 2)
	+ "  " //$NON-NLS-1$
	+ "where x2.id = ? " //$NON-NLS-1$
	+ " " +
	"AND x0.id = x2.id AND x1.id = x2.id AND " //$NON-NLS-1$ //$NON-NLS-2$
	+ env.getDbms().getOuterJoinWhere(3, 2, "id","parentProjectId")
	+ " " //$NON-NLS-1$
    );

		ResultSet rs = null;
        try{
            int n = 1;

            // The single marker is the x2.id filter; the remaining conditions are joins and take
            // no binds.
            ServerObjectId.setParameter(stmt, n++, argId);

            rs = stmt.executeQuery();

            // Only the first row is read, and nothing after it is examined.
            if(rs.next()){
                // Reads follow the select list exactly, with n counting from 1 to 26, so a column
                // added to the select must be read at the same position.
                n = 1;
                row.setProcessMgrId(ServerWfId.fromResultSet(rs, n++));
                // markedForDelete and autoChangeHistoryTracking are stored as 1 or 0 and come back
                // through getBoolean.
                row.setMarkedForDelete(rs.getBoolean(n++));
                row.setEditorStyle(env.getDbms().getString(rs, n++));

                row.setFileSourceId(ServerObjectId.fromResultSet(rs, n++));

                row.setFileModTime(env.getDbms().getString(rs, n++));
                row.setFileSize(env.getDbms().getString(rs, n++));
                row.setPlacementPath(env.getDbms().getString(rs, n++));

                // The id is taken from x2, the CMS object row, which the join makes equal to the
                // definition's id.
                row.setId(ServerObjectId.fromResultSet(rs, n++));
                row.setType(CMSObjectTypeMapDao.getInstance(env, rs.getInt(n++)));
                row.setDeploymentTypeId(rs.getInt(n++));
                row.setName(env.getDbms().getString(rs, n++));
                row.setLastModComment(env.getDbms().getString(rs, n++));
	        row.setCreationTime(env.getDbms().getDate(rs, n++));
                row.setCreator(DaoUtil.getUid(env.getDbms().getString(rs, n++)));
                row.setLastModTime(env.getDbms().getDate(rs, n++));
                row.setLastModifier(DaoUtil.getUid(env.getDbms().getString(rs, n++)));
                row.setModCount(rs.getInt(n++));
                row.setLockCount(rs.getInt(n++));
                row.setLockOwner(DaoUtil.getUid(env.getDbms().getString(rs, n++)));
	        row.setLockTime(env.getDbms().getDate(rs, n++));
                // The blob is read through getBlobParameter whichever path was used to write it.
                row.setAccessControl(env.getDbms().getBlobParameter(rs, n++));
                row.setParentProjectId(ServerObjectId.fromResultSet(rs, n++));
                row.setAutoChangeHistoryTracking(rs.getBoolean(n++));
                row.setPubModCount1(rs.getInt(n++));
                row.setPubModCount2(rs.getInt(n++));
                // Column 26 is the parent project's path from x3; findSnapshot selects no such
                // column and leaves this field as it was.
                row.setParentProjectPath(env.getDbms().getString(rs, n++));
                // Called once every setter has run, and only when a row was found.
                row.clean();
                return true;
            }
			else{
                return false;
            }                
        } finally{
            if(rs != null){
                try{
                    rs.close();
                } catch(SQLException ignore){
                }
            }
            if(stmt != null){
                try{
                    stmt.close();
                } catch(SQLException ignore){
                }
            }
        }
    }

    /**
     * With auto-commit off, this first runs a row-lock query on vgnWfDefinition and then reads the
     * full row; with auto-commit on, it only reads.
     */
    public static boolean findByPrimaryKeyWithLock(
        EnvironBase env,
        WfDefinitionRow row,
        ObjectId argId
    ) throws SQLException{
        Connection conn = env.getConnection();
		// Under auto-commit the lock query is skipped, and the result is whatever findByPrimaryKey
		// returns.
		if(!conn.getAutoCommit()){
			// getWithRowLock goes after the table name and getForRowLock at the end, so the Dbms
			// can place its lock syntax in either position.
			PreparedStatement stmt = conn.prepareStatement(
        	"select id from vgnWfDefinition "
	        + env.getDbms().getWithRowLock() +
        	" where id = ? " + //$NON-NLS-1$
            " " + //$NON-NLS-1$
			env.getDbms().getForRowLock("id")); //$NON-NLS-1$
	        ResultSet rs = null;
    	    try{
        		int n = 1;
	            ServerObjectId.setParameter(stmt, n++, argId);
    	        rs = stmt.executeQuery();
        	    // No row to lock means no row to read, so false is returned without running the
        	    // full select.
        	    if(!rs.next()){
            		return false;
	            }
            }finally{
            	if(rs != null){
                	try{
                    	rs.close();
	                } catch(SQLException ignore){
    	            }
        	    }
            	if(stmt != null){
                	try{
                    	stmt.close();
	                } catch(SQLException ignore){
    	            }
        	    }
            }
		}
        // The full read is a separate select after the lock query, and its result is the return
        // value.
        return findByPrimaryKey(env, row, argId);
    }

    /**
     * Returns true only when auto-commit is off and the lock query finds the id; under auto-commit
     * it returns false without running any query.
     */
    public static boolean lockRowForUpdate(EnvironBase env, ObjectId argId)
        throws SQLException{
        PreparedStatement stmt = null;
        // conn is obtained inside the try, so a failure in getConnection still reaches the
        // finally, where rs and stmt are both null.
        Connection conn = null;
        ResultSet rs = null;
        try{
            conn = env.getConnection();
    		if(!conn.getAutoCommit()){
	    		stmt = conn.prepareStatement(
        	    "select id from vgnWfDefinition "
	            + env.getDbms().getWithRowLock() +
        	    " where id = ? " + //$NON-NLS-1$
                " " + //$NON-NLS-1$
	    		env.getDbms().getForRowLock("id")); //$NON-NLS-1$
				// Uses the same lock query text as findByPrimaryKeyWithLock but reads no columns,
				// only whether a row came back.
				int n = 1;
	    	    ServerObjectId.setParameter(stmt, n++, argId);
    		    rs = stmt.executeQuery();
        		if(!rs.next()){
            		return false;
	            }
                else{
                    return true;
                }
            }
            else {
                return false;
            }
        } finally{
            if(rs != null){
                try{
                    rs.close();
                } catch(SQLException ignore){
                }
            }
    	    if(stmt != null){
        	    try{
            	    stmt.close();
	            } catch(SQLException ignore){
    	        }
        	}
        }
    }

    /**
     * Writes the row to the three snapshot tables in the same order as insert writes the live
     * ones.
     */
    public static void insertSnapshot(EnvironBase env, WfDefinitionRow row) 
        throws SQLException {

        Connection conn = env.getConnection();

        PreparedStatement stmt = null;

        int n = 1;
        try{
            // Same four columns and bind order as the live definition insert.
            stmt = conn.prepareStatement(
                "insert into vgnWfDefinition2 (processMgrId, markedForDelete, " + //$NON-NLS-1$
                "editorStyle, id) values (?, ?, ?, ?)" //$NON-NLS-1$
            );
            n = 1;

		            ServerWfId.setParameter(stmt, n++, row.getProcessMgrId());

            stmt.setInt(n++, row.getMarkedForDelete() ? 1 : 0);
            stmt.setString(n++, row.getEditorStyle());
            ServerObjectId.setParameter(stmt, n++, row.getId());


            stmt.executeUpdate();
            if(stmt != null){
                try{
                    stmt.close();
                } catch(SQLException ignore){
                }
            }
            stmt = null;


            // The file item snapshot takes the same five columns as the live insert.
            stmt = conn.prepareStatement(
                "insert into vgnFileItem2 (fileSourceId, fileModTime, fileSize, " + //$NON-NLS-1$
                "placementPath, id) values (?, ?, ?, ?, ?)" //$NON-NLS-1$
            );
            n = 1;

            ServerObjectId.setParameter(stmt, n++, 
                row.getFileSourceId());

            stmt.setString(n++, row.getFileModTime());
            stmt.setString(n++, row.getFileSize());
            stmt.setString(n++, row.getPlacementPath());
            ServerObjectId.setParameter(stmt, n++, row.getId());

            stmt.executeUpdate();
            if(stmt != null){
                try{
                    stmt.close();
                } catch(SQLException ignore){
                }
            }
            stmt = null;

            boolean special_AccessControl =
                env.getDbms().isBlobSpecial(row.getAccessControl());

            // Fifteen columns; lockCount, lockOwner and lockTime are not among them, so the row's
            // lock fields are not stored in the snapshot.
            stmt = conn.prepareStatement(
                "insert into vgnCMSObject2 (id, typeField, deploymentTypeId, name, " + //$NON-NLS-1$
                "lastModComment, creationTime, creator, lastModTime, lastModifier, " + //$NON-NLS-1$
                "modCount, accessControl, parentProjectId, autoChangeHistoryTracking, " + //$NON-NLS-1$
                "pubModCount1, pubModCount2) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, " +
                (special_AccessControl ? env.getDbms().getBlobInitializer() : "?") +
                ", ?, ?, ?, ?)"  //$NON-NLS-1$
            );
            // With a plain accessControl the binds run from 1 to 15; with a special one its bind
            // is skipped, so parentProjectId moves from 12 to 11 and pubModCount2 from 15 to 14.
            n = 1;

            ServerObjectId.setParameter(stmt, n++, row.getId());
            stmt.setInt(n++, CMSObjectTypeMapDao.getValue(env, row.getType()));

            stmt.setInt(n++, row.getDeploymentTypeId());
            stmt.setString(n++, row.getName());
            stmt.setString(n++, row.getLastModComment());
            env.getDbms().setDate(stmt, n++, row.getCreationTime());
            stmt.setString(n++, DaoUtil.getUid(row.getCreator()));
            env.getDbms().setDate(stmt, n++, row.getLastModTime());
            stmt.setString(n++, DaoUtil.getUid(row.getLastModifier()));
            stmt.setInt(n++, row.getModCount());
            if(!special_AccessControl){
                stmt.setObject(n++, row.getAccessControl());
            }
            ServerObjectId.setParameter(stmt, n++, row.getParentProjectId());
            stmt.setInt(n++,
                row.getAutoChangeHistoryTracking() ? 1 : 0);
            stmt.setInt(n++, row.getPubModCount1());
            stmt.setInt(n++, row.getPubModCount2());


            stmt.executeUpdate();
            if(stmt != null){
                try{
                    stmt.close();
                } catch(SQLException ignore){
                }
            }
            stmt = null;
            // As in insert, the blob is written by a second call, here against vgnCMSObject2.
            if(special_AccessControl){
                Object[] params = {row.getId().toString()};

                env.getDbms().updateBlobColumn(conn, "vgnCMSObject2", //$NON-NLS-1$
                    "accessControl",  //$NON-NLS-1$
                    "where id = ?", //$NON-NLS-1$
                    params, row.getAccessControl());
            }
            
        } finally{
            if(stmt != null){
                try{
                    stmt.close();
                } catch(SQLException ignore){
                }
            }
        }
    }

    /**
     * Applies the row's flagged changes to the snapshot tables with the same SQL-building steps as
     * updateByPrimaryKey.
     */
    public static void updateSnapshot(EnvironBase env, WfDefinitionRow row) 
        throws SQLException {
        if(!row.modified()){
            return;
        }
        StringBuffer buf = new StringBuffer();
        String sep = ""; //$NON-NLS-1$
        // conn stays null until a statement is actually needed, so if no snapshot column changed
        // and the value is not special, no connection is requested.
        Connection conn = null;
        PreparedStatement stmt = null;
        try{
            int n = 1;
            boolean modified = false;
            sep = "";
            modified=false;
           buf.delete(0, buf.length());
            buf.append("update vgnWfDefinition2 set "); //$NON-NLS-1$
                if(row.modProcessMgrId()) {
                    modified=true;
                    buf.append(sep + "processMgrId = ?"); //$NON-NLS-1$
                     sep=","; //$NON-NLS-1$
                }
                if(row.modMarkedForDelete()) {
                    modified=true;
                    buf.append(sep + "markedForDelete = ?"); //$NON-NLS-1$
                     sep=","; //$NON-NLS-1$
                }
                if(row.modEditorStyle()) {
                    modified=true;
                    buf.append(sep + "editorStyle = ?"); //$NON-NLS-1$
                    sep=","; //$NON-NLS-1$
                }
                if(modified) {
                    buf.append(" where id = ?"); //$NON-NLS-1$
                    if(conn==null){
                        conn = env.getConnection();
                    }
                    // Each section opens the connection lazily before preparing; once obtained,
                    // the same conn serves the later sections.
                    stmt = conn.prepareStatement(buf.toString());
                    n = 1;
                    if(row.modProcessMgrId()) {
                        ServerWfId.setParameter(stmt, n++, row.getProcessMgrId());
                    }
                    if(row.modMarkedForDelete()) {
                        stmt.setInt(n++, row.getMarkedForDelete() ? 1 : 0);
                    }
                    if(row.modEditorStyle()) {
                        stmt.setString(n++, row.getEditorStyle());
                    }
                    ServerObjectId.setParameter(stmt, n++, row.getId());
                    stmt.executeUpdate();
                    if(stmt != null){
                        try{
                            stmt.close();
                        } catch(SQLException ignore){
                        }
                    }
                    stmt = null;
                }
            sep = ""; //$NON-NLS-1$
            modified = false;
            buf.delete(0, buf.length());
            buf.append("update vgnFileItem2 set "); //$NON-NLS-1$

            if(row.modFileSourceId()){
                modified = true;
                buf.append(sep + "fileSourceId = ?"); //$NON-NLS-1$
                sep = ","; //$NON-NLS-1$
            }
            if(row.modFileModTime()){
                modified = true;
                buf.append(sep + "fileModTime = ?"); //$NON-NLS-1$
                sep = ","; //$NON-NLS-1$
            }
            if(row.modFileSize()){
                modified = true;
                buf.append(sep + "fileSize = ?"); //$NON-NLS-1$
                sep = ","; //$NON-NLS-1$
            }
            if(row.modPlacementPath()){
                modified = true;
                buf.append(sep + "placementPath = ?"); //$NON-NLS-1$
                sep = ","; //$NON-NLS-1$
            }

            if(modified){
                buf.append(" where id = ?"); //$NON-NLS-1$
                if(conn == null){
                    conn = env.getConnection();
                }
                stmt = conn.prepareStatement(buf.toString());
                n = 1;
                if(row.modFileSourceId()){
                    ServerObjectId.setParameter(stmt, n++, row.getFileSourceId());
                }
                if(row.modFileModTime()){
                    stmt.setString(n++, row.getFileModTime());
                }
                if(row.modFileSize()){
                    stmt.setString(n++, row.getFileSize());
                }
                if(row.modPlacementPath()){
                    stmt.setString(n++, row.getPlacementPath());
                }
                // id binds last, after however many file fields were flagged.
                ServerObjectId.setParameter(stmt, n++, row.getId());
                stmt.executeUpdate();
                if(stmt != null){
                    try{
                        stmt.close();
                    } catch(SQLException ignore){
                    }
                }
                stmt = null;
            }
            // As in the live update, a special value keeps accessControl out of the SET list and
            // is written separately at the end.
            boolean special_AccessControl =
                env.getDbms().isBlobSpecial(row.getAccessControl());
            sep = ""; //$NON-NLS-1$
            modified = false;
            buf.delete(0, buf.length());
            // Fourteen optional columns: the live list without lockCount, lockOwner and lockTime,
            // which the snapshot methods never write.
            buf.append("update vgnCMSObject2 set "); //$NON-NLS-1$
            if(row.modType()){
                modified = true;
                buf.append(sep + "typeField = ?"); //$NON-NLS-1$
                sep = ","; //$NON-NLS-1$
            }
            if(row.modDeploymentTypeId()){
                modified = true;
                buf.append(sep + "deploymentTypeId = ?"); //$NON-NLS-1$
                sep = ","; //$NON-NLS-1$
            }
            if(row.modName()){
                modified = true;
                buf.append(sep + "name = ?"); //$NON-NLS-1$
                sep = ","; //$NON-NLS-1$
            }
            if(row.modLastModComment()){
                modified = true;
                buf.append(sep + "lastModComment = ?"); //$NON-NLS-1$
                sep = ","; //$NON-NLS-1$
            }
            if(row.modCreationTime()){
                modified = true;
                buf.append(sep + "creationTime = ?"); //$NON-NLS-1$
                sep = ","; //$NON-NLS-1$
            }
            if(row.modCreator()){
                modified = true;
                buf.append(sep + "creator = ?"); //$NON-NLS-1$
                sep = ","; //$NON-NLS-1$
            }
            if(row.modLastModTime()){
                modified = true;
                buf.append(sep + "lastModTime = ?"); //$NON-NLS-1$
                sep = ","; //$NON-NLS-1$
            }
            if(row.modLastModifier()){
                modified = true;
                buf.append(sep + "lastModifier = ?"); //$NON-NLS-1$
                sep = ","; //$NON-NLS-1$
            }
            if(row.modModCount()){
                modified = true;
                buf.append(sep + "modCount = ?"); //$NON-NLS-1$
                sep = ","; //$NON-NLS-1$
            }
            // Must match the test in the bind section so the marker and bind counts stay equal.
            if(!special_AccessControl && row.modAccessControl()){
                modified = true;
                buf.append(sep + "accessControl = ?"); //$NON-NLS-1$
                sep = ","; //$NON-NLS-1$
            }
            if(row.modParentProjectId()){
                modified = true;
                buf.append(sep + "parentProjectId = ?"); //$NON-NLS-1$
                sep = ","; //$NON-NLS-1$
            }
            if(row.modAutoChangeHistoryTracking()){
                modified = true;
                buf.append(sep + "autoChangeHistoryTracking = ?"); //$NON-NLS-1$
                sep = ","; //$NON-NLS-1$
            }
            if(row.modPubModCount1()){
                modified = true;
                buf.append(sep + "pubModCount1 = ?"); //$NON-NLS-1$
                sep = ","; //$NON-NLS-1$
            }
            if(row.modPubModCount2()){
                modified = true;
                buf.append(sep + "pubModCount2 = ?"); //$NON-NLS-1$
                sep = ","; //$NON-NLS-1$
            }

            if(modified){
                buf.append(" where id = ?"); //$NON-NLS-1$
                if(conn == null){
                    conn = env.getConnection();
                }
                stmt = conn.prepareStatement(buf.toString());
                n = 1;
                if(row.modType()){
                    stmt.setInt(n++, 
                    CMSObjectTypeMapDao.getValue(env, row.getType()));
                }
                if(row.modDeploymentTypeId()){
                    stmt.setInt(n++, row.getDeploymentTypeId());
                }
                if(row.modName()){
                    stmt.setString(n++, row.getName());
                }
                if(row.modLastModComment()){
                    stmt.setString(n++, row.getLastModComment());
                }
                if(row.modCreationTime()){
                    env.getDbms().setDate(stmt, n++, row.getCreationTime());
                }
                if(row.modCreator()){
                    stmt.setString(n++, DaoUtil.getUid(row.getCreator()));
                }
                if(row.modLastModTime()){
                    env.getDbms().setDate(stmt, n++, row.getLastModTime());
                }
                if(row.modLastModifier()){
                    stmt.setString(n++, DaoUtil.getUid(row.getLastModifier()));
                }
                if(row.modModCount()){
                    stmt.setInt(n++, row.getModCount());
                }
                if(!special_AccessControl && row.modAccessControl()){
                    stmt.setObject(n++, row.getAccessControl());
                }
                if(row.modParentProjectId()){
                    ServerObjectId.setParameter(stmt, n++, row.getParentProjectId());
                }
                if(row.modAutoChangeHistoryTracking()){
                    stmt.setInt(n++,
                     row.getAutoChangeHistoryTracking() ? 1 : 0);
                }
                if(row.modPubModCount1()){
                    stmt.setInt(n++, row.getPubModCount1());
                }
                if(row.modPubModCount2()){
                    stmt.setInt(n++, row.getPubModCount2());
                }
                // With only modCount and parentProjectId flagged, the statement has three markers:
                // modCount at 1, parentProjectId at 2 and id at 3.
                ServerObjectId.setParameter(stmt, n++, row.getId());
                stmt.executeUpdate();
                if(stmt != null){
                    try{
                        stmt.close();
                    } catch(SQLException ignore){
                    }
                }
                stmt = null;
            }

            // The connection may still be null here, for example when accessControl is the only
            // changed field and it is special, so it is fetched before the blob write.
            if(special_AccessControl){
                Object[] params = {row.getId().toString()};

                if(conn == null){
                    conn = env.getConnection();
                }
                env.getDbms().updateBlobColumn(conn, "vgnCMSObject2", //$NON-NLS-1$
                    "accessControl", //$NON-NLS-1$
                    "where id = ?", //$NON-NLS-1$
                    params, row.getAccessControl());
            }
        } finally{
            if(stmt != null){
                try{
                    stmt.close();
                } catch(SQLException ignore){
                }
            }
        }
    }

    /**
     * Deletes the id from the three snapshot tables in the same order removeByPrimaryKey uses for
     * the live ones.
     */
    public static void removeSnapshot(EnvironBase env, ObjectId argId)
        throws SQLException {

        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        try{
            int n = 1;

            // A missing snapshot row deletes nothing and raises no error.
            stmt = conn.prepareStatement("delete from vgnWfDefinition2 where id = ?" //$NON-NLS-1$
            );
            n = 1;

            ServerObjectId.setParameter(stmt, n++, argId);

            stmt.executeUpdate();
            if(stmt != null){
                try{
                    stmt.close();
                } catch(SQLException ignore){
                }
            }
            stmt = null;

            stmt = conn.prepareStatement("delete from vgnFileItem2 where id = ?" //$NON-NLS-1$
            );
            n = 1;

            ServerObjectId.setParameter(stmt, n++, argId);

            stmt.executeUpdate();
            if(stmt != null){
                try{
                    stmt.close();
                } catch(SQLException ignore){
                }
            }
            stmt = null;

            // The CMS object snapshot row is deleted last, as in the live removal.
            stmt = conn.prepareStatement("delete from vgnCMSObject2 where id = ?" //$NON-NLS-1$
            );
            n = 1;

            ServerObjectId.setParameter(stmt, n++, argId);

            stmt.executeUpdate();
            if(stmt != null){
                try{
                    stmt.close();
                } catch(SQLException ignore){
                }
            }
            stmt = null;
        } finally{
            if(stmt != null){
                try{
                    stmt.close();
                } catch(SQLException ignore){
                }
            }
        }
    }

    /**
     * Fills row from the snapshot tables with the same contract as findByPrimaryKey, but reads 22
     * columns, with no lock fields and no parent path.
     */
    public static boolean findSnapshot(EnvironBase env, WfDefinitionRow row, 
                                ObjectId argId) throws SQLException {
        Connection conn = env.getConnection();

        // Only id is qualified, since each of the three tables has an id column; the plain join
        // means the id must exist in every snapshot table for a row to be found.
        PreparedStatement stmt = conn.prepareStatement(
            "select processMgrId, markedForDelete, editorStyle, fileSourceId, " + //$NON-NLS-1$
            "fileModTime, fileSize, placementPath, vgnCMSObject2.id, typeField, " + //$NON-NLS-1$
            "deploymentTypeId, name, lastModComment, creationTime, creator, " + //$NON-NLS-1$
            "lastModTime, lastModifier, modCount, " + //$NON-NLS-1$
            "accessControl, parentProjectId, autoChangeHistoryTracking, pubModCount1, " + //$NON-NLS-1$
            "pubModCount2 from vgnWfDefinition2, vgnFileItem2, vgnCMSObject2" + //$NON-NLS-1$
            " where vgnCMSObject2.id = ? " + //$NON-NLS-1$
            " AND vgnWfDefinition2.id = vgnCMSObject2.id " + //$NON-NLS-1$
            "AND vgnFileItem2.id = vgnCMSObject2.id" //$NON-NLS-1$
        );

        ResultSet rs = null;
        try{
            int n = 1;


            // The single marker filters on vgnCMSObject2.id; the other conditions join the tables
            // on id.
            ServerObjectId.setParameter(stmt, n++, argId);

            rs = stmt.executeQuery();

            // Reads follow the 22-column select list in order, so n ends at 23 after the last
            // read.
            if(rs.next()){
                n = 1;
                row.setProcessMgrId(ServerWfId.fromResultSet(rs, n++));
                row.setMarkedForDelete(rs.getBoolean(n++));
                row.setEditorStyle(env.getDbms().getString(rs, n++));
                row.setFileSourceId(ServerObjectId.fromResultSet(rs, n++));

                row.setFileModTime(env.getDbms().getString(rs, n++));
                row.setFileSize(env.getDbms().getString(rs, n++));
                row.setPlacementPath(env.getDbms().getString(rs, n++));

                // Read from vgnCMSObject2.id, which the where clause makes equal to argId.
                row.setId(ServerObjectId.fromResultSet(rs, n++));
                row.setType(CMSObjectTypeMapDao.getInstance(env, rs.getInt(n++)));

                row.setDeploymentTypeId(rs.getInt(n++));
                row.setName(env.getDbms().getString(rs, n++));
                row.setLastModComment(env.getDbms().getString(rs, n++));
                row.setCreationTime(env.getDbms().getDate(rs, n++));
                row.setCreator(DaoUtil.getUid(env.getDbms().getString(rs, n++)));
                row.setLastModTime(env.getDbms().getDate(rs, n++));
                row.setLastModifier(DaoUtil.getUid(env.getDbms().getString(rs, n++)));
                row.setModCount(rs.getInt(n++));
                // Read with getBlobParameter, as in the live finder, however insertSnapshot wrote
                // it.
                row.setAccessControl(env.getDbms().getBlobParameter(rs, n++));

                row.setParentProjectId(ServerObjectId.fromResultSet(rs, n++));
                row.setAutoChangeHistoryTracking(rs.getBoolean(n++));
                row.setPubModCount1(rs.getInt(n++));
                row.setPubModCount2(rs.getInt(n++));
                // As in findByPrimaryKey, clean() runs only on the found path, after every setter.
                row.clean();
                return true;
            }
			else{
                return false;
            }
        } finally{
            if(rs != null){
                try{
                    rs.close();
                } catch(SQLException ignore){
                }
            }
            if(stmt != null){
                try{
                    stmt.close();
                } catch(SQLException ignore){
                }
            }
        }
    }

}
