/*
 * Stores workflow-definition records across three tables that share one id: vgnWfDefinition holds
 * the workflow columns, vgnFileItem holds file metadata and vgnCMSObject holds the common object
 * columns. A parallel set of snapshot tables, named with a trailing 2, holds a second copy.
 * install and uninstall create and drop only the two workflow-definition tables; the file-item and
 * object tables are read and written here but not created. Every write runs on the connection from
 * env and nothing here commits, so whether several statements succeed or fail together is up to
 * the caller's transaction. Updates send only the columns the row flags as modified, and lookups
 * fill a row the caller supplies and finish by calling clean on it.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Every member is static and no state is kept between calls. Each method takes an EnvironBase,
 * which supplies the connection and, through getDbms(), the dialect-specific type names, binders,
 * readers and lock clauses.
 */
public class WfDefinitionBase
{

    /**
     * Live table name; getTableName(false) and getTableName(env) both return it.
     */
    public static final String TABLE_NAME = "vgnWfDefinition";
    /**
     * Snapshot table with the same column layout as the live table; getTableName(true) returns it.
     */
    public static final String SNAPSHOT_TABLE_NAME = "vgnWfDefinition2";
    /**
     * Column-name constants. The SQL strings below spell these names out literally, so renaming a
     * column means changing both the constant and every statement that uses it.
     */
    public static final String COL_PROCESSMGRID = "processMgrId";
    public static final String COL_MARKEDFORDELETE = "markedForDelete";
    public static final String COL_EDITORSTYLE = "editorStyle";
    public static final String COL_ID = "id";

    /**
     * Creates the live table and then the snapshot table. Each gets a unique constraint on id, an
     * index on processMgrId and an optional dialect-specific volatile statement. A failing step
     * rethrows its SQLException, and any steps that already ran stay in place, so a failure
     * partway through leaves the schema partly created.
     */
    public static void install(EnvironBase env_base)
        throws SQLException
    {
	PreparedStatement pstmt =  null;
	try {
	    Connection dbConn = env_base.getConnection();
	    // Column types come from the dialect: processMgrId is a 40-length string, markedForDelete
	    // is a boolean, editorStyle is a 4-length string and id is a 40-length char. All four are
	    // not null.
	    pstmt = dbConn.prepareStatement(
				"create table vgnWfDefinition (" +
				"processMgrId " + env_base.getDbms().getStringType(40) + " " + 
				"not null" + ", " +
				"markedForDelete " + env_base.getDbms().getBooleanType() + " " + 
				"not null" + ", " +
				"editorStyle " + env_base.getDbms().getStringType(4) + " " + 
				"not null" + ", " +
				"id " + env_base.getDbms().getCharType(40) + " " + 
				"not null" +  ")"
				);
	    pstmt.executeUpdate();
	    if (pstmt != null) {
		try {
		    pstmt.close();
		} catch (SQLException ignoreme) { }
	    }
		// After each explicit close the variable is set to null so the finally block does not
		// close the same statement again. The same close-then-null pattern follows every statement
		// in this class.
		pstmt = null;

 	    // A separate alter adds uniqueness on id, which keeps one live workflow-definition row per
 	    // object id. findByPrimaryKey reads only the first joined row and relies on that.
 	    pstmt = dbConn.prepareStatement("alter table vgnWfDefinition add unique (id)");
 	    pstmt.executeUpdate();
	    if (pstmt != null) {
		try {
		    pstmt.close();
		} catch (SQLException ignoreme) { }
	    }
		pstmt = null;
                String[] sql_indexFields = new String[] {"processMgrId"};

                // The dialect builds the create-index statement for processMgrId under the name
                // vgnPmgrIdx. Both boolean flags are passed as false here and for the snapshot
                // index.
                String sql_index = env_base.getDbms().getIndexSQL("vgnPmgrIdx", "vgnWfDefinition", sql_indexFields, false, false);
                pstmt = dbConn.prepareStatement(sql_index);
                pstmt.executeUpdate();
                if (pstmt != null) {
                    try {
                        pstmt.close();
                    } catch (SQLException ignoreme) { }
                }
                pstmt = null;

		// getVolatile may return an empty string for a dialect. Only a non-empty result is
		// prepared and executed, so for those dialects this step is skipped.
		String stmt = env_base.getDbms().getVolatile("vgnWfDefinition");
		if (stmt.length() > 0) {
			pstmt = dbConn.prepareStatement(stmt);
			pstmt.executeUpdate();
			if (pstmt != null) {
				try {
					pstmt.close();
				} catch (SQLException ignoreme) { }
			}
			pstmt = null;
		}

	    // The snapshot table repeats the live column definitions exactly, so a change to one
	    // definition must be mirrored in the other.
	    pstmt = dbConn.prepareStatement(
				"create table vgnWfDefinition2 (" +
				"processMgrId " + env_base.getDbms().getStringType(40) + " " + 
				"not null" + ", " +
				"markedForDelete " + env_base.getDbms().getBooleanType() + " " + 
				"not null" + ", " +
				"editorStyle " + env_base.getDbms().getStringType(4) + " " + 
				"not null" + ", " +
				"id " + env_base.getDbms().getCharType(40) + " " + 
				"not null" +  ")"
				);
	    pstmt.executeUpdate();
	    if (pstmt != null) {
		try {
		    pstmt.close();
		} catch (SQLException ignoreme) { }
	    }
		pstmt = null;

 	    pstmt = dbConn.prepareStatement("alter table vgnWfDefinition2 add unique (id)");
 	    pstmt.executeUpdate();
	    if (pstmt != null) {
		try {
		    pstmt.close();
		} catch (SQLException ignoreme) { }
	    }
		pstmt = null;
                String[] sql_indexFields2 = new String[] {"processMgrId"};

                // The snapshot index gets its own name, vgnPmgrIdx2, so that it does not collide
                // with the live table's vgnPmgrIdx.
                String sql_index2 = env_base.getDbms().getIndexSQL("vgnPmgrIdx2", "vgnWfDefinition2", sql_indexFields2, false, false);
                pstmt = dbConn.prepareStatement(sql_index2);
                pstmt.executeUpdate();
                if (pstmt != null) {
                    try {
                        pstmt.close();
                    } catch (SQLException ignoreme) { }
                }
                pstmt = null;

		stmt = env_base.getDbms().getVolatile("vgnWfDefinition2");
		if (stmt.length() > 0) {
			pstmt = dbConn.prepareStatement(stmt);
			pstmt.executeUpdate();
			if (pstmt != null) {
				try {
					pstmt.close();
				} catch (SQLException ignoreme) { }
			}
			pstmt = null;
		}

	} catch (SQLException e) {
	    // The exception is rethrown unchanged, and the finally block still closes whichever
	    // statement was open when the failure happened.
	    throw e;
	} finally {
	    if (pstmt != null) {
		try {
		    pstmt.close();
		} catch (SQLException ignoreme) { }
	    }
        }
    }

    
    /**
     * Drops the live table and then the snapshot table. Errors are printed rather than thrown, so
     * callers never learn whether either drop succeeded.
     */
    public static void uninstall(EnvironBase env_base)
    {
	PreparedStatement pstmt = null;
	try {
	    Connection dbConn = env_base.getConnection();
	    // The first drop has its own try, so a missing or undroppable live table still lets the
	    // snapshot drop run. A failure in the second drop reaches the outer catch and is printed
	    // there.
	    try {
		pstmt = dbConn.prepareStatement("drop table vgnWfDefinition");
		pstmt.executeUpdate();
	    } catch (SQLException e) {
		e.printStackTrace();
	    }
	    if (pstmt != null) {
		try {
		    pstmt.close();
		} catch (SQLException ignoreme) { }
	    }
	    pstmt = null;
	    pstmt = dbConn.prepareStatement("drop table vgnWfDefinition2");
	    pstmt.executeUpdate();
	} catch (SQLException e) {
	    e.printStackTrace();
	} finally {
	    if (pstmt != null) {
		try {
		    pstmt.close();
		} catch (SQLException ignoreme) { }
	    }
	}
    }

