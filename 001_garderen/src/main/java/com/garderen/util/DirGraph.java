/*
 * Stores a directed graph in a HashMap from id objects to nodes, so ids need consistent equals and
 * hashCode. Each node keeps its outgoing arcs as a singly linked list, and each arc can carry an
 * attribute object. sort does a topological ordering, using each node's mValue as a running
 * in-degree count. verifyStructure does a depth-first walk with two flag bits in mFlags to detect
 * cycles and nodes that no start can reach. allPaths lists every start-to-finish path as a list of
 * arc attributes. sort and verifyStructure both reset the per-node scratch fields they use before
 * running, so either can be called repeatedly.
 */
package com.garderen.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class DirGraph
{
	/**
	 * Bit positions in mFlags: bit 0 marks nodes on the current depth-first stack, and bit 1 marks
	 * nodes reached from any start node.
	 */
	private static int ON_THIS_PATH = 0;
	private static int ON_ANY_PATH = 1;
	
	private HashMap mNodes = new HashMap(64);

	public static class Node
	{
		public Object mId;
		public Node.Link mOutArcs;
		public int mValue = 0;	// Used by sort
		public int mFlags = 0;	// Used by verify only

		public Node(Object id)
		{
			mId = id;
			mOutArcs = null;
		}
		
		public static class Link
		{
			public Node mNode;
			public Object mAttr;
			public Node.Link mNext;
			
			public Link(Node node, Node.Link next, Object attr)
			{
				mNode = node;
				mNext = next;
				mAttr = attr;
			}
		}
	
		/**
		 * Puts the new arc at the front of the list, so arcs are visited newest first. Duplicate
		 * arcs are kept, and each one counts separately toward in-degree in sort.
		 */
		public void addArc(Node node, Object attr)
		{
			mOutArcs = new Link(node, mOutArcs, attr);
		}
		public void show()
		{
			System.out.println("Node " + mId.toString() + " flags=" + Integer.toHexString(mFlags));
			for (Node.Link link = mOutArcs; link != null; link = link.mNext)
			{
				Node node = link.mNode;
				System.out.print(mId.toString() + " -> " + node.mId.toString());
				if (link.mAttr != null)
					System.out.print(" [" + link.mAttr.toString() + "]");
				System.out.println();
			}
			System.out.println();
		}
		public boolean getFlag( int which )
		{
			// which is a bit index; for example which = 1 tests the mask 2.
			return (mFlags & (1 << which)) != 0;
		}
		
		public void setFlag( int which, boolean value )
		{
			int mask = (1 << which);
			if ( value )
				mFlags |=  mask;
			else
				mFlags &= ~mask;
		}
	}

	/**
	 * Returns null for an unknown id, while getNode throws instead.
	 */
	private Node findNode(Object id)
	{
		Node result = null;
		if (mNodes.containsKey(id))
			result = (Node) mNodes.get(id);
		return result;
	}

	private Node getNode(Object id) throws Exception
	{
		Node result = findNode(id);
		if (result == null)
			throw new Exception("No such node: " + id.toString());
		return result;
	}

	/**
	 * Does nothing new if the id already exists and returns the existing node, so repeated calls
	 * are harmless.
	 */
	public Node addNode(Object id)
	{
		Node result = findNode(id);
		if (result == null)
		{
			result = new Node(id);
			mNodes.put(id, result);
		}
		return result;
	}
	
	/**
	 * Creates either endpoint if it is missing, so arcs can be added without first registering
	 * their nodes.
	 */
	public void addArc(Object from, Object to, Object attr)
	{
		Node nFrom = findNode(from);
		Node nTo = findNode(to);
		if (nFrom == null)
			nFrom = addNode(from);
		if (nTo == null)
			nTo = addNode(to);
		nFrom.addArc(nTo, attr);
	}
	
	public void addArc(Object from, Object to)
	{
		addArc(from, to, null);
	}

	// Topological sort of the node ids; throws if the graph has a cycle.
	public Object[] sort() throws Exception
	{
		// result doubles as the work queue. Entries from get to put hold Node objects waiting to
		// be processed, and each entry is replaced by its id once processed. The order among nodes
		// that are ready at the same time follows HashMap iteration order.
		Object[] result = new Object[mNodes.size()];
		int get = 0;
		int put = 0;
		Iterator it;
		
		for (it = mNodes.values().iterator(); it.hasNext();)
		{
			Node node = (Node) it.next();
			node.mValue = 0;
		}
		
		// Get incoming arc count for each node
		for (it = mNodes.values().iterator(); it.hasNext();)
		{
			Node src = (Node) it.next();
		
			for (Node.Link link = src.mOutArcs; link != null; link = link.mNext)
			{
				Node dst = link.mNode;
				dst.mValue++;
			}
		}
		
		// Place nodes with no incoming arcs into the queue
		for (it = mNodes.values().iterator(); it.hasNext();)
		{
			Node node = (Node) it.next();
			if (node.mValue == 0)
				result[put++] = node;
		}
		
		int i;
		
		for (i = 0; i < result.length; i++)
		{
			// If the queue runs empty before every node has been placed, each remaining node still
			// has an incoming arc from another remaining node, which means there is a cycle.
			// Example: with arcs A->B, A->C and B->C, the in-degrees are A=0, B=1 and C=2, and the
			// output is A, B, C.
			if (get == put)
				throw new Exception("Graph has a cycle.");
			
			Node node = (Node) result[get];
			result[get++] = node.mId;	// Strip node away from id
			
			// Remove node's arcs and put any nodes that have no incoming arcs 
			// left onto the end of the list.
			for (Node.Link link = node.mOutArcs; link != null; link = link.mNext)
			{
				if ( --link.mNode.mValue == 0 )
					result[put++] = link.mNode;
			}
		}
		return result;
	}
	
	public void show()
	{
		for (Iterator it = mNodes.values().iterator(); it.hasNext();)
		{
			Node node = (Node) it.next();
			node.show();
		}
	}
	
	private void setFlags( int flags )
	{
		for (Iterator it = mNodes.values().iterator(); it.hasNext();)
		{
			Node node = (Node) it.next();
			node.mFlags = flags;
		}
	}
	
	public Node anyNode( int which, boolean value )
	{
		for (Iterator it = mNodes.values().iterator(); it.hasNext();)
		{
			Node node = (Node) it.next();
			if ( node.getFlag(which) == value )
				return node;
		}
		return null;
	}
	
	/**
	 * Runs a depth-first walk from each start id. It throws on an unknown start id, on a cycle, or
	 * if any node was never reached. An empty startList leaves every node unmarked, so any graph
	 * with nodes fails the check.
	 */
	public void verifyStructure( ArrayList startList ) throws Exception
	{
		setFlags( 0x00 );	// Reset all flags
		
		for ( int i = 0; i < startList.size(); i++ )
		{
			Object id = startList.get( i );
			Node node = getNode( id );
			verifyStructure2( node, "" );
		}
		Node node = anyNode( ON_ANY_PATH, false );
		if ( node != null )
			throw new Exception( "Not connected: " + node.mId );
	}
	private void verifyStructure2( Node node, String path )
		throws Exception
	{
		// path builds up the ids along the walk for the error message; for example, " A B A"
		// reports a cycle back to A.
		path += " " + node.mId.toString();
		if ( node.getFlag(ON_THIS_PATH) )
			throw new Exception( "Cyclic graph: " + path );
		
		node.setFlag( ON_THIS_PATH, true );
		node.setFlag( ON_ANY_PATH,  true );
			
		for ( Node.Link link = node.mOutArcs; link != null; link = link.mNext )
			verifyStructure2( link.mNode, path );

		// Cleared on the way back out so other branches can reach this node without it looking
		// like a cycle; ON_ANY_PATH stays set.
		node.setFlag( ON_THIS_PATH, false );
	}
	
	/**
	 * Returns one list per start-to-finish path, each holding the arc attributes in order. When
	 * start equals finish, the result is a single empty path. Unknown ids throw.
	 */
	public ArrayList allPaths( Object start, Object finish )
		throws Exception
	{
		ArrayList result = new ArrayList(64);
		ArrayList curPath = new ArrayList(64);
		allPaths2( getNode(start), getNode(finish), curPath, result );
		return result;
	}
	
	// Assumes an acyclic graph (see verifyStructure).
	public void allPaths2( Node start, Node finish, ArrayList curPath, ArrayList result )
	{
		// Node does not override equals, so this compares node identity. The clone is taken so
		// that later backtracking does not change paths already collected.
		if (start.equals(finish))
			result.add( curPath.clone() );
		else
			for ( Node.Link link = start.mOutArcs; link != null; link = link.mNext )
			{
				Node next = link.mNode;
				curPath.add( link.mAttr );
				allPaths2( next, finish, curPath, result );
				// Removes the attribute just added so curPath is back to its previous state before
				// the next sibling arc is tried.
				curPath.remove( curPath.size()-1 );
			}
	}
	
}
