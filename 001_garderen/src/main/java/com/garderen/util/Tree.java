package com.garderen.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 *         <p>The <code>Tree</code> class provides a mechanism for integrators to organize
 *         <code>Object</code>s in a hierarchical structure.  Objects in the tree are compared
 *         with <code>equals</code>.</p>
 */

public class Tree
{
	/** List of roots for this <code>Tree</code>. */
	List m_listRoots = new ArrayList(1);
	
	/** Generic <code>Iterator</code> for the <code>Tree</code> class. */
	private Iterator m_iterator = m_listRoots.iterator();
	
	/** Most recent root node retrieved from the <code>Iterator</code>. */
	private TreeNode m_currRoot = null;
	
	/** Cache for the number of nodes in the <code>Tree</code>. */
	int m_nNodeCount = 0;

	/** Set to <code>true</code> by default.  Controls whether the same <code>Object</code> can be
	 *  used more than once in this <code>Tree</code>.
	 */
	boolean m_bAllowDuplicates = true;

	// BEGIN CONSTRUCTORS

	/**
	 * Does nothing in the constructor.
	 */
	public Tree()
	{
	}

	/**
	 * Constructor that adds a root node to the <code>Tree</code>.  When using this constructor, the
	 * root <code>Object</code> in this tree can be retrieved via <code>getNextRoot().getObject()</code>
	 * after <code>resetIterator()</code>.
	 * 
	 * @param	rootObj		Object to add to the <code>Tree</code>.
	 */
	public Tree(Object rootObj)
	{
		// When duplicates are disallowed, this constructor behaves the same as addRoot, but
		// nothing can exist yet at this point.
		addRoot(rootObj);
	}

	// END CONSTRUCTORS

	/**
	 * Sets whether the same <code>Object</code> can appear more than once in this <code>Tree</code>.
	 * 
	 * @param	bAllowDup		<code>true</code> should allow duplicates.  default is true.
	 */
	public void setAllowDuplicates(boolean bAllowDup) { m_bAllowDuplicates = bAllowDup; }
	
	/**
	 * get whether the same <code>Object</code> can appear more than once in this <code>Tree</code>.
	 */
	public boolean getAllowDuplicates() { return m_bAllowDuplicates; }

	/**
	 * Checks to see if the current <code>Object</code> already exists in the <code>Tree</code>.
	 * 
	 * @param	obj		<code>Object</code> to find in the <code>Tree</code>.
	 * 
	 * @return	the <code>TreeNode</code> that contains the queried <code>Object</code>, or <code>null</code>
	 * if not found.
	 */
	public TreeNode findObject(Object obj)
	{
		// This resets the shared root iterator. A caller that is part way through
		// hasNextRoot/getNextRoot loses its position.
		resetIterator();
		TreeNode found;
		while ( hasNextRoot() )
		{
			// The search is depth-first in root order and returns the first match. A null obj
			// never matches.
			found = getNextRoot().findObject(obj);
			if ( found != null ) return found;
		}
		return null;
	}

	/**
	 * Adds a root node to the <code>Tree</code>
	 * 
	 * @param	rootObj		the new root <code>Object</code> to add to the tree.
	 * 
	 * @return 	the newly created TreeNode
	 */
	public TreeNode addRoot(Object rootObj)
	{
		// With duplicates disallowed, the existing node is returned even if it is not a root. No
		// new root is added and the count is unchanged.
		if ( ! m_bAllowDuplicates )
		{
			TreeNode node = findObject(rootObj);
			if ( node != null ) return node;
		}
		
		TreeNode root = new TreeNode(this, null, rootObj);
		m_listRoots.add(root);
		m_nNodeCount++;
		return root;
	}

	/**
	 * Initializes/resets the <code>Tree</code> <code>Iterator</code>.
	 */
	public void resetIterator()
	{
		m_iterator = m_listRoots.iterator();
		m_currRoot = null;
	}

	/**
	 * Returns whether a new <code>TreeNode</code> is available in the generic <code>Tree.Iterator</code>.
	 * 
	 * @return	<code>true</code> if it can be retrieved, <code>false</code> otherwise.
	 */
	public boolean hasNextRoot() { return m_iterator.hasNext(); }

