/*
 * Computes a dependency order for the items of a resync job and writes it to vgnJobItemOrder.
 * buildGraphPublish expands the seed rows in vgnJobItemSeed level by level through
 * vgnReferenceMap, using vgnJobFrontier as the working set, and registers each newly seen object
 * as a vertex. readGraph then turns every seed row into an ancestor-to-descendent edge, sort runs
 * a depth-first search that gives each vertex a distinct finishing rank, and insertSortedGraph
 * stores those ranks. The calls must run in that order on one instance because they share the
 * adjacency map and the num and ord counters, and all use the same connection and job id.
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

public class ResyncJobSorter {

  /**
   * Maps each ObjectId to its single Vertex; addVertex keeps one entry per id, so lookups rely on
   * ObjectId equality and hashing.
   */
  private HashMap mAdjacencyList = null;

  /**
   * Discovery counter for sort(); each visited vertex takes the next value, so a num of 0 on a
   * vertex means not yet visited.
   */
  private int num = 0;

  /**
   * Finishing counter; sort() starts it at the vertex count plus one and sortTree decrements it as
   * each vertex finishes, so ranks run from the count down to 1.
   */
  private int ord = 0;

  private Connection mConnection = null;

  private ObjectId mJobId = null;

  private Dbms mDbms;
  
  /**
   * Number of rows queued before each executeBatch call in both batched inserts.
   */
  final int batchSize = 100;

  ContextLogger logger = LoggingManager.getContextLogger(ResyncJobSorter.class);

  /**
   * Graph node whose num is its discovery number and ord its finishing rank, both 0 until sortTree
   * visits and finishes it.
   */
  private class Vertex {

    private ObjectId name;

    private ArrayList descendents = new ArrayList();

    private int num = 0;

    private int ord = 0;

    public Vertex(ObjectId name) {
      this.name = name;
    }

    public void addDescendent(Vertex descendent) {
      this.descendents.add(descendent);
    }

    public Iterator getDescendents() {
      return this.descendents.iterator();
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
   * Orders vertices by ord ascending; subtraction cannot overflow because ranks lie between 0 and
   * the vertex count.
   */
  private class VertexComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
      int n1 = ((Vertex) o1).getOrd();
      int n2 = ((Vertex) o2).getOrd();

      return n1 - n2;
    }
  }

  private ResyncJobSorter(Dbms dbms, Connection conn, ObjectId jobId) throws SQLException {
    mAdjacencyList = new HashMap();
    mConnection = conn;
    mJobId = jobId;
    mDbms = dbms;
  }

  /**
   * Returns the existing vertex for the id or creates and registers one, so repeated ids never
   * produce duplicate vertices.
   */
  private Vertex addVertex(ObjectId name) {
    Vertex v = (Vertex) mAdjacencyList.get(name);
    if (v == null) {
      v = new Vertex(name);
      mAdjacencyList.put(name, v);
    }

    return v;
  }

  private void addEdge(ObjectId ancestor, ObjectId descendent) {

    // The descendent is registered even when ancestor is null, so a row without an ancestor still
    // yields a vertex with no incoming edge.
    Vertex dv = addVertex(descendent);

    if (ancestor != null) {
      Vertex av = addVertex(ancestor);
      av.addDescendent(dv);
    }
  }

  /**
   * Always throws; index is the position within the current batch, not within the whole list of
   * rows.
   */
  private void reportBatchError(int index, int code) throws SQLException {
    String msg = "Element " + index + " of batch insert failed with code = " + code;
    throw new SQLException(msg);
  }

  private void sortTree(Vertex v) {
    this.num++;
    v.setNum(num);

    Iterator it = v.getDescendents();
    while (it.hasNext()) {
      Vertex dv = (Vertex) it.next();
      // A num of 0 means unvisited, so recurse into it; a visited vertex whose ord is still 0 is
      // on the current recursion path, which means a cycle, and that edge is skipped.
      if (dv.getNum() == 0)
        sortTree(dv);
      else if (dv.getOrd() == 0) {
        // this is a loop. ignore, but should we report?
      }
    }

    // Rank is assigned on finish, so a vertex gets a lower ord than every descendent reachable
    // without a cycle. For A to B to C among three vertices, C finishes first with 3, then B with
    // 2 and A with 1.
    this.ord--;
    v.setOrd(this.ord);
  }

  private void buildGraphPublish() throws SQLException {

    PreparedStatement stmt = null;
    ResultSet rs = null;

    int nRows = 0;
    int level = 0;

    if (logger.isDebugEnabled())
      logger.debug("Building Publish Graph");

    try {
      // copy those in the seed table to the frontier table
      int n = 1;
      // Seeds the frontier with the job's seed referents; nRows is the number of rows copied, and
      // zero skips the expansion loop entirely.
      stmt = mConnection.prepareStatement("insert into vgnJobFrontier (jobId, objId, primaryReferrer) "
          + "  select jobId, referent, primaryReferrer " + "    from vgnJobItemSeed " + "   where jobId = ?");
      ServerObjectId.setParameter(stmt, n++, mJobId);
      nRows = stmt.executeUpdate();
      if (stmt != null) {
        try {
          stmt.close();
        } catch (SQLException ignore) {
        }
      }
      stmt = null;

      // add to graph
      stmt = mConnection.prepareStatement("select objId " + "  from vgnJobFrontier " + " where jobId = ?");
      n = 1;
      ServerObjectId.setParameter(stmt, n++, mJobId);
      rs = stmt.executeQuery();
      // Every starting object becomes a vertex first, so the level loop treats these objects as
      // already seen.
      while (rs.next()) {
        ObjectId objId = ServerObjectId.fromResultSet(rs, 1);
        addVertex(objId);
      }
      if (rs != null) {
        try {
          rs.close();
        } catch (SQLException ignore) {
        }
      }
      rs = null;
      if (stmt != null) {
        try {
          stmt.close();
        } catch (SQLException ignore) {
        }
      }
      stmt = null;

      // loop while the frontier is not empty
      while (nRows > 0) {
        // increase level
        level++;

        // add rows to seed table for all descendents of this level;
        // set their level "lvl" to current level
        stmt = mConnection.prepareStatement(new StringBuilder()
            .append("insert into vgnJobItemSeed ")
            .append("  (jobId, ancestor, descendent, referrer, referent, relation, ")
            .append("   primaryItem, status, lvl, publishPolicy, primaryReferrer) ")
            .append("  select vf.jobId, ")
            .append("         (case when vrm.type = 'D' then vrm.referentId else vrm.referrerId end), ")
            .append("         (case when vrm.type = 'D' then vrm.referrerId else vrm.referentId end), ")
            .append("         vrm.referrerId, vrm.referentId, ").append("         vrm.referenceName, ")
            .append(DaoUtil.getBooleanCASTExpr(mDbms)).append(", 'UNK', ")
            .append(DaoUtil.getIntegerCASTExpr(mDbms)).append(", ")
            .append("         vrm.publishPolicy, vf.primaryReferrer ").append("    from vgnJobFrontier vf, vgnReferenceMap vrm ")
            .append("   where vf.jobId = ? ").append("     and vf.objId = vrm.referrerId").toString());
        // Parameters follow placeholder order in the text: the boolean cast expression gets 0 for
        // primaryItem, the integer cast gets level for lvl, and the last placeholder is the job
        // id. For rows of type D the case expressions swap roles, so the referent becomes the
        // ancestor.
        n = 1;
        stmt.setInt(n++, 0);
        stmt.setInt(n++, level);
        ServerObjectId.setParameter(stmt, n++, mJobId);
        // Adds one seed row per reference-map entry whose referrer is in the frontier, including
        // entries whose referent was already seen, so readGraph later finds every edge.
        stmt.executeUpdate();
        if (stmt != null) {
          try {
            stmt.close();
          } catch (SQLException ignore) {
          }
        }
        stmt = null;

        // clear frontier table
        stmt = mConnection.prepareStatement("delete from vgnJobFrontier where jobId = ?");
        // The frontier is emptied before being refilled with only this level's newly seen objects.
        n = 1;
        ServerObjectId.setParameter(stmt, n++, mJobId);
        stmt.executeUpdate();
        if (stmt != null) {
          try {
            stmt.close();
          } catch (SQLException ignore) {
          }
        }
        stmt = null;

        // reload frontier table for this level and add to graph
        ArrayList nextFrontier = new ArrayList();
        ArrayList primaryFrontier = new ArrayList();
        stmt = mConnection.prepareStatement("select referent, primaryReferrer " + "  from vgnJobItemSeed " + " where jobId = ? "
            + "   and lvl = ?");
        n = 1;
        ServerObjectId.setParameter(stmt, n++, mJobId);
        stmt.setInt(n++, level);
        rs = stmt.executeQuery();
        while (rs.next()) {
          ObjectId objId = ServerObjectId.fromResultSet(rs, 1);
          ObjectId primaryId = ServerObjectId.fromResultSet(rs, 2);
          // Only referents not yet in the graph enter the next frontier; each object is expanded
          // at most once, which ends the loop even when references form a cycle.
          if (!mAdjacencyList.containsKey(objId)) {
            addVertex(objId);
            nextFrontier.add(objId);
            // primaryFrontier stays index-aligned with nextFrontier so each new referent keeps its
            // primaryReferrer.
            primaryFrontier.add(primaryId);
          }
        }
        if (rs != null) {
          try {
            rs.close();
          } catch (SQLException ignore) {
          }
        }
        rs = null;
        if (stmt != null) {
          try {
            stmt.close();
          } catch (SQLException ignore) {
          }
        }
        stmt = null;

        // Zero new objects at this level ends the outer loop after this pass.
        nRows = nextFrontier.size();
        if (nRows > 0) {
          int batchCount = 0;
          stmt = mConnection
              .prepareStatement("insert into vgnJobFrontier (jobId, objId, primaryReferrer) values(?, ?, ?)");
          for (int i = 0; i < nRows; i++) {
            n = 1;
            ServerObjectId.setParameter(stmt, n++, mJobId);
            ServerObjectId.setParameter(stmt, n++, (ObjectId) nextFrontier.get(i));
            ServerObjectId.setParameter(stmt, n++, (ObjectId) primaryFrontier.get(i));
            stmt.addBatch();
            batchCount++;
            // Batches are flushed every batchSize rows and the remainder after the loop; for 250
            // rows that is 100, 100 and 50.
            if (batchCount == batchSize) {
              int[] results = stmt.executeBatch();
              for (int j = 0; j < results.length; j++) {
                // Accepts 1, one row inserted, or -2, which JDBC defines as success with no row
                // count; any other code throws.
                if (results[j] != 1 && results[j] != -2) {
                  reportBatchError(j, results[j]);
                }
              }
              stmt.clearBatch();
              batchCount = 0;
            }
          }
          if (batchCount > 0) {
            int[] results = stmt.executeBatch();
            for (int j = 0; j < results.length; j++) {
              if (results[j] != 1 && results[j] != -2) {
                reportBatchError(j, results[j]);
              }
            }
            stmt.clearBatch();
            batchCount = 0;
          }
          if (stmt != null) {
            try {
              stmt.close();
            } catch (SQLException ignore) {
            }
          }
          stmt = null;
        }
      } // end loop
    } finally {
      // Closes whatever statement or result set an exception left open; on a normal exit both are
      // already null.
      if (rs != null) {
        try {
          rs.close();
        } catch (SQLException ignore) {
        }
      }

      if (stmt != null) {
        try {
          stmt.close();
        } catch (SQLException ignore) {
        }
      }

      if (logger.isDebugEnabled())
        logger.debug("Done Building Publish Graph");
    }
  }

  private void readGraph() throws SQLException {
    // Reads every seed row of the job, both those present before buildGraphPublish and those it
    // added, and turns each into an edge.
    String sql = "select ancestor, descendent " + " from vgnJobItemSeed" + " where jobId = ?";
    PreparedStatement stmt = null;
    ResultSet rs = null;
    try {
      stmt = mConnection.prepareStatement(sql);
      int n = 1;
      ServerObjectId.setParameter(stmt, n++, mJobId);
      rs = stmt.executeQuery();
      while (rs.next()) {
        n = 1;
        ObjectId ancestor = ServerObjectId.fromResultSet(rs, n++);
        ObjectId descendent = ServerObjectId.fromResultSet(rs, n++);
        addEdge(ancestor, descendent);
      }
    } finally {
      if (rs != null) {
        try {
          rs.close();
        } catch (SQLException ignore) {
        }
      }
      if (stmt != null) {
        try {
          stmt.close();
        } catch (SQLException ignore) {
        }
      }
    }
  }

  private void sort() {
    this.num = 0;
    // Starting ord one above the vertex count makes the final ranks exactly 1 through the count,
    // each used once.
    this.ord = mAdjacencyList.size() + 1;
    // Roots are taken in HashMap iteration order, so among items with no path between them the
    // resulting order is unspecified.
    Iterator it = mAdjacencyList.keySet().iterator();
    while (it.hasNext()) {
      Vertex v = (Vertex) mAdjacencyList.get(it.next());
      // Vertices already reached from an earlier root are skipped, so each vertex is ranked
      // exactly once.
      if (v.getNum() == 0) {
        sortTree(v);
      }
    }
  }

  private void insertSortedGraph(boolean isPublish) throws SQLException {
    PreparedStatement stmt = null;
    try {
      String sql = "insert into vgnJobItemOrder (jobId, itemId, ord ) values (?, ?, ?)";
      stmt = mConnection.prepareStatement(sql);
      // One more than the vertex count, so the unpublish branch maps ranks 1 through count to
      // count through 1; with three vertices, ords 1, 2, 3 become 3, 2, 1.
      int nItems = this.mAdjacencyList.size() + 1;
      int batchCount = 0;
      Iterator it = getVertices();
      while (it.hasNext()) {
        int n = 1;
        Vertex v = (Vertex) it.next();
        ServerObjectId.setParameter(stmt, n++, mJobId);
        ServerObjectId.setParameter(stmt, n++, v.getName());
        // Publish keeps ancestors before their descendents; unpublish reverses this so descendents
        // come first.
        if (isPublish) // for publish
          stmt.setInt(n++, v.getOrd());
        else
          // for unpublish
          stmt.setInt(n++, nItems - v.getOrd());
        stmt.addBatch();
        batchCount++;
        if (batchCount == batchSize) {
          int[] results = stmt.executeBatch();
          for (int i = 0; i < results.length; i++) {
            if (results[i] != 1 && results[i] != -2) {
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
        } catch (SQLException ignore) {
        }
      }
    }
  }

  private Iterator getVertices() {
    return mAdjacencyList.values().iterator();
  }

  private Iterator getSortedVertices() {
    TreeSet ts = new TreeSet(new VertexComparator());
    ts.addAll(mAdjacencyList.values());
    return ts.iterator();
  }

  /*
   * Resolve all items for the resync job; dependent items are calculated recursively and a final ordered list for
   * publish is constructed and stored in vgnJobItemOrder table
   */
  private static void resolveItemsForResyncJob(Dbms dbms, Connection connection, ObjectId jobId) throws SQLException {
    // create a new ResyncJobSorter
    ResyncJobSorter js = new ResyncJobSorter(dbms, connection, jobId);

    // build sorted graph and insert into vgnJobItemOrder
    js.buildGraphPublish();
    // readGraph needs the seed rows built above, sort needs the edges, and the insert needs the
    // ranks, so this order is required; this path always writes the publish order.
    js.readGraph();
    js.sort();
    js.insertSortedGraph(true);
  }

  public static void resolveItemsForResyncJob(EnvironBase env, ObjectId jobId) throws SQLException {
    // Uses the environment's dbms and connection; nothing here commits or closes, so both remain
    // the caller's responsibility.
    resolveItemsForResyncJob(env.getDbms(), env.getConnection(), jobId);
  }
}
