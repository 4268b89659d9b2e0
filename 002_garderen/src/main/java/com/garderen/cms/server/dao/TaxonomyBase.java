/*
 * Reads and writes taxonomy records, each stored in two tables under one id. A taxonomy table
 * holds the single-association flag, and a shared CMS object table holds the common object fields.
 * A parallel pair of tables whose names end in 2 holds snapshot copies, and each live operation
 * has a snapshot counterpart that writes that pair. Every method is static, takes its connection
 * from the EnvironBase, and closes only its own statements and result sets, never the connection,
 * and none of them commits. TaxonomyRow carries the values in and out; its per-field modified
 * flags drive the partial updates, and the two find methods clear those flags after loading.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Base data access object for taxonomies.
 */
public class TaxonomyBase
{
   /**
    * Live taxonomy table. Its id column pairs with vgnCMSObject.id in insert, update, remove and
    * find.
    */
   public static final String TABLE_NAME = "vgnTaxonomy";
   /**
    * Snapshot counterpart of TABLE_NAME with the same two columns, paired with vgnCMSObject2 by
    * the snapshot methods.
    */
   public static final String SNAPSHOT_TABLE_NAME = "vgnTaxonomy2";
   /**
    * Written as 1 or 0 with setInt and read back with getBoolean by both find methods.
    */
   public static final String COL_SINGLEASSOCMODE = "singleAssocMode";
   /**
    * Key column of both taxonomy tables, created as a 40-character column and made unique by
    * install. Values are always bound through ServerObjectId.setParameter.
    */
   public static final String COL_ID = "id";

   /**
    * Install the data repository.
    */
   public static void install(EnvironBase env) throws SQLException
   {
      // Holds at most one open statement at a time. Each step closes and nulls it, so the finally
      // block closes only a statement left open by a failing step.
      PreparedStatement stmt = null;

      try
      {
         Connection conn = env.getConnection();

         // create main table
         stmt = conn.prepareStatement("create table " + TABLE_NAME
               + " (" + COL_SINGLEASSOCMODE + " " + env.getDbms().getBooleanType() + " not null"
               + ", " + COL_ID + " " + env.getDbms().getCharType(40) + " not null"
               + ")");
         // The table must exist before the unique constraint in the next step can be added to it.
         stmt.executeUpdate();
         if (stmt != null)
         {
            try { stmt.close(); } catch (SQLException ignore) { }
         }
         stmt = null;

         // create keys and volatile options
         stmt = conn.prepareStatement("alter table " + TABLE_NAME
               + " add unique (id)");
         stmt.executeUpdate();
         if (stmt != null)
         {
            try { stmt.close(); } catch (SQLException ignore) { }
         }
         stmt = null;

         // Only a non-empty string from getVolatile is run as SQL, so a DBMS that returns an empty
         // string gets no extra statement.
         String volstr = env.getDbms().getVolatile(TABLE_NAME);
         if (volstr.length() > 0)
         {
            stmt = conn.prepareStatement(volstr);
            stmt.executeUpdate();
            if (stmt != null)
            {
               try { stmt.close(); } catch (SQLException ignore) { }
            }
            stmt = null;
         }

         /**
          * Snapshot table.
          */

         // create snapshot table
         stmt = conn.prepareStatement("create table " + SNAPSHOT_TABLE_NAME
               + " (" + COL_SINGLEASSOCMODE + " " + env.getDbms().getBooleanType() + " not null"
               + ", " + COL_ID + " " + env.getDbms().getCharType(40) + " not null"
               + ")");
         // The snapshot table repeats the main table's layout using the same DBMS type helpers.
         // Each table gets the same three steps: create, unique key, optional volatile option. A
         // failure at any step throws, so the tables and options that come after it are not
         // created.
         stmt.executeUpdate();
         if (stmt != null)
         {
            try { stmt.close(); } catch (SQLException ignore) { }
         }
         stmt = null;

         // create keys and volatile options
         stmt = conn.prepareStatement("alter table " + SNAPSHOT_TABLE_NAME
               + " add unique (" + COL_ID + ")");
         stmt.executeUpdate();
         if (stmt != null)
         {
            try { stmt.close(); } catch (SQLException ignore) { }
         }
         stmt = null;

         volstr = env.getDbms().getVolatile(SNAPSHOT_TABLE_NAME);
         if (volstr.length() > 0)
         {
            stmt = conn.prepareStatement(volstr);
            stmt.executeUpdate();
            if (stmt != null)
            {
               try { stmt.close(); } catch (SQLException ignore) { }
            }
            stmt = null;
         }
      }
      catch (SQLException ex)
      {
         // Any failure reaches the caller unchanged, and the finally block still closes whichever
         // statement was open.
         throw ex;
      }
      finally
      {
         if (stmt != null)
         {
            try { stmt.close(); } catch (SQLException ignore) { }
         }
      }
   }

   /**
    * Uninstall the data repository.
    */
   public static void uninstall(EnvironBase env)
   {
      // Unlike install, this method prints errors and swallows them instead of throwing, so a
      // caller cannot tell whether the tables were dropped.
      PreparedStatement stmt = null;

      try
      {
         Connection conn = env.getConnection();

         stmt = conn.prepareStatement("drop table " + TABLE_NAME);
         stmt.executeUpdate();
         if (stmt != null)
         {
            try { stmt.close(); } catch (SQLException ignore) { }
         }
         stmt = null;

         // Reached only if the first drop succeeded. A failure dropping the main table skips the
         // snapshot table entirely.
         stmt = conn.prepareStatement("drop table " + SNAPSHOT_TABLE_NAME);
         stmt.executeUpdate();
         if (stmt != null)
         {
            try { stmt.close(); } catch (SQLException ignore) { }
         }
         stmt = null;
      }
      catch (SQLException ex)
      {
         ex.printStackTrace();
      }
      finally
      {
         if (stmt != null)
         {
            try { stmt.close(); } catch (SQLException ignore) { }
         }
      }
   }

