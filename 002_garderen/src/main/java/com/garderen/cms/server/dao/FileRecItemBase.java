/*
 * Stores one file-based object as three rows that share an id: a file row holding source id,
 * modification time, size and placement path, a vgnRecord row and a vgnCMSObject row. A parallel
 * set of snapshot tables (vgnFileRecItem2, vgnRecord2, vgnCMSObject2) is handled by the same
 * steps. Every method is static and gets both the Connection and a dbms helper from the
 * EnvironBase it is given. The dbms helper supplies column types, date and blob handling,
 * outer-join text and row-lock clauses. Writes and deletes touch the file table first, then
 * vgnRecord, then vgnCMSObject. Loaders copy result columns into a FileRecItemRow by position, and
 * updaters send only the fields the row flags as changed.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Table and column names are kept as constants so the SQL in every method is built from the same
 * spelling; the main and snapshot file tables use one shared column set.
 */
public class FileRecItemBase
{
   /**
    * The name of this table.
    */
   public static final String TABLE_NAME = "vgnFileRecItem";

   /**
    * Snapshot counterpart of TABLE_NAME; install creates it with the same columns, and the
    * snapshot methods pair it with vgnRecord2 and vgnCMSObject2.
    */
   public static final String SNAPSHOT_TABLE_NAME = "vgnFileRecItem2";

   /**
    * Column names used by both file tables; COL_ID is the key every method matches on, and the
    * same id value is written into the vgnRecord and vgnCMSObject rows.
    */
   public static final String COL_FILESOURCEID = "fileSourceId";
   public static final String COL_FILEMODTIME = "fileModTime";
   public static final String COL_FILESIZE = "fileSize";
   public static final String COL_PLACEMENTPATH = "placementPath";
   public static final String COL_ID = "id";

   /**
    * Creates both file tables with identical columns, adds a unique constraint on id to each, and
    * runs an optional extra statement per table from getVolatile. Column types come from the dbms
    * helper, so the DDL text depends on the database; fileModTime and fileSize are nullable and
    * the other three columns are not null. The steps run in order, and the first SQLException
    * stops the rest, leaving any table already created in place.
    */
   public static void install(EnvironBase env)
      throws SQLException
   {
      PreparedStatement stmt = null;
      try
      {
         Connection conn = env.getConnection();
         stmt = conn.prepareStatement(
            "create table "+TABLE_NAME+" ("+
            COL_FILESOURCEID+" "+env.getDbms().getCharType(40)+" "+"not null"+", "+
            COL_FILEMODTIME+" "+env.getDbms().getStringType(80)+" "+env.getDbms().nullable()+", "+
            COL_FILESIZE+" "+env.getDbms().getStringType(80)+" "+env.getDbms().nullable()+", "+
            COL_PLACEMENTPATH+" "+env.getDbms().getStringType(255)+" "+"not null"+", "+
            COL_ID+" "+env.getDbms().getCharType(40)+" "+"not null"+")");
         stmt.executeUpdate();
         // Each statement is closed and the variable set to null right after use, so the finally
         // block only closes a statement that an exception left open.
         if (stmt != null)
            try { stmt.close(); } catch (SQLException ignore) {}

         stmt = null;
         // With this unique constraint on id, a second row with the same id is rejected by the
         // database.
         stmt = conn.prepareStatement("alter table "+TABLE_NAME+" add unique ("+COL_ID+")");
         stmt.executeUpdate();
         if (stmt != null)
            try { stmt.close(); } catch (SQLException ignore) {}

         stmt = null;
         // The dbms-specific statement runs only when getVolatile returns non-empty text;
         // otherwise this step executes nothing.
         String volstr = env.getDbms().getVolatile(TABLE_NAME);
         if (volstr.length()>0)
         {
            stmt = conn.prepareStatement(volstr);
            stmt.executeUpdate();
            if (stmt != null)
               try { stmt.close(); } catch (SQLException ignore) {}

            stmt = null;
         }


         // The snapshot table repeats the same steps with SNAPSHOT_TABLE_NAME; its column
         // definitions must stay identical to the main table, because insertSnapshot and
         // updateSnapshot bind the same five file columns.
         stmt = conn.prepareStatement(
            "create table "+SNAPSHOT_TABLE_NAME+" ("+
            COL_FILESOURCEID+" "+env.getDbms().getCharType(40)+" "+"not null"+", "+
            COL_FILEMODTIME+" "+env.getDbms().getStringType(80)+" "+env.getDbms().nullable()+", "+
            COL_FILESIZE+" "+env.getDbms().getStringType(80)+" "+env.getDbms().nullable()+", "+
            COL_PLACEMENTPATH+" "+env.getDbms().getStringType(255)+" "+"not null"+", "+
            COL_ID+" "+env.getDbms().getCharType(40)+" "+"not null"+")");
         stmt.executeUpdate();
         if (stmt != null)
            try { stmt.close(); } catch (SQLException ignore) {}

         stmt = null;
         stmt = conn.prepareStatement("alter table "+SNAPSHOT_TABLE_NAME+" add unique ("+COL_ID+")");
         stmt.executeUpdate();
         if (stmt != null)
            try { stmt.close(); } catch (SQLException ignore) {}

         stmt = null;
         volstr = env.getDbms().getVolatile(SNAPSHOT_TABLE_NAME);
         if (volstr.length()>0)
         {
            stmt = conn.prepareStatement(volstr);
            stmt.executeUpdate();
            if (stmt != null)
               try { stmt.close(); } catch (SQLException ignore) {}

            stmt = null;
         }


      }
      catch (SQLException ex)
      {
         // The exception is passed on unchanged; the finally block closes any open statement as it
         // leaves.
         throw ex;
      }
      finally
      {
         if (stmt != null)
            try { stmt.close(); } catch (SQLException ignore) {}
      }
   }

