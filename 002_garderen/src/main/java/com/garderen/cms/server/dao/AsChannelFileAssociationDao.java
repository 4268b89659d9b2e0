package com.garderen.cms.server.dao;

import com.garderen.as.server.persist.dao.MultiIdQuery;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

public class AsChannelFileAssociationDao extends AsChannelFileAssociationBase
{
  /**
   * Deletes every association of the content id. Only the statement is closed; the connection from
   * env stays open.
   */
  public static void removeByObjectId(
    EnvironBase env, ObjectId argId)
    throws SQLException
  {
    /*
     * Get a database connection and prepare the statement.
     */
    Connection conn = env.getConnection();
    PreparedStatement stmt = conn.prepareStatement
      (    "delete from " + getTableName(env) + " "
         + "where vcmObjectId = ?"
             );
    try
    {
      int n = 1;
      ServerObjectId.setParameter(stmt, n, argId);

      stmt.executeUpdate();
    }
    finally
    {
      if ( stmt != null )
      {
        try { stmt.close(); } catch (SQLException ignore) {} 
      }
    }
  }

  /**
   * Gets the AsChannelFileAssociationRow objects for the given channel.
   * @param conn the database connection
   * @param channelId the channel id
   * @return the AsChannelFileAssociationRow objects
   * @throws SQLException if a database error occurs
   */
  public static AsChannelFileAssociationRow[] getContentAssociations(
      Connection conn, ObjectId channelId)
      throws SQLException
  {
      return getAssociationsById(conn, "channelId", channelId);
  }


  /**
   * Gets the list of AsChannelFileAssociationRow objects corresponding
   * to the given content.
   * @param conn the database connection on which to operate
   * @param contentId the object id of the content
   * @return an array of AsChannelFileAssociationRow objects,
   *         one for each channel
   */
  public static AsChannelFileAssociationRow[] getChannelAssociations(
      Connection conn, ObjectId contentId)
      throws SQLException
  {
      return getAssociationsById(conn, "vcmObjectId", contentId);
  }

  /**
   * Returns all of the AsChannelFileAssociationRow objects for the given
   * content ids.
   * @param conn the database connection
   * @param contentIds the content ids to be matched 
   * @return  a HashMap that uses the object id of the content as a key
   *          and has values as ArrayList objects; each ArrayList contains
   *          AsChannelFileAssociationRow objects
   */
  public static HashMap getChannelAssociations(
           Connection     conn,
           ObjectId[] contentIds)
           throws SQLException
  {
    // Stops at the column name with no condition; this prefix goes to MultiIdQuery together with
    // the list sizes below.
    final String SQL_prelist =
            "select "
          +        "id, "
          +        "channelId, "
          +        "vcmObjectId "
          + "from vgnAsChannelFileAssociation "
          + "where vcmObjectId";
    // Null or empty input returns an empty map without preparing a query.
    if (    contentIds == null
         || contentIds.length == 0 )
    {
      return new HashMap();
    }

    // Set up the multiIdQuery
    int [] listSizes = { 1, 5, 10, 20, 30, 40, 50, 100 } ;
    MultiIdQuery miq = new MultiIdQuery(SQL_prelist, listSizes);


    AsChannelFileAssociationRow row;

    MultiIdQuery.MultiIdQueryInstance stmt = null;

    ResultSet rs = null;
    // Keys are the vcmObjectId values read back from the rows, so content with no associations
    // gets no entry. The input length is only a capacity hint.
    HashMap assocs = new HashMap(contentIds.length);
    try
    {
      stmt = miq.getInstance(conn);

      ObjectId contentId;

      int i = 0;
      // Keep looping until all ids are used
      while (i < contentIds.length)
      {
        // Fill one query with as many ids as possible
        while (    i < contentIds.length
                && stmt.canTakeMore()        )
        {
          if (contentIds[i] == null) {
            i++;
            continue;
          }
          // i is advanced here, before the empty-id check, so the continue below still moves on to
          // the next entry. Null entries are skipped the same way above.
          String id = contentIds[i++].getId();
          if (id == null || id.length() <= 0) {
            continue;
          }
          stmt.setId(new ObjectId(id));
        }

        // Query the current batch
        rs = stmt.execute();

        // Report the rows in the batch
        while (rs.next())
        {
          row = new AsChannelFileAssociationRow();

          row.setId(
              ServerObjectId.fromResultSet(rs, 1));

          row.setchannelId(
              ServerObjectId.fromResultSet(rs, 2));

          row.setvcmObjectId(
              ServerObjectId.fromResultSet(rs, 3));

          // Clears the modified flags the setters just raised, so the row reads as unmodified
          // after loading.
          row.clean();

          contentId = row.getvcmObjectId();
          ArrayList list = (ArrayList)assocs.get(contentId);
          if (list == null)
          {
            list = new ArrayList();
            assocs.put(contentId, list);
          }

          list.add(row);
        }

        // Each batch's result set is closed before the outer loop runs the next batch; a failure
        // to close is ignored.
        try
        {
          if ( rs != null )
          {
            rs.close();
          }
        } catch ( Exception ignore ) {}
        // Cleared so the finally block does not close this result set a second time.
        rs = null;
      }

      return assocs;
    }
    finally
    {
      try
      {
        if ( rs != null )
        {
          rs.close();
        }
      } catch ( Exception ignore ) {}

      try
      {
        if (stmt != null)
        {
          stmt.close();
        }
      } catch ( Exception ignore ) {}

    }
  }


