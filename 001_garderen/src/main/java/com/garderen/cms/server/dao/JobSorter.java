package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.Dbms;
import com.garderen.dbms.EnvironBase;
import com.garderen.logging.Category;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeSet;

/**
 * Orders the items of one job so that ancestors come before their descendents. It builds a graph
 * from vgnJobItemSeed, sorts it depth first, and writes each item's position to vgnJobItemOrder.
 */
public class JobSorter {

	/*
	 * Adjacency list of items to be published / moved 
	 */
	private HashMap mAdjacencyList = null;
	
	/*
	 * Used in sorting algorithm
	 */
	private int num = 0;
    /**
     * num counts vertices in the order they are first visited. ord counts down from size + 1 as
     * vertices finish, so every vertex gets a distinct ord from size down to 1.
     */
    private int ord = 0;

    /*
     * Passed in to constructor
     */
    private Connection mConnection = null;	
	private ObjectId mJobId = null;
	private Dbms mDbms;
	/*
	 * Static Parameters
	 */
	final int batchSize = 100;
	
	/*
	 * Logger
	 */
	Category logger = Category.getInstance(jobSorterClass == null ? (jobSorterClass = classForName("com.garderen.cms.server.dao.JobSorter")) : jobSorterClass);

	/*
	 * SQL Statements
	 */
	private final static String SQL_GetEdges =
		 "select ancestor, descendent " +
	     " from vgnJobItemSeed where jobId = ?";

	private final static String SQL_InsertSortedGraphItem =
		 "insert into vgnJobItemOrder (jobId, itemId, ord ) " +
	     "values (?, ?, ?)";
	
	/**
	 * JobSorter object constructor
	 * @param dbms
	 * @param conn
	 * @param jobId
	 * @throws SQLException
	 */
	private JobSorter(Dbms dbms, Connection conn, ObjectId jobId) throws SQLException {
		mAdjacencyList = new HashMap();
		mConnection = conn;
		mJobId = jobId;
		mDbms  = dbms;
	}
	
	/**
	 * addVertex to adjacency list
	 * @param name
	 * @return
	 */
    private Vertex addVertex(ObjectId name) {
    	// Each id maps to one vertex, so adding an id twice returns the existing vertex and keeps
    	// its edges.
    	Vertex v = (Vertex) mAdjacencyList.get(name);
		if (v == null) {
		    v = new Vertex(name);
		    mAdjacencyList.put(name, v);
		}
		return v;
    }

    /**
     * AddEdge to adjacency list, will call addVertex for you
     * @param ancestor
     * @param descendent
     */
    private void addEdge(ObjectId ancestor, ObjectId descendent) {

    	Vertex dv = addVertex(descendent);
		
		// A null ancestor still registers the descendent as a vertex, just with no incoming edge.
		if (ancestor != null) {

	   		Vertex av = addVertex(ancestor);
	
			/*
	    	 * Add the dependent vertex to the
	    	 * ancestor
	    	 */
	    	av.addDescendent(dv);
		}
    }
    
    /**
     * Throws an excecption if Batch item processed
     * not expected value.
     * @param index
     * @param code
     * @throws SQLException
     */
    
    private void reportBatchError(int index, int code) throws SQLException {
        String msg = new StringBuffer()
        	.append("Element ").append(index)
        	.append(" of batch insert failed with code = ")
        	.append(code)
        	.toString();
        throw new SQLException(msg);
    }
    
    private void sortTree(Vertex v) {
    	
    	num++;
    	v.setNum(num);
    	
    	Iterator iter = v.getDescendents();
    	
    	while (iter.hasNext()) {
    	
    		Vertex dv = (Vertex) iter.next();
    	
    			// A num of 0 means the vertex has not been visited yet. A nonzero num with ord
    			// still 0 means the vertex is on the current path, which marks a cycle.
    			if (dv.getNum() == 0) {
    				sortTree(dv);
    		    
    			} else if (dv.getOrd() == 0) {
    		    	/*
    		    	 * Graph is cyclic; the back edge is ignored.
    		    	 */
    			}
    	}
    	
    	// A vertex finishes only after all its descendents, so it takes a smaller ord than any of
    	// them. With 3 vertices in a chain, ord starts at 4 and the leaf, middle and root get 3, 2
    	// and 1.
    	ord --;
    	v.setOrd(ord);
    }
    
