package com.garderen.cms.client.common;

import java.io.Serializable;

/**
 * Tree data structure that stores name/value pairs in repeatable child nodes.
 */
public class ImportTree implements Serializable
{
	/**
	 * Creates a new Import tree.
	 * @param tag Name of root node
	 * @param value Value of root node
	 */
	public ImportTree(String tag, String value)
	{
		// The root value may be null. dumpNode then prints the root tag alone.
		mRoot = new Node(tag, value);
	}
	
	/**
	 * Represents a node in the tree.
	 */
	public static class Node implements Serializable
	{
		private Node()
		{
		}
		private Node(String tag, String value)
		{
			mTag = tag;
			mValue = value;
		}
		/**
		 * Returns the tag of this node.
		 * @return String
		 */
		public String getTag()
		{
			return mTag;
		}
		/**
		 * Returns the value of this node.
		 * @return String
		 */
		public String getValue()
		{
			return mValue;
		}
		/**
		 * Sets the value of this node.
		 * @param value
		 */
		public void setValue(String value)
		{
			mValue = value;
		}
		/**
		 * Adds a new child node after the existing children of this node.
		 * @param tag Tag of child
		 * @param value Value of child
		 * @return Node
		 */
		public Node addChild(String tag, String value)
		{
			// Children form a singly linked list through mSib, so appending walks to the last
			// sibling. Insertion order is kept, and children with duplicate tags sit side by side.
			Node result = new Node(tag, value);
			if (mChild == null)
			{
				mChild = result;
			}
			else
			{
				Node n;
				for (n = mChild; n.mSib != null; n = n.mSib);
				n.mSib = result;
			}
			return result;
		}
		/**
		 * Gets the first child with the given tag.
		 * @param tag Tag of the child being sought
		 * @return Node or null
		 */
		public Node getChild(String tag)
		{ 
			Node result = null;
			// Scans in insertion order and stops at the first match, so later children with the
			// same tag are reached only through getSib. A child whose tag is null throws
			// NullPointerException here.
			for (Node n = mChild; n != null; n = n.mSib)
			{
				if (n.mTag.equals(tag))
				{
					result = n;
					break;
				}
			}
			return result;
		}
		/**
		 * Gets the value of the first child with the given tag.
		 * @param tag Tag of the child to be inspected
		 * @return String or null
		 */
		public String getChildValue(String tag)
		{ 
			// Null means either that no child has this tag or that the first such child has a null
			// value.
			String result = null;
			Node n = getChild(tag);
			if (n != null)
				result = n.getValue();
			return result;
		}
		/**
		 * returns first child
		 * @return Node
		 */
		public Node getChild()
		{
			return mChild;
		}
		/**
		 * Returns the next sibling
		 * @return Node
		 */
		public Node getSib()
		{
			return mSib;
		}

		/**
		 * Returns the number of children under this node.
		 * @return int
		 */
		public int getChildCount()
		{ 
			int result = 0;
			// Counts by walking the whole sibling list, so the cost grows with the number of
			// children.
			for (Node n = mChild; n != null; n = n.mSib)
				result++;
			return result;
		}

		private String mTag;
		private String mValue;
		private Node mChild;
		private Node mSib;
	}

	/**
	 * Returns the root node.
	 * @return Node
	 */
	public Node getRoot()
	{
		return mRoot;
	}

	/**
	 * Returns the first child node with the given tag.
	 * @param tag Tag of the child being sought
	 * @return Node or null
	 */
	public Node getChild(String tag)
	{
		return mRoot.getChild(tag);
	}
	
	/**
	 * Returns the value of the first child with the given tag.
	 * @param tag Tag of the child being sought
	 * @return String or null
	 */
	public String getChildValue(String tag)
	{
		return mRoot.getChildValue(tag);
	}
	
	private static void dumpNode(StringBuffer out, int indent, Node n)
	{
		String nl = System.getProperty("line.separator");

		// One space per depth level. A root "a" with value "1" and a child "b" with a null value
		// dumps as "a 1" then " b", each followed by the platform line separator.
		for (int i = 0; i < indent; i++)
			out.append(" ");
		out.append(n.mTag);
		if (n.mValue != null)
			out.append(" " + n.mValue);
		out.append(nl);

		// display children as a list
		for (n = n.getChild(); n != null; n = n.getSib())
			dumpNode(out, indent + 1, n);

	}

	/**
	 * Returns a "dump()" of the tree.
	 * @return If the tree contains <br><br>
	 * &lt;tag1 value1><br>
	 * &nbsp;&lt;tag2a value2a><br>
	 * &nbsp;&lt;tag2b value2b><br><br>
	 * The output will be itemized with line returns and indentation:<br>
	 * <br>
	 * tag1 value1<br>
	 * &nbsp;&lt;tag2a value2a><br>
	 * &nbsp;&lt;tag2b value2b>
	 */
	public String toString()
	{
		StringBuffer result = new StringBuffer();

		dumpNode(result, 0, mRoot);
		return result.toString();
	}

	private Node mRoot;
}
