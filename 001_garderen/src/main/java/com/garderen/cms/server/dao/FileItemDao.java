package com.garderen.cms.server.dao;

import com.garderen.authz.client.AccessControlList;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.FileItemBundle;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;
import com.garderen.util.MsgObject;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

public class FileItemDao extends FileItemBase
{
  //----------------------------------------------------------------------------------------------
  private final static String COL_FILESIZE = "fileSize";

  /**
   * Selects file items that have no snapshot of snapshotType 3 whose modCount, pubModCount1 and
   * pubModCount2 all equal the object's current values. A change to any of those counters makes
   * the item show up again.
   */
  public static final String SQL_Preseed_SelectNotPublished = "SELECT base.id, obj.fileSourceId, obj.fileModTime, obj.fileSize, obj.fileSizeInt, obj.placementPath, base.typeField, base.deploymentTypeId, base.name, base.lastModComment, base.creationTime, base.creator, base.lastModTime, base.lastModifier, base.modCount, base.pubModCount1, base.pubModCount2, base.lockCount, base.lockOwner, base.lockTime, base.parentProjectId, base.autoChangeHistoryTracking, base.accessControl, base.pubModTime, base.localeId, base.translationGroupId FROM vgnFileItem obj, vgnCMSObject base WHERE obj.id = base.id AND NOT EXISTS (SELECT * FROM vgnObjectSnapshotSet ss WHERE ss.obj = base.id AND ss.modCount = base.modCount AND ss.pubModCount1 = base.pubModCount1 AND ss.pubModCount2 = base.pubModCount2 AND ss.snapshotType = 3)";

  /**
   * The placeholders follow the preseed select's columns two through six, with base.id, its first
   * column, bound last.
   */
  public static final String SQL_Preseed_InsertSnapshot = "INSERT INTO vgnFileItem2 (fileSourceId, fileModTime, fileSize, fileSizeInt, placementPath, id) VALUES (?, ?, ?, ?, ?, ?)";

  public static final String SQL_Select_Objects = "SELECT base.id, obj.fileSourceId, obj.fileModTime, obj.fileSize, obj.fileSizeInt, obj.placementPath, base.typeField, base.deploymentTypeId, base.name, base.lastModComment, base.creationTime, base.creator, base.lastModTime, base.lastModifier, base.modCount, base.pubModCount1, base.pubModCount2, base.lockCount, base.lockOwner, base.lockTime, base.parentProjectId, base.autoChangeHistoryTracking, base.accessControl, base.pubModTime, base.localeId, base.translationGroupId FROM vgnFileItem obj, vgnCMSObject base WHERE obj.id = base.id AND  base.id = ?";

  /**
   * This value is 40 characters long, the same width as the fileSourceId column created in
   * installDelivery.
   */
  public static final String DELIVERY_CREATION_FILE_SOURCE_ID = "DELIVERY-CREATED-ITEM-00000000000000FLSR"; 
  