   /**
    * Drops the main table, then the snapshot table. An SQLException is printed and not passed to
    * the caller. Both drops share one try block, so a failure on the first drop skips the second.
    */
   public static void uninstall(EnvironBase env)
   {
      PreparedStatement stmt = null;
      try
      {
         Connection conn = env.getConnection();
         stmt = conn.prepareStatement("drop table "+TABLE_NAME);
         stmt.executeUpdate();
         if (stmt != null)
            try { stmt.close(); } catch (SQLException ignore) {}

         stmt = null;

         stmt = conn.prepareStatement("drop table "+SNAPSHOT_TABLE_NAME);
         stmt.executeUpdate();
         if (stmt != null)
            try { stmt.close(); } catch (SQLException ignore) {}

         stmt = null;

      }
      catch (SQLException ex)
      {
         ex.printStackTrace();
      }
      finally
      {
         if (stmt != null)
            try { stmt.close(); } catch (SQLException ignore) {}
      }
   }

   /**
    * True gives vgnFileRecItem2 and false gives vgnFileRecItem.
    */
   public static String getTableName(boolean isSnapshot)
   {
      if (isSnapshot)
         return SNAPSHOT_TABLE_NAME;
      return TABLE_NAME;
   }

   /**
    * Returns the main table name without reading the environment argument.
    */
   public static String getTableName(EnvironBase env) throws SQLException
   {
      return TABLE_NAME;
   }

   /**
    * Inserts a new object as three rows sharing row.getId(): the file columns, then the vgnRecord
    * row with recordSource, then the vgnCMSObject row with the common metadata. All three
    * statements run on the one connection and nothing is committed here. A failure part way leaves
    * the earlier rows written unless the caller rolls back.
    */
   public static void insert(EnvironBase env, FileRecItemRow row)
      throws SQLException
   {
      Connection conn = env.getConnection();
      PreparedStatement stmt = null;
      try
      {
         int n;
         // Placeholders follow the column list: fileSourceId, fileModTime, fileSize,
         // placementPath, then id.
         stmt = conn.prepareStatement(
            "insert into "+TABLE_NAME+" ("+COL_FILESOURCEID+", "+COL_FILEMODTIME+", "+COL_FILESIZE+", "+COL_PLACEMENTPATH+", "+COL_ID+") values (?, ?, ?, ?, ?)");

         // n advances after each bind, so adding or reordering a column means changing the SQL
         // column list and this bind sequence together.
         n = 1;
         // fileSourceId and id are ObjectIds bound through ServerObjectId.setParameter; the other
         // three file columns are bound as plain strings.
         ServerObjectId.setParameter(stmt, n++, row.getFileSourceId());
         stmt.setString(n++, row.getFileModTime());
         stmt.setString(n++, row.getFileSize());
         stmt.setString(n++, row.getPlacementPath());
         ServerObjectId.setParameter(stmt, n++, row.getId());
         stmt.executeUpdate();
         if (stmt != null)
            try { stmt.close(); } catch (SQLException ignore) {}

         stmt = null;
         stmt = conn.prepareStatement(
            "insert into vgnRecord (recordSource, id) values (?, ?)");

         // The vgnRecord row reuses the object's id and stores recordSource as an ObjectId.
         int n1 = 1;
         ServerObjectId.setParameter(stmt, n1++, row.getRecordSource());
         ServerObjectId.setParameter(stmt, n1++, row.getId());
         stmt.executeUpdate();
         if (stmt != null)
            try { stmt.close(); } catch (SQLException ignore) {}

         stmt = null;
         // isBlobSpecial chooses how accessControl is written. When it is true, the SQL holds the
         // dbms blob initializer in place of a placeholder and updateBlobColumn writes the value
         // afterwards. When it is false, the value is bound directly with setObject.
         boolean special_AccessControl = env.getDbms().isBlobSpecial(row.getAccessControl());
         // A plain blob gives 18 placeholders with accessControl at 16, parentProjectId at 17 and
         // the flag at 18. In the special case there are 17, and because the accessControl bind is
         // skipped, parentProjectId lands on 16 and the flag on 17.
         stmt = conn.prepareStatement(
            "insert into vgnCMSObject (id, typeField, deploymentTypeId, name, lastModComment, creationTime, creator, lastModTime, lastModifier, modCount, pubModCount1, pubModCount2, lockCount, lockOwner, lockTime, accessControl, parentProjectId, autoChangeHistoryTracking) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "+(special_AccessControl ? env.getDbms().getBlobInitializer() : "?")+", ?, ?)");

         int n2 = 1;
         ServerObjectId.setParameter(stmt, n2++, row.getId());
         // The row's type object is stored as the integer CMSObjectTypeMapDao.getValue returns for
         // it; the loaders turn it back with getInstance.
         stmt.setInt(n2++, CMSObjectTypeMapDao.getValue(env, row.getType()));
         stmt.setInt(n2++, row.getDeploymentTypeId());
         stmt.setString(n2++, row.getName());
         stmt.setString(n2++, row.getLastModComment());
         // Creation, last-modification and lock times are all bound through the dbms helper's
         // setDate, so the date storage format is left to that helper.
         env.getDbms().setDate(stmt, n2++, row.getCreationTime());
         stmt.setString(n2++, DaoUtil.getUid(row.getCreator()));
         env.getDbms().setDate(stmt, n2++, row.getLastModTime());
         stmt.setString(n2++, DaoUtil.getUid(row.getLastModifier()));
         stmt.setInt(n2++, row.getModCount());
         stmt.setInt(n2++, row.getPubModCount1());
         stmt.setInt(n2++, row.getPubModCount2());
         stmt.setInt(n2++, row.getLockCount());
         stmt.setString(n2++, DaoUtil.getUid(row.getLockOwner()));
         env.getDbms().setDate(stmt, n2++, row.getLockTime());
         if (!special_AccessControl)
            stmt.setObject(n2++, row.getAccessControl());
         ServerObjectId.setParameter(stmt, n2++, row.getParentProjectId());
         // The boolean is stored as 1 or 0.
         stmt.setInt(n2++, row.getAutoChangeHistoryTracking() ? 1 : 0);
         stmt.executeUpdate();
         if (stmt != null)
            try { stmt.close(); } catch (SQLException ignore) {}

         stmt = null;
         // This runs only after the vgnCMSObject row has been inserted, because updateBlobColumn
         // writes into the existing row that matches the id.
         if (special_AccessControl)
         {
            // The id goes in as its toString text to fill the where id = ? condition.
            Object[] params = { row.getId().toString() };
            env.getDbms().updateBlobColumn(conn, "vgnCMSObject",
               "accessControl", "where id = ?", params, row.getAccessControl());
         }
      }
      finally
      {
         if (stmt != null)
            try { stmt.close(); } catch (SQLException ignore) {}
      }
   }