   /**
    * Get the appropriate table name.
    */
   public static String getTableName(boolean isSnapshot)
   {
      // Chooses between the two taxonomy tables. For example, true yields vgnTaxonomy2 and false
      // yields vgnTaxonomy.
      if (isSnapshot)
         return SNAPSHOT_TABLE_NAME;
      else
         return TABLE_NAME;
   }

   /**
    * Get the appropriate table name.
    */
   public static String getTableName(EnvironBase env) throws SQLException
   {

      // The environment argument is not consulted, so this overload always returns the main table
      // name.
      return TABLE_NAME;
   }

   /**
    * Persist a new row in the data store.
    */
   public static void insert(EnvironBase env, TaxonomyRow row) throws SQLException
   {
      Connection conn = env.getConnection();
      PreparedStatement stmt = null;
      // Placeholder index, reset to 1 before binding each statement because JDBC numbers
      // parameters per statement.
      int n = 1;

      try
      {
         /**
          * Insert record into the main table.
          */

         // create prepared statement
         stmt = conn.prepareStatement("insert into " + TABLE_NAME
               + " (" + COL_SINGLEASSOCMODE
               + ", " + COL_ID + ")"
               + " values (?, ?)");

         // set parameters
         n = 1;
         // The flag goes in as 1 or 0 rather than through setBoolean. The id bound next is also
         // written into the vgnCMSObject row below, which is what ties the two rows together.
         stmt.setInt(n++, row.getSingleAssocMode() ? 1 : 0);
         ServerObjectId.setParameter(stmt, n++, row.getId());

         // execute statement
         stmt.executeUpdate();
         // Closing and nulling each statement right after it runs means the finally block only
         // closes one left open by an exception.
         if (stmt != null)
         {
            try { stmt.close(); } catch (SQLException ignore) { }
         }
         stmt = null;

         // handle blob parameters
         boolean special_AccessControl = env.getDbms().isBlobSpecial(row.getAccessControl());

         /**
          * Insert record into the CMS object table.
          */

         // create prepared statement
         stmt = conn.prepareStatement("insert into vgnCMSObject"
               + " (id, typeField, deploymentTypeId, name, lastModComment, creationTime, creator,"
               + " lastModTime, lastModifier, modCount, pubModCount1, pubModCount2, lockCount,"
               + " lockOwner, lockTime, accessControl, parentProjectId, autoChangeHistoryTracking)"
               + " values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
               + (special_AccessControl ? env.getDbms().getBlobInitializer() : "?")
               + ", ?, ?)");

         // set parameters
         int index = 1;
         // The bind order must follow the column list exactly. When isBlobSpecial is true, the SQL
         // holds the DBMS blob initializer instead of a placeholder, leaving 17 placeholders
         // instead of 18, and accessControl is not bound. The index advances only for bound
         // values, so it stays aligned. For example, parentProjectId binds at 16 in that case and
         // at 17 otherwise.
         ServerObjectId.setParameter(stmt, index++, row.getId());
         // The type object is stored as the integer CMSObjectTypeMapDao maps it to. The find
         // methods turn that integer back into a type object with getInstance.
         stmt.setInt(index++, CMSObjectTypeMapDao.getValue(env, row.getType()));
         stmt.setInt(index++, row.getDeploymentTypeId());
         stmt.setString(index++, row.getName());
         stmt.setString(index++, row.getLastModComment());
         // Dates are bound through the DBMS helper and read back with its getDate in the find
         // methods.
         env.getDbms().setDate(stmt, index++, row.getCreationTime());
         // User references are stored as the strings DaoUtil.getUid returns. The find methods pass
         // the stored string back through DaoUtil.getUid to rebuild them.
         stmt.setString(index++, DaoUtil.getUid(row.getCreator()));
         env.getDbms().setDate(stmt, index++, row.getLastModTime());
         stmt.setString(index++, DaoUtil.getUid(row.getLastModifier()));
         stmt.setInt(index++, row.getModCount());
         stmt.setInt(index++, row.getPubModCount1());
         stmt.setInt(index++, row.getPubModCount2());
         stmt.setInt(index++, row.getLockCount());
         stmt.setString(index++, DaoUtil.getUid(row.getLockOwner()));
         env.getDbms().setDate(stmt, index++, row.getLockTime());
         if (!special_AccessControl)
         {
            stmt.setObject(index++, row.getAccessControl());
         }

         ServerObjectId.setParameter(stmt, index++, row.getParentProjectId());
         stmt.setInt(index++, row.getAutoChangeHistoryTracking() ? 1 : 0);

         // execute statement
         stmt.executeUpdate();
         if (stmt != null)
         {
            try { stmt.close(); } catch (SQLException ignore) { }
         }
         stmt = null;

         // insert blob parameter
         if (special_AccessControl)
         {
            // execute statement using blob service
            Object[] params = new Object[1];
            // Runs only after the row has been inserted, because the blob is written by an update
            // keyed on the id string. The one-element array supplies the single placeholder in the
            // where clause.
            params[0] = row.getId().toString();
            env.getDbms().updateBlobColumn(conn, "vgnCMSObject",
                  "accessControl", "where id = ?", params, row
                        .getAccessControl());
         }
      }
      finally
      {
         if (stmt != null)
         {
            try { stmt.close(); } catch (SQLException ignore) { }
         }
      }
   }