    /**
     * Populate vgnJobItemSeed with unique referents
     * from vgnReferenceMap using the set of objects
     * to be published in vgnJobFrontier.
     * @throws SQLException
     */
	private void buildGraphPublish() throws SQLException {
		
	    PreparedStatement stmt = null;
	    ResultSet rs = null;
	
		int nRows = 0;
		int level = 0;
		
		 if (logger.isDebugEnabled()) {
	            logger.debug("Building Publish Graph");
	        }
	
	    try {
		
	    	int n = 1;
		
			/*
			 * Populate vgnJobFrontier from the referents already in vgnJobItemSeed.
			 */
			stmt = mConnection.prepareStatement(  
									"insert into vgnJobFrontier (jobId, objId, primaryReferrer) " +
									"  select jobId, referent, primaryReferrer " +
									"    from vgnJobItemSeed " +
									"   where jobId = ?");
			
			ServerObjectId.setParameter(stmt, n++ , mJobId);
			// The count of seeded rows decides whether the level loop below runs at all. Zero rows
			// means no references are expanded.
			nRows = stmt.executeUpdate();
			stmt.close();
			stmt = null;
		
			/*
			 * Prime the pump with the list of objects being moved
			 * 
			 * Read all the records from vgnJobFrontier
			 * and add to adjacency list - this 
			 * means that graph is being built starting at root
			 * rather than leaf items. 
			 */
			//create the list of items to be published in the graph
			
			//define first level - the graph is built top down from the root
			stmt = mConnection.prepareStatement("select objId " +
												"  from vgnJobFrontier " +
												" where jobId = ?");
			n = 1;
			ServerObjectId.setParameter(stmt, n++, mJobId);
			rs = stmt.executeQuery();
			while ( rs.next() ) {
				//retrieve the id of the object
				ObjectId objId = ServerObjectId.fromResultSet(rs, 1);

				//add the object to the object list in the graph
				// as a vertex
				addVertex(objId);
			}
			rs.close();
			rs = null;
			stmt.close();
			stmt = null;
			
			// Add the rest of the objects from the reference map
			// that are related to the items to be published
			while (nRows > 0) {
				
				level ++;
				
				/*
				 * Insert into vgnJobItemSeed the first level of resolved
				 * references from vgsReference Map.
				 */
				stmt = mConnection.prepareStatement(  
										"insert into vgnJobItemSeed " +
										"  (jobId, " +
										"  ancestor, descendent, " +
										"  referrer, referent,  " +
										"  relation, primaryItem, status, lvl, " +
										"  publishPolicy, " + 
										"  primaryReferrer)" +
										" select vf.jobId, " +
										"         (case when vrm.type = 'D' then vrm.referentId else vrm.referrerId end), " + 
										"         (case when vrm.type = 'D' then vrm.referrerId else vrm.referentId end), " +  
										"         vrm.referrerId, vrm.referentId,  " +
										"         vrm.referenceName, " +
										DaoUtil.getBooleanCASTExpr(mDbms) +  
										", 'UNK', " +
										DaoUtil.getIntegerCASTExpr(mDbms) +
										", " +
										"         vrm.publishPolicy, vf.primaryReferrer " +
										"    from vgnJobFrontier vf, vgnReferenceMap vrm " + 
										"   where vf.jobId = ? " +
										"     and vf.objId = vrm.referrerId");
										
				n = 1;
				// this is a root referer
				stmt.setInt(n++, 0); 
				// Parameters bind in placeholder order. The two cast expressions for primaryItem
				// and lvl come first, then jobId, so this order must match the select list.
				stmt.setInt(n++, level);
				ServerObjectId.setParameter(stmt, n++, mJobId);
				stmt.executeUpdate();
				stmt.close();
				stmt = null;

				/*
				 * Purge vgnJobFrontier for level
				 */
				stmt = mConnection.prepareStatement(  
										"delete from vgnJobFrontier " +
										" where jobId = ?");
				n = 1;
				ServerObjectId.setParameter(stmt, n++, mJobId);
				// The frontier is emptied before it is refilled, so each pass expands only the
				// objects found at the previous level.
				stmt.executeUpdate();
				stmt.close();
				stmt = null;
						
				/*
				 * Flush to a list in memory
				 * for the set of referent touched
				 * at this level.				
				 */
				ArrayList nextFrontier = new ArrayList();
				ArrayList primaryFrontier = new ArrayList();
				
				stmt = mConnection.prepareStatement(  
									"select referent, primaryReferrer " +
									"  from vgnJobItemSeed " +
									" where jobId = ? " +
									"   and lvl = ?");
				
				n = 1;
				ServerObjectId.setParameter(stmt, n++, mJobId);
				stmt.setInt(n++, level);
				rs = stmt.executeQuery();
				
				while ( rs.next()) {
					ObjectId objId = ServerObjectId.fromResultSet(rs, 1);
					ObjectId primaryId = ServerObjectId.fromResultSet(rs, 2);
					// Only objects not yet in the graph join the next frontier. Each object is
					// expanded at most once, which ends the loop on cyclic references once no new
					// objects appear.
					if (!mAdjacencyList.containsKey(objId)) {
						addVertex(objId);
						nextFrontier.add(objId);
						primaryFrontier.add(primaryId);
					}
				}
				rs.close();
				rs = null;
				stmt.close();
				stmt = null;
				// An empty next frontier ends the outer while loop.
				nRows = nextFrontier.size();

				/*
				 * Insert the next level into in the
				 * vgnJobFrontier.
				 */
				if (nRows > 0) {
					
					int batchCount = 0;
					
					stmt = mConnection.prepareStatement(  
										"insert into vgnJobFrontier " +
										"  (jobId, objId, primaryReferrer) " +
										"values(?, ?, ?)");
					
					for (int i=0; i < nRows; i++) {
						n = 1;
						ServerObjectId.setParameter(stmt, n++, mJobId);
						ServerObjectId.setParameter(stmt, n++, (ObjectId)nextFrontier.get(i));
						ServerObjectId.setParameter(stmt, n++, (ObjectId)primaryFrontier.get(i));
						stmt.addBatch();
						// Flushes every batchSize rows. The remainder is flushed after the loop.
						if ((++batchCount) == batchSize) {
							int[] results = stmt.executeBatch();
							for (int j=0; j < results.length; j++) {
								// Accept SUCCESS_NO_INFO (-2) or a row count of 1
								if (results[j] != Statement.SUCCESS_NO_INFO
					    				&& results[j] != 1) {
					    	            reportBatchError(j, results[j]);
									}
							}
							stmt.clearBatch();
							batchCount = 0;
						}
					}
				
					if (batchCount > 0) {
						int[] results = stmt.executeBatch();
						for (int j=0; j < results.length; j++) {
							if (results[j] != Statement.SUCCESS_NO_INFO
				    				&& results[j] != 1) {
				    	            reportBatchError(j, results[j]);
				    	        }
						}
						stmt.clearBatch();
						batchCount = 0;					
					}
					stmt.close();
					stmt = null;			
				}
			}
		} finally {
		    if (rs != null) {
			    try {rs.close();} catch (Exception ignore) {}
		    }
		    if (stmt != null) {
			    try {stmt.close();} catch (Exception ignore) {}
		    }
	        if (logger.isDebugEnabled()) {
	            logger.debug("Done Building Publish Graph");
	        }
		}
		
	}
    