	/**
	 * Get the next root from the generic <code>Tree.Iterator</code>.
	 * 
	 * @return	the next root node for the <code>Tree</code>.
	 */
	public TreeNode getNextRoot()
	{
		// Like Iterator.next, this throws NoSuchElementException when no root is left. Guard it
		// with hasNextRoot.
		m_currRoot = (TreeNode) m_iterator.next();
		return m_currRoot;
	}

	/**
	 * Removes the current root node from the <code>Tree</code>.
     * This method is called internally to remove the current node
     * only when the current node has been moved to the desired 
     * state.
	 * 
	 * @return	
     *  <code>true</code> if the current root has been found 
     *                    and removed.
	 * <code>false</code> if there is no current root.
	 */
	protected boolean removeCurrentRoot()
	{
		// Removal goes through the live iterator, so it is allowed in the middle of a loop.
		// Clearing m_currRoot makes a second call return false.
		if ( m_currRoot != null )
		{
			m_currRoot.clear();
			m_iterator.remove();
			m_currRoot = null;
			return true;
		}
		else return false;
	}
	
	/**
	 * Get the number of roots in the <code>Tree</code>
	 * 
	 * @return	number of roots in the <code>Tree</code>.
	 */
	public int getRootCount() { return m_listRoots.size(); }
	
	/**
	 * Removes any branches in the <code>Tree</code>
	 */
	public void clear()
	{
		// Each clear lowers the count by its subtree size. The count is still reset to 0
		// afterwards, and the list is emptied after the loop so the iterator stays valid.
		resetIterator();
		while ( hasNextRoot() )
		{
			TreeNode n = getNextRoot();
			n.clear();
		}
		m_nNodeCount = 0;
		m_listRoots.clear();
	}

	/**
	 * Removes the root and all children from the <code>Tree</code>
	 * 
	 * @param	root			<code>TreeNode</code> to remove.
	 * 
	 * @return	<code>true</code> if the root was found and removed, <code>false</code> otherwise.
	 */
	public boolean removeRoot(TreeNode root)
	{
		// This removes through the list rather than the iterator. A root iteration already in
		// progress must be restarted with resetIterator before hasNextRoot or getNextRoot is used
		// again. Clearing the subtree lowers the node count by its size.
		if ( ! m_listRoots.remove(root) ) return false;
		root.clear();
		return true;
	}

	// BEGIN LOCAL NODE EQUIVALENCES
	
	/**
	 * Get the number of connected <code>TreeNode</code>s in the <code>Tree</code>.
	 * 
	 * @return	number of connected <code>TreeNode</code>s in the <code>Tree</code>.
	 */
	public int getNodeCount() { return m_nNodeCount; }

	/**
	 * This method is for class-internal use.
	 * 
	 * @param	nCount		number of nodes to increment by
	 */
	protected void incrementNodeCount(int nCount) { m_nNodeCount += nCount; }
	
	// END LOCAL NODE EQUIVALENCES
	
	// BEGIN STATIC STATE MANAGEMENT

	/**
	 * Retrieves up to nNodes objects whose <code>TreeNode</code>s are currently in nState and
	 * puts them into the array.  It then sets all those <code>TreeNode</code> objects to nNextState.<br/>
	 * <br/>
	 * Respects the state of the root also - if we want to service 2 nodes, and the root
	 * is currently in the state, we will get the root.
	 * 
	 * @param	nState			current state of nodes to get
	 * @param	nNextState		next state of nodes to set
	 * @param	nNodes			number of nodes to find matching nState
	 * @param	array			array in which to place the nNodes in the <code>Object</code>
	 * @param	bRemove			whether nodes that matched nState are removed from the tree
	 * 
	 * @return	number of <code>Object</code>-s put into the array.
	 */
	public int getObjectsInState(int nState, int nNextState, int nNodes, Object[] array, boolean bRemove)
	{
		// The array must hold nNodes entries. The counting starts at index 0 of the array.
		if ( ( array == null ) || ( array.length < nNodes ) )
			throw new VgnIllegalArgumentException(VgnUtilMsg.getMsgObject("20", String.valueOf(nNodes)));

		int nPos = 0;
		resetIterator();
		while ( hasNextRoot() )
		{
			TreeNode root = getNextRoot();
			nPos = getObjectsInState(root, nState, nNextState, nNodes, array, nPos, bRemove);
			// Collection stops as soon as nNodes objects have been gathered. Roots after this one
			// are left untouched.
			if ( nPos == nNodes ) break;
		}
		return nPos;
	}