   /**
    * Update an existing row in the data store.
    */
   public static void updateByPrimaryKey(EnvironBase env, TaxonomyRow row)
         throws SQLException
   {
      // return if nothing to update
      if (!row.modified())
         return;

      // Works in two passes per table. The first pass appends a 'column = ?' clause for each field
      // whose modified flag is set. The second pass binds values in that same order and ends with
      // the id. Both passes test the flags in identical order, so a new field must be added at the
      // same position in each. The row's modified flags are not reset by this method.
      Connection conn = env.getConnection();

      StringBuffer buf = new StringBuffer();
      // Empty before the first clause and a comma after it, so no trailing comma needs removing.
      // With name and modCount modified, it yields 'name = ?,modCount = ?'.
      String sep = "";
      PreparedStatement stmt = null;
      int n = 1;
      // Records whether any clause was appended. When none was, the statement is never prepared,
      // so an update with an empty set list is never sent.
      boolean modified = false;

      try
      {
         /**
          * Update the main table.
          */

         // build statement
         sep = "";
         modified = false;

         // The buffer is shared by both statements, so it and the separator are reset before each
         // one is built.
         buf.delete(0, buf.length());
         buf.append("update " + TABLE_NAME + " set ");
         if (row.modSingleAssocMode())
         {
            modified = true;
            buf.append(sep + COL_SINGLEASSOCMODE + " = ?");
            sep = ",";
         }

         // add where clause
         if (modified)
         {
            // Only the single-association flag lives in this table, so this update runs only when
            // that flag was modified.
            buf.append(" where " + COL_ID + " = ?");

            // create prepared statement
            stmt = conn.prepareStatement(buf.toString());

            // set parameters
            n = 1;
            if (row.modSingleAssocMode())
            {
               stmt.setInt(n++, row.getSingleAssocMode() ? 1 : 0);
            }
            // The id is bound last to match the where clause, which comes after the set list.
            ServerObjectId.setParameter(stmt, n++, row.getId());

            // execute statement
            stmt.executeUpdate();
            if (stmt != null)
            {
               try { stmt.close(); } catch (SQLException ignore) { }
            }
            stmt = null;

         }

         // handle blob parameters
         boolean special_AccessControl = env.getDbms().isBlobSpecial(row.getAccessControl());

         /**
          * Update the CMS object table.
          */

         // build statement
         sep = "";
         modified = false;
         // Clearing the buffer keeps the earlier taxonomy SQL from prefixing the CMS object
         // statement.
         buf.delete(0, buf.length());
         buf.append("update vgnCMSObject set ");
         if (row.modType())
         {
            modified = true;
            buf.append(sep + "typeField = ?");
            sep = ",";
         }

         if (row.modDeploymentTypeId())
         {
            modified = true;
            buf.append(sep + "deploymentTypeId = ?");
            sep = ",";
         }

         if (row.modName())
         {
            modified = true;
            buf.append(sep + "name = ?");
            sep = ",";
         }

         if (row.modLastModComment())
         {
            modified = true;
            buf.append(sep + "lastModComment = ?");
            sep = ",";
         }

         if (row.modCreationTime())
         {
            modified = true;
            buf.append(sep + "creationTime = ?");
            sep = ",";
         }

         if (row.modCreator())
         {
            modified = true;
            buf.append(sep + "creator = ?");
            sep = ",";
         }

         if (row.modLastModTime())
         {
            modified = true;
            buf.append(sep + "lastModTime = ?");
            sep = ",";
         }

         if (row.modLastModifier())
         {
            modified = true;
            buf.append(sep + "lastModifier = ?");
            sep = ",";
         }

         if (row.modModCount())
         {
            modified = true;
            buf.append(sep + "modCount = ?");
            sep = ",";
         }

         if (row.modPubModCount1())
         {
            modified = true;
            buf.append(sep + "pubModCount1 = ?");
            sep = ",";
         }

         if (row.modPubModCount2())
         {
            modified = true;
            buf.append(sep + "pubModCount2 = ?");
            sep = ",";
         }

         if (row.modLockCount())
         {
            modified = true;
            buf.append(sep + "lockCount = ?");
            sep = ",";
         }

         if (row.modLockOwner())
         {
            modified = true;
            buf.append(sep + "lockOwner = ?");
            sep = ",";
         }

         if (row.modLockTime())
         {
            modified = true;
            buf.append(sep + "lockTime = ?");
            sep = ",";
         }

         // An access control value that is a special blob is never written by this statement;
         // updateBlobColumn writes it after the update. Both passes apply the same condition,
         // otherwise the placeholders and bindings would shift.
         if (!special_AccessControl && row.modAccessControl())
         {
            modified = true;
            buf.append(sep + "accessControl = ?");
            sep = ",";
         }

         if (row.modParentProjectId())
         {
            modified = true;
            buf.append(sep + "parentProjectId = ?");
            sep = ",";
         }

         if (row.modAutoChangeHistoryTracking())
         {
            modified = true;
            buf.append(sep + "autoChangeHistoryTracking = ?");
            sep = ",";
         }

         // add where clause
         if (modified)
         {
            // Example: with only name and modCount flagged, the SQL is 'update vgnCMSObject set
            // name = ?,modCount = ? where id = ?'. Name binds at 1, modCount at 2 and the id at 3.
            buf.append(" where id = ?");

            // create prepared statement
            stmt = conn.prepareStatement(buf.toString());

            // set parameters
            n = 1;

            // handle each modified field
            if (row.modType())
            {
               // Repeats the flag checks of the build pass in the same order, advancing n once for
               // each clause that pass appended.
               stmt.setInt(n++, CMSObjectTypeMapDao.getValue(env, row.getType()));
            }

            if (row.modDeploymentTypeId())
            {
               stmt.setInt(n++, row.getDeploymentTypeId());
            }

            if (row.modName())
            {
               stmt.setString(n++, row.getName());
            }

            if (row.modLastModComment())
            {
               stmt.setString(n++, row.getLastModComment());
            }

            if (row.modCreationTime())
            {
               env.getDbms().setDate(stmt, n++, row.getCreationTime());
            }

            if (row.modCreator())
            {
               stmt.setString(n++, DaoUtil.getUid(row.getCreator()));
            }

            if (row.modLastModTime())
            {
               env.getDbms().setDate(stmt, n++, row.getLastModTime());
            }

            if (row.modLastModifier())
            {
               stmt.setString(n++, DaoUtil.getUid(row.getLastModifier()));
            }

            if (row.modModCount())
            {
               stmt.setInt(n++, row.getModCount());
            }

            if (row.modPubModCount1())
            {
               stmt.setInt(n++, row.getPubModCount1());
            }

            if (row.modPubModCount2())
            {
               stmt.setInt(n++, row.getPubModCount2());
            }

            if (row.modLockCount())
            {
               stmt.setInt(n++, row.getLockCount());
            }

            if (row.modLockOwner())
            {
               stmt.setString(n++, DaoUtil.getUid(row.getLockOwner()));
            }

            if (row.modLockTime())
            {
               env.getDbms().setDate(stmt, n++, row.getLockTime());
            }

            if (!special_AccessControl && row.modAccessControl())
            {
               stmt.setObject(n++, row.getAccessControl());
            }

            if (row.modParentProjectId())
            {
               ServerObjectId.setParameter(stmt, n++, row.getParentProjectId());
            }

            if (row.modAutoChangeHistoryTracking())
            {
               stmt.setInt(n++, (row.getAutoChangeHistoryTracking()) ? 1 : 0);
            }

            ServerObjectId.setParameter(stmt, n++, row.getId());

            // execute statement
            stmt.executeUpdate();
            if (stmt != null)
            {
               try { stmt.close(); } catch (SQLException ignore) { }
            }
            stmt = null;

         }

         // update blob parameters
         if (special_AccessControl)
         {
            // execute statement using blob service
            Object[] params = new Object[1];
            // Runs whenever the value is a special blob, whether or not its modified flag is set.
            // It also runs when no other field changed and the statement above was skipped.
            params[0] = row.getId().toString();
            env.getDbms().updateBlobColumn(conn, "vgnCMSObject",
                  "accessControl", "where id = ?", params, row
                        .getAccessControl());
         }
      }
      finally
      {
         if (stmt != null)
         {
            try { stmt.close(); } catch (SQLException ignore) { }
         }
      }
   }