    /**
     * Maps a snapshot flag to a table name. For example, true gives vgnWfDefinition2 and false
     * gives vgnWfDefinition.
     */
    public static String getTableName(boolean snapshot)
    {
        if(snapshot)
            return SNAPSHOT_TABLE_NAME;
        else
            return TABLE_NAME;
    }

    /**
     * Returns the live table name whatever env holds, and nothing in the body can throw.
     */
    public static String getTableName(EnvironBase env) 
    throws SQLException
    {
        String table_name = TABLE_NAME;
        return table_name;
    }
    
    /**
     * Writes one object as three rows with the same id, in this order: vgnWfDefinition, then
     * vgnFileItem, then vgnCMSObject. If a later insert fails, the earlier rows stay unless the
     * caller rolls back. A large access-control value is written afterwards by a separate blob
     * update.
     */
    public static void insert(EnvironBase env, WfDefinitionRow row) 
    throws SQLException
    {
	Connection dbConn = env.getConnection();
	PreparedStatement pstmt1 = null;
	try {
	    pstmt1 = dbConn.prepareStatement("insert into vgnWfDefinition (processMgrId, markedForDelete, editorStyle, id) values (?, ?, ?, ?)");
	    // Parameters are bound by a running index, so the setter order must match the column list
	    // in the SQL text. processMgrId goes through ServerWfId, while every other id goes through
	    // ServerObjectId.
	    int wfIdx = 1;
	    ServerWfId.setParameter(pstmt1, wfIdx++, row.getProcessMgrId());
	    env.getDbms().setBoolean(pstmt1, wfIdx++, row.getMarkedForDelete());
	    pstmt1.setString(wfIdx++, row.getEditorStyle());
	    ServerObjectId.setParameter(pstmt1, wfIdx++, row.getId());
	    pstmt1.executeUpdate();
	    if (pstmt1 != null) {
		try {
		    pstmt1.close();
		} catch (SQLException ignoreme) { }
	    }
	    pstmt1 = null;
	    
	    // The file size is stored twice: fileSize as a string and fileSizeInt as a long. Callers
	    // must keep the two consistent, because each is written independently here and in the
	    // updates.
	    pstmt1 = dbConn.prepareStatement("insert into vgnFileItem (fileSourceId, fileModTime, fileSize, placementPath, fileSizeInt, id) values (?, ?, ?, ?, ?, ?)");
	    int fileItemIdx = 1;
	    ServerObjectId.setParameter(pstmt1, fileItemIdx++, row.getFileSourceId());
	    pstmt1.setString(fileItemIdx++, row.getFileModTime());
	    pstmt1.setString(fileItemIdx++, row.getFileSize());
	    pstmt1.setString(fileItemIdx++, row.getPlacementPath());
	    pstmt1.setLong(fileItemIdx++, row.getFileSizeInt());
	    ServerObjectId.setParameter(pstmt1, fileItemIdx++, row.getId());
	    pstmt1.executeUpdate();
	    if (pstmt1 != null) {
		try {
		    pstmt1.close();
		} catch (SQLException ignoreme) { }
	    }
	    pstmt1 = null;
	    
	    // The dialect decides whether this access-control value needs special blob handling. When
	    // it does, the SQL gets the dialect's blob initializer instead of a placeholder, and the
	    // real value is written after the insert. This changes the placeholder count from 21 to
	    // 20.
	    boolean special_AccessControl = env.getDbms().isBlobSpecial(row.getAccessControl());
	    // With 21 columns, accessControl is parameter 14 in the normal case. When it is special it
	    // has no parameter, so parentProjectId moves from index 15 to 14 and every later index
	    // shifts down by one. The cmsObjectIdx counter absorbs this because the accessControl bind
	    // is skipped.
	    pstmt1 = dbConn.prepareStatement("insert into vgnCMSObject (id, typeField, deploymentTypeId, name, lastModComment, creationTime, creator, lastModTime, lastModifier, modCount, lockCount, lockOwner, lockTime, accessControl, parentProjectId, autoChangeHistoryTracking, pubModCount1, pubModCount2, pubModTime, localeId, translationGroupId) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, " + (special_AccessControl ? env.getDbms().getBlobInitializer() : "?") + ", ?, ?, ?, ?, ?, ?, ?)");
	    int cmsObjectIdx = 1;
	    ServerObjectId.setParameter(pstmt1, cmsObjectIdx++, row.getId());
	    // The object type is stored as an integer in typeField, converted through
	    // CMSObjectTypeMapDao.getValue. findByPrimaryKey converts it back with getInstance.
	    pstmt1.setInt(cmsObjectIdx++, CMSObjectTypeMapDao.getValue(env, row.getType()));
	    pstmt1.setInt(cmsObjectIdx++, row.getDeploymentTypeId());
	    pstmt1.setString(cmsObjectIdx++, row.getName());
	    pstmt1.setString(cmsObjectIdx++, row.getLastModComment());
	    env.getDbms().setDate(pstmt1, cmsObjectIdx++, row.getCreationTime());
	    // The creator, last modifier and lock owner are stored as strings produced by
	    // DaoUtil.getUid rather than as the row's own objects.
	    pstmt1.setString(cmsObjectIdx++, DaoUtil.getUid(row.getCreator()));
	    env.getDbms().setDate(pstmt1, cmsObjectIdx++, row.getLastModTime());
	    pstmt1.setString(cmsObjectIdx++, DaoUtil.getUid(row.getLastModifier()));
	    pstmt1.setInt(cmsObjectIdx++, row.getModCount());
	    pstmt1.setInt(cmsObjectIdx++, row.getLockCount());
	    pstmt1.setString(cmsObjectIdx++, DaoUtil.getUid(row.getLockOwner()));
	    env.getDbms().setDate(pstmt1, cmsObjectIdx++, row.getLockTime());
	    // This bind is skipped for a special blob so that the indices stay aligned with the
	    // reduced placeholder list.
	    if (!special_AccessControl) 
	    {
		pstmt1.setObject(cmsObjectIdx++, row.getAccessControl());
	    }
	    ServerObjectId.setParameter(pstmt1, cmsObjectIdx++, row.getParentProjectId());
	    env.getDbms().setBoolean(pstmt1, cmsObjectIdx++, row.getAutoChangeHistoryTracking());
	    pstmt1.setInt(cmsObjectIdx++, row.getPubModCount1());
	    pstmt1.setInt(cmsObjectIdx++, row.getPubModCount2());
	    pstmt1.setLong(cmsObjectIdx++, row.getPubModTime());
	    ServerObjectId.setParameter(pstmt1, cmsObjectIdx++, row.getLocaleId());
	    ServerObjectId.setParameter(pstmt1, cmsObjectIdx++, row.getTranslationGroupId());
	    pstmt1.executeUpdate();
	    if (pstmt1 != null) {
		try {
		    pstmt1.close();
		} catch (SQLException ignoreme) { }
	    }
	    pstmt1 = null;
	    // The blob update must come after the vgnCMSObject insert because its where id = ? clause
	    // targets the row just created. The id is passed as its toString form in the parameter
	    // array.
	    if (special_AccessControl)
	    {
        	Object[] sql_params = new Object[]{row.getId().toString()};
		env.getDbms().updateBlobColumn(dbConn, "vgnCMSObject", "accessControl", "where id = ?", 
		  sql_params, row.getAccessControl());
	    }
	    
	} finally {
	    if (pstmt1 != null) {
		try {
		    pstmt1.close();
		} catch (SQLException ignoreme) { }
	    }
		
	}
    }