  /**
  * Gets all the file items from the specified depot, starting after the
  * specified path.
  *
  * @param env The EnvironBase object that represents the connection to the
  *        back-end database.
  * @param lastPathChecked The last path that has been retrieved.  Only file
  *        items after this one will be retrieved.
  * @param fsId fileSourceId of file items that will be retrieved.
  * @param maxRows Maximum number of file items to return.
  * @param resultPaths The retrieved paths.  The caller must allocate this
  *        array.
  * @param resultObjIds The retrieved IDs.  The caller must allocate this
  *        array.
  * @param resultModTimes The modification times of the retrieved items.  The
  *        caller must allocate this array.
  * @param resultSizes The sizes of the retrieved items.  The caller must
  *        allocate this array.
  * @exception SQLException if a database error occurs.
  * @return The number of rows returned.
  */
  public static int getFileItemsByPath(EnvironBase env,
                                       String lastPathChecked,
                                       ObjectId fsId,
                                       int maxRows,
                                       String [] resultPaths,
                                       ObjectId [] resultObjIds,
                                       long [] resultModTimes,
                                       long [] resultSizes
                                      )
      throws SQLException
  {
    Connection conn = env.getConnection();
    // The strict ">" skips lastPathChecked itself. A caller can pass the last path of the previous
    // batch to continue from the row after it without repeating it.
    StringBuffer buf = new StringBuffer("select placementPath, id, fileModTime, fileSizeInt from vgnFileItem where placementPath > ? AND fileSourceId = ? "); 

    buf.append(" order by ");
    // Rows are ordered by the binary-collation expression when the dbms supplies one. If it
    // returns null, they are ordered by the plain column and depend on the column's own collation,
    // which install tries to make binary.
    String orderByColumn = env.getDbms().getOrderByBinaryCollation("placementPath");
    if (orderByColumn == null) {
      orderByColumn = "placementPath";
    }
    buf.append(orderByColumn);
    int n;
    PreparedStatement stmt = null;
    ResultSet rs = null;

    try {
        stmt = conn.prepareStatement(buf.toString());
        n = 1;
        stmt.setString(n++, lastPathChecked);
        // The file source id is bound as its string form here, while other queries in this class
        // use ServerObjectId.setParameter.
        stmt.setString(n++,fsId.toString()); 
        rs = stmt.executeQuery();
 
      int rowCount = 0;
      // rs.next() is tested before the row limit, so when maxRows rows have been read one more row
      // is fetched and then dropped. Each result array must hold at least maxRows entries. A
      // maxRows of zero or less returns 0 and fills nothing.
      while (rs.next() && rowCount < maxRows) {
        n = 1;
        resultPaths[rowCount] = env.getDbms().getString(rs, n++); 
        resultObjIds[rowCount] = ServerObjectId.fromResultSet(rs, n++);
        // fileModTime is stored as text holding milliseconds, e.g. "1500" for 1.5 seconds after
        // the epoch. A null or non-numeric value makes Long.parseLong throw NumberFormatException
        // and ends the whole batch.
        resultModTimes[rowCount] = Long.parseLong(env.getDbms().getString(rs, n++));
        // fileSizeInt is read as a number; under JDBC a SQL NULL comes back as 0.
        resultSizes[rowCount] = rs.getLong(n++);
 
        rowCount++;
      }
 
      return rowCount;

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
  * Installs this type in the data store.
  *
  * @param env The EnvironBase object that represents the connection to the
  *        back-end database.
  * @exception SQLException if a database error occurs.
  */
  public static void install(EnvironBase env) throws SQLException
  {
      // The statements below alter vgnFileItem and index vgnFileItem2, and this method creates
      // neither table, so the base install must run first.
      FileItemBase.install(env);

      Connection conn = env.getConnection();

      // If the column cannot be given binary collation, install goes on only when the dbms can
      // still express binary ordering in ORDER BY. Otherwise it fails with message 26.
      if (!env.getDbms().setBinaryCollation(conn,"vgnFileItem","placementPath"))
      {
          String tmp = env.getDbms().getOrderByBinaryCollation("placementPath");
          if (tmp == null)             
          {
            MsgObject mo = SDaoMsg.getMsgObject("26", "vgnFileItem", "placementPath");
            throw new SQLException(mo.localize());
          }
      }

      PreparedStatement stmt = null;

      try
      {
          // Makes placementPath unique in vgnFileItem, so findByPlacementPath matches at most one
          // row there.
          stmt = conn.prepareStatement("alter table vgnFileItem add unique (placementPath)");
          stmt.executeUpdate();
          // The statement is closed and nulled after each step so the finally block does not close
          // it a second time.
          if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) {} }
          stmt = null;
          // The snapshot table gets a non-unique index, so many snapshots may share one path.
          stmt = conn.prepareStatement("create index vgnPathIndex2 on vgnFileItem2 (placementPath)");
          stmt.executeUpdate();
          if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) {} }
          stmt = null;
      }

      finally
      {
          if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) {} }
      }
  }

  /**
  * Installs the vgnFileItem table in the delivery data store.
  *
  * @param env The EnvironBase object that represents the connection to the
  *        back-end database.
  * @exception SQLException if a database error occurs.
  */
  public static void installDelivery(EnvironBase env) throws SQLException
  {
      PreparedStatement stmt = null;

      try
      {
          Connection conn = env.getConnection();
          
          // vgnFileItem
          stmt = conn.prepareStatement  ("create table vgnFileItem (" +
              "fileSourceId " + env.getDbms().getCharType(40) + " " + "not null" +
              ", fileModTime " + env.getDbms().getStringType(80) + " " + env.getDbms().nullable() +
              ", fileSize " + env.getDbms().getStringType(80) + " " + env.getDbms().nullable() +
              ", placementPath " + env.getDbms().getStringType(255) + " " + "not null" +
              ", id " + env.getDbms().getCharType(40) + " " + "not null" +
              ", fileSizeInt " + env.getDbms().getBigIntType() + " " + env.getDbms().nullable() +
              ")"
              );
          stmt.executeUpdate();
          if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) {} }
          stmt = null;
          
          // The delivery table is unique on id, not on placementPath, so one path may appear on
          // more than one delivery row.
          stmt = conn.prepareStatement("alter table vgnFileItem add unique (id)");
          stmt.executeUpdate();
          if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) {} }
          stmt = null;

          String volstr = env.getDbms().getVolatile("vgnFileItem");
          // An empty string means the dbms has no volatile statement for this table.
          if (volstr.length() > 0) {
            stmt = conn.prepareStatement(volstr);
            stmt.executeUpdate();
            if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) {} }
            stmt = null;
          }

          // This is the same collation rule as in install: the method fails only when neither
          // column collation nor ORDER BY collation is available. The table and constraint created
          // above stay in place.
          if (!env.getDbms().setBinaryCollation(conn,"vgnFileItem","placementPath")) {
              String tmp = env.getDbms().getOrderByBinaryCollation("placementPath");
              if (tmp == null)             
              {
                MsgObject mo = SDaoMsg.getMsgObject("26", "vgnFileItem", "placementPath");
                throw new SQLException(mo.localize());
              }
          }
      }
      catch (SQLException ex) {
          // The exception is rethrown unchanged; only the statement is closed on the way out.
          throw ex;
      }finally{
          if (stmt != null){
              try { stmt.close(); } catch (SQLException ignore) {}
          }
      }
  }

  /**
  * Drops the vgnFileItem table from the delivery data store. Database errors
  * are printed and otherwise ignored.
  *
  * @param env The EnvironBase object that represents the connection to the
  *        back-end database.
  */
  public static void uninstallDelivery(EnvironBase env)
  {
      PreparedStatement stmt = null;

      try
      {
          Connection conn = env.getConnection();
          
          stmt = conn.prepareStatement("drop table vgnFileItem");
          stmt.executeUpdate();
          if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) {} }
          stmt = null;
      }
      catch (SQLException ex) {
          // Errors are printed and not passed on, so callers carry on even when the drop fails,
          // e.g. when the table does not exist.
          ex.printStackTrace();
      }finally{
          if (stmt != null){try { stmt.close(); } catch (SQLException ignore) {}}
      }
  }

  /**
  * Finds the ID of the file item with the given placement path.
  *
  * @param env The EnvironBase object that represents the connection to the
  *        back-end database.
  * @param path The placement path of the file item.
  * @exception SQLException if a database error occurs.
  * @return The ID if one is found, <code>null</code> if none is found.
  */
  public static ObjectId findByPlacementPath(EnvironBase env, String path)
      throws SQLException
  {
	ObjectId result = null;

    Connection conn = env.getConnection();
    PreparedStatement stmt = conn.prepareStatement("select id from vgnFileItem where placementPath = ?");
    ResultSet rs = null;

    try
    {
        int n = 1;
        stmt.setString(n++, path);
        rs = stmt.executeQuery();

        // Null means no row has this exact path; the comparison follows the column's collation.
        if (!rs.next()) return null;

        // Only the first row is read. With no ORDER BY, which row that is among duplicates is not
        // defined.
        result = ServerObjectId.fromResultSet(rs, 1);

        return result;
    }

    finally
    {
        if (rs != null) { try { rs.close(); } catch (SQLException ignore) {} }
        if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) {} }
    }
  }

  /**
  * Gets the placement path of the specified snapshot FileItem.
  *
  * @param env The EnvironBase object that represents the connection to the
  *        back-end database.
  * @param snapId The identifier of the snapshot FileItem.
  * @exception SQLException if a database error occurs.
  * @return The placement path.  This may be <code>null</code>.
  */
  public static String getSnapshotPlacementPath(EnvironBase env, ObjectId snapId)
      throws SQLException
  {
    String result = null;

    Connection conn = env.getConnection();
    PreparedStatement stmt = conn.prepareStatement("select placementPath from vgnFileItem2 where id = ?");
    ResultSet rs = null;

    try
    {
        int n = 1;
        ServerObjectId.setParameter(stmt, n++, snapId);
        rs = stmt.executeQuery();
        // Null is returned both when no snapshot row has this id and when its placementPath is
        // null.
        if (!rs.next()) return null;
        result = env.getDbms().getString(rs, 1);

        return result;
    }

    finally
    {
        if (rs != null) { try { rs.close(); } catch (SQLException ignore) {} }
        if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) {} }
    }
  }

  /**
  * Gets the File Source ID of the specified snapshot FileItem.
  *
  * @param env The EnvironBase object that represents the connection to the
  *        back-end database.
  * @param snapId The identifier of the snapshot FileItem.
  * @exception SQLException if a database error occurs.
  * @return The file source ID.  This may be <code>null</code>.
  */
  public static ObjectId getSnapshotFileSourceId(EnvironBase env, ObjectId snapId)
      throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = conn.prepareStatement("select fileSourceId from vgnFileItem2 where id = ?");
    ResultSet rs = null;

    try
    {
        ServerObjectId.setParameter(stmt, 1, snapId);
        rs = stmt.executeQuery();

        // Null is returned when no snapshot row has this id.
        if (!rs.next()) return null;
        ObjectId id = ServerObjectId.fromResultSet(rs, 1);

        return id;
    }

    finally
    {
        if (rs != null) { try { rs.close(); } catch (SQLException ignore) {} }
        if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) {} }
    }
  }

  /**
  * Insert a row, using a Bundle object. Missing bundle values are filled
  * with defaults first.
  *
  * @param id The id of the new ObjectId entry in the data store.
  * @param bundle The bundle with the data for the new row.
  * @param env The EnvironBase to the back-end database.
  * @exception com.garderen.cms.client.common.CMSException
  *            if the storage protocol fails.
  * @exception SQLException
  *            if a database error occurs.
  */
  public static void insertDelivery(EnvironBase env, ObjectId id, FileItemBundle bundle)
          throws CMSException, SQLException
  {
    FileItemRow row = new FileItemRow();

    // Only values the bundle lacks are filled in. A value set explicitly to null is kept as null.
    if( !bundle.hasObjectType() )
        bundle.setObjectType(new CMSObjectType());
    if( !bundle.hasDeploymentType() )
         bundle.setDeploymentType( new String() );
    if( !bundle.hasName() )
         bundle.setName( new String() );
    if( !bundle.hasLastModComment() )
         bundle.setLastModComment( null );
    if( !bundle.hasCreationTime() )
         bundle.setCreationTime( null );
    if( !bundle.hasCreator() )
         bundle.setCreator( null );
    if( !bundle.hasLastModTime() )
         bundle.setLastModTime( null );
    if( !bundle.hasLastModifier() )
         bundle.setLastModifier( null );
    if( !bundle.hasModCount() )
         bundle.setModCount( 0 );
    if( !bundle.hasLockCount() )
         bundle.setLockCount( 0 );
    if( !bundle.hasLockOwner() )
         bundle.setLockOwner( null );
    if( !bundle.hasLockTime() )
         bundle.setLockTime( null );
    if( !bundle.hasPubModCount1() )
         bundle.setPubModCount1( 0 );
    if( !bundle.hasPubModCount2() )
         bundle.setPubModCount2( 0 );
    if( !bundle.hasPubModTime() )
         bundle.setPubModTime( 0L );
    if( !bundle.hasAcl() )
         bundle.setAcl( new AccessControlList() );
    if(!bundle.hasParentProjectId())
        bundle.setParentProjectId( new ObjectId() );
    if(!bundle.hasAutoChangeHistoryTracking())
        bundle.setAutoChangeHistoryTracking( false );
    if( !bundle.hasLocaleId() )
         bundle.setLocaleId( new ObjectId() );
    if( !bundle.hasTranslationGroupId() )
         bundle.setTranslationGroupId( new ObjectId() );

    if(!bundle.hasFileSourceId())
        bundle.setFileSourceId(new ObjectId());
    // A missing file modification time defaults to the current time, not to the epoch.
    if(!bundle.hasFileModTime())
        bundle.setFileModTime(new Date());
    if(!bundle.hasFileSize())
        bundle.setFileSize(0L);
    if( !bundle.hasPlacementPath() )
        bundle.setPlacementPath(new String());

    row.setId( id );
    row.setType( bundle.getObjectType() );
    // deploymentTypeId is always 0. The bundle's deployment type is defaulted above but never
    // copied into the row.
    row.setDeploymentTypeId( 0 );
    row.setName( bundle.getName() );
    row.setLastModComment( bundle.getLastModComment() );
    row.setCreationTime( bundle.getCreationTime() );
    row.setCreator( bundle.getCreator() );
    row.setLastModTime( bundle.getLastModTime() );
    row.setLastModifier( bundle.getLastModifier() );
    row.setModCount( bundle.getModCount() );
    row.setLockCount( bundle.getLockCount() );
    row.setLockOwner( bundle.getLockOwner() );
    row.setLockTime( bundle.getLockTime() );
    row.setPubModCount1( bundle.getPubModCount1() );
    row.setPubModCount2( bundle.getPubModCount2() );
    row.setPubModTime( bundle.getPubModTime() );
    row.setAccessControl( CMSObjectDao.getBytesFromACL( bundle.getAcl() ) );
    row.setParentProjectId(bundle.getParentProjectId());
    row.setAutoChangeHistoryTracking( bundle.getAutoChangeHistoryTracking());
    row.setLocaleId( bundle.getLocaleId() );
    row.setTranslationGroupId( bundle.getTranslationGroupId() );

    row.setFileSourceId(bundle.getFileSourceId());
    // The time is stored as a millisecond count in text form, e.g. a Date of 1500 ms becomes
    // "1500".
    row.setFileModTime(Long.toString(bundle.getFileModTime().getTime()));
    row.setFileSizeInt(bundle.getFileSize());
    row.setFileSize(Long.toString(bundle.getFileSize()));
    row.setPlacementPath(bundle.getPlacementPath());
    
    insertDelivery(env, row);
  }

  /**
  * Inserts a new row into the data store.
  *
  * @param env The EnvironBase object that represents the connection to the
  *        back-end database.
  * @param row The row to insert.
  * @exception SQLException if a database error occurs.
  */
  public static void insertDelivery(EnvironBase env, FileItemRow row)
      throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;

    try
    {
        // This writes to two tables, vgnFileItem and then vgnCMSObject. If the second insert
        // fails, the first row stays unless the caller's transaction is rolled back.
        stmt = conn.prepareStatement("insert into vgnFileItem (fileSourceId, fileModTime, fileSize, fileSizeInt, placementPath, id) values (?, ?, ?, ?, ?, ?)");
        int n = 1;
        ServerObjectId.setParameter(stmt, n++, row.getFileSourceId());
        stmt.setString(n++, row.getFileModTime());
        // The text fileSize column is built from fileSizeInt, and row.getFileSize() is never read
        // here, so both size columns always hold the same number, e.g. "2048" and 2048.
        stmt.setString(n++, Long.toString(row.getFileSizeInt()));
        stmt.setLong(n++, row.getFileSizeInt());
        stmt.setString(n++, row.getPlacementPath());
        ServerObjectId.setParameter(stmt, n++, row.getId()); 
        stmt.executeUpdate();
        if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) {} }
        stmt = null;

        boolean special_AccessControl = env.getDbms().isBlobSpecial(row.getAccessControl());
        // When the ACL bytes need special blob handling, the dbms blob initializer replaces the
        // accessControl placeholder. The statement then has one "?" fewer, so the parameter
        // indexes after it shift down by one.
        stmt = conn.prepareStatement("insert into vgnCMSObject (id, typeField, deploymentTypeId, name, lastModComment, creationTime, creator, lastModTime, lastModifier, modCount, pubModCount1, pubModCount2, pubModTime, lockCount, lockOwner, lockTime, accessControl, parentProjectId, autoChangeHistoryTracking, localeId, translationGroupId) values " + "(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, " + (special_AccessControl ? env.getDbms().getBlobInitializer() : "?") + ", ?, ?, ?, ?)");
        int n1 = 1;
        ServerObjectId.setParameter(stmt, n1++, row.getId() ); 
        // typeField is always written as -1; row.getType() is not used here.
        stmt.setInt(n1++, -1);
        stmt.setInt(n1++, row.getDeploymentTypeId() );
        stmt.setString( n1++, row.getName() );
        stmt.setString( n1++, row.getLastModComment() );
        env.getDbms().setDate(stmt, n1++, row.getCreationTime() );
        stmt.setString( n1++, row.getCreator() );
        env.getDbms().setDate(stmt, n1++, row.getLastModTime() );
        stmt.setString( n1++, row.getLastModifier() );
        stmt.setInt(n1++, row.getModCount() );
        stmt.setInt(n1++, row.getPubModCount1() );
        stmt.setInt(n1++, row.getPubModCount2() );
        stmt.setLong(n1++, row.getPubModTime() );
        stmt.setInt(n1++, row.getLockCount() );
        stmt.setString( n1++, DaoUtil.getUid( row.getLockOwner() ) );
        env.getDbms().setDate(stmt, n1++, row.getLockTime() );
        // Skipped when the initializer was used, keeping the remaining indexes aligned with the
        // placeholders.
        if (!special_AccessControl)
            stmt.setObject(n1++, row.getAccessControl() );
        ServerObjectId.setParameter(stmt, n1++, row.getParentProjectId());
        env.getDbms().setBoolean(stmt, n1++, row.getAutoChangeHistoryTracking() );
        ServerObjectId.setParameter(stmt, n1++, row.getLocaleId());
        ServerObjectId.setParameter(stmt, n1++, row.getTranslationGroupId());
        stmt.executeUpdate();
        if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) {} }
        stmt = null;

        // The blob is written only after the vgnCMSObject row exists, because the update finds
        // that row by id.
        if(special_AccessControl) {
            Object [] params = { row.getId().toString() };
            env.getDbms().updateBlobColumn( conn, "vgnCMSObject", "accessControl", "where id = ?", params,row.getAccessControl() );
        }
    }

    finally
    {
        if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) {} }
    }
  }

  /**
  * Looks up the file item by primary key and fills the bundle with its data,
  * including the project path.
  * @param env The EnvironBase object that represents the connection to the back-end database.
  * @param fileItem The bundle to fill.
  * @param argId The identifier of the object to get values for.
  * @exception SQLException if a database error occurs.
  * @return true if found, false otherwise.
  */
  public static boolean findByPrimaryKeyForAppsvcs(EnvironBase env, FileItemBundle fileItem, ObjectId argId)
      throws CMSException, SQLException
  {
    FileItemRow row = new FileItemRow();
    
    if( !findByPrimaryKeyForAppsvcs( env, row, argId ) )
    {
        return false;
    }
    
    // Bundle Info
    fileItem.setFileSourceId(row.getFileSourceId());
    String strTime = row.getFileModTime();
    // A null or empty stored time becomes Date(0), the epoch. Any other non-numeric text throws
    // NumberFormatException.
    long longTime = (strTime != null && strTime.length() != 0 ? Long.parseLong(strTime) : 0);
    fileItem.setFileModTime(new Date(longTime));
    // The size comes from the numeric fileSizeInt column; the text fileSize column is not read.
    fileItem.setFileSize(row.getFileSizeInt());
    fileItem.setPlacementPath(row.getPlacementPath());
     
    // Object Info
    fileItem.setId( row.getId() );
    fileItem.setName( row.getName() );
    fileItem.setLastModComment( row.getLastModComment() );
    fileItem.setCreationTime( row.getCreationTime() );
    fileItem.setCreator( row.getCreator() );
    fileItem.setLastModTime( row.getLastModTime() );
    fileItem.setLastModifier( row.getLastModifier() );
     
    fileItem.setModCount( row.getModCount() );
    fileItem.setPubModCount1( row.getPubModCount1() );
    fileItem.setPubModCount2( row.getPubModCount2() );
    fileItem.setPubModTime( row.getPubModTime() );
    fileItem.setLockCount( row.getLockCount() );
    fileItem.setLockOwner( row.getLockOwner() );
    fileItem.setLockTime( row.getLockTime() );
    fileItem.setAcl( CMSObjectDao.getACLFromBytes( row.getAccessControl() ) );

    fileItem.setParentProjectId(row.getParentProjectId());
    fileItem.setAutoChangeHistoryTracking(row.getAutoChangeHistoryTracking());
    // Built from the parent project's path and the item name, e.g. "/Site/Docs" and "a.txt" give
    // "/Site/Docs/a.txt". With no parent project path the project path is left unset.
    if (row.getParentProjectPath() != null)
      fileItem.setProjectPath(row.getParentProjectPath() + "/" + row.getName());
    fileItem.setLocaleId( row.getLocaleId() );
    fileItem.setTranslationGroupId( row.getTranslationGroupId() );

    return true;
  }

  /**
  * Gets the table data identified by the primary key column(s). Populates the row object.
  * @param env The EnvironBase object that represents the connection to the back-end database.
  * @param row The row to populate.
  * @param argId The argument with primary key that is used for the table lookup query.
  * @exception SQLException if a database error occurs.
  * @return true if found, false otherwise.
  */
  public static boolean findByPrimaryKeyForAppsvcs(EnvironBase env, FileItemRow row, ObjectId argId)
      throws SQLException
  {
    Connection conn = env.getConnection();
    // vgnProject is outer-joined, so a file item is still found when its parent project row is
    // missing. The columns here must stay in the exact order the setters below read them, 24 in
    // all.
    PreparedStatement stmt = conn.prepareStatement(
                                                   "select x0.fileSourceId, x0.fileModTime, x0.fileSizeInt, " +
                                                   "x0.placementPath, " +
                                                   "x1.id, x1.name, x1.lastModComment, x1.creationTime, x1.creator, " +
                                                   "x1.lastModTime, x1.lastModifier, x1.modCount, " +
                                                   "x1.pubModCount1, x1.pubModCount2, x1.pubModTime, x1.lockCount, x1.lockOwner, " +
                                                   "x1.lockTime, x1.accessControl, x1.parentProjectId, x1.autoChangeHistoryTracking, x2.path, x1.localeId, x1.translationGroupId from " +
                                                   "vgnFileItem x0, " + env.getDbms().getOuterJoinFrom("vgnProject", "vgnCMSObject", "id", "parentProjectId", 2, 1) +
                                                   "  " +
                                                   "where x1.id = ? " +
                                                   " AND x0.id = x1.id AND " +
                                                   env.getDbms().getOuterJoinWhere(2, 1, "id", "parentProjectId") +
                                                   " "
                                                   );
    ResultSet rs = null;

    try
    {
        int n = 1;
        ServerObjectId.setParameter(stmt, n++, argId);
        rs = stmt.executeQuery();
        // Only the first matching row is read.
        if (!rs.next()) return false;
        n = 1;
        row.setFileSourceId(ServerObjectId.fromResultSet(rs,n++));
        row.setFileModTime(env.getDbms().getString(rs, n++));
        row.setFileSizeInt(rs.getLong(n++));
        row.setPlacementPath(env.getDbms().getString(rs, n++));    
        row.setId(ServerObjectId.fromResultSet(rs, n++) );
        row.setName( env.getDbms().getString(rs,n++) );
        row.setLastModComment( env.getDbms().getString(rs,n++) );
        row.setCreationTime( env.getDbms().getDate(rs,n++) );
        row.setCreator( env.getDbms().getString(rs,n++) );
        row.setLastModTime( env.getDbms().getDate(rs,n++) );
        row.setLastModifier( env.getDbms().getString(rs,n++) );
        row.setModCount( rs.getInt(n++) );
        row.setPubModCount1( rs.getInt(n++) );
        row.setPubModCount2( rs.getInt(n++) );
        row.setPubModTime( rs.getLong(n++) );
        row.setLockCount( rs.getInt(n++) );
        row.setLockOwner( env.getDbms().getString(rs,n++) );
        row.setLockTime( env.getDbms().getDate(rs,n++) );
        row.setAccessControl( env.getDbms().getBlobParameter(rs,n++) );
        row.setParentProjectId(ServerObjectId.fromResultSet(rs,n++));
        row.setAutoChangeHistoryTracking(env.getDbms().getBoolean(rs, n++));
        row.setParentProjectPath(env.getDbms().getString( rs, n++ ));
        row.setLocaleId( ServerObjectId.fromResultSet(rs,n++) );
        row.setTranslationGroupId( ServerObjectId.fromResultSet(rs,n++) );
        // clean() is called only after every column has been set on the row.
        row.clean();
        return true;
    }

    finally
    {
        if (rs != null) { try { rs.close(); } catch (SQLException ignore) {} }
        if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) {} }
    }
  }

  /**
  * Looks up the file item by primary key and fills the bundle with its data.
  * For Delivery Operation; the project path is not set.
  * @param env The EnvironBase object that represents the connection to the back-end database.
  * @param fileItem The bundle to fill.
  * @param argId The identifier of the object to get values for.
  * @exception SQLException if a database error occurs.
  * @return true if found, false otherwise.
  */
  public static boolean findByPrimaryKeyForAppsvcsDelivery(EnvironBase env, FileItemBundle fileItem, ObjectId argId)
      throws CMSException, SQLException
  {
    FileItemRow row = new FileItemRow();
    
    if( !findByPrimaryKeyForAppsvcsDelivery( env, row, argId ) )
    {
        return false;
    }
    
    // Bundle Info
    fileItem.setFileSourceId(row.getFileSourceId());
    String strTime = row.getFileModTime();
    long longTime = (strTime != null && strTime.length() != 0 ? Long.parseLong(strTime) : 0);
    fileItem.setFileModTime(new Date(longTime));
    fileItem.setFileSize(row.getFileSizeInt());
    fileItem.setPlacementPath(row.getPlacementPath());
    
    // Object Info
    fileItem.setId( row.getId() );
    fileItem.setName( row.getName() );
    fileItem.setLastModComment( row.getLastModComment() );
    fileItem.setCreationTime( row.getCreationTime() );
    fileItem.setCreator( row.getCreator() );
    fileItem.setLastModTime( row.getLastModTime() );
    fileItem.setLastModifier( row.getLastModifier() );
    
    fileItem.setModCount( row.getModCount() );
    fileItem.setPubModCount1( row.getPubModCount1() );
    fileItem.setPubModCount2( row.getPubModCount2() );
    fileItem.setPubModTime( row.getPubModTime() );
    fileItem.setLockCount( row.getLockCount() );
    fileItem.setLockOwner( row.getLockOwner() );
    fileItem.setLockTime( row.getLockTime() );
    fileItem.setAcl( CMSObjectDao.getACLFromBytes( row.getAccessControl() ) );
    fileItem.setParentProjectId(row.getParentProjectId());
    fileItem.setAutoChangeHistoryTracking(row.getAutoChangeHistoryTracking());
    fileItem.setLocaleId( row.getLocaleId() );
    fileItem.setTranslationGroupId( row.getTranslationGroupId() );

    return true;
  }

  /**
  * Gets the table data identified by the primary key column(s). Populates the row object. For Delivery Operation. Does not get the parent project path.
  * @param env The EnvironBase object that represents the connection to the back-end database.
  * @param row The row to populate.
  * @param argId The argument with primary key that is used for the table lookup query.
  * @exception SQLException if a database error occurs.
  * @return true if found, false otherwise.
  */
  public static boolean findByPrimaryKeyForAppsvcsDelivery(EnvironBase env, FileItemRow row, ObjectId argId)
      throws SQLException
  {
    Connection conn = env.getConnection();
    // This is an inner join of the two object tables only, with no project path, so it returns 23
    // columns. The read order below must match.
    PreparedStatement stmt = conn.prepareStatement(
                                                   "select x0.fileSourceId, x0.fileModTime, x0.fileSizeInt, " +
                                                   "x0.placementPath, " +
                                                   "x1.id, x1.name, x1.lastModComment, x1.creationTime, x1.creator, " +
                                                   "x1.lastModTime, x1.lastModifier, x1.modCount, " +
                                                   "x1.pubModCount1, x1.pubModCount2, x1.pubModTime, x1.lockCount, x1.lockOwner, " +
                                                   "x1.lockTime, x1.accessControl, x1.parentProjectId, x1.autoChangeHistoryTracking, x1.localeId, x1.translationGroupId from " +
                                                   "vgnFileItem x0, vgnCMSObject x1 where x1.id = ? " +
                                                   "AND x0.id = x1.id "
                                                   );
    ResultSet rs = null;

    try
    {
        int n = 1;
        ServerObjectId.setParameter(stmt, n++, argId);
        rs = stmt.executeQuery();
        if (!rs.next()) return false;
        n = 1;
        row.setFileSourceId(ServerObjectId.fromResultSet(rs,n++));
        row.setFileModTime(env.getDbms().getString(rs, n++));
        row.setFileSizeInt(rs.getLong(n++));
        row.setPlacementPath(env.getDbms().getString(rs, n++));    
        row.setId(ServerObjectId.fromResultSet(rs, n++) );
        row.setName( env.getDbms().getString(rs,n++) );
        row.setLastModComment( env.getDbms().getString(rs,n++) );
        row.setCreationTime( env.getDbms().getDate(rs,n++) );
        row.setCreator( env.getDbms().getString(rs,n++) );
        row.setLastModTime( env.getDbms().getDate(rs,n++) );
        row.setLastModifier( env.getDbms().getString(rs,n++) );
        row.setModCount( rs.getInt(n++) );
        row.setPubModCount1( rs.getInt(n++) );
        row.setPubModCount2( rs.getInt(n++) );
        row.setPubModTime( rs.getLong(n++) );
        row.setLockCount( rs.getInt(n++) );
        row.setLockOwner( env.getDbms().getString(rs,n++) );
        row.setLockTime( env.getDbms().getDate(rs,n++) );
        row.setAccessControl( env.getDbms().getBlobParameter(rs,n++) );
        row.setParentProjectId(ServerObjectId.fromResultSet(rs,n++));
        row.setAutoChangeHistoryTracking(env.getDbms().getBoolean(rs, n++));
        row.setLocaleId( ServerObjectId.fromResultSet(rs,n++) );
        row.setTranslationGroupId( ServerObjectId.fromResultSet(rs,n++) );
        row.clean();
        return true;
    }

    finally
    {
        if (rs != null) { try { rs.close(); } catch (SQLException ignore) {} }
        if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) {} }
    }
  }

  /**
  * Inserts a new row into the data store.
  *
  * @param env The EnvironBase object that represents the connection to the
  *        back-end database.
  * @param row The row to insert.
  * @param cmsType The type of CMSObject that is being inserted.
  * @exception SQLException if a database error occurs.
  */
  public static void insertSnapshot(EnvironBase env, FileItemRow row, int cmsType)
      throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    int n = 1;

    try
    {
        // The column order differs from insertDelivery: placementPath comes before fileSizeInt
        // here, and the parameters below follow this order.
        stmt = conn.prepareStatement("insert into vgnFileItem2 (fileSourceId, fileModTime, fileSize, placementPath, fileSizeInt, id) values (?, ?, ?, ?, ?, ?)");
        n = 1;
        ServerObjectId.setParameter(stmt, n++, row.getFileSourceId());
        stmt.setString(n++, row.getFileModTime());
        // Unlike insertDelivery, the text size comes from row.getFileSize() as given, so it can
        // differ from fileSizeInt.
        stmt.setString(n++, row.getFileSize());
        stmt.setString(n++, row.getPlacementPath());
        stmt.setLong(n++, row.getFileSizeInt());
        ServerObjectId.setParameter(stmt, n++, row.getId()); 
        stmt.executeUpdate();
        if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) {} }
        stmt = null;

        boolean special_AccessControl = env.getDbms().isBlobSpecial(row.getAccessControl());
        // vgnCMSObject2 has no lock columns, and the accessControl placeholder is the eleventh. A
        // special blob removes that "?", and the indexes after it shift down by one.
        stmt = conn.prepareStatement("insert into vgnCMSObject2 (id, typeField, deploymentTypeId, name, lastModComment, creationTime, creator, lastModTime, lastModifier, modCount, accessControl, parentProjectId, autoChangeHistoryTracking, pubModCount1, pubModCount2, pubModTime, localeId, translationGroupId) values " + "(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, " + (special_AccessControl ? env.getDbms().getBlobInitializer() : "?") + ", ?, ?, ?, ?, ?, ?, ?)");
        n = 1;
        ServerObjectId.setParameter(stmt, n++, row.getId() ); 
        // typeField takes the caller's cmsType here, not the fixed -1 used for delivery inserts.
        stmt.setInt(n++, cmsType);
        stmt.setInt(n++, row.getDeploymentTypeId() );
        stmt.setString( n++, row.getName() );
        stmt.setString( n++, row.getLastModComment() );
        env.getDbms().setDate(stmt, n++, row.getCreationTime() );
        stmt.setString( n++, row.getCreator() );
        env.getDbms().setDate(stmt, n++, row.getLastModTime() );
        stmt.setString( n++, row.getLastModifier() );
        stmt.setInt(n++, row.getModCount() );
        if (!special_AccessControl)
            stmt.setObject(n++, row.getAccessControl() );
        ServerObjectId.setParameter(stmt, n++, row.getParentProjectId());
        env.getDbms().setBoolean(stmt, n++, row.getAutoChangeHistoryTracking() );
        stmt.setInt(n++, row.getPubModCount1() );
        stmt.setInt(n++, row.getPubModCount2() );
        stmt.setLong(n++, row.getPubModTime() );
        ServerObjectId.setParameter(stmt, n++, row.getLocaleId());
        ServerObjectId.setParameter(stmt, n++, row.getTranslationGroupId());
        stmt.executeUpdate();
        if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) {} }
        stmt = null;

        // The blob is written after the snapshot row exists, matched by its id.
        if(special_AccessControl) {
            Object [] params = { row.getId().toString() };
            env.getDbms().updateBlobColumn( conn, "vgnCMSObject2", "accessControl", "where id = ?", params,row.getAccessControl() );
        }
    }

    finally
    {
        if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) {} }
    }
  }

}