	/**
     * Read in the graph from vgnJobItemSeed
     * @throws SQLException
     */
    private void readGraph() throws SQLException {
    	
    	ResultSet rs = null;
    	PreparedStatement stmt = null;
    	
    	try {
    		
    		stmt = mConnection.prepareStatement(SQL_GetEdges);
       		int n = 1;
       		ServerObjectId.setParameter(stmt, n++, mJobId);
       		
       		rs = stmt.executeQuery();
       		
       		while (rs.next()) {
       	       	n = 1;
       			ObjectId ancestor  = ServerObjectId.fromResultSet(rs, n++);
       			ObjectId descendent = ServerObjectId.fromResultSet(rs, n++);
       			addEdge(ancestor, descendent);
       		}
       		
    	} finally {
            if (rs != null) {
    		    try {rs.close();} catch (Exception ignore) {}
            }
			if (stmt != null) {
			    try {stmt.close();} catch (Exception ignore) {}
			}		
    	}
    }

    /**
     * The sorting algorithm, which is based upon a depth-first traversal
     * of the graph.  
     */
    private void sort() {
    	
    	num = 0;
    	// Starting at size + 1 makes the first vertex to finish get ord equal to the vertex count,
    	// and the last one get 1.
    	ord = mAdjacencyList.size() + 1;

    	Iterator iter = mAdjacencyList.keySet().iterator();

    	while (iter.hasNext()) {

    		Vertex v = (Vertex) mAdjacencyList.get(iter.next());
    	
    		// Roots are taken in HashMap order, which is unspecified. The resulting order is one
    		// valid order among several, not a fixed one.
    		if ( v.getNum() == 0) {
    			sortTree(v);
    		}
    	}
    }
    