    /**
     * Returns at once when the row reports no modification. Otherwise it runs up to three UPDATE
     * statements, one per table, each listing only the flagged columns. For example, if only name
     * and modCount are flagged, the first two tables are skipped and vgnCMSObject gets "update
     * vgnCMSObject set name = ?,modCount = ? where id = ?" with name at 1, modCount at 2 and id at
     * 3.
     */
    public static void updateByPrimaryKey(EnvironBase env, WfDefinitionRow row) 
    throws SQLException
    {
	if (!row.modified()) {
	    return;
	}
	Connection dbConn = env.getConnection();
	// One buffer is reused for all three statements and cleared before each. delim starts empty so
	// the first assignment has no leading comma, and it becomes a comma once any column is added.
	StringBuffer s = new StringBuffer();
	String delim = "";
	PreparedStatement pstmt1 = null;
	int idx = 1;
	boolean m = false;
	try {
	    delim = "";
	    m = false;
	    s.delete(0, s.length());
	    s.append("update vgnWfDefinition set ");
	    if (row.modProcessMgrId()) {
		m = true;
		s.append(delim + "processMgrId = ?");
		delim = ",";
	    }
	    if (row.modMarkedForDelete()) {
		m = true;
		s.append(delim + "markedForDelete = ?");
		delim = ",";
	    }
	    if (row.modEditorStyle()) {
		m = true;
		s.append(delim + "editorStyle = ?");
		delim = ",";
	    }
	    // m is true only when at least one column was appended. Without this guard the SQL would
	    // be "set  where id = ?", which is invalid, so a table with no flagged columns issues no
	    // statement at all.
	    if (m) {
		s.append(" where id = ?");
		pstmt1 = dbConn.prepareStatement(s.toString());
		idx = 1;
		// The binding pass tests the same flags in the same order as the clause-building pass. The
		// two passes must stay in step, or values bind to the wrong columns.
		if (row.modProcessMgrId()) {
		    ServerWfId.setParameter(pstmt1, idx++, row.getProcessMgrId());
		}
		if (row.modMarkedForDelete()) {
		    env.getDbms().setBoolean(pstmt1, idx++, row.getMarkedForDelete());
		}
		if (row.modEditorStyle()) {
		    pstmt1.setString(idx++, row.getEditorStyle());
		}
		// The id is always bound last, matching the trailing where placeholder.
		ServerObjectId.setParameter(pstmt1, idx++, row.getId());
		pstmt1.executeUpdate();
		if (pstmt1 != null) {
		    try {
			pstmt1.close();
		    } catch (SQLException ignoreme) { }
		}
		pstmt1 = null;
    	    }
	    delim = "";
	    m = false;
	    s.delete(0, s.length());
	    s.append("update vgnFileItem set ");
	    if (row.modFileSourceId()) {
		m = true;
		s.append(delim + "fileSourceId = ?");
		delim = ",";
	    }
	    if (row.modFileModTime()) {
		m = true;
		s.append(delim + "fileModTime = ?");
		delim = ",";
	    }
	    if (row.modFileSize()) {
		m = true;
		s.append(delim + "fileSize = ?");
		delim = ",";
	    }
	    if (row.modPlacementPath()) {
		m = true;
		s.append(delim + "placementPath = ?");
		delim = ",";
	    }
	    if (row.modFileSizeInt()) {
		m = true;
		s.append(delim + "fileSizeInt = ?");
		delim = ",";
	    }
	    if (m) {
		s.append(" where id = ?");
		pstmt1 = dbConn.prepareStatement(s.toString());
		idx = 1;
		if (row.modFileSourceId()) {
		    ServerObjectId.setParameter(pstmt1, idx++, row.getFileSourceId());
		}
		if (row.modFileModTime()) {
		    pstmt1.setString(idx++, row.getFileModTime());
		}
		if (row.modFileSize()) {
		    pstmt1.setString(idx++, row.getFileSize());
		}
		if (row.modPlacementPath()) {
		    pstmt1.setString(idx++, row.getPlacementPath());
		}
		if (row.modFileSizeInt()) {
		    pstmt1.setLong(idx++, row.getFileSizeInt());
		}
		ServerObjectId.setParameter(pstmt1, idx++, row.getId());
		pstmt1.executeUpdate();
		if (pstmt1 != null) {
		    try {
			pstmt1.close();
		    } catch (SQLException ignoreme) { }
		}
		pstmt1 = null;
    	    }
	    // When the access-control value is special, it is left out of the SET list even if it was
	    // flagged. In that case it is written afterwards by updateBlobColumn instead.
	    boolean special_AccessControl = env.getDbms().isBlobSpecial(row.getAccessControl());
	    delim = "";
	    m = false;
	    s.delete(0, s.length());
	    s.append("update vgnCMSObject set ");
	    // Unlike the snapshot update, this statement can also set lockCount, lockOwner and
	    // lockTime, which exist only in the live object table.
	    if (row.modType()) {
		m = true;
		s.append(delim + "typeField = ?");
		delim = ",";
	    }
	    if (row.modDeploymentTypeId()) {
		m = true;
		s.append(delim + "deploymentTypeId = ?");
		delim = ",";
	    }
	    if (row.modName()) {
		m = true;
		s.append(delim + "name = ?");
		delim = ",";
	    }
	    if (row.modLastModComment()) {
		m = true;
		s.append(delim + "lastModComment = ?");
		delim = ",";
	    }
	    if (row.modCreationTime()) {
		m = true;
		s.append(delim + "creationTime = ?");
		delim = ",";
	    }
	    if (row.modCreator()) {
		m = true;
		s.append(delim + "creator = ?");
		delim = ",";
	    }
	    if (row.modLastModTime()) {
		m = true;
		s.append(delim + "lastModTime = ?");
		delim = ",";
	    }
	    if (row.modLastModifier()) {
		m = true;
		s.append(delim + "lastModifier = ?");
		delim = ",";
	    }
	    if (row.modModCount()) {
		m = true;
		s.append(delim + "modCount = ?");
		delim = ",";
	    }
	    if (row.modLockCount()) {
		m = true;
		s.append(delim + "lockCount = ?");
		delim = ",";
	    }
	    if (row.modLockOwner()) {
		m = true;
		s.append(delim + "lockOwner = ?");
		delim = ",";
	    }
	    if (row.modLockTime()) {
		m = true;
		s.append(delim + "lockTime = ?");
		delim = ",";
	    }
	    if (!special_AccessControl && row.modAccessControl()) {
		m = true;
		s.append(delim + "accessControl = ?");
		delim = ",";
	    }
	    if (row.modParentProjectId()) {
		m = true;
		s.append(delim + "parentProjectId = ?");
		delim = ",";
	    }
	    if (row.modAutoChangeHistoryTracking()) {
		m = true;
		s.append(delim + "autoChangeHistoryTracking = ?");
		delim = ",";
	    }
	    if (row.modPubModCount1()) {
		m = true;
		s.append(delim + "pubModCount1 = ?");
		delim = ",";
	    }
	    if (row.modPubModCount2()) {
		m = true;
		s.append(delim + "pubModCount2 = ?");
		delim = ",";
	    }
	    if (row.modPubModTime()) {
		m = true;
		s.append(delim + "pubModTime = ?");
		delim = ",";
	    }
	    if (row.modLocaleId()) {
		m = true;
		s.append(delim + "localeId = ?");
		delim = ",";
	    }
	    if (row.modTranslationGroupId()) {
		m = true;
		s.append(delim + "translationGroupId = ?");
		delim = ",";
	    }
	    if (m) {
		s.append(" where id = ?");
		pstmt1 = dbConn.prepareStatement(s.toString());
		idx = 1;
		if (row.modType()) {
		    pstmt1.setInt(idx++, CMSObjectTypeMapDao.getValue(env, row.getType()));
		}
		if (row.modDeploymentTypeId()) {
		    pstmt1.setInt(idx++, row.getDeploymentTypeId());
		}
		if (row.modName()) {
		    pstmt1.setString(idx++, row.getName());
		}
		if (row.modLastModComment()) {
		    pstmt1.setString(idx++, row.getLastModComment());
		}
		if (row.modCreationTime()) {
		    env.getDbms().setDate(pstmt1, idx++, row.getCreationTime());
		}
		if (row.modCreator()) {
		    pstmt1.setString(idx++, DaoUtil.getUid(row.getCreator()));
		}
		if (row.modLastModTime()) {
		    env.getDbms().setDate(pstmt1, idx++, row.getLastModTime());
		}
		if (row.modLastModifier()) {
		    pstmt1.setString(idx++, DaoUtil.getUid(row.getLastModifier()));
		}
		if (row.modModCount()) {
		    pstmt1.setInt(idx++, row.getModCount());
		}
		if (row.modLockCount()) {
		    pstmt1.setInt(idx++, row.getLockCount());
		}
		if (row.modLockOwner()) {
		    pstmt1.setString(idx++, DaoUtil.getUid(row.getLockOwner()));
		}
		if (row.modLockTime()) {
		    env.getDbms().setDate(pstmt1, idx++, row.getLockTime());
		}
		if (!special_AccessControl && row.modAccessControl()) {
		    pstmt1.setObject(idx++, row.getAccessControl());
		}
		if (row.modParentProjectId()) {
		    ServerObjectId.setParameter(pstmt1, idx++, row.getParentProjectId());
		}
		if (row.modAutoChangeHistoryTracking()) {
		    env.getDbms().setBoolean(pstmt1, idx++, row.getAutoChangeHistoryTracking());
		}
		if (row.modPubModCount1()) {
		    pstmt1.setInt(idx++, row.getPubModCount1());
		}
		if (row.modPubModCount2()) {
		    pstmt1.setInt(idx++, row.getPubModCount2());
		}
		if (row.modPubModTime()) {
		    pstmt1.setLong(idx++, row.getPubModTime());
		}
		if (row.modLocaleId()) {
		    ServerObjectId.setParameter(pstmt1, idx++, row.getLocaleId());
		}
		if (row.modTranslationGroupId()) {
		    ServerObjectId.setParameter(pstmt1, idx++, row.getTranslationGroupId());
		}
		ServerObjectId.setParameter(pstmt1, idx++, row.getId());
		pstmt1.executeUpdate();
		if (pstmt1 != null) {
		    try {
			pstmt1.close();
		    } catch (SQLException ignoreme) { }
		}
		pstmt1 = null;
    	    }
	    // The blob update runs whenever the value is special, whether or not modAccessControl is
	    // set. When the value is not special, a flagged accessControl is bound as an ordinary
	    // parameter above.
	    if (special_AccessControl)
	    {
        	Object[] sql_params = new Object[]{row.getId().toString()};
		env.getDbms().updateBlobColumn(dbConn, "vgnCMSObject", "accessControl", "where id = ?", 
		  sql_params, row.getAccessControl());
	    }
	    
	} finally {
	    if (pstmt1 != null) {
		try {
		    pstmt1.close();
		} catch (SQLException ignoreme) { }
	    }
		
	}
    }

