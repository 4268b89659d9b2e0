/*
 * Computes a dependency order for the items of one job and stores it in vgnJobItemOrder.
 * buildGraphPublish first expands the job's seed rows through vgnReferenceMap, one level per
 * round, using vgnJobFrontier as the working set, until no new item appears. readGraph then loads
 * every ancestor/descendent row of vgnJobItemSeed into the in-memory adjacency list. sort numbers
 * the vertices by depth-first search, and insertSortedGraph writes each vertex's number. All steps
 * share mAdjacencyList, the counters num and ord, and one connection, and must run in that order,
 * which resolveItemsForResyncJob enforces on a fresh instance per job.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.Dbms;
import com.garderen.dbms.EnvironBase;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeSet;

public class JobSorter {
  /**
   * Maps each item id to its single Vertex. Both buildGraphPublish and readGraph fill it, so an id
   * seen in both stages still yields one vertex.
   */
  private HashMap     mAdjacencyList = null;
  /**
   * Discovery counter, raised before a vertex's descendents are visited, so a nonzero Vertex num
   * marks a vertex already reached.
   */
  private int         num            = 0;
  /**
   * Finishing counter: sort starts it at the vertex count plus one, and it counts down as vertices
   * finish, so the last vertex to finish gets 1.
   */
  private int         ord            = 0;
  private Connection  mConnection    = null;
  private ObjectId    mJobId         = null;
  private Dbms        mDbms          = null;
  /**
   * Rows per JDBC batch in the frontier and order inserts; a batch is sent as soon as it reaches
   * this count, and any remainder is sent after the loop.
   */
  final int batchSize = 100;

  ContextLogger logger =
      LoggingManager.getContextLogger(JobSorter.class);

  private static final String SQL_GetEdges = "select ancestor, descendent  from vgnJobItemSeed where jobId = ?";
  private static final String SQL_InsertSortedGraphItem = "insert into vgnJobItemOrder (jobId, itemId, ord ) values (?, ?, ?)";


  /**
   * Public entry point that takes the database flavour and connection from the environment;
   * nothing here commits or closes that connection, so the caller keeps control of both.
   */
  public static void resolveItemsForResyncJob(EnvironBase env, ObjectId jobId)
      throws SQLException
  {
    resolveItemsForResyncJob(env.getDbms(), env.getConnection(), jobId);
  }

  
  /**
   * An inner class used to represent a Vertex
   */
  private class Vertex {
    private ObjectId   name;
    private ArrayList  descendents;
    /**
     * Zero means sortTree has not reached this vertex yet; otherwise it holds the discovery
     * number.
     */
    private int        num    = 0;
    /**
     * Zero while the vertex is unvisited or still on the current search path; once it finishes, a
     * value from 1 to the vertex count that no other vertex shares.
     */
    private int        ord    = 0;

    public Vertex (ObjectId name) {
      this.descendents = new ArrayList();
      this.name = name;
    }

    public void addDescendent(Vertex descendent) {
      descendents.add(descendent);
    }

    /**
     * Yields descendents in insertion order; duplicate edges from repeated seed rows appear twice,
     * but the num check in sortTree skips the second visit.
     */
    public Iterator getDescendents() {
      return descendents.iterator();
    }

    public ObjectId getName() {
      return name;
    }

    public int getNum() {
      return num;
    }

    public void setNum(int num) {
      this.num = num;
    }

    public int getOrd() {
      return ord;
    }
    public void setOrd(int ord) {
      this.ord = ord;
    }
  }


  /**
   * Orders vertices by finishing number. The subtraction cannot overflow because every ord lies
   * between 1 and the vertex count once sort has run; before that every ord is 0 and all vertices
   * compare equal.
   */
  private class VertexComparator implements Comparator {

    public int compare(Object o1, Object o2) {
      int n1 = ((Vertex)o1).getOrd();
      int n2 = ((Vertex)o2).getOrd();

      return n1 - n2;
    }
  }


  private JobSorter(Dbms dbms, Connection conn, ObjectId jobId)
  throws SQLException
  {
    mAdjacencyList = new HashMap();
    mConnection = conn;
    mJobId      = jobId;
    mDbms       = dbms;
  }


  /**
   * Returns the existing vertex for the id, or creates and registers one, so callers may add the
   * same id repeatedly without making duplicates.
   */
  private Vertex addVertex(ObjectId name) {
    Vertex v = (Vertex)mAdjacencyList.get(name);

    if (v == null) {
      v = new Vertex(name);
      mAdjacencyList.put(name, v);
    }

    return v;
  }

  /**
   * Records the edge ancestor to descendent. The descendent always becomes a vertex; a row with a
   * null ancestor only registers the descendent and adds no edge.
   */
  private void addEdge(ObjectId ancestor, ObjectId descendent) {
    Vertex dv = addVertex(descendent);

    if (ancestor != null) {

      Vertex av = addVertex(ancestor);

      av.addDescendent(dv);
    }
  }


  /**
   * Always throws; the index is the position within the current batch, not within the whole
   * insert.
   */
  private void reportBatchError(int index, int code) throws SQLException
  {
    String msg = "Element " + index + " of batch insert failed with code = " + code;
    throw new SQLException(msg);
  }


  /**
   * Depth-first search tree sort; each vertex gets its order
   * number when all of its descendents have been visited.
   *
   * @param v
   */
  private void sortTree(Vertex v) {

    num++;
    v.setNum(num);

    Iterator it = v.getDescendents();

    while (it.hasNext()) {
      Vertex dv = (Vertex)it.next();

      // A zero num means the vertex is unreached. A reached vertex whose ord is still 0 lies on
      // the current path, which means a cycle, and it is skipped so the search terminates.
      if (dv.getNum() == 0) {
        sortTree(dv);
      }
      else if (dv.getOrd() == 0){
        // Back edge, do nothing
      }
    }

    // Post-order assignment. With edges A→B and A→C and three vertices, ord starts at 4: B
    // finishes with 3, C with 2 and A with 1. An ancestor therefore gets a lower ord than its
    // descendents along every edge except one skipped inside a cycle.
    ord--;
    v.setOrd(ord);
  }


  /**
   * Private methods
   */

  private void buildGraphPublish() throws SQLException
  {
    PreparedStatement stmt = null;
    ResultSet rs  = null;
    int nRows = 0;
    // Counts expansion rounds and is written into the lvl column of the rows each round inserts.
    int level = 0;

    if (logger.isDebugEnabled()) {
      logger.debug("Building Publish Graph");
    }

    try {
      // Initialize the frontier with root items (Level 0)
      int n = 1;
      // Seeds the frontier with every referent already in vgnJobItemSeed for the job. nRows, the
      // number of rows copied, decides whether the expansion loop runs at all; with no seed rows
      // nothing is expanded.
      stmt = mConnection.prepareStatement("insert into vgnJobFrontier (jobId, objId, primaryReferrer) " +
                                          "  select jobId, referent, primaryReferrer " +
                                          "    from vgnJobItemSeed " +
                                          "   where jobId = ?");

      ServerObjectId.setParameter(stmt, n++, mJobId);
      nRows = stmt.executeUpdate();

      if (stmt != null) {
        try {
          stmt.close();
        }
        catch(SQLException ignore) {
          // Ignore
        }
      }
      stmt = null;

      // Pull the frontier items into the adjacency list
      // This doesn't pick up the vertices for the items
      // that are referred to in the vgnJobItemSeed table.

      stmt = mConnection.prepareStatement("select objId " +
                                          "  from vgnJobFrontier " +
                                          " where jobId = ?");
      n = 1;
      ServerObjectId.setParameter(stmt, n++, mJobId);
      rs = stmt.executeQuery();

      while (rs.next()) {
        // Frontier items become vertices here, so the loop below treats them as already known and
        // never queues them again.
        ObjectId objId = ServerObjectId.fromResultSet(rs, 1);
        addVertex(objId);
      }

      if (rs != null) {
        try {
          rs.close();
        }
        catch(SQLException ignore) {
          // Ignore
        }
      }
      rs = null;

      if (stmt != null) {
        try {
          stmt.close();
        }
        catch(SQLException ignore) {
          // Ignore
        }
      }
      stmt = null;


      /**
       * This loop builds the edges of the adjacency list
       * It inserts the frontier items into the vgnJobItemSeed
       * table along with the descendents, creating the edges of
       * the adjacency graph.
       **/

      while (nRows > 0) {

        // Each round follows references one more step. The loop ends when a round yields no item
        // absent from mAdjacencyList, and because each item enters that map at most once,
        // reference cycles cannot keep it running.
        level++;

        // Generate the next level in the seed table.
        stmt = mConnection.prepareStatement(
            "insert into vgnJobItemSeed " +
            "  (jobId, ancestor, descendent, referrer, referent, relation, " +
            "   primaryItem, status, lvl, publishPolicy, primaryReferrer) " +
            "  select vf.jobId, " +
            "         (case when vrm.type = 'D' then vrm.referentId else vrm.referrerId end), " +
            "         (case when vrm.type = 'D' then vrm.referrerId else vrm.referentId end), " +
            "         vrm.referrerId, vrm.referentId, " +
            "         vrm.referenceName, " +  DaoUtil.getBooleanCASTExpr(mDbms) +
            ", 'UNK', " + DaoUtil.getIntegerCASTExpr(mDbms) + ", " +
            "         vrm.publishPolicy, vf.primaryReferrer " +
            "    from vgnJobFrontier vf, vgnReferenceMap vrm " +
            "   where vf.jobId = ? "  +
            "     and vf.objId = vrm.referrerId");

        // The select text has a single literal placeholder, for jobId, yet three values are bound,
        // so the two cast expressions take the first two: primaryItem gets 0 and lvl gets level. A
        // reference of type 'D' makes the referent the ancestor and the referrer the descendent;
        // any other type keeps the referrer as ancestor.
        n = 1;

        stmt.setInt(n++,  0);
        stmt.setInt(n++,  level);
        ServerObjectId.setParameter(stmt, n++,  mJobId);
        stmt.executeUpdate();

        if (stmt != null) {
          try {
            stmt.close();
          }
          catch (SQLException ignore) {
           // Ignore
          }
        }
        stmt = null;

        // Clear the frontier for the next round.
        stmt = mConnection.prepareStatement("delete from vgnJobFrontier where jobId = ?");

        // The frontier is emptied before it is refilled, so only items new in this round are
        // expanded next.
        n = 1;
        ServerObjectId.setParameter(stmt, n++,  mJobId);
        stmt.executeUpdate();

        if (stmt != null) {
          try {
            stmt.close();
          }
          catch (SQLException ignore) {
           // Ignore
          }
        }
        stmt = null;

        // Load the seed table items in the new level.
        ArrayList nextFrontier = new ArrayList();
        ArrayList primaryFrontier = new ArrayList();

        // Reads only this round's rows. A referent already in the adjacency list is dropped, and
        // one reached by several rows in the same round is queued once, keeping the
        // primaryReferrer of the first row read.
        stmt = mConnection.prepareStatement(
            "select referent, primaryReferrer " +
            "  from vgnJobItemSeed " +
            " where jobId = ? " +
            "   and lvl = ?");

        n = 1;
        ServerObjectId.setParameter(stmt, n++,  mJobId);
        stmt.setInt(n++,  level);
        rs = stmt.executeQuery();

        while (rs.next()) {
          ObjectId objId = ServerObjectId.fromResultSet(rs, 1);
          ObjectId primaryId = ServerObjectId.fromResultSet(rs, 2);

          if (!(mAdjacencyList.containsKey(objId))) {
            addVertex(objId);
            nextFrontier.add(objId);
            primaryFrontier.add(primaryId);
          }
        }

        if (rs != null) {
          try {
            rs.close();
          }
          catch(SQLException ignore) {
            // Ignore
          }
        }
        rs = null;

        if (stmt != null) {
          try {
            stmt.close();
          }
          catch(SQLException ignore) {
            // Ignore
          }
        }
        stmt = null;

        // nRows now holds the number of new items; it drives the batch insert and decides whether
        // another round follows.
        nRows = nextFrontier.size();

        if (nRows > 0) {

          int batchCount = 0;

          stmt = mConnection.prepareStatement(
               "insert into vgnJobFrontier (jobId, objId, primaryReferrer) values(?, ?, ?)");

          for (int i=0; i < nRows; i++) {
            n = 1;

            ServerObjectId.setParameter(stmt, n++,  mJobId);
            ServerObjectId.setParameter(stmt, n++,  (ObjectId)nextFrontier.get(i));
            ServerObjectId.setParameter(stmt, n++,  (ObjectId)primaryFrontier.get(i));
            stmt.addBatch();
            batchCount++;

            if (batchCount == batchSize) {

              int[] results = stmt.executeBatch();

              for (int j = 0; j < results.length; j++) {

                // A count of 1, or -2 (Statement.SUCCESS_NO_INFO), counts as success. Any other
                // count makes reportBatchError throw, which abandons the build.
                if ((results[j] != 1) && (results[j] != -2)) {

                  reportBatchError(j, results[j]);
                }
              }

              stmt.clearBatch();
              batchCount = 0;
            }
          }

          if (batchCount  > 0) {

            int[] results = stmt.executeBatch();

            for (int j = 0; j < results.length; j++) {

              if ((results[j] != 1) && (results[j] != -2)) {
                reportBatchError(j, results[j]);
              }
            }
            stmt.clearBatch();
            batchCount = 0;
          }

          if (stmt != null) {
            try {
              stmt.close();
            }
            catch(SQLException ignore) {
              // Ignore
            }
          }
          stmt = null;

        }
      }

    } finally  {
      if (rs != null) {
        try {
          rs.close();
        }
        catch(SQLException ignore) {
          // Ignore
        }
      }

      if (stmt != null) {
        try {
          stmt.close();
        }
        catch(SQLException ignore) {
          // Ignore
        }
      }

      if (logger.isDebugEnabled()) {
        logger.debug("Done Building Publish Graph");
      }
    }
  }


  /**
   * Load the adjacency list from the vgnJobItemSeed
   * table.
   *
   */
  private void readGraph() throws SQLException {
    PreparedStatement stmt = null;
    ResultSet rs = null;

    try {
      // Loads every edge recorded for the job: the seed rows present before buildGraphPublish and
      // the rows it added.
      stmt = mConnection.prepareStatement(SQL_GetEdges);

      int n = 1;
      ServerObjectId.setParameter(stmt, n++,  mJobId);
      rs = stmt.executeQuery();

      while (rs.next()) {
        n = 1;
        ObjectId      ancestor = ServerObjectId.fromResultSet(rs, n++);
        ObjectId      descendent = ServerObjectId.fromResultSet(rs, n++);

        addEdge(ancestor, descendent);
      }
    }
    finally {

      if (rs != null) {
        try {
          rs.close();
        }
        catch(SQLException ignore) {
          // Ignore
        }
      }
      if (stmt != null) {
        try {
          stmt.close();
        }
        catch(SQLException ignore) {
          // Ignore
        }
      }
    }
  }


  private void sort() {
    num = 0;
    // Starting one above the vertex count gives the first vertex to finish the count itself and
    // the last one 1, so every ord lands in 1..count.
    ord = mAdjacencyList.size() + 1;

    // Need to make sure all the vertices are sorted
    Iterator it = mAdjacencyList.keySet().iterator();
     // Starts a search from each unreached vertex, so disconnected parts of the graph are all
     // numbered. Which vertex starts each search follows HashMap order.
     while ( it.hasNext()) {
      Vertex v = (Vertex)mAdjacencyList.get(it.next());

      if (v.getNum() == 0) {
        sortTree(v);
      }
    }
  }


  /**
   * Insert the sorted graph into the vgnJobItemOrder table.
   *
   */
  private void insertSortedGraph(boolean isPublish) throws SQLException
  {

    PreparedStatement stmt = null;

    try {

      stmt = mConnection.prepareStatement(SQL_InsertSortedGraphItem);

      // One above the vertex count, so nItems - ord reverses the order while keeping the range:
      // with three vertices, ord 1 becomes 3 and ord 3 becomes 1.
      int nItems = mAdjacencyList.size() + 1;

      int batchCount = 0;

      // Vertices are written in HashMap order; the sorted order lives only in the ord column.
      Iterator it = getVertices();

      while ( it.hasNext()) {
        int n = 1;

        Vertex v = (Vertex)it.next();

        ServerObjectId.setParameter(stmt, n++,  mJobId);
        ServerObjectId.setParameter(stmt, n++,  v.getName());

        // The publish order puts ancestors before descendents; the reversed order puts descendents
        // first.
        if (isPublish) {
          stmt.setInt(n++,  v.getOrd());
        }
        else {
          stmt.setInt(n++,  nItems - v.getOrd());
        }

        stmt.addBatch();
        batchCount++;

        if (batchCount == batchSize) {
          int[] results = stmt.executeBatch();

          for (int i = 0; i < results.length; i++) {
            if ((results[i] != 1) && (results[i] != -2)) {
              reportBatchError(i, results[i]);
            }
          }

          stmt.clearBatch();
          batchCount = 0;
        }
      }

      if (batchCount > 0) {
        stmt.executeBatch();
        stmt.clearBatch();
        batchCount = 0;
      }

    } finally {
      if (stmt != null) {
        try {
          stmt.close();
        }
        catch(SQLException ignore) {
          // Ignore
        }
      }
    }
  }


  /**
   * Unordered view of all vertices; the batch insert relies on the stored ord, not on iteration
   * order.
   */
  private Iterator getVertices() {
    return mAdjacencyList.values().iterator();
  }


  /**
   * A TreeSet treats equal ords as duplicates, so this set holds every vertex only after sort has
   * given each one a distinct ord.
   */
  private Iterator getSortedVertices() {
    TreeSet ts = new TreeSet(new VertexComparator());
    ts.addAll(mAdjacencyList.values());
    return ts.iterator();
  }


  /**
   * readGraph must follow buildGraphPublish to see the rows it added, and sort must precede the
   * insert so every ord is set. The ords are always written unreversed, since isPublish is passed
   * as true.
   */
  private static void resolveItemsForResyncJob(Dbms dbms, Connection connection, ObjectId jobId)
  throws SQLException
  {
    JobSorter js = new JobSorter(dbms, connection, jobId);

    js.buildGraphPublish();

    js.readGraph();
    js.sort();
    js.insertSortedGraph(true);

  }

}