   /**
    * Remove a row from the data store.
    */
   public static void removeByPrimaryKey(EnvironBase env, ObjectId argId)
         throws SQLException
   {
      // Deletes the taxonomy row first, then the shared CMS object row with the same id. If the
      // first delete throws, the second is not attempted. Row counts are not checked, so an
      // unknown id completes without error.
      Connection conn = env.getConnection();
      PreparedStatement stmt = null;
      int n = 1;

      try
      {
         /**
          * Delete from the main table.
          */

         // create prepared statement
         stmt = conn.prepareStatement("delete from " + TABLE_NAME
               + " where " + COL_ID + " = ?");

         // set parameters
         n = 1;
         ServerObjectId.setParameter(stmt, n++, argId);

         // execute statement
         stmt.executeUpdate();
         if (stmt != null)
         {
            try { stmt.close(); } catch (SQLException ignore) { }
         }
         stmt = null;

         /**
          * Delete from the CMS object table.
          */

         // create prepared statement
         stmt = conn.prepareStatement("delete from vgnCMSObject where id = ?");

         // set parameters
         n = 1;
         // The statement object was replaced, so the id must be bound again at index 1.
         ServerObjectId.setParameter(stmt, n++, argId);

         // execute statement
         stmt.executeUpdate();
         if (stmt != null)
         {
            try { stmt.close(); } catch (SQLException ignore) { }
         }
         stmt = null;

      }
      finally
      {
         if (stmt != null)
         {
            try { stmt.close(); } catch (SQLException ignore) { }
         }
      }
   }