  /**
   * Gets AsChannelFileAssociationRows based on objectId value
   * @param conn database connection
   * @param idColumn columnName to be used for lookup
   * @param objectId id of the row to be found
   *
   * @return Lists of AsChannelFileAssociationRows based on objectId value
   * @throws SQLException
  */
  private static AsChannelFileAssociationRow[] getAssociationsById(
           Connection     conn,
           String         idColumn,
           ObjectId objectId)
           throws SQLException
  {
    AsChannelFileAssociationRow[] assocs = null;

    // idColumn is pasted into the SQL text, not bound, so it must be a column name. The callers
    // here pass only channelId or vcmObjectId.
    PreparedStatement stmt =
      conn.prepareStatement(
          "select "
        +        "id, "
        +        "channelId, "
        +        "vcmObjectId "
        + "from vgnAsChannelFileAssociation "
        + "where " + idColumn + " = ?"
      );

    ServerObjectId.setParameter(stmt, 1, objectId);

    ResultSet rs = null;

    try
    {
      rs = stmt.executeQuery();

      ArrayList list = new ArrayList();
      AsChannelFileAssociationRow row;

      while (rs.next())
      {
        row = new AsChannelFileAssociationRow();

        row.setId(ServerObjectId.fromResultSet(rs, 1));
        row.setchannelId(ServerObjectId.fromResultSet(rs, 2));
        row.setvcmObjectId(ServerObjectId.fromResultSet(rs, 3));

        row.clean();

        list.add(row);
      }

      // An empty array, never null, when no row matches.
      assocs = (AsChannelFileAssociationRow[])
        list.toArray(new AsChannelFileAssociationRow[list.size()]);
    }
    finally
    {
      try {if ( rs != null ) rs.close();} catch ( Exception e ) {}
      try {if ( stmt != null ) stmt.close();} catch ( Exception e ) {}
    }

    return assocs;
  }

  /**
   * Insert AsChannelFileAssociationRows in bulk
   * @param conn database connection
   * @param assocs array of AsChannelFileAssociationRow to be inserted
   * @throws SQLException
  */
  public static void insertAssociations(
    Connection                     conn,
    AsChannelFileAssociationRow[] assocs)
    throws SQLException
  {
    // A null array is a no-op. Each row gets its own insert; a failure stops at that row, and
    // earlier inserts are not undone here.
    if (assocs == null)
      return;

    for (int i = 0; i < assocs.length; i++)
    {
      insertAssociation(conn, assocs[i]);
    }
  }