	/**
	 * Gets objects from the TreeNode in nState and puts them into the given array at
	 * nPos.  It then returns the next position in the array to put the next object.
	 * If there are no children of the node it will not recurse.
	 * 
	 * @param	node			this is the source <code>TreeNode</code> to get objects from
	 * @param	nState			current state of the <code>TreeNode</code>
	 * @param	nNextState		state to which to move
	 * @param	nNodes			max number of nodes to find
	 * @param	array			<code>Object[]</code> where the nodes will be put
	 * @param	nPos			position in array to place the first found object
     * @param	bRemove			indicates whether treenodes that have satisfied 
     *					        the basic search criterion (state) 
     *                          should be removed from the tree after we finish
     *                          processing it.
	 * 
	 * @return	
     * next free position in the array.  This should be set to nPos at the next call.
	 */
	private int getObjectsInState(TreeNode node, int nState, int nNextState, int nNodes, Object[] array, int nPos,
		boolean bRemove)
	{
		// recurse down the tree to put the nodes in state nState, in the given array
		// start at nPos
		// at this point nPos is a local variable
		node.resetIterator();
		// The walk is post-order: children are visited before their parent. If root A has child B
		// and both match, the array gets B and then A.
		for ( ; node.hasNextChild(); )
		{
			TreeNode child = node.getNextChild();
			nPos = getObjectsInState(child, nState, nNextState, nNodes, array, nPos, bRemove); // recursive call
			// Stopping here skips this node's remaining children and the node itself.
			if ( nPos == nNodes ) return nPos;
		}

		if ( node.getState() == nState )
		{
			array[nPos++] = node.getObject();
			node.setState(nNextState);
			if ( bRemove )
			{
				// Removal relies on the parent's current child, or the tree's current root, being
				// this node. That holds only because the calling loop has just fetched it with
				// getNextChild or getNextRoot. The removed subtree is cleared as well.
				TreeNode nodeParent = node.getParent();

				if ( nodeParent != null ) nodeParent.removeCurrentChild();
				else node.getTree().removeCurrentRoot();
			}
		}

		// we need to return nPos here, as we may have incremented it on this iteration
		return nPos;
	}


	// END STATIC STATE MANAGEMENT

	// -----------------------------------------------------------------------------------------------
	//
	// TreeNode - embedded class
	//
	// -----------------------------------------------------------------------------------------------

	/**
	 * Contains information about a node in the <code>Tree</code>.
	 */
	public class TreeNode
	{
		/** Tree containing this node */
		private Tree m_tree = null;
		
		/** Object containing this node */
		private Object m_obj = null;

		/** Parent of this node - null indicates root node */
		private TreeNode m_parent = null;

		/** List of the child nodes of <b>this</b> node */
		private List m_listChildren = new ArrayList(5);

		/** Iterator to use when operating on this node */
		private Iterator m_iterator = m_listChildren.iterator();

		/** Most recent node retrieved from the generic <code>Iterator</code> */
		private TreeNode m_currChild = null;

		/** State that this node is currently in. */
		private int m_nState = 0;

		/**
		 * Constructor.  Creates a new tree node
		 * 
		 * @param	t				Tree to which this node will belong
		 * @param	p				Parent node to use
		 * @param	o				object contained
		 */
		public TreeNode(Tree t, TreeNode p, Object o)
		{
			m_tree = t;
			// A null parent marks a root.
			m_parent = p;
			m_obj = o;
		}

		/**
		 * Add a child node to <b>this</b> node.
		 * 
		 * @param	o				<code>Object</code> to add to the <code>Tree</code>
		 * 
		 * @return	the <code>TreeNode</code> object wrapper of the <code>Object</code>
		 */
		public TreeNode addChild(Object o)
		{
			// findObject resets the root iterator and the child iterators of every node it visits.
			// That cuts short any iteration in progress, including getObjectsInState.
			if ( ! m_tree.getAllowDuplicates() )
			{
				TreeNode node = m_tree.findObject(o);
				if ( node != null ) return node;
			}
			TreeNode n = new TreeNode(m_tree, this, o);
			m_listChildren.add(n);
			m_tree.incrementNodeCount(1);
			return n;
		}