    /**
     * Deletes the id from vgnWfDefinition, vgnFileItem and vgnCMSObject in that order. Update
     * counts are not checked, so an id with no rows completes without error.
     */
    public static void removeByPrimaryKey(EnvironBase env, ObjectId argId) 
    throws SQLException
    {
	Connection dbConn = env.getConnection();
	PreparedStatement pstmt1 = null;
	int idx = 1;
	try {
	    pstmt1 = dbConn.prepareStatement("delete from vgnWfDefinition where id = ?");
	    idx = 1;
	    ServerObjectId.setParameter(pstmt1, idx++, argId);
	    pstmt1.executeUpdate();
	    if (pstmt1 != null) {
		try {
		    pstmt1.close();
		} catch (SQLException ignoreme) { }
	    }
		pstmt1 = null;
	    pstmt1 = dbConn.prepareStatement("delete from vgnFileItem where id = ?");
	    idx = 1;
	    ServerObjectId.setParameter(pstmt1, idx++, argId);
	    pstmt1.executeUpdate();
	    if (pstmt1 != null) {
		try {
		    pstmt1.close();
		} catch (SQLException ignoreme) { }
	    }
		pstmt1 = null;
	    pstmt1 = dbConn.prepareStatement("delete from vgnCMSObject where id = ?");
	    idx = 1;
	    ServerObjectId.setParameter(pstmt1, idx++, argId);
	    pstmt1.executeUpdate();
	    if (pstmt1 != null) {
		try {
		    pstmt1.close();
		} catch (SQLException ignoreme) { }
	    }
		pstmt1 = null;
	} finally {
	    if (pstmt1 != null) {
		try {
		    pstmt1.close();
		} catch (SQLException ignoreme) { }
	    }
		
	}
    }

    /**
     * Checks only vgnWfDefinition with count(*). A workflow row whose file-item or object row is
     * missing still counts as existing here, even though findByPrimaryKey would return false for
     * it.
     */
    public static boolean existsByPrimaryKey(EnvironBase env, ObjectId argId) 
    throws SQLException
    {
	boolean isExists = false;
	Connection dbConn = env.getConnection();
	// The statement is prepared before the try. A failure while preparing leaves nothing to close,
	// and any later failure is closed by the finally block.
	PreparedStatement pstmt1 = dbConn.prepareStatement("select count(*) from vgnWfDefinition where id = ?");
	ResultSet rs1 = null;
	int idx;
	try {
	    idx = 1;
	    ServerObjectId.setParameter(pstmt1, idx++, argId);
	    rs1 = pstmt1.executeQuery();
	    if (rs1.next()){
		isExists = rs1.getInt(1) != 0;
	    }
	    else {
		// count(*) normally returns one row; this branch covers an empty result. The early return
		// still runs the finally block.
		return false;
	    }
	} finally {
	    if (rs1 != null) {
		try {
		    rs1.close();
		} catch (SQLException ignoreme) { }
	    }
		
	    if (pstmt1 != null) {
		try {
		    pstmt1.close();
		} catch (SQLException ignoreme) { }
	    }
		
	}
	return isExists;
    }

