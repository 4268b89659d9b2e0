/*
 * Builds a family of SQL queries that differ only in how many id placeholders they hold, so
 * varying batches of ids can be looked up with few distinct prepared statements. The constructor
 * sorts the list sizes and renders one query per size: the text before the list, the placeholder
 * list, then the text after it. A MultiIdQueryInstance collects ids, and execute picks the
 * smallest size that fits, reuses or re-prepares its statement, and binds all parameters. It then
 * clears the ids for the next batch.
 */
package com.garderen.as.server.persist.dao;

import com.garderen.as.client.common.IHasStringId;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalArgumentException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeSet;

public class MultiIdQuery
{
  public static final int[] DEFAULT_LIST_SIZES = { 1, 5, 10, 20, 30, 40, 50, 100 };

  private int[] sizes;

  private String[] queries;

  private int maxSize;

  private Object[] preListParameters;

  private Object[] postListParameters;
  public MultiIdQuery(String preListSQL, String postListSQL, Object[] preListParameters, Object[] postListParameters, int[] specifiedSizes)
  {
    // The TreeSet sorts the sizes ascending, so sizes and queries are parallel arrays in
    // increasing order. This lets execute stop at the first size that fits and makes the last
    // entry the maximum.
    TreeSet tmp = new TreeSet(  );

    if( specifiedSizes == null ) {
      specifiedSizes = DEFAULT_LIST_SIZES;
    }
    for( int i = 0; i < specifiedSizes.length; i++ ) {
      tmp.add( new Integer( specifiedSizes[i] ) );
    }

    sizes = new int[specifiedSizes.length];
    queries = new String[specifiedSizes.length];
    Iterator it = tmp.iterator(  );
    for( int i = 0; i < specifiedSizes.length; i++ ) {
      int n = ((Integer)it.next(  )).intValue();
      sizes[i] = n;
      // With preListSQL "select a from t where id" and n = 3, the stored query is "select a from t
      // where id in (?,?,?)". A space and postListSQL follow when one is given.
      StringBuffer query = new StringBuffer( preListSQL );
      query.append(' ');
      query.append(paramList( n ));
      if( postListSQL != null ) {
        query.append(' ');
        query.append(postListSQL);
      }
      queries[i] = query.toString(  );
    }

    maxSize = sizes[sizes.length - 1];

    // Null parameter arrays become empty ones, so execute can loop over them without null checks.
    if( preListParameters == null ) {
      preListParameters = new Object[0];
    }
    this.preListParameters = preListParameters;

    if( postListParameters == null ) {
      postListParameters = new Object[0];
    }
    this.postListParameters = postListParameters;
  }

  public MultiIdQuery(String preListSQL, String postListSQL, Object[] preListParameters, int[] specifiedSizes) {
    this( preListSQL, postListSQL, preListParameters, null, specifiedSizes );
  }

  public MultiIdQuery(String preListSQL, Object[] preListParameters, int[] specifiedSizes) {
    this( preListSQL, null, preListParameters, null, specifiedSizes );
  }

  public MultiIdQuery(String preListSQL, String postListSQL, int[] specifiedSizes) {
    this( preListSQL, postListSQL, null, null, specifiedSizes );
  }

  public MultiIdQuery(String preListSQL, int[] specifiedSizes) {
    this( preListSQL, null, null, null, specifiedSizes );
  }

  public MultiIdQuery(String preListSQL) {
    this( preListSQL, null, null, null, DEFAULT_LIST_SIZES );
  }

  /**
   * A size of 1 renders "= ?" instead of a one-element in list.
   */
  private String paramList(int n) {
    if( n == 1 ) {
      return "= ?";
    }
    StringBuffer sb = new StringBuffer( "in (" );
    for( int i = 0; i < n; i++ ) {
      if( i > 0 ) {
        sb.append(',');
      }
      sb.append('?');
    }
    sb.append(')');
    return sb.toString(  );
  }


  public MultiIdQueryInstance getInstance(Connection conn) {
    return new MultiIdQueryInstance( conn );
  }