   /**
    * Writes only changed fields, one table at a time. For each of the three tables it builds an
    * update whose set clause lists the columns with a true mod flag, and runs it only if at least
    * one column was added. When row.modified() is false it returns before fetching a connection.
    * Every where clause matches row.getId(), so the id itself is never changed here.
    */
   public static void updateByPrimaryKey(EnvironBase env, FileRecItemRow row)
      throws SQLException
   {
      if (!row.modified())
         return;

      Connection conn = env.getConnection();
      // One buffer is reused for all three statements and emptied with delete before each.
      StringBuffer buf = new StringBuffer();
      String sep = "";
      PreparedStatement stmt = null;
      int n = 1;
      boolean modified = false;

      try
      {
         // sep starts empty so the first column gets no leading comma, and every later column is
         // prefixed with one. Example: if only fileSize and placementPath changed, the SQL is
         // update vgnFileRecItem set fileSize = ?,placementPath = ? where id = ?.
         sep = "";
         modified = false;
         buf.delete(0, buf.length());
         buf.append("update "+TABLE_NAME+" set ");

         if (row.modFileSourceId())
         {
            modified = true;
            buf.append(sep+COL_FILESOURCEID+" = ?");
            sep = ",";
         }
         if (row.modFileModTime())
         {
            modified = true;
            buf.append(sep+COL_FILEMODTIME+" = ?");
            sep = ",";
         }
         if (row.modFileSize())
         {
            modified = true;
            buf.append(sep+COL_FILESIZE+" = ?");
            sep = ",";
         }
         if (row.modPlacementPath())
         {
            modified = true;
            buf.append(sep+COL_PLACEMENTPATH+" = ?");
            sep = ",";
         }

         if (modified)
         {
            buf.append(" where "+COL_ID+" = ?");
            stmt = conn.prepareStatement(buf.toString());

            // The binds must test the same flags in the same order as the clause above so each
            // value reaches its placeholder. In the example, fileSize is bound at 1, placementPath
            // at 2 and the id at 3.
            n = 1;
            if (row.modFileSourceId())
               ServerObjectId.setParameter(stmt, n++, row.getFileSourceId());

            if (row.modFileModTime())
               stmt.setString(n++, row.getFileModTime());

            if (row.modFileSize())
               stmt.setString(n++, row.getFileSize());

            if (row.modPlacementPath())
               stmt.setString(n++, row.getPlacementPath());

            // The id is always the last placeholder, after however many set columns were added.
            ServerObjectId.setParameter(stmt, n++, row.getId());


            stmt.executeUpdate();
            if (stmt != null)
               try { stmt.close(); } catch (SQLException ignore) {}

            stmt = null;
         }
         // Separator, flag and buffer are reset so the vgnRecord update is built from scratch;
         // recordSource is the only column tracked for this table.
         sep = "";
         modified = false;
         buf.delete(0, buf.length());
         buf.append("update vgnRecord set ");

         if (row.modRecordSource())
         {
            modified = true;
            buf.append(sep+"recordSource = ?");
            sep = ",";
         }

         if (modified)
         {
            buf.append(" where id = ?");
            stmt = conn.prepareStatement(buf.toString());

            n = 1;
            if (row.modRecordSource())
               ServerObjectId.setParameter(stmt, n++, row.getRecordSource());


            ServerObjectId.setParameter(stmt, n++, row.getId());


            stmt.executeUpdate();
            if (stmt != null)
               try { stmt.close(); } catch (SQLException ignore) {}

            stmt = null;
         }
         // Computed once, this value both keeps accessControl out of the set clause and, further
         // down, triggers the separate blob write.
         boolean special_AccessControl = env.getDbms().isBlobSpecial(row.getAccessControl());
         sep = "";
         modified = false;
         buf.delete(0, buf.length());
         buf.append("update vgnCMSObject set ");

         if (row.modType())
         {
            modified = true;
            buf.append(sep+"typeField = ?");
            sep = ",";
         }
         if (row.modDeploymentTypeId())
         {
            modified = true;
            buf.append(sep+"deploymentTypeId = ?");
            sep = ",";
         }
         if (row.modName())
         {
            modified = true;
            buf.append(sep+"name = ?");
            sep = ",";
         }
         if (row.modLastModComment())
         {
            modified = true;
            buf.append(sep+"lastModComment = ?");
            sep = ",";
         }
         if (row.modCreationTime())
         {
            modified = true;
            buf.append(sep+"creationTime = ?");
            sep = ",";
         }
         if (row.modCreator())
         {
            modified = true;
            buf.append(sep+"creator = ?");
            sep = ",";
         }
         if (row.modLastModTime())
         {
            modified = true;
            buf.append(sep+"lastModTime = ?");
            sep = ",";
         }
         if (row.modLastModifier())
         {
            modified = true;
            buf.append(sep+"lastModifier = ?");
            sep = ",";
         }
         if (row.modModCount())
         {
            modified = true;
            buf.append(sep+"modCount = ?");
            sep = ",";
         }
         if (row.modPubModCount1())
         {
            modified = true;
            buf.append(sep+"pubModCount1 = ?");
            sep = ",";
         }
         if (row.modPubModCount2())
         {
            modified = true;
            buf.append(sep+"pubModCount2 = ?");
            sep = ",";
         }
         if (row.modLockCount())
         {
            modified = true;
            buf.append(sep+"lockCount = ?");
            sep = ",";
         }
         if (row.modLockOwner())
         {
            modified = true;
            buf.append(sep+"lockOwner = ?");
            sep = ",";
         }
         if (row.modLockTime())
         {
            modified = true;
            buf.append(sep+"lockTime = ?");
            sep = ",";
         }
         // In the special blob case accessControl never enters this statement, even when
         // modAccessControl is true.
         if (!special_AccessControl && row.modAccessControl())
         {
            modified = true;
            buf.append(sep+"accessControl = ?");
            sep = ",";
         }
         if (row.modParentProjectId())
         {
            modified = true;
            buf.append(sep+"parentProjectId = ?");
            sep = ",";
         }
         if (row.modAutoChangeHistoryTracking())
         {
            modified = true;
            buf.append(sep+"autoChangeHistoryTracking = ?");
            sep = ",";
         }

         if (modified)
         {
            buf.append(" where id = ?");
            stmt = conn.prepareStatement(buf.toString());

            n = 1;
            if (row.modType())
               stmt.setInt(n++, CMSObjectTypeMapDao.getValue(env, row.getType()));

            if (row.modDeploymentTypeId())
               stmt.setInt(n++, row.getDeploymentTypeId());

            if (row.modName())
               stmt.setString(n++, row.getName());

            if (row.modLastModComment())
               stmt.setString(n++, row.getLastModComment());

            if (row.modCreationTime())
               env.getDbms().setDate(stmt, n++, row.getCreationTime());

            if (row.modCreator())
               stmt.setString(n++, DaoUtil.getUid(row.getCreator()));

            if (row.modLastModTime())
               env.getDbms().setDate(stmt, n++, row.getLastModTime());

            if (row.modLastModifier())
               stmt.setString(n++, DaoUtil.getUid(row.getLastModifier()));

            if (row.modModCount())
               stmt.setInt(n++, row.getModCount());

            if (row.modPubModCount1())
               stmt.setInt(n++, row.getPubModCount1());

            if (row.modPubModCount2())
               stmt.setInt(n++, row.getPubModCount2());

            if (row.modLockCount())
               stmt.setInt(n++, row.getLockCount());

            if (row.modLockOwner())
               stmt.setString(n++, DaoUtil.getUid(row.getLockOwner()));

            if (row.modLockTime())
               env.getDbms().setDate(stmt, n++, row.getLockTime());

            if (!special_AccessControl && row.modAccessControl())
               stmt.setObject(n++, row.getAccessControl());

            if (row.modParentProjectId())
               ServerObjectId.setParameter(stmt, n++, row.getParentProjectId());

            if (row.modAutoChangeHistoryTracking())
               stmt.setInt(n++, row.getAutoChangeHistoryTracking() ? 1 : 0);


            ServerObjectId.setParameter(stmt, n++, row.getId());


            stmt.executeUpdate();
            if (stmt != null)
               try { stmt.close(); } catch (SQLException ignore) {}

            stmt = null;
         }
         // This blob write depends only on isBlobSpecial and not on modAccessControl. A special
         // value is therefore rewritten on every call that gets past the modified() check.
         if (special_AccessControl)
         {
            Object[] params = { row.getId().toString() };
            env.getDbms().updateBlobColumn(conn, "vgnCMSObject",
               "accessControl", "where id = ?", params, row.getAccessControl());
         }
      }
      finally
      {
         if (stmt != null)
            try { stmt.close(); } catch (SQLException ignore) {}

      }
   }