    /**
     * Loads one object by id by joining the workflow, file-item and object tables on id, and
     * outer-joins vgnProject to pick up the parent project's path. Because the first three are
     * inner joins, a missing row in any of them makes this return false and leaves resultRow
     * untouched.
     */
    public static boolean findByPrimaryKey(EnvironBase env, WfDefinitionRow resultRow, ObjectId argId) 
    throws SQLException
    {
	Connection dbConn = env.getConnection();
	// The select list reads aliases x2 and x3, so the dialect's outer-join FROM fragment must
	// supply the object table as x2 and the project table as x3. Its WHERE fragment supplies the
	// matching outer-join condition.
	PreparedStatement pstmt1 = dbConn.prepareStatement(
				"select " + 
				"x0.processMgrId, " +
				"x0.markedForDelete, " +
				"x0.editorStyle, " +
				"x1.fileSourceId, " +
				"x1.fileModTime, " +
				"x1.fileSize, " +
				"x1.placementPath, " +
				"x1.fileSizeInt, " +
				"x2.id, " +
				"x2.typeField, " +
				"x2.deploymentTypeId, " +
				"x2.name, " +
				"x2.lastModComment, " +
				"x2.creationTime, " +
				"x2.creator, " +
				"x2.lastModTime, " +
				"x2.lastModifier, " +
				"x2.modCount, " +
				"x2.lockCount, " +
				"x2.lockOwner, " +
				"x2.lockTime, " +
				"x2.accessControl, " +
				"x2.parentProjectId, " +
				"x2.autoChangeHistoryTracking, " +
				"x2.pubModCount1, " +
				"x2.pubModCount2, " +
				"x2.pubModTime, " +
				"x2.localeId, " +
				"x2.translationGroupId, " + 
				"x3.path " + 
				"from " +
				"vgnWfDefinition x0, " +
				"vgnFileItem x1, " +
				env.getDbms().getOuterJoinFrom("vgnProject", "vgnCMSObject", "id", "parentProjectId", 3, 2) + "  " +
				"where " + 
				"x2.id = ? " +
				" AND x0.id = x2.id AND x1.id = x2.id AND " + env.getDbms().getOuterJoinWhere(3, 2, "id", "parentProjectId") + " "
				);
	ResultSet rs1 = null;
	int idx;
	try {
	    idx = 1;
	    ServerObjectId.setParameter(pstmt1, idx++, argId);
	    rs1 = pstmt1.executeQuery();
	    // Only the first row is read. Columns are taken by position in select-list order: 3
	    // workflow, 5 file-item, 21 object and 1 project column, 30 in total. Adding a column
	    // therefore means editing both the SQL and this sequence at the same spot.
	    if (rs1.next()){
        	idx = 1;
		resultRow.setProcessMgrId(ServerWfId.fromResultSet(rs1, idx++));
		resultRow.setMarkedForDelete(env.getDbms().getBoolean(rs1, idx++));
		resultRow.setEditorStyle(env.getDbms().getString(rs1, idx++));
		resultRow.setFileSourceId(ServerObjectId.fromResultSet(rs1, idx++));
		resultRow.setFileModTime(env.getDbms().getString(rs1, idx++));
		resultRow.setFileSize(env.getDbms().getString(rs1, idx++));
		resultRow.setPlacementPath(env.getDbms().getString(rs1, idx++));
		resultRow.setFileSizeInt(rs1.getLong(idx++));
		resultRow.setId(ServerObjectId.fromResultSet(rs1, idx++));
		resultRow.setType(CMSObjectTypeMapDao.getInstance(env, rs1.getInt(idx++)));
		resultRow.setDeploymentTypeId(rs1.getInt(idx++));
		resultRow.setName(env.getDbms().getString(rs1, idx++));
		resultRow.setLastModComment(env.getDbms().getString(rs1, idx++));
		resultRow.setCreationTime(env.getDbms().getDate(rs1, idx++));
		resultRow.setCreator(DaoUtil.getUid(env.getDbms().getString(rs1, idx++)));
		resultRow.setLastModTime(env.getDbms().getDate(rs1, idx++));
		resultRow.setLastModifier(DaoUtil.getUid(env.getDbms().getString(rs1, idx++)));
		resultRow.setModCount(rs1.getInt(idx++));
		resultRow.setLockCount(rs1.getInt(idx++));
		resultRow.setLockOwner(DaoUtil.getUid(env.getDbms().getString(rs1, idx++)));
		resultRow.setLockTime(env.getDbms().getDate(rs1, idx++));
        	// Access control is read through the dialect's blob reader, whatever path was used to
        	// write it.
        	resultRow.setAccessControl(env.getDbms().getBlobParameter(rs1, idx++));
		resultRow.setParentProjectId(ServerObjectId.fromResultSet(rs1, idx++));
		resultRow.setAutoChangeHistoryTracking(env.getDbms().getBoolean(rs1, idx++));
		resultRow.setPubModCount1(rs1.getInt(idx++));
		resultRow.setPubModCount2(rs1.getInt(idx++));
		resultRow.setPubModTime(rs1.getLong(idx++));
		resultRow.setLocaleId(ServerObjectId.fromResultSet(rs1, idx++));
		resultRow.setTranslationGroupId(ServerObjectId.fromResultSet(rs1, idx++));
		// The parent project path comes from the outer-joined project table, and clean is called
		// only after every setter has run.
		resultRow.setParentProjectPath(env.getDbms().getString(rs1, idx++));
		resultRow.clean();
	    }
	    else {
		return false;
	    }
	} finally {
	    if (rs1 != null) {
		try {
		    rs1.close();
		} catch (SQLException ignoreme) { }
	    }
		
	    if (pstmt1 != null) {
		try {
		    pstmt1.close();
		} catch (SQLException ignoreme) { }
	    }
		
	}
	return true;
    }

    /**
     * Inside a transaction (auto-commit off), this first selects the workflow row with the
     * dialect's row-lock clauses and returns false if the row is absent. It then loads the full
     * object through findByPrimaryKey. In auto-commit mode no lock is attempted and it goes
     * straight to the load.
     */
    public static boolean findByPrimaryKeyWithLock(EnvironBase env, WfDefinitionRow row, ObjectId argId) 
    throws SQLException
    {
	Connection dbConn = env.getConnection();
	if (!dbConn.getAutoCommit()) {
	    // getWithRowLock is inserted after the table name and getForRowLock at the end of the
	    // statement, so a dialect can place its lock syntax in either position.
	    PreparedStatement pstmt1 = dbConn.prepareStatement("select id" + " from vgnWfDefinition " + 
env.getDbms().getWithRowLock() + " where id = ? " + " " + env.getDbms().getForRowLock("id"));
	    ResultSet rs1 = null;
	    int idx;
	    try {
		idx = 1;
		ServerObjectId.setParameter(pstmt1, idx++, argId);
		rs1 = pstmt1.executeQuery();
		// A found row needs no reading here: the method falls through, releases the cursor and
		// statement, and then loads the full object.
		if (rs1.next()) { }
		else 
		    return false;
	    } finally {
		if (rs1 != null) {
		    try {
			rs1.close();
		    } catch (SQLException ignoreme) { }
		}
		    
		if (pstmt1 != null) {
		    try {
			pstmt1.close();
		    } catch (SQLException ignoreme) { }
		}
		    
	    }
	}
	return findByPrimaryKey(env, row, argId);
    }