  public class MultiIdQueryInstance
  {
    ArrayList ids;
    Connection conn;
    PreparedStatement stmt;
    int lastFormalIdsSize;
    /**
     * The instance reads sizes, queries and maxSize from its enclosing query, and keeps its own
     * statement so repeated batches of one size share one prepared statement. The connection is
     * supplied by the caller and stays the caller's to close.
     */
    private MultiIdQueryInstance(Connection c) {
      ids = new ArrayList( maxSize );
      conn = c;
      stmt = null;
      lastFormalIdsSize = -1;
    }

    /**
     * Callers should add ids only while this returns true, because execute needs a list size at
     * least as large as the id count and none exceeds maxSize.
     */
    public boolean canTakeMore() {
      return ids.size(  ) < maxSize;
    }

    public void setId(Object id) {
      ids.add( id );
    }

    public void bind(Object id) {
      ids.add( id );
    }

    /**
     * Closes only the statement; the connection is dropped but not closed. The instance is
     * unusable afterwards because ids becomes null.
     */
    public void close() {
      if( stmt != null ) {
        try {
          stmt.close(  );
        } catch( Exception ignore ) {}
      }
      lastFormalIdsSize = -1;
      stmt = null;
      conn = null;
      ids = null;
    }

    public ResultSet execute() throws SQLException {
      int actualIdsSize = ids.size(  );
      int formalIdsSize = 0;
      String sql = null;
      // Picks the smallest size that holds every collected id. With the default sizes, 7 ids
      // choose 10 and 0 ids choose 1.
      for( int i = 0; i < sizes.length; i++ ) {
        if( actualIdsSize <= sizes[i] ) {
          formalIdsSize = sizes[i];
          sql = queries[i];
          break;
        }
      }
      // A statement prepared for another list size has the wrong number of placeholders, so it is
      // closed and replaced. With the same size the statement is reused, and under JDBC
      // re-executing it closes the previous ResultSet, so callers must finish reading that first.
      if( ( stmt != null ) && ( formalIdsSize != lastFormalIdsSize ) ) {
        try {
          stmt.close(  );
        } catch( Exception ignore ) {}
        stmt = null;
      }
      if( stmt == null ) {
        stmt = conn.prepareStatement( sql );
        lastFormalIdsSize = formalIdsSize;
      }
      int bindPosition = 1;

      // Binding follows the text order: parameters of preListSQL, then the ids, then the padding,
      // then parameters of postListSQL.
      for( int i = 0; i < preListParameters.length; i++ ) {
        set( stmt, bindPosition++, preListParameters[i] );
      }

      for( int i = 0; i < actualIdsSize; i++ ) {
        set( stmt, bindPosition++, ids.get( i ) );
      }
      // pad unused placeholders of the chosen list size with nulls
      for( int i = actualIdsSize; i < formalIdsSize; i++ ) {
        // An SQL comparison with null is never true, so padded slots match no rows. With 7 ids and
        // size 10, positions 8 to 10 of the list stay null.
        stmt.setString( bindPosition++, null );
      }

      for( int i = 0; i < postListParameters.length; i++ ) {
        set( stmt, bindPosition++, postListParameters[i] );
      }

      // Clearing the ids lets the same instance collect its next batch right after this call.
      ids.clear(  );

      return stmt.executeQuery(  );
    }

  }


  /**
   * Binds each value by its runtime type: null through setObject, String directly, ObjectId via
   * AsServerObjectId, and IHasStringId by its string id. Any other type raises
   * VgnIllegalArgumentException with a message that carries the class name.
   */
  private void set(PreparedStatement stmt, int position, Object o) throws SQLException {
    if( o == null ) {
      stmt.setObject( position, o );
    }
    else if( o instanceof String ) {
      stmt.setString( position, ( String )o );
    }
    else if( o instanceof ObjectId ) {
      AsServerObjectId.setParameter( stmt, position, ( ObjectId )o );
    }
    else if( o instanceof IHasStringId ) {
      stmt.setString( position, ( ( IHasStringId )o ).getId(  ) );
    }
    else {
      MsgObject msg;
      msg = ServerPersistDaoMsg.getMsgObject( "28", o.getClass().getName() );
      throw new VgnIllegalArgumentException( msg );
    }
  }

}
