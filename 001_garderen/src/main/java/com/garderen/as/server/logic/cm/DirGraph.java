/*
 * Holds a directed graph keyed by arbitrary id objects, where each node keeps a singly linked list
 * of outgoing arcs that may carry an attribute. Nodes are created on demand by addNode and addArc
 * and found through a hash map. sort emits ids in topological order using per-node in-degree
 * counts. verifyStructure walks depth first from given start nodes, using flag bits to catch
 * cycles and unreached nodes. allPaths gathers the arc attributes of every path between two nodes.
 * sort and verifyStructure each reset the scratch field they use before reading it.
 */
package com.garderen.as.server.logic.cm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class DirGraph
{
  /**
   * These are bit positions within mFlags, not masks: ON_THIS_PATH is bit 0 (value 1) and
   * ON_ANY_PATH is bit 1 (value 2).
   */
  private static int ON_THIS_PATH = 0;
  private static int ON_ANY_PATH = 1;
  
  private static class Node
  {
    public Object mId;
    
    public static class Link
    {
      public DirGraph.Node mNode;
      
      public Object mAttr;
      
      public Link mNext;
      
      public Link(DirGraph.Node node, Link next, Object attr)
      {
        mNode = node;
        mNext = next;
        mAttr = attr;
      }
    }
    
    public Link mOutArcs;
    /**
     * Scratch fields: mValue holds in-degree counts during sort, and mFlags holds the path bits
     * during verifyStructure.
     */
    public int mValue = 0;
    public int mFlags = 0;
    
    public Node(Object id) {
      mId = id;
      mOutArcs = null;
    }
    
    public void addArc(DirGraph.Node node, Object attr) {
      // Prepends, so arcs are walked newest first; a repeated arc is stored again rather than
      // merged.
      mOutArcs = new Link(node, mOutArcs, attr);
    }
    
    public void show()
    {
      System.out.println("Node " + mId.toString() + " flags=" + Integer.toHexString(mFlags));
      for (Link link = mOutArcs; link != null; link = link.mNext) {
        DirGraph.Node node = link.mNode;
        System.out.print(mId.toString() + " -> " + node.mId.toString());
        if (link.mAttr != null) {
          System.out.print(" [" + link.mAttr.toString() + ']');
        }
        System.out.println();
      }
      
      System.out.println();
    }
    
    public boolean getFlag(int which) {
      return (mFlags & 1 << which) != 0;
    }
    
    public void setFlag(int which, boolean value) {
      int mask = 1 << which;
      if (value) {
        mFlags |= mask;
      } else {
        // XOR with all ones inverts the mask, so only this bit is cleared: which 1 gives mask 2,
        // and flags 3 become 1.
        mFlags &= (mask ^ 0xFFFFFFFF);
      }
    }
  }
  
  private Node findNode(Object id)
  {
    Node result = null;
    if (mNodes.containsKey(id)) {
      result = (Node)mNodes.get(id);
    }
    return result;
  }
  
  private Node getNode(Object id) throws Exception
  {
    Node result = findNode(id);
    // Unlike findNode, an unknown id is an error here.
    if (result == null) throw new Exception("No such node: " + id.toString());
    return result;
  }
  
  private HashMap mNodes = new HashMap(64);
  
  public Node addNode(Object id)
  {
    // An existing id returns the node already stored, keeping its arcs.
    Node result = findNode(id);
    if (result == null) {
      result = new Node(id);
      mNodes.put(id, result);
    }
    return result;
  }
  
  public void addArc(Object from, Object to, Object attr)
  {
    Node nFrom = findNode(from);
    Node nTo = findNode(to);
    // Either end is created on demand, so arcs may be added before their nodes.
    if (nFrom == null) nFrom = addNode(from);
    if (nTo == null) nTo = addNode(to);
    nFrom.addArc(nTo, attr);
  }
  
  public void addArc(Object from, Object to)
  {
    addArc(from, to, null);
  }
  
  /**
   * Topological sort of the node ids; mValue holds each node's count of
   * unprocessed incoming arcs.
   */
  public Object[] sort()
    throws Exception
  {
    // result doubles as the work queue: entries from get to put are nodes waiting to be emitted,
    // and entries before get have already been replaced by their ids.
    Object[] result = new Object[mNodes.size()];
    int get = 0;
    
    int put = 0;
    
    Iterator it = mNodes.values().iterator();
    while (it.hasNext()) {
      Node node = (Node)it.next();
      node.mValue = 0;
    }
    
    it = mNodes.values().iterator();
    while (it.hasNext()) {
      Node src = (Node)it.next();
      for (Node.Link link = src.mOutArcs; link != null; link = link.mNext) {
        Node dst = link.mNode;
        dst.mValue += 1;
      }
    }
    
    it = mNodes.values().iterator();
    while (it.hasNext()) {
      Node node = (Node)it.next();
      // Nodes with no incoming arcs seed the queue, in the map's iteration order.
      if (node.mValue == 0) result[(put++)] = node;
    }
    
    for (int i = 0; i < result.length; i++) {
      // If the queue empties before every node is emitted, each remaining node still has incoming
      // arcs, which only happens on a cycle. Example: arcs a to b and b to c give counts 0, 1, 1.
      // a is queued, emitting a frees b, then b frees c, giving [a, b, c].
      if (get == put) { throw new Exception("Graph has a cycle.");
      }
      Node node = (Node)result[get];
      result[(get++)] = node.mId;
      
      for (Node.Link link = node.mOutArcs; link != null; link = link.mNext) {
        if (--link.mNode.mValue == 0) result[(put++)] = link.mNode;
      }
    }
    return result;
  }
  
  public void show()
  {
    Iterator it = mNodes.values().iterator();
    while (it.hasNext()) {
      Node node = (Node)it.next();
      node.show();
    }
  }
  
  private void setFlags(int flags)
  {
    Iterator it = mNodes.values().iterator();
    while (it.hasNext()) {
      Node node = (Node)it.next();
      node.mFlags = flags;
    }
  }
  
  public Node anyNode(int which, boolean value)
  {
    Iterator it = mNodes.values().iterator();
    while (it.hasNext()) {
      Node node = (Node)it.next();
      if (node.getFlag(which) == value) {
        return node;
      }
    }
    return null;
  }
  
  /**
   * Checks that the graph reachable from the start nodes has no cycles and
   * that every node is reachable from one of them.
   */
  public void verifyStructure(ArrayList startList) throws Exception
  {
    // Both flag bits start clear on every node, so earlier runs leave no trace.
    setFlags(0);
    for (int i = 0; i < startList.size(); i++) {
      verifyStructure2(getNode(startList.get(i)), "");
    }
    
    // Any node never reached from a start node is reported by its id.
    Node node = anyNode(ON_ANY_PATH, false);
    if (node != null) { throw new Exception("Not connected: " + node.mId);
    }
  }
  
  private void verifyStructure2(Node node, String path) throws Exception {
    // path collects space-separated ids from the start, so a loop a, b, a is reported as " a b a".
    path = path + ' ' + node.mId.toString();
    
    // ON_THIS_PATH marks nodes on the current recursion stack, so meeting one again means an arc
    // leads back into the path. ON_ANY_PATH is only recorded here, not tested, so a node reached
    // by several paths is walked again each time.
    if (node.getFlag(ON_THIS_PATH)) { throw new Exception("Cyclic graph: " + path);
    }
    node.setFlag(ON_THIS_PATH, true);
    node.setFlag(ON_ANY_PATH, true);
    
    for (Node.Link link = node.mOutArcs; link != null; link = link.mNext) {
      Node next = link.mNode;
      verifyStructure2(next, path);
    }
    
    // Cleared on the way back so that sibling branches reaching this node are not mistaken for a
    // cycle.
    node.setFlag(ON_THIS_PATH, false);
  }
  
  /**
   * Each path is the list of arc attributes along it, with null for arcs added without one; start
   * equal to finish yields one empty path.
   */
  public ArrayList allPaths(Object start, Object finish) throws Exception
  {
    ArrayList result = new ArrayList();
    ArrayList curPath = new ArrayList();
    allPaths2(getNode(start), getNode(finish), curPath, result);
    return result;
  }
  
  public void allPaths2(Node start, Node finish, ArrayList curPath, ArrayList result) {
    if (start.equals(finish)) {
      // A copy is stored because curPath keeps changing as the search backtracks.
      result.add(curPath.clone());
      return;
    }
    for (Node.Link link = start.mOutArcs; link != null; link = link.mNext) {
      Node next = link.mNode;
      curPath.add(link.mAttr);
      allPaths2(next, finish, curPath, result);
      // Removing the last attribute restores curPath for the next outgoing arc.
      curPath.remove(curPath.size() - 1);
    }
  }
}