  /**
   * Insert an AsChannelFileAssociationRow
   * @param conn database connection
   * @param assoc AsChannelFileAssociationRow to be inserted
   * @throws SQLException
  */
  public static void insertAssociation(
      Connection conn, AsChannelFileAssociationRow assoc)
      throws SQLException
  {
    PreparedStatement stmt =
      conn.prepareStatement(
          "insert into vgnAsChannelFileAssociation "
        + "(id, channelId, vcmObjectId) "
        + "values (?, ?, ?)"
      );
      
    // The row's own id is written as given; nothing here generates it.
    ServerObjectId.setParameter(stmt, 1, assoc.getId());
    ServerObjectId.setParameter(stmt, 2,assoc.getchannelId());
    ServerObjectId.setParameter(stmt, 3,assoc.getvcmObjectId());

    try
    {
       stmt.executeUpdate();
    }
    finally
    {
      try {if ( stmt != null ) stmt.close();} catch ( Exception e ) {}
    }
  }

  /**
   * Remove the list of AsChannelFileAssociationRow objects corresponding
   * to the given channel.
   * @param conn the database connection on which to operate
   * @param channelId the object id of the channel
   */
  public static void removeContentAssociations(
    Connection conn, ObjectId channelId)
    throws SQLException
  {
    removeAssociationsById(conn, "channelId", channelId);
  }

  /**
   * Removes the list of AsChannelFileAssociationRow objects corresponding
   * to the given content.
   * @param conn the database connection on which to operate
   * @param contentId the object id of the content
   */
  public static void removeChannelAssociations(
    Connection conn, ObjectId contentId)
    throws SQLException
  {
    removeAssociationsById(conn, "vcmObjectId", contentId);
  }

  /**
   * Removes the list of AsChannelFileAssociationRows. This method
   * can be used to remove all lists of associations for a given
   * channel or content id.
   * @param conn the database connection on which to operate
   * @param idColumn the name of the column (channelId or vcmObjectId)
   * @param objectId the value of the id to be matched
   */
  private static void removeAssociationsById(
    Connection conn, String idColumn, ObjectId objectId)
    throws SQLException
  {
    // As in getAssociationsById, idColumn becomes part of the SQL text; callers pass only
    // channelId or vcmObjectId.
    PreparedStatement stmt =
      conn.prepareStatement(
          "delete from vgnAsChannelFileAssociation "
        + "where " + idColumn + " = ?"
      );

    ServerObjectId.setParameter(stmt, 1, objectId);

    try
    {
      stmt.executeUpdate();
    }
    finally
    {
      try {if ( stmt != null ) stmt.close();} catch ( Exception e ) {}
    }
  }


  /**
   * Removes the associations of a given content to the given
   * list of channels.
   * @param conn the database connection on which to operate
   * @param contentId the object id of the content
   * @param channelIds a list of channel ids
   */
  public static void removeChannelAssociations(
    Connection conn, ObjectId contentId, ObjectId[] channelIds)
    throws SQLException
  {
    if (channelIds.length == 0)
      return;

    // There is one placeholder per channel id after the content id. For three channels the tail is
    // "in (?, ?, ?)", and parameters 1 to 4 are bound below.
    StringBuffer sql =
      new StringBuffer("delete from vgnAsChannelFileAssociation "
        + "where vcmObjectId = ? and channelId in (");

    for (int i = 0; i < channelIds.length; i++)
    {
      if (i > 0)
        sql.append(", ");
      sql.append("?");
    }
    sql.append(")");

    PreparedStatement stmt = conn.prepareStatement(sql.toString());

    int n = 1;

    // Binding order must match the placeholders: the content id at 1, then the channels in array
    // order from 2.
    ServerObjectId.setParameter(stmt, n++, contentId);
    for (ObjectId channelId : channelIds)
    {
      ServerObjectId.setParameter(stmt, n++, channelId);
    }

    try
    {
      stmt.executeUpdate();
    }
    finally
    {
      try {if ( stmt != null ) stmt.close();} catch ( Exception e ) {}
    }
  }

}