    /**
     * Returns true only when auto-commit is off and the row-lock select finds the id. In
     * auto-commit mode no query runs, so false means either that the row is absent or that there
     * is no open transaction.
     */
    public static boolean lockRowForUpdate(EnvironBase env, ObjectId argId) 
    throws SQLException
    {
	PreparedStatement pstmt = null;
	Connection dbConn = null;
	ResultSet rs1 = null;
	try{
	    dbConn = env.getConnection();
	    if (!dbConn.getAutoCommit())
	    {
		pstmt = dbConn.prepareStatement(
		    "select id" + " from vgnWfDefinition " + env.getDbms().getWithRowLock() + " where id = ? " + " " + env.getDbms().getForRowLock("id")); 
		int idx = 1;
		ServerObjectId.setParameter(pstmt, idx++, argId);
		rs1 = pstmt.executeQuery();
		if (rs1.next()) 
		    return true;
		else 
		    return false;
	    }
	    else 
	    {
		return false;
	    }
	} finally {
	    if(rs1 != null)
		try {
		    rs1.close();
		} catch (SQLException ignoreme) { }
		
	    if(pstmt != null) 
	    {
		try {
		    pstmt.close();
		} catch (SQLException ignoreme) { }
	    }
		
	}
    }

    /**
     * Mirrors insert for the snapshot tables. vgnCMSObject2 has no lockCount, lockOwner or
     * lockTime, so it has 18 columns and accessControl is parameter 11. When the blob is special,
     * parentProjectId takes index 11 instead of 12.
     */
    public static void insertSnapshot(EnvironBase env, WfDefinitionRow row) 
    throws SQLException
    {
	Connection dbConn = env.getConnection();
	PreparedStatement pstmt1 = null;
	int idx = 1;
	try {
	    pstmt1 = dbConn.prepareStatement("insert into vgnWfDefinition2 (processMgrId, markedForDelete, editorStyle, id) values (?, ?, ?, ?)");
	    idx = 1;
	    ServerWfId.setParameter(pstmt1, idx++, row.getProcessMgrId());
	    env.getDbms().setBoolean(pstmt1, idx++, row.getMarkedForDelete());
	    pstmt1.setString(idx++, row.getEditorStyle());
	    ServerObjectId.setParameter(pstmt1, idx++, row.getId());
	    pstmt1.executeUpdate();
	    if (pstmt1 != null) {
		try {
		    pstmt1.close();
		} catch (SQLException ignoreme) { }
	    }
		pstmt1 = null;
	    pstmt1 = dbConn.prepareStatement("insert into vgnFileItem2 (fileSourceId, fileModTime, fileSize, placementPath, fileSizeInt, id) values (?, ?, ?, ?, ?, ?)");
	    idx = 1;
	    ServerObjectId.setParameter(pstmt1, idx++, row.getFileSourceId());
	    pstmt1.setString(idx++, row.getFileModTime());
	    pstmt1.setString(idx++, row.getFileSize());
	    pstmt1.setString(idx++, row.getPlacementPath());
	    pstmt1.setLong(idx++, row.getFileSizeInt());
	    ServerObjectId.setParameter(pstmt1, idx++, row.getId());
	    pstmt1.executeUpdate();
	    if (pstmt1 != null) {
		try {
		    pstmt1.close();
		} catch (SQLException ignoreme) { }
	    }
		pstmt1 = null;
	    boolean special_AccessControl = env.getDbms().isBlobSpecial(row.getAccessControl());
	    pstmt1 = dbConn.prepareStatement("insert into vgnCMSObject2 (id, typeField, deploymentTypeId, name, lastModComment, creationTime, creator, lastModTime, lastModifier, modCount, accessControl, parentProjectId, autoChangeHistoryTracking, pubModCount1, pubModCount2, pubModTime, localeId, translationGroupId) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, " + (special_AccessControl ? env.getDbms().getBlobInitializer() : "?") + ", ?, ?, ?, ?, ?, ?, ?)");
	    idx = 1;
	    ServerObjectId.setParameter(pstmt1, idx++, row.getId());
	    pstmt1.setInt(idx++, CMSObjectTypeMapDao.getValue(env, row.getType()));
	    pstmt1.setInt(idx++, row.getDeploymentTypeId());
	    pstmt1.setString(idx++, row.getName());
	    pstmt1.setString(idx++, row.getLastModComment());
	    env.getDbms().setDate(pstmt1, idx++, row.getCreationTime());
	    pstmt1.setString(idx++, DaoUtil.getUid(row.getCreator()));
	    env.getDbms().setDate(pstmt1, idx++, row.getLastModTime());
	    pstmt1.setString(idx++, DaoUtil.getUid(row.getLastModifier()));
	    pstmt1.setInt(idx++, row.getModCount());
	    if (!special_AccessControl) 
	    {
		pstmt1.setObject(idx++, row.getAccessControl());
	    }
	    ServerObjectId.setParameter(pstmt1, idx++, row.getParentProjectId());
	    env.getDbms().setBoolean(pstmt1, idx++, row.getAutoChangeHistoryTracking());
	    pstmt1.setInt(idx++, row.getPubModCount1());
	    pstmt1.setInt(idx++, row.getPubModCount2());
	    pstmt1.setLong(idx++, row.getPubModTime());
	    ServerObjectId.setParameter(pstmt1, idx++, row.getLocaleId());
	    ServerObjectId.setParameter(pstmt1, idx++, row.getTranslationGroupId());
	    pstmt1.executeUpdate();
	    if (pstmt1 != null) {
		try {
		    pstmt1.close();
		} catch (SQLException ignoreme) { }
	    }
		pstmt1 = null;
	    // As in insert, the blob is filled only after its snapshot row exists, targeting
	    // vgnCMSObject2 by the id string.
	    if (special_AccessControl)
	    {
        	Object[] sql_params = new Object[]{row.getId().toString()};
		env.getDbms().updateBlobColumn(dbConn, "vgnCMSObject2", "accessControl", "where id = ?", 
		  sql_params, row.getAccessControl());
	    }
	    
	} finally {
	    if (pstmt1 != null) {
		try {
		    pstmt1.close();
		} catch (SQLException ignoreme) { }
	    }
		
	}
    }