    /**
     * Write the sort results to vgnJobItemOrder
     * @throws SQLException
     */
    private void insertSortedGraph(boolean isPublish) throws SQLException {
    	
      	PreparedStatement stmt = null;
    	
    	try {
    		
    		stmt = mConnection.prepareStatement(SQL_InsertSortedGraphItem);
    		
    		int nItems = mAdjacencyList.size() + 1;
    		
    		int batchCount = 0;
    		Iterator iter = getVertices();
    		
    		while (iter.hasNext()) {
    			
    			int n = 1;
    			Vertex v = (Vertex) iter.next();
    			
    			ServerObjectId.setParameter(stmt, n++, mJobId);
    			ServerObjectId.setParameter(stmt, n++, v.getName());
    			
    			// Publish keeps ord, so ancestors come first. Otherwise the order is reversed:
    			// with 3 vertices nItems is 4, and ords 1, 2, 3 become 3, 2, 1.
    			if (isPublish == true) {
    				stmt.setInt(n++, v.getOrd());
    			} else {
    				stmt.setInt(n++, nItems - v.getOrd()); 
    			}
    			stmt.addBatch();
    			
    			if ((++batchCount) == batchSize) {
    				
    			    int[] results = stmt.executeBatch();
    			    
    			    for (int i=0; i < results.length; i++) {
    			        // Accept SUCCESS_NO_INFO (-2) or a row count of 1
    			        if (results[i] != Statement.SUCCESS_NO_INFO
    			    				&& results[i] != 1) {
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

        stmt.close();
        stmt = null;
    	} finally {
            if (stmt != null) {
    		    try {stmt.close();} catch (Exception ignore) {}
            }
    	}
    }
	
    /**
     * Get an iterator over the set of vertices in unsorted order.
     * @return
     */
    private Iterator getVertices() {
    	return mAdjacencyList.values().iterator();
    }

    /*
     * Private inner class, used to provide a comparator 
     * for java.util.TreeSet.  The Comparator is used to 
     * sort the elements a a TreeSet in ascending order.
     */
    private class VertexComparator implements Comparator {

    	public int compare(Object o1, Object o2) {

    		int n1 = ((Vertex) o1).getOrd();
     		int n2 = ((Vertex) o2).getOrd();
     		// Ords stay between 1 and the vertex count, so the subtraction cannot overflow. After
     		// sort() no two vertices share an ord, so the TreeSet drops none of them.
     		return (n1-n2);
       	}
    }
    
    /**
     * Private inner class for graph Vertex
     */
    private class Vertex {
    	
    	private ObjectId name;
    	private ArrayList descendents; 
    	private int num, ord;
    	
    	public Vertex(ObjectId name) {
    		this.descendents = new ArrayList();
    		this.num = 0;
    		this.ord = 0;
    		this.name = name;
    	}
    	
    	public void addDescendent(Vertex descendent) {
    		descendents.add(descendent);
    	}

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
     * Get an iterator over the set of vertices in sorted order.  To 
     * be used when you want to access ordered nodes after sorting has been done
     * i.e. ancestors before their descendents.
     * @return
     */
    private Iterator getSortedVertices() {
    	// Only meaningful after sort(). Before that every ord is 0, the comparator treats all
    	// vertices as equal, and the set keeps just one.
    	TreeSet ts = new TreeSet(new VertexComparator());
    	ts.addAll(mAdjacencyList.values());    	
    	return ts.iterator();
    }

    /**
     * Resolve the order of operation for a resync job.  This will build the item
     * graph into the vgnJobItemSeed table, sort the graph, and then write the 
     * sort results to vgnJobItemOrder.
     * @param connection
     * @param jobId
     * @throws SQLException
     */
    private static void resolveItemsForResyncJob(Dbms dbms, Connection connection, ObjectId jobId) throws SQLException {
    	JobSorter js = new JobSorter(dbms, connection, jobId);
        // Order matters here. buildGraphPublish fills vgnJobItemSeed, which readGraph reads. sort
        // must run before insertSortedGraph, or every ord written is 0.
        js.buildGraphPublish();
        js.readGraph();
        js.sort();
    	js.insertSortedGraph(true);
    }
    
    public static void resolveItemsForResyncJob(EnvironBase env, ObjectId jobId) throws SQLException {
    	resolveItemsForResyncJob(env.getDbms(), env.getConnection(), jobId);
    }
    
    /**
     * Caches the Class used for the logger category so it is looked up only once.
     */
    static Class jobSorterClass;

    /**
     * Convert class name into Class.
     * @param className
     * @return
     */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// Rethrows as an Error, so callers of the field initializer need no checked-exception
			// handling.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	
}