   /**
    * Return true if the row exists in the data store.
    */
   public static boolean existsByPrimaryKey(EnvironBase env, ObjectId argId)
         throws SQLException
   {
      // Counts only the main taxonomy table; the CMS object and snapshot tables are not consulted.
      boolean result = false;
      Connection conn = env.getConnection();
      // Prepared before the try block, so if preparing fails, the exception reaches the caller
      // with no statement or result set to close.
      PreparedStatement stmt = conn.prepareStatement("select count(*) from " + TABLE_NAME
            + " where " + COL_ID + " = ?");
      ResultSet rs = null;

      try
      {
         // set parameters
         int n = 1;
         ServerObjectId.setParameter(stmt, n++, argId);

         // perform the query
         rs = stmt.executeQuery();
         // install makes id unique, so the count is 0 or 1, and any non-zero count yields true.
         if (!rs.next())
            return false;
         result = (rs.getInt(1) != 0);
      }
      finally
      {
         if (rs != null)
         {
            try { rs.close(); } catch (SQLException ignore) { }
         }
         if (stmt != null)
         {
            try { stmt.close(); } catch (SQLException ignore) { }
         }
      }
      return result;
   }

   /**
    * Find rows in the data store that match a given primary key.
    */
   public static boolean findByPrimaryKey(EnvironBase env, TaxonomyRow row,
         ObjectId argId) throws SQLException
   {
      // Returns false without touching the row when no taxonomy matches. Otherwise it fills every
      // field, including the parent project path from the joined project table, and returns true.
      Connection conn = env.getConnection();

      // create prepared statement
      PreparedStatement stmt = conn.prepareStatement("select"
            + " x0." + COL_SINGLEASSOCMODE
            + ", x1.id, x1.typeField, x1.deploymentTypeId, x1.name, x1.lastModComment,"
            + " x1.creationTime, x1.creator, x1.lastModTime, x1.lastModifier, x1.modCount,"
            + " x1.pubModCount1, x1.pubModCount2, x1.lockCount, x1.lockOwner, x1.lockTime,"
            + " x1.accessControl, x1.parentProjectId, x1.autoChangeHistoryTracking, x2.path"
            + " from "
            + TABLE_NAME
            + " x0, "
            + env.getDbms().getOuterJoinFrom("vgnProject", "vgnCMSObject",
                  "id", "parentProjectId", 2, 1)
            + "  "
            + "where x1.id = ? "
            + " AND x0." + COL_ID + " = x1.id AND "
            + env.getDbms().getOuterJoinWhere(2, 1, "id",
                  "parentProjectId") + " ");

      ResultSet rs = null;
      try
      {
         // set parameters
         int n = 1;
         ServerObjectId.setParameter(stmt, n++, argId);

         // perform the query
         rs = stmt.executeQuery();
         if (!rs.next())
            return false;

         // move values from result set to row object
         n = 1;
         // Columns are read by position, so n must advance in exactly the select-list order. There
         // are 20 columns, from the flag at 1 to the project path at 20.
         row.setSingleAssocMode(rs.getBoolean(n++));
         row.setId(ServerObjectId.fromResultSet(rs, n++));
         // Turns the stored integer back into a type object, the reverse of the getValue call used
         // when writing.
         row.setType(CMSObjectTypeMapDao.getInstance(env, rs.getInt(n++)));
         row.setDeploymentTypeId(rs.getInt(n++));
         row.setName(env.getDbms().getString(rs, n++));
         row.setLastModComment(env.getDbms().getString(rs, n++));
         row.setCreationTime(env.getDbms().getDate(rs, n++));
         row.setCreator(DaoUtil.getUid(env.getDbms().getString(rs, n++)));
         row.setLastModTime(env.getDbms().getDate(rs, n++));
         row.setLastModifier(DaoUtil.getUid(env.getDbms().getString(rs, n++)));
         row.setModCount(rs.getInt(n++));
         row.setPubModCount1(rs.getInt(n++));
         row.setPubModCount2(rs.getInt(n++));
         row.setLockCount(rs.getInt(n++));
         row.setLockOwner(DaoUtil.getUid(env.getDbms().getString(rs, n++)));
         row.setLockTime(env.getDbms().getDate(rs, n++));
         // Read with getBlobParameter whichever write path stored it, plain setObject or
         // updateBlobColumn.
         row.setAccessControl(env.getDbms().getBlobParameter(rs, n++));

         row.setParentProjectId(ServerObjectId.fromResultSet(rs, n++));
         row.setAutoChangeHistoryTracking(rs.getBoolean(n++));

         // Only this finder sets the parent project path; findSnapshot has no project join. The
         // clean call that follows marks the loaded values as unmodified. As a result, an
         // immediate updateByPrimaryKey returns without writing unless a setter is called first.
         row.setParentProjectPath(env.getDbms().getString(rs, n++));

         // clean the result to reset modified flags
         row.clean();
      }
      finally
      {
         if (rs != null)
         {
            try { rs.close(); } catch (SQLException ignore) { }
         }
         if (stmt != null)
         {
            try { stmt.close(); } catch (SQLException ignore) { }
         }
      }
      return true;
   }

   /**
    * Find rows in the data store that match a given primary key.
    */
   public static boolean findByPrimaryKeyWithLock(EnvironBase env, TaxonomyRow row,
         ObjectId argId) throws SQLException