   /**
    * Deletes the id from the file table, then vgnRecord, then vgnCMSObject, each as its own
    * statement. A missing id is not an error; each delete simply affects no rows. An SQLException
    * stops the sequence, leaving rows in the later tables unless the caller rolls back.
    */
   public static void removeByPrimaryKey(EnvironBase env, ObjectId argId)
      throws SQLException
   {
      Connection conn = env.getConnection();
      PreparedStatement stmt = null;
      int n = 1;

      try
      {
         stmt = conn.prepareStatement(
            "delete from "+TABLE_NAME+" where "+COL_ID+" = ?");

         n = 1;
         ServerObjectId.setParameter(stmt, n++, argId);
         stmt.executeUpdate();
         if (stmt != null)
            try { stmt.close(); } catch (SQLException ignore) {}

         stmt = null;
         stmt = conn.prepareStatement(
            "delete from vgnRecord where id = ?");

         n = 1;
         ServerObjectId.setParameter(stmt, n++, argId);
         stmt.executeUpdate();
         if (stmt != null)
            try { stmt.close(); } catch (SQLException ignore) {}

         stmt = null;
         stmt = conn.prepareStatement(
            "delete from vgnCMSObject where id = ?");

         n = 1;
         ServerObjectId.setParameter(stmt, n++, argId);
         stmt.executeUpdate();
         if (stmt != null)
            try { stmt.close(); } catch (SQLException ignore) {}

         stmt = null;
      }
      finally
      {
         if (stmt != null)
            try { stmt.close(); } catch (SQLException ignore) {}

      }
   }