		/**
		 * Returns the number of children associated with <b>this</b> node.
		 * 
		 * @return	the number of chilren associated with <b>this</b> node.
		 */
		public int getChildCount() { return m_listChildren.size(); }
		

		/**
		 * Returns the state of <b>this</b> node
		 * 
		 * @return	the state of <b>this</b> node
		 */
		public int getState() { return m_nState; }

		/**
		 * Set the state for <b>this</b> node
		 * 
		 * @param	nState			current state for this node
		 */
		public void setState(int nState) { m_nState = nState; }
		

		/**
		 * Get the tree containing <b>this</b> node
		 * 
		 * @return	the tree containing this node
		 */
		public Tree getTree() { return m_tree; }

		/**
		 * Get the parent node for <b>this</b> node
		 * 
		 * @return	parent for <b>this</b> node
		 */
		public TreeNode getParent() { return m_parent; }

		/**
		 * Get the data <code>Object</code> associated with <b>this</b> node
		 * 
		 * @return	data <code>Object</code>
		 */
		public Object getObject() { return m_obj; }

		/**
		 * Initializes/resets the child <code>Iterator</code>
		 */
		public void resetIterator()
		{
			m_iterator = m_listChildren.iterator();
			m_currChild = null;
		}

		/**
		 * Is there a next child?
		 * 
		 * @return	true is there is a next child
		 */
		public boolean hasNextChild() { return m_iterator.hasNext(); }

		/**
		 * Get the next child <b>this</b> node
		 * 
		 * @return	next child node
		 */
		public TreeNode getNextChild()
		{
			m_currChild = (TreeNode) m_iterator.next();
			return m_currChild;
		}

		/**
		 * Removes all child nodes.
		 */
		public void clear()
		{
			resetIterator();
			while ( hasNextChild() )
			{
				TreeNode n = getNextChild();
				n.clear();
			}
			// Each node in the subtree lowers the count by one, so a node with two leaf children
			// lowers it by 3. Afterwards m_tree is null, so addChild or clear on this node throws
			// NullPointerException.
			m_tree.incrementNodeCount(-1);
			m_tree = null;
			m_obj = null;
			m_iterator = null;
			m_parent = null;
			m_obj = null;
			m_listChildren.clear();
			m_nState = 0;
		}

		/**
		 * This is used internally to move this object around.
		 */
		protected void setTree(Tree t) { m_tree = t; }
		

		/**
		 * Removes the passed child node from this <code>TreeNode</code>
		 * 
		 * @param	child			<code>TreeNode</code> to remove
		 * 
		 * @return	<code>true</code> node was removed, <code>false</code> otherwise
		 */
		public boolean removeChild(TreeNode child)
		{
System.out.println( String.valueOf(getObject()) + "is removing child " + String.valueOf(child.getObject()) );
			// This removes through the list, not m_iterator. A child iteration already in progress
			// must be restarted with resetIterator.
			if ( ! m_listChildren.remove(child) ) return false;
			child.clear();
			return true;
		}
		
		/**
		 * Removes the current child node from this <code>TreeNode</code>
         * This method is called internally to remove the current child node
         * only when the current node has been moved to the desired 
         * state.
		 * 
		 * @return	
         *  <code>true</code> if the current child has been found
         *                    and removed.
		 *  <code>false</code> if there is no current child.
		 */
		protected boolean removeCurrentChild()
		{
			// m_currChild is set only by getNextChild. resetIterator and a previous removal clear
			// it, which makes this return false.
			if ( m_currChild != null )
			{
				m_currChild.clear();
				m_iterator.remove();
				m_currChild = null;
				return true;
			}
			else return false;
		}

		/**
		 * Checks to see if the current <code>Object</code> is this node's object or
		 * exists in the descendants of this node
		 */
		public TreeNode findObject(Object obj)
		{
			// The check is pre-order: the node itself is tested before its children. Null never
			// matches.
			if ( obj != null && obj.equals(getObject()) ) return this;
			
			resetIterator();
			TreeNode found;
			while ( hasNextChild() )
			{
				found = getNextChild().findObject(obj);
				if ( found != null ) return found;
			}
			return null;
		}
	}
}