    /**
     * Mirrors updateByPrimaryKey for the snapshot tables, minus the lock columns. The connection
     * is fetched only when a statement is about to run. For example, a modified row with no
     * flagged column and a non-special access value never calls env.getConnection().
     */
    public static void updateSnapshot(EnvironBase env, WfDefinitionRow row) 
    throws SQLException
    {
        if (!row.modified()) {
	    return;
	   }
	StringBuffer s = new StringBuffer();
	String delim = "";
	Connection dbConn = null;
	PreparedStatement pstmt1 = null;
	int idx = 1;
	boolean m = false;
	try {
	    delim = "";
	    m = false;
	    s.delete(0, s.length());
	    s.append("update vgnWfDefinition2 set ");
	    if (row.modProcessMgrId()) {
		m = true;
		s.append(delim + "processMgrId = ?");
		delim = ",";
	    }
	    if (row.modMarkedForDelete()) {
		m = true;
		s.append(delim + "markedForDelete = ?");
		delim = ",";
	    }
	    if (row.modEditorStyle()) {
		m = true;
		s.append(delim + "editorStyle = ?");
		delim = ",";
	    }
	    if (m) {
		s.append(" where id = ?");
		// Lazy connection lookup. Each of the four write points repeats this check, so whichever
		// runs first obtains the connection and the rest reuse it.
		if (dbConn == null) {
		    dbConn = env.getConnection();
		}
		pstmt1 = dbConn.prepareStatement(s.toString());
		idx = 1;
		if (row.modProcessMgrId()) {
		    ServerWfId.setParameter(pstmt1, idx++, row.getProcessMgrId());
		}
		if (row.modMarkedForDelete()) {
		    env.getDbms().setBoolean(pstmt1, idx++, row.getMarkedForDelete());
		}
		if (row.modEditorStyle()) {
		    pstmt1.setString(idx++, row.getEditorStyle());
		}
		ServerObjectId.setParameter(pstmt1, idx++, row.getId());
		pstmt1.executeUpdate();
		if (pstmt1 != null) {
		    try {
			pstmt1.close();
		    } catch (SQLException ignoreme) { }
		}
		pstmt1 = null;
	    }
	    delim = "";
	    m = false;
	    s.delete(0, s.length());
	    s.append("update vgnFileItem2 set ");
	    if (row.modFileSourceId()) {
		m = true;
		s.append(delim + "fileSourceId = ?");
		delim = ",";
	    }
	    if (row.modFileModTime()) {
		m = true;
		s.append(delim + "fileModTime = ?");
		delim = ",";
	    }
	    if (row.modFileSize()) {
		m = true;
		s.append(delim + "fileSize = ?");
		delim = ",";
	    }
	    if (row.modPlacementPath()) {
		m = true;
		s.append(delim + "placementPath = ?");
		delim = ",";
	    }
	    if (row.modFileSizeInt()) {
		m = true;
		s.append(delim + "fileSizeInt = ?");
		delim = ",";
	    }
	    if (m) {
		s.append(" where id = ?");
		if (dbConn == null) {
		    dbConn = env.getConnection();
		}
		pstmt1 = dbConn.prepareStatement(s.toString());
		idx = 1;
		if (row.modFileSourceId()) {
		    ServerObjectId.setParameter(pstmt1, idx++, row.getFileSourceId());
		}
		if (row.modFileModTime()) {
		    pstmt1.setString(idx++, row.getFileModTime());
		}
		if (row.modFileSize()) {
		    pstmt1.setString(idx++, row.getFileSize());
		}
		if (row.modPlacementPath()) {
		    pstmt1.setString(idx++, row.getPlacementPath());
		}
		if (row.modFileSizeInt()) {
		    pstmt1.setLong(idx++, row.getFileSizeInt());
		}
		ServerObjectId.setParameter(pstmt1, idx++, row.getId());
		pstmt1.executeUpdate();
		if (pstmt1 != null) {
		    try {
			pstmt1.close();
		    } catch (SQLException ignoreme) { }
		}
		pstmt1 = null;
	    }
	    // Special-blob detection works as in the live update: a special value is excluded from the
	    // SET list and written below through updateBlobColumn.
	    boolean special_AccessControl = env.getDbms().isBlobSpecial(row.getAccessControl());
	    delim = "";
	    m = false;
	    s.delete(0, s.length());
	    s.append("update vgnCMSObject2 set ");
	    if (row.modType()) {
		m = true;
		s.append(delim + "typeField = ?");
		delim = ",";
	    }
	    if (row.modDeploymentTypeId()) {
		m = true;
		s.append(delim + "deploymentTypeId = ?");
		delim = ",";
	    }
	    if (row.modName()) {
		m = true;
		s.append(delim + "name = ?");
		delim = ",";
	    }
	    if (row.modLastModComment()) {
		m = true;
		s.append(delim + "lastModComment = ?");
		delim = ",";
	    }
	    if (row.modCreationTime()) {
		m = true;
		s.append(delim + "creationTime = ?");
		delim = ",";
	    }
	    if (row.modCreator()) {
		m = true;
		s.append(delim + "creator = ?");
		delim = ",";
	    }
	    if (row.modLastModTime()) {
		m = true;
		s.append(delim + "lastModTime = ?");
		delim = ",";
	    }
	    if (row.modLastModifier()) {
		m = true;
		s.append(delim + "lastModifier = ?");
		delim = ",";
	    }
	    if (row.modModCount()) {
		m = true;
		s.append(delim + "modCount = ?");
		delim = ",";
	    }
	    if (!special_AccessControl && row.modAccessControl()) {
		m = true;
		s.append(delim + "accessControl = ?");
		delim = ",";
	    }
	    if (row.modParentProjectId()) {
		m = true;
		s.append(delim + "parentProjectId = ?");
		delim = ",";
	    }
	    if (row.modAutoChangeHistoryTracking()) {
		m = true;
		s.append(delim + "autoChangeHistoryTracking = ?");
		delim = ",";
	    }
	    if (row.modPubModCount1()) {
		m = true;
		s.append(delim + "pubModCount1 = ?");
		delim = ",";
	    }
	    if (row.modPubModCount2()) {
		m = true;
		s.append(delim + "pubModCount2 = ?");
		delim = ",";
	    }
	    if (row.modPubModTime()) {
		m = true;
		s.append(delim + "pubModTime = ?");
		delim = ",";
	    }
	    if (row.modLocaleId()) {
		m = true;
		s.append(delim + "localeId = ?");
		delim = ",";
	    }
	    if (row.modTranslationGroupId()) {
		m = true;
		s.append(delim + "translationGroupId = ?");
		delim = ",";
	    }
	    if (m) {
		s.append(" where id = ?");
		if (dbConn == null) {
		    dbConn = env.getConnection();
		}
		pstmt1 = dbConn.prepareStatement(s.toString());
		idx = 1;
		if (row.modType()) {
		    pstmt1.setInt(idx++, CMSObjectTypeMapDao.getValue(env, row.getType()));
		}
		if (row.modDeploymentTypeId()) {
		    pstmt1.setInt(idx++, row.getDeploymentTypeId());
		}
		if (row.modName()) {
		    pstmt1.setString(idx++, row.getName());
		}
		if (row.modLastModComment()) {
		    pstmt1.setString(idx++, row.getLastModComment());
		}
		if (row.modCreationTime()) {
		    env.getDbms().setDate(pstmt1, idx++, row.getCreationTime());
		}
		if (row.modCreator()) {
		    pstmt1.setString(idx++, DaoUtil.getUid(row.getCreator()));
		}
		if (row.modLastModTime()) {
		    env.getDbms().setDate(pstmt1, idx++, row.getLastModTime());
		}
		if (row.modLastModifier()) {
		    pstmt1.setString(idx++, DaoUtil.getUid(row.getLastModifier()));
		}
		if (row.modModCount()) {
		    pstmt1.setInt(idx++, row.getModCount());
		}
		if (!special_AccessControl && row.modAccessControl()) {
		    pstmt1.setObject(idx++, row.getAccessControl());
		}
		if (row.modParentProjectId()) {
		    ServerObjectId.setParameter(pstmt1, idx++, row.getParentProjectId());
		}
		if (row.modAutoChangeHistoryTracking()) {
		    env.getDbms().setBoolean(pstmt1, idx++, row.getAutoChangeHistoryTracking());
		}
		if (row.modPubModCount1()) {
		    pstmt1.setInt(idx++, row.getPubModCount1());
		}
		if (row.modPubModCount2()) {
		    pstmt1.setInt(idx++, row.getPubModCount2());
		}
		if (row.modPubModTime()) {
		    pstmt1.setLong(idx++, row.getPubModTime());
		}
		if (row.modLocaleId()) {
		    ServerObjectId.setParameter(pstmt1, idx++, row.getLocaleId());
		}
		if (row.modTranslationGroupId()) {
		    ServerObjectId.setParameter(pstmt1, idx++, row.getTranslationGroupId());
		}
		ServerObjectId.setParameter(pstmt1, idx++, row.getId());
		pstmt1.executeUpdate();
		if (pstmt1 != null) {
		    try {
			pstmt1.close();
		    } catch (SQLException ignoreme) { }
		}
		pstmt1 = null;
	    }
	    if (special_AccessControl)
	    {
		// This may be the first write of the call, for example when only a special access value is
		// present, so the connection is fetched here if no earlier statement needed it.
		if (dbConn == null) {
		    dbConn = env.getConnection();
		}
    	        Object[] sql_params = new Object[]{row.getId().toString()};
    		env.getDbms().updateBlobColumn(dbConn, "vgnCMSObject2", "accessControl", "where id = ?", 
    		  sql_params, row.getAccessControl());
    	    }
	} finally {
	    if (pstmt1 != null) {
		try {
		    pstmt1.close();
		} catch (SQLException ignoreme) { }
	    }
		
	}
    }

