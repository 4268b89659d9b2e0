package com.garderen.config.server.wizard;

import org.w3c.dom.Attr;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 *  A part of a wizard definition read from its XML node: gives the subclasses the node and its
 *  attributes to parse.
 */
public class WizardNode {
	private Node mNode;

	/**
	 *  Constructor for the WizardNode object
	 *
	 *@param  node  The XML node, or null for a part built without one
	 */
	public WizardNode(Node node) {
		mNode = node;
	}

	/**
	 *  Gets the XML node of this part
	 *
	 *@return    The node
	 */
	public Node getNode() {
		return mNode;
	}

	/**
	 *  Gets the attributes of the node, in document order
	 *
	 *@return    The attributes; none when the node has no attributes
	 */
	public Attr[] getAttributes() {
		NamedNodeMap map = mNode.getAttributes();
		Attr[] attrs = new Attr[map == null ? 0 : map.getLength()];
		for (int i = 0; i < attrs.length; i++) {
			attrs[i] = (Attr) map.item(i);
		}
		return attrs;
	}
}