   /**
    * Counts rows with the id in the main file table only, and any count other than zero gives
    * true; the snapshot table and the shared tables are not checked.
    */
   public static boolean existsByPrimaryKey(EnvironBase env, ObjectId argId)
      throws SQLException
   {
      boolean result = false;

      Connection conn = env.getConnection();
      // The statement is prepared before the try, so a failure here throws before there is
      // anything to close.
      PreparedStatement stmt =
         conn.prepareStatement(
            "select count(*) from "+TABLE_NAME+" where "+COL_ID+" = ?");

      ResultSet rs = null;

      try
      {
         int n = 1;
         ServerObjectId.setParameter(stmt, n++, argId);

         rs = stmt.executeQuery();

         // count(*) without grouping returns one row, so this return is a guard; the finally block
         // still closes rs and stmt when it is taken.
         if (!rs.next())
            return false;
         result = rs.getInt(1) != 0;
      }
      finally
      {
         if (rs != null)
            try { rs.close(); } catch (SQLException ignore) {}

         if (stmt != null)
            try { stmt.close(); } catch (SQLException ignore) {}

      }
      return result;
   }


   /**
    * Loads one object by id into the caller's row by joining the file table (x0), vgnRecord (x1)
    * and vgnCMSObject (x2). It also outer-joins vgnProject (x3) on parentProjectId to read the
    * project path. It returns false and leaves the row untouched when nothing matches. On success
    * every field, including parentProjectPath, is set and row.clean() is called.
    */
   public static boolean findByPrimaryKey(EnvironBase env, FileRecItemRow row, ObjectId argId)
      throws SQLException
   {
      Connection conn = env.getConnection();
      // The from and where fragments for the vgnProject join come from the dbms helper, so the
      // outer-join syntax varies by database; x3.path is read from that join.
      PreparedStatement stmt =
         conn.prepareStatement(
            "select x0."+COL_FILESOURCEID+", x0."+COL_FILEMODTIME+", x0."+COL_FILESIZE+", x0."+COL_PLACEMENTPATH+", x1.recordSource, x2.id, x2.typeField, x2.deploymentTypeId, x2.name, x2.lastModComment, x2.creationTime, x2.creator, x2.lastModTime, x2.lastModifier, x2.modCount, x2.pubModCount1, x2.pubModCount2, x2.lockCount, x2.lockOwner, x2.lockTime, x2.accessControl, x2.parentProjectId, x2.autoChangeHistoryTracking, x3.path from "+TABLE_NAME+" x0, vgnRecord x1, "+env.getDbms().getOuterJoinFrom("vgnProject", "vgnCMSObject", "id", "parentProjectId", 3, 2)+"  "+
            "where x2."+COL_ID+" = ? "+
            " AND x0."+COL_ID+" = x2.id AND x1.id = x2.id AND "+env.getDbms().getOuterJoinWhere(3, 2, "id", "parentProjectId")+" ");

      ResultSet rs = null;

      try
      {
         int n = 1;
         ServerObjectId.setParameter(stmt, n++, argId);

         rs = stmt.executeQuery();

         // A missing id returns false before any setter runs, so no partly filled row is left
         // behind.
         if (!rs.next())
            return false;

         // Columns are read by position: 1-4 are the file columns, 5 is recordSource, 6 the id,
         // 7-23 the vgnCMSObject fields in select order, and 24 the project path. Changing the
         // select list means shifting these reads to match.
         n = 1;
         row.setFileSourceId(ServerObjectId.fromResultSet(rs, n++));

         row.setFileModTime(env.getDbms().getString(rs, n++));

         row.setFileSize(env.getDbms().getString(rs, n++));

         row.setPlacementPath(env.getDbms().getString(rs, n++));

         row.setRecordSource(ServerObjectId.fromResultSet(rs, n++));

         row.setId(ServerObjectId.fromResultSet(rs, n++));

         // The stored integer is turned back into a type object, the reverse of the getValue call
         // in insert.
         row.setType(CMSObjectTypeMapDao.getInstance(env, rs.getInt(n++)));

         row.setDeploymentTypeId(rs.getInt(n++));

         row.setName(env.getDbms().getString(rs, n++));

         row.setLastModComment(env.getDbms().getString(rs, n++));

         row.setCreationTime(env.getDbms().getDate(rs, n++));

         // Creator, lastModifier and lockOwner are stored as strings and pass through
         // DaoUtil.getUid on both read and write.
         row.setCreator(DaoUtil.getUid(env.getDbms().getString(rs, n++)));

         row.setLastModTime(env.getDbms().getDate(rs, n++));

         row.setLastModifier(DaoUtil.getUid(env.getDbms().getString(rs, n++)));

         row.setModCount(rs.getInt(n++));

         row.setPubModCount1(rs.getInt(n++));

         row.setPubModCount2(rs.getInt(n++));

         row.setLockCount(rs.getInt(n++));

         row.setLockOwner(DaoUtil.getUid(env.getDbms().getString(rs, n++)));

         row.setLockTime(env.getDbms().getDate(rs, n++));

         // The access-control blob is read through the dbms helper, matching how insert and update
         // write it through that helper.
         row.setAccessControl(env.getDbms().getBlobParameter(rs, n++));

         row.setParentProjectId(ServerObjectId.fromResultSet(rs, n++));

         // The writers store 1 or 0, which getBoolean reads as true and false.
         row.setAutoChangeHistoryTracking(rs.getBoolean(n++));

         // Column 24 comes from the outer-joined project, and parentProjectPath is the only field
         // that insert and update never write back.
         row.setParentProjectPath(env.getDbms().getString(rs, n++));

         // Called after all 24 setters have run; updateByPrimaryKey later decides what to write
         // from row.modified() and the per-field mod flags.
         row.clean();
      }
      finally
      {
         if (rs != null)
            try { rs.close(); } catch (SQLException ignore) {}

         if (stmt != null)
            try { stmt.close(); } catch (SQLException ignore) {}

      }
      return true;
   }