    /**
     * Deletes the id from the three snapshot tables in the same order as removeByPrimaryKey.
     * Update counts are not checked, so a missing id completes silently.
     */
    public static void removeSnapshot(EnvironBase env, ObjectId argId) 
    throws SQLException
    {
	Connection dbConn = env.getConnection();
	PreparedStatement pstmt1 = null;
	int idx = 1;
	try {
	    pstmt1 = dbConn.prepareStatement("delete from vgnWfDefinition2 where id = ?");
	    idx = 1;
	    ServerObjectId.setParameter(pstmt1, idx++, argId);
	    pstmt1.executeUpdate();
	    if (pstmt1 != null) {
		try {
		    pstmt1.close();
		} catch (SQLException ignoreme) { }
	    }
		pstmt1 = null;
	    pstmt1 = dbConn.prepareStatement("delete from vgnFileItem2 where id = ?");
	    idx = 1;
	    ServerObjectId.setParameter(pstmt1, idx++, argId);
	    pstmt1.executeUpdate();
	    if (pstmt1 != null) {
		try {
		    pstmt1.close();
		} catch (SQLException ignoreme) { }
	    }
		pstmt1 = null;
	    pstmt1 = dbConn.prepareStatement("delete from vgnCMSObject2 where id = ?");
	    idx = 1;
	    ServerObjectId.setParameter(pstmt1, idx++, argId);
	    pstmt1.executeUpdate();
	    if (pstmt1 != null) {
		try {
		    pstmt1.close();
		} catch (SQLException ignoreme) { }
	    }
		pstmt1 = null;
	} finally {
	    if (pstmt1 != null) {
		try {
		    pstmt1.close();
		} catch (SQLException ignoreme) { }
	    }
		
	}
    }
    /**
     * Loads a snapshot by inner-joining the three snapshot tables on id. There is no project join,
     * so the parent project path is not set, and the lock columns are not read because the
     * snapshot object table lacks them.
     */
    public static boolean findSnapshot(EnvironBase env, WfDefinitionRow resultRow, ObjectId argId) 
    throws SQLException
    {
	Connection dbConn = env.getConnection();
	// Only id is qualified, because it is the one column present in all three tables. The other
	// names resolve only while no two of these tables share a column name; a shared name would
	// make the SQL ambiguous.
	PreparedStatement pstmt1 = dbConn.prepareStatement(
				"select " + 
				"processMgrId, " +
				"markedForDelete, " +
				"editorStyle, " +
				"fileSourceId, " +
				"fileModTime, " +
				"fileSize, " +
				"placementPath, " +
				"fileSizeInt, " +
				"vgnCMSObject2.id, " +
				"typeField, " +
				"deploymentTypeId, " +
				"name, " +
				"lastModComment, " +
				"creationTime, " +
				"creator, " +
				"lastModTime, " +
				"lastModifier, " +
				"modCount, " +
				"accessControl, " +
				"parentProjectId, " +
				"autoChangeHistoryTracking, " +
				"pubModCount1, " +
				"pubModCount2, " +
				"pubModTime, " +
				"localeId, " +
				"translationGroupId " + 
				"from " +
				"vgnWfDefinition2, " +
				"vgnFileItem2, " +
				"vgnCMSObject2 " +
				"where " + 
				"vgnCMSObject2.id = ? " +
				" AND vgnWfDefinition2.id = vgnCMSObject2.id AND vgnFileItem2.id = vgnCMSObject2.id"
				);
	ResultSet rs1 = null;
	int idx;
	try {
	    idx = 1;
	    ServerObjectId.setParameter(pstmt1, idx++, argId);
	    rs1 = pstmt1.executeQuery();
	    // Reads 26 columns by position (3 workflow, 5 file-item and 18 object). This order must
	    // match the select list exactly, and clean is called after the last setter.
	    if (rs1.next()){
        	idx = 1;
			resultRow.setProcessMgrId(ServerWfId.fromResultSet(rs1, idx++));
			resultRow.setMarkedForDelete(env.getDbms().getBoolean(rs1, idx++));
			resultRow.setEditorStyle(env.getDbms().getString(rs1, idx++));
			resultRow.setFileSourceId(ServerObjectId.fromResultSet(rs1, idx++));
			resultRow.setFileModTime(env.getDbms().getString(rs1, idx++));
			resultRow.setFileSize(env.getDbms().getString(rs1, idx++));
			resultRow.setPlacementPath(env.getDbms().getString(rs1, idx++));
			resultRow.setFileSizeInt(rs1.getLong(idx++));
			resultRow.setId(ServerObjectId.fromResultSet(rs1, idx++));
			resultRow.setType(CMSObjectTypeMapDao.getInstance(env, rs1.getInt(idx++)));
			resultRow.setDeploymentTypeId(rs1.getInt(idx++));
			resultRow.setName(env.getDbms().getString(rs1, idx++));
			resultRow.setLastModComment(env.getDbms().getString(rs1, idx++));
			resultRow.setCreationTime(env.getDbms().getDate(rs1, idx++));
			resultRow.setCreator(DaoUtil.getUid(env.getDbms().getString(rs1, idx++)));
			resultRow.setLastModTime(env.getDbms().getDate(rs1, idx++));
			resultRow.setLastModifier(DaoUtil.getUid(env.getDbms().getString(rs1, idx++)));
			resultRow.setModCount(rs1.getInt(idx++));
        	resultRow.setAccessControl(env.getDbms().getBlobParameter(rs1, idx++));
			resultRow.setParentProjectId(ServerObjectId.fromResultSet(rs1, idx++));
			resultRow.setAutoChangeHistoryTracking(env.getDbms().getBoolean(rs1, idx++));
			resultRow.setPubModCount1(rs1.getInt(idx++));
			resultRow.setPubModCount2(rs1.getInt(idx++));
			resultRow.setPubModTime(rs1.getLong(idx++));
			resultRow.setLocaleId(ServerObjectId.fromResultSet(rs1, idx++));
			resultRow.setTranslationGroupId(ServerObjectId.fromResultSet(rs1, idx++));
			resultRow.clean();
	    }
	    else {
		return false;
	    }
	} finally {
	    if (rs1 != null) {
		try {
		    rs1.close();
		} catch (SQLException ignoreme) { }
	    }
		
	    if (pstmt1 != null) {
		try {
		    pstmt1.close();
		} catch (SQLException ignoreme) { }
	    }
		
	}
	return true;
    }

}