   {
      // if in transaction try to lock row first
      Connection conn = env.getConnection();
      // Row locks last only within a transaction, so the lock query runs only when auto-commit is
      // off. With auto-commit on, this method does the same as findByPrimaryKey.
      if (conn.getAutoCommit() == false)
      {
         // getWithRowLock and getForRowLock supply DBMS-specific lock syntax, placed after the
         // table name and at the end of the query.
         PreparedStatement stmt = conn.prepareStatement("select id from " + TABLE_NAME + " "
               + env.getDbms().getWithRowLock() + " where id = ?  "
               + env.getDbms().getForRowLock("id"));

         ResultSet rs = null;
         try
         {
            // set parameters
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argId);

            // perform the query
            rs = stmt.executeQuery();
            // No locked row means no taxonomy with that id, so the method returns false before the
            // full join query runs.
            if (!rs.next())
               return false;
         }
         finally
         {
            if (rs != null)
            {
               try { rs.close(); } catch (SQLException ignore) { }
            }
            if (stmt != null)
            {
               try { stmt.close(); } catch (SQLException ignore) { }
            }
         }
      }

      // Any lock taken above stays held by the connection's transaction while the full row is
      // read.
      return findByPrimaryKey(env, row, argId);
   }

   /**
    * Lock a database row in order to update its contents before commit
    */
   public static boolean lockRowForUpdate(EnvironBase env, ObjectId argId)
         throws SQLException
   {
      // Takes the same row lock as findByPrimaryKeyWithLock but loads no data into a row object.
      PreparedStatement stmt = null;
      Connection conn = null;
      ResultSet rs = null;

      try
      {
         conn = env.getConnection();
         // Returns false in auto-commit mode even when the row exists, so false alone does not
         // mean the id is unknown.
         if (conn.getAutoCommit() == false)
         {
            stmt = conn.prepareStatement("select id from " + TABLE_NAME + " "
                  + env.getDbms().getWithRowLock() + " where id = ?  "
                  + env.getDbms().getForRowLock("id"));

            // set parameters
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argId);

            // perform the query
            rs = stmt.executeQuery();
            // True means the row was found by the locking query in the current transaction.
            if (rs.next() == false)
               return false;
            return true;
         }
         else
         {
            return false;
         }
      }
      finally
      {
         if (rs != null)
         {
            try { rs.close(); } catch (SQLException ignore) { }
         }
         if (stmt != null)
         {
            try { stmt.close(); } catch (SQLException ignore) { }
         }
      }
   }

   /**
    * Persist a snapshot row in the data store.
    */
   public static void insertSnapshot(EnvironBase env, TaxonomyRow row) throws SQLException
   {
      // Writes the same id into vgnTaxonomy2 and vgnCMSObject2, in the same order as insert. The
      // snapshot object insert has no lock columns, so lockCount, lockOwner and lockTime are not
      // stored.
      Connection conn = env.getConnection();
      PreparedStatement stmt = null;
      int n = 1;

      try
      {
         /**
          * Insert record into the snapshot table.
          */

         // create prepared statement
         stmt = conn.prepareStatement("insert into " + SNAPSHOT_TABLE_NAME
               + " (" + COL_SINGLEASSOCMODE
               + ", " + COL_ID + ")"
               + " values (?, ?)");

         // set parameters
         n = 1;
         stmt.setInt(n++, row.getSingleAssocMode() ? 1 : 0);
         ServerObjectId.setParameter(stmt, n++, row.getId());

         // execute statement
         stmt.executeUpdate();
         if (stmt != null)
         {
            try { stmt.close(); } catch (SQLException ignore) { }
         }
         stmt = null;

         // handle blob parameters
         boolean special_AccessControl = env.getDbms().isBlobSpecial(row.getAccessControl());

         /**
          * Insert record into the CMS object snapshot table.
          */

         // create prepared statement
         stmt = conn.prepareStatement("insert into vgnCMSObject2"
               + " (id, typeField, deploymentTypeId, name, lastModComment, creationTime, creator,"
               + " lastModTime, lastModifier, modCount, pubModCount1, pubModCount2, accessControl,"
               + " parentProjectId, autoChangeHistoryTracking)"
               + " values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
               + (special_AccessControl ? env.getDbms().getBlobInitializer() : "?")
               + ", ?, ?)");

         // set parameters
         n = 1;
         // Fifteen columns here. With a special blob, the initializer takes the thirteenth slot,
         // so 14 placeholders remain: parentProjectId binds at 13 instead of 14, and
         // autoChangeHistoryTracking at 14 instead of 15.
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
         stmt.setInt(n++, row.getPubModCount1());
         stmt.setInt(n++, row.getPubModCount2());
         if (!special_AccessControl)
         {
            stmt.setObject(n++, row.getAccessControl());
         }

         ServerObjectId.setParameter(stmt, n++, row.getParentProjectId());
         stmt.setInt(n++, row.getAutoChangeHistoryTracking() ? 1 : 0);

         // execute statement
         stmt.executeUpdate();
         if (stmt != null)
         {
            try { stmt.close(); } catch (SQLException ignore) { }
         }
         stmt = null;

         // insert blob parameter
         if (special_AccessControl)
         {
            // execute statement using blob service
            Object[] params = new Object[1];
            // As in insert, the blob is written into vgnCMSObject2 by id once the row exists.
            params[0] = row.getId().toString();
            env.getDbms().updateBlobColumn(conn, "vgnCMSObject2",
                  "accessControl", "where id = ?", params, row
                        .getAccessControl());
         }
      }
      finally
      {
         if (stmt != null)
         {
            try { stmt.close(); } catch (SQLException ignore) { }
         }
      }
   }

   /**
    * Update an existing snapshot row in the data store.
    */
   public static void updateSnapshot(EnvironBase env, TaxonomyRow row) throws SQLException
   {
      // return if nothing to update
      if (!row.modified())
         return;

      StringBuffer buf = new StringBuffer();
      String sep = "";
      // The connection is fetched lazily, just before a statement or blob update runs. Suppose the
      // only modified fields are lock fields and the access control value is not a special blob.
      // Then no statement runs and env is never asked for a connection.
      Connection conn = null;
      PreparedStatement stmt = null;
      int n = 1;
      boolean modified = false;

      try
      {
         /**
          * Update the snapshot table.
          */

         // build statement
         sep = "";
         modified = false;

         buf.delete(0, buf.length());
         buf.append("update " + SNAPSHOT_TABLE_NAME + " set ");
         if (row.modSingleAssocMode())
         {
            modified = true;
            buf.append(sep + COL_SINGLEASSOCMODE + " = ?");
            sep = ",";
         }

         // add where clause
         if (modified)
         {
            buf.append(" where " + COL_ID + " = ?");

            // create prepared statement
            if (conn == null)
               conn = env.getConnection();
            // This is the first point in this method where a connection is needed, hence the null
            // check just above.
            stmt = conn.prepareStatement(buf.toString());

            // set parameters
            n = 1;
            if (row.modSingleAssocMode())
            {
               stmt.setInt(n++, row.getSingleAssocMode() ? 1 : 0);
            }
            ServerObjectId.setParameter(stmt, n++, row.getId());

            // execute statement
            stmt.executeUpdate();
            if (stmt != null)
            {
               try { stmt.close(); } catch (SQLException ignore) { }
            }
            stmt = null;

         }

         // handle blob parameters
         boolean special_AccessControl = env.getDbms().isBlobSpecial(row.getAccessControl());

         /**
          * Update the CMS object snapshot table.
          */

         // build statement
         sep = "";
         modified = false;
         buf.delete(0, buf.length());
         buf.append("update vgnCMSObject2 set ");
         if (row.modType())
         {
            modified = true;
            buf.append(sep + "typeField = ?");
            sep = ",";
         }

         if (row.modDeploymentTypeId())
         {
            modified = true;
            buf.append(sep + "deploymentTypeId = ?");
            sep = ",";
         }

         if (row.modName())
         {
            modified = true;
            buf.append(sep + "name = ?");
            sep = ",";
         }

         if (row.modLastModComment())
         {
            modified = true;
            buf.append(sep + "lastModComment = ?");
            sep = ",";
         }

         if (row.modCreationTime())
         {
            modified = true;
            buf.append(sep + "creationTime = ?");
            sep = ",";
         }

         if (row.modCreator())
         {
            modified = true;
            buf.append(sep + "creator = ?");
            sep = ",";
         }

         if (row.modLastModTime())
         {
            modified = true;
            buf.append(sep + "lastModTime = ?");
            sep = ",";
         }

         if (row.modLastModifier())
         {
            modified = true;
            buf.append(sep + "lastModifier = ?");
            sep = ",";
         }

         if (row.modModCount())
         {
            modified = true;
            buf.append(sep + "modCount = ?");
            sep = ",";
         }

         if (row.modPubModCount1())
         {
            modified = true;
            buf.append(sep + "pubModCount1 = ?");
            sep = ",";
         }

         if (row.modPubModCount2())
         {
            modified = true;
            buf.append(sep + "pubModCount2 = ?");
            sep = ",";
         }

         // The lock fields that updateByPrimaryKey handles are absent here because vgnCMSObject2
         // has no such columns, so their modified flags are ignored. The special-blob condition
         // must match the one in the binding pass.
         if (!special_AccessControl && row.modAccessControl())
         {
            modified = true;
            buf.append(sep + "accessControl = ?");
            sep = ",";
         }

         if (row.modParentProjectId())
         {
            modified = true;
            buf.append(sep + "parentProjectId = ?");
            sep = ",";
         }

         if (row.modAutoChangeHistoryTracking())
         {
            modified = true;
            buf.append(sep + "autoChangeHistoryTracking = ?");
            sep = ",";
         }

         // add where clause
         if (modified)
         {
            // Same build-then-bind scheme as updateByPrimaryKey, with the id bound at the last
            // index.
            buf.append(" where id = ?");

            // create prepared statement
            if (conn == null)
               conn = env.getConnection();
            stmt = conn.prepareStatement(buf.toString());

            // set parameters
            n = 1;

            // handle each modified field
            if (row.modType())
            {
               stmt.setInt(n++, CMSObjectTypeMapDao.getValue(env, row.getType()));
            }

            if (row.modDeploymentTypeId())
            {
               stmt.setInt(n++, row.getDeploymentTypeId());
            }

            if (row.modName())
            {
               stmt.setString(n++, row.getName());
            }

            if (row.modLastModComment())
            {
               stmt.setString(n++, row.getLastModComment());
            }

            if (row.modCreationTime())
            {
               env.getDbms().setDate(stmt, n++, row.getCreationTime());
            }

            if (row.modCreator())
            {
               stmt.setString(n++, DaoUtil.getUid(row.getCreator()));
            }

            if (row.modLastModTime())
            {
               env.getDbms().setDate(stmt, n++, row.getLastModTime());
            }

            if (row.modLastModifier())
            {
               stmt.setString(n++, DaoUtil.getUid(row.getLastModifier()));
            }

            if (row.modModCount())
            {
               stmt.setInt(n++, row.getModCount());
            }

            if (row.modPubModCount1())
            {
               stmt.setInt(n++, row.getPubModCount1());
            }

            if (row.modPubModCount2())
            {
               stmt.setInt(n++, row.getPubModCount2());
            }

            if (!special_AccessControl && row.modAccessControl())
            {
               stmt.setObject(n++, row.getAccessControl());
            }

            if (row.modParentProjectId())
            {
               ServerObjectId.setParameter(stmt, n++, row.getParentProjectId());
            }

            if (row.modAutoChangeHistoryTracking())
            {
               stmt.setInt(n++, (row.getAutoChangeHistoryTracking()) ? 1 : 0);
            }

            ServerObjectId.setParameter(stmt, n++, row.getId());

            // execute statement
            stmt.executeUpdate();
            if (stmt != null)
            {
               try { stmt.close(); } catch (SQLException ignore) { }
            }
            stmt = null;

         }

         // update blob parameters
         if (special_AccessControl)
         {
            // execute statement using blob service
            Object[] params = new Object[1];
            params[0] = row.getId().toString();
            // The connection can still be null here if neither update statement ran.
            if (conn == null)
               conn = env.getConnection();
            env.getDbms().updateBlobColumn(conn, "vgnCMSObject2",
                  "accessControl", "where id = ?", params, row
                        .getAccessControl());
         }
      }
      finally
      {
         if (stmt != null)
         {
            try { stmt.close(); } catch (SQLException ignore) { }
         }
      }
   }

   /**
    * Remove a snapshot from the data store.
    */
   public static void removeSnapshot(EnvironBase env, ObjectId argId) throws SQLException
   {
      // Deletes the snapshot taxonomy row, then the snapshot object row, leaving the live tables
      // untouched. Row counts are not checked, so a missing snapshot is not an error.
      Connection conn = env.getConnection();
      PreparedStatement stmt = null;
      int n = 1;

      try
      {
         /**
          * Delete from the snapshot table.
          */

         // create prepared statement
         stmt = conn.prepareStatement("delete from " + SNAPSHOT_TABLE_NAME
               + " where " + COL_ID + " = ?");

         // set parameters
         n = 1;
         ServerObjectId.setParameter(stmt, n++, argId);

         // execute statement
         stmt.executeUpdate();
         if (stmt != null)
         {
            try { stmt.close(); } catch (SQLException ignore) { }
         }
         stmt = null;

         /**
          * Delete from the CMS object snapshot table.
          */

         // create prepared statement
         stmt = conn.prepareStatement("delete from vgnCMSObject2 where id = ?");

         // set parameters
         n = 1;
         ServerObjectId.setParameter(stmt, n++, argId);

         // execute statement
         stmt.executeUpdate();
         if (stmt != null)
         {
            try { stmt.close(); } catch (SQLException ignore) { }
         }
         stmt = null;

      }
      finally
      {
         if (stmt != null)
         {
            try { stmt.close(); } catch (SQLException ignore) { }
         }
      }
   }

   /**
    * Find a snapshot row in the data store.
    */
   public static boolean findSnapshot(EnvironBase env, TaxonomyRow row, ObjectId argId)
         throws SQLException
   {
      // Inner join on id between vgnTaxonomy2 and vgnCMSObject2. Only id is qualified with a table
      // name, so every other selected name must belong to just one of the two tables. Sixteen
      // columns come back, with no lock fields and no project path, so those fields of the row
      // keep the values they held before.
      Connection conn = env.getConnection();

      // create prepared statement
      PreparedStatement stmt = conn.prepareStatement(
            "select " + COL_SINGLEASSOCMODE
                  + ", vgnCMSObject2.id, typeField, deploymentTypeId, name, lastModComment,"
                  + " creationTime, creator, lastModTime, lastModifier, modCount, pubModCount1,"
                  + " pubModCount2, accessControl, parentProjectId, autoChangeHistoryTracking"
                  + " from " + SNAPSHOT_TABLE_NAME
                  + ", vgnCMSObject2 where vgnCMSObject2.id = ? "
                  + " AND " + SNAPSHOT_TABLE_NAME + "." + COL_ID + " = vgnCMSObject2.id");

      ResultSet rs = null;
      try
      {
         // set parameters
         int n = 1;
         ServerObjectId.setParameter(stmt, n++, argId);

         // perform the query
         rs = stmt.executeQuery();
         if (!rs.next())
            return false;

         // move values from result set to row object
         n = 1;
         // Read positions follow the select list: the flag at 1, accessControl at 14 and
         // autoChangeHistoryTracking at 16.
         row.setSingleAssocMode(rs.getBoolean(n++));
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
         row.setPubModCount1(rs.getInt(n++));
         row.setPubModCount2(rs.getInt(n++));
         row.setAccessControl(env.getDbms().getBlobParameter(rs, n++));

         row.setParentProjectId(ServerObjectId.fromResultSet(rs, n++));
         // The clean call that follows marks the loaded snapshot as unmodified, so an immediate
         // updateSnapshot returns without writing.
         row.setAutoChangeHistoryTracking(rs.getBoolean(n++));

         // clean the result to reset modified flags
         row.clean();

      }
      finally
      {
         if (rs != null)
         {
            try { rs.close(); } catch (SQLException ignore) { }
         }
         if (stmt != null)
         {
            try { stmt.close(); } catch (SQLException ignore) { }
         }
      }
      // Reached only after a row was loaded; an empty result returned false earlier and left the
      // row untouched.
      return true;
   }

}