   /**
    * When auto-commit is off, it first runs a row-lock select on the file table using the dbms
    * lock clauses, and returns false if the id is absent. It then loads the full row with
    * findByPrimaryKey. When auto-commit is on, the lock select is skipped and the call behaves
    * exactly like findByPrimaryKey.
    */
   public static boolean findByPrimaryKeyWithLock(EnvironBase env, FileRecItemRow row, ObjectId argId)
      throws SQLException
   {

      Connection conn = env.getConnection();
      if (!conn.getAutoCommit())
      {
         PreparedStatement stmt =
            conn.prepareStatement(
               "select "+COL_ID+" from "+TABLE_NAME+" "+env.getDbms().getWithRowLock()+" where "+COL_ID+" = ?  "+env.getDbms().getForRowLock(COL_ID));

         ResultSet rs = null;

         try
         {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argId);

            rs = stmt.executeQuery();

            // Returning here skips the load; the finally block still closes the lock query's
            // result set and statement.
            if (!rs.next())
               return false;
         }
         finally
         {
            if (rs != null)
               try { rs.close(); } catch (SQLException ignore) {}

            if (stmt != null)
               try { stmt.close(); } catch (SQLException ignore) {}

         }
      }
      return findByPrimaryKey(env, row, argId);
   }


   /**
    * Runs the same row-lock select as findByPrimaryKeyWithLock without loading anything. It
    * returns true only when auto-commit is off and the id exists. False covers both auto-commit on
    * and a missing id, so the result alone cannot tell those two cases apart.
    */
   public static boolean lockRowForUpdate(EnvironBase env, ObjectId argId)
      throws SQLException
   {
      PreparedStatement stmt = null;
      Connection conn = null;

      ResultSet rs = null;

      try
      {
         conn = env.getConnection();
         if (!conn.getAutoCommit())
         {
            stmt = conn.prepareStatement(
               "select "+COL_ID+" from "+TABLE_NAME+" "+env.getDbms().getWithRowLock()+" where "+COL_ID+" = ?  "+env.getDbms().getForRowLock(COL_ID));
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argId);
            rs = stmt.executeQuery();
            if (!rs.next())
               return false;
            else
               return true;
         }
         return false;
      }
      finally
      {
         // Both returns above pass through here; any exception from the closes is dropped, and the
         // variables are set to null.
         if (rs != null)
            try {
               rs.close();
               rs = null;
            } catch (Exception ignore) {}

         if (stmt != null)
            try { stmt.close(); stmt = null; } catch (Exception ignore) {}

      }
   }


   /**
    * Mirrors insert for the snapshot tables, writing vgnFileRecItem2, vgnRecord2 and then
    * vgnCMSObject2. The snapshot object row has no lockCount, lockOwner or lockTime columns, so
    * those row fields are not stored.
    */
   public static void insertSnapshot(EnvironBase env, FileRecItemRow row)
      throws SQLException
   {
      Connection conn = env.getConnection();
      PreparedStatement stmt = null;
      int n = 1;
      try
      {
         stmt = conn.prepareStatement(
            "insert into "+SNAPSHOT_TABLE_NAME+" ("+COL_FILESOURCEID+", "+COL_FILEMODTIME+", "+COL_FILESIZE+", "+COL_PLACEMENTPATH+", "+COL_ID+") values (?, ?, ?, ?, ?)");

         n = 1;
         ServerObjectId.setParameter(stmt, n++, row.getFileSourceId());
         stmt.setString(n++, row.getFileModTime());
         stmt.setString(n++, row.getFileSize());
         stmt.setString(n++, row.getPlacementPath());
         ServerObjectId.setParameter(stmt, n++, row.getId());
         stmt.executeUpdate();
         if (stmt != null)
            try { stmt.close(); } catch (SQLException ignore) {}

         stmt = null;
         stmt = conn.prepareStatement(
            "insert into vgnRecord2 (recordSource, id) values (?, ?)");

         n = 1;
         ServerObjectId.setParameter(stmt, n++, row.getRecordSource());
         ServerObjectId.setParameter(stmt, n++, row.getId());
         stmt.executeUpdate();
         if (stmt != null)
            try { stmt.close(); } catch (SQLException ignore) {}

         stmt = null;
         boolean special_AccessControl = env.getDbms().isBlobSpecial(row.getAccessControl());
         // There are 15 columns. With a plain blob, accessControl is placeholder 13,
         // parentProjectId 14 and the flag 15; in the special case the last two move to 13 and 14.
         stmt = conn.prepareStatement(
            "insert into vgnCMSObject2 (id, typeField, deploymentTypeId, name, lastModComment, creationTime, creator, lastModTime, lastModifier, modCount, pubModCount1, pubModCount2, accessControl, parentProjectId, autoChangeHistoryTracking) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "+(special_AccessControl ? env.getDbms().getBlobInitializer() : "?")+", ?, ?)");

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
         stmt.setInt(n++, row.getPubModCount1());
         stmt.setInt(n++, row.getPubModCount2());
         if (!special_AccessControl)
            stmt.setObject(n++, row.getAccessControl());
         ServerObjectId.setParameter(stmt, n++, row.getParentProjectId());
         stmt.setInt(n++, row.getAutoChangeHistoryTracking() ? 1 : 0);
         stmt.executeUpdate();
         if (stmt != null)
            try { stmt.close(); } catch (SQLException ignore) {}

         stmt = null;
         // As in insert, the special blob is written once the vgnCMSObject2 row exists, and this
         // time the snapshot table is the target.
         if (special_AccessControl)
         {
            Object[] params = { row.getId().toString() };
            env.getDbms().updateBlobColumn(conn, "vgnCMSObject2",
               "accessControl", "where id = ?", params, row.getAccessControl());
         }
      }
      finally
      {
         if (stmt != null)
            try { stmt.close(); } catch (SQLException ignore) {}
      }
   }

   /**
    * Applies the same change-driven update as updateByPrimaryKey to the snapshot tables, with no
    * lock columns in the vgnCMSObject2 step. The connection is fetched only when a statement is
    * about to run. If no flag in any group is set and the blob is not special, no connection is
    * requested at all.
    */
   public static void updateSnapshot(EnvironBase env, FileRecItemRow row)
      throws SQLException
   {
      if (!row.modified())
         return;

      StringBuffer buf = new StringBuffer();
      String sep = "";
      Connection conn = null;
      PreparedStatement stmt = null;
      int n = 1;
      boolean modified = false;

      try
      {
         sep = "";
         modified = false;
         buf.delete(0, buf.length());
         buf.append("update "+SNAPSHOT_TABLE_NAME+" set ");

         if (row.modFileSourceId())
         {
            modified = true;
            buf.append(sep+COL_FILESOURCEID+" = ?");
            sep = ",";
         }
         if (row.modFileModTime())
         {
            modified = true;
            buf.append(sep+COL_FILEMODTIME+" = ?");
            sep = ",";
         }
         if (row.modFileSize())
         {
            modified = true;
            buf.append(sep+COL_FILESIZE+" = ?");
            sep = ",";
         }
         if (row.modPlacementPath())
         {
            modified = true;
            buf.append(sep+COL_PLACEMENTPATH+" = ?");
            sep = ",";
         }

         if (modified)
         {
            buf.append(" where "+COL_ID+" = ?");
            // conn stays null until the first statement that needs it; every later step checks
            // before fetching, so any one of them can be the first.
            if (conn == null)
               conn = env.getConnection();
            stmt = conn.prepareStatement(buf.toString());

            n = 1;
            if (row.modFileSourceId())
               ServerObjectId.setParameter(stmt, n++, row.getFileSourceId());

            if (row.modFileModTime())
               stmt.setString(n++, row.getFileModTime());

            if (row.modFileSize())
               stmt.setString(n++, row.getFileSize());

            if (row.modPlacementPath())
               stmt.setString(n++, row.getPlacementPath());

            ServerObjectId.setParameter(stmt, n++, row.getId());


            stmt.executeUpdate();
            if (stmt != null)
               try { stmt.close(); } catch (SQLException ignore) {}

            stmt = null;
         }
         sep = "";
         modified = false;
         buf.delete(0, buf.length());
         // recordSource is the only field tracked for vgnRecord2.
         buf.append("update vgnRecord2 set ");

         if (row.modRecordSource())
         {
            modified = true;
            buf.append(sep+"recordSource = ?");
            sep = ",";
         }

         if (modified)
         {
            buf.append(" where id = ?");
            if (conn == null)
               conn = env.getConnection();
            stmt = conn.prepareStatement(buf.toString());

            n = 1;
            if (row.modRecordSource())
               ServerObjectId.setParameter(stmt, n++, row.getRecordSource());


            ServerObjectId.setParameter(stmt, n++, row.getId());


            stmt.executeUpdate();
            if (stmt != null)
               try { stmt.close(); } catch (SQLException ignore) {}

            stmt = null;
         }
         boolean special_AccessControl = env.getDbms().isBlobSpecial(row.getAccessControl());
         sep = "";
         modified = false;
         buf.delete(0, buf.length());
         buf.append("update vgnCMSObject2 set ");

         if (row.modType())
         {
            modified = true;
            buf.append(sep+"typeField = ?");
            sep = ",";
         }
         if (row.modDeploymentTypeId())
         {
            modified = true;
            buf.append(sep+"deploymentTypeId = ?");
            sep = ",";
         }
         if (row.modName())
         {
            modified = true;
            buf.append(sep+"name = ?");
            sep = ",";
         }
         if (row.modLastModComment())
         {
            modified = true;
            buf.append(sep+"lastModComment = ?");
            sep = ",";
         }
         if (row.modCreationTime())
         {
            modified = true;
            buf.append(sep+"creationTime = ?");
            sep = ",";
         }
         if (row.modCreator())
         {
            modified = true;
            buf.append(sep+"creator = ?");
            sep = ",";
         }
         if (row.modLastModTime())
         {
            modified = true;
            buf.append(sep+"lastModTime = ?");
            sep = ",";
         }
         if (row.modLastModifier())
         {
            modified = true;
            buf.append(sep+"lastModifier = ?");
            sep = ",";
         }
         if (row.modModCount())
         {
            modified = true;
            buf.append(sep+"modCount = ?");
            sep = ",";
         }
         if (row.modPubModCount1())
         {
            modified = true;
            buf.append(sep+"pubModCount1 = ?");
            sep = ",";
         }
         if (row.modPubModCount2())
         {
            modified = true;
            buf.append(sep+"pubModCount2 = ?");
            sep = ",";
         }
         // As in the main update, a special blob is kept out of the set clause and written by
         // updateBlobColumn below.
         if (!special_AccessControl && row.modAccessControl())
         {
            modified = true;
            buf.append(sep+"accessControl = ?");
            sep = ",";
         }
         if (row.modParentProjectId())
         {
            modified = true;
            buf.append(sep+"parentProjectId = ?");
            sep = ",";
         }
         if (row.modAutoChangeHistoryTracking())
         {
            modified = true;
            buf.append(sep+"autoChangeHistoryTracking = ?");
            sep = ",";
         }

         if (modified)
         {
            buf.append(" where id = ?");
            if (conn == null)
               conn = env.getConnection();
            stmt = conn.prepareStatement(buf.toString());

            n = 1;
            if (row.modType())
               stmt.setInt(n++, CMSObjectTypeMapDao.getValue(env, row.getType()));

            if (row.modDeploymentTypeId())
               stmt.setInt(n++, row.getDeploymentTypeId());

            if (row.modName())
               stmt.setString(n++, row.getName());

            if (row.modLastModComment())
               stmt.setString(n++, row.getLastModComment());

            if (row.modCreationTime())
               env.getDbms().setDate(stmt, n++, row.getCreationTime());

            if (row.modCreator())
               stmt.setString(n++, DaoUtil.getUid(row.getCreator()));

            if (row.modLastModTime())
               env.getDbms().setDate(stmt, n++, row.getLastModTime());

            if (row.modLastModifier())
               stmt.setString(n++, DaoUtil.getUid(row.getLastModifier()));

            if (row.modModCount())
               stmt.setInt(n++, row.getModCount());

            if (row.modPubModCount1())
               stmt.setInt(n++, row.getPubModCount1());

            if (row.modPubModCount2())
               stmt.setInt(n++, row.getPubModCount2());

            if (!special_AccessControl && row.modAccessControl())
               stmt.setObject(n++, row.getAccessControl());

            if (row.modParentProjectId())
               ServerObjectId.setParameter(stmt, n++, row.getParentProjectId());

            if (row.modAutoChangeHistoryTracking())
               stmt.setInt(n++, row.getAutoChangeHistoryTracking() ? 1 : 0);


            ServerObjectId.setParameter(stmt, n++, row.getId());


            stmt.executeUpdate();
            if (stmt != null)
               try { stmt.close(); } catch (SQLException ignore) {}

            stmt = null;
         }
         // The blob write may be the only statement that runs, which is why it makes its own
         // connection check.
         if (special_AccessControl)
         {
            if (conn == null)
               conn = env.getConnection();
            Object[] params = { row.getId().toString() };
            env.getDbms().updateBlobColumn(conn, "vgnCMSObject2",
               "accessControl", "where id = ?", params, row.getAccessControl());
         }
      }
      finally
      {
         if (stmt != null)
            try { stmt.close(); } catch (SQLException ignore) {}

      }
   }

   /**
    * Deletes the id from vgnFileRecItem2, vgnRecord2 and vgnCMSObject2 in that order; an id absent
    * from a table just deletes nothing there, and an SQLException stops the remaining deletes.
    */
   public static void removeSnapshot(EnvironBase env, ObjectId argId)
      throws SQLException
   {
      Connection conn = env.getConnection();
      PreparedStatement stmt = null;
      int n = 1;

      try
      {
         stmt = conn.prepareStatement(
            "delete from "+SNAPSHOT_TABLE_NAME+" where "+COL_ID+" = ?");

         n = 1;
         ServerObjectId.setParameter(stmt, n++, argId);
         stmt.executeUpdate();
         if (stmt != null)
            try { stmt.close(); } catch (SQLException ignore) {}

         stmt = null;
         stmt = conn.prepareStatement(
            "delete from vgnRecord2 where id = ?");

         n = 1;
         ServerObjectId.setParameter(stmt, n++, argId);
         stmt.executeUpdate();
         if (stmt != null)
            try { stmt.close(); } catch (SQLException ignore) {}

         stmt = null;
         stmt = conn.prepareStatement(
            "delete from vgnCMSObject2 where id = ?");

         n = 1;
         ServerObjectId.setParameter(stmt, n++, argId);
         stmt.executeUpdate();
         if (stmt != null)
            try { stmt.close(); } catch (SQLException ignore) {}

         stmt = null;
      }
      finally
      {
         if (stmt != null)
            try { stmt.close(); } catch (SQLException ignore) {}

      }
   }

   /**
    * Loads a snapshot by inner-joining the three snapshot tables on id, with no project join.
    * parentProjectPath and the lock fields keep whatever values the row already had. It returns
    * false and leaves the row unchanged when nothing matches.
    */
   public static boolean findSnapshot(EnvironBase env, FileRecItemRow row, ObjectId argId)
      throws SQLException
   {
      Connection conn = env.getConnection();
      // Only id is qualified with a table name in the select list, since it appears in all three
      // joined tables; the other columns are named bare.
      PreparedStatement stmt =
         conn.prepareStatement(
            "select "+COL_FILESOURCEID+", "+COL_FILEMODTIME+", "+COL_FILESIZE+", "+COL_PLACEMENTPATH+", recordSource, vgnCMSObject2.id, typeField, deploymentTypeId, name, lastModComment, creationTime, creator, lastModTime, lastModifier, modCount, pubModCount1, pubModCount2, accessControl, parentProjectId, autoChangeHistoryTracking from "+SNAPSHOT_TABLE_NAME+", vgnRecord2, vgnCMSObject2 where vgnCMSObject2.id = ?  AND "+SNAPSHOT_TABLE_NAME+"."+COL_ID+" = vgnCMSObject2.id AND vgnRecord2.id = vgnCMSObject2.id");

      ResultSet rs = null;

      try
      {
         int n = 1;
         ServerObjectId.setParameter(stmt, n++, argId);

         rs = stmt.executeQuery();

         if (!rs.next())
            return false;

         // Positions 1-4 are the file columns, 5 recordSource, 6 id, 7-17 the object fields
         // through pubModCount2, then 18 accessControl, 19 parentProjectId and 20 the flag. From
         // 18 on they differ from findByPrimaryKey because the lock columns are absent.
         n = 1;
         row.setFileSourceId(ServerObjectId.fromResultSet(rs, n++));

         row.setFileModTime(env.getDbms().getString(rs, n++));

         row.setFileSize(env.getDbms().getString(rs, n++));

         row.setPlacementPath(env.getDbms().getString(rs, n++));

         row.setRecordSource(ServerObjectId.fromResultSet(rs, n++));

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

         row.setAutoChangeHistoryTracking(rs.getBoolean(n++));

         // Called once all 20 columns have been copied into the row.
         row.clean();
      }
      finally
      {
         if (rs != null)
            try { rs.close(); } catch (SQLException ignore) {}

         if (stmt != null)
            try { stmt.close(); } catch (SQLException ignore) {}

      }
      return true;
   }

}
