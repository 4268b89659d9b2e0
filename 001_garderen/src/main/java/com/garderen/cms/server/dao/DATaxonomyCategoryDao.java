/*
 * Keeps the path column of taxonomy categories consistent when categories are renamed, moved or
 * deleted, and writes rows whose parent may be absent. renameCategory and reparentSubtree first
 * read the category and its parent rows through findByPrimaryKey and derive the new path prefix.
 * They then rewrite the descendants' paths with updatePathPrefix, and only after that update the
 * category's own row. A path is the parent's path plus "/" plus the name, so a descendant is any
 * row of the same taxonomy whose path starts with the category's path followed by "/". All
 * statements run on the environment's connection, and nothing here commits or rolls back.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;
import com.garderen.util.MsgObject;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class DATaxonomyCategoryDao extends DATaxonomyCategoryBase {
    /**
     * Throws NOT_FOUND when the category is missing and INVALID_STATE when its recorded parent row
     * is missing; both checks run before any write.
     */
    public static void renameCategory(EnvironBase env, ObjectId categoryId, String name, ObjectId taxonomyId) 
            throws SQLException, CMSException {

        DATaxonomyCategoryRow row = new DATaxonomyCategoryRow();
        if (!findByPrimaryKey(env, row, categoryId)) {
            MsgObject mo = SDaoMsg.getMsgObject(
                "19",
                categoryId);
            throw CMSException.getOne(CMSErrorCode.NOT_FOUND, categoryId, mo);
        }

        ObjectId parentId = row.getParentId();
        String oldPath = row.getPath();

        // A root category gets the empty prefix, so renaming root "b" to "c" gives "/c"; under a
        // parent at "/a" it gives "/a/c".
        String newPathPref = "";
        if (parentId != null && !parentId.isNull()) {
            row = new DATaxonomyCategoryRow();
            if (!findByPrimaryKey(env, row, parentId)) {
                MsgObject mo = SDaoMsg.getMsgObject(
                    "20",
                    categoryId, parentId);
                throw CMSException.getOne(CMSErrorCode.INVALID_STATE,
                    categoryId, mo);
            }
            newPathPref = row.getPath();
        }
        newPathPref = newPathPref + "/" + name;

        // The old path serves as both the LIKE base and the prefix to replace: with oldPath "/a/b"
        // and new "/a/c", the child "/a/b/x" matches "/a/b/%" and length 4 is bound. The
        // category's own row does not match that pattern, hence the separate update below.
        updatePathPrefix(env, oldPath, oldPath, newPathPref, taxonomyId);

        // A fresh row marks only id, name and path as modified, so updateByPrimaryKey writes name
        // and path and leaves parentId and taxonomyId as stored.
        row = new DATaxonomyCategoryRow();
        row.setId(categoryId);
        row.setName(name);
        row.setPath(newPathPref);
        updateByPrimaryKey(env, row);
    }

    /**
     * Rewrites only rows strictly below likePath in one taxonomy. The set clause is the Dbms's
     * replacePrefix fragment, whose parameters are bound as the new prefix and then the old
     * prefix's length twice, so this binding order must match that fragment.
     */
    public static void updatePathPrefix(EnvironBase env, String likePath,
            String oldPathPref, String newPathPref, ObjectId taxonomyId) 
            throws SQLException {
        Connection conn = env.getConnection();
        PreparedStatement stmt = conn.prepareStatement(
            "update " + TABLE_NAME + " set " +
            env.getDbms().replacePrefix(COL_PATH) +
            "where " + COL_PATH + " LIKE ? ESCAPE '!' and " +
            COL_TAXONOMYID + " = ?");
        try {
            int arg = 1;
            stmt.setString(arg++, newPathPref);
            stmt.setInt(arg++, oldPathPref.length());
            stmt.setInt(arg++, oldPathPref.length());
            // The path goes through escapeLike before "/%" is appended, to be read with the ESCAPE
            // '!' clause; the "/" keeps "/a/bc" from matching for "/a/b".
            stmt.setString(arg++, CMSObjectDao.escapeLike(likePath) + "/%");
            ServerObjectId.setParameter(stmt, arg++, taxonomyId);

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

    /**
     * Moves a category and its subtree under parentId, or to the root when parentId is null or
     * isNull. Moving "/a/b" from parent "/a" to parent "/x/y" binds "/x/y" with old length 2, and
     * the category itself becomes "/x/y/b".
     */
    public static void reparentSubtree(EnvironBase env, ObjectId categoryId, 
            ObjectId parentId, ObjectId taxonomyId) 
                throws SQLException, CMSException {

        DATaxonomyCategoryRow row = new DATaxonomyCategoryRow();

        if (!findByPrimaryKey(env, row, categoryId)) {
            MsgObject mo = SDaoMsg.getMsgObject(
                "19",
                categoryId);
            throw CMSException.getOne(CMSErrorCode.NOT_FOUND, categoryId, mo);
        }

        ObjectId oldParentId = row.getParentId();
        String nodeName = row.getName();
        String oldPath  = row.getPath();

        // A missing old parent is reported as INVALID_STATE, whereas a missing target parent below
        // is reported as NOT_FOUND.
        String oldPathPref = "";
        if (oldParentId != null && !oldParentId.isNull()) {
            row = new DATaxonomyCategoryRow();
            if (!findByPrimaryKey(env, row, oldParentId)) {
                MsgObject mo = SDaoMsg.getMsgObject(
                    "20",
                    categoryId, oldParentId);
                throw CMSException.getOne(CMSErrorCode.INVALID_STATE,
                    categoryId, mo);
            }
            oldPathPref = row.getPath();
        }

        String newPathPref = "";
        if (parentId != null && !parentId.isNull()) {
            row = new DATaxonomyCategoryRow();
            if (!findByPrimaryKey(env, row, parentId)) {
                MsgObject mo = SDaoMsg.getMsgObject(
                    "21",
                    categoryId, parentId);
                throw CMSException.getOne(CMSErrorCode.NOT_FOUND,
                    categoryId, mo);
            }
            newPathPref = row.getPath();
        }
        updatePathPrefix(env, oldPath, oldPathPref, newPathPref, taxonomyId);

        row = new DATaxonomyCategoryRow();
        row.setId(categoryId);
        row.setParentId(parentId);
        // With a null target parent the prefix is empty, so the path becomes "/" plus the name.
        row.setPath(newPathPref + '/' + nodeName);

        // The nullable variant is used because parentId may be null when moving to the root; only
        // parentId and path are written.
        updateByPrimaryKeyNullableParent(env, row);
    }

    /**
     * Deletes the row at the exact path and every row under it, limited to one taxonomy; nothing
     * is read first, so an unknown path deletes no rows.
     */
    public static void removeSubtree(EnvironBase env, String categoryPath,
            ObjectId taxonomyId) throws SQLException {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        try {
              stmt = conn.prepareStatement(
                  "delete from " + TABLE_NAME + " where ("
                + COL_PATH + " LIKE ? ESCAPE '!' or " + COL_PATH + " = ?"
                + ") and " + COL_TAXONOMYID + " = ?");
              int arg = 1;
              stmt.setString(arg++, CMSObjectDao.escapeLike(categoryPath) + "/%");
              stmt.setString(arg++, categoryPath);
              ServerObjectId.setParameter(stmt, arg++, taxonomyId);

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

    // Same as insert but handles null parentId.
    public static void insertNullableParent(EnvironBase env,
                                            DATaxonomyCategoryRow row)
                                throws SQLException {
        Connection conn = env.getConnection();
        PreparedStatement stmt = conn.prepareStatement("insert into " + 
            getTableName(env) + " " + "(" + COL_ID + ", " + COL_NAME + ", " + 
            COL_PARENTID + ", " + COL_TAXONOMYID + ", " + COL_PATH + ")" + 
            " values (?, ?, ?, ?, ?)");
        try {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, row.getId());
            stmt.setString(n++, row.getName());
            ObjectId parentId = row.getParentId();
            String parentStr = null;
            // A null or isNull parent is bound as a null string, which the nullable parentId
            // column accepts; otherwise the id's toString form is written instead of going through
            // ServerObjectId.
            if (parentId != null && !parentId.isNull()) {
                parentStr = parentId.toString();
            }
            stmt.setString(n++, parentStr);
            ServerObjectId.setParameter(stmt, n++, row.getTaxonomyId());
            stmt.setString(n++, row.getPath());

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

    // Same as updateByPrimaryKey but handles null parentId.
    public static void updateByPrimaryKeyNullableParent(EnvironBase env,
                                                        DATaxonomyCategoryRow row)
                                        throws SQLException {
        // Placeholders are appended and then bound in the same name, parentId, taxonomyId, path
        // order, with id last; changing one sequence without the other misbinds parameters.
        if (!row.modified()) {
            return;
        }

        Connection conn = env.getConnection();
        StringBuffer buf = new StringBuffer();
        String sep = "";
        buf.append("update " + getTableName(env) + " set ");

        if (row.modName()) {
            buf.append(sep + COL_NAME + " = ?");
            sep = ",";
        }
        if (row.modParentId()) {
            buf.append(sep + COL_PARENTID + " = ?");
            sep = ",";
        }
        if (row.modTaxonomyId()) {
            buf.append(sep + COL_TAXONOMYID + " = ?");
            sep = ",";
        }
        if (row.modPath()) {
            buf.append(sep + COL_PATH + " = ?");
            sep = ",";
        }
        buf.append(" where id = ?");

        PreparedStatement stmt = conn.prepareStatement(buf.toString());
        try {
            int n = 1;
            if (row.modName()) {
                stmt.setString(n++, row.getName());
            }
            if (row.modParentId()) {
                ObjectId parentId = row.getParentId();
                String parentStr = null;
                if (parentId != null && !parentId.isNull()) {
                    parentStr = parentId.toString();
                }
                stmt.setString(n++, parentStr);
            }
            if (row.modTaxonomyId()) {
                ServerObjectId.setParameter(stmt, n++, row.getTaxonomyId());
            }
            if (row.modPath()) {
                stmt.setString(n++, row.getPath());
            }

            ServerObjectId.setParameter(stmt, n++, row.getId());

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


}
